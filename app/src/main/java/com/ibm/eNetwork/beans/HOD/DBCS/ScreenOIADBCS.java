package com.ibm.eNetwork.beans.HOD.DBCS;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;

/**
 * The operator information area of a double-byte (DBCS) session. The indicators are those of
 * {@link ScreenOIA}; the line's cells are measured with the screen's font, whose cells hold one
 * single-byte character (a double-byte character takes two).
 */
public class ScreenOIADBCS extends ScreenOIA {

    public ScreenOIADBCS(Screen screen, String sessType, String codePage) {
        // Builds the area without a colour remap model.
        this(screen, sessType, codePage, null);
    }

    public ScreenOIADBCS(Screen screen, String sessType, String codePage, ColorRemapModel crm) {
        // Everything the area does comes from ScreenOIA.
        super(screen, sessType, codePage, crm);
    }
}
