/*
 * A two-choice list storing RIGHTTOLEFT or LEFTTORIGHT, with the right-to-left entry first in both
 * arrays.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class TextOrientationEditor extends ListPropertyEditor
{

   static String[] keys = { "KEY_RIGHT_TO_LEFT", "KEY_LEFT_TO_RIGHT" };
   static String[] values = {"RIGHTTOLEFT", "LEFTTORIGHT"};

   public TextOrientationEditor()
   {
      super(keys, values, "hod");
   }

}
