/*
 * Drives a two-page wizard that collects a trace name and description and then a connection, and
 * on finish opens a terminal window that records a host simulation over that connection. The first
 * page always leads to the connection page, and the connection page ends the chain. On finish,
 * openTerminal reads the project, name and description from the controller's data and resolves the
 * chosen connection to a .hco file in the project's connection folder. It stops with a dialog
 * unless the loaded pool spec is a HodPoolSpec. Otherwise it closes any terminal already open for
 * that file and opens a TerminalWindow driven by a new HHostSimulator.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.terminal.TerminalWindow;
import com.ibm.hats.studio.views.ejb.EjbProjectView;
import com.ibm.hats.studio.views.nodes.ConnectionFileNode;
import com.ibm.hats.studio.wizards.model.NewHostSimulationModel;
import com.ibm.hats.studio.wizards.pages.HostSimulationChooseConnectionPage;
import com.ibm.hats.studio.wizards.pages.NewHostSimulationPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * This is a wizard to create new host trace.
 * 
 */
public class NewHostSimulationWizard extends AbstractDataModelWizard
{
    public static final String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";

    /** Wizard's ID. */
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.NewHostSimulationWizard"; //$NON-NLS-1$


    public static final String IMG_NEW_HOST_SIMULATION_WIZARD = "images/newhostsim_wizban.jpg"; //$NON-NLS-1$

    /**
     * Set by addWizardPages; getNextPage compares pages against these fields by identity.
     */
    private NewHostSimulationPage newHostSimulationPage;
    private HostSimulationChooseConnectionPage chooseConnectionPage;

    /**
     * Taken from the workbench when the wizard is built; openTerminal uses its shell as the
     * terminal's parent and for the wait cursor.
     */
    protected IWorkbenchWindow activeWindow;
    
    @Override
    protected IModel getDefaultModel()
    {
        return new NewHostSimulationModel(getProject());
    }
    
    public NewHostSimulationWizard()
    {
        this( null, null );
    }

    /**
     * Creates a new Host Trace Wizard.
     */
    public NewHostSimulationWizard(NewHostSimulationModel model, ISelection selection)
    {
        super(model, selection);
        setWindowTitle(HatsPlugin.getString("NEW_HOST_SIMULATION_TRACE_WIZARD_TITLE")); //$NON-NLS-1$
        setDefaultPageImageDescriptor( HatsPlugin
                .createImageDescriptor(IMG_NEW_HOST_SIMULATION_WIZARD));
        // The window active at construction time is kept, not the one active at finish.
        this.activeWindow = HatsPlugin.getPluginWorkbench()
                .getActiveWorkbenchWindow();
        setNeedsProgressMonitor(true);
    }

    /**
     * @see IWizard#performFinish()
     */
    public boolean performFinish()
    {
        // The result is always true, even when openTerminal reports an error, so the wizard closes
        // in every case.
        boolean success = true;
        
        openTerminal();
        return success;
    }

    /**
     * Adds pages to this wizard.
     */
    public void addWizardPages()
    {
        newHostSimulationPage = new NewHostSimulationPage();
        addPage(newHostSimulationPage);
        chooseConnectionPage = new HostSimulationChooseConnectionPage();
        addPage(chooseConnectionPage);
    }
    
    /**
     * @see org.eclipse.jface.wizard.Wizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
     */
    public IWizardPage getNextPage(IWizardPage page)
    {
        if(page == newHostSimulationPage)
            return chooseConnectionPage;
        if(page == chooseConnectionPage) {
            // Asking for the page after the connection page puts focus on its table, and null
            // marks that page as the last one.
            chooseConnectionPage.setTableFocus();
            return null;
        }
        return super.getNextPage(page);
    }
    
