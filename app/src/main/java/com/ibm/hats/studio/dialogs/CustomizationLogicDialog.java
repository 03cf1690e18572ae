/*
 * Edits a custom screen descriptor (ECLSDCustom) whose logic compares global variables, together
 * with its optional and invert flags. The constructor extracts a logic string from the descriptor
 * ID, but only when the ID's class is VariableCompare or GlobalVariableScreenReco.
 * createDialogArea then builds the nested CustomizationLogicComposite, gives it the project's
 * global variables and that string, and sets the two check boxes from the descriptor. On OK the
 * logic is validated and written back as a VariableCompare ID together with both flags, and
 * getDescriptor returns the descriptor that was passed in, or a new one if that was null.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.GVAdvancedLogicComposite;
import com.ibm.hats.studio.composites.GVBasicLogicComposite;
import com.ibm.hats.studio.composites.GlobalVariableLogicComposite;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class CustomizationLogicDialog extends Dialog {

	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	private String title;
	
	private IProject project;
	
	private CustomizationLogicComposite logicComposite;
	
	private ECLSDCustom myCustomDesc;
	
	/**
	 * Logic part of the descriptor ID, without its class prefix; it stays null when there is no ID
	 * or the ID names another class.
	 */
	private String logicString;
	
	private Button optionalButton;
	
	private Button invertButton;
	
	/**
	 * Offers a basic and an advanced logic editor behind two radio buttons; only the selected
	 * editor is enabled and supplies the logic string or error. The extended properties check box
	 * is enabled only while the advanced editor is selected.
	 */
	public static class CustomizationLogicComposite extends GlobalVariableLogicComposite implements SelectionListener {

		private GVBasicLogicComposite basicComposite;
		
		private GVAdvancedLogicComposite advancedComposite; 
		
		private Button basicLogicButton;
		
		private Button advancedLogicButton;
		
		private Button extendedPropertiesButton;
		
		/**
		 * Builds on a fresh Shell and skips initGUI, so the button and editor fields remain null.
		 */
		public CustomizationLogicComposite() {
			super(new Shell(), 0);
		}
		
		
		/**
		 * initGUI must run first, because loadDefaults selects and disables the controls it
		 * creates.
		 */
		public CustomizationLogicComposite(Composite parent, int style, boolean basicAdjectivesFirst, boolean advancedAdjectivesFirst) {
			super(parent, style);
			initGUI(basicAdjectivesFirst, advancedAdjectivesFirst);
			loadDefaults();
		}

		/**
		 * This one-flag variant does nothing; the controls come from the two-flag overload that
		 * the constructor calls.
		 */
		protected void initGUI(boolean adjectivesFirst) {			
		}

		private void initGUI(boolean basicAdjectivesFirst, boolean advancedAdjectivesFirst) {
			
			final int indent = 18; 
			
			GridLayout mainLayout = new GridLayout(1, false);
			setLayout(mainLayout);
			
			basicLogicButton = new Button(this, SWT.LEFT | SWT.RADIO);
			new GridData();
			GridData bLData = new GridData();
			basicLogicButton.setLayoutData(bLData);
			basicLogicButton.setText(HatsPlugin.getString("GVLOGIC_BASIC_RECO_CRITERIA"));
			
			basicComposite = new GVBasicLogicComposite(this, getStyle(), basicAdjectivesFirst);			
			GridData gvBasicCompositeData = new GridData();
			gvBasicCompositeData.horizontalIndent = indent;
			basicComposite.setLayoutData(gvBasicCompositeData);
			
			// Empty label used as a spacer between the two editor groups.
			new Label(this, SWT.LEFT);
		
			advancedLogicButton = new Button(this, SWT.LEFT | SWT.RADIO);
			GridData aLData = new GridData();
			advancedLogicButton.setLayoutData(aLData);
			advancedLogicButton.setText(HatsPlugin.getString("GVLOGIC_ADVANCED_RECO_CRITERIA"));
			
			extendedPropertiesButton = new Button(this, SWT.CHECK | SWT.RIGHT);
			GridData extendedPropertiesButtonData = new GridData();
			extendedPropertiesButtonData.horizontalIndent = indent;
			extendedPropertiesButton.setLayoutData(extendedPropertiesButtonData);
			extendedPropertiesButton.setText(HatsPlugin.getString("GVLOGIC_USE_EXTENDED_PROPERTIES"));
			
			advancedComposite = new GVAdvancedLogicComposite(this, getStyle(), advancedAdjectivesFirst, false);			
			GridData gvAdvancedCompositeData = new GridData();
			gvAdvancedCompositeData.horizontalIndent = indent;
			advancedComposite.setLayoutData(gvAdvancedCompositeData);
		
			addListeners();
		}

		private void addListeners() {
			basicLogicButton.addSelectionListener(this);
			advancedLogicButton.addSelectionListener(this);
			extendedPropertiesButton.addSelectionListener(this);
		}
		
		/**
		 * Starts in basic mode with the advanced editor and the extended check box disabled, then
		 * resets both editors.
		 */
		public void loadDefaults() {
			basicLogicButton.setSelection(true);
			advancedComposite.setEnabled(false);
			extendedPropertiesButton.setEnabled(false);	

			basicComposite.loadDefaults();
			advancedComposite.loadDefaults();
		}

		/**
		 * Switching radios enables the selected editor, and the extended check box forwards its
		 * state to the advanced editor.
		 */
		public void widgetSelected(SelectionEvent event) {
			if (event.getSource() == basicLogicButton || event.getSource() == advancedLogicButton) {
				boolean useBasicLogic = basicLogicButton.getSelection();
				
				basicComposite.setEnabled(useBasicLogic);
				advancedComposite.setEnabled(!useBasicLogic);
				extendedPropertiesButton.setEnabled(!useBasicLogic);		
			} else if (event.getSource() == extendedPropertiesButton) {
				advancedComposite.setExtendedProperties(extendedPropertiesButton.getSelection());
			}
		}

		public void widgetDefaultSelected(SelectionEvent arg0) {
		}

		/**
		 * Returns null while the logic is invalid; otherwise returns the string from the selected
		 * editor.
		 */
		public String getLogicString() {
			if (!logicValid()) {
				return null;
			}
			
			boolean useBasicLogic = basicLogicButton.getSelection();
			
			if (useBasicLogic) {
				return basicComposite.getLogicString();
			} else {
				return advancedComposite.getLogicString();
			}
		}

		/**
		 * The basic editor wins when both editors can handle the logic; when neither can, every
		 * control is left as it was.
		 */
		public void setLogic(GVLogic logic) {
			if (basicComposite.canHandleLogic(logic)) {
				basicLogicButton.setSelection(true);
				basicComposite.setEnabled(true);
				advancedLogicButton.setSelection(false);
				advancedComposite.setEnabled(false);
				extendedPropertiesButton.setEnabled(false);		
				
				basicComposite.setLogic(logic);
			} else if (advancedComposite.canHandleLogic(logic)) {
				basicLogicButton.setSelection(false);
				basicComposite.setEnabled(false);
				advancedLogicButton.setSelection(true);
				advancedComposite.setEnabled(true);
				extendedPropertiesButton.setEnabled(true);		

				advancedComposite.setLogic(logic);
				// After loading, the check box mirrors the advanced editor's own
				// extended-properties state.
				extendedPropertiesButton.setSelection(advancedComposite.extendedPropertiesAllowed());
			}
		}

		public boolean canHandleLogic(GVLogic logic) {
			return classHandlesLogic(logic);
		}
		
		public static boolean classHandlesLogic(GVLogic logic) {
			return GVBasicLogicComposite.classHandlesLogic(logic) || GVAdvancedLogicComposite.classHandlesLogic(logic);
		}
		
		/**
		 * Strips the class prefix before parsing, so a full descriptor ID can be tested directly;
		 * logic that does not parse gives false.
		 */
		public static boolean classHandlesLogicString(String logicString) {
			GVLogic logic = new GVLogic(removeClassPrefix(logicString));
			return logic.isValid() && classHandlesLogic(logic);	
		}

		public String getLogicError() {
			boolean useBasicLogic = basicLogicButton.getSelection();
			
			if (useBasicLogic) {
				return basicComposite.getLogicError();
			} else {
				return advancedComposite.getLogicError();
			}
		}
	}
	
	public CustomizationLogicDialog(Shell parent, String title, IProject project, ECLSDCustom customDesc) {
		super(parent);
		this.project = project;
		this.title = title;
		myCustomDesc = customDesc;
		loadLogic();
	}

	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}

	public Control createDialogArea(Composite parent) {
		GridLayout mainLayout = new GridLayout(1, false);
		Composite mainComposite = new Composite(parent, SWT.NONE);
		mainComposite.setLayout(mainLayout);
		
		// Each ordering flag is true only when its resource string is exactly "true".
		logicComposite = new CustomizationLogicComposite(
																	mainComposite, SWT.NONE,
																	"true".equals(HatsPlugin.getString("GVLOGIC_BASIC_PROPERTIESFIRST")),
																	"true".equals(HatsPlugin.getString("GVLOGIC_ADVANCED_PROPERTIESFIRST")));
		Vector globalVars = StudioFunctions.getAllGlobalVariables(project);

		// Without a global variable list, setGlobalVars is not called at all.
		if (globalVars != null) {
			String[] globalVarArray = (String[]) globalVars.toArray(new String[0]);
			logicComposite.setGlobalVars(globalVarArray, null);
		}

		new Label(mainComposite, SWT.LEFT);
		
		optionalButton = new Button(mainComposite, SWT.LEFT | SWT.CHECK);
		GridData oBData = new GridData();
		oBData.horizontalIndent = 18;
		optionalButton.setLayoutData(oBData);

		invertButton = new Button(mainComposite, SWT.LEFT | SWT.CHECK);
		GridData iBData = new GridData();
		iBData.horizontalIndent = 18;
		invertButton.setLayoutData(iBData);

		optionalButton.setText(HatsPlugin.getString("String_optional"));
		invertButton.setText(HatsPlugin.getString("String_invert"));

		// Runs only after both check boxes exist, because it sets them.
		loadDefaults();
		
		return mainComposite;
	}

	/**
	 * Invalid logic shows its error and keeps the dialog open; any throwable is printed and also
	 * leaves the dialog open.
	 */
	public void okPressed() {
		try {
		if (!logicComposite.logicValid()) {
			MessageDialog.openInformation(getShell(), HatsPlugin.getString("GVLOGIC_ERROR_WINDOW_TITLE"), logicComposite.getLogicError());
			return;
		}

		saveLogic();
		
		setReturnCode(OK);
		close();
		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}
	}

	/**
	 * The parsed logic is applied only when loadLogic produced one.
	 */
	private void loadDefaults() {
		if (logicString != null && logicComposite != null) {
			logicComposite.setLogicString(logicString);
		}
		optionalButton.setSelection(myCustomDesc.IsOptional());
		invertButton.setSelection(myCustomDesc.IsInvertMatch());
	}

	/**
	 * Runs from the constructor, before any control exists. A null descriptor is replaced by a new
	 * one, so later calls always have an object to work on.
	 */
	private void loadLogic() {
		String fullLogicString, className;
		if (myCustomDesc == null) {
			myCustomDesc = new ECLSDCustom();
			return;
		} else {
			fullLogicString = myCustomDesc.GetID();
		}
		if (fullLogicString == null) {
			return;
		} else {
			className = GlobalVariableLogicComposite.getClassFromID(fullLogicString);
			// VariableCompare is matched ignoring case, while the GlobalVariableScreenReco class
			// name must match exactly.
			if (className == null ||
				(!className.equalsIgnoreCase("VariableCompare") &&
				!className.equals("com.ibm.hats.common.customlogic.GlobalVariableScreenReco"))) {
				return;
			} else {
				logicString = GlobalVariableLogicComposite.getLogicFromID(fullLogicString);
			}
		}
	}

	/**
	 * Always writes the VariableCompare prefix, even when the loaded ID used the other accepted
	 * class name; okPressed calls it only after logicValid has passed.
	 */
	private void saveLogic() {
		logicString = logicComposite.getLogicString();
		String fullLogicString = "VariableCompare::" + logicString;
		myCustomDesc.SetID(fullLogicString);
		myCustomDesc.SetOptional(optionalButton.getSelection());
		myCustomDesc.SetInvertMatch(invertButton.getSelection());
	}

	public ECLSDCustom getDescriptor() {
		return myCustomDesc;
	}

	/**
	 * Takes the full ID, prefix included, and needs no dialog instance.
	 */
	public static boolean canHandleLogicString(String fullLogicString) {		
		return CustomizationLogicComposite.classHandlesLogicString(fullLogicString);
	}

	
}
