/*
 * Shared base for field widgets. setSettings turns the settings Properties into protected flags
 * and strings that subclasses read when rendering. The helpers cut screen text into segments:
 * getStringSegments splits at the ends of space runs, getArabicStringSegments splits into runs of
 * Arabic, Hebrew or Latin letters with every other character alone, and getTrimmedLinkSegments
 * separates the leading and trailing white space of link text. The constants name the setting keys
 * and the allowed alignment and layout values.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Widget which transforms field parts of host screens into html elements.
 *
 */
public abstract class AbstractFieldWidget extends Widget {
   
	protected static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

   
   /**
    * Constructs an AbstractFieldWidget
    */
   public AbstractFieldWidget(ComponentElement[] fieldElements, Properties settings) {
      super(fieldElements, settings);
   }

   /**
    * Each segment is a run of non-space text followed by the spaces after it, and leading spaces
    * form a segment of their own. For "ab  cd e" the result is ["ab  ", "cd ", "e"], so joining
    * the segments gives back the input.
    */
   protected static String[] getStringSegments(String value) {
      // Return null if input value is null. This allows texts with no value
      // to pass through unchanged.
      if (value == null)
         return null;
      // Return value if there is only one segement.
      if (value.trim().equals("") || value.indexOf(" ") == -1) { //$NON-NLS-1$ //NLS-1$
         return new String[] { value };
      }

      List ret = new ArrayList();
      int segmentStart = 0;
      int t;
      for (int i = 0; i < value.length(); i++) {
         // Reaching the last character closes the final segment; this check comes first, so a
         // space that ends the string is taken here rather than by the space branch.
         if (i == value.length()-1) {
            ret.add(value.substring(segmentStart, value.length()));
         } else if ((value.charAt(i) == ' ') ) {
            // Check if there are any non-space characters
            t = firstNonIndexOf(value, ' ',i);
            // The segment ends just before the next non-space character, or runs to the end when
            // only spaces remain.
            ret.add(value.substring(segmentStart, t == -1 ? value.length() : t));
            if (t == -1)
               break;    // rest of string is all spaces
            segmentStart = t;
            // Setting i to t-1 lets the loop increment land on t, the first character of the next
            // segment, skipping the spaces already taken.
            i = t-1;
         }
      }
      return (String[])ret.toArray(new String[ret.size()]);
   }
   
   /**
    * Returns the first index at or after index whose character differs from c, or -1 when there is
    * none or the string is null or empty.
    */
   private static int firstNonIndexOf(String str, char c, int index) {
      if (str == null || str.length() == 0)
    	 return -1;
      
      for (int i = index; i < str.length(); i++) {
    	 if (str.charAt(i) != c)
    		 return i;
      }
      return -1;
   }

   /**
	* Segments the input screen text into runs of Arabic, Hebrew or Latin letters;
	* every other character becomes a segment of its own. Blank text is returned
	* as a single segment.
	* 
	* @param value the screen text
	* 
	* @return String[] - list of string segments
	*/

   protected String[] getArabicStringSegments(String value) {
      if (value == null)
         return null;
      if (value.trim().equals("")) { //$NON-NLS-1$
         return new String[] { value };
      }

      List ret = new ArrayList();
      // For "ab-c" the loop yields ["ab", "-", "c"]: each non-letter is added alone, then the
      // following letter run is gathered into temp.
      char[] screenText = value.toCharArray();
      char[] buffer = new char[1];
      String temp = new String("");
      int length = 0;

      for (int i = 0; i < screenText.length; i++) {
         while ((i < screenText.length) && (!isCharacter(screenText[i]))) {
            buffer[0] = screenText[i];
            ret.add(new String(buffer));
            temp = new String(temp + screenText[i]);
            i++;
         }
         length = 0;
         // temp is reset here, so only the letter run gathered next is added.
         temp = new String("");
         while ((i < screenText.length) && (isCharacter(screenText[i]))) {
            temp = new String(temp + screenText[i]);
            i++;
            length++;
         }
         // Stepping back one undoes the overshoot of the inner loop; otherwise the for loop's
         // increment would skip the character that ended the letter run.
         --i;
         // A zero length means the input ended on non-letters, so no empty segment is added.
         if (length > 0) {
            ret.add(temp);
         }
      }
      return (String[])ret.toArray(new String[ret.size()]);
   }

