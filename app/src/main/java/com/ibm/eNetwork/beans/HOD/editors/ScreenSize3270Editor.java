/*
 * Shows Session.listScreenSizesNLS("1") in a ComboPropertyEditor, with 0 as the second argument.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

public class ScreenSize3270Editor extends ComboPropertyEditor
{

   public ScreenSize3270Editor()
   {
      super(Session.listScreenSizesNLS ("1"), 0);
   }
}
