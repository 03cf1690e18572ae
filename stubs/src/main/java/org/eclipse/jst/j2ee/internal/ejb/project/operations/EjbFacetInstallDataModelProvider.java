// Stand-in for org.eclipse.jst.j2ee.internal.ejb.project.operations.EjbFacetInstallDataModelProvider (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.internal.ejb.project.operations;

public class EjbFacetInstallDataModelProvider extends org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider {
}
