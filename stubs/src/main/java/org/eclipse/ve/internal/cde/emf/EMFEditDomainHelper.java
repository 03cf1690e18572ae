// Stand-in for org.eclipse.ve.internal.cde.emf.EMFEditDomainHelper (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.cde.emf;

public class EMFEditDomainHelper {
    /**
     * Always null in this stub; the real helper returns the domain's resource set.
     */
    public static org.eclipse.emf.ecore.resource.ResourceSet getResourceSet(org.eclipse.ve.internal.cde.core.EditDomain a0) { return null; }
}
