/*
 * Wizard page that lists the project's macros and, for input into a new form, asks for a form
 * action URI. It marks itself complete once a macro is selected and any required URI is filled in.
 * createControl works out the mode from the hosting wizard's class, fills the list from
 * StudioFunctions.getMacros, and sends list selections and text edits to validatePage. The wizard
 * then reads the choice through getSelectedMacroFile or getSelectedMacro, and the URI through
 * getActionUri.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.HMacro;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.InsertIOInputWizard;
import com.ibm.hats.studio.wizards.InsertIOOutputWizard;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

// Page for selecting a Macro that could be used to boot strap inserting IO and IO transaction
public class SelectMacroPage extends HWizardPage implements SelectionListener, ModifyListener {

   private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

   // Page types
   public static final int INSERT_INPUT = 0;
   public static final int INSERT_OUTPUT = 1;
   /**
    * Set in createControl from the wizard's class and read by loadMacroList and the accessors, so
    * those need the control to be built first.
    */
   int pageType;

   // Widgets on the wizard page
   Text formActionUri;

   List macroList;

   public SelectMacroPage() {
      super(""); //$NON-NLS-1$
      setTitle(HatsPlugin.getString("Select_macro_page_title")); //$NON-NLS-1$
      setDescription(HatsPlugin.getString("Select_macro_page_desc")); //$NON-NLS-1$
   }

   public void createControl(Composite parent) {
      if (getWizard() instanceof InsertIOInputWizard) {
         pageType = INSERT_INPUT;
      } else {
         pageType = INSERT_OUTPUT;
      }

      // General container control for re-definiting layout
      Composite composite = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      composite.setLayout(layout);
      composite.setLayoutData(new GridData(GridData.FILL_BOTH));

      Label macroLabel = new Label(composite, SWT.LEFT);
      GridData gridData = new GridData();
      gridData.horizontalSpan = 2;
      macroLabel.setLayoutData(gridData);
      macroLabel.setText(HatsPlugin.getString("Macro_file")); //$NON-NLS-1$

      macroList = new List(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      gridData.horizontalSpan = 2;
      gridData.heightHint = 170;
      macroList.setLayoutData(gridData);
      macroList.addSelectionListener(this);
      // Adding items does not select one, so the page starts incomplete until the user picks a
      // macro.
      loadMacroList();

      if (pageType == INSERT_INPUT && !((InsertIOInputWizard)getWizard()).isInsert2ExistingForm()) {

         // Form action field only when a new form is generated
         createSpace(composite);

         Label formActionLabel = new Label(composite, SWT.LEFT);
         gridData = new GridData();
         gridData.horizontalSpan = 2;
         formActionLabel.setLayoutData(gridData);
         formActionLabel.setText(HatsPlugin.getString("Form_action_label")); //$NON-NLS-1$

         formActionUri = new Text(composite, SWT.BORDER);
         gridData = new GridData();
         gridData.horizontalSpan = 2;
         gridData.widthHint = 200;
         formActionUri.setLayoutData(gridData);
         formActionUri.addModifyListener(this);
      }
      // validatePage only toggles completion; this page sets no error messages.
      validatePage();

      setControl(composite);
   }

   private void createSpace(Composite composite) {
      Label label = new Label(composite, SWT.NONE);
      GridData gridData = new GridData();
      gridData.horizontalSpan = 2;
      label.setLayoutData(gridData);
   }

   private void loadMacroList() {
      // Clearing first keeps items from doubling if the list is loaded again.
      macroList.removeAll();

      IProject project = null;
      if (pageType == INSERT_INPUT) {
         project = ((InsertIOInputWizard) getWizard()).getProject();
      } else {
         project = ((InsertIOOutputWizard) getWizard()).getProject();
      }

      // Names are added in the order getMacros returns them, without sorting.
      Vector v = StudioFunctions.getMacros(project);
      for (Enumeration enumWizards=v.elements();enumWizards.hasMoreElements();) {
         macroList.add((String)enumWizards.nextElement());
      }
   }

   public void widgetDefaultSelected(SelectionEvent event) {
   }

   public void widgetSelected(SelectionEvent event) {
      validatePage();
   }

   public void modifyText(ModifyEvent event) {
      validatePage();
   }

   private void validatePage() {
      setPageComplete(isAllDataValid());
   }

   private boolean isAllDataValid() {
      // No selection (index -1) keeps the page incomplete.
      if (macroList.getSelectionIndex() == -1) {
         return false;
      }
      if (formActionUri!=null && formActionUri.getText().length()==0) {
         return false;
      }
      return true;
   }

   public IFile getSelectedMacroFile() {
      if (macroList.getSelectionIndex() == -1) {
         return null;
      }
      IProject project;
      if (pageType == INSERT_INPUT) {
         project = ((InsertIOInputWizard)getWizard()).getProject();
      } else {
         project = ((InsertIOOutputWizard)getWizard()).getProject();
      }
      IFolder folder;
      if (pageType == INSERT_INPUT) {
         folder = project.getFolder(PathFinder.getMacroFolder(project));
      } else {
         folder = project.getFolder(PathFinder.getMacroFolder(project));
      }

      // List items are bare macro names, so the extension is added here; for example, "logon" maps
      // to logon.hma in the project's macro folder. A file handle is returned whether or not that
      // file exists.
      return folder.getFile(macroList.getItem(macroList.getSelectionIndex()) + ".hma"); //$NON-NLS-1$
   }

   public HMacro getSelectedMacro() {
      IFile file = getSelectedMacroFile();
      // Returns null when nothing is selected; otherwise the macro is read from its file on every
      // call.
      if (file == null) {
         return null;
      }
      return StudioFunctions.getHMacroFromFile(file);
   }

   public String getActionUri() {
      // Uses the same condition under which formActionUri was created and returns an empty string
      // in every other case.
      if (pageType == INSERT_INPUT && !((InsertIOInputWizard)getWizard()).isInsert2ExistingForm()) {
         return formActionUri.getText();
      }
      return ""; //$NON-NLS-1$
   }

}
