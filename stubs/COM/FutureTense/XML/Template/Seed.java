// Stand-in for the host's Seed: a tag the host calls with its argument lists.
package COM.FutureTense.XML.Template;

import COM.FutureTense.Interfaces.FTValList;

public interface Seed {
	String Execute(FTValList vin, FTValList vout);
}
