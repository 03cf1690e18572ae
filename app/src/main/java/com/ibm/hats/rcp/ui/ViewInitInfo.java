package com.ibm.hats.rcp.ui;

import java.util.Properties;

/**
 * Holds the information used when a view is launched: whether the
 * application should be started automatically and the optional
 * initialization parameters.
 */
public class ViewInitInfo implements IViewInitInfo {

  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

  public static final String CLASSNAME = ViewInitInfo.class.getName();

  private boolean autoStart;
  private Properties initParameters;

  public ViewInitInfo(boolean autoStart) {
    this(autoStart, null);
  }

  /**
   * The parameters are stored as given, and a null value means no initialization parameters.
   * Callers that change the Properties after construction change what this object returns.
   */
  public ViewInitInfo(boolean autoStart, Properties initParameters) {
    this.autoStart = autoStart;
    this.initParameters = initParameters;
  }

  public boolean shouldAutoStart() {
    return autoStart;
  }

  public void setAutoStart(boolean autoStart) {
    this.autoStart = autoStart;
  }

  public Properties getInitParameters() {
    return initParameters;
  }

  public void setInitParameters(Properties initParameters) {
    this.initParameters = initParameters;
  }

}
