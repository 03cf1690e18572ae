/*
 * Offers four VT terminal types, storing "1" to "4" in key order, e.g. KEY_VT100 as "3".
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class TerminalTypeEditor extends ListPropertyEditor
{

   static String[] keys = { "KEY_VT420_7_BIT", "KEY_VT420_8_BIT", "KEY_VT100","KEY_VT52" };

   static String[] values = { "1", "2", "3", "4" };

   public TerminalTypeEditor()
   {
      super(keys, values, "hod");
   }

}
