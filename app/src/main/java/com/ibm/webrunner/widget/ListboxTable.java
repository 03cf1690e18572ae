package com.ibm.webrunner.widget;

import com.ibm.webrunner.util.TableModel;
import com.ibm.webrunner.util.event.TableEvent;
import com.ibm.webrunner.util.event.TableListener;

import java.util.Vector;

/**
 * This class provides a data model for the listbox
 */

class ListboxTable extends TableModel {
    /** holds the column info objects */
    private Vector fColumnInfo = new Vector(5, 5);

    /** holds the row info objects */
    private Vector fRowInfo = new Vector(50, 25);

    /** holds the data - a vector of Vector elements.  The first element of the vector
        is the first column, and inside that vector the first element is the value for
        the first row */
    private Vector fColumns = new Vector(5, 5);

    /** holds the table listeners */
    private Vector fTableListeners = new Vector();

    /**
     * Return the TableListeners for the TableModel.
     * @return      the vector of TableListeners.
     */
    public synchronized Vector getTableListeners()
    {
        return (Vector)fTableListeners.clone();
    }


    /**
     * This method takes an event and calls the appropriate method to notify
     * each of the listeners.
     */
    public void fireTableEvent(TableEvent pe)
    {
        // Listeners are notified from a snapshot copy, so a listener may add or remove listeners
        // during the callback without affecting this round; a listener added mid-dispatch is first
        // called on the next event.
        Vector v = (Vector)fTableListeners.clone();
        int	  c = v.size();

        // notify the installed listeners
        switch (pe.getID())
            {
              case 0:
                  for (int i = 0; i < c; i++)
                      ((TableListener)v.elementAt(i)).tableRefreshed(pe);
                  break;

              case 1:
                  for (int i = 0; i < c; i++)
                      ((TableListener)v.elementAt(i)).tableChanged(pe);
                  break;

              case 2:
                  for (int i = 0; i < c; i++)
                      ((TableListener)v.elementAt(i)).columnChanged(pe);
                  break;

              case 3:
                  for (int i = 0; i < c; i++)
                      ((TableListener)v.elementAt(i)).rowChanged(pe);
                  break;

              case 4:
                  for (int i = 0; i < c; i++)
                      ((TableListener)v.elementAt(i)).elementChanged(pe);
                  break;

              case 5:
                  for (int i = 0; i < c; i++)
                      ((TableListener)v.elementAt(i)).columnInfoChanged(pe);
                  break;

              case 6:
                  for (int i = 0; i < c; i++)
                      ((TableListener)v.elementAt(i)).columnAdded(pe);
                  break;

              case 7:
                  for (int i = 0; i < c; i++)
                      ((TableListener)v.elementAt(i)).columnRemoved(pe);
                  break;

              case 8:
                  for (int i = 0; i < c; i++)
                      ((TableListener)v.elementAt(i)).columnInserted(pe);
                  break;

              case 9:
                  for (int i = 0; i < c; i++)
                      ((TableListener)v.elementAt(i)).rowInfoChanged(pe);
                  break;

              case 10:
                  for (int i = 0; i < c; i++)
                      ((TableListener)v.elementAt(i)).rowAdded(pe);
                  break;

              case 11:
                  for (int i = 0; i < c; i++)
                      ((TableListener)v.elementAt(i)).rowRemoved(pe);
                  break;

              case 12:
                  for (int i = 0; i < c; i++)
                      ((TableListener)v.elementAt(i)).rowInserted(pe);
                  break;
            }

        return;
    }

    /**
     * Add a new table listener
     */
    public void addTableListener (TableListener listener)
    {
        // Duplicates are not rejected; a listener added twice is called twice per event, and one
        // removeTableListener call removes only its first occurrence.
        fTableListeners.addElement(listener);
    }

    /**
     * Remove a table listener
     */
    public void removeTableListener (TableListener listener)
    {
        fTableListeners.removeElement(listener);
    }

    /**
     * This method sets the element of the cell at row and column.
     * @param aValue - object
     * @param rowIndex - int representing the row to be changed
     * @param columnIndex - int representing the column to be changed
     */
    public void setElement (Object aValue, int rowIndex, int columnIndex)
    {
        // Each public mutator follows the same pattern: the Impl method changes the data under the
        // lock and reports whether anything changed, and the event is fired after the lock is
        // released, so listeners never run while this model is locked.
        if (!setElementImpl(aValue, rowIndex, columnIndex))
            return;

        fireTableEvent(new TableEvent (this, 4, rowIndex, columnIndex));
    }

