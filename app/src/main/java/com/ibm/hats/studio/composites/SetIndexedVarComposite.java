package com.ibm.hats.studio.composites;

import com.ibm.hats.common.actions.SetAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 *   The panel for selecting more options 
 *   for library calls involving indexed variables.
 */
public class SetIndexedVarComposite extends Composite implements SelectionListener
{
  /** Copyright notice. */
  private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

  /* UI constants */
  private static final int TEXT_LIMIT = 3;   
  /**
   * Narrow width for the three-digit index fields.
   */
  private static final int INT_TEXT_WIDTH_HINT = 24;
  /**
   * Indents each index label under the radio button it belongs to.
   */
  private static final int HORIZONTAL_INDENT = 20;  // for numeric field below button
  
  /* Error message */
  private String sErrorMsg;
  
  /* UI component declarations */
  private Button overwriteAllButton; 
  private Button overwriteSomeButton; 
  private Label overwriteIndexLabel; 
  private Text overwriteIndexField; 
  private Button appendButton; 
  private Button insertButton;
  private Label insertIndexLabel;
  private Text insertIndexField;
  
  /**
   * Constructor
   * 
   * @param parent parent
   */
  public SetIndexedVarComposite(Composite parent)
  {
    // Scroll bars are requested by default for this panel.
    this(parent, SWT.H_SCROLL | SWT.V_SCROLL); 
  }
  
  /**
   * Constructor
   * 
   * @param parent parent
   * @param style style
   */
  public SetIndexedVarComposite(Composite parent, int style)
  {
    super(parent, style);
    initGUI();
  }   
  
