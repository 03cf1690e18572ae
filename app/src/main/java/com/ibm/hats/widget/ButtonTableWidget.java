/*
 * Renders a list of host component elements as a table of buttons, each followed by a caption
 * cell, in HTML through drawHTML or in XHTML through drawXHTML. Each draw call first reloads the
 * shared captionSubstitution and columnsPerRow fields from its settings, so their values always
 * come from the latest call. Each element's caption is then split into a button name and caption
 * text, and the text is passed through modifyCaptionT. Rows open and close every columnsPerRow
 * elements. getCustomProperties describes the two editable settings, columns per row and caption
 * substitution.
 */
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

public class ButtonTableWidget extends Widget {

  private static final String Copyright = "(C) Copyright Sample Vendor 2003.";

  /**
   * Standard constants
   */
  private static final String CLASSNAME = "com.ibm.hats.widget.ButtonTableWidget";

  /**
   * Keys looked up in the settings passed to the draw methods; drawHTML reads the three style
   * class settings by literal strings equal to these constants.
   */
  public final static String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";

  public final static String PROPERTY_CAPTION_SUBSTITUTION = "captionSubstitution";

  public final static String PROPERTY_TABLE_STYLE_CLASS = "tableStyleClass";

  public final static String PROPERTY_BUTTON_STYLE_CLASS = "buttonStyleClass";

  public final static String PROPERTY_TABLE_CELL_STYLE_CLASS = "tableCellStyleClass";

  public final static String PROPERTY_DELIMITER = "delimiter";

  // the number of columns in which to parse and display the ACTION
  // definitions
  private int columnsPerRow = 1;

  // the list of strings to be replaced in the captions and the strings to
  // replace them with
  private Hashtable captionSubstitution = new Hashtable();

  /**
   * Replaces every occurrence of each caption substitution key with its value.
   */
  public String modifyCaptionT(String original) {
    // Keys are applied one after another in Hashtable enumeration order, so text inserted for one
    // key can still be matched by a later key. The search resumes just past the inserted value, so
    // a value that contains its own key is not replaced again. For example, with {"PF"="F"}, "PF3
    // PF4" becomes "F3 PF4", the next search starts at 1 and finds "PF" at 3, giving "F3 F4".
    String modded = new String(original);
    String front = "";
    String back = "";
    Enumeration cst = captionSubstitution.keys();
    while (cst.hasMoreElements()) {
      String strcst = (String) cst.nextElement();
      int index = modded.indexOf(strcst);
      while (index != -1) {
        String strcstval = (String) captionSubstitution.get(strcst);
        front = modded.substring(0, index);
        back = modded.substring(index + strcst.length());
        modded = front + strcstval + back;
        // look for another occurrence of the string
        index = modded.indexOf(strcst, index + strcstval.length());
      }
    }
    // Trimming also removes the leading space left by captions split on a space or a double space.
    modded = modded.trim();
    return modded;
  }

