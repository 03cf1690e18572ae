package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JPanel;

/**
 * A surface that its subclasses paint on, as an AWT canvas.
 */
public class HCanvas extends JPanel {

    public HCanvas() {
        // A null layout means nothing is laid out automatically; subclasses paint and place any
        // children themselves.
        super(null);
    }

    public void setAccessName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }
}
