// Stand-in for org.eclipse.jst.common.project.facet.core.JavaFacet (Eclipse WTP/JST, not on Maven Central): the Java facet, registered with its versions and its install delegate
package org.eclipse.jst.common.project.facet.core;

public class JavaFacet {
    /**
     * Loading this class registers jst.java and its install delegate here; in WTP, plugin.xml
     * declares both and JavaFacet only looks the facet up.
     */
    public static final org.eclipse.wst.common.project.facet.core.IProjectFacet FACET = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.registerProjectFacet("jst.java", "Java", "1.3", "1.4", "5.0", "6.0", "1.7", "1.8");
    public static final org.eclipse.wst.common.project.facet.core.IProjectFacetVersion VERSION_1_3 = FACET.getVersion("1.3");
    public static final org.eclipse.wst.common.project.facet.core.IProjectFacetVersion VERSION_1_4 = FACET.getVersion("1.4");
    public static final org.eclipse.wst.common.project.facet.core.IProjectFacetVersion VERSION_1_5 = FACET.getVersion("5.0");
    public static final org.eclipse.wst.common.project.facet.core.IProjectFacetVersion VERSION_1_6 = FACET.getVersion("6.0");
    public static final org.eclipse.wst.common.project.facet.core.IProjectFacetVersion VERSION_1_7 = FACET.getVersion("1.7");
    public static final org.eclipse.wst.common.project.facet.core.IProjectFacetVersion VERSION_1_8 = FACET.getVersion("1.8");

    static {
        org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.registerActionDelegate("jst.java",
            org.eclipse.wst.common.project.facet.core.IFacetedProject.Action.Type.INSTALL,
            new org.eclipse.jst.common.project.facet.JavaFacetInstallDelegate());
    }
}
