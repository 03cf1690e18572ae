/*
 * Forms the Tables page of the notebook, where the user picks the statement type and the tables it
 * uses. build creates type radio buttons and two selectors that share one list of available
 * tables: a multi-table selector shown for types 0 and 1, and a single-table selector for the
 * others. Only one selector sits in the titled panel at a time. populateTables fills both
 * selectors from the database's table list and restores the query's chosen tables where they still
 * exist. Selection changes arrive as property change events, and selectionChanged writes the
 * chosen qualified names back to the query, updates the status line and refreshes the button area.
 * The updating flag mutes that path while the selectors are being refilled.
 */
package com.ibm.sqlassist;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import com.ibm.db2.tools.common.SloshBucketItemsVectorPanel;
import com.ibm.db2.tools.common.smartx.SmartTable;
import com.ibm.db2.tools.common.smartx.support.SmartTableModel;
import com.ibm.sqlassist.common.DatabaseObject;
import com.ibm.sqlassist.common.JPanelComponent;
import com.ibm.sqlassist.common.NotebookTabPanelComponent;
import com.ibm.sqlassist.common.SQLAssistPropertiesObject;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.TableObject;
import com.ibm.sqlassist.common.Utilities;
import com.ibm.sqlassist.support.SASloshBucketTable;
import com.ibm.sqlassist.support.SelectorItem;
import com.ibm.sqlassist.support.TableSelectorItem;
import com.ibm.sqlassist.view.DefaultNSelector;
import com.ibm.sqlassist.view.TableSelector;

/**
 * The Tables page: the user chooses the statement type (when allowed) and
 * the tables the statement uses.  A SELECT may use several tables, the other
 * statements exactly one.  The choice is passed to the query
 * ({@link com.ibm.sqlassist.common.SQLAssistQueryObject#setSelectedDatabaseTables}).
 */
