/*
 * Edits a component tag through the factory in the same way as other tag edits, then updates the
 * page for the Dojo requirements of the widget class named by the factory's rendering item.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.pdext.factories.ComponentFactory;
import com.ibm.hats.studio.pdext.factories.TagsFactory;

public class EditComponentCommand extends EditTagsCommand {

	public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.EditComponentCommand";

	public EditComponentCommand(TagsFactory factory) {
		super(HatsPlugin.getString("Edit_component_cmd"), factory); //$NON-NLS-1$
	}
	
	protected void doExecute()
	{
		super.doExecute();
		
		// Runs after the edit; the factory is cast to ComponentFactory here, so a different
		// factory type ends in ClassCastException.
		InsertComponentCommand.jspUpdateForDojo(getDocument(), ((ComponentFactory)this.factory).getRenderingItem().getWidgetClassName(), getClass().getClassLoader());
	}
}
