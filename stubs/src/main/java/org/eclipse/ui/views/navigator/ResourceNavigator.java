// Stand-in for org.eclipse.ui.views.navigator.ResourceNavigator, the workbench's resource
// navigator view (removed from the Eclipse 4.x platform on Maven Central): a view whose tree
// shows the workspace's projects.
package org.eclipse.ui.views.navigator;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.part.ViewPart;

public class ResourceNavigator extends ViewPart {
    private TreeViewer viewer;

    public void createPartControl(Composite parent) {
        // No sorter, filters or menu, unlike the platform navigator.
        viewer = new TreeViewer(parent);
        viewer.setContentProvider(new BaseWorkbenchContentProvider());
        viewer.setLabelProvider(new WorkbenchLabelProvider());
        viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
    }

    public void setFocus() {
        if (viewer != null)
            viewer.getControl().setFocus();
    }

    public TreeViewer getViewer() {
        return viewer;
    }
}
