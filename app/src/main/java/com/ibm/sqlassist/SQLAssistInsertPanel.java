package com.ibm.sqlassist;

import com.ibm.sqlassist.common.ColumnObject;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.SetValuesPanel;
import com.ibm.sqlassist.common.Utilities;
import com.ibm.sqlassist.common.ValueTextFieldTableCell;

import java.util.Vector;

/**
 * This panel displays the data items for an INSERT statement
 *  
 */
public class SQLAssistInsertPanel extends SetValuesPanel {
  /**
   ******************************************************************************
   * Class Constants
   ******************************************************************************
   */
  public final static String  TITLE = SQLAssistStrings.getText(SQLAssistStrings.NotebookInsertTab);
  
  /**
   ******************************************************************************
   * Member Variables
   ******************************************************************************
   */
  private Vector setVariableData = null;

  
  /**
   ******************************************************************************
   * Constructors
   ******************************************************************************
   */

  /**
   * Creates an instance of the panel for displaying the data items for an insert
   * statement
   */
  public SQLAssistInsertPanel(SQLAssistPanel resource) {
    // The panel appears only for query type 2, and buildInsertSQLText checks the same value.
    super(resource, TITLE, new int[] { 2 });

    // Tell the tab manager to establish us in the proper tab sequence
    getInsertAfterTab()[2] = SQLAssistTablesPanel.TITLE;
  }

  /**
   ******************************************************************************
   * Private Methods
   ******************************************************************************
   */
  /**  Build the list of column names or their values in the proper format (needed for VALUES),... 
   *     The VALUES clause needs the names and values to be in a parentized list.
   * 
   * @return It returns "" or the proper clause component for the Insert statement.
   */
  private String buildInsertSQLText(boolean buildColumns) {
    // Any query type other than 2 contributes nothing to the SQL.
    if (this.getResource().getQuery().getType() != 2) return "";
	String columnInsert = "";
    // Build the list of column names
    setVariableData = new Vector();
    
    for (int i = 0; i < getTable().getRowCount(); i++) {
      ColumnObject co = getColumn(getColumnName((String)getTable().getValueAt(i, 0)));
      //  The next value is either "" or the value for the column.
      ValueTextFieldTableCell cell = (ValueTextFieldTableCell) getTable().getValueAt(i, 2);
      String v = cell.getText();
      
      // Variables are registered only during the column-name pass, so each one is added once per
      // getSQL call.
      if (cell.isVariable() && buildColumns)
    	   getResource().getQuery().addVariable(cell.getText(), co); // Now add as a variable
      // Rows left empty are skipped in both passes, which keeps the column list and the value list
      // the same length and in the same order.
      if (v.equals("")) continue; // skip if no entry
      
      // Add the delimiter...
      if (!columnInsert.equals("")) columnInsert += ",\n";
      columnInsert += "      ";
      // Get and add the column name OR the column value...
      if (buildColumns)
        columnInsert += getResource().getQuery().getName(co);
      else {  // build values
        // Values are quoted only when the column type needs it and the cell is not a variable. For
        // example, abc becomes 'abc'. Embedded quotes are doubled, so a'b becomes 'a''b'.
        if (co.quoteValue() && !cell.isVariable()) {
          String q = v.replace("'", "''");
          columnInsert += "'" + q + "'";
          setVariableData.addElement(new String("'"+q+"'"));
        }
        else
          columnInsert += v;
      }
    }
    // If no row has a value, an empty string is returned, so getSQL yields "" when both passes
    // come back empty.
    if (columnInsert.equals(""))
      return ""; //  no entries
    //  Add the column text or the value text
    if (buildColumns)
      columnInsert = "   (\n" + columnInsert    + "\n   )\n";
    else
      columnInsert = "   (\n" + columnInsert + "\n   )\n";
	
	//  Remove the trailing line break left at the end of the section.
	while (columnInsert.endsWith("\n"))  {
	   // The closing ")\n" ends in a newline, and it is stripped so that the next section adds its
	   // own line break.
	   columnInsert = columnInsert.substring(0, columnInsert.length() - 1);
	}

	
    // Column names come out as "\n   (\n      C1,\n      C2\n   )". Values come out as the same
    // block preceded by "\n    VALUES\n".
    if (buildColumns)
      columnInsert = "\n"   + columnInsert;
    else
      columnInsert = "\n    VALUES\n" + columnInsert;
      
    return columnInsert;
  }

  /**
   ******************************************************************************
   * Public Methods
   ******************************************************************************
   */
  /**
   * Provides a multi-line text string to be displayed within the Title for the Fields
   * table. 
   * @return String containing the "\n" character to delimit the text
   */
  public String getFieldsTitle(){
  	return Utilities.getText(SQLAssistStrings.InsertPanelInstructions2, new Object[] { SQLAssistStrings.getText(SQLAssistStrings.RequiredChar) });
  }
  
  /**
   * Defines the Property Name for the selected database tables.
   *  
   * @return String A complete Property Name 501.  It doesn't include a field element in it.
   */
  public String getPropertySelectedDatabaseTablesName()    { return "501";}
  
  /**
   * Defines the Property Name for the values of the table rows.
   * 
   * @return String A complete Property Name 502.  It REQUIRES a field element in it.
   */
  public String getPropertyValueName()                     { return "502_{0}";}
  
  /**
   * getSQL - Returns the SQL Text associated with the SQL Panel
   * @return String the custom requested explicit SQL Text based on the user interaction.
   */
  public String getSQL() {
	checkIsValid();  // Check to see if the entry is valid
	
    // The column pass must run first, because the values pass resets setVariableData and fills it
    // with the quoted literals.
    return  buildInsertSQLText(true) + buildInsertSQLText(false);
  }
  
  /**
   * Returns the Title that is represented by the panel
   * @return String the title for the panel
   */
  public String getTitle() { return TITLE; }
  
  /**
   * Returns a localized description of the type of panel or its specific function.
   * 
   * @return String description of the panel.
   */
  public String getTypeDescription(){ return "";}
  /**
   * This returns null until getSQL has been called.
   */
  public Vector getSetVariableData(){ return setVariableData;}

  //Copyright
  private static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Sample Vendor.";

}
