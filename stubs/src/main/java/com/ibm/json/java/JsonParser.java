// Stand-in for the JSON4J library (com.ibm.json.java): the reader behind JSONObject.parse, a
// plain recursive-descent JSON parser (RFC 8259).
package com.ibm.json.java;

import java.io.IOException;
import java.io.Reader;

final class JsonParser {
    private final Reader in;
    private int peeked = -2;

    JsonParser(Reader in) {
        this.in = in;
    }

    Object parseDocument() throws IOException {
        Object v = value();
        if (skipWs() != -1) throw error("text after the JSON value");
        return v;
    }

    private int peek() throws IOException {
        if (peeked == -2) peeked = in.read();
        return peeked;
    }

    private int next() throws IOException {
        int c = peek();
        peeked = -2;
        return c;
    }

    private int skipWs() throws IOException {
        int c;
        while ((c = peek()) == ' ' || c == '\t' || c == '\n' || c == '\r') next();
        return c;
    }

    private IOException error(String m) {
        return new IOException("JSON: " + m);
    }

    private void expect(char c) throws IOException {
        if (next() != c) throw error("'" + c + "' expected");
    }

    private Object value() throws IOException {
        int c = skipWs();
        switch (c) {
            case '{': return object();
            case '[': return array();
            case '"': return string();
            case 't': word("true"); return Boolean.TRUE;
            case 'f': word("false"); return Boolean.FALSE;
            case 'n': word("null"); return null;
            case -1: throw error("unexpected end");
            default:
                if (c == '-' || (c >= '0' && c <= '9')) return number();
                throw error("unexpected '" + (char) c + "'");
        }
    }

    private void word(String w) throws IOException {
        for (int i = 0; i < w.length(); i++) {
            if (next() != w.charAt(i)) throw error(w + " expected");
        }
    }

    private JSONObject object() throws IOException {
        expect('{');
        JSONObject o = new JSONObject();
        if (skipWs() == '}') {
            next();
            return o;
        }
        while (true) {
            if (skipWs() != '"') throw error("name expected");
            String name = string();
            skipWs();
            expect(':');
            o.put(name, value());
            int c = skipWs();
            next();
            if (c == '}') return o;
            if (c != ',') throw error("',' or '}' expected");
        }
    }

    private JSONArray array() throws IOException {
        expect('[');
        JSONArray a = new JSONArray();
        if (skipWs() == ']') {
            next();
            return a;
        }
        while (true) {
            a.add(value());
            int c = skipWs();
            next();
            if (c == ']') return a;
            if (c != ',') throw error("',' or ']' expected");
        }
    }

    private String string() throws IOException {
        expect('"');
        StringBuilder b = new StringBuilder();
        while (true) {
            int c = next();
            if (c == -1) throw error("unterminated string");
            if (c == '"') return b.toString();
            if (c != '\\') {
                b.append((char) c);
                continue;
            }
            c = next();
            switch (c) {
                case '"': b.append('"'); break;
                case '\\': b.append('\\'); break;
                case '/': b.append('/'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'n': b.append('\n'); break;
                case 'r': b.append('\r'); break;
                case 't': b.append('\t'); break;
                case 'u': {
                    int v = 0;
                    for (int i = 0; i < 4; i++) {
                        int d = Character.digit(next(), 16);
                        if (d < 0) throw error("bad \\u escape");
                        v = v * 16 + d;
                    }
                    b.append((char) v);
                    break;
                }
                default: throw error("bad escape");
            }
        }
    }

    private Number number() throws IOException {
        StringBuilder b = new StringBuilder();
        int c;
        while ((c = peek()) != -1 && "+-0123456789.eE".indexOf(c) >= 0) b.append((char) next());
        String s = b.toString();
        try {
            if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0) return Long.valueOf(s);
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            try {
                return new java.math.BigDecimal(s);
            } catch (NumberFormatException e2) {
                throw error("bad number " + s);
            }
        }
    }
}
