package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;

/**
 * Action that opens the macro printer stream (on the printer the name gives, the default printer
 * when it is empty) and can store the open return code in an integer macro variable. The print
 * extract actions that follow add screens to the stream and the print end action prints it.
 * Name, assign-to variable, parsing and cloning are those of the print end action.
 */
public class MacroActionPrintStart extends MacroActionPrintEnd
{
   /**
    * The tag is set after super() so that it replaces the one the print end constructor set, and
    * format then writes a start element.
    */
   public MacroActionPrintStart ()
   {
      super ();
      THIS_ACTION_TAG = "print action=\"start\"";
   }

   public void execute ()
   {
      // -1 is stored when there is no owning macro.
      int returnCode = -1;
      if (mMacro != null)
      {
         // a stream still open from an earlier start is printed first
         MacroPrinterDriver oldDriver = mMacro.getMacroPrinterDriver ();
         if (oldDriver != null && oldDriver.isOpen ())
            oldDriver.closePrinter ();

         Properties p = new Properties ();
         String printerName = getName ();
         if (printerName != null && !printerName.equals (""))
            p.put ("printerName", printerName);
         MacroPrinterDriver printerDriver = new MacroPrinterDriver (mMacro.eclPS, p);
         returnCode = printerDriver.openPrinter ();   // call to MacroPrinterDriver
         // The new driver is stored whatever openPrinter returns, so the print extract and print
         // end actions that follow always find this driver and never the old one.
         mMacro.setMacroPrinterDriver (printerDriver);
      }

      // now run through the assign to var and assign the returnCode
      updateAssignToVarWithReturnCode (returnCode);
   }  // execute


   public String format (int tabLevel, boolean partial)
   {
      // THIS_ACTION_TAG already holds the action attribute, so the element begins with print
      // action="start".
      String tmpS = "<" + THIS_ACTION_TAG + " ";
      // A partial format always writes name and assigntovar, even when they are empty.
      if (!getNameRaw ().equals ("") || partial)
         tmpS += "name=\"" + getNameRaw () + "\" ";
      if (!getAssignToVar ().equals ("") || partial)

         tmpS += "assigntovar=\"" + getAssignToVar () + "\" ";

      tmpS += "/>";
      return tmpS;
   }


   protected MacroActionPrintEnd newAction ()
   {
      return new MacroActionPrintStart ();
   }
}
