package com.ibm.eNetwork.ECL.event;

/**
 * <p><code>ECLProgressEvent</code> is generated to reflect
 * ongoing progress of tasks such as file transfers</p>
 * <p>It is normally handled by logic in the
 * <A HREF="ECLProgressListener.html">ECLProgressListener</A>.</p>
 */
public class ECLProgressEvent extends ECLEvent
{
   /**
    * Start event type constant.
    */
   public static final int START = 0;

   /**
    * Progress event type constant.
    */
   public static final int PROGRESS = 1;

   /**
    * End event type constant.
    */
   public static final int END = 2;

   /**
    * Cancel event type constant.
    */
   public static final int CANCEL = 3;
 
   // progress event indicator
   private int type;
   
   // current indicator of work done and to do
   private long unitsDone;   
   /**
    * No check ties unitsDone to unitsToDo. Either value may be negative or exceed the other.
    */
   private long unitsToDo;  

   /**
    * ECLProgressEvent constructor.   This is used internally by ECL.
    * User applications should not have to instantiate an event object.
    * @param originator The entity that generated the event - ECLPS, ECLOIA, or ECLXfer
    * This value is used as the object returned by GetSource().
    * @param done units completed, as a long value
    * @param total units issued for work, as a long value
    */
   public ECLProgressEvent(Object originator, long done, long total) 
   {
      super(originator);
      this.unitsDone = done;
      this.unitsToDo = total;
     
      // Equality is tested before zero, so done 0 with total 0 gives END, not START. For total
      // 100: done 0 gives START, done 50 gives PROGRESS, done 100 gives END.
      if (done == total)
         type = ECLProgressEvent.END;
      else if (done == 0)
         type = ECLProgressEvent.START;
      else
         type = ECLProgressEvent.PROGRESS; 
   }
   
   /**
    * ECLProgressEvent constructor.   This is used internally by ECL.
    * User applications should not have to instantiate an event object.
    * @param originator The entity that generated the event - ECLPS, ECLOIA, or ECLXfer
    * This value is used as the object returned by GetSource().
    * @param done units completed, as a long value
    * @param total units issued for work, as a long value
    * @param type differentiates START, PROGRESS, END events for this object
    */
   public ECLProgressEvent(Object originator, long done, long total, int type) 
   {
      // The type derived by the other constructor is overwritten here. CANCEL can only be produced
      // through this constructor.
      this(originator, done, total);  
      this.type = type;
   }
   
   /**
    * Returns the type of the event:  START, PROGRESS, END, CANCEL.
    * @return the event type, as an int
    */
   public int GetType()
   {
      return type;
   }

   /**
    * Gets the units done for work.
    * @return the number of units done, as a long value
    */
   public long GetUnitsDone()
   {
      return unitsDone;
   }

   /**
    * Gets the units to do for work.
    * @return the number of units to do, as a long value
    */
   public long GetUnitsToDo()
   {
      return unitsToDo;
   }
}
