// Stand-in for org.eclipse.jst.common.project.facet.JavaFacetInstallDataModelProvider (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.common.project.facet;

public class JavaFacetInstallDataModelProvider extends org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider {
}