    /**
     * Returns false without change when either index is out of range. The row bound is taken from
     * column 0, which relies on every column vector having the same length as fRowInfo.
     */
    boolean setElementImpl(Object aValue, int rowIndex, int columnIndex)
    {
        synchronized (this) {
            // do range checking
            int len = fColumns.size();
            if ((columnIndex < 0) || (columnIndex >= len))
                return false;

            // Only reached when at least one column exists, because the column check above fails
            // on an empty fColumns.
            len = ((Vector) fColumns.elementAt(0)).size();
            if ((rowIndex < 0) || (rowIndex >= len))
                return false;

            ((Vector) fColumns.elementAt(columnIndex)).setElementAt(aValue, rowIndex);
        }

        return true;
    }

    /**
     * Get the element at the specified location
     * @param rowIndex - int representing the row to get
     * @param columnIndex - int representing the column to get
     */
    public Object getElement (int rowIndex, int columnIndex)
    {
        // Returns null both for an out-of-range index and for a cell that holds null; callers
        // cannot tell these apart.
        synchronized (this)
            {
                // do some range checking
                int len = fColumnInfo.size();

                if (columnIndex < 0 || columnIndex >= len)
                    return null;

                len = fRowInfo.size();

                if (rowIndex < 0 || rowIndex >= len)
                    return null;

                return ((Vector) fColumns.elementAt(columnIndex)).elementAt(rowIndex);
            }
    }    

    /**
     * Get the number of columns
     */
    public int getColumnCount ()
    {
        return fColumnInfo.size();
    }

    /**
     * Set information about the column.  This method replaces whatever column
     * information with the object passed in.
     * @param aColumnInfo - object containing column info
     * @param columnIndex - column number to change
     */
    public void setColumnInfo (Object aColumnInfo, int columnIndex)
    {
        if (!setColumnInfoImpl(aColumnInfo, columnIndex))
            return;

        fireTableEvent(new TableEvent (this, 5, -1, columnIndex));
    }

    boolean setColumnInfoImpl(Object aColumnInfo, int columnIndex)
    {
        synchronized (this)
        {
            // do range checking
            int len = fColumnInfo.size();

            if ((columnIndex < 0) || (columnIndex >= len))
                return false;

            fColumnInfo.setElementAt(aColumnInfo, columnIndex);
        }
            
        return true;
    }

    /**
     * Get the column information.
     * @param columnIndex - column number to access
     */
    public Object getColumnInfo (int columnIndex)
    {
        synchronized (this)
        {
            // do range checking
            int len = fColumnInfo.size();

            if ((columnIndex < 0) || (columnIndex >= len))
                return null;

            return fColumnInfo.elementAt(columnIndex);
        }
    }

    /**
     * Get the column index given some column info
     */
    public int getColumnIndex (Object aColumnInfo)
    {
        // Matches by equals(), with null matching a null info entry; when several columns have
        // equal info, the lowest index is returned.
        synchronized (this) {
            // Search through the column info to match the arg column
            int len = fColumnInfo.size();
            Object subObject;

            // loop through all the columns to see if this column is a match
            for (int i = 0;i < len; i++) {
                subObject = fColumnInfo.elementAt(i);

                if (aColumnInfo == null) {
                    if (subObject == null)  // this is a match
                        return i;
                }
                else {
                    if ((subObject != null) && (subObject.equals(aColumnInfo)))  // this is a match
                        return i;
                }
            }
        }

        // made it through the end - no match found.
        return -1;
    }
    
    /**
     * Add a column to the model.
     * @param aValues - object array containing the elements of the column.  Must be Objects, not primitives
     * @param aColumnInfo - object containing column info
     */
    public void addColumn (Object [] aValues, Object aColumnInfo)
    {
        if (!addColumnImpl(aValues, aColumnInfo))
            return;

        // The column was appended, so its index is the new count minus one, e.g. 3 columns before
        // the call gives index 3. This is read after the lock is released, so a concurrent change
        // could make it differ.
        fireTableEvent(new TableEvent (this, 6, -1, getColumnCount() - 1));
    }

    /**
     * Always succeeds. The new column is padded or truncated to the current row count: with 4 rows
     * and aValues of length 2, rows 2 and 3 get null and extra values are ignored. With no columns
     * there are no rows, so the first column starts empty.
     */
    boolean addColumnImpl(Object [] aValues, Object aColumnInfo)
    {
        synchronized (this) {
            // Set up a new vector.
            Vector newCol = new Vector(50, 25);
    
            // Add it to the vector of models.
            fColumnInfo.addElement(aColumnInfo);
            fColumns.addElement(newCol);
    
            // Fill in the new column with values.
            int numRows = fRowInfo.size();
            for (int j=0;j < numRows;j++)
                if ((aValues == null) || (j >= aValues.length))
                    newCol.addElement(null);
                else
                    newCol.addElement(aValues[j]);
        }

        return true;
    }

