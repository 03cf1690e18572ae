// Stand-in for org.eclipse.gef.ContextMenuProvider (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public class ContextMenuProvider {
    public ContextMenuProvider(Object a0) { }
}
