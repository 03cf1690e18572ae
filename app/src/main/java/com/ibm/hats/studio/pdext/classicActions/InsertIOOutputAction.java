/*
 * Inserts an output tag chosen in a wizard at the caret of the active HTML editor. execute first
 * validates the editor and collects the jsp:useBean elements that end before the caret, so the
 * wizard can offer their class names. The inherited flow then moves the position out of a tabbed
 * folder or open tag, opens the wizard through getInsertedTag and inserts the returned tag. When
 * the wizard reports Dojo use, the page is updated with the requires and style sheets it returned.
 */
package com.ibm.hats.studio.pdext.classicActions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.InsertIOOutputWizard;

import java.util.Set;
import java.util.Vector;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.w3c.dom.Element;

/**
 * This class provides method to insert an output tag at the cursor position.
 * <p>
 * The information about the tag is retrieved from UI.
 */

public class InsertIOOutputAction extends InsertHostPubAction {
	public static final String Copyright = "\u00a9 Copyright Sample Works 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.classicActions.InsertIOOutputAction"; //$NON-NLS-1$

	/**
	 * Refilled by getAllBeans before super.execute runs, so the wizard sees only beans ending
	 * before the caret in this run.
	 */
	Vector beans = new Vector(); // contains all instances of useBean tags

	String beanName;

	String packageName;

	String poolName;
	
	boolean isDojoNeeded = false;

	Set dojoRequires = null ;
	
	Vector dojoStyleSheets = null ;
	
	public InsertIOOutputAction() {
	}

	protected String getInsertedTag() {
		String tag = null;
		InsertIOOutputWizard wizard = new InsertIOOutputWizard(getCurrentFile(), getAllBeanPackages());
		IWorkbench wb = HatsPlugin.getPluginWorkbench();
		Shell sh = wb.getActiveWorkbenchWindow().getShell();

		HWizardDialog dialog = new HWizardDialog(sh, wizard);

		int rc = dialog.open();
		if (rc == Window.OK) {
			tag = wizard.getInsertedTag();
			// These fields are set only when the dialog closes with OK; on cancel the tag stays
			// null, which makes the inherited execute return false without inserting.
			beanName = wizard.getResultBeanName();
			packageName = wizard.getResultPackageName();
			poolName = wizard.getResultPoolName();
			isDojoNeeded = wizard.isDojoIncluded();
			dojoRequires = wizard.getDojoRequires();
			dojoStyleSheets = wizard.getDojoStyleSheets();
		}
		return tag;
	}

	private void getAllBeans() {
		//			getAllElementsBeforeCursor uses the caret position to find all beans before
		// cursor
		beans = getAllElementsBeforeCursor("jsp:useBean");
	}

	protected Vector getAllBeanNames() {
		Vector v = new Vector();
		if (beans == null)
			return v;
		int length = beans.size();
		for (int i = 0; i < length; i++) {
			Element element = (Element) beans.elementAt(i);
			v.add(element.getAttribute("id"));
		}
		return v;
	}

	protected Vector getAllBeanPackages() {
		Vector v = new Vector();
		if (beans == null)
			return v;
		int length = beans.size();
		for (int i = 0; i < length; i++) {
			Element element = (Element) beans.elementAt(i);
			// The class attribute is used unless getAttribute returns null for it, in which case
			// the type attribute is added instead.
			if (element.getAttribute("class") != null)
				v.add(element.getAttribute("class"));
			else
				v.add(element.getAttribute("type"));
		}
		return v;
	}

	/**
	 *  Ensure that this is an htmlEditor before processing
	 */	
	protected boolean execute() {
		// validateEditor must run first, because getAllBeans reads the caret offset and DOM
		// through the editor it sets.
		if (!validateEditor())
			return false;
		//	get all beans 
		getAllBeans();
		boolean rc =super.execute();
		// The Dojo update happens only after the tag was inserted successfully.
		if (rc&&isDojoNeeded) {
			super.updatePageForDojo(dojoRequires, dojoStyleSheets);
		}
		return rc;
	}
}
