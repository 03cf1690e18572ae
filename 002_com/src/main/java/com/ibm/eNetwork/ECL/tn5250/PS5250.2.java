package com.ibm.eNetwork.ECL.tn5250;

import java.util.Vector;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.common.CodePage;

public class PS5250 extends ECLPS
{
   protected boolean error_help_mode = false;
   protected boolean error_mode = false;
   protected int homePos = 0;
   protected boolean fieldExited = false;
   protected boolean DBCSsession = false;
   protected FFT5250 fft;
   private boolean bENPTUI = false;
   protected String className = getClass().getName();
   protected boolean protectedLineEncountered = false;

   protected boolean processCharKeyStroke(int asciiValue)
   {
		boolean rc = true;
		int ntimes = -(0x80000000-5);
		int SBA = cursorSBA;
      Field5250 field = fft.getField(cursorSBA);
		boolean posChanged = false;
		int endPos = 0;
		
		if (field == null)
		{
			rc = false;
		}
      else
      {
	      endPos = field.getEndPos();
         
         if (field.isSignedNumericField())
         {
            endPos--;
         }
         else if (field.isContField())
         {
            Vector chain = fft.getContFieldChain(field);
            Field5250 lastField = (Field5250)chain.lastElement(); 
            endPos = lastField.getEndPos();
         }
      
	      if(DBCSsession && (asciiValue == 0x20))	// a space in a DBCS session may need converting
		      asciiValue = convertSBCSCharToDBCS(field, cursorSBA, asciiValue);
                 
	      if (insertMode == true)
         {
			   if ((cursorSBA == endPos) && 
			       (field.isFieldExitRequired() == true) && 
			       ((fieldExited == true)))
			   {
			      setErrorCode((short)24);
			   }
			   else
			   {
				   ntimes = insertChar(field, (char)asciiValue);
				   if (ntimes >= 0)
				   {
					   while (ntimes-- > 0)
					   {
   						if ((cursorSBA == endPos) && (field.isAutoEnterField() == true) && (field.isFieldExitRequired() == false) && (fieldExited == false))
     					   {
						      field.setFieldExitReqFlag(true);
	      					processAID(0x0A);
						      return true;
					      }
      					if ((cursorSBA == endPos) && (field.isFieldExitRequired() == true))
	      				{
						      field.setFieldExitReqFlag(true);
                    fieldExited = true;
					      }
   						if (field.isContField() && cursorSBA == field.getEndPos())
      						cursorSBA = fft.getNextContFieldSegment(field).getStartPos();
                    else
                     cursorSBA++;
					   }
				   }
				   else
				   {
					   rc = false;
				   }				
			   }
			}
			else // overtype mode
			{
			   if ((cursorSBA == endPos) && 
			      (field.isFieldExitRequired() == true) && (fieldExited == true))
			   {
			      setErrorCode((short)24);
			   }
			   else
			   {
			      ntimes = inputChar(field, (char)asciiValue);
			      if(ntimes >= 0)
			      {
					   while (ntimes-- > 0)
					   {
						   if ((cursorSBA == endPos) && (field.isAutoEnterField() == true) && 
      					   (field.isFieldExitRequired() == false) )
      					{
                     processAID(0x0A);
	                  	return true;
					      }
                     else if ((cursorSBA == endPos) && (field.isFieldExitRequired() == true))
      					{
			               if((cursorSBA == endPos) && (field.isFieldExitRequired() == true))
      					   {
						         field.setFieldExitReqFlag(true);
                       fieldExited = true;
					         }
			            }
                     else if (cursorSBA == endPos)
      					{
                        if(field.isContField())
                        {
                           cursorSBA = field.get1stContField().getStartPos();
                        }
                        cursorSBA = fft.nextNonByPassInputFieldPos(cursorSBA);
                        posChanged = true;
			            }
                     else if (field.isContField() && cursorSBA == field.getEndPos())
      						cursorSBA = fft.getNextContFieldSegment(field).getStartPos();
                     else
                     {
					         cursorSBA++;
                     }
				      }
               }
				   else
				   {
                  rc = false;
				   }				
			   } //end else overtype mode
			}
		}		
		if(rc == true)	
		{
			if(moveCursorWithMandFillCheck(SBA, cursorSBA, true) == false)	
			{
				rc = false;
			}
			else
			{
				if (((field.isWordWrapField()==true)) && !posChanged)
				{
					processWordWrap(field, SBA, false, true);
					processTranslate();
				}
			}
		}
		else
		{
			setErrorCode((short)ntimes);
			return rc;		
		}
     return rc; 
	}

