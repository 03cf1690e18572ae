// Job for com.ibm.hats.jve.JveToolkitTest, run inside the Visual Editor plug-in com.ibm.hats.jve on the workbench: opens
// file B of project A (refreshed from its folder first, as the user's Refresh does) in the editor the workbench registers
// for its name (the text editor when none), as a double click does, or, with no file, closes every editor; answers the
// active editor's title ("" when none).
package idehost;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class JveEditorJob implements BiFunction<String, String, String> {
    @Override
    public String apply(String project, String path) {
        AtomicReference<Object> result = new AtomicReference<>();
        // Workbench pages and editors are touched only on the display thread; syncExec waits for
        // the outcome.
        Display.getDefault().syncExec(() -> {
            try {
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                if (path == null) {
                    // false discards unsaved changes without a prompt.
                    page.closeAllEditors(false);
                } else {
                    IFile file = ResourcesPlugin.getWorkspace().getRoot().getProject(project).getFile(new Path(path));
                    // Refreshes the whole project so a file written on disk is in the workspace
                    // before it is opened.
                    file.getProject().refreshLocal(org.eclipse.core.resources.IResource.DEPTH_INFINITE, null);
                    IEditorDescriptor d = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.getName());
                    // Falls back to the text editor when no editor is registered for the file
                    // name.
                    page.openEditor(new FileEditorInput(file), d != null ? d.getId() : "org.eclipse.ui.DefaultTextEditor");
                }
                IEditorPart active = page.getActiveEditor();
                result.set(active == null ? "" : active.getTitle());
            } catch (Exception e) {
                // The exception is kept and rethrown on the calling thread after syncExec returns.
                result.set(e);
            }
        });
        if (result.get() instanceof Exception) throw new IllegalStateException((Exception) result.get());
        return (String) result.get();
    }
}
