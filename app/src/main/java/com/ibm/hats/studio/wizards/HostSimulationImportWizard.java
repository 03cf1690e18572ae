/*
 * Import wizard that brings host-simulation files from the file system into a workspace container.
 * Each chosen file must pass a filename check and must parse into an HHostSimulator. It is then
 * written to the destination with its extension replaced by hhs. An existing file is replaced only
 * when the page's overwrite option is set or the user agrees. Problems are reported per file with
 * an error dialog or a printed stack trace, and finishing always returns true.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.wizards.pages.HostSimulationImportPage;

import java.io.File;
import java.io.FileInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.w3c.dom.Document;

public class HostSimulationImportWizard
    extends HWizard
    implements IImportWizard {
    private static final String Copyright =
        "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    private HostSimulationImportPage importPage;

    public HostSimulationImportWizard() {
        super();
        setWindowTitle(HatsPlugin.getString("HOST_SIMULATION_IMPORT_TITLE")); //$NON-NLS-1$
        setDefaultPageImageDescriptor(HatsPlugin
            .createImageDescriptor("images/hats_wiz.gif")); //$NON-NLS-1$
        setNeedsProgressMonitor(false);
    }

    /*
     * (non-Javadoc) Method declared on Wizard.
     */
    public void addPages() {
        super.addPages();
        importPage =
            new HostSimulationImportPage("hats.wizards.hostSimulationImport", //$NON-NLS-1$
                false);
        importPage
            .setTitle(HatsPlugin.getString("HOST_SIMULATION_IMPORT_TITLE")); //$NON-NLS-1$
        importPage.setDescription(HatsPlugin
            .getString("HOST_SIMULATION_IMPORT_SELECT_FILES")); //$NON-NLS-1$
        addPage(importPage);
    }

    /*
     * (non-Javadoc) Method declared on IWizard.
     */
    public boolean performFinish() {
        // Paths as given by the page; paths that do not exist are skipped silently.
        String[] files = importPage.getFiles();
        File source;
        for (int i = 0; i < files.length; i++) {
            // The file to import.
            source = new File(files[i]);
            if (source.exists()) {
                try {
                	try {
	                	// A rejected filename shows an error and skips only this file; the
	                	// remaining files are still processed.
	                	StudioFunctions.validateHostSimulationFilename(new StringBuffer(source.getName()));
                	}
                	catch(Exception e) {
                		String msg = HatsPlugin.getString("HOST_SIMULATION_IMPORT_FAILED", source.getName()) + "\n"; //$NON-NLS-1$
                		msg += HatsPlugin.getString("Invalid_host_simulation_file_name"); //$NON-NLS-1$;
                		MessageDialog.openError(getShell(), HatsPlugin
       							.getString("HOST_SIMULATION_INTERNAL_ERROR"), //$NON-NLS-1$
       							msg
       					);
                		
                		continue;
                	}

                    // This stream is the one later written into the workspace; parsing uses a
                    // separate stream, so this one still starts at the beginning.
                    FileInputStream fis = new FileInputStream(source);
                    if (fis != null) {
                        HHostSimulator hostsim = null;
                        Document hhsDoc = null;
                        try {
                            // Parse the file to check that it is a valid host simulation.
                            hhsDoc =
                                StudioResourceProvider
                                    .getDocumentFromStream(new FileInputStream(
                                        source));
                            // Any exception while parsing or while building the simulator is
                            // treated the same as an invalid document.
                            hostsim = new HHostSimulator(hhsDoc);
                        } catch (Exception e) {
                            hostsim = null;
                        }
                        if (hostsim == null || hhsDoc == null) {
                            fis.close();
                            String msg =
                                HatsPlugin.getString(
                                    "HOST_SIMULATION_IMPORT_FAILED", source //$NON-NLS-1$
                                        .getName());
                            MessageDialog.openError(
                                getShell(),
                                HatsPlugin
                                    .getString("INTERNAL_HOST_SIMULATION_ERROR"), //$NON-NLS-1$
                                msg);
                            continue;
                        }
                    }
                    // The destination name is removeFileExtension's result plus .hhs, placed in
                    // the container the page selected.
                    IFile dest =
                        importPage
                            .getDestination()
                            .getFile(
                                CommonFunctions.removeFileExtension(source
                                    .getName())
                                    + "." + "hhs"); //$NON-NLS-1$ //$NON-NLS-2$

                    // The question is asked only when the destination exists and overwrite is not
                    // forced; answering no leaves the destination untouched.
                    if (!dest.exists()
                        || importPage.getOverwrite()
                        || MessageDialog
                            .openQuestion(
                                getShell(),
                                HatsPlugin
                                    .getString("HOST_SIMULATION_IMPORT_OVERWRITE_CONFIRM"), HatsPlugin //$NON-NLS-1$
                                    .getString(
                                        "HOST_SIMULATION_IMPORT_OVERWRITE_MESSAGE", dest.getName()))) { //$NON-NLS-1$
                        if (dest.exists()) {
                            // force false with keepHistory true records the replaced contents in
                            // local history; create uses force true.
                            dest.setContents(fis, false, true, null);
                        } else {
                            dest.create(fis, true, null);
                        }

                    }
                    fis.close();
                } catch (Exception e) {
                	// Errors are printed and the loop moves on to the next file; they do not
                	// change the true returned below, so the dialog still closes.
                	e.printStackTrace();
                }

            }
        }
        return true;
    }

    /**
     * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
     *      org.eclipse.jface.viewers.IStructuredSelection)
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {

    }
}
