package com.ibm.hats.rcp.ui;

import org.eclipse.swt.SWT;

/**
 * This class provides a few helper functions to convert between SWT key codes
 * and host keys (e.g clear, enter and Pf keys).
 */
public class KeyboardConverter
{
    private final static String COPYRIGHT = "\u00A9 Copyright Sample Software Ltd. 2007, 2011."; //$NON-NLS-1$
	/**
	 * Return the host key associated with the given SWT key code
	 * @param swtKey the SWT key code
	 * @return the host key or null if the SWT key code is not recognized
	 */
	public static String getHostKey(int swtKey)
	{
		if (swtKey == SWT.CR)	//Enter
		{
			return "[enter]"; //$NON-NLS-1$
		}
		
		// Relies on SWT.F1 to SWT.F12 being consecutive codes; F1 gives "[pf1]" and F12 gives
		// "[pf12]".
		if (swtKey >= SWT.F1 && swtKey <= SWT.F12)	// Function key
		{
			return "[pf"+(swtKey-SWT.F1+1)+"]"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (swtKey == SWT.ESC)	// Clear
		{
			return "[clear]"; //$NON-NLS-1$
		}
		
		if (swtKey == SWT.PAGE_DOWN)	// PageDown
		{
			return "[pagedn]"; //$NON-NLS-1$
		}
		if (swtKey == SWT.PAGE_UP)	// PageUp
		{
			return "[pageup]"; //$NON-NLS-1$
		}	
		return null;
	}

	/**
	 * Return the SWT key code associated with the given host key
	 * @param hostKey the host key
	 * @return the SWT key code or -1 if the host key is not recognized
	 */
	public static int getSWTKey(String hostKey)
	{
		// Matching is exact and case sensitive, and a null hostKey throws NullPointerException.
		if (hostKey.equals("[enter]")) //$NON-NLS-1$
		{
			return SWT.CR;
		}
		if (hostKey.equals("[clear]")) //$NON-NLS-1$
		{
			return SWT.ESC;
		}
		if (hostKey.equals("[pagedn]")) //$NON-NLS-1$
		{
			return SWT.PAGE_DOWN;
		}
		if (hostKey.equals("[pageup]")) //$NON-NLS-1$
		{
			return SWT.PAGE_UP;
		}
		// "[pf3]" yields 3+F1-1, the F3 code; numbers above 12 are not range checked and yield
		// codes past F12.
		if (hostKey.startsWith("[pf")) //$NON-NLS-1$
		{
			int beginBracket = hostKey.indexOf("["); //$NON-NLS-1$
			int endBracket = hostKey.indexOf("]"); //$NON-NLS-1$
			try {
				// skip the "[pf" prefix to get the function key number
				int fkey = Integer.parseInt(hostKey.substring(beginBracket+3, endBracket));
				return fkey+SWT.F1-1;
			} catch (Exception e)
			{
				// do nothing, return -1
			}
		}
		return -1;
	}

}
