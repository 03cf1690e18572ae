/*
 * Builds and fills the overview page of the project editor. The constructor reads the project kind
 * once (web, plug-in, portlet, EJB, mobile) and creates only the sections that kind uses, so the
 * widgets of skipped sections stay null. setApplication must then be called to fill those widgets
 * from the Application model, the default connection, the default rendering set and the default
 * settings table. The page listens to its own links, combo and description field: links open
 * editors, switch to the rendering page or start run and debug launches, and the combo rewrites
 * the plug-in deployment settings. The theme dialog and the description field write into the
 * Application and notify registered property change listeners. The theme link also calls into the
 * rendering and other-settings composites, which must first be supplied through their setters.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.OtherApplicationSettingsComposite;
import com.ibm.hats.studio.composites.RenderingSettingsComposite;
import com.ibm.hats.studio.dialogs.ProjectThemeDialog;
import com.ibm.hats.studio.editors.HEditorPage;
import com.ibm.hats.studio.editors.HEditorSection;
import com.ibm.hats.studio.editors.HMultiPageEditor;
import com.ibm.hats.studio.editors.ProjectEditor;
import com.ibm.hats.studio.editors.ProjectOverviewHeader;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.NewlineVerifier;
import com.ibm.hats.studio.perspective.actions.DebugOnServerAction;
import com.ibm.hats.studio.perspective.actions.RCALaunchShortcut;
import com.ibm.hats.studio.perspective.actions.RunOnServerAction;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.studio.rcp.RcpUtils.TargetPlatform;
import com.ibm.hats.studio.rcp.codegen.LotusExtensionsOperation;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.wizards.model.ProjectThemeDataModel;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IFileEditorInput;

/**
 * 
 * Overview page of the HATS Project (hpr) editor. It displays all the
 * top level information.
 *
 */
public class ProjectOverviewPage extends HEditorPage implements SelectionListener, ModifyListener {

	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	//width and height hint for multi-line text boxes, in pixels
	private final static int TEXT_HEIGHT_HINT = 50;
	/**
	 * Used together with TEXT_HEIGHT_HINT only by the description field's GridData in
	 * createGeneralSection, so changing them resizes that box and nothing else.
	 */
	private final static int TEXT_WIDTH_HINT = 175;


	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.pages.ProjectOverviewPage"; //$NON-NLS-1$

	//underlying Application
	private Application application = null;

	//project being edited
	private IProject project;
	/**
	 * Project kind flags, all set once in the constructor and never changed afterwards; they
	 * decide which sections and widgets exist, so a widget belonging to an absent section stays
	 * null.
	 */
	private boolean isWebProject;
	private boolean isRcpProject;
	private boolean isPortletProject;
	private boolean isEjbProject;
	/**
	 * Set only for portlet projects that J2eeUtils also reports as JSR portlet projects.
	 */
	private boolean isStandardPortletProject;
	/**
	 * Only a web project can be mobile, and a mobile project gets no theme row in the General
	 * section.
	 */
	private boolean isMobileProject;

	//sections
	private HEditorSection generalSection;
	/**
	 * Created only for plug-in projects; it holds the target platform combo and the manifest link.
	 */
	private HEditorSection deploymentSection;
	private HEditorSection testingSection;
	private HEditorSection connectionSettingsSection;
	private HEditorSection customizationSection;

	//related components in the page
	//"General" section
	private Label projectNameLabel;
	private Text projectDescriptionField;
	private Link templateLabel; //label for the template name
	private Label portletLabel; //label to indicate that it is a Portlet
	private Label lastModifyTimeLabel; //label for last modified time
	private Link currentThemeValueLabel; //current theme label

	// Deployment section
	private Link launchDeploymentDescriptorLabel;
	private Combo targetPlatformCombo;
	/**
	 * Index of the last accepted target platform selection, or -1 while none is known;
	 * widgetSelected compares against it to detect a real change and restores it when the user
	 * declines the confirmation.
	 */
	private int prevTargetPlatformIndex=-1;

	// "Test" section
	private Link runActionLabel;
	private Link debugActionLabel;
	private Label instructionsLabel;

	//"Connection settings" section & "Common Properties" section
	private Label numLabel;
	private Link defaultConnectionLabel;
	private Label hostNameLabel;
	private Label portLabel;
	private Label sessionTypeLabel;
	private Label codePageLabel;

	// "Customization" section
	private Link defaultRenderingLabel;
	/**
	 * Copied from the constructor argument before any section is built; when false the subfile row
	 * is never created, so its two label fields stay null.
	 */
	boolean displaySubfile = true;
	private Label subfilesHeaderLabel;
	private Label findSubfilesLabel;
	private Label findTablesLabel;
	private Label findSelectionListsLabel;
	private Label findFunctionKeysLabel;
	private Link globalRulesLabel;
	private Label numGlobalRulesLabel;

	private Label applicationKeypadLabel;
	private Label applicationKeypadValueLabel;
	private Label hostKeypadLabel;
	private Label hostKeypadValueLabel;

	private Label keyboardSupportLabel;
	private Label keyboardSupportValueLabel;
	private Label urlOverrideLabel;
	private Label urlOverrideValueLabel;
	private Label gvOverrideLabel;
	private Label gvOverrideValueLabel;
	private Label clientLocaleLabel;
	private Label clientLocaleValueLabel;

	//For RCP
	private Label rcpAsyncUpdateLabel;
	private Label rcpAsyncUpdateValueLabel;

	//For WEB
	private Label webAutoDisconnectLabel;
	private Label webAutoDisconnectValueLabel;
	private Label webAutoRefreshLabel;
	private Label webAutoRefreshValueLabel;

	/**
	 * Receives the description and theme change events raised through firePropertyChangeEvent.
	 */
	private ListenerList propChangeListeners = new ListenerList();
	/**Property name for the project description.*/
	public static final String PROP_DESCRIPTION = "description"; //$NON-NLS-1$

	/**
	 * Recreated each time the theme link is clicked and kept in a field so that isDirty can be
	 * read after open returns.
	 */
	private ProjectThemeDialog projectThemeDialog;
	/**
	 * Neither composite is created by this page; both arrive through their setters, and the theme
	 * link handler calls into them, so they must be set before that link is used.
	 */
	private RenderingSettingsComposite renderingComposite;
	private OtherApplicationSettingsComposite otherSettingsComposite;
	/**
	 * Theme model shared with the theme dialog; setApplication derives its current theme from the
	 * application's enabled attributes, and a cancelled dialog replaces it with a copy taken
	 * beforehand.
	 */
	private ProjectThemeDataModel themeSettings;

	/**
	 * Constructor for the overview page of the project model editor.
	 * 
	 * @param parentEditor  Parent editor for the page.
	 * @param title  Page title
	 * @param description  Page description
	 * @param displaySubfile  Flag whether the project page will display subfile info
	 */
	public ProjectOverviewPage(HMultiPageEditor parentEditor, String title, String description, boolean displaySubfile) {
		super(parentEditor, title, description, 2);
		// The cast requires the parent editor to be a ProjectEditor; the project it returns drives
		// every kind check below.
		project = ((ProjectEditor)parentEditor).getProject();
		isRcpProject = StudioFunctions.isHatsPluginProject(project);
		isPortletProject = StudioFunctions.isPortletProject(project);
		isStandardPortletProject = isPortletProject && J2eeUtils.isJsrPortletProject(project);
		isEjbProject = StudioFunctions.isEjbProject(project);
		// Web is the fallback kind: it is true only when the plug-in, portlet and EJB checks are
		// all false.
		isWebProject = !isRcpProject && !isPortletProject && !isEjbProject;

		isMobileProject = isWebProject && J2eeUtils.isHatsMobileProject(project);
		themeSettings = new ProjectThemeDataModel();
		// Web and portlet projects start the theme model with target platform 0, plug-in and EJB
		// projects with 1.
		themeSettings.setTargetPlatform(isWebProject || isPortletProject?0:1);

		// Must be assigned before createRenderingSettingsSection runs, because that method reads
		// the field to decide whether the subfile row is created.
		this.displaySubfile = displaySubfile;
		//create sections on this page
		createGeneralSection();
		if (!isEjbProject) {
			createRenderingSettingsSection();
			createTestingSection();
		}
		if(isRcpProject)
			createDeploymentSection();
		createConnectionSettingsSection();
		if (!isEjbProject) {
			createOtherSettingsSection();
		}
		// Applies the editor's background to the page and, through the override below, to each
		// direct HEditorSection child just created.
		setBackground(getParentEditor().getBackground());
	}


