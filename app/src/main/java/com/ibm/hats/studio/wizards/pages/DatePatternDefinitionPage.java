package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.events.ButtonListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.DatePatternWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A wizard page that lets a user define the date pattern of each field,
 * one field at a time.
 */
public class DatePatternDefinitionPage extends HWizardPage implements ModifyListener, SelectionListener, ButtonListener {
   public final static String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013."; 	//$NON-NLS-1$

   public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.DatePatternDefinitionPage"; 	//$NON-NLS-1$
	
   /**
    * The patterns defined by this page
    */
   private String[] patterns;
   
   /**
    * The parent composite for this page
    */
   private Composite parentComposite;
   
   /**
    * The wizard that this page belongs to
    */
   private DatePatternWizard wizard;
   
   /**
    * The label saying which field we're looking at
    */
   private Label fieldNumLabel;
   
   /**
    * The text box where the user can define a portion of the date pattern
    */
   private Text patternText;
   
   /**
    * The button that, when pressed, adds the selected pattern to the pattern textbox
    */
   private Button addButton;
   
   /**
    * The combo box with all pre-defined patterns that the user can select
    */
   private Combo patternCombo;
   
   /**
    * The text, for reference only, that shows what the currently defined 
    * parameters will translate to.
    */
   private Text exampleText;
   
   /**
    * The labels for the combo box items
    */
   private static final String[] comboLabels = {
	   HatsPlugin.getString("DATE_PATTERN_DEFINITION_DAY_WEEK"), 	//$NON-NLS-1$
	   HatsPlugin.getString("DATE_PATTERN_DEFINITION_DAY_WEEK"), 	//$NON-NLS-1$
	   HatsPlugin.getString("DATE_PATTERN_DEFINITION_DAY_MONTH"), 	//$NON-NLS-1$
	   HatsPlugin.getString("DATE_PATTERN_DEFINITION_DAY_MONTH"), 	//$NON-NLS-1$
	   HatsPlugin.getString("DATE_PATTERN_DEFINITION_MONTH"), 	//$NON-NLS-1$
	   HatsPlugin.getString("DATE_PATTERN_DEFINITION_MONTH"), 	//$NON-NLS-1$
	   HatsPlugin.getString("DATE_PATTERN_DEFINITION_MONTH"), 	//$NON-NLS-1$
	   HatsPlugin.getString("DATE_PATTERN_DEFINITION_YEAR"), 	//$NON-NLS-1$
	   HatsPlugin.getString("DATE_PATTERN_DEFINITION_YEAR")  	//$NON-NLS-1$
   };
   
   /**
    * The patterns represented by each combo item, matches up with the indices of
    * <code>comboLabels</code>.
    */
   private static final String[] comboPatterns = {
	   "EEEE", 	//$NON-NLS-1$
	   "EE", 	//$NON-NLS-1$
	   "dd", 	//$NON-NLS-1$
	   "d", 	//$NON-NLS-1$
	   "MMMM", 	//$NON-NLS-1$
	   "MMM", 	//$NON-NLS-1$
	   "MM", 	//$NON-NLS-1$
	   "yyyy", 	//$NON-NLS-1$
	   "yy" 	//$NON-NLS-1$
   };

   /**
    * The labels for the example text for each pattern, with the current locale.
    * Contains resource string keys, matching up with the indices of
    * <code>comboPatterns</code>. Will be translated via a call to
    * <code>HatsPlugin.getString()</code>.
    */
   private static final String[] exampleLabels = {
	   "DATE_PATTERN_DEFINITION_DAY_WEEK_EEEE",  	//$NON-NLS-1$
	   "DATE_PATTERN_DEFINITION_DAY_WEEK_EE",  		//$NON-NLS-1$
	   "DATE_PATTERN_DEFINITION_DAY_MONTH_dd", 		//$NON-NLS-1$
	   "DATE_PATTERN_DEFINITION_DAY_MONTH_d",  		//$NON-NLS-1$
	   "DATE_PATTERN_DEFINITION_MONTH_MMMM",  	//$NON-NLS-1$
	   "DATE_PATTERN_DEFINITION_MONTH_MMM",   	//$NON-NLS-1$
	   "DATE_PATTERN_DEFINITION_MONTH_MM",    	//$NON-NLS-1$
	   "DATE_PATTERN_DEFINITION_YEAR_yyyy",   	//$NON-NLS-1$
	   "DATE_PATTERN_DEFINITION_YEAR_yy"      	//$NON-NLS-1$
   };

