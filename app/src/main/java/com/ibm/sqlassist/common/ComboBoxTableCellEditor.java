package com.ibm.sqlassist.common;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * A cell editor for columns whose values are {@link ComboBoxTableCell}s.
 * When editing starts the combo box is filled with the cell's choices and
 * the cell's item is selected; the editor's value is the chosen item as a
 * String, which the table model applies to the existing cell.
 */
public class ComboBoxTableCellEditor extends DefaultCellEditor
{
  private JComboBox comboBox;

  public ComboBoxTableCellEditor(JComboBox comboBox)
  {
    super(comboBox);
    this.comboBox = comboBox;
    setClickCountToStart(1);
  }

  public Component getTableCellEditorComponent(JTable table, Object value,
      boolean isSelected, int row, int column)
  {
    if (value instanceof ComboBoxTableCell)
    {
      ComboBoxTableCell cell = (ComboBoxTableCell) value;
      // One combo box serves every cell, so it is refilled each time; cells may offer different
      // choices.
      if (comboBox.getItemCount() > 0)
        comboBox.removeAllItems();
      String[] items = cell.getItems();
      for (int i = 0; i < items.length; i++)
        comboBox.addItem(items[i]);
      comboBox.setSelectedItem(cell.getSelectedItem());
      return comboBox;
    }
    // Values of other types get the plain DefaultCellEditor behaviour.
    return super.getTableCellEditorComponent(table, value, isSelected, row, column);
  }

  public Object getCellEditorValue()
  {
    Object item = comboBox.getSelectedItem();
    // null when nothing is chosen; otherwise a String, never a ComboBoxTableCell.
    return (item == null) ? null : item.toString();
  }
}
