/*
 * Edits an extract action: a name combo picks the global variable to extract into, an optional
 * region group holds start and end row and column text fields, and an optional combo picks the
 * plane type. setAction loads a copy of an action's properties into the widgets, the getters read
 * them back, and isInputValid checks the name and the region against the screen size. Selection
 * events from the name combo, the advanced button and the plane combo go to widgetSelected. It
 * opens the indexed-variable dialog or records the plane, then forwards the event to the owning
 * page. The region fields and plane combo exist only when the composite is built with
 * useHostScreenFields set.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.actions.ExtractAction;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.dialogs.ExtractIndexedVarDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.misc.SWTWidgetGen;
import com.ibm.hats.studio.wizards.pages.ActionDefinePage;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.composites.macroActions.MacroActionExtractComposite;

import java.text.MessageFormat;
import java.util.Properties;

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

public class ExtractActionComposite extends HActionComposite implements 
                                                     SelectionListener {
    public static final String Copyright = "© Copyright Sample Vendor 2007, 2013.";
    
    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.ExtractActionComposite";

    /**
     * Caps each row and column field at three characters, so a typed value can be at most 999.
     */
    private static final int TEXT_LIMIT = 3;
    private static final int INT_TEXT_WIDTH_HINT = 24;
    private static final int STR_TEXT_WIDTH_HINT = 200;
    /**
     * Upper bounds for the row and column checks in isInputValid. They start at the maximum
     * supported screen size and can be changed by setScreenRows and setScreenCols.
     */
    private int iScreenRows;
    private int iScreenCols;
    private Label nameLabel;
    private Combo nameCombo;
    private Button advancedButton;
    private Label endLabel;
    private Label startLabel;
    /**
     * Set once by the constructor. When false, the region fields and plane combo stay null, so
     * code that touches them must check this flag or the combo for null first.
     */
    private boolean useHostScreenFields;
    private Label eRowLabel;
    private Label eColLabel;
    private Label sRowLabel;
    private Label sColLabel;
    private Text eRowField;
    private Text eColField;
    private Text sRowField;
    private Text sColField;
    private Combo planeCombo;

    /**
     * Plane type taken from MacroActionExtractComposite.PLANE_TYPES, set by setAction or by a
     * plane combo selection; it is null until one of these runs.
     */
    private String planeSelected;
    
    /**
     * Builds the widgets first and only then creates a default extract action with overwrite on.
     * initGUI reads neither myAction nor the screen size, so this order is enough for setAction to
     * fill the widgets later.
     */
    public ExtractActionComposite(Composite parent, boolean useHostScreenFields) {
        super(parent);
        this.useHostScreenFields = useHostScreenFields;
        initGUI();
        myAction = new ExtractAction();
        ((ExtractAction) myAction).setOverwriteProperty(true);
        iScreenRows = CommonFunctions.getMaxSupportedRows();
        iScreenCols = CommonFunctions.getMaxSupportedCols();
    }
    
    public ExtractActionComposite(Composite parent, int style, boolean useHostScreenFields) {
        super(parent, style);
        this.useHostScreenFields = useHostScreenFields;
        initGUI();
        myAction = new ExtractAction();
        ((ExtractAction) myAction).setOverwriteProperty(true);
        iScreenRows=CommonFunctions.getMaxSupportedRows(); 
        iScreenCols=CommonFunctions.getMaxSupportedCols();
    }
    
    /**
     * Lays out a three-column grid: the instruction text and rules span all three columns, while
     * the name row uses one column each for label, combo and advanced button.
     */
    private void initGUI( ) {
        GridLayout mainLayout = new GridLayout();
        mainLayout.marginHeight = 0;
        mainLayout.marginWidth = 0;
        mainLayout.numColumns = 3;
        mainLayout.makeColumnsEqualWidth = false;
        mainLayout.horizontalSpacing = 4;
        mainLayout.verticalSpacing = 4;
        setLayout(mainLayout);
        
        Label finstructionLabel = new Label(this, SWT.NONE | SWT.WRAP);
        finstructionLabel.setText(HatsPlugin.getString(
                "Extract_action_text")); 
        GridData gridData = new GridData();
        gridData.horizontalSpan = 3;
        gridData.widthHint = 400;
        finstructionLabel.setLayoutData(gridData);
        
        Label lHorizontalRule1 = new Label(this, SWT.HORIZONTAL);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 3;
        lHorizontalRule1.setLayoutData(gridData);
        
        nameLabel = new Label(this, SWT.LEFT);
        nameLabel.setText(HatsPlugin.getString(
                "Extract_action_name_label"));
        nameLabel.setLayoutData(new GridData());
        
        // DROP_DOWN without READ_ONLY lets the user type a name that is not in the list; setAction
        // relies on this to show a stored name that is not among the items.
        nameCombo = new Combo(this, SWT.DROP_DOWN);

        gridData = new GridData();
        gridData.widthHint = STR_TEXT_WIDTH_HINT;
        nameCombo.setLayoutData(gridData);
        nameCombo.addSelectionListener(this);  
        
        
        InfopopUtil.setHelp(nameCombo, "com.ibm.hats.doc.hats1441");

        advancedButton = new Button(this, SWT.PUSH | SWT.CENTER);
        advancedButton.setText(HatsPlugin.getString(
                "Insert_action_advanced_button"));
        advancedButton.addSelectionListener(this);  
        advancedButton.setLayoutData(new GridData());

        InfopopUtil.setHelp(advancedButton, "com.ibm.hats.doc.hats1441");
        
        // Takes one cell after the three name-row cells. The three-column rule that follows cannot
        // fit in the two cells left, so it starts a new row.
        Label labelDummy = new Label(this, SWT.LEFT);
        labelDummy.setLayoutData(new GridData());

        Label lHorizontalRule2 = new Label(this, SWT.HORIZONTAL);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 3;
        lHorizontalRule2.setLayoutData(gridData);
        // Region and plane widgets are built only in this mode, and the plane combo goes into the
        // advanced group created just before it.
        if (useHostScreenFields) {
            initPositionComposite();
            Composite advancedGroup = createAdvancedGroup(this);
            planeCombo = createPlaneCombo(advancedGroup, this);
        }
    }

    /**
     * Shared static builder for a two-column group spanning three cells of a three-column parent.
     * The plane label already fills its first cell, so a control added next, such as the combo
     * from createPlaneCombo, lands in the second cell.
     */
    public static Group createAdvancedGroup(Composite parent) {
        Group group = SWTWidgetGen.createGroup(parent, Messages.getString("MacroActionExtractComposite.advancedGroup"), 2); //$NON-NLS-1$
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = 3;
        group.setLayoutData(data);
        GridLayout groupLayout = new GridLayout(2, true);
        group.setLayout(groupLayout);
    	Label label = new Label(group, SWT.NONE);
    	label.setText(Messages.getString("MacroActionExtractComposite.planesToExtract")); //$NON-NLS-1$
    	data = new GridData();
    	label.setLayoutData(data);
        return group;
    }

    public static Combo createPlaneCombo(Composite group, SelectionListener listener) {
    	// Read-only, so the selection index always points into PLANE_DESCRIPTIONS, and the combo
    	// starts on the first entry. widgetSelected reuses that index in PLANE_TYPES, so the two
    	// arrays must list the planes in the same order.
    	Combo planeCombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
    	planeCombo.setItems(MacroActionExtractComposite.PLANE_DESCRIPTIONS);
    	planeCombo.select(0);
    	planeCombo.addSelectionListener(listener);
        return planeCombo;
    }
    
    /**
     * Builds a five-column group with two rows, start then end. Each row has a caption label, then
     * a row label and field, then a column label and field.
     */
    private void initPositionComposite() {      
        Group group = new Group(this, SWT.NONE);
        group.setText(HatsPlugin.getString(
                "Extract_action_region_group"));
        GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridDataGroup.horizontalSpan = 3;
        gridDataGroup.grabExcessHorizontalSpace = false;
        group.setLayoutData(gridDataGroup);    
        
        GridLayout groupLayout = new GridLayout();
        groupLayout.marginHeight = 4;
        groupLayout.marginWidth = 4;
        groupLayout.numColumns = 5;
        groupLayout.makeColumnsEqualWidth = false;
        groupLayout.horizontalSpacing = 4;
        groupLayout.verticalSpacing = 4;
        group.setLayout(groupLayout);
        
        startLabel = new Label(group, SWT.LEFT);
        startLabel.setText(HatsPlugin.getString(
                "Extract_action_start_label"));
        startLabel.setLayoutData(new GridData());
        
        sRowLabel = new Label(group, SWT.LEFT);
        sRowLabel.setText(HatsPlugin.getString(
                "Extract_action_srow_label"));
        sRowLabel.setLayoutData(new GridData());
        
        sRowField = new Text(group, SWT.BORDER | SWT.SINGLE);
        sRowField.setTextLimit(TEXT_LIMIT);
        GridData gridDataSRow = new GridData();
        gridDataSRow.widthHint = INT_TEXT_WIDTH_HINT;
        sRowField.setLayoutData(gridDataSRow);
        // The start fields pass false as the verifier's first argument, while the end fields pass
        // true.
        sRowField.addVerifyListener(new IntegerVerifier(false, false));  
        
        sColLabel = new Label(group, SWT.LEFT);
        sColLabel.setText(HatsPlugin.getString(
                "Extract_action_scol_label"));
        sColLabel.setLayoutData(new GridData());
        
        sColField = new Text(group, SWT.BORDER | SWT.SINGLE);
        sColField.setTextLimit(TEXT_LIMIT);
        GridData gridDataSCol = new GridData();
        gridDataSCol.widthHint = INT_TEXT_WIDTH_HINT;
        sColField.setLayoutData(gridDataSCol);
        sColField.addVerifyListener(new IntegerVerifier(false, false));  
        
        endLabel = new Label(group, SWT.LEFT);
        endLabel.setText(HatsPlugin.getString(
                "Extract_action_end_label"));
        endLabel.setLayoutData(new GridData());
        
        eRowLabel = new Label(group, SWT.LEFT);
        eRowLabel.setText(HatsPlugin.getString(
                "Extract_action_erow_label"));
        eRowLabel.setLayoutData(new GridData());
        
        eRowField = new Text(group, SWT.BORDER | SWT.SINGLE);
        eRowField.setTextLimit(TEXT_LIMIT);
        GridData gridDataERow = new GridData();
        gridDataERow.widthHint = INT_TEXT_WIDTH_HINT;
        eRowField.setLayoutData(gridDataERow);
        eRowField.addVerifyListener(new IntegerVerifier(true, false));  
        
        eColLabel = new Label(group, SWT.LEFT);
        eColLabel.setText(HatsPlugin.getString(
                "Extract_action_ecol_label"));
        eColLabel.setLayoutData(new GridData());
        
        eColField = new Text(group, SWT.BORDER | SWT.SINGLE);
        eColField.setTextLimit(TEXT_LIMIT);
        GridData gridDataECol = new GridData();
        gridDataECol.widthHint = INT_TEXT_WIDTH_HINT;
        eColField.setLayoutData(gridDataECol);
        eColField.addVerifyListener(new IntegerVerifier(true, false));
        
        InfopopUtil.setHelp(sColField, "com.ibm.hats.doc.hats1442");
        InfopopUtil.setHelp(sRowField, "com.ibm.hats.doc.hats1442");
        InfopopUtil.setHelp(eColField, "com.ibm.hats.doc.hats1442");
        InfopopUtil.setHelp(eRowField, "com.ibm.hats.doc.hats1442");      
    }

    /**
     * Replaces the name combo's list, and an empty array clears it. The array must not be null,
     * since its length is read first.
     */
    public void setGlobalVariableArray(String[] universalVariables) {
        if (universalVariables.length > 0){
            nameCombo.setItems(universalVariables);
        }
        else{
            nameCombo.removeAll();
        }
    }
    
    /**
     * Clones the action's property table, so later edits made through this composite or the
     * advanced dialog change this composite's own ExtractAction and not the passed action's
     * Properties.
     */
    public void setAction(HAction action)
    {
        myAction = new ExtractAction(
                (Properties) action.getProperties().clone());
        String s = ((ExtractAction) myAction).getNameProperty();
        // Selects the item that equals the stored name exactly. If none matches, the name is put
        // into the editable text instead, so a name missing from the list still shows.
        nameCombo.deselectAll();
        for(int i=0;i<nameCombo.getItemCount();i++){
            if (nameCombo.getItem(i).equals(s)){
                nameCombo.select(i);
                break;
            }
        }               
        if (nameCombo.getSelectionIndex() == -1){
            nameCombo.setText(s);
        }
        if (useHostScreenFields) {
	        sRowField.setText(String.valueOf(((ExtractAction) myAction)
	                .getStartRowProperty()));
	        sColField.setText(String.valueOf(((ExtractAction) myAction)
	                .getStartColumnProperty()));
	        eRowField.setText(String.valueOf(((ExtractAction) myAction)
	                .getEndRowProperty()));
	        eColField.setText(String.valueOf(((ExtractAction) myAction)
	                .getEndColumnProperty()));
        }
        // The plane is read even when there is no combo, so getPlaneType still returns the
        // action's value.
        planeSelected = ((ExtractAction) myAction).getPlaneType();
        // the plane combo only exists when host screen fields are shown
        if (planeCombo != null) {
            // An entry's position in PLANE_TYPES is used as the combo index. If no entry matches,
            // the combo keeps its current selection.
            for (int i = 0; i < MacroActionExtractComposite.PLANE_TYPES.length; i++) {
                if (planeSelected.equals(MacroActionExtractComposite.PLANE_TYPES[i])) {
                    planeCombo.select(i);
                    break;
                }
            }
        }
    }

    public void setScreenRows(int rows)
    {
        iScreenRows = rows;
    }
    
    public void setScreenCols(int cols)
    {
        iScreenCols = cols;
    }
    
    public String getGVName()
    {
        return nameCombo.getText();
    }

    /**
     * Returns -1 when the field text is not a whole number, for example when it is empty. The
     * other three position getters follow the same rule.
     */
    public int getSRow()
    {
        try{
            return Integer.valueOf(sRowField.getText()).intValue();
        }
        catch (NumberFormatException e) {
            return -1;
        }
    }
    
    /**
     * Needs the region fields, so call it only on a composite built with useHostScreenFields set;
     * the same holds for the other position setters.
     */
    public void setSRow(int value) 
    {
        sRowField.setText(String.valueOf(value));
    }
    
    public int getSCol()
    {
        try {
            return Integer.valueOf(sColField.getText()).intValue();
        }
        catch (NumberFormatException e) {
            return -1;
        }
    }
    
    public void setSCol(int value) 
    {
        sColField.setText(String.valueOf(value));
    }
    
    public int getERow()
    {
        try{
            return Integer.valueOf(eRowField.getText()).intValue();
        }
        catch (NumberFormatException e) {
            return -1;
        }
    }
    
    public void setERow(int value) 
    {
        eRowField.setText(String.valueOf(value));
    }
    
    public int getECol()
    {
        try{
            return Integer.valueOf(eColField.getText()).intValue();
        }
        catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setECol(int value) 
    {
        eColField.setText(String.valueOf(value));
    }
    
    /**
     * Read from the action, not from a widget, because the index is edited through the advanced
     * dialog. A null index comes back as an empty string.
     */
    public String getIndex() 
    {
        String s =((ExtractAction) myAction).getIndexProperty();
        if (s == null)
            return "";
        else
            return s;
    }

    public boolean getIndexed() 
    {
        return ((ExtractAction) myAction).getIndexedProperty();
    }

    public boolean getOverwrite() 
    {
        return ((ExtractAction) myAction)
                .getOverwriteProperty();
    }

    /**
     * Holds the latest plane combo selection or the value loaded by setAction, whichever came
     * last.
     */
    public String getPlaneType() {
        return this.planeSelected;
    }
    
    public boolean isShared() 
    {
        return ((ExtractAction) myAction)
                .getSharedProperty();
    }

    /**
     * Checks the name first, so a region error is shown only once a name is present. With the
     * region shown, start row must be 1 to iScreenRows and start column 1 to iScreenCols, while
     * end row and column may also be -1. With 24 rows and 80 columns, start 1,1 with end -1,80
     * passes, but end 0,80 or start 25,1 fails.
     */
    public boolean isInputValid() {  
        int iSRow;
        int iSCol;
        int iERow;
        int iECol;
        if (nameCombo.getText().trim().equals("")) //$NON-NLS-1$
        {
            setErrorMessage(HatsPlugin.getString(
                    "Extract_action_invalid1_text"));
            return false;
        }
        try {
            if (useHostScreenFields) {
	            iSCol = Integer.valueOf(sColField.getText()).intValue();
	            iSRow = Integer.valueOf(sRowField.getText()).intValue();
	            iECol = Integer.valueOf(eColField.getText()).intValue();
	            iERow = Integer.valueOf(eRowField.getText()).intValue();
	            if (iSRow<=0 || iSRow>iScreenRows
	                    || iSCol<= 0 || iSCol>iScreenCols 
	                    || iERow < -1 || iERow == 0 || iERow>iScreenRows
	                    || iECol < -1 || iECol ==0 ||iECol>iScreenCols) {
	                Object[] obj = { String.valueOf(iScreenRows), 
	                        String.valueOf(iScreenCols)};
	                setErrorMessage(MessageFormat.format(HatsPlugin.getString(
	                        "Extract_action_invalid2_text"),
	                        obj));
	                return false;
	            }
            }
        }
        catch (NumberFormatException e) {
            Object[] obj = { String.valueOf(iScreenRows), 
                    String.valueOf(iScreenCols)};
            setErrorMessage(MessageFormat.format(HatsPlugin.getString(
                    "Extract_action_invalid2_text"),
                    obj));
            return false;
        }
        // Clears the message on success so that an earlier error no longer shows.
        setErrorMessage(null);
       return true;    
    }

    public void widgetDefaultSelected(SelectionEvent e) {}

    /**
     * Handles the advanced button and plane combo; a name combo selection does nothing here. In
     * each case the event is then forwarded to the owning page when one is set.
     */
    public void widgetSelected(SelectionEvent e) {
        if (e.getSource().equals(advancedButton)){
            // The dialog gets this composite's own ExtractAction, the object that getIndex,
            // getIndexed, getOverwrite and isShared read from.
            ExtractIndexedVarDialog dialog = new ExtractIndexedVarDialog(
                    this.getShell(), HatsPlugin.getString(
                            "Insert_action_fill_group"), 
                            (ExtractAction) myAction );
            if (dialog.open() == 0) {
            }
        }
        else if (e.getSource().equals(planeCombo)) {
            // Turns the combo index into a plane type through PLANE_TYPES, which relies on both
            // plane arrays being in the same order.
            planeSelected = MacroActionExtractComposite.PLANE_TYPES[planeCombo.getSelectionIndex()];
        }

        if (page != null)
            ((ActionDefinePage)page).widgetSelected(e);
    }

    /**
     * Attaches the listener to the name combo and, when the region is shown, to all four position
     * fields, so any typed change reaches it. removeModifyListener detaches it from the same set.
     */
    public void addModifyListener(ModifyListener lis){
        nameCombo.addModifyListener(lis);
        if (useHostScreenFields) {
            eRowField.addModifyListener(lis);
            eColField.addModifyListener(lis);
            sRowField.addModifyListener(lis);
            sColField.addModifyListener(lis);
        }
    }
    
    public void removeModifyListener(ModifyListener lis){
        nameCombo.removeModifyListener(lis);
        if (useHostScreenFields) {
            eRowField.removeModifyListener(lis);
            eColField.removeModifyListener(lis);
            sRowField.removeModifyListener(lis);
            sColField.removeModifyListener(lis);
        }
    }

    public void setInitialFocus()
    {
        // Puts the cursor in the name combo, the one field that isInputValid always checks.
        nameCombo.setFocus();
                
    }
}
