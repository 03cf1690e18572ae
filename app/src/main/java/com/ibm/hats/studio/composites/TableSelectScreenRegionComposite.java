/*
 * Builds a page that lets the user pick a rectangular region of a captured host screen to use as a
 * table, with a screen view to drag the rectangle on, four text fields holding its start and end
 * row and column, and a side panel of other table settings. Mouse selections arrive through
 * selectionChanged, which rewrites the fields. Typing in the fields runs modifyText, which
 * validates and pushes the typed region back to the screen view. The shared fields sr, sc, er and
 * ec hold the last parsed coordinates and are read by setBreaks and the exclude-row check, so
 * validateComplete or validateValues must run before those. getProperties returns null until
 * validateValues reports no problem, and otherwise merges the four coordinate strings into the
 * side panel's properties.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.CSFileSelectionEvent;
import com.ibm.hats.studio.events.CSFileSelectionListener;
import com.ibm.hats.studio.events.ColumnBreakChangeEvent;
import com.ibm.hats.studio.events.ColumnBreakChangeListener;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.events.ScreenFileChangeEventV6;
import com.ibm.hats.studio.events.ScreenFileChangeListenerV6;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.components.TableComponent;
import com.ibm.hats.transform.components.VisualTableComponent;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;

/**
 *  This composite lets the user select a region of a captured screen to be
 *  used as a table.  The composite consists of two parts - a display
 *  composite for a captured screen with the selection coordinates, and a
 *  composite for the other table settings such as column breaks and the
 *  rows and columns to exclude.
 */
