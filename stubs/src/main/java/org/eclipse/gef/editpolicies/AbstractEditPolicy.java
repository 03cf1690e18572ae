// Stand-in for org.eclipse.gef.editpolicies.AbstractEditPolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editpolicies;

public class AbstractEditPolicy implements org.eclipse.gef.EditPolicy {
}
