// Stand-in for the agent's weaver: woven, the original body runs here; unwoven there is none.
package com.blueware.api.agent.weaver;

public class Weaver {
	public static <T> T callOriginal() {
		return null;
	}
}
