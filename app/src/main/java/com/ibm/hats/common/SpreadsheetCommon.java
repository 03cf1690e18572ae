/*
 * Produces the spreadsheet-export launcher for rendered host-screen tables and subfiles, along
 * with the designer property descriptors that configure it. At design time,
 * drawStudioPropertiesForWeb or drawStudioPropertiesForRCP appends descriptors to a caller's
 * Vector, with dependent settings tied to the provideSpreadsheetFile toggle or to the link type.
 * At run time, drawRuntimeForTable and drawRuntimeForSubfile choose a regular or
 * screen-combination path. Each path appends one table row holding an image, button or hyperlink
 * whose click calls the client-side encodeSpreadsheetURI with a link to the SpreadsheetGenerator
 * servlet. The three convert methods serialize component settings into that link and rebuild
 * Properties from request values, swapping apostrophes for a token so they cannot end the quoted
 * script argument.
 */
package com.ibm.hats.common;

import com.ibm.hats.transform.IPathInfo;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.ImageElement;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holder of constants and static helpers with no instance state; every method writes only to the
 * buffer or vector passed in, or returns a new Properties.
 */
public class SpreadsheetCommon {
	
	static private final String Copyright = "\u00A9 Copyright Example Corp. 2007, 2011.";
	
    /**
     * Keys under which the designer stores the launcher settings; the runtime methods look up
     * these same constants in their settings argument, so the designer and runtime sides must stay
     * in step.
     */
    public static final String PROPERTY_PROVIDE_SPREADSHEET_FILE = "provideSpreadsheetFile";
	public static final String PROPERTY_FILE_NAME_PREFIX = "filenamePrefix";
	public static final String PROPERTY_FILE_EXTNAME = "fileExtname";
	public static final String PROPERTY_LINK_TYPE = "linkType";
	public static final String PROPERTY_LINK_CAPTION = "linkCaption";
	public static final String PROPERTY_BUTTON_STYLE_CLASS = "buttonStyle";
	public static final String PROPERTY_LINK_STYLE_CLASS = "linkStyle";	
	/**
	 * Allowed values of fileExtname. csv is the runtime fallback on every path except a subfile on
	 * a regular screen, which falls back to xls.
	 */
	public static final String CSV_EXT = "csv";
	public static final String XLS_EXT = "xls";
	/**
	 * Allowed values of linkType. The runtime tests for image, then button, and renders anything
	 * else, including an unknown value, as a hyperlink.
	 */
	public static final String LINK_LAUNCHER = "link";
	public static final String IMAGE_LAUNCHER = "image";
	public static final String BUTTON_LAUNCHER = "button";
	/**
	 * Values sent as the component query parameter. They are chosen from the componentClassName
	 * context attribute, and field is used when that attribute is missing, empty or matches none
	 * of the three class names.
	 */
	public static final String DL_VISUAL_TABLE = "visual";
	public static final String DL_FIELD_TABLE = "field";
	public static final String DL_COLMUN_BASE_TABLE = "column";
	/**
	 * Path segment appended after the resource folder link and a slash to form the export URL,
	 * before the query string.
	 */
	public static final String DL_SERVLET_NAME = "SpreadsheetGenerator";
	/**
	 * Fallbacks used both as designer defaults and as the third argument of
	 * getSettingProperty_String at run time, when a setting is absent.
	 */
	public static final String DEFAULT_PREFIX_NAME = "spreadsheet";
	public static final String DEFAULT_BUTTON_STYLE_CLASS = "HATSBUTTON";
	public static final String DEFAULT_LINK_STYLE_CLASS = "HATSLINK";
	public static final String DEFAULT_LINK_CAPTION = "Export...";
	
	/* Those are shared Parameters which are funneled through runtime which are called spreadsheet parameters */
	public static final String START_COL = "startCol";
	/**
	 * Query-string keys of the export URL that, together with START_COL, carry the exported screen
	 * region. In the regular table path, START_ROW may be lowered by one for a header before it is
	 * sent.
	 */
	public static final String START_ROW = "startRow";
	public static final String END_COL = "endCol";
	public static final String END_ROW = "endRow";
	public static final String FILENAME_PREFIX = "fileNamePrefix";
	public static final String EXTNAME = "extension";
	public static final String COMPONENT = "component";  // please refer to DL_VISUAL_TABLE, DL_FIELD_TABLE, DL_COLMUN_BASE_TABLE.
	
	/**
	 * Keys for the table-recognition settings sent by provideRegularSpreadsheetSupport. It reads
	 * some of these values from the component settings under other names (columnBreaks,
	 * minColumns) and sends them under these keys.
	 */
	public static final String COLUMN_BREAK = "columnBreak";
	public static final String NUMBER_OF_TITLE_ROWS = "numberOfTitleRows";
	public static final String INCLUDE_EMPTY_ROWS = "includeEmptyRows";
	public static final String EXCLUDE_ROWS = "excludeRows";
	public static final String EXCLUDE_COLS = "excludeCols";
	public static final String MINIMUM_ROWS = "minRows";
	public static final String MINIMUM_COLS = "minCols";
	public static final String IS_IN_DEFAULT_RENDERING = "isInDefaultRendering";
	/**
	 * Sent with the component setting recognizedIndex, or 1 when that setting is absent.
	 */
	public static final String TABLE_INDEX = "tableIndex";
	public static final String PORTLET_ID = "portletID";

	/* Those are shared Parameters used with Subfile */
	public static final String DEFAULT_KEY_VALUE_DELIMITER = "=";
	/**
	 * Delimiters used by the convert methods when null is passed. The item delimiter is also the
	 * query-parameter separator, so serialized component settings appended to the export URL read
	 * as ordinary parameters.
	 */
	public static final String DEFAULT_PROPERTY_DELIMITER = "&";
	public static final String COMBINE_SCREEN_ID = "combineScreenID";
	/**
	 * Sent as true by both subfile paths and never by the table paths.
	 */
	public static final String IS_SUBFILE = "isSubfile";
	/**
	 * Context-attribute keys read only by the subfile path on a regular screen: the recognized
	 * region, and the component settings that are serialized into the URL.
	 */
	public static final String SUBFILE_RECOGNIZED_REGION = "subfileRecognizedRegion";
	public static final String SUBFILE_COMPONENT_SETTINGS = "subfileComponentSetting";
	/**
	 * Written in place of each apostrophe by convertPropertiesToString and turned back by
	 * convertMapToProperties. The serialized string ends up inside a single-quoted
	 * encodeSpreadsheetURI argument, where a raw apostrophe would close the literal.
	 */
	public static final String APOSTROPHE_REPLACEMENT_TOKEN = "_APOSTROPHE_";
	
	
	/**
	 * Query keys for the bidirectional flags computed at the top of each runtime path; RTL_SCREEN
	 * carries the negation of ltrScreen.
	 */
	public static final String LTR_WIDGET_ORIENTATION = "ltrWidgetOrientation";
	public static final String DIR_TEXT = "dirText";
	public static final String RTL_SCREEN = "rtlScreen";
	
