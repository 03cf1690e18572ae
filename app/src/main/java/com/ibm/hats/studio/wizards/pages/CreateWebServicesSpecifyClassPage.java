/*
 * A wizard page where the user picks a HATS web project and types a Java class name for web
 * services support, with a checkbox to overwrite resources. createControl builds the widgets and
 * fills the project combo. After that, each combo selection or text edit runs verifyPageComplete.
 * It validates both fields, passes the chosen project to the wizard and records the class name.
 * The wizard field is set the first time the page is shown, when the shell is also resized to fit
 * the next page. Results are read through isOverwrite and getWebServicesClassName.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.wizards.CreateWebServicesSupportWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CreateWebServicesSpecifyClassPage extends HWizardPage implements SelectionListener, ModifyListener {

  private static final String Copyright = "© Copyright IBM Corp. 2007, 2008.";
  
  public static final String CLASS_NAME = CreateWebServicesSpecifyClassPage.class.getName();

  /**
   * Assigned in setVisible on the first showing; verifyPageComplete uses it to hand the selected
   * project to the wizard.
   */
  CreateWebServicesSupportWizard wizard;
  IFolder destinationFolder;
  IProject preSelectedProj;
  /**
   * Guards the one-time shell sizing and initial focus in setVisible.
   */
  boolean initialized = false;

  Combo projectField;
  Text nameField;
  Button overwrite;

  /**
   * Stays null until the first successful validation, and then holds the last valid name; a later
   * invalid edit does not reset it.
   */
  String webServicesClassName = null;

  public CreateWebServicesSpecifyClassPage() {
    super("");
    setTitle(HatsPlugin.getString("WS_specify_class_page_title"));
    setDescription(HatsPlugin.getString("WS_specify_class_page_desc"));
  }

  public void createControl(Composite composite) {
    Composite grandComposite = new Composite(composite, SWT.NONE);
    GridLayout compositeLayout = new GridLayout();
    compositeLayout.verticalSpacing = 20;
    grandComposite.setLayout(compositeLayout);

    GridData compositeGridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
    grandComposite.setLayoutData(compositeGridData);

    createClassPackageFields(grandComposite);
    createSeparator(grandComposite);
    createOptionsGroup(grandComposite);

    // Setup tab order
    WizardDialog dialog = (WizardDialog) getWizard().getContainer();
    // The cancel, finish and next button getters exist only on HWizardDialog, so custom tab order
    // is set up only with that container.
    if (dialog instanceof HWizardDialog) {
      Button cancelBtn = ((HWizardDialog) dialog).getCancelBtn();
      Button finishBtn = ((HWizardDialog) dialog).getFinishBtn();
      Button nextBtn = ((HWizardDialog) dialog).getNextBtn();
      TabOrderListener tabListener = new TabOrderListener();
      tabListener.addNode(cancelBtn, projectField, finishBtn);
      tabListener.addNode(finishBtn, cancelBtn, nextBtn);
      tabListener.addNode(nextBtn, finishBtn, overwrite);
      tabListener.addNode(projectField, nameField, cancelBtn);
    }

    setControl(grandComposite);
    
    // Fills the combo only after the page control is set; selecting an item programmatically sends
    // no SWT selection event, so no validation runs here.
    initProjectField();
    makeAccessible(nameField);

    // The page stays incomplete until the user edits the name or picks a project, which triggers
    // verifyPageComplete.
    setPageComplete(false);
  }
  
  public void setVisible ( boolean visible ){	    
	    super.setVisible ( visible );
	    // size the dialog based on the next wizard page's composite
	    if ( visible && !initialized){
			wizard = (CreateWebServicesSupportWizard)getWizard();
			CreateWebServicesChooseIOsPage page2 = wizard.getIOPage();
			Point pg2Size = page2.getCompositeSize();	
	    	Shell shell = getShell();	    	
	    	shell.setSize(pg2Size.x+100, pg2Size.y+200);
			initialized = true;
		    nameField.setFocus();
	    }
	}

  protected void createOptionsGroup(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // create options
    Label label = new Label(composite, SWT.LEFT);
    label.setText(HatsPlugin.getString("Options"));
    overwrite = new Button(composite, SWT.CHECK);
    InfopopUtil.setHelp(overwrite, "com.ibm.hats.doc.hats3603");
    overwrite.setText(HatsPlugin.getString("Overwrite_resources"));
    // Overwriting is on by default.
    overwrite.setSelection(true);
  }

  protected void createSeparator(Composite parent) {
    Label label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
    label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
  }


  /**
   * Overall page validation. Verify that the required fields are valid.
   */
  protected void verifyPageComplete() {
    // The index is -1 when nothing is selected, for example when the workspace has no HATS web
    // projects or the wizard's project is not in the list.
    if (projectField.getSelectionIndex() == -1) {
      setPageComplete(false);
      return;
    }
    
    // This validates only the type name, so an empty or package-qualified-looking entry is judged
    // by JDT rules alone.
    IStatus status = JavaConventions.validateJavaTypeName(nameField.getText());
        
    // Warnings also block completion, not just errors; for example, a name that starts with a
    // lowercase letter gets a JDT convention warning and is rejected.
    if (status.getSeverity() == IStatus.ERROR || status.getSeverity() == IStatus.WARNING) {
      setErrorMessage(status.getMessage(), nameField);
      setPageComplete(false);
      return;
    }
    
    IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();    
    // On a read-only combo, getText returns the selected project name, which is resolved to a
    // workspace project and pushed into the wizard on each successful validation.
    wizard.setProject(root.getProject(projectField.getText()));
    webServicesClassName = nameField.getText();
    
    setErrorMessage(null, null);
    setPageComplete(true);
  }

  /**
   * Creates a label
   * 
   * @param parent The parent composite
   * @param text The text for the label
   * @return The new label
   */
  private Label createLabel(Composite parent, String text) {
    Label label = new Label(parent, SWT.LEFT);
    label.setLayoutData(new GridData());

    label.setText(text);

    return label;
  }

  /**
   * Creates a combo
   * 
   * @param parent The parent composite
   * @param text The text for the label
   * @return The new combo
   */
  private Combo createCombo(Composite parent, String text) {
    Label label = new Label(parent, SWT.LEFT);
    label.setText(text);

    // READ_ONLY limits the user to the listed project names, so the text always matches a combo
    // entry.
    Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    combo.setLayoutData(gridData);
    combo.addSelectionListener(this);

    // Fills the third column of the three-column grid so the next label starts a new row.
    createLabel(parent, "");

    return combo;
  }

  /**
   * Creates a text field
   * 
   * @param parent The parent composite
   * @param text The text for the label
   * @return The new text field
   */
  private Text createText(Composite parent, String text) {
    Label label = new Label(parent, SWT.LEFT);
    label.setText(text);

    // Unlike createCombo, no filler label is added here; createClassPackageFields adds it after
    // the name row.
    Text textField = new Text(parent, SWT.BORDER);

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    textField.setLayoutData(gridData);
    textField.addModifyListener(this);

    return textField;
  }

  /**
   * Creates the project and class name fields
   * 
   * @param composite The parent composite
   */
  private void createClassPackageFields(Composite composite) {
    Composite parent = new Composite(composite, SWT.NONE);
    GridLayout layout = new GridLayout();
    // Each row holds a label, a field and a filler label.
    layout.numColumns = 3;
    layout.verticalSpacing = 20;
    parent.setLayout(layout);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    parent.setLayoutData(gridData);

    projectField = createCombo(parent, HatsPlugin.getString("Project_label"));
    InfopopUtil.setHelp(projectField, "com.ibm.hats.doc.hats3601");
    nameField = createText(parent, HatsPlugin.getString("Class_name_label"));
    InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats3602"); //$NON-NLS-1$
    createLabel(parent, "");

  }

  /**
   * Fills the project field with the names of all HATS web projects in the workspace and selects the wizard's
   * project, or the first entry if the wizard has no project.
   */
  private void initProjectField() {
    projectField.removeAll();
    Vector v = StudioFunctions.getAllHatsWebProjectNodes();
    Enumeration enumNodes = v.elements();
    while (enumNodes.hasMoreElements()) {
      HatsProjectNode projNode = (HatsProjectNode) enumNodes.nextElement();
      projectField.add(projNode.getName());
    }

    // Select the project
    CreateWebServicesSupportWizard wizard = (CreateWebServicesSupportWizard)getWizard();
    if ( wizard.getProject() == null ) {
        // With no current project, the first entry is chosen; on an empty combo, SWT ignores
        // select(0) and nothing is selected.
        projectField.select(0);
    } else {
        // If the project is not among the listed names, indexOf gives -1; select ignores that, so
        // the combo is left empty and validation fails.
        projectField.select(projectField.indexOf(wizard.getProject().getName()));
    }

  }

  /*********** SelectionListener interface methods *************/
  public void widgetDefaultSelected(SelectionEvent event) {
  }

  public void widgetSelected(SelectionEvent event) {
    // Any project change re-runs the full validation, which may update the wizard's project.
    verifyPageComplete();
  }

  /*********** ICheckListener interface methods *************/

  public void checkStateChanged(CheckStateChangedEvent event) {
    // Validation is the same as for the other listeners; it does not depend on the event's
    // contents.
    verifyPageComplete();
  }

  /*********** ModifyListener interface methods *************/

  public void modifyText(ModifyEvent event) {
    // Each keystroke in the name field revalidates the name, so error messages update as the user
    // types.
    verifyPageComplete();
  }

  public boolean isOverwrite() {
    // This reads the live checkbox state, so it is only meaningful while the page's controls
    // exist.
    return overwrite.getSelection();
  }

  public String getWebServicesClassName() {
    // Returns the last name that passed validation, or null if none has.
    return webServicesClassName;
    
  }
}
