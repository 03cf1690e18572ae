/*
 * Routes host output for a 3270 session down one of two paths, chosen on each call by the state of
 * telnet options 0 and 25. The first is the normal 3270 path. In the other, line-mode (NVT) path,
 * the screen is switched to NVT mode and cleared once, and the text is wrapped between a header
 * and a one-value trailer, both handed to the data stream object; the header carries the current
 * cursor address. The call ends with process_EOR(true). The address helpers and the trailer step
 * share the CursorPos field, and the trailer step wraps it back within the base screen size.
 */
package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.NVT;

public class NVT3270 extends NVT
{

//--------------------------------------------------------------------------

static final String copyright = "Licensed Materials - Property of Example Corp.\n5648-D70\n(C)Copyright Example Corp. 1996, 2002.  All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";



	/**
	 * Kept as the concrete ECLSession so the 3270 path can flag that data has come; the base class
	 * is given the same session.
	 */
	ECLSession mysession;

	/**
	 * Trace levels passed to StatusDisplay, whose body here is empty, so the trace calls have no
	 * effect unless a subclass overrides it.
	 */
	public static final short FUNCTION_TRACE = 0x0001;
	public static final short DEBUG_TRACE = 0x0002;

	public NVT3270(String name, ECLSession session, ECLPS ps, 
		DataStream ds)
	{
		super(name, session, ps, ds);
		mysession = session;
	}

	protected void process_outbound(short[] buffer, int offset,
		int count)
	{
		// telnet options 0 (binary) and 25 (end of record) both in state 9
		if (optstate[0] == 9 &&
		    optstate[25] == 9)
		{
			mysession.set32705250DataCome(true);
			super.process_outbound(buffer, offset, count);
		}
		else
		{
			// The screen is cleared only when NVT mode is first entered, so later line-mode blocks
			// add to what is already shown.
			if (!aPS.isNVTmode())
			{
				aPS.setNVTmode(true);
				aPS.clearScreen();
			}
			// The header carrying the cursor address must reach the data stream before the text
			// and the trailer after it, and only then is the block closed with process_EOR.
			NVT_initialize_outbound();
			NVT_process_outbound(buffer, offset, count);
			NVT_terminate_outbound();
			process_EOR(true);
		}
	}

//---------------------------------------------------------------------------
	protected void NVT_initialize_outbound()
	{
		StatusDisplay(FUNCTION_TRACE, "NVT_initialize_outbound Entry");
		int index = 0;
		// Five values: three fixed ones, then the cursor position split into high and low bytes by
		// address1st and address2nd.
		short[] output_trailer = new short[5];
		output_trailer[index++] = 0xf1;
		output_trailer[index++] = 0x02;
		output_trailer[index++] = 0x11;
		output_trailer[index++] = address1st();
		output_trailer[index++] = address2nd();
		SendToDS(output_trailer, 0, index);
		StatusDisplay(FUNCTION_TRACE, "NVT_initialize_outbound Exit");
	}

	protected void NVT_terminate_outbound()
	{
		StatusDisplay(FUNCTION_TRACE, "NVT_terminate_outbound Entry");
		int index = 0;
		short[] output_trailer = new short[1];
		output_trailer[index++] = 0x13;
	/*
	 *	Send the trailer to the base terminal.
	 */
		SendToDS(output_trailer, 0, index);
		// Wraps the cursor back onto the base screen; with 24 rows of 80 columns a position of
		// 1925 becomes 1925 % 1920 = 5.
		CursorPos %= base_rows * base_cols;
		StatusDisplay(FUNCTION_TRACE, "NVT_terminate_outbound Exit");
	}

	protected short address1st()
	{
		// Plain 8-bit split of CursorPos: for 1000 (0x3E8) this gives 3, and address2nd gives 0xE8
		// = 232.
		return (short)((CursorPos >> 8) & 0xff);
	}

	protected short address2nd()
	{
		return (short)(CursorPos & 0xff);

	}

	/**
	 * Hands the values to the data stream object's receive method rather than to its send method.
	 */
	protected void SendToDS(short[] data, int offset, int count)
	{
		aDS.receive(data, offset, count);
	}

	public void StatusDisplay(int level, String msg)
	{
	}
}
