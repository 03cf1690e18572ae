/*
 * Shows a label and a read-only combo listing the project's transformations. initGUI builds the
 * widgets and fills the list from StudioFunctions.getTransformations, then reports each later
 * change to the combo's text through fireTransformationChangeEvent. setTransformation selects a
 * matching entry or appends the given name.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SelectWebTransformationComposite extends AbstractSelectTransformationComposite {

  /**
   * Created in initGUI, so it must run before the setter, getter or setFocus.
   */
  private Combo transformationCombo;

  /**
   * Constructor for SelectWebTransformationComposite.
   * 
   * @param parent -
   *          parent composite
   * @param project -
   *          associated project
   */
  public SelectWebTransformationComposite(Composite parent, IProject project) {
    super(parent, project);
  }

  protected void initGUI() {
    setLayout(new GridLayout(2, false));
    Label label = new Label(this, SWT.LEFT);
    label.setText(HatsPlugin.getString("Apply_action_transformation_label")); //$NON-NLS-1$

    transformationCombo = new Combo(this, SWT.BORDER | SWT.READ_ONLY);
    transformationCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    fillExistingTransformations();
    // The listener is attached after filling, so the initial select(0) fires no change event.
    transformationCombo.addModifyListener(new ModifyListener(){
      public void modifyText(ModifyEvent event) {
        fireTransformationChangeEvent(getTransformation());
        
      }});
    InfopopUtil.setHelp(transformationCombo, "com.ibm.hats.doc.hats1432"); //$NON-NLS-1$
  }

  public void setTransformation(String transformation) {
    String[] transformations = transformationCombo.getItems();
    for (int i = 0; i < transformations.length; i++) {
      // Matching is exact and case-sensitive.
      if (transformations[i].equals(transformation)) {
        transformationCombo.select(i);
        return;
      }
    }
    //add it here. even if it's invalid...
    transformationCombo.deselectAll();
    // An unknown name is appended and shown even if no such transformation exists, so a second
    // call with the same name selects it.
    transformationCombo.add(transformation);
    transformationCombo.setText(transformation);
  }
  public String getTransformation() {
    // Gives the selected item's text, or an empty string when nothing is selected.
    return transformationCombo.getText();
  }
  private void fillExistingTransformations() {
    transformationCombo.removeAll();
    // With no project, or one that does not exist, the list stays empty and nothing is selected.
    if (project == null || !project.exists())
      return;
    Vector vTransformations = StudioFunctions.getTransformations(project);
    if (vTransformations != null && !vTransformations.isEmpty()) {
      String[] transformations = new String[vTransformations.size()];
      vTransformations.toArray(transformations);
      transformationCombo.setItems(transformations);
    }
    // On an empty list SWT ignores an out-of-range index, so nothing is selected.
    transformationCombo.select(0);    
  }
  
  /* (non-Javadoc)
   * @see com.ibm.hats.studio.composites.AbstractSelectTransformationComposite#setFocus()
   */
  public boolean setFocus() {
    return transformationCombo.setFocus();
  }
}
