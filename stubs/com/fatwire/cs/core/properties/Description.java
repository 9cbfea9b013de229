// Stand-in for the host's Description: one property's name, text, default and group, which the
// host shows in its property editor.
package com.fatwire.cs.core.properties;

public class Description {
	public Description(String name, String description, String defaultValue, String group) {
	}
}
