/*
 * Buffers host print text for double-byte sessions and sends it to the Windows GDI filter.
 * Single-byte codes and two-byte codes are appended to TextBuffer, with SHIFT_OUT and SHIFT_IN
 * bytes around each double-byte run. dxBuffer and nTextLength collect the widths of the buffered
 * text. The buffer is sent through convertAndSendData when it passes MAX_SIZE, or when
 * printStoredTextData runs; printStoredTextData wraps at xSize and uses divideTextBuffer so that a
 * cut never splits a byte pair or leaves a run unbalanced. convertData turns the sent bytes back
 * into chars run by run through CodePage. A saved dx per row is kept for grid drawing and is reset
 * by form feed and by control code 5.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.IOException;
import java.util.Properties;

/**
 * Helper class to handle GDI Double Byte processing
 */
public class GDIProcessingDB extends GDIProcessing
{
	/**
	 * Constructor for GDIProcessingDB
	 * @param config
	 * @param pdt
	 */
	public GDIProcessingDB(Properties config, PDT pdt)
	{
		super(config, pdt);
		fontCharSet = getDefaultFontCharSet();
	}

	/**
	 * Constructor for GDIProcessingDB
	 * @param config
	 * @param prefix
	 * @throws java.io.IOException
	 */
	public GDIProcessingDB(Properties config, String prefix) throws java.io.IOException
	{
		super(config, prefix);
		fontCharSet = getDefaultFontCharSet();
	}

	private int getDefaultFontCharSet()
	{
		// Both SESSION_CODE_PAGE and SESSION_TYPE must be present and numeric, because
		// Integer.parseInt throws NumberFormatException on null or non-numeric text, and that
		// exception would abort either constructor.
		CodePage cp = new CodePage(Integer.parseInt(config.getProperty("SESSION_CODE_PAGE")),
		                           Integer.parseInt(config.getProperty("SESSION_TYPE")));
		// The checks run Japan, Korea, China, Taiwan in that order, so the first match wins; any
		// other code page gets 0.
		return cp.IsJapan() ? 128 	// SHIFTJIS_CHARSET
		       : cp.IsKorea() ? 129 	// HANGEUL_CHARSET 
		         : cp.IsChina() ? 134 	// GB2312_CHARSET
		           : cp.IsTaiwan() ? 136 	// CHINESEBIG5_CHARSET 
		             : 0; 		// ANSI_CHARSET
	}

	/**
	 * Send GDI Entry to windows filter
	 * @param int code
	 * @param int GDI-CMD ("IBM_GDI_DBCS")
	 * @exception IOException If the write method reports an error
	 */
	public int sendGDIEntry(int c, int type) throws IOException
	{
		int rc = 0;
		byte wordBuf[] = new byte[2];

		// Splits the code into a high byte and a low byte; for example, 0x4995 gives 0x49 and then
		// 0x95.
		wordBuf[0] = (byte) (c >>> 8);
		wordBuf[1] = (byte) (c & 0xFF);

		// A code is buffered only when its high byte is 0x40 or more; for example, 0x3F41 is
		// logged and dropped, and the flush check below still runs.
		if((c>>>8 >= 0x40) && ((c&0xFF) <= 0xFF)) {
			// A SHIFT_OUT is written only for the first double-byte code after single-byte data;
			// nSISO counts every shift byte written since the last flush.
			if (!bDBCS) {
				TextBuffer[nCount++] = SHIFT_OUT;
				bDBCS=true;
				nSISO++;
			}
			TextBuffer[nCount++] = wordBuf[0];
			TextBuffer[nCount++] = wordBuf[1];
			// The code matched by isEurosign takes one dx, while every other code takes 2*dx.
			// dxBuffer gets one entry per code, whereas TextBuffer gets two bytes, so nTotal and
			// nCount diverge.
			if (isEurosign(c)) {
				dxBuffer[nTotal++] = dx;
				nTextLength += dx;
			} else {
				dxBuffer[nTotal++] = 2*dx;
				nTextLength += 2*dx;
			}
		}else {
			System.out.println("GDIProcessingDB.SendGDIEntry,out of range," + "Data low byte is : " + Printer.toHexString(wordBuf[1]));
		}
		// Once the buffer passes MAX_SIZE it is closed with a shift-in and flushed at the current
		// position, which then moves past the flushed text.
		if (nCount>MAX_SIZE) {
			// Closing the run before the flush keeps the sent chunk balanced, and clearing bDBCS
			// makes the next double-byte code start with a new SHIFT_OUT.
			if (bDBCS) {
		      TextBuffer[nCount++] = SHIFT_IN;
				bDBCS = false;
			}
			convertAndSendData(TextBuffer, xPos, yPos, 0, nCount);
			xPos += nTextLength;
			nCount = 0;
			nTotal = 0;
			nTextLength = 0;
			nSISO = 0;
		}
		return rc;
	}

