package com.ibm.sqlassist.support;

/**
 * A chosen column that can be given an output (AS) name.
 */
public class ColumnSelectorEditorItem extends ColumnSelectorItem
{
    private String asName = "";

    public ColumnSelectorEditorItem(String expression)
    {
        super(expression);
    }

    public ColumnSelectorEditorItem(String tableName, String columnName)
    {
        super(tableName, columnName);
    }

    /** The output name; "" when the column keeps its own. */
    public String getAsName()
    {
        return asName;
    }

    public void setAsName(String asName)
    {
        // Null becomes "", so getAsName never returns null. The AS name takes no part in equals,
        // which compares the column expression only.
        this.asName = (asName == null) ? "" : asName;
    }
}
