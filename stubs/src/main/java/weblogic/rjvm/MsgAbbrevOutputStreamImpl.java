// Stand-in for WebLogic's own body of MsgAbbrevOutputStream, which the module is woven into.
package weblogic.rjvm;

import weblogic.rmi.provider.BasicServiceContextList;

public class MsgAbbrevOutputStreamImpl extends MsgAbbrevOutputStream {
	public final BasicServiceContextList contexts = new BasicServiceContextList();

	public void setContext(int id, Object data) {
		contexts.setContext(id, data);
	}
}
