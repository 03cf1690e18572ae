package com.ibm.eNetwork.beans.HOD.ZipPrint;

import com.ibm.eNetwork.ECL.ECLPSUpdate;

/**
 * One host screen kept in a print screen collection: the snapshot of the presentation space and,
 * when only a block of it is to be printed, the marked area (rows and columns counted from 1).
 * An end row or end column of -1 means no area is marked and the whole screen is printed.
 */
public class CollectedScreen {
    private final ECLPSUpdate psUpdate;
    private final int sRow;
    private final int sCol;
    private final int eRow;
    private final int eCol;

    /** A whole screen. */
    public CollectedScreen(ECLPSUpdate psUpdate) {
        // All four at -1, so hasMarkedArea is false and the whole screen is printed.
        this(psUpdate, -1, -1, -1, -1);
    }

    /** The block from (sRow, sCol) to (eRow, eCol) of the screen. */
    public CollectedScreen(ECLPSUpdate psUpdate, int sRow, int sCol, int eRow, int eCol) {
        // Values are stored as given; nothing checks that start lies before end or within the
        // screen.
        this.psUpdate = psUpdate;
        this.sRow = sRow;
        this.sCol = sCol;
        this.eRow = eRow;
        this.eCol = eCol;
    }

    public ECLPSUpdate getECLPSUpdate() {
        return psUpdate;
    }

    public int getSRow() {
        return sRow;
    }

    public int getSCol() {
        return sCol;
    }

    public int getERow() {
        return eRow;
    }

    public int getECol() {
        return eCol;
    }

    /** Whether only a block of the screen is printed. */
    public boolean hasMarkedArea() {
        // Only the end row and column decide; the start values are never looked at here.
        return eRow != -1 && eCol != -1;
    }
}
