/*
 * Edits a perform-transaction action through two drop-downs: a macro combo the user may type into
 * and a read-only connection combo. setIProject fills both lists from the project and must run
 * before setDefaultConnection can find a macro, because that method reads the project field; any
 * failure there is swallowed. Picking a macro from the list selects that macro's default
 * connection when that name is among the connection items. In bidi locales names pass through
 * TextProcessor.process for display and through deprocess when read back, so the getters return
 * plain names. Both validation methods check only the part after the last backslash, with the
 * extension removed.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.PerformTransactionAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.pages.ActionDefinePage;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PerformTransactionActionComposite extends HActionComposite
		implements SelectionListener {
	
	/**
	 * Copyright notice
	 */
	public final static String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";
	
	public final static String CLASS_NAME = PerformTransactionActionComposite.class.getName();
	
	/**
	 * Editable, so its text can name a macro that is not in the list; isInputValidFinal then warns
	 * but still accepts it.
	 */
	private Combo macroCombo;
	/**
	 * Read-only, so the user can only pick one of the items filled in by setIProject.
	 */
	private Combo connectionCombo;


public PerformTransactionActionComposite(Composite parent) {
	super(parent);
	initGUI();
}

public PerformTransactionActionComposite(Composite parent, int style) {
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
			.getString("Perform_action_macro"));
	macroLabel.setLayoutData(new GridData());
	macroLabel.setBackground(getBackground());

	macroCombo = new Combo(this, SWT.DROP_DOWN);
	macroCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
	// Only this combo gets the selection listener, so widgetSelected reacts to macro picks; typing
	// text does not fire a selection event.
	macroCombo.addSelectionListener(this);
	InfopopUtil.setHelp(macroCombo, "com.ibm.hats.doc.hats2942");
	
	Label connLabel = new Label(this, SWT.NONE);
	connLabel.setText(HatsPlugin
			.getString("Perform_action_connection"));
	GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	connLabel.setLayoutData(data);

	connectionCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	connectionCombo.setLayoutData(data);
	InfopopUtil.setHelp(connectionCombo, "com.ibm.hats.doc.hats2943");
}
public boolean isInputValid() {
	setErrorMessage(null);

	// An empty macro or connection returns false while leaving the error message cleared.
	if (getMacro().equals("") || getConnection().equals("")) //$NON-NLS-1$ //$NON-NLS-2$
		return false;
			
		try {
		// Only the file part is checked: for "sub\\logon.hma", getMacroNameOnly yields "logon".
		StudioFunctions.validateMacroFilename(new StringBuffer(getMacroNameOnly()));
		} catch (Exception e) {
			setErrorMessage(e.getMessage());
			return false;
		}			
 
	return true;
}

/**
 * Unlike isInputValid, this method does not check the connection.
 */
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
	// The raw combo text and the items are both in display form, so this lookup needs no
	// deprocessing in bidi locales.
	if (macroCombo.indexOf(selectedText) == -1) 
	{
		// The warning does not block the user: true is still returned, so the action can refer to
		// a macro that has not been created yet.
		StudioMsgDlg.warning(HatsPlugin.getString(
		"Action_needs_resource_created", getMacro()));  //$NON-NLS-1$
	}
	return true;
}

/**
 * Sets the project and fills the macro and connection combos from it.
 * @param project
 */
public void setIProject(IProject project) {
	this.project = project;
		
	// Put macro names into combo

	Vector vMacros = StudioFunctions.getMacros(project);
	Vector vConnections = StudioFunctions.getConnections(project);

	macroCombo.setItems(convertToStringArray(vMacros));
	// On an empty list select(0) is ignored and the combo stays blank.
	macroCombo.select(0);
	// The width hint set next keeps the combo at least 100 pixels wide, or as wide as its computed
	// size when that is larger.
	macroCombo.setEnabled(true);
	
	((GridData)macroCombo.getLayoutData()).widthHint = Math.max(100, macroCombo.computeSize(-1,-1).x);
	
	connectionCombo.setItems(convertToStringArray(vConnections));
	connectionCombo.select(0);
	connectionCombo.setEnabled(true);
	// Runs after both lists are filled, so the first macro's default connection can be matched
	// against the connection items.
	setDefaultConnection();

	macroCombo.pack();
	connectionCombo.pack();
	pack();

}


