// Stand-in for org.eclipse.wst.validation.internal.operations.ValidatorManager (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.validation.internal.operations;

public class ValidatorManager {
    public static org.eclipse.wst.validation.internal.operations.ValidatorManager getManager() { return null; }
    public boolean isSuspended(org.eclipse.core.resources.IProject a0) { return false; }
    public java.lang.Object suspendAllValidation(boolean a0) { return null; }
    public java.lang.Object suspendValidation(org.eclipse.core.resources.IProject a0, boolean a1) { return null; }
}
