// Stand-in for org.eclipse.gef.tools.CreationTool (GEF classic, not on Maven Central): the tool of a creation palette
// entry, holding the entry's factory. Left out: the mouse handling that targets a part and performs the creation (the
// stand-in routes no events to tools).
package org.eclipse.gef.tools;

import org.eclipse.gef.requests.CreationFactory;

public class CreationTool extends TargetingTool {
    private CreationFactory factory;
    private org.eclipse.gef.commands.Command currentCommand;
    public CreationTool() { }
    public CreationTool(CreationFactory factory) { this.factory = factory; }
    public void setFactory(CreationFactory factory) { this.factory = factory; }
    protected CreationFactory getFactory() { return factory; }
    protected org.eclipse.gef.commands.Command getCurrentCommand() { return currentCommand; }
    protected void setCurrentCommand(org.eclipse.gef.commands.Command command) { currentCommand = command; }
    protected org.eclipse.gef.EditPartViewer getCurrentViewer() { return null; }
    protected org.eclipse.gef.Request createTargetRequest() {
        org.eclipse.gef.requests.CreateRequest request = new org.eclipse.gef.requests.CreateRequest();
        request.setFactory(getFactory());
        return request;
    }
    /**
     * Empty here; GEF executes the current command and selects the result.
     */
    protected void performCreation(int button) { }
}
