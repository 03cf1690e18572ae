/*
 * Renders subfile component elements as HTML tables. Each subfile becomes a TABLE whose first row
 * is a header and whose later rows alternate between odd and even classes. Protected cells become
 * escaped text and hidden cells become hidden inputs. Other cells become text inputs or dropdowns
 * of the subfile's actions, as isActionInput decides. drawHTML reads style classes from settings,
 * falling back to the static defaults, and calls initSettings to load caption and submit options
 * into fields. Before rendering rows it sets actionFieldLength and listItems for the current
 * subfile, because the helpers read them. getCustomProperties describes the same setting keys for
 * a property editor.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElement;
import com.ibm.hats.transform.elements.SubfileCellComponentElement;
import com.ibm.hats.transform.elements.SubfileComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.util.HatsMsgs;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Widget that also renders itself as HTML; all output is produced by drawHTML from the elements
 * and settings given to the constructor.
 */
public class SubfileWidget extends Widget implements HTMLRenderer{
	
	private static final String Copyright = "(C) Copyright Sample Company 2003.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.SubfileWidget";

	/**
	 * Keys for the four behaviour settings read by initSettings; each also has an entry in the
	 * static defaults block at the end of the class.
	 */
	public static final String PROPERTY_SHOW_SUBMIT_BUTTON = "subfileShowSubmitButton";
	public static final String PROPERTY_SUBMIT_BUTTON_CAPTION =  "subfileSubmitButtonCaption"; // "Button on the page that goes to the next layout.\nUse for submit button caption"
	public static final String PROPERTY_CAPTION_TYPE = "subfileCaptionType"; 
	public static final String PROPERTY_AUTOSUBMIT = "subfileAutoSubmit"; 
	
	/**
	 * Style-class keys are built by HTMLWidgetUtilities from an element name; drawHTML uses the
	 * setting when present and otherwise the matching entry in defaults.
	 */
	public static final String PROPERTY_TABLE_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("table"); 
	public static final String PROPERTY_HEADER_ROW_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("tableHeaderRow"); 
	public static final String PROPERTY_ODD_ROW_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("tableOddRow");
	public static final String PROPERTY_EVEN_ROW_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("tableEvenRow"); 
	public static final String PROPERTY_TABLE_CELL_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"); 
	
	/**
	 * Unlike its neighbours this key is a literal, and its default in the static block is a fixed
	 * class name rather than a looked-up element style.
	 */
	public static final String PROPERTY_BUTTON_ROW_STYLE_CLASS = "buttonRowStyleClass"; 
	public static final String PROPERTY_BUTTON_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("button"); 
	public static final String PROPERTY_SELECT_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("dropdown");
	public static final String PROPERTY_OPTION_STYLE_CLASS = HTMLWidgetUtilities.getStyleClassPropertyName("option");
	 
	 
	/**
	 * Initial values that initSettings overwrites on every drawHTML call; since autoSubmit starts
	 * true, the submit button row appears only when a setting turns auto-submit off.
	 */
	private String submitButtonCaption = "";
	private boolean showSubmitButton = false;
	private boolean autoSubmit = true;
	private String captionType = "BOTH";
	
	
	private static HatsMsgs msg;
	
	private static final String MSG_COMPONENT = "runtime";
	
	/**
	 * Replaced on each drawHTML call by a factory built from the context attributes and settings.
	 */
	private HTMLElementFactory htmlElementFactory = null;
	
	/**
	 * Dropdown options built from the current subfile's actions, rebuilt per subfile and shared by
	 * every action cell whose text is blank.
	 */
	private ComponentElementList listItems;
	/**
	 * Maximum action length of the current subfile, replaced per subfile in drawHTML;
	 * isActionInput compares cell lengths against it.
	 */
	private int actionFieldLength = 2;
	
	/**
	 * Compared with three code pages in drawHTML to switch on the BIDI path; the direction and
	 * swapping fields below feed the bdo element and the ArabicDataExchange call on that path.
	 */
	protected int codepage = 31;
	private boolean isBIDI= false;
	protected String dir = null; 	
	protected String dirText = null;
	protected boolean isSymmetricSwapping ;
	protected boolean isNumericSwapping ; 
	protected String arabicOrientation = null;
	
	
	/**
	 * Only stores the elements and settings through Widget; no rendering happens until drawHTML.
	 */
	public SubfileWidget(ComponentElement[] componentElement, Properties settings){
		
		super(componentElement, settings);
	}
	