public class TableSelectScreenRegionComposite  extends BasePropertiesComposite implements
HostScreenListener, ModifyListener, SelectionListener,
CSFileSelectionListener, FocusListener, IPropertyChangeListener, ColumnBreakChangeListener
{
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.TableSelectScreenRegionComposite";

  /**
   * Property keys for the four selection coordinates. initRegion reads them, and getProperties
   * writes them back as the raw text of the fields.
   */
  public final static String TABLE_SELECT_REGION_START_ROW = "startRow";
  public final static String TABLE_SELECT_REGION_START_COL = "startCol";
  public final static String TABLE_SELECT_REGION_END_ROW = "endRow";
  public final static String TABLE_SELECT_REGION_END_COL = "endCol";

	private IProject project;
	private IFile screenCaptureFile;
	/**
	 * The selected table region. It starts from what initRegion parsed from the properties, and
	 * validateComplete overwrites its four coordinates on every run. The object itself is handed
	 * out by getScreenRegion.
	 */
	private BlockScreenRegion region;
	/**
	 * Set from the active editor's file input during construction. getProject prefers this file's
	 * project over the capture file's project.
	 */
	private IFile transformationFile;
	Composite composite;
	/**
	 * Stays false while the constructor fills in the widgets, so validateComplete never beeps
	 * during setup. It becomes true only as the constructor's last step.
	 */
	private boolean initComplete = false;
	
	// rows and cols
	private Text sRow;	// selection start row
	private Text sCol;	// selection start col
	private Text eRow;	// selection end row
	private Text eCol;	// selection end col
	// status message shown above the captured screen
	private Label selectionMsglabel;

	/**
	 * Holds the captured screen view. This composite registers with it for selection, column-break
	 * and file-change events.
	 */
	private CapturedScreenSelectionComposite screenSelectionComposite;
	
	private Button highlightInputFieldsButton;
	private Button highlightProtectedFieldsButton;
	private Button highlightHiddenFieldsButton;

	private RenderingItem renderingItem;
	@SuppressWarnings("unused")
	private ICustomPropertySupplier supplier;
	private Properties properties;

	/**
	 * Composite holding the other table settings.
	 */		
 	private DynamicPropertiesComposite otherSettingsComposite; 
	/**
	 * Listeners for screen-file changes. addScreenFileChangeListener creates the list on first
	 * use, and dispose clears it and sets it back to null.
	 */
	private List listenerList;
	/**
	 * Bounds that the selection must lie within. It normally spans the whole screen, from 1,1 to
	 * the screen's row and column counts, unless setBaseRegion narrows it.
	 */
	private ScreenRegion baseRegion;
  private int pageNum;
  /**
   * Rebuilt from scratch on each setBreaks call. Its first entry becomes the error text, so an
   * invalid break blocks completion until setBreaks runs again with a valid list.
   */
  private Vector invalidBreaks = new Vector(); // vector of invalid column break
  /**
   * Parsed column breaks kept by setBreaks. propertyChange clones this set to count the table's
   * columns when it checks the excluded columns.
   */
  private NumberedSet columnBreaks = new NumberedSet();
	/**
	 * Filled by validateExcludeValue when the excludeRows setting changes, and kept until that
	 * property changes again. invalidColExclude follows the same rule for excludeCols.
	 */
	private Vector invalidRowExclude = new Vector(); // vector of invalid row to exclude 
	private Vector invalidColExclude = new Vector(); // vector of invalid column to exclude
	/**
	 * Preference store that validateComplete reads for the accessibility error-alert flag.
	 */
	private IPreferenceStore store = 
		HatsPlugin.getDefault().getPreferenceStore();
	private boolean DEBUG = false;

	/**
	 *  Initializes the TableSelectScreenRegionComposite.
	 * @param parent  The parent composite.
	 * @param supplier  The custom properties. 
	 * @param properties  The Properties associated with this page.
	 * @param iPageNum  The index to this page.
	 */
	public TableSelectScreenRegionComposite(
		Composite parent,		
		ICustomPropertySupplier supplier,
		Properties properties,
		int iPageNum)
	{
		// Delegates with no capture file. The main constructor may then find one through the
		// associatedScreen property, but only when the active editor supplies a project.
		this(parent, supplier, properties, iPageNum, 
				(IFile)null);
	}
	
	/**
	 *  Initializes the TableSelectScreenRegionComposite.
	 * @param parent  The parent composite.
	 * @param supplier  The custom properties.
	 * @param properties  The Properties associated with this page. 
	 * @param iPageNum  The index to this page.
	 * @param scFile  The captured screen file.
	 */
	public TableSelectScreenRegionComposite(		
		Composite parent,
		ICustomPropertySupplier supplier,
		Properties properties,
		int iPageNum,
		IFile scFile)
	{
		// Order matters here: region must exist before initCoordinateField, and both the screen
		// view and the side panel must exist before any validation, because validateComplete reads
		// both.
		super(parent, SWT.NULL);
		screenCaptureFile = scFile;
		pageNum =iPageNum;
		// The saved coordinates are parsed now so that initCoordinateField can restore them once
		// the text fields exist.
		region = initRegion(properties, iPageNum);
		// get the transformation file
		IWorkbenchPage page = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorPart editor = page.getActiveEditor();
		if ((editor != null) && (editor.getEditorInput() instanceof IFileEditorInput))
		{
			IFileEditorInput eInput = (IFileEditorInput)editor.getEditorInput();
			transformationFile = eInput.getFile();
		}
		// determine the project
		IProject project = getProject();
		
		// A two-column grid: the screen side goes on the left and the other table settings go on
		// the right.
		composite= new Composite(this, SWT.NULL);
		{
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			composite.setLayout(layout);
			GridData gridData = new GridData();
			composite.setLayoutData(gridData);
		}
		
		Composite hostComposite = new Composite(composite,SWT.NULL);
		{
			hostComposite.setLayout(new GridLayout());
			GridData gridData = new GridData();
			hostComposite.setLayoutData(gridData);
		}
	
		// The side panel builds its own widgets from the supplier and the properties. This
		// composite hears about its changes through propertyChange.
		otherSettingsComposite=new DynamicPropertiesComposite(composite, supplier,properties,iPageNum);
		{
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			otherSettingsComposite.setLayout(layout);
			GridData gridData = new GridData();
			gridData.verticalAlignment = GridData.BEGINNING;
			otherSettingsComposite.setLayoutData(gridData);
		}
		otherSettingsComposite.addPropertyChangeListener(this);
		

		//-----------------------------------------------------------------------------
	  		
		// selection page label
		selectionMsglabel = new Label(hostComposite,SWT.LEFT | SWT.WRAP);
		// The default prompt. validateComplete replaces it with red error text while the settings
		// are invalid and restores it once they are valid.
		selectionMsglabel.setText(HatsPlugin.getString("Select_screen_region_page_desc"));	
		{
			GridData gridData = new GridData();
			gridData.widthHint = 400;
			gridData.heightHint = 30;
			selectionMsglabel.setLayoutData(gridData);
		}
		
		selectionMsglabel.setForeground(
			getDisplay().getSystemColor(SWT.COLOR_BLACK));

    boolean inVctContext = false;
    // If the inVCTContext property is present it must hold a Boolean; any other type fails the
    // cast.
    if (properties.containsKey("inVCTContext")) {
      inVctContext = ((Boolean) properties.get("inVCTContext")).booleanValue();
    }

		// screen selection composite
		screenSelectionComposite = new CapturedScreenSelectionComposite(
			hostComposite, 
			true, 
			8, 
			false, 
			false,
			false, 
			screenCaptureFile != null && !inVctContext , 
			false, 
			false, 
			true);
		HostScreenComposite hsc =
			screenSelectionComposite.getHostScreenComposite();
		hsc.setIndicateActiveColumn(true);
		
		screenSelectionComposite.addHostScreenListener(this);
		screenSelectionComposite.addColumnBreakChangeListener(this);

		// A saved associatedScreen name is looked up inside the project's captured-screen folder,
		// but only when no file was passed in and a project is known.
		String associatedScreen = (String) properties.get("associatedScreen");
		if (associatedScreen != null) {
                 if (screenCaptureFile == null && project != null) {
                        screenCaptureFile = 
                          project.getFolder(PathFinder.getCapturedScreenFolder()).getFile(associatedScreen);
                 }
		}

		if (screenCaptureFile != null)
		{
			// The base region computed below is read from whatever screen the view holds after
			// this call.
			screenSelectionComposite.setSelectedFile(screenCaptureFile);
		}
				
		// update my captures screen list
		screenSelectionComposite.updateCapturedScreenList(
			project);

		HostScreen hs =
			screenSelectionComposite.getSelectedHostScreen();
		// The base region covers the whole selected screen, for example 1,1 to 24,80 on a screen
		// of 24 rows by 80 columns.
		baseRegion =
			new BlockScreenRegion(1, 1, hs.getSizeRows(), hs.getSizeCols());
		{
			GridData gridData = new GridData();
			gridData.grabExcessHorizontalSpace = false;
			gridData.grabExcessVerticalSpace = false;
			screenSelectionComposite.setLayoutData(gridData);
		}
		
		screenSelectionComposite.addCSFileSelectionListener(this);
		
		// Only the third help slot gets a context ID; the first two are left empty.
		screenSelectionComposite.overrideHelp(
			new String[] {
				"",
				"",
				"com.ibm.hats.doc.hats1501" });
			// Now add the composite for highlighting the fields		
		Composite hiliteComposite = createHiliteComposite(hostComposite);
	
		// Add a composite for the coordinate fields
		Group cfGroup = createCoordinateField(hostComposite);

		// Fills the four fields from region and draws that rectangle on the view, unless a
		// restored coordinate is -2.
		initCoordinateField();
    // Links tab traversal between the highlight row, the coordinate group and the host screen
    // view.
    TabOrderListener tabListener = new TabOrderListener();
    tabListener.addNode(hiliteComposite, cfGroup, screenSelectionComposite.getHostScreenComposite());

	hostComposite.setTabList(new Control[]{screenSelectionComposite, hiliteComposite, cfGroup});
		
	otherSettingsComposite.addPropertyChangeListener(this);
	
    // indicate that we have finished initializing the composite
    // so a audible accessibility alert can be generated if there is
    // an invalid set of options.
    initComplete = true;

  }
	  
  /**
   *  Initializes the composite.
   * @param parent  The parent composite.
   * @param supplier  The custom properties.
   * @param properties  The Properties associated with this page. 
   * @param iPageNum  The index to this page.
   * @param scFile  The IFile for the captured screen..
   * @param tempHS  The HostScreen for the captured screen.
   */
  public TableSelectScreenRegionComposite(		
      Composite parent,
      ICustomPropertySupplier supplier,
      Properties properties,
      int iPageNum,
      IFile scFile,
      HostScreen tempHS)
  {
    // Builds the page the same way as the file-based constructor, but it can also show an
    // in-memory HostScreen when no capture file is given. It does not look at the associatedScreen
    // property.
    super(parent, SWT.NULL);
    screenCaptureFile = scFile;
    pageNum =iPageNum;
    region = initRegion(properties, iPageNum);
    // get the transformation file
    IWorkbenchPage page = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getActivePage();
    IEditorPart editor = page.getActiveEditor();
    if ((editor != null) && (editor.getEditorInput() instanceof IFileEditorInput))
    {
      IFileEditorInput eInput = (IFileEditorInput)editor.getEditorInput();
      transformationFile = eInput.getFile();
    }
    // determine the project
    IProject project = getProject();
    
    composite= new Composite(this, SWT.NULL);
    {
      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      composite.setLayout(layout);
      GridData gridData = new GridData();
      composite.setLayoutData(gridData);
    }
    
    Composite hostComposite = new Composite(composite,SWT.NULL);
    {
      hostComposite.setLayout(new GridLayout());
      GridData gridData = new GridData();
      hostComposite.setLayoutData(gridData);
    }
  
    otherSettingsComposite=new DynamicPropertiesComposite(composite, supplier,properties,iPageNum);
    {
      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      otherSettingsComposite.setLayout(layout);
      GridData gridData = new GridData();
      gridData.verticalAlignment = GridData.BEGINNING;
      otherSettingsComposite.setLayoutData(gridData);
    }
    otherSettingsComposite.addPropertyChangeListener(this);
    
    //-----------------------------------------------------------------------------
      
    // selection page label
    selectionMsglabel = new Label(hostComposite,SWT.LEFT | SWT.WRAP);
    selectionMsglabel.setText(HatsPlugin.getString("Select_screen_region_page_desc"));	
    {
      GridData gridData = new GridData();
      gridData.widthHint = 400;
      gridData.heightHint = 30;
      selectionMsglabel.setLayoutData(gridData);
    }
    
    selectionMsglabel.setForeground(
        getDisplay().getSystemColor(SWT.COLOR_BLACK));

    boolean inVctContext = false;
    if (properties.containsKey("inVCTContext")) {
      inVctContext = ((Boolean) properties.get("inVCTContext")).booleanValue();
    }

    // screen selection composite
    screenSelectionComposite = new CapturedScreenSelectionComposite(
        hostComposite, 
        true, 
        8, 
        false, 
        false,
        false, 
        (screenCaptureFile != null || tempHS != null) && !inVctContext , 
        false, 
        false, 
        true);
    HostScreenComposite hsc =
      screenSelectionComposite.getHostScreenComposite();
    hsc.setIndicateActiveColumn(true);
    
    screenSelectionComposite.addHostScreenListener(this);
    screenSelectionComposite.addColumnBreakChangeListener(this);

    // A capture file takes precedence over tempHS. In either case the captured-screen list is
    // refreshed for the project.
    if (screenCaptureFile != null)
    {
      screenSelectionComposite.setSelectedFile(screenCaptureFile);      
      
// update my captured screen list
      screenSelectionComposite.updateCapturedScreenList(
          project);	
    }
    else if (tempHS != null) 
    {
        screenSelectionComposite.setHostScreen(tempHS);  
        screenSelectionComposite.updateCapturedScreenList(
            project);
    }	


    // The base region falls back in this order: the view's selected screen, then tempHS, then a
    // fixed 24 by 80 size.
    HostScreen hs =
      screenSelectionComposite.getSelectedHostScreen();
    if(hs!=null){
    baseRegion =
      new BlockScreenRegion(1, 1, hs.getSizeRows(), hs.getSizeCols());
    }
    else if (tempHS!=null){
    	baseRegion = new BlockScreenRegion(1, 1, tempHS.getSizeRows(), tempHS.getSizeCols());
    }
    else{
    	baseRegion = new BlockScreenRegion(1, 1, 24, 80);
    }

    {
      GridData gridData = new GridData();
      gridData.grabExcessHorizontalSpace = false;
      gridData.grabExcessVerticalSpace = false;
      screenSelectionComposite.setLayoutData(gridData);
    }
    
    screenSelectionComposite.addCSFileSelectionListener(this);
    
    screenSelectionComposite.overrideHelp(
        new String[] {
            "",
            "",
            "com.ibm.hats.doc.hats1501" });
    // Now add the composite for highlighting the fields		
    Composite hiliteComposite = createHiliteComposite(hostComposite);

    // Add a composite for the coordinate fields
    Group cfGroup = createCoordinateField(hostComposite);

    initCoordinateField();
    TabOrderListener tabListener = new TabOrderListener();
    tabListener.addNode(hiliteComposite, cfGroup, screenSelectionComposite.getHostScreenComposite());

    hostComposite.setTabList(new Control[]{screenSelectionComposite, hiliteComposite, cfGroup});
    
    otherSettingsComposite.addPropertyChangeListener(this);

    // indicate that we have finished initializing the composite
    // so a audible accessibility alert can be generated if there is
    // an invalid set of options.
    initComplete = true;

  }

  /**
   *  Creates the hilite composite
   * @param parent  The parent composite
   */
  private Composite createHiliteComposite(Composite parent)
  {
    // Four columns fit the label and the three checkboxes on one row. Each checkbox reports to
    // widgetSelected, and setVisible later brings the checkboxes in line with the stored dialog
    // settings.
    Composite hiliteComposite = new Composite(parent, SWT.NONE);
    hiliteComposite.setLayoutData(
        new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
    GridLayout layout = new GridLayout();
    layout.numColumns = 4;
    hiliteComposite.setLayout(layout);
    Label highlightFieldsLabel = new Label(hiliteComposite, SWT.LEFT);
    highlightFieldsLabel.setText(
        HatsPlugin.getString("Highlight_fields_label"));
    highlightFieldsLabel.setLayoutData(new GridData());
    highlightInputFieldsButton = new Button(hiliteComposite, SWT.CHECK);
    highlightInputFieldsButton.setText(
        HatsPlugin.getString("Input_fields_label"));
    highlightInputFieldsButton.addSelectionListener(this);
    highlightInputFieldsButton.setLayoutData(new GridData());
    InfopopUtil.setHelp(highlightInputFieldsButton,
    	    "com.ibm.hats.doc.hats2845");
    highlightProtectedFieldsButton = new Button(hiliteComposite, SWT.CHECK);
    highlightProtectedFieldsButton.setText(
        HatsPlugin.getString("Protected_fields_label"));
    highlightProtectedFieldsButton.addSelectionListener(this);
    highlightProtectedFieldsButton.setLayoutData(new GridData());
    InfopopUtil.setHelp(highlightProtectedFieldsButton,
    	    "com.ibm.hats.doc.hats2846");
    highlightHiddenFieldsButton = new Button(hiliteComposite, SWT.CHECK);
    highlightHiddenFieldsButton.setText(
        HatsPlugin.getString("Hidden_fields_label"));
    highlightHiddenFieldsButton.addSelectionListener(this);
    highlightHiddenFieldsButton.setLayoutData(new GridData());
    InfopopUtil.setHelp(highlightHiddenFieldsButton,
    	    "com.ibm.hats.doc.hats2893");
    // Tab order covers only the three checkboxes; the label is skipped.
    hiliteComposite.setTabList(new Control[] {
    		highlightInputFieldsButton, highlightProtectedFieldsButton, highlightHiddenFieldsButton});
    return hiliteComposite;
  }

	/**
	 *  Creates the coordinate field
	 * @param parent  the parent composite
	 */
	private Group createCoordinateField(Composite parent)
	{		
		// Four columns hold label and field pairs, so start row and start column share the first
		// row and end row and end column share the second.
		Group group = new Group(parent, SWT.NULL);
		group.setText(HatsPlugin.getString("Selection_region_group"));
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = false;
		layout.horizontalSpacing = 10;
		group.setLayout(layout);
		GridData gridData = new GridData();
		group.setLayoutData(gridData);

		// The selection (row, col) fields
		createLabel(group, HatsPlugin.getString("Row_start"));
		// Width hint in pixels. Together with the three-character text limit, a field can hold at
		// most a three-digit value such as 999.
		final int TEXT_WIDTH = 40;
		sRow = new Text(group, SWT.BORDER | SWT.SINGLE );
		gridData = new GridData();
		gridData.widthHint = TEXT_WIDTH;
		sRow.setLayoutData(gridData);
		// The end fields get a verifier built with a different first flag from the start fields.
		// validateComplete and validateValues read -1 in an end field as the screen's last row or
		// column.
		sRow.addVerifyListener(new IntegerVerifier(false, false));
		// Every edit runs modifyText, which revalidates and pushes the typed region to the screen
		// view.
		sRow.addModifyListener(this);
		sRow.setTextLimit(3);
		sRow.addFocusListener(this);
		
		createLabel(group, HatsPlugin.getString("Column_start"));
		sCol = new Text(group, SWT.BORDER | SWT.SINGLE  );
		gridData = new GridData();
		gridData.widthHint = TEXT_WIDTH;
		sCol.setLayoutData(gridData);
		sCol.addVerifyListener(new IntegerVerifier(false, false));
		sCol.addModifyListener(this);
		sCol.setTextLimit(3);
		sCol.addFocusListener(this);
		
		createLabel(group, HatsPlugin.getString("End_row"));
		eRow = new Text(group, SWT.BORDER | SWT.SINGLE );
		gridData = new GridData();
		gridData.widthHint = TEXT_WIDTH;
		eRow.setLayoutData(gridData);
		eRow.addVerifyListener(new IntegerVerifier(true, false));
		eRow.addModifyListener(this);
		eRow.setTextLimit(3);
		eRow.addFocusListener(this);
		
		createLabel(group, HatsPlugin.getString("End_column"));
		eCol = new Text(group, SWT.BORDER | SWT.SINGLE );
		gridData = new GridData();
		gridData.widthHint = TEXT_WIDTH;
		eCol.setLayoutData(gridData);
		eCol.addVerifyListener(new IntegerVerifier(true, false));
		eCol.addModifyListener(this);
		eCol.setTextLimit(3);
		eCol.addFocusListener(this);
		
		InfopopUtil.setHelp(sRow,
			"com.ibm.hats.doc.hats2844");
		InfopopUtil.setHelp(sCol,
				"com.ibm.hats.doc.hats2844");
		InfopopUtil.setHelp(eRow,
				"com.ibm.hats.doc.hats2844");
		InfopopUtil.setHelp(eCol,
				"com.ibm.hats.doc.hats2844");

		return group;
	}
	   
	/**
	 *  Syncs the highlight buttons with the stored dialog settings.
	 */
	public void setVisible(boolean isVisible) {
		// Does nothing before the view exists. Each checkbox is compared with its stored setting,
		// and the view's highlighting is changed only for a checkbox whose state differs, so a
		// choice made on another page carries over when this one is shown.
		if (screenSelectionComposite != null) {
			boolean highlightInput = 
				StudioFunctions.getDialogSettings("HIGHLIGHT_INPUT_FIELDS");
			boolean highlightProtected = 
				StudioFunctions.getDialogSettings("HIGHLIGHT_PROTECTED_FIELDS");
			boolean highlightHidden = 
				StudioFunctions.getDialogSettings("HIGHLIGHT_HIDDEN_FIELDS");
			if (highlightInputFieldsButton.getSelection() != highlightInput) {
				highlightInputFieldsButton.setSelection(highlightInput);
				screenSelectionComposite.getHostScreenComposite()
					.setHighlightInputFields(highlightInput);
			}
			if (highlightProtectedFieldsButton.getSelection() != 
				highlightProtected) {
				highlightProtectedFieldsButton.setSelection(highlightProtected);
				screenSelectionComposite.getHostScreenComposite()
					.setHighlightProtectedFields(highlightProtected);
			}
			if (highlightHiddenFieldsButton.getSelection() != highlightHidden) {
				highlightHiddenFieldsButton.setSelection(highlightHidden);
				screenSelectionComposite.getHostScreenComposite()
					.setHighlightHiddenFields(highlightHidden);
			}
		}
		super.setVisible(isVisible);			
	}
	/**
	 *  Sets the coordinate fields.
	 */
	private void initCoordinateField()
	{		
		// initRegion replaces its -2 defaults with parsed values, or with 0 when a key is missing,
		// so the early return happens only when a saved coordinate is itself -2.
		int r = region.startRow;
		int c = region.startCol;
		int er = region.endRow;
		int ec = region.endCol;
		// -2 marks an unknown coordinate
		if ( r == -2 
			|| c == -2 
			|| er == -2 
			|| ec == -2 )
                        {			
				return;
                        }
			sRow.setText(String.valueOf(r));
			sCol.setText(String.valueOf(c));
			eRow.setText(String.valueOf(er));
			eCol.setText(String.valueOf(ec));
		// Draws the restored rectangle on the view. No validation runs at this point.
		screenSelectionComposite.setSelection(r,c,er,ec);
	}

	/**
	 * When the mouse is moved.
	 * 
	 * @param event event
	 */
	public void mouseMoved(HostScreenMouseEvent event)
	{
	}

	/**
	 *  when the selection is changed
	 * @param event HostScreenSelectionEvent
	 */
	public void selectionChanged(HostScreenSelectionEvent event)
	{
		// The modify listeners are detached while the fields are rewritten. Otherwise each setText
		// would run modifyText and validateComplete(false), pushing a half-updated region back to
		// the view four times.
		sRow.removeModifyListener(this);
		sCol.removeModifyListener(this);
		eRow.removeModifyListener(this);
		eCol.removeModifyListener(this);
		// A null event empties the fields. validateComplete then reports an invalid range, because
		// empty text fails to parse.
		if ( event == null )
		{
			sRow.setText("");
			sCol.setText("");
			eRow.setText("");
			eCol.setText("");
		}
		
		else
		{
			sRow.setText(String.valueOf(event.startRow));
			sCol.setText(String.valueOf(event.startCol));
			eRow.setText(String.valueOf(event.endRow));
			eCol.setText(String.valueOf(event.endCol));
		}
		
		// Skips validation for calls that arrive before the base region and label exist. With
		// fromSelection true, the view is redrawn only if validateSelectedRegion had to clamp the
		// values.
		if ( baseRegion != null && selectionMsglabel != null)
		{
			validateComplete(true);
		}	
		sRow.addModifyListener(this);
		sCol.addModifyListener(this);
		eRow.addModifyListener(this);
		eCol.addModifyListener(this);		
	}
	
	/**
	 * Not used.
	 */
	public void widgetDefaultSelected(SelectionEvent event){}

	/**
	 *  When a button is selected.
	 */
	public void widgetSelected(SelectionEvent event)
	{
		StudioFunctions.getDialogSettings("HIGHLIGHT_INPUT_FIELDS");
		StudioFunctions.getDialogSettings("HIGHLIGHT_PROTECTED_FIELDS");
		StudioFunctions.getDialogSettings("HIGHLIGHT_HIDDEN_FIELDS");
		try {
			// Each checkbox updates the view's highlighting and saves its state in the dialog
			// settings, which setVisible reads back when a page is shown.
			if (event.getSource() == highlightInputFieldsButton) {
				screenSelectionComposite.getHostScreenComposite()
					.setHighlightInputFields(
					highlightInputFieldsButton.getSelection());
				StudioFunctions.setDialogSettings(
					"HIGHLIGHT_INPUT_FIELDS", 
					highlightInputFieldsButton.getSelection());							
			} 
			else if (event.getSource() == highlightProtectedFieldsButton) {
				screenSelectionComposite.getHostScreenComposite()
					.setHighlightProtectedFields(
					highlightProtectedFieldsButton.getSelection());
				StudioFunctions.setDialogSettings(
					"HIGHLIGHT_PROTECTED_FIELDS", 
					highlightProtectedFieldsButton.getSelection());
			}
			else if (event.getSource() == highlightHiddenFieldsButton) {
				screenSelectionComposite.getHostScreenComposite()
				.setHighlightHiddenFields(
				highlightHiddenFieldsButton.getSelection());
				StudioFunctions.setDialogSettings(
					"HIGHLIGHT_HIDDEN_FIELDS", 
					highlightHiddenFieldsButton.getSelection());
			}
		} catch (Exception e) {
			// Any exception is printed and not rethrown, so the event handler returns normally.
			e.printStackTrace();
		}
	}

	/**
	 *  When the captured screen changes.
	 */
	public void fileChanged(CSFileSelectionEvent event)
	{
		// The event's contents are not used. The view's current file is read again and forwarded
		// to the ScreenFileChangeListenerV6 listeners, but only when a file is selected.
		IFile file = screenSelectionComposite.getSelectedFile();
		if (file != null) {
			fireCSFileSelectionChange(file);
		}
	}
	
	/**
	 * When text is changed.
	 */
	public void modifyText(ModifyEvent event)
	{				
		// Every keystroke revalidates with fromSelection false, so the typed values are either
		// pushed to the view or, when invalid, the view's selection is cleared.
		validateComplete(false);
	}

	/**
	 *  Returns the starting row.
	 * @return int  The starting row.
	 */
	public int getStartRow()
	{
		try
		{
			// Empty or non-numeric text yields 0 rather than an exception. No range check happens
			// here, so callers get the raw field value; the other three getters follow the same
			// rule.
			return Integer.parseInt(sRow.getText());
		}
		catch (NumberFormatException e)
		{
		}
		return 0;
	}

	/**
	 *  Returns the starting column.
	 * @return int  The starting column.
	 */
	public int getStartCol()
	{
		try
		{
			return Integer.parseInt(sCol.getText());
		}
		catch (NumberFormatException e)
		{
		}
		return 0;
	}

	/**
	 *  Returns the ending row.
	 * @return int  The ending row.
	 */
	public int getEndRow()
	{
		try
		{
			return Integer.parseInt(eRow.getText());
		}
		catch (NumberFormatException e)
		{
		}
		return 0;
	}

	/**
	 *  Returns the ending column.
	 * @return int  The ending column.
	 */
	public int getEndCol()
	{
		try
		{
			return Integer.parseInt(eCol.getText());
		}
		catch (NumberFormatException e)
		{
		}
		return 0;
	}
	
	/**
	 *  Returns true if the hilite of input fields was selected.
	 * @return boolean  True if the highlight input fields was selected.
	 */
	public boolean getHighlightInputFields() {
		return (highlightInputFieldsButton.getSelection());
	}

	/**
	 *  When a field gains focus.
	 */
	public void focusGained(FocusEvent event)
	{
		// Selecting all of the text on focus lets a typed value replace the old one instead of
		// being appended to it.
		if (event.getSource() instanceof Text)
		{
			((Text) event.getSource()).selectAll();
		}
	}
	/**
	 * Not used.
	 */
	public void focusLost(FocusEvent event)
	{
	}

    /**
     *  Returns the captured screen.
     * @return HostScreen  The captured screen.
     */
    public HostScreen getHostScreen() {
      return screenSelectionComposite.getSelectedHostScreen();
    }
    
    /**
     *  Returns the selected captured screen file.
     * @return IFile  The selected captured screen file.
     */
    public IFile getSelectedCapturedScreenFile() {
    	return screenSelectionComposite.getSelectedFile();
    }
    
    /**
     *  Returns the screen region.
     * @return ScreenRegion  The screen region.
     */
    public BlockScreenRegion getScreenRegion() {
    	// Returns the live region object. validateComplete overwrites its coordinates on each run,
    	// so a caller holding it sees later edits.
    	return region;
    }
    
    /**
     *  Returns the transformation file associated with the project.
     * @return IFile  The transformation file.
     */
    public IFile getTransformation()
    {
    	return transformationFile;
    }
	
    /**
     *  Returns the project associated with this file.
     */
    public IProject getProject()
    {
    	// The transformation file's project wins. With neither file known the result is null, and
    	// the constructor then skips the associatedScreen lookup.
    	if (transformationFile != null)
    	{
    		return transformationFile.getProject();
    	}
    	else if (screenCaptureFile != null)
    	{
    		return screenCaptureFile.getProject();
    	}
    	else
    	{
    		return null;
    	}
    }
    
    /**
	 * Notifies any listeners of property changes
	 */
	public void propertyChange(PropertyChangeEvent event)	
	{
		// Every side-panel change is first forwarded to this composite's own listeners. The
		// property names below are then handled, each by comparing against a different name.
		super.firePropertyChangeEvent(event);
		if("columnBreaks".equals(event.getProperty()))
		{
			// A typed columnBreaks list is parsed again and marked on the view. Validation follows
			// so that the status label shows any invalid break.
			String breaks = otherSettingsComposite.getValue("columnBreaks");
	    	setBreaks(breaks);
			validateComplete(false);
		}
		if("visualTableDefaultValues".equals(event.getProperty())){
			// Computes default breaks: the region is recognized as a visual table with a
			// single-space column delimiter and empty rows kept, and the start column of each cell
			// in the table's first row becomes a break.
			HostScreen hs = screenSelectionComposite.getHostScreenComposite().getHostScreen();
			VisualTableComponent vtc = new VisualTableComponent(hs);
			// The defaults are cloned so that the two overrides do not change the shared defaults.
			Properties tempSettings = (Properties)VisualTableComponent.defaults.clone();
			tempSettings.put("columnDelimiter", " ");
			tempSettings.put("includeEmptyRows", "true");
			// region here holds the coordinates from the last validateComplete run, or from
			// initRegion if no validation has run yet.
			ComponentElement[] recognized = vtc.recognize(region,tempSettings);
			// Only the first recognized element is used, and the cast expects it to be a table
			// element.
			TableComponentElement tce = (TableComponentElement) recognized[0];
			
			String breaks = getDataSplitIndex(tce,hs.getSizeCols());
			// Removes the trailing comma that getDataSplitIndex appends, so '3,20,41,' becomes
			// '3,20,41'.
			if (breaks.charAt(breaks.length()-1) == ',')
			{
				breaks = breaks.substring(0, breaks.length()-1);
			}
			// The result is written back into the side panel first, then parsed and marked on the
			// view.
			otherSettingsComposite.setValue("columnBreaks", breaks);
			setBreaks(breaks);
		}
		if ("excludeRows".equals(event.getProperty()))
		{
			String rowsToExclude = otherSettingsComposite.getValue("excludeRows");
			// Valid row numbers run from 1 to the region's height, taken from sr and er as of the
			// last validation. A region from row 5 to row 14 allows rows 1 through 10.
			invalidRowExclude =  validateExcludeValue(rowsToExclude, 1, er-sr+1);
			validateComplete(false);
		}
		if ("excludeCols".equals(event.getProperty()))
		{
			String colsToExclude = otherSettingsComposite.getValue("excludeCols");
			// The column count is the number of breaks plus the start column. For example, breaks
			// 10 and 30 with start column 2 give three entries, so excluded columns 1 to 3 are
			// allowed.
			NumberedSet ColumnCheckSet = (NumberedSet) columnBreaks.clone();
			ColumnCheckSet.addToSet(Integer.parseInt(this.sCol.getText()));
			invalidColExclude = validateExcludeValue(colsToExclude, 1, 
					ColumnCheckSet.getFullSet().length);
			validateComplete(false);
		}
			
	}
    /**
     * parse through comma delimited and dash delimited exclude values to determine if
     * any or any sub tokens fall outside the range
     * @param values
     * @param minValue the minimum value allowed
     * @param maxValue the maximim value allowed
     * @return a Vector containing the invalid values or an empty vector 
     */
    private Vector validateExcludeValue(String values, int minValue, int maxValue)
    {    	
	    // Tokens are split on commas. A plain number is checked against the range, and any token
	    // that fails to parse is examined as a range written 'a-b'.
	    StringTokenizer st = new StringTokenizer(values, ",", false);
	    Vector invalidExclude = new Vector(); 
	    while (st.hasMoreTokens()) 
	    {
	      String t = st.nextToken();
	      try 
	      {
	        int number = Integer.parseInt(t);
	        if ((number < minValue) || (number> maxValue))
	        {
	        	invalidExclude.addElement(String.valueOf(number));
	        }
	      }
	      catch (NumberFormatException e)
	      {
	    	  // A leading or trailing dash makes a token invalid. A negative number such as '-3'
	    	  // parses first, fails the range check instead, and is reported as '-3'.
	    	  if (t.startsWith("-") || t.endsWith("-"))
	    	  {
	    		  invalidExclude.addElement(t);
	    	  } 
	    	  else 
	    	  {
	    		  // More than one dash, as in '1-2-3', makes the token invalid.
	    		  if (t.indexOf("-") != t.lastIndexOf("-"))
	    		  {
	    			  invalidExclude.addElement(t);
	    		  }
	    		  else
	    		  {
			    	  // A single-dash token must split into two numbers in ascending order, both
			    	  // inside the range. With a maximum of 10, '2-5' passes, while '5-2', '3-12'
			    	  // and 'a-4' are flagged.
			    	  StringTokenizer std = new StringTokenizer(t, "-", false);
			    	  if (std.countTokens()== 2)
			    	  {
			    		  try
			    		  {
				    		  int begin = Integer.parseInt(std.nextToken());
				    		  int end = Integer.parseInt(std.nextToken());
				    		  if ((Math.min(begin, end) < minValue) || (Math.max(begin, end) > maxValue)
				    				  || begin > end) 
				    		  {
				    			  invalidExclude.addElement(t);
				    		  }	    			 
			    		  }
			    		  catch (NumberFormatException nfe)
			    		  {
			    			  invalidExclude.addElement(t);
			    		  }    			  		    		  
			    	  }
	    		  }
	    	  }
	      }	
		}		    
		// An empty vector means every token was accepted. An empty input string produces no tokens
		// and therefore an empty vector.
		return invalidExclude;	    	
    }
    
    /**
     * translates the column start points into a comma separated list of numbers 
     * @param tce TableComponentElement
     * @param numOfColumns int
     * @return break value string 
     */
    private String getDataSplitIndex(TableComponentElement tce, int numOfColumns)
    {    	
    	// Only cells that exist in table row 1 contribute. Each cell's start position is converted
    	// to a column on a screen numOfColumns wide, and every number is followed by a comma, as
    	// in '3,20,41,'.
    	StringBuffer dataSplitIndex = new StringBuffer();
    	int colNum = tce.getColumnCount();
    	for(int col=1;col<=colNum;col++)
    	{
    		if (tce.getCell(1, col) != null)
    		{
    			TableCellComponentElement tcce = tce.getCell(1, col);
    			int splitIndex = Component.convertPosToCol(tcce.getStartPos(),numOfColumns);
    			dataSplitIndex.append(splitIndex+",");
    		}
	 	}
    	return dataSplitIndex.toString();
    }
    
    /**
     * Parses a comma-separated break list, collects bad tokens into invalidBreaks, rebuilds
     * columnBreaks from the rest and marks it on the view. It must run after sr, sc, er and ec are
     * set, because each break is checked against that region.
     */
    public void setBreaks(String values)
    {
      HostScreenComposite hsc = screenSelectionComposite.getHostScreenComposite();
      
      //parse values
      StringTokenizer st = new StringTokenizer(values, ",", true);
      
      invalidBreaks = new Vector();
      
      StringBuffer validBuffer = new StringBuffer();
      
      // Commas come back as tokens too. They fail to parse, contain no dash and are copied to
      // validBuffer, so the kept numbers keep their separators: '5,-2,9' gives '5,,9' and flags
      // '-2'.
      while (st.hasMoreTokens()) 
      {
        String t = st.nextToken();
        try 
        {
          int number = Integer.parseInt(t);
          if (number < 0)
          {
          	invalidBreaks.addElement(String.valueOf(number));
          }
          else
          {
          	validBuffer.append(t);
          }
        }
        catch (NumberFormatException e) 
        {
          if (t.startsWith("-") || t.endsWith("-"))
          {
      	  	invalidBreaks.addElement(t);
    	  } 
    	  else 
    	  {
    		  if (t.indexOf("-") != t.lastIndexOf("-"))
    		  {
    			  invalidBreaks.addElement(t);
    		  }
    		  else
    		  {
    			  // Other non-numeric tokens with one dash or none, such as '4-7' or a comma, are
    			  // kept as written and passed to the NumberedSet constructor below.
    			  validBuffer.append(t);
    		  }
    	  }
        	
        }	
      }
      
      String breakValues = validBuffer.toString();
      
      // Only one trailing comma is removed, so '5,9,' becomes '5,9'.
      if (breakValues.endsWith(","))
      {
    	  breakValues = breakValues.substring(0, breakValues.length()-1);
      }
      columnBreaks = new NumberedSet(breakValues);
      
      Integer[] aBreaks = columnBreaks.getFullSet();
      // A break is also flagged when TableComponent rejects it for the current region, except when
      // the break equals the start column sc, which always passes.
      for(int i = 0; i < aBreaks.length; i++)
      {
      	if(!TableComponent.isValidColumnBreak(hsc.getHostScreen(),
						new BlockScreenRegion(sr,sc,er,ec), aBreaks[i]) && sc != aBreaks[i].intValue())
      	{
      		invalidBreaks.addElement(aBreaks[i].toString());
      	}
      }
      
      // The whole parsed set is drawn, including breaks that were just flagged as invalid.
      hsc.setColumnBreaks(columnBreaks);      
    }
    
  /**
   * Enables or disables the inner grid and the side panel together with this composite. The side
   * panel then recomputes which of its own fields should be enabled.
   */
  public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		composite.setEnabled(b);
		otherSettingsComposite.setEnabled(b);
		otherSettingsComposite.setEnableStates();
	}

	public Properties getProperties()
	{
		// validate before returning properties
		// only return properties if the validation test returned true
		if (validateValues().length > 0) {
			return null;
		}
		// The side panel's properties come first, so the four coordinate keys put below override
		// any entries of the same name.
		properties = otherSettingsComposite.getProperties();
		
		// store properties should occur after
		// the processing from the widgets is done.
		properties.put(TABLE_SELECT_REGION_START_ROW, sRow.getText());
		properties.put(TABLE_SELECT_REGION_START_COL, sCol.getText());
		properties.put(TABLE_SELECT_REGION_END_ROW, eRow.getText());
		properties.put(TABLE_SELECT_REGION_END_COL, eCol.getText());
	    if (DEBUG){
			Enumeration names = properties.propertyNames();
			String name;
			while (names.hasMoreElements()){
				name = (String) names.nextElement();
				properties.getProperty(name);
			}
		}
		return properties;
	}	
	/**
	 * Updates the settings to these properties
	 */
	public void setProperties(Properties newProperties)
	{
		// Only the side panel is updated; the coordinate fields and region keep their current
		// values.
		properties = newProperties;
		otherSettingsComposite.setProperties(properties);
	}
	/**
	 * enable states on the properties
	 */
	public void setEnableStates()
	{
		otherSettingsComposite.setEnableStates();
	}
	
  /**
   * Missing or empty keys read as 0. Each start and end pair is ordered with min and max, so a
   * saved start row of 10 and end row of 3 become rows 3 to 10. Non-numeric text throws
   * NumberFormatException out of the constructor.
   */
  private BlockScreenRegion initRegion(Properties properties, int iPageNum) {
    BlockScreenRegion iRegion = new BlockScreenRegion(-2, -2, -2, -2);
    // get beginning screen region back
    int bsr = 0;
    int bsc = 0;
    int ber = 0;
    int bec = 0;
    String tmpVal;
    tmpVal = (String)properties.get(TABLE_SELECT_REGION_START_ROW);
    if (tmpVal != null && ! tmpVal.equals("") )  bsr = Integer.parseInt(tmpVal);
    tmpVal = (String)properties.get(TABLE_SELECT_REGION_START_COL);
    if (tmpVal != null && ! tmpVal.equals("") )  bsc = Integer.parseInt(tmpVal);
    tmpVal = (String)properties.get(TABLE_SELECT_REGION_END_ROW);
    if (tmpVal != null && ! tmpVal.equals("") )  ber = Integer.parseInt(tmpVal);
    tmpVal = (String)properties.get(TABLE_SELECT_REGION_END_COL);
    if (tmpVal != null && ! tmpVal.equals("") )  bec = Integer.parseInt(tmpVal);
    // make sure start of width height is smaller than end
    iRegion.startRow = Math.min(bsr, ber);
    iRegion.startCol = Math.min(bsc, bec);
    iRegion.endRow = Math.max(bsr, ber);
    iRegion.endCol = Math.max(bsc, bec);
    return iRegion;
  }	
   


	public void addScreenFileChangeListener(ScreenFileChangeListenerV6 listener) {
		// A null listener is ignored, and a listener already in the list is not added a second
		// time.
		if (listener == null) {
			return;
		}
		if (listenerList == null) {
			listenerList = new ArrayList();
		}
		if (!listenerList.contains(listener)) {
			listenerList.add(listener);
		}
	}


	/**
	 * The list reference is read under the lock and iterated outside it. Only entries of type
	 * ScreenFileChangeListenerV6 are notified, in the order they were added.
	 */
	protected void fireCSFileSelectionChange(IFile file) {
		List list;
		ScreenFileChangeEventV6 event;
		synchronized (this) {
			list = listenerList;
			event = new ScreenFileChangeEventV6(file);
		}
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof ScreenFileChangeListenerV6) {
				((ScreenFileChangeListenerV6) list.get(i)).screenFileChanged(event);
			}
		}
	}

	public void setSelectedScreenFile(IFile file) {
		// A null file is ignored. The file-selection listener is removed while the view switches
		// files, so the switch does not come back through fileChanged to this page's own
		// listeners.
		if (file == null) {
			return;
		}
		if (screenSelectionComposite.getSelectedFile() != file) {
			screenSelectionComposite.removeCSFileSelectionListener(this);
			screenSelectionComposite.setSelectedFile(file);
			// update my captured screen list
			screenSelectionComposite.updateCapturedScreenList();
			// add this tab page back as a listener...
			screenSelectionComposite.addCSFileSelectionListener(this);
		}
			// get the host screen and set both HostScreenComposite
	 // and the start and end points
		HostScreen hs = StudioFunctions.getHostScreenFromFile(file);
		// The screen is reloaded from the file even if it was already selected, and the base
		// region is reset to cover the whole screen.
		screenSelectionComposite.setHostScreen(hs);
		baseRegion =
			new BlockScreenRegion(1, 1, hs.getSizeRows(), hs.getSizeCols());
		// Applies the side panel's column breaks to the new screen, then revalidates as if the
		// fields had been typed, so the current region is redrawn or the view's selection is
		// cleared.
		initIndicateActiveColumn();
		validateComplete(false);
	}

	public IFile getSelectedScreenFile() {
		return screenSelectionComposite.getSelectedFile();
	}

	public void dispose() {
		super.dispose();
		if (listenerList != null) {
			listenerList.clear();
			listenerList = null;
		}
	}	

	/**
	 * Keeps the given object itself rather than a copy, and replaces an end value of -1 with the
	 * screen's last row or column, so the caller's object is changed as well.
	 */
	public void setBaseRegion(ScreenRegion sr) {
			baseRegion = sr;
			HostScreenComposite hsc =
				screenSelectionComposite.getHostScreenComposite();
			HostScreen hs =
				screenSelectionComposite.getSelectedHostScreen();
			if (baseRegion.endRow == -1)
			{
				baseRegion.endRow = hs.getSizeRows();
			}
			if(baseRegion.endCol == -1)
			{
				baseRegion.endCol = hs.getSizeCols();
			}
		hsc.setBaseRegion(
			baseRegion.startRow,
			baseRegion.startCol,
			baseRegion.endRow,
			baseRegion.endCol);
		// Replays the current region as a view selection so that the fields and the status label
		// are checked again against the new bounds.
		selectionChanged(
			new HostScreenSelectionEvent(
				region.startRow,
				region.startCol,
				region.endRow,
				region.endCol,
				null));
	}
	
	/**
	 * Checks in a fixed order and returns at most one message: the range first, then the first
	 * invalid break, excluded row and excluded column. An empty array means every check passed. It
	 * only reads the invalid lists, so they reflect the last setBreaks and propertyChange runs.
	 */
	public String[] validateValues()
	{			
		String[] msg = new String[0];
		boolean valid = true;
		try
		{
		  // The parsed values are also stored in the shared sr, sc, er and ec fields, where
		  // setBreaks and the exclude checks read them.
		  sr = Integer.parseInt(sRow.getText());
		  sc = Integer.parseInt(sCol.getText());
		  er = Integer.parseInt(eRow.getText());
		  ec = Integer.parseInt(eCol.getText());
		  HostScreen hs = screenSelectionComposite.getSelectedHostScreen();
		  int screenRows = hs.getSizeRows();
		  int screenCols = hs.getSizeCols();
		  // -1 in an end field stands for the last screen row or column, for example 24 on a
		  // 24-row screen.
		  if (er == -1) er = screenRows;
		  if (ec == -1) ec = screenCols;
		  if ( (sr < baseRegion.startRow 
			|| sr > baseRegion.endRow 
			|| sc < baseRegion.startCol 
			|| sc > baseRegion.endCol
			|| er < baseRegion.startRow 
			|| er > baseRegion.endRow 
			|| ec < baseRegion.startCol 
			|| ec > baseRegion.endCol) 
			){
				valid = false;
		  }
		}
		catch ( NumberFormatException e)
		{
			valid = false;
		}
	
		if (!valid)
		 {
			msg = new String[1];
			msg[0] = HatsPlugin.getString("TABLE_SETTINGS_SELECTION_RANGE_INVALID");
		 }
		if (valid && invalidBreaks.size() > 0) 
		{
			msg = new String[1];
			msg[0] = HatsPlugin.getString("TABLE_SETTINGS_COLUMN_BREAK_INVALID",(String)invalidBreaks.elementAt(0));
			valid = false;		
		}	
		if (valid && invalidRowExclude.size() > 0) 
		{
			msg = new String[1];
			msg[0] = HatsPlugin.getString("TABLE_SETTINGS_ROWS_TO_EXCLUDE_INVALID",(String) invalidRowExclude.elementAt(0));
			valid = false;		
		}		
		if (valid && invalidColExclude.size() > 0) 
		{
			msg = new String[1];
			msg[0] = HatsPlugin.getString("TABLE_SETTINGS_COLS_TO_EXCLUDE_INVALID",(String)invalidColExclude.elementAt(0));
			valid = false;		
		}	
		return msg;
	}

	/**
		 * checks multiple numeric values---value is separated by 'delimiter'.
		 * @param String  string value, String 'delimiter' 
		 * @return boolean value, if there is any wrong numeric data it
		 *         returns false else true.
		 */

		private boolean checkMultipleNumericValues(String value, String delimiter) 
		{
			// Blank text returns false. Otherwise every delimiter-separated token, after trimming,
			// must parse as an integer: with ',' as the delimiter, '1, 2,3' gives true and '1,x'
			// gives false.
			boolean bCheck = true;
			if(value.trim().equals(""))
			{
	             	return false;
			}
			StringTokenizer st = new StringTokenizer(value, delimiter);
			int size = st.countTokens();
			int tokens[] = new int[size];
			int index = 0;
			try 
			{
				while (st.hasMoreTokens())
				{
					tokens[index] = new Integer(st.nextToken().trim())
										.intValue();
					index++;
				}
			} 
			catch (Exception e)
			{
				bCheck = false;
			}
			return bCheck;
	}
	
	/**
	 * Nothing happens on commit; selectionChanged has already handled each change.
	 */
	public void selectionCommitted(HostScreenSelectionEvent event) {
  }

	/**
	 * Central check run after every edit. It parses the fields into sr, sc, er and ec, applies the
	 * column breaks again, copies the values into region, syncs the view and sets the status
	 * label. fromSelection true means the view caused the change; false means typing did, so the
	 * view always gets the typed region or has its selection cleared.
	 */
	public boolean validateComplete(boolean fromSelection)
	{
		boolean isComplete = true;
		// With no file and no in-memory screen the page is incomplete, but the fields are still
		// parsed and synced below.
		if (screenSelectionComposite.getSelectedFile() == null
			&& screenSelectionComposite.getSelectedHostScreen() == null)
		{
			isComplete = false;
		}
		// Without a selected screen, the base region's size stands in for the screen size.
		HostScreen hs = screenSelectionComposite.getSelectedHostScreen();
		// For example, with no screen and a base region of 1,1 to 24,80, end values of -1 become
		// 24 and 80.
		int screenRows = (hs != null) ? hs.getSizeRows() : baseRegion.endRow;
		int screenCols = (hs != null) ? hs.getSizeCols() : baseRegion.endCol;
		// The view listener is detached while setSelection and clearSelection run, so they cannot
		// call back into selectionChanged and start this check again. It is added back after the
		// try block.
		screenSelectionComposite.removeHostScreenListener(this);
		try
		{
			sr = Integer.parseInt(sRow.getText());
			sc = Integer.parseInt(sCol.getText());
			er = Integer.parseInt(eRow.getText());
			ec = Integer.parseInt(eCol.getText());
			if (er == -1) er = screenRows;
			if (ec == -1) ec = screenCols;
			boolean adjSelection = false;
			// Clamping happens only for changes made in the view while a screen is present. Typed
			// values outside the base region are left as they are and reported as an error.
			if (isComplete && baseRegion != null && selectionMsglabel != null && fromSelection)
			{				
				adjSelection = this.validateSelectedRegion();	
			}
			
			String breaks = otherSettingsComposite.getValue("columnBreaks");
			if(breaks != null)
			{
				// The breaks are checked again each time, because their validity depends on the
				// region just parsed.
				setBreaks(breaks);
			}
			
			
			region.startRow = sr;
			region.startCol = sc;
			region.endRow = er;
			region.endCol = ec;
			if (!fromSelection || (fromSelection && adjSelection))
			{
				screenSelectionComposite.setSelection(sr, sc, er, ec);
			}
			
			// After clamping, a selection made in the view always lies inside the base region.
			// Typed values outside it clear the view's selection and mark the page incomplete.
			if ( (sr < baseRegion.startRow 
				|| sr > baseRegion.endRow 
				|| sc < baseRegion.startCol 
				|| sc > baseRegion.endCol
				|| er < baseRegion.startRow 
				|| er > baseRegion.endRow 
				|| ec < baseRegion.startCol 
				|| ec > baseRegion.endCol) 
				){
					if (!fromSelection)
					{
						screenSelectionComposite.clearSelection();
					}
					isComplete = false;
					
			}
		}
		catch ( NumberFormatException e)
		{
			isComplete = false;
			if (!fromSelection)
			{
				screenSelectionComposite.clearSelection();
			}
		}
		screenSelectionComposite.addHostScreenListener(this);	

		// if accessibility feedback is enabled, generate an accessibility
		// alert when the settings are invalid.
		boolean soundAlert = store.getBoolean("ACCESSIBILITY_ERROR_ALERT") && initComplete;
		// Errors are shown in priority order: range, then column break, excluded row, excluded
		// column. Each turns the label red and beeps only when the preference is on and
		// construction has finished.
		if(isComplete)
		{
			if (invalidBreaks != null && invalidBreaks.size() > 0)
			{
				selectionMsglabel.setText(HatsPlugin.getString("TABLE_SETTINGS_COLUMN_BREAK_INVALID",(String)invalidBreaks.elementAt(0)));
				selectionMsglabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));
				if (soundAlert) {
				    Toolkit.getDefaultToolkit().beep();
				}
				isComplete = false;
			}
			else if (invalidRowExclude != null && invalidRowExclude.size() > 0 )
			{
				selectionMsglabel.setText(HatsPlugin.getString("TABLE_SETTINGS_ROWS_TO_EXCLUDE_INVALID",(String)invalidRowExclude.elementAt(0)));
				selectionMsglabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));
				if (soundAlert) {
				    Toolkit.getDefaultToolkit().beep();
				}
				isComplete = false;	
			}
			else if (invalidColExclude != null && invalidColExclude.size() > 0)
			{
				selectionMsglabel.setText(HatsPlugin.getString("TABLE_SETTINGS_COLS_TO_EXCLUDE_INVALID",(String)invalidColExclude.elementAt(0)));
				selectionMsglabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));
				if (soundAlert) {
				    Toolkit.getDefaultToolkit().beep();
				}
				isComplete = false;	
			}
			else
			{
				selectionMsglabel.setText(HatsPlugin.getString("Select_screen_region_page_desc"));	
				selectionMsglabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
			}
		}
		else
		{
				selectionMsglabel.setText(HatsPlugin.getString("TABLE_SETTINGS_SELECTION_RANGE_INVALID"));	
				selectionMsglabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));
				if (soundAlert) {
				    Toolkit.getDefaultToolkit().beep();
				}
		}
		return isComplete;
	}
	
	
	/**
	 * The last parsed coordinates, shared by validateComplete, validateValues,
	 * validateSelectedRegion, setBreaks and the excludeRows check. They keep old values until one
	 * of the validators runs again.
	 */
	private int sr;
	private int sc;
	private int er;
	private int ec;
	
	/**
	 * Clamps each coordinate into the base region, so with a base of 1,1 to 24,80 a start of 0,85
	 * becomes 1,80, and returns whether anything changed. It is reached from selectionChanged with
	 * the modify listeners detached, so these setText calls do not re-enter validateComplete.
	 */
	private boolean validateSelectedRegion()
	{	
		// Adjust the selected coordinates.
		BlockScreenRegion orgSR = new BlockScreenRegion(sr,sc,er,ec);
		if(sr > baseRegion.endRow) sr = baseRegion.endRow;
		if(er > baseRegion.endRow) er = baseRegion.endRow;
		if(sc > baseRegion.endCol) sc = baseRegion.endCol;
		if(ec > baseRegion.endCol) ec = baseRegion.endCol;
		
		if(sr < baseRegion.startRow) sr = baseRegion.startRow;
		if(er < baseRegion.startRow) er = baseRegion.startRow;
		if(sc < baseRegion.startCol) sc = baseRegion.startCol;
		if(ec < baseRegion.startCol) ec = baseRegion.startCol;
		
		// if they are not the same than the selection
		// has changed 
		if((orgSR.startRow == sr) 
			&& (orgSR.startCol == sc) 
			&& (orgSR.endRow == er) 
			&& (orgSR.endCol == ec))
		{
			return false;	
		}
		sRow.setText(String.valueOf(sr));
		sCol.setText(String.valueOf(sc));
		eRow.setText(String.valueOf(er));
		eCol.setText(String.valueOf(ec));
		
		return true;
	}
	  
    
  /**
   * Applies the side panel's column-break list to the view again and turns the active-column
   * indicator back on for the current screen.
   */
  public void initIndicateActiveColumn() {
    HostScreenComposite hsc =
      screenSelectionComposite.getHostScreenComposite();
    String breaks = otherSettingsComposite.getValue("columnBreaks");
    setBreaks(breaks);  
    hsc.setIndicateActiveColumn(true);
  }
	  
	/**
	 * Turns the view's break collection into its string form with all spaces removed, and writes
	 * it into the side panel. An empty '[]' is stored as an empty string.
	 */
	public void columnBreakChanged(ColumnBreakChangeEvent event)
	{
		if (event.columnBreaks != null)
		{
			String breakValues = event.columnBreaks.toString();
			breakValues = breakValues.replaceAll(" ", ""); //remove spaces
			if(breakValues.equals("[]")) {
				breakValues = "";
			}
			otherSettingsComposite.setValue("columnBreaks", breakValues);
		}
	}
}
