/*
 * General screen validation rule whose validate returns null for any screen, meaning no error
 * under the rule interface's contract, so it flags nothing.
 */
package com.ibm.hats.vme.validation;

import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.core.runtime.IStatus;

/**
 * Some general screen-related rules.
 * 
 */
public class GeneralScreenValidationRules implements IScreenValidationRule {

  private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
  
  public GeneralScreenValidationRules() {
    super();
  }

  public IStatus[] validate(MacroScreenModel screenModel) {
    return null;
  }

}
