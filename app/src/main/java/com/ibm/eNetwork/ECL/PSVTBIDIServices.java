package com.ibm.eNetwork.ECL;

/**
 * The BiDi services of a VT presentation space (ECLPS.GetPSVTBIDIServices; null for other
 * presentation spaces).
 */
public interface PSVTBIDIServices
{
    /** Returns the cursor direction, "CURSOR_LEFTTORIGHT" or "CURSOR_RIGHTTOLEFT". */
    public String GetCursorDirection();

    /** Returns the display text type, "VISUAL_DISP" or "LOGICAL_DISP". */
    public String GetTextTypeDisp();
}
