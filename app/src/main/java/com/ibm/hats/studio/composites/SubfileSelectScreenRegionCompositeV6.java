package com.ibm.hats.studio.composites;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenFunctions;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.common.TextReplacementList;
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
import com.ibm.hats.transform.components.SubfileComponentV6;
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
 * Listens to its own children: selection and commit events from the screen view, typed edits and
 * focus in the coordinate boxes, check box clicks, captured screen file changes, property changes
 * from the settings composite, and column break edits on the screen.
 */
public class SubfileSelectScreenRegionCompositeV6 extends BasePropertiesComposite
		implements HostScreenListener, ModifyListener, SelectionListener, CSFileSelectionListener, FocusListener, IPropertyChangeListener, ColumnBreakChangeListener {
	
	static public final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = SubfileSelectScreenRegionCompositeV6.class.getName();

	private IProject project;
	private IFile screenCaptureFile;
	private BlockScreenRegion region;
	private IFile transformationFile;
	Composite composite;
	private Text sRow;
	private Text sCol;
	private Text eRow;
	private Text eCol;
	private Label selectionMsglabel;
	private CapturedScreenSelectionComposite 	screenSelectionComposite;
	private Composite hiliteComposite;
	private Button highlightInputFieldsButton;
	private Button highlightProtectedFieldsButton;
	private Button highlightHiddenFieldsButton;
	private Button highlightMatchesButton;
	
	RenderingItem renderingItem;// internally maintained temporary rendering Item
	// which holds the row and column values of the
	// corresponding ur fields
	private ICustomPropertySupplier supplier;

	/**
	 * Holds whatever setProperties or getProperties last stored; the constructor's properties
	 * argument is never kept here.
	 */
	private Properties properties;
	private DynamicPropertiesComposite otherSettingsComposite;
	/**
	 * Created on first use in addScreenFileChangeListener, holds each listener once, and is
	 * cleared and set to null in dispose.
	 */
	private List listenerList;
	/**
	 * Bounds that a selection must lie inside; it starts as the whole screen, or 24 by 80 without
	 * a screen, and can be narrowed through setBaseRegion or reset by setSelectedScreenFile.
	 */
	private ScreenRegion baseRegion;
	/**
	 * Index into Action, Header, Data, Marker starting at 1; only page 3, the data page, gets the
	 * action field checks and column break handling.
	 */
	private int pageNum;
	/**
	 * Rebuilt by each setBreaks call with the text of every negative, malformed or out-of-region
	 * break; only its first element reaches the error messages.
	 */
	private Vector invalidBreaks;
	
	/**
	 * Read by validateComplete to decide whether errors beep.
	 */
	private IPreferenceStore  store         = HatsPlugin.getDefault().getPreferenceStore();
	/**
	 * Set as the last constructor step, so validation that runs while the page is being built
	 * never beeps.
	 */
	private boolean initComplete = false;

	/**
	 * When true, getProperties prints every property after the values pass validateValues.
	 */
	private boolean DEBUG=false;
	
	/**
	 * State values for setRecognitionState; they choose the status message that validateComplete
	 * shows once the region itself is valid.
	 */
	public static int SUBFILE_RECOGNITION_STATE_RECOGNIZED = 0;
	public static int SUBFILE_RECOGNITION_STATE_UNRECOGNIZED = 1;
	public static int SUBFILE_RECOGNITION_STATE_UNKNOWN = 2;	
	private int recognitionState = SUBFILE_RECOGNITION_STATE_RECOGNIZED;

	/**
	 * Last parsed coordinates, written by validateValues and validateComplete and clamped by
	 * validateSelectedRegion; setBreaks checks breaks against whatever these hold at the time it
	 * runs.
	 */
	private int sr;
	private int sc;
	private int er;
	private int ec;


	/**
	 * Delegates with no captured screen file, so the screen can only come from the
	 * associatedScreen property once a project is known.
	 */
	public SubfileSelectScreenRegionCompositeV6(Composite parent, ICustomPropertySupplier supplier,Properties properties, int iPageNum) {
		this(parent, supplier, properties, iPageNum, null);
	}

	public SubfileSelectScreenRegionCompositeV6(Composite parent, ICustomPropertySupplier supplier,Properties properties,int _pageNum, IFile scFile) {
		
		super(parent, SWT.NONE);
		
		setBackground(parent.getBackground());

		screenCaptureFile = scFile;	
		pageNum = _pageNum;

		// initRegion must run before any widget exists because initCoordinateField later copies
		// this region into the boxes; on the marker page it may also rewrite the marker columns in
		// properties.
		renderingItem = new RenderingItem("com.ibm.hats.transform.components.FieldComponent", //$NON-NLS-1$
				"com.ibm.hats.transform.widgets.FieldWidget", //$NON-NLS-1$
				initRegion(properties, _pageNum),
				new Properties(),
				new Properties(), new TextReplacementList());
		// region is the working rectangle that validateComplete updates and getScreenRegion
		// returns.
		region = (BlockScreenRegion) renderingItem.getRegion();

		// The transformation file is taken from the active editor only when that editor edits a
		// workspace file, and getProject prefers its project over the capture file's.
		IWorkbenchPage page = HatsPlugin.getPluginWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		IEditorPart editor = page.getActiveEditor();
		if (editor != null && editor.getEditorInput() instanceof IFileEditorInput) {
			IFileEditorInput eInput = (IFileEditorInput) editor.getEditorInput();
			transformationFile = eInput.getFile();
		}			
			
		IProject project = this.getProject();
		// The supplier's isRcpProject flag is set only when a project can be found; otherwise the
		// supplier keeps its current value.
		if((supplier instanceof SubfileComponentV6) && project != null) {
			if(StudioFunctions.isPluginProject(project)) {
				((SubfileComponentV6)supplier).isRcpProject = true;
			}
			else
				((SubfileComponentV6)supplier).isRcpProject = false;	
		}
		
		// Two columns: the screen area on the left and the other settings on the right.
		composite = new Composite(this, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		GridData gridData = new GridData();
		composite.setLayoutData(gridData);
	  

		Composite hostComposite = new Composite(composite, SWT.NONE);
		hostComposite.setLayout(new GridLayout());
		
		gridData = new GridData();
		hostComposite.setLayoutData(gridData); 

		
		// Create other settings composite part
		otherSettingsComposite = new DynamicPropertiesComposite(composite,
				supplier, properties, _pageNum);
		// The settings composite lays out its own labels and values in two columns.
		layout = new GridLayout();
		layout.numColumns = 2;
		otherSettingsComposite.setLayout(layout);

		gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;

		otherSettingsComposite.setLayoutData(gridData);
		otherSettingsComposite.addPropertyChangeListener(this);
		
		// Message label for the selection status
		selectionMsglabel = new Label(hostComposite, SWT.LEFT | SWT.WRAP);
		
		gridData = new GridData();
		// A fixed hint of 400 by 30 pixels; longer status messages wrap inside it.
		gridData.widthHint = 400;
		gridData.heightHint = 30;
		selectionMsglabel.setLayoutData(gridData);
				
		selectionMsglabel.setText(HatsPlugin.getString("Select_screen_region_page_desc")); //$NON-NLS-1$
		selectionMsglabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_BLACK));				
			
		// A true inVCTContext value forces the selector's seventh flag to false even when a
		// capture file is given; the value must be a Boolean or the cast fails.
		boolean inVctContext = false;
		if (properties.containsKey("inVCTContext")){ //$NON-NLS-1$
			inVctContext = ((Boolean)properties.get("inVCTContext")).booleanValue(); //$NON-NLS-1$
		}
		// Capture Screen Selection composite
		screenSelectionComposite = new CapturedScreenSelectionComposite(
				hostComposite, true, 8,
				false, false, false, screenCaptureFile != null && !inVctContext, false, false, true);
		HostScreenComposite hsc = screenSelectionComposite.getHostScreenComposite();
		// Column indication starts off and is switched on only when column breaks are shown.
		hsc.setIndicateActiveColumn(false);
		screenSelectionComposite.addHostScreenListener(this);
		screenSelectionComposite.addColumnBreakChangeListener(this);
		
		// Without an explicit file, associatedScreen names a file in the project's captured screen
		// folder.
		String associatedScreen = (String)properties.get("associatedScreen");
		if(associatedScreen != null && screenCaptureFile == null && project != null) {
			screenCaptureFile = project.getFolder(PathFinder
					.getCapturedScreenFolder()).getFile(
					associatedScreen);	
		}
		// Without a project, the selector gets neither a selected file nor a screen list.
		if(project != null) {
			if(screenCaptureFile!= null)
				screenSelectionComposite.setSelectedFile(screenCaptureFile);
			screenSelectionComposite.updateCapturedScreenList(
						project);
		}
		

		// Starting with the whole screen as the bounds means the first validation accepts any
		// rectangle that fits on it.
		HostScreen hs = screenSelectionComposite.getSelectedHostScreen();
		if (hs != null) {
			baseRegion = new BlockScreenRegion(1,1,hs.getSizeRows(),hs.getSizeCols());
		} else
			baseRegion = new BlockScreenRegion(1, 1, 24, 80);
		
		
		
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = false;
		gridData.grabExcessVerticalSpace = false;
		screenSelectionComposite.setLayoutData(gridData);
		screenSelectionComposite.addCSFileSelectionListener(this);
		screenSelectionComposite
				.overrideHelp(new String[] { "", "", "com.ibm.hats.doc.hats1501" }); //$NON-NLS-1$ //$NON-NLS-2$
		// Composite for highlight options
		hiliteComposite = createHiliteComposite(hostComposite);
		// initCoordinateField needs both the boxes and the screen selector, so it can only run
		// after both exist.
		Group cfGroup = createCoordinateField(hostComposite);
		initCoordinateField();
		TabOrderListener tabListener = new TabOrderListener();
		// tab order
		tabListener.addNode(hiliteComposite, cfGroup,
				screenSelectionComposite.getHostScreenComposite());
		// Tab order runs from the screen selector to the highlight row and then to the coordinate
		// boxes.
		hostComposite.setTabList(new Control[] { screenSelectionComposite,
				hiliteComposite, cfGroup });
		otherSettingsComposite.addPropertyChangeListener(this);

		// From here on, validation errors may beep.
		initComplete = true;
	}
	
	/**
	 * Variant for an in-memory host screen: tempHS is shown when no capture file is given, and
	 * sizes the base region when the selector reports no screen.
	 */
	public SubfileSelectScreenRegionCompositeV6(Composite parent, ICustomPropertySupplier supplier,Properties properties,int _pageNum, IFile scFile, HostScreen tempHS) {
		
		super(parent, SWT.NONE);
		
		
		screenCaptureFile = scFile;
		pageNum = _pageNum;

		renderingItem = new RenderingItem("com.ibm.hats.transform.components.FieldComponent", //$NON-NLS-1$
				"com.ibm.hats.transform.widgets.FieldWidget", //$NON-NLS-1$
				initRegion(properties, _pageNum),
				new Properties(),
				new Properties(), new TextReplacementList());
		region = (BlockScreenRegion) renderingItem.getRegion();

		IWorkbenchPage page = HatsPlugin.getPluginWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		IEditorPart editor = page.getActiveEditor();
		if (editor != null && editor.getEditorInput() instanceof IFileEditorInput) {
			IFileEditorInput eInput = (IFileEditorInput) editor.getEditorInput();
			transformationFile = eInput.getFile();
		}	

			
					
		IProject project = this.getProject();
		if((supplier instanceof SubfileComponentV6) && project != null) {
			if(StudioFunctions.isPluginProject(project)) {
				((SubfileComponentV6)supplier).isRcpProject = true;
			}
			else
				((SubfileComponentV6)supplier).isRcpProject = false;	
		}
		
		composite = new Composite(this, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		GridData gridData = new GridData();
		composite.setLayoutData(gridData);
	  

		
		Composite hostComposite = new Composite(composite, SWT.NONE);
		hostComposite.setLayout(new GridLayout());
		
		gridData = new GridData();
		hostComposite.setLayoutData(gridData);
		 

		
		
		// Create other settings composite part
		otherSettingsComposite = new DynamicPropertiesComposite(composite,
				supplier, properties, _pageNum);
		layout = new GridLayout();
		layout.numColumns = 2;
		otherSettingsComposite.setLayout(layout);

		gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
			
		
		otherSettingsComposite.setLayoutData(gridData);
		otherSettingsComposite.addPropertyChangeListener(this);
		
		// Message label for the selection status
		selectionMsglabel = new Label(hostComposite, SWT.LEFT | SWT.WRAP);
		// The same status text as the other constructor, set before the layout data this time.
		selectionMsglabel.setText(HatsPlugin.getString("Select_screen_region_page_desc")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.widthHint = 400;
		gridData.heightHint = 30;
		selectionMsglabel.setLayoutData(gridData);
				
		selectionMsglabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_BLACK));				
		
		
		boolean inVctContext = false;
		if (properties.containsKey("inVCTContext")){ //$NON-NLS-1$
			inVctContext = ((Boolean)properties.get("inVCTContext")).booleanValue(); //$NON-NLS-1$
		}
		
		// Capture Screen Selection composite
		screenSelectionComposite = new CapturedScreenSelectionComposite(
				hostComposite, true, 8,
				false, false, false, (screenCaptureFile != null || tempHS != null) && !inVctContext, false, false, true);
		HostScreenComposite hsc = screenSelectionComposite.getHostScreenComposite();
		hsc.setIndicateActiveColumn(false);
		screenSelectionComposite.addHostScreenListener(this);
		screenSelectionComposite.addColumnBreakChangeListener(this);
		
		// A capture file takes precedence over tempHS; with neither, the captured screen list is
		// not loaded.
		if(screenCaptureFile!= null) {
			screenSelectionComposite.setSelectedFile(screenCaptureFile);
			screenSelectionComposite.updateCapturedScreenList(
					project);
		}
		else if (tempHS!=null) {
			screenSelectionComposite.setHostScreen(tempHS);
			screenSelectionComposite.updateCapturedScreenList(project);
		}
		
		HostScreen hs = screenSelectionComposite.getSelectedHostScreen();
		// Bounds fall back from the selected screen to tempHS and then to 24 by 80.
		if (hs != null) {
			baseRegion = new BlockScreenRegion(1,1,hs.getSizeRows(),hs.getSizeCols());
		} else if (tempHS!=null) {
			baseRegion = new BlockScreenRegion(1,1,tempHS.getSizeRows(),tempHS.getSizeCols());
		} else
			baseRegion = new BlockScreenRegion(1, 1, 24, 80);
		
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = false;
		gridData.grabExcessVerticalSpace = false;
		screenSelectionComposite.setLayoutData(gridData);
		screenSelectionComposite.addCSFileSelectionListener(this);
		screenSelectionComposite
				.overrideHelp(new String[] { "", "", "com.ibm.hats.doc.hats1501" }); //$NON-NLS-1$ //$NON-NLS-2$
		// Composite for highlight options
		hiliteComposite = createHiliteComposite(composite);
		createCoordinateField(composite);
		initCoordinateField();
		otherSettingsComposite.addPropertyChangeListener(this);
		initComplete = true;
	}

	/**
	 * Builds the highlight label and four check boxes; each box reports to widgetSelected, which
	 * applies its state to the screen view and saves it. The second setLayoutData replaces the
	 * first, so the row spans both columns.
	 */
	private Composite createHiliteComposite(Composite parent) {
		hiliteComposite = new Composite(parent, SWT.NONE);
		hiliteComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		hiliteComposite.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		// Five columns hold the label and the four check boxes on one row.
		layout.numColumns = 5;
		hiliteComposite.setLayout(layout);
		Label highlightFieldsLabel = new Label(hiliteComposite, SWT.LEFT);
		highlightFieldsLabel.setText(HatsPlugin
				.getString("Highlight_fields_label")); //$NON-NLS-1$
		highlightFieldsLabel.setLayoutData(new GridData());
		// Clicking a check box immediately updates the highlighting on the screen
		
		highlightInputFieldsButton = new Button(hiliteComposite, SWT.CHECK);
		highlightInputFieldsButton.setText(HatsPlugin
				.getString("Input_fields_label")); //$NON-NLS-1$
		highlightInputFieldsButton.addSelectionListener(this);
		highlightInputFieldsButton.setLayoutData(new GridData());
		InfopopUtil.setHelp(highlightInputFieldsButton,"com.ibm.hats.doc.hats2845"); //$NON-NLS-1$
		
		// Button for PROTECTED fields
		highlightProtectedFieldsButton = new Button(hiliteComposite,
				SWT.CHECK);
		highlightProtectedFieldsButton.setText(HatsPlugin
				.getString("Protected_fields_label")); //$NON-NLS-1$
		highlightProtectedFieldsButton.addSelectionListener(this);
		highlightProtectedFieldsButton.setLayoutData(new GridData());
		InfopopUtil.setHelp(highlightProtectedFieldsButton,"com.ibm.hats.doc.hats2846");  //$NON-NLS-1$
			
		// Button for HIDDEN fields
		highlightHiddenFieldsButton = new Button(hiliteComposite, SWT.CHECK);
		highlightHiddenFieldsButton.setText(HatsPlugin
				.getString("Hidden_fields_label")); //$NON-NLS-1$
		highlightHiddenFieldsButton.addSelectionListener(this);
		highlightHiddenFieldsButton.setLayoutData(new GridData());
		InfopopUtil.setHelp(highlightHiddenFieldsButton,"com.ibm.hats.doc.hats2893");
		
		//Button for matching
		highlightMatchesButton = new Button(hiliteComposite,	SWT.CHECK);
		highlightMatchesButton.setText(HatsPlugin.getString("Recognition_matches_label")); //$NON-NLS-1$
		highlightMatchesButton.addSelectionListener(this);
		highlightMatchesButton.setLayoutData(new GridData());
		InfopopUtil.setHelp(highlightMatchesButton, "com.ibm.hats.doc.hats4761"); //$NON-NLS-1$
		
		// Tab order covers only the check boxes, in their on-screen order.
		hiliteComposite.setTabList(new Control[] {
			highlightInputFieldsButton, highlightProtectedFieldsButton,
			highlightHiddenFieldsButton ,highlightMatchesButton });
		return hiliteComposite;
	}

	/**
	 * Re-lays out only the highlight row, not the rest of the page.
	 */
	public void layoutHiliteComposite() {
		hiliteComposite.layout(); 		
	}

	/**
	 * Builds the four coordinate boxes in a four-column group of label and box pairs; each box
	 * takes at most three characters, filters keystrokes through IntegerVerifier, reports edits to
	 * modifyText and selects its whole text on focus.
	 */
	private Group createCoordinateField(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
        group.setText(HatsPlugin.getString("Selection_region_group")); //$NON-NLS-1$
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = false;
		layout.horizontalSpacing = 10;
		group.setLayout(layout);
		GridData gridData = new GridData();
		group.setLayoutData(gridData);
		createLabel(group, HatsPlugin.getString("Row_start")); //$NON-NLS-1$
		int TEXT_WIDTH = 40;
		sRow = new Text(group, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData();
		gridData.widthHint = TEXT_WIDTH;
		sRow.setLayoutData(gridData);
		sRow.addVerifyListener(new IntegerVerifier(false, false));
		sRow.addModifyListener(this);
		sRow.setTextLimit(3);
		sRow.addFocusListener(this);
		createLabel(group, HatsPlugin.getString("Column_start")); //$NON-NLS-1$
		sCol = new Text(group, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData();
		gridData.widthHint = TEXT_WIDTH;
		sCol.setLayoutData(gridData);
		sCol.addVerifyListener(new IntegerVerifier(false, false));
		sCol.addModifyListener(this);
		sCol.setTextLimit(3);
		sCol.addFocusListener(this);
		createLabel(group, HatsPlugin.getString("End_row")); //$NON-NLS-1$
		eRow = new Text(group, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData();
		gridData.widthHint = TEXT_WIDTH;
		eRow.setLayoutData(gridData);
		// The end boxes get true as the verifier's first flag, the start boxes false.
		eRow.addVerifyListener(new IntegerVerifier(true, false));
		eRow.addModifyListener(this);
		eRow.setTextLimit(3);
		eRow.addFocusListener(this);
		createLabel(group, HatsPlugin.getString("End_column")); //$NON-NLS-1$
		eCol = new Text(group, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData();
		gridData.widthHint = TEXT_WIDTH;
		eCol.setLayoutData(gridData);
		eCol.addVerifyListener(new IntegerVerifier(true, false));
		eCol.addModifyListener(this);
		eCol.setTextLimit(3);
		eCol.addFocusListener(this);
		
		InfopopUtil.setHelp(sRow, "com.ibm.hats.doc.hats2844");
		InfopopUtil.setHelp(sCol, "com.ibm.hats.doc.hats2844");
		InfopopUtil.setHelp(eRow, "com.ibm.hats.doc.hats2844");
		InfopopUtil.setHelp(eCol, "com.ibm.hats.doc.hats2844");
		
		return group;
	}

	/**
	 * Each time the page is shown or hidden, the check boxes are brought in line with the saved
	 * dialog settings, so a change made on another page appears here; the screen view is touched
	 * only for boxes whose state differs.
	 */
	public void setVisible(boolean isVisible) {
		if(screenSelectionComposite!= null) {
			boolean highlightInput = StudioFunctions.getDialogSettings("HIGHLIGHT_INPUT_FIELDS");//$NON-NLS-1$
			boolean highlightProtected = StudioFunctions.getDialogSettings("HIGHLIGHT_PROTECTED_FIELDS");//$NON-NLS-1$
			boolean highlightHidden = StudioFunctions.getDialogSettings("HIGHLIGHT_HIDDEN_FIELDS");//$NON-NLS-1$
			boolean highlightMatches = StudioFunctions.getDialogSettings("HIGHLIGHT_MATCHES");//$NON-NLS-1$
			if (highlightInputFieldsButton.getSelection()!= highlightInput) {
				highlightInputFieldsButton.setSelection(highlightInput);
				screenSelectionComposite.getHostScreenComposite()
				.setHighlightInputFields(highlightInput);
			}
			if(highlightProtectedFieldsButton.getSelection() != highlightProtected) {
				highlightProtectedFieldsButton.setSelection(highlightProtected);
				screenSelectionComposite.getHostScreenComposite()
				.setHighlightProtectedFields(highlightProtected);
			}
			if (highlightHiddenFieldsButton.getSelection()!= highlightHidden){
				highlightHiddenFieldsButton.setSelection(highlightHidden);
				screenSelectionComposite.getHostScreenComposite()
				.setHighlightHiddenFields(highlightHidden);
			}
			if (highlightMatchesButton.getSelection()!= highlightMatches){
				highlightMatchesButton.setSelection(highlightMatches);
				screenSelectionComposite.getHostScreenComposite()
				.setHighlightMatches(highlightMatches);
			}
		}
		super.setVisible(isVisible);
		
		
	}

	
	/**
	 * Initialize the start and end row and column fields from the region
	 */
	private void initCoordinateField() {

		// Local er and ec shadow the shared fields, so this method leaves sr/sc/er/ec untouched.
		int r = region.startRow;
		int c = region.startCol;
        int er = region.endRow;
        int ec = region.endCol;
		
		// The boxes are filled only when no coordinate is -2; otherwise they stay empty and no
		// selection is drawn.
		if (r != -2 && c != -2 && er != -2 && ec != -2) { // Valid
			// Each setText fires modifyText, which validates the partly filled boxes; the final
			// setSelection draws the full rectangle once all four are set.
			sRow.setText(String.valueOf(r));
			sCol.setText(String.valueOf(c));
			eRow.setText(String.valueOf(er));
			eCol.setText(String.valueOf(ec));
			screenSelectionComposite.setSelection(r, c, er, ec);
			return;
		} 

	}


	// ------- Interface implementation from HostScreenListener

	public void mouseMoved(HostScreenMouseEvent event) {
	}

	public void selectionChanged(HostScreenSelectionEvent event) {
		// Temporarily remove the modification listen
		// since we don't want the coordinate field to
		// be touched by this modification
		sRow.removeModifyListener(this);
		sCol.removeModifyListener(this);
		eRow.removeModifyListener(this);
		eCol.removeModifyListener(this);
		
		// A null event means the selection was cleared; the empty property change tells listeners
		// the coordinates are gone.
		if (event == null) {
			sRow.setText(""); //$NON-NLS-1$
			sCol.setText(""); //$NON-NLS-1$
			eRow.setText(""); //$NON-NLS-1$
			eCol.setText(""); //$NON-NLS-1$
			firePropertyChangeEvent(new PropertyChangeEvent(sRow, "", "", "")); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			// Update the coordinate text fields
			sRow.setText(String.valueOf(event.startRow));
			sCol.setText(String.valueOf(event.startCol));
			eRow.setText(String.valueOf(event.endRow));
			eCol.setText(String.valueOf(event.endCol));
		}
		
		// This needs baseRegion to be set
		// So that we can validate against it.
		if(baseRegion != null && selectionMsglabel != null){
			// Passing true lets validateComplete clamp a dragged rectangle into baseRegion and
			// redraw it only when clamping moved it.
			validateComplete(true);
		}
		
		// Add the modification listen again
		 sRow.addModifyListener(this);
		 sCol.addModifyListener(this);
		 eRow.addModifyListener(this);
		 eCol.addModifyListener(this);
		
	}
	
	public void widgetDefaultSelected(SelectionEvent event) {
		// Do nothing
	}


    public void widgetSelected(SelectionEvent event) {        
		StudioFunctions.getDialogSettings("HIGHLIGHT_INPUT_FIELDS");//$NON-NLS-1$
		StudioFunctions.getDialogSettings("HIGHLIGHT_PROTECTED_FIELDS") ;//$NON-NLS-1$
		StudioFunctions.getDialogSettings("HIGHLIGHT_HIDDEN_FIELDS");//$NON-NLS-1$
		StudioFunctions.getDialogSettings("HIGHLIGHT_MATCHES");//$NON-NLS-1$
		try{
		// Each box applies its state to the screen view and stores it in the dialog settings,
		// which setVisible reads back.
		if (event.getSource() == highlightInputFieldsButton) {
			screenSelectionComposite.getHostScreenComposite()
					.setHighlightInputFields(highlightInputFieldsButton.getSelection());
            StudioFunctions.setDialogSettings("HIGHLIGHT_INPUT_FIELDS", highlightInputFieldsButton.getSelection());//$NON-NLS-1$
		} else if (event.getSource() == highlightProtectedFieldsButton) {
			screenSelectionComposite.getHostScreenComposite()
					.setHighlightProtectedFields(highlightProtectedFieldsButton.getSelection());
            StudioFunctions.setDialogSettings("HIGHLIGHT_PROTECTED_FIELDS",highlightProtectedFieldsButton.getSelection());//$NON-NLS-1$
		}
		else if (event.getSource() == highlightHiddenFieldsButton) {
			screenSelectionComposite.getHostScreenComposite().setHighlightHiddenFields(highlightHiddenFieldsButton.getSelection());
			StudioFunctions.setDialogSettings("HIGHLIGHT_HIDDEN_FIELDS", highlightHiddenFieldsButton.getSelection());//$NON-NLS-1$
			
		}
		else if (event.getSource() == highlightMatchesButton) {
			screenSelectionComposite.getHostScreenComposite().setHighlightMatches(highlightMatchesButton.getSelection());
			StudioFunctions.setDialogSettings("HIGHLIGHT_MATCHES", highlightMatchesButton.getSelection());//$NON-NLS-1$
			// send out a propertychangeevent just so that the editor can highlight any screen recognitions for this screen
			firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(),"","" + !highlightMatchesButton.getSelection(),""+highlightMatchesButton.getSelection()));
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Forwards a new captured screen choice to the screen file listeners; nothing is sent when the
	 * selector has no file.
	 */
	public void fileChanged(CSFileSelectionEvent event) {
		IFile file = screenSelectionComposite.getSelectedFile();

		if (file != null)
			fireCSFileSelectionChange(file);
	}

	// ------- Interface implementation from ModifyListener

	public void modifyText(ModifyEvent event) {
		// Every keystroke in a coordinate box revalidates with fromSelection false, so typed
		// values are pushed to the drawn selection, or clear it when out of bounds.
		validateComplete(false);
		
		// Anytime anything changes in this pane, then notify the properties
		// pane to refresh with the new information.
		firePropertyChangeEvent(new PropertyChangeEvent(event.getSource(), "", null, ((Text)event.getSource()).getText()));

		
	}


	/**
	 * Each of the four getters reads its box directly and gives 0 for an empty or non-numeric
	 * entry; they do not apply the -1 end rule.
	 */
	public int getStartRow() {
		
		try {
			return Integer.parseInt(sRow.getText());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getStartCol() {
		try {
			return Integer.parseInt(sCol.getText());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getEndRow() {
		try {
			return Integer.parseInt(eRow.getText());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getEndCol() {
		try {
			return Integer.parseInt(eCol.getText());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean getHighlightInputFields() {
		return highlightInputFieldsButton.getSelection();
	}

	public void focusGained(FocusEvent event) {
		
		// Selecting all text on focus lets a typed number replace the old one.
		if (event.getSource() instanceof Text)
			((Text)event.getSource()).selectAll();
	}

	public void focusLost(FocusEvent event) {
	}

	/**
	 * The screen currently shown in the selector, which may be null.
	 */
	public HostScreen getHostScreen() {
		return screenSelectionComposite.getSelectedHostScreen();
	}

	public IFile getSelectedCapturedScreenFile() {
		return screenSelectionComposite.getSelectedFile();

	}

	public BlockScreenRegion getScreenRegion() {
		
		return region;
	}

	public IFile getTransformation() {
		return transformationFile;
	}

	/**
	 * The project of the edited transformation first, then that of the captured screen file, else
	 * null; the constructors call this before building any widgets, so it depends only on files
	 * set earlier in them.
	 */
	public IProject getProject() {
		if (transformationFile != null)
			return transformationFile.getProject();
		else if (screenCaptureFile != null)
			return screenCaptureFile.getProject();
		else
			return null;
	}

	public void propertyChange(PropertyChangeEvent event) {

			
		// Every settings change is passed on to this page's own listeners before the three
		// properties below get extra handling.
		super.firePropertyChangeEvent(event);
			
		// if user selected a table class and it's a table, then we want to
		// display column breaks

		if ("tableComponentClassName".equals(event.getProperty())) {
				
			boolean enableBreaks = false;
			
			HostScreenComposite hsc = screenSelectionComposite
			.getHostScreenComposite();

			// Breaks are shown only when the table class option equals the plain table choice; for
			// any other choice column indication is switched off.
			if (SubfileComponentV6.TABLE_COMPONENT_CLASS_NAME_TABLE
					.equals(otherSettingsComposite
							.getValue("tableComponentClassName")))
				enableBreaks = true;


			if (enableBreaks) {
				// if we enabled columnbreaks, show the breaks that were there
				// set the indicate column to true so we can see the breaks on
				// the breaks composite
				String breaks = (otherSettingsComposite
						.getValue("subfileColumnBreaks"));
				// setBreaks checks the breaks against the last validated sr/sc/er/ec, and the
				// revalidation that follows then checks them against the current boxes.
				setBreaks(breaks);
			}
			hsc.setIndicateActiveColumn(enableBreaks);
			validateComplete(false);				
		}

		if ("subfileDataVisualTableDefaultValues".equals(event.getProperty())) {

			// Auto-detects breaks: a visual table recognizer runs over the current region and the
			// start columns of its first row's cells become the breaks.
			HostScreen hs = screenSelectionComposite.getHostScreenComposite()
					.getHostScreen();

			VisualTableComponent vtc = new VisualTableComponent(hs);
			// The defaults are cloned so that the space delimiter and the empty-row setting do not
			// change the shared defaults.
			Properties tempSettings = (Properties) VisualTableComponent.defaults
					.clone();
			tempSettings.put("columnDelimiter", " ");
			tempSettings.put("includeEmptyRows", "true");

			ComponentElement[] vtcElements = vtc.recognize(region, tempSettings);
			// Only the first element from the visual table recognizer is used, and it is assumed
			// to be a TableComponentElement; with no table recognized the breaks are left as they
			// are.
			if (vtcElements == null || vtcElements.length == 0)
				return;
			TableComponentElement tce = (TableComponentElement) vtcElements[0];

			// Example: first-row cells starting at columns 2, 15 and 40 give "2,15,40," which
			// loses its trailing comma next. No first-row cells give no breaks.
			String breaks = getDataSplitIndex(tce, hs.getSizeCols());
			if (breaks.endsWith(",")) {
				breaks = breaks.substring(0, breaks.length() - 1);
			}
			otherSettingsComposite.setValue("subfileColumnBreaks", breaks);
			screenSelectionComposite.getHostScreenComposite();
			setBreaks(breaks);
		}

		// Manual edits of the breaks redraw them only under the table option, then revalidate so a
		// rejected break shows in the status label.
		if ("subfileColumnBreaks".equals(event.getProperty())) {
			String tableOption = otherSettingsComposite.getValue("tableComponentClassName");
			if(SubfileComponentV6.TABLE_COMPONENT_CLASS_NAME_TABLE.equals(tableOption)) {
				HostScreenComposite hsc = screenSelectionComposite.getHostScreenComposite();
				String breaks = (otherSettingsComposite.getValue("subfileColumnBreaks"));
				hsc.setIndicateActiveColumn(true);
				setBreaks(breaks);
				validateComplete(false);
			}
		}

	}
	
	/**
	 * Walks row 1 of the table from column 1 to the column count, converts each present cell's
	 * start position to a screen column with the given screen width, and appends it with a comma;
	 * missing cells add nothing.
	 */
	private String getDataSplitIndex(TableComponentElement tce, int numOfColumns) {
		StringBuffer dataSplitIndex = new StringBuffer();
		int colNum = tce.getColumnCount();
		for (int col = 1; col <= colNum; col++) {
			if (tce.getCell(1, col) != null) {
				TableCellComponentElement tcce = tce.getCell(1, col);
				int splitIndex = Component.convertPosToCol(tcce.getStartPos(),
						numOfColumns);
				dataSplitIndex.append(splitIndex + ",");
			}
		}
		return dataSplitIndex.toString();
	}
	
	// Highlights the given screen regions as pattern matches
	public void setRecognizedRegions(ScreenRegion[] regions) {
		HostScreenComposite hsc = screenSelectionComposite
				.getHostScreenComposite();
		// Old matches are always cleared first; a null array leaves the screen with none.
		hsc.resetPatternMatch();
		if (regions != null) {
			hsc.showFirstPatternMatch(false);
			//loop through the regions
			for (int i=0; i < regions.length; i++){
				//loop through rows
				for (int j=regions[i].startRow; j<regions[i].endRow+1; j++) {
					//assume here we only have 1 match in a row in case discontiguous columns in the future
					int pos = HostScreenFunctions.convertRowColToPos(j, regions[i].startCol, hsc.getHostScreen().getSizeCols()) - 1; ///get position and subtract 1 for highlighting
					int length = regions[i].endCol-regions[i].startCol + 1; //this inclusive of both ends so add 1
					// true is passed only for the last row of the last region, false for every
					// other row.
					if (i==regions.length-1 && j== regions[i].endRow)  //setlastpatternmatch for the last row of screen sections to detect
						hsc.addPatternMatch(pos, length, true);
					else
						hsc.addPatternMatch(pos, length, false);
				}
			}
		}
	}
	
	/**
	 * Sets the recognition state and updates the status message accordingly
	 */
	public void setRecognitionState(int state){
		// Revalidating only redraws the status label; the state shows only when the region and
		// breaks are valid.
		recognitionState = state;
		validateComplete(false);
	}
	

	// Takes a string that's a single number or list of numbers separated by a
	// comma, records the invalid breaks and sets the valid ones as column
	// breaks on the host screen composite
	public void setBreaks(String values) {
		HostScreenComposite hsc = screenSelectionComposite
				.getHostScreenComposite();
		// Some time these values maybe invalid (-ve), and so remove those
		StringTokenizer st = new StringTokenizer(values, ",", true);
		invalidBreaks = new Vector();
		StringBuffer validBuffer= new StringBuffer();
		while (st.hasMoreTokens()) {
		    String t = st.nextToken();
		    try {
		        int tmp = Integer.parseInt(t);
		        if (tmp < 0) {
		            invalidBreaks.addElement(String.valueOf(tmp));
		        } else {
		            validBuffer.append(t);
		        }
		    } catch (NumberFormatException e) {
                // A non-number is kept when it holds at most one dash that is neither first nor
                // last, as in "10-20" or a lone comma; "10-" or "1-2-3" is recorded as invalid.
                if (!t.startsWith("-") && !t.endsWith("-") && t.indexOf("-") == t.lastIndexOf("-")) {
                    validBuffer.append(t);
		        } else {
                    invalidBreaks.addElement(t);
                }
		    }
		}
		String breakValues = validBuffer.toString();
		// Only one trailing comma is trimmed.
		if (breakValues.endsWith(",")) {
			breakValues = breakValues.substring(0, breakValues.length() - 1);
		}
		NumberedSet columnBreaks = new NumberedSet(breakValues);
		// valid breaks are within selected region
		Integer[] aBreaks = columnBreaks.getFullSet();
		// Each break is checked against the last validated sr/sc/er/ec; a break that fails is only
		// reported, and the full set is still drawn below.
		for (int i=0; i<aBreaks.length; i++) {
		    if (!TableComponent.isValidColumnBreak(hsc.getHostScreen(), 
		            new BlockScreenRegion(sr, sc, er, ec), aBreaks[i])) {
                // a break at the start column is also allowed
		        if (sc != aBreaks[i].intValue()) {
                    invalidBreaks.addElement(aBreaks[i].toString());
		        }
		    }
		    
		}
		hsc.setColumnBreaks(columnBreaks);
	}

	public void setEnabled(boolean b) {
		// Enables or disables both halves, then lets the settings composite recompute the states
		// of its own fields.
		super.setEnabled(b);
		composite.setEnabled(b);
		otherSettingsComposite.setEnabled(b);
		otherSettingsComposite.setEnableStates();
	}

	public Properties getProperties() {
		// The settings composite's page number picks the key prefix, e.g. page 3 writes
		// subfileDataStartRow through subfileDataEndCol.
		String[] subfileTabs = { "Action", "Header", "Data", "Marker" };
		String subfileItem = subfileTabs[otherSettingsComposite.pageNumber-1];

		properties = otherSettingsComposite.getProperties();
		
		// Empty boxes are stored as "0", and an end value is also stored as 0 when its matching
		// start box is empty.
		properties.put("subfile" + subfileItem + "StartRow",(sRow.getText().trim().equals(""))?"0":sRow.getText());
		properties.put("subfile" + subfileItem + "StartCol",(sCol.getText().trim().equals(""))?"0":sCol.getText());
		properties.put("subfile" + subfileItem + "EndRow",(sRow.getText().trim().equals("") || eRow.getText().trim().equals(""))?"0":eRow.getText());
		properties.put("subfile" + subfileItem + "EndCol",(sCol.getText().trim().equals("") || eCol.getText().trim().equals(""))?"0":eCol.getText());
		
		// if the values are invalid, then return quickly
		if (validateValues().length > 0)
			return properties;			

		if (DEBUG) {
			Enumeration names = properties.propertyNames();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				String value = properties.getProperty(name);
				System.out.println("[DD]name: " + name + "\t\t\t[S]value: " + value);
 			}
		}
		return properties;
	}

	public void setProperties(Properties newProperties) {
		// The new properties replace the kept ones and are handed to the settings composite; the
		// coordinate boxes are not refilled.
		this.properties = newProperties;
		otherSettingsComposite.setProperties(properties);
	}
	
	public void setEnableStates() {
		otherSettingsComposite.setEnableStates();
	}


	/**
	 * Reads the page's four coordinate properties, treating missing or empty ones as 0, and orders
	 * each pair so start is never after end, e.g. start row 10 and end row 4 give rows 4 to 10. A
	 * non-numeric value throws NumberFormatException to the constructor.
	 */
	private BlockScreenRegion initRegion(Properties properties, int iPageNum) {
		String[] subfileTabs = { "Action", "Header", "Data", "Marker" };
		String subfileItem = subfileTabs[iPageNum-1];
		BlockScreenRegion iRegion = new BlockScreenRegion(-2, -2, -2, -2);
		int bsr = 0;
		int bsc = 0;
		int ber = 0;
		int bec = 0;
		
		String tmpVal = (String) properties.get("subfile" + subfileItem + "StartRow");
		if ((tmpVal != null) && (!tmpVal.equals(""))) {
			bsr = Integer.parseInt(tmpVal);
		}
		tmpVal = (String) properties.get("subfile" + subfileItem + "StartCol");
		if ((tmpVal != null) && (!tmpVal.equals(""))) {
			bsc = Integer.parseInt(tmpVal);
		}
		tmpVal = (String) properties.get("subfile" + subfileItem + "EndRow");
		if ((tmpVal != null) && (!tmpVal.equals(""))) {
			ber = Integer.parseInt(tmpVal);
		}
		tmpVal = (String) properties.get("subfile" + subfileItem + "EndCol");
		if ((tmpVal != null) && (!tmpVal.equals(""))) {
			bec = Integer.parseInt(tmpVal);
		}

		iRegion.startRow = Math.min(bsr, ber);
		iRegion.startCol = Math.min(bsc, bec);
		iRegion.endRow = Math.max(bsr, ber);
		iRegion.endCol = Math.max(bsc, bec);	
		
		// Marker page only: when markersReversed is true and sizeCols is set, both marker column
		// properties must be present and numeric, and the columns are mirrored across the screen
		// width.
		if(subfileItem.equals(subfileTabs[3])) {
	        String markersReversed = properties.getProperty("markersReversed");
	        boolean reverse=false;
	        if(markersReversed != null) {
	            reverse = (new Boolean(markersReversed)).booleanValue();
	        }
	        if(reverse) {
	            String colSize = properties.getProperty("sizeCols");	            
	            if(colSize != null) {
					int sizeCols = Integer.parseInt(colSize);
					int sc = Integer.parseInt(properties.getProperty("subfileMarkerStartCol"));
					int ec = Integer.parseInt(properties.getProperty("subfileMarkerEndCol"));				
	
					// mirror the marker columns across the screen width
					int temp = sc;
					// With 80 columns, markers at columns 1 to 3 become 78 to 80.
					sc = sizeCols-ec+1;
					ec = sizeCols-temp+1;
					
					iRegion.startCol  = sc;
					iRegion.endCol  = ec;
					// The mirrored values are written back into the caller's properties, so the
					// caller sees the mirrored columns afterwards.
					properties.setProperty("subfileMarkerStartCol", Integer.toString(sc));
					properties.setProperty("subfileMarkerEndCol", Integer.toString(ec));
					properties.put("markersReversed", "true");
	            }
	        }				   		    
        }
		
		return iRegion;
	}
	
	
	/**
	 * Add an entry changed listener to this viewer. This has no effect if an
	 * identical listener (==) has already been registered.
	 */
	public void addScreenFileChangeListener(ScreenFileChangeListenerV6 listener) {
		if (listener == null)
			return;

		// The list is created only once a real listener arrives, so dispose and the fire method
		// must cope with null.
		if (listenerList == null)
			listenerList = new ArrayList();
		if (!listenerList.contains(listener)) {
			listenerList.add(listener);
		}

	}
	
	protected void fireCSFileSelectionChange(IFile file) {
		List list;
		ScreenFileChangeEventV6 event;
		// The list reference is read under this object's lock, but listeners are called after the
		// lock is released.
		synchronized (this) {
			list = listenerList;
			
	        event = new ScreenFileChangeEventV6(file);
		}
		if (list == null) {
			return;
		}

		for (int i = 0; i < list.size(); i++) {
			// Entries that are not screen file listeners are skipped.
			if (list.get(i) instanceof ScreenFileChangeListenerV6) {
				((ScreenFileChangeListenerV6) list.get(i))
						.screenFileChanged(event);
			}
		}

	}
	

	public void setSelectedScreenFile(IFile file) {
		if (file == null) {
			return;
		}
		
		// The comparison is by identity, so an equal but distinct IFile object also triggers the
		// reload; this page's file listener is removed meanwhile so the change is not broadcast
		// back out through fileChanged.
		if (screenSelectionComposite.getSelectedFile() != file) {
			screenSelectionComposite.removeCSFileSelectionListener(this);
			screenSelectionComposite.setSelectedFile(file);			
			// Update screen list in the table
			screenSelectionComposite.updateCapturedScreenList();
			screenSelectionComposite.addCSFileSelectionListener(this);
			
		}
		HostScreen hs = StudioFunctions.getHostScreenFromFile(file);
		screenSelectionComposite.setHostScreen(hs);
		// The bounds are reset to the full new screen, which drops any narrower base region set
		// earlier.
		baseRegion = new BlockScreenRegion(1,1,hs.getSizeRows(),hs.getSizeCols());
	
		// Only the data page redraws column breaks and revalidates here.
		if (pageNum == 3) {			
			initIndicateActiveColumn();
			validateComplete(false);
		}
	}
	

	public IFile getSelectedScreenFile() {
		return screenSelectionComposite.getSelectedFile();
	}	

	
	public void dispose() {
		super.dispose();
		// Listeners are dropped after the widgets are disposed, so later fires find no list and
		// return.
		if (listenerList != null){
			listenerList.clear();
			listenerList = null;

		}

	}
	
	
	/*
	 * Sets the base region on the host screen composite and reapplies the current selection
	 */
	
	public void setBaseRegion(ScreenRegion sr){
		// The passed object itself is stored, and its -1 ends are replaced in place, so the
		// caller's region changes too.
		baseRegion = sr;		
		HostScreenComposite hsc = screenSelectionComposite.getHostScreenComposite();
		if (hsc == null ) return;
		HostScreen hs = screenSelectionComposite.getSelectedHostScreen();
		if (hs == null ) return;
		
		//-1 is used as an indicator for end row & col, thus
		//the base region could use this indicator too.
		//this modification is to get the real size of host screen
		if (baseRegion.endRow == -1) {
			baseRegion.endRow = hs.getSizeRows();
		}
		if (baseRegion.endCol == -1) {
			baseRegion.endCol = hs.getSizeCols();
		}
		
		hsc.setBaseRegion(baseRegion.startRow,baseRegion.startCol,baseRegion.endRow, baseRegion.endCol);
		// Replaying the current region as a selection sends it down the same path as a drag, so it
		// is clamped to the new bounds and the boxes are refreshed.
		selectionChanged(new HostScreenSelectionEvent(region.startRow,region.startCol,region.endRow,region.endCol, null));
		initIndicateActiveColumn();

	}
	
	/**
	 * Returns at most one error message for the page, and an empty array when the values are
	 * valid.
	 */
	public String[] validateValues() {
		String subfileItem = SubfileSettingsCompositeV6.subfileTabs[pageNum-1];
		
		String[] msg = new String[0];
		boolean valid = true;
		try {
			// Comparing the screen selection composite with base region
			// because using the region and base region fields might leave room for errors

			
			//perform bound check only. All the value other than bound check should
			//be done in validateSelectedRegion()
			sr = Integer.parseInt(sRow.getText());
			sc = Integer.parseInt(sCol.getText());
			er = Integer.parseInt(eRow.getText());
			ec = Integer.parseInt(eCol.getText());
			
			//-1 is used as an indicator for end row & col
			HostScreen hs = screenSelectionComposite.getSelectedHostScreen();
			int screenRows = hs.getSizeRows();
			int screenCols = hs.getSizeCols();

			// -1 in an end box means the screen's last row or column, e.g. end column -1 on a
			// 132-column screen becomes 132.
			if ( er == -1) { er = screenRows;}
			if ( ec == -1) { ec = screenCols;}
			
			if (sr < baseRegion.startRow || sr > baseRegion.endRow || 
					sc < baseRegion.startCol || sc > baseRegion.endCol || 
					er < baseRegion.startRow || er > baseRegion.endRow || 
					ec < baseRegion.startCol || ec > baseRegion.endCol) {
				valid = false;
			}
		} catch (NumberFormatException e) {
			valid = false;
		} catch (NullPointerException npe) {
			valid = false;
		}

		if (!valid) {
			msg = new String[1];
			// The message key ends with the page number, e.g.
			// SUBFILE_SETTINGS_SELECTION_RANGE_INVALID_ON_TAB3 on the data page.
			msg[0]= HatsPlugin.getString("SUBFILE_SETTINGS_SELECTION_RANGE_INVALID_ON_TAB"+String.valueOf(pageNum));
		}
		
		//if this is not the data tab, such checking is not necessary
		if (valid && pageNum==3) {
			
			// Validate SUBFILE_SETTINGS_ACTION_INPUT_FIELD_START_COL
			String tmpValue = 
				(String)otherSettingsComposite.getProperties().get("subfileOverrideActionFieldStartCol");
			// Start columns may be split by commas, else by bars; a value with neither is checked
			// as one number.
			if (tmpValue != null && tmpValue.equalsIgnoreCase("true"))
			{
				tmpValue = (String)otherSettingsComposite.getProperties().get("subfileActionFieldStartCol");
				if (tmpValue != null)
				{
					String columnDelimiter = new String();	
					if (tmpValue.indexOf(",")!=-1) {
						columnDelimiter = ",";
					} else if (tmpValue.indexOf("|")!=-1) {
						columnDelimiter = "|";
					}						
					valid = checkMultipleNumericValues(tmpValue, columnDelimiter);
					if (!valid) {
						msg = new String[1];
						msg[0]= HatsPlugin.getString("SUBFILE_SETTINGS_ACTION_INPUT_FIELD_START_COL_INVALID_VALUE");
					}
				}
			}
			
			// Validate SUBFILE_SETTINGS_ACTION_INPUT_FIELD_LENGTH 
			tmpValue =	(String)otherSettingsComposite.getProperties().get("subfileOverrideActionFieldLength");
			// The length override is checked only when the start columns passed, and it accepts
			// only bars as separators.
			if (valid && tmpValue != null && tmpValue.equalsIgnoreCase("true"))
			{
				tmpValue = (String)otherSettingsComposite.getProperties().get("subfileActionFieldLength");
				if (tmpValue != null)
				{						
					String columnDelimiter = new String();	
					if (tmpValue.indexOf("|") != -1) {
						columnDelimiter = "|";
					} 							
					valid = checkMultipleNumericValues(tmpValue, columnDelimiter);
					if (!valid) {
						msg = new String[1];
						msg[0]= HatsPlugin.getString("SUBFILE_SETTINGS_ACTION_INPUT_FIELD_LENGTH_INVALID_VALUE");
					}
				}
			}
			tmpValue = (String)otherSettingsComposite.getProperties().get("tableComponentClassName");
			// Break errors come from the last setBreaks run, not from a fresh parse.
			if (valid && SubfileComponentV6.TABLE_COMPONENT_CLASS_NAME_TABLE.equals(tmpValue)) {
				if (invalidBreaks != null && invalidBreaks.size() > 0) {
					String invalidVal = (String)invalidBreaks.elementAt(0);
					msg = new String[1];
					msg[0]= HatsPlugin.getString("SUBFILE_SETTINGS_COLUMN_BREAK_INVALID",invalidVal);
				}
			}
		}
		return msg;
		
	}

	// checks for malformed numeric entries for multiple occurrences
	// in a single column delimiter
	private boolean checkMultipleNumericValues(String value, String delimiter) {
		boolean bCheck = true;

		// If empty field, simply return false
		if (value.trim().equals("")) return false;
		
		StringTokenizer st = new StringTokenizer(value, delimiter);
		int size = st.countTokens();
		int[] tokens = new int[size];
		int index = 0;

		try {
			while (st.hasMoreTokens())
			{
				tokens[index] = (new Integer(st.nextToken().trim())).intValue();
				index++;
			}
		} catch (Exception e) {
			bCheck = false;
		}
		
		return bCheck;
	}
	public void selectionCommitted(HostScreenSelectionEvent event) {
	    // Only the start row is carried in the event, with sRow as its source.
	    firePropertyChangeEvent(new PropertyChangeEvent(sRow, "", "", String.valueOf(event.startRow)));
	}
	
	/**
	 * Parses the four boxes into sr/sc/er/ec, clamps them for drags, stores them in region, syncs
	 * the drawn selection and sets the status label; returns whether the region is usable on a
	 * screen.
	 */
	public boolean validateComplete(boolean fromSelection) {
		boolean isComplete = true;
		// Neither a file nor an in-memory screen makes the result incomplete, but parsing and the
		// region update still run.
		if (screenSelectionComposite.getSelectedFile() == null && screenSelectionComposite.getSelectedHostScreen() == null) {
			isComplete = false;
		}
		
		// Without a selected screen, the base region's size stands in for the screen size.
		HostScreen hs = screenSelectionComposite.getSelectedHostScreen();
		// Without a selected screen, the base region's size stands in when resolving -1 ends.
		int screenRows = (hs != null) ? hs.getSizeRows() : baseRegion.endRow;
		int screenCols = (hs != null) ? hs.getSizeCols() : baseRegion.endCol;

		// Removes the listener true now because we don't want the flag to bounce
		// back to the table update
		screenSelectionComposite.removeHostScreenListener(this);
		// With the screen listener removed, the setSelection and clearSelection calls below cannot
		// call selectionChanged back into this method.
		try {
			sr = Integer.parseInt(sRow.getText());
			sc = Integer.parseInt(sCol.getText());
			er = Integer.parseInt(eRow.getText());
			ec = Integer.parseInt(eCol.getText());
			if ( er == -1) { er = screenRows;}
			if ( ec == -1) { ec = screenCols;}
			
			boolean adjSelection = false;
			// Clamping applies only to drags, and only when a screen is present.
			if (isComplete && baseRegion != null && selectionMsglabel != null && fromSelection) {				
				adjSelection = validateSelectedRegion();
			}

			// changes the value region on any change to this composite.

			if(SubfileComponentV6.TABLE_COMPONENT_CLASS_NAME_TABLE.equals(otherSettingsComposite.getValue("tableComponentClassName"))) {
				String breaks = (otherSettingsComposite.getValue("subfileColumnBreaks"));
				setBreaks(breaks);
			}
			// region is written even when out of bounds, so getScreenRegion returns what was
			// typed.
			region.startRow = sr;
			region.startCol = sc;
			region.endRow = er;
			region.endCol = ec;

			// Typed edits always redraw the selection; drags are redrawn only when clamping moved
			// them.
			if (!fromSelection || adjSelection) {				
				screenSelectionComposite.setSelection(sr, sc, er, ec);
			}
			if (sr < baseRegion.startRow || sr > baseRegion.endRow || sc < baseRegion.startCol || sc > baseRegion.endCol
					|| er < baseRegion.startRow || er > baseRegion.endRow || ec < baseRegion.startCol || ec > baseRegion.endCol) {
				// Out-of-bounds typed values erase the drawn selection, while a drag keeps its
				// own.
				if (!fromSelection) {
					screenSelectionComposite.clearSelection();
				}
				isComplete = false;
			}
		} catch (NumberFormatException e) {
			// Any empty or non-numeric box ends up here and leaves region unchanged, though the
			// fields parsed before it are already updated.
			isComplete = false;
			if (!fromSelection) {
				screenSelectionComposite.clearSelection();
			}
		}
		// re add the host screen listener
		screenSelectionComposite.addHostScreenListener(this);



		// Beeps only after construction ends and only when the accessibility alert preference is
		// on.
		boolean soundAlert = store.getBoolean("ACCESSIBILITY_ERROR_ALERT") && initComplete;
		
		//Tests for region being acceptable
		if (isComplete) {

			String tableOption = otherSettingsComposite.getValue("tableComponentClassName");
			// A rejected break overrides the recognition message and makes the result incomplete.
			if(SubfileComponentV6.TABLE_COMPONENT_CLASS_NAME_TABLE.equals(tableOption) && invalidBreaks != null && invalidBreaks.size() > 0) {
				String invalidVal = (String)invalidBreaks.elementAt(0);
				selectionMsglabel.setText(HatsPlugin.getString("SUBFILE_SETTINGS_COLUMN_BREAK_INVALID",invalidVal));
				selectionMsglabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));
				if(soundAlert) Toolkit.getDefaultToolkit().beep();
				isComplete = false;
			} else {
				selectionMsglabel.setText(HatsPlugin.getString("Select_screen_region_page_desc")); //$NON-NLS-1$
				selectionMsglabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
				// An unrecognized subfile shows red and beeps, an unknown state shows red without
				// a beep, and a recognized one shows the normal prompt.
				if (recognitionState == SUBFILE_RECOGNITION_STATE_UNRECOGNIZED) {
					selectionMsglabel.setText(HatsPlugin.getString("SUBFILE_RECOGNITION_STATE_UNRECOGNIZED_MSG")); //$NON-NLS-1$
					selectionMsglabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));
					if(soundAlert) Toolkit.getDefaultToolkit().beep();
				} else if (recognitionState == SUBFILE_RECOGNITION_STATE_UNKNOWN) {
					selectionMsglabel.setText(HatsPlugin.getString("SUBFILE_RECOGNITION_STATE_UNKNOWN_MSG")); //$NON-NLS-1$
					selectionMsglabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));
				} else {
					selectionMsglabel.setText(HatsPlugin.getString("Select_screen_region_page_desc")); //$NON-NLS-1$
					selectionMsglabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
				}
			}
			
		} else {
			// Missing screen, bad numbers and out-of-bounds values all share this one message.
			selectionMsglabel.setText(HatsPlugin.getString("SUBFILE_SETTINGS_SELECTION_RANGE_INVALID")); //$NON-NLS-1$
			selectionMsglabel.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));
			if(soundAlert) Toolkit.getDefaultToolkit().beep();
		}

		
		return isComplete;
		
	}

	
	/**
	 * Clamps each of sr/sc/er/ec into baseRegion, e.g. end row 30 with a 24-row base becomes 24;
	 * returns false when nothing moved, otherwise writes the boxes and returns true.
	 */
	private boolean validateSelectedRegion() {
		BlockScreenRegion orgSR = new BlockScreenRegion(sr, sc, er, ec);
		
		if(sr > baseRegion.endRow) sr = baseRegion.endRow;
		if(er > baseRegion.endRow) er = baseRegion.endRow;

		if(sc > baseRegion.endCol) sc = baseRegion.endCol;
		if(ec > baseRegion.endCol) ec = baseRegion.endCol;

		if(sr < baseRegion.startRow) sr = baseRegion.startRow;
		if(er < baseRegion.startRow) er = baseRegion.startRow;
		
		if(sc < baseRegion.startCol) sc = baseRegion.startCol;
		if(ec < baseRegion.startCol) ec = baseRegion.startCol;
		
		if(orgSR.startRow == sr && orgSR.startCol == sc && orgSR.endRow == er && orgSR.endCol == ec)
			return false;
		
		// Only selectionChanged reaches here, with the modify listeners removed, so these writes
		// do not re-enter validateComplete.
		sRow.setText(String.valueOf(sr));
		sCol.setText(String.valueOf(sc));
		eRow.setText(String.valueOf(er));
		eCol.setText(String.valueOf(ec));		
		
		return true;
	}
	
	/**
	 * handles the columnbreak change event
	 * @param event
	 */
	public void columnBreakChanged(ColumnBreakChangeEvent event){
	 	
		if (event.columnBreaks != null) {
			// The breaks' text is stored with its spaces removed, and "[]" becomes an empty
			// string.
			String breakValues = event.columnBreaks.toString();
			
			breakValues = breakValues.replaceAll(" ", "");
			if (breakValues.equals("[]")) breakValues = "";
			
			// The screen selector is not updated here, since that would send the change back to
			// this method.
			otherSettingsComposite.setValue("subfileColumnBreaks", breakValues);
			// don't update screenSelectionComposite list as it'll cause recursion
			
		}
	}
	
	/**
	 * On the data page with the table option, redraws the stored breaks when they are not blank
	 * and turns on column indication; blank breaks leave the drawn breaks as they were.
	 */
	public void initIndicateActiveColumn() {
		if (pageNum == 3) { 
			String tableOption = otherSettingsComposite.getValue("tableComponentClassName");
			if(SubfileComponentV6.TABLE_COMPONENT_CLASS_NAME_TABLE.equals(tableOption)) {
				HostScreenComposite hsc = screenSelectionComposite.getHostScreenComposite();
				String breaks = (otherSettingsComposite.getValue("subfileColumnBreaks"));
				if (breaks.trim().length() > 0) {
					setBreaks(breaks);
				}
				hsc.setIndicateActiveColumn(true);			
			}
		}
	}

}
