/*
 * Renders a pool of host input fields as HTML form controls and prints the markup to a PrintWriter
 * in one write. drawHTML copies the widget settings and the pool into instance fields, then walks
 * each ComponentElement and emits its description plus a select list, a bidi TEXTAREA or an INPUT,
 * optionally inside a two-column table. buildOptionString reads those same fields, so it only
 * works after drawHTML has set them in the same call. drawXHTML is a separate, simpler layout that
 * packs a configurable number of fields per table row. Static helpers build the JavaScript handler
 * strings and attribute fragments that the HTML inputs carry, and getCustomProperties defines the
 * nested drop-down settings.
 */
package com.ibm.hats.widget;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.util.Ras;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Most instance fields are overwritten at the start of every drawHTML call and then read by
 * buildOptionString during that same call.
 */
public class TextInputWidget extends Widget {

    private static final String Copyright =
		"(C) Copyright IBM Corp. 2003.";

	public static final String CLASSNAME = "com.ibm.hats.widget.TextInputWidget";

    /**
     * Keys looked up in the settings passed to drawHTML; the boolean ones default to true for
     * input restrictions and check attributes and to false for all the others.
     */
    public static final String PROPERTY_DISPLAY_AS_DROP_DOWN = "displayAsDropDown";
    public static final String PROPERTY_SOURCE_VARIABLE = "useGlobalVariable";
    public static final String PROPERTY_VALUE_VARIABLE = "valueVariable";
    public static final String PROPERTY_CAPTION_VARIABLE = "captionVariable";
    public static final String PROPERTY_SOURCE_STRING = "useString";
    public static final String PROPERTY_LIST_ITEMS = "stringListItems";
    public static final String PROPERTY_AUTO_SUBMIT = "autoSubmitOnSelect";
    public static final String PROPERTY_TEXT_FIELD_FIRST = "textFieldFirst";
    public static final String PROPERTY_ENABLE_INPUT_RESTRICTIONS = "enableInputRestrictions";
    public static final String PROPERTY_STRIP_UNDERLINES_ON_INPUTS = "stripUnderlinesOnInputs";
    public static final String PROPERTY_ENABLE_CHECK_ATTRIBUTES = "enableCheckAttributes";

    /**
     * Attribute names written onto generated inputs through buildTagAttribute, which renders each
     * one as name="true" or name="false".
     */
    public static final String ATTR_MOD_10 = "mod10";
    public static final String ATTR_MOD_11 = "mod11";
    public static final String ATTR_AUTO_ENTER = "autoEnter";
    public static final String ATTR_FILL_REQUIRED = "fillRequired";
    public static final String ATTR_ENTRY_REQUIRED = "entryRequired";
    public static final String ATTR_FIELD_EXIT_REQUIRED = "fieldExitRequired";
    public static final String ATTR_DISABLE_AUTO_ADVANCE = "disableAutoAdvance";

    /**
     * Kept so buildOptionString can reach the settings and the code-page conversion routines
     * without taking extra parameters.
     */
    private Properties settings;
    private ComponentElementPool hostComponentData;
    /**
     * Read from settings, but drawHTML can force it back to false when no usable list source is
     * configured.
     */
    private boolean displayAsDropDown;
    private boolean useGlobalVariableForList;
    private boolean useStringForList;
    private String valueVariable; 
    private String captionVariable;
    private String stringListItems;
    private boolean autoSubmitOnSelect;
    private boolean enableInputRestrictions;
    /**
     * The initial false is replaced from settings on every drawHTML call.
     */
    private boolean stripUnderlinesOnInputs = false;
    private boolean enableCheckAttributes;
    /**
     * True for code pages 420, 424 and 803; isArabic is true only for 420.
     */
    private boolean isBIDI;	//RTL
    private boolean isArabic;
    

