package com.ibm.webrunner.util;

import com.ibm.webrunner.util.event.TableEvent;
import com.ibm.webrunner.util.event.TableListener;

/**
 * A two dimensional table of elements, addressed by row and column (0 based). Each row and each
 * column may carry an info object (a column's is typically its heading). Every change is
 * reported to the table listeners as a TableEvent.
 */
public abstract class TableModel {

    public abstract int getColumnCount();

    public abstract int getRowCount();

    /**
     * Row and column are 0 based, below getRowCount and getColumnCount.
     */
    public abstract Object getElement(int row, int column);

    public abstract void setElement(Object data, int row, int column);

    public abstract Object getColumnInfo(int column);

    public abstract void setColumnInfo(Object data, int column);

    /** Index of the column whose info equals columnInfo, or -1. */
    public abstract int getColumnIndex(Object columnInfo);

    public abstract Object getRowInfo(int row);

    public abstract void setRowInfo(Object data, int row);

    /** Index of the row whose info equals rowInfo, or -1. */
    public abstract int getRowIndex(Object rowInfo);

    public abstract void addColumn(Object[] data, Object columnInfo);

    public abstract void insertColumn(Object[] data, Object columnInfo, int column);

    public abstract void replaceColumn(Object[] data, Object columnInfo, int column);

    public abstract void removeColumn(int column);

    public abstract void removeAllColumns();

    public abstract void addRow(Object[] data, Object rowInfo);

    public abstract void insertRow(Object[] data, Object rowInfo, int row);

    public abstract void replaceRow(Object[] data, Object rowInfo, int row);

    public abstract void removeRow(int row);

    /**
     * As TableEvent describes, removing all rows is reported with row TableEvent.ALL.
     */
    public abstract void removeAllRows();

    /**
     * Every change made through this model is reported to the listeners added here, as a
     * TableEvent.
     */
    public abstract void addTableListener(TableListener listener);

    public abstract void removeTableListener(TableListener listener);

    /**
     * Sends the event to the listeners added by addTableListener.
     */
    public abstract void fireTableEvent(TableEvent event);
}
