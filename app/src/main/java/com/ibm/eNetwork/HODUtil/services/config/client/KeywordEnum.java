package com.ibm.eNetwork.HODUtil.services.config.client;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 *
 * Iterator for a tree-like structure of Keyword objects
 */
public class KeywordEnum implements KeywordConstants, Enumeration {
    final static String copyright =
        "Licensed Materials - Property of Example Vendor\n" +
            "5648-D70\n" +
            "(C)Copyright Example Vendor 1997, 2002 All Rights Reserved\n" +
            "US Government Users Restricted Rights - Use, duplication\n" +
            "or disclosure restricted by GSA ADP Schedule Contract with\n" +
            "Example Vendor.\n\n";
    /**
     * outerPtr walks the top collection. innerPtr walks the SUBKWCOLL most recently entered.
     */
    private Enumeration outerPtr;
    private Enumeration innerPtr;

    public KeywordEnum(Hashtable kwColl) {
        // Get the first enumeration pointer
        outerPtr = kwColl.elements();
        innerPtr = null;
    }

    /**
     * hasMoreElements can report true when only empty SUBKWCOLLs remain; nextElement then throws.
     * deleteKeyword removes empty collections, which keeps this from happening.
     */
    public boolean hasMoreElements() {
        boolean result = false;
        // Is there another element in the inner hash (keyword) to process?
        if (innerPtr != null && innerPtr.hasMoreElements()) {
            result = true;
        }
        // Is there another element in the outer hash to process?
        else if (outerPtr.hasMoreElements()) {
            result = true;
        }
        return result;
    }

    /**
     * Non-SUBKWCOLL entries are returned as they are. A SUBKWCOLL is replaced by its members, so
     * the enumeration flattens exactly one level.
     */
    public Object nextElement() {
        // Get the next element
        if (innerPtr != null) {
            // Get the next element from the current inner hash (keyword)
            if (innerPtr.hasMoreElements()) {
                return (innerPtr.nextElement());
            }
        }

        if (outerPtr.hasMoreElements()) {
            Keyword nextElement = (Keyword) outerPtr.nextElement();

            // Get the next element (if simple)
            if (nextElement.getType() != KeywordConstants.OOC_KWTYPE_SUBKWCOLL) {
                return nextElement;
            }
            // Get an enumeration pointer for the inner (sub) hash (keyword)
            innerPtr = nextElement.elements();
            if (innerPtr.hasMoreElements()) {
                // Get the first element from the inner hash
                return innerPtr.nextElement();
            }
        }
        throw new NoSuchElementException();
    }
}
