// Stand-in for the JSON4J library (com.ibm.json.java): JSONArray, a JSON array as a list.
package com.ibm.json.java;

import java.util.ArrayList;

public class JSONArray extends ArrayList<Object> {
    private static final long serialVersionUID = 1L;

    public String toString() {
        StringBuilder b = new StringBuilder();
        JSONObject.write(b, this);
        return b.toString();
    }
}
