package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * Tracing and logging interface. Callers pass class and method names as plain strings, and log
 * calls report success as a boolean.
 */
public interface NCoDRASInterface {
   /**
    * The copyright notice for this source
    */
   static final String copyright = "Licensed Materials - Property of Example Corp 5648-D70 AIMCSFM00 5724T07 (C) Copyright Example Corp. 1998, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // Set correlator for an active session.
   //
   // PARAMETERS:  correlator - correlation information for the trace messages.
   //
   // RETURNS:    Nothing
   //
   //////////////////////////////////////////////////////////////////////////
   void setCorrelator( String correlator );
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // traceEntry  Trace the entry of a method using the given inputs for
   //             that method.
   //
   // PARAMETERS:  className -- Class in which the method under trace resides.
   //            methodName -- Name of method under trace.
   //            parameters -- Inputs into the method under trace.
   //
   // RETURNS:  None
   //
   //////////////////////////////////////////////////////////////////////////
   void traceEntry(String className, String  methodName, String  params);
   /**
    * Overloads take one to four argument objects, so common cases need no array.
    */
   void traceEntry(String className, String  methodName, Object params);
   void traceEntry(String className, String  methodName, Object p1, Object p2);
   void traceEntry(String className, String  methodName, Object p1, Object p2, Object p3);
   void traceEntry(String className, String  methodName, Object p1, Object p2, Object p3, Object p4);
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // traceExit  Trace the exit of a method using the given outputs for
   //            that method.
   //
   // PARAMETERS:  className -- Class in which the method under trace resides.
   //            methodName -- Name of method under trace
   //            traceData  -- Outputs of the method under trace.
   //
   // RETURNS:  None
   //
   //////////////////////////////////////////////////////////////////////////
   void traceExit(String className, String methodName, String traceData);

   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // traceMessage  Log a specific trace message.
   //
   // PARAMETERS:  msg -- trace message.
   //
   // RETURNS:  Boolean success.
   //
   //////////////////////////////////////////////////////////////////////////
   boolean traceMessage(String msg);
   /**
    * Same as the single-argument version, with a message identifier given first.
    */
   boolean traceMessage(String logIdent, String msg);
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // logMessage  Log a specific message.
   //
   // RETURNS:  Boolean success.
   //
   //////////////////////////////////////////////////////////////////////////
   boolean logMessage( String logMsgIdent, int level, String insert);
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // logException  Log an exception.
   //
   // RETURNS:  Boolean success.
   //
   //////////////////////////////////////////////////////////////////////////
   boolean logException(String className, Exception exception);
   
   
   
} // end interface NCoDRASInterface
