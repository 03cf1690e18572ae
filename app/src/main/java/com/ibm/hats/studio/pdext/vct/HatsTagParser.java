package com.ibm.hats.studio.pdext.vct;

import com.ibm.HostPublisher.shared.HTMLTagFinder;
import com.ibm.hats.common.CommonFunctions;

import java.util.Locale;

/**
 * Finds HATS tags in raw page text and reads or rewrites keyword values inside the tag last found.
 * Searches run on an uppercased copy, so both strings must keep the same length and positions.
 */
public class HatsTagParser {
	public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public final static String CLASS_NAME = "com.ibm.hats.studio.pdext.vct.HatsTagParser";

	private String m_inputBuffer;
	private String m_inputBufferUpper;
	private int m_tagBegin;
	private int m_tagEnd;

	/**
	 * Creates a new instance of a HatsTagParser object.
	 */
	public HatsTagParser(String inputBuffer) {
		if (inputBuffer == null) {
			m_inputBuffer = new String("");
			m_inputBufferUpper = new String("");
			m_tagBegin = 0;
			m_tagEnd = 0;
		} else {
			m_inputBuffer = inputBuffer;

			// Characters such as the sharp s or a ligature uppercase to two characters as a
			// string; mapping each character on its own keeps indexes aligned.
			m_inputBufferUpper = HTMLTagFinder.upperSameLength(m_inputBuffer);

			m_tagBegin = 0;
			m_tagEnd = inputBuffer.length();
		}
	}

	/**
	 * This method finds the specified tag in the input buffer.
	 * 
	 * @param tagType
	 *            The HATS tag that we are searching for.
	 * @return Whether or not the tag was found.
	 */
	public boolean findTag(String tagType) {
		return HatsTagParser.this.findTag(tagType, 0, -1);
	}

	/**
	 * This method finds the specified tag in the input buffer.
	 * 
	 * @param tagType
	 *            The HATS tag that we are searching for.
	 * @param beginIndex
	 *            The index within the input buffer at which to start the
	 *            search.
	 * @return Whether or not the tag was found.
	 */
	public boolean findTag(String tagType, int beginIndex) {
		return HatsTagParser.this.findTag(tagType, beginIndex, -1);
	}

