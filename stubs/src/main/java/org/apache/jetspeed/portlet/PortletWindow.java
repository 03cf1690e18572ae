// Stand-in for the legacy portal portlet API org.apache.jetspeed.portlet (the pre-JSR-168 API that a
// portal server provides; no registry serves it): PortletWindow, the window a portlet shows in, with its state.
package org.apache.jetspeed.portlet;

public interface PortletWindow {
    State getWindowState();

    /** The window states. */
    final class State {
        public static final State NORMAL = new State("Normal");
        public static final State MAXIMIZED = new State("Maximized");
        public static final State MINIMIZED = new State("Minimized");
        private final String name;

        private State(String name) { this.name = name; }

        public String toString() { return name; }
    }
}
