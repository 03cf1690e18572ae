/*
 * Tag edit command that adds only its label, taken from the plugin's strings under the render edit
 * key; the factory it is given does the edit.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.pdext.factories.TagsFactory;

public class EditRenderCommand extends EditTagsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.EditRenderCommand";

  public EditRenderCommand(TagsFactory factory) {
	super(HatsPlugin.getString("Edit_render_cmd"), factory); //$NON-NLS-1$
  }
}
