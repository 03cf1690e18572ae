/*
 * Collects a value for each substitution variable of the query and turns the query into a JDBC
 * PreparedStatement with those values bound. The constructor fills a three-column table from the
 * query's variable list, then shows the dialog modally and returns only after OK or Cancel closes
 * it. OK copies the Value column into a name-to-text map. getPreparedStatement asks the query for
 * its text with parameter markers and the ordered variable names, then binds each name's text by
 * the SQL type of its column.
 */
package com.ibm.sqlassist;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.ibm.sqlassist.common.ColumnObject;
import com.ibm.sqlassist.common.DatabaseObject;
import com.ibm.sqlassist.common.SQLAssistQueryObject;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.Utilities;

/**
 * Modal dialog asking for the values of the substitution variables of the
 * query.  The dialog is shown by the constructor; afterwards
 * {@link #getIsValid()} tells whether the user pressed OK and
 * {@link #getPreparedStatement()} returns the statement with the values set.
 */
public class SQLAssistVariableValueDialog extends JDialog implements ActionListener
{
  private SQLAssistPanel resource;
  /**
   * Set true only by the OK button; Cancel, or closing the window, leaves it false.
   */
  private boolean isValid = false;
  private DefaultTableModel model;
  private JTable table;
  private JButton okButton;
  private JButton cancelButton;
  /**
   * Variable name to entered text, with null stored as ""; filled only when OK is pressed, so it
   * stays empty after Cancel.
   */
  private Hashtable values = new Hashtable();
  /**
   * Variable name to its column, only for variables that have one; getPreparedStatement binds
   * names missing here as VARCHAR.
   */
  private Hashtable columns = new Hashtable();

  public SQLAssistVariableValueDialog(SQLAssistPanel resource)
  {
    super((Frame) resource.getFrame(),
        Utilities.replaceText(SQLAssistStrings.getText(SQLAssistStrings.VarValuesDialogTitle),
            "{0}", SQLAssistStrings.getText(SQLAssistStrings.VarVariableInitialCap)), true); //$NON-NLS-1$
    this.resource = resource;
    // Build before pack so pack sizes the window to the finished content. setVisible comes last
    // because a modal dialog blocks there until it is closed, so values is already filled when the
    // constructor returns.
    build();
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
  }

  private void build()
  {
    String[] heads = { SQLAssistStrings.getText(SQLAssistStrings.VarValuesName),
        SQLAssistStrings.getText(SQLAssistStrings.VarValuesType),
        SQLAssistStrings.getText(SQLAssistStrings.VarValuesValue) };
    model = new DefaultTableModel(heads, 0)
    {
      public boolean isCellEditable(int row, int col)
      {
        // Only the Value column (index 2) is editable; the name and type columns are fixed.
        return col == 2;
      }
    };
    Vector vars = resource.getQuery().getAvailableVariables();
    if (vars != null)
    {
      for (int i = 0; i < vars.size(); i++)
      {
        // Each entry is a two-element array, name then column; the column may be null, which
        // leaves the Type cell empty.
        Object[] pair = (Object[]) vars.elementAt(i);
        String name = (String) pair[0];
        ColumnObject col = (ColumnObject) pair[1];
        if (col != null)
          columns.put(name, col);
        model.addRow(new Object[] { name, (col != null) ? col.getTypeSize() : "", "" }); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    table = new JTable(model);
    // Typing on a selected cell starts editing with the keyboard focus already in the editor.
    table.setSurrendersFocusOnKeystroke(true);

    JLabel instructions = new JLabel(Utilities.replaceText(
        SQLAssistStrings.getText(SQLAssistStrings.VarValuesDialogInstructions),
        "{0}", SQLAssistStrings.getText(SQLAssistStrings.VarVariable))); //$NON-NLS-1$
    instructions.setLabelFor(table);

    okButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonOKButton));
    cancelButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonCancelButton));
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(okButton);
    buttons.add(cancelButton);

    JPanel main = new JPanel(new BorderLayout(5, 5));
    main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    main.add(instructions, BorderLayout.NORTH);
    JScrollPane sp = new JScrollPane(table);
    sp.setPreferredSize(new java.awt.Dimension(420, 160));
    main.add(sp, BorderLayout.CENTER);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(main, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // Pressing Enter acts as the OK button.
    getRootPane().setDefaultButton(okButton);
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == okButton)
    {
      // A value still being typed is only in the editor; stopping the edit commits it to the
      // model, otherwise the last entry would be read as the old text.
      if (table.isEditing())
        table.getCellEditor().stopCellEditing();
      for (int r = 0; r < model.getRowCount(); r++)
      {
        Object v = model.getValueAt(r, 2);
        // Keys are the names from column 0, so getValue must be called with the same name strings
        // the query reported.
        values.put(model.getValueAt(r, 0), (v == null) ? "" : v.toString()); //$NON-NLS-1$
      }
      isValid = true;
    }
    // Both buttons close and release the dialog; only OK records values first.
    setVisible(false);
    dispose();
  }

  /** @return true if the user accepted the values. */
  public boolean getIsValid()
  {
    return isValid;
  }

  /** @return the value entered for a variable, or null. */
  public String getValue(String variableName)
  {
    return (String) values.get(variableName);
  }

  /**
   * Prepares the query on the current connection, replacing every variable
   * by a parameter marker and setting the values entered.
   */
  public PreparedStatement getPreparedStatement() throws SQLException
  {
    SQLAssistQueryObject query = resource.getQuery();
    DatabaseObject db = query.getDatabase();
    if (db == null || db.getConnection() == null)
      throw new SQLException("No database connection"); //$NON-NLS-1$
    Connection con = db.getConnection();
    PreparedStatement ps = con.prepareStatement(query.getSqlWithParameterMarkers());
    String[] names = query.getParameterVariableNames();
    // JDBC parameters are numbered from 1, so names[0] binds marker 1, names[1] marker 2, and so
    // on.
    for (int i = 0; i < names.length; i++)
    {
      String value = getValue(names[i]);
      ColumnObject col = (ColumnObject) columns.get(names[i]);
      int sqlType = (col != null) ? col.getData_Type() : Types.VARCHAR;
      // A name with no entry (e.g. after Cancel) or with empty text is bound as SQL NULL of the
      // column's type.
      if (value == null || value.length() == 0)
      {
        ps.setNull(i + 1, sqlType);
        continue;
      }
      switch (sqlType)
      {
        case Types.CHAR:
        case Types.VARCHAR:
        case Types.LONGVARCHAR:
        case Types.CLOB:
          ps.setString(i + 1, value);
          break;
        // Other types pass the text with the target type, e.g. "42" for an INTEGER column, and the
        // driver converts it; text it cannot convert raises SQLException.
        default:
          // let the driver convert the text to the column's type
          ps.setObject(i + 1, value, sqlType);
          break;
      }
    }
    return ps;
  }
}
