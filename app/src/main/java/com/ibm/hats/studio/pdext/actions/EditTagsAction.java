/*
 * Template for edit actions: getHatsCommand takes the caret node, lets the subclass edit it into a
 * factory, typically through a wizard, and wraps that factory in the subclass's edit command.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.pdext.commands.EditTagsCommand;
import com.ibm.hats.studio.pdext.commands.HatsCommand;
import com.ibm.hats.studio.pdext.factories.TagsFactory;

import org.w3c.dom.Node;

public abstract class EditTagsAction  extends HatsAction {
	public final static String Copyright = "© Copyright IBM Corp. 2007, 2013.";
 
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.EditTagsAction";

 
	protected abstract TagsFactory editNode(Node node);

	protected abstract EditTagsCommand createEditCommand(TagsFactory nodeFactory);
	
	final protected HatsCommand getHatsCommand() {
		// Edit a shallow copy of the node at the caret
		Node node = getCaretNode();
		if (node == null)
			return null;
		// Only a childless copy is edited, and a null editNode result still reaches
		// createEditCommand.
		Node cNode = node.cloneNode(false);
		TagsFactory hf = editNode(cNode);
		return createEditCommand(hf);
	}
}
