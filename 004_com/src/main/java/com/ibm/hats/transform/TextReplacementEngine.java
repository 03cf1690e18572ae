package com.ibm.hats.transform;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.elements.ComponentElement;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Applies the pairs of a TextReplacementList to component elements or to strings, with a separate
 * path for bidirectional code pages.
 */
public class TextReplacementEngine
{
    private final static String Copyright = "(C) Copyright Example Co. 2003.";

    public final static String CLASS_NAME = "com.ibm.hats.transform.TextReplacementEngine";

    public final static String PROPERTY_ENGINE_CLASS_NAME =
        "textReplacementEngineClass";

    protected TextReplacementList trl;

    public TextReplacementEngine(TextReplacementList trl) {
        setTextReplacementList(trl);
    }

    public void setTextReplacementList(TextReplacementList trl) {
        this.trl = trl;
    }

    public TextReplacementList getTextReplacementList() {
        return trl;
    }

    /**
	   * Process a HostScreen object performing any text replacement that is necessary.
	   * @param hostScreen a HostScreen object to perform the text replacement on.
	   * @return True if the text replacement was applied.  If not it may mean there were no entries in the TextReplacementList
	   * or an error occurred.
	   */
    public boolean processHostScreen(HostScreen hostScreen) {
        // Not implemented
        return false;
    }

    /**
     * Applies every pair to every element, one pair at a time, so later pairs act on the output of
     * earlier ones.
     */
    public boolean processComponentElements(
        ComponentElement[] cea,
        Hashtable  contextAttributes) {
        if (cea == null || cea.length == 0 || trl == null || trl.size() == 0)
            return false;

        boolean ret = false;

        // Check and apply any TextReplacement rules
        Iterator it = trl.iterator();
        TextReplacementPair pair;
        while (it.hasNext()) {
            pair = (TextReplacementPair) it.next();
            for (int i = 0; i < cea.length; i++) {
                cea[i].doTextReplacement(pair,contextAttributes);
            }
        }
        // The result is always false, even when replacements were made.
        return ret;
    }

