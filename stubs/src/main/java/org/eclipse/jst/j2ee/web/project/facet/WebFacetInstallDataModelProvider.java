// Stand-in for org.eclipse.jst.j2ee.web.project.facet.WebFacetInstallDataModelProvider (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.web.project.facet;

public class WebFacetInstallDataModelProvider extends org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider {
}
