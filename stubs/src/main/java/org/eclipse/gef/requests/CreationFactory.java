// Stand-in for org.eclipse.gef.requests.CreationFactory (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.requests;

public interface CreationFactory {
}
