package com.ibm.HostPublisher.MelvoVio;

/**
 * Listener for the start event that runs an Integration Object's host request.
 * @see com.ibm.HostPublisher.MelvoVio.HPubStartEvent
 */
public interface HPubStartListener extends java.util.EventListener
{
   /**
    * Called when a start event is fired.
    * @param evt the start event
    */
   public void hPubStartPerformed(HPubStartEvent evt);
}
