package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLPS;
import java.util.Vector;

public class PS5250 extends com.ibm.eNetwork.ECL.ECLPS
{
  // Whether the session is currently in ERROR/HELP mode.
  protected boolean error_help_mode = false;

  // Whether a host-initiated AID is outstanding.
  private boolean hiaid_outstanding = false;

  // The following 3 variables are used to remember the attributes at the 
  // intersection of Row 1 and Column 0.
  private char row1col0color = '\u0002';
  private char row1col0attrcolor = 0;
  private char row1col0ext = '\b';
  protected boolean DBCSsession = false;
  protected boolean keyProcessed = false;

	// Set to true to turn on R to L top to bottom for special RTOL_TOP_BOTTOM
	// screen processing.
	protected boolean screenRLTopBottom = false;
	protected FFT5250 fft;

	private int upDBStart = -1;
	private int upDBEnd = 0;
	private boolean bENPTUI = false;

	private com.ibm.eNetwork.ECL.tn5250.Extension5250Interface ex5250 = null;
	protected String className = getClass().getName();

	// continued-field chain of the field being word wrapped, and its size
	private Vector contfld = null;
	private int contfldsize = 0;

	// start position passed to eraseToEOF during word wrap
	private int theStart = 0;

  /**
   * Moves the cursor to the end position of the current field on the given
   * row, or to the end of the next non-bypass input field when the cursor
   * is not in a usable field.
   */
  protected void processEndField(int row)
  {
    // get the field
    Field5250 fld = (Field5250)fft.getField(cursorSBA);

    int i;

    if (fld != null && (!(cursorSBA == 0  &&  IsSIChar(cursorSBA)) || 
                        !(fld.isDBCSOnlyField() || fld.isDBCSEitherField())))
    {
      if (fld.isContField())
      {
        i = fft.getEndPositionOfContField(row*Columns,fld);
      }
      else
        i = fld.getEndPosition(row*Columns,((row+1)*Columns)-1);
    }
    else
    {
      i = fft.nextNonByPassInputFieldPos(cursorSBA);

      if (i < 0) return;
      fld = (Field5250)fft.getField(i);
      row = i / Columns;

      if (fld.isContField())
      {
        i = fft.getEndPositionOfContField(row*Columns,fld);
      }
      else
        i = fld.getEndPosition(row*Columns,((row+1)*Columns)-1);
    }

    if (DBCSsession)
    {
	    if ( IsSIChar (i) != false  &&
           ( i != fld.getEndPos() ) &&
           (( i % Columns ) != ( Columns - 1 )) )
	      i++;
      else if ( IsDBCS2ndChar (i) != false )
          i--;
    }

    cursorSBA = i;

    keyProcessed = true;
  }

	/************************************************************************/
	/* Method:  processTranslate                                            */
	/* Purpose: processes a translate of vPS data to appropriate tables     */
	/************************************************************************/
	protected void processTranslate()
	{
		if (DBCSsession)
		{
			translatePlane(upDBStart,upDBEnd);
			upDBStart = -1;
			upDBEnd = 0;
		}
		// must do Attributes at the end
		propagateAttribute();
	}

