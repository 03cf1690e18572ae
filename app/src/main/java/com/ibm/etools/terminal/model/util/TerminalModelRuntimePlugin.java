/*
 * Holds the single plug-in object for the terminal model, an EMF plug-in built with no delegate
 * resource locators. Its own resource locator is supplied from outside through setResourceLocator
 * rather than created here.
 */
package com.ibm.etools.terminal.model.util;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public class TerminalModelRuntimePlugin extends EMFPlugin {
  
  public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(TerminalModelRuntimePlugin.class, "WBIMessageModel");

  private ResourceLocator fResourceLocator;

  public TerminalModelRuntimePlugin() {
    super(new ResourceLocator[] {
    });
    tc.entry("MSGModelRuntimePlugin");
    tc.exit("MSGModelRuntimePlugin");
  }

  /**
   * Returns null until setResourceLocator has been called.
   */
  public ResourceLocator getPluginResourceLocator() {
    tc.entry("getPluginResourceLocator", new Object[] {
      });
    tc.exit("getPluginResourceLocator", fResourceLocator);
    return fResourceLocator;
  }

  public void setResourceLocator(ResourceLocator locator) {
    tc.entry("setResourceLocator", new Object[] {
      locator
    });

    fResourceLocator = locator;
    tc.exit("setResourceLocator");
  }

  /**
   * Must stay below tc. Static fields initialize in source order, and the constructor traces
   * through tc, which would still be null if this line ran first.
   */
  public static final TerminalModelRuntimePlugin INSTANCE = new TerminalModelRuntimePlugin();
}
