/*
 * Builds a wizard page where the user defines input field properties, with the editing done by a
 * DefineIOPropComposite. createControl works out which wizard owns the page, then seeds the
 * composite with that wizard's project and its existing input property list, or with an empty list
 * under InsertIOInputWizard. When bidirectional support is on, it adds radio buttons for screen
 * orientation and for visual or logical text. createControl reads the BIDI, Arabic and Dojo flags,
 * so their setters must run before it does. Each radio click updates this page's fields and pushes
 * them into the composite, and getPropInfo reads the results back from it.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.DefineIOPropComposite;
import com.ibm.hats.studio.melvoVio.IOPropDefinedInfo;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.CreateJSFPagesWizard;
import com.ibm.hats.studio.wizards.CreateModel1PagesWizard;
import com.ibm.hats.studio.wizards.CreateStrutsPagesWizard;
import com.ibm.hats.studio.wizards.InsertIOInputWizard;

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
 * The page listens to its own radio buttons, so every button made by createRadioButton reports to
 * widgetSelected.
 */
public class DefineIOInputPropPage extends HWizardPage implements SelectionListener {

	public static final String Copyright = "© Copyright Example Corp. 2007, 2008."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = DefineIOInputPropPage.class.getName();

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
	 * orientation and mode panels exist and it is handed to the composite's constructor.
	 */
	boolean isBIDI = false;
	
	//visual or logical mode
	public boolean isBIDIVisual = true;
	/**
	 * Sent to the composite together with isBIDIVisual on every radio click.
	 */
	boolean isArabic = false;
	public void setArabic(boolean isArabic) { this.isArabic = isArabic; }
	// Passed on to the property composite, whose dialogs offer Dojo widgets only when set.
	boolean showDojoDijits = false;
	public void setShowDojoDijits(boolean showDojoDijits) { this.showDojoDijits = showDojoDijits; }
	Button V_mode;
	Button L_mode;
	
