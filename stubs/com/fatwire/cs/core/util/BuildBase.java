// Stand-in for the host's BuildBase: a build's version text.
package com.fatwire.cs.core.util;

public class BuildBase {
	private final int year;

	private final String product;

	private final String version;

	private final String serviceLevel;

	private final String build;

	public BuildBase(int year, String product, String version, String serviceLevel, String build) {
		this.year = year;
		this.product = product;
		this.version = version;
		this.serviceLevel = serviceLevel;
		this.build = build;
	}

	public String version() {
		return version(year, product, version, serviceLevel, build);
	}

	public static String version(int year, String product, String version, String serviceLevel, String build) {
		return product + " " + version + (serviceLevel.length() > 0 ? " " + serviceLevel : "") + " " + build
						+ " (c) " + year;
	}
}
