// Stand-in for the host's PreparedStmt: an SQL text with '?' parameters and the tables it reads.
package com.fatwire.cs.core.db;

import java.util.List;

public class PreparedStmt {
	private final String sql;

	public PreparedStmt(String sql, List<String> tables) {
		this.sql = sql;
	}

	/** The column types are the database's own business here. */
	public void setElement(int index, String table, String column) {
	}

	public StatementParam newParam() {
		return new StatementParam();
	}

	public String getSql() {
		return sql;
	}
}
