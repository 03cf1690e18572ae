package com.ibm.hats.transform.components;

import com.ibm.hsr.screen.CommonScreenFunctions;
import java.util.Properties;

public class SubfileComponent extends Component {
   protected int numRows;
   protected int numCols;

   /**
    * Source of every value read in setup; it starts empty, so without entries every setting takes
    * its default.
    */
   protected Properties settings = new Properties();
   /**
    * Space is the default column delimiter; useSpaceDelimiter must stay in step with this field,
    * and setup sets both together.
    */
   private String subfileDelimiter = " ";
   private boolean useSpaceDelimiter = true;
   private String subfileTableComponent = "com.ibm.hats.transform.components.VisualTableComponent";
   private boolean subfileFixedNumberOfRows = true;
   /**
    * Empty until setup reads a value while defaults are off.
    */
   private String subfileNumberOfRowsPerRecord = "";
   private boolean subfileDetectActionInputFieldPos = false;
   private boolean subfileOverrideActionFieldStartCol = false;
   private boolean subfileOverrideActionFieldLength = false;
   /**
    * The action-field start column and length are kept as strings of positive integers, starting
    * at "1".
    */
   private String subfileActionFieldStartCols = "1";
   private String subfileActionFieldLength = "1";

   /**
    * These keys hold pass-2 names only until setup runs, which overwrites them with names for the
    * requested pass number.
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
   public String PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass2MinimumReqOptions";

   /**
    * Rebuilds every settings key for the given pass number, then reads this component's settings
    * under those keys. Call it after settings, numRows and numCols are filled in, since the keys
    * and the range defaults are read here and not refreshed later.
    */
   public void setup(int htmltype) {
      // Example: htmltype 3 gives keys such as "subfilePass3" and "subfilePass3HeaderByToken"; the
      // PASS2 names are kept for every pass number.
      PROPERTY_SUBFILE_PASS2                             = "subfilePass"+htmltype;
      PROPERTY_SUBFILE_PASS2_USE_DEFAULT                 = "subfilePass"+htmltype+"UseDefault";
      PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER           = "subfilePass"+htmltype+"TokensForHeader";
      PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER      = "subfilePass"+htmltype+"TokensForMoreMarker";
      PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER           = "subfilePass"+htmltype+"ColorsForHeader";
      PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN             = "subfilePass"+htmltype+"HeaderByToken";
      PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY    = "subfilePass"+htmltype+"HeaderByHighIntensity";
      PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR             = "subfilePass"+htmltype+"HeaderByColor";
      PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN             = "subfilePass"+htmltype+"MarkerByToken";
      PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY    = "subfilePass"+htmltype+"MarkerByHighIntensity";
      PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE        = "subfilePass"+htmltype+"MarkerByEmptyLine";
      PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE    = "subfilePass"+htmltype+"StartRowForEmptyLine";
      PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE      = "subfilePass"+htmltype+"EndRowForEmptyLine";
      PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN  = "subfilePass"+htmltype+"StartRowForMarkerToken";
      PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN    = "subfilePass"+htmltype+"EndRowForMarkerToken";
      PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN  = "subfilePass"+htmltype+"StartColForMarkerToken";
      PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN    = "subfilePass"+htmltype+"EndColForMarkerToken";
      PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY  = "subfilePass"+htmltype+"StartRowForMarkerHighIntensity";
      PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY    = "subfilePass"+htmltype+"EndRowForMarkerHighIntensity";
      PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY  = "subfilePass"+htmltype+"StartColForMarkerHighIntensity";
      PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY    = "subfilePass"+htmltype+"EndColForMarkerHighIntensity";
      PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN     = "subfilePass"+htmltype+"ColorsForHeaderToken";
      PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN = "subfilePass"+htmltype+"CheckColorForHeaderToken";
      PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT    = "subfilePass"+htmltype+"EnableMultiRowSupport";
      PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER       = "subfilePass"+htmltype+"ShowMultiRowHeader";
      PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT       = "subfilePass"+htmltype+"MultiRowHeaderText";
      PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE          = "subfilePass"+htmltype+"LeadingTokenType";
      PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER        = "subfilePass"+htmltype+"TokensForDelimiter";
      PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN  = "subfilePass"+htmltype+"ReqValueBeforeLeadingToken";
      PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS         = "subfilePass"+htmltype+"MinimumReqOptions";
      
      PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED             = "subfilePass"+htmltype+"FieldSeparated";
      PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR            = "subfilePass"+htmltype+"MustCheckColor";
      PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY   = "subfilePass"+htmltype+"MustCheckHighIntensity";
      PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS              = "subfilePass"+htmltype+"MustBeColors";
      PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY      = "subfilePass"+htmltype+"MustBeHighIntensity";
      PROPERTY_SUBFILE_PASS2_COLUMN_DELIMITER            = "subfilePass"+htmltype+"ColumnDelimiter";
      
      // The leading-token type names are set on each setup call and do not depend on the pass
      // number.
      LEADINGTOKEN_DIGIT = "DIGIT";
      LEADINGTOKEN_LETTER = "LETTER";
      LEADINGTOKEN_EITHER = "EITHER";
      
      // Pass selection below is driven by the raw "subfilePass<htmltype>" flag, which defaults to
      // true, so an absent setting still enables subfile handling; only an explicit false turns
      // both passes off.
      boolean checkpass2 = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2, true);
      // the "use default" setting defaults to true only for pass 1
      if (PROPERTY_SUBFILE_PASS2_USE_DEFAULT.equals("subfilePass1UseDefault")) {
          subfilePass2UseDefault = CommonScreenFunctions.getSettingProperty_boolean(
                  settings, PROPERTY_SUBFILE_PASS2_USE_DEFAULT, true);
      } else {
          subfilePass2UseDefault = CommonScreenFunctions.getSettingProperty_boolean(
                  settings, PROPERTY_SUBFILE_PASS2_USE_DEFAULT, false);
      }

