package com.ibm.hats.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A class that manages a list of TextReplacementPair objects. Objects
 * of this class can be serialized to a string, which is a list of String 
 * pairs plus several attributes, such as case sensitivity. Note, there
 * is a delimiter to be used in the string list for each type of token.
 *
 */
public class TextReplacementList extends Vector {

	private static final String Copyright = "(C) Copyright Example Software Co. 2003.";

	/**
	 * Default constructor. No fields are initialized.
	 *
	 */
  	public TextReplacementList() {
  	}
  	
  	/**
  	 * Constructs a TextReplacementList by parsing a String.
  	 *
  	 * @param settingsString Takes a string in the form of
  	 * "from1=to1|from2=to2|from3=to3..." and parses the list into
  	 * individual TextReplacementPair objects.
  	 */
    public TextReplacementList(String settingsString) {
    	// Null or empty input gives an empty list.
    	if (settingsString != null && !settingsString.equals("")) {
	        // StringTokenizer skips empty tokens, so "a=b||c=d" yields two pairs.
	        StringTokenizer st = new StringTokenizer(settingsString, PAIR_SEPARATOR);
	        while (st.hasMoreTokens()) {
	            add(new TextReplacementPair(st.nextToken()));
	        }
    	}
    }
    
    /**
     * Gets the pair at a specific index.
     */
    public TextReplacementPair getPair(int index) {
		return (TextReplacementPair) get(index);
    }
    
    /**
     * Adds a TextReplacementPair.
     */
    public void addPair(TextReplacementPair pair) {
        add(pair);
    }
  	
  	/**
  	 * Generates a String containing the same info as is contained in
  	 * this class.
  	 */
  	public String toString() {
  	    StringBuffer sb = new StringBuffer(1024);
  	    sb.append("{");
  	    for (Enumeration e = elements(); e.hasMoreElements();) {
  	        sb.append(e.nextElement());
  	        // The separator is added only while more elements follow, so there is no trailing ",
  	        // ".
  	        sb.append(e.hasMoreElements() ? ", " : "");
  	    }
  	    sb.append("}");
  	    
  	    return sb.toString();
  	}
    
    public static final String PAIR_SEPARATOR = "|";
  	
  	/**
  	 * Returns a string of the format:
  	 * <i>"from1" "delim" "to1", "flags1" "pairSeparator" "from2"...</i>.
  	 */
  	public String toSettingsString() {
  	    // An empty list gives "", which the string constructor reads back as an empty list.
  	    if (size() == 0) {
  	        return "";
  	    }
  	    
  	    StringBuffer buffer = new StringBuffer(128);
  	    TextReplacementPair trp = null;
  	    
  	    for(Enumeration e = elements(); e.hasMoreElements(); ) {
  	        trp = (TextReplacementPair) e.nextElement();
  	        // A pair missing from or to contributes the text "null".
  	        buffer.append(trp.toSettingsString());
  	        if (e.hasMoreElements()) {
  	            buffer.append(PAIR_SEPARATOR);
  	        }
  	    }
  	    
  	    return buffer.toString();    
  	}
  	
  	/**
  	 * Creates a Hashtable of key->value pairs from the
  	 * TextReplacementPairs. Note, this doesn't include the flags such
  	 * as case sensitivity.
  	 */
  	public synchronized Hashtable toHashtable() {
  	    Hashtable ht = new Hashtable();
  	    for (int i=0; i < size(); i++) {
  	        TextReplacementPair trp = getPair(i);
  	        // Duplicate from values keep only the last pair's to; a pair with no replacement
  	        // text, such as an image pair, is left out.
  	        if (trp.getTo() != null)
  	            ht.put(trp.getFrom(), trp.getTo());
  	    }
  	    
  	    return ht;
  	}
  	
  	/**
  	 * Creates a new TextReplacementList containing clones of all
  	 * TextReplacementPair objects.
  	 */
  	public Object clone() {
		TextReplacementList trl = new TextReplacementList();
  	    for(Enumeration e = elements(); e.hasMoreElements(); ) {
			try {
  	            TextReplacementPair p = (TextReplacementPair) e.nextElement();
				// Pairs that fail to clone are left out of the copy.
				trl.add(p.clone());
  	        }
  	        catch (Exception ex) {
				// Ignore
			}
	}
		return trl;
	}

}