	/**
	 * Appends one TABLE per SUBFILE element, in order, to a fresh buffer. Null or empty input
	 * yields an empty buffer. A subfile lacking actions or cells ends rendering early and returns
	 * what was built so far.
	 */
	public StringBuffer drawHTML(){
		
		if(componentElements == null || componentElements.length == 0) return new StringBuffer();
		
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
		
		//BIDI code pages
		isBIDI= (codepage == 420 || codepage == 424 || codepage == 803);
		
		// formID is embedded in the ms(...) scripts of both the dropdown onChange handler and the
		// submit button, so the send targets this form.
		String formID = (String)contextAttributes.get("formID");
		
		String tableStyleClass = CommonFunctions.getSettingProperty_String( settings,
				PROPERTY_TABLE_STYLE_CLASS, ( String ) defaults.getProperty( PROPERTY_TABLE_STYLE_CLASS ) );
		
		String oddRowStyleClass = CommonFunctions.getSettingProperty_String( settings,
				PROPERTY_ODD_ROW_STYLE_CLASS, ( String ) defaults.getProperty( PROPERTY_ODD_ROW_STYLE_CLASS ) );
		String evenRowStyleClass = CommonFunctions.getSettingProperty_String( settings,
				PROPERTY_EVEN_ROW_STYLE_CLASS, ( String ) defaults.getProperty( PROPERTY_EVEN_ROW_STYLE_CLASS ) );

		String cellStyleClass = CommonFunctions.getSettingProperty_String( settings,
				PROPERTY_TABLE_CELL_STYLE_CLASS, ( String ) defaults.getProperty( PROPERTY_TABLE_CELL_STYLE_CLASS ) );
		
		String headerRowStyleClass = CommonFunctions.getSettingProperty_String( settings,
				PROPERTY_HEADER_ROW_STYLE_CLASS, ( String ) defaults.getProperty( PROPERTY_HEADER_ROW_STYLE_CLASS ) );

		String buttonRowStyleClass = CommonFunctions.getSettingProperty_String( settings,
				PROPERTY_BUTTON_ROW_STYLE_CLASS, ( String ) defaults.getProperty( PROPERTY_BUTTON_ROW_STYLE_CLASS ) );
		String buttonStyleClass = CommonFunctions.getSettingProperty_String( settings,
				PROPERTY_BUTTON_STYLE_CLASS, ( String ) defaults.getProperty( PROPERTY_BUTTON_STYLE_CLASS ) );

		
		StringBuffer buffer = new StringBuffer(256);
		
		// Select and option classes are written into settings itself before processCSSOverrides
		// reads settings, so the dropdown factory sees them; this changes the caller's Properties
		// object.
		if (settings.get(PROPERTY_SELECT_STYLE_CLASS) == null)
			settings.put(PROPERTY_SELECT_STYLE_CLASS, defaults.get(PROPERTY_SELECT_STYLE_CLASS));
		
		if (settings.get(PROPERTY_OPTION_STYLE_CLASS) == null)
			settings.put(PROPERTY_OPTION_STYLE_CLASS, defaults.get(PROPERTY_OPTION_STYLE_CLASS));

		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides((String)settings.getProperty("style"));
		
		// Must run before the loop, which reads captionType, autoSubmit, showSubmitButton and
		// submitButtonCaption.
		this.initSettings();
		
		ComponentElement cElement;
		SubfileComponentElement element;
		SubfileCellComponentElement cell;
		boolean bRenderEndMarker;
		String endMarkerCaption;
		
		for(int cSize = 0; cSize < componentElements.length; cSize++){
			
			cElement = componentElements[cSize];
			
			// break rather than continue: rendering stops at the first non-subfile element, and
			// any subfiles after it are not drawn.
			if(cElement.getType() != ComponentElement.SUBFILE) break;

			
			element = (SubfileComponentElement)componentElements[cSize];
			
			bRenderEndMarker = element.isEndMarkerNeedRendered();
			endMarkerCaption = element.getEndMarkerCaption();
			
			// Set before the row loop so that isActionInput compares cell lengths against this
			// subfile's maximum action length.
			actionFieldLength = element.getMaximumActionLength();
			
			//A subfile without actions or cells ends rendering with what has been generated so far
			
			if(element.getActions() == null || element.getCells() == null) return buffer;
			
			// Built once per subfile and reused for every blank action cell in its rows.
			listItems = createListItems(element);
			HTMLElement tableElement = htmlElementFactory.createGenericElement( "TABLE" );
			
			//Add BIDI attribute on the table element
			if (this.isBIDI)
			{
				tableElement.setAttribute("dir" , dir);
			}			
			
			tableElement.setClassName( tableStyleClass );
			tableElement.render(buffer);
			
			// Loop indexes are 0-based but getCell is 1-based, hence the +1 on row and column in
			// every lookup below.
			int rowSize = element.getRowCount();
			int colSize = element.getColumnCount();
			HTMLElement rowElement, cellElement;
			
			int inputFieldsInARow = 0;
			boolean isPerotSelectionRow = true;
		

			for(int row = 0; row < rowSize; row++){
				
				
				rowElement = htmlElementFactory.createGenericElement( "TR" );
				
				// Row 0 is the header; later rows alternate by parity, so row 1 is odd, row 2
				// even, row 3 odd.
				if( row == 0 ){
					rowElement.setClassName( headerRowStyleClass );
				}
				else{
					if( row % 2 == 1 ){
						rowElement.setClassName( oddRowStyleClass );
					}
					else{
						rowElement.setClassName( evenRowStyleClass );
					}
				}
				
				rowElement.render(buffer);
				
				// With two or more columns a row is a selection row unless some column after the
				// first is protected, and a protected first column restores it. Example with three
				// columns, protected flags [no, yes, no] gives false; [yes, yes, no] gives true;
				// [no, no, no] stays true. Rows with fewer than two columns never count.
				isPerotSelectionRow = true;
				if (colSize >= 2){
					// check if any cell after first one is protected
					for( int col = 1; col < colSize; col++ ){
						if(element.getCell(row+1, col+1).isProtected())
							isPerotSelectionRow = false;
					}
					if(!isPerotSelectionRow && element.getCell(row+1,1).isProtected())
						isPerotSelectionRow = true;
				}
				else
					isPerotSelectionRow = false;

				// Counts cells that are neither protected nor hidden; isActionInput treats a row
				// with exactly one such cell specially.
				inputFieldsInARow = 0;
				for( int col = 0; col < colSize; col++ ) {
					SubfileCellComponentElement cell2 = (SubfileCellComponentElement)element.getCell(row + 1, col + 1);
					if (!cell2.isProtected() && !cell2.isHidden()) inputFieldsInARow++;
				}
				for( int col = 0; col < colSize; col++ ){
					// Header cells are TH with the header class; body cells are TD with the cell
					// class.
					if(row == 0)	{
						cellElement = htmlElementFactory.createGenericElement( "TH" );
						cellElement.setClassName( headerRowStyleClass );
					}
					else{
						cellElement = htmlElementFactory.createGenericElement( "TD" );
						cellElement.setClassName( cellStyleClass );
					}
					
					cellElement.render(buffer);
					
					cell = (SubfileCellComponentElement)element.getCell(row + 1, col + 1);
					
					// Protected cells print their text, hidden cells become hidden inputs, and the
					// remaining cells become text inputs or action dropdowns.
					if(cell.isProtected()) {
						if(!isBIDI) 
						{
							buffer.append( htmlEscapeForSubfile( cell.getText() ) );
						}
						else 
						{  // render text in cells between <bdo> & </bdo>
							
							String BIDItext = cell.getText();
							// Only code page 420 passes through ArabicDataExchange. An ltr
							// direction marks the source as logical. Under rtl, symmetric swapping
							// is requested when isSymmetricSwapping is false, and numeric swapping
							// when isNumericSwapping is true.
							if (BIDItext != null && this.codepage == 420) {
								BIDItext = HTMLElementBIDIFactory.ArabicDataExchange(BIDItext,
										dirText.equals("ltr"), // sourceLogical,
										arabicOrientation,
										(dirText.equals("rtl") && !isSymmetricSwapping), // swapping
										(dirText.equals("rtl") && isNumericSwapping)
								);
								
							}								
							
							HTMLElement bdoElement = new HTMLElement("bdo");							
								bdoElement.setAttribute("dir", dirText);
							bdoElement.render(buffer);
							// Null text skips escaping, since htmlEscapeForSubfile calls indexOf
							// on its argument.
							buffer.append(BIDItext != null ? htmlEscapeForSubfile(BIDItext) : BIDItext);
							bdoElement.renderEndTag(buffer);	
						  }
					}
					else if(cell.isHidden()){
						// Hidden cells still carry their text, position and length as a hidden
						// input.
						htmlElementFactory.createTextInput(createTextInput(cell, true)).render(buffer);
					}
					else {
						// action fields are rendered as dropdowns, other input fields as text inputs
						if ( !isActionInput(element, cell, col, isPerotSelectionRow, inputFieldsInARow) ) {
							htmlElementFactory.createTextInput(createTextInput(cell, false)).render(buffer);
						}
						else{
							// Dropdown path: a blank cell uses the shared listItems. Otherwise a
							// fresh list, padded to the trimmed cell text's length and with the
							// matching action marked as default, is used, and that length is
							// passed to createDropdown.
							InputComponentElement input = (InputComponentElement)this.createTextInput(cell, false);
							HTMLElement selectionTag = new HTMLElement();
							String selectText = cell.getText().trim(); 
							if( selectText.equals("") ){
								selectionTag = htmlElementFactory.createDropdown(new SelectionComponentElement(input, listItems), captionType); 
							}
							else{
								ComponentElementList list = createDefaultSelectedListItems(element, selectText);
								selectionTag = htmlElementFactory.createDropdown(new SelectionComponentElement(input, list), captionType, selectText.length());
							}
							// The factory's onChange script is kept and extended to send [enter]
							// to formID, unless isKeySent is already true in the page.
							if( autoSubmit ){
								String 	onChangeScript = selectionTag.getAttribute( "onChange" );
								selectionTag.setAttribute( "onChange", onChangeScript+"; if(!isKeySent){ms('[enter]','"+formID+"');}" );
							}
							selectionTag.render(buffer);
							// The dropdown needs an explicit end tag, unlike the text inputs
							// above.
							selectionTag.renderEndTag(buffer);
						}
					}
					cellElement.renderEndTag(buffer);
				}
				rowElement.renderEndTag(buffer);
				buffer.append("\n");
			}
			
			// When the subfile asks for an end marker, an extra row spans every column,
			// right-aligned, and holds the escaped caption; a null caption is appended unescaped.
			if( bRenderEndMarker ){
				rowElement = htmlElementFactory.createGenericElement( "TR" );
				rowElement.render(buffer);
				cellElement = htmlElementFactory.createGenericElement( "TD" );
				cellElement.setAttribute( "colspan", ""+element.getColumnCount() );
				cellElement.setAttribute( "align", "right" );
				cellElement.setClassName( cellStyleClass );
				cellElement.render(buffer);
				String endMarkerText = endMarkerCaption != null ? htmlEscapeForSubfile( endMarkerCaption ) : endMarkerCaption;
				if( !isBIDI ) {
					buffer.append( endMarkerText );
				}
				else {
					buffer.append( endMarkerText );
				}
				cellElement.renderEndTag(buffer);
				rowElement.renderEndTag(buffer);
			}
			// The button row appears only when showSubmitButton is set and autoSubmit is off,
			// since with auto-submit each dropdown change already sends [enter]. Clicking the
			// button sends [enter] to formID.
			if( showSubmitButton && !autoSubmit ){
				
				rowElement = htmlElementFactory.createGenericElement( "TR" );
				rowElement.setClassName( buttonRowStyleClass );
				rowElement.render(buffer);
				
				cellElement = htmlElementFactory.createGenericElement( "TD" );
				cellElement.setAttribute( "colspan", ""+element.getColumnCount() );
				cellElement.render(buffer);
				
				InputElement buttonTag = new InputElement();
				buttonTag.setClassName(buttonStyleClass);
				buttonTag.setType("BUTTON");
				buttonTag.setValue(submitButtonCaption);
				buttonTag.setOnClick("ms('"+"[enter]','"+formID+"');");
				buttonTag.render(buffer);
				cellElement.renderEndTag(buffer);
				rowElement.renderEndTag(buffer);
			}
			// Closes this subfile's table; the next subfile element, if any, opens its own.
			tableElement.renderEndTag(buffer);
			buffer.append("\n");
		}
		return buffer; 
	}
	
	
	/**
	 * Wraps a cell's text, start position and length in an InputComponentElement; the hidden flag
	 * goes both to the constructor and to setHidden.
	 */
	private FieldComponentElement createTextInput(SubfileCellComponentElement cell, boolean isHidden){
		InputComponentElement e = new InputComponentElement(cell.getText(), cell.getStartPos(), cell.getLength(), isHidden);
		e.setHidden(isHidden);
		return e;
		
	}
	
