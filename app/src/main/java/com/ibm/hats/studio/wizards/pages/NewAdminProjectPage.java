/*
 * Builds a wizard page that collects a new project's name, description, location, target server
 * runtime and enterprise application (EAR) project name. Widget listeners push each edited value
 * into the controller's data model under string keys such as PROJECT_FIELD and
 * TARGET_SERVER_FIELD. The model calls back through modelChanged, which recomputes the default
 * location or refills the EAR list and then re-checks page completion. validatePage reads the
 * model values in a fixed order and returns the first error found, or OK_STATUS. The server combo
 * must be filled before the EAR combo, because EAR defaults are looked up through the runtimes
 * stored on the server combo.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class NewAdminProjectPage extends AbstractDataModelWizardPage
		implements
			ModifyListener,
			SelectionListener,
			StudioConstants {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewAdminProjectPage"; //$NON-NLS-1$

	private Text projectNameField;
	private Text projectDescriptionField;
	
	private Button useDefaultLocationBtn;
	private Text locationField;
	private Button locationBrowseBtn;
	private Combo targetServerCombo;
    private Combo earProjectCombo;
    /**
     * Guards fillEarProjects; while false, the EAR combo keeps its current contents when the
     * server changes.
     */
    private boolean autoFillEarProject;

	public NewAdminProjectPage(String pageName) {
		super(pageName);
		// The page starts incomplete until a model change triggers validation.
		setPageComplete(false); 	
		autoFillEarProject = true;
	}

	@Override
	protected Composite createControlArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		createNameLocationControl(composite);

		return composite;
	}

	private void createNameLocationControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Project name label
		Label projectLabel = new Label(composite, SWT.NONE);
		projectLabel.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_NAME")); //$NON-NLS-1$

		// Project name entry field
		projectNameField = new Text(composite, SWT.BORDER);
		projectNameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Project names typed here are capped at 50 characters.
		projectNameField.setTextLimit(50);
		InfopopUtil.setHelp(projectNameField, "com.ibm.hats.doc.hats0101");
		projectNameField.addModifyListener(this);

        // Project description label.
        Label projectDescLabel = new Label(composite, SWT.LEFT | SWT.WRAP);
        projectDescLabel.setText(HatsPlugin.getString("New_resource_desc"));
        GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        gridData.heightHint = 50;
        projectDescLabel.setLayoutData(gridData);

        // Project description entry field.
        projectDescriptionField = new Text(composite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL |SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.heightHint = 50;
        projectDescriptionField.setLayoutData(gridData);
        InfopopUtil.setHelp(projectDescriptionField, "com.ibm.hats.doc.hats0102");
        projectDescriptionField.addTraverseListener(this);
		
		// Use default location check button
		useDefaultLocationBtn = new Button(composite, SWT.CHECK);
		useDefaultLocationBtn.setText(HatsPlugin
				.getString("NEW_PROJECT_PAGE_USE_DEFAULT"));
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		useDefaultLocationBtn.setLayoutData(gridData);
		// Default location starts checked, so the location field and Browse button below are
		// created disabled.
		useDefaultLocationBtn.setSelection(true);
		InfopopUtil.setHelp(useDefaultLocationBtn, "com.ibm.hats.doc.hats0103");
		useDefaultLocationBtn.addSelectionListener(this);

		// Location label
		Label locationLabel = new Label(composite, SWT.NONE);
		locationLabel.setText(HatsPlugin
				.getString("NEW_PROJECT_PAGE_LOCATION")); //$NON-NLS-1$
		InfopopUtil.setHelp(locationLabel, "com.ibm.hats.doc.hats0104");

		Composite tempComp = new Composite(composite, SWT.NONE);
		GridLayout tempCompLayout = new GridLayout(2, false);
		tempCompLayout.marginWidth = 0;
		tempCompLayout.marginHeight = 0;
		tempComp.setLayout(tempCompLayout);
		tempComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Location entry field
		locationField = new Text(tempComp, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 250;
		locationField.setLayoutData(gridData);
		locationField.setEnabled(!useDefaultLocationBtn.getSelection());
		InfopopUtil.setHelp(locationField, "com.ibm.hats.doc.hats0104");
		locationField.addModifyListener(this);

		// Browse button
		locationBrowseBtn = new Button(tempComp, SWT.PUSH);
		locationBrowseBtn.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_BROWSE_BUTTON")); //$NON-NLS-1$
		locationBrowseBtn.addSelectionListener(this);
		locationBrowseBtn.setEnabled(!useDefaultLocationBtn.getSelection());
		locationBrowseBtn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		InfopopUtil.setHelp(locationBrowseBtn, "com.ibm.hats.doc.hats0104");
		
		Label targetServerLabel = new Label(composite, SWT.LEFT);
		targetServerLabel.setText(HatsPlugin.getString("Target_server_label"));
		gridData = new GridData();
		targetServerLabel.setLayoutData(gridData);

		// Read-only, so the user can pick only runtimes added by fillTargetServers.
		targetServerCombo = new Combo(composite, SWT.DROP_DOWN
				| SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		targetServerCombo.setLayoutData(gridData);
		// Filling here may write TARGET_SERVER_FIELD, which the EAR fill below reads, so this call
		// must come first.
		fillTargetServers();
		targetServerCombo.addSelectionListener(this);
		InfopopUtil.setHelp(targetServerCombo, "com.ibm.hats.doc.hats0147");

		// ear project name label
		Label earProjectLabel = new Label(composite, SWT.LEFT);
		earProjectLabel.setText(HatsPlugin.getString("ENTERPRISE_APP_PROJECT"));
		gridData = new GridData();
		earProjectLabel.setLayoutData(gridData);
		
		// Editable, so the user may type a new EAR project name; typed text reaches the model
		// through modifyText.
		earProjectCombo = new Combo(composite, SWT.DROP_DOWN);
		earProjectCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(earProjectCombo, "com.ibm.hats.doc.hats0106");
		fillEarProjects(getController().getStringData("TARGET_SERVER_FIELD"));
		// The listener is attached after the initial fill, which stores its choice in the model
		// itself by calling valueChanged.
		earProjectCombo.addModifyListener(this);

	}
	
	/**
	 * Lists supported WAS runtimes, then WebLogic runtimes when that platform is available,
	 * storing each runtime as combo data keyed by its localized label. It then reselects the
	 * server whose runtime ID matches the model's TARGET_SERVER_FIELD, or selects the first entry
	 * and writes its runtime ID into the model. With an empty list nothing is selected and the
	 * model is left unchanged.
	 */
	private void fillTargetServers() {
		IRuntime[] wasRuntimes = J2eeUtils.getSupportedWasRuntimes();
		for (int i = 0; i < wasRuntimes.length; i++) {
			IRuntime runtime = wasRuntimes[i];
			targetServerCombo.add(runtime.getLocalizedName());
			// The label is the only key from a combo item back to its runtime, so two runtimes
			// with the same localized name share one entry's data.
			targetServerCombo.setData(runtime.getLocalizedName(), runtime);
		}

		if (StudioFunctions.isWebLogicAvailable()) {
			IRuntime[] weblogicRuntimes = J2eeUtils.getSupportedWebLogicRuntimes();
			for (int i = 0; i < weblogicRuntimes.length; i++) {
				IRuntime runtime = weblogicRuntimes[i];
				targetServerCombo.add(runtime.getLocalizedName());
				targetServerCombo.setData(runtime.getLocalizedName(), runtime);
			}
		}

		// Restore the previously selected server, otherwise select the first one
		String prevSelectedServer = getController().getStringData(
				"TARGET_SERVER_FIELD");
		if (prevSelectedServer != null && !prevSelectedServer.equals("")) {
			int itemCount = targetServerCombo.getItemCount();
			for (int i = 0; i < itemCount; i++) {
				String serverLabel = targetServerCombo.getItem(i);
				String serverId = J2eeUtils
						.getRuntimeId(getAssociatedRuntime(serverLabel));
				// Matching is by runtime ID, not by label, so a stored choice is found again from
				// its ID.
				if (serverId.equals(prevSelectedServer)) {
					targetServerCombo.select(i);
					break;
				}
			}
		}
		if (targetServerCombo.getSelectionIndex() == -1
				&& targetServerCombo.getItemCount() > 0) {
			targetServerCombo.select(0);
			getController().valueChanged(
					"TARGET_SERVER_FIELD",
					J2eeUtils.getRuntimeId(getAssociatedRuntime(targetServerCombo
							.getText())));
		}
	}

    /**
     * Shows the EAR projects that contain HATS jars and whose runtime ID equals targetServerId,
     * which must be non-null. When none match, a default EAR name for that server's runtime is
     * offered instead. The first entry is always selected and its text written to
     * EAR_PROJECT_NAME_FIELD.
     */
    protected void fillEarProjects(String targetServerId) {
    	if (!autoFillEarProject) {
    		return;
    	}
    	
    	// Clearing first keeps projects for a previously chosen server out of the list.
    	earProjectCombo.removeAll();
    	List earProjList = StudioFunctions.getAllEarProjects();
    	for (Iterator iterator = earProjList.iterator(); iterator.hasNext();) {
    		IProject earProj = (IProject) iterator.next();
    		if (StudioFunctions.containHatsJars(earProj)) {
    			String id = J2eeUtils.getRuntimeId(earProj);
    			if (targetServerId.equals(id)) {
    				earProjectCombo.add(earProj.getName());
    			}
    		}
    	}
    	if (earProjectCombo.getItemCount() == 0) {
			earProjectCombo.add(J2eeUtils
					.getDefaultEarProjectName(getAssociatedRuntimeFromServerId(targetServerId)));
		}
		earProjectCombo.select(0);
		getController().valueChanged("EAR_PROJECT_NAME_FIELD", earProjectCombo.getText());
    }

	/**
	 * Routes each text change to its model key; the project name is stored as a workspace project
	 * handle and the location as a path.
	 */
	public void modifyText(ModifyEvent event) {
		if (event.getSource() == projectNameField) {
			updateModel("PROJECT_FIELD", getProjectHandle());
		} else if (event.getSource() == locationField) {
			updateModel("LOCATION_PATH_FIELD", getLocationPath());
    	} else if (event.getSource() == earProjectCombo) {
    		updateModel("EAR_PROJECT_NAME_FIELD", earProjectCombo.getText());
		}
	}

	/**
	 * Handle all events and enablements for widgets in this page
	 * 
	 * @param e
	 *            Event
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == locationBrowseBtn) {
			handleLocationBrowsePressed();
		} else if (e.getSource() == useDefaultLocationBtn) {
			handleUseDefaultLocationSelected();
		} else if (e.getSource() == targetServerCombo) {
			// The model holds the runtime ID, not the displayed label, so the label is mapped back
			// through the combo's data.
			updateModel("TARGET_SERVER_FIELD", J2eeUtils.getRuntimeId(getAssociatedRuntime(targetServerCombo.getText())));
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {

	}

	/**
	 * The location field is always rewritten with the default path, even when the box is
	 * unchecked, so a custom location starts from the default.
	 */
	private void handleUseDefaultLocationSelected() {
		boolean isUseDefault = useDefaultLocationBtn.getSelection();
		locationBrowseBtn.setEnabled(!isUseDefault);
		locationField.setEnabled(!isUseDefault);
		updateDefaultLocation();
	}

	private void handleLocationBrowsePressed() {
		DirectoryDialog dialog = new DirectoryDialog(locationBrowseBtn
				.getShell());
		dialog
				.setMessage(HatsPlugin
						.getString("NEW_PROJECT_PAGE_SELECTION_LOC_DIR")); //$NON-NLS-1$

		String dirName = locationField.getText();
		// The dialog opens at the current text only when it names an existing path.
		if (!dirName.equals("")) { //$NON-NLS-1$
			File path = new File(dirName);
			if (path.exists()) {
				dialog.setFilterPath(dirName);
			}
		}

		String selectedDirectory = dialog.open();
		// A cancelled dialog returns null and leaves field and model unchanged.
		if (selectedDirectory != null) {
			locationField.setText(selectedDirectory);
			updateModel("LOCATION_PATH_FIELD", getLocationPath());
		}
	}

	/**
	 * Appends the project name to the platform location, e.g. workspace folder plus "MyProj" gives
	 * workspace/MyProj in OS path form.
	 */
	private void updateDefaultLocation() {
		IPath defaultPath = Platform.getLocation().append(
				projectNameField.getText());
		locationField.setText(defaultPath.toOSString());
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// set to the name field
		projectNameField.setFocus();
	}

	@Override
	protected IStatus validatePage() {
		IWorkspace workspace = HatsPlugin.getWorkspace();
		// get the IProject from the data model. This will have been
		// updated previously.
		IProject projectHandle = (IProject) getController().getData(
				"PROJECT_FIELD");
		if (projectHandle == null) {
			return StudioFunctions
					.generateErrorStatus(HatsPlugin
							.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
		}
		String projectFieldContents = projectHandle.getName();
		if (projectFieldContents.equals("")) { //$NON-NLS-1$
			return StudioFunctions
					.generateErrorStatus(HatsPlugin
							.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
		} else {
			try {
				// Filename rules see the trimmed name, while workspace.validateName below sees the
				// untrimmed text.
				String name = projectFieldContents.trim();
				StudioFunctions.validateProjectFilename(new StringBuffer(name));

				// reject project names ending in .ear
				if (name.toLowerCase().endsWith(".ear")) {
					int end = name.length();
					name = name.substring(end - 4, end);
					return StudioFunctions
							.generateErrorStatus(HatsPlugin
									.getString("Filename_reserved_java_keyword_text"));
				}

			} catch (Exception e) {
				// Any exception from the filename check becomes the error text shown on the page.
				return StudioFunctions.generateErrorStatus(e.getMessage());
			}
		}

		IStatus nameStatus = workspace.validateName(projectFieldContents,
				IResource.PROJECT);
		if (!nameStatus.isOK()) {
			return StudioFunctions.generateErrorStatus(nameStatus.getMessage());
		}

		String locationFieldContents = ((IPath) getController().getData(
				"LOCATION_PATH_FIELD")).toOSString();

		// An empty location skips both location checks.
		if (!locationFieldContents.equals("")) { //$NON-NLS-1$
			IPath path = new Path(""); //$NON-NLS-1$
			if (!path.isValidPath(locationFieldContents)) {
				return StudioFunctions
						.generateErrorStatus(HatsPlugin
								.getString("NEW_PROJECT_PAGE_INVALID_LOC")); //$NON-NLS-1$
			}

			IPath testPath = new Path(locationFieldContents);
			// Removing two segments rejects any location two or more levels under the workspace:
			// with workspace W, W/a/b leaves W and fails, while W/proj leaves W's parent and
			// passes.
			if (Platform.getLocation().isPrefixOf(testPath.removeLastSegments(2))) {
				return StudioFunctions
						.generateErrorStatus(HatsPlugin
								.getString("NEW_PROJECT_PAGE_INVALID_LOC_OVERLAP")); //$NON-NLS-1$
			}
		}

		if (projectHandle.exists()) {
			return StudioFunctions
					.generateErrorStatus(HatsPlugin
							.getString("NEW_PROJECT_PAGE_NAME_EXISTS")); //$NON-NLS-1$
		}
		
		// check for valid EAR project name
		String earProjectName = getController().getStringData("EAR_PROJECT_NAME_FIELD");
		// A blank or whitespace-only EAR name fails before filename validation is tried.
		if (earProjectName.trim().length() == 0) {
			return StudioFunctions.generateErrorStatus(HatsPlugin
					.getString("Invalid_ear_project_name") 
					+ ". " + HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
		} else {
			try {
				StudioFunctions.validateProjectFilename(new StringBuffer(earProjectName));
			} catch (Exception e) {
				return StudioFunctions.generateErrorStatus(HatsPlugin
					.getString("Invalid_ear_project_name")
					+ ". " + e.getMessage());
			}
		}
		// Comparison is exact and case-sensitive, so names that differ only in case pass here.
		if (earProjectName.equals(projectFieldContents)) {
			// no collision allowed
			return StudioFunctions.generateErrorStatus(HatsPlugin
					.getString("NEW_PROJECT_PAGE_EAR_AND_WAR_COLLIDE"));
		}

		return Status.OK_STATUS;
	}

	@Override
	public void modelChanged(ModelChangedEvent event) {
		String[] dataIds = event.dataIds;
		for (int i = 0; i < dataIds.length; i++) {
			String dataId = dataIds[i];
			if (dataId.equals("PROJECT_FIELD")) {
				// A changed name moves the location only while the default box is checked, keeping
				// a custom location untouched.
				if (useDefaultLocationBtn.getSelection()) {
					updateDefaultLocation();
				}
			} else if (dataId.equals("TARGET_SERVER_FIELD")) {
				fillEarProjects(getController().getStringData("TARGET_SERVER_FIELD"));
			}
		}
		verifyPageComplete();
	}

	private IRuntime getAssociatedRuntime(String targetServerName) {
		return (IRuntime) targetServerCombo.getData(targetServerName);
	}
	
	/**
	 * Scans the combo's stored runtimes for one whose runtime ID matches, returning null when none
	 * does.
	 */
	private IRuntime getAssociatedRuntimeFromServerId(String targetServerId) {
		String[] targetServerNames = targetServerCombo.getItems();
		for (int i = 0; i < targetServerNames.length; i++) {
			IRuntime runtime = (IRuntime) targetServerCombo.getData(targetServerNames[i]);
			if (J2eeUtils.getRuntimeId(runtime).equals(targetServerId)) {
				return runtime;
			}
		}
		return null;
	}

	/**
	 * getProject can throw for unusable names; the resulting null is reported by validatePage as
	 * an invalid name.
	 */
	private IProject getProjectHandle() {
		try {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			return workspace.getRoot().getProject(projectNameField.getText());
		} catch (Exception e) {
			return null;
		}
	}

	private IPath getLocationPath() {
		// With the default box checked, the model gets the workspace root location itself, without
		// the project name that the location field displays.
		if (useDefaultLocationBtn.getSelection()) {
			return HatsPlugin.getWorkspace().getRoot()
					.getLocation();
		}

		return new Path(locationField.getText());
	}

}
