package com.zalralix.basic.jsp.event;

import com.zalralix.basic.seed.ListenerRegistryManager;

/**
 * Tag that uninstalls the listener registry.  The storage argument names the
 * storage to use.
 * 
 */
public class UninstallListenerRegistry extends ListenerRegistryManager
{
	public UninstallListenerRegistry()
	{
		// Selects operation 2 of ListenerRegistryManager; install uses 1, so the number alone
		// decides which action runs.
		setMethod(uninstalllistenerregistry);
	}
	
	public void setStorage(String storageString)
	{
		// Passed as STORAGE, the same key the install tag uses.
		jspParams.setValString("STORAGE", storageString);
	}
		

}