    /**
     * Remove a column from the model.
     * @param columnIndex - column number to remove
     */
    public void removeColumn (int columnIndex)
    {
        if (!removeColumnImpl(columnIndex))
            return;

        fireTableEvent(new TableEvent (this, 7, -1, columnIndex));
    }

    boolean removeColumnImpl(int columnIndex)
    {
        synchronized (this)
        {
            // do range checking
            if ((columnIndex < 0) || (columnIndex >= fColumnInfo.size()))
                return false;

            // remove the vectors
            fColumnInfo.removeElementAt(columnIndex);
            // Column info and column data are removed at the same index so the two vectors stay
            // aligned.
            fColumns.removeElementAt(columnIndex);

            // See if we've got any columns left
            if (fColumns.size() == 0)
                fRowInfo.removeAllElements();

            return true;
        }
    }

    /**
     * Remove all columns 
     */
    public void removeAllColumns ()
    {
        if (!removeAllColumnsImpl())
            return;

        // Uses the generic tableChanged ID 1; a column index of -2 marks the event as covering all
        // columns.
        fireTableEvent(new TableEvent (this, 1, -1, -2));
    }

    boolean removeAllColumnsImpl()
    {
        synchronized (this)
        {
            // Returning false suppresses the event when there was nothing to remove.
            if (fColumnInfo.size() == 0) return false;  // No sense firing for no changes

            fColumnInfo.removeAllElements();
            fColumns.removeAllElements();
            fRowInfo.removeAllElements();

            return true;
        }
    }

    /**
     * Insert a column in the model.
     * @param aValues - object array containing the elements of the column.  Must be Objects, not primitives
     * @param aColumnInfo - object containing column info
     * @param columnIndex - column number to insert at
     */
    public void insertColumn (Object [] aValues, Object aColumnInfo, int columnIndex)
    {
        if (!insertColumnImpl(aValues, aColumnInfo, columnIndex))
            return;

        fireTableEvent(new TableEvent (this, 8, -1, columnIndex));
    }

    /**
     * A negative index is treated as 0. An index at or past the end falls through to addColumn,
     * which fires its own add event (ID 6); this method then returns false so insertColumn does
     * not fire a second, insert event.
     */
    boolean insertColumnImpl(Object [] aValues, Object aColumnInfo, int columnIndex)
    {
        synchronized (this)
        {
            // do range checking
            int len = fColumnInfo.size();
    
            if (columnIndex < 0)
                columnIndex = 0;
    
            if (columnIndex < len)
                {
                    // Set up a new vector.
                    Vector newCol = new Vector(50, 25);
    
                    // Add it to the vectors
                    fColumnInfo.insertElementAt(aColumnInfo, columnIndex);
                    fColumns.insertElementAt(newCol, columnIndex);
    
                    // Fill in the new column with values.
                    int numRows = fRowInfo.size();
                    for (int j=0;j < numRows;j++)
                        if ((aValues == null) || (j >= aValues.length))
                            newCol.insertElementAt(null, j);
                        else
                            newCol.insertElementAt(aValues[j], j);

                    return true;
                }
        }

        // If the column is bigger than we know about, just add (outside the lock)
        addColumn(aValues, aColumnInfo);

        return false;
    }

    /**
     * Replace a column in the model.
     * @param aValues - object array containing the elements of the column.  Must be Objects, not primitives
     * @param aColumnInfo - object containing column info
     * @param columnIndex - column number to replace
     */
    public void replaceColumn (Object [] aValues, Object aColumnInfo, int columnIndex)
    {
        if (!replaceColumnImpl(aValues, aColumnInfo, columnIndex))
            return;

        fireTableEvent(new TableEvent (this, 2, -1, columnIndex));
    }

    /**
     * Overwrites the column data in place and stores aColumnInfo as the column info. Missing
     * trailing values become null.
     */
    boolean replaceColumnImpl(Object [] aValues, Object aColumnInfo, int columnIndex)
    {
        synchronized (this)
        {
            // do range checking
            int len = fColumnInfo.size();
    
            if ((columnIndex < 0) || (columnIndex >= len))
                return false;
    
            fColumnInfo.setElementAt(aColumnInfo, columnIndex);
            // fill in the column with values.
            Vector newCol = (Vector) fColumns.elementAt(columnIndex);
            int numRows = fRowInfo.size();
            for (int j=0;j < numRows;j++) {
                if ((aValues == null) || (j >= aValues.length))
                    newCol.setElementAt(null, j);
                else
                    newCol.setElementAt(aValues[j], j);
            }
        }

        return true;
    }