  /**
   * Create GUI components. 
   */
  private void initGUI() 
  {
    /* main layout */
    GridLayout mainLayout = new GridLayout();
    mainLayout.marginHeight = 4;
    mainLayout.marginWidth = 4;
    mainLayout.numColumns = 2;
    mainLayout.makeColumnsEqualWidth = false;
    mainLayout.horizontalSpacing = 4;
    mainLayout.verticalSpacing = 4;
    setLayout(mainLayout);

    /* instruction label at top, spanning two columns */
    Label instructionLabel = new Label(this, SWT.WRAP);
    instructionLabel.setText(HatsPlugin.getString("Extract_action_overwrite_instructions_label"));
    GridData gridData = new GridData();
    gridData.horizontalSpan = 2;
    gridData.widthHint = 400;
    instructionLabel.setLayoutData(gridData);

    /* horizontal rule */
    Label lHorizontalRule = new Label(this, SWT.HORIZONTAL);
    gridData = new GridData(SWT.HORIZONTAL);
    gridData.horizontalSpan = 2;
    lHorizontalRule.setLayoutData(gridData);
      
    /* OVERWRITE ALL TERMINAL RADIO BUTTON */
    overwriteAllButton = new Button(this, SWT.RADIO | SWT.LEFT);
    overwriteAllButton.setText(HatsPlugin.getString("Extract_action_overwrite_button"));
    gridData = new GridData(SWT.HORIZONTAL);
    gridData.horizontalSpan = 2;
    overwriteAllButton.setLayoutData(gridData);
    
    /* OVERWRITE FOLLOWING TERMINAL RADIO BUTTON */
    overwriteSomeButton = new Button(this, SWT.RADIO | SWT.LEFT);
    overwriteSomeButton.setText(HatsPlugin.getString("Extract_action_overwrite_index_button"));
    gridData = new GridData(SWT.HORIZONTAL);
    gridData.horizontalSpan = 2;
    overwriteSomeButton.setLayoutData(gridData);
    // Only the two buttons with index fields get this listener; the group still changes when
    // another button is picked, because SWT also fires selection on the radio being cleared.
    overwriteSomeButton.addSelectionListener(this);
    
    // OVERWRITE - Index label and field
    overwriteIndexLabel = new Label(this, SWT.NONE);
    overwriteIndexLabel.setText(HatsPlugin.getString("Extract_action_overwrite_index_label"));
    gridData = new GridData();
    gridData.horizontalIndent = HORIZONTAL_INDENT;
    overwriteIndexLabel.setLayoutData(gridData);
    overwriteIndexField = new Text(this, SWT.SINGLE | SWT.BORDER);
    gridData = new GridData();
    gridData.widthHint = INT_TEXT_WIDTH_HINT;
    overwriteIndexField.setLayoutData(gridData);
    // The verifier stops typing of anything outside 0 to Integer.MAX_VALUE, so a valid index is
    // never negative.
    overwriteIndexField.addVerifyListener(new IntegerVerifier(0, Integer.MAX_VALUE));


    /* APPEND TERMINAL RADIO BUTTON */
    appendButton = new Button(this, SWT.RADIO | SWT.LEFT);
    appendButton.setText(HatsPlugin.getString("Extract_action_append_button"));
    gridData = new GridData(SWT.HORIZONTAL);
    gridData.horizontalSpan = 2;
    appendButton.setLayoutData(gridData);
      
    /* INSERT FOLLOWING TERMINAL RADIO BUTTON */
    insertButton = new Button(this, SWT.RADIO | SWT.LEFT);
    insertButton.setText(HatsPlugin.getString("Extract_action_insert_button"));
    gridData = new GridData(SWT.HORIZONTAL);
    gridData.horizontalSpan = 2;
    insertButton.setLayoutData(gridData);
    insertButton.addSelectionListener(this);
    
    /* INSERT - Index label and field  */
    insertIndexLabel = new Label(this, SWT.NONE);
    insertIndexLabel.setText(HatsPlugin.getString("Extract_action_insert_label"));
    gridData = new GridData();
    gridData.horizontalIndent = HORIZONTAL_INDENT;
    insertIndexLabel.setLayoutData(gridData);
    insertIndexField = new Text(this, SWT.SINGLE | SWT.BORDER);
    gridData = new GridData();
    gridData.widthHint = INT_TEXT_WIDTH_HINT;
    insertIndexField.setLayoutData(gridData);
    insertIndexField.addVerifyListener(new IntegerVerifier(0, Integer.MAX_VALUE));

    /* hook up infopops */
    InfopopUtil.setHelp(overwriteAllButton, "com.ibm.hats.doc.hats1444");
    InfopopUtil.setHelp(overwriteSomeButton, "com.ibm.hats.doc.hats1444");
    InfopopUtil.setHelp(overwriteIndexField, "com.ibm.hats.doc.hats1445");
    InfopopUtil.setHelp(appendButton, "com.ibm.hats.doc.hats1444");
    InfopopUtil.setHelp(insertButton, "com.ibm.hats.doc.hats1444");
    InfopopUtil.setHelp(insertIndexField, "com.ibm.hats.doc.hats1446");
    
    // initialize with default values
    overwriteAllButton.setSelection(true);
    // Fields must be enabled after the default selection, or both index fields would keep their
    // initial state.
    enableFields();
  }
  
  /**
   * Update new action to fields.
   *  
   * @param myAction the action to set to this composite.
   */
  public void setAction(SetAction myAction)
  {
    boolean b = myAction.getOverwriteProperty();
    int index = myAction.getIndexProperty();
    // An index of -1 means no position was chosen; any other value goes with overwrite (true) or
    // insert (false).
    if(index != -1)     // user has chosen one of the partial options
    {
      // set the appropriate values
      if(b)
      {
        // Only the field for the chosen mode is filled; the other keeps whatever text it had.
        overwriteIndexField.setText(String.valueOf(index));
        overwriteAllButton.setSelection(false);
        overwriteSomeButton.setSelection(true);
        appendButton.setSelection(false);
        insertButton.setSelection(false);
      }
      else
      {
        insertIndexField.setText(String.valueOf(index));
        overwriteAllButton.setSelection(false);
        overwriteSomeButton.setSelection(false);
        appendButton.setSelection(false);
        insertButton.setSelection(true);
      }
    }
    else    // user has chosen one of the global options (most likely)
    {
      selectDefaultRadioButtons(b);
    }
    // Setting selections in code fires no selection events, so the field states are refreshed
    // here.
    enableFields();
  }
  
