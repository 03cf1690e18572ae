// Stand-in for org.eclipse.jst.common.project.facet.JavaFacetInstallDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.common.project.facet;

public class JavaFacetInstallDataModelProvider extends org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider {
}
