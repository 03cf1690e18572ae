/*
 * Draws value cells in a Swing table: the default renderer first sets colours, border and
 * selection look, then the text is taken from the cell and the font chosen, the table font unless
 * the cell holds a variable.
 */
package com.ibm.sqlassist.common;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders {@link ValueTextFieldTableCell}s: the text is shown, in the
 * options' variable font (or italics) when the cell holds a variable.
 */
public class ValueTextFieldTableCellRenderer extends DefaultTableCellRenderer
{
  public ValueTextFieldTableCellRenderer()
  {
    super();
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column)
  {
    Component c = super.getTableCellRendererComponent(table, value, isSelected,
        hasFocus, row, column);
    Font font = table.getFont();
    if (value instanceof ValueTextFieldTableCell)
    {
      ValueTextFieldTableCell cell = (ValueTextFieldTableCell) value;
      setText(cell.getText());
      if (cell.isVariable())
      {
        Font variableFont = null;
        if (cell.getResource() != null && cell.getResource().getOptions() != null)
          variableFont = cell.getResource().getOptions().getDefaultVariableFont();
        // With no panel, no options or no variable font, the table font made italic is used.
        font = (variableFont != null) ? variableFont : font.deriveFont(Font.ITALIC);
      }
    }
    // The font is set on every call, so a reused renderer component never carries a variable font
    // over to a literal cell.
    c.setFont(font);
    return c;
  }
}
