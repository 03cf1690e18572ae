// Stand-in for com.ibm.ast.ws.jaxrs.util.LibraryProviderUtil (web-services tooling, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.ast.ws.jaxrs.util;

public class LibraryProviderUtil {
    public static java.lang.Object getTargetRuntime(org.eclipse.core.resources.IProject a0) { return null; }
}
