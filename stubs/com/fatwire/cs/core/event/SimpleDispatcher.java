// Stand-in for the host's SimpleDispatcher: hands each event to the blocking, then the other
// listeners of its registry, all on the caller's thread.
package com.fatwire.cs.core.event;

public class SimpleDispatcher implements EventDispatcher {
	private ListenerRegistry registry;

	public void setRegistry(ListenerRegistry registry) {
		this.registry = registry;
	}

	public void dispatchEvent(Event event) throws EventException {
		for (Object l : registry.getListeners(true)) {
			((Listener) l).onEvent(event);
		}
		for (Object l : registry.getListeners(false)) {
			((Listener) l).onEvent(event);
		}
	}
}
