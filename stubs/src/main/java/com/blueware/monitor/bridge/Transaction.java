// Stand-in for the agent's transaction, which is also its own cross-process state.
package com.blueware.monitor.bridge;

import java.util.UUID;

/**
 * Stores name and flags as fields, ignoring priority and override arguments.
 */
public class Transaction {
	public final String id = UUID.randomUUID().toString();
	public String name;
	public String callerMetadata;
	public boolean web;
	public boolean ignored;

	public void setTransactionName(TransactionNamePriority priority, boolean override, String category, String... parts) {
		name = category + "/" + String.join("/", parts);
	}

	public void convertToWebTransaction() {
		web = true;
	}

	public void ignore() {
		ignored = true;
	}

	public Transaction getCrossProcessState() {
		return this;
	}

	public String getRequestMetadata() {
		return id;
	}

	public void processRequestMetadata(String metadata) {
		callerMetadata = metadata;
	}
}
