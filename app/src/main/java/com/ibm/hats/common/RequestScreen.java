package com.ibm.hats.common;

import com.ibm.hats.runtime.IRequest;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class holds the input posted from the client for updating fields on
 * the host screen.
 * 
 * It takes an IRequest object, parses the posted parameters and fills up the
 * requisite information. Please see the constructor for details regarding the
 * parameter format.
 */
public class RequestScreen extends BasicRequestScreen {

    private static final String Copyright = "© Copyright Example Vendor 2007, 2011.";

    /**
     * Holds named form values set through setValue; the constructor never fills it.
     */
    private Hashtable ht;

    private Vector enptuiVector;

    private boolean isLinux = false;

    /**
     * -1 means no caret position was posted or it could not be parsed.
     */
    private int insertionPoint = -1;

    private boolean isCursorDecr = true;

    /**
     * Creates an empty RequestScreen object.
     */
    public RequestScreen() {
        ht = new Hashtable();
        enptuiVector = new Vector();
    }

    /**
     * Creates a request screen from the posted form values. Field values are
     * posted under names of the form &LT;Prefix&GT;_&LT;Offset&GT;_&LT;Length&GT;
     * where the prefix starts with "in" ("in5E" marks an ENPTUI field), Offset
     * is the start position of the field and Length its length.
     * 
     * <p>
     * The following form values are also read:
     * <ul>
     * <li>COMMAND</li>
     * <li>CURSORPOSITION</li>
     * <li>CARETPOS</li>
     * <li>ISCURSORDECR</li>
     * <li>SESSIONNUMBER</li>
     * <li>KeyboardToggle</li>
     * </ul>
     * </p>
     */
    public RequestScreen(IRequest _request) {
        ht = new Hashtable();
        enptuiVector = new Vector();
        // Only a "Linux" substring in User-Agent is checked, so any agent whose string contains it
        // counts.
        String userAgent = _request.getHeader("User-Agent");
        isLinux = userAgent != null && userAgent.indexOf("Linux") > -1;
        String stringHeader = "";
        String stringParam = "";
        String str = "";
        int count = 0;
        int start = 0;
        int length = 0;
        int fieldindex = 0;
        Enumeration oEnum = _request.getParameterNames();
        if (oEnum == null)
            return;
        // This function parses each posted parameter, and
        // creates a request screen accordingly
        while (oEnum.hasMoreElements())
        {
            try {
                stringHeader = (String) oEnum.nextElement();
                // form values should start with "in"
                if (stringHeader.startsWith("in")
                        && stringHeader.indexOf("_") != -1) {
                    // Parse this name-value pair,
                    boolean isEnptui = false;
                    stringParam = _request.getParameter(stringHeader);
                    StringTokenizer stheader = new StringTokenizer(stringHeader,
                            "_");
                    if (stheader.hasMoreElements()) { // prefix, tells whether
                                                      // this is an ENPTUI field
                        str = (String) stheader.nextElement();
                        isEnptui = str.equals("in5E");
                    }
                    // If Offset or Length is missing, start and length keep their values from the
                    // previous parameter, so the field can get stale positions.
                    if (stheader.hasMoreElements()) { // should contain Offset (as
                                                      // given above)
                        str = (String) stheader.nextElement();
                        // A non-numeric part throws; the catch below logs it and moves on to the
                        // next parameter.
                        start = Integer.parseInt(str);
                    }
                    if (stheader.hasMoreElements()) { // should contain length (as
                                                      // given above)
                        str = (String) stheader.nextElement();
                        length = Integer.parseInt(str);
                    }
                    if (stheader.hasMoreElements()) { // Don't expect any more,
                                                      // ignore this parameter
                        continue;
                    }
                    if (length == 0) // a zero length skips this parameter
                        continue;
                    if (stringParam == null)
                        stringParam = new String();
                    stringParam.length();
                    if(isEnptui)
                    {
                        addEnptuiField(start, length, stringParam);
                    }
                    else
                    {
                        addField(start, length, stringParam);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Caps the number of parameters read at 3841. Parameters skipped by continue are not
            // counted, because continue jumps past this increment.
            if (++count > 3840)
                break;
        }
        setCommand(_request.getParameter("COMMAND"));
        String cp = _request.getParameter("CURSORPOSITION");
        int curp = 0;
        try {
            // A missing or invalid CURSORPOSITION becomes 0.
            curp = Integer.parseInt(cp);
        } catch (Exception e) {
            curp = 0;
        }
        setCursorPosition(curp);
        cp = _request.getParameter("CARETPOS");
        if (null != cp) {
            try {
                insertionPoint = Integer.parseInt(cp);
            } catch (Throwable t) {
                insertionPoint = -1;
            }
        }
        boolean isCursorDecr = true;
        String cursorDecr = _request.getParameter("ISCURSORDECR");
        // A missing or empty ISCURSORDECR keeps the default true; any other value that is not
        // "true" (any case) gives false.
        if (cursorDecr != null && !cursorDecr.equals("")) {
            isCursorDecr = Boolean.parseBoolean(cursorDecr);
        }
        setIsCursorDecr(isCursorDecr);
        setSessionNumber(_request.getParameter("SESSIONNUMBER"));
        setKeyboardToggle(_request.getParameter("KeyboardToggle"));
    }

    public void addEnptuiField(BasicRequestScreenField field) {
        // ENPTUI fields are kept apart from ordinary fields, which go into the base class list
        // through addField.
        enptuiVector.add(field);
    }

    public void addEnptuiField(int startpos, int length, String text) {
        addEnptuiField(createField(startpos, length, text));
    }

    public void addEnptuiField(int startpos, int length, String text, int id) {
        addEnptuiField(createField(startpos, length, text, id));
    }

    /**
     * Adds a posted field as this screen's own field type, which keeps the posted length (the
     * host screen shortens what it writes to it).
     */
    public void addField(int start, int len, String text) {
        addField(createField(start, len, text));
    }

    public void addField(int field_num, String field_text) {
        addField(createField(field_num, field_text));
    }

    public BasicRequestScreenField createField(int startpos, int length,
            String text) {
        return new RequestScreenField(startpos, length, text);
    }

    public BasicRequestScreenField createField(int startpos, int length,
        String text, int id)
    {
        return new RequestScreenField(startpos, length, text, id);
    }

    public BasicRequestScreenField createField(int fieldindex, String text) {
        return new RequestScreenField(fieldindex, text);
    }

    public Vector getEnptuiVector() {
        return enptuiVector;
    }

    public Vector getFieldVector() {
        return getFieldList();
    }

    /**
     * @param ref the name attribute of the given field
     * @param value the value assigned to this field
     */
    public void setValue(String ref, String value) {
        ht.put(ref, value);
    }

    /**
     * @param ref the name attribute of the form field
     * @return the value of the given field or an empty string if not found
     */
    public String getValue(String ref) {
        // Missing keys give "" instead of null. A key stored with a null value cannot happen,
        // because Hashtable rejects null values.
        if (ht.containsKey(ref))
            return (String) ht.get(ref);
        return "";
    }

    /**
     * @return <code>true</code> if the client device is Linux based
     */
    public boolean getIsLinux() {
        return isLinux;
    }

    public int getInsertionPoint() {
        return insertionPoint;
    }

    public void setInsertionPoint(int p) {
        this.insertionPoint = p;
    }

    /**
     * @return <code>true</code> if the insertion point required to be
     *         decremented, <code>false</code> otherwise
     */
    public boolean isCursorDecr() {
        return isCursorDecr;
    }

    /**
     * @param isCursorDecr <code>true</code> if the insertion point required to
     * be decremented, <code>false</code> otherwise
     */
    public void setIsCursorDecr(boolean isCursorDecr) {
        this.isCursorDecr = isCursorDecr;
    }

}