   /*
    * Check for letters of Arabic, Hebrew and Latin script.
    */
   protected boolean isCharacter(char c) {
      // character of Arabic script
      if ((c > '\ufe70' && c < '\ufeff') || (c > '\u0620' && c < '\u067f')) {
         // The Arabic bounds are exclusive, so U+0620, U+067F, U+FE70 and U+FEFF themselves are
         // not counted as letters.
         return true;
         // character of Hebrew script
      } else if (c >= '\u05d0' && c < '\u05ff') {
         return true;
         // character of Latin script
      } else if ((c > 64 && c < 91) || (c > 96 && c < 123)) {
         // Only ASCII A–Z (65–90) and a–z (97–122) count as Latin, so accented letters and digits
         // become single-character segments.
         return true;
      }
      return false;
   }
   
   
   /**
    * These fields are set by setSettings from the keys below, with default arguments of false for
    * each boolean and an empty string for actionKey.
    */
   protected boolean mapForegroundColors;
   protected boolean mapExtendedAttributes;
   protected boolean characterRendering;
   protected boolean verticalSegmentAlignment;
   protected boolean allowPositionOnProtected;
   protected boolean renderProtectedAsLinks;
   protected String actionKey;
   protected boolean trimLinks;
   protected boolean readOnly;
   protected boolean usingMonoFont;
   
   
   public void setSettings(Properties newSettings) {
      super.setSettings(newSettings);
      
      // The inherited settings field is checked after super.setSettings. When it is null, the
      // fields keep their earlier values, which are false and null for a new instance.
      if (settings == null)
    	  return;
      
      mapForegroundColors = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_PRESERVE_COLORS, false);
      mapExtendedAttributes = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_MAP_EXTENDED_ATTRIBUTES, false);
      String alignmentSetting = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_ALIGNMENT, ALIGNMENT_NORMAL);
      // One alignment setting drives both flags, so they never both hold. CHAR_BY_CHAR sets
      // characterRendering, WORD_BY_WORD sets verticalSegmentAlignment, and NORMAL or any other
      // value leaves both false.
      characterRendering = alignmentSetting.equals(ALIGNMENT_CHAR_BY_CHAR);
      verticalSegmentAlignment = alignmentSetting.equals(ALIGNMENT_WORD_BY_WORD);
      readOnly = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_READ_ONLY, false);
      allowPositionOnProtected = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS, false);
      renderProtectedAsLinks = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_RENDER_PROTECTED_TEXT_AS_LINKS, false);
      actionKey = CommonScreenFunctions.getSettingProperty_String(settings, PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS, ""); 
      trimLinks = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_TRIM_LINKS, false);
      usingMonoFont = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_USING_MONOSPACE_FONT, false);
   }

   /*
    * Splits link text into three segments: the leading white space, the trimmed
    * text, and the trailing white space. Blank text is returned as the middle segment.
    */
   protected static String[] getTrimmedLinkSegments(String text) {
      if (text == null)
         return null;
      if (text.trim().equals("")) { //$NON-NLS-1$
         // Blank text goes in the middle with empty ends, so every non-null input yields three
         // elements.
         return new String [] { "", text, "" };
      }

      String leadingWS = "";
      String trimmedText = text;
      String trailingWS = "";
      int fceLen = trimmedText.length();
      // The white-space lengths come from comparing the full length with the left- and
      // right-trimmed lengths. When the trims remove one leading and two trailing spaces of " ab
      // ", the result is [" ", "ab", "  "].
      int leadingWSLength = fceLen - BaseTransformationFunctions.leftTrimString(trimmedText).length();
      int trailingWSLength = fceLen - BaseTransformationFunctions.rightTrimString(trimmedText).length();
      leadingWS = trimmedText.substring(0, leadingWSLength);
      trailingWS = trimmedText.substring(fceLen-trailingWSLength, trimmedText.length());
      trimmedText = trimmedText.trim();
      return new String [] { leadingWS, trimmedText, trailingWS };
   }
   
   /*
    * Widget settings
    */
   public static final String PROPERTY_PRESERVE_COLORS = "preserveColors";
   public static final String PROPERTY_MAP_EXTENDED_ATTRIBUTES = "mapExtendedAttributes";
   public static final String PROPERTY_CHARACTER_RENDERING = "characterRendering";
   public static final String PROPERTY_VERTICAL_SEGMENT_ALIGNMENT = "verticalSegmentAlignment";
   public static final String PROPERTY_OPTIMIZED_OUTPUT = "optimizedOutput";
   public static final String PROPERTY_READ_ONLY = "readOnly";
   public static final String PROPERTY_SHOW_LINKS_FOR_PROTECTED_FIELDS = "showLinksForProtectedFields";
   public static final String PROPERTY_RENDER_PROTECTED_TEXT_AS_LINKS = "renderProtectedTextAsLinks";
   public static final String PROPERTY_AUTO_KEY_FOR_PROTECTED_FIELD_LINKS = "autoKeyForProtectedFieldLinks";
   public static final String PROPERTY_PROTECTED_LINK_STYLE_CLASS = "protectedLinkStyleClass";
   public static final String PROPERTY_TRIM_LINKS = "trimLinks";

   public static final String PROPERTY_OMIT_EXTRANEOUS_TABLES = "omitExtraneousTables";
   public static final String PROPERTY_ADD_SPAN_TAGS_TO_TEXT = "addSpanTagToText";
   public static final String PROPERTY_ADD_REVERSE_COLOR_CLASS_TO_TD_TAG = "reverseColorForTD";
   public static final String PROPERTY_APPLY_EXTENDED_STYLE_TO_INSIDE_TD_TAG = "extendedStyleInsideTD";
   public static final String PROPERTY_APPLY_EXTENDED_STYLE_TO_TD_TAG = "extendedStyleForTD"; 
   public static final String PROPERTY_APPLY_UNDERLINE_STYLE_TO_INPUTS = "applyUnderlineStyleToInputs";
   public static final String PROPERTY_APPLY_COLUMN_SEPARATOR_STYLE_TO_INPUTS = "applyColumnSeparatorStyleToInputs";
   public static final String PROPERTY_ADD_NOWRAP_TO_TD = "nowrap";
   public static final String PROPERTY_STYLES_FOR_TD = "stylesForTD";
   public static final String PROPERTY_CLASSES_FOR_TD = "classesForTD";
   public static final String PROPERTY_FIELD_STYLE_CLASS = "fieldStyleClass";
   /**
    * alignment takes one of the three values below, and setSettings defaults it to NORMAL.
    */
   public static final String PROPERTY_ALIGNMENT = "alignment";
   public static final String ALIGNMENT_NORMAL = "NORMAL";
   public static final String ALIGNMENT_CHAR_BY_CHAR = "CHAR_BY_CHAR";
   public static final String ALIGNMENT_WORD_BY_WORD = "WORD_BY_WORD";
   public static final String PROPERTY_USING_MONOSPACE_FONT = "usingMonospaceFont";
   public static final String PROPERTY_ENABLE_NUMERIC_LOCK = "enableNumericLock";
   
   public static final String PROPERTY_LAYOUT = "layout";
   public static final String LAYOUT_TABLE = "TABLE";
   public static final String LAYOUT_SEPARATED = "SEPARATED";   
      
}
