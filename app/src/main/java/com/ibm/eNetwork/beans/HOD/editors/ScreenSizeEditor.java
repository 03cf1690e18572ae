/*
 * Maps five rows-by-columns display keys to the strings "2" to "6" in order, e.g. KEY_24x132 to
 * "5".
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class ScreenSizeEditor extends ListPropertyEditor
{

   static String[] keys = { "KEY_24x80", "KEY_32x80",
			    "KEY_43x80", "KEY_24x132" , "KEY_27x132"};

   static String[] values = { "2", "3", "4", "5", "6"};

   public ScreenSizeEditor()
   {
      super(keys, values, "hod");
   }

}