	/**
	 * Send GDI Entry to windows filter
	 * @param byte[] code
	 * @param int byte array start position
	 * @param int byte array end position
	 * @return boolean
	 */
	public boolean sendGDIGridData(byte[] grid, int firstByte, int lastbyte) throws GeneralWindowsPrintException
	{
		// Only a grid that starts at byte 0 is drawn; any other start is logged, and true is
		// returned in both cases.
		if( firstByte == 0 ) {
			if (xPos == getLeftMargin() && yPos >=dy && dy != lineDepth)
				dy = lineDepth;
			// The grid width comes from getSavedDx, which is the dx recorded at the first save on
			// this yPos, so a later width change on the same row does not affect it.
			sendGridData(grid, xPos, yPos, getSavedDx(), dy, lastbyte);
		} else {
			System.out.println("GDIProcessingDB.sendGDIDridData error, start != 0");
		}
		return true;
	}

	/**
	 * Send GDI Entry to windows filter
	 * @param int code
	 * @exception IOException If the write method reports an error
	 */
	public int sendGDIEntry(int c) throws IOException
	{
		int rc = 0;

		// Every single-byte code, control codes included, first closes an open double-byte run.
		if(bDBCS) {
			TextBuffer[nCount++] = SHIFT_IN;
			bDBCS = false;
			nSISO++;
		}
		// Bytes from 0x40 to 0xFF are buffered as text with one dx each; lower values are handled
		// as controls by processGDIEntry.
		if((c >= 0x40) & (c <= 0xFF)) {
			TextBuffer[nCount++] = (byte) c;
			dxBuffer[nTotal++] = dx;
			nTextLength += dx;
		} else {
			processGDIEntry(c);
			if( c == 5 ) {
				// This relies on dxBuffer holding at least 1024 entries; resetting the saved dx
				// makes the next getSavedDx record a fresh value.
				dxBuffer[1023] = dx;
				initializeSavedDx();
			}
		}
		// Here a flush also clears the width totals and the shift count, as the double-byte
		// entry above does, and the position moves past the flushed text.
		if (nCount>MAX_SIZE) {
			convertAndSendData(TextBuffer, xPos, yPos, 0, nCount);
			xPos += nTextLength;
			nCount = 0;
			nTotal = 0;
			nTextLength = 0;
			nSISO = 0;
		}
		return rc;
	}

	/**
	 * While the lock is set, printStoredTextData returns at once and text keeps collecting;
	 * unlockStoredTextData clears it.
	 */
	void lockStoredTextData() {
		bTextDataLocked = true;
	}

	void unlockStoredTextData() {
		bTextDataLocked = false;
	}