	/**
	 * Decides whether an unprotected cell is an action dropdown. A non-selection row with exactly
	 * one input cell always yields true. Otherwise the cell must be no longer than
	 * actionFieldLength and also longer than 2, or in a subfile using isApplyHATSv4Algorithm, or
	 * in column 0, or in a non-selection row. Example: actionFieldLength 2, selection row, column
	 * 1, length 2, algorithm off gives false, so a text input; the same cell in column 0 gives
	 * true.
	 */
	private boolean isActionInput(SubfileComponentElement element, SubfileCellComponentElement cell, 
			int col, boolean isPerotSelectionRow, int inputFieldsCount){
		// add check for input fields count in a row
		if( inputFieldsCount == 1 && !isPerotSelectionRow ) return true;
		
		if (cell.getLength() <= actionFieldLength) { //if action field <= max length
			if (cell.getLength() > 2 ||  element.isApplyHATSv4Algorithm() || col <= 0 || !isPerotSelectionRow)
				return true;
		}
		return false;
	}
	
	/**
	 * Loads the four behaviour settings into fields, each with its own fallback. A shown button
	 * with a missing or empty caption gets "Submit".
	 */
	private void initSettings(){
		captionType = CommonFunctions.getSettingProperty_String(settings, PROPERTY_CAPTION_TYPE, "BOTH");
		submitButtonCaption = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBMIT_BUTTON_CAPTION, null);
		showSubmitButton = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SHOW_SUBMIT_BUTTON, false);
		autoSubmit = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_AUTOSUBMIT, true);
		
		if ( showSubmitButton && (submitButtonCaption == null || submitButtonCaption.equals("")) ){
			submitButtonCaption = "Submit";
		}
	}
	
	
	
	/**
	 * Flags every item whose trimmed item text equals the trimmed selectedString and clears the
	 * flag on the rest, so duplicate action strings would all be flagged.
	 */
	private void setDefaultSelection(ComponentElementList listItems, String selectedString){
		int  size = listItems.getElementCount();
		ListItemComponentElement element;
		for(int i= 0; i <size; i++){
			element = (ListItemComponentElement)listItems.getElement(i);
			element.setIsDefault(selectedString.trim().equals(element.getItem().trim()));
		}
	}
	
	/**
	 * Pads each action string with spaces up to the selected text's length, so option values match
	 * the width typed in the cell; longer action strings stay as they are. Example: selected "12"
	 * turns action "1" into "1 " and leaves "12" alone, and the trimmed comparison then flags
	 * "12".
	 */
	private ComponentElementList createDefaultSelectedListItems(SubfileComponentElement element, String selectedString){
		ComponentElementList list = new ComponentElementList();
		SubfileActionComponentElement[] actions = element.getActions();
		
		int maxActionLength = selectedString.length();
		ListItemComponentElement o;
		StringBuffer strAction;
		
		for(int i = 0; i < actions.length; i++){
			strAction = new StringBuffer(actions[i].getActionString());
			//Padding the length to make different action have the same length
			
			for(int j = actions[i].getActionString().length(); j < maxActionLength; j++){
				strAction.append(" ");
			}
			o = new ListItemComponentElement(strAction.toString(), actions[i].getCaption(), actions[i].getFullCaption());
			list.addElement(o);
		}
		setDefaultSelection( list, selectedString );
		return list;
	}
	
	/**
	 * One list item per action, with the unpadded action string, caption and full caption; no item
	 * is flagged as default.
	 */
	private ComponentElementList createListItems(SubfileComponentElement element){
		
		ComponentElementList list = new ComponentElementList();
		SubfileActionComponentElement[] actions = element.getActions();
		ListItemComponentElement o;
		for(int i = 0; i < actions.length; i++){
			o = new ListItemComponentElement(actions[i].getActionString(), actions[i].getCaption(), actions[i].getFullCaption());
			list.addElement(o);
		}
		return list;
	}
	
	
	
	/**
	 * Escapes everything except literal <br/> markers, which pass through so line breaks survive.
	 * Each segment before a marker is escaped, then the marker is appended and the scan resumes 5
	 * characters on, the marker's length. Example: "a<b<br/>c" yields escaped "a<b", then "<br/>",
	 * then escaped "c". s must not be null.
	 */
	private static String htmlEscapeForSubfile(String s){
		
		int fromIndex = 0;
		StringBuffer buffer = new StringBuffer();
		
		while(s.indexOf("<br/>", fromIndex) != -1){
			
			String scopy = s.substring(fromIndex, s.indexOf("<br/>", fromIndex));
			HTMLWidgetUtilities.htmlEscape(scopy, buffer);
			fromIndex = s.indexOf("<br/>", fromIndex) + 5;
			buffer.append("<br/>");
		}
		
		HTMLWidgetUtilities.htmlEscape(s.substring(fromIndex), buffer);
		return buffer.toString();
			
	}
	
	
	
	
	/**
	 * Sets parentKey as the parent of every property in the vector whose name appears in
	 * childrenKeys; other properties are left unchanged.
	 */
	private static void setParent(Vector properties, String parentKey, String[] childrenKeys)
	{
		Vector v = new Vector();
		for(int i=0;i<childrenKeys.length;i++)
			v.add(childrenKeys[i]);
		
		Enumeration e = properties.elements();
		while(e.hasMoreElements())
		{
			HCustomProperty c  = ((HCustomProperty)e.nextElement());
			if(v.contains(c.getName())) c.setParent(parentKey);	
		}
	}
	
	/**
	 * All properties are returned on one page by getCustomProperties.
	 */
	public int getPropertyPageCount(){
		return 1;
	}
	
	/**
	 * Builds the editor's property list in display order: caption type, auto-submit, then the
	 * show-button, caption and button-style chain, then dropdown, option, table and free-form
	 * style settings.
	 */
	public Vector getCustomProperties( int iPageNumber, Properties properties, ResourceBundle bundle )	{
		
		Vector v = new Vector();	
		
		// Choice values TOKEN, DESCRIPTION and BOTH, with default BOTH, the same value
		// initSettings falls back to.
		v.add(new HCustomProperty( PROPERTY_CAPTION_TYPE, 4, 
				bundle.getString( "CAPTION_TYPE" ), true,
				new String[]{ bundle.getString( "CAPTION_SHOW_LEADING_TOKEN" ), 
				   bundle.getString( "CAPTION_SHOW_DESCRIPTION" ), 
				   bundle.getString( "CAPTION_SHOW_BOTH" ) },
				new String[]{ "TOKEN", "DESCRIPTION", "BOTH" }, "BOTH",
				null, "com.ibm.hats.doc.hats1133" ));
		
		v.add( HCustomProperty.new_Separator() );
		
		v.add( new HCustomProperty( PROPERTY_AUTOSUBMIT, 14, 
				bundle.getString( "AUTO_SUBMIT_ON_SELECT" ), true, null, null, "true", null, "com.ibm.hats.doc.hats2780" ));
		

		HCustomProperty c = HCustomProperty.new_Boolean( PROPERTY_SHOW_SUBMIT_BUTTON, bundle.getString( "SHOW_SUBMIT_BUTTON" ), 
				false, null, "com.ibm.hats.doc.hats1131" );
		
		// The show-button property hangs under auto-submit, and the caption property under
		// show-button, forming a chain of parents.
		c.setParent(PROPERTY_AUTOSUBMIT);
		
		v.add(c);

		c = HCustomProperty.new_String( PROPERTY_SUBMIT_BUTTON_CAPTION, bundle.getString( "SUBMIT_BUTTON_CAPTION" ), false,
						  new String[]{bundle.getString( "SUBMIT_BUTTON" ), bundle.getString( "GO_BUTTON")}, 
						  bundle.getString( "SUBMIT_BUTTON" ), null, "com.ibm.hats.doc.hats1132" );
		
		c.setParent(PROPERTY_SHOW_SUBMIT_BUTTON);
		v.add(c);
		
		v.add(HCustomProperty.new_Style( PROPERTY_BUTTON_STYLE_CLASS, bundle.getString( "BUTTON_STYLE_CLASS" ),
			    false,( String ) defaults.getProperty( PROPERTY_BUTTON_STYLE_CLASS ),
				null,	"com.ibm.hats.doc.hats1397" ));
		
		v.add(HCustomProperty.new_Style( PROPERTY_BUTTON_ROW_STYLE_CLASS, bundle.getString( "BUTTON_ROW_STYLE_CLASS" ),
				false, ( String ) defaults.getProperty( PROPERTY_BUTTON_ROW_STYLE_CLASS ),
				null,	"com.ibm.hats.doc.hats1396" ));
		// The two button styles are parented under show-button after being added, by a name lookup
		// across the whole vector.
		setParent(v, PROPERTY_SHOW_SUBMIT_BUTTON, new String[]{PROPERTY_BUTTON_STYLE_CLASS, PROPERTY_BUTTON_ROW_STYLE_CLASS});
		
		v.add( HCustomProperty.new_Separator() );
		
//			SELECT
		c = HCustomProperty.new_StyleClass( PROPERTY_SELECT_STYLE_CLASS, bundle.getString( "DROP_DOWN_STYLE_CLASS" ),
											false, ( String ) defaults.getProperty( PROPERTY_SELECT_STYLE_CLASS ), null,
											"com.ibm.hats.doc.hats1356" );
		
		v.add(c);
		
//			OPTION
		c = HCustomProperty.new_StyleClass( PROPERTY_OPTION_STYLE_CLASS, bundle.getString( "LIST_OPTION_STYLE_CLASS" ),
											false, ( String ) defaults.getProperty( PROPERTY_OPTION_STYLE_CLASS ), null,
											"com.ibm.hats.doc.hats1357" );
		v.add(c);
		

		
//			tableTag
		v.add(HCustomProperty.new_StyleClass( PROPERTY_TABLE_STYLE_CLASS, bundle.getString( "TABLE_STYLE_CLASS" ),
											  false,
											  ( String ) defaults.getProperty( PROPERTY_TABLE_STYLE_CLASS ),
											  null,
											  "com.ibm.hats.doc.hats1207" ));
		
//			tableCell
		v.add(HCustomProperty.new_StyleClass( PROPERTY_TABLE_CELL_STYLE_CLASS, bundle.getString( "TABLE_CELL_STYLE_CLASS" ),
											  false,
											  ( String ) defaults.getProperty( PROPERTY_TABLE_CELL_STYLE_CLASS ),
											  null,
											  "com.ibm.hats.doc.hats1250" ));
		
		v.add(HCustomProperty.new_StyleClass( PROPERTY_HEADER_ROW_STYLE_CLASS, bundle.getString( "TABLE_HEADER_ROW_STYLE_CLASS" ),
											  false,
											  ( String ) defaults.getProperty( PROPERTY_HEADER_ROW_STYLE_CLASS ),
											  null,
											  "com.ibm.hats.doc.hats1393"));
		
		v.add(HCustomProperty.new_StyleClass( PROPERTY_ODD_ROW_STYLE_CLASS, bundle.getString( "TABLE_ODD_ROW_STYLE_CLASS" ),
											  false,
											  ( String ) defaults.getProperty( PROPERTY_ODD_ROW_STYLE_CLASS ),
											  null,
											  "com.ibm.hats.doc.hats1394" ));
		
		v.add(HCustomProperty.new_StyleClass( PROPERTY_EVEN_ROW_STYLE_CLASS, bundle.getString( "TABLE_EVEN_ROW_STYLE_CLASS" ),
											  false,
											  ( String ) defaults.getProperty( PROPERTY_EVEN_ROW_STYLE_CLASS ),
											  null,
											  "com.ibm.hats.doc.hats1395" ));

		// Free-form style text, which drawHTML passes to setStyleOverrides.
		c = HCustomProperty.new_Style( "style", bundle.getString( "STYLE" ),
										   false, ( String ) defaults.getProperty( "style" ), null,
										   "com.ibm.hats.doc.hats1209" );
		v.add(c);
                 
		return v;
		
	}
	
	/**
	 * Builds a 3-row, 4-column sample subfile with five actions and prints its HTML twice, once
	 * with the show-button setting false and once with it true plus a caption.
	 */
	public static void main(String[] args){
		
		SubfileActionComponentElement actions[] = new SubfileActionComponentElement[5];
		actions[0] = new SubfileActionComponentElement("1", "=", "Option 1");
		actions[1] = new SubfileActionComponentElement("2", ":", "Option 2");
		actions[2] = new SubfileActionComponentElement("3", "=", "Option 3");
		actions[3] = new SubfileActionComponentElement("4", "-", "Option 4");
		actions[4] = new SubfileActionComponentElement("5", "=", "Option 5");
		
		SubfileCellComponentElement cells[][] = new SubfileCellComponentElement[3][4];
		cells[0][0] = new SubfileCellComponentElement("Opt", 1, 20, true, false);
		cells[0][1] = new SubfileCellComponentElement("Column 1", 21, 20, true, false);
		cells[0][2] = new SubfileCellComponentElement("Column 2", 41, 20, true, false);
		cells[0][3] = new SubfileCellComponentElement("Column 3", 61, 20, true, false);
		
		// In row 1 the third column is protected and the second is not, so it is not a selection
		// row, and it holds three input cells.
		cells[1][0] = new SubfileCellComponentElement("", 81, 2, false, false);
		cells[1][1] = new SubfileCellComponentElement("", 101, 2, false, false);
		cells[1][2] = new SubfileCellComponentElement("abc", 121, 20, true, false);
		cells[1][3] = new SubfileCellComponentElement("def", 141, 20, false, false);
		
		cells[2][0] = new SubfileCellComponentElement("3", 161, 2, false, false);
		cells[2][1] = new SubfileCellComponentElement("3", 181, 2, false, false);
		cells[2][2] = new SubfileCellComponentElement("abc", 201, 20, true, false);
		cells[2][3] = new SubfileCellComponentElement("def", 221, 20, false, true);
		
		SubfileComponentElement sElement = new SubfileComponentElement(cells, actions);
		// With this flag off, isActionInput falls back on the column and selection-row rules.
		sElement.setApplyHATSv4Algorithm(false);
		
		Properties p = new Properties();
		p.put(PROPERTY_SHOW_SUBMIT_BUTTON, "false");
		SubfileWidget widget = new SubfileWidget(new ComponentElement[]{sElement}, p);
		System.out.println("No submit button<br>");
		System.out.println(widget.drawHTML().toString());
		System.out.println("===============<br>");
		
		p = new Properties();
		p.put(PROPERTY_SHOW_SUBMIT_BUTTON, "true");
		p.put(PROPERTY_CAPTION_TYPE, "BOTH");
		
		p.put(PROPERTY_SUBMIT_BUTTON_CAPTION, "my caption");
		widget = new SubfileWidget(new ComponentElement[]{sElement}, p);
		System.out.println("With submit button<br>");
		System.out.println(widget.drawHTML().toString());
		System.out.println("===============<br>");
	}
	
	
	/**
	 * Shared fallback values for all widget instances, filled once by the static block below.
	 */
	public static Properties defaults = null;

	static {
		// Behaviour entries mirror the fallbacks in initSettings; style classes come from
		// HTMLWidgetUtilities, except the button row, which is fixed here.
		defaults = new Properties();
		defaults.put( PROPERTY_CAPTION_TYPE, "BOTH" );
		defaults.put( PROPERTY_AUTOSUBMIT, "true" );
		defaults.put( PROPERTY_SHOW_SUBMIT_BUTTON, "false" );
		defaults.put( PROPERTY_SUBMIT_BUTTON_CAPTION , "" );
		
		defaults.put( PROPERTY_TABLE_STYLE_CLASS, HTMLWidgetUtilities.getDefaultElementStyle("table") );
		defaults.put( PROPERTY_HEADER_ROW_STYLE_CLASS, 
				HTMLWidgetUtilities.getDefaultElementStyle("tableHeaderRow") );
		
		defaults.put( PROPERTY_ODD_ROW_STYLE_CLASS, 
				HTMLWidgetUtilities.getDefaultElementStyle("tableOddRow") );
		
		defaults.put( PROPERTY_EVEN_ROW_STYLE_CLASS, 
				HTMLWidgetUtilities.getDefaultElementStyle("tableEvenRow") );
		
		defaults.put( PROPERTY_TABLE_CELL_STYLE_CLASS, 
				HTMLWidgetUtilities.getDefaultElementStyle("tableCell") );

		defaults.put( PROPERTY_BUTTON_ROW_STYLE_CLASS, 
		"HATSTABLEHEADER");

		defaults.put( PROPERTY_BUTTON_STYLE_CLASS, 
				HTMLWidgetUtilities.getDefaultElementStyle("button") );
		
		defaults.put( PROPERTY_SELECT_STYLE_CLASS, 
				HTMLWidgetUtilities.getDefaultElementStyle("dropdown") );
		
		defaults.put( PROPERTY_OPTION_STYLE_CLASS, 
				HTMLWidgetUtilities.getDefaultElementStyle("option") );
		
	}
	
	
	
	
	
}
