package com.ibm.extend.awt;

import java.awt.Component;

import javax.swing.JTabbedPane;

/*
    Title: Notebook
    Description: A set of pages, each behind a tab. The tabs are the page
                 components, in order; turnToPage shows the page of a tab.
*/
public class Notebook extends JTabbedPane
{
    public Notebook()
    {
        super();
    }

    /** Index of the tab shown, or -1 when the notebook is empty. */
    public int getCurrentTab()
    {
        return getSelectedIndex();
    }

    /** The page components of all tabs, in tab order. */
    public Component[] getTabList()
    {
        // The array is sized by the tab count, so an empty notebook gives an empty array, not
        // null.
        Component[] tabs = new Component[getTabCount()];
        for (int i = 0; i < tabs.length; i++)
            tabs[i] = getComponentAt(i);
        return tabs;
    }

    /**
     * Shows the page of tab. Each tab holds one page, so page must be 1; any other page number
     * leaves the notebook as it is.
     */
    public void turnToPage(Component tab, int page)
    {
        // This is -1 for a component that is not a tab, and then nothing changes.
        int index = indexOfComponent(tab);
        if (index >= 0 && page == 1)
            setSelectedIndex(index);
    }
}
