// Stand-in for org.eclipse.gef.EditPartFactory (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public interface EditPartFactory {
}
