/*
 * Models one table cell as text with a screen start position, a length, protected and hidden
 * flags, and a column span. The values are either passed in directly or built from a run of field
 * elements, whose texts are joined and whose flags are merged. Text replacement filters the cell
 * text and, when source fields exist, each field too.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;

import java.util.Hashtable;

public class TableCellComponentElement extends ComponentElement {

   private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	private String text; 
	private int startPos = 0;
	private int length = 0;
	/**
	 * Starts true, so a cell built from fields stays protected only if no field is unprotected.
	 */
	private boolean isProtected = true;
	
	private boolean isHidden = false; 
	
	public TableCellComponentElement(String text, int startPos, int length, boolean isProtected, boolean isHidden) {
		this.text = text;
		this.startPos = startPos;
		this.length = length;
		this.isProtected = isProtected;
		this.isHidden = isHidden;
	}
	
	/**
	 * Null for cells made with the five-argument constructor.
	 */
	private FieldComponentElement[] fields;
	
	/** Builds a cell spanning the given fields, concatenating their text. */
	public TableCellComponentElement( FieldComponentElement[] cells ) {
		fields = cells;
		// An empty array gives text "" and length 0, leaving startPos 0 and the default flags.
		if (fields.length == 0) {
			text = "";
			length = 0;
		} else {
			StringBuffer text = new StringBuffer();
			startPos = fields[0].getStartPos();
			// Length runs from the first field's start to the last field's end, gaps included.
			// Fields at 10 (length 5) and 20 (length 3) give 20 + 3 - 10 = 13, while the joined
			// text may be only 8 characters.
			length = fields[fields.length-1].getStartPos() + 
					 fields[fields.length-1].getLength() - startPos;
			
			// determine protected and hidden 
			for( int i = 0; i < fields.length; i++ ) {
				text.append( fields[i].getText() );
				
				
				// One unprotected field makes the whole cell unprotected, and one hidden field
				// makes it hidden.
				if ( !fields[i].isProtected() )
					isProtected = false;
					
				if ( fields[i].isHidden() )
					isHidden = true;
			}
			
			this.text = text.toString();
		}
	}
	
    public String getPreviewText() {
        return text;
    }

    /**
     * @return Returns the isProtected.
     */
    public boolean isProtected() {
        return isProtected;
    }

    /**
     * @return Returns the length.
     */
    public int getLength() {
        return length;
    }

    /**
     * @return Returns the startPos.
     */
    public int getStartPos() {
        return startPos;
    }

    /**
     * @return Returns the text.
     */
    public String getText() {
        return text;
    }
    
	/**
	 * @param isProtected The isProtected to set.
	 */
	public void setIsProtected(boolean isProtected) {
		this.isProtected = isProtected;
	}

	/**
	 * @param length The length to set.
	 */
	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * @param startPos The startPos to set.
	 */
	public void setStartPos(int startPos) {
		this.startPos = startPos;
	}

	/**
	 * @param text The text to set.
	 */
	public void setText(String text) {
		this.text = text;
	}
	
    public boolean isHidden() {
        return isHidden;
    }
    
    public void setIsHidden( boolean hidden ) {
    	isHidden = hidden;
    }
    
	public void doTextReplacement(TextReplacementPair eachFilter, Hashtable contextAttributes) {
		// The cell text and each field's text are filtered separately; the cell text is not
		// rebuilt from the filtered fields.
		text = TextReplacementEngine.replaceText(text, eachFilter, false, contextAttributes);
		if( fields != null ) {
			for( int i = 0; i < fields.length; i++ ) {
				fields[i].doTextReplacement( eachFilter, contextAttributes );
			}
		}
	}
	
	public int getType(){
	    return ComponentElement.TABLE_CELL;
	}
	
	public FieldComponentElement[] getFields() {
		return fields;
	}
	
	/**
	 * Although declared after the constructors, this initializer runs before either constructor
	 * body, so every cell starts with span 1.
	 */
	private int colspan = 1; // default colspan is 1
	
	public int getSpan() {
		return getColSpan();
	}
	
	public int getColSpan() {
		return this.colspan;
	}
	
	public void setSpan(int cols) {
		setColSpan(cols);
	}
	
	public void setColSpan(int cols) {
		this.colspan = cols;
	}
}
