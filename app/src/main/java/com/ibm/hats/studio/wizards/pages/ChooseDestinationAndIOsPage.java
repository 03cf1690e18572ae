/*
 * Lets the user tick EJB access bean entries in a checkbox table and pick a destination HATS web
 * project, then hands both choices and an overwrite flag to the wizard through getters.
 * createControl reads the wizard's project, fills the project combo from EARs that reference it,
 * builds the bean table through IoEJBAccessCheckBoxControl and adds the overwrite option. Each
 * combo, table, button or check-state event calls validatePage. The page counts as complete only
 * when a project is selected and at least one bean is checked. The getters read widget state
 * directly, so they depend on createControl having run.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.melvoVio.IoEJBAccessCheckBoxControl;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.ExportEJBAccessBeanWizard;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Widget;

/**
 * Page of the Export EJB Access Bean(s) Wizard.
 * Select the EJB access beans and the destination HATS project 
 * to generate the EJB Access Bean(s)
 */
public class ChooseDestinationAndIOsPage extends HWizardPage implements SelectionListener,ICheckStateListener,ModifyListener, StudioConstants {
  public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
  public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.ChooseDestinationAndIOsPage"; 
	
  CheckboxTableViewer ioEJBBeanListTableViewer;
  Table table;

  Button selectBtn;
  Button deselectBtn;
  Button overwrite;
  Combo projectField;
  
  /**
   * Holds the vector from createHBeanCheckBoxGroup. createCheckBoxAndButtons empties its front in
   * a fixed order: table, viewer, select button, deselect button.
   */
  Vector outputObjects = new Vector();
  
  ExportEJBAccessBeanWizard wizard;
  IProject project;
  /**
   * Created in the constructor, before any widget exists; it builds the bean table and later fills
   * it from the source project.
   */
  IoEJBAccessCheckBoxControl checkBoxControl;
  
  public ChooseDestinationAndIOsPage() {
  	super("");
  	setTitle(HatsPlugin.getString("EJB_choose_beans_and_dest_project_page_title"));
    setDescription(HatsPlugin.getString("EJB_choose_beans_and_dest_project_page_desc"));
	checkBoxControl = new IoEJBAccessCheckBoxControl(false);
  }

  @Override
  public void setVisible(boolean visible) {
	  super.setVisible(visible);  
  }
  
  @Override
  public void createControl(Composite parent) {
	// The wizard and its project must be read first, because initProjectField and
	// createCheckBoxAndButtons both use project.
	wizard = (ExportEJBAccessBeanWizard)getWizard();
	project = wizard.getProject();
	Composite composite = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	composite.setLayout(layout);
	GridData layoutData = new GridData(GridData.FILL_BOTH);
	composite.setLayoutData(layoutData);
	
	// Destination drop-down with the HATS web projects of the referencing EARs.
	createDestProjectDropDown(composite);
	initProjectField();
	createSeparator(composite);

	// Create check table viewer control 
	createCheckBoxAndButtons(composite);
	createSeparator(composite);
    
	// Add the option overwrite check box
	createOptionsGroup(composite);

	setControl(composite);
	// Runs only after every widget exists, because isInputValid reads both the combo and the
	// viewer.
	validatePage();
  }
  
  private void createDestProjectDropDown(Composite composite) {
	Composite parent = new Composite(composite, SWT.NONE);

	GridLayout layout = new GridLayout();
	layout.numColumns = 3;
	layout.verticalSpacing = 20;
	parent.setLayout(layout);

	GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
	parent.setLayoutData(gridData);

	projectField = createCombo(parent, HatsPlugin.getString("Project_label"));
	InfopopUtil.setHelp(projectField, "com.ibm.hats.doc.hats3801");
  }

  private Label createLabel(Composite parent, String text) {
    Label label = new Label(parent, SWT.LEFT);
	  label.setLayoutData(new GridData());
	  label.setText(text);
	  return label;
  }

  private Combo createCombo(Composite parent, String text) {
	  Label label = new Label(parent, SWT.LEFT);
	  label.setText(text);
	  Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
	  GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
	  combo.setLayoutData(gridData);
	  combo.addSelectionListener(this);
	  // The empty label fills the third column of the three-column grid, so the label and combo
	  // row is complete.
	  createLabel(parent, "");
	  return combo;
  }
  
