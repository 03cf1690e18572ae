// Stand-in for org.eclipse.gef.RequestConstants (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public interface RequestConstants {
    java.lang.String REQ_DELETE = "delete";
    java.lang.String REQ_OPEN = "open";
    java.lang.String REQ_SELECTION_HOVER = "selection hover";
}
