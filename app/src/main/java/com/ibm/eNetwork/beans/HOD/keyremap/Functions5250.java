/*
 * Fills, once at class initialization, the 5250 variant of the token-to-tag table, read through
 * the static list field. Values have the same shape as in the other Functions tables: a tag, empty
 * for general functions, optionally followed by "||" and a name. Its general set adds [fldext],
 * [help], [printhost] and [test], and its Farsi group holds [close] and [base] rather than the
 * shaping functions. A Hindi group tagged "H" appears only here, and [latinlayer] is tagged "BTH",
 * joining the B, T and H tags.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.util.Hashtable;

public class Functions5250
{
	/**
	 * Hashtable keyed and valued by Strings. A null result from get means the token is absent,
	 * because no stored value is null.
	 */
	public static Hashtable list;

	static
	{
		list = new Hashtable();

		// presentation space functions
		list.put("[altcsr]", "");
		list.put("[backspace]", "");
		list.put("[clear]", "");
		list.put("[copy]", "");
		list.put("[down]", "");
		list.put("[left]", "");
		list.put("[right]", "");
		list.put("[up]", "");
		list.put("[delete]", "");
		list.put("[eof]", "");
		list.put("[enter]", "");
		list.put("[home]", "");
		list.put("[insert]", "");
		list.put("[jump]", "");
		list.put("[markdown]", "");
		list.put("[markleft]", "");
		list.put("[markright]", "");
		list.put("[markup]", "");
		list.put("[movedown]", "");
		list.put("[moveleft]", "");
		list.put("[moveright]", "");
		list.put("[moveup]", "");
		list.put("[pagedn]", "");
		list.put("[pageup]", "");
		list.put("[paste]", "");
		list.put("[pf1]", "");
		list.put("[pf2]", "");
		list.put("[pf3]", "");
		list.put("[pf4]", "");
		list.put("[pf5]", "");
		list.put("[pf6]", "");
		list.put("[pf7]", "");
		list.put("[pf8]", "");
		list.put("[pf9]", "");
		list.put("[pf10]", "");
		list.put("[pf11]", "");
		list.put("[pf12]", "");
		list.put("[pf13]", "");
		list.put("[pf14]", "");
		list.put("[pf15]", "");
		list.put("[pf16]", "");
		list.put("[pf17]", "");
		list.put("[pf18]", "");
		list.put("[pf19]", "");
		list.put("[pf20]", "");
		list.put("[pf21]", "");
		list.put("[pf22]", "");
		list.put("[pf23]", "");
		list.put("[pf24]", "");
		list.put("[print]", "");
		list.put("[reset]", "");
		list.put("[rule]", "");
		list.put("[tab]", "");
		list.put("[unmark]", "");
		// These four general entries appear in neither the 3270 nor the CICS table, so a lookup
		// for them in those tables returns null.
		list.put("[fldext]", "");
		list.put("[help]", "");
		list.put("[printhost]", "");
		list.put("[test]", "");
		list.put("[fieldmark]", "");
		list.put("[field-]", "");
		list.put("[field+]", "");
		list.put("[attn]", "");
		list.put("[backtab]", "");
		list.put("[cut]", "");
		list.put("[undo]", "");
		list.put("[dup]", "");
		list.put("[erasefld]", "");
		list.put("[eraseeof]", "");
		list.put("[enterreset]", "");
		list.put("[erinp]", "");
		list.put("[newline]", "");
		list.put("[pa1]", "");
		list.put("[pa2]", "");
		list.put("[pa3]", "");
		list.put("[sysreq]", "");
		list.put("[backtabword]", "");
		list.put("[tabword]", "");
		list.put("[deleteword]", "");

		// Characters map to an empty tag followed by a name after "||"; for example "~" gives
		// KEY_TILDE.
		list.put("\\", "||KEY_BACKSLASH");
		list.put("\u00a6", "||KEY_BROKEN_BAR");
		list.put("\u00a2", "||KEY_CENT");
		list.put("^", "||KEY_CIRCUMFLEX");
		list.put("\u00ac", "||KEY_LOGICAL_NOT");
		list.put("\u00a3", "||KEY_POUND");
		list.put("\u00a5", "||KEY_YEN");
		list.put("~", "||KEY_TILDE");
		list.put("\u00af", "||KEY_UPPER_BAR");

		// Japan
		list.put("[altview]", "D");
		list.put("[dspsosi]", "D");
		list.put("\u20A9", "D||KEY_WON");

		// Farsi
		list.put("[close]", "B");
		list.put("[base]", "B");
		list.put("[fldrev]", "B");
		list.put("[bidilayer]", "B");
		list.put("[screenrev]", "B");

		// Thai
		list.put("[thailayer]", "T");
		// Thai characters pair the "T" tag with a name: the tag is the text before "||", and the
		// name is the text after it.
		list.put("\u0E4E", "T||KEY_YAMAKKAN");
		list.put("\u0E4F", "T||KEY_FONGMAN");
		list.put("\u0E5A", "T||KEY_ANGKHANKHU");
		list.put("\u0E5B", "T||KEY_KHOMUT");

		// Hindi
		list.put("[hindilayer]", "H");

		// Latin1/Latin2
		list.put("[latinlayer]", "BTH"); 
		
		// Europe
		list.put("\u20AC", "E||KEY_EURO");
	}
}
