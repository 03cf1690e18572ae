/*
 * Receives every change of a TableModel; the methods are declared in the same order as the
 * TableEvent IDs 0 to 12.
 */
package com.ibm.webrunner.util.event;

import java.util.EventListener;

/**
 * Told of every change of a TableModel; one method per TableEvent ID.
 */
public interface TableListener extends EventListener {

    /**
     * Matches TABLE_REFRESHED, the first ID (0).
     */
    public void tableRefreshed(TableEvent event);

    public void tableChanged(TableEvent event);

    public void columnChanged(TableEvent event);

    public void rowChanged(TableEvent event);

    public void elementChanged(TableEvent event);

    public void columnInfoChanged(TableEvent event);

    public void columnAdded(TableEvent event);

    public void columnRemoved(TableEvent event);

    public void columnInserted(TableEvent event);

    public void rowInfoChanged(TableEvent event);

    public void rowAdded(TableEvent event);

    public void rowRemoved(TableEvent event);

    /**
     * Matches ROW_INSERTED, the last ID (12).
     */
    public void rowInserted(TableEvent event);
}