    /**
     * Get number of rows in the table
     */
    public int getRowCount ()
    {
        synchronized (this)
        {
            // With no columns the row count is 0; otherwise it is taken from column 0, which
            // always has as many entries as fRowInfo.
            int zeroCount = fColumnInfo.size();

            if (zeroCount <= 0)  // return number of rows in column 0 if possible
                return zeroCount;
            else
                return ((Vector) fColumns.elementAt(0)).size();
        }
    }        
    
    /**
     * Set the row information for the row requested.  This method replaces whatever
     * row information there was with the object passed in.
     * @param aRowInfo - object containing row info
     * @param rowIndex - row number to change
     */
    public void setRowInfo (Object aRowInfo, int rowIndex)
    {
        if (!setRowInfoImpl(aRowInfo, rowIndex))
            return;

        fireTableEvent(new TableEvent (this, 9, rowIndex, -1));
    }

    boolean setRowInfoImpl(Object aRowInfo, int rowIndex)
    {
        synchronized (this)
        {
            // do range checking
            int len = fRowInfo.size();

            if ((rowIndex < 0) || (rowIndex >= len))
                return false;

            fRowInfo.setElementAt(aRowInfo, rowIndex);
        }

        return true;
    }

    /**
     * Get the row information object for the requested row
     * @param rowIndex - row number to check
     */
    public Object getRowInfo (int rowIndex)
    {
        synchronized (this)
        {
            // do range checking
            int len = fRowInfo.size();

            if (rowIndex < 0 || rowIndex >= len)
                return null;

            return fRowInfo.elementAt(rowIndex);
        }
    }

    /**
     * Fetch the index of the row that uses the specified row info.
     * @param aRowInfo the object to match.
     * @return The row number or -1 if the row info isn't found in this table.
     */
    public int getRowIndex (Object aRowInfo)
    {
        synchronized (this) {
            // Search through the row info to match the arg row
            int len = fRowInfo.size();
            Object subObject;

            // loop through all the rows to see if this row is a match
            for (int i = 0;i < len; i++) {
                subObject = fRowInfo.elementAt(i);

                if (aRowInfo == null) {
                    if (subObject == null)  // this is a match
                        return i;
                }
                else {
                    if ((subObject != null) && (subObject.equals(aRowInfo)))  // this is a match
                        return i;
                }
            }
        }

        // made it through the end - no match found.
        return -1;
    }


    /**
     * Add a row to the end of the table
     * @param aValues - object array containing the elements of the row.  Must be Objects, not primitives
     * @param aRowInfo - object containing row info
     */
    public void addRow (Object [] aValues, Object aRowInfo)
    {
        if (!addRowImpl(aValues, aRowInfo))
            return;

        // The new row is last, so its index is the count minus one; this is read outside the lock,
        // like in addColumn.
        fireTableEvent(new TableEvent (this, 10, getRowCount() - 1, -1));
    }

    /**
     * Refuses the row when there are no columns. Values are matched by column position, so a
     * shorter aValues leaves trailing cells null and a longer one has its extra elements ignored.
     */
    boolean addRowImpl(Object [] aValues, Object aRowInfo)
    {
        synchronized (this)
        {
            // Do range check
            int len = fColumnInfo.size();

            if (len == 0)
                {
                    // Can only add rows if there are some columns.
                    return false;
                }

            // put the row info into the vector.
            fRowInfo.addElement(aRowInfo);

            Vector thisCol;

            for (int i=0;i < len;i++)
                {
                    // set the columns with the values.
                    thisCol = (Vector) fColumns.elementAt(i);
                    if ((aValues == null) || (i >= aValues.length))
                        thisCol.addElement(null);
                    else
                        thisCol.addElement(aValues[i]);
                }
        }
            
        return true;
    }

    /**
     * Remove a row from the table
     * @param rowIndex - row number to remove
     */
    public void removeRow (int rowIndex)
    {
        if (!removeRowImpl(rowIndex))
            return;

        fireTableEvent(new TableEvent (this, 11, rowIndex, -1));
    }

