// Stand-in for org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.componentcore.datamodel;

public class FacetInstallDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
    /** Makes the data model that configures this facet install. */
    public Object create() { return org.eclipse.wst.common.frameworks.datamodel.DataModelFactory.createDataModel(this); }
}
