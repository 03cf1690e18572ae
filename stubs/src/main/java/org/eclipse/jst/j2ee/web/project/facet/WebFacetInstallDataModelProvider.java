// Stand-in for org.eclipse.jst.j2ee.web.project.facet.WebFacetInstallDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.web.project.facet;

public class WebFacetInstallDataModelProvider extends org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider {
}
