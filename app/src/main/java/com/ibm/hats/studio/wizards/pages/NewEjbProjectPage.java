/*
 * Collects the settings for a new EJB project in a wizard page: name, description, disk location,
 * target server runtime and the enterprise application (EAR) project to join. Widget edits are
 * routed through modifyText and widgetSelected into the shared data model under string keys such
 * as PROJECT_FIELD, LOCATION_FIELD, TARGET_SERVER_FIELD and EAR_PROJECT_NAME_FIELD. Model changes
 * come back through modelChanged, which refreshes the default location or the EAR list and then
 * revalidates. validatePage reads only the model values, not the widgets. The deprecation warning
 * is shown on entry and is also the status returned when every check passes.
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
import org.eclipse.jface.dialogs.IMessageProvider;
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

/**
 * The wizard page for specifying the EJB project name, description, location,
 * target server and enterprise application project.
 */
public class NewEjbProjectPage extends AbstractDataModelWizardPage implements ModifyListener, SelectionListener, StudioConstants {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewEjbProjectPage";

	private Text projectNameField;

	private Text projectDescriptionField;

	private Button useDefaultLocationBtn;

	private Label locationLabel;

	private Text locationField;

	private Button locationBrowseBtn;

	private Label targetServerLabel;

	private Combo targetServerCombo;

	private Label earProjectLabel;

	private Combo earProjectCombo;

	/**
	 * Set true in the constructor and not changed here; while true, fillEarProjects rebuilds the
	 * EAR list on each server change.
	 */
	private boolean autoFillEarProject;

	/**
	 * Built once in the constructor and reused by pageVisible and as the non-error result of
	 * validatePage.
	 */
	private IStatus deprecationWarning;

        /**
        ** Creates a NewEjbProjectPage object.
        **/

	public NewEjbProjectPage() 
        {
		super("");
		// The page stays incomplete until a validation run through modelChanged reports no error.
		setPageComplete(false);
		autoFillEarProject = true;
		deprecationWarning = StudioFunctions.generateWarningStatus(HatsPlugin.getString("DEPRECATED_EJB_WARNING"));
	}

