/*
 * Builds grid-line data for a print line, one flag byte per column, and sends it to the printer
 * through the STE table. setSAGridInfo is called for each character; it merges the grid state
 * flags inherited from GridLineHandler into the current column, and into the next column for DBCS
 * characters. drawSAGrid then flushes the used prefix of the buffer, converts the twips start
 * position to dots, and resets the buffer, so it must follow the per-character calls.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

public class PS55GridLine extends GridLineHandler {
    /**
     * Grid flags are kept per column. Index 0 is reserved for a header byte, and a DBCS character
     * also writes column+1, so columns must stay below 259.
     */
    byte SA_GridPosition[] = new byte[260];
    short horizontalDPI;

    public PS55GridLine(STEDB dictionary, PDT table, PrintHostData parser) {
        super(dictionary, table, parser);
        // The resolution is read once here and reused by every drawSAGrid call for the
        // twips-to-dots conversion.
        horizontalDPI = (short) table.getIntParameter(PDTGuiConstants.PARAM_HORIZONTAL_PEL);
    }

    public void setSAGridInfo() {
        short column = prtJob.getCurrentColumn();
        boolean dbcsChar = prtJob.isDBCSChar();

        bGridExist = true;
        // SA_grid_pointer holds the highest column touched, so drawSAGrid sends only that many
        // bytes.
        if (SA_grid_pointer < column)
            SA_grid_pointer = column;

        // A pending last grid is applied first. For DBCS characters, each source bit spreads to a
        // wider mask: 0x01 becomes 0x03, 0x04 becomes 0x0c and 0x10 becomes 0x40. For example,
        // SA_LastGrid 0x05 ORs 0x0f into the column.
        if (bSA_DrawLastGrid) {
            if (dbcsChar) {
                if ((SA_LastGrid & 0x01) != 0)
                    SA_GridPosition[column] |= 0x03;
                if ((SA_LastGrid & 0x04) != 0)
                    SA_GridPosition[column] |= 0x0c;
                if ((SA_LastGrid & 0x10) != 0)
                    SA_GridPosition[column] |= 0x40;
            } else
                SA_GridPosition[column] |= SA_LastGrid;
            bSA_DrawLastGrid = false;
            // Clearing these flags after the last grid is applied means the next character starts
            // with no grid defined.
            if (bSA_ClearGridInfo) {
                bSA_ClearGridInfo = false;
                bSA_GridDrawed = false;
                bSA_GridDefined = false;
            }
        }

        // Once a grid has started, later characters add only the horizontal bits; a DBCS character
        // marks both of its cells.
        if (bSA_GridDrawed) {
            SA_GridPosition[column] |= SA_HorizontalGrid;
            if (dbcsChar)
                SA_GridPosition[column + 1] |= SA_HorizontalGrid;
        } else if (bSA_GridDefined) {
            if (dbcsChar) {
                if ((SA_LeftGrid & 0x10) != 0)
                    SA_GridPosition[column] |= 0x40;
                SA_GridPosition[column + 1] |= SA_HorizontalGrid;

            } else
                SA_GridPosition[column] |= SA_LeftGrid;
            bSA_GridDrawed = true;
        }
        // A DBCS character occupies two cells, so the pointer moves to cover the second one.
        if (dbcsChar && SA_grid_pointer < column + 1)
            SA_grid_pointer = column + 1;
    }

    public void drawSAGrid() throws IOException {
        ste.sendTableEntry(0x0130);

        // The length counts index 0 as well: a pointer of 10 gives 11, sent as bytes 0x00 and
        // 0x0B.
        int V_length = SA_grid_pointer + 1;
        // grid data length as two big-endian bytes
        byte[] writeByte =
            new byte[] { (byte) ((V_length & 0xff00) >> 8), (byte) (V_length & 0x00ff)};
        ste.sendData(writeByte);
        // Index 0 is overwritten with 0x02 just before sending, so any flags set at column 0 are
        // replaced.
        SA_GridPosition[0] = 0x02;
        ste.sendData(SA_GridPosition, 0, V_length);

        ste.sendTableEntry(0x09);
        // convert the twips position to printer dots
        int dotnumber = (originalTwipsPos * horizontalDPI) / 1440;
        // A position of zero dots sends no positioning sequence.
        if (dotnumber > 0) {
            ste.sendTableEntry(0x01a6);
            writeByte = new byte[] { (byte) ((dotnumber & 0xff00) >> 8), (byte) (dotnumber & 0x00ff)};
            ste.sendData(writeByte);
            ste.sendTableEntry(0x01a7);
        }
        // The whole buffer and the pointer are reset so the next line starts with no grid data.
        for (int i = 0;i < SA_GridPosition.length; i++)
            SA_GridPosition[i] = 0x00;
        bGridExist = false;
        SA_grid_pointer = 0;
    }

}
