// Stand-in for the agent API's header type.
package com.blueware.api.agent;

public enum HeaderType {
	MESSAGE
}
