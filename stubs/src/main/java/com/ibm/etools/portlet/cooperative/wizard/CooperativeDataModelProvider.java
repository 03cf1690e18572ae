// Stand-in for com.ibm.etools.portlet.cooperative.wizard.CooperativeDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portlet.cooperative.wizard;

public class CooperativeDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
}
