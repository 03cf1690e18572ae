/*
 * Renders grid lines as three-byte dot-column image data. setSAGridInfo marks, for each horizontal
 * pel, which upper, lower and vertical lines cross it, and drawSAGrid later turns those marks into
 * image and move commands sent through ste. The per-pel array SA_GridPosition and the rightmost
 * marked pel SA_grid_pointer are shared state: each setSAGridInfo call adds marks for the current
 * character cell, and the draw methods scan pels 0 through SA_grid_pointer. drawSAGrid alternates
 * between an upper pass and a lower pass, and only the lower pass clears the marks, so both passes
 * of a line see the same grid.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

public class ImageGridLine extends GridLineHandler
{
  /**
   * Pel positions index SA_GridPosition directly, so every marked position, including corPelPos
   * plus a full cell width, must stay below this size.
   */
  static final int VPSIZE = 3072;
  /**
   * Bit flags OR-ed into SA_GridPosition entries, so one pel can carry several kinds of line at
   * once.
   */
  static final byte UPPER = 1 , LOWER = 2 , VERTICAL = 4;
  byte SA_GridPosition[] = new byte[VPSIZE];
  /**
   * Set by the upper pass of drawSAGrid and cleared by the lower pass, so it selects which pass
   * the next call runs.
   */
  boolean bSA_LowerGrid;
  short horizontalDPI ;
  short verticalDPI ;

  public ImageGridLine(STEDB xste , PDT xpdt , PrintHostData xprtJob)
  {
      super(xste , xpdt , xprtJob);
      // Pel densities from the printer definition, used to convert twips (1440 per inch) to pels
      // and to size vertical bands.
      verticalDPI = (short) xpdt.getIntParameter("VERTICAL_PEL");
      horizontalDPI = (short) xpdt.getIntParameter("HORIZONTAL_PEL");
  }

