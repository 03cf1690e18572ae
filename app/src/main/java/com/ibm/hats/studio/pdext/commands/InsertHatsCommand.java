/*
 * Base for insertion commands. doExecute checks for a factory, a document and a range, optionally
 * moves the range to an allowed spot, lets the subclass insert through doInsert, and adopts the
 * returned range. For global variable inserts, and string inserts of screen data, it then makes
 * sure the page imports the common package. validateRange picks the spot from whether the caret is
 * already in a HATS:Form and from layout preferences. findOrAddImport scans page directives and
 * adds one when none matches.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.StringFactory;
import com.ibm.hats.studio.perspective.preferences.PrefUtils;
import com.ibm.hats.wtp.J2eeUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.document.DocumentImpl;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public abstract class InsertHatsCommand extends HatsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.InsertHatsCommand";

  protected HatsFactory factory;

  public InsertHatsCommand(String label, HatsFactory factory) {
    super(label);
    this.factory = factory;
  }

  /**
   * Subclasses answer whether the range must be moved by validateRange before insertion.
   */
  public abstract boolean isValidatingSelectionRangeNeeded();

  /**
   * Performs the insertion and returns the range to select afterwards, or null to keep the current
   * one.
   */
  protected abstract Range doInsert(Document document, Range range);

  protected boolean canDoExecute() {

    if (getRange() == null || getDocument() == null || factory == null)
      return false;

    return super.canDoExecute();
  }

  protected final void doExecute() {

    if (factory == null)
      return;

    Document document = getDocument();
    if (document == null) {
      return;
    }

    Range range = getRange();
    if (range == null || range.getEndContainer() == null) {
      return;
    }

    // Only the moved range reaches doInsert; the command's own range is replaced only by what
    // doInsert returns.
    if (isValidatingSelectionRangeNeeded()) {
      range = validateRange(range);
    }

    Range newRange = doInsert(document, range);
    if (newRange != null) {
      setRange(newRange);
    }

    // isScreenData, and the cast to StringFactory, are reached only for InsertStringCommand
    // instances; the import is requested after insertion.
    if (this instanceof InsertGlobalVariableCommand || (this instanceof InsertStringCommand && ((StringFactory)factory).isScreenData())) {
      this.findOrAddImport(document, "com.ibm.hats.common.*"); //$NON-NLS-1$
    }

  }

  public HTMLCommand.Condition getFreeLayoutSupport() {
    return FLM_ADD_CELL;
  }

  protected Range validateRange(Range range) {
    Range resultRange = range.cloneRange();
    if (!resultRange.getCollapsed()) {
      resultRange.collapse(true);
    }

    // Inside a HATS:Form the range is placed below that tag; otherwise it is moved into the form,
    // and further into a TD cell when the table layout preference applies.
    if (isInHatsForm(range)) {
      resultRange = moveRangeBelowInsertComment(range);
    } else {
      IProject project = PDExtUtil.getCurrentProject();

      // Table layout preference on, and either the project is not mobile or the mobile table
      // preference is off; for example, a mobile project with both preferences on skips this
      // branch and goes to moveRangeInsideHatsForm.
      if (PrefUtils.getFLTOptionPreference()
            && !J2eeUtils.isHatsMobileProject(project)
            || (PrefUtils.getFLTOptionPreference() && J2eeUtils.isHatsMobileProject(project) && !PrefUtils.getFLTMobileOptionPreference())) {
        resultRange = moveRangeInsideHatsFLTable(range);
      } else {
        resultRange = moveRangeInsideHatsForm(range);
      }
    }

    return resultRange;
  }

  protected boolean isInHatsForm(Range range) {
    return PDExtUtil.isRangeInsideTag(range, "HATS:Form"); //$NON-NLS-1$
  }

  protected Range moveRangeBelowInsertComment(Range range) {
    return PDExtUtil.moveRangeBelowTag(range, "HATS:Form"); //$NON-NLS-1$
  }

  protected Range moveRangeInsideHatsForm(Range range) {
    return PDExtUtil.moveRangeInsideTag(range, getDocument(),
        "HATS:Form", "HATS:HostKeypad"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  protected Range moveRangeInsideHatsFLTable(Range range) {
    // Moves into the form first, so the search for a TD cell starts from a range already inside
    // the form.
    range = moveRangeInsideHatsForm(range);

    return PDExtUtil.moveRangeInsideTag(range, getDocument(), "TD", "TD"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Returns true when a matching directive exists or a new one was inserted. It returns false when
   * the created element is not an ElementImpl or an exception occurs. For a page directive with an
   * import attribute, every attribute value is searched by substring, so an existing "a.b.*,
   * x.y.*" satisfies "x.y.*".
   */
  public boolean findOrAddImport(Document document, String importNeeded) {
    try {

      // Check whether the document already has the needed import
      Node htmlNode = null;

      // Visits every element in document order; the cast requires a document that supports DOM
      // traversal.
      NodeIterator iter = ((DocumentTraversal) document).createNodeIterator(
          document, NodeFilter.SHOW_ELEMENT, (NodeFilter) null, false);
      Node currentNode = iter.nextNode();
      while (currentNode != null) {
        if (currentNode.getNodeName().equalsIgnoreCase("jsp:directive.page")) //$NON-NLS-1$
        {
          NamedNodeMap attrs = currentNode.getAttributes();
          if (attrs != null) {
            for (int i = 0; i < attrs.getLength(); i++) {
              Node importNode = attrs.getNamedItem("import"); //$NON-NLS-1$
              if (null != importNode) {
                if ((attrs.item(i).getNodeValue())
                    .indexOf(importNeeded) != -1) {
                  return true;
                }
              }
            }
          }
        }
        // The last HTML element seen, matched without case, becomes the anchor for a new
        // directive.
        if ("HTML".equalsIgnoreCase(currentNode.getNodeName())) { //$NON-NLS-1$
          htmlNode = currentNode;
        }
        currentNode = iter.nextNode();
      }

      // Didn't find the needed import, so add a page directive
      // carrying it before the HTML element
      Element importElement = ((DocumentImpl) document)
          .createElement("jsp:directive.page"); //$NON-NLS-1$
      if (null != importElement
          && importElement instanceof ElementImpl) {

        importElement.getAttributes();
        Attr attr = ((DocumentImpl) document).createAttribute("import"); //$NON-NLS-1$
        attr.setNodeValue(importNeeded);
        importElement.setAttributeNode(attr);
        ((ElementImpl) importElement)
            .setJSPTag(true);
        // With no HTML element found, htmlNode is null and insertBefore appends the directive
        // after the document's existing children.
        document.insertBefore(importElement, htmlNode);
        return true;
      }
    } catch (Exception e) {
      // Any failure is printed and the method falls through to return false.
      e.printStackTrace();
    }
    return false;
  }
}
