package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.wizards.pages.AdvancedSettingsPage;
import com.ibm.hats.studio.wizards.pages.BasicConnectionPage;
import com.ibm.hats.studio.wizards.pages.NewConnectionPage;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWTException;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * This wizard creates a Connection for an HATS application.
 * 
 * 
 */
public class NewConnectionWizard extends HWizard
		implements
			INewWizard,
			IPropertyChangeListener {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	/** String used for ID of this Class */
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.NewConnectionWizard"; //$NON-NLS-1$
	/** constant used */
	public static final String IMG_NEWCONNECTION_WIZARD = "images/connection_wiz.gif"; //$NON-NLS-1$
	/** typically name of the Project */
	private IProject project;
	/**
	 * Stays null until createConnection runs, so performFinish and the PROP_PROJECT handler both
	 * rely on that call happening first.
	 */
	private HodPoolSpec newConnection = null;
	private NewConnectionPage newPage;
	private BasicConnectionPage basicPage;
	private AdvancedSettingsPage advancedPage;
	private ISelection selection;

	/**
	 * NewConnectionWizard contructor
	 * 
	 */
	public NewConnectionWizard() {
		this(null, null);
	}

	/**
	 * NewConnectionWizard constructor
	 * 
	 * @param project
	 * @param selection
	 */
	public NewConnectionWizard(IProject project, ISelection selection) {
		super();
		this.selection = selection;
		// what is the title
		setWindowTitle(HatsPlugin.getString("New_connection_wiz_title")); //$NON-NLS-1$
		// what image to display for the wizard
		setDefaultPageImageDescriptor(HatsPlugin
				.createImageDescriptor(IMG_NEWCONNECTION_WIZARD));
		// needs a Monitor
		setNeedsProgressMonitor(true);

		this.project = project;
	}

	/**
	 * Set the Project
	 */
	public void setProject(IProject newProject) {
		project = newProject;

		// A null argument falls back to whatever project the first page currently shows, so
		// newPage must already exist when this is called.
		if (project == null) {
			project = newPage.getProject();
		}

		// The Advanced screen displays a composite with screen size,
		// LU or ID... It depends on the project so when we change it
		// we need to update the composite
		if (advancedPage != null) {
			// The advanced page's LU or ID composite depends on the project, so it must be updated
			// whenever the project changes.
			advancedPage.getLUOrIDComposite().setProject(project);
		}

		// The Basic screen displays a the basic conn settings composite.
		// It depends on the project so when we change it
		// we need to update the composite
		if (basicPage != null) {
			basicPage.getBasicSettingsComposite().setProject(project);
		}
	}

	/**
	 * Get the Project
	 */
	public IProject getProject() {
		// If we already have a project, return it, don't create a new one.
		if (project == null) {
			// The currently selected item will give us what we need.
			ITreeNode node = getSelectedNode();
			if (node != null) {
				// The selected node's project wins over every other source; the fallbacks below
				// are tried only when nothing is selected.
				project = node.getProjectNode().getProject();
			} else {
				// What happens now is that we default to the first Project
				// that we find,
				// if in fact it's there
				HatsProjectView viewer = HatsPlugin.getHatsProjectView();
				if (viewer != null) { // project view is in this context
					Object element = viewer.getSelectedItem();
					if (element instanceof ITreeNode) {
						project = ((ITreeNode) element).getProjectNode()
								.getProject();
					}
				} else { // new connection wizard not in context of hats studio
					// Outside the HATS project view, the project comes first from the workbench
					// selection, then from the active editor, and only then from the first HATS
					// project found.
					project = StudioFunctions.getProjectFromCurrentSelection(
							selection, true);
					if (project != null) {
						return project;
					}
					IWorkbenchWindow window = HatsPlugin.getPluginWorkbench()
							.getActiveWorkbenchWindow();
					project = StudioFunctions
							.getProjectFromActiveEditor(window, true);
					if (project != null) {
						return project;
					}
					// still null? Fall back to the first HATS project found
					Vector v = StudioFunctions.getAllHProjects();
					if ((v != null) && (v.size() > 0)) {
						// Always false here, because this branch is reached only when the project
						// view is null.
						if (viewer != null) {
							viewer.setFocus();// ensure the hats project is
												// active
							viewer.setSelection((ProjectNode) v.get(0));
						}
						project = ((ProjectNode) v.get(0)).getProject();
					}
				}
			}
		}
		return project;
	}

	/*
	 * We override - always called at beginning of Wizard
	 * @see org.eclipse.jface.wizard.Wizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench wb, IStructuredSelection selection) {
		// call up the big guy first
		super.init(wb, selection);

		// Now do the special init that we need to provide
		// Some Link in the tree was selected and we know its ID.

		if (selection != null) {
			Object element = selection.getFirstElement();
			if (element instanceof ResourceNode) {
				// An explicit project passed to the constructor is kept; the selection only fills
				// a missing one.
				if (project == null)
					project = ((ResourceNode) element).getResource()
							.getProject();
			}
		}
	}

	/**
	 * Adding the page to the wizard.
	 */
	public void addPages() {
		super.addPages();

		try {
			newPage = new NewConnectionPage();
			addPage(newPage);

			newPage.addPropertyChangeListener(this);

			// add 2nd page here
			basicPage = new BasicConnectionPage(
					"hats.wizards.newConnection.basicPage"); //$NON-NLS-1$
			basicPage.setDescription(HatsPlugin
					.getString("Conn_wizard_basic_settings_ins")); //$NON-NLS-1$
			basicPage.setTitle(HatsPlugin
					.getString("Conn_wizard_basic_settings_title")); //$NON-NLS-1$
			addPage(basicPage);
			// Finish stays disabled until the basic settings page reports itself complete.
			basicPage.setPageComplete(false);

			// add 3rd page here
			advancedPage = new AdvancedSettingsPage(
					"hats.wizards.newConnection.advancedPage"); //$NON-NLS-1$
			advancedPage.setDescription(HatsPlugin
					.getString("Conn_wizard_advanced_settings_ins")); //$NON-NLS-1$
			advancedPage.setTitle(HatsPlugin
					.getString("Conn_wizard_advanced_settings_title")); //$NON-NLS-1$
			addPage(advancedPage);

		} catch (Exception e) {
			// A failure while building pages is only printed, which can leave later pages null for
			// canFinish and propertyChange.
			e.printStackTrace();
		}

	}

	/**
	 * The wizard finished so write the new connection to its file
	 */
	public boolean performFinish() {
		boolean success = true;
		newConnection.setName(newPage.getName());
		newConnection.setDescription(newPage.getConnectionDescription());
		// Every connection written by this wizard gets the "timeout" blank screen setting,
		// whatever the pages hold.
		newConnection.setBlankScreen("timeout"); //$NON-NLS-1$

		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
		Application app = loader.getApplication(project.getName(), false, false);
		// The application document is built before the isEnptuiFound and isLightPenFound checks
		// below read it.
		app.toDocument();

		// set ENPTUI if needed
		if (newConnection.getSessionType().equals("2")) //$NON-NLS-1$
		{
			newConnection.getHodConnSpec().setSingleLogon(false);
			if (app.isEnptuiFound()) {
				Properties hodParameters = new Properties();
				hodParameters.put("ENPTUI", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				// This replaces the whole other-parameters set with one entry rather than adding
				// to it.
				newConnection.setOtherParameters(hodParameters);
			}
		} else
			if (newConnection.getSessionType().equals("1")) //$NON-NLS-1$
			{
				if (newConnection.getEnhanced()) {
					Properties hodParameters = new Properties();
					hodParameters.put("negotiateCResolution", "true"); //$NON-NLS-1$ //$NON-NLS-2$
					if (app.isLightPenFound()) {
						hodParameters.put("lightPenMode", "true"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					newConnection.setOtherParameters(hodParameters);
				}
			}

		//---------------------------------------------------------------
		// Actually write the connection to a file
		//---------------------------------------------------------------
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(final IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				// Two units of work are declared but only one is reported before done.
				monitor.beginTask("", 2); //$NON-NLS-1$
				// If the file already exists, we just change the content of the
				// existing file, otherwise we create a new file
				IFile file = HatsPlugin.getWorkspace().getRoot().getFile(
						newPage.getLocation());
				InputStream input = ResourceProvider
						.getStreamFromDocument(newConnection.toDocument());
				try {
					if (file.exists()) {
						file.setContents(input, true, false, monitor);
					} else {
						file.create(input, true, monitor);
					}
					input.close();
				} catch (Exception e) {
					// Wrapping the error lets the catch below show the underlying message to the
					// user.
					throw new InvocationTargetException(e);
				}
				monitor.worked(1);
				openFile(file);
				monitor.done();
			}
		};
		try {
			// Forked and cancelable, so cancel arrives here as InterruptedException.
			getContainer().run(true, true, op);

		} catch (SWTException e) {
			// An SWTException still counts as success, so Finish closes the wizard.
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof InvocationTargetException) {
				StudioMsgDlg.error(getShell(),
						((InvocationTargetException) e).getTargetException()
								.getLocalizedMessage());
			} else if (e instanceof InterruptedException) {
				// cancel was pressed. Delete the hco file created, if there's
				// one
				String fileName = newConnection.getName()
						+ "." + "hco"; //$NON-NLS-1$ //$NON-NLS-2$
				// On cancel, the file deleted is "<name>.hco" in the project's connection folder,
				// which may not be the path given by newPage.getLocation().
				IFolder folder = project.getFolder(PathFinder
						.getConnectionFolder(project));
				IFile file = folder.getFile(fileName);
				if (file.exists()) {
					try {
						file.delete(true, false, null);
					} catch (CoreException ce) {
						StudioMsgDlg.error(getShell(), e.getLocalizedMessage());
						e.printStackTrace();
					}
				}
			}
			// Any other failure keeps the wizard open.
			success = false;
		}
		return success;

	}

	/**
	 * always return state that controls the Finish button. So the Finish button
	 * can be enabled as soon as the Project page is ok,
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	public boolean canFinish() {
		try {
			// Only the first two pages gate Finish; the advanced page is never checked.
			if (!newPage.isPageComplete()) {
				// ensure the default handling
				return false;
			}
			if (!basicPage.isPageComplete()) {
				// ensure the default handling
				return false;
			}
		} catch (Exception e) {
			// If a page is missing, the exception is printed and Finish still reports true.
			e.printStackTrace();
		}

		return true;
	}

	public boolean needsPreviousAndNextButtons() {
		return true;
	}

	/**
	 * Returns true. This wizard uses a progress bar.
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#needsProgressMonitor()
	 */
	public boolean needsProgressMonitor() {
		return true;
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#isHelpAvailable()
	 */
	public boolean isHelpAvailable() {
		return false;
	}

	/**
	 * Performs any actions appropriate in response to the user having pressed
	 * the Cancel button
	 * 
	 * @see IWizard#performCancel()
	 */
	public boolean performCancel() {
		return true;
	}

    public void propertyChange(PropertyChangeEvent e) {
		// react to the sessionType and PROP_PROJECT properties
		if (e.getProperty().equals("sessionType")) { //$NON-NLS-1$
			// The new value is expected to be a HodPoolSpec; the "choose" placeholder is skipped
			// so the composite is never given a session type it cannot use.
			HodPoolSpec conn = (HodPoolSpec) e.getNewValue();
			if (!conn.getSessionType().equals(
					HatsPlugin.getString("CONN_SETTINGS_CHOOSE"))) //$NON-NLS-1$
			{
				advancedPage.getLUOrIDComposite().updateSessionType(
						conn.getSessionType());
				// change titles and description fields if need be
				if ((conn.getSessionType() != null)
						&& conn.getSessionType().equals("1")) //$NON-NLS-1$
				{
					advancedPage.setTitle(HatsPlugin
							.getString("New_hats_resource_page_desc5")); //$NON-NLS-1$
					advancedPage.setDescription(HatsPlugin
							.getString("New_hats_resource_page_desc6")); //$NON-NLS-1$
				} else {
					advancedPage.setTitle(HatsPlugin
							.getString("New_hats_resource_page_desc7")); //$NON-NLS-1$
					advancedPage.setDescription(HatsPlugin
							.getString("New_hats_resource_page_desc8")); //$NON-NLS-1$
				}
			}
		} else if (e.getProperty().equals("PROP_PROJECT")) { //$NON-NLS-1$
			// The connection may still be null here if createConnection has not run yet.
			basicPage.setConnection(newConnection);
			// update buttons becauses we now have a valid project
			getContainer().updateButtons();
		}
	}

    /**
     * Runs at most once; after that the existing connection object is reused, so names changed on
     * page one only reach it through performFinish.
     */
    public void createConnection() {
		// This is where I'll need to create a brand new connection.
		// I can't be creating it earlier because the user may click previous.
		// So later, when we're ready to actually write it out.
		if (newConnection == null) {
			try {
				newConnection = new HodPoolSpec(newPage.getName());
			} catch (HatsException e) {
				e.printStackTrace();
				StudioMsgDlg.error(getShell(), e.getLocalizedMessage());
				return;
			}
			// default to "choose" to force user action
			newConnection.setSessionType(HatsPlugin
					.getString("CONN_SETTINGS_CHOOSE")); //$NON-NLS-1$

			// This re-pushes the project into both composites now that the pages have a
			// connection.
			setProject(project);

			basicPage.setConnection(newConnection);
			advancedPage.setConnection(newConnection);
		}

	}

	public IWizardPage getNextPage(IWizardPage page) {
		if ((newConnection != null) && (page instanceof BasicConnectionPage)) {
			String sessionType = newConnection.getSessionType();
			// For type "3", non-enhanced type "1", or type "2" with workflow enabled, the basic
			// page is the last page, so there is no advanced page.
			if (sessionType.equals("3") //$NON-NLS-1$
					|| (sessionType.equals("1") && !newConnection.getEnhanced()) //$NON-NLS-1$
					|| (sessionType.equals("2") && newConnection.getWfEnabled())) { //$NON-NLS-1$
				return null;
			} else {
				return super.getNextPage(page);
			}
		}
		return super.getNextPage(page);
	}

	/**
	 * Returns filename that is used to name identifiers
	 */
	public String getName() {
		return newPage.getName();
	}

}
