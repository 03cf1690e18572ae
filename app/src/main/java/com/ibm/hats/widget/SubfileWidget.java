/*
 * Renders a host subfile, held in a ComponentElementPool whose elements matrix has one Vector of
 * ComponentElement cells per row, as an HTML table (drawHTML) or an XHTML table (drawXHTML). Row 0
 * becomes header cells and later rows alternate odd and even classes. Protected cells become
 * escaped text, non-display inputs become password inputs, and some short display inputs become a
 * hidden or text input plus a drop-down whose options come from the pool's flat component element
 * list. drawHTML first loads settings into instance fields (delimiter tokens, caption type, submit
 * button, auto-submit) that its cell loop then reads, while drawXHTML reads no settings and splits
 * captions on fixed separator characters. Both build the markup in a buffer and print it once to
 * the given writer, using htmlEscape, attributeEscape and htmlEscapeForSubfile for host text.
 */
package com.ibm.hats.widget;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is a class which implements a subfile widget type.
 *
 */
public class SubfileWidget extends Widget {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * Passed as the class name to the Ras entry and exit trace calls in both draw methods.
	 */
	private static final String CLASSNAME = "com.ibm.hats.widget.SubfileWidget";

	/**
	 * Instance field, not a constant: drawHTML rebuilds it on every call from the pool's winner
	 * pass number, so pass 2 gives "subfilePass2TokensForDelimiter", and then uses it as the
	 * settings key for the delimiter tokens; this initial value only holds until the first call.
	 */
	public String PROPERTY_DELIMITER = "subfilePass1TokensForDelimiter";


	/**
	 * Setting keys read from the Properties argument by drawHTML; drawXHTML reads none of them, so
	 * they have no effect on XHTML output.
	 */
	public static final String PROPERTY_SHOW_SUBMIT_BUTTON = "subfileShowSubmitButton";
	public static final String PROPERTY_SUBMIT_BUTTON_CAPTION = "subfileSubmitButtonCaption";
	public static final String PROPERTY_AUTO_SUBMIT = "subfileAutoSubmit";
	public static final String PROPERTY_CAPTION_TYPE = "subfileCaptionType";
	/**
	 * Accepted values of PROPERTY_CAPTION_TYPE: TOKEN shows only the action input, DESCRIPTION
	 * only the caption text after the delimiter, BOTH the action input, delimiter and that text
	 * joined; any other value falls through both checks and shows the text after the delimiter,
	 * like DESCRIPTION.
	 */
	public static final String PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN = "TOKEN";
	public static final String PROPERTY_ENUM_STRING_SHOW_DESCRIPTION = "DESCRIPTION";
	public static final String PROPERTY_ENUM_STRING_SHOW_BOTH = "BOTH";

	/**
	 * These four fields are overwritten at the start of every drawHTML call, so their initializers
	 * matter only before the first call; captionType in particular is replaced by whatever the
	 * settings lookup returns, with DESCRIPTION rather than BOTH passed as the default.
	 */
	private String submitButtonCaption = "";
	private boolean showSubmitButton = false;
	private boolean autoSubmit = true;
	private String captionType = PROPERTY_ENUM_STRING_SHOW_BOTH;

	/**
	 * Static, so one message object is shared by all instances; each drawHTML call replaces it
	 * with one built for the pool's locale.
	 */
	private static HatsMsgs msg;
	private static final String MSG_COMPONENT = "runtime";
	/**
	 * Both draw methods assign their hostComponentData argument to be and le, so after any call
	 * the two fields refer to the same pool and these initial pools are no longer referenced.
	 */
	ComponentElementPool be = new ComponentElementPool();
	ComponentElementPool le = new ComponentElementPool();

	/**
	 * Set only by setCalledFromDefaultWidget and never reset in this class; while true, drawHTML
	 * leaves out the subfile title row.
	 */
	boolean isCalledFromDefaultWidget = false;
	/**
	 * The draw methods' outputWriter parameter shadows this field, so every print goes to the
	 * writer passed in by the caller.
	 */
	PrintWriter outputWriter = null;
	/**
	 * Holds one or more delimiter tokens separated by '|', such as "=|:"; each drop-down caption
	 * is split at the first listed token that it contains.
	 */
	private String tokensForDelimiter =".";//the value will be flipped in drawHTML.

	/**
	 * Default Constructor
	 */
	public SubfileWidget() {
		super();
	}

	/**
	 * This is the method for dumping the HTML to the file interface
	 * for this class.<p>
	 * 
	 * This allows widgets to perform advanced emulation of the host.
	 * @param outputWriter PrintWriter of HTML for output.
	 * @param hostComponentData The component element pool used to communicate with the client.
	 * @param settings Properties object for settings.
	 */
	public void drawHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {
		// Output is written only at the end, so an exception while building the markup skips both
		// the print and the exit trace.
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,"drawHTML",settings);
		//Initialize.
		be = hostComponentData;
		// From here on be and le are the same pool: label, cursor and flat element list are read
		// through be, and matrix, code page and connection type through le.
		le = hostComponentData;
		Hashtable settingsTable = new Hashtable();
 
		String label=""; 
		String cursorPos = "";
		String nextline="\n";
		StringBuffer screen = new StringBuffer();
		String fieldname="";

		// label is dereferenced by indexOf further down, so the pool must return a non-null label
		// here.
		label = be.getLabel();
		cursorPos = be.getCursorPos();
		// row and elements start as the same flat element list; elements supplies the options of
		// every drop-down in the table, while row is reassigned to each matrix row inside the
		// loop.
		Vector row = be.getComponentElements();
		Vector elements = be.getComponentElements();
		int foclength=focusLength(be);

		// settingsTable is a fresh empty Hashtable, so this lookup returns null, colSize becomes
		// "1" and customLayout gives every SELECT a SIZE of 1, a one-line drop-down.
		String colSize = (String)settingsTable.get("ColSize");
		if(colSize==null || colSize == "")
		{
			colSize = "1";
		}
		
		int customLayout = Integer.parseInt(colSize);

		int flag = 0;
		int elementsSize=elements.size();
		// rowSize is reset for each matrix row, so after the loop it holds the last row's size for
		// the submit-button colspan; with an empty matrix it keeps this flat-list size.
		int rowSize=row.size();
		ComponentElement ce;
		row = null;


		/**
		 * get matrix to render the subfile table
		 */
		Vector matrix = le.getElementsMatrix();

		/**
		 * get the codepage and connection type to find out whether the subfile content is Bidi
		 */
		String codepage = le.getsCodePage();
		String conntype = le.getsConnType();
		// True only for one of the three listed code pages on a "5250" connection; the single &
		// evaluates both operands, so conntype must be non-null even when the code page does not
		// match.
		boolean isFieldBIDI = (codepage.equals("420") || codepage.equals("424") || codepage.equals("803")) & conntype.equals("5250");
		
		/**
		 * Now output the subfile according to the matrix
		 */
		screen.append(nextline+"<TABLE>"+nextline);

		// A label containing "GreenScreen" is cleared so the title row below is skipped; any other
		// label is shown with htmlEscapeForSubfile, keeping its <br/> breaks.
		if( label.indexOf("GreenScreen")>-1)
		{
			label =null;
		}