	void printStoredTextData() throws GeneralWindowsPrintException
	{
		int len1 = 0, i = 0, j = 0, k = 0, offset = 0;

		if (bTextDataLocked) {
			return;
		}

		// Wrapping happens only when the buffered width, placed at xPos, would pass xSize.
		if (xPos + nTextLength > xSize) {

			int nCharPerLine;
			int nDis = 0;
			int nSrcPos = 0;

			// This first estimate counts single-width cells; for example, xSize 800, xPos 200 and
			// dx 10 give 60.
			nCharPerLine = (xSize - xPos) / dx;

			// Sums dxBuffer entries until the total exceeds the space left, which leaves i one
			// past the entry that crossed it.
			while(nDis <= (xSize - xPos)) {
				nDis+= dxBuffer[i];
				i++;
			}
			nDis = nDis - dxBuffer[i];
			nTextLength-=nDis;

			nSrcPos = i;
			// dxBuffer has one entry per code, but TextBuffer also holds pair bytes and shift
			// bytes. When the two counts differ, divideTextBuffer recomputes the byte count so
			// that the cut is balanced.
			if( nCharPerLine != nSrcPos )
				nCharPerLine = divideTextBuffer(nCharPerLine);

			// Only the first segment starts at the current xPos; later segments start at the left
			// margin.
			convertAndSendData(TextBuffer, xPos, yPos, 0, nCharPerLine);
			newLine();
			xPos = getLeftMargin();
			nCount -= nCharPerLine;
			offset = nCharPerLine;

			// offset marks the first unsent byte in TextBuffer, and nCount keeps the number of
			// bytes left after it.
			while (nTextLength > xSize) {
				nCharPerLine = (xSize - xPos) / dx;

				int nNewPos = i; nDis = 0;
				while(nDis <= (xSize - xPos)) {
					nDis+= dxBuffer[i];
					i++;
				}

				nDis = nDis - dxBuffer[i];
				nTextLength-=nDis;

				nSrcPos = i;
				if( nCharPerLine != nSrcPos )
					nCharPerLine = divideTextBuffer(offset, nCharPerLine);

				convertAndSendData(TextBuffer, getLeftMargin(), yPos, offset, nCharPerLine);
				newLine();
				nCount -= nCharPerLine;
				offset+=nCharPerLine;
			}
			xPos = getLeftMargin();
		}
		// Sends the rest from offset, or the whole buffer when no wrap was needed, and moves xPos
		// past its width.
		if (nCount > 0) {
			convertAndSendData(TextBuffer, xPos, yPos, offset, nCount);

			xPos += nTextLength;
			// Setting variables 0 is enough. Don't need to init array
			nCount=0;
			nTotal=0;
			nTextLength = 0;
		}
	}

	int divideTextBuffer(int nSrcCnt) {
		return divideTextBuffer(0, nSrcCnt);
	}

	/**
	 * Returns how many TextBuffer bytes from nStart are needed for nSrcCnt content bytes. Each
	 * shift byte adds one to the count and toggles nDbcs, and nDbcsSrc toggles on every byte
	 * inside a run, so it is 1 when the cut falls after the first byte of a pair.
	 */
	private int divideTextBuffer(int nStart, int nSrcCnt) {
		int i=0, nDbcs=0, nDbcsSrc=0;
		for (i=0; i<nSrcCnt; i++) {
			if (TextBuffer[nStart+i] == SHIFT_OUT) {
				nSrcCnt+=1;
				if( nDbcs == 0 )
					nDbcs = 1;
				else
					nDbcs = 0;
			} else {
				if (TextBuffer[nStart+i] == SHIFT_IN) {
					nSrcCnt+=1;
					if( nDbcs == 0 )
						nDbcs = 1;
					else
						nDbcs = 0;
				} else {
					if(nDbcs == 1)
					{
							if( nDbcsSrc == 0 )
								nDbcsSrc = 1;
							else
								nDbcsSrc = 0;
					}
				}
			}
		}
		// A cut inside a pair moves back one byte. If that leaves a SHIFT_OUT as the last byte, it
		// is dropped too and the run state flips back.
		if( nDbcsSrc == 1 ) {
			i -=1;
			nSrcCnt-=1;
			if( TextBuffer[nStart+nSrcCnt-1] == SHIFT_OUT ) {
				i -=1;
				nSrcCnt-=1;

				if( nDbcs == 0 )
					nDbcs = 1;
				else
					nDbcs = 0;
				if (nDbcs == 1)
						System.out.println("method--divideTextBuffer-- SISO operating Expection");
			}
		}

		// A cut inside a run gets a SHIFT_IN at the cut and a SHIFT_OUT after it. For example, A
		// SO h1 l1 h2 l2 with nSrcCnt 3 grows to 4 over the SO, inserts at 4 and returns 5, which
		// sends A SO h1 l1 SI and keeps SO h2 l2.
		if (nDbcs == 1) {
			// nCount counts bytes from nStart here, so it is made absolute for insertSOSI and made
			// relative again afterwards; the +2 added by insertSOSI remains.
			nCount += nStart;
			insertSOSI(nStart + nSrcCnt);
			nCount -= nStart;
			nSrcCnt+=1;
		}
		return nSrcCnt;
	}

	/**
	 * Writes only while bDBCS is set and does not change bDBCS. It returns false without writing
	 * once nCount is past MAX_SIZE+3.
	 */
	public boolean appendSO() {
		if (bDBCS==false) {
			return true;
		}
		if (nCount>MAX_SIZE+3) {
			System.out.println("com.ibm.eNetwork.ECL.print.GDIProcessingDB.appendSO() : data out of nTextBuffer size");
			return false;
		}
		TextBuffer[nCount++] = SHIFT_OUT;
		return true;
	}

