/*
 * Edits subfile settings through four tabs (action, header, data, marker), each a
 * SubfileSelectScreenRegionCompositeV6 built with index i + 1 and sharing the dialog's supplier
 * and properties. Whenever the screen file or a tab's properties change, setRecognizedRegions
 * merges all four tabs' properties, runs a SubfileComponentV6 recognition over the whole screen,
 * and sets each tab's icon and recognition state from the result. A state between NONE and SUCCESS
 * then selects the tab that state points to. createDialogArea must run before setEnableStates,
 * setRecognizedRegions or okPressed, because they read otherSettingsComposite and tabFolder.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.BasePropertiesComposite;
import com.ibm.hats.studio.composites.SubfileSelectScreenRegionCompositeV6;
import com.ibm.hats.studio.events.ScreenFileChangeEventV6;
import com.ibm.hats.studio.events.ScreenFileChangeListenerV6;
import com.ibm.hats.transform.components.SubfileComponentV6;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Dialog for the Subfile settings. It contains a tabbed folder (tabFolder)
 * whose tabs each hold a SubfileSelectScreenRegionCompositeV6 for the
 * action, header, data and marker parts of the subfile.
 */
public class SubfileTabbedFolderDialogV6 extends Dialog implements SelectionListener, IPropertyChangeListener,
		ScreenFileChangeListenerV6, KeyListener {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.SubfileTabbedFolderDialogV6"; //$NON-NLS-1$
	/**
	 * Localized strings for the title and tab labels; each lookup falls back to English text when
	 * a key is missing.
	 */
	private ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget"); //$NON-NLS-1$
	/**
	 * Default English labels in tab order; the index of each label is also the index of its
	 * composite in otherSettingsComposite and of its TabItem.
	 */
	private String[] subfileTabs = { "Action", "Header", "Data", "Marker" };

	Button okBtn;
	private ICustomPropertySupplier supplier;
	private Properties properties;
	/**
	 * Holds one composite per tab, filled in createDialogArea; the loops that run to 4 rely on all
	 * four being set.
	 */
	private BasePropertiesComposite[] otherSettingsComposite;
	/**
	 * Screen capture used for recognition; set in the constructor from the associatedScreen
	 * property, then from each tab composite, then from screen file change events.
	 */
	private IFile scFile;

	private static final String PROPERTY_ASSOCIATED_SCREEN = "associatedScreen"; //$NON-NLS-1$

	/**
	 * When true, getProperties prints every property name and value to standard output.
	 */
	private boolean DEBUG = false;

	/**
	 * True when the host operating system reports Windows Vista (or an unknown
	 * Windows NT version).
	 */
	private boolean isVista = false;

	private TabFolder tabFolder;
	/**
	 * Tab icons chosen in setRecognizedRegions for recognized, unrecognized and unknown parts.
	 */
	Image recognizedImg = HatsPlugin.getImage("images/recognized.gif"); //$NON-NLS-1$
	Image unrecognizedImg = HatsPlugin.getImage("images/unrecognized.gif"); //$NON-NLS-1$
	Image unknownImg = HatsPlugin.getImage("images/unknown.gif"); //$NON-NLS-1$

	/**
	 * Result of the latest recognition run; a value strictly between NONE and SUCCESS is read as a
	 * 1-based tab number, so a state of 2 selects tab index 1.
	 */
	int recognitionState = SubfileComponentV6.SUBFILE_RECOGNITION_STATE_NONE;

	public SubfileTabbedFolderDialogV6(Shell parent, ICustomPropertySupplier supplier, Properties properties) {
		super(parent);
		// System-modal with a border and title bar; neither SWT.RESIZE nor SWT.CLOSE is set.
		setShellStyle(SWT.SYSTEM_MODAL | SWT.BORDER | SWT.TITLE);
		this.supplier = supplier;
		this.properties = properties;
		// Reads properties, so properties must be assigned first; it yields null when there is no
		// associatedScreen key or no active editor.
		this.scFile = getAssociatedScreen();
		Properties p = System.getProperties();
		// Matches by os.name substring; isVista turns on the relayout in keyPressed.
		if (p.getProperty("os.name").indexOf("Windows NT (unknown)") != -1 //$NON-NLS-1$ //$NON-NLS-2$
				|| p.getProperty("os.name").indexOf("Windows Vista") != -1) { //$NON-NLS-1$ //$NON-NLS-2$
			this.isVista = true;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		try {
			newShell.setText(bundle.getString("SUBFILE_SETTING_TITLE")); //$NON-NLS-1$
		} catch (MissingResourceException e) {
			newShell.setText("Settings - Subfile"); //$NON-NLS-1$
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 1;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		// create the tab folder.
		tabFolder = new TabFolder(composite, SWT.LEFT);
		gridData = new GridData();
		tabFolder.setLayoutData(gridData);
		// Lets keyPressed see keys typed while the tab folder has focus.
		tabFolder.addKeyListener(this);
		otherSettingsComposite = new BasePropertiesComposite[4];
		// All four keys are read in one try block, so if one key is missing, the labels read
		// before it stay localized and the rest keep their English defaults.
		try {
			subfileTabs[0] = bundle.getString("SUBFILE_ACTION_TAB"); //$NON-NLS-1$
			subfileTabs[1] = bundle.getString("SUBFILE_HEADER_TAB"); //$NON-NLS-1$
			subfileTabs[2] = bundle.getString("SUBFILE_DATA_TAB"); //$NON-NLS-1$
			subfileTabs[3] = bundle.getString("SUBFILE_MARKER_TAB"); //$NON-NLS-1$
		} catch (MissingResourceException e) {
		}
		for (int i = 0; i < subfileTabs.length; i++) {
			// create individual tabs and its subcomposites
			TabItem item = new TabItem(tabFolder, SWT.NONE);
			// The fourth argument is 1 for the first tab through 4 for the last.
			SubfileSelectScreenRegionCompositeV6 sc = new SubfileSelectScreenRegionCompositeV6(tabFolder, supplier,
					properties, i + 1);
			// The dialog hears screen file changes, property changes (which rerun recognition) and
			// key presses from each tab.
			sc.addScreenFileChangeListener(this);
			sc.addPropertyChangeListener(this);
			sc.addKeyListener(this);
			sc.setLayout(new GridLayout());
			gridData = new GridData();
			sc.setLayoutData(gridData);
			sc.setProperties(properties);
			// Keys typed in any nested control of the tab also reach keyPressed.
			addKeyListenerToChildren(sc);
			otherSettingsComposite[i] = sc;
			// Each tab reports its own selected screen file, so after the loop scFile holds the
			// one from the last tab.
			scFile = sc.getSelectedScreenFile();

			item.setControl(sc);
			item.setText(subfileTabs[i]);
		}
		// Starts on the first tab; setEnableStates below may move the selection to a tab whose
		// part failed.
		tabFolder.setSelection(0);

		// Runs recognition, so it needs scFile and every tab composite to exist.
		setEnableStates();

		return composite;
	}

	/**
	 * Merges the properties of the tab composites when OK is pressed. If any
	 * validation message is returned, the messages are shown and the dialog
	 * stays open.
	 */
	protected void okPressed() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 4; i++) {
			// Merging happens before validation, so a rejected OK still leaves properties holding
			// the tabs' values.
			properties = CommonFunctions.combineProperties(properties, otherSettingsComposite[i].getProperties());
			String[] msg = otherSettingsComposite[i].validateValues();
			// All messages from all four tabs are joined, one per line, into a single error
			// dialog.
			for (int j = 0; j < msg.length; j++) {
				sb.append(msg[j]).append("\n");
			}
		}
		if (sb.length() > 0) {
			MessageDialog.openError(getShell(), "Error", sb.toString());
			return;
		}
		// Reached only when no tab returned a message; this closes the dialog.
		super.okPressed();

	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Execute when other Composite's button clicked.
	 * 
	 * @param event
	 *            Clicked event.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget w = event.widget;
	}

	/**
	 * Refreshes the recognized regions when a tab composite reports a change.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		Control c = (Control) event.getSource();
		// Any property change from any tab reruns recognition across all four tabs.
		setRecognizedRegions();

	}

	/**
	 * To get all properties to caller.
	 * 
	 * @return properties is all properties dialog has.
	 */
	public Properties getProperties() {
		if (scFile != null) {
			// Only the file name is stored; getAssociatedScreen later resolves it under the
			// captured screen folder.
			properties.put(PROPERTY_ASSOCIATED_SCREEN, scFile.getName());
		}

		if (DEBUG) {
			Enumeration names = properties.propertyNames();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				String value = properties.getProperty(name);

				System.out.println("[Dialog]name: " + name + "\t\t\t[S]value: " + value);
			}
		}

		return properties;
	}

	/**
	 * Initialize all button state to enable/disable.
	 */
	protected void setEnableStates() {
		// Indexes 0 to 3 follow subfileTabs order.
		for (int i = 0; i < 4; i++) {
			((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[i]).setEnableStates();
			// Only the Data tab, index 2, also gets initIndicateActiveColumn.
			if (i == 2) {
				((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[i]).initIndicateActiveColumn();
			}
		}
		// Updates recognitionState before the check below reads it.
		setRecognizedRegions();
		if (recognitionState > SubfileComponentV6.SUBFILE_RECOGNITION_STATE_NONE
				&& recognitionState < SubfileComponentV6.SUBFILE_RECOGNITION_STATE_SUCCESS) {
			// For example, a state of 3 selects index 2, the Data tab.
			tabFolder.setSelection(recognitionState - 1);
		}
	}

	/**
	 * To update the props with selected screen file.
	 */
	public void screenFileChanged(ScreenFileChangeEventV6 event) {
		// A null file keeps the tabs and scFile on their previous screen.
		if (event.scFile == null)
			return;
		// An event without a file leaves scFile and the tabs on their previous screen.
		scFile = event.scFile;
		// Every tab is switched to the same screen so that recognition and the tabs agree.
		for (int i = 0; i < 4; i++) {
			((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[i]).setSelectedScreenFile(scFile);
		}
		// Recognition reruns against the new screen, and the tab of the part the new state points
		// to is selected.
		setRecognizedRegions();
		if (recognitionState > SubfileComponentV6.SUBFILE_RECOGNITION_STATE_NONE
				&& recognitionState < SubfileComponentV6.SUBFILE_RECOGNITION_STATE_SUCCESS) {
			tabFolder.setSelection(recognitionState - 1);
		}
	}

	protected IFile getAssociatedScreen() {
		IFile file = null;
		if (properties.containsKey(PROPERTY_ASSOCIATED_SCREEN)) {
			String filename = (String) properties.get(PROPERTY_ASSOCIATED_SCREEN);
			// The project comes from the file in the active editor, so the screen is looked up
			// there.
			IWorkbenchPage page = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getActivePage();
			IEditorPart editor = page.getActiveEditor();
			// With no active editor, the screen cannot be resolved and null is returned.
			if (editor == null) {
				return file;
			}
			// Assumes the active editor was opened on a file.
			IFileEditorInput eInput = (IFileEditorInput) editor.getEditorInput();
			IFile transformationFile = eInput.getFile();
			IProject project = transformationFile.getProject();
			// For a property value such as main.hsc, the path is the captured screen folder
			// followed by /main.hsc, inside that project.
			String filePath = PathFinder.getCapturedScreenFolder() + "/" + filename; //$NON-NLS-1$
			file = project.getFile(filePath);
		}
		return file;
	}

	public void setRecognizedRegions() {
		// When this dialog setting is off, icons and states still update, but the tabs are not
		// given regions to highlight.
		boolean highlightRecognizedRegions = StudioFunctions.getDialogSettings("HIGHLIGHT_MATCHES");
		List[] screenRegions = null;
		ComponentElement[] ceas = null;
		// Needs a non-null scFile to read the host screen and its project.
		HostScreen hs = StudioFunctions.getHostScreenFromFile(scFile);
		IProject project = scFile.getProject();
		Application app = HatsResourceCache.getApplication(project);
		ContextAttributes contextAttributes;
		// Assumes the supplier is a SubfileComponentV6 and reuses its context attributes when it
		// has them.
		if (((SubfileComponentV6) supplier).getContextAttributes() != null) {
			contextAttributes = ((SubfileComponentV6) supplier).getContextAttributes();
		} else {
			// build context attributes manually
			StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(app, hs, project);
			// Otherwise builds attributes from the application, the host screen and the project.
			contextAttributes = scBuilder.buildContextAttributes();
		}
		// Starts from an empty Properties, so recognition sees only the tabs' current values and
		// never the dialog's stored ones.
		Properties subfileSettings = new Properties();
		for (int i = 0; i < 4; i++) {
			subfileSettings = CommonFunctions.combineProperties(subfileSettings, otherSettingsComposite[i].getProperties());
		}
		SubfileComponentV6 subfile = new SubfileComponentV6(hs);
		subfile.setContextAttributes(contextAttributes);
		// Searches the whole screen; for a 24 by 80 screen, the region runs from (1,1) to (24,80).
		ceas = subfile.recognize(new BlockScreenRegion(1, 1, hs.getSizeRows(), hs.getSizeCols()), subfileSettings);
		// The returned list array is indexed the same way as the tabs.
		screenRegions = subfile.getRecognizedRegions();
		recognitionState = subfile.getRecognitionState();
		//icon
		TabItem[] tis = tabFolder.getItems();
		for (int i = 0; i < SubfileComponentV6.recognitionOrder.length; i++) {
			// recognitionOrder holds 1-based part numbers; subtracting 1 gives the tab index.
			int recognitionIndex = SubfileComponentV6.recognitionOrder[i] - 1;
			if (otherSettingsComposite[recognitionIndex] == null) {
				continue;
			}
			ScreenRegion[] regions = null;
			// A part with at least one region found gets the recognized icon and state.
			if ((screenRegions[recognitionIndex] != null) && (screenRegions[recognitionIndex].size() > 0)) {
				regions = (ScreenRegion[]) screenRegions[recognitionIndex]
						.toArray(new ScreenRegion[screenRegions[recognitionIndex].size()]);
				tis[recognitionIndex].setImage(recognizedImg);
				((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[recognitionIndex])
						.setRecognitionState(SubfileSelectScreenRegionCompositeV6.SUBFILE_RECOGNITION_STATE_RECOGNIZED);
			} else {
				// If overall recognition succeeded, a part with no regions still counts as
				// recognized.
				if (recognitionState == SubfileComponentV6.SUBFILE_RECOGNITION_STATE_SUCCESS) {
					tis[recognitionIndex].setImage(recognizedImg);
					((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[recognitionIndex])
							.setRecognitionState(SubfileSelectScreenRegionCompositeV6.SUBFILE_RECOGNITION_STATE_RECOGNIZED);
				} else {
					// Otherwise only the part the state points to is unrecognized; for example,
					// with state 2, index 1 is unrecognized and every other part without regions
					// is unknown.
					if (recognitionIndex == (recognitionState - 1)) {
						tis[recognitionIndex].setImage(unrecognizedImg);
						((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[recognitionIndex])
								.setRecognitionState(SubfileSelectScreenRegionCompositeV6.SUBFILE_RECOGNITION_STATE_UNRECOGNIZED);
					} else {
						tis[recognitionIndex].setImage(unknownImg);
						((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[recognitionIndex])
								.setRecognitionState(SubfileSelectScreenRegionCompositeV6.SUBFILE_RECOGNITION_STATE_UNKNOWN);
					}
				}
			}
			// regions stays null for parts with no regions found.
			if (highlightRecognizedRegions) {
				((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[recognitionIndex])
						.setRecognizedRegions(regions);
			}

		}

		// Packing again fits the folder to the new icons, and the redraw shows them.
		tabFolder.pack();
		tabFolder.redraw();
	}

	public void keyPressed(KeyEvent e) {
		// Relayout happens only when isVista was set in the constructor.
		if (isVista) {
			if ((e.stateMask & SWT.ALT) == 0) {
				// On Vista, lay out the highlight composites of all tabs again
				// after a key pressed without the Alt modifier.
				TabItem[] tis = tabFolder.getItems();
				// Assumes one tab item per label, each holding a
				// SubfileSelectScreenRegionCompositeV6.
				for (int i = 0; i < subfileTabs.length; i++) {
					((SubfileSelectScreenRegionCompositeV6) tis[i].getControl()).layoutHiliteComposite();
				}
			}
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * This method is to add KeyListener to all child swt components that compose
	 * the parent group-box.
	 * 
	 * @param parent
	 */
	public void addKeyListenerToChildren(Composite parent) {
		// Depth-first: nested composites are handled first, then each child, composite or not,
		// gets the listener itself.
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Composite) {
				// Recursively adds KeyListener to sub group-boxes.
				addKeyListenerToChildren((Composite) (children[i]));
			}
			children[i].addKeyListener(this);
		}
	}
}
