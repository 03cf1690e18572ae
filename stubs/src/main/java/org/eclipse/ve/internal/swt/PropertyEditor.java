// Stand-in for org.eclipse.ve.internal.swt.PropertyEditor (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.swt;

public interface PropertyEditor {
}
