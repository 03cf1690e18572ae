package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JTabbedPane;

/**
 * A tabbed pane whose cards are named by their tab titles.
 */
public class HTabPanel extends JTabbedPane {

    public HTabPanel() {
        super();
    }

    public HTabPanel(int tabPlacement) {
        super(tabPlacement);
    }

    /** Removes the first card whose tab has the title. */
    public void removeCard(String title) {
        // indexOfTab gives -1 when no tab has the title, and then nothing is removed. With
        // duplicate titles only the first is touched.
        int i = indexOfTab(title);
        if (i >= 0)
            removeTabAt(i);
    }

    /** Selects the first card whose tab has the title. */
    public void setSelectedTab(String title) {
        // An unknown title leaves the selection unchanged.
        int i = indexOfTab(title);
        if (i >= 0)
            setSelectedIndex(i);
    }

    /** The title of the selected tab, or null. */
    public String getSelectedTitle() {
        int i = getSelectedIndex();
        // The index is -1 when nothing is selected, for instance when there are no tabs.
        return i < 0 ? null : getTitleAt(i);
    }

    public void setAccessName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }
}