    /**
     * The connection page is reloaded only when the project's application has a different name
     * from the one the page already holds, so an unchanged project keeps the current selection.
     */
    public void refresConnections()
    {
        IProject project = (IProject)getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
        Application app = HatsResourceCache.getApplication(project);
        Application lastApp = chooseConnectionPage.getApplication();
        if(lastApp.getName().equals(app.getName()))
            return;
        chooseConnectionPage.setApplication(app);
        chooseConnectionPage.refreshFields();
    }
    
    
    /**
     * Opens a terminal to record the host simulation trace.
     */
    private void openTerminal()
    {
        // Type 1 is used by default and type 2 when the active project view is an EjbProjectView;
        // only type 1 can allow screen customizations.
        int terminalType = 1;
        if (HatsPlugin.getActiveProjectView() instanceof EjbProjectView) {
            terminalType = 2;
        }
        Shell shell = activeWindow.getShell();
        IFile connectionFile = null;
        
        String connectionName = chooseConnectionPage.getSelectedConnection();
        IProject project = (IProject)getController().getData("PROJECT_FIELD"); //$NON-NLS-1$
        // The selected name gets a .hco extension, so a connection "main" becomes the file
        // "main.hco" in the folder that PathFinder reports for the project.
        connectionFile = project.getFolder(PathFinder.getConnectionFolder(project)).getFile(connectionName+"."+"hco"); //$NON-NLS-1$ //$NON-NLS-2$

        if (connectionFile == null) {
            StudioMsgDlg.error(HatsPlugin.getString("Open_terminal_failed")); //$NON-NLS-1$
            return;
        }
        // The connection is loaded by project name and by the file name without its extension, so
        // "main.hco" is looked up as "main".
        PoolSpec poolSpec = HatsPlugin.getDefault().getResourceLoader().getConnection(connectionFile.getProject().getName(), CommonFunctions.removeFileExtension(connectionFile.getName()));
        // Only HodPoolSpec connections can record; any other kind gets an information dialog that
        // names the pool, and no terminal opens.
        if (!(poolSpec instanceof HodPoolSpec)) {
            StudioMsgDlg.information(shell, HatsPlugin
                    .getString("standardDialogTitle"), HatsPlugin //$NON-NLS-1$
                    .getString("Open_terminal_failed_1", poolSpec.getPoolName())); //$NON-NLS-1$
            return;
        }
        // An existing terminal window for the same connection file is closed first, so only one
        // terminal per connection is open.
        TerminalSupport support = TerminalSupport.getSupporter(connectionFile);
        if (support != null) {
            if (support.getTerminalWindow() != null) {
                support.getTerminalWindow().getShell();
                support.getTerminalWindow().close();
            } 
        }
        try {
            HHostSimulator hostsim = new HHostSimulator();
            hostsim.setMode(1);
            // The trace name and description come from the controller's NAME_FIELD and
            // DESCRIPTION_FIELD entries.
            hostsim.setName((String)getController().getData("NAME_FIELD")); //$NON-NLS-1$
            hostsim.setDescription((String)getController().getData("DESCRIPTION_FIELD")); //$NON-NLS-1$
            
            // The wait cursor stays on while the terminal opens, and is reset to the default
            // afterwards, including on an exception.
            shell.setCursor(new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT));
            TerminalWindow window = new TerminalWindow(shell, connectionFile, hostsim);
            // Screen customizations are allowed only for type 1 and only when this connection is
            // the project's default connection file.
            window.allowScreenCustomizations((terminalType == 1)&& connectionFile.equals(getDefaultConnectionFile(connectionFile.getProject())));
            window.allowScreenCaptures(false);
            window.open();
            window.getShell();
            shell.setCursor(null);
        } catch (Exception e) {
            // The exception is printed to standard output; the cursor is reset and an error dialog
            // replaces the terminal.
            System.out.println("Exception in record HostSimulatioTrace: " + e); //$NON-NLS-1$
            shell.setCursor(null);
            StudioMsgDlg.error(HatsPlugin.getString("Open_terminal_failed")); //$NON-NLS-1$
        }

    }
    
    /**
     * Finds the default connection. For EJB projects it returns the first member of the connection
     * folder that ConnectionFileNode accepts. For other projects it uses the application's default
     * host connection name, and any exception there yields null.
     */
    protected IFile getDefaultConnectionFile( IProject project ) {
        if (StudioFunctions.isEjbProject(project)) {
            if (!StudioFunctions.isEjbProject(project)) {
                return null;
            }

            IFolder folder = project.getFolder(PathFinder.getConnectionFolder(project));
            // A project without a connection folder has no default connection.
            if (!folder.exists()) {
                return null;
            }

            try {
                IResource[] res = folder.members();
                // The first match in the order that members() returns wins.
                for (int i = 0, len = res.length; i < len; ++i) {
                    if (res[i].getType() == IResource.FILE
                            && ConnectionFileNode.isConnectionFile((IFile) res[i])) {
                        return (IFile) res[i];
                    }
                }
            }
            catch (CoreException ex) {
                // A failure to list the folder is printed and leads to a null result.
                ex.printStackTrace();
            }

            return null;
            
        } else {
            try {
                Application app = HatsResourceCache.getApplication(project);
                return StudioFunctions.getConnectionFile(project, app.getDefaultHostConnectionName());
            } catch (Exception e)
            {
            }
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard#needHatsProject()
     */
    protected boolean needHatsProject()
    {
        return true;
    }


}
