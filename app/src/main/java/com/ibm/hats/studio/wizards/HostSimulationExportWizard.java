/*
 * Export wizard with a single page. On finish it copies each chosen workspace host-simulation file
 * to the file-system target that the page mapped it to. A target that already exists is
 * overwritten only if the page's overwrite option is set or the user confirms. A failure on one
 * file does not stop the others, but it makes performFinish return false so the dialog stays open.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.pages.HostSimulationExportPage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IExportWizard;

/*
 * This wizard is used to export host simulation test cases out from a workspace to the file system.
 */

public class HostSimulationExportWizard
    extends HWizard
    implements IExportWizard {

    private static final String Copyright =
        "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    protected HostSimulationExportPage exportPage;

    public HostSimulationExportWizard() {
        super();
        setWindowTitle(HatsPlugin.getString("HOST_SIMULATION_EXPORT_TITLE")); //$NON-NLS-1$
        setDefaultPageImageDescriptor(HatsPlugin
            .createImageDescriptor("images/hats_wiz.gif")); //$NON-NLS-1$
        setNeedsProgressMonitor(false);
    }

    /*
     * (non-Javadoc) Method declared on Wizard.
     */
    public void addPages() {
        super.addPages();
        exportPage =
            new HostSimulationExportPage("hats.wizards.hostSimulationExport"); //$NON-NLS-1$
        exportPage
            .setTitle(HatsPlugin.getString("HOST_SIMULATION_EXPORT_TITLE")); //$NON-NLS-1$
        exportPage.setDescription(HatsPlugin
            .getString("HOST_SIMULATION_EXPORT_SELECT_FILES")); //$NON-NLS-1$
        addPage(exportPage);
    }

    public boolean performFinish() {
        try {
            // Keys are workspace files and values are their target Files; the array follows
            // HashMap order, so files are processed and prompted in no fixed order.
            HashMap resourceMap = getResourceMap();
            IFile[] resources =
                (IFile[]) resourceMap.keySet().toArray(new IFile[0]);
            int numResources = resources.length;
            File currExportFile;
            IFile currResource;
            boolean forceOverwrite = exportPage.getOverwrite();
            boolean exportFailed = false;
            for (int i = 0; i < numResources; i++) {
                currResource = resources[i];
                currExportFile = (File) resourceMap.get(currResource);

                try {
                    // Workspace files that no longer exist are skipped and do not count as
                    // failures.
                    if (resources[i].exists()) {
                        // The export goes ahead directly when the target is absent or overwrite is
                        // forced. Otherwise the user is asked: yes deletes the old file first, no
                        // skips only this file without marking a failure.
                        if (!currExportFile.exists() || forceOverwrite) {
                            // nothing to do
                        } else if (MessageDialog.openQuestion(
                            getShell(),
                            HatsPlugin
                                .getString("HOST_SIMULATION_EXPORT_OVERWRITE_CONFIRM"), //$NON-NLS-1$
                            HatsPlugin
                                .getString(
                                    "MACRO_EXPORT_OVERWRITE_MESSAGE", currExportFile.getName()))) { //$NON-NLS-1$
                            currExportFile.delete();
                        } else {
                            continue;
                        }

                        // Creates any missing parent directories of the target before copying.
                        currExportFile.getParentFile().mkdirs();
                        copySimulation(currResource, currExportFile);
                    }
                } // end try
                catch (SecurityException sEx) {
                    // Unable to write the export file.
                    sEx.printStackTrace(System.out);
                    // The catches are per file, so the loop continues with the remaining files;
                    // the flag makes the method return false at the end.
                    exportFailed = true;
                } catch (IOException ioEx) {
                    // Error occurred writing the export file.
                    ioEx.printStackTrace(System.out);
                    exportFailed = true;
                } catch (CoreException coreEx) {
                    // Unable to retrieve contents of the host simulation.
                    coreEx.printStackTrace(System.out);
                    exportFailed = true;
                }
            }
            // False is returned when some files failed or when an unexpected throwable
            // escapes the loop.
            return !exportFailed;
        }
        catch(Throwable t) {
            // Any other throwable, including one from getResourceMap or the page, aborts the whole
            // export and returns false.
            t.printStackTrace(System.out);
        }
        return false;
    }

    protected HashMap getResourceMap() {
        // By default the map comes from the export page; subclasses may supply their own.
        return exportPage.getResourceMap();
    }

    protected void copySimulation(IFile resource, File exportFile)
        throws SecurityException, IOException, CoreException {
        // Reads the workspace contents and writes them to the target through save2File;
        // CoreException signals that the contents could not be read.
        InputStream resourceStream = resource.getContents();
        StudioFunctions.save2File(exportFile, resourceStream);
    }
}
