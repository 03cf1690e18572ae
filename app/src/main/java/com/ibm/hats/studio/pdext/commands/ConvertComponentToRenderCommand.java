/*
 * Conversion command whose only addition to its parent is a label read from the plugin's string
 * resources under the component-conversion key; the supplied factory decides what conversion is
 * done.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.pdext.factories.TagsFactory;

public class ConvertComponentToRenderCommand extends ConvertTagsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.ConvertComponentToRenderCommand"; //$NON-NLS-1$

  public ConvertComponentToRenderCommand(TagsFactory factory) {
	super(HatsPlugin.getString("Convert_component_cmd"), factory); //$NON-NLS-1$
  }
}