	/**
	 * This method finds the specified tag in the input buffer.
	 * 
	 * @param tagType
	 *            The HATS tag that we are searching for.
	 * @param beginIndex
	 *            The index within the input buffer at which to start the
	 *            search.
	 * @param endIndex
	 *            The index within the input buffer at which to end the search.
	 * @return Whether or not the tag was found.
	 */
	public boolean findTag(String tagType, int beginIndex, int endIndex) {
		// On success m_tagBegin and m_tagEnd bound the matching tag, with m_tagEnd on its closing
		// '>'. An endIndex of -1 means the end of the buffer.
		int currentIndex = beginIndex;
		boolean found = false;
		boolean tagTypeFound = false;

		if (endIndex == -1) {
			endIndex = m_inputBufferUpper.length();
		}

		tagType = tagType.toUpperCase(Locale.US);

		while (!found && (currentIndex != -1) && (currentIndex <= endIndex)) {
			currentIndex = m_inputBufferUpper.indexOf(tagType, currentIndex);

			if (currentIndex != -1) {

				// Walk back to the < that is preceding the tagType
				// to check for whitespace between
				// ie- <hats:behavi0r> is a valid tag.
				if (currentIndex <= endIndex) {
					// Walk back to the preceding < (begin tag delimiter),
					// possibly skipping over the OR'd tags.
					int parenStart = 0;
					int parenEnd = 0;
					int bracketFound = 0;
					// If the match sits inside a parenthesised group between tags, the begin is
					// moved to the first '<' after the ')'; if that lies past the match, the
					// search stops.
					m_tagBegin = m_inputBufferUpper.lastIndexOf("<",
							currentIndex);
					int tempIndex = currentIndex;
					parenStart = m_inputBufferUpper.lastIndexOf("(",
							m_tagBegin);
					if (parenStart != -1) {
						tempIndex = parenStart + 1;
						parenEnd = m_inputBufferUpper.indexOf(")", tempIndex);
						if (parenEnd != -1) {
							tempIndex = parenEnd + 1;
						}
					}
					if ((m_tagBegin > parenStart) && (m_tagBegin < parenEnd)) {
						m_tagBegin = m_inputBufferUpper.indexOf("<", tempIndex);
						if (m_tagBegin > currentIndex) {
							break;
						}
					}

					// Get the endpoint of the tag, allowing for nested tags.
					int bracketCount = 0;

					if (m_tagBegin != -1) {
						bracketCount = 1;
					}
					m_tagEnd = m_tagBegin + 1;
					// Counts nested '<' and '>' so embedded JSP tags do not end the tag early. An
					// unclosed tag returns false at once.
					while (bracketCount > 0) {
						if (m_tagEnd >= m_inputBufferUpper.length()) {
							bracketCount = 0;
							return found;
						} else if (m_inputBufferUpper.charAt(m_tagEnd) == '<') {
							bracketCount++;
							m_tagEnd++;
						} else if (m_inputBufferUpper.charAt(m_tagEnd) == '>') {
							bracketCount--;
							if (bracketCount > 0) {
								m_tagEnd++;
							}
						} else {
							m_tagEnd++;
						}
					}

					tagTypeFound = true;

					// look for whitespace between Tag begin and tagType
					if ((currentIndex - m_tagBegin) > 1) {
						String tmpString = m_inputBufferUpper.substring(m_tagBegin + 1,
								currentIndex);
						for (int i = 0; (i < tmpString.length())
								&& tagTypeFound; i++) {
							if (!Character
									.isWhitespace(tmpString.charAt(i))) {
								tagTypeFound = false;
								currentIndex += tagType.length();
							}
						}
					}
					if ((tagTypeFound) && (currentIndex - m_tagBegin) > 1) {
						int tempEnd = m_inputBufferUpper.indexOf("/>", m_tagEnd + 1);
						if (tempEnd != -1) {
							String tempStr = m_inputBufferUpper.substring(m_tagEnd,
									tempEnd);
							// A regularExpression text replacement that follows without a nested
							// tag disqualifies the match.
							if ((tempStr.indexOf(",REGULAREXPRESSION") != -1)
									&& (tempStr.indexOf("<") == -1)) {
								tagTypeFound = false;
							}
						}
					}
					if ((m_tagEnd <= endIndex) && tagTypeFound) {
						found = true;
					}

					// Resumes after the tag just rejected so the same match is not found again.
					if (!found) {
						if (currentIndex < m_tagEnd) {
							currentIndex = m_tagEnd;
						}
					}
				}
			}
		}

		return found;
	}

	/*
	 * This method determines if the index includes a valid 'value' for this
	 * keyword in the HAT Tag Ex: For keyword "key" in tag: <hat:behavior key=1
	 * text/> This method will find the first key and skip it, finding the next
	 * valid 'key' and resuming with replaceKeywordValue
	 */
	private int findValIndex(String value, int curIndx) {
		int currentIndex;

		if (curIndx == -1) {
			currentIndex = m_tagBegin;
		} else {
			currentIndex = curIndx;
		}

		String val = value.toUpperCase(Locale.US);
		int valLength = value.length();

		currentIndex = m_inputBufferUpper.indexOf(val, currentIndex);

		if (!val.equals("=")) {
			// An occurrence at index 0 ends the loop without validation.
			while (currentIndex > 0 && !isValidValue(currentIndex, valLength)) {
				currentIndex = currentIndex + 1;
				currentIndex = m_inputBufferUpper.indexOf(val, currentIndex);
			}
		}

		if (currentIndex > m_tagEnd || currentIndex == -1) {
			currentIndex = -1;
		}
		return currentIndex;

	}

