package com.ibm.eNetwork.ECL;

/**
 * The BiDi (Arabic and Hebrew) services of a 3270 or 5250 presentation space. A presentation
 * space for a BiDi code page returns them from ECLPS.GetPSBIDIServices; other presentation
 * spaces return null.
 */
public interface ECLPSBIDIServices
{
    /** Sets the text type of the screen, "VISUAL" or "LOGICAL" (implicit). */
    public void SetTextType(String type) throws ECLErr;

    /** Returns the text type of the screen, "VISUAL" or "LOGICAL". */
    public String GetTextType();

    /** Sets the orientation of the screen, "LEFTTORIGHT" or "RIGHTTOLEFT". */
    public void SetTextOrientation(String orientation) throws ECLErr;

    /** Returns the orientation of the screen. */
    public String GetTextOrientation();

    /** Sets round trip (no reversal of numerals in right-to-left text), "ON" or "OFF". */
    public void SetRoundTrip(String roundTrip) throws ECLErr;

    /** Writes text at the cursor, converting it from logical to visual when useBidi is set. */
    public void SetText(String text, boolean useBidi) throws ECLErr;

    /** Writes text at a position (1-based), converting it when useBidi is set. */
    public void SetText(String text, int pos, boolean useBidi) throws ECLErr;

    /** Writes text at a row and column, converting it when useBidi is set. */
    public void SetText(String text, int row, int col, boolean useBidi) throws ECLErr;

    /** Converts visual screen text to logical order. */
    public String ConvertVisualToLogical(String visual, boolean flag1, boolean flag2);

    /** Converts logical text to the visual order of the screen. */
    public String ConvertLogicalToVisual(String logical, boolean flag1, boolean flag2);

    /** Splits the lam-alef ligatures of the text into lam and alef. */
    public String ExpandLamAlef(String text);

    /** Splits the lam-alef ligatures of the first length characters of the text. */
    public String ExpandLamAlef(String text, int length, boolean flag1, boolean flag2);

    /** Normalizes Arabic screen data for comparison (presentation forms to letters). */
    public String handleArabicData(String data);

    /** Returns true when the screen is right-to-left. */
    public boolean isRTLScreen();

    /** Sets whether right-to-left screens are taken into account by GetScreen and searches. */
    public void noticeRTLScreen(boolean on);

    /** Returns true when numerals are swapped. */
    public boolean getNumericSwap();

    /** Returns true when symmetric characters are swapped. */
    public boolean getSymmetricSwap();

    /** Returns true when the field at the position (0-based) is numeric. */
    public boolean IsNumericField(int pos);

    /** Returns true when the current field is reversed. */
    public boolean isFieldReversed();

    /** Handles the first numeric field at the position. */
    public void processFirstNumericField(int pos);

    /** Turns the shaping of macro input on or off. */
    public void shapeMacro(boolean shape);
}