  public void drawHTML(PrintWriter outputWriter,
      ComponentElementPool hostComponentData, Properties settings) {
    if (Ras.anyTracing) {
      Ras.traceEntry(CLASSNAME, "drawHTML", settings);
    }

    // After the loop this holds the last element's action input, and that alone decides whether
    // the hidden input field is written below.
    String check = new String();
    StringBuffer screen = new StringBuffer(); // This stringBuffer will contain
                                              // a portion of the HTML screen.
    String lb = hostComponentData.getLabel();
    String cursorPos = hostComponentData.getCursorPos();
    Vector v = hostComponentData.getComponentElements();

    // Defaults to "0" so that the setValue call built for each button always gets a numeric second
    // argument.
    String focusFieldLength = hostComponentData.getFocusFieldLength();
    if (focusFieldLength == null || focusFieldLength.equals(""))
      focusFieldLength = "0";

    // The caption substitution setting is parsed with ";" between pairs and "=" between key and
    // value, and it replaces any table from an earlier call.
    String temp = CommonFunctions.getSettingProperty_String(settings,
        PROPERTY_CAPTION_SUBSTITUTION, "");
    captionSubstitution = CommonFunctions.separatedList_StringtoHashtable(temp,
        ";", "=");
    columnsPerRow = CommonFunctions.getSettingProperty_int(settings,
        PROPERTY_COLUMNS_PER_ROW, 1);
    // The delimiter defaults to "=" and may list several alternatives separated by '|'; these are
    // tried in the loop below.
    String delimiter = CommonFunctions.getSettingProperty_String(settings,
        PROPERTY_DELIMITER, "=", false);

    String tableStyleClass = settings.getProperty("tableStyleClass");
    String tableCellStyleClass = settings.getProperty("tableCellStyleClass");
    String buttonStyleClass = settings.getProperty("buttonStyleClass");

    int flag = 0;

    screen.append("\n<TABLE>\n");

    // A label that contains "Default" anywhere suppresses the subtitle row.
    if (lb.indexOf("Default") > -1)
      lb = null;

    if (lb != null) {
      screen
          .append("<tr><td CLASS=\"HATSSUBTITLE\"><TABLE CLASS=\"HATSSUBTITLE\"><tr><td CLASS=\"HATSSUBTITLE\">"
              + htmlEscape(lb) + "</td></tr></TABLE></td></tr>");
    }

    screen.append("<tr><td>");

    // Without a table style class, the inner table uses HATSTABLE with a border.
    if (tableStyleClass == null) {
      screen.append("<TABLE " + embedDir_Element() +" CLASS=\"HATSTABLE\" "
          + " border=\"1\">\n");
    } else {
      screen.append("<table " + embedDir_Element() + " class=\""
          + tableStyleClass + "\">\n");
    }

    // bidirectional code pages: 420 (Arabic), 424 and 803 (Hebrew)
    String codepage = hostComponentData.getsCodePage();
    boolean isBIDI = codepage.equals("420") || codepage.equals("424")
        || codepage.equals("803");
    // Arabic is handled as a subset of the bidirectional pages: it also goes through
    // ArabicDataExchange below.
    boolean isArabic = codepage.equals("420");

    int vsize = v.size();
    for (int i = 0; i < vsize; i++) {
      ComponentElement eComponentElement = (ComponentElement) v.elementAt(i);

      check = eComponentElement.getActionInput();
      String captionString = eComponentElement.getCaptionString();
      int delimlen = delimiter.length();
      String cap_delim = delimiter;

      // The delimiter is searched in this order: the whole delimiter setting, each '|' token, then
      // "=", then a space. For example, with delimiter "-|:" and caption "F3:Exit", "-|:" and "-"
      // are not found, ":" is found at 2, and the result is name "F3" and caption "Exit".
      int separationPos = captionString.indexOf(cap_delim);
      if (separationPos < 0) {
        // try each of the '|'-separated delimiters in turn
        StringTokenizer mt = new StringTokenizer(delimiter, "|");
        while ((mt.hasMoreTokens()) && (separationPos < 0)) {
          cap_delim = mt.nextToken();
          separationPos = captionString.indexOf(cap_delim);
        }
      }
      if (separationPos < 0) {
        cap_delim = "=";
        separationPos = captionString.indexOf(cap_delim);
      }
      if (separationPos < 0) {
        cap_delim = " ";
        separationPos = captionString.indexOf(cap_delim);
      }
      // A delimiter at position 0 counts as not found, so the caption is kept whole and the button
      // name comes from the command.
      if (separationPos > 0)
        delimlen = cap_delim.length();

      String fkeyName;
      String fkeyCaption;

      if (separationPos > 0) {
        fkeyName = captionString.substring(0, separationPos);
        fkeyCaption = captionString.substring(separationPos + delimlen);
      } else {
        // no delimiter - copy label from command
        fkeyName = eComponentElement.getFunctionCommand();
        // Only commands beginning with '[' are stripped; any other command is used unchanged as
        // the button name.
        if (fkeyName.indexOf('[') == 0) {
          if (fkeyName.indexOf("[pf") == 0) {
            // A command starting with "[pf" loses its first two characters and its last one. For
            // example, "[pf3]" becomes "f3".
            fkeyName = fkeyName.substring(2, (fkeyName.length() - 1));
          } else if (fkeyName.length() < 3) {
            // Bracketed commands shorter than three characters leave the button blank.
            fkeyName = "";
          } else {
            // Any other bracketed command loses its first character and its last one. For example,
            // "[enter]" becomes "enter".
            fkeyName = fkeyName.substring(1, (fkeyName.length() - 1));
          }
        }
        // With no usable delimiter, the whole caption string becomes the caption text.
        fkeyCaption = captionString;
      }

      if (isBIDI) {
        fkeyName = convertBidi(fkeyName);
      }
      // Text is treated as left-to-right only when neither the screen nor the runtime is
      // right-to-left.
      if (isArabic) {
        boolean dirLTR = !hostComponentData.getbIsScreenRTL()
            && !hostComponentData.getbRuntimertl();
        fkeyName = hostComponentData.ArabicDataExchange(fkeyName, dirLTR, true,
            true, settings.containsKey("dirText"), settings.containsKey("dir"));
        fkeyCaption = hostComponentData.ArabicDataExchange(fkeyCaption, dirLTR,
            true, true, settings.containsKey("dirText"), settings
                .containsKey("dir"));
      }
      // Substitution runs after the bidi conversions, so its keys are matched against the
      // converted caption.
      fkeyCaption = modifyCaptionT(fkeyCaption);

      screen.append("\n");

      // flag counts the elements in the current row. With columnsPerRow 3, flags 1, 2, 3 open the
      // row at 1 and close it at 3, then reset to 0. With 1, flag % 1 is never 1, which is why
      // that case is tested on its own.
      flag++; // increment the flag so each column in each row has a value that
              // increases with each column
      if (columnsPerRow == 1 || flag % columnsPerRow == 1) // insert a row
                                                             // opening every
                                                             // columnsPerRow
                                                             // columns
        screen.append("<tr>");

      if (tableCellStyleClass == null)
        screen.append("<td bgcolor=\"#FFFFCC\">");
      else
        screen.append("<td class=\"" + tableCellStyleClass + "\">");

      // With an action input, the button calls setValue with the cursor position, the field
      // length, the escaped input and the command. Without one, it calls ms with the command only.
      if (check != null && !check.equals("")) {
        // Escaping special characters in java script
        check = allQuoteEscape(check);
        screen.append("<INPUT CLASS=\""
            + ((buttonStyleClass == null) ? "HATSBUTTON" : buttonStyleClass)
            + "\" TYPE=\"button\" VALUE=\"" + htmlEscape(fkeyName)
            + "\" onClick=\"setValue(" + cursorPos + "," + focusFieldLength
            + ", '" + check + "', '"
            + allQuoteEscape(eComponentElement.getFunctionCommand())
            + "','hatsportletid')\">");
      } else {
        screen.append("<center><INPUT CLASS=\""
            + ((buttonStyleClass == null) ? "HATSBUTTON" : buttonStyleClass)
            + "\" TYPE=\"button\" VALUE=\"" + htmlEscape(fkeyName)
            + "\" onClick=\"ms('"
            + allQuoteEscape(eComponentElement.getFunctionCommand())
            + "','hatsportletid')\"></center>");
      }
      screen.append("</td>");

      // The second cell of each element holds the escaped caption text.
      if (tableCellStyleClass == null)
        screen.append("<td " + embedbdoOverride() + " bgcolor='#FFFFCC'>");
      else
        screen.append("<td " + embedbdoOverride() + " class=\""
            + tableCellStyleClass + "\">");
      screen.append((htmlEscape(fkeyCaption)) + "</td>");

      // The i == vsize - 1 test closes a partly filled last row. For example, five elements at two
      // per row close after elements 2, 4 and 5.
      if (columnsPerRow == 1 || flag % columnsPerRow == 0 || i == vsize - 1) {
        screen.append("</tr>"); // add the row closing if a row is ending
        flag = 0;
      }
    }

    screen.append("\n</TABLE>\n");
    screen.append("</td></tr>\n");
    screen.append("</TABLE>\n");

    // The hidden field is named in_<cursorPos>_<focusFieldLength>.
    if (check != null && !check.equals("")) {
      screen.append("<INPUT type=\"hidden\" name=\"in_" + cursorPos + "_"
          + focusFieldLength + "\" value=\"\"/><br/>");
    }

    outputWriter.print(screen.toString());

    if (Ras.anyTracing) {
      Ras.traceExit(CLASSNAME, "drawHTML");
    }
  }

