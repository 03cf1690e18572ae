/*
 * Opens the properties dialog for a single macro screen. The constructor looks up the host screen
 * tied to the selected screen's model and holds it; pages such as ScreenRecoPropertiesPage read it
 * and register as listeners, and each call to setHostScreen notifies them with PROP_HOST_SCREEN.
 * Pages are ordered general, recognition, actions, and the first page shown is the last one
 * visited, or else the general page.
 */
package com.ibm.hats.vme.properties;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.misc.VmeUtils;
import com.ibm.hats.vme.model.MacroScreenModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Shell;

public class VmeScreenPropertyDialog
  extends VmePropertyDialog {
	
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

  private HostScreen hostScreen = null;
  public static final String PROP_HOST_SCREEN = "hostScreen"; //$NON-NLS-1$
  private List listeners;

  public VmeScreenPropertyDialog(Shell parentShell, PreferenceManager mng,
    ISelection selection, VmeEditor vmeEditor) {
    super(parentShell, mng, selection, vmeEditor);
    setHelpAvailable(false);
    listeners = new ArrayList();
    if (selection instanceof IStructuredSelection) {
      Object o = ((IStructuredSelection) selection).getFirstElement();
      if (o instanceof MacroScreenEditPart) {
        MacroScreenModel screenModel = (MacroScreenModel) ((MacroScreenEditPart) o)
          .getModel();
        // getProject works here because the super constructor has already assigned vmeEditor.
        hostScreen = VmeUtils.getAssociatedHostScreen(screenModel, getProject());
      }
    }
  }
  public HostScreen getSelectedHostScreen() {
    return hostScreen;
  }
  public void setHostScreen(HostScreen hostScreen) {
    this.hostScreen = hostScreen;
    // While listeners is null, the host screen is stored without notifying anyone.
    if (listeners != null) {
      // The old value is always null, and hostScreen itself may be null, which makes the
      // recognition page disable its criteria.
      PropertyChangeEvent event = new PropertyChangeEvent(this,
        PROP_HOST_SCREEN, null, hostScreen);
      Iterator it = listeners.iterator();
      while (it.hasNext()) {
        ((IPropertyChangeListener) it.next()).propertyChange(event);
      }
    }
  }
  public void addPropertyChangeListener(IPropertyChangeListener listener) {
    // No duplicate check; a listener added twice receives each event twice.
    listeners.add(listener);
  }

  /**
   * @see com.ibm.hats.vme.properties.VmePropertyDialog#getUpdateCommandLabel()
   */
  @Override
  protected String getUpdateCommandLabel() {
    return Messages
      .getString("VmeScreenPropertyDialog.command_label"); //$NON-NLS-1$
  }

  protected String getObjectName() {
    MacroScreenModel model = getScreenModel();
    // A null name gives an empty title in the base dialog.
    String objectName = (model!=null)? model.getName(): null;
    return objectName;
   }

  protected MacroScreenModel getScreenModel() {
    Object model = getModelObject();
    if (model instanceof MacroScreenModel)
      return (MacroScreenModel) model;

    return null;
  }

  protected static class ScreenPropertyDialogSorter
    extends ViewerSorter {
    /**
     * Position in this list is the sort key; nodes are compared by id against these class names.
     */
    private static List macroScreenPages;
    static {
      macroScreenPages = new ArrayList();
      macroScreenPages.add(GeneralScreenPropertiesPage.class.getName()); 
      macroScreenPages.add(ScreenRecoPropertiesPage.class.getName());
      macroScreenPages.add(ScreenActionsPropertiesPage.class.getName());
      
    }

    public ScreenPropertyDialogSorter() {
      super();
    }
    /**
     * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer,
     *      java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(Viewer viewer, Object e1, Object e2) {
      String id1 = ((IPreferenceNode) e1).getId();
      String id2 = ((IPreferenceNode) e2).getId();
      // Subtracts list positions. General (0) against actions (2) gives -2, so general comes
      // first. An id not in the list gets -1 and sorts before all listed pages.
      int diff = macroScreenPages.indexOf(id1)
        - macroScreenPages.indexOf(id2);
      return diff;
    }
  }
  
  protected ViewerSorter getViewerSorter() {
    // Returns a new sorter on each call.
    return new ScreenPropertyDialogSorter();
  }

  @Override
  protected String getDefaultPropertiesPage()
  {
   // Same fallback as the macro dialog, but read from the screen model, with the general screen
   // page as default.
   String page = null;
   MacroScreenModel model = getScreenModel();
   if (model != null)
    page = model.getLastPropertiesPage();
   return (page!=null)?
     page: GeneralScreenPropertiesPage.class.getName();
  }

}
