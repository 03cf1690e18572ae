// Stand-in for org.eclipse.jem.internal.beaninfo.BeanEvent (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.beaninfo;

public class BeanEvent {
}
