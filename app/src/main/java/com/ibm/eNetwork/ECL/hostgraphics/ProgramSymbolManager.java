package com.ibm.eNetwork.ECL.hostgraphics;

import java.util.Hashtable;

/**
 * The program symbol sets loaded by the host (Load Programmed Symbols): for
 * each symbol set id the images of its symbols, as the character strings,
 * markers and fill patterns of the graphics use them.
 */
public class ProgramSymbolManager
{
	private final TerminalInterface terminal;

	/** Symbol set id to a table of code to BitImage. */
	private final Hashtable sets = new Hashtable();

	public ProgramSymbolManager(TerminalInterface terminal)
	{
		this.terminal = terminal;
	}

	/**
	 * Defines one symbol of a set from its bits.
	 * @param set the symbol set id
	 * @param code the code of the symbol
	 * @param width width in pixels
	 * @param height height in pixels
	 * @param bits 1 bit per pixel, rows padded to whole bytes
	 */
	public synchronized void defineSymbol(int set, int code, int width, int height, byte[] bits)
	{
		// A set's table is created with its first symbol, so isSetLoaded is true only after at
		// least one defineSymbol for that set.
		Hashtable symbols = (Hashtable)sets.get(new Integer(set));
		if (symbols == null)
		{
			symbols = new Hashtable();
			sets.put(new Integer(set), symbols);
		}
		// Defining a code again replaces its image. All access locks the manager, so lookups never
		// see a half-built table.
		symbols.put(new Integer(code), new BitImage(terminal, width, height, bits, 7, 1, true));
	}

	/** Deletes a symbol set. */
	public synchronized void deleteSet(int set)
	{
		// Deleting a set that is not loaded does nothing.
		sets.remove(new Integer(set));
	}

	/** Deletes all symbol sets. */
	public synchronized void clear()
	{
		sets.clear();
	}

	public synchronized boolean isSetLoaded(int set)
	{
		return sets.containsKey(new Integer(set));
	}

	/** The image of a symbol, null when the set or the symbol is not loaded. */
	public synchronized BitImage getBitImage(int set, int code)
	{
		// This returns null for a missing set as well as for a missing code in a loaded set.
		Hashtable symbols = (Hashtable)sets.get(new Integer(set));
		if (symbols == null)
			return null;
		return (BitImage)symbols.get(new Integer(code));
	}
}
