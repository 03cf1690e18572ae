// Stand-in for org.eclipse.gef.LayerConstants (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public class LayerConstants {
    public static final int CONNECTION_LAYER = 0;
    public static final int PRINTABLE_LAYERS = 0;
}
