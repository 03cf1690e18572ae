package com.ibm.etools.terminal.utilities.rephelper;

import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.model.utils.EMFUtil;

/**
 * Base for terminal rep helpers. It holds the terminal model factory, package and an MRBaseHelper.
 */
public abstract class TerminalBaseRepHelper {
  public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Vendor Co. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";

  /**
   * Factory used for building new objects
   */

  protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();

  protected IBMTerminalPackage fMSGModelPackage;

  /**
   * MSG Base Helper
   */
  protected MRBaseHelper fMRBaseHelper;

  /**
   * Constructor to instantiate helper
   */
  public TerminalBaseRepHelper() {
    // The no-argument constructor alone also sets fMSGModelPackage. Through the factory
    // constructor it stays null.
    this(EMFUtil.getTerminalModelFactory());
    fMSGModelPackage = EMFUtil.getTerminalModelPackage();
  }

  /**
   * Constructor to instantiate helper with factory
   */
  public TerminalBaseRepHelper(IBMTerminalFactory msgFactory) {
    // This replaces the factory created by the field initializer, which runs first.
    fMSGModelFactory = msgFactory;
    this.fMRBaseHelper = new MRBaseHelper();
  }

  /**
   * Method to return the terminal model factory that is currently being used by this helper.
   */
  protected IBMTerminalFactory getTerminalModelFactory() {
    return fMSGModelFactory;
  }

  /**
   * Method to return the MRBase helper that is currently being used by this helper.
   */
  public MRBaseHelper getMRBaseHelper() {
    return fMRBaseHelper;
  }

}
