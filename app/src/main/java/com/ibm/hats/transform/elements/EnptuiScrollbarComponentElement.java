package com.ibm.hats.transform.elements;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hats.common.HostScreenFunctions;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.ResourceBundle;

/**
 * A 5250 scroll bar; its positions are stored 1-based, and it carries no replaceable text.
 */
public class EnptuiScrollbarComponentElement extends ComponentElement{
	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
    public static final String CLASS_NAME = "com.ibm.hats.transform.elements.EnptuiScrollbarComponentElement";
    
   	
	private int screenColumns;
	private int _startPos;
	private int _endPos;
	private int _size;
	private int _total;
	private int _scrollpos;
	private boolean _isVert;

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
	 * @return the _size
	 */
	public int getSize() {
		return _size;
	}

	/**
	 * @param sz the _size to set
	 */
	public void setSize(int sz) {
		_size = sz;
	}
	/**
	 * @return the _total
	 */
	public int getTotal() {
		return _total;
	}

	/**
	 * @param tot the _total to set
	 */
	public void setTotal(int tot) {
		_total = tot;
	}
	/**
	 * @return the _scrollpos
	 */
	public int getScrollPos() {
		return _scrollpos;
	}

	/**
	 * @param spos the _scrollpos to set
	 */
	public void setScrollPos(int spos) {
		this._scrollpos = spos;
	}
	/**
	 * @return the _isVert
	 */
	public boolean isVertical() {
		return _isVert;
	}

	/**
	 * @param vert the _isVert to set
	 */
	public void setVertical(boolean vert) {
		_isVert = vert;
	}
	/**
	 * The field's start and end positions get 1 added, so screen position 0 becomes 1 here.
	 */
	public EnptuiScrollbarComponentElement (ECLInputFieldAttribute fld, BlockScreenRegion region) {
		super();
		this.setStartPos (fld.getStartPos()+1);
		this.setEndPos (fld.getEndPos()+1);
		this.setConsumedRegion (region);
		this.setSize(fld.getENPTUIScrollBarSize());
		this.setTotal(fld.getENPTUIScrollBarTotalRowCol());
		this.setScrollPos(fld.getENPTUIScrollBarSliderPosition());
		this.setVertical(fld.isENPTUIScrollBarVertical());
	}
	
	/**
	 * Does nothing, so text replacement never changes a scroll bar.
	 */
	public void doTextReplacement(TextReplacementPair pair, ContextAttributes contextAttributes){
		
	}
	
	/**
	 * Row and column come from the 1-based positions and screenColumns; screenColumns must be set
	 * first, as the constructor leaves it 0.
	 */
	public String getPreviewText(){
		
		ResourceBundle resBundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");
		// ResourceBundle.getBundle throws when the bundle is missing rather than returning null,
		// so the plain fallback below is only reached through this check.
		if (resBundle!=null) {
			int startRow = HostScreenFunctions.convertPosToRow(_startPos, screenColumns);
			int startCol = HostScreenFunctions.convertPosToCol(_startPos, screenColumns);
			int endRow = HostScreenFunctions.convertPosToRow(_endPos, screenColumns);
			int endCol = HostScreenFunctions.convertPosToCol(_endPos, screenColumns);
			StringBuffer sb = new StringBuffer();
			sb.append(resBundle.getString("ENPTUI_SCROLLBAR_COMPONENT"));
			sb.append("\n\t").append(resBundle.getString("SUBFILE_PASS1_START_ROW_FOR_MARKER_TOKEN")).append("\t").append(startRow);
			sb.append("\n\t").append(resBundle.getString("SUBFILE_PASS1_START_COL_FOR_MARKER_TOKEN")).append("\t").append(startCol);
			sb.append("\n\t").append(resBundle.getString("SUBFILE_PASS1_END_ROW_FOR_MARKER_TOKEN")).append("\t").append(endRow);
			sb.append("\n\t").append(resBundle.getString("SUBFILE_PASS1_END_COL_FOR_MARKER_TOKEN")).append("\t").append(endCol);
			return sb.toString();
		}
		// As a last resort, pass up some very basic info
		return ("" + _startPos);
	}


	public int getType() {
		return ComponentElement.ENPTUI_SCROLLBAR_FIELD;
	}
}
