// Stand-in for the host's EventGenerator.
package com.fatwire.cs.core.event;

public interface EventGenerator<D> {
}