		//subfile title - only shows up for the first subfile.
		if (label != null && !isCalledFromDefaultWidget) 
		{
			screen.append( "<tr><td CLASS=\"HATSSUBTITLE\"><TABLE CLASS=\"HATSSUBTITLE\"><tr><td CLASS=\"HATSSUBTITLE\">" + htmlEscapeForSubfile(label) + "</td></tr></TABLE></td></tr>");
		}
		// The subfile table is nested inside a cell of the outer table; the three closing appends
		// at the end of the method must mirror this nesting.
		screen.append("<tr><td>");
		screen.append("<TABLE CLASS=\"HATSTABLE\"  border=\"1\">" + nextline);
		
		// Must be set before the delimiter lookup below, which reads the pass-specific key built
		// here.
		PROPERTY_DELIMITER = "subfilePass" + be.getWinnerPassNumber() + "TokensForDelimiter";


		// With the v4 algorithm the delimiter is fixed to "=" and settings are ignored; otherwise
		// the pass-specific key is read, also defaulting to "=". Either way a caption "1=Change"
		// splits into delimiter "=" and text "Change".
		if (be.getApplyHATSv4Algorithm()) {			
			tokensForDelimiter = "=";
		} else {//not a HATS 4 application
			tokensForDelimiter =CommonFunctions.getSettingProperty_String(settings, PROPERTY_DELIMITER, "=");		
		}

		msg = new HatsMsgs(MSG_COMPONENT, hostComponentData.getLocale());
		// With no key present the default DESCRIPTION applies, so options show only the text after
		// the delimiter.
		captionType = CommonFunctions.getSettingProperty_String(
				settings, PROPERTY_CAPTION_TYPE, PROPERTY_ENUM_STRING_SHOW_DESCRIPTION);

		submitButtonCaption = CommonFunctions.getSettingProperty_String(
				settings, PROPERTY_SUBMIT_BUTTON_CAPTION, "Submit");
		showSubmitButton = CommonFunctions
				.getSettingProperty_boolean(settings,
						PROPERTY_SHOW_SUBMIT_BUTTON, false);
		
		autoSubmit = CommonFunctions
				.getSettingProperty_boolean(settings,
						PROPERTY_AUTO_SUBMIT, true);
		
		// A visible submit button forces setupValue instead of setValue in every drop-down's
		// onChange, whatever the auto-submit setting says; the button row at the end then runs the
		// client call.
		if (showSubmitButton) {
			autoSubmit = false;//a submit button disables auto-submit.
		}
		
		if (showSubmitButton) {
			// The resource bundle is consulted only when a button is shown and the configured
			// caption is empty or null; a missing bundle or key is swallowed and the caption stays
			// as it was.
			if (submitButtonCaption == null || submitButtonCaption.equals("")) {
				try {
			        ResourceBundle res = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget", hostComponentData.getLocale());
		        	submitButtonCaption = res.getString("SUBMIT_BUTTON"); 

				} catch (Exception e) {
					//the resource can not be found.
					//do nothing.
				}
			}
		}


