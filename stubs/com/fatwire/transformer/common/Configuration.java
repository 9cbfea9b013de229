// Stand-in for the host's transformer Configuration.
package com.fatwire.transformer.common;

public interface Configuration {
}
