package com.ibm.sqlassist.support;

import javax.swing.ImageIcon;

/**
 * A table offered or chosen in a table selector, under its schema (or any other heading the
 * selector groups its items by). The icons for schemas and tables are shared by all selectors.
 */
public class TableSelectorItem extends SelectorItem
{
    /**
     * Static and shared by all selectors; null until set.
     */
    private static ImageIcon schemaIcon;
    private static ImageIcon tableIcon;

    private String schemaName;

    public TableSelectorItem(String schemaName, String tableName)
    {
        super(tableName);
        // A null schema becomes "", which gives an unqualified name.
        this.schemaName = (schemaName == null) ? "" : schemaName;
    }

    public String getSchemaName()
    {
        return schemaName;
    }

    /** SCHEMA.TABLE, or the table name when there is no schema. */
    public String getQualifiedName()
    {
        // Schema HR and table EMP give "HR.EMP". Since toString returns this, tables of the same
        // name in two schemas are different items.
        return schemaName.length() == 0 ? name : schemaName + "." + name;
    }

    public String toString()
    {
        return getQualifiedName();
    }

    public static ImageIcon getSchemaIcon() { return schemaIcon; }
    public static void setSchemaIcon(ImageIcon icon) { schemaIcon = icon; }
    public static ImageIcon getTableIcon() { return tableIcon; }
    public static void setTableIcon(ImageIcon icon) { tableIcon = icon; }
}
