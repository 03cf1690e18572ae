/*
 * Converts the DOM node at the end of the current selection range through a TagsFactory.
 * canDoExecute allows the command only when there is a range, a document and a factory, and the
 * factory accepts that end container, before deferring to the parent check. doExecute then hands
 * the node and range to the factory and adopts any range it returns.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.pdext.factories.TagsFactory;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ConvertTagsCommand extends HatsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.ConvertTagsCommand";

  protected TagsFactory factory;

  public ConvertTagsCommand(String label, TagsFactory factory) {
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
	if (!factory.canConvertNode(node)) {
	  return false;
	}

	return super.canDoExecute();
  }

  /**
   * Final, so subclasses change behaviour only through the factory they pass in; a null result
   * from convertNode leaves the current selection unchanged.
   */
  protected final void doExecute() {

	if (factory == null)
	  return;

	Range range = getRange();

	Node targetNode = range.getEndContainer();
	Range newRange = factory.convertNode(targetNode, range);
	if (newRange != null) {
	  setRange(newRange);
	}

  }
}
