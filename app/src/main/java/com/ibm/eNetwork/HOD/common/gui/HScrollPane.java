/*
 * A Swing scroll pane that takes the AWT scroll pane policy numbers and applies the chosen one to
 * both scroll bars together. add puts a component in the viewport as its view, not as an extra
 * child.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * A scroll pane of the HOD GUI with the AWT scroll pane policies. Adding a component puts it in
 * the view.
 */
public class HScrollPane extends JScrollPane {
    public static final int SCROLLBARS_AS_NEEDED = 0;
    public static final int SCROLLBARS_ALWAYS = 1;
    public static final int SCROLLBARS_NEVER = 2;

    public HScrollPane() {
        this(SCROLLBARS_AS_NEEDED);
    }

    public HScrollPane(int policy) {
        super();
        setPolicy(policy);
    }

    public HScrollPane(Component view, int policy) {
        super(view);
        setPolicy(policy);
    }

    /**
     * Any value other than ALWAYS or NEVER, including unknown numbers, falls through to as-needed
     * for both bars.
     */
    private void setPolicy(int policy) {
        switch (policy) {
            case SCROLLBARS_ALWAYS:
                setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_ALWAYS);
                setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_ALWAYS);
                break;
            case SCROLLBARS_NEVER:
                setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
                setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
                break;
            default:
                setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_AS_NEEDED);
                setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }
    }

    /**
     * Replaces the current view rather than adding beside it, so after two calls only the second
     * component shows.
     */
    public Component add(Component c) {
        setViewportView(c);
        return c;
    }
}
