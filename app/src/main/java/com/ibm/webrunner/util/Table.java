package com.ibm.webrunner.util;

import com.ibm.webrunner.util.event.TableEvent;
import com.ibm.webrunner.util.event.TableListener;

import java.util.Vector;

// Table
//
// 2D table class
//

//*******************************************************
//*******************************************************
public class Table extends TableModel {

    // fields
    protected Vector fColumnInfo    = new Vector(5, 5);
    protected Vector fRowInfo       = new Vector(50, 25);
    protected Vector fColumns       = new Vector(5, 5);
    protected Vector fTableListeners= new Vector();

    // construct an empty table with no rows and no columns
    public Table() {
        }

    // construct an empty table with no rows and "columns" columns
    public Table(int columns) {
        this(0, columns);
        }

    // construct an empty table with "rows" rows and "columns" columns
    public Table(int rows, int columns) {
        // create columns & rows
        setColumnCount(columns);
        // Columns must exist before rows, because setRowCount does nothing while there are no
        // columns. Swapping these two calls would leave the table with zero rows.
        setRowCount(rows);
        }

    // set the number of columns this table holds
    public void setColumnCount(int count) {
        // Growing or shrinking goes through addColumn and removeColumn, so one event fires per
        // column, and those listeners run while this lock is held. A negative count is ignored.
        synchronized(this) {
            if (count < 0)
                return;
            int current = fColumns.size();
            if (count == current)
                return;
            // create more columns?
            if (count > current) {
                for (int i = current; i < count; i++)
                    addColumn(null, null); // creates column and maintains columnInfo vector
                }
            // remove some columns?
            else {
                // Each removal shifts the later columns down, so removing index count over and
                // over drops the trailing columns. With 5 columns and count 2, index 2 is removed
                // three times, and three columnRemoved events for column 2 are fired.
                for (int i = count; i < current; i++)
                    removeColumn(count); // destroys column and maintains columnInfo vector
                }
            }
        }

    // set the number of rows in each column this table holds
    public void setRowCount(int count) {
        synchronized(this) {
            // Rows live inside the column vectors, so with no columns there is nothing to size and
            // the call is ignored.
            if (fColumns.size() == 0)
                return;
            if (count < 0)
                return;
            int current = fRowInfo.size();
            if (count == current)
                return;
            // create more rows?
            if (count > current) {
                for (int i = current; i < count; i++)
                    addRow(null, null); // extend all columns & maintain rowInfo vector
                }
            // remove some rows?
            else {
                // As with columns, index count is removed repeatedly until only count rows remain,
                // with one rowRemoved event each.
                for (int i = count; i < current; i++)
                    removeRow(count); // remove all columns & maintain rowInfo vector
                }
            }
        }

    // fire a TableEvent at this TableModel's TableListeners
    public void fireTableEvent(TableEvent event) {
        // clone list in case of concurrent modification
        Vector tableListeners = (Vector)fTableListeners.clone();
        // The count comes from the snapshot, so a listener added or removed during dispatch only
        // affects later events.
        int count = tableListeners.size();
        // dispatch the event
        switch (event.getID()) {
            // The event ID picks the listener method: 0 refreshed, 1 table changed, 2 column, 3
            // row, 4 element, 5 column info, 6 to 8 column added, removed, inserted, 9 row info,
            // 10 to 12 row added, removed, inserted. Any other ID reaches no listener.
            case 0:
                for (int i = 0; i < count; i++) {
                    ((TableListener)tableListeners.elementAt(i)).tableRefreshed(event);
                    }
                break;
            case 1:
                for (int i = 0; i < count; i++) {
                    ((TableListener)tableListeners.elementAt(i)).tableChanged(event);
                    }
                break;
            case 2:
                for (int i = 0; i < count; i++) {
                    ((TableListener)tableListeners.elementAt(i)).columnChanged(event);
                    }
                break;
            case 3:
                for (int i = 0; i < count; i++) {
                    ((TableListener)tableListeners.elementAt(i)).rowChanged(event);
                    }
                break;
            case 4:
                for (int i = 0; i < count; i++) {
                    ((TableListener)tableListeners.elementAt(i)).elementChanged(event);
                    }
                break;
            case 5:
                for (int i = 0; i < count; i++) {
                    ((TableListener)tableListeners.elementAt(i)).columnInfoChanged(event);
                    }
                break;
            case 6:
                for (int i = 0; i < count; i++) {
                    ((TableListener)tableListeners.elementAt(i)).columnAdded(event);
                    }
                break;
            case 7:
                for (int i = 0; i < count; i++) {
                    ((TableListener)tableListeners.elementAt(i)).columnRemoved(event);
                    }
                break;
            case 8:
                for (int i = 0; i < count; i++) {
                    ((TableListener)tableListeners.elementAt(i)).columnInserted(event);
                    }
                break;
            case 9:
                for (int i = 0; i < count; i++) {
                    ((TableListener)tableListeners.elementAt(i)).rowInfoChanged(event);
                    }
                break;
            case 10:
                for (int i = 0; i < count; i++) {
                    ((TableListener)tableListeners.elementAt(i)).rowAdded(event);
                    }
                break;
            case 11:
                for (int i = 0; i < count; i++) {
                    ((TableListener)tableListeners.elementAt(i)).rowRemoved(event);
                    }
                break;
            case 12:
                for (int i = 0; i < count; i++) {
                    ((TableListener)tableListeners.elementAt(i)).rowInserted(event);
                    }
                break;
            }
        }

