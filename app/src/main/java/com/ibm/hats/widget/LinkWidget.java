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

public class LinkWidget extends Widget {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	  private static final String CLASSNAME="com.ibm.hats.widget.LinkWidget";
		public static final String PROPERTY_COLUMNS_PER_ROW="columnsPerRow";
		public static final String PROPERTY_CAPTION_TYPE="captionType";
		public static final String PROPERTY_CAPTION_SUBSTITUTION="captionSubstitution";

		private int columnsPerRow = 1;

		public static final String PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN ="TOKEN";
		public static final String PROPERTY_ENUM_STRING_SHOW_DESCRIPTION ="DESCRIPTION";
		public static final String PROPERTY_ENUM_STRING_SHOW_BOTH ="BOTH";

		private String captionType = PROPERTY_ENUM_STRING_SHOW_BOTH;
		private Hashtable captionSubstitution =  new Hashtable();

		public static final String PROPERTY_DELIMITER="delimiter";

		/**
		 * If captionType is DESCRIPTION or TOKEN the caption is split first:
		 *   1. 	We look for the given delimiter, then for any of the '|' separated delimiters,
		 *						then for a '=' and at last for an empty space.
		 *   2. 	The token part (before the delimiter) or the description part (after it) is kept.
		 * In every case any token found in the 'captionSubstitution' list is then replaced
		 * by its friendly description and the result is returned trimmed.
		 *
		 * @param original  the original caption
		 * @param delimiter the user defined delimiter
         */
		public String modifyCaption(String original, String delimiter) {
			// Reads captionType and captionSubstitution from the fields, so drawHTML or drawXHTML
			// must load the settings first. Each draw call overwrites them for the whole instance.
			String modded = new String(original);
			String cap_delim = delimiter;
			if (!captionType.equals(PROPERTY_ENUM_STRING_SHOW_BOTH)) {
				// now we alter the caption to invoke desired effect,
				//      searching for the user defined delimiter
				int split = modded.indexOf(delimiter);
				// The full delimiter string is tried first. Only if it is absent is it split on
				// '|' and each piece tried in order, the first hit winning. E.g. delimiter "-|:"
				// on "2: Delete" misses "-|:" and "-", then finds ":" at 1.
				if (split < 0) {
					 // no user delimiter, next try any delim to stand in

					StringTokenizer mt = new StringTokenizer(delimiter, "|");

					while (mt.hasMoreTokens() && split < 0)
					{
						 cap_delim = mt.nextToken();
						 split = modded.indexOf(cap_delim);
					}

				}
				if (split < 0) {
					 // no user delimiter, and no delim look for "="
					 cap_delim ="=";
					split = modded.indexOf(cap_delim);
				}
				if (split < 0) {
				 	// no user delimiter, no delim, no "=", try whitespace

					cap_delim = " ";
					split = modded.indexOf(cap_delim);

				}

				// A delimiter at index 0 counts as no split and leaves the caption whole.
				// cap_delim holds the delimiter actually found, so DESCRIPTION skips its full
				// length: "2: Delete" gives TOKEN "2" and DESCRIPTION " Delete", trimmed to
				// "Delete" below.
				if (split >0) {
					if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN)) {
						modded = modded.substring(0, split);
					}
					else if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_DESCRIPTION)) {
						modded = modded.substring(split + cap_delim.length());
					}
				}
			}

			// we wish to substitute certain tokens for more descriptive ones.

			Enumeration cst	= captionSubstitution.keys();

			// Hashtable key order is unspecified, so when one key occurs inside another key or its
			// replacement, the result depends on which key comes first.
			while (cst.hasMoreElements()) {

				String strcst = (String) cst.nextElement();
				String strcstval;
				// we must substitute one well known caption for another
					int index = modded.indexOf(strcst);
				// The search resumes after the inserted replacement, so a replacement containing
				// its own key is not replaced again: key "A" with value "AB" turns "A A" into "AB
				// AB".
				while (index != -1) {
					 strcstval = (String) captionSubstitution.get(strcst);
					String front = modded.substring(0, index);
					String back = modded.substring(index + strcst.length());
					modded = front + strcstval + back;

					// advance to index + (length of replacement)
					index = modded.indexOf(strcst, index + strcstval.length());
				}
			}
			// Trimming comes after substitution, so padding left by the split or by a replacement
			// value never reaches the output.
			modded = modded.trim();
			return modded;
		}

	public void drawHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {

		  if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "drawHTML", settings);

		int flag=0;
		StringBuffer screen = new StringBuffer();
		String lb= hostComponentData.getLabel(); // Label
		String cursorPos = hostComponentData.getCursorPos();  // Cursor Position
		Vector v = hostComponentData.getComponentElements();
		String focusFieldLength = hostComponentData.getFocusFieldLength();
		// Defaulted to "0" because it is written unquoted into the setValue JavaScript call and
		// into the hidden input name.
		if (focusFieldLength == null || focusFieldLength.equals(""))
			focusFieldLength = "0";
		/****************************************************************************************************/
		/*																									*/
		/*     Optimizing Captions.	 	 	 			 				 				 							*/
		/* 																									*/
		/*		Here we extend the caption portfolio with settings that the tooling may gather. Most		*/
		/*		screen captions are in a form (xxxxxxSELECT OPTIONxxxxxxx) where xxxx can represent		 	*/
		/*		zero or more uninteresting characters (typically spaces) and an option to keep. We need	*/
		/*		to be able to identify portions of the caption that are the value and the display part.  */
		/*		Some captions are so cryptic that we need to substitute!											*/
		/*																									*/
		/***************************************************************************************************/
			captionType = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CAPTION_TYPE, 	PROPERTY_ENUM_STRING_SHOW_BOTH);
			String temp = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CAPTION_SUBSTITUTION, "");
			// Substitutions are read as key=value pairs separated by ';'.
			captionSubstitution	= CommonFunctions.separatedList_StringtoHashtable(temp, ";", "=");
			columnsPerRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_COLUMNS_PER_ROW, 1);
			String delimiter =  CommonFunctions.getSettingProperty_String(settings, PROPERTY_DELIMITER,"=",false);
      	screen.append("\n<TABLE>\n"); //NLS exception


      /****************************************************************************************************/
      /*																									*/
      /*     Drawing the basic link 								 		 				 				*/
      /* 																									*/
      /*																									*/
      /***************************************************************************************************/

      if (lb.indexOf("Default")>-1)
		  lb=null;
    	// A label containing "Default" anywhere was cleared just above, so no subtitle row is
    	// drawn for it.
    	if (lb != null )
    		screen.append("<tr><td CLASS=\"HATSSUBTITLE\"><TABLE CLASS=\"HATSSUBTITLE\"><tr><td CLASS=\"HATSSUBTITLE\">" + htmlEscape(lb) + "</td></tr></TABLE></td></tr>");

    	screen.append("<tr><td>");

    	screen.append("<table "+ embedDir_Element()+" border=\"0\">\n"); //NLS exception

	  String actionInput="";
	  boolean anyActionInput = false;

      // Under code page 420 captions pass through ArabicDataExchange before modifyCaption, so
      // splitting and substitution see the converted text. Direction is right-to-left if either
      // the screen or the runtime says so.
      boolean isArabic = hostComponentData.getsCodePage().equals("420");

      int vsize = v.size();
	  for (int i=0; i<vsize; i++){
          ComponentElement eComponentElement = (ComponentElement)v.elementAt(i);
		  flag++;

      		// flag counts cells in the current row. A row opens when flag % columnsPerRow is 1 and
      		// closes when it is 0 or at the last element. columnsPerRow 1 is tested separately
      		// because any number % 1 is 0, never 1. With 3 columns and 7 elements the rows hold 3,
      		// 3 and 1 links. A value of 0 makes the modulo throw ArithmeticException.
      		if ( (columnsPerRow == 1) ||
      		     (flag % columnsPerRow) == 1 ){

		      screen.append("<tr>\n"); //NLS exception
			  }

          String captionText = eComponentElement.getCaptionString();
		  if (isArabic)
          {
            boolean dirLTR=!(hostComponentData.getbIsScreenRTL()||hostComponentData.getbRuntimertl());
            captionText = hostComponentData.ArabicDataExchange(captionText,dirLTR,true,true,settings.containsKey("dirText"),settings.containsKey("dir"));
          }
          captionText = modifyCaption(captionText, delimiter);
		  captionText = htmlEscape(captionText);
	      actionInput = eComponentElement.getActionInput();  // populate actionInput value first to use in the hidden input tag.
		  screen.append("<td >");
		  // Three link forms: setValue when the element has action input, msb when only a cursor
		  // position is known, ms otherwise.
		  if (actionInput != null && !actionInput.equals("")){
				  anyActionInput = true;
				  screen.append("<a CLASS=\"HATSLINK\" href=\"JavaScript:setValue("+cursorPos); //NLS exception
		          screen.append(","+focusFieldLength);
		          // Quotes are escaped for the JavaScript string first and the result is then
		          // HTML-escaped, since the browser decodes the href attribute before running the
		          // script.
		          screen.append(",'"+htmlEscape(allQuoteEscape(actionInput))+"'");
		          screen.append(",'"+eComponentElement.getFunctionCommand()+"','hatsportletid')\">"); //NLS exception
			  }
		  else if (cursorPos != null && !cursorPos.equals("")){
		      screen.append("<a CLASS=\"HATSLINK\" href=\"JavaScript:msb('"+eComponentElement.getFunctionCommand()+"',"+cursorPos+",'hatsportletid')\">"); //NLS exception
		  }
		  else{
		      screen.append("<a CLASS=\"HATSLINK\" href=\"JavaScript:ms('"+eComponentElement.getFunctionCommand()+"','hatsportletid')\">"); //NLS exception
		  }
	      screen.append(captionText);
	      screen.append("</a>"); //NLS exception
	      screen.append("</td>"); //NLS exception

      		if ( (columnsPerRow == 1) ||
			     (flag % columnsPerRow) == 0 ||
			     (i == vsize - 1)  ) {
		      screen.append("</tr>\n"); //NLS exception
		      flag = 0;
			}
		}//FOR
	  screen.append("</table>\n"); //NLS exception
	  screen.append("</td></tr>\n");//NLS exception
      screen.append("</TABLE>\n"); //NLS exception
	// The hidden input in_<cursorPos>_<focusFieldLength> is written only when some link uses
	// setValue and a cursor position exists to build its name.
	if (  anyActionInput &&
		  cursorPos != null && !cursorPos.equals("") &&
		  focusFieldLength != null && !focusFieldLength.equals("")
		){
		screen.append("<INPUT type=\"hidden\" name=\"in_"+cursorPos+"_"+focusFieldLength+"\" value=\"\"/>"); //NLS exception
	}

	outputWriter.print(screen.toString());
	if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "drawHTML");
	}// drawHTML

	 public int getPropertyPageCount()
 	{
    	return 1;
 	}

 public Vector getCustomProperties(int iPageNumber,
      Properties properties,
      ResourceBundle bundle)
 {
    Vector v = new Vector();

    // The default "1" matches the default used by getSettingProperty_int when the draw methods
    // read this setting.
    v.add(new HCustomProperty(PROPERTY_COLUMNS_PER_ROW, 8,
     bundle.getString("NUMBER_COLUMNS_PER_ROW"), true, null, null, "1", null, "com.ibm.hats.doc.hats1281")); //NLS exception

    // The stored choice values are the same constants modifyCaption compares captionType against.
    v.add(new HCustomProperty(PROPERTY_CAPTION_TYPE, 4,
    bundle.getString("CAPTION_TYPE"), true,
    	new String[]{bundle.getString("CAPTION_SHOW_LEADING_TOKEN"),
    	bundle.getString("CAPTION_SHOW_DESCRIPTION"),
    	bundle.getString("CAPTION_SHOW_BOTH")},
    	new String[]{PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN,
    	PROPERTY_ENUM_STRING_SHOW_DESCRIPTION,
    	PROPERTY_ENUM_STRING_SHOW_BOTH},
    	PROPERTY_ENUM_STRING_SHOW_BOTH, null, "com.ibm.hats.doc.hats1282")); //NLS exception

    v.add(new HCustomProperty(PROPERTY_CAPTION_SUBSTITUTION,
        0,
        bundle.getString("CAPTION_SUBSTITUTION"), false, null, null, null, null, "com.ibm.hats.doc.hats1283")); //NLS exception

    return v;
 }


		/**
		 * Unlike drawHTML, links carry no JavaScript. Cursor position, field length, action input
		 * and function command are packed into the link id, joined by '_'. The label is not drawn
		 * and focusFieldLength is not defaulted here.
		 */
		public void drawXHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {
			  if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "drawXHTML", settings);

      String cursorPos = new String();
      StringBuffer screen = new StringBuffer();
      hostComponentData.getLabel();
      cursorPos = hostComponentData.getCursorPos();  // Cursor Position
      Vector v = hostComponentData.getComponentElements();
			String focusFieldLength = hostComponentData.getFocusFieldLength();

			/****************************************************************************************************/
			/*																									*/
			/*     Optimizing Captions.	 	 	 			 				 				 							*/
			/* 																									*/
			/*		Here we extend the caption portfolio with settings that the tooling may gather. Most		*/
			/*		screen captions are in a form (xxxxxxSELECT OPTIONxxxxxxx) where xxxx can represent		 	*/
			/*		zero or more uninteresting characters (typically spaces) and an option to keep. We need	*/
			/*		to be able to identify portions of the caption that are the value and the display part.  */
			/*		Some captions are so cryptic that we need to substitute!											*/
			/*																									*/
			/***************************************************************************************************/
				captionType = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CAPTION_TYPE, 	PROPERTY_ENUM_STRING_SHOW_BOTH);
				String temp = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CAPTION_SUBSTITUTION, "");
				captionSubstitution	= CommonFunctions.separatedList_StringtoHashtable(temp, ";", "=");
				columnsPerRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_COLUMNS_PER_ROW, 1);

      	int flag = 0;

      /****************************************************************************************************/
      /*																									*/
      /*     Drawing the basic link 								 		 				 				*/
      /* 																									*/
      /*																									*/
      /***************************************************************************************************/

    	screen.append("<table border=\"0\">\n");

      int vsize = v.size();
      for(int i=0; i<vsize; i++){
              ComponentElement eComponentElement = (ComponentElement)v.elementAt(i);

      		flag++;

      		if ( (columnsPerRow == 1) ||
      		     (flag % columnsPerRow) == 1 ){
		      screen.append("<tr>\n"); //NLS exception
			  }

          String captionText = eComponentElement.getCaptionString();
          // The delimiter setting is read again for every element, though it does not change
          // within the loop.
          captionText = modifyCaption(captionText, CommonFunctions.getSettingProperty_String(settings, PROPERTY_DELIMITER,"=",false));
		  captionText = htmlEscape(captionText);

      	  screen.append("<td>");
	      // String.valueOf turns a null action input into the text "null" inside the id.
	      screen.append("<a class=\"HATSLINK\" name=\"HATSLINK\" href=\"\" id=\"setValue_"+cursorPos+"_"+focusFieldLength+"_"+ htmlEscape(String.valueOf(eComponentElement.getActionInput())) +"_"+eComponentElement.getFunctionCommand()+"\">"); //NLS exception
	      screen.append(captionText);
	      screen.append("</a>");
	      screen.append("</td>");

	      if ( (columnsPerRow == 1) ||
			     (flag % columnsPerRow) == 0 ||
			     (i == vsize - 1)  ) {
		      screen.append("</tr>\n"); //NLS exception
		      flag = 0;
			  }
	  }//FOR
	  screen.append("</table>\n"); //NLS exception
	  // Unlike drawHTML, this hidden field is written unconditionally, even when no cursor
	  // position or field length is present.
	  screen.append("<input type=\"hidden\" id=\"HATSTEXTINPUT\" name=\"in_"+cursorPos+"_"+focusFieldLength+"\" value=\"\"/>"); //NLS exception

      outputWriter.print(screen.toString());
      if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "drawXHTML");
		}// drawXHTML
}
