/*
 * Lets the user pick host simulation files or folders from HATS and EJB projects in the workspace,
 * together with an existing local directory to export them to. createControl builds a tree whose
 * items carry IResource data, a destination text field with a browse button, and an overwrite
 * checkbox. Tree selection, browsing and edits to the destination all call verifyComplete, which
 * marks the page complete only when the directory exists and a selected item holds at least one
 * file. getResourceMap then pairs each workspace file under the selection with the java.io.File it
 * is written to, repeating the folder nesting below the destination.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;

import java.io.File;
import java.util.HashMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class HostSimulationExportPage extends HWizardPage implements SelectionListener, ModifyListener {	
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.HostSimulationExportPage";
	
	private Text exportDir;
	private Tree sourceTree;
	private Button overwriteCheck;
	private DirectoryDialog directoryDialog;
	private Button browseButton;
	
	public HostSimulationExportPage(String pageName) {
		super(pageName);
		// The page starts incomplete and stays so until verifyComplete approves both the
		// destination and the selection.
		setPageComplete(false);
	}

	/**
	 * @see WizardPage#createControl
	 */
	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));		
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		// This replaces the FILL_BOTH data set above, so only FILL_HORIZONTAL takes effect.
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label l = createLabel(composite, HatsPlugin.getString("HOST_SIMULATION_EXPORT_FILES")); //$NON-NLS-1$
		sourceTree = new Tree(composite, SWT.MULTI | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		sourceTree.setLayoutData(data);
		// The tree is built once, when the control is created. Workspace changes made later are
		// not shown.
		buildDestinationTree(sourceTree, 
			ResourcesPlugin.getWorkspace().getRoot());
		sourceTree.addSelectionListener(this);
		
		l = createLabel(composite, HatsPlugin.getString("HOST_SIMULATION_EXPORT_SELECT_DESTINATION")); //$NON-NLS-1$
		data = new GridData();
		l.setLayoutData(data);
		
		exportDir = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		exportDir.addModifyListener(this);
		exportDir.setLayoutData(data);
		
		browseButton = new Button(composite, SWT.PUSH);
		browseButton.setText(HatsPlugin.getString("HOST_SIMULATION_EXPORT_BROWSE_DESTINATION")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		browseButton.setLayoutData(data);
		browseButton.addSelectionListener(this);
		
		overwriteCheck = new Button(composite, SWT.CHECK);
		overwriteCheck.setText(HatsPlugin.getString("HOST_SIMULATION_IMPORT_OVERWRITE_CHECK")); //$NON-NLS-1$
		
		setControl(composite);
	}
	
	
	private static Label createLabel(Composite parent, String caption) {
		Label label = new Label(parent, SWT.H_SCROLL);
		label.setText(caption);
		return label;
	}
	
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == browseButton) {
			// Each click opens a fresh dialog. The chosen path is written to exportDir, which in
			// turn fires modifyText.
			directoryDialog = new DirectoryDialog(getShell());
			directoryDialog.setText(HatsPlugin.getString("HOST_SIMULATION_EXPORT_DEST_DIALOG_TITLE")); //$NON-NLS-1$
			String dirName;
			if ((dirName = directoryDialog.open()) != null) {
				dirName = directoryDialog.getFilterPath();
				exportDir.setText(dirName);
			}
		}
		
		// Runs for both tree selections and browse clicks, even when the dialog is cancelled.
		verifyComplete();
	}
	
	public void widgetDefaultSelected(SelectionEvent event) {
	}
	
	public void modifyText(ModifyEvent event) { 
		if (event.getSource() == exportDir) {
			verifyComplete();
		}
	}
	
	
	/**
	 * parentTree is the Tree for the workspace root's projects and a TreeItem in recursive calls,
	 * which is what the Tree and TreeItem casts below rely on.
	 */
	private void buildDestinationTree(Object parentTree, IContainer container) {
		try {
			IResource[] members = container.members();
			
			for (int i=0; i < members.length; i++) {
				IResource resource = members[i];				
				
				if (resource instanceof IProject) {
					
					// HATS and EJB projects get the same project node and host simulation child,
					// differing only in icon. All other projects are skipped.
					if (StudioFunctions.isHatsProject((IProject)resource)) {
						IProject project = (IProject) resource;	
						
						// the project
						TreeItem child = new TreeItem((Tree)parentTree, SWT.NONE);
						child.setData(resource);
						child.setText(resource.getName());
						child.setImage(HatsPlugin.getImage("images/projectFolder.gif"));
						
						// the host simulations child
						TreeItem grandchild = new TreeItem(child, SWT.NONE);
						// This node holds the host simulation folder itself, so selecting it
						// exports everything under that folder.
						grandchild.setData(project.getFolder(PathFinder.getHostSimulationFolder(project)));
						grandchild.setImage(HatsPlugin.getImage("images/hostsimFolder.gif"));
						grandchild.setText(HatsPlugin.getString("Host_simulations_node"));
						
						buildDestinationTree(grandchild, project.getFolder(PathFinder.getHostSimulationFolder(project)));
					} else if (StudioFunctions.isEjbProject((IProject)resource)) {
						IProject project = (IProject) resource;	
						
						// the project
						TreeItem child = new TreeItem((Tree)parentTree, SWT.NONE);
						child.setData(resource);
						child.setText(resource.getName());
						child.setImage(HatsPlugin.getImage("images/ejbFolder.gif"));
						
						// the host simulations child
						TreeItem grandchild = new TreeItem(child, SWT.NONE);
						grandchild.setData(project.getFolder(PathFinder.getHostSimulationFolder(project)));
						grandchild.setImage(HatsPlugin.getImage("images/hostsimFolder.gif"));
						grandchild.setText(HatsPlugin.getString("Host_simulations_node"));
						
						buildDestinationTree(grandchild, project.getFolder(PathFinder.getHostSimulationFolder(project)));
					}
					
				} else if (resource instanceof IFolder) {
					TreeItem child = new TreeItem((TreeItem)parentTree, SWT.NONE);
					child.setText(resource.getName());
					child.setData(resource);					
					child.setImage(HatsPlugin.getImage("images/folder.gif"));
					
					buildDestinationTree(child, (IContainer)resource);
					
				} else if (resource instanceof IFile)	{
					IFile file = (IFile) resource;
					
					// Only .hhs files are shown; other files in the folder get no tree item.
					if ("hhs".equals(file.getFileExtension())) {
						TreeItem child = new TreeItem((TreeItem)parentTree, SWT.NONE);
						child.setText(resource.getName());
						child.setData(resource);					
						child.setImage(HatsPlugin.getImage("images/hostsim.gif"));					
					}
				}				
			}
		} catch (Exception e) {
			// A failure in members() stops this level only, leaving the tree partly built.
			e.printStackTrace();
		}
	}
	
	private void verifyComplete() {
		boolean complete = false;
		
		// the user must have entered a valid path
		try {
				// The destination must already exist as a directory. No error message is shown;
				// the page just stays incomplete.
				File exportPath = new File(exportDir.getText());
				if (!exportPath.exists() || !exportPath.isDirectory()) {
					// the dir either doesn't exist or is not a real dir
					setPageComplete(false);
					// don't bother showing an error
					return;
				}
		} catch (SecurityException se) {
			setPageComplete(false);
			return;
		}
		
		// check the selection
		TreeItem[] items = sourceTree.getSelection();
		int numItems = items.length;
		for (int i=0; i < items.length; i++) {
				// One selected item containing any file is enough. Project nodes hold an IProject,
				// which containsFiles does not count, so selecting a project alone never completes
				// the page.
				if (items[i].getData() instanceof IResource && containsFiles((IResource)items[i].getData())) {
					// this item is selected and contains at least one file
					setPageComplete(true);
					return;
				}
		}
		
		setPageComplete(false);
	}
	
	/**
	 * Searches depth first and returns true at the first file found. An empty folder, a null
	 * resource or a folder whose members cannot be read gives false.
	 */
	private static boolean containsFiles(IResource resource) {
		if (resource == null) {
			return false;
		}
		
		if (resource instanceof IFolder) {
			IFolder folder = (IFolder) resource;
			IResource[] folderResources = null;
				
			try {
				folderResources = folder.members();
			} catch (CoreException ce) {
				// the folder doesn't exist -- but it ought to
				return false;
			}
			
			int numResources = folderResources.length;
			for (int i=0; i < numResources; i++) {
				if (containsFiles(folderResources[i])) {
					return true;
				}
			}
			
			// we got this far, and nothing was found
			return false;		
		} else if (resource instanceof IFile) {
			// files count themselves
			return true;
		}
		
		// this shouldn't ever happen
		return false;
	}
	
	public boolean getOverwrite() {
		return overwriteCheck.getSelection();
	}
	
	public String getDirectory() {
		return exportDir.getText();
	}
	
	/**
	 * Each entry is the data of a selected tree item. That can be an IProject, which
	 * mapAllSubfiles ignores.
	 */
	public IResource[] getResources() {
		TreeItem[] selectedItems = sourceTree.getSelection();
		if (selectedItems == null) {
			return null;
		}
			
		int numItems = selectedItems.length;
		IResource[] selectedResources = new IResource[numItems];
		for (int i=0; i < numItems; i++) {
			selectedResources[i] = (IResource) selectedItems[i].getData();
		}
		
		return selectedResources;
	}
	
	/**
	 * Returns null when nothing is selected or when the selection holds no files.
	 */
	public HashMap getResourceMap() {
		IResource[] resources = getResources();
		if (resources == null) {
			return null;
		}
		
		int numResources = resources.length;
		if (numResources == 0) {
			return null;
		}
		
		// For example, a selected folder "traces" containing "a.hhs" with destination "/out" maps
		// a.hhs to /out/traces/a.hhs.
		return mapAllSubfiles(resources, new File(getDirectory()));
	}
	
	public static HashMap mapAllSubfiles(IResource[] resources, File directory) {
		HashMap mainMap = new HashMap();
		
		int numResources = resources.length;
		for (int i=0; i < numResources; i++) {
			// A later entry wins for a duplicate key. If a folder and a file inside it are both
			// selected, the file ends up mapped either to /out/a.hhs or to /out/traces/a.hhs,
			// depending on selection order.
			HashMap subMap = mapAllSubfiles(resources[i], directory);
			if (subMap != null) {
				mainMap.putAll(subMap);
			}
		}
		
		// Returns null instead of an empty map, which getResourceMap passes on to its caller.
		if (mainMap.size() == 0) {
			return null;
		}
		
		return mainMap;
	}
	
	private static HashMap mapAllSubfiles(IResource resource, File directory) {
		if (resource == null) {
			return null;
		}
		
		HashMap fileMap = new HashMap();
		
		if (resource instanceof IFolder) {
			IFolder folder = (IFolder) resource;
			// Every folder, including the selected one, adds its own name to the target path, so
			// nesting is repeated below the destination.
			File folderPath = new File(directory.getAbsolutePath() + 
				File.separator + folder.getName());
			
			IResource[] folderResources = null;
				
			try {
				folderResources = folder.members();
			} catch (CoreException ce) {
				// the folder doesn't exist -- but it ought to
				return null;
			}
			
			int numResources = folderResources.length;
			for (int i=0; i < numResources; i++) {
				HashMap subfileMap = mapAllSubfiles(folderResources[i], folderPath);
				
				if (subfileMap != null) {
					fileMap.putAll(subfileMap);
				}
			}
		} else if (resource instanceof IFile) {
			// A file maps to its name directly under the directory computed for its parent.
			fileMap.put(resource, new File(directory.getAbsolutePath()
				+ File.separator + resource.getName()));
		}
		
		// Empty folders, and types other than IFolder and IFile, produce null and add no entries.
		if (fileMap.size() == 0) {
			return null;
		}
		
		return fileMap;
	}
}
