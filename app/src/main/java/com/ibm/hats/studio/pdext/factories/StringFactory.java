/*
 * Supplies a raw string for insertion instead of DOM nodes. getType() always returns 1, and
 * canCreateString() is false for null or empty data. The screenData flag starts false and is set
 * only by the two-argument constructor or setScreenData.
 */
package com.ibm.hats.studio.pdext.factories;

public class StringFactory implements HatsFactory {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.StringFactory";

	private String rawData;
	private boolean screenData = false;
	
	public StringFactory(String data, boolean screenData) {
		rawData = data;
		this.screenData = screenData;
	}

	public StringFactory(String data) {
		rawData = data;
	}
	
	public final int getType() {
		return 1;
	}
	
	public boolean canCreateString() {
		if (rawData == null || rawData.length() == 0) {
			return false;
		}
		return true;
	}
	
	public String createString() {
		return rawData;
	}
	
	public boolean isScreenData() {
		return screenData;
	}
	
	public void setScreenData(boolean isScreenData) {
		screenData = isScreenData;
	}
}
