/*
 * Shows a SetIndexedVarComposite inside a modal dialog, plus a shared checkbox, to edit a
 * SetAction. The caller supplies the title, and createDialogArea passes the action to the
 * composite and sets the checkbox from getSharedProperty. okPressed asks the composite whether its
 * input is valid. If it is, the overwrite and index values from the composite and the checkbox
 * state are copied into the same action and the dialog closes with OK. If not, a modal error shows
 * the composite's message and the dialog stays open.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.actions.SetAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.SetIndexedVarComposite;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class SetIndexedVarDialog extends Dialog
{

   private static final String Copyright = "\u00a9 Copyright Example Software 2007, 2013."; 

   /**
    * Action edited in place; it is written only when okPressed accepts the input.
    */
   private SetAction myAction = null;

   /**
    * Created in createDialogArea; okPressed relies on it, which holds because the dialog area is
    * built before the buttons can be pressed.
    */
   private SetIndexedVarComposite myComposite = null;

   private String title;
   
   private Button sharedButton;

   /**
    * constructor
    * 
    * @param parent
    */
   public SetIndexedVarDialog(Shell parent, String title, SetAction action)
   {
      super(parent);
      this.title = title; 
      myAction = action;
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
      newShell.setText(title);
   }


   @Override
   public Control createDialogArea(Composite parent)
   {
      Composite composite = (Composite) super.createDialogArea(parent);

      GridLayout layout = new GridLayout();
      // Zero margins and a single column, with 15 pixels of vertical space between the composite
      // and the checkbox.
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      layout.numColumns = 1;
      layout.horizontalSpacing = 0;
      layout.verticalSpacing = 15;
      composite.setLayout(layout);
      composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

      // Create the SetIndexedVarComposite
      myComposite = new SetIndexedVarComposite(composite, SWT.NONE);
      myComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
      // The action is passed in once the composite exists so that it can show the action's current
      // values.
      myComposite.setAction(myAction);

      sharedButton= new Button(composite, SWT.CHECK);
      sharedButton.setText(HatsPlugin.getString("shared_gv")); //$NON-NLS-1$
      GridData gd = new GridData ();
      // Indent of 5 pixels for the checkbox.
      gd.horizontalIndent = 5;
      sharedButton.setLayoutData(gd);            
      sharedButton.setSelection (myAction.getSharedProperty());

      InfopopUtil.setHelp (sharedButton, "com.ibm.hats.doc.hats0574");
      
      return composite;
   }

   @Override
   public void okPressed()
   {
      // Validity and the error message are both decided by the composite, so this dialog only
      // reads its results.
      if (myComposite.isInputValid())
      {
         // save selections from per-row settings.
         myAction.setOverwriteProperty(myComposite.getOverwrite());
         myAction.setIndexProperty(myComposite.getIndex());
         myAction.setSharedProperty(sharedButton.getSelection());

         // The return code is set before close() so that open() reports OK to the caller.
         setReturnCode(OK);

         close();
      }
      else
      {
         // The error dialog gets a single localized OK button.
         String button1 = HatsPlugin.getString("OK_button"); //$NON-NLS-1$
         String[] buttons = { button1 };

         MessageDialog errorDialog = new MessageDialog(getShell(), HatsPlugin.getString("Extract_action_invalid_title"), //$NON-NLS-1$
            null, // accept
            // the
            // default
            // window
            // icon
            myComposite.getErrorMsg(), MessageDialog.ERROR, buttons, 1);
         errorDialog.open(); // open blocks for modal dialogs
      }
   }
}
