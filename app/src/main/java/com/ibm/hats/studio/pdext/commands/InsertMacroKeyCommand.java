/*
 * Macro key insertion command labelled from the plugin's strings; returning false from
 * isValidatingSelectionRangeNeeded inserts at the selection without moving it into a form.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.pdext.factories.MacroFactory;

public class InsertMacroKeyCommand extends InsertTagsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.InsertMacroKeyCommand";

  public InsertMacroKeyCommand(MacroFactory factory) {
	super(HatsPlugin.getString("Insert_macro_cmd"), factory); //$NON-NLS-1$
  }

  public boolean isValidatingSelectionRangeNeeded() {
	return false;
  }

}
