/*
 * Builds the per-plane update buffers (text, host, color, field, extended field, DBCS, grid) for a
 * range of a presentation space and adds right-to-left handling. For RTL screens, init widens the
 * range to whole rows, copies each requested plane, and mirrors every row with reverseLines so
 * column 1 lands at the right edge. Arabic code pages also get paired-character and digit swaps,
 * driven by options that the private helpers read through the PS's BIDI services. For 5250 BIDI
 * sessions, numeric input fields in the shared TextPlane are reversed before copying and reversed
 * back at the end, so the live plane is left as it was.
 */
package com.ibm.eNetwork.ECL.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.tn5250.FFT5250;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.Tools;

public class PSUpdateBIDI extends ECLPSUpdate {
    
    public PSUpdateBIDI(short updateMask, boolean fullUpdate, ECLPS ps) { super(updateMask, fullUpdate, ps); }
        
    public PSUpdateBIDI(int begin, int end, short updateMask, ECLPS ps) { super(begin, end, updateMask, ps); }
    
    public PSUpdateBIDI(short updateMask, ECLPS ps) { super(updateMask, ps); }
    
    public PSUpdateBIDI(int begin, int end, short updateMask, ECLPS ps, boolean clear) throws ECLErr { super(begin, end, updateMask, ps, clear); }
    
    /**
     * Reverses each of numLines rows of numCols chars in place, starting at index 0; with an odd
     * width the middle char stays put. Any exception, such as rows running past the buffer or a
     * null buffer, is caught and ignored, leaving rows already reversed as they are.
     */
    protected void reverseLines(char [] Buffer, int numLines, int numCols) {
        try {
            int k,s = 0, temp = 0, e  = 0;
            for (int i = 0; i < numLines; i++) {
	        // e is the last index of the row starting at s, so s=80 with numCols=80 gives e=159.
	        e = s + numCols - 1;
	        for (k = 0; k < numCols/2; k++){
	            temp = Buffer[s+k];
	            Buffer[s+k] = Buffer[e-k];
	            Buffer[e-k] = (char)temp;
	        }
	        s+=numCols;
	    }
        }
        catch (Exception e) {
        }
    }
    
    
    protected void init(short updateMask, boolean fullUpdate, ECLPS ps, boolean clear) {
	init(updateMask, fullUpdate, ps, clear, false);
    }

