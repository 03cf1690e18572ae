package com.ibm.eNetwork.ECL.event;

/**
 * <p>Listener for the printer of a VT session. It receives a
 * <A HREF="VTPrinterEvent.html">VTPrinterEvent</A> when the printer starts, stops, gets ready
 * or meets an error.</p>
 */
public interface VTPrinterListener
{
   /**
    * Called once for each printer start, stop, ready or error.
    */
   public void VTPrinterNotification(VTPrinterEvent event);
}
