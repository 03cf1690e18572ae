/*
 * Pairs four session-type keys with the strings "1" to "4" by position, e.g. KEY_VT to "3".
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class SessionTypeEditor extends ListPropertyEditor
{

   static String[] keys = { "KEY_3270", "KEY_5250",
			    "KEY_VT", "KEY_CICS" };

   static String[] values = { "1", "2", "3", "4"};

   public SessionTypeEditor()
   {
      super(keys, values, "hod");
   }

}
