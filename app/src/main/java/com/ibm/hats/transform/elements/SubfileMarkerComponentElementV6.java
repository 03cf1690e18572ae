/*
 * A field element for the marker on a subfile row. It is built either from a host screen field,
 * copying its start position, row, column, high-intensity flag and extended attributes, or as an
 * empty-line placeholder that has only a row and empty text.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hsr.screen.HsrScreenField;

public class SubfileMarkerComponentElementV6 extends FieldComponentElement{
    private int markerStartPos;
    private int markerStartRow;
    private int markerStartCol;
    private boolean isHighIntensity = false;
    private boolean isMarkerEmptyLine = false;

    public SubfileMarkerComponentElementV6(){}

    public SubfileMarkerComponentElementV6(HsrScreenField field){
        super(field);
        this.markerStartPos = field.getStartPosition();
        this.markerStartRow = field.getStartRow();
        this.markerStartCol = field.getStartCol();
        this.isHighIntensity = (field.getFieldAttributes()).isHighIntensity();
        this.setExtendedAttributes(field.getFieldAttributes());
    }

    /**
     * Placeholder for a row with no marker field: position and column stay 0, high intensity stays
     * false, and the text is set to an empty string.
     */
    public SubfileMarkerComponentElementV6(boolean isEmptyLine, int markerStartRow){
        this.isMarkerEmptyLine = isEmptyLine;
        this.markerStartRow = markerStartRow;
        setText("");
    }

    public int getType(){
        return SUBFILE_MARKER;
    }

    public int getMarkerStartPos(){
        return this.markerStartPos;
    }

    public int getMarkerStartRow(){
        return this.markerStartRow;
    }

    public int getMarkerStartCol(){
        return this.markerStartCol;
    }

    public boolean getIsHighIntensity(){
        return this.isHighIntensity;
    }

    public boolean getIsMarkerEmptyLine(){
        return isMarkerEmptyLine;
    }

    /**
     * Replaces the start position taken from the screen field, or sets one for a placeholder.
     */
    public void setMarkerStartPos(int pos) {
		markerStartPos = pos;
	}
}
