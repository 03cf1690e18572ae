package com.ibm.sqlassist.common;

/**
 * The value of a table cell that is edited with a combo box.  It holds the
 * list of choices, the chosen item, and an arbitrary object (for example the
 * ColumnObject the row describes).
 */
public class ComboBoxTableCell
{
  private String[] items;
  private String selectedItem;
  private Object object;

  /**
   * @param items the choices offered by the combo box
   * @param selectedIndex index of the initially chosen item (ignored when out of range)
   * @param object the object associated with this cell
   */
  public ComboBoxTableCell(String[] items, int selectedIndex, Object object)
  {
    // A null list becomes empty, so items is never null and the loops below need no check.
    this.items = (items == null) ? new String[0] : items;
    this.object = object;
    // An out-of-range index leaves no item chosen, so selectedItem stays null.
    if (selectedIndex >= 0 && selectedIndex < this.items.length)
      selectedItem = this.items[selectedIndex];
  }

  /** @return the choices of the combo box. */
  public String[] getItems()
  {
    return items;
  }

  /** Replaces the choices; the chosen item is kept if it is still one of them. */
  public void setItems(String[] newItems)
  {
    items = (newItems == null) ? new String[0] : newItems;
    // A chosen item no longer among the choices, or no choice at all, is replaced by the first
    // choice, or by null when the list is empty.
    if (getSelectedIndex() == -1)
      selectedItem = (items.length > 0) ? items[0] : null;
  }

  /** @return the chosen item, or null. */
  public String getSelectedItem()
  {
    return selectedItem;
  }

  /** Chooses an item; a value that is not one of the choices is kept as given. */
  public void setSelectedItem(String item)
  {
    // Not checked against items; getSelectedIndex returns -1 for such a value.
    selectedItem = item;
  }

  /** @return the index of the chosen item among the choices, or -1. */
  public int getSelectedIndex()
  {
    if (selectedItem == null)
      return -1;
    for (int i = 0; i < items.length; i++)
      if (selectedItem.equals(items[i]))
        return i;
    return -1;
  }

  /** @return the object associated with this cell. */
  public Object getObject()
  {
    return object;
  }

  /** Associates an object with this cell. */
  public void setObject(Object newObject)
  {
    object = newObject;
  }

  /** @return the chosen item, so default renderers show it. */
  public String toString()
  {
    // Never null, so a cell with no choice renders empty.
    return (selectedItem == null) ? "" : selectedItem; //$NON-NLS-1$
  }
}
