/*
 * Defines a double-byte text view that adds nothing of its own to ScreenText; its two constructors
 * hand their arguments straight to the matching ScreenText constructors.
 */
package com.ibm.eNetwork.beans.HOD.DBCS;

import java.awt.Component;

import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;

/**
 * The text view of a double-byte (DBCS) session.
 */
public class ScreenTextDBCS extends ScreenText {

    public ScreenTextDBCS(Screen screen, Component c) {
        super(screen, c);
    }

    /**
     * Passes the given color and blink remap models on as they are.
     */
    public ScreenTextDBCS(Screen screen, Component c, ColorRemapModel crm, BlinkRemapModel brm) {
        super(screen, c, crm, brm);
    }
}
