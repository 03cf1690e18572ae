/*
 * Provides static access to six plugin preferences, two booleans and four ints. Each key has a
 * current-value getter, a default getter and a setter, and each of these passes a fixed key to the
 * matching HatsPlugin method. Callers share stored values only through these key strings.
 * convertMeasurementUnitSelection2Html turns a stored unit int into an HTML length suffix and does
 * not touch the store.
 */
package com.ibm.hats.studio.perspective.preferences;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;

/**
 * A generic utility class with methods used by various other classes 
 */
public class PrefUtils implements StudioConstants {

	// copyright
	@SuppressWarnings("all")
    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	// class name
	@SuppressWarnings("all")
    public static final String CLASS_NAME = PrefUtils.class.getName();

	/**
	 * The key here must match the one used by the default getter and the setter below, or reads
	 * and writes would address different entries.
	 */
	public static boolean getFLTOptionPreference() {
		return HatsPlugin.getBooleanPreference("INCLUDE_FLT_OPTION"); //$NON-NLS-1$
	}
	
	public static boolean getDefaultFLTOptionPreference() {
		return HatsPlugin.getDefaultBooleanPreference("INCLUDE_FLT_OPTION"); //$NON-NLS-1$
	}
	
	public static void setFLTOptionPreference(boolean value) {
		HatsPlugin.setPreference("INCLUDE_FLT_OPTION", value); //$NON-NLS-1$
	}
	
	public static boolean getFLTMobileOptionPreference() {
		return HatsPlugin.getBooleanPreference("INCLUDE_FLT_MOBILE_OPTION"); //$NON-NLS-1$
	}
	
	public static boolean getDefaultFLTMobileOptionPreference() {
		return HatsPlugin.getDefaultBooleanPreference("INCLUDE_FLT_MOBILE_OPTION"); //$NON-NLS-1$
	}
	
	public static void setFLTMobileOptionPreference(boolean value) {
		HatsPlugin.setPreference("INCLUDE_FLT_MOBILE_OPTION", value); //$NON-NLS-1$
	}
	
	/**
	 * Width is stored as a bare int with no unit; its unit is held under the separate key
	 * FLT_WIDTH_MEASUREMENT_UNIT, and the height works the same way.
	 */
	public static int getFLTWidthPreference() {
		return HatsPlugin.getIntPreference("FLT_WIDTH"); //$NON-NLS-1$
	}
	
	public static int getDefaultFLTWidthPreference() {
		return HatsPlugin.getDefaultIntPreference("FLT_WIDTH"); //$NON-NLS-1$
	}
	
	public static void setFLTWidthPreference(int value) {
		HatsPlugin.setPreference("FLT_WIDTH", value); //$NON-NLS-1$
	}
	
	public static int getFLTHeightPreference() {
		return HatsPlugin.getIntPreference("FLT_HEIGHT"); //$NON-NLS-1$
	}
	
	public static int getDefaultFLTHeightPreference() {
		return HatsPlugin.getDefaultIntPreference("FLT_HEIGHT"); //$NON-NLS-1$
	}
	
	public static void setFLTHeightPreference(int size) {
		HatsPlugin.setPreference("FLT_HEIGHT", size); //$NON-NLS-1$
	}
	
	public static int getFLTWidthMeasurementUnitPreference() {
		return HatsPlugin.getIntPreference("FLT_WIDTH_MEASUREMENT_UNIT"); //$NON-NLS-1$
	}
	
	public static int getDefaultFLTWidthMeasurementUnitPreference() {
		return HatsPlugin.getDefaultIntPreference("FLT_WIDTH_MEASUREMENT_UNIT"); //$NON-NLS-1$
	}
	
	public static void setFLTWidthMeasurementUnitPreference(int unit) {
		HatsPlugin.setPreference("FLT_WIDTH_MEASUREMENT_UNIT", unit); //$NON-NLS-1$
	}
	
	public static int getFLTHeightMeasurementUnitPreference() {
		return HatsPlugin.getIntPreference("FLT_HEIGHT_MEASUREMENT_UNIT"); //$NON-NLS-1$
	}
	
	public static int getDefaultFLTHeightMeasurementUnitPreference() {
		return HatsPlugin.getDefaultIntPreference("FLT_HEIGHT_MEASUREMENT_UNIT"); //$NON-NLS-1$
	}
	
	public static void setFLTHeightMeasurementUnitPreference(int unit) {
		HatsPlugin.setPreference("FLT_HEIGHT_MEASUREMENT_UNIT", unit); //$NON-NLS-1$
	}
	
	/**
	 * Only selection 1 means percent, so a width of 80 with unit 1 becomes 80 followed by "%".
	 */
	public static String convertMeasurementUnitSelection2Html(int selection) {
		switch (selection) {
		// percent
		case 1 :
			return "%"; //$NON-NLS-1$
		// Any other selection, including 0 or a negative value, yields an empty suffix, which
		// leaves the number without a unit.
		default:
			return ""; //$NON-NLS-1$
		}
	}
}
