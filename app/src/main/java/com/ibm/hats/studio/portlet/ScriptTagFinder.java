package com.ibm.hats.studio.portlet;

/**
 * Finds, in the text of a page, the script element that loads a given script file (its src
 * attribute names the file) and records where its parts are:
 * <ul>
 * <li>startScriptIndex: the '&lt;' of the opening tag,</li>
 * <li>startScriptClosingIndex: the '&gt;' that ends the opening tag,</li>
 * <li>endScriptIndex: the '&lt;' of the closing &lt;/script&gt; tag.</li>
 * </ul>
 * Tag names are matched without regard to case; a '&gt;' inside a quoted attribute value does
 * not end the opening tag. All indexes are -1 until a find succeeds.
 */
public class ScriptTagFinder {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private String content;
	private String lowerContent;

	public int startScriptIndex = -1;
	public int startScriptClosingIndex = -1;
	public int endScriptIndex = -1;

	public ScriptTagFinder(String content) {
		this.content = content != null ? content : ""; //$NON-NLS-1$
		this.lowerContent = this.content.toLowerCase();
	}

	/**
	 * Looks for the first script element whose opening tag has a src attribute containing the
	 * path, and that has a closing tag. Returns whether one was found.
	 */
	public boolean find(String scriptPath) {
		// Reset on every call, so a failed find leaves -1 rather than the results of an earlier
		// find.
		startScriptIndex = startScriptClosingIndex = endScriptIndex = -1;
		if (scriptPath == null) {
			return false;
		}
		int from = 0;
		while (true) {
			int start = lowerContent.indexOf("<script", from); //$NON-NLS-1$
			if (start == -1) {
				return false;
			}
			int afterName = start + "<script".length(); //$NON-NLS-1$
			// "<scripts" or "<script-x" is another tag
			if (afterName < lowerContent.length() && Character.isLetterOrDigit(lowerContent.charAt(afterName))) {
				from = afterName;
				continue;
			}
			int closing = findTagEnd(afterName);
			if (closing == -1) {
				// An opening tag that is never closed ends the search, since no later tag can be
				// closed either.
				return false;
			}
			String openingTag = content.substring(start, closing + 1);
			int end = lowerContent.indexOf("</script", closing + 1); //$NON-NLS-1$
			if (end == -1) {
				// With no closing tag after this one, no later element has one either.
				return false;
			}
			String src = getAttribute(openingTag, "src"); //$NON-NLS-1$
			// A substring match, so the path "hats.js" also matches a src of "myhats.js".
			if (src != null && src.indexOf(scriptPath) != -1) {
				startScriptIndex = start;
				startScriptClosingIndex = closing;
				endScriptIndex = end;
				return true;
			}
			// The search goes on after this element's closing tag.
			from = end + "</script".length(); //$NON-NLS-1$
		}
	}

	/** Index of the '>' ending the tag whose attributes start at from, skipping quoted values. */
	private int findTagEnd(int from) {
		// 0 means outside a quoted value.
		char quote = 0;
		for (int i = from; i < content.length(); i++) {
			char c = content.charAt(i);
			if (quote != 0) {
				if (c == quote) {
					quote = 0;
				}
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '>') {
				return i;
			}
		}
		return -1;
	}

	/** The value of the attribute in the tag text (quoted or not), or null. */
	private static String getAttribute(String tag, String name) {
		String lower = tag.toLowerCase();
		int i = 0;
		while ((i = lower.indexOf(name, i)) != -1) {
			// The name must follow whitespace, so "data-src" or "xsrc" is not taken for src; index
			// 0 is the '<'.
			boolean startsWord = i > 0 && Character.isWhitespace(lower.charAt(i - 1));
			int j = i + name.length();
			while (j < lower.length() && Character.isWhitespace(lower.charAt(j))) {
				j++;
			}
			if (startsWord && j < lower.length() && lower.charAt(j) == '=') {
				j++;
				while (j < tag.length() && Character.isWhitespace(tag.charAt(j))) {
					j++;
				}
				if (j >= tag.length()) {
					// "src=" at the very end of the tag gives an empty value.
					return ""; //$NON-NLS-1$
				}
				char q = tag.charAt(j);
				if (q == '"' || q == '\'') {
					int e = tag.indexOf(q, j + 1);
					// An unclosed quote takes the rest of the tag.
					return e == -1 ? tag.substring(j + 1) : tag.substring(j + 1, e);
				}
				int e = j;
				while (e < tag.length() && !Character.isWhitespace(tag.charAt(e)) && tag.charAt(e) != '>') {
					e++;
				}
				return tag.substring(j, e);
			}
			// The search goes on after this occurrence of the name.
			i = j;
		}
		return null;
	}
}
