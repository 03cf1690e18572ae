/*
 * Keyboard handling for a 3270 screen that can be in NVT (line) mode; while NVT mode is on, keys
 * go straight to the data stream as bytes and skip the parent's 3270 key logic.
 */
package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.ECLSession;

public class PSNVT3270 extends PS3270
{

//------------------------------------------------------------------------

public PSNVT3270(ECLSession session)
	{
		super(session);
	}

	protected boolean keyDown(int keyCode_org, boolean literal)
	{
		byte[] buffer = new byte[3];
		if (NVTmode)
		{
			if (literal)
			{
				buffer[0] = (byte)(keyCode_org & 0xff);
				aDS.send(buffer, 1);
			}
			else
			{
				// Code 10 goes out as two bytes, 13 then 10; any code not listed is dropped but
				// still reported as handled.
				switch (keyCode_org)
				{
				case 8:
					buffer[0] = 8;
					aDS.send(buffer, 1);
					break;
				case 10:
					buffer[1] = 10;
					buffer[0] = 13;
					aDS.send(buffer, 2);
					break;
				case 63622:
				case 63661:	
				case 63662:	
				case 63663:	
				case 63664:	
					processHostPrintKeys(keyCode_org);
					break;
				}
			}
			return true;
		}
		else
			return super.keyDown(keyCode_org, literal);
	}

}
