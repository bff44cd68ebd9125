// Stand-in for WebLogic's RMI message output.
package weblogic.rmi.spi;

import java.io.IOException;

public interface MsgOutput {
	void writeObject(Object obj) throws IOException;
}
