package com.ibm.eNetwork.HOD.awt;

import java.awt.Dimension;

import com.ibm.eNetwork.HOD.common.gui.HChoice;

/**
 * A drop down list of a fixed width; a sorted one keeps its items in alphabetical order.
 */
public class HODChoice extends HChoice {
    private final int width;
    private final boolean sorted;

    public HODChoice(int width, boolean sorted) {
        super();
        this.width = width;
        this.sorted = sorted;
    }

    public void add(String item) {
        if (!sorted) {
            super.add(item);
            return;
        }
        int i = 0;
        while (i < getItemCount() && getItem(i).compareToIgnoreCase(item) <= 0)
            i++;
        insert(item, i);
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (width > 0)
            d.width = width;
        return d;
    }
}
