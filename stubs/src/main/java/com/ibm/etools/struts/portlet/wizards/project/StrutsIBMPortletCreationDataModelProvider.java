// Stand-in for com.ibm.etools.struts.portlet.wizards.project.StrutsIBMPortletCreationDataModelProvider (IDE tooling
// plug-in, not on Maven Central): the data model of a new Struts portlet project for the IBM portlet API: the project's
// name and parent folder, the portlet's name and super class, and the facet a subclass adds (getInstallingFacetId,
// getValidInstallingFacetVersion); validate checks the name and that facet as the wizard's page and operation do.
package com.ibm.etools.struts.portlet.wizards.project;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class StrutsIBMPortletCreationDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
    public static final String PROJECT_NAME = "IFacetDataModelProperties.FACET_PROJECT_NAME";
    /** The folder the project's folder is made in; unset, the workspace's. */
    public static final String LOCATION = "IProjectCreationPropertiesNew.USER_DEFINED_LOCATION";
    public static final String FACET_ID = "IFacetDataModelProperties.FACET_ID";
    public static final String FACET_VERSION = "IFacetDataModelProperties.FACET_VERSION_STR";
    public static final String PORTLET_NAME = "IPortletAPIExtensionDataModelProperties.PORTLET_NAME";
    public static final String PORTLET_SUPER_CLASS = "IPortletAPIExtensionDataModelProperties.PORTLET_SUPER_CLASS";
    static final String PLUGIN_ID = "com.ibm.etools.struts.portlet";

    public java.util.Set getPropertyNames() {
        return new java.util.HashSet<>(java.util.Arrays.asList(PROJECT_NAME, LOCATION, FACET_ID, FACET_VERSION, PORTLET_NAME, PORTLET_SUPER_CLASS));
    }

    public Object getDefaultProperty(String name) {
        if (FACET_ID.equals(name)) return getInstallingFacetId();
        if (FACET_VERSION.equals(name)) return getValidInstallingFacetVersion();
        if (PORTLET_NAME.equals(name)) return getStringProperty(PROJECT_NAME);
        if (PORTLET_SUPER_CLASS.equals(name)) return getDefaultPortletSuperClass();
        return super.getDefaultProperty(name);
    }

    /** The Struts portlet of the IBM portlet API. */
    protected java.lang.String getDefaultPortletSuperClass() { return "com.ibm.wps.portlets.struts.WpsStrutsPortlet"; }

    protected String getInstallingFacetId() { return "ibmportlet.struts"; }

    protected String getValidInstallingFacetVersion() { return "1.0"; }

    /** Checks one property of the model, or all of them when {@code propertyName} is null. */
    static IStatus validate(IDataModel model, String propertyName) {
        if (propertyName == null || PROJECT_NAME.equals(propertyName)) {
            String name = model.getStringProperty(PROJECT_NAME).trim();
            if (name.length() == 0) return error("Enter a project name.");
            IWorkspace ws = ResourcesPlugin.getWorkspace();
            IStatus s = ws.validateName(name, IResource.PROJECT);
            if (!s.isOK()) return s;
            if (ws.getRoot().getProject(name).exists()) return error("A project named " + name + " already exists.");
        }
        if (propertyName == null || FACET_ID.equals(propertyName) || FACET_VERSION.equals(propertyName)) {
            String id = model.getStringProperty(FACET_ID), version = model.getStringProperty(FACET_VERSION);
            if (!ProjectFacetsManager.isProjectFacetDefined(id)) return error("Project facet " + id + " is not defined.");
            if (!ProjectFacetsManager.getProjectFacet(id).hasVersion(version))
                return error("Version " + version + " of project facet " + id + " is not defined.");
        }
        return Status.OK_STATUS;
    }

    private static IStatus error(String message) { return new Status(IStatus.ERROR, PLUGIN_ID, message); }
}
