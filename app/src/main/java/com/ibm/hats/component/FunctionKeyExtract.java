/*
 * Finds function-key labels such as "PF3=Exit" in a rectangular region of a host screen, turns
 * them into a pool of component elements, and renders that pool as plain text or XML. recognize
 * stores the region and settings, and setup merges the settings into the start, separator and end
 * templates. matchPatternExperimental3 then reads the region's text, tries substituteTextForPFKeys
 * at successive offsets, adds the element built for each match, and records the cursor's field.
 * getOutputString and getOutputXML call recognize first when no pool exists yet. The static
 * isArabicSession flag, set by each recognize call, lets the static matchers count Arabic-Indic
 * digits as key numbers; altArraySearchSubstituteTextForPFKeys and templateMatch form a second
 * matcher that returns integer match tables.
 */
package com.ibm.hats.component;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.util.Ras;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

	public class FunctionKeyExtract extends ComponentExtract
	{
		private static final String Copyright = "(C) Copyright Example Corp. 2003.";
		private static final String CLASSNAME = "com.ibm.hats.component.FunctionKeyExtract";
	
		/**
		 * Width and height of the region in columns and rows, computed in recognize and used to
		 * size the text buffer read by matchPatternExperimental3.
		 */
		int wWidth;
		int hHeight;
		int xPosition;
		int yPosition;
		int numRows;
		int numCols;
		int cursorRow;
		int cursorCol;
		StringBuffer screen;
		StringBuffer actionNumber;
		StringBuffer caption;
		char [][] eTextPlane;
		HostScreenField focusField;
		HostScreenField startCheckField;
		int fieldLength;
		int count=0;
		/**
		 * When true, matchPatternExperimental3 sends the text through NormaliseFunctionKey and
		 * builds elements with makeComponentElementfromStringArrayBIDI instead of the normal
		 * builder.
		 */
		public boolean isBidiReverseCommand = false;
		/**
		 * Static, so the value written by the latest recognize call on any instance is the one the
		 * static digit parsers read.
		 */
		private static boolean isArabicSession = false;

		/**
		 * Keys looked up in settings by setup and offered on the custom properties dialog by
		 * getCustomProperties.
		 */
		public static final String PROPERTY_START_DELIMITER = "startDelimiter";
		public static final String PROPERTY_DELIMITER = "delimiter";
		public static final String PROPERTY_VALUE_BEFORE_LEADING_TOKEN = "reqValueBeforeLeadingToken";
		public static final String PROPERTY_VALUE_AFTER_DESCRIPTION = "reqValueAfterDescription";
		


		/**
		 * Stores the region and settings in the inherited fields, then runs setup and the matcher.
		 * An exception is logged and the pool is returned as it stands, which may be null if no
		 * pool had been built yet.
		 */
		public ComponentElementPool recognize(HostScreen hostScreen, int startRow, int startCol, int endRow, int endCol, String label,
			Properties settings)
		{
			if (Ras.anyTracing)
			{ 
				Ras.traceEntry (CLASSNAME, "recognize");
			}
			setHostScreen(hostScreen);
			this.startRow = startRow;
			this.startCol = startCol;
			this.endRow = endRow;
			this.endCol = endCol;
			this.label = label;
			this.settings = settings;
			
			// Both branches leave the flag equal to the screen's own answer. It must be set before
			// matching because the static digit parsers read it.
			if (hostScreen.isArabicSession())
				isArabicSession = hostScreen.isArabicSession();
			else	
				isArabicSession = false;

			// Bounds are inclusive, so columns 1 to 80 give a width of 80.
			wWidth = this.endCol - this.startCol + 1;
			hHeight = this.endRow - this.startRow + 1;
			xPosition = startCol;
			yPosition = startRow;

			try {
			// setup must run before the matcher so that the templates reflect the settings. A
			// ClassCastException from a non-String setting lands in the catch below.
			setup();
			matchPatternExperimental3();

			}
			catch (Exception ere) {
				Ras.logExceptionMessage (CLASSNAME, "recognize", 1, ere);
			}

			if (Ras.anyTracing)
			{ 
				Ras.traceExit (CLASSNAME, "recognize");
			}
			return hostComponentData;
		}



		/**
		 * Builds one line per element, each ending in "\n". A caption is passed to convertToHidden
		 * with "*" and a flag that is true only for non-display elements when pwProtect is on.
		 */
		public String getOutputString (){
			StringBuffer optString = new StringBuffer (1024);
			String line;

			Vector v;
			int vsize ;
			int i;

			if (this.hostComponentData == null) {
				this.hostComponentData = recognize (this.hostScreen, this.startRow, this.startCol, this.endRow, this.endCol, this.label, this.settings);
			}
			v = hostComponentData.getComponentElements();
			optString = new StringBuffer();
			vsize = v.size ();
			for (i = 0; i < vsize; i++)
			{

				ComponentElement cpe = (ComponentElement) v.elementAt(i);

				line = convertToHidden(cpe.getCaptionString()
				,"*",
				!cpe.getIsDisplay() && pwProtect);


				optString.append(line+"\n");
			}

			return optString.toString();

		}


		/**
		 * Emits an XML document with one xml_function_key per element that has a non-empty
		 * function command, under a root that carries sname as its name. Any exception is logged
		 * and null is returned.
		 */
		public String getOutputXML(String sname){
			try
			{
			StringBuffer optXML = new StringBuffer(1024);
			Vector v;
			int vsize ;
			int i;
			if (this.hostComponentData == null) 
			{
				this.hostComponentData = recognize (this.hostScreen, this.startRow, this.startCol, this.endRow, this.endCol, this.label, this.settings);
			}
			v = hostComponentData.getComponentElements();
			vsize = v.size ();
			ComponentElement eComponentElement;
			String captionString, fkeyCaption;
			String commandCheck="";
			String commandCode="";
			String seperator="";
			String seperation="";
			int seperationPos=0;
			int slength;

			captionString = "";
			commandCheck="";
			commandCode="";
	
			optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			optXML.append("<xml_host_components>");
			optXML.append("<xml_function_keys name=\""+sname+"\" >");
			for (i = 0; i < vsize; i++)
			{
				eComponentElement = (ComponentElement) v.elementAt(i);
				captionString = eComponentElement.getCaptionString();

				seperationPos=-1;
				// seperationPos stays -1 when no '=', ':', ',' or '-' occurs, so the whole caption
				// is kept.
				slength = (captionString.length() );
				// Finds the first '=', ':', ',' or '-' in the caption, which marks where the key
				// label ends and its description begins.
				for (int j=0; j<slength; j++) {
					 seperation = captionString.charAt(j)+"";

					 if ( seperation.compareTo("=") == 0 || seperation.compareTo(":") == 0 ||
                					seperation.compareTo(",") == 0 || seperation.compareTo("-") == 0 ) 
					{
				
						seperationPos = j; 
						break;
					}
				}
				seperator = captionString.substring(0,Math.max(seperationPos, 0));
				// For "PF3=Exit" the separator is at 3 and the key caption is "Exit"; with
				// seperationPos -1 the substring starts at 0.
				fkeyCaption = captionString.substring(seperationPos+1);
				commandCheck = eComponentElement.getFunctionCommand();

				// Elements with an empty command produce no XML.
				if (!"".equals(commandCheck)){

					// For "[pf12]" the text between the first 'f' and ']' is "12", giving the code
					// "PF12". Any command containing "pf" takes this branch before the plain 'f'
					// test.
					if (commandCheck.indexOf("pf") != -1) {
						commandCheck = commandCheck.substring(
							commandCheck.indexOf("f")+1,
	                            				commandCheck.indexOf("]"));
					        commandCode = "PF" + commandCheck;
						}
					else if (commandCheck.indexOf("f") != -1) {
						commandCheck = commandCheck.substring(
						commandCheck.indexOf("f")+1,
						commandCheck.indexOf("]"));

				        	commandCode = "F" + commandCheck ;
					}
					else {
						// Enter and clear have no key number, so they get fixed component values
						// and their own codes.
						if ("[enter]".equals(commandCheck))	{
							commandCheck = "26";	
							commandCode = "Enter";
							
					        } else if ("[clear]".equals(commandCheck)) {
				        	   commandCheck = "25";
				        	   commandCode = "CLEAR";
				           }
					}
					
					 optXML.append("<xml_function_key component="+"\""+ commandCheck + "\" >");
					 optXML.append("<xml_fk_code>" + commandCode + "</xml_fk_code>");
					 optXML.append("<xml_fk_caption>" + xmlEscape(fkeyCaption) + "</xml_fk_caption>");
			     		 optXML.append("</xml_function_key>");
				}
			}
			optXML.append("</xml_function_keys>");
			optXML.append("</xml_host_components>");
	
			return optXML.toString();
			}
		       catch (Exception e) {
				Ras.logExceptionMessage(CLASSNAME, "getOutputXML",
					2, e);
				
				return null;
			}
	}


/**
	 * The total number of property pages for this pattern
	 *
	 * @return The number of property pages
	 */
	public int getPropertyPageCount() {
		return 1;
	}


	/**
	 *  Returns the custom properties of this extract: the value before the
	 *  leading token, the start delimiter, the delimiter and the value after
	 *  the description.
	 *
	 *  @return java.util.Vector The list of properties that will appear on
	 *          the custom properties dialog.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties p,  ResourceBundle pBundle) {
		// Returns four properties, all for page 0 whatever iPageNumber is. Labels come from
		// pBundle, and a missing key makes getString throw MissingResourceException. The defaults
		// listed here are what the dialog offers; setup falls back to the field defaults below
		// when settings lack a key.
		Vector v = new Vector();


	    // text required before each leading token
	
		v.add(new HCustomProperty(
		PROPERTY_VALUE_BEFORE_LEADING_TOKEN,
		0,
	    pBundle.getString("STRING_BEFORE_LEADING_TOKEN"),		
		false,		
		null,
		null,
		"", 
		null,
		"com.ibm.hats.doc.hats1164"));

	    
	    // leading (start) token
		v.add(new HCustomProperty(
		PROPERTY_START_DELIMITER,
		0,
	    pBundle.getString("START_DELIMITER"),
		false,
		new String[]{"PF#|F#| #=|#","PF#","F#"," #=",""},
		null,
		"PF#|F#| #=|#",
		null,      
		"com.ibm.hats.doc.hats1162"));
		

		// separator between the key and its label
		v.add(new HCustomProperty(
		PROPERTY_DELIMITER,
		0,
	    pBundle.getString("DELIMITER"),
		false,
		new String[]{"=| - |-|#= |:", "=", " - ", "-", "#= ", ":", " "},
		null,
		"=| - |-|#= |:",
		null,
		"com.ibm.hats.doc.hats1163"));


		// token after the description
			
		v.add(new HCustomProperty(
		PROPERTY_VALUE_AFTER_DESCRIPTION,
		0,
	    pBundle.getString("STRING_AFTER_DESCRIPTION"),
		false,
		new String[]{"PF#|F#|;|  | ","PF#","F#",";",""},  
		null,
		"PF#|F#|;|  | ",
		null,
		"com.ibm.hats.doc.hats1165"));

		return v;
}
						

		
		protected boolean convertPFKeysToSubStituteText = true;
		
		protected int fkStartRow = 0;
		protected int fkEndRow = -1;
		/**
		 * Type 2 is PFlinksTextNoPF, so matchPatternExperimental3 takes the separator and
		 * end-template path rather than returning at the start match.
		 */
		protected int fkButtonType = 2;
		/**
		 * Templates are '|'-separated alternatives tried in order; '#' marks where the key
		 * number's digits go.
		 */
		protected String fkStartDelimiter = "PF#|F#| #=|#";
		protected String fkseparatorString = "=| =| - |-|#= |:";
		protected String fkEndDelimiter = "PF#|F#|;|  | ";
		protected String fkReplaceStrings = "Fwd|Forward;Bkwd|Backward;HLP|Help;BRW|Browse;DEL|Delete";
		protected boolean fkPutInTable = false;
		protected String fkTableCSSClass = "ButtonTable";
		public final static String REPLACE_WITH_LINK = "LINK";
		public final static String REPLACE_WITH_LINK_DESCRIPTION = "LINK_DESCRIPTION";
		public final static String REPLACE_WITH_LINK_BOTH = "LINK_BOTH";
		public final static String REPLACE_WITH_BUTTON = "BUTTON";
		public final static String REPLACE_WITH_BUTTON_DESCRIPTION = "BUTTON_DESCRIPTION";
		public final static String REPLACE_WITH_BUTTON_BOTH = "BUTTON_BOTH";
		/**
		 * Button type codes read by makePFTypesFromStringArray and both matchers. The plain types
		 * (1 and 3) stop at the start match and look for no separator or end text.
		 */
		final static int PFplainlinks = 1;
		final static int PFlinksTextNoPF = 2;
		final static int PFplainbuttons = 3;
		final static int PFbuttonsTextNoPF = 4;
		final static int PFlinksPFdashText = 5;
		final static int PFbuttonsPFdashText = 6;


		// A valid function key array has exactly five non-null entries
		static public boolean validateStringArrayFunctionKeys(String[] parts) {
			if (parts == null)
				return false;
			if (parts.length != 5)
				return false;
			for (int i = 0; i < parts.length; i++) {
				if (parts[i] == null)
					return false;
			}
			return true;
		}

		/**
		 * Renders an array from substituteTextForPFKeys as "length|html". The text-only types keep
		 * parts[1] and parts[4] around the control, other types drop them, and unknown types fall
		 * back to a button. For {"8","","[pf3]","Exit",""} with type 3 the result is "8|<INPUT ...
		 * value=\"Exit\"/>".
		 */
		static public String makePFTypesFromStringArray(String[] parts, int buttonType) {
			if (validateStringArrayFunctionKeys(parts) == false)
				return null;
			String buttonText = encodeButtonText(parts[3]);
			if (buttonType == PFbuttonsTextNoPF) {
				String returnText = parts[0] + "|" + parts[1] +
						"<INPUT CLASS=\"PFKEY\" onclick=\"ms('" + parts[2]  +
						"','hatsportletid')\" type=\"button\" value=\"" + buttonText + "\"/>" + parts[4];
				return returnText;
			} else if (buttonType == PFlinksTextNoPF) {
				String returnText = parts[0] + "|" + parts[1]+
						"<A CLASS=\"HATSLINK\" href=\"JavaScript:ms('" + parts[2] + 
						"','hatsportletid')\">" + buttonText + "</A>" + parts[4];
				return returnText;
			} else if (buttonType == PFbuttonsPFdashText || buttonType == PFplainbuttons) {
				String returnText = parts[0] + "|<INPUT CLASS=\"PFKEY\" onclick=\"ms('" + parts[2]
						+ "','hatsportletid')\" type=\"button\" value=\"" + buttonText + "\"/>";
				return returnText;
			} else if (buttonType == PFlinksPFdashText || buttonType == PFplainlinks) {
				String returnText = parts[0] + "|<A CLASS=\"HATSLINK\" href=\"JavaScript:ms('" + parts[2] + 
						"','hatsportletid')\">" + buttonText + "</A>";
				return returnText;
				
			} else {
				String returnText = parts[0] + "|<INPUT CLASS=\"PFKEY\" onclick=\"ms('" + parts[2]
					+ "','hatsportletid')\" type=\"button\" value=\"" + buttonText + "\"/>";
				return returnText;
			}
		}

		// Encodes screen text for use as HTML text or attribute value
		private static String encodeButtonText(String s) {
			// Each of the five HTML-special characters becomes its entity, e.g. Tom's <A> becomes
			// Tom&#39;s &lt;A&gt;, and every other character is copied unchanged.
			StringBuffer sb = new StringBuffer(s.length());
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				switch (c) {
					case '&': sb.append("&amp;"); break;
					case '<': sb.append("&lt;"); break;
					case '>': sb.append("&gt;"); break;
					case '"': sb.append("&quot;"); break;
					case '\'': sb.append("&#39;"); break;
					default: sb.append(c);
				}
			}
			return sb.toString();
		}


		/**
		 * Copies each present, non-null setting over its template field. The before-token value is
		 * prepended to every start alternative, which is why it is applied after the start
		 * delimiter is read: start "PF#|F#" with prefix " " becomes " PF#| F#".
		 */
		public void setup() {
			if (settings.containsKey(PROPERTY_START_DELIMITER)) {
				String st = null;
				st = (String) settings.get(PROPERTY_START_DELIMITER);
				if (st != null) 
					fkStartDelimiter = st;
				}

			if (settings.containsKey(PROPERTY_VALUE_BEFORE_LEADING_TOKEN)) {
				String st = null;
				st = (String) settings.get(PROPERTY_VALUE_BEFORE_LEADING_TOKEN);
				if (st != null && st.equals("") == false) {
					// prefix every start template with the required value
					StringTokenizer str_t = new StringTokenizer(fkStartDelimiter, "|");
					StringBuffer sb = new StringBuffer();
					while(str_t.hasMoreTokens())
					{					
						sb.append(st);
						sb.append(str_t.nextToken());
						// Adds '|' only between alternatives, so the result has no trailing
						// separator.
						if(str_t.hasMoreTokens())
						{
							sb.append("|");
						}
					} 
					fkStartDelimiter = sb.toString();
				}
			}

			if (settings.containsKey(PROPERTY_DELIMITER)) {
				String st = null;
				st = (String) settings.get(PROPERTY_DELIMITER);
				if (st != null) 
					fkseparatorString = st;
				}

			if (settings.containsKey(PROPERTY_VALUE_AFTER_DESCRIPTION)) {
				String st = null;
				st = (String) settings.get(PROPERTY_VALUE_AFTER_DESCRIPTION);
				if (st != null) 
					fkEndDelimiter = st;
				}

			
	}
	
	
	// BiDi normalisation hook; an empty result leaves the text unchanged
	public String NormaliseFunctionKey(String s, String fkseparatorString) {
		return "";
	}


	// Component element for a BiDi-reversed string; returns null
	public ComponentElement makeComponentElementfromStringArrayBIDI(	String[] parts, int i, String s ) {
		
		
		return null;
	}
	
	
	/**
	 * Reverses the whole region text at once, so the last character of the last row comes first.
	 */
	public String reverseString(String s){
		
		
		StringBuffer lineReversed = new StringBuffer(s);
		lineReversed.reverse();
		
		return lineReversed.toString();
	}
	
	
	// Extracts the function keys found in the component region
	private void matchPatternExperimental3()
	{
		// A fresh pool for each run, so elements from an earlier recognize call are not kept.
		hostComponentData = new ComponentElementPool(this.hostScreen); 
		int cursorfocus = hostScreen.getCursorPos();

		// One char per cell of the region, e.g. 2 rows of 80 columns give 160.
		char[] buffer = new char[hHeight * wWidth];
		hostScreen.GetScreenRect(buffer, buffer.length, startRow, startCol, endRow,
			endCol, HostScreen.TEXT_PLANE);
		
		processShifts(buffer);
		
		String s = new String(buffer);

		// reverse the text for right-to-left orientation
		if ( getComponentOrientation())
		s = reverseString(s);
		
	// An empty result from the hook leaves s unchanged.
	if(isBidiReverseCommand){
		String bidi_s = new String("");

		bidi_s = NormaliseFunctionKey( s, fkseparatorString );
		if (bidi_s.length()>0)
				s = bidi_s;
		}
		
		
		String input; 
		
		input = "";
		// Tries a match at each offset. On "PF3=Exit  PF12=Cancel" the match at 0 has length 10
		// with text "Exit", so the next try starts at 10, on "PF12".
		for(int index=0; index<s.length(); index++) {
			
			input = s.substring(index,s.length());
			
			String[] parts = substituteTextForPFKeys(input, fkButtonType,
					fkStartDelimiter, fkseparatorString, fkEndDelimiter,
					fkReplaceStrings);

		
			
			if(parts != null) {
				ComponentElement ce = null;
			  if(isBidiReverseCommand)
				ce = makeComponentElementfromStringArrayBIDI(parts,index,s);
			  else
				  ce = makeComponentElementfromStringArray(parts,index,s);
			
				
						if(ce != null) {
							hostComponentData.setComponentElements(ce);
						}
						if(parts[0] != null || !parts[0].equals("")) {
							// we can skip ahead the length of the button
							// - 1 (because the forloop increments too)
							Integer parsedLength = new Integer(parts[0]);
							// For parts[0] "10" at index 0, the next try starts at index 10.
							index += (parsedLength.intValue() - 1);
							}
					}

		}

		
		
	// set cursor points
	        int fieldfocus;
		// Looks up the field that holds the cursor so the pool can record where input focus lies.
		fieldfocus = hostScreen.fieldLookup(cursorfocus);
		HostScreenField field = hostScreen.getFieldList().getField(fieldfocus);
        
        int fstart = field.GetStart();
		int flen = field.GetLength();

		hostComponentData.setCursorPos(""+fstart);
		hostComponentData.setFocusFieldLength(""+flen);
		hostComponentData.setLabel(label);
	        int cpoint = cursorfocus - fstart;
        int lenpoint = (flen - cpoint);
		// The start and length set above are replaced by the cursor offset and the characters left
		// from the cursor to the field end. A field starting at 100 with length 20 and the cursor
		// at 105 ends with cursor 105 and length 15.
		hostComponentData.setCursorPos(""+cursorfocus);
		hostComponentData.setFocusFieldLength(""+lenpoint);	
		
	}


	// Builds a component element from the array returned by substituteTextForPFKeys;
	// the caption is the matched text of the screen starting at index
	static public ComponentElement makeComponentElementfromStringArray(
			String[] parts, int index, String s) {
		// With "PF3=Exit  PF12=Cancel", index 0 and length 10, the caption is "PF3=Exit" after
		// trimming; getOutputXML later splits it at '=' to get "Exit". An all-blank caption is
		// kept untrimmed.
		if (validateStringArrayFunctionKeys(parts) == false)
			return null;
		ComponentElement eComponentElement = new ComponentElement();
		try {
			Integer parsedLength = new Integer(parts[0]);
			int stepLength = parsedLength.intValue();
			if (index < s.length() && stepLength < s.length()) {
				String caption = s.substring(index,
						(index + stepLength));
				if (caption.trim().equals("") == false) {
					caption = caption.trim();
				}
				eComponentElement.setCaptionString(caption);
			} else {
				eComponentElement.setCaptionString(parts[3]);
			}
		} catch (Exception e) {
			eComponentElement.setCaptionString(parts[3]);
		}
		// The command has the form "[pfN]" built by substituteTextForPFKeys.
		eComponentElement.setFunctionCommand(parts[2]);
		eComponentElement.setActionInput("");
		return eComponentElement;		
	}

	// Returns a string array for a function key at the start of the input, or null if none:
	// [0] length of the total match, [1] padding before the button text,
	// [2] parsed representation of the pf key, [3] button text, [4] padding after the button text
	public static String[] substituteTextForPFKeys(String input,
			int fkButtonType, String startDelimiter, String fkSeparator,
			String fkEndDelimiter, String fkReplace) {
		if (input == null)
			return null;

		// A key number above 99 rejects the whole input rather than trying the next template.
		final int fKeyMax = 99;

        // Once an alternative's prefix matches and its number and suffix check out, the outcome is
        // settled: a separator and end are found or null is returned. A zero number or a wrong
        // suffix moves on to the next alternative.
        StringTokenizer st = new StringTokenizer(startDelimiter, "|");
		int inputLen = input.length();
		int currInputPos;
		int currTemplatePos;
		int matchedLen;
		int absEndPos;
		String currTemplate;
		String inputFKeyText;
		String onclickFKeyText;
		String currSep;
		String currEnd;
        char pChar;
		String buttonFKeyText;
        String padBegin;
        String endPad;
		int pNum = 0;
		int fDigits=0;
		int currEndVal ;
		int sepLen;
		String matchEnd;


		while (st.hasMoreTokens()) {
			currTemplate = st.nextToken();        
			int templateLen = currTemplate.length();
            currTemplatePos = currTemplate.indexOf('#');            
			// The bare "#" alternative has an empty prefix, so it matches any input that starts
			// with a digit.
			if (inputLen >= currTemplatePos 
					&& templateLen <= inputLen
					&& currTemplate.substring(0, currTemplatePos).equals(
							input.substring(0, currTemplatePos))) {     
				fDigits = 0;        
				// Reads the run of digits after the prefix; "PF12=..." with template "PF#" gives
				// pNum 12 and fDigits 2.
				for (int i = currTemplatePos; i < inputLen; i++) {
					pChar = input.charAt(i);
					if (Character.isDigit(pChar)) {
						pNum = (pNum * 10) + Character.getNumericValue(pChar);
						fDigits++;                                                        
					}
					else if (isArabicSession && (pChar >= '\u0660' && pChar <= '\u0669')) {
						pNum = pNum * 10 + ((int) pChar - 1632);	// Arabic-Indic digits start at U+0660 (1632)
						fDigits++;
					}
					else
						i=inputLen;
				}
				if(fKeyMax < pNum) {
					return null;
				}

				// The template length minus the '#' plus the digits: "PF#" with "12" gives 4, and
				// " #=" with "3" gives 3, covering " 3=".
				matchedLen = templateLen - 1 + fDigits;
				if (pNum == 0 || matchedLen > inputLen || !currTemplate.substring(currTemplatePos + 1).equals(
						input.substring(currTemplatePos + fDigits, matchedLen)))
							continue;        
								
				inputFKeyText = input.substring(0, matchedLen);      
				// The command is "[pfN]" whichever template matched, so the "F#" and bare-number
				// templates also produce pf commands.
				onclickFKeyText = "[pf" +  pNum  + "]";    


				// Plain types return just the start match: its length, the command, and the
				// matched text as button text.
				if (fkButtonType == PFplainbuttons || fkButtonType == PFplainlinks) {
					String[] returnData = new String[5];
					returnData[0] = "" + matchedLen;  
                    returnData[1] = "";
					returnData[2] = onclickFKeyText;
					returnData[3] = inputFKeyText;
                    returnData[4] = "";    
					return returnData;
				}

				// Separators are tried in order; the first one found right after the start match
				// is used.
				st = new StringTokenizer(fkSeparator, "|");

				while (st.hasMoreTokens()) {
					currSep = st.nextToken();     
					sepLen = currSep.length();
					// A separator that would run past the end of the input cannot match.
					if (inputLen < matchedLen + sepLen)
						continue;
					if (currSep.equals(input.substring(matchedLen, matchedLen + sepLen))) {
						// End alternatives are searched in order after the separator, and the
						// first alternative with a valid occurrence wins even if a later one
						// occurs sooner. With the defaults, "PF3=Exit  PF12" ends at the "PF" of
						// "PF12", offset 6.
						st = new StringTokenizer(fkEndDelimiter, "|");

						currEndVal = -1;        
						while (st.hasMoreTokens() && (currEndVal==-1) ) {
							currEnd = st.nextToken();
							currTemplatePos = currEnd.indexOf('#');
							if (currTemplatePos != -1) 
							{
								// Finds the end template's prefix, then checks below that a key
								// number of 1 to 99 and the template's suffix follow it; failing
								// that, the next occurrence is tried.
								currEndVal = input.substring(matchedLen + sepLen).indexOf(currEnd.substring(0, currTemplatePos));
								boolean validated=false;
								while(!validated && currEndVal!=-1)
								{
									currInputPos = matchedLen + sepLen + currEndVal + currTemplatePos;
									pNum = 0;
									fDigits = 0;        
									for (int i = currInputPos; i < inputLen; i++) {
										pChar = input.charAt(i);
										if(Character.isDigit(pChar)) {
											pNum = (pNum * 10) + Character.getNumericValue(pChar);
											fDigits++;
										}
										else if (isArabicSession && (pChar >= '\u0660' && pChar <= '\u0669')) {
											pNum = pNum * 10 + ((int) pChar - 1632);	// Arabic-Indic digits start at U+0660 (1632)
											fDigits++;
										}
										else
											i=inputLen;
									}
									matchEnd = currEnd.substring(currTemplatePos + 1);
									if (fDigits != 0 && fKeyMax >= pNum && pNum != 0
											&& input.substring(currInputPos + fDigits, currInputPos + fDigits + matchEnd.length()).equals(matchEnd))
									{
										validated=true;
									}
									else {
										// look for the next occurrence of the end template
										currEndVal = currEndVal + 1 + input.substring(matchedLen + sepLen + currEndVal + 1).indexOf(currEnd.substring(0, currTemplatePos));
										if(currInputPos - currEndVal == matchedLen + sepLen + currTemplatePos)
											currEndVal=-1;
									}
								}
							}
							else {
								// A literal end template such as ";" is located with a plain
								// search and needs no number check.
								currEndVal = input.substring(matchedLen + sepLen).indexOf(currEnd);
							}
							if(!st.hasMoreTokens() && currEndVal==-1) {
								// no end template found: the button text runs to the end of the input
								currEndVal = inputLen - matchedLen - sepLen;       
							}
						}
						// No end was found after this separator, so the next separator is tried.
						if(currEndVal==-1) {
							continue;
						}

						// The end position is where the end template begins, so that text is not
						// consumed and the next scan can match it as a start; for "PF3=Exit  PF12"
						// it is 3 + 1 + 6 = 10.
						absEndPos = matchedLen + sepLen + currEndVal;
						buttonFKeyText = input.substring(matchedLen + sepLen, absEndPos).trim();

						padBegin = "";
						endPad = "";
						// The padding splits the characters before the end match that are not
						// button text; for absEndPos 10 and text "Help", beginPadLen is 3 and
						// endPadLen is 3, giving three "&nbsp;" on each side.
						int beginPadLen = ((absEndPos - buttonFKeyText.length()) / 2);
						int endPadLen = (absEndPos - buttonFKeyText.length() - beginPadLen);

						// A button running to the end of the input gets a single "&nbsp;" on each
						// side instead of the computed padding.
						if (absEndPos != inputLen) {
							for (int i = 0; i < beginPadLen; i++) {
								padBegin += "&nbsp;";
							}
							endPad = padBegin;
							for (int i = 0; i < endPadLen - beginPadLen; i++) {
								endPad += "&nbsp;";
							}
						}
						else {
							padBegin = "&nbsp;";
							endPad = padBegin;
							currEndVal=inputLen;
						}
						String[] returnData = new String[5];
						// The match length that matchPatternExperimental3 uses to skip ahead and
						// makeComponentElementfromStringArray uses to cut the caption.
						returnData[0] = "" + absEndPos;        
						returnData[1] = padBegin;
						returnData[2] = onclickFKeyText;
						returnData[3] = buttonFKeyText;
						returnData[4] = endPad;
						return returnData;
					}
				}
				return null;
			}
		}
		return null;
	}
	
	

	// return two-dimensional integer array, each instance of which has the following format: 
	// [0]	Index of the start match
	// [1]	Function key number, or -1 if reserved word
	// [2]	End of the start match for plain types, otherwise the end of the total match
	// [3]	Start of the start match for combined types, otherwise the end of the separator match
	// [4]	Start of the closest end match
	// [5]	Replacement Type, being one of the following:
	//	PFplainlinks,  PFlinksTextNoPF,  PFplainbuttons,  PFbuttonsTextNoPF,  PFlinksPFdashText,  PFbuttonsPFdashText
	// The matches are sorted by start index; null is returned if none are found.
	public static int[][] altArraySearchSubstituteTextForPFKeys (String input, int fkButtonType, String startDelimiter, String fkSeparator, String fkEndDelimiter, String fkReplace)	{
	int inputLen = input.length();
	if (inputLen == 0)
		return null;
        // Plain types look for no end text; combined types report the start of the start match as
        // the text position.
        boolean buttonsPlain = (fkButtonType==PFplainlinks || fkButtonType==PFplainbuttons)? true : false;
	boolean buttonsCombined = (fkButtonType==PFlinksPFdashText || fkButtonType==PFbuttonsPFdashText)? true : false;
	// Start matches come from anywhere in the input, grouped by template order.
	Vector startMatches = templateMatch(startDelimiter, input, false, null);
	if (startMatches==null) return null;             
	Vector sepMatches = new Vector();
	Vector endMatches = new Vector();
	int [] endMatch = new int[3];
	int [] holdMatch = new int[5];
	// Separators are searched only where a start match ends, and with '#' taken literally.
	int [] checkPos = new int[startMatches.size()];
 	for (int i=0; i < startMatches.size(); i++) {
		holdMatch = (int [])startMatches.elementAt(i);
		checkPos[i] = holdMatch[2];
        }        
	 
	int[] sepMatch = new int[3];
	sepMatches = templateMatch(fkSeparator, input, true, checkPos);
	if (sepMatches == null)
		sepMatches = new Vector();
	if (!buttonsPlain) {  
		endMatches = templateMatch(fkEndDelimiter, input, false, null);
		if (endMatches==null)
			endMatches = new Vector();
		}       
	else {        
		sepMatch[0]=inputLen;
		sepMatch[1]=-1;
		sepMatch[2]=inputLen;
		sepMatches.add(endMatch);
	}
 	// A sentinel end at inputLen with key -1, added last, so every start has an end and it serves
 	// as the default closest end below.
 	endMatch[0]=inputLen;
	endMatch[1]=-1;
	endMatch[2]=inputLen;
	endMatches.add(endMatch);
	int maxMatches = startMatches.size();
	
	// now find the closest adjacent matches from the Vectors available, check for overwriting, and check for validity
	int longestSepMatchPos, j, k;
	int [] startMatch, closestEndMatch;
	boolean validated;
	int [][] fullMatches = new int[maxMatches][6];
	int fullMatchesFound = 0;
	int currFullMatch=0;
	
	for (int i=0; i < startMatches.size(); i++) {  
		startMatch = (int [])startMatches.elementAt(i);

		// find the longest separator match that begins where the start match ends
		longestSepMatchPos=-1;
		// For start "PF3" at 0, which ends at 3, a "=" separator match {3,-1,4} gives
		// longestSepMatchPos 4.
		for (j=0; j < sepMatches.size(); j++) {
			sepMatch = (int [])sepMatches.elementAt(j);   
			if (startMatch[2] == sepMatch[0]) {
				if (longestSepMatchPos < sepMatch[2]) {
					longestSepMatchPos = sepMatch[2] ;
				}
			}
		}
		// Starts with no separator directly after them are dropped.
		if (longestSepMatchPos == -1)	{
			continue;                                                      
		}

		if (!buttonsPlain) {					// find the closest end match at or after the separator match
			closestEndMatch = (int [])endMatches.elementAt(endMatches.size() - 1);	// the default is for the ending to be the end of the text line			
			for (k=0; k < endMatches.size(); k++) {
				endMatch = (int [])endMatches.elementAt(k);
				// Keeps the nearest end that begins at or after the separator's end.
				if (endMatch[0] >= longestSepMatchPos) {
					if (endMatch[0] < closestEndMatch[0]) {
						closestEndMatch = endMatch;
					}
				}
			}
		}
		else {
			// For plain types the match ends where the start match ends.
			closestEndMatch = new int[3];
			closestEndMatch[0]=startMatch[2];
		}                 

		validated=true;
		currFullMatch=fullMatchesFound;
	
		// check full matches found so far to see if this sequence is contained within another sequence with the same end
		for (k=0; k < fullMatchesFound; k++) {
			if(fullMatches[k][0] <= startMatch[0]) {
				if(fullMatches[k][4] == closestEndMatch[0]) {
				 // An earlier match that starts no later, has the same end and is at least as long
				 // suppresses this one; a shorter one is overwritten at slot k.
				 if (fullMatches[k][4] - fullMatches[k][0] >= closestEndMatch[0] - startMatch[0]) {      
					validated=false;
				 }
				 else {
                   currFullMatch=k;
				 }
				 // Ends the scan at the first earlier match that has the same end.
				 k=fullMatchesFound;
				 }
			}
		}

		if (validated) {          
			fullMatches[currFullMatch][0]=startMatch[0];   
			fullMatches[currFullMatch][1]=startMatch[1];   
			if (buttonsCombined)
				fullMatches[currFullMatch][3]=startMatch[0]; 
			else
				fullMatches[currFullMatch][3]=longestSepMatchPos; 
			fullMatches[currFullMatch][4]=closestEndMatch[0];
			fullMatches[currFullMatch][5]=fkButtonType;
			if (buttonsPlain)
				fullMatches[currFullMatch][2]=startMatch[2];
			else {
				// A numbered end template (key not -1) is left for the next match, so the total
				// match stops at its start. A literal end such as ";" is consumed and its end is
				// used; for the sentinel both values equal inputLen.
				if(closestEndMatch[1] != -1)
					fullMatches[currFullMatch][2]=closestEndMatch[0];
				else
					fullMatches[currFullMatch][2]=closestEndMatch[2];
			}
		    	fullMatchesFound++;
		}	
	}  

	// Each pass picks the smallest start among rows i onward and swaps it into row i. The row
	// arrays themselves are shared with matchResults, not copied.
	int[] swap = new int[6];
	   // now sort the full matches found by start index using a selection sort
	int[][] matchResults = new int[fullMatchesFound][6];
	for (int i=0; i < fullMatchesFound; i++) {
		int smallestMatch=0;
		int smallestMatchPos=inputLen;
		for (j=i; j < fullMatchesFound;j++) {
			 if (fullMatches[j][0] < smallestMatchPos) {
				smallestMatchPos = fullMatches[j][0];
				smallestMatch = j;
			 }
		}
		if (i!=smallestMatch) {
			swap= fullMatches[i];
			fullMatches[i]=fullMatches[smallestMatch];
			fullMatches[smallestMatch]=swap;
		}
	     matchResults[i]=fullMatches[i];
        }       
	// now determine return result
	if (fullMatchesFound==0)
		return null;
	return matchResults;
		
}

	// return vector of integer arrays {start index, function key number or -1, end index} for each match of
	// the templates in the input string, or null if there is none. If positions is given, only matches
	// starting at those positions are considered.
     private static Vector templateMatch(String templates, String input, boolean ignorePound, int[] positions)	{
	// Accepted key numbers are 1 to 99.
	final int MAXFKEYNUM=99;
	int inputLen = input.length();
	Vector results = new Vector();
	// Each alternative is scanned on its own, so results are grouped by template order, not by
	// position.
	StringTokenizer st = new StringTokenizer(templates, "|");
	int currIndexPos=0, fKeyNum, endTmpPos, numberPos, relInputPos;
	int fKeyDigits, inputPos, j;
	String endTemplate;
	String template;
	int [] match;
	boolean hasPound, validated;
	char pChar;

	while (st.hasMoreTokens()) {
		 template = st.nextToken(); 
		 // '#' splits a template into a prefix searched for and a suffix checked after the digits.
		 // With ignorePound set, the whole template is literal, so "#= " must appear as written.
		 if (!ignorePound) {
				numberPos = template.indexOf('#');
				if (numberPos == -1) {
					// no number in the template: match it literally
			                hasPound = false;
			                // With no '#', the whole template serves as the prefix.
			                numberPos = template.length();
				}
			     else
			        hasPound = true;
	         } else {
		    hasPound = false;
		    numberPos = template.length();
		 }

		inputPos=0;
		// only consider matches starting at the given positions
		if (positions != null) {
			validated=false;
			// Takes the first given position where the prefix matches; currIndexPos records it so
			// the search can resume after it.
			for (j=0; j < positions.length; j++) {
				inputPos= positions[j];
				currIndexPos= j;
				if (inputPos+numberPos <= inputLen) {
					if (inputPos+numberPos <= inputLen) {		
					        if (input.substring(inputPos, inputPos+numberPos).equals(template.substring(0, numberPos))) {
							j=positions.length;
							validated=true;
					        }
			                }
	                        }			
			}
			if (!validated) {
				inputPos=-1;
			}
		}		
		else {
			// The first occurrence of the prefix anywhere in the input.
			inputPos = input.indexOf(template.substring(0, numberPos));
		}
		while (inputPos != -1) {
		if (hasPound) {
			fKeyDigits = 0;
			fKeyNum=0;
              // Reads the digits after the prefix; "F12=" with template "F#" at 0 gives fKeyNum 12
              // and fKeyDigits 2.
              for (j = inputPos + numberPos; j < inputLen; j++) {
				pChar = input.charAt(j);
				if (Character.isDigit(pChar)) {
					fKeyNum = (fKeyNum * 10) + Character.getNumericValue(pChar);
					fKeyDigits++;
                                                                                              }
				else if (isArabicSession && (pChar >= '\u0660' && pChar <= '\u0669')) {
					fKeyNum = fKeyNum * 10 + ((int) pChar - 1632);		// Arabic-Indic digits start at U+0660 (1632)
					fKeyDigits++;                      
				}
				else	
					j=inputLen;
			}
			endTemplate = template.substring(numberPos + 1);
			endTmpPos=inputPos + (numberPos) + fKeyDigits;			// check the text after the number

			// Accepts key numbers 1 to 99 followed by the template's suffix, which must lie within
			// the input.
			if (!(fKeyNum > MAXFKEYNUM || fKeyNum <=0 || endTmpPos+ endTemplate.length() > inputLen || !input.substring(endTmpPos,endTmpPos+ endTemplate.length()).equals(endTemplate))) {
				match = new int[4];
		            	match[0]=inputPos;
				match[1]=fKeyNum;
				// Start plus digits plus the template without '#': "PF#" with "12" at 5 ends at 9.
				match[2]=inputPos + fKeyDigits + (template.length() - 1);
				results.add(match);
			}
		}
		else {                   
			// A literal match runs the template's length; ";" at 7 gives {7,-1,8}.
			match = new int[3];
			match[0]=inputPos;
			match[1]=-1;
			match[2]=inputPos+template.length();
			results.add(match);
		}

		// advance to the next candidate position
		if (positions == null) {
			// A template that begins with '#' has an empty prefix, so each position up to inputLen
			// is tried in turn, and none past it.
			if (numberPos==0) {
				if (inputPos < inputLen)
					inputPos++;
				else
				inputPos=-1;
			}
			else {				
			// loop through including template in search as long as we're not going beyond inputLen;
				if(inputPos+numberPos < inputLen) {
					// The search resumes after the current prefix, so overlapping occurrences are
					// skipped: prefix "  " in four spaces is found at 0 and 2, not at 1.
					relInputPos = input.substring(inputPos+numberPos).indexOf(template.substring(0,numberPos));
					if (relInputPos!=-1)
						inputPos+=numberPos + relInputPos;
					else
						inputPos=-1;
				}
				else
					inputPos=-1;
			}

		}
		else {	
        	// Resumes with the next given position after the one just used.
        	currIndexPos++;
			validated=false;
			for (j=currIndexPos; j< positions.length; j++) { 
				inputPos= positions[j];
				currIndexPos= j;
				if (inputPos+numberPos <= inputLen) {
				     if (input.substring(inputPos, inputPos+numberPos).equals(template.substring(0, numberPos))) {
						j=positions.length;
						validated=true;
				     }
		                 }			
			}
			if (!validated) {
				inputPos=-1;
		        }
		}
		}
		}
		// No match for any alternative returns null rather than an empty Vector.
		if (results.size() == 0)
			return null;
		return results;
	}

	
	
}
