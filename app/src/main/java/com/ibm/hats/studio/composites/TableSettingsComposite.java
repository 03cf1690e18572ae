/*
 * Builds a table-rendering settings panel in one of two layouts, chosen by a marker key in the
 * Properties passed to the constructor. In button mode, a wrapped instruction label and a push
 * button open a TableSettingsDialog on a copy of the current properties; if the dialog returns OK,
 * its properties replace the current ones and a change event is fired. Otherwise a
 * TableSelectScreenRegionComposite is embedded, and reads and checks go to it: getProperties
 * merges its values, validateValues returns its messages, setData sends it a normalized base
 * region, and screen-file changes are passed down to it. The constructors consume the marker keys
 * by removing them from the caller's Properties object, and `project` and `properties` are used
 * here without being declared in this class.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.TableSettingsDialog;
import com.ibm.hats.studio.events.ScreenFileChangeEventV6;
import com.ibm.hats.studio.events.ScreenFileChangeListenerV6;
import com.ibm.hats.studio.perspective.actions.HOpenTerminalAction;
import com.ibm.hats.studio.perspective.actions.OpenTerminalFromHatsProjectAction;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

public class TableSettingsComposite extends BasePropertiesComposite implements
		SelectionListener, IPropertyChangeListener,
		ScreenFileChangeListenerV6 {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.ColumnBasedTableSettingsComposite";

	/**
	 * Property key whose presence, with any value, selects button mode; the constructor removes it
	 * so it is not passed on to the region composite.
	 */
	public static final String TABLE_IN_COMPONENT_SETTING = "inComponentRenderingSetting";

	/**
	 * Property key whose value is cast to IFile, so any other value type throws
	 * ClassCastException; it is read and removed before the region composite is built.
	 */
	public static final String SELECTED_SCREEN_FILE = "selectedCapturedScreenFile";

	private Button settingButton;

	/**
	 * Assigned only in embedded mode and null in button mode, which is why every delegating method
	 * checks it.
	 */
	private BasePropertiesComposite otherSettingsComposite;

	private ScreenRegion baseRegion;

	private boolean isComponentRenderingSetting = false;

	private ICustomPropertySupplier supplier;

	/**
	 * Set to the inverse of the enabled flag by setEnabled; while true, validateValues skips the
	 * child's validation.
	 */
	private boolean useProjectDefault = false;

	private ResourceBundle bundle = ResourceBundle
			.getBundle("com.ibm.hats.msgs.componentWidget");

	Composite composite;

	IFile selectedCapturedScreenFile;

	private boolean DEBUG = false;

	/**
	 * 
	 * @param tempHS
	 *            The host screen passed on to the region selection composite
	 */
	public TableSettingsComposite(Composite parent,
			ICustomPropertySupplier supplier, Properties properties,
			HostScreen tempHS) {
		super(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 10;
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = false;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);

		// Only the key's presence is tested, and removing it changes the caller's own Properties
		// object.
		if (properties.containsKey(TABLE_IN_COMPONENT_SETTING)) {
			isComponentRenderingSetting = true;
			properties.remove(TABLE_IN_COMPONENT_SETTING);
		}

		if (isComponentRenderingSetting) {
			Label label = new Label(this, SWT.WRAP);
			label.setText(bundle.getString("TABLE_SETTING_INSTRUCTION"));
			GridData gridData = new GridData();
			gridData.widthHint = 300;
			gridData.horizontalSpan = 1;
			label.setLayoutData(gridData);

			// FLAT is added when StudioFunctions reports that this composite sits in an editor;
			// otherwise it is a plain push button.
			settingButton = new Button(this, SWT.PUSH
					| (StudioFunctions.isCompositeInEditor(this) ? SWT.FLAT
							: SWT.NONE));
			settingButton.setText(bundle.getString("TABLE_SETTING_BUTTON"));
			settingButton.addSelectionListener(this);
			gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
			settingButton.setLayoutData(gridData);
		} else {
			// Wrapper composite with zero margins and spacing; setEnabled later enables or
			// disables the whole region composite through it.
			composite = new Composite(this, SWT.NONE);
			layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.numColumns = 1;
			layout.horizontalSpacing = 0;
			layout.verticalSpacing = 0;
			composite.setLayout(layout);
			GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
					| GridData.VERTICAL_ALIGN_FILL);

			if (properties.containsKey(SELECTED_SCREEN_FILE)) {
				selectedCapturedScreenFile = (IFile) properties
						.get(SELECTED_SCREEN_FILE);
				properties.remove(SELECTED_SCREEN_FILE);
			}
			// Receives the properties that remain after the marker keys are removed, the screen
			// file (null if the key was absent) and tempHS, and reports screen-file changes back
			// to screenFileChanged.
			TableSelectScreenRegionComposite sc = new TableSelectScreenRegionComposite(
					composite, supplier, properties, 3,
					selectedCapturedScreenFile, tempHS);
			sc.addScreenFileChangeListener(this);
			sc.setLayout(new GridLayout());
			gridData = new GridData();
			sc.setLayoutData(gridData);

			otherSettingsComposite = sc;
		}
		// Removed only after the child has been built, so the child's constructor can still see
		// this key.
		if (properties.containsKey("inVCTContext")) {
			properties.remove("inVCTContext");
		}

		// Must come after the children exist, because the override below also colours child labels
		// and DynamicPropertiesComposite children.
		setBackground(parent.getBackground());
		this.supplier = supplier;
	}

	/**
	 * Same as the first constructor, except that no host screen is passed to the region composite.
	 */
	public TableSettingsComposite(Composite parent,
			ICustomPropertySupplier supplier, Properties properties) {
		super(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 10;
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = false;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);

		if (properties.containsKey(TABLE_IN_COMPONENT_SETTING)) {
			isComponentRenderingSetting = true;
			properties.remove(TABLE_IN_COMPONENT_SETTING);
		}

		if (isComponentRenderingSetting) {
			Label label = new Label(this, SWT.WRAP);
			label.setText(bundle.getString("TABLE_SETTING_INSTRUCTION"));
			GridData gridData = new GridData();
			gridData.widthHint = 300;
			gridData.horizontalSpan = 1;
			label.setLayoutData(gridData);

			settingButton = new Button(this, SWT.PUSH
					| (StudioFunctions.isCompositeInEditor(this) ? SWT.FLAT
							: SWT.NONE));
			settingButton.setText(bundle.getString("TABLE_SETTING_BUTTON"));
			settingButton.addSelectionListener(this);
			gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
			settingButton.setLayoutData(gridData);
		} else {
			composite = new Composite(this, SWT.NONE);
			layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.numColumns = 1;
			layout.horizontalSpacing = 0;
			layout.verticalSpacing = 0;
			composite.setLayout(layout);
			GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
					| GridData.VERTICAL_ALIGN_FILL);

			if (properties.containsKey(SELECTED_SCREEN_FILE)) {
				selectedCapturedScreenFile = (IFile) properties
						.get(SELECTED_SCREEN_FILE);
				properties.remove(SELECTED_SCREEN_FILE);
			}
			TableSelectScreenRegionComposite sc = new TableSelectScreenRegionComposite(
					composite, supplier, properties, 3,
					selectedCapturedScreenFile);
			sc.addScreenFileChangeListener(this);
			sc.setLayout(new GridLayout());
			gridData = new GridData();
			sc.setLayoutData(gridData);

			otherSettingsComposite = sc;
		}
		if (properties.containsKey("inVCTContext")) {
			properties.remove("inVCTContext");
		}

		setBackground(parent.getBackground());
		this.supplier = supplier;
	}

	/**
	 * Only Label and DynamicPropertiesComposite children take the colour; the button and the
	 * wrapper composite keep their own background.
	 */
	@Override
	public void setBackground(Color c) {
		super.setBackground(c);

		Control[] controls = getChildren();
		for (int i = 0; i < controls.length; i++) {
			if ((controls[i] instanceof Label)
					|| (controls[i] instanceof DynamicPropertiesComposite)) {
				controls[i].setBackground(c);
			}
		}
	}

	/**
	 * Reacts only to the settings button, which exists only in button mode.
	 */
	public void widgetSelected(SelectionEvent e) {

		if (e.getSource() == settingButton) {
			// With no captured screens in the project, the user may choose to open a terminal on
			// the project; either way the method returns, so the dialog never opens without
			// screens.
			if (StudioFunctions.getCapturedScreens(project).size() == 0) {
				if (MessageDialog.openQuestion(getShell(), HatsPlugin
						.getString("No_Screens_Title"), HatsPlugin
						.getString("TABLE_SETTINGS_NO_SCREENS"))) {
					HOpenTerminalAction action = new OpenTerminalFromHatsProjectAction(
							this.project);
					action.run();
				}
				return;
			}

			String tag = null;

			IWorkbench wb = HatsPlugin.getPluginWorkbench();
			Shell sh = wb.getActiveWorkbenchWindow().getShell();

			// The dialog works on a clone, so Cancel leaves the current properties untouched.
			TableSettingsDialog dialog = new TableSettingsDialog(sh, supplier,
					(Properties) properties.clone());

			Enumeration names = properties.propertyNames();

			if (dialog.open() == Window.OK) {

				// The dialog's properties replace the current ones before listeners are told of
				// the change.
				properties = dialog.getProperties();
				// Carries an empty property name and a null old value, which signals a general
				// change rather than a change to one key.
				firePropertyChangeEvent(new PropertyChangeEvent(e.getSource(), "", null, ""));
				names = properties.propertyNames();
				if (DEBUG) {
					while (names.hasMoreElements()) {
						String name = (String) names.nextElement();
						properties.getProperty(name);
					}
				}
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Passes any event received on to this composite's own listeners unchanged.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		super.firePropertyChangeEvent(event);
	}
	/**
	 * Disabling switches to project defaults. In embedded mode the wrapper follows the new state,
	 * and on enabling the child's enable states are recomputed.
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		useProjectDefault = !b;
		if (!this.isComponentRenderingSetting) {
			composite.setEnabled(b);
			if (b)
				setEnableStates();
		}
	}

	/*
	 * return the properties maintained by this component
	 */
	public Properties getProperties() {
		// The merged result is stored back into the field, so each later call starts from the
		// already merged set.
		if (otherSettingsComposite != null)
			properties = CommonFunctions.combineProperties(properties,
					otherSettingsComposite.getProperties());

		return properties;
	}

	/***************************************************************************
	 * Set the properties for this composite to values specified in the input
	 * properties
	 * 
	 */
	public void setProperties(Properties newProperties,
			int iPageNumber) {
		this.properties = newProperties;
	}

	/**
	 * Never returns null. The array is empty when project defaults are in use, in button mode, or
	 * when the child reports nothing; otherwise it holds the child's messages in order.
	 */
	public String[] validateValues() {
		String[] msg = new String[0];
		if (!useProjectDefault && otherSettingsComposite != null) {
			String[] tmpMsg = new String[0];
			String[] oldMsg = new String[0];
			
			tmpMsg = otherSettingsComposite.validateValues();
			
			if (tmpMsg != null && tmpMsg.length > 0) {
				msg = new String[oldMsg.length + tmpMsg.length];
				System.arraycopy(oldMsg, 0, msg, 0, oldMsg.length);
				System.arraycopy(tmpMsg, 0, msg, oldMsg.length, tmpMsg.length);
			}
		}
		return msg;
	}

	protected void setEnableStates() {
		if (!this.isComponentRenderingSetting&&otherSettingsComposite!=null)
			otherSettingsComposite.setEnableStates();
	}

	// Normalizes the region of the rendering item in the data array and
	// passes it on as the base region
	public void setData(Object obj) {
		super.setData(obj);
		if (obj instanceof Object[]) {
			Object[] arr = (Object[]) obj;
			RenderingItem item = (RenderingItem) arr[2];
			HostScreen hs = (HostScreen) arr[3];
			if ((item == null) || (hs == null))
				return;

			baseRegion = item.getRegion();
			// Orders each pair so that start is not greater than end; for example, rows 10 to 5
			// become 5 to 10. An end of -1 is treated as open-ended, so the start is kept as given
			// and the end stays -1.
			int bsr = (baseRegion.endRow == -1) ? baseRegion.startRow : Math.min(baseRegion.startRow, baseRegion.endRow);
			int ber = (baseRegion.endRow == -1) ? -1: Math.max(baseRegion.startRow,baseRegion.endRow);
			int bsc = (baseRegion.endCol == -1) ? baseRegion.startCol : Math.min(baseRegion.startCol, baseRegion.endCol);
			int bec = (baseRegion.endCol == -1) ? -1 :Math.max(baseRegion.startCol,baseRegion.endCol);
			
			// The fields of the region returned by the item are rewritten directly rather than
			// copied into a new object.
			baseRegion.startRow = bsr;
			baseRegion.endRow   = ber;
			baseRegion.startCol = bsc;
			baseRegion.endCol   = bec;
			
			if (otherSettingsComposite != null) {
				((TableSelectScreenRegionComposite) otherSettingsComposite)
						.setBaseRegion(baseRegion);
			}
		}
	}
	
	/**
	 * The field takes the event's file even when it is null, but a null file is not forwarded to
	 * the child.
	 */
	public void screenFileChanged(ScreenFileChangeEventV6 event) {
		selectedCapturedScreenFile= event.scFile;
		if(selectedCapturedScreenFile == null){
			return;
		}
		if (otherSettingsComposite != null) {
			((TableSelectScreenRegionComposite) otherSettingsComposite)
					.setSelectedScreenFile(selectedCapturedScreenFile);
		}
	}
	
	public IFile getSelectedCapturedScreenFile(){
		return selectedCapturedScreenFile;
	}

}
