/*
 * Collects grid-line flags for the current print line, one byte per column in SA_GridPosition,
 * while characters are processed, and then emits them in one block. setSAGridInfo runs for each
 * character and merges the pending last-grid, horizontal and left-grid flags from the inherited
 * state; for a DBCS character it also marks the following column. drawSAGrid must run after the
 * columns are collected: it sends a two-byte length, the shifted column bytes and table entry 9,
 * returns to the saved horizontal position, and resets the array and pointer.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

public class GDIGridLine extends GridLineHandler
{
  /**
   * Indexed by column number starting at 1, since drawSAGrid shifts entry i+1 down to i; a DBCS
   * character also touches curCol+1.
   */
  byte[] SA_GridPosition = new byte[260];
  short horizontalDPI;

  public GDIGridLine( STEDB stedb, PDT pdt, PrintHostData prtHostData)
  {
    super( stedb, pdt, prtHostData);
    horizontalDPI = (short)pdt.getIntParameter("HORIZONTAL_PEL");
  }

  /**
   *  set grid data for the current column.
   */
  public void setSAGridInfo()
  {
    short curCol = prtJob.getCurrentColumn();
    boolean isDBCS = prtJob.isDBCSChar();
    
    bGridExist = true;  
    if (SA_grid_pointer < curCol)
      SA_grid_pointer = curCol;
    
    if (bSA_DrawLastGrid)
    {
      if (isDBCS)
      {
        // In DBCS form each last-grid bit is widened across both halves: 0x01 becomes 0x03, 0x04
        // becomes 0x0c, and 0x10 becomes 0x40.
        if ( (SA_LastGrid & 0x01)  != 0 )
          SA_GridPosition[curCol] |= 0x03;  
        if ( (SA_LastGrid & 0x04)  != 0 )
          SA_GridPosition[curCol] |= 0x0c;  
        if ( (SA_LastGrid & 0x10)  != 0 )
          SA_GridPosition[curCol] |= 0x40;  
      }
      else
      {
        SA_GridPosition[curCol] |= SA_LastGrid;
      }
    
      bSA_DrawLastGrid = false;
      // A pending clear is applied only after the last grid has been placed, so following columns
      // see no defined grid.
      if (bSA_ClearGridInfo)
      {
        bSA_ClearGridInfo = false;
        bSA_GridDefined = bSA_GridDrawed = false;
      }
    }
    
    if (bSA_GridDrawed)
    {
      SA_GridPosition[curCol] |= SA_HorizontalGrid;
      
      if (isDBCS)
      {
        SA_GridPosition[curCol+1] |= SA_HorizontalGrid;
      }
    }
    else if (bSA_GridDefined)
    {
      if (isDBCS)
      {
        if ( (SA_LeftGrid & 0x10)  != 0 )
          SA_GridPosition[curCol] |= 0x40;  
        SA_GridPosition[curCol+1] |= SA_HorizontalGrid;
      }
      else
        SA_GridPosition[curCol] |= SA_LeftGrid;
      // The left grid goes on the first column only; later columns take the branch above and get
      // horizontal flags only.
      bSA_GridDrawed = true;
    }

    /*
      A DBCS character occupies two columns.
    */
    if (isDBCS)
    {
      if (SA_grid_pointer < curCol+1)
        SA_grid_pointer = curCol+1;
    }

  }


  public void drawSAGrid() throws java.io.IOException
  {

    // One more than the highest column used, sent as a big-endian count: a pointer of 80 gives 81,
    // sent as 0x00,0x51.
    int endColumn = SA_grid_pointer + 1;

    byte[] arrLen = new byte[2];
    arrLen[0] = (byte)((endColumn&0xff00)>>8);
    arrLen[1] = (byte)(endColumn&0xff);
    ste.sendData(arrLen);


    /*
     *  Shift the columns down by one so that they start from 0.
     */
    SA_GridPosition[0] = 2;


    // Reads up to index endColumn, so SA_grid_pointer must stay below 259 for the 260-byte array.
    for (int i=0; i < endColumn; i++)
       SA_GridPosition[i] = SA_GridPosition[i+1];

    endColumn -= 1;  //minus origin of 1

    byte byteExtra[] = SA_GridPosition;
    ste.sendGDIGridData(byteExtra, 0, endColumn);
    
    ste.sendTableEntry(9);
    
    ste.horizontalSkipInTwips(originalTwipsPos);

    // Every column is cleared, so the next line's flags do not inherit marks from this one.
    for (int i=0; i < SA_GridPosition.length; i++)
        SA_GridPosition[i] = 0;

    bGridExist = false;
    SA_grid_pointer = 0;
  }

}
