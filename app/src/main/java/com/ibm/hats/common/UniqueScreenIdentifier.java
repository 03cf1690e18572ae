/*
 * Snapshots a host screen so that a later screen can be recognized as the same one. The
 * constructor passes the component elements to the superclass, walks them to preload extended
 * field attributes, then calls setHostScreenFieldInfo to copy the field table, field count, cursor
 * position and the text of the top and bottom three rows. screenMatch(HostScreen) compares those
 * saved values with a live screen, while screenMatch(ComponentElement[]) compares element types
 * and consumed regions in order.
 */
package com.ibm.hats.common;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hsr.screen.HsrAttributes;

public class UniqueScreenIdentifier extends ComponentElementList { 
	
	int fieldcount;
	String[] topRows = new String[3];
	String[] bottomRows = new String[3];
	/**
	 * One row per host field, holding the first three ints of the matching hs.fieldlist row.
	 */
	int[][]fieldinfo;
	/**
	 * Stays 1 until setHostScreenFieldInfo stores the screen's cursor position.
	 */
	int cursor=1;
	
	public UniqueScreenIdentifier(int id, HostScreen hs, ComponentElement[] ce) {
		super(ce);
		investigateArray(ce);
		setScreenId(id);
		setHostScreenFieldInfo(hs);
	}

	/**
	 * Recursive walk that calls preloadValues on every ExtendedFieldAttributes it reaches,
	 * descending into lists, subfile headers and table cells; null arrays and null entries are
	 * skipped.
	 */
	protected void investigateArray(ComponentElement[] ce) {
		if(ce==null) return;
	 	for(int i=0; i<ce.length; i++) {
			if(ce[i]==null) continue;
			if (ce[i] instanceof FieldComponentElement) {
				HsrAttributes hA = ((FieldComponentElement)ce[i]).getExtendedAttributes();
				if(hA instanceof ExtendedFieldAttributes) {
					ExtendedFieldAttributes eFA = (ExtendedFieldAttributes) hA;
					eFA.preloadValues();
				}
			} else if (ce[i] instanceof SubfileHeaderComponentElementV6) {
				ComponentElementList cel = (ComponentElementList)ce[i];
				if(cel.getElementCount()>0) {
					ComponentElement[] cearray = new ComponentElement[cel.getElementCount()];
					cearray = (ComponentElement[])cel.getElements().toArray(cearray);
					investigateArray(cearray);
				}
				investigateArray(((SubfileHeaderComponentElementV6)ce[i]).getTableComponentElelments());
			} else if (ce[i] instanceof ComponentElementList) { // recurse into the list's elements
				ComponentElementList cel = (ComponentElementList)ce[i];
				if(cel.getElementCount()>0) {
					ComponentElement[] cearray = new ComponentElement[cel.getElementCount()];
					cearray = (ComponentElement[])cel.getElements().toArray(cearray);
					investigateArray(cearray);
				}
			} else if (ce[i] instanceof TableComponentElement) { 
				TableComponentElement tce = (TableComponentElement)ce[i];	
				// Table rows are 1-based, so the loop runs j from 1 to getRowCount() inclusive;
				// with 3 rows, j takes 1, 2 and 3.
				int rowCount = tce.getRowCount()+1;
				
				for(int j=1; j<rowCount; j++) {
					TableCellComponentElement[] tcce = tce.getCellRow(j);
					if(null == tcce) continue;
					for(int k=0; k<tcce.length; k++) {
						FieldComponentElement[] fcearray = tcce[k].getFields();
						investigateArray(fcearray);
					}
				}
			} 
		}
	}

	/**
	 * Returns null rather than an empty array when the list holds no elements.
	 */
	public ComponentElement[] generateComponentElementArray() {
		if(getElementCount() < 1) return null;
		ComponentElement[] ce = new ComponentElement[getElementCount()];
		for(int i=0; i<getElementCount(); i++) {
			ce[i] = getElement(i);
		}
		return ce;
	}
	
