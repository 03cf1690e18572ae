package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.io.File;

import org.eclipse.core.resources.IContainer;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Wizard page for the Import Macros wizard.
 * <p>
 * It allows the selection of the macro files to import and of the destination folder for them.
 */
public class MacroImportPage extends HWizardPage implements SelectionListener {

	/**
	 * For copyright statement.
	 */
	public static final String Copyright =
		"© Copyright IBM Corp. 2007, 2013.";

	/**
	 * Unique identifier to assist with logging.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.MacroImportPage";

	private List importList;
	private Button addButton;
	private Button removeButton;
	private Tree destinationTree;
	private Button overwriteCheck;
	private Button importExtraInfoCheck;
	private Button importHPExtraInfoCheck;

	private FileDialog fileDialog;
	private final IDialogSettings pstore;
	private String lastPath;

	/**
	 * Chosen once in the constructor; decides the file filters, whether the two extra-info check
	 * boxes exist, and which help topics are attached.
	 */
	private boolean isHODMacroImport;
	
	/**
	 * Constructor.
	 * @param name Name of page.
	 * @param isHOD Currently importing HOD? (macros, widgets, ...)
	 */
	public MacroImportPage(String name, boolean isHOD) {
		super(name);
		// Plugin-wide dialog settings, so the last folder browsed is shared by every import page
		// that reads the "MacroFileDialogPath" key.
		pstore = HatsPlugin.getDefault().getDialogSettings();
		isHODMacroImport = isHOD;
		// The page starts incomplete; only verifyComplete can enable Finish, once files and a
		// folder are chosen.
		setPageComplete(false);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		//main page
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData =
			new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		// This replaces the FILL_BOTH data set just above, so the composite ends up filling only
		// horizontally.
		gridData =
			new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gridData);

		//Select files
		Label l = createLabel(composite, HatsPlugin.getString("MACRO_IMPORT_FILES"));

