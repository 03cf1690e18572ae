package com.ibm.HostPublisher.MelvoVio;

/**
 * Listener told when an Integration Object has completed its host request.
 * @see com.ibm.HostPublisher.MelvoVio.RequestCompleteEvent
 */
public interface HPubReqCompleteListener extends java.util.EventListener
{
   /**
    * Called when the request is complete.
    * @param evt the request complete event
    */
   public void hPubReqComplete(RequestCompleteEvent evt);
}
