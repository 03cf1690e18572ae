package com.ibm.eNetwork.ECL;

/**
 * The Hindi (Devanagari) services of a presentation space (ECLPS.GetPSHindiServices; null for
 * other presentation spaces). Conjuncts take fewer screen cells than presentation space
 * positions, so screen columns and presentation space columns differ.
 */
public interface ECLPSHindiServices
{
    /** Returns the screen column of a presentation space column. */
    public int GetHindiCursorCol(int col, int row);

    /** Returns the presentation space column of a screen column. */
    public int GetNormalCursorCol(int col, int row);

    /**
     * Returns Hindi services of this same interface type; other presentation spaces give null, as
     * the class comment says.
     */
    public ECLPSHindiServices GetPSHindiServices();
}
