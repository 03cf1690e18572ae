/*
 * A wizard page that lets the user choose basic actions for a screen: setting the cursor to a row
 * and column, typing an input string, and asking to configure additional actions. createControl
 * builds a four-column grid of checkboxes with indented fields, registers this page as listener on
 * them, then validates and sets enable states. Every checkbox toggle, text edit and property
 * change leads into validatePage, which sets the error message and page completeness and then
 * calls updateActionModels. The widget fields are only assigned in createControl, so the
 * validation and enable-state methods rely on it having run first.
 */
package com.ibm.hats.vme.wizards.pages;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionMouseClick;
import com.ibm.hats.studio.datamodel.IModelChangedListener;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.composites.MacroInputStringText;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroModelFactory;

import java.util.Vector;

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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page of the Add Screen Wizard.
 * It presents basic actions that can be configured for a screen.
 */
public class BasicScreenActionsWizardPage extends AbstractAddScreenWizardPage
implements IModelChangedListener, IPropertyChangeListener, SelectionListener, ModifyListener, FocusListener {
    
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    
    /**
     * When selected, this checkbox enables the row and column labels and fields, and validation
     * then requires both fields to be non-blank.
     */
    private Button setCursorPositionCheckbox;
    private Label rowLabel;
    private Text rowText;
    private Label columnLabel;
    private Text columnText;
    
    /**
     * When selected, this checkbox enables the string field, and validation then requires its text
     * to be non-empty and, when variables are in use, to parse as an expression.
     */
    private Button inputStringCheckbox;
    private Label stringLabel;
    private MacroInputStringText inputStringText;
    
    /**
     * Selecting it runs the same enable-state and validation pass as the other two checkboxes.
     */
    private Button configureOtherActionsCheckbox;
    
    private MacroActionModel setCursorPositionActionModel;
    private MacroActionModel inputActionModel;
    
    /**
     * Constructor.
     */    
    public BasicScreenActionsWizardPage() {
        // "actions" is the page name given to the superclass, separate from the localized title
        // and description.
        super("actions"); //$NON-NLS-1$
        setTitle(Messages.getString("ScreenActionsWizardPage.title")); //$NON-NLS-1$
        setDescription(Messages.getString("ScreenActionsWizardPage.description")); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * @see
     * org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets
     * .Composite)
     */
    public void createControl(Composite parent) {
        Composite c = new Composite(parent, SWT.NONE);
        // Four columns fit the cursor row: indented row label, row field, column label, column
        // field; items spanning four columns take a whole row.
        c.setLayout(new GridLayout(4, false));
        c.setLayoutData(new GridData(GridData.FILL_VERTICAL));
        
        setCursorPositionCheckbox = new Button(c, SWT.CHECK);
        setCursorPositionCheckbox.setText("Set cursor position");
        setCursorPositionCheckbox.addSelectionListener(this);
        GridData data = new GridData();
        // Spanning all four columns puts each checkbox on a row of its own above its fields.
        data.horizontalSpan = 4;
        setCursorPositionCheckbox.setLayoutData(data);

        rowLabel = new Label(c, SWT.NONE);
        rowLabel.setText(Messages.getString("MacroActionMouseClickComposite.rowField")); //$NON-NLS-1$
        data = new GridData();
        // The 18-pixel indent sets the first label of each group under its checkbox.
        data.horizontalIndent = 18;
        rowLabel.setLayoutData(data);
        
        rowText = new Text(c, SWT.BORDER);
        data = new GridData();
        data.widthHint = 30;
        rowText.setLayoutData(data);
        // Rows are limited to 1 to 40 while typing.
        rowText.addVerifyListener(new IntegerVerifier(1, 40));
        rowText.addModifyListener(this);
        rowText.addFocusListener(this);

        columnLabel = new Label(c, SWT.NONE);
        columnLabel.setText(Messages.getString("MacroActionMouseClickComposite.columnField")); //$NON-NLS-1$
        data = new GridData();
        columnLabel.setLayoutData(data);
        
        columnText = new Text(c, SWT.BORDER);
        data = new GridData();
        data.widthHint = 30;
        columnText.setLayoutData(data);
        // Columns are limited to 1 to 132 while typing.
        columnText.addVerifyListener(new IntegerVerifier(1, 132));
        columnText.addModifyListener(this);
        columnText.addFocusListener(this);

        inputStringCheckbox = new Button(c, SWT.CHECK);
        inputStringCheckbox.setText("Input string");
        inputStringCheckbox.addSelectionListener(this);
        data = new GridData();
        data.horizontalSpan = 4;
        inputStringCheckbox.setLayoutData(data);

        stringLabel = new Label(c, SWT.NONE);
        stringLabel.setText("&String:");
        // The label keeps to the top of its cell, so it lines up with the first line of the string
        // field beside it.
        data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        data.horizontalIndent = 18;
        stringLabel.setLayoutData(data);
        
        inputStringText = new MacroInputStringText(c, SWT.BORDER);
        data = new GridData();
        // The string field takes the three columns left after its label.
        data.horizontalSpan = 3;
        inputStringText.setLayoutData(data);
        inputStringText.addModifyListener(this);
        
        configureOtherActionsCheckbox = new Button(c, SWT.CHECK);
        configureOtherActionsCheckbox.setText("Configure additional actions");
        configureOtherActionsCheckbox.addSelectionListener(this);
        // Filling vertically while aligning to the end pushes this checkbox to the bottom of the
        // page, since the composite itself fills vertically.
        data = new GridData(GridData.VERTICAL_ALIGN_END | GridData.FILL_VERTICAL);
        data.horizontalSpan = 4;
        configureOtherActionsCheckbox.setLayoutData(data);
        
        // Validation runs before the enable states are set, and both need every control created
        // above.
        getWizardModelController().addModelChangedListener(this);
        validatePage();
        updateEnableStates();
        // The composite becomes the page's control only after it is fully built and validated.
        setControl(c);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.hats.studio.datamodel.IModelChangedListener#modelChanged(com.ibm.hats.studio.datamodel.ModelChangedEvent)
     */
    public void modelChanged(ModelChangedEvent event) {
    }
    
    
    /**
     * Update enable states.
     */
    protected void updateEnableStates() {
        // Disabling a field keeps its text; validation ignores that text while the checkbox is
        // clear, so leftover values never block the page.
        rowText.setEnabled(setCursorPositionCheckbox.getSelection());
        rowLabel.setEnabled(setCursorPositionCheckbox.getSelection());
        columnText.setEnabled(setCursorPositionCheckbox.getSelection());
        columnLabel.setEnabled(setCursorPositionCheckbox.getSelection());
        inputStringText.setEnabled(inputStringCheckbox.getSelection());
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event) {
        // Property changes from listeners elsewhere recheck the page against its current field
        // values.
        validatePage();
    }    
    
    /**
     * Validate the page
     */
    public void validatePage() {
        // The first failing check wins: the input string checks are skipped once the cursor check
        // has set an error, and a null error means the page is valid.
        String error = null;
        
        // Validate set cursor position fields
        if (setCursorPositionCheckbox.getSelection() &&
                (rowText.getText().trim().equals("") ||
                 columnText.getText().trim().equals(""))) {
            // Both row and column are needed once cursor positioning is chosen; range checks are
            // left to the verifiers.
            error = Messages.getString("MacroActionMouseClickComposite.supplyRowColumn"); //$NON-NLS-1$
        }
        
        // Validate input string fields
        if ((error == null) && inputStringCheckbox.getSelection()) {
            // This test is not trimmed, unlike the row and column checks, so a string of spaces
            // passes it.
            if (inputStringText.getText().equals("")) {
                error = Messages.getString("MacroActionInputComposite.invalidString"); //$NON-NLS-1$
            } else if (getMacroActionContextInfo().isUseVariables()) {
                // The text is parsed against the context's variables from offset 0, with a fresh
                // empty vector passed to the parser.
                try {
                    MacroExpressionParser macroexpressionparser = 
                        new MacroExpressionParser(getMacroActionContextInfo().getVariables(), inputStringText.getText(), 0, new Vector());
                    // Parsing finds bad expressions; only VariableException is reported, and other
                    // parse failures are ignored.
                    macroexpressionparser.createEvaluable();
                } catch (VariableException variableException) {
                    // The parser's message is joined to a hint about quoting with ". ", so an
                    // expression message "X" shows as "X. " followed by the hint.
                    error = variableException.getMessage() + ". " +  //$NON-NLS-1$
                        Messages.getString("MacroActionInputComposite.invalidExpressionQuotes"); //$NON-NLS-1$
                } catch (Exception ex) {
                }
            }
        }
        
        // Passing null clears any message left by an earlier failed check.
        setErrorMessage(error);
        // The page is complete exactly when no error message is set.
        setPageComplete(error == null);
        // Action models are only built while the page is complete.
        updateActionModels();
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
 	public void widgetDefaultSelected(SelectionEvent event) {
 	}

 	/* (non-Javadoc)
 	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
 	 */
 	public void widgetSelected(SelectionEvent event) {
 	    // Enable states are updated first so validation sees the current checkbox selections.
 	    updateEnableStates();
 	    validatePage();
 	}
    
    /* (non-Javadoc)
     * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
     */
    public void focusGained(FocusEvent event) {
        // Only Text sources are handled, and the field that gained focus is given focus again.
        if (event.getSource() instanceof Text) {
            ((Text)event.getSource()).setFocus(); 
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent arg0) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent event) {
        // Each edit in the row, column or string field revalidates the page, so the error message
        // and completeness track every keystroke.
        validatePage();
    }    
    
    /**
     * Updates the action models.
     */
    protected void updateActionModels() {
        // Create action models
        if (isPageComplete()) {
            // Only the cursor-position choice leads to a model here; the input string choice does
            // not.
            if (setCursorPositionCheckbox.getSelection()) {
                // The model built here is initialised but not stored or returned.
                try {
                    // A new mouse-click action is created by reflection and wrapped in a model,
                    // with null given as the factory's second argument.
                    MacroActionModel actionModel = 
                        MacroModelFactory.getInstance().
                            createMacroActionModel((MacroAction)MacroActionMouseClick.class.newInstance(), null);
                    
                    // The new model is filled in from the page's action context; any failure here
                    // or in creation is printed and the page stays complete.
                    MacroActionUtils.initNewActionModel(actionModel, getMacroActionContextInfo());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
