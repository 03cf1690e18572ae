/*
 * Hands BooleanPropertyEditor the KEY_DELETE and KEY_BACKSPACE labels, in that order.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class VTBDEditor extends BooleanPropertyEditor
{

   private static String[] keys = { "KEY_DELETE", "KEY_BACKSPACE" };

   public VTBDEditor()
   {
      super (keys);
   }
}
