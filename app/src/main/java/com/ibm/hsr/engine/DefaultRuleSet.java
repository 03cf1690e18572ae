/*
 * Builds a default rendering set from fixed XML. getMergeDefaultRules joins a header, eight
 * renderingItem fragments in a fixed order and a trailer into one string. convertStringToDocument
 * parses that string, and getFirstElementByTagName picks out the renderingSet element.
 * initDefaultRuleSet passes that element to the RenderingSet constructor. Any failure along the
 * way is printed to standard output, and an empty RenderingSet is returned in its place.
 */
package com.ibm.hsr.engine;

import com.ibm.hats.transform.RenderingSet;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The static members work without an instance, and initDefaultRuleSet returns a plain RenderingSet
 * rather than a DefaultRuleSet.
 */
public class DefaultRuleSet extends RenderingSet {

	/**
     * Constructor for DefaultRuleSet.
     */
    public DefaultRuleSet() {
        // The flag is static, so constructing any instance clears it for the whole class, not just
        // for this object.
        rulesInitted = false;
    }

    /**
     * Shared by every instance because it is static; in this class only the constructor assigns
     * it.
     */
    private static boolean rulesInitted;
    
    public final static String DEFAULT_ATTR = "default";
    
    /**
     * Attribute read from the renderingSet element to name the RenderingSet built from it.
     */
    public final static String NAME_ATTR = "name";
    public final static String TAG_RENDERING_SET = "renderingSet";
    
    //header and trailer constants to make up the renderingset
    public final static String DEFAULT_RENDERING_SET_HEADER_DESC = "\"\"";
    public final static String DEFAULT_RENDERING_SET_HEADER_NAME = "main";
    /**
     * Expands to <renderingSet description="" name="main"> plus a newline. The description
     * constant already includes its own quotes, while the name is wrapped in quotes here.
     */
    public final static String DEFAULT_RENDERING_SET_HEADER =
         "<" + TAG_RENDERING_SET + " description=" + DEFAULT_RENDERING_SET_HEADER_DESC +
         " " + NAME_ATTR + "=\"" + DEFAULT_RENDERING_SET_HEADER_NAME + "\">\n";
    /**
     * Fallback name applied only when getAttribute on the parsed element returns null.
     */
    public final static String DEFAULT_RENDERING_SET_NAME = "main";
    /**
     * Closes the element opened by the header; getMergeDefaultRules places every item fragment
     * between the two.
     */
    public final static String DEFAULT_RENDERING_SET_TRAILER = "</" + TAG_RENDERING_SET + ">";
    
    /**
     * Returns a RenderingSet built from the merged default XML, or an empty RenderingSet if
     * parsing or construction fails or no renderingSet element is found.
     */
    public static RenderingSet initDefaultRuleSet() {
        // Created before the try block so the caller gets a non-null result on every path,
        // including when an exception is thrown.
        RenderingSet renderingSet = new RenderingSet();
        
        try {
            Document document = convertStringToDocument(getMergeDefaultRules());
            document.getDocumentElement();
            // In the merged string the renderingSet element is the document root, so this lookup
            // returns the root.
            Element fileNode = getFirstElementByTagName(document, TAG_RENDERING_SET);
            if (fileNode != null) {
                String name = fileNode.getAttribute(NAME_ATTR);
                if (name == null) {
                    name = DEFAULT_RENDERING_SET_NAME;
                }
                // Replaces the empty fallback only once the element has been found and a name
                // chosen.
                renderingSet = new RenderingSet(fileNode, name);
            }
        } catch (Throwable e) {
            // Because Throwable is caught, Errors as well as exceptions end here: the trace goes
            // to standard output and the method still returns whatever renderingSet holds.
            e.printStackTrace(System.out);
        }
        return renderingSet;
    }
    
    /**
     * Encodes the string as UTF-8 bytes and parses them with a new DocumentBuilder built from
     * default factory settings; encoding, configuration and parse errors all propagate to the
     * caller.
     */
    private static Document convertStringToDocument(String s) throws Exception {
        ByteArrayInputStream is = null;
        is = new ByteArrayInputStream(s.getBytes("UTF-8"));

        /*
         * use javax.xml.parsers.DocumentBuilderFactory. reader.
         */
        Document root = null;
        // A fresh factory and builder are made on each call, so no parser state is shared between
        // calls.
        root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);

