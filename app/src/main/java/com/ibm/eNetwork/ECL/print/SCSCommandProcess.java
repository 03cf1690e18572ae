package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

/**
 * The handling of one SCS (SNA character string) control or character code:
 * the print code keeps one per code and calls it for each code in the data.
 */
public interface SCSCommandProcess
{
	/** Whether enough of the command is in the buffer to process it. */
	public boolean checkLength();

	/** Processes the command and moves past it. */
	public void process() throws IOException;
}
