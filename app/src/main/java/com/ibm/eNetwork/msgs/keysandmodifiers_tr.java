package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class keysandmodifiers_tr extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return (contents);
  } 
  /**
   * Entries alternate key then value, so the array length must stay even.
   */
  private static final Object[] keyValuePairs = {"59", ";", "47", "/", "46", ".", "44", ",", "93", "]", "92", "\\", "91", "[", "61", "=", "189","-"};
  
  // This code takes the array key value pairs and 
  // converts them into the two d object array
  private static Object[][] contents;
  
  static
  {  
    // Integer division silently drops an unpaired last entry; 18 entries give 9 pairs.
    int arraysize = keyValuePairs.length/2;  
    contents = new Object[arraysize][];
    for (int i = 0; i < arraysize; i++)
    {
      Object[] tempPair = new Object[2];
      tempPair[0] = keyValuePairs[i*2];
      tempPair[1] = keyValuePairs[i*2+1];  
      contents[i] = tempPair;
      
    }
   
  }
}
