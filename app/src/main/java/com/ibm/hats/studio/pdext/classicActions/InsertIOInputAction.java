package com.ibm.hats.studio.pdext.classicActions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.InsertIOInputWizard;

import java.util.Set;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * This class provides method to insert an input tag at the cursor position.
 * <p>
 * The information about the tag is retrieved from UI.
 */

public class InsertIOInputAction extends InsertHostPubAction {
	public static final String Copyright = "\u00a9 Copyright Sample Works 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.classicActions.InsertIOInputAction"; //$NON-NLS-1$

	boolean isPosInFormTag = false;

	boolean isPosInStrutsFormTag = false;

	boolean isAddingStrutsTagLibNeeded = false;
	
	boolean isDojoNeeded = false;

	Set dojoRequires = null ;

	public String getInsertedTag() {
		String tag = null;
		InsertIOInputWizard wizard = new InsertIOInputWizard(getCurrentFile(), isPosInFormTag, isPosInStrutsFormTag);
		IWorkbench wb = HatsPlugin.getPluginWorkbench();
		Shell sh = wb.getActiveWorkbenchWindow().getShell();
		HWizardDialog dialog = new HWizardDialog(sh, wizard);
		int rc = dialog.open();
		if (rc == Window.OK) {
			tag = wizard.getInsertedTag();
			isDojoNeeded = wizard.isDojoIncluded();
			dojoRequires = wizard.getDojoRequires();
		}
		// Read even when the dialog is cancelled, but execute only acts on it after a tag was
		// inserted.
		isAddingStrutsTagLibNeeded = wizard.isAddingStrutsTagLibNeeded();
		return tag;
	}

	protected boolean execute() {
		// The tag is inserted first; the taglib and Dojo updates then run only if that insert
		// succeeded, and both change offsets already used.
		boolean rc = super.execute();
		if (!rc) {
			return rc;
		}
		if (isAddingStrutsTagLibNeeded) {
			insertStrutsTagLib();
		}
		if (isDojoNeeded) {
			super.updatePageForDojo(dojoRequires);
		}
		return true;
	}

	/**
	 * Records whether the caret sits in a form or a Struts form before the position is moved;
	 * getInsertedTag passes these flags to the wizard.
	 */
	protected int validateCursorPosition(IDocument doc, int pos) {
		if (isInFormTag()) {
			isPosInFormTag = true;
		} else {
			isPosInFormTag = false;
		}

		if (isInStrutsFormTag()) {
			isPosInStrutsFormTag = true;
		} else {
			isPosInStrutsFormTag = false;
		}
		return super.validatePositionWithinTabbedFolder(doc, pos);
	}

	protected boolean isInFormTag() {
		return isNestedInTag("Form");
	}

	protected boolean isInStrutsFormTag() {
		return isNestedInTag("html:form");
	}
    
    /**
     *  Adds the struts html tag library directive to the page unless it is already there.
     *  It goes after </head>, else after <html>, else before <body, else at the start.
     */
	protected void insertStrutsTagLib() {
		IDocument doc = getCurrentDocument();
		try {
			// An exact match of the directive means the taglib is already present, so the method
			// returns without inserting it again.
			int pos = doc.search(0, "<%@ taglib uri=\"/WEB-INF/struts-html.tld\" prefix=\"html\" %>", true, true, true);
			if (pos >= 0) return;  //if already; don't put it in
			// add after </head>
			int insertPos = doc.search(0, "</head>", true, false, true);   //$NON-NLS-1$
			if (insertPos == -1){
				insertPos = doc.search(0, "<html>", true, false, true);   //$NON-NLS-1$
				if (insertPos == -1){
					insertPos = doc.search(0, "<body", true, false, true);   //$NON-NLS-1$
					if (insertPos == -1){
						insertPos = 0;
					}
				}else{
					// Six is the length of "<html>", so the directive goes right after that tag.
					insertPos = insertPos+6;
				}	
			}			
			doc.replace(insertPos, 0, "\n<%@ taglib uri=\"/WEB-INF/struts-html.tld\" prefix=\"html\" %>\n");   //$NON-NLS-1$
		} catch (BadLocationException e) {
			//shouldn't occur
		}
	}
}
