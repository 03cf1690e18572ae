/*
 * Opens the properties dialog for a whole macro. The title uses the macro name of the first
 * selected edit part, no page sorting is applied, and the first page shown is the one last visited
 * for the model, or else the general macro page.
 */
package com.ibm.hats.vme.properties;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.PropertyAwareModelObject;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Shell;

public class VmeMacroPropertyDialog
  extends VmePropertyDialog
{
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

  public VmeMacroPropertyDialog(Shell parentShell, PreferenceManager mng,
    ISelection selection, VmeEditor vmeEditor)
  {
    super(parentShell, mng, selection, vmeEditor);
  }
  
  protected String getObjectName()
  {
    String objectName = null;
    // Returns null unless the first selected element is an EditPart whose model is a MacroModel;
    // the base dialog then uses an empty title.
    if (getSelection() instanceof IStructuredSelection) {
      Object obj = ((IStructuredSelection) getSelection())
        .getFirstElement();
      if (obj instanceof EditPart) {
        Object model = ((EditPart) obj).getModel();
        if (model instanceof MacroModel) {
          objectName = ((MacroModel) model).getHodMacro().getMacroName();
        }
      }
    }
    return objectName;
  }

  @Override
  protected String getUpdateCommandLabel()
  {
    return Messages.getString("VmePropertyDialog.command_label");
  }

  @Override
  protected ViewerSorter getViewerSorter()
  {
    // A null sorter leaves the pages in the preference manager's order.
    return null;
  }
  
  @Override
  protected String getDefaultPropertiesPage()
  {
   // Called from the base constructor before vmeEditor is set, so the choice depends only on the
   // selection's model.
   String page = null;
   PropertyAwareModelObject model = getModelObject();
   if (model != null)
    page = model.getLastPropertiesPage();
   return (page!=null)?
     page: GeneralMacroPropertiesPage.class.getName();
  }

}
