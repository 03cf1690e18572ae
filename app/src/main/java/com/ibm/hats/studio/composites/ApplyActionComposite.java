package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.actions.ApplyAction;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.HostKeyRemapDialog;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Provides widgets for viewing/manipulating an apply action's settings.
 * 
 */
public class ApplyActionComposite extends HActionComposite implements SelectionListener {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.ApplyActionComposite";

	private String sImmediateKeyset; // the immediate keyset (as a comma-delimited string of host keys)

	private AbstractSelectTransformationComposite transformationComposite;

	private SelectTemplateComposite templateComposite;

	private Button remapButton;

	private Button applyGlobalRulesButton;

	public ApplyActionComposite(Composite parent, IProject project) {
		// project is assigned before initGUI because initGUI uses it to choose between the plugin
		// and web transformation and template pickers.
		super(parent, SWT.NONE);

		this.project = project;

		initGUI();

		// Never null, so getImmediateKeyset returns an empty string rather than null until an
		// action or the remap dialog supplies a value.
		sImmediateKeyset = new String();
	}

	private void initGUI() {
		GridLayout layout = new GridLayout();
        setLayout(layout);

        Label instructionLabel = new Label(this, SWT.LEFT | SWT.WRAP);
        instructionLabel.setText(HatsPlugin.getString("Apply_action_text"));
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        instructionLabel.setLayoutData(gridData);
        
		Label lHorizontalRule = new Label(this, SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        lHorizontalRule.setLayoutData(gridData);
        
		if (StudioFunctions.isHatsPluginProject(project)) {
			// Create the client area widgets for the Select RCP Transformation tab
			transformationComposite = new SelectRcpTransformationComposite(this, project);
			// Create the widgets for the selecting Template
			SelectRcpTemplateComposite.RcpTemplateProvider rcpProvider = new SelectRcpTemplateComposite.RcpTemplateProvider(
					true);
			templateComposite = new SelectRcpTemplateComposite(this, rcpProvider, rcpProvider, project, false);
		} else {
			// Create the client area widgets for the Select Transformation tab
			transformationComposite = new SelectWebTransformationComposite(this, project);
			// Create the widgets for the selecting Template
			SelectWebTemplateComposite.WebTemplateProvider webProvider = new SelectWebTemplateComposite.WebTemplateProvider(
					true);
			templateComposite = new SelectWebTemplateComposite(this, webProvider, webProvider, project, false);
		}
		transformationComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		templateComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		templateComposite.overrideHelp(new String[] { "com.ibm.hats.doc.hats1433" });
		// Starts with no template chosen; setAction replaces it, with a null template also mapped
		// to "".
		templateComposite.setSelection("");
		// Remap Keys button
		remapButton = new Button(this, SWT.PUSH | SWT.CENTER);
		remapButton.setText(HatsPlugin.getString("Apply_action_key_button"));
		remapButton.addSelectionListener(this);

		InfopopUtil.setHelp(remapButton, "com.ibm.hats.doc.hats1434");

		// apply Global Rules button
		applyGlobalRulesButton = new Button(this, SWT.CHECK);
		applyGlobalRulesButton.setText(HatsPlugin.getString("Apply_action_apply_global_rules"));
		// New actions apply global rules by default until setAction loads the action's own flag.
		applyGlobalRulesButton.setSelection(true);

		InfopopUtil.setHelp(applyGlobalRulesButton, "com.ibm.hats.doc.hats2938");

	}

	/**
	 * This method is defined in HActionComposite and is overridden here to set the transformation.
	 * 
	 */
	@Override
	public void setAction(HAction action) {
		// The action is assumed to be an ApplyAction; any other HAction type fails the casts below
		// with a ClassCastException.
		super.setAction(action);

		// Initialize the transformation property
		String transformation = ((ApplyAction) action).getTransformationProperty();
		if (transformation != null) {
			// A null transformation leaves the picker's current value unchanged instead of
			// clearing it.
			transformationComposite.setTransformation(transformation);
		}

		// Initialize the template property
		String template = ((ApplyAction) action).getTemplateProperty();
		if (template == null) {
			template = "";
		}
		templateComposite.setSelection(template);

		// Initialize the immediate keyset property
		sImmediateKeyset = ((ApplyAction) action).getImmediateKeysetProperty();
		if (sImmediateKeyset == null) {
			sImmediateKeyset = new String();
		}

		// Initialize the apply Global Rules property
		applyGlobalRulesButton.setSelection(((ApplyAction) action).getApplyGlobalRules());
	}

	/**
	 * Returns a transformation (for example "com.ibm.Test_Transformation").
	 * 
	 */
	public String getTransformation() {
		return transformationComposite.getTransformation();
	}

	/**
	 * Returns the template
	 */
	public String getTemplate() {
		return templateComposite.getSelection();
	}

	/**
	 * Returns an immediate keyset (for example "ENTER,TAB,F1,F2").
	 * 
	 */
	public String getImmediateKeyset() {
		return sImmediateKeyset;
	}

	/**
	 * Returns the apply Global Rules flag.
	 * 
	 */
	public boolean getApplyGlobalRules() {
		return applyGlobalRulesButton.getSelection();
	}

	/**
	 * Returns <code>true</code> if the user has provided an transformation by either: entering text or selecting one
	 * in those available.
	 * 
	 */
	@Override
	public boolean isInputValid() {
		String transformation = transformationComposite.getTransformation();
		// A blank or whitespace-only transformation is rejected; a valid input clears any earlier
		// error message.
		if (transformation == null || transformation.trim().equals("")) {
			setErrorMessage(HatsPlugin.getString("Apply_action_invalid_text"));
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	/**
	 * Returns the IPath for the transformation property.
	 * 
	 */
	private IPath getTransformationPath() {

		// Returns null without a project; otherwise getTransformation must not be null in the
		// non-plugin branch.
		if (project == null)
			return null;

		IPath path = null;
		String transformation = getTransformation();

		if (StudioFunctions.isPluginProject(project)) {
			path = PathFinder.getLocationForResource(project, IResource.FILE, transformation).addFileExtension("java");
		} else {
			// A name without ".jsp" has everything from its first dot cut off and ".jsp" appended,
			// e.g. "main.Test" becomes "main.jsp" and "Test" becomes "Test.jsp".
			if (transformation.indexOf(".jsp") == -1) {
				int index = transformation.indexOf(".");
				if (index > -1) {
					transformation = transformation.substring(0, index);
				}
				transformation += ".jsp";
			}
			path = PathFinder.getLocationForResource(project, IResource.FILE, "").append(transformation);
		}
		return path;
	}

	/**
	 * Implementation of the SelectionListener interface; does nothing.
	 * 
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Handles selections made on the remap button.
	 * 
	 */
	public void widgetSelected(SelectionEvent e) {

		if (e.getSource().equals(remapButton)) {
			if (sImmediateKeyset == null) {
				sImmediateKeyset = new String();
			}
			Properties properties = null;
			Application application = null;
			if (project != null) {
				application = HatsResourceCache.getApplication(project);
				if (application != null) {
					// Keypad defaults come from the application when the project and application
					// can be found; otherwise the dialog receives null properties.
					properties = application.getDefaultSettings("com.ibm.hats.common.HostKeypadTag");
				}
			}

			HostKeyRemapDialog dialog = new HostKeyRemapDialog(getShell(),
					HatsPlugin.getString("Host_keypad_remap_dialog_title"), sImmediateKeyset, properties);
			// A cancelled dialog leaves the keyset unchanged. The properties returned by the
			// dialog go only into a local variable and are not stored.
			if (dialog.open() == Dialog.OK) {
				sImmediateKeyset = dialog.getImmediateKeyset();
				properties = dialog.getProperties();
			}
		} 
	}

	/**
	 * Set the initial focus on the transformation composite.
	 */
	@Override
	public void setInitialFocus() {
		this.transformationComposite.setFocus();
	}

	/**
	 * @see HActionComposite#addPropertyChangeListener
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		// Listeners are attached to the transformation picker only, so template, keyset and global
		// rules changes fire no events through this composite.
		transformationComposite.addPropertyChangedListener(listener);
	}

	/**
	 * @see HActionComposite#removePropertyChangeListener
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		transformationComposite.removePropertyChangedListener(listener);
	}

}
