package com.ibm.sqlassist.support;

import javax.swing.ImageIcon;

/**
 * A column of the ORDER BY list with its sort direction (the display text of ascending or
 * descending). The arrow icons for the two directions are shared by all items.
 */
public class SortColumnSelectorItem extends ColumnSelectorEditorItem
{
    /**
     * Static and shared by all items and selectors; null until set.
     */
    private static ImageIcon ascendingIcon;
    private static ImageIcon descendingIcon;

    /**
     * Stored as given, so it may be null. It takes no part in equals, so the same column with the
     * other direction is the same item.
     */
    private String sortDirection;

    /** A calculated column. */
    public SortColumnSelectorItem(String sortDirection, String expression)
    {
        super(expression);
        this.sortDirection = sortDirection;
    }

    public SortColumnSelectorItem(String sortDirection, String tableName, String columnName)
    {
        super(tableName, columnName);
        this.sortDirection = sortDirection;
    }

    public String getSortDirection()
    {
        return sortDirection;
    }

    public void setSortDirection(String sortDirection)
    {
        this.sortDirection = sortDirection;
    }

    public static ImageIcon getSortAscendingIcon() { return ascendingIcon; }
    public static void setSortAscendingIcon(ImageIcon icon) { ascendingIcon = icon; }
    public static ImageIcon getSortDescendingIcon() { return descendingIcon; }
    public static void setSortDescendingIcon(ImageIcon icon) { descendingIcon = icon; }
}
