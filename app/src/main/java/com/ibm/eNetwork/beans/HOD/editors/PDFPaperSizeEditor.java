/*
 * Offers a fixed list of paper-form choices by passing two parallel arrays to ListPropertyEditor
 * with the "hpt" argument.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class PDFPaperSizeEditor extends ListPropertyEditor
{

   /**
    * Entry i pairs with values[i], so both arrays must keep the same length (18) and order, e.g.
    * KEY_FORM_A4 with "6".
    */
   static String[] keys = { "KEY_FORM_A3", "KEY_FORM_A4", "KEY_FORM_A5",
			    "KEY_FORM_B4_ISO", "KEY_FORM_B5_ISO",
			    "KEY_FORM_B4_JIS", "KEY_FORM_B5_JIS", "KEY_FORM_C5",
			    "KEY_FORM_DL","KEY_FORM_EXECUTIVE", "KEY_FORM_LEDGER",
			    "KEY_FORM_LETTER", "KEY_FORM_LEGAL",
			    "KEY_FORM_NUMBER9","KEY_FORM_NUMBER10",
			    "KEY_FORM_MONARCH", "KEY_FORM_CONT80","KEY_FORM_CONT132" };

   static String[] values = { "5", "6", "7", "17", "18", "28", "29", "40",
			      "46", "47", "50", "51","52" ,"66","67","73",
			      "10000","10001" };

   public PDFPaperSizeEditor()
   {
      super(keys, values, "hpt");
   }

}
