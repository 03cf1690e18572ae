/*
 * Edits one tab of a tabbed folder inside an insert dialog: its label, host component content, tab
 * bar background colors and, in an advanced group, font and hover colors. Every control change is
 * written straight into the TabElement. Afterwards, if the parent dialog reports itself complete,
 * the preview is refreshed. The advanced colors start locked to fixed project defaults and become
 * editable only when the project-defaults checkbox is cleared.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.dhtmlcontrol.HTMLColorFormatException;
import com.ibm.hats.studio.dhtmlcontrol.TabElement;
import com.ibm.hats.studio.dialogs.InsertTabbedFolderDialog;
import com.ibm.hats.studio.misc.ColorButton;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.pdext.factories.ComponentFactory;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.InsertComponentWizard;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class TabSettingComposite extends Composite implements SelectionListener, ModifyListener, StudioConstants, IPropertyChangeListener{

	public static final String Copyright = 
		"\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = TabSettingComposite.class.getName();
	// widgets
	Text label;

	Button insertHostComponent;
	ColorButton fontColor;
	ColorButton backgroundColor;
	Button useProjectDefaults;
	ColorButton selectedFontColor;
	ColorButton selectedBackgroundColor;
	ColorButton hoverBackgroundColor;

	Label selectedFontColorLabel;
	Label fontColorLabel;
	Label hoverFontColorLabel;
	
	// other attributes
	Text tabWidth;
	/**
	 * The tab model being edited. It is mutated immediately on each change, not on dialog OK.
	 */
	TabElement te;
	
	// the dialog that contains this composite
	InsertTabbedFolderDialog parentDialog;
		
	public static final int MAX_TAB_WIDTH = 300;
	IntegerVerifier tabWidthInputVerifier;

	/**
	 * Constructor for TabSettingComposite.
	 */
	public TabSettingComposite(Composite parent, TabElement element, InsertTabbedFolderDialog dialog) {
		super(parent, SWT.NONE);
		te = element;
		parentDialog = dialog;
		// Verifier built with bounds 1 and MAX_TAB_WIDTH (300).
		tabWidthInputVerifier = new IntegerVerifier(1, MAX_TAB_WIDTH);

		// layout

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		setLayoutData(gridData);

		// widgets
		createLabel(this, HatsPlugin.getString("Tab_folder_label"));
		// Initial text comes from the element, and the helper attaches the modify listener so
		// later edits flow into it.
		label = createStringTextField(this, te.getLabel());
		InfopopUtil.setHelp(label, "com.ibm.hats.doc.hats1602"); //$NON-NLS-1$

		final String tempLabel = HatsPlugin.getString("Insert_host_component");
		createLabel(this, tempLabel);
		// An image-only push button; a click is handled in widgetSelected by opening the
		// insert-component wizard.
		insertHostComponent = createInsertComponentButton(this, 2);
		InfopopUtil.setHelp(insertHostComponent, "com.ibm.hats.doc.hats1603"); //$NON-NLS-1$

		// tab bar background
		final String tempLabel2 = HatsPlugin.getString("Tab_background_color");
		createLabel(this, tempLabel2);	
		backgroundColor = createColorButton(this);
		// The starting color is read from the element, and the listener is attached only after
		// that value is set.
		backgroundColor.setRGBString(te.getBGColor());
		backgroundColor.addPropertyChangeListener(this);
		InfopopUtil.setHelp(backgroundColor, "com.ibm.hats.doc.hats1604"); //$NON-NLS-1$


		final String tempLabel3 = HatsPlugin.getString("Tab_selected_background_color");
		createLabel(this, tempLabel3);
		selectedBackgroundColor = createColorButton(this);		
		selectedBackgroundColor.setRGBString(te.getSelectedBGColor());
		selectedBackgroundColor.addPropertyChangeListener(this);
		InfopopUtil.setHelp(selectedBackgroundColor, "com.ibm.hats.doc.hats1605"); //$NON-NLS-1$

		
		// advanced options
		Group advancedGroup = new Group(this, SWT.NULL);
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		advancedGroup.setLayout( groupLayout );
		GridData groupGridData = new GridData(GridData.FILL_BOTH);
		// Spanning both columns lets the advanced group sit below the two-column label/control
		// rows at full width.
		groupGridData.horizontalSpan = 2;
		advancedGroup.setLayoutData(groupGridData);
		advancedGroup.setText(HatsPlugin.getString("Tab_advanced_options"));

		// use project defaults
		useProjectDefaults = createCheckbox(advancedGroup, HatsPlugin.getString("Use_project_defaults"), 2);
		useProjectDefaults.addSelectionListener(this);
		InfopopUtil.setHelp(useProjectDefaults, "com.ibm.hats.doc.hats1611"); //$NON-NLS-1$

		// tab bar foreground
		final String tempLabel4 = HatsPlugin.getString("Tab_font_color");
		fontColorLabel = createLabel(advancedGroup, tempLabel4);
		fontColor = createColorButton(advancedGroup);		
		InfopopUtil.setHelp(fontColor, "com.ibm.hats.doc.hats1612"); //$NON-NLS-1$

		// selected tab foreground
		final String tempLabel5 = HatsPlugin.getString("Tab_selected_font_color");
		selectedFontColorLabel = createLabel(advancedGroup, tempLabel5);
		selectedFontColor = createColorButton(advancedGroup);
		InfopopUtil.setHelp(selectedFontColor, "com.ibm.hats.doc.hats1613"); //$NON-NLS-1$

		// hover tab background
		final String tempLabel6 = HatsPlugin.getString("Tab_mouse_hovered_font_color");
		hoverFontColorLabel = createLabel(advancedGroup, tempLabel6);
		hoverBackgroundColor = createColorButton(advancedGroup);
		InfopopUtil.setHelp(hoverBackgroundColor, "com.ibm.hats.doc.hats1614"); //$NON-NLS-1$

		
		// Defaults are applied before the three listeners below are attached, so no change event
		// from these initial settings can reach propertyChange.
		useProjectDefaults();
		fontColor.addPropertyChangeListener(this);
		selectedFontColor.addPropertyChangeListener(this);
		hoverBackgroundColor.addPropertyChangeListener(this);
		// Starts disabled because useProjectDefaults() has just checked the checkbox.
		setAdvancedControlEnabled(false);
	}
	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Focus moves to the label text on every visibility change, including when the composite
		// is hidden.
		label.setFocus();
	}

	
	private Label createLabel(Composite parent, String txt){
		Label label = new Label(parent, SWT.LEAD);
		label.setLayoutData(new GridData());
		label.setText(txt);
		return label;
	}
	
	private void createLineSeparator(Composite parent, int hSpan){
		Label label = new Label(parent, SWT.HORIZONTAL);		
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = hSpan;
		label.setLayoutData(gridData);	
	}
	
	private Text createStringTextField(Composite parent, String txt){
		Text text = new Text(parent, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		text.setLayoutData(gridData);
		text.setText(txt);
		text.addModifyListener(this);
		return text;
	}
	
	private Button createInsertComponentButton(Composite parent, int hSpan){
		Button button = new Button(parent, SWT.PUSH | SWT.CENTER);
		GridData gridData = new GridData(GridData.GRAB_HORIZONTAL);
		// Fixes the button's preferred width at 40 pixels.
		gridData.widthHint = 40;
		button.setLayoutData(gridData);
		button.setImage(HatsPlugin.getImage("images/insertHostComponent.gif")); //$NON-NLS-1$
		button.addSelectionListener(this);
		return button;
	}
	
	private ColorButton createColorButton(Composite parent)
	{
		ColorButton btn = new ColorButton(parent);
		GridData gridData = new GridData();
		btn.setLayoutData(gridData);
		return btn;
	}

	private Button createCheckbox(Composite parent, String text, int hSpan)
	{
		Button btn = new Button(parent, SWT.CHECK);
		GridData gridData = new GridData();
		gridData.horizontalSpan = hSpan;
		btn.setLayoutData(gridData);
		btn.setText(text);
		return btn;
	}
	
	/**
	 * Configures the wizard for use inside a tabbed folder with full-page preview off. Returns its
	 * component factory on OK and null on any other result.
	 */
	private ComponentFactory openInsertHostComponentWizard(){
		String tag = null;
		InsertComponentWizard wizard = new InsertComponentWizard();
		wizard.setFullPagePreviewEnabled(false);
		wizard.setInTabbedFolder(true);
		HWizardDialog dialog = new HWizardDialog(getShell(), wizard);
		int rc = dialog.open();
		if(rc==Window.OK){
			return wizard.getComponentFactory();
		}else{
			return null;
		}
	}
	
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * A cancelled wizard returns early, with no model change and no preview. Toggling the checkbox
	 * either reapplies defaults and locks the advanced colors, or unlocks them without changing
	 * their values. Both branches end with the completeness check and preview.
	 */
	public void widgetSelected(SelectionEvent event){
		Widget w = event.widget;
		if(w == insertHostComponent){
			ComponentFactory cf = openInsertHostComponentWizard();
			if(cf==null){
				return;
			}
			te.appendFolderContent(cf);
		}else if(w == useProjectDefaults){
			if(useProjectDefaults.getSelection()){
				useProjectDefaults();
				setAdvancedControlEnabled(false);
			}else{
				setAdvancedControlEnabled(true);
			}
		}
		if(parentDialog.verifyComplete()){
			parentDialog.preview();
		}
	}
	
	/**
	 * Forces the checkbox on, resets font to #000000, selected font to #000000 and hover
	 * background to #bbbbbb, then copies them into the element. A format error is printed and
	 * skips the remaining setters after the one that failed.
	 */
	public void useProjectDefaults(){
		if(!useProjectDefaults.getSelection()){
			useProjectDefaults.setSelection(true);
		}
		
		// set the default values
		fontColor.setRGBString("#000000"); //$NON-NLS-1$
		selectedFontColor.setRGBString("#000000"); //$NON-NLS-1$
		hoverBackgroundColor.setRGBString("#bbbbbb"); //$NON-NLS-1$
		try {
			te.setFontColor(fontColor.getRGBString());
			te.setSelectedFontColor(selectedFontColor.getRGBString());
			te.setHoveredTabBGColor(hoverBackgroundColor.getRGBString());
		} catch (HTMLColorFormatException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Toggles only the three advanced labels and color buttons; the two background color buttons
	 * stay enabled.
	 */
	public void setAdvancedControlEnabled(boolean enabled){
		selectedFontColorLabel.setEnabled(enabled);
		fontColorLabel.setEnabled(enabled);		
		hoverFontColorLabel.setEnabled(enabled);
		
		selectedFontColor.setEnabled(enabled);
		fontColor.setEnabled(enabled);
		hoverBackgroundColor.setEnabled(enabled);
	}
	
	/**
	 * Only label and tabWidth edits update the element; any modify event still triggers the
	 * completeness check and preview.
	 */
	public void modifyText(ModifyEvent event){
		Widget w = event.widget;
		if(w == label){
			te.setLabel(label.getText());
		}else if(w == tabWidth){
			te.setTabWidth(tabWidth.getText());
		}
		if(parentDialog.verifyComplete()){
			parentDialog.preview();
		}
	}
	
	public String getTabLabel() {
		return label.getText();
	}
	
	/**
	 * Text that cannot be parsed yields 0. For example, "120" returns 120 and "abc" returns 0.
	 */
	public int getTabWidth() {
		try{
		return Integer.parseInt(tabWidth.getText());
		}catch(Exception e){
			return 0;
		}
	}
	
	public String getTabBGColor() {
		return backgroundColor.getRGBString();
	}
	
	public String getTabSelectedBGColor() {
		return selectedBackgroundColor.getRGBString();
	}

	/**
	 * Dispatches on which color button fired. A rejected color is printed and returns before the
	 * preview step, so the preview refreshes only after a color the element accepted.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		Control c = (Control)event.getSource();
		if(c == backgroundColor){
			try {
				te.setBGColor(backgroundColor.getRGBString());
			} catch (HTMLColorFormatException e) {
				e.printStackTrace();
				return;
			}
		}else if(c == selectedBackgroundColor){
			try {
				te.setSelectedBGColor(selectedBackgroundColor.getRGBString());
			} catch (HTMLColorFormatException e) {
				e.printStackTrace();
				return;
			}
		}else if(c == fontColor){
			try {
				te.setFontColor(fontColor.getRGBString());
			} catch (HTMLColorFormatException e) {
				e.printStackTrace();
				return;
			}
		}else if(c == selectedFontColor){
			try {
				te.setSelectedFontColor(selectedFontColor.getRGBString());
			} catch (HTMLColorFormatException e) {
				e.printStackTrace();
				return;
			}
		}else if(c == hoverBackgroundColor){
			try {
				te.setHoveredTabBGColor(hoverBackgroundColor.getRGBString());
			} catch (HTMLColorFormatException e) {
				e.printStackTrace();
				return;
			}
		}
		
		if(parentDialog.verifyComplete()){
			parentDialog.preview();
		}
	}

}
