// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: SloshBucketDefaultTable, a slosh bucket side shown as a table (given in its scroll pane). Each
// item is a table row; getInternalData/getExternalData turn a row (Object[]) into a program
// object and getFromInternalData/getFromExternalData an object into a row.
package com.ibm.db2.tools.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class SloshBucketDefaultTable extends SloshBucketItemsVectorPanel
    implements TableModelListener, ListSelectionListener {
    private static final long serialVersionUID = 1L;
    private final JTable table;

    public SloshBucketDefaultTable(String title, boolean showCount, Component tableComponent) {
        super(title, showCount);
        add(tableComponent, BorderLayout.CENTER);
        Component c = tableComponent;
        if (c instanceof JScrollPane) c = ((JScrollPane) c).getViewport().getView();
        if (!(c instanceof JTable)) throw new IllegalArgumentException("no table in " + tableComponent);
        table = (JTable) c;
        updateTitle();
    }

    private DefaultTableModel model() {
        TableModel m = table.getModel();
        if (!(m instanceof DefaultTableModel)) throw new IllegalStateException("the table model cannot add rows");
        return (DefaultTableModel) m;
    }

    /** The selected rows, as model row numbers. */
    public int[] getTrueSelectedIndexes() {
        int[] v = table.getSelectedRows();
        int[] r = new int[v.length];
        for (int i = 0; i < v.length; i++) r[i] = table.convertRowIndexToModel(v[i]);
        return r;
    }

    public Vector getAllObjects() {
        TableModel m = table.getModel();
        Vector<Object> all = new Vector<>();
        for (int r = 0; r < m.getRowCount(); r++) {
            Object[] row = new Object[m.getColumnCount()];
            for (int c = 0; c < row.length; c++) row[c] = m.getValueAt(r, c);
            all.addElement(getExternalData(row));
        }
        return all;
    }

    public void addItems(Vector items, boolean padSuffix) {
        for (int i = 0; i < items.size(); i++) addRow(getFromInternalData(items.elementAt(i)));
    }

    /** Adds a row (Object[]) at the end. */
    public void addRow(Object rowData) {
        model().addRow((Object[]) rowData);
    }

    /** Inserts a row (Object[]) at the model row. */
    public void insertRow(Object rowData, int row) {
        model().insertRow(row, (Object[]) rowData);
    }

    /** Adds the model rows from..to to the selection. */
    public void addSelectionInterval(int from, int to) {
        table.addRowSelectionInterval(table.convertRowIndexToView(from), table.convertRowIndexToView(to));
    }

    protected int countItems() {
        return table == null ? 0 : table.getModel().getRowCount();
    }

    protected Object getExternalData(Object row) { return row; }

    protected Object getFromExternalData(Object item) { return item; }

    protected Object getInternalData(Object row) { return row; }

    protected Object getFromInternalData(Object item) { return item; }

    public void tableChanged(TableModelEvent e) {
        updateTitle();
    }

    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) firePropertyChange("selection", null, getTrueSelectedIndexes());
    }
}
