/*
 * Keeps the query's result columns in step with a two-list column selector. The available list is
 * rebuilt from the query's table/column pairs whenever the page is refreshed, and selected items
 * that are no longer offered are dropped unless they are calculated. Each selection change
 * reported by the selector is turned into TableObject/ColumnObject pairs and given to the query.
 * The updating flag holds back these reports while the lists are being rewritten. Calculated
 * columns come from the expression builder and carry their derivation as their name; they are
 * saved and restored by index through the properties object.
 */
package com.ibm.sqlassist;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.ibm.sqlassist.common.ColumnObject;
import com.ibm.sqlassist.common.DatabaseObject;
import com.ibm.sqlassist.common.NotebookTabPanelComponent;
import com.ibm.sqlassist.common.SQLAssistPropertiesObject;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.TableObject;
import com.ibm.sqlassist.support.ColumnSelectorItem;
import com.ibm.sqlassist.support.DBIdentifierParser;
import com.ibm.sqlassist.support.SelectorItem;
import com.ibm.sqlassist.view.ColumnNSelector;
import com.ibm.sqlassist.view.DefaultNSelector;
import com.ibm.sqlassist.view.ExpressionBuilderDialog;

/**
 * The Columns page of a SELECT: the result columns, chosen from the columns
 * of the tables used, plus calculated columns built with the expression
 * builder.  The choice is passed to the query
 * ({@link com.ibm.sqlassist.common.SQLAssistQueryObject#setSelectedFields}).
 */
