/*
 * Wizard page that collects a name and a destination folder for a new screen capture. setProject
 * must be called before createControl, which builds a tree with one item for the project's
 * captured-screen folder and one nested item per subfolder, then preselects the root. Name edits
 * and tree selections are cached in fields (the trimmed name and the folder's project-relative
 * path), so the getters never touch the widgets. Each name edit reruns validatePage, which
 * requires a non-empty name and a selected folder and applies the StudioFunctions filename rules,
 * and its result sets page completion.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * New screen capture page.
 */
public class NewScreenCapturePage extends HWizardPage implements ModifyListener, SelectionListener, FocusListener {

	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private Text nameText;
	private Text descriptionText;
	/**
	 * The checkbox's state is copied into saveHiddenData by widgetSelected.
	 */
	private Button saveHiddenDataCheck;

	private Tree locationTree;

	/**
	 * Values cached by the listeners and returned by the getters; the location starts as the root
	 * folder's path once buildTree runs.
	 */
	private String screenCaptureName;
	private String screenCaptureDescription;
	private IPath screenCaptureLocation;
	private boolean saveHiddenData;
	private IProject project;

	public NewScreenCapturePage(String pageName) {
		super(pageName);
		// The page starts incomplete, and only a name edit reruns validation and can complete it.
		setPageComplete(false);
	}

	/*
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		composite.setLayout(layout);

		GridData layoutData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(layoutData);

		// Capture name
		createLabel(composite, HatsPlugin.getString("NEW_SCREEN_CAP_PAGE_NAME")); //$NON-NLS-1$
		nameText = new Text(composite, SWT.BORDER);
		nameText.addModifyListener(this);
		layoutData = new GridData(GridData.FILL_HORIZONTAL);
		// A name passed to setScreenCaptureName before the controls exist is applied here; setText
		// then runs modifyText, which validates and caches the trimmed name.
		if (screenCaptureName != null) {
			nameText.setText(screenCaptureName);
		}
		nameText.setLayoutData(layoutData);
		nameText.addFocusListener(this);

		makeAccessible(nameText);
		InfopopUtil.setHelp(nameText, "com.ibm.hats.doc.hats0801"); //$NON-NLS-1$

		Label locationLabel = createLabel(composite, HatsPlugin.getString("NEW_MACRO_PAGE_SELECT_DESTINATION")); //$NON-NLS-1$
		layoutData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		locationLabel.setLayoutData(layoutData);

		// Location tree
		locationTree = new Tree(composite, SWT.BORDER);
		layoutData = new GridData(GridData.FILL_BOTH);
		locationTree.setLayoutData(layoutData);
		locationTree.addSelectionListener(this);

		makeAccessible(locationTree);

		// add entries to the tree
		buildTree(locationTree, project.getFolder(PathFinder.getCapturedScreenFolder()));

		// Expands the root so the first level of subfolders is visible.
		if (locationTree.getItems().length > 0) {
			TreeItem item = locationTree.getItems()[0];
			item.setExpanded(true);
		}

		InfopopUtil.setHelp(locationTree, "com.ibm.hats.doc.hats0802"); //$NON-NLS-1$

		// Save hidden data check
		saveHiddenDataCheck = new Button(composite, SWT.CHECK);
		saveHiddenDataCheck.setText(HatsPlugin.getString("NEW_SCREEN_CAP_PAGE_SAVE_HIDDEN")); //$NON-NLS-1$
		saveHiddenDataCheck.setVisible(false);
		layoutData = new GridData();
		// The checkbox takes a full row across both grid columns.
		layoutData.horizontalSpan = 2;
		saveHiddenDataCheck.setLayoutData(layoutData);
		saveHiddenDataCheck.addSelectionListener(this);

		setControl(composite);
	}

	private static Label createLabel(Composite parent, String caption) {
		Label label = new Label(parent, SWT.H_SCROLL);
		label.setText(caption);
		return label;
	}

	public void modifyText(ModifyEvent e) {
		if (e.getSource() == nameText) {
			// Validation runs before the name is cached, and the cached name is trimmed; for
			// example, "  Menu " is stored as "Menu".
			setPageComplete(validatePage());
			screenCaptureName = nameText.getText().trim();
		} else if (e.getSource() == descriptionText) {
			screenCaptureDescription = descriptionText.getText();
		}
	}

	private boolean validatePage() {
		// Checks run in order, and the first failure puts its message on the offending control and
		// returns false, so one error shows at a time.
		if (nameText.getText().length() == 0) {
			setErrorMessage(HatsPlugin.getString("NEW_MACRO_PAGE_INVALID_NAME_LENGTH"), nameText); //$NON-NLS-1$
			return false;
		}

		// The null check matters because a name set before createControl is applied while
		// locationTree is still null; in that case the folder check is skipped.
		if (locationTree != null && locationTree.getSelectionCount() == 0) {
			setErrorMessage(HatsPlugin.getString("NEW_MACRO_PAGE_INVALID_LOCATION"), locationTree); //$NON-NLS-1$
			return false;
		}

		try {
			// The filename rules report failure by throwing, and the exception message becomes the
			// page error.
			StudioFunctions.validateScreenCaptureFilename(new StringBuffer(nameText.getText().trim()));
		} catch (Exception e) {
			setErrorMessage(e.getMessage(), nameText);
			return false;
		}

		// If we get here, we're good to go..
		setErrorMessage(null);

		return true;
	}

	public String getScreenCaptureName() {
		// Null until a name is typed or set through setScreenCaptureName.
		return screenCaptureName;
	}

	public String getScreenCaptureDescription() {
		return screenCaptureDescription;
	}

	public boolean saveHiddenData() {
		// False unless the checkbox has been selected.
		return saveHiddenData;
	}

	public IPath getScreenCaptureLocation() {
		// The selected folder's project-relative path, which defaults to the root folder set in
		// buildTree.
		return screenCaptureLocation;
	}

	/*
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == saveHiddenDataCheck) {
			saveHiddenData = saveHiddenDataCheck.getSelection();
		} else if (e.getSource() == locationTree) {
			TreeItem[] items = locationTree.getSelection();
			// Only the first selected item counts. Every item carries the IContainer set by
			// buildTree, so the cast to IResource holds.
			if (items.length > 0) {
				IResource resource = (IResource) items[0].getData();
				screenCaptureLocation = resource.getProjectRelativePath();
			}
		}
	}

	/*
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/*
	 * @see IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		nameText.setFocus();
	}

	public void setScreenCaptureName(String newName) {
		// When the controls exist, setText also runs modifyText, which replaces this field with
		// the trimmed text and revalidates.
		screenCaptureName = newName;
		if (nameText != null) {
			nameText.setText(newName);
		}
	}

	/*
	 * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
	}

	/*
	 * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent) Selects the applicable widget text when it receives focus.
	 */
	public void focusGained(FocusEvent e) {
		// Only the name field selects all its text on focus.
		if (e.getSource() == nameText)
			nameText.selectAll();
	}

