/*
 * Filters tags out of a string by serving as the callback target of a QDTagReader. parse picks a
 * mode and starts the reader, which calls startTag, endTag and characterData, and those methods
 * append whatever they keep to the shared resultBuf. Setting ignoreTags or blockTags gives
 * blacklist mode; otherwise useTags or keepTags give whitelist mode. The waiting flag and name
 * track one open block or keep section, which the first end tag with the same name closes.
 */
package com.ibm.hats.transform.components;

import java.util.StringTokenizer;

/**
 *
 * Used in conjunction with QDTagReader, this class implements
 * the QDTagProcessor interface to parse tags for the HTML DDS
 *
 */

class QDTagParser implements QDTagProcessor {
	
	public QDTagParser() {}
	
	public String ignoreTags = null;
	public String blockTags = null;
	public String useTags = null;
	public String keepTags = null;

	boolean useBlacklist = true;

	boolean waitingForEndTag = false;
	String waitingForEndTagName = null;
	
	StringBuffer resultBuf = null;

	public String parse(String string) {
		
		// Blacklist mode wins when both kinds are set: with blockTags and useTags both set,
		// useTags has no effect.
		if (ignoreTags != null || blockTags != null)
			useBlacklist = true;
		else if (useTags != null || keepTags != null)
			useBlacklist = false;
		else
			return string; // No filters specified, return input string
	
		try {
			QDTagReader tr = new QDTagReader(this);
			
			tr.parse(string);
		} catch (Exception e) {
			e.printStackTrace();		
		}

		// The result is null when nothing was appended: ignoreTags "b" with input "<b></b>" gives
		// null.
		return (resultBuf == null) ? null : resultBuf.toString();
	}
	
	protected void appendResult(String str) {
		if (resultBuf == null) {
			resultBuf = new StringBuffer();
		}
		resultBuf.append(str);
	}

	/**
	 * @param tagName
	 * @param tagSet	space-separated list of tags
	 * @return True if tagName is in the tag set, else false
	 */
	protected boolean inTags(String tagName, String tagSet) {
		if (tagSet == null || "".equals(tagSet))
			return false;

		StringTokenizer st = new StringTokenizer(tagSet);
		while (st.hasMoreTokens()) {				
			// Matching here ignores case, while the end-of-section check in endTag compares names
			// with case.
			if (st.nextToken().equalsIgnoreCase(tagName))
				return true;
		}
		return false;
	}

	public void startTag(String tagName, String tagContent) {
		
		if (useBlacklist) {
			if (waitingForEndTag || inTags(tagName, ignoreTags))
				return;
			if (inTags(tagName, blockTags) ) {
				waitingForEndTag = true;
				waitingForEndTagName = tagName;
				return;
			}
			
			appendResult("<" + tagContent + ">");
		} else {
			// In whitelist mode every tag inside a keep section is copied, and useTags entries are
			// copied anywhere.
			if (waitingForEndTag || inTags(tagName, useTags)) {
				appendResult("<" + tagContent + ">");
			}
			if (!waitingForEndTag && inTags(tagName, keepTags) ) {
				waitingForEndTag = true;
				waitingForEndTagName = tagName;
				appendResult("<" + tagContent + ">");
				return;
			}
		}
	}

	public void endTag(String tagName, String tagContent) {
		
		if (useBlacklist) {
			if (waitingForEndTag) {
				if (waitingForEndTagName.equals(tagName)) {
					waitingForEndTag = false;
					waitingForEndTagName = null;
				}
				return;
			}
			if (inTags(tagName, ignoreTags))
				return;
				
			appendResult("<" + tagContent + ">");
		} else {
			if (waitingForEndTag) {
				if (waitingForEndTagName.equals(tagName)) {
					waitingForEndTag = false;
					waitingForEndTagName = null;
				}
				appendResult("<" + tagContent + ">");
				return;
			}
			if (inTags(tagName, useTags)) {
				appendResult("<" + tagContent + ">");
			}
		}
	}

	public void characterData(String chars) {
		
		// Text is kept in blacklist mode only outside a blocked section, and in whitelist mode
		// only inside a keep section.
		if (useBlacklist  && !waitingForEndTag) { // Blacklist
			appendResult(chars);
		} else { // Whitelist
			if (waitingForEndTag)
				appendResult(chars);
		}
	}

	public void error(String msg) {}
}
