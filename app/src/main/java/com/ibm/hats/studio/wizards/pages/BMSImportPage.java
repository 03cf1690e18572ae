package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.perspective.preferences.BMSPreferencePage;

import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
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

public class BMSImportPage extends HWizardPage implements SelectionListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME =  BMSImportPage.class.getName();


	/**
	 * 	The default codepage to use when importing BMS.
	 */
	public static final String DEFAULT_BMS_FILE_CODEPAGE = "1252";
	
	public static final int DEFAULT_BMS_HOST_CODEPAGE = 37;
	
	/**
	 *  Filter extensions shown in the FileDialog window
	 */
	private static final String FILE_DIALOG_FILTER_EXTENSION = "*.bms";
	
	/**
	 * 	Name of codepages.
	 */
	private static Vector codePageNamesVector = null;

	
	// Widgets
	private List importList;
	private Button addButton, removeButton;
	private Tree destinationTree;
	private Button overwriteMapCheck, overwriteCaptureCheck;
	private Button generateScreenCaptures, bidiOptionButton;
	protected Hashtable bidiValues;
	protected int counter = 0; 
	
	/**
	 * Combo box for displaying list of available code pages
	 */
	private Combo hostCodePageCombo;

	/**
	 * Combo box for BMS file code pages
	 */
	private Combo fileCodePageCombo;
	
	// File dialog widgets
	private FileDialog fileDialog;
		
	// Last folder path used when invoking the file dialog
	private String lastPath;

	// Plugin dialog settings and preference store
	private final IDialogSettings dstore = HatsPlugin.getDefault().getDialogSettings();
	private final IPreferenceStore pstore = HatsPlugin.getDefault().getPreferenceStore();

	/**
	 * Single-element array holding the currently chosen destination folder item,
	 * so that it can be updated from within loops and passed to setSelection.
	 */
	private TreeItem[] firstvalidfolder = new TreeItem[1];

	/**
	 * Creates the "BMS Import" page in the "New  BMS Screen Map Import" wizard.
	 * @param pageName the name of the page
	 */
	public BMSImportPage(String pageName) {
		super(pageName);
		
		// Null means no destination has been chosen yet, which lets buildDestinationTree and
		// createControl pick a default.
		firstvalidfolder[0] = null;
		
		// page is not initially complete
		setPageComplete(false);
	}
	
	
	/**
	 * Create the "Import" page controls
	 * @param parent the control's parent
	 */
	@Override
	public void createControl(Composite parent) {
		
		// Page main composite
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout subLayout = new GridLayout();
		subLayout.numColumns = 1;
		c.setLayout(subLayout);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Import files
		Label l = createLabel(c, HatsPlugin.getString("BMS_IMPORT_FILES"));
		importList = new List(c, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 120;
		importList.setLayoutData(data);

		// Add and remove buttons
		Composite bc = new Composite(c, SWT.NONE);
		subLayout = new GridLayout();
		subLayout.marginWidth = 0;
		subLayout.numColumns = 2;
		bc.setLayout(subLayout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		bc.setLayoutData(data);
		addButton = new Button(bc, SWT.PUSH);
		addButton.setText(HatsPlugin.getString("BMS_IMPORT_ADD_BUTTON"));
		addButton.addSelectionListener(this);
		addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		removeButton = new Button(bc, SWT.PUSH);
		removeButton.setText(HatsPlugin.getString("BMS_IMPORT_REMOVE_BUTTON"));
		removeButton.addSelectionListener(this);
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));


		// Import destination
		l = createLabel(c, HatsPlugin.getString("BMS_IMPORT_SELECT_DESTINATION"));
		data = new GridData();
		l.setLayoutData(data);
		destinationTree = new Tree(c, SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 70;
		destinationTree.setLayoutData(data);
		buildDestinationTree(destinationTree, ResourcesPlugin.getWorkspace().getRoot());
		destinationTree.addSelectionListener(this);
		
		/*
		 * Take the first item that either matches the first project found in the tree
		 * or the project currently selected in the Hats Project View folder
		 * This is done to simplify the selection process(less clicking) and 
		 * make it so that the destination is left pointing at a valid item.
		 */
		if (firstvalidfolder[0] == null && destinationTree.getItemCount()>0)
			firstvalidfolder[0] = destinationTree.getItems()[0].getItems()[0];
		// With no HATS projects the array still holds null, which leaves nothing selected and the
		// page incomplete.
		destinationTree.setSelection(firstvalidfolder);
		
		// Code page selector
        Composite destComposite = new Composite(c, SWT.NONE);
        subLayout = new GridLayout();
        subLayout.numColumns = 2;
        destComposite.setLayout(subLayout);
		data = new GridData(GridData.FILL_HORIZONTAL);
        destComposite.setLayoutData(data);
		l = createLabel(destComposite, HatsPlugin.getString("BMS_IMPORT_HOST_CODEPAGE"));
		l.setLayoutData(new GridData());
		
		hostCodePageCombo = new Combo(destComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		hostCodePageCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hostCodePageCombo.addSelectionListener(this);
		
		// BMS file code page
		l = createLabel(destComposite, HatsPlugin.getString("BMS_IMPORT_FILE_CODEPAGE"));
		l.setLayoutData(new GridData());
		fileCodePageCombo = new Combo(destComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		fileCodePageCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fileCodePageCombo.addSelectionListener(this);
		
		// Overwrite map
		overwriteMapCheck = new Button(c, SWT.CHECK);
		overwriteMapCheck.setText(HatsPlugin.getString("BMS_IMPORT_OVERWRITE_MAP_CHECK"));

		// Generate screen captures
		generateScreenCaptures = new Button(c, SWT.CHECK);
		generateScreenCaptures.setText(HatsPlugin.getString("BMS_IMPORT_CREATE_SCREEN_CAPTURES"));
		generateScreenCaptures.addSelectionListener(this);
		destComposite = new Composite(c, SWT.NONE);
		subLayout = new GridLayout();
		subLayout.marginWidth = 20;
		data = new GridData(GridData.FILL_HORIZONTAL);
		destComposite.setLayout(subLayout);
		destComposite.setLayoutData( data);
		
		// Overwrite capture
		overwriteCaptureCheck = new Button(destComposite, SWT.CHECK);
		overwriteCaptureCheck.setText(HatsPlugin.getString("BMS_IMPORT_OVERWRITE_CAPTURE_CHECK"));
		overwriteCaptureCheck.setLayoutData(new GridData());
		
        bidiOptionButton = new Button(destComposite, SWT.PUSH);
        bidiOptionButton.setText(HatsPlugin.getString("BMS_IMPORT_BIDI_BUTTON"));
        bidiOptionButton.addSelectionListener(this);
		// Context help
		InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats4001");
		InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats4001");
		InfopopUtil.setHelp(importList, "com.ibm.hats.doc.hats4001");
		InfopopUtil.setHelp(destinationTree, "com.ibm.hats.doc.hats4002");
		InfopopUtil.setHelp(hostCodePageCombo, "com.ibm.hats.doc.hats4003");
		InfopopUtil.setHelp(fileCodePageCombo, "com.ibm.hats.doc.hats4010");
		InfopopUtil.setHelp(overwriteMapCheck, "com.ibm.hats.doc.hats4004");
		InfopopUtil.setHelp(overwriteCaptureCheck, "com.ibm.hats.doc.hats4011");
		InfopopUtil.setHelp(generateScreenCaptures, "com.ibm.hats.doc.hats4005");
		
		// Reload settings from last import
		generateScreenCaptures.setSelection(dstore.getBoolean("BMS_IMPORT_CREATE_SCRCAP"));
		overwriteMapCheck.setSelection(dstore.getBoolean("BMS_IMPORT_OVERWRITE_MAP"));
		overwriteCaptureCheck.setSelection(dstore.getBoolean("BMS_IMPORT_OVERWRITE_CAP"));
		// The overwrite-capture option only matters when screen captures are generated, so it is
		// disabled otherwise, here and on each toggle.
		overwriteCaptureCheck.setEnabled(generateScreenCaptures.getSelection());
		lastPath = dstore.get("BMSFileDialogPath");
		
		loadHostCodePageCombo();
		BMSPreferencePage.loadLocalCharSetCombo(fileCodePageCombo, "BMS_IMPORT_FILE_CODEPAGE");
		// Must follow loadHostCodePageCombo, since isBidi reads the selected host code page.
		bidiOptionButton.setVisible(isBidi());
		setControl(c);
	}
	
	private static Label createLabel(Composite parent, String caption) {
		Label label = new Label(parent, SWT.H_SCROLL);
		label.setText(caption);
		return label;
	}
	
	
	/**
	 * Button selection handler
	 * @param e the selection event
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == addButton) {
			fileDialog = new FileDialog(getShell(), SWT.MULTI);
			String[] extensions = new String[1];
			extensions[0] = FILE_DIALOG_FILTER_EXTENSION;
			fileDialog.setFilterExtensions(extensions);
			if (lastPath != null && !lastPath.equals(""))
				fileDialog.setFilterPath(lastPath);
			if (fileDialog.open() != null) {
				// The chosen folder is kept for this page and saved in dialog settings so the next
				// import starts the file dialog there.
				lastPath = fileDialog.getFilterPath();
				dstore.put("BMSFileDialogPath", lastPath);
				String[] fileNames = fileDialog.getFileNames();
				
				/* 
				 * loop through file list adding those not 
				 * already present in the import files list
				 */
				for (int i = 0; i<fileNames.length; i++) {
					// Names from the dialog are bare file names; they are joined to the filter
					// folder to form the full paths returned by getFiles.
					String fullFileName = new File(fileDialog.getFilterPath(), fileNames[i]).toString();
					boolean addFile = true;
					// loop through current import files list
					for (int j = 0; j<importList.getItemCount(); j++) {
						// Files are compared case-insensitively against the full path, so the same
						// file picked again, even with different case, is not listed twice.
						if (importList.getItem(j).equalsIgnoreCase(fullFileName)) {
							addFile = false;
							break;
						}
					} 
					if (addFile) {
						importList.add(fullFileName);
					}
				}
			}
		}
		// if the code page is changed, shows/hides the bidi button
		else if (e.getSource() == hostCodePageCombo){
			bidiOptionButton.setVisible(isBidi());
		}
		else if (e.getSource() == bidiOptionButton){
			// Defaults are seeded only on the first press, so later presses reopen the dialog with
			// the values it last returned instead of resetting them.
			if (counter==0) settingBidiDefaults();
			counter++;
			createBidiDialog();
		}
		else if (e.getSource() == removeButton) {
			if (importList.getSelectionCount() > 0) {
				// Removes all selected entries at once by index, so multi-selection deletions stay
				// consistent.
				importList.remove(importList.getSelectionIndices());
			}
		}
		else if (e.getSource() == generateScreenCaptures) {
			overwriteCaptureCheck.setEnabled(generateScreenCaptures.getSelection());
		}
		/*
		 * Remember the item currently selected in the destination tree
		 */
		else if (e.getSource() == destinationTree) {
			// Keeps firstvalidfolder in step with the tree so getDestinationProject reports the
			// folder the user picked, even when that item is a project node rather than a folder.
			firstvalidfolder[0] = destinationTree.getSelection()[0];
		}
		// Every handled event rechecks completion, since files, destination and code pages all
		// affect it.
		verifyComplete();
	}

	 
	public void widgetDefaultSelected(SelectionEvent e) {
	}


	/**
	 * 	Populate destination tree with all Hats projects.
	 * @param parentTree the tree or tree item to add nodes to
	 * @param container the container whose members are added
	 */
	private void buildDestinationTree(Object parentTree, IContainer container) {
		 
		try {
			IResource[] members;
			TreeItem projectNode = null;
			members = container.members();
			for (int i = 0; i<members.length; i++) {
				IResource resource = members[i];
				if (resource instanceof IProject) {
					if (StudioFunctions.isHatsProject((IProject)resource)) {
						// add project nodes
						IProject project = (IProject)resource;
						projectNode = new TreeItem((Tree)parentTree, SWT.NONE);
						projectNode.setData(resource);
						projectNode.setText(resource.getName());
						projectNode.setImage(HatsPlugin.getImage("images/projectFolder.gif"));
						// Add the project's BMS maps folder node
						TreeItem thisNode = new TreeItem(projectNode, SWT.NONE);
						thisNode.setData(project.getFolder(PathFinder.getBMSMapsFolder()));
						thisNode.setImage(HatsPlugin.getImage("images/macroFolder.gif"));	
						thisNode.setText(HatsPlugin.getString("BMS_Maps_node"));

						/*
						 * If no folder has been chosen yet and something is selected in
						 * the Hats project view, use this project's folder when it is the
						 * project selected there.
						 */
						if (firstvalidfolder[0] == null && HatsPlugin.getHatsProjectView().getTreeControl().getSelection().length>0 ){
							// Go to the base of tree item selected
							TreeItem templateNode = HatsPlugin.getHatsProjectView().getTreeControl().getSelection()[0];
							// Climbs to the root item of the Hats project view selection, whose
							// data names the selected project.
							while (null!= templateNode.getParentItem()) {
								templateNode = templateNode.getParentItem();
							}
							/*
							 * The template node is the root node of the selection; its
							 * data identifies the selected project.
							 */
							if (project.getName().equals(templateNode.getData().toString()))
								firstvalidfolder[0] = thisNode;
						}

					}
				}
				else if (resource instanceof IFolder) {
					// This branch casts parentTree to TreeItem, so it is only valid when the
					// container passed in is a project node's container rather than the workspace
					// root.
					TreeItem treeItem = new TreeItem((TreeItem)parentTree, SWT.NONE);
					treeItem.setText(resource.getName());
					treeItem.setData(resource);
					treeItem.setImage(HatsPlugin.getImage("images/folder.gif"));
				}
				
			}
		}
		catch (Exception e) {
			// Any failure listing members leaves the tree partly built rather than stopping page
			// creation.
			e.printStackTrace();
		}
	}
	
	private void verifyComplete()
	{
		boolean complete = false;
		
		// The page is complete only with at least one file listed and a folder, not a project
		// node, selected as destination; getDestination relies on this cast being valid.
		if (fileCodePageCombo.isEnabled()) {
			if (importList.getItemCount() > 0) {
				if (destinationTree.getSelectionCount() > 0) {
					TreeItem item = destinationTree.getSelection()[0];
					IResource resource = (IResource) item.getData();
					if (resource instanceof IFolder) {
						complete = true;
					}
				}
			}
		}

		setPageComplete(complete);
	}
	
	
	public boolean getOverwriteMap ()
	{
		return overwriteMapCheck.getSelection();
	}

	public boolean getOverwriteCapture ()
	{
		return overwriteCaptureCheck.getSelection();
	}

	public boolean getGenerateScreenCaptures ()
	{
		return generateScreenCaptures.getSelection();
	}

	public int getCodePage() {
		int	codepage = DEFAULT_BMS_HOST_CODEPAGE;
		// The host code page is the first whitespace-separated token of the combo entry, read only
		// when the entry has at least two tokens; a one-token entry, a non-numeric first token, or
		// no entries keep DEFAULT_BMS_HOST_CODEPAGE. Example: an entry of "37 United States"
		// yields 37.
		StringTokenizer st = new StringTokenizer(hostCodePageCombo.getItem(getCodePageIndex()));
		if (st.countTokens() > 1) {
			try {
				Integer temp = Integer.parseInt(st.nextToken());
				codepage = temp.intValue();
			}
			catch (NumberFormatException e) {
			}
		}
		return codepage;
	}

	public int getCodePageIndex() {
		return hostCodePageCombo.getSelectionIndex();
	}

	public String[] getFiles() {
		return importList.getItems();
	}

	
	public IFolder getDestination() {
		return (IFolder)destinationTree.getSelection()[0].getData();
	}
	
	
	public String getFileCodePage() {
		String codepage = DEFAULT_BMS_FILE_CODEPAGE;
		// The file code page is the first token of the selected entry, so "1252 Western European"
		// yields "1252"; a blank entry keeps DEFAULT_BMS_FILE_CODEPAGE.
		StringTokenizer st = new StringTokenizer(fileCodePageCombo.getItem(getFileCodePageIndex()));
		if (st.countTokens() > 0) {
			codepage = st.nextToken();				
		}
		return codepage;
	}

	
	public int getFileCodePageIndex() {
		return fileCodePageCombo.getSelectionIndex();
	}

	private void loadHostCodePageCombo (){
		BMSPreferencePage.loadCombo(hostCodePageCombo,CommonFunctions.getCodePageDescriptions("1"));

		int cpIndex;
		try{
			// A saved index from the last import wins; when the dialog settings hold no parseable
			// value, the index falls back to the host code page from the BMS preference page.
			cpIndex = dstore.getInt("BMS_IMPORT_CODEPAGE");
		}
		catch(Exception ex){
			cpIndex = pstore.getInt("BMS_PREF_HOST_CODEPAGE");
		}
		
		// Select the saved code page
		hostCodePageCombo.select(cpIndex);

	}
	
	private boolean isBidi () 
	{
	  // The bidi options button is shown only for host code pages 420, 424 and 803; the check
	  // reparses the combo entry on each comparison.
	  return (getCodePage() == 420 ||  getCodePage() == 424 || getCodePage() == 803); 				
	}
	/*======================================================================
	 * Method: getDestinationProject()
	 * Description :
	 *     This method returns destination project.
	 *====================================================================*/
	public String getDestinationProject() {
		// Assumes a destination has been chosen; with firstvalidfolder still null this throws, and
		// a project node's data is an IProject, not an IFolder.
		return ((IFolder)firstvalidfolder[0].getData()).getProject().getName();
	}

	void createBidiDialog(){
		
		// call the dialog
		BMSBidiOptionsDialog dialog = new BMSBidiOptionsDialog();
		dialog.setbidiAttr(bidiValues);
		dialog.setCodePage(new Integer(getCodePage()).toString());
		dialog.open();
		// The dialog's returned attributes replace the stored ones, and getBidiAttributes hands
		// this same table to callers.
		bidiValues = dialog.getbidiAttr();		
	}
	
	void settingBidiDefaults(){
		bidiValues = new Hashtable(4);
		bidiValues.put("screenOrientation", "LTR");
		bidiValues.put("textType", "Visual");
		bidiValues.put("symmetricSwap", "Off");
		bidiValues.put("numericSwap", "Off");				
	}

	public Hashtable getBidiAttributes(){
		return bidiValues;
	}
	
	public void setBidiAttributes(Hashtable bidiattr){
		bidiValues = bidiattr;
	}

}
