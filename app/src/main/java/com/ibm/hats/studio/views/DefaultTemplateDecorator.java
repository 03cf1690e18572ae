package com.ibm.hats.studio.views;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.views.nodes.ITemplateFileNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

/**
 * Label decorator for the default template.
 * This will show the default label image and a suffix label.
 */
public class DefaultTemplateDecorator implements ILightweightLabelDecorator {
    private ImageDescriptor defaultTemplateImageDesc = HatsPlugin.createImageDescriptor("images/defaultTemplateDecorator.gif");
    /**
     * A leading space separates the suffix from the template name.
     */
    private String defaultTemplateLabel = " "+HatsPlugin.getString("Default_template_label");

    public DefaultTemplateDecorator() {
        super();
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILightweightLabelDecorator#decorate(java.lang.Object, org.eclipse.jface.viewers.IDecoration)
     */
    public void decorate(Object element, IDecoration decoration) {
        // The element is cast without a check, so this decorator must only be registered for
        // template file nodes. Any other element throws ClassCastException.
        IProject project = ((ITemplateFileNode)element).getUnderlineResource().getProject();
        Application app = HatsResourceCache.getApplication(project);
        // This throws NullPointerException if no application is cached for the project or it has
        // no template set.
        String defaultTemplate = app.getTemplate();
        String templateName = ((ITemplateFileNode)element).getTemplateName();
        // The stored default template name is compared exactly with the node's template name.
        if (defaultTemplate.equals(templateName)){
            decoration.addOverlay(defaultTemplateImageDesc);
            decoration.addSuffix(defaultTemplateLabel);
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
        // Returning true for every property means any property change refreshes this decoration.
        return true;
    }

    /**
     * Calling this does nothing.
     */
    public void removeListener(ILabelProviderListener listener) {
    	//do nothing;
    }

}
