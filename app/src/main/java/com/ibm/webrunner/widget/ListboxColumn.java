package com.ibm.webrunner.widget;

import com.ibm.webrunner.util.Sorter;

/**
 * The settings of a column of a MultiColumnListbox: its width in pixels and the sorter that
 * orders the rows when the column is sorted.
 */
public class ListboxColumn
{
    /**
     * 0 until set. The value is stored as given, without any check.
     */
    private int width = 0;
    /**
     * Null until a sorter is set.
     */
    private Sorter sorter = null;

    public ListboxColumn()
    {
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public Sorter getSorter()
    {
        return sorter;
    }

    public void setSorter(Sorter sorter)
    {
        this.sorter = sorter;
    }
}
