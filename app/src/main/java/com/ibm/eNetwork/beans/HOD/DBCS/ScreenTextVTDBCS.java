package com.ibm.eNetwork.beans.HOD.DBCS;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenTextVT;

/**
 * The text view of a double-byte (DBCS) VT session. Before a change is drawn, the double-byte
 * marks of its cells are copied from the presentation space into {@link #changedDBCS}, indexed as
 * the change's text is: 192 (0xC0) marks the first cell of a double-byte character, 128 (0x80)
 * its second cell, 0 a single-byte character.
 */
public class ScreenTextVTDBCS extends ScreenTextVT {

    /** The double-byte marks of the cells of the change being drawn. */
    protected char[] changedDBCS = new char[0];

    public ScreenTextVTDBCS(Screen screen, Component c) {
        super(screen, c);
    }

    public ScreenTextVTDBCS(Screen screen, Component c, ColorRemapModel crm, BlinkRemapModel brm) {
        super(screen, c, crm, brm);
    }

    protected void updateOffScreen(ECLPSUpdate psChange, Graphics offscreen, boolean thisPrintingIsOnExit) {
        // The marks are copied before the drawing, so they belong to the change being drawn.
        markDBCS(psChange);
        super.updateOffScreen(psChange, offscreen, thisPrintingIsOnExit);
    }

    /** Copies the double-byte marks of the change's cells. */
    protected synchronized void markDBCS(ECLPSUpdate psChange) {
        int size = (ps != null) ? ps.GetSize() : 0;
        int len = (psChange != null) ? psChange.GetLength() : 0;
        // One more than the larger of the screen size and the change length. For example, a screen
        // of 1920 cells gives 1921 entries.
        int n = Math.max(size, len) + 1;
        // The array only grows. When it is reused, it is cleared so that marks of an earlier,
        // longer change do not remain.
        if (changedDBCS.length < n)
            changedDBCS = new char[n];
        else
            java.util.Arrays.fill(changedDBCS, (char) 0);
        // With no change or no presentation space, every mark stays 0 (single-byte).
        if (psChange == null || ps == null)
            return;
        char[] marks = psChange.GetDBCS();
        if (marks != null) {
            for (int i = 0; i < len && i < marks.length; i++)
                changedDBCS[i] = (char) (marks[i] & 0xC0);
            return;
        }
        // When the change carries no marks, they are read from the presentation space's plane at
        // the change's position.
        char[] plane = ps.DBCSPlane;
        if (plane == null || size == 0)
            return;
        // The start is taken as 1-based.
        int start = psChange.GetStart() - 1;
        for (int i = 0; i < len; i++)
            changedDBCS[i] = (char) (plane[(start + i) % size] & 0xC0);
    }

    /**
     * Draws a run the subclass has already split (single-byte characters, or one double-byte
     * character): straight to the VT drawing, without splitting again.
     */
    public void HODDrawChars(Graphics g, char[] c, int off, int len, int x, int y, Color fg, Color bg,
                             boolean invisible, int horizontalSize, int verticalSize, int sy,
                             boolean useLineAttr, boolean dspByUnderline, boolean halfSize, boolean split) {
        // The split flag is dropped; the VT drawing gets the run as it is.
        super.HODDrawChars(g, c, off, len, x, y, fg, bg, invisible, horizontalSize, verticalSize, sy,
                           useLineAttr, dspByUnderline, halfSize);
    }
}
