/*
 * Base class for the VME properties dialogs. Subclasses supply the first page, title name, command
 * label and page sorter. On OK, each AbstractVmePropertiesPage may give a command; these are
 * combined into one CompoundCommand and executed on the design page's command stack, then every
 * created page gets performOk. On both OK and cancel, the class name of the current page is stored
 * on the selected model object, and subclasses use it as the next default page.
 */
package com.ibm.hats.vme.properties;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.model.PropertyAwareModelObject;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.eclipse.ui.part.FileEditorInput;

abstract public class VmePropertyDialog
  extends PropertyDialog
{
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

  protected VmeEditor vmeEditor;

  public VmePropertyDialog(Shell parentShell, PreferenceManager mng,
    ISelection selection, VmeEditor vmeEditor)
  {
    super(parentShell, mng, selection);
    // Runs before vmeEditor is assigned, so getDefaultPropertiesPage must not use vmeEditor or
    // getProject.
    setSelectedNodePreference(getDefaultPropertiesPage());
    this.vmeEditor = vmeEditor;
  }

  @Override
  protected void configureShell(Shell newShell)
  {
    super.configureShell(newShell);
    String objectName = getObjectName();
    newShell.setText(Messages.getString("VmePropertyDialog.title", //$NON-NLS-1$
      (objectName != null) ? objectName : "")); //$NON-NLS-1$
  }
    
  @Override
  protected org.eclipse.jface.viewers.TreeViewer createTreeViewer(
    Composite parent)
  {
    TreeViewer viewer = super.createTreeViewer(parent);
    //sort the view based on macro/screen type
    viewer.setSorter(getViewerSorter());
    // Disables typing in the tree's filter field.
    filteredTree.getFilterControl().setEnabled(false);
    return viewer;
  }

  public VmeEditor getVmeEditor()
  {
    return vmeEditor;
  }

  public void setVmeEditor(VmeEditor vmeEditor)
  {
    this.vmeEditor = vmeEditor;
  }

  public IProject getProject()
  {
    // Null when there is no editor or its input is not file-based.
    if (vmeEditor != null
      && vmeEditor.getEditorInput() instanceof FileEditorInput) {
      return ((FileEditorInput) vmeEditor.getEditorInput()).getFile()
        .getProject();
    }
    return null;
  }

  /**
   * 
   * @see org.eclipse.jface.preference.PreferenceDialog#okPressed()
   */
  protected void okPressed()
  {
    // collects cmds from all pages and executes them using the design page's
    // cmd stack
    Iterator nodes = getPreferenceManager().getElements(PreferenceManager.PRE_ORDER)
      .iterator();
    // All page commands go into one compound command, so the design page's command stack receives
    // a single command labelled by the subclass.
    CompoundCommand commands = new CompoundCommand(getUpdateCommandLabel());
    while (nodes.hasNext()) {
      IPreferenceNode node = (IPreferenceNode) nodes.next();
      IPreferencePage page = node.getPage();
      if (page != null) {
        if (page instanceof com.ibm.hats.vme.properties.AbstractVmePropertiesPage) {
          Command cmd = ((AbstractVmePropertiesPage) page).createUpdateCommand();
          // A page returning null adds nothing, for example a recognition page with no reported
          // change.
          if (cmd != null) {
            commands.add(cmd);
          }
        }
        // performOk is called for every page that was created, including pages that are not VME
        // pages.
        page.performOk();
      }
    }
    // With no commands or no editor, nothing is executed, but the dialog still closes with OK.
    if (commands.size() > 0 && getVmeEditor() != null) {
      getVmeEditor().getDesignPage().getCommandStack().execute(commands);
    }

    // update the model object with the last properties page visited
		updateModelWithLastPropertiesPage();

    // Sets the return code and closes without calling the superclass okPressed.
    setReturnCode(OK);
    close();
  }
  
  @Override
  protected void cancelPressed() {
    updateModelWithLastPropertiesPage();
    super.cancelPressed();
  }
  
  abstract protected String getUpdateCommandLabel();
  abstract protected ViewerSorter getViewerSorter();
  abstract protected String getObjectName();
  
  protected void updateModelWithLastPropertiesPage()
  {
   PropertyAwareModelObject model = getModelObject();
   if (model != null)
    model.setLastPropertiesPage(getCurrentPage().getClass().getName());
  }
  abstract protected String getDefaultPropertiesPage();

  /**
   * Returns the first selected EditPart's model when it is a PropertyAwareModelObject, otherwise
   * null.
   */
  protected PropertyAwareModelObject getModelObject()
  {
    if (getSelection() instanceof IStructuredSelection) {
      Object obj = ((IStructuredSelection) getSelection())
        .getFirstElement();
      if (obj instanceof EditPart) {
          Object model = ((EditPart) obj).getModel();
          if (model instanceof PropertyAwareModelObject)
          return (PropertyAwareModelObject)model;
      }
    }
    return null;
  }
}