  protected void	translatePlane (int start, int end)
  {
    boolean
       inDBCSData = false,     // inside data marked as DBCS in the NLS/Unicode planes
       shiftedOut = false,     // between SO and SI
       firstByteNext = false,  // the next DBCS byte is a first byte
       endDBCSData = false;    // leave the marked DBCS data after this position
    byte db[] = new byte[2];

    if (ECLPS.traceLevel >= 1)
    {
      logRASObj.traceEntry (className, "translatePlane", "start=" + Integer.toHexString(start) +
                                                   " end=" + Integer.toHexString(end));
    }

    if (start == -1) return;
    if (start > end) return;

    for(int i = start;i < end;i++)
    {
      if (NLSPlane[i] == 0x81 || UnicodePlane[i] == 0x91)
      {
        if (!shiftedOut && !inDBCSData)
          firstByteNext = true;
        inDBCSData = true;
      }
      else if (NLSPlane[i] == 0x80 || UnicodePlane[i] == 0x92)
      {
        inDBCSData = false;
        // a DBCS first byte just before keeps the data open for this position
        if (DBCSPlane[i - 1] == 0xc0)
        {
          inDBCSData = true;
          endDBCSData = true;
        }
      }

      // If we hit a Field then a pending first byte is shown as a single byte.
      if (FieldPlane[i] != 0)
      {
        if (!firstByteNext && (shiftedOut || inDBCSData))
        {
          try {
				TextPlane[i - 1] = (char) codepage.sb2uni((short) db[0]);
				}
				catch (Exception e)
				{}
          DBCSPlane[i - 1] = '\b';
        }
        shiftedOut = false;
        firstByteNext = true;
        continue;
      }

			switch (HostPlane[i])
			{
				case '\u000e' :   // SO
					if (!firstByteNext && (shiftedOut || inDBCSData))
					{
						short s =
							(short) ((short)db[0] & 0xff);
						TextPlane[i - 1] = (char) codepage.sb2uni(s);
						DBCSPlane[i - 1] = '\b';
					}
					firstByteNext = true;
					shiftedOut = true;
					TextPlane[i] = (char) codepage.sb2uni((short) 0x0e);
					DBCSPlane[i] = ' ';
					break;

				case '\u000f' :   // SI
					if (!firstByteNext && (shiftedOut || inDBCSData))
					{
						short s =
							(short) ((short)db[0] & 0xFF);
						TextPlane[i - 1] = (char) codepage.sb2uni(s);
						DBCSPlane[i - 1] = '\b';
					}
					firstByteNext = true;
					shiftedOut = false;
					TextPlane[i] = (char) codepage.sb2uni((short) 0x0f);
					DBCSPlane[i] = '\u0010';
					break;

				default :
					if (firstByteNext && (inDBCSData || shiftedOut))
					{
						// first byte of a DBCS character
						firstByteNext = false;
						db[0] = (byte) HostPlane[i];
						DBCSPlane[i] = '\u00c0';
						break;
					}
					if (!firstByteNext && (inDBCSData || shiftedOut))
					{
						// second byte completes the DBCS character
						firstByteNext = true;
						db[1] = (byte) HostPlane[i];

						if (db[0] == 0x1c && db[1] == 0x1c)
						{
							TextPlane[i - 1] = (char) 0xff0a;
							TextPlane[i] = TextPlane[i - 1];
						}
						else if ((db[0] == 0x1e) && db[1] == 0x1e)
						{
							TextPlane[i - 1] = (char) 0xff1b;
							TextPlane[i] = TextPlane[i - 1];
						}
						else  // Generic
						{
							// Note : Don't translate if Unicode Plane is "DBCS Prefix" or
							//        "DBCS Suffix"
							if (!(UnicodePlane[i - 1] == 0x91) && !(UnicodePlane[i] == 0x92))
							{
								TextPlane[i - 1] = (char) codepage.db2uni(db);
								TextPlane[i] = TextPlane[i - 1];
							}
						}
						DBCSPlane[i] = '\u0080';
						break;
					}

					// default non-DBCS char
					if (HostPlane[i] == 0x1c)
					{
						TextPlane[i] = '*';
					}
					else if (HostPlane[i] == 0x1e)
					{
						TextPlane[i] = ';';
					}
					else if ( !(UnicodePlane[i] == 0x90) )
					{
						TextPlane[i] = (char) codepage.sb2uni((short) (((short)HostPlane[i]) & 0xff));
					}
					DBCSPlane[i] = '\0';
					break;
			}

      if ( endDBCSData != false )
      {
        endDBCSData = false;
        inDBCSData = false;
      }
    }// end for

    if (ECLPS.traceLevel >= 1)
    {
      logRASObj.traceExit (className, "translatePlane", " ");
    }
  }

