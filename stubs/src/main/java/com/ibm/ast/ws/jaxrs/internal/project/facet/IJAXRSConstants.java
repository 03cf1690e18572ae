// Stand-in for com.ibm.ast.ws.jaxrs.internal.project.facet.IJAXRSConstants (web-services tooling, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.ast.ws.jaxrs.internal.project.facet;

public interface IJAXRSConstants {
}
