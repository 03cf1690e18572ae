/*
 * Lets the user pick and order sort columns. The left side lists either every column of the tables
 * used or only the result columns, switched by two radio buttons. The right side is a two-column
 * table of item and direction, and only the direction can be edited, through a combo box. The type
 * chosen (myColumnsType) and which types are allowed (myTypeEnabled) can be set before the
 * component is built. buildIfNeeded and updateTypeButtons then copy that state onto the buttons.
 * The getModelItem/getSlosh*ItemFromModel methods convert between slosh rows and
 * SortColumnSelectorItems, carrying a result column's AS name and direction across.
 */
package com.ibm.sqlassist.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

import com.ibm.db2.tools.common.SloshBucketItemsVectorPanel;
import com.ibm.db2.tools.common.smartx.SmartTable;
import com.ibm.db2.tools.common.smartx.support.SmartTableModel;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.support.ColumnSelectorItem;
import com.ibm.sqlassist.support.SASloshBucketTable;
import com.ibm.sqlassist.support.SelectorItem;
import com.ibm.sqlassist.support.SortColumnSelectorItem;
import com.ibm.sqlassist.support.SortDirectionRenderer;
import com.ibm.sqlassist.support.SortDirectionTableCellEditor;

/**
 * The column selector of the Order page.  The selected columns are
 * {@link SortColumnSelectorItem}s, shown with their sort direction, which
 * the user can change in the table.  The available columns are either all
 * columns of the tables used (columns type 1) or only the result columns of
 * the statement (columns type 2).
 */
public class SortColumnNSelector extends ColumnNSelector
{
  /** Columns type: all columns of the tables used. */
  public static final int ALL_COLUMNS = 1;
  /** Columns type: the result columns only. */
  public static final int RESULT_COLUMNS = 2;

  /**
   * Name of the property change fired by setColumnsType when the type really changes; listeners
   * get it from getAvailableColumnsTypePropertyName.
   */
  private static final String AVAILABLE_COLUMNS_TYPE = "availableColumnsType"; //$NON-NLS-1$

  /**
   * Shallow copies of the vectors passed to setAllAvailableColumns; applyColumnsType hands one of
   * them to the left side.
   */
  private Vector myAllColumnsList = new Vector();
  private Vector myResultColumnsList = new Vector();
  private int myColumnsType = ALL_COLUMNS;
  /**
   * Indexed directly by the type value, ALL_COLUMNS (1) or RESULT_COLUMNS (2), so it holds three
   * entries. Both types start enabled.
   */
  private boolean[] myTypeEnabled = { true, true, true };

  private JRadioButton myAllColumnsButton;
  private JRadioButton myResultColumnsButton;

  public SortColumnNSelector()
  {
    super();
  }

  /** @return the name of the property fired when the available columns type changes. */
  public static String getAvailableColumnsTypePropertyName()
  {
    return AVAILABLE_COLUMNS_TYPE;
  }

