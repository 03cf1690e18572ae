// Stand-in for org.eclipse.jst.j2ee.internal.ejb.project.operations.EjbFacetInstallDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.internal.ejb.project.operations;

public class EjbFacetInstallDataModelProvider extends org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider {
}
