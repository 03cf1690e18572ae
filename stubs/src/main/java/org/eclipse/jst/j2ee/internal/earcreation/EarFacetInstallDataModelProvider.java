// Stand-in for org.eclipse.jst.j2ee.internal.earcreation.EarFacetInstallDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.internal.earcreation;

public class EarFacetInstallDataModelProvider extends org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider {
}
