package com.ibm.hats.component;

import com.ibm.hats.common.CommonFunctions;
import java.util.Vector;

/**
 * Extracts a subfile component whose detection settings are read under pass-numbered property
 * names.
 */
public class SubfileExtract extends ComponentExtract
{
  /**
   * These initial names are pass-2 keys. They hold only until setup overwrites them, so code that
   * reads them before setup gets pass-2 names.
   */
  public String PROPERTY_SUBFILE_PASS2 = "subfilePass2";
  public String PROPERTY_SUBFILE_PASS2_USE_DEFAULT = "subfilePass2UseDefault";
  public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER = "subfilePass2TokensForHeader";
  public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER = "subfilePass2TokensForMoreMarker";
  public String PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER = "subfilePass2ColorsForHeader";
  public String PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN = "subfilePass2HeaderByToken";
  public String PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY = "subfilePass2HeaderByHighIntensity";
  public String PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR = "subfilePass2HeaderByColor";
  public String PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN = "subfilePass2MarkerByToken";
  public String PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY = "subfilePass2MarkerByHighIntensity";
  public String PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE = "subfilePass2MarkerByEmptyLine";
  public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE = "subfilePass2StartRowForEmptyLine";
  public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE = "subfilePass2EndRowForEmptyLine";
  public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN = "subfilePass2StartRowForMarkerToken";
  public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN = "subfilePass2EndRowForMarkerToken";
  public String PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN = "subfilePass2StartColForMarkerToken";
  public String PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN = "subfilePass2EndColForMarkerToken";
  public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass2StartRowForMarkerHighIntensity";
  public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass2EndRowForMarkerHighIntensity";
  public String PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass2StartColForMarkerHighIntensity";
  public String PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass2EndColForMarkerHighIntensity";
  public String PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN = "subfilePass2ColorsForHeaderToken";
  public String PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN = "subfilePass2CheckColorForHeaderToken";
  public String PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT = "subfilePass2EnableMultiRowSupport";
  public String PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER = "subfilePass2ShowMultiRowHeader";
  public String PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT = "subfilePass2MultiRowHeaderText";
  public String PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass2LeadingTokenType";
  public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER = "subfilePass2TokensForDelimiter";
  public String PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN = "subfilePass2ReqValueBeforeLeadingToken";
  public String PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass2MinimumReqOptions";
  public String PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass2FieldSeparated";
  public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass2MustCheckColor";
  public String PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass2MustCheckHighIntensity";
  
  public String LEADINGTOKEN_DIGIT = "DIGIT";
  
  Vector multiRowIndexVector = new Vector();
  
