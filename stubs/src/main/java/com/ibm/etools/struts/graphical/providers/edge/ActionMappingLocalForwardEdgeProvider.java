// Stand-in for com.ibm.etools.struts.graphical.providers.edge.ActionMappingLocalForwardEdgeProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.struts.graphical.providers.edge;

public class ActionMappingLocalForwardEdgeProvider {
}
