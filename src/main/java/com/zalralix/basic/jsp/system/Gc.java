/*
 * Selects the inherited gc method in its constructor and defines no attribute setters of its own.
 */
package com.zalralix.basic.jsp.system;

import com.zalralix.basic.seed.JavaSystem;

public class Gc extends JavaSystem
{
	public Gc()
	{
		setMethod(gc);
	}
}
