// Stand-in for the WebFacing development tools' extension API (com.ibm.etools.webfacing), into which
// other plug-ins add project actions and property pages: IProjectPropertyPage, a page another plug-in adds to a WebFacing project's properties.
package com.ibm.etools.webfacing.core.extensions;

import com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor;
import com.ibm.etools.webfacing.ui.properties.WFPreferenceDialog;
import com.ibm.etools.webfacing.ui.properties.WFPreferencePage;
import org.eclipse.core.resources.IProject;

public interface IProjectPropertyPage {
    String getTreeText();

    WFPreferencePage getWFPreferencePage(WFPreferenceDialog dialog);

    WFPreferencePage getWFPreferencePage(IProject project, ProjectPropertiesWebDescriptor desc, String projectType);

    boolean isConversionProperties();

    boolean isRuntimeProperties();

    boolean updateProjectProperties();

    boolean updateProjectConfiguration();

    String getClassName();

    String getNodeID();

    void processOK();

    boolean getFinishPopulated();

    void setProjectProperties(ProjectPropertiesWebDescriptor desc);
}
