/*
 * Builds its choice list from DataPanelHPrint.getManufacturersSBCS(), passing that result as both
 * the display keys and the stored values.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.DataPanelHPrint;

/**
 * Property editor for printer manufacturer.
 */

public class PrinterManufacturerEditor extends ListPropertyEditor
{

   public PrinterManufacturerEditor()
   {
     super(DataPanelHPrint.getManufacturersSBCS(),
           DataPanelHPrint.getManufacturersSBCS(), "hod");
   }
}
