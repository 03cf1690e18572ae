package com.ibm.eNetwork.ECL.macrovariable.hml;

import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.text.NumberFormat;
import java.text.ParseException;

public class FormatUtil
{

  // This method is used to print out a Number field value
  public String numberToString(Object obj)
  {
    return String.valueOf(obj);
  }

  // This method is used to read in a number field 
  // including group separator
  public String stringToNumber(String obj)
  {
    // Parses with the current locale, so a value like "1,234.5" reads as 1234.5 where comma is the
    // group separator.
    NumberFormat nf = NumberFormat.getNumberInstance(HODLocaleInfo.getCurrentLocale());
    nf.setGroupingUsed(true);
    Number num = null;
    try
    {
      num = nf.parse(obj);
    }
    catch( ParseException e )
    {
      // On a parse failure num stays null and the next line throws a NullPointerException.
      System.out.println( "FormatUtil.stringToNumber() - Parse Exception: "+e) ;
    }
    return num.toString();
  }
  
  
  public String getID()
  {
    return "FormatUtil";
  }
  
  static final String copyright = "Copyright IBM Corporation 2003. All rights reserved.\n"
    +"U.S. Government Users Restricted Rights - Use, duplication\n"
    +"or disclosure restricted by GSA ADP Schedule Contract with\n"
    +"IBM Corp.\n\n";
}
