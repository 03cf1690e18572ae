package com.ibm.etools.terminal.beans.keyremap;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The 3270 functions a key binding of the SWT terminal can invoke, keyed by their send-key
 * mnemonic ("[enter]", "[pf1]", ...). The mnemonic is also the id of the workbench command that
 * invokes the function, so a handler registered for every key here covers every bound function.
 * The table holds the bracketed functions of the terminal library's 3270 key-remap table (not its
 * literal characters), each with the same value: the letter codes of the language groups that
 * need it, empty when every session has it.
 */
public class Functions3270
{
	/**
	 * Filled once when the class is loaded. Public and mutable, so a change made by any user is
	 * seen by all.
	 */
	public static Hashtable list;

	static
	{
		list = new Hashtable();
		Hashtable all = com.ibm.eNetwork.beans.HOD.keyremap.Functions3270.list;
		for (Enumeration e = all.keys(); e.hasMoreElements();)
		{
			String key = (String) e.nextElement();
			// Keeps only bracketed names with at least one character inside, so the library's
			// literal characters and a bare "[]" are left out.
			if (key.length() > 2 && key.startsWith("[") && key.endsWith("]"))
				list.put(key, all.get(key));
		}
	}
}
