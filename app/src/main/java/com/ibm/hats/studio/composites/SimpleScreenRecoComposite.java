package com.ibm.hats.studio.composites;

import com.ibm.hats.rcp.ui.misc.VisualText;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite that allows the user to define the recognition criteria
 * for a screen.
 */
public class SimpleScreenRecoComposite extends Composite implements
        SelectionListener {
    
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
    
    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.SimpleScreenRecoComposite"; //$NON-NLS-1$
    
    /**
     * With a limit of three characters, every numeric field holds at most 999.
     */
    private static final int TEXT_LIMIT = 3;
    private static final int TEXT_WIDTH_HINT = 24;
    private static final int FIELD_HEIGHT_HINT = 30;
    private static final int FIELD_WIDTH_HINT = 100;
    private static final int HORIZONTAL_INDENT = 20;
    
    // For recognition set
    private Button numInputFieldsButton;
    private Text   numInputFieldsField;
    private Button numTotalFieldsButton;
    private Text   numTotalFieldsField;
    private Button curPosButton;
    private Label  curRowLabel;
    private Text   curRowField;
    private Label  curColLabel;
    private Text   curColField;
    
    // For String recognition
    private Group  group;
    private Button stringButton;
    private Text   stringField;
    private Button stringAnywhereButton;
    private Button stringInRectButton;
    private Button stringAtPosButton;
    private Label  rowLabel;
    private Text   rowField;
    private Label  colLabel;
    private Text   colField;
    private Label  sRowLabel;
    private Text   sRowField;
    private Label  sColLabel;
    private Text   sColField;
    private Label  eRowLabel;
    private Text   eRowField;
    private Label  eColLabel;
    private Text   eColField;

	private int codePage;
    
    /*
     * (non-Javadoc)
     * 
     * @see 
     * org.eclipse.swt.widgets.Control#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The composite itself is set first, then each group of children in turn.
        super.setEnabled(enabled);
        if (group != null) {
            group.setEnabled(enabled);
        }
        if (numInputFieldsButton != null) {
            if (numInputFieldsButton.getSelection() &&
                    numInputFieldsField != null) {
                numInputFieldsField.setEnabled(enabled);
            }
            numInputFieldsButton.setEnabled(enabled);
        }
        if (numTotalFieldsButton != null) {
            if (numTotalFieldsButton.getSelection() &&
                    numTotalFieldsField != null) {
                numTotalFieldsField.setEnabled(enabled);
            }
            numTotalFieldsButton.setEnabled(enabled);
        }
        if (curPosButton != null) {
            if (curPosButton.getSelection()) {
                if (curRowField != null) {
                    curRowField.setEnabled(enabled);
                }
                if (curColField != null) {
                    curColField.setEnabled(enabled);
                }
            }
            curPosButton.setEnabled(enabled);
        }
        if (stringButton != null) {
            // Position radios and their fields are only touched while the string checkbox is
            // selected. Otherwise they keep their current (disabled) state.
            if (stringButton.getSelection()) {
                if (stringField != null) {
                    stringField.setEnabled(enabled);
                }
                if (stringAnywhereButton != null) {
                    stringAnywhereButton.setEnabled(enabled);
                }
                if (stringAtPosButton != null) {
                    if (stringAtPosButton.getSelection()) {
                        if (rowField != null) {
                            rowField.setEnabled(enabled);
                        }
                        if (colField != null) {
                            colField.setEnabled(enabled);
                        }
                        if (rowLabel != null) {
                            rowLabel.setEnabled(enabled);
                        }
                        if (colField != null) {
                            colLabel.setEnabled(enabled);
                        }
                    }
                    stringAtPosButton.setEnabled(enabled);
                }
                if (stringInRectButton != null) {
                    if (stringInRectButton.getSelection()) {
                        if (sRowField != null) {
                            sRowField.setEnabled(enabled);
                        }
                        if (eRowField != null) {
                            eRowField.setEnabled(enabled);
                        }
                        if (sColField != null) {
                            sColField.setEnabled(enabled);
                        }
                        if (eColField != null) {
                            eColField.setEnabled(enabled);
                        }
                        if (sRowLabel != null) {
                            sRowLabel.setEnabled(enabled);
                        }
                        if (eRowLabel != null) {
                            eRowLabel.setEnabled(enabled);
                        }
                        if (sColLabel != null) {
                            sColLabel.setEnabled(enabled);
                        }
                        if (eColLabel != null) {
                            eColLabel.setEnabled(enabled);
                        }
                    }
                    stringInRectButton.setEnabled(enabled);
                }
            }
            stringButton.setEnabled(enabled);
        }
    }

    /**
     * Constructor for SimpleScreenRecoComposite.
     * 
     * @param parent
     *            The parent Composite
     */
    public SimpleScreenRecoComposite(Composite parent) {
        // A scrolling composite with host code page 37. That value is not one of the three code
        // pages that get a visual text field, so the string area is a plain Text.
        this(parent, SWT.H_SCROLL | SWT.V_SCROLL, 37);
    }
    
    /**
     * Constructor for SimpleScreenRecoComposite.
     * 
     * @param parent
     *            The parent Composite
     * @param style
     *            The style to use for this composite
     * @param codePage
     *            The host code page
     */
    public SimpleScreenRecoComposite(Composite parent, 
                                     int style, 
                                     int codePage) {
        // The code page must be stored before initGUI, because initStringComposite reads it to
        // choose the string field's widget type.
        super(parent, style);
        this.codePage = codePage;
        initGUI();
    }
    
    /**
     * Initialize panel.
     */
    private void initGUI() {
        // Layout of main composite
        GridLayout mainLayout = new GridLayout();
        mainLayout.marginHeight = 10;
        mainLayout.marginWidth = 0;
        // Five columns match the widest row: the cursor checkbox, the row label, the row field,
        // the column label and the column field. The count rows use spans of 2 + 3, and the string
        // rows use a span of 5.
        mainLayout.numColumns = 5;
        mainLayout.makeColumnsEqualWidth = false;
        mainLayout.horizontalSpacing = 4;
        mainLayout.verticalSpacing = 4;
        setLayout(mainLayout);
        
        // Create each section
        initNumFieldsComposite();
        initCurPosComposite();
        initStringComposite();
        
        // Must run after all three sections exist, because it touches every widget field.
        setDefaultSelections();
    }
    
    /**
     * Initialize number of fields composite
     */
    private void initNumFieldsComposite() {
    	IPreferenceStore pStore = HatsPlugin
    		.getDefault().getPreferenceStore();
 
    	// This only registers a default value in the plugin preference store. Nothing in this
    	// class reads it back.
    	pStore.setDefault("SC_USE_DEFAULTS", true); //$NON-NLS-1$
    	     
        // Create button
    	numTotalFieldsButton = new Button(this, SWT.CHECK | SWT.LEFT);
        numTotalFieldsButton.setText(
                HatsPlugin.getString("Num_fields_reco_checkbox"));
        numTotalFieldsButton.addSelectionListener(this);
        GridData gridDataTFB = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataTFB.horizontalIndent = 15;
        numTotalFieldsButton.setLayoutData(gridDataTFB);
        ((GridData) 
                numTotalFieldsButton.getLayoutData()).horizontalSpan = 2;
         
        // Create field
        numTotalFieldsField = new Text(this, 
                                       SWT.BORDER | SWT.SINGLE);
        numTotalFieldsField.setTextLimit( TEXT_LIMIT );
        GridData gridDataTNumFields = new GridData();
        gridDataTNumFields.widthHint = TEXT_WIDTH_HINT;
        // Spanning the remaining three columns keeps the next checkbox at the start of a new row.
        gridDataTNumFields.horizontalSpan = 3;
        numTotalFieldsField.setLayoutData( gridDataTNumFields );
        numTotalFieldsField.addVerifyListener(new IntegerVerifier(false,true));
        
        // Set help text and context id's
        InfopopUtil.setHelp(numTotalFieldsButton, "com.ibm.hats.doc.hats0213"); //$NON-NLS-1$
        InfopopUtil.setHelp(numTotalFieldsField, "com.ibm.hats.doc.hats0217"); //$NON-NLS-1$

        /**
         * Number of input fields button
         */
        // Create button
        numInputFieldsButton = new Button(this, SWT.CHECK | SWT.LEFT);
        numInputFieldsButton.setText(
                HatsPlugin.getString("Num_inputs_reco_checkbox"));
        numInputFieldsButton.addSelectionListener(this);
        GridData gridDataIFB = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataIFB.horizontalIndent = 15;
        numInputFieldsButton.setLayoutData(gridDataIFB);
        ((GridData) 
                numInputFieldsButton.getLayoutData()).horizontalSpan = 2;
         
        // Create field
        numInputFieldsField = new Text(this, 
                                       SWT.BORDER | SWT.SINGLE);
        numInputFieldsField.setTextLimit( TEXT_LIMIT );
        GridData gridDataTNumInputs = new GridData();
        gridDataTNumInputs.widthHint = TEXT_WIDTH_HINT;
        gridDataTNumInputs.horizontalSpan = 3;
        numInputFieldsField.setLayoutData( gridDataTNumInputs );
        numInputFieldsField.addVerifyListener(new IntegerVerifier(false,true));
        
        // Set help text and context id's
        InfopopUtil.setHelp(numInputFieldsButton, "com.ibm.hats.doc.hats0214"); //$NON-NLS-1$
        InfopopUtil.setHelp(numInputFieldsField, "com.ibm.hats.doc.hats0218"); //$NON-NLS-1$
     }
    
    /**
     * Initialize cursor position composite
     */
    private void initCurPosComposite() {
 
        // Create button
        curPosButton = new Button(this, SWT.CHECK | SWT.LEFT);
        curPosButton.setText(
                HatsPlugin.getString("Cur_reco_checkbox"));
        curPosButton.addSelectionListener(this);
        GridData gridDataCPB = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataCPB.horizontalIndent = 15;
        curPosButton.setLayoutData(gridDataCPB);
        
        // Set help text and context id's
        InfopopUtil.setHelp(curPosButton, "com.ibm.hats.doc.hats0215"); //$NON-NLS-1$
 
        // Create row label
        curRowLabel = new Label(this, SWT.LEFT);
        curRowLabel.setText(HatsPlugin.getString("Cur_row_label"));
        curRowLabel.setLayoutData(new GridData());
  
        // Create row field
        curRowField = new Text(this, SWT.BORDER | SWT.SINGLE);
        curRowField.setTextLimit(TEXT_LIMIT);
        GridData gridDataTRow = new GridData();
        gridDataTRow.widthHint = TEXT_WIDTH_HINT;
        curRowField.setLayoutData( gridDataTRow );
        curRowField.addVerifyListener(new IntegerVerifier(false,false));
 
        // Create column label
        curColLabel = new Label(this, SWT.LEFT);
        curColLabel.setText(HatsPlugin.getString("Cur_col_label"));
        curColLabel.setLayoutData(new GridData());
 
        // Create column field
        curColField = new Text(this, SWT.BORDER | SWT.SINGLE);
        curColField.setTextLimit(TEXT_LIMIT);
        GridData gridDataTCol = new GridData();
        gridDataTCol.widthHint = TEXT_WIDTH_HINT;
        curColField.setLayoutData( gridDataTCol );
        curColField.addVerifyListener(new IntegerVerifier(false,false));
        
        // Set help text and context id's
        InfopopUtil.setHelp(curRowField, "com.ibm.hats.doc.hats0219"); //$NON-NLS-1$
        InfopopUtil.setHelp(curColField, "com.ibm.hats.doc.hats0219"); //$NON-NLS-1$
    }
    
    /**
     * Initialize string recognition composite
     */
    private void initStringComposite() {
        // Create button
        stringButton = new Button(this, SWT.CHECK | SWT.LEFT);
        stringButton.setText(HatsPlugin.getString("String_reco_label"));
        stringButton.addSelectionListener(this);
        GridData gridDataSB = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataSB.horizontalIndent = 15;
        stringButton.setLayoutData(gridDataSB);
        ((GridData) stringButton.getLayoutData()).horizontalSpan = 5;

        // Create multi-line field; bidirectional host code pages
        // (420, 424, 803) use a visual text field
        if (codePage == 420 ||
        	codePage == 424 ||
        	codePage == 803) {
        	stringField = new VisualText(this, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | 
                    SWT.H_SCROLL | SWT.RIGHT_TO_LEFT);
        	((VisualText)stringField).setCodePage(codePage);	
        	// Shaping is switched on only for code page 420 and only on the GTK platform. Every
        	// other bidirectional case uses the VisualText defaults.
        	if (codePage == 420 &&
        		SWT.getPlatform().equalsIgnoreCase("gtk")) { //$NON-NLS-1$
        		//Show shaping for GTK only
        		((VisualText)stringField).setShapeNeeded(true);
        	}
        } else {
        	stringField = new Text(this, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | 
                    SWT.H_SCROLL);
        }
        GridData gridDataText = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        // The text area takes a full row, indented under its checkbox.
        gridDataText.horizontalSpan = 5;
        gridDataText.horizontalIndent = HORIZONTAL_INDENT;
        gridDataText.heightHint = FIELD_HEIGHT_HINT;
        gridDataText.widthHint = FIELD_WIDTH_HINT;
        stringField.setLayoutData(gridDataText);
         
        // Set help text and context id's
        InfopopUtil.setHelp(stringButton, "com.ibm.hats.doc.hats0216"); //$NON-NLS-1$
        InfopopUtil.setHelp(stringField, "com.ibm.hats.doc.hats0220"); //$NON-NLS-1$
        
        initButtonsComposite();
    }

    /**
     * Initialize string recognition buttons
     */
    private void initButtonsComposite() {
        // Create groupbox
        group = new Group(this, SWT.NONE);
        group.setText(HatsPlugin.getString("String_position_group"));
        GridData groupGridData = new GridData();
        groupGridData.horizontalSpan = 5;
        groupGridData.horizontalIndent = HORIZONTAL_INDENT;
        group.setLayoutData(groupGridData);

        // Layout for group box
        GridLayout groupLayout = new GridLayout();
        groupLayout.marginHeight = 4;
        groupLayout.marginWidth = 4;
        // Four columns hold one label/field pair for the row and one for the column. The radios
        // span all four so that each starts its own row.
        groupLayout.numColumns = 4;
        groupLayout.makeColumnsEqualWidth = false;
        groupLayout.horizontalSpacing = 4;
        groupLayout.verticalSpacing = 4;
        group.setLayout(groupLayout);

        // Create radio button for 'Anywhere'
        stringAnywhereButton = new Button(group, SWT.RADIO | SWT.LEFT);
        stringAnywhereButton.setText(
            HatsPlugin.getString("String_anywhere_button"));
        stringAnywhereButton.addSelectionListener(this);
        GridData gridDataAnywhere = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataAnywhere.horizontalSpan = 4;
        stringAnywhereButton.setLayoutData(gridDataAnywhere);
        // Set help text and context id's
        InfopopUtil.setHelp(stringAnywhereButton, "com.ibm.hats.doc.hats0221"); //$NON-NLS-1$

        // Create radio button for 'At position'
        stringAtPosButton = new Button(group, SWT.RADIO | SWT.LEFT);
        stringAtPosButton.setText(
                HatsPlugin.getString("String_at_pos_button"));
        stringAtPosButton.addSelectionListener(this);
        GridData gridDataAtPos = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataAtPos.horizontalSpan = 4;
        stringAtPosButton.setLayoutData(gridDataAtPos);
        // Set help text and context id's
        InfopopUtil.setHelp(stringAtPosButton, "com.ibm.hats.doc.hats0222"); //$NON-NLS-1$
        
        // Create 'row' label
        rowLabel = new Label(group, SWT.RIGHT);
        rowLabel.setText(HatsPlugin.getString("String_row_label"));
        GridData gridDataRowLabel = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        // Only the first label of each pair is indented, which lines the pairs up under their
        // radio.
        gridDataRowLabel.horizontalIndent = HORIZONTAL_INDENT;
        rowLabel.setLayoutData(gridDataRowLabel);
        
        // Create small field for 'row'
        rowField = new Text(group, SWT.BORDER | SWT.SINGLE);
        rowField.setTextLimit(TEXT_LIMIT);
        GridData gridDataRowText = new GridData();
        gridDataRowText.widthHint = TEXT_WIDTH_HINT;
        rowField.setLayoutData(gridDataRowText);
        rowField.addVerifyListener(new IntegerVerifier(false,false));
        InfopopUtil.setHelp(rowField, "com.ibm.hats.doc.hats0223"); //$NON-NLS-1$

        // Create 'col' label
        colLabel= new Label(group, SWT.RIGHT);
        colLabel.setText(HatsPlugin.getString("String_col_label"));
        colLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        
        // Create small field for 'col'
        colField = new Text(group, SWT.BORDER | SWT.SINGLE);
        colField.setTextLimit(TEXT_LIMIT);
        GridData gridDataColText = new GridData();
        gridDataColText.widthHint = TEXT_WIDTH_HINT;
        colField.setLayoutData( gridDataColText );
        colField.addVerifyListener(new IntegerVerifier(false,false));
        InfopopUtil.setHelp(colField, "com.ibm.hats.doc.hats0223"); //$NON-NLS-1$
 
        // Create radio button for 'In region'
        stringInRectButton = new Button(group, SWT.RADIO | SWT.LEFT);
        stringInRectButton.setText(
                HatsPlugin.getString("String_region_button"));
        stringInRectButton.addSelectionListener(this);
        GridData gridDataInRect = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataInRect.horizontalSpan = 4;
        stringInRectButton.setLayoutData(gridDataInRect);
        // Set help text and context id's
        InfopopUtil.setHelp(stringInRectButton, "com.ibm.hats.doc.hats0224"); //$NON-NLS-1$
 
        // Create 'start row' label
        sRowLabel = new Label(group, SWT.RIGHT);
        sRowLabel.setText(HatsPlugin.getString("String_srow_label"));
        GridData gridDataSRowLabel = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataSRowLabel.horizontalIndent = HORIZONTAL_INDENT;
        sRowLabel.setLayoutData(gridDataSRowLabel);
        
        // Create small field for 'start row'
        sRowField = new Text(group, SWT.BORDER | SWT.SINGLE);
        sRowField.setTextLimit(TEXT_LIMIT);
        GridData gridDataSRowText = new GridData();
        gridDataSRowText.widthHint = TEXT_WIDTH_HINT;
        sRowField.setLayoutData(gridDataSRowText);
        sRowField.addVerifyListener(new IntegerVerifier(false,false));
        
        // Create 'start col' label
        sColLabel = new Label(group, SWT.RIGHT);
        sColLabel.setText(HatsPlugin.getString("String_scol_label"));
        sColLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        
        // Create small field for 'start col'
        sColField = new Text(group, SWT.BORDER | SWT.SINGLE);
        sColField.setTextLimit(TEXT_LIMIT);
        GridData gridDataSColText = new GridData();
        gridDataSColText.widthHint = TEXT_WIDTH_HINT;
        sColField.setLayoutData(gridDataSColText);
        sColField.addVerifyListener(new IntegerVerifier(false,false));
        
        // Create 'end row' label
        eRowLabel = new Label(group, SWT.RIGHT);
        eRowLabel.setText(HatsPlugin.getString("String_erow_label"));
        GridData gridDataERowLabel = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataERowLabel.horizontalIndent = HORIZONTAL_INDENT;
        eRowLabel.setLayoutData(gridDataERowLabel);
        
        // Create small field for 'end row'
        eRowField = new Text(group, SWT.BORDER | SWT.SINGLE);
        eRowField.setTextLimit(TEXT_LIMIT);
        GridData gridDataERowText = new GridData();
        gridDataERowText.widthHint = TEXT_WIDTH_HINT;
        eRowField.setLayoutData(gridDataERowText);
        eRowField.addVerifyListener(new IntegerVerifier(true,false));
  
        // Create 'end col' label
        eColLabel = new Label(group, SWT.RIGHT);
        eColLabel.setText(HatsPlugin.getString("String_ecol_label"));
        eColLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        
        // Create small field for 'end col'
        eColField = new Text(group, SWT.BORDER | SWT.SINGLE);
        eColField.setTextLimit(TEXT_LIMIT);
        GridData gridDataEColText = new GridData();
        gridDataEColText.widthHint = TEXT_WIDTH_HINT;
        eColField.setLayoutData(gridDataEColText);
        eColField.addVerifyListener(new IntegerVerifier(true,false));
        
        // Set help text and context id's
        InfopopUtil.setHelp(sRowField, "com.ibm.hats.doc.hats0225"); //$NON-NLS-1$
        InfopopUtil.setHelp(sColField, "com.ibm.hats.doc.hats0225"); //$NON-NLS-1$
        InfopopUtil.setHelp(eRowField, "com.ibm.hats.doc.hats0225"); //$NON-NLS-1$
        InfopopUtil.setHelp(eColField, "com.ibm.hats.doc.hats0225"); //$NON-NLS-1$
     }
    
    /**
     * Set default selections.
     */
    private void setDefaultSelections() {
        numTotalFieldsButton.setSelection(false);
        numTotalFieldsField.setEnabled(false);

        numInputFieldsButton.setSelection(false);
        numInputFieldsField.setEnabled(false);

        curPosButton.setSelection(false);
        curRowLabel.setEnabled(false);
        curRowField.setEnabled(false);
        curColLabel.setEnabled(false);
        curColField.setEnabled(false);

        stringButton.setSelection(true);
        group.setEnabled(true);
        stringField.setEnabled(true);
        stringAnywhereButton.setSelection(false);
        // Exactly one radio is selected by default. getSelection on the others is then false,
        // which handleSelectionEvent relies on.
        stringInRectButton.setSelection(true);
        stringAtPosButton.setSelection(false);
        rowLabel.setEnabled(false);
        rowField.setEnabled(false);
        colLabel.setEnabled(false);
        colField.setEnabled(false);
        sRowLabel.setEnabled(true);
        sRowField.setEnabled(true);
        sColLabel.setEnabled(true);
        sColField.setEnabled(true);
        eRowLabel.setEnabled(true);
        eRowField.setEnabled(true);
        eColLabel.setEnabled(true);
        eColField.setEnabled(true);

        /* ---------------------*
         * Set selection states 
         * based on widgets
         * enabled and selected  
         * states.
         * ---------------------*/
        handleSelectionEvent();
    }
    
    /**
     * Add a modify listener to all of the fields.
     * @param listener Listener to add.
     */
    public void addModifyListener (ModifyListener listener)
    {
        curRowField.addModifyListener(listener);
        curColField.addModifyListener(listener);
        numTotalFieldsField.addModifyListener(listener);
        numInputFieldsField.addModifyListener(listener);
        rowField.addModifyListener(listener);
        colField.addModifyListener(listener);
        stringField.addModifyListener(listener);
        sRowField.addModifyListener(listener);
        sColField.addModifyListener(listener);
        eRowField.addModifyListener(listener);
        eColField.addModifyListener(listener);
    }
    
    /**
     * Remove a modify listener from all of the fields.
     * @param listener Listener to remove.
     */
    public void removeModifyListener (ModifyListener listener)
    {
        curRowField.removeModifyListener(listener);
        curColField.removeModifyListener(listener);
        numTotalFieldsField.removeModifyListener(listener);
        numInputFieldsField.removeModifyListener(listener);
        rowField.removeModifyListener(listener);
        colField.removeModifyListener(listener);
        stringField.removeModifyListener(listener);
        sRowField.removeModifyListener(listener);
        sColField.removeModifyListener(listener);
        eRowField.removeModifyListener(listener);
        eColField.removeModifyListener(listener);
    }
    
    /**
     * Add a SelectionListener to the checkbox and radio selection buttons.
     * @param listener Listener to add.
     */
    public void addSelectionListener(SelectionListener listener)
    {   
        curPosButton.addSelectionListener(listener);
        numTotalFieldsButton.addSelectionListener(listener);
        numInputFieldsButton.addSelectionListener(listener);
        stringButton.addSelectionListener(listener);
        stringAnywhereButton.addSelectionListener(listener);
        stringAtPosButton.addSelectionListener(listener);
        stringInRectButton.addSelectionListener(listener);
    }
    
    /**
     * Remove a SelectionListener from the checkbox and radio selection buttons.
     * @param listener Listener to remove.
     */
    public void removeSelectionListener(SelectionListener listener)
    {   
        curPosButton.removeSelectionListener(listener);
        numTotalFieldsButton.removeSelectionListener(listener);
        numInputFieldsButton.removeSelectionListener(listener);
        stringButton.removeSelectionListener(listener);
        stringAnywhereButton.removeSelectionListener(listener);
        stringAtPosButton.removeSelectionListener(listener);
        stringInRectButton.removeSelectionListener(listener);
    }
    
    public Button getCurPosButton () {
       return curPosButton;
    }
    
    public Button getNumTotalFieldsButton() {
       return numTotalFieldsButton;
    }
 
    public Button getNumInputFieldsButton() {
       return numInputFieldsButton;
    }
 
    public Button getStringButton() {
       return stringButton;
    }
 
    public Text getCurRowField() {
       return curRowField;
    }
 
    public Text getCurColField() {
       return curColField;
    }
 
    public Text getNumTotalFieldsField() {
       return numTotalFieldsField;
    }
 
    public Text getNumInputFieldsField() {
       return numInputFieldsField;
    }
 
    public Text getRowField() {
       return rowField;
    }
 
    public Text getColField() {
       return colField;
    }
 
    public Text getStringField() {
       return stringField;
    }
 
    public Text getSRowField() {
       return sRowField;
    }
 
    public Text getSColField() {
       return sColField;
    }
 
    public Text getERowField() {
       return eRowField;
    }
 
    public Text getEColField() {
       return eColField;
    }
 
    /**
     * Does this data have a current position filter?
     * 
     * @return true if the current position filter was defined.
     */
    public boolean useCurPos() {
        return curPosButton.getSelection();
    }
    
    /**
     * Get current position row
     * @return the current position row value
     */
    public String getCurPosRow() {
        // The text is trimmed, so surrounding blanks never reach callers. An empty field returns
        // "".
        return curRowField.getText().trim();
    }
    
    /**
     * Set current position row
     * @param s value to display
     */
    public void setCurPosRow(String s) {
        curRowField.setText(s);
    }
    
    /**
     * Set current position row
     * @param i row value
     */
    public void setCurPosRow(int i) {
        // No range check is made. A value longer than the three-character limit is still set; for
        // example, 1000 becomes "1000".
        curRowField.setText(String.valueOf(i));
    }

    /**
     * Get current position column
     * @return the current position column value
     */
    public String getCurPosCol() {
        return curColField.getText().trim();
    }
    
    /**
     * Set current position column
     * @param s value to display
     */
    public void setCurPosCol(String s) {
        curColField.setText(s);
    }
    
    /**
     * Set current position column
     * @param i column value
     */
    public void setCurPosCol(int i) {
        curColField.setText(String.valueOf(i));
    }

    /**
     * Does this data have a number of fields filter?
     * @return true if the num fields filter was defined.
     */
    public boolean useNumFields() {
        return numTotalFieldsButton.getSelection();
    }
    
    /**
     * Get the number of fields value
     * @return the number of fields value
     */
    public String getNumFields() {
        return numTotalFieldsField.getText().trim();
    }
    
    /**
     * Set the number of fields value
     * @param s value to display
     */
    public void setNumFields(String s) {
        numTotalFieldsField.setText(s);
    }
    
    /**
     * Set the number of fields value
     * @param i value to display
     */
    public void setNumFields(int i) {
        numTotalFieldsField.setText(String.valueOf(i));
    }

    /**
     * Does this data have a number of input fields filter?
     * @return true if the num input fields filter was defined.
     */
    public boolean useNumInputFields() {
        return numInputFieldsButton.getSelection();
    }
    
    /**
     * Get the number of input fields value
     * @return the number of input fields value
     */
    public String getNumInputFields() {
        return numInputFieldsField.getText().trim();
    }
    
    /**
     * Set the number of input fields value
     * @param s value to display
     */
    public void setNumInputFields(String s) {
        numInputFieldsField.setText(s);
    }
    
    /**
     * Set the number of input fields value
     * @param i value to display
     */
    public void setNumInputFields(int i) {
        numInputFieldsField.setText(String.valueOf(i));
    }

    /**
     * Does this data have a string filter?
     * @return true if the string filter was defined.
     */
    public boolean useString() {
        return stringButton.getSelection();
    }
    
    /**
     * Get the string value
     * @return the string array value
     */
    public String[] getString() {
        // get number of lines
        int iLineCount = stringField.getLineCount();
        
        // get contents of string field
        String sAllLines = stringField.getText();

        // get platform specific line delimeter and its length
        String sDelimiter = stringField.getLineDelimiter();
        int sDelimiterLength = sDelimiter.length();

        // create space for each line
        String[] textStrings = new String[iLineCount];
        
        // set each line separately in the string array
        int iLineCounter;
        // Each pass takes the text before the first delimiter and then drops that text plus the
        // delimiter's full length. This matters for two-character delimiters such as CR LF.
        for (iLineCounter = 0; iLineCounter < iLineCount; iLineCounter++) {
            // check for blank lines
            if (sAllLines.length() == 0) { 
                textStrings[iLineCounter] = sAllLines;
                break;
            }
            
            // check for delimeter
            int iEndOfLineIndex = sAllLines.indexOf(sDelimiter);
            
            // if no delimeters found, the rest is the last line
            if (iEndOfLineIndex == -1) {
                textStrings[iLineCounter] = sAllLines;
                break;
            } else { // Set this line in the String array
                textStrings[iLineCounter] = 
                        sAllLines.substring(0, iEndOfLineIndex);
                sAllLines = sAllLines.substring(iEndOfLineIndex + 
                                                sDelimiterLength);
            }
        }
        // Entries are never null when the loop runs through to iLineCount.
        return textStrings;
    }
    
    /**
     * This method sets the text widget.  The string array is sequentially
     * added to the text widget with line breaks added when needed.
     * 
     * @param textStrings the string array to be displayed on the text widget.
     */
    public void setString(String textStrings[])
    {
        if (textStrings == null) {
            stringField.setText("");  //$NON-NLS-1$
            return;
        }
        
        int arrayLength = textStrings.length;
        StringBuffer sAllLines = new StringBuffer();
        
        // Add line breaks as needed
        for (int i = 0; i < arrayLength; i++) {
            sAllLines.append(textStrings[i]);
            
            // The delimiter goes only between entries. A trailing one would make getString report
            // an extra empty line.
            if (i+1 < arrayLength) {
                sAllLines.append(stringField.getLineDelimiter());
            }
        }
        stringField.setText(sAllLines.toString());
    }
    
    /**
     * @return Returns the isStringAnywhere.
     */
    public boolean isStringAnywhere() {
        return stringAnywhereButton.getSelection();
    }

    /**
     * @return Returns the isStringAtPos.
     */
    public boolean isStringAtPos() {
        return stringAtPosButton.getSelection();
    }
    
    /**
     * @return Returns the string row value.
     */
    public String getStringRow() {
        return rowField.getText().trim();
    }
    
    /**
     * Set string field row
     * @param s value to display
     */
    public void setStringRow(String s) {
        rowField.setText(s);
    }
    
    /**
     * Set string field row
     * @param i row value
     */
    public void setStringRow(int i) {
        rowField.setText(String.valueOf(i));
    }
 
    /**
     * @return Returns the string col value.
     */
    public String getStringCol() {
        return colField.getText().trim();
    }
    
    /**
     * Set column value in string field
     * @param s value to display
     */
    public void setStringCol(String s) {
        colField.setText(s);
    }
    
    /**
     * Set column value in string field
     * @param i value to display
     */
    public void setStringCol(int i) {
        colField.setText(String.valueOf(i));
    }
 
    /**
     * @return Returns the isStringInRect.
     */
    public boolean isStringInRect() {
        return stringInRectButton.getSelection();
    }

    /**
     * @return Returns the string start row value.
     */
    public String getStringSRow() {
        return sRowField.getText().trim();
    }
    
    /**
     * Set string field start row
     * @param s value to display
     */
    public void setStringSRow(String s) {
        sRowField.setText(s);
    }
    
    /**
     * Set string field start row
     * @param i row value
     */
    public void setStringSRow(int i) {
        sRowField.setText(String.valueOf(i));
    }
 
    /**
     * @return Returns the string start col value.
     */
    public String getStringSCol() {
        return sColField.getText().trim();
    }
    
    /**
     * Set string field start col
     * @param s value to display
     */
    public void setStringSCol(String s) {
        sColField.setText(s);
    }
    
    /**
     * Set string field start col
     * @param i value to display
     */
    public void setStringSCol(int i) {
        sColField.setText(String.valueOf(i));
    }
 
    /**
     * @return Returns the string end row value.
     */
    public String getStringERow() {
        return eRowField.getText().trim();
    }
    
    /**
     * Set string field end row
     * @param s value to display
     */
    public void setStringERow(String s) {
        eRowField.setText(s);
    }
    
    /**
     * Set string field end row
     * @param i row value
     */
    public void setStringERow(int i) {
        eRowField.setText(String.valueOf(i));
    }
 
    /**
     * @return Returns the string end col value.
     */
    public String getStringECol() {
        return eColField.getText().trim();
    }
    
    /**
     * Set string field end col
     * @param s value to display
     */
    public void setStringECol(String s) {
        eColField.setText(s);
    }
    
    /**
     * Set string field end col
     * @param i value to display
     */
    public void setStringECol(int i) {
        eColField.setText(String.valueOf(i));
    }

    /**
     * Set curPosButton to true or false
     * @param b true or false value to set the curPosButton to
     */
    public void setCurPosButton(boolean b) {
        curPosButton.setSelection(b);
        handleSelectionEvent();
    }
    
    /**
     * Set numInputFieldsButton to true or false
     * @param b true or false value to set the numInputFieldsButton to
     */
    public void setNumInputFieldsButton(boolean b) {
        numInputFieldsButton.setSelection(b);
        handleSelectionEvent();
    }
    
    /**
     * Set numTotalFields to true or false
     * @param b true or false value to set the numTotalFields button to
     */
    public void setNumTotalFieldsButton(boolean b) {
        numTotalFieldsButton.setSelection(b);
        handleSelectionEvent();
    }
    
    /**
     * Set stringButton to true or false
     * @param b true or false value to set the stringButton to
     */
    public void setStringButton(boolean b) {
        stringButton.setSelection(b);
        handleSelectionEvent();
    }
    
    /**
     * Set the stringAnywhereButton to true or false.  Set the stringInRectButton
     * and stringAtPosButton to false if true.
     * @param b true or false value to set the stringAnywhereButton to
     */
    public void setStringAnywhereButton(boolean b) {
        stringAnywhereButton.setSelection(b);
        if (b) {
            stringInRectButton.setSelection(!b);
            stringAtPosButton.setSelection(!b);
        }
        handleSelectionEvent();
    }
    
    /**
     * Set the stringInRectButton to true or false.  Set the stringAnywhereButton
     * and stringAtPosButton to false if true.
     * @param b true or false value to set the stringInRectButton to
     */
    public void setStringInRectButton(boolean b) {
        stringInRectButton.setSelection(b);
        if (b) {
            stringAnywhereButton.setSelection(!b);
            stringAtPosButton.setSelection(!b);
        }
        handleSelectionEvent();
    }
    
    /**
     * Set the stringAtPosButton to true or false.  Set the stringInRectButton
     * and stringAnywhereButton to false if true.
     * @param b true or false value to set the stringAtPosButton to
     */
    public void setStringAtPosButton(boolean b) {
        stringAtPosButton.setSelection(b);
        if (b) {
            stringInRectButton.setSelection(!b);
            stringAnywhereButton.setSelection(!b);
        }
        handleSelectionEvent();
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
        // call a helper method to handle the event   
        handleSelectionEvent();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
        // call a helper method to handle the event   
        handleSelectionEvent();		
	}
    
    /*
     * ----------------------------------------------------------
     * This method is called to handle a selection event and 
     * enabling/disabling of selection on checkboxes
     * ----------------------------------------------------------
     */
    private void handleSelectionEvent() {
		boolean isEnabled = false;

		if (isEnabled) {
			// disable all checkboxes and fields
			curPosButton.setEnabled(false);
			curRowLabel.setEnabled(false);
			curRowField.setEnabled(false);
			curColLabel.setEnabled(false);
			curColField.setEnabled(false);
			numTotalFieldsButton.setEnabled(false);
			numTotalFieldsField.setEnabled(false);
			numInputFieldsButton.setEnabled(false);
			numInputFieldsField.setEnabled(false);
			group.setEnabled(false);
			stringButton.setEnabled(false);
			stringField.setEnabled(false);
			stringAnywhereButton.setEnabled(false);
			stringInRectButton.setEnabled(false);
			stringAtPosButton.setEnabled(false);
			rowLabel.setEnabled(false);
			rowField.setEnabled(false);
			colLabel.setEnabled(false);
			colField.setEnabled(false);
			sRowLabel.setEnabled(false);
			sRowField.setEnabled(false);
			sColLabel.setEnabled(false);
			sColField.setEnabled(false);
			eRowLabel.setEnabled(false);
			eRowField.setEnabled(false);
			eColLabel.setEnabled(false);
			eColField.setEnabled(false);
			return;
		}

		// enable checkboxes so that user can make selections
		curPosButton.setEnabled(true);
		numTotalFieldsButton.setEnabled(true);
		numInputFieldsButton.setEnabled(true);
		stringButton.setEnabled(true);

		// see if fields below checkboxes should also be enabled/disabled
		// get user's choice concerning current position
		isEnabled = useCurPos();
		curRowLabel.setEnabled(isEnabled);
		curRowField.setEnabled(isEnabled);
		curColLabel.setEnabled(isEnabled);
		curColField.setEnabled(isEnabled);

		isEnabled = useNumFields();
		numTotalFieldsField.setEnabled(isEnabled);

		isEnabled = useNumInputFields();
		numInputFieldsField.setEnabled(isEnabled);

		// The string checkbox controls the text area, the radio group and all position fields
		// below it.
		isEnabled = useString();
		group.setEnabled(isEnabled);
		stringField.setEnabled(isEnabled);
		stringAnywhereButton.setEnabled(isEnabled);
		stringInRectButton.setEnabled(isEnabled);
		stringAtPosButton.setEnabled(isEnabled);

		// Row/column fields are enabled only for the selected radio. The at-position pair and the
		// region quadruple are never enabled together while a single radio is selected.
		if (isEnabled) {
			isEnabled = isStringAtPos();
			rowLabel.setEnabled(isEnabled);
			rowField.setEnabled(isEnabled);
			colLabel.setEnabled(isEnabled);
			colField.setEnabled(isEnabled);

			isEnabled = isStringInRect();
			sRowLabel.setEnabled(isEnabled);
			sRowField.setEnabled(isEnabled);
			sColLabel.setEnabled(isEnabled);
			sColField.setEnabled(isEnabled);
			eRowLabel.setEnabled(isEnabled);
			eRowField.setEnabled(isEnabled);
			eColLabel.setEnabled(isEnabled);
			eColField.setEnabled(isEnabled);
		} else {
			rowLabel.setEnabled(isEnabled);
			rowField.setEnabled(isEnabled);
			colLabel.setEnabled(isEnabled);
			colField.setEnabled(isEnabled);
			sRowLabel.setEnabled(isEnabled);
			sRowField.setEnabled(isEnabled);
			sColLabel.setEnabled(isEnabled);
			sColField.setEnabled(isEnabled);
			eRowLabel.setEnabled(isEnabled);
			eRowField.setEnabled(isEnabled);
			eColLabel.setEnabled(isEnabled);
			eColField.setEnabled(isEnabled);
		}
	} // end of handleSelectionEvent method
}
