package com.ibm.eNetwork.ECL.event;

/**
 * <p><code>ECLEvent</code> is the base class for all
 * ECL events.</p>
 * <p>Applications should not attempt to create ECLEvent
 * objects since they can just use the already available
 * <A HREF="ECLOIAEvent.html">ECLOIAEvent</A>,
 * <A HREF="ECLPSEvent.html">ECLPSEvent</A>,
 * <A HREF="ECLXferEvent.html">ECLXferEvent</A>.</p>
 */
public class ECLEvent
{
   // source object that generated the event
   private Object originator;  

   /**
    * ECLEvent constructor.   This is used internally by ECL.
    * User applications should not have to instantiate an event object.
    * @param originator The entity that generated the event - ECLPS, ECLOIA, or ECLXfer
    * This value is used as the object returned by GetSource().
    */
   public ECLEvent(Object originator)
   {
      // The reference is stored as given and is what GetSource() returns, so subclasses that cast
      // it depend on the caller passing the right type.
      this.originator = originator;
   }
   
   /**
    * Gets the originational source of the event.
    */
   public Object GetSource()
   {
      return originator;
   }
  
   /**
    * Returns the object as a string.  Used internally by ECL.
    */
   public String toString() 
   { 
      // A null originator makes this throw NullPointerException, because the constructor stores it
      // without a check and it is dereferenced here.
      return super.toString() + ":  " + originator.toString();
   }
}
