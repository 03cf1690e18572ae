// Stand-in for org.eclipse.wst.common.componentcore.internal.StructureEdit (Eclipse WTP, not on Maven Central): an edit
// of a project's component file (.settings/org.eclipse.wst.common.component) whose module (wb-module) is its component;
// a deploy name set on the component is written back by saveIfNecessary.
package org.eclipse.wst.common.componentcore.internal;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class StructureEdit {
    private final IFile file;
    private final WorkbenchComponent component;

    private StructureEdit(IFile file, WorkbenchComponent component) {
        this.file = file;
        this.component = component;
    }

    /** The edit of the project's component file, or null when the project has none. */
    public static StructureEdit getStructureEditForWrite(IProject project) {
        IFile file = project.getFile(".settings/org.eclipse.wst.common.component");
        if (!file.exists()) return null;
        try (InputStream in = file.getContents(true)) {
            return new StructureEdit(file, new WorkbenchComponent(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file.getFullPath() + ": " + e, e);
        }
    }

    public WorkbenchComponent getComponent() { return component.name == null ? null : component; }

    /** Writes the module's deploy name into the component file when it was changed. */
    public Object saveIfNecessary(IProgressMonitor monitor) {
        if (!component.changed) return null;
        String xml = component.xml.replaceFirst("(<wb-module\\s[^>]*deploy-name=\")[^\"]*\"",
            "$1" + Matcher.quoteReplacement(component.name) + "\"");
        try {
            file.setContents(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), true, true, monitor);
        } catch (Exception e) {
            throw new IllegalStateException("cannot write " + file.getFullPath() + ": " + e, e);
        }
        component.changed = false;
        return null;
    }

    public void dispose() { }
}
