// Stand-in for org.eclipse.gef.editpolicies.SelectionEditPolicy (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.editpolicies;

public class SelectionEditPolicy extends org.eclipse.gef.editpolicies.GraphicalEditPolicy {
}
