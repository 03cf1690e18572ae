package com.ibm.eNetwork.ECL.event;

import com.ibm.eNetwork.ECL.ECLPS;

/**
 * <p><code>ECLPSEvent</code> is generated automatically when a 
 * PS changes.</p>
 * <p>It is normally handled by logic in the
 * <A HREF="ECLPSListener.html#ECLPSListenerPS">ECLPSListener</A>.</p>
 * @see ECLPS
 */
public class ECLPSEvent extends ECLEvent
{      
   private int type;
   private int start, end;
   private int ringCounter = 0;

   /**
    * ECLPSEvent constructor.   This is used internally by ECL.
    * User applications should not have to instantiate an event object.
    * @param originator The entity that generated the event - ECLPS, ECLOIA, or ECLXfer
    * This value is used as the object returned by GetSource().
    */
   public ECLPSEvent(Object originator) 
   {
      super(originator);
      type = 0;
      start = end = 0;
      // The originator must be an ECLPS or the cast throws ClassCastException. Each construction
      // calls getAndResetRingCounter on the source, so creating an event has a side effect on that
      // ECLPS.
      ringCounter = ((ECLPS)originator).getAndResetRingCounter();
   }

   /**
    * ECLPSEvent constructor.   This is used internally by ECL.
    * User applications should not have to instantiate an event object.
    * @param originator The entity that generated the event - ECLPS, ECLOIA, or ECLXfer
    * This value is used as the object returned by GetSource().
    * @param type the event type
    */
   public ECLPSEvent(Object originator, int type) 
   {
      super(originator);
      this.type = type;
      // This form covers the whole presentation space with 1-based offsets, from 1 to GetSize().
      this.start = 1;
      this.end = ((ECLPS)originator).GetSize();
      ringCounter = ((ECLPS)originator).getAndResetRingCounter();
   }
 
   /**
    * Gets type.
    */
   public int GetType() 
   {
      return type; 
   }

   /**
    * Gets ECLPS object.
    * @return returns the ECLPS that generated the event 
    */
   public ECLPS GetPS()
   {
      return (ECLPS)GetSource();
   }

   /**
    * Sets the start index for the changed screen location. 
    * This is used internally by ECL.
    * @param start linear offset of the changed location on the presentation space
    */
   public void SetStart(int start)
   {
      this.start = start;
   }

   /**
    * Gets the start index for the changed screen location. 
    * @return linear offset of the changed location on the presentation space
    */
   public int GetStart()
   {
      return start;
   }

   /**
    * Gets the row of the start index for the changed screen location. 
    * @return linear row of the changed location on the presentation space
    */
   public int GetStartRow()
   {
      int row;

      // Rows are 1-based: the quotient is rounded up when there is a remainder. With 80 columns,
      // start 80 gives row 1 and start 81 gives row 2. Start 0, set by the one-argument
      // constructor, gives row 0.
      row = start / ((ECLPS)GetSource()).GetSizeCols();
      if ((start % ((ECLPS)GetSource()).GetSizeCols()) != 0)
         row++; 
      return row;
   }

   /**
    * Gets the column of the start index for the changed screen location. 
    * @return linear column of the changed location on the presentation space
    */ 
   public int GetStartCol()
   {
      // Columns are 1-based. With 80 columns, start 80 gives column 80 and start 81 gives column
      // 1. Start 0 gives 0, because Java's remainder of -1 is -1.
      return ((start - 1) % ((ECLPS)GetSource()).GetSizeCols()) + 1;
   }

   /**
    * Sets the end index for the changed screen location. 
    * This is used internally by ECL.
    * @param end linear offset of the changed location on the presentation space
    */
   public void SetEnd(int end)
   {
      this.end = end;
   }

   /**
    * Gets the end index for the changed screen location. 
    * @return linear offset of the changed location on the presentation space
    */
   public int GetEnd()
   {
      return end;
   }

   /**
    * Gets the row of the end index for the changed screen location. 
    * @return linear row of the changed location on the presentation space
    */
   public int GetEndRow()
   {
      int row;

      // This uses the same 1-based rounding as GetStartRow. With 80 columns, end 1920 gives row
      // 24.
      row = end / ((ECLPS)GetSource()).GetSizeCols();
      if ((end % ((ECLPS)GetSource()).GetSizeCols()) != 0)
         row++; 
      return row;
   }

   /**
    * Gets the column of the end index for the changed screen location. 
    * @return linear column of the changed location on the presentation space
    */
   public int GetEndCol()
   {
      // This uses the same 1-based column formula as GetStartCol, applied to end.
      return ((end - 1) % ((ECLPS)GetSource()).GetSizeCols()) + 1;
   }

   /**
    * Gets whether the cursor is visible.
    * @return true if cursor is visible, false otherwise
    */
   public boolean GetCursorVisible()
   {
      return ((ECLPS)GetSource()).GetCursorVisible();
   }
 
  /**
    * Gets the ringCounter value taken from the associated ECLPS.
    * @return ringCounter
    */
   public int GetRingCounter()
   {
      return ringCounter;
   }
}
