// Stand-in for org.eclipse.gef.requests.CreationFactory (GEF classic, not on Maven Central): makes the object a creation tool adds.
package org.eclipse.gef.requests;

public interface CreationFactory {
    Object getNewObject();
    Object getObjectType();
}
