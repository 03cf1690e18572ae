package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;

import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Wrapper for extract-oriented information about a macro action
 */
public class MacroExtractInfo implements Cloneable {


    private final static String Copyright = "© Copyright Example Corp. 2007, 2008.";

    private final static String CLASSNAME = "com.ibm.hats.common.MacroPromptInfo";

    /**
     * Written as the name attribute, and set on the action by updateMacroActionExtract.
     */
    private String name;
    private boolean handleWithJSP;
    private boolean saveAsVariable;

    private String handler;
    private String variableName;
    private boolean variableIndexed;
    /**
     * Written to XML only when true; an absent shared attribute reads back as false.
     */
    private boolean isShared = false;
    private boolean overwriteVariable;
    private boolean useAllIndices;

    /**
     * Screen rectangle of the extract. It is filled from a MacroActionExtract or the setters,
     * never from XML, and copied onto the action by updateMacroActionExtract.
     */
    private int startRow;
    private int startCol;
    private int endRow;
    private int endCol;

    /**
     * Parsed from the index attribute; text that is not a whole number, including an absent
     * attribute, gives 0.
     */
    private int variableIndex;
    private String variableSeparator;
    private boolean isBIDI = false;
    private boolean isRtlScreen = false;
    /**
     * Stays null until set. After an XML round trip without the attribute it becomes "", because
     * getAttribute returns "" for a missing attribute.
     */
    private String screenOrientation = null;
    private boolean inheritGUI = false;
    private String whichPlane = null;

    private Vector columnList;

    //XML tag/attribute names.
    private static final String NAME_ATTR = "name";
    private static final String HANDLER_ATTR = "handler";
    private static final String SHOW_HANDLER_ATTR = "showHandler";
    private static final String SAVE_ATTR = "save";
    private static final String VARIABLE_NAME_ATTR = "variableName";
    private static final String INDEXED_ATTR = "indexed";
    private static final String INDEX_ATTR = "index";
    private static final String USE_ALL_INDICES_ATTR = "useAllIndices";
    private static final String SEPARATOR_ATTR = "separator";
    private static final String SHARED_ATTR = "shared";
    private static final String OVERWRITE_ATTR = "overwrite";
    private static final String COLUMN_TAG = "column";
    private static final String TYPE_ATTR = "type";
    private static final String X_ATTR = "x";
    private static final String Y_ATTR = "y";
    private static final String DX_ATTR = "dx";
    private static final String DY_ATTR = "dy";
    private static final String RTL_SCREEN_ATTR = "isRtlScreen";
    private static final String BIDI_ATTR = "isBidi";
    private static final String SCREEN_ORIENTATION_ATTR = "screenOrientation";
    private static final String INHERIT_GUI_ATTR = "inheritGUI";
    private static final String PLANE_ATTR = "plane";

    /**
     * Constructor.
     */
    public MacroExtractInfo() {
        columnList = new Vector();
    }

