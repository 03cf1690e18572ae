/*
 * Lets the user edit, in a modal dialog, how a SendPropertyAction sends a variable to an event:
 * all indexes, or one index with a Java type that the user types or picks from the workspace, plus
 * a shared flag. createDialogArea reads the action's index first, builds a three-column grid, then
 * selects a radio and calls setEnableStates and setInfopops. Each radio click reruns
 * setEnableStates. okPressed validates, and for a single index it delegates the type check to
 * ReceiveEventAdvancedDialog.validateType with the project. On success it writes the values into
 * the action, and all-indexes mode always stores index -1 with type java.util.ArrayList.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.actions.SendPropertyAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

public class SendGVEventAdvancedDialog extends Dialog implements SelectionListener
{
   public static final String Copyright = "\u00a9 Copyright Example Software 2007, 2013.";

   public static final String CLASSNAME = SendGVEventAdvancedDialog.class.getName();

   /**
    * Project handed to ReceiveEventAdvancedDialog.validateType when the type name is checked.
    */
   private IProject project;

   // properties
   private SendPropertyAction           action;

   // UI widgets
   private Label                        instructionLabel;

   private Button                       useAllIndexButton;

   private Button                       useSingleIndexButton;

   private Label                        indexLabel;

   private Text                         indexText;

   private Label                        typeLabel;

   /**
    * Holds a fully qualified type name, typed by the user or filled in by the browse button.
    */
   private Text                         typeText;

   private Button                       browse;

   private Button                       sharedButton;
   
   // listener
   private TabOrderListener             tabListener = new TabOrderListener();

   // statics
   private static final int             INT_TEXT_WIDTH_HINT = 24;

   /**
    * Indent that places the index and type rows under the single-index radio.
    */
   private static final int             HORIZONTAL_INDENT = 18;

   /**
    * Constructor.
    */
   public SendGVEventAdvancedDialog(IProject project, Shell parent, SendPropertyAction theAction)
   {
      super(parent);
      action = theAction;
      this.project = project;
   }

   /**
    * Configure the shell
    * 
    * @param newShell
    *           The shell
    */
   @Override
   public void configureShell(Shell newShell)
   {
      super.configureShell(newShell);
      newShell.setText(HatsPlugin.getString("SEND_GV_EVENT_ADV_DLG_TITLE")); //$NON-NLS-1$
   }

   @Override
   public Control createDialogArea(Composite parent)
   {
      // The index is read before any widget exists so that the initial radio and default texts can
      // be chosen at the end of this method.
      int index = action.getIndex(); 

      Composite composite = (Composite) super.createDialogArea(parent);

      GridLayout layout = new GridLayout();
      // Three columns fit the type row (label, text field, browse button); other rows either span
      // all three or use horizontalSpan to fill them.
      layout.numColumns = 3;
      layout.makeColumnsEqualWidth = false;
      composite.setLayout(layout);
   
      instructionLabel = new Label(composite, SWT.WRAP);
      instructionLabel.setText(HatsPlugin.getString("SEND_GV_EVENT_ADV_DLG_INSTRUCTIONS")); //$NON-NLS-1$
      instructionLabel.addKeyListener(new TabOrderListener());
      
      GridData gd = new GridData();
      gd.horizontalSpan = 3;
      // Width hint of 400 makes the wrapping instructions break into lines instead of widening the
      // dialog.
      gd.widthHint = 400;
      instructionLabel.setLayoutData(gd);

      Label lHorizontalRule1 = new Label(composite, SWT.HORIZONTAL);
      gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
      gd.horizontalSpan = 3;
      lHorizontalRule1.setLayoutData(gd);

      
      useAllIndexButton = new Button(composite, SWT.RADIO | SWT.LEFT);
      useAllIndexButton.setText(HatsPlugin.getString("SEND_GV_ADV_ALL_INDEXES")); //$NON-NLS-1$
      
      gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
      gd.horizontalSpan = 3;
      useAllIndexButton.setLayoutData(gd);
      useAllIndexButton.addSelectionListener(this);
      
      // A single index variable
      useSingleIndexButton= new Button(composite, SWT.RADIO | SWT.LEFT);
      useSingleIndexButton.setText(HatsPlugin.getString("SEND_GV_ADV_SINGLE_INDEX")); //$NON-NLS-1$

      gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
      gd.horizontalSpan = 3;
      useSingleIndexButton.setLayoutData(gd);
      useSingleIndexButton.addSelectionListener(this);

      
      indexLabel = new Label(composite, SWT.NONE);
      indexLabel.setText(HatsPlugin.getString("GVSELECT_INDEX")); //$NON-NLS-1$
      gd = new GridData();
      gd.horizontalIndent = HORIZONTAL_INDENT;
      indexLabel.setLayoutData(gd);

      indexText = new Text(composite, SWT.BORDER | SWT.SINGLE);
      gd = new GridData();
      gd.widthHint = INT_TEXT_WIDTH_HINT;
      // Spanning two columns lets the index row fill the grid, so the type row starts on a new
      // line.
      gd.horizontalSpan = 2;
      indexText.setLayoutData(gd);
      // The verifier is given a range of 0 to Integer.MAX_VALUE for the index field.
      indexText.addVerifyListener(new IntegerVerifier(0, Integer.MAX_VALUE));
      
      typeLabel = new Label(composite, SWT.NONE);
      typeLabel.setText(HatsPlugin.getString("SEND_GV_EVENT_ADV_DLG_TYPE")); //$NON-NLS-1$
      gd = new GridData();
      gd.horizontalIndent = HORIZONTAL_INDENT;
      typeLabel.setLayoutData(gd);

      typeText = new Text(composite, SWT.BORDER | SWT.SINGLE);
      gd = new GridData();
      gd.widthHint = 200;
      typeText.setLayoutData(gd);
      
      browse = new Button(composite, SWT.PUSH);
      browse.setText(HatsPlugin.getString("SEND_GV_EVENT_ADV_DLG_BROWSE")); //$NON-NLS-1$
      browse.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            try
            {
               // Create the type selection dialog
               SelectionDialog dialog =
                  JavaUI.createTypeDialog(getShell(), new ProgressMonitorDialog(getShell()),
                     SearchEngine.createWorkspaceScope(), 512, false);
               dialog.setTitle(HatsPlugin.getString("SEND_GV_OPEN_TYPE_DLG_TITLE"));//$NON-NLS-1$
               dialog.setMessage(HatsPlugin.getString("SEND_GV_OPEN_TYPE_DLG_DESC"));//$NON-NLS-1$
               if (dialog.open() == SelectionDialog.OK)
               {
                  Object types[] = dialog.getResult();
                  // Guards against a null or empty result and non-IType elements; only the first
                  // selected type is used.
                  if ((types != null) && (types.length > 0) && (types[0] instanceof IType))
                  {
                     IType type = (IType) types[0];
                     // Stores the dotted name, for example java.util.List, which is the form
                     // validateType later receives.
                     typeText.setText(type.getFullyQualifiedName());
                  }
               }
            }
            catch (Exception ex)
            {
               // On any failure the stack trace is printed and the type field keeps its previous
               // text.
               ex.printStackTrace();
            }
         }
      });
      
      // The checkbox below spans three columns and cannot fit in the two cells left after this
      // label, so it wraps to the next row and this label stands alone as a gap.
      Label spacer = new Label(composite, SWT.LEFT);
      spacer.setLayoutData(new GridData());

      sharedButton= new Button(composite, SWT.CHECK);
      sharedButton.setText(HatsPlugin.getString("shared_gv")); //$NON-NLS-1$
      sharedButton.setSelection (action.isShared());

      gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
      gd.horizontalSpan = 3;
      sharedButton.setLayoutData(gd);
      
      // set initial conditions
      if (index == -1) {
    	  useAllIndexButton.setSelection (true);
    	  indexText.setText ("0"); //$NON-NLS-1$
    	  typeText.setText ("java.lang.String"); //$NON-NLS-1$
      } else {
    	  useSingleIndexButton.setSelection (true);
    	  indexText.setText (index + ""); //$NON-NLS-1$
    	  typeText.setText (action.getPropertyType());
      }
     
      // This must come after a radio is selected, because setEnableStates reads
      // useSingleIndexButton.
      setEnableStates();
      setInfopops();

      return composite;
   }

   
   // Override the method to add the tab order listener.
   @Override
   protected void createButtonsForButtonBar(Composite parent)
   {
      super.createButtonsForButtonBar(parent);
      // The base class creates the buttons first, so getButton(CANCEL) returns a real button here
      // to register with the tab listener.
      tabListener.addNode(getButton(CANCEL), instructionLabel, null);
   }   

   /**
    * Validate the user input for this dialog
    * 
    * Return a status object that can be OK or can indicate an error.
    */
   protected IStatus validateInput()
   {
	   IStatus status = Status.OK_STATUS;   
	   // All-indexes mode has nothing to validate and always returns OK_STATUS.
	   if (useSingleIndexButton.getSelection()) {
		   // check index.  Shouldn't have to check type if index isn't correct
		   if (indexText.getText().equals("")) //$NON-NLS-1$  
			   status = StudioFunctions.generateErrorStatus(HatsPlugin.getString("Indexed_var_invalid_text")); //$NON-NLS-1$
		   else 
			   status = ReceiveEventAdvancedDialog.validateType (project, typeText.getText());
	   }
	   return status;
   }

   // implement ok action
   @Override
   public void okPressed()
   {
      IStatus status = validateInput();
      if (status.isOK())
      {
    	  if (useSingleIndexButton.getSelection()) {
    		  // validateInput has already ensured the index text is not empty in this mode.
    		  action.setIndex (Integer.parseInt (indexText.getText()));
    		  action.setPropertyType (typeText.getText());
    	  } else { // using all indexes
    		  // The typed type is ignored here: all indexes are always stored as -1 with
    		  // java.util.ArrayList.
    		  action.setIndex (-1);
    		  action.setPropertyType ("java.util.ArrayList"); //$NON-NLS-1$
    	  }
    	  action.setShared (sharedButton.getSelection());
    	  
         // The return code is set before close() so that open() reports OK to the caller.
         setReturnCode(OK);

         close();
      }
      else
      {
         StudioMsgDlg.openError(getShell(), HatsPlugin.getString("Extract_action_invalid_title"), status.getMessage()); //$NON-NLS-1$
      }
   }

   public void widgetSelected(SelectionEvent e) {
	   // The enable state is recomputed from the current radio selection, not from the widget that
	   // fired, so the order of radio events does not matter.
	   setEnableStates();
   }

   public void widgetDefaultSelected(SelectionEvent e) {
	   // not implemented 
   }


   private void setEnableStates() {
	   // The index and type labels, their fields and browse are all enabled only while single
	   // index is selected.
	   boolean enableType = useSingleIndexButton.getSelection();
	   
	   indexLabel.setEnabled(enableType);
	   indexText.setEnabled(enableType);
	   typeLabel.setEnabled(enableType);
	   typeText.setEnabled(enableType);

	   browse.setEnabled (enableType);
   }
   
   private void setInfopops() {
	   InfopopUtil.setHelp (useAllIndexButton, "com.ibm.hats.doc.hats2968");
	   InfopopUtil.setHelp (useSingleIndexButton, "com.ibm.hats.doc.hats2970");
	   InfopopUtil.setHelp (indexText, "com.ibm.hats.doc.hats2972");
	   InfopopUtil.setHelp (typeText, "com.ibm.hats.doc.hats2974");
	   // The type field and the browse button share one help context.
	   InfopopUtil.setHelp (browse, "com.ibm.hats.doc.hats2974");
	   InfopopUtil.setHelp (sharedButton, "com.ibm.hats.doc.hats2971");
   }
}
