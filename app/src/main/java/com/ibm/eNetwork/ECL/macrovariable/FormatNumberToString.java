/*
 * Formats its first argument as a number for the current locale with grouping turned off; the
 * conversion happens in toString, not in the constructor.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.macrovariable.intf.FunctionIntf;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.text.NumberFormat;
import java.util.Vector;

public class FormatNumberToString implements FunctionIntf
{

    private String numberToConvert;

    public FormatNumberToString(Vector inputParms)
    {
	if(inputParms.size() < 1)
	    System.out.println("FormatNumberToString - Wrong number of arguments");
	numberToConvert = (String)inputParms.elementAt(0);
    }

    public String toString()
    {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(HODLocaleInfo.getCurrentLocale());
        numberFormat.setGroupingUsed(false);
        String formatedString = null;

        try {
            // Whole numbers parse as Long; text such as "3.14159" falls back to Double and, with
            // the default of three fraction digits, prints as "3.142" using the locale's decimal
            // separator.
            formatedString = numberFormat.format(new Long(numberToConvert).longValue());
        }
        catch (NumberFormatException nfe) {
            formatedString = numberFormat.format(new Double(numberToConvert).doubleValue());
        }

        return formatedString;
    }
}
