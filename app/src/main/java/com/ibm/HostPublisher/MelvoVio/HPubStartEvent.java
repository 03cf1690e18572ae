package com.ibm.HostPublisher.MelvoVio;

import java.util.EventObject;

/**
* Start events pass this class which extends from EventObject
* @see com.ibm.HostPublisher.MelvoVio.HPubCommon 
*/
public class HPubStartEvent extends EventObject
{
   private static final String Copyright = "© Copyright Sample Vendor 2007, 2011.";

   /**
    * Constructor
    * @param source the source associated with the event
    */
   public HPubStartEvent (Object source)
   {
      super(source);
   }
}
