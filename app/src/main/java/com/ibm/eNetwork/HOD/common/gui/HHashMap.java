package com.ibm.eNetwork.HOD.common.gui;

import java.util.HashMap;

/**
 * A hash map of the HOD GUI tables (for example key code to handler).
 */
public class HHashMap extends HashMap {

    public HHashMap() {
        super();
    }

    /**
     * The map grows past the initial capacity as needed.
     */
    public HHashMap(int initialCapacity) {
        super(initialCapacity);
    }
}
