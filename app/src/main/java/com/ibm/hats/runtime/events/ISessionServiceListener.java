package com.ibm.hats.runtime.events;

/**
 * Listener interface for <code>SessionServiceEvent</code>s.
 */
public interface ISessionServiceListener
{
   /**
    * Called when the session state changes.
    */
   public void sessionStateChanged( StateChangeEvent event );

   /**
    * Called before a command is processed.
    */
   public void aboutToProcessCommand( CommandEvent event );

   /**
    * Called after a command is processed.
    */
   public void afterProcessCommand( CommandEvent event );
}
