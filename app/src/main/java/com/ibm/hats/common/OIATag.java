package com.ibm.hats.common;

import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.util.HatsMsgs;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;

/**
 * A JSP tag to display an automation status area. Several properties are available
 * allowing you to choose the indicators that are displayed, as well as customize
 * the images and the layout and style of the status area as a whole. If the code page is
 * Arabic/Hebrew, the area is displayed with the bidi controls even when the tag is not
 * active. For other code pages, nothing is displayed when the tag is not active.
 */
public class OIATag extends HatsBaseTag
    implements ICustomPropertySupplier2, OIAConstants {

    private static final String Copyright =
    "\u00a9 Copyright Example Vendor 2007, 2011.";

    public static final String CLASS_NAME = "com.ibm.hats.common.OIA";

    /**
     * All <DIV>s in this tag have an ID that starts with this
     */
    public static final String PREOIATAGFORMIDENTIFIER = "OPERATING_INFO_FOR_";

    /**
     * All <DIV>s in this tag have an ID that ends with this
     */
    public static final String POSTOIATAGFORMIDENTIFIER = "_AREA";
    public static final String DIV_ID = "_DIV_ID";
    public static final String ITEM_ID = "_ITEM_ID_";

    /**
     * OIA attribute - display status items in multiple rows.
     */
    public static final String OIA_LAYOUT_VERTICAL = "vertical";

    /**
     * OIA attribute - display status items in one horizontal line.
     */
    public static final String OIA_LAYOUT_HORIZONTAL = "horizontal";
    public static final String OIA_DEFAULT_CSS_CLASS = "statusArea";
    public static final String REQ_CURRENT_OIA_TAG_COUNT =
        "com.ibm.hats.common.OIATag.counter";
    public static final String MSG_COMPONENT_RUNTIME = "runtime";

    /**
     * These are shared by all instances. doStartTag and getDefaultValues always work on a clone,
     * so the per-request merges never write into this object.
     */
    public static final Properties defaults;

    static {
        defaults = new Properties();
        /*
         * Layout attribute. This attribute allows you to specify that the status area appear in
         * one horizontal line, or in multiple rows.
         */
        defaults.setProperty("layout", OIA_LAYOUT_HORIZONTAL);

        /**
         * This property allows you to specify if the cursor position indicator
         *  will be shown
         */
        defaults.setProperty("cursorPosition", "false");

        /**
         * This property allows you to specify if the cursor row column indicator
         * will be shown
         */
        defaults.setProperty("cursorRowColumn", "true");

        /**
         * This property allows you to specify if the secure/not secure icon for SSL will
         * be shown
         */
        defaults.setProperty("sslCheck", "true");

        /**
         * This property allows you to specify if the message waiting icon
         * will be shown
         */
        defaults.setProperty("msgWaiting", "true");

        /**
         * This property allows you to specify if the insert mode icon
         * will be shown
         */
        defaults.setProperty("insertMode", "true");

        /**
         * This property allows you to specify if the input inhibited icon
         * will be shown
         */
        defaults.setProperty("inputInhibited", "true");

        /**
         * This property allows you to specify if the system wait icon
         * will be shown
         */
        defaults.setProperty("systemWait", "true");

        /**
         * This property allows you to specify if the applet active icon
         * will be shown
         */
        defaults.setProperty("appletActive", "false");

        /**
         * This property allows you to specify if the automatically advance of cursor icon
         * will be shown
         */
        defaults.setProperty("autoAdvanceIndicator", "false");

        /**
         * This property allows you to specify if the BIDI controls icons
         * will be shown
         */
        defaults.setProperty("bidiControls", "true");

        /**
         * This property allows you to specify if the field data
         *  indicator will be shown
         */
        defaults.setProperty("fieldData", "false");

        /**
         * This property allows you to specify if the automation status area
         * should be displayed (the OIA will still show the BIDI controls
         * if it is an Arabic/Hebrew code page)
         */
        defaults.setProperty("active", "true");

        /**
         * This property is the CSS class applied to the
         * automation status area.
         */
        defaults.setProperty("cssClass", OIA_DEFAULT_CSS_CLASS);

        /**
         * This property allows you to specify if the type ahead field for
         * Arabic/Hebrew code pages will be shown
         */
        defaults.setProperty("typeAheadField", "false");

        /**
         * This property allows you to specify the image file
         * for the SSL on indicator
         */
        defaults.setProperty("sslOnImage", "secOn.gif");

        /**
         * This property allows you to specify the image file
         * for the SSL off indicator
         */
        defaults.setProperty("sslOffImage", "secOff.gif");

        /**
         * This property allows you to specify the image file
         * for the message waiting indicator
         */
        defaults.setProperty("msgWaitingImage", "message.gif");

        /**
         * This property allows you to specify the image file
         * for the overwrite mode indicator
         */
        defaults.setProperty("overwriteModeImage", "overwriteMode.gif");

        /**
         * This property allows you to specify the image file
         * for the insert mode indicator
         */
        defaults.setProperty("insertModeImage", "insertMode.gif");

        /**
         * This property allows you to specify the image file
         * for the input inhibited indicator
         */
        defaults.setProperty("inputInhibitedImage", "inputInhibited.gif");

        /**
         * This property allows you to specify the image file
         * for the system wait indicator
         */
        defaults.setProperty("systemWaitImage", "systemWait.gif");

        /**
         * This property allows you to specify the image file
         * for the applet active indicator
         */
        defaults.setProperty("appletActiveImage", "appletActive.gif");

        /**
         * This property allows you to specify the image file
         * for the automatically advance of cursor indicator
         */
        defaults.setProperty("autoAdvanceIndicatorImage", "autoAdvance.gif");

        /**
         * Default path (not including the filename) of the indicator images,
         * outside and inside a portal.
         */
        defaults.setProperty("imagesPath", "../common/images/");
        defaults.setProperty("portalImagesPath", "/common/images/");
    }

    public int getPropertyPageCount() {
        return -1;
    }

    public Vector getCustomProperties(int iPageNumber, Properties properties,
        ResourceBundle bundle) {
        return null;
    }

    public Class getCustomComposite() {
        return null;
    }

    public String getCustomCompositeName() {
        return OIATag.CUSTOM_COMPOSITE_CLASS_NAME;
    }

    public Properties getDefaultValues(int iPageNumber) {
        // Returns a copy so callers cannot change the shared defaults that every instance of the
        // tag starts from.
        return (Properties) defaults.clone();
    }

    /**
     * Attribute values set on this tag instance through the setters. They are merged last in
     * doStartTag, after the defaults and the class properties from the transform info.
     */
    private Properties props = new Properties();
    private static final String CUSTOM_COMPOSITE_CLASS_NAME = "com.ibm.hats.studio.composites.OIASupportComposite";

    /**
     * Paint out the automation status area
     */
    public int doStartTag() {
        // Everything that can fail is inside this try. The HTML is built in a buffer and printed
        // only at the end, so an exception while building writes nothing for this tag.
        try {
            TransformInfo tInfo = null;
            HostScreen hs = null;
            // Get default OIA properties
            Properties currentProperties = (Properties) OIATag.defaults.clone();

            // Get the TransformInfo object
            try {
                tInfo =
                (TransformInfo) this.pageContext.getRequest().getAttribute(
                    "TransformInfo");
            } catch (Exception ex) {
                tInfo = null;
            }

            // determine if we are in a portal
            HttpServletResponse response =
                (HttpServletResponse) pageContext.getResponse();
            HttpServletRequest request =
                (HttpServletRequest) pageContext.getRequest();
            // This matches the "imagesPath" default. Note that the path actually used here is
            // fixed in code; it is not read from that property.
            String imagePath = "../common/images/";

            // The request attribute "inPortal" decides portal handling. Standard portlets get the
            // context path prefixed, and the whole path goes through encodeURL so the portal can
            // rewrite it.
            if (request != null && request.getAttribute("inPortal") != null) {
                if (RuntimeFunctions.isJsr168Portlet(request) ||
                    RuntimeFunctions.isJsr286Portlet(request))
                    imagePath =
                        response.encodeURL(request.getContextPath() +
                            "/common/images/");
                else {
                    imagePath =
                        response.encodeURL("/common/images/");
                }
            }

            // If a translate has not been performed, skip display of the OIA
            if (tInfo == null)
                return Tag.SKIP_BODY;
            // Get the properties for this tag from the transform info, if present

            Hashtable class_properties_in_a_hashtable =
                tInfo.getClassProperties();

            // Store the HATS properties for this tag in a Properties object
            Properties classProperties =
                (Properties) class_properties_in_a_hashtable.get(OIATag.CLASS_NAME);
            // Class-level properties from the transform info are merged over the defaults first.
            // The tag's own attributes are merged later.
            currentProperties =
                    CommonFunctions.combineProperties(currentProperties,
                        classProperties);

            // Obtain the host screen object
            hs = tInfo.getHostScreen();
            // Without a host screen there is no state to show, so nothing is written.
            if (hs == null)
                return Tag.SKIP_BODY;

            // Obtain the client's locale from the transform info object
            HatsMsgs msg = null;
            Locale clientLocale = tInfo.getClientLocale();
            // If the transform info has no client locale, the message bundle's own locale is used
            // instead, so msg is never null below.
            if (clientLocale == null) {
                msg = new HatsMsgs(MSG_COMPONENT_RUNTIME);
                clientLocale = msg.getLocale();
            } else {
                msg = new HatsMsgs(MSG_COMPONENT_RUNTIME, clientLocale);
            }

            // A per-request counter stored as a string attribute, so several status-area tags on
            // one page get distinct IDs. The first tag reads no attribute and gets tagcount 0 and
            // an empty suffix. The second reads "1" and gets the suffix "_1", and so on.
            int tagcount = 0;
            String oiatagcount =
                (String) this.pageContext.getRequest().getAttribute(
                    OIATag.REQ_CURRENT_OIA_TAG_COUNT);
            // The value is always written by this class as a decimal string, so parseInt only sees
            // values produced here.
            if (oiatagcount != null)
                tagcount = Integer.parseInt(oiatagcount);
            this.pageContext.getRequest().setAttribute(
                OIATag.REQ_CURRENT_OIA_TAG_COUNT, "" + (tagcount + 1));
            // The suffix is empty only for the first tag, which keeps that tag's IDs free of a
            // numeric suffix.
            String counter = (tagcount > 0) ? "_" + tagcount : "";
            // Default properties are now present, if they were not provided; generate the HTML.

            //combine properties from custom properties
            currentProperties =
                    CommonFunctions.combineProperties(currentProperties, props);

            // Boolean parsing gives true only for "true" (any letter case). Null or any other
            // text, such as "yes", counts as false. The same applies to every flag read below.
            boolean active =
                (new Boolean(currentProperties.getProperty("active"))).booleanValue();
            int codepage = 0;
            if (hs != null)
                codepage = hs.GetCodePage();

            // we should always check if the current code page is BIDI
            if (!isCodePageBIDI(hs) && !active) {
                // For code pages that are not BIDI, active=false means the tag writes no markup at
                // all. BIDI pages go on so the BIDI controls can still be shown.
                return Tag.SKIP_BODY;
            }
            // The value is trimmed, and an empty value suppresses every class attribute, including
            // the per-item ones such as class="sslCheck".
            String cssClass = currentProperties.getProperty("cssClass").trim();

            // in a portal, the portlet ID is used as the form ID
            if (this.pageContext.getRequest().getAttribute("hatsportletid") != null)
                formID =
                    (String) this.pageContext.getRequest().getAttribute("hatsportletid");
            // For example, formID "form1" on the second tag gives
            // "OPERATING_INFO_FOR_form1_AREA_1". The outer DIV's ID then adds "_DIV_ID", and each
            // item's ID adds "_ITEM_ID_" plus the item name.
            String areaName =
                OIATag.PREOIATAGFORMIDENTIFIER + formID +
                    OIATag.POSTOIATAGFORMIDENTIFIER + counter;
            String actionURI = "";
            // For example, cssClass "statusArea" gives ` class="statusArea"`. This same string is
            // put on the DIV, TABLE, TR and TD elements.
            String aClass =
                (cssClass.equals(""))
                    ? ""
                    : " class=\"" + cssClass + "\"";

            StringBuffer buff = new StringBuffer();

            // First paint out the DIV grouping with the appropriate IDs/Class names
            // Only for Arabic and Hebrew code pages which use the DIR attribute.

            if (codepage == 420 || codepage == 424 || codepage == 803) {
                // On the BIDI code pages the area is forced to left-to-right, so the indicators
                // keep their order whatever the page direction is.
                buff.append("\n<DIV DIR=LTR ID=\"" +
                        areaName + OIATag.DIV_ID + "\"" +
                        aClass +
                        ">");
            } else {
                buff.append("\n<DIV ID=\"" +
                        areaName + OIATag.DIV_ID + "\"" +
                        aClass +
                        ">");
            }

            // Now the tables and cells... if vertical layout style, don't set layout
            // width and put each item in its own row
            // if horizontal layout (default), set width to layout in a single horizontal line
            boolean layoutVertical =
                OIATag.OIA_LAYOUT_VERTICAL.equalsIgnoreCase(currentProperties.getProperty(
                    "layout").trim());

            // build table tag
            if (layoutVertical)
                buff.append("\n<TABLE" + aClass + ">");
            else
                buff.append("\n<TABLE width=\"100%\"" + aClass + ">");

            // first row
            buff.append("\n<TR" + aClass + ">");

            // if not active and the current code page is BIDI, simply show Bidi Controls
            if (!active && (codepage == 420 || codepage == 424 || codepage == 803)) {

                // if active=false, only show bidi controls,
                // equivalent to paint bidi control area only
                drawDiv("bidiControls", currentProperties, buff, areaName,
                    aClass, cssClass);

                // close off the first row
                buff.append("\n</TR>\n</TABLE>\n</DIV>\n");

                // Finished painting... make sure we write out the data
                this.pageContext.getOut().print(buff);

                // The inactive BIDI path ends here, after a single cell holding only the BIDI
                // controls. The row, table and DIV are closed first, so the markup stays balanced.
                return Tag.SKIP_BODY;
            }

            // check and paint sslCheck, insertMode, inputInhibited, msgWaiting, systemWait

            // sslCheck indicator
            // -------------------------------------------------------+
            boolean sslCheck =
                (new Boolean(currentProperties.getProperty("sslCheck"))).booleanValue();
            // The SSL cell is built inline, not through drawDiv, because its image depends on the
            // session's encryption state on the server.
            if (sslCheck) {
                String divClass =
                    ("".equals(cssClass))
                        ? ""
                        : " class=\"sslCheck\"";

                String sslImage = null;
                String sslAlt = null;

                // Determine whether the host session is encrypted
                buff.append("\n<TD" + aClass + ">\n");
                buff.append("<DIV ID=\"" + areaName + OIATag.ITEM_ID + "sslCheck" + "\"" +
                        divClass + ">");
                // Any encryption level above zero counts as secure. Zero or a negative level shows
                // the "off" image.
                if (hs.encryptionLevel() > 0) {
                    sslImage =
                        imagePath + currentProperties.getProperty("sslOnImage");
                    sslAlt = msg.get("PROPERTY_SSLCHECK_ON");
                } else {
                    sslImage =
                        imagePath + currentProperties.getProperty("sslOffImage");
                    sslAlt = msg.get("PROPERTY_SSLCHECK_OFF");
                }
                buff.append("\n<IMG border=\"0\"" + divClass);
                buff.append(" src=\"" + sslImage + "\"");
                buff.append(" height=\"16\" width=\"16\"" +
                        " name=\"" + "SSL_indicator" + "\"");
                buff.append(" alt=\"" + sslAlt + "\" >");
                buff.append("\n</DIV>\n</TD>");
                layout(layoutVertical, buff, aClass);
            }

            // Bidi Controls - only for Arabic/Hebrew code pages
            if (codepage == 420 || codepage == 424 || codepage == 803) {
                // This cell is written only for the BIDI code pages, so non-BIDI pages have one
                // fewer cell in the row.
                drawDiv("bidiControls", currentProperties, buff, areaName,
                    aClass, cssClass);
                layout(layoutVertical, buff, aClass);
            }

            // inputInhibited
            drawDiv("inputInhibited", currentProperties, buff, areaName,
                aClass, cssClass);
            // drawDiv always writes the TD, even when the indicator is turned off, so the cell
            // count in the row stays the same. After each cell, layout starts a new row, but only
            // in vertical mode.
            layout(layoutVertical, buff, aClass);

            // systemWait
            boolean systemWait =
                (new Boolean(currentProperties.getProperty("systemWait"))).booleanValue();
            if (systemWait) {
                String divClass =
                    ("".equals(cssClass))
                        ? ""
                        : " class=\"systemWait\"";
                buff.append("\n<TD" + aClass + ">\n<DIV ID=\"" + areaName);
                buff.append(OIATag.ITEM_ID + "systemWait" + "\"" + divClass + ">");

                // last OIA status 1: the host is busy
                if (hs.getLastOIAStatus() == 1) {
                    // The image is shown only when the last status is 1. Otherwise the cell holds
                    // a non-breaking space, so it is never empty.
                    String systemWaitImage =
                        imagePath + currentProperties.getProperty("systemWaitImage");
                    buff.append("\n<IMG border=\"0\"" + divClass);
                    buff.append(" src=\"" + systemWaitImage +
                            "\" height=\"16\" width=\"16\" alt=\"");
                    buff.append(msg.get("PROPERTY_SYSTEMWAIT"));
                    buff.append("\" name=\"" + "systemWait" + "\">");
                } else {
                    // putting a non-breaking space
                    // so that the cell is not empty
                    buff.append("&nbsp;");
                }

                buff.append("\n</DIV>\n</TD>");
                layout(layoutVertical, buff, aClass);
            }

            // message waiting
            boolean showMW =
                (new Boolean(currentProperties.getProperty("msgWaiting"))).booleanValue();

            if (showMW) {
                StringBuffer divClass =
                    ("".equals(cssClass))
                        ? new StringBuffer()
                        : new StringBuffer(" class=\"").append("msgWaiting").append("\"");
                buff.append("\n<TD" + aClass + ">\n");
                buff.append("<DIV ID=\"" + areaName);
                buff.append(OIATag.ITEM_ID + "msgWaiting" + "\"" + divClass.toString() +
                        ">\n");

                // When no message is waiting, the cell still exists and holds only a non-breaking
                // space.
                if (hs.isMessageWaiting()) {
                    String messageImage =
                        imagePath + currentProperties.getProperty("msgWaitingImage");
                    String altText = msg.get("PROPERTY_MESSAGEWAITING");
                    buff.append("<IMG border=\"0\"" + divClass.toString());
                    buff.append(" height=\"16\" width=\"16\"" + " src=\"" +
                            messageImage + "\"");
                    buff.append(" alt=\"" + altText + "\"" + " name=\"" +
                            "msgWaiting" + "\">");
                } else {
                    // putting a non-breaking space
                    // because there is no indicator if no message is waiting
                    // so that the cell is not empty
                    buff.append("&nbsp;");
                }

                buff.append("\n</DIV>\n</TD>");
                layout(layoutVertical, buff, aClass);
            }

            drawDiv("appletActive", currentProperties, buff, areaName, aClass,
                cssClass);
            layout(layoutVertical, buff, aClass);
            drawDiv("autoAdvanceIndicator", currentProperties, buff, areaName,
                aClass, cssClass);
            layout(layoutVertical, buff, aClass);

            // insertMode
            drawDiv("insertMode", currentProperties, buff, areaName, aClass,
                cssClass);
            layout(layoutVertical, buff, aClass);

            // cursorPosition and cursorRowColumn
            drawDiv("cursorPosition", currentProperties, buff, areaName,
                aClass, cssClass);
            layout(layoutVertical, buff, aClass);

            // No layout call follows this cell, because the row is closed just below in both
            // layouts. The field data cell always sits in a row of its own.
            drawDiv("cursorRowColumn", currentProperties, buff, areaName,
                aClass, cssClass);

            // new row
            buff.append("\n</TR>\n<TR" + aClass + ">");

            // fieldData
            drawDiv("fieldData", currentProperties, buff, areaName, aClass,
                cssClass);
            buff.append("\n</TR>");

            // end of the OIA/automation status area table
            buff.append("\n</TABLE>");

            // closing tag of the DIV
            buff.append("\n</DIV>\n");

            // The script variables are written only by the first tag on the request (tagcount 0).
            // Later tags on the same page reuse them instead of declaring them again. The variable
            // names are fixed strings and must stay as they are.
            if (tagcount == 0)
            {
                buff.append("<SCRIPT type=\"text/javascript\">\n");
                buff.append("var " + "appletActiveTranslation" + " = \"" +
                        msg.get("PROPERTY_APPLETACTIVE") + "\";\n");
                buff.append("var " + "autoAdvanceIndicatorTranslation" + " = \"" +
                        msg.get("PROPERTY_AUTOADVANCEINDICATOR") + "\";\n");
                buff.append("var " + "inputInhibitedTranslation" + " = \"" +
                        msg.get("PROPERTY_INPUTINHIBITED") + "\";\n");
                buff.append("var " + "hiddenTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_HIDDEN") + "\";\n");
                buff.append("var " + "entryRequiredTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_ENTRY_REQUIRED") + "\";\n");
                buff.append("var " + "fillRequiredTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_FILL_REQUIRED") + "\";\n");
                buff.append("var " + "fieldExitRequiredTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_FIELD_EXIT_REQUIRED") +
                        "\";\n");
                buff.append("var " + "autoEnterTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_AUTO_ENTER") + "\";\n");
                buff.append("var " + "signedNumericTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_SIGNED_NUMERIC") + "\";\n");
                buff.append("var " + "numericTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_NUMERIC") + "\";\n");
                buff.append("var " + "upperCaseTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_UPPERCASE") + "\";\n");
                buff.append("var " + "dbcsOnlyTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_DBCS_ONLY") + "\";\n");
                buff.append("var " + "dbcsPureTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_DBCS_PURE") + "\";\n");
                buff.append("var " + "sbcsOnlyTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_SBCS_ONLY") + "\";\n");
                buff.append("var " + "mod10Translation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_MOD_10") + "\";\n");
                buff.append("var " + "mod11Translation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_MOD_11") + "\";\n");
                buff.append("var " + "dbcsEitherTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_DBCS_EITHER") + "\";\n");
                buff.append("var " + "keyboardEntryInhibitedTranslation" +
                        " = \"" +
                        msg.get("PROPERTY_FIELDDATA_KEYBOARD_INHIBITED") +
                        "\";\n");
                buff.append("var " + "alphabeticOnlyTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_ALPHABETIC_ONLY") +
                        "\";\n");
                buff.append("var " + "digitsOnlyTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_DIGITS_ONLY") + "\";\n");
                buff.append("var " + "katakanaShiftTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_KATAKANA_SHIFT") + "\";\n");
                buff.append("var " + "unicodeFieldTranslation" + " = \"" +
                        msg.get("PROPERTY_FIELDDATA_UNICODE_FIELD") + "\";\n");
                // Image URLs are built from the same imagePath as the inline IMG tags, so they
                // follow the portal prefix when one applies. For example, "../common/images/" plus
                // "insertMode.gif" gives "../common/images/insertMode.gif".
                buff.append("var " + "appletActiveImage=\"" +
                        imagePath(imagePath, currentProperties, "appletActiveImage") +
                        "\";\n");
                buff.append("var " + "autoAdvanceIndicatorImage=\"" +
                        imagePath(imagePath, currentProperties, "autoAdvanceIndicatorImage") +
                        "\";\n");
                buff.append("var " + "inputInhibitedImage=\"" +
                        imagePath(imagePath, currentProperties, "inputInhibitedImage") +
                        "\";\n");
                buff.append("var " + "insertModeImage=\"" +
                        imagePath(imagePath, currentProperties, "insertModeImage") +
                        "\";\n");
                buff.append("var " + "overwriteModeImage=\"" +
                        imagePath(imagePath, currentProperties, "overwriteModeImage") +
                        "\";\n");
                buff.append("</SCRIPT>\n");
            }
            // Finished painting... make sure we write out the data
            this.pageContext.getOut().print(buff);

        } catch (Exception anError) {
            // The error is only printed. The tag still returns SKIP_BODY, so the page keeps
            // rendering without the status area.
            anError.printStackTrace();
        }
        return Tag.SKIP_BODY;
    }

    /**
     * Writes a cell only when the boolean property named by id is true. An image appears if
     * condition is true, or if twoconditions is set, in which case the "false" image and message
     * are used. Otherwise the DIV is left empty.
     */
    private StringBuffer createImage(String imagePath, StringBuffer buff, Properties currentProperties, String cssClass, boolean condition, String id, String imageTrue, String imageFalse, String aClass, String areaName, String msgTrue, String msgFalse, String name, boolean twoconditions)

    {
        boolean check;
        check = (new Boolean(currentProperties.getProperty(id))).booleanValue();
        if (check){
            String divClass = ("".equals(cssClass)) ? "" : new StringBuffer(" class=\"").append(id).append("\"").toString();

            buff.append(new StringBuffer("\n<TD").append(aClass).append(">\n<DIV ID=\"").append(areaName).append(OIATag.ITEM_ID).append(id).append("\"").append(divClass).append(">").toString());
            if (condition || twoconditions) {
                String image = imagePath(imagePath, currentProperties, condition ? imageTrue : imageFalse);
                String message =  condition ? msgTrue : msgFalse;
                buff.append(new StringBuffer("\n<IMG border=\"0\"").append(divClass).append("  src=\"").append(image).append("\" alt=\"").append(message).append("\" name=\"").append(name).append("\">\n").toString());                
            }
            buff.append("</DIV>\n</TD>");
        }
        return buff;
    }

    /**
     * Joins the base path and the file name stored under the given property key. A key that is
     * missing gives the text "null" in the result.
     */
    private String imagePath(String imagePath, Properties currentProperties, String image)
    {
        return new StringBuffer().append(imagePath).append(currentProperties.getProperty(image)).toString();
    }

    /**
     * In vertical layout this closes the current row and opens the next one, so each item gets its
     * own row. In horizontal layout it adds nothing.
     */
    private StringBuffer layout(boolean layoutVertical, StringBuffer buff, String aClass)
    {
        if (layoutVertical) { 
            buff.append(new StringBuffer("\n</TR>\n<TR").append(aClass).append(">").toString());
        }
        return buff;
    }

    /**
     * Always writes a TD. When the flag is true, the TD holds an empty DIV with the ID areaName +
     * "_ITEM_ID_" + id, and with a class equal to id if a CSS class is in use. When the flag is
     * false, the TD is empty.
     */
    private StringBuffer drawDiv(String id, Properties currentProperties, StringBuffer buff, String areaName, String aClass, String cssClass)
    {
        buff.append("\n<TD" + aClass + ">");
        boolean val = (new Boolean(currentProperties.getProperty(id))).booleanValue();
        if (val){
            String divClass = ("".equals(cssClass)) ? "" : new StringBuffer(" class=\"").append(id).append("\"").toString();
            buff.append("<DIV ID=\"" + areaName + OIATag.ITEM_ID + id + "\"");
            buff.append(divClass + "></DIV>");
        }
        buff.append("</TD>");
        return buff;
    }

    /**
     * A null value is ignored, so the earlier attribute value or the default stays in effect. The
     * same applies to every setter below.
     */
    public void setLayout(String item) {
        if(item!=null){
            props.remove("layout");
            props.setProperty("layout",item);
        }
    }

    /**
     * The tag attribute is used first, then the default. An empty string is returned only if
     * neither exists. Getters for the true/false flags fall back to "false" instead.
     */
    public String getLayout() {
        if (props.containsKey("layout")) {
            return props.getProperty("layout");
        } else if (defaults.containsKey("layout"))
            return defaults.getProperty("layout");
        else
            return "";
    }

    public void setSSLOnImage(String item) {
        if(item!=null){
            props.remove("sslOnImage");
            props.setProperty("sslOnImage",item);
        }
    }

    public String getSSLOnImage() {
        if (props.containsKey("sslOnImage")) {
            return props.getProperty("sslOnImage");
        } else if (defaults.containsKey("sslOnImage"))
            return defaults.getProperty("sslOnImage");
        else
            return "";
    }

    public void setSSLOffImage(String item) {
        if(item!=null){
            props.remove("sslOffImage");
            props.setProperty("sslOffImage",item);
        }
    }

    public String getSSLOffImage() {
        if (props.containsKey("sslOffImage")) {
            return props.getProperty("sslOffImage");
        } else if (defaults.containsKey("sslOffImage"))
            return defaults.getProperty("sslOffImage");
        else
            return "";
    }

    public void setOverwriteModeImage(String item) {
        if(item!=null){
            props.remove("overwriteModeImage");
            props.setProperty("overwriteModeImage",item);
        }
    }

    public String getOverwriteModeImage() {
        if (props.containsKey("overwriteModeImage")) {
            return props.getProperty("overwriteModeImage");
        } else if (defaults.containsKey("overwriteModeImage"))
            return defaults.getProperty("overwriteModeImage");
        else
            return "";
    }

    public void setInsertModeImage(String item) {
        if(item!=null){
            props.remove("insertModeImage");
            props.setProperty("insertModeImage",item);
        }
    }

    public String getInsertModeImage() {
        if (props.containsKey("insertModeImage")) {
            return props.getProperty("insertModeImage");
        } else if (defaults.containsKey("insertModeImage"))
            return defaults.getProperty("insertModeImage");
        else
            return "";
    }

    public void setInputInhibitedImage(String item) {
        if(item!=null){
            props.remove("inputInhibitedImage");
            props.setProperty("inputInhibitedImage",item);
        }
    }

    public String getInputInhibitedImage() {
        if (props.containsKey("inputInhibitedImage")) {
            return props.getProperty("inputInhibitedImage");
        } else if (defaults.containsKey("inputInhibitedImage"))
            return defaults.getProperty("inputInhibitedImage");
        else
            return "";
    }

    public void setAppletActiveImage(String item) {
        if(item!=null){
            props.remove("appletActiveImage");
            props.setProperty("appletActiveImage",item);
        }
    }

    public String getAppletActiveImage() {
        if (props.containsKey("appletActiveImage")) {
            return props.getProperty("appletActiveImage");
        } else if (defaults.containsKey("appletActiveImage"))
            return defaults.getProperty("appletActiveImage");
        else
            return "";
    }

    public void setSystemWaitImage(String item) {
        if(item!=null){
            props.remove("systemWaitImage");
            props.setProperty("systemWaitImage",item);
        }
    }

    public String getSystemWaitImage() {
        if (props.containsKey("systemWaitImage")) {
            return props.getProperty("systemWaitImage");
        } else if (defaults.containsKey("systemWaitImage"))
            return defaults.getProperty("systemWaitImage");
        else
            return "";
    }

    /**
     * This setter stores the value under the key "autoAdvanceIndicatorImage", which is the key
     * doStartTag reads.
     */
    public void setAutoAvdvanceIndicatorImage(String item) {
        if(item!=null){
            props.remove("autoAdvanceIndicatorImage");
            props.setProperty("autoAdvanceIndicatorImage",item);
        }
    }

    public String getAutoAvdvanceIndicatorImage() {
        if (props.containsKey("autoAdvanceIndicatorImage")) {
            return props.getProperty("autoAdvanceIndicatorImage");
        } else if (defaults.containsKey("autoAdvanceIndicatorImage"))
            return defaults.getProperty("autoAdvanceIndicatorImage");
        else
            return "";
    }

    public void setCursorPosition(String item) {
        if(item!=null){
            props.remove("cursorPosition");
            props.setProperty("cursorPosition",item);
        }
    }

    public String getCursorPosition() {
        if (props.containsKey("cursorPosition")) {
            return props.getProperty("cursorPosition");
        } else if (defaults.containsKey("cursorPosition"))
            return defaults.getProperty("cursorPosition");
        else
            return "false";
    }

    public void setCursorRowColumn(String item) {
        if(item!=null){
            props.remove("cursorRowColumn");
            props.setProperty("cursorRowColumn", item);
        }
    }

    public String getCursorRowColumn() {
        if (props.containsKey("cursorRowColumn")) {
            return props.getProperty("cursorRowColumn");
        } else if (defaults.containsKey("cursorRowColumn"))
            return defaults.getProperty("cursorRowColumn");
        else
            return "false";
    }

    public void setSslCheck(String item) {
        if(item!=null){
            props.remove("sslCheck");
            props.setProperty("sslCheck", item);
        }
    }

    public String getSslCheck() {
        if (props.containsKey("sslCheck")) {
            return props.getProperty("sslCheck");
        } else if (defaults.containsKey("sslCheck"))
            return defaults.getProperty("sslCheck");
        else
            return "false";
    }

    public void setInsertMode(String item) {
        if(item!=null){
            props.remove("insertMode");
            props.setProperty("insertMode", item);
        }
    }

    public String getInsertMode() {
        if (props.containsKey("insertMode")) {
            return props.getProperty("insertMode");
        } else if (defaults.containsKey("insertMode"))
            return defaults.getProperty("insertMode");
        else
            return "false";
    }

    public void setInputInhibited(String item) {
        if(item!=null){
            props.remove("inputInhibited");
            props.setProperty("inputInhibited", item);
        }
    }

    public String getInputInhibited() {
        if (props.containsKey("inputInhibited")) {
            return props.getProperty("inputInhibited");
        } else if (defaults.containsKey("inputInhibited"))
            return defaults.getProperty("inputInhibited");
        else
            return "false";
    }

    public void setSystemWait(String item) {
        if(item!=null){
            props.remove("systemWait");
            props.setProperty("systemWait", item);
        }
    }

    public String getSystemWait() {
        if (props.containsKey("systemWait")) {
            return props.getProperty("systemWait");
        } else if (defaults.containsKey("systemWait"))
            return defaults.getProperty("systemWait");
        else
            return "false";
    }

    public void setAppletActive(String item) {
        if(item!=null){
            props.remove("appletActive");
            props.setProperty("appletActive",item);
        }
    }

    public String getAppletActive() {
        if (props.containsKey("appletActive")) {
            return props.getProperty("appletActive");
        } else if (defaults.containsKey("appletActive"))
            return defaults.getProperty("appletActive");
        else
            return "false";
    }

    public void setAutoAdvanceIndicator(String item) {
        if(item!=null){
            props.remove("autoAdvanceIndicator");
            props.setProperty("autoAdvanceIndicator",item);
        }
    }

    public String getAutoAdvanceIndicator() {
        if (props.containsKey("autoAdvanceIndicator")) {
            return props.getProperty("autoAdvanceIndicator");
        } else if (defaults.containsKey("autoAdvanceIndicator"))
            return defaults.getProperty("autoAdvanceIndicator");
        else
            return "false";
    }

    public void setBidiControls(String item) {
        if(item!=null){
            props.remove("bidiControls");
            props.setProperty("bidiControls",item);
        }
    }

    public String getBidiControls() {
        if (props.containsKey("bidiControls")) {
            return props.getProperty("bidiControls");
        } else if (defaults.containsKey("bidiControls"))
            return defaults.getProperty("bidiControls");
        else
            return "false";
    }

    public void setFieldData(String item) {
        if(item!=null){
            props.remove("fieldData");
            props.setProperty("fieldData",item);
        }
    }

    public String getFieldData() {
        if (props.containsKey("fieldData")) {
            return props.getProperty("fieldData");
        } else if (defaults.containsKey("fieldData"))
            return defaults.getProperty("fieldData");
        else
            return "false";
    }

    public void setActive(String item) {
        if(item!=null){
            props.remove("active");
            props.setProperty("active",item);
        }
    }

    public String getActive() {
        if (props.containsKey("active")) {
            return props.getProperty("active");
        } else if (defaults.containsKey("active"))
            return defaults.getProperty("active");
        else
            return "false";
    }

    public void setCssClass(String item) {
        if(item!=null){
            props.remove("cssClass");
            props.setProperty("cssClass", item);
        }
    }

    public String getCssClass() {
        if (props.containsKey("cssClass")) {
            return props.getProperty("cssClass");
        } else if (defaults.containsKey("cssClass"))
            return defaults.getProperty("cssClass");
        else
            return "";
    }

    /**
     * Checks whether the host screen uses a BIDI
     * (Arabic/Hebrew) code page
     * @param hs - current HostScreen object
     * @return true for BIDI session, false for no BIDI session
     */
    private boolean isCodePageBIDI(HostScreen hs) {

        // The caller must pass a non-null screen. In doStartTag this is called only after the null
        // check on hs.
        boolean isBidi = false;
        // These are the same three code pages that are tested inline in doStartTag for the DIR
        // attribute and the BIDI cells, so the four checks must be kept in step.
        int codePage = hs.GetCodePage();
        // check if the current code page is BIDI
        if (codePage == 420 || codePage == 424 || codePage == 803)
            isBidi = true;
        return isBidi;
    }

}
