package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;

public class PrintSCS3270THAI extends PrintSCS3270

{

	private boolean	space_flag = false;
	private boolean	EOF_flag = false;
	private boolean compensate_flag = false;
	private int		compensateCount = 0;
	private int 	spaceCount;
	private int     EOFCount = 0;
	private int     ThaiDisplayMode;
	private short   saveCurrentColumn = 0;
	private String  value;

/**
 *	Create a Thai Print object given an ECL Printer Session object.<br>
 *	The display mode is read from the printer property "ThaiDisplayMode".
 *	@param eclPS				The ECL presentation space.
 *	@param elPrinter			The ECL Printer Session object.
 *	@param pdt					The ECL Printer Device Table object.
 *	@param sendTableEntryFunction	The ECL object to send table entry values.
 */
public PrintSCS3270THAI(ECLPS eclPS, Printer elPrinter, PDT pdt, STE sendTableEntryFunction)

{
	super(eclPS, elPrinter, pdt, sendTableEntryFunction);
	value = elPrinter.getProperties().getProperty("ThaiDisplayMode");
	// A missing or non-numeric property makes Integer.valueOf throw NumberFormatException. Mode 5
	// sets both flags.
	ThaiDisplayMode = Integer.valueOf(value).intValue();
	if (ThaiDisplayMode == 3 || ThaiDisplayMode == 5)
		space_flag = true;
	if (ThaiDisplayMode == 4 || ThaiDisplayMode == 5)
		EOF_flag = true;	
		
}

/**
 *	Send to the printer data table characters.<br>
 *	This method sends the table characters through the STE.
 *	@param	len					The number of characters to send to the printer.
 */
void sendPrintData(int len) throws IOException

{
		
	if (len != inLength)
		if (toInt(SCSbuffer[INindex+len]) == 0x23)
			if (CancelPtr == 0)
			{
				ste.sendTableEntry(0x3c);		// leading FM	
				inWUSMode = true;
			}

	// Adds back the columns skipped by non-advancing characters. This happens only after three
	// spaces in a row have set compensate_flag.
	if (compensate_flag == true) {
		if (compensateCount > 0) {
		CurrentColumn += compensateCount;
		compensateCount = 0;
		compensate_flag = false;
		}
	}

	for (int i = 0; i < len && CancelPtr == 0 && Process_rc == 0; i++)
	{
					
		// First allow for char table sendTableEntry with no pos trunc
		short  ichar = (short)SCSbuffer[INindex];
		if (ichar < 0)  	// iff neg
  			ichar += 256;	// EBC

		char uni = (char) ps.getCodePage().sb2uni(ichar);
		// No new line is started before a diacritic, so it stays with its base character.
		if (auto_NL_at_max_pos)
			if (CurrentColumn > MPP)
				if (!CodePage.isThaiDiacritic(uni))
					process_crlf((short)3);					// new line

		ste.sendTableEntry(toInt(SCSbuffer[INindex]));		// send char via table entry

		if (Process_rc == 0)
			switch (CodePage.getThaiCharType(uni)) {
				// these character types do not advance the column
				case 3:
				case 4:
				case 5:
					// These types do not advance CurrentColumn. They are counted so the count can
					// be added back later.
					compensateCount ++;
					EOFCount = 0;
					break;
				case 8:
					// Type 8 characters work in pairs. The first advances the column, saves it and
					// folds in any pending count. The second restores the saved column and turns
					// the difference into a count. With a saved column of 10 and a current column
					// of 13, the count becomes 4 and the column goes back to 10.
					if (EOF_flag == true) {
						if (EOFCount == 0) {
							EOFCount ++;
							saveCurrentColumn = ++CurrentColumn;
							CurrentColumn += compensateCount;
							compensateCount = 0;
						} else {
							EOFCount = 0;
                			compensateCount = CurrentColumn - saveCurrentColumn + 1;
                			CurrentColumn = saveCurrentColumn;
						}
					}else
						++CurrentColumn;
					break;	
				default:
					EOFCount = 0;
					++CurrentColumn;		
				break;
			}

		nextData((short)1);
	}

	if (inLength > 0)
		if (toInt(SCSbuffer[INindex]) == 0x23)
			if (CancelPtr == 0)
			{
				ste.sendTableEntry(0x3d);		// format mode bit off

				inWUSMode = false;
				nextData((short)1);
			}

	spaceCount = 0;
	EOFCount = 0;
	while (	inLength > 0 && (toInt(SCSbuffer[INindex]) == 0x40 || 
							 toInt(SCSbuffer[INindex]) == 0x6d) &&
		   		 CancelPtr == 0 && Process_rc == 0) {

		if (auto_NL_at_max_pos)
			if (CurrentColumn > MPP)
				process_crlf((short)3);					// new line

		if(toInt(SCSbuffer[INindex]) == 0x40)
			spaceCount ++;
		else
			spaceCount = 0;
		if (space_flag)
			if (spaceCount == 3)
				compensate_flag = true;			
			
		ste.sendTableEntry(toInt(SCSbuffer[INindex]));		// send char via table entry

		if (Process_rc == 0)
			++CurrentColumn;

		nextData((short)1);
	}

} // end of sendPrintData

/**
*	Process the CRLF control code.<br>
*	This method sends a new line.
*	@param flags				Flags that indicate which variant of
*								carriage return/ line feed is to be sent.
*/
protected void process_crlf(short flags) throws IOException

{
	super.process_crlf(flags);
	// Pending compensation is dropped because the new line starts counting columns again.
	compensateCount = 0;
	compensate_flag = false;
}

} // end of class PrintSCS3270THAI