   void setInsertCursor(int homePos)
   {
      this.homePos = homePos;
   }

   protected void setDefaultInsertCursor()
   {
      for(int i=0; i < fft.size(); i++)
      {
         Field5250 field = (Field5250)fft.elementAt(i);
         if((field==null) || field.isByPassField()==true) continue;
         // found input field
         homePos = field.getStartPos();
         return;
      }
      homePos = 0;
   }

   int getHomePos()
   {
      return(homePos);
   }

   void resetInsertMode()
   {
      insertMode = false;
      session.GetOIA().setMode(18, insertMode);
   }

   boolean getInsertMode()
   {
      return(insertMode);
   }

   void setErrorMode(boolean mode)
   {
      error_mode = mode;
   }

   public boolean isErrorMode()
   {
      return(error_mode);
   }

   void setSysreqMode(boolean mode)
   {
      sysreq_mode = mode;
   }

   protected void setErrorHelpMode(boolean mode)
   {
      error_help_mode = mode;
   }

   public boolean isErrorHelpMode()
   {
      return(error_help_mode);
   }

   protected boolean isSysreqMode()
   {
      return(sysreq_mode);
   }

   void clearSysreqMode()
   {
		if(sysreq_mode == true)
		{
        	sysreq_mode = false;
        	restoreMsgLinePosition(true);
		}
   }

   public void clearErrorMode()
   {
	   if (error_mode == true)
	   {
         error_mode = false;
         restoreMsgLinePosition(false);
         session.GetOIA().clearDoNotEnter();
      }
   }

   public int getCursorPosition()
   {
      return(cursorSBA);
   }

   void saveCurrentSBA()
   {
      saveSBA = currSBA;
   }

   void restoreCurrentSBA()
   {
      currSBA = saveSBA;
   }

