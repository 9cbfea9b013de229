// Stand-in for the host's TransactionBlock: callbacks run when the block commits.
package com.fatwire.cs.core.db;

import java.util.ArrayList;
import java.util.List;

public class TransactionBlock {
	public enum Scope {
		GLOBAL
	}

	private final List<TransactionCallback> postCommit = new ArrayList<TransactionCallback>();

	public void registerCallback(TransactionEvent event, TransactionCallback callback, Scope scope) {
		postCommit.add(callback);
	}

	/** Ends the block and runs its POST_COMMIT callbacks. */
	public void commit() throws Exception {
		TransactionBlockFct.end(this);
		for (TransactionCallback c : postCommit) {
			c.execute();
		}
	}
}