  /**
   * Reads this pass's subfile settings into the inherited fields. Property names are rebuilt from
   * subfilePass first, so every lookup below uses that pass's keys. For example, setup(3) reads
   * "subfilePass3TokensForHeader" rather than "subfilePass2TokensForHeader". settings, numRows and
   * numCols must already be set, because they are read here as the source and as defaults.
   */
  public void setup(int subfilePass)
  {
    //Property names carry the given pass number
    PROPERTY_SUBFILE_PASS2 = "subfilePass" + subfilePass;
    PROPERTY_SUBFILE_PASS2_USE_DEFAULT = "subfilePass" + subfilePass + "UseDefault";
    PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER = "subfilePass" + subfilePass + "TokensForHeader";
    PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER = "subfilePass" + subfilePass + "TokensForMoreMarker";
    PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER = "subfilePass" + subfilePass + "ColorsForHeader";
    PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN = "subfilePass" + subfilePass + "HeaderByToken";
    PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY = "subfilePass" + subfilePass + "HeaderByHighIntensity";
    PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR = "subfilePass" + subfilePass + "HeaderByColor";
    PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN = "subfilePass" + subfilePass + "MarkerByToken";
    PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY = "subfilePass" + subfilePass + "MarkerByHighIntensity";
    PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE = "subfilePass" + subfilePass + "MarkerByEmptyLine";
    PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE = "subfilePass" + subfilePass + "StartRowForEmptyLine";
    PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE = "subfilePass" + subfilePass + "EndRowForEmptyLine";
    PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN = "subfilePass" + subfilePass + "StartRowForMarkerToken";
    PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN = "subfilePass" + subfilePass + "EndRowForMarkerToken";
    PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN = "subfilePass" + subfilePass + "StartColForMarkerToken";
    PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN = "subfilePass" + subfilePass + "EndColForMarkerToken";
    PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY = 
        "subfilePass" + subfilePass + "StartRowForMarkerHighIntensity";
    PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY = 
        "subfilePass" + subfilePass + "EndRowForMarkerHighIntensity";
    PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY =
        "subfilePass" + subfilePass + "StartColForMarkerHighIntensity";
    PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass" + subfilePass + "EndColForMarkerHighIntensity";
    PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN = "subfilePass" + subfilePass + "ColorsForHeaderToken";
    PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN = "subfilePass" + subfilePass + "CheckColorForHeaderToken";
    PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT = "subfilePass" + subfilePass + "EnableMultiRowSupport";
    PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER = "subfilePass" + subfilePass + "ShowMultiRowHeader";
    PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT = "subfilePass" + subfilePass + "MultiRowHeaderText";
    PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass" + subfilePass + "LeadingTokenType";
    PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER = "subfilePass" + subfilePass + "TokensForDelimiter";
    PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN = "subfilePass" + subfilePass + "ReqValueBeforeLeadingToken";
    PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass" + subfilePass + "MinimumReqOptions";
    PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass" + subfilePass + "FieldSeparated";
    PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass" + subfilePass + "MustCheckColor";
    PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass" + subfilePass + "MustCheckHighIntensity";
    PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass" + subfilePass + "MustBeColors";
    PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass" + subfilePass + "MustBeHighIntensity";
    
    // The leading-token type names are reassigned on every setup call, so their values after setup
    // are always DIGIT, LETTER and EITHER.
    LEADINGTOKEN_DIGIT = "DIGIT";
    LEADINGTOKEN_LETTER = "LETTER";
    LEADINGTOKEN_EITHER = "EITHER";
    
    // An absent enable property counts as enabled, so a pass runs unless it is explicitly switched
    // off.
    boolean subfilePass2Enabled = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2, true);
    //Only pass 1 uses the default settings unless told otherwise
    if (PROPERTY_SUBFILE_PASS2_USE_DEFAULT.equals("subfilePass1UseDefault"))
    subfilePass2UseDefault = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_USE_DEFAULT,true);
    else
    subfilePass2UseDefault = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_USE_DEFAULT,false);
    
    // subfilePass1 and subfilePass2 are never both true. Use-default selects the subfilePass1 flag
    // and custom settings select the subfilePass2 flag, whatever the actual pass number. A
    // disabled pass clears both.
    if (subfilePass2Enabled)
    {
      if (subfilePass2UseDefault)
      {
        subfilePass1 = true;
        subfilePass2 = false;
      }
      else
      {
        subfilePass1 = false;
        subfilePass2 = true;
      }
    }
    else
    {
      subfilePass1 = false;
      subfilePass2 = false;
    }
    
    subfilePass2HeaderByToken = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN,false);
    // Token and color lists default to the empty string, not null. When a header-by flag is false,
    // the matching list is still read and stored.
    subfilePass2TokensForHeader = CommonFunctions.getSettingProperty_String(settings,PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER, "");
    subfilePass2CheckColorForHeaderToken = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN,false);
    subfilePass2ColorsForHeaderToken = CommonFunctions.getSettingProperty_String(settings,PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN, "");
    subfilePass2HeaderByHighIntensity = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY,false);
    subfilePass2HeaderByColor = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR,false);
    subfilePass2ColorsForHeader = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER,"");
    subfilePass2MarkerByToken = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN,false);
    subfilePass2TokensForMoreMarker = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER, "");
    // The marker-token search area defaults to the whole screen, from row 1 and column 1 to
    // numRows and numCols. Rows and columns start at 1. If numRows or numCols is still 0 at this
    // point, the default end lies before the start.
    subfilePass2StartRowForMarkerToken = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN,1);
    subfilePass2EndRowForMarkerToken = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN,numRows );
    subfilePass2StartColForMarkerToken = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN,1);
    subfilePass2EndColForMarkerToken = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN,numCols);
    
    subfilePass2MarkerByHighIntensity = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY,false);
    // The high-intensity marker area uses the same whole-screen defaults as the token area, but it
    // is configured separately, so the two areas can differ.
    subfilePass2StartRowForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY,1);
    subfilePass2EndRowForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY,numRows );
    subfilePass2StartColForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY,1);
    subfilePass2EndColForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY,numCols);
    
    subfilePass2MarkerByEmptyLine = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE,false);
    // The empty-line marker search has only a row range and no columns. It defaults to rows 1
    // through numRows.
    subfilePass2StartRowForEmptyLine = CommonFunctions.getSettingProperty_int(settings,PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE ,1);
    subfilePass2EndRowForEmptyLine = CommonFunctions.getSettingProperty_int(settings,PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE ,numRows);
    // Multi-row support, the multi-row header and its text are read independently. A header text
    // of "" is stored as is even when showing the header is enabled.
    subfilePass2EnableMultiRowSupport = CommonFunctions.getSettingProperty_boolean(settings,PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT ,false);
    subfilePass2ShowMultiRowHeader = CommonFunctions.getSettingProperty_boolean(settings,PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER ,false);
    subfilePass2MultiRowHeaderText = CommonFunctions.getSettingProperty_String(settings,PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT, "");
  }

}
