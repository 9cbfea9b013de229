// Stand-in for the host's Description: one property's name, text, default and group.
package com.fatwire.cs.core.properties;

public class Description {
	private final String name;

	public Description(String name, String description, String defaultValue, String group) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
