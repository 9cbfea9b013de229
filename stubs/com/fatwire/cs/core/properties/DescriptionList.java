// Stand-in for the host's DescriptionList: the property descriptions of one file.
package com.fatwire.cs.core.properties;

import java.util.Iterator;

public interface DescriptionList {
	Iterator iterator();

	String name();
}
