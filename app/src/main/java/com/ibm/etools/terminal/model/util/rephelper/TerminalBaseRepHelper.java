package com.ibm.etools.terminal.model.util.rephelper;

import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.model.util.EMFUtil;

/**
 * Base class for the terminal rep helpers; it holds a terminal model factory, its package and an
 * MRBaseHelper.
 */
public abstract class TerminalBaseRepHelper {
  public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * This initialiser runs before either constructor body, and the constructors then replace the
   * value.
   */
  protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();
  protected IBMTerminalPackage fMSGModelPackage;
  protected MRBaseHelper fMRBaseHelper;

  /**
   * Default Constructor: uses the terminal model factory and package from EMFUtil.
   */
  public TerminalBaseRepHelper() {
    // Delegates first, so the factory and fMRBaseHelper are already set before the package is
    // assigned. The package is set only by this constructor.
    this(EMFUtil.getTerminalModelFactory());
    fMSGModelPackage = EMFUtil.getTerminalModelPackage();
  }
  /**
   * Constructor that takes the terminal model factory to be used.
   */
  public TerminalBaseRepHelper(IBMTerminalFactory msgFactory) {
    this.fMSGModelFactory = msgFactory;
    this.fMRBaseHelper = new MRBaseHelper();

  }
  /**
   * @return Returns the terminal model factory.
   */
  protected IBMTerminalFactory getTerminalModelFactory() {
    return this.fMSGModelFactory;
  }

  /**
   * @return the MRBaseHelper to set message properties
   */
  public MRBaseHelper getMRBaseHelper() {
    return fMRBaseHelper;
  }
}
