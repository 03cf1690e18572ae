package com.ibm.eNetwork.ECL.event;

/**
 * <p>Listener for the host graphics of a presentation space. It receives an
 * <A HREF="ECLPSGraphicsEvent.html">ECLPSGraphicsEvent</A>.</p>
 */
public interface ECLPSGraphicsListener
{
   /**
    * A graphics-related event has occurred (graphics cursor on or off, image set or removed).
    */
   public void graphicsEvent(ECLPSGraphicsEvent event);

   /**
    * The graphics bitmap has been updated.
    */
   public void graphicsUpdated(ECLPSGraphicsEvent event);
}
