/*
 * Runs a wizard page that lets the user pick macro files from the workspace and a directory on
 * disk to export them to. The page fills a multi-select tree with HATS and EJB projects, each with
 * its macro folder, subfolders and .hma files. It keeps the page's completion flag in step with
 * the chosen directory and tree selection as either changes. The wizard afterwards reads the
 * overwrite choice, the target directory and a map from each selected workspace file to the disk
 * file it should be written to.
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

public class MacroExportPage extends HWizardPage implements SelectionListener, ModifyListener {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.MacroExportPage";
	private Text exportDir;
	private Tree sourceTree;
	private Button overwriteCheck;
	private DirectoryDialog directoryDialog;
	private Button browseButton;
	private boolean isHODMacroExport = false;

	public MacroExportPage(String pageName, boolean isHODMacroExport) {
		super(pageName);
		this.isHODMacroExport = isHODMacroExport;
		// Keeps the page incomplete until verifyComplete sees both an existing directory and a
		// selection holding a file.
		setPageComplete(false);
	}

	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label l = createLabel(composite, HatsPlugin.getString("MACRO_EXPORT_FILES"));
		sourceTree = new Tree(composite, SWT.BORDER | SWT.MULTI);
		GridData data = new GridData(GridData.FILL_BOTH);
		sourceTree.setLayoutData(data);
		// The tree is built once from the workspace root when the control is created, so resources
		// added later are not shown.
		buildDestinationTree(sourceTree, ResourcesPlugin.getWorkspace().getRoot());
		sourceTree.addSelectionListener(this);

		l = createLabel(composite, HatsPlugin.getString("MACRO_EXPORT_SELECT_DESTINATION"));
		data = new GridData();
		l.setLayoutData(data);

		exportDir = new Text(composite, SWT.SINGLE | SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		exportDir.addModifyListener(this);
		exportDir.setLayoutData(data);

		browseButton = new Button(composite, SWT.PUSH);
		browseButton.setText(HatsPlugin.getString("MACRO_EXPORT_BROWSE_DESTINATION"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		browseButton.setLayoutData(data);
		browseButton.addSelectionListener(this);

		overwriteCheck = new Button(composite, SWT.CHECK);
		overwriteCheck.setText(HatsPlugin.getString("MACRO_IMPORT_OVERWRITE_CHECK"));
		setControl(composite);
	}

	private static Label createLabel(Composite parent, String caption) {
		Label label = new Label(parent, SWT.H_SCROLL);
		label.setText(caption);
		return label;
	}

	/**
	 * Handles both the browse button and tree selection changes; whatever the source, completion
	 * is rechecked afterwards.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == browseButton) {
			directoryDialog = new DirectoryDialog(getShell());
			directoryDialog.setText(HatsPlugin.getString("MACRO_EXPORT_DEST_DIALOG_TITLE"));
			String dirName = directoryDialog.open();
			// A null result means the dialog was cancelled, and the typed directory is left as it
			// was; setting the text also fires modifyText, so completion is checked twice on this
			// path.
			if (dirName != null) {
				dirName = directoryDialog.getFilterPath();
				exportDir.setText(dirName);
			}
		}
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
	 * Adds tree items for a container's members, recursing into folders. Projects go at the top
	 * level of the Tree and everything else goes under a TreeItem, so the casts hold only because
	 * projects are met at the workspace root and folders and files only below a macro folder. Any
	 * exception is printed and ends the walk over that container's remaining members.
	 */
	private void buildDestinationTree(Object parentTree, IContainer container) {
		try {
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
				IResource resource = members[i];
				if (resource instanceof IProject) {
					// Only HATS and EJB projects are listed; for each one, the project item gets
					// one child for its macro folder, whose contents are then walked.
					if (StudioFunctions.isHatsProject((IProject)resource)) {
						IProject project = (IProject) resource;
						TreeItem projectItem = new TreeItem((Tree) parentTree, SWT.NULL);
						projectItem.setData(resource);
						projectItem.setText(resource.getName());
						projectItem.setImage(HatsPlugin.getImage("images/projectFolder.gif"));

						TreeItem folderItem = new TreeItem(projectItem, SWT.NULL);
						folderItem.setData(project.getFolder(PathFinder.getMacroFolder(project)));
						folderItem.setImage(HatsPlugin.getImage("images/macroFolder.gif"));
						folderItem.setText(HatsPlugin.getString("Macro_node"));
						buildDestinationTree(folderItem, project.getFolder(PathFinder.getMacroFolder(project)));
					} else if (StudioFunctions.isEjbProject((IProject)resource)) {
						IProject project = (IProject) resource;
						TreeItem projectItem = new TreeItem((Tree) parentTree, SWT.NULL);
						projectItem.setData(resource);
						projectItem.setText(resource.getName());
						projectItem.setImage(HatsPlugin.getImage("images/ejbFolder.gif"));

						TreeItem folderItem = new TreeItem(projectItem, SWT.NULL);
						folderItem.setData(project.getFolder(PathFinder.getMacroFolder(project)));
						folderItem.setImage(HatsPlugin.getImage("images/macroFolder.gif"));
						folderItem.setText(HatsPlugin.getString("Macro_node"));
						buildDestinationTree(folderItem, project.getFolder(PathFinder.getMacroFolder(project)));
					}
				} else if (resource instanceof IFolder) {
					// Folders are listed even when they hold no macros, with the folder itself as
					// item data so it can be exported whole.
					TreeItem groupItem = new TreeItem((TreeItem) parentTree, SWT.NULL);
					groupItem.setText(resource.getName());
					groupItem.setData(resource);
					groupItem.setImage(HatsPlugin.getImage("images/folder.gif"));

					buildDestinationTree(groupItem, (IContainer) resource);
				} else if (resource instanceof IFile) {
					IFile file = (IFile) resource;
					// The extension test is an exact string match, so x.HMA or x.txt is left out
					// of the tree.
					if ("hma".equals(file.getFileExtension())) {
						TreeItem fileItem = new TreeItem((TreeItem) parentTree, SWT.NULL);
						fileItem.setText(resource.getName());
						fileItem.setData(resource);
						fileItem.setImage(HatsPlugin.getImage("images/macro.gif"));
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks the page complete only when the directory field names an existing directory and at
	 * least one selected item holds a file; a project item never counts, since containsFiles
	 * accepts only folders and files.
	 */
	private void verifyComplete() {
		boolean complete = false;

		// check to see if chosen directory is valid
		try {
			File exportPath = new File(exportDir.getText());
			if (!exportPath.exists() || !exportPath.isDirectory()) {
				setPageComplete(false);
				return;
			}
		} catch (SecurityException se) {
			setPageComplete(false);
			return;
		}

		TreeItem[] items = sourceTree.getSelection();
		int numItems = items.length;
		// check to see if some files are selected
		for (int i = 0; i < items.length; i++) {
			if (items[i].getData() instanceof IResource) {
				if (containsFiles((IResource) items[i].getData())) {
					setPageComplete(true);
					return;
				}
			}
		}
		setPageComplete(false);
	}
	
	/**
	 * Checks if an IResource is an IFile or an IFolder that contains at least
	 * one IFile at any depth.
	 * 
	 * @param resource
	 *            the IResource to be checked.
	 * @return true if the resource is an IFile or if it is an IFolder with one
	 *         or more resources that pass the test. False otherwise.
	 */
	private static boolean containsFiles(IResource resource) {
		// Returns false on null, on a folder whose members cannot be read, and on a folder holding
		// only empty subfolders; a project resource also returns false.
		if (resource == null)
			return false;
		
		if (resource instanceof IFolder) {
			IFolder folder = (IFolder) resource;
			IResource[] folderResources = null;
			try {
				folderResources = folder.members();
			} catch (CoreException ce) {
				return false;
			}
			int numResources = folderResources.length;
			for (int i = 0; i < numResources; i++) {
				if (containsFiles(folderResources[i])) {
					return true;
				}
			}
			return false;
		}
		
		if (resource instanceof IFile) {
			return true;
		}
		return false;
	}


	// values queried by the wizard
	public boolean getOverwrite() {
		return overwriteCheck.getSelection();
	}

	public String getDirectory() {
		return exportDir.getText();
	}

	/**
	 * Each item's data is the IResource set in buildDestinationTree, which may be a project,
	 * folder or file; there is one entry per selected item.
	 */
	public IResource[] getResources() {
		TreeItem[] selectedItems = sourceTree.getSelection();
		if (selectedItems == null) {
			return null;
		}
		int numItems = selectedItems.length;
		IResource[] selectedResources = new IResource[numItems];
		for (int i = 0; i < numItems; i++) {
			selectedResources[i] = (IResource) selectedItems[i].getData();
		}
		return selectedResources;
	}

	/**
	 * Returns null when nothing is selected or when the selection maps to no files, such as a
	 * selection of project items only.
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
		return (mapAllSubfiles(resources, new File(getDirectory())));
	}

	/**
	 * Merges the per-resource maps; if the same file is reached twice, for example through a
	 * selected folder and again as a selected file, the entry from the later resource in the array
	 * replaces the earlier one.
	 */
	public static HashMap mapAllSubfiles(IResource[] resources, File directory) {
		HashMap mainMap = new HashMap();
		int numResources = resources.length;
		for (int i = 0; i < numResources; i++) {
			HashMap subMap = mapAllSubfiles(resources[i], directory);
			if (subMap != null) {
				mainMap.putAll(subMap);
			}
		}
		if (mainMap.size() == 0)
			// We were not able to map anything
			return null;
		else {
			return mainMap;
		}
	}

	/**
	 * Maps each file to a File under the directory, adding one path level per folder crossed,
	 * starting with the selected folder itself. Exporting folder sub holding a.hma to /out maps
	 * a.hma to /out/sub/a.hma, while selecting a.hma alone gives /out/a.hma. Unreadable folders
	 * and resources that are neither folders nor files map to nothing.
	 */
	private static HashMap mapAllSubfiles(IResource resource, File directory) {
		if (resource == null) // we didn't map anything
			return null;

		HashMap fileMap = new HashMap();
		if (resource instanceof IFolder) {
			IFolder folder = (IFolder) resource;
			File folderPath = new File(directory.getAbsolutePath() + File.separator + folder.getName());
			IResource[] folderResources = null;
			try {
				folderResources = folder.members();
			} catch (CoreException ce) {
				return null;
			}
			int numResources = folderResources.length;
			for (int i = 0; i < numResources; i++) {
				HashMap subfileMap = mapAllSubfiles(folderResources[i], folderPath);
				if (subfileMap != null) {
					fileMap.putAll(subfileMap);
				}
			}
		} else if (resource instanceof IFile) {
			fileMap.put(resource, new File(directory.getAbsolutePath() + File.separator + resource.getName()));
		}
		if (fileMap.size() == 0) {
			// We were not able to map anything
			return null;
		}
		else {
			return fileMap;
		}
	}
}
