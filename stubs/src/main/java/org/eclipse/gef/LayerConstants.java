// Stand-in for org.eclipse.gef.LayerConstants (GEF classic, not on Maven Central): the keys of a root's layers.
package org.eclipse.gef;

public interface LayerConstants {
    String CONNECTION_LAYER = "Connection Layer";
    String PRIMARY_LAYER = "Primary Layer";
    String PRINTABLE_LAYERS = "Printable Layers";
}
