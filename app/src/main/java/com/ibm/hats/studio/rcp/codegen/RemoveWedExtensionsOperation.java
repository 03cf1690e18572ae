/*
 * Deletes the extension contributed to the com.ibm.eswe.workbench.WctApplication point from a
 * project's plugin.xml. run loads that plugin.xml into a new workspace model, then looks in PDE's
 * workspace models for the plugin whose id is com.ibm.hats.rcp.runtime.extension and records the
 * index of the matching extension there. The extension at that index is removed from the newly
 * loaded model, which is then saved. This depends on both models listing extensions in the same
 * order, and the fixed plugin id is used even when the project was passed to the constructor.
 */
package com.ibm.hats.studio.rcp.codegen;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.pde.core.plugin.IExtensions;
import org.eclipse.pde.core.plugin.IPluginExtension;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.core.PluginModelManager;
import org.eclipse.pde.internal.core.plugin.WorkspacePluginModel;

/**
 * Remove the extension point
 * "com.ibm.eswe.workbench.WctApplication" from the
 * com.ibm.hats.rcp.runtime.extension plugin.
 */
public class RemoveWedExtensionsOperation implements IRunnableWithProgress {
    public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    public static final String CLASSNAME = RemoveWedExtensionsOperation.class
            .getName();

    /**
     * Project whose plugin.xml is loaded, edited and saved.
     */
    private IProject project;

    /**
     * Targets the workspace project named after the runtime extension plugin.
     */
    public RemoveWedExtensionsOperation() {
        project = ResourcesPlugin.getWorkspace().getRoot().getProject(
                "com.ibm.hats.rcp.runtime.extension");
    }

    /**
     * Any project can be edited, but the extension index is still taken from the plugin with the
     * fixed id.
     */
    public RemoveWedExtensionsOperation(IProject project) {
        this.project = project;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void run(IProgressMonitor monitor) throws InvocationTargetException,
            InterruptedException {

        WorkspacePluginModel model = new WorkspacePluginModel(project
                .getFile("plugin.xml"), false);

        if (model != null) {
            model.load();
            // Stays -1 when no matching extension is found, which skips the removal and the save.
            int indexOfWedExtension = -1;
            IPluginExtension[] existingExtensions = null;
            int size = 0;
            PluginModelManager manager = PDECore.getDefault()
                    .getModelManager();
            IPluginModelBase[] modelBase = manager.getWorkspaceModels();

            boolean foundExt = false;
            // The search stops after the first workspace model with the id; the inner loop does
            // not stop early, so with several matching extensions the last one's index is kept and
            // only that one is removed.
            for (int i = 0; i < modelBase.length && !foundExt; i++) {
                if ("com.ibm.hats.rcp.runtime.extension".equals(modelBase[i]
                        .getPluginBase().getId())) {
                    foundExt = true;
                    IExtensions pluginExtensions = modelBase[i]
                            .getExtensions();
                    existingExtensions = pluginExtensions.getExtensions();
                    size = existingExtensions.length;
                    for (int j = 0; j < size; j++) {
                        if (existingExtensions[j].getPoint().equals(
                                "com.ibm.eswe.workbench.WctApplication")) {
                            indexOfWedExtension = j;
                        }
                    }
                }
            }

            // The model is saved only when a matching extension was found. The matching extension
            // is removed from the freshly loaded model, not from the workspace model it came from.
            if (indexOfWedExtension > -1) {
                try {
                    // The loop does nothing except reach j equal to the found index; the extension
                    // there is read again from the loaded model's own array.
                    for (int j = 0; j < size; j++) {
                        if (j == indexOfWedExtension) {
                            model.getPluginBase().remove(
                                    model.getPluginBase().getExtensions()[j]);
                        }
                    }
                } catch (Exception e) {
                    // An error while removing is printed, and the save below still runs with
                    // the model as it is.
                    e.printStackTrace();
                }
                model.save();
            }
        }
    }

}
