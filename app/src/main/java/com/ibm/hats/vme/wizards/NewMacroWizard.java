/*
 * Creates a new macro file from the values gathered on a blank-macro page and held in a
 * NewMacroWizardModel. On finish, CreateMacroOperation runs through the wizard container. It
 * builds an HMacro holding an empty script named after the file, then writes it to the workspace.
 * It marks the file for VmeEditor and stores the auto-connect choice on it. It then waits for the
 * auto-build before opening the file. Failures from that operation come back to performFinish,
 * which shows them in an error dialog.
 */
package com.ibm.hats.vme.wizards;

import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.wizards.models.NewMacroWizardModel;
import com.ibm.hats.vme.wizards.pages.NewBlankMacroWizardPage;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWTException;
import org.eclipse.ui.ide.IDE;

/**
 * This is the new macro wizard.
 */
public class NewMacroWizard extends AbstractDataModelWizard {
    
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$ 
    
    private NewBlankMacroWizardPage newMacroPage;

    /**
     * Constructor.
     */
    public NewMacroWizard() {
        this(null, null);
    }

    /**
     * Constructor.
     * 
     * @param model The model.
     * @param selection The selection.
     */
    public NewMacroWizard(IModel model, ISelection selection) {
        super(model, selection);
        setWindowTitle(Messages.getString("NewMacroWizard.windowTitle")); //$NON-NLS-1$
        // Needed so the container can show a progress bar while the operation started in
        // performFinish runs.
        setNeedsProgressMonitor(true);        
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard#addWizardPages
     * ()
     */
    protected void addWizardPages() {
        newMacroPage = new NewBlankMacroWizardPage();
        addPage(newMacroPage);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard#needHatsProject
     * ()
     */
    protected boolean needHatsProject() {
        return true;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard#getDefaultModel
     * ()
     */
    protected IModel getDefaultModel() {
        // The model records the project, takes its application's default host connection when one
        // exists, and sets auto-connect to "true".
        return new NewMacroWizardModel(getProject());
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#performFinish()
     */
    public boolean performFinish() {
        boolean success = true;
        CreateMacroOperation op = new CreateMacroOperation();        
        try {
            // Runs the operation on a forked, cancelable thread and blocks until it ends.
            this.getContainer().run(true, true, op);
        } catch (SWTException e){
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Resource failures in the operation arrive wrapped in InvocationTargetException, so
            // the dialog shows the cause's message; any other exception is only printed.
            if (e instanceof InvocationTargetException){
                StudioMsgDlg.error(getShell(),
                        ((InvocationTargetException)e).getTargetException().getLocalizedMessage());
            }
            // Returning false keeps the wizard open so the user can retry.
            success = false;
        }
        return success;
    }
    
    /**
     * This class defines an operation to create the macro
     */
    protected class CreateMacroOperation implements IRunnableWithProgress {
        /* (non-Javadoc)
         * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
         */
        public void run(IProgressMonitor monitor)
        throws InvocationTargetException, InterruptedException {
            // A single unit of work, reported once the file has been written.
            monitor.beginTask("", 1); //$NON-NLS-1$
            IFile file =  HatsPlugin.getWorkspace().getRoot().
                getFile(new Path(getController().getStringData("LOCATION_FIELD"))); //$NON-NLS-1$
            // Create the macro
            HMacro hatsMacro = new HMacro();
            hatsMacro.setDefaultConnection(getController().getStringData(NewMacroWizardModel.CONNECTION));
            // Set properties
            Properties macroProperties = new Properties();
            // The macro name is the file name without its extension, so a location ending in
            // "Logon.mac" gives "Logon".
            macroProperties.put("macroName", new Path(file.getName()).removeFileExtension().toString()); //$NON-NLS-1$
            if (getController().getStringData("DESCRIPTION_FIELD") != null) { //$NON-NLS-1$
                macroProperties.put("macroDescription", getController().getStringData("DESCRIPTION_FIELD")); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Build the initial, empty macro script
            try {
                // In the template, {0} receives the macro name and {1} the escaped description;
                // the template has no single quotes, which MessageFormat would treat as quoting.
                String str = "<HAScript author=\"\" blockinput=\"false\" creationdate=\"\" delayifnotenhancedtn=\"0\" description=\"{1}\" ignorepauseforenhancedtn=\"true\" ignorepausetimeforenhancedtn=\"true\" name=\"{0}\" pausetime=\"300\" promptall=\"true\" supressclearevents=\"false\" timeout=\"60000\" usevars=\"false\">\n</HAScript>"; //$NON-NLS-1$
                StringBuffer description = new StringBuffer();
                // The description goes inside a double-quoted attribute, so it is escaped before
                // being formatted in.
                HTMLWidgetUtilities.completeHtmlEscape(macroProperties.getProperty("macroDescription"), description, false); //$NON-NLS-1$
                hatsMacro.setMacro(MessageFormat.format(str, macroProperties.getProperty("macroName"), description.toString())); //$NON-NLS-1$
            } catch (Exception ex){
                // A failure while building the script is only printed; the macro is still written.
                ex.printStackTrace();
            }
            InputStream input = ResourceProvider.getStreamFromDocument(hatsMacro.toDocument());
            try {
                // Create the parent folder if necessary
                if (!file.getParent().exists()) {
                    try {
                        ((IFolder)file.getParent()).create(true, true, monitor);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (file.exists()) {
                    // An existing file is overwritten in place, with force on and no local history
                    // kept.
                    file.setContents(input, true, false, monitor);
                } else {
                    file.create(input, true, monitor);
                }  
                input.close();
                // Makes the IDE open this file in VmeEditor rather than the default editor for its
                // extension.
                file.setPersistentProperty(IDE.EDITOR_KEY, VmeEditor.class.getName());
            } catch (Exception e) {
                // Wrapping lets performFinish show the cause's message to the user.
                throw new InvocationTargetException(e);
            }
            monitor.worked(1);

            // save auto-connect preference
            try {
                // The auto-connect choice is kept as a string on the file; any failure to store it
                // is ignored, so the macro still opens.
                file.setPersistentProperty(VmeDesignPage.AUTO_CONNECT_TERMINAL, getController().getStringData(NewMacroWizardModel.AUTO_CONNECT));
            } catch (Exception ex){}
            
            // The project's build writes a new macro once more (MacroBuilder.added); the editor reads
            // the file after that write, not while it is being written.
            Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
            openFile(file);
            
            monitor.done();
        }
    }    
}
