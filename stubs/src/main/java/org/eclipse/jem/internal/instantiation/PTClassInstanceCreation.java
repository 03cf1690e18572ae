// Stand-in for org.eclipse.jem.internal.instantiation.PTClassInstanceCreation (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.instantiation;

public class PTClassInstanceCreation {
    public org.eclipse.emf.common.util.EList getArguments() { return null; }
}