	private boolean isValidValue(int valueIndex, int valueLength) {
		boolean result = true;
		if (valueIndex > 0) {
			char charPrev = m_inputBufferUpper.charAt(valueIndex - 1);
			if (!Character.isWhitespace(charPrev)) {
				result = false;
			}
		}
		int nextIndex = valueIndex + valueLength;
		if (nextIndex < m_tagEnd) {
			char next = m_inputBufferUpper.charAt(nextIndex);
			if (!Character.isWhitespace(next) && next != '=') {
				result = false;
			}
		}
		return result;
	}

	/**
	 * This method retrieves the value of the text replacement keyword
	 * textReplacement
	 */
	public String getTextReplacementAttribute() {
		String textReplacementAttrName = new String("textReplacement");
		int curIndx = findValIndex(textReplacementAttrName, m_tagBegin);

		if (curIndx == -1) {
			return null;
		}

		curIndx = findValIndex("=", curIndx);

		if (curIndx == -1) {
			return null;
		}

		int startIndex = curIndx + 2;

		String regExStr = new String(",regularExpression");
		int isRegEx = m_inputBuffer.indexOf(regExStr, startIndex);

		if (isRegEx == -1) {
			String textReplacementValue = getKeywordValue(textReplacementAttrName);

			return textReplacementValue;
		} else {
			String value = m_inputBuffer.substring(startIndex, isRegEx
					+ regExStr.length());
			return value;
		}
	}

	/**
	 * This method retrieves the value of a keyword for a particular HATS tag.
	 * 
	 * @param keyword
	 *            The value we want to retrieve from the HAT Tag.
	 * 
	 * @return The value of the specified keyword.
	 */
	public String getKeywordValue(String keyword) {
		int curIndx = findValIndex(keyword, m_tagBegin);
		String returnString = null;

		boolean inQuote = false;
		boolean inJspTag = false;
		boolean done = false;

		if (curIndx != -1) {
			curIndx = findValIndex("=", curIndx);

			if (curIndx != -1) {
				// Walk past the equal character.
				int startIndex = curIndx + 1;
				// '=' at the very end of the buffer makes charAt throw here, before the try below.
				char currChar = m_inputBuffer.charAt(startIndex);

				// Walk past whitespace.
				try {
					while (Character.isWhitespace(currChar)
							&& (startIndex < m_tagEnd)) {
						startIndex++;
						currChar = m_inputBuffer.charAt(startIndex);
					}
				} catch (Exception e) {
					String msg = e.toString();
					System.err.println(msg);
				}

				// Get the attribute value, including any JSP tags.
				if (startIndex < m_tagEnd) {
					int endIndex = startIndex;
					while ((endIndex < m_tagEnd) && !done) {
						char endChar = m_inputBuffer.charAt(endIndex);
						if (Character.isWhitespace(endChar) && !inQuote
								&& !inJspTag) {
							endIndex--;
							done = true;
						} else if (endChar == '"') {
							if (!inQuote && !inJspTag) {
								startIndex = endIndex + 1;
								inQuote = true;
							} else if (inQuote && !inJspTag) {
								done = true;
								endIndex--;
							}
						} else if (endChar == '<') {
							int perIndex = m_inputBuffer.indexOf('%',
									endIndex + 1);
							if (perIndex != -1) {
								String tmpStr = m_inputBuffer.substring(
										endIndex + 1, perIndex + 1);
								tmpStr = tmpStr.trim();
								if (tmpStr.equals("%") && !inJspTag) {
									inJspTag = true;
								} // end if %
							}
						} else if (endChar == '%') {
							String tmpStr = m_inputBuffer.substring(
									endIndex + 1, m_inputBuffer.indexOf('>',
											endIndex + 1) + 1);
							tmpStr = tmpStr.trim();
							if (tmpStr.equals(">")) {
								if (inJspTag && !inQuote) {
									done = true;
									endIndex = m_inputBuffer.indexOf('>',
											endIndex);
								} else if (inJspTag && inQuote) {
									inJspTag = false;
								}
							}
						}
						endIndex++;
					}
					returnString = m_inputBuffer.substring(startIndex, endIndex);
				}
			}
		}
		// For textReplacement, doubled backslashes are collapsed to single ones.
		if (keyword.equals("textReplacement")) {
			returnString = CommonFunctions.replaceString(returnString, "\\\\",
					"\\");
		}

		return returnString;
	}

