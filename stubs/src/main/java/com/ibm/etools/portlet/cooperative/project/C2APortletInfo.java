// Stand-in for com.ibm.etools.portlet.cooperative.project.C2APortletInfo (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet.cooperative.project;

public class C2APortletInfo {
}
