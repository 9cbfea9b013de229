// Stand-in for the host's Event.
package com.fatwire.cs.core.event;

public interface Event {
}