public void setSAGridInfo()
{
	// Twips become pels by x * dpi / 1440: a 144-twip character at 180 dpi is 18 pels wide, and a
	// position of 1440 twips lands on pel 180.
	int i , charPelWidth = prtJob.getCharWidth() * horizontalDPI / 1440 , corPelPos = prtJob.getHorizontalTwipsPos()* horizontalDPI / 1440;
	bGridExist = true;

    // A grid left pending from the previous cell is finished over the first half of this cell: bit
    // 0x01 gives an upper line, 0x04 a lower line and 0x10 a vertical line at the midpoint, pel
    // 189 in the example above.
    if ( bSA_DrawLastGrid ){
        if ( (SA_LastGrid & 0x01) != 0 ) {
            // Loops include both ends, so from pel 180 the half-cell run covers pels 180 through
            // 189.
            for ( i = corPelPos ; i <= corPelPos + charPelWidth / 2 ; i++ )
                SA_GridPosition[i] |= UPPER;
        }
        if ( (SA_LastGrid & 0x04) != 0 ) {
            for ( i = corPelPos ; i <= corPelPos + charPelWidth / 2 ; i++ )
                SA_GridPosition[i] |= LOWER;
        }
        if ( (SA_LastGrid & 0x10) != 0 ) {
            i = corPelPos + charPelWidth / 2;
            SA_GridPosition[i] |= VERTICAL;
        }
        // SA_grid_pointer only grows, so it always holds the rightmost marked pel and tells the
        // draw loops how far to scan.
        SA_grid_pointer = ( SA_grid_pointer >= corPelPos + charPelWidth / 2 ) ? SA_grid_pointer : ( corPelPos + charPelWidth / 2 ) ;
        bSA_DrawLastGrid = false;
        // Once the pending grid is drawn, a requested clear drops the drawn and defined states so
        // the checks below start fresh for this cell.
        if ( bSA_ClearGridInfo ) {
            bSA_ClearGridInfo = false;
            bSA_GridDrawed = false;
            bSA_GridDefined = false;
        }
    }
    if ( bSA_GridDrawed ) {
        //  previous section is drawed. So draw same grid.
        if ( (SA_HorizontalGrid & 0x03) != 0 ) {
            // The run covers the whole cell, 180 through 198 in the example, so it also marks the
            // first pel of the next cell and adjacent runs join.
            for ( i = corPelPos ; i <= corPelPos + charPelWidth ; i++ )
                SA_GridPosition[i] |= UPPER;
        }
        if ( (SA_HorizontalGrid & 0x0c) != 0 ) {
            for ( i = corPelPos ; i <= corPelPos + charPelWidth ; i++ )
                SA_GridPosition[i] |= LOWER;
        }
        SA_grid_pointer = ( SA_grid_pointer >= corPelPos + charPelWidth ) ? SA_grid_pointer : ( corPelPos + charPelWidth ) ;
    }else {
        // A newly defined grid starts at the cell midpoint, so its left edge meets its vertical
        // line. Marking it drawn makes later cells repeat the horizontal lines through the branch
        // above.
        if ( bSA_GridDefined ) {
            if ( (SA_LeftGrid & 0x02) != 0 ) {
                for ( i = corPelPos + charPelWidth / 2 ; i <= corPelPos + charPelWidth ; i++ )
                    SA_GridPosition[i] |= UPPER;
            }
            if ( (SA_LeftGrid & 0x08) != 0 ) {
                for ( i = corPelPos + charPelWidth / 2 ; i <= corPelPos + charPelWidth ; i++ )
                    SA_GridPosition[i] |= LOWER;
            }
            if ( (SA_LeftGrid & 0x10) != 0 ) {
                i = corPelPos + charPelWidth / 2;
                SA_GridPosition[i] |= VERTICAL;
            }
            SA_grid_pointer = ( SA_grid_pointer >= corPelPos + charPelWidth ) ? SA_grid_pointer : ( corPelPos + charPelWidth) ;
            bSA_GridDrawed = true;
        }
    }
}

  public void drawSAGrid() throws IOException {
    short LinePos ;
    // Two fifteenths of the DPI is 24 pels at 180 dpi, the same band height drawVerticalGrid uses.
    // A line depth of 60 then gives LinePos = (60 - 24) / 2 = 18.
    LinePos = (short) (verticalDPI * 2 / 15 );
    LinePos = (short) ( ( prtJob.getLineDepth() - LinePos ) / 2 );
    if ( bSA_LowerGrid ){
      bSA_LowerGrid = false;

      // Lower pass: a vertical segment of LinePos, the lower horizontal lines, then a full band of
      // vertical lines. Afterwards every mark and the scan limit are reset for the next grid.
      drawVerticalGrid(  LinePos  );
      drawHorizontalGrid( LOWER );
      drawVerticalGrid( (short) (verticalDPI * 2 / 15 ) );
      bGridExist = false;
      SA_grid_pointer = 0;
      for ( int i = 0; i < VPSIZE ; i++ )
        SA_GridPosition[i] = 0;
    }else {
      bSA_LowerGrid = true;
      // Upper pass: the upper horizontal lines and the first vertical segment. The marks are kept
      // for the lower pass.
      drawHorizontalGrid( UPPER );
      drawVerticalGrid( LinePos );
      int corPelPos = originalTwipsPos * horizontalDPI / 1440;
      // When the line did not start at pel 0, the saved start position is sent as a two-byte
      // little-endian value between entries 296/422 and 423/297; pel 300, for example, goes out as
      // 0x2C, 0x01.
      if ( corPelPos > 0 ){
        ste.sendTableEntry(296);
        ste.sendTableEntry(422);
        byte temp[] = new byte[2];
        temp[0] = (byte) ( corPelPos & 0xff );
        temp[1] = (byte) ( (corPelPos & 0xff00) >> 8 );
        ste.sendData(temp);
        ste.sendTableEntry(423);
        ste.sendTableEntry(297);
      }
    }
  }

  /**
   * Sends one row of image data for pels 0 through SA_grid_pointer, in blocks of up to 85
   * three-byte columns. Marked pels become columns, and blank runs become either zero columns or a
   * horizontal move of that many pels.
   */
  private void drawHorizontalGrid(byte Position ) throws IOException {
    int remain_pel ;
    short point = 0 , repetition, switch_point;
    byte data[] = new byte[256];
    remain_pel = SA_grid_pointer + 1;
    point = repetition = switch_point = 0;

    // Blank pels after the last mark are never sent, because switch_point is acted on only when a
    // marked pel follows it.
    while ( remain_pel != 0 ){
      for ( int i=0 ; i<255;i+=3 ) {
        if ( remain_pel != 0 ) {
          if ( ( SA_GridPosition[point] & Position ) != 0 ){
            // have grid
            if ( switch_point != 0 ){
              // A gap of one or two blank pels inside this block is sent as blank columns inside the
              // image data, filled backwards from i-1. Any other gap is skipped with a horizontal
              // move command after the pending image data is flushed.
              if ( switch_point <= 2 && switch_point * 3 <= i ) {
                // Example: pels 0-4 marked, 5 blank, 6 marked. At pel 6, i is 18, so data[15..17]
                // becomes the blank column for pel 5, repetition rises to 6, and pel 6 then
                // becomes the seventh column.
                int temp;
                temp = i - 1 ;
                while ( switch_point != 0 ){
                  data[temp-2] = (byte) 0x00 ; // color information
                  data[temp-1] = (byte) 0x00 ; // color information
                  data[temp] = (byte) 0x00 ; // color information
                  repetition++ ;
                  temp -= 3 ;
                  switch_point--;
                }
              } else {
                // Pending columns go out as entry 272, a little-endian column count and count*3
                // bytes. Then the head moves right by the gap, using command 422 when the printer
                // definition has it and 273 otherwise.
                if ( repetition != 0 ){
                  ste.sendTableEntry(272);
                  byte temp[] = new byte[2];
                  temp[0] = (byte) ( repetition & 0xff );
                  temp[1] = (byte) ( (repetition & 0xff00) >> 8 );
                  ste.sendData(temp);
                  ste.sendData(data, 0 ,repetition*3);
                }
                short Command;
                if ( pdt.getCmd(422) != null )
                  Command = 422;
                else
                  Command = 273;
                ste.sendTableEntry(296);
                ste.sendTableEntry(Command);
                byte temp[] = new byte[2];
                temp[0] = (byte) ( switch_point & 0xff );
                temp[1] = (byte) ( (switch_point & 0xff00) >> 8 );
                ste.sendData(temp);
                ste.sendTableEntry(297);
                repetition = switch_point = 0;
                // Setting i back to 0 makes the columns after the move refill the buffer from its
                // start.
                i = 0;
              }
            }
            repetition++ ;
            // Upper lines set only the high bit of the first byte and lower lines only the low bit
            // of the third, which puts them at opposite ends of the column.
            if ( Position == UPPER ){
              data[i] = (byte) 0x80 ;  // color information
              data[i+2] = (byte) 0x00 ; // color information
              data[i+1] = (byte) 0x00 ; // color information
            }else {
              data[i+1] = (byte) 0x00 ;  // color information
              data[i] = (byte) 0x00 ;  // color information
              data[i+2] = (byte) 0x01 ;  // color information
            }
          }else {
            // no line
            switch_point++;
          }
          remain_pel--;
          point++ ;
        }
      }
      // Each block is flushed before the next starts. A gap that straddles two blocks then fails
      // the switch_point * 3 <= i test at i = 0 and becomes a move.
      if ( repetition != 0 ){
        ste.sendTableEntry(272);
        byte temp[] = new byte[2];
        temp[0] = (byte) ( repetition & 0xff );
        temp[1] = (byte) ( (repetition & 0xff00) >> 8 );
        ste.sendData(temp);
        ste.sendData(data, 0 ,repetition*3);
        repetition = 0;
      }
    }
    ste.sendTableEntry(9);
    ste.flush();
  }

  /**
   * Draws vertical lines pelNumber pels tall as bands of at most block pels (24 at 180 dpi). Each
   * band scans the VERTICAL marks the same way drawHorizontalGrid scans horizontal ones, then
   * feeds the paper by the band height.
   */
  private void drawVerticalGrid(short pelNumber ) throws IOException {
    int remain_pel ;
    short point = 0 , repetition, switch_point;
    byte data[] = new byte[256];
    short twips = 2;
    short Command,vertical_length;
    short block = (short) (verticalDPI * twips / 15);

    vertical_length = pelNumber;
    while ( vertical_length > 0 ){
      // Example: 42 pels with a block of 24 gives bands of 24 and 18.
      pelNumber = ( vertical_length >= block ) ? block : vertical_length;
      remain_pel = SA_grid_pointer + 1;
      point = repetition = switch_point = 0;

      while ( remain_pel != 0 ){
        for ( short i=0 ; i<255;i+=3 ) {
          if ( remain_pel != 0 ) {
            if ( ( SA_GridPosition[point] & VERTICAL ) != 0 ){
              if ( switch_point != 0 ){
                if ( switch_point <= 2 && switch_point * 3 <= i ) {
                  int temp = i - 1;
                  while ( switch_point != 0 ){
                    data[temp-2] = (byte) 0x00 ; // color information
                    data[temp-1] = (byte) 0x00 ; // color information
                    data[temp] = (byte) 0x00 ; // color information
                    repetition++ ;
                    temp -= 3 ;
                    switch_point--;
                  }
                } else {
                  if ( repetition != 0 ){
                    ste.sendTableEntry(272);

                    byte temp[] = new byte[2];
                    temp[0] = (byte) ( repetition & 0xff );
                    temp[1] = (byte) ( (repetition & 0xff00) >> 8 );
                    ste.sendData(temp);
                    ste.sendData(data, 0 ,repetition*3);
                  }
                  if ( pdt.getCmd(422) != null )
                    Command = 422;
                  else
                    Command = 273;
                  ste.sendTableEntry(296);
                  ste.sendTableEntry(Command);
                  byte temp[] = new byte[2];
                  temp[0] = (byte) ( switch_point & 0xff );
                  temp[1] = (byte) ( (switch_point & 0xff00) >> 8 );
                  ste.sendData(temp);
                  ste.sendTableEntry(297);
                  repetition = switch_point = i = 0;
                }
              }
              repetition++ ;
              data[i+2] = (byte) 0x00 ;       // color information
              data[i+1] = (byte) 0x00 ;       // color information
              data[i] = (byte) 0x00 ;         // color information
              // The pattern height comes from the length still left, not the band, so full bands
              // fill all 24 bits and only the last band is shorter.
              makeVerticalPattern( data, i, vertical_length);
            }else {
              switch_point++;
            }
            remain_pel--;
            point++ ;
          }
        }
      }
      if ( repetition != 0 ){
        ste.sendTableEntry(272);
        byte temp[] = new byte[2];
        temp[0] = (byte) ( repetition & 0xff );
        temp[1] = (byte) ( (repetition & 0xff00) >> 8 );
        ste.sendData(temp);
        ste.sendData(data, 0 ,repetition*3);
        repetition = 0;
      }
      ste.sendTableEntry(9);
      ste.flush();

      // The feed sends the band height as one byte, preferring command 424 over 274 when the
      // printer definition has it.
      if ( pdt.getCmd(424) != null)
        Command = 424;
      else
        Command = 274;
      ste.sendTableEntry(Command);
      byte temp = (byte) pelNumber;
      ste.sendData(temp);
      ste.sendTableEntry(425);
      vertical_length -= pelNumber;
	}
}

  /**
   * Fills one three-byte column with length pels of line from the top, after scaling length to a
   * 180-per-inch count. Each loop step shifts a set bit in from the left, so n steps give n high
   * bits: 18 gives 0xFF, 0xFF, 0xC0, and counts above 24 still give only 24 bits.
   */
  void makeVerticalPattern( byte data[], short index, short length) {
    byte Count = 0 ;
    short shortCount;
    shortCount = (short) (length * 180 / verticalDPI);
    if ( shortCount <= 8 ) {
      for ( int i = 0 ; i < shortCount ; i++ ) {
        Count = (byte) (Count >> 1);
        Count = (byte) (Count | (byte) 0x80);
      }
      data[index] = Count ;
    }else {
      data[index] = (byte) 0xff ;
      if ( shortCount <= 16 ){
        for ( int i = 0 ; i < shortCount - 8 ; i++ ){
          Count = (byte) (Count >> 1);
          Count = (byte) (Count | (byte) 0x80);
        }
        data[index+1] = Count ;
      } else {
        data[index+1] = (byte) 0xff ;
        for ( int i = 0 ; i < shortCount - 16 && i < 8 ; i++ ) {
          Count = (byte) (Count >> 1);
          Count = (byte) (Count | (byte) 0x80);
        }
        data[index+2] = Count ;
      }
    }
  }

  /**
   * True between the upper and lower passes of drawSAGrid.
   */
  public boolean isLowerGrid() {
    return (bSA_LowerGrid);
  }

}