    /**
     * Row info and every column's cell at rowIndex are removed together, keeping all column
     * vectors the same length as fRowInfo.
     */
    boolean removeRowImpl(int rowIndex)
    {
        synchronized (this)
        {
            // do range checking
            int len = fColumnInfo.size();

            if (len == 0)
                return false;

            len = ((Vector) fColumns.elementAt(0)).size();

            if (rowIndex < 0 || rowIndex >= len)
                return false;

            // delete the row
            fRowInfo.removeElementAt(rowIndex);

            len = fColumnInfo.size();
            Vector thisCol;

            for (int i=0;i < len;i++)
                {
                    // delete the column values
                    thisCol = (Vector) fColumns.elementAt(i);
                    thisCol.removeElementAt(rowIndex);
                }

            return true;
        }
    }

    /**
     * Remove all rows from the table
     */
    public void removeAllRows ()
    {
        if (!removeAllRowsImpl())
            return;

        // Reuses the rowRemoved ID 11 with a row index of -2 to mean all rows were removed.
        fireTableEvent(new TableEvent (this, 11, -2, -1));
    }

    boolean removeAllRowsImpl()
    {
        synchronized (this)
        {
            // Returning false when the table is already empty suppresses a pointless event.
            // Columns and their info are kept; only their cells are cleared.
            if (fRowInfo.size() == 0) return false;  // No sense firing event for no changes

            fRowInfo.removeAllElements();

            int len = fColumns.size();
            Vector thisCol;

            // Remove the columns values.
            for (int i=0;i < len;i++)
                {
                    // remove all the elements from each vector
                    thisCol = (Vector) fColumns.elementAt(i);
                    thisCol.removeAllElements();
                }
        }

        return true;
    }

    /**
     * Insert a row into the table
     * @param aValues - object array containing the elements of the row.  Must be Objects, not primitives
     * @param aRowInfo - object containing row info
     * @param rowIndex - row number to insert at
     */
    public void insertRow (Object [] aValues, Object aRowInfo, int rowIndex)
    {
        if (!insertRowImpl(aValues, aRowInfo, rowIndex))
            return;

        fireTableEvent(new TableEvent (this, 12, rowIndex, -1));
    }

    /**
     * A negative index is clamped to 0; an index at or beyond the row count appends through
     * addRow, which fires its own event, and false is returned so no insert event follows. When
     * there are no rows yet, every call takes the append path, and addRow refuses it if there are
     * no columns.
     */
    boolean insertRowImpl(Object [] aValues, Object aRowInfo, int rowIndex)
    {
        synchronized (this)
        {
            // do range checking
            int len = fRowInfo.size();
    
            if (rowIndex < 0)
                rowIndex = 0;
    
            if (rowIndex < len)
                {
                    // Put the row info into this vector
                    fRowInfo.insertElementAt(aRowInfo, rowIndex);
    
                    // Fill in the column with values for the new row.
                    len = fColumnInfo.size();
    
                    Vector thisCol;
            
                    for (int i=0;i < len;i++)
                        {
                            // insert the column values
                            thisCol = (Vector) fColumns.elementAt(i);
    
                            if ((aValues == null) || (i >= aValues.length))
                                thisCol.insertElementAt(null, rowIndex);
                            else
                                thisCol.insertElementAt(aValues[i], rowIndex);
                        }

                    return true;
                }
        }

        // If the row is bigger than we know about, just add (outside the lock)
        addRow(aValues, aRowInfo);

        return false;
    }

    /**
     * Replace a row in the table
     * @param aValues - object array containing the elements of the row.  Must be Objects, not primitives
     * @param aRowInfo - object containing row info
     * @param rowIndex - row number to replace
     */
    public void replaceRow (Object [] aValues, Object aRowInfo, int rowIndex)
    {
        if (!replaceRowImpl(aValues, aRowInfo, rowIndex))
            return;

        fireTableEvent(new TableEvent (this, 3, rowIndex, -1));
    }

    /**
     * Sets every cell of the row, with null for columns beyond aValues, and then replaces the row
     * info.
     */
    boolean replaceRowImpl(Object [] aValues, Object aRowInfo, int rowIndex)
    {
        synchronized (this)
        {
            // do range checking
            int len = fRowInfo.size();
    
            if ((rowIndex < 0) || (rowIndex >= len))
                return false;
    
            // fill in the row with values.
            len = fColumnInfo.size();
            Vector thisCol;
            
            for (int i=0;i < len;i++)
                {
                    // set the column values
                    thisCol = (Vector) fColumns.elementAt(i);

                    if ((aValues == null) || (i >= aValues.length))
                        thisCol.setElementAt(null, rowIndex);
                    else
                        thisCol.setElementAt(aValues[i], rowIndex);
                }
    
            // put the row info into the vector.
            fRowInfo.setElementAt(aRowInfo, rowIndex);
        }

        return true;
    }

}
