/*
 * Turns the string produced by a StringFactory into DOM nodes and inserts them at the command's
 * current range. insertHtml parses the string into a fragment through ImportSource, repairs it
 * with FragmentCorrector and checks it with PasteValidator, then hands the fragment to
 * importElementsToBody. That method inserts the children of each outermost BODY element found in
 * the fragment or, when there is none, each top-level fragment node that a BODY element may
 * contain.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.etools.webedit.commands.utils.FragmentCorrector;
import com.ibm.etools.webedit.commands.utils.PasteValidator;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.hats.studio.pdext.factories.StringFactory;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class InsertStringCommand extends InsertHatsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
  public final static String CLASS_NAME =
    "com.ibm.hats.studio.pdext.commands.InsertStringCommand";

  public InsertStringCommand(StringFactory factory) {
    super("", factory);
  }

  @Override
  public boolean isValidatingSelectionRangeNeeded() {
    return true;
  }

  /**
   * The factory check is added to the inherited checks, so the command is disabled when the
   * factory cannot produce a string; doInsert repeats the check and returns null in that case.
   */
  protected boolean canDoExecute() {
    if (!super.canDoExecute())
      return false;
    return ((StringFactory) factory).canCreateString();
  }

  protected Range doInsert(Document document, Range range) {
    if (!((StringFactory) factory).canCreateString()) {
      return null;
    }
    // The command's range is set first: the insertion re-reads it, and it must be the validated one.
    setRange(range);
    insertHtml(range);
    return range;
  }

  /**
   * Returns without inserting when the range, its owning document or the parsed fragment is null;
   * the string is requested from the factory before those checks.
   */
  protected void insertHtml(Range range) {
    String htmlString = ((StringFactory) factory).createString();
    if (range == null)
      return;
    Node node = range.getEndContainer();
    Document document = getDocument(node);
    if (document == null)
      return;
    ImportSource importSource =
      new ImportSource(document, getCommandTarget().getActiveSubModelContext());
    DocumentFragment fragment = importSource.getFragment(htmlString);
    if (fragment == null)
      return;
    FragmentCorrector corrector = new FragmentCorrector(fragment);
    corrector.correct();
    PasteValidator.doValidate(document, fragment);
    importElementsToBody(fragment, range);
  }

  protected void importElementsToBody(DocumentFragment fragment, Range range) {
    Element[] bodyElements = getBodyElements(fragment);
    if (bodyElements != null) {
      CommandTreeManipulator manipulator = new CommandTreeManipulator(range);
      for (int i = 0; i < bodyElements.length; i++) {
        Node firstNode = bodyElements[i].getFirstChild();
        Node lastNode = bodyElements[i].getLastChild();
        // A BODY with no children stops the whole import, so any later BODY elements in the array
        // are not inserted.
        if (firstNode == null)
          return;
        // The range is re-read from the command on each pass instead of using the parameter, so
        // every insertion targets the command's current end point.
        range = getRange();
        manipulator.insertNodes(
          firstNode,
          lastNode,
          range.getEndContainer(),
          range.getEndOffset());
      }
    } else {
      // This BODY element is never inserted; it only serves as the parent against which canContain
      // decides which fragment nodes may go into a body.
      Element element = getDocument().createElement("BODY"); // $NON-NLS-1$
      Node nextNode;
      for (Node node = fragment.getFirstChild(); node != null; node = nextNode) {
        // The next sibling is saved first because removeChild detaches the node, after which its
        // sibling link no longer leads through the fragment.
        nextNode = node.getNextSibling();
        range = getRange();
        if (getEditQuery().canContain(element, node)) {
          node = fragment.removeChild(node);
          CommandTreeManipulator manipulator = new CommandTreeManipulator(range);
          manipulator.insertNodes(
            node,
            node,
            range.getEndContainer(),
            range.getEndOffset());
        }
      }
    }
  }

  /**
   * Collects BODY elements in document order, matched case-insensitively, and returns null when
   * there are none or the owner document cannot be cast to DocumentTraversal.
   */
  private Element[] getBodyElements(DocumentFragment fragment) {
    if (fragment == null) {
      return null;
    }
    try {
      Document document = fragment.getOwnerDocument();
      if (document == null)
        return null;
      NodeIterator iterator =
        ((DocumentTraversal) document).createNodeIterator(
          fragment,
          NodeFilter.SHOW_ELEMENT,
          null,
          false);
      if (iterator == null)
        return null;
      Vector bodies = new Vector(1);
      Node node;
      while ((node = iterator.nextNode()) != null) {
        // A BODY nested inside the last collected BODY is skipped, so for body > div > body only
        // the outer one is returned and its whole subtree is inserted once.
        if (node.getNodeType() == Node.ELEMENT_NODE
          && node.getNodeName().equalsIgnoreCase("BODY") // $NON-NLS-1$
          && (bodies.size() == 0
            || !getEditQuery().isAncestor((Node) bodies.lastElement(), node)))
          bodies.add(node);
      }
      if (bodies.size() <= 0)
        return null;
      return (Element[]) bodies.toArray(new Element[1]);
    } catch (ClassCastException e) {
      return null;
    }
  }
}
