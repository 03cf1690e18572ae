/*
 * Builds a wizard page where the user picks a region or a position on a captured host screen,
 * either by dragging over the terminal view or by typing row and column numbers. The
 * HostScreenComposite reports selections through the HostScreenListener callbacks, which copy the
 * coordinates into the text fields. Typing in a field fires modifyText, which pushes the typed
 * coordinates back to the composite. Each side detaches its own listener while it writes into the
 * other, so one change does not echo back. A StackLayout switches between a start/end region panel
 * and a send-key cursor-position panel, chosen in setVisible from the wizard type, and
 * verifyPageComplete decides when the page may finish.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.composites.ExtractActionComposite;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.terminal.TerminalUtil;
import com.ibm.hats.studio.wizards.AddActionWizard;
import com.ibm.hats.vme.composites.macroActions.MacroActionExtractComposite;

import java.awt.Insets;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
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
 * Registers itself as listener for the terminal view, every checkbox and radio, and every
 * coordinate text box, so the handlers below branch on the event source.
 */
public class ActionHostScreenPage extends HWizardPage implements HostScreenListener, SelectionListener, ModifyListener
{
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.ActionHostScreenPage"; //$NON-NLS-1$
    
    /**
     * Supplies getType(), which selects the panel, title, selection shape and warnings; setVisible
     * also sets its window title.
     */
    private AddActionWizard wizard = null;
    /**
     * Terminal view created in createControl; modifyText and the highlight checkboxes write into
     * it, and it reports selections back through this page's listener methods.
     */
    private HostScreenComposite hostComposite = null;
    
    /**
     * Screen shown in the terminal; selectionChanged reads its column count and protection flags,
     * and selectionCommitted scans it for hidden fields.
     */
    private HostScreen hostScreen = null;
    
    /**
     * sRow, sCol, eRow and eCol belong to the region panel, and sOptRow and sOptCol to the
     * send-key panel; selectionChanged fills all six, and modifyText copies the start values
     * between the two sets so both panels show the same start.
     */
    private Text sRow, eRow, sCol, eCol, sOptRow, sOptCol; // row/col coordinates
    /**
     * The two start-label fields hold the send-key panel's labels, because createCoordinateField
     * declares locals with the same names; endRowLabel and endColumnLabel are the region panel's
     * labels that setEndCoordinatesVisible hides.
     */
    private Label colStartLabel, rowStartLabel, endColumnLabel, endRowLabel;
    
    private Button highlightInputFieldsButton, highlightProtectedFieldsButton, useCurrentPosition, useSpecifiedPosition;
    private Button highlightHiddenFieldsButton;
    
    /**
     * The two children of stackComposite; whichever is stackLayout.topControl decides which boxes
     * getStartRow and getStartCol read and which test verifyPageComplete applies.
     */
    private Composite coordinates, optionalCoordinates;
    private Composite stackComposite, optionalPositionGroup;
    
    /**
     * Group holding the plane combo; setVisible shows it only for wizard type 2.
     */
    private Composite extractPlane ;
    private StackLayout stackLayout ;
    private Combo planeCombo ;
    /**
     * Value returned by getPlaneType; it keeps this default until the combo fires widgetSelected,
     * which replaces it with the PLANE_TYPES entry at the chosen index.
     */
    private String planeSelected = "TEXT_PLANE" ; //$NON-NLS-1$
    
    /**
     * Stores the wizard and the screen only; no widgets exist until createControl runs, so the
     * getters and handlers must not be called before then.
     */
    public ActionHostScreenPage(AddActionWizard wizard, HostScreen screen)
    {
        super(CLASS_NAME);
        setTitle(HatsPlugin.getString("ACTION_HOST_SCREEN_TITLE")); //$NON-NLS-1$
        setDescription(HatsPlugin.getString("ACTION_HOST_SCREEN_DESC")); //$NON-NLS-1$
        // createControl resets this to false once the widgets exist, and setVisible recomputes it.
        setPageComplete(true);
        this.wizard = wizard;
        hostScreen = screen;
    } 