public class SQLAssistFieldsPanel extends NotebookTabPanelComponent
    implements ActionListener, PropertyChangeListener
{
  /** The name which appears on the notebook tab. */
  public static final String TITLE = SQLAssistStrings.getText(SQLAssistStrings.NotebookColumnsTab);

  private FieldsSelector selector;
  private JButton addExpressionButton;
  private JButton editExpressionButton;
  /**
   * True while populateColumnSelector rewrites both lists, so that selectionChanged does not pass
   * a half-built selection to the query; the selection is passed once afterwards.
   */
  private boolean updating = false;

  /** Column selector whose right side also holds calculated columns (name = derivation). */
  private static class FieldsSelector extends ColumnNSelector
  {
    FieldsSelector()
    {
      super();
    }

    /**
     * A right-side row whose two entries are equal and not null is read back as a calculated
     * column named by that text. This is the inverse of getSloshRightItemFromModel below.
     */
    public SelectorItem getModelItemFromSloshRight(Object[] items)
    {
      if (items[0] != null && items[0].equals(items[1]))
        return new ColumnSelectorItem((String) items[0]);
      return super.getModelItemFromSloshRight(items);
    }

    public Object[] getSloshRightItemFromModel(SelectorItem item)
    {
      ColumnSelectorItem c = (ColumnSelectorItem) item;
      // A calculated column is shown with its derivation in both positions, which is what
      // getModelItemFromSloshRight recognises.
      if (c.isCalculatedColumn())
        return new Object[] { c.getName(), c.getName() };
      return super.getSloshRightItemFromModel(item);
    }
  }

  public SQLAssistFieldsPanel(SQLAssistPanel resource)
  {
    super(resource, TITLE, new int[] { 0, 1 });
    // The page goes after the conditions page for both entries of the type array passed to super.
    getInsertAfterTab()[0] = SQLAssistConditionPanel.TITLE;
    getInsertAfterTab()[1] = SQLAssistConditionPanel.TITLE;
  }

  public String getTitle()
  {
    return TITLE;
  }

  public void build()
  {
    selector = new FieldsSelector();
    selector.addPropertyChangeListener(this);

    addExpressionButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.ColumnsAddColumnExpression));
    editExpressionButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.ColumnsEditColumnExpression));
    addExpressionButton.addActionListener(this);
    editExpressionButton.addActionListener(this);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(addExpressionButton);
    buttons.add(editExpressionButton);

    JPanel main = new JPanel(new BorderLayout(5, 5));
    main.add(new JLabel(SQLAssistStrings.getText(SQLAssistStrings.ColumnsPanelInstructions)),
        BorderLayout.NORTH);
    main.add(selector, BorderLayout.CENTER);
    main.add(buttons, BorderLayout.SOUTH);

    add(main, BorderLayout.CENTER);
    add(buildStatusbarPanel(), BorderLayout.SOUTH);
    // The lists are filled before super.build.
    populateColumnSelector();
    super.build();
  }

  /** Offers the columns of the tables used, keeping the chosen columns still available. */
  public synchronized void populateColumnSelector()
  {
    if (selector == null)
      return;
    updating = true;
    try
    {
      Vector items = new Vector();
      Vector pairs = getResource().getQuery().getAvailableFieldsAsTableObjectColumnObjectArray();
      for (int i = 0; pairs != null && i < pairs.size(); i++)
      {
        Object[] pair = (Object[]) pairs.elementAt(i);
        items.addElement(new ColumnSelectorItem(((TableObject) pair[0]).getName(),
            ((ColumnObject) pair[1]).getName()));
      }
      // A selected item is kept if it is calculated or equal (by equals) to an item in the new
      // available list; for example, a column of a table no longer used is dropped.
      Vector keep = new Vector();
      Vector selected = selector.getSelectedList();
      for (int i = 0; i < selected.size(); i++)
      {
        ColumnSelectorItem c = (ColumnSelectorItem) selected.elementAt(i);
        if (c.isCalculatedColumn() || items.contains(c))
          keep.addElement(c);
      }
      selector.setAvailableList(items);
      selector.setSelectedList(keep);
    }
    finally
    {
      // The flag is cleared before selectionChanged, or that call would return without doing
      // anything.
      updating = false;
    }
    selectionChanged();
  }

  /** Clears the result columns. */
  public void clearSelectedColumns()
  {
    if (selector != null)
      selector.setSelectedList(new Vector());
    // The query is given null, not an empty list.
    getResource().getQuery().setSelectedFields(null);
  }

  /** Passes the result columns to the query as TableObject/ColumnObject pairs. */
  private void selectionChanged()
  {
    if (updating || selector == null)
      return;
    Vector pairs = new Vector();
    DatabaseObject db = getResource().getQuery().getDatabase();
    Vector selected = selector.getSelectedList();
    for (int i = 0; i < selected.size(); i++)
    {
      ColumnSelectorItem c = (ColumnSelectorItem) selected.elementAt(i);
      // A calculated column goes to the query with a null table and a new ColumnObject named by
      // its derivation, marked as calculated.
      if (c.isCalculatedColumn())
      {
        ColumnObject calc = new ColumnObject(c.getName());
        calc.setIsCalculatedColumn(true);
        pairs.addElement(new Object[] { null, calc });
        continue;
      }
      // Plain columns are looked up by table name and column name. One whose table or column is
      // not found, or any column when there is no database, is left out of the query.
      TableObject t = (db != null) ? db.getTable(c.getTableName()) : null;
      ColumnObject col = (t != null) ? t.getColumn(c.getName()) : null;
      if (col != null)
        pairs.addElement(new Object[] { t, col });
    }
    getResource().getQuery().setSelectedFields(pairs);
    if (getResource().getButtonArea() != null && getResource().getNotebook() != null)
      getResource().refreshButtonArea();
  }

  public void propertyChange(PropertyChangeEvent evt)
  {
    // Only the selector's selection property starts the update; other property changes are
    // ignored.
    if (evt.getPropertyName().equals(DefaultNSelector.getSelectionPropertyName()))
      selectionChanged();
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == addExpressionButton)
      editExpression(null);
    else if (e.getSource() == editExpressionButton)
    {
      // edit the first selected calculated column of the result list
      Vector selected = selector.getSelectedList();
      // Only the first calculated column in the result list is opened; if there is none, nothing
      // happens.
      for (int i = 0; i < selected.size(); i++)
      {
        ColumnSelectorItem c = (ColumnSelectorItem) selected.elementAt(i);
        if (c.isCalculatedColumn())
        {
          editExpression(c);
          return;
        }
      }
    }
  }

  /** Opens the expression builder to add a calculated column or change one. */
  private void editExpression(ColumnSelectorItem old)
  {
    // The builder offers the selector's available columns and starts from the old derivation when
    // one is being edited.
    ExpressionBuilderDialog builder = new ExpressionBuilderDialog(getResource().getFrame(),
        getResource().getQuery().getDatabase(), true);
    builder.setSupportDWCConstants(getResource().getQuery().getSupportDWCConstants());
    builder.setSupportFormatDateFunction(getResource().getQuery().getFormatDateFunctionSchema());
    builder.populateColumnSelector(selector.getAvailableList());
    if (old != null)
      builder.setValue(old.getName());
    builder.setLocationRelativeTo(this);
    builder.setVisible(true);
    Object value = builder.getValue();
    // A null or blank result leaves the selection unchanged.
    if (value == null || value.toString().trim().length() == 0)
      return;
    Vector selected = selector.getSelectedList();
    ColumnSelectorItem item = new ColumnSelectorItem(value.toString().trim());
    // An edited column is replaced at its old position, found with indexOf. A new column, or one
    // no longer in the list, is appended at the end.
    int at = (old == null) ? -1 : selected.indexOf(old);
    if (at >= 0)
      selected.setElementAt(item, at);
    else
      selected.addElement(item);
    selector.setSelectedList(selected);
  }

  public synchronized void getProperties()
  {
    if (selector == null)
      return;
    SQLAssistPropertiesObject p = getResource().getProperties();
    int count;
    try
    {
      // A count that is not a number leaves the current selection unchanged; a count of zero or
      // below gives an empty selection.
      count = Integer.parseInt(p.getProperty(SQLAssistPropertiesObject.FIELDS_COUNT, "0")); //$NON-NLS-1$
    }
    catch (NumberFormatException e)
    {
      return;
    }
    Vector items = new Vector();
    for (int i = 0; i < count; i++)
    {
      String[] n = new String[] { "" + i }; //$NON-NLS-1$
      String value = p.getProperty(SQLAssistPropertiesObject.FIELDS_VALUE, "", n); //$NON-NLS-1$
      if (value.length() == 0)
        continue;
      if ("1".equals(p.getProperty(SQLAssistPropertiesObject.FIELDS_ISCALCULATED, "0", n))) //$NON-NLS-1$ //$NON-NLS-2$
        items.addElement(new ColumnSelectorItem(value));
      else
      {
        // Example: if the parsed id is {"S","T","C"} the item gets table "S.T" and column "C"; if
        // the first part is empty, the table is just "T".
        String[] ids = DBIdentifierParser.parseColumnId(value);
        String table = (ids[0].length() > 0) ? ids[0] + "." + ids[1] : ids[1]; //$NON-NLS-1$
        items.addElement(new ColumnSelectorItem(table, ids[2]));
      }
    }
    selector.setSelectedList(items);
    // Repopulating drops restored columns that are no longer available and then passes the
    // selection to the query.
    populateColumnSelector();
  }

  public synchronized void putProperties()
  {
    if (selector == null)
      return;
    SQLAssistPropertiesObject p = getResource().getProperties();
    Vector selected = selector.getSelectedList();
    // Entry i holds the item's column expression and a calculated flag of "1" or "0", the same
    // keys getProperties reads.
    p.put(SQLAssistPropertiesObject.FIELDS_COUNT, "" + selected.size()); //$NON-NLS-1$
    for (int i = 0; i < selected.size(); i++)
    {
      ColumnSelectorItem c = (ColumnSelectorItem) selected.elementAt(i);
      String[] n = new String[] { "" + i }; //$NON-NLS-1$
      p.put(SQLAssistPropertiesObject.FIELDS_VALUE, c.getColumnExpression(), n);
      p.put(SQLAssistPropertiesObject.FIELDS_ISCALCULATED, c.isCalculatedColumn() ? "1" : "0", n); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  public void refresh()
  {
    // The tables used may have changed since the last visit, so the available list is rebuilt each
    // time the page is refreshed.
    populateColumnSelector();
    super.refresh();
  }

  public void reset()
  {
    clearSelectedColumns();
  }
}
