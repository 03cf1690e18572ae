/*
 * Wizard page that gathers files to import and a destination folder inside a project's host
 * simulation area. The user fills a list through a multi-select file dialog whose filter depends
 * on the trace-import mode, and removes entries by selecting them. The destination tree shows HATS
 * and EJB projects, each with a host simulation node and its subfolders. In trace mode, picking a
 * project or folder fills a connection combo from that project and preselects its default
 * connection. Each widgetSelected call ends in verifyComplete, and the wizard reads the results
 * through the getters once the page is complete.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * The page is the selection listener for both buttons, the tree and the combo, so widgetSelected
 * tells them apart by event source.
 */
public class HostSimulationImportPage extends HWizardPage implements SelectionListener {

	public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.HostSimulationImportPage"; //$NON-NLS-1$

	private List importList;

	private Button addButton, removeButton;

	private Tree destinationTree;

	private Button overwriteCheck;

	private Combo connectionCombo;

	private FileDialog fileDialog;

	/**
	 * Plugin-wide dialog settings, so the last browsed directory is kept across instances of this
	 * page under the key "HostSimulationFileDialogPath".
	 */
	private final IDialogSettings pstore = HatsPlugin.getDefault()
			.getDialogSettings();
	
	private String lastPath;

	/**
	 * Name of the project whose connections the combo holds; it starts empty, so the first project
	 * chosen always triggers a load.
	 */
	private String lastProject = ""; //$NON-NLS-1$

	/**
	 * Decides the file filters, the help ids, and whether the connection combo is created at all.
	 */
	private boolean isHostSimulatorTraceImport;

	public HostSimulationImportPage(String name,
			boolean isHostSimulatorTraceImport) {
		super(name);
		this.isHostSimulatorTraceImport = isHostSimulatorTraceImport;
		// The page stays incomplete until verifyComplete sees at least one file and a selected
		// folder.
		this.setPageComplete(false);
	}

	@Override
	public void createControl(Composite parent) {

		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = createLabel(composite, isHostSimulatorTraceImport ? HatsPlugin
				.getString("HOST_SIMULATOR_IMPORT_FILES") : HatsPlugin //$NON-NLS-1$
				.getString("HOST_SIMULATION_IMPORT_FILES")); //$NON-NLS-1$

		importList = new List(composite, SWT.BORDER | SWT.V_SCROLL
				| SWT.H_SCROLL | SWT.MULTI);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 120;
		importList.setLayoutData(data);

		Composite buttonComposite = new Composite(composite, SWT.NULL);
		layout = new GridLayout();
		layout.marginWidth = 0;
		layout.numColumns = 2;
		buttonComposite.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		buttonComposite.setLayoutData(data);

		addButton = new Button(buttonComposite, SWT.PUSH);
		addButton.setText(HatsPlugin
				.getString("HOST_SIMULATION_IMPORT_ADD_BUTTON")); //$NON-NLS-1$
		addButton.addSelectionListener(this);
		addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		removeButton = new Button(buttonComposite, SWT.PUSH);
		removeButton.setText(HatsPlugin
				.getString("HOST_SIMULATION_IMPORT_REMOVE_BUTTON")); //$NON-NLS-1$
		removeButton.addSelectionListener(this);
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		label = createLabel(composite, HatsPlugin
				.getString("HOST_SIMULATION_IMPORT_SELECT_DESTINATION")); //$NON-NLS-1$
		data = new GridData();
		label.setLayoutData(data);

		// Created without SWT.MULTI, so at most one item is selected and getSelection()[0] is that
		// item.
		destinationTree = new Tree(composite, SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		destinationTree.setLayoutData(data);
		// Built once from the workspace root; projects or folders created later do not appear
		// until the page is rebuilt.
		buildDestinationTree(destinationTree, ResourcesPlugin.getWorkspace()
				.getRoot());

		destinationTree.addSelectionListener(this);

		// Outside trace mode connectionCombo stays null, which is why loadConnectionCombo checks
		// for null.
		if (isHostSimulatorTraceImport) {
			Composite connectionComposite = new Composite(composite, SWT.NULL);
			layout = new GridLayout();
			layout.marginWidth = 0;
			layout.numColumns = 2;
			connectionComposite.setLayout(layout);
			data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			connectionComposite.setLayoutData(data);

			label = createLabel(connectionComposite, HatsPlugin
					.getString("HOST_SIMULATION_IMPORT_CONNECTION")); //$NON-NLS-1$

			label.setLayoutData(new GridData());

			connectionCombo = new Combo(connectionComposite, SWT.DROP_DOWN
					| SWT.READ_ONLY);
			connectionCombo.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL));

			connectionCombo.addSelectionListener(this);
		}

