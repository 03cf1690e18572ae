/*
 * Builds the HTML for a host input field that shows bidirectional text, either as a one-row
 * TEXTAREA or as an input tag. TEXTAREA is the default, and only a web context reporting that it
 * is not in the IE viewer switches to the input tag. setStyle sets dir, which buildTag writes into
 * the TEXTAREA. setValue calls getSize for the TEXTAREA form, so cols should be set before it.
 * setValue may take a posted value under a reverse command, applies symmetric swapping and
 * reversal, and then keeps the result for buildTag or hands it to the parent.
 */
package com.ibm.hats.transform.html;

import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TextAreaElement extends TextInputElement {

    /**
     * Class name
     */
    public static final String CLASSNAME = "com.ibm.hats.transform.html.TextAreaElement";
    public static final String ATTR_COLS = "cols";

    /**
     * Only a WebContextAttributes context can turn this off, so the constructor fixes the
     * rendering form for the element's life.
     */
    private boolean isIE = true;
    private boolean screenOrientation = false;
    private boolean isNumeric = false;
    private boolean oppositeToScreen;
    private ContextAttributes contextAttributes;
    private String dir;
    private String value = "";
    /**
     * Raw markup from setTextAreaActions, appended as it is after the attributes.
     */
    private String actions = "";

    public TextAreaElement(boolean screenOrientation, boolean isNumeric,
            boolean oppositeToScreen, ContextAttributes contextAttributes) {
        super();
        this.screenOrientation = screenOrientation;
        this.isNumeric = isNumeric;
        this.contextAttributes = contextAttributes;
        this.oppositeToScreen = oppositeToScreen;

        if (contextAttributes instanceof WebContextAttributes) {
            this.isIE = ((WebContextAttributes) contextAttributes).isInIEViewer();
        }
    }

    /**
     * Attributes are written in the key set's iteration order, and an attribute with a null value
     * is written as a bare name. The TEXTAREA form puts the escaped value inside the tag as
     * content, while the input form relies on the value attribute set through setValue.
     */
    public void buildTag(StringBuffer buffer) {
        if (isIE) {
            buffer.append("<TEXTAREA  ROWS=1 WRAP=OFF ");
        } else {
            buffer.append("<input  ");
        }
        Set keySet = attributes.keySet();
        Iterator iter = keySet.iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            String value = getAttribute(key);
            buffer.append(" ");
            buffer.append(key);
            if (value != null) {
                buffer.append("=\"");
                buffer.append(value);
                buffer.append("\"");
            }
        }

        buffer.append(actions);
        if (isIE) {
            // dir holds the direction chosen by the most recent setStyle call.
            buffer.append(" dir=\"" + dir + "\" >" + encodeText(value) + "</TEXTAREA>");
        } else {
            buffer.append(" >");
        }

    }

    public void setSize(int size) {
        if (isIE) {
            super.setAttribute(ATTR_COLS, size + "");
        } else {
            super.setSize(size);
        }
    }

    public int getSize() {
        if (isIE) {
            // Reads back the cols attribute stored by setSize, so that attribute must hold a
            // number.
            return new Integer(super.getAttribute(ATTR_COLS)).intValue();
        } else {
            return super.getSize();
        }
    }

    public void setMaxLength(int maxLength) {

        if (isIE) {
            // In the TEXTAREA form the limit becomes the width in columns, through setSize.
            setSize(maxLength);
        } else {
            super.setMaxLength(maxLength);
        }
    }

    public void setValue(String value) {

        // Under a COMMAND of "reverse", the posted parameter keyed by this field's name attribute
        // replaces the value. For String[] entries, only the first element is used.
        Map params = contextAttributes.getTransformationHTMLParameters();
        if (params != null) {
            String command = null;
            String commandName = "COMMAND"; //$NON-NLS-1$
            Object objCommand = params.get(commandName);
            if (objCommand != null) {
                if (objCommand.getClass().isArray()) {
                    command = ((String[]) objCommand)[0];
                } else {
                    command = (String) objCommand;
                }
            }
            if (command != null && command.trim().equalsIgnoreCase("reverse")) {
                String cmp = null;
                String id = this.getAttribute("name");
                Object objCmp = params.get(id);
                if (objCmp != null) {
                    if (objCmp.getClass().isArray()) {
                        cmp = ((String[]) objCmp)[0];
                    } else {
                        cmp = (String) objCmp;
                    }
                }
                if (cmp != null) {
                    // For code page 420 in screen orientation, the posted text is
                    // symmetric-swapped here, before the general swap below.
                    if (contextAttributes.getCodePage() == 420 && screenOrientation) {
                        StringBuffer buf = new StringBuffer(cmp);
                        HTMLWidgetUtilities.doSymSwap(buf);
                        value = buf.toString();
                    } else {
                        value = cmp;
                    }
                    String at = this.getAlt();
                    if (at != null) {
                        setAlt(at + " ");
                    }
                }
            }
        }
        // The swap applies when exactly one of screenOrientation and oppositeToScreen is true, and
        // never to numeric fields. For example, true with false swaps, while true with true does
        // not.
        if (!isNumeric && (screenOrientation ^ oppositeToScreen)) {
            StringBuffer buf = new StringBuffer(value);
            HTMLWidgetUtilities.doSymSwap(buf);
            value = buf.toString();
        }

        // Text is right-trimmed unless the field is opposite to the screen, or is numeric in
        // screen orientation. In those cases it is reversed instead and, for TEXTAREA, left-padded
        // to the column count, so "ab" with size 4 becomes "  ba".
        if (!oppositeToScreen && !(screenOrientation && isNumeric)) {
            this.value = BaseTransformationFunctions.rightTrimString(value);
        } else {

            StringBuffer reverse = new StringBuffer(value);
            reverse.reverse();
            String val = reverse.toString();
            if (isIE) {
                int size = getSize();
                if (size > val.length()) {
                    char[] spaces = new char[size - val.length()];
                    Arrays.fill(spaces, ' ');
                    val = new StringBuffer().append(new String(spaces)).append(
                            val).toString();
                }
            }
            this.value = val;
        }

        // Only the input form passes the value to the parent; the TEXTAREA form writes it itself
        // in buildTag.
        if (!isIE) {
            super.setValue(this.value);
        }
    }

    public String getValue() {
        return this.value;
    }

    public void setStyle(String style) {
        if (style == null) {
            style = "";
        }

        String textAlign = "left ";
        // Uses the same exclusive-or as setValue to choose rtl, and numeric fields are always ltr.
        // The caller's style is appended after the generated properties.
        if (isNumeric || !(screenOrientation ^ oppositeToScreen)) {
            dir = "ltr";
        } else {
            dir = "rtl";
            textAlign = "right ";
        }

        if (isIE) {
            style = " OVERFLOW: hidden; POSITION: relative" +
                    "; unicode-bidi: bidi-override; DIRECTION: " + dir
                    + ";  TEXT-ALIGN: " + textAlign + style;
        } else {
            style = " unicode-bidi: bidi-override; DIRECTION: " + dir
                    + ";  TEXT-ALIGN: " + textAlign + style;
        }
        super.setAttribute("style", style);
    }

    public void setTextAreaActions(String actions) {
        this.actions = actions;

    }

    /**
     * Escapes &, <, > and ", so the value cannot end the TEXTAREA content early; null gives an
     * empty string.
     */
    private static String encodeText(String text) {
        if (text == null) {
            return "";
        }
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

}
