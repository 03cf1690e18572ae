/*
 * Runs a single background thread that fires timers in order of expiry time. startTimer inserts
 * each element into a list sorted by absolute expiry time and notifies the thread when the new
 * element becomes the head, so a pending wait is cut short. The run loop holds the monitor while
 * it waits for the head to expire and while it moves every due element into a local list. It then
 * calls each element's listener outside the monitor. stopTimer removes an element by identity.
 */
package com.ibm.eNetwork.security.sso.cms;

import java.util.Vector;

public class TimerService implements DCASConstants, Runnable
{
   private final static String Copyright = "(C) Copyright Example Corp. 2003.";

   private final static String className = "com.ibm.eNetwork.security.sso.cms.DCAS.TimerService";

   /**
    * With no timers pending, the thread waits with no practical limit until startTimer notifies
    * it.
    */
   private final static long MAX_TIMER_WAIT_TIME = Long.MAX_VALUE;

   private static TimerService singleton = null;


   private Vector timerElements = null;


   private Thread timerThread;


   /**
    * Lazily creates the one instance under the class lock; creating it also starts the timer
    * thread.
    */
   public static synchronized TimerService getInstance()
   {
      if (null == singleton) singleton = new TimerService();

      return singleton;
   }

   private TimerService()
   {
      timerElements = new Vector();

      timerThread = new Thread(this, "Timer Service");
      timerThread.start() ;
   }

   public synchronized TimerElement startTimer(long time, Object token, TimerEventListener listener)
   {
      boolean needsNotify = false;
      long currentTime = System.currentTimeMillis();

      TimerElement timerElement = new TimerElement(currentTime + time, token, listener);

      try {
         int i = 0;
         // An empty list makes elementAt(0) throw, and running past the last element does the
         // same; both cases append the element at the end. Because the scan uses >=, a timer with
         // an equal expiry is placed after the existing ones.
         TimerElement nextElement = (TimerElement) timerElements.elementAt(i);

         // keep the list ordered by expiry time
         while ( timerElement.getTimerValue() >= nextElement.getTimerValue() ) {
           i++;
           nextElement = (TimerElement) timerElements.elementAt(i);
         }

         timerElements.insertElementAt(timerElement, i);

         // A new head expires earlier than the time run is waiting for, so the thread must wake up
         // and recompute.
         if ( i == 0 ) needsNotify = true;
       }
      catch (ArrayIndexOutOfBoundsException e) {
        timerElements.addElement(timerElement);
        if ( timerElements.size() == 1 ) needsNotify = true;
      }

      if ( needsNotify ) {
        notify();

      }

      return timerElement;
   }

   public synchronized void stopTimer(TimerElement timerElement)
   {
      int i = 0;

      try {
         TimerElement nextElement = (TimerElement) timerElements.elementAt(i);

         // Matching is by reference; an element that is not in the list (already fired or stopped)
         // ends in the swallowed exception and nothing changes.
         while ( nextElement != timerElement ) {
           i++;
           nextElement = (TimerElement) timerElements.elementAt(i);
         }
    
         timerElements.removeElementAt(i);

       }
      catch (ArrayIndexOutOfBoundsException e) {
      }
   }

   public void run()
   {
      TimerElement nextElement = null;
      Vector elementsToFire = new Vector();

      while( true ) {

        long now = System.currentTimeMillis();

        synchronized (this) {


          try {

            long waitTime = MAX_TIMER_WAIT_TIME;
            long timerValue;

            if ( !timerElements.isEmpty() ) {
              timerValue = ((TimerElement) timerElements.elementAt(0)).getTimerValue();

              if ( now < timerValue )
                waitTime = timerValue - now;
              else
                waitTime = 0;
            }


            if ( waitTime > 0 ) {
              try {

                // wait releases the monitor so startTimer and stopTimer can run; after waking,
                // continue recomputes from the current head. For example, a head due 500 ms from
                // now gives wait(500).
                wait(waitTime);

              }
              catch (InterruptedException e) {}

              continue;
            }


            nextElement = (TimerElement) timerElements.elementAt(0);

            // Drains every element due by now; when the list empties, elementAt(0) throws and the
            // catch below ends the drain.
            while( nextElement.getTimerValue() <= now ) {
              timerElements.removeElementAt(0);

              elementsToFire.addElement(nextElement);

              nextElement = (TimerElement) timerElements.elementAt(0);
            }

          }
          catch (ArrayIndexOutOfBoundsException e) {}

        }

        // Listeners run outside the synchronized block, so other threads can start or stop timers
        // while timerPop executes.
        if ( !elementsToFire.isEmpty() ) {
          try {
            int i = 0;

            while (true) {
              // The loop ends when the index passes the last element, after which the local list
              // is cleared for the next round.
              nextElement = (TimerElement) elementsToFire.elementAt(i++);

              nextElement.getListener().timerPop(nextElement);
            }
          }
          catch (ArrayIndexOutOfBoundsException e) {
            elementsToFire.removeAllElements();
          }
        }

      } // while( true )
   }

   public void detach()
   {
      timerThread.stop() ;
   }
}
