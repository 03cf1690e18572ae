/*
 * Shows a JFace dialog for choosing four bidirectional text options for a BMS import: screen
 * orientation, text type, symmetric swap and numeric swap. Callers pass in a Hashtable of current
 * values with setbidiAttr, and can set a code page with setCodePage, before the dialog is opened;
 * createGUI reads that table to preselect the radio buttons. The dialog listens to its own
 * orientation and text-type radios to enable or disable the two swap groups. okPressed builds a
 * fresh table from the buttons, which getbidiAttr then returns.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;

import java.util.Hashtable;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class BMSBidiOptionsDialog extends Dialog implements SelectionListener {
      
   private static final String SCREEN_OREINTATION = HatsPlugin.getString("BMSW_IMPORT_SCREEN_ORIENTATION"); 
   private static final String LEFT_TO_RIGHT = HatsPlugin.getString("BMS_IMPORT_LEFT_TO_RIGHT");
   private static final String RIGHT_TO_LEFT = HatsPlugin.getString("BMS_IMPORT_RIGHT_TO_LEFT");
   private static final String TEXT_TYPE = HatsPlugin.getString("BMS_IMPORT_TEXT_TYPE");
   private static final String VISUAL = HatsPlugin.getString("BMS_IMPORT_VISUAL");
   private static final String LOGICAL = HatsPlugin.getString("BMS_IMPORT_LOGICAL");
   private static final String ON = HatsPlugin.getString("BMS_IMPORT_ON");
   private static final String OFF = HatsPlugin.getString("BMS_IMPORT_OFF");
   private static final String SYMMETRIC_SWAP = HatsPlugin.getString("BMS_IMPORT_SYMMETRIC_SWAP");
   private static final String NUMERIC_SWAP = HatsPlugin.getString("BMS_IMPORT_NUMERIC_SWAP");
   private static final String BIDI_DIALOG_TITLE = HatsPlugin.getString("BMS_IMPORT_BIDI_DIALOG_TITLE");


   protected Group scrOrientGroup, typeTextGroup, symGroup, numGroup;

   protected Button leftToright, rightToleft, visualTxt, logicalTxt, onSymetricSwap, offSymetricSwap,
         onNumetricSwap, offNumetricSwap;

   /**
    * Before the dialog area is created, this must hold "screenOrientation", "textType",
    * "symmetricSwap" and "numericSwap" with non-null values, because createGUI calls equals on
    * each lookup; the empty default has none of them.
    */
   protected Hashtable bidiValues = new Hashtable(4);
   /**
    * One static Shell is created when the class loads and is shared as the parent of every
    * instance.
    */
   static Shell shell = new Shell();
   /**
    * Compared case-insensitively: "420" turns on live enabling in widgetSelected, while "424" and
    * "803" keep the swap groups disabled.
    */
   private String codePage="420";

   
   public BMSBidiOptionsDialog() {
      super(shell);
   }

   /**
    * Only the orientation and text-type radios register this listener, so it runs only when one of
    * those four buttons changes.
    */
   public void widgetSelected(SelectionEvent e) {

      // Under any code page other than 420 this does nothing, so the enabled state set in
      // createGUI stays as it was.
      if(getCodePage().equalsIgnoreCase("420")){
      if (rightToleft.getSelection() && visualTxt.getSelection()) {
         symGroup.setEnabled(true);
         onSymetricSwap.setEnabled(true);
         offSymetricSwap.setEnabled(true);
         numGroup.setEnabled(true);
         onNumetricSwap.setEnabled(true);
         offNumetricSwap.setEnabled(true);

      } else {
         symGroup.setEnabled(false);
         onSymetricSwap.setEnabled(false);
         offSymetricSwap.setEnabled(false);
         numGroup.setEnabled(false);
         onNumetricSwap.setEnabled(false);
         offNumetricSwap.setEnabled(false);
         // if the parent conditions are not satisfied, and if selected then
         // force to default
         offNumetricSwap.setSelection(true);
         offSymetricSwap.setSelection(true);
         onNumetricSwap.setSelection(false);
         onSymetricSwap.setSelection(false);
      }
      }
   }

   public void widgetDefaultSelected(SelectionEvent e) {
   }

   public Control createDialogArea(Composite parent) {

      // The layout and widgets are built into the composite from the base Dialog, which is also
      // what this method returns.
      Composite composite = (Composite) super.createDialogArea(parent);
      createGUI(composite);

      return composite;
   }

   private void createGUI(Composite parent) {

      parent.getShell().setText(BIDI_DIALOG_TITLE);


      GridLayout gridLayout = new GridLayout();
      GridLayout gridLayoutscr = new GridLayout();
      GridLayout gridLayoutTxt = new GridLayout();
      GridLayout gridLayoutSym = new GridLayout();
      GridLayout gridLayoutNum = new GridLayout();
      gridLayoutscr.numColumns = 2;
      gridLayoutTxt.numColumns = 2;
      // The extra horizontal spacing in the text-type, symmetric and numeric groups spreads their
      // two radios across each group's two columns.
      gridLayoutTxt.horizontalSpacing = 37;
      gridLayoutSym.numColumns = 2;
      gridLayoutSym.horizontalSpacing = 50;
      gridLayoutNum.numColumns = 2;
      gridLayoutNum.horizontalSpacing = 50;
      gridLayout.numColumns = 1;
      gridLayout.marginHeight = 8;
      gridLayout.marginWidth = 4;
      gridLayout.horizontalSpacing = 4;
      gridLayout.verticalSpacing = 4;
      gridLayout.makeColumnsEqualWidth = true;

      parent.setLayout(gridLayout);
      scrOrientGroup = new Group(parent, SWT.CENTER);
      scrOrientGroup.setLayout(gridLayoutscr);
      scrOrientGroup.setText(SCREEN_OREINTATION);
      scrOrientGroup.setSize(10, 20);


      leftToright = new Button(scrOrientGroup, SWT.RADIO);
      leftToright.setText(LEFT_TO_RIGHT);
      // The swap radios below get no listener, because only orientation and text type decide
      // whether the swap groups are enabled.
      leftToright.addSelectionListener(this);

      rightToleft = new Button(scrOrientGroup, SWT.RADIO);
      rightToleft.setText(RIGHT_TO_LEFT);
      rightToleft.addSelectionListener(this);


      typeTextGroup = new Group(parent, SWT.CENTER);
      typeTextGroup.setLayout(gridLayoutTxt);
      typeTextGroup.setText(TEXT_TYPE);

      visualTxt = new Button(typeTextGroup, SWT.RADIO);
      visualTxt.setText(VISUAL);
      visualTxt.addSelectionListener(this);

      logicalTxt = new Button(typeTextGroup, SWT.RADIO);
      logicalTxt.setText(LOGICAL);
      logicalTxt.addSelectionListener(this);


      symGroup = new Group(parent, SWT.NONE);
      symGroup.setLayout(gridLayoutSym);
      symGroup.setText(SYMMETRIC_SWAP);

      onSymetricSwap = new Button(symGroup, SWT.RADIO);
      onSymetricSwap.setText(ON);

      offSymetricSwap = new Button(symGroup, SWT.RADIO);
      offSymetricSwap.setText(OFF);

      numGroup = new Group(parent, SWT.NONE);
      numGroup.setLayout(gridLayoutNum);
      numGroup.setText(NUMERIC_SWAP);

      onNumetricSwap = new Button(numGroup, SWT.RADIO);
      onNumetricSwap.setText(ON);

      offNumetricSwap = new Button(numGroup, SWT.RADIO);
      offNumetricSwap.setText(OFF);

 		 // The string matches are case-sensitive, and any value other than the exact match falls
 		 // to the else branch. For example, "ltr" selects right-to-left, and any textType other
 		 // than "Logical" selects visual.
 		 if (bidiValues.get("screenOrientation").equals("LTR")) {
         	leftToright.setSelection(true);
       	 } else {
         	rightToleft.setSelection(true);
       	 }
       if (bidiValues.get("textType").equals("Logical")) {
         logicalTxt.setSelection(true);
       } else {
         visualTxt.setSelection(true);
       }
       if (bidiValues.get("symmetricSwap").equals("On")) {
         onSymetricSwap.setSelection(true);
       } else {
       	offSymetricSwap.setSelection(true);
       }
       if (bidiValues.get("numericSwap").equals("On")) {
         onNumetricSwap.setSelection(true);
       } else {
         offNumetricSwap.setSelection(true);
       }

   //enable only if screen orientation is RTL and text is visual
   if(getCodePage().equalsIgnoreCase("424") || getCodePage().equalsIgnoreCase("803"))
   {
    // For code pages 424 and 803 both swap groups stay disabled, whatever the orientation and text
    // type.
    symGroup.setEnabled(false);
    onSymetricSwap.setEnabled(false);
    offSymetricSwap.setEnabled(false);
    numGroup.setEnabled(false);
    onNumetricSwap.setEnabled(false);
    offNumetricSwap.setEnabled(false);
   }
   else if ((bidiValues.get("textType").equals("Visual")) && (bidiValues.get("screenOrientation").equals("RTL"))) {
         // The swap groups are enabled only for visual text on an RTL screen. This is the same
         // rule widgetSelected applies under code page 420, but here it is checked against the
         // incoming table rather than the buttons.
         symGroup.setEnabled(true);
         onSymetricSwap.setEnabled(true);
         offSymetricSwap.setEnabled(true);
         numGroup.setEnabled(true);
         onNumetricSwap.setEnabled(true);
         offNumetricSwap.setEnabled(true);
   } else {
         symGroup.setEnabled(false);
         onSymetricSwap.setEnabled(false);
         offSymetricSwap.setEnabled(false);
         numGroup.setEnabled(false);
         onNumetricSwap.setEnabled(false);
         offNumetricSwap.setEnabled(false);
   	}
   }

   public void okPressed() {

      // A new table replaces the one given to setbidiAttr, so the caller's table is not written
      // to. A disabled swap radio keeps its selection and is read here the same way as an enabled
      // one.
      bidiValues = new Hashtable(4);
      if (leftToright.getSelection()) {

         bidiValues.put("screenOrientation", "LTR");
      } else {
         bidiValues.put("screenOrientation", "RTL");
      }
      if (logicalTxt.getSelection()) {
         bidiValues.put("textType", "Logical");
      } else {
         bidiValues.put("textType", "Visual");
      }
      if (onSymetricSwap.getSelection()) {
         bidiValues.put("symmetricSwap", "On");
      } else {
         bidiValues.put("symmetricSwap", "Off");
      }
      if (onNumetricSwap.getSelection()) {
         bidiValues.put("numericSwap", "On");
      } else {
         bidiValues.put("numericSwap", "Off");
      }
      // close() is called directly instead of the base okPressed.
      close();
   }

   /**
    * Before OK is pressed, this returns the same table reference passed to setbidiAttr, or the
    * empty default. After OK, it returns the table rebuilt in okPressed.
    */
   public Hashtable getbidiAttr() {

      return bidiValues;
   }

   public void setbidiAttr(Hashtable bidiVals) {
      // Stores the reference without copying it. It must be set before the dialog is opened, since
      // createGUI reads it.
      bidiValues = bidiVals;
   }

	public String getCodePage() {
		return codePage;
	}

	public void setCodePage(String codePage) {
		// Takes effect only if set before the dialog is opened, because createGUI reads it once
		// and widgetSelected reads it on each selection.
		this.codePage = codePage;
	}
}
