/*
 * Prepares Thai text for the GDI filter by giving every buffered byte a column number, so that
 * combining Thai marks share a cell with the character before them. performColumnAlignment copies
 * TextBuffer into ThaiTextBuffer and fills ThaiDx with each byte's column. printStoredTextData
 * then wraps by columns, using getnThaiCnt to find how many bytes fit on each line.
 * ThaiDisplayMode, read from config at construction, decides whether blank runs are padded and
 * whether type-8 characters are handled in pairs.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;
import java.util.Properties;

/**
 * Helper class to handle GDI Thai processing
 */
public class GDIProcessingTHAI extends GDIProcessing
{
	private String value;

	/**
	 * Constructor for GDIProcessingThai
	 * @param config
	 * @param pdt
	 */
	public GDIProcessingTHAI(Properties config, PDT pdt) 
	{
		super(config, pdt);
		this.config = config;       	
		value = this.config.getProperty("ThaiDisplayMode");
		// ThaiDisplayMode must be set and numeric; a missing or non-numeric value makes
		// Integer.valueOf throw NumberFormatException, which aborts construction.
		ThaiDisplayMode = Integer.valueOf (value).intValue();
		ThaiTextBuffer = new byte[THAIBUFSIZE];
		ThaiDx = new int[THAIBUFSIZE];
	}
	/**
	 * Constructor for GDIProcessingThai
	 * @param config
	 * @param prefix
	 * @throws java.io.IOException
	 */
	public GDIProcessingTHAI(Properties config, String prefix) throws IOException
	{
		super(config, prefix);
		this.config = config;        	
		value = this.config.getProperty("ThaiDisplayMode");
		ThaiDisplayMode = Integer.valueOf (value).intValue();
		ThaiTextBuffer = new byte[THAIBUFSIZE];
		ThaiDx = new int[THAIBUFSIZE];
	}


 	/**
 	 * Counts bytes from nBufPos whose column stays below the start column plus nCharPerLine,
 	 * stopping at nThaiLen; for example, columns 1,2,2,3,4 from 0 with nCharPerLine 3 give 4.
 	 */
 	private int getnThaiCnt(int nBufPos, int nCharPerLine) 
    {
        int nChar = 0;
        int nLimitDx;

        nLimitDx = ThaiDx[nBufPos] + nCharPerLine;

        while ( ( ThaiDx[nBufPos] < nLimitDx ) && ( nBufPos < nThaiLen ) ) 
        {
           nBufPos++;
           nChar++;
        }
        return nChar;
    }
    /**
     * Returns the number of bytes written to ThaiTextBuffer, which can exceed nCount because of
     * padding. Modes 3 and 5 enable blank padding, and modes 4 and 5 enable type-8 pairing.
     */
    private int performColumnAlignment ( byte[] TextBuffer, int nCount)
    {
        boolean fMove;
        boolean fAlign;
        boolean fCombByte;
        int nBlank;
        int nOffset = 0;

        int nSPOffset = 0;
        int bDxCnt = 0;
        int bSaveDx = 0;
        int nSavePos = 0;

       	fAlign = false;
       	fMove = false;
       	nBlank = 0;

      	if ( (ThaiDisplayMode == 3)
      	    || (ThaiDisplayMode == 5)  ) {
            fAlign = true;
        }
        if ( (ThaiDisplayMode == 4)
      	    || (ThaiDisplayMode == 5)  ) {
            fCombByte = true;
        }
        else {
            fCombByte = false;
        }
			CodePage cp = new CodePage(Integer.parseInt(config.getProperty("SESSION_CODE_PAGE")),
		                           Integer.parseInt(config.getProperty("SESSION_TYPE")));

        for ( int i=0;i<nCount;i++) {
			// The byte is widened to 0..255 before sb2uni so that high code points map correctly.
			char uDb = (char)cp.sb2uni( (short)(TextBuffer[i] < 0 ? TextBuffer[i] +256: TextBuffer[i] ));

            if ( !CodePage.isThaiUnicode ( uDb ) ) {  // not a Thai character
				if ( uDb == ' ' ) {
                   nBlank++;
                }
                else {
                   nBlank = 0;
                }
  				fMove = false;
  				ThaiTextBuffer[nOffset] = TextBuffer[i];
  				ThaiDx[nOffset++] = ++bDxCnt;
  				// A third blank in a row pads with copies of the blank until the column count
  				// catches up with the input index; for example, i 10 and bDxCnt 8 add 3.
  				if ( (fAlign) && (nBlank == 3) ) {
                   int ix;
                   ix = i - bDxCnt + 1;
                   while(ix-- > 0) {
  				      ThaiTextBuffer[nOffset] = TextBuffer[i];
  				      ThaiDx[nOffset++] = ++bDxCnt;
  				   }
  				   nBlank = 0;
  				}
  			}
  			else { // Thai character
               nBlank = 0;
               switch ( CodePage.getThaiCharType( uDb ) ) {
               case 3:
               case 4:
               case 5:
	                  fMove = false;	// no need to do Move Operation
					   ThaiTextBuffer[nOffset] = TextBuffer[i];
					   // Types 3, 4 and 5 take the previous column without advancing, so they
					   // stack on the preceding byte.
					   ThaiDx[nOffset] = bDxCnt;
					   nOffset++;
                   break;
               case 8:
                  if ( fCombByte ) {
		              // The first type-8 byte saves the offset and column and pads with 0x40 bytes
		              // to catch up. The next one rewinds to that point, which discards the
		              // padding, and writes itself in one new column.
		              if ( fMove == false ) {
	                      fMove = true;
                          nSPOffset = nOffset; // string position
                          nSavePos = i - bDxCnt + 1; // x position

                          bSaveDx = bDxCnt;

					      while( nSavePos -- > 0) {
				  	          ThaiTextBuffer[nOffset] = 0x40;
                              ThaiDx[nOffset++] = ++bDxCnt;

					      }
					  }
					  else {
	                      fMove = false;
					      nOffset = nSPOffset;
					      bDxCnt = bSaveDx;

					      ThaiTextBuffer[nOffset] = TextBuffer[i];
					      ThaiDx[nOffset++] = ++bDxCnt;
					  }

                   }
                   else {
	                  fMove = false;	// no need to do Move Operation
					  ThaiTextBuffer[nOffset] = TextBuffer[i];
					  ThaiDx[nOffset++] = ++bDxCnt;
                   }
                   break;
               default:
				  fMove = false;	// no need to do Move Operation
				  ThaiTextBuffer[nOffset] = TextBuffer[i];
				  ThaiDx[nOffset++] = ++bDxCnt;
				  break;
            }
        }
     }
    return nOffset;
}

