// Stand-in for com.ibm.etools.portlet.cooperative.project.C2AMessageInfo (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portlet.cooperative.project;

public class C2AMessageInfo {
}