   protected int pasteRect(String s, int starting_row, int starting_col, int rows, int cols) throws ECLErr
   {
		if (ECLPS.trace)
			logRASObj.traceEntry(className, "PS5250.pasteRect", ""+s + ", " + starting_row + 
            ", " + starting_col + ", " + rows + ", " + cols);

		int idx = 0;                     // index into the pasted text
		int row = starting_row - 1;      // zero-based row being pasted
		int startCol = starting_col - 1; // zero-based first column of the rectangle
		int errors = 0;
		char ch = 0;
		int posCount = 0;
		int countOnLine = 0;
		int inputOnLine = 0;
		boolean quit = false;
		int shifted = 0;
		int skippedCount = 0;

      boolean pasteFieldWrap = Boolean.valueOf(session.getProperties().getProperty("pasteFieldWrap")).booleanValue();
		boolean stopAtProtected = Boolean.valueOf(session.getProperties().getProperty("pasteStopAtProtectedLine")).booleanValue();
		boolean lineWrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue();
		String tabOption = session.getProperties().getProperty("pasteTabOptions");
		if (stopAtProtected)
			protectedLineEncountered = true;

	   String text = super.handleTabs(s, tabOption);
		int pos = (row * Columns) + startCol;
		if (IsDBCS2ndChar(pos))
		{
			pos++;
		}
		String original = text;
		int chunkLen = 0;
		boolean stoppedAtProtected = false;

		while ( (idx < text.length()) && !quit && (pos <= (rows - 1) * Columns + cols - 1) )
		{
			skippedCount = shifted + skippedCount;
			shifted = 0;
			Field5250 field = fft.getField(pos);
			if ( (field != null) && (!bENPTUI || !field.isENPTUISelectionField()) )
			{
				String segment;
				if (pasteFieldWrap)
				{
					// room left in the field for the pasted text
					int room;
					if (TypeOfCopyPaste() == 3)
					{
						if (pos + text.length() > field.getEndPos() + 1)
							room = field.getEndPos() - pos + 1;
						else
							room = field.getLength();
					}
					else if (pos > field.getStartPos())
						room = field.getEndPos() - pos + 1;
					else
						room = field.getLength();

					segment = text.substring(idx);
					int lineEnd = segment.indexOf('\n', idx);
					if (lineEnd == -1)
					{
						lineEnd = segment.length();
					}
					if (room <= lineEnd)
					{
						if (!lineWrap)
						{
							if ( (room < text.length() - idx) && (room <= text.length()) )
							{
								segment = text.substring(idx, idx + room + 1);
								chunkLen = segment.length() - 1;
							}
							else
							{
								segment = text.substring(idx);
							}
						}
						else
						{
							segment = text.substring(idx, idx + room);
							chunkLen = segment.length();
						}

						// break the text at a blank so a word is not split over two fields
						if (segment.lastIndexOf(' ') > 0)
						{
							int breakAt;
							if (TypeOfCopyPaste() == 3)
								breakAt = segment.indexOf(' ');
							else
								breakAt = segment.lastIndexOf(' ');
							int newLine = segment.lastIndexOf('\n');
							if (newLine != -1)
							{
								if (newLine > breakAt)
								{
									segment = segment.substring(0, newLine);
									shifted = chunkLen - newLine;
								}
							}
							else if (TypeOfCopyPaste() == 3)
							{
								segment = segment.substring(breakAt);
								shifted = breakAt;
							}
							else
							{
								segment = segment.substring(0, breakAt);
								shifted = chunkLen - breakAt;
							}
							int segmentLen = segment.length();
							for (int k = 0; k < shifted; k++)
							{
								if (TypeOfCopyPaste() == 3)
									segment = " " + segment;
								else
									segment = segment + " ";
							}
							if (idx > 0)
								text = text.substring(0, idx) + segment + text.substring(idx + segmentLen);
							else
								text = segment + text.substring(segmentLen);
						}
					}
				}
				else
				{
					segment = original;
				}

				int fieldStart = pos;
				int used = 0;
				while ( !field.isOutOfField(pos) && (idx < text.length()) && (used < segment.length()) && !quit )
				{
					ch = text.charAt(idx);
					posCount++;
					countOnLine++;
					// tab option 3 moves to the next input field
					if ( (tabOption != null) && tabOption.equals("3") )
					{
						while (ch == '\t')
						{
							fieldStart = pos;
							pos = fft.nextNonByPassInputFieldPos(pos, false);
							if (pos == -1)
							{
								break;
							}
							if (field.isOutOfField(pos))
							{
								field = fft.getField(pos);
							}
							if (ConvertPosToRow(pos + 1) - 1 != row)
							{
								if (!lineWrap && (posCount != 0))
								{
									int newLine = text.indexOf('\n', idx);
									if (newLine == -1)
									{
										idx = text.length();
										countOnLine += text.length() - posCount;
										posCount = text.length();
										quit = true;
										break;
									}
									idx = newLine;
									ch = text.charAt(idx);
									countOnLine += newLine - posCount;
									posCount = newLine + 1;
								}
								if (fieldStart > pos)
								{
									quit = true;
									break;
								}
								if (lineWrap && (ch == '\t'))
								{
									quit = true;
								}
								break;
							}
							if (idx + 1 < text.length())
							{
								idx++;
								ch = text.charAt(idx);
								posCount++;
								countOnLine++;
							}
						}
					}
					if ( (ch == '\n') && !lineWrap )
					{
						if (idx < text.length())
						{
							row++;
							pos = (row * Columns) + startCol;
							if (IsDBCS2ndChar(pos))
							{
								pos++;
							}
							if (stopAtProtected && (inputOnLine == 0))
							{
								stoppedAtProtected = true;
							}
							else
							{
								inputOnLine = 0;
								countOnLine = 0;
								idx++;
								used++;
							}
						}
						break;
					}
					if ( (idx < text.length()) && !quit )
					{
						int savePos = cursorSBA;
						cursorSBA = pos;
						int rc = inputChar(field, ch);
						cursorSBA = savePos;
						if (rc < 0)
						{
							errors++;
							pos++;
							if ( ((short)rc == 5) && field.isByPassField() )
							{
								idx++;
								used++;
							}
							else
							{
								if (IsDBCS2ndChar(pos))
								{
									if (idx + 1 < text.length())
									{
										ch = text.charAt(idx + 1);
										if ( (ch != '\n') && !CodePage.IsDBCSChar(ch) )
										{
											idx++;
											used++;
										}
									}
									pos++;
								}
								if (lineWrap)
								{
									posCount--;
									countOnLine--;
								}
							}
						}
						else
						{
							pos += rc;
							idx++;
							used++;
							inputOnLine++;
							protectedLineEncountered = false;
						}
					}
					if (pos <= (row * Columns) + cols - 1)
					{
						continue;
					}
					// continue on the next row of the rectangle
					row++;
					pos = (row * Columns) + startCol;
					if (IsDBCS2ndChar(pos))
					{
						pos++;
					}
					if (stopAtProtected && (inputOnLine == 0))
					{
						stoppedAtProtected = true;
					}
					else
					{
						inputOnLine = 0;
						countOnLine = 0;
						if (!lineWrap)
						{
							idx = text.indexOf('\n', idx) + 1;
							if (idx <= 0)
							{
								idx = text.length();
							}
						}
						posCount = idx;
					}
					break;
				}
				if (!moveCursorWithMandFillCheck(fieldStart, pos, false))
				{
					errors++;
					cursorSBA = field.getStartPos();
					break;
				}
				if (field.isWordWrapField())
				{
					processWordWrap(field, field.getStartPos(), true, false);
					processTranslate();
				}
				continue;
			}

			// position outside any usable input field
			if ( (ch != '\t') && !pasteFieldWrap )
			{
				ch = text.charAt(idx++);
				posCount++;
				countOnLine++;
			}
			pos++;
			if (ch == '\n')
			{
				if (idx >= text.length())
				{
					break;
				}
				if ( !pasteFieldWrap && ((tabOption == null) || !tabOption.equals("3")) )
				{
					row++;
					pos = (row * Columns) + startCol;
					if (IsDBCS2ndChar(pos))
					{
						pos++;
					}
					if (stopAtProtected && (inputOnLine == 0))
					{
						stoppedAtProtected = true;
						break;
					}
					inputOnLine = 0;
					countOnLine = 0;
				}
				else
				{
					pos = fft.nextNonByPassInputFieldPos(pos - 1, false);
					if (ConvertPosToRow(pos + 1) - 1 != row)
					{
						row++;
						pos = (row * Columns) + startCol;
						if (IsDBCS2ndChar(pos))
						{
							pos++;
						}
						if (stopAtProtected && (inputOnLine == 0))
						{
							stoppedAtProtected = true;
							break;
						}
						inputOnLine = 0;
						countOnLine = 0;
					}
					else if ( (pos == -1) && (pos <= (GetSizeRows() - 1) * Columns + GetSizeCols() - 1) )
					{
						row++;
						pos = (row * Columns) + startCol;
						if (IsDBCS2ndChar(pos))
						{
							pos++;
						}
						if (stopAtProtected && (inputOnLine == 0))
						{
							stoppedAtProtected = true;
							break;
						}
						inputOnLine = 0;
						countOnLine = 0;
					}
				}
			}
			if (pos <= (row * Columns) + cols - 1)
			{
				continue;
			}
			if (stopAtProtected && (inputOnLine == 0))
			{
				stoppedAtProtected = true;
				break;
			}
			if (!lineWrap && (posCount != 0))
			{
				int newLine = text.indexOf('\n', idx);
				if (newLine == -1)
				{
					idx = text.length();
					countOnLine += text.length() - posCount;
					posCount = text.length();
				}
				else
				{
					idx = newLine;
					ch = text.charAt(idx);
					countOnLine += newLine + 1 - posCount;
					posCount = newLine + 1;
				}
			}
			row++;
			pos = (row * Columns) + startCol;
			if (stopAtProtected && (inputOnLine == 0))
			{
				stoppedAtProtected = true;
				break;
			}
			inputOnLine = 0;
			countOnLine = 0;
			if (IsDBCS2ndChar(pos))
			{
				pos++;
			}
			idx = text.indexOf('\n', idx) + 1;
			if (idx <= 0)
			{
				idx = text.length();
			}
		}
		if (stoppedAtProtected && (inputOnLine == 0))
		{
			posCount -= countOnLine;
		}

      dispatcher.dispatchEvent( new ECLPSEvent(this) );
		if (ECLPS.trace)
			logRASObj.traceExit(className, "PS5250.pasteRect", "");
		return posCount - skippedCount;
   }

