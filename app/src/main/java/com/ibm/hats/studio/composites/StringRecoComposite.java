/*
 * Edits a string or block screen-recognition descriptor (ECLSDString or ECLSDBlock) next to a live
 * preview of a host screen. The left column is a StackLayout that shows either a
 * HostScreenComposite or a "no screen" message. The right column holds the match text, three radio
 * modes (anywhere, at a position, in a rectangle) with their coordinate fields, and
 * case/optional/invert check boxes. setScreenDescriptor loads a descriptor into the widgets.
 * Dragging on the terminal calls selectionChanged, which copies the selected text and bounds into
 * the fields, and typing a coordinate calls modifyText, which validates and redraws the selection.
 * Listeners are detached around each programmatic write so that field updates and terminal
 * selections do not re-trigger each other, and callers read the result back through the getters.
 */
package com.ibm.hats.studio.composites;

import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.ui.misc.VisualText;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.terminal.TerminalUtil;
import com.ibm.hats.util.Util;

import java.awt.Insets;
import java.text.MessageFormat;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * This class is a Composite that describes a string or block screen descriptor.
 */
public class StringRecoComposite extends Composite implements 
        SelectionListener, HostScreenListener, ModifyListener
 {
    /**
     * Copyright notice.
     */
    public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

    /**
     * Class name constant.
     */
    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.StringRecoComposite"; //$NON-NLS-1$

    /**
     * Coordinate fields accept at most three characters, which holds values up to 999 and the
     * two-character "-1" that the end fields allow.
     */
    private static final int TEXT_LIMIT = 3;
    /**
     * Pixel width hint for each coordinate field, sized for about three digits.
     */
    private static final int TEXT_WIDTH_HINT = 24;
    /**
     * Pixel height and width hints for the multi-line match-text field; the height leaves room for
     * roughly two lines.
     */
    private static final int FIELD_HEIGHT_HINT = 35;
    private static final int FIELD_WIDTH_HINT = 200;
    /**
     * Preferred pixel size of the terminal column; the stack container and both of its pages use
     * these same hints, so switching pages does not resize the dialog.
     */
    private static final int TERMINAL_HEIGHT_HINT = 336;
    private static final int TERMINAL_WIDTH_HINT = 560;

    /**
     * Set only by setScreenDescriptor and returned unchanged by getScreenDescriptor; edits in the
     * widgets are not written back into this object.
     */
    private ECLScreenDescriptor myScreenDescriptor = null;

    /**
     * Preview terminal; it is the source of the selection events this class receives as a
     * HostScreenListener, and isInputValid draws validated regions on it.
     */
    private HostScreenComposite hostComposite;
    /**
     * Stack page that wraps hostComposite; setHostScreen makes it the top control when a screen is
     * available.
     */
    private Composite sc;

    /**
     * Container whose StackLayout flips between sc and noHostScreenComposite; topControl is
     * changed only in setHostScreen.
     */
    private Composite layoutComposite;
    private StackLayout stackLayout;
    /**
     * Stack page holding only a wrapped message label, shown when setHostScreen receives null.
     */
    private Composite noHostScreenComposite;
    private Label noHSCLabel;
    
    private Label stringLabel;
    /**
     * Multi-line match text, one descriptor line per text line; it is a VisualText for some code
     * pages, and modifyText ignores edits made to it.
     */
    private Text stringField;

    /**
     * The three position radios share one Group parent, so SWT keeps them mutually exclusive for
     * user clicks, but programmatic setSelection does not clear the others, which is why every
     * mode switch in this class sets all three.
     */
    private Button stringAnywhereButton;
    private Button stringInRectButton;
    private Button stringAtPosButton;

    private Label rowLabel;
    /**
     * Row and column used by the at-position mode; the other modes also mirror their start
     * coordinates into these fields.
     */
    private Text rowField;
    private Label colLabel;
    private Text colField;

    private Label sRowLabel;
    /**
     * Start and end of the rectangle mode; the end fields also accept -1, as used by the 1,1,-1,-1
     * anywhere form that setScreenDescriptor recognises.
     */
    private Text sRowField;
    private Label sColLabel;
    private Text sColField;
    private Label eRowLabel;
    private Text eRowField;
    private Label eColLabel;
    private Text eColField;

    private Button caseButton;
    private Button optionalButton;
    private Button invertButton;
    /**
     * Starts false and is set true by selectionChanged once a region is picked on a DBCS screen;
     * while true on a DBCS screen, at-position validation trusts the end fields instead of
     * recomputing them and runs the half-DBCS check.
     */
    private boolean checkHalfDBCSChar = false;
    /**
     * Copied from the host screen in setHostScreen and passed to Util.getDBCSDoubledString, so it
     * affects how many cells a string is counted as occupying.
     */
    private boolean useAccentedCharacters = false;
    /**
     * Replaced by the three-argument constructor and by setHostScreen; initRecoComposite reads it
     * to choose the kind of text field.
     */
    private int codePage = 31;
    
    private Button hiliteProtected;
    private Button hiliteInput;
    private Button hiliteHiddenFields;
    private boolean bHiliteChkBoxes;
    
    private final IPreferenceStore pstore = HatsPlugin.getDefault().getPreferenceStore();

    
    /**
     * Constructs the StringRecoComposite.
     * 
     */
    public StringRecoComposite(Composite parent) {
        // Uses scroll bars and leaves codePage at its default, so initRecoComposite builds the
        // plain Text field.
        super(parent, SWT.H_SCROLL | SWT.V_SCROLL);
        initGUI();
    }

    public StringRecoComposite(Composite parent, int style, int codepage) {
        super(parent, style);
        // Assigned before initGUI because initRecoComposite chooses between VisualText and Text
        // from this value.
        codePage  = codepage;
        initGUI();
    }

    /**
     * Builds a two-column grid: the terminal stack and the recognition controls form the first
     * row, and the highlight check boxes wrap into the first cell of the second row.
     */
    private void initGUI() {
        // Initialize the main GridLayout
        GridLayout mainLayout = new GridLayout();
        mainLayout.marginHeight = 10;
        mainLayout.marginWidth = 10;
        mainLayout.numColumns = 2;
        mainLayout.makeColumnsEqualWidth = false;
        mainLayout.horizontalSpacing = 4;
        mainLayout.verticalSpacing = 4;
        setLayout(mainLayout);
        
        // The terminal must be built first, because initRecoComposite queries hostComposite for
        // code page 803 and createHiliteButtonGroup pushes highlight settings into it.
        initTerminalComposite();
        initRecoComposite();
        createHiliteButtonGroup();
    }
    
    private void initTerminalComposite() {
        // The StackLayout container copies this composite's background so that switching pages
        // does not flash a different colour.
        layoutComposite = new Composite(this, SWT.NONE);
        layoutComposite.setBackground(getBackground());
        GridData layoutData = new GridData(GridData.FILL_BOTH);
        layoutData.heightHint = TERMINAL_HEIGHT_HINT;
        layoutData.widthHint = TERMINAL_WIDTH_HINT;
        layoutComposite.setLayoutData(layoutData);
        stackLayout = new StackLayout();
        layoutComposite.setLayout(stackLayout);

        sc = new Composite(layoutComposite, SWT.NONE);
        sc.setLayout(new GridLayout());
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.widthHint = TERMINAL_WIDTH_HINT;
        gridData.heightHint = TERMINAL_HEIGHT_HINT;
        sc.setLayoutData(gridData);
        sc.setBackground(getBackground());
        // Registering this object routes the preview's selection and mouse events into
        // selectionChanged, selectionCommitted and mouseMoved; isInputValid temporarily removes
        // the registration while it redraws the selection itself.
        hostComposite = new HostScreenComposite(sc, null, true, -1, true, false);
        hostComposite.addHostScreenListener(this);
        hostComposite.setLayout(new GridLayout());
        gridData = new GridData(GridData.FILL_BOTH);
        hostComposite.setLayoutData(gridData);
        
        // Initialize the no terminal screen composite
        noHostScreenComposite = new Composite(layoutComposite, SWT.NONE);
        noHostScreenComposite.setBackground(getBackground());
        gridData = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING
                | GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.widthHint = TERMINAL_WIDTH_HINT;
        gridData.heightHint = TERMINAL_HEIGHT_HINT;
        noHostScreenComposite.setLayoutData(gridData);
        noHostScreenComposite.setLayout(new GridLayout());
        // Fixed 350-pixel width hint so the wrapping label breaks its message into lines instead
        // of stretching the page.
        noHSCLabel = new Label(noHostScreenComposite, SWT.WRAP | SWT.H_SCROLL);
        noHSCLabel.setText(HatsPlugin.getString("No_screen_available"));
        GridData dataA = new GridData();
        dataA.widthHint = 350;
        noHSCLabel.setLayoutData(dataA);
    }

    private void initRecoComposite() {
        
        // Right-hand column; it keeps its natural size (no excess space grabbed) so the terminal
        // column takes any extra room.
        Composite tempComposite = new Composite(this, 0);
        GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.grabExcessHorizontalSpace = false;
        gridData.grabExcessVerticalSpace = false;
        tempComposite.setLayoutData(gridData);
        
        // Initialize the GridLayout
        GridLayout tempLayout = new GridLayout();
        tempLayout.marginHeight = 0;
        tempLayout.marginWidth = 0;
        tempLayout.numColumns = 2;
        tempLayout.makeColumnsEqualWidth = false;
        tempLayout.horizontalSpacing = 4;
        tempLayout.verticalSpacing = 4;
        tempComposite.setLayout(tempLayout);
        
        // Initialize the string field components
        stringLabel = new Label(tempComposite, SWT.RIGHT);
        stringLabel.setText(HatsPlugin.getString("String_reco_label"));
        stringLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

        // Hebrew, Arabic and visual-mode code page 803 screens need a visual text field
        if (codePage == 424 || codePage == 420 || (codePage == 803 && !hostComposite.getHostScreen().isVTLogical())){
           // For code page 803 the choice depends on whether the preview's screen is logical: the
           // visual field is used only when it is not.
           stringField = new VisualText(tempComposite, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
                | SWT.LEFT_TO_RIGHT);
           ((VisualText) stringField).setCodePage(codePage);
           // On the GTK platform, code page 420 also turns on shaping in the visual field.
           if ((codePage == 420) && SWT.getPlatform().equalsIgnoreCase("gtk")){
              ((VisualText) stringField).setShapeNeeded(true);
           }
       }
       else{
           // For all other code pages an ordinary multi-line bordered Text with scroll bars is
           // used.
           stringField = new Text(tempComposite, SWT.MULTI | SWT.BORDER
                | SWT.H_SCROLL | SWT.V_SCROLL);
       }   
        GridData gridDataText = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataText.heightHint = FIELD_HEIGHT_HINT;
        gridDataText.widthHint = FIELD_WIDTH_HINT;
        stringField.setLayoutData(gridDataText);
        InfopopUtil.setHelp(stringField, "com.ibm.hats.doc.hats1491");

        // Initialize the buttons composite
        initButtonsComposite(tempComposite);
        // Initialize the attribute composite
        initAttributeComposite(tempComposite);
    }
    
    /**
     * Lays out a four-column group: each radio spans the whole row, and each coordinate pair fills
     * a row as label, field, label, field, with the row labels indented 20 pixels so they sit
     * under their radio.
     */
    private void initButtonsComposite(Composite parentComposite) {
        
        Group group = new Group(parentComposite, SWT.NONE);
        group.setText(HatsPlugin.getString("String_position_group"));
        GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataGroup.horizontalSpan = 2;
        gridDataGroup.grabExcessVerticalSpace = false;
        gridDataGroup.grabExcessHorizontalSpace = false;
        group.setLayoutData(gridDataGroup);
        
        GridLayout groupLayout = new GridLayout();
        groupLayout.marginHeight = 4;
        groupLayout.marginWidth = 4;
        groupLayout.numColumns = 4;
        groupLayout.makeColumnsEqualWidth = false;
        groupLayout.horizontalSpacing = 4;
        groupLayout.verticalSpacing = 4;
        group.setLayout(groupLayout);

        // Visual order inside the group: anywhere, at position with row/column, then in rectangle
        // with start and end pairs.
        stringAnywhereButton = new Button(group, SWT.RADIO | SWT.LEFT);
        stringAnywhereButton.setText(HatsPlugin.getString("String_anywhere_button"));
        stringAnywhereButton.addSelectionListener(this);
        GridData gridDataAnywhere = new GridData();
        gridDataAnywhere.horizontalSpan = 4;
        gridDataAnywhere.horizontalAlignment = GridData.FILL;
        gridDataAnywhere.grabExcessHorizontalSpace = false;
        stringAnywhereButton.setLayoutData(gridDataAnywhere);
        InfopopUtil.setHelp(stringAnywhereButton, "com.ibm.hats.doc.hats1492");

        stringAtPosButton = new Button(group, SWT.RADIO | SWT.LEFT);
        stringAtPosButton.setText(HatsPlugin.getString("String_at_pos_button"));
        stringAtPosButton.addSelectionListener(this);
        GridData gridDataAtPos = new GridData();
        gridDataAtPos.horizontalSpan = 4;
        gridDataAtPos.horizontalAlignment = GridData.FILL;
        gridDataAtPos.grabExcessHorizontalSpace = false;
        stringAtPosButton.setLayoutData(gridDataAtPos);
        InfopopUtil.setHelp(stringAtPosButton, "com.ibm.hats.doc.hats1493");
        
        rowLabel = new Label(group, SWT.RIGHT);
        rowLabel.setText(HatsPlugin.getString("String_row_label"));
        GridData gridDataRowLabel = new GridData();
        gridDataRowLabel.horizontalIndent = 20;
        gridDataRowLabel.horizontalAlignment = GridData.FILL;
        gridDataRowLabel.grabExcessHorizontalSpace = false;
        rowLabel.setLayoutData(gridDataRowLabel);
        rowField = new Text(group, SWT.SINGLE | SWT.BORDER);
        rowField.setTextLimit(TEXT_LIMIT);
        GridData gridDataRowText = new GridData();
        gridDataRowText.widthHint = TEXT_WIDTH_HINT;
        gridDataRowText.grabExcessHorizontalSpace = false;
        gridDataRowText.grabExcessVerticalSpace = false;
        rowField.setLayoutData(gridDataRowText); 
        // The row and column fields use the verifier with false as the first argument, unlike the
        // end fields, which pass true so they can hold -1.
        rowField.addVerifyListener(new IntegerVerifier(false, false));
        // Every text change in a coordinate field reaches modifyText, which revalidates and
        // redraws the terminal selection.
        rowField.addModifyListener(this);

        colLabel = new Label(group, SWT.RIGHT);
        colLabel.setText(HatsPlugin.getString("String_col_label"));
        GridData gridDataColLabel = new GridData();
        gridDataColLabel.horizontalAlignment = GridData.FILL;
        gridDataColLabel.grabExcessHorizontalSpace = false;
        colLabel.setLayoutData(gridDataColLabel);
        colField = new Text(group, SWT.SINGLE | SWT.BORDER);
        colField.setTextLimit(TEXT_LIMIT);
        GridData gridDataColText = new GridData();
        gridDataColText.widthHint = TEXT_WIDTH_HINT;
        gridDataColText.grabExcessHorizontalSpace = false;
        gridDataColText.grabExcessVerticalSpace = false;
        colField.setLayoutData(gridDataColText); 
        colField.addVerifyListener(new IntegerVerifier(false, false));
        colField.addModifyListener(this);
        InfopopUtil.setHelp(rowField, "com.ibm.hats.doc.hats0223");
        InfopopUtil.setHelp(colField, "com.ibm.hats.doc.hats0223");
        
        stringInRectButton = new Button(group, SWT.RADIO | SWT.LEFT);
        stringInRectButton.setText(HatsPlugin.getString("String_region_button"));
        stringInRectButton.addSelectionListener(this);
        GridData gridDataInRect = new GridData();
        gridDataInRect.horizontalSpan = 4;
        gridDataInRect.horizontalAlignment = GridData.FILL;
        gridDataInRect.grabExcessHorizontalSpace = false;
        stringInRectButton.setLayoutData(gridDataInRect);
        InfopopUtil.setHelp(stringInRectButton, "com.ibm.hats.doc.hats1494");
        
        sRowLabel = new Label(group, SWT.RIGHT);
        sRowLabel.setText(HatsPlugin.getString("String_srow_label"));
        GridData gridDataSRowLabel = new GridData();
        gridDataSRowLabel.horizontalIndent = 20;
        gridDataSRowLabel.horizontalAlignment = GridData.FILL;
        gridDataSRowLabel.grabExcessHorizontalSpace = false;
        sRowLabel.setLayoutData(gridDataSRowLabel);
        sRowField = new Text(group, SWT.SINGLE | SWT.BORDER);
        sRowField.setTextLimit(TEXT_LIMIT);
        GridData gridDataSRowText = new GridData();
        gridDataSRowText.widthHint = TEXT_WIDTH_HINT;
        gridDataSRowText.grabExcessHorizontalSpace = false;
        gridDataSRowText.grabExcessVerticalSpace = false;
        sRowField.setLayoutData(gridDataSRowText);
        sRowField.addVerifyListener(new IntegerVerifier(false, false));
        sRowField.addModifyListener(this);
        
        sColLabel = new Label(group, SWT.RIGHT);
        sColLabel.setText(HatsPlugin.getString("String_scol_label"));
        GridData gridDataSColLabel = new GridData();
        gridDataSColLabel.horizontalAlignment = GridData.FILL;
        gridDataSColLabel.grabExcessHorizontalSpace = false;
        sColLabel.setLayoutData(gridDataSColLabel);
        sColField = new Text(group, SWT.SINGLE | SWT.BORDER);
        sColField.setTextLimit(TEXT_LIMIT);
        GridData gridDataSColText = new GridData();
        gridDataSColText.widthHint = TEXT_WIDTH_HINT;
        gridDataSColText.grabExcessHorizontalSpace = false;
        gridDataSColText.grabExcessVerticalSpace = false;
        sColField.setLayoutData(gridDataSColText); 
        sColField.addVerifyListener(new IntegerVerifier(false, false));
        sColField.addModifyListener(this);
        
        eRowLabel = new Label(group, SWT.RIGHT);
        eRowLabel.setText(HatsPlugin.getString("String_erow_label"));
        GridData gridDataERowLabel = new GridData();
        gridDataERowLabel.horizontalIndent = 20;
        gridDataERowLabel.horizontalAlignment = GridData.FILL;
        gridDataERowLabel.grabExcessHorizontalSpace = false;
        eRowLabel.setLayoutData(gridDataERowLabel);
        eRowField = new Text(group, SWT.SINGLE | SWT.BORDER);
        eRowField.setTextLimit(TEXT_LIMIT);
        GridData gridDataERowText = new GridData();
        gridDataERowText.widthHint = TEXT_WIDTH_HINT;
        gridDataERowText.grabExcessHorizontalSpace = false;
        gridDataERowText.grabExcessVerticalSpace = false;
        eRowField.setLayoutData(gridDataERowText);
        // allow the eRow field to contain a value of -1
        eRowField.addVerifyListener(new IntegerVerifier(true, false));
        eRowField.addModifyListener(this);
        
        eColLabel = new Label(group, SWT.RIGHT);
        eColLabel.setText(HatsPlugin.getString("String_ecol_label"));
        GridData gridDataEColLabel = new GridData();
        gridDataEColLabel.horizontalAlignment = GridData.FILL;
        gridDataEColLabel.grabExcessHorizontalSpace = false;
        eColLabel.setLayoutData(gridDataEColLabel);
        eColField = new Text(group, SWT.SINGLE | SWT.BORDER);
        eColField.setTextLimit(TEXT_LIMIT);
        GridData gridDataEColText = new GridData();
        gridDataEColText.widthHint = TEXT_WIDTH_HINT;
        gridDataEColText.grabExcessHorizontalSpace = false;
        gridDataEColText.grabExcessVerticalSpace = false;
        eColField.setLayoutData(gridDataEColText); 
        // allow the eCol field to contain a value of -1
        eColField.addVerifyListener(new IntegerVerifier(true, false));
        eColField.addModifyListener(this);
        
        InfopopUtil.setHelp(sRowField, "com.ibm.hats.doc.hats0225");
        InfopopUtil.setHelp(sColField, "com.ibm.hats.doc.hats0225");
        InfopopUtil.setHelp(eRowField, "com.ibm.hats.doc.hats0225");
        InfopopUtil.setHelp(eColField, "com.ibm.hats.doc.hats0225");

        // Default mode is anywhere, with every coordinate field disabled, matching what
        // enableFields does for that mode; the labels stay enabled here until enableFields runs.
        stringAnywhereButton.setSelection(true);
        rowField.setEnabled(false);
        colField.setEnabled(false);
        sRowField.setEnabled(false);
        sColField.setEnabled(false);
        eRowField.setEnabled(false);
        eColField.setEnabled(false);
    }
    
    /**
     * Adds a row of three highlight check boxes under the terminal; their state is restored from
     * dialog settings, applied to the preview, and saved again by widgetSelected.
     */
    private void createHiliteButtonGroup()
    {
        Composite parent = this;
        Composite hiComp = new Composite(parent, SWT.NONE);
        hiComp.setBackground(parent.getBackground());
        
        GridLayout layout = new GridLayout();
        layout.numColumns = 4;
        hiComp.setLayout(layout);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        hiComp.setLayoutData(gridData);

        Label highlightFieldsLabel = new Label(hiComp, SWT.LEFT);
        highlightFieldsLabel.setText(HatsPlugin.getString("Highlight_fields_label"));
        highlightFieldsLabel.setLayoutData(new GridData());

        hiliteInput = new Button(hiComp, SWT.CHECK);
        hiliteInput.setText(HatsPlugin.getString("Input_fields_label"));
        hiliteInput.setBackground(parent.getBackground());
        hiliteInput.addSelectionListener(this);
        InfopopUtil.setHelp(hiliteInput, "com.ibm.hats.doc.hats2894");
        
        hiliteProtected = new Button(hiComp, SWT.CHECK);
        hiliteProtected.setText(HatsPlugin.getString("Protected_fields_label"));
        hiliteProtected.setBackground(parent.getBackground());
        hiliteProtected.addSelectionListener(this);
        InfopopUtil.setHelp(hiliteProtected, "com.ibm.hats.doc.hats2895");
        
        hiliteHiddenFields = new Button(hiComp, SWT.CHECK);
        hiliteHiddenFields.setText(HatsPlugin.getString("Hidden_fields_label"));
        hiliteHiddenFields.setBackground(parent.getBackground());
        hiliteHiddenFields.addSelectionListener(this);
        InfopopUtil.setHelp(hiliteHiddenFields, "com.ibm.hats.doc.hats2896");
        
        // Tab order covers only the three check boxes, skipping the caption label.
        hiComp.setTabList(new Control[] { hiliteInput, hiliteProtected, hiliteHiddenFields} );
        
        // Restores the saved choices first and then copies them into the preview, so the terminal
        // opens with the same highlighting the user last picked.
        hiliteProtected.setSelection(StudioFunctions.getDialogSettings("HIGHLIGHT_PROTECTED_FIELDS"));
        hiliteInput.setSelection(StudioFunctions.getDialogSettings("HIGHLIGHT_INPUT_FIELDS"));
        hiliteHiddenFields.setSelection(StudioFunctions.getDialogSettings("HIGHLIGHT_HIDDEN_FIELDS"));
        hostComposite.setHighlightInputFields(hiliteInput.getSelection());
        hostComposite.setHighlightProtectedFields(hiliteProtected.getSelection());
        hostComposite.setHighlightHiddenFields(hiliteHiddenFields.getSelection());
    }
    
    /**
     * One-column group of three attribute check boxes; clicking them reaches widgetSelected, which
     * falls through to enableFields and leaves the field enablement unchanged.
     */
    private void initAttributeComposite(Composite parentComposite) {
        
        Group group = new Group(parentComposite, SWT.NONE);
        group.setText(HatsPlugin.getString("String_attrib_group"));
        GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataGroup.horizontalSpan = 2;
        gridDataGroup.grabExcessVerticalSpace = false;
        gridDataGroup.grabExcessHorizontalSpace = false;
        group.setLayoutData(gridDataGroup);
        
        GridLayout groupLayout = new GridLayout();
        groupLayout.marginHeight = 4;
        groupLayout.marginWidth = 4;
        groupLayout.numColumns = 1;
        groupLayout.makeColumnsEqualWidth = false;
        groupLayout.horizontalSpacing = 4;
        groupLayout.verticalSpacing = 4;
        group.setLayout(groupLayout);

        caseButton = new Button(group, SWT.CHECK | SWT.LEFT);
        caseButton.setText(HatsPlugin.getString("String_case"));
        caseButton.addSelectionListener(this);
        caseButton.setLayoutData(new GridData());
        InfopopUtil.setHelp(caseButton, "com.ibm.hats.doc.hats1495");

        optionalButton = new Button(group, SWT.CHECK | SWT.LEFT);
        optionalButton.setText(HatsPlugin.getString("String_optional"));
        optionalButton.addSelectionListener(this);
        optionalButton.setLayoutData(new GridData());
        InfopopUtil.setHelp(optionalButton, "com.ibm.hats.doc.hats1496");

        invertButton = new Button(group, SWT.CHECK | SWT.LEFT);
        invertButton.setText(HatsPlugin.getString("String_invert"));
        invertButton.addSelectionListener(this);
        invertButton.setLayoutData(new GridData());
        InfopopUtil.setHelp(invertButton, "com.ibm.hats.doc.hats1497");
    }
    
    /*
     * Shows the given host screen, or the no-screen message when it is null
     */
    public void setHostScreen( HostScreen hs ){

        // With no screen, the message page is shown and the highlight boxes are hidden because
        // they have nothing to act on; the preview keeps whatever screen it held before.
        if (hs == null){
            
        	stackLayout.topControl = noHostScreenComposite;
            hiliteProtected.setVisible(false);
            hiliteInput.setVisible(false);
            hiliteHiddenFields.setVisible(false);
            // layout() is needed for the StackLayout to apply the new topControl.
            layoutComposite.layout();

        }else {
            
        	// Adopting the screen's code page and accented flag makes later width calculations in
        	// setScreenDescriptor and calculateMaxWidth count cells the way this screen does; the
        	// text field type chosen at construction is not rebuilt.
        	hostComposite.setHostScreen(hs);
        	codePage = hs.GetCodePage();
        	useAccentedCharacters = hs.isAccentedCharacter();
        	stackLayout.topControl = sc;
            hiliteProtected.setVisible(true);
            hiliteInput.setVisible(true);
            hiliteHiddenFields.setVisible(true);
            layoutComposite.layout();
        }
    }
    
    /**
     * Retrieves the screen descriptor associated with this composite.
     */
    public ECLScreenDescriptor getScreenDescriptor() {
        // Returns the descriptor last accepted by setScreenDescriptor, or null if none was
        // accepted; it does not reflect edits made in the widgets.
        return myScreenDescriptor;
    }
    
    /**
     * Initializes the composites components to display the supplied screen descriptor.
     * 
     * @param screenDesc
     *            The screen descriptor the composite should describe.
     */
    public void setScreenDescriptor(ECLScreenDescriptor screenDesc) {
        // Ignore if no descriptor
        if (screenDesc == null)
            return;

        // Ignore if the descriptor is not an ECLSDString or ECLSDBlock.
        if (!(screenDesc instanceof ECLSDString) && 
                !(screenDesc instanceof ECLSDBlock))
            return;

        // Stored before any widget is touched; null descriptors and other descriptor types return
        // earlier and leave the previous value in place.
        myScreenDescriptor = screenDesc;
        
        // A string descriptor contributes a one-element array, while a block descriptor
        // contributes its GetStrings array with one entry per screen line.
        String description[] = new String[1];
        if (screenDesc instanceof ECLSDString) {
           description[0] = ((ECLSDString)myScreenDescriptor).GetString();
        } else if (screenDesc instanceof ECLSDBlock) {
           description = ((ECLSDBlock)myScreenDescriptor).GetStrings();
        }
        
        // Only the at-position branches compute these end coordinates; the other branches take the
        // ends straight from the descriptor.
        int iERow = 0;
        int iECol = 0;
        if (screenDesc instanceof ECLSDString) {
            ECLSDString eclsd = (ECLSDString)screenDesc;
            // determine if this is a string anywhere, in rect or at pos
            if (eclsd.GetStringType() == 2) {
                // check to if this is a man coded string anywhere
                if (eclsd.GetSRow() == 1 &&
                    eclsd.GetSCol() == 1 &&
                    eclsd.GetERow() == -1 &&
                    eclsd.GetECol() == -1) {
                    // The 1,1,-1,-1 bounds are treated as the anywhere mode, so only that radio is
                    // set and the coordinate fields keep their old contents.
                    stringAnywhereButton.setSelection(true);
                    stringInRectButton.setSelection(false);
                    stringAtPosButton.setSelection(false);
                } else {
                    // Any other type-2 bounds are shown as a rectangle; all three radios are set
                    // explicitly because programmatic selection does not clear sibling radios.
                    stringAnywhereButton.setSelection(false);
                    stringInRectButton.setSelection(true);
                    stringAtPosButton.setSelection(false);
                    
                    // now set up the fields
                    setSRow(eclsd.GetSRow());
                    // Each setter fires modifyText, so validation runs after every single field
                    // write, using whatever the other fields hold at that moment.
                    setSCol(eclsd.GetSCol());
                    setERow(eclsd.GetERow());
                    setECol(eclsd.GetECol());
                    
                    // now select the area drawn
                    if (hostComposite.getHostScreen() != null) {
                        // The region is drawn only when the preview has a screen; otherwise the
                        // fields alone carry the bounds.
                        hostComposite.setSelection(eclsd.GetSRow(),
                                                   eclsd.GetSCol(),
                                                   eclsd.GetERow(),
                                                   eclsd.GetECol());
                    }
                    // The rectangle's start is mirrored into row/column so that switching to
                    // at-position keeps the same origin.
                    setRow(eclsd.GetSRow());
                    setCol(eclsd.GetSCol());                    
                }
            } else {
                // Descriptor types other than 2 are shown as at-position, with the end derived
                // from the text size rather than stored.
                stringAnywhereButton.setSelection(false);
                stringInRectButton.setSelection(false);
                stringAtPosButton.setSelection(true);
                
                // now select the area
                setRow(eclsd.GetSRow());
                setCol(eclsd.GetSCol());
                // End row is the start plus the line count minus one, and end column is the start
                // plus the cell width of the first line minus one; for example, start 5,10 with
                // the single line "HELLO" gives 5,14 when the doubled string stays five characters
                // long.
                iERow = eclsd.GetSRow()+description.length-1;
                iECol = eclsd.GetSCol()+Util.getDBCSDoubledString(description[0],
                                                                  Integer.toString(codePage),
                                                                  useAccentedCharacters).length()-1;
                // now select the area drawn
                if (hostComposite.getHostScreen() != null) {
                    hostComposite.setSelection(eclsd.GetSRow(),
                                               eclsd.GetSCol(),
                                               iERow,
                                               iECol);
                }
                // The rectangle fields receive the derived bounds too, so switching to the
                // rectangle mode shows the same area.
                setSRow(eclsd.GetSRow());
                setSCol(eclsd.GetSCol());
                setERow(iERow);
                setECol(iECol);
            }
            // Runs after the radios are set so the enabled field set matches the loaded mode.
            enableFields();
            
            // Attribute check boxes are copied straight from the descriptor.
            caseButton.setSelection(eclsd.IsCaseSense());
            invertButton.setSelection(eclsd.IsInvertMatch());
            optionalButton.setSelection(eclsd.IsOptional());
        } else if (screenDesc instanceof ECLSDBlock) {
            // Same handling as the string branch, but the mode comes from GetBlockType and the
            // text may span several lines.
            ECLSDBlock eclsd = (ECLSDBlock)screenDesc;
            // determine if this is a string anywhere, in rect or at pos
            if (eclsd.GetBlockType() == 2) {
                // check to if this is a man coded string anywhere
                if (eclsd.GetSRow() == 1 &&
                    eclsd.GetSCol() == 1 &&
                    eclsd.GetERow() == -1 &&
                    eclsd.GetECol() == -1) {
                    stringAnywhereButton.setSelection(true);
                    stringInRectButton.setSelection(false);
                    stringAtPosButton.setSelection(false);
                } else {
                    stringAnywhereButton.setSelection(false);
                    stringInRectButton.setSelection(true);
                    stringAtPosButton.setSelection(false);
                    
                    setSRow(eclsd.GetSRow());
                    setSCol(eclsd.GetSCol());
                    setERow(eclsd.GetERow());
                    setECol(eclsd.GetECol());
                    
                    // now select the area drawn
                    if (hostComposite.getHostScreen() != null) {
                        hostComposite.setSelection(eclsd.GetSRow(),
                                                   eclsd.GetSCol(),
                                                   eclsd.GetERow(),
                                                   eclsd.GetECol());
                    }
                    setRow(eclsd.GetSRow());
                    setCol(eclsd.GetSCol());                    
                }
            } else {
                stringAnywhereButton.setSelection(false);
                stringInRectButton.setSelection(false);
                stringAtPosButton.setSelection(true);
                
                // now select the area
                setRow(eclsd.GetSRow());
                setCol(eclsd.GetSCol());
                // Only the first line's width is used here, whereas isInputValid measures every
                // line with calculateMaxWidth; for a block whose later lines are longer the two
                // can differ.
                iERow = eclsd.GetSRow()+description.length-1;
                iECol = eclsd.GetSCol()+Util.getDBCSDoubledString(description[0],
                                                                  Integer.toString(codePage),
                                                                  useAccentedCharacters).length()-1;
                // now select the area drawn
                if (hostComposite.getHostScreen() != null) {
                    hostComposite.setSelection(eclsd.GetSRow(),
                                               eclsd.GetSCol(),
                                               iERow,
                                               iECol);
                }
                setSRow(eclsd.GetSRow());
                setSCol(eclsd.GetSCol());
                setERow(iERow);
                setECol(iECol);
            }
            enableFields();
            
            caseButton.setSelection(eclsd.IsCaseSense());
            invertButton.setSelection(eclsd.IsInvertMatch());
            optionalButton.setSelection(eclsd.IsOptional());
        }
        
        // right-to-left visual screens show the strings reversed
        if ((hostComposite.getHostScreen() != null) && (hostComposite.getHostScreen().getHsrBidiServices().isRTLScreen())&& (hostComposite.getHostScreen().isVTLogical()==false) ){
          // Each line is reversed in place before display; the conditions require an RTL screen
          // that is not logical.
          for (int i=0; i<description.length; i++) {
             StringBuffer str = new StringBuffer(description[i] );
             description[i] = str.reverse().toString();
          }
        }

      /**********************************************************************
       * Check to see if host screen is BIDI, right-to-left and logical.    *
       * *********************************************************************/
      if ((hostComposite.getHostScreen() != null) && (hostComposite.getHostScreen().isBidi()) &&
          (hostComposite.getHostScreen().getHsrBidiServices().isRTLScreen())
          && (hostComposite.getHostScreen().isVTLogical())) {
         // For logical RTL bidi screens, each line is passed through a logical-to-visual
         // conversion and then a visual-to-logical one, with the flag arguments shown, before it
         // is put in the text field.
         for (int i = 0; i < description.length; i++) {

               description[i] = hostComposite.getHostScreen().getHsrBidiServices()
                     .convertLogicalToVisual(description[i], true, false);
               description[i] = hostComposite.getHostScreen().getHsrBidiServices()
                     .convertVisualToLogical(description[i], false, false);
         }
         // Both branches end by writing the text; setString fires a modify event on stringField,
         // which modifyText ignores.
         setString(description);
      }
      else{
            setString(description);
      }
    
      
    }   
    
    /**
     * Indicates if StringAnywhere is the selected type
     */
    public boolean isStringAnywhere() {
        // Radio and check-box getters read the live widget state, not the stored descriptor.
        return stringAnywhereButton.getSelection();
    }

    /**
     * Indicates if StringInRect is the selected type
     */
    public boolean isStringInRect() {
        return stringInRectButton.getSelection();
    }

    /**
     * Indicates if StringAtPos is the selected type
     */
    public boolean isStringAtPos() {
        return stringAtPosButton.getSelection();
    }

    /**
     * Indicates if StringCase is the selected attribute
     */
    public boolean isCase() {
        return caseButton.getSelection();
    }

    /**
     * Indicates if StringOptional is the selected attribute
     */
    public boolean isOptional() {
        return optionalButton.getSelection();
    }

    /**
     * Indicates if StringInvert is the selected attribute
     */
    public boolean isInvert() {
        return invertButton.getSelection();
    }
    
    /**
     * Returns the value for the Row
     */
    public int getRow() {
        // Throws NumberFormatException on empty text or a lone "-"; isInputValid and
        // isInputValidLimited catch it and return false without a dialog.
        return (Integer.valueOf(rowField.getText()).intValue());
    }

    /**
     * Sets the Row
     */
    public void setRow(int i) {
        // setText fires a modify event, so callers that must not trigger validation detach this
        // composite as a listener before calling it.
        rowField.setText(String.valueOf(i));
    }

    /**
     * Returns the value for the Column
     */
    public int getCol() {
        return (Integer.valueOf(colField.getText()).intValue());
    }

    /**
     * Sets the Column
     */
    public void setCol(int i) {
        colField.setText(String.valueOf(i));
    }

    /**
     * Returns the value for the Start Row
     */
    public int getSRow() {
        return (Integer.valueOf(sRowField.getText()).intValue());
    }

    /**
     * Sets the Start Row
     */
    public void setSRow(int i) {
        sRowField.setText(String.valueOf(i));
    }

    /**
     * Returns the value for the Start Column
     */
    public int getSCol() {
        return (Integer.valueOf(sColField.getText()).intValue());
    }

    /**
     * Sets the Start Column
     */
    public void setSCol(int i) {
        sColField.setText(String.valueOf(i));
    }

    /**
     * Returns the value for the End Row
     */
    public int getERow() {
        // The end getters can return -1, since their verifier accepts a minus sign.
        return (Integer.valueOf(eRowField.getText()).intValue());
    }

    /**
     * Sets the End Row
     */
    public void setERow(int i) {
        eRowField.setText(String.valueOf(i));
    }

    /**
     * Returns the value for the End Column
     */
    public int getECol() {
        return (Integer.valueOf(eColField.getText()).intValue());
    }

    /**
     * Sets the End Column
     */
    public void setECol(int i) {
        eColField.setText(String.valueOf(i));
    }

    /**
     * Retrieves the String contained within the text component
     */
    public String[] getString() {
        
        // Splits the field text on its own line delimiter; for example, "AB", delimiter, "CD" with
        // a line count of 2 yields ["AB","CD"].
        int iLineCount = stringField.getLineCount();
        String sAllLines = stringField.getText();
        String sDelimiter = stringField.getLineDelimiter();
        int sDelimiterLength = sDelimiter.length();
        String[] textStrings = new String[iLineCount];
        
        for (int i=0; i<iLineCount; i++) {
            
            // if there are no lines return the text
            if (sAllLines.length() == 0) {
                textStrings[i] = sAllLines;
                break;
            }
            // get the index of the supplied string
            int indexOfDelimiter = sAllLines.indexOf(sDelimiter);
            // if index returned is -1 then return the text
            if (indexOfDelimiter == -1) {
                textStrings[i] = sAllLines;
                break;
            }
            // use index to determine where to chop off line
            textStrings[i] = sAllLines.substring(0, indexOfDelimiter);
            // remove the text from the copy of all text
            sAllLines = sAllLines.substring(indexOfDelimiter+sDelimiterLength);
        }
        return textStrings;
    }
    
    /**
     * Sets the String in the text component
     */
    public void setString(String[] textStrings) {
        StringBuffer sBuffer = new StringBuffer();
        
        // Requires at least one element, since element 0 is appended before the loop; the lines
        // are joined with the field's delimiter so getString can split them back apart.
        sBuffer.append(textStrings[0]);
        for (int i=1; i<textStrings.length; i++) {
            sBuffer.append(stringField.getLineDelimiter());
            sBuffer.append(textStrings[i]);
        }
        // This write fires modifyText for stringField, which returns at once.
        stringField.setText(sBuffer.toString());
    } 
    
    /**
     * Indicates if the input is valid
     */
    public boolean isInputValid() {        
        // check for no HostScreenComposite present
        if (hostComposite.getHostScreen() == null)
            return isInputValidLimited();
        
        // Screen size bounds the coordinates; for example, on a 24x80 screen, row 25 or column 81
        // is rejected.
        String[] sArray = getString();
        int iScreenRows = hostComposite.getHostScreen().getSizeRows();
        int iScreenCols = hostComposite.getHostScreen().getSizeCols();
                
        // check for valid string at pos parameters
        if (isStringAtPos()) {
            try {
                // Both fields are parsed before any check, so an empty field ends in the
                // NumberFormatException handler rather than in the dialog.
                int iRow = getRow();
                int iCol = getCol();
                // ensure that the row and col are within screen bounds
                if (iRow <= 0 || iRow > iScreenRows || 
                    iCol <= 0 || iCol > iScreenCols) {
                    // The message is filled with the screen's row and column counts so the user
                    // sees the allowed range.
                    String sTemp = HatsPlugin.getString("ECLSD_string_pos_invalid_text"); //$NON-NLS-1$
                    Object[] obj = new Object[2];
                    obj[0] = String.valueOf(iScreenRows);
                    obj[1] = String.valueOf(iScreenCols);
                    sTemp = MessageFormat.format(sTemp, obj);
                    String[] buttons = new String[] {HatsPlugin
                            .getString("OK_button")}; //$NON-NLS-1$
                    Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow()
                            .getShell();
                    MessageDialog errorDialog = new MessageDialog(tempShell, HatsPlugin
                            .getString("ECLSD_string_invalid_title"), null, //$NON-NLS-1$
                            sTemp, MessageDialog.ERROR, buttons, 1);
                    errorDialog.open();
                    if (iRow < 0 || iRow > iScreenRows)
                        rowField.setFocus();
                    else if (iCol < 0 || iCol > iScreenCols)
                        colField.setFocus();
                    return false;
                } else {
                    // This could lead to a recursive problem if not removed 
                    // This is due to selecting the area on the terminal on the left 
                    // which fires the selectionChanged method and reselects. 
                    // However, once you remove the listeners from all of the 
                    // screen options it may be possible to just remove the main
                    // listener
                    hostComposite.removeHostScreenListener(this);
                    // The rectangle fields are about to be written, and without detaching their
                    // listeners each write would call modifyText and re-enter this method.
                    sRowField.removeModifyListener(this);
                    sColField.removeModifyListener(this);
                    eRowField.removeModifyListener(this);
                    eColField.removeModifyListener(this);
                    
                    // set selection at pos
                    // check to see if host screen is present and if it is DBCS
                    // if it is DBCS check to see if the dbcs adjustments have been
                    // made, if they have the current end row and col need to be
                    // used, otherwise they are calculated here
                    int iERow = 0;
                    int iECol = 0;
                    // After a terminal selection on a DBCS screen, the end fields already hold the
                    // adjusted bounds; otherwise the end is derived, for example row 3, column 10
                    // with lines "ABC" and "DEFGH" gives end 4,14 when the widths are not doubled.
                    if (hostComposite.getHostScreen().isDbcsScreen() && checkHalfDBCSChar)
                    {
                        iERow = getERow();
                        iECol = getECol();
                    }
                    else
                    {
                        iERow = iRow+sArray.length-1;
                        iECol = iCol+calculateMaxWidth(sArray)-1;
                    }
                    // Redraws the region on the terminal and mirrors it into the rectangle fields
                    // while every listener is detached.
                    hostComposite.setSelection(iRow,
                                               iCol,
                                               iERow,
                                               iECol);
                    setSRow(iRow);
                    setSCol(iCol);
                    setERow(iERow);
                    setECol(iECol);

                    // Listeners are reattached only after all four writes, so the next user edit
                    // validates normally.
                    sRowField.addModifyListener(this);
                    sColField.addModifyListener(this);
                    eRowField.addModifyListener(this);
                    eColField.addModifyListener(this);                
                
                    hostComposite.addHostScreenListener(this);
                    // check for DBCS errors
                    if (hostComposite.getHostScreen().isDbcsScreen() && checkHalfDBCSChar)
                    {
                        // Checks the region just written for a half DBCS character at its edges
                        // and reports through displayError.
                        if (StudioFunctions.checkForHalfDBCSErrors(hostComposite.getHostScreen(), 
                                                                   getSRow(), getSCol(), getERow(), 
                                                                   getECol()))
                        {
                           displayError();
                           return false;
                        }
                    }
                    return true;
                }
            }
            // for exceptions related to parsing an int from Integer.parseInt
            catch (NumberFormatException nfe) {
                // An unparsable field returns false with no dialog, so typing an incomplete number
                // stays quiet.
                return false;
            }
        } 
        else if (isStringInRect()) { 
            try {
                int iSRow = getSRow();
                int iSCol = getSCol();
                int iERow = getERow();
                int iECol = getECol();
                // Start values must lie in 1..size; end values may be -1 or 1..size, so on a 24x80
                // screen end row -1 passes while 0 and 25 fail.
                if ((iSRow <= 0 || iSRow > iScreenRows) ||
                    (iSCol <= 0 || iSCol > iScreenCols) ||
                    (iERow < -1 || iERow == 0 || iERow > iScreenRows) ||
                    (iECol < -1 || iECol == 0 || iECol > iScreenCols)) {
                    String sTemp = 
                        HatsPlugin.getString("ECLSD_string_reg_invalid_text"); //$NON-NLS-1$
                    Object[] obj = new Object[2];
                    obj[0] = String.valueOf(iScreenRows);
                    obj[1] = String.valueOf(iScreenCols);
                    sTemp = MessageFormat.format(sTemp, obj);
                    String[] buttons = new String[] {HatsPlugin
                            .getString("OK_button")}; //$NON-NLS-1$
                    Shell tempShell = HatsPlugin.getPluginWorkbench()
                            .getActiveWorkbenchWindow().getShell();
                    MessageDialog errorDialog = new MessageDialog(
                            tempShell,
                            HatsPlugin.getString("ECLSD_string_invalid_title"), //$NON-NLS-1$
                            null, sTemp, MessageDialog.ERROR,
                            buttons, 1);
                    errorDialog.open();
                    if (iSRow < 0 || iSRow > iScreenRows)
                        sRowField.setFocus();
                    else if (iSCol < 0 || iSCol > iScreenCols)
                        sColField.setFocus();
                    else if (iERow < 0 || iERow > iScreenRows)
                        eRowField.setFocus();
                    else if (iECol < 0 || iECol > iScreenCols)
                        eColField.setFocus();                    
                    return false;
                } else { 
                    // This could lead to a recursive problem if not removed 
                    // This is due to selecting the area on the terminal on the left
                    // which fires the selectionChanged method and reselects. 
                    // However, once you remove the listeners from all of the 
                    // screen options it may be possible to just remove the main
                    // listener
                    
                    hostComposite.removeHostScreenListener(this);

                    // Only row/column are written in this mode, so only their listeners need
                    // detaching.
                    rowField.removeModifyListener(this);
                    colField.removeModifyListener(this);
                    
                    // set select in rect
                    hostComposite.setSelection(iSRow,
                                               iSCol,
                                               iERow,
                                               iECol);
                    
                    // The rectangle's start is copied into row/column so the at-position mode
                    // shows the same origin.
                    setRow(iSRow);
                    setCol(iSCol);
                    
                    hostComposite.addHostScreenListener(this);

                    rowField.addModifyListener(this);
                    colField.addModifyListener(this);
                    
                    // check for DBCS errors
                    if (hostComposite.getHostScreen().isDbcsScreen())
                    {                    
                        // In rectangle mode the half-DBCS check runs on any DBCS screen, not only
                        // after a terminal selection.
                        if (StudioFunctions.checkForHalfDBCSErrors(hostComposite.getHostScreen(), 
                                                                   iSRow, iSCol, iERow, 
                                                                   iECol))
                        {
                           displayError();
                           return false;
                        }
                    }                    
                }
            }
            // for exceptions related to parsing an int from Integer.parseInt
            catch (NumberFormatException nfe) {
                return false;
            }
        }
        
        // Reached only in the anywhere and valid rectangle modes, because every at-position path
        // has already returned; the check runs only when the row field holds a positive value.
        if (hostComposite.getHostScreen().isDbcsScreen() && checkHalfDBCSChar)
        {
           // only check if we are doing string in a bounded area
           if (getRow() > 0) {
              if (StudioFunctions.checkForHalfDBCSErrors(hostComposite.getHostScreen(), 
                                                         getSRow(), getSCol(), getERow(), 
                                                         getECol()))
              {
                 displayError();
                 return false;
              }                    
           }
        }        
        return true;
    }
    
    /**
     * Validation used when the preview has no screen: coordinates are only required to be
     * positive, and the message is filled with "0" for both sizes because no screen size is known.
     */
    public boolean isInputValidLimited() {
        
        String[] sArray = getString();

        // check for valid string at pos parameters
        if (isStringAtPos()) {
            try {
                int iRow = getRow();
                int iCol = getCol();
                // ensure that the row and col are within screen bounds
                if (iRow <= 0 || iCol <= 0) {
                    String sTemp = 
                        HatsPlugin.getString("ECLSD_string_pos_invalid_text"); //$NON-NLS-1$
                    Object[] obj = new Object[2];
                    obj[0] = String.valueOf("0"); //$NON-NLS-1$
                    obj[1] = String.valueOf("0"); //$NON-NLS-1$
                    sTemp = MessageFormat.format(sTemp, obj);
                    String[] buttons = new String[] {HatsPlugin
                            .getString("OK_button")}; //$NON-NLS-1$
                    Shell tempShell = HatsPlugin.getPluginWorkbench()
                            .getActiveWorkbenchWindow().getShell();
                    MessageDialog errorDialog = new MessageDialog(
                            tempShell,
                            HatsPlugin.getString("ECLSD_string_invalid_title"), //$NON-NLS-1$
                            null, sTemp, MessageDialog.ERROR,
                            buttons, 1);
                    errorDialog.open();
                    if (iRow < 0)
                        rowField.setFocus();
                    else if (iCol < 0)
                        colField.setFocus();
                    return false;
                } else { 

                    // The rectangle listeners are detached so writing the derived end bounds does
                    // not call modifyText.
                    sRowField.removeModifyListener(this);
                    sColField.removeModifyListener(this);
                    eRowField.removeModifyListener(this);
                    eColField.removeModifyListener(this);
                
                    // have a string start calculate string end
                    int iERow = iRow+sArray.length-1;
                    // Same derivation as isInputValid: row 2, column 5 with the lines "AB" and
                    // "CDEF" gives end 3,8 when the widths are not doubled.
                    int iECol = iCol+calculateMaxWidth(sArray)-1;
                    
                    // When a screen is present, the field text is replaced with the preview's
                    // current selection text.
                    if (hostComposite.getHostScreen() != null) {
                        setString(hostComposite.getSelectionTextAsArray());
                    }
                    
                    setSRow(iRow);
                    setSCol(iCol);
                    setERow(iERow);
                    setECol(iECol);                
                
                    sRowField.addModifyListener(this);
                    sColField.addModifyListener(this);
                    eRowField.addModifyListener(this);
                    eColField.addModifyListener(this);
               
                }
            }
            // for exceptions related to parsing an int from Integer.parseInt
            catch (NumberFormatException nfe) {
                return false;
            }
        } 
        else if (isStringInRect()) {            
            try {
                int iSRow = getSRow();
                int iSCol = getSCol();
                int iERow = getERow();
                int iECol = getECol();
                // Accepts any positive start row and end values of -1 or at least 1; there is no
                // upper bound without a screen.
                if ((iSRow <= 0) ||
                    (iERow < -1 || iERow == 0) ||
                    (iECol < -1 || iECol == 0)) {
                    String sTemp = 
                        HatsPlugin.getString("ECLSD_string_reg_invalid_text"); //$NON-NLS-1$
                    Object[] obj = new Object[2];
                    obj[0] = String.valueOf("0"); //$NON-NLS-1$
                    obj[1] = String.valueOf("0"); //$NON-NLS-1$
                    sTemp = MessageFormat.format(sTemp, obj);
                    String[] buttons = new String[] {HatsPlugin
                            .getString("OK_button")}; //$NON-NLS-1$
                    Shell tempShell = HatsPlugin.getPluginWorkbench()
                            .getActiveWorkbenchWindow().getShell();
                    MessageDialog errorDialog = new MessageDialog(
                            tempShell,
                            HatsPlugin.getString("ECLSD_string_invalid_title"), //$NON-NLS-1$
                            null, sTemp, MessageDialog.ERROR,
                            buttons, 1);
                    errorDialog.open();
                    if (iSRow < 0)
                        sRowField.setFocus();
                    else if (iSCol < 0)
                        sColField.setFocus();
                    else if (iERow < 0)
                        eRowField.setFocus();
                    else if (iECol < 0)
                        eColField.setFocus();                    
                    return false;
                } else { 
                    // Rectangle mode writes only row/column, so only those listeners are detached
                    // around the write.
                    rowField.removeModifyListener(this);
                    colField.removeModifyListener(this);
                    
                    // set select in rect
                    if (hostComposite.getHostScreen() != null) {
                        setString(hostComposite.getSelectionTextAsArray());
                    }
                    
                    setRow(iSRow);
                    setCol(iSCol);

                    rowField.addModifyListener(this);
                    colField.addModifyListener(this);
                }
            }
            // for exceptions related to parsing an int from Integer.parseInt
            catch (NumberFormatException nfe) {
                return false;
            }
        }        
        return true;
    }
    
    /**
     * Handles edits to the coordinate fields: validation redraws the selection first, and only
     * then is the text under the new region read back, so the match text follows the typed bounds.
     */
    public void modifyText(ModifyEvent e)
    {
        // prevent string text from being manually edited
        if(e.getSource().equals(stringField))
            return;
            
        if (isInputValid() && hostComposite.getHostScreen() != null)
        {
            // An empty or null selection leaves the current match text untouched.
            if (hostComposite.getSelectionTextAsArray() != null && 
                hostComposite.getSelectionTextAsArray().length > 0)
                setString(hostComposite.getSelectionTextAsArray());
        }
    }
    
    /**
     * Returns the widest line in cells; for example, ["AB","CDEF"] gives 4 when no character is
     * doubled, and an empty array gives 0.
     */
    private int calculateMaxWidth(String[] sArray) {
        int iMaxWidth = 0;
        for (int i=0; i<sArray.length; i++) {
            if (Util.getDBCSDoubledString(sArray[i],
                                          Integer.toString(codePage),
                                          useAccentedCharacters).length() > iMaxWidth)
                iMaxWidth = Util.getDBCSDoubledString(sArray[i], 
                                                      Integer.toString(codePage),
                                                      useAccentedCharacters).length();
        }
        return iMaxWidth;
    }
    
    /**
     * Required by HostScreenListener; mouse movement has no effect here.
     */
    public void mouseMoved(HostScreenMouseEvent e)
    {   
    }    

    /**
     * Copies a terminal selection into the widgets; all seven modify listeners are detached first,
     * because otherwise each field write would run modifyText, whose isInputValid redraws the
     * selection and feeds back into this method.
     */
    public void selectionChanged(HostScreenSelectionEvent e)
    {   
        if (e == null)
            return;

        // prevent changes from effecting the string text area
        stringField.removeModifyListener(this);

        rowField.removeModifyListener(this);
        colField.removeModifyListener(this);
        sRowField.removeModifyListener(this);
        sColField.removeModifyListener(this);
        eRowField.removeModifyListener(this);
        eColField.removeModifyListener(this);

        // if the string is BIDI we must converts its visual selected text to
        // logical before setting it into the text field
        String[] list = e.getTextAsArray();
        // The visual-to-logical conversion applies only to logical bidi screens and rewrites the
        // event's array in place before display.
        if (hostComposite.getHostScreen() != null && hostComposite.getHostScreen().isBidi()
                && hostComposite.getHostScreen().isVTLogical()) {
            for (int i = 0; i < list.length; i++) {
                list[i] = hostComposite.getHostScreen().getHsrBidiServices().convertVisualToLogical(list[i], true, true);
            }
            setString(list);
        }
        else {
            // Other screens show the selected text exactly as the event provides it.
            setString(e.getTextAsArray());
        }

        // fill in the start row and column
        setRow(e.startRow);
        setCol(e.startCol);
        // Both the at-position and rectangle fields get the selection's start, so either mode
        // reflects it; the end goes only to the rectangle fields.
        setSRow(e.startRow);
        setSCol(e.startCol);
        // also fill in the ending row and column
        setERow(e.endRow);
        setECol(e.endCol);

        // re-enable the modify listener
        stringField.addModifyListener(this);

        // Listeners are restored only after every field is written, so later user typing validates
        // again.
        rowField.addModifyListener(this);
        colField.addModifyListener(this);
        sRowField.addModifyListener(this);
        sColField.addModifyListener(this);
        eRowField.addModifyListener(this);
        eColField.addModifyListener(this);
        
        // Marks that the end fields now hold terminal-derived bounds, which isInputValid then uses
        // in place of recomputing them.
        if (hostComposite.getHostScreen().isDbcsScreen())
            checkHalfDBCSChar = true;        
    }
    
    /**
     * Runs when a selection is finished; if the region covers a hidden field, the user is asked
     * whether to keep it.
     */
    public void selectionCommitted(HostScreenSelectionEvent e)
    {
        if (e == null)
            return;
               
        // Insets serves only to carry four ints: top is the start row, left the start column,
        // bottom the end row and right the end column.
        if (TerminalUtil.isHiddenFieldFoundInRegion(hostComposite.getHostScreen(), 
                                                                     new Insets(e.startRow, e.startCol, e.endRow, e.endCol)))
        {
           // warn them and allow them to continue or not
           String title = HatsPlugin.getString("standardDialogTitle");
           String msg = HatsPlugin.getString("WARN_EXTRACT_HIDDEN_FIELD");
           // The preference key lets the user turn the question off; a false answer means the
           // selection is discarded.
           boolean cont = StudioMsgDlg.doNotDisplayQuestion(getShell(), title, 
                                                        msg, "SHOW_EXTRACT_HIDDEN_FIELD_PREF");
           if (!cont)
           {
              // set the selection to 1,1,1,1 effectively removing it
              hostComposite.setSelection(1, 1, 1, 1);
           }
        }
    }


    /**
     * Handle the widgetDefaultSelected() event for SelectionListener
     * 
     * @param  e SelectionEvent
     */
    public void widgetDefaultSelected(SelectionEvent e) {
        
    }
    
    /**
     * Handle the widgetSelected() event for SelectionListener
     * 
     * @param  e SelectionEvent
     */
    public void widgetSelected(SelectionEvent e) 
    {
       // The highlight boxes are saved to dialog settings and applied to the preview; any other
       // widget (a radio or an attribute box) falls through to enableFields.
       Widget w = e.widget;
       if (w == hiliteInput && hiliteInput != null)
       {
          StudioFunctions.setDialogSettings("HIGHLIGHT_INPUT_FIELDS", hiliteInput.getSelection());
          hostComposite.setHighlightInputFields(hiliteInput.getSelection());
       }
       else if (w == hiliteProtected && hiliteProtected != null)
       {
          StudioFunctions.setDialogSettings("HIGHLIGHT_PROTECTED_FIELDS", hiliteProtected.getSelection());
          hostComposite.setHighlightProtectedFields(hiliteProtected.getSelection());
       }
       else if (w == hiliteHiddenFields && hiliteHiddenFields != null)
       {
          StudioFunctions.setDialogSettings("HIGHLIGHT_HIDDEN_FIELDS", hiliteHiddenFields.getSelection());
          hostComposite.setHighlightHiddenFields(hiliteHiddenFields.getSelection());
       }
       else
          enableFields();
    }
    
    /**
     * Enables exactly the coordinate set for the selected mode: none for anywhere, start/end for
     * rectangle, row/column for position; if no radio is selected, nothing changes.
     */
    private void enableFields() {
        // update the enablement of the fields
        if (stringAnywhereButton.getSelection()) {
            sRowLabel.setEnabled(false);
            sRowField.setEnabled(false);
            sColField.setEnabled(false);
            sColLabel.setEnabled(false);
            eRowField.setEnabled(false);
            eRowLabel.setEnabled(false);
            eColField.setEnabled(false);
            eColLabel.setEnabled(false);
            rowField.setEnabled(false);
            rowLabel.setEnabled(false);
            colField.setEnabled(false);
            colLabel.setEnabled(false);
        } else if (stringInRectButton.getSelection()) {
            sRowLabel.setEnabled(true);
            sRowField.setEnabled(true);
            sColField.setEnabled(true);
            sColLabel.setEnabled(true);
            eRowField.setEnabled(true);
            eRowLabel.setEnabled(true);
            eColField.setEnabled(true);
            eColLabel.setEnabled(true);
            rowField.setEnabled(false);
            rowLabel.setEnabled(false);
            colField.setEnabled(false);
            colLabel.setEnabled(false);
        } else if (stringAtPosButton.getSelection()) {
            sRowLabel.setEnabled(false);
            sRowField.setEnabled(false);
            sColField.setEnabled(false);
            sColLabel.setEnabled(false);
            eRowField.setEnabled(false);
            eRowLabel.setEnabled(false);
            eColField.setEnabled(false);
            eColLabel.setEnabled(false);
            rowField.setEnabled(true);
            rowLabel.setEnabled(true);
            colField.setEnabled(true);
            colLabel.setEnabled(true);
        }
    }
    
    /**
     * Shows the invalid-region error used after the half-DBCS checks; callers return false after
     * the dialog closes.
     */
    private void displayError()
    {
       String sTemp = HatsPlugin.getString("Selection_region_invalid");
       String[] buttons = new String[] {HatsPlugin.getString("OK_button")};
       Shell tempShell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
       MessageDialog errorDialog = new MessageDialog(
           tempShell,
           HatsPlugin.getString("ECLSD_string_invalid_title"), //$NON-NLS-1$
           null, sTemp, MessageDialog.ERROR,
           buttons, 1);
       errorDialog.open();            
    }

}
