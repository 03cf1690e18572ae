/*
 * Asks for a macro name and a target project, and hands both back after OK. The combo is filled
 * from the studio's project list and preselects either the project given to the constructor or the
 * first entry. okPressed then reads the combo text and the name field into project and macroFile,
 * which the two getters return. Until OK is pressed, getProject gives the constructor's project
 * and getMacroFilename gives null.
 */
package com.ibm.hats.studio.HostAccess.dialogs;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.ProjectNode;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * NewMacroDialog
 * This class is used when a new macro is created. The user types the name of
 * the macro and then selects in what project the macro should be stored.
 * 
 */
public class NewMacroDialog extends Dialog implements
		SelectionListener, CommonConstants {
	
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	
	IProject project;
	String   macroFile;
	Combo    projectList;
	Text     macroFileName;

  /**
	 * Create a modal Dialog for naming a new macro
	 * 
	 * @param parent
	 */
  public NewMacroDialog(Shell parent) {
    // A null project makes the combo open on its first entry.
    this(parent, null);
  }

  /**
	 * @param parent
	 * @param p project selected initially, or null for the first one
	 */
  public NewMacroDialog(Shell parent, IProject p) {
    super(parent);
		
    project = p;
  }

  public Control createDialogArea(Composite parent) {
    Composite composite = new Composite(parent, SWT.NULL);
    composite.setLayout(new GridLayout());
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));

    createProjectComboList(composite);
    createMacroFileTextField(composite);
		
    return composite;
  }

  private void createProjectComboList(Composite parent) {
    projectList = new Combo(parent, SWT.DROP_DOWN);
    GridData gridData = new GridData();
    gridData.widthHint = 200;
    projectList.setLayoutData(gridData);
    // widgetSelected is empty, so picking a project changes nothing until OK is pressed.
    projectList.addSelectionListener(this);
		
    Vector projects = StudioFunctions.getAllHProjects();
    Enumeration enumNode = projects.elements();
    while (enumNode.hasMoreElements()) {
      ProjectNode node = (ProjectNode) enumNode.nextElement();
      projectList.add(node.getName());
    }
    if (project == null) {
      projectList.select(0);
    } else {
      // If the name is not in the list, indexOf gives -1, which Combo.select ignores, so no entry
      // is shown as selected.
      projectList.select(projectList.indexOf(project.getName()));
    }
  }

  private void createMacroFileTextField(Composite parent) {
    macroFileName = new Text(parent, SWT.BORDER);
    GridData gridData = new GridData();
    gridData.widthHint = 200;
    macroFileName.setLayoutData(gridData);
  }

  public void widgetDefaultSelected(SelectionEvent e) {
  }

  public void widgetSelected(SelectionEvent e) {
  }

  protected void okPressed() {
    IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
    // DROP_DOWN without READ_ONLY lets the user type into the combo, so the typed text is taken as
    // the project name; this replaces whatever project came in through the constructor.
    project = root.getProject(projectList.getText());
    macroFile = macroFileName.getText();
    // The match ignores case and cuts at the first ".hma" anywhere in the name: "Logon.HMA" gives
    // "Logon", and "a.hma.bak" gives "a". A name without ".hma" is kept whole.
    int index = macroFile.toLowerCase().indexOf(".hma"); //$NON-NLS-1$
    if (index != -1)
      macroFile = macroFile.substring(0, index);
    super.okPressed();
  }

  public IProject getProject() {
    return project;
  }

  public String getMacroFilename() {
    return macroFile;
  }
}