	protected boolean IsProtectedLineEncountered()
	{
		return(protectedLineEncountered);
	}

   public void setProtectedLineEncountered(boolean encountered)
	{
		protectedLineEncountered = encountered; 
	}

   protected void clearRect(int starting_row, int starting_col, int rows, int cols)
   {
		if (ECLPS.trace)
			logRASObj.traceEntry(className, "PS5250.clearRect", "");

      int pos = ((starting_row-1) * Columns) + starting_col - 1;

		Field5250 field = fft.getField(pos);

		for (int i=starting_row-1; i<=rows-1; i++)
      {
         for (int j=starting_col-1; j<=cols-1; j++)
         {
				if (field == null)
					field = fft.getField( ((i*Columns)+j)+1 );
				else
				{
					int savePos = pos;
					pos = (i*Columns)+j;

					if (field.isOutOfField(pos) == true)
					{
						if (moveCursorWithMandFillCheck(savePos, pos, false) == false)
						{
							cursorSBA = field.getStartPos();
							setErrorCode((short)20);
							return;
						}
						field = fft.getField(pos+1);
						if (field == null)
						{
							continue;
						}
					}

					if (!field.isByPassField())
					{
						int fill;
						if (!field.isDigitsOnlyField() && !field.isSignedNumericField())
							fill = ' ';
						else
							fill = 0;
						char tmpChar = TextPlane[pos];
						char prevHostPlane = HostPlane[pos];
						// cells with these host plane values are left as they are
						switch (prevHostPlane)
						{
							case '\0':
							case '\u000e':
							case '\u000f':
							case '@':
								break;
							default:
								if (CodePage.IsDBCSChar(tmpChar))
								{
									// a DBCS character cut by the rectangle edge is kept
									if (IsDBCS2ndChar(pos) ? (j == starting_col-1) : (j == cols-1))
										break;
									int sav = cursorSBA;
									cursorSBA = pos;
									inputChar(field, '\u3000');
									cursorSBA = sav;
									break;
								}
								int sav = cursorSBA;
								cursorSBA = pos;
								inputChar(field, (char)fill);
								cursorSBA = sav;
								break;
						}
					}
				}
         }
      }
      dispatcher.dispatchEvent( new ECLPSEvent(this) );
		if (ECLPS.trace)
			logRASObj.traceExit(className, "PS5250.clearRect", "");
   }