	/*-------------------------------------------------------------------*/
  /**
   * This method is used to keep track of the 1st character that was
   * changed and the 1st character that passed the last changed character.
   * This allows us to translate only the section of the screen that
   * was affected by the current key action if desired.
   *
   * @param        start position of update
   * @param        length of update
   */
	/*-------------------------------------------------------------------*/
	private void trackDBCSUpdatePos(int s, int l)
	{
		if (upDBStart == -1)
			upDBStart = s;
		else if (upDBStart > s)
			upDBStart = s;
		if (upDBEnd < (s + l))
			upDBEnd = s + l;
	}
  /************************************************************************/
  /* Method:  setBidiRLTopBottom                                          */
  /* Purpose: Method to set flag to enable the RTOL top to bottom screen  */
  /************************************************************************/

  protected void setBidiRLTopBottom(boolean value) 
  {
    screenRLTopBottom = value;
    return;
  }
  protected void processBase()
	{
	}

  protected void processFieldReverse() {}

	/*-------------------------------------------------------------------*/
	/**
	 * Returns the cursor position to use for insert; no adjustment is made.
	 *
	 * @param        Current cursor position
   * @return       The same cursor position
   */
	/*-------------------------------------------------------------------*/
	public int bdGetInsertCursor(int cr)
	{
		return cr;
	}

	protected void processClose()
	{
	}


	protected void processDispSOSI()
	{ 
		if (!DBCSsession)
			return;
		super.processDispSOSI();

		translatePlane(0,Size);
		keyProcessed = true;
	}

	protected void processAltView()
	{
		if (!DBCSsession)
			return;
		super.processAltView();

		translatePlane(0,Size);
		keyProcessed = true;
	}


	protected void resetRow1Col0Attr()
	{
    // reset attrs for row 1, col 0
		row1col0color = '\u0002';
		row1col0attrcolor = 0;
		row1col0ext = '\b';
	}

	public void setCursorPosition(int row1col0)
	{
		if (DBCSsession)
		{
			Field5250
				fld = (Field5250)fft.getField(row1col0);

			if (fld != null &&
					(fld.isDBCSOnlyField()  ||
					(fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn() ) ))
			{
				// step past the SO character
				if (IsSOChar(row1col0))
				{
					row1col0++;
				}
			}
		}

		super.setCursorPosition(row1col0);
	}

/*+----------------------------------------------------------------------   
* NAME :	out
* DESCRIPTION:
*  System.out.println()
*
*----------------------------------------------------------------------*/

static void out(String p)
{
	System.out.println(p);
}

protected void setHiaid_outstanding( boolean haio )
{
	hiaid_outstanding = haio;
}

protected boolean getErrorHelpMode()
{
	return error_help_mode;
}

protected boolean    IsNumericField( int pos )
{
    int ffield = getFA(pos) & 0x0E;

    if ( ffield == 4 || ffield == 6 ||
         ffield == 10 || ffield == 14 )
        return true;

    return false;
}

protected boolean    IsAlphanumericField( int pos )
{
    int ffield = getFA(pos) & 0x0E;

    if ( ffield == 0 )
        return true;

    return false;
}

// this is an empty method to process ONLY host print keys;
// subclasses may implement it.

protected void processHostPrintKeys(int key)
{
}

/*-------------------------------------------------------------------*/
  /**
   * This method converts an SBCS blank to the DBCS ideographic space
   * when the field takes DBCS data: DBCS-Only, Either with DBCS on,
   * DBCS-Pure, or a DBCS-Open field at a position inside a DBCS subfield.
   * Other characters are returned unchanged.
   *
   * @return       converted character or the character passed.
   */
  /*-------------------------------------------------------------------*/
  private int convertSBCSCharToDBCS(Field5250 fld,
                                                                              int cr, int wc)
  {
    boolean convChar = false;


    /* If this is a DBCS field, then convert the character.              */

    if (fld.isDBCSOnlyField()  ||
        fld.isEitherFieldDBCSOn() ||
        fld.isDBCSPureField() )
    {
       convChar = true;
    }

    // If Open Field, check whether the position is in a DBCS subfield.
    else if ( fld.isDBCSOpenField()  &&  IsInDBCSSubfield(fld,cr) )
    {
      convChar = true;
    }

    /* If OK to convert, then convert the blank to the ideographic space */

    if( convChar != false  &&  wc == 0x0020 )
      wc = (char) 0x3000;

    return wc;
  }

