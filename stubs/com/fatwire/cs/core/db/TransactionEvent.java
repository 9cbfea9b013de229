// Stand-in for the host's TransactionEvent.
package com.fatwire.cs.core.db;

public enum TransactionEvent {
	POST_COMMIT
}
