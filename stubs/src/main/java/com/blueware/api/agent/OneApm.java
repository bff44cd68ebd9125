// Stand-in for the agent API's entry class.
package com.blueware.api.agent;

import com.blueware.monitor.bridge.Agent;
import com.blueware.monitor.bridge.AgentBridge;

public class OneApm {
	public static Agent getAgent() {
		return AgentBridge.getAgent();
	}
}
