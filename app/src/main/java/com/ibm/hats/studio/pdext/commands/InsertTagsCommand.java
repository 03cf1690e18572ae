/*
 * Base for commands that insert the node list produced by a TagsFactory at the end of the current
 * range; subclasses choose the label, the factory and whether the selection range is validated.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.hats.studio.pdext.factories.TagsFactory;

import java.util.ArrayList;
import java.util.ListIterator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public abstract class InsertTagsCommand extends InsertHatsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
  public final static String CLASS_NAME =
    "com.ibm.hats.studio.pdext.commands.InsertTagsCommand";

  public InsertTagsCommand(String label, TagsFactory factory) {
    super(label, factory);
  }

  public abstract boolean isValidatingSelectionRangeNeeded();

  protected boolean canDoExecute() {
    if (!super.canDoExecute())
      return false;
    return ((TagsFactory) factory).canCreateNodes(getDocument());
  }

  protected Range doInsert(Document document, Range range) {
	  Range textTargetRange = ((DocumentRange) document).createRange();
	  ArrayList nodes = ((TagsFactory) factory).createNodes(document, textTargetRange);
    if (nodes == null || nodes.size() == 0)
      return null;
    
    // Container and offset are captured before the collapse; collapsing to the end keeps them, and
    // every node is inserted against this same fixed point.
    Node targetNode = range.getEndContainer();
    int targetOffset = range.getEndOffset();
    if (!range.getCollapsed())
      range.collapse(false);
    CommandTreeManipulator manipulator = new CommandTreeManipulator(range);
    // Walking the list backwards while each node goes to the same offset ahead of those already
    // placed keeps the list order: for A, B, C, C goes in first, then B before it, then A.
    for (ListIterator li = nodes.listIterator(nodes.size());
      li.hasPrevious();
      ) {
      Node next = (Node) li.previous();
      manipulator.insertNode(next, null, targetNode, targetOffset, true);
    }
    return range;
  }
  
  
}
