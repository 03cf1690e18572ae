/*
 * Tag edit command that adds only its label, looked up in the plugin's strings under the
 * default-rendering edit key; the supplied factory performs the modification.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.pdext.factories.TagsFactory;

public class EditDefaultRenderingCommand extends EditTagsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.EditDefaultRenderingCommand";

  public EditDefaultRenderingCommand(TagsFactory factory) {
	super(HatsPlugin.getString("Edit_default_rendering_cmd"), factory); //$NON-NLS-1$
  }
}
