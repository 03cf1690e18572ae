package com.ibm.sqlassist.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.support.ColumnSelectorItem;

/**
 * Modal dialog for the warehouse FormatDate function, which converts a date,
 * time or timestamp string from one format to another:
 * <code>schema.FormatDate(column, 'input format', 'output format')</code>.
 * The formats can be chosen from a list or typed.  {@link #getParameters()}
 * returns the call, or "" when the dialog was cancelled.
 */
public class FormatDateDialog extends JDialog implements ActionListener
{
  /** Formats offered in the lists (they may also be typed). */
  public static final String[] FORMATS = {
      "YYYY-MM-DD", "MM/DD/YYYY", "DD.MM.YYYY", "YYYYMMDD", "DD/MM/YYYY", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      "HH:mm:ss", "HH.mm.ss", "hh:mm a", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      "YYYY-MM-DD-HH.mm.ss.tttttt", "YYYY-MM-DD HH:mm:ss" }; //$NON-NLS-1$ //$NON-NLS-2$

  private String schema;
  private JComboBox columnBox;
  private JComboBox inputBox;
  private JComboBox outputBox;
  private JButton okButton;
  private JButton cancelButton;
  /**
   * Stays "" until OK is pressed with a column, so closing the window any other way also reads as
   * cancelled.
   */
  private String parameters = ""; //$NON-NLS-1$

  /**
   * @param frame the owner frame
   * @param availableColumns ColumnSelectorItems offered as the input column
   */
  public FormatDateDialog(Frame frame, Vector availableColumns)
  {
    // Modal, so showing the dialog blocks the caller until actionPerformed hides it.
    super(frame, SQLAssistStrings.getText(SQLAssistStrings.FormatDateDialogTitle), true);
    build(availableColumns);
    pack();
  }

  private void build(Vector availableColumns)
  {
    Vector columns = new Vector();
    if (availableColumns != null)
      for (int i = 0; i < availableColumns.size(); i++)
      {
        Object o = availableColumns.elementAt(i);
        // Items that are not ColumnSelectorItems are offered by their String.valueOf text.
        columns.addElement((o instanceof ColumnSelectorItem)
            ? ((ColumnSelectorItem) o).getColumnExpression() : String.valueOf(o));
      }
    columnBox = new JComboBox(columns);
    columnBox.setEditable(true);
    inputBox = new JComboBox(FORMATS);
    inputBox.setEditable(true);
    outputBox = new JComboBox(FORMATS);
    outputBox.setEditable(true);

    JPanel grid = new JPanel(new GridBagLayout());
    addRow(grid, 0, SQLAssistStrings.getText(SQLAssistStrings.FormatDateInputColumn), columnBox);
    addRow(grid, 1, SQLAssistStrings.getText(SQLAssistStrings.FormatDateInputFormat), inputBox);
    addRow(grid, 2, SQLAssistStrings.getText(SQLAssistStrings.FormatDateOutputFormat), outputBox);

    JLabel instructions = new JLabel(SQLAssistStrings.getText(SQLAssistStrings.FormatDateDialogInstructios));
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
    main.add(grid, BorderLayout.CENTER);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(main, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // Enter in any box acts as OK.
    getRootPane().setDefaultButton(okButton);
  }

  /**
   * The label column keeps its size; weightx 1 gives all extra width to the box column.
   */
  private static void addRow(JPanel grid, int row, String text, JComboBox box)
  {
    JLabel label = new JLabel(text);
    label.setLabelFor(box);
    grid.add(label, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(2, 0, 2, 5), 0, 0));
    grid.add(box, new GridBagConstraints(1, row, 1, 1, 1, 0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 0), 0, 0));
  }

  /** Sets the schema of the FormatDate function (null or empty for none). */
  public void setSchema(String schema)
  {
    this.schema = schema;
  }

  public String getSchema()
  {
    return schema;
  }

  private static String text(JComboBox box)
  {
    // Reads the editor rather than the selected item, so text typed but not yet committed with
    // Enter is used too.
    Object o = box.getEditor().getItem();
    return (o == null) ? "" : o.toString().trim(); //$NON-NLS-1$
  }

  /**
   * Makes an SQL string literal by doubling each quote: O'Neil becomes 'O''Neil', and an empty
   * format becomes ''.
   */
  private static String quote(String s)
  {
    StringBuffer sb = new StringBuffer("'"); //$NON-NLS-1$
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '\'')
        sb.append('\'');
      sb.append(c);
    }
    return sb.append('\'').toString();
  }

  public void actionPerformed(ActionEvent e)
  {
    // Cleared first so that Cancel, or OK with no column, both leave "".
    parameters = ""; //$NON-NLS-1$
    if (e.getSource() == okButton && text(columnBox).length() > 0)
    {
      // Schema S gives S.FormatDate(T.D, 'YYYY-MM-DD', 'MM/DD/YYYY'); a null or empty schema gives
      // the call without a prefix.
      String prefix = (schema != null && schema.length() > 0) ? schema + "." : ""; //$NON-NLS-1$ //$NON-NLS-2$
      // The column goes in as typed because it is an expression; only the two formats are quoted.
      parameters = prefix + "FormatDate(" + text(columnBox) + ", " + quote(text(inputBox)) //$NON-NLS-1$ //$NON-NLS-2$
          + ", " + quote(text(outputBox)) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    // Hiding ends the modal wait in the caller; parameters is already set by then.
    setVisible(false);
    dispose();
  }

  /** @return the FormatDate call, or "" when the dialog was cancelled. */
  public String getParameters()
  {
    return parameters;
  }
}