public class SQLAssistTablesPanel extends NotebookTabPanelComponent
    implements ActionListener, PropertyChangeListener
{
  /** The name which appears on the notebook tab. */
  public static final String TITLE = SQLAssistStrings.getText(SQLAssistStrings.NotebookTablesTab);

  /**
   * Applied to the type panel's visibility in build and by setDisplayStatementType.
   */
  private boolean displayStatementType = true;
  private boolean displayTableRemarks = false;
  /**
   * Combined with the schema text-field option in getDisplaySchemaAddButton.
   */
  private boolean displaySchemaAddButton = true;

  private JPanel mainPanel;
  private TablePanelObject tablePanelObject;
  /**
   * Used when the statement type is 0 or 1; the single selector is used for every other type.
   */
  private TablesNSelector multiSelector;
  private TableSelector singleSelector;
  private JRadioButton[] typeButtons;
  private JButton refreshButton;
  private JButton schemaButton;
  private JButton filterTablesButton;
  /**
   * True only inside populateTables, so selector events fired during refilling do not write a
   * half-built selection to the query.
   */
  private boolean updating = false;

  /**
   * The titled panel holding the table selector; its title can be changed
   * by pages that reuse the selector.
   */
  public static class TablePanelObject extends JPanelComponent
  {
    public TablePanelObject(String title)
    {
      super(title, 5);
    }

    /** Replaces the title shown above the selector. */
    public void updateTitle(String title)
    {
      setText(title);
    }
  }

  /** Multi-table selector: available tables by schema on the left, chosen tables on the right. */
  private class TablesNSelector extends DefaultNSelector
  {
    TablesNSelector()
    {
      super();
    }

    /**
     * A left-side item is a tree path whose last node carries the TableSelectorItem as its user
     * object.
     */
    public SelectorItem getModelItemFromSloshLeft(Object[] items)
    {
      DefaultMutableTreeNode leaf = (DefaultMutableTreeNode) items[items.length - 1];
      return (TableSelectorItem) leaf.getUserObject();
    }

    public SelectorItem getModelItemFromSloshRight(Object[] items)
    {
      // A right-side row is the pair built by getSloshRightItemFromModel, so index 1 holds the
      // item.
      return (TableSelectorItem) items[1];
    }

    /**
     * Builds a fresh root/schema/table path; the schema node may hold children and the table node
     * may not, which makes it a leaf for the renderer.
     */
    public Object[] getSloshLeftItemFromModel(SelectorItem item)
    {
      TableSelectorItem t = (TableSelectorItem) item;
      DefaultMutableTreeNode root = new DefaultMutableTreeNode(""); //$NON-NLS-1$
      DefaultMutableTreeNode schema = new DefaultMutableTreeNode(t.getSchemaName(), true);
      DefaultMutableTreeNode table = new DefaultMutableTreeNode(t, false);
      return new Object[] { root, schema, table };
    }

    public Object[] getSloshRightItemFromModel(SelectorItem item)
    {
      TableSelectorItem t = (TableSelectorItem) item;
      return new Object[] { t.getName(), t };
    }

    protected String getSloshTitleLeft()
    {
      return SQLAssistStrings.getText(SQLAssistStrings.TablesAvailable);
    }

    protected String getSloshTitleRight()
    {
      return SQLAssistStrings.getText(SQLAssistStrings.TablesSelected);
    }

    protected TreeCellRenderer getTreeCellRendererLeft()
    {
      DefaultTreeCellRenderer r = new DefaultTreeCellRenderer();
      // Default icons are kept when the item class supplies none.
      if (TableSelectorItem.getTableIcon() != null)
        r.setLeafIcon(TableSelectorItem.getTableIcon());
      if (TableSelectorItem.getSchemaIcon() != null)
      {
        r.setOpenIcon(TableSelectorItem.getSchemaIcon());
        r.setClosedIcon(TableSelectorItem.getSchemaIcon());
      }
      return r;
    }

    protected SloshBucketItemsVectorPanel newSloshRight()
    {
      String[] headings = { SQLAssistStrings.getText(SQLAssistStrings.TablesSelectedName),
          SQLAssistStrings.getText(SQLAssistStrings.TablesSelectedSource) };
      // Two columns, name and source, that the user cannot edit.
      SmartTableModel model = new SmartTableModel(headings)
      {
        public boolean isCellEditable(int r, int c)
        {
          return false;
        }
      };
      SmartTable table = new SmartTable(null, model, new String[0], "= =", false); //$NON-NLS-1$
      table.setRequired(false);
      JScrollPane pane = table.getScrollPane();
      // The side panel listens to both the model and the selection of the table so it can follow
      // changes to either.
      SASloshBucketTable side = new SASloshBucketTable(this, true, getSloshTitleRight(), true, pane);
      table.getModel().addTableModelListener(side);
      table.getSelectionModel().addListSelectionListener(side);
      return side;
    }

    /**
     * Accepts only a non-null list whose elements are all TableSelectorItems; anything else throws
     * IllegalArgumentException.
     */
    protected void verifyList(Vector list)
    {
      if (list == null)
        throw new IllegalArgumentException();
      for (int i = 0; i < list.size(); i++)
        if (!(list.elementAt(i) instanceof TableSelectorItem))
          throw new IllegalArgumentException();
    }
  }

  public SQLAssistTablesPanel(SQLAssistPanel resource)
  {
    super(resource, TITLE);
  }

  public String getTitle()
  {
    return TITLE;
  }

  // ------------------------------------------------------------ build

  public void build()
  {
    mainPanel = new JPanel(new BorderLayout(5, 5));

    // statement type
    String[] typeKeys = { SQLAssistStrings.SQLTypeSelect, SQLAssistStrings.SQLTypeInsert,
        SQLAssistStrings.SQLTypeUpdate, SQLAssistStrings.SQLTypeDelete };
    // Statement type stored as each button's action command; type 1 has no button of its own and
    // is shown on the select button.
    int[] typeValues = { 0, 2, 3, 4 };
    typeButtons = new JRadioButton[typeKeys.length];
    ButtonGroup group = new ButtonGroup();
    JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    typePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
        SQLAssistStrings.getText(SQLAssistStrings.SQLTypeGroupLabel)));
    for (int i = 0; i < typeKeys.length; i++)
    {
      typeButtons[i] = new JRadioButton(SQLAssistStrings.getText(typeKeys[i]));
      typeButtons[i].setActionCommand("" + typeValues[i]); //$NON-NLS-1$
      typeButtons[i].addActionListener(this);
      group.add(typeButtons[i]);
      typePanel.add(typeButtons[i]);
    }
    // Runs after the array is filled, since updateTypeButtons returns early while typeButtons is
    // null.
    updateTypeButtons();
    typePanel.setVisible(displayStatementType);

    multiSelector = new TablesNSelector();
    multiSelector.addPropertyChangeListener(this);
    singleSelector = new TableSelector();
    singleSelector.addPropertyChangeListener(this);

    tablePanelObject = new TablePanelObject(getInstructions());
    // The first selector shown follows the query's type at build time; processTypeChange swaps it
    // later.
    tablePanelObject.add(isSelectType() ? (JPanel) multiSelector : (JPanel) singleSelector,
        BorderLayout.CENTER);

    refreshButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.TablesRefreshButton));
    schemaButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.TablesFilterSchemasButton));
    filterTablesButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.TablesFilterTablesButton));
    refreshButton.addActionListener(this);
    schemaButton.addActionListener(this);
    filterTablesButton.addActionListener(this);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(schemaButton);
    buttons.add(filterTablesButton);
    buttons.add(refreshButton);
    updateButtons();

    mainPanel.add(typePanel, BorderLayout.NORTH);
    mainPanel.add(tablePanelObject, BorderLayout.CENTER);
    mainPanel.add(buttons, BorderLayout.SOUTH);

    add(mainPanel, BorderLayout.CENTER);
    add(buildStatusbarPanel(), BorderLayout.SOUTH);

    // Called only after both selectors exist, because populateTables returns at once while
    // multiSelector is null.
    populateTables();
    super.build();
  }

  private boolean isSelectType()
  {
    // Types 0 and 1 both count as select.
    int t = getResource().getQuery().getType();
    return t == 0 || t == 1;
  }

  private String getInstructions()
  {
    return SQLAssistStrings.getText(isSelectType() ? SQLAssistStrings.TablesPanelInstructions
        : SQLAssistStrings.TablesPanelInstructionsNonSelect);
  }

  private void updateTypeButtons()
  {
    if (typeButtons == null)
      return;
    int type = getResource().getQuery().getType();
    // Type 1 is treated as 0, so the select button is marked for either select variant.
    if (type == 1)
      type = 0;
    // Order matches the buttons (select, insert, update, delete); with no options every button is
    // enabled.
    boolean[] enabled = { true, true, true, true };
    if (getResource().getOptions() != null)
    {
      enabled[0] = getResource().getOptions().getEnableSelect()
          || getResource().getOptions().getEnableSelectUnique();
      enabled[1] = getResource().getOptions().getEnableInsert();
      enabled[2] = getResource().getOptions().getEnableUpdate();
      enabled[3] = getResource().getOptions().getEnableDelete();
    }
    for (int i = 0; i < typeButtons.length; i++)
    {
      typeButtons[i].setEnabled(enabled[i]);
      // Selects the button whose action command equals the mapped type and clears the rest; for
      // example, type 3 selects the update button.
      typeButtons[i].setSelected(Integer.parseInt(typeButtons[i].getActionCommand()) == type);
    }
  }

  private void updateButtons()
  {
    boolean connected = getResource().getQuery().getDatabase() != null;
    // The schema button and the table-filter button are never visible together; with no options
    // the schema button is the one shown.
    boolean schemas = getResource().getOptions() == null || getResource().getOptions().getSupportSchema();
    boolean refresh = getResource().getOptions() == null
        || getResource().getOptions().getSupportRefreshTableList();
    // Guards calls made before build has created the buttons; once built, all three are disabled
    // while no database is connected.
    if (schemaButton != null)
    {
      schemaButton.setVisible(schemas);
      schemaButton.setEnabled(connected);
      filterTablesButton.setVisible(!schemas);
      filterTablesButton.setEnabled(connected);
      refreshButton.setVisible(refresh);
      refreshButton.setEnabled(connected);
    }
  }

  // ------------------------------------------------------------ tables

  /** Reads the table list of the database into the selector, keeping the chosen tables still present. */
  public synchronized void populateTables()
  {
    // Returns early until build has created the selectors.
    if (multiSelector == null)
      return;
    updating = true;
    try
    {
      Vector items = new Vector();
      DatabaseObject db = getResource().getQuery().getDatabase();
      if (db != null && db.getTables() != null)
      {
        Vector tables = db.getTables();
        for (int i = 0; i < tables.size(); i++)
        {
          TableObject t = (TableObject) tables.elementAt(i);
          // Each table becomes an item built from its schema and unqualified name.
          items.addElement(new TableSelectorItem(t.getSchema(), t.getName(false)));
        }
      }
      Vector keep = new Vector();
      String[] chosen = getResource().getQuery().getSelectedDatabaseTables();
      // Chosen names with no matching item are dropped; if the query held two names and only the
      // first matches, the selectors keep just the first.
      for (int i = 0; chosen != null && i < chosen.length; i++)
      {
        TableSelectorItem item = findItem(items, chosen[i]);
        if (item != null)
          keep.addElement(item);
      }
      multiSelector.setAvailableList(items);
      singleSelector.setAvailableList(items);
      multiSelector.setSelectedList(keep);
      // The single selector takes the first kept table, or none.
      singleSelector.setSelectedItem(keep.size() > 0 ? (TableSelectorItem) keep.elementAt(0) : null);
    }
    finally
    {
      // Reset in finally, so a failure while filling cannot leave selection handling switched off.
      updating = false;
    }
    // Runs after updating is false, so the query receives the filtered list and loses names the
    // database no longer lists.
    selectionChanged();
    updateButtons();
  }

  private static TableSelectorItem findItem(Vector items, String qualifiedName)
  {
    for (int i = 0; i < items.size(); i++)
    {
      TableSelectorItem t = (TableSelectorItem) items.elementAt(i);
      // Exact, case-sensitive match on the qualified name; the first match wins, and a null name
      // matches nothing.
      if (t.getQualifiedName().equals(qualifiedName))
        return t;
    }
    return null;
  }

  /** @return the qualified names of the chosen tables, or null when there are none. */
  public String[] getSelectedDatabaseTables()
  {
    Vector names = new Vector();
    if (multiSelector != null)
    {
      // Reads whichever selector fits the current type, so the hidden selector's choice is
      // ignored.
      if (isSelectType())
      {
        Vector sel = multiSelector.getSelectedList();
        for (int i = 0; i < sel.size(); i++)
          names.addElement(((TableSelectorItem) sel.elementAt(i)).getQualifiedName());
      }
      else if (singleSelector.getSelectedItem() != null)
        names.addElement(singleSelector.getSelectedItem().getQualifiedName());
    }
    // Returns null rather than an empty array, both when nothing is chosen and before build.
    if (names.size() == 0)
      return null;
    String[] result = new String[names.size()];
    names.copyInto(result);
    return result;
  }

  /** Clears the chosen tables. */
  public void clearSelectedTables()
  {
    if (multiSelector != null)
    {
      multiSelector.setSelectedList(new Vector());
      singleSelector.setSelectedItem(null);
    }
    // The query is cleared even when the page was never built.
    getResource().getQuery().setSelectedDatabaseTables(null);
  }

  private void selectionChanged()
  {
    // Skipped while populateTables refills the selectors; populateTables calls it once afterwards.
    if (updating)
      return;
    getResource().getQuery().setSelectedDatabaseTables(getSelectedDatabaseTables());
    // The no-tables message is shown only while a database is connected.
    if (getSelectedDatabaseTables() == null && getResource().getQuery().getDatabase() != null)
      setStatus(SQLAssistStrings.getText(SQLAssistStrings.FinishNoTablesMessage));
    else
      setStatus();
    // The button area is refreshed only once it and the notebook exist.
    if (getResource().getButtonArea() != null && getResource().getNotebook() != null)
      getResource().refreshButtonArea();
  }

  public void propertyChange(PropertyChangeEvent evt)
  {
    String name = evt.getPropertyName();
    // Only the two selection properties matter; every other property change is ignored.
    if (name.equals(DefaultNSelector.getSelectionPropertyName())
        || name.equals(TableSelector.getSelectedItemPropertyName()))
      selectionChanged();
  }

  // ------------------------------------------------------------ actions

  public void actionPerformed(ActionEvent e)
  {
    // Type radio buttons are told apart by their action command, which holds the statement type.
    Object src = e.getSource();
    if (src == refreshButton)
      processRefreshButton();
    else if (src == schemaButton)
      processSchemaButton();
    else if (src == filterTablesButton)
      processFilterTablesButton();
    else if (e.getSource() instanceof JRadioButton)
      processTypeChange(Integer.parseInt(e.getActionCommand()));
  }

  private void processTypeChange(int newType)
  {
    int old = getResource().getQuery().getType();
    // Ignores a click on the current type, and a select click while type 1 is set, so that variant
    // is kept.
    if (old == newType || (old == 1 && newType == 0))
      return;
    getResource().getQuery().setType(newType);
    tablePanelObject.removeAll();
    tablePanelObject.setText(getInstructions());
    tablePanelObject.add(isSelectType() ? (JPanel) multiSelector : (JPanel) singleSelector,
        BorderLayout.CENTER);
    // revalidate and repaint are needed after swapping children so the new selector is laid out
    // and drawn.
    tablePanelObject.revalidate();
    tablePanelObject.repaint();
    // the single selector keeps the first table of a multi-table choice
    if (!isSelectType())
    {
      Vector sel = multiSelector.getSelectedList();
      singleSelector.setSelectedItem(sel.size() > 0 ? (TableSelectorItem) sel.elementAt(0) : null);
    }
    // The query gets its new type and tables before rebuild and buildSQL, so the other pages and
    // the SQL text see the new state.
    selectionChanged();
    getResource().rebuild();
    getResource().getQuery().buildSQL();
  }

  /** Reads the table list of the database again. */
  public void processRefreshButton()
  {
    DatabaseObject db = getResource().getQuery().getDatabase();
    if (db == null)
      return;
    try
    {
      String schema = getResource().getQuery().getSchema();
      // A null schema or ";" means no schema restriction, so null is passed; the query's table
      // name pattern is passed unchanged.
      db.retrieveTables((schema == null || schema.equals(";")) ? null : schema, //$NON-NLS-1$
          getResource().getQuery().getTableNamePattern());
    }
    catch (Throwable t)
    {
      // Errors that are not Exceptions are wrapped for handleException; after a failure the
      // selectors keep their old lists.
      getResource().handleException(t instanceof Exception ? (Exception) t : new Exception(t));
      return;
    }
    populateTables();
  }

  /** Lets the user choose the schemas whose tables are offered. */
  public void processSchemaButton()
  {
    if (getResource().getQuery().getDatabase() == null)
      return;
    SQLAssistSchemaDialog dialog = new SQLAssistSchemaDialog(getResource());
    dialog.setVisible(true);
  }

  /** Lets the user restrict the tables offered by a name pattern. */
  public void processFilterTablesButton()
  {
    if (getResource().getQuery().getDatabase() == null)
      return;
    SQLAssistTableNamePatternDialog dialog = new SQLAssistTableNamePatternDialog(getResource());
    dialog.setVisible(true);
    // Reloads the table list as soon as setVisible returns, using whatever pattern the dialog left
    // in the query.
    processRefreshButton();
  }

  // ------------------------------------------------------------ properties

  public synchronized void getProperties()
  {
    SQLAssistPropertiesObject p = getResource().getProperties();
    String count = p.getProperty(SQLAssistPropertiesObject.TABLES_TABLECOUNT);
    // A missing or empty count leaves the query's selection untouched.
    if (count == null || count.length() == 0)
      return;
    Vector names = new Vector();
    try
    {
      int n = Integer.parseInt(count);
      // A count of "2" reads the values stored under indexes "0" and "1"; empty values are
      // skipped.
      for (int i = 0; i < n; i++)
      {
        String t = p.getProperty(SQLAssistPropertiesObject.TABLES_TABLEVALUE, "", //$NON-NLS-1$
            new String[] { "" + i }); //$NON-NLS-1$
        if (t.length() > 0)
          names.addElement(t);
      }
    }
    catch (NumberFormatException e)
    {
      // A count that is not a number leaves the query unchanged.
      return;
    }
    String[] arr = new String[names.size()];
    names.copyInto(arr);
    getResource().getQuery().setSelectedDatabaseTables(arr);
    // Repopulating drops stored names that the current table list does not contain.
    populateTables();
  }

  public synchronized void putProperties()
  {
    String[] tables = getSelectedDatabaseTables();
    SQLAssistPropertiesObject p = getResource().getProperties();
    // Stores the count first; getProperties reads only indexes below it, so entries left from a
    // longer earlier list are not read back.
    p.put(SQLAssistPropertiesObject.TABLES_TABLECOUNT, "" + (tables == null ? 0 : tables.length)); //$NON-NLS-1$
    for (int i = 0; tables != null && i < tables.length; i++)
      p.put(SQLAssistPropertiesObject.TABLES_TABLEVALUE, tables[i], new String[] { "" + i }); //$NON-NLS-1$
  }

  public void refresh()
  {
    updateTypeButtons();
    updateButtons();
    super.refresh();
  }

  public void reset()
  {
    clearSelectedTables();
  }

  // ------------------------------------------------------------ accessors

  /** @return the panel with the type choice, the selector and the buttons. */
  public JPanel getMainPanel()
  {
    return mainPanel;
  }

  /** @return the titled panel holding the table selector. */
  public TablePanelObject getTablePanelObject()
  {
    return tablePanelObject;
  }

  public JButton getRefreshButton()
  {
    return refreshButton;
  }

  public boolean getDisplayStatementType()
  {
    return displayStatementType;
  }

  public void setDisplayStatementType(boolean value)
  {
    displayStatementType = value;
    // The first button's parent is the type panel; before build only the flag is stored, and build
    // applies it.
    if (typeButtons != null && typeButtons.length > 0)
      typeButtons[0].getParent().setVisible(value);
  }

  public boolean getDisplayTableRemarks()
  {
    return displayTableRemarks;
  }

  public void setDisplayTableRemarks(boolean value)
  {
    displayTableRemarks = value;
  }

  /** Whether the schema dialog offers a text field to type schema names. */
  public boolean getDisplaySchemaTextField()
  {
    return getResource().getOptions() == null || getResource().getOptions().getDisplaySchemaTextField();
  }

  /** Whether the schema dialog offers a button to add typed schema names. */
  public boolean getDisplaySchemaAddButton()
  {
    // The add button is offered only when the schema text field is offered too.
    return displaySchemaAddButton && getDisplaySchemaTextField();
  }

  public void setDisplaySchemaAddButton(boolean value)
  {
    displaySchemaAddButton = value;
  }

  /** The page is left out when the options hide it. */
  public int getDisplayWhen()
  {
    // Returns NEVER when the options hide the Tables tab, otherwise the inherited rule.
    if (getResource() != null && getResource().getOptions() != null
        && !getResource().getOptions().getDisplayTablesTab())
      return NEVER;
    return super.getDisplayWhen();
  }
}
