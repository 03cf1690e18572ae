package com.ibm.eNetwork.HOD.awt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * The multi-column list of the emulator's dialogs (the file transfer list editor's list): the
 * selection it reports to its item listeners and keeps.
 */
public class MultiColumnListTest {

    /** Selecting a row tells an item listener once. */
    @Test public void selectingARowReportsOneItemEvent() {
        MultiColumnList list = list(2);
        List<ItemEvent> events = new ArrayList<>();
        // Counts item events, so a second notice for a single select would fail the test.
        list.addItemListener(events::add);
        list.select(1);
        assertEquals(1, events.size());
    }

    /** Deselecting one row of several selected leaves the others selected. */
    @Test public void deselectingARowKeepsTheOtherSelectedRows() {
        MultiColumnList list = list(4);
        // Without multiple selections, the second select would replace the first.
        list.setMultipleSelections(true);
        list.select(1);
        list.select(3);
        list.deselect(1);
        // Only row 3 may remain; row 1 must be gone and row 3 untouched.
        assertArrayEquals(new int[] {3}, list.getSelectedIndexes());
    }

    private static MultiColumnList list(int rows) {
        MultiColumnList list = new MultiColumnList(new String[] {"Host file", "PC file"});
        for (int i = 0; i < rows; i++)
            list.addRow(new Object[] {"FILE" + i, "file" + i + ".txt"});
        return list;
    }
}
