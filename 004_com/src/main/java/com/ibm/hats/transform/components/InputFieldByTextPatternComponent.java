package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.transform.ConsumableFieldList;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Recognizes an input (editable) field near some piece of text. 
 * This component finds the unconsumed fields that have the text located 
 * in a certain direction (left, right, above, or below) from the field.
 * For each field found, the PatternMatchComponentElement contains the field data 
 * and the coordinates of the field.
 * This component also supports bi-di processing.  This includes:
 * - Symmetric Swapping
 * - Numeric Swapping
 * The search text may contain the '*' wildcard, which matches 0 or more arbitrary characters.
 */
public class InputFieldByTextPatternComponent extends PatternComponent {
    
    private static final String	Copyright = "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$

    public final static String CLASS_NAME = "com.ibm.hats.transform.components.InputFieldByTextPatternComponent";    
    public final static String PROPERTY_TEXT			    = "text";
    public final static String PROPERTY_LOCATION		  = "location";
    public final static String PROPERTY_CASE_SENSITIVE= "caseSensitive";
    
    public final static String LOCATION_ABOVE= "ABOVE";
    public final static String LOCATION_BELOW= "BELOW";
    public final static String LOCATION_LEFT = "LEFT";
    public final static String LOCATION_RIGHT= "RIGHT";
    
    private final static int INT_LOCATION_ABOVE = 1;
    private final static int INT_LOCATION_BELOW = 2;
    private final static int INT_LOCATION_LEFT  = 3;
    private final static int INT_LOCATION_RIGHT = 4;
    
    public final static char MULTI_CHAR_WILDCARD = '*';// matches 0 or more characters
    public final static char SINGLE_CHAR_WILDCARD= '%';// single-character wildcard (not interpreted by this component)
    
    public static final Properties defaults = new Properties();
    static {
        defaults.put(PROPERTY_TEXT    , "");//$NON-NLS-1$
        defaults.put(PROPERTY_LOCATION     , LOCATION_LEFT);
        defaults.put(PROPERTY_CASE_SENSITIVE, "false");//$NON-NLS-1$
    }
    
    /**
     * Constructs a component to recognise an InputComponentElement in a 
     * specific location on a host screen or within a region, based on text 
     * elsewhere on the host screen.
     * @param s The host screen being transformed.
     */
    public InputFieldByTextPatternComponent(HostScreen s){
        this(s, null);
    }
    
    /**
     * Constructs a component to recognise an InputComponentElement in a 
     * specific location on a host screen or within a region, based on text 
     * elsewhere on the host screen. This constructor also accepts a 
     * ConsumableFieldList enabling the unconsumed fields in the list to be used instead 
     * of finding them because this list already has found them.
     * @param s The host screen being transformed.
     * @param list The list of fields.
     */
    public InputFieldByTextPatternComponent(HostScreen s, ConsumableFieldList list){
        super(s, list);
    }
    
    /**
     * This method is a no-op.  This component is intended to do BlockScreenRegion comparisons only.
     * If you call this method you will get a <code>null</code> return value.
     * @param region A LinearScreenRegion representing part of the host screen.
     * @param settings Settings, a Java properties.
     * @return Null.
     */
    public ComponentElement[] recognize(LinearScreenRegion region, Properties settings) {
        // The LinearScreenRegion form never produces elements. Both paths return null.
        if(consumableFieldList == null || consumableFieldList.size() == 0) {
            return null;
        }
        return null;
    }

    /**
     * The currently supported properties are:
     * <ul>
     * <li> text - Text indicating the text to search for.
     * <li> location - Text indicating the direction (relative to the field) in which to search for the text.
     * <li> caseSensitive - Flag indicating if the search text is case sensitive.
     * </ul>
     * @param region A BlockScreenRegion representing an area on the host screen.
     * @param settings Settings, a Java Properties.
     * @return An array containing the matching PatternMatchComponentElements, or null if none match. 
     */
    public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {
        // Without settings there is nothing to search for, so null is returned as "no match".
        if(settings == null) {
            return null;
        }
        String  text = settings.getProperty(PROPERTY_TEXT);
        // Any value other than the four location names is treated as LEFT.
        String  strLocation = settings.getProperty(PROPERTY_LOCATION, LOCATION_LEFT);
        boolean caseSensitive = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_CASE_SENSITIVE, false);
        int location;
        
