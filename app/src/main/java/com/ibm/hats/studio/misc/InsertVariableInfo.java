/*
 * Holds the choices made for inserting a new variable: its name, whether it is indexed and with
 * which index or separator, and flags for sharing, prompting, setting an initial value and making
 * a password field. It only stores values through paired setters and getters, and nothing here
 * checks one value against another.
 */
package com.ibm.hats.studio.misc;

public class InsertVariableInfo {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.InsertVariableInfo"; //$NON-NLS-1$

	// this class stores information about how to insert a new variable
	private String name;
	/**
	 * The defaults describe an unindexed variable; if indexing is turned on and nothing else
	 * changes, all indices are used.
	 */
	private boolean isIndexed = false;
	private boolean useAllIndices = true;
	private boolean isShared = false;
	private boolean checkIsOppositeToScreenField = false;
	private boolean promptForGV = false;
	/**
	 * Along with useAllIndices, this is the only flag that starts true.
	 */
	private boolean setInitialValue = true;
	private boolean makePasswordField = false;
	/**
	 * Starts empty, and index starts at 0; neither value is read or validated in this class.
	 */
	private String separator = ""; //$NON-NLS-1$
	private int index = 0;
	
	/*
	 * Variable name methods
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	/*
	 * Indexed variable methods
	 */
	public void setIsIndexed(boolean isIndexed) {
		this.isIndexed = isIndexed;
	}
	
	public boolean isIndexed() {
		return isIndexed;
	}
	
	public void setUseAllIndices(boolean useAllIndices) {
		this.useAllIndices = useAllIndices;
	}
	
	public boolean useAllIndices() {
		return useAllIndices;
	}
	
	public void setIsShared(boolean isShared) {
		this.isShared = isShared;
	}
	
	public boolean isShared() {
		return isShared;
	}
	
	public void setCheckIsOppositeToScreenField(boolean checkIsOppositeToScreenField) {
		this.checkIsOppositeToScreenField = checkIsOppositeToScreenField;
	}
	
	public boolean isCheckIsOppositeToScreenField() {
		return checkIsOppositeToScreenField;
	}
	
	/*
	 * Prompt for GV methods
	 */
	public void setPromptForGV(boolean promptForGV) {
		this.promptForGV = promptForGV;
	}
	
	public boolean promptForGV() {
		return promptForGV;
	}
	
	/*
	 * Set initial value methods
	 */
	public void setSetInitialValue(boolean setInitialValue) {
		this.setInitialValue = setInitialValue;
	}
	
	public boolean isSetInitialValue() {
		return setInitialValue;
	}
	
	/*
	 * Make this variable a password field on the screen
	 */
	public void setMakePasswordField(boolean makePasswordField) {
		this.makePasswordField = makePasswordField;
	}
	
	public boolean isMakePasswordField() {
		return makePasswordField;
	}
	
	/*
	 * Index separator methods
	 */
	public void setSeparator(String separator) {
		this.separator = separator;
	}
	
	public String getSeparator() {
		return separator;
	}
	
	/*
	 * Index methods
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	
	public int getIndex() {
		return index;
	}
}
