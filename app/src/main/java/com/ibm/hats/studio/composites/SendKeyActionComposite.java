/*
 * Builds the settings panel for a send-key action and moves values between its widgets and a
 * SendKeyAction. The user picks a key in one of two ways: from a read-only list of PF and PA keys,
 * or from an editable list of the remaining mnemonics. The user can also give a cursor row and
 * column. The constructors store the terminal flags and the default screen bounds, then initGUI
 * creates the widgets and loadDefaults fills both combos. setAction and setKey push a stored key
 * into the widgets. getKey, getRow, getCol and isInputValid read values back, checking row and
 * column against bounds that setHostScreen can change. The position widgets exist only when
 * useHostScreenFields is true.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.SendKeyAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Properties property composite that describes the composite on the right side
 * of the Actions properties page for the Send Key Action.
 *
 */
public class SendKeyActionComposite extends HActionComposite implements
        SelectionListener {
	
	public final static String Copyright = 
		"© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.SendKeyActionComposite"; //$NON-NLS-1$
    
    /**
     * Caps the row and column fields at three characters, so neither can hold a value above 999.
     */
    private final static int TEXT_LIMIT = 3;
    private final static int INT_TEXT_WIDTH_HINT = 24;
    private final static int STR_TEXT_WIDTH_HINT = 200;
    private final static int HORIZONTAL_INDENT = 20;

    private Combo pfKeyCombo;
    private Combo otherKeyCombo;
    private Button pfKeyButton;
    private Button otherKeyButton;
    private Button useCurrentPosition;
    private Button useSpecifiedPosition;

    private Text rowField;
    private Label rowLabel;
    private Text colField;
    private Label colLabel;
    private Group group;

    /**
     * Raw mnemonics for the chosen terminal types, exactly as SendKeyAction returns them;
     * loadDefaults rebuilds this and the two vectors below on each call.
     */
    private Vector validKeys;
    /**
     * Upper-case PA keys followed by upper-case PF keys, in source order; setKey uses membership
     * here to decide which radio button a key belongs to.
     */
    private Vector validPFKeys;
    /**
     * Every mnemonic that is not a PA or PF key, upper-cased and sorted, used as the items of the
     * editable combo.
     */
    private Vector validOtherKeys;

    /**
     * When false, the position radio buttons, group, labels and fields are never created, and
     * isInputValid skips the row and column check.
     */
    private boolean useHostScreenFields;
    /**
     * Holds at most one outside listener, which receives every selection event this panel handles.
     */
    private SelectionListener listener;

    private boolean is5250;
    private boolean is3270;
    private HostScreen screen;
    /**
     * Upper bound for a valid row in isInputValid; it starts at the largest supported size and is
     * replaced by setHostScreen.
     */
    private int iScreenRows;
    private int iScreenCols;

    /**
     * Constructor for SendKeyActionComposite.
     * 
     * @param parent
     *            The parent Properties page composite.
     * @param style
     *            The SWT style.
     */
    public SendKeyActionComposite(Composite parent, int style) {
        // Offers both 3270 and 5250 keys and shows the cursor position fields.
        this(parent, style, true, true, true);
    }

    /**
     * Constructor for SendKeyActionComposite.
     * 
     * @param parent
     *            The parent Properties page composite.
     * @param style
     *            The SWT style.
     * @param useHostScreenFields
     *            whether the cursor position fields are shown
     */
    public SendKeyActionComposite(Composite parent, int style,
            boolean useHostScreenFields) {
        this(parent, style, true, true, useHostScreenFields);
    }

    /**
     * Constructor for SendKeyActionComposite.
     * 
     * @param parent
     *            The parent Properties page composite.
     * @param style
     *            The SWT style.
     * @param is3270
     *            whether 3270 keys are offered
     * @param is5250
     *            whether 5250 keys are offered
     * @param useHostScreenFields
     *            whether the cursor position fields are shown
     */
    public SendKeyActionComposite(Composite parent, int style, boolean is3270,
            boolean is5250, boolean useHostScreenFields) {
        super(parent, style);

        this.is3270 = is3270;
        this.is5250 = is5250;
        this.useHostScreenFields = useHostScreenFields;

        // Seeding the bounds with the largest supported size lets isInputValid check positions
        // before any host screen is set.
        iScreenRows = CommonFunctions.getMaxSupportedRows();
        iScreenCols = CommonFunctions.getMaxSupportedCols();

        // Must run after the three flags are stored, since initGUI reads useHostScreenFields and
        // passes the terminal flags on to loadDefaults.
        initGUI();
    }

    /**
     * Initialize the layout, etc. for the panel.
     */
    protected void initGUI() {

        // Main layout
        GridLayout mainLayout = new GridLayout();
        mainLayout.marginHeight = 0;
        mainLayout.marginWidth = 0;
        // Two columns; most rows set horizontalSpan to 2 so that they fill the full width.
        mainLayout.numColumns = 2;
        mainLayout.makeColumnsEqualWidth = false;
        mainLayout.horizontalSpacing = 4;
        mainLayout.verticalSpacing = 4;
        setLayout(mainLayout);

        // State what this action does
        Label instructionLabel = new Label(this, SWT.WRAP);
        instructionLabel
                .setText(HatsPlugin.getString("SENDKEY_ACTION_TEXT")); //$NON-NLS-1$
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        // A width hint lets the SWT.WRAP label break into lines instead of widening the panel to
        // fit the whole text.
        gridData.widthHint = 400;
        instructionLabel.setLayoutData(gridData);

        // Horizontal rule
        Label lHorizontalRule1 = new Label(this, SWT.HORIZONTAL);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 2;
        lHorizontalRule1.setLayoutData(gridData);

        // Programmable function key radioButton for this action
        pfKeyButton = new Button(this, SWT.RADIO | SWT.LEFT);
        pfKeyButton
                .setText(HatsPlugin.getString("SENDKEY_ACTION_INSERT_PF_KEY")); //$NON-NLS-1$
        pfKeyButton.addSelectionListener(this);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        pfKeyButton.setLayoutData(gridData);

        InfopopUtil.setHelp(pfKeyButton, "com.ibm.hats.doc.hats1415"); //$NON-NLS-1$

        // Combo box for programmable function key options
        pfKeyCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        gridData.widthHint = 200;
        gridData.horizontalIndent = 20;
        pfKeyCombo.setLayoutData(gridData);
        
        // Neither branch of widgetSelected matches this combo, so its selections go straight to
        // the outside listener.
        pfKeyCombo.addSelectionListener(this);

        InfopopUtil.setHelp(pfKeyCombo, "com.ibm.hats.doc.hats1415"); //$NON-NLS-1$

        // Any other key to insert in the macro radio button
        otherKeyButton = new Button(this, SWT.RADIO | SWT.LEFT);
        otherKeyButton.setText(HatsPlugin
                .getString("SENDKEY_ACTION_INSERT_OTHER_KEY")); //$NON-NLS-1$
        otherKeyButton.addSelectionListener(this);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        otherKeyButton.setLayoutData(gridData);

        InfopopUtil.setHelp(otherKeyButton, "com.ibm.hats.doc.hats1416"); //$NON-NLS-1$

        // Entry box for other key options
        otherKeyCombo = new Combo(this, SWT.DROP_DOWN);
        gridData = new GridData();

        gridData.horizontalIndent = HORIZONTAL_INDENT;
        gridData.widthHint = STR_TEXT_WIDTH_HINT;
        otherKeyCombo.setLayoutData(gridData);

        InfopopUtil.setHelp(otherKeyCombo, "com.ibm.hats.doc.hats1416"); //$NON-NLS-1$

        // Horizontal rule
        Label lHorizontalRule2 = new Label(this, SWT.HORIZONTAL);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 2;
        lHorizontalRule2.setLayoutData(gridData);

        // The position widgets are created only when requested; checkEnablement, and the position
        // branches of setAction and setInitialFocus, run only in that case.
        if (useHostScreenFields)
            initPositionComposite();

        // Runs last because it fills the combos created above and sets the starting radio choice.
        loadDefaults(is3270, is5250);
    }

    /**
     * Adds a nested composite holding the two position radio buttons and a four-column group laid
     * out as row label, row field, column label, column field. Neither radio button is selected
     * here; setAction sets one.
     */
    private void initPositionComposite() {
        /* set up the internal composite */
        Composite selectionGroup = new Composite(this, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.horizontalSpacing = 10;
        selectionGroup.setLayout(layout);
        selectionGroup.setLayoutData(new GridData());

        useCurrentPosition = new Button(selectionGroup, SWT.RADIO);
        useCurrentPosition.setText(HatsPlugin
                .getString("SendKey_action_use_cur_cursor_pos"));
        useCurrentPosition.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        useCurrentPosition.addSelectionListener(this);

        // Radio button nest in specified position.
        useSpecifiedPosition = new Button(selectionGroup, SWT.RADIO);
        useSpecifiedPosition.setText(HatsPlugin
                .getString("Use_specified_cursor_position"));
        useSpecifiedPosition.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        useSpecifiedPosition.addSelectionListener(this);

        group = new Group(selectionGroup, SWT.NONE);
        group.setText(HatsPlugin.getString("Insert_action_position_label")); //$NON-NLS-1$

        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 2;
        gridData.horizontalIndent = 15;
        group.setLayoutData(gridData);

        GridLayout groupLayout = new GridLayout();
        groupLayout.marginHeight = 4;
        groupLayout.marginWidth = 4;
        groupLayout.numColumns = 4;
        groupLayout.makeColumnsEqualWidth = false;
        groupLayout.horizontalSpacing = 4;
        groupLayout.verticalSpacing = 4;
        group.setLayout(groupLayout);

        // row number:
        rowLabel = new Label(group, SWT.LEFT);
        rowLabel.setText(HatsPlugin.getString("Insert_action_row_label")); //$NON-NLS-1$
        rowLabel.setLayoutData(new GridData());

        rowField = new Text(group, SWT.SINGLE | SWT.BORDER);
        rowField.setTextLimit(TEXT_LIMIT);
        GridData gridDataTRow = new GridData();
        gridDataTRow.widthHint = INT_TEXT_WIDTH_HINT;
        rowField.setLayoutData(gridDataTRow);

        rowField.addVerifyListener(new IntegerVerifier(false, false));

        // column number:
        colLabel = new Label(group, SWT.LEFT);
        colLabel.setText(HatsPlugin.getString("Insert_action_col_label")); //$NON-NLS-1$
        colLabel.setLayoutData(new GridData());

        colField = new Text(group, SWT.SINGLE | SWT.BORDER);
        colField.setTextLimit(TEXT_LIMIT);
        GridData gridDataTCol = new GridData();
        gridDataTCol.widthHint = INT_TEXT_WIDTH_HINT;
        colField.setLayoutData(gridDataTCol);

        InfopopUtil.setHelp(rowField, "com.ibm.hats.doc.hats1454"); //$NON-NLS-1$
        InfopopUtil.setHelp(colField, "com.ibm.hats.doc.hats1454"); //$NON-NLS-1$

        colField.addVerifyListener(new IntegerVerifier(false, false));
    }

    /**
     * Starts with the PF radio button selected and the other-key combo disabled, then picks a
     * mnemonic set from the flags. If both flags are false, validKeys stays an empty Vector and
     * both combos end up with no items. Each key is sorted into a group by its first two
     * characters plus a digit. For example, "pf12" has prefix "pf" and a digit at index 2, so it
     * is added as "PF12"; "pa1" becomes "PA1". A two-character key gets prefix "" and goes to the
     * other keys.
     */
    public void loadDefaults(boolean is3270, boolean is5250) {
        pfKeyButton.setSelection(true);
        otherKeyCombo.setEnabled(false);
        validKeys = new Vector();

        if ((is3270) && (is5250)) {
            validKeys = SendKeyAction.getAllMneumonics();
        } else if (is3270) {
            validKeys = SendKeyAction.get3270Mneumonics();
        } else if (is5250) {
            validKeys = SendKeyAction.get5250Mneumonics();
        }

        List pfKeys = new ArrayList();
        List paKeys = new ArrayList();
        List otherKeys = new ArrayList();

        final int numKeys = validKeys.size();

        for (int i = 0; i < numKeys; i++) {
            String nextKey = (String) validKeys.get(i);
            String keyPrefix;

            // The length test guarantees that charAt(2) below exists whenever a "pa" or "pf"
            // prefix matches.
            if (nextKey.length() > 2)
                keyPrefix = nextKey.substring(0, 2);
            else
                keyPrefix = ""; //$NON-NLS-1$

            if (keyPrefix.equals("pa") && Character.isDigit(nextKey.charAt(2)))//$NON-NLS-1$
                paKeys.add(nextKey.toUpperCase());
            else if (keyPrefix.equals("pf") && Character.isDigit(nextKey.charAt(2)))//$NON-NLS-1$
                pfKeys.add(nextKey.toUpperCase());
            else
                otherKeys.add(nextKey.toUpperCase());
        }

        // The PA keys come before the PF keys, and neither group is sorted, so the combo keeps the
        // order returned by SendKeyAction.
        validPFKeys = new Vector(paKeys);
        validPFKeys.addAll(pfKeys);

        validOtherKeys = new Vector(otherKeys);
        // Only the other keys are sorted; the PF list keeps its grouped order.
        validOtherKeys = StudioFunctions.sortStringVector(validOtherKeys);

        String[] pfKeyOptions = (String[]) validPFKeys
                .toArray(new String[0]);
        String[] otherKeyOptions = (String[]) validOtherKeys
                .toArray(new String[0]);

        pfKeyCombo.setItems(pfKeyOptions);

        otherKeyCombo.setItems(otherKeyOptions);
    }

    /**
     * GetKey retrieves and constructs the mnemonic string from the selected
     * key combo box, enclosed in brackets. The entry is forced to lower case.
     * Returns null if the input is not valid.
     */
    public String getKey() {

        // Returns the key as a bracketed, lower-case mnemonic, or null when isInputValid fails, in
        // which case the error message has already been set. For example, " PF3 " from the PF
        // combo gives "[pf3]". From the other combo, "ENTER" gives "[enter]" and "[Enter]" is
        // returned as "[enter]" without a second pair of brackets.
        boolean pfKeySelected = pfKeyButton.getSelection();

        if (!isInputValid())
            return null;

        if (pfKeySelected)
            return "[" + pfKeyCombo.getText().trim().toLowerCase() + "]";//$NON-NLS-1$//$NON-NLS-2$
        else {
            String key = otherKeyCombo.getText().trim().toLowerCase();

            // isInputValid has already rejected blank text, so the trimmed key has at least one
            // character and charAt(0) cannot fail.
            if ( key.charAt( 0 ) == '[' &&
                 key.charAt( key.length() - 1 ) == ']' )
              return key;
          
            return "[" + otherKeyCombo.getText().trim().toLowerCase() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Ignores null and any key shorter than three characters, then strips one enclosing bracket
     * pair. For example, "[pf3]" becomes "pf3"; it is found as "PF3" in validPFKeys, so the PF
     * button is selected and its combo shows "PF3". Any key not found there goes to the other-key
     * combo, so this depends on loadDefaults having run.
     */
    public void setKey( String key )
    {
      if ( key == null || key.length() < 3 )
        return;

      if ( key.charAt( 0 ) == '[' &&
           key.charAt( key.length() - 1 ) == ']' )
      {
        key = key.substring( 1, key.length() - 1 );
      }

      if ( validPFKeys.contains( key.toUpperCase() ) )
      {
        pfKeyButton.setSelection( true );
        otherKeyButton.setSelection( false );
        pfKeyCombo.setEnabled( true );
        otherKeyCombo.setEnabled( false );
        pfKeyCombo.setText( key.toUpperCase() );
      }
      else
      {
        otherKeyButton.setSelection( true );
        pfKeyButton.setSelection( false );
        otherKeyCombo.setEnabled( true );
        pfKeyCombo.setEnabled( false );
        otherKeyCombo.setText( key.toUpperCase() );
      }
    }

    /**
     * Returns -1 when the field is empty or not an integer, since Integer.valueOf throws
     * NumberFormatException for both; -1 is the same value setAction reads as the current cursor
     * position.
     */
    public int getRow() {
        try {
            return Integer.valueOf(rowField.getText()).intValue();
        } catch (NumberFormatException e) {
        }

        return -1;
    }

    public void setRow(int i) {
        rowField.setText(String.valueOf(i));
    }

    public int getCol() {
        try {
            return Integer.valueOf(colField.getText()).intValue();
        } catch (NumberFormatException e) {
        }

        return -1;
    }

    public boolean useCurrentCursorPostion() {
        return useCurrentPosition.getSelection();
    }

    public void setCol(int i) {
        colField.setText(String.valueOf(i));
    }

    /**
     * @see com.ibm.hats.studio.composites.HActionComposite#isInputValid()
     */
    public boolean isInputValid() {
        // First requires the active combo to have non-blank text. The position is then accepted
        // outright when there are no position fields or the current position is chosen. Otherwise
        // the row must be between 1 and iScreenRows and the column between 1 and iScreenCols. With
        // bounds of 24 and 80, row 24 and column 80 pass, but row 0 or column 81 sets the bounds
        // message and returns false.
        boolean pfKeySelected = pfKeyButton.getSelection();
        boolean result = (pfKeySelected) ? !pfKeyCombo.getText().trim()
                .equals("") : (!otherKeyCombo.getText().trim().equals(""));//$NON-NLS-1$ //$NON-NLS-2$

        if (!result) {
            setErrorMessage(HatsPlugin.getString("SendKey_action_invalid_text")); //$NON-NLS-1$
            return false;
        }

        try {
            if (!useHostScreenFields || useCurrentCursorPostion())
                return true;

            // The column is parsed before the row, and an empty or non-numeric value in either
            // field leads to the catch below, which shows the same bounds message.
            int iCol = Integer.valueOf(colField.getText()).intValue();
            int iRow = Integer.valueOf(rowField.getText()).intValue();

            if (iRow > 0 && iRow <= iScreenRows && iCol > 0
                    && iCol <= iScreenCols)
                return true;

            Object[] obj = new Object[] { String.valueOf(iScreenRows),
                    String.valueOf(iScreenCols) };

            setErrorMessage(MessageFormat.format(HatsPlugin
                    .getString("SendKey_action_invalid1_text"), //$NON-NLS-1$
                    obj)); //$NON-NLS-1$

            return false;
        } catch (NumberFormatException e) {
            Object[] obj = new Object[] { String.valueOf(iScreenRows),
                    String.valueOf(iScreenCols) };

            setErrorMessage(MessageFormat.format(HatsPlugin
                    .getString("SendKey_action_invalid1_text"), //$NON-NLS-1$
                    obj)); //$NON-NLS-1$

            return false;
        }
    }

    /**
     * @see SelectionListener#widgetSelected(SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event) {
        // Enable only the combo belonging to the selected key radio button
        if (event.getSource() == pfKeyButton || event.getSource() == otherKeyButton) {
            // Reads the PF button's current state rather than which button fired, so the result is
            // right whichever of the pair sent the event.
            boolean pfKeySelected = pfKeyButton.getSelection();

            pfKeyCombo.setEnabled(pfKeySelected);
            otherKeyCombo.setEnabled(!pfKeySelected);
        } else if (event.getSource().equals(useSpecifiedPosition)
                || event.getSource().equals(useCurrentPosition)) {
            checkEnablement();
        }

        // Every selection, including picks in the PF combo and clicks on the position radio
        // buttons, is passed on after the panel's own enabling is updated.
        if (listener != null) {
            listener.widgetSelected(event);
        }
    }

    /**
     * Disables the position group, its labels and its fields while the current cursor position is
     * chosen, and enables them otherwise. It is called only when the position widgets were
     * created.
     */
    private void checkEnablement() {
        group.setEnabled(!useCurrentCursorPostion());

        rowField.setEnabled(!useCurrentCursorPostion());
        colField.setEnabled(!useCurrentCursorPostion());
        rowLabel.setEnabled(!useCurrentCursorPostion());
        colLabel.setEnabled(!useCurrentCursorPostion());
    }

    /**
     * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent event) {
        // Left empty for listener
    }

    /**
     * Add listener for the selection event.
     */
    public void addSelectionListener(SelectionListener listener) {
        // Only one listener is kept; adding a second one replaces the first.
        this.listener = listener;
    }

    /**
     * Remove the listener
     */
    public void removeSelectionListener(SelectionListener listener) {
        // Clears the stored listener whatever argument is passed.
        this.listener = null;
    }

    public void addModifyListener(ModifyListener listener) {
        // Only the editable combo is watched, since typed text can change only there; changes to
        // the read-only PF combo arrive as selection events.
        otherKeyCombo.addModifyListener(listener);
    }

    public void removeModifyListener(ModifyListener listener) {
        otherKeyCombo.removeModifyListener(listener);
    }

    /**
     * Replaces the default bounds with this screen's size, so on a 24 by 80 screen isInputValid
     * rejects row 25 even if the largest supported size would allow it.
     */
    public void setHostScreen(HostScreen screen) {
        this.screen = screen;

        iScreenRows = screen.getSizeRows();
        iScreenCols = screen.getSizeCols();
    }

    /**
     * Stores the action in the inherited myAction, then shows its key and position. A key that is
     * null or shorter than three characters returns early, which also leaves the position widgets
     * untouched.
     */
    public void setAction(HAction action) {
        myAction = action;
        String key = ((SendKeyAction) myAction).getKeyProperty();

        if ( key == null || key.length() < 3 )
          return;

        if ( key.charAt( 0 ) == '[' &&
             key.charAt( key.length() - 1 ) == ']' )
        {
          key = key.substring( 1, key.length() - 1 );
        }
            
        // Unlike setKey, this picks the PF side from the "pf" or "pa" prefix alone rather than
        // from validPFKeys.
        if ( key.startsWith( "pf" ) || key.startsWith( "pa" ) )
        {
          pfKeyCombo.setEnabled( true );
          pfKeyButton.setSelection( true );

          otherKeyCombo.setEnabled( false );
          otherKeyButton.setSelection( false );

          pfKeyCombo.setText( key.toUpperCase() );
        }
        else
        {
          otherKeyCombo.setEnabled( true );
          otherKeyButton.setSelection( true );

          pfKeyCombo.setEnabled( false );
          pfKeyButton.setSelection( false );
          
          otherKeyCombo.setText( key.toUpperCase() );
        }

        if (useHostScreenFields) {
            // Only a row and column that are both -1 mean the current cursor position. Any other
            // pair, such as row -1 with column 5, selects the specified position and copies both
            // values into the fields.
            if (((SendKeyAction) myAction).getRowProperty() == -1
                    && ((SendKeyAction) myAction).getColumnProperty() == -1) {
                useCurrentPosition.setSelection(true);
                useSpecifiedPosition.setSelection(false);
            } else {
                useCurrentPosition.setSelection(false);
                useSpecifiedPosition.setSelection(true);
                rowField.setText(String.valueOf(((SendKeyAction) myAction)
                        .getRowProperty()));
                colField.setText(String.valueOf(((SendKeyAction) myAction)
                        .getColumnProperty()));
            }
            // The radio buttons were set from code, which sends no selection event, so the field
            // enabling has to be synced here.
            checkEnablement();
        }
    }
    
    public void setInitialFocus() {

        // Focus goes to the combo of whichever key radio button is selected. The position widgets
        // get focus only when neither key radio button is selected.
        if (pfKeyButton.getSelection())
            pfKeyCombo.setFocus();
        else if (otherKeyButton.getSelection())
            otherKeyCombo.setFocus();
        else if (useHostScreenFields) {
            if (useCurrentPosition.getSelection())
                useCurrentPosition.setFocus();
            else
                rowField.setFocus();
        }

    }
}