    // manage the list of TableListeners
    public void addTableListener(TableListener listener) {
        // Duplicates are kept, so a listener added twice is called twice per event, and
        // removeElement drops only the first occurrence.
        fTableListeners.addElement(listener);
        }
    public void removeTableListener(TableListener listener) {
        fTableListeners.removeElement(listener);
        }

    // get/set elements in the table
    public void setElement(Object data, int row, int column) {
        synchronized(this) {
            int columnCount = fColumns.size();
            if (column < 0 || column >= columnCount)
                return;
            // The row bound is the length of column 0. Every column vector is kept the same
            // length, so any column gives the count.
            int rowCount = ((Vector)fColumns.elementAt(0)).size();
            if (row < 0 || row >= rowCount)
                return;
            Vector col = (Vector)fColumns.elementAt(column);
            col.setElementAt(data, row);
            }
        // The event fires after the lock is released. An out-of-range call has already returned
        // and fires nothing.
        fireTableEvent(new TableEvent(this, 4, row, column));
        }
    public Object getElement(int row, int column) {
        synchronized(this) {
            int cols = fColumnInfo.size();
            if (column < 0 || column >= cols)
                return null;
            int rowCount = fRowInfo.size();
            if (row < 0 || row >= rowCount)
                return null;
            Vector col = (Vector)fColumns.elementAt(column);
            return col.elementAt(row);
            }
        }
        
    // *** COLUMN INFORMATION oriented methods

    // get the number of columns in the table
    public int getColumnCount() {
        return fColumnInfo.size();
        }

    // get/set info associated with a column in the table
    public void setColumnInfo(Object data, int column) {
        synchronized(this) {
            int columnCount = fColumnInfo.size();
            if (column < 0 || column >= columnCount)
                return;
            fColumnInfo.setElementAt(data, column);
            }
        fireTableEvent(new TableEvent(this, 5, -1, column));
        }
    public Object getColumnInfo(int column) {
        synchronized(this) {
            int columnCount = fColumnInfo.size();
            if (column < 0 || column >= columnCount)
                return null;
            return fColumnInfo.elementAt(column);
            }
        }

    // Scan the column info vector looking for the specified column info.
    // Return the index of the first match or -1 if no match was found.
    public int getColumnIndex(Object colPrototype) {
        synchronized(this) {
            int count = fColumnInfo.size();
            for (int i = 0; i < count; i++) {
                Object colInfo = fColumnInfo.elementAt(i);
                // A null prototype matches only a null info entry. Otherwise equals is called on
                // each non-null stored info, and null entries are skipped.
                if (colPrototype == null) {
                    if (colInfo == null) {
                        return i;
                        }
                    }
                else if (colInfo != null) {
                    if (colInfo.equals(colPrototype)) {
                        return i;
                        }
                    }
                }
            return -1;
            }
        }
    
    // insert a column of data at the end of the table
    public void addColumn(Object[] data, Object columnInfo) {
        int column;
        synchronized(this) {
            // The new column's index is the size before appending. It is read inside the lock so
            // the event names the right column.
            column = fColumnInfo.size();
            Vector col = new Vector(50, 25);
            fColumnInfo.addElement(columnInfo);
            fColumns.addElement(col);
            int rows = fRowInfo.size();
            // The row count comes from fRowInfo, not from data: short data is padded with null and
            // extra entries are ignored. With 3 rows and data of length 1, the column becomes
            // data[0], null, null.
            for (int row = 0; row < rows; row++) {
                if (data != null && row < data.length) {
                    col.addElement(data[row]);
                    }
                else {
                    Object elem = null;
                    col.addElement(elem);
                    }
                }
            }
        fireTableEvent(new TableEvent(this, 6, -1, column));
        }

