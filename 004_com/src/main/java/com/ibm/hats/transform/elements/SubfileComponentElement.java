/*
 * Represents a subfile as a table of cells plus a row of action elements and an optional
 * end-marker caption. Preview text lists each action's preview on its own line, then the table's
 * preview, then the end marker if it is flagged for rendering. Text replacement runs the table's
 * replacement first, then each non-null action's, then the end-marker caption, again only when
 * flagged.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;

import java.util.Hashtable;

public class SubfileComponentElement extends TableComponentElement {
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    private SubfileActionComponentElement[] actions;
    private boolean applyHATSv4Algorithm = false;
    
    private String label = "";
    private String cursorPos = "";
    
    
    private String endMarkerCaption = "";
    private boolean bEndMarker = false;

    public SubfileComponentElement( TableCellComponentElement[][] cells, SubfileActionComponentElement[] actions ) {
        // "|" is passed to TableComponentElement as its second constructor argument.
        super( cells, "|" );
        this.actions = actions;
    }
    
	/**
	 * Returns the actions.
	 * @return SubfileActionComponentElement[]
	 */
	public SubfileActionComponentElement[] getActions() {
		return actions;
	}

	/**
	 * Sets the actions.
	 * @param actions The actions to set
	 */
	public void setActions(SubfileActionComponentElement[] actions) {
		this.actions = actions;
	}

	public boolean isApplyHATSv4Algorithm() {
		return applyHATSv4Algorithm;
	}

	public void setApplyHATSv4Algorithm(boolean applyHATSv4Algorithm) {
		this.applyHATSv4Algorithm = applyHATSv4Algorithm;
	}
   public String getPreviewText() {
        
        // A null actions array or null cells gives an empty preview, so a subfile without actions
        // shows nothing even when it has cells.
        if (actions == null || getCells()==null) return "";
               
        StringBuffer buffer = new StringBuffer(256);
        for (int i = 0; i < actions.length; i++){
            buffer.append(actions[i].getPreviewText()+"\n");
        }
		buffer.append(super.getPreviewText());
		if (bEndMarker) {
			buffer.append(getEndMarkerCaption());
		}
		return buffer.toString();
	}

    public void doTextReplacement(TextReplacementPair eachFilter, Hashtable contextAttributes) {
        super.doTextReplacement(eachFilter, contextAttributes);
        if (actions != null) {
            for (int col = 0; col < actions.length; col++) {
                SubfileActionComponentElement sace = actions[col];
                if (sace != null) {
                    sace.doTextReplacement(eachFilter, contextAttributes);
                }
            }
        }
		// The end-marker caption is filtered only when bEndMarker is set; an unflagged caption
		// keeps its text.
		if (bEndMarker) setEndMarkerCaption(TextReplacementEngine.replaceText(getEndMarkerCaption(), eachFilter, false, contextAttributes));
    }

	public int getType(){
	    return ComponentElement.SUBFILE;
	}
	
	public boolean isEndMarkerNeedRendered() {
		return bEndMarker;
	}
	
	public void setEndMarkerNeedRendered(boolean isNeeded) {
		bEndMarker = isNeeded;
	}
	
	public String getEndMarkerCaption() {
		return endMarkerCaption;
	}
	
	public void setEndMarkerCaption(String s) {
		endMarkerCaption = s;
	}
	
	/** Returns the maximum length of the action strings, at least 2. */
	public int getMaximumActionLength() {
		// The floor of 2 holds even with no actions or only shorter codes. Codes "1", "10" and
		// "100" give 3, while "1" alone gives 2.
		int maximumLength = 2; // default minimum length
		if (actions == null) return maximumLength;
		int i, len;
		for (i=0; i<actions.length; i++) {
			len = actions[i].getActionString().length();
			if (len > maximumLength) maximumLength = len;
		}
		return maximumLength;
	}
}