    /**
     * Builds the whole table in a StringBuffer and prints it only at the end, so an exception
     * part-way through writes nothing to outputWriter.
     */
    public void drawHTML(PrintWriter outputWriter, ComponentElementPool hpd, Properties settings) {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "drawHTML", settings);
        }

        this.hostComponentData = hpd;
        this.settings = settings;

        // Both of these default to true when the key is absent, unlike the other boolean settings
        // here.
        enableInputRestrictions = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_ENABLE_INPUT_RESTRICTIONS, true);
        enableCheckAttributes = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_ENABLE_CHECK_ATTRIBUTES, true);
        
        boolean buildTable = true;
        
        stripUnderlinesOnInputs = (CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_STRIP_UNDERLINES_ON_INPUTS, false));
       
        // Combo related settings
        displayAsDropDown = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_DISPLAY_AS_DROP_DOWN, false);
        useGlobalVariableForList = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SOURCE_VARIABLE, false);
        useStringForList = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SOURCE_STRING, false);
        valueVariable = settings.getProperty(PROPERTY_VALUE_VARIABLE);	
        captionVariable = settings.getProperty(PROPERTY_CAPTION_VARIABLE);	
        stringListItems = settings.getProperty(PROPERTY_LIST_ITEMS);	
        autoSubmitOnSelect = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_AUTO_SUBMIT, false);
        // omitExtraneousTables=true turns the table off, but the single-element rule and the bidi
        // drop-down rule below can still change buildTable.
        buildTable =  !CommonFunctions.getSettingProperty_boolean(settings,"omitExtraneousTables",false);

        // Example: with displayAsDropDown=true and neither source flag set, fields fall back to
        // plain inputs; the global-variable source with no valueVariable does the same. A string
        // source with no stringListItems is not caught here and yields a select with no options.
        if ((!useGlobalVariableForList && !useStringForList) && displayAsDropDown) {
        	// if there is no GV identified, then we don't want to do a combo box
        	displayAsDropDown = false;
        } else if (useGlobalVariableForList && valueVariable == null) {
        	// if using GV (instead of a string), then we do need to have the values GV
        	displayAsDropDown = false;
        } 
        
        //RTL
        String codepage = hostComponentData.getsCodePage();
        // A null code page would throw a NullPointerException on this equals call.
        isBIDI = (codepage.equals("420")||codepage.equals("424")||codepage.equals("803"));

        isArabic = hostComponentData.getsCodePage().equals("420");
        
        String cursorPos = new String();
        cursorPos = hostComponentData.getCursorPos();
        Vector v = hostComponentData.getComponentElements();
        // colSize is used below to narrow the visible input width; zero or a negative value leaves
        // the full field length.
        int colSize = hostComponentData.getColSize();
        hostComponentData.getsConnType();

        // With exactly one element, the table is dropped when only one of fieldText (the input's
        // content) and description is non-empty, so a lone input or lone label is emitted without
        // wrapping.
        if (v.size() == 1) {
            ComponentElement ce = (ComponentElement) v.elementAt(0);
            String fieldText = ce.getCaptionString();
            String fieldDescription = ce.getFieldDescription();

            if ((fieldText.equals("") && !fieldDescription.equals("")) ||
                (!fieldText.equals("") && fieldDescription.equals(""))) {
         		buildTable = false;
            } 
        }
        
        //RTL - always use the multi-td style on bidi ... will handle the blank caption via styles
        if ((isBIDI && displayAsDropDown) ) {
        	buildTable = true;
        }
        
        StringBuffer screen = new StringBuffer();

        if (buildTable)
            screen.append("\n<table" + embedDir_Element() + " CLASS=" + '"' + "HATSTEXTINPUT" + '"' + "  border=" + '"' + "0" + '"' + ">\n");

        {
            // loop and print tables
            int vsize = v.size();

            // Each element gives one row when buildTable is set; a cell spans two columns when the
            // other half of the row is empty, so every row stays two columns wide.
            for (int i = 0; i < vsize; i++) {
                ComponentElement ce = (ComponentElement) v.elementAt(i);
                String fieldText = ce.getCaptionString();
                
				// Local Arabic Processing for the Fieldtext
				if (isArabic) {
					// The direction flag is true only when neither the host screen nor the runtime
					// is right-to-left.
					boolean dirLTR = (!hostComponentData.getbIsScreenRTL() && !hostComponentData.getbRuntimertl());
					fieldText = hostComponentData.ArabicDataExchange(fieldText, dirLTR, true, true);
				}
				
                if (buildTable) {
                	screen.append("<tr>\n");
                }

                String fieldDescription = ce.getFieldDescription();
                // The description length is subtracted from colSize later to size the input.
                int dlen = fieldDescription.length();

                if (!fieldDescription.equals("")) {
                    if (isBIDI) {	//RTL

                    	// With dirText set, the description is reversed character by character
                    	// before output, e.g. "ABC" becomes "CBA".
                    	if (settings.containsKey("dirText")) {
                            StringBuffer lineReversed = new StringBuffer(fieldDescription);
                            lineReversed.reverse();
                            fieldDescription = lineReversed.toString();
                    	}
                       	if (buildTable) {
                    		//RTL not sue if fieldText is null if the field is set to autopromote
                       		screen.append("<td colspan='"+ ((fieldText.equals(""))?2:1) +"'>");

						}
                    	// The bdo direction follows the screen and runtime flags: ltr only when
                    	// both are left-to-right.
                    	if (!hostComponentData.getbIsScreenRTL() && !hostComponentData.getbRuntimertl()){
							//preserving previous ltr behavior
							screen.append("<bdo dir=\"ltr\" >");
                        } else {
                            screen.append("<bdo dir=\"rtl\" >");
                        }
						// Local Arabic Processing for the Fieldtext
						if (isArabic) {
							// Arabic text goes through the code-page routine with the dirText and
							// dir flags; other bidi text on a right-to-left screen goes through
							// doSymSwap instead.
							fieldDescription =  hostComponentData.ArabicDataExchange(fieldDescription, !hostComponentData.getbIsScreenRTL() && !hostComponentData
									.getbRuntimertl(), true, true, settings.containsKey("dirText"), settings.containsKey("dir"));
						}
						else if (hostComponentData.getbIsScreenRTL() || hostComponentData.getbRuntimertl()) {
							fieldDescription =	doSymSwap(fieldDescription);
						}

						// Escaping happens after the conversions so they see the raw characters
						// rather than entities.
						screen.append(htmlEscape(fieldDescription));
						screen.append("</bdo>");
                    	if (buildTable) {
                    		screen.append("</td>");
                    	}
                    } else {
                    	if (buildTable) {
                    		//RTL not sue if fieldText is null if the field is set to autopromote
                       		screen.append("<td colspan='"+ ((fieldText.equals(""))?2:1) +"'>");
						}
	
						screen.append(htmlEscape(fieldDescription));
	
						if (buildTable) {
							screen.append("</td>\n");
						}
                    }
                }

                // An element with an empty caption string gets no control at all, only its
                // description.
                if (!fieldText.equals("")) {
                    // Protected elements never become a select, even in drop-down mode; they fall
                    // through to the text or password paths.
                    if ((displayAsDropDown) && !(ce.getIsProtected())) {
                       	if (buildTable) {
                    		screen.append("<td colspan='"+ ((fieldDescription.equals(""))?2:1) +"'>");
						}
                        // process as select statement
                        screen.append("<select class=\"HATSTEXTINPUT\" name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength() + "\"  onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\"");
                                      screen.append(" onChange=\"checkInputOnCombo(this)");
                                      
                                     // With auto submit, the form submits right after the combo
                                     // check on each change.
                                     if (autoSubmitOnSelect) {
                                         			screen.append(";this.form.submit()");
                                     }
                                     screen.append("\" >");
                                     
                        screen.append(buildOptionString(fieldText));
                        screen.append("</select>");
 						if (buildTable) {
 							screen.append("</td>\n");
                    	}
	    		    } else {

                        String intype = "text";
                        String invalue = "";
                        String inlen = "" + ce.getFieldLength();

                        // Non-display fields become password inputs so their content is masked.
                        if (!ce.getIsDisplay()) {
                            intype = "password";
                        }
                        // Trailing blanks are trimmed and double quotes escaped because the value
                        // is placed inside a quoted attribute.
                        if (!isBlank(fieldText)) {
                            invalue = htmlEscapeDoubleQuote(trimEnd(fieldText));
                        }

	                    // Example: field length 20, colSize 80 and description length 70 give size
	                    // min(20, 10) = 10.
	                    if (colSize > 0) {
	                        inlen = ("" + Math.min((ce.getFieldLength()), (colSize - dlen)));
	                    }

	                    String onKeypressString = "";
	                    String onChangeString = "checkInput(this);";
	                    String otherAttributesString = "";

	                    // The restriction handlers run before the fixed keyPress handler in the
	                    // bidi TEXTAREA and alone in the plain INPUT.
	                    if (enableInputRestrictions) {
	                    	onKeypressString = buildInputRestrictionString(ce);
	                    }
	                    	                    
	                    // Example: a field that is both right-fill-blank and right-fill-zero gets
	                    // "checkInput(this);rb(this);rz(this);".
	                    if (enableCheckAttributes) {
	                    	
		                    if (ce.isRightFillBlank()) {
		                    	onChangeString = onChangeString + buildRightFillBlankCommand();
		                    }	
		                    
		                    if (ce.isRightFillZero()) {
		                    	onChangeString = onChangeString + buildRightFillZeroCommand();
		                    }	
		            	
		                    // Each fragment ends with a space, so the attributes can be
		                    // concatenated directly.
		                    otherAttributesString = otherAttributesString + buildTagAttribute(ATTR_AUTO_ENTER, ce.isAutoEnter());
		                    otherAttributesString = otherAttributesString + buildTagAttribute(ATTR_FIELD_EXIT_REQUIRED, ce.isFieldExitRequired());
		                    otherAttributesString = otherAttributesString + buildTagAttribute(ATTR_ENTRY_REQUIRED, ce.isRequired());
		                    otherAttributesString = otherAttributesString + buildTagAttribute(ATTR_FILL_REQUIRED, ce.isFillRequired());
		                    otherAttributesString = otherAttributesString + buildDisableAutoAdvanceAttribute(ce);
		                    
		            	}

                        // Only displayed bidi fields use the TEXTAREA path; password fields on
                        // bidi screens take the INPUT branch below.
                        if (isBIDI & ce.getIsDisplay()) {
                        	// With dirWidget set, numeric fields are handled like text, so the
                        	// numeric case below cannot be chosen.
                        	boolean isNumeric = (settings.containsKey("dirWidget")) ? false : ce.getNumeric();
                    	
                        	boolean isLtrScreen = !hostComponentData.getbIsScreenRTL() && !hostComponentData.getbRuntimertl();

							/* Truth Table for determining if string output is in screen order
							 *
							 * Host	| Widget	|Numeric		Result
							 * LTR	| LTR			Push			Logical
							 * LTR  | Screen		LTR
							 * LTR	| LTR			Num
							 * LTR  | Screen		Num
							 * RTL	| LTR			RTL				Screen
							 * RTL	| Screen		LTR
							 * RTL	| LTR			Num				Screen	(A remap of user specified LTR numeric.
							 * RTL	| Screen		Num				Screen	 The string is already in screen order, no swap required)
							 * 
							 * So we need to mirror the host screen if BIDI is enabled for the textarea property and if
							 * hostScreen != request.  The only time we need to swap symmetrical swapping is if the field is
							 * not Numeric and the host screen != request.
							 * 
							 * isNumeric if true sets the dir to ltr regardless of any setting
							 */

							String  dir;
							String  align;
							String  alt;

							// Example: an ltr screen without dirWidget gives ltr; an rtl screen
							// with dirWidget gives ltr; an ltr screen with dirWidget or an rtl
							// screen without it gives rtl.
							if (isNumeric) {
								// false if true -- always html ltr
								dir = "ltr";
								align = "left";
								alt = "alt=\"num\"";
                            } else if (isLtrScreen ^ settings.containsKey("dirWidget")){
								// true if false
								dir = "ltr";
								align = "left";
								alt = "";
                            } else {
								// true if true
								dir = "rtl";
								align = "right";
								alt = "";
							}

                            if (!isBlank(fieldText)) {
                                // trimEnd the Text if not swapping
                                	
                            	if (!isNumeric && !(isLtrScreen ^ settings.containsKey("dirWidget"))) {
									// if not numeric and mirror check:   host ltr != widget setting rtl
                                    fieldText = doSymSwap(fieldText);
                                }
                            	
                            	// Example: field length 6 and text "AB" reverse to "BA" and are
                            	// left-padded with four spaces to "    BA"; this branch does not
                            	// trim the text.
                            	if (settings.containsKey("dirWidget") ||  (!isLtrScreen && isNumeric)) {
                            		// if mirror or the host is rtl and the field is numeric --> rtl remap
                                    StringBuffer lineReversed = new StringBuffer(fieldText);
                                    lineReversed.reverse();
                                    fieldText = lineReversed.toString();
                                    if (ce.getFieldLength() > fieldText.length()) {
	                                    char[] spaces = new char[ce.getFieldLength() - fieldText.length()];
	                                    Arrays.fill(spaces, ' ');
	                                    fieldText = new String(spaces) + fieldText;
                                    }
                            		invalue = fieldText;
                            	} else {
                            		invalue = trimEnd(fieldText);
                            	}
                                // Escaping comes after reversal and padding so entity sequences
                                // are not reversed.
                                invalue = htmlEscapeDoubleQuote(invalue);
                            }
                            if (buildTable) {
                           		screen.append("<td colspan='"+ ((fieldDescription.equals(""))?2:1) +"'>");
				            }

                            // Clicking the control reports the field start position as the cursor
                            // position.
                            screen.append("<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() +",'hatsportletid')\">");
                            // A one-row TEXTAREA with bidi-override is used so the chosen
                            // direction and alignment are enforced on the text.
                            screen.append(""
                            		+ "<TEXTAREA ROWS=1 WRAP=OFF STYLE='OVERFLOW: hidden; POSITION: relative; unicode-bidi: bidi-override; DIRECTION: " + dir + ";  TEXT-ALIGN: " + align + "' "
                            		+ "CLASS=\"HATSTEXTINPUT\" name=\"in_" + ce.getFieldStartPos() + "_" + ce.getFieldLength()
                                    + "\" cols=\"" + inlen + "\" "
                                    + " dir=\"" + dir + "\" "
                                    + alt + " "
                                    + otherAttributesString
                                    + " onChange=\""
                                    + onChangeString
                                    + "\""
                                    + " onKeypress=\""
                                    + onKeypressString
                                    + " keyPress(this); "
                                    + "\""
                                    + " onblur=\"killFocus()\" onfocus=\"setFocus(this,'hatsportletid')\" "
                			        + "onkeydown=\"keyDown(this)\"  onkeyup=\"keyUp(this)\" "
                			        + "onmousemove=\"mouseEnter()\" onmouseout=\"mouseLeave()\" onmouseup=\"mouseUp(this)\" "
                			        + "onmousedown=\"mouseDown(this)\" ondblclick=\"mouseDblClick()\" "
                			        + "oncut=\"cutText()\" oncopy=\"copyText()\" onpaste=\"pasteText()\" >"
                            		+ "");
                            // Underscore stripping acts on the already escaped value just before
                            // it is output.
                            if (stripUnderlinesOnInputs) invalue = stripUnderlines(invalue);
                            screen.append(invalue);
                            screen.append("</TEXTAREA>");
                            screen.append("</A>\n");
                        	if (buildTable) {
    							screen.append("</td>\n");
                        	}
                        } else {
                           	if (buildTable) {
                        		screen.append("<td colspan='"+ ((fieldDescription.equals(""))?2:1) +"'>");
    						}
                            screen.append("<A onClick=\"setCursorPosition(" + ce.getFieldStartPos() +",'hatsportletid')\">");
                            if (stripUnderlinesOnInputs) invalue = stripUnderlines(invalue);
                            
                            // This Arabic INPUT carries ce.getIsRTL() in alt and fixed handlers,
                            // so onChangeString and onKeypressString are not applied here, while
                            // otherAttributesString is.
                            if (isArabic) {
    							/*
    							 * The Imput for textfield and input is different when using maxlength <= 60 it will set the caret position (cursor)
    							 * outside of the line. -Setting this field to RTL (using the alt attribute) should fix this, since we only need this for Arabic 
    							 * and there we have the information.
    							 */

                                screen.append("<INPUT CLASS=\"HATSTEXTINPUT\" type=\"" + intype + "\" name=\"in_" + ce.getFieldStartPos() + "_"
                                        + ce.getFieldLength() + "\" size=\"" + inlen + "\" maxlength=\"" + ce.getFieldLength() + "\" value=\"" + invalue + "\" alt=\"" + ce.getIsRTL() + "\""
                                        + " onChange=\"checkInput(this)\"" 
                                        + "  onfocus=\"setFocusInput(this,'hatsportletid')\" "
                                        + otherAttributesString
                                        + "onkeydown=\"keyDownInput(this)\" onkeypress=\"keyPressInput(this)\"" 
                                        + "  /></A>\n");

                            } else {

		    					//RTL Need null string for alt, otherwise if the screen is BIDI ( alt="rtl" ) will not work
	                            screen.append("<INPUT CLASS=\"HATSTEXTINPUT\" alt = \"\" type=\"" + intype + "\" name=\"in_" +
	                                          ce.getFieldStartPos() + "_" +
	                                          ce.getFieldLength() + "\" size=\"" + inlen + "\" maxlength=\"" + ce.getFieldLength() +
	                                          "\" value=\"" + invalue + "\" onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\"" +
	                                          " onChange=\"" + onChangeString + "\"" +
	                                          " onKeypress=\"" + onKeypressString + "\"" +
	                                          " " + otherAttributesString +
	                                          " /></A>\n");
                            }
                            
                        	if (buildTable) {
    							screen.append("</td>\n");
                        	}
                        }
                    }
                }
                // Rows are closed even when an element produced no cells, so each element still
                // maps to one row.
                if (buildTable) {
                	screen.append("</tr>\n");
                }
            }
        }

        if (buildTable) {
            screen.append("</table>\n");
        }

        // The assembled markup is written in a single print.
        outputWriter.print(screen.toString());

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "drawHTML");
        }

    }

    /**
     * Uses its own layout with no drop-downs, bidi handling or input-restriction handlers, and
     * always emits a table.
     */
    public void drawXHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "drawXHTML", settings);
        }

        String cursorPos = new String();
        StringBuffer screen = new StringBuffer();

        cursorPos = hostComponentData.getCursorPos();
        Vector v = hostComponentData.getComponentElements();
        int colSize = hostComponentData.getColSize();
        String codepage = hostComponentData.getsCodePage();
        hostComponentData.getsConnType();
        String cl;
        boolean isBIDI = (codepage.equals("420")||codepage.equals("424")||codepage.equals("803"));
        //RTL

        cl = "1";

        // ColSize here is the number of fields per table row, separate from the pool's column size
        // used for input width.
        if (settings.containsKey("ColSize")) {
            cl = (String) settings.get("ColSize");
        }

        if (cl == null || cl == "") {
            cl = "1";
        }

        // A non-numeric ColSize makes parseInt throw NumberFormatException; a value of 0 makes the
        // modulo below throw ArithmeticException.
        int custlayout = Integer.parseInt(cl);
        int flag = 0;

        screen.append("\n<table class=" + '"' + "HATSTEXTINPUT"  + '"' + " border=" + '"' + "0" + '"' +">\n");
        {
            // loop and print tables
            int vsize = v.size();

            for (int i = 0; i < vsize; i++) {
                ComponentElement ce = (ComponentElement) v.elementAt(i);
                String fieldtext = ce.getCaptionString();

                screen.append("\n");

                String fieldDescription = ce.getFieldDescription();
                int dlen = fieldDescription.length();

                // flag counts fields in the current row and is reset to 0 each time a row closes.
                flag++;

                // Example with custlayout 3: fields 1 to 3 share one row, opened at flag 1 (1 % 3
                // == 1) and closed at flag 3 (3 % 3 == 0).
                if (custlayout == 1 || flag % custlayout == 1) {
                    screen.append("<tr>");
                }

                // The three branches cover description plus input, input alone and description
                // alone; when both are empty no cell is emitted, but the field still counts toward
                // the row.
                if (!fieldDescription.equals("") &&
                    !fieldtext.equals("")) {
                    screen.append("<td>" + htmlEscape(fieldDescription) + "</td>");

                    String intype = "text";
                    String invalue = "";
                    String inlen = "" + ce.getFieldLength();

                    if (!ce.getIsDisplay()) {
                        intype = "password";
                    }

                    if (!isBlank(fieldtext)) {
                        // Unlike drawHTML, invalue here holds the whole value attribute, so a
                        // blank field simply omits it.
                        invalue = "value=" + '"' + htmlEscapeDoubleQuote(trimEnd(fieldtext)) + '"' + " ";
                    }

                    if (colSize > 0) {
                        inlen = ("" + Math.min((ce.getFieldLength()),
                                               (colSize - dlen)));
                    }

                    screen.append("<td><input class=" + '"' + "HATSTEXTINPUT"  + '"' + " id=" + '"' + "HATSTEXTINPUT" + '"' + " type=" + '"' + intype + '"' + " name=" + '"' + "in_" +
                                  ce.getFieldStartPos() + "_" +
                                  ce.getFieldLength() + '"' + " size=" + '"' + inlen + '"' + " maxlength=" + '"' + ce.getFieldLength() + '"' +
                                  " " + invalue + "/></td>");
                } else if (fieldDescription.equals("") &&
                           !fieldtext.equals("")) {
                    String intype = "text";
                    String invalue = "";
                    String inlen = "" + ce.getFieldLength();

                    if (!ce.getIsDisplay()) {
                        intype = "password";
                    }

                    if (!isBlank(fieldtext)) {
                        invalue = "value=" + '"' + htmlEscapeDoubleQuote(trimEnd(fieldtext)) + '"' + " ";
                    }

                    if (colSize > 0) {
                        inlen = ("" + Math.min((ce.getFieldLength()),
                                               (colSize - dlen)));
                    }

                    screen.append("<td colspan='2'><input class=" + '"' + "HATSTEXTINPUT"  + '"' + " id=" + '"' + "HATSTEXTINPUT" + '"' + " type=" + '"' + intype + '"' + " name=" + '"' + "in_" +
                                  ce.getFieldStartPos() + "_" +
                                  ce.getFieldLength() + '"' + " size=" + '"' + inlen + '"' + " maxlength=" + '"' + ce.getFieldLength() + '"' +
                                  " " + invalue + "/></td>");

                } else if (!fieldDescription.equals("") &&
                           fieldtext.equals("")) {
                    screen.append("<td colspan='2'>" + htmlEscape(fieldDescription) + "</td>");
                }

                // The last element always closes the row, so a partly filled final row is still
                // terminated.
                if (custlayout == 1 || flag % custlayout == 0 ||
                    i == (vsize - 1)) {
                    screen.append("</tr>");
                    flag = 0;
                }
            }
        }

        screen.append("\n</table>\n");

        outputWriter.print(screen.toString());

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "drawXHTML");
        }
    }

    /**
     * All custom properties are returned for a single page.
     */
    public int getPropertyPageCount() {
        return 1;

    }

    /**
     * Removes trailing underscores and turns the remaining ones into spaces, e.g. "A_B__" becomes
     * "A B"; null is returned unchanged.
     */
    private String stripUnderlines(String inputString) {

        String outputString = inputString;
        if (outputString == null) {
            return outputString;
        }

        try {
            int endString = inputString.length();
            while (endString>0 && inputString.substring(endString-1,endString).equals("_")) {
                endString--;
            }
            outputString = inputString.substring(0,endString);
            // Each replacement keeps the string length, so indices up to endString stay valid
            // while the loop runs.
            for (int i=0;i<endString;i++) {
                if (outputString.substring(i,i+1).equals("_")) {
                    outputString = outputString.substring(0,i)+" "+outputString.substring(i+1);
                }
            }
            return outputString;
        } catch (Exception e) {
            // On any exception the value reached so far is returned after logging.
            Ras.logExceptionMessage("com.ibm.hats.widget.TextInputWidget", "stripUnderline", 2, e);
        }
        return outputString;
    }

    /**
     * Returns six definitions whichever page is asked; useGlobalVariable and useString nest under
     * displayAsDropDown, the two variable names under useGlobalVariable, and the list items under
     * useString.
     */
    public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle resBundle) {
        Vector v = new Vector();

        HCustomProperty c = HCustomProperty.new_Boolean("displayAsDropDown", resBundle.getString("TEXT_WIDGET_DISPLAY_AS_DROPDOWN"),
									        	false, null, "com.ibm.hats.doc.hats2745");
        v.add(c);

        c = HCustomProperty.new_Boolean("useGlobalVariable", resBundle.getString("GLOBAL_VARIABLE"),
									      	false, null, "com.ibm.hats.doc.hats1345");
		c.setParent("displayAsDropDown");

        v.add(c);

        c = HCustomProperty.new_String("valueVariable", resBundle.getString("TEXT_WIDGET_GV_FOR_VALUES"),
									        	false, null, "", null, "com.ibm.hats.doc.hats1346");
		c.setParent("useGlobalVariable"); 	

        v.add(c);

        c = HCustomProperty.new_String("captionVariable", resBundle.getString("TEXT_WIDGET_GV_FOR_CAPTIONS"),
									        	false, null, "", null, "com.ibm.hats.doc.hats1347");
		c.setParent("useGlobalVariable");

        v.add(c);

        c = HCustomProperty.new_Boolean("useString", resBundle.getString("STRING"),
									      	false, null, "com.ibm.hats.doc.hats1348");
		c.setParent("displayAsDropDown");

        v.add(c);

        c = HCustomProperty.new_String("stringListItems", resBundle.getString("TEXT_WIDGET_LIST_ITEMS"),
									        	false, null, "", null, "com.ibm.hats.doc.hats1349");
		c.setParent("useString");

        v.add(c);

        return v;
    }

    /**
     * drawHTML calls this only inside its drop-down branch; the buffer is created only when
     * displayAsDropDown is set.
     */
    private String buildOptionString(String defaultValue) {
        StringBuffer optionString = null;

        if (displayAsDropDown) {
        	
        	//TODO - Check the default value validity and test.
        	
            optionString = new StringBuffer(256);
            // A missing value variable name, missing globalVariables or unknown variable yields no
            // options from this source.
            if (useGlobalVariableForList) {
            	 if (valueVariable != null && globalVariables != null) {
		        	IGlobalVariable valueGV = (IGlobalVariable)globalVariables.get(valueVariable);
		        	if (valueGV != null) {
			        	IGlobalVariable captionGV = null;
			        	if (captionVariable != null) {
			        		captionGV = (IGlobalVariable)globalVariables.get(captionVariable);
			        	}

						// Each value entry gives one option; its caption comes from the caption
						// variable at the same index, e.g. three values and two captions make the
						// third option show its value.
						for ( int i = 0 ; i < valueGV.size() ; i++) {
							optionString.append("<option");
							String bidivalue = new String((String)valueGV.get(i));
							// With dirText on a bidi code page, the value is converted and then
							// reversed before use as the option value.
							if (isBIDI && settings.containsKey("dirText")) {
								bidivalue = hostComponentData.ArabicDataExchange(bidivalue, false, true, false);
								bidivalue  = new StringBuffer(bidivalue).reverse().toString();
							}
							if (!isBIDI)
							{
								optionString.append(" value=\"" + htmlEscapeDoubleQuote(String.valueOf(valueGV.get(i))) + "\"");
								// The default is matched after trimming and ignoring case; on bidi
								// code pages the converted value is compared instead of the raw
								// one.
								if ((defaultValue.trim()).equalsIgnoreCase(valueGV.get(i) + "")){
									optionString.append(" selected");
								}
							}
							else
							{
								optionString.append(" value=\"" + htmlEscapeDoubleQuote(bidivalue) + "\"");
								if (defaultValue.trim().equalsIgnoreCase(bidivalue))
									optionString.append(" selected");
							}
							optionString.append(">");
							// On bidi code pages the displayed text is prefixed with U+202D, the
							// left-to-right override.
							if (captionGV == null || i >= captionGV.size()) {
								if (!isBIDI)
									optionString.append(htmlEscape(String.valueOf(valueGV.get(i))));
								else
									optionString.append("\u202d" + htmlEscape(String.valueOf(valueGV.get(i))));
							} else {
								if (!isBIDI)
									optionString.append(htmlEscape(String.valueOf(captionGV.get(i))));
								else
									optionString.append("\u202d" + htmlEscape(String.valueOf(captionGV.get(i))));
							}
							optionString.append("</option>\n");
							
						}
		        	}
	            }
            }
            
            

			// Runs in addition to the global-variable source, so both can contribute options when
			// both flags are set.
			if (useStringForList && stringListItems != null) {
				// Items are separated by ";"; StringTokenizer skips empty items, so "A;;B" gives
				// two options.
				StringTokenizer st = new StringTokenizer(stringListItems, ";");

				while (st.hasMoreTokens()) {
					boolean foundSelection = false;
					String caption = st.nextToken();
					String value = caption;

					// Splits at the first "=", e.g. "Yes=Y" gives caption "Yes" and value "Y",
					// while a bare "Maybe" is both caption and value.
					if (caption.indexOf("=") != -1) {
						String bidivalue = new String (caption.substring(caption.indexOf("=")+1, caption.length()));
						if (isBIDI)
							bidivalue = new HostScreen().ConvertVisualToLogical(bidivalue,true, true, true);
		            	if (isBIDI && settings.containsKey("dirText")) {
							bidivalue = hostComponentData.ArabicDataExchange(bidivalue, false, true, false);
							bidivalue  = new StringBuffer(bidivalue).reverse().toString();
		            	}
						
						if (!isBIDI)
							value = caption.substring(caption.indexOf("=")+1, caption.length());
						else value = bidivalue;
						caption = caption.substring(0,caption.indexOf("="));
					}
					else {
						if (isBIDI) {
							String bidivalue = new String (caption);
							bidivalue = new HostScreen().ConvertVisualToLogical(bidivalue,true, true, true);;
						if (settings.containsKey("dirText")) {
			                bidivalue = hostComponentData.ArabicDataExchange(bidivalue, false, true, false);
			                bidivalue = new StringBuffer(bidivalue).reverse().toString();
						}
                        value = bidivalue;
                    }

                }

					// On bidi code pages the displayed caption is converted and prefixed with the
					// left-to-right override after the value was chosen.
					if (isBIDI) {
						String captionbidi = new String (caption);
						captionbidi = new HostScreen().ConvertVisualToLogical(captionbidi,true, true, true);
						captionbidi = new String ("\u202d" +captionbidi);
						caption = captionbidi;
					}

					optionString.append("<option");
					optionString.append(" value=\"" + value + "\"");

					// An option is selected when either its value or its caption matches the
					// default, so several options can be marked selected.
					if (value.trim().equalsIgnoreCase(defaultValue.trim())    ||
						caption.trim().equalsIgnoreCase(defaultValue.trim())){
						optionString.append(" selected");
                    }
                    optionString.append(">" +caption);
                    optionString.append("</option>\n");
                }

            }
        }

        return optionString.toString();
    }

    /**
     *
     * @return Right Fill Blanks Js command
     */
    public static String buildRightFillBlankCommand() {
    	return "rb(this);";
    }

    /**
     *
     * @return Right Fill Zero Js command
     */
    public static String buildRightFillZeroCommand() {
    	return "rz(this);";
    }

    /**
     * @return AutoEnter  command
     */
    public static String buildAutoEnterCommand() {
    	return "autoSubmitIfFilled(this, event);";
    }

    /**
     * Builds a parametzied attribute for the tag
     * @param name
     * @param b
     * @return String
     */
    public static String buildTagAttribute(String name, boolean b) {
    	// Example: buildTagAttribute("autoEnter", true) yields autoEnter="true" plus a trailing
    	// space so results can be joined.
    	return name + "=" + '"' + b  + '"' + " ";
    }

    /**
     * Generates input Restictions Attribute for a field from a HostComponent
     * @param ce
     * @return String
     */
    public static String buildInputRestrictionString(ComponentElement ce) {
    	// Handlers are added in a fixed order; a signed-numeric field gets both the signed-numeric
    	// and the digits-only handler, and a field with no flags gives an empty string.
    	StringBuffer buffer = new StringBuffer(64);
        buffer.
        append(ce.isNumericOnly() ? "allowNumericOnly(this, event);" : "").
        append(ce.isSignedNumeric() ? "allowSignedNumeric(this, event);" : "").
        append(ce.isAlphaOnly() ? "allowAlphabeticOnly(this, event);" : "").
        append((ce.isDigitsOnly() || ce.isSignedNumeric()) ? "allowDigitsOnly(this, event);" : "").
        append(ce.isMonocase() ? "convertToUpperCase(event);" : "");

    	return buffer.toString();
    }

    /**
     * Generates the disable autoadvance attribute or an empty string. Autodvance should be disabled when
     * the field is right fill blank, zero, or the field is going to backwards (flagged as Numeric Shift)
     * @param ce
     * @return String
     */
    public static String buildDisableAutoAdvanceAttribute(ComponentElement ce) {
    	try {


			// A field-exit-required field also disables auto advance; any exception from the
			// element getters is printed and the empty string is returned.
			if ((ce.isRightFillBlank() || ce.isRightFillZero() || ce.isFieldExitRequired() || ce.isNumericShift())) {
    			return buildTagAttribute(ATTR_DISABLE_AUTO_ADVANCE, true);
			}

			// else return an empty string
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

    	return "";
    }

}