	void set5250Extension(com.ibm.eNetwork.ECL.tn5250.Extension5250Interface inEx)
	{
		ex5250 = inEx;
		fft.set5250Extension(ex5250);
		bENPTUI = true;
	}

	void restore5250Extension(com.ibm.eNetwork.ECL.tn5250.Extension5250Interface inEx)
	{
		ex5250 = inEx;
		bENPTUI = true;
		fft.restore5250Extension(ex5250);
		ex5250.restorePS(this);
		ex5250.clearProgrammableMouseButton();
	}

	private boolean reserveRoomForInsert(Field5250 fld, int from, int displacement, int zeropos)
		{
		int
			spaceAvailable = 0;

			// code for cont fld
			if (fld.isContField())
			{
				return reserveRoomForContField(fld,from,displacement,zeropos);
			}


			// if at the end of the field can't insert
			if (zeropos == fld.getEndPos())
			{
				return false;
			}

			// count the blank positions going back from the end; SO/SI
			// positions are not free
			for(int i=from;i!=zeropos -1;i--)
			{
				if ((TextPlane[i]==(char)0 || TextPlane[i] == ' ' || TextPlane[i] == '\u3000')
					&& !(DBCSsession && (DBCSPlane[i] == ' ' || DBCSPlane[i] == '\u0010')))
				{
					++spaceAvailable;
					continue;
				}
				break;
			}

			// if spaceAvailable < displacement then return false
			if (spaceAvailable < displacement)
				return false;

			// shift the characters from the insert position up by displacement
			int dest, hole = displacement;

			for(dest = from;dest-hole>zeropos-1;dest--)
			{
				HostPlane[dest] = HostPlane[dest-hole];
				TextPlane[dest] = TextPlane[dest - hole];
				ColorPlane[dest] = ColorPlane[dest-hole];
				ColorAttributesPlane[dest] = ColorAttributesPlane[dest-hole];
				UpdatePlane[dest] = '\u0001';
				if (DBCSsession)
					DBCSPlane[dest] = DBCSPlane[dest - hole];
			}
		return true;
	}

