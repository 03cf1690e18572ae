/*
 * Inserts the stylesheet tags built by a StyleSheetFactory and places them inside the document's
 * HEAD element instead of at the user's selection.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.factories.StyleSheetFactory;

import org.w3c.dom.ranges.Range;

public class InsertStyleSheetCommand extends InsertTagsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
  public final static String CLASS_NAME =
    "com.ibm.hats.studio.pdext.commands.InsertStyleSheetCommand";

  public InsertStyleSheetCommand(StyleSheetFactory factory) {
    super(HatsPlugin.getString("Insert_stylesheet_cmd"), factory);
  }

  @Override
  public boolean isValidatingSelectionRangeNeeded() {
    return false;
  }

  @Override
  protected Range validateRange(Range range) {
    // The clone is collapsed to its start and returned only when the range is already inside HEAD;
    // otherwise the original range goes to moveRangeInsideTag, which places it inside HEAD.
    Range resultRange = range.cloneRange();
    if (!resultRange.getCollapsed()) {
      resultRange.collapse(true);
    }
    // Check if we're already in a <head> tag, if not move inside one
    if (! PDExtUtil.isRangeInsideTag(range, "HEAD")) {
      resultRange = PDExtUtil.moveRangeInsideTag(range, getDocument(), "HEAD", null);
    }
    return resultRange;
  }

}