   /**
    * The index of the field that we're looking at right now
    */
   private int index = 0;

   /**
    * A date formatter, used to reflect the real-time state of what's typed in
    * the pattern text field in terms of how things will be converted to text
    */
   private SimpleDateFormat formatter;
   
   /**
    * The date that is used in the example boxes
    */
   private Date exampleDate = new Date(1);  // Jan 1, 1970, 00:00:00 GMT
   
   /**
    * Constructor
    */
   public DatePatternDefinitionPage(String[] patterns, DatePatternWizard wizard) {
      super(CLASS_NAME);
      setTitle(HatsPlugin.getString("DATE_PATTERN_DEFINITION_TITLE")); 			//$NON-NLS-1$
      setDescription(HatsPlugin.getString("DATE_PATTERN_DEFINITION_DESC")); 		//$NON-NLS-1$
      
      this.patterns = patterns;
      this.wizard = wizard;
      formatter = new SimpleDateFormat();
   }
   
   /* (non-Javadoc)
    * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
    */
   public void createControl(Composite parent) {
      // Setup the main composite
      Composite composite = new Composite(parent, SWT.NONE);
      GridData gridData = new GridData(GridData.FILL_BOTH);
      composite.setLayoutData(gridData);
      GridLayout layout = new GridLayout();
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      layout.horizontalSpacing = 10;
      layout.numColumns = 4;
      layout.makeColumnsEqualWidth = false;
      composite.setLayout(layout);

      // The label saying which field we're looking at
      fieldNumLabel = new Label(composite, SWT.NONE);
      // Built while index is still 0; the label is rewritten with the 1-based field number on each
      // Next or Back.
      fieldNumLabel.setText(HatsPlugin.getString("DATE_PATTERN_DEFINITION_FIELD_LABEL", String.valueOf(index))); 	//$NON-NLS-1$
      gridData = new GridData();
      fieldNumLabel.setLayoutData(gridData);
      
      // The pattern textbox
      patternText = new Text(composite, SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL);
      patternText.addModifyListener(this);
      gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
      gridData.widthHint = 175;
      patternText.setLayoutData(gridData);
      InfopopUtil.setHelp(patternText, "com.ibm.hats.doc.hats2789"); 					//$NON-NLS-1$
      
      // The add button
      addButton = new Button(composite, SWT.PUSH);
      addButton.addSelectionListener(this);
      addButton.setText(HatsPlugin.getString("DATE_PATTERN_DEFINITION_ADD_BUTTON")); //$NON-NLS-1$
      gridData = new GridData();
      addButton.setLayoutData(gridData);
      InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats2789"); //$NON-NLS-1$

      // The pattern combo box
      patternCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
      patternCombo.setItems(getComboItems());
      patternCombo.select(0);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      gridData.widthHint = 150;
      patternCombo.setLayoutData(gridData);
      InfopopUtil.setHelp(patternCombo, "com.ibm.hats.doc.hats2790"); //$NON-NLS-1$

      // The 'example' textbox
      Label filler = new Label(composite, SWT.NONE);
      Label exampleLabel = new Label(composite, SWT.NONE);
      exampleLabel.setText(HatsPlugin.getString("DATE_PATTERN_DEFINITION_EXAMPLE_LABEL")); //$NON-NLS-1$
      gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
      gridData.horizontalSpan = 3;
      gridData.horizontalIndent = 30;
      exampleLabel.setLayoutData(gridData);
      filler = new Label(composite, SWT.NONE);
      exampleText = new Text(composite, SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL);
      exampleText.setEnabled(false);
      gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
      gridData.horizontalIndent = 30;
      exampleText.setLayoutData(gridData);
      
      // Get previous/next button clicks
      ((HWizardDialog)getContainer()).addButtonListener(this);
      
      setControl(composite);
   }

   /* (non-Javadoc)
    * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
    */
   public void setVisible(boolean visible) {
	  super.setVisible(visible);

	  // The returned page is not used here.
	  if (visible) {
		  // The result of this call is not used
		  getNextPage();
	  }
   }
   
