/*
 * Builds, once at class initialization, a lookup table from 3270 key function tokens and single
 * characters to short tag strings, read by other code through the static list field. Keys are
 * either bracketed function names such as "[enter]" or one literal character. Each value is a
 * group tag, possibly empty, optionally followed by "||" and a name, as in "D||KEY_WON". Entries
 * are grouped under section comments, and no key repeats, so no put overwrites an earlier one.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.util.Hashtable;

public class Functions3270
{
	/**
	 * Raw Hashtable whose keys and values are all Strings. No stored value is null, so a get
	 * returning null means the token is not listed, while "" means it is listed with no group tag.
	 */
	public static Hashtable list;

	static
	{
		list = new Hashtable();

		// presentation space functions
		list.put("[altcsr]", "");
		// General entries carry the empty tag, so for them only the presence of the key carries
		// information.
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
		list.put("[+cr]", "");
		list.put("[fieldmark]", "");
		list.put("[field-]", "");
		list.put("[field+]", "");
		list.put("[bof]", "");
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
		list.put("[previousword]", "");
		list.put("[nextword]", "");
		list.put("[deleteword]", "");
		list.put("[docmode]", "");
		list.put("[wordwrap]", "");

		// Literal characters map to "||" plus a name, with nothing before the separator; for
		// example "\\" gives an empty tag and the name KEY_BACKSLASH.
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
		// Unlike the two bracketed Japan entries above it, this character's value adds a name
		// after the "D" tag.
		list.put("\u20A9", "D||KEY_WON");

		// Farsi
		list.put("[autopush]", "B");
		// Every entry in this group uses the single-letter tag "B".
		list.put("[autorev]", "B");
		list.put("[csd]", "B");
		list.put("[endpush]", "B");
		list.put("[fieldbase]", "B");
		list.put("[fieldshape]", "B");
		list.put("[final]", "B");
		list.put("[initial]", "B");
		list.put("[isolated]", "B");
		list.put("[middle]", "B");
		list.put("[push]", "B");
		list.put("[fldrev]", "B");
		list.put("[bidilayer]", "B");
		list.put("[screenrev]", "B");

		// Thai
		list.put("[thailayer]", "T");
		list.put("\u0E4E", "T||KEY_YAMAKKAN");
		list.put("\u0E4F", "T||KEY_FONGMAN");
		list.put("\u0E5A", "T||KEY_ANGKHANKHU");
		// After this entry, [latinlayer] gets "BT", which joins the B and T tags, and the euro
		// sign gets the "E" tag with the name KEY_EURO.
		list.put("\u0E5B", "T||KEY_KHOMUT");
		
		// Latin1/Latin2
		list.put("[latinlayer]", "BT");
		
		// Europe
		list.put("\u20AC", "E||KEY_EURO");
	}
}
