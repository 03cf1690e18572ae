/*
 * A JFace action that, when run, asks its session service to send a continue request; the service
 * can be replaced at any time through the setter.
 */
package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.runtime.services.ISessionService;

import org.eclipse.jface.action.Action;

public class ContinueAction extends Action {

  private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2011.";                   //$NON-NLS-1$

  private ISessionService sessionService;

  public ContinueAction(String text, ISessionService sessionService) {
    super(text);
    this.sessionService = sessionService;
  }

  @Override
  public boolean isEnabled() {
    // Enabled only when the base enabled flag is set and a session service is present.
    return super.isEnabled() && sessionService != null;
  }

  public ISessionService getSessionService() {
    return sessionService;
  }

  public void setSessionService(ISessionService sessionService) {
    this.sessionService = sessionService;
  }

  @Override
  public void run() {
    if (sessionService != null && isEnabled()) {
      sessionService.sendContinue();
    }
  }

}
