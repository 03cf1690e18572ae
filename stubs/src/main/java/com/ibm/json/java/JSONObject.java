// Stand-in for the JSON4J library (com.ibm.json.java): JSONObject, a JSON object as a map from
// names to String, Long/Double, Boolean, null, JSONObject or JSONArray values; parse reads one
// object from text, toString writes it back as JSON.
package com.ibm.json.java;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class JSONObject extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    public JSONObject() {
    }

    public static JSONObject parse(String text) throws IOException {
        return parse(new StringReader(text));
    }

    public static JSONObject parse(Reader reader) throws IOException {
        Object o = new JsonParser(reader).parseDocument();
        if (!(o instanceof JSONObject)) throw new IOException("the JSON text is not an object");
        return (JSONObject) o;
    }

    public String toString() {
        StringBuilder b = new StringBuilder();
        write(b, this);
        return b.toString();
    }

    static void write(StringBuilder b, Object v) {
        if (v == null) {
            b.append("null");
        } else if (v instanceof String) {
            quote(b, (String) v);
        } else if (v instanceof Map) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) b.append(',');
                first = false;
                quote(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (v instanceof Iterable) {
            b.append('[');
            boolean first = true;
            for (Object o : (Iterable<?>) v) {
                if (!first) b.append(',');
                first = false;
                write(b, o);
            }
            b.append(']');
        } else if (v instanceof Number || v instanceof Boolean) {
            b.append(v);
        } else {
            // Values that are not JSON types reach this branch because this stub accepts any value
            // through the inherited HashMap put and writes it as its quoted toString. JSON4J's
            // JSONObject instead throws IllegalArgumentException when such a value is put.
            quote(b, v.toString());
        }
    }

    static void quote(StringBuilder b, String s) {
        b.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                case '\b': b.append("\\b"); break;
                case '\f': b.append("\\f"); break;
                default:
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
            }
        }
        b.append('"');
    }
}