    // remove the specified column from the table
    public void removeColumn(int column) {
        synchronized(this) {
            if (column < 0 || column >= fColumnInfo.size()) {
                return;
                }
            // The info and column vectors are removed at the same index to keep them parallel.
            // Once the last column goes, row info is cleared too, so the table never has rows
            // without columns.
            fColumnInfo.removeElementAt(column);
            fColumns.removeElementAt(column);
            // are we empty?
            if (fColumns.size() == 0) {
                // remove any lingering row info
                fRowInfo.removeAllElements();
                }
            }
        fireTableEvent(new TableEvent(this, 7, -1, column));
        }
    
    // remove all columns from the table
    public void removeAllColumns() {
        synchronized(this) {
            if (fColumnInfo.size() == 0) {
                return;
                }
            fColumnInfo.removeAllElements();
            fColumns.removeAllElements();
            fRowInfo.removeAllElements();
            }
        // -2 takes the place of a column index for a whole-table change, and this fires
        // tableChanged, not columnRemoved.
        fireTableEvent(new TableEvent(this, 1, -1, -2));
        }

    // insert a column of data at the specified column index.
    // if index < 0 then index is set to 0.
    // if index >= current column count then it is set to column count.
    public void insertColumn(Object[] data, Object columnInfo, int index) {
        int current;
        synchronized(this) {
            current = fColumnInfo.size();
            if (index < 0) {
                index = 0;
                }
            // Only an index that is strictly in range is inserted here. Any other index is left to
            // addColumn below.
            if (index < current) {
                Vector col = new Vector(50, 25);
                fColumnInfo.insertElementAt(columnInfo, index);
                fColumns.insertElementAt(col, index);
                int rows = fRowInfo.size();
                for (int row = 0; row < rows; row++) {
                    if (data != null && row < data.length) {
                        // On a fresh vector, inserting at row is the same as appending, so the
                        // column ends up rows long and padded with null.
                        col.insertElementAt(data[row], row);
                        }
                    else {
                        Object elem = null;
                        col.insertElementAt(elem, row);
                        }
                    }
                }
            }
        // was index beyond last column?
        if (index >= current) {
            // Appending happens after the lock is released and fires columnAdded, ID 6, not
            // columnInserted. The return stops a second event from firing.
            addColumn(data, columnInfo);
            return;
            }
        fireTableEvent(new TableEvent(this, 8, -1, index));
        }

    // replace a column of data at the specified index
    public void replaceColumn(Object[] data, Object columnInfo, int column) {
        synchronized(this) {
            int cols = fColumnInfo.size();
            if (column < 0 || column >= cols) {
                return;
                }
            Vector col = (Vector)fColumns.elementAt(column);
            fColumnInfo.setElementAt(columnInfo, column);
            int rowCount = fRowInfo.size();
            // Every row is overwritten, and rows past the end of data become null.
            for (int row = 0; row < rowCount; row++) {
                if (data != null && row < data.length) {
                    col.setElementAt(data[row], row);
                    }
                else {
                    Object elem = null;
                    col.setElementAt(elem, row);
                    }
                }
            }
        fireTableEvent(new TableEvent(this, 2, -1, column));
        }

    // *** ROW INFORMATION oriented methods

    // get the number of rows in the table
    public int getRowCount() {
        synchronized(this) {
            // With no columns the count is 0. Otherwise it is the length of column 0, which
            // matches the size of fRowInfo.
            int count = fColumnInfo.size();
            if (count > 0) {
                count = ((Vector)fColumns.elementAt(0)).size();
                }
            return count;
            }
        }

    // get/set info associated with a row in the table
    public void setRowInfo(Object data, int row) {
        synchronized(this) {
            int rowCount = fRowInfo.size();
            if (row < 0 || row >= rowCount)
                return;
            fRowInfo.setElementAt(data, row);
            }
        fireTableEvent(new TableEvent(this, 9, row, -1));
        }
    public Object getRowInfo(int row) {
        synchronized(this) {
            int rowCount = fRowInfo.size();
            if (row < 0 || row >= rowCount)
                return null;
            return fRowInfo.elementAt(row);
            }
        }

