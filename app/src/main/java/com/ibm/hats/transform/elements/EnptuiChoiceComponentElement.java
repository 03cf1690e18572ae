package com.ibm.hats.transform.elements;

import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.List;

/**
 * A single choice of a 5250 selection field; it is always protected and never a 3270 element.
 */
public class EnptuiChoiceComponentElement extends FieldComponentElement{
	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
    public static final String CLASS_NAME = "com.ibm.hats.transform.elements.EnptuiChoiceComponentElement";
    
	// The selection field this choice belongs to; may be null.
	private EnptuiSelectionComponentElement selectionField;

	private List onSelectActions;
	
	private boolean _isSelected;
	private boolean _isEnabled;
	private boolean _isCursorable;
	private boolean _isPlaceholder;

	/**
	 * @return the selectionField
	 */
	public EnptuiSelectionComponentElement getSelectionField() {
		return selectionField;
	}

	/**
	 * @param list the selectionField to set
	 */
	public void setSelectionField(EnptuiSelectionComponentElement list) {
		selectionField = list;
	}

	/**
	 * @return the onSelectActions
	 */
	public List getOnSelectActions() {
		return onSelectActions;
	}

	/**
	 * @param onSelectActions the onSelectActions to set
	 */
	public void setOnSelectActions(List onSelectActions) {
		this.onSelectActions = onSelectActions;
	}
	/**
	 * @return the _isSelected
	 */
	public boolean isSelected() {
		return _isSelected;
	}

	/**
	 * @param selected the _isSelected to set
	 */
	public void setSelected(boolean selected) {
		_isSelected = selected;
	}
	/**
	 * @return the _isEnabled
	 */
	public boolean isEnabled() {
		return _isEnabled;
	}

	/**
	 * @param enabled the _isEnabled to set
	 */
	public void setEnabled(boolean enabled) {
		_isEnabled = enabled;
	}
	/**
	 * @return the _isCursorable
	 */
	public boolean isCursorable() {
		return _isCursorable;
	}

	/**
	 * @param cursorable the _isCursorable to set
	 */
	public void setCursorable(boolean cursorable) {
		_isCursorable = cursorable;
	}
	
	/**
	 * @return the _isPlaceholder
	 */
	public boolean isPlaceholder() {
		return _isPlaceholder;
	}

	/**
	 * @param placeholder the _isPlaceholder to set
	 */
	public void setPlaceholder(boolean placeholder) {
		_isPlaceholder = placeholder;
	}

	/**
	 * The flag setters below store values, but isProtected, is3270 and is5250 are overridden with
	 * constants, so the last three calls do not change what callers read.
	 */
	public EnptuiChoiceComponentElement(EnptuiSelectionComponentElement esce,
			String text, int startPos, int length, BlockScreenRegion block,
			boolean isSelected, boolean isEnabled, boolean isCursorable, boolean isPlaceholder) {
		super();

		setSelectionField(esce);
		setText(text);
		setStartPos(startPos);
		setLength(length);
		setConsumedRegion(block);
		
		setSelected(isSelected);
		setEnabled(isEnabled);
		setCursorable(isCursorable);
		setPlaceholder(isPlaceholder);
		setHidden(false);
		setProtected(true);
		this.set3270(false);
		this.set5250 (true);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("ECCE (").append(getText());
		sb.append(") @ ").append(getStartPos());
		return sb.toString();
	}
	/**
	 * False when this choice has no owning selection field.
	 */
	public boolean hasIndicator(){
		return selectionField == null ? false : selectionField.hasIndicator();
	}
	/**
	 * Choice elements are always protected.
	 */
	public boolean isProtected(){
		return true;
	}
	public boolean is3270(){
		return false;
	}
	public boolean is5250(){
		return true;
	}
	
	/**
	 * Forwards the screen ID to the owning selection field too, so choice and field stay on the
	 * same screen.
	 */
	public void setScreenId(int id) {
		super.setScreenId(id);
		if (selectionField!=null)
			selectionField.setScreenId(id);
	}
}
