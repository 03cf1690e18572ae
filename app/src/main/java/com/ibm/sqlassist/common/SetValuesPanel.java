/*
 * Shows the columns of the first selected database table as rows of a three-column grid (column
 * name, data type, value) and keeps the entered values in the panel's property store.
 * populateTable rebuilds the rows, sets input constraints on the value editors by SQL type, and
 * then calls getProperties in read-only mode to restore saved values. putProperties writes each
 * value and its variable flag back under keys built from the plain column name. refresh
 * repopulates only when the selected table has changed, and diagnosis events from the grid drive
 * the panel's valid state, which is reported to the notebook's button area.
 */
package com.ibm.sqlassist.common;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.MultiLineLabel;
import com.ibm.db2.tools.common.smartx.SmartField;
import com.ibm.db2.tools.common.smartx.SmartTable;
import com.ibm.db2.tools.common.smartx.event.DiagnosisEvent;
import com.ibm.db2.tools.common.smartx.event.DiagnosisListener;
import com.ibm.db2.tools.common.smartx.support.SmartConstraints;
import com.ibm.db2.tools.common.smartx.support.SmartTableModel;
import com.ibm.db2.tools.common.support.AssistManager;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.SQLAssistVariableButton;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.sql.Types;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * The base class for Set Values panel.
 *
 */
