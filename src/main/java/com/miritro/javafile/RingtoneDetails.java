/*
 * Immutable pair of a raw resource id and its name; toString returns the name so list rows display
 * it.
 */
package com.miritro.javafile;

public class RingtoneDetails {

	private final int ringtoneid;
	private final String name;

	public RingtoneDetails(int ringtoneid, String name) {
		this.ringtoneid = ringtoneid;
		this.name = name;
	}

	public int getRingtoneid() {
		return ringtoneid;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
