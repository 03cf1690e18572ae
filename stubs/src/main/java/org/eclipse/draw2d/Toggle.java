// Stand-in for org.eclipse.draw2d.Toggle (GEF Draw2d, not on Maven Central): a clickable figure holding a Label of its text and icon; its action
// listeners are kept and told by doClick. Not painted, not clicked by the mouse (no events reach figures).
package org.eclipse.draw2d;

public class Toggle extends org.eclipse.draw2d.Figure {
    private final java.util.List actionListeners = new java.util.ArrayList();
    private boolean selected;
    public Toggle(Object text, Object icon) { add(new Label(text == null ? null : text.toString(), (org.eclipse.swt.graphics.Image) icon)); }
    public void addActionListener(Object listener) { actionListeners.add(listener); }
    public boolean isSelected() { return selected; }
    public void doClick() {
        selected = !selected;
        ActionEvent event = new ActionEvent(this);
        for (Object l : new java.util.ArrayList(actionListeners)) ((ActionListener) l).actionPerformed(event);
    }
}
