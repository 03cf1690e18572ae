package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Supplies the editable settings for the subfile component as HCustomProperty entries. The other
 * keys are tied to one another only through the parent names set below, so renaming a key means
 * updating every setParent call that points at it.
 */
public class SubfileComponent extends Component {
	
	/**
	 * Stored value for the leading-token-type setting. It is kept apart from the localized
	 * caption, so the saved value does not depend on the locale.
	 */
	public String LEADINGTOKEN_DIGIT = "DIGIT"; 
	/**
	 * Pairs with the TOKEN_LETTER caption by position in the leading-token-type option arrays.
	 */
	public String LEADINGTOKEN_LETTER= "LETTER";
	/**
	 * Pairs with the CAPTION_SHOW_BOTH caption. The value says EITHER while the caption key says
	 * BOTH, so the two must not be matched by name.
	 */
	public String LEADINGTOKEN_EITHER = "EITHER"; 

	/**
	 * Returns a Vector of the custom properties of the Subfile to be used by HAT on the properties pages.
	 * @param defaultCaptionVal an int to specify the source of default caption (KEYWORDS, COMPONENT_TYPE_NAME, FORM,...).
	 * @param properties is a java.util.Properties object that points to an existing .properties file.
	 * @param resBundle is a ResourceBundle object that points to the resource bundle in use.
	 * @return A Vector of custom properties objects.
	 */
    public Vector getCustomProperties(int defaultCaptionVal, Properties properties, ResourceBundle resBundle){
        // Entries are appended in a fixed order and a Vector keeps insertion order. Every parent
        // entry is added before the children that name it as their parent.
        Vector customProperties = new Vector();
        
        // Every key here carries the same subfilePass1 prefix. The prefix is part of the key, so
        // changing it changes every key this method produces.
        String useDefaultName = "subfilePass1UseDefault";
        String tokensForHeaderName = "subfilePass1TokensForHeader";
        String tokensForMoreMarkerName = "subfilePass1TokensForMoreMarker";
        String colorsForHeaderName = "subfilePass1ColorsForHeader";
        String headerByTokenName = "subfilePass1HeaderByToken";
        String headerByHighIntensityName = "subfilePass1HeaderByHighIntensity";
        String headerByColorName = "subfilePass1HeaderByColor";
        String markerByTokenName = "subfilePass1MarkerByToken";
        String markerByHighIntensityName = "subfilePass1MarkerByHighIntensity";
        String markerByEmptyLineName = "subfilePass1MarkerByEmptyLine";
        String startRowForEmptyLineName = "subfilePass1StartRowForEmptyLine";
        String endRowForEmptyLineName = "subfilePass1EndRowForEmptyLine";
        String startRowForMarkerTokenName = "subfilePass1StartRowForMarkerToken";
        String endRowForMarkerTokenName = "subfilePass1EndRowForMarkerToken";
        String startColForMarkerTokenName = "subfilePass1StartColForMarkerToken";
        String endColForMarkerTokenName = "subfilePass1EndColForMarkerToken";
        String startRowForMarkerHighIntensityName = "subfilePass1StartRowForMarkerHighIntensity";
        String endRowForMarkerHighIntensityName = "subfilePass1EndRowForMarkerHighIntensity";
        String startColForMarkerHighIntensityName = "subfilePass1StartColForMarkerHighIntensity";
        String endColForMarkerHighIntensityName = "subfilePass1EndColForMarkerHighIntensity";
        String colorsForHeaderTokenName = "subfilePass1ColorsForHeaderToken";
        String checkColorForHeaderTokenName = "subfilePass1CheckColorForHeaderToken";
        // Columns subfile settings
        String reqValueBeforeLeadingTokenName = "subfilePass1ReqValueBeforeLeadingToken";
    	String leadingTokenTypeName = "subfilePass1LeadingTokenType";
    	String tokensForDelimiterName = "subfilePass1TokensForDelimiter";
    	String mustCheckColorName = "subfilePass1MustCheckColor";
    	String mustCheckHighIntensityName = "subfilePass1MustCheckHighIntensity";
    	String mustBeColorsName = "subfilePass1MustBeColors";
    	String mustBeHighIntensityName = "subfilePass1MustBeHighIntensity";
    	// Columns
    	String columnDelimiterName = "subfilePass1ColumnDelimiter";

    	// Use default settings
        HCustomProperty d = new HCustomProperty(
                useDefaultName,
                14,
                resBundle.getString("SUBFILE_PASS1_USE_DEFAULT"),
                true,
                null,
                null,
                "true",
                null, 
                "com.ibm.hats.doc.hats1102");
        // This is the root entry. Most of the entries that follow are parented to useDefaultName,
        // either directly or through a chain of other entries.
        customProperties.add(d);
        
        // Action
        customProperties.add(HCustomProperty.new_Separator(useDefaultName)); 
        // Section heading. It gets a fixed name so that it can be told apart from the other bold
        // labels.
        HCustomProperty action = HCustomProperty.new_Label(resBundle.getString("SUBFILE_ACTION_RECO"));
        action.setName("actionSectionLabel");
        action.setParent(useDefaultName);
        action.setBold(true);
        customProperties.add(action);

        // Instruction text with no stored value. Its default is an empty string and its help id is
        // null, unlike the editable entries.
        HCustomProperty d2 = new HCustomProperty(
                "PASS1_ACTION_GROUP_LABEL",
                15,
                resBundle.getString("SUBFILE_PASS1_ACTION_INSTRUCTION"),
                false,
                null,
                null,
                "",
                null,
                null);
        customProperties.add(d2);
        // Called only after d2 has been added, so the named entry is already in the list when its
        // parent is assigned.
        setParent(customProperties, useDefaultName,new String[] {"PASS1_ACTION_GROUP_LABEL"});
            
    	// The options are one space and two spaces, and the default is a single space. Trimming or
    	// collapsing these strings would make the two options identical.
    	HCustomProperty reqValueBeforeLeadingToken = new HCustomProperty(
                reqValueBeforeLeadingTokenName, 
                0,
                resBundle.getString("STRING_BEFORE_LEADING_TOKEN"),
                false,
                new String[]{" ", "  "},
                null, 
                " ",
                null, 
                "com.ibm.hats.doc.hats1182");
        customProperties.add(reqValueBeforeLeadingToken);
        
        // Captions and values are parallel arrays of length 3 and are matched by index: DIGIT,
        // LETTER, then EITHER. Reordering one array without the other pairs a caption with the
        // wrong stored value. The default is LEADINGTOKEN_DIGIT, which is one of the listed
        // values.
        HCustomProperty leadingTokenType = new HCustomProperty(
                leadingTokenTypeName, 
                4,
                resBundle.getString("LEADING_TOKEN_TYPE"), 
                true,
                new String[]{resBundle.getString("TOKEN_DIGIT"),
        				   	 resBundle.getString("TOKEN_LETTER"),
        	 				 resBundle.getString("CAPTION_SHOW_BOTH")},
        	 	new String[]{LEADINGTOKEN_DIGIT, LEADINGTOKEN_LETTER, LEADINGTOKEN_EITHER},
        	 	LEADINGTOKEN_DIGIT,
        	 	null,
        	 	"com.ibm.hats.doc.hats1103");
        customProperties.add(leadingTokenType);
        
        // The option strings are kept exactly as written, including the surrounding spaces in " -
        // " and the lone " ".
        HCustomProperty delimiter = new HCustomProperty(
                tokensForDelimiterName, 
                0,
                resBundle.getString("DELIMITER"),
                true,
                new String[]{".", " - ", ":", " "},
                null, 
                "=",
                null, 
                "com.ibm.hats.doc.hats1104");
        customProperties.add(delimiter);

        // All three columns settings are assigned their parent in one call, after all three have
        // been added.
        setParent(customProperties, useDefaultName,
                  new String[]{reqValueBeforeLeadingTokenName,
                		  	   leadingTokenTypeName,
                               tokensForDelimiterName});
        
        // This flag is the parent of mustBeColors. It must stay in the list ahead of that entry.
        HCustomProperty mustCheckColor = new HCustomProperty(
                mustCheckColorName, 
                3,
                resBundle.getString("SUBFILE_PASS1_MUST_CHECK_COLOR"), 
                true,
                null, 
               null, 
                "false",
                null, 
                "com.ibm.hats.doc.hats1105");
        customProperties.add(mustCheckColor);
        setParent(customProperties, useDefaultName, new String[]{mustCheckColorName});
        
        // This color list reappears unchanged for colorsForHeaderToken and colorsForHeader. It has
        // 16 names, and the default BLUE appears in it. Any change to the list should be made in
        // all three places.
        HCustomProperty mustBeColors = HCustomProperty.new_String(
                mustBeColorsName,
                resBundle.getString("SUBFILE_PASS1_MUST_BE_COLORS"),
                true,
                new String[]{"BLANK", "BLUE", "GREEN", "CYAN", "RED", "MAGENTA", "BROWN", 
                			 "WHITE", "GRAY", "LBLUE", "LGREEN", "LCYAN", 
                			 "LRED", "LMAGENTA", "YELLOW", "HWHITE"
                },
                "BLUE",
                null,
           		"com.ibm.hats.doc.hats1106");
        // The colors entry is a child of the check flag, not of useDefaultName. It therefore sits
        // one level deeper in the tree.
        mustBeColors.setParent(mustCheckColorName);
        customProperties.add(mustBeColors);
        
        // Follows the same pattern as mustCheckColor: a flag that is off by default, with a
        // dependent value underneath it.
        HCustomProperty mustCheckHighIntensity = new HCustomProperty(
                mustCheckHighIntensityName, 
                3,
                resBundle.getString("SUBFILE_PASS1_MUST_CHECK_HIGH_INTENSITY"), 
                true,
                null, 
               null, 
                "false",
                null, 
                "com.ibm.hats.doc.hats1107");
        customProperties.add(mustCheckHighIntensity);
        setParent(customProperties, useDefaultName, new String[]{mustCheckHighIntensityName});
        
        // Its default is "true", while its parent flag defaults to "false".
        HCustomProperty mustBeHighIntensity = new HCustomProperty(
                mustBeHighIntensityName, 
                3,
                resBundle.getString("SUBFILE_PASS1_MUST_BE_HIGH_INTENSITY"), 
                true,
                null, 
                null, 
                "true",
                null, 
                "com.ibm.hats.doc.hats1108");
        customProperties.add(mustBeHighIntensity);
        // Parented to mustCheckHighIntensityName rather than to useDefaultName.
        setParent(customProperties, mustCheckHighIntensityName, new String[]{mustBeHighIntensityName});
        
        // Header
        customProperties.add(HCustomProperty.new_Separator(useDefaultName)); 
        HCustomProperty header = HCustomProperty.new_Label(resBundle.getString("SUBFILE_HEADER_RECO"));
        header.setName("headerSectionLabel");
        header.setParent(useDefaultName);
        header.setBold(true);
        customProperties.add(header);

        // Plays the same role as d2, but for the header section, and has its own fixed name.
        HCustomProperty headerInstruction = new HCustomProperty(
        		"PASS1_HEADER_GROUP_LABEL",
                15,
                resBundle.getString("SUBFILE_PASS1_HEADER_INSTRUCTION"),
                false,
                null,
                null,
                "",
                null,
                null);
        customProperties.add(headerInstruction);
        setParent(customProperties, useDefaultName,new String[] {"PASS1_HEADER_GROUP_LABEL"});
        
        // Header detection by token is the only header option enabled by default. High intensity
        // and color both default to off.
        HCustomProperty headerByToken = HCustomProperty.new_Boolean(
                headerByTokenName,
                resBundle.getString("SUBFILE_PASS1_HEADER_BY_TOKEN"),
                true,
                null, 
                "com.ibm.hats.doc.hats1109");
        headerByToken.setParent(useDefaultName);
        customProperties.add(headerByToken);
        
        // Both options begin with "Opt ", and the default is the first option.
        HCustomProperty tokensForHeader = HCustomProperty.new_String(
                tokensForHeaderName,
                resBundle.getString("SUBFILE_PASS1_TOKENS_FOR_HEADER"),
                true,
                new String[]{"Opt ", "Opt |?"},
                "Opt ",
                null, 
                "com.ibm.hats.doc.hats1110");
        tokensForHeader.setParent(headerByTokenName);
        customProperties.add(tokensForHeader);
        
        // Sits two levels below the root: useDefaultName, then headerByToken, then this flag.
        // colorsForHeaderToken sits under it in turn.
        HCustomProperty checkColorForHeaderToken = HCustomProperty.new_Boolean(
        		checkColorForHeaderTokenName,
                resBundle.getString("SUBFILE_PASS1_CHECK_COLOR_FOR_HEADER_TOKEN"),
                false,
                null, 
                "com.ibm.hats.doc.hats1111");
        checkColorForHeaderToken.setParent(headerByTokenName);
        customProperties.add(checkColorForHeaderToken);

        // Same 16-color list and BLUE default as mustBeColors.
        HCustomProperty colorsForHeaderToken = HCustomProperty.new_String(
        		colorsForHeaderTokenName,
                resBundle.getString("SUBFILE_PASS1_COLORS_FOR_HEADER_TOKEN"),
                true,
                new String[]{"BLANK", "BLUE", "GREEN", "CYAN", "RED", "MAGENTA", "BROWN", 
                			 "WHITE", "GRAY", "LBLUE", "LGREEN", "LCYAN", 
                			 "LRED", "LMAGENTA", "YELLOW", "HWHITE"
                },
                "BLUE",
                null,
           		"com.ibm.hats.doc.hats1112");
        colorsForHeaderToken.setParent(checkColorForHeaderTokenName);
        customProperties.add(colorsForHeaderToken);
        
        HCustomProperty headerByHighIntensity = HCustomProperty.new_Boolean(
                headerByHighIntensityName,
                resBundle.getString("SUBFILE_PASS1_HEADER_BY_HIGH_INTENSITY"),
                false,
                null, 
                "com.ibm.hats.doc.hats1113");
        headerByHighIntensity.setParent(useDefaultName);
        customProperties.add(headerByHighIntensity);
        
        // Parent of colorsForHeader. It must be added before that entry.
        HCustomProperty headerByColor = HCustomProperty.new_Boolean(
               headerByColorName,
                resBundle.getString("SUBFILE_PASS1_HEADER_BY_COLOR"),
                false,
                null, 
                "com.ibm.hats.doc.hats1114");
        headerByColor.setParent(useDefaultName);
        customProperties.add(headerByColor);
        
        // Same 16-color list and BLUE default as mustBeColors.
        HCustomProperty colorsForHeader = HCustomProperty.new_String(
        		colorsForHeaderName,
                resBundle.getString("SUBFILE_PASS1_COLORS_FOR_HEADER"),
                true,
                new String[]{"BLANK", "BLUE", "GREEN", "CYAN", "RED", "MAGENTA", "BROWN", 
                			 "WHITE", "GRAY", "LBLUE", "LGREEN", "LCYAN", 
                			 "LRED", "LMAGENTA", "YELLOW", "HWHITE"
                },
                "BLUE",
                null,
           		"com.ibm.hats.doc.hats1115");
        colorsForHeader.setParent(headerByColorName);
        customProperties.add(colorsForHeader);
        
        // Table
        customProperties.add(HCustomProperty.new_Separator(useDefaultName)); 
        HCustomProperty table = HCustomProperty.new_Label(resBundle.getString("SUBFILE_TABLE_RECO"));
        table.setName("tableSectionLabel");
        table.setParent(useDefaultName);
        table.setBold(true);
        customProperties.add(table);

        // The default is a single space, which is also the first option.
        HCustomProperty columnDelimiter = HCustomProperty.new_String(
        		columnDelimiterName,
        		resBundle.getString("COLUMN_DELIMITER"),
        		true,
                new String[]{" ", "|", "+"},
                " ",
                null, 
                "com.ibm.hats.doc.hats1172");
        columnDelimiter.setParent(useDefaultName);
        customProperties.add(columnDelimiter);

        // Marker
        customProperties.add(HCustomProperty.new_Separator(useDefaultName)); 
        HCustomProperty marker = HCustomProperty.new_Label(resBundle.getString("SUBFILE_MARKER_RECO"));
        marker.setName("markerSectionLabel");
        marker.setParent(useDefaultName);
        marker.setBold(true);
        customProperties.add(marker);
        
        // Instruction entry for the marker section, built the same way as d2.
        HCustomProperty d3 = new HCustomProperty(
                "PASS1_MARKER_GROUP_LABEL",
                15,
                resBundle.getString("SUBFILE_PASS1_MARKER_INSTRUCTION"),
                false,
                null,
                null,
                "",
                null,
                null);
        customProperties.add(d3);
        setParent(customProperties, useDefaultName, new String[]{"PASS1_MARKER_GROUP_LABEL"});
        
        // Marker by token
        HCustomProperty markerByToken = HCustomProperty.new_Boolean(
                markerByTokenName,
                resBundle.getString("SUBFILE_PASS1_MARKER_BY_TOKEN"),
                true,
                null, 
                "com.ibm.hats.doc.hats1116");
        markerByToken.setParent(useDefaultName);
        customProperties.add(markerByToken);

        // The default matches the first option string exactly.
        HCustomProperty tokensForMoreMarker = HCustomProperty.new_String(
                tokensForMoreMarkerName,
                resBundle.getString("SUBFILE_PASS1_TOKENS_FOR_MORE_MARKER"),
                true,
                new String[]{"More...|Bottom","+"},
                "More...|Bottom",
                null, 
                "com.ibm.hats.doc.hats1117");
        tokensForMoreMarker.setParent(markerByTokenName);
        customProperties.add(tokensForMoreMarker);

        // The start row and start column default to 1 and the end values to 24 and 80. Together
        // the defaults cover rows 1 through 24 and columns 1 through 80. Nothing in this method
        // checks that a start value is not greater than its end value.
        HCustomProperty startRowForMarkerToken = HCustomProperty.new_IntGreaterZero(
        		startRowForMarkerTokenName, 
                resBundle.getString("SUBFILE_PASS1_START_ROW_FOR_MARKER_TOKEN"), 
                false, 
                1, 
                null,
                "com.ibm.hats.doc.hats1118");
        startRowForMarkerToken.setParent(markerByTokenName);
        customProperties.add(startRowForMarkerToken);

        // Added between the start row and the end row, so the list order is start row, start
        // column, end row, end column. The same pattern in the high-intensity group below places
        // both rows before both columns.
        HCustomProperty startColForMarkerToken = HCustomProperty.new_IntGreaterZero(
                startColForMarkerTokenName, 
                resBundle.getString("SUBFILE_PASS1_START_COL_FOR_MARKER_TOKEN"), 
                false, 
                1, 
                null,
                "com.ibm.hats.doc.hats1120");
        startColForMarkerToken.setParent(markerByTokenName);
        customProperties.add(startColForMarkerToken);
        
        // Defaults to 24, the same end row used by the other two marker groups.
        HCustomProperty endRowForMarkerToken = HCustomProperty.new_IntGreaterZero(
                endRowForMarkerTokenName, 
                resBundle.getString("SUBFILE_PASS1_END_ROW_FOR_MARKER_TOKEN"), 
                false, 
                24, 
                null,
                "com.ibm.hats.doc.hats1119");
        endRowForMarkerToken.setParent(markerByTokenName);
        customProperties.add(endRowForMarkerToken);

        // Defaults to 80, the same end column used by the high-intensity group.
        HCustomProperty endColForMarkerToken = HCustomProperty.new_IntGreaterZero(
                endColForMarkerTokenName, 
                resBundle.getString("SUBFILE_PASS1_END_COL_FOR_MARKER_TOKEN"), 
                false, 
                80, 
                null,
                "com.ibm.hats.doc.hats1121");
        endColForMarkerToken.setParent(markerByTokenName);
        customProperties.add(endColForMarkerToken);
                
        // Marker by high intensity
        HCustomProperty markerByHighIntensity = HCustomProperty.new_Boolean(
                markerByHighIntensityName,
                resBundle.getString("SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY"),
                false,
                null, 
                "com.ibm.hats.doc.hats1122");
        markerByHighIntensity.setParent(useDefaultName);
        customProperties.add(markerByHighIntensity);
        
        // The row and column bounds here are separate keys from the token group's bounds, so each
        // method keeps its own range.
        HCustomProperty startRowForMarkerHighIntensity = HCustomProperty.new_IntGreaterZero(
        		startRowForMarkerHighIntensityName, 
                resBundle.getString("SUBFILE_PASS1_START_ROW_FOR_MARKER_HIGH_INTENSITY"), 
                false, 
                1, 
                null,
                "com.ibm.hats.doc.hats1123");
        startRowForMarkerHighIntensity.setParent(markerByHighIntensityName);
        customProperties.add(startRowForMarkerHighIntensity);
        
        HCustomProperty endRowForMarkerHighIntensity = HCustomProperty.new_IntGreaterZero(
                endRowForMarkerHighIntensityName, 
                resBundle.getString("SUBFILE_PASS1_END_ROW_FOR_MARKER_HIGH_INTENSITY"), 
                false, 
                24, 
                null,
                "com.ibm.hats.doc.hats1124");
        endRowForMarkerHighIntensity.setParent(markerByHighIntensityName);
        customProperties.add(endRowForMarkerHighIntensity);
        
        HCustomProperty startColForMarkerHighIntensity = HCustomProperty.new_IntGreaterZero(
                startColForMarkerHighIntensityName, 
                resBundle.getString("SUBFILE_PASS1_START_COL_FOR_MARKER_HIGH_INTENSITY"), 
                false, 
                1, 
                null,
                "com.ibm.hats.doc.hats1125");
        startColForMarkerHighIntensity.setParent(markerByHighIntensityName);
        customProperties.add(startColForMarkerHighIntensity);
        
        HCustomProperty endColForMarkerHighIntensity = HCustomProperty.new_IntGreaterZero(
                endColForMarkerHighIntensityName, 
                resBundle.getString("SUBFILE_PASS1_END_COL_FOR_MARKER_HIGH_INTENSITY"), 
                false, 
                80, 
                null,
                "com.ibm.hats.doc.hats1126");
        endColForMarkerHighIntensity.setParent(markerByHighIntensityName);
        customProperties.add(endColForMarkerHighIntensity);
        
        // Marker by empty line
        HCustomProperty markerByEmptyLine = HCustomProperty.new_Boolean(
                markerByEmptyLineName,
                resBundle.getString("SUBFILE_PASS1_MARKER_BY_EMPTY_LINE"),
                false,
                null, 
                "com.ibm.hats.doc.hats1127");
        markerByEmptyLine.setParent(useDefaultName);
        customProperties.add(markerByEmptyLine);
        
        // Defaults to 1. Together with the end row of 24, the default range covers rows 1 through
        // 24.
        HCustomProperty startRowForEmptyLine = HCustomProperty.new_IntGreaterZero(
        		startRowForEmptyLineName, 
                resBundle.getString("SUBFILE_PASS1_START_ROW_FOR_EMPTY_LINE"), 
                false, 
                1, 
                null,
                "com.ibm.hats.doc.hats1128");
        startRowForEmptyLine.setParent(markerByEmptyLineName);
        customProperties.add(startRowForEmptyLine);

        HCustomProperty endRowForEmptyLine = HCustomProperty.new_IntGreaterZero(
                endRowForEmptyLineName, 
                resBundle.getString("SUBFILE_PASS1_END_ROW_FOR_EMPTY_LINE"), 
                false, 
                24, 
                null,
                "com.ibm.hats.doc.hats1129");
        endRowForEmptyLine.setParent(markerByEmptyLineName);
        customProperties.add(endRowForEmptyLine);
        
        // The returned Vector is built fresh on every call, and its order is exactly the order of
        // the add calls above.
        return customProperties;
    }
}
