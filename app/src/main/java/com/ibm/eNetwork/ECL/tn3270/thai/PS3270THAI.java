/*
 * Extends the NVT-capable 3270 screen with Thai display. ThaiPlane maps each buffer position to
 * the display column it occupies, so some Thai characters can share the column of the character
 * before them. updateThaiPlane rebuilds that map for a range of rows according to the display mode
 * (1 to 5, read from the ThaiDisplayMode property). copyRect, clearRect and the cursor helpers
 * then use the map to translate between display columns and buffer positions. Mode 1 keeps one
 * column per position and defers to the parent's copy and clear. Two keys switch the keyboard
 * layer between Latin and National, which is shown on the OIA.
 */
package com.ibm.eNetwork.ECL.tn3270.thai;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSTHAIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.thai.ECLOIATHAI;
import com.ibm.eNetwork.ECL.thai.PSUpdateTHAI;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.util.Properties;

public class PS3270THAI extends PSNVT3270 implements ECLPSTHAIServices
{

//-------------------------------------------------------------
   
	// display modes range from 1 to 5
	private int ThaiDisplayMode = 5;
	/**
	 * Presentation space taken from the session; updateThaiPlane reads its planes.
	 */
	private ECLPS ps;

    public static final int LATIN = 0;
    public static final int NATIONAL = 1;


    /**
     * Current keyboard layer, LATIN or NATIONAL; change it through setLayer so the OIA follows.
     */
    public int layer = LATIN;


    public PS3270THAI(ECLSession session) {
		super(session);

		Properties p = session.getProperties();
		ps = session.GetPS();
		
		String tmpstr = null;
		// A missing property gives "5"; a non-numeric or out-of-range value is caught by the empty
		// handler, which leaves the initial mode 5.
		tmpstr = p.getProperty("ThaiDisplayMode", "5");
		try {
			this.SetThaiDisplayMode((Integer.valueOf(tmpstr)).intValue());
        } catch (Exception e) {};
	}

    public synchronized ECLPSUpdate GetScreen(int start, int length,
					      int attribute,
					      boolean as_translated)
	throws ECLErr
	{
		// Positions are 1-based: start 1 with length 80 gives end 80. start must lie in
		// 1..GetSize() and end must not pass GetSize(), otherwise ECL0010 names the bad argument;
		// length 0 passes, with end one before start.
		int end = start + length - 1;
	if(start > GetSize() || start < 1)
	    throw new ECLErr(className + ":" + "GetScreen()" + ":" + 1,
			     "ECL0010",
			     String.valueOf("'position'"),
			     String.valueOf(start));

	if(end > GetSize() || length < 0)
	    throw new ECLErr(className + ":" + "GetScreen()" + ":" + 2,
			     "ECL0010",
			     String.valueOf("'length'"),
			     String.valueOf(length));
	return new PSUpdateTHAI(start,
				end,
					(short)attribute,
				this,
			as_translated);
    }

    /**
     * Rejects modes outside 1..5 with ECL0010 before changing anything; on success it marks every
     * position for update and dispatches a PS event so listeners see the change.
     */
    public void SetThaiDisplayMode(int mode) throws ECLErr
	{
		if(mode < 1 ||
			mode > 5)
		{
			throw new ECLErr(className + ":0",
							"ECL0010",
							"1",
							String.valueOf(mode));
		}

		ThaiDisplayMode = mode;

		for(int i = 0; i < UpdatePlane.length; i++ )
		{
			UpdatePlane[i] = 1;
		}

		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}
	
    public int GetThaiDisplayMode()
    {
    	return ThaiDisplayMode;
    }
    
    /**
     * Reads the display column stored for the buffer position of this row and column, so it is
     * only current once updateThaiPlane has covered that row.
     */
    public int GetThaiCursorCol(int cursorCol, int cursorRow)
    {
        int cursor = rowColToPos(cursorRow, cursorCol);
        return ThaiPlane[cursor];
    }

