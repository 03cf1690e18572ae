/*
 * Implemented by content that first converts itself into a JSONObject.
 */
package com.ibm.hats.transform.json;

public interface IContentToJSONObject {
    public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011.";

    public JSONObject contentToJSONObject ();
}