	protected void getdxBuffer(String str, int nWidth)
	{
		int i = 0;
		int i2 = 0;
		for (i = 0; i < str.length(); i++)
		{
			char nChar = str.charAt(i);
			if(i == 0 && nChar == '\uFFFE')
			{
				// a leading marker char gets no width entry
			} else {
				if(CodePage.isThaiDiacritic( nChar ) ) {
					dxBuffer[i2++] = 0;
				} else {
					dxBuffer[i2++] = nWidth;
				}
			}
		}
	}

	protected void printStoredTextData() throws GeneralWindowsPrintException
	{
		int nCharPerLine, nLen = 0, nLineCnt = 0;

		// An empty buffer is handled by the superclass.
		if (nCount == 0) {
			super.printStoredTextData();
		}
		else {
		        nThaiCount = performColumnAlignment(TextBuffer, nCount);
	                nThaiLen = nThaiCount;

			// The width is the last byte's column times dx, placed at xPos.
			if (xPos + ThaiDx[nThaiLen-1] * dx
		                 > xSize) {
				nCharPerLine = (xSize -
				        xPos) / dx;

			        nLineCnt = getnThaiCnt(nLen, nCharPerLine);
			        convertAndSendData(ThaiTextBuffer, xPos, yPos, nLen, nLineCnt);
				newLine();
				xPos = getLeftMargin();
				nThaiCount -= nLineCnt;
				nLen += nLineCnt;

				// Lines after the first use the full xSize.
				nCharPerLine = xSize / dx;
				// The remaining width is the last column minus the column of the last byte already
				// sent.
				while ( (ThaiDx[nThaiLen-1] - (nLen > 0 ? ThaiDx[nLen-1] : 0)) * dx
			                  > xSize) {
				            nLineCnt = getnThaiCnt(nLen, nCharPerLine);
				            convertAndSendData(ThaiTextBuffer, getLeftMargin(), yPos, nLen, nLineCnt);
			                newLine();
					nThaiCount  -= nLineCnt;
					nLen += nLineCnt;
				}
				xPos = getLeftMargin();
			}
			if (nThaiCount > 0  ) {
				convertAndSendData(ThaiTextBuffer, xPos, yPos, nLen, nThaiCount );

			        getnThaiCnt (nLen, nThaiCount);
			        // Advances xPos by the columns just sent.
			        xPos += (ThaiDx[nThaiLen-1] - (nLen > 0 ? ThaiDx[nLen-1] : 0)) * dx;

				int m_Test=0;
			        nCount=m_Test;
			}
		}
	}

    private byte[] ThaiTextBuffer;
    /**
     * ThaiDx holds the column of each ThaiTextBuffer byte, and nThaiLen bounds the scans in
     * getnThaiCnt.
     */
    private int[] ThaiDx;
    private int nThaiCount;
    private int ThaiDisplayMode; // Thai display Mode
    private static final int THAIBUFSIZE = 512;
    private int	nThaiLen;
}
