package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelation;
import javax.accessibility.AccessibleRelationSet;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The panel of the HOD GUI: a Swing panel with the accessibility helpers the other H classes
 * have.
 */
public class HPanel extends JPanel {

    public HPanel() {
        super();
    }

    public HPanel(LayoutManager layout) {
        super(layout);
    }

    public void setAccessName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    /**
     * Same as setAccessName.
     */
    public void setAccessibleName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }

    /**
     * Makes this panel the label of the component for assistive technologies: the component
     * gets this panel's accessible name unless it has one.
     */
    public void createAssociation(Component c) {
        associate(this, c);
    }

    /**
     * Links the label and the component both ways: the label gets LABEL_FOR and the component gets
     * LABELED_BY.
     */
    static void associate(JComponent label, Component c) {
        // A null component, or either side without an accessible context, leaves both unchanged.
        if (c == null)
            return;
        AccessibleContext lc = label.getAccessibleContext();
        AccessibleContext cc = c.getAccessibleContext();
        if (lc == null || cc == null)
            return;
        AccessibleRelationSet ls = lc.getAccessibleRelationSet();
        ls.add(new AccessibleRelation(AccessibleRelation.LABEL_FOR, c));
        AccessibleRelationSet cs = cc.getAccessibleRelationSet();
        cs.add(new AccessibleRelation(AccessibleRelation.LABELED_BY, label));
        // A name the component already has is kept. A null label name is never copied.
        if (cc.getAccessibleName() == null && lc.getAccessibleName() != null)
            cc.setAccessibleName(lc.getAccessibleName());
    }
}
