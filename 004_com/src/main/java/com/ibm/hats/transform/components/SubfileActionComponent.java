/*
 * Finds numbered action lists such as '1. Add' or 'F3=Exit' in a rectangular host screen region
 * and turns each kept action into a SubfileActionComponentElement that holds its action string,
 * caption, delimiter and the bounds of the field found at the caption. recognize stores the region
 * bounds and reads the matching options from the settings into instance fields. It then calls
 * matchPattern, which scans the region row by row with a four-state matcher and leaves its results
 * in hostComponentData, and recognize discards them when too few were found. getFieldVector
 * supplies per-field color and intensity data for the optional filters, and the DBCS helpers bring
 * delimiters and captions in line with the doubled form of double-byte characters in the screen
 * buffer. Every call overwrites the instance fields left by the previous one.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class SubfileActionComponent extends Component {
           private static final String Copyright = "(C) Copyright Sample Vendor 2003.";

           private static final String copyrightNotice = "(C) Copyright Sample Vendor 2003.";

           private static final String CLASSNAME = "com.ibm.hats.transform.components.SubfileActionComponent";

           /* Fields of the host screen */
           protected HostScreenFieldList fieldList;

           /* Current number of rows on the screen */
           protected int numRows;

           /* Current number of columns on the screen */
           protected int numCols;

           /* Cursor position row */
           protected int cursorRow;

           /* Cursor position column */
           protected int cursorCol;
           /**
             * Start row of the region of screen that may contain a pair
             */
           protected int startRow;

           /**
            * Start column of the region of screen that may contain a menu
            * pair.
            */
           protected int startCol;

           /**
            * End row of the region of screen that may contain a menu pair.
            */
           protected int endRow;

           /**
            * End column of the region of screen that may contain a menu pair.
            */
           protected int endCol;
           /**
            * Label if specified from outside
            */
           protected String label;
           /**
            * Region's settings (properties)
            */
           protected Properties settings  = new Properties();

           /**
            * Result of the latest recognize call: the elements matchPattern built, or null when
            * matching threw or fewer than the configured minimum were found.
            */
           protected SubfileActionComponentElement[] hostComponentData;

           /**
            * Caches the constructor screen's field list. getFieldVector reads this cached list,
            * while matchPattern looks fields up through hostScreen.GetFieldList().
            */
           public SubfileActionComponent(HostScreen hostScreen) {
                     super(hostScreen);
                     this.fieldList = hostScreen.GetFieldList();
           }

           /**
            * Unpacks the block region's inclusive bounds and delegates to the five-int recognize.
            * The SubfileActionComponentElement array it gets back, or null, is returned as a
            * ComponentElement array.
            */
           public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {
                     int startRow = region.startRow;
                     int startCol = region.startCol;
                     int endRow = region.endRow;
                     int endCol = region.endCol;
                     SubfileActionComponentElement[] actioncells = this.recognize(this.hostScreen, startRow, startCol, endRow, endCol, settings);
                     return actioncells;
           }

           public ComponentElement[] recognize(LinearScreenRegion region,
                              Properties settings) {
                     // Linear regions are not supported
                     return null;
           }
           /**
            * Stores the region and settings in instance fields, runs matchPattern and returns
            * hostComponentData. Returns null when getFieldVector or matchPattern throws, or when
            * fewer elements than subfilePass2MinimumReqOptions were found.
            */
           public SubfileActionComponentElement[] recognize(HostScreen hostScreen, int startRow, int startCol, int endRow, int endCol,
                              Properties settings){
                     if (Ras.anyTracing) {
	                     Ras.traceEntry("com.ibm.hats.transform.components.SubfileActionComponent", "recognize");
	                 }
                     setHostScreen(hostScreen);
                     if (Ras.anyTracing) {
	                     Ras.trace(1048576L, "com.ibm.hats.transform.components.SubfileActionComponent", "recognize", "host is set");
		    	     }
                     this.startRow = startRow;
                     this.startCol = startCol;
                     this.endRow = endRow;
                     this.endCol = endCol;
                     this.settings = settings;
                     // Bounds are inclusive, so a region from column 1 to 80 gives wWidth 80.
                     // matchPattern reads exactly wWidth characters per row, starting at startCol.
                     this.wWidth = (endCol - startCol + 1);
                     this.hHeight = (endRow - startRow + 1);
                     this.xPosition = startCol;
                     this.yPosition = startRow;

				     // Each setting is read by key with the default given in the call, and these
				     // values replace the field initializers on every call. With the default
				     // required value of a single blank, an action token must follow a blank or
				     // start the row: with DIGIT as leading token type, the '1' in 'A1.' is not an
				     // action start because the character before it is 'A'.
				     this.subfilePass2LeadingTokenType = CommonFunctions.getSettingProperty_String(settings, "subfilePass2LeadingTokenType", "EITHER");
				     this.subfilePass2TokensForDelimiter = CommonFunctions.getSettingProperty_String(settings, "subfilePass2TokensForDelimiter", ".");
				     this.subfilePass2ReqValueBeforeLeadingToken = CommonFunctions.getSettingProperty_String(settings, "subfilePass2ReqValueBeforeLeadingToken", " ");
				     this.subfilePass2MinimumRequiredOptions = CommonFunctions.getSettingProperty_int(settings, "subfilePass2MinimumReqOptions", 1);
				     this.subfilePass2FieldSeparated = CommonFunctions.getSettingProperty_boolean(settings, "subfilePass2FieldSeparated", false);
				     this.subfilePass2MustCheckColor = CommonFunctions.getSettingProperty_boolean(settings, "subfilePass2MustCheckColor", false);
				     this.subfilePass2MustCheckHighIntensity = CommonFunctions.getSettingProperty_boolean(settings, "subfilePass2MustCheckHighIntensity", false);
				     this.subfilePass2MustBeColors = CommonFunctions.getSettingProperty_String(settings, "subfilePass2MustBeColors", "");
				     this.subfilePass2MustBeHighIntensity = CommonFunctions.getSettingProperty_boolean(settings, "subfilePass2MustBeHighIntensity", true);
				     if (Ras.anyTracing) {
	                     Ras.trace(1048576L, "com.ibm.hats.transform.components.SubfileActionComponent", "recognize", "settings initialized");
		    	     }
                     try {
                     // Cleared before matching. If matchPattern fails it returns without assigning
                     // this field, so the caller gets null rather than the previous call's result.
                     this.hostComponentData = null;
                     if (Ras.anyTracing) {
	                     Ras.trace(1048576L,"com.ibm.hats.transform.components.SubfileActionComponent", "recognize", "created hostComponentData");
                     }

                     // getFieldVector runs at the start of matchPattern, outside that method's try
                     // block. An exception there reaches this handler, and recognize returns null.
                     this.matchPattern();
                     if (Ras.anyTracing) {
	                     Ras.trace(1048576L,"com.ibm.hats.transform.components.SubfileActionComponent", "recognize", "pattern match run");
                     }
                     }
                     catch (Exception e) {
                               Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileActionComponent", "recognize", 1, e);
                               if (Ras.anyTracing) {
 	                               Ras.traceExit("com.ibm.hats.transform.components.SubfileActionComponent", "recognize");
 		                       }
                               return null;
                     }
                     // An empty result counts as too few. With the default minimum of 1, a screen
                     // with no actions yields null, while a minimum of 0 lets an empty array
                     // through. With a minimum of 3, two found actions also yield null.
                     if (this.hostComponentData != null && this.hostComponentData.length < this.subfilePass2MinimumRequiredOptions) {
                         this.hostComponentData = null;
                     }
                     if (Ras.anyTracing) {
		                 Ras.traceExit("com.ibm.hats.transform.components.SubfileActionComponent", "recognize");
                     }
                     return this.hostComponentData;
           }

           int count = 0;

           /**
            * Row bounds of the kept actions, each one less than the region row index where the
            * action was found. Both are -1 until matchPattern keeps an action, and actualStartRow
            * is set back to -1 when a scan finds nothing.
            */
           private int actualStartRow = -1;

           private int actualEndRow = -1;

           private int actualStartColumn = -1;

           private int actualEndColumn = -1;

           /**
            * Region geometry set by recognize: the column and row of the top-left corner, and the
            * inclusive width and height. matchPattern uses wWidth as the length it reads from each
            * row.
            */
           int xPosition;

           int yPosition;

           int wWidth;

           int hHeight;

           StringBuffer actionNumber;

           StringBuffer caption;

           HostScreenField focusField;

           HostScreenField startCheckField;

           int fieldLength;

           // states of the pattern matcher
           private static final int LOOKING_FOR_ACTION_NUMBER = 0;

           /**
            * An action token has started. More leading-token characters extend it until a
            * delimiter is tried.
            */
           private static final int IN_ACTION_NUMBER = 1;

           /**
            * A delimiter has matched. The next step saves this action and looks ahead on the row
            * for the next action before the caption is read.
            */
           private static final int LOOKING_FOR_CAPTION = 2;

           /**
            * The saved action has been restored. Its caption is cut out of the row and, if its
            * field passes the checks, turned into an element.
            */
           private static final int IN_CAPTION = 3;

           /**
            * Setting keys. recognize reads the same literal strings, and getCustomProperties
            * exposes the first five of them for editing.
            */
           public static final String PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass2LeadingTokenType";

           public static final String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER = "subfilePass2TokensForDelimiter";

           public static final String PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN = "subfilePass2ReqValueBeforeLeadingToken";

           public static final String PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass2MinimumReqOptions";

           public static final String PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass2FieldSeparated";

           public static final String PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass2MustCheckColor";

           public static final String PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass2MustCheckHighIntensity";

           public static final String PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass2MustBeColors";

           public static final String PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass2MustBeHighIntensity";

           /**
            * Allowed values of the leading-token-type setting. matchPattern compares them with
            * equals, so any other value makes no character a leading token.
            */
           public static final String LEADINGTOKEN_DIGIT = "DIGIT";

           public static final String LEADINGTOKEN_LETTER = "LETTER";

           public static final String LEADINGTOKEN_EITHER = "EITHER";

           /**
            * Working copies of the settings, overwritten by recognize before each scan. The
            * initial values here are not the fallbacks recognize uses for missing keys.
            */
           private String subfilePass2LeadingTokenType = "DIGIT";

           private String subfilePass2TokensForDelimiter = "";

           private String subfilePass2ReqValueBeforeLeadingToken = "";

           private int subfilePass2MinimumRequiredOptions = 0;

           private boolean subfilePass2FieldSeparated = false;

           private boolean subfilePass2MustCheckColor = false;

           private boolean subfilePass2MustCheckHighIntensity = false;

           private String subfilePass2MustBeColors = "";

           private boolean subfilePass2MustBeHighIntensity = true;

           /**
            * Returns the argument with every cFrom replaced by cTo. matchPattern uses it to build
            * a second form of each delimiter with blanks turned into 0x0E, so ' - ' is also tried
            * as 0x0E, '-', 0x0E.
            */
           private static String subCharForChar(String sArg, char cFrom, char cTo) {
                     String sResult = sArg.replace(cFrom, cTo);
                     return sResult;
           }

           /**
             * Check if picked up character sequence is of the set requested for
             * correct action number.
             * 
             * @param val
             *          is an array of chars that were found
             */
           private boolean eqReqVal(char[] val) {
                     // An empty required value accepts any history. Otherwise val holds the
                     // characters just before the candidate token, as many as the required value
                     // has. With 'PF', the row 'PF3' matches at '3'; the row 'F3' does not,
                     // because there the window still holds its initial blanks.
                     if (this.subfilePass2ReqValueBeforeLeadingToken.length() == 0) {
	                     return true;
	                 }
                     if (subfilePass2ReqValueBeforeLeadingToken.equals(String.valueOf(val))) {
	                     return true;
	                 }
                     return false;
           }

           /**
             * Shift the char array left by one, dropping its first char and
             * adding fill at the end
             * 
             * @param in
             *          array to be shifted
             * @param fill
             *          char to be added to end of array
             */
           private static char[] wrapCharHist(char[] in, char fill) {
                     // shift array up one
                     char shifted[] = new char[in.length];
                     // An empty input yields an empty array. Otherwise each character moves one
                     // slot left and fill takes the last slot, so 'PF' with fill '3' becomes 'F3'.
                     if (in.length < 1) {
	                     return shifted;
	                 }
                     int shiftedLen = shifted.length;
                     for (int i = 0; i < (shiftedLen - 1); i++) {
	                     shifted[i] = in[i + 1];
	                 }
                     shifted[shifted.length - 1] = fill;
                     return shifted;
           }

           // ---------------------------------------
           public int getActualStartRow() {
                     // Meaningful only after recognize has run; -1 means no action was kept.
                     return this.actualStartRow;
           }

           public int getActualEndRow() {
                     return this.actualEndRow;
           }

           public int getActualStartColumn() {
                     return this.actualStartColumn;
           }

           public int getActualEndColumn() {
                     return this.actualEndColumn;
           }

           // ---------------------------------------
           private void matchPattern() {
                     // Scans each region row on its own. Leading blanks are cut off, and offSet
                     // counts how far the working line starts into the untrimmed row, so cindex +
                     // offSet is a column index within the row. When an action number and its
                     // delimiter are found, its state goes into the save_ variables and the row is
                     // searched ahead for the next action. The saved action is then restored and
                     // its caption read. Elements whose field passes the checks are collected and
                     // copied into hostComponentData.
                     int rindex;
                     int cindex;
                     if (Ras.anyTracing) {
                         Ras.traceEntry("com.ibm.hats.transform.components.SubfileActionComponent", "matchPattern");
                     }
                     int status = LOOKING_FOR_ACTION_NUMBER;
                     int startPos = -1;
                     int captionStartPos = -1;
                     int captionEndPos = -1;
                     int fieldnumber = -1;
                     boolean isDigit = false;
                     boolean isLetter = false;
                     char c = ' ';
                     // Built once per scan, in field-list order. Its entries are looked up further
                     // down by field.GetIndex() when the color and intensity filters run.
                     Vector fields = this.getFieldVector();
                     Vector componentElements = new Vector();
                     if (Ras.anyTracing) {
	                     Ras.trace(1048576L, "com.ibm.hats.transform.components.SubfileActionComponent", "matchPattern", "componentelementpool has been initialized");
                     }
                     try {
                               int position;
                               int size;
                               StringBuffer actionNumber = new StringBuffer();
                               StringBuffer caption = new StringBuffer();
                               String trimmedCaption = "";
                               String delimiterWinner = "";
                               String line;
                               // These hold an action whose delimiter matched while the rest of
                               // the row is scanned for the next action. They are restored when
                               // that next action's delimiter is found or when the row ends.
                               int save_startPos=0;
                               int save_captionStartPos=0;
                               int save_captionEndPos=0;
                               StringBuffer save_actionNumber = new StringBuffer();

                               for (rindex = this.startRow; rindex <= this.endRow; rindex++) {
                                         // The buffer has one spare slot. The count GetScreen
                                         // returns, size, is what limits the row text used.
                                         char[] charBuffer = new char[wWidth + 1];
                                         position = hostScreen.ConvertRowColToPos(rindex, startCol);
                                         size = hostScreen.GetScreen(charBuffer, wWidth, position, wWidth,
                                                       HostScreen.PS_PLANE);
                                         // Shift and control characters are replaced in place
                                         // before the row becomes text. As a result, shift bytes
                                         // count as blanks both for trimming and for the double
                                         // blank that ends a caption.
                                         processShifts(charBuffer);
                                         // The state and the action being built never carry over
                                         // from the previous row.
                                         status = LOOKING_FOR_ACTION_NUMBER;
                                         line = new String(charBuffer, 0, size);

                                         // With component orientation set, the row is reversed,
                                         // and every offset below is taken on the reversed text.
                                         if (getComponentOrientation()) {
                                                   StringBuffer rev = new StringBuffer(line);
                                                   rev.reverse();
                                                   line = rev.toString();
                                         }

                                         cindex = 0;
                                         startPos = -1;
                                         actionNumber = new StringBuffer();
                                         caption = new StringBuffer();
                                         // The history window is at least one character wide. With
                                         // an empty required value it is one blank wide and
                                         // eqReqVal ignores it.
                                         int reqlen = subfilePass2ReqValueBeforeLeadingToken.length();
                                         if (reqlen == 0) {
	                                         reqlen = 1;
	                                     }
                                         char[] previousChar = new char[reqlen]; // char history
                                         for (int padIndex = 0; padIndex < reqlen; padIndex++) {
	                                         previousChar[padIndex] = ' ';
	                                     }

                                                   int lineSize = line.length();
                                         if (Ras.anyTracing) {
	                                         Ras.trace(1048576L, "com.ibm.hats.transform.components.SubfileActionComponent", "matchPattern", "starting while loop for case of current state of for loop... ");
                                         }

                                         int offSet = 0;
                                         // The untrimmed row is kept for the history window and
                                         // indexed by cindex + offSet, while line itself is cut
                                         // down as scanning goes on.
                                         String lineForPreviousChar=line;

                                         // A save_cindex of -1 means no action is pending.
                                         // Resetting it per row means an action found at the end
                                         // of one row never waits for a caption on the next row.
                                         int save_cindex = -1;
                                         int save_offSet = -1;
                                         String save_line = new String();
                                         String save_Delimiter = new String();
                                         // A blank row sets cindex to lineSize, so the loop below
                                         // does nothing. Otherwise leading blanks are removed and
                                         // counted in offSet, and trailing blanks are dropped: '
                                         // 1. Add  ' becomes '1. Add' with offSet 3.
                                         if (line.trim().equals("")){ 
                                         	offSet = lineSize;
                                         	cindex = lineSize;
                                         }else {
                                                	cindex = line.indexOf(line.trim());	
                                                	line= line.substring(cindex);
                                                	offSet=cindex;
                                                    cindex = 0;
                                                    line= line.trim();
                                                    lineSize = line.length();
                                         }  
                                         // The loop runs once more past the row end while an
                                         // action is pending, so its caption can still be read.
                                         while ((cindex < lineSize)|| (save_cindex > -1)) {
                                       			// end of line with a pending action: go back and read its caption
                                       			if (cindex >= lineSize && save_cindex >-1){
                                       				cindex = save_cindex;
                                       				line = save_line;
                                       				offSet = save_offSet;
                                       				status = IN_CAPTION;                                                                                                              
                                       			}

                                       			// The history is the reqlen characters just before
                                       			// the current column of the untrimmed row. Until
                                       			// that column is at least reqlen, the window keeps
                                       			// its previous content, blanks at first.
                                       			if(cindex+offSet >= reqlen){
                                       				previousChar = lineForPreviousChar.substring(cindex+offSet-reqlen, cindex+offSet).toCharArray();
                                       			}

                                                   c = line.charAt(cindex);

                                                   isDigit = Character.isDigit(c);
                                                   isLetter = Character.isLetter(c);

                                                   // The leading token type decides which characters
                                                   // can start or extend an action token. A letter or
                                                   // digit of the other kind still breaks an action in
                                                   // IN_ACTION_NUMBER.
                                                   boolean leadmatches = ((this.subfilePass2LeadingTokenType.equals(LEADINGTOKEN_LETTER) && isLetter) ||
                                                                     (this.subfilePass2LeadingTokenType.equals(LEADINGTOKEN_DIGIT) && isDigit) ||
                                                                     (this.subfilePass2LeadingTokenType.equals(LEADINGTOKEN_EITHER) && (isLetter || isDigit)));

                                                   switch (status) {
	                                                   case LOOKING_FOR_ACTION_NUMBER:
	                                                         // captionStartPos is recorded here, at the first
	                                                         // character of the action token, and is not moved
	                                                         // when the caption itself is found.
	                                                         if (leadmatches && eqReqVal(previousChar)) {
	                                                             // found the start of the action number
	                                                             actionNumber = new StringBuffer();
	                                                             actionNumber.append(c);
	                                                             caption = new StringBuffer();
	                                                             startPos = cindex;
	                                                             captionStartPos = position + cindex + offSet;
	                                                             status = IN_ACTION_NUMBER;
	                                                         }
	                                                         // A blank jumps straight to the next non-blank. In '
	                                                         // Add 2.' with cindex 0, line becomes 'Add 2.' and
	                                                         // offSet grows by the one skipped blank. A matching
	                                                         // lead character is never blank, so for it only
	                                                         // cindex advances.
	                                                         if (c == ' ') {
	                                                             // skip the blanks up to the next token
	                                                             line = line.substring(cindex);

	                                                             offSet += cindex;

	                                                       		 cindex = line.indexOf(line.trim()); 
	                                                             line= line.substring(cindex);
	                                                    		 lineSize = line.length();
	                                                    		 offSet += cindex;

	                                                    		 cindex = 0;                                                       		 
	                                                         } else {
	                                                             cindex++;
	                                                         }
	                                                         break;
	                                                   case IN_ACTION_NUMBER: {
	                                                         // continue goes back to the top of the while loop
	                                                         // with the next character, leaving the state
	                                                         // unchanged.
	                                                         if (leadmatches) {
		                                                         actionNumber.append(c);
		                                                         cindex++;
		                                                         continue;
	                                                         }else
	                                                         if(isDigit || isLetter){ 
		                                                        		status = LOOKING_FOR_ACTION_NUMBER;
		                                                        		startPos = -1;
		                                                        		actionNumber = new StringBuffer();
		                                                        		caption = new StringBuffer();
		                                                        		cindex++;
		                                                        		continue;
	                                                         }	         

	                                                         // The first character that is neither a letter nor a
	                                                         // digit must begin one of the configured delimiters.
	                                                         // The first delimiter in list order that matches
	                                                         // wins, and cindex moves past it. For '1. Add' with
	                                                         // '.', cindex goes from 1 to 2, the blank before
	                                                         // 'Add'.
	                                                         String candidate = line.substring(cindex);
	                                                         boolean eureka = false;                                                         
	                                                         String tokensForDelimiter = this.subfilePass2TokensForDelimiter;
	                                                         // check if tokensForDelimiter has pattern "^a|b|c^" or "a|b|c"
	                                                         tokensForDelimiter = this.processTokens(tokensForDelimiter);
	                                                         StringTokenizer st = new StringTokenizer(tokensForDelimiter, "|");

	                                                         while (st.hasMoreTokens() && !eureka) {
	                                                             String delimiter = st.nextToken();
	                                                             String delimSpecial = subCharForChar(delimiter, ' ', (char)0x0e); //For DBCS

	                                                             if (candidate.startsWith(delimiter) ||candidate.startsWith(delimSpecial)) {
	                                                                 delimiterWinner = delimiter;
	                                                                 status = LOOKING_FOR_CAPTION;

	                                                                 cindex += delimiter.length();// advance cindex to
	                                                                 // the start of the caption
	                                                                 eureka = true;
	                                                                 break;
	                                                             }
	                                                         }

	                                                         // No delimiter matched, as for '12 Add' when only
	                                                         // '.' is configured, so the token is dropped and
	                                                         // scanning goes on after the current character.
	                                                         if (!eureka) {                                                        	                                                     
		                                                         status = LOOKING_FOR_ACTION_NUMBER;
		                                                         startPos = -1;
		                                                         actionNumber = new StringBuffer();
		                                                         caption = new StringBuffer();
		                                                         cindex++;
	                                                         }

	                                                         break;
	                                                   }

	                                                   case IN_CAPTION:
                                                         case LOOKING_FOR_CAPTION: {
	                                                         int index_next_action = -1;

	                                                         // first time: remember the action and look ahead for the next one
	                                                         if (save_cindex==-1){
	                                                        	 save_cindex=cindex;                                                        	 
	                                                        	 save_line = line;
	                                                        	 save_offSet = offSet;
	                                                        	 save_startPos = startPos;
	                                                         	 save_captionStartPos = captionStartPos;
	                                                         	 save_captionEndPos = captionEndPos;
	                                                         	 save_actionNumber = actionNumber;
	                                                         	 save_Delimiter = delimiterWinner;
	                                                         	 status= LOOKING_FOR_ACTION_NUMBER;
	                                                         	 break;	                                                        	 
	                                                         }else {	                                                        	
	                                                        	// Either a later action was found or the row end was
	                                                        	// reached. line is a suffix of the saved line, so
	                                                        	// the length difference gives where the current line
	                                                        	// starts within it: for '1. Add  2. Change', the
	                                                        	// line '2. Change' gives 17 - 9 = 8, the index of
	                                                        	// '2'. At the row end line equals save_line, which
	                                                        	// gives -1.
	                                                        	index_next_action = (line.length() >= save_line.length())?-1:(save_line.length() - line.length());
	                                                        	cindex=save_cindex;
	                                                         	offSet = save_offSet;
	                                                         	line = save_line;
	                                                        	startPos = save_startPos;
	                                                            captionStartPos = save_captionStartPos;
	                                                            captionEndPos = save_captionEndPos;
	                                                            actionNumber = save_actionNumber;
	                                                            delimiterWinner = save_Delimiter;
	                                                            save_cindex = -1;
	                                                            status=IN_CAPTION;	                                                            
	                                                         }                                                         	

	                                                         String lineTmp = line.substring(cindex);
	                                                         // The caption runs from just after the delimiter up
	                                                         // to the first double blank.
	                                                         int posNextFocusChar = lineTmp.indexOf("  ");
	                                                         // the caption ends before the next action on the line
	                                                         if ((index_next_action != -1)){
	                                                   			// Converted to an index in lineTmp, one before the
	                                                   			// next action. It shortens the caption only when it
	                                                   			// is positive and a double blank was found beyond
	                                                   			// it. In the example above, 8 - 1 - 2 = 5, while the
	                                                   			// double blank in ' Add  2. Change' is at 4, so the
	                                                   			// caption stays ' Add'.
	                                                   			index_next_action = index_next_action-1-cindex;
	                                                			if ((index_next_action > 0)&&(posNextFocusChar > index_next_action)){
	                                                				posNextFocusChar = index_next_action;
	                                                			}
	                                                         }

	                                                         // With no double blank, the caption takes the rest
	                                                         // of the row, and posNextFocusChar is set to its
	                                                         // length so that the row is used up below.
	                                                         if (posNextFocusChar != -1)
	                                                             caption.append(lineTmp.substring(0, posNextFocusChar));
	                                                         else {
	                                                             caption.append(lineTmp);
	                                                             posNextFocusChar = lineTmp.length();
	                                                         }

	                                                         trimmedCaption = caption.toString();
	                                                         // captionStartPos was taken from the row start
	                                                         // position plus the index within the untrimmed row.
	                                                         // Both bounds are buffer positions used to compare
	                                                         // against field starts.
	                                                         captionEndPos = captionStartPos + trimmedCaption.length() - 1;

                                                             // Only the restore branch reaches this point, with
                                                             // status IN_CAPTION. startPos is -1 if the action
                                                             // was reset in the meantime.
                                                             if ((startPos != -1) && status == IN_CAPTION) {
	                                                             HostScreenFieldList fieldList = this.hostScreen.GetFieldList();
	                                                             // Position built from the row, the region's start
	                                                             // column and the caption's column: with rindex 5, 80
	                                                             // columns, startCol 1 and cindex + offSet 2, it is 4
	                                                             // * 80 + 2 - 1 + 0 = 321.
	                                                             HostScreenField field = fieldList.FindField((rindex - 1) * this.hostScreen.GetSizeCols()+ cindex + offSet - 1 + (startCol - 1));

	                                                             if (field.IsProtected()) {
	                                                                 String actionAndDelim = new String(actionNumber
	                                                                                            + ".");

	                                                                 boolean keepLine = true;
	                                                                 // The action is kept only if the field is displayed
	                                                                 // and the caption is not just the action number
	                                                                 // followed by '.'. With the field-separated setting
	                                                                 // on, the field index must also differ from
	                                                                 // fieldnumber.
	                                                                 keepLine = ((this.subfilePass2FieldSeparated == false) || (fieldnumber != field.GetIndex()));
                                                                     keepLine = keepLine && (trimmedCaption.equals(actionAndDelim) == false);
                                                                     keepLine = keepLine && (field.IsDisplay());

	                                                                 if (keepLine) {		                                                                 	
	                                                                 	// The row bounds are recorded before the color and
	                                                                 	// intensity filters run, so an action those filters
	                                                                 	// reject still widens the row range.
	                                                                 	if (this.actualStartRow == -1) {
	                                                                       	this.actualStartRow = rindex - 1;
	                                                                 	}
	                                                                 	this.actualEndRow = rindex - 1;
	                                                                    // Trimming after the cut removes the blank that
	                                                                    // follows the delimiter at the start of the caption.
	                                                                    trimmedCaption = truncateAtHiddenOrInput(fieldList, field,trimmedCaption, captionStartPos, captionEndPos);
	                                                                    trimmedCaption = trimmedCaption.trim();
                                                                        SubfileActionComponentElement eComponentElement = new SubfileActionComponentElement("", "", "");
                                                                        // Color and intensity come from getFieldVector's
                                                                        // entry at this field's index.
                                                                        SubfileComponent.CField targetField = (SubfileComponent.CField) fields.elementAt(field.GetIndex());
                                                                        boolean eurekaColor = false;
                                                                        boolean eurekaHighIntensity = false;
                                                                        String colorsMustBe = subfilePass2MustBeColors;
                                                                        StringTokenizer st = new StringTokenizer(colorsMustBe, "|");                                                                    
                                                                        // The labeled block ends at the first listed color,
                                                                        // separated by '|', that equals GetColor of the
                                                                        // field's first foreground digit. With the check
                                                                        // off, any color passes; with the check on and an
                                                                        // empty list, none does.
                                                                        colorMatch :{
                                                                        if (this.subfilePass2MustCheckColor == true){
                                                                        	while ((st.hasMoreTokens() && !eurekaColor)) {
                                                                    	  	String currentToken = st.nextToken();
                                                                    	  	if(GetColor(targetField.TextColorInfo).equals(currentToken)){
                                                                    	  		eurekaColor = true;
                                                                    	  		break colorMatch;
                                                                    	  	}
                                                                        	}                                                                    	
                                                                        }else eurekaColor = true;
                                                                        }                                                                    	
                                                                        // With the check on, the field's high intensity must
                                                                        // equal subfilePass2MustBeHighIntensity. With the
                                                                        // check off, every field passes.
                                                                        if(this.subfilePass2MustCheckHighIntensity == true){
                                                                        	if(this.subfilePass2MustBeHighIntensity == true){
                                                                        		if (targetField.IsHighIntensity){
                                                                        			eurekaHighIntensity = true;
                                                                        		}
                                                                        	}else {
                                                                        		if(targetField.IsHighIntensity == false)eurekaHighIntensity = true;
                                                                        	}                                                                                                                                 
                                                                        }else {
                                                                        	eurekaHighIntensity = true;
                                                                        }

                                                                        // The element is added only when both filters pass.
                                                                        // The action, caption and delimiter drop the second
                                                                        // copy of each DBCS character, and the consumed
                                                                        // region covers the whole field.
                                                                        if(eurekaColor == true && eurekaHighIntensity == true){                                                                      	
                                                                        eComponentElement.setActionString(removeDupDBCS(actionNumber.toString())); //For DBCS
                                                                        trimmedCaption = removeDupDBCS(trimmedCaption);
                                                                        eComponentElement.setCaption(trimmedCaption);                                                                      
                                                                        eComponentElement.setDelimiter(removeDupDBCS(delimiterWinner));
                                                                        eComponentElement.setFieldLength(field.GetLength());
                                                                        eComponentElement.setFieldStartPos(field.GetStart());
                                                                        componentElements.add(eComponentElement);
                                                                        LinearScreenRegion lsr = new LinearScreenRegion(
	                                                                                            field.GetStartCol(), field.GetStartRow(),
	                                                                                            field.GetEndRow(), field.GetEndCol(), 
	                                                                                            hostScreen.getSizeCols());
                                                                        eComponentElement.setConsumedRegion(lsr);
                                                                        }

                                                                        Ras.trace(1048576L, "com.ibm.hats.transform.components.SubfileActionComponent", "matchPattern", " compElem = " + eComponentElement.toString());
	                                                                 }
	                                                             }
                                                             }

	                                                         // update next search position
	                                                         line = lineTmp.substring(posNextFocusChar);

	                                                         offSet += cindex+posNextFocusChar;                                                         

	                                                         cindex = 0;
	                                                         lineSize = line.length();                                                                  

	                                                       		 // If nothing is left, cindex equals lineSize and the
	                                                       		 // loop ends unless an action is pending. Otherwise
	                                                       		 // blanks are skipped and the search for the next
	                                                       		 // action starts again.
	                                                       		 if (line.trim().equals("")){
	                                                          	offSet = 0;
	                                                          	cindex = lineSize;

	                                                          }else {
	                                                         	 cindex = line.indexOf(line.trim());	
	                                                         	 line= line.substring(cindex);	                                                         	 
	                                                             lineSize = line.length();
	                                                             offSet += cindex;
	                                                             cindex = 0;
	                                                             status = LOOKING_FOR_ACTION_NUMBER;	
	                                                          }

	                                                         break;
                                                         }
	                                                   }

                                              }
                                         if (Ras.anyTracing) {
		                                     Ras.trace(1048576L, "com.ibm.hats.transform.components.SubfileActionComponent", "matchPattern", "...finished while loop for case of current state of for loop ");
			                                 Ras.trace(1048576L,"com.ibm.hats.transform.components.SubfileActionComponent", "matchPattern", "done for loop cycling for row:" + rindex + " of:" + this.endRow);
                                         }
                               }
                               // Copies the collected elements into hostComponentData. An empty
                               // scan gives a zero-length array, which recognize then compares
                               // with the minimum.
                               int numActualSize = componentElements.size();
                               if (numActualSize == 0) // nothing found: no start row
	                                actualStartRow = -1;
                               this.hostComponentData = new SubfileActionComponentElement[numActualSize];
                               SubfileActionComponentElement eComponentElement;
                               for (int i = 0; i < numActualSize; i++) {
                                         eComponentElement = (SubfileActionComponentElement) componentElements.elementAt(i);
                                         this.hostComponentData[i] = eComponentElement;
                               }
                               if (Ras.anyTracing) {
	                               Ras.trace(1048576L,"com.ibm.hats.transform.components.SubfileActionComponent", "matchPattern", "end of pattern matching");
                               }
                     }
                     catch (Exception e) {
                               Ras.logExceptionMessage("com.ibm.hats.transform.components.SubfileActionComponent", "matchPattern", 3, e);
                               if (Ras.anyTracing) {
	                               Ras.traceExit("com.ibm.hats.transform.components.SubfileActionComponent", "matchPattern");
                               }
                               return;
                     }
                     if (Ras.anyTracing) {
	                     Ras.traceExit("com.ibm.hats.transform.components.SubfileActionComponent", "matchPattern");
                     }
           }

           // cuts the caption at the first hidden or input field that starts inside it
           private String truncateAtHiddenOrInput(HostScreenFieldList list, HostScreenField startingField,
                              String caption, int captionStartPos, int captionEndPos) {
                     // The caption is returned unchanged when any argument is null or the bounds
                     // cover one character or less. Fields after startingField are walked in list
                     // order until one starts past captionEndPos. For example, with
                     // captionStartPos 100, a hidden field starting at 106 keeps
                     // caption.substring(0, 6).
                     String returnString = caption;
                     if (null != list && null != startingField && null != caption && captionStartPos < captionEndPos) {
                               HostScreenField fElement = (HostScreenField) list.getNextField(startingField);
                               while (null != fElement) {
                                         int startPos = fElement.GetStart();
                                         if (startPos > captionEndPos) {
	                                         break;
	                                     }
                                         if (fElement.isDisplay() == false
                                                           || fElement.isProtected() == false) {
                                                  returnString = caption.substring(0, startPos- captionStartPos);
                                                  break;
                                         }
                                         fElement = (HostScreenField) list.getNextField(fElement);
                               }
                     }
                     return returnString;
           }

           /**
            * getCustomProperties ignores the page number and returns the same list for any page.
            */
           public int getPropertyPageCount() {
                     return 1;
           }

           /**
            * Describes five of the settings for an editor, with labels from the resource bundle.
            * Changing a default here does not change the fallback recognize uses for a missing
            * key, because recognize passes its own.
            */
           public Vector getCustomProperties(int iPageNumber, Properties properties,
                              ResourceBundle resourceBundle) {
                     Vector v = new Vector();
                     // Choices are shown with bundle labels and stored as DIGIT, LETTER or EITHER.
                     v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE, 4,
                                       resourceBundle.getString("LEADING_TOKEN_TYPE"), true, new String[] {
                                                 resourceBundle.getString("TOKEN_DIGIT"),
                                                 resourceBundle.getString("TOKEN_LETTER"),
                                                 resourceBundle.getString("CAPTION_SHOW_BOTH") }, new String[] {
                                                 LEADINGTOKEN_DIGIT, LEADINGTOKEN_LETTER, LEADINGTOKEN_EITHER }, LEADINGTOKEN_DIGIT, null, "com.ibm.hats.doc.hats1166")); 
                     // Suggested delimiters. A value can list several, joined with '|' or '^', and
                     // processTokens with the tokenizer in matchPattern splits them.
                     v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER, 0,
                                       resourceBundle.getString("DELIMITER"), true, 
                                       new String[]{".", " - ", ":", " "}, null, ".", null, "com.ibm.hats.doc.hats1167"));
                     v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN, 0,
                                       resourceBundle.getString("STRING_BEFORE_LEADING_TOKEN"), false,
                                       new String[] {"", "PF", "F"}, null, "", null, "com.ibm.hats.doc.hats1168")); 
                     v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS, 8,
                                       resourceBundle.getString("MINIMUM_REQ_OPTIONS"), true, null, null, "1", null, "com.ibm.hats.doc.hats1169")); 
                     v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED, 3,
                                       resourceBundle.getString("MUST_BE_FIELD_SEPARATED"), true, null, null,
                                       "false", null, "com.ibm.hats.doc.hats1170")); 
                     return v;
           }

           /**
            * Builds one SubfileComponent.CField per field of the cached list, in list order. Each
            * entry copies the field's length, attribute, start, intensity, text and protection,
            * and derives color and underline strings from the color and extended-attribute planes.
            */
           public Vector getFieldVector() {
                     char[] fg = null;
                     char[] bg = null;
                     char[] exBuffer = null;
                     char[] fieldUnderline = null;
                     int fieldLength;
                     HostScreenField targetField;
                     Vector fieldVector = new Vector();
                     targetField = this.fieldList.GetFirstField();
                     SubfileComponent.CField unitField = new SubfileComponent.CField();
                     char[] hexDigits = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                               'a', 'b', 'c', 'd', 'e', 'f' };
                    for (int f=0;f<this.fieldList.GetFieldCount();f++){
                             unitField = new SubfileComponent.CField();
                             if (f==0){
                             	targetField =  this.fieldList.GetFirstField();
                             }
                             else{
                                        targetField =  this.fieldList.GetNextField(targetField);	
                             }
                             unitField.Length = targetField.GetLength();
                             unitField.Attribute = targetField.GetAttribute();
                             unitField.Position = targetField.GetStart();
                             unitField.IsHighIntensity = targetField.IsHighIntensity();
                             unitField.UnpFieldNumber = -1;
                             unitField.TextContent = targetField.GetString();
                             unitField.IsProtected = targetField.IsProtected();

                             fieldLength = targetField.GetLength();
                             // The buffers have one spare slot. count, the number of characters
                             // GetScreen returned, sizes the color strings.
                             char[] colorInfoBuffer = new char[fieldLength + 1];
                             int count = targetField.GetScreen(colorInfoBuffer, fieldLength,
                                               HostScreenField.COLOR_PLANE);
                             bg = new char[count];
                             fg = new char[count];
                             int i1;
                             // foreground color is the low nibble of the color plane
                             for (i1 = 0; i1 < count; i1++) {
	                                 fg[i1] = hexDigits[(colorInfoBuffer[i1] & 15)];
	                                 // The background keeps the raw color-plane character.
	                                 bg[i1] = colorInfoBuffer[i1];
	                             }
                             // A field with no color data gets '0' in both strings, which GetColor
                             // maps to BLANK.
                             if (count == 0) {
                                       bg = new char[1];
                                       fg = new char[1];
                                       bg[0] = '0';
                                       fg[0] = '0';
                             }
                             unitField.TextColorInfo = new String(fg);
                             unitField.BackColorInfo = new String(bg);
                             exBuffer = new char[fieldLength + 1];
                             count = targetField.GetScreen(exBuffer, fieldLength,
                                               HostScreenField.EXFIELD_PLANE);
                             fieldUnderline = new char[count];
                             for (i1 = 0; i1 < count; i1++) {
	                                 // Bit 0x40 of each extended-attribute character marks
	                                 // underline, giving '_' for underlined positions and ' '
	                                 // otherwise. The raw characters, spare slot included, go into
	                                 // ExtendedAttributeInfo.
	                                 if ((exBuffer[i1] & 64 /* 0x40 */) != 0) {
	                                         fieldUnderline[i1] = '_';
	                                 } 
	                                 else {
	                                         fieldUnderline[i1] = ' ';
	                                 }
	                             }
                             unitField.UnderlineInfo = new String(fieldUnderline);
                             unitField.ExtendedAttributeInfo = new String(exBuffer);
                             fieldVector.addElement(unitField);
                     }
                     return fieldVector;
           }
		/**
		 * Maps the first hex digit of a color map to a color name.
		 */
		public static String GetColor(String colormap) {
			// Only the first character counts: '4' decodes to 4 and gives RED. Integer.decode
			// rejects 'a' to 'f', so the handler maps them to 10 to 15, and any other character
			// leaves 8, which gives GRAY.
			if (colormap != null) {
				colormap = colormap.substring(0, 1);
			}
			String colorString = "GRAY";
			int colorint = 8;
			try {
				Integer colorI =Integer.decode(colormap);
				colorint = colorI.intValue();
			} catch (Exception e) {
				if (colormap.equals("a")) {
					colorint = 10;
				}
				if (colormap.equals("b")) {
					colorint = 11;
				}
				if (colormap.equals("c")) {
					colorint = 12;
				}
				if (colormap.equals("d")) {
					colorint = 13;
				}
				if (colormap.equals("e")) {
					colorint = 14;
				}
				if (colormap.equals("f")) {
					colorint = 15;
				}
			}
			switch (colorint) {
			case 0 :
				colorString = "BLANK";
				break;
			case 1 :
				colorString = "BLUE";
				break;
			case 2 :
				colorString = "GREEN";
				break;
			case 3 :
				colorString = "CYAN";
				break;
			case 4 :
				colorString = "RED";
				break;
			case 5 :
				colorString = "MAGENTA";
				break;
			case 6 :
				colorString = "BROWN";
				break;
			case 7 :
				colorString = "WHITE";
				break;
			case 8 :
				colorString = "GRAY";
				break;
			case 9 :
				colorString = "LBLUE";
				break;
			case 10 :
				colorString = "LGREEN";
				break;
			case 11 :
				colorString = "LCYAN";
				break;
			case 12 :
				colorString = "LRED";
				break;
			case 13 :
				colorString = "LMAGENTA";
				break;
			case 14 :
				colorString = "YELLOW";
				break;
			case 15 :
				colorString = "HWHITE";
				break;
			default :
				colorString = "GRAY";
				break;
			}
			return colorString;
		}
		/**
		 * Turns '^' separators into '|' and, in DBCS sessions, doubles DBCS
		 * characters and separates them from SBCS characters with a blank.
		 */
		public String processTokens(String tokenString) {
			// check if tokensForDelimiter has pattern "^a|b|c^"
			// or "a|b|c"
			String currentTokens = tokenString;
			// Every '^' becomes '|', so '^.|:^' turns into '|.|:|'. The StringTokenizer in
			// matchPattern skips the empty tokens this leaves at the ends.
			if (currentTokens.indexOf("^") != -1) {
				// store tokens in a temp string
				String tmpCurrentTokens = tokenString;
				// and replace the "^" with "|"
				// supports a|bc|d^
				while (tmpCurrentTokens.indexOf("^") != -1) {
					int delimiterIndex = tmpCurrentTokens.indexOf("^");
					tmpCurrentTokens =
						tmpCurrentTokens.substring(0, delimiterIndex)
							+ "|"
							+ tmpCurrentTokens.substring(delimiterIndex + 1);
				}
				currentTokens = tmpCurrentTokens;
			}

			// Outside DBCS sessions the list is used as it is.
			if(!hostScreen.isDBCSSession())
				return currentTokens;

			// Each DBCS character is written twice, and a blank goes wherever DBCS and other
			// characters meet, except next to '|'. For a DBCS character D, 'A' followed by D gives
			// 'A DD', and D followed by '|' gives 'DD|'.
			StringBuffer result = new StringBuffer(); 
			char[] source = currentTokens.toCharArray();
			result.append(source[0]);

			if (IsDBCSChar(source[0]))
			{
			    result.append(source[0]);
			}

			for(int i=1; i<source.length; i++)
			{
			    char c1 = source[i-1];
			    char c2 = source[i];

			    if (IsDBCSChar(c2))
			    {
			        if(!IsDBCSChar(c1) && c1!='|')
			            result.append(" ");

			        result.append(c2);
			        result.append(c2);
			    }
			    else
			    {
			        if (IsDBCSChar(c1) && c2!='|')
			            result.append(" ");

			        result.append(c2);
			    }
			}

			return result.toString();
		}

		/**
		 * When true, matchPattern reverses every row before scanning it.
		 */
		private boolean bComponentOrient = false;
		public void setComponentOrientation( boolean value ) {
			this.bComponentOrient = value;
		}
		public boolean getComponentOrientation() {
			return this.bComponentOrient;
		}

    public void processShifts(char buf[])
	{ // Maps the shift characters 0x0E and 0x0F to blanks and the control characters 0x1C and 0x1E to '*' and ';'.
		// Works in place over the whole buffer, including any slot beyond the characters read.
		int bufLen = buf.length;
		for (int index = 0; index < bufLen; index++)
		{
			if ((buf[index] == 0x0E) || (buf[index] == 0x0F))
				buf[index] = ' ';
			else
			if (buf[index] == 0x1C)
				buf[index] = '*';
			else
			if (buf[index] == 0x1E)
				buf[index] = ';';
		}
	}

	// a DBCS character is stored twice in the buffer; keep only one copy
	public String removeDupDBCS(String caption) {
		// Outside DBCS sessions the caption is returned unchanged. Otherwise the character after
		// each DBCS character is skipped, so for a DBCS character D, 'DDx' becomes 'Dx'.
		if(!hostScreen.isDBCSSession()){
			return caption;
		}			
		StringBuffer caption2 = new StringBuffer();

		for (int i = 0; i < caption.length(); i++) {
			char focusChar = caption.charAt(i);
			caption2.append(focusChar);

			if (IsDBCSChar(focusChar)) {
				i++;
			}
		}

		return new String(caption2);
	}

	public boolean IsDBCSChar(char charInput)
    {
        return com.ibm.hats.util.Util.isDBCSChar(charInput);       
    }
}
