// Stand-in for org.eclipse.gef.LayerConstants (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public class LayerConstants {
    public static final int CONNECTION_LAYER = 0;
    public static final int PRINTABLE_LAYERS = 0;
}
