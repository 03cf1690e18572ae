/*
 * Edits the recognition criteria of one ECLScreenDesc. Check boxes with number fields cover cursor
 * position, total field count and input field count, and a table lists string, block, colour,
 * region comparison and global variable criteria, which are edited through dialogs.
 * setScreenDescriptor supplies the live descriptor, and every control change modifies it directly
 * before firing a PropertyChangeEvent whose old value is the clone kept in sdCache. An optional
 * HostScreen supplies default values, cursor bounds and bidi display handling.
 * makeCorrectSelections copies the descriptor into the controls, then enableGUI or disableGUI
 * decides which controls are usable, while bIgnoreChanges keeps the cursor fields from writing
 * those values back.
 */
package com.ibm.hats.studio.composites;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.ColorScreenRecoDialog;
import com.ibm.hats.studio.dialogs.CompRegToRegRecoDialog;
import com.ibm.hats.studio.dialogs.CompRegToValRecoDialog;
import com.ibm.hats.studio.dialogs.GlobalVarRecoDialog;
import com.ibm.hats.studio.dialogs.SelectScreenCaptureDialog;
import com.ibm.hats.studio.dialogs.StringRecoDialog;
import com.ibm.hats.studio.misc.ColorCombo;
import com.ibm.hats.studio.misc.CustomScreenRecoParser;
import com.ibm.hats.studio.misc.DropdownButton;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * This class contains the composite that lists the screen recognition criteria.
 */