	private boolean reserveRoomForContField(Field5250 fld, int cpos, int numInsert, int zeroOffset)
	{
		int
			spaceAvailable = 0,
			dest;
		boolean
			foundOffset = false,
			hit = false;
		Field5250
			currFld;
		int startPosOfCurrFld = 0,
			endPosOfCurrFld = 0;

		fld.isWordWrapField();

		Vector fldChain = fft.getContFieldChain(fld);

		// if at the end of the last field can't insert
		if (zeroOffset == ((Field5250)fldChain.lastElement()).getEndPos())
		{
			return false;
		}

		// count the blank positions from the end of the chain back to the
		// insert position or the last non-blank character
		for(int i=fldChain.size();i!=0;)
		{
			currFld = (Field5250) fldChain.elementAt(--i);
			startPosOfCurrFld = currFld.getStartPos();
			endPosOfCurrFld = currFld.getEndPos();

			// if DBCS step over the prefix/suffix
			if (DBCSsession)
			{
				// check fld type that may have prefix/suffix
				if (   (currFld.isDBCSEitherField()  &&  currFld.isEitherFieldDBCSOn())
				|| currFld.isDBCSOnlyField() )
				{
					startPosOfCurrFld += 1;
					endPosOfCurrFld -= 1;
				}
			}

			for(int j=endPosOfCurrFld;j!=startPosOfCurrFld -1;j--)
			{
				if (TextPlane[j] != (char)0 && TextPlane[j] != ' ' && TextPlane[j] != '\u3000')
				{
					hit = true;
					break;
				}
				++spaceAvailable;
				if (j == zeroOffset)
				{
					foundOffset = true;
					break;
				}
			}

			if (foundOffset || hit)
				break;
		}

		// if spaceAvailable < numInsert then return false
		if (spaceAvailable < numInsert)
		{
			return false;
		}

		int diff = numInsert;
		hit = false;

		// adjust the location of the chars after the cur position.
		for(int i=fldChain.size();i != 0; )
		{
			currFld = (Field5250) fldChain.elementAt(--i);
			startPosOfCurrFld = currFld.getStartPos();
			endPosOfCurrFld = currFld.getEndPos();

			if (DBCSsession)
			{
				// check fld type that may have prefix/suffix
				if (   (currFld.isDBCSEitherField()  &&  currFld.isEitherFieldDBCSOn())
				|| currFld.isDBCSOnlyField() )
				{
					startPosOfCurrFld += 1;
					endPosOfCurrFld -= 1;
				}
			}

			dest = endPosOfCurrFld;

			// do the shift up through the reserved space
			for(;(dest-diff) > startPosOfCurrFld - 1;dest--)
			{
				if ((dest - diff) < zeroOffset)
				{
					hit = true;
					break;
				}
				TextPlane[dest] = TextPlane[dest - diff];
				HostPlane[dest] = HostPlane[dest-diff];
				ColorPlane[dest] = ColorPlane[dest-diff];
				
				ColorAttributesPlane[dest] = ColorAttributesPlane[dest-diff];
				UpdatePlane[dest] = '\u0001';
				
				if (DBCSsession)
					DBCSPlane[dest] = DBCSPlane[dest-diff];
			}
			if (hit)
				break;

			// move the last chars of the previous field in the chain to the
			// start of this field
			if (i > 0)
			{
				if (fft.getField(zeroOffset) != currFld)
				{
					int endPosOfPrevFld = ((Field5250)fldChain.elementAt(i-1)).getEndPos();

					if (DBCSsession)
					{
						// check fld type that may have prefix/suffix
						if( (currFld.isDBCSEitherField()  &&  currFld.isEitherFieldDBCSOn())
						|| currFld.isDBCSOnlyField() )
						{
							endPosOfPrevFld -= 1;
						}
					}

					for(int j=0; j < numInsert; j++)
					{
						HostPlane[startPosOfCurrFld + j] = HostPlane[endPosOfPrevFld - (numInsert - (j + 1))];
						TextPlane[startPosOfCurrFld + j] = TextPlane[endPosOfPrevFld - (numInsert - (j + 1))];
						ColorPlane[startPosOfCurrFld + j] = ColorPlane[endPosOfPrevFld - (numInsert - (j + 1))];
						ColorAttributesPlane[startPosOfCurrFld + j] = ColorAttributesPlane[endPosOfPrevFld - (numInsert - (j + 1))];
						UpdatePlane[startPosOfCurrFld + j] = '\u0001';
						if (DBCSsession)
						{
							DBCSPlane[startPosOfCurrFld + j] = DBCSPlane[endPosOfPrevFld - (numInsert - (j + 1))];
						}
					}
				}
			}
		}
		return true;
	}

