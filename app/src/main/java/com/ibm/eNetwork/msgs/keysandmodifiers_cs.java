package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Czech-locale bundle selected by the "_cs" suffix. It maps key code numbers, written as decimal
 * strings, to the character shown for that key. The keys are strings, not integers, so callers
 * must look them up as strings such as "59", not as the number 59.
 */
public class keysandmodifiers_cs extends ListResourceBundle { 

	/*
	 Pairs of key code value and the symbolic name shown for it.
	 */      
        static final private Object keyValues[] = { 
      	    "59",     ";",  // VK_SEMICOLON 
    	    "47",     "/",  // VK_SLASH
    	    "46",     ".",  // VK_PERIOD
    	    "44",     ",",  // VK_COMMA
    	    "93",     "]",  // VK_CLOSE_BRACKET
    	    "92",     "\\", // VK_BACK_SLASH
    	    "91",     "[",  // VK_OPEN_BRACKET
    	    "61",     "=",  // VK_EQUALS
    	    "189",    "-",  // minus
        };

	/**
	 * Same two-element-row shape as the flat keyValues list. With 18 elements there are 9 rows.
	 */
	private static Object [][] contents ;
	static { 
           // Half the flat length, rounded down. An odd element count would drop the last key
           // without any error.
           contents = new Object[keyValues.length / 2][];
           // Bounded by contents.length, so the index 2i+1 stays within keyValues for every row.
           // For example, i = 8 reads elements 16 and 17, the "189" pair.
           for (int i = 0; i < contents.length; i++) {
             // Each row gets its own new array. Element 0 is the key code string and element 1 is
             // the displayed symbol.
             Object[] pair = new Object[2];
             pair[0] = keyValues[i*2];
             pair[1] = keyValues[i*2+1];
             // Rows stay in the order of keyValues. Order has no effect on lookup; only the
             // pairing matters.
             contents[i] = pair;
           }
	}

	/**
	 * Returns the shared static array itself, not a copy, on every call.
	 */
	public Object [][] getContents() { return contents; } 
}
