package com.ibm.eNetwork.beans.HOD.editors;

/**
 * Property editor for how tab characters are handled when data is pasted.
 */

public class PasteTabOptionsEditor extends ListPropertyEditor
{
   /**
    * These keys match the values below by position.
    */
   static String[] keys = { "KEY_CCP_PASTE_TAB_OPTIONS_COLUMN",
				    "KEY_CCP_PASTE_TAB_OPTIONS_SPACE",
				    "KEY_CCP_PASTE_TAB_OPTIONS_FIELD" };

   /**
    * Each value is stored for the key at the same index.
    */
   static String[] values = { "1",   // Move to next column
				      "2",   // Add spaces
				      "3" }; // Move to next field

   public PasteTabOptionsEditor()
   {
      super (keys, values, "bean");
   }
}
