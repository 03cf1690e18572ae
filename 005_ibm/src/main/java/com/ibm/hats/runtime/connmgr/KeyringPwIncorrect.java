package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

/**
 * Subclass to convey that the keyring database password is incorrect
 */
public class KeyringPwIncorrect extends RteException implements HatsConstants {

   private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

   public KeyringPwIncorrect () {
      // Takes no arguments; the message comes only from the fixed message key.
      super (RteMsgs.genMsg("KEYRING_PW_INCORRECT"));
   }

   }
