/*
 * Lets the user pick a macro from one of the studio's projects and returns its file path. A combo
 * lists the projects and preselects the first; a list shows the macros of the project named in the
 * combo and is refilled whenever another project is chosen. loadMacroFileList also stores that
 * project in the project field, so okPressed builds the path from the same project whose macros
 * are shown. After a successful OK, getMacroFilePath returns the full path; otherwise it returns
 * the empty string set at declaration.
 */
package com.ibm.hats.studio.HostAccess.dialogs;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.ProjectNode;

import java.io.File;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog that allows the user to select a macro file to be open.
 * 
 */
public class OpenMacroFileDialog extends Dialog implements
		SelectionListener, CommonConstants {
	
	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.HostAccess.dialogs.OpenMacroFileDialog"; //$NON-NLS-1$
	
	IProject project;
	/**
	 * Stays empty unless okPressed finds a selected macro.
	 */
	String   macroFilePath = ""; //$NON-NLS-1$
	Combo    projectList;
	List     macroFileList;

  /**
	 * Create a modal Dialog which allows the user to select a macro file to open
	 * 
 * @param parent
	 */
  public OpenMacroFileDialog(Shell parent) {
    super(parent);
  }

  public Control createDialogArea(Composite parent) {
    Composite composite = new Composite(parent, SWT.NULL);
    composite.setLayout(new GridLayout());
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));

    // The combo must be built before the list, because createMacroFileList reads the combo's text
    // to load the first project's macros.
    createDescription(composite);
    createProjectComboList(composite);
    createMacroFileList(composite);
		
    return composite;
  }

  private void createDescription(Composite parent) {
    Label label = new Label(parent, SWT.LEFT);
    label.setText("Select a macro file in a project to open"); //$NON-NLS-1$
  }

  private void createProjectComboList(Composite parent) {
    projectList = new Combo(parent, SWT.DROP_DOWN);
    GridData gridData = new GridData();
    gridData.widthHint = 100;
    projectList.setLayoutData(gridData);
    projectList.addSelectionListener(this);
		
    Vector projects = StudioFunctions.getAllHProjects();
    Enumeration enumNode = projects.elements();
    while (enumNode.hasMoreElements()) {
      ProjectNode node = (ProjectNode) enumNode.nextElement();
      projectList.add(node.getName());
    }
    // Preselecting the first project gives the list an initial project to load.
    projectList.select(0);
  }

  private void createMacroFileList(Composite parent) {
    // Without SWT.MULTI the list allows a single selection, so getSelectionIndex names the one
    // chosen macro.
    macroFileList = new List(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
    GridData gridData = new GridData();
    gridData.heightHint = 100;
    gridData.widthHint = 100;
    macroFileList.setLayoutData(gridData);
    // widgetSelected only acts on the combo, so list selections do nothing until OK is pressed.
    macroFileList.addSelectionListener(this);
    loadMacroFileList(projectList.getText());
  }

  public void widgetDefaultSelected(SelectionEvent e) {
  }

  public void widgetSelected(SelectionEvent e) {
    if (e.widget == projectList) {
      // Reads the item at the selection index rather than the combo text, so the list follows the
      // entry just chosen.
      loadMacroFileList(projectList.getItem(projectList.getSelectionIndex()));
    }
  }

  private void loadMacroFileList(String projectName) {
    IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
    // Kept as shared state: okPressed uses this project to find the macro folder for the selected
    // entry.
    project = root.getProject(projectName);
    Vector macros = StudioFunctions.getMacros(project);
    // show only the macros of the selected project
    macroFileList.removeAll();
    Enumeration enumMacros = macros.elements();
    while (enumMacros.hasMoreElements()) {
      macroFileList.add((String)enumMacros.nextElement());
    }
  }
	
  protected void okPressed() {
    // Entries are stored without an extension and ".hma" is added back here. For example, "logon"
    // in a project gives <macro folder>/logon.hma. With no macro selected, the dialog stays
    // open.
    int index = macroFileList.getSelectionIndex();
    if (index < 0) {
      return;
    }
    macroFilePath = PathFinder.getMacroFolder(project)+ File.separator +
                    macroFileList.getItem(index)+ "."+"hma"; //$NON-NLS-1$ //$NON-NLS-2$
    super.okPressed();
  }

  /**
   * Method getMacroFilePath.
   * @return String
   */
  public String getMacroFilePath() {
    return macroFilePath;
  }
}
