/*
 * Render tag insertion command labelled from the plugin's strings; returning true from
 * isValidatingSelectionRangeNeeded has the parent move the insertion point into the form area
 * first.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.pdext.factories.RenderFactory;

public class InsertRenderCommand extends InsertTagsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.InsertRenderCommand";

  public InsertRenderCommand(RenderFactory factory) {
	super(HatsPlugin.getString("Insert_render_cmd"), factory); //$NON-NLS-1$
  }

  public boolean isValidatingSelectionRangeNeeded() {
	return true;
  }

}