	/**
	 * Image file loaded from common/images under the resource folder link when the link type is
	 * image.
	 */
	public static final String SPREADSHEET_IMAGE = "spreadsheet.gif";	
	
    /**
     * Appends a separator, the provideSpreadsheetFile checkbox and six dependent settings to
     * vector, in that order, so the caller receives them in add order. Prefix, extension and link
     * type hang under the checkbox; caption and both style classes hang under the link type, each
     * listing the launcher values that enable it. resourceBundle must hold every label key used
     * here, because ResourceBundle.getString throws MissingResourceException for a missing key.
     */
    public static void drawStudioPropertiesForWeb(ResourceBundle resourceBundle, Vector vector, Properties defaults) {
		// Spreadsheet settings
    	vector.add(HCustomProperty.new_Separator());	
    	// Boolean toggle with false as its initial value. Prefix, extension and link type below
    	// name it as their parent.
    	vector.add(HCustomProperty.new_Boolean(
    			SpreadsheetCommon.PROPERTY_PROVIDE_SPREADSHEET_FILE, 		
    			resourceBundle.getString("PROVIDE_SPREADSHEET_FILE"),		
    			false,	
    			null,		
    			"com.ibm.hats.doc.hats4718")); 
    	HCustomProperty hcp;	
    	String propName;
    	propName = SpreadsheetCommon.PROPERTY_FILE_NAME_PREFIX;  // filename prefix	
    	// Free-text prefix whose default is the same constant the runtime falls back to, so an
    	// unset prefix yields identical names at design time and run time.
    	hcp = new HCustomProperty(  
    			propName,
				0,  
				resourceBundle.getString("FILE_NAME_PREFIX"),  
				true,  
				null,  
				null,  
				SpreadsheetCommon.DEFAULT_PREFIX_NAME,  
				null,  
				"com.ibm.hats.doc.hats4719");  
    	hcp.setParent(SpreadsheetCommon.PROPERTY_PROVIDE_SPREADSHEET_FILE);  
    	vector.add(hcp); 
    	   	
    	propName = SpreadsheetCommon.PROPERTY_FILE_EXTNAME ;  // file extension name  
		// Choice list whose bundle labels pair by position with the stored csv and xls values. The
		// current value comes from defaults and may be null when defaults lacks the key; csv is
		// recorded separately through setDefaultValue.
		hcp = new HCustomProperty(  
				propName,  
				4,  
				resourceBundle.getString("FILE_EXTNAME"),  
				true, 
				new String[] { resourceBundle.getString("CSV_EXT"), resourceBundle.getString("XLS_EXT") },  
				new String[] { CSV_EXT, XLS_EXT },  
				defaults.getProperty(propName),  
				null,  
				"com.ibm.hats.doc.hats4720"); 
		hcp.setParent(SpreadsheetCommon.PROPERTY_PROVIDE_SPREADSHEET_FILE);  
		hcp.setDefaultValue(CSV_EXT);
		vector.add(hcp);   
		
		propName = SpreadsheetCommon.PROPERTY_LINK_TYPE;  // link type  
		// Three labels paired by position with link, image and button, and link recorded as the
		// default; the runtime treats any other stored value as link too.
		hcp = new HCustomProperty(  
				propName,  
				4,  
				resourceBundle.getString("LINK_TYPE"),  
				true,  
				new String[] { resourceBundle.getString("HYPER_LINK"), resourceBundle.getString("IMAGE_LINK"), resourceBundle.getString("BUTTON_LINK") },  
				new String[] { LINK_LAUNCHER, IMAGE_LAUNCHER, BUTTON_LAUNCHER },  
				defaults.getProperty(propName),  
				null,  
				"com.ibm.hats.doc.hats4721");
		hcp.setParent(SpreadsheetCommon.PROPERTY_PROVIDE_SPREADSHEET_FILE);  
		hcp.setDefaultValue(LINK_LAUNCHER);
		vector.add(hcp);  
		
		propName = SpreadsheetCommon.PROPERTY_LINK_CAPTION;  // link caption   
		// Caption is parented to the link type and lists only link and button as enabling values.
		// The runtime still uses it as alt text when an image is chosen.
		hcp = new HCustomProperty(  
				propName,  
				0,  
				resourceBundle.getString("LINK_CAPTION"),  
				true,  
				null,  
				null,  
				DEFAULT_LINK_CAPTION,  
				null,  
				"com.ibm.hats.doc.hats4722"); 
		hcp.setParent(SpreadsheetCommon.PROPERTY_LINK_TYPE);  
		hcp.setChildEnablementValues(
    			new String[] {LINK_LAUNCHER, BUTTON_LAUNCHER});  
		vector.add(hcp);  
		
		propName = SpreadsheetCommon.PROPERTY_BUTTON_STYLE_CLASS;  // Button style class  
		// Enabled only for the button launcher, although the runtime also applies this class to
		// the image launcher.
		hcp = new HCustomProperty(  
				propName,  
				0,  
				resourceBundle.getString("BUTTON_STYLE_CLASS"), // Button Style Class 
				false, 
				null,  
				null,  
				DEFAULT_BUTTON_STYLE_CLASS,  
				null,  
				"com.ibm.hats.doc.hats1208");  
		hcp.setParent(SpreadsheetCommon.PROPERTY_LINK_TYPE);  
		hcp.setChildEnablementValues(
    			new String[] {BUTTON_LAUNCHER});  
		vector.add(hcp);  
		
		propName = SpreadsheetCommon.PROPERTY_LINK_STYLE_CLASS;  // Hyperlink style class  
		// Enabled only for the hyperlink launcher; the runtime sets it as the anchor's class.
		hcp = new HCustomProperty(  
				propName,  
				0,  
				resourceBundle.getString("LINK_STYLE_CLASS"),
				false, 
				null,  
				null,  
				DEFAULT_LINK_STYLE_CLASS,  
				null,  
				"com.ibm.hats.doc.hats1327");  
		hcp.setParent(SpreadsheetCommon.PROPERTY_LINK_TYPE);  
		hcp.setChildEnablementValues(
    			new String[] {LINK_LAUNCHER}); 
		vector.add(hcp);  
	}
    
