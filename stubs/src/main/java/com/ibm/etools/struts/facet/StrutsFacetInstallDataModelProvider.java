// Stand-in for com.ibm.etools.struts.facet.StrutsFacetInstallDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.struts.facet;

public class StrutsFacetInstallDataModelProvider extends org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider {
}
