// Stand-in for com.ibm.etools.terminal.common.util.DBCSUtil of the terminal tooling (not on any public registry): only the members this project calls.
package com.ibm.etools.terminal.common.util;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Double-byte helpers: which host code pages are DBCS, which characters take two screen
 * positions, and the run-length form in which per-position plane values are stored
 * ("value", "value:count" runs separated by blanks, and a final "value;" that fills the rest).
 */
public class DBCSUtil {
	/** Host code pages of DBCS (Japanese, Korean, Chinese) sessions. */
	private static final String[] DBCS_CODE_PAGES = { "930", "931", "933", "935", "937", "939", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			"1364", "1371", "1388", "1390", "1399", "5026", "5035" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	private DBCSUtil() {
	}

	public static boolean isDBCSSession(String codePage) {
		if (codePage == null) return false;
		String cp = codePage.trim();
		while (cp.startsWith("0") && cp.length() > 1) cp = cp.substring(1); //$NON-NLS-1$
		for (int i = 0; i < DBCS_CODE_PAGES.length; i++)
			if (DBCS_CODE_PAGES[i].equals(cp)) return true;
		return false;
	}

	/** Whether the tool runs in a DBCS locale (Japanese, Korean or Chinese). */
	public static boolean isDbcsSettings() {
		String lang = Locale.getDefault().getLanguage();
		return "ja".equals(lang) || "ko".equals(lang) || "zh".equals(lang); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** Whether the character is a wide (double-byte) one. */
	public static boolean isDBCSChar(char c) {
		if (c < 0x1100) return false;
		Character.UnicodeBlock b = Character.UnicodeBlock.of(c);
		if (b == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)
			return c < 0xFF61 || c > 0xFFDC; // half-width katakana and hangul are single-byte
		return b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| b == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| b == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| b == Character.UnicodeBlock.CJK_COMPATIBILITY
				|| b == Character.UnicodeBlock.HIRAGANA
				|| b == Character.UnicodeBlock.KATAKANA
				|| b == Character.UnicodeBlock.HANGUL_SYLLABLES
				|| b == Character.UnicodeBlock.HANGUL_JAMO
				|| b == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO
				|| b == Character.UnicodeBlock.BOPOMOFO
				|| b == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS;
	}

	public static boolean containDBCSChar(String s) {
		if (s == null) return false;
		for (int i = 0; i < s.length(); i++)
			if (isDBCSChar(s.charAt(i))) return true;
		return false;
	}

	/** Expands a run-length plane string to exactly length values. */
	public static char[] valueArrayDecompress(String compressed, int length) {
		StringBuffer buf = new StringBuffer(length);
		char last = 0;
		StringTokenizer st = new StringTokenizer(compressed == null ? "" : compressed, " "); //$NON-NLS-1$ //$NON-NLS-2$
		while (st.hasMoreTokens() && buf.length() < length) {
			String word = st.nextToken();
			int semi = word.indexOf(';');
			int colon = word.indexOf(':');
			if (semi != -1) {
				last = (char) Short.parseShort(word.substring(0, semi));
				while (buf.length() < length) buf.append(last);
			} else if (colon != -1) {
				last = (char) Short.parseShort(word.substring(0, colon));
				int n = Math.min(Integer.parseInt(word.substring(colon + 1)), length - buf.length());
				for (int i = 0; i < n; i++) buf.append(last);
			} else {
				last = (char) Short.parseShort(word);
				buf.append(last);
			}
		}
		while (buf.length() < length) buf.append(last);
		return buf.toString().toCharArray();
	}
}
