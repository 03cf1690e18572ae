/*
 * A two-choice list pairing KEY_VISUAL with VISUAL and KEY_LOGICAL with LOGICAL.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class TextTypeEditor extends ListPropertyEditor
{

   static String[] keys = { "KEY_VISUAL", "KEY_LOGICAL" };
   static String[] values = {"VISUAL", "LOGICAL"};

   public TextTypeEditor()
   {
      super(keys, values, "hod");
   }

}
