package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * The extended single byte characters of a DBCS print job: host characters
 * that the DBCS printer fonts have no glyph for (the Latin-1 characters beyond
 * ASCII, apart from the yen sign and the half-width katakana of JIS X 0201).
 * When the job goes to the Windows printer or to PDF they are printed one by
 * one in a Latin font (GDIProcessingDB.sendExtChar) with the Latin-1 code of
 * the character; otherwise the printer definition table entry of the host code
 * prints them.
 */
public class PrinterExtChar
{
	private final CodePage cp;
	private final PDT pdt;
	private final boolean useAdobePDF;
	private final boolean useWinPrt;

	/** The output mode is taken from the printer definition table (GDI mode or not). */
	public PrinterExtChar(CodePage cp, PDT pdt)
	{
		// With no PDT the mode is not GDI, and isExtChar always returns null.
		this(cp, pdt, false, pdt != null && pdt.isGDIMode());
	}

	public PrinterExtChar(CodePage cp, PDT pdt, boolean useAdobePDF, boolean useWinPrt)
	{
		this.cp = cp;
		this.pdt = pdt;
		this.useAdobePDF = useAdobePDF;
		this.useWinPrt = useWinPrt;
	}

	/** The character of a host single byte code. */
	private char toUnicode(int hostCode)
	{
		// With no code page, the host code itself is taken as the character.
		if (cp == null)
			return (char)hostCode;
		return (char)cp.sb2uni((short)(hostCode & 0xff));
	}

	private static boolean isExtended(char c)
	{
		if (c < 0x80)
			return false;
		if (c == '\u00a5' || c == '\u203e')		// yen sign and overline are in JIS X 0201
			return false;
		if (c >= '\uff61' && c <= '\uff9f')		// half-width katakana
			return false;
		// Only U+0080 to U+00FF remain, minus the yen sign, so the character always fits in one
		// byte.
		return c <= 0xff;
	}

	/**
	 * The printer data for a host character that is an extended character, null for any other
	 * character (it is printed through its table entry).
	 * @param hostCode the host code
	 * @param charWidth width of the character cell (twips)
	 */
	public byte[] isExtChar(int hostCode, short charWidth)
	{
		// Printer-table output: null lets the table entry print the character.
		if (!(useAdobePDF || useWinPrt))
			return null;
		char c = toUnicode(hostCode);
		if (!isExtended(c))
			return null;
		return new byte[] {(byte)c};
	}

	/** The Latin-1 code the Windows printer / PDF prints the extended character with. */
	public byte getExtCharGDI(int hostCode)
	{
		// Meant for characters isExtChar accepted; for any character above U+00FF only the low
		// byte is kept.
		return (byte)toUnicode(hostCode);
	}

	public PDT getPDT()
	{
		return pdt;
	}
}
