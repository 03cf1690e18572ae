/*
 * Feeds the list Session.listScreenSizesNLS("3") returns into a ComboPropertyEditor, with 0 as the
 * second argument.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

public class ScreenSizeVTEditor extends ComboPropertyEditor
{

   public ScreenSizeVTEditor()
   {
      super(Session.listScreenSizesNLS ("3"), 0);

   }
}
