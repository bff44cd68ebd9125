// Stand-in for the agent bridge.
package com.blueware.monitor.bridge;

public class AgentBridge {
	public static volatile PrivateApi privateApi = new PrivateApi();
	private static final Agent agent = new Agent();

	public static Agent getAgent() {
		return agent;
	}
}
