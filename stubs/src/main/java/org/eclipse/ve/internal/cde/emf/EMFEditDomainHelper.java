// Stand-in for org.eclipse.ve.internal.cde.emf.EMFEditDomainHelper (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.cde.emf;

public class EMFEditDomainHelper {
    public static org.eclipse.emf.ecore.resource.ResourceSet getResourceSet(org.eclipse.ve.internal.cde.core.EditDomain a0) { return null; }
}
