package com.ibm.sqlassist;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import com.ibm.db2.tools.common.smartx.SmartTable;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.Utilities;
import com.ibm.sqlassist.common.ValueTextFieldTableCell;

/**
 * The "Add Variable..." button.  {@link #process} asks for the name of a
 * substitution variable and stores it in the selected value cell, marking
 * the cell as a variable.
 */
public class SQLAssistVariableButton extends JButton
{
  private SQLAssistPanel resource;

  public SQLAssistVariableButton(SQLAssistPanel resource)
  {
    super(SQLAssistStrings.getText(SQLAssistStrings.ConditionsVariableButton));
    this.resource = resource;
    getAccessibleContext().setAccessibleDescription(
        SQLAssistStrings.getText(SQLAssistStrings.ConditionsVariableButton));
  }

  public SQLAssistPanel getResource()
  {
    return resource;
  }

  /**
   * Prompts for a variable name and writes it into the cell.  An empty answer
   * clears a variable cell; cancelling leaves the cell unchanged.
   *
   * @param table the table holding the cell
   * @param cell the cell to change
   * @param row the row of the cell
   * @param col the column of the cell
   */
  public void process(SmartTable table, ValueTextFieldTableCell cell, int row, int col)
  {
    if (cell == null)
      return;
    // The dialog is pre-filled only with an existing variable name; a literal value starts it
    // blank.
    String initial = cell.isVariable() ? cell.getText() : ""; //$NON-NLS-1$
    // The SQL Assist panel owns the dialog when there is one, else the table does.
    Object answer = JOptionPane.showInputDialog(
        (resource != null) ? (java.awt.Component) resource : table,
        Utilities.replaceText(SQLAssistStrings.getText(SQLAssistStrings.VarDialogInstructions),
            "{0}", SQLAssistStrings.getText(SQLAssistStrings.VarVariable)), //$NON-NLS-1$
        Utilities.replaceText(SQLAssistStrings.getText(SQLAssistStrings.VarDialogTitle),
            "{0}", SQLAssistStrings.getText(SQLAssistStrings.VarVariable)), //$NON-NLS-1$
        JOptionPane.QUESTION_MESSAGE, null, null, initial);
    if (answer == null)
      return; // cancelled
    String name = answer.toString().trim();
    // A blank answer (after trimming) clears only a variable cell; a literal cell keeps its text,
    // but the table is still written back below.
    if (name.length() == 0)
    {
      if (cell.isVariable())
      {
        cell.setText(""); //$NON-NLS-1$
        cell.setVariable(false);
      }
    }
    else
    {
      // variables are written in the statement as :name
      if (resource == null || resource.getQuery() == null
          || !resource.getQuery().isVariableStart(name))
        name = ":" + name; //$NON-NLS-1$
      cell.setText(name);
      cell.setVariable(true);
    }
    // The cell object was already changed; writing it back lets the table model see the change.
    if (table != null)
    {
      table.setValueAt(cell, row, col);
      table.repaint();
    }
  }
}
