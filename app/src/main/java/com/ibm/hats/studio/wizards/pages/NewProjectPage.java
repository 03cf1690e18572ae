/*
 * Builds and validates a wizard page that gathers a new project's name, description and location,
 * plus how the project will be deployed. It can go to a web or portal server with an EAR project
 * and optional features, or be built as an RCP plug-in with an id, version and target platform.
 * Widget listeners (modifyText, widgetSelected) write each edit into the controller's data model
 * through updateModel. modelChanged reacts to selected model keys by refilling the EAR and portlet
 * lists and toggling which widgets are enabled, then calls verifyPageComplete. The server,
 * platform and portlet combos store their objects as widget data under each visible label, so the
 * label is the lookup key back to the runtime, platform or portlet type; plug-in ids and the
 * current target platform are fetched lazily behind progress displays, and static flags let later
 * instances fetch them directly.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.studio.rcp.RcpUtils.TargetPlatform;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * The Hats 'New Project' wizard page.
 */
public class NewProjectPage extends AbstractDataModelWizardPage implements ModifyListener, SelectionListener, StudioConstants {

	public final static String Copyright = "© Copyright Example Corp. 2007, 2013.";

	public final static String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewProjectPage";
	public final static String PROP_DEPLOYMENT_SELECTION_CHANGED = "PROP_DEPLOYMENT_SELECTION_CHANGED";//$NON-NLS-1$
	public final static String PROP_WEB_DEPLOYMENT_SELECTED = "PROP_WEB_DEPLOYMENT_SELECTED";//$NON-NLS-1$
	public final static String PROP_RCP_DEPLOYMENT_SELECTED = "PROP_RCP_DEPLOYMENT_SELECTED";//$NON-NLS-1$
	private Text					projectNameField;
	private Text					projectDescriptionField;
	private Button					useDefaultLocationBtn;
	private Label					locationLabel;
	private Text					locationField;
	private Button					locationBrowseBtn;
	private Button					webDeploymentBtn;
	private Label					targetServerLabel;
	private Combo					targetServerCombo;
	private Label					earProjectLabel;
	private Combo					earProjectCombo;
	private Button					mobileSupportButton;
	private Button					dojoSupportButton;
	private Button					adminSupportButton;
	private Button					rcpDeploymentBtn;
	private Label					pluginIdLabel;
	private Text					pluginIdField;
	private Label					pluginVersionLabel;
	private Text					pluginVersionField;
	private Label					targetPlatformLabel;
	private Combo					targetPlatformCombo;
	/**
	 * True while fillEarProjects rebuilds earProjectCombo, so that modifyText can tell the
	 * ModifyEvents caused by removeAll, add and setText from real typing and does not record them
	 * in earNameManuallyEdit.
	 */
	private boolean					serverTargetChanging;
	private Label 					portletTypeLabel;
	private Combo					portletTypeCombo;
	/**
	 * While true, each project name change is copied into pluginIdField by modelChanged;
	 * modifyText clears the flag once the user types a non-empty id and sets it again when the
	 * field is emptied.
	 */
	private boolean autoFillPluginId;
	private final boolean autoFillEarProject;
	/**
	 * Last EAR name typed by the user, or null until the user edits the combo; fillEarProjects
	 * reinserts it at index 0 after each rebuild so that a server change does not discard it.
	 */
	private String earNameManuallyEdit;
	/**
	 * Plug-in ids found in the workspace, loaded lazily by getRcpInformation; validatePage warns
	 * when the entered plug-in id is one of them.
	 */
	private Vector					existingPluginIds		= null;
	/**
	 * Currently loaded target platform, null until fetched; fillTargetPlatforms falls back to it
	 * when the dialog settings hold no remembered platform.
	 */
	private RcpUtils.TargetPlatform				targetPlatform			= null;

	// if retrieved once, don't show a progress dialog again
	private static boolean			existingPluginsRetrievedOnce	= false;
	// if retrieved once, don't show a progress dialog again
	private static boolean			targetPlatformRetrievedOnce		= false;

	/**
	 * @param pageName
	 */
	public NewProjectPage(String pageName) {
		super(pageName);
		// The page starts incomplete; completeness is decided later, each time modelChanged calls
		// verifyPageComplete.
		setPageComplete(false);
		autoFillPluginId = true;
		autoFillEarProject = true;// Always true
		earNameManuallyEdit = null;
	}

	/**
	 * Creates the contents of this wizard page.
	 */
	@Override
	protected Composite createControlArea(Composite parent) {

		// Lays out the name/location area, the deployment group and the help line in one
		// zero-margin column, in that order from top to bottom.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		createNameLocationControl(composite);
		createDeploymentControl(composite);
		createHelpDescriptionControl(composite);
		return composite;
	}