	public void setProject(IProject newProject) {
		// Must be called before createControl, because buildTree is given a folder of this
		// project.
		project = newProject;
	}

	/**
	 * Recursive: the top call passes the Tree and builds the root item, and each nested call
	 * passes the parent TreeItem.
	 */
	private void buildTree(Object parentTree, IContainer container) {
		try {
			TreeItem item;

			// The root item shows a fixed label instead of the folder name, is selected, and sets
			// the default location.
			if (parentTree instanceof Tree) {
				item = new TreeItem((Tree) parentTree, SWT.NONE);
				item.setImage(HatsPlugin.getImage("images/capturedScreenFolder.gif")); //$NON-NLS-1$
				item.setText(HatsPlugin.getString("Screen_captured_node")); //$NON-NLS-1$
				((Tree) parentTree).setSelection(new TreeItem[] { item });
				screenCaptureLocation = container.getProjectRelativePath();
			} else {
				item = new TreeItem((TreeItem) parentTree, SWT.NONE);
				item.setImage(HatsPlugin.getImage("images/folder.gif")); //$NON-NLS-1$
				item.setText(container.getName());
			}

			// Attaching the container lets widgetSelected turn a selected item into a path.
			item.setData(container);

			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
				IResource resource = members[i];

				// Only folders recurse and files are skipped; for example, a folder with two files
				// and one subfolder gets exactly one child item.
				if (resource instanceof IContainer) {
					buildTree(item, (IContainer) resource);
				}
			}
		} catch (Exception e) {
			// Any exception stops building below the current folder and is printed, and the items
			// built so far stay in the tree.
			e.printStackTrace();
		}
	}

}
