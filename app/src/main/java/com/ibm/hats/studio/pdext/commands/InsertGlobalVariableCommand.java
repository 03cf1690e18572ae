/*
 * Global variable insertion command. It inserts at the selection without moving it, and the
 * parent's doExecute then makes sure the page imports the common package these tags need.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.pdext.factories.GlobalVariableFactory;

public class InsertGlobalVariableCommand extends InsertTagsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.InsertGlobalVariableCommand";

  public InsertGlobalVariableCommand(GlobalVariableFactory factory) {
	super(HatsPlugin.getString("Insert_gv_cmd"), factory); //$NON-NLS-1$
  }

  public boolean isValidatingSelectionRangeNeeded() {
	return false;
  }

}
