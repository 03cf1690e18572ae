/*
 * Uses the printer model names from DataPanelHPrint.getPrinterModels() as both the displayed keys
 * and the stored values.
 */
package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.DataPanelHPrint;

/**
 * Property editor for printer model.
 */

public class PrinterModelEditor extends ListPropertyEditor
{

   public PrinterModelEditor()
   {
     super(DataPanelHPrint.getPrinterModels(),
           DataPanelHPrint.getPrinterModels(), "hod");
   }
}
