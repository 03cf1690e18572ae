package com.ibm.sqlassist.support;

/**
 * The name cell of a chosen column in the column editor table: the name shown (which the user
 * may change into an output name) and the original column name.
 */
public class ColumnNSelectorEditorNameColumn
{
    private String name;
    private final String originalName;

    public ColumnNSelectorEditorNameColumn(String name, String originalName)
    {
        this.name = name;
        this.originalName = originalName;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOriginalName() { return originalName; }

    /** True when the user gave the column another name. */
    public boolean isRenamed()
    {
        // A null name counts as not renamed; a non-null name with a null original counts as
        // renamed.
        return name != null && !name.equals(originalName);
    }

    public String toString()
    {
        // Returns null when the name is null.
        return name;
    }
}
