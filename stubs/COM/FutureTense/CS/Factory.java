// Stand-in for the host's Factory: hands out a new ICS.
package COM.FutureTense.CS;

import COM.FutureTense.Interfaces.ICS;

public class Factory {
	public static ICS newCS() throws Exception {
		return new LocalICS();
	}
}