	public boolean appendSI() {
		if (bDBCS==false) {
			return true;
		}
		if (nCount>MAX_SIZE+3) {
			System.out.println("com.ibm.eNetwork.ECL.print.GDIProcessingDB.appendSI() : data out of nTextBuffer size");
			return false;
		}
		TextBuffer[nCount++] = SHIFT_IN;
		return true;
	}

	/**
	 * Shifts TextBuffer[len..nCount-1] up two slots and writes SHIFT_IN, SHIFT_OUT at len and
	 * len+1. The loop copies from the top down, so no byte is overwritten before it has moved.
	 */
	boolean insertSOSI(int len)
	{
		int i = 0;
		if (nCount>MAX_SIZE+2) {
			System.out.println("method--insertSOSI--Exception, data out of nTextBuffer size");
			return false;
		}

		for(i=nCount;i>len;i--)
			TextBuffer[i+1] = TextBuffer[i-1];
		TextBuffer[len] = SHIFT_IN;
		TextBuffer[len+1] = SHIFT_OUT;
		nCount +=2;
		return true;
	}

	boolean isEurosign(int c)
	{
		// Builds a CodePage from the session on every call and matches one code for Taiwan, Japan
		// or Korea; for any other code page the result is false.
		CodePage cp = new CodePage(Integer.parseInt(config.getProperty("SESSION_CODE_PAGE")),
	                           Integer.parseInt(config.getProperty("SESSION_TYPE")));
		if( cp.IsTaiwan() ) {
			if (c==0x47A2) {
				return true;
			}
		} else if( cp.IsJapan() ) {
			if (c==0x42E1) {
				return true;
			}
		} else if( cp.IsKorea() ){
			if (c==0x4995) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads fontName as comma-space separated face, CPI, LPI, weight, underline and charset into
	 * locals. A missing part leaves the current field value, and the charset is read only when an
	 * underline part is followed by another separator.
	 */
	public int changeFont(String fontName) throws GeneralWindowsPrintException
	{
		int point;
		String faceName;

		// Parsed values go into locals; the font fields are left as they are
		String 	old_FontName = this.fontName;
		int 	nCPI = this.fontCPI;
		int 	nLPI = this.fontLPI;
		int 	nWeight = this.fontWeight;
		int 	nUnderline = this.fontUnderline;
		int 	nCharSet = this.fontCharSet;

		int index1 = 0, index2 = 0;
		// A non-numeric part stops the parse at that point and is only logged; values parsed
		// before it are kept.
		try {
			index1 = 0;
			// Get font name

			if((index2 = fontName.indexOf(", ",index1)) != -1){
				faceName = fontName.substring(index1,index2);
			// Get CPI

				index1=index2+2;
				if((index2 = fontName.indexOf(", ",index1)) != -1){
					String szCPI = fontName.substring(index1, index2);
					nCPI = new Integer(szCPI);

			// Get LPI
				index1=index2+2;
				if((index2 = fontName.indexOf(", ",index1)) != -1){
					String szLPI = fontName.substring(index1,index2);
					nLPI = new Integer(szLPI);

			// Get Bold
				index1=index2+2;
				if((index2 = fontName.indexOf(", ",index1)) != -1){
					String szBold = fontName.substring(index1,index2);
					nWeight = new Integer(szBold).intValue();

			// Get Underline
					index1=index2+2;
					if((index2 = fontName.indexOf(", ",index1))!= -1){
						String szUnderline = fontName.substring(index1,index2);
						nUnderline = new Integer(szUnderline).intValue();
					//Get Charset
						String szCharSet = fontName.substring(index2+2);
						nCharSet = new Integer(szCharSet).intValue();

					}

				}
			}
			}
			}
		}catch(NumberFormatException e) {
			System.out.println(""+e+" : "+fontName);
		}
		// Each size is 144/CPI or 72/LPI, less one unless it is already 1, and the smaller one
		// wins up to DEFAULT_POINT; for example, CPI 15 and LPI 8 give 9-1 and 9-1, so 8.
		point =  DEFAULT_POINT;
		if (nCPI != 0) {
			point = 144 / nCPI;
		}

		int point2 = DEFAULT_POINT;
		if (nLPI != 0) {
			point2 = 72 / nLPI;
		}

		if( nCPI != 0 && point != 1)
			point--;
		if( nLPI != 0 && point2 != 1)
			point2--;

		fontPoint = ( point < point2 ) ? point:point2;
		if( fontPoint > DEFAULT_POINT )
			fontPoint = DEFAULT_POINT;

		return super.changeFont(fontName + ", " + fontPoint);
	}

	protected void getdxBuffer(String fontName, int Len)
	{
	}

	boolean processFormFeed() throws GeneralWindowsPrintException
	{
		boolean bRet;

		// Clearing the saved dx after the page break makes the first row of the next page record
		// its own value.
		bRet = super.processFormFeed();
		initializeSavedDx();

		return bRet;
	}

	public int sendData(String str, int fontState, int nAdjust, int[] dxs)
	throws GeneralWindowsPrintException
	{
		// With useAdobePDF set, each REPLACEMENT_CHAR whose dxs entry equals dx becomes a space,
		// so dxs must be at least as long as str.
		if( useAdobePDF ) {
			int nIndex = str.indexOf( REPLACEMENT_CHAR);

			if( nIndex != -1 ) {
				int nStrLen = str.length();
				StringBuffer sb = new StringBuffer(str);

				while( nIndex != -1 ) {
					if( dxs[nIndex] == dx ) {
						sb.setCharAt(nIndex, SPACE_CHAR);
					}
					nIndex++;
					if( nIndex >= nStrLen )
						break;
					nIndex = str.indexOf( REPLACEMENT_CHAR, nIndex);
				}
				str = sb.toString();
			}
		}

		// Records this row's dx before the superclass sends the text.
		saveDx();

		return super.sendData(str, fontState, nAdjust, dxs);
	}

	private void initializeSavedDx() {
		// Setting yPosSaved to -1 makes the next saveDx record a value whatever yPos is.
		dxSaved = -1;
		yPosSaved = -1;
	}

	private void saveDx() {
		// Records dx only on the first call for each yPos.
		if (yPos != yPosSaved) {
			yPosSaved = yPos;
			dxSaved = dx;
		}
	}

	private int getSavedDx() {
		saveDx();
		return dxSaved;
	}


	/**
	 * nSISO counts shift bytes, nTotal counts dxBuffer entries and nTextLength sums their widths,
	 * all since the last flush.
	 */
	int		nSISO=0;
	int		nTotal = 0;
	int		nTextLength = 0;

	/**
	 * bDBCS is true while a double-byte run is open in TextBuffer.
	 */
	boolean bDBCS=false;
	private int yPosSaved;
	private int dxSaved;
	/**
	 * dxOriginal is taken at the first processStartJob and used as the unit for the left margin.
	 */
	private int dxOriginal = -1;
	private boolean bTextDataLocked = false;
	private int fontPoint = DEFAULT_POINT;
	/**
	 * bExtChar is set only inside sendExtChar; while it is set, convertData passes the raw byte
	 * through.
	 */
	private boolean bExtChar = false;

	private static int DEFAULT_POINT = 10;
	private static int INTERNAL_PEL = 1440;
	private static byte SHIFT_OUT = (byte) 0x0E;
	private static byte SHIFT_IN = (byte) 0x0F;
	/**
	 * Flush threshold of 296 bytes; the append and insert methods allow a few bytes beyond it.
	 */
	private static int MAX_SIZE = 128*2 + 40;
	private static char REPLACEMENT_CHAR = '\uFFFD';
	private static char SPACE_CHAR = ' ';

	/**
	 * Sets xPos absolutely from skip in units of 1/1440. With bBestFit the column width is xSize
	 * divided by the maximum characters per line, scaled by printDensity; otherwise xRes is used,
	 * so xRes 600 and skip 720 give 300.
	 */
	void horizontalSkipInTwips(int skip) {
		int nDx;

		if( bBestFit ) {
			if (h3g != null)
				nDx= xSize / h3g.getMPP();
			else
				nDx= xSize / pdt.getIntParameter("maxCharsPerLine");

			xPos = (skip * nDx * printDensity) / INTERNAL_PEL;
		} else
			xPos = (skip * xRes) / INTERNAL_PEL;
	}

	protected String convertData(byte[] bDataBuf, int lStart, int lLen, String oFontName)
	{
		CodePage cp = new CodePage(config, false);

		if( bExtChar ) {
			String str = new String(new char[]{(char)(bDataBuf[0] & 0xFF)});
			if( Environment.isWindowsNT() ) { // for WindowsNT
				if( CodePage.isDBCSCodePage(cp.getCodePage()) ) {
					return new String(new String("\uFFFE")).concat(new String(str));
				}
			}
			return str;
		}

		if (oFontName.trim().equals(""))
			return super.convertData(bDataBuf, lStart, lLen, oFontName);

		char chBuf[] = new char[lLen];

		boolean bDbcsState = false;
		int nPos = lStart;
		int nLen = 0;
		int nIndex = 0;

		// Cuts the bytes at shift bytes into runs and converts each run with the single-byte or
		// double-byte converter; the shift bytes themselves produce no char.
		for (int i = 0; i < lLen; i++) {
			byte bTemp = bDataBuf[lStart + i];

			if( (!bDbcsState && bTemp == SHIFT_OUT) || (bDbcsState && bTemp == SHIFT_IN) ) {
				nLen = lStart + i - nPos;

				if( nLen != 0 ) {
					nIndex = convBuffH2P(cp, bDataBuf, nPos, nLen, chBuf, nIndex, bDbcsState);
				}

				nPos = lStart + i + 1;

				if ( bDbcsState ) bDbcsState = false;
				else 		bDbcsState = true;
			}
		}

		nLen = lStart + lLen - nPos;
		if( nLen != 0 ) {
			nIndex = convBuffH2P(cp , bDataBuf, nPos, nLen, chBuf, nIndex, bDbcsState);
		}

		String string = new String(chBuf,0, nIndex);

		// Adopting the printer charset sets the changeFont flag.
		if(fontCharSet != printerFontCharSet()){

			fontCharSet = printerFontCharSet();
			changeFont = true;
		}
		return string;
	}

	/**
	 * Converts the run in place in bDataBuf and appends one char per byte to chBuf. dxBuffer gets
	 * matching entries: 2*dx on the first byte of a pair and 0 on the second, or dx for a single
	 * byte, so four double-byte bytes give 2dx, 0, 2dx, 0.
	 */
	private int convBuffH2P(CodePage cp, byte[] bDataBuf, int nPos, int nLen, char[] chBuf, int nIndex, boolean bDBCS) {

		// The conversion is done in place in bDataBuf
		if( !bDBCS ) {
			cp.convBuffH2P( bDataBuf, nPos, nLen );
		}else {
			cp.convDBBuffH2P( bDataBuf, nPos, nLen );
		}

		for( int i=0; i<nLen; i++) {
			chBuf[nIndex] = (char)bDataBuf[nPos+i];
			dxBuffer[nIndex] = bDBCS ? (i % 2) == 0 ? dx * 2: 0 : dx;
			++nIndex;
		}

		return nIndex;
	}

	/**
	 * The method will send the EC-edited LLUDC char to the windows filter
	 * @param the LLUDC char code
	 * @returns none
	 */
	void sendExtChar(byte c)
	{
		try {
			printStoredTextData();
			charHeight = super.changeFont(new String("Courier New, "+fontCPI+", "+fontLPI+", "+
				fontWeight+", "+fontUnderline+", "+(0)+", "+fontPoint));
			bExtChar = true;
			sendGDIEntry((c&0xff));
			printStoredTextData();
			bExtChar = false;
			charHeight = super.changeFont(new String(fontName+", "+fontCPI+", "+fontLPI+", "+
					fontWeight+", "+fontUnderline+", "+fontCharSet+", "+fontPoint));
			changeFont = false;
		} catch( Exception e ) {
			System.out.println(e);
		}
	}

	boolean processStartJob() throws GeneralWindowsPrintException
	{
		boolean bRet = super.processStartJob();

		// dxOriginal is captured once, at the first job only.
		if( dxOriginal == -1 )
			dxOriginal = dx;

		return bRet;
	}

	protected int getLeftMargin()
	{
		int nRet;

		// The margin is non-zero only for lu_type 1 with h3g present; a margin of 5 with
		// dxOriginal 12 gives 48.
		if( lu_type == 1 && h3g != null )
			nRet = (h3g.getLeftMargin()-1) * dxOriginal;
		else
			nRet = 0;

		return nRet;
	}

	boolean drawUDC( byte[] buffer ) throws GeneralWindowsPrintException
	{
		return super.sendUDCData( buffer, xPos, yPos );
	}
}
