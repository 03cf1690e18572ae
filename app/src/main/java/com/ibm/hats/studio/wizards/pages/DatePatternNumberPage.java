package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.wizards.DatePatternWizard;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A wizard page that lets the user specify how many fields there will be
 * in the date pattern to be defined.
 */
public class DatePatternNumberPage extends HWizardPage implements ModifyListener {
   private final static String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013."; 	//$NON-NLS-1$

   /**
    * The maximum number of fields that can be defined on this page.
    */
   private final static int MAX_NUM_FIELDS = 5;
   
   /**
    * The textbox where the user puts the number of fields in the
    * date pattern
    */
   private Text txtNumFields;
   
   /**
    * The number of fields in the date pattern defined here
    */
   private int numFields;
   
   /**
    * The wizard that this page belongs to
    */
   private DatePatternWizard wizard;
   
   /**
    * Constructor
    */
   public DatePatternNumberPage(int numFields, DatePatternWizard wizard) {
      super("com.ibm.hats.studio.wizards.pages.DatePatternNumberPage"); 		//$NON-NLS-1$
      setTitle(HatsPlugin.getString("DATE_PATTERN_NUMBER_TITLE")); 			//$NON-NLS-1$
      setDescription(HatsPlugin.getString("DATE_PATTERN_NUMBER_DESC")); 		//$NON-NLS-1$
      this.numFields = numFields;
      this.wizard = wizard;
   }
   
   /* (non-Javadoc)
    * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
    */
   public void createControl(Composite parent) {
      // Setup the main composite
      Composite composite = new Composite(parent, SWT.NONE);
      GridData gridData = new GridData(GridData.FILL_BOTH);
      composite.setLayoutData(gridData);
      GridLayout compositeLayout = new GridLayout();
      compositeLayout.marginWidth = 0;
      compositeLayout.marginHeight = 0;
      compositeLayout.numColumns = 2;
      composite.setLayout(compositeLayout);
      
      // Setup the main label
      Label label = new Label(composite, SWT.NONE);
      label.setText(HatsPlugin.getString("DATE_PATTERN_NUMBER_LABEL")); 		//$NON-NLS-1$
      gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
      label.setLayoutData(gridData);
      
      // Setup the textbox
      txtNumFields = new Text(composite, SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL);
      txtNumFields.setText(String.valueOf(numFields));
      txtNumFields.addModifyListener(this);
      // The verifier limits typed input to integers from 1 to MAX_NUM_FIELDS, and modifyText
      // checks the same range again.
      txtNumFields.addVerifyListener(new IntegerVerifier(1, MAX_NUM_FIELDS));
      gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
      gridData.widthHint = 20;
      txtNumFields.setLayoutData(gridData);
      InfopopUtil.setHelp(txtNumFields, "com.ibm.hats.doc.hats2788"); //$NON-NLS-1$

      setControl(composite);
   }
   
   /* (non-Javadoc)
    * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
    */
   public void modifyText(ModifyEvent e) {
      try {
    	 String temp = txtNumFields.getText();
    	 if (!temp.equals("")) { 			//$NON-NLS-1$
            numFields = Integer.parseInt(txtNumFields.getText());
    	 } else {
    		 // An empty box or text that Integer.parseInt cannot read sets numFields to -1, so the
    		 // range check fails and Next stays disabled.
    		 numFields = -1;
    	 }
      } catch (Exception ex) {
         // Invalid number
         numFields = -1;
      }
      // Only a count from 1 to 5 is passed to the wizard; an invalid entry leaves the wizard's
      // previous count as it was and shows the error instead.
      boolean complete = (numFields > 0 && numFields <= MAX_NUM_FIELDS);
      
      if (complete) {
    	  setErrorMessage(null);
    	  wizard.setNumFields(numFields);
      } else {
    	  setErrorMessage(HatsPlugin.getString("DATE_PATTERN_NUMBER_ERROR", String.valueOf(MAX_NUM_FIELDS))); //$NON-NLS-1$
      }
      
      setPageComplete(complete);
   }
   
   /* (non-Javadoc)
    * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
    */
   public IWizardPage getNextPage() {
	   // Always leads to the definition page; setPageComplete decides whether Next is enabled.
	   return wizard.getDefinitionPage();
   }
}
