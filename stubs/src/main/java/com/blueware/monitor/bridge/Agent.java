// Stand-in for the agent: a logger and one transaction a thread.
package com.blueware.monitor.bridge;

import java.util.logging.Logger;

public class Agent {
	private final Logger logger = Logger.getLogger("agent");
	private final ThreadLocal<Transaction> transaction = ThreadLocal.withInitial(Transaction::new);

	public Logger getLogger() {
		return logger;
	}

	public Transaction getTransaction() {
		return transaction.get();
	}

	// What the agent does when a @Trace(dispatcher = true) method returns.
	public void endTransaction() {
		transaction.remove();
	}
}
