package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

/**
 * Subclass to convey that the keyring database could not be loaded
 */
public class KeyringDbUnloadable extends RteException implements HatsConstants {

   private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
 
   public KeyringDbUnloadable () {
      // Takes no arguments; the message comes only from the fixed message key.
      super (RteMsgs.genMsg("KEYRING_DB_UNLOADABLE"));
   }
   
   }
