package com.ibm.hats.transform.elements;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;

/**
 * A 5250 selection field whose choices are the list's own items.
 */
public class EnptuiSelectionComponentElement extends ComponentElementList{
	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
    public static final String CLASS_NAME = "com.ibm.hats.transform.elements.EnptuiSelectionComponentElement";
    

	private boolean _hasIndicator;
	private int screenColumns;
	private int _columnsPerRow;
	private int _startPos;
	private int _endPos;
    private int _selectionFieldType;	
	private boolean _autoEnter;

	/**
	 * @return the _hasIndicator
	 */
	public boolean hasIndicator() {
		return _hasIndicator;
	}
	
	/**
	 * @param indicator the _hasIndicator to set
	 */
	public void setIndicator(boolean indicator) {
		_hasIndicator = indicator;
	}
	
	/**
	 * @return the screenColumns
	 */
	public int getScreenColumns() {
		return screenColumns;
	}

	/**
	 * @param columns the screenColumns to set
	 */
	public void setScreenColumns(int columns) {
		screenColumns = columns;
	}
	/**
	 * @return the _columnsPerRow
	 */
	public int getColumnsPerRow() {
		return _columnsPerRow;
	}

	/**
	 * @param columns the _columnsPerRow to set
	 */
	public void setColumnsPerRow(int columns) {
		_columnsPerRow = columns;
	}
	
	/**
	 * @return the _startPos
	 */
	public int getStartPos() {
		return _startPos;
	}

	/**
	 * @param pos the _startPos to set
	 */
	public void setStartPos(int pos) {
		_startPos = pos;
	}
	/**
	 * @return the _endPos
	 */
	public int getEndPos() {
		return _endPos;
	}

	/**
	 * @param pos the _endPos to set
	 */
	public void setEndPos(int pos) {
		_endPos = pos;
	}

	/**
	 * @return the _selectionFieldType
	 */
	public int getSelectionFieldType() {
		return _selectionFieldType;
	}

	/**
	 * @param sel the _selectionFieldType to set
	 */
	public void setSelectionFieldType(int sel) {
		_selectionFieldType = sel;
	}
	
	/**
	 * @return the _autoEnter
	 */
	public boolean isAutoEnter() {
		return _autoEnter;
	}

	/**
	 * @param enabled the _autoEnter to set
	 */
	public void setAutoEnter(boolean enabled) {
		_autoEnter = enabled;
	}
	
	/**
	 * As with the scroll bar, start and end positions are shifted to 1-based by adding 1.
	 */
	public EnptuiSelectionComponentElement (ECLInputFieldAttribute fld) {
		super();
		this.setIndicator(fld.isENPTUIChoiceIndicatorExist());
		this.setColumnsPerRow(fld.getENPTUICol());
		this.setStartPos (fld.getStartPos()+1);
		this.setEndPos (fld.getEndPos()+1);
		this.setSelectionFieldType(fld.getENPTUISelectionFieldType());
		this.setAutoEnter (fld.isENPTUIAutoEnterEnabled());
	}
	
	/**
	 * Returns this element itself; changes made through the result change this field.
	 */
	public ComponentElementList getListItems(){
		return this;
	}

}