public class SetValuesPanel
  extends NotebookTabPanelComponent
  implements ActionListener, ListSelectionListener, DiagnosisListener
{
  /**
   * Changed by diagnosisChanged and setIsValid; diagnosisChanged makes it true only while
   * listenerFlags is zero.
   */
  private boolean isValid = false;
  private SmartTable table;
   private ValueTableModel dataModel;
   /**
    * Selection model of the grid; valueChanged compares event sources against it so that only grid
    * selection changes toggle the variable button.
    */
   ListSelectionModel selModel;
   /**
    * Bit set of diagnosis contexts that currently report invalid input; the grid registers in
    * build with context 1.
    */
   private int listenerFlags = 0;
  private SQLAssistVariableButton variableButton;
   /**
    * Filled by populateTable from the first selected table and null when no table is selected,
    * which makes getProperties and putProperties return at once.
    */
   private TableObject currentTable; // for putProperties method
   /**
    * Holds currentTable as it was at the last repopulation in refresh, so a later change can be
    * detected by reference comparison.
    */
   private TableObject lastTable; // for refresh method
  private boolean isUpdate;
   /**
    * A first valid type of 2 turns isUpdate off, so required columns get a marker prefix in the
    * name column; any other value turns it on and no prefix is added.
    */
   public SetValuesPanel ( SQLAssistPanel sqlaPanel, String tabName, int[] validTypes )
  {
    super ( sqlaPanel, tabName, validTypes );
    if ( validTypes [0] == 2 )
     isUpdate = false;
    else isUpdate = true;
  }

  /**
   * Only events from the variable button are handled; events from other sources are ignored.
   */
  public void actionPerformed ( ActionEvent e )
  {
    if ( (e.getSource ( )) .equals ( getVariableButton ( ) ) ) processVariableButton();
  }

  /**
   * Stopping the cell edit moves any text still being typed into the model before the panel loses
   * focus.
   */
  public void lostFocus()
      {
    super.lostFocus ( );
    table.stopCellEditing ( );
  }


  /**
   * Build the widget.
   */
  public void build()
   {
    setLayout ( new BorderLayout ( ) );
    // FIELDS
    Container fieldPanel = new JPanel ( );
    MultiLineLabel fieldsLabel = new MultiLineLabel ( getFieldsTitle ( ) );
    fieldPanel.setLayout ( new BorderLayout ( 5, 5 ) );
    fieldPanel.add ( fieldsLabel, BorderLayout.NORTH );

    String[] columnNames = { SQLAssistStrings.getText ( SQLAssistStrings.InsertColumn ), SQLAssistStrings.getText ( SQLAssistStrings.InsertDataType ), SQLAssistStrings.getText ( SQLAssistStrings.InsertValue ) };
    String managerClassPackage = "* * 2*";
    dataModel = new ValueTableModel ( this, columnNames );
    table = new SmartTable ( getResource ( ).getFrame ( ), dataModel, columnNames, managerClassPackage, false );
    // Together with the next two lines, this limits selection to a single cell in the value
    // column.
    table.setSelectionMode ( ListSelectionModel.SINGLE_SELECTION );
    table.setRowSelectionAllowed ( false );
    table.setColumnSelectionInterval ( 2, 2 );
    table.setRequired ( false );

    JScrollPane scrollPane = table.getScrollPane ( );
    // setFocusable is only called through reflection, and only on JVM level 1.4 or later
						if ( HODJVMProperties .getMajorVersion ( ) >= 14 )
						{
									try
									{
												java .lang.Class[] types =
												{
												java .lang.Boolean .TYPE };
												// The method is looked up on the scroll pane's class
												// but invoked on its vertical scroll bar; this works
												// because setFocusable is a public Component method
												// and both objects are Components.
												Method meth = scrollPane .getClass ( ) .getMethod ( "setFocusable", types );
												if ( meth != null )
												{
															Object[] parameters =
															{
															new Boolean ( false ) };
															meth .invoke ( scrollPane .getVerticalScrollBar ( ), parameters );
												}
									}
            catch ( Exception e )
            {
              // Any reflection failure is only printed, and the layout carries on.
              e .printStackTrace();
            }
    }

    // this column will contain textfield cells used for substitution variables
    TableColumn column = table.getColumn ( SQLAssistStrings.getText ( SQLAssistStrings.InsertValue ) );
    // The renderer goes with the ValueTextFieldTableCell objects that populateTable stores in this
    // column.
    if ( column != null ) column.setCellRenderer ( new ValueTextFieldTableCellRenderer ( ) );

    fieldPanel.add ( "Center", scrollPane );
    // Panel below the table holding the variable button
    Container southPanel = new JPanel ( );
    southPanel.setLayout (new BorderLayout(  ) );

   // The button is created even when it is not shown, because valueChanged and
   // processVariableButton use it unconditionally.
   setVariableButton( new SQLAssistVariableButton( getResource()  ) );
    // Only add the variable button if the condition asks for it
    if(( getResource().getNotebook().getCondition().getDisplayVariableButton() ))
    {
       // The button starts disabled; valueChanged enables it once a row is selected.
       getVariableButton().setEnabled( false );
       getVariableButton().addActionListener( this );
       Container varPanel = new JPanel();
       varPanel.setLayout( new BorderLayout(  ) );
       varPanel.add( "East", getVariableButton() );
       varPanel.add( "South", Utilities.spacer( 5 ) );
       southPanel.add( "North", varPanel );
    }
    else
       southPanel.add( "North", Utilities.spacer( 5 ) );

    Container mainPanel = new JPanel ( );
    mainPanel.setLayout ( new BorderLayout ( 5, 5 ) );
    mainPanel.add ( "Center", fieldPanel );
    mainPanel.add ( "South", southPanel );

    setLayout ( new BorderLayout ( 10, 10 ) );
    add ( "Center", mainPanel );
    add ( "North", new JLabel ( ) );
    add ( "South", buildStatusbarPanel ( ) );
    add ( "East", new JLabel ( ) );
    add ( "West", new JLabel ( ) );

    // Rows are filled before the diagnosis and selection listeners are attached, so this initial
    // fill reaches neither valueChanged nor diagnosisChanged.
    populateTable ( );

		   // The Integer context comes back through DiagnosisEvent.getContext in diagnosisChanged
		   // and is used as this grid's flag.
		   table .addDiagnosisListener ( this, new Integer ( 1 ) );

    // Get the List Selection Model so that we can add a listener
    selModel = table.getSelectionModel();
    selModel.addListSelectionListener( this );
    super.build ( );
  }

  public void checkIsValid()
  {}

  /**
   * Enables the variable button while a row of the table is selected.
   */
  public void valueChanged( ListSelectionEvent lse )
  {
     // Events from other sources are ignored; a cleared selection gives row -1 and disables the
     // button.
     if ( lse.getSource() == selModel )
     {
        int row = table.getSelectedRow();
        if ( row >= 0 && row < table.getRowCount() ) {
           variableButton.setEnabled( true );
        }
        else
          variableButton.setEnabled( false );
     }
  }

   /**
    * This requires a selected table, because currentTable is null when populateTable found none.
    */
   public ColumnObject getColumn ( java .lang .String rowName )
  {
    return currentTable.getColumn ( rowName );
  }

  /**
   * Removes the prefix that populateTable adds to required columns. For example, with isUpdate
   * off, a label made of the required character, a space and CITY yields CITY; with isUpdate on,
   * the prefix is empty and the name comes back unchanged.
   */
  public String getColumnName ( String name )
  {
    if ( name.startsWith ( getRequiredText ( ) ) ) return name.substring ( getRequiredText ( ) .length ( ) );
    else return name;
  }

  /**
   * Returns null in this class; build uses the result as the text of the label above the grid.
   */
  public String getFieldsTitle()
   {
    return null;
  }

  public boolean getIsValid()
  {
    return isValid;
  }

    /**
     * Rebuilds the grid from the current table before restoring the saved values.
     */
    public synchronized void getProperties()
        {
                getProperties ( false );
    }

    /**
     * Saved values are restored only when the saved table name occurs within currentTable's name.
     * populateTable calls this method itself with isReadOnly true; passing false from there would
     * call populateTable again without end.
     */
    private synchronized void getProperties ( boolean isReadOnly )
    {
        if ( currentTable == null ) return;
     String name = getResource().getProperties().getProperty( getPropertySelectedDatabaseTablesName() , "" );
        if ( currentTable.getName().indexOf( name ) == -1 ) return;
                if ( !isReadOnly )
                        populateTable();

        for ( int i = 0;
                i < table.getRowCount();
                i++ )
        {
            // The required-character prefix is run through Utilities.parseString exactly as in
            // putProperties, so the key matches the one that was stored.
            String key = (String) table.getValueAt ( i, 0 );
      if ( key.startsWith ( SQLAssistStrings.getText ( SQLAssistStrings.RequiredChar ) ) )
        key = Utilities.parseString ( key, false, " " );
            String value = getResource().getProperties().getProperty ( getPropertyValueName(), "", new String[]
            {
                key
            }
            );
            if ( value != null )
            {
                ValueTextFieldTableCell cell = (ValueTextFieldTableCell) table.getValueAt ( i, 2 );
                cell.setText ( value );
          // Reads the variable flag that putProperties wrote as 1 or 0; the default "0" leaves a
          // cell that was never saved as a plain value.
          String rcStr = getResource().getProperties().getProperty( "503_{0}", "0",
                                new String[]{key} );
          if ( rcStr.equals( "1" ) )
                cell.setVariable( true );
                else
                cell.setVariable( false );
        // Writing the cell object back goes through ValueTableModel.setValueAt, which replaces the
        // stored cell.
        table.setValueAt( cell, i, 2 );
            }
        }
    }

  public String getPropertyName()
   {
    return null;
  }

  /**
   * Returns null in this class; putProperties stores the current table name under this key, and
   * getProperties checks it.
   */
  public String getPropertySelectedDatabaseTablesName()
   {
    return null;
  }

  /**
   * Returns null in this class; the result serves as the key pattern for each column's value, with
   * the plain column name as parameter 0.
   */
  public String getPropertyValueName()
  {
    return null;
  }

  /**
   * With isUpdate off, the prefix is the required character followed by a space; with isUpdate on,
   * it is empty.
   */
  private String getRequiredText()
  {
    if ( isUpdate ) return "";
    else return SQLAssistStrings.getText ( SQLAssistStrings.RequiredChar ) + " ";
  }

  public SmartTable getTable()
   {
    return table;
  }

  public String getTitle()
   {
     return "setvalue gettitle";
  }

  public String getTypeDescription()
  {
    return null;
  }

  public SQLAssistVariableButton getVariableButton()
  {
    return variableButton;
  }

   /**
    * Clears every row first, so a call with no selected table leaves the grid empty and sets
    * currentTable to null.
    */
   private void populateTable()
  {
    dataModel.clear ( );
    String[] tables = getResource().getQuery().getSelectedDatabaseTables();

    if ( tables == null )
    {
      currentTable = null;
      return;
    }

     setStatus();

    // Only tables[0] is used; any further selected tables are not shown.
    currentTable = ( getResource().getQuery() ).getDatabase().getTable( tables[0] );

    Vector cols = currentTable .getColumns ( );

   for ( int col = 0; col < cols.size(); col++ )
   {
      boolean required = false;
      ColumnObject column = (ColumnObject)cols.elementAt(col);
      String name = column.getName();
      if ( column .getIsRequired ( ) )
      {
        name = getRequiredText() + name;
        required = true;
      }
      // The data type text is the type name for the column's SQL type, followed by the size in
      // parentheses when the size is positive; for example, a size of 20 appends (20).
      String type_name = ( getResource().getQuery() ).getDatabase().getTypeInfo().getType_Name( column .getData_Type ( ) ) ;
      if ( column .getSize ( ) > 0 )
        type_name += "(" + column .getSize ( ) + ")";

      Object[] items = new Object[3];
      items[0] = name;
      items[1] = type_name;
      // To use the color logic, we must return a ValueTextFieldTableCell
      items[2] = new ValueTextFieldTableCell( getResource(), column );
      dataModel.addRow( items );

      // Set the properties on the cell editors for the column
      JComponent comp = table.getEditingComponent( col, 2 );
      if ( comp instanceof SmartField )
      {

        SmartConstraints constr;
        boolean requiredValue = false;

        // Constraints start as not required, with the row label as their name. The branches below
        // set a type code and limits: lengths 10, 8 and 26 for date, time and timestamp, the
        // column size for CHAR and VARCHAR, and precision and scale for DECIMAL and NUMERIC.
        constr = new SmartConstraints ( name, requiredValue, 0 );
        if ( column .getData_Type ( ) == Types.DATE )
        {
          constr.setType( 40960 );
          constr.setMaxLengthConstraint(10);
        }
        else if ( column .getData_Type ( ) == Types.TIME )
        {
          constr.setType( 45056 );
          constr.setMaxLengthConstraint(8);
        }
        else if ( column .getData_Type ( ) == Types.TIMESTAMP )
        {
          constr.setType( 49152 );
          constr.setMaxLengthConstraint(26);
        }
        else if ( column .getData_Type ( ) == Types.CHAR )
        {
          constr.setType( 4096 );
          constr.setMaxLengthConstraint( column .getSize ( ) );
        }
        else if ( column .getData_Type ( ) == Types.VARCHAR )
        {
          constr.setType( 4096 );
          constr.setMaxLengthConstraint( column .getSize ( ) );
        }
        else if ( column .getData_Type ( ) == Types.DECIMAL )
        {
          constr.setType( 16384 );
          constr.setDecimalConstraints ( (short) (column .getSize ( )),
            (short) (column .getDecimal_digits ( )) );
        }
        else if ( column.getData_Type() == Types.INTEGER )
        {
          constr.setType( 12288 );
          constr.setNumericRangeConstraints(Integer.MIN_VALUE, Integer.MAX_VALUE);
        }
        else if ( column.getData_Type() == Types.SMALLINT )
        {
          constr.setType( 12288 );
          constr.setNumericRangeConstraints(Short.MIN_VALUE, Short.MAX_VALUE);
        }
        else if ( column.getData_Type() == Types.LONGVARBINARY )
        {
          constr.setType( 8192 );
          constr.setMaxLengthConstraint( 1073741824 );
        }
        else if ( column.getData_Type() == Types.LONGVARCHAR )
        {
          constr.setType( 4096 );
          //Set this size to the maximum size for column of type Types.LONGVARCHAR
          constr.setMaxLengthConstraint( 32700 );
        }
        else if ( column.getData_Type() == Types.NUMERIC )
        {
          constr.setType( 16384 );
          constr.setDecimalConstraints ( (short) (column .getSize ( )),
            (short) (column .getDecimal_digits ( )) );
        }
        else if ( column.getData_Type() == Types.DOUBLE )
          constr.setType( 24576 );
        else if ( column.getData_Type() == Types.REAL )
          constr.setType( 20480 );
        else if ( column.getData_Type() == Types.FLOAT )
          constr.setType( 28672 );
        else if ( column.getData_Type() == Types.TINYINT )
        {
          constr.setType( 12288 );
          // TINYINT gets the same short range as SMALLINT.
          constr.setNumericRangeConstraints( Short.MIN_VALUE, Short.MAX_VALUE);
        }
        else if ( column.getData_Type() == Types.BIGINT )
        {
          constr.setType( 12288 );
          constr.setNumericRangeConstraints(Long.MIN_VALUE, Long.MAX_VALUE);
        }
        else if ( column.getData_Type() == Types.BINARY )
        {
          constr.setType( 8192 );
          constr.setMaxLengthConstraint( 1073741824 );
        }
        else if ( column.getData_Type() == Types.VARBINARY )
        {
          constr.setType( 8192 );
          constr.setMaxLengthConstraint( 1073741824 );
        }
        else if ( column.getData_Type() == Types.BIT )
        {
          constr.setType( 8192 );
          constr.setMaxLengthConstraint( 1073741824 );
        }
        if ( table.getRowCount() >= 3)
          table.configureCellEditor( constr, null, 2, col );
      }
      // required checking disabled
      else if ( comp instanceof AssistField && ( isUpdate || !column .getIsRequired ( )) )
      {
        ( (AssistField) comp ) .setRequired ( false );
      }
     }
      // Restore the saved values for the current table
      getProperties ( true );
    }

    /**
     * Relies on valueChanged enabling the button only while a row is selected, because row goes
     * unchecked into getValueAt. The cell and its position are then handed to the button.
     */
    public void processVariableButton()
    {
        int row = table .getSelectedRow ( );
        int col = 2; /* Only the value column processes the variable button */
        ValueTextFieldTableCell cell = (ValueTextFieldTableCell) table.getValueAt ( row, col );

        if ( cell != null )
        {
            getVariableButton().process ( table, cell, row, col );
        }
        return;
    }

  public synchronized void putProperties()
  {
    if ( currentTable == null ) return;

    // The table name is saved first so that getProperties can check that the saved values belong
    // to the current table.
    getResource().getProperties().put( getPropertySelectedDatabaseTablesName() , currentTable.getName() );
        for (int i = 0; i < table.getRowCount(); i++)
        {
            String key = (String)table.getValueAt ( i, 0 );
            if ( key.startsWith ( SQLAssistStrings.getText ( SQLAssistStrings.RequiredChar ) ) )
               key = Utilities.parseString ( key, false, " " );
            // Rows whose key is empty after stripping are skipped.
            if ( ! key.equals("") )
            {
               ValueTextFieldTableCell cell = (ValueTextFieldTableCell)table.getValueAt ( i, 2 );
               getResource().getProperties().put( getPropertyValueName(), cell.getText(),
                                new String[]{key} );
               // The flag is stored as 1 or 0, and getProperties compares it against "1".
               int isVariable = 0;
               if ( cell.isVariable() )
                  isVariable = 1;
               getResource().getProperties().put( "503_{0}",  "" + isVariable,
                                new String[]{key} );
            }
        }
  }

  /**
   * Refresh the widget.
   */
   public void refresh()
  {
      super.refresh(  );

        // Selection of another query object
        String[] currentSQLQueryTables = getResource().getQuery().getSelectedDatabaseTables();
        TableObject newTable = null;
        if ( currentSQLQueryTables != null )
          newTable = ( getResource().getQuery() ).getDatabase().getTable( currentSQLQueryTables[0] );

        // Repopulates on the first refresh (lastTable is null), when currentTable has changed
        // since the last repopulation (for example through getProperties), or when the first
        // selected table is now a different object. All three comparisons are by reference.
        if ( lastTable == null || lastTable != currentTable ||
            currentTable != newTable )
        {
          populateTable ( );
          // Starts editing the first value cell so that input can begin at once.
          if ( table.getRowCount() > 0 )
             table.editCellAt( 0, 2 );
      lastTable = currentTable;
        }
    }

   public void setIsValid ( boolean arg1 )
  {
    isValid = arg1;
  }

   public void setTable ( SmartTable arg1 )
  {
    table = arg1;
  }

  public void setVariableButton( SQLAssistVariableButton arg1 )
  {
    variableButton = arg1;
  }

  /**
   * Holds each row as a vector of name, type text and a ValueTextFieldTableCell. Only the value
   * column is editable, and a text edit updates the existing cell object rather than replacing it.
   */
  static class ValueTableModel extends SmartTableModel
  {
      private final SetValuesPanel owner;

      public ValueTableModel (SetValuesPanel owner,  String[] colNames)
      {
        super ( colNames );
        this.owner = owner;
      }
      public Object getValueAt (int row, int col)
      {
        // Reads the row vectors directly; row and column must be in range.
        Vector rowVector = dataVector .elementAt ( row );
        return rowVector .elementAt ( col );
      }

      public void setValueAt(Object value, int row, int col) {
        Vector dataRow = dataVector.elementAt(row);
        // The value column receives either Strings or table cell objects
        if ( col == 2 )
          {
              // A String is copied into the existing cell, which keeps its column link and
              // variable flag, and the update is fired; a cell object replaces the stored one. Any
              // other value type, and any other column, is ignored.
              ValueTextFieldTableCell cell = (ValueTextFieldTableCell) owner.table.getValueAt( row, 2 );
              if ( value instanceof String )
              {
                  cell.setText( (String)value );
                  fireTableCellUpdated( row, col );
              }
              else if ( value instanceof ValueTextFieldTableCell )
              {
                  super.setValueAt( value, row, col );
              }
          }
        }

        public Class getColumnClass( int col )
        {
            return super.getColumnClass( col );
        }

        public boolean isCellEditable(int row, int col)
        {
            if (col == 2)
                return true;
            else
                return false;
        }

    }
  public void diagnosisChanged(DiagnosisEvent e)
 {
    boolean oldStatus = isValid;
				    boolean newStatus = e .isValueValid ( );
			        // The flag is the context registered in build; AssistManager.setFlag records
			        // in listenerFlags whether this context now reports an invalid value.
			        int flag = ( ( Integer ) e .getContext ( this ) ) .intValue ( );

    listenerFlags = AssistManager.setFlag ( listenerFlags, flag, ! newStatus );

			    // inform the notebook if the buttons must change state.
			        if ( listenerFlags == 0 ) isValid = true;
			        else isValid = false;
			        // The notebook's buttons are refreshed only when the state flips, for example
			        // from valid to invalid after the grid reports a bad value.
			        if ( oldStatus != isValid )
			                getResource ( ) .refreshButtonArea ( );
		}
}
