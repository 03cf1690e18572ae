/*
 * Shows the Hats project tree by building on ProjectTreeView and supplying Hats-specific label,
 * content, sorter, filter and node-adaptable objects. Its actions are built once in createActions,
 * given each new selection in updateActions, and then picked per popup in createPopupMenu
 * according to the selected node, its project's kind and which actions report enabled. A
 * StackLayout set up in createPartControl holds both the filtered tree and a welcome message, and
 * initProjectView and refreshProjectTree switch between them depending on whether projects are
 * present. Availability flags for optional toolkits are read once per instance and decide whether
 * some actions exist at all.
 */
package com.ibm.hats.studio.views;

import com.ibm.ast.ws.jaxrs.util.LibraryProviderUtil;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.CapturedScreenHoverThumbnail;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.melvoVio.HpIOCache;
import com.ibm.hats.studio.perspective.ConnectionsMenuManager;
import com.ibm.hats.studio.perspective.actions.BMSGenerateCaptureAction;
import com.ibm.hats.studio.perspective.actions.ConvertToPortletAction;
import com.ibm.hats.studio.perspective.actions.CreateChainedIOAction;
import com.ibm.hats.studio.perspective.actions.CreateIOAction;
import com.ibm.hats.studio.perspective.actions.CreateJAXRESTfulServiceAction;
import com.ibm.hats.studio.perspective.actions.CreateJSFPagesAction;
import com.ibm.hats.studio.perspective.actions.CreateModel1PagesAction;
import com.ibm.hats.studio.perspective.actions.CreateStrutsModelAction;
import com.ibm.hats.studio.perspective.actions.CreateWebServicesSupportAction;
import com.ibm.hats.studio.perspective.actions.DebugOnServerAction;
import com.ibm.hats.studio.perspective.actions.DebugWorkbenchAction;
import com.ibm.hats.studio.perspective.actions.ExportHatsRuntimeFeatureAction;
import com.ibm.hats.studio.perspective.actions.ExportProjectAction;
import com.ibm.hats.studio.perspective.actions.HNewFolderWizardAction;
import com.ibm.hats.studio.perspective.actions.HOpenNewBusinessLogicWizardAction;
import com.ibm.hats.studio.perspective.actions.HOpenNewComponentWizardAction;
import com.ibm.hats.studio.perspective.actions.HOpenNewConnectionWizardAction;
import com.ibm.hats.studio.perspective.actions.HOpenNewInteropWizardAction;
import com.ibm.hats.studio.perspective.actions.HOpenNewWidgetWizardAction;
import com.ibm.hats.studio.perspective.actions.HOpenTerminalAction;
import com.ibm.hats.studio.perspective.actions.HOpenWelcomePageAction;
import com.ibm.hats.studio.perspective.actions.HShowThumbnailAction;
import com.ibm.hats.studio.perspective.actions.MigrateProjectAction;
import com.ibm.hats.studio.perspective.actions.NewHostSimulationAction;
import com.ibm.hats.studio.perspective.actions.NewProductConfigurationAction;
import com.ibm.hats.studio.perspective.actions.NewProjectAction;
import com.ibm.hats.studio.perspective.actions.NewScreenCombinationEventAction;
import com.ibm.hats.studio.perspective.actions.NewScreenEventAction;
import com.ibm.hats.studio.perspective.actions.NewTemplateAction;
import com.ibm.hats.studio.perspective.actions.NewTransformationAction;
import com.ibm.hats.studio.perspective.actions.NewUpdateSiteProjectAction;
import com.ibm.hats.studio.perspective.actions.NewWMCApplicationAction;
import com.ibm.hats.studio.perspective.actions.OpenTerminalFromHatsProjectAction;
import com.ibm.hats.studio.perspective.actions.PlaybackSimulationOnTerminalFromHatsProjectAction;
import com.ibm.hats.studio.perspective.actions.PortletizeJspAction;
import com.ibm.hats.studio.perspective.actions.ProfileOnServerAction;
import com.ibm.hats.studio.perspective.actions.ProfileWorkbenchAction;
import com.ibm.hats.studio.perspective.actions.RunAdminAction;
import com.ibm.hats.studio.perspective.actions.RunOnServerAction;
import com.ibm.hats.studio.perspective.actions.RunWorkbenchAction;
import com.ibm.hats.studio.perspective.actions.SetAsDefaultConnectionAction;
import com.ibm.hats.studio.perspective.actions.SetAsDefaultTemplateAction;
import com.ibm.hats.studio.perspective.actions.ShowPropertiesAction;
import com.ibm.hats.studio.perspective.actions.UpdateJAXRESTfulServiceAction;
import com.ibm.hats.studio.perspective.actions.UpdateWebServicesSupportAction;
import com.ibm.hats.studio.perspective.actions.WebServicesAction;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.studio.views.nodes.BMSMapsFileNode;
import com.ibm.hats.studio.views.nodes.HostSimulationFileNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.views.nodes.SourceFileNode;
import com.ibm.hats.vme.perspective.actions.NewMacroEventAction;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.ws.ast.st.core.WASRuntimeUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.wst.server.core.IRuntime;

