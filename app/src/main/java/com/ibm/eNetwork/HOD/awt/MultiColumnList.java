package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HMultiColumnList;

/**
 * The multi-column list of the emulator's dialogs (see {@link HMultiColumnList}).
 */
public class MultiColumnList extends HMultiColumnList {

    public MultiColumnList() {
        super();
    }

    /**
     * Starts with the given column titles.
     */
    public MultiColumnList(String[] titles) {
        super(titles);
    }
}
