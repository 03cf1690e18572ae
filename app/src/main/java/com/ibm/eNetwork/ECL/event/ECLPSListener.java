package com.ibm.eNetwork.ECL.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;

/**
 * <p>Listener for changes of a presentation space. It receives an
 * <A HREF="ECLPSEvent.html">ECLPSEvent</A> that tells which part of the PS changed.</p>
 * @see ECLPS#RegisterPSEvent(ECLPSListener)
 */
public interface ECLPSListener
{
   /**
    * Called when the presentation space has changed.
    */
   public void PSNotifyEvent(ECLPSEvent event);

   /**
    * Called when no more events will come.
    */
   public void PSNotifyStop(ECLPS ps, int reason);

   /**
    * Called when the presentation space reports an error.
    */
   public void PSNotifyError(ECLPS ps, ECLErr error);
}
