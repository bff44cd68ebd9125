// Stand-in for the agent's @Weave: the agent weaves the class into the host's class of that name.
package com.blueware.api.agent.weaver;

public @interface Weave {
	MatchType type();
}
