// Stand-in for org.eclipse.gef.ContextMenuProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public class ContextMenuProvider {
    public ContextMenuProvider(Object a0) { }
}
