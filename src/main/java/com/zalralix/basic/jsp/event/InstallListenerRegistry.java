package com.zalralix.basic.jsp.event;

import com.zalralix.basic.seed.ListenerRegistryManager;

/**
 * 
 * Tag that installs the listener registry.  The storage argument names the
 * storage to use.
 * 
 */
public class InstallListenerRegistry extends ListenerRegistryManager
{
	public InstallListenerRegistry()
	{
		// Selects operation 1 of ListenerRegistryManager; the uninstall tag differs from this one
		// only by using operation 2.
		setMethod(installlistenerregistry);
	}
		
	public void setStorage(String storageString)
	{
		// The storage name travels to the shared tag logic as the STORAGE parameter.
		jspParams.setValString("STORAGE", storageString);
	}
}
