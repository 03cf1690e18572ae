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

import com.ibm.sqlassist.common.DatabaseObject;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.Utilities;
import com.ibm.sqlassist.support.ColumnSelectorItem;
import com.ibm.sqlassist.support.FunctionSignatures;

/**
 * Modal dialog asking for the arguments of an SQL function.  One editable
 * combo box per argument offers the available columns; an argument whose
 * description ends in "?" may be left empty (it and the ones after it are
 * then left out).  {@link #getParameters()} returns the function call, e.g.
 * <code>SUBSTR(T.NAME, 1, 3)</code>, or "" when the dialog was cancelled.
 */
public class FunctionArgumentsDialog extends JDialog implements ActionListener
{
  private String functionName;
  private DatabaseObject database;
  private int dbObjType;
  private String[] arguments;
  private JComboBox[] fields;
  private JButton okButton;
  private JButton cancelButton;
  private String parameters = ""; //$NON-NLS-1$

  /**
   * @param frame the owner frame
   * @param functionName the function
   * @param availableColumns ColumnSelectorItems offered as arguments
   * @param dbObjType the database kind used by the expression builder
   * @param database the database, or null
   */
  public FunctionArgumentsDialog(Frame frame, String functionName, Vector availableColumns,
      int dbObjType, DatabaseObject database)
  {
    super(frame, Utilities.getText(SQLAssistStrings.FunctionsDialogTitle,
        new Object[] { functionName }), true);
    this.functionName = functionName;
    this.database = database;
    this.dbObjType = dbObjType;
    // Any function without a known signature gets one generic "expression" argument.
    arguments = FunctionSignatures.getArguments(functionName);
    if (arguments == null)
      arguments = new String[] { "expression" }; //$NON-NLS-1$
    build(availableColumns);
    pack();
  }

  private void build(Vector availableColumns)
  {
    Vector choices = new Vector();
    // The leading "" is selected by default, so every argument box starts empty.
    choices.addElement(""); //$NON-NLS-1$
    if (availableColumns != null)
      for (int i = 0; i < availableColumns.size(); i++)
      {
        Object o = availableColumns.elementAt(i);
        choices.addElement((o instanceof ColumnSelectorItem)
            ? ((ColumnSelectorItem) o).getColumnExpression() : String.valueOf(o));
      }

    JPanel grid = new JPanel(new GridBagLayout());
    fields = new JComboBox[arguments.length];
    for (int i = 0; i < arguments.length; i++)
    {
      String desc = arguments[i];
      // A trailing "?" marks an optional argument; it is taken off before the description is
      // shown.
      if (desc.endsWith("?")) //$NON-NLS-1$
        desc = desc.substring(0, desc.length() - 1);
      // Arguments are numbered from 1 in the labels.
      JLabel label = new JLabel(Utilities.getText(SQLAssistStrings.FunctionsArgumentN,
          new Object[] { "" + (i + 1), desc })); //$NON-NLS-1$
      fields[i] = new JComboBox(choices);
      fields[i].setEditable(true);
      label.setLabelFor(fields[i]);
      grid.add(label, new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, new Insets(2, 0, 2, 5), 0, 0));
      grid.add(fields[i], new GridBagConstraints(1, i, 1, 1, 1, 0, GridBagConstraints.WEST,
          GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 0), 0, 0));
    }

    JLabel instructions = new JLabel(SQLAssistStrings.getText(SQLAssistStrings.FunctionsDialogInstructions));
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
    getRootPane().setDefaultButton(okButton);
  }

  private String valueOf(int i)
  {
    // Reads the editor so text that is typed but not yet committed is included.
    Object o = fields[i].getEditor().getItem();
    return (o == null) ? "" : o.toString().trim(); //$NON-NLS-1$
  }

  /** Builds the function call from the entered arguments. */
  protected String buildCall()
  {
    StringBuffer sb = new StringBuffer(functionName).append('(');
    int last = -1;
    for (int i = 0; i < fields.length; i++)
      if (valueOf(i).length() > 0)
        last = i;
    for (int i = 0; i <= last; i++)
    {
      if (i > 0)
        sb.append(", "); //$NON-NLS-1$
      sb.append(valueOf(i));
    }
    return sb.append(')').toString();
  }

  public void actionPerformed(ActionEvent e)
  {
    // Any source other than OK counts as cancel.
    if (e.getSource() == okButton)
      parameters = buildCall();
    else
      parameters = ""; //$NON-NLS-1$
    setVisible(false);
    dispose();
  }

  /** @return the function call, or "" when the dialog was cancelled. */
  public String getParameters()
  {
    return parameters;
  }

  public int getDbObjType()
  {
    return dbObjType;
  }

  public DatabaseObject getDatabase()
  {
    return database;
  }
}