/**
 * Each Vector element must be a String, or the cast below throws.
 */
private static String[] convertToStringArray(Vector v) {
	String [] s = new String [v.size()];
	for (int i = 0; i < v.size(); i++) { 		
		s[i] = (String) v.elementAt(i);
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
	myAction = action;
	// Preselect current macro
	if (myAction instanceof PerformTransactionAction) {
		// A null or empty property leaves whatever setIProject selected.
		String currentMac = ((PerformTransactionAction) action).getMacroProperty();
		if (currentMac != null && !currentMac.equals("")) {  //$NON-NLS-1$
			if ( StudioFunctions.isBidiLocale()) {
				macroCombo.setText(TextProcessor.process(currentMac,
						StudioFunctions.PATH_DELIMITERS));
			}
			else {
				macroCombo.setText(currentMac);
			}
		}

		String currentConn = ((PerformTransactionAction) action).getConnectionProperty();
		if (currentConn != null && !currentConn.equals("")) {  //$NON-NLS-1$
			if ( StudioFunctions.isBidiLocale()) {
				connectionCombo.setText(TextProcessor.process(currentConn,
						StudioFunctions.PATH_DELIMITERS));
			}
			else {
				connectionCombo.setText(currentConn);
			}            	
		}
	}
}

public String getMacro() {
	String filename = macroCombo.getText().trim();
	if ( StudioFunctions.isBidiLocale()) {
		// Undoes the display processing applied by convertToStringArray and setAction.
		filename = TextProcessor.deprocess(filename); 
	}
	
	// Remove any trailing extension
	String sFilenameNoExtension;
	// Cuts at the last ".hma", so "logon.hma" becomes "logon"; text without it is returned
	// unchanged.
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
	// Backslash is the only separator recognised: "sub\\logon" gives "logon", while a name with no
	// backslash comes back whole.
	int index = macro.lastIndexOf("\\"); //$NON-NLS-1$
	if (index == -1)
		return macro;
	return macro.substring(index + 1);		
}


public String getConnection() {
	if ( StudioFunctions.isBidiLocale()) {
		return TextProcessor.deprocess(connectionCombo.getText().trim());
	}
	return connectionCombo.getText().trim();
}

public void widgetDefaultSelected(SelectionEvent evt) {}

public void widgetSelected(SelectionEvent evt) {
	if (evt.getSource() == macroCombo) {
		setDefaultConnection();
	}		
}

private void setDefaultConnection() {
	ResourceLoader rl = HatsPlugin.getDefault().getResourceLoader();
	HMacro hm = null;
	try {
		if (StudioFunctions.isBidiLocale()) {
			hm = rl.getMacro(project.getName(),
					TextProcessor.deprocess(macroCombo.getText()));
		}
		else {
			hm = rl.getMacro(project.getName(),
					macroCombo.getText());
		}
		// If hm is null this throws, and the catch below leaves the connection selection as it
		// was.
		String defaultConn = hm.getDefaultConnection();
	
		if (StudioFunctions.isBidiLocale()) {
			defaultConn = TextProcessor.process(defaultConn, StudioFunctions.PATH_DELIMITERS);
		}
	
		// The name is compared in display form, matching how convertToStringArray stored the
		// items.
		int index = connectionCombo.indexOf(defaultConn);
		if (index != -1) {
			connectionCombo.select(index);
		}
	} catch (Exception e) {
		// ignore.  We just won't set the default value.
	}

}

/**
 * @see HActionComposite#addModifyListener
 */
public void addModifyListener(ActionDefinePage page) {
	// Only macro edits reach the page; changes to the connection are not reported to it.
	macroCombo.addModifyListener(page);
}

public void setInitialFocus() {
	macroCombo.setFocus();
}

}
