package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.HostTerminalDialog;
import com.ibm.hats.studio.events.CSFileSelectionEvent;
import com.ibm.hats.studio.events.CSFileSelectionListener;
import com.ibm.hats.studio.events.ColumnBreakChangeListener;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.transform.RenderingSet;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Class used for selecting a captured screen page
 * All of the image drawing is done in the HostScreenComposite object
 * This is only for the selection capabilities
 */
public class CapturedScreenSelectionComposite extends Composite implements 
SelectionListener, ModifyListener, CommonConstants, FocusListener
{
	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	/**Class Name*/
	public final static String CLASS_NAME = "com.ibm.hats.studio.composites.CapturedScreenSelectionComposite"; //$NON-NLS-1$
	
	/**HOst Screen Width*/
	public final static int HOST_SCREEN_WIDTH = 560;
	/**Host Screen Height*/
	public final static int HOST_SCREEN_HEIGHT = 336;
	
	Group radioButtonGroup;
	public Button useTerminalScreenBtn;
	public Button usePreviousScreenBtn;
	Button changeTerminalScreenBtn;
	private HostScreen changedHostScreenOnTerminal = null;
	
	
	Label screenLabel;
	Combo rsList = null;
	Label rsLabel;
	
	/**selected rendering set*/
	public String selectedRenderingSet;
	
	int defaultIndex;
	
	Combo csList = null;
	Text tfName = null;
	Label csLabel = null;
	
	//if we are to be able to specify a transient region
	Button chkTransient;
	
	Label highlightFieldsLabel;
	Button hiliteProtected;
	Button hiliteInput;		// Highlight input fields
	Button hiliteHiddenField; // Highlight hidden fields
	
	private Composite sc;
    private Composite layoutComposite;
	private StackLayout stackLayout;
	private Composite noHostScreenComposite;
	private Label noHSCLabel;
	
	//host screen
	HostScreenComposite thumbnail;
	
	//project
	IProject project;
	
	//selected screen capture file
	IFile selectedCSFile;
	
	// Registered CSFileSelectionListeners
	List listenerList;
	
	HostScreen terminalHostScreen;
	
	boolean bShowRadioButtons;
	boolean bShowScreenName;
	boolean bScreenSelected;
	boolean bAllowSelection;
	boolean bHiliteChkBoxes;
	boolean bSelectScreenRegionCombo = false;
	boolean bShowRenderingSets = false;
	boolean bShowScreenComboOptions = false;
	boolean bActive = false;
	boolean bIndicateActiveColumn;
	
	// do we have a host screen
	boolean bHostScreenVisible = true;
	
	boolean bInScreenEvent = false;
	
	int iFontSize;
	
	/**Default String*/
	private String defaultString = HatsPlugin.getString("Default_template_label"); //$NON-NLS-1$
	
	private ListenerList listeners;
	
	/** Allow screen capture selection */
	boolean bAllowScreenCaptureSelection = true;
	
	/**
	 * Constructor for CapturedScreenSelectionComposite.
	 * @param parent parent of the Composite
	 */
	public CapturedScreenSelectionComposite(Composite parent) {
		this(parent, false);
	}
	
	/**
	 * Constructor for CapturedScreenSelectionComposite.
	 * @param parent parent of the Composite
	 * @param bAllowSel whether to allow the user to select points in the screen
	 */
	public CapturedScreenSelectionComposite(Composite parent, boolean bAllowSel) {
		this(parent, bAllowSel, -1);
	}
	
	/**
	 * Constructor for CapturedScreenSelectionComposite.
	 * @param parent parent of the Composite
	 * @param bAllowSel whether to allow the user to select points in the screen
	 * @param iSize font size to display
	 */
	public CapturedScreenSelectionComposite(Composite parent, boolean bAllowSel, int iSize) {
		this(parent, bAllowSel, iSize, true);
	}

	/**
	 * Constructor for CapturedScreenSelectionComposite.
	 * @param parent parent of the Composite
	 * @param bAllowSel whether to allow the user to select points in the screen
	 * @param iSize font size to display
	 * @param bShowRadio whether to display the radio button on top of the screen selection
	 */
	public CapturedScreenSelectionComposite(Composite parent, boolean bAllowSel, int iSize, boolean bShowRadio ) {
		this( parent, bAllowSel, iSize, bShowRadio, false );
	}

	/**
	 * Constructor for CapturedScreenSelectionComposite.
	 * @param parent parent of the Composite
	 * @param bAllowSel whether to allow the user to select points in the screen
	 * @param iSize font size to display
	 * @param bShowRadio whether to display the radio button on top of the screen selection
	 * @param bShowName whether or not to show the screen name field
	 */
	public CapturedScreenSelectionComposite( Composite parent, boolean bAllowSel, 
			int iSize, boolean bShowRadio, boolean bShowName ){
		this( parent, bAllowSel, iSize, bShowRadio, bShowName, false );
	}
	
	/**
	 * Constructor for CapturedScreenSelectionComposite.
	 * @param parent parent of the Composite
	 * @param bAllowSel whether to allow the user to select points in the screen
	 * @param iSize font size to display
	 * @param bShowRadio whether to display the radio button on top of the screen selection
	 * @param bShowName whether or not to show the screen name field
	 * @param bHiliteChkBoxes whether or not to show the fields to highlight for highlighting
	 */
	public CapturedScreenSelectionComposite( Composite parent, boolean bAllowSel, int iSize, 
			boolean bShowRadio, boolean bShowName, boolean bHiliteChkBoxes ){
		this( parent, bAllowSel, iSize, bShowRadio, bShowName, bHiliteChkBoxes, false );
	}

	/**
	 * Constructor for CapturedScreenSelectionComposite.
	 * @param parent parent of the Composite
	 * @param bAllowSel whether to allow the user to select points in the screen
	 * @param iSize font size to display
	 * @param bShowRadio whether to display the radio button on top of the screen selection
	 * @param bShowName whether or not to show the screen name field
	 * @param bHiliteChkBoxes whether to display fields to highlight for highlighting
	 * @param bSelectedScreen If showing radio buttons, should we show the "use previous screen" or
	 * 							do not show a radio button but still show the previous screen
	 */
	public CapturedScreenSelectionComposite( Composite parent, boolean bAllowSel, int iSize, 
			boolean bShowRadio, boolean bShowName, boolean bHiliteChkBoxes, boolean bSelectedScreen ){
		this( parent, bAllowSel, iSize, bShowRadio, bShowName, bHiliteChkBoxes, bSelectedScreen, false );
	}
	
	/**
	 * Constructor for CapturedScreenSelectionComposite.
	 * @param parent parent of the Composite
	 * @param bAllowSel whether to allow the user to select points in the screen
	 * @param iSize font size to display
	 * @param bShowRadio whether to display the radio button on top of the screen selection
	 * @param bShowName whether or not to show the screen name field
	 * @param bHiliteChkBoxes whether to display fields to highlight for highlighting
	 * @param bSelectedScreen If showing radio buttons, should we show the "use previous screen" or
	 * 							do not show a radio button but still show the previous screen
	 * @param bShowRenderingSets should we show the rendering sets
	 */
	public CapturedScreenSelectionComposite( Composite parent, boolean bAllowSel, int iSize, 
			boolean bShowRadio, boolean bShowName, boolean bHiliteChkBoxes, boolean bSelectedScreen, 
		boolean bShowRenderingSets ){
		this( parent, bAllowSel, iSize, bShowRadio, bShowName, bHiliteChkBoxes, bSelectedScreen, bShowRenderingSets, false, false );
	}
	
	/**
	 * Constructor for CapturedScreenSelectionComposite.
	 * @param parent parent of the Composite
	 * @param bAllowSel whether to allow the user to select points in the screen
	 * @param iSize font size to display
	 * @param bShowRadio whether to display the radio button on top of the screen selection
	 * @param bShowName whether or not to show the screen name field
	 * @param bHiliteChkBoxes whether to display fields to highlight for highlighting
	 * @param bSelectedScreen If showing radio buttons, should we show the "use previous screen" or
	 * 							do not show a radio button but still show the previous screen
	 * @param bShowRenderingSets should we show the rendering sets
	 * @param bShowEndCriteria show the options that are available for end screen criteria
	 */
	public CapturedScreenSelectionComposite( Composite parent, boolean bAllowSel, int iSize, 
			boolean bShowRadio, boolean bShowName, boolean bHiliteChkBoxes, boolean bSelectedScreen, 
		boolean bShowRenderingSets, boolean bShowEndCriteria ){
		this( parent, bAllowSel, iSize, bShowRadio, bShowName, bHiliteChkBoxes, bSelectedScreen, 
				bShowRenderingSets, bShowEndCriteria, false);
	}

	/**
	 * Constructor for CapturedScreenSelectionComposite.
	 * @param parent parent of the Composite
	 * @param bAllowSel whether to allow the user to select points in the screen
	 * @param iSize font size to display
	 * @param bShowRadio whether to display the radio button on top of the screen selection
	 * @param bShowName whether or not to show the screen name field
	 * @param bHiliteChkBoxes whether to display fields to highlight for highlighting
	 * @param bSelectedScreen If showing radio buttons, should we show the "use previous screen" or
	 * 							do not show a radio button but still show the previous screen
	 * @param bShowRenderingSets should we show the rendering sets
	 * @param bShowEndCriteria show the options that are available for end screen criteria
	 * @param bIndicateColumn indicate the column that may be edited
	 */
	public CapturedScreenSelectionComposite( Composite parent, boolean bAllowSel, int iSize, 
			boolean bShowRadio, boolean bShowName, boolean bHiliteChkBoxes, boolean bSelectedScreen, 
		boolean bShowRenderingSets, boolean bShowEndCriteria, boolean bIndicateColumn){
		this( parent, bAllowSel, iSize, bShowRadio, bShowName, bHiliteChkBoxes, bSelectedScreen, 
					    bShowRenderingSets, bShowEndCriteria, bIndicateColumn, true);
	}
	/**
	 * Constructor for CapturedScreenSelectionComposite.
	 * @param parent parent of the Composite
	 * @param bAllowSel whether to allow the user to select points in the screen
	 * @param iSize font size to display
	 * @param bShowRadio whether to display the radio button on top of the screen selection
	 * @param bShowName whether or not to show the screen name field
	 * @param bShowHilite whether to display fields to highlight for highlighting
	 * @param bSelectedScreen If showing radio buttons, should we show the "use previous screen" or
	 * 							do not show a radio button but still show the previous screen
	 * @param bShowRenderingSets should we show the rendering sets
	 * @param bShowEndCriteria show the options that are available for end screen criteria
	 * @param bIndicateColumn indicate the column that may be edited
	 * @param bAllowScreenCaptureSelection allow capture screen selection
	 */
	public CapturedScreenSelectionComposite( Composite parent, boolean bAllowSel, int iSize, 
			boolean bShowRadio, boolean bShowName, boolean bShowHilite, boolean bSelectedScreen, 
		boolean bShowRenderingSets, boolean bShowEndCriteria, boolean bIndicateColumn,
		boolean bAllowScreenCaptureSelection){
		super( parent, SWT.NONE );
		this.setBackground( parent.getBackground() );
		bAllowSelection = bAllowSel;
		bHiliteChkBoxes = bShowHilite;
		bShowScreenComboOptions = bShowEndCriteria;
		iFontSize = iSize;
		terminalHostScreen = null;
		// With the default font size and selection allowed, a screen region combo is shown
		
		if ( iFontSize == -1 && bAllowSel) bSelectScreenRegionCombo = true;
		
		bShowRadioButtons = bShowRadio;
		bShowScreenName = bShowName;
		bScreenSelected = bSelectedScreen;
		
		bIndicateActiveColumn = bIndicateColumn;
		
		this.bShowRenderingSets = bShowRenderingSets;
		
		this.bAllowScreenCaptureSelection = bAllowScreenCaptureSelection;
		
		createControl();
	}
	
	private void createControl(){
		
		GridLayout layout = new GridLayout( );
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 8;
		this.setLayout( layout );
		
		GridData gridData = new GridData( );
		this.setLayoutData( gridData );
		
		if ( bShowRadioButtons ){
			createRadioButtonGroup( this, HatsPlugin.getString("Select_screen_no_mneumonic")); //$NON-NLS-1$
		}
		
		// Create the composite to hold the combo's
		Composite top = new Composite( this, SWT.NONE );
		top.setBackground( getBackground() );
		GridLayout topLayout = new GridLayout( );
	
		topLayout.marginWidth = 0; 
		topLayout.numColumns = 2;
		top.setLayout( topLayout );
		top.setLayoutData( new GridData( ) );
		
		screenLabel = new Label( top, SWT.LEFT );
		screenLabel.setBackground( getBackground() );
		if ( bShowScreenName ){
			screenLabel.setText( HatsPlugin.getString("Screen_name")); //$NON-NLS-1$
			
			tfName = new Text( top, SWT.BORDER | SWT.SINGLE );
			tfName.addFocusListener( this );
			
			gridData = new GridData( );
			gridData.widthHint = 200;
			tfName.setLayoutData( gridData );
			tfName.setText( "" ); //$NON-NLS-1$
			
			InfopopUtil.setHelp(tfName, "com.ibm.hats.doc.hats0596");
			

			chkTransient = new Button( this, SWT.CHECK | SWT.LEFT );
			chkTransient.setText(HatsPlugin.getString("Transient_checkbox_label"));		 
			
			GridData gridDataBDefaults = new GridData();
			gridDataBDefaults.horizontalSpan = 5;
			gridDataBDefaults.heightHint = 40;
			gridDataBDefaults.verticalAlignment = GridData.BEGINNING;
			chkTransient.setLayoutData(gridDataBDefaults);
			InfopopUtil.setHelp(chkTransient, "com.ibm.hats.doc.hats0592");
		}else if (bAllowScreenCaptureSelection){
			//Get the largest Label Size
			int tempSize = screenLabel.computeSize( SWT.DEFAULT, SWT.DEFAULT ).x;
			
			screenLabel.setText( HatsPlugin.getString("Select_Rendering_Set")+" "); //$NON-NLS-1$		//$NON-NLS-2$
			tempSize = Math.max(screenLabel.computeSize( SWT.DEFAULT, SWT.DEFAULT ).x, tempSize);
			
			if ( bScreenSelected ){
				screenLabel.setText( HatsPlugin.getString("Selected_screen")+" " ); //$NON-NLS-1$		//$NON-NLS-2$
			}else
				screenLabel.setText( HatsPlugin.getString("Select_screen")+" " ); //$NON-NLS-1$		//$NON-NLS-2$

			tempSize = Math.max(screenLabel.computeSize( SWT.DEFAULT, SWT.DEFAULT ).x, tempSize);
			
			gridData = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
			gridData.widthHint = tempSize;
			
			screenLabel.setLayoutData( gridData );
			
			if ( bScreenSelected ){
				//csLabel is shown when there was a screen selected
				csLabel = new Label( top, SWT.LEFT );
			}else{
				//create a combo list of all available screens
				csList = new Combo( top, SWT.DROP_DOWN | SWT.READ_ONLY );
				gridData = new GridData( GridData.FILL_HORIZONTAL );
				gridData.widthHint = 200;
			
				csList.setLayoutData( gridData );
				csList.addSelectionListener( this );
				InfopopUtil.setHelp(csList, "com.ibm.hats.doc.hats4402");
			}
			
			if ( bShowRenderingSets ){
				rsLabel = new Label( top, SWT.LEFT );
				rsLabel.setBackground( top.getBackground() );
				gridData = new GridData( GridData.HORIZONTAL_ALIGN_BEGINNING );
				
				rsLabel.setText( HatsPlugin.getString("Select_Rendering_Set")+" " ); //$NON-NLS-1$ //$NON-NLS-2$
				gridData.widthHint = tempSize;				
				rsLabel.setLayoutData( gridData );
				
				rsList = new Combo( top, SWT.DROP_DOWN | SWT.READ_ONLY );
				gridData = new GridData( GridData.FILL_HORIZONTAL );
				gridData.grabExcessHorizontalSpace = false;
				gridData.widthHint = 200;
				rsList.setLayoutData( gridData );
				rsList.addSelectionListener( this );
				InfopopUtil.setHelp( this.rsList, "com.ibm.hats.doc.hats4401" );
				
				//in order to get the arrows to line up correctly, we need to have both the csLabel and rsLabel
				//depending on bScreenSeleted, only one of the two may be visible
				//For the time being make them both invisible
				rsLabel.setVisible( false );
				rsList.setVisible( false );
				
				// The tab list names csList only when it exists; when bScreenSelected left it
				// null and only csLabel was created, rsList is the sole tab stop.
				top.setTabList( csList != null ? new Control[]{csList, rsList} : new Control[]{rsList} );
			}
		}		
			
		Rectangle screenBoundaries = getDisplay().getBounds();
		bActive = bAllowSelection || bHiliteChkBoxes || bScreenSelected
		|| bShowRadioButtons || bShowRenderingSets || bShowScreenName;
		// bInScreenEvent also governs updateCapturedScreenList. Only in this mode is the
		// previously chosen capture reselected by name after the list is rebuilt.
		bInScreenEvent = (bActive && bAllowSelection && bShowRadioButtons);
		// The scrolled container is used on displays shorter than 1050 pixels when any interactive
		// option is on, and always when selection and radio buttons are both present. Otherwise
		// the thumbnail is placed straight into this composite and sc stays null, so code that
		// touches sc must check for null.
		if ( (screenBoundaries.height < 1050 && bActive ) || bInScreenEvent ) {
			// A size of -1 means "use the default". It is pinned to 8 only in the scrolled case,
			// and the non-scrolled thumbnail receives -1 unchanged.
			if ( iFontSize == -1 ) iFontSize = 8;
			
			sc = new HScrolledComposite( this, SWT.H_SCROLL | SWT.V_SCROLL);
			sc.setLayout(new GridLayout());
			gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalAlignment = GridData.BEGINNING;
			gridData.verticalAlignment = GridData.BEGINNING;
			gridData.widthHint = HOST_SCREEN_WIDTH;
			gridData.heightHint = HOST_SCREEN_HEIGHT; 
			sc.setLayoutData(gridData);
			sc.setBackground(getBackground());
			thumbnail = new HostScreenComposite( sc, null, bAllowSelection, iFontSize, true, false, false, bIndicateActiveColumn );
			
			((HScrolledComposite)sc).setContent(thumbnail);
			
			((HScrolledComposite)sc).getVerticalBar().setPageIncrement(HOST_SCREEN_HEIGHT);
			((HScrolledComposite)sc).getHorizontalBar().setPageIncrement(HOST_SCREEN_WIDTH);

			thumbnail.setLayout(new GridLayout());
			gridData = new GridData(GridData.FILL_BOTH);
			gridData.widthHint = HOST_SCREEN_WIDTH;
			gridData.heightHint = HOST_SCREEN_HEIGHT;
			gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_FILL;
			gridData.verticalAlignment = GridData.VERTICAL_ALIGN_FILL;
			thumbnail.setLayoutData(gridData);
		} else {
			sc = null;
			if (bActive) {
				gridData = new GridData( GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING);
			} else {
				gridData = new GridData( GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING);
			}
			thumbnail = new HostScreenComposite( this, null, bAllowSelection, iFontSize, true, false, false, bIndicateActiveColumn );
			thumbnail.setLayout(new GridLayout());
			thumbnail.setLayoutData(gridData);		
		}
		
		// This must run after thumbnail and sc are created, because setTerminalWidthHint and
		// setTerminalHeightHint cast the existing layout data of whichever of the two holds the
		// screen.
		setTerminalWidthHint( HOST_SCREEN_WIDTH );
		
		//if we are only passing in a rendering set, then the default vertical size 
		//is too big, let's adjust the size.
		if ( screenBoundaries.height < 1050){
			if (bShowRenderingSets || bShowScreenComboOptions){
				setTerminalHeightHint( 270 );
				
				if ( screenBoundaries.height < 900 ){
					setTerminalHeightHint( 190 );
				}	
			}else{
				//highlight check boxes without selection use the full screen height
				if (!bAllowSelection && bHiliteChkBoxes) {
					setTerminalHeightHint( HOST_SCREEN_HEIGHT );
				} else if ( screenBoundaries.height < 900 ){
					setTerminalHeightHint( 320 );
					
					if ( bSelectScreenRegionCombo ){
						setTerminalHeightHint( 250 );						
					}
				}
			}
		}else{
			setTerminalHeightHint( HOST_SCREEN_HEIGHT );
		}		
		
		thumbnail.setBackground( getDisplay().getSystemColor( SWT.COLOR_WHITE ) );
		if ( bHiliteChkBoxes ) {
			createHiliteButtonGroup( this );
		}
		

		TabOrderListener tabListener = new TabOrderListener();
		// Tab-order wiring is registered only when the capture combo exists. In the name-entry and
		// selected-screen layouts there is no combo to tab from.
		if(csList != null)
			tabListener.addNode(top, thumbnail, null);
	}
	
	/*
	 * createHiliteButtonGroup: Create the button for allowing the user to specify which
	 * fields to hilite
	 */
	private void createHiliteButtonGroup( Composite parent ) {
		Composite hiComp = new Composite( parent, SWT.NONE );
		hiComp.setBackground( parent.getBackground() );

		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		hiComp.setLayout( layout );
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 30;
		hiComp.setLayoutData( gridData );
		
		highlightFieldsLabel = new Label(hiComp, SWT.LEFT);
		highlightFieldsLabel.setText(HatsPlugin.getString("Highlight_fields_label")); //$NON-NLS-1$	
		highlightFieldsLabel.setLayoutData(new GridData());
		
		hiliteInput = new Button( hiComp, SWT.CHECK );
		hiliteInput.setText( HatsPlugin.getString("Input_fields_label")); //$NON-NLS-1$
		hiliteInput.setBackground( parent.getBackground() );
		hiliteInput.addSelectionListener( this );
		InfopopUtil.setHelp(hiliteInput, "com.ibm.hats.doc.hats2894");
		
		hiliteProtected = new Button( hiComp, SWT.CHECK );
		hiliteProtected.setText( HatsPlugin.getString("Protected_fields_label")); //$NON-NLS-1$
		hiliteProtected.setBackground( parent.getBackground() );
		hiliteProtected.addSelectionListener( this );
		InfopopUtil.setHelp(hiliteProtected, "com.ibm.hats.doc.hats2895");

		hiliteHiddenField = new Button( hiComp, SWT.CHECK );
		hiliteHiddenField.setText( HatsPlugin.getString("Hidden_fields_label")); //$NON-NLS-1$
		hiliteHiddenField.setBackground( parent.getBackground() );
		hiliteHiddenField.addSelectionListener( this );
		InfopopUtil.setHelp(hiliteHiddenField, "com.ibm.hats.doc.hats2896");
		
		hiComp.setTabList( new Control[]{hiliteInput, hiliteProtected, hiliteHiddenField} );
		
		// Get the states of the buttons from the settings
		hiliteProtected.setSelection( StudioFunctions.getDialogSettings("HIGHLIGHT_PROTECTED_FIELDS") ); //$NON-NLS-1$
		hiliteInput.setSelection( StudioFunctions.getDialogSettings("HIGHLIGHT_INPUT_FIELDS") ); //$NON-NLS-1$
		hiliteHiddenField.setSelection( StudioFunctions.getDialogSettings("HIGHLIGHT_HIDDEN_FIELDS") ); //$NON-NLS-1$
		
		thumbnail.setHighlightInputFields(hiliteInput.getSelection());
		thumbnail.setHighlightProtectedFields(hiliteProtected.getSelection());
		thumbnail.setHighlightHiddenFields( hiliteHiddenField.getSelection() );
		
	}
	
	private void createRadioButtonGroup(Composite parent, String text)
	{
		radioButtonGroup = new Group(parent, SWT.NONE);
		radioButtonGroup.setText( text );
		radioButtonGroup.setBackground( parent.getBackground() );
		
		GridLayout layout1 = new GridLayout();
		layout1.numColumns = 2;
		layout1.makeColumnsEqualWidth = false;
		layout1.horizontalSpacing = 10;
		layout1.verticalSpacing = 5;
		radioButtonGroup.setLayout(layout1);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		radioButtonGroup.setLayoutData(gridData);
		
        // Use terminal screen button
		useTerminalScreenBtn = new Button(radioButtonGroup, SWT.RADIO);
		useTerminalScreenBtn.setText(HatsPlugin.getString("Use_terminal_screen")); //$NON-NLS-1$
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = bShowScreenComboOptions ? 1 : 2;
		useTerminalScreenBtn.setLayoutData(gridData2);
		useTerminalScreenBtn.setBackground( parent.getBackground() );
		useTerminalScreenBtn.addSelectionListener(this);		
		InfopopUtil.setHelp(useTerminalScreenBtn, "com.ibm.hats.doc.hats0211");

		if ( bShowScreenComboOptions ){
			changeTerminalScreenBtn = new Button( radioButtonGroup, SWT.NONE );
			changeTerminalScreenBtn.setText( HatsPlugin.getString("Change_terminal" ) ); //$NON-NLS-1$
			GridData gridData2a = new GridData(GridData.FILL_HORIZONTAL);
			gridData2a.horizontalSpan = 1;
			changeTerminalScreenBtn.setLayoutData(gridData2a);
			changeTerminalScreenBtn.addSelectionListener( this );
			InfopopUtil.setHelp(changeTerminalScreenBtn, "com.ibm.hats.doc.hats4826");
		}
		// Put the "use last screen" radial button on the second line
		usePreviousScreenBtn = new Button(radioButtonGroup, SWT.RADIO);
		usePreviousScreenBtn.setText(HatsPlugin.getString("Use_captured_screen")); //$NON-NLS-1$
		GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
		gridData3.horizontalSpan = 1;
		usePreviousScreenBtn.setLayoutData(gridData3);
		usePreviousScreenBtn.setBackground( parent.getBackground() );
		usePreviousScreenBtn.addSelectionListener(this);
		InfopopUtil.setHelp(usePreviousScreenBtn, "com.ibm.hats.doc.hats0211");
	}
	
	/**
	 * Overloading the setVisible method to cause the radio button to reset
	 * itself to the correct value.
	 */
	public void setVisible(boolean visible )
	{
		super.setVisible(visible);
		
		if ( visible ){
			updateRadioButton();
		}
	}
	
	/**
	 * Update radio button selection
	 */
	public void updateRadioButton() {
		boolean hasTerminal = (terminalHostScreen != null);

		// bUseCaptureAsSource overrides the terminal preference. The terminal screen is shown only
		// when the terminal is preferred, a terminal screen exists, and capture has not been
		// forced.
		if (bUseTerminalAsSource && hasTerminal && !bUseCaptureAsSource) {
			if (useTerminalScreenBtn != null) {
				if (changeTerminalScreenBtn != null)
					changeTerminalScreenBtn.setEnabled(true);
				useTerminalScreenBtn.setEnabled(true);
				useTerminalScreenBtn.setSelection(true);
				updateHostScreen(terminalHostScreen);
			} else {
				updateHostScreen(terminalHostScreen);
			}
			if (usePreviousScreenBtn != null) {
				usePreviousScreenBtn.setSelection(false);
				if (csList != null) {
					// With an empty capture list, "use captured screen" cannot be chosen. When
					// nothing is selected yet, the first entry is preselected so switching later
					// has something to show.
					if (csList.getItemCount() <= 0)
						usePreviousScreenBtn.setEnabled(false);
					else {
						usePreviousScreenBtn.setEnabled(true);
						if (selectedCSFile == null)
							csList.select(0);
					}
					// Selects the combo entry without updating the host screen
					selectScreenInCombo(false, false);
				}
			}
			if (csList != null)
				csList.setEnabled(false);
		} else {
			if (useTerminalScreenBtn != null) {
				if (changeTerminalScreenBtn != null)
					changeTerminalScreenBtn.setEnabled(false);
				useTerminalScreenBtn.setEnabled(hasTerminal);
				useTerminalScreenBtn.setSelection(false);
			}
			if (usePreviousScreenBtn != null) {
				// Falling into this branch always clears the terminal preference, so a later
				// updateRadioButton keeps the capture source.
				bUseTerminalAsSource = false;
				
				// The screen is reloaded only when the capture radio was not already on, which
				// avoids firing a selection change for a screen that is already showing.
				boolean needToUpdateHostScreen = !usePreviousScreenBtn.getSelection();
				
				usePreviousScreenBtn.setEnabled(true);
				usePreviousScreenBtn.setSelection(true);
				if ( needToUpdateHostScreen ) {
					if (csList != null) {
						csList.setEnabled(true);
						// Re-select combo and update host screen
						selectScreenInCombo(true, true);
					} else {
						HostScreen hs = getSelectedHostScreen();
						updateHostScreen(hs);
					}
				}else if ( csList != null ){
					csList.setEnabled(true);
					if ( selectedCSFile != null ){
						String screenCapName = StudioFunctions.getScreenCaptureName( selectedCSFile );	
						
						if (StudioFunctions.isBidiLocale () ) 
							screenCapName  = TextProcessor.process(screenCapName,
								StudioFunctions.PATH_DELIMITERS);
						
						int currentSelectedIndex = csList.indexOf(screenCapName );
						// Reselects only when the combo has drifted from selectedCSFile. The name
						// is bidi-processed first so that it matches the form stored in the combo.
						if ( currentSelectedIndex != csList.getSelectionIndex() )
							selectScreenInCombo(true, true);
					}
				} else {
					HostScreen hs = getSelectedHostScreen();
					updateHostScreen(hs);
				}
			} else {
				if (csList != null) {
					bUseTerminalAsSource = false;
					csList.setEnabled(true);
					// Re-select combo and update host screen
					selectScreenInCombo(true, true);
				} else {
	
					// Without radio buttons or combo, the source is chosen from whatever exists.
					// The terminal is used when there is no displayed screen, the displayed screen
					// when there is no terminal, and the flag decides when both exist.
					HostScreen hs = getSelectedHostScreen();
					
					if ( hs == null && terminalHostScreen != null ){
						bUseTerminalAsSource = true;
						updateHostScreen( terminalHostScreen );
					}else if ( hs != null && terminalHostScreen == null ){
						bUseTerminalAsSource = false;
						updateHostScreen(hs);
					}else if ( hs != null && terminalHostScreen != null ) {
						if (bUseTerminalAsSource)
							updateHostScreen(terminalHostScreen);
						else
							updateHostScreen(hs);
					}
				}
			}
		}
	}
	
	/**
	 * Select screen in combo box (based on selectedCSFile)
	 */
	public void selectScreenInCombo(){
		// The combo only drives the display when the capture radio is both enabled and selected,
		// or when there are no radio buttons at all. forceUpdate is false, so an unchanged
		// selection fires nothing.
		if (usePreviousScreenBtn == null || (usePreviousScreenBtn.isEnabled() && usePreviousScreenBtn.getSelection()))
			selectScreenInCombo(true, false);
	}

	/**
	 * Select the correct screen in the combo box depending on what is set
	 * for selectedCSFile.
	 * @param allowUpdate Allow updating of the host screen
	 * @param forceUpdate Force update of the host screen
	 */
	public void selectScreenInCombo( boolean allowUpdate, boolean forceUpdate )
	{
		if ( csList == null || csList.getItemCount() <= 0){
			return;
		}
			
		// Set from the from file
		int index = 0;
		if (selectedCSFile != null) {
			String temp = StudioFunctions.getScreenCaptureName(selectedCSFile);
			if (StudioFunctions.isBidiLocale())
				temp =
					TextProcessor.process(temp, StudioFunctions.PATH_DELIMITERS);
			index = csList.indexOf(temp);
			// If the selected file is not in the list, this falls back to the first entry instead
			// of leaving the combo unselected.
			if (index == -1) index = 0;
		}
		int currIndex = csList.getSelectionIndex();
		if ( index != currIndex || forceUpdate) {
			csList.select(index);
			if ( allowUpdate ) {
				// Combo items hold bidi-processed text. They are deprocessed here, and
				// updateScreenAndCapture deprocesses again before resolving the file.
				String str = csList.getItem( index );
				if ( StudioFunctions.isBidiLocale() )
					str = TextProcessor.deprocess(str);
				updateScreenAndCapture(str);
			}
		}
	}
	
	/**
	 * Add screen captures into drop down list
	 */
	public void updateCapturedScreenList() {
		updateCapturedScreenList(null);
	}
	
	/**
	 * Add screen captures into drop down list
	 * @param newProject
	 */
	public void updateCapturedScreenList( IProject newProject ){
		// For a user defined screen, and yet to select it, then at least
		// we are able to make the thumbnail and label of the current screen	
		if ( bScreenSelected && selectedCSFile !=  null){
			HostScreen hs = StudioFunctions.getHostScreenFromFile( selectedCSFile );	
			String name = StudioFunctions.getScreenCaptureName( selectedCSFile );
			this. setHostScreen( hs );
			if ( csLabel != null )
				csLabel.setText( name );				
		}
		
		if ( csList == null ) return;
		
		// Get the name of the old selected screen capture before the list changes
		String screenCapName = null;
		if ( selectedCSFile != null ) {
			screenCapName = StudioFunctions.getScreenCaptureName(selectedCSFile);
		}

		// The list is cleared before the project check, so a missing or deleted project leaves the
		// combo empty. A null result from getCapturedScreens also leaves it empty.
		csList.removeAll();
		// Update the project if needed
		if ( newProject != null ) project = newProject;
		if( project != null && project.exists() ){
			Vector v = StudioFunctions.getCapturedScreens(project);
			if(v == null)
				return;
			Enumeration enumScreen = v.elements();
			while (enumScreen.hasMoreElements()) {
				String next = (String)enumScreen.nextElement(); 
				// if this already has the .hsc, then we remove it
				if ( next.endsWith( ".hsc" ) ){ //$NON-NLS-1$
					// Strips ".hsc". For "a/b.hsc", length 7 minus 3 minus 1 leaves "a/b".
					next = next.substring( 0, next.length() - "hsc".length() - 1 ); //$NON-NLS-1$
				}
				
				//for bidi locale, we need to specially process the path
				if (StudioFunctions.isBidiLocale()) {
					// Backslashes are normalised to '/' in both branches so that names compare
					// equal to those returned by getScreenCaptureName.
					next = next.replace('\\', '/');
					String str = TextProcessor.process(next,
						StudioFunctions.PATH_DELIMITERS);
					csList.add(str);
				}
				else {
					next = next.replace('\\', '/');
					csList.add(next);
				}
			}
			// If there was a previous screen, select it.
			// Otherwise do normal procedure
			if ( screenCapName != null && bInScreenEvent ){
				if ( StudioFunctions.isBidiLocale() ) {
					screenCapName = TextProcessor.process(screenCapName, 
							StudioFunctions.PATH_DELIMITERS );
				}
				int tempIndex = csList.indexOf( screenCapName );
				int index = csList.getSelectionIndex();
				// The old capture still exists, so it is reselected quietly. No host screen update
				// or event is fired.
				if ( tempIndex != -1 ){
					// The old one exists, select it instead of 
					// selecting a new one
					csList.select(tempIndex);
					return;
				}
			}
			selectScreenInCombo();
		}
	}
	
	/**
	 * Overridden because the listener must be explicitly removed. 
	 */
	public void dispose() {
		super.dispose();
		// Unregister the listeners.
		if (listenerList != null) { 
			listenerList.clear();
			listenerList = null;
		}

	}
	
	public void clearThumbnail() {
		
		thumbnail.clearScreen();
		selectedCSFile = null;
		fireCSFileSelectionChange(null);
	}

	/**
	 * Update the hostscreen based on selected capture
	 * @param screenCaptureName name of the selected capture
	 */
	private void updateScreenAndCapture(String screenCaptureName) {
		//if bidi, we need to deprocess to get a valid name
		if (StudioFunctions.isBidiLocale())
			screenCaptureName = TextProcessor.deprocess(screenCaptureName);
		
		selectedCSFile = StudioFunctions.getScreenCaptureFileByName(
				screenCaptureName, project);
		HostScreen hs = StudioFunctions.getHostScreenFromFile(selectedCSFile);
		
		updateHostScreen(hs);
	}

	/**
	 * Update the screen contents from the host screen and fires an event
	 * @param hs the host screen
	 */
	private void updateHostScreen(HostScreen hs) {
		if (hs == null)
			return;
		// The previous screen's size is captured before the new screen replaces it, so the
		// selection can be checked against the old bounds.
		HostScreen prevHS = thumbnail.getHostScreen();
		setHostScreen(hs);
		Point prevSize; 
		if (prevHS == null)
			prevSize = new Point(0, 0);
		else
			prevSize = new Point(prevHS.getSizeRows(), prevHS.getSizeCols());
		// start editing with current selection point, so as to be logical when 
		// the user continues pressing arrows after the bottom-right was selected
			// Set the selection to be equal to where it was on the old screen if it didn't
			// move off of 
			if (thumbnail.getEndRow() == prevSize.x || thumbnail.getEndCol() == prevSize.y) {
				int newEndRow = -1;
				int newEndCol = -1;
				if (thumbnail.getEndRow() < prevSize.x)
					newEndRow = thumbnail.getEndRow();
				if (thumbnail.getEndCol() < prevSize.y)
					newEndCol = thumbnail.getEndCol();
				thumbnail.setSelection(thumbnail.getStartRow(), thumbnail.getStartCol(), newEndRow, newEndCol);
			}
		// fire the file change event
		fireCSFileSelectionChange(hs);
		// If the previous screen was BIDI, notify the rest of the system.
		if (prevHS != null && prevHS.isBidi()) {
			thumbnail.fireBIDISelectionChangedEvent();
		}
	}
	
	/**
	 * Set the appropriate height hint for the screen
	 * @param i new height hint
	 */
	public void setTerminalHeightHint( int i ){
		// The 1 pixel is added on top of the requested size, so HOST_SCREEN_HEIGHT 336 becomes a
		// hint of 337. The hint goes to sc when scrolling is in use and to thumbnail otherwise.
		if ( sc == null ){
			((GridData)thumbnail.getLayoutData()).heightHint = i+1;
		}else{
			((GridData)sc.getLayoutData()).heightHint = i+1;			
		}
	}
	
	/**
	 * Sets the appropriate width hint for the screen
	 * @param i new width hint
	 */
	public void setTerminalWidthHint( int i ){
		// Same +1 rule as the height hint, so HOST_SCREEN_WIDTH 560 becomes a width hint of 561.
		if ( sc == null ){
			((GridData)thumbnail.getLayoutData()).widthHint = i+1;
		}else{
			((GridData)sc.getLayoutData()).widthHint = i+1;						
		}		
	}
	
	/**
	 * Overrides the default help applied to the radial buttons
	 * @param s overriding string [use terminal screen, use last captured screen, 
	 * combo list of various screens availible, change terminal button]
	 */
	public void overrideHelp( String[] s ){
		if ( s != null ){
			if( useTerminalScreenBtn != null && s.length > 0 && s[0] != null && !s[0].equals("")){
				InfopopUtil.setHelp(useTerminalScreenBtn, s[0]);
			}
			
			if ( usePreviousScreenBtn != null && s.length > 1 && s[1] != null && !s[1].equals("")){
				InfopopUtil.setHelp(usePreviousScreenBtn, s[1]);
			}
			
			if ( csList != null && s.length > 2 && s[2] != null && !s[2].equals("")){
				InfopopUtil.setHelp(csList, s[2]);
			}
			
			if ( changeTerminalScreenBtn != null && s.length > 3 && s[3] != null && !s[3].equals("")){
				InfopopUtil.setHelp(changeTerminalScreenBtn, s[3]);
			}
			
		}
	}
	
	public void widgetDefaultSelected( SelectionEvent event )
	{
		;
	}

	/************************************************************************
	 * Event handlers
	 ************************************************************************
	 * If a select event occurs then compare the widget and adjust the appropriate
	 * element
	 * 
	 * @see ISelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget w = event.widget;
		if (w == csList) {
			int idx = csList.getSelectionIndex();
			if (idx == -1)
				return;
			
			String str = csList.getItem(idx);
			if ( StudioFunctions.isBidiLocale() )
				str = TextProcessor.deprocess(str);
				
			updateScreenAndCapture(str);
		} else if (w == useTerminalScreenBtn) {
			if ( terminalHostScreen != null ){
				bUseTerminalAsSource = true;
				
				if ( csList != null ){
					csList.setEnabled( false );
				}
	
				updateHostScreen( terminalHostScreen );		
				
				if ( changeTerminalScreenBtn != null ){
					changeTerminalScreenBtn.setEnabled( true );
				}
			}
		} else if (w == changeTerminalScreenBtn ){
			// disable the combo box while on the host terminal dialog
			
			if ( csList != null ){
				csList.setEnabled( false );
			}

			IFile connectionFile = StudioFunctions.getDefaultConnectionFile(project);
			HostTerminalDialog hostTerm = 
	            new HostTerminalDialog(getShell(), connectionFile );
		
	        // Only OK replaces the terminal screen. The change is remembered in
	        // changedHostScreenOnTerminal so that hasHostTerminalScreenChanged reports it, and the
	        // combo stays disabled either way.
	        if (hostTerm.open() == IDialogConstants.OK_ID) {
	            terminalHostScreen = hostTerm.getHostScreen();
	            changedHostScreenOnTerminal = terminalHostScreen;
	            updateHostScreen(terminalHostScreen);
	        }
		} else if (w == usePreviousScreenBtn) {
			bUseTerminalAsSource = false;
			// Without the capture combo, the selected capture file (if any) is shown directly.
			if (csList == null) {
				if (changeTerminalScreenBtn != null)
					changeTerminalScreenBtn.setEnabled(false);
				if (selectedCSFile != null)
					updateHostScreen(StudioFunctions.getHostScreenFromFile(selectedCSFile));
				return;
			}
			csList.setEnabled(true);
			if (changeTerminalScreenBtn != null)
				changeTerminalScreenBtn.setEnabled(false);

			int idx = csList.getSelectionIndex();
			if (idx == -1){
				clearThumbnail();
				return;
			}
			
			String str = csList.getItem(idx);
			if ( StudioFunctions.isBidiLocale() )
				str = TextProcessor.process( str );
				
			updateScreenAndCapture(str);
      
        } else if ( w == hiliteInput && hiliteInput != null) {
        	StudioFunctions.setDialogSettings( "HIGHLIGHT_INPUT_FIELDS", hiliteInput.getSelection() ); //$NON-NLS-1$
  			thumbnail.setHighlightInputFields( hiliteInput.getSelection() );
        } else if ( w == hiliteProtected && hiliteProtected != null) {
        	StudioFunctions.setDialogSettings( "HIGHLIGHT_PROTECTED_FIELDS", hiliteProtected.getSelection() ); //$NON-NLS-1$
			thumbnail.setHighlightProtectedFields( hiliteProtected.getSelection() );
        } else if ( w == hiliteHiddenField && hiliteHiddenField != null ) {
        	StudioFunctions.setDialogSettings( "HIGHLIGHT_HIDDEN_FIELDS", hiliteHiddenField.getSelection() ); //$NON-NLS-1$
			thumbnail.setHighlightHiddenFields( hiliteHiddenField.getSelection() );
        } else if (w == rsList){
			int idx = rsList.getSelectionIndex();
			if (idx == -1)
				return;
				
			String currentSet = rsList.getItem(idx);
			// Entries marked as default end with " " plus defaultString. Cutting at defaultI-1
			// drops that space too, so selectedRenderingSet always holds the bare set name, never
			// the decorated label.
			int defaultI = currentSet.lastIndexOf( defaultString );
			
			if (defaultI > -1)
				currentSet = currentSet.substring(0, defaultI-1);
				
			selectedRenderingSet = currentSet;	        	
        }
	}

	/**
	 * Add the CSFileSelectionListener 
	 */
	public void addCSFileSelectionListener(CSFileSelectionListener listener) {
		if (listener == null)
			return;
		if (listenerList == null)
			listenerList = new ArrayList();
		if (!listenerList.contains(listener))
			listenerList.add(listener);
	}

	/**
	 * Remove the CSFileSelectionListener 
	 */
	public void removeCSFileSelectionListener(CSFileSelectionListener listener) {
		if (listener == null)
			return;
		if (listenerList != null) {
			listenerList.remove(listener);
			// An emptied listener list is dropped, so fire and dispose treat null as "no
			// listeners".
			if (listenerList.size() == 0)
				listenerList = null;
		}
	}

	/**
	 * Call on the registered listeners to notify that the selected file has changed 
	 */
	protected void fireCSFileSelectionChange(HostScreen hs) {
		List list;
		CSFileSelectionEvent event;
		// The listener reference is copied under the lock and iterated outside it. Because removal
		// can null the field, the loop uses the local copy.
		synchronized (this) {
			list = listenerList;
			event = new CSFileSelectionEvent(hs);
		}
		if (list == null)
			return;
		
		for(int i = 0; i < list.size(); i ++){
			// Entries that are not CSFileSelectionListener are skipped instead of causing a cast
			// failure.
			if(list.get(i) instanceof CSFileSelectionListener)
				((CSFileSelectionListener)list.get(i)).fileChanged(event);
		}
	}
	
	/**
	 * Forwards the registration to the HostScreenComposite
	 * @param listener
	 */
	public void addHostScreenListener(HostScreenListener listener) {
		thumbnail.addHostScreenListener(listener);
	}

	/**
	 * Forwards the unregister to the HostScreenComposite
	 * @param listener
	 */
	public void removeHostScreenListener(HostScreenListener listener) {
		thumbnail.removeHostScreenListener(listener);
	}	
	

	/**
	 * Forward registration to the HostScreenComposite
	 * @param listener
	 */
	public void addColumnBreakChangeListener(ColumnBreakChangeListener listener) {
		thumbnail.addColumnBreakChangeListener(listener);
	}
	/**
	 * Forward unregister to the HostScreenComposite
	 * @param listener
	 */
	public void removeColumnBreakChangeListener (ColumnBreakChangeListener listener) {
		thumbnail.removeColumnBreakChangeListener(listener);	
	}

	/**
	 * Set wheter te source should be the screen on the terminal
	 */
	boolean bUseTerminalAsSource = false;
	
	/**
	 * Set if the source should be screen capture.
	 * This takes precedent over the terminal as source
	 */
	boolean bUseCaptureAsSource = false;
	
	/**
	 * Set whether or not to use the terminal as the source.
	 * This assumes a HostScreen is present		 
	 * @param bUseTerminalAsSource true, uses the terminal as source; otherwise, uses set HostScreen as source
	 */
	public void setSourceToTerminal( boolean bUseTerminalAsSource )
	{
		this.bUseTerminalAsSource = bUseTerminalAsSource;
	}
	
	/**
	 * Set whether or not to use the captured screen as source.
	 * If not, then use the screen on the terminal
	 * @param bUseCaptureAsSource true, if we are to use screen capture. false 
	 * uses the current terminal as source
	 */
	public void setSourceToCapture( boolean bUseCaptureAsSource){
		this.bUseCaptureAsSource = bUseCaptureAsSource;
	}

	/**
	 * Set the current host screen to the hostScreen
	 * This is the current screen on the terminal
	 * @param hostScreen the current screen object
	 */
	public void setCurrentHostScreen(HostScreen hostScreen)
	{
		terminalHostScreen = hostScreen;
	}
	
	/**
	 * Set the selected file
	 * @param file the selected screen capture file
	 */
	public void setSelectedFile( IFile file ){
		selectedCSFile = file;
	}
	
	/**Returns the selected host screen */
	public HostScreen getSelectedHostScreen(){
		if ( thumbnail != null )
			return thumbnail.getHostScreen();
		else
			return null;
	}
	
	
	/**
	  * Returns the name of the selected rendering set
	  * @return name of the selected rendering set
	*/
	public String getSelectedRenderingSet(){
	  return selectedRenderingSet;
	}
	  
	/**Sets the name of the current rendering set to the given value.
	  * @param renderingSetName name of the selected rendering set
	*/
	public void setSelectedRenderingSet( String renderingSetName ){
		// Throws a NullPointerException when no rendering set has been chosen yet, since
		// selectedRenderingSet stays null until setDefaultRendering or a combo selection assigns
		// it. Callers must run setDefaultRendering first, and rsList exists only when the
		// composite was built with bShowRenderingSets.
		if ( !this.selectedRenderingSet.equals( renderingSetName ) ){
			int index = rsList.indexOf( renderingSetName );
			
			if ( index != -1 ) {
				rsList.select( index );
				selectedRenderingSet = renderingSetName;
			} else {
				//If it was the default, do some remove defaulttext hack
				String defaultSet = rsList.getItem(this.defaultIndex);
				int i = defaultSet.lastIndexOf( this.defaultString );
				// Relies on the default entry carrying the suffix. If it does not, lastIndexOf
				// returns -1 and substring(0, -2) throws.
				defaultSet = defaultSet.substring(0, (i-1));
				
				if (renderingSetName.equals( defaultSet )){
					rsList.select(this.defaultIndex);
					selectedRenderingSet = renderingSetName;
				}				
			}
		}
	}

	/**returns the selected file */
	public IFile getSelectedFile(){
		return selectedCSFile;
	}
	
	/** returns a value indicating whether the term screen button is selected */
	public int getSelectedOption(){
		// 0 means the terminal screen and 1 means the captured screen. Requires the radio buttons
		// to exist.
		return useTerminalScreenBtn.getSelection() ? 0 : 1;
	}
	
	/**return the string at the given selected index  of the combo*/
	public String getSelectedString(){
		if ( csList.getSelectionIndex() == -1 )	// no capture selected (none in the project): no name
			return null;
		if ( StudioFunctions.isBidiLocale() )
			return TextProcessor.deprocess(csList.getItem( csList.getSelectionIndex() ));
		else
			return csList.getItem(csList.getSelectionIndex() );
	}	
	
	/**sets the selected index of the combo to the index which a string equal to s exists at*/
	public void setSelectedString( String proposedString ){
		String s = proposedString;
		if ( StudioFunctions.isBidiLocale() )
			s = TextProcessor.process(s, StudioFunctions.PATH_DELIMITERS);
			
		int i = csList.indexOf( s );
		
		// An unknown name leaves the current selection in place, and that selection is still
		// reloaded and fired.
		if ( i != -1 ){
			csList.select( i );
		}
        
        int idx = csList.getSelectionIndex();
		if (idx == -1)
			return;
		
		String str = csList.getItem(idx);
		if ( StudioFunctions.isBidiLocale() )
			str = TextProcessor.deprocess(str);
			
		updateScreenAndCapture(str);
	}
	
	/**sets the selection inside the current screen
	* @param rStart The start row of the selection
	* @param cStart The column row of the selection
	* @param rEnd The row where the selection ends
	* @param cEnd The column where the selection ends		
	*/
	public void setSelection( int rStart, int cStart, int rEnd, int cEnd )	{
		thumbnail.setSelection( rStart, cStart, rEnd, cEnd );
	}
		
	/**returns the selected text */
	public String[] getSelectionTextAsArray(){
		return thumbnail.getSelectionTextAsArray();	
	}
	
	/**clears the selection from the current screen */
	public void clearSelection()
	{
		thumbnail.clearSelection();	
	}
	
	/**
	 * Return the Host Screen Composite
	 * @return the screen thumbnail 
	 */
	public HostScreenComposite getHostScreenComposite()
	{
		return thumbnail;	
	}
	
	/**
	 * Returns the combo object
	 * @return the combo object
	 */
	public Combo getSelectionList(){
		return csList;
	}
	
	/**
	 * setScreenName sets the screen name when it is a user defined screen
	 * @param sName screen name
	 */
	public void setScreenName(String sName) {
		// tfName exists only when built with bShowName, and the same holds for setExitScreenHelp.
		tfName.setText(sName);
		tfName.setFocus(); //make the entry for screen name be here.
	}
	
	/**
	 * getScreenName gets the screen name when it is a user defined screen
	 * @return screen name
	 */
	public String getScreenName() {
		return tfName.getText();

	}

	// Get/Set the transient... 
	/**
	 * Enable or disable the transient checkbox
	 * @param b show if enabled or not
	 */
	public void setTransientCheckBoxEnabled( boolean b )
	{
		if ( chkTransient != null )
		{
			chkTransient.setEnabled( b );
		}
	}

	/**
	 * Set so that the transient is selected or not
	 * @param b selected state
	 */
	public void setTransientCheckBoxSelected( boolean b )
	{
		if ( chkTransient != null )
		{
			chkTransient.setSelection( b );
		}
	}


	/**
	 *  Do we ask transient
	 * @return whether it was selected as transient
	 */
	public boolean isTransientSelected( )
	{
		if ( chkTransient == null )
		{
			return false;
		}
		else
		{    
			return chkTransient.getSelection();
		}
	}

	/**
	 * focusGained when the screen name field is focused, select all of its text
	 */
	public void focusGained(FocusEvent arg0) {
		if ( arg0.widget == tfName ){
			tfName.selectAll();
		}
	}

	/**
	 *focusLost when focus is lost
	 */
	public void focusLost(FocusEvent arg0) {
	}

	/**
	 * We have the option to disable the screen capture list.
	 * If it is enabled and then selected another option which does not permit  the use of 
	 * screen capture list, then the screen capture list is enabled, which is incorrect.
	 * This removes the ability of having the screen capture list selected when screen 
	 * capture list is not available for client recognition	 
	 */
	public void disableScreenCaptureList(){
		if ( csList != null )
			csList.setEnabled( false);	
	}
	
	/**Takes a table of rendering sets that are associated with a screen point. Adding them to the list
	 * @param renderingSets the rendering sets that are associated with a given screen point 
	 * @param defaultRendering name of the default rendering set
	*/
	public void setDefaultRendering( Hashtable renderingSets, String defaultRendering ){
		selectedRenderingSet = defaultRendering;		
		
		if ( renderingSets != null ){
			// index counts every element of the Hashtable, null ones included, while only non-null
			// sets are added to rsList. A null entry ahead of the default therefore shifts
			// defaultIndex past the combo entry it should point at.
			int index = 0;
			defaultIndex = index;
			// The combo order follows the Hashtable's enumeration order, which is not the
			// insertion order. defaultIndex is taken from that same pass, so the two stay
			// consistent.
			for ( Enumeration e = renderingSets.elements();
						e.hasMoreElements(); ){
				RenderingSet set = (RenderingSet)e.nextElement();

				if ( set != null ){
					String testName = set.getName();
					if ( testName.equals(defaultRendering)){
						testName = testName + " " + this.defaultString;	 //$NON-NLS-1$
						defaultIndex = index;
					}
						
					rsList.add( testName );
				}
				index++;
			}
			rsList.select( defaultIndex );
		}
		// rsList and rsLabel are created only when bShowRenderingSets is true, and are kept hidden
		// until this point. Calling this method on a composite built without rendering sets throws
		// a NullPointerException.
		rsList.setVisible(true);
		rsLabel.setVisible(true);
	}
	
	
	/**
	 * This method is a visually easier way to create a text field
	 * 
	 * @param parent
	 * @param text
	 * @param width
	 * @param numCells
	 * @return The Text field
	 */
	private Text createText(Composite parent, String text, int width,
			int numCells) {
		Text textField = new Text(parent, SWT.SINGLE | SWT.H_SCROLL
				| SWT.BORDER);
		textField.setText(text);
		GridData gridData = new GridData();
		gridData.widthHint = width;
		gridData.horizontalSpan = numCells;
		textField.setLayoutData(gridData);
		textField.setEnabled(false);
		return textField;
	}
	
	
	/**
     * A simple cover method for setting the host screen from the a class
     * @param hs he host screen to set to the composite
	 */
	public void setHostScreen(HostScreen hs)
	{
		// A null screen is ignored. The current thumbnail stays and visibility is left unchanged.
		if (hs != null){
			this.thumbnail.setHostScreen(hs);
			bHostScreenVisible = true;
		}	
	}
	
	/**
	 * Determines if the host screen is visible
	 * @return true if the host screen is visible; otherwise return false
	 */
	public boolean isHostScreenVisible() {
		return bHostScreenVisible;
	}
	
	private void firePropertyChangeEvent(PropertyChangeEvent e){
		Object[] array;
		
		if(listeners != null){
			array = listeners.getListeners();
			for (int i = 0; i < array.length; i++){
		            ((IPropertyChangeListener)array[i]).propertyChange(e);
			}
		}
	}
	
	/**adds a propertychange listener
	* @param l the listener to add
	*/
	public void addPropertyChangeListener(IPropertyChangeListener l){
		if (listeners == null){
			listeners = new ListenerList();
		}
		listeners.add(l);		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {
	}

	public boolean isTerminalScreenSelected() {
		if (useTerminalScreenBtn == null) {
			return false;
		}
		// Returns false when the composite has no radio buttons.
		return useTerminalScreenBtn.getSelection();
	}
	
    /**
     * Enables or disables the UI
     * 
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        
        if (radioButtonGroup != null) {
        	radioButtonGroup.setEnabled(enabled);
        }
        
        // Highlight check boxes
        if (hiliteProtected != null) {
        	hiliteProtected.setEnabled(enabled);
        }
        if (hiliteInput != null) {
        	hiliteInput.setEnabled(enabled);
        }
        if (hiliteHiddenField != null) {
        	hiliteHiddenField.setEnabled(enabled);        	
        }
        if (highlightFieldsLabel != null) {
        	highlightFieldsLabel.setEnabled(enabled);
        }
        if (screenLabel != null) {
        	screenLabel.setEnabled(enabled);
        }
        if (thumbnail != null) {
        	thumbnail.setEnabled(enabled);
        }
        if (sc != null) {
        	sc.setEnabled(enabled);
        }
        if (noHostScreenComposite != null) {
        	noHostScreenComposite.setEnabled(enabled);
        }       
        if (layoutComposite != null) {
            layoutComposite.setEnabled(enabled);
        }       
        if (chkTransient != null) {
        	chkTransient.setEnabled(enabled);
        }
        if (noHSCLabel != null) {
        	noHSCLabel.setEnabled(enabled);
        }       
        if (tfName != null) {
        	tfName.setEnabled(enabled);
        }
        if (csLabel != null) {
        	csLabel.setEnabled(enabled);
        }       
        if (csList != null) {
        	csList.setEnabled(enabled);
        }
        if (rsLabel != null) {
        	rsLabel.setEnabled(enabled);
        }       
        if (rsList != null) {
        	rsList.setEnabled(enabled);
        }
        
        // Buttons
        if (enabled) {
    		// Re-enabling goes through updateRadioButton. It reapplies which radio and combo are
    		// usable, undoing the blanket enable of csList above.
    		updateRadioButton();
        } else {
        	// The radio buttons and change button are disabled individually, because disabling the
        	// group alone does not change their own enabled state.
        	if (changeTerminalScreenBtn != null) {
        		changeTerminalScreenBtn.setEnabled(false);
        	}
        	if (useTerminalScreenBtn != null) {
        		useTerminalScreenBtn.setEnabled(false);
        	}
        	if (usePreviousScreenBtn != null) {
        		usePreviousScreenBtn.setEnabled(false);
        	}        	
        }
    }
    
    /**
     * Has the host screen changed?
     * @return Whether the host screen changed
     */
    public boolean hasHostTerminalScreenChanged(){
    	return getChangedHostTerminalScreen() != null;
    }
    
    /**
     * If the Host Screen was changed, return it
     * @return the changed host screen
     */
    public HostScreen getChangedHostTerminalScreen(){
    	return changedHostScreenOnTerminal;
    }

	public void setExitScreenHelp() {
		InfopopUtil.setHelp(tfName, "com.ibm.hats.doc.hats0510");
	}
	
}
