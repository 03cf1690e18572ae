package com.ibm.eNetwork.ECL.print;

/**
 * The page layout of the print host data that the Windows printer / PDF
 * processing (GDIProcessing) lays its text out with.
 */
public interface PHD3270GDI
{
	/** Left margin, in characters (1 is the first position). */
	public int getLeftMargin();

	/** Characters per inch. */
	public int getPrintDensity();

	/** Lines per inch. */
	public int getLineDensity();

	/** Maximum print line: lines per page. */
	public int getMPL();

	/** Maximum print position: characters per line. */
	public int getMPP();

	/** Depth of a new line in the printer's vertical units. */
	public int getNewLineDepth();

	/** Vertical resolution of the printer (units per inch). */
	public int getLogPixelsY();
}
