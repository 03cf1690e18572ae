// Stand-in for the WebFacing development tools' extension API (com.ibm.etools.webfacing), into which
// other plug-ins add project actions and property pages: IJ2EELevelChangeAction, run when a project's J2EE level changes.
package com.ibm.etools.webfacing.core.extensions;

import org.eclipse.core.resources.IProject;

public interface IJ2EELevelChangeAction {
    void performUpdate(IProject project, boolean isChecked);
}
