package com.ibm.hats.transform.components;

/**
 * Quick, non-validating reader of HTML-like text: splits the text into start tags, end tags and
 * character data and hands them in order to a QDTagProcessor. A '<' that is not followed by a
 * letter, '/' or '!' is text. Quoted attribute values may hold '>'. A tag left open at the end
 * of the text is reported as an error and passed on as text.
 */
class QDTagReader {

	private QDTagProcessor processor;

	public QDTagReader(QDTagProcessor processor) {
		this.processor = processor;
	}

	public void parse(String string) {
		if (string == null)
			return;
		int len = string.length();
		int textStart = 0;
		int i = 0;
		while (i < len) {
			char c = string.charAt(i);
			// A '<' that is the last character, or is followed by anything but a letter, '/' or
			// '!', stays in the text: "a < b" is all text.
			if (c != '<' || i + 1 >= len || !isTagStart(string.charAt(i + 1))) {
				i++;
				continue;
			}
			// find the closing '>', skipping quoted values
			int end = -1;
			// While a quote is open, '>' and the other quote character are plain content. For
			// example, <a title="x>y"> is one tag.
			char quote = 0;
			for (int j = i + 1; j < len; j++) {
				char d = string.charAt(j);
				if (quote != 0) {
					if (d == quote)
						quote = 0;
				} else if (d == '"' || d == '\'') {
					quote = d;
				} else if (d == '>') {
					end = j;
					break;
				}
			}
			// Everything from the last tag onward, including the unterminated '<', is passed on as
			// text below.
			if (end == -1) {
				processor.error("Unterminated tag at position " + i);
				break;
			}
			// Pending text is reported before the tag, so the processor sees input order.
			if (i > textStart)
				processor.characterData(string.substring(textStart, i));
			String content = string.substring(i + 1, end);
			// For "/td", the name is read after the slash, but the content passed on keeps the
			// slash.
			if (content.startsWith("/")) {
				processor.endTag(tagName(content.substring(1)), content);
			} else {
				processor.startTag(tagName(content), content);
			}
			i = end + 1;
			textStart = i;
		}
		if (textStart < len)
			processor.characterData(string.substring(textStart));
	}

	private static boolean isTagStart(char c) {
		return Character.isLetter(c) || c == '/' || c == '!';
	}

	/** The name: the content up to the first blank, '/' (of an empty tag) or the end. */
	private static String tagName(String content) {
		int k = 0;
		int n = content.length();
		while (k < n) {
			char c = content.charAt(k);
			// A '/' ends the name only after its first character, so "br/" gives "br". A leading
			// '/' or '!' stays part of the name.
			if (Character.isWhitespace(c) || (c == '/' && k > 0))
				break;
			k++;
		}
		return content.substring(0, k);
	}
}