		importList = new List(composite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 120;
		importList.setLayoutData(gridData);

		//buttons
		Composite buttonComposite = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.marginWidth = 0;
		layout.numColumns = 2;
		buttonComposite.setLayout(layout);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		buttonComposite.setLayoutData(gridData);

		addButton = new Button(buttonComposite, SWT.PUSH);
		addButton.setText(HatsPlugin.getString("MACRO_IMPORT_ADD_BUTTON"));
		addButton.addSelectionListener(this);
		addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		
		removeButton = new Button(buttonComposite, SWT.PUSH);
		removeButton.setText(HatsPlugin.getString("MACRO_IMPORT_REMOVE_BUTTON"));
		removeButton.addSelectionListener(this);
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));


		//Select target
		l = createLabel(composite, HatsPlugin.getString("MACRO_IMPORT_SELECT_DESTINATION"));
		gridData = new GridData();
		l.setLayoutData(gridData);
		
		destinationTree = new Tree(composite, SWT.BORDER);
		gridData = new GridData(GridData.FILL_BOTH);
		destinationTree.setLayoutData(gridData);
		
		//build the tree
		buildDestinationTree(
			destinationTree,
			ResourcesPlugin.getWorkspace().getRoot());
		
		destinationTree.addSelectionListener(this);
		
		//option
		overwriteCheck = new Button(composite, SWT.CHECK);
		overwriteCheck.setText(HatsPlugin.getString("MACRO_IMPORT_OVERWRITE_CHECK"));

		//HOD has more options
		if( isHODMacroImport ) {

			//import HATS-specific properties
			importExtraInfoCheck = new Button(composite, SWT.CHECK);
			importExtraInfoCheck.setText(HatsPlugin.getString("MACRO_IMPORT_HATS_INFO_IMPORT"));
			// Both extra-info boxes start checked, so extra properties are imported unless the
			// user clears them.
			importExtraInfoCheck.setSelection(true);
			
			//import HP-specific properties
			importHPExtraInfoCheck = new Button(composite, SWT.CHECK);
			importHPExtraInfoCheck.setText(HatsPlugin.getString("MACRO_IMPORT_HP_INFO_IMPORT"));
			importHPExtraInfoCheck.setSelection(true);
			
			//HOD-specific help
			InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats0511");
			InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats0511");
			InfopopUtil.setHelp(destinationTree, "com.ibm.hats.doc.hats0502");
			InfopopUtil.setHelp(overwriteCheck, "com.ibm.hats.doc.hats0513");
			InfopopUtil.setHelp(importExtraInfoCheck, "com.ibm.hats.doc.hats0514");
			InfopopUtil.setHelp(importHPExtraInfoCheck, "com.ibm.hats.doc.hats0515");
		}
		//HATS help
		else {
			InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats0501");
			InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats0501");
			InfopopUtil.setHelp(destinationTree, "com.ibm.hats.doc.hats0502");
			InfopopUtil.setHelp(overwriteCheck, "com.ibm.hats.doc.hats0503");	
		}
		
		// Read here, after the controls exist, and used only to seed the file dialog's start
		// folder; null or empty leaves the dialog's own default.
		lastPath = pstore.get("MacroFileDialogPath");
		
		setControl(composite);
	}

	/**
	 * Helper method to create a Label component and place it on the parent container.
	 * @param parent Parent container.
	 * @param caption Label description.
	 * @return The newly-created (and placed) label component.
	 */
	private static Label createLabel(Composite parent, String caption) {
		Label label;
		label = new Label(parent, SWT.H_SCROLL);
		label.setText(caption);
		return label;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		if( event.getSource() == addButton ) {
			// A fresh dialog is built on every click so its filters follow the current import
			// mode.
			fileDialog = new FileDialog(getShell(), SWT.MULTI);
			if( isHODMacroImport ) {
				// The trailing "*" lets HOD users pick files with any extension; the other mode
				// offers only one pattern.
				fileDialog.setFilterExtensions(new String[] { "*.macro", "*.mac", "*"});
			} else {
				fileDialog.setFilterExtensions(new String[] { "*.hma" }); 	
			} 
			if( lastPath != null && (! lastPath.equals("")) ) {
				fileDialog.setFilterPath(lastPath);
			}
			if( fileDialog.open() != null ) {
				// The folder is saved only when the dialog returns a file, so a cancelled dialog
				// keeps the previous path.
				lastPath = fileDialog.getFilterPath();
				pstore.put("MacroFileDialogPath", lastPath);
				
				String names[] = fileDialog.getFileNames();
				for (int i = 0; i < names.length; i++) {
					// The dialog returns bare names, so each one is joined to the chosen folder to
					// get a full path.
					String fullName = (new File(fileDialog.getFilterPath(), names[i])).toString();
                    boolean addFile = true;
                    for( int j = 0; j < importList.getItemCount(); j++ ) {
                    	// Duplicates are compared ignoring case, so "A.hma" and "a.hma" from the
                    	// same folder add only one entry.
                    	if( importList.getItem(j).equalsIgnoreCase(fullName) ) {
                    		addFile = false;
                    		break;
                    	}
                    }
                    if( addFile ) {
						importList.add(fullName);
                    }
				}
			}
		} else if( event.getSource() == removeButton ) {
			if( importList.getSelectionCount() > 0 ) {
				importList.remove(importList.getSelectionIndices());
			}
		}
		// Runs after every add, remove or tree click, so completeness always tracks the current
		// list and selection.
		verifyComplete();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}
	
	
	/**
	 * parentTree is a Tree for workspace projects and a TreeItem for folders below them; the casts
	 * rely on projects appearing only at the root and folders only under a project.
	 */
	private void buildDestinationTree(Object parentTree, IContainer container) {
		try {
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
				IResource resource = members[i];

				if (resource instanceof IProject) {
					// When we find a HATS project, add it to the tree.
					if (StudioFunctions.isHatsProject((IProject) resource)) {
						IProject proj = (IProject) resource;
						// Only HATS and EJB projects are listed; other projects and any plain
						// files are skipped.
						TreeItem plugInItem = new TreeItem((Tree) parentTree, 0);
						plugInItem.setData(resource);
						plugInItem.setText(resource.getName());
						plugInItem.setImage(HatsPlugin.getImage("images/projectFolder.gif"));
						
						//add the macro folder
						TreeItem t = new TreeItem(plugInItem, 0);
						// The macro node carries its IFolder as data, so it is itself a valid
						// destination, not just a grouping.
						t.setData(proj.getFolder(PathFinder.getMacroFolder(proj)));
						t.setImage(HatsPlugin.getImage("images/macroFolder.gif"));
						t.setText(HatsPlugin.getString("Macro_node"));
						buildDestinationTree(
							t,
							proj.getFolder(PathFinder.getMacroFolder(proj)));
					} 
					else if (StudioFunctions.isEjbProject((IProject) resource)) {
						IProject proj = (IProject) resource;
						TreeItem plugInItem = new TreeItem((Tree) parentTree, 0);
						plugInItem.setData(resource);
						plugInItem.setText(resource.getName());
						plugInItem.setImage(HatsPlugin.getImage("images/ejbFolder.gif"));
						
						//add the macro folder
						TreeItem t = new TreeItem(plugInItem, 0);
						t.setData(proj.getFolder(PathFinder.getMacroFolder(proj)));
						t.setImage(HatsPlugin.getImage("images/macroFolder.gif"));
						t.setText(HatsPlugin.getString("Macro_node"));
						buildDestinationTree(
							t,
							proj.getFolder(PathFinder.getMacroFolder(proj)));
					}


				} else if (resource instanceof IFolder) {
					//This is one of the groups that we can put things into.
					// So we add this to the tree and then call ourself
					// recursively with this new folder.
					TreeItem folder = new TreeItem((TreeItem) parentTree, 0);
					folder.setText(resource.getName());
					folder.setData(resource);
					folder.setImage(HatsPlugin.getImage("images/folder.gif"));
					buildDestinationTree(folder, (IContainer) resource);
				}
			}
		} catch (Exception ex) {
			// Any failure is only printed, leaving the tree filled up to that point, so the page
			// still opens.
			ex.printStackTrace();
		}
	}


	private void verifyComplete() {
		boolean complete = false;
		if( importList.getItemCount() > 0 ) {
			if( destinationTree.getSelectionCount() > 0 ) {
				TreeItem item = destinationTree.getSelection()[0];
				IResource resource = (IResource) item.getData();
				// Project items carry an IProject, so picking a project row keeps the page
				// incomplete; only folder rows count.
				if( resource instanceof IFolder ) {
					complete = true;
				}
			}
		}
		setPageComplete(complete);
	}
	
	/**
	 * Returns the state of the overwrite check box.
	 * @return Overwrite (true or false)?
	 */
	public boolean getOverwrite() {
		return overwriteCheck.getSelection();
	}
	
	/**
	 * Return whether or not the User selected to import the HATS-specific
	 * extra information into the Macro as part of a HOD Macro Import.
	 * @return whether or not the User elected to import extra info.
	 */
	public boolean getImportExtraInfo() {
		// Valid only in HOD mode; otherwise the check box was never created.
		return importExtraInfoCheck.getSelection();
	}

	/**
	 * Return whether or not the User selected to import the HP-specific
	 * extra information into the Macro as part of a HOD Macro Import.
	 * @return whether or not the User elected to import extra info.
	 */
	public boolean getImportHPExtraInfo() {
		return importHPExtraInfoCheck.getSelection();
	}
	
	/**
	 * Returns list of files to import
	 * @return The files.
	 */
	public String[] getFiles() {
		return importList.getItems();	
	}
	
	/**
	 * Returns the destination folder for the imports.
	 * @return The target destination.
	 */
	public IFolder getDestination() {
		// Assumes a folder is selected, which holds once the page has been completed.
		return (IFolder)destinationTree.getSelection()[0].getData();
	}

}
