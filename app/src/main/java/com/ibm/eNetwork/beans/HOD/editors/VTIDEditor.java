/*
 * Lists six VT terminal IDs from 420 down to 100, each key paired by position with its plain
 * string value, e.g. KEY_VT_ID_220 with VT220.
 */
package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Property editor for the VT "terminal ID" property.
 */

public class VTIDEditor extends ListPropertyEditor
{
   static String[] keys = { "KEY_VT_ID_420","KEY_VT_ID_320", "KEY_VT_ID_220",
                            "KEY_VT_ID_102","KEY_VT_ID_101", "KEY_VT_ID_100" };

   static String[] values = { "VT420","VT320", "VT220", "VT102", "VT101", "VT100"};

   public VTIDEditor()
   {
      super(keys, values, "hod");
   }

}
