// Stand-in for com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet.wizard.ext;

public class PortletDataModelUtil {
    public static boolean getBooleanProperty(org.eclipse.wst.common.frameworks.datamodel.IDataModel a0, java.lang.String a1) { return false; }
    public static java.lang.String getStringProperty(org.eclipse.wst.common.frameworks.datamodel.IDataModel a0, java.lang.String a1) { return null; }
    public static org.eclipse.core.resources.IProject getTargetProject(org.eclipse.wst.common.frameworks.datamodel.IDataModel a0) { return null; }
}
