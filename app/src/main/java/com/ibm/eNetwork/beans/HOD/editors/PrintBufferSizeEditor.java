/*
 * Offers four buffer sizes, pairing each display string with the Integer of the same number, so
 * the values passed are Integers rather than Strings.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class PrintBufferSizeEditor extends ListPropertyEditor
{

   static String[] keys = { "1920", "2560","3440" , "3564"};
   static Integer[] values = {
                              new Integer(1920), 
                              new Integer(2560),
                              new Integer(3440),
                              new Integer(3564)};


   public PrintBufferSizeEditor()
   {
      super(keys, values, "hod");
   }

}
