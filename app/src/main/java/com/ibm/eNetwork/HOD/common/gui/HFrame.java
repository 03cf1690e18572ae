package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Frame;
import java.lang.reflect.Method;

import javax.swing.JFrame;

/**
 * The top level window of the HOD GUI. GET_EXTENDED_STATE and SET_EXTENDED_STATE are the
 * getExtendedState and setExtendedState methods of java.awt.Frame, looked up by reflection for
 * callers that work with windows of either kind.
 */
public class HFrame extends JFrame {
    public static final Method GET_EXTENDED_STATE;
    public static final Method SET_EXTENDED_STATE;
    /**
     * This is Frame.MAXIMIZED_BOTH, the state to pass to SET_EXTENDED_STATE to maximize a window.
     */
    public static final int MAXIMIZED_FIELD_VALUE = Frame.MAXIMIZED_BOTH;

    static {
        Method g = null, s = null;
        try {
            g = Frame.class.getMethod("getExtendedState", new Class[0]);
            s = Frame.class.getMethod("setExtendedState", new Class[] { Integer.TYPE });
        } catch (Exception e) {
            // not available
        }
        // Both stay null if the lookup fails, so callers check for null before invoking them.
        GET_EXTENDED_STATE = g;
        SET_EXTENDED_STATE = s;
    }

    public HFrame() {
        super();
    }

    public HFrame(String title) {
        super(title);
    }

    /** Sets the menu bar of the HOD GUI, a Swing menu bar, as this frame's menu bar. */
    public void setMenuBar(HMenuBar menuBar) {
        // The menu bar is installed as a Swing JMenuBar, not through the AWT setMenuBar.
        setJMenuBar(menuBar);
    }
}
