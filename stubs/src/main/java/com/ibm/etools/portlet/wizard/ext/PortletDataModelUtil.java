// Stand-in for com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil (portal tools plug-in, not on Maven Central): a
// portlet type's data model's values (the target project is the one of IFacetDataModelProperties.FACET_PROJECT_NAME);
// only the members this tree calls.
package com.ibm.etools.portlet.wizard.ext;

public class PortletDataModelUtil {
    public static boolean getBooleanProperty(org.eclipse.wst.common.frameworks.datamodel.IDataModel model, java.lang.String name) {
        return model.getBooleanProperty(name);
    }
    public static java.lang.String getStringProperty(org.eclipse.wst.common.frameworks.datamodel.IDataModel model, java.lang.String name) {
        return model.getStringProperty(name);
    }
    public static org.eclipse.core.resources.IProject getTargetProject(org.eclipse.wst.common.frameworks.datamodel.IDataModel model) {
        return org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot()
            .getProject(model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"));
    }
}
