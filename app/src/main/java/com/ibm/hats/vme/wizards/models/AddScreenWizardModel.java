package com.ibm.hats.vme.wizards.models;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.datamodel.AbstractModel;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;

/**
 * This data model class represents fields on the 'Add screen wizard'.
 */
public class AddScreenWizardModel extends AbstractModel {
    
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    
    /**
     * The screen descriptor
     */
    public static final String SCREEN_DESCRIPTOR = "screenDescriptor"; //$NON-NLS-1$

    /**
     * The host screen
     */
    public static final String HOST_SCREEN = "hostScreen"; //$NON-NLS-1$

    /**
     * The action context info
     */    
    public static final String ACTION_CONTEXT_INFO = "actionContextInfo"; //$NON-NLS-1$
    
    /**
     * The name of the screen
     */
    public static final String SCREEN_NAME = "screenName"; //$NON-NLS-1$
    
    /**
     * The text value of the associated screencapture element.
     */
    public static final String ASSOCIATED_SCREEN_CAPTURE = "associatedScreenCapture"; //$NON-NLS-1$
    
    /**
     * The action models
     */
    public static final String ACTIONS_MODELS = "actionModels"; //$NON-NLS-1$

    /**
     * Whether or not this screen is an entry screen.
     */
    public static final String ENTRY_SCREEN = "isEntry"; //$NON-NLS-1$
    
    /**
     * Whether or not this screen is an exit screen.
     */
    public static final String EXIT_SCREEN = "isExit"; //$NON-NLS-1$

    /**
     * Whether or not this screen is a transient screen.
     */
    public static final String TRANSIENT_SCREEN = "isTransient"; //$NON-NLS-1$

    /**
     * The screen preceeding this one.
     */
    public static final String PRECEEDING_SCREEN = "preceedingScreen"; //$NON-NLS-1$

    /**
     * The next screen of this one
     */
    public static final String NEXT_SCREEN = "nextScreen"; //$NON-NLS-1$
    
    /**
     * Reset screen layout.
     */
    public static final String RESET_LAYOUT = "resetLayout"; //$NON-NLS-1$
    
    /**
     * Indicates whether the screen should be remembered or not.
     */
    public static final String REMEMBER_SCREEN_RECO = "rememberScreenReco"; //$NON-NLS-1$
    
    /**
     * Constructor
     * @param macroModel The macro model
     * @param vmeEditor The editor
     */
    public AddScreenWizardModel(MacroModel macroModel, VmeEditor vmeEditor) {
        // The descriptor comes from the user preference and may be null when none is set.
        data.put(SCREEN_DESCRIPTOR, getDefaultScreenDescriptor());
        data.put(SCREEN_NAME, ""); //$NON-NLS-1$
        data.put(ASSOCIATED_SCREEN_CAPTURE, ""); //$NON-NLS-1$
        data.put(ENTRY_SCREEN, "false"); //$NON-NLS-1$
        data.put(EXIT_SCREEN, "false"); //$NON-NLS-1$
        data.put(TRANSIENT_SCREEN, "false"); //$NON-NLS-1$
        data.put(PRECEEDING_SCREEN, ""); //$NON-NLS-1$
        data.put(NEXT_SCREEN, ""); //$NON-NLS-1$
        data.put(RESET_LAYOUT, "false"); //$NON-NLS-1$

        // A temporary screen model tied to the macro gives the action context access to the
        // macro's variables before a real screen exists.
        MacroScreenModel tempScreenModel = new MacroScreenModel();
        tempScreenModel.setMacroModel(macroModel);
        data.put(ACTION_CONTEXT_INFO, MacroActionContextInfo.newInstance(tempScreenModel, vmeEditor));
        
        // Without a macro model the descriptor gets no variables and the action models entry is
        // never set.
        if (macroModel != null) {
            ECLScreenDesc desc = (ECLScreenDesc) data.get(SCREEN_DESCRIPTOR);
            if (desc != null) {    
                // Shares the macro's variables with the descriptor so variable references in its
                // descriptions can resolve.
                desc.setVariables(macroModel.getHodMacroScreens().getVariables());
            }
            data.put(ACTIONS_MODELS, new MacroActionModel[0]);
            
            // If it doesn't have any screen models, then default to it being an entry screen
            if (macroModel.getScreenModels() != null &&
                    macroModel.getScreenModels().size() == 0) {
                data.put(ENTRY_SCREEN, "true"); //$NON-NLS-1$
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.hats.studio.datamodel.IModel#setDefault()
     */
    public void setDefault() {
    }

    /**
     * Returns the default screen descriptor for the wizard based on the user preference.
     * @return The screen descriptor or null.
     */
    protected ECLScreenDesc getDefaultScreenDescriptor() {
        ECLScreenDesc screenDesc = null;
        String sd = HatsPlugin.getDefault().getPreferenceStore().getString("defaultScreenDescriptor"); //$NON-NLS-1$
        // An empty preference means no default descriptor, so null is returned.
        if ((sd != null) && !sd.equals("")) { //$NON-NLS-1$
            screenDesc = new ECLScreenDesc(sd);
        } 
        return screenDesc;
    }
    
}
