/*
 * Concrete component-creating wizard that adds a type page and an association page. On finish it
 * records the new component, with its display name and associated objects, in the project's
 * component registry before the inherited type creation runs.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.wizards.pages.AssociateComponentWidgetPage;
import com.ibm.hats.studio.wizards.pages.NewComponentWidgetPage;

import org.eclipse.osgi.util.TextProcessor;

public class NewComponentWizard extends NewComponentWidgetWizard {

  public static final String Copyright = "\u00A9 Copyright Example Software Inc. 2007, 2013.";

  public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.NewComponentWizard";

  public NewComponentWizard() {
    super();
    this.setWindowTitle(HatsPlugin.getString("Create_component_wizard_title"));
  }
  
  public void addPages() {
    super.addPages();
    page1 = new NewComponentWidgetPage(this, true);
    addPage(page1);
    page2 = new AssociateComponentWidgetPage(this, true);
    addPage(page2);
  }

  /**
   * Builds the qualified name. For example, package "com.acme" and type "MyComp" give
   * "com.acme.MyComp", and an empty package gives "MyComp". In bidi locales the package text is
   * first stripped of display-only direction markers.
   */
  public boolean performFinish() {
    String className = page1.getPackageText();
    if (StudioFunctions.isBidiLocale())
      className = TextProcessor.deprocess(className);
    if (className != null && !className.equals(""))
      className += "." + page1.getTypeName();
    else
      className = page1.getTypeName();

    String displayName = page2.getDisplayName();
    // A missing or empty display name falls back to the bare type name.
    if (displayName == null || displayName.equals(""))
      displayName = page1.getTypeName();
    ComponentInfo ci = new ComponentInfo(className, displayName, page2
        .getAssociatedObjects(), null, false, false, true, null);

    // The registry is reloaded, the new entry is appended, and the file is written before
    // super.performFinish creates the type. So registration happens even if type creation later
    // fails.
    registry = new CWRegistry(project);
    registry.setComponents(registry.getAllComponents());
    registry.addComponent(ci);
    registry.writeFile();

    return super.performFinish();
  }

}
