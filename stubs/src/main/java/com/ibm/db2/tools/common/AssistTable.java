// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: AssistTable, a table in its own scroll pane whose columns are described
// by a format of one word per column: "=" a column that is not edited, "*" one edited in an
// AssistField, "N*" (a digit, then *) one edited in a SmartField that checks its value.
package com.ibm.db2.tools.common;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Map;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

public class AssistTable extends JTable implements MouseListener {
    private static final long serialVersionUID = 1L;
    protected final Frame parentFrame;
    private final String[] columnFormats;
    private final Map<Long, JTextField> editors = new HashMap<>();
    private JScrollPane scrollPane;
    private boolean required = true;

    public AssistTable(Frame parentFrame, TableModel model, String[] columnLabels, String fieldFormat, boolean enabled) {
        super(model);
        this.parentFrame = parentFrame;
        this.columnFormats = fieldFormat == null ? new String[0] : fieldFormat.trim().split("\\s+");
        setSurrendersFocusOnKeystroke(true);
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        addMouseListener(this);
    }

    /** The scroll pane that shows the table. */
    public JScrollPane getScrollPane() {
        if (scrollPane == null) scrollPane = new JScrollPane(this);
        return scrollPane;
    }

    public boolean isRequired() { return required; }

    /** Whether edited cells must hold a value. */
    public void setRequired(boolean required) {
        this.required = required;
        for (JTextField f : editors.values()) {
            if (f instanceof AssistField) ((AssistField) f).setRequired(required);
        }
    }

    /** The format word of the column ("=", "*", "2*" ...); "=" past the end of the format. */
    protected String columnFormat(int column) {
        int c = convertColumnIndexToModel(column);
        return c >= 0 && c < columnFormats.length ? columnFormats[c] : "=";
    }

    /** A new editor component for a column of the format word. */
    protected JTextField createEditor(String format) {
        AssistField f = new AssistField();
        f.setRequired(required);
        return f;
    }

    /** The component that edits the cell, or null for a column that is not edited. */
    public JComponent getEditingComponent(int row, int column) {
        String f = columnFormat(column);
        if (f.startsWith("=")) return null;
        long key = ((long) row << 32) | (column & 0xffffffffL);
        return editors.computeIfAbsent(key, k -> createEditor(f));
    }

    public TableCellEditor getCellEditor(int row, int column) {
        JComponent c = getEditingComponent(row, column);
        if (c instanceof JTextField) {
            DefaultCellEditor e = new DefaultCellEditor((JTextField) c);
            e.setClickCountToStart(1);
            return e;
        }
        return super.getCellEditor(row, column);
    }

    public boolean isCellEditable(int row, int column) {
        return !columnFormat(column).startsWith("=") && super.isCellEditable(row, column);
    }

    /** Ends the edit in progress, keeping its value. */
    public void stopCellEditing() {
        if (isEditing() && getCellEditor() != null) getCellEditor().stopCellEditing();
    }

    /** The border of the cell that has the focus. */
    public Border getCellFocusBorder() {
        Border b = UIManager.getBorder("Table.focusCellHighlightBorder");
        return b != null ? b : BorderFactory.createLineBorder(getForeground());
    }

    /** Gives a renderer component the table's colours, font and focus border for the cell. */
    public void configureRendererComponent(JComponent c, boolean isSelected, boolean hasFocus, int row, int column) {
        c.setFont(getFont());
        c.setForeground(isSelected ? getSelectionForeground() : getForeground());
        c.setBackground(isSelected ? getSelectionBackground() : getBackground());
        c.setBorder(hasFocus ? getCellFocusBorder() : BorderFactory.createEmptyBorder(1, 1, 1, 1));
    }

    /** The table hears its own mouse; subclasses act on the events they need. */
    public void mouseClicked(MouseEvent e) {}

    public void mousePressed(MouseEvent e) {}

    public void mouseReleased(MouseEvent e) {}

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}
}
