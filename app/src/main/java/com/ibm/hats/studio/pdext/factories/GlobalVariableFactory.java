package com.ibm.hats.studio.pdext.factories;

import com.ibm.hats.studio.misc.InsertVariableInfo;
import com.ibm.hats.studio.pdext.PDExtUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.wst.xml.core.internal.document.DocumentImpl;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * This class implements the Factory pattern to create the DOM Node for the various Insert Global Variable
 * features in the HATS authoring GUI.
 * 
 * This class interacts with the InsertVariableInfo class.  The InsertVariableInfo tells which tag to generate
 * depending on the settings the user enter.  This factory then does the needed work to generate the tag.
 */
public class GlobalVariableFactory extends TagsFactory
{

    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.GlobalVariableFactory";

    public static final String DEFAULT_TAG =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariable(\"{0}\", true).getString() ";

    public static final String DEFAULT_TAG_0 =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariable(\"{0}\", true).getString(0) ";

    public static final String SINGLE_INDEX_TAG =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariable(\"{0}\", true).getString({2}) ";

    public static final String MULTI_INDEX_TAG =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariable(\"{0}\", true).getString(\"{1}\") ";

    public static final String S_DEFAULT_TAG =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getSharedGlobalVariable(\"{0}\", true).getString() ";

    public static final String S_DEFAULT_TAG_0 =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getSharedGlobalVariable(\"{0}\", true).getString(0) ";

    public static final String S_SINGLE_INDEX_TAG =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getSharedGlobalVariable(\"{0}\", true).getString({2}) ";

    public static final String S_MULTI_INDEX_TAG =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getSharedGlobalVariable(\"{0}\", true).getString(\"{1}\") ";

    // These style describe are used for the bi-directional
    public static final String DEFAULT_TAG_BIDI =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariable(\"{0}\", true,true).getString() ";

    public static final String DEFAULT_TAG_BIDI_0 =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariable(\"{0}\", true,true).getString(0) ";

    public static final String SINGLE_INDEX_TAG_BIDI =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariable(\"{0}\", true,true).getString({2}) ";

    public static final String MULTI_INDEX_TAG_BIDI =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariable(\"{0}\", true,true).getString(\"{1}\") ";

    public static final String S_DEFAULT_TAG_BIDI =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getSharedGlobalVariable(\"{0}\", true,true).getString() ";

    public static final String S_DEFAULT_TAG_BIDI_0 =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getSharedGlobalVariable(\"{0}\", true,true).getString(0) ";

    public static final String S_SINGLE_INDEX_TAG_BIDI =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getSharedGlobalVariable(\"{0}\", true,true).getString({2}) ";

    public static final String S_MULTI_INDEX_TAG_BIDI =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getSharedGlobalVariable(\"{0}\", true,true).getString(\"{1}\") ";

    // These style describe are used for the bi-directional in unicodeBidi style
    public static final String DEFAULT_TAG_BIDI_V =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariable(\"{0}\", true,false).getString() ";

    public static final String DEFAULT_TAG_BIDI_V_0 =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariable(\"{0}\", true,false).getString(0) ";
    public static final String SINGLE_INDEX_TAG_BIDI_V =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariable(\"{0}\", true,false).getString({2}) ";
    public static final String MULTI_INDEX_TAG_BIDI_V =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariable(\"{0}\", true,false).getString(\"{1}\") ";

    public static final String DEFAULT_TAG_VALUE_FIELD_V =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariableValueForField(\"{0}\", false) ";
    public static final String DEFAULT_TAG_VALUE_FIELD_V_OPPOSITE =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariableValueForField(\"{0}\", true) ";

    public static final String S_DEFAULT_TAG_BIDI_V =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getSharedGlobalVariable(\"{0}\", true,false).getString() ";
    public static final String S_DEFAULT_TAG_BIDI_V_0 =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getSharedGlobalVariable(\"{0}\", true,false).getString(0) ";
    public static final String S_SINGLE_INDEX_TAG_BIDI_V =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getSharedGlobalVariable(\"{0}\", true,false).getString({2}) ";
    public static final String S_MULTI_INDEX_TAG_BIDI_V =
            " ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getSharedGlobalVariable(\"{0}\", true,false).getString(\"{1}\") ";

    private InsertVariableInfo insertVariableInfo;
    private boolean isBiDi = false;

    /**
     * Constructor with the InsertVariableInfo object
     * 
     * @param insertVariableInfo an InsertVariableInfo object
     */
    public GlobalVariableFactory(InsertVariableInfo insertVariableInfo)
    {
        this.insertVariableInfo = insertVariableInfo;
    }

    /**
     * Create the tag for the given Global Variable
     */
    @Override
    public ArrayList createNodes(Document document, Range range)
    {
        Node node = generateTag(document);
        if (node == null)
            return null;
        else
        {
            if (range != null)
            {
                range.setStart(node, 0);
                range.collapse(true);
            }
            ArrayList al = new ArrayList();
            al.add(node);
            return al;
        }
    }

    /**
     * The GlobalVariableFactory supports createNodes
     */
    @Override
    public boolean canCreateNodes(Document document)
    {
        return true;
    }

    @Override
    public Range modifyNode(Node node, Range range)
    {
        return null;
    }

    @Override
    public boolean canModifyNode(Node node)
    {
        return false;
    }

    private Node generateTag(Document doc)
    {
        if (insertVariableInfo == null)
        {
            return null;
        }

        String name = insertVariableInfo.getName();
        boolean variableIndexed = insertVariableInfo.isIndexed();
        boolean useAllIndices = insertVariableInfo.useAllIndices();
        boolean shared = insertVariableInfo.isShared();
        boolean promptForGV = insertVariableInfo.promptForGV();
        boolean isPasswordField = insertVariableInfo.isMakePasswordField();
        boolean isInitialValueFromGV = insertVariableInfo.isSetInitialValue();
        String separator = insertVariableInfo.getSeparator();
        int index = insertVariableInfo.getIndex();

        // These values will be used to instantiate various messages.
        String[] vars = { name, separator, index + "" };

        String strTag;

        // The Variable should be put in a screen edit box
        if (promptForGV)
        {

            Properties props = new Properties();
            props.setProperty("name", "hatsgv_" + name);
            props.setProperty("size", "20");
            if (isPasswordField)
            {
                props.setProperty("type", "password");
            }
            else
            {
                props.setProperty("type", "text");
            }

            // If we have to set the initial value of the control from a GV
            if (isInitialValueFromGV)
            {
                // if the BiDi transform is enable and the field in not a
                // password field
                if (isBidi() && !isPasswordField)
                {
                    // we use a text area instead of an input box; direction and
                    // alignment depend on the layout orientation of the field

                    String direction1;
                    String alignment1;
                    if (insertVariableInfo.isCheckIsOppositeToScreenField())
                    {
                        // direction and alignment opposite to the screen orientation
                        direction1 = "<%=(((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getScreenOrientation().equalsIgnoreCase(\"rtl\")) ? \"ltr\" : \"rtl\"%>;";
                        alignment1 = "<%=(((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getScreenOrientation().equalsIgnoreCase(\"rtl\")) ? \"left\" : \"right\"%>;";
                    }
                    else
                    {
                        // The Field Orientation is the same as the one for the
                        // screen, so direction and alignment follow the screen
                        // orientation
                        direction1 = "<%=((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getScreenOrientation()%>;";
                        alignment1 = "<%=(((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getScreenOrientation().equalsIgnoreCase(\"rtl\")) ? \"right\" : \"left\"%>;";
                    }
                    // ---------------------------------------------------------------------------------
                    // construct a textarea instead of an element input box //
                    // We will pass here the logical GV that will be displayed
                    // relative to its orientation
                    props.setProperty("rows", "1");
                    props.remove("size");
                    props.setProperty("cols", "20");
                    props.setProperty("WRAP", "OFF");
                    props.setProperty(
                                                 "style",
                                                 "OVERFLOW: hidden; POSITION: relative; unicode-bidi: bidi-override; DIRECTION: "
                                                         + direction1 + "  TEXT-ALIGN: " + alignment1);
                    props.setProperty("onkeypress", "keyPress(event)");
                    props.setProperty("onkeydown", "keyDown(event)");
                    props.setProperty("onkeyup", "keyUp(event)");
                    props.setProperty("onpaste", "pasteText(this)");
                    props.setProperty("oncopy", "copyText(this)");
                    props.setProperty("oncut", "cutText(this)");
                    props.setProperty("onmouseup", "mouseUp(event,this)");
                    props.setProperty("onmousedown", "mouseDown(event)");
                    props.setProperty("onmouseout", "mouseLeave(this)");
                    props.setProperty("ondblclick", "mouseDblClick()");
                    props.setProperty("onblur", "killFocus(this,event)");
                    props.setProperty("onfocus", "setFocus(this, 'HATSForm')");
                    props.setProperty("onselect", "handleSelect(event)");
                    props.setProperty("title", ".");
                    
                    Element element = PDExtUtil.createElement(doc, "textarea", null, props);
                    Element jspElement = ((DocumentImpl) doc).createElement("jsp:expression");
                    if (element != null)
                    {
                        ((ElementImpl) jspElement).setJSPTag(true);
                        Text textNode = doc.createTextNode(getDefaultTagString(true, shared, vars));
                        jspElement.appendChild(textNode);
                        element.appendChild(jspElement);
                        return element;                        
                    }
                }
                else
                {
                    props.setProperty(
                                                 "value",
                                                 "<%= CommonFunctions.htmlEscape("
                                                         + escapeQuote(getDefaultTagString(false, shared, vars))
                                                         + ") %>");
                }
            }
            Element element = PDExtUtil.createElement(doc, "input", null, props);
            return element;
        }     

        // Not in edit box so put in a jsp tag
        else
        {
            // Global Variable is Indexed : Append to Screen
            if (variableIndexed && useAllIndices && separator != null)
            {
                strTag = getMultiIndexTagString(shared, vars);
            }
            else if (variableIndexed && !useAllIndices && index != -1)
            {
                strTag = getSingleIndexTagString(shared, vars);
            }
            else
            {
                strTag = getDefaultTagString(false, shared, vars);
            }
            Element element = ((DocumentImpl) doc).createElement("jsp:expression");
            if (element == null || !(element instanceof ElementImpl))
            {
                return null;
            }
            ((ElementImpl) element).setJSPTag(true);
            Text textNode = doc.createTextNode(strTag);
            element.appendChild(textNode);
           
            return element;
        }
    }

    /**
     * Replaces double quotes with the \u0022 escape sequence
     */
    private String escapeQuote(String variableValue)
    {
        StringBuffer escape = new StringBuffer();
        int index = 0;
        int size = variableValue.length();
        while (index < size)
        {
            char charAtIndex = variableValue.charAt(index);
            switch (charAtIndex)
            {
                case '"':

                    escape.append("\\u0022");

                    break;

                default:

                    escape.append(charAtIndex);

                    break;
            }
            index++;
        }
        return escape.toString();

    }

    private String getDefaultTagString(boolean isForInput, boolean isShared, String[] vars)
    {
        String str;

        if (isShared)
        {
            // bidi pages get the visual string unless the value is for an
            // input field
            if (isBidi() && !isForInput)
            {
                str = MessageFormat.format(S_DEFAULT_TAG_BIDI_V_0, vars);
            }
            else
            {
                str = MessageFormat.format(S_DEFAULT_TAG_0, vars);
            }
        }
        else
        {
            // bidi pages get the field value for an input field and the
            // visual string for the others
            if (isBidi())
            {
                if (isForInput)
                {
                    if (insertVariableInfo.isCheckIsOppositeToScreenField())
                    {
                        str = MessageFormat.format(DEFAULT_TAG_VALUE_FIELD_V_OPPOSITE, vars);
                    }
                    else
                    {
                        str = MessageFormat.format(DEFAULT_TAG_VALUE_FIELD_V, vars);
                    }
                }
                else
                {
                    str = MessageFormat.format(DEFAULT_TAG_BIDI_V_0, vars);
                }
            }
            else
            {
                str = MessageFormat.format(DEFAULT_TAG_0, vars);
            }
        }
        return str;
    }

    private String getSingleIndexTagString(boolean isShared, String[] vars)
    {
        String str;
        if (isShared)
        {
            if (isBidi())
            {
                str = MessageFormat.format(S_SINGLE_INDEX_TAG_BIDI_V, vars);
            }
            else
            {
                str = MessageFormat.format(S_SINGLE_INDEX_TAG, vars);
            }
        }
        else
        {
            if (isBidi())
            {
                str = MessageFormat.format(SINGLE_INDEX_TAG_BIDI_V, vars);
            }
            else
            {
                str = MessageFormat.format(SINGLE_INDEX_TAG, vars);
            }
        }
        return str;
    }

    private String getMultiIndexTagString(boolean isShared, String[] vars)
    {
        String str;
        if (isShared)
        {
            if (isBidi())
            {
                str = MessageFormat.format(S_MULTI_INDEX_TAG_BIDI_V, vars);
            }
            else
            {
                str = MessageFormat.format(S_MULTI_INDEX_TAG, vars);
            }
        }
        else
        {
            if (isBidi())
            {
                str = MessageFormat.format(MULTI_INDEX_TAG_BIDI_V, vars);
            }
            else
            {
                str = MessageFormat.format(MULTI_INDEX_TAG, vars);
            }
        }
        return str;
    }

    private boolean isBidi()
    {
        return this.isBiDi;
    }

    /**
     * Public method to set the page as a BIDI page.
     */
    public void setBiDi()
    {
        this.isBiDi = true;
    }
}
