/*
 * Modifies the node at the end of the selection range through a TagsFactory. canDoExecute requires
 * a range, a document and a factory, and the factory's canModifyNode approval, before deferring to
 * the parent check. doExecute passes the node and range to modifyNode.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.pdext.factories.TagsFactory;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class EditTagsCommand extends HatsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.EditHatsCommand";

  protected TagsFactory factory;

  public EditTagsCommand(String label, TagsFactory factory) {
	super(label);
	this.factory = factory;
  }

  protected boolean canDoExecute() {

	if (getRange() == null || getDocument() == null || factory == null)
	  return false;

	Node node = getRange().getEndContainer();
	if (node == null) {
	  return false;
	}
	if (!factory.canModifyNode(node)) {
	  return false;
	}

	return super.canDoExecute();
  }

  /**
   * Not final, so subclasses may add steps after the edit; a null range from modifyNode keeps the
   * current selection.
   */
  protected void doExecute() {

	if (factory == null)
	  return;

	Range range = getRange();

	Node targetNode = range.getEndContainer();
	Range newRange = factory.modifyNode(targetNode, range);
	if (newRange != null) {
	  setRange(newRange);
	}

  }
}
