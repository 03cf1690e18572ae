/*
 * Edits the end condition of a combined-screen transaction: an iteration count, a screen
 * descriptor, or both, chosen with three radio buttons. The count is stored inside the
 * ECLScreenDesc as an ECLSDCustom entry whose ID is CombinationCountScreenReco.CLASSNAME, then
 * "::", then the number. setScreenDescriptor splits an incoming descriptor into that count and the
 * remaining descriptor, and getScreenDescriptor joins them again. The flags countDisabled and
 * screenInfoDisabled record which parts are active. bIgnoreChanges silences the listeners while
 * the code itself updates widgets, and each user change fires an "edit" property change holding
 * the cached old descriptor and the rebuilt one.
 */
package com.ibm.hats.studio.composites;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.hats.common.customlogic.CombinationCountScreenReco;
import com.ibm.hats.common.customlogic.HatsCustomListener;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class EndScreenRecoCriteriaComposite extends ScreenRecoCriteriaComposite
	implements SelectionListener, ModifyListener, MouseListener, KeyListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; // $NON-NLS-1$

	static public final String CLASS_NAME = "com.ibm.hats.studio.composites.EndScreenRecoCriteriaComposite"; // $NON-NLS-1$

	/**
	 * DEFAULTCOUNT is used when a descriptor has no count entry or the typed count is below zero.
	 * INVALIDCOUNT is returned for empty or unparsable text and for an unparsable stored setting.
	 */
	static final int DEFAULTCOUNT = 5;
	static final int INVALIDCOUNT = 0;

	// Iteration Count text and label
	Text iterationCountText;
	Label iterationLabel; 

	// Buttons for deciding to use ScreenDescriptor, iteration count, or both
	Button iterationRdBtn;
	Button descriptorRdBtn;
	Button bothRdBtn;

	Group group;

	public EndScreenRecoCriteriaComposite(Composite parent, IProject project) {
		// Uses both scroll bars, no edit mode and no screen capture area.
		this(parent, SWT.H_SCROLL | SWT.V_SCROLL, project, false);
	}
	
   public EndScreenRecoCriteriaComposite(Composite parent, int style, IProject project, boolean bEditMode) {
       this(parent, style, project, bEditMode, false);
	}

   public EndScreenRecoCriteriaComposite(Composite parent, int style,
		IProject project, boolean bEditMode, boolean bScreenCaptureArea) {
	   super(parent, style, project, bEditMode, bScreenCaptureArea);
       // screenCaptureChangeButton is inherited, so its help is attached only after the superclass
       // constructor has returned.
       InfopopUtil.setHelp(screenCaptureChangeButton, "com.ibm.hats.doc.hats4829");
	}

	@Override
	protected void initGUI() {
		// Layout of composite
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 10;
		mainLayout.marginWidth = 10;
		mainLayout.numColumns = 1;
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.horizontalSpacing = 0;
		mainLayout.verticalSpacing = 15;
		setLayout(mainLayout);

		// Get info for this particular end-of-transaction criteria condition
		createDescriptorChoiceRadioButtonGroup();
		// The radio group is built first and the count row second, so both sit above the inherited
		// top and bottom areas in the single-column layout.
		createIterationCount();
		initTopComposite();
		initBottomComposite();

		if (bEditMode) {
			// The transient checkbox is created only in edit mode, so chkTransient stays unset
			// otherwise.
			chkTransient = new Button(this, SWT.CHECK | SWT.LEFT);
			chkTransient.setText(HatsPlugin.getString("Transient_checkbox_label")); // $NON-NLS-1$
			GridData gridDataBDefaults = new GridData();
			gridDataBDefaults.horizontalSpan = 5;
			gridDataBDefaults.heightHint = 40;
			gridDataBDefaults.verticalAlignment = SWT.BEGINNING;
			chkTransient.setLayoutData(gridDataBDefaults);
			
           InfopopUtil.setHelp(chkTransient, "com.ibm.hats.doc.hats0592");
		}

		enableScreenRecoGUI(true);
		
		// This syncs the radio buttons to the two disabled flags. With both flags false, bothRdBtn
		// ends up selected.
		setActiveRadioButtons();
	}

	protected void createIterationCount() {

	    // The label and the count text share a nested two-column composite, so they stay on one
	    // row.
	    Composite tempComposite = new Composite( this, SWT.NONE );
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 8;
        gridData.grabExcessHorizontalSpace = false;
        gridData.grabExcessVerticalSpace = false;
        tempComposite.setLayoutData(gridData);
        
        GridLayout tempLayout = new GridLayout();
        tempLayout.marginHeight = 0;
        tempLayout.marginWidth = 0;
        tempLayout.numColumns = 2;
        tempLayout.makeColumnsEqualWidth = false;
        tempLayout.horizontalSpacing = 4;
        tempLayout.verticalSpacing = 15;
        tempComposite.setLayout( tempLayout );
        
        Color backgroundColor = getBackground();
        tempComposite.setBackground( backgroundColor );
        
        // Label to tell the user they must enter a number of iterations 
        iterationLabel = new Label( tempComposite, SWT.LEFT );
        GridData gridData2 = new GridData();
        gridData2.horizontalSpan = 1;
        iterationLabel.setLayoutData(gridData2);
        iterationLabel.setText( HatsPlugin.getString( "combined_screen_count_reco" ) );
        iterationLabel.setBackground(backgroundColor);
        
        // Text box for the number of iterations, only valid positive integers allowed
        iterationCountText = new Text( tempComposite, SWT.BORDER | SWT.SINGLE );
        // Three characters cap the typed value at 999, whatever range the IntegerVerifier is
        // given.
        iterationCountText.setTextLimit( 3 );
        iterationCountText.addVerifyListener( new IntegerVerifier( 1, 32767 ) );
        // Typing fires modifyText, which publishes an edit event with the rebuilt descriptor.
        iterationCountText.addModifyListener( this );

        GridData gridDataTNumFields = new GridData();
        gridDataTNumFields.widthHint = 24;
        gridDataTNumFields.horizontalSpan = 1;
        iterationCountText.setLayoutData(gridDataTNumFields);
        InfopopUtil.setHelp( iterationCountText, "com.ibm.hats.doc.hats4803" );

	}

	protected void createDescriptorChoiceRadioButtonGroup() {
		// All three radio buttons share this group, so SWT keeps their selection exclusive when
		// the user clicks. Code that selects a button still clears the others itself.
		group = new Group(this, SWT.NONE);
		group.setText(HatsPlugin.getString("New_screen_combo_end_group")); 
		Color backgroundColor = getBackground();
		group.setBackground( backgroundColor );
		GridLayout layout1 = new GridLayout();
		layout1.numColumns = 1;
		layout1.makeColumnsEqualWidth = false;
		layout1.horizontalSpacing = 10;
		layout1.verticalSpacing = 5;
		group.setLayout(layout1);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		group.setLayoutData(gridData);

		// Button to use the number of iterations without having to enter a screen descriptor
		iterationRdBtn = new Button( group, SWT.RADIO );
		iterationRdBtn.setText( HatsPlugin.getString( "New_screen_combo_end_number_iterations" ) );
		iterationRdBtn.setBackground( backgroundColor );
		iterationRdBtn.addSelectionListener( this );
		GridData gridData2 = new GridData();
		gridData2.horizontalSpan = 1;
		iterationRdBtn.setLayoutData( gridData2 );
		InfopopUtil.setHelp( iterationRdBtn, "com.ibm.hats.doc.hats4821" );

		// Button to use the screen descriptor without having to enter a number of iterations
		descriptorRdBtn = new Button( group, SWT.RADIO );
		descriptorRdBtn.setText( HatsPlugin.getString( "New_screen_combo_end_screen_descriptor" ) );
		descriptorRdBtn.setBackground( backgroundColor );
		descriptorRdBtn.addSelectionListener( this );
		gridData2 = new GridData();
		gridData2.horizontalSpan = 1;
		descriptorRdBtn.setLayoutData( gridData2 );
		InfopopUtil.setHelp( descriptorRdBtn, "com.ibm.hats.doc.hats4822" );

		// Button to use both the screen descriptor and a number of iterations
		bothRdBtn = new Button( group, SWT.RADIO );
		bothRdBtn.setText( HatsPlugin.getString( "New_screen_combo_end_iteration_and_descriptor" ) );
		bothRdBtn.setBackground( backgroundColor );
		bothRdBtn.addSelectionListener( this );
		gridData2 = new GridData();
		gridData2.horizontalSpan = 1;
		bothRdBtn.setLayoutData( gridData2 );
		InfopopUtil.setHelp( bothRdBtn, "com.ibm.hats.doc.hats4823" );

	}

	private boolean screenInfoDisabled = false;

	/**
	 * The guard calls enableScreenRecoGUI only on a real state change, so repeated calls are cheap
	 * and idempotent.
	 */
	private void disableScreenInfo() {
		if (!screenInfoDisabled) {
			screenInfoDisabled = true;
			enableScreenRecoGUI(false);
		}
	}

	private void enableScreenInfo() {
		if (screenInfoDisabled) {
			screenInfoDisabled = false;
			enableScreenRecoGUI(true);
		}
	}

	private boolean countDisabled = false;
	
	/**
	 * The count text and its label are always enabled or disabled together, and only on a real
	 * change of countDisabled.
	 */
	private void disableCount() {
		if (!countDisabled) {
			countDisabled = true;
			iterationCountText.setEnabled( false );
			iterationLabel.setEnabled( false );
		}
	}

	private void enableCount() {
		if (countDisabled) {
			countDisabled = false;
			iterationCountText.setEnabled( true );
			iterationLabel.setEnabled( true );
		}
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Showing the composite reapplies the radio selection from the current flags.
		if (visible) {
			setActiveRadioButtons();
		}
	}
	     
	private void setActiveRadioButtons() {
	    boolean isIterationCountActive=!countDisabled;
	    boolean isScreenDescriptorActive=!screenInfoDisabled;
	    
		// Raised so that listener callbacks set off by the enable and selection changes below
		// return early instead of firing edit events.
		bIgnoreChanges = true;

		// first set the screen descriptor and iteration count active (should already be)
		setActiveItems(isIterationCountActive, isScreenDescriptorActive);

		// now adjust the radio button selection
		if (isScreenDescriptorActive && isIterationCountActive) {
			iterationRdBtn.setSelection( false );
			descriptorRdBtn.setSelection( false );
			bothRdBtn.setSelection( true );
		} 
		else if (isIterationCountActive) {
			bothRdBtn.setSelection( false );
			descriptorRdBtn.setSelection( false );
			iterationRdBtn.setSelection( true );
		} 
		else {
			bothRdBtn.setSelection( false );
			iterationRdBtn.setSelection( false );
			descriptorRdBtn.setSelection( true );
		}

		bIgnoreChanges = false;
	}
	
    /**
     * Unlike enableCount and disableCount, this writes both flags and both widget states without
     * comparing them to the current values. A freshly loaded descriptor can therefore force a
     * state even when the flags already claim it.
     */
    private void resetActiveItems(boolean isIterationCountActive, boolean isScreenDescriptorActive) {
    	// set both states directly, without checking the current ones
    	countDisabled = !isIterationCountActive;
		iterationCountText.setEnabled( isIterationCountActive );
		iterationLabel.setEnabled( isIterationCountActive );
    	
		screenInfoDisabled = !isScreenDescriptorActive;
		enableScreenRecoGUI(isScreenDescriptorActive);
    }
	
	/**
	 * The only case that enables nothing new is the neither-active case, which falls into the last
	 * branch. For example, (false, false) disables the count and re-enables screen info, so at
	 * least one part always ends up active.
	 */
	private void setActiveItems(boolean isIterationCountActive, boolean isScreenDescriptorActive) {
		if (isScreenDescriptorActive && isIterationCountActive) {
	    	// both are active
			enableCount(); 
			enableScreenInfo();
		} 
		else {
		    if (!isScreenDescriptorActive && isIterationCountActive) {
		    	// Iteration count active and screen descriptor inactive
				enableCount(); 
				disableScreenInfo();
		    }
		    else {
		    	// iteration count inactive 
		    	disableCount(); 
		        enableScreenInfo();
		    }
		} 
	} 
	
	/**
	 * Sets the screen descriptor for recognition 
	 * 
	 * @param desc
	 *            the descriptor of the screen to be recognized
	 */
	@Override
	public void setScreenDescriptor(ECLScreenDesc desc) {
		// sdCache keeps a clone of the incoming descriptor to serve as the old value of the next
		// edit event. A null descriptor clears the cache and leaves everything else unchanged.
		sdCache = desc !=null? (ECLScreenDesc)desc.clone() : null;
		
		if ( desc != null ) {
			// work with a copy, but keep the original to return if
			// appropriate screen info was not initialized
			ECLScreenDesc screenTemp = (ECLScreenDesc)desc.clone(); 

			// Example: a descriptor holding one string plus the entry CLASSNAME::3 makes both
			// parts active with count 3. A descriptor holding only the count entry makes the
			// descriptor inactive, because sdActive ignores that entry, so screenTemp is replaced
			// by an empty descriptor. With no count entry, the count stays at 5.
			boolean isIterationCountActive = icActive(screenTemp);
			boolean isScreenDescriptorActive = sdActive(screenTemp); 
			int count = DEFAULTCOUNT;

			if (isIterationCountActive && isScreenDescriptorActive) {
				// Set the iteration count and use the screen descriptor
				count = getCountFromScreenReco(screenTemp); 
			} 
			else if (isIterationCountActive) {
				// Set the iteration count only, do not use the screen descriptor
				count = getCountFromScreenReco(screenTemp); 
				screenTemp = new ECLScreenDesc();
				screenTemp.Clear();
			} 
            
            // Remove the iteration count information from the Screen Descriptor
            removeIterationScreenReco( screenTemp );
            
            // Set the Screen Descriptor of this reco criteria item
            screenDesc = screenTemp;
            
            // Refresh the GUI
			enableScreenRecoGUI( getEnabled() );
			
			// The iteration count needs to be stored locally
            stealthSetIterationCount(count);
            
			// Example: a descriptor with neither part resets both flags to disabled.
			// setActiveRadioButtons then re-enables screen info through setActiveItems and selects
			// the descriptor button.
			resetActiveItems(isIterationCountActive, isScreenDescriptorActive);
			setActiveRadioButtons();
		}
	}
    
    private void stealthSetIterationCount(int count) {
		// Setting the text with bIgnoreChanges raised makes modifyText return early, so loading a
		// descriptor fires no edit event.
		bIgnoreChanges = true;
        iterationCountText.setText(""+count);
		bIgnoreChanges = false;
    }

	/**
	 * Returns the screen descriptor created in this composite
	 * 
	 * @return ECLScreenDesc - the screen descriptor
	 */
	@Override
	protected ECLScreenDesc getScreenDescriptor() {
        boolean isIterationCountActive = !countDisabled;
        boolean isScreenDescriptorActive = !screenInfoDisabled;

        // Initialize screen descriptor to which properties will be added
        ECLScreenDesc screenTemp = null;

        if (isScreenDescriptorActive) {
        	// The stored descriptor is cloned, so adding the count entry below never alters
        	// screenDesc itself.
        	screenTemp = (ECLScreenDesc)screenDesc.clone();
        }
 
		if (isIterationCountActive) {
			if (screenTemp==null) {
				screenTemp = new ECLScreenDesc();
				screenTemp.Clear();
			}
			// Example: text "7" with the descriptor inactive yields a new empty descriptor holding
			// a single CLASSNAME::7 entry. Empty text gives INVALIDCOUNT, which is 0 and is kept,
			// since only negative values fall back to 5.
			int count = getIterationCount();
			if (count<0) {
				count = DEFAULTCOUNT;
				}
			changeIterationScreenReco(screenTemp, count, true);
		}
		// The cache is updated to this result, so the next edit event reports it as the old value.
		sdCache = (ECLScreenDesc)screenTemp.clone();
		return screenTemp;
	}

	/**
	 * The descriptor counts as active if any input-field, field or cursor part is non-null, if any
	 * string, block or attribute vector is non-empty, or if any custom entry exists besides the
	 * count entry.
	 */
	private boolean sdActive(ECLScreenDesc desc) {
		if (desc==null) {
			return false;
		}
		boolean hasInputFields = desc.GetSDInputFields() != null;
		boolean hasFields      = desc.GetSDFields() != null;
		boolean hasCursor      = desc.GetSDCursor() != null;
		
		Vector vString = desc.GetSDStrings();
		Vector vBlock  = desc.GetSDBlock(); 
		Vector vCustom = desc.GetSDCustom();
		Vector vAttribs = desc.GetSDAttribs();
		
		boolean isDescOtherString = (vString != null ? vString.size() > 0 : false );
		boolean isDescOtherBlock  = (vBlock != null ? vBlock.size() > 0 : false );
		boolean isDescOtherAttribs= (vAttribs != null ? vAttribs.size() > 0 : false );
		// the iteration count entry itself does not count as a screen descriptor
		boolean isDescOtherCustom = (vCustom != null ? ( icActive(desc) ? vCustom.size() > 1 : vCustom.size() > 0 ) : false );

		boolean isDesc = hasInputFields || hasFields || hasCursor || isDescOtherCustom ||
		                 isDescOtherAttribs || isDescOtherBlock || isDescOtherString;
		
		return isDesc;
	}

	private boolean icActive(ECLScreenDesc desc) {
		boolean isCount = false;
		if ( desc != null ) {  
			isCount = getIterationScreenReco( desc ) != null;
		}
		return isCount;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		if (bIgnoreChanges) return;
		
		// Only edits to the count text are handled here; every other text goes to the superclass
		// handler.
		if ( e.getSource().equals(iterationCountText ) ) { 
			firePropertyChangeEvent(new PropertyChangeEvent(this, "edit", sdCache, getScreenDescriptor() )); //$NON-NLS-1$
		} 
		else {
            super.modifyText(e);
		}
	}

	public int getCountFromScreenReco(ECLScreenDesc desc) {
		// Without a count entry the result is DEFAULTCOUNT. If the setting that
		// HatsCustomListener.getSettingFromID takes from the ID is not an integer, the result is
		// INVALIDCOUNT.
		int iterations = DEFAULTCOUNT;
		ECLSDCustom eclcustomcount = getIterationScreenReco(desc);
      	if (eclcustomcount!=null) {
      		try {
      			String number=HatsCustomListener.getSettingFromID(eclcustomcount.GetID());
      			iterations = Integer.parseInt(number);
      		}
      		catch (NumberFormatException nfe) {
      			iterations = INVALIDCOUNT;
      		}
      	}
      	return iterations;
	}

	public void addIterationScreenReco(ECLScreenDesc desc, int value) {
		ECLSDCustom eclsd = new ECLSDCustom();
		// Example: value 4 gives the ID CLASSNAME::4, which getCountFromScreenReco reads back as
		// 4.
		eclsd.SetID(CombinationCountScreenReco.CLASSNAME + "::" + value); //$NON-NLS-1$
		desc.AddDescriptor(eclsd);
	}

	protected ECLSDCustom getIterationScreenReco(ECLScreenDesc desc) {
		
		Vector customs = desc.GetSDCustom();
		if (customs != null) {
			Enumeration e = customs.elements();
			while (e.hasMoreElements()) {
				ECLSDCustom eclsdc = (ECLSDCustom) e.nextElement();
				// The match is by ID prefix, and the first matching entry in vector order is
				// returned.
				if (eclsdc.GetID().startsWith(CombinationCountScreenReco.CLASSNAME)) {
					return eclsdc;
				}
			}
		}
		return null;
	}

	public void removeIterationScreenReco(ECLScreenDesc desc) {
		Vector customs = desc.GetSDCustom();
		if (customs != null) {
			Enumeration enumECLSD = customs.elements();
			while (enumECLSD.hasMoreElements()) {
				ECLSDCustom eclsdc = (ECLSDCustom) enumECLSD.nextElement();
				// Only the first matching entry is removed; any later ones stay in the descriptor.
				if (eclsdc.GetID().startsWith(CombinationCountScreenReco.CLASSNAME)) {
					desc.RemoveDescriptor(eclsdc);
					return;
				}
			}
		}
	}

	/**
	 * Returns true only when an existing count entry was replaced. It returns false when the entry
	 * was newly created, when none was found and none created, and when desc is null.
	 */
	public boolean changeIterationScreenReco(ECLScreenDesc desc, int value, boolean createIfNotFound) {
		if (desc==null) {
			return false;
		}
		Vector customs = desc.GetSDCustom();

		if (customs != null) {
			Enumeration enumECLSD = customs.elements();
			while (enumECLSD.hasMoreElements()) {
				ECLSDCustom eclsdc = (ECLSDCustom) enumECLSD.nextElement();
				if (eclsdc.GetID().startsWith(CombinationCountScreenReco.CLASSNAME)) {
					desc.RemoveDescriptor(eclsdc);
					addIterationScreenReco(desc, value);
					return true;
				}
			}
		}

		if (createIfNotFound) {
			addIterationScreenReco(desc, value);
		}
		return false;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// Selection events raised during programmatic radio updates are ignored here.
		if (bIgnoreChanges) {
			return;
		}

		if ( e.getSource().equals( iterationCountText ) ) { // Text field for iteration count was changed
			firePropertyChangeEvent(new PropertyChangeEvent(
					this, 
					"edit", // $NON-NLS-1$
                    sdCache, 
                    getScreenDescriptor() ));
		} 
		else if ( e.getSource().equals( iterationRdBtn ) ) { // only the iteration count was selected
			// Each radio branch first updates the two flags and their widgets, then fires an edit
			// event. This order lets getScreenDescriptor rebuild the descriptor from the new
			// choice.
			disableScreenInfo();
			enableCount(); 
			firePropertyChangeEvent(new PropertyChangeEvent(this, "edit", sdCache, getScreenDescriptor() ) ); //$NON-NLS-1$
		} 
		else if ( e.getSource().equals( descriptorRdBtn ) ) { // only the screen descriptor was selected, no iterations
			enableScreenInfo();
			disableCount(); 
			firePropertyChangeEvent(new PropertyChangeEvent( this, "edit", sdCache, getScreenDescriptor() ) ); // $NON-NLS-1$
		} 
		else if ( e.getSource().equals( bothRdBtn ) ) { // both the screen descriptor and iterations were selected
			enableScreenInfo();
			enableCount();
			firePropertyChangeEvent( new PropertyChangeEvent( this, "edit", sdCache, getScreenDescriptor() ) ); // $NON-NLS-1$
		} 
		else {
            super.widgetSelected(e);
		}
	}

	public boolean useCombinedScreensCount() {
		// True whenever the count part is active, whatever the text currently holds.
		return !countDisabled;
	}

    public String getCombinedScreensCount() {
        // Empty or unparsable text yields "0".
        return "" + getIterationCount();
    }  

    public int getIterationCount() {
		try {
		    // The blank check trims, but the parse does not. For example, " 5" passes the blank
		    // check, fails parseInt and returns INVALIDCOUNT.
		    if (iterationCountText.getText().trim().equals("")) {
                return INVALIDCOUNT;
            }
			int i = Integer.parseInt(iterationCountText.getText());
			return i;
		} catch (NumberFormatException e2) {
			return INVALIDCOUNT;
		}
	}
	
}
