package com.ibm.sqlassist.common;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * A JList backed by a DefaultListModel.  The list allows multiple
 * selections or a single selection, depending on the constructor argument.
 */
public class ListComponent extends JList
{
  private DefaultListModel listModel;

  /**
   * @param multipleSelections true to allow selecting several items
   */
  public ListComponent(boolean multipleSelections)
  {
    super();
    listModel = new DefaultListModel();
    setModel(listModel);
    setSelectionMode(multipleSelections
        ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
        : ListSelectionModel.SINGLE_SELECTION);
  }

  /** @return the model holding the list's items. */
  public DefaultListModel getListModel()
  {
    return listModel;
  }

  /** Removes every item from the list. */
  public void removeAll()
  {
    // This overrides Container.removeAll, so it empties the list's items instead of removing child
    // components.
    clearSelection();
    if (listModel != null)
      listModel.removeAllElements();
  }

  /** Adds an item to the end of the list. */
  public void addItem(Object item)
  {
    listModel.addElement(item);
  }

  /** Selects every item in the list. */
  public void selectAll()
  {
    int size = listModel.getSize();
    if (size > 0)
    {
      // In single-selection mode only the first item gets selected.
      if (getSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
        setSelectedIndex(0);
      else
        setSelectionInterval(0, size - 1);
    }
  }

  /** Clears the selection. */
  public void deselectAll()
  {
    clearSelection();
  }
}