    /**
     * Order matters here: the cursor and range are fixed first, then planes are copied, then
     * per-position rules are applied, and only then are rows mirrored.
     */
    protected void init(short updateMask, boolean fullUpdate, ECLPS ps, boolean clear, boolean THAIBsuppressTransform) {
        boolean RTL = ps.isRTLScreen();
        boolean symmetricSwap = false, numericSwap = false;
        boolean isBIDI_PS5250 = Tools.isInstanceOf(ps, "com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI"); 
        char [] Text = null, Host = null, HostAttr = null, Color = null, Field = null, Exfield = null, DBCS = null, Grid = null, UpdatePlane =null;
        char [] ColorAttributesTmp = null;
	Text=      ps.TextPlane;
	Host =     ps.HostPlane;
	HostAttr = ps.CharAttrHostPlane;
        Color=     ps.ColorPlane;
        ColorAttributesTmp=ps.ColorAttributesPlane;
	Field=     ps.FieldPlane;
	Exfield=   ps.ExfieldPlane;
	DBCS=      ps.DBCSPlane;
	Grid=      ps.GridPlane;
	UpdatePlane= ps.UpdatePlane;
	sessiontype=ps.getSessionType();
	cursorRow = ps.GetCursorRow();
	// These flags govern the Text-plane swaps in the main loop. The Host-plane swaps below call
	// getSymmetricSwap and getNumericSwap directly, so they are not limited to these session
	// types.
	if (RTL && ps.codepage.IsArabic()) {
	    if (ps.sessiontype == 2 || (Tools.isInstanceOf(ps, "com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI") && getSymmetricSwap(ps)))
	        symmetricSwap = true;
	}
	if (RTL && ps.codepage.IsArabic() && (ps.sessiontype == 1 || ps.sessiontype == 4) && Tools.isInstanceOf(ps, "com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI") && getNumericSwap(ps)) {
	    numericSwap = true;
	}
	if (RTL) {
	    // Mirrors the 1-based column: with 80 columns, column 5 becomes 76, and on row 2
	    // cursorLinear is 80 + 76 = 156.
	    cursorColumn = ps.GetSizeCols() - ps.GetCursorCol() + 1;
	    cursorLinear = (cursorRow - 1) * ps.GetSizeCols() + cursorColumn;
	    if (Tools.isInstanceOf(ps, "com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI") && (IsNumericField(ps, cursorLinear))) {            
		processFirstNumericField(ps, cursorLinear);
	    }
	}
	else {
	    cursorColumn = ps.GetCursorCol();
	    cursorLinear = ps.GetCursorPos();
	}
	
        if (fullUpdate) {
            begin = 0;
            end = ps.GetSize() - 1;
        }
        
        
        if (RTL) {
            // Widens the range to whole rows so each row can be mirrored. With 80 columns, begin
            // 85 becomes 80 and end 100 becomes 100 + 60 - 1 = 159, giving Length 80 and one line;
            // an end already on a row's last column is kept.
            begin = begin - begin%ps.GetCols();
            end = end + (ps.GetSizeCols() - end%ps.GetSizeCols()) - 1;
        }
        
        Length = end - begin + 1;
	int numLines = Length/ps.GetSizeCols();
        //If there is something to send, then form a buffer;
        if (Length > 0) {
            //set up a character buffer just big enough to contain these items.
            if ((updateMask & 0x0001) == 0x0001 ) {
                TextUpdate = new char[Length];
		// Numeric input fields are reversed in the live Text plane before it is copied, so after
		// the final row mirror a field on one row keeps its digits in their original left-to-right
		// order. The block at the end of init reverses them back.
		if(RTL && isBIDI_PS5250){
		    FFT5250 fftBIDI = ((PS5250)ps).getFieldFormatTable();
		    for (Field5250 fields5250FFT = fftBIDI.firstInputField(); fields5250FFT != null; fields5250FFT = fftBIDI.nextInputField(fields5250FFT.getStartPos()))
			if (fields5250FFT.isNumericOnlyField () || fields5250FFT.isDigitsOnlyField() || fields5250FFT.isSignedNumericField()) {
			    int fldStart = fields5250FFT.getStartPos();
			    int fldEnd = fields5250FFT.getEndPos();
			    for (int i = fldStart, j = fldEnd; j > i; i++, j--){
			        char temp = Text[i];
				Text[i] = Text[j];
				Text[j] = temp;
			    }
		    
			}
		}
                System.arraycopy(Text, begin, TextUpdate, 0, Length);
            }
            if((updateMask & 0x0080) == 0x0080) {
		HostUpdate = new char[Length];
		System.arraycopy(Host, begin, HostUpdate, 0, Length);
		// Host data is mirrored first; the swaps below change only values, so they can run on the
		// reversed buffer.
		if (RTL) {
		    reverseLines(HostUpdate, numLines, ps.GetSizeCols());
		    if (ps.codepage.IsArabic()) {
			for (int i=0, TempCounter=begin; TempCounter<=end; TempCounter++, i++)
			{
		            if (getSymmetricSwap(ps)) {
			        switch (HostUpdate[i]) {
				    case 0x4C:
				        HostUpdate[i] = 0x6E;
				        break;
				    case 0x6E:
				        HostUpdate[i] = 0x4C;
				        break;
				    case 0x4D:
				        HostUpdate[i] = 0x5D;
				        break;
				    case 0x5D:
				        HostUpdate[i] = 0x4D;
				        break;
				    default:
				        break;
				}
			    }
			    if (getNumericSwap(ps)) {
				char nsHttp = 0;
				nsHttp = HostUpdate[i];
				int [] numericSwapData = {0xDF, 0xEA, 0xEB, 0xED, 0xEE, 0xEF, 0xFB, 0xFC, 0xFD, 0xFE};
				// Digits 0xF0 to 0xF9 map to the table entry at the same offset, and a table value
				// maps back to 0xF0 plus its index: 0xF3 becomes 0xED and 0xEB becomes 0xF2. Any
				// other value stays.
				if (nsHttp < 0xF0 || nsHttp > 0xF9) {
				    for (int j=0; j<numericSwapData.length; j++) {
					if (nsHttp == numericSwapData[j]) {
					    HostUpdate[i] = (char)(0xF0 + j);
					    break;
					}
				    }
				} else {
				    HostUpdate[i] = (char)(numericSwapData[nsHttp-0xF0]);
				}
			    }
			}
		    }
		}
            }//end of if-HOST_UPDATE
            
            if((updateMask & 0x0002) == 0x0002) {
                ColorUpdate = new char[Length];
                System.arraycopy(Color, begin, ColorUpdate, 0, Length);
            }
	    
            if((updateMask & 0x0200) == 0x0200) {
                ColorAttributesUpdate = new char[Length];
                System.arraycopy(ColorAttributesTmp, begin, ColorAttributesUpdate, 0, Length);
            }
            if((updateMask & 0x0010) == 0x0010) {
                FieldUpdate = new char[Length];
                System.arraycopy(Field, begin, FieldUpdate, 0, Length);
		if (RTL) reverseLines(FieldUpdate, numLines, ps.GetSizeCols());
            }
            if((updateMask & 0x0020) == 0x0020) {
                ExfieldUpdate = new char[Length];
                System.arraycopy(Exfield, begin, ExfieldUpdate, 0, Length);
            }
            if(DBCS != null) {
		if((updateMask & 0x0004) == 0x0004) {
                    DBCSUpdate = new char[Length];
                    System.arraycopy(DBCS, begin, DBCSUpdate, 0, Length);
		    if (RTL) reverseLines(DBCSUpdate, numLines, ps.GetSizeCols());
		}
            }
            if(Grid != null) {
                if((updateMask & 0x0008) == 0x0008) {
                    GridUpdate = new char[Length];
                    System.arraycopy(Grid, begin, GridUpdate, 0, Length);
		    if (RTL) reverseLines(GridUpdate, numLines, ps.GetSizeCols());
		}
            }
            
            // The text is written only when bit 0x0001 in updateMask allocated TextUpdate.
            for (int i = 0, j = begin; j <= end; j++, i++) {

                // A null text char, or a clear 0x08 bit in Exfield, shows as a space.
                if (TextUpdate != null && (Text[j] == 0 || (Exfield[j] & 0x08) == 0)){
                    TextUpdate[i] = 0x20;
                }

                // Where Field is nonzero, color and color attributes are cleared and the extended
                // field keeps only its low five bits.
                if (Field[j] != 0) {
                    if (ColorUpdate != null) ColorUpdate[i] = 0;
		    if (ColorAttributesUpdate != null) ColorAttributesUpdate[i] = 0;
                    if (ExfieldUpdate != null) ExfieldUpdate[i] &= 0x001F;
                }
		
                // Swaps the pairs 0x3C/0x3E and 0x28/0x29 in the text.
                if(symmetricSwap && TextUpdate != null)
		    switch (TextUpdate[i]) {
		        case 0x3C:
			    TextUpdate[i] = 0x3E;
			    break;
			case 0x28:
		            TextUpdate[i] = 0x29;
			    break;
			case 0x3E:
			    TextUpdate[i] = 0x3C;
			    break;
			case 0x29:
			    TextUpdate[i] = 0x28;
			    break;
		    }
		
		if (numericSwap && TextUpdate != null) {
		    // Shifts between 0x0660..0x0669 and 0x0030..0x0039; 1584 is 0x0660 minus 0x0030, so
		    // 0x0663 becomes 0x0033 and back again.
		    if (TextUpdate[i] >= 0x0660 && TextUpdate[i] <= 0x0669) {
		        TextUpdate[i] -= 1584;
		    }
		    else if (TextUpdate[i] >= 0x0030 && TextUpdate[i] <= 0x0039) {
		        TextUpdate[i] += 1584;
		    }
		}
			
		if (PkgCapability.hasSupport(18)) {
		    // only SBCS character positions take the host code
		    if (TextUpdate != null && ((Exfield[j] & 0x07) == 0x01 )) {
			switch (sessiontype) {
			    case 1:
			    case 4:
				// For session types 1 and 4, host codes in 'j'..'o' or 'y'..0x7F, or equal to
				// 0x86, become spaces, and other codes replace the text as they are. Session type
				// 2 takes the high byte of the host value.
				if (((((Host[j]) >= 'j') && (Host[j] <= 'o')) ||
				    ((((short)(Host[j])) >= 'y') && (((short)(Host[j])) <= (short)0x007F)) ||
				    ((((short)(Host[j])) == (short)0x0086))))
				{
				    TextUpdate[i] = ' ';
				} else {
				    TextUpdate[i] = Host[j];
				}
				break;
			    case 2:
				TextUpdate[i] = (char)(Host[j] >> 8);
				break;
			    default:
				break;
			}
		    }
		}
	    }

	    // TextUpdate has no null check here because reverseLines absorbs the exception a null
	    // buffer raises. The color, color-attribute and extended-field buffers are mirrored only
	    // after the loop above has edited them in row order.
	    if (RTL) reverseLines(TextUpdate, numLines, ps.GetSizeCols());
	    if (RTL && ColorUpdate != null) reverseLines(ColorUpdate, numLines, ps.GetSizeCols());
	    if (RTL && ColorAttributesUpdate != null) reverseLines(ColorAttributesUpdate, numLines, ps.GetSizeCols());
	    if (RTL && ExfieldUpdate != null) reverseLines(ExfieldUpdate, numLines, ps.GetSizeCols());

	    // Clears only bit 0x0001 of each covered UpdatePlane entry and leaves the other bits.
	    if (clear) {
		for(int i = begin; i <= end; i++)
		    UpdatePlane[i] &= 0xFFFE;
	    }
	}
	
	// This second reversal undoes the one made before copying, leaving the shared Text plane as it
	// was.
	if (RTL && isBIDI_PS5250 && TextUpdate != null){
	    FFT5250 fftBIDI = ((PS5250)ps).getFieldFormatTable();
	    for (Field5250 fields5250FFT = fftBIDI.firstInputField(); fields5250FFT != null; fields5250FFT = fftBIDI.nextInputField(fields5250FFT.getStartPos()))
		if (fields5250FFT.isNumericOnlyField () || fields5250FFT.isDigitsOnlyField() || fields5250FFT.isSignedNumericField()) {
		    int fldStart = fields5250FFT.getStartPos();
		    int fldEnd = fields5250FFT.getEndPos();
		    for (int i = fldStart, j = fldEnd; j > i; i++, j--) {
			char temp = Text[i];
			Text[i] = Text[j];
			Text[j] = temp;
		    }
		}
	}
    }

	/**
	 * Each helper goes through the PS's BIDI services. Without them, both swaps and IsNumericField
	 * report false and processFirstNumericField does nothing.
	 */
	private boolean getNumericSwap(ECLPS ps) {
	    ECLPSBIDIServices psBIDI = ps.GetPSBIDIServices();
	    if(psBIDI != null)
		return psBIDI.getNumericSwap();
	    return false;
    }
    
    
    private boolean getSymmetricSwap(ECLPS ps) {
	ECLPSBIDIServices psBIDI = ps.GetPSBIDIServices();
        if(psBIDI != null)
	    return psBIDI.getSymmetricSwap();
	return false;
    }
    
    private void processFirstNumericField(ECLPS ps, int cu) {
        ECLPSBIDIServices psBIDI = ps.GetPSBIDIServices();
	if(psBIDI != null)
	    psBIDI.processFirstNumericField(cu);
    }
    
    private boolean IsNumericField(ECLPS ps, int cu) {
        ECLPSBIDIServices psBIDI = ps.GetPSBIDIServices();
	if(psBIDI != null)
	    return psBIDI.IsNumericField(cu);
	return false;
    }
}
