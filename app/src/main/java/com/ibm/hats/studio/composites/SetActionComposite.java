/*
 * Builds an SWT panel for a set action, which gives a variable either a fixed text value or the
 * result of combining two operands with an operator, and moves data between those widgets and the
 * SetAction held in myAction. The constructors build the widget tree first, through initGUI and
 * its init helpers, and only then create the SetAction, so setAction can fill widgets that already
 * exist. setAction copies an existing action's properties into myAction and pushes each one into
 * the matching widget, while the public getters read the widget state back out; index and shared
 * values come from myAction instead, because no widget here shows them. widgetSelected routes
 * clicks: the three advanced buttons open dialogs on myAction, any other selection reruns
 * enableFields, and each event is then forwarded to the owning page when one is set. enableFields
 * alone decides which widgets are usable, based on the fixed/calculated radio pair and on each
 * operand's own radio pair.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.SetAction;
import com.ibm.hats.rcp.ui.misc.VisualText;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.dialogs.OperandIndexedVarDialog;
import com.ibm.hats.studio.dialogs.SetIndexedVarDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.wizards.pages.ActionDefinePage;

import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A composite containing the UI needed for a set action
 */
public class SetActionComposite extends HActionComposite implements
        SelectionListener
{
    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; 

    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.SetActionComposite"; 

    /**
     * Operator tokens returned by getOperator. They are kept index-aligned with opStrings, so a
     * combo index maps straight to a token; for example, index 4 in the combo gives "*".
     */
    private static String[] opItems = { "concatenate", "+", "-", "*", "/", "%" }; 
    /**
     * Labels shown in operatorCombo, in the same order as opItems. Only the first entry is
     * localized; the arithmetic symbols are shown as they are. Index 0 (concatenate) is treated
     * everywhere as the case where rounding is off and empty operands are allowed.
     */
    private static String[] opStrings = { HatsPlugin.getString("concatenate"),  
    "+", "-", "*", "/", "%" };   
    

    private Label nameLabel;
    private Combo nameCombo;
    private Button advancedButton;
    private Button fixedValButton;
    private Button calculatedValButton;
    private Text fixedValField;
    private Button operand1ExistingButton;
    private Button operand1FixedValButton;
    private Combo operand1Combo;
    private Button operand1AdvancedButton;
    private Text operand1Field;

    private Label operatorLabel;
    private Combo operatorCombo;
    private Label roundDecLabel;
    private Text roundDecField;

    private Button operand2ExistingButton;
    private Button operand2FixedValButton;
    private Combo operand2Combo;
    private Button operand2AdvancedButton;
    private Text operand2Field;

    /**
     * Code page that decides which kind of text widget the three value fields get. The field
     * initializer gives 37 for the one-argument constructor. It must hold its final value before
     * initGUI runs, because the widgets are created according to it.
     */
    private int codePage = 37;
    
    /***********************************************************************
     * Constructor. Default value: codePage = 37
     * @param parent Parent composite to draw this composite
     **********************************************************************/    
    public SetActionComposite(Composite parent)
    {
        // Scroll bars are requested here; the three-argument constructor leaves the style to the
        // caller.
        super ( parent, SWT.H_SCROLL | SWT.V_SCROLL);
        initGUI();
        // The action is created after the widgets, so at this point the panel shows defaults
        // (fixed value selected, concatenate operator) rather than values read from an action;
        // call setAction to show an existing one.
        myAction = new SetAction();       
        ((SetAction) myAction).setOverwriteProperty(true);
    }
     
    /***********************************************************************
     * Constructor with the ability to set codepage for UI_Field
     * @param parent Parent composite to draw this composite
     * @param style SWT style 
     * @param codePage IBM code page 
     **********************************************************************/    
    public SetActionComposite(Composite parent, int style, int codePage)
    {
        super ( parent, style);
        // Assigned before initGUI, because the fields' widget type is chosen during widget
        // creation and is not revisited later.
        this.codePage = codePage;
        initGUI();
        myAction = new SetAction();       
        ((SetAction) myAction).setOverwriteProperty(true);
    }
    
    /***********************************************************************
     * Fills out the composite in the UI
     **********************************************************************/    
    private void initGUI()
    {
        // Three columns let the name row (label, combo, advanced button) sit on one line.
        // Full-width items such as the instruction text, the rules and the button area span all
        // three columns.
        GridLayout mainLayout = new GridLayout ();
        mainLayout.marginHeight = 0;
        mainLayout.marginWidth = 0;
        mainLayout.numColumns = 3;
        mainLayout.makeColumnsEqualWidth = false;
        mainLayout.horizontalSpacing = 4;
        mainLayout.verticalSpacing = 4;
        // On displays shorter than 1024 pixels the vertical gaps are removed so the tall
        // calculation area fits. The same check is repeated in each nested layout below, each with
        // its own reduced spacing.
        Rectangle screenBoundaries = getDisplay().getBounds();
        if ( screenBoundaries.height < 1024 )
            mainLayout.verticalSpacing = 0;            
        setLayout ( mainLayout );

        // Set instruction label
        Label instructionLabel = new Label (this, SWT.WRAP);
        instructionLabel.setText ( HatsPlugin.getString( 
                "Set_action_text" ) );  
        // widthHint gives the wrapping label a fixed width of 400 pixels; without a width, the
        // SWT.WRAP label would be laid out as one long line.
        GridData gridData = new GridData ();
        gridData.horizontalSpan = 3;
        gridData.widthHint = 400;
        instructionLabel.setLayoutData ( gridData );
        
        // Set horizontal rule
        Label lHorizontalRule1 = new Label ( this, SWT.HORIZONTAL );
        gridData = new GridData ( GridData.HORIZONTAL_ALIGN_FILL );
        gridData.horizontalSpan = 3;
        lHorizontalRule1.setLayoutData ( gridData );

        // Set name label
        nameLabel = new Label (this, SWT.LEFT);
        nameLabel.setText ( HatsPlugin.getString( 
                "Set_action_name_label" ) );  
        nameLabel.setLayoutData ( new GridData ());
        
        // Set name editable combo
        nameCombo = new Combo (this, SWT.DROP_DOWN);
        // The name combo is editable (DROP_DOWN without READ_ONLY), so a variable name can be
        // typed in as well as picked from the list filled by setGlobalVariableArray.
        gridData = new GridData ();
        gridData.widthHint = 200;
        nameCombo.setLayoutData ( gridData );
        InfopopUtil.setHelp ( nameCombo, "com.ibm.hats.doc.hats1461" );
        
        // Set advanced button
        advancedButton = new Button ( this, SWT.PUSH | SWT.CENTER );
        advancedButton.setText ( HatsPlugin.getString( 
                "Set_action_advanced_button" ) );  
        // The composite is its own SelectionListener; widgetSelected tells the buttons apart by
        // comparing the event source with these fields.
        advancedButton.addSelectionListener ( this );
        advancedButton.setLayoutData ( new GridData ( ) );
        InfopopUtil.setHelp ( advancedButton, "com.ibm.hats.doc.hats1461" );
        
        // Set horizontal rule
        Label lHorizontalRule2 = new Label ( this, SWT.HORIZONTAL );
        gridData = new GridData ( GridData.HORIZONTAL_ALIGN_FILL );
        gridData.horizontalSpan = 3;
        lHorizontalRule2.setLayoutData ( gridData );
        
        // Set buttons composite
        initButtonsComposite ();
        // Selecting the fixed-value radio before calling enableFields makes the first pass disable
        // all calculation widgets. enableFields changes nothing when neither radio of the pair is
        // selected.
        fixedValButton.setSelection ( true );
        enableFields ();        
    }
    
    /***********************************************************************
     * Creates the buttons group
     **********************************************************************/
    private void initButtonsComposite()
    {
        // Holds the two top-level radio buttons and their content in one column. Because both
        // radios share this parent, SWT makes them mutually exclusive when the user clicks one.
        Composite buttonComposite = new Composite ( this, SWT.NONE );
        GridData gridDataButtons = new GridData (); 
        gridDataButtons.horizontalSpan = 3; 
        gridDataButtons.grabExcessHorizontalSpace = true; 
        buttonComposite.setLayoutData ( gridDataButtons );
        GridLayout buttonLayout = new GridLayout ();
        buttonLayout.marginHeight = 4;
        buttonLayout.marginWidth = 4;
        buttonLayout.makeColumnsEqualWidth = false;
        buttonLayout.numColumns = 1;
        buttonLayout.horizontalSpacing = 4; 
        buttonLayout.verticalSpacing = 4;
        Rectangle screenBoundaries = getDisplay().getBounds();
        if (screenBoundaries.height < 1024) {
            buttonLayout.marginHeight = 0;
            buttonLayout.verticalSpacing = 3;
        }

        buttonComposite.setLayout ( buttonLayout );

        // Set fixed value buttons
        fixedValButton = new Button ( buttonComposite, SWT.RADIO | SWT.LEFT);
        fixedValButton.setText ( HatsPlugin.getString( 
                "Set_action_string_label" ) );  
        fixedValButton.addSelectionListener ( this );
        fixedValButton.setLayoutData ( new GridData ( ) );
        InfopopUtil.setHelp ( fixedValButton, "com.ibm.hats.doc.hats1462" );

        // These three code pages get a right-to-left VisualText that is told the code page; any
        // other code page gets a plain Text. The same branch is repeated for operand1Field and
        // operand2Field, so a change here belongs in all three places.
        if (codePage == 424 || codePage == 420 || codePage == 803) {
            fixedValField = new VisualText ( buttonComposite, SWT.BORDER | SWT.SINGLE | SWT.RIGHT_TO_LEFT);
            ((VisualText)fixedValField).setCodePage(codePage);
            // Shaping is turned on only for code page 420, and only when SWT runs on the GTK
            // platform; otherwise the VisualText keeps its default.
            if (codePage == 420 && (SWT.getPlatform().equalsIgnoreCase("gtk"))) {
                ((VisualText)fixedValField).setShapeNeeded(true);
            }
            
        } else {
            fixedValField = new Text ( buttonComposite, SWT.BORDER | SWT.SINGLE);
        }
        GridData gridDataFixedValText = new GridData ();
        gridDataFixedValText.widthHint = 200;
        // The indent places the field under its radio label, tying it visually to the fixed-value
        // choice.
        gridDataFixedValText.horizontalIndent = 30;
        fixedValField.setLayoutData ( gridDataFixedValText );
        InfopopUtil.setHelp ( fixedValField, "com.ibm.hats.doc.hats1462" );

        // Set calculated value buttons
        calculatedValButton = new Button ( buttonComposite, SWT.RADIO | SWT.LEFT);
        calculatedValButton.setText ( HatsPlugin.getString( 
                "Set_action_calculate_label" ) );  
        calculatedValButton.addSelectionListener ( this );
        GridData gridDataCalcVal = new GridData ();
        calculatedValButton.setLayoutData ( gridDataCalcVal );
        InfopopUtil.setHelp ( calculatedValButton, "com.ibm.hats.doc.hats1460" );

        // The calculation groups are placed inside buttonComposite, below the calculated radio, so
        // they line up with that choice.
        initCalculateValueComposite ( buttonComposite );
    }
    
    /***********************************************************************
     * Creates the "Calculate value" composite
     * @param c Composite
     **********************************************************************/
    private void initCalculateValueComposite ( Composite c )
    {
        // One column stacks the first operand, the operator and the second operand groups
        // vertically, in that order.
        Composite calcComposite = new Composite ( c, SWT.NONE );
        GridData gridDataCalc = new GridData (); 
        gridDataCalc.grabExcessHorizontalSpace = true; 
        calcComposite.setLayoutData ( gridDataCalc );
        GridLayout calcLayout = new GridLayout ();
        calcLayout.marginHeight = 4;
        calcLayout.marginWidth = 4;
        calcLayout.numColumns = 1;
        calcLayout.verticalSpacing = 4;
        Rectangle screenBoundaries = getDisplay().getBounds();
        if (screenBoundaries.height < 1024) {
            calcLayout.marginHeight = 0;
            calcLayout.verticalSpacing = 1;
        }
        calcComposite.setLayout ( calcLayout );
        
        // operand 1
        initOperand1Composite ( calcComposite );

        // operator
        initOperatorComposite ( calcComposite );
     
        // operand 2
        initOperand2Composite ( calcComposite );
    }

    /***********************************************************************
     * Creates the first operand composite
     * @param c Composite
     **********************************************************************/
    private void initOperand1Composite ( Composite c )
    {
        // A Group gives the operand its own radio scope. Its fixed and existing radios then
        // exclude each other without affecting the top-level pair or the other operand.
        Group groupOper = new Group ( c, SWT.NONE );
            groupOper.setText ( HatsPlugin.getString( 
                    "Set_action_op1_group" ) );

        GridData gridData = new GridData ( GridData.HORIZONTAL_ALIGN_FILL );
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalIndent = 30;
        groupOper.setLayoutData ( gridData );

        GridLayout groupLayout = new GridLayout ();
        groupLayout.marginHeight = 4;
        groupLayout.marginWidth = 4;
        // Two columns: the radios and the text field span both, while the variable combo and its
        // advanced button share one row.
        groupLayout.numColumns = 2;
        groupLayout.makeColumnsEqualWidth = false;
        groupLayout.horizontalSpacing = 4;
        groupLayout.verticalSpacing = 4;
        Rectangle screenBoundaries = getDisplay().getBounds();
        if (screenBoundaries.height < 1024) {
            groupLayout.marginHeight = 0;
            groupLayout.verticalSpacing = 1;
        }
        groupOper.setLayout ( groupLayout );
        
        // Set operand 1 fixed value button
        operand1FixedValButton = new Button ( groupOper, SWT.RADIO | SWT.LEFT);
        operand1FixedValButton.setText ( HatsPlugin.getString( 
                "Set_action_op1_fixed_button" ) );  
        gridData = new GridData ();
        gridData.horizontalSpan = 2;
        operand1FixedValButton.setLayoutData ( gridData );
        operand1FixedValButton.addSelectionListener ( this );

        if (codePage == 424 || codePage == 420 || codePage == 803) {
            operand1Field = new VisualText ( groupOper, SWT.BORDER | SWT.SINGLE | SWT.RIGHT_TO_LEFT);
            ((VisualText)operand1Field).setCodePage(codePage);
            if (codePage == 420 && (SWT.getPlatform().equalsIgnoreCase("gtk"))) {
                ((VisualText)operand1Field).setShapeNeeded(true);
            }            
        } else {
            operand1Field = new Text ( groupOper, SWT.BORDER | SWT.SINGLE);
        }
        // The text field spans both columns and is indented 20 pixels under its radio, matching
        // the combo below.
        gridData = new GridData (); 
        gridData.horizontalSpan = 2; 
        gridData.widthHint = 200;
        gridData.horizontalIndent = 20;
        operand1Field.setLayoutData ( gridData );

        // Set operand 1 existing value button
        operand1ExistingButton = new Button ( groupOper, SWT.RADIO | SWT.LEFT);
        operand1ExistingButton.setText ( HatsPlugin.getString( 
                "Set_action_op1_existing_button" ) );  
        gridData = new GridData ();
        gridData.horizontalSpan = 2;
        operand1ExistingButton.setLayoutData ( gridData );
        operand1ExistingButton.addSelectionListener ( this );

        // Editable, so a variable name missing from the list can be typed. Its selection events
        // also reach widgetSelected, which reruns enableFields.
        operand1Combo = new Combo ( groupOper, SWT.DROP_DOWN );
        operand1Combo.addSelectionListener( this );
        gridData = new GridData ();
        gridData.horizontalIndent = 20;
        gridData.widthHint = 200;
        operand1Combo.setLayoutData ( gridData );

        // Set operand 1 advanced button
        operand1AdvancedButton = new Button ( groupOper, SWT.PUSH | SWT.CENTER );
        operand1AdvancedButton.setText ( HatsPlugin.getString( 
                "Set_action_op1_advanced_button" ) );  
        operand1AdvancedButton.addSelectionListener ( this );
        operand1AdvancedButton.setLayoutData ( new GridData ( ) );
        
        // The advanced button gets a different help context from the other operand widgets;
        // operand 2 uses that same context for its advanced button.
        InfopopUtil.setHelp ( operand1FixedValButton, "com.ibm.hats.doc.hats1463" );
        InfopopUtil.setHelp ( operand1Field, "com.ibm.hats.doc.hats1463" );
        InfopopUtil.setHelp ( operand1ExistingButton, "com.ibm.hats.doc.hats1463" );
        InfopopUtil.setHelp ( operand1Combo, "com.ibm.hats.doc.hats1463" );
        InfopopUtil.setHelp ( operand1AdvancedButton, "com.ibm.hats.doc.hats1469" );
        
        // Fixed value is the starting choice for operand 1; setAction overrides it when the action
        // names a variable.
        operand1FixedValButton.setSelection ( true );
    }

    /***********************************************************************
     * Creates the operator composite
     * @param c Composite
     **********************************************************************/
    private void initOperatorComposite ( Composite c )
    {
        Group groupOper = new Group ( c, SWT.NONE );
        groupOper.setText ( HatsPlugin.getString( 
                "Set_action_op_group" ) );
        
        GridData gridDataGroup = new GridData ( GridData.HORIZONTAL_ALIGN_FILL );
        gridDataGroup.grabExcessHorizontalSpace = true;
        gridDataGroup.horizontalIndent = 30;
        groupOper.setLayoutData ( gridDataGroup );
        GridLayout groupLayout = new GridLayout ();
        groupLayout.marginHeight = 4;
        groupLayout.marginWidth = 4;
        groupLayout.numColumns = 2;
        groupLayout.makeColumnsEqualWidth = false;
        groupLayout.horizontalSpacing = 4;
        groupLayout.verticalSpacing = 4;
        Rectangle screenBoundaries = getDisplay().getBounds();
        if (screenBoundaries.height < 1024) {
            groupLayout.marginHeight = 0;
            groupLayout.verticalSpacing = 1;
        }
        groupOper.setLayout ( groupLayout );

        // Set operator label
        operatorLabel = new Label (groupOper, SWT.LEFT);
        operatorLabel.setText ( HatsPlugin.getString( 
                "Set_action_op_label" ) );  
        operatorLabel.setLayoutData ( new GridData () );

        // Set operator combo
        operatorCombo = new Combo (groupOper, SWT.DROP_DOWN | SWT.READ_ONLY);
        // READ_ONLY limits the operator to the listed entries, so the selection index is the only
        // state getOperator reads.
        operatorCombo.addSelectionListener( this );
        operatorCombo.setLayoutData ( new GridData () );
        operatorCombo.setItems ( opStrings );
        // Index 0 is concatenate, which is also the fallback used by setAction and getOperator.
        operatorCombo.select ( 0 ); // concatenate

        // Set round decimals label
        roundDecLabel = new Label ( groupOper, SWT.LEFT );
        roundDecLabel.setText ( HatsPlugin.getString( 
                "Set_action_op_round_label" ) );  
        roundDecLabel.setLayoutData ( new GridData () );

        // Set round decimals text
        roundDecField = new Text ( groupOper, SWT.BORDER | SWT.SINGLE );
        // At most three characters can be entered, so a plain decimal number here is at most 999.
        // The IntegerVerifier is attached with the bounds 0 and Integer.MAX_VALUE.
        roundDecField.setTextLimit ( 3 );
        GridData gridDataScale = new GridData ();
        gridDataScale.widthHint = 24;
        roundDecField.setLayoutData ( gridDataScale );
        roundDecField.addVerifyListener ( new IntegerVerifier (0, Integer.MAX_VALUE));

        InfopopUtil.setHelp ( operatorCombo, "com.ibm.hats.doc.hats1464" );
        InfopopUtil.setHelp ( roundDecField, "com.ibm.hats.doc.hats1464" );
    }

    /***********************************************************************
     * Creates the second operand composite
     * @param c Composite
     **********************************************************************/
    private void initOperand2Composite ( Composite c )
    {
        // Same structure as operand 1: a Group holding fixed and existing radios, a text field, an
        // editable variable combo and an advanced button.
        Group groupOper = new Group ( c, SWT.NONE );
        groupOper.setText ( HatsPlugin.getString( 
                "Set_action_op2_group" ) );

        GridData gridData = new GridData ( GridData.HORIZONTAL_ALIGN_FILL );
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalIndent = 30;
        groupOper.setLayoutData ( gridData );
        GridLayout groupLayout = new GridLayout ();
        groupLayout.marginHeight = 4;
        groupLayout.marginWidth = 4;
        groupLayout.numColumns = 2;
        groupLayout.makeColumnsEqualWidth = false;
        groupLayout.horizontalSpacing = 4;
        groupLayout.verticalSpacing = 4;
        Rectangle screenBoundaries = getDisplay().getBounds();
        if (screenBoundaries.height < 1024) {
            groupLayout.marginHeight = 0;
            groupLayout.verticalSpacing = 1;
        }
        groupOper.setLayout ( groupLayout );

        // Set operand 2 fixed value button
        operand2FixedValButton = new Button ( groupOper, SWT.RADIO | SWT.LEFT);
        operand2FixedValButton.setText ( HatsPlugin.getString( 
                "Set_action_op2_fixed_button" ) );  
        gridData = new GridData ();
        gridData.horizontalSpan = 2;
        operand2FixedValButton.setLayoutData ( gridData );
        operand2FixedValButton.addSelectionListener ( this );

        // Same code-page rule as the fixed-value field and operand 1.
        if (codePage == 424 || codePage == 420 || codePage == 803) {
            operand2Field = new VisualText ( groupOper, SWT.BORDER | SWT.SINGLE | SWT.RIGHT_TO_LEFT);
            ((VisualText)operand2Field).setCodePage(codePage);
            if (codePage == 420 && (SWT.getPlatform().equalsIgnoreCase("gtk"))) {
                ((VisualText)operand2Field).setShapeNeeded(true);
            }            
        } else {
            operand2Field = new Text ( groupOper, SWT.BORDER | SWT.SINGLE);
        }
        gridData = new GridData (); 
        gridData.horizontalSpan = 2; 
        gridData.widthHint = 200;
        gridData.horizontalIndent = 20;
        operand2Field.setLayoutData ( gridData );

        // Set operand 2 existing value button
        operand2ExistingButton = new Button ( groupOper, SWT.RADIO | SWT.LEFT);
        operand2ExistingButton.setText ( HatsPlugin.getString( 
                "Set_action_op2_existing_button" ) );  
        gridData = new GridData ();
        gridData.horizontalSpan = 2;
        operand2ExistingButton.setLayoutData ( gridData );
        operand2ExistingButton.addSelectionListener ( this );

        operand2Combo = new Combo ( groupOper, SWT.DROP_DOWN );
        operand2Combo.addSelectionListener( this );
        gridData = new GridData ();
        gridData.horizontalIndent = 20;
        gridData.widthHint = 200;
        operand2Combo.setLayoutData ( gridData );

        // Set operand 2 advanced button
        operand2AdvancedButton = new Button ( groupOper, SWT.PUSH | SWT.CENTER );
        operand2AdvancedButton.setText ( HatsPlugin.getString( 
                "Set_action_op2_advanced_button" ) );  
        operand2AdvancedButton.addSelectionListener ( this );
        operand2AdvancedButton.setLayoutData ( new GridData ( ) );
        
        InfopopUtil.setHelp ( operand2FixedValButton, "com.ibm.hats.doc.hats1465" );
        InfopopUtil.setHelp ( operand2Field, "com.ibm.hats.doc.hats1465" );
        InfopopUtil.setHelp ( operand2ExistingButton, "com.ibm.hats.doc.hats1465" );
        InfopopUtil.setHelp ( operand2Combo, "com.ibm.hats.doc.hats1465" );
        InfopopUtil.setHelp ( operand2AdvancedButton, "com.ibm.hats.doc.hats1469" );
        // Operand 2 also starts in fixed-value mode.
        operand2FixedValButton.setSelection ( true );
    }

    /***********************************************************************
     * Sets the value of the variable name combos
     * @param array String array of variable names
     **********************************************************************/
    public void setGlobalVariableArray ( String [] array )
    {
        // The array must not be null. A non-empty list replaces the items of all three variable
        // combos, and only the two operand combos get their first entry preselected. An empty list
        // removes the items from all three.
        if ( array.length > 0 ) {
            nameCombo.setItems ( array ); 
            operand1Combo.setItems ( array );
            operand1Combo.select ( 0 );
            operand2Combo.setItems ( array );
            operand2Combo.select ( 0 );
        } else {
            nameCombo.removeAll (); 
            operand1Combo.removeAll ();
            operand2Combo.removeAll ();
        }
    }
    
	/**********************************************************************
	 * Sets the action displayed in the composite
	 * @param action the action to be set
	 *********************************************************************/
    @Override
    public void setAction (HAction action)
    {
        String sTemp = null;
        // The properties are cloned, so edits made through this panel and the advanced dialogs
        // change the copy in myAction rather than the Properties of the action passed in.
        myAction = new SetAction ( (Properties) action.getProperties().clone());
        sTemp = ((SetAction)myAction).getNameProperty();
        // The stored name is matched exactly against the combo items. If none matches, the
        // selection index stays -1 and the name is written into the combo's text instead, so a
        // name missing from the list is still shown. For example, with items "a" and "b" and a
        // stored name "c", nothing matches and the combo text becomes "c".
        nameCombo.clearSelection();
        for ( int i=0; i<nameCombo.getItemCount(); i++ ) {
            if ( nameCombo.getItem( i ).equals ( sTemp ) ) {
                nameCombo.select ( i );
                break;
            }
        }
        if ( nameCombo.getSelectionIndex() == -1 )
            nameCombo.setText ( sTemp );
        //fixedValButton
        //calculatedValButton
        sTemp = ((SetAction)myAction).getTypeProperty ();
        // Only the type "calculate" (in any case) selects calculation mode; null or any other
        // value falls back to fixed value. Both radios are set explicitly because a programmatic
        // setSelection on one SWT radio does not clear its partner.
        if ( sTemp != null && sTemp.equalsIgnoreCase ( "calculate" ) ) {
            fixedValButton.setSelection ( false );
            calculatedValButton.setSelection ( true );
        } else {
            fixedValButton.setSelection ( true );
            calculatedValButton.setSelection ( false );
        }
        
        //fixedValField
        sTemp = ((SetAction)myAction).getValueProperty ();
        // A missing value is shown as an empty field, so text from a previously shown action is
        // not left behind.
        if ( sTemp != null )
            fixedValField.setText ( sTemp );
        else
            fixedValField.setText ( "" );	 	
		//operand1ExistingButton
		//operand1FixedValButton
		sTemp = ((SetAction)myAction).getOp1_TypeProperty ();
		// Operand 1 is shown as a variable only when its type is "variable" and a name is stored.
		// A variable type with no name falls back to fixed mode, with an empty field and the first
		// combo entry selected.
		if ( sTemp != null && sTemp.equalsIgnoreCase ( "variable" ) ) {
			// The set parameter of operation1 is based on a existing value button
			sTemp = ((SetAction)myAction).getOp1Property ();
			if ( sTemp != null ) {
				operand1ExistingButton.setSelection ( true );
				operand1FixedValButton.setSelection ( false );
				// The unused text field is cleared so it does not keep text from a previously
				// shown action.
				operand1Field.setText ( "" );
				// Sets the set parameter of operation 1
				String [] list = operand1Combo.getItems();
				// The name is looked up the same way as the set variable's name: an exact match
				// selects that item, otherwise the combo's text is set to the stored name.
				operand1Combo.deselectAll ();
				for ( int i=0; i<list.length; i++ ) {
		            if ( sTemp.equals ( list[i] ) ) {
						operand1Combo.select ( i );
						break; 
		            }
				}
				if ( operand1Combo.getSelectionIndex () == -1 )
					operand1Combo.setText ( sTemp ); 
			} else {
				operand1ExistingButton.setSelection ( false );
				// SWT ignores select(0) on a combo with no items, so this has no effect when the
				// variable list is empty.
				operand1Combo.select ( 0 );//sets to default value
				operand1FixedValButton.setSelection ( true );
				operand1Field.setText ( "" );
			}
		} else {
			// The set parameter of operation1 is based on a fixed value button
			operand1ExistingButton.setSelection ( false );
			// Any type other than "variable", including null, shows the stored operand as fixed
			// text.
			operand1FixedValButton.setSelection ( true );
	        sTemp = ((SetAction)myAction).getOp1Property ();
	        if ( sTemp != null )
	            operand1Field.setText ( sTemp ); 
	        else
	            operand1Field.setText ( "" ); 
		}

		//operatorCombo
        // Sets the operator 
        sTemp = ((SetAction)myAction).getOpProperty ();
        // The stored operator is compared with the combo items, which are the opStrings labels; a
        // null or unmatched value selects index 0. Afterwards the round-decimals field receives
        // the action's decimal property as a decimal string, so 2 becomes "2".
        if ( sTemp != null ) {
            String [] sAllOperators = operatorCombo.getItems (); 
            boolean bOpExists = false;
            int iOp = 0;
            // After the loop, iOp holds the matching index when bOpExists is true. When no item
            // matched, iOp equals the item count, which is why bOpExists, not iOp, decides what is
            // selected.
            for ( iOp=0; iOp<sAllOperators.length; iOp++ ) {
            	if ( sTemp.equals ( sAllOperators[iOp] ) ) {
            		bOpExists = true ;
            		break;
            	}
            }
            if ( bOpExists )
           		operatorCombo.select ( iOp );
            else
            	operatorCombo.select ( 0 );
        }
        else
            operatorCombo.select ( 0 ); // default value
			
        // Sets the round decimal value
		roundDecField.setText ( String.valueOf ( ((SetAction)myAction).getDecProperty () ) );
		
		//operand2ExistingButton
		//operand2FixedValButton
		sTemp = ((SetAction)myAction).getOp2_TypeProperty ();
		// Operand 2 follows the same rules as operand 1: variable mode needs both the "variable"
		// type and a stored name; otherwise the operand is shown as fixed text.
		if ( sTemp != null && sTemp.equalsIgnoreCase ( "variable" )) {
			// If the set parameter of operation 2  is a existing value button
			sTemp = ((SetAction)myAction).getOp2Property ();
			if ( sTemp != null ) {
				operand2ExistingButton.setSelection ( true );
				operand2FixedValButton.setSelection ( false );
				operand2Field.setText ( "" );

	            // Set the set paremeter of operation 2
	            String [] list = operand2Combo.getItems();
	            operand2Combo.deselectAll ();
	            for ( int i=0; i<list.length; i++ ) {
	                if ( sTemp.equals ( list[i] ) ) {
						operand2Combo.select ( i );
						break; 
	                }
	            }
	            if ( operand2Combo.getSelectionIndex () == -1 )
	            	operand2Combo.setText ( sTemp ); 
			} else {
				// Without a stored name the panel falls back to fixed mode, with the first
				// variable preselected in case the user switches later.
				operand2ExistingButton.setSelection ( false );
				operand2Combo.select ( 0 );//Sets to default value
				operand2FixedValButton.setSelection ( true );
				operand2Field.setText ( "" );
			}
        } else {
			// If the set parameter of operation 2  is a fixed value button
			operand2ExistingButton.setSelection ( false );
			operand2FixedValButton.setSelection ( true );
	        sTemp = ((SetAction)myAction).getOp2Property ();
	        if ( sTemp != null )
	            operand2Field.setText ( sTemp ); 
	        else
	            operand2Field.setText ( "" ); 
		}
        
		// Sets the widgets status
		enableFields ();
	}
    
    /***********************************************************************
     * Returns true if the input is valid, false if not
     * @return boolean returns true if the input is valid, false if not
     **********************************************************************/
    @Override
    public boolean isInputValid() 
    {
        // Checks run in order, and the first failure sets its message and returns false; passing
        // every check clears the message and returns true. A name made only of spaces counts as
        // missing because it is trimmed.
        if ( nameCombo.getText().trim().equals ( "" ) ) { 
            setErrorMessage ( HatsPlugin.getString(  
                    "Set_action_invalid0_text" ) ); 
        } else {
            // In fixed-value mode only the name is checked, so an empty fixed value is accepted.
            if ( calculatedValButton.getSelection() ) {
                // Operands may be empty only with concatenate (index 0). For example, operator "+"
                // at index 1 with operand 1 in fixed mode and an empty field fails here, while the
                // same empty field with concatenate passes. Combo text is trimmed but fixed fields
                // are not, so a fixed operand made of spaces is accepted.
                if ( operand1ExistingButton.getSelection() &&
                        operatorCombo.getSelectionIndex() != 0 &&
                        operand1Combo.getText().trim().equals ( "" ) ) { 
                    setErrorMessage ( HatsPlugin.getString(  
                            "Set_action_invalid2_text" ) ); 
				} else if ( operand1FixedValButton.getSelection() &&
						operatorCombo.getSelectionIndex() != 0 &&
						operand1Field.getText ().equals ( "" ) ) {
                    setErrorMessage ( HatsPlugin.getString(  
                            "Set_action_invalid2_text" ) ); 
                } else if ( operatorCombo.getSelectionIndex() == -1 ) {
                    // With index -1, the operand checks above also treat the operator as
                    // non-concatenate, so an empty operand 1 is reported before the missing
                    // operator.
                    setErrorMessage ( HatsPlugin.getString(  
                        "Set_action_invalid4_text" ) ); 
                } else if ( operand2ExistingButton.getSelection() &&
                            operatorCombo.getSelectionIndex() != 0 &&
                            operand2Combo.getText().trim().equals ( "" ) ) { 
                    setErrorMessage ( HatsPlugin.getString(  
                            "Set_action_invalid3_text" ) ); 
                } else if ( operand2FixedValButton.getSelection() &&
                			operatorCombo.getSelectionIndex() != 0 &&
                			operand2Field.getText().equals ( "" ) ) {
                    setErrorMessage ( HatsPlugin.getString(  
                            "Set_action_invalid3_text" ) );
                } else {
                    // Every calculated-mode check passed.
                    setErrorMessage ( null );
                    return true;
                }
            } else {
                setErrorMessage ( null );
                return true;
            }
        }
        // Reached when the name is empty or one of the calculated-mode checks failed.
        return false;
    }

    /***********************************************************************
     * Get the variable name
     * @return String the variable name
     **********************************************************************/
    public String getVarName ()
    {
        // Trimmed, matching the check in isInputValid, so surrounding spaces are not part of the
        // returned name.
        return nameCombo.getText().trim(); 
    }
    
    /***********************************************************************
     * Get the variable type
     * @return String the variable type
     **********************************************************************/
    public String getVarType ()
    {
        // Returns "string" or "calculate"; "calculate" is the type setAction checks for.
        // "calculate" is returned whenever the fixed radio is not selected.
        if ( fixedValButton.getSelection() )
            return "string";
        else
            return "calculate" ; 
    }

    /***********************************************************************
     * Get the fixed value 
     * @return String the fixed value for fixedValField
     **********************************************************************/
    public String getValue ()
    {
            // Returned untrimmed, unlike the variable name.
            return fixedValField.getText (); 
    }
	
    /***********************************************************************
     * Get the operand 1 type (string or variable)
     * @return String the operand 1 type
     **********************************************************************/
    public String getOp1Type ()
    {
        // "string" for the fixed radio, otherwise "variable", which is the value setAction looks
        // for when choosing variable mode.
        if ( operand1FixedValButton.getSelection() )
            return "string" ;
        else
            return "variable" ;
    }
	
    /***********************************************************************
     * Get the operand 1 value (fixed or variable)
     * @return String the operand 1 value
     **********************************************************************/
    public String getOp1Value ()
    {
    	// Reads from whichever widget the operand's radio selects; the other widget is ignored
    	// even if it still holds text.
    	if ( operand1FixedValButton.getSelection() )
    		return operand1Field.getText (); 
    	else
    		return operand1Combo.getText (); 
    }
    
	/***********************************************************************
	 * Get the selected operator 
	 * @return String the selected operator
	 **********************************************************************/
	public String getOperator ()
    {
        // Converts the combo index to the token in opItems instead of returning the shown label,
        // so the localized concatenate label comes back as "concatenate". An index outside the
        // array, including -1 for no selection, gives "concatenate".
        int index = operatorCombo.getSelectionIndex ();
        if ( index >= 0 && index < opItems.length )
        	return opItems[index] ;
        else
        	return opItems[0] ;
    }

	/***********************************************************************
	 * Get the round decimal value
	 * @return int the round decimal value
	 **********************************************************************/
    public int getRoundDec ()
    {
       	try {
       		// Empty or non-numeric text makes parseInt throw NumberFormatException, which is
       		// turned into 0. For example, "" gives 0 and "12" gives 12.
       		int i = Integer.parseInt ( roundDecField.getText() );
       		return i;
       	} catch ( NumberFormatException e ) {
       		return 0;
       	}
    }
	
    /***********************************************************************
     * Get the operand 2 type (string or variable)
     * @return String the operand 2 type
     **********************************************************************/
    public String getOp2Type ()
    {
        // Same rule as getOp1Type, applied to the operand 2 radios.
        if ( operand2FixedValButton.getSelection() )
            return "string" ;
        else
            return "variable" ; 
    }
	
    /***********************************************************************
     * Get the operand 2 value (fixed or variable)
     * @return String the operand 2 value
     **********************************************************************/
    public String getOp2Value ()
    {
    	// Same rule as getOp1Value, applied to the operand 2 widgets.
    	if ( operand2FixedValButton.getSelection() )
    		return operand2Field.getText (); 
    	else
    		return operand2Combo.getText (); 
    }
	
    /***********************************************************************
     * Get the overwrite value
     * @return boolean the overwrite value
     **********************************************************************/
    public boolean getOverwrite ()
    {
        // Read from myAction, not from a widget. Both constructors set it to true, and setAction
        // replaces it with the property from the copied action.
        return ((SetAction)myAction).getOverwriteProperty (); 
    }

    /***********************************************************************
     * Get the index
     * @return int the index of input
     **********************************************************************/
    public int getIndex ()
    {
        // No widget in this panel holds the index; it is read from myAction, the object passed to
        // SetIndexedVarDialog.
        return ((SetAction)myAction).getIndexProperty (); 
    }

    /***********************************************************************
     * Get the operand 1 index value
     * @return int the operand 1 index
     **********************************************************************/
    public int getOp1Index ()
    {
        // Taken from myAction, which is passed to OperandIndexedVarDialog together with the
        // operand number 1.
        return ((SetAction)myAction).getOp1_IndexProperty (); 
    }

    /***********************************************************************
     * Get the operand 2 index value
     * @return int the operand 2 index
     **********************************************************************/
    public int getOp2Index ()
    {
        // Same as getOp1Index, for operand 2, whose dialog receives the operand number 2.
        return ((SetAction)myAction).getOp2_IndexProperty (); 
    }

    /***********************************************************************
     * Get the share value
     * @return boolean the share value
     **********************************************************************/
    public boolean isShared ()
    {
        // Like the index getters, read from myAction rather than from a widget.
        return ((SetAction)myAction).getSharedProperty (); 
    }

    /***********************************************************************
     * Get the operand 1 shared value
     * @return boolean the operand 1 shared value
     **********************************************************************/
    public boolean isOp1Shared ()
    {
        return ((SetAction)myAction).getOp1_SharedProperty (); 
    }

    /***********************************************************************
     * Get the operand 2 shared value
     * @return boolean the operand 2 shared value
     **********************************************************************/
    public boolean isOp2Shared ()
    {
        return ((SetAction)myAction).getOp2_SharedProperty (); 
    }

    /***********************************************************************
     * Calls on default selection
     * @param e Selection event
     **********************************************************************/
    public void widgetDefaultSelected (SelectionEvent e) {}
    
    /***********************************************************************
     * Called on widget selection, opens advance dialogs if called for
     * @param e Selection event
     **********************************************************************/
    public void widgetSelected (SelectionEvent e) 
    {
        // The source is compared against the three advanced buttons in turn. Each one opens a
        // dialog that is given myAction, and nothing further happens here whatever the dialog
        // returns.
        if ( e.getSource().equals ( advancedButton )) {
            SetIndexedVarDialog dialog = 
                new SetIndexedVarDialog ( getShell(), 
                        HatsPlugin.getString( "Insert_action_fill_group" ),  
                        (SetAction)myAction );
            if ( dialog.open() == 0 ) {
            }
            
        } else 
        if ( e.getSource().equals ( operand1AdvancedButton )) {
            // The last argument tells the dialog which operand it edits: 1 here, 2 for the second
            // operand's button.
            OperandIndexedVarDialog dialog = 
                new OperandIndexedVarDialog ( getShell(), 
                        HatsPlugin.getString( "Insert_action_fill_group" ),  
                        (SetAction)myAction, 1 );
            if ( dialog.open() == 0 ) {
            }         
            
        } else 
        if ( e.getSource().equals ( operand2AdvancedButton )) {
            OperandIndexedVarDialog dialog = 
                new OperandIndexedVarDialog ( getShell(), 
                        HatsPlugin.getString( "Insert_action_fill_group" ),  
                        (SetAction)myAction, 2 );
            if ( dialog.open() == 0 ) {
            }
            
        } else {
           	// Any other source (the radios and the three combos registered with this listener) can
           	// change which widgets apply, so the enabled states are recomputed.
           	enableFields (); 
        }
        
        // The event is forwarded after this panel has updated itself, so the page sees the new
        // enabled states. page is cast to ActionDefinePage, so a page of any other type would fail
        // here with a ClassCastException.
        if (page != null)
        	((ActionDefinePage) page).widgetSelected(e);
    }
    
    /***********************************************************************
     * Enables the fields
     **********************************************************************/
    private void enableFields ()
    {
        // Fixed mode enables only the fixed field and disables every calculation widget. The name
        // combo and the top advanced button are never touched here, so they stay enabled in both
        // modes.
        if ( fixedValButton.getSelection() ) {
            fixedValField.setEnabled ( true ) ;
            operand1ExistingButton.setEnabled ( false ) ;
            operand1FixedValButton.setEnabled ( false ) ;
            operand1Combo.setEnabled ( false ) ;
            operand1AdvancedButton.setEnabled ( false ) ;
			operand1Field.setEnabled ( false ) ;
            operatorLabel.setEnabled ( false ) ;
            operatorCombo.setEnabled ( false ) ;
            roundDecLabel.setEnabled ( false ) ;
            roundDecField.setEnabled ( false ) ;
            operand2ExistingButton.setEnabled ( false ) ;
            operand2FixedValButton.setEnabled ( false ) ;
            operand2Combo.setEnabled ( false ) ;
            operand2AdvancedButton.setEnabled ( false ) ;
			operand2Field.setEnabled ( false ) ;
			
        } else if ( calculatedValButton.getSelection() ) {
            // In calculated mode the operand radios and the operator stay enabled, while each
            // operand's combo, advanced button and text field follow that operand's own radio.
            fixedValField.setEnabled ( false ) ;
            operand1ExistingButton.setEnabled ( true ) ;
			operand1FixedValButton.setEnabled ( true ) ;
            operatorLabel.setEnabled ( true ) ;
            operatorCombo.setEnabled ( true ) ;
            // Rounding applies only to arithmetic operators, so it is disabled for concatenate at
            // index 0. Because operatorCombo reports selections to widgetSelected, changing the
            // operator reruns this check.
            if ( operatorCombo.getSelectionIndex() != 0 ) {
                // If operator is not concatenate
                roundDecLabel.setEnabled ( true ) ;
                roundDecField.setEnabled ( true ) ;
            } else {
                roundDecLabel.setEnabled ( false ) ;
                roundDecField.setEnabled ( false ) ;
            }
            operand2ExistingButton.setEnabled ( true ) ;
			operand2FixedValButton.setEnabled ( true ) ;

			// Only one side of each operand is enabled: the combo and its advanced button for an
			// existing variable, or the text field for a fixed value. If neither radio were
			// selected, the previous states would be kept.
			if ( operand1ExistingButton.getSelection() ) {
				operand1Combo.setEnabled ( true ) ;
				operand1AdvancedButton.setEnabled ( true ) ;
				operand1Field.setEnabled ( false ) ;
			} else if ( operand1FixedValButton.getSelection() ) {
				operand1Combo.setEnabled ( false ) ;
				operand1AdvancedButton.setEnabled ( false ) ;
				operand1Field.setEnabled ( true ) ;
			}
			
			if ( operand2ExistingButton.getSelection() ) {
				operand2Combo.setEnabled ( true ) ;
				operand2AdvancedButton.setEnabled ( true ) ;
				operand2Field.setEnabled ( false ) ;
			} else if ( operand2FixedValButton.getSelection() ) {
				operand2Combo.setEnabled ( false ) ;
				operand2AdvancedButton.setEnabled ( false ) ;
				operand2Field.setEnabled ( true ) ;				
			}
        }
    }

    /***********************************************************************
     * Adds this modify listener to all of the combos and text fields in the Set Action
     * @param listener modify listener wanting notification
     **********************************************************************/
    public void addModifyListener (ModifyListener listener ) 
    {
        // The radios and operatorCombo are left out; their changes arrive through widgetSelected
        // and the forwarded page event instead.
        nameCombo.addModifyListener ( listener );
        fixedValField.addModifyListener ( listener );
        operand1Field.addModifyListener ( listener );
        operand1Combo.addModifyListener ( listener );
        roundDecField.addModifyListener ( listener );
        operand2Field.addModifyListener ( listener );
        operand2Combo.addModifyListener ( listener );
    }

    /***********************************************************************
     * Removes this modify listener from all of the combos and text fields in the Set Action
     * @param listener modify listener to be removed from notification
     **********************************************************************/
    public void removeModifyListener (ModifyListener listener ) 
    {
        // Must mirror addModifyListener widget for widget, or the listener would stay attached to
        // any field skipped here.
        nameCombo.removeModifyListener ( listener );
        fixedValField.removeModifyListener ( listener );
        operand1Field.removeModifyListener ( listener );
        operand1Combo.removeModifyListener ( listener );
        roundDecField.removeModifyListener ( listener );
        operand2Field.removeModifyListener ( listener );
        operand2Combo.removeModifyListener ( listener );
    }
    
    /***********************************************************************
     * Set the focus
     **********************************************************************/
    @Override
    public void setInitialFocus ()
    {
    		// Focus starts on the variable name, the first input isInputValid checks.
    		nameCombo.setFocus ();
    }
}