	@Override
	protected Composite createControlArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		// Create the layout for the composite.
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);

		composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_VERTICAL));
		createNameLocationControl(composite);
		return composite;
	}

        /**
        ** Creates the name, description, location, target server and
        ** enterprise application project controls.
        *
	** @param parent The Composite the controls are added to.
        **/

	private void createNameLocationControl(Composite parent) 
	{
		Composite composite = new Composite(parent, SWT.NONE);

		// Three columns: a label in the first and an input spanning the other two, except the
		// location rows, which put the text field and Browse button side by side.
		GridLayout layout = new GridLayout(3, false);
		composite.setLayout(layout);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gridData);

		// Project name

		Label projectLabel = new Label(composite, SWT.NONE);
		projectLabel.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_NAME"));

		projectNameField = new Text(composite, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		projectNameField.setLayoutData(gridData);
		// Names longer than 50 characters cannot be typed.
		projectNameField.setTextLimit(50);
		InfopopUtil.setHelp(projectNameField, "com.ibm.hats.doc.hats0101");
		projectNameField.addModifyListener(this);

		// Project description
		Label projectDescLabel = new Label(composite, SWT.LEFT | SWT.WRAP);
		projectDescLabel.setText(HatsPlugin.getString("New_resource_desc"));
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gridData.heightHint = 50;
		projectDescLabel.setLayoutData(gridData);
		projectDescriptionField = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.heightHint = 50;
		projectDescriptionField.setLayoutData(gridData);
		InfopopUtil.setHelp(projectDescriptionField, "com.ibm.hats.doc.hats0102");

		locationLabel = new Label(composite, SWT.NONE);
		locationLabel.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_LOCATION"));

		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		// Spans two rows so the label sits beside both the checkbox row and the text-plus-Browse
		// row below it.
		gridData.verticalSpan = 2;
		locationLabel.setLayoutData(gridData);
		InfopopUtil.setHelp(locationLabel, "com.ibm.hats.doc.hats0104");

		useDefaultLocationBtn = new Button(composite, SWT.CHECK);
		useDefaultLocationBtn.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_USE_DEFAULT"));
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		useDefaultLocationBtn.setLayoutData(gridData);
		useDefaultLocationBtn.setSelection(true);
		InfopopUtil.setHelp(useDefaultLocationBtn, "com.ibm.hats.doc.hats0103");
		useDefaultLocationBtn.addSelectionListener(this);

		locationField = new Text(composite, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		locationField.setLayoutData(gridData);
		// The checkbox starts selected, so the field and the Browse button begin disabled until
		// the user clears it.
		locationField.setEnabled(!useDefaultLocationBtn.getSelection());
		InfopopUtil.setHelp(locationField, "com.ibm.hats.doc.hats0104");
		locationField.addModifyListener(this);

		locationBrowseBtn = new Button(composite, SWT.PUSH);
		locationBrowseBtn.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_BROWSE_BUTTON"));
		locationBrowseBtn.addSelectionListener(this);
		locationBrowseBtn.setEnabled(!useDefaultLocationBtn.getSelection());
		locationBrowseBtn.setLayoutData(new GridData(GridData.END));
		InfopopUtil.setHelp(locationBrowseBtn, "com.ibm.hats.doc.hats0104");

		// server
		targetServerLabel = new Label(composite, SWT.LEFT);
		targetServerLabel.setText(HatsPlugin.getString("Target_server_label"));
		gridData = new GridData();
		targetServerLabel.setLayoutData(gridData);

		targetServerCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		targetServerCombo.setLayoutData(gridData);
		// Must run before fillEarProjects below, because it may write the first runtime's id to
		// TARGET_SERVER_FIELD, which that call then reads.
		fillTargetServers();
		targetServerCombo.addSelectionListener(this);
		InfopopUtil.setHelp(targetServerCombo, "com.ibm.hats.doc.hats0147");

		// ear project
		earProjectLabel = new Label(composite, SWT.LEFT);
		earProjectLabel.setText(HatsPlugin.getString("ENTERPRISE_APP_PROJECT"));
		gridData = new GridData();
		earProjectLabel.setLayoutData(gridData);

		earProjectCombo = new Combo(composite, SWT.DROP_DOWN);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		earProjectCombo.setLayoutData(gridData);
		InfopopUtil.setHelp(earProjectCombo, "com.ibm.hats.doc.hats0106");
		// The listener is added after the initial fill, so filling the list does not fire
		// modifyText for this combo.
		fillEarProjects(getController().getStringData("TARGET_SERVER_FIELD"));
		earProjectCombo.addModifyListener(this);
	}

	private void fillTargetServers() 
	{
		IRuntime[] wasRuntimes = J2eeUtils.getSupportedWasRuntimes();
		for (int i = 0; i < wasRuntimes.length; i++) {
			IRuntime runtime = wasRuntimes[i];
			targetServerCombo.add(runtime.getLocalizedName());
			// Each runtime is stored under its display name, so later lookups map the shown text
			// back to the runtime. If two runtimes share a name, the later setData replaces the
			// earlier.
			targetServerCombo.setData(runtime.getLocalizedName(), runtime);
		}

		String prevSelectedServer = getController().getStringData("TARGET_SERVER_FIELD");
		// A stored id from an earlier visit is matched by converting each item back to its runtime
		// id. The first match is selected.
		if (prevSelectedServer != null && !prevSelectedServer.equals("")) {
			int itemCount = targetServerCombo.getItemCount();
			for (int i = 0; i < itemCount; i++) {
				String serverLabel = targetServerCombo.getItem(i);
				String serverId = J2eeUtils.getRuntimeId(getAssociatedRuntime(serverLabel));
				if (serverId.equals(prevSelectedServer)) {
					targetServerCombo.select(i);
					break;
				}
			}
		}

		// With no stored id or no match, the first runtime is chosen and its id is pushed to the
		// model so the rest of the page has a server.
		if (targetServerCombo.getSelectionIndex() == -1 && targetServerCombo.getItemCount() > 0) {
			targetServerCombo.select(0);
			getController().valueChanged("TARGET_SERVER_FIELD", J2eeUtils.getRuntimeId(getAssociatedRuntime(targetServerCombo.getText())));
		}
	}

	protected void fillEarProjects(String targetServerId) {
		// The combo is re-enabled even when autoFillEarProject is false; in that case its current
		// entries are kept as they are.
		if (!earProjectCombo.isEnabled()) {
			earProjectCombo.setEnabled(true);
		}
		if (!autoFillEarProject) {
			return;
		}

		earProjectCombo.removeAll();
		List earProjList = StudioFunctions.getAllEarProjects();
		Iterator iterator = earProjList.iterator();
		while (iterator.hasNext()) {
			IProject earProj = (IProject) iterator.next();
			// An EAR is listed only if it holds the HATS jars and its runtime id equals the chosen
			// server id. For example, an EAR bound to another runtime is left out.
			if (StudioFunctions.containHatsJars(earProj)) {
				String id = J2eeUtils.getRuntimeId(earProj);
				if (targetServerId.equals(id)) {
					earProjectCombo.add(earProj.getName());
				}
			}
		}
		// When nothing qualifies, a single default EAR name for the runtime is offered, so the
		// combo always has one item to select.
		if (earProjectCombo.getItemCount() == 0) {
			earProjectCombo.add(J2eeUtils.getDefaultEarProjectName(getAssociatedRuntimeFromServerId(targetServerId)));
		}
		earProjectCombo.select(0);
		// The selected name is written straight to the model, because programmatic fills are not
		// reported as user edits.
		getController().valueChanged("EAR_PROJECT_NAME_FIELD", earProjectCombo.getText());
	}

	public void modifyText(ModifyEvent event) 
	{
		if (event.getSource() == projectNameField) {
			// getProjectHandle can give null for a name the workspace rejects. validatePage treats
			// null as an invalid name.
			updateModel("PROJECT_FIELD", getProjectHandle());
		} else if (event.getSource() == locationField) {
			updateModel("LOCATION_FIELD", getLocationPath());
		} else if (event.getSource() == earProjectCombo) {
			updateModel("EAR_PROJECT_NAME_FIELD", earProjectCombo.getText());
		}
	}

	public void widgetSelected(SelectionEvent event) 
        {
		if (event.getSource() == locationBrowseBtn) {
			handleLocationBrowsePressed();
		} else if (event.getSource() == useDefaultLocationBtn) {
			handleUseDefaultLocationSelected();
		} else if (event.getSource() == targetServerCombo) {
			// The display text is turned back into a runtime id via the combo data. The model
			// change then triggers modelChanged, which refills the EAR list.
			updateModel("TARGET_SERVER_FIELD", J2eeUtils.getRuntimeId(getAssociatedRuntime(targetServerCombo.getText())));
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {}

	private void handleUseDefaultLocationSelected() {
		boolean isUseDefault = useDefaultLocationBtn.getSelection();
		locationBrowseBtn.setEnabled(!isUseDefault);
		locationField.setEnabled(!isUseDefault);
		// The text is reset to workspace location plus project name whether the box was checked or
		// cleared, so clearing it starts editing from the default path.
		updateDefaultLocation();
	}

	private void handleLocationBrowsePressed() {
		DirectoryDialog dialog = new DirectoryDialog(locationBrowseBtn.getShell());
		dialog.setMessage(HatsPlugin.getString("NEW_PROJECT_PAGE_SELECTION_LOC_DIR"));

		String dirName = locationField.getText();

		// Start the dialog in the current location only if it exists
		if (!dirName.equals("")) {
			File path = new File(dirName);
			// A path that is missing on disk is ignored, and the dialog opens at its own default.
			if (path.exists()) {
				dialog.setFilterPath(dirName);
			}
		}

		String selectedDirectory = dialog.open();
		if (selectedDirectory != null) {
			// setText also fires modifyText for locationField, so the model receives the same path
			// through that listener as well.
			locationField.setText(selectedDirectory);

			// update the model with the new location
			updateModel("LOCATION_FIELD", getLocationPath());
		}
	}

	private void updateDefaultLocation() {
		// Example: workspace location C:\ws and name Foo give C:\ws\Foo. Setting the text fires
		// modifyText, which pushes getLocationPath to the model.
		IPath defaultPath = Platform.getLocation().append(projectNameField.getText());
		locationField.setText(defaultPath.toOSString());
	}

	@Override
	protected void pageVisible() {
		projectNameField.setFocus();
		// The warning is shown each time the page becomes visible, before any validation message
		// replaces it.
		setMessage(deprecationWarning.getMessage(), IMessageProvider.WARNING);
	}

	@Override
	protected IStatus validatePage() {
		IWorkspace workspace = HatsPlugin.getWorkspace();
		IProject projectHandle = (IProject) getController().getData("PROJECT_FIELD");
		if (projectHandle == null) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
		}
		String projectFieldContents = projectHandle.getName();
		if (projectFieldContents.equals("")) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
		}
		try {
			String name = projectFieldContents.trim();
			StudioFunctions.validateProjectFilename(new StringBuffer(name));
			// The suffix test ignores case and runs on the trimmed name, so both "App.ear" and
			// "App.EAR " are rejected.
			if (name.toLowerCase().endsWith(".ear")) {
				int end = name.length();
				name = name.substring(end - 4, end);
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Filename_reserved_java_keyword_text"));
			}
		} catch (Exception e) {
			return StudioFunctions.generateErrorStatus(e.getMessage());
		}

		// The untrimmed name is checked here, so leading or trailing spaces are judged by the
		// workspace rules.
		IStatus nameStatus = workspace.validateName(projectFieldContents, IResource.PROJECT);
		if (!nameStatus.isOK()) {
			return StudioFunctions.generateErrorStatus(nameStatus.getMessage());
		}

		String locationFieldContents = ((IPath) getController().getData("LOCATION_FIELD")).toOSString();

		if (!locationFieldContents.equals("")) {
			IPath path = new Path("");
			if (!path.isValidPath(locationFieldContents)) {
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_LOC"));
			}
			IPath tempPath = new Path(locationFieldContents);
			// Two trailing segments are dropped before the prefix test. With workspace /ws,
			// /ws/a/b/c becomes /ws/a and is rejected as an overlap, while /ws/a becomes / and
			// passes.
			if (Platform.getLocation().isPrefixOf(tempPath.removeLastSegments(2))) {
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_LOC_OVERLAP"));
			}
		}

		if (projectHandle.exists()) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_NAME_EXISTS"));
		}

		String earProjectName = getController().getStringData("EAR_PROJECT_NAME_FIELD");
		if (earProjectName.trim().length() == 0) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Invalid_ear_project_name") + ". " + HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
		}

		try {
			IProject hatsEarProject = HatsPlugin.getWorkspace().getRoot().getProject(earProjectName);
			// A new EAR name only has to be a legal file name. An existing project with that name
			// must already be an EAR project.
			if (!hatsEarProject.exists()) {
				StudioFunctions.validateProjectFilename(new StringBuffer(earProjectName));
			} else if (!StudioFunctions.isEarProject(hatsEarProject)) {
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Invalid_ear_project_name2"));
			}
		} catch (Exception e) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Invalid_ear_project_name") + ". " + e.getMessage());
		}

		// The comparison is exact and case-sensitive against the untrimmed project name.
		if (earProjectName.equals(projectFieldContents)) {
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_EAR_AND_WAR_COLLIDE"));
		}

		// Success returns a warning status rather than OK, so the deprecation message stays
		// visible on a valid page.
		return deprecationWarning;
	}

	/**
	 * Refreshes the default location or the EAR project list when the
	 * project name or the target server changes.
	 * 
	 * @param event
	 */
	@Override
	public void modelChanged(ModelChangedEvent event) {
		// One event can carry several keys. Each is handled in turn, and the page is revalidated
		// once afterwards.
		String[] dataIds = event.dataIds;

		for (int i = 0; i < dataIds.length; i++) {
			String dataId = dataIds[i];

			if (dataId.equals("PROJECT_FIELD")) {
				// The location follows the name only while the default box is checked, so a custom
				// path typed by the user is not overwritten.
				if (useDefaultLocationBtn.getSelection()) {
					updateDefaultLocation();
				}
			} else if (dataId.equals("TARGET_SERVER_FIELD")) {
				// This refill writes EAR_PROJECT_NAME_FIELD through valueChanged, which can cause
				// a further model event.
				fillEarProjects(getController().getStringData("TARGET_SERVER_FIELD"));
			}
		}
		verifyPageComplete();
	}

	private IRuntime getAssociatedRuntime(String targetServerName) {
		// Returns null for text that was never added by fillTargetServers.
		return (IRuntime) targetServerCombo.getData(targetServerName);
	}

	private IRuntime getAssociatedRuntimeFromServerId(String targetServerId) {
		String[] targetServerNames = targetServerCombo.getItems();
		for (int i = 0; i < targetServerNames.length; i++) {
			IRuntime runtime = (IRuntime) targetServerCombo.getData(targetServerNames[i]);
			// Returns the first runtime whose id matches, or null when none does. For example,
			// this happens with a stored id for a runtime that is no longer offered.
			if (J2eeUtils.getRuntimeId(runtime).equals(targetServerId))
				return runtime;
		}
		return null;
	}

	private IProject getProjectHandle() {
		try {
			// Any exception from the workspace lookup is turned into null rather than passed on.
			return ResourcesPlugin.getWorkspace().getRoot().getProject(projectNameField.getText());
		} catch (Exception e) {
			return null;
		}
	}

	private IPath getLocationPath() {
		if (useDefaultLocationBtn.getSelection()) {
			// With the default box checked, the model receives the workspace root location itself,
			// not the root plus project name shown in the text field.
			return HatsPlugin.getWorkspace().getRoot().getLocation();
		}

		// A custom path is taken as typed, and an empty field gives an empty path, which
		// validatePage skips.
		return new Path(locationField.getText());
	}
}