   /**
    * Gets the labels for the items in the combo box.
    * 
    * @return  The combo box labels
    */
   public String[] getComboItems() {
	   // The formatter built here is discarded.
	   new SimpleDateFormat(comboPatterns[0]);
	   
	   String[] array = new String[comboLabels.length];
	   
	   for (int i = 0; i < array.length; i++) {
		   // Each item is shown as "label (example)", so comboLabels, comboPatterns and
		   // exampleLabels must keep the same length and order.
		   array[i] = comboLabels[i] + " (" + HatsPlugin.getString(exampleLabels[i]) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	   }
	   
	   return array;
   }
   
   /* (non-Javadoc)
    * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
    */
   public void widgetSelected (SelectionEvent e) {
	   Object source = e.getSource();
       
	   if (source == addButton) {
		   String temp = patternText.getText();

		   patternCombo.getSelectionIndex();

		   if (index == -1) {
			   return;
		   }

		   // The combo is read-only and select(0) is called on creation, so the selection index is
		   // expected to be 0 or more and in range of comboPatterns.
		   temp += comboPatterns[patternCombo.getSelectionIndex()];
		   // The box shows upper case so the user sees one spelling; convertPattern below maps D,
		   // Y to d, y for SimpleDateFormat. For example "MMddyy" shows as "MMDDYY" and is applied
		   // as "MMddyy".
		   patternText.setText(temp.toUpperCase());
		   try {
			   // applyPattern throws IllegalArgumentException on letters SimpleDateFormat does not
			   // know; the catch clears the example instead of failing the click.
			   temp = convertPattern(temp);
			   formatter.applyPattern(temp);
			   // exampleDate is 1 ms after the epoch, so a pattern "yyyy" formats as 1970, or 1969
			   // in time zones west of GMT.
			   exampleText.setText(formatter.format(exampleDate));
		   } catch (Exception ex) {
			   // Something's wrong - nothing to do
			   exampleText.setText(""); //$NON-NLS-1$
		   }
	   }
   }
   
   /* (non-Javadoc)
    * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
    */
   public void widgetDefaultSelected(SelectionEvent e) {
   }
   
   /* (non-Javadoc)
    * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
    */
   public void modifyText(ModifyEvent e) {
	   // index is 1-based while a field is shown; patterns[index - 1] is the slot for "Field
	   // index". The raw text is stored first, then overwritten with its converted form, so the
	   // array always holds the lower-case d/y, upper-case M/E spelling.
	   String temp = patterns[index - 1] = patternText.getText();
	   temp = convertPattern(temp);
	   patterns[index - 1] = convertPattern(patterns[index - 1]);
	   try {
		   // An empty pattern returns before the example box is touched, so the previous example
		   // text stays on screen.
		   if (temp.equals("")) { //$NON-NLS-1$
			   return;
		   }
		   formatter.applyPattern(temp);
		   exampleText.setText(formatter.format(exampleDate));
	   } catch (Exception ex) {
		   // Something's wrong - nothing to do
		   exampleText.setText(""); //$NON-NLS-1$
	   }
   }
   
   /**
    * Resizes the 'patterns' array to the given length, keeping the
    * existing entries that fit. Does nothing if there is no array.
    * 
    * @param length    The new number of elements in the array
    */
   public void readyPatternArray(int length) {
	   // The array size follows the number page; entries beyond the shorter length are dropped
	   // when shrinking, and new slots start as null when growing. For example, going from 3 to 5
	   // keeps entries 0-2 and leaves 3 and 4 null.
	   if (patterns != null) {
		   String[] temp = patterns;
		   patterns = new String[length];
		   int shorter = 0;
		   if (temp.length > patterns.length) {
			   shorter = patterns.length;
		   } else {
			   shorter = temp.length;
		   }
		   System.arraycopy(temp, 0, patterns, 0, shorter);
	   }
   }
   
   /**
    * Gets the patterns from this page as set up by the user.
    * 
    * @return  The patterns
    */
   public String[] getPatterns() {
	   return patterns;
   }
   
