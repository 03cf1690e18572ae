// Stand-in for the WebFacing development tools' extension API (com.ibm.etools.webfacing), into which
// other plug-ins add project actions and property pages: IProjectCreationAction, an optional step of creating a WebFacing project, shown as a check box.
package com.ibm.etools.webfacing.core.extensions;

import java.lang.reflect.InvocationTargetException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IProjectCreationAction {
    String getDisplayText();

    String getDescriptionText();

    boolean isCheckByDefault();

    void setCheckedStatus(boolean isChecked);

    void setIProject(IProject project);

    void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException;
}
