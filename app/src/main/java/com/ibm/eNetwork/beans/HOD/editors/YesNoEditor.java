/*
 * Supplies KEY_YES and KEY_NO, in that order, to BooleanPropertyEditor.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class YesNoEditor extends BooleanPropertyEditor
{

   private static String[] keys = { "KEY_YES", "KEY_NO" };

   public YesNoEditor()
   {
      super(keys);
   }
}
