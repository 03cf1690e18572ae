// Stand-in for com.ibm.ast.ws.jaxrs.util.LibraryProviderUtil (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.ast.ws.jaxrs.util;

public class LibraryProviderUtil {
    public static java.lang.Object getTargetRuntime(org.eclipse.core.resources.IProject a0) { return null; }
}
