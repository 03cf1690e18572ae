/*
 * Passes the KEY_APPLICATION and KEY_NORMAL labels to BooleanPropertyEditor, in that order.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class VTANEditor extends BooleanPropertyEditor
{

   private static String[] keys = { "KEY_APPLICATION", "KEY_NORMAL" };

   public VTANEditor()
   {
      super(keys);
   }
}