    /**
     * Scans forward until ThaiPlane reaches the asked display column and returns a 1-based column.
     * If the values run 1, 2, 4 and column 3 is asked for, the scan stops on the 4; that value
     * differs from 3 and jumps by 2, so colPos%Columns is returned without the +1.
     */
    public int GetNormalCursorCol(int cursorCol, int cursorRow) {
    	int colPos = rowColToPos(cursorRow, cursorCol);
    	while(ThaiPlane[colPos] < cursorCol) {
    	    colPos++;
    	}
    	if (colPos > 0 && ThaiPlane[colPos] != cursorCol
    		&& ThaiPlane[colPos]-ThaiPlane[colPos-1] > 1 ) {
                return colPos%Columns;
            }
    	return colPos%Columns+1;
        }

    public byte GetThaiCursorLevel(int cursorCol, int cursorRow)
    {
    	int colPos = rowColToPos(cursorRow, cursorCol);
    	byte level = CodePage.getThaiCharLevel(TextPlane[colPos]);
    	/* If the cursor's display column is past the previous character's,
    	 * make the cursor stay at level 3.
    	 */
		if (level != 3 && colPos > 0 && ThaiPlane[colPos] > ThaiPlane[colPos - 1]) {
    		level = 3;
		}
    	/* If the cursor points to the logical position of a level 1 char, and the previous 
    	 * character is not at level 2, make the cursor stay at level 2.
    	 */
    	else {
		if (level == 1 && colPos > 0 && CodePage.getThaiCharLevel(TextPlane[colPos - 1]) != 2) {
    			level = 2;
    		}
    	}
    	return level;    			
    }
    
    public ECLPSTHAIServices GetPSTHAIServices()
	{
		return this;
	}

