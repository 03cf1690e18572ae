package com.ibm.hats.studio.HostAccess.dialogs;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.ProjectNode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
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
 * Allows the user to save a new macro previously recorded by the recorder.
 * 
 */
public class SaveMacroDialog extends Dialog implements SelectionListener {

  public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
  public static final String CLASS_NAME = "com.ibm.hats.studio.HostAccess.dialogs.SaveMacroDialog"; //$NON-NLS-1$

  /** The macro to be saved */
  Macro macro;
	Combo    projectList;
	Text     macroFileName;

  /**
   * Create a modal Dialog which allows the user to save the macro
   * 
	 * @param parent
	 * @param macro the macro to be saved
	 */
  public SaveMacroDialog(Shell parent, Macro macro) {
    super(parent);
		
    this.macro = macro;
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
    projectList.addSelectionListener(this);
		
    Vector projects = StudioFunctions.getAllHProjects();
    Enumeration enumNode = projects.elements();
    while (enumNode.hasMoreElements()) {
      ProjectNode node = (ProjectNode) enumNode.nextElement();
      projectList.add(node.getName());
    }
    projectList.select(0);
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
    // The text of the combo is used, so a project name that is typed but not picked from the list
    // is also accepted.
    String projectName = projectList.getText();
    if (projectName.length() == 0)
      return;
    IProject project = root.getProject(projectName);
    String filename = macroFileName.getText();
    // ".hma" is added only when the name contains no dot at all. "a.b" is therefore kept as it
    // is, and "logon" becomes "logon.hma".
    if (filename.indexOf(".") == -1)
      filename = filename + ".hma";
    filename = PathFinder.getMacroFolder(project) + File.separator + filename;
    // The path is given to IProject.getFile as relative to the project, so the macro folder path
    // decides where the file is written.
    IFile file = project.getFile(filename);
    try {
      // The force flag is false, and create fails if the file already exists. The exception is
      // only printed, and the dialog stays open so that the macro can be saved under another name.
      file.create(new ByteArrayInputStream(macro.getMacro().getBytes()), false, null);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    super.okPressed();
  }
}
