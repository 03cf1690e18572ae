/*
 * Shows a read-only summary of user-defined character settings before the wizard finishes: mapping
 * support state, the mapping table files, their destination and the default table, then, for 3270E
 * sessions, font image support with its source and destination, plus an overwrite check box.
 * createControl builds every widget and collapses the font image part when the session is not
 * 3270E. setUDCSettings stores the settings and passes them to refreshSummaryFields, which ignores
 * its first call and on later calls rewrites the texts and collapses or restores each file group.
 * The page is marked complete once its controls exist, and getOverwrite reports the check box.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.SetupUDCWizard;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * The page is its own selection listener; widgetSelected only re-runs verifyComplete.
 */
public class SetupUDCSummaryPage extends HWizardPage
		implements SelectionListener {

	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.SetupUDCSummaryPage"; //$NON-NLS-1$
	private Composite parent;

	private Composite summaryComposite;

	private Composite mappingComposite;
	private Composite fontImageComposite;

	private Group mappingTableGroup;
	private List mappingTableList;
	private Text mappingTableDestinationText;
	private Label separatorLabel;

	private Label mappingSupportStateLabel;
	private Label fontImageSupportStateLabel;

	private Label selectedMappingTableLabel;

	private Group fontImageFileGroup;
	private Text fontFileSourceText;
	private Text fontFileDestinationText;

	private Button overwriteCheck;

	/**
	 * Set from the constructor and used only by createControl to decide whether the font image
	 * part starts collapsed; refreshSummaryFields asks the settings object instead.
	 */
	private boolean is3270E;

	/**
	 * True until the first refreshSummaryFields call, which clears it and returns without touching
	 * any widget.
	 */
	private boolean isInit = true;

	/**
	 * Saved heightHint values of the two file groups, restored when a group is shown again after
	 * being collapsed to height 0.
	 */
	private int mappingGroupHeight;
	private int fontImageGroupHeight;

	SetupUDCWizard.UDCSettings udcSettings;

	public SetupUDCSummaryPage(String name, boolean session3270E) {
		super(name);
		is3270E = session3270E;
		// The page starts incomplete; createControl ends by calling verifyComplete, which marks it
		// complete.
		setPageComplete(false);
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parentComposite) {
		parent = parentComposite;

		summaryComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		GridData gridData = new GridData();
		summaryComposite.setLayoutData(gridData);
		layout.makeColumnsEqualWidth = false;
		summaryComposite.setLayout(layout);
	    // -----------------------------------
		// Mapping support composite
	    // -----------------------------------
		mappingComposite = new Composite(summaryComposite, SWT.NONE);
		layout = new GridLayout();
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		mappingComposite.setLayoutData(gridData);
		layout.makeColumnsEqualWidth = false;
		mappingComposite.setLayout(layout);

		// -----------------------------------
		// Mapping support status
	    // -----------------------------------
		mappingSupportStateLabel = new Label(mappingComposite, SWT.HORIZONTAL);
		mappingSupportStateLabel.setText(HatsPlugin.getString("SUMMARY_UDC_MAPPING_SUPPORT")); //$NON-NLS-1$
		
	    // -----------------------------------
		// Mapping support added files
	    // -----------------------------------
		mappingTableGroup = new Group (mappingComposite, SWT.NONE);
		GridData groupData = new GridData (GridData.FILL_HORIZONTAL);
		groupData.horizontalIndent = 10;
		mappingTableGroup.setLayoutData(groupData);
		mappingTableGroup.setBackground(parent.getBackground());
		GridLayout groupLayout = new GridLayout ();
		groupLayout.numColumns = 2;
		groupLayout.makeColumnsEqualWidth = false;
		groupLayout.horizontalSpacing=10;
		mappingTableGroup.setLayout(groupLayout);
		mappingTableGroup.setText(HatsPlugin.getString("SUMMARY_UDC_MAPPING_FILES_GROUP")); //$NON-NLS-1$
		
	    // -----------------------------------
		// Mapping Table source
	    // -----------------------------------
		createLabel(mappingTableGroup, HatsPlugin.getString("SUMMARY_SOURCE_LABEL")); //$NON-NLS-1$
		// The empty label fills the second column of the two-column group, so the list below
		// starts on a new row.
		createLabel(mappingTableGroup, ""); //$NON-NLS-1$
		// The list spans both columns at 120 pixels high and is disabled, so it only displays the
		// mapping table file names and cannot be selected.
		mappingTableList = new List (mappingTableGroup, SWT.BORDER | SWT.SINGLE |SWT.V_SCROLL | SWT.H_SCROLL);
		GridData data = new GridData (GridData.FILL_HORIZONTAL);
		data.heightHint = 120;
		data.horizontalIndent = 10;
		data.horizontalSpan = 2;
		mappingTableList.setLayoutData(data);
		mappingTableList.setBackground(parent.getBackground());
		mappingTableList.setEnabled(false);

	    // -----------------------------------
		// Mapping Table destination
	    // -----------------------------------
		createLabel(mappingTableGroup, HatsPlugin.getString("SUMMARY_DESTINATION_LABEL")); //$NON-NLS-1$
		// Read-only; filled from getMappingTableDestination only when mapping support is enabled.
		mappingTableDestinationText = new Text(mappingTableGroup, SWT.BORDER);
		gridData = new GridData (GridData.FILL_BOTH);
		mappingTableDestinationText.setLayoutData(gridData);
		mappingTableDestinationText.setEditable(false);

	    // -----------------------------------
		// Selected Mapping Table
	    // -----------------------------------
		Composite defaultComposite = new Composite(mappingTableGroup, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		groupData.horizontalIndent = 10;
		defaultComposite.setLayoutData(gridData);
		defaultComposite.setLayout(layout);
	    createLabel(defaultComposite, HatsPlugin.getString("SUMMARY_DEFAULT_MAPPING_TABLE")); //$NON-NLS-1$
		// Starts empty; refreshSummaryFields puts the selected mapping table name here, or clears
		// it when mapping support is off.
		selectedMappingTableLabel = new Label(defaultComposite, SWT.HORIZONTAL);
		selectedMappingTableLabel.setText(""); //$NON-NLS-1$
		
		// groupData never sets heightHint, so this stores the GridData default SWT.DEFAULT (-1);
		// restoring it later lets the layout size the group to its content again instead of 0.
		mappingGroupHeight = ((GridData)mappingTableGroup.getLayoutData()).heightHint;		

	    // -----------------------------------
		// Font image composite
	    // -----------------------------------
	    fontImageComposite = new Composite(summaryComposite, SWT.NONE);
        layout = new GridLayout();
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		fontImageComposite.setLayoutData(gridData);
		layout.makeColumnsEqualWidth = false;
		fontImageComposite.setLayout(layout);

	    // -----------------------------------
		// Font image status
	    // -----------------------------------
		fontImageSupportStateLabel = new Label(fontImageComposite, SWT.HORIZONTAL);
		fontImageSupportStateLabel.setText(HatsPlugin.getString("SUMMARY_FONT_IMAGE_SUPPORT")); //$NON-NLS-1$
		
	    // -----------------------------------
		// Font image file group
	    // -----------------------------------
		fontImageFileGroup = new Group(fontImageComposite, SWT.NONE);
		groupData = new GridData(GridData.FILL_HORIZONTAL);
		groupData.horizontalIndent = 10;
		fontImageFileGroup.setLayoutData(groupData);
		fontImageFileGroup.setBackground(parent.getBackground());
		groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		groupLayout.makeColumnsEqualWidth = false;
		groupLayout.horizontalSpacing=10;
		groupLayout.verticalSpacing=10;
		fontImageFileGroup.setLayout(groupLayout);
		fontImageFileGroup.setText(HatsPlugin.getString("SUMMARY_UDC_FONT_IMAGE_GROUP")); //$NON-NLS-1$

	    // -----------------------------------
		// Font image file source
	    // -----------------------------------
		createLabel(fontImageFileGroup, HatsPlugin.getString("SUMMARY_SOURCE_LABEL")); //$NON-NLS-1$
		fontFileSourceText = new Text(fontImageFileGroup, SWT.BORDER);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 1;
		fontFileSourceText.setLayoutData(gridData);
		fontFileSourceText.setEditable(false);

	    // -----------------------------------
		// Font image file destination
	    // -----------------------------------
		createLabel(fontImageFileGroup, HatsPlugin.getString("SUMMARY_DESTINATION_LABEL")); //$NON-NLS-1$
		fontFileDestinationText = new Text(fontImageFileGroup, SWT.BORDER);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 1;
		fontFileDestinationText.setLayoutData(gridData);
		fontFileDestinationText.setEditable(false);

		// Same as for the mapping group: the saved value is the untouched default hint, used later
		// to undo a collapse to 0.
		fontImageGroupHeight = ((GridData)fontImageFileGroup.getLayoutData()).heightHint;

		// For a non-3270E session the whole font image composite gets height 0, the parent is laid
		// out again and the composite is hidden; GridLayout still reserves room for invisible
		// controls, so hiding alone would leave an empty gap.
		if (!is3270E) {
			((GridData)fontImageComposite.getLayoutData()).heightHint = 0;
			fontImageComposite.getParent().layout();
			fontImageComposite.setVisible(false);
		}
		
	    // -----------------------------------
		// Separator
	    // -----------------------------------
        separatorLabel = new Label(summaryComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
	    GridData d = new GridData(GridData.FILL_HORIZONTAL);
	    separatorLabel.setLayoutData(d);
	    // Tags the separator with a one-element marker array through setData.
	    separatorLabel.setData(new Object[] {"**separator**"});			 //$NON-NLS-1$
		
	    // -----------------------------------
		// Overwrite section
	    // -----------------------------------
		overwriteCheck = new Button(summaryComposite, SWT.CHECK);
		overwriteCheck.setText(HatsPlugin
				.getString("SUMMARY_OVERWRITE_CHECK")); //$NON-NLS-1$
		InfopopUtil.setHelp(overwriteCheck, "com.ibm.hats.doc.hats5310"); //$NON-NLS-1$

	    //--- Finish
		setControl(summaryComposite);
		verifyComplete();
	}

	/**
	 * Adds a plain label to parent; the parent's grid layout decides which column it lands in.
	 */
	private static Label createLabel(Composite parent, String caption) {

		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(caption);
		return label;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {

		if (event.getSource() == overwriteCheck) {
		}
		// Every selection event ends in verifyComplete, whatever its source.
		verifyComplete();
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Marks the page complete unconditionally; nothing on this summary page can make it
	 * incomplete.
	 */
	private void verifyComplete() {
		boolean complete = true;

		setPageComplete(complete);
	}
	
	/**
	 * @return whether the overwrite check box is selected
	 */
	public boolean getOverwrite() {
		// Reads the widget directly, so createControl must have run first; before that
		// overwriteCheck is null and this throws NullPointerException.
		return overwriteCheck.getSelection();
	}

	/**
	 * Keeps the settings and refreshes; because of isInit the very first call stores them but the
	 * refresh does nothing, so the fields show values only from the second call on.
	 */
	public void setUDCSettings(SetupUDCWizard.UDCSettings udcSettings) {
		this.udcSettings = udcSettings;
		refreshSummaryFields(udcSettings);
	}

	/**
	 * Refresh UDC summary fields
	 */
	public void refreshSummaryFields(SetupUDCWizard.UDCSettings udcSettings) {
		// First call: clear the flag and leave all widgets as createControl made them. Example:
		// setUDCSettings(a) changes nothing on screen, a later setUDCSettings(b) shows b.
		if (isInit){
			isInit = false;
			return;
		}
		
		// Emptied first so repeated refreshes don't accumulate file names; it is refilled only
		// when mapping support is on, otherwise it stays empty.
		mappingTableList.removeAll();
		if (udcSettings.isEnableMappingSupport()) {
			// The state label is the base caption, a space, then the enable or disable caption.
			mappingSupportStateLabel.setText(HatsPlugin.getString("SUMMARY_UDC_MAPPING_SUPPORT") + " " + HatsPlugin.getString("SUMMARY_UDC_MAPPING_SUPPORT_ENABLE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// add files to mapping table list panel
			for (int i=0; i < udcSettings.getMappingTableDirectoryFiles().length ; i ++)
				mappingTableList.add(udcSettings.getMappingTableDirectoryFiles()[i]);
			selectedMappingTableLabel.setText(udcSettings.getSelectedMappingTable());
		} else {
			mappingSupportStateLabel.setText(HatsPlugin.getString("SUMMARY_UDC_MAPPING_SUPPORT") + " " + HatsPlugin.getString("SUMMARY_UDC_MAPPING_SUPPORT_DISABLE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			selectedMappingTableLabel.setText(""); //$NON-NLS-1$
		}
		// pack resizes each label's parent to fit the new, possibly longer, text.
		mappingSupportStateLabel.getParent().pack();
		selectedMappingTableLabel.getParent().pack();
		
		// Font image texts are touched only when the settings say 3270E; otherwise those widgets
		// keep whatever they held.
		if (udcSettings.is3270E()){
			// font image support
			if (udcSettings.isEnableFontImageSupport()) {
				fontImageSupportStateLabel.setText(HatsPlugin.getString("SUMMARY_FONT_IMAGE_SUPPORT") + " " + HatsPlugin.getString("SUMMARY_UDC_MAPPING_SUPPORT_ENABLE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				fontFileSourceText.setText(udcSettings.getSelectedFontImagePath());
			} else {
				fontImageSupportStateLabel.setText(HatsPlugin.getString("SUMMARY_FONT_IMAGE_SUPPORT") + " " + HatsPlugin.getString("SUMMARY_UDC_MAPPING_SUPPORT_DISABLE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			fontImageSupportStateLabel.getParent().pack();
		}
		// Becomes true if mapping support or, for 3270E, font image support is enabled; e.g.
		// mapping off on a non-3270E session leaves it false and hides separator and check box.
		boolean anySelected = false;
		if (udcSettings.isEnableMappingSupport()) {
			mappingTableDestinationText.setText(udcSettings.getMappingTableDestination());
			((GridData)mappingTableGroup.getLayoutData()).heightHint = mappingGroupHeight;
			// The parent must be laid out after the hint changes for the new height to take
			// effect; showing restores the saved hint, hiding sets 0.
			mappingComposite.getParent().layout();
			mappingTableGroup.setVisible(true);
			anySelected = true;
		} else {
			((GridData)mappingTableGroup.getLayoutData()).heightHint = 0;
			mappingComposite.getParent().layout();
			mappingTableGroup.setVisible(false);
		}
		// The font image group follows the same collapse and restore rule as the mapping group,
		// using fontImageGroupHeight.
		if (udcSettings.is3270E()){
			if (udcSettings.isEnableFontImageSupport()) {
				fontFileSourceText.setText(udcSettings.getSelectedFontImagePath());
				fontFileDestinationText.setText(udcSettings.getFontImageDestination());
				fontImageFileGroup.setVisible(true);
				((GridData)fontImageFileGroup.getLayoutData()).heightHint = fontImageGroupHeight;
				fontImageComposite.getParent().layout();
				anySelected = true;
			} else {
				fontImageFileGroup.setVisible(false);
				((GridData)fontImageFileGroup.getLayoutData()).heightHint = 0;
				fontImageComposite.getParent().layout();
			}
		}
		// Separator and check box are visible only when at least one file group is shown.
		separatorLabel.setVisible(anySelected);
		overwriteCheck.setVisible(anySelected);		
	}
}
