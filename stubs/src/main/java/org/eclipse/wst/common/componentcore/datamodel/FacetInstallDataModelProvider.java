// Stand-in for org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.componentcore.datamodel;

public class FacetInstallDataModelProvider {
}
