/*
 * Template for conversion actions: getHatsCommand takes the node at the caret, lets the subclass
 * build a converted factory from it, and lets the subclass wrap that factory in a command.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.pdext.commands.ConvertTagsCommand;
import com.ibm.hats.studio.pdext.commands.HatsCommand;
import com.ibm.hats.studio.pdext.factories.TagsFactory;

import org.w3c.dom.Node;

public abstract class ConvertTagsAction  extends HatsAction {
	public final static String Copyright = "© Copyright IBM Corp. 2007, 2013.";
 
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.EditTagsAction";

 
	protected abstract TagsFactory convertNode(Node node);

	protected abstract ConvertTagsCommand createConvertCommand(TagsFactory nodeFactory);
	
	final protected HatsCommand getHatsCommand() {
		// Convert a shallow copy of the node at the caret
		Node node = getCaretNode();
		if (node == null)
			return null;
		// cloneNode(false) copies the node without its children, so convertNode works on a
		// detached copy.
		Node cNode = node.cloneNode(false);
		TagsFactory hf = convertNode(cNode);
		return createConvertCommand(hf);
	}
}
