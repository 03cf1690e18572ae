package com.ibm.sqlassist.common;

import com.ibm.sqlassist.SQLAssistPanel;

/**
 * The value of a table cell holding the value entered for a column.  The
 * value is either a literal or, when {@link #isVariable()} is true, the name
 * of a substitution variable.
 */
public class ValueTextFieldTableCell
{
  private SQLAssistPanel resource;
  private ColumnObject column;
  private String text = ""; //$NON-NLS-1$
  private boolean variable = false;

  /**
   * @param resource the owning SQL Assist panel
   * @param column the column whose value this cell holds (may be null)
   */
  public ValueTextFieldTableCell(SQLAssistPanel resource, ColumnObject column)
  {
    this.resource = resource;
    this.column = column;
  }

  /** @return the text of the cell, never null. */
  public String getText()
  {
    return text;
  }

  /** Sets the text; an empty text also clears the variable flag. */
  public void setText(String newText)
  {
    // A null text is stored as "", so getText never returns null.
    text = (newText == null) ? "" : newText; //$NON-NLS-1$
    // A variable needs a name, so emptying the text drops the flag; when setting both, call
    // setVariable after setText.
    if (text.length() == 0)
      variable = false;
  }

  /** @return true if the text names a substitution variable. */
  public boolean isVariable()
  {
    return variable;
  }

  public void setVariable(boolean newValue)
  {
    variable = newValue;
  }

  /** @return the column this cell belongs to, or null. */
  public ColumnObject getColumn()
  {
    return column;
  }

  /** @return the owning SQL Assist panel. */
  public SQLAssistPanel getResource()
  {
    return resource;
  }

  /**
   * Returns the text so that renderers relying on toString show the value rather than the object.
   */
  public String toString()
  {
    return text;
  }
}
