package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.PSUpdateBIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {

	public boolean isScreenReversed = false;
	protected boolean cursorFlag = false;
	protected boolean isFieldReverse = false;
	protected boolean isRTLCursor = false;	//interpretation of cursor in RTL parts
	protected boolean isAutoShape = true;
	protected boolean isNLSLayer = false; 
	protected int textType = 63670;
	protected int textOrientation = 63673;
	private int UnicodeCursorSBA = 0; //for UTF.
    private boolean bPasteScreenOppositeField = false;

	protected void processBacktab() {

		if (ECLPS.traceLevel >= 1) {
			logRASObj.traceEntry(className, "processBacktab",
				"cursor position = " + cursorSBA);
		}

		/***                                                                   
         * Skip to beginning of this field if not there, otherwise go to      
         * previous field and skip to beginning of it.  If no previous field   
         * skip to beginning of the first field.                              
         ***/
		int sba;
		int newsba;
		int cursorPosition;
		int tempcursorsba;
        cursorPosition = super.getCursorPosition();
		newsba = sba = cursorSBA;
		tempcursorsba=cursorSBA;
        
        Field5250 field = (Field5250) fft.getField(cursorPosition);
            
             if (isTaggedCCSIDFld(cursorPosition) ) {
                 cursorPosition = getLogicalIndexFromVisualIndex(cursorPosition);
                 cursorSBA = getLogicalIndexFromVisualIndex(cursorSBA);
                 newsba = sba = cursorSBA;
                 tempcursorsba=cursorSBA;
             }

        /*
         *  if field is null then try to search previous field from 
         *  cursor pos in NON-BYPASS field.
         */
        if(field == null) {
        	    int tmpSba = fft.previousNonByPassInputFieldPos(sba);
        	    if(tmpSba != -1)
			cursorSBA = tmpSba;
		field = (Field5250) fft.getField(tmpSba);	
        } 
        if (!isFieldReverse)
			newsba = field.getStartPos();
		else
			newsba = field.getEndPos();

        int size = fft.size();
        int k;

		if(size > 0) {
			if (((cursorPosition > newsba && isFieldReverse == false && !field.isOutOfField(cursorPosition)) ||
			(cursorPosition < newsba && isFieldReverse == true && !field.isOutOfField(cursorPosition))) &&
			!((field.isNumericOnlyField() || field.isDigitsOnlyField() 
				|| field.isSignedNumericField()) && cursorPosition == field.getEndPos() && isRTLScreen()) ) {
				k = getFieldOrder(field);
			}else if(screenRLTopBottom) { 
				int prevFieldPos = fft.previousNonByPassInputFieldPos(cursorPosition -1);
				int prevField = getFieldOrder((Field5250)fft.getField(prevFieldPos));
				int lastLikeField = bdLastField(prevField);
				int nextFieldPos = fft.nextNonByPassInputFieldPos(cursorPosition + 1);
				int nextField = getFieldOrder((Field5250)fft.getField(nextFieldPos));
				int lastField = size - 1;
		 		int firstLikeField = bdFirstField(lastField);
		 		
            	int checkCurCol = cursorPosition/super.GetSizeCols();
            	Field5250 field1 = (Field5250)fft.elementAt(lastField);
            	int lastfieldRowNo = field1.getEndPos() /super.GetSizeCols();
            	int lastStartFieldRowNo = field1.getStartPos()/super.GetSizeCols();
            	Field5250 firstField = (Field5250)fft.elementAt(0);
            	Field5250 firstLike = (Field5250)fft.elementAt(firstLikeField);
            	Field5250 lastLike = (Field5250)fft.elementAt(lastLikeField);

				// cursor outside the rows holding input fields: go to the last field
				if(checkCurCol < firstField.getStartPos()/GetSizeCols() || checkCurCol > lastfieldRowNo)
					k = lastField;
				else if( (checkCurCol == lastStartFieldRowNo) && (cursorPosition < firstLike.getStartPos()))
					k = firstLikeField;
				else if(cursorPosition > lastLike.getEndPos() &&  checkCurCol == lastLike.getEndPos() /GetSizeCols())
				{
					// a field spanning several rows is located like the previous input field,
					// a single-row field from its right-to-left or left-to-right start
					if( lastLike.getEndPos() /GetSizeCols() != lastLike.getStartPos() /GetSizeCols())
					{
						int tmpSba = fft.previousNonByPassInputFieldPos(cursorPosition - 1);                    
						k = getFieldOrder((Field5250)fft.getField(tmpSba));
					}
					else
					{
						//if field is RL field then get its endpos else startpos
						int fPos = lastLike.isBidiRightToLeftField() ? lastLike.getEndPos() :lastLike.getStartPos();
						k = bdFindPField(fPos);
					}
				} 
				else {
					Field5250 nextField1 = (Field5250) fft.elementAt(nextField);
					Field5250 prevField1 = (Field5250) fft.elementAt(prevField);
	
					//next field is not the last field on the screen and is at a higher row than previous field
					if(checkCurCol < (nextField1.getStartPos() /GetSizeCols()) && (checkCurCol > (prevField1.getEndPos() /GetSizeCols())) && 
					(nextField - prevField) ==1 && !(prevField == (size-1)))
						{
	
					       		//find cursor place
					       		if(nextField1.isBidiRightToLeftField())
								cursorPosition = nextField1.getEndPos();
							else
								cursorPosition = nextField1.getStartPos();
						
					}
					k = bdFindPField(cursorPosition);
				}
			}
			else if((field.isNumericOnlyField() || field.isDigitsOnlyField() 
				|| field.isSignedNumericField()) && cursorPosition == field.getStartPos() && isRTLScreen()) {
				k = getFieldOrder(field);
			}
			else {
				if(!field.isBidiRightToLeftField()) {
					newsba = field.getStartPos();	
				} else {
					newsba = field.getEndPos();
				}
				
				if((field.isNumericOnlyField() || field.isDigitsOnlyField() 
				    || field.isSignedNumericField()) && isRTLScreen()) {
					newsba = field.getEndPos();
				}
				if (isTaggedCCSIDFld(field.getStartPos())) {
					newsba = field.getStartPos();
				}
				if (newsba != sba) {
					int previousBtabSBA = newsba;
               		int sba1 = cursorSBA;
                    int tmpSbaA = fft.previousNonByPassInputFieldPos(newsba);
                    if(tmpSbaA != -1)
                       cursorSBA = tmpSbaA;
                    moveCursorWithMandFillCheck(sba1, cursorSBA, true);
                    keyProcessed = true;
                    bdResetArabic();
                    if (field.isBidiRightToLeftField())
                    {
                        previousBtabSBA = bdSetCheckRL(cursorSBA, false);
                    }
                    if(isTaggedCCSIDFld(previousBtabSBA)){
                        UnicodeCursorSBA = previousBtabSBA;
                        previousBtabSBA=getVisualIndexFromLogicalIndex (previousBtabSBA);
                    }
                    setCursorPosition(previousBtabSBA);
					if((field.isNumericOnlyField() || field.isDigitsOnlyField() 
					    || field.isSignedNumericField()) && isRTLScreen()) {
				    	switchToLatinLayer();
    					bdChangeLayer((short) 1);
					}
					return;
				}
				else {
					newsba = field.getStartPos() - 1;
					int previousSba1 = cursorSBA;
                    int tmpSbaB = fft.previousNonByPassInputFieldPos(newsba);
                    if(tmpSbaB != -1)
 		        			cursorSBA = tmpSbaB;
					Field5250 tmpFieldB = fft.getField(cursorSBA);
					if(tmpFieldB.isContField()){
						cursorSBA = tmpFieldB.get1stContField().getStartPos();
					}
					moveCursorWithMandFillCheck(previousSba1, cursorSBA, true);
                    keyProcessed = true;
                    bdResetArabic();
                    int previousBFS = bdSetCheckRL(cursorSBA, false);
                    if(isTaggedCCSIDFld(previousBFS)){
                       UnicodeCursorSBA = previousBFS;
                       previousBFS=getVisualIndexFromLogicalIndex (previousBFS);
                    }
                    setCursorPosition(previousBFS);
					return;
				}
			    
			}
		} else {
			// size of ft == 0 
			if (!screenRLTopBottom) {	
				bdResetArabic();
				super.processBacktab();	
                if (isTaggedCCSIDFld(cursorSBA)) {
	                UnicodeCursorSBA = cursorSBA;
    	            cursorSBA = getVisualIndexFromLogicalIndex(cursorSBA);
                    setCursorPosition(cursorSBA);
                }

				return;
			}
			int tmpPos = GetSizeCols() - 1;		
			k = getFieldOrder((Field5250) fft.getField(tmpPos));
		}

        Field5250 nField = (Field5250) fft.elementAt(k);
        if (nField.isContField())
        {
		nField = nField.get1stContField();
		sba = nField.getStartPos();            
        }
        else
        	sba = nField.getStartPos();
        
        if(sba < 0)
        	sba = tempcursorsba;
        	
		moveCursorWithMandFillCheck(tempcursorsba, sba, true);
		keyProcessed = true;
		bdResetArabic();
		int x;
		if (size > 0) {
			x = bdSetCheckRL(sba, false);
		} else {
			if (isRTLScreen()) {
				x = GetSizeCols() - 1;
			} else {
				x = 0;
			}
		}
		if (this.isTaggedCCSIDFld(x)) {
			UnicodeCursorSBA = x;
			x = getVisualIndexFromLogicalIndex(x);
		}
		setCursorPosition(x);
	}

    protected int getFieldOrder(Field5250 f){

		if(ECLPS.traceLevel == 3) {
			traceEntry(className, "getFieldOrder", f.toString());
		}

		for(int i=0; i< fft.size(); i++){
			Field5250 temp = (Field5250) fft.elementAt(i);
			if(f.getStartPos() == temp.getStartPos()) {
				if(ECLPS.traceLevel == 3) {
					traceExit(className, "getFieldOrder", String.valueOf(i));
				}
				return i;
			 }
		}
		if(ECLPS.traceLevel == 3) {
			traceExit(className, "getFieldOrder", String.valueOf(-1));
		}
		return -1;
	}
    
    //Screen Reverse
	// include code to switch to latin layer if we are on a numeric field
	// and put the cursor location to where it was before screen reverse
	public void screenReverse()
	{
		if (ECLPS.traceLevel >= 2) {
			logRASObj.traceEntry(className, "screenReverse", "isRTLCursor before screen Reverse = " + isRTLCursor);
		}
		Field5250 field = (Field5250) fft.getField(cursorSBA);
		int currentCursorLocation = 0;
		cursorFlag = false;
		isRTLCursor = !isRTLCursor;	
		isNLSLayer = !isNLSLayer;		
		isAutoShape = true;
		((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
		//store the current cursor position on the screen
        if (field!= null && (field.isNumericOnlyField() || field.isDigitsOnlyField() || field.isSignedNumericField()))
		{
			isNLSLayer = isRTLCursor = false; //set cursor nls layer to latin
			if(isRTLScreen())
				currentCursorLocation = field.getEndPos() - cursorSBA;
			else
				currentCursorLocation = cursorSBA - field.getStartPos();

		}

		isScreenReversed = !isScreenReversed; // toggle screenReversed on every reverse
		// mark the entire screen to be painted again
		for (int j = 0; j < UpdatePlane.length; j++) {
			UpdatePlane[j] = '\u0001';
		}

		// get new cursor location based on where it was in the field
		if (field!= null) {
			field = (Field5250) fft.getField(cursorSBA);
			if (field.isNumericOnlyField() || field.isDigitsOnlyField() || field.isSignedNumericField()) {
				if (isRTLScreen()) {
					cursorSBA = field.getEndPos() - currentCursorLocation;
				}
				else {
					cursorSBA = field.getStartPos() + currentCursorLocation;
				}
				setCursorPosition(cursorSBA);
			}
		}
		//TOP-BOTTOM to LEFTRIGHT OR RIGHTLEFT BT
		if (screenRLTopBottom != isScreenReversed) {
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(70,
					true);
		} else {
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(70,
					false);
		}
		
		//Cursor Location - Right to Left
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(72,
				isRTLCursor);
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);
		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}
	
  
    public boolean isRTLScreen()
    {
	if (ECLPS.traceLevel == 3) {
		traceExit(className, "isRTLScreen", String.valueOf(isScreenReversed));
	}
        return  isScreenReversed;
    }

    public int TypeOfCopyPaste()
    {
		if (textType == 63670) {
		    if (bPasteScreenOppositeField) {
	    		return 3;
	    	}
			return 2;
		} else if (textOrientation == 63672) {
			return 1;
		} else {
		    if (bPasteScreenOppositeField) {
	    		return 3; // Paste Screen Opposite Field is a special case
	    	}
			return 0;
		}
	}

	/**
	 * It returns the screen update of length positions starting at position
	 * on the source plane.
	 * 
	 * @param position screen offset to start the update.
	 * @param length the length of the update
	 * @param source The plane to get the update from.
	 * @return a PSUpdate object
	 */
	public synchronized ECLPSUpdate GetScreen(int position, int length, int source)
		throws ECLErr {

		int end;

		if (ECLPS.traceLevel == 3) {
			traceEntry(className, "GetScreen", String.valueOf(position)+" ," +length
					+ " ," + source);
		}

		end = position + length - 1;
		if ((position > GetSize()) || (position < 1)) {
			throw new ECLErr(className + ":GetScreen():1", "ECL0010",String.valueOf("'position'"),	 	String.valueOf(position));
		}
		if ((end > GetSize()) || (length < 0)) {
			throw new ECLErr(className + ":GetScreen():2", "ECL0010",	String.valueOf("'length'"),  String.valueOf(length));
		}
		if (ECLPS.traceLevel == 3) {
			traceMessage(className + ".GetScreen(..) before new PSUpdateBIDI("
					+ String.valueOf(position) + ", " + end + ", "
					+ String.valueOf((short)source)+ ", "+ toString() +")");
		}		
		return new PSUpdateBIDI(position, end, (short) source, this);
	}

	public synchronized ECLPSUpdate GetScreen(int position, int length, int source,
		boolean wholeFields) throws ECLErr {

		int end;

		if (ECLPS.traceLevel == 3) {
			traceEntry(className, "GetScreen", String.valueOf(position)+ ", "+ length + ", " + source+ ", "+ String.valueOf(wholeFields));
		}

		end = position + length - 1;
		if ((position > GetSize()) || (position < 1)) {
			throw new ECLErr(className + ":GetScreen():1", "ECL0010",
				String.valueOf("'position'"), String.valueOf(position));
		}
		if ((end > GetSize()) || (length < 0)) {
			throw new ECLErr(className + ":GetScreen():2", "ECL0010",
				String.valueOf("'length'"), String.valueOf(length));
		}
		if (ECLPS.traceLevel == 3) {
			traceMessage(className + ".GetScreen(..) before new PSUpdateBIDI("
				+ String.valueOf(position) + ", " + end + ", "+ String.valueOf((short)source)+ ", "+ toString() + ", "+ String.valueOf(wholeFields)+ ")");
		}
		return new PSUpdateBIDI(position, end, (short) source, this, wholeFields);
	}


    /***
     * Clears the field at pos from the cursor to the end of the field in the
     * direction given by the cursor and the screen orientation, then clears
     * the other segments of a continued field.
     ***/
    protected boolean eraseToEOF(int pos)
    {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "eraseToEOF", String.valueOf(pos));
        }

        Field5250 field = (Field5250) fft.getField(pos);
        int k = field.getStartPos();
        int iEndPosition = field.getEndPos();
        int finalReplLen = 1;
        boolean addSI = false;
        boolean rc = true;
    	boolean autoshape = false;
        
        if (isTaggedCCSIDFld() && field != null) {
        	for(int i=k;i<=iEndPosition;i++)
	            UpdatePlane[i] = '\u0001';

            return super.eraseToEOF(getLogicalIndexFromVisualIndex(pos));
        }
    
       	if((field.isNumericOnlyField() || field.isDigitsOnlyField() 
    		|| field.isSignedNumericField()) && isRTLScreen()) {
        	  autoshape = true;
        }

	if (field.isByPassField()) {
	    rc = false;   // our work is done here!
	}
        else {
            if(DBCSsession)
                return super.eraseToEOF(pos);

            int bias = 0;
            int endPos = iEndPosition + 1;
            if (bias != 0 && IsSIChar(pos))
                addSI = true;

            cursorFlag = false; //we do not use this variable any longer.
            if (!autoshape)
            {
                if((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
                {
                    // right to left cursor: clear from the start of the field up to the cursor
                    for (int i = k; i <= pos; i++) {
                        TextPlane[i + bias] = ' ';
                        HostPlane[i + bias] = (char) codepage.uni2sb((short)0);
                        UpdatePlane[i + bias] = '\u0001';
                        if (bias != 0)
                            DBCSPlane[i] = '\0';
                    }
                }
                else
                {
                    for (int i = pos; i != endPos; i++) {
                        TextPlane[i + bias] = ' ';
                        HostPlane[i + bias] = (char) codepage.uni2sb((short)0);
                        UpdatePlane[i + bias] = '\u0001';
                        if (bias != 0)
                            DBCSPlane[i] = '\0';
                    }
                }
            }
            else
            {
                // numeric field on a reversed screen: clear the mirrored range up to the end of the field
                for (int i = iEndPosition - pos + k; i <= iEndPosition; i++) {
                    TextPlane[i + bias] = ' ';
                    HostPlane[i + bias] = (char) codepage.uni2sb((short)0);
                    UpdatePlane[i + bias] = '\u0001';
                    if (bias != 0)
                        DBCSPlane[i] = '\0';
                }
            }

            if(field.isContField())
            {
                boolean RTLBeginContField = false;
                if((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen())){
                    RTLBeginContField = true;
                }

                Field5250 nField = field;

                while (nField != null)
                {
                    int contStart,contEnd;
                    if((RTLBeginContField && nField.isBidiRightToLeftField()) || (!RTLBeginContField && !nField.isBidiRightToLeftField()))
                        nField = fft.getNextContFieldSegment(nField);
                    else //media contField from RTL to LTR
                        nField = fft.getPreviousContFieldSegment(nField);

                    if(nField != null)
                    {

                        contStart = nField.getStartPos();
                        contEnd = nField.getEndPos();
                        for (int i = contStart; i <= contEnd; i++) {
                            TextPlane[i + bias] = '\0';
                            HostPlane[i + bias] = '\0';
                            UpdatePlane[i + bias] = '\u0001';
                            if (bias != 0)
                                DBCSPlane[i] = '\0';
                        }


                    }

                }

            }


            if (addSI){
                putSI(pos);
            }                
            setMDT(field);
            }
    	return rc;
    }
}
