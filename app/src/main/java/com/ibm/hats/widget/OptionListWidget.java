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

public class OptionListWidget extends Widget {

  private static final String CLASSNAME = "com.ibm.hats.widget.OptionsListWidget";

  /**
   * Property indicates the number of columns to display the option input fields
   * DEFAULT VALUE = 1
   */
  public static final String
          PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";

  public static final String
          PROPERTY_CAPTION_TYPE = "captionType";

  public static final String
          PROPERTY_CAPTION_SUBSTITUTION = "captionSubstitution";

  private int columnsPerRow =1;
  public static final String
          PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN = "TOKEN";
  public static final String
          PROPERTY_ENUM_STRING_SHOW_DESCRIPTION = "DESCRIPTION";
  public static final String
          PROPERTY_ENUM_STRING_SHOW_BOTH = "BOTH";



  private String captionType = PROPERTY_ENUM_STRING_SHOW_BOTH;
  private Hashtable captionSubstitution = new Hashtable();


  /**
   * Reduce the caption to only contain the token or description portion.
   **/
  public String modifyCaption(String original, String delimiter)
  {
      String modded = new String(original);

      // if the setting is to show both portions of the caption then nothing needs
      // to be changed here.

      if (!captionType.equals(PROPERTY_ENUM_STRING_SHOW_BOTH))
      {
          // Find an appropriate delimiter
          // If one can be found, then parse out the appropriate token or description.
          // If a delimiter can not be found then try "=".
          // If "=" is not found then consider the part before the first space the token.
          // the remainder is the description.

          // cap_delim holds the delimiter that matched, reset by each fallback
          String cap_delim = delimiter;

          // The default delimiter property will be a near perfect delimiter so try it first.
          int split = modded.indexOf(delimiter);
          // The full delimiter setting is tried first as one literal string. If it is absent, each
          // "|"-separated entry is tried in order, and the first one found wins along with its
          // length.
          if (split < 0)
          {
              // On failure, select the first delimiter that matches from the provided list.
              StringTokenizer mt = new StringTokenizer(delimiter, "|");
              while ( mt.hasMoreTokens() && (split < 0) )
              {
                  cap_delim = mt.nextToken();
                  split = modded.indexOf(cap_delim);
              }
          }


          // If no delimiter was found then use EQUALS as the default
          if (split < 0)
          {
              cap_delim = "=";
              split = modded.indexOf(cap_delim);
          }

          // If EQUALS is not found then go with the first space.
          if (split < 0)
          {
              cap_delim = " ";
              split = modded.indexOf(cap_delim);
          }



          // If a delimiter was found then split the caption apart and display the correct portion.
          if (split > 0)
          {
              if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN)) modded = modded.substring(0, split);
              else if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_DESCRIPTION)) modded = modded.substring(split+cap_delim.length());
          }

      }

      // Now perform string substitution for each entry in the captionSubstitution Hashtable.
      for (Enumeration cst = captionSubstitution.keys(); cst.hasMoreElements(); )
      {
          // Get the substitution and positions to substitute at.
          String strcst = (String)cst.nextElement();
          String strcstval = null;
          int index = modded.indexOf(strcst);
          while (index != -1)
          {
              strcstval = (String)captionSubstitution.get(strcst);
              String front = modded.substring(0,index);
              String back = modded.substring(index + strcst.length());
              modded = front + strcstval + back;

              // The search resumes past the inserted value. This way a replacement that contains
              // its own key is not matched again and cannot loop. With "F3=Exit" and the pair
              // "F3"→"PF3", the scan continues after "PF3".
              index = modded.indexOf(strcst, index + strcstval.length());
          }
      }

      modded = modded.trim();

      return modded;
  }

  private String submitButtonCaption = "";

  private boolean showSubmitButton = false;

  public static final String
          PROPERTY_SHOW_SUBMIT_BUTTON = "showSubmitButton";
  
  public static final String
          PROPERTY_SUBMIT_BUTTON_CAPTION = "submitButtonCaption";

  // Need a unique ID for each option list widget.
  private static int uniqueID = 0;

  public static final String PROPERTY_DELIMITER = "delimiter";

  public void drawHTML(PrintWriter outputWriter,
                       ComponentElementPool hostComponentData, Properties settings) {
    // Start to output the html
    uniqueID++;
    if (Ras.anyTracing) { Ras.traceEntry(CLASSNAME, "drawHTML", settings); }

    //Initiatlize Vectors, Strings, etc to be used
    String actionCheck = new String();
    String cursorPos = new String();
    StringBuffer screen = new StringBuffer();

    cursorPos = hostComponentData.getCursorPos();
    Vector v = hostComponentData.getComponentElements();
    String focusFieldLength = hostComponentData.getFocusFieldLength();

    // Something wrong, reset to zero
    if (focusFieldLength == null || focusFieldLength.equals("")) {
      // The length is written into script arguments and the hidden input name, so a missing value
      // becomes "0" rather than an empty argument.
      focusFieldLength = "0";
    }

    captionType = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CAPTION_TYPE, PROPERTY_ENUM_STRING_SHOW_BOTH);
    String temp = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CAPTION_SUBSTITUTION, "");
    // The setting is a list of "key=value" pairs separated by ";", for example
    // "F3=Exit;F12=Cancel".
    captionSubstitution = CommonFunctions.separatedList_StringtoHashtable(temp, ";", "=");
    columnsPerRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_COLUMNS_PER_ROW, 1);
    submitButtonCaption = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBMIT_BUTTON_CAPTION, null);
    showSubmitButton    = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SHOW_SUBMIT_BUTTON, true);

    // A caption is needed only when the button is shown. If the bundle or key cannot be loaded,
    // the exception is dropped and the caption stays null or empty.
    if ( showSubmitButton &&
         (submitButtonCaption == null || submitButtonCaption.equals("")) )
    {
        // No caption configured, load the default caption from the resource bundle

    	try {
        	java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget", hostComponentData.getLocale());
            submitButtonCaption = bundle.getString("SUBMIT_BUTTON");
    	} catch (Exception e) {
        	
    	}

    }

    // The delimiter defaults to "." and may list alternatives separated by "|".
    String delimiter = CommonFunctions.getSettingProperty_String(settings, PROPERTY_DELIMITER, ".", false);




    int flag=0;
    screen.append("<table CLASS=\"HATSOPTIONLIST\" " + embedDir_Element() + " border=\"0\">\n");

    int vsize = v.size();

    String codepage = hostComponentData.getsCodePage();
    // These code pages take the bdo-wrapped caption. Only "420" also gets the Arabic data exchange
    // below.
    boolean isBIDI = codepage.equals("420")|codepage.equals("424")|codepage.equals("803");
    boolean isArabic = codepage.equals("420");

    for(int i=0; i < vsize; i++){
      // Each element becomes one table cell holding a radio button. After the loop, actionCheck
      // still holds the last element's action input, and that value alone decides whether the
      // hidden input below is written.
      ComponentElement eComponentElement = (ComponentElement) v.elementAt(i);
      actionCheck = eComponentElement.getActionInput();
      screen.append("\n");

      //Keep track of count (For columnsPerRow Attribute)
      flag++;
      // A flag of 1 starts a row. With columnsPerRow 3, elements 1, 4, 7… open a row and 3, 6, 9…
      // close it. A value of 1 is tested on its own because flag % 1 is never 1.
      if (columnsPerRow == 1 || flag % columnsPerRow == 1)
      {
        screen.append("<tr>\n");
      }


      String captionText = eComponentElement.getCaptionString();

      // The Arabic conversion runs before modifyCaption, so delimiters and substitution keys are
      // matched against the converted text.
      if (isArabic) {
          boolean dirLTR;
          dirLTR = !hostComponentData.getbIsScreenRTL() &&
                   !hostComponentData.getbRuntimertl();
          captionText = hostComponentData.ArabicDataExchange(
              captionText, //StringBuffer of screen data
              dirLTR, //LTR or RTL direction, true for LTR
              true, //Cursor (no change), true OEM to ANSI conversion
              true, //swap position of patterns, true by Default
              settings.containsKey("dirText"), //change symmetric swapping
              settings.containsKey("dir")); //change aggregation
      }

      captionText = modifyCaption(captionText, delimiter);
      // Escaping comes after modifyCaption. Delimiters and keys match the raw caption, and
      // substituted values are escaped along with the rest of the text.
      captionText = htmlEscape(captionText);

      screen.append("<td>");

      String funct = eComponentElement.getFunctionCommand();

      //Create radio button
      screen.append("<INPUT CLASS=\"HATSOPTIONLIST\"  TYPE=\"radio\"  name=\"HATSOption" +
                    uniqueID + "\" " +
                    "onClick=\"this.checked=true;");

      // If the funct (corresponds to the cmd attribute in the XML MSG tag)
      // is empty, skip the onclick action
      if (funct != null && !funct.equals(""))
      {
        funct = htmlEscape(funct);
      	if (actionCheck != null && !actionCheck.equals("")) {
          actionCheck = htmlEscape(actionCheck);

          // When the button is hidden, a click sends the choice at once. When it is shown, a click
          // only presets the values that msb_From_Preset later sends.
          if (!showSubmitButton) {
	          // No submit button. Primary action is delivered as part of this radio button click.
            if (isBIDI) screen.append("setValue(" + cursorPos + "," + focusFieldLength + ",'" + actionCheck + "', '" + funct + "','hatsportletid')\">" + embedbdoOverride() + captionText + "</FONT>");
            else        screen.append("setValue(" + cursorPos + "," + focusFieldLength + ",'" + actionCheck + "', '" + funct + "','hatsportletid')\">" + captionText);
          }
          else      {
	          // Display a submit button. The choices are "preset" before anything is delivered.
            if (isBIDI) screen.append("setupValue(" + cursorPos + "," + focusFieldLength + ",'" + actionCheck + "', '" + funct + "')\">" + embedbdoOverride() + captionText + "</FONT>");
            else        screen.append("setupValue(" + cursorPos + "," + focusFieldLength + ",'" + actionCheck + "', '" + funct + "')\">" + captionText);
          }
      	}
      	else {
          if (!showSubmitButton) {
	          // No submit button. Primary action is delivered as part of this radio button click.
            if (isBIDI) screen.append("ms('" + funct + "','hatsportletid')\">" + embedbdoOverride() + captionText + "</FONT>");
            else        screen.append("ms('" + funct + "','hatsportletid')\">" + captionText);
          }
          else      {
	          // Display a submit button. The choices are "preset" before anything is delivered.
            if (isBIDI) screen.append("setup_PresetAction(" + cursorPos + ",'" + funct + "')\">" + embedbdoOverride() + captionText + "</FONT>");
            else        screen.append("setup_PresetAction(" + cursorPos + ",'" + funct + "')\">" + captionText);
          }
      	}
      }

      screen.append("</td>");
      //Add closing tags
      if (columnsPerRow == 1 || flag % columnsPerRow == 0 || i == vsize-1)
      {
        screen.append("</tr>");
        flag=0;
      }//columnsPerRow
    }// end of component elements

    screen.append("</td></tr>\n");  //Leaving tr open so the button can be included.  Prob a more elegant was to achive this.

    screen.append("<tr><td>\n");

    // The hidden "in_<cursor>_<length>" field receives the action input text. It is written only
    // when the last element has an action input. With no elements, actionCheck stays empty and no
    // field is written.
    if (!actionCheck.equals("")) {

        screen.append("<INPUT type=\"hidden\" name=\"in_" + cursorPos + "_" + focusFieldLength + "\" value=\"\"/>");
    }
      // The submit button is left out when there are no options to choose.
      if ( showSubmitButton && vsize != 0) {
        screen.append("<INPUT CLASS=\"HATSBUTTON\" style=\"text-align: center\" TYPE=\"button\" name=\"HATSOptionButton_" + uniqueID + "\" ");
        screen.append("VALUE=\"" + submitButtonCaption+"\" ");
        screen.append("onClick=\"msb_From_Preset('hatsportletid')\">");
    }

    
    screen.append("</td></tr>\n");    //close the tr left open for submit button (see above).   Prob a more elegant was to achive this.
      screen.append("</TABLE>\n");

    outputWriter.print(screen.toString());

    if (Ras.anyTracing) { Ras.traceExit(CLASSNAME, "drawHTML"); }
  }


  /**
   * Number of pages used to store the properties for this widget.
   **/
  public int getPropertyPageCount()
  {
    // All settings fit on one page, so getCustomProperties does not look at iPageNumber.
    return 1;
  }


  /**
   * Get the Vector of Properties to be displayed in the Component Settings Properties panel.
   **/
  public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
  {
    Vector v = new Vector();

    // Setting for the number of radio buttons per row, with a default of "1".
    v.add( new HCustomProperty(PROPERTY_COLUMNS_PER_ROW, 8, bundle.getString("NUMBER_COLUMNS_PER_ROW"), true,
    		null, null, "1", null, "com.ibm.hats.doc.hats1271") ) ;

    // Display a button at the bottom of the widget that needs to be clicked to return control to host
    v.add( HCustomProperty.new_Boolean(PROPERTY_SHOW_SUBMIT_BUTTON, bundle.getString("SHOW_SUBMIT_BUTTON"), true, null, "com.ibm.hats.doc.hats1272") ) ;
    
    HCustomProperty c;
    
    // The caption is shown as a child of the show-submit-button setting, and its default is the
    // localized "Go" text.
    c = HCustomProperty.new_String(
    		PROPERTY_SUBMIT_BUTTON_CAPTION,
    		bundle.getString("SUBMIT_BUTTON_CAPTION"),
    		false,
    		new String[] { bundle.getString("SUBMIT_BUTTON"), bundle.getString("GO_BUTTON"),  "#=" }, 
    		bundle.getString("GO_BUTTON"),
    		null, "com.ibm.hats.doc.hats1273" );
    c.setParent(PROPERTY_SHOW_SUBMIT_BUTTON);
    v.add(c);    

    v.add( new HCustomProperty(PROPERTY_CAPTION_TYPE, 4, bundle.getString("CAPTION_TYPE"), true,
    new String[]{bundle.getString("CAPTION_SHOW_LEADING_TOKEN"), bundle.getString("CAPTION_SHOW_DESCRIPTION"), bundle.getString("CAPTION_SHOW_BOTH")},
    new String[]{PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN, PROPERTY_ENUM_STRING_SHOW_DESCRIPTION, PROPERTY_ENUM_STRING_SHOW_BOTH},
    PROPERTY_ENUM_STRING_SHOW_BOTH, 
    		null, "com.ibm.hats.doc.hats1274") ) ;


    v.add( new HCustomProperty(PROPERTY_CAPTION_SUBSTITUTION, 0, bundle.getString("CAPTION_SUBSTITUTION"), false,
      null, null, null, null, "com.ibm.hats.doc.hats1275") ) ;



    return v;
  }



  /**
   * This renders the same option grid as drawHTML but with no script handlers or submit button.
   * The action for each option is carried in the input id instead.
   */
  public void drawXHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {

      if (Ras.anyTracing) {
          Ras.traceEntry(CLASSNAME, "drawXHTML", settings);
      }

      //Initiatlize Vectors, Strings, etc to be used
      String actionCheck = new String();
      String cursorPos = new String();
      StringBuffer screen = new StringBuffer();
      hostComponentData.getLabel();

      cursorPos = hostComponentData.getCursorPos();
      Vector v = hostComponentData.getComponentElements();
      String focusFieldLength = hostComponentData.getFocusFieldLength();

      captionType = CommonFunctions.getSettingProperty_String(
          settings, PROPERTY_CAPTION_TYPE,
          PROPERTY_ENUM_STRING_SHOW_BOTH);
      String temp = CommonFunctions.getSettingProperty_String(
          settings, PROPERTY_CAPTION_SUBSTITUTION, "");
      captionSubstitution = CommonFunctions.separatedList_StringtoHashtable(temp,
          ";", "=");
      columnsPerRow = CommonFunctions.getSettingProperty_int(settings,
          PROPERTY_COLUMNS_PER_ROW, 1);
      // Here the caption defaults to "" and the resource bundle is not consulted. The caption is
      // not written in this output.
      submitButtonCaption = CommonFunctions.getSettingProperty_String(settings,
          PROPERTY_SUBMIT_BUTTON_CAPTION, "");
      showSubmitButton =  CommonFunctions.getSettingProperty_boolean(settings,
          PROPERTY_SHOW_SUBMIT_BUTTON, true);

      String delimiter = CommonFunctions.getSettingProperty_String(settings, PROPERTY_DELIMITER, ".", false);

      int flag = 0;
      screen.append("<table border=\"0\">\n");

      int vsize = v.size();
      for (int i=0; i < vsize; i++) {
          ComponentElement eComponentElement = (ComponentElement) v.elementAt(i);
          actionCheck = eComponentElement.getActionInput();
          screen.append("\n");

          //Keep track of count (For columnsPerRow Attribute)
          flag++;
          if (columnsPerRow == 1 || flag % columnsPerRow == 1) {
              screen.append("<tr>\n");
          }

          String captionText = eComponentElement.getCaptionString();
          captionText = modifyCaption(captionText, delimiter);
          captionText = htmlEscape(captionText);

          screen.append("<td >");
          // An element without an action input gets an "ms_<command>" id. Otherwise the id joins
          // cursor position, field length, action input and command with "_".
          if (actionCheck.equals("")) {
	        	screen.append("<p><input class=\"HATSOPTIONLIST\" name=\"HATSOPTIONLIST\" type=\"radio\" id=\"ms_" +
	                    htmlEscape(eComponentElement.getFunctionCommand()) + "\">" + captionText + "</input></p>");
	        }
	        else  {
	            screen.append("<p><input class=\"HATSOPTIONLIST\"  name=\"HATSOPTIONLIST\" type=\"radio\" id=\"setValue_" +
	              cursorPos + "_" + focusFieldLength + "_" +
	              htmlEscape(eComponentElement.getActionInput()) + "_" +
	              htmlEscape(eComponentElement.getFunctionCommand()) + "\">" +
	            captionText + "</input></p>");
	        }
          screen.append("</td>");

          //Add closing tags
          if (columnsPerRow == 1 || flag % columnsPerRow == 0 ||
              i == vsize - 1) {
              screen.append("</tr>");
              flag = 0;
          } //columnsPerRow
      } //end of component elements
      screen.append("</table>\n");
      // As in drawHTML, only the last element's action input decides whether the hidden entry
      // field is written.
      if (!actionCheck.equals("")) {
          // Insert hidden input if we need to perform a text entry.
          screen.append("<input type=\"hidden\" name=\"in_" + cursorPos +
                        "_" + focusFieldLength + "\" value=\"\"/><br>");

      }

      outputWriter.print(screen.toString());

      if (Ras.anyTracing) {
          Ras.traceExit(CLASSNAME, "drawXHTML");
      }

  }

}
