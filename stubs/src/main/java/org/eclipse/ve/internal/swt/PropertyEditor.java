// Stand-in for org.eclipse.ve.internal.swt.PropertyEditor (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.swt;

public interface PropertyEditor {
}
