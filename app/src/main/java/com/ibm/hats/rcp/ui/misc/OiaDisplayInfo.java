/*
 * Holds one show or hide flag per operator information area indicator, plus a flag for the area
 * itself, optionally loaded from a Properties object. Each flag is a plain field with a getter and
 * setter; the settings constructor fills every flag through
 * CommonFunctions.getSettingProperty_boolean, passing a default for each key. equals compares all
 * thirteen flags through the IOiaDisplayInfo getters, so it can match another implementation of
 * that interface that has the same flags.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.common.CommonFunctions;

import java.util.Properties;

public class OiaDisplayInfo implements IOiaDisplayInfo {

    private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2011."; 
	private boolean secureConnectionVisible, inputInhibitedVisible, systemLockedVisible, msgWaitingVisible, asyncUpdateVisible, 
		inputModeVisible, absoluteCursorPositionVisible, rowColCursorPositionVisible, autoAdvanceVisible, fieldInfoVisible,
		bidiInfoVisible, typeAheadVisible;
	/**
	 * Kept apart from the indicator flags and loaded from the "active" key rather than from a key
	 * named after the field.
	 */
	private boolean areaVisible;

	//========
	// Constructors
	//========
	
	public OiaDisplayInfo() {
		// Passing null skips all settings reads, so every flag keeps Java's default of false.
		this(null);
	}

	public OiaDisplayInfo(Properties settings) {
		// With null settings nothing is set, so every flag stays false.
		if(settings != null){
			// The third argument is the default handed to getSettingProperty_boolean; every key
			// passes true except typeAheadField, which passes false.
			setAbsoluteCursorPositionVisible(CommonFunctions.getSettingProperty_boolean(settings, "cursorPosition", true));
			// Key names do not match the setter names: "appletActive" feeds the async update flag.
			setAsyncUpdateVisible(CommonFunctions.getSettingProperty_boolean(settings, "appletActive", true));
			setAutoAdvanceVisible(CommonFunctions.getSettingProperty_boolean(settings, "autoAdvanceIndicator", true));
			setInputInhibitedVisible(CommonFunctions.getSettingProperty_boolean(settings, "inputInhibited", true));
			// "insertMode" feeds the input mode flag.
			setInputModeVisible(CommonFunctions.getSettingProperty_boolean(settings, "insertMode", true));
			setRowColCursorPositionVisible(CommonFunctions.getSettingProperty_boolean(settings, "cursorRowColumn", true));
			// "sslCheck" feeds the secure connection flag and "systemWait", on the next line,
			// feeds the system locked flag.
			setSecureConnectionVisible(CommonFunctions.getSettingProperty_boolean(settings, "sslCheck", true));
			setSystemLockedVisible(CommonFunctions.getSettingProperty_boolean(settings, "systemWait", true));			
			setMsgWaitingVisible(CommonFunctions.getSettingProperty_boolean(settings, "msgWaiting", true));			
			// "active" feeds the flag for the whole area.
			setAreaVisible(CommonFunctions.getSettingProperty_boolean(settings, "active", true));
			// "fieldData" feeds the field info flag and "bidiControls", on the next line, feeds
			// the bidi info flag.
			setFieldInfoVisible(CommonFunctions.getSettingProperty_boolean(settings, "fieldData", true));
			setBidiInfoVisible(CommonFunctions.getSettingProperty_boolean(settings, "bidiControls", true));
			// Unlike every other key, typeAheadField passes false as its default.
			setTypeAheadVisible(CommonFunctions.getSettingProperty_boolean(settings, "typeAheadField", false));
		}
	}
	//=========
	// IOiaDisplayInfo implementation methods
	//=========

	public boolean isAbsoluteCursorPositionVisible() {
		return absoluteCursorPositionVisible;
	}

	public void setAbsoluteCursorPositionVisible(
		boolean absoluteCursorPositionVisible) {
		this.absoluteCursorPositionVisible = absoluteCursorPositionVisible;
	}

	public boolean isAsyncUpdateVisible() {
		return asyncUpdateVisible;
	}

	public void setAsyncUpdateVisible(boolean asyncUpdateVisible) {
		this.asyncUpdateVisible = asyncUpdateVisible;
	}

	public boolean isAutoAdvanceVisible() {
		return autoAdvanceVisible;
	}

	public void setAutoAdvanceVisible(boolean autoAdvanceVisible) {
		this.autoAdvanceVisible = autoAdvanceVisible;
	}

	public boolean isInputInhibitedVisible() {
		return inputInhibitedVisible;
	}

	public void setInputInhibitedVisible(boolean inputInhibitedVisible) {
		this.inputInhibitedVisible = inputInhibitedVisible;
	}

	public boolean isInputModeVisible() {
		return inputModeVisible;
	}

	public void setInputModeVisible(boolean inputModeVisible) {
		this.inputModeVisible = inputModeVisible;
	}

	public boolean isRowColCursorPositionVisible() {
		return rowColCursorPositionVisible;
	}

	public void setRowColCursorPositionVisible(
		boolean rowColCursorPositionVisible) {
		this.rowColCursorPositionVisible = rowColCursorPositionVisible;
	}

	public boolean isSecureConnectionVisible() {
		return secureConnectionVisible;
	}

	public void setSecureConnectionVisible(boolean secureConnectionVisible) {
		this.secureConnectionVisible = secureConnectionVisible;
	}

	public boolean isSystemLockedVisible() {
		return systemLockedVisible;
	}

	public void setSystemLockedVisible(boolean systemLockedVisible) {
		this.systemLockedVisible = systemLockedVisible;
	}

	public boolean isMsgWaitingVisible() {
		return msgWaitingVisible;
	}

	public void setMsgWaitingVisible(boolean msgWaitingVisible) {
		this.msgWaitingVisible = msgWaitingVisible;
	}
	
	/**
	 * Returns a boolean indicating whether this DisplayInfo is the same
	 * as the passed-in DisplayInfo.
	 * 
	 */
	public boolean equals(Object obj) {
		// A null or non-IOiaDisplayInfo argument fails instanceof and returns false; otherwise all
		// thirteen flags must match, read through the interface getters instead of the fields.
		if (obj instanceof IOiaDisplayInfo) {
			IOiaDisplayInfo t = (IOiaDisplayInfo)obj;
			return 
				(t.isAbsoluteCursorPositionVisible() == this.isAbsoluteCursorPositionVisible() &&
				t.isAsyncUpdateVisible() == this.isAsyncUpdateVisible() &&
				t.isAutoAdvanceVisible() == this.isAutoAdvanceVisible() &&
				t.isInputInhibitedVisible() == this.isInputInhibitedVisible() &&
				t.isInputModeVisible() == this.isInputModeVisible() &&
				t.isRowColCursorPositionVisible() == this.isRowColCursorPositionVisible() &&
				t.isSecureConnectionVisible() == this.isSecureConnectionVisible() &&
				t.isSystemLockedVisible() == this.isSystemLockedVisible() &&
				t.isAreaVisible() == this.isAreaVisible() && 
				t.isMsgWaitingVisible() == this.isMsgWaitingVisible()&&
				t.isFieldInfoVisible() == this.isFieldInfoVisible() &&
				t.isBidiInfoVisible() == this.isBidiInfoVisible() && 
				t.isTypeAheadVisible() == this.isTypeAheadVisible()); 
		}
		else
			return false;
	}
	
	public boolean isAreaVisible() {
		return areaVisible;
	}
	
	public void setAreaVisible(boolean areaVisible) {
		this.areaVisible = areaVisible;
	}

	public void setFieldInfoVisible(boolean fieldInfoVisible) {
		this.fieldInfoVisible = fieldInfoVisible;
	}

	public boolean isFieldInfoVisible() {
		return fieldInfoVisible;
	}

	public void setBidiInfoVisible(boolean bidiInfoVisible) {
		this.bidiInfoVisible = bidiInfoVisible;
	}

	public boolean isBidiInfoVisible() {
		return bidiInfoVisible;
	}

	public void setTypeAheadVisible(boolean typeAheadVisible) {
		this.typeAheadVisible = typeAheadVisible;
	}

	public boolean isTypeAheadVisible() {
		return typeAheadVisible;
	}

}
