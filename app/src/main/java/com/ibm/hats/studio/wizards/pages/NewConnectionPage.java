/*
 * Wizard page that gathers a name, description and project for a new HATS connection file and
 * checks them after every edit. createControl takes the project from the wizard, or else from
 * findProject, and hosts a NewResourceComposite. The composite's property events update the
 * project, name or description and rerun verifyPageComplete. Listeners added through
 * addPropertyChangeListener are kept in a list, so they reach the composite whether they are added
 * before or after createControl. Once every check passes, verifyPageComplete asks the wizard to
 * create the connection at the .hco path that getLocation builds inside the project's connection
 * folder.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.NewResourceComposite;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.wizards.NewConnectionWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;

public class NewConnectionPage extends HWizardPage implements StudioConstants, CommonConstants {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewConnectionPage"; //$NON-NLS-1$

	private NewConnectionWizard wizard;
	/**
	 * May stay null when no HATS project is found; getLocation dereferences it, so callers check
	 * it first.
	 */
	private IProject project;
	private String name;
	private String description;
	private NewResourceComposite resComposite;
	/**
	 * Listeners registered before createControl wait here and are attached to the composite once
	 * it exists.
	 */
	protected List listeners;

	public NewConnectionPage() {
		super("hats.studio.wizards.pages.NewConnectionPage"); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("New_hats_resource_page_title4")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("New_hats_resource_page_desc4")); //$NON-NLS-1$
		listeners = new ArrayList();
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		wizard = (NewConnectionWizard) getWizard();
		project = wizard.getProject();
		if (project == null) {
			project = findProject();
		}

		// Starting from empty strings lets name.trim() in verifyPageComplete work before the first
		// name event arrives.
		name = ""; //$NON-NLS-1$
		description = ""; //$NON-NLS-1$

		resComposite = new NewResourceComposite(parent, 10, project);
		resComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		if (project == null) {
			setMessage(HatsPlugin.getString("PROJECT_IS_PREREQ")); //$NON-NLS-1$
		} else {
			// The location is filled only when a project is known, because getLocation needs one.
			resComposite.setLocationPath(getLocation().toOSString());
		}
		
		
		resComposite.addPropertyChangeListener(new IPropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent event){
				// A project change or name change recomputes the shown location, and a name change
				// does so only when a project is set. A description change only stores the text.
				if (event.getProperty().equals("PROP_PROJECT")){ //$NON-NLS-1$
					project = (IProject) event.getNewValue();
					resComposite.setLocationPath(getLocation().toOSString());
				}
				else
					if (event.getProperty().equals("PROP_NAME")){ //$NON-NLS-1$
						name = event.getNewValue().toString();
						if (project != null)
							resComposite.setLocationPath(getLocation().toOSString());
					}
					else
						if (event.getProperty().equals("PROP_DESCRIPTION")){ //$NON-NLS-1$
							description = event.getNewValue().toString();
						}
				//validate everytime there is a change
				verifyPageComplete();
			}
		});
		// Attaches the listeners that were registered before this composite existed.
		if (listeners != null && listeners.size() > 0){
			Iterator it = listeners.iterator();
			while (it.hasNext())
				resComposite.addPropertyChangeListener((IPropertyChangeListener) it.next());
		}
		setControl(resComposite);
		// Sets the initial completeness without showing an error on a page the user has not
		// touched.
		verifyPageComplete(false);
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		if (visible) {
			NewConnectionWizard wizard = (NewConnectionWizard) getWizard();
			wizard.setWindowTitle(HatsPlugin.getString("New_connection_wiz_title")); //$NON-NLS-1$
			resComposite.setFocus();
		}
	}

	public void verifyPageComplete() {
		verifyPageComplete(true);
	}

	/**
	 * Runs its checks in order: a non-blank name, a valid file name, a project, no existing file,
	 * and a clean project editor. The first failure sets the message and marks the page
	 * incomplete. When every check passes, the connection is created, and this happens again on
	 * each later valid change.
	 */
	public void verifyPageComplete(boolean updateMessage) {
		String errorMessage = null;

		// check connection name
		String filename = name.trim();
		if (filename == null || filename.equals("")) { //$NON-NLS-1$
			setPageComplete(false);
			errorMessage = HatsPlugin.getString("Name_missing"); //$NON-NLS-1$
		}
		if (errorMessage == null) {
			StringBuffer sFilenameNoExtension = new StringBuffer();

			try {
				// Only the last ".hco" and what follows it are removed before validation. For
				// example, "prod.hco" has i = 4 and is checked as "prod".
				int i = filename.lastIndexOf(".hco"); //$NON-NLS-1$
				if (i == -1)
					sFilenameNoExtension.append(filename);
				else
					sFilenameNoExtension.append(filename.substring(0, i));
				// throws with a message if the filename is invalid
				StudioFunctions.validateConnectionFilename(sFilenameNoExtension);
			} catch (Exception e) {
				errorMessage = e.getMessage();
				setPageComplete(false);
			}
		}

		if (errorMessage == null && project == null) {
			setPageComplete(false);
			errorMessage = HatsPlugin.getString("PROJECT_IS_PREREQ"); //$NON-NLS-1$
		}

		if (errorMessage == null) {
			// An existing file at the target path, for example <connection folder>/prod.hco,
			// blocks creation.
			if ((HatsPlugin.getWorkspace().getRoot()).exists(getLocation())) {
				setPageComplete(false);
				errorMessage = HatsPlugin.getString("Destination_invalid"); //$NON-NLS-1$
			}
		}
		
		//if the project editor is dirty, close the wizard
		if (errorMessage == null){
			// The project is non-null at this point because the prerequisite check came earlier.
			// With a dirty editor the dialog closes, and the error message is never updated.
			if (StudioFunctions.isProjectEditorDirty(project.getName())){
				//Close the wizards dialog
				((WizardDialog)wizard.getContainer()).close();
				//cleanup on the wizard
				wizard.exit();
				return;
			}
		}

		if (errorMessage == null) {
			setPageComplete(true);
			wizard.createConnection();
		}

		// A null errorMessage clears any earlier error once the input becomes valid.
		if (updateMessage) {
			setErrorMessage(errorMessage);
		}
	}

	/**
	 * @return IPath
	 */
	public IPath getLocation() {
		// The extension is appended to the untrimmed name, less any typed extension, so
		// surrounding spaces become part of the file name.
		String fileName = name.endsWith(".hco") ? name.substring(0, name.length() - 4) : name; //$NON-NLS-1$
		// A name of "prod" or "prod.hco" gives "prod.hco" inside the folder that PathFinder
		// returns for the project.
		return project.getFolder(PathFinder.getConnectionFolder(project)).getFile(fileName + "." + "hco").getFullPath(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return String
	 */
	public String getName() {
		// Trimmed, unlike the name that getLocation uses.
		return(name.trim());
	}

	/**
	 * @return String
	 */
	public String getConnectionDescription() {
		return description;
	}

	/**
	 * @return IProject
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * Tries the selected node in the project tree view first, then the project of the active
	 * editor's file if it is a HATS project. After that it takes the first HATS project, which it
	 * also focuses and selects in the HATS project view, and it returns null when there are none.
	 */
	protected IProject findProject() {

		ProjectTreeView treeView = HatsPlugin.getActiveProjectView();
		Object selectedItem = null;
		if (treeView != null) {
			selectedItem = treeView.getSelectedItem();
		}
		if (selectedItem != null) {
			if (selectedItem instanceof ITreeNode) {
				return(((ITreeNode) selectedItem).getProjectNode().getProject());
			}
		}

		IEditorPart activeEditor = HatsPlugin.getActivePage().getActiveEditor();
		if (activeEditor != null) { //none opened
			if (activeEditor.getEditorInput() instanceof IFileEditorInput) {
				IFileEditorInput editorInput = (IFileEditorInput) activeEditor.getEditorInput();
				if(StudioFunctions.isHatsProject(editorInput.getFile().getProject())){
					return editorInput.getFile().getProject();
				}
			}
		}

		//check if hats project exists : 
		Vector v = StudioFunctions.getAllHProjects();
		if (v != null && v.size() > 0) {
			// Set focus on Hats Project View: OK
			HatsProjectView viewer = HatsPlugin.getHatsProjectView();
			if (viewer != null) {
				viewer.setFocus();
				viewer.setSelection((ProjectNode) v.get(0));
			}

			return ((ProjectNode)v.get(0)).getProject();

		}

		return null;
	}
	
	/**
	 * Keeps the list and the composite in step, so a listener added after createControl is
	 * attached immediately.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener){
		listeners.add(listener);
		if (resComposite != null)
			resComposite.addPropertyChangeListener(listener);
	}
	
	public void removePropertyChangeListener(IPropertyChangeListener listener){
		listeners.remove(listener);
		if (resComposite != null)
			resComposite.removePropertyChangeListener(listener);
	}
}
