package com.ibm.sqlassist.support;

/**
 * An item of a selector (a table, a column, a saved statement): what is shown and compared is
 * its name. Selectors move items between their available and selected lists and rebuild them,
 * so two items with the same content are equal.
 */
public class SelectorItem
{
    protected String name;

    public SelectorItem(String name)
    {
        // Null becomes "", so toString, equals and hashCode never meet a null name.
        this.name = (name == null) ? "" : name;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = (name == null) ? "" : name;
    }

    public String toString()
    {
        return name;
    }

    public boolean equals(Object o)
    {
        // Items are equal only when they have exactly the same class and the same toString; a
        // subclass that overrides toString changes what counts as equal.
        return o != null && o.getClass() == getClass() && toString().equals(o.toString());
    }

    public int hashCode()
    {
        // Matches equals. Renaming an item changes its hash, so it must not be renamed while it is
        // a key in a hashed collection.
        return toString().hashCode();
    }
}
