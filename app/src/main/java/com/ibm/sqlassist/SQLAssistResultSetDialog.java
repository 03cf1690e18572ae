/*
 * Shows the outcome of running a statement in a modal dialog that is built and displayed by its
 * constructor. For statement types 0 and 1 with a result set, up to the configured number of rows
 * are copied into a read-only table model as strings. Every other case shows a message built from
 * the update count of the database's statement. Copy, Save and OK buttons are added according to
 * the SQL options and whether a save listener was given. getResultsText turns the stored rows into
 * tab-separated text for both copy and save.
 */
package com.ibm.sqlassist;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.Utilities;

/**
 * Modal dialog showing the outcome of running the statement: the rows of a
 * query (at most "MaximumDisplayRows" of the panel properties, default 100)
 * or the number of rows inserted, updated or deleted.  The dialog is shown
 * by the constructor.
 */
public class SQLAssistResultSetDialog extends JDialog implements ActionListener
{
  /**
   * Row limit used when the MaximumDisplayRows property is missing or cannot be parsed.
   */
  public static final int DEFAULT_MAX_ROWS = 100;

  private SQLAssistPanel resource;
  /**
   * Statement type code; 0 and 1 produce a table, 2 an insert message, 4 a delete message, and any
   * other value the update message.
   */
  private int type;
  private ActionListener saveListener;
  /**
   * Stays null when no table was built, which makes getResultsText return an empty string.
   */
  private DefaultTableModel model;
  private JButton copyButton;
  private JButton saveButton;
  private JButton okButton;

  /**
   * @param resource the SQL Assist panel
   * @param type the statement type (0/1 select, 2 insert, 3 update, 4 delete)
   * @param resultSet the rows of a query, or null
   * @param saveListener notified when Save is pressed; null hides the Save button
   */
  public SQLAssistResultSetDialog(SQLAssistPanel resource, int type, ResultSet resultSet,
      ActionListener saveListener)
  {
    // The resource must be non-null, since its frame is read before any other step.
    super((Frame) resource.getFrame(), SQLAssistStrings.getText(SQLAssistStrings.ResultsDialogTitle), true);
    this.resource = resource;
    this.type = type;
    this.saveListener = saveListener;
    build(resultSet);
    pack();
    setLocationRelativeTo(getOwner());
    // The dialog is modal, so this call blocks and the constructor returns only after the user
    // closes it.
    setVisible(true);
  }

  private int getMaxRows()
  {
    try
    {
      // For example, "250" shows at most 250 rows, "0" or a negative number shows every row, and
      // "abc" falls back to 100.
      return Integer.parseInt(resource.getProperties().getProperty("MaximumDisplayRows", //$NON-NLS-1$
          "" + DEFAULT_MAX_ROWS)); //$NON-NLS-1$
    }
    catch (Exception e)
    {
      // Also catches failures from a missing properties object, not only bad numbers.
      return DEFAULT_MAX_ROWS;
    }
  }

