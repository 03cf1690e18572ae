/*
 * Edits a MacroExtractInfo: whether extracted data is handled by a chosen handler artifact, and
 * whether it is saved to a global variable with a name and indexing options. The constructor
 * builds the controls and ends by calling setMacroExtractInfo, which copies the info into the
 * widgets and into four fields for index, sharing and all-indices. getMacroExtractInfo writes the
 * widgets and those fields back into the same object and returns it. The advanced button opens
 * ExtractVarOptionsDialog, and only OK updates the four fields. validate collects error messages,
 * and setEnableStates ties the handler picker to one check box and the variable controls to the
 * other.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.rcp.ui.macroHandlers.RcpMacroHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.ExtractVarOptionsDialog;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MacroExtractInfoComposite extends Composite implements
		SelectionListener, FocusListener {
	public static final String Copyright = "© Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.MacroExtractInfoComposite"; //$NON-NLS-1$

	private MacroExtractInfo extractInfo;
	private IProject project;

	private Button showHandlerButton;

	/**
	 * Handler picker, built with a WebMacroHandlerProvider and the class name of RcpMacroHandler;
	 * it is enabled only while showHandlerButton is checked.
	 */
	private SelectArtifactComposite artifactComposite;

	private Button saveAsVariableButton;
	private Combo variableCombo;
	private Button advancedButton;
	/**
	 * This field and the next three hold options that no control shows; only setMacroExtractInfo,
	 * an OK from the dialog, and getMacroExtractInfo move them in and out.
	 */
	private boolean variableIsIndexed = false;
	private boolean useAllIndices = true;
	private boolean isShared ;
	/**
	 * Starts at 0, but setMacroExtractInfo replaces it, and a null info gives -1.
	 */
	private int index = 0;

	/**
	 * MacroExtractInfoComposite constructor.
	 * 
	 * @param parent
	 *            org.eclipse.swt.widgets.Composite
	 */
	public MacroExtractInfoComposite(Composite parent,
			MacroExtractInfo extractInfo, IProject project) {
		super(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);

		showHandlerButton = createCheck(this, HatsPlugin
				.getString("MACRO_INFO_SHOW_HANDLER")); //$NON-NLS-1$
		GridData data = new GridData();
		data.horizontalSpan = 2;
		showHandlerButton.setLayoutData(data);
		showHandlerButton.addSelectionListener(this);
		InfopopUtil.setHelp(showHandlerButton, "com.ibm.hats.doc.hats0541"); //$NON-NLS-1$
		
		artifactComposite = new SelectArtifactComposite(this, project,
				new SelectArtifactComposite.WebMacroHandlerProvider(),
				RcpMacroHandler.class.getName()); 
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		// The 18-pixel indent sets the picker under the check box that enables it.
		data.horizontalIndent = 18;
		data.horizontalSpan = 2;
		artifactComposite.setLayoutData(data);
		artifactComposite.setLabel(HatsPlugin
				.getString("MACRO_INFO_HANDLER")); //$NON-NLS-1$
		
		InfopopUtil.setHelp(artifactComposite, "com.ibm.hats.doc.hats0541"); //$NON-NLS-1$

		saveAsVariableButton = createCheck(this,
				HatsPlugin.getString("MACRO_INFO_SAVE_AS_VARIABLE")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		saveAsVariableButton.setLayoutData(data);
		saveAsVariableButton.addSelectionListener(this);
		InfopopUtil.setHelp(saveAsVariableButton, "com.ibm.hats.doc.hats0542"); //$NON-NLS-1$

		Label l = createLabel(this, HatsPlugin
				.getString("MACRO_INFO_VARIABLE_NAME")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalIndent = 18;
		l.setLayoutData(data);

		// DROP_DOWN allows typing a new variable name as well as picking an existing one.
		variableCombo = new Combo(this, SWT.DROP_DOWN);
		variableCombo.setVisibleItemCount(10);
		data = new GridData(GridData.FILL_HORIZONTAL);
		variableCombo.setLayoutData(data);
		variableCombo.addFocusListener(this);
		InfopopUtil.setHelp(variableCombo, "com.ibm.hats.doc.hats0542"); //$NON-NLS-1$

		// Filled before setMacroExtractInfo runs, so a stored variable name replaces the first
		// item that fillCombo selects.
		fillCombo(variableCombo, StudioFunctions
				.getAllGlobalVariables(project));

		advancedButton = new Button(this, SWT.PUSH | SWT.CENTER);
		advancedButton.setText(HatsPlugin
				.getString("Insert_action_advanced_button")); //$NON-NLS-1$
		advancedButton.addSelectionListener(this);
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		data.horizontalSpan = 2;
		advancedButton.setLayoutData(data);
		InfopopUtil.setHelp(advancedButton, "com.ibm.hats.doc.hats1802"); //$NON-NLS-1$
		
		// Must come last, because it sets state on every control created above.
		setMacroExtractInfo(extractInfo);
	}

	private static Label createLabel(Composite parent, String text) {
		Label l = new Label(parent, SWT.HORIZONTAL);
		l.setText(text);

		return l;
	}

	private static Button createCheck(Composite parent, String text) {
		Button b = new Button(parent, SWT.CHECK);
		b.setText(text);

		return b;
	}

	/**
	 * Set the macro extract info associated with this composite
	 * 
	 * @param newExtractInfo
	 *            a reference to the macro extract information
	 */
	public void setMacroExtractInfo(MacroExtractInfo newExtractInfo) {
		// Keeps a reference, not a copy; getMacroExtractInfo later writes into this same object.
		extractInfo = newExtractInfo;

		if (extractInfo == null) {
			// A null argument becomes a fresh info with variable index -1, which is then copied
			// into the index field below.
			extractInfo = new MacroExtractInfo();
			extractInfo.setVariableIndex(-1);
		}

		showHandlerButton.setSelection(extractInfo.getHandleWithJSP());

		// A null handler leaves the picker's current selection as it is.
		if (extractInfo.getHandler() != null) {
			artifactComposite.setSelectedArtifact(extractInfo.getHandler());
		}

		saveAsVariableButton.setSelection(extractInfo.getSaveAsVariable());

		if (extractInfo.getVariableName() != null) {
			variableCombo.setText(extractInfo.getVariableName());
		}
		isShared = extractInfo.isShared();
		variableIsIndexed = extractInfo.getVariableIndexed();
		index = extractInfo.getVariableIndex();
		useAllIndices = extractInfo.isUseAllIndices();
		setEnableStates();
	}

	/**
	 * Get the macro extract info associated with this composite
	 * 
	 * @return a reference to the current macro extract information
	 */
	public MacroExtractInfo getMacroExtractInfo() {
		// Copies every widget and the four option fields into the stored object and returns it, so
		// the caller receives the instance it passed in, or the one created for null.
		extractInfo.setHandleWithJSP(showHandlerButton.getSelection());
		extractInfo.setHandler(artifactComposite.getSelectedArtifact());

		extractInfo.setSaveAsVariable(saveAsVariableButton.getSelection());
		extractInfo.setVariableName(variableCombo.getText());
		extractInfo.setVariableIndexed(variableIsIndexed);
		extractInfo.setVariableIndex(index);
		extractInfo.setUseAllIndices(useAllIndices);
		extractInfo.setShared(isShared);

		return extractInfo;
	}

	public void widgetSelected(SelectionEvent event) {
		// Toggling either check box only re-evaluates which controls are enabled; values are read
		// later by getMacroExtractInfo.
		if (event.getSource() == showHandlerButton || event.getSource() == saveAsVariableButton) {
			setEnableStates();
		}
		if(event.getSource()==advancedButton){
			// The dialog is given the stored extractInfo; on OK its index, sharing and all-indices
			// options go into this composite's fields, and they reach extractInfo only through
			// getMacroExtractInfo.
			ExtractVarOptionsDialog dialog = new ExtractVarOptionsDialog(this.getShell(), HatsPlugin.getString("Insert_action_fill_group"), extractInfo);

			if (dialog.open() == Window.OK) {
				variableIsIndexed = dialog.getExtractInfo().getVariableIndexed();
				useAllIndices = dialog.getExtractInfo().isUseAllIndices();
				isShared = dialog.getExtractInfo().isShared();
				index = dialog.getExtractInfo().getVariableIndex();
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}
	

	public int getIndex(){
		return index;
	}
	
	public boolean getVariableIsIndexed(){
		return variableIsIndexed;
	}
	
	public boolean getUseAllIndices(){	
		return useAllIndices;
	}

	/**
	 * Clears the combo, casts each entry to String and selects the first item; with a null or
	 * empty vector the combo stays empty.
	 */
	private static void fillCombo(Combo combo, Vector v) {
		combo.removeAll();

		if (v != null && v.size() > 0) {
			String[] s = new String[v.size()];

			for (int i = 0; i < v.size(); i++) {
				s[i] = (String) v.get(i);
			}

			combo.setItems(s);
			combo.select(0);
		}
	}

	/**
	 * Selects all text when a Text widget gains focus; focus events from other sources are
	 * ignored.
	 */
	public void focusGained(FocusEvent event) {
		if (event.getSource() instanceof Text) {
			Text t = (Text) event.getSource();

			t.selectAll();
		}
	}

	public void focusLost(FocusEvent event) {
	}

	/**
	 * Returns localized error messages, or an empty vector when the input is valid.
	 */
	public Vector validate() {
		Vector v = new Vector();
		// The handler is required only while the show-handler box is checked.
		if (showHandlerButton.getSelection()
				&& artifactComposite.getSelectedArtifact().equals("")) { //$NON-NLS-1$
			v.add(HatsPlugin.getString("MACRO_INFO_HANDLER_SELECTION_ERROR")); //$NON-NLS-1$
		}

		// The variable name is checked only while save-as-variable is checked: an empty name gives
		// one message, otherwise the name is passed to isValidJavaIdentifier.
		if (saveAsVariableButton.getSelection()) {
			if (variableCombo.getText().equals("")) { //$NON-NLS-1$
				v.add(HatsPlugin.getString("MACRO_INFO_VARIABLE_NAME_ERROR")); //$NON-NLS-1$
			} else if (!StudioFunctions.isValidJavaIdentifier(variableCombo
					.getText())) {
				v.add(HatsPlugin
						.getString("INVALID_GV_NAME"));
			}
		}

		return v;
	}

	/**
	 * Return the selected variable name
	 * 
	 * @return variable name
	 */
	public String getVariableName() {
		// Returns an empty string if the combo was never created.
		if (variableCombo != null) {
			return variableCombo.getText();
		}

		return ""; //$NON-NLS-1$
	}

	/**
	 * Set the new variable name in the combo box
	 * 
	 * @param newVariableName
	 *            variable name
	 */
	public void setVariableName(String newVariableName) {
		if (variableCombo != null) {
			variableCombo.setText(newVariableName);
		}
	}

	/**
	 * Returns saveAsVariableButton
	 */
	public Button getSaveAsVariableButton() {
		return saveAsVariableButton;
	}

	/**
	 * Returns variableCombo
	 */
	public Combo getVariableCombo() {
		return variableCombo;
	}

	/**
	 * The handler picker follows showHandlerButton, while the combo and the advanced button follow
	 * saveAsVariableButton.
	 */
	private void setEnableStates() {
		artifactComposite.setEnabled(showHandlerButton.getSelection());
		variableCombo.setEnabled(saveAsVariableButton.getSelection());
		advancedButton.setEnabled(saveAsVariableButton.getSelection());
	}

	public Button getShowHandlerButton() {
		return showHandlerButton;
	}

	public SelectArtifactComposite getArtifactComposite() {
		return artifactComposite;
	}

	/**
	 * Unchecks and disables the handler box and the picker; a later setEnableStates keeps the
	 * picker disabled because the box stays unchecked, unless setMacroExtractInfo checks it again.
	 */
	public void setHandlerDisabled() {
		showHandlerButton.setSelection(false);
		showHandlerButton.setEnabled(false);
		artifactComposite.setEnabled(false);
	}
}
