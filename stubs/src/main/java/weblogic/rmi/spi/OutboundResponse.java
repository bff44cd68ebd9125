// Stand-in for WebLogic's outbound RMI response.
package weblogic.rmi.spi;

public interface OutboundResponse {
}
