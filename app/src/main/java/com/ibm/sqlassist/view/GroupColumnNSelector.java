package com.ibm.sqlassist.view;

import java.util.Vector;

import com.ibm.sqlassist.common.SQLAssistStrings;

/**
 * The column selector of the Groups page.  The available columns are all
 * columns of the tables used; the result columns that are not summary
 * columns must be grouping columns, so they are always selected and cannot
 * be removed.
 */
public class GroupColumnNSelector extends ColumnNSelector
{
  private boolean myExpressionEdit;
  private Vector myAllAvailableColumnsList = new Vector();
  private Vector myNonSummaryResultColumnsList = new Vector();

  /**
   * @param expressionEdit true if the selected expressions may be edited
   */
  public GroupColumnNSelector(boolean expressionEdit)
  {
    super();
    myExpressionEdit = expressionEdit;
  }

  public boolean getExpressionEdit()
  {
    return myExpressionEdit;
  }

  protected String getSloshTitleLeft()
  {
    return SQLAssistStrings.getText(SQLAssistStrings.GroupsGroupByAvailableColumns);
  }

  protected String getSloshTitleRight()
  {
    return SQLAssistStrings.getText(SQLAssistStrings.GroupsGroupBySelectedColumns);
  }

  /** Sets every column that may be used for grouping (ColumnSelectorItems). */
  public void setAllAvailableColumnsList(Vector list)
  {
    // A null list becomes an empty one. The vector is cloned, so later changes to the caller's
    // vector do not change what is offered.
    myAllAvailableColumnsList = (list == null) ? new Vector() : (Vector) list.clone();
    setAvailableList(myAllAvailableColumnsList);
  }

  /** @return every column that may be used for grouping. */
  public Vector getAllAvailableColumnsList()
  {
    // Returns a copy so callers cannot change the stored list.
    return (Vector) myAllAvailableColumnsList.clone();
  }

  /**
   * Sets the result columns that are not summary columns.  They are added to
   * the selection if missing and cannot be removed from it.
   */
  public void setNonSummaryResultColumnsList(Vector list)
  {
    myNonSummaryResultColumnsList = (list == null) ? new Vector() : (Vector) list.clone();
    // The columns are marked as non-removable first. Any that are not yet selected are then
    // appended after the current selection, in list order.
    setNonSloshableSelectedList(myNonSummaryResultColumnsList);
    Vector selected = getSelectedList();
    Vector missing = new Vector();
    for (int i = 0; i < myNonSummaryResultColumnsList.size(); i++)
    {
      Object item = myNonSummaryResultColumnsList.elementAt(i);
      // contains compares items by equals.
      if (!selected.contains(item))
        missing.addElement(item);
    }
    // The selection is only reset when something was added.
    if (missing.size() > 0)
    {
      selected.addAll(missing);
      setSelectedList(selected);
    }
  }

  public Vector getNonSummaryResultColumnsList()
  {
    return (Vector) myNonSummaryResultColumnsList.clone();
  }
}
