/*
 * Recognizes a 5250 subfile screen as four parts (action list, marker, header and data rows) by
 * running one sub-component per part over a row and column window cut from the caller's region,
 * and builds the four settings pages that configure those parts. recognize works through the parts
 * in a fixed order. It narrows each later window with rows found earlier and passes the action
 * selection list on to the header and data components. Elements found are gathered in a map sorted
 * by screen start position and returned as at most two element lists. Per-instance fields record
 * how far the last call got and which regions each part consumed.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElementV6;
import com.ibm.hats.transform.elements.SubfileDataComponentElementV6;
import com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6;
import com.ibm.hats.transform.elements.SubfileMarkerComponentElementV6;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Results of a call are kept in instance fields, so calls on one instance must not overlap, since
 * each call overwrites the same fields. recognizedRegions and recognitionState are replaced at the
 * start of every recognize call. defaults is static and shared by all instances.
 */
public class SubfileComponentV6 extends Component {

	/**
	 * Passed as the source class to every entering and exiting log record that recognize writes.
	 */
	public static final String CLASSNAME = "com.ibm.hats.transform.components.SubfileComponentV6";

    /**
     * Holds the same string as CLASSNAME.
     */
    public static final String CLASS_NAME = CLASSNAME;
    
    /**
     * Loaded only by name in getCustomComposite, so this class has no compile-time link to the
     * composite and still runs where that class cannot be loaded.
     */
    private static final String CUSTOM_COMPOSITE_CLASS_NAME = "com.ibm.hats.studio.composites.SubfileSettingsCompositeV6";

    /**
     * Bounds of the window searched for actions. recognize intersects them with the caller's
     * region, so with the defaults 3, 1, 12 and 80 and a full 24 by 80 region, the window is rows
     * 3 to 12 and columns 1 to 80.
     */
    public static final String PROPERTY_SUBFILE_ACTION_START_ROW 		   = "subfileActionStartRow";
    public static final String PROPERTY_SUBFILE_ACTION_START_COL 		   = "subfileActionStartCol";
    public static final String PROPERTY_SUBFILE_ACTION_END_ROW   		   = "subfileActionEndRow";
    public static final String PROPERTY_SUBFILE_ACTION_END_COL   		   = "subfileActionEndCol";
    
    /**
     * The leading-token, delimiter, color and intensity keys for actions are not read in this
     * class. recognize hands the whole properties object to each sub-component, and page 1 of the
     * settings offers these keys.
     */
    public static final String PROPERTY_SUBFILE_VALUE_BEFORE_LEADING_TOKEN = "subfileValueBeforeLeadingToken";
    public static final String PROPERTY_SUBFILE_LEADING_TOKEN_TYPE	       = "subfileLeadingTokenType";
    public static final String PROPERTY_SUBFILE_MAX_LEADING_TOKEN_LENGTH   = "subfileMaxLeadingTokenLength";
    public static final String PROPERTY_SUBFILE_TOKENS_FOR_DELIMITER	   = "subfileTokensForDelimiter";
    /**
     * The saved key is the string subfileStringAfterCaption, not the constant's name, so stored
     * settings must use that string.
     */
    public static final String PROPERTY_SUBFILE_END_DELIMITER		   	   = "subfileStringAfterCaption";    
    public static final String PROPERTY_SUBFILE_MUST_CHECK_COLOR            = "subfileMustCheckColor";
    public static final String PROPERTY_SUBFILE_MUST_BE_COLORS             = "subfileMustBeColors";
  	public static final String PROPERTY_SUBFILE_ACTION_BY_HIGH_INTENSITY   = "subfileActionHighIntensity";
    
    /**
     * When true, recognize goes on past the action part even if the action component reports no
     * subfile action.
     */
    public static final String PROPERTY_SUBFILE_EMPTY_ACTIONS      		   = "subfileEmptyActions";
    /**
     * Shown on page 1 only for bidirectional screens and not read in recognize, which instead sets
     * reverseComponent from the presence of a dir key in the properties.
     */
    public static final String PROPERTY_SUBFILE_ACTION_RTL_Component_RECOGNITION              = "rtlactioncomponentrecognition";
    /**
     * Offered on page 1 and passed along inside the properties; this class itself never reads it.
     */
    public static final String PROPERTY_SUBFILE_CONSUME_ABOVE_ACTION_ROWS  = "subfileConsumeAboveActionRows";    
    
    /**
     * Header window bounds. Before intersecting with the caller's region, recognize raises the
     * start row to the first action row.
     */
    public static final String PROPERTY_SUBFILE_HEADER_START_ROW 		   = "subfileHeaderStartRow";
    public static final String PROPERTY_SUBFILE_HEADER_START_COL 		   = "subfileHeaderStartCol";
    public static final String PROPERTY_SUBFILE_HEADER_END_ROW   		   = "subfileHeaderEndRow";
    public static final String PROPERTY_SUBFILE_HEADER_END_COL   		   = "subfileHeaderEndCol";
    /**
     * Header token and color keys reach the header component only through the properties object.
     * Page 2 nests the token and color settings under their on/off switches.
     */
    public static final String PROPERTY_SUBFILE_HEADER_BY_TOKEN            = "subfileHeaderByToken";
    public static final String PROPERTY_SUBFILE_TOKENS_FOR_HEADER	       = "subfileTokensForHeader";
    public static final String PROPERTY_SUBFILE_CHECK_COLOR_FOR_HEADER_TOKEN   = "subfileCheckColorForHeaderToken";
    public static final String PROPERTY_SUBFILE_COLORS_FOR_HEADER_TOKEN     = "subfileColorsForHeaderToken";
    public static final String PROPERTY_SUBFILE_HEADER_BY_HIGH_INTENSITY   = "subfileHeaderByHighIntensity";
    public static final String PROPERTY_SUBFILE_HEADER_BY_COLOR            = "subfileHeaderByColor";
    public static final String PROPERTY_SUBFILE_COLORS_FOR_HEADER          = "subfileColorsForHeader";
    public static final String PROPERTY_SUBFILE_HEADER_RTL_Component_RECOGNITION              = "rtlheadercomponentrecognition";
    
    /**
     * Data window bounds. The start row is replaced by the row after the header when a header end
     * row is known. The end row is pulled back to the marker row, or to the row above it, when the
     * window would reach the marker.
     */
    public static final String PROPERTY_SUBFILE_DATA_START_ROW 			   = "subfileDataStartRow";
    public static final String PROPERTY_SUBFILE_DATA_START_COL 			   = "subfileDataStartCol";
    public static final String PROPERTY_SUBFILE_DATA_END_ROW   			   = "subfileDataEndRow";
    public static final String PROPERTY_SUBFILE_DATA_END_COL   			   = "subfileDataEndCol";
    /**
     * The saved key is tableComponentClassName. Its value is a table component class name or none,
     * and recognize compares it case-insensitively with the field and visual table class names.
     */
    public static final String PROPERTY_SUBFILE_RECOGNITION_OPTION	   	   = "tableComponentClassName";
    /**
     * The override switches and their values are offered on page 3 and reach the data component
     * through the properties. recognize only reads back the action input field start column and
     * length that the data component settles on.
     */
    public static final String PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_START_COL      = "subfileOverrideActionFieldStartCol";
    public static final String PROPERTY_SUBFILE_ACTION_FIELD_START_COL	   	   = "subfileActionFieldStartCol";    
    public static final String PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_LENGTH = "subfileOverrideActionFieldLength";
    public static final String PROPERTY_SUBFILE_ACTION_FIELD_LENGTH 		   = "subfileActionFieldLength";
    public static final String PROPERTY_SUBFILE_COLUMN_DELIMITER   			   = "subfileColumnDelimiter";
    /**
     * When true, recognize tolerates a header reaching the row above the marker and a data part
     * that reports no subfile data. It also lets a single-row data window end on the marker row.
     */
    public static final String PROPERTY_SUBFILE_EMPTY_DATA				   = "subfileEmptyData";    
    
    /**
     * Marker window bounds; the defaults put the window at the lower right, rows 13 to 24 and
     * columns 41 to 80.
     */
    public static final String PROPERTY_SUBFILE_MARKER_START_ROW 		   = "subfileMarkerStartRow";
    public static final String PROPERTY_SUBFILE_MARKER_START_COL 		   = "subfileMarkerStartCol";
    public static final String PROPERTY_SUBFILE_MARKER_END_ROW   		   = "subfileMarkerEndRow";
    public static final String PROPERTY_SUBFILE_MARKER_END_COL   		   = "subfileMarkerEndCol";
    public static final String PROPERTY_SUBFILE_MARKER_BY_TOKEN            = "subfileMarkerByToken";
    public static final String PROPERTY_SUBFILE_TOKENS_FOR_MORE_MARKER	   = "subfileTokensForMoreMarker";
    public static final String PROPERTY_SUBFILE_MARKER_BY_HIGH_INTENSITY   = "subfileMarkerByHighIntensity";
    public static final String PROPERTY_SUBFILE_MARKER_BY_EMPTY_LINE       = "subfileMarkerByEmptyLine";    


    /**
     * Saved values for the leading token type. Page 1 shows localized labels but stores these
     * strings.
     */
    private static String LEADINGTOKEN_DIGIT		= "DIGIT";
    private static String LEADINGTOKEN_LETTER	= "LETTER";
    private static String LEADINGTOKEN_EITHER	= "EITHER";
	
	/**
	 * Saved values for the action high intensity choice. The fallback list on page 1 uses the same
	 * literals, so the stored value does not depend on which list was shown.
	 */
	private static String MUST_BE_HIGH_INTENSITY		= "Yes";			
	private static String MUST_NOT_BE_HIGH_INTENSITY	= "No";			
	private static String HIGH_INTENSITY_EITHER			= "Don't Care";					

