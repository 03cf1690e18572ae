package com.ibm.eNetwork.ECL;

/**
 * The Thai services of a presentation space (ECLPS.GetPSTHAIServices; null for other
 * presentation spaces). In Thai display mode (1) combining characters share the cell of their
 * base character, so screen columns and presentation space columns differ.
 */
public interface ECLPSTHAIServices
{
    /** Returns the Thai display mode (1 when combining characters are composed). */
    public int GetThaiDisplayMode();

    /** Returns the screen column of a presentation space column. */
    public int GetThaiCursorCol(int col, int row);

    /** Returns the presentation space column of a screen column. */
    public int GetNormalCursorCol(int col, int row);

    /**
     * Returns Thai services of this same interface type; other presentation spaces give null, as
     * the class comment says.
     */
    public ECLPSTHAIServices GetPSTHAIServices();
}
