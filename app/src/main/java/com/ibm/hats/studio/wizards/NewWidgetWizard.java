/*
 * Registers a new widget when the wizard finishes. The first page supplies the package and class
 * name. The second page supplies the display name and the components the widget is linked to.
 * performFinish builds a WidgetInfo from these values and adds it to a freshly loaded registry
 * that holds every component. It links the widget to each chosen component, writes the registry
 * file, and then hands off to the parent's finish.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.misc.WidgetInfo;
import com.ibm.hats.studio.wizards.pages.AssociateComponentWidgetPage;
import com.ibm.hats.studio.wizards.pages.NewComponentWidgetPage;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.osgi.util.TextProcessor;

public class NewWidgetWizard extends NewComponentWidgetWizard{

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.NewWidgetWizard";	
	public NewWidgetWizard()
	{
	    super();
		setWindowTitle(HatsPlugin.getString("Create_widget_wizard_title"));
				
	}
	
	public void addPages() {
	    super.addPages();
		
		page1 = new NewComponentWidgetPage(this, false);
		addPage(page1);		
		page2 = new AssociateComponentWidgetPage(this, false);
		addPage(page2);		
	}
	
	public boolean performFinish() {
		// In a bidirectional locale the package text can carry display markers, so they are
		// removed before the text is used in a class name.
		String pckgname = page1.getPackageText();
		if(StudioFunctions.isBidiLocale()){
			pckgname = TextProcessor.deprocess(pckgname);
		}
		String typeName = "";
		// Package com.acme with type MyWidget gives com.acme.MyWidget; a null or empty package
		// leaves just MyWidget.
		if (pckgname != null && !pckgname.equals("")) {
			typeName = pckgname + "." + page1.getTypeName();
		} else {
			typeName = page1.getTypeName();
		}
		String dispName = page2.getDisplayName();
		// A blank display name falls back to the bare type name, without the package.
		if (dispName == null || dispName.equals("")) {
			dispName = page1.getTypeName();
		}
		WidgetInfo wi = new WidgetInfo(typeName, dispName, null, false, true, null);
	    registry = new CWRegistry(project, false, false, true, true);
	    registry.setComponents(registry.getAllComponents());  // add all components
	    Hashtable widgets = registry.getAllWidgets();
		// The fully qualified name is the key, so an existing widget entry with the same name is
		// replaced.
		widgets.put(typeName, wi);
		Vector components = page2.getAssociatedObjects();
		for (int i=0; i<components.size(); i++) {
			ComponentInfo ci = (ComponentInfo)components.get(i);
			registry.addWidget(ci, wi);
		}
		registry.writeFile();
		return super.performFinish();
	}
	
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
}
