/*
 * Screen validation rule that reports no problems: validate returns null for every screen, which
 * the rule interface defines as no error.
 */
package com.ibm.hats.vme.validation;

import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.core.runtime.IStatus;

public class ActionRelatedScreenValidationRules implements IScreenValidationRule {

  private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
  
  public ActionRelatedScreenValidationRules() {
    super();
  }

  public IStatus[] validate(MacroScreenModel screenModel) {
    return null;
  }

}
