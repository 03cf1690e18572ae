/*
 * Moves the command's range to a valid spot on a HATS page without inserting anything: doExecute
 * validates the current range and stores the result back on the command.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.perspective.preferences.PrefUtils;
import com.ibm.hats.wtp.J2eeUtils;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.ranges.Range;

public class SetFocusCommand extends HatsCommand {

  public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

  public final static String CLASS_NAME =
    "com.ibm.hats.studio.pdext.commands.SetFocusCommand";

  protected final void doExecute() {
    Document document = getDocument();
    if (document == null)
      return;
    Range range = getRange();
    if (range == null || range.getEndContainer() == null) {
      return;
    }
    // A null result leaves the command's range as it was.
    Range newRange = validateRange(range);
    if (newRange != null) {
      setRange(newRange);
    }
  }

  protected Range validateRange(Range range) {
    Range resultRange = range.cloneRange();
    if (!resultRange.getCollapsed()) {
      resultRange.collapse(true);
    }
    // Inside a HATS:Form the range is moved below that tag; outside one, it is moved into a
    // HATS:Form.
    if (isInHatsForm(range)) {
      resultRange = moveRangeBelowInsertComment(range);
    } else {
    	IProject project = PDExtUtil.getCurrentProject();
    	// A table cell is chosen when the FLT preference is on and either the project is not a
    	// HATS mobile project or the mobile FLT preference is off; for example, FLT on, a mobile
    	// project and mobile FLT on fall through to moveRangeInsideHatsForm.
    	if ((PrefUtils.getFLTOptionPreference() && !J2eeUtils.isHatsMobileProject(project)) ||
    		(PrefUtils.getFLTOptionPreference() && J2eeUtils.isHatsMobileProject(project) && !PrefUtils.getFLTMobileOptionPreference())) {
    		resultRange = moveRangeInsideHatsFLTable(range);
    	} else {
    		resultRange = moveRangeInsideHatsForm(range);
    	}
    }
    return resultRange;
  }

  protected boolean isInHatsForm(Range range) {
    return PDExtUtil.isRangeInsideTag(range, "HATS:Form");
  }

  protected Range moveRangeBelowInsertComment(Range range) {
    return PDExtUtil.moveRangeBelowTag(range, "HATS:Form");
  }
  
  protected Range moveRangeInsideHatsForm(Range range) {
	  return PDExtUtil.moveRangeInsideTag(range, getDocument(), "HATS:Form", "HATS:HostKeypad");
  }
  
  protected Range moveRangeInsideHatsFLTable(Range range) {
	  range = moveRangeInsideHatsForm(range);
	  // Move range inside a TD tag within HATS:Form block 
	  return PDExtUtil.moveRangeInsideTag(range, getDocument(), "TD", "TD");
  }
}
