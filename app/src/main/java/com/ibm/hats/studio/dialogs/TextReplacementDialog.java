/*
 * Shows a dialog for editing a text replacement list inside an embedded composite. The composite
 * works on a clone of the list given to the constructor. okPressed takes the composite's list into
 * trl, and getTextReplacementList returns it. setScreenDir only has an effect if it is called
 * before the dialog area is built.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.TextReplacementComposite;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * @comment This class provides a default implementation of a Text Replacement dialog for HATS Project
 */
public class TextReplacementDialog extends Dialog {
	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";//$NON-NLS-1$
	public static final String CLASSNAME = TextReplacementDialog.class.getName();

	private TextReplacementList trl;
	private TextReplacementComposite composite;
	private IProject project;
	private boolean isBidi;
	private String previewText;
	private String screenDir;

	public TextReplacementDialog(Shell parent, IProject project,
			TextReplacementList trl, boolean isBidi, String previewText) {
		super(parent);
		this.project = project;
		this.trl = trl;
		this.isBidi = isBidi;
		this.previewText = previewText;
	}

	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("TEXT_REPLACE_DIALOG_TITLE")); //$NON-NLS-1$
	}

	public Control createDialogArea(Composite parent) {

		composite = new TextReplacementComposite(parent, project, isBidi,
				previewText, null);
		// Only "rtl", in any letter case, is passed to the composite; null or any other value
		// leaves the composite's own setting.
		if (screenDir != null) {
			if (screenDir.equalsIgnoreCase("rtl")) {
				composite.setScreenDir(screenDir);
			}
		}
		if (trl != null) {
			// The composite edits a clone, so after Cancel trl is still the reference passed to
			// the constructor.
			composite.setTextReplacementList((TextReplacementList) trl.clone());
		} else {
			composite.setTextReplacementList(null);
		}
		composite.setFocus();

		return composite;
	}

	public void okPressed() {
		// Replaces trl with whatever list the composite holds now.
		trl = composite.getTextReplacementList();
		setReturnCode(OK);
		close();
	}

	public TextReplacementList getTextReplacementList() {
		return trl;
	}
	
	public void setScreenDir(String dir) {
		screenDir = dir;
	}
}
