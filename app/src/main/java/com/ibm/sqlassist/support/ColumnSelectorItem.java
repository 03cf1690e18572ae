package com.ibm.sqlassist.support;

import javax.swing.ImageIcon;

/**
 * A column offered or chosen in a column selector: the column of a table (table name and column
 * name), or a calculated column, which is an expression with no table. The icons for tables and
 * columns are shared by all selectors.
 */
public class ColumnSelectorItem extends SelectorItem
{
    /**
     * Static, so setting an icon changes it for every selector; null until set.
     */
    private static ImageIcon tableIcon;
    private static ImageIcon columnIcon;

    protected String tableName;

    /** A calculated column. */
    public ColumnSelectorItem(String expression)
    {
        // An empty table name is what marks a calculated column.
        this("", expression);
    }

    public ColumnSelectorItem(String tableName, String columnName)
    {
        super(columnName);
        // A null table name also becomes "", which makes the item a calculated column.
        this.tableName = (tableName == null) ? "" : tableName;
    }

    public String getTableName()
    {
        return tableName;
    }

    /** True for an expression rather than the column of a table. */
    public boolean isCalculatedColumn()
    {
        return tableName.length() == 0;
    }

    /** TABLE.COLUMN, or the expression of a calculated column. */
    public String getColumnExpression()
    {
        // Table EMP and column NAME give "EMP.NAME". Since toString returns this, items are equal
        // when their expressions are.
        return isCalculatedColumn() ? name : tableName + "." + name;
    }

    public String toString()
    {
        return getColumnExpression();
    }

    public static ImageIcon getTableIcon() { return tableIcon; }
    public static void setTableIcon(ImageIcon icon) { tableIcon = icon; }
    public static ImageIcon getColumnIcon() { return columnIcon; }
    public static void setColumnIcon(ImageIcon icon) { columnIcon = icon; }
}
