/*
 * Insertion command for a default rendering tag. Its label comes from the plugin's strings, and
 * returning true from isValidatingSelectionRangeNeeded makes the parent move the insertion point
 * into the form, or into a table cell, before inserting.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.pdext.factories.DefaultRenderingFactory;

public class InsertDefaultRenderingCommand extends InsertTagsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.InsertDefaultRenderingCommand";

  public InsertDefaultRenderingCommand(DefaultRenderingFactory factory) {
	super(HatsPlugin.getString("Insert_default_rendering_cmd"), factory); //$NON-NLS-1$
  }

  public boolean isValidatingSelectionRangeNeeded() {
	return true;
  }
}
