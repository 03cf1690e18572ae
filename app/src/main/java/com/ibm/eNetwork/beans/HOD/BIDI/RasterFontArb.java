package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.beans.HOD.RasterFont;

/**
 * Raster Font - used to convert Unicode to ANSI
 *
 */
public class RasterFontArb extends RasterFont
{
	protected void convertCharacters(char[] c, int offset, int len)
	{
		int offsetLen = offset+len;
		for(int i=offset; i<offsetLen; i++)
			if(c[i]>0x00FF)
				c[i] = (char) ArabicConverter.ConvertUniToAnsi(c[i]);
	}
}