        if(strLocation.equals(LOCATION_ABOVE)) {
            location = INT_LOCATION_ABOVE;
        }
        else if (strLocation.equals(LOCATION_BELOW)) {
            location = INT_LOCATION_BELOW;
        }
        else if (strLocation.equals(LOCATION_RIGHT)) {
            location = INT_LOCATION_RIGHT;
        }
        else {
            location = INT_LOCATION_LEFT;
        }
        
        // On RTL bidi screens, move a single leading/trailing wildcard to the other end for above/below searches
        if (hostScreen != null && hostScreen.isBIDISession() &&  (hostScreen.isRTLScreen() || hostScreen.getRuntimertl()) 
            && (location == INT_LOCATION_ABOVE || location == INT_LOCATION_BELOW)) {
            if (text.startsWith("*") && !text.endsWith("*")) { //$NON-NLS-1$ //$NON-NLS-2$
                text = text.substring(1, text.length()) + '*' + "";//$NON-NLS-1$
            } else if (text.endsWith("*") && !text.startsWith("*")) { //$NON-NLS-1$ //$NON-NLS-2$
                text = "*" + text.substring(0, text.length()-1);//$NON-NLS-1$
            }	
        }
        
        // The check comes after the settings are parsed, so both early exits return null in the
        // same way.
        if(consumableFieldList == null || consumableFieldList.size() == 0) {
            return null;
        }
        
