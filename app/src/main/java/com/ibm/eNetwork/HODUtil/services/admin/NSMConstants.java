package com.ibm.eNetwork.HODUtil.services.admin;

/**
 * The codes of the service-manager commands and replies that NSMCommand and NSMRequestor carry.
 */
public interface NSMConstants {
   /** Command codes (NSMCommand.cmdByte). */
   public static final int NSM_CMD_START = 1;
   public static final int NSM_CMD_STOP = 2;
   public static final int NSM_CMD_STATUS = 3;
   /**
    * Kept apart from the real commands 1 to 3, so it never matches one of them.
    */
   public static final int NSM_CMD_INVALID = 99;

   /** Reply codes (NSMCommand.rspByte). */
   public static final int NSM_RSP_STARTED = 1;
   public static final int NSM_RSP_STOPPED = 2;
   public static final int NSM_RSP_UNKNOWN = 3;
   /**
    * The only negative reply code; all the other replies are positive.
    */
   public static final int NSM_RSP_ERROR = -1;

   /** Trace command codes (NSMCommand.traceCommand). */
   public static final int NSM_TRACE_START = 1;
   public static final int NSM_TRACE_STOP = 2;
   public static final int NSM_TRACE_STATUS = 3;

   /** Return codes set by NSMRequestor (NSMCommand.returnCode). */
   public static final int NSM_RC_NO_CONNECTION = 1002;
   public static final int NSM_RC_BAD_REPLY = 1003;
}
