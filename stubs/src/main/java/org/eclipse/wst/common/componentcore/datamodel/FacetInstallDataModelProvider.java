// Stand-in for org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.componentcore.datamodel;

public class FacetInstallDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
    /** Makes the data model that configures this facet install. */
    public Object create() { return org.eclipse.wst.common.frameworks.datamodel.DataModelFactory.createDataModel(this); }
}