    public void createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);
        
        // left side comprises: the terminal and the "highlight fields" checkboxes
       
        Composite leftComposite = new Composite(composite, SWT.NONE);
        layout = new GridLayout();
        layout.numColumns = 4;
        leftComposite.setLayout(layout);
        leftComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        
        // Host screen composite
        hostComposite = new HostScreenComposite(leftComposite, null, true, 7, false, false);
        hostComposite.setHostScreen(hostScreen);
        GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 4;
        hostComposite.setLayoutData(gridData);
        // From here the page receives selection callbacks; modifyText removes it for a moment so
        // its own changes are not reported back.
        hostComposite.addHostScreenListener(this); 
       
        //  right side comprises: action parameters specific to per-wizard-type (Insert vs Load vs Send key)
        
        Composite rightComposite = new Composite(composite, SWT.NONE);
        layout = new GridLayout() ;
        layout.numColumns = 2 ;  // label & entry field
        rightComposite.setLayout(layout) ;
        
        // Both coordinate panels are children of this composite; StackLayout displays only
        // topControl, which stays null until setVisible picks one.
        stackComposite = new Composite(rightComposite, SWT.NONE) ;
        stackLayout = new StackLayout();
        stackComposite.setLayout(stackLayout);
        gridData = new GridData(); 
		gridData.horizontalSpan = 2;        
		stackComposite.setLayoutData(gridData);
		
		// Both panels are always built, whatever the wizard type; setVisible decides which one is
		// on top.
		coordinates = createCoordinateField(stackComposite);
		optionalCoordinates = createOptionalPositionComposite(stackComposite);
		
		extractPlane = ExtractActionComposite.createAdvancedGroup(rightComposite) ;
		// This page is passed to the combo factory, and widgetSelected matches planeCombo as the
		// source to record the chosen plane.
		planeCombo = ExtractActionComposite.createPlaneCombo(extractPlane, this) ;
		
        // Label for checkboxes
        Label l = new Label(leftComposite, SWT.NONE);        
        gridData  = new GridData();
        gridData.horizontalSpan = 4;
        l.setLayoutData(gridData);

        // Checkbox panel starts here
        Label highlightFieldsLabel = new Label(leftComposite, SWT.LEFT);
        highlightFieldsLabel.setText(HatsPlugin.getString("Highlight_fields_label")); //$NON-NLS-1$
        highlightFieldsLabel.setLayoutData(new GridData());

        highlightInputFieldsButton = new Button(leftComposite, SWT.CHECK);
        highlightInputFieldsButton.setText(HatsPlugin.getString("Input_fields_label")); //$NON-NLS-1$
        highlightInputFieldsButton.addSelectionListener(this);
        // Each checkbox starts from the stored dialog setting of the same key, which
        // widgetSelected writes back on every toggle, so the choice carries over to later uses of
        // the page.
        highlightInputFieldsButton.setSelection(StudioFunctions.getDialogSettings("HIGHLIGHT_INPUT_FIELDS")); //$NON-NLS-1$
        highlightInputFieldsButton.setLayoutData(new GridData());
        InfopopUtil.setHelp(highlightInputFieldsButton, "com.ibm.hats.doc.hats2894"); //$NON-NLS-1$

        highlightProtectedFieldsButton = new Button(leftComposite, SWT.CHECK);
        highlightProtectedFieldsButton.setText(HatsPlugin.getString("Protected_fields_label")); //$NON-NLS-1$
        highlightProtectedFieldsButton.addSelectionListener(this);
        highlightProtectedFieldsButton.setSelection(StudioFunctions.getDialogSettings("HIGHLIGHT_PROTECTED_FIELDS")); //$NON-NLS-1$
        highlightProtectedFieldsButton.setLayoutData(new GridData());
        InfopopUtil.setHelp(highlightProtectedFieldsButton, "com.ibm.hats.doc.hats2895"); //$NON-NLS-1$

        highlightHiddenFieldsButton = new Button(leftComposite, SWT.CHECK);
        highlightHiddenFieldsButton.setText(HatsPlugin.getString("Hidden_fields_label")); //$NON-NLS-1$
        highlightHiddenFieldsButton.addSelectionListener(this);
        highlightHiddenFieldsButton.setSelection(StudioFunctions.getDialogSettings("HIGHLIGHT_HIDDEN_FIELDS")); //$NON-NLS-1$
        highlightHiddenFieldsButton.setLayoutData(new GridData());
        InfopopUtil.setHelp(highlightHiddenFieldsButton, "com.ibm.hats.doc.hats2896"); //$NON-NLS-1$

        hostComposite.grabFirstField();
        //Set the fields highlighting based on the settings of the check-box.
        hostComposite.setHighlightInputFields(highlightInputFieldsButton.getSelection());
        hostComposite.setHighlightProtectedFields(highlightProtectedFieldsButton.getSelection());
        hostComposite.setHighlightHiddenFields(highlightHiddenFieldsButton.getSelection());
        hostComposite.setSelectionRectangular(allowSelectionRectangular());
        setControl(composite);

        // Starts incomplete because every coordinate box is empty; setVisible calls
        // verifyPageComplete to recompute this.
        setPageComplete(false);

    }

    // wizard types 2 and 6 select a rectangular region
    private boolean allowSelectionRectangular(){
        // Also decides whether the end row and column boxes are shown and whether modifyText
        // forces the end to equal the start.
        return wizard.getType() == 2 || wizard.getType() == 6;
    }
    /**
     * Row/column start/end fields
     */
    private Group createCoordinateField(Composite parent)
    {
    	
        final int TEXT_WIDTH = 40;
        Group group = new Group(parent, SWT.NONE);
        group.setText(HatsPlugin.getString("Selection_region_group")); //$NON-NLS-1$
        GridLayout layout = new GridLayout();
        layout.numColumns = 4;
        layout.makeColumnsEqualWidth = false;
        layout.horizontalSpacing = 10;
        group.setLayout(layout);
        GridData gridData = new GridData();
        group.setLayoutData(gridData);
        
        // This local shadows the rowStartLabel field, so checkEnablement never touches this
        // panel's start labels.
        Label rowStartLabel = new Label(group, SWT.LEFT);        
        gridData  = new GridData();
        rowStartLabel.setLayoutData(gridData);
        rowStartLabel.setText(HatsPlugin.getString("Row_start")); //$NON-NLS-1$
        sRow = new Text(group, SWT.BORDER | SWT.SINGLE);
        gridData  = new GridData();
        gridData.widthHint = TEXT_WIDTH;
        sRow.setLayoutData(gridData);
        sRow.addVerifyListener(new IntegerVerifier(false, false));
        sRow.addModifyListener(this);
        // At most three characters; the getters turn anything that does not parse, including an
        // empty box, into -1.
        sRow.setTextLimit(3);
        InfopopUtil.setHelp(sRow, "com.ibm.hats.doc.hats1420"); //$NON-NLS-1$

        Label colStartLabel = new Label(group, SWT.LEFT);
        gridData  = new GridData();
        colStartLabel.setLayoutData(gridData);
        colStartLabel.setText(HatsPlugin.getString("Column_start")); //$NON-NLS-1$
        
        sCol = new Text(group, SWT.BORDER | SWT.SINGLE);
        gridData  = new GridData();
        gridData.widthHint = TEXT_WIDTH;
        sCol.setLayoutData(gridData);
        sCol.addVerifyListener(new IntegerVerifier(false, false));        
        sCol.addModifyListener(this);
        sCol.setTextLimit(3);
        InfopopUtil.setHelp(sCol, "com.ibm.hats.doc.hats1420"); //$NON-NLS-1$

        endRowLabel = new Label(group, SWT.LEFT);
        gridData  = new GridData();
        endRowLabel.setLayoutData(gridData);
        endRowLabel.setText(HatsPlugin.getString("End_row")); //$NON-NLS-1$
        
        eRow = new Text(group, SWT.BORDER | SWT.SINGLE);
        gridData  = new GridData();
        gridData.widthHint = TEXT_WIDTH;
        eRow.setLayoutData(gridData);
        eRow.addVerifyListener(new IntegerVerifier(true, false));        
        eRow.addModifyListener(this);
        eRow.setTextLimit(3);
        InfopopUtil.setHelp(eRow, "com.ibm.hats.doc.hats1420"); //$NON-NLS-1$
        
        endColumnLabel = new Label(group, SWT.LEFT);
        gridData  = new GridData();
        endColumnLabel.setLayoutData(gridData);
        endColumnLabel.setText(HatsPlugin.getString("End_column")); //$NON-NLS-1$
       
        eCol = new Text(group, SWT.BORDER | SWT.SINGLE);
        gridData  = new GridData();
        gridData.widthHint = TEXT_WIDTH;
        eCol.setLayoutData(gridData);
        eCol.addVerifyListener(new IntegerVerifier(true, false));        
        eCol.addModifyListener(this);
        eCol.setTextLimit(3);
        InfopopUtil.setHelp(eCol, "com.ibm.hats.doc.hats1420"); //$NON-NLS-1$
        
        // createControl stores this as coordinates, the value the StackLayout comparisons test
        // against.
        return group;
    }

    /**
     * Row/column fields: the 'Use specified position' option for optional start sendkey
     * action
     */
    private Composite createOptionalPositionComposite(Composite parent)
    {
        final int TEXT_WIDTH = 40;

        // Create the outermost component.  Essentially, it serves as a place-holder for 
        // the contents.

        Composite group = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1 ;
        layout.horizontalSpacing = 10;
        group.setLayout(layout);
        group.setLayoutData(new GridData()) ;
        
        
        
        // Create the 'Use current position' parameter ...

        useCurrentPosition = new Button(group, SWT.RADIO) ;
        useCurrentPosition.setText(HatsPlugin.getString("SendKey_action_use_cur_cursor_pos")) ;
        useCurrentPosition.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING)) ;
        useCurrentPosition.addSelectionListener(this) ;
        InfopopUtil.setHelp(useCurrentPosition, "com.ibm.hats.doc.hats2944"); //$NON-NLS-1$
        
        
        
        // Create the 'Use specified position' option

        useSpecifiedPosition = new Button(group, SWT.RADIO) ;
        useSpecifiedPosition.setText(HatsPlugin.getString("Use_specified_cursor_position")) ;
        useSpecifiedPosition.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING)) ;
        useSpecifiedPosition.addSelectionListener(this) ;
        InfopopUtil.setHelp(useSpecifiedPosition, "com.ibm.hats.doc.hats2945"); //$NON-NLS-1$
        
        
        
        // Create the row/column component themselves
        
        optionalPositionGroup = new Group(group, SWT.NONE);
        ((Group)optionalPositionGroup).setText(HatsPlugin.getString("Selection_region_group")); //$NON-NLS-1$
        layout = new GridLayout() ;
        layout.numColumns = 4 ;
        layout.makeColumnsEqualWidth = false;
        layout.horizontalSpacing = 10;
        optionalPositionGroup.setLayout(layout);
        GridData gridData = new GridData() ;
        gridData.horizontalIndent = 15 ;
        optionalPositionGroup.setLayoutData(gridData) ;
        
        
        
        // These assignments store the send-key panel labels in the fields that checkEnablement
        // disables.
        rowStartLabel = new Label(optionalPositionGroup, SWT.LEFT);        
        gridData  = new GridData();
        rowStartLabel.setLayoutData(gridData);
        rowStartLabel.setText(HatsPlugin.getString("Row_start")); //$NON-NLS-1$
        
		sOptRow = new Text(optionalPositionGroup, SWT.BORDER | SWT.SINGLE);
        gridData  = new GridData();
        gridData.widthHint = TEXT_WIDTH;
        sOptRow.setLayoutData(gridData);
        sOptRow.addVerifyListener(new IntegerVerifier(false, false));
        sOptRow.addModifyListener(this);
        sOptRow.setTextLimit(3);
        InfopopUtil.setHelp(sOptRow, "com.ibm.hats.doc.hats1410"); //$NON-NLS-1$
        
        
        
        colStartLabel = new Label(optionalPositionGroup, SWT.LEFT);
        gridData  = new GridData();
        colStartLabel.setLayoutData(gridData);
        colStartLabel.setText(HatsPlugin.getString("Column_start")); //$NON-NLS-1$
        
        sOptCol = new Text(optionalPositionGroup, SWT.BORDER | SWT.SINGLE);
        gridData  = new GridData();
        gridData.widthHint = TEXT_WIDTH;
        sOptCol.setLayoutData(gridData);
        sOptCol.addVerifyListener(new IntegerVerifier(false, false));        
        sOptCol.addModifyListener(this);
        sOptCol.setTextLimit(3);
        InfopopUtil.setHelp(sOptCol, "com.ibm.hats.doc.hats1410"); //$NON-NLS-1$
        
        
        
        // By default, we will act as though the 'Use Cursor Position' radio button was
        // selected.
        
        useCurrentPosition.setSelection(true) ;

        
        return group;
    }
    
    
    
    /**
     * @return -1 if row start field contains an invalid value, otherwise, an int value
     */
    public int getStartRow()
    {
        // Reads the send-key box only when that panel is on top; otherwise, including before
        // setVisible has set a top control, it reads the region box. An empty box makes parseInt
        // throw, so "" gives -1 and "12" gives 12.
        if( stackLayout.topControl == optionalCoordinates )
        {
        	try
        	{
        		return Integer.parseInt(sOptRow.getText());
        	} 
        	catch (Exception e)
        	{
        		return -1 ;
        	}
        }
        else
        {
        	try
        	{
        		return Integer.parseInt(sRow.getText());
        	} 
        	catch (Exception e)
        	{
        		return -1 ;
        	}
        }
    }

    /**
     * @return -1 if column start field contains an invalid value, otherwise, an int value
     */
    public int getStartCol()
    {
        // Same panel choice and -1 rule as getStartRow, applied to the column boxes.
        if( stackLayout.topControl == optionalCoordinates )
        {
        	try
        	{
        		return Integer.parseInt(sOptCol.getText());
        	} 
        	catch (Exception e)
        	{
        		return -1 ;
        	}
        }
        else
        {
        	try
        	{
        		return Integer.parseInt(sCol.getText());
        	} 
        	catch (Exception e)
        	{
        		return -1 ;
        	}
        }
    }
    
    /**
     * @return -1 if row end field contains an invalid value, otherwise, an int value
     */
    public int getEndRow() 
    {
    	// Always reads the region panel's end box, even when the send-key panel is on top; an
    	// empty box yields -1.
    	try
        {
        	return Integer.parseInt(eRow.getText());
        } 
        catch (Exception e)
        {
        	return -1 ;
        }
    }

    /**
     * @return -1 if column end field contains an invalid value, otherwise, an int value
     */
    public int getEndCol()
    {
        try
        {
        	return Integer.parseInt(eCol.getText());
        } 
        catch (Exception e)
        {
        	return -1 ;
        }
    }
    
    
    
    public String getPlaneType()
    {
    	return planeSelected ;
    }
    /**
     * Tells whether the sendkey action uses the current cursor position rather than
     * a caller-specified position.
     */
    public boolean useCurrentCursorPostion()
    {
    	// Reads the radio even while the send-key panel is hidden; there it keeps its default
    	// selection.
    	return useCurrentPosition.getSelection() ;
    }

     
     
    /*--- HOST SCREEN PAGE NOTIFICATION EVENT HANDLERS ---*/
     
    /**
     * Doesn't do anything.
     */
    public void mouseMoved(HostScreenMouseEvent e){
        // Do nothing
    }
    
    /**
     * Update the text in selection region fields
     */
    public void selectionChanged(HostScreenSelectionEvent e)
    {
        // A null event is ignored, leaving the boxes and the page state unchanged.
        if (e == null)
        {
            return;
        }
        
        // Each box's modify listener is detached while its text is set, because modifyText would
        // otherwise push the same values back to the terminal once per box.
        sRow.removeModifyListener(this);
        sRow.setText(String.valueOf(e.startRow));
        sRow.addModifyListener(this);
        
        sCol.removeModifyListener(this);
        sCol.setText(String.valueOf(e.startCol));
        sCol.addModifyListener(this);
        
        // The send-key boxes get the same start, so either panel shows the event's start.
        sOptRow.removeModifyListener(this);
        sOptRow.setText(String.valueOf(e.startRow));
        sOptRow.addModifyListener(this);
        
        sOptCol.removeModifyListener(this);
        sOptCol.setText(String.valueOf(e.startCol));
        sOptCol.addModifyListener(this);
        
        eRow.removeModifyListener(this);
        eRow.setText(String.valueOf(e.endRow));
        eRow.addModifyListener(this);
        
        eCol.removeModifyListener(this);
        eCol.setText(String.valueOf(e.endCol));
        eCol.addModifyListener(this);
        
        //For wizard type 3, warn when the selection starts in a protected area.
        int row = getStartRow();
        int col = getStartCol();
        if (wizard.getType() == 3 && row != -1 && col != -1)
        {
            // Turns the row and column into one screen position using the screen's column count,
            // then asks whether that cell is protected; the warning is cleared once the start
            // moves to an unprotected cell.
            int iPos = HostScreenFunctions.convertRowColToPos(row, col, hostScreen.getSizeCols());
            if (hostScreen.isProtected(iPos))
            {
                setMessage(HatsPlugin.getString("Insert_action_invalid4_text"), IMessageProvider.WARNING); //$NON-NLS-1$
            }
            else
            {
                setMessage(null);
            }
        }
        
        // Needed here because the text changes above ran with the modify listeners off.
        verifyPageComplete();
    }
       
    public void widgetSelected(SelectionEvent e)
    {
        // Each highlight toggle is saved to the dialog settings before the terminal is updated, so
        // the next showing restores it.
        if (e.getSource().equals(highlightInputFieldsButton))
        {
            StudioFunctions.setDialogSettings("HIGHLIGHT_INPUT_FIELDS", highlightInputFieldsButton.getSelection()); //$NON-NLS-1$
            hostComposite.setHighlightInputFields(highlightInputFieldsButton.getSelection());
        }
        else if (e.getSource().equals(highlightProtectedFieldsButton))
        {
            StudioFunctions.setDialogSettings("HIGHLIGHT_PROTECTED_FIELDS", highlightProtectedFieldsButton.getSelection()); //$NON-NLS-1$
            hostComposite.setHighlightProtectedFields(highlightProtectedFieldsButton.getSelection());
        }
        else if (e.getSource().equals(highlightHiddenFieldsButton))
        {
            StudioFunctions.setDialogSettings("HIGHLIGHT_HIDDEN_FIELDS", highlightHiddenFieldsButton.getSelection()); //$NON-NLS-1$
            hostComposite.setHighlightHiddenFields(highlightHiddenFieldsButton.getSelection());
        }
        else if ( e.getSource().equals(useSpecifiedPosition) || e.getSource().equals(useCurrentPosition) )
        {
        	checkEnablement() ;
        	verifyPageComplete() ;
        }
        else if ( e.getSource().equals(planeCombo) )
        {
        	// The combo index is used directly as an index into PLANE_TYPES, so the combo items
        	// and that array must list the planes in the same order.
        	planeSelected = MacroActionExtractComposite.PLANE_TYPES[ planeCombo.getSelectionIndex() ] ;
        }
    }
    
    
    
    /**
     * Ensures that the state of the 'Enable Cursor Position' widgets accurately
     * reflects that state of the 'Use Cursor Position' radio button.  This is
     * only intended to be used in the sendkey dialog.
     */
    private void checkEnablement()
    {
    	// The group, both boxes and both labels all take the inverse of the current-position
    	// radio.
    	optionalPositionGroup.setEnabled(!useCurrentCursorPostion()) ;
    	sOptCol.setEnabled(!useCurrentCursorPostion());
        colStartLabel.setEnabled(!useCurrentCursorPostion());
        sOptRow.setEnabled(!useCurrentCursorPostion());
        rowStartLabel.setEnabled(!useCurrentCursorPostion());
    }
    
    public void widgetDefaultSelected(SelectionEvent e)
    {
    }

    public void modifyText(ModifyEvent e)
    {
        // The page stops listening to the terminal while it sets the selection, so any selection
        // events that setSelection raises do not rewrite the boxes being typed in.
        hostComposite.removeHostScreenListener(this);
        // These locals shadow the text-box fields; the this-qualified names below refer to the
        // widgets.
        int sRow = getStartRow();
        int sCol = getStartCol();
        // Non-rectangular types choose one cell: the typed start is copied into the other panel's
        // start boxes and into the end boxes. Example: start row 5 and column 10 set
        // sOptRow/sOptCol to 5/10 and eRow/eCol to 5/10.
        if(!allowSelectionRectangular()){
            if( stackLayout.topControl == optionalCoordinates )
            {
                this.sRow.removeModifyListener(this);
                this.sRow.setText( String.valueOf(String.valueOf(sRow)) );
                this.sRow.addModifyListener(this);
                
                this.sCol.removeModifyListener(this);
                this.sCol.setText( String.valueOf(String.valueOf(sCol)) );
                this.sCol.addModifyListener(this);
            }
            else
            {
                sOptRow.removeModifyListener(this);
                sOptRow.setText( String.valueOf(String.valueOf(sRow)) );
                sOptRow.addModifyListener(this);
                
                sOptCol.removeModifyListener(this);
                sOptCol.setText( String.valueOf(String.valueOf(sCol)) );
                sOptCol.addModifyListener(this);
            }
            
            this.eRow.removeModifyListener(this);
            this.eRow.setText( String.valueOf(sRow) );
            this.eRow.addModifyListener(this);
            
            this.eCol.removeModifyListener(this);
            this.eCol.setText( String.valueOf(sCol) );
            this.eCol.addModifyListener(this);
        }
        // Read after the copy above, so for non-rectangular types these equal the start.
        int eRow = getEndRow();
        int eCol = getEndCol();
        // If any value fails to parse, the terminal selection is cleared instead of showing a
        // partial one. Example: start 3,4 with an empty end column clears it.
        if (sRow != -1 && sCol != -1 && eRow != -1 && eCol != -1)
        {
            hostComposite.setSelection(sRow, sCol, eRow, eCol);
        }
        else
        {
            hostComposite.clearSelection();
        }  
        hostComposite.addHostScreenListener(this);
        
        verifyPageComplete() ;
    }

    
    
    /**
     * Marks the page complete when the coordinate fields hold valid values.
     */
    private void verifyPageComplete()
    {
    	// On the send-key panel only the start matters, and only when a specified position is
    	// chosen; the region panel needs all four values to parse. Example: start 2,5 with an
    	// empty end column leaves the region panel incomplete.
    	if( stackLayout.topControl == optionalCoordinates )
    	{
    		if( useCurrentCursorPostion() )
    		{
    			// in this case, we rather specifically want to ignore the cursor position altogether ...
    			setPageComplete(true) ;
    		}
    		else
    		{
    			setPageComplete( getStartRow() != -1 && getStartCol() != -1 ) ;
    		}
    	}
    	else
    	{
		    if( getStartRow() != -1 && getStartCol() != -1 && getEndRow() != -1 && getEndCol() != -1 )
		    {
		        setPageComplete(true);
		    }
		    else
		    {
		        setPageComplete(false);
		    }
    	}
    }

    public void setVisible(boolean visible)
    {
        // The rest runs only when the page is being shown, so each showing re-applies the panel
        // for the current wizard type.
        super.setVisible(visible);
        
        if(visible)
        {
        	// Force the appropriate panel in by default, this prevents the stack layout
        	// from arbitrarily displaying some supplied panel that was not built for an
        	// action sequence
        	
        	// wizard type 11 is the send key action
        	if (wizard.getType() == 11)
        	{
        		// Send-key path: the plane group is hidden, the position panel goes on top, and
        		// checkEnablement syncs the position boxes with the default radio.
        		extractPlane.setVisible(false) ;
        		stackLayout.topControl = optionalCoordinates ;
        		wizard.setWindowTitle(HatsPlugin.getString("Add_send_key_action_dialog_title")); //$NON-NLS-1$
        		checkEnablement() ;
        	}
        	else
        	{
        		// Rectangular types get the extract title and the others the insert title.
        		if (allowSelectionRectangular())
                {
                    wizard.setWindowTitle(HatsPlugin.getString("Add_extract_action_dialog_title")); //$NON-NLS-1$
                }
                else
                {
                    wizard.setWindowTitle(HatsPlugin.getString("Add_insert_action_dialog_title")); //$NON-NLS-1$ 
                }
                stackLayout.topControl = coordinates ;
                // the plane selection is only shown for wizard type 2
                if ( wizard.getType() != 2 ) {
                    extractPlane.setVisible(false) ;
                } else {
                    extractPlane.setVisible(true);
                }
        	}
          
            // Re-applied on each showing, after the panel choice above.
            hostComposite.grabFirstField();
            boolean rectangular = allowSelectionRectangular();
            hostComposite.setSelectionRectangular(rectangular);
            
            // End boxes are hidden for single-cell types, where modifyText keeps them equal to the
            // start.
            setEndCoordinatesVisible(allowSelectionRectangular());

            // Needed after changing topControl, since StackLayout brings the new top panel forward
            // only when its parent is laid out again.
            stackComposite.layout() ;
            // Recomputed after the top panel changes, because the completeness rules differ per
            // panel.
            verifyPageComplete();
            
            // When the radio is on and the selection is single-cell, type 3 focuses sRow and the
            // others focus the radio; the radio is on by default even for types that never show
            // it.
            if( useCurrentPosition.getSelection() && !rectangular )
            {
            	// if Use Current Position is selected, then it is likely that it was the optional
            	// position option
            	if(wizard.getType() == 3)
            	{
            		sRow.setFocus();
            	}
            	else
            	{
            		useCurrentPosition.setFocus();
            	}
            }
            else
            {
            	sRow.setFocus() ;
            }
        }
    }
    
    private void setEndCoordinatesVisible(boolean visible)
    {
    	// Hides only the region panel's end boxes and labels; the boxes keep their text, which
    	// getEndRow and getEndCol still read.
    	eRow.setVisible(visible);
        endRowLabel.setVisible(visible);
        eCol.setVisible(visible);
        endColumnLabel.setVisible(visible);
    }
    /**
     * @return the hostScreen
     */
    public HostScreen getHostScreen() {
        return hostScreen;
    }

 
    public void selectionCommitted(HostScreenSelectionEvent e)
    {
        // Commit checks run only for rectangular types, and the hidden-field scan below only for
        // type 2.
        if (e == null || !allowSelectionRectangular()) {
            return;
        }
        //Check if Hidden field is included in selection region for selection commited event and warn user
        if(wizard.getType() == 2){

            // Insets serves only as a holder here: top, left, bottom and right carry the start
            // row, start column, end row and end column.
            Insets selectedRegionInsets = new Insets(e.startRow, e.startCol, e.endRow, e.endCol);
            boolean isHiddenFieldFound= TerminalUtil.isHiddenFieldFoundInRegion(getHostScreen(), selectedRegionInsets);
            if(isHiddenFieldFound) {
                String title = HatsPlugin.getString("standardDialogTitle"); //$NON-NLS-1$
                String msg = HatsPlugin.getString("WARN_EXTRACT_HIDDEN_FIELD"); //$NON-NLS-1$
              
                // The question dialog gets a preference key along with the message; a false result
                // means the selection is rejected and reset below.
                boolean cont = StudioMsgDlg.doNotDisplayQuestion(getShell(), title, msg, "SHOW_EXTRACT_HIDDEN_FIELD_PREF"); //$NON-NLS-1$
                if (!cont){
                    // selection is not wanted
                    // reset the selection
                    
                    sRow.removeModifyListener(this);
                    sCol.removeModifyListener(this);       
                    sOptRow.removeModifyListener(this);
                    sOptCol.removeModifyListener(this);           
                    eRow.removeModifyListener(this);
                    eCol.removeModifyListener(this);
                    hostComposite.clearSelection();

                    // Each listener is reattached right after its own box is emptied.
                    sRow.setText(""); //$NON-NLS-1$
                    sRow.addModifyListener(this);    
                    sCol.setText(""); //$NON-NLS-1$
                    sCol.addModifyListener(this);
                    sOptRow.setText(""); //$NON-NLS-1$
                    sOptRow.addModifyListener(this);    
                    sOptCol.setText(""); //$NON-NLS-1$
                    sOptCol.addModifyListener(this);                    
                    eRow.setText(""); //$NON-NLS-1$
                    eRow.addModifyListener(this);      
                    eCol.setText(""); //$NON-NLS-1$
                    eCol.addModifyListener(this);
                    // Runs once at the end; with empty boxes every getter returns -1, so the
                    // region panel becomes incomplete.
                    verifyPageComplete();
                }
            }
        }
    }
}
