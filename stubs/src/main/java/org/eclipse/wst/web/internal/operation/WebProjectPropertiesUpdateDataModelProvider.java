// Stand-in for org.eclipse.wst.web.internal.operation.WebProjectPropertiesUpdateDataModelProvider (Eclipse WTP, not on
// Maven Central): its operation sets the web project's (IWebProjectPropertiesUpdateDataModelProperties.PROJECT) context
// root (CONTEXT_ROOT), the "context-root" property of its component file; the module's other properties are left out.
package org.eclipse.wst.web.internal.operation;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class WebProjectPropertiesUpdateDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
    public IDataModelOperation getDefaultOperation() {
        return new AbstractDataModelOperation(model) {
            public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
                IProject project = (IProject) model.getProperty("IWebProjectPropertiesUpdateDataModelProperties.PROJECT");
                IFile component = project.getFile(".settings/org.eclipse.wst.common.component");
                if (!component.exists()) return Status.OK_STATUS;
                try (java.io.InputStream in = component.getContents(true)) {
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceFirst(
                        "(<property name=\"context-root\" value=\")[^\"]*\"",
                        "$1" + java.util.regex.Matcher.quoteReplacement(
                            model.getStringProperty("IWebProjectPropertiesUpdateDataModelProperties.CONTEXT_ROOT")) + "\"");
                    component.setContents(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, false, monitor);
                    return Status.OK_STATUS;
                } catch (CoreException e) {
                    return e.getStatus();
                } catch (java.io.IOException e) {
                    return new Status(IStatus.ERROR, "org.eclipse.wst.web", e.getMessage(), e);
                }
            }
        };
    }
}
