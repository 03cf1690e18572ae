/*
 * Reads its first argument as locale-formatted number text and returns the parsed value's plain
 * Java string form from toString.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.macrovariable.intf.FunctionIntf;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

public class FormatStringToNumber implements FunctionIntf
{
    private String numberToConvert;

    public FormatStringToNumber(Vector inputParms)
    {
    	if (inputParms.size() < 1) {
			System.out.println("FormatStringToNumber - Wrong number of arguments");
    	}
    	numberToConvert = (String)inputParms.elementAt(0);
    }

    public String toString()
    {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(HODLocaleInfo.getCurrentLocale());
        Number number = null;

        numberFormat.setGroupingUsed(true);

        try {
            // Grouping is accepted, so in a locale with comma thousands "1,234" parses to Long
            // 1234 and "1,234.5" to Double 1234.5, printed as "1234" and "1234.5".
            number = numberFormat.parse(numberToConvert);
        }
        catch(ParseException pe) { System.out.println("FormatStringToNumber - Parse Exception: " + pe); }
        return (number.toString());
    }
}
