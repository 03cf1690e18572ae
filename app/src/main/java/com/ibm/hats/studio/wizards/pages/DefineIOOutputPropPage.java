/*
 * Builds a wizard page where the user defines output field properties, with the editing done by a
 * DefineIOPropComposite. createControl works out which wizard owns the page, then seeds the
 * composite with that wizard's project and its existing output property list, or with an empty
 * list under InsertIOOutputWizard. When bidirectional support is on, it adds orientation and
 * visual or logical radio buttons, plus a checkbox for preventing round trip that can only be
 * changed while logical mode is chosen. The BIDI, Arabic and Dojo flags must be set before
 * createControl runs. Each click updates this page's fields and pushes orientation and mode into
 * the composite.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.DefineIOPropComposite;
import com.ibm.hats.studio.melvoVio.IOPropDefinedInfo;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.CreateJSFPagesWizard;
import com.ibm.hats.studio.wizards.CreateModel1PagesWizard;
import com.ibm.hats.studio.wizards.CreateStrutsPagesWizard;
import com.ibm.hats.studio.wizards.InsertIOOutputWizard;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;

/**
 * The page listens to its own radio buttons and to the round-trip checkbox, so every click arrives
 * at widgetSelected.
 */
public class DefineIOOutputPropPage extends HWizardPage implements SelectionListener {

	public static final String Copyright = "© Copyright Example Corp. 2007, 2008."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = DefineIOOutputPropPage.class.getName();

	// page types
	public static final int CREATE_MODEL1_PAGE = 0;
	public static final int CREATE_STRUTS_PAGE = 1;
	public static final int INSERT_2_MODEL1_PAGE = 3;
	public static final int INSERT_2_STRUTS_PAGE = 4;
	public static final int CREATE_JSF_PAGE = 5;
	/**
	 * Chosen when the wizard is none of the handled types, and then no property composite is
	 * built.
	 */
	public static final int UNKNOWN = -1;
	
	/**
	 * Stays null until createControl builds it, so setVisible, getPropInfo and widgetSelected rely
	 * on createControl having run first.
	 */
	DefineIOPropComposite ioPropComposite;
	int pageType;	
	
	//screen orientation
	Button RTL_scr;
	Button LTR_scr;
	/**
	 * Becomes true once RTL is clicked and false again when LTR is clicked. Its current value is
	 * sent to the composite on each click.
	 */
	public boolean ScrnDir = false; //LTR defaulted
	/**
	 * It must be set through setBIDI before createControl runs, because it decides whether the
	 * orientation, mode and round-trip controls exist.
	 */
	boolean isBIDI = false;
	
	//visual or logical mode
	public boolean isBIDIVisual = true;
	/**
	 * Sent to the composite together with isBIDIVisual on every click.
	 */
	boolean isArabic = false;
	public void setArabic(boolean isArabic) { this.isArabic = isArabic; }
	// Passed on to the property composite, whose dialogs offer Dojo widgets only when set.
	boolean showDojoDijits = false;
	public void setShowDojoDijits(boolean showDojoDijits) { this.showDojoDijits = showDojoDijits; }
	Button V_mode;
	Button L_mode;
	
	/**
	 * This checkbox exists only when BIDI is on. It is enabled only while isBIDIVisual is false.
	 */
	Button bPreventBidiRoundTrip;
	/**
	 * Starts true, matching the checkbox's initial checked state. Each click on the box flips it.
	 */
	boolean isPreventBidiRoundTrip = true;
	
