// Stand-in for com.ibm.etools.struts.facet.StrutsFacetInstallDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.struts.facet;

public class StrutsFacetInstallDataModelProvider {
    public org.eclipse.wst.common.project.facet.core.IFacetedProject create() { return null; }
    public org.eclipse.wst.common.frameworks.datamodel.IDataModel getDataModel() { return null; }
}