   /* (non-Javadoc)
    * @see com.ibm.hats.studio.events.ButtonListener#buttonPressed(int)
    */
   public boolean buttonPressed(int id) {
	   if (id == IDialogConstants.NEXT_ID) {
		   // Next moves to the following field on this same page; getNextPage keeps returning this
		   // page until index reaches patterns.length.
		   index++;
		   getContainer().updateButtons();
		   
		   fieldNumLabel.setText(
				   HatsPlugin.getString(
						   "DATE_PATTERN_DEFINITION_FIELD_LABEL", //$NON-NLS-1$
						   String.valueOf(index))); 
		   // A slot is null when readyPatternArray grew the array and the field has not been
		   // visited yet; both boxes are then cleared.
		   if (patterns[index - 1] != null) {
			   patternText.setText(patterns[index - 1].toUpperCase());
			   // Converting again before applyPattern matters because setText above fires
			   // modifyText, which stores the upper-case text and converts it.
			   patterns[index - 1] =
				   convertPattern(patterns[index - 1]);
			   try {
				   if (!patterns[index - 1].equals("")) { //$NON-NLS-1$
					   formatter.applyPattern(patterns[index - 1]);
					   exampleText.setText(formatter.format(new Date(1)));
				   } else {
					   exampleText.setText(""); //$NON-NLS-1$
				   }
			   } catch (Exception ex) {
				   exampleText.setText(""); //$NON-NLS-1$
			   }
		   } else {
			   patternText.setText(""); //$NON-NLS-1$
			   exampleText.setText(""); //$NON-NLS-1$
		   }
		   return true;
	   } else if (id == IDialogConstants.BACK_ID) {
		   // Going back from field 1 reaches index 0, which makes getPreviousPage return the
		   // number page; there is no field 0 to show, so the method returns before touching
		   // patterns[-1].
		   index--;
		   
		   if (index == 0) {
			   // Back on first page, so nothing to do here
			   return true;
		   }
		   
		   getContainer().updateButtons();

		   fieldNumLabel.setText(
				   HatsPlugin.getString(
						   "DATE_PATTERN_DEFINITION_FIELD_LABEL", //$NON-NLS-1$
						   String.valueOf(index))); 
		   if (patterns[index - 1] != null) {
			   patternText.setText(patterns[index - 1].toUpperCase());
			   patterns[index - 1] =
				   convertPattern(patterns[index - 1]);
			   try {
				   if (!patterns[index - 1].equals("")) { //$NON-NLS-1$
					   formatter.applyPattern(patterns[index - 1]);
					   exampleText.setText(formatter.format(new Date(1)));
				   } else {
					   exampleText.setText(""); //$NON-NLS-1$
				   }
			   } catch (Exception ex) {
				   exampleText.setText(""); //$NON-NLS-1$
			   }
		   } else {
			   patternText.setText(""); //$NON-NLS-1$
			   exampleText.setText(""); //$NON-NLS-1$
		   }
		   return true;
	   }
	   return true;
   }
   
   /* (non-Javadoc)
    * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
    */
   public IWizardPage getNextPage() {
	   // index counts fields already shown, so for 3 fields Next is offered while index is 0, 1 or
	   // 2.
	   if (index < patterns.length) {
		   return this;
	   } else {
		   return null;
	   }
   }
   
   /* (non-Javadoc)
    * @see org.eclipse.jface.wizard.WizardPage#getPreviousPage()
    */
   public IWizardPage getPreviousPage() {
	   // Index 0 means no field has been shown yet, so Back leaves this wizard page for the number
	   // page.
	   if (index == 0) {
		   return wizard.getNumberPage();
	   }
	   return this;
   }
   
   /* (non-Javadoc)
    * @see org.eclipse.jface.wizard.WizardPage#canFlipToNextPage()
    */
   public boolean canFlipToNextPage() {
	   // Must agree with getNextPage so the Next button is enabled exactly when another field
	   // remains.
	   return index < patterns.length;
   }
   
   /**
    * Converts a string pattern.  For example, changes 'D' to 'd'.
    */
   private String convertPattern(String pattern) {
      StringBuffer patternBuffer = new StringBuffer(pattern);
      for (int i = 0; i < patternBuffer.length(); i++) {
         if (patternBuffer.charAt(i) == 'D') {
            patternBuffer.setCharAt(i, 'd');
         } else if (patternBuffer.charAt(i) == 'Y') {
            patternBuffer.setCharAt(i, 'y');
         } else if (patternBuffer.charAt(i) == 'm') {
            patternBuffer.setCharAt(i, 'M');
         } else if (patternBuffer.charAt(i) == 'e') {
            patternBuffer.setCharAt(i, 'E');
         }
      }
      return patternBuffer.toString();
   }
}
