/*
 * A two-choice list for the RTL Unicode setting that stores RTLUNICODEON or RTLUNICODEOFF as the
 * value.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class RTLUnicodeEditor extends ListPropertyEditor
{

   static String[] keys = { "KEY_RTLUNICODEON", "KEY_RTLUNICODEOFF"};

   static String[] values = {"RTLUNICODEON", "RTLUNICODEOFF"};

   public RTLUnicodeEditor()
   {
      super(keys, values, "hod");
   }

}
