package com.ibm.hats.vme.wizards.pages;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.composites.macroActions.AbstractMacroActionComposite;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroModelFactory;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page for configuring a screen action.
 * It shows the configuration composite of the selected action type.
 */
public class ConfigureScreenActionWizardPage extends WizardPage {
    
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    
    private Composite baseComposite;

    // Action composites already created, keyed by action class
    private Hashtable composites;
     
    private MacroActionContextInfo contextInfo;
    private MacroActionUtils.MacroActionConfigInfo configInfo;
    
    /**
     * Constructor.
     */    
    public ConfigureScreenActionWizardPage(MacroActionContextInfo contextInfo) {
        // The page name comes from a localized message.
        super(Messages.getString("ConfigureScreenActionWizardPage.0")); //$NON-NLS-1$
        this.contextInfo = contextInfo;
        composites = new Hashtable();
        // The page starts incomplete; an action composite is expected to complete it once its
        // input validates.
        setPageComplete(false);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        baseComposite = new Composite(parent, SWT.NONE);
        baseComposite.setLayout(new StackLayout());
        setControl(baseComposite);
    }
    
    /**
     * 
     * @param configInfo the active configuration
     */
    public void setMacroActionConfigInfo(MacroActionUtils.MacroActionConfigInfo configInfo) {
        setMacroActionConfigInfo(configInfo, true);
    }

    /**
     * 
     * @param configInfo the active config info
     * @param initNewAction indicates whether default action settings for new action should be applied
     */
    public void setMacroActionConfigInfo(MacroActionUtils.MacroActionConfigInfo configInfo, boolean initNewAction) {
        try {
            StackLayout layout = (StackLayout)baseComposite.getLayout();
            // Cleared first so that if building the composite fails, no composite is shown and the
            // getters return null or true.
            layout.topControl = null;
            
            setMessage(null);
            setTitle(Messages.getString("ConfigureScreenActionWizardPage.title", configInfo.getTitle())); //$NON-NLS-1$
            setDescription(configInfo.getConfigInstructions());
            
            AbstractMacroActionComposite composite = null;

            // Composites are kept per action class, so switching back to an action type keeps what
            // was already entered.
            if (composites.containsKey(configInfo.getActionClass())) {
                composite = (AbstractMacroActionComposite)composites.
                    get(configInfo.getActionClass());
                layout.topControl = composite;
                // A reused composite is validated with messages shown, since the user has already
                // seen it.
                composite.validate(true);
            } else {
                // Each composite class needs a public constructor taking the parent Composite and
                // the MacroActionContextInfo.
                Constructor constructor = configInfo.getCompositeClass().
                    getConstructor(new Class[]{Composite.class, MacroActionContextInfo.class});
                composite = (AbstractMacroActionComposite)constructor.
                    newInstance(new Object[]{baseComposite, contextInfo});
                composite.setParentWizardPage(this);
                
                // Defaults for a new action are applied only to a newly built composite; a cached
                // one keeps its settings.
                if (initNewAction) {
                    MacroActionModel actionModel = MacroModelFactory.getInstance().
                        createMacroActionModel((MacroAction)configInfo.getActionClass().newInstance(), null);
                    MacroActionUtils.initNewActionModel(actionModel, contextInfo);
                    composite.init(actionModel);
                }
                
                // A new composite validates without showing messages so the page does not open
                // with an error.
                composite.validate(false);
                composites.put(configInfo.getActionClass(), composite);
                layout.topControl = composite;
            }
        } catch (Exception ex) {     
            ex.printStackTrace();
        } finally {
            // Relayout runs even after a failure so the stack shows the current top control.
            baseComposite.layout(true);
            baseComposite.getParent().layout(true);
        }
        // Stored even when building the composite failed.
        this.configInfo = configInfo;
    }
    
    /**
     * @return the action models of the active composite, or null
     */
    public MacroActionModel[] getActionModels() {
        StackLayout layout = (StackLayout)baseComposite.getLayout();
        if (layout.topControl != null) {
            return ((AbstractMacroActionComposite)layout.topControl).getActionModels();
        }
        return null;
    }
    
    /**
     * Sets the action model.
     * @param actionModel The action model
     * @param enableValidation whether validation messages are shown
     */
    public void setActionModel(MacroActionModel actionModel, boolean enableValidation) {
        // If action model is null, then just use the initial configuration.
        
        // Otherwise, search for the config info of the action model.
        if (actionModel != null &&
                actionModel.getHodMacroAction() != null) {
            setMacroActionConfigInfo(
                    MacroActionUtils.getConfigInfo(actionModel.getHodMacroAction().getClass()), false);
        }
        
        StackLayout layout = (StackLayout)baseComposite.getLayout();
        if (layout.topControl != null) {
            ((AbstractMacroActionComposite)layout.topControl).init(actionModel);
            ((AbstractMacroActionComposite)layout.topControl).validate(enableValidation);
            ((AbstractMacroActionComposite)layout.topControl).setFocus();
        }
    }

    /**
     * @return the confirmation result of the active composite, or true if there is none
     */
    public boolean handleConfirmation() {
        // With no active composite there is nothing to confirm, so the page allows finishing.
        StackLayout layout = (StackLayout)baseComposite.getLayout();
        if (layout.topControl != null) {
            return ((AbstractMacroActionComposite)layout.topControl).handleConfirmation();
        } else {
            return true;
        }
    }    
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.WizardPage#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // Focus is given to the active composite each time the page is shown.
            StackLayout layout = (StackLayout)baseComposite.getLayout();
            if (layout.topControl != null) {
                layout.topControl.setFocus();
            }
        }
    }

    /**
     * Resets the HS direction variable for the context info.
     * Call resetContextInfoHSDir() on the top control of the baseComposite
     * if it is the correct composite type (has isBidi() == true).
     */
    public void resetContextInfoHSDir() {
        StackLayout layout = (StackLayout)baseComposite.getLayout();
        if (layout.topControl != null) {
            // Only bidirectional composites hold a screen direction to reset.
            if (((AbstractMacroActionComposite)layout.topControl).isBidi()) {
                ((AbstractMacroActionComposite)layout.topControl).resetContextInfoHSDir();
            }
        }
    }
}