      // At most one pass is active after this block: use-default selects pass 1, otherwise pass 2,
      // and the two flags are never both true.
      if (checkpass2) {
          if (subfilePass2UseDefault) {
              subfilePass1 = true;
              subfilePass2 = false;
          } else {
              subfilePass1 = false;
              subfilePass2 = true;
          }
      } else {
        // if subfile pass 2 is explicitly disabled, disable subfile support entirely
        subfilePass1 = false;
        subfilePass2 = false;
      }

      subfilePass2HeaderByToken = CommonScreenFunctions.getSettingProperty_boolean(
              settings,PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN, false);
      subfilePass2TokensForHeader = CommonScreenFunctions.getSettingProperty_String(
              settings, PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER, "");
      subfilePass2CheckColorForHeaderToken = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN, false);
      subfilePass2ColorsForHeaderToken = CommonScreenFunctions.getSettingProperty_String(
              settings, PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN, "");
      subfilePass2HeaderByHighIntensity = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY, false);
      subfilePass2HeaderByColor = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR, false);
      subfilePass2ColorsForHeader = CommonScreenFunctions.getSettingProperty_String(
              settings, PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER, "");
      subfilePass2MarkerByToken = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN, false);
      subfilePass2TokensForMoreMarker = CommonScreenFunctions.getSettingProperty_String(
              settings, PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER, "");
      // Row and column ranges are 1-based and default to the whole screen, from 1 up to numRows or
      // numCols.
      subfilePass2StartRowForMarkerToken = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN, 1);
      // The end-row and end-column defaults come from numRows and numCols as they are at this
      // moment, so if the screen size is set after setup, these ranges keep the old value, for
      // example 0.
      subfilePass2EndRowForMarkerToken = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN, numRows);
      subfilePass2StartColForMarkerToken = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN, 1);
      subfilePass2EndColForMarkerToken = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN, numCols);
      subfilePass2MarkerByHighIntensity = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY, false);
      subfilePass2StartRowForMarkerHighIntensity = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY, 1);
      subfilePass2EndRowForMarkerHighIntensity = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY, numRows);
      subfilePass2StartColForMarkerHighIntensity = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY, 1);
      subfilePass2EndColForMarkerHighIntensity = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY, numCols);
      subfilePass2MarkerByEmptyLine = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE, false);
      subfilePass2StartRowForEmptyLine = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE, 1);
      subfilePass2EndRowForEmptyLine = CommonScreenFunctions.getSettingProperty_int(
              settings, PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE, numRows);
      subfilePass2EnableMultiRowSupport = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT, false);
      subfilePass2ShowMultiRowHeader = CommonScreenFunctions.getSettingProperty_boolean(
              settings, PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER, false);
      subfilePass2MultiRowHeaderText = CommonScreenFunctions.getSettingProperty_String(
              settings, PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT, "");
      // always read the column delimiter
      subfileDelimiter = CommonScreenFunctions.getSettingProperty_String(settings,
                        PROPERTY_SUBFILE_PASS2_COLUMN_DELIMITER, " ");
      // A delimiter that is exactly one space turns on space splitting; any other string,
      // including an empty one, turns it off.
      useSpaceDelimiter = (subfileDelimiter.equals(" "));

      // table and action-field settings, read only when the defaults are not used
      if (subfilePass2UseDefault == false) {
         // These keys carry no pass number, so every pass shares them.
         subfileTableComponent = CommonScreenFunctions.getSettingProperty_String(
             settings, "tableComponentClassName",
             "com.ibm.hats.transform.components.VisualTableComponent");

         subfileFixedNumberOfRows = CommonScreenFunctions.getSettingProperty_boolean(
             settings, "subfileFixedNumberOfRows", true);
         // Kept as a raw string; it is not checked here, and an empty string is the value when the
         // setting is absent.
         subfileNumberOfRowsPerRecord = CommonScreenFunctions.getSettingProperty_String(
             settings, "subfileNumberOfRowsPerRecord", "");
         subfileDetectActionInputFieldPos = CommonScreenFunctions.getSettingProperty_boolean(
             settings, "subfileDetectActionInputFieldPos", false);
         subfileOverrideActionFieldStartCol = CommonScreenFunctions.getSettingProperty_boolean(
             settings, "subfileOverrideActionFieldStartCol", false);
         // Using an int to ensure that option for start col is a valid value
         int val = CommonScreenFunctions.getSettingProperty_int(
             settings, "subfileActionFieldStartCol", 1);
         if (val > 0) subfileActionFieldStartCols = String.valueOf(val);

         subfileOverrideActionFieldLength = CommonScreenFunctions.getSettingProperty_boolean(
             settings, "subfileOverrideActionFieldLength", false);
         // Using an int to ensure that option for length is a valid value
         val = CommonScreenFunctions.getSettingProperty_int(
             settings, "subfileActionFieldLength", 1);
         if (val > 0) subfileActionFieldLength = String.valueOf(val);
      }
   }
}