/**
 * This shows the Hats based project tree. It shows all of the project files
 * that produce runtime Hats items and the underlying project structure and
 * files.
 */
public class HatsProjectView extends ProjectTreeView implements
		StudioConstants, SelectionListener {

	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Fully qualified name passed to HatsPlugin.setActiveView from both the constructor and
	 * setFocus, so the plugin records this view as the active one.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.HatsProjectView";

	// ///////////////////////////
	// The actions for this tree. They are created once and
	// updated whenever the selection changes.
	// ///////////////////////////
	NewProjectAction newProjectAction;
	NewScreenEventAction newScreenRecAction;
	NewScreenCombinationEventAction newScreenComboAction;
	NewTransformationAction newTransformationAction;
	NewTemplateAction newTemplateAction;
	HOpenNewBusinessLogicWizardAction newBusinessLogicAction;
	HOpenNewComponentWizardAction newComponentAction;
	HOpenNewWidgetWizardAction newWidgetAction;
	HOpenNewConnectionWizardAction newConnectionAction;
	NewMacroEventAction newMacroAction;
	HNewFolderWizardAction newFolderAction;
	ExportProjectAction exportAction;
	ConvertToPortletAction convertAction;
	HOpenWelcomePageAction openWelcomePageAction;
	HOpenTerminalAction openTerminalAction;

	// Integration Object generation actions
	CreateIOAction createIOAction;
	CreateChainedIOAction createChainedIOAction;
	CreateModel1PagesAction createIOPagesAction;
	CreateStrutsModelAction createStrutsModelAction;
	CreateJSFPagesAction createJSFPagesAction;
	CreateWebServicesSupportAction createWebServicesSupportAction;
	UpdateWebServicesSupportAction updateWebServicesSupportAction;
	CreateJAXRESTfulServiceAction createJAXRESTfulServiceAction;
	UpdateJAXRESTfulServiceAction updateJAXRESTfulServiceAction;
	// Thumbnails
	HShowThumbnailAction showThumbnailAction;
	// Connection default actions
	SetAsDefaultConnectionAction setDefaultConnAction;
	// Template default actions
	SetAsDefaultTemplateAction setDefaultTemplateAction;
	// For migration.
	MigrateProjectAction migrateProjectAction;
	// Portletize Jsp
	PortletizeJspAction portletizeJspAction;

	ShowPropertiesAction showPropertiesAction;

	/**
	 * Set only in initProjectView, which is why dispose checks it for null before releasing it.
	 */
	CapturedScreenHoverThumbnail hoverThumbnail;

	// Admin, BMS capture and run/debug/profile on server actions.
	RunAdminAction runAdminAction;
	BMSGenerateCaptureAction bmsGenerateCaptureAction;
	RunOnServerAction runOnServerAction;
	DebugOnServerAction debugOnServerAction;
	ProfileOnServerAction profileOnServerAction;

	// The following actions are for wmc.
	NewWMCApplicationAction wmcAppAction;

	// The following actions are for the workbench runtime.
	RunWorkbenchAction runWorkbenchAction;
	DebugWorkbenchAction debugWorkbenchAction;
	ProfileWorkbenchAction profileWorkbenchAction;

	ExportHatsRuntimeFeatureAction exportHatsRuntimeFeatureAction;

	NewHostSimulationAction newHostSimulationAction;

	PlaybackSimulationOnTerminalFromHatsProjectAction playbackSimulationOnTerminalAction;

	HOpenNewInteropWizardAction openInteropWizardAction;

	NewUpdateSiteProjectAction newUpdateSiteWizardAction;

	NewProductConfigurationAction newProductConfigurationAction;

	WebServicesAction webServicesAction;

	/**
	 * Each flag is read once when the view instance is created. The interop, Struts, portal and
	 * WMC actions are built only when their flag is true and stay null otherwise, so code that
	 * touches them first checks availability.
	 */
	boolean isPortalToolkitAvailable = StudioFunctions
			.isPortalToolkitAvailable();
	boolean isStrutsAvailable = StudioFunctions.isStrutsAvailable();
	boolean isWMCToolkitAvailable = RcpUtils.isWMCToolkitAvailable();

	boolean isInteropAvailable = StudioFunctions.isInteropAvailable();

	/**
	 * Construct a Hats view and register it as the active view.
	 */
	public HatsProjectView() {
		// Registering here as well as in setFocus lets the plugin see this view as active before
		// it first receives focus.
		HatsPlugin.setActiveView(CLASS_NAME);
	}

	/**
	 * Initialize this view: install the hover thumbnail, open the welcome
	 * page and tip, and show the welcome message if the tree is empty.
	 * 
	 * @param parent the parent composite of the view.
	 */
	protected void initProjectView(Composite parent) {
		// The thumbnail popup is parented on the shell and listens for hovering over the tree
		// control, so treeViewer must already exist when this runs.
		hoverThumbnail = new CapturedScreenHoverThumbnail(parent.getShell());
		hoverThumbnail.addHoverListener(treeViewer.getControl());
		StudioFunctions.openWelcomePage();

		TipDialog.openTip(this.getViewSite().getShell(), "START_PLUGIN",
				"images/perspective.gif");
		// No top-level items means no projects are shown, so the welcome link replaces the tree in
		// the stack layout; otherwise the tree is brought to the top.
		if (((Tree) treeViewer.getControl()).getItems().length == 0) {
			showWelcomeMessage();
		} else {
			hideWelcomeMessage();
		}
	}

	/**
	 * Create the tree contents. 
	 * 
	 * @param parent the parent of this tree control.
	 */
	@Override
	public void createPartControl(final Composite parent) {
		// The wrapping composite lets the tree, which the superclass builds inside c, and the
		// welcome message share one area, with only stackLayout.topControl visible; stackLayout is
		// assigned before the tree is built so the welcome helpers can switch it.
		Composite c = new Composite(parent, SWT.NONE);
		stackLayout = new StackLayout();
		c.setLayout(stackLayout);
		c.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The list background colour keeps the area behind the stacked controls matching the tree.
		c.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		
		super.createPartControl(c);
		
	}

	/**
	 * Create the label provider to be used when providing labels for the tree.
	 * 
	 * @return the label provider for this tree.
	 */
	protected LabelProvider createLabelProvider() {
		return new HatsLabelProvider();
	}

	/**
	 * Create the content provider for the viewer.
	 * 
	 * @return the content provider to know about the structure of the viewer.
	 */
	protected ContentProvider createContentProvider() {
		return new HatsContentProvider();
	}

	/**
	 * Create a Hats node adaptable. This is a wrapper around the resource nodes
	 * that the view displays.
	 * 
	 * @return the <code>HatsNodeAdaptable</code>
	 */
	protected INodeAdaptable createNodeAdaptable() {
		return new HatsNodeAdaptable();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.views.ProjectTreeView#getViewSorter()
	 */
	protected ViewerSorter getViewSorter() {
		return new HatsViewSorter();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.views.ProjectTreeView#getViewFilter()
	 */
	protected ViewerFilter getViewFilter() {
		return new HatsViewFilter();
	}

	/**
	 * Create the actions for this tree and register the key listener.
	 */
	protected void createActions() {
		// Inherited actions are created first; the key listener registered at the end of this
		// method runs refreshAction and showPropertiesAction, so both must exist by then.
		super.createActions();

		newProjectAction = new NewProjectAction();
		newScreenRecAction = new NewScreenEventAction();
		newScreenComboAction = new NewScreenCombinationEventAction();
		newTransformationAction = new NewTransformationAction();
		newTemplateAction = new NewTemplateAction();
		newBusinessLogicAction = new HOpenNewBusinessLogicWizardAction();
		newComponentAction = new HOpenNewComponentWizardAction();
		newWidgetAction = new HOpenNewWidgetWizardAction();
		newFolderAction = new HNewFolderWizardAction();
		newConnectionAction = new HOpenNewConnectionWizardAction(getShell());
		newMacroAction = new NewMacroEventAction();

		newUpdateSiteWizardAction = new NewUpdateSiteProjectAction(getShell());
		newProductConfigurationAction = new NewProductConfigurationAction(
				getShell());

		exportAction = new ExportProjectAction();
		openWelcomePageAction = new HOpenWelcomePageAction();
		if (isInteropAvailable) {
			openInteropWizardAction = new HOpenNewInteropWizardAction();
		}
		openTerminalAction = new OpenTerminalFromHatsProjectAction();

		createIOAction = new CreateIOAction(getShell());
		createChainedIOAction = new CreateChainedIOAction(getShell());
		if (isStrutsAvailable) {
			createStrutsModelAction = new CreateStrutsModelAction();
		}
		createJSFPagesAction = new CreateJSFPagesAction();
		createIOPagesAction = new CreateModel1PagesAction();
		createWebServicesSupportAction = new CreateWebServicesSupportAction();
		updateWebServicesSupportAction = new UpdateWebServicesSupportAction();
		createJAXRESTfulServiceAction = new CreateJAXRESTfulServiceAction();
		updateJAXRESTfulServiceAction = new UpdateJAXRESTfulServiceAction();
		showThumbnailAction = new HShowThumbnailAction(this);
		setDefaultConnAction = new SetAsDefaultConnectionAction(this);
		setDefaultTemplateAction = new SetAsDefaultTemplateAction(this);
		migrateProjectAction = new MigrateProjectAction(this);
		showPropertiesAction = new ShowPropertiesAction(this.getShell(),
				this.getViewer());

		runAdminAction = new RunAdminAction();
		bmsGenerateCaptureAction = new BMSGenerateCaptureAction(getShell());
		runOnServerAction = new RunOnServerAction();
		profileOnServerAction = new ProfileOnServerAction();
		debugOnServerAction = new DebugOnServerAction();
		runWorkbenchAction = new RunWorkbenchAction();
		debugWorkbenchAction = new DebugWorkbenchAction();
		profileWorkbenchAction = new ProfileWorkbenchAction();

		newHostSimulationAction = new NewHostSimulationAction();
		playbackSimulationOnTerminalAction = new PlaybackSimulationOnTerminalFromHatsProjectAction();
		webServicesAction = new WebServicesAction();
		exportHatsRuntimeFeatureAction = new ExportHatsRuntimeFeatureAction();

		if (this.isPortalToolkitAvailable) {
			convertAction = new ConvertToPortletAction();
			portletizeJspAction = new PortletizeJspAction();
		}

		if (isWMCToolkitAvailable) {
			wmcAppAction = new NewWMCApplicationAction();
		}

		registerKeyPressedListener();
	}

	/**
	 * Update the selection state of the actions with this tree.
	 * 
	 * @param selection
	 *            the selection on the tree.
	 */
	protected void updateActions(IStructuredSelection selection) {
		// Most actions get the selection here so their enabled state matches it before
		// createPopupMenu checks them. The interop, Struts, portal and WMC actions are updated
		// only under the same flags that created them, because otherwise their fields are null.
		super.updateActions(selection);
		newProjectAction.selectionChanged(selection);
		newScreenRecAction.selectionChanged(selection);
		newScreenComboAction.selectionChanged(selection);
		newTransformationAction.selectionChanged(selection);
		newTemplateAction.selectionChanged(selection);
		newBusinessLogicAction.selectionChanged(selection);
		newComponentAction.selectionChanged(selection);
		newWidgetAction.selectionChanged(selection);
		newConnectionAction.selectionChanged(selection);
		newMacroAction.selectionChanged(selection);
		newFolderAction.selectionChanged(selection);
		exportAction.selectionChanged(selection);

		if (isInteropAvailable) {
			openInteropWizardAction.selectionChanged(selection);
		}
		openTerminalAction.selectionChanged(selection);

		// Integration objects
		createIOAction.selectionChanged(selection);
		createChainedIOAction.selectionChanged(selection);
		// Cleared on every selection change, right after the two integration object actions have
		// seen the new selection.
		HpIOCache.resetCache();
		if (isStrutsAvailable) {
			createStrutsModelAction.selectionChanged(selection);
		}
		createJSFPagesAction.selectionChanged(selection);
		createIOPagesAction.selectionChanged(selection);
		// WebServices
		createWebServicesSupportAction.selectionChanged(selection);
		updateWebServicesSupportAction.selectionChanged(selection);

		createJAXRESTfulServiceAction.selectionChanged(selection);
		updateJAXRESTfulServiceAction.selectionChanged(selection);
		// Thumbnails
		showThumbnailAction.selectionChanged(selection);
		bmsGenerateCaptureAction.selectionChanged(selection);
		// Set as default
		setDefaultConnAction.selectionChanged(selection);
		setDefaultTemplateAction.selectionChanged(selection);

		// Migration
		migrateProjectAction.selectionChanged(selection);

		runAdminAction.selectionChanged(selection);
		runOnServerAction.selectionChanged(selection);
		debugOnServerAction.selectionChanged(selection);
		profileOnServerAction.selectionChanged(selection);

		runWorkbenchAction.selectionChanged(selection);
		debugWorkbenchAction.selectionChanged(selection);
		profileWorkbenchAction.selectionChanged(selection);

		newHostSimulationAction.selectionChanged(selection);

		showPropertiesAction.selectionChanged(selection);
		webServicesAction.selectionChanged(selection);
		exportHatsRuntimeFeatureAction.selectionChanged(selection);
		if (this.isPortalToolkitAvailable) {
			convertAction.selectionChanged(selection);
			portletizeJspAction.selectionChanged(selection);
		}

		if (isWMCToolkitAvailable) {
			wmcAppAction.selectionChanged(selection);
		}

		newProductConfigurationAction.selectionChanged(selection);

	}

	/**
	 * Create the popup menu for this project. This can change based on the
	 * selected item fed into the tree.
	 * 
	 * @param mgr
	 *            the menu manager to fill with actions.
	 * @param selectedElement
	 *            the selected element in the tree.
	 */
	protected void createPopupMenu(IMenuManager mgr, Object selectedElement) {
		boolean anyHatsProjects;
		IProject project = null;
		// Only a ResourceNode selection resolves to a project. For any other selection, or none,
		// project stays null, and the terminal connections, export and plug-in-only New entries
		// below are left out.
		if (selectedElement != null
				&& selectedElement instanceof ResourceNode) {
			project = ((ITreeNode) selectedElement).getProjectNode()
					.getProject();
		}
		// A legacy project, plain or plug-in, gets a menu with the migrate entry and nothing else.
		if (project != null
				&& (StudioFunctions.isLegacyProject(project) || StudioFunctions
						.isLegacyHatsPluginProject(project))) {
			mgr.add(this.migrateProjectAction);
		} else {
			// With no Hats project open in the workspace, the menu shrinks to New > project, a
			// separator and the welcome page entry, the same set the welcome message's own context
			// menu offers.
			anyHatsProjects = StudioFunctions.getAllHatsOpenedProjects().size() > 0;
			MenuManager newSubMenu = new MenuManager(HatsPlugin
					.getString("newMenuItem")); //$NON-NLS-1$
			newSubMenu.add(newProjectAction);
			if (!anyHatsProjects) {// no HATS projects are open
				mgr.add(newSubMenu);
				mgr.add(new Separator());
				mgr.add(openWelcomePageAction);
			} else {
				newSubMenu.add(new Separator());
				newSubMenu.add(newConnectionAction);
				newSubMenu.add(newHostSimulationAction);
				newSubMenu.add(newMacroAction);
				newSubMenu.add(new Separator());
				newSubMenu.add(newScreenRecAction);
				newSubMenu.add(newScreenComboAction);
				newSubMenu.add(newTransformationAction);
				newSubMenu.add(newTemplateAction);
				
				newSubMenu.add(new Separator());
				newSubMenu.add(newBusinessLogicAction);
				newSubMenu.add(newComponentAction);
				newSubMenu.add(newWidgetAction);

				// Product configuration and update site entries appear only when the selected
				// node's project is a plug-in project.
				if (project != null && StudioFunctions.isPluginProject(project)) {
					newSubMenu.add(new Separator());
					newSubMenu.add(newProductConfigurationAction);
					newSubMenu.add(newUpdateSiteWizardAction);
				}
			
				newSubMenu.add(new Separator());
				newSubMenu.add(newFolderAction);
				mgr.add(newSubMenu);
				// The null check backs up the flag because the action is created only when interop
				// is available; its text is set again on each popup before it is added.
				if (isInteropAvailable && openInteropWizardAction != null
						&& openInteropWizardAction.isEnabled()) {
					openInteropWizardAction.setText(HatsPlugin
							.getString("Create_linked_HATS_WF_project"));
					mgr.add(openInteropWizardAction);
				}
				mgr.add(new Separator());
				// Computed once here and reused by the export and portlet sections further down;
				// it stays false when no project is resolved.
				boolean isHatsPluginProject=false;
				if (project != null) {
					isHatsPluginProject = StudioFunctions
							.isHatsPluginProject(project);
					// Offered only for a Hats plug-in project with a WMC deployment, with toolkit
					// availability checked again at popup time rather than taken from the field.
					if (isHatsPluginProject
							&& RcpUtils.isWMCToolkitAvailable()
							&& RcpUtils.isWMCDeployment(project)) {

						mgr.add(wmcAppAction);

						mgr.add(new Separator());
					}
					// A fresh connections submenu is built for the resolved project on every
					// popup.
					ConnectionsMenuManager connMenuManager = new ConnectionsMenuManager(
							HatsPlugin.getString("Open_terminal_menu_item"),
							project);
					mgr.add(connMenuManager);
				}
				if (selectedElement instanceof HostSimulationFileNode) {
					mgr.add(playbackSimulationOnTerminalAction);
				}
				mgr.add(openWelcomePageAction);
				mgr.add(new Separator());

				// Inherited entries sit in the middle, after the New, terminal and welcome group
				// and before the code generation group.
				super.createPopupMenu(mgr, selectedElement);
				mgr.add(new Separator());

				// The next menu option is only displayed if a BMS
				// file is selected
				if (selectedElement instanceof BMSMapsFileNode) {
					mgr.add(bmsGenerateCaptureAction);
				}

				// ///////////////////////////////
				// Menu entries for the code generation facilities,
				// shown only when the corresponding action is enabled.
				// ///////////////////////////////
				if (add2MenuIfEnabled(createIOAction, mgr, true, false)) {
					add2Menu(createChainedIOAction, mgr, false, true);
				}
				if (add2MenuIfEnabled(createIOPagesAction, mgr, false,
						false)) {
					if (isStrutsAvailable) {
						add2Menu(createStrutsModelAction, mgr, false, false);
					}
					add2MenuIfEnabled(createJSFPagesAction, mgr, false,
							false);
				}

				// Web services support
				add2MenuIfEnabled(createWebServicesSupportAction, mgr,
						false, false);
				add2MenuIfEnabled(updateWebServicesSupportAction, mgr,
						false, true);
				
				// Support for JAXRS
				boolean restfulSupport = this.isRESTfulSupport(project);
				if (selectedElement instanceof SourceFileNode
						&& restfulSupport) 
					{
					// The JAX-RS create entry is limited to source files whose parent node is
					// named "MelvoVio".
					String rootName = ((SourceFileNode)selectedElement).getParent().getName();
					if (rootName.equals("MelvoVio"))
						{
						mgr.add(createJAXRESTfulServiceAction);
						}

					// This check does not depend on the parent-name test above, so one source file
					// can receive both the create and the update entry.
					if (StudioFunctions.isJAXRSResourceClass(
							project,
							StudioFunctions
									.getFullyQualifiedClassName((SourceFileNode) selectedElement))) {
						mgr.add(updateJAXRESTfulServiceAction);
					} 
					}
						
				// //////////////////////////////////
				// Run, debug and profile entries.
				// //////////////////////////////////
				if (add2MenuIfEnabled(runOnServerAction, mgr, true, false)) {
					add2Menu(debugOnServerAction, mgr, false, false);
					add2Menu(profileOnServerAction, mgr, false, true);
				}
				if(add2MenuIfEnabled(runWorkbenchAction,mgr,true, false)){
					add2Menu(this.debugWorkbenchAction, mgr, false, false);
					add2Menu(this.profileWorkbenchAction, mgr, false, true);
				}

				add2MenuIfEnabled(runAdminAction, mgr, false, true);

				// ///////////////////////////////////
				// This menu will contain a list of export items.
				// These items will export different aspects of the project.
				if (project != null) {
					if (isHatsPluginProject) {
						MenuManager exportMenu = new MenuManager(HatsPlugin
								.getString("exportMenuItem")); //$NON-NLS-1$
						exportAction.setText(HatsPlugin
								.getString("exportFeatureMenuItem"));
						exportMenu.add(exportAction);
						exportMenu.add(exportHatsRuntimeFeatureAction);
						mgr.add(exportMenu);
					} else {
						exportAction.setText(HatsPlugin
								.getString("assembleMenuItem"));
						mgr.add(exportAction);
					}
				}

				// The portlet entries need a non-plug-in project, the portal toolkit (which
				// guarantees both actions exist), and both server-type checks on the project to be
				// false; each entry is then added only if enabled.
				if (!isHatsPluginProject && this.isPortalToolkitAvailable && !StudioFunctions.isGeronimoProject(project) && !StudioFunctions.isWebLogicProject(project)) {
					// //////////////////////////////////
					// This option is used to convert the current project
					// to a portlet project.
					// //////////////////////////////////
					if (this.convertAction.isEnabled()) {
						mgr.add(this.convertAction);
					}
					if (this.portletizeJspAction.isEnabled()) {
						mgr.add(portletizeJspAction);
					}		
				}
					
				// Thumbnail and set-as-default entries close the menu, followed by the properties
				// entry, which is added unconditionally.
				add2MenuIfEnabled(showThumbnailAction, mgr, true, false);
				add2MenuIfEnabled(setDefaultConnAction, mgr, true, false);
				add2MenuIfEnabled(setDefaultTemplateAction, mgr, true, false);
				mgr.add(new Separator());
				mgr.add(showPropertiesAction);
			}
		}
	}
	
	/**
	 * Set this view as the active view in the plugin when it gains focus.
	 */
	public void setFocus() {
		// Re-registering on every focus makes the plugin's active view follow whichever view
		// gained focus last.
		super.setFocus();
		HatsPlugin.setActiveView(CLASS_NAME);
	}

	/**
	 * Dispose the properties action and the hover thumbnail.
	 */
	public void dispose() {
		// Resources owned by this view are released before super.dispose tears down the rest of
		// the view.
		showPropertiesAction.dispose();
		if (hoverThumbnail != null) {
			hoverThumbnail.dispose();
		}
		super.dispose();
	}

	/**
	 * Adds one key listener to the tree control; it is called at the end of createActions, after
	 * the properties action it uses has been created.
	 */
	protected void registerKeyPressedListener() {
		// F5 refreshes the tree; Alt+Enter opens the properties
		treeViewer.getControl().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent event) {
				// stateMask must equal SWT.NONE exactly, so F5 with any modifier does nothing
				// here. Alt+Enter is matched on the carriage-return character and runs only when
				// the properties action is enabled for the current selection.
				if (event.keyCode == SWT.F5 && event.stateMask == SWT.NONE) {
					refreshAction.run();
				} else if (event.stateMask == SWT.ALT
						&& event.character == '\r'
						&& showPropertiesAction.isEnabled()) {
					showPropertiesAction.run();
				}
			}
		});
	}

	/**
	 * Layout of the composite built in createPartControl; its topControl is either the filtered
	 * tree or welcomeMessageComposite.
	 */
	private StackLayout stackLayout;

	/**
	 * Created the first time showWelcomeMessage runs and then kept, so later switches only change
	 * topControl.
	 */
	private Composite welcomeMessageComposite;

	private Link welcomeLink;

	/**
	 * Holds the context menu attached to the welcome message, built in
	 * createWelcomeMessageControl.
	 */
	private MenuManager welcomeMessageMenuManager;

	private void showWelcomeMessage() {
		// The welcome composite is created in the same parent as the filtered tree, so both are
		// children handled by the same StackLayout.
		Composite parent = getFilteredTree().getParent();

		if (welcomeMessageComposite == null) {
			createWelcomeMessageControl(parent);
		}
		// The tree's filter text is cleared every time the welcome message is requested, even when
		// it is already on top.
		this.getFilteredTree().resetFilterString();

		// Layout runs only when the top control actually changes, so repeated refreshes with
		// nothing to show do no extra work.
		if (stackLayout.topControl != welcomeMessageComposite) {
			stackLayout.topControl = welcomeMessageComposite;
			welcomeMessageComposite.pack();
			welcomeMessageComposite.layout();
			parent.layout();
		}
	}

	private void hideWelcomeMessage() {

		HatsFilteredTree theTree = getFilteredTree();
		Composite parent = theTree.getParent();

		// As with the welcome message, layout runs only when the tree is not already on top.
		if (stackLayout.topControl != theTree) {
			stackLayout.topControl = theTree;
			theTree.layout();
			parent.layout();
		}
	}

	protected Control createWelcomeMessageControl(Composite parent) {
		// Fills the given parent with a padded horizontal FillLayout holding the single link.
		welcomeMessageComposite = new Composite(parent, SWT.NONE);
		FillLayout layout = new FillLayout(SWT.HORIZONTAL);
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		welcomeMessageComposite.setLayout(layout);

		welcomeLink = new Link(welcomeMessageComposite, 65);
		// The link text is message UCD_32 with UCD_33 wrapped in an anchor as its argument, so
		// only that part is clickable; clicks reach widgetSelected because this view is registered
		// as the listener.
		welcomeLink
				.setText(HatsPlugin
						.getString(
								"UCD_32",
								"<a>" + HatsPlugin.getString("UCD_33") + "</a>"));
		welcomeLink.addSelectionListener(this);

		// Grab view's default background and foreground  
		welcomeMessageComposite.setBackground(welcomeMessageComposite.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		welcomeMessageComposite.setForeground(welcomeMessageComposite.getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
		// The link copies the composite's colours so the message blends with the list background
		// used behind the tree.
		welcomeLink.setBackground(welcomeMessageComposite.getBackground());
		welcomeLink.setForeground(welcomeMessageComposite.getForeground());

		// Gives the welcome message the same reduced menu as an empty-workspace popup: New >
		// project, a separator and the welcome page entry.
		welcomeMessageMenuManager = new MenuManager();
		MenuManager newSubMenu = new MenuManager(HatsPlugin
				.getString("newMenuItem"));
		newSubMenu.add(newProjectAction);
		welcomeMessageMenuManager.add(newSubMenu);
		welcomeMessageMenuManager.add(new Separator());
		welcomeMessageMenuManager.add(openWelcomePageAction);
		Menu menu = welcomeMessageMenuManager
				.createContextMenu(welcomeMessageComposite);
		welcomeMessageComposite.setMenu(menu);

		return welcomeMessageComposite;
	}

	public void refreshProjectTree(Object item) {
		// Unlike initProjectView, this keeps the tree visible when hasAnyVersionHatsProject is
		// true even if the tree has no items; the welcome message is shown only when both tests
		// fail.
		super.refreshProjectTree(item);
		try {
			if (StudioFunctions.hasAnyVersionHatsProject()
					|| ((Tree) treeViewer.getControl()).getItems().length != 0) {
				hideWelcomeMessage();
			} else {
				showWelcomeMessage();
			}
		} catch (Exception e) {
		}
	}

	public void widgetDefaultSelected(final SelectionEvent event) {
	}

	public void widgetSelected(SelectionEvent event) {
		// Only the welcome link is handled; each click runs a freshly built NewProjectAction
		// rather than the shared newProjectAction.
		if (event.getSource() == welcomeLink) {
			NewProjectAction action = new NewProjectAction();
			action.run();
		}
	}

	/**
	 * Reports the enabled state that the last updateActions call set, so the result follows the
	 * current tree selection.
	 */
	public boolean isWebServicesAvailable() {
		return this.webServicesAction.isEnabled();
	}

	/**
	 * Returns false for a null project, a non-WAS runtime, or a runtime version below 6.1.
	 * Versions are compared as strings: for "7.0", compareTo("6.1") is positive and
	 * compareTo("8.0") is negative, so a non-stub runtime falls through to the feature pack check.
	 * A stub target runtime returns true before any 8.0 test is made.
	 */
	private boolean isRESTfulSupport(IProject project) {

		if(null == project)
		{
			return false;
		}
		
		// RESTful support requires a WAS runtime of version 6.1 or later
		boolean isWAS = J2eeUtils.isWasRuntime(J2eeUtils.getRuntime(project));	
		if (!isWAS || J2eeUtils.getRuntimeVersion(J2eeUtils.getRuntime(project)).compareTo("6.1") < 0) {
			return false;
		} else {
			IRuntime targetRuntime = J2eeUtils.getTargetRuntime(project);
			if (targetRuntime.isStub())
				return true;
			
            // WAS 8.0 and later need no feature pack check.
            if (J2eeUtils.getRuntimeVersion(J2eeUtils.getRuntime(project)).compareTo("8.0") >= 0)
                    return true;
			
			// When a feature pack id is available from J2eeUtils, that id is checked; otherwise
			// the fixed id "web2fep" is checked on the project's target runtime.
			String web20MobileFepId = J2eeUtils.getWeb20MobileFEPID();
			if (null != web20MobileFepId) {
				return WASRuntimeUtil
						.isFeaturePackInstalled(
								LibraryProviderUtil.getTargetRuntime(project),
								web20MobileFepId);
			} else {
				return WASRuntimeUtil.isFeaturePackInstalled(LibraryProviderUtil.getTargetRuntime(project), "web2fep");
			}
		}

	}

}
