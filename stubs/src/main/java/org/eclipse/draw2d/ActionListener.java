// Stand-in for org.eclipse.draw2d.ActionListener (GEF Draw2d, not on Maven Central): told of a clickable figure's click.
package org.eclipse.draw2d;

public interface ActionListener {
    void actionPerformed(ActionEvent event);
}
