// Stand-in for org.eclipse.jst.common.project.facet.JavaFacetInstallDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.common.project.facet;

public class JavaFacetInstallDataModelProvider {
    public org.eclipse.wst.common.project.facet.core.IFacetedProject create() { return null; }
    public org.eclipse.wst.common.frameworks.datamodel.IDataModel getDataModel() { return null; }
}
