package com.ibm.webrunner.util.event;

import java.util.EventObject;

/**
 * A change of a TableModel. The ID tells what changed; row and column tell where, with
 * NOT_APPLICABLE (-1) where the change has no row or column and ALL (-2) where it concerns all
 * of them (all rows removed, the whole table changed).
 */
public class TableEvent extends EventObject {

    /**
     * One ID for each TableListener method, numbered 0 to 12. A new kind of change needs a new ID
     * and a new method in every listener.
     */
    public static final int TABLE_REFRESHED     = 0;
    public static final int TABLE_CHANGED       = 1;
    public static final int COLUMN_CHANGED      = 2;
    public static final int ROW_CHANGED         = 3;
    public static final int ELEMENT_CHANGED     = 4;
    public static final int COLUMN_INFO_CHANGED = 5;
    public static final int COLUMN_ADDED        = 6;
    public static final int COLUMN_REMOVED      = 7;
    public static final int COLUMN_INSERTED     = 8;
    public static final int ROW_INFO_CHANGED    = 9;
    public static final int ROW_ADDED           = 10;
    public static final int ROW_REMOVED         = 11;
    public static final int ROW_INSERTED        = 12;

    /**
     * Negative, so neither value can be taken for a real index, which is 0 or more.
     */
    public static final int NOT_APPLICABLE = -1;
    public static final int ALL = -2;

    private int id;
    private int row;
    private int column;

    public TableEvent(Object source, int id, int row, int column) {
        super(source);
        this.id = id;
        this.row = row;
        this.column = column;
    }

    public int getID() {
        return id;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /**
     * Shows the raw numbers, for example id=11,row=-2 for all rows removed.
     */
    public String toString() {
        return getClass().getName() + "[id=" + id + ",row=" + row + ",column=" + column + "]";
    }
}
