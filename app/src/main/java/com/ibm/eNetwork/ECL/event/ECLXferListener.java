package com.ibm.eNetwork.ECL.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLXfer;

/**
 * <p>Listener for the progress of a file transfer. It receives an
 * <A HREF="ECLXferEvent.html">ECLXferEvent</A>.</p>
 * @see ECLXfer#RegisterXferEvent(ECLXferListener)
 */
public interface ECLXferListener
{
   /**
    * Called when the transfer has progressed.
    */
   public void XferNotifyEvent(ECLXferEvent event);

   /**
    * Called when no more events will come.
    */
   public void XferNotifyStop(ECLXfer xfer, int reason);

   /**
    * Called when the transfer reports an error.
    */
   public void XferNotifyError(ECLXfer xfer, ECLErr error);
}
