// Stand-in for the host's FTValList: named FTVAL arguments of a tag, page or command.
package COM.FutureTense.Interfaces;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

public class FTValList extends Hashtable {
	public FTValList() {
	}

	public boolean setValString(String name, String value) {
		if (value == null) {
			return false;
		}
		put(name, new FTVAL(value));
		return true;
	}

	public String getValString(String name) {
		FTVAL v = getVal(name);
		return v == null ? null : v.toString();
	}

	public FTVAL getVal(String name) {
		return (FTVAL) get(name);
	}

	public boolean setValBLOB(String name, byte[] blob, int length) {
		put(name, new FTVAL(Arrays.copyOf(blob, length)));
		return true;
	}

	public boolean setValBLOBFile(String name, String filename) {
		FTVAL v = new FTVAL(null);
		v.file = filename;
		put(name, v);
		return true;
	}

	public void removeAll() {
		clear();
	}

	public Vector keysVector() {
		return new Vector(keySet());
	}
}