    /**
     * Saved color values. Every color enumeration and its plain-string fallback list them in the
     * same order, so the stored name is the same either way.
     */
    private static String COLOR_BLANK			= "BLANK";
	private static String COLOR_BLUE			= "BLUE";
	private static String COLOR_GREEN			= "GREEN";
	private static String COLOR_CYAN			= "CYAN";
	private static String COLOR_RED				= "RED";
	private static String COLOR_MAGENTA			= "MAGENTA";
	private static String COLOR_BROWN			= "BROWN";
	private static String COLOR_WHITE 			= "WHITE";
	private static String COLOR_GRAY			= "GRAY";
	private static String COLOR_LBLUE			= "LBLUE";
	private static String COLOR_LGREEN			= "LGREEN";
	private static String COLOR_LCYAN			= "LCYAN";
	private static String COLOR_LRED			= "LRED";
	private static String COLOR_LMAGENTA		= "LMAGENTA";
	private static String COLOR_YELLOW			= "YELLOW";
	private static String COLOR_HWHITE			= "HWHITE";

	/**
	 * English labels shown for the recognition option only when the bundle lacks the localized
	 * ones. RECOGNITION_OPTION_FIELD is also recognize's fallback value when the key is absent.
	 * Like none, it matches neither table class name, so no table component runs.
	 */
	private static String RECOGNITION_OPTION_VISUAL_TABLE	= "Visual Table";
	private static String RECOGNITION_OPTION_FIELD_TABLE	= "Field Table";
	private static String RECOGNITION_OPTION_FIELD			= "Field";
	/**
	 * These class names are the values saved for the recognition option; recognize matches the
	 * field and visual ones to pick a table component.
	 */
	public static String TABLE_COMPONENT_CLASS_NAME_VISUAL	= "com.ibm.hats.transform.components.VisualTableComponent";
	private static String TABLE_COMPONENT_CLASS_NAME_FIELD	= "com.ibm.hats.transform.components.FieldTableComponent";
	private static String TABLE_COMPONENT_CLASS_NAME_NONE	= "none";
	public static String TABLE_COMPONENT_CLASS_NAME_TABLE	= "com.ibm.hats.transform.components.TableComponent";

    /** Set by the studio when the component is edited for a rich client (plug-in) project. */
    public boolean isRcpProject = false;
    
    /**
     * Set true in recognize when the screen is bidirectional and the properties contain a dir key.
     * Nothing in this class sets it back to false. Page 1 uses it as the initial value of the
     * right-to-left checkbox.
     */
    private boolean reverseComponent = false;

    /**
     * Recognition state of the last recognize call: NONE before any part is looked for, the
     * 1-based number of the part (tab) where recognition stopped, or SUCCESS. The parts are
     * numbered action 1, header 2, data 3, marker 4 and are recognized in recognitionOrder.
     */
    public static final int SUBFILE_RECOGNITION_STATE_NONE = 0;
    /**
     * One past the highest part number, so a state of 5 cannot be mistaken for the part where
     * recognition stopped.
     */
    public static final int SUBFILE_RECOGNITION_STATE_SUCCESS = 5;
    /**
     * The marker comes second because the header gap check and the data end row both depend on the
     * marker start row.
     */
    public static final int[] recognitionOrder = { 1, 4, 2, 3 };
    /**
     * Updated as recognize moves from part to part. An early return leaves the number of the part
     * being tried, and only the final step sets SUCCESS.
     */
    private int recognitionState = SUBFILE_RECOGNITION_STATE_NONE;
    // The regions recognized for each part (index = part number - 1), as lists of ScreenRegion
    private List[] recognizedRegions = new List[4];
    
    /**
     * Defaults for this component.
     */
    public static Properties defaults = new Properties();
    
    /**
     * Fills the shared defaults once, when the class loads. The bound values match the fallbacks
     * recognize passes to getSettingProperty_int. The recognition option default here is none,
     * while recognize falls back to Field; both select no table component.
     */
    static
    {
        defaults.put(PROPERTY_SUBFILE_ACTION_START_ROW, 				"3");
        defaults.put(PROPERTY_SUBFILE_ACTION_START_COL, 				"1");
        defaults.put(PROPERTY_SUBFILE_ACTION_END_ROW, 				"12");
        defaults.put(PROPERTY_SUBFILE_ACTION_END_COL, 				"80");
        defaults.put(PROPERTY_SUBFILE_VALUE_BEFORE_LEADING_TOKEN,       " ");
        defaults.put(PROPERTY_SUBFILE_LEADING_TOKEN_TYPE,               LEADINGTOKEN_EITHER);
        defaults.put(PROPERTY_SUBFILE_MAX_LEADING_TOKEN_LENGTH, 		"4");
        defaults.put(PROPERTY_SUBFILE_TOKENS_FOR_DELIMITER,             "=");
        defaults.put(PROPERTY_SUBFILE_END_DELIMITER,                    "  ");
        defaults.put(PROPERTY_SUBFILE_MUST_CHECK_COLOR, 				"false");
        defaults.put(PROPERTY_SUBFILE_MUST_BE_COLORS,				COLOR_BLUE);
        defaults.put(PROPERTY_SUBFILE_ACTION_BY_HIGH_INTENSITY, 	HIGH_INTENSITY_EITHER);
        defaults.put(PROPERTY_SUBFILE_EMPTY_ACTIONS, 							"false");
        defaults.put(PROPERTY_SUBFILE_ACTION_RTL_Component_RECOGNITION, 	"false");
        defaults.put(PROPERTY_SUBFILE_CONSUME_ABOVE_ACTION_ROWS, 							"false");
        
        defaults.put(PROPERTY_SUBFILE_HEADER_START_ROW, 				"3");
        defaults.put(PROPERTY_SUBFILE_HEADER_START_COL, 				"1");
        defaults.put(PROPERTY_SUBFILE_HEADER_END_ROW, 					"16");
        defaults.put(PROPERTY_SUBFILE_HEADER_END_COL, 					"80");
        defaults.put(PROPERTY_SUBFILE_HEADER_BY_TOKEN,                  "false");
        defaults.put(PROPERTY_SUBFILE_TOKENS_FOR_HEADER,                "Opt ");
        defaults.put(PROPERTY_SUBFILE_CHECK_COLOR_FOR_HEADER_TOKEN,     "false");
        defaults.put(PROPERTY_SUBFILE_COLORS_FOR_HEADER_TOKEN,          COLOR_BLUE);
        defaults.put(PROPERTY_SUBFILE_HEADER_BY_HIGH_INTENSITY, 	    "true");
        defaults.put(PROPERTY_SUBFILE_HEADER_BY_COLOR,                  "false");
        defaults.put(PROPERTY_SUBFILE_COLORS_FOR_HEADER,                COLOR_BLUE);
        defaults.put(PROPERTY_SUBFILE_HEADER_RTL_Component_RECOGNITION,    "false");

        defaults.put(PROPERTY_SUBFILE_DATA_START_ROW, 					"4");
        defaults.put(PROPERTY_SUBFILE_DATA_START_COL, 					"1");
        defaults.put(PROPERTY_SUBFILE_DATA_END_ROW, 					"22");
        defaults.put(PROPERTY_SUBFILE_DATA_END_COL, 					"80");
        defaults.put(PROPERTY_SUBFILE_RECOGNITION_OPTION,			TABLE_COMPONENT_CLASS_NAME_NONE);
        defaults.put(PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_START_COL,  "false");
        defaults.put(PROPERTY_SUBFILE_ACTION_FIELD_START_COL, 			"1");
        defaults.put(PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_LENGTH,     "false");
        defaults.put(PROPERTY_SUBFILE_ACTION_FIELD_LENGTH, 				"1");        
        defaults.put(PROPERTY_SUBFILE_COLUMN_DELIMITER,           				" ");
        defaults.put(PROPERTY_SUBFILE_EMPTY_DATA,           							  "false");
                
        
        defaults.put(PROPERTY_SUBFILE_MARKER_START_ROW, 				"13");
        defaults.put(PROPERTY_SUBFILE_MARKER_START_COL, 				"41");
        defaults.put(PROPERTY_SUBFILE_MARKER_END_ROW, 					"24");
        defaults.put(PROPERTY_SUBFILE_MARKER_END_COL, 					"80");
        defaults.put(PROPERTY_SUBFILE_MARKER_BY_TOKEN,                  "true");
        defaults.put(PROPERTY_SUBFILE_TOKENS_FOR_MORE_MARKER,           "More...|Bottom|+");
        defaults.put(PROPERTY_SUBFILE_MARKER_BY_HIGH_INTENSITY,   		"true");
		defaults.put(PROPERTY_SUBFILE_MARKER_BY_EMPTY_LINE,				"false");
   }

    /**
     * Only passes the screen to Component; recognize and getCustomProperties later read it as
     * hostScreen.
     */
    public SubfileComponentV6(HsrScreen screen)
    {
        super(screen);
    }

