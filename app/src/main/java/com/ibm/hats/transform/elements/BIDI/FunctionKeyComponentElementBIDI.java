package com.ibm.hats.transform.elements.BIDI;

import com.ibm.hats.transform.elements.FunctionKeyComponentElement;

public class FunctionKeyComponentElementBIDI extends FunctionKeyComponentElement{
    public FunctionKeyComponentElementBIDI(String caption, String hints, String previewText, String originalBuffer)
    {
        super(caption, hints, previewText, originalBuffer);
    }
    /**
     * Given the key text of a hotspot, figure out the aid key.
     * Override this method to calculate the aid key for your language. */
    protected String calculateAidKey(String originalKeyText)
    {
        String retString = null;
        originalKeyText = originalKeyText.toUpperCase();

        // The check looks for each keyword both as written and reversed, so a label stored in
        // visual (reversed) order still maps to the same aid key.
        if (originalKeyText.indexOf("PA") == -1 &&
                originalKeyText.indexOf("AP") == -1)  //not a pa key
        {
            if (originalKeyText.indexOf("ENTER") == -1 &&
                    originalKeyText.indexOf("RETNE") == -1)  //not enter key
            {
                if (originalKeyText.indexOf("CLEAR") == -1 &&
                        originalKeyText.indexOf("RAELC") == -1)
                    retString = "[pf" + extractNumberFromString(originalKeyText) + "]";
                else
                    retString = "[clear]";
            }
            else
                retString = "[enter]";
        }
        else
            retString = "[pa"+extractNumberFromString(originalKeyText)+"]";

        return retString;

    }

    /**
     * Helper method that interrogates a function key's label and retrieves some integer.
     * For example, "F12" returns an integer of 12. This is used by calculateAidKey()
     * to calculate what aid key this hotspot maps to. In other languages, this may be done
     * differently. */
    protected static int extractNumberFromString(String s)
    {
        String results = "";
        char chars[] = s.toCharArray();
        boolean finished = false;
        int i = chars.length-1;
        while ( (i >= 0 ) && (finished == false) )
        {
            if (Character.isDigit(chars[i]))
            {
                if ( (i < (chars.length-1)) &&
                        ((chars[i+1] == 'A') ||  //a digit followed by 'A' or 'F' ends the number,
                                (chars[i+1] == 'F')) )  //as in a reversed label like 1A2 or 1F2
                {
                    // Here digits are appended, not prepended, because in a reversed label the
                    // digits already run backward.
                    results += chars[i];  //take this digit and at most one before it
                    if (i > 0)
                    {
                        if (Character.isDigit(chars[i-1]))
                        {
                            results += chars[i-1];
                        }
                        finished = true;
                    }
                    finished = true;
                }
                else
                {
                    results = chars[i] + results;
                }
            }
            i--;
        }
        Integer result = new Integer(results);
        return result.intValue();
    }
}