  /**
   * Initialize radio buttons.
   * 
   * @param bOverwrite true to select overwrite all, false to select append
   */
  private void selectDefaultRadioButtons(boolean bOverwrite)
  {
    /* determine which to use */
    if(bOverwrite)
    {
      overwriteAllButton.setSelection(true);
      overwriteSomeButton.setSelection(false);
      appendButton.setSelection(false);
      insertButton.setSelection(false);
    }
    else
    {
      overwriteAllButton.setSelection(false);
      overwriteSomeButton.setSelection(false);
      appendButton.setSelection(true);
      insertButton.setSelection(false);
    }
  }
  
  /**
   * Return the overwrite flag based on
   * state of radio buttons.
   * 
   * @return overwrite flag
   */
  public boolean getOverwrite()
  {
    // Both overwrite choices map to true; append and insert both map to false and differ only by
    // the index.
    return (overwriteAllButton.getSelection() ||
            overwriteSomeButton.getSelection());
  }

  /**
   * Return the index based on state of 
   * widgets. 
   * 
   * @return index (-1 if it is not applicable)
   */
  public int getIndex()
  {
    if(overwriteSomeButton.getSelection())
    {
      try
      {
        // An empty or unparsable field gives -1, the same value as append or overwrite all, so
        // isInputValid should be checked first.
        int i = Integer.parseInt(overwriteIndexField.getText().trim());
        return i;
      }
      catch(Exception e)
      {
        return -1;
      }
    }
    else if(insertButton.getSelection())
    {
      try
      {
        int i = Integer.parseInt(insertIndexField.getText().trim());
        return i;
      }
      catch(Exception e)
      {
        return -1;
      }
    }
    return -1;
  }
  
  public String getErrorMsg()
  {
    return sErrorMsg;
  }

  /**
   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent e)
  {
  }

  /**
   * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetSelected(SelectionEvent e)
  {
    enableFields();
  }
  
  /**
   * Sets the enable/disable state of the widgets
   * based on other fields.
   */
  private void enableFields()
  {
    /* enable fields if the corresponding button is selected */
    if(overwriteSomeButton.getSelection())
    {
      overwriteIndexLabel.setEnabled(true);
      overwriteIndexField.setEnabled(true);
      insertIndexLabel.setEnabled(false);
      insertIndexField.setEnabled(false);
    }
    else if(insertButton.getSelection())
    {
      overwriteIndexLabel.setEnabled(false);
      overwriteIndexField.setEnabled(false);
      insertIndexLabel.setEnabled(true);
      insertIndexField.setEnabled(true);
    }
    else
    {
      overwriteIndexLabel.setEnabled(false);
      overwriteIndexField.setEnabled(false);
      insertIndexLabel.setEnabled(false);
      insertIndexField.setEnabled(false);
    }
  }

  /**
   * Validates the data in this pane, and stores an error message if it is not valid
   * @return boolean
   */
  public boolean isInputValid()
  {
    // Only the field of the selected option is checked; text left in the disabled field is
    // ignored.
    if (overwriteSomeButton.getSelection() &&
        overwriteIndexField.getText().trim().equals(""))      // if nothing specified
    {
      sErrorMsg = HatsPlugin.getString("Indexed_var_invalid_text");
      return false;    
    }
    else if (insertButton.getSelection() &&
             insertIndexField.getText().trim().equals(""))      // if nothing specified for this one either
    {
      sErrorMsg = HatsPlugin.getString("Indexed_var_invalid_text");
      return false;    
    }
    // The message is cleared on success so an earlier error does not persist.
    sErrorMsg = "";
    return true;
  }
}
