package com.ibm.sqlassist;

import com.ibm.sqlassist.common.ColumnObject;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.SetValuesPanel;
import com.ibm.sqlassist.common.ValueTextFieldTableCell;

import java.util.Vector;

/**
 * This panel displays the data items for an UPDATE statement: one row per
 * column of the table being updated, with the new value (or variable).
 * Only rows with a value contribute to the SET clause.
 */
public class SQLAssistUpdatePanel extends SetValuesPanel {

  public final static String TITLE = SQLAssistStrings.getText(SQLAssistStrings.NotebookUpdateTab);

  /** The quoted literals of the SET clause, in order; null until getSQL has been called. */
  private Vector setVariableData = null;

  /**
   * Creates the panel; it is shown only for update statements (query type 3).
   */
  public SQLAssistUpdatePanel(SQLAssistPanel resource) {
    super(resource, TITLE, new int[] { 3 });

    // Comes right after the Tables page for update statements.
    getInsertAfterTab()[3] = SQLAssistTablesPanel.TITLE;
  }

  /**
   * Builds the SET clause, e.g. "\nSET\n   C1 = 'abc',\n   C2 = :var".
   * Variables are registered with the query as they are met.
   */
  private String buildSetSQLText() {
    // Any other statement type gets no SET clause, and setVariableData keeps whatever the last
    // update build left in it.
    if (this.getResource().getQuery().getType() != 3) return "";
    // Rebuilt on every call, so it holds only the literals of the latest clause.
    setVariableData = new Vector();
    String setClause = "";
    for (int i = 0; i < getTable().getRowCount(); i++) {
      // Column 0 holds the column name, mapped through getColumnName, and column 2 the
      // ValueTextFieldTableCell; any other cell type there throws ClassCastException.
      ColumnObject co = getColumn(getColumnName((String) getTable().getValueAt(i, 0)));
      ValueTextFieldTableCell cell = (ValueTextFieldTableCell) getTable().getValueAt(i, 2);
      String v = cell.getText();
      if (v.equals("")) continue; // column not updated

      // Each call registers the row's variables with the query again, in row order.
      if (cell.isVariable())
        getResource().getQuery().addVariable(v, co);

      // Separators go only between entries, so skipped rows leave no stray comma.
      if (!setClause.equals("")) setClause += ",\n";
      setClause += "   " + getResource().getQuery().getName(co) + " = ";
      // Literals of columns that need quotes are wrapped in single quotes with each embedded quote
      // doubled, e.g. O'Neil becomes 'O''Neil'; only these are recorded. Variables, unquoted
      // values and rows with no column go in as typed.
      if (co != null && co.quoteValue() && !cell.isVariable()) {
        String quoted = "'" + v.replace("'", "''") + "'";
        setClause += quoted;
        setVariableData.addElement(quoted);
      }
      else
        setClause += v;
    }
    // No row had a value: the statement gets no SET keyword at all.
    if (setClause.equals(""))
      return "";
    return "\nSET\n" + setClause;
  }

  public String getFieldsTitle() {
    return SQLAssistStrings.getText(SQLAssistStrings.UpdatePanelInstructions);
  }

  /** Property name of the table being updated. */
  public String getPropertySelectedDatabaseTablesName() { return "600"; }

  /** Property name of the value of a column; it requires a column element. */
  public String getPropertyValueName() { return "600_{0}"; }

  /**
   * Returns the SET clause of the update statement.
   */
  public String getSQL() {
    checkIsValid();
    return buildSetSQLText();
  }

  public String getTitle() { return TITLE; }

  public String getTypeDescription() {
    return SQLAssistStrings.getText(SQLAssistStrings.SQLTypeUpdateDescription);
  }

  /**
   * This returns null until getSQL has been called.
   */
  public Vector getSetVariableData() { return setVariableData; }

  /** The page is left out when the options hide it. */
  public int getDisplayWhen()
  {
    // The options hide the page only when both the resource and its options exist; otherwise the
    // inherited rule applies.
    if (getResource() != null && getResource().getOptions() != null
        && !getResource().getOptions().getDisplayUpdateTab())
      return NEVER;
    return super.getDisplayWhen();
  }
}
