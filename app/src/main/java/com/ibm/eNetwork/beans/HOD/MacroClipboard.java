package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;
import java.util.Vector;

/**
 * The clipboard of the macro list: the macros (each the Properties of a macro, as its location's
 * IO provider gives them) copied or cut from one location (0 session, 1 local library, 2 server
 * library) to be pasted into another. There is one clipboard, shared by all macro lists.
 */
public final class MacroClipboard {

    /** The cut location of a clipboard filled by copying. */
    public static final int NO_CUT = -1;

    /**
     * Static and shared by every macro list; null until create is first called.
     */
    private static Vector contents;
    private static int cutLocation = NO_CUT;

    private MacroClipboard() {
    }

    /** Makes the clipboard, if there is none yet; what it holds is kept. */
    public static synchronized void create() {
        if (contents == null) {
            contents = new Vector();
            cutLocation = NO_CUT;
        }
    }

    /** Empties the clipboard. */
    public static synchronized void clear() {
        create();
        contents.removeAllElements();
        cutLocation = NO_CUT;
    }

    public static synchronized boolean isEmpty() {
        // True before create as well.
        return contents == null || contents.isEmpty();
    }

    /** Adds a macro copied; the macros stay where they are when pasted. */
    public static synchronized void copy(Properties macro) {
        // Copies and cuts add to what is already held until clear. The cut location always
        // describes the last add, so a copy after a cut marks everything as copied.
        create();
        if (macro != null)
            contents.addElement(macro);
        cutLocation = NO_CUT;
    }

    /** Adds a macro cut from a location; the paste removes it from there. */
    public static synchronized void cut(Properties macro, int location) {
        create();
        if (macro != null)
            contents.addElement(macro);
        cutLocation = location;
    }

    /** The location the clipboard's macros were cut from, or NO_CUT when they were copied. */
    public static synchronized int getCutLocation() {
        return cutLocation;
    }

    /**
     * The macros to paste, each a copy so the clipboard's own stay unchanged. After the paste of
     * a cut the macros are gone from where they were cut, so the clipboard then counts as copied.
     */
    public static synchronized Vector paste() {
        // Each Properties clone is a shallow copy. The clipboard keeps its macros, so a second
        // paste gives them again, now as copied.
        Vector v = new Vector();
        if (contents != null)
            for (int i = 0; i < contents.size(); i++)
                v.addElement(((Properties) contents.elementAt(i)).clone());
        cutLocation = NO_CUT;
        return v;
    }
}