    // Scan the row info vector looking for the specified row info.
    // Return the index of the first match or -1 if no match was found.
    public int getRowIndex(Object rowPrototype) {
        synchronized(this) {
            int count = fRowInfo.size();
            for (int i = 0; i < count; i++) {
                Object rowInfo = fRowInfo.elementAt(i);
                if (rowPrototype == null) {
                    if (rowInfo == null) {
                        return i;
                        }
                    }
                else if (rowInfo != null) {
                    if (rowInfo.equals(rowPrototype)) {
                        return i;
                        }
                    }
                }
            return -1;
            }
        }
    
    // insert a row of data at the end of the table
    public void addRow(Object[] data, Object rowInfo) {
        int row;
        synchronized(this) {
            // The row count before appending is the new row's index.
            row = getRowCount();
            int cols = fColumnInfo.size();
            // no columns?
            if (cols == 0) {
                // With no columns no row is added and no event fires, because this return leaves
                // the method.
                return;
                }
            // do all columns
            fRowInfo.addElement(rowInfo);
            // Here data is indexed by column, one value per column, with null for columns past its
            // end.
            for (int col = 0; col < cols; col++) {
                Vector c = (Vector)fColumns.elementAt(col);
                if (data != null && col < data.length) {
                    c.addElement(data[col]);
                    }
                else {
                    Object elem = null;
                    c.addElement(elem);
                    }
                }
            }
        fireTableEvent(new TableEvent(this, 10, row, -1));
        }

    // remove the specified row from the table
    public void removeRow(int row) {
        synchronized(this) {
            int cols = fColumnInfo.size();
            if (cols == 0) {
                return;
                }
            int rows = ((Vector)fColumns.elementAt(0)).size();
            if (row < 0 || row >= rows) {
                return;
                }
            fRowInfo.removeElementAt(row);
            for (int col = 0; col < cols; col++) {
                Vector c = (Vector)fColumns.elementAt(col);
                c.removeElementAt(row);
                }
            }
        fireTableEvent(new TableEvent(this, 11, row, -1));
        }
    
    // remove all rows from the table
    public void removeAllRows() {
        synchronized(this) {
            if (fRowInfo.size() == 0) {
                return;
                }
            fRowInfo.removeAllElements();
            int columns = fColumns.size();
            for (int i = 0; i < columns; i++) {
                ((Vector)fColumns.elementAt(i)).removeAllElements();
                }
            }
        // -2 in place of a row index marks the removal of every row. Columns and their info stay.
        fireTableEvent(new TableEvent(this, 11, -2, -1));
        }

    // insert a row of data at the specified row index.
    // if index < 0 then index is set to 0.
    // if index >= current row count then it is set to row count.
    public void insertRow(Object[] data, Object rowInfo, int index) {
        int current;
        synchronized(this) {
            current = fRowInfo.size();
            if (index < 0) {
                index = 0;
                }
            // Only an index that is strictly in range is inserted here. Any other index is left to
            // addRow below.
            if (index < current) {
                fRowInfo.insertElementAt(rowInfo, index);
                int cols = fColumnInfo.size();
                for (int col = 0; col < cols; col++) {
                    Vector c = (Vector)fColumns.elementAt(col);
                    if (data != null && col < data.length) {
                        c.insertElementAt(data[col], index);
                        }
                    else {
                        Object elem = null;
                        c.insertElementAt(elem, index);
                        }
                    }
                }
            }
        // was index beyond last row?
        if (index >= current) {
            // Appending happens after the lock is released and fires rowAdded, ID 10, not
            // rowInserted. The return stops a second event from firing.
            addRow(data, rowInfo);
            return;
            }
        fireTableEvent(new TableEvent(this, 12, index, -1));
        }

    // replace a row of data at the specified index
    public void replaceRow(Object[] data, Object rowInfo, int row) {
        synchronized(this) {
            int rows = fRowInfo.size();
            if (row < 0 || row >= rows) {
                return;
                }
            int cols = fColumnInfo.size();
            for (int col = 0; col < cols; col++) {
                Vector c = (Vector)fColumns.elementAt(col);
                if (data != null && col < data.length) {
                    c.setElementAt(data[col], row);
                    }
                else {
                    Object elem = null;
                    c.setElementAt(elem, row);
                    }
                }
            // The row info is replaced along with the cells.
            fRowInfo.setElementAt(rowInfo, row);
            }
        fireTableEvent(new TableEvent(this, 3, row, -1));
        }

    }
