/*
 * Edits subfile rendering settings in one of two layouts, chosen by a flag in the incoming
 * properties. One layout is an instruction label with a button that opens a tabbed dialog over a
 * copy of the properties; the other is a folder of four tabs, each a screen-region selector for
 * one part of the subfile. The tab selectors report property changes and screen-file changes back
 * here, and each property change is re-fired to this composite's own listeners and triggers a new
 * recognition run. Recognition merges every tab's properties and runs a SubfileComponentV6 against
 * the selected captured screen, or a stored host screen, within the base region supplied through
 * setData; it then marks each tab recognized, unrecognized or unknown. setData must supply that
 * base region before any recognition happens, and disabling the composite switches to the project
 * default, which skips both recognition and validation.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.SubfileTabbedFolderDialogV6;
import com.ibm.hats.studio.events.ScreenFileChangeEventV6;
import com.ibm.hats.studio.events.ScreenFileChangeListenerV6;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.perspective.actions.HOpenTerminalAction;
import com.ibm.hats.studio.perspective.actions.OpenTerminalFromHatsProjectAction;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.components.SubfileComponentV6;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IWorkbench;

public class SubfileSettingsCompositeV6 extends BasePropertiesComposite implements SelectionListener,
		IPropertyChangeListener, ScreenFileChangeListenerV6 {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.SubfileSettingsCompositeV6";

	/**
	 * Key whose presence in the constructor's properties selects the button-and-dialog layout
	 * instead of the tab folder; it is removed from the properties once read.
	 */
	public static final String SUBFILE_IN_COMPONENT_SETTING = "inComponentRenderingSetting";

	/**
	 * Created only in the button layout; widgetSelected compares event sources against it.
	 */
	private Button settingButton;
	/**
	 * One slot per tab, indexed by tab position 0 to 3 in the same order as subfileTabs; all four
	 * are filled in the tab layout and all stay null in the button layout.
	 */
	private BasePropertiesComposite otherSettingsComposite[];

	/**
	 * Set only by setData when both a rendering item and a host screen are present; while it is
	 * null, setRecognizedRegions does nothing.
	 */
	private ScreenRegion baseRegion;
	private boolean isComponentRenderingSetting = false;

	private ICustomPropertySupplier supplier;
	/**
	 * True while the composite is disabled through setEnabled; recognition and validation are then
	 * skipped.
	 */
	private boolean useProjectDefault = false;

	/**
	 * Host screen used for recognition when no captured screen file is selected; it comes from the
	 * second constructor or from setData.
	 */
	private HostScreen settingsHS;

	private ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");

	/**
	 * Shared by every instance because it is static; each tab-layout constructor overwrites the
	 * entries with localized titles, and its length of four drives the loops over the tab
	 * composites.
	 */
	static String subfileTabs[] = { "Action", "Header", "Data", "Marker" }; //$NON-NLS-4$

	Composite composite;
	TabFolder tabFolder;
	IFile selectedCapturedScreenFile;

	Image recognizedImg = HatsPlugin.getImage("images/recognized.gif"); //$NON-NLS-1$
	Image unrecognizedImg = HatsPlugin.getImage("images/unrecognized.gif"); //$NON-NLS-1$
	Image unknownImg = HatsPlugin.getImage("images/unknown.gif"); //$NON-NLS-1$

	/**
	 * Result of the last recognition run; values between NONE and SUCCESS name the failing tab by
	 * its 1-based position, which both setEnabled and setRecognizedRegions rely on.
	 */
	int recognitionState = SubfileComponentV6.SUBFILE_RECOGNITION_STATE_NONE;

	private boolean DEBUG = false;

	/**
	 * Builds either layout from the properties; the caller's Properties object is changed, because
	 * the mode, screen-file and context keys are removed from it.
	 */
	public SubfileSettingsCompositeV6(Composite parent, ICustomPropertySupplier supplier, Properties properties) {
		super(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 10;
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = false;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);

		otherSettingsComposite = new BasePropertiesComposite[4]; // there are 4 composites

		if (properties.containsKey(SUBFILE_IN_COMPONENT_SETTING)) {
			isComponentRenderingSetting = true;
			properties.remove(SUBFILE_IN_COMPONENT_SETTING);
		}

		if (isComponentRenderingSetting) {
			if (DEBUG) {
				System.out.println("inInDefaultRendering");
			}

			Label label = new Label(this, SWT.WRAP);
			label.setText(bundle.getString("SUBFILE_SETTING_INSTRUCTION")); //$NON-NLS-1$

			GridData gridData = new GridData();
			gridData.widthHint = 300;
			gridData.horizontalSpan = 1;
			label.setLayoutData(gridData);
			// The flat style is used only when the composite sits in an editor.
			settingButton = new Button(this, SWT.PUSH | (StudioFunctions.isCompositeInEditor(this) ? SWT.FLAT : 0));
			settingButton.setText(bundle.getString("SUBFILE_SETTING_BUTTON")); //$NON-NLS-1$

			settingButton.addSelectionListener(this);
			gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
			settingButton.setLayoutData(gridData);
			InfopopUtil.setHelp(settingButton, "com.ibm.hats.doc.hats15121");
		} else {
			if (DEBUG) {
				System.out.println("Is in component");
			}

			composite = new Composite(this, SWT.NONE);
			layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.numColumns = 1;
			layout.horizontalSpacing = 0;
			layout.verticalSpacing = 0;
			composite.setLayout(layout);
			GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
			tabFolder = new TabFolder(composite, SWT.LEFT);
			gridData = new GridData();
			tabFolder.setLayoutData(gridData);

			// Check the session properties for the selected screen file
			if (properties.containsKey("selectedCapturedScreenFile")) {
				// Removing the key before the tabs are built means each tab receives the file only
				// through its constructor argument, not through the properties.
				selectedCapturedScreenFile = (IFile) properties.get("selectedCapturedScreenFile");
				properties.remove("selectedCapturedScreenFile");
			}

			// Placing the subfile composite into a tabfolder
			try {
				// A missing key is swallowed, so titles assigned before it stay localized and the
				// rest keep their current text, which is the English default unless an earlier
				// instance already replaced it.
				subfileTabs[0] = bundle.getString("SUBFILE_ACTION_TAB");
				subfileTabs[1] = bundle.getString("SUBFILE_HEADER_TAB");
				subfileTabs[2] = bundle.getString("SUBFILE_DATA_TAB");
				subfileTabs[3] = bundle.getString("SUBFILE_MARKER_TAB");
			} catch (MissingResourceException e) {
			} // do nothing

			for (int i = 0; i < subfileTabs.length; i++) {
				TabItem item = new TabItem(tabFolder, SWT.NONE);
				// Each tab gets its 1-based position, 1 to 4, as its page number; this is the same
				// numbering that setRecognizedRegions turns back into slot indexes by subtracting
				// 1.
				SubfileSelectScreenRegionCompositeV6 sc = new SubfileSelectScreenRegionCompositeV6(tabFolder, supplier, properties,
						i + 1, selectedCapturedScreenFile);

				// These two registrations are how tab edits reach propertyChange and how screen
				// selections reach screenFileChanged.
				sc.addPropertyChangeListener(this);
				sc.addScreenFileChangeListener(this);
				sc.setLayout(new GridLayout());
				gridData = new GridData();
				sc.setLayoutData(gridData);
				otherSettingsComposite[i] = sc;
				item.setControl(sc);
				item.setText(subfileTabs[i]);

			}

			tabFolder.setSelection(0);

		}

		// The context key is removed in both layouts, after the tabs have been created from
		// properties that still hold it.
		if (properties.containsKey("inVCTContext")) {
			properties.remove("inVCTContext");
		}

		// The tabs already received the supplier as a parameter, so storing the field last does
		// not affect them.
		setBackground(parent.getBackground());
		this.supplier = supplier;
	}

	// Creates the composite using the given host screen for recognition
	public SubfileSettingsCompositeV6(Composite parent, ICustomPropertySupplier supplier, Properties properties, HostScreen tempHS) {
		super(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 10;
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = false;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);

		// Kept as the fallback screen for recognition when no captured screen file is selected;
		// each tab also receives it below.
		settingsHS = tempHS;

		otherSettingsComposite = new BasePropertiesComposite[4]; // there are 4 composites

		if (properties.containsKey(SUBFILE_IN_COMPONENT_SETTING)) {
			isComponentRenderingSetting = true;
			properties.remove(SUBFILE_IN_COMPONENT_SETTING);
		}

		if (isComponentRenderingSetting) {
			if (DEBUG) {
				System.out.println("inInDefaultRendering");
			}

			Label label = new Label(this, SWT.WRAP);
			label.setText(bundle.getString("SUBFILE_SETTING_INSTRUCTION")); //$NON-NLS-1$

			GridData gridData = new GridData();
			gridData.widthHint = 300;
			gridData.horizontalSpan = 1;
			label.setLayoutData(gridData);
			settingButton = new Button(this, SWT.PUSH | (StudioFunctions.isCompositeInEditor(this) ? SWT.FLAT : 0));
			settingButton.setText(bundle.getString("SUBFILE_SETTING_BUTTON")); //$NON-NLS-1$

			settingButton.addSelectionListener(this);
			gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
			settingButton.setLayoutData(gridData);
			InfopopUtil.setHelp(settingButton, "com.ibm.hats.doc.hats15121");
		} else {
			if (DEBUG) {
				System.out.println("Is in component");
			}

			composite = new Composite(this, SWT.NONE);
			layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.numColumns = 1;
			layout.horizontalSpacing = 0;
			layout.verticalSpacing = 0;
			composite.setLayout(layout);
			GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
			tabFolder = new TabFolder(composite, SWT.LEFT);
			gridData = new GridData();
			tabFolder.setLayoutData(gridData);

			// Check the session properties for the selected screen file
			if (properties.containsKey("selectedCapturedScreenFile")) {
				selectedCapturedScreenFile = (IFile) properties.get("selectedCapturedScreenFile");
				properties.remove("selectedCapturedScreenFile");
			}

			// Placing the subfile composite into a tabfolder
			try {
				subfileTabs[0] = bundle.getString("SUBFILE_ACTION_TAB");
				subfileTabs[1] = bundle.getString("SUBFILE_HEADER_TAB");
				subfileTabs[2] = bundle.getString("SUBFILE_DATA_TAB");
				subfileTabs[3] = bundle.getString("SUBFILE_MARKER_TAB");
			} catch (MissingResourceException e) {
			} // do nothing

			for (int i = 0; i < subfileTabs.length; i++) {
				TabItem item = new TabItem(tabFolder, SWT.NONE);
				SubfileSelectScreenRegionCompositeV6 sc = new SubfileSelectScreenRegionCompositeV6(tabFolder, supplier, properties,
						i + 1, selectedCapturedScreenFile, tempHS);

				sc.addScreenFileChangeListener(this);
				sc.addPropertyChangeListener(this);
				sc.setLayout(new GridLayout());
				gridData = new GridData();
				sc.setLayoutData(gridData);
				otherSettingsComposite[i] = sc;
				item.setControl(sc);
				item.setText(subfileTabs[i]);

			}

			tabFolder.setSelection(0);

		}

		if (properties.containsKey("inVCTContext")) {
			properties.remove("inVCTContext");
		}

		setBackground(parent.getBackground());
		this.supplier = supplier;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.widgets.Composite#setBackground(org.eclipse.swt.graphics.Color)
	 */
	@Override
	public void setBackground(Color c) {
		// Only direct Label and DynamicPropertiesComposite children take the colour; the settings
		// button and the plain composite holding the tab folder keep their own.
		super.setBackground(c);

		Control[] controls = this.getChildren();
		for (int i = 0; i < controls.length; i++) {
			if ((controls[i] instanceof Label) || (controls[i] instanceof DynamicPropertiesComposite)) {
				controls[i].setBackground(c);
			}
		}

	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == settingButton) {
			// With no captured screens the dialog is not opened; the method returns whatever the
			// answer, and answering yes only starts the terminal action for the project.
			if (StudioFunctions.getCapturedScreens(project).size() == 0) {
				if (MessageDialog.openQuestion(getShell(), HatsPlugin.getString("No_Screens_Title"),
						HatsPlugin.getString("SUBFILE_SETTINGS_NO_SCREENS"))) {
					HOpenTerminalAction action = new OpenTerminalFromHatsProjectAction(project);
					action.run();
				}
				return;
			}

			String tag = null;

			IWorkbench wb = HatsPlugin.getPluginWorkbench();
			Shell sh = wb.getActiveWorkbenchWindow().getShell();

			// The dialog works on a clone, so cancelling it leaves this composite's properties
			// unchanged.
			SubfileTabbedFolderDialogV6 dialog = new SubfileTabbedFolderDialogV6(sh, supplier, (Properties) properties.clone());

			Enumeration names = properties.propertyNames();

			if (dialog.open() == Dialog.OK) {
				// The event is fired after the properties are replaced from the dialog, so
				// listeners that read them right away see the new values.
				properties = dialog.getProperties();
				// The event names no single property: its name is empty, its old value null and
				// its new value an empty string.
				firePropertyChangeEvent(new PropertyChangeEvent(e.getSource(), "", null, "")); //$NON-NLS-1$ //$NON-NLS-2$

				names = properties.propertyNames();

				if (DEBUG) {
					while (names.hasMoreElements()) {
						String name = (String) names.nextElement();
						String value = properties.getProperty(name);

						System.out.println("[W]name: " + name + "\t\t\t[S]value: " + value);
					}
				}

			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {

	}

	/**
	 * Tab edits arrive here; the event is forwarded first and the recognition rerun second, so
	 * listeners hear of the change before the tab icons and highlighted regions are updated.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// fire the event
		super.firePropertyChangeEvent(event);
		setRecognizedRegions();
	}

	public void setRecognizedRegions() {
		// Until setData supplies a rendering item with a host screen, there is no region to
		// recognize within, so nothing is marked; nor while the project default is in use.
		if (baseRegion == null || useProjectDefault) {
			return;
		}

		// The regions are only highlighted if the highlight matches flag is set.
		boolean highlightRecognizedRegions = StudioFunctions.getDialogSettings("HIGHLIGHT_MATCHES");

		List[] screenRegions = null;
		if (!useProjectDefault) {
			ComponentElement[] ceas = null;

			// A selected captured screen file takes precedence over the stored host screen; if
			// neither yields a screen, nothing is changed.
			HostScreen hs = (selectedCapturedScreenFile != null) ? StudioFunctions.getHostScreenFromFile(selectedCapturedScreenFile)
					: settingsHS;
			if (hs == null) {
				return;
			}

			Application app = HatsResourceCache.getApplication(project);
			ContextAttributes contextAttributes;
			// Context attributes already held by the supplier are reused; otherwise they are built
			// from the project's application and the chosen screen. The supplier must be a
			// SubfileComponentV6 for this cast.
			if (((SubfileComponentV6) supplier).getContextAttributes() != null)
				contextAttributes = ((SubfileComponentV6) supplier).getContextAttributes();
			else {
				StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(app, hs, project);
				contextAttributes = scBuilder.buildContextAttributes();
			}

			// getProperties merges every tab's settings into the field, so recognition sees the
			// current state of all four tabs.
			Properties subfileSettings = getProperties();

			// recognize with only these settings, no session properties
			SubfileComponentV6 subfile = new SubfileComponentV6(hs);
			subfile.setContextAttributes(contextAttributes);

			ceas = subfile.recognize(baseRegion, subfileSettings);
			// screenRegions holds one list per tab slot, and the loop below indexes it by slot.
			screenRegions = subfile.getRecognizedRegions();
			recognitionState = subfile.getRecognitionState();

		}

		TabItem[] tis = tabFolder.getItems();

		// We need to populate all of the regions in all of the tabs
		for (int i = 0; i < SubfileComponentV6.recognitionOrder.length; i++) {
			int recognitionIndex = SubfileComponentV6.recognitionOrder[i] - 1;

			if (otherSettingsComposite[recognitionIndex] != null) {
				// Stays null for a tab with no regions, and that null is what the tab receives
				// when highlighting is on.
				ScreenRegion[] regions = null;

				if ((screenRegions[recognitionIndex] == null || screenRegions[recognitionIndex].size() <= 0)) {
					if (recognitionState == SubfileComponentV6.SUBFILE_RECOGNITION_STATE_SUCCESS) // have matched
					{
						tis[recognitionIndex].setImage(recognizedImg);
						((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[recognitionIndex])
								.setRecognitionState(SubfileSelectScreenRegionCompositeV6.SUBFILE_RECOGNITION_STATE_RECOGNIZED);
					} else if (recognitionIndex == recognitionState - 1) // recognition state is 1-based
					{
						tis[recognitionIndex].setImage(unrecognizedImg);
						((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[recognitionIndex])
								.setRecognitionState(SubfileSelectScreenRegionCompositeV6.SUBFILE_RECOGNITION_STATE_UNRECOGNIZED);
					} else {
						tis[recognitionIndex].setImage(unknownImg);
						((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[recognitionIndex])
								.setRecognitionState(SubfileSelectScreenRegionCompositeV6.SUBFILE_RECOGNITION_STATE_UNKNOWN);
					}
				} else {
					regions = (ScreenRegion[]) screenRegions[recognitionIndex]
							.toArray(new ScreenRegion[screenRegions[recognitionIndex].size()]);

					tis[recognitionIndex].setImage(recognizedImg);
					((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[recognitionIndex])
							.setRecognitionState(SubfileSelectScreenRegionCompositeV6.SUBFILE_RECOGNITION_STATE_RECOGNIZED);

				}

				// With highlighting off, the tabs' region display is not touched at all.
				if (highlightRecognizedRegions)
					((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[recognitionIndex]).setRecognizedRegions(regions);

			}
		}

		// Packing and redrawing let the tab folder resize to the new tab images and repaint them.
		tabFolder.pack();
		tabFolder.redraw();
	}

	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);

		// Disabling the composite means the project default is in use.
		useProjectDefault = !b;
		if (!isComponentRenderingSetting) {
			composite.setEnabled(b);
			tabFolder.setEnabled(b);
			// The tabs' own enable states are refreshed only when enabling.
			if (b) {
				setEnableStates();
			}
		}

		if (!useProjectDefault) {
			setRecognizedRegions();
			// After recognition, a failed run selects the tab that failed. Example: a state of 2
			// selects index 1, the second tab, while NONE and SUCCESS leave the selection alone.
			if (recognitionState > SubfileComponentV6.SUBFILE_RECOGNITION_STATE_NONE
					&& recognitionState < SubfileComponentV6.SUBFILE_RECOGNITION_STATE_SUCCESS) {
				tabFolder.setSelection(recognitionState - 1);
			}
		}

	}

	@Override
	public Properties getProperties() {

		// Each tab's properties are folded into the field in tab order, so the field itself is
		// updated and returned rather than a fresh object.
		for (int i = 0; i < otherSettingsComposite.length; i++) {
			if (otherSettingsComposite[i] != null) {
				properties = CommonFunctions.combineProperties(properties, otherSettingsComposite[i].getProperties());
			}

		}

		return properties;
	}

	/**
	 * The page number is ignored; the whole set replaces the field, and the tabs are not updated.
	 */
	public void setProperties(Properties newProperties, int iPageNumber) {
		properties = newProperties;
	}

	@Override
	public String[] validateValues() {
		// An empty array, never null, is returned when there are no messages.
		String[] msg = new String[0];

		if (useProjectDefault) {
			return msg;
		}

		String[] tmpMsg = new String[0];
		String[] oldMsg = new String[0];

		// Messages are concatenated in tab order, and null or empty results add nothing. Example:
		// two messages from the first tab and one from the third give an array of three, with the
		// first tab's two messages first.
		for (int i = 0; i < subfileTabs.length; i++) {
			oldMsg = msg;
			if (otherSettingsComposite[i] != null) {
				tmpMsg = otherSettingsComposite[i].validateValues();

				if (tmpMsg != null && tmpMsg.length > 0) {

					msg = new String[oldMsg.length + tmpMsg.length];
					System.arraycopy(oldMsg, 0, msg, 0, oldMsg.length);
					System.arraycopy(tmpMsg, 0, msg, oldMsg.length, tmpMsg.length);
				}
			}
		}

		return msg;
	}

	@Override
	protected void setEnableStates() {
		// Every slot is used without a null check, which holds only in the tab layout, where all
		// four slots are filled.
		if (!isComponentRenderingSetting) {
			for (int i = 0; i < subfileTabs.length; i++) {

				otherSettingsComposite[i].setEnableStates();
			}

		}
	}

	@Override
	public void setData(Object obj) {
		super.setData(obj);

		// The data is expected to be an array whose third element is the RenderingItem and whose
		// fourth is the HostScreen.
		if (obj instanceof Object[]) {
			Object[] arr = (Object[]) obj;
			RenderingItem item = (RenderingItem) arr[2];
			HostScreen hostScreen = (HostScreen) arr[3];

			// A host screen alone updates the fallback screen, but the base region changes only
			// when both the item and the screen are present.
			if (hostScreen != null) {
				settingsHS = hostScreen;
			}

			if (item != null && hostScreen != null) {
				baseRegion = item.getRegion();
				// The region is normalized so that start is not after end. An end of -1 is kept as
				// -1 rather than swapped, since max would otherwise replace it with the start. For
				// example, rows 10 to 4 become 4 to 10, while rows 5 to -1 keep 5 for the
				// start and stay -1 for the end.
				int bsr = (baseRegion.endRow == -1) ? baseRegion.startRow : Math.min(baseRegion.startRow, baseRegion.endRow);
				int ber = (baseRegion.endRow == -1) ? -1 : Math.max(baseRegion.startRow, baseRegion.endRow);
				int bsc = (baseRegion.endCol == -1) ? baseRegion.startCol : Math.min(baseRegion.startCol, baseRegion.endCol);
				int bec = (baseRegion.endCol == -1) ? -1 : Math.max(baseRegion.startCol, baseRegion.endCol);
				baseRegion.startRow = bsr;
				baseRegion.endRow = ber;
				baseRegion.startCol = bsc;
				baseRegion.endCol = bec;
				// Every tab receives the same normalized region object. Recognition is not rerun
				// here, so the tab markers update only on the next property change or setEnabled.
				for (int i = 0; i < subfileTabs.length; i++) {
					if (otherSettingsComposite[i] != null) {
						((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[i]).setBaseRegion(baseRegion);
					}
				}
			}
		}
	}

	/**
	 * Called by a tab when its screen selection changes.
	 */
	public void screenFileChanged(ScreenFileChangeEventV6 event) {
		// propagate the new screen selection to every tab
		selectedCapturedScreenFile = event.scFile;

		// A null file is still stored, so later recognition falls back to settingsHS, but it is
		// not passed on to the tabs.
		if (selectedCapturedScreenFile == null) {
			return;
		}

		// The fixed count of four relies on this listener being registered only in the tab layout,
		// where every slot is filled.
		for (int i = 0; i < 4; i++) {
			((SubfileSelectScreenRegionCompositeV6) otherSettingsComposite[i]).setSelectedScreenFile(selectedCapturedScreenFile);
		}
	}

	public IFile getSelectedCapturedScreenFile() {
		return selectedCapturedScreenFile;
	}

	/**
	 * Returns the internal array itself; in the button layout all its entries are null.
	 */
	public BasePropertiesComposite[] getSettingsComposites() {
		return otherSettingsComposite;
	}

}
