package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import java.util.Vector;

/**
 * PS5250BIDI class handling the cursor and keyboard.
 */
public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices
{
	protected boolean isFieldReverse = false;
	protected boolean isRTLCursor = false;
	protected boolean isAutoShape = true;

	/**
	 * Gets the numeric swap setting; always false for 5250.
	 */
	public boolean getNumericSwap()
	{
		return false;
	}

	/**
	 * Gets the symmetric swap setting; always false for 5250.
	 */
	public boolean getSymmetricSwap()
	{
		return false;
	}

	/**
	 * Sets the numeric swap setting; does nothing for 5250.
	 * @param isChecked, boolean value for the numeric swap setting
	 */
	public void setNumericSwap(boolean isChecked)
	{
	}
	/**
	 * Sets the symmetric swap setting; does nothing for 5250.
	 * @param isChecked, boolean value for the symmetric swap setting
	 */
	public void setSymmetricSwap(boolean isChecked)
	{
	}

	/**
	 * <br><b>Summary:</b>Processes the first numeric field.
	 * @param ToTerm - sending view
	 * For 5250, this method does nothing.
	 */
	public void processFirstNumericField(int ToTerm)
	{
	}

	/**
	 * <br><b>Summary:</b>Checks if the field at the passed position is numeric.
         * @param pos int containing the position of the field that has to be checked.
	 * @rc boolean <B>true</B> if the field is numeric else <B>false</B>
	 */
	public boolean IsNumericField(int pos)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "IsNumericField", String.valueOf(pos));
		}
		Field5250 fld = fft.getField(pos);
		boolean RC = false;
		if (fld != null)
		{
			RC = (fld.isNumericOnlyField() || fld.isDigitsOnlyField() || fld.isSignedNumericField());
		}

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "IsNumericField", String.valueOf(RC));
		}
		return RC;
	}

	/**
	 * Translates a logical position to a visual one; not supported for 5250, always returns 0.
	 */
	public int visualFromLogical(int logicalPos)
	{
		return 0;
	}

	/**
	 * <br><b>Summary:</b>Checks if the passed in position is numeric.
         * @param pos int containing the position that needs to be checked, may not be at start of field.
	 * @rc boolean <B>true</B> if the field is numeric else <B>false</B>
	 */
	public boolean IsBIDINumericField(int pos)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "IsBIDINumericField", String.valueOf(pos));
		}
		boolean RC = IsNumericField(pos);
		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "IsBIDINumericField", String.valueOf(RC));
		}
		return RC;
	}

	/**
	 * <br><b>Summary:</b> Checks if auto-reverse is enabled.
	 * @rc boolean <B>true</B> if auto-reverse is enabled else <B>false</B>
	 */
	public boolean isAutoReversed()
	{
		return false;
	}

	/**
	 * <br><b>Summary:</b> Checks if push mode is enabled.
	 * @rc boolean <B>true</B> if push mode is enabled else <B>false</B>
	 */
	public boolean isPushMode()
	{
		return false;
	}

	boolean ReverseScreenFlag;

	/**
	 * <br><b>Summary:</b>Switches the current running direction and turns on the flag.
	 */
	public void AutomaticScreenReverse()
	{
		if (!ReverseScreenFlag)
		{
			try
			{
				SendKeys("[screenrev]");
				ReverseScreenFlag = true;
			}
			catch (ECLErr e)
			{
				System.out.println("ECLErr:while automatic screen reverse ");
			}
		}
	}

	/**
	 * <br><b>Summary:</b>Switches the current running direction and turns off the flag if it is on.
	 */
	public void RestoreBeforeAutoRev()
	{
		if (ReverseScreenFlag)
		{
			try
			{
				SendKeys("[screenrev]");
				ReverseScreenFlag = false;
			}
			catch (ECLErr e)
			{
				System.out.println("ECLErr:while automatic screen reverse ");
			}
		}
	}

	/**
	 * <br><b>Summary:</b>Checks if the field has Mandatory fill, checks if the field passes its modulus check.
	 * @param fieldPos, an int for the field position
	 * @param cursorPos, an int for the cursor position
	 * @param moveCursor, a boolean flag for moving the cursor
	 */
	public boolean moveCursorWithMandFillCheck(int fieldPos,
												  int cursorPos,
												  boolean moveCursor)
	{
		Field5250 fld = fft.getField(fieldPos);
		if (fld != null && fld != fft.getField(cursorPos))
		{
			if (!fld.checkMandatoryFillField(fieldPos)) // if mandatory fill
			{
				if (moveCursor)
				{
					if ((isRTLCursor && !isRTLScreen()) ||
						(!isRTLCursor && isRTLScreen()))
					{
						cursorSBA = fld.getEndPos();
					}
					else
					{
						cursorSBA = fld.getStartPos();
					}
					setErrorCode((short) 20);
				}
				return false;
			}
			else if (!fld.checkModulusField(TextPlane))	 // if modulus field
			{
				if (moveCursor)
				{
					setErrorCode((short) 21);
					cursorSBA = fld.getStartPos();
				}
				return false;
			}
		}
		// if no field at cursorPos, or checks are ok, then move the cursor if it's asked to.
		if (moveCursor)
		{
			cursorSBA = cursorPos;
		}
		return true;
	}

	/**
	 * Set the cursor position
	 *
	 * @param pos		integer containing the position
	 * @param updateLayer	Boolean; when false, the layer is chosen
	 * from the direction of the field at the position.
	 */
	public void SetBIDICursorPos(int pos, boolean updateLayer) throws ECLErr
	{

		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "SetCursorPos", String.valueOf(pos) + " ," + String.valueOf(updateLayer));
		}

		if ((pos >= 1) && (pos <= Size))
		{
			pos--;
			prevcursorSBA = 0;

			Field5250 fld5 = fft.getField(pos);

			if (fld5 != null)
			{
				if (!updateLayer)
				{
					if (isRTLScreen() && !super.isSysreqMode()) // Bidi
					{
						if (!(fld5.isBidiRightToLeftField()))
						{
							bdChangeLayer((short) 0);
						}
						else
						{

							bdChangeLayer((short) 1);
						}
					}
					else
					{
						if (fld5.isBidiRightToLeftField())
						{
							bdChangeLayer((short) 0);
						}
						else
						{
							bdChangeLayer((short) 1);
						}
					}

				} // if (!updateLayer)

				if (fld5.isNumericOnlyField() || fld5.isDigitsOnlyField() ||
					(fld5.isSignedNumericField() && !codepage.IsArabic()))
				{
					bdChangeLayer((short) 1);
				}

			} // if (fld5 != null)

			setCursorPosition(pos);
			dispatcher.dispatchCursorEvent(new ECLPSEvent(this));

			if (ECLPS.traceLevel == 3)
			{
				traceExit(className, "SetBIDICursorPos", "");
			}

			return;
		}
		else
		{
			throw new ECLErr(className + ":1",
							 "ECL0010", "1",
							 String.valueOf(pos));
		}
	} // SetBIDICursorPos

	public void SetBIDICursorPos(int pos) throws ECLErr
	{

		SetBIDICursorPos(pos, true);

	}
	
	/**
	 * Set the cursor position
	 *
	 * @param row		integer containing the row
	 * @param col		integer containing the column
         * @exception ECLErr on error
	 */
	public void SetBIDICursorPos(int row, int col) throws ECLErr
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "SetCursorPos", String.valueOf(row) + ", " +
					   col );
		}
		SetBIDICursorPos(ConvertRowColToPos(row, col));

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "SetBIDICursorPos", "");
		}
	}

	/**
	 * <br><b>Summary:</b>Clears all field content.
	 * @param startRow, startCol, endRow, endCol, an int specifying the starting and ending locations.
	 */
	protected void clearRect(int startRow, final int startCol, final int endRow, final int endCol)
	{
		if (ECLPS.traceLevel >= 2)
		{
			traceEntry(className, "clearRect", String.valueOf(startRow) + ", " + String.valueOf(startCol) + ", " +
					   String.valueOf(endRow) + ", " + String.valueOf(endCol));
		}
		int i,j;
		char FillVal;
		Field5250 fld;
		int last_pos,pos;
		int prv_pos;

		int stCol = startCol;
		int enCol = endCol;
		//leading and trailing copy of column start and column end
		int lcol = stCol;
		int tcol = enCol;
		int llen = ((tcol - lcol) + 1)*(endRow - startRow + 1);
		// logical positions in UCS-2 fields that are blanked after the scan
                int[] pa = new int[Rows*Columns];
		int aindx = 0;
		if (ECLPS.trace)
		{
			logRASObj.traceEntry(className, "PS5250.clearRect", "");
		}
		prv_pos = ((startRow - 1) *  Columns) + lcol- 1;
		last_pos = prv_pos;
		pos = prv_pos;
		fld = fft.getField(pos);
		for (i = startRow - 1; i <= endRow - 1; i++)
		{
			for (j = lcol - 1; j <= tcol - 1; j++)
			{
				if(fld == null)
				{
					fld = fft.getField((i *  Columns) + j + 1);
				}
				else
				{
					last_pos = pos; // old cursor pos
					pos = (i *  Columns) + j; // current cursor position.

					if (fld.isOutOfField(pos)) // outside old field
					{
						if (!moveCursorWithMandFillCheck(last_pos, pos, false/*move cursor*/))
						{
							cursorSBA = fld.getStartPos();
							setErrorCode((short) 20);
							return;
						}
						else
						{
							fld = fft.getField(pos + 1);
							if (fld == null)
							{
								continue;
							}
						}
					}

					if (fld.isByPassField()) // skip bypass fields
					{
						continue;
					}

					if (fld.isDigitsOnlyField() || fld.isSignedNumericField())
					{
						FillVal = '\u0000';
					}
					else
					{
						FillVal = ' ';
					}
					
                                        char a = TextPlane[pos];
                                        char b;
                                        if ((fld.isNumericOnlyField() || fld.isDigitsOnlyField() ||
                                                fld.isSignedNumericField()) && isRTLScreen()) 
                                            b = HostPlane[fld.getEndPos() - pos + fld.getStartPos()];
                                        else   
                                            b = HostPlane[pos];
                                        if(isTaggedCCSIDFld(pos))
                                        {
                                        	// A CCSID-tagged field has a UCS-2 storage area, so the
                                        	// switch below does not apply; lam-alef and diacritic
                                        	// neighbours are cleared together with the character
                                        	pa[aindx] = getLogicalIndexFromVisualIndex(pos);
                                        	int lpos = pa[aindx];
	                                    	aindx++;
                                        	if(( isDiacriticChar(TextPlane[lpos]) && (lpos > 0)) || ( isALF_UNI(TextPlane[lpos]) && (lpos > 0) &&  TextPlane[lpos - 1] == '\u0644' )    )
                                        	{
                                        		pa[aindx] = lpos - 1;
	                                    		aindx++;
                                        	}
                                        	if(( isDiacriticChar(TextPlane[lpos]) && ((lpos - 1) > 0) && TextPlane[lpos - 2] == '\u0644' && isALF_UNI(TextPlane[lpos - 1])   ) || (isALF_UNI(TextPlane[lpos]) &&  ((lpos - 1) > 0) && TextPlane[lpos - 2] == '\u0644' && isDiacriticChar(TextPlane[lpos - 1])))
                                        	{
                                        		pa[aindx] = lpos - 1;
                                        		aindx++;
                                        		pa[aindx] = lpos - 2;
	                                    		aindx++; 	
                                        	}
                                        }
                                       else
						switch (b)
						{
					        case '\0':
							case '\u000e':
							case '\u000f':
							case '@':
								break;
							default:
								int orig_pos = cursorSBA;
								cursorSBA = pos;
								inputChar(fld, (char)FillVal);
								// numeric fields are mirrored on a right-to-left screen
								if ((fld.isNumericOnlyField() || fld.isDigitsOnlyField() ||
									 fld.isSignedNumericField()) && isRTLScreen())
								{
									HostPlane[fld.getEndPos() - pos +
											  fld.getStartPos()] = (char)codepage.uni2sb((short)0);
								}
								else
								{
									HostPlane[pos] = (char)codepage.uni2sb((short)0);
								}
								cursorSBA = orig_pos;

						} // Switch
				}
			}
		}
        for(i = 0; i < aindx; i++)
        {
        	TextPlane[pa[i]] = ' ';
         	UnicodePlane[pa[i]] = (char)0x90;
           HostPlane[pa[i]] = (char)0x00;
           UpdatePlane[(pa[i]/Columns)*Columns] = 1;
           UpdatePlane[((pa[i]/Columns)*Columns)+Columns] = 1;
        	
        }
		dispatcher.dispatchEvent(new ECLPSEvent(this));
		if (ECLPS.traceLevel >= 2)
		{
			traceExit(className, "clearRect", "");
		}
	}

	/**
	 *  <br><b>Summary:</b> Returns true if the specified position is at a location in the host plane,
	 *  which represents a positioning in the screen that is inhibited for the operator; otherwise false is returned.
         * @param pos integer containing the field position
	 * @rc boolean if the specified position is at a location in the host plane,
	 *  which represents a positioning in the screen that is inhibited for the operator else <B>false</B>.
	 */
	protected final boolean IsProtected(int pos)
	{
		boolean RC = (0x20 == (FieldPlane[pos] & 0x20));

		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "IsProtected", String.valueOf(pos));
			traceExit(className, "IsProtected", String.valueOf(RC));
		}

		return RC;
	}

	/**
	 * <br><b>Summary:</b> Called to indicate if the specifed position is and auto-enter field.
         * @param pos integer containing the field position
	 * @rc boolean <B>true</B> if the field is a auto-enter field else <B>false</B>
	 */
	public boolean is5250AutoEnterField(int pos)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "is5250AutoEnterField", String.valueOf(pos));
		}
		boolean RC = fft.getField(pos).isAutoEnterField();

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "is5250AutoEnterField", String.valueOf(RC));
		}
		return RC;
	}

	/**
	 * <br><b>Summary:</b>Mouse Released has been pressed. Processed here.
         * @param x integer containing x cursor position
         * @param y integer containing y cursor position
	 * @param j integer containing mask for multiple button press
	 */
	protected boolean mouseReleased(int x, int y, int j) throws ECLErr
	{
		boolean rc = false;

		isFieldReverse = false;
		isAutoShape = true;
		int cursorSBA = super.getCursorPosition();
		((ECLOIABIDI)session.GetOIA()).setBIDIMode(72,
                                                       isRTLCursor);

		((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
		this.cursorSBA = cursorSBA;
		SetBIDICursorPos(cursorSBA + 1, false);
		return rc;
	}

        /**
	 * <br><b>Summary:</b>Performs right adjust fill.
         * @param fieldPos an integer containing the field position
	 */
	protected void performRightAdjustFill(int fieldPos)
	{
		Field5250 fld = fft.getField(fieldPos);
		int fillChar = 0;
		int startPos = fld.getStartPos();
		int endPos = fld.getEndPos();
		if (fld.isSignedNumericField())
		{
			fillChar = ' ';
			endPos--;
		}
		if (fld.isRightAdjustBlankFillField())
		{
			fillChar = ' ';
		}
		else if (fld.isRightAdjustZeroFillField())
		{
			fillChar = '0';
		}

		if (fillChar == 0) // no right adjust?
		{
			return;
		}

		if (DBCSsession)    // DBCS
		{
			// dbcs open?
			if (fld.isDBCSOpenField())
			{
				return;
			}

			// dbcs field.
			// set fillChar to the DBCS version.
                	if (fld.isDBCSPureField())
                        {
                        	fillChar = 0x3000; // to be double-byte
                        }
			else if (fld.isDBCSOnlyField() ||
                        	(fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()))
			{
                        	fillChar = 0x3000; // to be double-byte
                        	startPos += 1; // skip SO
				// skip SI
                        	endPos -= 1;
			}
		}

		// count the empty positions at the fill side of the field
		int howmany = 0;
		if (isRTLScreen()) // Bidi right justified
		{
			int RFEndPos = endPos + 1;

			for (int RFcnter = startPos;
				 (RFcnter != RFEndPos) && (HostPlane[RFcnter] == 0);
				 RFcnter++)
			{
				howmany++;
			}
		}
		else
		{
			int LFEndPos = startPos - 1;

			for (int LFcnter = endPos;
				 (LFcnter != LFEndPos) && (HostPlane[LFcnter] == 0);
				 LFcnter--)
			{
				howmany++;
			}
		}

		int faraway = 0;
		if (howmany == 0)		// no empty positions
		{
			if (isRTLScreen())  // bidi
			{
				for (int RFi = endPos;
					 (RFi >= startPos) && (HostPlane[RFi] == (char) codepage.uni2sb((short) 0));
					 RFi--)
				{
					TextPlane[RFi] = (char)fillChar;
					HostPlane[RFi] = (char)codepage.uni2sb((short)fillChar);
				}

				return;
			}

			for (int LFi = startPos;
				 (LFi <= endPos) && (HostPlane[LFi] == (char) codepage.uni2sb((short) 0));
				 LFi++)
			{
				TextPlane[LFi] = (char)fillChar;
				HostPlane[LFi] = (char)codepage.uni2sb((short)fillChar);
			}

			return;
		}
		else	// shift the data over the empty positions
		{
			faraway = howmany;

			if (isRTLScreen())
			{

				for (int mvallRF = startPos;
					 (mvallRF + faraway) <= endPos;
					 mvallRF++)
				{
					TextPlane[mvallRF] = TextPlane[mvallRF + faraway];
					HostPlane[mvallRF] = HostPlane[mvallRF + faraway];
					UpdatePlane[mvallRF] = 1;
					if (DBCSsession)
					{
						DBCSPlane[mvallRF] = DBCSPlane[mvallRF + faraway];
					}
				}

				startPos = endPos;
			}
			else
			{
				for (int mvallLF = endPos; (mvallLF - faraway) >= startPos;
					 mvallLF--)
				{
					TextPlane[mvallLF] = TextPlane[mvallLF - faraway];
					HostPlane[mvallLF] = HostPlane[mvallLF - faraway];
					UpdatePlane[mvallLF] = 1;

					if (DBCSsession)
					{
						DBCSPlane[mvallLF] = DBCSPlane[mvallLF - faraway];
					}
				}

				endPos = startPos;
			}
		}

		if (fillChar == 0x3000)		// is double-byte
		{
                    // 1 double-byte character takes 2 buffer positions
                    while (faraway > 0)
                    {
                        putDBChar(startPos, (char) fillChar);
                        startPos = startPos + 2;
                        faraway -= 2;
                    }

			return;		// done
		}

		// single-byte. all remaining free spaces will be filled by blank. or 0
		while (faraway > 0)
		{
			if (isRTLScreen()) // Bidi
			{
				putSBChar(endPos,(char)fillChar);
				endPos--;
			}
			else
			{
				putSBChar(startPos, (char)fillChar);
				startPos++;
			}

			faraway--;
		}
	}

        /**
	 * <br><b>Summary:</b>Processes the dup field mark.
         * @param key an integer containing the key value; 63698 is the field mark key
	 */
	protected void processDupFM(int key)
	{
		int orig = cursorSBA;
		Field5250 fld = fft.getField(cursorSBA);
		int startPos, endPos, pos;
		boolean out = false;

		if (fld == null)
		{
			setErrorCode((short) 5);
			bdResetArabic();
			bdSetArabicRL();
			return;
		}

		startPos = fld.getStartPos();
		endPos = fld.getEndPos();
		pos = cursorSBA;

		if (fld.isDBCSOpenField())
		{
			pos = startPos;

			if (IsSOChar(startPos))
			{
				startPos++;
			}
		}

		if (!fld.isDupFieldMarkEnableField())
		{
			setErrorCode((short) 25);
		}
		else if (fld.isDBCSOpenField() && (cursorSBA != startPos))
		{
			setErrorCode((short) 25);
		}
		else
		{
			if (fld.isDBCSOnlyField() || fld.isDBCSPureField() ||
					 (fld.isEitherFieldDBCSOn()))
			{
				if (key == 63698)
				{
					int c = inputChar(fld,'\u271e');
					cursorSBA += c;

					if (cursorSBA > endPos)
					{
						out = true;
					}
				}
				else
				{
                                	if (fld.isContField()){
                                	    Vector fl = fft.getContFieldChain(fld);
                                	    int i = fl.indexOf(fld);
                                	    Field5250 f = fld;
                                	    while (true){
                                	        if (f.isOutOfField(cursorSBA)){
                                	            if (++i == fl.size()){
                                	                break;
                                	            }
                                	            f = (Field5250) fl.elementAt(i);
                                	        } else {
                                	            int c = inputChar(fld,'\u271c');
                                	            cursorSBA += c;
                                	        }
                                	    }
                                	}
                                	else{
                                	    while (!fld.isOutOfField(cursorSBA)) {
						int c = inputChar(fld,'\u271c');
						cursorSBA += c;
                                	    }
                                	}
					out = true;
				}
			}
			else
			{
				if (key == 63698)
				{
					putSBChar(pos, '\u001e'); // field mark
					cursorSBA++;

					if (cursorSBA > endPos)
					{
						out = true;		// out
					}
				}
				else
				{
					// Contiguous field behaviour
					if (fld.isContField())
					{
						int currPos = pos;
						int lastPos = fld.getEndPos();
						// Find the contig fields
						Vector contFlds = fft.getContFieldChain(fld);
						int idx = contFlds.indexOf(fld);
						do
						{
							for (int ii = currPos; ii < lastPos + 1; ++ii)
							{
								putSBChar(ii, '\u001c'); // dup
							}
							idx++; // increment the counter
							if (idx == contFlds.size())
							{
								break; // all contig fields so break
							}
							// else, get the next field and update the position...
							Field5250 tmpFld = (Field5250)contFlds.elementAt(idx);
							currPos = tmpFld.getStartPos();
							lastPos = tmpFld.getEndPos();
						}
						while (true);
					}
					else
					{
						while (!fld.isOutOfField(pos))
						{
							if ((isRTLCursor && !isRTLScreen()) ||
								(!isRTLCursor && isRTLScreen())) // cursor and screen directions differ
							{
								for (int RKcnter = startPos;
									 RKcnter <= pos;
									 RKcnter++)
								{
									putSBChar(RKcnter, '\u001c');
								}

								pos = endPos + 1;
							}
							else
							{
								putSBChar(pos, '\u001c');
								pos++;
							}
						} // while
					} // else
					out = true;		// out
				}
			} // else
			setMDT(fld);

			if (out)		// out
			{
				if (screenRLTopBottom) // Bidi && bottom to top
				{
					int ipos = super.getCursorPosition(); // get the real position
					int cv;		// cv=cursor row
					int tot = fft.size();
					int k;

					if (tot <= 0)
					{
						int u = GetSizeCols() - 1;
						k = getFieldOrder(fft.getField(u));
					}
					else
					{
						int mk = fft.previousNonByPassInputFieldPos(ipos - 1);
						int kOrder = getFieldOrder(fft.getField(mk));
						int kLast = bdLastField(kOrder);

						int nk = fft.nextNonByPassInputFieldPos(ipos + 1);
						int l = bdFirstField(getFieldOrder(fft.getField(nk)));

						int p = bdFirstField(tot - 1);
						cv = ipos / super.GetSizeCols();

						Field5250 lastFld = (Field5250)fft.elementAt(tot - 1);
						int q = lastFld.getEndPos() / super.GetSizeCols();
						int t = lastFld.getStartPos() / super.GetSizeCols();

						Field5250 kFld = (Field5250)fft.elementAt(kLast);
						Field5250 lFld = (Field5250)fft.elementAt(l);

						if (ipos > kFld.getEndPos() && cv == kFld.getEndPos() / GetSizeCols())
						{
							if (kFld.getEndPos() / GetSizeCols() != kFld.getStartPos() / GetSizeCols())
							{
								int nk1 = fft.nextNonByPassInputFieldPos(ipos + 1);
								k = getFieldOrder(fft.getField(nk1));
							}
							else
							{
								int mk1 = fft.previousNonByPassInputFieldPos(ipos - 1);
								k = getFieldOrder(fft.getField(mk1));
							}
						}
						else
						{
							if (ipos < lFld.getStartPos() && cv == lFld.getStartPos() / GetSizeCols() &&
								p == l)
							{
								ipos = ((Field5250)fft.elementAt(p)).getStartPos();
							}
							else
							{
								Field5250 LL = (Field5250)fft.elementAt(0); // first

								Field5250 KK = (Field5250)fft.elementAt(tot - 1); // last

								if (cv >= LL.getStartPos() / GetSizeCols() && cv <= q)
								{
									Field5250 ka = fft.getField(nk);

									Field5250 kb = fft.getField(mk);

									if (cv < ka.getStartPos() / GetSizeCols() &&
										cv > kb.getEndPos() / GetSizeCols() &&
										(nk - mk == 1) &&
										mk != tot - 1)
									{
										Field5250 kc = fft.getField(bdFirstField(kOrder));

										if (kc.isBidiRightToLeftField())
										{
											ipos = kc.getEndPos();
										}
										else
										{
											ipos = kc.getStartPos();
										}
									}
								}
								else
								{
									ipos = KK.getEndPos();
								}
							}

							k = bdFindXField(ipos);
						}
					}

					Field5250 fld5 = (Field5250)fft.elementAt(k);
					int u = fld5.getStartPos();

					if ((fld5.isNumericOnlyField() || fld5.isDigitsOnlyField() ||
						 fld5.isSignedNumericField()) && isRTLScreen())
					{
						u = fld5.getEndPos();
					}

					if (u >= 0)
					{
						cursorSBA = u;
					}
				} // topBottom
				else
				{
					cursorSBA = fft.nextNonByPassInputFieldPos(cursorSBA);
				}
			}

                	if (!moveCursorWithMandFillCheck(orig, cursorSBA, true/*move cursor*/))
			{
                	    if (fld.isAutoEnterField())
                	    {
				processAID(10);
                	    }
			}
			keyProcessed = true;
		}

		bdResetArabic();
		bdSetArabicRL();
	}
}
