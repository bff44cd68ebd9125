// Stand-in for the agent API's outbound headers.
package com.blueware.api.agent;

public interface OutboundHeaders {
	void setHeader(String name, String value);

	HeaderType getHeaderType();
}