    /**********************************************************************************************/
    /* replaceText  -- global function*/
    /*********************************************************************************************/
    public static String replaceText(
        String s,
        TextReplacementPair pair,
        boolean fixedLength,
        Hashtable contextAttributes) {

        // Null and empty input come back unchanged.
        if (s == null || s.equals(""))
            return s;
        String to = pair.getTo();
        String toImage = pair.getImageName();
        String from = pair.getFrom();
        // if from has not been specified or equals to, don't do anything
        if (from == null || from.equals("") || from.equals(to))
            return s;

        // check if text replacement for BIDI
        Integer BIDIcodepage = (Integer) contextAttributes.get(TransformationConstants.ATTR_CODEPAGE);
        // Code pages 420, 424 and 803 use the bidirectional replacement path instead.
        if (BIDIcodepage !=null){
            int codepage = BIDIcodepage.intValue();
            if (codepage == 420 || codepage == 424 || codepage == 803)
                return replaceTextBIDI(s, pair, fixedLength, contextAttributes);
        }


        String compareString = s;
        // For case-insensitive matching only the comparison copies are upper-cased; the text
        // spliced into the output keeps its original case.
        if (!pair.isCaseSensitive()) {
            compareString = compareString.toUpperCase();
            from = from.toUpperCase();
        }

        // if both to and toImage have no value then just return the original string
        if (to == null && toImage == null) {
            return s;
        }

        boolean containsHTML = pair.containsHTML();
        // An image name with no text turns into an IMG tag, which is treated as HTML, so no
        // fixed-length padding is applied.
        if (to == null && toImage != null) {
            to = "<IMG SRC=\"" + toImage + "\" >";
            containsHTML = true;
        }

        int index = compareString.indexOf(from);

        if (index != -1) {
            String replacedString = s;
            String startSegment;
            String endSegment;
            String tempTo; // to value with any extra padding required
            // Running total of the length change from earlier replacements, used to map positions
            // in the compare copy to positions in replacedString.
            int offset = 0; // used to offset next index value

            while (index != -1) {
                startSegment =
                    (index > 0 ? replacedString.substring(0, (index + offset)) : "");

                // endSegment is taken from replacedString at the end of the match moved by offset,
                // so a tail already shortened by an earlier replacement stays shortened.
                endSegment =
                    (index + offset + from.length() < replacedString.length()
                        ? replacedString.substring(
                            index + offset + from.length(),
                            replacedString.length())
                        : "");

                tempTo = to;
                // In fixed-length mode the field width is kept: a longer "to" uses up trailing
                // spaces, and if there are too few it is cut to from.length()+spaces. E.g. from
                // "AB", to "ABCD" with 1 trailing space gives "ABC".
                if (fixedLength && !containsHTML) {
                    if (to.length() > from.length()) {
                        int numTrailingSpaces =
                            Component.getTrailingSpaceCount(replacedString);
                        if (numTrailingSpaces
                            >= (to.length() - from.length())) {
                            // Remove the number of trailing spaces that is required to make the length of the "to" text equal the length of the "from" text
                            endSegment =
                                endSegment.substring(
                                    0,
                                    endSegment.length()
                                        - (to.length() - from.length()));
                        } else {
                            tempTo =
                                tempTo.substring(
                                    0,
                                    from.length() + numTrailingSpaces);
                            endSegment =
                                endSegment.substring(
                                    0,
                                    endSegment.length() - numTrailingSpaces);
                        }
                    }
                    // Add any extra spaces to the end of the "to" string if it is shorter than the "from" string length
                    else if (to.length() < from.length()) {
                        tempTo =
                            tempTo
                                +TransformationFunctions.createEmptyString(
                                    from.length() - to.length());
                    }
                }

                replacedString = startSegment + tempTo + endSegment;
                // The search resumes after the match in the compare copy, so matches never
                // overlap.
                index = compareString.indexOf(from, index + from.length());
                offset += tempTo.length() - from.length();
            } // end while
            return replacedString;
        } // end if index != -1

        return s;
    }

