package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.common.Environment;

import java.applet.Applet;
import java.util.StringTokenizer;

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices
{

	protected boolean isFieldReverse = false;
	/**
	 * Returns false when no field covers pos.
	 */
	public boolean isField5250RTL(int pos)
	{
		if (ECLPS.traceLevel == 3)
			traceEntry(className, "isField5250RTL", String.valueOf(pos));
		boolean bRet = false;
		Field5250 fld = fft.getField(pos);
		if (fld != null)
		{
			bRet = fld.isBidiRightToLeftField();
		}
		if (ECLPS.traceLevel == 3)
			traceExit(className, "isField5250RTL", String.valueOf(bRet));
		return bRet;
	}

	public boolean isFieldReversed()
	{
		if (ECLPS.traceLevel == 3)
			traceExit(className, "isFieldReversed", String.valueOf(isFieldReverse));
		return isFieldReverse;
	}

	public void setFieldReverse(boolean reverseFlag)
	{
		if (ECLPS.traceLevel >= 2)
			traceEntry(className, "setFieldReverse", String.valueOf(reverseFlag));
		isFieldReverse = reverseFlag;
	}

	protected int textType = 63670;
	protected int textOrientation = 63673;
	protected int numeralShape = 63669;
	protected int lamAlefString = 63621;
	protected int RTLUnicodeString = 63613;

	private int roundTripFlag = 63619;

	//copy paste
	private boolean bPasteScreenOppositeField = false;
	
	private boolean bIgnoreRTLPasteFlag = false;
	
	/*******************************************************************
	 *
	 * This method is overriding pasteRect in PSNVT5250, and in this case
	 * the caller specifies a starting and ending position to write the
	 * data. The numerals of the pasted text are shaped as needed.
	 *
	 ******************************************************************/
	protected int pasteRect(String str, int startRow, int startCol, int endRow, int endCol) throws ECLErr
	{
		if (ECLPS.traceLevel >= 2)
			traceEntry(className, "pasteRect", 
						str + " ," + startRow + " ," + startCol + ", " + endRow + ", " + endCol);

		char[] bufToOrder;
		int strLen = str.length();

		if (isTaggedCCSIDFld(((startRow-1) * Columns)+startCol-1)) {
			int ret = pasteRectUNI(str,startRow,startCol,endRow,endCol);
			if (ECLPS.traceLevel >= 2)
				traceExit(className,"pasteRect", String.valueOf(ret));
			return ret;
		} else {
		
			HODbidiAttribute lineAttr = getBidiAttr();
			HODbidiAttribute pageAttr = getBidiAttr(isRTLScreen());
			
			bufToOrder = new char[str.length()];
			
			Field5250 fld;
			ECLOIA oia =  (ECLOIABIDI) session.GetOIA();
			fld = fft.getField(cursorSBA);
			// The paste is placed so that its last character lands on the cursor. With the cursor
			// at 85 and 10 characters it starts at 85 - 10 + 1 = 76.
			int iStartPaste = cursorSBA - str.length() + 1;
			
			// When the two OIA status bits disagree and bIgnoreRTLPasteFlag is clear, the paste is
			// handled as going into a field of the opposite direction, anchored at the cursor.
			if (((oia.GetStatusFlags() & 0x2000000) == 0x2000000) != ((oia.GetStatusFlags() & 0x800000) == 0x800000) && bIgnoreRTLPasteFlag == false) {
				bPasteScreenOppositeField = true;
				// clip the pasted text at the start of the field
				if (iStartPaste < fld.getStartPos()) {
					iStartPaste = fld.getStartPos();
					// Visual conversion runs before the cut and is reversed after it, so the
					// characters dropped are the ones at the visual start of the field.
					if (lineAttr.getAttribute(lineAttr.formatedAttributes, 16777216L) == 16777216L){
						str = ConvertLogicalToVisual(str, true, true);
					}
					
					if ((oia.GetStatusFlags() & 0x2000000) == 0x2000000) {
						// Only cursorSBA - fieldStart + 1 characters fit. With the field at 80 and
						// the cursor at 85 that is 6, taken from the right end of the string when
						// bit 0x2000000 is set and from the left end otherwise.
						str = str.substring(str.length() - (cursorSBA - fld.getStartPos() + 1));
					} else {
						str = str.substring(0, cursorSBA - fld.getStartPos() + 1);
					}
					
					if (lineAttr.getAttribute(lineAttr.formatedAttributes, 16777216L) == 16777216L){
						str = ConvertVisualToLogical(str, true, true);
					}
					bufToOrder = new char[str.length()];
					java.lang.System.arraycopy(str.toCharArray(), 0, bufToOrder, 0, cursorSBA - fld.getStartPos() + 1);
				}
				// A startRow other than the cursor row shifts the start by whole rows. It is then
				// turned back into a 1-based row and column: with 80 columns, offset 76 gives row
				// 1, column 77.
				if (startRow != ((cursorSBA / Columns) + 1))
					iStartPaste += (Columns * (startRow - ((cursorSBA / Columns) + 1)));
				startRow = ( iStartPaste / Columns ) + 1;
				startCol = iStartPaste % Columns + 1;
			} else {
				bPasteScreenOppositeField = false;
			}
	
	
			String tmpStr = handleTabs( str,session.getProperties().getProperty("pasteTabOptions") );
			tmpStr.getChars(0, tmpStr.length(), bufToOrder, 0);

		// Latin2Unicode
		Applet a = Environment.createEnvironment().getApplet();
		if (a != null)
		{
			String usrcp = a.getParameter("CopyPaste_Codepage");
			if (usrcp != null)
			{
				LatinToUnicode(bufToOrder, usrcp);
			}
		}
	    	byte[] bytes = new byte[bufToOrder.length];
	    	String osName = System.getProperty("os.name");
		boolean bWin95Java14=((osName.compareTo("Windows 95") == 0) || (osName.compareTo("Windows 98") == 0));
	    	// Only on Windows 95/98 with a java.version whose third character is '4'. If every
	    	// character is at most 255, the chars are reread as Cp1256 (Arabic) or Cp1255 bytes.
	    	// On failure the trace is printed and the buffer kept.
	    	if ((System.getProperty("java.version").charAt(2)=='4') && bWin95Java14)
		{
	    		boolean b_latinChars = true;
			for (int j = 0; j < bufToOrder.length; j++) {
		    		if (bufToOrder[j] > 255) {
		    			b_latinChars = false;
		    			break;
				}
		    	}
	    		if (b_latinChars) {
		    		for (int j = 0; j < bufToOrder.length; j++)
				{
					bytes[j] = (byte)(bufToOrder[j]);
		    		}
		    		try
				{
					String hebTranslation;
					if (codepage.IsArabic())
					{
						hebTranslation = new String((byte[])(bytes), "Cp1256");
					}
					else
					{
						hebTranslation = new String((byte[])(bytes), "Cp1255");
	    		    		}
					bufToOrder = new char[hebTranslation.length()];
		    			hebTranslation.getChars(0,hebTranslation.length(),bufToOrder,0);
				} catch( Exception e )
				{
					e.printStackTrace();
				}
			}
		}

		boolean bWrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue();

		if (codepage.IsArabic() &&
			isRTLScreen() &&
			(lineAttr.getAttribute(lineAttr.formatedAttributes, 196608L)!=0L)
			)
		{
			// '<','(' ==> '>',')'
			for (int k=0;k<bufToOrder.length;k++)
			{
				switch ( bufToOrder[k] )
				{
				case 0x0028: bufToOrder[k] = 0x0029; break;
				case 0x0029: bufToOrder[k] = 0x0028; break;
				case 0x003C: bufToOrder[k] = 0x003E; break;
				case 0x003E: bufToOrder[k] = 0x003C; break;
				}
			}
		}

		if (isRTLScreen())
		{
			if (lineAttr.getAttribute(lineAttr.formatedAttributes, 16777216L) == 16777216L)
			{
				for ( int i = 0; i < bufToOrder.length; i++)
				{
					if (getNumericSwap())
					{
						// With numeric swap each digit flips script once: U+0660..U+0669 minus
						// 0x630 gives ASCII '0'..'9', e.g. U+0663 becomes '3'. ASCII digits plus
						// 0x630 give Arabic-Indic digits.
						if (bufToOrder[i] >= 0x0660 && bufToOrder[i] <= 0x0669)
						{
							bufToOrder[i] = (char)(bufToOrder[i] - 0x630);
			    			} else {
							if (bufToOrder[i] > 0x2F && bufToOrder[i] < 0x3A)
							{
								bufToOrder[i] = (char)(bufToOrder[i] + 0x630);
			    				}
			    			}

					} else {
							// NOMINAL forces ASCII digits and NATIONAL forces Arabic-Indic digits.
							// CONTEXTUAL leaves digits as pasted.
							if (numeralShape == 63669)
							{
					    		if (bufToOrder[i] >= 0x0660 && bufToOrder[i] <= 0x0669)
					    		{
									bufToOrder[i] = (char)(bufToOrder[i] - 0x630);
								}
							} else {
						    		if (numeralShape == 63668)
							{
							    		if (bufToOrder[i] > 0x2F && bufToOrder[i] < 0x3A)
								{
					                        				bufToOrder[i] = (char)(bufToOrder[i] + 0x630);
								}
							}
			    			}
			    		}
				}
			}
		}
		else
		{
			if (lineAttr.getAttribute(lineAttr.formatedAttributes, 16777216L) == 16777216L)
			{
				for ( int i = 0; i < bufToOrder.length; i++)
				{
					if (numeralShape == 63669)
					{
	    					if (bufToOrder[i] >= 0x0660 && bufToOrder[i] <= 0x0669)
	    					{
	    						bufToOrder[i] = (char)(bufToOrder[i] - 0x630);
					}
					} else {
					if (numeralShape == 63668)
					{
							if (bufToOrder[i] > 0x2F && bufToOrder[i] < 0x3A)
						{
						bufToOrder[i] = (char)(bufToOrder[i] + 0x630);
					}
			    			}
			    		}
				}
			}
		}

		if (lineAttr.getAttribute(lineAttr.formatedAttributes, 16777216L) == 0L)
		{
			// This path does no reordering. The buffer is only reversed when the page and line
			// direction bits differ.
			if (pageAttr.getAttribute(pageAttr.formatedAttributes, 196608L)!=lineAttr.getAttribute(lineAttr.formatedAttributes, 196608L))
			{
				invertBuffer(bufToOrder);
			}
			if (bWin95Java14)
			{
				swapNumerals(lineAttr,pageAttr);
				boolean b_reverse = isRTLScreen();
				pageAttr.setAttribute(196608L, 0L);
				lineAttr.setAttribute(196608L, 0L);

				// The shaper is given the buffer flipped on RTL screens. The second inversion
				// restores the buffer's original direction before it is pasted.
				if (b_reverse) invertBuffer(bufToOrder);
				HODbidiShape arshaper = new HODbidiShape();
				arshaper.shape(lineAttr,pageAttr,bufToOrder);
				if (b_reverse) invertBuffer(bufToOrder);
			}
			if (ECLPS.traceLevel >= 2)
				traceMessage(className + ".pasteRect(..) before super.pasteRect("+
							String.valueOf(bufToOrder)+", " + startRow + ", " + endRow + ", " +
							endCol + ")");
			int retval = super.pasteRect(new String(bufToOrder),startRow,startCol,endRow,endCol);
			//copy
			if (TypeOfCopyPaste() == 3)
				return strLen;
			else
				return retval;
		} else {

			HODbidiOrder order = new HODbidiOrder();
	       		swapNumerals(lineAttr,pageAttr);
	       		boolean b_reverse = isRTLScreen();
			pageAttr.setAttribute(196608L, 0L);
			// Round trip ON sets bit 1048576 on the line attribute only. OFF sets it on both.
			// orderString repeats this setup and must stay in step.
			if (roundTripFlag == 63619)
			{
				lineAttr.setAttribute(1048576L, 1048576L);
				pageAttr.setAttribute(1048576L, 0L);

			} else {
				lineAttr.setAttribute(1048576L, 1048576L);
				pageAttr.setAttribute(1048576L, 1048576L);
			}
			// When pasteLineWrap is true the buffer is not reordered here.
			if (bWrap == false)
	    			orderBuffer(order,lineAttr,pageAttr,bufToOrder);
			lineAttr.setAttribute(196608L, 0L);


			// shaping

			HODbidiShape arshaper = new HODbidiShape();

			if (
				(codepage.IsArabic()) &&
				(lamAlefString == 63621)
				)
			{
				// Lam-alef compression runs before shaping and only for an Arabic code page with
				// LAMALEFON.
				bufToOrder = arshaper.CompressLamAlef(bufToOrder,bufToOrder.length,true);

			}
			arshaper.shape(lineAttr,pageAttr,bufToOrder);
			if (b_reverse) invertBuffer(bufToOrder);

			// The first GetPNI() characters are skipped. Resetting to 0 makes that offset apply to
			// this one paste only.
			int retval = super.pasteRect(new String(bufToOrder).substring(GetPNI()),startRow,startCol,endRow,endCol);
			SetPNI(0);
	    		return retval;
		}
	}
	}


	/**
	 * Splits text into pieces that fit each row and pastes them row by row, stopping after the
	 * last screen row.
	 */
	protected void setTextBIDI(String text,int startPos)
		throws ECLErr
	{
		if (ECLPS.traceLevel >= 2)
			traceEntry(className,"setTextBIDI",text +" ,"+startPos);

		int numRows;
		int numCols;
		int currRow, currCol;
		int strSize;
		int colsLeft;
		boolean more = true;
		String foo;

		numRows = GetRows();
		numCols = GetCols();
		currRow = ConvertPosToRow(startPos);
		currCol = ConvertPosToCol(startPos);
		strSize = text.length();
		foo = text;

		while ((currRow <= numRows) && more)
		{
			// the room left on this row depends on the OIA status flags
			ECLOIA oia =  (ECLOIABIDI) session.GetOIA();
			// The room left on the row depends on the OIA bits. When they differ it is currCol +
			// 1, otherwise numCols - currCol + 1 (80 columns at column 75 gives 6). Later rows
			// start at column 1.
			if (((oia.GetStatusFlags() & 0x2000000) == 0x2000000) != ((oia.GetStatusFlags() & 0x800000) == 0x800000))
				colsLeft = currCol + 1;
			else
			colsLeft = numCols-currCol+1;

			if (strSize > colsLeft)
			{
				more = true;
				pasteRect(new String(foo.substring(0,colsLeft)), currRow, currCol, currRow, numCols);
				foo = foo.substring(colsLeft);
			}
			else
			{
				more = false;
				pasteRect(foo, currRow, currCol, currRow, currCol + strSize - 1);
				foo = "";
			}

			currCol = 1;
			strSize = foo.length();
			currRow++;
		}

	}



        /**
         * Orders a string with the current line and page attributes and the round-trip setting,
         * without shaping.
         */
        public String orderString(String str)
        {
 		HODbidiAttribute lineAttr =  getBidiAttr();
		HODbidiAttribute pageAttr = getBidiAttr(isRTLScreen());
		if (roundTripFlag == 63619)
		{
			lineAttr.setAttribute(1048576L, 1048576L);
			pageAttr.setAttribute(1048576L, 0L);

		} else {
			lineAttr.setAttribute(1048576L, 1048576L);
			pageAttr.setAttribute(1048576L, 1048576L);
		}

		char[] bufToOrder = new char[str.length()];

		str.getChars(0,str.length(),bufToOrder,0);
		HODbidiOrder order = new HODbidiOrder();
		pageAttr.setAttribute(196608L, 0L);
		orderBuffer(order,lineAttr,pageAttr,bufToOrder);
		return new String(bufToOrder);
	}

        public String reverseString(String str)
	{
		StringBuffer temp = new StringBuffer(str);

		return new String(temp.reverse());
	}

	/**
	 * Pastes each newline-separated line on its own row, wrapping onto further rows.
	 * StringTokenizer drops empty lines, so blank lines take no row. Returns the total written in
	 * retchars. An ECLErr is printed and the count so far is returned.
	 */
	public int pasteLineWrap(String str, int startRow, int startCol, int endRow, int endCol)
	{
		if (ECLPS.traceLevel >= 2)
			traceEntry(className,"pasteLineWrap", str 			+" ,"+ startRow 	+" ,"+ startCol+", "+ endRow+", "+ endCol	);

		// If the Unicode paste throws, the error is printed and the text goes through the BIDI
		// path below.
		if (isTaggedCCSIDFld(((startRow-1) * Columns)+startCol-1)) {
			try {
				int ret = pasteRectUNI(str,startRow,startCol,endRow,endCol);
				if (ECLPS.traceLevel >= 2)
				traceExit(className,"pasteRect", String.valueOf(ret));
				return ret;
			} catch (ECLErr e) {
			e.printStackTrace();
			}
		}
		
		HODbidiAttribute lineCurrentAttr =  getBidiAttr();
		getBidiAttr(isRTLScreen());
		boolean b_reverse = isRTLScreen();
		// Need for copy and paste buffer reversing
		boolean isLineRTL_L = (lineCurrentAttr.getAttribute(lineCurrentAttr.formatedAttributes, 16777216L) == 16777216L);
		boolean isLineRTL_LS = (lineCurrentAttr.getAttribute(lineCurrentAttr.formatedAttributes, 196608L) != 0L);
		retchars = 0;
		char[] widebuf;

		try
		{
			if (isLineRTL_L && codepage.IsArabic() && lamAlefString == 63621) {
				HODbidiShape arshaper = new HODbidiShape();
				widebuf = new char[str.length()];
				str.getChars(0,str.length(),widebuf,0);

				widebuf = arshaper.CompressLamAlef(widebuf,widebuf.length);
				str = new String(widebuf);
			}
			String tmpStr = handleTabs( str,session.getProperties().getProperty("pasteTabOptions") );

			int rlen = 0;
			String subbuf = new String();
			int rlinelen = tmpStr.length();
			StringTokenizer t = new StringTokenizer(
			String.valueOf(tmpStr), "\n");
			boolean badended = false;
			int subwrt = 0;
			int lineWritten = 0;
			while (t.hasMoreTokens() && (badended == false))
			{
				// The token is reversed and reordered according to the screen direction and the
				// line attribute, so that pasteRect receives it in the order it expects.
				if (isLineRTL_L)
					subbuf = reverseString(t.nextToken());
   					else
					subbuf = t.nextToken();
				if (b_reverse) {
					if (isLineRTL_L) {
						subbuf = orderString(subbuf);
						} else {
						subbuf = reverseString(subbuf);  //align right
					}
					} else {
					if (isLineRTL_L) {
						subbuf = orderString(reverseString(subbuf));
						}
				}
				rlinelen = subbuf.length();
				while (true) {
					// Stops once rows run out. Because a zero-character write still advances the
					// row, the loop always ends.
					if (startRow > GetSizeRows()) {
						badended = true;
						break;
					}
					if ( b_reverse) {
						if (TypeOfCopyPaste() == 3)
						subwrt = pasteRect(reverseString(subbuf.substring(0,subbuf.length() - rlen)),startRow,startCol,endRow,endCol);
					else
						subwrt = pasteRect(reverseString(subbuf.substring(rlen,subbuf.length())),startRow,startCol,endRow,endCol);
					} else {
						if (TypeOfCopyPaste() == 3)
						subwrt = pasteRect(subbuf.substring(0,subbuf.length() - rlen),startRow,startCol,endRow,endCol);
					else
						subwrt = pasteRect(subbuf.substring(rlen,subbuf.length()),startRow,startCol,endRow,endCol);
					}
					retchars+=subwrt;
					lineWritten+=subwrt;
					try
					{
						// The written part is cut from the end it was taken from. A substring
						// failure is ignored and the line continues with the old text.
						if (isLineRTL_LS && !isLineRTL_L)
							subbuf = subbuf.substring(0,subbuf.length() - subwrt);
						else
						{
							if (TypeOfCopyPaste() == 3)
					{
							if (b_reverse)
								subbuf = subbuf.substring(subwrt,subbuf.length());
							else
								subbuf = subbuf.substring(0,subbuf.length() - subwrt);
						}
						else
							subbuf = subbuf.substring(subwrt,subbuf.length());
						}
					} catch (Exception e)
					{
					}
					rlen = 0;
					// The line is finished when the characters written for it equal its length.
					// Otherwise it wraps to the next row.
					if (lineWritten == rlinelen)
					{
						break;
					}
					startRow++;           // line wrap
				}
				startRow++;
				lineWritten = 0;
			}

		} catch (ECLErr e)
		{
			e.printStackTrace();
		}

		if (ECLPS.traceLevel >= 2)
			traceExit(className,"pasteLineWrap", String.valueOf(retchars));
		return retchars;
	}



	/**
	 * Names are matched case-sensitively. Any other value throws ECL0010, and null throws
	 * NullPointerException. The other setters below follow the same rule.
	 */
	public void SetNumeralShape(String shape) throws ECLErr
	{
		if(ECLPS.traceLevel >= 2)
			traceEntry(className,"SetNumeralShape",String.valueOf(shape) );

		if( shape.equals("NOMINAL")){
			numeralShape = 63669;
		}
		else if( shape.equals("NATIONAL")){
			numeralShape = 63668;
		}
		else if( shape.equals("CONTEXTUAL")){
			numeralShape = 63667;
		}else{
    		throw new ECLErr( className+":0", "ECL0010", "1", String.valueOf(shape));
		}
	}


	 /**
	  * Any value other than the nominal or national one is reported as CONTEXTUAL.
	  */
	 public String GetNumeralShape()
	 {
	 	String Value;

		if(numeralShape == 63669)
			Value = new String("NOMINAL");
		else if(numeralShape == 63668)
			Value = new String("NATIONAL");
		else
			Value = new String("CONTEXTUAL");

		if(ECLPS.traceLevel == 3)
			traceExit(className,"GetNumeralShape", Value);

		return Value;
	}


	public void SetTextType(String TxtType) throws ECLErr
	{
		if(ECLPS.traceLevel >= 2)
			traceEntry(className,"SetTextType", TxtType);

		if(TxtType.equals("LOGICAL")){
			textType = 63670;
		}
		else if( TxtType.equals("VISUAL")){
			textType = 63671;
		}else{
    		throw new ECLErr( className+":0", "ECL0010", "1", String.valueOf(TxtType));
		}
	}


	 public String GetTextType()
	 {
	 	String txtType;
		if(textType == 63670)
			txtType = new String("LOGICAL");
		else
			txtType = new String("VISUAL");

		if(ECLPS.traceLevel == 3)
			traceExit(className,"GetTextType", txtType);

		return txtType;
	}

	public void SetTextOrientation(String orientation) throws ECLErr
	{
		if(ECLPS.traceLevel >= 2)
			traceEntry(className,"SetTextOrientation",orientation);

		if(orientation.equals("LEFTTORIGHT")){
			textOrientation = 63673;
		}
		else if(orientation.equals("RIGHTTOLEFT")){
			textOrientation = 63672;
		}else{
    		throw new ECLErr( className+":0", "ECL0010", "1", String.valueOf(orientation));
		}
	}


	 public String GetTextOrientation()
	 {
	 	String orientation;

		if(textOrientation == 63673)
			orientation = new String("LEFTTORIGHT");
		else
			orientation = new String("RIGHTTOLEFT");

		if(ECLPS.traceLevel == 3)
			traceExit(className,"GetTextOrientation", String.valueOf(orientation));

		return orientation;	}



	public void SetLamAlef(String onOff) throws ECLErr
	{
		if(ECLPS.traceLevel >= 2)
			traceEntry(className,"SetLamAlef",String.valueOf(onOff));

		if(onOff.equals("LAMALEFON")){
			lamAlefString = 63621;
		}
		else if(onOff.equals("LAMALEFOFF")){
			lamAlefString = 63620;
		}else{
    		throw new ECLErr( className+":0", "ECL0010", "1", String.valueOf(onOff));
		}
	}


	 public String GetLamAlef()
	 {
	 	String onOff;
		if(lamAlefString == 63621)
			onOff = new String("LAMALEFON");
		else
			onOff = new String("LAMALEFOFF");

		if(ECLPS.traceLevel == 3)
			traceExit(className,"GetLamAlef", onOff);

		return onOff;
		}

	public void SetRTLUnicode(String onOff) throws ECLErr
	{
		if(ECLPS.traceLevel >= 2)
			traceEntry(className,"SetRTLUnicode", onOff);

		if(onOff.equals("RTLUNICODEON")){
			RTLUnicodeString = 63613;
		}
		else if( onOff.equals("RTLUNICODEOFF")){
			RTLUnicodeString = 63612;
		}else{
    		throw new ECLErr( className+":0", "ECL0010", "1", String.valueOf(onOff));
		}
	}


	 public String GetRTLUnicode()
	 {
	 	String onOff;

		if(RTLUnicodeString == 63613)
			onOff = new String("RTLUNICODEON");
		else
			onOff = new String("RTLUNICODEOFF");

		if(ECLPS.traceLevel == 3)
			traceExit(className,"GetRTLUnicode", onOff);

		return onOff;
		}

	public void SetRoundTrip(String flag) throws ECLErr
	{
		if(ECLPS.traceLevel >= 2)
			traceEntry(className,"SetRoundTrip", flag);

		if (flag.equals("ON"))
			roundTripFlag = 63619;
		else if (flag.equals("OFF"))
			roundTripFlag = 63618;
		else
    		throw new ECLErr( className+":0", "ECL0010", "1", String.valueOf(flag));
	}

	 public String GetRoundTrip()
	 {
		String Flag;

		if (roundTripFlag== 63619)
			Flag = new String("ON");
		else
			Flag = new String("OFF");

		if(ECLPS.traceLevel == 3)
			traceExit(className,"GetRoundTrip", Flag);

		return Flag;
	}

	public ECLPSBIDIServices GetPSBIDIServices() {
		return this;
	}
}
