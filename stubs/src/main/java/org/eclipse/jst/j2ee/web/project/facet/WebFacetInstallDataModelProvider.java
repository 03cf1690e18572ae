// Stand-in for org.eclipse.jst.j2ee.web.project.facet.WebFacetInstallDataModelProvider (Eclipse WTP Java EE tools, not
// on Maven Central): the data model of a jst.web facet install (its properties and their defaults), whose install
// delegate this class gives the facet.
package org.eclipse.jst.j2ee.web.project.facet;

public class WebFacetInstallDataModelProvider extends org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider {
    static {
        org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.registerActionDelegate("jst.web",
            org.eclipse.wst.common.project.facet.core.IFacetedProject.Action.Type.INSTALL, new WebFacetInstallDelegate());
    }

    /** The content folder, whether a web.xml is made, whether the module joins an EAR. */
    public java.util.Set getPropertyNames() {
        // Omits the superclass's names, which the WTP provider includes with its own.
        return new java.util.HashSet<>(java.util.Arrays.asList("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER",
            "IJ2EEFacetInstallDataModelProperties.GENERATE_DD", "IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR"));
    }

    public Object getDefaultProperty(String name) {
        if (name.equals("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER")) return "WebContent";
        if (name.endsWith(".GENERATE_DD") || name.endsWith(".ADD_TO_EAR")) return Boolean.TRUE;
        return super.getDefaultProperty(name);
    }
}
