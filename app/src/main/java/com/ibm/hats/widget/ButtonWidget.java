package com.ibm.hats.widget;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.util.Ras;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class ButtonWidget extends Widget {
    private static final String Copyright = "(C) Copyright Sample Corp. 2003.";
    private static final String CLASSNAME = "com.ibm.hats.widget.ButtonWidget";

    // custom properties of the button widget
    public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
    public static final String PROPERTY_CAPTION_TYPE = "captionType";
    public static final String PROPERTY_CAPTION_SUBSTITUTION = "captionSubstitution";

    // button default property values
    private int columnsPerRow = 1;

    // show caption enum
    // TOKEN = Only show leading token of caption, DESCRIPTION = Only show
    // description of caption, BOTH = Show entire caption string
    public static final String PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN = "TOKEN";
    public static final String PROPERTY_ENUM_STRING_SHOW_DESCRIPTION = "DESCRIPTION";
    public static final String PROPERTY_ENUM_STRING_SHOW_BOTH = "BOTH";

    private String captionType = PROPERTY_ENUM_STRING_SHOW_BOTH;
    private Hashtable captionSubstitution = new Hashtable();

    public static final String PROPERTY_DELIMITER = "delimiter";

    /**
     * This method modifies the button caption based on custom properties.
     * <p>
     * Takes the first token of a caption. Captions are formatted as:
     * <string1><delimiter><string2>. Delimiter is typically an '=' sign, but
     * could also be a '(' or any number of other delimiters. In these
     * scenarios, the only part of the caption we should display is 'string1',
     * and put that into a button. If the caption string does not have a known
     * delimiter, we'll take the first word and return that as the modded
     * caption. If no delimeters, and the string is 1 word, then just return the
     * caption as is.
     * <p>
     * Example: """canned caption""" looks like Option 1=Exit
     * captionType=PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN will return "Option
     * 1" captionType=PROPERTY_ENUM_STRING_SHOW_DESCRIPTION will return "Exit"
     * captionType=PROPERTY_ENUM_STRING_SHOW_BOTH will return "Option 1=Exit"
     * 
     * @param caption -
     *            The unmodded caption derived from the host application
     * @param delimiter -
     *            The delimiter used to tokenize the caption
     */
    public String modifyCaption(String caption, String delimiter) {
        // The working copy starts as the full caption, so BOTH or a caption that never splits
        // still goes through substitution and trimming.
        String modded = new String(caption);

        String cap_delim = delimiter; // the delimiter that matched, reset by each fallback

        if (!captionType.equals(PROPERTY_ENUM_STRING_SHOW_BOTH)) {
            // tokenize string
            int split = modded.indexOf(delimiter);
            // When the caption does not hold the full delimiter string, that string is read as a
            // "|" separated list of alternatives and the first one found wins. A default "=" tried
            // as a list finds nothing new.
            if (split < 0) {
                StringTokenizer mt = new StringTokenizer(delimiter, "|");
                while (mt.hasMoreTokens() && split < 0) {
                    cap_delim = mt.nextToken();
                    split = modded.indexOf(cap_delim);
                }
            }
            // After the configured delimiters, "=" and then a space are tried as fallbacks, so
            // "Option 1=Exit" still splits on "=" even when the delimiter is empty.
            if (split < 0) {
                cap_delim = "=";
                split = modded.indexOf(cap_delim);
            }
            if (split < 0) {
                cap_delim = " ";
                split = modded.indexOf(cap_delim);
            }

            // Only a delimiter found after position 0 changes the caption, so one at index 0 or a
            // missing one keeps the whole caption (e.g. "=Exit" stays "=Exit").
            if (split > 0) {
                // say that we don't start at the beginning
                // so we can atleast have one token!

                if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN)) {
                    modded = modded.substring(0, split);
                } else if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_DESCRIPTION)) {
                    // The skip uses the length of the delimiter that actually matched, so
                    // "F3(Exit" with "(" gives "Exit", and a two-character delimiter drops both
                    // characters.
                    modded = modded.substring(split + cap_delim.length());
                }
            }
        }

        // go through our caption substitution table and make sure
        // that all appropriate tokens have been replaced with substitutes.
        Enumeration cst = captionSubstitution.keys();

        // Keys are applied in Hashtable order, which is not defined. When one key's value holds
        // another key, the result can change with that order.
        while (cst.hasMoreElements()) {
            String strcst = (String) cst.nextElement();
            int index = modded.indexOf(strcst);

            // An empty key would be found at every position and never leave the loop, so the
            // substitution table must not hold empty keys.
            while (index != -1) {
                String strcstval = (String) captionSubstitution.get(strcst);

                // now, just replace the damn token with our value!
                String front = modded.substring(0, index);
                String back = modded.substring(index + strcst.length());

                modded = front + strcstval + back;

                // The next search starts after the inserted value, so a value that holds its own
                // key (A=AB) is not replaced again and the loop ends.
                index = modded.indexOf(strcst, index + strcstval.length());
            }
        }
        // Trimming runs last, so spaces left around the token by the split or by a substitution
        // never reach the button label.
        modded = modded.trim();

        return modded;
    }

    /**
     * Derived from Widget.drawHTML(). Display buttons for function keys.
     * Model of screen data will be converted into a buttonWidget with actions
     * being set in onClick event of the button.
     * 
     * @param outputWriter -
     *            Output stream
     * @param hostComponentData -
     *            Data structure that represents host application's screen
     * @param settings -
     *            The properties set for this widget.
     */
    public void drawHTML(PrintWriter outputWriter,
            ComponentElementPool hostComponentData,
            Properties settings) {

        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "drawHTML", settings);
        }

        String check = new String();
        String cursorPos = new String();

        ComponentElement eComponentElement;

        StringBuffer screen = new StringBuffer();

        String lb = hostComponentData.getLabel();
        cursorPos = hostComponentData.getCursorPos();
        Vector v = hostComponentData.getComponentElements();

        String focusFieldLength = hostComponentData.getFocusFieldLength();
        // A missing focus field length becomes "0" so the generated setValue call always has a
        // numeric argument.
        if (focusFieldLength == null || focusFieldLength.equals("")) {
            focusFieldLength = "0";
        }

        // custom properties
        captionType = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CAPTION_TYPE, PROPERTY_ENUM_STRING_SHOW_BOTH);
        // The caption settings are copied into fields on every draw, so modifyCaption uses the
        // settings of the most recent draw call.
        String temp = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CAPTION_SUBSTITUTION, "");
        captionSubstitution = CommonFunctions.separatedList_StringtoHashtable(temp, ";", "=");
        columnsPerRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_COLUMNS_PER_ROW, 1);
        String delimiter = CommonFunctions.getSettingProperty_String(settings, PROPERTY_DELIMITER, "=", false);

        int flag = 0;

        screen.append("\n" + "<TABLE>\n");

        // a default label is not shown as a subtitle
        if (lb.indexOf("Default") > -1) {
            lb = null;
        }

        if (lb != null) {
            screen.append("<tr><td CLASS=\"HATSSUBTITLE\">" + "<TABLE CLASS=\"HATSSUBTITLE\">" + "<tr><td CLASS=\"HATSSUBTITLE\">" + htmlEscape(lb) + "</td></tr>" + "</TABLE>" + "</td></tr>");
        }

        // the inner table carries the dir attribute
        screen.append("<tr><td>");

        screen.append("<table " + embedDir_Element() + " border=\"0\">\n");

        // Only code page 420 runs the caption through the Arabic data exchange before it is split,
        // so the delimiter search sees the converted text.
        boolean isArabic = hostComponentData.getsCodePage().equals("420");

        int vsize = v.size();
        for (int i = 0; i < vsize; i++) {
            eComponentElement = (ComponentElement) v.elementAt(i);
            check = eComponentElement.getActionInput();
            String captionText = eComponentElement.getCaptionString();

            if (isArabic) {
                boolean dirLTR = true;
                // The text is treated as left-to-right only when neither the screen nor the
                // runtime is right-to-left.
                if (!hostComponentData.getbIsScreenRTL() && !hostComponentData.getbRuntimertl()) {
                    dirLTR = true;
                } else {
                    dirLTR = false;
                }

                captionText = hostComponentData.ArabicDataExchange(captionText, dirLTR,
                        true, true, settings.containsKey("dirText"),
                        settings.containsKey("dir"));
            }

            // The caption is split and substituted before HTML escaping, so delimiters and
            // substitution keys match the raw host text and not escaped entities.
            captionText = modifyCaption(captionText, delimiter);
            captionText = Widget.htmlEscape(captionText);

            screen.append("" + "\n");

            flag++;
            // flag counts the buttons in the current row starting from 1, so a row opens at 1, 1+n
            // and so on. With columnsPerRow 1 every button opens its own row, since any number mod
            // 1 is 0 and never 1.
            if ((columnsPerRow == 1) || (flag % columnsPerRow) == 1) {
                screen.append("<tr>\n");
            }

            screen.append("<td >");

            if (check != null && !check.equals("")) {

                // The action input is quote-escaped because it goes inside a single-quoted
                // JavaScript argument within a double-quoted onClick attribute.
                check = Widget.allQuoteEscape(check);

                screen.append("" + "<p><INPUT CLASS=\"HATSBUTTON\""
                        + " TYPE=\"button\"" + " VALUE=\"" + captionText + "\"" + " onClick=\"" + "setValue("
                        + cursorPos + "," + focusFieldLength + "," + " '"
                        + check + "'" + ", '"
                        + eComponentElement.getFunctionCommand() + "',"
                        + "'hatsportletid')\"></INPUT></p>");
            } else {
                screen.append(
                        "" + "<p><INPUT CLASS=\"HATSBUTTON\""
                                + " TYPE=\"button\"" + " VALUE=\"" + captionText + "\""
                                + " onClick=\"" + "ms('"
                                + eComponentElement.getFunctionCommand() + "',"
                                + "'hatsportletid')\"></INPUT></p>");
            }
            screen.append("</td>");

            // A row closes when it is full or at the last element, so a short final row still gets
            // its closing tag. Resetting flag keeps the next row opening at count 1.
            if ((columnsPerRow == 1) ||
                    (flag % columnsPerRow) == 0 ||
                    ((i == (vsize - 1)))) {
                screen.append("</tr>");
                flag = 0;
            }
        }

        screen.append("</table>\n");
        screen.append("</td></tr>\n");
        screen.append("</TABLE>\n");

        // check holds only the last element's action input, so the hidden input is written only
        // when the last button carries one.
        if (check != null && !check.equals("")) {
            screen.append("" + "<INPUT type=\"hidden\" name=\"in_"
                    + cursorPos + "_" + focusFieldLength + "\" value=\"\"/><br/>");
        }

        outputWriter.print(screen.toString());

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "drawHTML");
        }
    }

    public int getPropertyPageCount() {
        // this widget has a single page of properties
        return 1;
    }

    /**
     * The custom properties form a single page, matching getPropertyPageCount, so iPageNumber is
     * not used. The value list for the caption type must stay in the same order as its localized
     * labels.
     */
    public Vector getCustomProperties(int iPageNumber,
            Properties settings,
            ResourceBundle consoleMessages) {
        Vector v = new Vector();

        // Define custom editing properties for this widget

        v.add(new HCustomProperty(PROPERTY_COLUMNS_PER_ROW,
                8,
                consoleMessages.getString("NUMBER_COLUMNS_PER_ROW"),
                true,
                null,
                null,
                "1",
                null,
                "com.ibm.hats.doc.hats1203"));

        v.add(new HCustomProperty(PROPERTY_CAPTION_TYPE,
                4,
                consoleMessages.getString("CAPTION_TYPE"),
                true,
                new String[]{
                        consoleMessages.getString("CAPTION_SHOW_LEADING_TOKEN"),
                        consoleMessages.getString("CAPTION_SHOW_DESCRIPTION"),
                        consoleMessages.getString("CAPTION_SHOW_BOTH")
                },
                new String[]{
                        PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN,
                        PROPERTY_ENUM_STRING_SHOW_DESCRIPTION,
                        PROPERTY_ENUM_STRING_SHOW_BOTH
                },
                PROPERTY_ENUM_STRING_SHOW_BOTH,
                null,
                "com.ibm.hats.doc.hats1204"));

        v.add(new HCustomProperty(PROPERTY_CAPTION_SUBSTITUTION,
                0,
                consoleMessages.getString("CAPTION_SUBSTITUTION"),
                false,
                null,
                null,
                null,
                null,
                "com.ibm.hats.doc.hats1205"));

        return v;
    }

    /**
     * Derived from Widget.drawXHTML().
     * <p>
     * Display buttons for function keys.
     * 
     * @param outputWriter -
     *            Output stream
     * @param hostComponentData -
     *            Data structure that represents host application's screen
     * @param settings -
     *            The properties set for this widget.
     */
    public void drawXHTML(PrintWriter outputWriter,
            ComponentElementPool hostComponentData,
            Properties settings) {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "drawXHTML", settings);
        }
        String check = new String();
        String cursorPos = new String();

        ComponentElement eComponentElement;

        StringBuffer screen = new StringBuffer();

        hostComponentData.getLabel();
        cursorPos = hostComponentData.getCursorPos();
        Vector v = hostComponentData.getComponentElements();

        // Unlike drawHTML, a missing focus field length is not defaulted here, so it goes into the
        // id and the hidden input name as is.
        String focusFieldLength = hostComponentData.getFocusFieldLength();

        // custom properties
        captionType = CommonFunctions.getSettingProperty_String(settings,
                    PROPERTY_CAPTION_TYPE, PROPERTY_ENUM_STRING_SHOW_BOTH);
        String temp = CommonFunctions.getSettingProperty_String(settings,
                    PROPERTY_CAPTION_SUBSTITUTION, "");
        captionSubstitution = CommonFunctions.separatedList_StringtoHashtable(temp, ";", "=");
        columnsPerRow = CommonFunctions.getSettingProperty_int(settings,
                    PROPERTY_COLUMNS_PER_ROW, 1);

        int flag = 0;

        screen.append("<table border=\"0\">\n");

        int vsize = v.size();
        for (int i = 0; i < vsize; i++) {
            eComponentElement = (ComponentElement) v.elementAt(i);
            check = eComponentElement.getActionInput();
            String captionText = eComponentElement.getCaptionString();
            // The default "=" delimiter is passed, so splitting tries "=" and then a space, and
            // the delimiter setting has no effect here.
            captionText = modifyCaption(captionText, "=");
            captionText = Widget.htmlEscape(captionText);

            screen.append("\n");

            flag++;

            if ((columnsPerRow == 1) || (flag % columnsPerRow) == 1) {
                screen.append("<tr>\n");
            }

            screen.append("<td>");

            if (check != null && !check.equals("")) {
                check = Widget.allQuoteEscape(check);

                // Instead of an onClick handler, the action is packed into the id as
                // setValue_cursor_length_input_command, joined with underscores.
                screen.append("<p><input class=\"HATSBUTTON\" "
                        + "name=\"HATSBUTTON\" type=\"button\" value=\""
                        + captionText + "\""
                        + " id=\"setValue_" + cursorPos + "_"
                        + focusFieldLength + "_" + check
                        + "_" + eComponentElement.getFunctionCommand() + "\"></input></p>");
            } else {
                screen.append("<p><input class=\"HATSBUTTON\" "
                        + "name=\"HATSBUTTON\" type=\"button\" value=\""
                        + captionText + "\""
                        + " id=\"ms_" +
                        eComponentElement.getFunctionCommand()
                        + "\"></input></p>");
            }
            screen.append("</td>");

            if ((columnsPerRow == 1) ||
                    (flag % columnsPerRow) == 0 ||
                    ((i == (vsize - 1)))) {
                screen.append("</tr>");
                flag = 0;
            }
        }

        screen.append("</table>\n");
        if (check != null && !check.equals("")) {
            screen.append("" + "<input type=\"hidden\""
                    + " id=\"HATSTEXTINPUT\""
                    + " name=\"in_"
                    + cursorPos + "_" + focusFieldLength + "\" value=\"\"/><br/>");
        }

        outputWriter.print(screen.toString());
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "drawXHTML");
        }
    }
}
