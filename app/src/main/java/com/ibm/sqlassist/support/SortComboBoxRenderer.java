package com.ibm.sqlassist.support;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Draws the entries of the sort direction combo box through the SortDirectionRenderer it
 * belongs to, so that each direction shows with its arrow icon.
 */
public class SortComboBoxRenderer implements ListCellRenderer
{
    /**
     * A null owner fails on the first entry drawn.
     */
    private final SortDirectionRenderer owner;

    public SortComboBoxRenderer(SortDirectionRenderer owner)
    {
        this.owner = owner;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {
        // The combo box entries are drawn by the same routine as the table cell, so a direction
        // looks the same in both.
        return owner.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
}
