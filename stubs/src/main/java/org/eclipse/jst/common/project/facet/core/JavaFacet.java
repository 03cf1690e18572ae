// Stand-in for org.eclipse.jst.common.project.facet.core.JavaFacet (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.common.project.facet.core;

public class JavaFacet {
    public static final int FACET = 0;
    public static final org.eclipse.wst.common.project.facet.core.IProjectFacetVersion VERSION_1_4 = null;
    public static final org.eclipse.wst.common.project.facet.core.IProjectFacetVersion VERSION_1_5 = null;
    public static final int VERSION_1_6 = 0;
    public static final int VERSION_1_7 = 0;
}