	/**
	 * This method creates the "General" section of the overview page. It displays
	 * the application name and a brief description.
	 * 
	 * @return The "General" section.
	 */
	private HEditorSection createGeneralSection() {
		// Builds a two-column grid of caption and value pairs; the value widgets start empty and
		// are filled later by setApplication.
		generalSection = new HEditorSection(this,
				HatsPlugin.getString("PROJECT_OVERVIEW_GENERAL"),
				HatsPlugin.getString("PROJECT_OVERVIEW_GENERAL_INSTRUCTIONS"));
		Composite contentArea = generalSection.getContentArea();

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		contentArea.setLayout(layout);

		createLabel(contentArea, HatsPlugin.getString("PROJECT_OVERVIEW_NAME")); //$NON-NLS-1$
		projectNameLabel = createLabel(contentArea, ""); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		projectNameLabel.setLayoutData(gd);

		Label l = createLabel(contentArea, HatsPlugin.getString("PROJECT_OVERVIEW_DESCRIPTION")); //$NON-NLS-1$
		l.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		// The description box is sized by TEXT_HEIGHT_HINT and TEXT_WIDTH_HINT, and its caption is
		// aligned to the top so it stays level with the first line of text.
		projectDescriptionField = new Text(contentArea, 8391234);
		GridData descData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		descData.heightHint = TEXT_HEIGHT_HINT;
		descData.widthHint = TEXT_WIDTH_HINT;
		projectDescriptionField.setLayoutData(descData);
		// Every change fires modifyText, which writes the text straight into the Application; this
		// includes the programmatic setText calls made in setApplication.
		projectDescriptionField.addModifyListener(this);
		// SWT runs verify listeners before the modification happens, so an edit the verifier
		// rejects never reaches modifyText or the Application.
		projectDescriptionField.addVerifyListener(new NewlineVerifier());

		InfopopUtil.setHelp(projectDescriptionField, "com.ibm.hats.doc.hats0102"); //$NON-NLS-1$

		//template and theme are not shown for EJB projects
		if (!isEjbProject) {

			GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);

			createLabel(contentArea, HatsPlugin.getString("PROJECT_OVERVIEW_TEMPLATE")); //$NON-NLS-1$
			// The template name is shown as a Link so clicking it opens the template file; the
			// real name is stored with setData in setApplication and read back in widgetSelected.
			templateLabel = new Link(contentArea, SWT.NONE);
			templateLabel.setLayoutData(gd2);
			templateLabel.addSelectionListener(this);

			// Mobile projects get no theme row, so currentThemeValueLabel stays null for them and
			// setApplication skips its update.
			if (!isMobileProject) {
				createLabel(contentArea, HatsPlugin.getString("CURRENT_SELECTED_THEME")); //$NON-NLS-1$
				currentThemeValueLabel = new Link(contentArea, SWT.NONE);
				currentThemeValueLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				currentThemeValueLabel.addSelectionListener(this);
			}

		}

