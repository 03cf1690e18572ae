/*
 * Shows the list from Session.listVTTerminalTypesNLS() in a ComboPropertyEditor, with 0 as the
 * second argument.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

public class VTTerminalTypeEditor extends ComboPropertyEditor
{

   public VTTerminalTypeEditor()
   {
      super(Session.listVTTerminalTypesNLS(), 0);
   }
}
