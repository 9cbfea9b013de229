// Stand-in for the host's database: one embedded database per process, shared by every ICS.
package COM.FutureTense.CS;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.fatwire.cs.core.db.PreparedStmt;
import com.fatwire.cs.core.db.StatementParam;

class Database {
	static IList SQL(ICS ics, String tables, String sql, String listname, int limit, StringBuffer err) {
		throw new UnsupportedOperationException("SQL");
	}

	static IList SQL(ICS ics, PreparedStmt stmt, StatementParam param) {
		throw new UnsupportedOperationException("SQL");
	}

	static IList SelectTo(ICS ics, String from, String what, String where, String orderby, int limit,
					String listname, StringBuffer err) {
		throw new UnsupportedOperationException("SelectTo");
	}

	static boolean CatalogManager(ICS ics, FTValList lin) {
		throw new UnsupportedOperationException("CatalogManager");
	}

	static boolean FlushCatalog(ICS ics, String table) {
		throw new UnsupportedOperationException("FlushCatalog");
	}
}
