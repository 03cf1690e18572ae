package com.ibm.eNetwork.HOD.awt;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

/**
 * A choice with up and down arrow buttons beside it that step its selection to the previous
 * or next item (used on UNIX, where a drop-down list is awkward to operate). Stepping fires the
 * item events of the choice as a selection by the user does.
 */
public class ChoiceSelector extends HPanel implements ActionListener {
    private final Object owner;
    private final HChoice choice;
    private final ArrowButton up;
    private final ArrowButton down;

    /**
     * @param owner the object the selector serves (the data field that owns the choice)
     * @param choice the choice to wrap
     */
    public ChoiceSelector(Object owner, HChoice choice) {
        this.owner = owner;
        this.choice = choice;
        setLayout(new BorderLayout());
        add(choice, BorderLayout.CENTER);
        up = new ArrowButton(ArrowButton.UP);
        down = new ArrowButton(ArrowButton.DOWN);
        up.addActionListener(this);
        down.addActionListener(this);
        HPanel arrows = new HPanel();
        arrows.setLayout(new GridLayout(2, 1));
        arrows.add(up);
        arrows.add(down);
        add(arrows, BorderLayout.EAST);
    }

    public HChoice getChoice() {
        return choice;
    }

    public Object getOwner() {
        return owner;
    }

    public void actionPerformed(ActionEvent e) {
        int count = choice.getItemCount();
        if (count == 0 || !choice.isEnabled())
            return;
        int index = choice.getSelectedIndex();
        if (e.getSource() == up)
            index = (index <= 0) ? 0 : index - 1;
        else
            index = (index < 0) ? 0 : Math.min(count - 1, index + 1);
        if (index != choice.getSelectedIndex())
            choice.selectWithFireEvents(index);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        choice.setEnabled(enabled);
        up.setEnabled(enabled);
        down.setEnabled(enabled);
    }

    public void setAccessDesc(String desc) {
        super.setAccessDesc(desc);
        choice.setAccessDesc(desc);
    }

    public void setAccessibleName(String name) {
        super.setAccessibleName(name);
        choice.setAccessName(name);
    }
}
