package com.ibm.hats.vme.wizards.pages;

import com.ibm.hats.studio.datamodel.IController;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.wizards.AddScreenWizard;
import com.ibm.hats.vme.wizards.models.AddScreenWizardModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

/**
 * This is the abstract wizard page class for the add screen wizard pages.
 * It provides access to some useful project and macro editor resources.
 *
 */
public abstract class AbstractAddScreenWizardPage extends WizardPage {

    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    
    /**
     * Constructor.
     * @param pageName The page name
     */
    public AbstractAddScreenWizardPage(String pageName) {
        super(pageName);
    }

    /**
     * Constructor.
     * @param pageName The page name
     * @param title The title
     * @param titleImage The title image
     */
    public AbstractAddScreenWizardPage(String pageName, String title, ImageDescriptor titleImage) {
        super(pageName, title, titleImage);
    }

    /**
     * @return The project handle
     */
    public IProject getProject() {
        // All accessors assume this page belongs to an AddScreenWizard; any other wizard causes a
        // ClassCastException.
        return ((AddScreenWizard)getWizard()).getProject();
    }
    
    /**
     * @return The macro file
     */
    public IFile getMacroFile() {
        return ((AddScreenWizard)getWizard()).getMacroFile();
    }
    
    /**
     * @return the editor
     */
    public VmeEditor getEditor() {
        return ((AddScreenWizard)getWizard()).getEditor();
    }
    
    /**
     * @return the macro model
     */
    public MacroModel getMacroModel() {
        return ((AddScreenWizard)getWizard()).getMacroModel();
    }
    
    /**
     * @return The action context info object
     */
    public MacroActionContextInfo getMacroActionContextInfo() {
        // Reads the action context stored by AddScreenWizardModel, so the wizard's model must be
        // that class.
        return (MacroActionContextInfo)getWizardModelController().getData(AddScreenWizardModel.ACTION_CONTEXT_INFO);
    }
    
    /**
     * @return The model controller.
     */
    public IController getWizardModelController() {
        return ((AddScreenWizard)getWizard()).getController();
    }
}
