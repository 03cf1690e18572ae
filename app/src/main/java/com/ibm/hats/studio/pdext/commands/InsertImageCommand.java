/*
 * Image insertion command labelled from the plugin's strings; returning false from
 * isValidatingSelectionRangeNeeded leaves the insertion point exactly where the selection is.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.pdext.factories.ImageFactory;

public class InsertImageCommand extends InsertTagsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.InsertImageCommand";

  public InsertImageCommand(ImageFactory factory) {
    super(HatsPlugin.getString("Insert_image_cmd"), factory); //$NON-NLS-1$
  }

  public boolean isValidatingSelectionRangeNeeded() {
    return false;
  }
}
