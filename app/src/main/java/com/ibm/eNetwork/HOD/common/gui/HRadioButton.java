/*
 * A Swing radio button with the AWT checkbox calls. State maps to selection and label maps to
 * text. The HCheckboxGroup it joins is kept in a field, so the button can leave its old group when
 * it is given a new one.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JRadioButton;

/**
 * A radio button of the HOD GUI, with the AWT checkbox methods.
 */
public class HRadioButton extends JRadioButton {
    /**
     * The group last set through setCheckboxGroup, or null when the button is in none.
     */
    private HCheckboxGroup group;

    public HRadioButton() {
        super();
    }

    public HRadioButton(String label) {
        super(label);
    }

    public HRadioButton(String label, boolean state) {
        super(label, state);
    }

    public HRadioButton(String label, HCheckboxGroup group, boolean state) {
        super(label, state);
        setCheckboxGroup(group);
    }

    /**
     * Same as the other three-argument constructor, with the state and group arguments in the
     * other order.
     */
    public HRadioButton(String label, boolean state, HCheckboxGroup group) {
        this(label, group, state);
    }

    /**
     * Leaves the previous group before joining g; a null g only leaves the current group.
     */
    public void setCheckboxGroup(HCheckboxGroup g) {
        if (group != null)
            group.remove(this);
        group = g;
        if (g != null)
            g.add(this);
    }

    public HCheckboxGroup getCheckboxGroup() {
        return group;
    }

    public boolean getState() {
        return isSelected();
    }

    public void setState(boolean state) {
        setSelected(state);
    }

    public void setLabel(String label) {
        setText(label);
    }

    public String getLabel() {
        return getText();
    }

    public void setAccessName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }
}
