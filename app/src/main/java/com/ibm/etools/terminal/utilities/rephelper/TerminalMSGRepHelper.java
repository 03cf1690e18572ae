package com.ibm.etools.terminal.utilities.rephelper;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

/**
 * Construct a TerminalMSGRepHelper which is a helper class that assists in setting fields in
 * TerminalMSGRep.
 */

public class TerminalMSGRepHelper {

  public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Vendor Co. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";

  /**
   * Factory used for building new objects
   */
  protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();

  /**
   * MSG Model MessageRep object
   */
  protected TerminalMSGRep fMessageRep;

  /**
   * MSG Model MessageSetRep object
   */
  protected TerminalMSGSetRep fMessageSetRep;

  /**
   * Constructs new helper object using specified MSG Model MessageRep
   * 
   * @param messageRep
   */
  public TerminalMSGRepHelper(TerminalMSGRep messageRep) {
    this(messageRep, null);
  }

  /**
   * Constructs new helper object using specified MSG Model MessageSetRep
   * 
   * @param msgSetRep
   */
  public TerminalMSGRepHelper(TerminalMSGSetRep msgSetRep) {
    this(null, msgSetRep);
  }

  /**
   * Constructs new helper object using MSG Model MessageRep, MSG Model MessageSetRep
   * 
   * @param messageRep
   * @param msgSetRep
   */
  public TerminalMSGRepHelper(TerminalMSGRep messageRep, TerminalMSGSetRep msgSetRep) {
    super();

    fMessageRep = messageRep;
    // With no message rep given, a new one is created from the factory. Message set defaults are
    // applied only if a set rep is supplied. A supplied rep is not changed.
    if (fMessageRep == null) {
      fMessageRep = fMSGModelFactory.createTerminalMSGRep();
      if (msgSetRep != null) fMessageRep.setMessageSetDefaults(msgSetRep);
    }
    fMessageSetRep = msgSetRep;
  }

  /**
   * @return Terminal Model Message rep being used by this helper.
   */
  public TerminalMSGRep getMessageRep() {
    return fMessageRep;
  }

}