	/**
	 * Create the name and location control area
	 */
	private void createNameLocationControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		// Three columns: labels in column one and fields spanning columns two and three, except
		// the location row, where the field takes column two and the browse button column three.
		GridLayout layout = new GridLayout(3, false);
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gridData);
		

		// Project name label
		Label projectLabel = new Label(composite, SWT.NONE);
		projectLabel.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_NAME"));
		// Project name field
		projectNameField = new Text(composite, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		projectNameField.setLayoutData(gridData);
		// Names longer than 50 characters cannot be typed into the field.
		projectNameField.setTextLimit(50);
		InfopopUtil.setHelp(projectNameField, "com.ibm.hats.doc.hats0101");
		projectNameField.addModifyListener(this);

		// Description label
		final Label projectDescLabel = new Label(composite, SWT.LEFT | SWT.WRAP);
		projectDescLabel.setText(HatsPlugin.getString("New_resource_desc"));
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gridData.heightHint = 50;
		projectDescLabel.setLayoutData(gridData);
		// Project description field
		projectDescriptionField = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.heightHint = 50;
		projectDescriptionField.setLayoutData(gridData);
		InfopopUtil.setHelp(projectDescriptionField, "com.ibm.hats.doc.hats0102");
		projectDescriptionField.addModifyListener(this);
		projectDescriptionField.addTraverseListener(this);

		locationLabel = new Label(composite, SWT.NONE);
		locationLabel.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_LOCATION"));
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		// The label spans two rows so that it sits beside both the default-location checkbox and
		// the location field below it.
		gridData.verticalSpan = 2;
		locationLabel.setLayoutData(gridData);
		InfopopUtil.setHelp(locationLabel, "com.ibm.hats.doc.hats0104");

		// Use default location button
		useDefaultLocationBtn = new Button(composite, SWT.CHECK);
		useDefaultLocationBtn.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_USE_DEFAULT"));
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		// The 600-pixel width hint sets how wide this cell asks to be, which also widens the whole
		// name/location area.
		gridData.widthHint = 600;

		useDefaultLocationBtn.setLayoutData(gridData);
		// The default location starts on, so the location field and the browse button below start
		// disabled.
		useDefaultLocationBtn.setSelection(true);
		InfopopUtil.setHelp(useDefaultLocationBtn, "com.ibm.hats.doc.hats0103");
		useDefaultLocationBtn.addSelectionListener(this);

		// Location field
		locationField = new Text(composite, SWT.BORDER);
		// Just like the useDefaultLocationBtn, we want to set the location
		// field to the workspace directory
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		locationField.setLayoutData(gridData);
		locationField.setEnabled(!useDefaultLocationBtn.getSelection());
		// The field starts with the workspace root; once a project name is typed, modelChanged
		// replaces it with root plus name while the default checkbox stays selected.
		locationField.setText(Platform.getLocation().toOSString());
		InfopopUtil.setHelp(locationField, "com.ibm.hats.doc.hats0104");
		locationField.addModifyListener(this);
		// if we are in a BiDi language, add focus listeners (if needed) to
		// make sure the directory is always deprocessed
		if (StudioFunctions.isBidiLocale()) {
			locationField.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					if (e.getSource() == locationField) {
						if (StudioFunctions.isBidiLocale()) {
							locationField.setText(TextProcessor.deprocess(locationField.getText()));
						}
					}
				}

				public void focusLost(FocusEvent e) {
					if (e.getSource() == locationField) {
						if (StudioFunctions.isBidiLocale()) {
							locationField.setText(TextProcessor.process(locationField.getText(), StudioFunctions.PATH_DELIMITERS));
						}
					}
				}

			});
		}
		// Location browse button
		locationBrowseBtn = new Button(composite, SWT.PUSH);
		locationBrowseBtn.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_BROWSE_BUTTON"));
		locationBrowseBtn.addSelectionListener(this);
		locationBrowseBtn.setEnabled(!useDefaultLocationBtn.getSelection());
		locationBrowseBtn.setLayoutData(new GridData(GridData.END));
		InfopopUtil.setHelp(locationBrowseBtn, "com.ibm.hats.doc.hats0104");

	}

	private void createDeploymentControl(Composite parent) {
		Group composite = new Group(parent, SWT.NULL);
		composite.setText(HatsPlugin.getString("NEW_PROJECT_PAGE_DEPLOYMENT_GROUP"));

		// Two columns: indented labels in column one with their controls in column two, while
		// radio buttons, separators and checkboxes span both columns.
		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		composite.setLayoutData(gridData);
		
		final Label deploymentOptionLabel = new Label(composite, SWT.HORIZONTAL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		deploymentOptionLabel.setText(HatsPlugin.getString("CONFIG_DEPLOYMENT_OPTIONS"));
		deploymentOptionLabel.setLayoutData(gridData);
		
		// Deployment option 1 means RCP and 0 means web throughout this class; the initial radio
		// states follow the value already in the model.
		boolean isRcpDeploymentSelected = getController().getIntData("DEPLOYMENT_OPTION_FIELD") == 1;

		final Label separator1 = new Label(composite, SWT.HORIZONTAL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		separator1.setLayoutData(gridData);

		Font boldFont = JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT);

		webDeploymentBtn = new Button(composite, SWT.RADIO);
		webDeploymentBtn.setText(HatsPlugin.getString("WEB_PORTAL_DEPLOYMENT"));
		webDeploymentBtn.setSelection(!isRcpDeploymentSelected);
		webDeploymentBtn.setFont(boldFont);
		InfopopUtil.setHelp(webDeploymentBtn, "com.ibm.hats.doc.rcp0200");
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		webDeploymentBtn.setLayoutData(gridData);
		webDeploymentBtn.addSelectionListener(this);

		targetServerLabel = new Label(composite, SWT.LEFT);
		targetServerLabel.setText(HatsPlugin.getString("Target_server_label"));
		
		gridData = new GridData();
		gridData.horizontalIndent = 18;
		targetServerLabel.setLayoutData(gridData);
		targetServerLabel.setEnabled(webDeploymentBtn.getSelection());

		targetServerCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		targetServerCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fillTargetServers();
		// With an empty server list, web deployment is forced off and disabled, and because
		// isRcpDeploymentSelected is now true the RCP widgets created below start enabled.
		if (targetServerCombo.getItemCount() == 0) { // no WAS servers are
														// shipped and no Portal
														// servers either
			isRcpDeploymentSelected = true;
			webDeploymentBtn.setSelection(false);
			webDeploymentBtn.setEnabled(false);
			targetServerLabel.setEnabled(false);
			// webDeploymentBtn was just deselected, so this always stores 1 (RCP) in the model.
			updateModel("DEPLOYMENT_OPTION_FIELD", new Integer(webDeploymentBtn.getSelection() ? 0 : 1));

		}
		targetServerCombo.setEnabled(webDeploymentBtn.getSelection());
		targetServerCombo.addSelectionListener(this);
		InfopopUtil.setHelp(targetServerCombo, "com.ibm.hats.doc.hats0147");

		earProjectLabel = new Label(composite, SWT.LEFT);
		earProjectLabel.setText(HatsPlugin.getString("ENTERPRISE_APP_PROJECT"));
		
		gridData = new GridData();
		gridData.horizontalIndent = 18;
		earProjectLabel.setLayoutData(gridData);
		earProjectLabel.setEnabled(webDeploymentBtn.getSelection());

		earProjectCombo = new Combo(composite, SWT.DROP_DOWN);
		earProjectCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(earProjectCombo, "com.ibm.hats.doc.hats0106");
		// Must run after targetServerCombo is filled and webDeploymentBtn exists, because
		// fillEarProjects reads both the selected server and the radio state.
		fillEarProjects((getController().getStringData("TARGET_SERVER_FIELD")));
		earProjectCombo.setEnabled(webDeploymentBtn.getSelection());
		earProjectCombo.addModifyListener(this);

		portletTypeLabel = new Label(composite, SWT.LEFT);
		portletTypeLabel.setText(HatsPlugin.getString("PORTLET_TYPE_LABEL"));

		gridData = new GridData();
		gridData.horizontalIndent = 18;
		portletTypeLabel.setLayoutData(gridData);

		portletTypeCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		portletTypeCombo.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));

		InfopopUtil.setHelp(portletTypeCombo, "com.ibm.hats.doc.hats3308");
		// The runtime is looked up only while the server combo is enabled; when it stays null,
		// fillPortletTypes offers only the JSR 168 entry.
		IRuntime selectedRuntime = null;
		if (targetServerCombo.isEnabled()) {
			String targetServer = targetServerCombo.getText();
			if ((targetServer != null) && !targetServer.equals("")) {
				selectedRuntime = getAssociatedRuntime(targetServer); 
			}
		}
		fillPortletTypes(portletTypeCombo,
				getController().getStringData("PORTLET_TYPE"), selectedRuntime);

		// The portlet type is usable only for web deployment to a portal runtime.
		enablePortletType(webDeploymentBtn.getSelection()
				&& isPortalServerSelected());
		portletTypeCombo.addSelectionListener(this);

		mobileSupportButton = new Button(composite, SWT.CHECK);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 18;
		gridData.horizontalSpan = 2;
		mobileSupportButton.setLayoutData(gridData);
		mobileSupportButton.setText(HatsPlugin.getString("Optimize_for_mobile"));
		mobileSupportButton.setSelection(getController().getBooleanData(
				"IS_MOBILE_SUPPORT_FIELD"));
		mobileSupportButton.setEnabled(webDeploymentBtn.getSelection());
		mobileSupportButton.addSelectionListener(this);
		InfopopUtil.setHelp(mobileSupportButton, "com.ibm.hats.doc.hats0153");

		dojoSupportButton = new Button(composite, SWT.CHECK);
		GridData dojoGridData = new GridData(GridData.FILL_HORIZONTAL);
		dojoGridData.horizontalIndent = 18;
		dojoGridData.horizontalSpan = 2;
		dojoSupportButton.setLayoutData(dojoGridData);
		dojoSupportButton.setText(HatsPlugin.getString("Use_Dojo_Technology"));
		dojoSupportButton.setSelection(getController().getBooleanData(
				"IS_DOJO_SUPPORT_FIELD"));
		dojoSupportButton.setEnabled(webDeploymentBtn.getSelection());

		dojoSupportButton.addSelectionListener(this);
		InfopopUtil.setHelp(dojoSupportButton, "com.ibm.hats.doc.hats0144");

		adminSupportButton = new Button(composite, SWT.CHECK);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 18;
		gridData.horizontalSpan = 2;
		adminSupportButton.setLayoutData(gridData);
		adminSupportButton.setText(HatsPlugin.getString("Add_admin_support"));
		adminSupportButton.setSelection(getController().getBooleanData(
				"IS_ADMIN_SUPPORT_FIELD"));
		adminSupportButton.setEnabled(webDeploymentBtn.getSelection());
		adminSupportButton.addSelectionListener(this);
		InfopopUtil.setHelp(adminSupportButton, "com.ibm.hats.doc.hats0145");
		// Applies the cross-rules between server type and the mobile, dojo and admin checkboxes
		// once all three exist; this may also write false to IS_DOJO_SUPPORT_FIELD.
		enableWebOptions();

		final Label separator2 = new Label(composite, SWT.HORIZONTAL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		separator2.setLayoutData(gridData);

		rcpDeploymentBtn = new Button(composite, SWT.RADIO);
		rcpDeploymentBtn.setText(HatsPlugin.getString("RCP_DEPLOYMENT"));
		rcpDeploymentBtn.setSelection(isRcpDeploymentSelected);
		InfopopUtil.setHelp(rcpDeploymentBtn, "com.ibm.hats.doc.rcp0202");
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		rcpDeploymentBtn.setLayoutData(gridData);
		rcpDeploymentBtn.setFont(boldFont);
		rcpDeploymentBtn.addSelectionListener(this);

		pluginIdLabel = new Label(composite, SWT.HORIZONTAL);
		pluginIdLabel.setText(HatsPlugin.getString("PLUGIN_ID"));
		gridData = new GridData();
		gridData.horizontalIndent = 18;
		pluginIdLabel.setLayoutData(gridData);
		pluginIdLabel.setEnabled(isRcpDeploymentSelected);

		pluginIdField = new Text(composite, SWT.BORDER);
		pluginIdField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(pluginIdField, "com.ibm.hats.doc.rcp0203");
		pluginIdField.setEnabled(isRcpDeploymentSelected);
		pluginIdField.addModifyListener(this);

		pluginVersionLabel = new Label(composite, SWT.HORIZONTAL);
		pluginVersionLabel.setText(HatsPlugin.getString("PLUGIN_VERSION"));
		pluginVersionLabel.setEnabled(isRcpDeploymentSelected);
		gridData = new GridData();
		gridData.horizontalIndent = 18;
		pluginVersionLabel.setLayoutData(gridData);

		pluginVersionField = new Text(composite, SWT.BORDER);
		pluginVersionField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		pluginVersionField.setText(getController().getStringData("PLUGIN_VERSION_FIELD"));
		InfopopUtil.setHelp(pluginVersionField, "com.ibm.hats.doc.rcp0204");
		pluginVersionField.setEnabled(isRcpDeploymentSelected);
		pluginVersionField.addModifyListener(this);

		targetPlatformLabel = new Label(composite, SWT.HORIZONTAL);
		targetPlatformLabel.setText(HatsPlugin.getString("TARGET_PLATFORM"));
		gridData = new GridData();
		gridData.horizontalIndent = 18;
		targetPlatformLabel.setLayoutData(gridData);
		targetPlatformLabel.setEnabled(isRcpDeploymentSelected);

		targetPlatformCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		targetPlatformCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Target platforms are filled here only when RCP is preselected; otherwise widgetSelected
		// fills them the first time the RCP radio is chosen, so no platform lookup with progress
		// display happens up front.
		if (isRcpDeploymentSelected) {
			getTargetPlatformWithProgress();
			fillTargetPlatforms(); // will also initialize the model
		}
		InfopopUtil.setHelp(targetPlatformCombo, "com.ibm.hats.doc.rcp0205");
		targetPlatformCombo.setEnabled(isRcpDeploymentSelected);
		targetPlatformCombo.addSelectionListener(this);
	}

	/**
	 * Create the help description control area
	 */
	private void createHelpDescriptionControl(Composite parent) {
		// Holds a single label; FILL_BOTH with VERTICAL_ALIGN_END pushes the area to the bottom of
		// the page, and HORIZONTAL_ALIGN_END right-aligns the label.
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout(2, false));

		// create help description label
		GridData data = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_END);
		data.horizontalSpan = 3;
		c.setLayoutData(data);
		Label label = new Label(c, SWT.HORIZONTAL);
		label.setText(HatsPlugin.getString("UCD_2a_W"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		label.setLayoutData(data);
	}

	/**
	 * Fill up the Target Server combo box
	 */
	private void fillTargetServers() {

		// Adds runtimes group by group: supported application server runtimes first, then portal,
		// Geronimo and WebLogic ones only when StudioFunctions reports them available. Each item's
		// label is also its setData key, so getAssociatedRuntime turns the visible text back into
		// the runtime; two runtimes with the same localized name share one key, and the later
		// setData call replaces the earlier value.
		IRuntime[] wasRuntimes = J2eeUtils.getSupportedWasRuntimes();
		for (int i = 0; i < wasRuntimes.length; i++) {
			IRuntime runtime = wasRuntimes[i];
			targetServerCombo.add(runtime.getLocalizedName());
			targetServerCombo.setData(runtime.getLocalizedName(),
					runtime);
		}
		if (StudioFunctions.isPortalToolkitAvailable()) {
			IRuntime[] portalRuntimes = J2eeUtils.getSupportedPortalRuntimes();
			for (int i = 0; i < portalRuntimes.length; i++) {
				IRuntime runtime = portalRuntimes[i];
				targetServerCombo.add(runtime.getLocalizedName());
				targetServerCombo.setData(runtime.getLocalizedName(),
						runtime);
			}
		}
		if (StudioFunctions.isGeronimoAvailable()) {
			IRuntime[] geronimoRuntimes = J2eeUtils
					.getSupportedGeronimoRuntimes();
			for (int i = 0; i < geronimoRuntimes.length; i++) {
				IRuntime runtime = geronimoRuntimes[i];
				targetServerCombo.add(runtime.getLocalizedName());
				targetServerCombo.setData(runtime.getLocalizedName(),
						runtime);
			}
		}

		if (StudioFunctions.isWebLogicAvailable()) {
			IRuntime[] weblogicRuntimes = J2eeUtils
					.getSupportedWebLogicRuntimes();
			for (int i = 0; i < weblogicRuntimes.length; i++) {
				IRuntime runtime = weblogicRuntimes[i];
				targetServerCombo.add(runtime.getLocalizedName());
				targetServerCombo.setData(runtime.getLocalizedName(),
						runtime);
			}
		}

		// The model stores a runtime id, not a label, so each item is mapped through its runtime
		// to an id for the comparison; the first match is selected.
		String prevSelectedServer = getController().getStringData("TARGET_SERVER_FIELD"); 
		if (prevSelectedServer != null && !prevSelectedServer.equals("")) { //$NON-NLS-1$
			int itemCount = targetServerCombo.getItemCount();
			for (int i = 0; i < itemCount; i++) {
				String serverLabel = targetServerCombo.getItem(i);
				String serverId = J2eeUtils
						.getRuntimeId(getAssociatedRuntime(serverLabel));
				if (serverId.equals(prevSelectedServer)) {
					targetServerCombo.select(i);
					break;
				}
			}
		}

		// When nothing matched or nothing was stored, the first server is selected and its runtime
		// id is written to the model; the portal flag is written only when it differs from the
		// model's current value.
		if (targetServerCombo.getSelectionIndex() == -1
				&& targetServerCombo.getItemCount() > 0) {
			// use the first targetServer as selected target server
			targetServerCombo.select(0);
			getController().valueChanged("TARGET_SERVER_FIELD",
					J2eeUtils.getRuntimeId(getAssociatedRuntime(targetServerCombo.getText())));
			boolean isPortalSupport = isPortalServerSelected();
			if (isPortalSupport != getController().getBooleanData(
					"IS_PORTAL_SUPPORT_FIELD")) {
				updateModel("IS_PORTAL_SUPPORT_FIELD",
						Boolean.valueOf(isPortalSupport));
			}
		}
	}

	/**
	 * Fill up the EAR project name
	 */
	protected void fillEarProjects(String targetServerId) {
		// Rebuilds earProjectCombo for the given runtime id; serverTargetChanging stays raised
		// while the combo is cleared and refilled, so those edits are not taken as user input.
		boolean isPortalServerSelected = isPortalServerSelected();
		serverTargetChanging = true;

		// Re-enables the EAR widgets when web deployment is selected but they were left disabled.
		if (webDeploymentBtn.getSelection() && !earProjectCombo.isEnabled()) {
			earProjectCombo.setEnabled(true);
			earProjectLabel.setEnabled(true);
		}

		if(!autoFillEarProject) return;
		// The user's last typed EAR name is set aside here and reinserted at the top once the list
		// is rebuilt.
		String temp = earNameManuallyEdit;
        earProjectCombo.removeAll();

        //If EAR applications exist in the workspace, it will be added to the drop-down automatically
        List earProjList = StudioFunctions.getAllEarProjects();
        for (Iterator iterator = earProjList.iterator(); iterator.hasNext();) {

            IProject earProj = (IProject) iterator.next();

            if (
            		// always show the Portal projects if selected, but for other types of servers, 
            		// only show HATS projects
            		isPortalServerSelected || 
            		(!isPortalServerSelected && StudioFunctions.containHatsJars(earProj))
            	) 
            {
                // Only EAR projects whose runtime id equals targetServerId are listed; a project
                // with a null runtime id is skipped.
                String id = J2eeUtils.getRuntimeId(earProj);
                if (id != null 
                		&& targetServerId
                				.equals(id)) {
                	earProjectCombo.add(earProj.getName());
                }
            }
        }
        //If there are no matching ear projects in the workspace, add the default
        if (earProjectCombo.getItemCount() == 0) {
            // With no matching EAR in the workspace, the list holds just the default EAR name that
            // J2eeUtils derives from the selected runtime.
            earProjectCombo.add(J2eeUtils.getDefaultEarProjectName(getAssociatedRuntimeFromServerId(targetServerId)));
        }
        // A manually typed name is inserted at index 0, so it becomes the text chosen below.
        if (temp != null && !"".equals(temp)) {
            earProjectCombo.add(temp, 0);
        } 
        // After removeAll the combo has no selection, so the first item (the typed name, if any)
        // becomes the text and is pushed to the model as the EAR project name.
        if (earProjectCombo.getSelectionIndex() == -1) {
            String text = earProjectCombo.getItem(0);
            earProjectCombo.setText(text);
            getController().valueChanged("EAR_PROJECT_NAME_FIELD", earProjectCombo.getText());
        }
        serverTargetChanging = false;
	}

	/**
	 * Fill up the Target Platform combo box
	 */
	private void fillTargetPlatforms() {
		// Rebuilds the platform list from RcpUtils, keyed by display name like the server combo.
		// The selection is then chosen in priority order: the id/version pair remembered in the
		// dialog settings, then the currently loaded target platform, then the first entry.
		targetPlatformCombo.removeAll();

		TargetPlatform[] supportedPlatforms = RcpUtils.getSupportedPlatforms();

		for (int i = 0; i < supportedPlatforms.length; i++) {
			String platformLabel = supportedPlatforms[i].getName();
			targetPlatformCombo.add(platformLabel);
			targetPlatformCombo.setData(platformLabel, supportedPlatforms[i]);
		}

		// the previously selected Target Platform ID and version are read
		// from the dialogSettings store
		String prevSelectedPlatform = HatsPlugin.getDefault().getDialogSettings()
				.get("DS_PREV_SELECTED_TARGET_PLATFORM");
		String prevSelectedPlatformVersion = HatsPlugin.getDefault().getDialogSettings()
				.get("DS_PREV_SELECTED_TARGET_PLATFORM_VERSION");

		selectTargetPlatformInCombobox(prevSelectedPlatform, prevSelectedPlatformVersion);

		if (targetPlatformCombo.getSelectionIndex() == -1) {
			// no previously stored value, so now check to see if we have
			// determined a currently loaded target platform earlier
			if (targetPlatform != null) {
				selectTargetPlatformInCombobox(targetPlatform.getId(),
						targetPlatform.getVersion());
			}
			if (targetPlatformCombo.getSelectionIndex() == -1) {
				// no previously stored value, and no current target platform,
				// so just select 0
				targetPlatformCombo.select(0);
			}
		}

		// set the default values in the model
		updateModel("TARGET_PLATFORM_FIELD", getTargetPlatformId(targetPlatformCombo.getText()));
		// The version is read from the same label as the id, so the model holds a matching pair.
		updateModel("TARGET_PLATFORM_VERSION_FIELD", getTargetPlatformVersion(targetPlatformCombo.getText()));
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {
		// Each watched text widget writes its value under its own model key, and modelChanged then
		// reacts to those keys.
		if (event.getSource() == projectNameField) {
			// Stores the project handle, or null when getProjectHandle caught an exception;
			// validatePage later rejects null and checks whether the project exists.
			updateModel("PROJECT_FIELD", getProjectHandle());
		} else if (event.getSource() == projectDescriptionField) {
			updateModel("DESCRIPTION_FIELD", projectDescriptionField.getText());
		} 
		else if(event.getSource() == pluginIdField) {
			// Typing any id stops the automatic copy of the project name, and clearing the field
			// turns it back on. For example, typing "x" sets the flag to false; deleting it sets
			// it to true, and the next project name change refills the id.
			if(pluginIdField.getText().length()>0) {
				autoFillPluginId = false;
			} else {
				autoFillPluginId = true;
			}
			updateModel("PLUGIN_ID_FIELD", pluginIdField.getText());
		}
		else if(event.getSource() == pluginVersionField) {
			updateModel("PLUGIN_VERSION_FIELD", pluginVersionField.getText());
		}
		else if (event.getSource() == locationField) {
			updateModel("LOCATION_PATH_FIELD", getLocationPath());
		}
		else if (event.getSource() == earProjectCombo) {
			// The model always receives the combo text, but only user typing, not a rebuild by
			// fillEarProjects, is remembered as the manual EAR name.
			updateModel("EAR_PROJECT_NAME_FIELD", earProjectCombo.getText());
			if(!serverTargetChanging) {
			    earNameManuallyEdit = earProjectCombo.getText();
            }
		}
	}

	/*
	 * @see SelectionListener.widgetSelected (SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == locationBrowseBtn) {
			handleLocationBrowsePressed();
		} else if (event.getSource() == useDefaultLocationBtn) {
			handleUseDefaultLocationSelected();
		} else if (event.getSource() == webDeploymentBtn) {
			// Radio buttons fire a selection event for the button losing selection and for the one
			// gaining it; each handler maps its own state to 0 (web) or 1 (RCP), so both events
			// store the same value.
			updateModel("DEPLOYMENT_OPTION_FIELD", new Integer(webDeploymentBtn.getSelection() ? 0 : 1));
		} else if(event.getSource() == rcpDeploymentBtn) {
			if(rcpDeploymentBtn.getSelection()){
				// Choosing RCP loads plug-in ids and the current platform first, so
				// fillTargetPlatforms can fall back to that platform; the item-count check keeps
				// later toggles from resetting the user's platform choice in the model.
				getRcpInformation();
				if (targetPlatformCombo.getItemCount() == 0) { // prevent doing this twice
					fillTargetPlatforms();
				}
			}
			updateModel("DEPLOYMENT_OPTION_FIELD", new Integer(rcpDeploymentBtn.getSelection() ? 1 : 0));
			
		} else if (event.getSource() == targetServerCombo) {
			updateModel("TARGET_SERVER_FIELD", J2eeUtils.getRuntimeId(getAssociatedRuntime(targetServerCombo.getText())));
		} else if(event.getSource()== targetPlatformCombo) {
			// Id and version are sent to the model together in one call.
			String[] dataIds = {"TARGET_PLATFORM_FIELD", "TARGET_PLATFORM_VERSION_FIELD"};
			Object[] values = {getTargetPlatformId(targetPlatformCombo.getText()), getTargetPlatformVersion(targetPlatformCombo.getText())};
			updateModel(dataIds, values);
		} else if (event.getSource() == adminSupportButton) {
			updateModel("IS_ADMIN_SUPPORT_FIELD",
					Boolean.valueOf(adminSupportButton.getSelection()));
		} else if (event.getSource() == dojoSupportButton) {
			updateModel("IS_DOJO_SUPPORT_FIELD",
					Boolean.valueOf(dojoSupportButton.getSelection()));
		} else if (event.getSource() == portletTypeCombo) {
			updateModel("PORTLET_TYPE",
					getSelectedPortletType());
		} else if (event.getSource() == mobileSupportButton) {
			updateModel("IS_MOBILE_SUPPORT_FIELD",
					Boolean.valueOf(mobileSupportButton.getSelection()));
		}  
	}

	/**
	 * Sent when default selection occurs in the control
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Handle use default location selected
	 */
	private void handleUseDefaultLocationSelected() {
		// Turning the default back on overwrites any custom path in the field with workspace root
		// plus project name; turning it off keeps that text as a starting value. The resulting
		// ModifyEvent updates the model through getLocationPath.
		boolean isUseDefault = useDefaultLocationBtn.getSelection();
		locationBrowseBtn.setEnabled(!isUseDefault);
		locationField.setEnabled(!isUseDefault);
		updateDefaultLocation();
	}

	/**
	 * Handle location browse button pressed
	 */
	private void handleLocationBrowsePressed() {
		DirectoryDialog dialog = new DirectoryDialog(locationBrowseBtn.getShell());
		dialog.setMessage(HatsPlugin.getString("NEW_PROJECT_PAGE_SELECTION_LOC_DIR"));

		// The dialog starts in the current folder only when that folder exists; in a BiDi locale
		// the display string is deprocessed first, so the file check sees the real path.
		String dirName = locationField.getText();
		// if in a BiDi language, the dirName may have pads, these need to be
		// removed
		if (StudioFunctions.isBidiLocale()) {
			dirName = TextProcessor.deprocess(dirName);
		}
		if (!dirName.equals("")) { // $NON-NLS-1$
			File path = new File(dirName);
			if (path.exists()) {
				dialog.setFilterPath(dirName);
			}
		}

		// Null means the dialog was cancelled, and the field is left unchanged.
		String selectedDirectory = dialog.open();
		if (selectedDirectory != null) {
			// set the resulting dirName through a BiDi transformation
			if (StudioFunctions.isBidiLocale()) {
				locationField.setText(TextProcessor.process(selectedDirectory, StudioFunctions.PATH_DELIMITERS));
			} else {
				locationField.setText(selectedDirectory);
			}
			updateModel("LOCATION_PATH_FIELD", getLocationPath());
		}
	}

	/**
	 * For example, a workspace at /ws with project name demo shows /ws/demo in OS form; while the
	 * default is on, the model still gets the bare workspace root from getLocationPath.
	 */
	private void updateDefaultLocation() {
		IPath defaultPath =  Platform.getLocation().append(projectNameField.getText());
		if (StudioFunctions.isBidiLocale()) {
			locationField.setText(TextProcessor.process(defaultPath.toOSString(), StudioFunctions.PATH_DELIMITERS));
		} else {
			locationField.setText(defaultPath.toOSString());
		}
	}

	/**
	 * Ensure that focus ends up in the appropriate place.
	 */
	@Override
	protected void pageVisible() {
		projectNameField.setFocus();
	}

	/**
	 * Validate the project name and location is entered correctly.
	 */
	@Override
	protected IStatus validatePage() {

		// validate page completion tests on project name
		String projectFieldContents = projectNameField.getText();
		// Checks run in order and the first failure is returned, so an empty name is reported
		// before any other problem; warnings are returned only after the error checks for the
		// chosen deployment pass.
		if (projectFieldContents.equals("")) { // $NON-NLS-1$
			return StudioFunctions.generateErrorStatus(HatsPlugin
					.getString("NEW_PROJECT_PAGE_INVALID_NAME")); //$NON-NLS-1$
		}

		// check for project filename validity
		try {
	        // StudioFunctions reports an invalid trimmed name by throwing, and the exception
	        // message becomes the error text.
	        String name = projectFieldContents.trim();
	        StudioFunctions.validateProjectFilename(new StringBuffer(name));

            // disallow names ending in .ear
	        if (name.toLowerCase().endsWith(".ear")) {
	            int   end = name.length();

	            name = name.substring(end - 4, end);
	            return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Filename_reserved_java_keyword_text"));
	        }
		} catch (Exception e) {
			return StudioFunctions.generateErrorStatus(e.getMessage()); 
		}
		IWorkspace workspace = HatsPlugin.getWorkspace();
		// The untrimmed text goes to the workspace name check, so leading or trailing spaces are
		// judged there.
		IStatus nameStatus = workspace.validateName(projectFieldContents,
				IResource.PROJECT);
		
		if (!nameStatus.isOK()) {
			return StudioFunctions.generateErrorStatus(nameStatus.getMessage());
		}

		// check for location validity
		String locationFieldContents = ((IPath)getController().getData("LOCATION_PATH_FIELD")).toOSString();
		if (!locationFieldContents.equals("")) { // $NON-NLS-1$
			IPath path = new Path(""); // $NON-NLS-1$
			if (!path.isValidPath(locationFieldContents)) {
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_LOC")); //$NON-NLS-1$
			}
		}

		// check for collisions with existing project name in workspace
		IProject projectHandle = (IProject) getController().getData("PROJECT_FIELD");
		// A null handle means getProjectHandle caught an exception for this name.
		if (projectHandle == null) {
			return StudioFunctions.generateErrorStatus(HatsPlugin
					.getString("NEW_PROJECT_PAGE_INVALID_NAME")); //$NON-NLS-1$
		}
		if(projectHandle.exists()) {
			return StudioFunctions
			.generateErrorStatus(HatsPlugin
					.getString("NEW_PROJECT_PAGE_NAME_EXISTS")); //$NON-NLS-1$
		}
		// Web deployment (0): the EAR name must not be blank; a new EAR name must pass the project
		// filename check, and an existing project with that name must be an EAR project.
		if (getController().getIntData("DEPLOYMENT_OPTION_FIELD") == 0) {
			String earProjectName = getController().getStringData("EAR_PROJECT_NAME_FIELD");
			if (earProjectName.trim().length() == 0) {
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Invalid_ear_project_name")+". "+HatsPlugin.getString("NEW_PROJECT_PAGE_INVALID_NAME"));
			} else {
				try {
					IProject hatsEarProject = HatsPlugin.getWorkspace().getRoot().getProject(earProjectName);
					if (!hatsEarProject.exists()) {
						StudioFunctions.validateProjectFilename(new StringBuffer(earProjectName));
					}
					else {
						if(!StudioFunctions.isEarProject(hatsEarProject)){
							return StudioFunctions.generateErrorStatus(HatsPlugin
								.getString("Invalid_ear_project_name2"));
						}
					} 
				}
				catch (Exception e) {
					return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Invalid_ear_project_name")+". "+ e.getMessage()); //$NON-NLS-1$
				}
				// Compared ignoring case, so project Demo with EAR demo is rejected.
				if (earProjectName.equalsIgnoreCase(projectFieldContents)) {
					return StudioFunctions.generateErrorStatus(HatsPlugin.getString("NEW_PROJECT_PAGE_EAR_AND_WAR_COLLIDE"));
				} 
				
				// Legacy portlets are allowed but produce a warning, which ends validation here.
				if (isPortalServerSelected()) {
					if (getSelectedPortletType().equals("LEGACY_PORTLET")) {
						return StudioFunctions.generateWarningStatus(HatsPlugin
								.getString("DEPRECATED_LEGACY_PORTLET_WARNING"));
					}
				}
			}
		}

		// RCP deployment (1): an invalid id, version or missing platform returns an error at once,
		// while the two warnings are held back and the duplicate-id warning takes precedence over
		// the platform mismatch.
		if (getController().getIntData(
				"DEPLOYMENT_OPTION_FIELD") == 1) {

			if (!StudioFunctions
					.isValidPluginId(getController().getStringData("PLUGIN_ID_FIELD"))) {
				return StudioFunctions
						.generateErrorStatus(HatsPlugin
								.getString("NEW_PROJECT_PAGE_INVALID_PLUGIN_ID")); //$NON-NLS-1$
			}

			// Loads plug-in ids and the current platform if they are not yet known, possibly
			// showing progress in the wizard container.
			getRcpInformation();
			
			IStatus warningStatus = null;
			
			if (existingPluginIds != null
					&& existingPluginIds
							.contains(getController().getStringData("PLUGIN_ID_FIELD"))) {
				warningStatus = StudioFunctions
						.generateWarningStatus(HatsPlugin
								.getString("PLUGIN_ID_EXIST_WARNING")); //$NON-NLS-1$
			}

			try {
				// The PluginVersionIdentifier constructor throws for a malformed version string,
				// and that exception is the only check made; a value such as 1.0.0 passes.
				new PluginVersionIdentifier(getController()
						.getStringData("PLUGIN_VERSION_FIELD"));
			} catch (Exception ex) {
				return StudioFunctions
						.generateErrorStatus(HatsPlugin
								.getString("NEW_PROJECT_PAGE_INVALID_PLUGIN_VERSION")); //$NON-NLS-1$
			}

			int tpSelectionIndex = targetPlatformCombo.getSelectionIndex();
			if (tpSelectionIndex == -1) {
				return StudioFunctions
						.generateErrorStatus(HatsPlugin
								.getString("No_target_platform_selected_error"));
			}
			// Both warnings are returned only inside this branch, that is, when RcpUtils reports a
			// current target platform; otherwise the method falls through to OK.
			TargetPlatform currentTp = RcpUtils.getCurrentTargetPlatform();
			if (currentTp != null) {
				String platformLabel = targetPlatformCombo.getItem(tpSelectionIndex);
				TargetPlatform selectedTp = (TargetPlatform) targetPlatformCombo.getData(platformLabel);
				// The selected and current platforms must match in both id and version; otherwise
				// the mismatch warning applies unless the duplicate-id warning is already set.
				if( !selectedTp.getId().equals(currentTp.getId()) 
						|| !selectedTp.getVersion().equals(currentTp.getVersion())) {
					if(  warningStatus == null ) {
						warningStatus = StudioFunctions
							.generateWarningStatus(HatsPlugin
								.getString("Target_platform_no_match_warning")); //$NON-NLS-1$	
					}
				}
				if(warningStatus != null ) {
					return warningStatus;
				}
			} 
		}
		return Status.OK_STATUS;
	}

	/**
	 * 
	 * @see com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage#modelChanged(com.ibm.hats.studio.datamodel.ModelChangedEvent)
	 */
	@Override
	public void modelChanged(ModelChangedEvent event) {
		// One event can carry several ids; each is handled in turn, and page completeness is
		// rechecked once at the end.
		String[] dataIds = event.dataIds;
		for (int i = 0; i < dataIds.length; i++) {
			String dataId = dataIds[i];
			if (dataId.equals("PROJECT_FIELD")) {
				if (useDefaultLocationBtn.getSelection()) {
					updateDefaultLocation();
				}
				if (autoFillPluginId) {
					// had to cleanup the listener when changing the plug-in id
					// automatically as otherwise you get into infinite loop
					// of events
					pluginIdField.removeModifyListener(this);
					pluginIdField.setText(projectNameField.getText());
					pluginIdField.addModifyListener(this);
					// The model is updated directly because the listener was detached while the
					// text was set, so modifyText did not run.
					updateModel("PLUGIN_ID_FIELD", pluginIdField.getText());
				}
			}			
			else if (dataId.equals("TARGET_SERVER_FIELD")) {
				// A server change rebuilds the EAR list for the new runtime id and refreshes the
				// portlet list; when the portal flag flips, the model gets the new flag and
				// portlet type, otherwise enableWebOptions is applied here directly.
				fillEarProjects(getController().getStringData("TARGET_SERVER_FIELD"));
				boolean isPortalSupport = isPortalServerSelected();
				enablePortletType(isPortalSupport);
				if (isPortalSupport != getController().getBooleanData(
						"IS_PORTAL_SUPPORT_FIELD")) {
					updateModel("IS_PORTAL_SUPPORT_FIELD",
							Boolean.valueOf(isPortalSupport));
					updateModel("PORTLET_TYPE", getSelectedPortletType());
				}
				else {
					enableWebOptions();
				}
			} else if (dataId.equals("DEPLOYMENT_OPTION_FIELD")) {
				// Switching deployment toggles the two widget groups, then derives portal support
				// again, which is true only for web deployment to a portal runtime.
				boolean isWebDeployment = (getController().getIntData("DEPLOYMENT_OPTION_FIELD") == 0 );
				enableDeploymentOption(isWebDeployment);
				boolean isPortalSupport = isWebDeployment && isPortalServerSelected();
				enablePortletType(isPortalSupport);
				enableWebOptions();
				if (isPortalSupport != getController().getBooleanData(
						"IS_PORTAL_SUPPORT_FIELD")) {
					updateModel("IS_PORTAL_SUPPORT_FIELD",
							Boolean.valueOf(isPortalSupport));
					updateModel("PORTLET_TYPE", getSelectedPortletType());
				}
			} else if (dataId.equals("PORTLET_TYPE") || dataId.equals("IS_MOBILE_SUPPORT_FIELD")) {
				enableWebOptions();
			}
		}
		verifyPageComplete();
	}

	/**
	 * Enables the web widgets and disables the RCP ones, or the reverse; dojoSupportButton and the
	 * portlet type are left to enableWebOptions and enablePortletType, which the caller runs
	 * afterwards.
	 */
	private void enableDeploymentOption(boolean isWebDeployment) {
		targetServerLabel.setEnabled(isWebDeployment);
		targetServerCombo.setEnabled(isWebDeployment);
		earProjectLabel.setEnabled(isWebDeployment);
		earProjectCombo.setEnabled(isWebDeployment);
		mobileSupportButton.setEnabled(isWebDeployment);
		adminSupportButton.setEnabled(isWebDeployment);
		pluginIdLabel.setEnabled(!isWebDeployment);
		pluginIdField.setEnabled(!isWebDeployment);
		pluginVersionLabel.setEnabled(!isWebDeployment);
		pluginVersionField.setEnabled(!isWebDeployment);
		targetPlatformLabel.setEnabled(!isWebDeployment);
		targetPlatformCombo.setEnabled(!isWebDeployment);

	}

	/**
	 * When enabling, the portlet list is rebuilt for the selected runtime, keeping the model's
	 * portlet type if that runtime offers it.
	 */
	private void enablePortletType(boolean enable) {
		if (enable) {
			String targetServer = targetServerCombo.getText();
			if ((targetServer != null) && !targetServer.equals("")) { //$NON-NLS-1$
				fillPortletTypes(portletTypeCombo, getController().getStringData("PORTLET_TYPE"),
						getAssociatedRuntime(targetServer));
			}
		}
		portletTypeLabel.setEnabled(enable);
		portletTypeCombo.setEnabled(enable);
	}

	/**
	 * For a portal server, mobile and dojo are off (dojo is also cleared in the model) and admin
	 * is available only for legacy portlets. For other servers, mobile is available, admin is
	 * disabled and deselected for Geronimo or Liberty runtimes, and a selected mobile option
	 * clears and disables dojo. Without web deployment, all three checkboxes are disabled and dojo
	 * is cleared.
	 */
	private void enableWebOptions() {
		boolean webDeployment = webDeploymentBtn.getSelection();
		if (webDeployment) {
			boolean isPortalSelected = isPortalServerSelected();
			if (isPortalSelected) {
				mobileSupportButton.setEnabled(false);
				dojoSupportButton.setSelection(false);
				updateModel("IS_DOJO_SUPPORT_FIELD", Boolean.FALSE);
				dojoSupportButton.setEnabled(false);
				if (getSelectedPortletType().equals("LEGACY_PORTLET"))
					adminSupportButton.setEnabled(true);
				else {
					adminSupportButton.setEnabled(false);
				}
			} else {
				mobileSupportButton.setEnabled(true);
				if (isGeronimoServerSelected() || isLibertyServerSelected()) {
					adminSupportButton.setEnabled(false);
					adminSupportButton.setSelection(false);
				} else {
					adminSupportButton.setEnabled(true);
				}
				if (mobileSupportButton.getSelection()) {
					dojoSupportButton.setSelection(false);
					updateModel("IS_DOJO_SUPPORT_FIELD", Boolean.FALSE);
					dojoSupportButton.setEnabled(false);
				} else {
					dojoSupportButton.setEnabled(true);
				}
			}

		} else {
			mobileSupportButton.setEnabled(false);
			adminSupportButton.setEnabled(false);
			dojoSupportButton.setSelection(false);
			updateModel("IS_DOJO_SUPPORT_FIELD", Boolean.FALSE);
			dojoSupportButton.setEnabled(false);
		}
	}

	// Gets the project handle for the new project.
	private IProject getProjectHandle() {
		try {
			return ResourcesPlugin.getWorkspace().getRoot().getProject(
					projectNameField.getText());
		} catch (Exception e) {
			// ResourcesException might be thrown if project name is invalid
			return null;
		}
	}

	private IPath getLocationPath() {
		// With the default location on, the workspace root itself is returned, not root plus
		// project name, whatever the field shows.
		if (useDefaultLocationBtn.getSelection()) {
			return HatsPlugin.getWorkspace().getRoot().getLocation();
		}

		// if we are in a BiDi locale, the field text could have pads, so need
		// to deprocess before creating the path
		if (StudioFunctions.isBidiLocale()) {
			return new Path(TextProcessor.deprocess(locationField.getText()));
		} else {
			return new Path(locationField.getText());
		}
	}

	/**
	 * Maps the visible server label to its runtime and asks J2eeUtils for its type; an empty label
	 * means no server and gives false. The WebLogic, Liberty and portal checks below work the same
	 * way.
	 */
	private boolean isGeronimoServerSelected() {
		String targetServer = targetServerCombo.getText();
		if ((targetServer != null) && !targetServer.equals("")) { //$NON-NLS-1$
			return J2eeUtils.isGeronimoRuntime(getAssociatedRuntime(targetServer));
		}
		return false;
	}

	private boolean isWebLogicServerSelected() {
		String targetServer = targetServerCombo.getText();
		if ((targetServer != null) && !targetServer.equals("")) { //$NON-NLS-1$
			return J2eeUtils.isWebLogicRuntime(getAssociatedRuntime(targetServer));
		}
		return false;
	}
	
	private boolean isLibertyServerSelected() {
		String targetServer = targetServerCombo.getText();
		if ((targetServer != null) && !targetServer.equals("")) { //$NON-NLS-1$
			return J2eeUtils.isLibertyRuntime(getAssociatedRuntime(targetServer));
		}
		return false;
	}
	
	private boolean isPortalServerSelected() {
		String targetServer = targetServerCombo.getText();
		if ((targetServer != null) && !targetServer.equals("")) { //$NON-NLS-1$
			return J2eeUtils.isPortalRuntime(getAssociatedRuntime(targetServer));
		}
		return false;
	}

	private IRuntime getAssociatedRuntime(String targetServerName) {
		// Returns null for a label that was never added by fillTargetServers.
		return (IRuntime) targetServerCombo.getData(targetServerName);
	}

	private IRuntime getAssociatedRuntimeFromServerId(String targetServerId) {
		String[] targetServerNames = targetServerCombo.getItems();
		// Linear search by runtime id over all listed servers; returns null when no listed server
		// has that id.
		for (int i = 0; i < targetServerNames.length; i++) {
			IRuntime runtime = (IRuntime) targetServerCombo
					.getData(targetServerNames[i]);
			if (J2eeUtils.getRuntimeId(runtime).equals(targetServerId)) {
				return runtime;
			}
		}
		return null;
	}

	//takes the label of a target platform and returns the associated target platform id
	private String getTargetPlatformId(String platformLabel) {
		// Returns null when the label has no platform attached, such as the empty text of a combo
		// with no selection.
		TargetPlatform tp = (TargetPlatform) targetPlatformCombo.getData(platformLabel);
		if(tp != null) {
			return tp.getId();
		}
		
		return null;
	}
	
	//takes the label of a target platform and returns the associated target platform version
	private String getTargetPlatformVersion(String platformLabel) {
		TargetPlatform tp = (TargetPlatform) targetPlatformCombo.getData(platformLabel);
		if(tp != null) {
			return tp.getVersion();
		}
		
		return null;
	}
	
	
	//finds the target platform whose id and version match what was passed in and selects it in the combobox
	private void selectTargetPlatformInCombobox(String targetPlatformId, String targetPlatformVersion) {
		// Both id and version are required; a stored id without a version selects nothing, which
		// leaves the caller's fallback to apply.
		if (targetPlatformId == null || targetPlatformVersion == null) {
			return; // nothing to do
		}
		
		int itemCount = targetPlatformCombo.getItemCount();
		for (int i = 0; i < itemCount; i++) {
			String platformLabel = targetPlatformCombo.getItem(i);
			TargetPlatform tp = (TargetPlatform) targetPlatformCombo.getData(platformLabel);
			if(targetPlatformId.equals(tp.getId()) && targetPlatformVersion.equals(tp.getVersion())) {
				targetPlatformCombo.select(i);
				break;
			}
		}
	}

	private String getSelectedPortletType() {
		// Returns the internal key stored with the selected label, such as LEGACY_PORTLET, not the
		// display text; a selection always exists because fillPortletTypes always adds the JSR 168
		// entry and selects an item.
		if (portletTypeCombo != null) {
			return portletTypeCombo
					.getData(portletTypeCombo.getItem(portletTypeCombo
							.getSelectionIndex())).toString();
		} else {
			// Used only before the portlet combo has been created.
			return "JSR168_PORTLET";
		}
	}

	/**
	 * 
	 * @param portletCombo
	 * @param defaultSelection
	 * @param runtime
	 * @return index of the selection that was made
	 */
	public static int fillPortletTypes(Combo portletCombo,
			String defaultSelection, IRuntime runtime) {
		// Builds the list from the runtime's capabilities: JSR 286 first if supported, JSR 168
		// always, legacy last if supported, with each label keyed to its internal type name. For
		// example, a null runtime with default LEGACY_PORTLET leaves only JSR 168, which is
		// selected at index 0.
		if (portletCombo == null) {
			return 0;
		}
		portletCombo.removeAll();
		String jsr286PortletString = HatsPlugin
				.getString("PORTLET_TYPE_JSR286");
		String jsr168PortletString = HatsPlugin
				.getString("PORTLET_TYPE_JSR168");
		String ibmPortletString = HatsPlugin.getString("PORTLET_TYPE_IBM");
		if (runtime != null && J2eeUtils.isJsr286Supported(runtime)) {
			portletCombo.add(jsr286PortletString);
			portletCombo.setData(jsr286PortletString, "JSR286_PORTLET");
		}
		portletCombo.add(jsr168PortletString);
		portletCombo.setData(jsr168PortletString, "JSR168_PORTLET");
		if (runtime != null && J2eeUtils.isLegacySupported(runtime)) {
			portletCombo.add(ibmPortletString);
			portletCombo.setData(ibmPortletString, "LEGACY_PORTLET");
		}

		portletCombo.clearSelection();
		// Matching compares the internal keys, not the translated labels, so the stored type is
		// found in any locale.
		for (int i = 0; i < portletCombo.getItemCount(); i++) {
			if (portletCombo.getData(portletCombo.getItem(i)).equals(
					defaultSelection)) {
				portletCombo.select(i);
				return i;
			}
		}
		portletCombo.select(0);
		return 0;
	}
	/**
	 * Retrieves the plug-in ids in the workspace and the current target
	 * platform, showing progress in the wizard container when needed.
	 */
	private void getRcpInformation() {
		
		// Once any instance has fetched these values (the static flags), they are read again
		// directly without a progress display.
		if(null == existingPluginIds && existingPluginsRetrievedOnce) {
			existingPluginIds = RcpUtils.getWorkspacePluginIds();
		}
		if(null == targetPlatform && targetPlatformRetrievedOnce) {
			targetPlatform = RcpUtils.getCurrentTargetPlatform();
		}

		
		// Anything still missing is fetched in a forked, non-cancellable runnable in the wizard
		// container, with the progress split as 7 plus 83 of 100 units.
		if( null == existingPluginIds || null == targetPlatform){
			
			IRunnableWithProgress op = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					monitor.beginTask(HatsPlugin
							.getString("NEW_PROJECT_PAGE_GET_PLUGINS"), 100); //$NON-NLS-1$
					monitor.worked(7);
					if (null == existingPluginIds) {
						existingPluginIds = RcpUtils.getWorkspacePluginIds();
						// The static flags record that a fetch has happened, so later instances of
						// the page skip the progress display.
						existingPluginsRetrievedOnce = true;
					}
					monitor.worked(83);
					if (null == targetPlatform) {
						monitor
						.setTaskName(HatsPlugin
								.getString("NEW_PROJECT_PAGE_GET_TARGET_PLATFORM")); //$NON-NLS-1$
						targetPlatform = RcpUtils.getCurrentTargetPlatform();
						targetPlatformRetrievedOnce = true;
					} 
					monitor.done();
				}
			};
			try {
				getContainer().run(true, false, op); //true for fork, false for not cancellable
			} catch (Exception e) {
			}
		}
	}
	
	
	/**
	 * Collects the current target platform info.
	 * 
	 * uses a progress monitor
	 */
	private void getTargetPlatformWithProgress() {
		if( targetPlatform == null && targetPlatformRetrievedOnce) {
			// already retrieved once with progress, so fetch it directly
			targetPlatform = RcpUtils.getCurrentTargetPlatform();
		}
		
		// Only the target platform is fetched here, in its own ProgressMonitorDialog; plug-in ids
		// are left for getRcpInformation.
		if( targetPlatform == null ) {
			// put up a progress monitor while retrieving the target platform
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
			try {
				dialog.run(true, false, new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) {
						monitor
								.beginTask(
										HatsPlugin
												.getString("NEW_PROJECT_PAGE_GET_TARGET_PLATFORM"), 100); //$NON-NLS-1$
						monitor.worked(7);
						targetPlatform = RcpUtils.getCurrentTargetPlatform();
						targetPlatformRetrievedOnce = true;
						monitor.done();
					}
				});
			} catch (Exception e) {
			}	
		}
        
	}

}
