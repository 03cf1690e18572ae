package com.ibm.eNetwork.ECL.tn3270;

/**
 * What the 3270 data stream of a printer session asks of its presentation space.
 */
public interface PSNVT3270PIntf
{
	/**
	 * The usable area of the printer for the usable area query reply: the printable width in
	 * the high 16 bits and the printable length in the low 16 bits.
	 */
	public int getUsableAreaQueryReplyData();
}
