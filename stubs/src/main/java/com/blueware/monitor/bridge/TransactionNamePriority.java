// Stand-in for the agent bridge's name priorities.
package com.blueware.monitor.bridge;

public enum TransactionNamePriority {
	CUSTOM_HIGH
}
