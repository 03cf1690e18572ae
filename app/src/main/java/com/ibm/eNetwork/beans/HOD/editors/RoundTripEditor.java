/*
 * A two-choice list that stores the string ON or OFF for the round-trip property.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class RoundTripEditor extends ListPropertyEditor
{

   static String[] keys = { "KEY_ROUNDTRIP_ON", "KEY_ROUNDTRIP_OFF"};

   static String[] values = {"ON", "OFF"};

   public RoundTripEditor()
   {
      super(keys, values, "hod");
   }

}