		int matrixSize = matrix.size();
		// One table row per matrix row: index 0 is the header, later indices alternate classes,
		// e.g. rows 1 and 3 get HATSTABLEODDROW and rows 2 and 4 HATSTABLEEVENROW.
		for (int i = 0; i < matrixSize; i++) 
		{
			row = (Vector) matrix.elementAt(i);

			if ( i == 0 ) 
			{
				screen.append("<tr CLASS=\"HATSTABLEHEADER\">" + nextline);
			} 
			else if (i % 2 ==1 ) 
			{
				screen.append("<tr CLASS=\"HATSTABLEODDROW\">" + nextline);
			} 
			else 
			{
				screen.append("<tr CLASS=\"HATSTABLEEVENROW\">" + nextline);
				
			}
			rowSize=row.size();
			
			// Ends true only when every cell from column 1 onward is unprotected; a row such as
			// [input, text, text] with protected text cells makes it false, which lets that row's
			// short inputs become drop-downs.
			boolean isPerotSelectionRow = true;
			for (int j = 1; j < rowSize; j++) 
			{
				ce = (ComponentElement) row.elementAt(j);
				if (ce.getIsProtected())
				{
					isPerotSelectionRow = false;
				}
			}
			
			// Scratch values reused for each option built while walking this row's cells.
			String tempcaptionString = "";
			String actionCaption = "";
			//header row
			if (i==0)
			{
				for (int j = 0; j < rowSize; j++) 
				{
					ce = (ComponentElement) row.elementAt(j);
					// The protected field is from the matrix.
					if(ce.getIsProtected())
					{
						// Protected cells are plain host text, escaped so any markup shows
						// literally while <br/> markers still break the line.
						screen.append("<th >" + nextline);
						screen.append(htmlEscapeForSubfile(ce.getCaptionString()));
						screen.append("</th>"+nextline);
						continue;
					}

					// Unprotected cells branch first on display versus non-display, then on
					// whether the host value is blank: blank fields get an input with no value,
					// non-blank ones carry the value after trimEnd.
					String fieldtext = ce.getCaptionString();
					if (ce.getIsDisplay()) 
					{
						if (Widget.isBlank(fieldtext)) 
						{
							screen.append("<th>" + nextline);
							// A length below 3 can never exceed 2, so a drop-down is drawn for
							// fields shorter than 3 when the v4 algorithm is on, the cell is in
							// column 0, or the row has a protected cell after column 0; every
							// other blank display field becomes a visible text input of its own
							// length.
							if (ce.getFieldLength() < 3 && (ce.getFieldLength() > 2 || be.getApplyHATSv4Algorithm() || j==0 || ! isPerotSelectionRow)) {
								//callout operator.
								//seset the temp information for dropdown list
								int seperationPos = 0;

								// The input is named in_<start>_<length>, e.g. in_482_2 for a
								// 2-character field at position 482, and the drop-down's onChange
								// passes the same start and length to the client script.
								screen.append("<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() + ",'hatsportletid')\"><INPUT CLASS=\"HATSTEXTINPUT\" " + "type=\"hidden\" " + "name=\"in_"
										+ ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" " + "size=\""
										+ ce.getFieldLength() + "\" " + "maxlength=\""
										+ ce.getFieldLength() + "\"  "
										+ "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
										+ " onChange=\"checkInput(this)\""
										+ "></A>");

								screen.append("<table  border=\"0\"><tr><th>" + nextline);

								//for the callout selection
								for(int k=0;k<elementsSize;k++)
								{
									// Every drop-down lists all of the pool's component elements,
									// one option each in list order, whichever cell it sits in.
									ComponentElement componentElement = (ComponentElement) elements.elementAt(k);
									seperationPos=0;
									tempcaptionString=componentElement.getCaptionString();
									// Tokens are tried in listed order, not by position in the
									// caption: with "=|." and caption "A.B=C", "=" is tried first
									// and found at offset 3, so the delimiter is "=" and the text
									// is "C".
									StringTokenizer st = new StringTokenizer(tokensForDelimiter, "|");

									int actionInputOffSet =0;
									while (st.hasMoreTokens())
									{
										String currentToken = st.nextToken();
										// A token missing from the caption is skipped; if none
										// matches, offset and separation stay 0, giving an empty
										// delimiter and the whole caption as text.
										if (tempcaptionString.indexOf(currentToken) == -1) {continue;}
										actionInputOffSet = tempcaptionString
												.indexOf(currentToken);
										seperationPos = actionInputOffSet + currentToken.length();
										break;
									}

									// The text before the delimiter is dropped; BOTH mode puts the
									// action input in its place, so action input "1" with caption
									// "1=Change" gives "1=Change", and TOKEN gives just "1".
									String actionDelimiter = tempcaptionString.substring(actionInputOffSet, seperationPos);
									actionCaption = tempcaptionString.substring(seperationPos);
									String actionCheck=componentElement.getActionInput();
									screen.append(nextline);
									// sActionCheck takes the function command when the action
									// input is empty; the option value below is still built from
									// actionCheck.
									String sActionCheck = actionCheck;
									if (actionCheck.equals("")) {
										sActionCheck = componentElement.getFunctionCommand();
									}
									if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_BOTH)) {
										actionCaption = actionCheck + actionDelimiter + actionCaption;
									} else if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN)) {
										actionCaption = actionCheck;
									}
									// The SELECT is opened together with the first option, so with
									// no component elements neither it nor its closing tag is
									// written; the elementsSize guard after the loop keeps the
									// tags balanced.
									if (k == 0) {
										// With auto-submit the change calls setValue with the
										// field's start, length, chosen value, '[enter]' and the
										// portlet id; otherwise setupValue gets the same values
										// without the portlet id. selectedIndex>0 ignores the
										// Select: placeholder at index 0.
										if ( ! showSubmitButton && autoSubmit) {
											screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + customLayout
													+ "\" NAME=\"DropDownList\" onChange=\""
													+ "if (this.selectedIndex>0)"
													+ "{ val=sellistValue(this);"
													+ " setValue(" + ce.getFieldStartPos() 
													+ "," + ce.getFieldLength()
													+ ",val,'[enter]','hatsportletid'); }\">" + nextline);
										} else {
											screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + customLayout
													+ "\" NAME=\"DropDownList\" onChange=\""
													+ "if (this.selectedIndex>0)"
													+ "{ val=sellistValue(this);"
													+ " setupValue(" + ce.getFieldStartPos() 
													+ "," + ce.getFieldLength()
													+ ",val,'[enter]');}\">" + nextline);											
										}
										
										screen.append("<option>Select:</option>");
									}
									// Option values go through attributeEscape, which keeps blanks
									// literal, while the visible caption goes through htmlEscape,
									// which turns each blank into &nbsp;.
									screen.append("<option value=\"" + attributeEscape(actionCheck) + "\">"
											+ htmlEscape(actionCaption)
											+ "</option>");
								}
								if(elementsSize>0)
									screen.append("</SELECT>" + nextline);
								screen.append(nextline + "</th></tr></table>" + nextline);
							} else {
								// Fields that fail the drop-down test get a plain text input sized
								// and limited to the host field length.
								screen.append("<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() + ",'hatsportletid')\"><INPUT CLASS=\"HATSTEXTINPUT\" " + "type=\"text\" "
										+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
										+ "size=\"" + ce.getFieldLength() + "\" "
										+ "maxlength=\"" + ce.getFieldLength() + "\" "
										+ "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
										+ " onChange=\"checkInput(this)\""
										+ "></A>");
							}
							screen.append("</th>"+nextline);
						}
						
						else
						{
							fieldtext=Widget.trimEnd(fieldtext);
							screen.append("<th>" + nextline);
							// Same drop-down test as for blank fields; here the hidden input also
							// carries the escaped current value, and no option is preselected.
							if(ce.getFieldLength()<3 && (ce.getFieldLength() > 2 || be.getApplyHATSv4Algorithm() || j==0 || ! isPerotSelectionRow))
							{
								int seperationPos = 0;

								//Don't forget to add the delimiters to data path.
								fieldname = "<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() + ",'hatsportletid')\"><INPUT CLASS=\"HATSTEXTINPUT\" " + "type=\"hidden\" "
								+"name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
								+ "size=\"" + ce.getFieldLength() + "\" "
								+ "maxlength=\"" + ce.getFieldLength() + "\" "
								+ "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
								+ " onChange=\"checkInput(this)\" " ;
								screen.append(fieldname+"value=\"" + attributeEscape(fieldtext) + "\"></A>");

								//for the callout selection
								screen.append("<table border=\"0\"><tr><th>" + nextline);

								// Options are split and captioned exactly as in the blank-field
								// branch above.
								for(int k=0;k<elementsSize;k++)
								{
									ComponentElement componentElement = (ComponentElement) elements.elementAt(k);
									seperationPos = 0;
									tempcaptionString = componentElement.getCaptionString();

									StringTokenizer st = new StringTokenizer(tokensForDelimiter, "|");
									int actionInputOffSet =0;
									while (st.hasMoreTokens()) 
									{
										String currentToken = st.nextToken();
										if (tempcaptionString.indexOf(currentToken) == -1) {continue;}
										actionInputOffSet = tempcaptionString.indexOf(currentToken);
										seperationPos = actionInputOffSet + currentToken.length();
										break;
									}

									String actionDelimiter = tempcaptionString.substring(actionInputOffSet, seperationPos);
									actionCaption = tempcaptionString.substring(seperationPos);
									String actionCheck=componentElement.getActionInput();
									screen.append(nextline);
									String sActionCheck=actionCheck;
									if (actionCheck.equals("")) {
										sActionCheck=componentElement.getFunctionCommand();
									}

									if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_BOTH)) {
										actionCaption = actionCheck + actionDelimiter + actionCaption;
									} else if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN)) {
										actionCaption = actionCheck;
									}
									if(k==0)
									{
										// Same onChange choice as above: setValue with the portlet
										// id under auto-submit, setupValue otherwise, both
										// skipping the placeholder.
										if ( ! showSubmitButton && autoSubmit) {
											screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + customLayout
												+ "\" NAME=\"DropDownList\" onChange=\""
												+ "if (this.selectedIndex>0)"
												+ "{ val=sellistValue(this);"
												+ " setValue(" + ce.getFieldStartPos()+","+ce.getFieldLength()+",val,'[enter]','hatsportletid'); }\">" + nextline);
										} else {
											screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + customLayout
													+ "\" NAME=\"DropDownList\" onChange=\""
													+ "if (this.selectedIndex>0)"
													+ "{ val=sellistValue(this);"
													+ " setupValue(" + ce.getFieldStartPos() 
													+ "," + ce.getFieldLength()
													+ ",val,'[enter]');}\">" + nextline);											
										}
										screen.append("<option>Select:</option>");
									}

									screen.append("<option value=\"" + attributeEscape(actionCheck) + "\">"
										+ htmlEscape(actionCaption)
										+ "</option>");
								}
								if(elementsSize>0)
									screen.append("</SELECT>" + nextline);
								screen.append(nextline+"</th></tr></table>"+nextline);
							} else {
								// Longer fields, or short ones failing the test, show the current
								// value in a normal text input.
								screen.append("<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() + ",'hatsportletid')\"><INPUT CLASS=\"HATSTEXTINPUT\" " + "type=\"text\" "
										+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
										+ "size=\"" + ce.getFieldLength() + "\" "
										+ "maxlength=\"" + ce.getFieldLength() + "\"  "
										+ "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
										+ " onChange=\"checkInput(this)\" "
										+ "value=\"" + attributeEscape(fieldtext) + "\"></A>");
							}
							
							screen.append("</th>"+nextline);	
						}
						
					}
					else
					{
						
						// Non-display fields are always password inputs, whatever their length, so
						// they never receive a drop-down.
						if (Widget.isBlank(fieldtext)) 
						{
							screen.append("<th>" + nextline);
							screen.append("<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() + ",'hatsportletid')\"><INPUT CLASS=\"HATSTEXTINPUT\" "
									+ "type=\"password\" "
									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
									+ "size=\"" + ce.getFieldLength() + "\" "
									+ "maxlength=\"" + ce.getFieldLength() + "\"  "
									+ "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
									+ "onChange=\"checkInput(this)\""
									+ "></A>");
							screen.append("</th>"+nextline);
						}
						else
						{
							fieldtext=Widget.trimEnd(fieldtext);
							screen.append("<th>" + nextline);
							// A non-blank host value is still placed, escaped, in the password
							// input's value attribute.
							screen.append("<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() + ",'hatsportletid')\"><INPUT CLASS=\"HATSTEXTINPUT\" "
									+ "type=\"password\" "
									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
									+ "size=\"" + ce.getFieldLength() + "\" "
									+ "maxlength=\"" + ce.getFieldLength() + "\" "
									+ "value=\"" + attributeEscape(fieldtext) + "\" "
									+ " onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
									+ "onChange=\"checkInput(this)\""
									+ "></A>");
							screen.append("</th>"+nextline);
						}
					}
				}
			}
			else
			{
				// Data rows follow the same cell branching as the header row, but write td cells
				// instead of th.
				for (int j = 0; j < rowSize; j++)
				{
					ce = (ComponentElement) row.elementAt(j);

					// The protected field is from the matrix.
					if(ce.getIsProtected())
					{
						screen.append("<td >" + nextline);
						screen.append(htmlEscapeForSubfile(ce.getCaptionString()));
						screen.append("</td>"+nextline);
						continue;
					}

					String fieldtext = ce.getCaptionString();
					
					if (ce.getIsDisplay()) 
					{
						
						if (Widget.isBlank(fieldtext)) 
						{
							screen.append("<td>" + nextline);
							
							// Same drop-down test as in the header row, using this row's
							// isPerotSelectionRow.
							if (ce.getFieldLength() < 3 && (ce.getFieldLength() > 2 || be.getApplyHATSv4Algorithm() || j==0 || ! isPerotSelectionRow)) {
								//callout operator.
								//seset the temp information for dropdown list

								// special handling for the items are Input type=hidden.
								screen.append("<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() + ",'hatsportletid')\"><INPUT CLASS=\"HATSTEXTINPUT\" " + "type=\"hidden\" " + "name=\"in_" + ce.getFieldStartPos()
											+ "_" + ce.getFieldLength() + "\" "
											+ "size=\"" + ce.getFieldLength() + "\" "
											+ "maxlength=\"" + ce.getFieldLength() + "\" "
											+ "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
											+ " onChange=\"checkInput(this)\""
											+ "></A>");

								//for the callout selection
								screen.append("<table  border=\"0\"><tr><td>" + nextline);

								for(int k=0;k<elementsSize;k++)
								{
									// Each option is again split on the configured delimiter
									// tokens and captioned according to captionType.
									ComponentElement componentElement = (ComponentElement) elements.elementAt(k);
									int seperationPos = 0;
									tempcaptionString=componentElement.getCaptionString();

									StringTokenizer st = new StringTokenizer(tokensForDelimiter, "|");
									int actionInputOffSet=0;
									while (st.hasMoreTokens())
									{
										String currentToken = st.nextToken();
										if (tempcaptionString.indexOf(currentToken) == -1) {continue;}
										actionInputOffSet = tempcaptionString.indexOf(currentToken);
										seperationPos = actionInputOffSet + currentToken.length();
										break;
									}

									String actionDelimiter = tempcaptionString.substring(actionInputOffSet, seperationPos);
									actionCaption = tempcaptionString.substring(seperationPos);
									String actionCheck=componentElement.getActionInput();
									screen.append(nextline);
									String sActionCheck = actionCheck;
									if (actionCheck.equals("")) {
										sActionCheck = componentElement.getFunctionCommand();
									}

									if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_BOTH)) {
										actionCaption = actionCheck + actionDelimiter + actionCaption;
									} else if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN)) {
										actionCaption = actionCheck;
									}
									if (k == 0) {
										if ( ! showSubmitButton && autoSubmit) {
											screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + customLayout
													+ "\" NAME=\"DropDownList\" onChange=\""
													+ "if (this.selectedIndex>0)"
													+ "{ val=sellistValue(this);"
													+ " setValue(" + ce.getFieldStartPos()
													+ "," + ce.getFieldLength()
													+ ",val,'[enter]','hatsportletid'); }\">" + nextline);
										} else {
											screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + customLayout
													+ "\" NAME=\"DropDownList\" onChange=\""
													+ "if (this.selectedIndex>0)"
													+ "{ val=sellistValue(this);"
													+ " setupValue(" + ce.getFieldStartPos()
													+ "," + ce.getFieldLength()
													+ ",val,'[enter]');}\">" + nextline);											
										}
										screen.append("<option>Select:</option>");
									}

									// Each option is closed on the same line; no option in this
									// branch is marked selected.
									screen.append("<option value=\"" + attributeEscape(actionCheck) + "\">"+ htmlEscape(actionCaption) + "</option>");
									
								}
								if(elementsSize>0)
									screen.append("</SELECT>" + nextline);
								screen.append(nextline + "</td></tr></table>" + nextline);
							} else {
								screen.append("<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() + ",'hatsportletid')\"><INPUT CLASS=\"HATSTEXTINPUT\" "
									+ "type=\"text\" "
									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
									+ "size=\"" + ce.getFieldLength() + "\" "
									+ "maxlength=\"" + ce.getFieldLength() + "\" "
									+ "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
									+ " onChange=\"checkInput(this)\"" 
									+ "></A>");
							}
							
							screen.append("</td>"+nextline);
						}
						else
						{
							fieldtext=Widget.trimEnd(fieldtext);
							screen.append("<td>" + nextline);

							// Non-blank short fields in data rows differ from every other branch:
							// the placeholder carries a blank value, the option matching the
							// current value is preselected, and shorter option values get a
							// leading space.
							if(ce.getFieldLength()<3 && (ce.getFieldLength() > 2 || be.getApplyHATSv4Algorithm() || j==0 || ! isPerotSelectionRow)) 
							{
								//for the callout selection
								int seperationPos;

								//Don't forget to add the delimiters to data path.
								fieldname = "<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() + ",'hatsportletid')\"><INPUT CLASS=\"HATSTEXTINPUT\" " + "type=\"hidden\" "
								+  "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
								+ "size=\"" + ce.getFieldLength() + "\" "
								+ "maxlength=\"" + ce.getFieldLength() + "\" "
								+ "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
								+ " onChange=\"checkInput(this)\" " + "value=\"" + attributeEscape(fieldtext) + "\"";
								screen.append(fieldname+"></A>");

								screen.append("<table  border=\"0\"><tr><td>" + nextline);

								for(int k=0;k<elementsSize;k++)
								{
									// Caption splitting is the same as in the other drop-down
									// branches; only the option values and selection differ below.
									ComponentElement componentElement = (ComponentElement) elements.elementAt(k);
									seperationPos=0;
									tempcaptionString=componentElement.getCaptionString();
									StringTokenizer st = new StringTokenizer(tokensForDelimiter, "|");
											
									int actionInputOffSet=0;
									while (st.hasMoreTokens())
									{
										String currentToken = st.nextToken();
										if (tempcaptionString.indexOf(currentToken) == -1) {continue;}
										actionInputOffSet = tempcaptionString.indexOf(currentToken);
										seperationPos = actionInputOffSet + currentToken.length();
										break;
									}
									String actionDelimiter = tempcaptionString.substring(actionInputOffSet, seperationPos);
									actionCaption = tempcaptionString.substring(seperationPos);
									String actionCheck = componentElement.getActionInput();
									screen.append(nextline);
									String sActionCheck = actionCheck;
									if (actionCheck.equals("")) {
										sActionCheck = componentElement.getFunctionCommand();
									}
									
									if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_BOTH)) {
										actionCaption = actionCheck + actionDelimiter + actionCaption;
									} else if (captionType.equals(PROPERTY_ENUM_STRING_SHOW_LEADING_TOKEN)) {
										actionCaption = actionCheck;
									}
									if(k==0)
									{
										if ( ! showSubmitButton && autoSubmit) {
											// Here the test is selectedIndex>=0, so choosing the
											// Select: placeholder also runs the script and writes
											// its blank value into the field.
											screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + customLayout
											+ "\" NAME=\"DropDownList\" onChange=\""
											+ "if (this.selectedIndex>=0)"
											+ "{ val=sellistValue(this);"
											+ " setValue(" + ce.getFieldStartPos() 
											+ "," + ce.getFieldLength()
											+ ",val,'[enter]','hatsportletid'); }\">" + nextline);
										} else {
										screen.append("<SELECT class='HATSDROPDOWNLIST' SIZE=\"" + customLayout
												+ "\" NAME=\"DropDownList\" onChange=\""
												+ "if (this.selectedIndex>=0)"
												+ "{ val=sellistValue(this);"
												+ " setupValue(" + ce.getFieldStartPos() + ","
												+ ce.getFieldLength() + ",val,'[enter]');}\">" + nextline);
										}
										// The placeholder value is one blank for a 1-character
										// field and two blanks otherwise, e.g. "  " for length 2.
										if (ce.getFieldLength()==1) {
											screen.append("<option value=\" \">Select:</option>");
										} else {
											screen.append("<option value=\"  \">Select:</option>");
										}
									}

									// Compares the trimmed host value with the unpadded action
									// input, so a field holding " 1" preselects the option for
									// "1".
									if (fieldtext.trim().equals(actionCheck))
									{
										// Exactly one leading space is added when the action input
										// is shorter than the field: "1" in a 2-character field
										// becomes " 1", while an empty action input becomes " ",
										// still one short.
										if (actionCheck.length() < ce.getFieldLength()) {
											actionCheck = " "+actionCheck;
										}
										screen.append("<option value=\"" + attributeEscape(actionCheck) + "\"" + " selected>"+ htmlEscape(actionCaption) + "</option>");
									} 
									else
									{
										if (actionCheck.length() < ce.getFieldLength()) {
											actionCheck = " "+actionCheck;
										}
										screen.append("<option value=\"" + attributeEscape(actionCheck) + "\">"+ htmlEscape(actionCaption) + "</option>");
									}
								}
								if(elementsSize>0)
									screen.append("</SELECT>" + nextline);
								screen.append(nextline+"</td></tr></table>"+nextline);
							}
							else
							{
								// Non-blank fields failing the drop-down test keep their value in
								// an ordinary text input.
								screen.append("<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() + ",'hatsportletid')\"><INPUT CLASS=\"HATSTEXTINPUT\" "
									+"type=\"text\" "
									+"name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
									+ "size=\"" + ce.getFieldLength() + "\" "
									+ "maxlength=\"" + ce.getFieldLength() + "\" "
									+ "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
									+ " onChange=\"checkInput(this)\" " + "value=\"" + attributeEscape(fieldtext) + "\"></A>");
							}
							screen.append("</td>"+nextline);
						}
					}
					else
					{					
						//non-display field: rendered as a password input.
						if (Widget.isBlank(fieldtext))
						{
							screen.append("<td>" + nextline);
							// Blank non-display cell in a data row: an empty password input with
							// the same name pattern as the other inputs.
							screen.append("<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() + ",'hatsportletid')\"><INPUT CLASS=\"HATSTEXTINPUT\" "
									+ "type=\"password\" "
									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
									+ "size=\"" + ce.getFieldLength() + "\" "
									+ "maxlength=\"" + ce.getFieldLength() + "\" "
									+ "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
									+ "onChange=\"checkInput(this)\""
									+ "></A>");
							screen.append("</td>"+nextline);
						}
						else
						{
							fieldtext=Widget.trimEnd(fieldtext);
							screen.append("<td>" + nextline);
							// The non-blank value is escaped into the password input just as in
							// the header row.
							screen.append("<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() + ",'hatsportletid')\"><INPUT CLASS=\"HATSTEXTINPUT\" "
									+ "type=\"password\" "
									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
									+ "size=\"" + ce.getFieldLength() + "\" "
									+ "maxlength=\"" + ce.getFieldLength() + "\" "
									+ "value=\"" + attributeEscape(fieldtext) + "\" "
									+ "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
									+ "onChange=\"checkInput(this)\""
									+ "></A>");
							screen.append("</td>"+nextline);
						}
					}
				}
			}
			// Closes the row whichever branch produced its cells.
			screen.append("</tr>"+nextline);
		}
		// submit button row
		if (showSubmitButton) {
			// The button row holds one cell spanning rowSize columns, where rowSize is the size of
			// the last matrix row, e.g. colspan="4" for four cells; the loop writes only at j==0,
			// so an empty last row leaves the button row empty.
			screen.append("<tr CLASS=\"HATSTABLEHEADER\">");

			for (int j = 0; j < rowSize; j++) 
			{
				if (j==0) {
					screen.append("<td colspan=\"" + rowSize + "\">");
					screen.append("<INPUT CLASS=\"HATSBUTTON\" style=\"text-align: center\" " + "TYPE=\"button\" ");
					screen.append("VALUE=\"" + attributeEscape(submitButtonCaption) + "\" " );
					// The click runs validateDropDownListWithinSubfileWidget on the form and calls
					// msb_From_Preset with the portlet id only when that returns true.
					screen.append("onClick=\"if (validateDropDownListWithinSubfileWidget(this.form)) { msb_From_Preset('hatsportletid'); }\"></INPUT>");
					screen.append("</td>");
				}
			}
			screen.append("</tr>");
		}
		// Closes the inner subfile table, then the outer cell and row, then the outer table opened
		// before the loop.
		screen.append("</TABLE>" + nextline);
		screen.append("</td></tr>" + nextline);
		screen.append("</TABLE>" + nextline);
		
		// The whole markup is printed in one call, so nothing reaches the writer if building fails
		// part way.
		outputWriter.print(screen.toString());
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME,"drawHTML");
	}

	/**
	 * Escapes host text with htmlEscape but keeps each literal "<br/>", so "a<b<br/>c" becomes
	 * "a&lt;b<br/>c": each pass escapes the text before the next marker, appends the marker and
	 * skips its 5 characters. Only the exact lowercase "<br/>" is kept, and a null argument throws
	 * NullPointerException.
	 */
	private String htmlEscapeForSubfile(String s) 
	{
		StringBuffer buffer = new StringBuffer();
        int scand = 0;
        while (s.indexOf("<br/>", scand)!= -1)
        {
        	String scopy = s.substring(scand, s.indexOf("<br/>", scand));
        	buffer.append(htmlEscape(scopy));
        	buffer.append("<br/>");
        	scand = s.indexOf("<br/>", scand) + 5;
        } 
		buffer.append(htmlEscape(s.substring(scand)));
		return buffer.toString();
  }

	/**
	 * Escapes text for a double-quoted attribute value: & " ' < > become entities and every other
	 * character, blanks included, passes through, so padded values such as " 1" keep their exact
	 * blanks. A null argument is returned unchanged.
	 */
	private static String attributeEscape(String s)
	{
		if (s == null) {
			return s;
		}
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < s.length(); ++i) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				buffer.append("&amp;");
				break;
			case '"':
				buffer.append("&quot;");
				break;
			case '\'':
				buffer.append("&#39;");
				break;
			case '<':
				buffer.append("&lt;");
				break;
			case '>':
				buffer.append("&gt;");
				break;
			default:
				buffer.append(c);
				break;
			}
		}
		return buffer.toString();
	}


	/**
	 * This is the method for dumping the XHTML to the file interface
	 * for this class.<p>
	 * 
	 * This allows widgets to perform advanced emulation of the host.
	 * @param outputWriter PrintWriter of HTML for output.
	 * @param hostComponentData The component element pool used to communicate with the client.
	 * @param settings Properties object for settings.
	 */
	public void drawXHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {
		// Unlike drawHTML, this reads no settings and writes no title, outer table or submit row;
		// its drop-downs have no onChange script and instead encode the setValue call in each
		// option's id.
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,"drawXHTML",settings);
		//Initialize.
		be = hostComponentData;
		// As in drawHTML, be and le both point at the argument pool, replacing whatever a previous
		// call left there.
		le = hostComponentData;
		Hashtable settingsTable = new Hashtable();
 
		String label=""; 
		String cursorPos = "";
		String nextline="\n";
		StringBuffer screen = new StringBuffer();

		label = be.getLabel();
		cursorPos = be.getCursorPos();
		Vector row = be.getComponentElements();
		Vector elements = be.getComponentElements();
		int focusFieldLength=focusLength(be);
		
		// As in drawHTML, the empty settingsTable makes every SELECT size 1.
		String colSize = (String)settingsTable.get("ColSize");
		if(colSize==null || colSize == "")
		{
			colSize = "1";
		}

		int customLayout = Integer.parseInt(colSize);

		int flag = 0;
		int elementsSize=elements.size();
		int rowSize=row.size();
		ComponentElement ce;
		row = null;

		/**
		 * get matrix to render the subfile table
		 */
		Vector matrix = le.getElementsMatrix();
	
		/**
		 * Now output the subfile according to the matrix
		 */	
	
		screen.append("<table class=\"HATSTABLE\" border=\"1\">"+nextline);
	
		int matrixSize = matrix.size();
		for (int i = 0; i < matrixSize; i++) 
		{
			row = (Vector) matrix.elementAt(i);

			// Row classes follow the same header, odd and even pattern as drawHTML.
			if ( i == 0 ) 
			{
				screen.append("<tr class=\"HATSTABLEHEADER\">" + nextline);
			} 
			else if (i % 2 ==1 ) 
			{
				screen.append("<tr class=\"HATSTABLEODDROW\">" + nextline);
			}
			else
			{
				screen.append("<tr class=\"HATSTABLEEVENROW\">" + nextline);
				
			}		
			
			rowSize=row.size();
			
			String tempcaptionString = "";
			//header row
			if (i==0)
			{
				for (int j = 0; j < rowSize; j++)
				{
					ce = (ComponentElement) row.elementAt(j);
					// The protected field is from the matrix.
					if(ce.getIsProtected())
					{
						screen.append("<th>" + nextline);
						screen.append(htmlEscapeForSubfile(ce.getCaptionString()));
						screen.append("</th>"+nextline);
						continue;
					}

					String fieldtext = ce.getCaptionString();
					
					if (ce.getIsDisplay()) 
					{
						if (Widget.isBlank(fieldtext)) 
						{
							screen.append("<th>" + nextline);
							// Any display field shorter than 3 gets a drop-down here, with no v4,
							// column or selection-row condition; in this header blank branch the
							// companion input is a visible text input, while the other short-field
							// branches use a hidden one.
							if (ce.getFieldLength() < 3) {
								// callout operator.
								// seset the temp information for dropdown list

								screen.append("<input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" " + "type=\"text\" "
									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
									+ "size=\"" + ce.getFieldLength() + "\" "
									+ "maxlength=\"" + ce.getFieldLength() + "\">");

								for(int k=0;k<elementsSize;k++)
								{
									ComponentElement componentElement = (ComponentElement) elements.elementAt(k);

									// for the callout selection
									int seperationPos = -1;

									// The separator is the first '=', ':', '.', ',' or '-' in the
									// caption, or the start of its first double blank if that
									// comes earlier; e.g. "F3=Exit" splits at 2 into key "F3" and
									// caption "Exit".
									tempcaptionString = componentElement.getCaptionString();

									int slength = tempcaptionString.length();
									// indexOf returns -1 when there is no double blank, and m
									// never equals -1, so only the listed characters can then end
									// the scan.
									int index = tempcaptionString.indexOf("  ");

									for (int m = 0; m < slength; m++)
									{
										char seperation = tempcaptionString.charAt(m);
										if (seperation == '=' || seperation == ':'|| seperation == '.'|| seperation == ',' || seperation == '-' || m == index) 
										{	
											seperationPos = m;
											break;
										}
									}
									// With no separator the key falls back to the action input and
									// substring(0) keeps the whole caption; "Enter  Continue"
									// splits at 5 into key "Enter" and caption " Continue", shown
									// as "&nbsp;Continue".
									String fkeyName = seperationPos < 0 ? componentElement.getActionInput() : tempcaptionString.substring(0, seperationPos);
									String fkeyCaption = tempcaptionString.substring((seperationPos + 1));

									String actionCheck=componentElement.getActionInput();


									screen.append(nextline);
									String sActionCheck = actionCheck;
									if (actionCheck.equals("")) {
										sActionCheck = componentElement.getFunctionCommand();
									}

									// The select opens with the first element only, so an empty
									// element list writes neither it nor its closing tag.
									if(k==0)
									{
										screen.append("<select class=\"HATSDROPDOWNLIST\" size=\"" + customLayout
											+ "\" name=\"HATSDROPDOWNLIST\">" + nextline);
										screen.append("<option>Select:</option>" + nextline);
									}

									// The option value is the key parsed from the caption, not the
									// action input used in drawHTML; the id carries start, length,
									// key and [enter], e.g. setValue_482_2_F3_[enter].
									screen.append("<option value=\"" + attributeEscape(fkeyName) + "\" id=\"setValue_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "_" + attributeEscape(fkeyName) + "_[enter]\">"
												+ htmlEscape(fkeyCaption)
												+ "</option>");
									screen.append(nextline);
								}
								if(elementsSize>0)
								{
									screen.append("</select>" + nextline);
								}
							
							} else {
								screen.append("<input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" " + "type=\"text\" "
	 									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
	 									+ "size=\"" + ce.getFieldLength() + "\" "
	 									+ "maxlength=\"" + ce.getFieldLength() + "\">");
							}
							screen.append("</th>"+nextline);
						}
						else
						{
							fieldtext=Widget.trimEnd(fieldtext);
							screen.append("<th>" + nextline);
							// Short non-blank header fields get a hidden input holding the escaped
							// current value, with the drop-down wrapped in a borderless nested
							// table.
							if (ce.getFieldLength() < 3) {

								// for the callout selection
								int seperationPos;

								// Don't forget to add the delimiters to data path.
								screen.append("<input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" " + "type=\"hidden\" "
	 									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
	 									+ "size=\"" + ce.getFieldLength() + "\" "
	 									+ "maxlength=\"" + ce.getFieldLength() + "\" " + "value=\""
	 									+ attributeEscape(fieldtext) + "\">");
								
								screen.append("<table  border=\"0\"><tr><th>" + nextline);
	
								
								for(int k=0;k<elementsSize;k++)
								{
									ComponentElement componentElement = (ComponentElement) elements.elementAt(k);

									//for the callout selection
									seperationPos=-1;
									// Separator search and key fallback are the same as in the
									// blank branch above.
									tempcaptionString = componentElement.getCaptionString();

									int slength = tempcaptionString.length();
									int index = tempcaptionString.indexOf("  ");

									for (int m = 0; m < slength; m++)
									{
										char seperation = tempcaptionString.charAt(m);
										if (seperation == '=' || seperation == ':'|| seperation == '.'|| seperation == ',' || seperation == '-' || m == index) 
										{											
											seperationPos = m;
											break;
										}
									}

									String fkeyName = seperationPos < 0 ? componentElement.getActionInput() : tempcaptionString.substring(0, seperationPos);
									String fkeyCaption = tempcaptionString.substring((seperationPos + 1));

									String actionCheck=componentElement.getActionInput();
									screen.append("\n");
									String sActionCheck = actionCheck;
									if (actionCheck.equals("")) {
										sActionCheck = componentElement.getFunctionCommand();
									}
									if(k==0)
									{
										screen.append("<select class='HATSDROPDOWNLIST' size=\"" + customLayout
										+ "\" name=\"HATSDROPDOWNLIST\">" + nextline);
										screen.append("<option>Select:</option>" + nextline);
									}

									// No option is preselected, even when the current host value
									// matches a key.
									screen.append("<option value=\"" + attributeEscape(fkeyName) + "\" id=\"setValue_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "_" + attributeEscape(fkeyName) + "_[enter]\">"
										+ htmlEscape(fkeyCaption)
										+ "</option>");
								}
								if(elementsSize>0)
									screen.append("</select>" + nextline);
								
								screen.append(nextline+"</th></tr></table>"+nextline);
							}
							else
							{
								screen.append("<input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" " + "type=\"text\" "
 									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
 									+ "size=\"" + ce.getFieldLength() + "\" "
 									+ "maxlength=\"" + ce.getFieldLength() + "\" "
 									+ "value=\""	+ attributeEscape(fieldtext) + "\">");
							}
							
							screen.append("</th>"+nextline);	
						}
					}
					else
					{						
						// Non-display header fields are always password inputs, whatever their
						// length.
						if (Widget.isBlank(fieldtext)) 
						{
							screen.append("<th>" + nextline);
							screen.append("<input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" " + "type=\"password\" "
 									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
 									+ "size=\"" + ce.getFieldLength() + "\" "
 									+ "maxlength=\"" + ce.getFieldLength() + "\">");
							screen.append("</th>"+nextline);
						}
						else
						{
							fieldtext=Widget.trimEnd(fieldtext);
							screen.append("<th>" + nextline);
							screen.append("<input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" " + "type=\"password\" "
 									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
 									+ "size=\"" + ce.getFieldLength() + "\" "
 									+ "maxlength=\"" + ce.getFieldLength() + "\" "
 									+ "value=\"" + attributeEscape(fieldtext) + "\">");
							screen.append("</th>"+nextline);
						}
					}
				}
			}
			else
			{
				// Data rows repeat the header logic with td cells and without the nested table in
				// the short-field branches.
				for (int j = 0; j < rowSize; j++)
				{
					ce = (ComponentElement) row.elementAt(j);

					// The protected field is from the matrix.
					if(ce.getIsProtected())
					{
						screen.append("<td >" + nextline);
						screen.append(htmlEscapeForSubfile(ce.getCaptionString()));
						screen.append("</td>" + nextline);
						continue;
					}

					String fieldtext = ce.getCaptionString();					
					
					if (ce.getIsDisplay()) 
					{
						if (Widget.isBlank(fieldtext)) 
						{
							screen.append("<td>" + nextline);
							if (ce.getFieldLength() < 3) {									
								// Blank short data fields use a hidden input followed directly by
								// the select, with no wrapping table.
								screen.append("<input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" " + "type=\"hidden\" "
									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
									+ "size=\"" + ce.getFieldLength() + "\" "
									+ "maxlength=\"" + ce.getFieldLength() + "\">");

									for(int k=0;k<elementsSize;k++)
									{
										ComponentElement componentElement = (ComponentElement) elements.elementAt(k);

											
										//for the callout selection
										int seperationPos = -1;

										// Caption split uses the same fixed separators and
										// double-blank rule as the header branches.
										tempcaptionString = componentElement.getCaptionString();

										int slength = tempcaptionString.length();
										int index = tempcaptionString.indexOf("  ");

										for (int m = 0; m < slength; m++)
										{
											char seperation = tempcaptionString.charAt(m);
											if (seperation == '=' || seperation == ':'|| seperation == '.'|| seperation == ',' || seperation == '-' || m == index) 
											{												
												seperationPos = m;
												break;
											}
										}

										String fkeyName = seperationPos < 0 ? componentElement.getActionInput() : tempcaptionString.substring(0, seperationPos);
										String fkeyCaption = tempcaptionString.substring((seperationPos + 1));												

										String actionCheck=componentElement.getActionInput();
										screen.append("\n");

										String sActionCheck = actionCheck;
										if (actionCheck.equals("")) {
											sActionCheck = componentElement.getFunctionCommand();
										}

										if(k==0)
										{
											screen.append("<select class=\"HATSDROPDOWNLIST\" size=\"" + customLayout
											+ "\" name=\"HATSDROPDOWNLIST\">" + nextline);											
											screen.append("<option>Select:</option>");
										}

										// Each option ends with a newline here, so data-row
										// drop-downs list one option per line in the output.
										screen.append("<option value=\"" + attributeEscape(fkeyName) + "\" id=\"setValue_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "_" + attributeEscape(fkeyName) + "_[enter]\">"
												+ htmlEscape(fkeyCaption)
												+ "</option>"+nextline);

									}

									if(elementsSize>0)
									{
										screen.append("</select>" + nextline);
									}
								
							} else {
								screen.append("<input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" " + "type=\"text\" "
									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
									+ "size=\"" + ce.getFieldLength() + "\" "
									+ "maxlength=\"" + ce.getFieldLength() + "\">");
							}							

							screen.append("</td>"+nextline);
						}
						else
						{
							fieldtext=Widget.trimEnd(fieldtext);
							screen.append("<td>" + nextline);
							// Non-blank short data fields keep their current value in the hidden
							// input; the select beside it again has no preselected option.
							if(ce.getFieldLength()<3)
							{
								int seperationPos;

								// Don't forget to add the delimiters to data path.
								screen.append("<input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" " + "type=\"hidden\" "
									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
									+ "size=\"" + ce.getFieldLength() + "\" "
									+ "maxlength=\"" + ce.getFieldLength() + "\" "
									+ "value=\"" + attributeEscape(fieldtext) + "\">");
																
								for(int k=0;k<elementsSize;k++)
								{
									ComponentElement componentElement = (ComponentElement) elements.elementAt(k);
											
									// for the callout selection
									seperationPos=-1;
									// Same separator scan as the other branches; with no separator
									// the whole caption is shown and the action input becomes the
									// key.
									tempcaptionString=componentElement.getCaptionString();

									int slength = tempcaptionString.length();
									int index = tempcaptionString.indexOf("  ");

									for (int m = 0; m < slength; m++)
									{
										char seperation = tempcaptionString.charAt(m);
										if (seperation == '=' || seperation == ':'|| seperation == '.'|| seperation == ',' || seperation == '-' || m == index) 
										{											
											seperationPos = m;
											break;
										}
									}
											

									String fkeyName = seperationPos < 0 ? componentElement.getActionInput() : tempcaptionString.substring(0, seperationPos);
									String fkeyCaption = tempcaptionString.substring((seperationPos + 1));

									String actionCheck=componentElement.getActionInput();
									screen.append("\n");
									String sActionCheck=actionCheck;
									if (actionCheck.equals("")) {
										sActionCheck=componentElement.getFunctionCommand();
									}
									if(k==0)
									{
										screen.append("<select class=\"HATSDROPDOWNLIST\" size=\"" + customLayout
										+ "\" name=\"HATSDROPDOWNLIST\">" + nextline);
										screen.append("<option>Select:</option>" + nextline);
									}

									screen.append("<option value=\"" + attributeEscape(fkeyName) + "\" id=\"setValue_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "_" + attributeEscape(fkeyName) + "_[enter]\">"
										+ htmlEscape(fkeyCaption)
										+ "</option>"+nextline);														
									
								}
								
								if(elementsSize>0)
								{
									screen.append("</select>" + nextline);
								}
							}
							else
							{
								// Longer non-blank data fields show their escaped value in a text
								// input.
								screen.append("<input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" " + "type=\"text\" "
									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
									+ "size=\"" + ce.getFieldLength() + "\" "
									+ "maxlength=\"" + ce.getFieldLength() + "\" "
									+ "value=\"" + attributeEscape(fieldtext) + "\">");
							}

							screen.append("</td>"+nextline);
						}
					}
					else
					{											
						if (Widget.isBlank(fieldtext))
						{
							screen.append("<td>" + nextline);
							// Blank non-display data fields become empty password inputs.
							screen.append("<input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" " + "type=\"password\" "
									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
									+ "size=\"" + ce.getFieldLength() + "\" "
									+ "maxlength=\"" + ce.getFieldLength() + "\">");
							screen.append("</td>"+nextline);
						}
						else
						{
							fieldtext=Widget.trimEnd(fieldtext);
							screen.append("<td>" + nextline);
							// The trimmed, escaped value of a non-display data field goes into the
							// password input's value attribute.
							screen.append("<input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" " + "type=\"password\" "
									+ "name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\" "
									+ "size=\"" + ce.getFieldLength() + "\" "
									+ "maxlength=\"" + ce.getFieldLength() + "\" "
									+ "value=\"" + attributeEscape(fieldtext) + "\">");
							screen.append("</td>"+nextline);
						}
					}
				}
			}
			screen.append("</tr>"+nextline);
		}
		// A single table is closed after the last row and the buffer is printed once below.
		screen.append("</table>" + nextline);
		
		outputWriter.print(screen.toString());		
		
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME,"drawXHTML");
	}
	
	/**
	 * Simple call to tell widget it is called by the default render
	 */
	public void setCalledFromDefaultWidget() {
		// One-way switch: nothing in this class sets it back to false, so every later drawHTML
		// call on this instance omits the title row.
		isCalledFromDefaultWidget = true;
	}
	
    /**
     * Replaces the reserved characters in HTML with the escaped versions.
     * This is used when putting the values of host fields or messages into the "value" of an HTML input field.
     *
     * @param s The string to be escaped
     * @return the string with reserved HTML chars escaped.
     */
	public static String htmlEscape(String s)
	{
	    // Each blank and form feed becomes &nbsp;, so runs of blanks keep their width, e.g. "A  B"
	    // gives "A&nbsp;&nbsp;B"; & " < > become entities while the single quote is left as is, so
	    // the result suits element text rather than single-quoted attributes. A null argument
	    // throws NullPointerException at s.length().
	    StringBuffer buffer = new StringBuffer();
	    for (int i = 0; i < s.length(); ++i) {
		char c = s.charAt(i);
		switch (c) {
		case ' ':
		    buffer.append("&nbsp;"); // This covers leading and trailing white spaces
		    break;
		case '\f':
		    buffer.append("&nbsp;");
		    break;
		case '&':
		    buffer.append("&amp;");
		    break;
		case '"':
		    buffer.append("&quot;");
		    break;
		case '<':
		    buffer.append("&lt;");
		    break;
		case '>':
		    buffer.append("&gt;");
		    break;
		default:
		    buffer.append(c);
		    break;
		}
	    }
	    return buffer.toString();
	}

	/** The pool keeps the focus field length as text, empty when none was found. */
	private static int focusLength(com.ibm.hats.common.ComponentElementPool be) {
		// Blanks around the text are trimmed before parsing, so " 12 " gives 12; empty or
		// non-numeric text raises NumberFormatException and a null text NullPointerException, both
		// caught as RuntimeException and mapped to 0.
		try {
			return Integer.parseInt(be.getFocusFieldLength().trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