	/**
	 * Constructor
	 */
	public DefineIOInputPropPage() {
		super(""); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("Define_input_io_page_title")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("Define_input_io_page_desc")); //$NON-NLS-1$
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
		else if (getWizard() instanceof InsertIOInputWizard){
			pageType = INSERT_2_MODEL1_PAGE;
		}
		else if(getWizard() instanceof CreateJSFPagesWizard){
			pageType = CREATE_JSF_PAGE;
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
			Vector ioInputPropInfo = ((CreateModel1PagesWizard)getWizard()).getIOInputPropInfo();
			// The fourth constructor argument depends on the wizard: 0 here, 1 for Struts, 5 for
			// JSF and 2 for insert.
			ioPropComposite = new DefineIOPropComposite(composite, project, ioInputPropInfo, 0, isBIDI);
			ioPropComposite.setBIDI(isBIDI);
			ioPropComposite.setScrnDir(ScrnDir);
		}	
		else if(pageType == CREATE_STRUTS_PAGE){
			IProject project = ((CreateStrutsPagesWizard)getWizard()).getProject();
			Vector ioInputPropInfo = ((CreateStrutsPagesWizard)getWizard()).getIOInputPropInfo();
			ioPropComposite = new DefineIOPropComposite(composite, project, ioInputPropInfo, 1, isBIDI);
			ioPropComposite.setBIDI(isBIDI);
			ioPropComposite.setScrnDir(ScrnDir);
		}
		else if(pageType == CREATE_JSF_PAGE){
				IProject project = ((CreateJSFPagesWizard)getWizard()).getProject();
				Vector ioInputPropInfo = ((CreateJSFPagesWizard)getWizard()).getIOInputPropInfo();
				ioPropComposite = new DefineIOPropComposite(composite, project, ioInputPropInfo, 5, isBIDI);
				ioPropComposite.setBIDI(isBIDI);
				ioPropComposite.setScrnDir(ScrnDir);
			}
		else if (pageType == INSERT_2_MODEL1_PAGE){
			IProject project = ((InsertIOInputWizard)getWizard()).getProject();
			// when inserting, we start with a blank set of info
			Vector ioInputPropInfo = new Vector();
			// The empty list is only a placeholder: setVisible replaces it with the insert
			// wizard's current input info.
			ioPropComposite = new DefineIOPropComposite(composite, project, ioInputPropInfo, 2, isBIDI);
			ioPropComposite.setBIDI(isBIDI);
			ioPropComposite.setScrnDir(ScrnDir);
		}
		
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		ioPropComposite.setLayoutData(gridData);
		// The Dojo flag is applied after the composite is built, so it has to be set on the page
		// before createControl.
		ioPropComposite.setShowDojoDijits(showDojoDijits);
				
		
		// Without BIDI none of the radio buttons are created, so their fields stay null and
		// widgetSelected is never called for them.
		if (isBIDI){
			//Screen orientation options
			Composite bidi_panel = new Composite(composite, 1024);
			GridLayout layout1 = new GridLayout();
			layout1.numColumns = 3;
			bidi_panel.setLayout(layout1);
	
			Label bidi_label = new Label(bidi_panel, SWT.LEFT);
			bidi_label.setText(HatsPlugin.getString("Screen_Orientation")); //$NON-NLS-1$
			
			LTR_scr = createRadioButton(bidi_panel,
					HatsPlugin.getString("LTR_Direction"));
			com.ibm.hats.studio.misc.InfopopUtil.setHelp(LTR_scr, "com.ibm.hats.doc.hats3428");
			RTL_scr = createRadioButton(bidi_panel,
					HatsPlugin.getString("RTL_Direction"));
			InfopopUtil.setHelp(RTL_scr, "com.ibm.hats.doc.hats3428");
			// This matches ScrnDir's default of false. Setting the selection in code does not fire
			// a selection event, so the fields are left unchanged.
			LTR_scr.setSelection(true);//make LTR defaulted
			
			//Visual vs. Logical mode
			Composite visual_panel = new Composite(composite, 1024);
			GridLayout layout2 = new GridLayout();
			layout2.numColumns = 3;
			visual_panel.setLayout(layout2);
			
			Label visual_label = new Label(visual_panel, SWT.LEFT);
			visual_label.setText(HatsPlugin.getString("Input_Text")); //$NON-NLS-1$
			
			V_mode = createRadioButton(visual_panel, HatsPlugin.getString("Visual"));
			InfopopUtil.setHelp(V_mode, "com.ibm.hats.doc.hats3430");
			L_mode = createRadioButton(visual_panel, HatsPlugin.getString("Logical"));
			InfopopUtil.setHelp(L_mode, "com.ibm.hats.doc.hats3430");
			
			
			//default to visual
			V_mode.setSelection(isBIDIVisual);
			L_mode.setSelection(!isBIDIVisual);	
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
	 * For the insert wizard, the composite is reloaded from the wizard's input info each time
	 * visibility changes. This happens before the base class shows or hides the page, so the shown
	 * page holds the current data.
	 */
	public void setVisible(boolean visible) {

		if(pageType == INSERT_2_MODEL1_PAGE){
			ioPropComposite.setPropInfo(((InsertIOInputWizard)getWizard()).getIOInputPropInfo());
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
	 * Clicking LTR or RTL sets ScrnDir, and clicking Logical or Visual sets isBIDIVisual. Either
	 * way, both current values are then pushed to the composite along with isArabic, so it always
	 * holds the latest pair. For example, choosing RTL and then Logical leaves ScrnDir true and
	 * isBIDIVisual false, and the second call sends both values.
	 */
	public void widgetSelected(SelectionEvent event) {
		
		Widget w = event.widget;
		
			
		if(w == LTR_scr ) {
			ScrnDir = false;	
		}
		if (w == RTL_scr){
			ScrnDir = true;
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
		
	}
	
	
	

}