    /*******************************************************************/
    /* replaceTextBIDI (originalString, trp, fixedLength, contextAttributes)
    /*******************************************************************/
    public static String replaceTextBIDI(
    	    String originalString,
    	    TextReplacementPair pair,
    	    boolean fixedLength,
    	    Hashtable  contextAttributes) {
    	    TextReplacementPair trp = pair;
    	    String str = new String(originalString);
    	    boolean flag_changed = false;

    	    // default screen is LTR.
    	    boolean isrtlscreen = contextAttributes.get(TransformationConstants.ATTR_RUNTIME_RTL).equals("rtl");
    	    boolean isSymmetricSwapping = ((Boolean) contextAttributes.get(TransformationConstants.ATTR_SYMMETRIC_SWAPPING)).booleanValue();
    	    int codepage = 420;
    	    Integer BIDIcodepage = (Integer) contextAttributes.get(TransformationConstants.ATTR_CODEPAGE);
    	    if (BIDIcodepage !=null) codepage = BIDIcodepage.intValue();

    	    // if fixedLength is true and new text is too long/short, crop it as needed.
    	    String key = trp.getFrom();
    	    String val = trp.getTo();

    	    // Fixed-length padding or cutting is applied before the logical conversion and the
    	    // reversal below.
    	    if (fixedLength && !pair.containsHTML() && val != null){
        	    if  (val.length() > key.length() )  {
        	        if (Component.getTrailingSpaceCount(originalString) >= val.length() - key.length()){
        	        	// if no need cropping, then NO action taken.
        	            }
        	        else{
        	        	val =  val.substring(0, key.length());
        	            }
        	        }

        	    else if (val.length() < key.length()  ) {
        	    	val =   val + TransformationFunctions.createEmptyString( key.length() - val.length());
        	    	}
        	    }

    	    boolean needsConversion = true;
            String toImage = pair.getImageName();
            if (val == null) {
                val = "";
                needsConversion = false;
                if (toImage != null)
                    val = "<IMG SRC=\"" + toImage + "\" >";
            } else if (pair.containsHTML()){
                needsConversion = false; // disable VL/LV conversion for HTML tags
            	}


    	    String key_case, str_case;
    	    // Set the original text replacement string based on the case sensitive option
    	    if (!trp.isCaseSensitive()) {
    	        key_case = key.toLowerCase();
    	        str_case = str.toLowerCase();
    	    } else {
    	        key_case = key;
    	        str_case = str;
    	    }

    	    // buffer is later expanded for Lam-Alef, while comparebuffer keeps the unexpanded
    	    // length; the match loop uses the differences between the two to track the position
    	    // shift.
    	    char[] buffer = str_case.toCharArray();

    	    // replace all zero width space character (200B) with space  (00/20)
    	    char[] comparebuffer = str_case.toCharArray();
    	    for (int n = 0; n < buffer.length; n++) {
    	         if (buffer[n] ==  '\u200b' ) {  // zero width space
    	            buffer[n] = ' ';
    	         }
    	        if (comparebuffer[n] == '\u200b' ) {  // the corresponding zero width space
    	            comparebuffer[n] = ' ';
    	         }
    	    }

        	// helper screen for the Arabic shaping conversions
    	    HostScreen ps = new HostScreen();
        	buffer = ps.ExpandLamAlef(buffer, buffer.length, isrtlscreen==true?false:true);
        	ps.HandleFEData(buffer);
        	ps.HandleFEData(comparebuffer);
        	str_case = new String(buffer);

        	key_case = ps.ConvertVisualToLogical(key_case, true, true);
        	if (needsConversion)
        		val = ps.ConvertVisualToLogical(val, true, true, true);

    	    // The reversed key is used to find text stored in the opposite visual order.
    	    String key_casereverse = new StringBuffer(key_case).reverse().toString();
    	    String valreverse = val;
    	    if (needsConversion)
    	        valreverse = new StringBuffer(val).reverse().toString();
    	    else if (isrtlscreen && codepage != 420){ // only the RTL screen, need to swap html when no LV/VL.
    	    	if (toImage ==null) valreverse = "<DIV align=\"right\" >" + valreverse + "</DIV>";
    	    	valreverse = swapHtml(val);
    	    }

    	    if (isSymmetricSwapping && ((!isrtlscreen && trp.isMatchRTL() && trp.isMatchReverse()) || (isrtlscreen && trp.isMatchRTL())) ) {
    	        key_casereverse = symSwap(key_casereverse);
    	        if (needsConversion)
    	            valreverse = symSwap(valreverse);
    	        }

    	    // check whether the input contains the text to be replaced
    	    if (!isrtlscreen){ // LTR screen
    	        if (trp.isMatchLTR() && str_case.indexOf(key_case) != -1)
    	            flag_changed = true;
    	        if (trp.isMatchRTL() && trp.isMatchReverse() && str_case.indexOf(key_casereverse) != -1)
    	            flag_changed = true;
    	        }
    	    else{  // RTL screen
    	        if (trp.isMatchRTL() && str_case.indexOf(key_casereverse) != -1)
    	            flag_changed = true;
    	        if (trp.isMatchLTR() && trp.isMatchReverse() && str_case.indexOf(key_case) != -1)
    	            flag_changed = true;
    	        }

    	    if (flag_changed) {
    	        StringBuffer sb = new StringBuffer();
    	        int len = str.length();
    	        int diff = 0; // changed in character number.
    	        // k walks the original string, while k+diff indexes the expanded str_case; diff
    	        // grows by one for each expanded Lam-Alef pair inside a match.
    	        for (int k = 0; k < len; k++) {
    	            boolean matched = false;
    	            if (str_case.startsWith(key_case, k + diff) && ( (trp.isMatchLTR() & !isrtlscreen) || (trp.isMatchLTR() && isrtlscreen && trp.isMatchReverse()))) {
    	                // replace the match with the new text
    	            	if (!needsConversion && isrtlscreen) sb.append(valreverse);
    	            	else sb.append(val);

    	                // account for positions shifted by the Lam-Alef expansion in buffer[]
    	                int increment = 0;
    	                for ( int charIndex=0; charIndex < key.length(); charIndex++)
    	                   if ( buffer[k +diff+charIndex] != comparebuffer[k+charIndex - increment ] ) { charIndex++;  increment++;}
    	                diff += increment;
    	                k += key.length() - 1-increment;  // skip the rest of the matched text
    	                matched =  true;
    	                } else
    	            if (str_case.startsWith(key_casereverse, k + diff) && ( (trp.isMatchRTL() & isrtlscreen) || (trp.isMatchRTL() && !isrtlscreen && trp.isMatchReverse())) ) {
    	                // replace the reversed match with the reversed new text
    	                sb.append(valreverse);
    	                // account for positions shifted by the Lam-Alef expansion in buffer[]
    	                int increment = 0;
    	                for ( int charIndex=0; charIndex < key.length(); charIndex++)
    	                   if ( buffer[k +diff+charIndex] != comparebuffer[k+charIndex - increment ] ) { charIndex++;  increment++;}
    	                diff += increment;
    	                k += key.length() - 1-increment; // skip the rest of the matched text
    	                matched =  true;
    	                }

    	            if (!matched) {
    	                sb.append(str.charAt(k));
    	            }
    	        }
    	        str = sb.toString();
    	    }


    	    // The original string object is returned when nothing matched.
    	    if (flag_changed) return str;
    	    else return originalString;
    	    }