		overwriteCheck = new Button(composite, SWT.CHECK);
		overwriteCheck
				.setText(HatsPlugin
						.getString("HOST_SIMULATION_IMPORT_OVERWRITE_CHECK")); //$NON-NLS-1$

		if (isHostSimulatorTraceImport) {
			InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats4910");
			InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats4910");
			InfopopUtil.setHelp(destinationTree, "com.ibm.hats.doc.hats4908");
			InfopopUtil.setHelp(overwriteCheck, "com.ibm.hats.doc.hats4911");
			InfopopUtil.setHelp(connectionCombo, "com.ibm.hats.doc.hats4912");
		} else {
			InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats4907");
			InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats4907");
			InfopopUtil.setHelp(destinationTree, "com.ibm.hats.doc.hats4908");
			InfopopUtil.setHelp(overwriteCheck, "com.ibm.hats.doc.hats4909");
		}

		// Read after the controls exist; it is null when nothing has been stored yet, and the add
		// handler checks for that.
		lastPath = pstore.get("HostSimulationFileDialogPath");
		setControl(composite);
	}

	private static Label createLabel(Composite parent, String caption) {
		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(caption);

		return label;
	}

	public void widgetSelected(SelectionEvent event) {

		if (event.getSource() == addButton) {

			fileDialog = new FileDialog(this.getShell(), SWT.MULTI);
			if (isHostSimulatorTraceImport) {
				// Trace mode also offers "*" so files with other extensions can be picked.
				fileDialog.setFilterExtensions(new String[] { "*.hsm", "*" });
			} else {
				fileDialog.setFilterExtensions(new String[] { "*.hhs" });
			}

			if ((lastPath != null) && (!lastPath.equals(""))) {
				fileDialog.setFilterPath(lastPath);
			}

			// open returns null when the dialog is cancelled, so the list and the stored path stay
			// unchanged.
			if (fileDialog.open() != null) {
				lastPath = fileDialog.getFilterPath();
				pstore.put("HostSimulationFileDialogPath", lastPath);
				String[] fileNames = fileDialog.getFileNames();
				for (int i = 0; i < fileNames.length; i++) {
					// FileDialog returns names relative to its filter path, so each full path is
					// rebuilt from both parts.
					String fullFileName = (new File(fileDialog.getFilterPath(),
							fileNames[i])).toString();
					boolean canAdd = true;
					// now check if fullFileName already in list
					for (int j = 0; j < importList.getItemCount(); j++) {
						// The comparison ignores case, so C:\t\A.hhs and c:\t\a.hhs count as the
						// same file; a name picked twice in one batch is also skipped, since it is
						// added before the next name is checked.
						if (importList.getItem(j).equalsIgnoreCase(
								fullFileName)) {
							canAdd = false;
							break;
						}
					}
					if (canAdd == true)
						importList.add(fullFileName);
				}
			}
		} else if (event.getSource() == removeButton) {
			if (importList.getSelectionCount() > 0) {
				// All selected indices are removed in one call, which avoids the index shifts that
				// removing items one by one would cause.
				importList.remove(importList.getSelectionIndices());
			}
		} else if ((isHostSimulatorTraceImport)
				&& (event.getSource() == destinationTree)) {
			if (destinationTree.getSelectionCount() > 0) {
				TreeItem item = destinationTree.getSelection()[0];
				IResource resource = (IResource) item.getData();
				if (resource instanceof IProject) {
					loadConnectionCombo((IProject) resource);
				}
				else if (resource instanceof IFolder) {
					// Walks up from a folder item to the top-level project item, whose data is the
					// IProject. For example, a subfolder under the host simulation node climbs
					// subfolder, then host simulation node, then project, and loads when it
					// reaches the item with no parent.
					while (item.getParentItem() != null) {
						item = item.getParentItem();
						if (item.getParentItem() == null) {
							loadConnectionCombo((IProject) item
									.getData());
						}
					}
				}
			}
		}

		// Runs for every source, including a cancelled dialog, so the completion state always
		// matches the current list and selection.
		verifyComplete();
	}

	public void widgetDefaultSelected(SelectionEvent event) {

	}

	/**
	 * parentTree is the Tree when listing the workspace root and a TreeItem below it, and the
	 * casts rely on this: projects are expected only at the root, folders only under an item. Any
	 * exception, such as members() on a closed project or a folder that does not exist, is printed
	 * and that branch is left empty.
	 */
	private void buildDestinationTree(Object parentTree, IContainer container) {
		try {
			IResource[] resources = container.members();

			for (int i = 0; i < resources.length; i++) {
				IResource resource = resources[i];
				// Projects that are neither HATS nor EJB are skipped, and files are skipped at
				// every level.
				if (resource instanceof IProject) {
					if (StudioFunctions.isHatsProject((IProject) resource)) {
						IProject projectResource = (IProject) resource;
						TreeItem projectItem = new TreeItem((Tree) parentTree,
								SWT.NONE);
						projectItem.setData(resource);
						projectItem.setText(resource.getName());
						projectItem.setImage(HatsPlugin
								.getImage("images/projectFolder.gif")); //$NON-NLS-1$

						// getFolder only returns a handle, so this node is added even when the
						// host simulation folder does not exist; the recursive members() call then
						// fails and is caught.
						TreeItem simItem = new TreeItem(projectItem, SWT.NONE);
						simItem.setData(projectResource
								.getFolder(PathFinder.getHostSimulationFolder(projectResource)));
						simItem.setImage(HatsPlugin
								.getImage("images/hostsimFolder.gif")); //$NON-NLS-1$
						simItem.setText(HatsPlugin
								.getString("Host_simulations_node")); //$NON-NLS-1$
						buildDestinationTree(simItem, projectResource
								.getFolder(PathFinder.getHostSimulationFolder(projectResource)));
					} else if (StudioFunctions.isEjbProject((IProject) resource))
					{
						IProject projectResource = (IProject) resource;
						TreeItem projectItem = new TreeItem((Tree) parentTree,
								SWT.NONE);
						projectItem.setData(resource);
						projectItem.setText(resource.getName());
						projectItem.setImage(HatsPlugin
								.getImage("images/ejbFolder.gif")); //$NON-NLS-1$

						TreeItem simItem = new TreeItem(projectItem, SWT.NONE);
						simItem.setData(projectResource
								.getFolder(PathFinder.getHostSimulationFolder(projectResource)));
						simItem.setImage(HatsPlugin
								.getImage("images/hostsimFolder.gif")); //$NON-NLS-1$
						simItem.setText(HatsPlugin
								.getString("Host_simulations_node")); //$NON-NLS-1$
						buildDestinationTree(simItem, projectResource
								.getFolder(PathFinder.getHostSimulationFolder(projectResource)));
					}
				} else if (resource instanceof IFolder) {
					// Each subfolder gets its own item, and recursion adds its nested folders
					// beneath it.
					TreeItem treeChild = new TreeItem((TreeItem) parentTree,
							SWT.NONE);
					treeChild.setText(resource.getName());
					treeChild.setData(resource);
					treeChild.setImage(HatsPlugin
							.getImage("images/folder.gif")); //$NON-NLS-1$
					buildDestinationTree(treeChild, (IContainer) resource);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both project items and root-less selections fail the check. For example, one file plus a
	 * selected project item leaves the page incomplete, while one file plus the host simulation
	 * node or a subfolder completes it.
	 */
	private void verifyComplete() {
		boolean pass = false;

		if (importList.getItemCount() > 0) {
			if (destinationTree.getSelectionCount() > 0) {
				TreeItem item = destinationTree.getSelection()[0];
				IResource resource = (IResource) item.getData();
				if (resource instanceof IFolder)
					pass = true;
			}
		}
		this.setPageComplete(pass);
	}

	private void loadConnectionCombo(IProject project) {
		if (connectionCombo == null)
			return;
		// Skipping the reload for the same project keeps the user's combo choice while moving
		// between that project's folders.
		if (lastProject.equals(project.getName()))
			return;
		connectionCombo.removeAll();
		Vector connections = StudioFunctions.getConnections(project);
		IFile defaultConnection = StudioFunctions
				.getDefaultConnectionFile(project);
		String defaultConnectionName = defaultConnection.getName();
		// Strips the extension, found without regard to case, from the default connection file
		// name, so "main.HCO" becomes "main", which matches the combo entries.
		defaultConnectionName = defaultConnectionName.substring(0,
				defaultConnectionName.toLowerCase().indexOf(".hco")); //$NON-NLS-1$

		// Entries are sorted before they are added, so the default is then located by its position
		// in the sorted combo.
		connections = StudioFunctions.sortStringVector(connections);
		for (int i = 0; i < connections.size(); i++) {
			connectionCombo.add((String) connections.elementAt(i));
		}
		int index = connectionCombo.indexOf(defaultConnectionName);
		// When the default name is not among the connections, the combo is left with no selection.
		if (index != -1)
			connectionCombo.select(index);
		lastProject = project.getName();
	}

	public boolean getOverwrite() {
		return overwriteCheck.getSelection();
	}

	public String[] getFiles() {
		return importList.getItems();
	}

	public String getConnection() {
		// Only meaningful in trace mode with a selected entry, since the combo exists only then.
		return connectionCombo.getItem(connectionCombo.getSelectionIndex());
	}

	public IFolder getDestination() {
		// Relies on the completion rule that a tree item holding an IFolder is selected.
		return (IFolder) destinationTree.getSelection()[0].getData();
	}
}
