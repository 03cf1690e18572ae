package com.ibm.hats.studio.views;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.views.nodes.ConnectionFileNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

/**
 * Label decorator for the default connection.
 * This will show the default label image and a suffix label.
 */
public class DefaultConnectionDecorator implements ILightweightLabelDecorator {
    private ImageDescriptor defaultConnectionImageDesc = HatsPlugin.createImageDescriptor("images/defaultConnectionDecorator.gif");
    /**
     * This reuses the "Default_template_label" string for connections. A leading space separates
     * the suffix from the name.
     */
    private String defaultConnectionLabel = " "+HatsPlugin.getString("Default_template_label");

    public DefaultConnectionDecorator() {
        super();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILightweightLabelDecorator#decorate(java.lang.Object, org.eclipse.jface.viewers.IDecoration)
     */
    public void decorate(Object element, IDecoration decoration) {
        // The element is cast without a check, so this decorator must only be registered for
        // connection file nodes. Any other element throws ClassCastException.
        IProject project = ((ConnectionFileNode)element).getResource().getProject();
        Application app = HatsResourceCache.getApplication(project);
        // This throws NullPointerException if the project has no cached application or no default
        // connection name.
        String defaultConnection = app.getDefaultHostConnectionName();
        String connectionName = ((ConnectionFileNode)element).getNameNoExt();
        // The name without its extension is compared, case-sensitively, with the application's
        // default connection name.
        if (defaultConnection.equals(connectionName)){
            decoration.addOverlay(defaultConnectionImageDesc);
            decoration.addSuffix(defaultConnectionLabel);
        }
    }    

    /**
     * Calling this does nothing.
     */
    public void addListener(ILabelProviderListener listener) {
    	//do nothing;
    }

    /**
     * Nothing needs to be cleaned up as of right now.
     */
    public void dispose() {
    	//do nothing;
    }

    /**
     * Always returns true as the label applies to all properties
     *
     */
    public boolean isLabelProperty(Object element, String property) {
        // Returning true for every property makes the viewer refresh this decoration on any
        // property change.
        return true;
    }

    /**
     * Calling this does nothing.
     */
    public void removeListener(ILabelProviderListener listener) {
    	//do nothing;
    }

}
