package com.ibm.extend.awt.support;

/**
 * A view of the items of a DataContainer (icon, list, tree or details view). The container shows
 * one view at a time and scrolls it by rows.
 */
public interface ViewCanvas {

    /** How many rows the items of the view take, for the container's vertical scrollbar. */
    public int getItemRows();
}
