/*
 * Fills, once at class initialization, the VT token-to-tag table, read through the static list
 * field. Unlike the other tables, several general entries carry a name after "||", such as
 * "||vt[delete]", "||F1" or "||[keypad_dot]", while the tag before the separator stays empty. It
 * adds VT-only tokens such as [vt-pf1] to [vt-pf4], shifted [Spf1] to [Spf20], the keypad digits,
 * [telnetbreak] and [keypadenter]. Its Farsi group has its own set of "B" toggles.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.util.Hashtable;

public class FunctionsVT
{
	/**
	 * Raw Hashtable of String keys and values. No value is null, so a null get result means the
	 * token is not listed.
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
		list.put("[undo]", "");
		list.put("[down]", "");
		list.put("[left]", "");
		list.put("[right]", "");
		list.put("[up]", "");
		// Here the name after "||" is the token prefixed with "vt"; for example "[delete]" yields
		// "vt[delete]". [pf15] and [pf16] use this form too.
		list.put("[delete]", "||vt[delete]");
		list.put("[eof]", "||vt[eof]");
		list.put("[enter]", "");
		list.put("[home]", "||vt[home]");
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
		list.put("[pagedn]", "||vt[pagedn]");
		list.put("[pageup]", "||vt[pageup]");
		list.put("[paste]", "");
		list.put("[vt-pf1]", "");
		list.put("[vt-pf2]", "");
		list.put("[vt-pf3]", "");
		list.put("[vt-pf4]", "");
		// Function keys map to names such as F1 and F3. The table has no [pf2] or [pf5] key, so
		// get returns null for them.
		list.put("[pf1]", "||F1");
		list.put("[pf3]", "||F3");
		list.put("[pf4]", "||F4");
		// [telnetbreak] has an empty value, so it is listed with neither a tag nor a name.
		list.put("[telnetbreak]", "");
		list.put("[pf6]", "||F6");
		list.put("[pf7]", "||F7");
		list.put("[pf8]", "||F8");
		list.put("[pf9]", "||F9");
		list.put("[pf10]", "||F10");
		list.put("[pf11]", "||F11");
		list.put("[pf12]", "||F12");
		list.put("[pf13]", "||F13");
		list.put("[pf14]", "||F14");
		list.put("[pf15]", "||vt[pf15]");
		list.put("[pf16]", "||vt[pf16]");
		list.put("[pf17]", "||F17");
		list.put("[pf18]", "||F18");
		list.put("[pf19]", "||F19");
		list.put("[pf20]", "||F20");
		list.put("[pf21]", "||F21");
		list.put("[pf22]", "||F22");
		list.put("[pf23]", "||F23");
		list.put("[pf24]", "||F24");
		list.put("[Spf1]", "");
		list.put("[Spf2]", "");
		list.put("[Spf3]", "");
		list.put("[Spf4]", "");
		list.put("[Spf5]", "");
		list.put("[Spf6]", "");
		list.put("[Spf7]", "");
		list.put("[Spf8]", "");
		list.put("[Spf9]", "");
		list.put("[Spf10]", "");
		list.put("[Spf11]", "");
		list.put("[Spf12]", "");
		list.put("[Spf13]", "");
		list.put("[Spf14]", "");
		list.put("[Spf15]", "");
		list.put("[Spf16]", "");
		list.put("[Spf17]", "");
		list.put("[Spf18]", "");
		list.put("[Spf19]", "");
		list.put("[Spf20]", "");
		list.put("[keypad0]", "");
		list.put("[keypad1]", "");
		list.put("[keypad2]", "");
		list.put("[keypad3]", "");
		list.put("[keypad4]", "");
		list.put("[keypad5]", "");
		list.put("[keypad6]", "");
		list.put("[keypad7]", "");
		list.put("[keypad8]", "");
		list.put("[keypad9]", "");
		// Keypad punctuation keys map to a bracketed name that spells out the symbol; for example
		// "[keypad.]" yields "[keypad_dot]".
		list.put("[keypad.]", "||[keypad_dot]");
		list.put("[keypad,]", "||[keypad_comma]");
		list.put("[keypad-]", "||[keypad_minus]");
		list.put("[print]", "");
		list.put("[reset]", "");
		list.put("[rule]", "");
		list.put("[tab]", "");
		list.put("[unmark]", "");
		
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
		list.put("\u20A9", "D||KEY_WON");

		// Latin1/Latin2
		list.put("[latinlayer]", "BT");

		// Farsi
		list.put("[bidilayer]", "B");
		// Every entry in this group is tagged "B" alone; [latinlayer] above includes B only as
		// part of its joined "BT" tag.
		list.put("[screenrev]", "B");
		list.put("[cursorrev]", "B");
		list.put("[toggleheb]", "B");
		list.put("[columnhead]", "B");
		list.put("[textlogicaldisp]", "B");
		list.put("[textvisualdisp]", "B");
		list.put("[toggle7heb]", "B");

		// Thai
		list.put("[thailayer]", "T");
		list.put("\u0E4E", "T||KEY_YAMAKKAN");
		list.put("\u0E4F", "T||KEY_FONGMAN");
		list.put("\u0E5A", "T||KEY_ANGKHANKHU");
		// The [keypadenter] entry after this one has an empty value, so a lookup for it returns ""
		// rather than null.
		list.put("\u0E5B", "T||KEY_KHOMUT");
		
		// MBCS
		list.put("[keypadenter]", "");
	}
}