    /**
     * Same sequence as drawStudioPropertiesForWeb, but without the two style-class properties, so
     * settings built from this list rely on the runtime fallback style classes.
     */
    public static void drawStudioPropertiesForRCP(ResourceBundle resourceBundle, Vector vector, Properties defaults) {
		// Spreadsheet settings
    	vector.add(HCustomProperty.new_Separator());	
    	vector.add(HCustomProperty.new_Boolean(
    			SpreadsheetCommon.PROPERTY_PROVIDE_SPREADSHEET_FILE, 		
    			resourceBundle.getString("PROVIDE_SPREADSHEET_FILE"),		
    			false,	
    			null,		
    			"com.ibm.hats.doc.hats4718")); 
    	HCustomProperty hcp;	
    	String propName;
    	propName = SpreadsheetCommon.PROPERTY_FILE_NAME_PREFIX;  // filename prefix	
    	hcp = new HCustomProperty(  
    			propName,
				0,  
				resourceBundle.getString("FILE_NAME_PREFIX"),  
				true,  
				null,  
				null,  
				SpreadsheetCommon.DEFAULT_PREFIX_NAME,  
				null,  
				"com.ibm.hats.doc.hats4719");  
    	hcp.setParent(SpreadsheetCommon.PROPERTY_PROVIDE_SPREADSHEET_FILE);  
    	vector.add(hcp); 
    	   	
    	propName = SpreadsheetCommon.PROPERTY_FILE_EXTNAME ;  // file extension name  
		hcp = new HCustomProperty(  
				propName,  
				4,  
				resourceBundle.getString("FILE_EXTNAME"),  
				true, 
				new String[] { resourceBundle.getString("CSV_EXT"), resourceBundle.getString("XLS_EXT") },  
				new String[] { CSV_EXT, XLS_EXT },  
				defaults.getProperty(propName),  
				null,  
				"com.ibm.hats.doc.hats4720"); 
		hcp.setParent(SpreadsheetCommon.PROPERTY_PROVIDE_SPREADSHEET_FILE);  
		hcp.setDefaultValue(CSV_EXT);
		vector.add(hcp);   
		
		propName = SpreadsheetCommon.PROPERTY_LINK_TYPE;  // link type  
		hcp = new HCustomProperty(  
				propName,  
				4,  
				resourceBundle.getString("LINK_TYPE"),  
				true,  
				new String[] { resourceBundle.getString("HYPER_LINK"), resourceBundle.getString("IMAGE_LINK"), resourceBundle.getString("BUTTON_LINK") },  
				new String[] { LINK_LAUNCHER, IMAGE_LAUNCHER, BUTTON_LAUNCHER },  
				defaults.getProperty(propName),  
				null,  
				"com.ibm.hats.doc.hats4721");
		hcp.setParent(SpreadsheetCommon.PROPERTY_PROVIDE_SPREADSHEET_FILE);  
		hcp.setDefaultValue(LINK_LAUNCHER);
		vector.add(hcp);  
		
		propName = SpreadsheetCommon.PROPERTY_LINK_CAPTION;  // link caption   
		hcp = new HCustomProperty(  
				propName,  
				0,  
				resourceBundle.getString("LINK_CAPTION"),  
				true,  
				null,  
				null,  
				DEFAULT_LINK_CAPTION,  
				null,  
				"com.ibm.hats.doc.hats4722"); 
		hcp.setParent(SpreadsheetCommon.PROPERTY_LINK_TYPE);  
		hcp.setChildEnablementValues(
    			new String[] {LINK_LAUNCHER, BUTTON_LAUNCHER});  
		vector.add(hcp);
	}
    
    /** 
     * Draw run time for table; the html output is appended to the given buffer. 
     * @param tce 
     */ 
    public static void drawRuntimeForTable(TableComponentElement tce, 
    		StringBuffer sb, 
    		String style,
    		Properties settings,
    		ContextAttributes contextAttributes,
    		int ibmCCSID,
    		boolean isBIDI){
    	// Screen combination picks a variant that sends the componentClassName-based component
    	// type and the combine-screen identifier, with no region or recognition settings;
    	// otherwise the region and the component's settings go into the URL. contextAttributes
    	// must not be null, because it is dereferenced before any check.
    	if(!contextAttributes.isInScreenCombination()) {
    		provideRegularSpreadsheetSupport(tce,sb, style, settings, contextAttributes, ibmCCSID);
    	}
    	else // we are in screen combine mode.
    	{
    		provideCombineScreenSpreadsheetSupport(tce,sb, style, settings, contextAttributes, ibmCCSID);
    	}
    }
    
    /**
     * Subfile counterpart of drawRuntimeForTable, taking its column count from the subfile header
     * element instead of a table element; contextAttributes must not be null here either.
     */
    public static void drawRuntimeForSubfile(
    		StringBuffer sb, 
    		String style,
    		Properties settings,
    		ContextAttributes contextAttributes,
    		int ibmCCSID,
    		SubfileHeaderComponentElementV6 shce) {
    	if(!contextAttributes.isInScreenCombination()) {
    		provideSubfileSpreadsheetInRegularScreen(sb, style, settings, contextAttributes, ibmCCSID, shce);
    	}
    	else // we are in screen combine mode.
    	{
    		provideSubfileSpreadsheetInCombineScreen(sb, style, settings, contextAttributes, ibmCCSID, shce);
    	}
    }
    
