// Stand-in for org.eclipse.gef.AccessibleEditPart (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public class AccessibleEditPart {
    private static int nextID;
    private int id = -1;
    /** The id under which the viewer's control names this part to assistive technology, given on first use. */
    public final int getAccessibleID() {
        if (id == -1) id = nextID++;
        return id;
    }
}
