package com.ibm.hats.vme.validation;

import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.core.runtime.IStatus;

/**
 * An interface for providing a validation rule for macro screens in VME
 * 
 */
public interface IScreenValidationRule {

  public final static String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

  /**
   * Validate the given screen
   * 
   * @return <code>IStatus[]</code> including the bad rules. Returns null for
   *         no error
   */
  public IStatus[] validate(MacroScreenModel screenModel);

}
