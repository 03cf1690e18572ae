package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HList;

/**
 * A list of strings that can keep at most a given number of items (the oldest, first, items go
 * when more are added) and can select an item by its text.
 */
public class HODList extends HList {

    /** The most items kept; 0 for no limit. */
    private int maxCount;

    public HODList() {
        super();
    }

    public HODList(int rows) {
        super(rows);
    }

    public HODList(int rows, boolean multipleMode) {
        super(rows, multipleMode);
    }

    /** Sets the most items kept (0 for no limit), dropping the oldest ones over it. */
    public void setMaxCount(int max) {
        // A negative maximum becomes 0, which means no limit.
        maxCount = Math.max(0, max);
        trim();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void add(String item) {
        super.add(item);
        trim();
    }

    public void add(String item, int index) {
        super.add(item, index);
        trim();
    }

    public void addItem(String item) {
        super.addItem(item);
        trim();
    }

    public void addItem(String item, int index) {
        super.addItem(item, index);
        trim();
    }

    private void trim() {
        if (maxCount <= 0)
            return;
        // The oldest items are dropped from the front, so an item added at index 0 past the limit
        // is removed again at once.
        while (getItemCount() > maxCount)
            super.remove(0);
    }

    /** Selects (and shows) the first item with the text; false when there is none. */
    public boolean selectItem(String text) {
        // A null text never matches, so nothing gets selected.
        if (text == null)
            return false;
        for (int i = 0, n = getItemCount(); i < n; i++) {
            if (text.equals(getItem(i))) {
                select(i);
                makeVisible(i);
                return true;
            }
        }
        return false;
    }
}