	public void setHostScreenFieldInfo(HostScreen hs) {
		fieldinfo = new int[hs.fieldlist.length][3];
		for(int i=0; i<fieldinfo.length; i++) {
			fieldinfo[i][0] = hs.fieldlist[i][0];
			fieldinfo[i][1] = hs.fieldlist[i][1];
			fieldinfo[i][2] = hs.fieldlist[i][2];
		}
		fieldcount = hs.getFieldCount();
		cursor = hs.getCursorPos();
		// Screen positions are 1-based linear offsets, so row r starts at 1+(r-1)*cols; on a 24x80
		// screen (size 1920) the top rows start at 1, 81 and 161, and the bottom rows at 1681,
		// 1761 and 1841.
		topRows[0] = hs.getString(1, hs.getSizeCols());
		topRows[1] = hs.getString(1+hs.getSizeCols(), hs.getSizeCols());
		topRows[2] = hs.getString(1+hs.getSizeCols()+hs.getSizeCols(), hs.getSizeCols());
		// bottomRows[2] holds the last screen row and bottomRows[0] holds the third row from the
		// bottom.
		bottomRows[2] = hs.getString((hs.getSize()-hs.getSizeCols()+1), hs.getSizeCols());
		bottomRows[1] = hs.getString((hs.getSize()-hs.getSizeCols()-hs.getSizeCols()+1), hs.getSizeCols());
		bottomRows[0] = hs.getString((hs.getSize()-hs.getSizeCols()-hs.getSizeCols()-hs.getSizeCols()+1), hs.getSizeCols());
	}

	public static NumberedSet anyMatchingComponentElements(ComponentElement[] saved_ce, ComponentElement[] new_ce) {
		NumberedSet ns = null; // not implemented
		
		return ns;
	}
	
	public int getInitialCursorPosition() {
		return cursor;
	}
	
	// compares element types and consumed regions, element by element
	public boolean screenMatch(ComponentElement[] ce) {
		// Order matters, and ce must be non-null with no null entries, otherwise a
		// NullPointerException is thrown.
		if(getElementCount()!=ce.length) return false;
		for(int i=0; i<ce.length; i++) {
			if(ce[i].type()!=getElement(i).type()) return false;
			if(!ce[i].getConsumedRegion().equals(getElement(i).getConsumedRegion())) return false;
		}
		return true;
	}
	
	/**
	 * The cheapest check, the field count, runs first; the field loop then indexes hs.fieldlist
	 * with the saved length, so the live screen must have at least that many rows.
	 */
	public boolean screenMatch(HostScreen hs) {
		// check at the fields size
		if (fieldcount!=hs.getFieldCount()) return false;
		// check at each field
		for(int i=0; i<fieldinfo.length; i++) {
			if(fieldinfo[i][0] != hs.fieldlist[i][0] || fieldinfo[i][1] != hs.fieldlist[i][1]
			 || fieldinfo[i][2] != hs.fieldlist[i][2]) return false;
		}
		// check at the top three rows
		if( !(topRows[0].equals(hs.getString(1, hs.getSizeCols()))
		 &&  (topRows[1].equals(hs.getString(1+hs.getSizeCols(), hs.getSizeCols())))
		 &&  topRows[2].equals(hs.getString(1+hs.getSizeCols()+hs.getSizeCols(), hs.getSizeCols())))
		 )
			return false;
		// check at the bottom three rows
		if(!(bottomRows[2].equals(hs.getString((hs.getSize()-hs.getSizeCols()+1), hs.getSizeCols()))
		 && (bottomRows[1].equals(hs.getString((hs.getSize()-hs.getSizeCols()-hs.getSizeCols()+1), hs.getSizeCols())))
		 && bottomRows[0].equals(hs.getString((hs.getSize()-hs.getSizeCols()-hs.getSizeCols()-hs.getSizeCols()+1), hs.getSizeCols())))
		 )
			return false;
		
		// everything checks out return true
		return true;
	}
	
}
