// Stand-in for the host's ListenerRegistry: the listeners an event goes to.
package com.fatwire.cs.core.event;

import java.util.List;

public interface ListenerRegistry<L extends Listener> {
	List<L> getListeners(boolean blocking) throws EventException;
}
