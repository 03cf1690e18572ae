package com.ibm.eNetwork.HOD.help;

import java.util.EventObject;

/**
 * The HelpEvent is used to notify interested parties that a help request has been invoked.
 */
public class HelpEvent extends EventObject
{
   /**
    * This contains the context for this request.
    */
   private transient int helpContext;
   
   /**
    * Construct a HelpEvent object.
    *
    * @param source The object on which the event occured.
    * @param helpContext The context for this request.
    */
   public HelpEvent(Object source, int helpContext) 
   {
      // EventObject throws IllegalArgumentException for a null source, so every HelpEvent has a
      // non-null source.
      super(source);
      
      // The field is transient, so an event that is serialized and read back reports a help
      // context of 0.
      this.helpContext = helpContext;
   }
   
   /**
    * Returns the help context that requested help.
    *
    * @return The help context that requested help.
    */
   public int getHelpContext() 
   {
      return helpContext;
   }

   /**
    * Returns a string representation of this event.
    *
    * @return A string representation of this event.
    */    
   public String toString() 
   {
      return getClass().getName() + "[source=" + source + ":helpContext=" + helpContext + "]";
   }
}
