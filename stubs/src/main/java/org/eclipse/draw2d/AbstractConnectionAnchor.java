// Stand-in for org.eclipse.draw2d.AbstractConnectionAnchor (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class AbstractConnectionAnchor implements org.eclipse.draw2d.ConnectionAnchor {
}
