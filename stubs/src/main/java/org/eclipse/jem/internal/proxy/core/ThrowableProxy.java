// Stand-in for org.eclipse.jem.internal.proxy.core.ThrowableProxy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.proxy.core;

public class ThrowableProxy extends java.lang.Exception {
}
