package com.ibm.sqlassist;

import com.ibm.db2.tools.common.AssistTable;
import com.ibm.db2.tools.common.support.AssistTableModel;
import com.ibm.sqlassist.common.ColumnObject;
import com.ibm.sqlassist.common.ComboBoxTableCell;
import com.ibm.sqlassist.common.ComboBoxTableCellEditor;
import com.ibm.sqlassist.common.JPanelComponent;
import com.ibm.sqlassist.common.NotebookTabPanelComponent;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.TableObject;
import com.ibm.sqlassist.common.ValueTextFieldTableCell;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Types;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This class creates an instance of the Notebook Data Type Mapping Tab.
 * 
 */
public class SQLAssistDataTypeMappingPanel extends NotebookTabPanelComponent implements
    ActionListener
{
  /**
   * When false, buildData_TypeArray skips the per-type mapping and always offers the Types.OTHER
   * list.
   */
  private boolean applyDataTypeMappingRules = true;
  private AssistTable table;
  private ValueTableModel dataModel;
  private JButton useDefaultsButton;
  /**
   * colNames and newColTypes are parallel: the type at index i belongs to the column at index i,
   * so every add or replace must touch both.
   */
  private Vector colNames = new Vector(); // Column names and their chosen types are kept in
  // vectors so that selections survive leaving and entering the panel
  private Vector newColTypes = new Vector();
  /**
   * This is true only while getProperties runs.
   */
  private boolean firstTime = true; // Set while getProperties is running

  public final static String TITLE = SQLAssistStrings
      .getText(SQLAssistStrings.NotebookMappingTab);

  private static final String copyright = "Licensed Materials -- Property of Acme\n" + //$NON-NLS-1$
      "(c) Copyright Acme Widgets Inc, 1999.\n" + //$NON-NLS-1$
      "All Rights Reserved.\n" + //$NON-NLS-1$
      "US Government Users Restricted Rights -\n" + //$NON-NLS-1$
      "Use, duplication or disclosure restricted by\n" + //$NON-NLS-1$
      "GSA ADP Schedule Contract with Acme Widgets Inc."; //$NON-NLS-1$

  /**
   * Constructor
   */
  public SQLAssistDataTypeMappingPanel(SQLAssistPanel resource)
  {
    super(resource, TITLE, new int[]
      { 0, 1 });
    // Both tab slots returned by getInsertBeforeTab place this tab before the SQL tab.
    getInsertBeforeTab()[0] = SQLAssistSQLPanel.TITLE;
    getInsertBeforeTab()[1] = SQLAssistSQLPanel.TITLE;
    setDisplayWhen(-1);
  }

  /**
   * Action performed method for the Default button.
   * 
   * @param e
   * 
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource().equals(useDefaultsButton))
    {
      // The cache is replaced before populateTable runs. updateTableVectors then finds the model
      // already cleared and keeps nothing, so every row falls back to its column's own type.
      dataModel.clear();
      colNames = new Vector();
      newColTypes = new Vector();
      populateTable();
      repaint();
    }
  }

  /**
   * Creates the Notebook Data Type Mapping Tab panel.
   * 
   */
  public void build()
  {
    this.setLayout(new BorderLayout());

    JPanelComponent instructions = new JPanelComponent(SQLAssistStrings
        .getText(SQLAssistStrings.MappingPanelInstructions));

    /*
     * Create main panel.
     */
    Container panel = new JPanelComponent(""); //$NON-NLS-1$

    /*
     * Create table.
     */
    String[] columnLabels =
      { SQLAssistStrings.getText(SQLAssistStrings.MappingColumn),
          SQLAssistStrings.getText(SQLAssistStrings.MappingCurrentDataType),
          SQLAssistStrings.getText(SQLAssistStrings.MappingNewDataType) };
    // This format string goes to AssistTable together with the column labels, one entry per
    // column.
    String fieldFormat = "= = *"; //$NON-NLS-1$
    dataModel = new ValueTableModel(this, columnLabels);
    table = new AssistTable(getResource().getFrame(), dataModel, columnLabels,
        fieldFormat, false);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    panel.add("Center", table.getScrollPane()); //$NON-NLS-1$

    // Modify settings for combo box columns
    JComboBox comboBox = new JComboBox();
    // The combo column is looked up by its localized label, so this must match the third entry of
    // columnLabels.
    String newColType = SQLAssistStrings.getText(SQLAssistStrings.MappingNewDataType);
    TableColumn column = table.getColumn(newColType);
    if (column != null)
    {
      column.setCellEditor(new ComboBoxTableCellEditor(comboBox));
      column.setCellRenderer(new ComboCellRenderer(this));
    }

    Container mainPanel = new JPanel();
    mainPanel.setLayout(new BorderLayout(5, 5));
    mainPanel.add("North", instructions); //$NON-NLS-1$
    mainPanel.add("Center", panel); //$NON-NLS-1$

    /*
     * Create lower panel.
     */
    Container subPanel = new JPanel();
    subPanel.setLayout(new BorderLayout());
    subPanel.add("Center", new JLabel()); //$NON-NLS-1$

    String resetText = SQLAssistStrings.getText(SQLAssistStrings.MappingDefaultsButton);
    useDefaultsButton = new JButton(resetText);
    subPanel.add("East", useDefaultsButton); //$NON-NLS-1$
    useDefaultsButton.addActionListener(this);

    /*
     * Add subPanel to mainPanel.
     */
    mainPanel.add("South", subPanel); //$NON-NLS-1$
    // The button stays disabled until populateTable finds a database and columns.
    enableButtons(false); // Initially disable all buttons

    this.setLayout(new BorderLayout(10, 10));
    this.add("Center", mainPanel); //$NON-NLS-1$
    this.add("North", new JLabel()); //$NON-NLS-1$
    this.add("South", buildStatusbarPanel()); //$NON-NLS-1$
    this.add("East", new JLabel()); //$NON-NLS-1$
    this.add("West", new JLabel()); //$NON-NLS-1$

    super.build();
  }

  /**
   * Builds a String array of DataTypes according to the mapping rules stored in the TypeInfo
   * object.
   * 
   * @param dataType
   *          Determines which set of mapped data types to return.
   * 
   * @return String[] containing data_types
   */
  private String[] buildData_TypeArray(int dataType)
  {
    String[] data_types = null;
    // The mapping can return null for a type; the Types.OTHER list is used then, so each row
    // always gets a list.
    if (getApplyDataTypeMappingRules())
      data_types = getResource().getQuery().getDatabase().getTypeInfo().getMappedTypes(dataType);
    // even if no types are mapped, we still have to return something
    if (data_types == null)
      data_types = getResource().getQuery().getDatabase().getTypeInfo()
          .getMappedTypes(Types.OTHER);
    return data_types;
  }

  /**
   * This method enables/disables the buttons on this panel.
   * 
   * @param flag
   */
  private void enableButtons(boolean flag)
  {
    useDefaultsButton.setEnabled(flag);
  }

  /**
   * Gets the State of the Data Type Mapping Rules
   * 
   * @return ON, OFF state of Data Type Mapping
   */
  public boolean getApplyDataTypeMappingRules()
  {
    return applyDataTypeMappingRules;
  }

  /**
   * Retrieves the current settings of the Save Profile so the panel can be initialized.
   */
  synchronized public void getProperties()
  {
    firstTime = true;

    // Get the count of new column types that have been stored.

    // Saved ids can only be turned into type names once a database is connected.
    int size = getResource().getQuery().getDatabase() == null ? 0 : Integer.parseInt(getResource().getProperties().getProperty("901", "0")); //$NON-NLS-1$ //$NON-NLS-2$
    // For each saved new column type, add it to the vectors. These will be used to populate the
    // table when the Mapping Panel is displayed.
    for (int i = 0; i < size; i++)
    {
      String colId = getResource().getProperties().getProperty("903_{0}", "", new String[]
        { "" + i }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      this.colNames.addElement(getResource().getProperties().getProperty("902_{0}", "", new String[]
        { "" + i })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      // The stored id is turned back into a type name, because the cache and the combo cells work
      // with names.
      this.newColTypes.addElement(getResource().getQuery().getDatabase().getTypeInfo()
          .getType_Name(colId));
    }
    // Populate the table with the default data types and any profile data types we picked up.
    populateTable();
    firstTime = false;
  }

  /**
   * Accessor for the table.
   * 
   * @return table object
   */
  public AssistTable getTable()
  {
    return table;
  }

  /**
   * Retrieves the type name from TypeInfo that matches the ColumnObject data type and returns an
   * un-localized Data Type Name String.
   * 
   * @param colObj
   * 
   * @return String
   */
  private String getTypeInfo_Name(ColumnObject colObj)
  {
    return getResource().getQuery().getDatabase().getTypeInfo().getType_Name(colObj.getData_Type());
  }

  /**
   * @return useDefaultsButton
   */
  public JButton getUseDefaultsButton()
  {
    return useDefaultsButton;
  }

  /**
   * Populates the table with data. This method gets called everytime this panel tab is changed to,
   * or a refresh is done that selects this tab.
   */
  public void populateTable()
  {
    // With no database, the table and cache are left as they are.
    if (getResource().getQuery().getDatabase() == null)
    {
      // Disable all buttons since database is not connected yet.

      enableButtons(false);
      return;
    }

    // Flush the current table contents into the vectors so that changes made in the table are
    // not lost when it is rebuilt.

    updateTableVectors();

    // Remove any rows left in table from a previous query.

    dataModel.clear();

    // Update the status bar.

    setStatus();

    // Get the array of columns selected/available when the tab is changed to.

    String[] columns = getResource().getQuery().getSelectedFields();

    // Selected fields take priority; all available fields are used only when none are selected.
    if (columns == null)
      columns = getResource().getQuery().getAvailableFields();
    if (columns == null)
    {
      // Disable all buttons since there are no tables in from clause.
      enableButtons(false);
      return;
    }

    // Fill table with columns selected. JCombobox of Data Types will be built according the
    // mapping rules stored in the TypeInfo class.

    Object[][] rowData = new Object[columns.length][3];
    int count = 1;
    int i = 0;
    for (int j = 0; j < columns.length; j++)
    {
      String schemaName = ""; //$NON-NLS-1$
      // Entries are qualified names. The text before the last dot is the table and the text after
      // it is the column; for example, "S.T.C" gives table "S.T" and column "C".
      String tableName = columns[j].substring(0, columns[j].lastIndexOf(".")); //$NON-NLS-1$
      String columnName = columns[j].substring(columns[j].lastIndexOf(".") + 1, columns[j].length()); //$NON-NLS-1$
      TableObject table = getResource().getQuery().getDatabase().getTable(tableName);
      if (table != null)
      {
        ColumnObject colObj = table.getColumn(columnName);
        if (colObj != null)
        {
          ComboBoxTableCell comboBoxTableCell = new ComboBoxTableCell(buildData_TypeArray(colObj
              .getData_Type()), 0, colObj);
          // Use the previously chosen type if there is one, otherwise the column's own type.
          int mappingPanelIndex = this.colNames.indexOf(columns[j]);
          if (mappingPanelIndex > -1)
            comboBoxTableCell.setSelectedItem((String) this.newColTypes.elementAt(mappingPanelIndex));
          else
            comboBoxTableCell.setSelectedItem(getResource().getQuery().getDatabase().getTypeInfo()
                .getType_Name(colObj.getData_Type()));
          rowData[i][0] = columns[j];
          rowData[i][1] = getTypeInfo_Name(colObj);
          rowData[i][2] = comboBoxTableCell;
          // Only columns whose table and column resolve get a row, so the table can have fewer
          // rows than columns.
          dataModel.addRow(rowData[i]);
          i++;
        }
      }
    }

    // Enable buttons.
    enableButtons(true);

  }

  /**
   * Stores the table data into the profile properties.
   */
  synchronized public void putProperties()
  {
    // toArray repopulates the table first. A null result (no rows) leaves the profile untouched,
    // including any older "901" count.
    String[][] selectedItems = toArray();
    if (selectedItems == null)
    {
      return;
    }

    // Get the rows out of the table and save them in the profile

    getResource().getProperties().put("901", "" + selectedItems.length); //$NON-NLS-1$ //$NON-NLS-2$
    for (int row = 0; row < selectedItems.length; row++)
    {
      if (row < table.getRowCount())
      {
        getResource().getProperties().put("902_{0}", selectedItems[row][0], new String[]
          { "" + row }); //$NON-NLS-1$ //$NON-NLS-2$
        // The new type is stored as its numeric id from toArray, not as a name.
        getResource().getProperties().put("903_{0}", selectedItems[row][2], new String[]
          { "" + row }); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
  }

  /**
   * Refresh the panel based on the current panel state
   */
  public void refresh()
  {
    super.refresh();
    populateTable();
  }

  /**
   * Sets the state of the Data Type Mapping Rules
   * 
   * @param val
   *          boolean
   */
  public void setApplyDataTypeMappingRules(boolean val)
  {
    applyDataTypeMappingRules = val;
  }

  /**
   * @param table
   */
  public void setTable(AssistTable table)
  {
    this.table = table;
  }

  /**
   * @param button
   */
  public void setUseDefaultsButton(JButton button)
  {
    useDefaultsButton = button;
  }

  /**
   * Retrieves the mapping table data as rows of column name, current data type and new data type.
   * 
   * @return string array of column names and data types, or null if the table is empty
   */
  synchronized public String[][] toArray()
  {
    // Rebuilding first flushes edits into the cache and returns rows that match the current query.
    populateTable();
    int rowCount = table.getRowCount();
    if (rowCount == 0)
    {
      return null;
    }

    // A row whose cell holds no ColumnObject stays all null.
    String[][] params = new String[rowCount][3]; // column name, current type, new type
    for (int row = 0; row < rowCount; row++)
    {
      ComboBoxTableCell comboBoxTableCell = (ComboBoxTableCell) table.getValueAt(row, 2);
      ColumnObject colObj = (ColumnObject) comboBoxTableCell.getObject();
      if (colObj != null)
      {
        params[row][0] = (String) table.getValueAt(row, 0);
        // Both type columns are returned as numeric java.sql.Types codes in string form.
        params[row][1] = "" + colObj.getData_Type();
        params[row][2] = ""
            + getResource().getQuery().getDatabase().getTypeInfo()
                .getData_Type(comboBoxTableCell.getSelectedItem());
      }
    }
    return params;
  }

  /**
   * Store the contents of the mapping panel into vectors and use this data when the panel is
   * refreshed.
   * 
   */
  private void updateTableVectors()
  {
    for (int i = 0; i < table.getRowCount(); i++)
    {
      String column = (String) table.getValueAt(i, 0); // Get the column name
      String newColType = ((ComboBoxTableCell) table.getValueAt(i, 2)).getSelectedItem(); // Get
      // the
      // selected
      // type
      // name
      // for
      // the
      // row
      // Put the column/selectedItem in the selected vector.

      int index = this.colNames.indexOf(column);
      // The existing index is reused, so a column appears once in the cache no matter how often
      // the table is rebuilt.
      if (index > -1)
      {
        // If item is already in vector, replace the elements at the index.
        this.newColTypes.setElementAt(newColType, index);
      }
      else
      {
        // If item is not in vector, add the item at the end of the vector
        this.colNames.addElement(column);
        this.newColTypes.addElement(newColType);
      }
    }
  }

  /**
   * Cell renderer for combo boxes.
   * 
   */
  public static class ComboCellRenderer extends DefaultTableCellRenderer
  {
    /**
     * One combo is shared for every cell and refilled on each call, so no state carries over
     * between rows.
     */
    JComboBox rendererComponent;
    private final SQLAssistDataTypeMappingPanel owner;

    public ComboCellRenderer(SQLAssistDataTypeMappingPanel panel)
    {
      owner = panel;
      rendererComponent = new JComboBox();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
      ComboBoxTableCell comboBoxTableCell = (ComboBoxTableCell) value;

      if (rendererComponent.getItemCount() > 0)
        rendererComponent.removeAllItems();
      for (int i = 0; i < comboBoxTableCell.getItems().length; i++)
      {
        rendererComponent.addItem(comboBoxTableCell.getItems()[i]);
      }
      rendererComponent.setSelectedItem(comboBoxTableCell.getSelectedItem());

      if (isSelected)
      {
        rendererComponent.setForeground(table.getSelectionForeground());
        rendererComponent.setBackground(table.getSelectionBackground());
      }
      else
      {
        // Editable cells get the window background and other cells the control background; only
        // column 2 is editable in this model.
        if (table.getModel().isCellEditable(row, column))
        {
          rendererComponent.setForeground(UIManager.getColor("controlText")); //$NON-NLS-1$
          rendererComponent.setBackground(UIManager.getColor("window")); //$NON-NLS-1$
        }
        else
        {
          rendererComponent.setForeground(UIManager.getColor("controlText")); //$NON-NLS-1$
          rendererComponent.setBackground(UIManager.getColor("control")); //$NON-NLS-1$
        }
      }
      rendererComponent.setFont(getFont());
      if (hasFocus)
        rendererComponent.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder")); //$NON-NLS-1$
      else
        rendererComponent.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
      return rendererComponent;
    }
  }

  // ********************************************************************
  // Modified table model for providing unique cell content in column 2. *
  // ********************************************************************

  /**
   * Modified table model for providing unique cell content in column 2.
   * 
   */
  static class ValueTableModel extends AssistTableModel
  {
    private final SQLAssistDataTypeMappingPanel owner;

    public ValueTableModel(SQLAssistDataTypeMappingPanel parent, String[] columnLabels)
    {
      super(columnLabels);
      owner = parent;
    }

    /**
     * Returns an attribute value for the cell at row and column.
     * 
     * @param row
     * @param column
     */
    public Object getValueAt(int row, int column)
    {
      Vector vector = dataVector.elementAt(row);
      return (vector.elementAt(column));
    }

    /**
     * Sets the value in the cell at row and column.
     * 
     * @param value
     * @param row
     * @param column
     */
    public void setValueAt(Object value, int row, int column)
    {
      Vector theRow = dataVector.elementAt(row);

      if (column == 2)
      {

        // The selected item will be passed in on a setValueAt() call.
        // The passed in string may be used in setting the cell item in the case that
        // the combo box editor is being used.

        ComboBoxTableCell comboBoxTableCell = (ComboBoxTableCell) owner.table.getValueAt(row, 2);
        // A String is taken as the chosen item and applied to the existing cell, which keeps its
        // ColumnObject.
        if (value instanceof String)
        {
          comboBoxTableCell.setSelectedItem((String) value);
          fireTableCellUpdated(row, column);
        }
        else if (value instanceof ValueTextFieldTableCell)
          super.setValueAt(value, row, column);
        // Any other value type for column 2 is ignored.
        return;
      }

      super.setValueAt(value, row, column);
    }

    /**
     * @param column
     */
    public Class getColumnClass(int column)
    {
      return super.getColumnClass(column);
    }

    /**
     * Lets the user edit the cell at row and column.
     * 
     * @param row
     * @param column
     */
    public boolean isCellEditable(int row, int column)
    {
      // User may edit cells in column 2 only.
      if (column == 2)
        return true;
      else
        return false;
    }
  }
}
