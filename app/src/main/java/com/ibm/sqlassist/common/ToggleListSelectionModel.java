package com.ibm.sqlassist.common;

import javax.swing.DefaultListSelectionModel;

/**
 * A list selection in which a click toggles an item in or out of the selection, without the
 * Control key; dragging over items selects them all.
 */
public class ToggleListSelectionModel extends DefaultListSelectionModel
{
    private boolean gestureStarted = false;

    public ToggleListSelectionModel()
    {
        setSelectionMode(MULTIPLE_INTERVAL_SELECTION);
    }

    public void setSelectionInterval(int index0, int index1)
    {
        // Only the first single-index call of a gesture toggles. Later calls while the mouse drags
        // only add, so dragging never unselects.
        if (!gestureStarted && index0 == index1)
        {
            if (isSelectedIndex(index0))
                super.removeSelectionInterval(index0, index0);
            else
                super.addSelectionInterval(index0, index0);
        }
        else
            super.addSelectionInterval(index0, index1);
        gestureStarted = true;
    }

    public void setValueIsAdjusting(boolean adjusting)
    {
        // The gesture ends when adjusting stops, so the next click toggles again.
        if (!adjusting)
            gestureStarted = false;
        super.setValueIsAdjusting(adjusting);
    }
}