		createLabel(contentArea, HatsPlugin.getString("PROJECT_OVERVIEW_LAST_MODIFIED")); //$NON-NLS-1$
		lastModifyTimeLabel = createLabel(contentArea, "");//$NON-NLS-1$
		lastModifyTimeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// A trailing empty label occupies the first cell of one more row after the last-modified
		// pair.
		createLabel(contentArea, ""); //$NON-NLS-1$
		return generalSection;
	}

	/**
	 * This method creates the "Deployment" section
	 * 
	 * @return The "Deployment" section.
	 */
	private HEditorSection createDeploymentSection() {
		// The combo lists the supported target platforms and the link below opens the bundle
		// manifest.
		deploymentSection = new HEditorSection(this,
				HatsPlugin.getString("PROJECT_OVERVIEW_DEPLOYMENT"),
				HatsPlugin.getString("PROJECT_OVERVIEW_DEPLOYMENT_INSTRUCTIONS"));
		Composite contentArea = deploymentSection.getContentArea();

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;

		contentArea.setLayout(layout);
		Label l = new Label(contentArea, 256);
		l.setText(HatsPlugin.getString("TARGET_PLATFORM"));

		targetPlatformCombo = new Combo(contentArea, SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		targetPlatformCombo.setLayoutData(gridData);
		// The combo is filled and its saved selection restored before the selection listener is
		// added.
		fillTargetPlatforms();
		targetPlatformCombo.addSelectionListener(this);
		launchDeploymentDescriptorLabel = new Link(contentArea, SWT.WRAP);
		// Only the text inside the anchor becomes the clickable part of the Link; the leading
		// sentence stays plain text.
		launchDeploymentDescriptorLabel.setText(HatsPlugin.getString("PROJECT_OVERVIEW_DEPLOYMENT_ADV_CONFIG") + " <a>" + HatsPlugin.getString("PROJECT_OVERVIEW_DEPLOYMENT_OPEN_DESCRIPTOR") + "</a>");
		gridData = new GridData();
		// The manifest link spans both grid columns so it sits on a row of its own.
		gridData.horizontalSpan = 2;
		launchDeploymentDescriptorLabel.setLayoutData(gridData);
		launchDeploymentDescriptorLabel.setBackground(contentArea.getBackground());
		launchDeploymentDescriptorLabel.addSelectionListener(this);
		return deploymentSection;
	}

	/**
	 * This method creates the "Connection settings" section of the overview page.
	 * 
	 * @return The "Connection settings" section.
	 */
	private HEditorSection createConnectionSettingsSection() {
		// Caption and value rows for the connection count, the default connection link and its
		// host, port, session type and code page; updateConnection fills every value except the
		// count.
		connectionSettingsSection = new HEditorSection(this,
				HatsPlugin.getString("PROJECT_OVERVIEW_CONN_SETTINGS"),
				HatsPlugin.getString("PROJECT_OVERVIEW_CONN_SETTINGS_INSTRUCTIONS"),1);//$NON-NLS-1$
		Composite contentArea = connectionSettingsSection.getContentArea();
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 10;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 0;
		layout.makeColumnsEqualWidth = false;
		contentArea.setLayout(layout);
 
		Label headerLabel = createLabel(contentArea,HatsPlugin.getString("PROJECT_OVERVIEW_CONN_SETTINGS_NUM") + "  "); //$NON-NLS-1$
		numLabel = createLabel(contentArea,""); //$NON-NLS-1$
		numLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		

		headerLabel = createLabel(contentArea,
				HatsPlugin.getString("PROJECT_OVERVIEW_DEFAULT_CONN")); //$NON-NLS-1$

		// Link whose stored data is the raw connection name, set in updateConnection, so that a
		// click can open the matching connection file.
		defaultConnectionLabel = new Link(contentArea, SWT.NONE);
		defaultConnectionLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		defaultConnectionLabel.addSelectionListener(this);

		headerLabel = createLabel(contentArea,HatsPlugin.getString("PROJECT_OVERVIEW_HOST_NAME"),10,false); //$NON-NLS-1$
		hostNameLabel = createLabel(contentArea, "",SWT.NONE,true); //$NON-NLS-1$
		hostNameLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		headerLabel = createLabel(contentArea,HatsPlugin.getString("PROJECT_OVERVIEW_PORT"),10,false); //$NON-NLS-1$

		portLabel = createLabel(contentArea, "",SWT.NONE,true); //$NON-NLS-1$
		portLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		headerLabel = createLabel(contentArea,HatsPlugin.getString("PROJECT_OVERVIEW_TYPE"),10,false); //$NON-NLS-1$

		sessionTypeLabel = createLabel(contentArea, "",SWT.NONE,true); //$NON-NLS-1$
		sessionTypeLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		headerLabel = createLabel(contentArea,HatsPlugin.getString("PROJECT_OVERVIEW_CODE_PAGE"),10,false); //$NON-NLS-1$
		
		codePageLabel = createLabel(contentArea, "",SWT.NONE,true); //$NON-NLS-1$
		codePageLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		return connectionSettingsSection;
	}	

	/**
	 * This method creates the "Testing" section of the overview page
	 * 
	 * @return The "Testing" section.
	 */
	private HEditorSection createTestingSection() {

		// Two rows, each an icon label followed by a Link; updateLauncLinks then sets the link
		// texts to match the project kind.
		testingSection = new HEditorSection(this,
				HatsPlugin.getString("PROJECT_OVERVIEW_TEST"),
				HatsPlugin.getString("PROJECT_OVERVIEW_TEST_INSTRUCTIONS")); //$NON-NLS-1$
		Composite contentArea = testingSection.getContentArea();

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		contentArea.setLayout(layout);

		// Add link to run application
		Label l = new Label(contentArea, 256);
		l.setImage(HatsPlugin.getImage("images/run.gif")); //$NON-NLS-1$
		runActionLabel = new Link(contentArea, SWT.NONE);
		runActionLabel.addSelectionListener(this);
		
		// Add link to debug application
		l = new Label(contentArea, 256);
		l.setImage(HatsPlugin.getImage("images/debug.gif")); //$NON-NLS-1$
		debugActionLabel = new Link(contentArea, SWT.NONE);
		debugActionLabel.addSelectionListener(this);

		// Must run after both Links exist, because it sets their text directly.
		updateLauncLinks();

		return testingSection;
	}

	
	/**
	 * Picks the run and debug link texts by project kind, checking plug-in first, then portlet,
	 * and otherwise using the application server wording; each text comes from one format string
	 * given a target name argument.
	 */
	private void updateLauncLinks() {
		String runLabel = null;
		String debugLabel = null;
		if(isRcpProject) {
			runLabel = HatsPlugin.getString("PROJECT_OVERVIEW_LAUNCH_REGULAR",HatsPlugin.getString("LAUNCH_TARGET_PLATFORM"));
			debugLabel = HatsPlugin.getString("PROJECT_OVERVIEW_LAUNCH_DEBUG",HatsPlugin.getString("LAUNCH_TARGET_PLATFORM"));
		}
		else {
			if (isPortletProject) {
				runLabel = HatsPlugin.getString("PROJECT_OVERVIEW_LAUNCH_REGULAR",HatsPlugin.getString("LAUNCH_WPS"));
				debugLabel = HatsPlugin.getString("PROJECT_OVERVIEW_LAUNCH_DEBUG",HatsPlugin.getString("LAUNCH_WPS"));
			}
			
			else {
				runLabel = HatsPlugin.getString("PROJECT_OVERVIEW_LAUNCH_REGULAR",HatsPlugin.getString("LAUNCH_WAS"));
				debugLabel = HatsPlugin.getString("PROJECT_OVERVIEW_LAUNCH_DEBUG",HatsPlugin.getString("LAUNCH_WAS"));
			}
		}
		// Wrapping the label in an anchor makes the whole text clickable; every branch above sets
		// both labels, so neither link is left empty.
		runActionLabel.setText(runLabel != null ? "<a>" + runLabel + "</a>" : ""); //$NON-NLS-1$, //$NON-NLS-2$
		debugActionLabel.setText(debugLabel != null ? "<a>" + debugLabel + "</a>" : "");//$NON-NLS-1$, //$NON-NLS-2$
		// The accessible description uses the plain label without the anchor markup.
		StudioFunctions.addAccessibleInfo(runActionLabel.getAccessible(),runLabel);
		StudioFunctions.addAccessibleInfo(debugActionLabel.getAccessible(),debugLabel);
	}

	/**
	 * Creates the "Rendering settings" section of the page.
	 * 
	 * @return The "Rendering settings" section.
	 */
	private HEditorSection createRenderingSettingsSection() {

		// Rendering summary: two links that jump to the rendering settings page, plus yes/no rows
		// that setApplication fills from the default rendering set, global rules and keypad
		// settings.
		customizationSection = new HEditorSection(this,
				HatsPlugin.getString("PROJECT_OVERVIEW_RENDERING_SETTINGS"),
				HatsPlugin.getString("PROJECT_OVERVIEW_CUSTOM_SETTINGS_INSTRUCTIONS"),
				3); //$NON-NLS-1$
		GridData gridData = (GridData)customizationSection.getLayoutData();
		// Spans two rows of the page except for plug-in projects, where it spans one.
		gridData.verticalSpan = isRcpProject?1:2;
		Composite contentArea = customizationSection.getContentArea();

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		layout.makeColumnsEqualWidth = true;
		contentArea.setLayout(layout);

		//default transformation
		defaultRenderingLabel = new Link(contentArea, SWT.NONE);
		defaultRenderingLabel.setText(
				"<a>" + HatsPlugin.getString("PROJECT_OVERVIEW_DEFAULT_RENDERING") + "</a>"
		); //$NON-NLS-1$
		GridData data = new GridData();
		data.horizontalSpan = 2;
		defaultRenderingLabel.setLayoutData(data);
		defaultRenderingLabel.addSelectionListener(this);

		
		//subfiles
		if(displaySubfile) {
			subfilesHeaderLabel = createLabel(contentArea,
					HatsPlugin.getString("PROJECT_OVERVIEW_TRANSFORM_SUBFILES"),10,false); //$NON-NLS-1$
			findSubfilesLabel = createLabel(contentArea,
					"",SWT.NULL,true); //$NON-NLS-1$
		}

		Label headerLabel;

		// selection lists
		headerLabel = createLabel(contentArea, 
				HatsPlugin.getString("PROJECT_OVERVIEW_TRANSFORM_SELECTION_LISTS"),10,false); //$NON-NLS-1$
		findSelectionListsLabel = createLabel(contentArea,
				"",SWT.NULL,true); //$NON-NLS-1$

		// data tables
		headerLabel = createLabel(contentArea,
				HatsPlugin.getString("PROJECT_OVERVIEW_TRANSFORM_TABLES"),10,false); //$NON-NLS-1$
		findTablesLabel = createLabel(contentArea,
				"",SWT.NULL,true); //$NON-NLS-1$

		//function keys
		headerLabel = createLabel(contentArea,
				HatsPlugin.getString("PROJECT_OVERVIEW_TRANSFORM_FUNCTION_KEYS"),10,false); //$NON-NLS-1$
		findFunctionKeysLabel = createLabel(contentArea,
				"",SWT.NULL,true); //$NON-NLS-1$

		//global rules
		globalRulesLabel = new Link(contentArea, SWT.NONE);
		globalRulesLabel.setText(
				"<a>" + HatsPlugin.getString("PROJECT_OVERVIEW_GLOBAL_RULES") + "</a>"
		); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		globalRulesLabel.setLayoutData(data);
		globalRulesLabel.addSelectionListener(this);

		headerLabel = createLabel(contentArea,
				HatsPlugin.getString("PROJECT_OVERVIEW_NUM_GLOBAL_RULES"),10,false); //$NON-NLS-1$
		// Filled with the count of enabled global rules only.
		numGlobalRulesLabel = createLabel(contentArea,
				"",SWT.NULL,true); //$NON-NLS-1$

		//app keypad
		applicationKeypadLabel = createLabel(contentArea,
				HatsPlugin.getString("PROJECT_OVERVIEW_SHOW_APP_KEYPAD")); //$NON-NLS-1$
		applicationKeypadValueLabel = createLabel(contentArea,
				"",SWT.NULL,true); //$NON-NLS-1$

		//host keypad
		hostKeypadLabel = createLabel(contentArea,
				HatsPlugin.getString("PROJECT_OVERVIEW_SHOW_HOST_KEYPAD")); //$NON-NLS-1$
		hostKeypadValueLabel = createLabel(contentArea,
				"",SWT.NULL,true); //$NON-NLS-1$

		return customizationSection;
	}

	/**
	 * Creates the Other Application settings section of the page.
	 * 
	 * @return The "Other Application Settings" section.
	 */
	private HEditorSection createOtherSettingsSection() {

		// Other settings: keyboard, client locale, URL override and global variable override rows,
		// plus either the plug-in asynchronous update row or the web auto disconnect and auto
		// refresh rows.
		customizationSection = new HEditorSection(this,
				HatsPlugin.getString("PROJECT_OVERVIEW_OTHER_SETTINGS"),
				HatsPlugin.getString("PROJECT_OVERVIEW_OTHER_SETTINGS_INSTRUCTIONS"),
				5); //$NON-NLS-1$
		Composite contentArea = customizationSection.getContentArea();

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		layout.makeColumnsEqualWidth = true;
		contentArea.setLayout(layout);

		//keyboard support
		keyboardSupportLabel = createLabel(contentArea,
				HatsPlugin.getString("PROJECT_OVERVIEW_KEYBOARD_SUPPORT")); //$NON-NLS-1$
		keyboardSupportValueLabel = createLabel(contentArea,
				"",SWT.NULL,true); //$NON-NLS-1$

		//client locale
		clientLocaleLabel = createLabel(contentArea,
				HatsPlugin.getString("PROJECT_OVERVIEW_CLIENT_LOCALE")); //$NON-NLS-1$
		clientLocaleValueLabel = createLabel(contentArea,
				"",SWT.NULL,true); //$NON-NLS-1$

		//url override
		urlOverrideLabel = createLabel(contentArea,
				HatsPlugin.getString("PROJECT_OVERVIEW_URL_OVERRIDE")); //$NON-NLS-1$
		urlOverrideValueLabel = createLabel(contentArea,
				"",SWT.NULL,true); //$NON-NLS-1$

		// Only one of the two label groups exists for a project, so setApplication branches on
		// isRcpProject the same way and the other group's fields stay null.
		if (isRcpProject) {
			//async update
			rcpAsyncUpdateLabel = createLabel(contentArea,
					HatsPlugin.getString("PROJECT_OVERVIEW_RCP_ASYNC_UPDATE")); //$NON-NLS-1$
			rcpAsyncUpdateValueLabel = createLabel(contentArea,
					"",SWT.NULL,true); //$NON-NLS-1$
		} else {

			//auto disconnect
			webAutoDisconnectLabel = createLabel(contentArea,
					HatsPlugin.getString("PROJECT_OVERVIEW_AUTO_DISCONNECT")); //$NON-NLS-1$
			webAutoDisconnectValueLabel = createLabel(contentArea,
					"",SWT.NULL,true); //$NON-NLS-1$

			//auto refresh
			webAutoRefreshLabel = createLabel(contentArea,
					HatsPlugin.getString("PROJECT_OVERVIEW_AUTO_REFRESH")); //$NON-NLS-1$
			webAutoRefreshValueLabel = createLabel(contentArea,
					"",SWT.NULL,true); //$NON-NLS-1$
		}

		//gv override
		gvOverrideLabel = createLabel(contentArea,
				HatsPlugin.getString("PROJECT_OVERVIEW_GV_OVERRIDE")); //$NON-NLS-1$
		gvOverrideValueLabel = createLabel(contentArea,
				"",SWT.NULL,true); //$NON-NLS-1$


		return customizationSection;
	}

	/**
	 * Sets the background color to the specified color.
	 * 
	 * @param c The color to set as the background color.
	 */
	public void setBackground(Color c) {
		// Passes the color to the page itself and then to each direct child that is an
		// HEditorSection; other children keep their own background.
		super.setBackground(c);
		Control[] children = getChildren();
		for (int i=0;i<children.length;i++) {
			if (children[i] instanceof HEditorSection) {
				children[i].setBackground(c);
			}
		}
	}

	/**
	 * Handles link navigation events.
	 */
	public void widgetSelected(SelectionEvent event) {

		// Deployment section
		if(event.getSource()==targetPlatformCombo) {
			// Acts only when the index differs from the last accepted one, so reselecting the
			// current platform shows no dialog.
			if(targetPlatformCombo.getSelectionIndex()!=prevTargetPlatformIndex) {
				// The combo text is the key under which fillTargetPlatforms stored each
				// TargetPlatform, so the lookup depends on platform names being distinct.
				TargetPlatform selectedTp = (TargetPlatform)targetPlatformCombo.getData(targetPlatformCombo.getText());
				String message = HatsPlugin.getString("SET_TARGET_PLATFORM", targetPlatformCombo.getText());
				TargetPlatform currentTp = RcpUtils.getCurrentTargetPlatform();
				// The comparison is by identity, so the message changes only when RcpUtils hands
				// back a different TargetPlatform instance than the selected one.
				if(currentTp!=selectedTp) { // mismatch with plug-in target platform properties
					message = HatsPlugin.getString("Target_platform_no_match_confirmation", targetPlatformCombo.getText());
				}
				if( MessageDialog.openQuestion(getParentEditor().getEditorSite().getShell(), HatsPlugin.getString("TARGET_PLATFORM_TITLE"), 
						 											message)) {
					// On confirmation the id and version are written into the project's deployment
					// settings before any extension work starts.
					Properties newSettings = RcpUtils.getDeploymentSettings(project);
					newSettings.setProperty("targetPlatform", selectedTp.getId());
					newSettings.setProperty("targetPlatformVersion", selectedTp.getVersion());
					RcpUtils.setDeploymentSettings(project, newSettings);
					// The two listed ids add the extensions through an ADD operation, ECLIPSE
					// removes them through a REMOVE operation, and any other id only changes the
					// settings.
					if(selectedTp.getId().equals("IBM_WED") 
							|| selectedTp.getId().equals("NOTES")) {
						LotusExtensionsOperation operation = new LotusExtensionsOperation(LotusExtensionsOperation.ADD);
						ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
						try {
							// Runs in a forked thread with no cancel button; a failure is printed
							// and the combo still keeps the new selection.
							dialog.run(true, false, operation);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					else if(selectedTp.getId().equals("ECLIPSE")) {
						LotusExtensionsOperation operation = new LotusExtensionsOperation(LotusExtensionsOperation.REMOVE);
						ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
						try {
							dialog.run(true, false, operation);
						} catch (Exception ex) {
							ex.printStackTrace();
						}					
					}
				} else {
					// Declining puts the combo back on the previously accepted index.
					targetPlatformCombo.select(prevTargetPlatformIndex);
				}
			}
			// Recorded after either outcome, so the next event compares against whatever the combo
			// now shows.
			prevTargetPlatformIndex = targetPlatformCombo.getSelectionIndex();
		} else if (event.getSource() == templateLabel) {
			// The Link data holds the unprocessed template name set in setApplication; the visible
			// text may carry bidi markers.
			openTemplate(templateLabel.getData().toString());

		} else if(event.getSource() == defaultConnectionLabel) {
			// Uses the plain connection name stored by updateConnection, not the possibly
			// bidi-processed link text.
			openConnectionEditor(defaultConnectionLabel.getData().toString());

		} else if(event.getSource() == defaultRenderingLabel) {
			//switch to the rendering page
			ProjectEditor editor = (ProjectEditor)getParentEditor();
			// The page switch must come first: the composite is found as the first child of the
			// now-current page's content area, so the rendering page must keep that composite as
			// its first child.
			editor.setActivePage(editor.getRenderingSettingsPageIndex());
			RenderingSettingsComposite rsc =
				((RenderingSettingsComposite)editor.getCurrentPage().getContentArea().getChildren()[0]);
			rsc.selectDefaultRendering();

		} else if(event.getSource() == globalRulesLabel) {
			//switch to the rendering page
			ProjectEditor editor = (ProjectEditor)getParentEditor();
			editor.setActivePage(editor.getRenderingSettingsPageIndex());
			RenderingSettingsComposite rsc =
				((RenderingSettingsComposite)editor.getCurrentPage().getContentArea().getChildren()[0]);
			// Same lookup as the default rendering link, but selects the global rules part
			// instead.
			rsc.selectGlobalRules();

		} else if(event.getSource() == runActionLabel){
			if(isRcpProject) {
				RCALaunchShortcut launch = new RCALaunchShortcut();
				// Plug-in projects launch through the launch shortcut with the mode string "run";
				// the debug branch below passes "debug" instead.
				launch.launch(project, "run");
			}
			else {
				RunOnServerAction action = new RunOnServerAction();
				HatsProjectNode node = new HatsProjectNode(project);
				// The server action works on a selection, so the project is wrapped in a
				// HatsProjectNode and passed in through selectionChanged before run is called.
				action.selectionChanged(new StructuredSelection(new Object[] {node}));
				action.run();
			}
		} else if (event.getSource() == debugActionLabel){
			if(isRcpProject) {
				RCALaunchShortcut launch = new RCALaunchShortcut();
				launch.launch(project, "debug");				
			}
			else {
				DebugOnServerAction action = new DebugOnServerAction();
				HatsProjectNode node = new HatsProjectNode(project);
				action.selectionChanged(new StructuredSelection(new Object[] {node}));
				action.run();
			}
		}
		else if(event.getSource() == currentThemeValueLabel){			
			// A copy is taken first so that a cancelled dialog can restore the model as it was
			// before the dialog was given it.
			ProjectThemeDataModel orgThemeSettings = themeSettings.copy();

			projectThemeDialog = new ProjectThemeDialog(getShell(),application, themeSettings);
			int status = projectThemeDialog.open();

			if(status==Window.OK){
				// On OK the chosen theme's attributes are written into the Application, the theme
				// is remembered in the plug-in dialog settings, and both composites are reloaded
				// from the changed defaults so the other pages show the new values.
				themeSettings.setEnabledAttributesToApplication(application);
				HatsPlugin.getDefault().getDialogSettings().put("SELECTED_THEME",themeSettings.getCurrentTheme());
				renderingComposite.setClassSettings(application.getDefaultSettings());
				renderingComposite.setDefaultRenderingSets(application.getDefaultRenderingSetList(),application.getDefaultRenderingSetName());
				renderingComposite.setGlobalRulesSet(application.getGlobalRulesSet());
				renderingComposite.setTextReplacementList(application.getTextReplacementList());
				otherSettingsComposite.setClassSettings(application.getDefaultSettings());
				currentThemeValueLabel.setText("<a>" + themeSettings.getThemeNameString() + "</a>"); //$NON-NLS-1$
				// Listeners are notified only when the dialog reports a change; pressing OK
				// without changes fires no event.
				if (projectThemeDialog.isDirty()) {
					firePropertyChangeEvent(new PropertyChangeEvent(this, "SELECTED_THEME", null, null));
				}
			}
			else if(status==Window.CANCEL){
				// Only CANCEL restores the copy; any other return code keeps the model as the
				// dialog left it.
				themeSettings = orgThemeSettings;
			}
		}
		else if(event.getSource() == launchDeploymentDescriptorLabel) {
			// Opens the bundle manifest only if it exists at that path in the project; otherwise
			// the click does nothing.
			IFile manifestFile = project.getFile("META-INF/MANIFEST.MF");
			if(manifestFile.exists()) {
				StudioFunctions.openEditor(manifestFile);
			}
		}
	}

	/**
	 * Default selection events are ignored; all actions run from widgetSelected.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Modifies the application every time the "Description" field is modified. 
	 */
	public void modifyText(ModifyEvent event) {
		// Only the description field is handled: each edit is written straight into the
		// Application and announced under PROP_DESCRIPTION so that registered listeners hear of
		// it.
		if(event.getSource() == projectDescriptionField) {
			String oldValue = application.getDescription();
			application.setDescription(projectDescriptionField.getText());
			firePropertyChangeEvent(new PropertyChangeEvent(this,PROP_DESCRIPTION, projectDescriptionField.getText(),oldValue));
		}
	}

	/**
	 * Sets input for the page's viewer.
	 * 
	 * @param newApplication  The application that serves as input for the viewer.
	 */
	public void setApplication(Application newApplication) {
		// Stored first because the setText calls below trigger modifyText, which reads this field.
		this.application = newApplication;

		// add date at which project was last modified
		try {
			// The cast assumes a file-based editor input; any failure here, the cast included, is
			// printed and skips only the date, and the rest of the method still runs.
			IFileEditorInput input = (IFileEditorInput) getParentEditor().getEditorInput();
			File file = input.getFile().getLocation().toFile();
			DateFormat df = DateFormat.getDateTimeInstance();
			// In a mirrored layout each slash in the formatted date is preceded by U+200F, the
			// right-to-left mark, so the date parts keep their order.
			if (StudioFunctions.isMirroredHATS()) {
				String arDate = df.format(new Date(file.lastModified()));
				arDate = arDate.replaceAll("/","\u200f/");
				lastModifyTimeLabel.setText(arDate);
			}
			else {
				lastModifyTimeLabel.setText(df.format(new Date(file.lastModified())));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// A null application leaves every field untouched except the date, and the content is
		// still packed at the end.
		if(this.application != null)
		{
			// In bidi locales TextProcessor adds directional markers around the delimiter
			// characters so that path-like names display in order; only the visible text is
			// processed.
			if(StudioFunctions.isBidiLocale()) {
				projectNameLabel.setText(
						TextProcessor.process(
								application.getName(),
								StudioFunctions.PATH_DELIMITERS));
				projectDescriptionField.setText(
						TextProcessor.process(
								application.getDescription(),
								StudioFunctions.PATH_DELIMITERS));

			}else{
				projectNameLabel.setText(application.getName());
				projectDescriptionField.setText(application.getDescription());
			}
			//update the default connection information
			HodPoolSpec defaultConnection = null;              

			String connectionName = application.getDefaultHostConnectionName();

			// The default connection is looked up by application name and connection name through
			// the plug-in resource loader, then shown by updateConnection.
			defaultConnection = (HodPoolSpec)HatsPlugin.getDefault().
			getResourceLoader().getConnection(application.getName(), connectionName);
			updateConnection(defaultConnection);

			//Set codepage value for the project theme settings dialog
			themeSettings.setCodepage(defaultConnection.getCodePage());

			//update the number of connections
			int numConnections = application.connectionsSize();
			// Shows the total number of connections in the application, followed by a space.
			numLabel.setText(numConnections + " "); //$NON-NLS-1$

			// Captions are looked up once here and reused by every yes/no and enabled/disabled row
			// below.
			String yesCaption = HatsPlugin.getString("Yes_label"); //$NON-NLS-1$
			String noCaption = HatsPlugin.getString("No_label"); //$NON-NLS-1$
			String enabledCaption = HatsPlugin.getString("Enabled_label"); //$NON-NLS-1$
			String disabledCaption = HatsPlugin.getString("Disabled_label"); //$NON-NLS-1$

			//Do not update if this is an EJB Project as the sections and fields are not created.
			if (isEjbProject) {
				// Returning here also skips packContent at the end of the method.
				return;
			}

			//General

			//update the template information

			if(StudioFunctions.isBidiLocale()) {
				templateLabel.setText("<a>" + TextProcessor.process(
						application.getTemplate(),
						StudioFunctions.PATH_DELIMITERS) + "</a>"); //$NON-NLS-1$
			} else {
				templateLabel.setText("<a>" + application.getTemplate() + "</a>"); //$NON-NLS-1$
			}
			// The Link data keeps the raw template name for openTemplate, while the visible text
			// may be bidi-processed.
			templateLabel.setData(application.getTemplate());
			// Re-laying out the parent lets the Link resize to fit its new text.
			templateLabel.getParent().layout();

			/************************ "Customization" section ******************************/

			//Default transformation

			boolean findSubfiles = false;
			boolean findSelectionLists = false;
			boolean findTables = false;
			boolean findFunctionKeys = false;

			RenderingItem ri;

			// Only the default rendering set is inspected, and a null set leaves all four flags
			// false, so every row shows the no caption. The subfile row is updated only when
			// displaySubfile is true and the application reports a subfile; otherwise it keeps its
			// empty text.
			RenderingSet renderingSet = application.getDefaultRenderingSet(application.getDefaultRenderingSetName());

			if(renderingSet != null)
			{
				Iterator i = renderingSet.iterator();

				while(i.hasNext())
				{
					// Each flag is an OR over all items of the matching component classes: tables
					// count as found if any one of the three table component items is enabled,
					// e.g. a disabled table item followed by an enabled field-table item still
					// shows yes.
					ri = (RenderingItem)i.next();

					if(ri.getComponentClassName().equals("com.ibm.hats.transform.components.SubfileComponentV6")) //$NON-NLS-1$
						findSubfiles = findSubfiles || ri.isEnabled();

					if(ri.getComponentClassName().equals("com.ibm.hats.transform.components.VisualTableComponent") || //$NON-NLS-1$
							ri.getComponentClassName().equals("com.ibm.hats.transform.components.FieldTableComponent") || //$NON-NLS-1$
							ri.getComponentClassName().equals("com.ibm.hats.transform.components.TableComponent")) //$NON-NLS-1$
						findTables = findTables || ri.isEnabled();

					if(ri.getComponentClassName().equals("com.ibm.hats.transform.components.SelectionListComponent")) //$NON-NLS-1$
						findSelectionLists = findSelectionLists || ri.isEnabled();

					if(ri.getComponentClassName().equals("com.ibm.hats.transform.components.FunctionKeyComponent")) //$NON-NLS-1$
						findFunctionKeys = findFunctionKeys || ri.isEnabled();
				}
			}

			//subfiles
			if(application.isSubfileFound() && displaySubfile)
				findSubfilesLabel.setText(findSubfiles?yesCaption:noCaption);

			//selection lists
			findSelectionListsLabel.setText(findSelectionLists?yesCaption:noCaption);

			//data tables
			findTablesLabel.setText(findTables?yesCaption:noCaption);

			//function keys
			findFunctionKeysLabel.setText(findFunctionKeys?yesCaption:noCaption);

			//global rules
			RenderingRuleSet rrs = application.getGlobalRulesSet();
			RenderingRule rr;

			// Counts only enabled rules, e.g. three rules of which two are enabled display "2"; a
			// null rule set displays "0".
			int count = 0;
			if(rrs != null)
			{
				Iterator i = rrs.iterator();

				while(i.hasNext())
				{
					rr = (RenderingRule)i.next();

					if(rr.isEnabled())
						count++;
				}
			}

			numGlobalRulesLabel.setText(count + ""); //$NON-NLS-1$

			// Each setting group is a Properties object stored in the default settings table under
			// a tag class name; a missing group falls back to the value set in its else branch.
			Hashtable settings = application.getDefaultSettings();
			String skey = null;
			Properties p = null;
			boolean booleanVal;

			//app keypad
			p = (Properties)settings.get("com.ibm.hats.common.ApplicationKeypadTag"); //$NON-NLS-1$
			if (p != null) {
				// Shows yes unless the show property is "false" in any letter case; a missing show
				// property gives null, which equalsIgnoreCase treats as unequal, so that case also
				// shows yes.
				if (!"false".equalsIgnoreCase((String)p.get("show"))) {//$NON-NLS-1$
					applicationKeypadValueLabel.setText(yesCaption);
				} else {
					applicationKeypadValueLabel.setText(noCaption);
				}
			} else {
				applicationKeypadValueLabel.setText(noCaption);
			}

			//host keypad
			p = (Properties)settings.get("com.ibm.hats.common.HostKeypadTag"); //$NON-NLS-1$
			// Same rule as the application keypad, applied to the host keypad group.
			if (p != null) {
				if (!"false".equalsIgnoreCase((String)p.get("show")))//$NON-NLS-1$
					hostKeypadValueLabel.setText(yesCaption);
				else
					hostKeypadValueLabel.setText(noCaption);
			} else {
				hostKeypadValueLabel.setText(noCaption);
			}
			//keyboard support
			p = (Properties)settings.get("com.ibm.hats.common.KeyboardSupport"); //$NON-NLS-1$
			// Enabled unless the enable property is "false" in any letter case; an absent group
			// shows disabled.
			if (p != null) {
				if (!"false".equalsIgnoreCase((String)p.get("enable")))//$NON-NLS-1$
					keyboardSupportValueLabel.setText(enabledCaption);
				else
					keyboardSupportValueLabel.setText(disabledCaption);
			} else {
				keyboardSupportValueLabel.setText(disabledCaption);
			}
			//client locale
			p = (Properties)settings.get("com.ibm.hats.common.ClientLocale"); //$NON-NLS-1$
			// A missing group or a missing locale key falls back to the browser caption, the same
			// result as the accept-language value.
			if (p != null && p.containsKey("locale")) //$NON-NLS-1$
			{
				String locale = p.getProperty("locale"); //$NON-NLS-1$
				// The two special values map to fixed captions; any other string is parsed by
				// HatsLocale and shown by its Locale display name in the default display locale.
				if (locale.equals("accept-language")) {
					clientLocaleValueLabel.setText(HatsPlugin.getString("CLIENT_LOCALE_BROWSER")); //$NON-NLS-1$
				}
				else if (locale.equals("primaryLocale")) {
					clientLocaleValueLabel.setText(HatsPlugin.getString("CLIENT_LOCALE_SERVER")); //$NON-NLS-1$
				} else {
					HatsLocale hl = new HatsLocale();
					Locale l = hl.localeStringToLocale(p.getProperty("locale")); //$NON-NLS-1$
					clientLocaleValueLabel.setText(l.getDisplayName());
				}
			} else {
				//Default
				clientLocaleValueLabel.setText(HatsPlugin.getString("CLIENT_LOCALE_BROWSER")); //$NON-NLS-1$
			}


			// Theme settings
			String currentTheme = null;
			// The current theme is found by comparing the application's enabled attributes with
			// each built-in theme's attribute map in the order standard, terminal, modern; the
			// first equal map wins, and no match gives CUSTOM_THEME.
			TreeMap enabledAttrs = themeSettings.getEnabledAttributesFromApplication(application);
			TreeMap standard_theme = themeSettings.getThemeModel("STANDARD_THEME").getEnabledAttributes();
			TreeMap terminal_theme = themeSettings.getThemeModel("TERMINAL_THEME").getEnabledAttributes();
			TreeMap modern_theme = themeSettings.getThemeModel("MODERN_THEME").getEnabledAttributes();

			if( standard_theme.equals(enabledAttrs) ) {
				currentTheme = "STANDARD_THEME";
			}
			else if( terminal_theme.equals(enabledAttrs) ) {
				currentTheme = "TERMINAL_THEME";
			}
			else if( modern_theme.equals(enabledAttrs) ) {
				currentTheme = "MODERN_THEME";
			}
			else {
				currentTheme = "CUSTOM_THEME";
			}

			// The matched theme model, custom included, is then given the application's exact
			// attributes so the theme dialog opens with them.
			themeSettings.getThemeModel(currentTheme).setEnabledAttributes(enabledAttrs);
			// Mobile projects have no theme link, so for them only the model is updated.
			if(!isMobileProject) {
				themeSettings.setCurrentTheme(currentTheme);
				currentThemeValueLabel.setText("<a>" + themeSettings.getThemeNameString() + "</a>");
				currentThemeValueLabel.getParent().layout();
			}

			// Other settings
			// url override
			p = (Properties)settings.get("com.ibm.hats.common.DefaultConnectionOverrides"); //$NON-NLS-1$
			// URL override counts as enabled if allowAll is true or any value in the group parses
			// as true; Boolean parsing ignores case, so {allowAll=false, host=TRUE} shows enabled.
			// An absent group shows disabled.
			if (p != null ) {
				skey = "allowAll"; //$NON-NLS-1$
				booleanVal = CommonFunctions.getSettingProperty_boolean(p, skey, false);
				boolean enabled = false;
				if (booleanVal) {
					enabled =  true;
				} else {
					Enumeration e = p.elements();
					while (e.hasMoreElements()) {
						Object nextItem = e.nextElement();
						// Each value is cast to String, and the loop stops at the first value that
						// parses as true.
						boolean b = (new Boolean((String)nextItem)).booleanValue();
						if (b) {
							enabled = true;
							break;
						}
					}
				}
				if (enabled) {
					urlOverrideValueLabel.setText(enabledCaption);
				} else {
					urlOverrideValueLabel.setText(disabledCaption); //$NON-NLS-1$
				}
			} else {
				urlOverrideValueLabel.setText(disabledCaption); //$NON-NLS-1$
			}

			// The applet settings group feeds either the plug-in row or the two web rows, matching
			// the labels createOtherSettingsSection built for this project kind.
			p = (Properties)settings.get("com.ibm.hats.common.AppletSettings");//$NON-NLS-1$
			if (isRcpProject) {
				if ((p != null) && (rcpAsyncUpdateValueLabel != null)) {
					// For plug-in projects enable is parsed as a boolean; a missing value parses
					// as false and shows disabled.
					booleanVal = (new Boolean(p.getProperty("enable"))).booleanValue();//$NON-NLS-1$
					if (booleanVal) {
						rcpAsyncUpdateValueLabel.setText(enabledCaption);
					}
					else {
						rcpAsyncUpdateValueLabel.setText(disabledCaption);
					}
				} else {
					rcpAsyncUpdateValueLabel.setText(disabledCaption);//$NON-NLS-1$
				}
			} else {
				if ((p != null) && (webAutoDisconnectValueLabel != null && webAutoRefreshValueLabel != null)) {
					// For web projects enable is a mode: "ajax" reads two flags,
					// browserDisconnectEnabled defaulting to true and browserRefreshEnabled
					// defaulting to false, so an ajax group with neither flag shows the
					// client-pull caption for disconnect and disabled for refresh; "true" shows
					// the server-push caption on both rows.
					String method = p.getProperty("enable");//$NON-NLS-1$
					if (method != null) {							
						if (method.equals("ajax")) {
							boolean autoDisconnectEnabled = CommonFunctions.getSettingProperty_boolean(p, "browserDisconnectEnabled", true);
							if (autoDisconnectEnabled) {
								webAutoDisconnectValueLabel.setText(HatsPlugin.getString("PROJECT_OVERVIEW_CLIENT_PULL_AJAX"));
							} else {
								webAutoDisconnectValueLabel.setText(disabledCaption);
							}
							boolean autoRefreshEnabled = CommonFunctions.getSettingProperty_boolean(p, "browserRefreshEnabled", false);
							if (autoRefreshEnabled) {
								webAutoRefreshValueLabel.setText(HatsPlugin.getString("PROJECT_OVERVIEW_CLIENT_PULL_AJAX"));
							} else {
								webAutoRefreshValueLabel.setText(disabledCaption);
							}
						} else if (method.equals("true")) {
							webAutoDisconnectValueLabel.setText(HatsPlugin.getString("PROJECT_OVERVIEW_SERVER_PUSH_APPLET"));
							webAutoRefreshValueLabel.setText(HatsPlugin.getString("PROJECT_OVERVIEW_SERVER_PUSH_APPLET"));
						} else {
							webAutoDisconnectValueLabel.setText(HatsPlugin.getString(disabledCaption));
							webAutoRefreshValueLabel.setText(HatsPlugin.getString(disabledCaption));
						}
					}else {
						webAutoDisconnectValueLabel.setText(HatsPlugin.getString(disabledCaption));
						webAutoRefreshValueLabel.setText(HatsPlugin.getString(disabledCaption));
					}
				} else {
					webAutoDisconnectValueLabel.setText(HatsPlugin.getString(disabledCaption));//$NON-NLS-1$
					webAutoRefreshValueLabel.setText(HatsPlugin.getString(disabledCaption));//$NON-NLS-1$
				}
			}

			// gv override
			p = (Properties)settings.get("com.ibm.hats.common.DefaultGVOverrides"); //$NON-NLS-1$
			// Same test as the URL override, applied to the global variable group, except that an
			// absent group shows the enabled caption.
			if (p != null ) {
				skey = "allowAll"; //$NON-NLS-1$
				booleanVal = CommonFunctions.getSettingProperty_boolean(p, skey, false);

				boolean enabled = false;
				if (booleanVal) {
					enabled =  true;
				} else {
					Enumeration e = p.elements();
					while (e.hasMoreElements()) {
						Object nextItem = e.nextElement();
						boolean b = (new Boolean((String)nextItem)).booleanValue();
						if (b) {
							enabled = true;
							break;
						}
					}
				}
				if (enabled) {
					gvOverrideValueLabel.setText(enabledCaption);
				} else {
					gvOverrideValueLabel.setText(disabledCaption); //$NON-NLS-1$
				}
			} else {
				gvOverrideValueLabel.setText(enabledCaption); //$NON-NLS-1$
			}

		}

		// Reached for a null application and for every project kind except EJB.
		packContent();
	}

	/**
	 * addPropertyChangeListener
	 */
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		// Listeners receive description edits under PROP_DESCRIPTION and theme changes under
		// "SELECTED_THEME".
		propChangeListeners.add(l);
	}

	/**
	 * removePropertyChangeListener.
	 */
	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);
	}

	/**
	 * Method to notify listeners of property changes and mark as dirty
	 */
	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		// getListeners returns a snapshot, so a listener that adds or removes listeners during
		// dispatch does not disturb this loop; events are delivered synchronously in registration
		// order.
		Object[] array = propChangeListeners.getListeners();

		for (int i=0; i < array.length; i++) {
			((IPropertyChangeListener) array[i]).propertyChange(e);
		}
	}

	/**
	 * Displays the default connection.
	 * 
	 * @param defaultConnection  The default connection.
	 */
	private void updateConnection(HodPoolSpec defaultConnection)
	{
		// The Link text may be bidi-processed, but the stored data keeps the plain name that
		// openConnectionEditor needs.
		String defaultName = defaultConnection.getName();
		if(StudioFunctions.isBidiLocale()) {
			defaultConnectionLabel.setText("<a>" + TextProcessor.process(defaultName, StudioFunctions.PATH_DELIMITERS) + "</a>");
		} else {
			defaultConnectionLabel.setText("<a>" + defaultName + "</a>");
		}
		defaultConnectionLabel.setData(defaultName);
		hostNameLabel.setText(defaultConnection.getHostName());
		// The int port is turned into text by concatenation with an empty string.
		portLabel.setText(defaultConnection.getPort() + ""); //$NON-NLS-1$
		String sessionType = defaultConnection.getSessionType();
		//Enhanced and workflow sessions are shown with their own session type descriptions.
		if (sessionType != null){
			// The replacement codes are passed to getSessionTypeDescription in place of the plain
			// ones, e.g. type "1" with the enhanced flag set is looked up as "128".
			if (sessionType.equals("1") && defaultConnection.getEnhanced()) //$NON-NLS-1$
			{
				sessionType = "128"; //$NON-NLS-1$
			}
			if (sessionType.equals("2") && defaultConnection.getWfEnabled()) //$NON-NLS-1$
			{
				sessionType = "129";		 //$NON-NLS-1$
			}
			sessionTypeLabel.setText(CommonFunctions.getSessionTypeDescription(sessionType));
		} else {
			// A null session type clears the label.
			sessionTypeLabel.setText(""); //$NON-NLS-1$
		}

		// The description is looked up from both the code page and its key, and the label is set
		// only when a description is found.
		String codePage = CommonFunctions.getCodePageDescriptionFromCodeAndKey(defaultConnection.getCodePage(),defaultConnection.getCodePageKey());
		if(codePage != null){
			codePageLabel.setText(codePage);
		}else{
			codePage = defaultConnection.getCodePage();
		}
	}

	/**
	 * Opens the template for the specified project.
	 * 
	 * @param name  The name of the template to be opened.
	 */
	private void openTemplate(String name)
	{
		// Plug-in templates are Java classes, so the dotted class name becomes a source path, e.g.
		// a.b.Main resolves to a/b/Main.java under the source folder; other projects look the name
		// up directly in the template folder.
		IFile templateFile = null;
		if(isRcpProject) {
			String srcFolderPath = PathFinder.getSourceFolder(project);
			String templatePath = name.replace('.', '/') + ".java";
			templateFile = project.getFile(new Path(srcFolderPath + '/' + templatePath));
		}
		else {
			templateFile =  project.getFolder(PathFinder.getTemplateFolder(project)).getFile(name);	
		}
		// A missing file makes the click do nothing, with no message shown.
		if(!templateFile.exists())
			return;
		StudioFunctions.openEditor(templateFile);
	}

	/**
	 * Opens the named connection in the hco editor.
	 * 
	 * @param connectionName  The name of the connection to be opened.
	 */
	private void openConnectionEditor(String connectionName)
	{
		// Connection files are named after the connection with the hco extension, e.g. "main"
		// opens main.hco in the connection folder; a missing file is ignored.
		IFile file = project.getFolder(PathFinder.getConnectionFolder(project)).getFile(connectionName + "." + "hco"); //$NON-NLS-1$
		if(!file.exists())
			return;
		StudioFunctions.openEditor(file);
	}

	/**
	 * Gets the Rendering composite for the project page.
	 * @return  The rendering composite page.
	 */
	public RenderingSettingsComposite getRenderingComposite()
	{
		return renderingComposite;
	}

	/**
	 * Sets the rendering composite.
	 * @param renderingComposite  The new rendering composite.
	 */
	public void setRenderingComposite(RenderingSettingsComposite renderingComposite) {
		// The theme link handler reloads this composite after a theme change, so it must be set
		// before the user can click that link.
		this.renderingComposite = renderingComposite;
	}

	/**
	 * Gets the other application settings composite.
	 * @return  The other application settings composite.
	 */
	public OtherApplicationSettingsComposite getOtherSettingsComposite()
	{
		return otherSettingsComposite;
	}

	/**
	 * Sets the other application settings composite.
	 * @param otherSettingsComposite  The other application settings composite.
	 */
	public void setOtherSettingsComposite(OtherApplicationSettingsComposite otherSettingsComposite) {
		// Also reloaded by the theme link handler, so it must be set before the user can click
		// that link.
		this.otherSettingsComposite = otherSettingsComposite;
	}

	public ProjectThemeDataModel getThemeSettings()
	{
		return themeSettings;
	}

	/**
	 * Replacing the model changes what both the theme dialog and setApplication work on from then
	 * on.
	 */
	public void setThemeSettings(ProjectThemeDataModel theme){
		themeSettings = theme;		
	}

	/**
	 * Replaces the default header with one that also receives the project, laid out to fill the
	 * page width; the cast requires a ProjectEditor parent.
	 */
	@Override
	protected void buildHeader() {
		header = new ProjectOverviewHeader(this, getTitle(), getInstructions(), ((ProjectEditor)parentEditor).getProject());
		header.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/**
	 * Rebuilds the combo from the supported platforms, storing each TargetPlatform under its
	 * display name, then selects the entry whose id matches the saved targetPlatform setting; the
	 * saved version must be present but is not compared.
	 */
	private void fillTargetPlatforms() {

		// Dynamically get TargetPlatform list
		targetPlatformCombo.removeAll();
		prevTargetPlatformIndex = -1;
		TargetPlatform[] supportedPlatforms = RcpUtils.getSupportedPlatforms();
		for (int i = 0; i < supportedPlatforms.length; i++) {
			String platformLabel = supportedPlatforms[i].getName();
			targetPlatformCombo.add(platformLabel);
			targetPlatformCombo.setData(platformLabel, supportedPlatforms[i]);
		}
		Properties deploymentSettings = RcpUtils.getDeploymentSettings(project);
		String selectedPlatform = deploymentSettings.getProperty("targetPlatform");
		String selectedPlatformVersion = deploymentSettings.getProperty("targetPlatformVersion");
		if (selectedPlatform != null && selectedPlatformVersion != null) {
			int itemCount = targetPlatformCombo.getItemCount();
			for (int i = 0; i < itemCount; i++) {
				String platformLabel = targetPlatformCombo.getItem(i);
				TargetPlatform tp = (TargetPlatform)targetPlatformCombo.getData(platformLabel);
				// Example: supported [A, B] with saved id B selects index 1 and sets
				// prevTargetPlatformIndex to 1.
				if (selectedPlatform.equals(tp.getId())) {
					prevTargetPlatformIndex = i;
					targetPlatformCombo.select(i);
					break;
				}
			}
		}
		// If nothing matched, or either setting was missing, RcpUtils is asked for a platform from
		// the saved id and version; when it returns one, that platform is inserted at the top and
		// selected, shifting the supported entries down by one.
		if (targetPlatformCombo.getSelectionIndex() == -1) {
			TargetPlatform tp = RcpUtils.getTargetPlatform(selectedPlatform, selectedPlatformVersion);
			if (tp != null) {
				String platformLabel = tp.getName();
				targetPlatformCombo.add(platformLabel, 0);
				targetPlatformCombo.setData(platformLabel, tp);
				targetPlatformCombo.select(0);
				prevTargetPlatformIndex = 0;
			}
		}
	}

	/**
	 * Focus goes to the General section while it exists and is not disposed; otherwise the
	 * inherited behaviour applies.
	 */
	public boolean setFocus() {
		if (generalSection != null && !generalSection.isDisposed() ) {
			return generalSection.setFocus();
		}
		return super.setFocus();
	}

}