    /**
     * Rebuilds ThaiPlane for 1-based rows start_row..end_row in one pass, carrying colIndex, the
     * current display column, from position to position. Positions flagged by bit 0x08 of
     * ExfieldPlane and holding a Thai character are placed by type: types 0, 1, 2, 6, 7 and 9
     * always take a new column, while 3, 4 and 5 take one only if levelSet lacks their bit. Every
     * other position takes the next column, and in mode 1 each position maps to its own column.
     */
    public void updateThaiPlane(int start_row, int end_row) { 
	int colIndex=0;
	// evenLevelSeen enables the blank-run resync below (modes 3 and 5); evenLevelSeen2 enables
	// pairing of type 8 characters (modes 4 and 5).
	int evenLevelSeen=0, evenLevelSeen2=0;
	/* The levels for "THAI" char are coded with bit-wise representation */
        int level1 = 128, level2 = 64, level3 = 32;

	char[] TextPlane = ps.TextPlane;
	CharAttrHostPlane = ps.CharAttrHostPlane;
	char[] ExfieldPlane = ps.ExfieldPlane;
	char[] FieldPlane = ps.FieldPlane;
	int[] ThaiPlane = ps.ThaiPlane;

	int savedColIndex = 0;
	int levelSet =0;
	// counts consecutive blank positions
	byte oddLevelSeen = 0;
	// set while the first of a pair of type 8 chars is pending
	int level8Pending = 0;
	int cols = ps.GetCols();
	// 0-based range: rows 2..3 with 80 columns give start 80 and end 239.
	int start = ((start_row - 1)*cols);
	int end =  (((end_row -1)*cols) + (cols - 1));

        	if(this.ThaiDisplayMode==3 ||
   	   		   this.ThaiDisplayMode==5) {
        		evenLevelSeen = 1; }
        	if(this.ThaiDisplayMode==4 ||
   	   		   this.ThaiDisplayMode==5) {
        		evenLevelSeen2 = 1; }		
        	for (int i=start; i<=end; i++) {
			char thisAttr = TextPlane[i];
			char theCharExf = ExfieldPlane[i];
			char hostPlaneChar = FieldPlane[i];

			// colIndex restarts at each row. With evenLevelSeen on it is snapped back to the
			// buffer column after three blanks in a row, and it is always snapped where FieldPlane
			// is nonzero, so shared columns do not shift the rest of the row past those points.
			if (i%cols == 0) {
				colIndex = 0;
			}
			if ((oddLevelSeen == 3 && evenLevelSeen != 0) || hostPlaneChar != '\0') {
				colIndex = i%cols;
			}
			if ((theCharExf & 0x08) != 0 && thisAttr != '\0') {
				if (this.ThaiDisplayMode == 1) {
					ThaiPlane[i] = i%cols + 1;
				} else if (CodePage.isThaiUnicode(thisAttr)) {
					//THAI
					oddLevelSeen = 0;
					switch (CodePage.getThaiCharType(thisAttr)) {
					case 0:
					case 2:
					case 6:
					case 7:
					case 9:
						levelSet = 0;
						colIndex++;
						ThaiPlane[i] = colIndex;
						level8Pending = 0;
						break;
					case 1:
						levelSet = level1 | level2 | level3;
						colIndex++;
						ThaiPlane[i] = colIndex;
						level8Pending = 0;
						break;
					case 3:
						if ((levelSet & level1) == 0) {
							colIndex++; }
						levelSet = level2 | level3;
						ThaiPlane[i] = colIndex;
						level8Pending = 0;
						break;
					case 4:
						if ((levelSet & level2) == 0) {
							colIndex++; }
						levelSet = level1 | level3;
						ThaiPlane[i] = colIndex;
						level8Pending = 0;
						break;
					case 5:
						if ((levelSet & level3) == 0) {
							colIndex++; }
						levelSet = 0;
						ThaiPlane[i] = colIndex;
						level8Pending = 0;
						break;
					// With pairing on, the first type 8 takes the column after its own buffer
					// column and saves colIndex. The second rewrites both to savedColIndex+1, so
					// the pair shares one column.
					case 8:
						levelSet = 0;
						if (evenLevelSeen2 != 0) {
							if (level8Pending == 0) {
								level8Pending++;
								savedColIndex = colIndex;
								colIndex = i%cols;
								colIndex++;
								ThaiPlane[i] = colIndex;
								break;
							}
							// second of the pair: both share one column
							level8Pending = 0;
							colIndex = savedColIndex;
							colIndex++;
							ThaiPlane[i - 1] = colIndex;
							ThaiPlane[i] = colIndex;
							break;
						}
						colIndex++;
						ThaiPlane[i] = colIndex;
						break;
					default:
						break;
					} //switch
				} else { //not THAI
					// Blanks count toward the three-blank resync; where FieldPlane is zero a blank
					// sets all level bits, so a following type 3, 4 or 5 character does not take a
					// new column.
					if (thisAttr == ' ') {  //  Space characters
						oddLevelSeen++;
						if (hostPlaneChar != '\0') {
							levelSet = 0;
						} else {
							levelSet = level1 | level2 | level3;
						}
					} else {  //  Non-space characters
						oddLevelSeen = 0;
						levelSet = 0;
					}
					level8Pending = 0;
					colIndex++;
					ThaiPlane[i] = colIndex;
				}
			} else {
				levelSet = 0;
				if ((theCharExf & 0x08) == 0) {
					if (thisAttr != ' ' && thisAttr != '\0') {
						oddLevelSeen = 0;
					} else {
						oddLevelSeen++;
					}
				} else {
					oddLevelSeen++;
				}
				level8Pending = 0;
				if (this.ThaiDisplayMode == 1) {
					ThaiPlane[i] = i%cols + 1;
				} else {
					colIndex++;
					ThaiPlane[i] = colIndex;
				}
			}
        } //for
    }