    /**
     * @param e
     */
    public MacroExtractInfo(Element e) {
        // Fails at once on null, before any attribute is read.
        if (e == null) {
            throw new NullPointerException();
        }
        // DOM getAttribute returns an empty string, not null, for a missing attribute, so absent
        // string fields become "" and absent flags parse to false.
        setName(e.getAttribute(NAME_ATTR));
        setHandleWithJSP(e.getAttribute(SHOW_HANDLER_ATTR));
        setHandler(e.getAttribute(HANDLER_ATTR));
        setSaveAsVariable(e.getAttribute(SAVE_ATTR));
        setVariableName(e.getAttribute(VARIABLE_NAME_ATTR));
        setVariableIndexed(e.getAttribute(INDEXED_ATTR));
        setVariableIndex(e.getAttribute(INDEX_ATTR));
        setUseAllIndices(e.getAttribute(USE_ALL_INDICES_ATTR));
        setVariableSeparator(e.getAttribute(SEPARATOR_ATTR));
        setOverwriteVariable(e.getAttribute(OVERWRITE_ATTR));
        setShared(e.getAttribute(SHARED_ATTR));
        setWhichPlane(e.getAttribute(PLANE_ATTR));
        // Reads the bidirectional attributes; new Boolean gives true only for "true" in any letter
        // case, so absent attributes leave both flags false.
        if (e.getAttribute(BIDI_ATTR) != "" || e.getAttribute(BIDI_ATTR) != null) {
            setIsBIDI((new Boolean(e.getAttribute(BIDI_ATTR))).booleanValue());
            setIsRTLScreen((new Boolean(e.getAttribute(RTL_SCREEN_ATTR))).booleanValue());
            setScreenOrientation(e.getAttribute(SCREEN_ORIENTATION_ATTR));
            setInheritGUI(e.getAttribute(INHERIT_GUI_ATTR));
        }

        columnList = new Vector();
        // getElementsByTagName matches column elements at any depth below e, in document order.
        NodeList list = e.getElementsByTagName(COLUMN_TAG);
        for (int i = 0; i < list.getLength(); i++) {
            Element child = (Element) list.item(i);
            try {
                String name = child.getAttribute(NAME_ATTR);
                String type = child.getAttribute(TYPE_ATTR);
                // A missing or non-numeric coordinate makes parseInt throw; that column is skipped
                // with a printed stack trace and the remaining columns still load.
                int x = Integer.parseInt(child.getAttribute(X_ATTR));
                int y = Integer.parseInt(child.getAttribute(Y_ATTR));
                int dx = Integer.parseInt(child.getAttribute(DX_ATTR));
                int dy = Integer.parseInt(child.getAttribute(DY_ATTR));
                columnList.add(new ColumnExtractInfo(name, type, x, y, dx, dy));
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * @param name
     */
    public MacroExtractInfo(String name) {
        setName(name);
        columnList = new Vector();
    }

    /**
     * @param prompt
     */
    public MacroExtractInfo(MacroActionExtract prompt) {
        // Copies only the name and rectangle; every handling flag keeps its Java default of false,
        // null or 0.
        name = prompt.getName();
        startRow = prompt.getSRow();
        startCol = prompt.getSCol();
        endRow = prompt.getERow();
        endCol = prompt.getECol();
        columnList = new Vector();
    }

    /**
     * @return String name
     */
    public String getName() {
        return name;
    }
    /**
     * @param newName
     */
    public void setName(String newName) {
        name = newName;
    }

    /**
     * @return boolean handleWithJSP
     */
    public boolean getHandleWithJSP() {
        return handleWithJSP;
    }
    /**
     * @param newHandleWithJSP
     */
    public void setHandleWithJSP(boolean newHandleWithJSP) {
        handleWithJSP = newHandleWithJSP;
    }
    /**
     * @param newHandleWithJSP
     */
    public void setHandleWithJSP(String newHandleWithJSP) {
        try {
            // Only "true" in any letter case gives true; null or any other text gives false.
            handleWithJSP = new Boolean(newHandleWithJSP).booleanValue();
        }
        catch (Exception e) {
            handleWithJSP = false;
        }
    }

    /**
     * @return String handler
     */
    public String getHandler() {
        return handler;
    }
    /**
     * @param newHandler
     */
    public void setHandler(String newHandler) {
        handler = newHandler;
    }

    /**
     * @return boolean saveAsVariable
     */
    public boolean getSaveAsVariable() {
        return saveAsVariable;
    }
    /**
     * @param newSaveAsVariable
     */
    public void setSaveAsVariable(boolean newSaveAsVariable) {
        saveAsVariable = newSaveAsVariable;
    }
    /**
     * @param newSaveAsVariable
     */
    public void setSaveAsVariable(String newSaveAsVariable) {
        try {
            // Same parsing rule as setHandleWithJSP(String); for example "TRUE" gives true and
            // "yes" gives false.
            saveAsVariable = new Boolean(newSaveAsVariable).booleanValue();
        }
        catch (Exception e) {
        }
    }

    /**
     * @return String variableName
     */
    public String getVariableName() {
        return variableName;
    }
    /**
     * @param newVariableName
     */
    public void setVariableName(String newVariableName) {
        variableName = newVariableName;
    }

    /**
     * @return boolean variableIndexed
     */
    public boolean getVariableIndexed() {
        return variableIndexed;
    }
    /**
     * @param newVariableIndexed
     */
    public void setVariableIndexed(boolean newVariableIndexed) {
        variableIndexed = newVariableIndexed;
    }
    /**
     * @param newVariableIndexed
     */
    public void setVariableIndexed(String newVariableIndexed) {
        try {
            variableIndexed = new Boolean(newVariableIndexed).booleanValue();
        }
        catch (Exception e) {
        }
    }

    /**
     * @return int variableIndex
     */
    public int getVariableIndex() {
        return variableIndex;
    }
    /**
     * @param newVariableIndex
     */
    public void setVariableIndex(int newVariableIndex) {
        variableIndex = newVariableIndex;
    }
    /**
     * @param newVariableIndex
     */
    public void setVariableIndex(String newVariableIndex) {
        try {
            // For example "12" gives 12, while "" or "x" throws NumberFormatException and gives 0.
            variableIndex = Integer.parseInt(newVariableIndex);
        }
        catch (Exception e) {
            variableIndex = 0;
        }
    }

    /**
     * @return String variableSeparator
     */
    public String getVariableSeparator() {
        return variableSeparator;
    }
    /**
     * @param separator
     */
    public void setVariableSeparator(String separator) {
        variableSeparator = separator;
    }

    /**
     * @return boolean
     */
    public boolean isUseAllIndices() {
        return useAllIndices;
    }

    /**
     * @param useAllIndices
     */
    public void setUseAllIndices(boolean useAllIndices) {
        this.useAllIndices = useAllIndices;
    }
    /**
     * @param useAllIndices
     */
    public void setUseAllIndices(String useAllIndices) {
        // Uses the same rule as the other flag setters: only "true", ignoring case, sets the flag.
        setUseAllIndices(new Boolean(useAllIndices).booleanValue());
    }

    /**
     * @return boolean overwriteVariable
     */
    public boolean getOverwriteVariable() {
        return overwriteVariable;
    }
    /**
     * @param newOverwriteVariable
     */
    public void setOverwriteVariable(boolean newOverwriteVariable) {
        overwriteVariable = newOverwriteVariable;
    }
    /**
     * @param newOverwriteVariable
     */
    public void setOverwriteVariable(String newOverwriteVariable) {
        try {
            overwriteVariable = new Boolean(newOverwriteVariable).booleanValue();
        }
        catch (Exception e) {
        }
    }

    /**
     * @return int startRow
     */
    public int getStartRow() {
        return startRow;
    }
    /**
     * @param newStartRow
     */
    public void setStartRow(int newStartRow) {
        startRow = newStartRow;
    }

    /**
     * @return int startCol
     */
    public int getStartColumn() {
        return startCol;
    }
    /**
     * @param newStartCol
     */
    public void setStartColumn(int newStartCol) {
        startCol = newStartCol;
    }

    /**
     * @return int endRow
     */
    public int getEndRow() {
        return endRow;
    }
    /**
     * @param newEndRow
     */
    public void setEndRow(int newEndRow) {
        endRow = newEndRow;
    }
    /**
     * @return int endCol
     */
    public int getEndColumn() {
        return endCol;
    }
    /**
     * @param newEndCol
     */
    public void setEndColumn(int newEndCol) {
        endCol = newEndCol;
    }

    /**
     * @param v
     */
    public void setColumnList(Vector v) {
        // Stores a shallow copy, so later adds or removes on v do not change this list, though the
        // ColumnExtractInfo objects are shared; a null v throws NullPointerException.
        columnList = (Vector) v.clone();
    }
    /**
     * @return Vector columnList
     */
    public Vector getColumnList() {
        return columnList;
    }


    /**
     * @return boolean isShared
     */
    public boolean isShared() {
        return isShared;
    }
    /**
     * @param value
     */
    public void setShared(String value) {
        try {
            isShared = new Boolean(value).booleanValue();
        }
        catch (Exception ex) {
            isShared = false;
        }
    }
    /**
     * @param value
     */
    public void setShared(boolean value) {
        isShared = value;
    }

    /**
     * @return String
     */
    public String toString() {

        // Example: name "acct", rectangle (2,5)-(4,20), saved to indexed variable "v" with
        // overwrite, handler "default.jsp" gives "{ acct, (2,5), (4,20) VAR(v[]!)JSP(default.jsp)
        // }".
        return new StringBuffer().append("{ ").append(name).append(", (").append(startRow)
                .append(",").append(startCol).append("), (").append(endRow).append(",").append(endCol).append(")")
                .append((saveAsVariable ? new StringBuffer().append(" VAR(").append(variableName).append(
                        (variableIndexed ? "[]" : "")).append((overwriteVariable ? "!" : "")).append(")").toString() : ""))
                .append((handleWithJSP ? new StringBuffer().append("JSP(").append(handler).append(")").toString() : "")).append(" }").toString();
    }

    /**
     * @return XML string that represents this object
     */
    public String toXMLString() {

        // Each call builds a fresh document, so the text reflects the fields at the moment of the
        // call.
        return ResourceLoader.convertDocumentToString(toDocument());
    }

    /**
     * @return electronic document that represents xml
     */
    public Document toDocument() {

        Document doc = null;
        // A new empty document is made on each call; the single "extract" element built below
        // becomes its document element, which the Element constructor reads back.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.newDocument(); // Create from whole cloth
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }

        Element ee = doc.createElement("extract");
        ee.setAttribute(NAME_ATTR, name);
        ee.setAttribute(SHOW_HANDLER_ATTR, handleWithJSP + "");
        ee.setAttribute(HANDLER_ATTR, handler);
        ee.setAttribute(SAVE_ATTR, saveAsVariable + "");
        ee.setAttribute(VARIABLE_NAME_ATTR, variableName);
        ee.setAttribute(INDEXED_ATTR, variableIndexed + "");
        // Flags and the index are always written as text such as "false" or "0"; useAllIndices is
        // written only when true, which reads back the same because an absent attribute parses as
        // false.
        ee.setAttribute(INDEX_ATTR, variableIndex + "");
        if (isUseAllIndices()) {
            ee.setAttribute(USE_ALL_INDICES_ATTR, "true");
        }

        ee.setAttribute(SEPARATOR_ATTR, variableSeparator);
        ee.setAttribute(OVERWRITE_ATTR, overwriteVariable + "");

        if (isShared()) {
            ee.setAttribute(SHARED_ATTR, "true");
        }

        // Columns are appended to the root after it is attached; the resulting tree is the same
        // either way.
        doc.appendChild(ee);

        for (int i = 0; i < columnList.size(); i++) {
            ColumnExtractInfo ceInfo = (ColumnExtractInfo) columnList.elementAt(i);
            // The element name equals COLUMN_TAG, so the Element constructor finds these children
            // again.
            Element child = doc.createElement("column");
            child.setAttribute(NAME_ATTR, ceInfo.name);
            child.setAttribute(TYPE_ATTR, ceInfo.type);
            child.setAttribute(X_ATTR, String.valueOf(ceInfo.x));
            child.setAttribute(Y_ATTR, String.valueOf(ceInfo.y));
            child.setAttribute(DX_ATTR, String.valueOf(ceInfo.dx));
            child.setAttribute(DY_ATTR, String.valueOf(ceInfo.dy));
            ee.appendChild(child);
        }
        // Bidirectional attributes are written only for BIDI sessions; otherwise a reader sees
        // them absent and keeps each of these flags false.
        if (getIsBIDI()) {
            ee.setAttribute(BIDI_ATTR, isBIDI + "");
        }
        if (getIsBIDI()) {
            ee.setAttribute(RTL_SCREEN_ATTR, isRtlScreen + "");
            if (screenOrientation != null)
                ee.setAttribute(SCREEN_ORIENTATION_ATTR, screenOrientation);
            ee.setAttribute(INHERIT_GUI_ATTR, inheritGUI + "");
        }
        // Written only when set; when absent, a reader stores "", which isTextPlane treats like
        // null.
        if (whichPlane != null)
            ee.setAttribute(PLANE_ATTR, whichPlane);
        
        return doc;
    }

    /**
     * provide a clone of object
     */
    public Object clone() {

        // Copies field by field through setters rather than Object.clone.
        MacroExtractInfo clone = new MacroExtractInfo();

        clone.setName(getName());
        clone.setStartColumn(startCol);
        clone.setStartRow(startRow);
        clone.setEndColumn(endCol);
        clone.setEndRow(endRow);
        clone.setHandleWithJSP(getHandleWithJSP());
        clone.setHandler(getHandler());
        clone.setSaveAsVariable(getSaveAsVariable());
        clone.setVariableName(getVariableName());
        clone.setVariableIndexed(getVariableIndexed());
        clone.setVariableIndex(getVariableIndex());
        clone.setUseAllIndices(useAllIndices);
        clone.setVariableSeparator(variableSeparator);
        clone.setOverwriteVariable(overwriteVariable);
        clone.setShared(isShared);
        clone.setIsBIDI(isBIDI);
        clone.setIsRTLScreen(isRtlScreen);
        clone.setScreenOrientation(screenOrientation);
        clone.setInheritGUI(inheritGUI);
        clone.setWhichPlane(whichPlane);

        // Each column gets a new ColumnExtractInfo, so changing a column field on the clone leaves
        // the original untouched; setColumnList then copies this vector once more.
        Vector clonedColumnList = new Vector();
        for (int i = 0; i < columnList.size(); i++) {
            ColumnExtractInfo ceInfo = (ColumnExtractInfo) columnList.elementAt(i);
            clonedColumnList.add(new ColumnExtractInfo(ceInfo.name, ceInfo.type, ceInfo.x, ceInfo.y, ceInfo.dx, ceInfo.dy));
        }
        clone.setColumnList(clonedColumnList);

        return clone;
    }

    /**
     * @param isAdvancedFormat
     * @param action
     */
    public void updateMacroActionExtract(boolean isAdvancedFormat, MacroActionExtract action) {
        // The rectangle is always copied; only the way the name is set depends on the format.
        action.setSRow(startRow);
        action.setSCol(startCol);
        action.setERow(endRow);
        action.setECol(endCol);
        if (isAdvancedFormat) {
            // In advanced format the name is passed through MacroVariables.doConvertForVars before
            // being set on the action.
            action.setName(MacroVariables.doConvertForVars(name));
        }
        else {
            action.setName(name);
        }
    }

    /**
     * @return MacroExtractInfo with default settings
     */
    public static MacroExtractInfo buildDefault() {

        // Fields not set here keep Java defaults: rectangle and index 0, separator, plane and
        // orientation null, useAllIndices and bidirectional flags false.
        MacroExtractInfo info = new MacroExtractInfo();
        info.setName("");
        info.setHandleWithJSP(true);
        info.setHandler("default.jsp");
        info.setSaveAsVariable(false);
        info.setVariableName("");
        info.setVariableIndexed(false);
        info.setOverwriteVariable(true);
        info.setShared(false);
        return info;
    }

    /**
     * @param hats
     * @param hod
     * @return copy of hats info with the screen region taken from hod
     */
    public static MacroExtractInfo mergeHatsAndHODInfo(MacroExtractInfo hats, MacroExtractInfo hod) {

        // The XML round trip yields an independent copy of the settings and columns of hats but a
        // zero rectangle, since rows and columns are not serialized. Example: hats with handler
        // "a.jsp" and hod with rectangle (3,1)-(5,80) give handler "a.jsp" with (3,1)-(5,80).
        Document doc = hats.toDocument();
        MacroExtractInfo info = new MacroExtractInfo(doc.getDocumentElement());
        info.startRow = hod.startRow;
        info.startCol = hod.startCol;
        info.endRow = hod.endRow;
        info.endCol = hod.endCol;
        return info;
    }

    /**
     * set the isBIDI flag - sets to true if BIDI session
     * @param bidiSession
     */
    public void setIsBIDI(boolean bidiSession) {
        isBIDI = bidiSession;
    }

    /**
     * return true if BIDI enabled
     * @return boolean isBIDI
     */
    public boolean getIsBIDI() {
        return isBIDI;
    }

    /**
     * set the isRtlScreen flag - sets to true if RTL presentation
     * @param rtlScreen
     */
    public void setIsRTLScreen(boolean rtlScreen) {
        isRtlScreen = rtlScreen;
    }

    /**
     * return true if RTL screen
     * @return boolean isRtlScreen
     */
    public boolean getIsRTLScreen() {
        return isRtlScreen;
    }

    /**
     * return true if RTL screen (same as getIsRTLScreen)
     */
    public boolean getIsRTLScreenValue() {
        return isRtlScreen;
    }

    /**
     * set the screen orientation ("rtl" or "ltr") chosen for the extract
     */
    public void setScreenOrientation(String orientation) {
        screenOrientation = orientation;
    }

    /**
     * return the screen orientation ("rtl" or "ltr"); null or "" when not chosen
     */
    public String getScreenOrientation() {
        return screenOrientation;
    }

    /**
     * set whether the orientation is inherited from the GUI
     */
    public void setInheritGUI(boolean inherit) {
        inheritGUI = inherit;
    }

    /**
     * set whether the orientation is inherited from the GUI; only "true" (any case) sets it
     */
    public void setInheritGUI(String inherit) {
        // Boolean.valueOf follows the same rule: only "true", ignoring case, gives true, and null
        // gives false.
        inheritGUI = Boolean.valueOf(inherit).booleanValue();
    }

    /**
     * return true if the orientation is inherited from the GUI
     */
    public boolean getInheritGUI() {
        return inheritGUI;
    }

    /**
     * set the planes extracted, as the extract action's plane type (for example "TEXT_PLANE",
     * or a comma separated list)
     */
    public void setWhichPlane(String plane) {
        whichPlane = plane;
    }

    /**
     * return true if only the text plane is extracted (the default when no plane is set)
     */
    public boolean isTextPlane() {
        // Examples: null, "" or " TEXT_PLANE " give true; "FIELD_PLANE" or
        // "TEXT_PLANE,FIELD_PLANE" give false, because a list is compared whole.
        return whichPlane == null || whichPlane.trim().length() == 0 || whichPlane.trim().equals("TEXT_PLANE");
    }
}
