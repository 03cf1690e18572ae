package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.nodes.BMSMapsFileNode;

import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Wizard page for choosing BMS map captures and whether to convert them into separate screen
 * captures or merge them into one; it listens to its own widgets and recomputes completeness on
 * every change.
 */
public class BMSMergeWizardPage extends HWizardPage implements SelectionListener, ModifyListener {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.BMSMergeWizardPage"; //$NON-NLS-1$

	private Tree sourceTree;

	private Button overwriteCheck;

	private Button separateCapturesRadio;

	private Button mergeCapturesRadio;

	private Label fileCaption;

	private Text destinationFileName;

	private TreeItem[] tArray = null;

	// Preferences holding the merge options
	private final IPreferenceStore pstore = HatsPlugin.getDefault().getPreferenceStore();

	private TreeItem[] projectSelections;

	private ArrayList selectedViewNodes;

	private boolean destinationModified;

	private IFile primedSelection;

	// Just to collect host screen data, to prevent us from parsing the same
	// document many times
	// while validating.
	Hashtable hsCache = new Hashtable();

	/**
	 * Constructor for BMSMergeWizardPage.
	 * 
	 * @param pageName
	 */
	public BMSMergeWizardPage(String pageName) {
		this(pageName, null);
	}

	public BMSMergeWizardPage(String pageName, IFile passedSelection) {
		super(pageName);
		setPageComplete(false);
		// Read once at construction, so the page reflects the project view's selection at the
		// moment the wizard opened; buildSourceTree needs at least one entry here whenever no file
		// was passed in.
		projectSelections = HatsPlugin.getActiveProjectView().getTreeControl().getSelection();
		selectedViewNodes = new ArrayList();
		destinationModified = false;
		primedSelection = passedSelection;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(final Composite parent) {

		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);

		Label label = createLabel(composite, HatsPlugin.getString("BMS_SELECT_BMSMAPS")); //$NON-NLS-1$

		sourceTree = new Tree(composite, SWT.CHECK | SWT.MULTI | SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 160;
		sourceTree.setLayoutData(data);

		buildSourceTree(sourceTree, ResourcesPlugin.getWorkspace().getRoot());

		// Items matched against the initial selection during tree building start out checked, so a
		// preselected map is already a merge source when the page opens.
		tArray = new TreeItem[selectedViewNodes.size()];
		for (int nodenum = 0; nodenum < selectedViewNodes.size(); nodenum++) {
			tArray[nodenum] = (TreeItem) selectedViewNodes.get(nodenum);
			tArray[nodenum].setChecked(true);
		}

		sourceTree.setSelection(tArray);
		// setSelection reveals the preselected items, and deselectAll then clears the highlight so
		// that only the check boxes carry meaning.
		sourceTree.deselectAll();
		sourceTree.addSelectionListener(this);

		final Group optionsGroup = new Group(composite, SWT.NONE);
		optionsGroup.setText(HatsPlugin.getString("BMS_MERGE_GROUP_TITLE"));
		data = new GridData(GridData.FILL_BOTH);
		optionsGroup.setLayoutData(data);
		layout = new GridLayout();
		layout.marginWidth = 0;
		layout.numColumns = 1;
		optionsGroup.setLayout(layout);

		separateCapturesRadio = new Button(optionsGroup, SWT.RADIO);
		separateCapturesRadio.setText(HatsPlugin.getString("BMS_SEPARATE_SCREEN_CAPTURES"));
		separateCapturesRadio.addSelectionListener(this);
		separateCapturesRadio.setSelection(true);

		Composite destComposite = new Composite(optionsGroup, SWT.NONE);
		layout = new GridLayout();
		layout.marginWidth = 20;
		layout.numColumns = 1;
		destComposite.setLayout(layout);
		data = new GridData(GridData.FILL_BOTH);
		destComposite.setLayoutData(data);

		label = createLabel(destComposite, HatsPlugin.getString("BMS_MERGE_NAMING_EXPLANATION")); //$NON-NLS-1$
		data = new GridData();
		label.setLayoutData(data);

		mergeCapturesRadio = new Button(optionsGroup, SWT.RADIO);
		mergeCapturesRadio.setText(HatsPlugin.getString("BMS_MERGE_SCREEN_CAPTURES"));
		mergeCapturesRadio.addSelectionListener(this);

		destComposite = new Composite(optionsGroup, SWT.NONE);
		layout = new GridLayout();
		layout.marginWidth = 20;
		layout.numColumns = 2;
		destComposite.setLayout(layout);
		data = new GridData(GridData.FILL_BOTH);
		destComposite.setLayoutData(data);

		fileCaption = createLabel(destComposite, HatsPlugin.getString("BMS_MERGE_SCREEN_CAPTURE_NAME"));
		fileCaption.setLayoutData(new GridData());

		destinationFileName = new Text(destComposite, SWT.SINGLE | SWT.BORDER);
		destinationFileName.setLayoutData(new GridData(GridData.FILL_BOTH));
		destinationFileName.addModifyListener(this);

		overwriteCheck = new Button(optionsGroup, SWT.CHECK);
		overwriteCheck.setText(HatsPlugin.getString("BMS_IMPORT_OVERWRITE_CAPTURE_CHECK"));

		InfopopUtil.setHelp(sourceTree, "com.ibm.hats.doc.hats4006"); //$NON-NLS-1$
		InfopopUtil.setHelp(separateCapturesRadio, "com.ibm.hats.doc.hats4007"); //$NON-NLS-1$
		InfopopUtil.setHelp(mergeCapturesRadio, "com.ibm.hats.doc.hats4008"); //$NON-NLS-1$
		InfopopUtil.setHelp(destinationFileName, "com.ibm.hats.doc.hats4008"); //$NON-NLS-1$
		InfopopUtil.setHelp(overwriteCheck, "com.ibm.hats.doc.hats4009"); //$NON-NLS-1$

		// The saved preferences override the defaults set above, so both radio buttons must
		// already exist before this point.
		mergeCapturesRadio.setSelection(pstore.getBoolean("BMS_MERGE_MERGE")); //$NON-NLS-1$
		separateCapturesRadio.setSelection(!mergeCapturesRadio.getSelection());
		overwriteCheck.setSelection(pstore.getBoolean("BMS_MERGE_OVERWRITE")); //$NON-NLS-1$

		setControl(composite);
		// Must run after setControl and after every widget has been created, since it reads the
		// radio buttons and the filename field.
		setWidgetStates();
	}

	// Create a label with specified caption and return it.
	private static Label createLabel(Composite parent, String caption) {

		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(caption);
		return label;
	}

	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {

		if (event.getSource() == mergeCapturesRadio) {
			destinationFileName.setFocus();
		} else if (event.getSource() == sourceTree) {
			handleTreeSelection(event);
		}
		setWidgetStates();
	}

	private void handleTreeSelection(SelectionEvent event) {

		// Deselect all items.
		sourceTree.deselectAll();

		// If this happens as a result of a check box toggle,
		// then it's a tree selection.
		if (event.detail == SWT.CHECK) {
			// Create list of selected items.
			ArrayList selections = new ArrayList();
			findCheckedItems(sourceTree.getItems(), selections, (TreeItem) event.item);

			// If any files are checked...
			if (selections.size() > 0) {
				tArray = new TreeItem[selections.size()];
				for (int nodenum = 0; nodenum < selections.size(); nodenum++) {
					tArray[nodenum] = (TreeItem) selections.get(nodenum);
				}
			} else {
				tArray = null;
			}

			// Set the default filename unless the user has changed it.
			if (!destinationModified) {
				setDefaultOutputName();
				// setDefaultOutputName changes the text, and the modify listener then sets
				// destinationModified to true; resetting it here keeps later checkbox toggles able
				// to update the default name.
				destinationModified = false;
			}
		}
	}

	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {}

	/**
	 * Build the Source tree. For the HATS project of the selected maps, place
	 * in the tree a "BMS Maps" node to hold the BMS maps in that project.
	 */
	private void buildSourceTree(Object parentTree, IContainer container) {
		// Any failure while walking the workspace is printed and skipped, which leaves the tree
		// partly filled instead of aborting the page.
		try {
			final IResource members[] = container.members();
			IProject resProject;
			// With no file passed in, the first project view selection is cast to BMSMapsFileNode,
			// so it has to be one.
			if (primedSelection == null) {
				resProject = ((BMSMapsFileNode) projectSelections[0].getData())
						.getFile().getProject();
			} else {
				resProject = primedSelection.getProject();
			}
			for (int i = 0; i < members.length; i++) {
				IResource resource = members[i];
				if (resource instanceof IProject) {
					// Check project is equal to the project of selected maps
					if (((IProject) resource).equals(resProject)
							&& StudioFunctions.isHatsProject((IProject) resource)) {
						IProject project = (IProject) resource;
						String projectName = resource.getFullPath().segment(0);
						final TreeItem folderItem = new TreeItem(
								(Tree) parentTree, 0);
						folderItem.setData(project.getFolder(PathFinder
								.getBMSMapsFolder()));
						folderItem.setImage(HatsPlugin
								.getImage("images/folder.gif")); //$NON-NLS-1$
						folderItem.setText(HatsPlugin
								.getString("BMS_Maps_node")); //$NON-NLS-1$
						buildSourceTree(folderItem, project.getFolder(PathFinder
								.getBMSMapsFolder()));
					}
				} else if (resource instanceof IFolder) {
					final TreeItem groupItem = new TreeItem(
							(TreeItem) parentTree, 0);
					groupItem.setText(resource.getName());
					groupItem.setData(resource);
					groupItem.setImage(HatsPlugin
							.getImage("images/bmsfolder.gif"));
					buildSourceTree(groupItem, (IContainer) resource);
				} else if (resource instanceof IFile
						&& "bmc".equalsIgnoreCase(resource.getFileExtension())) {
					final TreeItem groupItem = new TreeItem(
							(TreeItem) parentTree, 0);
					String filename = ((IFile) resource).getName();
					// Strips the four characters of ".bmc"; the extension test above makes sure
					// the name ends with them.
					groupItem.setText(filename.substring(0, filename.length()-4));
					groupItem.setData(resource);
					groupItem.setImage(HatsPlugin
							.getImage("images/bmsmap_file.gif")); //$NON-NLS-1$
					if (primedSelection == null) {
						for (int j = 0; j < projectSelections.length; j++) {
							if (projectSelections[j].getData() instanceof BMSMapsFileNode
										&& ( ((BMSMapsFileNode) projectSelections[j].getData()).getFullPath().equals(resource.getFullPath()) )) {
								selectedViewNodes.add(groupItem);
							}
						}
					} else if (primedSelection.equals(resource) && selectedViewNodes.size()==0) {
						selectedViewNodes.add(groupItem);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set the page complete status.
	 */
	private void verifyComplete() {
		// Done only if there are >0 selections and all of them are files.
		boolean complete = true;
		if (tArray != null && tArray.length > 0) {
			for (int i = 0; i < tArray.length; i++) {
				final TreeItem item = tArray[i];
				final IResource resource = (IResource) item.getData();
				if (!(resource instanceof IFile))
					complete = false;
			}
		} else {
			complete = false;
		}

		// Default the destination file name if the user has
		// accepted the default and not modified the name manually.
		// This needs to happen whenever we leave the selection
		// page. So that the user can safely accept the default name
		// and not get an error message.
		if (destinationFileName.getText().trim().equals("")
				&& !destinationModified) {
			setDefaultOutputName();
			destinationModified = false;
			setErrorMessage(null);
		}

		// Look for error conditions in the destination file name
		if (complete && destinationFileName.isEnabled()
				&& (!separateCapturesRadio.getSelection() || 0 != destinationFileName.getText().trim().length())) {
			if (destinationFileName.getText().length() == 0) {
				setErrorMessage(HatsPlugin
						.getString("NEW_MACRO_PAGE_INVALID_NAME_LENGTH"),
						destinationFileName);
				complete = false;
			} else {
				// Error condition in the destination file
				try {
					StudioFunctions
							.validateScreenCaptureFilename(new StringBuffer(
									destinationFileName.getText().trim()));
				} catch (Exception e) {
					setErrorMessage(e.getMessage(), destinationFileName);
					complete = false;
				}
				// This clears any message set in the catch just above; complete still ends up
				// false in that case.
				setErrorMessage(null);
			}
		} else {
			setErrorMessage(null);
		}

		// When merging multiple captures, the fields of the selected
		// maps must not overlap, and BIDI maps must share the same
		// code page and BIDI settings.
		if (complete && mergeCapturesRadio.getSelection() && 1 < tArray.length) {
			int fieldNumber;
			HostScreen hs = getHostScreen(0);
			HostScreen hs2 = null;
			// The buffer holds one cell more than the screen size, because field positions are
			// converted from 1-based starts to 0-based indexes and run through GetEnd inclusive.
			char dummyScreenImage[] = new char[hs == null ? 0 : hs.getSize() + 1];
			for (int i = 0; i < dummyScreenImage.length; i++) {
				dummyScreenImage[i] = ' ';
			}
			for (int sourceFileNumber = 0; sourceFileNumber < tArray.length && complete; sourceFileNumber++) {
				hs = getHostScreen(sourceFileNumber);

				if (sourceFileNumber + 1 < tArray.length) {
					hs2 = getHostScreen(sourceFileNumber + 1);
				}
				if ((hs != null) && (hs2 != null)
						&& (hs.isBidi() || hs2.isBidi())) {
					if (hs.GetCodePage() == hs2.GetCodePage()) {
						// if same BIDI maps, check if their settings match
						if (!isMatchBIDIFeatures(hs, hs2)) {
							setErrorMessage(HatsPlugin
									.getString("BIDI_BMS_MERGE_FEATURE_OVERLAP"));
							complete = false;
						}
					} else if (hs.GetCodePage() != hs2.GetCodePage()) {
						setErrorMessage(HatsPlugin
								.getString("BIDI_BMS_MERGE_CODEPAGE_OVERLAP"));
						complete = false;
					}
				}
				if (hs == null) {
					complete = false;
					break;
				}
				int fieldCount = hs.getFieldCount();
				HostScreenFieldList hsfl = hs.getFieldList();
				for (fieldNumber = 0; fieldNumber < fieldCount && complete; fieldNumber++) {
					HostScreenField hsf = hsfl.getField(fieldNumber);

					for (int position = hsf.GetStart() - 1; position <= hsf
							.GetEnd()
							&& complete; position++) {
						// Example: a field from 1 to 5 marks indexes 0 through 5, which means its
						// last index touches the cell where the next field's first index begins.
						if (position > dummyScreenImage.length
								|| ' ' != dummyScreenImage[position]) {
							complete = false;
							setErrorMessage(HatsPlugin
									.getString("BMS_MERGE_OVERLAP"),
									destinationFileName);
							// This only marks the clash; because complete is now false, both loops
							// stop right after it.
							dummyScreenImage[position] = '*';
						} else {
							dummyScreenImage[position] = '#';
						}
					}
				}
			}
			dummyScreenImage = null;
		}

		setPageComplete(complete);
	}

	/**
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {
		if (event.getSource() == destinationFileName) {
			destinationModified = true;
			verifyComplete();
		}
	}

	private void setWidgetStates() {
		// If we are merging or creating a merge capture,
		// make sure that the entry field and associated caption
		// are enabled.
		boolean filenameIsUsable = (separateCapturesRadio.getSelection()
				&& tArray != null && 1 == tArray.length) || mergeCapturesRadio.getSelection();
		destinationFileName.setEnabled(filenameIsUsable);
		fileCaption.setEnabled(filenameIsUsable);

		verifyComplete();
	}

	public boolean getOverwrite() {
		return overwriteCheck.getSelection();
	}

	public String getDestinationFileName() {
		return destinationFileName.getText();
	}

	public boolean getCreateSeparateCaptures() {
		return separateCapturesRadio.getSelection();
	}

	// Retrieve a host screen from a cache to avoid repeated parsing
	// of the screen XML.
	private HostScreen getHostScreen(int index) {

		IFile[] sourceFiles = getSourceFiles();
		HostScreen hs = (HostScreen) hsCache.get(sourceFiles[index]);
		if (hs == null) {
			try {
				hs = new HostScreen(ResourceProvider.getDocumentFromStream(sourceFiles[index].getContents()));
				hsCache.put(sourceFiles[index], hs);
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}
		return hs;
	}

	/**
	 * Assumes tArray is not null, meaning at least one file is checked, and that every checked
	 * item holds an IFile.
	 */
	public IFile[] getSourceFiles() {

		final IFile selectedFiles[] = new IFile[tArray.length];
		final TreeItem sourceSelections[] = tArray;
		for (int sn = 0; sn < tArray.length; sn++) {
			selectedFiles[sn] = (IFile) sourceSelections[sn].getData();
		}
		return selectedFiles;
	}

	/**
	 * The default name is "mapset_map" in lower case, taken from the first selected capture, with
	 * "default" for either part that is missing; for example, set ABC and map XYZ give "abc_xyz".
	 * It stays empty for several maps in separate mode.
	 */
	public void setDefaultOutputName() {
		String filename = "";

		if (tArray != null && tArray.length > 0 && (tArray.length == 1 || mergeCapturesRadio.getSelection()) && tArray[0].getData() instanceof IFile
				&& getHostScreen(0) != null) {
			HostScreen hs;
			hs = getHostScreen(0);
			filename = (hs.getOriginMapSet(0) == null) ? "default" : hs.getOriginMapSet(0);
			filename += "_";
			filename += (hs.getOriginMap(0) == null) ? "default" : hs.getOriginMap(0);
			filename = filename.toLowerCase();
		}
		destinationFileName.setText(filename);
		// Also keeps the flag false after the modify event that setText fires.
		destinationModified = false;
	}

	/**
	 * Iterate through the given array of items and collect the checked file
	 * items. A toggled folder item passes its check state to its children.
	 */
	private void findCheckedItems(TreeItem[] items, ArrayList selections, TreeItem item) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].getData() instanceof IFolder) {
				if (item.equals(items[i])) {
					setChildNodesChecked(item);
				}
				findCheckedItems(items[i].getItems(), selections, item);
			} else if (items[i].getData() instanceof IFile && items[i].getChecked()) {
				selections.add(items[i]);
			}
		}
	}

	/**
	 * Check all file nodes under the specified node.
	 */
	private void setChildNodesChecked(TreeItem item) {

		// Get list of the node's children
		TreeItem[] itemKids = item.getItems();

		for (int k = 0; k < itemKids.length; k++) {
			// Set check box to that of the parent
			itemKids[k].setChecked(item.getChecked());
			if (itemKids[k].getData() instanceof IFolder) {
				// If not at the lowest level, recursively check children
				setChildNodesChecked(itemKids[k]);
			}
		}
	}

	/*
	 * If one of the BMS screen selected for merged 3270 session. It will check if the BMS is a BIDI screen(
	 * cpid is 420, 424, 803)
	 */
	private boolean isBidiMap() {
		boolean isBIDI = false;
		HostScreen hs = getHostScreen(0);
		if (hs != null
				&& (hs.GetCodePage() == 420 || hs.GetCodePage() == 424 || hs
						.GetCodePage() == 803)) {
			isBIDI = true;
		}
		return isBIDI;
	}

	/**
	 * Two screens match only when symmetric swap, numeric swap and right-to-left screen settings
	 * are all equal; this assumes both screens return HatsBIDIServices.
	 */
	public boolean isMatchBIDIFeatures(HostScreen hostScr1, HostScreen hostScr2) {
		boolean isMatch = false;
		HatsBIDIServices hatsbidi1 = (HatsBIDIServices)hostScr1.getHsrBidiServices();
		HatsBIDIServices hatsbidi2 = (HatsBIDIServices)hostScr2.getHsrBidiServices();

		if ((hatsbidi1.isSymmetricSwap() == hatsbidi2.isSymmetricSwap())
				&& (hatsbidi1.isNumericSwap() == hatsbidi2.isNumericSwap())
				&& (hatsbidi1.isRTLScreen() == hatsbidi2.isRTLScreen())) {
			isMatch = true;
		}
		return isMatch;
	}

}