  protected synchronized void buildIfNeeded()
  {
    // The buttons exist only after the first call, so later calls still run the superclass build
    // but return before adding a second button row.
    boolean first = (myAllColumnsButton == null);
    super.buildIfNeeded();
    if (!first)
      return;
    // The initial selection follows any type set before the build; setColumnsType stores it even
    // while the buttons are null.
    myAllColumnsButton = new JRadioButton(
        SQLAssistStrings.getText(SQLAssistStrings.OrderDisplayAllAvailableColumns),
        myColumnsType == ALL_COLUMNS);
    myResultColumnsButton = new JRadioButton(
        SQLAssistStrings.getText(SQLAssistStrings.OrderDisplayOnlyOutputColumns),
        myColumnsType == RESULT_COLUMNS);
    ButtonGroup g = new ButtonGroup();
    g.add(myAllColumnsButton);
    g.add(myResultColumnsButton);
    ActionListener l = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Both buttons share this listener. The ButtonGroup keeps one selected, so if the
        // all-columns button is not selected the result type is chosen.
        setColumnsType(myAllColumnsButton.isSelected() ? ALL_COLUMNS : RESULT_COLUMNS);
      }
    };
    myAllColumnsButton.addActionListener(l);
    myResultColumnsButton.addActionListener(l);
    JPanel types = new JPanel(new FlowLayout(FlowLayout.LEFT));
    types.add(myAllColumnsButton);
    types.add(myResultColumnsButton);
    add(types, BorderLayout.SOUTH);
    // Applies enabled flags and a type set before the build.
    updateTypeButtons();
  }

  private void updateTypeButtons()
  {
    // Before the first buildIfNeeded there are no buttons; the fields keep the state until the
    // build applies it.
    if (myAllColumnsButton == null)
      return;
    myAllColumnsButton.setEnabled(myTypeEnabled[ALL_COLUMNS]);
    myResultColumnsButton.setEnabled(myTypeEnabled[RESULT_COLUMNS]);
    myAllColumnsButton.setSelected(myColumnsType == ALL_COLUMNS);
    myResultColumnsButton.setSelected(myColumnsType == RESULT_COLUMNS);
  }

  protected String getSloshTitleLeft()
  {
    return SQLAssistStrings.getText(SQLAssistStrings.OrderAvailableColumns);
  }

  protected String getSloshTitleRight()
  {
    return SQLAssistStrings.getText(SQLAssistStrings.OrderSelectedColumns);
  }

  /**
   * Sets the columns offered.
   *
   * @param allColumns every column of the tables used (SortColumnSelectorItems)
   * @param resultColumns the result columns of the statement
   */
  public void setAllAvailableColumns(Vector allColumns, Vector resultColumns)
  {
    // Null becomes an empty list. Cloning keeps later edits the caller makes to its own vector out
    // of this selector.
    myAllColumnsList = (allColumns == null) ? new Vector() : (Vector) allColumns.clone();
    myResultColumnsList = (resultColumns == null) ? new Vector() : (Vector) resultColumns.clone();
    // Refreshes the left side with the current type, so new lists show at once.
    applyColumnsType();
  }

  /** @return the result columns of the statement, in order. */
  public Vector getResultColumnsList()
  {
    // Returns the stored vector itself, not a copy, so changes made through it affect the AS-name
    // lookup in getModelItemFromSloshLeft.
    return myResultColumnsList;
  }

  private void applyColumnsType()
  {
    setAvailableList(myColumnsType == RESULT_COLUMNS ? myResultColumnsList : myAllColumnsList);
  }

  public int getColumnsType()
  {
    return myColumnsType;
  }

  /** Shows all columns (1) or the result columns only (2). */
  public void setColumnsType(int type)
  {
    // Only 1 or 2 is accepted; setColumnsType(0) throws with the message "0".
    if (type != ALL_COLUMNS && type != RESULT_COLUMNS)
      throw new IllegalArgumentException("" + type); //$NON-NLS-1$
    int old = myColumnsType;
    myColumnsType = type;
    // The list and buttons are refreshed even when the type is unchanged, but the event is fired
    // only on a real change.
    applyColumnsType();
    updateTypeButtons();
    if (old != type)
      firePropertyChange(AVAILABLE_COLUMNS_TYPE, old, type);
  }

  public boolean isColumnsTypeEnabled(int type)
  {
    // The range is checked first, so isColumnsTypeEnabled(0) returns false and an out-of-range
    // value never indexes the array.
    return type >= 1 && type <= 2 && myTypeEnabled[type];
  }

  public void setEnabledColumnsType(int type, boolean enabled)
  {
    if (type < 1 || type > 2)
      throw new IllegalArgumentException("" + type); //$NON-NLS-1$
    myTypeEnabled[type] = enabled;
    // Disabling the type on show switches to the other one. For example, disabling 1 while all
    // columns are shown calls setColumnsType(2), which fires the property change.
    if (!enabled && myColumnsType == type)
      setColumnsType(type == ALL_COLUMNS ? RESULT_COLUMNS : ALL_COLUMNS);
    updateTypeButtons();
  }

  /** Forces the given columns type and disables the other one. */
  public void setEnabledAvailableColumnsFilter(int type)
  {
    // The flags are written before setColumnsType, so the updateTypeButtons call inside it already
    // shows the other button disabled.
    int other = (type == ALL_COLUMNS) ? RESULT_COLUMNS : ALL_COLUMNS;
    myTypeEnabled[type] = true;
    myTypeEnabled[other] = false;
    setColumnsType(type);
  }

  // ------------------------------------------------------------ item mapping

  public SelectorItem getModelItemFromSloshLeft(Object[] items)
  {
    // The superclass builds the column from the left row; it is rewrapped as a
    // SortColumnSelectorItem with ascending direction.
    ColumnSelectorItem c = (ColumnSelectorItem) super.getModelItemFromSloshLeft(items);
    String asc = SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionAscending);
    // keep the AS name of a result column when there is one
    for (int i = 0; i < myResultColumnsList.size(); i++)
    {
      Object o = myResultColumnsList.elementAt(i);
      // A result column matches when its text equals the column expression; its AS name is then
      // kept on the new item.
      if (o instanceof SortColumnSelectorItem && o.toString().equals(c.getColumnExpression()))
      {
        SortColumnSelectorItem r = (SortColumnSelectorItem) o;
        // Calculated columns have no table, so the two-argument constructor is used for them.
        SortColumnSelectorItem s = c.isCalculatedColumn()
            ? new SortColumnSelectorItem(asc, c.getName())
            : new SortColumnSelectorItem(asc, c.getTableName(), c.getName());
        s.setAsName(r.getAsName());
        return s;
      }
    }
    // No matching result column, so the item gets no AS name.
    return c.isCalculatedColumn() ? new SortColumnSelectorItem(asc, c.getName())
        : new SortColumnSelectorItem(asc, c.getTableName(), c.getName());
  }

  /** Right rows are {item, direction}. */
  public SelectorItem getModelItemFromSloshRight(Object[] items)
  {
    // items[1] is the direction string shown in the table. Building a new item captures a
    // direction the user edited.
    SortColumnSelectorItem item = (SortColumnSelectorItem) items[0];
    SortColumnSelectorItem copy = item.isCalculatedColumn()
        ? new SortColumnSelectorItem((String) items[1], item.getName())
        : new SortColumnSelectorItem((String) items[1], item.getTableName(), item.getName());
    // The constructors take no AS name, so it is copied separately.
    copy.setAsName(item.getAsName());
    return copy;
  }

  public Object[] getSloshLeftItemFromModel(SelectorItem item)
  {
    ColumnSelectorItem c = (ColumnSelectorItem) item;
    // A left row is a tree path: an empty root, the table node that may have children, then the
    // column leaf.
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(""); //$NON-NLS-1$
    DefaultMutableTreeNode parent = new DefaultMutableTreeNode(c.getTableName());
    parent.setAllowsChildren(true);
    DefaultMutableTreeNode child = new DefaultMutableTreeNode(c.getName());
    child.setAllowsChildren(false);
    return new Object[] { root, parent, child };
  }

  public Object[] getSloshRightItemFromModel(SelectorItem item)
  {
    SortColumnSelectorItem s;
    // Plain column items coming in get the ascending direction.
    if (item instanceof SortColumnSelectorItem)
      s = (SortColumnSelectorItem) item;
    else
    {
      ColumnSelectorItem c = (ColumnSelectorItem) item;
      String asc = SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionAscending);
      s = c.isCalculatedColumn() ? new SortColumnSelectorItem(asc, c.getName())
          : new SortColumnSelectorItem(asc, c.getTableName(), c.getName());
    }
    String dir = s.getSortDirection();
    // A null or empty direction is shown as ascending.
    if (dir == null || dir.length() == 0)
      dir = SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionAscending);
    return new Object[] { s, dir };
  }

  protected SloshBucketItemsVectorPanel newSloshRight()
  {
    String[] headings = new String[] {
        SQLAssistStrings.getText(SQLAssistStrings.OrderSelectedColumns),
        SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionLabel) };
    // Only model column 1, the direction, is editable.
    SmartTableModel tableModel = new SmartTableModel(headings)
    {
      public boolean isCellEditable(int row, int col)
      {
        return col == 1;
      }
    };
    // The direction column is edited with its own combo box editor (set below) instead of the
    // text fields the table gives edited columns.
    SmartTable table = new SmartTable(null, tableModel, new String[0], "= =", false) //$NON-NLS-1$
    {
      public boolean isCellEditable(int row, int column)
      {
        // The view index is converted to the model index, so the direction stays the only editable
        // cell even if the user reorders columns.
        return convertColumnIndexToModel(column) == 1;
      }

      public javax.swing.table.TableCellEditor getCellEditor(int row, int column)
      {
        // Prefers the editor set on the column, the direction combo box, and falls back to the
        // table's own editor otherwise.
        javax.swing.table.TableCellEditor e = getColumnModel().getColumn(column).getCellEditor();
        return (e != null) ? e : super.getCellEditor(row, column);
      }
    };
    table.setRequired(false);
    TableColumn dirColumn = table.getColumnModel().getColumn(1);
    dirColumn.setCellRenderer(new SortDirectionRenderer());
    // The combo box offers the two localized direction strings; the chosen string is what
    // getModelItemFromSloshRight reads from items[1].
    dirColumn.setCellEditor(new SortDirectionTableCellEditor(new JComboBox(new String[] {
        SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionAscending),
        SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionDescending) })));
    JScrollPane pane = table.getScrollPane();
    SASloshBucketTable newItem = new SASloshBucketTable(this, true, getSloshTitleRight(), true, pane);
    // The slosh table listens to both the model and the selection, so it sees direction edits as
    // well as row selection changes.
    table.getModel().addTableModelListener(newItem);
    table.getSelectionModel().addListSelectionListener(newItem);
    return newItem;
  }
}
