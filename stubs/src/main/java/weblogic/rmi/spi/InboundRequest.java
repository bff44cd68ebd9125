// Stand-in for WebLogic's inbound RMI request.
package weblogic.rmi.spi;

public interface InboundRequest {
	Object getContext(int id);
}
