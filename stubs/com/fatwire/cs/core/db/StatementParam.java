// Stand-in for the host's StatementParam: the values of a PreparedStmt's parameters, from 0.
package com.fatwire.cs.core.db;

import java.util.ArrayList;
import java.util.List;

public class StatementParam {
	private final List<String> values = new ArrayList<String>();

	public void setString(int index, String value) {
		while (values.size() <= index) {
			values.add(null);
		}
		values.set(index, value);
	}

	public List<String> getValues() {
		return values;
	}
}
