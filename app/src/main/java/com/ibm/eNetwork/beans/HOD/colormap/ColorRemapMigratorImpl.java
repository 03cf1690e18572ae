package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Base of the per-session-type color remap migrators (3270, 5250, VT) that ColorRemapMigrator
 * loads by name. The old format kept one color per entry, a foreground "fgXX" or background
 * "bgXX" key (XX a two-letter color code such as BL, LB, BK) holding an int RGB value
 * (0xRRGGBB); the new format keeps per-attribute keys holding a long in which the foreground
 * takes the low 24 bits and the background bits 32..55 (see ColorRemapModel.toRGB).
 */
public abstract class ColorRemapMigratorImpl {

    public ColorRemapMigratorImpl() {
    }

    /** Rewrites the old mapped colors of a session into the new attribute keys. */
    public abstract void mapMappedColor(int sessionID, Properties props);

    /** Rewrites the old scheme colors of a session into the new attribute keys. */
    public abstract void mapSchemeColor(int sessionID, Properties props);

    /** Rewrites the colors kept after a cancel into the new attribute keys. */
    public abstract void mapCancelColor(int sessionID, Properties props);

    /**
     * Removes the entries of the old format: every key "fg" or "bg" followed by a two-letter
     * upper-case color code.
     */
    public void removeOldMappings(Properties props) {
        // Keys are gathered first and removed afterwards, so the table is not changed while its
        // keys are enumerated.
        Vector old = new Vector();
        for (Enumeration e = props.keys(); e.hasMoreElements();) {
            Object k = e.nextElement();
            if (k instanceof String && isOldKey((String) k))
                old.addElement(k);
        }
        for (int i = 0; i < old.size(); i++)
            props.remove(old.elementAt(i));
    }

    private static boolean isOldKey(String key) {
        // "fgBL" and "bgLB" match; "fgbl", "fgBLX" and "fontBL" do not.
        if (key.length() != 4 || !(key.startsWith("fg") || key.startsWith("bg")))
            return false;
        return Character.isUpperCase(key.charAt(2)) && Character.isUpperCase(key.charAt(3));
    }

    /** Splits an old int RGB value (0xRRGGBB) into red, green and blue. */
    protected int[] fromRGB(int rgb) {
        // Example: 0x3366CC gives {51, 102, 204}; any bits above the low 24 are dropped.
        return new int[] { (rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF };
    }

    /** The new long form of a color, in the foreground or the background bits. */
    protected long intToLongRGB(boolean fore, int[] rgb) {
        // The array needs at least three elements, in red, green, blue order.
        return ColorRemapModel.toRGB(fore, rgb[0], rgb[1], rgb[2]);
    }
}