    /**
     * Emits the launcher row for a subfile inside a combined screen. The link carries the
     * extension, component type, bidi flags, default-rendering flag and isSubfile=true, and the
     * combine-screen identifier goes to encodeSpreadsheetURI as a fourth argument.
     */
    private static void provideSubfileSpreadsheetInCombineScreen(
    		StringBuffer sb, 
    		String style,
    		Properties settings,
    		ContextAttributes contextAttributes,
    		int ibmCCSID,
    		SubfileHeaderComponentElementV6 shce){
		// precheck whether workstation code page and user-specified orientation need to affect widget orientation
    	boolean ltrScreen = true;
    	boolean ltrWidgetOrientation = true;
    	boolean dirTextEnabled = false;
    	// Only the three CCSID values treated as bidirectional reach the orientation checks; any
    	// other code page leaves ltrScreen true, ltrWidgetOrientation true and dirTextEnabled
    	// false.
    	boolean isBIDI = ( (ibmCCSID == 420) || (ibmCCSID == 424) || (ibmCCSID == 803) );
    	// BIDI content might need text direction flag to re-order properly, let's precheck the codepage to get the logic processed.
    	if ( isBIDI ) {
	    	if(contextAttributes!= null) {
	    		ltrScreen = contextAttributes.getRuntimeTextOrientation().equals("ltr");
	    	}
	
	    	// The widget orientation flips when ltrScreen equals the presence of dirWidget.
	    	// Example: rtl screen with no dirWidget gives false ^ false = false, negated to true,
	    	// so ltrWidgetOrientation becomes false; an ltr screen with dirWidget flips it as
	    	// well.
	    	if(settings != null && !(ltrScreen ^ settings.containsKey("dirWidget")))
	    		ltrWidgetOrientation = false;
	    	
	    	// Only the key's presence counts; its value is not read.
	    	if (settings != null && settings.containsKey("dirText")) {
	    		dirTextEnabled = true;
	    	}
    	}
		
		
		// Opens a row and one cell spanning every subfile column, so the launcher sits alone on a
		// full-width row. Both tags are closed at the end of the method in reverse order.
		HTMLElement trElem = new HTMLElement("tr");
		trElem.setStyle(style);
		trElem.render(sb);

		HTMLElement tdElem = new HTMLElement("td");  
		tdElem.setAttribute("colspan", "" + shce.getColumnCount());  

		// Align right for the normal orientation and left when the widget orientation is flipped.
		if(!ltrWidgetOrientation)
			tdElem.setAttribute("align","left");
		else
			tdElem.setAttribute("align","right");
		
			
		tdElem.setStyle(style);
		tdElem.render(sb);

		// Each launcher setting falls back to its constant when absent; here the extension falls
		// back to csv.
		String filenamePrefix = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_FILE_NAME_PREFIX, DEFAULT_PREFIX_NAME);
		String extensionType = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_FILE_EXTNAME, CSV_EXT);
		String linkType = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_LINK_TYPE, LINK_LAUNCHER);
		String linkCaption = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_LINK_CAPTION, DEFAULT_LINK_CAPTION);
		String linkStyleClass = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_LINK_STYLE_CLASS, DEFAULT_LINK_STYLE_CLASS);
		String buttonStyleClass = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_BUTTON_STYLE_CLASS, DEFAULT_BUTTON_STYLE_CLASS);
		
		// Starts as field, so a missing, empty or unrecognized componentClassName still yields a
		// valid component value.
		String component = DL_FIELD_TABLE;
		String componentName = (String) contextAttributes.get("componentClassName");
		if ((componentName != null) && !(componentName.equals(""))) {
			if (componentName.equals("com.ibm.hats.transform.components.FieldTableComponent")) {
				component = DL_FIELD_TABLE;
			} else if (componentName.equals("com.ibm.hats.transform.components.VisualTableComponent")){ 
				component = DL_VISUAL_TABLE;
			} else if (componentName.equals("com.ibm.hats.transform.components.TableComponent")) {
				component = DL_COLMUN_BASE_TABLE;
			} 
		} 
		
		IPathInfo pathInfo = contextAttributes.getPathInfo();
		String projName = pathInfo.getResourceFolderLink();
		String isInDefaultRendering = String.valueOf(contextAttributes.isInDefaultRendering());
		String comId = (String)contextAttributes.get("combineScreenIdentifier");
		
		String queryStr = "";
		// The presence of the scriptingDisabled key, not its value, suppresses the script call.
		// queryStr then stays empty, and the image and button below get no click handler.
		if(!contextAttributes.containsKey("scriptingDisabled")) {
			String formID = contextAttributes.getFormID();
			// Builds encodeSpreadsheetURI('prefix', 'formID', 'link', 'comId'). Only the servlet
			// link passes through encodeClientLink, and the parameters are joined with & in fixed
			// order.
			queryStr =  new StringBuffer().append("encodeSpreadsheetURI('")
										  .append(filenamePrefix) 									  
										  .append("', '")
										  .append(formID)
										  .append("', '")
										  .append(pathInfo.encodeClientLink(
												  			new StringBuffer().append(projName)
												   			.append("/")
												   			.append(DL_SERVLET_NAME)
												   			.append("?")
												   			.append(EXTNAME)
												   			.append("=")
												   			.append(extensionType)
												   			.append("&")
												   			.append(COMPONENT)
												   			.append("=")
															.append(component)
															.append("&")
															.append(LTR_WIDGET_ORIENTATION)
															.append("=")
															.append(ltrWidgetOrientation)
															.append("&")															
															.append(DIR_TEXT)
															.append("=")
															.append(dirTextEnabled)
															.append("&")
															.append(RTL_SCREEN)																
															.append("=")
															.append(!ltrScreen)
															.append("&")									
															.append(IS_IN_DEFAULT_RENDERING)
															.append("=")
															.append(isInDefaultRendering)
															.append("&")															
															.append(IS_SUBFILE)
															.append("=")
															.append(Boolean.TRUE.toString())
															.toString()
												 )
										)
										 .append("', '")
										 .append(comId)
										 .append("')")
										 .toString();		
		}
		
		// Image launcher: the source is resourceFolderLink/common/images/spreadsheet.gif, the
		// caption becomes alt text, and the button style class is applied.
		if(linkType.equals(IMAGE_LAUNCHER)) {
			String imagePath = new StringBuffer(pathInfo.getResourceFolderLink()).append('/').append("common").append('/')
									.append("images").append('/').append(SPREADSHEET_IMAGE).toString();
											
			ImageElement image = new ImageElement();    				
			if(!queryStr.equals(""))
				image.setOnClick(queryStr);
			
			image.setSrc(imagePath);				
			image.setStyle(buttonStyleClass);
			// Sets a hand cursor on hover, since an img is not shown as clickable by default.
			image.setOnMouseover("this.style.cursor='hand';");
			image.setAlt(linkCaption);
			
			image.render(sb);    			
		}
		else if(linkType.equals(BUTTON_LAUNCHER)) {
			// Button launcher: the caption becomes the button value, and the click handler is
			// attached only when a script call was built.
			ButtonElement button = new ButtonElement();
			if(!queryStr.equals(""))
				button.setOnClick(queryStr);
			
			button.setStyle(buttonStyleClass);
			button.setValue(linkCaption);
			button.render(sb);    	
		}				
		else // it is link type
		{			
			// Hyperlink launcher. In a VCT context, or when scripting is disabled, the href is the
			// no-op javascript:void(0); otherwise it runs the script call. The caption is
			// HTML-escaped because it becomes element content.
			LinkElement link = new LinkElement(); 
			if(contextAttributes.isInVCTContext() || contextAttributes.isScriptingDisabled())
				link.setHref("javascript:void(0)");
			else
				link.setHref(new StringBuffer().append("javascript:").append(queryStr).toString());
			
			link.setClassName(linkStyleClass);
			link.setContent(HTMLWidgetUtilities.htmlEscape(linkCaption));
						
			link.render(sb);
			link.renderEndTag(sb);  				
		}
		
		// Closes the cell before the row, mirroring the order in which they were opened.
		tdElem.renderEndTag(sb);
		trElem.renderEndTag(sb);
    }
    
    /**
     * Emits the launcher row for a subfile on a regular screen. Unlike the combined variant, it
     * sends the recognized region and the serialized subfile component settings, falls back to
     * xls, sends no component type and passes only three arguments to encodeSpreadsheetURI.
     */
    private static void provideSubfileSpreadsheetInRegularScreen(
    		StringBuffer sb, 
    		String style,
    		Properties settings,
    		ContextAttributes contextAttributes,
    		int ibmCCSID,
    		SubfileHeaderComponentElementV6 shce){

	    	// precheck whether workstation code page and user-specified orientation need to affect widget orientation
    	boolean ltrScreen = true;
    	boolean ltrWidgetOrientation = true;
    	boolean dirTextEnabled = false;
    	// Same bidirectional precheck as the other runtime paths; non-bidirectional code pages
    	// keep every flag at its left-to-right default.
    	boolean isBIDI = ( (ibmCCSID == 420) || (ibmCCSID == 424) || (ibmCCSID == 803) );
    	// BIDI content might need text direction flag to re-order properly, let's precheck the codepage to get the logic processed.
    	if ( isBIDI ) {
	    	if(contextAttributes!= null) {
	    		ltrScreen = contextAttributes.getRuntimeTextOrientation().equals("ltr");
	    	}
	
	    	// Example: ltr screen with dirWidget set gives true ^ true = false, negated to true,
	    	// so the widget orientation flips and the cell aligns left.
	    	if(settings != null && !(ltrScreen ^ settings.containsKey("dirWidget")))
	    		ltrWidgetOrientation = false;
	    	
	    	if (settings != null && settings.containsKey("dirText")) {
	    		dirTextEnabled = true;
	    	}
    	}
		
		
		HTMLElement trElem = new HTMLElement("tr");
		trElem.setStyle(style);
		trElem.render(sb);

		// The cell spans every subfile column reported by the header element.
		HTMLElement tdElem = new HTMLElement("td");  
		tdElem.setAttribute("colspan", "" + shce.getColumnCount());  

		if(!ltrWidgetOrientation)
			tdElem.setAttribute("align","left");
		else
			tdElem.setAttribute("align","right");
		
			
		tdElem.setStyle(style);
		tdElem.render(sb);

		String filenamePrefix = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_FILE_NAME_PREFIX, DEFAULT_PREFIX_NAME);
		// On this path alone the extension falls back to xls instead of csv.
		String extensionType = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_FILE_EXTNAME, XLS_EXT);
		String linkType = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_LINK_TYPE, LINK_LAUNCHER);
		String linkCaption = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_LINK_CAPTION, DEFAULT_LINK_CAPTION);
		String linkStyleClass = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_LINK_STYLE_CLASS, DEFAULT_LINK_STYLE_CLASS);
		String buttonStyleClass = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_BUTTON_STYLE_CLASS, DEFAULT_BUTTON_STYLE_CLASS);

		// The recognized region must be present in the context; the four coordinates are read
		// straight from its fields and sent unchanged.
		ScreenRegion recognizeRegion = (ScreenRegion) contextAttributes.get(SUBFILE_RECOGNIZED_REGION);
		int startCol = recognizeRegion.startCol;
		int startRow = recognizeRegion.startRow;
		int endCol = recognizeRegion.endCol;
		int endRow = recognizeRegion.endRow;
		
		IPathInfo pathInfo = contextAttributes.getPathInfo();
		String projName = pathInfo.getResourceFolderLink();
		String isInDefaultRendering = String.valueOf(contextAttributes.isInDefaultRendering());
		
		// Falls back to an empty Properties so serialization yields an empty string instead of
		// failing on null.
		Properties compSettings = (Properties) contextAttributes.get(SUBFILE_COMPONENT_SETTINGS);
		if (compSettings == null) {
			compSettings = new Properties();
		}
		
		String queryStr = "";
		// Script call is built only when the scriptingDisabled key is absent, as in the other
		// paths.
		if(!contextAttributes.containsKey("scriptingDisabled")) {
			String formID = contextAttributes.getFormID();
			// The region, bidi flags, isSubfile=true and default-rendering flag come first, then
			// the serialized component settings after a final &. Example: settings {a=1} end the
			// link with ...isInDefaultRendering=false&a=1; empty settings leave a trailing &.
			queryStr =  new StringBuffer().append("encodeSpreadsheetURI('")
										  .append(filenamePrefix) 									  
										  .append("', '")
										  .append(formID)
										  .append("', '")
										  .append(pathInfo.encodeClientLink(
												  			new StringBuffer().append(projName)
												   			.append("/")
												   			.append(DL_SERVLET_NAME)
												   			.append("?")
												   			.append(EXTNAME)
												   			.append("=")
												   			.append(extensionType)
												   			.append("&")
															.append(START_COL)
															.append("=")
															.append(startCol)
															.append("&")
															.append(START_ROW)
															.append("=")
															.append(startRow)
															.append("&")
															.append(END_COL)
															.append("=")
															.append(endCol)
															.append("&")
															.append(END_ROW)
															.append("=")																											
															.append(endRow)
															.append("&")
															.append(LTR_WIDGET_ORIENTATION)
															.append("=")
															.append(ltrWidgetOrientation)
															.append("&")															
															.append(DIR_TEXT)
															.append("=")
															.append(dirTextEnabled)
															.append("&")
															.append(RTL_SCREEN)																
															.append("=")
															.append(!ltrScreen)
															.append("&")																				
															.append(IS_SUBFILE)
															.append("=")
															.append(Boolean.TRUE.toString())
															.append("&")	
															.append(IS_IN_DEFAULT_RENDERING)
															.append("=")
															.append(isInDefaultRendering)
															.append("&")
															.append(convertPropertiesToString(compSettings, DEFAULT_KEY_VALUE_DELIMITER, DEFAULT_PROPERTY_DELIMITER))
															.toString()
												 )
										)																		
										 .append("')")
										 .toString();		
		}
		
		// Image, button and hyperlink launchers are built exactly as in the other paths, differing
		// only in the script call they carry.
		if(linkType.equals(IMAGE_LAUNCHER)) {
			String imagePath = new StringBuffer(pathInfo.getResourceFolderLink()).append('/').append("common").append('/')
									.append("images").append('/').append(SPREADSHEET_IMAGE).toString();
											
			ImageElement image = new ImageElement();    				
			if(!queryStr.equals(""))
				image.setOnClick(queryStr);
			
			image.setSrc(imagePath);				
			image.setStyle(buttonStyleClass);
			image.setOnMouseover("this.style.cursor='hand';");
			image.setAlt(linkCaption);
			
			image.render(sb);    			
		}
		else if(linkType.equals(BUTTON_LAUNCHER)) {
			ButtonElement button = new ButtonElement();
			if(!queryStr.equals(""))
				button.setOnClick(queryStr);
			
			button.setStyle(buttonStyleClass);
			button.setValue(linkCaption);
			button.render(sb);    	
		}				
		else // it is link type
		{			
			LinkElement link = new LinkElement(); 
			// javascript:void(0) keeps the anchor inert when no script call should run.
			if(contextAttributes.isInVCTContext() || contextAttributes.isScriptingDisabled())
				link.setHref("javascript:void(0)");
			else
				link.setHref(new StringBuffer().append("javascript:").append(queryStr).toString());
			
			link.setClassName(linkStyleClass);
			link.setContent(HTMLWidgetUtilities.htmlEscape(linkCaption));
						
			link.render(sb);
			link.renderEndTag(sb);  				
		}
		
		// Closes the cell and row opened before the launcher was rendered.
		tdElem.renderEndTag(sb);
		trElem.renderEndTag(sb);
    }
    
    /**
     * Returns an empty string for null or empty settings. Otherwise it joins key, delimiter and
     * value for each entry, with itemDelimiter between entries, in the Hashtable's iteration
     * order, which is unspecified. Example: {mode=a'b} with null delimiters gives
     * mode=a_APOSTROPHE_b. Every key and value must be a String, or the casts throw
     * ClassCastException.
     */
    public static String convertPropertiesToString(Properties settings, String keyValueDelimiter, String itemDelimiter) {
    	String emptyStr = "";
    	if (settings == null || settings.isEmpty()) {
    		return emptyStr;
    	}
    	
    	// A null delimiter falls back to = or &, so callers can pass null for the defaults.
    	if (null == keyValueDelimiter) {
    		keyValueDelimiter = DEFAULT_KEY_VALUE_DELIMITER;
    	}
    	if (null == itemDelimiter) {
    		itemDelimiter = DEFAULT_PROPERTY_DELIMITER;
    	}
    	StringBuffer tmp = new StringBuffer();
    	Iterator keys = settings.keySet().iterator();
    	while (keys.hasNext()) {
    		String key = (String) keys.next();
    		String value = (String)settings.get(key);
    		// Adds the separator only once something has been written, so there is none before the
    		// first entry or after the last.
    		if (tmp.length()>0) {
    			tmp.append(itemDelimiter);
    		}
    		// replaceAll treats the apostrophe as a literal regex character, so every apostrophe
    		// in the value is swapped for the token; keys are written as they are.
    		tmp.append(key).append(keyValueDelimiter).append(value.replaceAll("'", APOSTROPHE_REPLACEMENT_TOKEN));
    	}
    	return tmp.toString();
    }
    
    /**
     * Splits targetStr into key/value pairs. A null targetStr gives empty Properties. Both
     * delimiters are used as regular expressions by String.split, which matches & and = literally.
     * Example: "a=1&b=&c" gives a=1 and b="", and drops c. Tokens are not turned back into
     * apostrophes here.
     */
    public static Properties convertStringToProperties(String targetStr, String keyValueDelimiter, String itemDelimiter) {
    	if (null == keyValueDelimiter) {
    		keyValueDelimiter = DEFAULT_KEY_VALUE_DELIMITER;
    	}
    	if (null == itemDelimiter) {
    		itemDelimiter = DEFAULT_PROPERTY_DELIMITER;
    	}
    	Properties settings = new Properties();
    	if (null != targetStr) {
			String[] pairs = targetStr.split(itemDelimiter);
			for(int i=0; i<pairs.length;i++) {
				// keep trailing empty values such as "key="
				String[] pair = pairs[i].split(keyValueDelimiter, -1);
				// Pieces with no key/value delimiter are skipped; for "a=1=2" only the first two
				// pieces are used, giving a=1.
				if (pair.length > 1) {
					settings.put(pair[0], pair[1]);
				}
			}
		}
    	return settings;
    }
    
    /**
     * Builds Properties from a map whose values are String arrays, such as a servlet request's
     * parameter map. Only the first value of each key is kept, and tokens become apostrophes
     * again. m must not be null, and every key must be a String and every value a String[], or the
     * casts throw.
     */
    public static Properties convertMapToProperties(Map m) {
    	Properties settings = new Properties();    	    	
    	Iterator keys = m.keySet().iterator(); 
    	while (keys.hasNext()) {
    		String key = (String) keys.next();
    		String[] values = (String[])m.get(key);
    		// Keys with a null or empty array are left out instead of being stored with an empty
    		// value.
    		if(values != null && values.length>0)
    			settings.put(key, values[0].replaceAll(APOSTROPHE_REPLACEMENT_TOKEN, "'"));
    	}
    	return settings;   			
    }
    
    /**
     * Emits the launcher row for a table inside a combined screen. Its URL carries the extension,
     * component type, bidi flags and default-rendering flag but no region, and the combine-screen
     * identifier is passed as encodeSpreadsheetURI's fourth argument.
     */
    private static void provideCombineScreenSpreadsheetSupport(TableComponentElement tce, 
    											StringBuffer sb, 
    											String style,
    											Properties settings,
    											ContextAttributes contextAttributes,
    											int ibmCCSID){
		// precheck whether workstation code page and user-specified orientation need to affect widget orientation
    	boolean ltrScreen = true;
    	boolean ltrWidgetOrientation = true;
    	boolean dirTextEnabled = false;
    	// Bidirectional precheck identical to the subfile paths; non-bidirectional code pages keep
    	// the left-to-right defaults.
    	boolean isBIDI = ( (ibmCCSID == 420) || (ibmCCSID == 424) || (ibmCCSID == 803) );
    	// BIDI content might need text direction flag to re-order properly, let's precheck the codepage to get the logic processed.
    	if ( isBIDI ) {
	    	if(contextAttributes!= null) {
	    		ltrScreen = contextAttributes.getRuntimeTextOrientation().equals("ltr");
	    	}
	
	    	// Flips the widget orientation when ltrScreen equals the presence of dirWidget, for
	    	// example an rtl screen without dirWidget.
	    	if(settings != null && !(ltrScreen ^ settings.containsKey("dirWidget")))
	    		ltrWidgetOrientation = false;
	    	
	    	if (settings != null && settings.containsKey("dirText")) {
	    		dirTextEnabled = true;
	    	}
    	}
		
		
		HTMLElement trElem = new HTMLElement("tr");
		trElem.setStyle(style);
		trElem.render(sb);

		HTMLElement tdElem = new HTMLElement("td");  
		// The cell spans every column of the table element, so the launcher spans the full table
		// width.
		tdElem.setAttribute("colspan", "" + tce.getColumnCount());  

		if(!ltrWidgetOrientation)
			tdElem.setAttribute("align","left");
		else
			tdElem.setAttribute("align","right");
		
			
		tdElem.setStyle(style);
		tdElem.render(sb);

		String filenamePrefix = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_FILE_NAME_PREFIX, DEFAULT_PREFIX_NAME);
		String extensionType = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_FILE_EXTNAME, CSV_EXT);
		String linkType = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_LINK_TYPE, LINK_LAUNCHER);
		String linkCaption = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_LINK_CAPTION, DEFAULT_LINK_CAPTION);
		String linkStyleClass = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_LINK_STYLE_CLASS, DEFAULT_LINK_STYLE_CLASS);
		String buttonStyleClass = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_BUTTON_STYLE_CLASS, DEFAULT_BUTTON_STYLE_CLASS);
		
		// Maps the component class name to field, visual or column; field covers a missing or
		// unknown name.
		String component = DL_FIELD_TABLE;
		String componentName = (String) contextAttributes.get("componentClassName");
		if ((componentName != null) && !(componentName.equals(""))) {
			if (componentName.equals("com.ibm.hats.transform.components.FieldTableComponent")) {
				component = DL_FIELD_TABLE;
			} else if (componentName.equals("com.ibm.hats.transform.components.VisualTableComponent")){ 
				component = DL_VISUAL_TABLE;
			} else if (componentName.equals("com.ibm.hats.transform.components.TableComponent")) {
				component = DL_COLMUN_BASE_TABLE;
			} 
		} 
		
		IPathInfo pathInfo = contextAttributes.getPathInfo();
		String projName = pathInfo.getResourceFolderLink();
		String isInDefaultRendering = String.valueOf(contextAttributes.isInDefaultRendering());
		// Read from the context and placed as the fourth quoted argument of the script call.
		String comId = (String)contextAttributes.get("combineScreenIdentifier");
		
		String queryStr = "";
		if(!contextAttributes.containsKey("scriptingDisabled")) {
			String formID = contextAttributes.getFormID();
			// This link ends after the default-rendering flag; there is no isSubfile flag and no
			// serialized settings.
			queryStr =  new StringBuffer().append("encodeSpreadsheetURI('")
										  .append(filenamePrefix) 									  
										  .append("', '")
										  .append(formID)
										  .append("', '")
										  .append(pathInfo.encodeClientLink(
												  			new StringBuffer().append(projName)
												   			.append("/")
												   			.append(DL_SERVLET_NAME)
												   			.append("?")
												   			.append(EXTNAME)
												   			.append("=")
												   			.append(extensionType)
												   			.append("&")
												   			.append(COMPONENT)
												   			.append("=")
															.append(component)
															.append("&")
															.append(LTR_WIDGET_ORIENTATION)
															.append("=")
															.append(ltrWidgetOrientation)
															.append("&")															
															.append(DIR_TEXT)
															.append("=")
															.append(dirTextEnabled)
															.append("&")
															.append(RTL_SCREEN)																
															.append("=")
															.append(!ltrScreen)
															.append("&")									
															.append(IS_IN_DEFAULT_RENDERING)
															.append("=")
															.append(isInDefaultRendering)
															.toString()
												 )
										)
										 .append("', '")
										 .append(comId)
										 .append("')")
										 .toString();		
		}
		
		// Same three launchers as the other paths; an image or button gets a click handler only
		// when queryStr is non-empty.
		if(linkType.equals(IMAGE_LAUNCHER)) {
			String imagePath = new StringBuffer(pathInfo.getResourceFolderLink()).append('/').append("common").append('/')
									.append("images").append('/').append(SPREADSHEET_IMAGE).toString();
											
			ImageElement image = new ImageElement();    				
			if(!queryStr.equals(""))
				image.setOnClick(queryStr);
			
			image.setSrc(imagePath);				
			image.setStyle(buttonStyleClass);
			image.setOnMouseover("this.style.cursor='hand';");
			image.setAlt(linkCaption);
			
			image.render(sb);    			
		}
		else if(linkType.equals(BUTTON_LAUNCHER)) {
			ButtonElement button = new ButtonElement();
			if(!queryStr.equals(""))
				button.setOnClick(queryStr);
			
			button.setStyle(buttonStyleClass);
			button.setValue(linkCaption);
			button.render(sb);    	
		}				
		else // it is link type
		{			
			LinkElement link = new LinkElement();
			// Inert href in a VCT context or with scripting disabled; otherwise a javascript: URL
			// running the script call.
			if(contextAttributes.isInVCTContext() || contextAttributes.isScriptingDisabled())
				link.setHref("javascript:void(0)");
			else
				link.setHref(new StringBuffer().append("javascript:").append(queryStr).toString());

			link.setClassName(linkStyleClass);
			link.setContent(HTMLWidgetUtilities.htmlEscape(linkCaption));
						
			link.render(sb);
			link.renderEndTag(sb);  				
		}
		
		tdElem.renderEndTag(sb);
		trElem.renderEndTag(sb);
    }
    
    /**
     * Emits the launcher row for a table on a regular screen, sending the richest URL: region,
     * component type, recognition settings from the table's component settings, bidi flags, table
     * index and default-rendering flag, with three encodeSpreadsheetURI arguments and no
     * combine-screen identifier.
     */
    private static void provideRegularSpreadsheetSupport(TableComponentElement tce, 
    											StringBuffer sb, 
    											String style,
    											Properties settings,
    											ContextAttributes contextAttributes,
    											int ibmCCSID){
		// precheck whether workstation code page and user-specified orientation need to affect widget orientation
    	boolean ltrScreen = true;
    	boolean ltrWidgetOrientation = true;
    	boolean dirTextEnabled = false;
    	
    	// Bidirectional precheck as in the other paths; it decides the cell alignment and three
    	// query flags.
    	boolean isBIDI = ( (ibmCCSID == 420) || (ibmCCSID == 424) || (ibmCCSID == 803) );
    	// BIDI content might need text direction flag to re-order properly, let's precheck the codepage to get the logic processed.
    	if ( isBIDI ) {
	    	if(contextAttributes!= null) {
	    		ltrScreen = contextAttributes.getRuntimeTextOrientation().equals("ltr");
	    	}
	
	    	// Example: rtl screen, no dirWidget: !(false ^ false) is true, so ltrWidgetOrientation
	    	// becomes false and the cell aligns left.
	    	if(settings != null && !(ltrScreen ^ settings.containsKey("dirWidget")))
	    		ltrWidgetOrientation = false;
	    	
	    	if (settings != null && settings.containsKey("dirText")) {
	    		dirTextEnabled = true;
	    	}
    	}
		
		
		HTMLElement trElem = new HTMLElement("tr");
		trElem.setStyle(style);
		trElem.render(sb);

		HTMLElement tdElem = new HTMLElement("td");  
		// The colspan comes from the table element's column count, so the launcher row spans the
		// whole rendered table.
		tdElem.setAttribute("colspan", "" + tce.getColumnCount());  

		if(!ltrWidgetOrientation)
			tdElem.setAttribute("align","left");
		else
			tdElem.setAttribute("align","right");
		
			
		tdElem.setStyle(style);
		tdElem.render(sb);

		String filenamePrefix = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_FILE_NAME_PREFIX, DEFAULT_PREFIX_NAME);
		String extensionType = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_FILE_EXTNAME, CSV_EXT);
		String linkType = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_LINK_TYPE, LINK_LAUNCHER);
		String linkCaption = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_LINK_CAPTION, DEFAULT_LINK_CAPTION);
		String linkStyleClass = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_LINK_STYLE_CLASS, DEFAULT_LINK_STYLE_CLASS);
		String buttonStyleClass = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_BUTTON_STYLE_CLASS, DEFAULT_BUTTON_STYLE_CLASS);
				
		// Component settings supply the recognition options sent below; each lookup falls back
		// when a key is absent.
		Properties componentSettings = tce.getComponentSettings();
				
		// The region is read from the spreadsheetRecognizeRegion attribute, not the subfile key,
		// and must be present.
		ScreenRegion recognizeRegion = (ScreenRegion) contextAttributes.get("spreadsheetRecognizeRegion");
		int startCol = recognizeRegion.startCol;
		int startRow = recognizeRegion.startRow;
		int endCol = recognizeRegion.endCol;
		int endRow = recognizeRegion.endRow;
		
		// 1-based by default: with no recognizedIndex setting, tableIndex=1 is sent.
		int tableIndex = (CommonScreenFunctions.getSettingProperty_int(componentSettings, "recognizedIndex",1));
				
		String component = DL_FIELD_TABLE;
		String componentName = (String) contextAttributes.get("componentClassName");
		if ((componentName != null) && !(componentName.equals(""))) {
			if (componentName.equals("com.ibm.hats.transform.components.FieldTableComponent")) {
				component = DL_FIELD_TABLE;
			} else if (componentName.equals("com.ibm.hats.transform.components.VisualTableComponent")){ 
				component = DL_VISUAL_TABLE;
			} else if (componentName.equals("com.ibm.hats.transform.components.TableComponent")) {
				component = DL_COLMUN_BASE_TABLE;
			} 
		} 
		
		// include the header row in the exported region, except for column based tables
		if (tce.getHeader() != null) {
			if (startRow > 1 && !"com.ibm.hats.transform.components.TableComponent".equals(componentName)) {
				startRow = startRow - 1;
			}			
		}
		// Read under columnBreaks but sent as columnBreak; an absent setting sends an empty value.
		String columnBreak = CommonScreenFunctions.getSettingProperty_String(componentSettings, "columnBreaks", "");
		String numOfTitleRows = CommonScreenFunctions.getSettingProperty_String(componentSettings, "numberOfTitleRows", "");
		
		boolean includeEmptyRows = CommonScreenFunctions.getSettingProperty_boolean(componentSettings, "includeEmptyRows", false);
		String excludedRows = CommonScreenFunctions.getSettingProperty_String(componentSettings, "excludeRows", "");
		String excludedCols = CommonScreenFunctions.getSettingProperty_String(componentSettings, "excludeCols", "");
		// Both minimums default to 1. The column minimum is read as minColumns and sent as
		// minCols.
		int minRows = CommonScreenFunctions.getSettingProperty_int(componentSettings, "minRows", 1);
		int minCols = CommonScreenFunctions.getSettingProperty_int(componentSettings, "minColumns", 1);
		// Read and sent under the literal name includePreviousLineAsHeader, which has no constant
		// in this class.
		boolean previousLineHeader = CommonScreenFunctions.getSettingProperty_boolean(componentSettings, "includePreviousLineAsHeader", false);
					
		IPathInfo pathInfo = contextAttributes.getPathInfo();
		String projName = pathInfo.getResourceFolderLink();
		String isInDefaultRendering = String.valueOf(contextAttributes.isInDefaultRendering());
		
		String queryStr = "";
		if(!contextAttributes.containsKey("scriptingDisabled")) {
			String formID = contextAttributes.getFormID();
			// The order is extension, component, region, recognition settings, bidi flags, table
			// index, previous-line header and default rendering, all joined with & and passed
			// through encodeClientLink before being quoted.
			queryStr =  new StringBuffer().append("encodeSpreadsheetURI('")
										  .append(filenamePrefix) 									  
										  .append("', '")
										  .append(formID)
										  .append("', '")
										  .append(pathInfo.encodeClientLink(
												  			new StringBuffer().append(projName)
												   			.append("/")
												   			.append(DL_SERVLET_NAME)
												   			.append("?")
												   			.append(EXTNAME)
												   			.append("=")
												   			.append(extensionType)
												   			.append("&")
												   			.append(COMPONENT)
															.append("=")
															.append(component)
															.append("&")
															.append(START_COL)
															.append("=")
															.append(startCol)
															.append("&")
															.append(START_ROW)
															.append("=")
															.append(startRow)
															.append("&")
															.append(END_COL)
															.append("=")
															.append(endCol)
															.append("&")
															.append(END_ROW)
															.append("=")																											
															.append(endRow)																											
															.append("&")
															.append(COLUMN_BREAK)
															.append("=")									
															.append(columnBreak)
															.append("&") 
															.append(NUMBER_OF_TITLE_ROWS)
															.append("=")									
															.append(numOfTitleRows)
															.append("&")
															.append(LTR_WIDGET_ORIENTATION)
															.append("=")
															.append(ltrWidgetOrientation)
															.append("&")															
															.append(DIR_TEXT)
															.append("=")
															.append(dirTextEnabled)
															.append("&")
															.append(RTL_SCREEN)																
															.append("=")
															.append(!ltrScreen)
															.append("&")																
															.append(INCLUDE_EMPTY_ROWS)
															.append("=")									
															.append(includeEmptyRows)
															.append("&")															
															.append(EXCLUDE_ROWS)
															.append("=")									
															.append(excludedRows)
															.append("&")															
															.append(EXCLUDE_COLS)
															.append("=")									
															.append(excludedCols)
															.append("&")															
															.append(MINIMUM_ROWS)
															.append("=")									
															.append(minRows)
															.append("&")															
															.append(MINIMUM_COLS)
															.append("=")									
															.append(minCols)
															.append("&")															
															.append(TABLE_INDEX)
															.append("=")									
															.append(tableIndex)
															.append("&")
															.append("includePreviousLineAsHeader")
															.append("=")									
															.append(previousLineHeader)
															.append("&")															
															.append(IS_IN_DEFAULT_RENDERING)
															.append("=")
															.append(isInDefaultRendering)
															.toString()
												 )
										)
										 .append("')")
										 .toString();		
		}		
		
		// Image launcher with the caption as alt text and the button style class, clickable only
		// when the script call was built.
		if(linkType.equals(IMAGE_LAUNCHER)) {
			String imagePath = new StringBuffer(pathInfo.getResourceFolderLink()).append('/').append("common").append('/')
									.append("images").append('/').append(SPREADSHEET_IMAGE).toString();
											
			ImageElement image = new ImageElement();    				
			if(!queryStr.equals(""))
				image.setOnClick(queryStr);
			
			image.setSrc(imagePath);				
			image.setStyle(buttonStyleClass);
			image.setOnMouseover("this.style.cursor='hand';");
			image.setAlt(linkCaption);
			
			image.render(sb);    			
		}
		else if(linkType.equals(BUTTON_LAUNCHER)) {
			// Button launcher whose value is the caption; without a script call it renders with no
			// click handler.
			ButtonElement button = new ButtonElement();
			if(!queryStr.equals(""))
				button.setOnClick(queryStr);
			
			button.setStyle(buttonStyleClass);
			button.setValue(linkCaption);
			button.render(sb);    	
		}				
		else // it is link type
		{			
			LinkElement link = new LinkElement();  
			// Hyperlink launcher; the href is inert in a VCT context or with scripting disabled,
			// and the caption is HTML-escaped as link content.
			if(contextAttributes.isInVCTContext() || contextAttributes.isScriptingDisabled())  
				link.setHref("javascript:void(0)");  
			else  
				link.setHref(new StringBuffer().append("javascript:").append(queryStr).toString());  
			
			link.setClassName(linkStyleClass);
			link.setContent(HTMLWidgetUtilities.htmlEscape(linkCaption));
						
			link.render(sb);
			link.renderEndTag(sb);  				
		}
		
		// Closes the cell, then the row, matching the tags opened before the launcher.
		tdElem.renderEndTag(sb);
		trElem.renderEndTag(sb);
    }

}
