// Stand-in for org.eclipse.jst.j2ee.internal.ejb.project.operations.EjbFacetInstallDataModelProvider (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
// The data model of a jst.ejb facet install (its properties and their defaults), whose install delegate this class
// gives the facet.
package org.eclipse.jst.j2ee.internal.ejb.project.operations;

public class EjbFacetInstallDataModelProvider extends org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider {
    static {
        // Registered only once this class loads; WTP declares the delegate in its plug-in
        // manifest.
        org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.registerActionDelegate("jst.ejb",
            org.eclipse.wst.common.project.facet.core.IFacetedProject.Action.Type.INSTALL, new EjbFacetInstallDelegate());
    }

    /** The module's folder (its sources and META-INF), whether an ejb-jar.xml is made, whether the module joins an EAR. */
    public java.util.Set getPropertyNames() {
        return new java.util.HashSet<>(java.util.Arrays.asList("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER",
            "IJ2EEFacetInstallDataModelProperties.GENERATE_DD", "IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR"));
    }

    public Object getDefaultProperty(String name) {
        if (name.equals("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER")) return "ejbModule";
        if (name.endsWith(".GENERATE_DD") || name.endsWith(".ADD_TO_EAR")) return Boolean.TRUE;
        return super.getDefaultProperty(name);
    }
}
