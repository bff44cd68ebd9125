// Stand-in for the agent API's @Trace; the agent starts a transaction where dispatcher is true.
package com.blueware.api.agent;

public @interface Trace {
	boolean dispatcher() default false;
}