    protected synchronized int copyRect(char[] buffer, int startRow,
					int startCol, int endRow,
					int endCol) {
		int i;
		int count =0;
		int maxWidth = 0;
		int forMaxWidth = 0;
		int j;
		int bufIndex = 0;

		// ThaiPlane is rebuilt first, even in mode 1, with the rows ordered here because the swaps
		// below come later.
		updateThaiPlane(Math.min(startRow, endRow), Math.max(startRow, endRow));
		if (ThaiDisplayMode==1) {
			return (super.copyRect(buffer, startRow, startCol, endRow, endCol));
		}
		if (startRow > endRow) {
			i = startRow;
			startRow = endRow;
			endRow = i;
		} // if
		if (startCol > endCol) {
			i = startCol;
			startCol = endCol;
			endCol = i;
		} // if

        	// For a table copy, the widest row measured through GetNormalCursorCol sets maxWidth,
        	// so every row is padded with blanks to one width; an endCol at or past Columns counts
        	// up to Columns+1.
        	if (IsCopyAsTable()) {
        		for(i=startRow; i<=endRow; i++) {
				count = ((endCol >= Columns ? Columns + 1 : GetNormalCursorCol(endCol +1, i)) - GetNormalCursorCol(startCol,i));
            			if (count > maxWidth) {
					maxWidth = count;
            				}
			}
		}
    forMaxWidth = maxWidth;


		int forStartRowPlusOne = startRow;
		int forEndRowMinusOne = endRow ;
		int forStartColMinusOne = startCol - 1;

		try
		{
			// Rows are 0-based here, so i runs over startRow-1..endRow-1; a newline follows every
			// row but the last.
			for(i=forStartRowPlusOne-1; i <= forEndRowMinusOne-1; i++)
			{
				j = (i*Columns) + forStartColMinusOne;

        if (IsCopyAsTable()) {
           maxWidth = forMaxWidth;
        }
				while (ThaiPlane[j] < startCol)
				{
                    			j++;
				}
                while (ThaiPlane[j] <= endCol)
				{
            			if (IsCopyAsTable()) {
                        maxWidth--;
            			}
                    // Nulls, and positions lacking bit 0x08 in ExfieldPlane, are written as
                    // blanks.
                    char theChar = TextPlane[j];
				if(theChar == 0x0) theChar = 0x20;
					if(( ExfieldPlane[j] & 0x08 ) != 0x08)
					theChar = 0x20;
					buffer[bufIndex++] = theChar;
					j++;
                	// Once a copied position's display column reaches Columns the row is done, so
                	// the scan does not run into the next row.
                	if (ThaiPlane[j-1] >= Columns)
                	{
						// hit end of row, move to front of next row
                        break;
					}
				}

        while ((IsCopyAsTable()) && (maxWidth > 0)) {
        		buffer[bufIndex++] = 0x20;
            maxWidth--;
        }
				if (i < forEndRowMinusOne-1)
				{
					buffer[bufIndex++] = '\n';
				}
			}
			// The terminator is not counted in the return value. If the buffer is too small, the
			// exception ends the copy and the count written so far is returned.
			buffer[bufIndex] = '\0';
		}

		catch(ArrayIndexOutOfBoundsException  e)
		{
			 System.out.println(getClass().getName() + " (copyRect) : buffer size is not sufficient");
		}
		return bufIndex;
	}
		/**
		 * -1 means no field and never counts as outside. For a field that IsWrapped reports as
		 * wrapping, outside means strictly between its end and its start.
		 */
		private boolean IsOutOfField (int fieldStart, int position)
        {

                int fieldEnd = getFieldEndPos(fieldStart);

                if (fieldStart == -1)
                        return false;

                if (IsWrapped(fieldStart, fieldEnd)) {
                        if ((position < fieldStart) && (position > fieldEnd))
                                return true;
                }
                else {
                        if ((position < fieldStart) || (position > fieldEnd))
                                return true;
                }
                return false;
        }  // End of IsOutOfField( fieldStart, position)
   /**
    * In modes 2 to 5, blanks each unprotected position whose display column lies in
    * startCol..endCol. Each blanked position gets its update bit and its field's modified flag.
    * Host values 0x00 and 0x40 are left as they are, and one PS event is dispatched after all
    * rows.
    */
   protected void clearRect(int startRow,
					int startCol, int endRow,
					int endCol)
   {
		int i;
		int j;
		char theChar;
		int fieldPos;
                      if (ThaiDisplayMode != 1)
			  {
			    j = ((startRow - 1)* Columns)  + startCol -1;

			    while(ThaiPlane[j] < startCol) 
			      j++;
			
			    fieldPos = getFieldPos(j);


			    for (i = startRow - 1; i < endRow; i++)
			      {
				  j = (i *Columns) + startCol - 1;			

				  while (ThaiPlane[j] < startCol)
				    j++;

				  while (ThaiPlane[j] <= endCol)
				    {
					// fieldPos is looked up again only when the scan leaves the current field, so
					// positions within one field reuse one lookup.
					if (IsOutOfField (fieldPos, j))
					  fieldPos = getFieldPos(j);

					// skip positions in protected fields
					if (fieldPos != -1 && IsProtected(fieldPos))
					  {
					      // Protected positions are skipped, but the end-of-row check still
					      // applies so the scan stops at the row end.
					      if (ThaiPlane [j] >= Columns)
						break;
					      j++;
					      continue;
					  }

					theChar = TextPlane[j];
					switch (HostPlane[j])
					  {
					    case 0x00: 
					    case 0x40: // Null or blank characters
					      break;
					    default:
					      HostPlane[j] = 0x40;    // set char -> 0x40
					      CharAttrHostPlane[j] = 0x00; // Set Attr -> 0x00;                
					      TextPlane[j] = ' ';
					      UpdatePlane[j] = 0x01; // set update bit
					      if (fieldPos != -1)
						setMDT(fieldPos);
					      break;
					  } // switch

					if (ThaiPlane [j] < Columns)
					  j++;
					else
					  break;
				    } // while within the column range
				    while (j < Columns)
				      {
					  UpdatePlane[j++] = 0x01;
				      }
			      } // for i < endRow   
			    dispatcher.dispatchEvent(new ECLPSEvent(this));
			  } // if not display mode 1
		      else {
            super.clearRect(startRow,startCol,endRow,endCol);
            return;
		       } //else...
	}  //clearRect

