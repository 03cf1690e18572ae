package com.ibm.hats.vme.wizards.models;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.wizards.model.AbstractNewResourceModel;

import org.eclipse.core.resources.IProject;

/**
 * This data model class represents fields on the 'New macro' wizard.
 */
public class NewMacroWizardModel extends AbstractNewResourceModel {
    
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    
    public static final String SCREENS = "screens"; //$NON-NLS-1$
    
    public static final String CONNECTION = "connection"; //$NON-NLS-1$

    public static final String AUTO_CONNECT = "autoConnect"; //$NON-NLS-1$
    
    public NewMacroWizardModel(IProject project) {
        // The project is stored before the connection lookup so the model always holds it, even
        // when no application is found.
        updateData("PROJECT_FIELD", project); //$NON-NLS-1$
        Application app = HatsResourceCache.getApplication(project);
        // When the project has no application, no connection is set and the macro gets a null
        // default connection.
        if (app != null) {
            updateData(CONNECTION, app.getDefaultHostConnectionName());
        }
        // New macros connect automatically by default.
        updateData(AUTO_CONNECT, "true"); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.studio.datamodel.IModel#setDefault()
     */
    public void setDefault() {
    }  
    
    /**
     * Returns the macro resource type.
     */
   public int getResourceType() {
       // The macro resource type code used by the shared new-resource model.
       return 8;
   } 
}
