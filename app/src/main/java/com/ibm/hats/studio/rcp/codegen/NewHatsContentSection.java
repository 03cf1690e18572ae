/*
 * Builds the content for a new HATS rich-client plug-in project from the predefined template
 * folder of the com.ibm.hats bundle, and declares the plug-in dependencies and extensions it
 * needs. Before the base section's execution the HATS nature is added to the project. Afterwards
 * the application's template is moved into the project's default package and saved with the main
 * connection read from the wizard data.
 */
package com.ibm.hats.studio.rcp.codegen;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.rcp.ui.views.ApplicationsView;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.wtp.J2eeUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.pde.core.plugin.IPluginReference;
import org.eclipse.pde.internal.core.util.CoreUtility;
import org.eclipse.pde.ui.templates.PluginReference;

public class NewHatsContentSection extends AbstractContentSection
{
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

	public NewHatsContentSection(PluginFieldData pluginData)
	{
		super(pluginData);
	}

	public URL getTemplateLocation()
	{
		try
		{
			// The template folder is resolved relative to the bundle's install URL; any failure is
			// printed and the method returns null.
			return new URL(StudioFunctions.getBundleInstallURL("com.ibm.hats"), "predefined/projects/rcp/new");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public IPluginReference[] getDependencies(String schemaVersion)
	{
		return new IPluginReference[] {
				new PluginReference("org.eclipse.ui", null, 0),
				new PluginReference("org.eclipse.core.runtime", null, 0),
				new PluginReference("org.eclipse.swt", null, 0),
				new PluginReference("org.eclipse.ui.forms", null, 0),
				new PluginReference("com.ibm.hats.core", null, 0),
				new PluginReference("com.ibm.hats.rcp.runtime", null, 0),
				new PluginReference("com.ibm.hats.rcp.ui", null, 0),
				new PluginReference("com.ibm.hats.rcp.runtime.extension", null, 0),
				new PluginReference("com.ibm.editors.swtbidiextension", null, 0)
		};
	}

	/**
	 * Keeps the simple class name after the last dot of the template and puts it under the
	 * project's default package, e.g. "x.y.Tmpl" with package "p.q" becomes "p.q.Tmpl". A template
	 * without a dot is left unchanged.
	 */
	private Application fixDefaultTemplatePackage()
	{
		Application app = (Application)pluginData.getValue("ICopyPredefinedDataModelProperties.application");
		String template = app.getTemplate();

		int packageEnd = template.lastIndexOf('.');
		if (packageEnd > -1)
		{
			String propPack = StudioFunctions.getDefaultPackageNameForResource(this.project, 2);
			propPack = propPack == null ? "" : propPack;
			template = propPack + "." + template.substring(packageEnd + 1);
			app.setTemplate(template);
		}

		return app;
	}

	protected void preExecute(IProgressMonitor monitor)
	{
		// add HATS nature
		addAdditionalHatsNature(monitor);
	}

	protected void postExecute(IProgressMonitor monitor)
	{
		// The template is rewritten before saving, so the saved application carries the project's
		// package.
		Application app = fixDefaultTemplatePackage();

		HodPoolSpec poolSpec = (HodPoolSpec)super.getValue("ICopyPredefinedDataModelProperties.mainConnection");
		String fileName = super.getValue("keyProjectDescription").toString();
		J2eeUtils.saveNewApp_MainConn(app, this.project, fileName, poolSpec, true);
	}

	public NewExtensionInfo[] getNewExtensionInfo()
	{
		List ret = new ArrayList();

		// The same view id is used by the view extension and by the application entry below, which
		// links the application to that view.
		String viewId = pluginData.getId() + ".main";
		String viewPackage = StudioFunctions.getDefaultPackageNameForResource(this.project, 15);
		viewPackage = viewPackage == null ? "" : viewPackage;

		String viewCategoryId = ApplicationsView.class.getPackage().getName();

		NewExtensionInfo nei = new NewExtensionInfo("org.eclipse.ui.views", "view");
		nei.setAttribute("name", pluginData.getName());
		nei.setAttribute("icon", "images/transformation_view.gif");
		// A package "a.b" gives "a.b.MainView"; a blank package leaves the class attribute blank
		// too.
		nei.setAttribute("class", viewPackage + (viewPackage.trim().equals("") ? "" : ".MainView"));
		nei.setAttribute("id", viewId);
		nei.setAttribute("allowMultiple", "true");
		nei.setAttribute("category", viewCategoryId);
		ret.add(nei);

		nei = new NewExtensionInfo("com.ibm.hats.rcp.runtime.rcpApplications", "application");
		nei.setAttribute("viewId", viewId);
		nei.setAttribute("label", pluginData.getName());
		ret.add(nei);

		return (NewExtensionInfo[])ret.toArray(new NewExtensionInfo[ret.size()]);
	}

	protected void addAdditionalHatsNature(IProgressMonitor monitor)
	{
		// Any exception from adding the nature is caught and discarded, so preExecute does not
		// fail on it.
		try
		{
			// Add HATS Nature
			CoreUtility.addNatureToProject(super.project, "com.ibm.hats.HATS90Nature", monitor);
		}
		catch (Exception e)
		{
		}
	}
}