	/**
	 * This method sets the value of a keyword for a particular HATS tag. If the
	 * keyword already has a value, this method will replace it. If the keyword
	 * is not found, this method will not do anything.
	 * 
	 * @param keyword
	 *            The value we want to add to or replace in the HAT Tag.
	 * @param newVal
	 *            The new value that should be associated with the keyword.
	 */
	public void replaceKeywordValue(String keyword, String newVal) {
		int curIndx = findValIndex(keyword, m_tagBegin);
		boolean inQuote = false;
		boolean inJspTag = false;
		boolean done = false;

		if (curIndx != -1) {
			curIndx = findValIndex("=", curIndx);

			if (curIndx != -1) {
				// Walk past the equal character.
				int startIndex = curIndx + 1;
				char currChar = m_inputBuffer.charAt(startIndex);

				// Walk past whitespace.
				while (Character.isWhitespace(currChar)
						&& (startIndex < m_tagEnd)) {
					startIndex++;
					currChar = m_inputBuffer.charAt(startIndex);
				}

				// Get the attribute value, including any JSP tags.
				if (startIndex < m_tagEnd) {
					int endIndex = startIndex;
					while ((endIndex < m_tagEnd) && !done) {
						char endChar = m_inputBuffer.charAt(endIndex);
						if (Character.isWhitespace(endChar) && !inQuote
								&& !inJspTag) {
							endIndex--;
							done = true;
						} else if (m_inputBuffer.charAt(endIndex) == '"') {
							if (!inQuote && !inJspTag) {
								startIndex = endIndex + 1;
								inQuote = true;
							} else if (inQuote && !inJspTag) {
								done = true;
								endIndex--;
							}
						} else if (m_inputBuffer.charAt(endIndex) == '<') {
							// Assumes a '%' follows; with none, indexOf gives -1 and substring
							// throws.
							String tmpStr = m_inputBuffer.substring(
									endIndex + 1, m_inputBuffer.indexOf('%',
											endIndex + 1) + 1);
							tmpStr = tmpStr.trim();
							if (tmpStr.equals("%") && !inJspTag) {
								inJspTag = true;
							}
						} else if (m_inputBuffer.charAt(endIndex) == '%') {
							String tmpStr = m_inputBuffer.substring(
									endIndex + 1, m_inputBuffer.indexOf('>',
											endIndex + 1) + 1);
							tmpStr = tmpStr.trim();
							if (tmpStr.equals(">")) {
								if (inJspTag && !inQuote) {
									done = true;
									endIndex = m_inputBuffer.indexOf('>',
											endIndex);
								} else if (inJspTag && inQuote) {
									inJspTag = false;
								}
							}
						}
						endIndex++;
					}
					StringBuffer tempBuffer = new StringBuffer(m_inputBuffer);

					tempBuffer.replace(startIndex, endIndex, newVal);
					m_inputBuffer = tempBuffer.toString();
					m_inputBufferUpper = HTMLTagFinder.upperSameLength(m_inputBuffer);

					// Example: replacing a 3-character value with 5 characters gives delta 2, so
					// the tag's closing '>' moves 2 right.
					int delta = newVal.length() - (endIndex - startIndex);
					m_tagEnd += delta;
				}
			}
		}
	}

	/**
	 * This method returns the current value for the end tag pointer which
	 * indicates the end point of the tagType at its last 'findTag'
	 * 
	 * @return The position in the tag where the end of the currently
	 *         focused tag strings is located.
	 */
	public int getTagEnd() {
		return m_tagEnd;
	}

	/**
	 * This method returns the current value for the beginning tag pointer which
	 * indicates the start point of the tagType at its last 'findTag'
	 * 
	 * @return The position in the tag where the beginning of the currently
	 *         focused tag strings are located.
	 */
	public int getTagBegin() {
		return m_tagBegin;
	}

	public String getBuffer() {
		return m_inputBuffer;
	}
}
