/*
 * Edits a play-macro action through one editable macro combo. setIProject fills the list from the
 * project, and setAction preselects the action's macro. The getters strip the ".hma" extension and
 * the folder part before validation. In bidi locales names are processed with TextProcessor for
 * display and deprocessed when read back.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.PlayAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.pages.ActionDefinePage;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PlayActionComposite extends HActionComposite {
	
	/**
	 * Copyright notice
	 */
	public final static String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";
	
	public final static String CLASS_NAME = PlayActionComposite.class.getName();
	

	private Combo macroCombo;

public PlayActionComposite(Composite parent) {
	super(parent);
	initGUI();
}

public PlayActionComposite(Composite parent, int style) {
	super(parent, style);
	initGUI();
}

private void initGUI() {
	GridLayout layout = new GridLayout();
	layout.marginHeight = 4;
	layout.marginWidth = 4;
	layout.numColumns = 2;
	layout.makeColumnsEqualWidth = false;
	layout.verticalSpacing = 4;
	layout.horizontalSpacing = 4;
	setLayout(layout);

	Label macroLabel = new Label(this, SWT.NONE);
	macroLabel.setText(HatsPlugin
			.getString("Select_action_play_checkbox"));
	macroLabel.setLayoutData(new GridData());
	macroLabel.setBackground(getBackground());

	// Editable drop-down: isInputValidFinal accepts a typed name that is not in the list, with
	// only a warning.
	macroCombo = new Combo(this, SWT.DROP_DOWN);
	macroCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
	InfopopUtil.setHelp(macroCombo, "com.ibm.hats.doc.hats0244");

}
public boolean isInputValid() {
	setErrorMessage(null);
	
	// An empty name fails with no error message set; this action has no connection to check.
	if (getMacroNameOnly().equals("")) //$NON-NLS-1$
		return false;
	
	
	try {
		StudioFunctions.validateMacroFilename(new StringBuffer(getMacroNameOnly()));
	} catch (Exception e) {
		setErrorMessage(e.getMessage());
		return false;
	}	


	return true;
}

public boolean isInputValidFinal() {
	setErrorMessage(null);

	// Empty macro names are not allowed.
	if (getMacroNameOnly().equals("")) { //$NON-NLS-1$
		return false;
	}
	
	try {
		StudioFunctions.validateMacroFilename(new StringBuffer(getMacroNameOnly()));
	} catch (Exception e) {
		setErrorMessage(e.getMessage());
		return false;
	}	

	// Warn if the entered macro name is not one of the existing macros.
	String selectedText = macroCombo.getText();
	// Both sides are in display form, so the lookup needs no deprocessing.
	if (macroCombo.indexOf(selectedText) == -1) 
	{
		// Warns without blocking: true is still returned, so the macro can be created later.
		StudioMsgDlg.warning(HatsPlugin.getString(
		"Action_needs_resource_created", getMacro()));  //$NON-NLS-1$
	}
	return true;
}

public void setIProject(IProject project) {
	this.project = project;
		
	// Put macro names into combo
	Vector vMacros = StudioFunctions.getMacros(project);
	macroCombo.setItems(convertToStringArray(vMacros));
	// select(0) is ignored when the project has no macros.
	macroCombo.select(0);
	macroCombo.setEnabled(true);
	
	((GridData)macroCombo.getLayoutData()).widthHint = Math.max(100, macroCombo.computeSize(-1,-1).x);	
	// Because of the hint above, the combo stays at least 100 pixels wide even when the list is
	// short or empty.
	macroCombo.pack();	
}

private static String[] convertToStringArray(Vector v) {
	String [] s = new String [v.size()];
	for (int i = 0; i < v.size(); i++) { 		
			// A non-String element makes this cast throw.
			s [i] = (String) v.elementAt(i);
			if (StudioFunctions.isBidiLocale()) {
			    s[i] = TextProcessor.process(s[i],
						 StudioFunctions.PATH_DELIMITERS);
			}
	}
	return s;
}
/**
 * @see HActionComposite#setAction
 */
public void setAction(HAction action) {
	// action must be a PlayAction, since it is cast below without a check; a null or empty macro
	// property keeps the combo's current text.
	myAction = action;
	// Preselect current macro
	String current = ((PlayAction) action).getMacroProperty();
	if (current != null && !current.equals("")) {  //$NON-NLS-1$
		if ( StudioFunctions.isBidiLocale()) {
			macroCombo.setText(TextProcessor.process(current,
					StudioFunctions.PATH_DELIMITERS));
		}
		else {
			macroCombo.setText(current);
		}
	}
}

public String getMacro() {
	String filename = macroCombo.getText().trim();
	if ( StudioFunctions.isBidiLocale()) {
		filename = TextProcessor.deprocess(filename); 
	}
	
	// Remove any trailing extension
	String sFilenameNoExtension;
	// Everything from the last ".hma" on is dropped: "logon.hma" gives "logon".
	int i = filename.lastIndexOf(".hma");  //$NON-NLS-1$
	if (i == -1) {
		sFilenameNoExtension = filename;
	} else {
		sFilenameNoExtension = filename.substring(0, i);
	}
	return sFilenameNoExtension;
}

protected String getMacroNameOnly()
{
	String macro = getMacro(); 
	// For "sub\\logon", the name after the last backslash is "logon".
	int index = macro.lastIndexOf("\\"); //$NON-NLS-1$
	if (index == -1)
		return macro;
	return macro.substring(index + 1);		
}

/**
 * @see HActionComposite#addModifyListener
 */
public void addModifyListener(ActionDefinePage page) {
	// The page is told of every edit to the combo text, including typing.
	macroCombo.addModifyListener(page);
}

public void setInitialFocus() {
	macroCombo.setFocus();
}

}
