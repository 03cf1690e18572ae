// Stand-in for org.eclipse.jst.j2ee.internal.EARNature (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.internal;

public class EARNature {
}
