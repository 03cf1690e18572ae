/*
 * Implemented by content that renders itself directly as JSON text.
 */
package com.ibm.hats.transform.json;

public interface IContentToJSON {
    public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011.";

    public String toJSON ();
}
