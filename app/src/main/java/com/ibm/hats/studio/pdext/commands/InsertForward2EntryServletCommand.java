/*
 * Insertion command labelled from the plugin's strings; returning false from
 * isValidatingSelectionRangeNeeded means the tag goes in at the selection as given, with no move
 * into a form.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.pdext.factories.Forward2EntryServletFactory;

public class InsertForward2EntryServletCommand extends InsertTagsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.InsertForward2EntryServletCommand";

  public InsertForward2EntryServletCommand(Forward2EntryServletFactory factory) {
	super(HatsPlugin.getString("Insert_forward_to_hats_cmd"), factory); //$NON-NLS-1$
  }

  public boolean isValidatingSelectionRangeNeeded() {
	return false;
  }
}