  private void build(ResultSet resultSet)
  {
    JPanel main = new JPanel(new BorderLayout(5, 5));
    main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    // A select type with a null result set falls through to the count message.
    boolean isQuery = (type == 0 || type == 1) && resultSet != null;
    if (isQuery)
    {
      model = new DefaultTableModel()
      {
        public boolean isCellEditable(int r, int c)
        {
          return false;
        }
      };
      try
      {
        // If reading fails partway, the rows read so far stay in the model and the table is still
        // shown.
        fill(resultSet, getMaxRows());
      }
      catch (SQLException e)
      {
        resource.handleException(e);
      }
      JTable table = new JTable(model);
      // Auto-resize is off, so wide results scroll horizontally instead of squeezing the columns.
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      JScrollPane sp = new JScrollPane(table);
      sp.setPreferredSize(new Dimension(600, 300));
      main.add(sp, BorderLayout.CENTER);
    }
    else
    {
      main.add(new JLabel(getCountMessage()), BorderLayout.CENTER);
    }

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    // Copy is offered only for a table and only when the notebook's SQL options allow copying
    // results.
    if (isQuery && resource.getNotebook() != null && resource.getNotebook().getSQL() != null
        && resource.getNotebook().getSQL().getSupportResultsCopyToClipboard())
    {
      copyButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.ResultsCopyToClipboardButton));
      copyButton.addActionListener(this);
      buttons.add(copyButton);
    }
    // Save requires a listener; the listener is told through a new event whose source is this
    // dialog.
    if (isQuery && saveListener != null)
    {
      saveButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.ResultsSaveButton));
      saveButton.addActionListener(this);
      buttons.add(saveButton);
    }
    okButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonOKButton));
    okButton.addActionListener(this);
    buttons.add(okButton);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(main, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(okButton);
  }

  private void fill(ResultSet rs, int maxRows) throws SQLException
  {
    ResultSetMetaData md = rs.getMetaData();
    int cols = md.getColumnCount();
    for (int c = 1; c <= cols; c++)
      model.addColumn(md.getColumnLabel(c));
    int rows = 0;
    // The limit is checked before rs.next(), so reaching maxRows stops without moving the cursor
    // past the last row shown.
    while ((maxRows <= 0 || rows < maxRows) && rs.next())
    {
      Vector row = new Vector(cols);
      for (int c = 1; c <= cols; c++)
      {
        Object v = rs.getObject(c);
        // Cells are stored as strings, and SQL NULL is shown as "-", so the model never holds null
        // values.
        row.addElement(v == null ? "-" : v.toString()); //$NON-NLS-1$
      }
      model.addRow(row);
      rows++;
    }
  }

  /** The "n rows were inserted/updated/deleted" message of a non-query statement. */
  private String getCountMessage()
  {
    // Stays -1 when there is no statement or reading the count fails.
    int count = -1;
    try
    {
      Statement st = resource.getQuery().getDatabase().getStatement();
      if (st != null)
        count = st.getUpdateCount();
    }
    catch (Exception e)
    {
    }
    String key;
    switch (type)
    {
      // For an insert, a count of 1 or 0 uses its own fixed message; any other count, including
      // -1, uses the N-rows form.
      case 2:
        if (count == 1)
          return SQLAssistStrings.getText(SQLAssistStrings.ResultsRowInsertedMessage);
        if (count == 0)
          return SQLAssistStrings.getText(SQLAssistStrings.ResultsRowNotInsertedMessage);
        key = SQLAssistStrings.ResultsNRowsInsertedMessage;
        break;
      case 4:
        key = SQLAssistStrings.ResultsNRowsDeletedMessage;
        break;
      default:
        key = SQLAssistStrings.ResultsNRowsUpdatedMessage;
        break;
    }
    // A negative count is passed as "0", so a failed read reports zero rows.
    return Utilities.getText(key, new Object[] { (count < 0) ? "0" : "" + count }); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** The rows shown, tab separated, one line per row, headed by the column names. */
  public String getResultsText()
  {
    if (model == null)
      return ""; //$NON-NLS-1$
    // Header line first, then one line per row; a query with no rows yields only the header line.
    StringBuffer sb = new StringBuffer();
    for (int c = 0; c < model.getColumnCount(); c++)
      sb.append(c > 0 ? "\t" : "").append(model.getColumnName(c)); //$NON-NLS-1$ //$NON-NLS-2$
    sb.append('\n');
    for (int r = 0; r < model.getRowCount(); r++)
    {
      for (int c = 0; c < model.getColumnCount(); c++)
        sb.append(c > 0 ? "\t" : "").append(model.getValueAt(r, c)); //$NON-NLS-1$ //$NON-NLS-2$
      sb.append('\n');
    }
    return sb.toString();
  }

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    // copyButton and saveButton stay null when not created, and an event source is never null, so
    // absent buttons never match here.
    if (src == copyButton)
      resource.copyToClipboard(getResultsText());
    else if (src == saveButton)
      saveListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "save")); //$NON-NLS-1$
    else if (src == okButton)
    {
      setVisible(false);
      dispose();
    }
  }
}
