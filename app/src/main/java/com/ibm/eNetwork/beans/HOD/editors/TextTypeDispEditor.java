/*
 * Uses the same keys as TextTypeEditor, but stores VISUAL_DISP or LOGICAL_DISP as the value.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class TextTypeDispEditor extends ListPropertyEditor
{

   static String[] keys = { "KEY_VISUAL", "KEY_LOGICAL" };
   static String[] values = {"VISUAL_DISP", "LOGICAL_DISP"};

   public TextTypeDispEditor()
   {
      super(keys, values, "hod");
   }

}
