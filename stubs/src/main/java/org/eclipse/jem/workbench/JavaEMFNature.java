// Stand-in for org.eclipse.jem.workbench.JavaEMFNature (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.workbench;

public class JavaEMFNature {
}
