/*
 * Feeds the sizes Session.listScreenSizesNLS("2") returns into a ComboPropertyEditor, with 0 as
 * the second argument.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

public class ScreenSize5250Editor extends ComboPropertyEditor
{
   public ScreenSize5250Editor()
   {
      super(Session.listScreenSizesNLS ("2"), 0);
   }
}
