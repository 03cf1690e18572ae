// Stand-in for com.ibm.etools.bms.importer.BMSParser (IDE tooling plug-in, not on Maven Central): reads BMS macro
// source into the BMS model (BMSFile > BMSMapset > BMSMap > BMSFieldImpl) held by an EMF resource. Statements: label
// in column 1, DFHMSD (map set; TYPE=FINAL ends it), DFHMDI (map: LINE, COLUMN, SIZE), DFHMDF (field: POS, LENGTH,
// ATTRB, COLOR, HILIGHT, INITIAL, XINIT, GINIT, GRPNAME, OCCURS, PICIN, PICOUT, PS, SOSI); other statements (PRINT,
// END ...) and unknown operands are passed over. Lines starting with '*' are comments; columns 73-80 are sequence
// numbers; a mark in column 72 continues the statement in column 16 of the next line (after a comma, or inside a
// quoted string, which runs to column 71). Errors: ParseException (JavaCC style), TokenMgrError for an open quote.
package com.ibm.etools.bms.importer;

import com.ibm.etools.bms.BMSAttributes;
import com.ibm.etools.bms.BMSColorType;
import com.ibm.etools.bms.BMSFile;
import com.ibm.etools.bms.BMSHighlightingType;
import com.ibm.etools.bms.BMSMap;
import com.ibm.etools.bms.BMSMapset;
import com.ibm.etools.bms.BMSNumber;
import com.ibm.etools.bms.BMSPSType;
import com.ibm.etools.bms.BMSPosition;
import com.ibm.etools.bms.BMSShiftOutShiftInType;
import com.ibm.etools.bms.impl.BMSFieldImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BMSParser {
    static final int EOF = 0, WORD = 1, INTEGER = 2, STRING = 3, EQUALS = 4, LPAREN = 5, RPAREN = 6, COMMA = 7,
        DFHMSD = 8, DFHMDI = 9, DFHMDF = 10, POS = 11;
    static final String[] TOKEN_IMAGE = { "<EOF>", "<WORD>", "<INTEGER>", "<STRING>", "\"=\"", "\"(\"", "\")\"", "\",\"",
        "\"DFHMSD\"", "\"DFHMDI\"", "\"DFHMDF\"", "\"POS\"" };
    private static final List<String> WRITEABLE = Arrays.asList("ASKIP", "PROT", "UNPROT");
    private static final List<String> DISPLAYABLE = Arrays.asList("NORM", "BRT", "DRK");
    private static final List<String> COLORS = Arrays.asList("DEFAULT", "BLUE", "RED", "GREEN", "PINK", "TURQUOISE", "YELLOW", "NEUTRAL");
    private static final List<String> HILIGHTS = Arrays.asList("OFF", "BLINK", "REVERSE", "UNDERLINE");

    private final Reader reader;
    private Token head;             // start of the current statement's token chain
    private List<Token> tokens;     // the current statement's operand tokens, ending with an EOF token
    private int next;

    public BMSParser(java.io.FileReader a0) { reader = a0; }

    /** Parses the source in {@code a1} (or the reader given, if none) read in options' "ENCODING"; {@code a0} names the resource. */
    public org.eclipse.emf.ecore.resource.Resource loadBMS(java.lang.String a0, java.io.FileInputStream a1, java.util.Map a2) throws com.ibm.etools.bms.importer.ParseException, java.io.UnsupportedEncodingException {
        String encoding = a2 == null ? null : (String) a2.get("ENCODING");
        Reader in = a1 == null ? reader : encoding == null ? new InputStreamReader(a1) : new InputStreamReader(a1, encoding);
        List<String> lines = new ArrayList<String>();
        try {
            BufferedReader r = new BufferedReader(in);
            for (String l = r.readLine(); l != null; l = r.readLine()) lines.add(l);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        org.eclipse.emf.ecore.resource.Resource resource = new org.eclipse.emf.ecore.resource.impl.ResourceImpl(
            org.eclipse.emf.common.util.URI.createFileURI(a0));
        resource.getContents().add(parse(lines));
        return resource;
    }

    private BMSFile parse(List<String> lines) throws ParseException {
        BMSFile file = new BMSFile();
        BMSMapset mapset = null;
        BMSMap map = null;
        int i = 0;
        while (i < lines.size()) {
            String line = lines.get(i);
            if (line.trim().isEmpty() || line.startsWith("*") || line.startsWith(".*")) { i++; continue; }
            int first = i + 1;
            List<String> segments = new ArrayList<String>();
            segments.add(columns(line, 0));
            while (line.length() > 71 && line.charAt(71) != ' ' && i + 1 < lines.size())
                segments.add(columns(line = lines.get(++i), 15));
            i++;
            String s = segments.get(0);
            int p = s.indexOf(' ');
            String label = p > 0 ? s.substring(0, p) : null;
            head = token(EOF, "", first, 1);
            Token last = head;
            if (label != null) last = last.next = token(WORD, label, first, 1);
            while (p < s.length() && s.charAt(p) == ' ') p++;
            int q = s.indexOf(' ', p) < 0 ? s.length() : s.indexOf(' ', p);
            Token op = last.next = token(WORD, s.substring(p, q), first, p + 1);
            tokens = lex(segments, first, q, op);
            next = 0;
            Map<String, Object> ops = operands();
            String opcode = op.image.toUpperCase();
            if (opcode.equals("DFHMSD")) {
                if (word(ops.get("TYPE"), "").equalsIgnoreCase("FINAL")) {
                    mapset = null;
                    map = null;
                    continue;
                }
                mapset = new BMSMapset(label == null ? "" : label);
                mapset.setDefaults(color(ops), hilight(ops), sosi(ops));
                file.getBMSMapset().add(mapset);
            } else if (opcode.equals("DFHMDI")) {
                if (mapset == null) throw fail(op, DFHMSD);
                map = new BMSMap(label == null ? "" : label);
                List<Object> size = list(ops.get("SIZE"));
                map.setPlace(number(ops.get("LINE")), number(ops.get("COLUMN")),
                    size.size() > 0 ? integer(size.get(0)) : 24, size.size() > 1 ? integer(size.get(1)) : 80);
                map.setDefaults(color(ops), hilight(ops), sosi(ops));
                mapset.getMaps().add(map);
            } else if (opcode.equals("DFHMDF")) {
                if (map == null) throw fail(op, DFHMDI);
                map.getFields().add(field(label, ops, op, map));
            }
        }
        if (file.getBMSMapset().isEmpty()) {
            head = token(EOF, "", lines.size(), 1);
            throw fail(head.next = token(EOF, "", lines.size() + 1, 1), DFHMSD);
        }
        return file;
    }

    private BMSFieldImpl field(String label, Map<String, Object> ops, Token op, BMSMap map) throws ParseException {
        Object pos = ops.get("POS");
        if (pos == null) throw fail(op.next, POS);
        List<Object> at = list(pos);
        BMSPosition position;
        if (at.size() == 1) {
            int offset = integer(at.get(0));
            position = new BMSPosition(offset / map.getColumns() + 1, offset % map.getColumns() + 1);
        } else {
            position = new BMSPosition(integer(at.get(0)), integer(at.get(1)));
        }
        int writeable = -1, displayable = 0;
        boolean num = false, cursor = false, modified = false;
        List<Object> attrb = list(ops.get("ATTRB"));
        for (Object a : attrb) {
            String w = word(a, "").toUpperCase();
            if (WRITEABLE.contains(w)) writeable = WRITEABLE.indexOf(w);
            else if (DISPLAYABLE.contains(w)) displayable = DISPLAYABLE.indexOf(w);
            else if (w.equals("NUM")) num = true;
            else if (w.equals("IC")) cursor = true;
            else if (w.equals("FSET")) modified = true;
        }
        // no ATTRB: ASKIP; ATTRB without ASKIP or PROT: UNPROT (numeric with NUM)
        if (writeable < 0) writeable = attrb.isEmpty() ? 0 : 2;
        if (writeable == 2 && num) writeable = 3;
        BMSFieldImpl field = new BMSFieldImpl(label, position, new BMSAttributes(writeable, displayable, cursor, modified));
        field.setLength(ops.containsKey("LENGTH") ? integer(ops.get("LENGTH")) : -1,
            ops.containsKey("OCCURS") ? integer(ops.get("OCCURS")) : 1);
        field.setValues(word(ops.get("INITIAL"), null), word(ops.get("XINIT"), null), word(ops.get("GINIT"), null),
            word(ops.get("GRPNAME"), null), word(ops.get("PICIN"), null), word(ops.get("PICOUT"), null));
        String ps = word(ops.get("PS"), null);
        field.setLook(color(ops), hilight(ops), ps == null ? null : new BMSPSType(ps), sosi(ops));
        return field;
    }

    /** Columns 1-71 (or 16-71 of a continuation line), padded with blanks to column 71. */
    private static String columns(String line, int from) {
        StringBuilder b = new StringBuilder(line.length() > from ? line.substring(from, Math.min(71, line.length())) : "");
        while (b.length() < 71 - from) b.append(' ');
        return b.toString();
    }

    /** The operand tokens from index {@code p} of the first segment on, up to the first blank outside quotes. */
    private List<Token> lex(List<String> segments, int first, int p, Token last) {
        List<Token> out = new ArrayList<Token>();
        int seg = 0;
        String s = segments.get(0);
        while (p < s.length() && s.charAt(p) == ' ') p++;
        char prev = 0;
        while (true) {
            if (p >= s.length() || s.charAt(p) == ' ') {
                if (prev == ',' && seg + 1 < segments.size()) {
                    s = segments.get(++seg);
                    for (p = 0; p < s.length() && s.charAt(p) == ' '; p++) { }
                    prev = 0;
                    continue;
                }
                break;
            }
            int line = first + seg, col = p + 1 + (seg > 0 ? 15 : 0);
            char c = s.charAt(p);
            Token t;
            if (c == '\'') {
                StringBuilder b = new StringBuilder();
                p++;
                while (true) {
                    if (p >= s.length()) {
                        if (seg + 1 >= segments.size()) throw new TokenMgrError("unterminated quoted string", first + seg, b.toString());
                        s = segments.get(++seg);
                        p = 0;
                        continue;
                    }
                    char d = s.charAt(p++);
                    boolean doubled = p < s.length() && s.charAt(p) == d;
                    if (d == '\'' && !doubled) break;
                    if ((d == '\'' || d == '&') && doubled) p++;
                    b.append(d);
                }
                t = token(STRING, b.toString(), line, col);
                prev = '\'';
            } else if ("=(),".indexOf(c) >= 0) {
                t = token(EQUALS + "=(),".indexOf(c), String.valueOf(c), line, col);
                p++;
                prev = c;
            } else {
                int e = p;
                while (e < s.length() && " =(),'".indexOf(s.charAt(e)) < 0) e++;
                String w = s.substring(p, e);
                t = token(w.matches("[0-9]+") ? INTEGER : WORD, w, line, col);
                p = e;
                prev = w.charAt(w.length() - 1);
            }
            out.add(t);
            last = last.next = t;
        }
        out.add(last.next = token(EOF, "", first + seg, s.length() + 1));
        return out;
    }

    /** operands := [ KEY "=" value ( "," KEY "=" value )* ]; value := WORD | INTEGER | STRING | "(" value ( "," value )* ")" */
    private Map<String, Object> operands() throws ParseException {
        Map<String, Object> ops = new HashMap<String, Object>();
        while (tokens.get(next).kind != EOF) {
            Token key = tokens.get(next++);
            if (key.kind != WORD) throw fail(key, WORD);
            Token eq = tokens.get(next++);
            if (eq.kind != EQUALS) throw fail(eq, EQUALS);
            ops.put(key.image.toUpperCase(), value());
            Token sep = tokens.get(next);
            if (sep.kind == EOF) break;
            next++;
            if (sep.kind != COMMA) throw fail(sep, COMMA);
        }
        return ops;
    }

    private Object value() throws ParseException {
        Token t = tokens.get(next++);
        if (t.kind == WORD || t.kind == INTEGER || t.kind == STRING) return t;
        if (t.kind != LPAREN) throw fail(t, WORD, INTEGER, STRING, LPAREN);
        List<Object> items = new ArrayList<Object>();
        do {
            items.add(value());
            t = tokens.get(next++);
        } while (t.kind == COMMA);
        if (t.kind != RPAREN) throw fail(t, COMMA, RPAREN);
        return items;
    }

    private static Token token(int kind, String image, int line, int col) {
        Token t = new Token();
        t.kind = kind;
        t.image = image;
        t.beginLine = t.endLine = line;
        t.beginColumn = col;
        t.endColumn = col + Math.max(0, image.length() - 1);
        return t;
    }

    /** The error for token {@code found} of the current statement where one of {@code expected} should stand. */
    private ParseException fail(Token found, int... expected) {
        Token before = head;
        while (before.next != null && before.next != found) before = before.next;
        before.next = found;
        int[][] sequences = new int[expected.length][];
        for (int k = 0; k < expected.length; k++) sequences[k] = new int[] { expected[k] };
        return new ParseException(before, sequences, TOKEN_IMAGE);
    }

    private static List<Object> list(Object v) {
        if (v == null) return new ArrayList<Object>();
        return v instanceof List ? (List<Object>) v : new ArrayList<Object>(Arrays.asList(v));
    }

    private static String word(Object v, String otherwise) {
        return v instanceof Token ? ((Token) v).image : otherwise;
    }

    private int integer(Object v) throws ParseException {
        Token t = (Token) (v instanceof List ? ((List<Object>) v).get(0) : v);
        if (t.kind != INTEGER) throw fail(t, INTEGER);
        return Integer.parseInt(t.image);
    }

    /** LINE / COLUMN: a number (NEXT and SAME, placed at run time, count as none). */
    private BMSNumber number(Object v) throws ParseException {
        return v instanceof Token && ((Token) v).kind == INTEGER ? new BMSNumber(integer(v)) : null;
    }

    private static BMSColorType color(Map<String, Object> ops) {
        int i = COLORS.indexOf(word(ops.get("COLOR"), "").toUpperCase());
        return i < 0 ? null : new BMSColorType(i);
    }

    private static BMSHighlightingType hilight(Map<String, Object> ops) {
        int i = HILIGHTS.indexOf(word(ops.get("HILIGHT"), "").toUpperCase());
        return i < 0 ? null : new BMSHighlightingType(i);
    }

    private static BMSShiftOutShiftInType sosi(Map<String, Object> ops) {
        String s = word(ops.get("SOSI"), "").toUpperCase();
        return s.equals("YES") ? new BMSShiftOutShiftInType(1) : s.equals("NO") ? new BMSShiftOutShiftInType(0) : null;
    }
}