  protected void createCheckBoxAndButtons(Composite composite) {
	  outputObjects = checkBoxControl.createHBeanCheckBoxGroup(composite);
	  // Each remove(0) shifts the next element to index 0, so the casts depend on the element
	  // order in the returned vector.
	  table = (Table)outputObjects.remove(0);
	  table.addSelectionListener(this);
	  ioEJBBeanListTableViewer = (CheckboxTableViewer)outputObjects.remove(0) ;
	  ioEJBBeanListTableViewer.addCheckStateListener(this);
	  selectBtn = (Button)outputObjects.remove(0);
	  deselectBtn = (Button)outputObjects.remove(0);
	  selectBtn.addSelectionListener(this);
	  deselectBtn.addSelectionListener(this);
	  try {
		// A fill failure is only printed. If nothing ends up checked, validation keeps the page
		// incomplete.
		checkBoxControl.fillHBeanTableViewer(project);
      } catch (Exception e) {
      	System.out.println("Exception e = "); e.printStackTrace();
      }   
  }
  
  protected void createSeparator(Composite parent) {
	    Label label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
	    label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
  }

  public void widgetDefaultSelected(SelectionEvent event) { }

  protected void createOptionsGroup(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // "options:" field
    Label label = new Label(composite, SWT.LEFT);
    label.setText(HatsPlugin.getString("Options"));

    // Overwrite checkbox
    overwrite = new Button(composite, SWT.CHECK);
    InfopopUtil.setHelp(overwrite, "com.ibm.hats.doc.hats3804");
    overwrite.setText(HatsPlugin.getString("Overwrite_resources"));
    // Overwrite starts checked, so isOverwrite returns true unless the user clears it.
    overwrite.setSelection(true);
  }
  
  /**
   * Shared by the combo, the table and both buttons. Only the two buttons change checks, and every
   * source revalidates, so bulk check changes are counted too.
   */
  public void widgetSelected(SelectionEvent event) {
	Widget e = event.widget;
	if (e == selectBtn)
		ioEJBBeanListTableViewer.setAllChecked(true);
	else if (e == deselectBtn)
		ioEJBBeanListTableViewer.setAllChecked(false);
	validatePage();
  }
  
  /**
   * Revalidates the page when the check table viewer is checked or unchecked.
   */
  public void checkStateChanged(CheckStateChangedEvent event) {
    validatePage();
  }

  public void modifyText(ModifyEvent e) {
    validatePage();
  }

  private void validatePage() {
    setPageComplete(isInputValid());
  }
    
  private boolean isInputValid() {
	  // Index -1 means the combo is empty, because initProjectField found no HATS web project. The
	  // error names the source project.
	  if (projectField.getSelectionIndex() == -1) {
	    setErrorMessage(HatsPlugin.getString("No_client_project_in_ear", project.getName()), projectField);
	    return false;
      }
      
      // Nothing checked leaves the page incomplete without setting a message of its own.
      if (ioEJBBeanListTableViewer.getCheckedElements().length == 0) 
    	  return false;
      
      return true;    
  }

  public IProject getSelectedHATSProject() {
      IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
      // The combo text is a project name added by initProjectField, so it resolves back to that
      // workspace project.
      return root.getProject(projectField.getText());
  }
  
  public String[] getSelectedFiles() {
	  Object[] files = ioEJBBeanListTableViewer.getCheckedElements();
	  String[] filenames = new String[files.length];
	  // Each checked element is cast to String, so the viewer's input must be strings; for
	  // example, two checked beans give an array of length 2 in viewer order.
	  for (int i = 0; i < files.length; i++)
		  filenames[i]=(String)files[i];
	  return filenames;
  }
  
  public boolean isOverwrite() {
	return overwrite.getSelection();
  }
  
  private void initProjectField() {
		projectField.removeAll();
		// For each EAR that references the source project, the loop keeps the referenced projects
		// that are both web and HATS projects. A project referenced by two EARs is added twice,
		// because the Vector keeps duplicates.
		List l = J2eeUtils.getReferencingEarProjectList(project);
		Iterator earIter = l.iterator();
		Vector v = new Vector();
		while (earIter.hasNext()) {
			IProject earProj = (IProject)earIter.next();
			try {
	            IProject[] projects = earProj.getReferencedProjects();
	            for (int i=0; i < projects.length; i++ ) {
	                // only HATS web projects are offered
	                if (J2eeUtils.isWebProject(projects[i]) && StudioFunctions.isHatsProject(projects[i])) {
	                	v.add(projects[i]);
	                }
	            }
            } catch (CoreException e) {
            	// A CoreException from one EAR is printed and the loop goes on with the next EAR.
            	System.out.println("Exception e = "); e.printStackTrace();
            }
		}

        // now put the list of projects in the field
	    for (Enumeration enumProjects = v.elements(); enumProjects.hasMoreElements();) {
	        IProject projNode = (IProject)enumProjects.nextElement();
	        projectField.add(projNode.getName());
	    }
	    // SWT ignores select(0) on an empty combo, so the index stays -1 and isInputValid reports
	    // the error.
	    projectField.select(0);
  }
 
}
