// Stand-in for org.eclipse.gef.palette.CreationToolEntry (GEF classic, not on Maven Central): a palette entry whose tool creates objects of its factory.
package org.eclipse.gef.palette;

import org.eclipse.gef.requests.CreationFactory;

public class CreationToolEntry extends ToolEntry {
    protected final CreationFactory factory;
    public CreationToolEntry(String label, String description, CreationFactory factory, org.eclipse.jface.resource.ImageDescriptor small, org.eclipse.jface.resource.ImageDescriptor large) {
        super(label, description, small, large, org.eclipse.gef.tools.CreationTool.class);
        this.factory = factory;
    }
    public CreationFactory getFactory() { return factory; }
    public Object createTool() {
        Object tool = super.createTool();
        if (tool instanceof org.eclipse.gef.tools.CreationTool) ((org.eclipse.gef.tools.CreationTool) tool).setFactory(factory);
        return tool;
    }
}
