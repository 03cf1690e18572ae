// Stand-in for com.ibm.etools.portlet.cooperative.wizard.CooperativeDataModelProvider (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet.cooperative.wizard;

public class CooperativeDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
}
