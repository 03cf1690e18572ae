package com.ibm.hats.vme.validation;

import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.core.runtime.IStatus;

/**
 * Validation rules for Macro Screens, as they relate to connections
 */
public class ConnectionRelatedScreenValidationRules implements IScreenValidationRule {

  private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
  
  public ConnectionRelatedScreenValidationRules() {
    super();
  }

  /**
   * The three rule checks have empty bodies, so this always returns null and reports no errors.
   */
  public IStatus[] validate(MacroScreenModel screenModel) {
    int numIncoming = screenModel.getIncomingNextScreenRelationshipModels().size();
    int numOutgoing = screenModel.getOutgoingNextScreenRelationshipModels().size();

    // Rule: A screen that is not an exit has outgoing connections
    if (!screenModel.isExit() && numOutgoing == 0) {
    }

    // Rule: A screen that is neither an entry nor transient has incoming connections
    if (numIncoming == 0 && !screenModel.isEntry() && !screenModel.isTransient()) {
    }

    // Rule: A transient screen that is not an exit has no outgoing connections.
    if (numOutgoing > 0 && !screenModel.isExit() && screenModel.isTransient()) {
    }

    return null;
  }

}
