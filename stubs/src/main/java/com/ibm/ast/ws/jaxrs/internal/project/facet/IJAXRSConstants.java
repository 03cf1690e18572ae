// Stand-in for com.ibm.ast.ws.jaxrs.internal.project.facet.IJAXRSConstants (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.ast.ws.jaxrs.internal.project.facet;

public interface IJAXRSConstants {
}