public class ScreenRecoCriteriaComposite extends Composite implements
		SelectionListener, ModifyListener, MouseListener, KeyListener
{

	/**
	 * Showing the composite re-reads the descriptor into the controls and reapplies enablement
	 * from the composite's own enabled state, so changes made to the descriptor while it was
	 * hidden become visible; hiding does nothing beyond the superclass call.
	 */
	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if(visible)
		{
			enableScreenRecoGUI(isEnabled());
		}

	}
	
    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.ScreenRecoCriteriaComposite";

    /**
     * Property names carried by the PropertyChangeEvents fired here; listeners tell added, edited
     * and removed criteria and a changed associated screen capture apart by comparing against
     * these names.
     */
    public static final String EVENT_ADD = "add";

    public static final String EVENT_EDIT = "edit";

    public static final String EVENT_REMOVE = "remove";

    public static final String EVENT_ASSOCIATED_SCREEN = "associated screen";

    /**
     * Maximum number of characters accepted by each count field and cursor field, so at most three
     * digits can be typed, up to 999.
     */
    protected static final int TEXT_LIMIT = 3;

    /**
     * Width hint in pixels for the three-character number fields, keeping them narrow inside the
     * eight-column top grid.
     */
    protected static final int TEXT_WIDTH_HINT = 24;

    /**
     * Indent placed before each Optional check box to separate it visually from the number field
     * that precedes it in the same grid row.
     */
    protected static final int HORIZONTAL_INDENT = 20;

    /**
     * Relative weights handed to ColumnWeightData for the five table columns; they sum to 100 (25
     * + 35 + 20 + 10 + 10), so each value reads as a percentage of the table width.
     */
    protected static final int COL_WEIGHT_TYPE = 25;

    protected static final int COL_WEIGHT_DESCRIPTION = 35;

    protected static final int COL_WEIGHT_CASE = 20;

    protected static final int COL_WEIGHT_OPTIONAL = 10;

    protected static final int COL_WEIGHT_INVERT = 10;

    /**
     * Height and width hints in pixels for the criteria table inside the bottom grid.
     */
    protected static final int TABLE_HEIGHT = 100;

    protected static final int TABLE_WIDTH = 500;

    /**
     * The descriptor being edited, kept as the very object passed to setScreenDescriptor, so every
     * AddDescriptor, SetNum or RemoveDescriptor call here changes the caller's descriptor. While
     * it is null, enableGUI either leaves the criteria controls alone or disables them.
     */
    protected ECLScreenDesc screenDesc = null;

    /**
     * Optional captured screen used to prefill the count and cursor fields, to bound cursor values
     * in modifyText and to choose how table text is shown for bidi screens; the refresh buttons
     * are only enabled by enableGUI while it is non-null.
     */
    protected HostScreen hostScreen = null;

    protected IProject project;

    /**
     * Keys and values are Integer objects written by reloadScreenDescOtherTable. Edit and remove
     * depend on this map because cursor and count criteria get no table row, so table row numbers
     * and vector positions differ.
     */
    protected Hashtable hashRecognitionCriteria; //maps the table row index to the index in the descriptor vector

    /* Associated screen capture */
    protected Button screenCaptureChangeButton;

    /**
     * Shows the name stored by setCurrentScreenCaptureName, possibly reformatted for bidi locales,
     * so code reads the name from getCurrentScreenCaptureName instead of from this field.
     */
    protected Text screenCaptureNameField;

    protected Label screenCaptureNameLabel;

    /* Number of input fields */
    protected Button numInputFieldsButton;

    /**
     * Text is written into the descriptor by modifyText only while numInputFieldsButton is
     * checked.
     */
    protected Text numInputFieldsField;

    protected Button refreshInputButton;

    protected Button optionalInputButton;

    protected Button invertInputButton;

    /* Number of total fields */
    protected Button numTotalFieldsButton;

    /**
     * Text is written into the descriptor by modifyText only while numTotalFieldsButton is
     * checked.
     */
    protected Text numTotalFieldsField;

    protected Button refreshFieldsButton;

    protected Button optionalFieldsButton;

    protected Button invertFieldsButton;

    /* Current position */
    protected Button curPosButton;

    protected Label curRowLabel;

    /**
     * Row and column fields feed the cursor branch of modifyText together; a change to either one
     * re-parses both.
     */
    protected Text curRowField;

    protected Label curColLabel;

    protected Text curColField;

    protected Button refreshCurPosButton;

    protected Button optionalCurPosButton;

    protected Button invertCurPosButton;

    /* Table */
    protected Label stringLabel;

    /**
     * Each item corresponds to an entry in hashRecognitionCriteria with the same row number, and
     * the table is rebuilt from scratch on every reloadTable.
     */
    protected Table stringsTable;

    /**
     * Dropdown whose five menu items below each open a different add dialog; widgetSelected
     * compares the event source with these MenuItem fields.
     */
    protected DropdownButton addButton;

    protected Button editButton;

    protected Button removeButton;

    Button chkTransient; // created only in edit mode

    protected MenuItem addStringItem;

    protected MenuItem addGVLogicItem;

    protected MenuItem addColorItem;

    protected MenuItem addCompRegToValItem;

    protected MenuItem addCompRegToRegItem;

    /** list of listeners for property change events */
    protected ListenerList listeners;

    // Set when this composite resides in an editor
    protected boolean inEditor = false;
    
    /**
     * Fixed at construction; when true initGUI builds chkTransient, and the three transient
     * methods check it together with a null test.
     */
    protected boolean bEditMode = false;
    
    /**
     * Raised while the composite itself rewrites control values in makeCorrectSelections,
     * enableGUI and disableGUI. modifyText consults it only for the cursor row and column fields,
     * so programmatic text there is not written back into the descriptor.
     */
    protected boolean bIgnoreChanges = false;
    
    protected boolean bScreenCaptureArea = false; //true if it contains the screen capture file name
    
    /**
     * Default form: both scroll bars, no transient check box and no associated screen capture row.
     */
    public ScreenRecoCriteriaComposite(Composite parent, IProject project)
    {
    	this(parent, SWT.V_SCROLL|SWT.H_SCROLL, project, false, false);
    }
    
    /**
     * Same as the full constructor with the screen capture row left out.
     */
    public ScreenRecoCriteriaComposite(Composite parent,
                                       int style,
                                       IProject project,
                                       boolean bEditMode)
    {
    	this(parent, style, project, bEditMode, false);
    }

    // bScreenCaptureArea adds the associated screen capture controls
    public ScreenRecoCriteriaComposite(Composite parent,
	                                   int style,
	                                   IProject project,
	                                   boolean bEditMode,
	                                   boolean bScreenCaptureArea)
	{
		super(parent, style);
		// The flags must be stored before initGUI runs, because it reads bEditMode and
		// bScreenCaptureArea to decide which controls exist at all.
		this.project = project;
		this.bEditMode = bEditMode;
		this.bScreenCaptureArea = bScreenCaptureArea;
		
		// Child composites copy getBackground() of this composite, so the parent's background is
		// taken first to make the whole form blend with its container.
		setBackground(parent.getBackground());
		
		// The map must exist before initGUI, and inEditor must be known before it too, since the
		// button styles chosen in both regions depend on it.
		hashRecognitionCriteria = new Hashtable();
		inEditor = StudioFunctions.isCompositeInEditor(this);
		initGUI();
	}
    
	/**
	 * Stacks up to three rows in a single column: the criteria check boxes and number fields, the
	 * criteria table with its buttons, and in edit mode the transient check box. initTopComposite
	 * must run before initBottomComposite because initTableLayout calls makeCorrectSelections,
	 * which touches the cursor and count controls built by the top region.
	 */
	protected void initGUI()
	{
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 10;
		mainLayout.marginWidth = 10;
		mainLayout.numColumns = 1;
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.horizontalSpacing = 0;
		mainLayout.verticalSpacing = 15;
		setLayout(mainLayout);
		initTopComposite();
		initBottomComposite();
		if(bEditMode)
		{
	        chkTransient = new Button(this, SWT.CHECK | SWT.LEFT);
	        chkTransient.setText(HatsPlugin.getString("Transient_checkbox_label"));
	        GridData gridDataBDefaults = new GridData();
	        gridDataBDefaults.horizontalSpan = 5;
	        gridDataBDefaults.heightHint = 40;
	        gridDataBDefaults.verticalAlignment = GridData.BEGINNING;
	        chkTransient.setLayoutData(gridDataBDefaults);
	
	        InfopopUtil.setHelp(chkTransient, "com.ibm.hats.doc.hats0592");
		}
        // No descriptor is set yet, so this reaches enableGUI(false) with a null descriptor and
        // disables every criteria control, leaving only the screen capture row usable.
        enableScreenRecoGUI(true);

	}

	/**
	 * Initialize top composite region
	 */
	protected void initTopComposite()
	{
		// Builds an eight-column grid in which each logical row fills exactly eight cells: the
		// total fields row is a check box spanning 2, a number field spanning 3, then Optional,
		// Invert and Refresh at one cell each; the screen capture row uses 2 + 5 + 1 and the
		// cursor row eight single cells.
		Composite tempComposite = new Composite(this, SWT.NONE);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.grabExcessHorizontalSpace = false;
		gridData.grabExcessVerticalSpace = false;
		tempComposite.setLayoutData(gridData);
		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 0;
		tempLayout.marginWidth = 0;
		tempLayout.numColumns = 8;
		tempLayout.makeColumnsEqualWidth = false;
		tempLayout.horizontalSpacing = 4;
		tempLayout.verticalSpacing = 15;
		tempComposite.setLayout(tempLayout);
		tempComposite.setBackground(getBackground());
	
		// Field for the associated screen capture name
		if(bScreenCaptureArea)
		{
			// These three controls exist only in this mode; otherwise they stay null, which is why
			// enableGUI and disableGUI test screenCaptureChangeButton before touching any of them.
			screenCaptureNameLabel = new Label(tempComposite, SWT.LEFT);
			screenCaptureNameLabel.setText(HatsPlugin
					.getString("Associated_screen"));
			GridData gridDataScreenCapLabel = new GridData();
			gridDataScreenCapLabel.horizontalSpan = 2;
			screenCaptureNameLabel.setLayoutData(gridDataScreenCapLabel);
			screenCaptureNameLabel.setBackground(getBackground());
			// Read-only: the name changes only through the Change button's dialog or
			// setCurrentScreenCaptureName, never by typing.
			screenCaptureNameField = new Text(tempComposite, SWT.SINGLE
					| SWT.LEFT | SWT.READ_ONLY);
			GridData gridDataScreenCapField = new GridData();
			gridDataScreenCapField.horizontalSpan = 5;
			gridDataScreenCapField.widthHint = 256;
			screenCaptureNameField.setLayoutData(gridDataScreenCapField);
			screenCaptureNameField.setBackground(getBackground());
			InfopopUtil.setHelp(screenCaptureNameField,
					"com.ibm.hats.doc.hats4824");

			// Button to change the associated screen capture
			screenCaptureChangeButton = new Button(tempComposite, SWT.NONE);
			screenCaptureChangeButton.setText(HatsPlugin
					.getString("Change_associated_screen_capture"));
			screenCaptureChangeButton.addSelectionListener(this);
			GridData gridDataScreenCapChange = new GridData();
			gridDataScreenCapChange.horizontalSpan = 1;
			screenCaptureChangeButton.setLayoutData(gridDataScreenCapChange);
			screenCaptureChangeButton.setBackground(getBackground());
			InfopopUtil.setHelp(screenCaptureChangeButton,
					"com.ibm.hats.doc.hats4827");
		}
	
		/* Number of total fields */
		numTotalFieldsButton = new Button(tempComposite, SWT.CHECK | SWT.LEFT);
		numTotalFieldsButton.setText(HatsPlugin
				.getString("Num_fields_reco_checkbox"));
		// Every check box and button in the form reports to this composite's widgetSelected, which
		// tells them apart by event source.
		numTotalFieldsButton.addSelectionListener(this);
		GridData gridDataBNumFields = new GridData();
		gridDataBNumFields.horizontalSpan = 2;
		numTotalFieldsButton.setLayoutData(gridDataBNumFields);
		numTotalFieldsButton.setBackground(getBackground());
		InfopopUtil.setHelp(numTotalFieldsButton,
				"com.ibm.hats.doc.hats1403");
		numTotalFieldsField = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		numTotalFieldsField.setTextLimit(TEXT_LIMIT);
		GridData gridDataTNumFields = new GridData();
		gridDataTNumFields.widthHint = TEXT_WIDTH_HINT;
		gridDataTNumFields.horizontalSpan = 3;
		numTotalFieldsField.setLayoutData(gridDataTNumFields);
		InfopopUtil.setHelp(numTotalFieldsField,
				"com.ibm.hats.doc.hats1404");
		numTotalFieldsField.addVerifyListener(new IntegerVerifier(false, true));
		// Each keystroke that passes the verifier reaches modifyText, so the descriptor follows
		// the field while its check box is selected.
		numTotalFieldsField.addModifyListener(this);
		optionalFieldsButton = new Button(tempComposite, SWT.CHECK | SWT.LEFT);
		optionalFieldsButton.setText(HatsPlugin.getString("Num_fields_optional"));
		optionalFieldsButton.addSelectionListener(this);
		GridData gridDataOptFields = new GridData();
		gridDataOptFields.horizontalIndent = HORIZONTAL_INDENT;
		optionalFieldsButton.setLayoutData(gridDataOptFields);
		optionalFieldsButton.setBackground(getBackground());
		InfopopUtil.setHelp(optionalFieldsButton,
				"com.ibm.hats.doc.hats1417");
		invertFieldsButton = new Button(tempComposite, SWT.CHECK | SWT.LEFT);
		invertFieldsButton.setText(HatsPlugin.getString("Num_fields_invert"));
		invertFieldsButton.addSelectionListener(this);
		invertFieldsButton.setLayoutData(new GridData());
		invertFieldsButton.setBackground(getBackground());
		InfopopUtil.setHelp(invertFieldsButton,
				"com.ibm.hats.doc.hats1418");
		// Flat button styling is used when the composite sits inside an editor, as decided by
		// inEditor in the constructor; the other buttons follow the same rule.
		refreshFieldsButton = new Button(tempComposite, SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NONE));
		refreshFieldsButton.setText(HatsPlugin.getString("Num_fields_refresh"));
		refreshFieldsButton.addSelectionListener(this);
		refreshFieldsButton.setLayoutData(new GridData());
		InfopopUtil.setHelp(refreshFieldsButton,
				"com.ibm.hats.doc.hats1419");

		/* Number of input fields */
		numInputFieldsButton = new Button(tempComposite, SWT.CHECK | SWT.LEFT);
		numInputFieldsButton.setText(HatsPlugin.getString("Num_inputs_reco_checkbox"));
		numInputFieldsButton.addSelectionListener(this);
		GridData gridDataBNumInputs = new GridData();
		gridDataBNumInputs.horizontalSpan = 2;
		numInputFieldsButton.setLayoutData(gridDataBNumInputs);
		numInputFieldsButton.setBackground(getBackground());
		InfopopUtil.setHelp(numInputFieldsButton,
				"com.ibm.hats.doc.hats1405");
		numInputFieldsField = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		numInputFieldsField.setTextLimit(TEXT_LIMIT);
		GridData gridDataTNumInputs = new GridData();
		gridDataTNumInputs.widthHint = TEXT_WIDTH_HINT;
		gridDataTNumInputs.horizontalSpan = 3;
		numInputFieldsField.setLayoutData(gridDataTNumInputs);
		InfopopUtil.setHelp(numInputFieldsField,
				"com.ibm.hats.doc.hats1406");
		numInputFieldsField.addVerifyListener(new IntegerVerifier(false, true));
		numInputFieldsField.addModifyListener(this);
		optionalInputButton = new Button(tempComposite, SWT.CHECK | SWT.LEFT);
		optionalInputButton.setText(HatsPlugin.getString("Num_inputs_optional"));
		optionalInputButton.addSelectionListener(this);
		GridData gridDataOptInput = new GridData();
		gridDataOptInput.horizontalIndent = HORIZONTAL_INDENT;
		optionalInputButton.setLayoutData(gridDataOptInput);
		optionalInputButton.setBackground(getBackground());
		InfopopUtil.setHelp(optionalInputButton,
				"com.ibm.hats.doc.hats1417");
		invertInputButton = new Button(tempComposite, SWT.CHECK | SWT.LEFT);
		invertInputButton.setText(HatsPlugin.getString("Num_inputs_invert"));
		invertInputButton.addSelectionListener(this);
		invertInputButton.setLayoutData(new GridData());
		invertInputButton.setBackground(getBackground());
		InfopopUtil.setHelp(invertInputButton,
				"com.ibm.hats.doc.hats1418");
		refreshInputButton = new Button(tempComposite, SWT.PUSH | SWT.CENTER
				| (inEditor ? SWT.FLAT : SWT.NONE));
		refreshInputButton.setText(HatsPlugin.getString("Num_inputs_refresh"));
		refreshInputButton.addSelectionListener(this);
		refreshInputButton.setLayoutData(new GridData());
		InfopopUtil.setHelp(refreshInputButton,
				"com.ibm.hats.doc.hats1419");
	
		/* Current position */
		curPosButton = new Button(tempComposite, SWT.CHECK | SWT.LEFT);
		curPosButton.setText(HatsPlugin.getString("Cur_reco_checkbox"));
		curPosButton.addSelectionListener(this);
		curPosButton.setLayoutData(new GridData());
		curPosButton.setBackground(getBackground());
		InfopopUtil.setHelp(curPosButton,
				"com.ibm.hats.doc.hats1407");
		curRowLabel = new Label(tempComposite, SWT.LEFT);
		curRowLabel.setText(HatsPlugin.getString("Cur_row_label"));
		curRowLabel.setLayoutData(new GridData());
		curRowLabel.setBackground(getBackground());
		curRowField = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		curRowField.setTextLimit(TEXT_LIMIT);
		GridData gridDataTRow = new GridData();
		gridDataTRow.widthHint = TEXT_WIDTH_HINT;
		curRowField.setLayoutData(gridDataTRow);
		InfopopUtil.setHelp(curRowField, "com.ibm.hats.doc.hats1408");
		// The cursor fields use an IntegerVerifier built with both flags false, unlike the count
		// fields, and both feed the cursor branch of modifyText.
		curRowField.addVerifyListener(new IntegerVerifier(false, false));
		curRowField.addModifyListener(this);
		curColLabel = new Label(tempComposite, SWT.LEFT);
		curColLabel.setText(HatsPlugin.getString("Cur_col_label"));
		curColLabel.setLayoutData(new GridData());
		curColLabel.setBackground(getBackground());
		curColField = new Text(tempComposite, SWT.SINGLE | SWT.BORDER);
		curColField.setTextLimit(TEXT_LIMIT);
		GridData gridDataTCol = new GridData();
		gridDataTCol.widthHint = TEXT_WIDTH_HINT;
		curColField.setLayoutData(gridDataTCol);
		InfopopUtil.setHelp(curColField, "com.ibm.hats.doc.hats1408");
		curColField.addVerifyListener(new IntegerVerifier(false, false));
		curColField.addModifyListener(this);
		optionalCurPosButton = new Button(tempComposite, SWT.CHECK | SWT.LEFT);
		optionalCurPosButton.setText(HatsPlugin.getString("Cur_optional"));
		optionalCurPosButton.addSelectionListener(this);
		GridData gridDataOptCurPos = new GridData();
		gridDataOptCurPos.horizontalIndent = HORIZONTAL_INDENT;
		optionalCurPosButton.setLayoutData(gridDataOptCurPos);
		optionalCurPosButton.setBackground(getBackground());
		InfopopUtil.setHelp(optionalCurPosButton,
				"com.ibm.hats.doc.hats1417");
		invertCurPosButton = new Button(tempComposite, SWT.CHECK | SWT.LEFT);
		invertCurPosButton.setText(HatsPlugin.getString("Cur_invert"));
		invertCurPosButton.addSelectionListener(this);
		invertCurPosButton.setLayoutData(new GridData());
		invertCurPosButton.setBackground(getBackground());
		InfopopUtil.setHelp(invertCurPosButton,
				"com.ibm.hats.doc.hats1418");
		refreshCurPosButton = new Button(tempComposite, SWT.PUSH | SWT.CENTER
				| (inEditor ? SWT.FLAT : SWT.NONE));
		refreshCurPosButton.setText(HatsPlugin.getString("Cur_refresh"));
		refreshCurPosButton.addSelectionListener(this);
		refreshCurPosButton.setLayoutData(new GridData());
		InfopopUtil.setHelp(refreshCurPosButton,
				"com.ibm.hats.doc.hats1419");
	}

	/**
	 * Initialize bottom composite region
	 */
	protected void initBottomComposite()
	{
	
		// Two-column grid: the label spans both columns, then the criteria table takes the left
		// cell and a one-column stack of Add, Edit and Remove the right.
		Composite tempComposite = new Composite(this, SWT.NONE);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		gridData.grabExcessHorizontalSpace = false;
		gridData.grabExcessVerticalSpace = false;
		tempComposite.setLayoutData(gridData);
		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 0;
		tempLayout.marginWidth = 0;
		tempLayout.numColumns = 2;
		tempLayout.makeColumnsEqualWidth = false;
		tempLayout.horizontalSpacing = 4;
		tempLayout.verticalSpacing = 4;
		tempComposite.setLayout(tempLayout);
		tempComposite.setBackground(getBackground());
		stringLabel = new Label(tempComposite, SWT.LEFT);
		stringLabel.setText(HatsPlugin.getString("ECLSD_table_name"));
		GridData gridDataString = new GridData();
		gridDataString.horizontalSpan = 2;
		stringLabel.setLayoutData(gridDataString);
		stringLabel.setBackground(getBackground());
		stringsTable = new Table(tempComposite, SWT.BORDER | SWT.FULL_SELECTION
				| SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		// Columns and their weights are set up here, and this also performs the first
		// makeCorrectSelections of the form.
		initTableLayout();
		stringsTable.addSelectionListener(this);
		// The mouse listener turns a double-click on empty table space into an add and the key
		// listener turns a key press into a remove, while default selection of a row opens the
		// editor.
		stringsTable.addMouseListener(this);
		stringsTable.addKeyListener(this);
		GridData gridDataTable = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gridDataTable.heightHint = TABLE_HEIGHT;
		gridDataTable.widthHint = TABLE_WIDTH;
		gridDataTable.grabExcessHorizontalSpace = true;
		stringsTable.setLayoutData(gridDataTable);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		buttonLayout.numColumns = 1;
		buttonLayout.verticalSpacing = 5;
		Composite buttonComposite = new Composite(tempComposite, SWT.NONE);
		buttonComposite.setLayout(buttonLayout);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		buttonComposite.setBackground(getBackground());
		// construct the add dropdown button
		addButton = new DropdownButton(buttonComposite, inEditor ? SWT.FLAT
				: SWT.NONE);
		addButton.setText(HatsPlugin.getString("Add_eclsd_button"));
		// Each setMenuItem call registers this composite as the selection listener of the created
		// item and returns it, so widgetSelected can match the source; the string item becomes the
		// default action of the Add button.
		addStringItem = addButton.setMenuItem(HatsPlugin
				.getString("Add_eclsd_string_button"), this);
		addGVLogicItem = addButton.setMenuItem(HatsPlugin
				.getString("Add_eclsd_gvlogic_button"), this);
		addColorItem = addButton.setMenuItem(HatsPlugin
				.getString("Add_eclsd_attrib_button"), this);
		addCompRegToValItem = addButton.setMenuItem(HatsPlugin
				.getString("Add_eclsd_custom_CompRegToVal_button"), this);
		addCompRegToRegItem = addButton.setMenuItem(HatsPlugin
				.getString("Add_eclsd_custom_CompRegToReg_button"), this);
		addButton.setDefaultMenuItem(addStringItem);
		addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats1411");
		editButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER
				| (inEditor ? SWT.FLAT : SWT.NONE));
		editButton.setText(HatsPlugin.getString("Edit_eclsd_button"));
		editButton.addSelectionListener(this);
		editButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats1412");
		removeButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER
				| (inEditor ? SWT.FLAT : SWT.NONE));
		removeButton.setText(HatsPlugin.getString("Remove_eclsd_button"));
		removeButton.addSelectionListener(this);
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats1413");
	}

	/**
	 * Initialize the table columns and layout
	 */
	protected void initTableLayout()
	{
		// The TableLayout receives one ColumnWeightData per TableColumn in creation order, so the
		// weights line up with the type, description, case, optional and invert columns that
		// reloadScreenDescOtherTable fills as row[0] to row[4].
		TableLayout layout = new TableLayout();
	
		stringsTable.setLinesVisible(true);
		stringsTable.setHeaderVisible(true);
		stringsTable.setLayout(layout);
	
		TableColumn column1 = new TableColumn(stringsTable, SWT.NONE);
		column1.setText(HatsPlugin.getString("ECLSD_table_col_type"));
		ColumnLayoutData cld1 = new ColumnWeightData(COL_WEIGHT_TYPE, true);
		layout.addColumnData(cld1);
	
		TableColumn column2 = new TableColumn(stringsTable, SWT.NONE);
		column2.setText(HatsPlugin.getString("ECLSD_table_col_description"));
		ColumnLayoutData cld2 = new ColumnWeightData(COL_WEIGHT_DESCRIPTION,
				true);
		layout.addColumnData(cld2);
	
		TableColumn column3 = new TableColumn(stringsTable, SWT.NONE);
		column3.setText(HatsPlugin.getString("ECLSD_table_col_case"));
		ColumnLayoutData cld3 = new ColumnWeightData(COL_WEIGHT_CASE, true);
		layout.addColumnData(cld3);
	
		TableColumn column4 = new TableColumn(stringsTable, SWT.NONE);
		column4.setText(HatsPlugin.getString("ECLSD_table_col_optional"));
		ColumnLayoutData cld4 = new ColumnWeightData(COL_WEIGHT_OPTIONAL, true);
		layout.addColumnData(cld4);
	
		TableColumn column5 = new TableColumn(stringsTable, SWT.NONE);
		column5.setText(HatsPlugin.getString("ECLSD_table_col_invert"));
		ColumnLayoutData cld5 = new ColumnWeightData(COL_WEIGHT_INVERT, true);
		layout.addColumnData(cld5);
	
		// At construction there is no descriptor, so this only empties the table and leaves the
		// check boxes unchecked, but it still needs the top region's controls to exist.
		makeCorrectSelections();
	}

	// general access methods
	/**
	 * Takes in the table item index and returns the corresponding index in the
	 * descriptor vector
	 */
	public int getRecognitionCriteriaIndex(int iTableRowIndex)
	{
		// Looks up the Integer stored for the row and unboxes it, so the row must be one written
		// by the most recent table reload; with descriptors [cursor, string, fields, block], rows
		// 0 and 1 give 1 and 3.
		return ((Integer) hashRecognitionCriteria.get(new Integer(
				iTableRowIndex))).intValue();
	}

	public void setHostScreen(HostScreen hs)
	{
		// Only stores the screen; controls are not refreshed until enableScreenRecoGUI,
		// makeCorrectSelections or reloadTable runs.
		hostScreen = hs;
	}

	public HostScreen getHostScreen()
	{
		return hostScreen;
	}

	/**
	 * Sets the screen descriptor of the object and sets all the GUI components
	 */
	public void setScreenDescriptor(ECLScreenDesc eclsd)
	{
		// The clone in sdCache becomes the old value of the next change event, while screenDesc
		// keeps the caller's object so edits land in it; passing null clears both, and the form
		// then shows empty, disabled criteria.
		sdCache = (eclsd == null) ? null : (ECLScreenDesc) eclsd.clone();
		screenDesc = eclsd;
		enableScreenRecoGUI(getEnabled());
	}
	
	/**
	 * Snapshot of the descriptor taken in setScreenDescriptor and again inside every
	 * getScreenDescriptor call; it is used as the old value of fired property change events.
	 */
	protected ECLScreenDesc sdCache = null;

	/**
	 * This method is how the composite passes the screen descriptor data to the
	 * other classes
	 */
	protected ECLScreenDesc getScreenDescriptor()
	{
		// Callers write new PropertyChangeEvent(this, name, sdCache, getScreenDescriptor()); Java
		// evaluates arguments left to right, so the event's old value is the clone from the
		// previous call, and only then is sdCache replaced by a clone of the current state. The
		// live descriptor, not a clone, is returned and becomes the event's new value.
		sdCache = (screenDesc == null) ? null : (ECLScreenDesc) screenDesc
				.clone();
		return screenDesc;
	}

	// replacement for the screenCaptureNameField.getText() method
	private String csFileName = null;

	public String getCurrentScreenCaptureName()
	{
		// Reads the stored name instead of the text field, because on bidi locales the field holds
		// a TextProcessor-formatted copy; an unset name comes back as an empty string.
		if(csFileName == null)
			return "";
		return csFileName;
	}

	// replacement for the screenCaptureNameField.setText() method
	public void setCurrentScreenCaptureName(String screenCaptureName)
	{
		// The raw name is stored first so getCurrentScreenCaptureName returns it unchanged; the
		// field exists only when the screen capture row was built, hence the null test.
		csFileName = screenCaptureName;
		if(screenCaptureNameField != null)
		{
			if(StudioFunctions.isBidiLocale())
			{
				// On bidi locales TextProcessor.process prepares the path using the given
				// delimiters so its segments display in order; the formatted text is shown but
				// never stored.
				screenCaptureNameField.setText(TextProcessor.process(getCurrentScreenCaptureName(), StudioFunctions.PATH_DELIMITERS));
			}
			else
			{
				screenCaptureNameField.setText(getCurrentScreenCaptureName());
			}
		}
	}

	public void reloadGUI(boolean screenDescRequired)
	{
		// Re-reads the descriptor into the controls, then enables them; with screenDescRequired
		// true and no descriptor, enableGUI only enables the screen capture row and leaves every
		// other control as it was.
		makeCorrectSelections();
		enableGUI(screenDescRequired);
	}
	
	private void reloadGUI() 
	{
		reloadGUI(true);
	}

	private void enableGUI(boolean screenDescRequired)
	{
		// Enablement follows the descriptor: each group's detail controls are enabled exactly when
		// that descriptor part exists, refresh buttons also need a host screen, and Edit and
		// Remove need a table selection. With a cursor descriptor but no host screen, the row and
		// column fields are enabled while refreshCurPosButton stays disabled.
		bIgnoreChanges = true;
		// Associated screen capture
		if(screenCaptureChangeButton != null)
		{
			screenCaptureChangeButton.setEnabled(true);
			screenCaptureNameField.setEnabled(true);
			screenCaptureNameLabel.setEnabled(true);
		}
	
		// Without a descriptor there is nothing to write into, so either return early when the
		// caller requires one or disable all criteria controls so none of the handlers can be
		// reached.
		if(screenDesc == null)
		{
			if(screenDescRequired)
			{
				bIgnoreChanges = false;
				return ;
			}
			curPosButton.setEnabled(false);
			curRowLabel.setEnabled(false);
			curRowField.setEnabled(false);
			curColLabel.setEnabled(false);
			curColField.setEnabled(false);
			optionalCurPosButton.setEnabled(false);
			invertCurPosButton.setEnabled(false);
			refreshCurPosButton.setEnabled(false);
			numInputFieldsButton.setEnabled(false);
			numInputFieldsField.setEnabled(false);
			refreshInputButton.setEnabled(false);
			numTotalFieldsButton.setEnabled(false);
			numTotalFieldsField.setEnabled(false);
			optionalFieldsButton.setEnabled(false);
			optionalInputButton.setEnabled(false);
			invertInputButton.setEnabled(false);
			invertFieldsButton.setEnabled(false);
			refreshFieldsButton.setEnabled(false);
			stringLabel.setEnabled(false);
			stringsTable.setEnabled(false);
			addButton.setEnabled(false);
			editButton.setEnabled(false);
			removeButton.setEnabled(false);
			bIgnoreChanges = false;
			return ;
		}
		
		// With a descriptor present, the group check boxes and the Add button are usable, since
		// checking a box or adding is how a missing criterion gets created.
		numTotalFieldsButton.setEnabled(true);
		curPosButton.setEnabled(true);
		numInputFieldsButton.setEnabled(true);
		stringLabel.setEnabled(true);
		stringsTable.setEnabled(true);
		addButton.setEnabled(true);
		boolean useCurPos = false;
		boolean useFields = false;
		boolean useInputFields = false;
		boolean useEditRemoveStringsTable = false;
		ECLSDCursor eclsdCurPos = screenDesc.GetSDCursor();
		useCurPos = eclsdCurPos != null;
		curRowLabel.setEnabled(useCurPos);
		curRowField.setEnabled(useCurPos);
		curColLabel.setEnabled(useCurPos);
		curColField.setEnabled(useCurPos);
		optionalCurPosButton.setEnabled(useCurPos);
		invertCurPosButton.setEnabled(useCurPos);
		refreshCurPosButton.setEnabled(useCurPos && (hostScreen != null));
		ECLSDFields eclsdFields = screenDesc.GetSDFields();
		useFields = eclsdFields != null;
		numTotalFieldsField.setEnabled(useFields);
		optionalFieldsButton.setEnabled(useFields);
		invertFieldsButton.setEnabled(useFields);
		refreshFieldsButton.setEnabled(useFields && (hostScreen != null));
		ECLSDInputFields eclsdInputFields = screenDesc.GetSDInputFields();
		useInputFields = eclsdInputFields != null;
		numInputFieldsField.setEnabled(useInputFields);
		optionalInputButton.setEnabled(useInputFields);
		invertInputButton.setEnabled(useInputFields);
		refreshInputButton.setEnabled(useInputFields && (hostScreen != null));
		useEditRemoveStringsTable = stringsTable.getSelectionCount() > 0;
		editButton.setEnabled(useEditRemoveStringsTable);
		removeButton.setEnabled(useEditRemoveStringsTable);
		bIgnoreChanges = false;
	}

	private void disableGUI(boolean screenDescRequired)
	{
		// Disables every control, including the screen capture row when it exists, whatever the
		// descriptor holds; bIgnoreChanges is raised around the calls like in enableGUI.
		bIgnoreChanges = true;
		// Associated screen capture
		if(screenCaptureChangeButton != null)
		{
			screenCaptureChangeButton.setEnabled(false);
			screenCaptureNameField.setEnabled(false);
			screenCaptureNameLabel.setEnabled(false);
		}
	
		curPosButton.setEnabled(false);
		curRowLabel.setEnabled(false);
		curRowField.setEnabled(false);
		curColLabel.setEnabled(false);
		curColField.setEnabled(false);
		optionalCurPosButton.setEnabled(false);
		invertCurPosButton.setEnabled(false);
		refreshCurPosButton.setEnabled(false);
		numInputFieldsButton.setEnabled(false);
		numInputFieldsField.setEnabled(false);
		refreshInputButton.setEnabled(false);
		numTotalFieldsButton.setEnabled(false);
		numTotalFieldsField.setEnabled(false);
		optionalFieldsButton.setEnabled(false);
		optionalInputButton.setEnabled(false);
		invertInputButton.setEnabled(false);
		invertFieldsButton.setEnabled(false);
		refreshFieldsButton.setEnabled(false);
		stringLabel.setEnabled(false);
		stringsTable.setEnabled(false);
		addButton.setEnabled(false);
		editButton.setEnabled(false);
		removeButton.setEnabled(false);
		bIgnoreChanges = false;
	}

	/**
	 * Adjusts the selections the GUI based on the current screen descriptor
	 */
	protected void makeCorrectSelections()
	{
		// Copies each descriptor part into its controls; bIgnoreChanges stays raised for the whole
		// method so the cursor branch of modifyText does not treat these setText calls as user
		// edits.
		bIgnoreChanges = true;
	
		// initialize current position specific variables
		boolean screenDescExists = (screenDesc != null);
	
		ECLSDCursor eclsdCurPos = (screenDescExists) ? screenDesc
				.GetSDCursor() : null;
		// A present cursor descriptor checks the box and shows its row, column, optional and
		// invert values; an absent one unchecks the box and, if a host screen exists, prefills the
		// host's cursor position so checking the box later starts from real values.
		if(eclsdCurPos != null)
		{
			curPosButton.setSelection(true);
			try
			{
				curRowField.setText(String.valueOf(eclsdCurPos.GetRow()));
				curColField.setText(String.valueOf(eclsdCurPos.GetCol()));
			}
			catch(NumberFormatException nfe)
			{
				nfe.printStackTrace();
			}
			optionalCurPosButton.setSelection(eclsdCurPos.IsOptional());
			invertCurPosButton.setSelection(eclsdCurPos.IsInvertMatch());
		}
		else
		{
			curPosButton.setSelection(false);
			if(hostScreen != null)
			{
				curRowField.setText(String.valueOf(hostScreen.getCursorRow()));
				curColField.setText(String.valueOf(hostScreen.getCursorCol()));
			}
		}
	
		// initialize total field number specific variables
		ECLSDFields eclsdFields = (screenDescExists) ? screenDesc
				.GetSDFields() : null;

		// Same pattern for the total field count: the descriptor's number when present, otherwise
		// the host screen's total field count. The box is unchecked before the prefill, and the
		// count branch of modifyText returns while its box is clear, so the prefill creates no
		// criterion.
		if(eclsdFields != null)
		{
			numTotalFieldsButton.setSelection(true);
			try
			{
				numTotalFieldsField.setText(String.valueOf(eclsdFields.GetNum()));
			}
			catch(NumberFormatException nfe)
			{
				nfe.printStackTrace();
			}
			optionalFieldsButton.setSelection(eclsdFields.IsOptional());
			invertFieldsButton.setSelection(eclsdFields.IsInvertMatch());
		}
		else
		{
			numTotalFieldsButton.setSelection(false);
			if(hostScreen != null)
			{
				numTotalFieldsField.setText(String.valueOf(hostScreen.getTotalFieldCount()));
			}
		}
	
		// initialize input number specific variables
		ECLSDInputFields eclsdInputFields = (screenDescExists) ? screenDesc
				.GetSDInputFields() : null;
		// Input field count follows the same rule, prefilled from the host screen's unprotected
		// field count when no input field criterion exists.
		if(eclsdInputFields != null)
		{
			numInputFieldsButton.setSelection(true);
			try
			{
				numInputFieldsField.setText(String.valueOf(eclsdInputFields
						.GetNum()));
			}
			catch(NumberFormatException nfe)
			{
				nfe.printStackTrace();
			}
			optionalInputButton.setSelection(eclsdInputFields.IsOptional());
			invertInputButton.setSelection(eclsdInputFields.IsInvertMatch());
		}
		else
		{
			numInputFieldsButton.setSelection(false);
			if(hostScreen != null)
			{
				numInputFieldsField.setText(String.valueOf(hostScreen.getUnprotectedFieldCount()));
			}
		}
	
		// initialize strings table display
		Vector vString = (screenDescExists) ? screenDesc.GetSDStrings() : null;
		Vector vBlock = (screenDescExists) ? screenDesc.GetSDBlock() : null;
		Vector vCustom = (screenDescExists) ? screenDesc.GetSDCustom() : null;
		Vector vAttribs = (screenDescExists) ? screenDesc.GetSDAttribs() : null;
		// The table is rebuilt when any of the string, block, custom or attribute lists exists;
		// when all four are null it is simply emptied.
		if(vString != null || vBlock != null || vCustom != null || vAttribs != null)
		{
			reloadScreenDescOtherTable();
		}
		else
			stringsTable.removeAll();
		
		bIgnoreChanges = false;
	}

	/**
	 * Re-loads the strings table with all the screen string criteria
	 */
	private void reloadScreenDescOtherTable()
	{
		// Walks the whole descriptor vector with i while j counts only the rows actually added,
		// recording j to i in hashRecognitionCriteria before j advances. Cursor, count and
		// unrecognised descriptors reach the final continue and get no row: the vector [fields,
		// string, block] yields rows 0 to 1 and 1 to 2.
		if(screenDesc == null)
			return ;

		stringsTable.removeAll();
		
		String[] row;
		
		Vector descriptors = screenDesc.GetDescriptors();
		int iSize = descriptors.size();
		
		for(int i = 0, j = 0; i < iSize; i++)
		{
			// Five cells per row, matching the type, description, case, optional and invert
			// columns in that order.
			row = new String[5];
			
			if(descriptors.elementAt(i) instanceof ECLSDString)
			{
				ECLSDString eclsd = (ECLSDString)(descriptors.elementAt(i));
				
				// String type 2 gets one of two labels depending on whether the region is exactly
				// start 1,1 and end -1,-1; any other string type gets the third label.
				if(eclsd.GetStringType() == 2)
				{
					/// Text recognition criteria
					if(eclsd.GetSRow() == 1 && eclsd.GetSCol() == 1
																&& eclsd.GetERow() == -1 && eclsd.GetECol() == -1)
						row[0] = HatsPlugin.getString("Text_reco_col1");
					else
						row[0] = HatsPlugin.getString("Text_reco_col2");
				}
				else
					row[0] = HatsPlugin.getString("Text_reco_col3");
					
				// On a right-to-left host screen that is not logical, the stored string is shown
				// reversed character by character, so "ABC" becomes "CBA". On a logical
				// right-to-left bidi screen it is converted to visual and back to logical with the
				// flags shown; otherwise it is shown as stored.
				if(getHostScreen() != null && getHostScreen().getHsrBidiServices().isRTLScreen() && !getHostScreen().isVTLogical())
				{
					StringBuffer strb = new StringBuffer(eclsd.GetString());
					strb = strb.reverse();
					row[1] = strb.toString();
				}
				else if(getHostScreen() != null && getHostScreen().isBidi() && getHostScreen().getHsrBidiServices().isRTLScreen() && getHostScreen().isVTLogical())
				{
					String description = eclsd.GetString();
					description = getHostScreen().getHsrBidiServices().convertLogicalToVisual(description, true, false);
					description = getHostScreen().getHsrBidiServices().convertVisualToLogical(description, false, false);
					row[1] = description;
				}
				else
				{
					String description = eclsd.GetString();
					row[1] = description;
				}
				// The case, optional and invert columns show the localized true or false text
				// taken from the descriptor's own flags.
				if(eclsd.IsCaseSense())
					row[2] = HatsPlugin.getString("ECLSD_table_true");
				else
					row[2] = HatsPlugin.getString("ECLSD_table_false");
				if(eclsd.IsOptional())
					row[3] = HatsPlugin.getString("ECLSD_table_true");
				else
					row[3] = HatsPlugin.getString("ECLSD_table_false");
				if(eclsd.IsInvertMatch())
					row[4] = HatsPlugin.getString("ECLSD_table_true");
				else
					row[4] = HatsPlugin.getString("ECLSD_table_false");

				// Record the row-to-vector mapping before j advances, so
				// getRecognitionCriteriaIndex(j) later finds this descriptor.
				hashRecognitionCriteria.put(new Integer(j),new Integer(i));
				j++;
			}
			else if(descriptors.elementAt(i) instanceof ECLSDBlock)
			{
				ECLSDBlock eclsd = (ECLSDBlock)descriptors.elementAt(i);
				
				// Block type 2 chooses between two labels with the same region test as strings;
				// other block types get the third label.
				if(eclsd.GetBlockType() == 2)
				{
					/// Block text recognition criteria
					if(eclsd.GetSRow() == 1 && eclsd.GetSCol() == 1
																&& eclsd.GetERow() == -1 && eclsd.GetECol() == -1)
						row[0] = HatsPlugin.getString("Block_text_reco_col1");
					else
						row[0] = HatsPlugin.getString("Block_text_reco_col2");
				}
				else
					row[0] = HatsPlugin.getString("Block_text_reco_col3");
				
				// The bidi branches below write converted text back into the array returned by
				// GetStrings before the lines are joined.
				String[] descriptionStrings = eclsd.GetStrings();
				String description = "";
				
				if(getHostScreen() != null && getHostScreen().getHsrBidiServices().isRTLScreen() && !getHostScreen().isVTLogical())
				{
					// Reverse each string in the array for right-to-left display
					for(int l = 0; l < descriptionStrings.length; l++)
					{
						StringBuffer str = new StringBuffer(descriptionStrings[l]);
						str = str.reverse();
						descriptionStrings[l] = str.toString();
					}
				}
				else if(getHostScreen() != null && getHostScreen().isBidi() && getHostScreen().getHsrBidiServices().isRTLScreen() && getHostScreen().isVTLogical())
				{
					for(int k=0; k<descriptionStrings.length; k++)
					{
						descriptionStrings[k] = getHostScreen().getHsrBidiServices().convertLogicalToVisual(descriptionStrings[k], true, false);
						descriptionStrings[k] = getHostScreen().getHsrBidiServices().convertVisualToLogical(descriptionStrings[k], false, false);
					}
				}
				
				// Each line is followed by " | ", so lines "AB" and "CD" display as "AB | CD | ".
				for(int k = 0; k < descriptionStrings.length; k++)
				{
					description = description.concat(descriptionStrings[k]+" | ");
				}
				row[1] = description;
				if(eclsd.IsCaseSense())
					row[2] = HatsPlugin.getString("ECLSD_table_true");
				else
					row[2] = HatsPlugin.getString("ECLSD_table_false");
				if(eclsd.IsOptional())
					row[3] = HatsPlugin.getString("ECLSD_table_true");
				else
					row[3] = HatsPlugin.getString("ECLSD_table_false");
				if(eclsd.IsInvertMatch())
					row[4] = HatsPlugin.getString("ECLSD_table_true");
				else
					row[4] = HatsPlugin.getString("ECLSD_table_false");
				hashRecognitionCriteria.put(new Integer(j),new Integer(i));
				j++;
			}
			else if((descriptors.elementAt(i) instanceof ECLSDCustom)
					&& ((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf(CustomScreenRecoParser.ID_COMP_REG_TO_VAL) != -1)
				{
					/// Comparison of a region to a value
		
					ECLSDCustom eclsd = (ECLSDCustom)descriptors.elementAt(i);
					// Custom descriptors are told apart by substrings of their ID, tested in the
					// order region-to-value, region-to-region, then global variable;
					// CustomScreenRecoParser splits the ID into the type, region, operator and
					// text that the description uses.
					CustomScreenRecoParser hostPubRecoObj = new CustomScreenRecoParser(eclsd.GetID());
		
					row[0] = HatsPlugin.getString("CompRegToVal_reco_col_type");
					// A numeric comparison uses the first description pattern and shows the
					// not-applicable text for case; any other type uses the second pattern and
					// reports case sensitivity as true only for the case-sensitive text type.
					if(hostPubRecoObj.getType().equals(CustomScreenRecoParser.COMPARISON_TYPE_NUMERIC))
					{
						// MessageFormat fills the pattern's placeholders in argument order: top,
						// left, bottom, right, operator, then the compared text.
						row[1] = MessageFormat.format(HatsPlugin.getString("CompRegToVal_reco_col_description1"),hostPubRecoObj.getTop(),hostPubRecoObj.getLeft(),hostPubRecoObj.getBottom(),hostPubRecoObj.getRight(),hostPubRecoObj.getOperator(),hostPubRecoObj.getText());
						row[2] =  HatsPlugin.getString("NA");
					}
					else 
					{
						row[1] = MessageFormat.format(HatsPlugin.getString("CompRegToVal_reco_col_description2"),hostPubRecoObj.getTop(),hostPubRecoObj.getLeft(),hostPubRecoObj.getBottom(),hostPubRecoObj.getRight(),hostPubRecoObj.getOperator(),hostPubRecoObj.getText());
						if (hostPubRecoObj.getType().equals(CustomScreenRecoParser.COMPARISON_TYPE_TEXT_CASE_SENSITIVE))
							row[2] = HatsPlugin.getString("ECLSD_table_true");
						else 
							row[2] = HatsPlugin.getString("ECLSD_table_false");
					}
					if(eclsd.IsOptional())
						row[3] = HatsPlugin.getString("ECLSD_table_true");
					else
						row[3] = HatsPlugin.getString("ECLSD_table_false");
					if(eclsd.IsInvertMatch())
						row[4] = HatsPlugin.getString("ECLSD_table_true");
					else
						row[4] = HatsPlugin.getString("ECLSD_table_false");
		
					hashRecognitionCriteria.put(new Integer(j), new Integer(i));
					j++;
				}
			else if((descriptors.elementAt(i) instanceof ECLSDCustom)
					&& ((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf(CustomScreenRecoParser.ID_COMP_REG_TO_REG) != -1)
				{
					/// Comparison of a region to a region
	
					ECLSDCustom eclsd = (ECLSDCustom)descriptors.elementAt(i);
					CustomScreenRecoParser hostPubRecoObj = new CustomScreenRecoParser(eclsd.GetID());
					
					// Handled like region-to-value, except that the description's trailing
					// arguments are the second region's top, left, bottom and right instead of a
					// text value.
					row[0] = HatsPlugin.getString("CompRegToReg_reco_col_type");
					if(hostPubRecoObj.getType().equals(CustomScreenRecoParser.COMPARISON_TYPE_NUMERIC))
					{
						row[1] = MessageFormat.format(HatsPlugin.getString("CompRegToReg_reco_col_description1"),hostPubRecoObj.getTop(),hostPubRecoObj.getLeft(),hostPubRecoObj.getBottom(),hostPubRecoObj.getRight(),hostPubRecoObj.getOperator(),hostPubRecoObj.getTop2(),hostPubRecoObj.getLeft2(),hostPubRecoObj.getBottom2(),hostPubRecoObj.getRight2());
						row[2] =  HatsPlugin.getString("NA");
					}
					else 
					{
						row[1] = MessageFormat.format(HatsPlugin.getString("CompRegToReg_reco_col_description2"),hostPubRecoObj.getTop(),hostPubRecoObj.getLeft(),hostPubRecoObj.getBottom(),hostPubRecoObj.getRight(),hostPubRecoObj.getOperator(),hostPubRecoObj.getTop2(),hostPubRecoObj.getLeft2(),hostPubRecoObj.getBottom2(),hostPubRecoObj.getRight2());
						if (hostPubRecoObj.getType().equals(CustomScreenRecoParser.COMPARISON_TYPE_TEXT_CASE_SENSITIVE))
							row[2] = HatsPlugin.getString("ECLSD_table_true");
						else
							row[2] = HatsPlugin.getString("ECLSD_table_false");
					}
					if(eclsd.IsOptional())
						row[3] = HatsPlugin.getString("ECLSD_table_true");
					else
						row[3] = HatsPlugin.getString("ECLSD_table_false");
					if(eclsd.IsInvertMatch())
						row[4] = HatsPlugin.getString("ECLSD_table_true");
					else
						row[4] = HatsPlugin.getString("ECLSD_table_false");
	
					hashRecognitionCriteria.put(new Integer(j), new Integer(i));
					j++;
				}
			else if((descriptors.elementAt(i) instanceof ECLSDCustom) && 
					(((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("com.ibm.hats.common.customlogic.GlobalVariableScreenReco") != -1 ||
					((ECLSDCustom)descriptors.elementAt(i)).GetID().indexOf("VariableCompare") != -1))
				{
					/// Global Variable recognition
					
					ECLSDCustom eclsd = (ECLSDCustom)descriptors.elementAt(i);
					// The description depends on the check encoded in the parsed ID: existence
					// against a boolean, length against an integer, or value against a right-hand
					// name. A left index of -1 selects the a-pattern, which has no index, and any
					// other index the b-pattern, which shows it.
					CustomScreenRecoParser recoObj = new CustomScreenRecoParser(eclsd.GetID());
		
		           row[0] = HatsPlugin.getString("GV_reco_col_type");
		           
		           if(recoObj.getLeftType().equals("variable") && 
		                   recoObj.getLeftProperty().equals("exists") && 
		                   recoObj.getRightType().equals("boolean"))
		           {
		               String s = recoObj.getRightName();
		               // The two exists forms with the same meaning, true with EQUAL and false
		               // with NOTEQUAL, share pattern 1; any other combination, such as true with
		               // NOTEQUAL, uses pattern 2.
		               if((s.equalsIgnoreCase("true") && recoObj.getRelation().equalsIgnoreCase("EQUAL")) ||
		                   (s.equalsIgnoreCase("false") && recoObj.getRelation().equalsIgnoreCase("NOTEQUAL")))
		               {
		                   if(recoObj.getLeftIndex() == -1)
		                       row[1] = MessageFormat.format(HatsPlugin.getString("GV_reco_col_description1a"), recoObj.getLeftName());
		                   else
		                       row[1] = MessageFormat.format(HatsPlugin.getString("GV_reco_col_description1b"), String.valueOf(recoObj.getLeftIndex()),recoObj.getLeftName());                
		               }  
		               else
		               {
		                   if(recoObj.getLeftIndex() == -1)
		                       row[1] = MessageFormat.format(HatsPlugin.getString("GV_reco_col_description2a"), recoObj.getLeftName());
		                   else
		                        row[1] = MessageFormat.format(HatsPlugin.getString("GV_reco_col_description2b"), String.valueOf(recoObj.getLeftIndex()),recoObj.getLeftName());                
		               }
		           }
		           else if(recoObj.getLeftType().equals("variable") && 
		           		recoObj.getLeftProperty().equals("length") && 
		           		recoObj.getRightType().equals("integer"))
		           {
		               if(recoObj.getLeftIndex() == -1)
		                   row[1] = MessageFormat.format(HatsPlugin.getString("GV_reco_col_description3a"), recoObj.getLeftName(),recoObj.getRightName());                
		               else
		                   row[1] = MessageFormat.format(HatsPlugin.getString("GV_reco_col_description3b"), String.valueOf(recoObj.getLeftIndex()),recoObj.getLeftName(),recoObj.getRightName());
		           }
		           else if(recoObj.getLeftType().equals("variable") && 
		                   recoObj.getLeftProperty().equals("value"))
		           {
		               if(recoObj.getLeftIndex() == -1)
		                   row[1] = MessageFormat.format(HatsPlugin.getString("GV_reco_col_description4a"), recoObj.getLeftName(),recoObj.getRightName());                
		               else
		                   row[1] = MessageFormat.format(HatsPlugin.getString("GV_reco_col_description4b"), String.valueOf(recoObj.getLeftIndex()),recoObj.getLeftName(),recoObj.getRightName());
		           }
		           // Case does not apply to variable checks, so the case column always shows the
		           // not-applicable text for this kind.
		           row[2] = HatsPlugin.getString("NA");
		           if(eclsd.IsOptional())
		               row[3] = HatsPlugin.getString("ECLSD_table_true");
		           else
		               row[3] = HatsPlugin.getString("ECLSD_table_false");
		           if(eclsd.IsInvertMatch())
		               row[4] = HatsPlugin.getString("ECLSD_table_true");
		           else
		               row[4] = HatsPlugin.getString("ECLSD_table_false");
                
		           hashRecognitionCriteria.put(new Integer(j),new Integer(i));
		           j++;
				}
			else if(descriptors.elementAt(i) instanceof ECLSDAttrib && 
					((ECLSDAttrib)descriptors.elementAt(i)).GetPlane() == 2)
				{
					/// Color recognition criteria
		
					ECLSDAttrib eclsd = (ECLSDAttrib)descriptors.elementAt(i);				
					// Only attribute descriptors whose plane is 2 are listed; the description
					// shows the row, column and colour names that ColorCombo looks up from the
					// indexes it derives from the descriptor.
					row[0] = HatsPlugin.getString("Color_reco_col_type");
					int indexfore = ColorCombo.getForeIndex(eclsd);
					int indexback = ColorCombo.getBackIndex(eclsd);
					row[1] = MessageFormat.format(HatsPlugin.getString("Color_reco_col_description"),new Integer(eclsd.GetRow()),new Integer(eclsd.GetCol()),ColorCombo.getBackColor(indexback),ColorCombo.getBackColor(indexfore));
					row[2] =  HatsPlugin.getString("NA");
					if(eclsd.IsOptional())
						row[3] = HatsPlugin.getString("ECLSD_table_true");
					else
						row[3] = HatsPlugin.getString("ECLSD_table_false");
					if(eclsd.IsInvertMatch())
						row[4] = HatsPlugin.getString("ECLSD_table_true");
					else
						row[4] = HatsPlugin.getString("ECLSD_table_false");
		
					hashRecognitionCriteria.put(new Integer(j),new Integer(i));
					j++;
				}
			else
				continue;
			
			// Reached only for descriptors that filled a row, so table items are created in the
			// same order as their hash entries.
			TableItem item = new TableItem(stringsTable,SWT.LEFT);
			boolean isBiDi = getHostScreen()!=null?getHostScreen().isBidi():false;
	
			// force left-to-right display of the description on visual bidi screens
			row[1] = (((isBiDi && !getHostScreen().isVTLogical()) ? "\u202d" : "") + row[1]);

			item.setText(row);
			
		}
	}

	/**
	 * Refreshes the selections and enables or disables the controls
	 * 
	 * @param enabled
	 */
	protected final void enableScreenRecoGUI(boolean enabled)
	{
		// Selections are refreshed before enablement because enableGUI reads the descriptor state
		// and table selection that makeCorrectSelections has just set up. Both branches pass
		// false, so a null descriptor leaves every criteria control disabled.
		makeCorrectSelections();
	
		if(enabled)
		{
			enableGUI(false);
		}
		else
		{
			disableGUI(false);
		}
	}

  	// returns true if Screen Descriptor is defined
	public boolean isScreenDefined()
	{
	    // True once any of the cursor, total fields, input fields, string, block or custom parts
	    // is non-null; attribute criteria are not part of this test. screenDesc must already be
	    // set, because it is dereferenced directly.
	    boolean criteriaSet = false;
		ECLSDCursor eclsdCurPos = screenDesc.GetSDCursor();
		ECLSDFields eclsdFields = screenDesc.GetSDFields();
		ECLSDInputFields eclsdInputFields = screenDesc.GetSDInputFields();
		Vector vString = screenDesc.GetSDStrings();
		Vector vBlock = screenDesc.GetSDBlock();
		Vector vCustom = screenDesc.GetSDCustom();
		if(eclsdCurPos!=null || eclsdFields!=null ||  eclsdInputFields!=null || vString!=null || vBlock!=null || vCustom!=null)
		{
		     criteriaSet = true;
		}
		return criteriaSet;
	}
	
	public void setGUIFromHostScreen(HostScreen hs)
	{
	    hostScreen = hs;
	    
        // hs must not be null, since its values are read at once. These setText calls pass through
        // modifyText, so a count criterion whose box is checked takes the host count into the
        // descriptor; enableScreenRecoGUI then re-reads every control from the descriptor.
        curRowField.setText(String.valueOf(hostScreen.getCursorRow()));
        curColField.setText(String.valueOf(hostScreen.getCursorCol()));
        numTotalFieldsField.setText(String.valueOf(hostScreen.getTotalFieldCount()));
        numInputFieldsField.setText(String.valueOf(hostScreen.getUnprotectedFieldCount()));   
        enableScreenRecoGUI(isEnabled());
	}

    /**
     * Re-loads the table and updates the edit and remove buttons.
     */
	protected void reloadTable()
	{
		// Rebuilds the rows from the descriptor and sets Edit and Remove from whatever selection
		// the table has afterwards; callers that want a row selected set it after this call.
		reloadScreenDescOtherTable();
		boolean useEditRemoveStringsTable = stringsTable.getSelectionCount() > 0;
		editButton.setEnabled(useEditRemoveStringsTable);
		removeButton.setEnabled(useEditRemoveStringsTable);
	}

	// property change listener management methods
	public void addPropertyChangeListener(
			IPropertyChangeListener l)
	{
		// The list is created on first registration, so firePropertyChangeEvent does nothing until
		// a listener has been added.
		if(listeners == null)
		{
			listeners = new ListenerList();
		}
		listeners.add(l);
	}

	/**
	 * Notifies any listeners that the property has changed
	 * 
	 * @param e
	 */
	protected void firePropertyChangeEvent(PropertyChangeEvent e)
	{
		if(listeners != null)
		{
			// Each listener is called synchronously, one after another, with the same event object
			// on the calling thread.
			Object[] array = listeners.getListeners();
			for(int i = 0; i < array.length; i++)
			{
				((IPropertyChangeListener) array[i]).propertyChange(e);
			}
		}
	}

	// listener handling methods
	
	public void modifyText(ModifyEvent e)
	{
		// Count fields and cursor fields are handled separately: each count branch acts only while
		// its check box is selected, and the cursor branch needs its box selected and
		// bIgnoreChanges clear. Edits to other Text controls fall through without effect.
		if( !e.getSource().equals(curRowField) && !e.getSource().equals(curColField))
		{
			if(e.getSource().equals(numTotalFieldsField))
			{
				if(! numTotalFieldsButton.getSelection()) 
				{
					return ;
				}
				ECLSDFields eclsd = screenDesc.GetSDFields();
		
				try
				{
					// A parseable count updates the existing descriptor with SetNum or, if none
					// exists, creates one with the current Optional and Invert states; either way
					// EVENT_ADD is fired. Text that does not parse, such as an emptied field,
					// removes the existing criterion instead and fires EVENT_REMOVE.
					int i = Integer.parseInt(numTotalFieldsField.getText());
					if(eclsd == null)
					{
						eclsd = new ECLSDFields(i,	optionalFieldsButton.getSelection());
						eclsd.SetInvertMatch(invertFieldsButton.getSelection());
						screenDesc.AddDescriptor(eclsd);
					}
					else
						eclsd.SetNum(i);

					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ADD, sdCache, getScreenDescriptor()));
				}
				catch(NumberFormatException e2)
				{
					if(eclsd != null)
					{
						screenDesc.RemoveDescriptor(eclsd);
						firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_REMOVE, sdCache, getScreenDescriptor()));
					}
				}
			}
			else if(e.getSource().equals(numInputFieldsField))
			{
				 if(!numInputFieldsButton.getSelection()) 
				 {
					return ;
				 }
				ECLSDInputFields eclsd = screenDesc.GetSDInputFields();

				try
				{
					// Mirrors the total fields branch for the input field count, creating,
					// updating or removing the ECLSDInputFields descriptor.
					int i = Integer.parseInt(numInputFieldsField.getText());
					if(eclsd == null)
					{
						eclsd = new ECLSDInputFields(i,	optionalInputButton.getSelection());
						eclsd.SetInvertMatch(invertInputButton.getSelection());
						screenDesc.AddDescriptor(eclsd);
					}
					else
						eclsd.SetNum(i);

					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ADD, sdCache, getScreenDescriptor()));
				}
				catch(NumberFormatException e3)
				{
					if(eclsd != null)
					{
						screenDesc.RemoveDescriptor(screenDesc.GetSDInputFields());
						firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_REMOVE, sdCache, getScreenDescriptor()));
					}
				}
			}
		}
		else if(curPosButton.getSelection() && !bIgnoreChanges)
		{
			ECLSDCursor eclsd = screenDesc.GetSDCursor();

			try
			{
				// -1 means no known screen size and switches off the matching bound check below.
				int iScreenRow = -1;
				int iScreenCol = -1;
				if(hostScreen!=null)
				{
					iScreenRow = hostScreen.getSizeRows();
					iScreenCol = hostScreen.getSizeCols();
				}
				int r = Integer.parseInt(curRowField.getText());
				int c = Integer.parseInt(curColField.getText());
				// Zero and out-of-range values count as invalid: on a 24 by 80 host screen, row 25
				// or column 0 removes an existing cursor criterion, while 12,40 creates or updates
				// it. Without a host screen any nonzero pair passes.
				if(r != 0 && c != 0 && (iScreenRow == -1 || r <= iScreenRow) && (iScreenCol == -1 || c <= iScreenCol))
				{
					if(eclsd == null)
					{
						eclsd = new ECLSDCursor(r,c,optionalCurPosButton.getSelection());
						eclsd.SetInvertMatch(invertCurPosButton.getSelection());
						screenDesc.AddDescriptor(eclsd);
					}
					else
					{
						eclsd.SetRow(r);
						eclsd.SetCol(c);
					}
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ADD, sdCache, getScreenDescriptor()));
				}
				else if(eclsd != null)
				{
					screenDesc.RemoveDescriptor(eclsd);
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_REMOVE, sdCache, getScreenDescriptor()));
				}
			}
			catch(NumberFormatException e1)
			{
				// Unparseable text, for instance while one field is briefly empty during typing,
				// also removes the criterion; typing a valid value again recreates it through the
				// branch above.
				if(eclsd != null)
				{
					screenDesc.RemoveDescriptor(eclsd);
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_REMOVE, sdCache, getScreenDescriptor()));
				}
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent e)
	{
		// Default selection on the table, such as a double-click or Enter on a row, opens the edit
		// dialog for the selected criterion.
		if(e.getSource().equals(stringsTable))
		{
			editPressed();
		}
	}

	public void widgetSelected(SelectionEvent e)
	{	
		if(e.getSource().equals(screenCaptureChangeButton))
		{
			// Handled first and returns at once. The dialog is seeded with the file named by
			// getCurrentScreenCaptureName and its host screen, held in locals that shadow the
			// fields. OK, meaning open() returns 0, stores the new name and host screen and fires
			// EVENT_ASSOCIATED_SCREEN with that name as both old and new value.
			SelectScreenCaptureDialog dialog = new SelectScreenCaptureDialog(getShell(), HatsPlugin.getString("Change_associated_screen_capture_dialog_title"), false);
			dialog.setProject(project);
			String csFileName = getCurrentScreenCaptureName();
			IFile csFile = StudioFunctions.getScreenCaptureFileByName(csFileName, project);
			HostScreen hostScreen = StudioFunctions.getHostScreenFromFile(csFile);
			
			dialog.setCapturedScreenFile(csFile);
			dialog.setHostScreen(hostScreen);
			if(dialog.open() == 0)
			{
				IFile csFile2 = dialog.getSelectedFile();
				String csFile2Name = StudioFunctions.getScreenCaptureName(csFile2);
				HostScreen hostScreen2 = StudioFunctions.getHostScreenFromFile(csFile2);
				setCurrentScreenCaptureName(csFile2Name);
				setHostScreen(hostScreen2);
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ASSOCIATED_SCREEN, csFile2Name, csFile2Name));
			}
			return;			
		}
		// Read once for the table branch; -1 means no row is selected.
		int row = stringsTable.getSelectionIndex();
		if(e.getSource().equals(stringsTable))
		{
			/* Text recognition criteria table */
			if(row == -1)
			{
				editButton.setEnabled(false);
				removeButton.setEnabled(false);
			}
			else
			{
				editButton.setEnabled(true);
				removeButton.setEnabled(true);
			}
		}
		else if(e.getSource().equals(curPosButton))
		{
			/* Current position checkbox */
			if(curPosButton.getSelection())
			{
				// Checking the box enables the row and column fields and, when both are blank and
				// a host screen exists, fills in the host cursor position and fires EVENT_EDIT. A
				// new ECLSDCursor is then built from the field text and added; if either field
				// does not parse, nothing is added and the table is not rebuilt.
				curRowLabel.setEnabled(true);
				curRowField.setEnabled(true);
				curColLabel.setEnabled(true);
				curColField.setEnabled(true);
				if(curRowField.getText().trim().equals("") && curColField.getText().trim().equals("") && hostScreen!=null)
				{
					curRowField.setText(String.valueOf(hostScreen.getCursorRow()));
					curColField.setText(String.valueOf(hostScreen.getCursorCol()));
					if(curRowField.getEnabled() || curColField.getEnabled())
						firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
				}
				optionalCurPosButton.setEnabled(true);
				invertCurPosButton.setEnabled(true);
				refreshCurPosButton.setEnabled(hostScreen!=null);
				
				try
				{
					int r = Integer.parseInt(curRowField.getText());
					int c = Integer.parseInt(curColField.getText());
					ECLSDCursor eclsd = new ECLSDCursor(r,c,optionalCurPosButton.getSelection());
					eclsd.SetInvertMatch(invertCurPosButton.getSelection());
					screenDesc.AddDescriptor(eclsd);
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ADD, sdCache, getScreenDescriptor()));
					reloadTable();
				}
				catch (NumberFormatException e1) {}
			}
			else
			{
				// Unchecking disables the group, removes whatever GetSDCursor returns, fires
				// EVENT_REMOVE and rebuilds the table.
				curRowLabel.setEnabled(false);
				curRowField.setEnabled(false);
				curColLabel.setEnabled(false);
				curColField.setEnabled(false);
				optionalCurPosButton.setEnabled(false);
				invertCurPosButton.setEnabled(false);
				refreshCurPosButton.setEnabled(false);
				
				screenDesc.RemoveDescriptor(screenDesc.GetSDCursor());
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_REMOVE, sdCache, getScreenDescriptor()));
				reloadTable();
			}
		}
		else if(e.getSource().equals(optionalCurPosButton))
		{
			/* Optional current position checkbox */
			ECLSDCursor temp = screenDesc.GetSDCursor();
			// Optional and Invert change an existing descriptor only; with none yet, their state
			// is applied later when modifyText or checking the group box creates the descriptor.
			if(temp != null)
			{
				temp.SetOptional(optionalCurPosButton.getSelection());
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
			}
		}
		else if(e.getSource().equals(invertCurPosButton))
		{
			/* Invert current position checkbox */
			ECLSDCursor temp = screenDesc.GetSDCursor();
			if(temp != null)
			{
				temp.SetInvertMatch(invertCurPosButton.getSelection());
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
			}
		}
		else if(e.getSource().equals(refreshCurPosButton))
		{
			/* Refresh current position button */
			if(hostScreen!=null)
			{
				// Writing the host values goes through modifyText, which updates the descriptor;
				// the extra EVENT_EDIT follows only while the fields are enabled.
				curRowField.setText(String.valueOf(hostScreen.getCursorRow()));
				curColField.setText(String.valueOf(hostScreen.getCursorCol()));
				if(curRowField.getEnabled() || curColField.getEnabled())
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
			}
		}
		else if(e.getSource().equals(numTotalFieldsButton))
		{
			/* Number of total fields checkbox */
			if(numTotalFieldsButton.getSelection())
			{
				// Same flow as the cursor box: a blank field gets the host's total field count,
				// then a new ECLSDFields is added from the field text with the Optional and Invert
				// states, unless that text does not parse.
				numTotalFieldsField.setEnabled(true);
				if(numTotalFieldsField.getText().trim().equals("") && hostScreen!=null)
				{
					numTotalFieldsField.setText(String.valueOf(hostScreen.getTotalFieldCount()));
					if(numTotalFieldsField.getEnabled())
						firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
				}
				optionalFieldsButton.setEnabled(true);
				invertFieldsButton.setEnabled(true);
				refreshFieldsButton.setEnabled(true);
				
				try
				{
					int i = Integer.parseInt(numTotalFieldsField.getText());
					ECLSDFields eclsd = new ECLSDFields(i, optionalFieldsButton.getSelection());
					eclsd.SetInvertMatch(invertFieldsButton.getSelection());
					screenDesc.AddDescriptor(eclsd);
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ADD, sdCache, getScreenDescriptor()));
					reloadTable();
				}
				catch(NumberFormatException e2)
				{
					// invalid number: leave the table unchanged
				}				
			}
			else
			{
				// Unchecking disables the group, removes the total fields criterion, fires
				// EVENT_REMOVE and rebuilds the table.
				numTotalFieldsField.setEnabled(false);
				optionalFieldsButton.setEnabled(false);
				invertFieldsButton.setEnabled(false);
				refreshFieldsButton.setEnabled(false);
				
				screenDesc.RemoveDescriptor(screenDesc.GetSDFields());
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_REMOVE, sdCache, getScreenDescriptor()));
				reloadTable();
			}			
		}
		else if(e.getSource().equals(optionalFieldsButton))
		{
			/* Optional total fields checkbox */
			ECLSDFields temp = screenDesc.GetSDFields();
			if(temp != null)
			{
				temp.SetOptional(optionalFieldsButton.getSelection());
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
			}
		}
		else if(e.getSource().equals(invertFieldsButton))
		{
			/* Invert total fields checkbox */
			ECLSDFields temp = screenDesc.GetSDFields();
			if(temp != null)
			{
				temp.SetInvertMatch(invertFieldsButton.getSelection());
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
			}
		}
		else if(e.getSource().equals(refreshFieldsButton))
		{
			/* Refresh total fields button */
			if(hostScreen!=null)
			{
				// The new text passes through modifyText, which writes the count into the
				// descriptor while the box is checked.
				numTotalFieldsField.setText(String.valueOf(hostScreen.getTotalFieldCount()));
				if(numTotalFieldsField.getEnabled())
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
			}
		}
		else if(e.getSource().equals(numInputFieldsButton))
		{
			/* Number of input fields checkbox */
			if(numInputFieldsButton.getSelection())
			{
				// Same flow as the total fields box, using the host's unprotected field count and
				// an ECLSDInputFields descriptor.
				numInputFieldsField.setEnabled(true);
				if(numInputFieldsField.getText().trim().equals("") && hostScreen!=null)
				{
					numInputFieldsField.setText(String.valueOf(hostScreen.getUnprotectedFieldCount()));
					if(numInputFieldsField.getEnabled())
						firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
				}
				optionalInputButton.setEnabled(true);
				invertInputButton.setEnabled(true);
				refreshInputButton.setEnabled(true);
				
				try
				{
					int i = Integer.parseInt(numInputFieldsField.getText());
					ECLSDInputFields eclsd = new ECLSDInputFields(i, optionalInputButton.getSelection());
					eclsd.SetInvertMatch(invertInputButton.getSelection());
					screenDesc.AddDescriptor(eclsd);
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ADD, sdCache, getScreenDescriptor()));
					reloadTable();
				}
				catch(NumberFormatException e3)
				{
					// invalid number: leave the table unchanged
				}				
			}
			else
			{
				// Unchecking disables the group, removes the input fields criterion, fires
				// EVENT_REMOVE and rebuilds the table.
				numInputFieldsField.setEnabled(false);
				optionalInputButton.setEnabled(false);
				invertInputButton.setEnabled(false);
				refreshInputButton.setEnabled(false);
				
				screenDesc.RemoveDescriptor(screenDesc.GetSDInputFields());
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_REMOVE, sdCache, getScreenDescriptor()));
				reloadTable();
			}			
		}
		else if(e.getSource().equals(optionalInputButton))
		{
			/* Optional input fields checkbox */
			ECLSDInputFields temp = screenDesc.GetSDInputFields();
			if(temp != null)
			{
				temp.SetOptional(optionalInputButton.getSelection());
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
			}
		}
		else if(e.getSource().equals(invertInputButton))
		{
			/* Invert input fields checkbox */
			ECLSDInputFields temp = screenDesc.GetSDInputFields();
			if(temp != null)
			{
				temp.SetInvertMatch(invertInputButton.getSelection());
				firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
			}
		}
		else if(e.getSource().equals(refreshInputButton))
		{
			/* Refresh input fields button */
			if(hostScreen!=null)
			{
				// The new text passes through modifyText, which writes the count into the
				// descriptor while the box is checked.
				numInputFieldsField.setText(String.valueOf(hostScreen.getUnprotectedFieldCount()));
				if(numInputFieldsField.getEnabled())
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
			}
		}
		else if(e.getSource().equals(addStringItem))
		{
			/* add button */
			addPressed();
		}
		else if(e.getSource().equals(addGVLogicItem))
		{
			// Each Add menu item opens its own dialog; the dialogs receive the live descriptor and
			// add the criterion to it themselves.
			addGVLogicPressed();
		}
		else if(e.getSource().equals(addColorItem))
		{
			addColorPressed();
		}
		else if(e.getSource().equals(addCompRegToValItem))
		{
			addCompRegToValPressed();
		}
		else if(e.getSource().equals(addCompRegToRegItem))
		{
			addCompRegToRegPressed();
		}
		else if(e.getSource().equals(editButton))
		{
			/* edit button */
			editPressed();				
		}
		else if(e.getSource().equals(removeButton))
		{
			/* remove button */
			removePressed();				
		}
	}

	public void mouseUp(MouseEvent e)
	{
	}

	public void mouseDown(MouseEvent e)
	{
	}

	public void mouseDoubleClick(MouseEvent e)
	{
		if(e.getSource().equals(stringsTable))
		{
			// Only a double-click on empty table space, where no item lies under the point, opens
			// the string dialog; double-clicks on rows arrive as default selection instead.
			if(stringsTable.getItem(new Point(e.x, e.y)) == null)
			{
				addPressed();
			}
		}
	}

	public void keyPressed(KeyEvent e)
	{
		// Key character 127 removes the selected criterion, but only while Remove is enabled, so
		// the key does nothing when no row is selected.
		if(removeButton.isEnabled() && e.character == 127)
		{
			removePressed();
		}
	}
	
	public void keyReleased(KeyEvent e) {}

	/**
	 * Handler for add button from the table GUI
	 */
	private void addPressed()
	{
		// The dialog edits screenDesc directly; open() returning 0 means OK. The table is then
		// rebuilt, its last row selected and scrolled into view, and EVENT_ADD fired.
		StringRecoDialog dialog = new StringRecoDialog(getShell(),
				HatsPlugin.getString("Add_eclsd_dialog_title"), screenDesc, hostScreen);
		dialog.setMode(StringRecoDialog.ADD);
		if(dialog.open() == 0)
		{
			reloadTable();
			int row = stringsTable.getItemCount();
			stringsTable.setSelection(row - 1);
			stringsTable.showItem(stringsTable.getItem(row - 1));
			firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ADD, sdCache, getScreenDescriptor()));
		}
	}

	/**
	 * Handler for add button for adding the global variable logic to the table
	 */
	private void addGVLogicPressed()
	{
		// Takes the project rather than a host screen; otherwise follows the same flow as
		// addPressed.
		GlobalVarRecoDialog dialog = new GlobalVarRecoDialog(getShell(),
				HatsPlugin.getString("Add_gvlogic_dialog_title"), project, screenDesc);
		dialog.setMode(StringRecoDialog.ADD);
		if(dialog.open() == 0)
		{
			reloadTable();
			int row = stringsTable.getItemCount();
			stringsTable.setSelection(row - 1);
			stringsTable.showItem(stringsTable.getItem(row - 1));
			firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ADD, sdCache, getScreenDescriptor()));
		}
	}

	/**
	 * Handler for add button for adding the color recognition logic to the
	 * table
	 */
	private void addColorPressed()
	{
		// Same flow as addPressed, using the colour dialog with the live descriptor and host
		// screen.
		ColorScreenRecoDialog dialog = new ColorScreenRecoDialog(getShell(),
				HatsPlugin.getString("Add_eclsd_attrib_dialog_title"), screenDesc, hostScreen);
		dialog.setMode(StringRecoDialog.ADD);
		if(dialog.open() == 0)
		{
			reloadTable();
			int row = stringsTable.getItemCount();
			stringsTable.setSelection(row - 1);
			stringsTable.showItem(stringsTable.getItem(row - 1));
			firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ADD, sdCache, getScreenDescriptor()));
		}
	}

	/**
	 * Handler for add button for adding the comparison of region to a value
	 * recognition logic to the table
	 */
	private void addCompRegToValPressed()
	{
		// Same flow as addPressed, using the region-to-value dialog with the live descriptor and
		// host screen.
		CompRegToValRecoDialog dialog = new CompRegToValRecoDialog(getShell(),
				HatsPlugin.getString("Add_eclsd_custom_CompRegToVal_dialog_title"), screenDesc, hostScreen);
		dialog.setMode(StringRecoDialog.ADD);
		if(dialog.open() == 0)
		{
			reloadTable();
			int row = stringsTable.getItemCount();
			stringsTable.setSelection(row - 1);
			stringsTable.showItem(stringsTable.getItem(row - 1));
			firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ADD, sdCache, getScreenDescriptor()));
		}
	}

	/**
	 * Handler for add button for adding the comparison of region to a region
	 * recognition logic to the table
	 */
	private void addCompRegToRegPressed()
	{
		// Same flow as addPressed, using the region-to-region dialog with the live descriptor and
		// host screen.
		CompRegToRegRecoDialog dialog = new CompRegToRegRecoDialog(getShell(),
				HatsPlugin.getString("Add_eclsd_custom_CompRegToReg_dialog_title"), screenDesc, hostScreen);
		dialog.setMode(StringRecoDialog.ADD);
		if(dialog.open() == 0)
		{
			reloadTable();
			int row = stringsTable.getItemCount();
			stringsTable.setSelection(row - 1);
			stringsTable.showItem(stringsTable.getItem(row - 1));
			firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_ADD, sdCache, getScreenDescriptor()));
		}
	}

	/**
	 * Handler for edit button from the table GUI
	 */
	private void editPressed()
	{
		// Maps the selected row to its descriptor through getRecognitionCriteriaIndex and opens
		// the dialog for the descriptor's type, using the same type tests as
		// reloadScreenDescOtherTable. After OK the table is rebuilt, the same row number
		// reselected and EVENT_EDIT fired.
		int row = stringsTable.getSelectionIndex();
		if(screenDesc == null)
		{
			return ;
		}
	
		Vector descriptors = screenDesc.GetDescriptors();
		if(row >= 0)
		{
			int rowtemp = getRecognitionCriteriaIndex(row);
	
			// Mapped indexes not below the vector size are skipped, so no dialog opens for them.
			if((rowtemp) < descriptors.size())
			{
				if(descriptors.elementAt(rowtemp) instanceof ECLSDString)
				{
					StringRecoDialog dialog = new StringRecoDialog(getShell(),
							HatsPlugin.getString("Edit_eclsd_dialog_title"), screenDesc,hostScreen,
							(ECLSDString) descriptors.elementAt(rowtemp));
					dialog.setMode(StringRecoDialog.EDIT);
					if(dialog.open() == 0)
					{
						reloadTable();
						stringsTable.setSelection(row);
						stringsTable.showItem(stringsTable.getItem(row));
						firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
					}
				}
				else if(descriptors.elementAt(rowtemp) instanceof ECLSDBlock)
				{
					StringRecoDialog dialog = new StringRecoDialog(getShell(), 
							HatsPlugin.getString("Edit_eclsd_dialog_title"), screenDesc,hostScreen,
							(ECLSDBlock) descriptors.elementAt(rowtemp));
					dialog.setMode(StringRecoDialog.EDIT);
					if(dialog.open() == 0)
					{
						reloadTable();
						stringsTable.setSelection(row);
						stringsTable.showItem(stringsTable.getItem(row));
						firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
					}
				}
				else if(descriptors.elementAt(rowtemp) instanceof ECLSDCustom && 
						((ECLSDCustom)descriptors.elementAt(rowtemp)).GetID().indexOf(CustomScreenRecoParser.ID_COMP_REG_TO_VAL) != -1)
				{
					CompRegToValRecoDialog dialog = new CompRegToValRecoDialog(getShell(),
							HatsPlugin.getString("Edit_eclsd_custom_CompRegToVal_dialog_title"), screenDesc,hostScreen,
							((ECLSDCustom)descriptors.elementAt(rowtemp)));
					dialog.setMode(StringRecoDialog.EDIT);
					if(dialog.open() == 0)
					{
						reloadTable();
						stringsTable.setSelection(row);
						stringsTable.showItem(stringsTable.getItem(row));
						firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
					}
				}
				else if(descriptors.elementAt(rowtemp) instanceof ECLSDCustom && 
						((ECLSDCustom)descriptors.elementAt(rowtemp)).GetID().indexOf(CustomScreenRecoParser.ID_COMP_REG_TO_REG) != -1)
				{
					CompRegToRegRecoDialog dialog = new CompRegToRegRecoDialog(getShell(),
							HatsPlugin.getString("Edit_eclsd_custom_CompRegToReg_dialog_title"), screenDesc,hostScreen,
							(ECLSDCustom)descriptors.elementAt(rowtemp));
					dialog.setMode(StringRecoDialog.EDIT);
					if(dialog.open() == 0)
					{
						reloadTable();
						stringsTable.setSelection(row);
						stringsTable.showItem(stringsTable.getItem(row));
						firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
					}
				}
				else if(descriptors.elementAt(rowtemp) instanceof ECLSDCustom && 
     				  (((ECLSDCustom)descriptors.elementAt(rowtemp)).GetID().indexOf("com.ibm.hats.common.customlogic.GlobalVariableScreenReco") != -1
     				  || ((ECLSDCustom)descriptors.elementAt(rowtemp)).GetID().indexOf("VariableCompare") != -1))
				{
					GlobalVarRecoDialog dialog = new GlobalVarRecoDialog(getShell(),
							HatsPlugin.getString("Edit_gvlogic_dialog_title"), project, screenDesc,
							(ECLSDCustom)descriptors.elementAt(rowtemp));
					dialog.setMode(StringRecoDialog.EDIT);
					if(dialog.open() == 0)
					{
						reloadTable();
						stringsTable.setSelection(row);
						stringsTable.showItem(stringsTable.getItem(row));
						firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
					}
				}
				else if(descriptors.elementAt(rowtemp) instanceof ECLSDAttrib && 
						((ECLSDAttrib)descriptors.elementAt(rowtemp)).GetPlane() == 2)
				{
					ColorScreenRecoDialog dialog = new ColorScreenRecoDialog(getShell(),
							HatsPlugin.getString("Edit_eclsd_attrib_dialog_title"), screenDesc,hostScreen,
							(ECLSDAttrib) descriptors.elementAt(rowtemp));
					dialog.setMode(StringRecoDialog.EDIT);
					if(dialog.open() == 0)
					{
						reloadTable();
						stringsTable.setSelection(row);
						stringsTable.showItem(stringsTable.getItem(row));
						firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_EDIT, sdCache, getScreenDescriptor()));
					}
				}
			}
		}
	}

	/**
	 * Handler for remove button from the table GUI
	 */
	private void removePressed()
	{
		// Removal classifies more broadly than edit: any custom or attribute descriptor is
		// removed, whatever its ID or plane.
		int row = stringsTable.getSelectionIndex();
		Vector descriptors = screenDesc.GetDescriptors();
		if(row >= 0)
		{
			int rowtemp = getRecognitionCriteriaIndex(row);
			if((rowtemp) < descriptors.size())
			{
				if(descriptors.elementAt(rowtemp) instanceof ECLSDString)
				{
					screenDesc.RemoveDescriptor((ECLSDString) descriptors.elementAt(rowtemp));
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_REMOVE, sdCache, getScreenDescriptor()));
				}
				else if(descriptors.elementAt(rowtemp) instanceof ECLSDBlock)
				{
					screenDesc.RemoveDescriptor((ECLSDBlock) descriptors.elementAt(rowtemp));
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_REMOVE, sdCache, getScreenDescriptor()));
				}
				else if(descriptors.elementAt(rowtemp) instanceof ECLSDCustom)
				{
					screenDesc.RemoveDescriptor((ECLSDCustom) descriptors.elementAt(rowtemp));
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_REMOVE, sdCache, getScreenDescriptor()));
				}
				else if(descriptors.elementAt(rowtemp) instanceof ECLSDAttrib)
				{
					screenDesc.RemoveDescriptor((ECLSDAttrib) descriptors.elementAt(rowtemp));
					firePropertyChangeEvent(new PropertyChangeEvent(this, EVENT_REMOVE, sdCache, getScreenDescriptor()));
				}
			}
		}
	
		reloadTable();
		// The same row number is reselected when it still exists, bringing the next criterion into
		// focus; after removing the last of 3 rows, index 2, only 2 remain and index 1 is
		// selected. An empty table keeps no selection.
		if(row < stringsTable.getItemCount())
		{
			stringsTable.setSelection(row);
			stringsTable.showItem(stringsTable.getItem(row));
		}
		else if(stringsTable.getItemCount() != 0)
		{
			int i = stringsTable.getItemCount();
			stringsTable.setSelection(i - 1);
			TableItem item = stringsTable.getItem(i - 1);
			stringsTable.showItem(item);
		}
	}
	
	// Getter methods
	public boolean useNumTotalFields()
	{
		// Reports the criterion as used only when its box is both checked and enabled, so a
		// disabled form answers false even if the box is still checked.
		return numTotalFieldsButton.getSelection() && numTotalFieldsButton.getEnabled();
	}

	public String getNumTotalFields()
	{
		// Returns the raw text, which may be empty or fail to parse as a number; the same holds
		// for the other text getters below.
		return numTotalFieldsField.getText();
	}
	
	public boolean useNumInputFields()
	{
		return numInputFieldsButton.getSelection() && numInputFieldsButton.getEnabled();
	}

	public String getNumInputFields()
	{
		return numInputFieldsField.getText();
	}

	public boolean useCurPos()
	{
		return curPosButton.getSelection() && curPosButton.getEnabled();
	}

	public String getCurRow()
	{
		return curRowField.getText();
	}

	public String getCurCol()
	{
		return curColField.getText();
	}
	
	// --- transient button management ----------------------------

	/**
	 * Enables or disables the editor's associated transient check box.
	 * @param b true to enable the check box, false to disable it
	 */
	public void setTransientCheckBoxEnabled(boolean b)
	{
		// Does nothing outside edit mode, where chkTransient is never created.
		if(bEditMode && chkTransient != null)
		{
			chkTransient.setEnabled(b);
		}
	}

	/**
	 * Sets the editor's associated transient check box state
	 * @param b true to select the check box, false to unselect it
	 */
	public void setTransientCheckBoxSelected(boolean b)
	{
		if(bEditMode && chkTransient != null)
		{
			chkTransient.setSelection(b);
		}
	}

	/**
	 * Returns the transient setting.
	 * @return true if the user has checked the editor's 
	 * 		   associated transient check box, false otherwise
	 */
	public boolean isTransientSelected()
	{
		// Outside edit mode there is no check box, so the answer is false.
		if(bEditMode && chkTransient != null)
		{
			return chkTransient.getSelection();
		}
		return false;
	}
	
	public void setProject(IProject project) {
		// The project is passed to the global variable and screen capture dialogs; setting it
		// refreshes no control.
		this.project = project;
	}
	
	public IProject getProject() {
		return project;
	}
	
}
