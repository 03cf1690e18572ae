package com.ibm.hats.vme.misc;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

@SuppressWarnings("nls")
public class MacroActionContextInfo {
    private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2013.";

    private MacroModel macroModel;

    private VmeEditor editor;
    
    private HostScreen hostScreen;
    
    private boolean useVariables;
    
    private MacroVariables variables;
    
    
    /**
     * Instances come only from newInstance, so every field is set together.
     */
    private MacroActionContextInfo() {
    }
    
    public static MacroActionContextInfo newInstance(MacroScreenModel screenModel, VmeEditor editor) {
        MacroActionContextInfo mac = new MacroActionContextInfo();
        mac.editor = editor;
        mac.macroModel = screenModel.getMacroModel();
        // May be null when no host screen is associated with the screen model.
        mac.hostScreen = VmeUtils.getAssociatedHostScreen(screenModel, editor.getProject());
        // Copied at creation; later changes to the macro model are not seen.
        mac.useVariables = screenModel.getMacroModel().getHodMacroScreens().isUseVars();
        mac.variables = screenModel.getMacroModel().getHodMacroScreens().getVariables();
        return mac;
    }

    public IProject getProject() {
        return editor.getProject();
    }

    public IFile getMacroFile() {
        return editor.getMacroFile();
    }

    /**
     * @return the hostScreen if there was one defined for this macro action, null if not
     */
    public HostScreen getHostScreen() {
        return hostScreen;
    }
    
    /**
     * @return true if variables should be used (false means literal values are used)
     */
    public boolean isUseVariables() {
        return useVariables;
    }
    
    /**
     * @return the variables for this macro
     */
    public MacroVariables getVariables() {
        return variables;
    }
    
    /**
     * @return the VmeEditor for this model
     */
    public VmeEditor getVmeEditor() {
        return editor;
    }
    
    /**
     * Replaces the associated screen, e.g. after the caller loads a different capture.
     */
    public void setHostScreen(HostScreen hostScreen) {
        this.hostScreen = hostScreen;
    }

    /**
     * @return the macroModel
     */
    public MacroModel getMacroModel() {
        return macroModel;
    }

    /**
     * @return the editor
     */
    public VmeEditor getEditor() {
        return editor;
    }
    
}