        return root;
    }

    /**
     * Returns the first matching element in document order, or null if there is none;
     * getElementsByTagName searches every descendant, including the root itself.
     */
    private static Element getFirstElementByTagName(Document doc, String tagName) {
        Element element = null;
        NodeList nodes = doc.getElementsByTagName(tagName);
        if (nodes.getLength() > 0) {
            element = (Element)nodes.item(0);
        }
        return element;
    }

    /**
     * Returns the dialog item, disabled, starting at row 1 column 1 with both end coordinates set
     * to -1.
     */
    private static String getDialog() {
        //             <renderingItem associatedScreen="" description="Transform dialogs" enabled="false"
        //                            endCol="-1" endRow="-1" startCol="1" startRow="1"
        //                            type="com.ibm.hats.transform.components.DialogComponent"
        //                 widget="com.ibm.hats.transform.widgets.DialogWidget">
        //                 <componentSettings/>
        //                 <widgetSettings/>
        //             </renderingItem>
        StringBuffer sb = new StringBuffer();
        // associatedScreen is left empty here, as it is in every fragment this class builds.
        sb.append("<renderingItem associatedScreen=\"\" ");
        sb.append("description=\"Transform dialogs\" enabled=\"false\" "
                + "endCol=\"-1\" endRow=\"-1\" startCol=\"1\" startRow=\"1\" "
                + "type=\"com.ibm.hats.transform.components.DialogComponent\" "
                + "widget=\"com.ibm.hats.transform.widgets.DialogWidget\"> "
                + "<componentSettings/>"
                + "<widgetSettings/>"
                + "</renderingItem>");
        return sb.toString();
    }

    /**
     * Returns the enabled item for remaining text and input fields; getMergeDefaultRules appends
     * it last, after every other item.
     */
    private static String getField() {
        //             <renderingItem associatedScreen=""
        //                 description="Transform remaining text and input fields" enabled="true"
        //                                endCol="-1" endRow="-1" startCol="1" startRow="1"
        //                                type="com.ibm.hats.transform.components.FieldComponent"
        //                 widget="com.ibm.hats.transform.widgets.FieldWidget">
        //                 <componentSettings/>
        //                 <widgetSettings/>
        //             </renderingItem>
        StringBuffer sb = new StringBuffer();
        sb.append("<renderingItem associatedScreen=\"\" ");
        sb.append("description=\"Transform remaining text and input fields\" "
            + "enabled=\"true\" endCol=\"-1\" endRow=\"-1\" startCol=\"1\" startRow=\"1\" "
            + "type=\"com.ibm.hats.transform.components.FieldComponent\" "
            + "widget=\"com.ibm.hats.transform.widgets.FieldWidget\"> "
            + "<componentSettings/>"
            + "<widgetSettings/>"
            + "</renderingItem>");
        return sb.toString();
    }

    /**
     * Returns the field table item, disabled, with the same coordinates as the dialog item and
     * using TableWidget.
     */
    private static String getFieldTable() {
        //             <renderingItem associatedScreen="" description="Transform field tables" enabled="false"
        //                            endCol="-1" endRow="-1" startCol="1" startRow="1"
        //                            type="com.ibm.hats.transform.components.FieldTableComponent"
        //                 widget="com.ibm.hats.transform.widgets.TableWidget">
        //                 <componentSettings/>
        //                 <widgetSettings/>
        //             </renderingItem>
        StringBuffer sb = new StringBuffer();
        sb.append("<renderingItem associatedScreen=\"\" ");
        sb.append("description=\"Transform field tables\" enabled=\"false\" "
                + "endCol=\"-1\" endRow=\"-1\" startCol=\"1\" startRow=\"1\" "
                + "type=\"com.ibm.hats.transform.components.FieldTableComponent\" "
                + "widget=\"com.ibm.hats.transform.widgets.TableWidget\"> "
                + "<componentSettings/>"
                + "<widgetSettings/>"
                + "</renderingItem>");
        return sb.toString();
    }

    /**
     * Returns the enabled function key item, the only fragment that starts at row 20; it uses
     * LinkWidget, as the selection list and URL items do.
     */
    private static String getFunctionKeys() {
        //            <renderingItem associatedScreen="" description="Transform function keys" enabled="true"
        //                            endCol="-1" endRow="-1" startCol="1" startRow="20"
        //                            type="com.ibm.hats.transform.components.FunctionKeyComponent"
        //                 widget="com.ibm.hats.transform.widgets.LinkWidget">
        //                 <componentSettings/>
        //                 <widgetSettings/>
        //            </renderingItem>
        StringBuffer sb = new StringBuffer();
        sb.append("<renderingItem associatedScreen=\"\" ");
        sb.append("description=\"Transform function keys\" enabled=\"true\" "
            + "endCol=\"-1\" endRow=\"-1\" startCol=\"1\" startRow=\"20\" "
            + "type=\"com.ibm.hats.transform.components.FunctionKeyComponent\" "
            + "widget=\"com.ibm.hats.transform.widgets.LinkWidget\"> "
            + "<componentSettings/>"
            + "<widgetSettings/>"
            + "</renderingItem>");
        return sb.toString();
    }

    /**
     * Returns the enabled selection list item with startRow 3 and endRow 22, the only fragment
     * whose end row is positive.
     */
    private static String getSelectionList() {
        //         <renderingItem associatedScreen="" description="Transform selection lists"
        //                        enabled="true" endCol= "-1" endRow="22" startCol="1" startRow="3"
        //              type="com.ibm.hats.transform.components.SelectionListComponent"
        //              widget="com.ibm.hats.transform.widgets.LinkWidget">
        //              <componentSettings/>
        //              <widgetSettings/>
        //         </renderingItem>
        //
        StringBuffer sb = new StringBuffer();
        sb.append("<renderingItem associatedScreen=\"\" ");
        sb.append("description=\"Transform selection lists\" enabled=\"true\" "
            + "endCol=\"-1\" endRow=\"22\" startCol=\"1\" startRow=\"3\" "
            + "type=\"com.ibm.hats.transform.components.SelectionListComponent\" "
            + "widget=\"com.ibm.hats.transform.widgets.LinkWidget\"> "
            + "<componentSettings/>"
            + "<widgetSettings/>"
            + "</renderingItem>");
        return sb.toString();
    }

    /**
     * Returns the enabled subfile item, which pairs the V6 subfile component with the V6 subfile
     * widget.
     */
    private static String getSubfile() {
        //         <renderingItem associatedScreen="" description="Transform subfiles" enabled="true"
        //                        endCol="-1" endRow="-1" startCol="1"
        //                        startRow="1" type="com.ibm.hats.transform.components.SubfileComponentV6"
        //                        widget="com.ibm.hats.transform.widgets.SubfileWidgetV6">
        //              <componentSettings/>
        //              <widgetSettings/>
        //         </renderingItem>
        StringBuffer sb = new StringBuffer();
        sb.append("<renderingItem associatedScreen=\"\" ");
        sb.append("description=\"Transform subfiles\" enabled=\"true\" "
                + "endCol=\"-1\" endRow=\"-1\" startCol=\"1\" startRow=\"1\" "
                + "type=\"com.ibm.hats.transform.components.SubfileComponentV6\" "
                + "widget=\"com.ibm.hats.transform.widgets.SubfileWidgetV6\"> "
                + "<componentSettings/>"
                + "<widgetSettings/>"
                + "</renderingItem>");
        return sb.toString();
    }

    /**
     * Returns the URL item, disabled. Its string has extra spaces after the enabled attribute and
     * after the closing tags. The parser ignores spaces between attributes, and the spaces between
     * elements become whitespace text inside renderingSet.
     */
    private static String getURL() {
        //         <renderingItem associatedScreen="" description="Transform URLs" enabled="false"
        //                        endCol="-1" endRow="-1" startCol="1" startRow="1" type="com.ibm.hats.transform.components.URLComponent"
        //             widget="com.ibm.hats.transform.widgets.LinkWidget">
        //             <componentSettings/>
        //             <widgetSettings/>
        //         </renderingItem>
        StringBuffer sb = new StringBuffer();
        sb.append("<renderingItem associatedScreen=\"\" ");
        sb.append("description=\"Transform URLs\" enabled=\"false\"  "
                + "endCol=\"-1\" endRow=\"-1\" startCol=\"1\" startRow=\"1\" "
                + "type=\"com.ibm.hats.transform.components.URLComponent\" "
                + "widget=\"com.ibm.hats.transform.widgets.LinkWidget\"> "
                + "<componentSettings/>"
                + "<widgetSettings/> "
                + "</renderingItem> ");
        return sb.toString();
    }

    /**
     * Returns the visual table item, disabled, sharing TableWidget with the field table item.
     */
    private static String getVisualTable() {
        //         <renderingItem associatedScreen="" description="Transform visual tables" enabled="false"
        //                        endCol="-1" endRow="-1" startCol="1" startRow="1"
        //                   type="com.ibm.hats.transform.components.VisualTableComponent"
        //                       widget="com.ibm.hats.transform.widgets.TableWidget">
        //                       <componentSettings/>
        //                       <widgetSettings/>
        //          </renderingItem>


        StringBuffer sb = new StringBuffer();
        sb.append("<renderingItem associatedScreen=\"\" ");
        sb.append("description=\"Transform visual tables\" enabled=\"false\" "
                + "endCol=\"-1\" endRow=\"-1\" startCol=\"1\" startRow=\"1\" "
                + "type=\"com.ibm.hats.transform.components.VisualTableComponent\" "
                + "widget=\"com.ibm.hats.transform.widgets.TableWidget\"> "
                + "<componentSettings/>"
                + "<widgetSettings/>"
                + "</renderingItem>");
        return sb.toString();

    }

    // builds the complete default renderingSet XML from the individual rendering items
    private static String getMergeDefaultRules() {
        // Starting the buffer with the header makes every item appended below a child of
        // renderingSet.
        StringBuffer buf = new StringBuffer(DEFAULT_RENDERING_SET_HEADER);
        
        // This append order sets the order of the children inside renderingSet: dialog, subfile,
        // selection list, function keys, field table, visual table, URL, then field.
        buf.append(getDialog());
        buf.append(getSubfile());
        buf.append(getSelectionList());
        buf.append(getFunctionKeys());
        buf.append(getFieldTable());
        buf.append(getVisualTable());
        buf.append(getURL());
        buf.append(getField());

        // Without the trailer the string is not well-formed XML, so parsing throws and
        // initDefaultRuleSet returns its empty fallback.
        buf.append(DEFAULT_RENDERING_SET_TRAILER);

        return buf.toString();
    }
}
