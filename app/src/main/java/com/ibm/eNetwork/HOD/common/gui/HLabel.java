package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The label of the HOD GUI. It takes the AWT label alignments (LEFT 0, CENTER 1, RIGHT 2) as
 * well as the Swing ones.
 */
public class HLabel extends JLabel {
    /**
     * The values 0, 1 and 2 are always read as these AWT alignments. Other values pass through as
     * Swing constants, for example TRAILING (11).
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    public HLabel() {
        super();
    }

    public HLabel(String text) {
        super(text);
    }

    /** A label that paints its background when opaque (for status boxes with a colour). */
    public HLabel(String text, boolean opaque) {
        super(text);
        setOpaque(opaque);
    }

    public HLabel(String text, int alignment) {
        super(text, swingAlignment(alignment));
    }

    private static int swingAlignment(int a) {
        switch (a) {
            case LEFT: return SwingConstants.LEFT;
            case CENTER: return SwingConstants.CENTER;
            case RIGHT: return SwingConstants.RIGHT;
            default: return a;
        }
    }

    public void setAlignment(int alignment) {
        setHorizontalAlignment(swingAlignment(alignment));
    }

    public int getAlignment() {
        // LEFT, LEADING and any other value read as LEFT; TRAILING reads as RIGHT.
        switch (getHorizontalAlignment()) {
            case SwingConstants.CENTER: return CENTER;
            case SwingConstants.RIGHT: case SwingConstants.TRAILING: return RIGHT;
            default: return LEFT;
        }
    }

    public void setAccessName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }

    /** Makes this label the label of the component (its mnemonic target and accessible name). */
    public void createAssociation(Component c) {
        setLabelFor(c);
        // The label-for link is set for any component, but HPanel.associate is called only for a
        // JComponent.
        if (c instanceof JComponent)
            HPanel.associate(this, c);
    }

    /** Makes this label the label of the group: of its first button. */
    public void createAssociation(HCheckboxGroup group) {
        java.util.Enumeration e = group.getElements();
        // Only the first button is linked; an empty group is left without an association.
        if (e.hasMoreElements())
            createAssociation((Component) e.nextElement());
    }
}
