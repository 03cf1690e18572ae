// Stand-in for org.eclipse.gef.palette.PaletteDrawer (GEF classic, not on Maven Central): a palette container that opens and closes (its initial state
// is kept; the stand-in palette shows drawers open).
package org.eclipse.gef.palette;

public class PaletteDrawer extends PaletteContainer {
    public static final int INITIAL_STATE_OPEN = 0;
    public static final int INITIAL_STATE_CLOSED = 1;
    private int initialState = INITIAL_STATE_CLOSED;
    public PaletteDrawer(String label) { super(label); }
    public PaletteDrawer(String label, org.eclipse.jface.resource.ImageDescriptor icon) { super(label, icon); }
    public int getInitialState() { return initialState; }
    public void setInitialState(int state) { initialState = state; }
}
