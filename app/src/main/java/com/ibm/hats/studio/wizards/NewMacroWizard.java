package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard;
import com.ibm.hats.studio.wizards.model.NewMacroModel;
import com.ibm.hats.studio.wizards.pages.NewMacroPage;

/**
 * Implementation of a create macro wizard, basically, it shows an inputbox to
 * get the macro name from user.
 * 
 */
public class NewMacroWizard extends AbstractDataModelWizard
{
    private static final String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";

    private NewMacroPage macroPage;

    /**
     * The wizard only collects the macro name into the model; recording is left to whoever reads
     * the model after it closes.
     */
    public NewMacroWizard(NewMacroModel model)
    {
        super( model );
        setWindowTitle(HatsPlugin.getString("TERMINAL_RECORD_MACRO")); //$NON-NLS-1$
        setNeedsProgressMonitor(true);
    }
    
    @Override
    protected IModel getDefaultModel()
    {
        return new NewMacroModel(getProject());
    }

    /**
     * Adds pages to this wizard.
     */
    public void addWizardPages()
    {
        macroPage = new NewMacroPage();
        addPage(macroPage);
    }

    /**
     * @see IWizard#performFinish()
     */
    public boolean performFinish()
    {
        // Finishing always succeeds, since the page has already placed the name in the model.
        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.studio.datamodel.wizards.AbstractDataModelWizard#needHatsProject()
     */
    @Override
    protected boolean needHatsProject()
    {
        return true;
    }
}