  public void drawXHTML(PrintWriter outputWriter,
      ComponentElementPool hostComponentData, Properties settings) {
    if (Ras.anyTracing) {
      Ras.traceEntry(CLASSNAME, "drawXHTML", settings);
    }

    String check = new String();
    String cursorPos = new String();
    StringBuffer screen = new StringBuffer(); // This stringBuffer will contain
                                              // a portion of the HTML screen.
    hostComponentData.getLabel();
    cursorPos = hostComponentData.getCursorPos();
    Vector v = hostComponentData.getComponentElements();

    // Unlike drawHTML, no "0" default is applied here, so a null value appears as "null" in the
    // ids.
    String focusFieldLength = hostComponentData.getFocusFieldLength();

    String temp = CommonFunctions.getSettingProperty_String(settings,
        PROPERTY_CAPTION_SUBSTITUTION, "");
    captionSubstitution = CommonFunctions.separatedList_StringtoHashtable(temp,
        ";", "=");
    columnsPerRow = CommonFunctions.getSettingProperty_int(settings,
        PROPERTY_COLUMNS_PER_ROW, 1);

    int flag = 0;

    screen
        .append("<table class=\"HATSTABLE\" border=\"1\">\n");

    int vsize = v.size();
    for (int i = 0; i < vsize; i++) {
      ComponentElement eComponentElement = (ComponentElement) v.elementAt(i);

      check = eComponentElement.getActionInput();
      String captionString = eComponentElement.getCaptionString();
      // The split point is the first '=', ':', '.', ',' or '-', or the start of the first double
      // space, whichever comes first. "F3=Exit" gives name "F3" and caption "Exit". "F12  Cancel"
      // splits at 3, and the caption " Cancel" is trimmed to "Cancel". With no match, the position
      // stays 0: the name is empty and the caption loses its first character.
      int seperationPos = 0;
      int slength = captionString.length();
      int index = captionString.indexOf("  ");
      for (int j = 0; j < slength; j++) {
        char separation = captionString.charAt(j);
        if ((separation == '=') || (separation == ':') || (separation == '.')
            || (separation == ',') || (separation == '-') || (j == index)) {
          seperationPos = j;
          break;
        }
      }
      String fkeyName = captionString.substring(0, seperationPos);
      String fkeyCaption = captionString.substring(seperationPos + 1);
      fkeyCaption = modifyCaptionT(fkeyCaption);
      screen.append("\n");
      flag++; // increment the flag so each column in each row has a value that
              // increases with each column
      if (columnsPerRow == 1 || flag % columnsPerRow == 1) // insert a row
                                                             // opening every
                                                             // columnsPerRow
                                                             // columns
        screen.append("<tr>");
      // The action is carried in the button id instead of a script call: "ms_" plus the command,
      // or "setValue_" plus the cursor position, field length, action input and command joined by
      // underscores.
      if (check == null || check.equals("")) {
        screen
            .append("<td bgcolor=\"#FFFFCC\"><center><input class=\"HATSBUTTON\" name=\"HATSBUTTON\" type=\"button\" value=\""
                + Widget.htmlEscape(fkeyName)
                + "\" id=\"ms_"
                + Widget.htmlEscape(eComponentElement.getFunctionCommand())
                + "\"></input></center></td><td bgcolor='#FFFFCC'>"
                + Widget.htmlEscape(fkeyCaption) + "</td>");
      } else {
        screen
            .append("<td bgcolor=\"#FFFFCC\"><input class=\"HATSBUTTON\" name=\"HATSBUTTON\" type=\"button\" value=\""
                + Widget.htmlEscape(fkeyName)
                + "\" id=\"setValue_"
                + cursorPos
                + "_"
                + focusFieldLength
                + "_"
                + Widget.htmlEscape(eComponentElement.getActionInput())
                + "_"
                + Widget.htmlEscape(eComponentElement.getFunctionCommand()) + "\"></input></td><td bgcolor='#FFFFCC'>" +
                 Widget.htmlEscape(fkeyCaption)+"</td>");

      }
      // Rows close on the same rule as in drawHTML, including the last, partly filled row.
      if (columnsPerRow == 1 || flag % columnsPerRow == 0 || i == vsize - 1) {
        screen.append("</tr>"); // add the row closing if a row is ending
        flag = 0;
      }
    }

    screen.append("\n</table>\n");

    // Written only when the last element has an action input, with the same
    // in_<cursorPos>_<focusFieldLength> name as in drawHTML and the id HATSTEXTINPUT.
    if (check != null && !check.equals("")) {
      screen.append("<input type=\"hidden\" id=\"HATSTEXTINPUT\" name=\"in_"
          + cursorPos + "_" + focusFieldLength + "\" value=\"\"/><br/>");
    }

    outputWriter.print(screen.toString());

    if (Ras.anyTracing) {
      Ras.traceExit(CLASSNAME, "drawXHTML");
    }
  }

  /**
   * Both custom properties below are placed on this single page.
   */
  public int getPropertyPageCount() {
    return 1;
  }

  public Vector getCustomProperties(int iPageNumber, Properties properties,
      ResourceBundle bundle) {
    Vector v = new Vector();

    // Labels come from the resource bundle. The columns entry carries "1", which matches the
    // default drawHTML uses when the setting is absent.
    v
        .add(new HCustomProperty(PROPERTY_COLUMNS_PER_ROW,
            8, bundle
                .getString("NUMBER_COLUMNS_PER_ROW"),
            true,null, null, "1", null, "com.ibm.hats.doc.hats1201"));

    v
        .add(new HCustomProperty(PROPERTY_CAPTION_SUBSTITUTION,
            0, bundle
                .getString("CAPTION_SUBSTITUTION"), false,
            null, null, null, null, "com.ibm.hats.doc.hats1202"));
 
    return v;
  }
}
