// Stand-in for the host's ICSInstallActionHandler: an action the host's installer runs.
package COM.FutureTense.Interfaces;

import java.util.Hashtable;

public interface ICSInstallActionHandler {
	String[] fetchSupportedActions();

	boolean validateParameters(String action, Hashtable params);

	String getActionDisplayName(String action, Hashtable params);

	boolean executeActionImmediately(String action, Hashtable params);

	boolean doAction(String action, Hashtable params, Hashtable results);
}