    /**
     * Non-literal keys first run checkGoElsewhere while the keyboard is unlocked. The two layer
     * keys are consumed here and return true, and every other key goes to the parent's NVT/3270
     * handling.
     */
    protected boolean keyDown(int keyCode_org, boolean literal)
	{
		if (!literal) {
			if (!locked) {
				checkGoElsewhere();
			} 
			switch(keyCode_org) {
			// switch to the Thai layer
			case 63658:
				switchToThaiLayer();
				break;
				// switch to the Latin layer
			case 63690:
				switchToLatinLayer();
				break;
			default:
				return super.keyDown(keyCode_org, literal);
			}
			return	true;
		} // not literal
		return super.keyDown(keyCode_org, literal);
	}

	/**
	 * Sets the Multi-layer mode.
	 *
	 * @param layer   the mode of the multi-layer.
	 *
	 */
	public void setLayer(int layer) {
		// The OIA 'G' indicator is on exactly when the layer is NATIONAL.
		this.layer = layer;
		((ECLOIATHAI) session.GetOIA()).setTHAIMode('G',this.layer == NATIONAL);
	}
	
	/**
	 * Gets the layer.
	 *
	 * @return	the Mode of the multi-layer.
	 *
	 */

	public int getLayer() {
		return layer;
	}

  public void switchToLatinLayer() {
		setLayer(LATIN);
	}
	
	protected void switchToThaiLayer() {
		setLayer(NATIONAL);
	}	
} // PS3270THAI