   protected void setTextDBCS(String strText, int sbaPos)
   {
		int curPos;
		Field5250 field = null;
		int rc, i=0;

		curPos = sbaPos;
		if(IsDBCS2ndChar(curPos) == true)
		{
			curPos++;
		}
		while(i < strText.length())
		{
			if( (field = (Field5250)fft.getField(curPos)) != null)
			{
				while(!field.isOutOfField(curPos) && (i < strText.length()))
				{
					char ch = strText.charAt(i++);
					int savePos = cursorSBA;
		            cursorSBA = curPos;
					rc = inputChar(field, ch);
					cursorSBA = savePos;
					if (rc==-(0x80000000-5))
						return;
						
					if (rc < 0)
					{
						curPos++;
						if (CodePage.IsDBCSChar(ch))
						{
							curPos++;
						}
						continue;
					}
					curPos += rc;
				}
			}
			else
			{
				curPos++;
				strText.charAt(i++);	// skip the character for a position outside any field
			}
		}
   }

	public boolean moveCursorWithMandFillCheck(int savePos,int newPos,boolean requiresCusorChange)
	{	
		Field5250 tmpField;
	
		if((tmpField = fft.getField(savePos)) != null)	
		{
			if(tmpField != fft.getField(newPos))	
			{
				if (tmpField.checkMandatoryFillField(savePos) == false) 
				{
					if(requiresCusorChange)	
					{
						cursorSBA =	tmpField.getStartPos();
						setErrorCode((short)(-(0x80000000-20)));
					}
					return false;
				}
				else				// check the modulus field
				{
					if(tmpField.checkModulusField(TextPlane)==false) 
					{
						if(requiresCusorChange==true)	
						{
							setErrorCode((short)(-(0x80000000-21)));
							cursorSBA = tmpField.getStartPos();
						}
						return false;
					}
				}
			}   
		}
		if(requiresCusorChange)	
		{
			cursorSBA = newPos;
		}
		return true;
	}	

   void setInsertCursor(int usedRow, int usedCol)
   {
		homePos = (usedRow * Columns) + usedCol;
   }
}