        // Compare against all fields in this list
        List elements = new ArrayList();
        for(int i = 0; i < consumableFieldList.size(); i++) {
            // Consumed fields are skipped. Fields matched here are marked consumed, so a later
            // component cannot claim them again.
            if(!consumableFieldList.isFieldConsumed(i)) {
                // This field is not already consumed so see if it matched
                HostScreenField field = consumableFieldList.getField(i);
                if(findString(text, location, field, caseSensitive)) {
                    
                    // The field matched, so create an element
                    PatternMatchComponentElement pmce = new PatternMatchComponentElement(
                        new InputComponentElement(field.getText(), field.GetStart(), field.GetLength(), !field.isDisplay()), 
                        new BlockScreenRegion(field.GetStartRow(), field.GetStartCol(), field.GetEndRow(), field.GetEndCol()));
                    
                    elements.add(pmce);
                    // Marking happens during the loop, in list order. Each field is examined once.
                    consumableFieldList.setIsFieldConsumed(i, true);
                }
            }
        }
        // Null rather than an empty array means no field matched.
        if(elements.size() > 0) {
            return (ComponentElement[])elements.toArray(new ComponentElement[elements.size()]);
        }
        return null;
    }
    
    /**
     * Returns true when the field has the search text on the given side. An empty pattern, or one
     * that is empty after wildcard cleanup, matches every field without reading the screen.
     */
    private boolean findString(String text, int location, HostScreenField field, boolean caseSensitive) {
        // Look for the text before the field, above, below, or right after it (depending on location)
        boolean ret = false;

        // Remove extra wildcards (there cannot be 2 or more wildcards in a row)
        text = removeUnneededWildcards(text, location);
        // For example "*" searched to the LEFT loses its leading wildcard and becomes empty, so
        // every field matches.
        if(text.length() == 0) {
            return true;
        }
        // Pad the text with a space on the side facing the field
        text = adjustSearchText(text, location);
        
        // Switch right and left locations if the screen is RTL
        if (hostScreen != null && hostScreen.isBIDISession() && (hostScreen.isRTLScreen() || hostScreen.getRuntimertl())) {
            if (location == INT_LOCATION_RIGHT) {
                location = INT_LOCATION_LEFT;
            } else if (location == INT_LOCATION_LEFT) {
                location = INT_LOCATION_RIGHT;
            }
        }
        
        // Find the coordinates of the box to search for the text in
        int fieldStartRow = field.GetStartRow();
        int fieldStartCol = field.GetStartCol();
        BlockScreenRegion searchRegion = null;
        if(location == INT_LOCATION_ABOVE) {
            // Row 1 has no row above it. In that case searchRegion stays null and the field does
            // not match.
            if(fieldStartRow > 1) {
                searchRegion = new BlockScreenRegion(
                    fieldStartRow - 1, fieldStartCol,
                    fieldStartRow - 1, hostScreen.getSizeCols());
            }
        }
        else if(location == INT_LOCATION_BELOW) {
            if(fieldStartRow < hostScreen.getSizeRows()) {
                searchRegion = new BlockScreenRegion(
                    fieldStartRow + 1, fieldStartCol,
                    fieldStartRow + 1, hostScreen.getSizeCols());
            }
        }
        else if(location == INT_LOCATION_RIGHT) {
            // Example: a field at column 5 with length 8 is searched from column 13 to the last
            // column. If the field reaches the last column, there is nothing to search.
            if(fieldStartCol + field.GetLength() < hostScreen.getSizeCols()) {
                searchRegion = new BlockScreenRegion(
                    fieldStartRow, fieldStartCol + field.GetLength(),
                    fieldStartRow, hostScreen.getSizeCols());
            }
        }
        else {
            // left
            if(fieldStartCol > 1) {
                // Example: a field starting at column 10 is searched in columns 1 to 9 of its own
                // row.
                searchRegion = new BlockScreenRegion(
                    fieldStartRow, 1,
                    fieldStartRow, fieldStartCol - 1);
            }
        }
        
        // Find the text in the search region
        if(searchRegion != null) {
            // Every region here is a single row, so the width alone sizes the buffer.
            char[] buffer = new char[searchRegion.endCol - searchRegion.startCol + 1];                    
            hostScreen.GetScreenRect(buffer, buffer.length, searchRegion.startRow, searchRegion.startCol, 
                searchRegion.endRow, searchRegion.endCol, HostScreen.VISIBLE_TEXT_PLANE);
            String strBuffer = new String(buffer);
            // Both sides are uppercased, so the comparison ignores case. Padding and wildcards are
            // not affected.
            if(!caseSensitive) {
                text = text.toUpperCase();
                strBuffer = strBuffer.toUpperCase();
            }
            
            if(location == INT_LOCATION_LEFT) {
                // LEFT text must end the region, so the leading wildcard lets anything come before
                // it. Every other direction requires the text at the start of the region.
                ret = this.isMatch((MULTI_CHAR_WILDCARD +text), strBuffer);
            }
            else {
                ret = this.isMatch((text + MULTI_CHAR_WILDCARD), strBuffer);
            }
        }
        
        return ret;
    }    
    
    /**
     * Wildcard match of lookFor against lookIn. A pattern without '*' only has to be a prefix of
     * lookIn, not equal to it.
     */
    private boolean isMatch(String lookFor, String lookIn) {
      boolean ret = true;

      // Bidi processing: visual to logical conversion, reversal, symmetric and numeric swapping
      if (hostScreen != null && hostScreen.isBIDISession()) {  
          
          boolean isrtlscreen=(hostScreen.isRTLScreen() || hostScreen.getRuntimertl());
          // Pattern and screen text are both put into logical order before comparing. The exact
          // conversion flags belong to HostScreen.
          lookFor = hostScreen.ConvertVisualToLogical(lookFor, true, true, true);
          
          if(hostScreen.isArabicSession()) {
              // Expand lam-alef ligatures and handle Arabic shaping in the screen text
              char[] buffer = lookIn.toCharArray();
              buffer = hostScreen.ExpandLamAlef(buffer, buffer.length, !isrtlscreen);
              hostScreen.HandleFEData(buffer);
              lookIn = new String(buffer);
          }
          
          // The single-wildcard move here undoes the one made in recognize for ABOVE and BELOW.
          // Reversing afterwards then restores the wildcard's original side.
          if(isrtlscreen) {
              // Move a single leading/trailing wildcard to the other end before reversing
              if (lookFor.startsWith("*") && !lookFor.endsWith("*")) { //$NON-NLS-1$ //$NON-NLS-2$
                  lookFor = lookFor.substring(1, lookFor.length()) + '*' + "";//$NON-NLS-1$
              } else if (lookFor.endsWith("*") && !lookFor.startsWith("*")) { //$NON-NLS-1$ //$NON-NLS-2$
                  lookFor = "*" + lookFor.substring(0, lookFor.length()-1);//$NON-NLS-1$
              }
              lookFor = new StringBuffer(lookFor).reverse().toString();
              
              if (hostScreen.isArabicSession()) {
                  if (hostScreen.isSymmetricSwapping() ) {
                      lookFor = symSwap(lookFor);
                  }
                  if (hostScreen.isNumericSwapping()) {
                      lookFor = numSwap(lookFor);
                  }
              }
          }
      }
      
      //1) If the string doesn't contain '*', the text must start with it
      //2) Otherwise split the string into '*' delimited tokens:
      //   a. first token, if the string doesn't start with '*', must start the text
      //   b. last token, if the string doesn't end with '*', must end the text
      //   c. remaining tokens must be found in sequential order in lookIn
      if(lookFor.indexOf(MULTI_CHAR_WILDCARD) == -1) {
          // no wildcards in the string so we can just use the value
          ret = (lookIn.startsWith(lookFor));
      } else {
          // Example: "AB*CD" against "ABxxCD" gives two tokens. "AB" must start lookIn and "CD"
          // must end it.
          boolean startsWithWildcard = lookFor.startsWith(MULTI_CHAR_WILDCARD+"");//$NON-NLS-1$
          boolean endsWithWildcard   = lookFor.endsWith  (MULTI_CHAR_WILDCARD+"");//$NON-NLS-1$
          
          // Only middle tokens advance this index. The first token's prefix match and the last
          // token's suffix match do not move it, so a middle token may overlap the prefix.
          int lookInIndex = 0; // position in lookIn after the last matched token
          int numSegmentsProcessed = 0;
          StringTokenizer st = new StringTokenizer(lookFor, MULTI_CHAR_WILDCARD+"");//$NON-NLS-1$
          // Stops at the first failed token. StringTokenizer skips empty tokens, so a lone "*"
          // yields none and matches anything.
          while(st.hasMoreTokens() && ret) {
              String token = st.nextToken();
              
              // Process the token per the rules above
              if(numSegmentsProcessed == 0 && !startsWithWildcard) {
                  ret = lookIn.startsWith(token);
              } else if (!st.hasMoreTokens() && !endsWithWildcard) {                    
                  ret = lookIn.endsWith(token);
              } else {
                  lookInIndex = lookIn.indexOf(token, lookInIndex);
                  if(lookInIndex != -1) {
                      lookInIndex += token.length();
                  } else {
                      ret = false;
                  }                    
              }
              numSegmentsProcessed++;
          }                        
      }
      return ret;
  }
    
    /**
     * "Adjust" the search text so that it searches for the start of a text item or the end, 
     * but not the middle.
     */
    private String adjustSearchText(String text, int location) {
        if(location == INT_LOCATION_LEFT && !text.endsWith(" ")) {
            text += " ";//$NON-NLS-1$
        }
        
        if(location == INT_LOCATION_RIGHT && !text.startsWith(" ")) {
          text = " " + text;//$NON-NLS-1$
        }
        
        return text;
    }
    
    /**
     * Remove unneeded wildcards.  For example
     *   1. If you are looking for text on the left, remove the leading wildcard
     *   2. If you are looking for text on the right, above or below, remove the trailing wildcard
     *   3. There can be no more than 1 consecutive wildcard characters, remove all extras
     */
    private String removeUnneededWildcards(String text, int location) {
        if(text.indexOf(MULTI_CHAR_WILDCARD) == -1) {
            return text;
        }
        // A trailing '*' is redundant because findString appends one for these directions.
        // Removing it first avoids a doubled wildcard.
        if((location == INT_LOCATION_ABOVE || 
          location == INT_LOCATION_BELOW || 
          location == INT_LOCATION_RIGHT) && 
          text.endsWith(MULTI_CHAR_WILDCARD+""))//$NON-NLS-1$
        {
          text = text.substring(0, text.length() - 1);
        }
        
        // For LEFT, findString prepends a '*', so a leading one supplied by the user is dropped
        // here.
        if(location == INT_LOCATION_LEFT && 
          text.startsWith(MULTI_CHAR_WILDCARD+""))//$NON-NLS-1$
        {
          text = text.substring(1, text.length());
        }
        
        if(text.indexOf(MULTI_CHAR_WILDCARD) != -1) {
            // Remove consecutive wildcards
            StringBuffer buffer = new StringBuffer(text.length());
            char[] textArray = text.toCharArray();
            boolean prevCharWildcard = false;
            // Collapses runs of '*' into one. For example "A**B" becomes "A*B". Other characters
            // are copied unchanged.
            for(int i = 0; i < textArray.length; i++) {
                if(textArray[i] != MULTI_CHAR_WILDCARD) {
                    prevCharWildcard = false;
                    buffer.append(textArray[i]);
                }
                else if(!prevCharWildcard) {
                    prevCharWildcard = true;
                    buffer.append(textArray[i]);
                }
            }
            // The original string is kept when nothing was collapsed.
            if(buffer.length() != text.length()) {
                text = buffer.toString();
            }
        }
        return text;
    }
    
    public int getPropertyPageCount() {
        return 1;
    }
    
    public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
        Vector v = new Vector();
        HCustomProperty c = null;
        c = HCustomProperty.new_Label( bundle.getString("PATTERN_SETTINGS_LABEL") ); //$NON-NLS-1$
        v.add(c);    
        c = HCustomProperty.new_String( PROPERTY_TEXT , bundle.getString("SEARCH_FOR_FIELD"), false, null, "", null, "com.ibm.hats.doc.hats2763" );//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        v.add(c);
        
        // The display labels and the stored values are parallel arrays. Their order must stay
        // aligned.
        c = HCustomProperty.new_Enumeration( PROPERTY_LOCATION, bundle.getString("LOCATED_FIELD"), false,
                                             new String[]{ bundle.getString("TO_THE_LEFT"), bundle.getString("TO_THE_RIGHT"), bundle.getString("ABOVE"), bundle.getString("BELOW") }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                new String[]{ LOCATION_LEFT, LOCATION_RIGHT, LOCATION_ABOVE, LOCATION_BELOW }, 
                LOCATION_LEFT, null, "com.ibm.hats.doc.hats2764");//$NON-NLS-1$
        v.add(c);	
        c = HCustomProperty.new_Boolean( PROPERTY_CASE_SENSITIVE, bundle.getString("CASE_SENSITIVE"), false, null, "com.ibm.hats.doc.hats2765" );//$NON-NLS-1$ //$NON-NLS-2$
        v.add(c);
        return v;
    }
    
    
    
    // Swaps mirrored characters: parentheses and angle brackets
    private static String symSwap(String str) {
        char[] buffer = str.toCharArray();
        for (int i=0; i<buffer.length; i++) {
            // Applied only after the pattern has been reversed for right-to-left screens. This way
            // an opening bracket still faces its text.
            if (buffer[i]==')')
                buffer[i]=(char)'(';
            else if (buffer[i]=='(')
                buffer[i]=(char)')';
            else if (buffer[i]=='>')
                buffer[i]=(char)'<';
            else if (buffer[i]=='<')
                buffer[i]=(char)'>';
        }
        return new String(buffer);
    }
    
    // Swaps Latin digits with Arabic-Indic digits and vice versa
    private static String numSwap(String str) {
        char[] buffer = str.toCharArray();
        for (int i=0; i<buffer.length; i++) {
            if (buffer[i]>='0' && buffer[i]<='9') {
                // The digits 0 to 9 are shifted by the gap to the Arabic-Indic block. For example
                // '0' (48) plus 1584 gives 1632, which is U+0660. Subtracting 1584 reverses the
                // shift exactly.
                buffer[i] = (char)(buffer[i]+1584);
            } else if (buffer[i]>='\u0660' && buffer[i]<='\u0669') {
                buffer[i] = (char)(buffer[i]-1584);
            }
        }
        return new String(buffer);
    }

}