    	/*******************************************************************/
    	/* swapHTML*/
    	/*******************************************************************/
    	private static String swapHtml(String str) {
    	        char[] buffer = str.toCharArray();
    	    for (int i = 0; i < buffer.length; i++) {

    	        if (buffer[i] == '>') buffer[i] = '<';
    	        else if (buffer[i] == '<') buffer[i] = '>';
    	    }
    	    return new String(buffer);
    	}
    	

    /*******************************************************************/
    /* symSwap*/
    /*******************************************************************/
    public static String symSwap(String str) {
        char[] buffer = str.toCharArray();
        for (int i = 0; i < buffer.length; i++) {

            if (buffer[i] == ')')
                buffer[i] = '(';
            else if (buffer[i] == '(')
                buffer[i] = ')';
            else if (buffer[i] == '}')
                buffer[i] = '{';
            else if (buffer[i] == '{')
                buffer[i] = '}';
            else if (buffer[i] == '[')
                buffer[i] = ']';
            else if (buffer[i] == ']')
                buffer[i] = '[';
            else if (buffer[i] == '>')
                buffer[i] = '<';
            else if (buffer[i] == '<')
                buffer[i] = '>';
        }
        return new String(buffer);
    }

    /*******************************************************************/
    /* newInstance */
    /*******************************************************************/
    public static TextReplacementEngine newInstance(
        String className,
        ClassLoader classLoader,
        TextReplacementList trl) {
        // Null means the default implementation
        if (className == null)
            return new TextReplacementEngine(trl);

        try {
            Class engineClass = null;
            if (classLoader == null) {
                engineClass = Class.forName(className);
            } else {
                engineClass =
                    Class.forName(className, true, classLoader);
            }
            Constructor constructor =
                engineClass.getConstructor(textReplacementListClass==null?
                (textReplacementListClass = classForName("com.ibm.hats.common.TextReplacementList")):textReplacementListClass);
            Object obj = constructor.newInstance(trl);

            return (TextReplacementEngine) obj;
        } catch (Exception e) {
            // Show the stack trace as a debugging  aid and then return a null object to indicate it failed.
            e.printStackTrace();
            return null;
        }
    }

    // Used by the static newInstance method call.
    static Class textReplacementListClass;

    // Used by the static newInstance method call.
    static Class classForName(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            // A class that cannot be found is rethrown as NoClassDefFoundError, which is an Error
            // and so is not caught by the catch of Exception in newInstance.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