	/**
	 * Constructor
	 */
	public DefineIOOutputPropPage() {
		super(""); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("Define_output_io_page_title")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("Define_output_io_page_desc")); //$NON-NLS-1$
	}

	/**
	 * The wizard type found here picks the data source and the style number handed to the
	 * composite.
	 */
	public void createControl(Composite parent) {
		
		// decide which wizard we are inside
		if(getWizard() instanceof CreateModel1PagesWizard){
			pageType = CREATE_MODEL1_PAGE;
		}
		else if(getWizard() instanceof CreateStrutsPagesWizard){
			pageType = CREATE_STRUTS_PAGE;
		}
		else if(getWizard() instanceof CreateJSFPagesWizard){
			pageType = CREATE_JSF_PAGE;
		}
		else if (getWizard() instanceof InsertIOOutputWizard){
			pageType = INSERT_2_MODEL1_PAGE;
		}
		else{
			pageType = UNKNOWN;
		}
			

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		GridData layoutData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_VERTICAL);
		composite.setLayoutData(layoutData);
		
		// according to the wizard type - get the project and io property data and place
		// the data that is already defined into a DefineIOPropComposite		
		if(pageType == CREATE_MODEL1_PAGE){
			IProject project = ((CreateModel1PagesWizard)getWizard()).getProject();
			Vector ioOutputPropInfo = ((CreateModel1PagesWizard)getWizard()).getIOOutputPropInfo();
			// The fourth constructor argument depends on the wizard: 6 here, 7 for Struts, 10 for
			// JSF and 8 for insert.
			ioPropComposite = new DefineIOPropComposite(composite, project, ioOutputPropInfo, 6, isBIDI);
			ioPropComposite.setBIDI(isBIDI);
			ioPropComposite.setScrnDir(ScrnDir);
		}	
		else if(pageType == CREATE_STRUTS_PAGE){
			IProject project = ((CreateStrutsPagesWizard)getWizard()).getProject();
			Vector ioOutputPropInfo = ((CreateStrutsPagesWizard)getWizard()).getIOOutputPropInfo();
			ioPropComposite = new DefineIOPropComposite(composite, project, ioOutputPropInfo, 7, isBIDI);
			ioPropComposite.setBIDI(isBIDI);
			ioPropComposite.setScrnDir(ScrnDir);
		}
		else if(pageType == CREATE_JSF_PAGE){
			IProject project = ((CreateJSFPagesWizard)getWizard()).getProject();
			Vector ioOutputPropInfo = ((CreateJSFPagesWizard)getWizard()).getIOOutputPropInfo();
			ioPropComposite = new DefineIOPropComposite(composite, project, ioOutputPropInfo, 10, isBIDI);
			ioPropComposite.setBIDI(isBIDI);
			ioPropComposite.setScrnDir(ScrnDir);
		}
		else if (pageType == INSERT_2_MODEL1_PAGE){
			IProject project = ((InsertIOOutputWizard)getWizard()).getProject();
			// when inserting, we start with a blank set of info
			Vector ioOutputPropInfo = new Vector();
			// The empty list is only a placeholder: setVisible replaces it with the insert
			// wizard's current output info.
			ioPropComposite = new DefineIOPropComposite(composite, project, ioOutputPropInfo, 8, isBIDI);
			ioPropComposite.setBIDI(isBIDI);
			ioPropComposite.setScrnDir(ScrnDir);
		}
		
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		ioPropComposite.setLayoutData(gridData);
		// The Dojo flag is applied after the composite is built, so it has to be set on the page
		// before createControl.
		ioPropComposite.setShowDojoDijits(showDojoDijits);
				
		
		// Without BIDI none of the radios or the checkbox are created, so their fields stay null
		// and widgetSelected is never called for them.
		if (isBIDI){
			//Screen orientation options
			Composite bidi_panel = new Composite(composite,  1024);
			GridLayout layout1 = new GridLayout();
			layout1.numColumns = 3;
			bidi_panel.setLayout(layout1);
	
			Label bidi_label = new Label(bidi_panel, SWT.LEFT);
			bidi_label.setText(HatsPlugin.getString("Screen_Orientation")); //$NON-NLS-1$
			
			LTR_scr = createRadioButton(bidi_panel,
					HatsPlugin.getString("LTR_Direction"));
			com.ibm.hats.studio.misc.InfopopUtil.setHelp(LTR_scr, "com.ibm.hats.doc.hats3429");
	
			RTL_scr = createRadioButton(bidi_panel,
					HatsPlugin.getString("RTL_Direction"));
			InfopopUtil.setHelp(RTL_scr, "com.ibm.hats.doc.hats3429");
			
			// This matches ScrnDir's default of false. Setting the selection in code fires no
			// event.
			LTR_scr.setSelection(true);//make LTR defaulted
			
			//Visual vs. Logical mode
			Composite visual_panel = new Composite(composite,  1024);
			GridLayout layout2 = new GridLayout();
			layout2.numColumns = 3;
			visual_panel.setLayout(layout2);
			
			Label visual_label = new Label(visual_panel, SWT.LEFT);
			visual_label.setText(HatsPlugin.getString("Output_Text")); //$NON-NLS-1$
			
			V_mode = createRadioButton(visual_panel, HatsPlugin.getString("Visual"));
			InfopopUtil.setHelp(V_mode, "com.ibm.hats.doc.hats3430");
			
			L_mode = createRadioButton(visual_panel, HatsPlugin.getString("Logical"));
			InfopopUtil.setHelp(L_mode, "com.ibm.hats.doc.hats3430");
			
			//default to visual
			V_mode.setSelection(isBIDIVisual);
			L_mode.setSelection(!isBIDIVisual);	
			
			// prevent round trip
			bPreventBidiRoundTrip = new Button(composite, SWT.CHECK);
			bPreventBidiRoundTrip.setText(HatsPlugin.getString("Prevent_Round_Trip"));
			GridData gridData2 = new GridData();
			bPreventBidiRoundTrip.setLayoutData(gridData2);
			bPreventBidiRoundTrip.addSelectionListener(this);
			// Starting in visual mode, which is the default, leaves the box disabled. It becomes
			// usable only once Logical is chosen.
			bPreventBidiRoundTrip.setEnabled(!isBIDIVisual);	
			bPreventBidiRoundTrip.setSelection(true);
		}
	
		setControl(composite);
	}
	
	public boolean isBIDI() {
		return isBIDI;
	}

	public void setBIDI(boolean isBIDI) {
		this.isBIDI = isBIDI;
	}
	
	public boolean isBIDIVisual() {
		return isBIDIVisual;
	}
	
	
	public void setBIDIVisual(boolean isBIDIVisual) {
		this.isBIDIVisual = isBIDIVisual;
	}
	
	/**
	 * Reports the field that widgetSelected toggles, so it reflects the user's clicks on the
	 * checkbox.
	 */
	public boolean isPreventRoundTrip() {
		return isPreventBidiRoundTrip;
	}
	
	public void setPreventRoundTrip(boolean isPreventBidiRoundTrip){
		this.isPreventBidiRoundTrip = isPreventBidiRoundTrip;
	}

	/**
	 * For the insert wizard, the composite is reloaded from the wizard's output info each time
	 * visibility changes, before the base class shows or hides the page.
	 */
	public void setVisible(boolean visible) {

		if(pageType == INSERT_2_MODEL1_PAGE){
			ioPropComposite.setPropInfo(((InsertIOOutputWizard)getWizard()).getIOOutputPropInfo());
		}

		super.setVisible(visible);
	}
	
	/**
	 * Delegates to the composite, so it is valid only after createControl has built one.
	 */
	public IOPropDefinedInfo[] getPropInfo(){
		return ioPropComposite.getPropInfo();
	}
	
	/**
	 * Gives each radio this page as its listener and a default grid cell in the given panel.
	 */
	private Button createRadioButton(Composite composite, String text) {
		Button button = new Button(composite, SWT.RADIO);
		button.setText(text);
		GridData gridData = new GridData();
		button.setLayoutData(gridData);
		button.addSelectionListener(this);
		return button;
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		// Nothing
		
	}

	/**
	 * Orientation clicks set ScrnDir, mode clicks set isBIDIVisual, and a checkbox click flips
	 * isPreventBidiRoundTrip. After any click, both orientation and mode go to the composite, and
	 * the checkbox is re-enabled or disabled to follow the mode. For example, clicking Logical
	 * sets isBIDIVisual to false, which enables the checkbox; clicking Visual then disables it
	 * while keeping its checked state.
	 */
	public void widgetSelected(SelectionEvent event) {
		
		Widget w = event.widget;
		
			
		if(w == LTR_scr ) {
			ScrnDir = false;	
		}
		if (w == RTL_scr){
			ScrnDir = true;
		}
		else if (bPreventBidiRoundTrip == w){
			// The flip is written back to the box so that the field and the box show the same
			// value.
			isPreventBidiRoundTrip = !isPreventBidiRoundTrip;
			bPreventBidiRoundTrip.setSelection(isPreventBidiRoundTrip);
		}
		//Visual or logical mode button selected
		else if (w == L_mode){
			isBIDIVisual = false;
		}
		else if (w == V_mode){
			isBIDIVisual = true;
		}
		
		
		ioPropComposite.setBIDIVisual(isBIDIVisual, isArabic);
		ioPropComposite.setScrnDir(ScrnDir);
		// This runs after every click, so the checkbox's enabled state always follows the most
		// recent mode choice.
		bPreventBidiRoundTrip.setEnabled(!isBIDIVisual);
	}
}