	private void deleteCharInContField(Field5250 fld, int p, int endPos, int dif, boolean overPunchedDBCS)
	{
		int vi;
		Vector fldChain=fft.getContFieldChain(fld);
		vi=fldChain.indexOf(fld);

		int cnt=fldChain.size();

			while (true)
			{
				if (DBCSsession)
					// check fld type that may have prefix/suffix
				{
					if ( (fld.isDBCSEitherField()  &&  fld.isEitherFieldDBCSOn() )
					|| fld.isDBCSOnlyField() )
						endPos -= 1;
				}

				for (int i=p; i!=endPos; i++)
				{
					TextPlane[i] = TextPlane[i + dif];
					HostPlane[i] = HostPlane[i+dif];
					ColorPlane[i] = ColorPlane[i+dif];
					ColorAttributesPlane[i] = ColorAttributesPlane[i+dif];
					UpdatePlane[i] = '\u0001';

					if (overPunchedDBCS)
						DBCSPlane[i] = DBCSPlane[i + dif];
				}
				if (++vi!=cnt)
				{
				// end of the field just shifted, filled from the next field
				int prevEndPos=endPos;
				fld=(Field5250)fldChain.elementAt(vi);
				endPos=fld.getEndPos();
				p=fld.getStartPos();

				if (DBCSsession)
					// check fld type that may have prefix/suffix
				{
					if ( (fld.isDBCSEitherField()  &&  fld.isEitherFieldDBCSOn() )
					|| fld.isDBCSOnlyField() )
				  	p += 1;
				}
				for (int i=0; i<dif; i++)
				{
					TextPlane[prevEndPos-(dif-(i+1))]=TextPlane[p + i];
					HostPlane[prevEndPos-(dif-(i+1))]=HostPlane[p+i];
					ColorPlane[prevEndPos-(dif-(i+1))]=ColorPlane[p+i];
					ColorAttributesPlane[prevEndPos-(dif-(i+1))]=ColorAttributesPlane[p+i];
					UpdatePlane[prevEndPos-(dif-(i+1))] = '\u0001';
					if (DBCSsession)
						DBCSPlane[prevEndPos-(dif-(i+1))]=DBCSPlane[p + i];
				}
				}
				else
				{
					// clear out the bytes that don't move into the fields
					for (int i=0; i<dif; i++)
					{
						TextPlane[endPos-i]=(char) 0;
						HostPlane[endPos-i]=(char) 0;
						UpdatePlane[endPos-i] = '\u0001';
						if (overPunchedDBCS)
							DBCSPlane[endPos-i]=(char) 0;
					}
					// return back
					break;
				}
			}
	}

	private void deleteWordInContField(Field5250 fld, int p, int endPos, int dif, boolean overPunchedDBCS)
	{
		int vi;
		Vector fldChain=fft.getContFieldChain(fld);
		vi=fldChain.indexOf(fld);

		int cnt=fldChain.size();

			while (true)
			{
				if (DBCSsession)
					// check fld type that may have prefix/suffix
				{
					if ( (fld.isDBCSEitherField()  &&  fld.isEitherFieldDBCSOn() )
					|| fld.isDBCSOnlyField() )
						endPos -= 1;
				}

				for (int i=p; i<=endPos; i++)
				{
					int newp = getNextStepsPositionInContinuedField(
							i,dif);
					if (newp != -1)
					{
						HostPlane[i] =
							HostPlane[newp + 0];

						TextPlane[i] = TextPlane[newp + 0];

						ColorPlane[i] = ColorPlane[newp + 0];
						ColorAttributesPlane[i] = ColorAttributesPlane[newp + 0];

						UpdatePlane[i] = '\u0001';
						if (overPunchedDBCS)
						{
							DBCSPlane[i] = DBCSPlane[newp + 0];
						}
					}
					else
					{
						HostPlane[i] = 0;
						TextPlane[i] = 0;

						UpdatePlane[i] = '\u0001';
						if (overPunchedDBCS)
							DBCSPlane[i] = 0;
					}
				}

				if (++vi!=cnt)
				{
					fld=(Field5250)fldChain.elementAt(vi);
					endPos=fld.getEndPos();
				    p=fld.getStartPos();

     				if (DBCSsession)
						// check fld type that may have prefix/suffix
					{
						if ( (fld.isDBCSEitherField()  &&  fld.isEitherFieldDBCSOn() )
						|| fld.isDBCSOnlyField() )
				  	p += 1;
					}
				}
				else
				{
					break;
				}
			}
	}

	public void processWordWrap(Field5250 fld, int cr, boolean flag, boolean shift6)
	{
		if (fld.isContField())
		{
			contfld=fft.getContFieldChain(fld);
			contfldsize=contfld.size();
		}

		// not done on DBCS either, only or pure fields
		if (DBCSsession && (fld.isDBCSEitherField() || fld.isDBCSOnlyField() || fld.isDBCSPureField() ) )
			return;

		Vector wordList=createWordList(fld,cr,flag,shift6);

		// rewrite the words only if they all fit
		if (wordList.size() > 0 && checkAllWordsFit(fld,wordList,false,false))
		{
			eraseToEOF(theStart);
			checkAllWordsFit(fld,wordList,true,shift6);
		}
	}
}