    /**
     * Returns null whenever a required part is missing, otherwise an array of at most two element
     * lists. Action, marker, header and data are recognized in that order, each in a window cut
     * from screenRegion. Every element found is filed in a map keyed by its start position.
     * contextAttributes must be set before the call, because it is cloned for the sub-components.
     */
    public ComponentElement[] recognize(BlockScreenRegion screenRegion, Properties properties)
    {
        // Logging failures, such as a missing hsrLogger entry, are caught and dropped so they
        // never change the result.
        if (ContextAttributes.anyLogging) {
            try {
            	Logger logger = (Logger) contextAttributes.get("hsrLogger");
            	logger.entering(CLASSNAME, "recognize", new Object[]{screenRegion, properties});
            } catch (Exception e) {}  
        }        	
    	
        // Reset before any check, so a screen that is not 5250 leaves state NONE and no regions
        // from an earlier call.
        recognitionState = SUBFILE_RECOGNITION_STATE_NONE;
        recognizedRegions = new List[4];
        // Any screen that is not a 5250 screen returns null before a window is built.
        if (!hostScreen.is5250Screen())
        	{
                if (ContextAttributes.anyLogging) {
                    try {
                    	Logger logger = (Logger) contextAttributes.get("hsrLogger");
                    	logger.exiting(CLASSNAME, "recognize", null);
                    } catch (Exception e) {}  
                }        	
        		return null;
        	}

        int actionEndRow	= 0;
        int actionStartPos	= 0;
        int actionEndPos	= 0;
        int actionInputFieldStartCol = 0;
        int actionInputFieldLength   = 0;
        boolean isTableComponent=false;
        Map elements = new TreeMap();

        // A copy of the caller's region, reused as the window for every part in turn;
        // screenRegion's own fields are never assigned.
        BlockScreenRegion actionRegion = new BlockScreenRegion(screenRegion.startRow, screenRegion.startCol, screenRegion.endRow, screenRegion.endCol);

        int actionStartRowSetting = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_ACTION_START_ROW, 3); 
        int actionStartColSetting = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_ACTION_START_COL, 1); 
        int actionEndRowSetting   = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_ACTION_END_ROW, 12);
        int actionEndColSetting   = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_ACTION_END_COL, 80);
        
        // Intersects the settings with the caller's region: caller rows 1 to 24 and settings 3 to
        // 12 give rows 3 to 12, and caller columns 10 to 70 with settings 1 to 80 give columns 10
        // to 70.
        actionRegion.startRow = Math.max(screenRegion.startRow, actionStartRowSetting);
        actionRegion.startCol = Math.max(screenRegion.startCol, actionStartColSetting);
        actionRegion.endRow   = Math.min(screenRegion.endRow, actionEndRowSetting);
        actionRegion.endCol   = Math.min(screenRegion.endCol, actionEndColSetting);

        // An empty window ends recognition with the state still NONE, since state 1 is only set
        // further down.
        if(actionRegion.startRow > actionRegion.endRow || actionRegion.startCol > actionRegion.endCol())
        	{
        		return null;
        	}
   
        // The right-to-left flag depends only on the dir key being present, not on its value.
        if (hostScreen!=null && hostScreen.isBidi() && properties.containsKey("dir"))
        {
      		reverseComponent=true;
        }
        
        // Sub-components get a clone without outputTagsInDefaultRendering. The original attributes
        // keep the flag, and the final grouping step still reads it from them.
        ContextAttributes cxtAttrs = (ContextAttributes)contextAttributes.clone();
        // get rid of the flag outputTagsInDefaultRendering for the sub components
        if (cxtAttrs.containsKey("outputTagsInDefaultRendering"))
        {
          cxtAttrs.remove("outputTagsInDefaultRendering");
        }
        // From here until state 4 is set, a null return means the action part failed.
        recognitionState = 1;
        SubfileActionComponentV6 subfileActionComponent = new SubfileActionComponentV6(hostScreen);
        subfileActionComponent.setContextAttributes(cxtAttrs);
        
        // The sub-component receives the full properties, including the keys for the other parts.
        ComponentElement[] actionReco = subfileActionComponent.recognize(actionRegion, properties);
        addRecognizedRegions(1, actionReco);
        
        // TreeMap keys keep elements in screen order. An element with the same start position as
        // an earlier one replaces it in the map.
        if (actionReco != null)
        	for (int p=0; p<actionReco.length; p++)
        		elements.put(new Integer(((SubfileActionComponentElementV6)actionReco[p]).getStartPos()), actionReco[p]);

        // These getters report what the action component kept from the recognize call just made,
        // so they must come after it.
        ComponentElementList subfileSelectionList = subfileActionComponent.getSubfileSelectionList();
        int actionStartRow		  = subfileActionComponent.getActionStartRow();
        boolean isSubfileAction = subfileActionComponent.checkIsSubfileAction();
        boolean emptyActions = CommonScreenFunctions.getSettingProperty_boolean(properties, PROPERTY_SUBFILE_EMPTY_ACTIONS, false); 
        
        // Both operands are plain booleans, so the single bar acts as an or. Recognition stops
        // with state 1 unless an action was found or empty actions are allowed.
        if (!(isSubfileAction|emptyActions))
        {
            if (ContextAttributes.anyLogging) {
                try {
                	Logger logger = (Logger) contextAttributes.get("hsrLogger");
                	logger.exiting(CLASSNAME, "recognize", null);
                } catch (Exception e) {}  
            }        	
        	return null;
        }
        
        // The marker is sought before the header because the header gap check and the data window
        // use its start row.
        recognitionState = 4;
        int markerStartRowSetting = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_MARKER_START_ROW, 13); 
        int markerStartColSetting = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_MARKER_START_COL, 41); 
        int markerEndRowSetting   = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_MARKER_END_ROW, 24);
        int markerEndColSetting   = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_MARKER_END_COL, 80);

        // The action window object is reused for the marker; all four bounds are overwritten, so
        // nothing of the action window carries over.
        actionRegion.startRow = Math.max(screenRegion.startRow, markerStartRowSetting);
        actionRegion.startCol = Math.max(screenRegion.startCol, markerStartColSetting);
        actionRegion.endRow   = Math.min(screenRegion.endRow, markerEndRowSetting);
        actionRegion.endCol   = Math.min(screenRegion.endCol, markerEndColSetting);

        if(actionRegion.startRow > actionRegion.endRow || actionRegion.startCol > actionRegion.endCol())
    	{
    		return null;
    	}
        
        SubfileMarkerComponentV6 subfileMarkerComponent = new SubfileMarkerComponentV6(hostScreen);
        subfileMarkerComponent.setContextAttributes(cxtAttrs);
        
        ComponentElement[] markerReco = subfileMarkerComponent.recognize(actionRegion, properties);
        addRecognizedRegions(4, markerReco);
        
        // The marker is required even when empty actions or empty data are allowed.
        if (!subfileMarkerComponent.checkIsSubfileMarker())
        {
        	if (ContextAttributes.anyLogging) {
        		try {
        			Logger logger = (Logger) contextAttributes.get("hsrLogger");
        			logger.exiting(CLASSNAME, "recognize", null);
        		} catch (Exception e) {}  
        	}        	
        	return null;
        }

        // These stay 0 when the marker component returns no elements. A marker row of 0 later
        // skips the data end row adjustment.
        int markerStartRow		 = 0;
        int markerStartCol      = 0;
        int markerStartPos		 = 0;
        SubfileMarkerComponentElementV6 markerEle = null;
        
        if (markerReco!=null && markerReco.length>0)
        {
        	
        	// A null first element ends recognition even though the marker check passed.
        	if (markerReco[0] == null)
        	{
                if (ContextAttributes.anyLogging) {
                    try {
                    	Logger logger = (Logger) contextAttributes.get("hsrLogger");
                    	logger.exiting(CLASSNAME, "recognize", null);
                    } catch (Exception e) {}  
                }        	
        		return null;        		
        	}
        	markerEle   = (SubfileMarkerComponentElementV6) markerReco[0];
        	markerStartRow = markerEle.getMarkerStartRow();
        	markerStartCol = markerEle.getMarkerStartCol();
        	markerStartPos = markerEle.getStartPos();
        	
        	// Only the first marker element is kept and filed; any further ones are ignored.
        	elements.put(new Integer(markerStartPos), markerReco[0]);        	
        }
        
        
        // State 2 while the header is sought.
        recognitionState = 2;
        int headerStartRowSetting = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_HEADER_START_ROW, 3); 
        int headerStartColSetting = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_HEADER_START_COL, 1); 
        int headerEndRowSetting   = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_HEADER_END_ROW, 16);
        int headerEndColSetting   = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_HEADER_END_COL, 80);
        
        
        // The unraised start row is kept for the retry below, used when actions sit under the
        // header.
        int headerStartRowSettingOrg = headerStartRowSetting;
        // The header search starts no higher than the first action row. With actions from row 5
        // and the default setting 3, the window starts at row 5.
        headerStartRowSetting  = Math.max(actionStartRow, headerStartRowSetting);
    	
    	boolean emptyData = CommonScreenFunctions.getSettingProperty_boolean(properties, PROPERTY_SUBFILE_EMPTY_DATA, false);

    	
        actionRegion.startRow = Math.max(screenRegion.startRow, headerStartRowSetting);
        actionRegion.startCol = Math.max(screenRegion.startCol, headerStartColSetting);
        actionRegion.endRow   = Math.min(screenRegion.endRow, headerEndRowSetting);
        actionRegion.endCol   = Math.min(screenRegion.endCol, headerEndColSetting);
        
        SubfileHeaderComponentV6 subfileHeaderComponent = new SubfileHeaderComponentV6(hostScreen);
        subfileHeaderComponent.setContextAttributes(cxtAttrs);
        // The header component gets the selection list and the empty data flag before its
        // recognize call.
        subfileHeaderComponent.setSubfileActionList(subfileSelectionList);
        subfileHeaderComponent.setSubfileEmptyData(emptyData);
        
        // Only a missing column overlap ends recognition here; an empty row range just skips the
        // first header attempt.
        if(actionRegion.startCol > actionRegion.endCol())
	    	{
	    		return null;
	    	}
        ComponentElement[] headerReco = null;
        if(actionRegion.startRow <= actionRegion.endRow)
        	headerReco = subfileHeaderComponent.recognize(actionRegion, properties);
        
        // Second attempt for actions below the header. With actions at row 20 and header settings
        // 3 to 16, the first window runs from row 20 to row 16 and is skipped. The header is then
        // sought in rows 3 to 16 with the action-on-bottom flag set.
        if(headerReco == null)
        	if(actionStartRow > headerStartRowSettingOrg)
        		{
        		 	actionRegion.startRow = headerStartRowSettingOrg;
        		 	subfileHeaderComponent.setSubfileActionOnBottom(true);
        		 	headerReco = subfileHeaderComponent.recognize(actionRegion, properties);	
        		}

        // Read now but checked only after the data part, so a missing header is reported with
        // state 2 after the data work is done.
        boolean isSubfileHeader = subfileHeaderComponent.checkIsSubfileHeader();
        addRecognizedRegions(2, headerReco);
        // From here a null return means the data part failed, except for the header check further
        // down, which sets state 2 again.
        recognitionState = 3;
        
        // Taken from the header component even when both attempts returned null; an end row of 0
        // is treated below as no known header end.
        int headerStartRow = subfileHeaderComponent.getHeaderStartRow();
        int headerEndRow   = subfileHeaderComponent.getHeaderEndRow();

        // At least one row must lie between the header and the marker unless empty data is
        // allowed. A header ending on row 12 with the marker on row 13 gives 12 >= 12 and stops.
        // With no marker element, markerStartRow is 0, and the test holds for any header end row
        // of -1 or more.
        if (headerEndRow >= markerStartRow-1 && emptyData==false)
        {
        	if (ContextAttributes.anyLogging) {
        		try {
        			Logger logger = (Logger) contextAttributes.get("hsrLogger");
        			logger.exiting(CLASSNAME, "recognize", null);
        		} catch (Exception e) {}  
        	}        	
        	return null;
        }
        
        // The data start setting is used only when no header end row is known; otherwise data
        // starts on the row after the header.
        int dataStartRow = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_DATA_START_ROW, 4);
        if (headerEndRow!=0)
        	dataStartRow = headerEndRow+1;
        int dataStartCol = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_DATA_START_COL, 1);
        int dataEndRow   = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_DATA_END_ROW, 22);
        // When the data window would reach the marker row, the marker row's text decides where
        // data ends.
        if (markerStartRow >0 && dataEndRow >= markerStartRow)
        {
            // Reads the marker row across the caller's full column span, taking visible text only.
            char[] markerText = new char[screenRegion.endCol - screenRegion.startCol + 1];
            hostScreen.getScreenText(markerText, markerText.length, markerStartRow, screenRegion.startCol, markerText.length, HsrScreen.VISIBLE_TEXT_ONLY);
            String markerTextStr = new String(markerText);
        	// Leading blanks are trimmed, so a marker standing alone gives index 0 and data ends
        	// one row above it. For example, 'More...' ends data above the marker, while '002
        	// Sample  More...' gives an index above 0 and keeps the marker row in the data. A
        	// single-row window with empty data allowed also ends on the marker row.
        	if (markerTextStr!=null && markerEle!=null && markerTextStr.trim().indexOf(markerEle.getText())>0)
        		dataEndRow=markerStartRow;
        	else if (dataEndRow==dataStartRow && emptyData==true)
        			dataEndRow = markerStartRow;
        	else
        		dataEndRow=markerStartRow-1;
                  
        }
        int dataEndCol   = CommonScreenFunctions.getSettingProperty_int(properties, PROPERTY_SUBFILE_DATA_END_COL, 80);


        SubfileDataComponentV6 subfileDataComponent = new SubfileDataComponentV6(hostScreen);
        // Unlike the other windows, the data rows are not clipped to the caller's region; only the
        // columns are.
        actionRegion.startRow = dataStartRow;
        actionRegion.startCol = Math.max(screenRegion.startCol, dataStartCol);
        actionRegion.endRow   = dataEndRow;
        actionRegion.endCol   = Math.min(screenRegion.endCol, dataEndCol);
        
        // An empty window ends recognition. One example is data starting on row 23 after a header
        // that empty data let end on marker row 22.
        if (actionRegion.startRow > actionRegion.endRow || actionRegion.startCol > actionRegion.endCol())
        {
        	return null;        		
        }
        
        subfileDataComponent.setContextAttributes(cxtAttrs);
        subfileDataComponent.setSubfileActionList(subfileSelectionList);
        // Filled only on the field table path. It holds the start columns of table cells, or the
        // caller's first and last columns when the table has no elements.
        TreeSet dataSplitIndex = new TreeSet();
        TableComponentElement tableComponentElements[] = null;
        int columnCount = 0;
        
        // Compared case-insensitively with the two table class names. Any other value, including
        // none and the Field fallback, runs no table component.
        String tableComponentClassName = CommonScreenFunctions.getSettingProperty_String(properties, PROPERTY_SUBFILE_RECOGNITION_OPTION, RECOGNITION_OPTION_FIELD);  
        // Read by its literal key. It is used only by the visual table path and is handed to every
        // header element.
        boolean includeEmptyRows = CommonScreenFunctions.getSettingProperty_boolean(properties, "includeEmptyRows", false);
        if (tableComponentClassName.equalsIgnoreCase(TABLE_COMPONENT_CLASS_NAME_FIELD))
        {
        	isTableComponent = true;
        	FieldTableComponent tableComponent = new FieldTableComponent(hostScreen);
        	tableComponent.setContextAttributes(cxtAttrs);
        	// Starts from a clone of the field table defaults, so the shared defaults stay
        	// unchanged. Only two flags are added; the subfile properties are not passed to the
        	// table component.
        	Properties fieldTableProperties = (Properties)FieldTableComponent.defaults.clone();
        	fieldTableProperties.put("overrideRecognitionBehavior", "true");
        	fieldTableProperties.put("behaveAsInDefaultRendering", "true");
        	
        	ComponentElement[] tableReco = tableComponent.recognize(actionRegion, fieldTableProperties);
            // A null table result ends recognition; an empty array does not.
            if (tableReco==null)
            {
                if (ContextAttributes.anyLogging) {
                    try {
                    	Logger logger = (Logger) contextAttributes.get("hsrLogger");
                    	logger.exiting(CLASSNAME, "recognize", null);
                    } catch (Exception e) {}  
                }        	
            	return null;
            }
            // With no table elements, the split set holds just the caller's first and last
            // columns, for example 1 and 80.
            if (tableReco.length==0)
            {
                dataSplitIndex.add(new Integer(screenRegion.startCol));
                dataSplitIndex.add(new Integer(screenRegion.endCol));
			} else {
                int sizeCols = hostScreen.getSizeCols();

                // Only the first table element's cells supply split columns.
                dataSplitIndex = getDataSplitIndex(((TableComponentElement)tableReco[0]), sizeCols);				
            }
            
        } else if (tableComponentClassName.equalsIgnoreCase(TABLE_COMPONENT_CLASS_NAME_VISUAL))
        {
        	isTableComponent = true;
        	VisualTableComponent tableComponent = new VisualTableComponent(hostScreen);
        	tableComponent.setContextAttributes(cxtAttrs);
        	Properties visualTableProperties = (Properties)VisualTableComponent.defaults.clone();
        	// Falls back to the shared default, a single space, when the key is absent.
        	String columnDelimiter = CommonScreenFunctions.getSettingProperty_String(properties, PROPERTY_SUBFILE_COLUMN_DELIMITER, defaults.getProperty(PROPERTY_SUBFILE_COLUMN_DELIMITER));        	
        	// An empty delimiter ends recognition.
        	if (columnDelimiter.length() == 0) {
                if (ContextAttributes.anyLogging) {
                    try {
                    	Logger logger = (Logger) contextAttributes.get("hsrLogger");
                    	logger.exiting(CLASSNAME, "recognize", null);
                    } catch (Exception e) {}  
                }        	
            	return null;        		
        	}
        	visualTableProperties.put("columnDelimiter", columnDelimiter);
        	visualTableProperties.put("includeEmptyRows", includeEmptyRows+"");
        	// The table window starts at the header's first row so the table takes in the header
        	// rows. The same window object goes to the data component below, which then also
        	// starts there. The loop after it drops data elements at or above the header end row.
        	actionRegion.startRow = headerStartRow;
            ComponentElement[] tableReco = tableComponent.recognize(actionRegion, visualTableProperties);
            
            if (tableReco==null)
            {
                if (ContextAttributes.anyLogging) {
                    try {
                    	Logger logger = (Logger) contextAttributes.get("hsrLogger");
                    	logger.exiting(CLASSNAME, "recognize", null);
                    } catch (Exception e) {}  
                }        	
            	return null;
            }
            
            tableComponentElements = new TableComponentElement[tableReco.length];
            // columnCount becomes the widest table's count; for tables of 3 and 5 columns it is 5.
            for (int b=0; b<tableReco.length; b++)
            {
            	tableComponentElements[b] = (TableComponentElement)tableReco[b];
            	columnCount = Math.max(columnCount, tableComponentElements[b].getColumnCount());
            }
        }

        // Runs for every recognition option, after any table component has run.
        ComponentElement[] dataReco = subfileDataComponent.recognize(actionRegion, properties);
        addRecognizedRegions(3, dataReco);
        	
        // Read after recognize, since the data component settles these values during its call;
        // they are copied into every header element.
        actionInputFieldStartCol = subfileDataComponent.getActionInputFieldStartCol();
        actionInputFieldLength   = subfileDataComponent.getActionInputFieldLength();
        
        if (dataReco!=null)
        {
        	SubfileDataComponentElementV6 subfileDataElement = null;
        	
	        for (int k=0; k<dataReco.length; k++) {
	        	subfileDataElement = (SubfileDataComponentElementV6) dataReco[k];
	        	// Data elements that begin at or above the last header row are left out of the
	        	// result. The rest are told the header end row and the marker position before they
	        	// are filed.
	        	if (subfileDataElement.getStartRow()<=headerEndRow) {
	        		continue;
	        	} else {
	        		subfileDataElement.setHeaderEndRow(headerEndRow);
	        		subfileDataElement.setMarkerStartPos(markerStartPos);
	        		elements.put(new Integer(subfileDataElement.getStartPos()),dataReco[k]);
	        	}

	        } 
        }
        
        // Without subfile data, recognition stops with state 3 unless empty data is allowed.
        if (subfileDataComponent.checkIsSubfileData()==false && emptyData==false)
        {
            if (ContextAttributes.anyLogging) {
                try {
                	Logger logger = (Logger) contextAttributes.get("hsrLogger");
                	logger.exiting(CLASSNAME, "recognize", null);
                } catch (Exception e) {}  
            }        	
        	return null;
        }
        
        // The column span shared by header and data comes from the settings, not from recognized
        // elements, and is then clamped to the caller's region. Header columns 1 to 80, data
        // columns 2 to 78 and a region of 1 to 80 give 1 to 80. A region starting at column 5
        // raises the start to 5.
        int regionStartCol = Math.min(headerStartColSetting, dataStartCol);
    	if (regionStartCol < screenRegion.startCol)
    		regionStartCol = screenRegion.startCol;
    	int regionEndCol =  Math.max(headerEndColSetting, dataEndCol);
    	if (regionEndCol > screenRegion.endCol)                    	
    		regionEndCol = screenRegion.endCol;
    	
        // Each header element is filled with data-derived and table details before it is filed in
        // the map.
        if (headerReco!=null)
		{
			for (int k=0; k<headerReco.length; k++)
			{
				((SubfileHeaderComponentElementV6)headerReco[k]).setActionInputFieldStartCol(actionInputFieldStartCol);
				((SubfileHeaderComponentElementV6)headerReco[k]).setActionInputFieldLength(actionInputFieldLength);
        		((SubfileHeaderComponentElementV6)headerReco[k]).setRegionStartCol(regionStartCol);
        		((SubfileHeaderComponentElementV6)headerReco[k]).setRegionEndCol(regionEndCol);
        		((SubfileHeaderComponentElementV6)headerReco[k]).setIsTableComponent(isTableComponent);
        		((SubfileHeaderComponentElementV6)headerReco[k]).setRecognitionOption(tableComponentClassName);
        		((SubfileHeaderComponentElementV6)headerReco[k]).setHeaderStartRow(headerStartRow);
        		((SubfileHeaderComponentElementV6)headerReco[k]).setHeaderEndRow(headerEndRow);
        		((SubfileHeaderComponentElementV6)headerReco[k]).setMarkerStartPos(markerStartPos);
        		((SubfileHeaderComponentElementV6)headerReco[k]).setColumnCount(columnCount);
        		((SubfileHeaderComponentElementV6)headerReco[k]).setIncludeEmptyRows(includeEmptyRows);
        		
        		// On the visual table path, the header gets the table elements and the action
        		// input field index. On the field table path, it gets the split columns instead.
        		if (isTableComponent)
        		{
        			if (tableComponentClassName.equalsIgnoreCase(TABLE_COMPONENT_CLASS_NAME_VISUAL))
        			{
                		((SubfileHeaderComponentElementV6)headerReco[k]).setTableComponentElements(tableComponentElements);

        				((SubfileHeaderComponentElementV6)headerReco[k]).setActionInputFieldIndex(subfileDataComponent.getActionInputFieldIndex());
        			}
        			else if (dataSplitIndex!=null)
        				((SubfileHeaderComponentElementV6)headerReco[k]).setDataSplitIndex(dataSplitIndex);
        		}
        		// Filed after all the setters, keyed by start position like the other parts.
        		elements.put(new Integer(((SubfileHeaderComponentElementV6)headerReco[k]).getStartPos()), headerReco[k]);
			}		 						
		}
        
		// A missing header stops recognition only now, with the state set back to 2; the
		// configured elements are discarded with the null return.
		if (isSubfileHeader == false)
    	{                		
            recognitionState = 2;
            if (ContextAttributes.anyLogging) {
                try {
                	Logger logger = (Logger) contextAttributes.get("hsrLogger");
                	logger.exiting(CLASSNAME, "recognize", null);
                } catch (Exception e) {}  
            }        	
    		return null;
    	}
		List elementList = new ArrayList();
		ComponentElementList subfileDataComponentEleList = new ComponentElementList();
		ComponentElementList subfileActionComponentEleList = new ComponentElementList();
		boolean isHeaderReplaceFromAction = false; //If action groupbox replaces the header
		// Sets the flag when any header element's consumed region begins between the first and
		// last action rows inclusive. For example, a header consumed from row 6 with actions on
		// rows 5 to 7 sets it.
		if(headerReco != null && actionReco != null && actionReco.length>0)
		{
			int actionEndRowl = subfileActionComponent.getActionEndRow();
			for(int headerCount = 0; headerCount <headerReco.length; headerCount++)
			{
				int consumedStartRow = headerReco[headerCount].getConsumedRegion().startRow;
				if(consumedStartRow>=actionStartRow && consumedStartRow<=actionEndRowl)
				{
					isHeaderReplaceFromAction = true;
				}
			}
		}
		// For example, a header ending on row 4 with the action and the marker both starting on
		// row 20.
		if (subfileActionComponent.getActionStartRow() > subfileHeaderComponent.getHeaderEndRow() && 
				subfileActionComponent.getActionStartRow() == markerStartRow) // Since there is only one row for header, only one row for action, consider it to be replacing the header component.
		{
			isHeaderReplaceFromAction = true;
		}
		boolean originalAssumptionConsideringAsFormBasedComponent = subfileActionComponent.hasNonSubfileDataInActionRow(); 	// Original assumption being that everything
																															// in Action section is Subfile action unless there is some text other than numilocs found on the action line.
		boolean isFormBasedComponent = originalAssumptionConsideringAsFormBasedComponent;
		// Even with only subfile tokens on the action rows, the action part counts as form based
		// in one case. That is when a gap of two or more rows separates it from the marker or the
		// header, and the gap holds visible text or input fields.
		if (!isFormBasedComponent) {
			// if there is a gap between the action section and the marker or header section
			if ( (subfileActionComponent!=null && subfileActionComponent.getActionStartRow()-markerStartRow>1) ||
					(subfileActionComponent!=null && subfileHeaderComponent!=null && 
							(subfileHeaderComponent.getHeaderStartRow()-subfileActionComponent.getActionEndRow()>1)
							) 
					)
			{
				FieldComponent fldComp = new FieldComponent(hostScreen);
				fldComp.setContextAttributes(cxtAttrs);
				BlockScreenRegion fldComRegion = null;
				// A marker above the actions takes precedence: with the marker on row 10 and
				// actions from row 14, rows 11 to 13 are examined. Otherwise the rows between the
				// last action row and the first header row are examined, for example rows 6 to 7
				// for actions ending on row 5 and a header starting on row 8.
				if (subfileActionComponent!=null && subfileActionComponent.getActionStartRow()-markerStartRow>1) {
					fldComRegion = new BlockScreenRegion(markerStartRow+1, screenRegion.startCol, subfileActionComponent.getActionStartRow()-1, screenRegion.endCol);
					
				}
				else {
					fldComRegion = new BlockScreenRegion(subfileActionComponent.getActionEndRow()+1, screenRegion.startCol, subfileHeaderComponent.getHeaderStartRow()-1, screenRegion.endCol);
				}
				// Each returned element is a field row whose iterator yields its fields.
				ComponentElement[] fldCompReco = fldComp.recognize(fldComRegion, properties);
				if (fldCompReco!=null) {
					FieldComponentElement fldCompEle = null;
					for (int x=0; x<fldCompReco.length; x++) {
						for (Iterator iterator = ((FieldRowComponentElement)fldCompReco[x]).getIterator(); iterator.hasNext();) {
							fldCompEle = (FieldComponentElement)iterator.next();
							// A field with non-blank text, or any unprotected field, makes the
							// action part form based. break leaves only the inner loop, but the
							// flag is never cleared, so later rows cannot undo it.
							if (!(fldCompEle.getText().trim().equals("")) || fldCompEle.isProtected()==false) {
								isFormBasedComponent = true;
								break;
							}
							
						}
					}
				}
			}
		}
		// Keys come out in ascending start position, so both lists keep screen order.
		Set values = elements.keySet();
		Iterator iter = values.iterator();
		while(iter.hasNext())
		{
			Integer elementStartPos = (Integer)iter.next();
			ComponentElement ele = (ComponentElement)elements.get(elementStartPos);
			// Action elements get their own list only when all of these hold: the action part is
			// form based, it does not replace the header, and the caller's own attributes lack
			// outputTagsInDefaultRendering. Otherwise they stay with the other parts.
			if(ele.getType() == ComponentElement.SUBFILE_ACTION && isFormBasedComponent && isHeaderReplaceFromAction == false && !contextAttributes.containsKey("outputTagsInDefaultRendering"))
			{
				subfileActionComponentEleList.addElement((SubfileActionComponentElementV6)ele);
			}
			else
			{
				subfileDataComponentEleList.addElement(ele);
			}
		}
		// The action list, when present, comes first. An empty list is left out, so the result can
		// have zero, one or two entries.
		if(subfileActionComponentEleList.getElementCount() > 0)
			elementList.add(subfileActionComponentEleList);
		if(subfileDataComponentEleList.getElementCount() > 0)
			elementList.add(subfileDataComponentEleList);
		ComponentElement[] result = (ComponentElement[])elementList.toArray(new ComponentElement[elementList.size()]);
		// The only place SUCCESS is set.
		recognitionState = SUBFILE_RECOGNITION_STATE_SUCCESS;

        if (ContextAttributes.anyLogging) {
            try {
            	Logger logger = (Logger) contextAttributes.get("hsrLogger");
            	logger.exiting(CLASSNAME, "recognize", result);
            } catch (Exception e) {}  
        }        	
		return result;
    }
  
  /**
   * The recognition state of the last recognize call (see SUBFILE_RECOGNITION_STATE_NONE).
   */
  public int getRecognitionState() {
    return recognitionState;
  }

  /**
   * The regions recognized by the last recognize call for each part (index = part number - 1);
   * an entry is null when nothing was recognized for that part.
   */
  public List[] getRecognizedRegions() {
    // Returns the field itself, not a copy; the next recognize call replaces it with a new array.
    return recognizedRegions;
  }

  // Keeps the consumed regions of the elements recognized for a part
  private void addRecognizedRegions(int part, ComponentElement[] reco) {
    // Each list is created on first use, so a part whose elements are all null or lack a consumed
    // region keeps a null entry. part must be 1 to 4.
    for (int i = 0; reco != null && i < reco.length; i++) {
      if (reco[i] != null && reco[i].getConsumedRegion() != null) {
        if (recognizedRegions[part - 1] == null)
          recognizedRegions[part - 1] = new ArrayList();
        recognizedRegions[part - 1].add(reco[i].getConsumedRegion());
      }
    }
  }

  /**
   * Collects the distinct start columns of every non-null cell, sorted ascending by the TreeSet.
   * If the cells of each row start in columns 2, 9 and 30, the set is {2, 9, 30}; repeats from
   * other rows fold into one entry.
   */
  private TreeSet getDataSplitIndex(TableComponentElement ele, int sizeCols)
  {
  	TreeSet tmp = new TreeSet();
    
    int rowCount = ele.getRowCount();
    int colCount = ele.getColumnCount();
    
    // Rows and columns are read 1-based, from 1 through the counts inclusive.
    for (int k=1; k<=rowCount; k++)
    {
    	for (int l=1; l<=colCount; l++)
    	{
    		if (ele.getCell(k, l)==null) continue;
                	
			// Cell start positions are turned into columns using the screen width passed in.
			int col = Component.convertPosToCol(ele.getCell(k, l).getStartPos(), sizeCols);
			tmp.add(new Integer(col));
    	}
    }

    return tmp;
  }
  
    /**
     * Linear regions are not supported; the result is always null.
     */
    public ComponentElement[] recognize(LinearScreenRegion linearScreenRegion, Properties properties)
    {
        return null;
    }
    
    /**
     * Matches the four pages built by getCustomProperties and the four part numbers used in the
     * recognition state.
     */
    public int getPropertyPageCount()
    {
        return 4;
    }
    
    /**
     * Builds the settings controls for one page: 1 action, 2 header, 3 data, 4 marker; any other
     * page number gives an empty vector. Where a try surrounds a choice list, a missing label key
     * is caught and a list with fixed names is used instead. The caption keys are still looked up
     * in the bundle.
     */
    public java.util.Vector getCustomProperties(int page, Properties properties, ResourceBundle resourceBundle) {
        Vector result = new Vector();
        HCustomProperty cp = null;
        
        if (page == 1) {
        	// For the Action Select recognition
            cp = HCustomProperty.new_Label(resourceBundle.getString("SUBFILE_ACTION_RECO"));
            cp.setName("actionSectionLabel");
            cp.setBold(true);
            result.add(cp);
            
            // Instruction text with no choices, no default value and no help id.
            cp = new HCustomProperty("PASS1_ACTION_GROUP_LABEL",
								   15,
								   resourceBundle.getString("SUBFILE_PASS1_ACTION_INSTRUCTION"),
								   false,
								   null,
								   null,
								   "",
								   null,
								   null);
            result.add(cp);
            
            // Choices of one or two spaces; the initial value is the single space from defaults.
            cp = new HCustomProperty(PROPERTY_SUBFILE_VALUE_BEFORE_LEADING_TOKEN,
										 0,
                                         resourceBundle.getString("STRING_BEFORE_LEADING_TOKEN"),
                                         false,
                                         new String[] {" ", "  "},
                                         null,
                                         defaults.getProperty(PROPERTY_SUBFILE_VALUE_BEFORE_LEADING_TOKEN),
                                         null,
                                         "com.ibm.hats.doc.hats1184");
        	result.add(cp);
        	
        	// Labels and saved values are paired by position: digit, letter, either.
        	cp = new HCustomProperty(PROPERTY_SUBFILE_LEADING_TOKEN_TYPE,
                    4,
                    resourceBundle.getString("SUBFILE_PASS1_LEADING_TOKEN_TYPE"),
                    true,
                    new String[] { resourceBundle.getString("TOKEN_DIGIT"),
		    		resourceBundle.getString("TOKEN_LETTER"),
                    resourceBundle.getString("CAPTION_SHOW_BOTH")},
                    new String[] { LEADINGTOKEN_DIGIT,
            		LEADINGTOKEN_LETTER,
                    LEADINGTOKEN_EITHER},
                    defaults.getProperty(PROPERTY_SUBFILE_LEADING_TOKEN_TYPE),
                    null,
                    "com.ibm.hats.doc.hats1103");
        	result.add(cp);
        	
        	// Initial values on this page come from the shared defaults, so changing defaults
        	// changes what the editor shows first.
        	cp = new HCustomProperty(PROPERTY_SUBFILE_MAX_LEADING_TOKEN_LENGTH,
										 8,
                                         resourceBundle.getString("MAX_LEADING_TOKEN_LENGTH"),
                                         true,
                                         null,
                                         null,
                                         defaults.getProperty(PROPERTY_SUBFILE_MAX_LEADING_TOKEN_LENGTH),
                                         null,
                                         "com.ibm.hats.doc.hats1199");
        	result.add(cp);
        	
        	// The offered delimiters do not include the default =, which is still the initial
        	// value.
        	cp = new HCustomProperty(PROPERTY_SUBFILE_TOKENS_FOR_DELIMITER,
										 0,
                                         resourceBundle.getString("SUBFILE_PASS1_DELIMITER"),
                                         true,
                                         new String[] {".", " - ", ":", " "},
                                         null,
                                         defaults.getProperty(PROPERTY_SUBFILE_TOKENS_FOR_DELIMITER),
                                         null,
                                         "com.ibm.hats.doc.hats1104");
        	result.add(cp);
        	
        	cp = new HCustomProperty(PROPERTY_SUBFILE_END_DELIMITER,
										 0,
                                         resourceBundle.getString("END_DELIMITER"),
                                         false,
                                         new String[] {" ", "  "},
                                         null,
                                         defaults.getProperty(PROPERTY_SUBFILE_END_DELIMITER),
                                         null,
                                         "com.ibm.hats.doc.hats2733");
        	result.add(cp);
        	
        	
        	cp = new HCustomProperty(PROPERTY_SUBFILE_MUST_CHECK_COLOR,
										 3,
                                         resourceBundle.getString("SUBFILE_PASS1_MUST_CHECK_COLOR"),
                                         true,
                                         null,
                                         null,
                                         defaults.getProperty(PROPERTY_SUBFILE_MUST_CHECK_COLOR),
                                         null,
                                         "com.ibm.hats.doc.hats1105");
        	result.add(cp);

        	// If any localized color name is missing, the enumeration is replaced by a string
        	// property offering the same saved names; its caption is still looked up in the
        	// bundle.
        	try {
	            cp = HCustomProperty.new_Enumeration(PROPERTY_SUBFILE_MUST_BE_COLORS,
							                                 resourceBundle.getString("SUBFILE_PASS1_MUST_BE_COLORS"),
							                                 true,
							                 				 new String[] { resourceBundle.getString("COLOR_BLANK"),
							                 				 				resourceBundle.getString("COLOR_BLUE"),
	                        								 				resourceBundle.getString("COLOR_GREEN"),
	                        								 				resourceBundle.getString("COLOR_CYAN"),
	                        								 				resourceBundle.getString("COLOR_RED"),
	                        								 				resourceBundle.getString("COLOR_MAGENTA"),
	                        								 				resourceBundle.getString("COLOR_BROWN"),
	                        								 				resourceBundle.getString("COLOR_WHITE"),
	                        								 				resourceBundle.getString("COLOR_GRAY"),
	                        								 				resourceBundle.getString("COLOR_LBLUE"),
	                        								 				resourceBundle.getString("COLOR_LGREEN"),
	                        								 				resourceBundle.getString("COLOR_LCYAN"),
	                        								 				resourceBundle.getString("COLOR_LRED"),
	                        								 				resourceBundle.getString("COLOR_LMAGENTA"),
	                        								 				resourceBundle.getString("COLOR_YELLOW"),
	                        								 				resourceBundle.getString("COLOR_HWHITE")
									        							 },
							                                 new String[] { COLOR_BLANK,
										 				 					COLOR_BLUE,
										 				 					COLOR_GREEN,
										 				 					COLOR_CYAN,
										 				 					COLOR_RED,
										 				 					COLOR_MAGENTA,
										 				 					COLOR_BROWN,
										 				 					COLOR_WHITE,
										 				 					COLOR_GRAY,
										 				 					COLOR_LBLUE,
										 				 					COLOR_LGREEN,
										 				 					COLOR_LCYAN,
										 				 					COLOR_LRED,
										 				 					COLOR_LMAGENTA,
										 				 					COLOR_YELLOW,
										 				 					COLOR_HWHITE
					        						 							},
							                                 defaults.getProperty(PROPERTY_SUBFILE_MUST_BE_COLORS), null, "com.ibm.hats.doc.hats1106");
        	} catch (MissingResourceException mre) {
    			cp = HCustomProperty.new_String(PROPERTY_SUBFILE_MUST_BE_COLORS,
			                                 resourceBundle.getString("SUBFILE_PASS1_MUST_BE_COLORS"),
			                                 true,
			                 				 new String[] {"BLANK",
							                 				"BLUE",
	                        								"GREEN",
	                        								"CYAN",
	                        								"RED",
	                        								"MAGENTA",
	                        								"BROWN",
	                        								"WHITE",
	                        								"GRAY",
	                        								"LBLUE",
	                        								"LGREEN",
	                        								"LCYAN",
	                        								"LRED",
	                        								"LMAGENTA",
	                        								"YELLOW",
	                        								"HWHITE"
							        							 },
			                                 defaults.getProperty(PROPERTY_SUBFILE_MUST_BE_COLORS), null, "com.ibm.hats.doc.hats1106");
			            
    		}
        	                        
            // Nests the color list under the color check switch. It is set on whichever property
            // the try or the catch produced.
            cp.setParent(PROPERTY_SUBFILE_MUST_CHECK_COLOR);
        	result.add(cp);
        	
        	
        	
        	// Unlike the color lists, the add sits inside the try, so the catch adds its own
        	// fallback property.
        	try {
            cp = new HCustomProperty(PROPERTY_SUBFILE_ACTION_BY_HIGH_INTENSITY, 
	            		4, 
	                    resourceBundle.getString("SUBFILE_ACTION_BY_HIGH_INTENSITY"), 
	                    true, 
	                    new String[] {resourceBundle.getString("MUST_BE_HIGH_INTENSITY"), 
		                    		  resourceBundle.getString("MUST_NOT_BE_HIGH_INTENSITY"),
		                    		  resourceBundle.getString("HIGH_INTENSITY_EITHER")}, 
	                    new String[] {MUST_BE_HIGH_INTENSITY, 
	                				  MUST_NOT_BE_HIGH_INTENSITY, 
	                				  HIGH_INTENSITY_EITHER}, 
	                    	defaults.getProperty(PROPERTY_SUBFILE_ACTION_BY_HIGH_INTENSITY), 
	                    null, 
	                    "com.ibm.hats.doc.hats2847");
        	result.add(cp);

        	} catch (MissingResourceException mre) {
            	// The fallback choices match the saved values MUST_BE_HIGH_INTENSITY,
            	// MUST_NOT_BE_HIGH_INTENSITY and HIGH_INTENSITY_EITHER.
            	result.add(new HCustomProperty(PROPERTY_SUBFILE_ACTION_BY_HIGH_INTENSITY,
						 0,
                         resourceBundle.getString("SUBFILE_ACTION_BY_HIGH_INTENSITY"),
                         true,
                         new String[] {"Yes", "No", "Don't Care"},
                         null,
                         defaults.getProperty(PROPERTY_SUBFILE_ACTION_BY_HIGH_INTENSITY),
                         null,
                         "com.ibm.hats.doc.hats2847"));				
			}
        	
        	result.add(HCustomProperty.new_Separator());
        	// Both checkboxes start unchecked, matching their false defaults.
        	result.add(HCustomProperty.new_Boolean(PROPERTY_SUBFILE_EMPTY_ACTIONS, resourceBundle.getString("SUBFILE_EMPTY_ACTIONS"), false, null, "com.ibm.hats.doc.hats2890"));
        	
        	result.add(HCustomProperty.new_Boolean(PROPERTY_SUBFILE_CONSUME_ABOVE_ACTION_ROWS, resourceBundle.getString("SUBFILE_CONSUME_ABOVE_ACTION_ROWS"), false, null, "com.ibm.hats.doc.hats0507"));
        	
        	// Only bidirectional screens get the right-to-left checkbox. It starts checked when an
        	// earlier recognize call on this instance set reverseComponent.
        	if(hostScreen!=null && hostScreen.isBidi())
        	{
        		// the initial value reflects whether the component was recognized reversed
        		HCustomProperty max = HCustomProperty.new_Boolean(PROPERTY_SUBFILE_ACTION_RTL_Component_RECOGNITION, resourceBundle.getString("SUBFILE_ACTION_RTL_Component_RECOGNITION"), reverseComponent, null, "com.ibm.hats.doc.hats1506");
        		result.add(max);
        	}

        } else if (page == 2) {     	// For the Header recognition

            // The header page follows the same pattern: bold section label, instruction, then
            // switches with nested values.
            cp = HCustomProperty.new_Label(resourceBundle.getString("SUBFILE_HEADER_RECO"));
            cp.setName("headerSectionLabel");
            cp.setBold(true);
            result.add(cp);
            
            cp = new HCustomProperty("PASS1_HEADER_GROUP_LABEL",
							   15,
							   resourceBundle.getString("SUBFILE_PASS1_HEADER_INSTRUCTION"),
							   false,
							   null,
							   null,
							   " ",
							   null,
							   null);
            result.add(cp);
        	
        	
        	
        	// Switch that enables the two token properties nested under it.
        	result.add(HCustomProperty.new_Boolean(PROPERTY_SUBFILE_HEADER_BY_TOKEN,
                                          resourceBundle.getString("SUBFILE_PASS1_HEADER_BY_TOKEN"),
                                          false,
                                          null,
                                          "com.ibm.hats.doc.hats1109"));

        	// The choices join alternative tokens with a bar, the same form as the default.
        	cp = HCustomProperty.new_String(PROPERTY_SUBFILE_TOKENS_FOR_HEADER,
										 resourceBundle.getString("SUBFILE_PASS1_TOKENS_FOR_HEADER"),
                                         true,
                                         new String[] {"Opt ", "Opt |?", "Opt |Option |?"},
                                         defaults.getProperty(PROPERTY_SUBFILE_TOKENS_FOR_HEADER),
                                         null,
                                         "com.ibm.hats.doc.hats1110");
        	cp.setParent(PROPERTY_SUBFILE_HEADER_BY_TOKEN);
        	result.add(cp);
        	
        	// Nested under the token switch, with the token color list nested under this in turn,
        	// giving three levels.
        	cp=HCustomProperty.new_Boolean(PROPERTY_SUBFILE_CHECK_COLOR_FOR_HEADER_TOKEN,
										 resourceBundle.getString("SUBFILE_PASS1_CHECK_COLOR_FOR_HEADER_TOKEN"),
                                         false,
                                         null,
                                         "com.ibm.hats.doc.hats1111");
            cp.setParent(PROPERTY_SUBFILE_HEADER_BY_TOKEN);
			result.add(cp);
			
            try {
	            cp = HCustomProperty.new_Enumeration(PROPERTY_SUBFILE_COLORS_FOR_HEADER_TOKEN,
							                                 resourceBundle.getString("SUBFILE_PASS1_COLORS_FOR_HEADER_TOKEN"),
							                                 false,
							                 				 new String[] { resourceBundle.getString("COLOR_BLANK"),
							                 				 				resourceBundle.getString("COLOR_BLUE"),
	                        								 				resourceBundle.getString("COLOR_GREEN"),
	                        								 				resourceBundle.getString("COLOR_CYAN"),
	                        								 				resourceBundle.getString("COLOR_RED"),
	                        								 				resourceBundle.getString("COLOR_MAGENTA"),
	                        								 				resourceBundle.getString("COLOR_BROWN"),
	                        								 				resourceBundle.getString("COLOR_WHITE"),
	                        								 				resourceBundle.getString("COLOR_GRAY"),
	                        								 				resourceBundle.getString("COLOR_LBLUE"),
	                        								 				resourceBundle.getString("COLOR_LGREEN"),
	                        								 				resourceBundle.getString("COLOR_LCYAN"),
	                        								 				resourceBundle.getString("COLOR_LRED"),
	                        								 				resourceBundle.getString("COLOR_LMAGENTA"),
	                        								 				resourceBundle.getString("COLOR_YELLOW"),
	                        								 				resourceBundle.getString("COLOR_HWHITE")
									        							 },
							                                 new String[] { COLOR_BLANK,
										 				 					COLOR_BLUE,
										 				 					COLOR_GREEN,
										 				 					COLOR_CYAN,
										 				 					COLOR_RED,
										 				 					COLOR_MAGENTA,
										 				 					COLOR_BROWN,
										 				 					COLOR_WHITE,
										 				 					COLOR_GRAY,
										 				 					COLOR_LBLUE,
										 				 					COLOR_LGREEN,
										 				 					COLOR_LCYAN,
										 				 					COLOR_LRED,
										 				 					COLOR_LMAGENTA,
										 				 					COLOR_YELLOW,
										 				 					COLOR_HWHITE
					        						 							},
							                                 defaults.getProperty(PROPERTY_SUBFILE_COLORS_FOR_HEADER_TOKEN), null, "com.ibm.hats.doc.hats1112");
            } catch (MissingResourceException mre) {
    			cp = HCustomProperty.new_String(PROPERTY_SUBFILE_COLORS_FOR_HEADER_TOKEN,
			                                 resourceBundle.getString("SUBFILE_PASS1_COLORS_FOR_HEADER_TOKEN"),
			                                 false,
			                 				 new String[] {"BLANK",
							                 				"BLUE",
	                        								"GREEN",
	                        								"CYAN",
	                        								"RED",
	                        								"MAGENTA",
	                        								"BROWN",
	                        								"WHITE",
	                        								"GRAY",
	                        								"LBLUE",
	                        								"LGREEN",
	                        								"LCYAN",
	                        								"LRED",
	                        								"LMAGENTA",
	                        								"YELLOW",
	                        								"HWHITE"
							        							 },
			                                 defaults.getProperty(PROPERTY_SUBFILE_COLORS_FOR_HEADER_TOKEN), null, "com.ibm.hats.doc.hats1112");
			            
    		}
        	                        
            cp.setParent(PROPERTY_SUBFILE_CHECK_COLOR_FOR_HEADER_TOKEN);
        	result.add(cp);
        	
        	
        	result.add(HCustomProperty.new_Boolean(PROPERTY_SUBFILE_HEADER_BY_HIGH_INTENSITY,
                                          resourceBundle.getString("SUBFILE_PASS1_HEADER_BY_HIGH_INTENSITY"),
                                          false,
                                          null,
                                          "com.ibm.hats.doc.hats1113"));
        	
        	// Header by color is a separate switch from high intensity; only the color switch has
        	// a nested list.
        	result.add(HCustomProperty.new_Boolean(PROPERTY_SUBFILE_HEADER_BY_COLOR,
                                          resourceBundle.getString("SUBFILE_PASS1_HEADER_BY_COLOR"),
                                          false,
                                          null,
                                          "com.ibm.hats.doc.hats1114"));

			try {
	            cp = HCustomProperty.new_Enumeration(PROPERTY_SUBFILE_COLORS_FOR_HEADER,
							                                 resourceBundle.getString("SUBFILE_PASS1_COLORS_FOR_HEADER"),
							                                 false,
							                 				 new String[] { resourceBundle.getString("COLOR_BLANK"),
							                 				 				resourceBundle.getString("COLOR_BLUE"),
	                        								 				resourceBundle.getString("COLOR_GREEN"),
	                        								 				resourceBundle.getString("COLOR_CYAN"),
	                        								 				resourceBundle.getString("COLOR_RED"),
	                        								 				resourceBundle.getString("COLOR_MAGENTA"),
	                        								 				resourceBundle.getString("COLOR_BROWN"),
	                        								 				resourceBundle.getString("COLOR_WHITE"),
	                        								 				resourceBundle.getString("COLOR_GRAY"),
	                        								 				resourceBundle.getString("COLOR_LBLUE"),
	                        								 				resourceBundle.getString("COLOR_LGREEN"),
	                        								 				resourceBundle.getString("COLOR_LCYAN"),
	                        								 				resourceBundle.getString("COLOR_LRED"),
	                        								 				resourceBundle.getString("COLOR_LMAGENTA"),
	                        								 				resourceBundle.getString("COLOR_YELLOW"),
	                        								 				resourceBundle.getString("COLOR_HWHITE")
									        							 },
							                                 new String[] { COLOR_BLANK,
										 				 					COLOR_BLUE,
										 				 					COLOR_GREEN,
										 				 					COLOR_CYAN,
										 				 					COLOR_RED,
										 				 					COLOR_MAGENTA,
										 				 					COLOR_BROWN,
										 				 					COLOR_WHITE,
										 				 					COLOR_GRAY,
										 				 					COLOR_LBLUE,
										 				 					COLOR_LGREEN,
										 				 					COLOR_LCYAN,
										 				 					COLOR_LRED,
										 				 					COLOR_LMAGENTA,
										 				 					COLOR_YELLOW,
										 				 					COLOR_HWHITE
					        						 							},
							                                 defaults.getProperty(PROPERTY_SUBFILE_COLORS_FOR_HEADER), null, "com.ibm.hats.doc.hats1115");
            } catch (MissingResourceException mre) {
    			cp = HCustomProperty.new_String(PROPERTY_SUBFILE_COLORS_FOR_HEADER,
			                                 resourceBundle.getString("SUBFILE_PASS1_COLORS_FOR_HEADER"),
			                                 false,
			                 				 new String[] {"BLANK",
							                 				"BLUE",
	                        								"GREEN",
	                        								"CYAN",
	                        								"RED",
	                        								"MAGENTA",
	                        								"BROWN",
	                        								"WHITE",
	                        								"GRAY",
	                        								"LBLUE",
	                        								"LGREEN",
	                        								"LCYAN",
	                        								"LRED",
	                        								"LMAGENTA",
	                        								"YELLOW",
	                        								"HWHITE"
							        							 },
			                                 defaults.getProperty(PROPERTY_SUBFILE_COLORS_FOR_HEADER), null, "com.ibm.hats.doc.hats1115");
			            
    		}
        	// Nests the header color list under the header color switch.
        	cp.setParent(PROPERTY_SUBFILE_HEADER_BY_COLOR);
        	result.add(cp);

	// END HEADER
			
        } else if (page == 3) {		// For Data recognition

            // The data page holds the recognition option, its delimiter and the action field
            // overrides, then the empty data switch.
            cp = HCustomProperty.new_Label(resourceBundle.getString("SUBFILE_DATA_RECO"));
            cp.setName("dataSectionLabel");
            cp.setBold(true);
            result.add(cp);
            
            cp = new HCustomProperty("PASS1_DATA_GROUP_LABEL",
							   15,
							   resourceBundle.getString("SUBFILE_DATA_INSTRUCTION"),
							   false,
							   null,
							   null,
							   "",
							   null,
							   null);
            result.add(cp);
        	
        	try {

				// The saved values are none or one of the two table class names, matching what
				// recognize compares against.
				cp=HCustomProperty.new_Enumeration(PROPERTY_SUBFILE_RECOGNITION_OPTION,
																		  resourceBundle.getString("SUBFILE_RECOGNITION_OPTION"),
																		  true,
																		  new String[] {resourceBundle.getString("FIELD_COMPONENT"),
																		  				resourceBundle.getString("FIELD_TABLE_COMPONENT"),
																		  				resourceBundle.getString("VISUAL_TABLE_COMPONENT")},
																		  new String[] {TABLE_COMPONENT_CLASS_NAME_NONE,
																				  		TABLE_COMPONENT_CLASS_NAME_FIELD,
																				  		TABLE_COMPONENT_CLASS_NAME_VISUAL},
                                                                          defaults.getProperty(PROPERTY_SUBFILE_RECOGNITION_OPTION),
                                                                          null,
                                                                          "com.ibm.hats.doc.hats2848");
			} catch (MissingResourceException mre) {
				// The fallback uses the English labels with the same saved values.
				cp=HCustomProperty.new_Enumeration(PROPERTY_SUBFILE_RECOGNITION_OPTION,
						  resourceBundle.getString("SUBFILE_RECOGNITION_OPTION"),
						  true,
						  new String[] {RECOGNITION_OPTION_FIELD,
				  						RECOGNITION_OPTION_FIELD_TABLE,
				  						RECOGNITION_OPTION_VISUAL_TABLE},
						  new String[] {TABLE_COMPONENT_CLASS_NAME_NONE,
								  		TABLE_COMPONENT_CLASS_NAME_FIELD,
								  		TABLE_COMPONENT_CLASS_NAME_VISUAL},
                          defaults.getProperty(PROPERTY_SUBFILE_RECOGNITION_OPTION),
                          null,
                          "com.ibm.hats.doc.hats2848");
				
			}
			result.add(cp);
																		  
			cp=HCustomProperty.new_String(PROPERTY_SUBFILE_COLUMN_DELIMITER,
					 											 resourceBundle.getString("SUBFILE_COLUMN_DELIMITER"),
																 true,
																 new String[] {" ", "|", "+"},
																 defaults.getProperty(PROPERTY_SUBFILE_COLUMN_DELIMITER),
																 null,
																 "com.ibm.hats.doc.hats2849");
			// Enabled only while the visual table option is chosen, the only option whose
			// recognize path reads the delimiter.
			cp.setParent(PROPERTY_SUBFILE_RECOGNITION_OPTION);
			cp.setChildEnablementValues(new String[] {TABLE_COMPONENT_CLASS_NAME_VISUAL});
			result.add(cp);

             
			result.add(HCustomProperty.new_Separator());
			// Override switch; the start column value below is nested under it.
			cp = new HCustomProperty(PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_START_COL, 
					3, 
					resourceBundle.getString("SUBFILE_OVERRIDE_ACTION_FIELD_START_COL"),
					true, 
					null,
					null,
					defaults.getProperty(PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_START_COL),
					null, 
					"com.ibm.hats.doc.hats2850");
			result.add(cp);
			
			
        
			// Start column value, initially 1, used only while its override switch is on.
			cp=HCustomProperty.new_String(PROPERTY_SUBFILE_ACTION_FIELD_START_COL,
					 											 resourceBundle.getString("SUBFILE_ACTION_FIELD_START_COL"),
																 false,
																 null,
																 defaults.getProperty(PROPERTY_SUBFILE_ACTION_FIELD_START_COL),
																 null,
																 "com.ibm.hats.doc.hats2851");
			cp.setParent(PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_START_COL);
			result.add(cp);

			
			// The length override works the same way: a switch with a nested value, initially 1.
			result.add(HCustomProperty.new_Boolean(PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_LENGTH,
					resourceBundle.getString("SUBFILE_OVERRIDE_ACTION_FIELD_LENGTH"),
					false,
					null,
					"com.ibm.hats.doc.hats2852"));
			
			cp=HCustomProperty.new_String(PROPERTY_SUBFILE_ACTION_FIELD_LENGTH,
					 											 resourceBundle.getString("SUBFILE_ACTION_FIELD_LENGTH"),
																 false,
																 null,
																 defaults.getProperty(PROPERTY_SUBFILE_ACTION_FIELD_LENGTH),
																 null,
																 "com.ibm.hats.doc.hats2853");
			cp.setParent(PROPERTY_SUBFILE_OVERRIDE_ACTION_FIELD_LENGTH);
			result.add(cp);

			result.add(HCustomProperty.new_Separator());
			
			// Empty data relaxes the header-to-marker gap check and the data presence check in
			// recognize.
			result.add(HCustomProperty.new_Boolean(PROPERTY_SUBFILE_EMPTY_DATA,
					resourceBundle.getString("SUBFILE_EMPTY_DATA"),
					false,
					null,
					"com.ibm.hats.doc.hats2883"));

			
				
        } else if (page == 4) {
        																// For Marker recognition
            cp = HCustomProperty.new_Label(resourceBundle.getString("SUBFILE_MARKER_RECO"));
            cp.setName("markerSectionLabel");
            cp.setBold(true);
            result.add(cp);
            
            // The marker page offers an instruction, then token, high intensity and empty line
            // switches.
            cp = new HCustomProperty("PASS1_MARKER_GROUP_LABEL",
							   15,
							   resourceBundle.getString("SUBFILE_PASS1_MARKER_INSTRUCTION"),
							   false,
							   null,
							   null,
							   "",
							   null,
							   null);
            result.add(cp);
        	
        	
        	// Marker by token starts checked, matching its true default.
        	result.add(HCustomProperty.new_Boolean(PROPERTY_SUBFILE_MARKER_BY_TOKEN,
                                          resourceBundle.getString("SUBFILE_PASS1_MARKER_BY_TOKEN"),
                                          true,
                                          null,
                                          "com.ibm.hats.doc.hats1116"));

        	// The choices split the default More...|Bottom|+ into two options; the full default
        	// stays the initial value.
        	cp = HCustomProperty.new_String(PROPERTY_SUBFILE_TOKENS_FOR_MORE_MARKER,
										 resourceBundle.getString("SUBFILE_PASS1_TOKENS_FOR_MORE_MARKER"),
                                         true,
                                         new String[] {"More...|Bottom", "+"},
                                         defaults.getProperty(PROPERTY_SUBFILE_TOKENS_FOR_MORE_MARKER),
                                         null,
                                         "com.ibm.hats.doc.hats1117");
        	cp.setParent(PROPERTY_SUBFILE_MARKER_BY_TOKEN);
        	result.add(cp);
        	
        	
        	// The high intensity and empty line switches have no nested properties.
        	result.add(HCustomProperty.new_Boolean(PROPERTY_SUBFILE_MARKER_BY_HIGH_INTENSITY,
                                          resourceBundle.getString("SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY"),
                                          false,
                                          null,
                                          "com.ibm.hats.doc.hats1122"));
        	result.add(HCustomProperty.new_Boolean(PROPERTY_SUBFILE_MARKER_BY_EMPTY_LINE,
                    resourceBundle.getString("SUBFILE_PASS1_MARKER_BY_EMPTY_LINE"),
                    false,
                    null,
                    "com.ibm.hats.doc.hats1127"));
        }
        
        
        
        return result;
    }
    
    /**
     * Loads the composite class by name. Any failure, such as the class missing from the
     * classpath, is printed to standard output and gives null.
     */
    public Class getCustomComposite() {
    	try {
        return Class.forName(CUSTOM_COMPOSITE_CLASS_NAME);
    	}
    	catch (Exception ex) {
    		System.out.println("Exception in getCustomValueSupplier: "+ex);
    		return null;
    	}
    }    

     /**
      * Every page gets a copy of the same full defaults, and the page number is ignored. Changing
      * entries in the copy leaves the shared map untouched.
      */
     public Properties getDefaultValues(int page) {
 		return (Properties) defaults.clone();
     }
}
