package com.ibm.hats.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An EmbeddedTagParser helps break up an HTML string into segments.  
 * Each segment is categorized as whether it is a distinct and valid html tag,
 * or if it is not.  Distinct and valid HTML tags are consecutive sets of text starting 
 * with or without '/' appended to a '<' and ending with '>', whose tag name is
 * one of the recognized HTML tag names.  In addition, the text
 * must not have cross quotations.  For example, <br>, <BR>, </BR>
 * are considered valid HTML tags.
 */
public class EmbeddedTagParser {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$

	/**
	 * Names are stored upper case and the lookup upper-cases the candidate, so matching ignores
	 * case.
	 */
	private static HashSet recognizedTags = new HashSet();
	static {
		// Up to HTML 4, including framesets
		recognizedTags.add("A");
		recognizedTags.add("ABBR");
		recognizedTags.add("ACRONYM");
		recognizedTags.add("ADDRESS");
		recognizedTags.add("APPLET");
		recognizedTags.add("AREA");
		recognizedTags.add("B");
		recognizedTags.add("BASE");
		recognizedTags.add("BASEFONT");
		recognizedTags.add("BDO");
		recognizedTags.add("BIG");
		recognizedTags.add("BLOCKQUOTE");
		recognizedTags.add("BODY");
		recognizedTags.add("BR");
		recognizedTags.add("BUTTON");
		recognizedTags.add("CAPTION");
		recognizedTags.add("CENTER");
		recognizedTags.add("CITE");
		recognizedTags.add("CODE");
		recognizedTags.add("COL");
		recognizedTags.add("COLGROUP");
		recognizedTags.add("DD");
		recognizedTags.add("DEL");
		recognizedTags.add("DFN");
		recognizedTags.add("DIR");
		recognizedTags.add("DIV");
		recognizedTags.add("DL");
		recognizedTags.add("DT");
		recognizedTags.add("EM");
		recognizedTags.add("FIELDSET");
		recognizedTags.add("FONT");
		recognizedTags.add("FORM");
		recognizedTags.add("FRAME");
		recognizedTags.add("FRAMESET");
		recognizedTags.add("H1");
		recognizedTags.add("H2");
		recognizedTags.add("H3");
		recognizedTags.add("H4");
		recognizedTags.add("H5");
		recognizedTags.add("H6");
		recognizedTags.add("HEAD");
		recognizedTags.add("HR");
		recognizedTags.add("HTML");
		recognizedTags.add("I");
		recognizedTags.add("IFRAME");
		recognizedTags.add("IMG");
		recognizedTags.add("INPUT");
		recognizedTags.add("INS");
		recognizedTags.add("ISINDEX");
		recognizedTags.add("KBD");
		recognizedTags.add("LABEL");
		recognizedTags.add("LEGEND");
		recognizedTags.add("LI");
		recognizedTags.add("LINK");
		recognizedTags.add("MAP");
		recognizedTags.add("MENU");
		recognizedTags.add("META");
		recognizedTags.add("NOFRAMES");
		recognizedTags.add("NOSCRIPT");
		recognizedTags.add("OBJECT");
		recognizedTags.add("OL");
		recognizedTags.add("OPTGROUP");
		recognizedTags.add("OPTION");
		recognizedTags.add("P");
		recognizedTags.add("PARAM");
		recognizedTags.add("PRE");
		recognizedTags.add("Q");
		recognizedTags.add("S");
		recognizedTags.add("SAMP");
		recognizedTags.add("SCRIPT");
		recognizedTags.add("SELECT");
		recognizedTags.add("SMALL");
		recognizedTags.add("SPAN");
		recognizedTags.add("STRIKE");
		recognizedTags.add("STRONG");
		recognizedTags.add("STYLE");
		recognizedTags.add("SUB");
		recognizedTags.add("SUP");
		recognizedTags.add("TABLE");
		recognizedTags.add("TBODY");
		recognizedTags.add("TD");
		recognizedTags.add("TEXTAREA");
		recognizedTags.add("TFOOT");
		recognizedTags.add("TH");
		recognizedTags.add("THEAD");
		recognizedTags.add("TITLE");
		recognizedTags.add("TR");
		recognizedTags.add("TT");
		recognizedTags.add("U");
		recognizedTags.add("UL");
		recognizedTags.add("VAR");
	}

	private String [] segments;
	private boolean [] tagSegment;
	private int currentIndex;	// -1 means first segment is still to be read
	
	
	/**
	 * Parses the text into distinct segments
	 */
	public EmbeddedTagParser(String text) {

		if (text == null) {
			throw new NullPointerException();
		}
		
		if (!potentiallyContainsTag(text)) {
			// No '<' followed by a '>' means there are no tags;
			// the whole text is a single non-tag segment.
			segments = new String[1];
			segments[0] = text;
			tagSegment = new boolean[]{false};
		}
		else {
			List tempSegments = new ArrayList();
			List isTagSegment = new ArrayList();
			// temp variables to keep the current position parsing the text
			int lastSegmentEndPos = -1;
			int searchPos;       // position of the current '<' char
			int nextBlankPos;        // next ' ' after the '<'
			int tagEndPos;       // position of the matching '>'; when there is none, searchPos is set to end the outer for loop

			int strLength = text.length();
			
			// A '<' in the last two characters cannot start a tag, since the shortest is "<x>";
			// with length 10, a '<' at 8 is skipped.
			for (searchPos = text.indexOf('<');
				searchPos != -1 && searchPos < strLength - 2;
				searchPos = text.indexOf('<', searchPos + 1)) {

				// May be -1 or lie past the '>'; only a blank before the '>' ends the tag name.
				nextBlankPos = text.indexOf(' ', searchPos + 1);
				tagEndPos = searchPos;   // for getting the next '>'
				// It could return a '>' that is within quotation.
				// To avoid this, keep checking until the substring
				// from the current '<' to it has no cross quotation.
				do {
					// Each retry searches past the previous '>'. For <a title='x>y'> the first '>'
					// leaves an open quote, so the next '>' is taken.
					tagEndPos = text.indexOf('>', tagEndPos + 1);
					if (tagEndPos == -1) {
						// When no '>' follows this '<' at all, searchPos is set to the end, so the loop
						// update finds no further '<' and the scan ends after the continue below.
						// Otherwise only this '<' is skipped.
						if (text.indexOf('>', searchPos + 1) == -1)
							searchPos = strLength;
						break;
					}
				} while (!hasValidQuotation(text.substring(searchPos + 1, tagEndPos)));

				// validate tag type
				if (tagEndPos == -1 || tagEndPos == searchPos + 1 || nextBlankPos == searchPos + 1)
					continue;

				int tagTypeStart = searchPos + 1;
				int tagTypeEnd = tagEndPos;
				if (nextBlankPos != -1 && nextBlankPos < tagEndPos)
					tagTypeEnd = nextBlankPos; // there is a blank before '>'
				if (text.charAt(tagTypeStart) == '/')
					tagTypeStart++;    // right after a '/'
				
				// The name must start with a letter, so "<3>" and "</ a>" are not tags.
				if (!Character.isLetter(text.charAt(tagTypeStart)))
					continue;

				// check if it is a valid tag type
				String tagType = text.substring(tagTypeStart, tagTypeEnd).toUpperCase();
				if (!recognizedTags.contains(tagType)) {
					continue;
				}

				// if we get here, a valid tag is found.  save the non-tag segment and
				// the tag segment
				if (searchPos != lastSegmentEndPos + 1) {
					tempSegments.add(text.substring(lastSegmentEndPos + 1, searchPos));
					isTagSegment.add(new Boolean(false));
				}
				String tagSegment = text.substring(searchPos, tagEndPos + 1);
				tempSegments.add(tagSegment);
				isTagSegment.add(new Boolean(true));
				lastSegmentEndPos = tagEndPos;
				// The next search starts after the '>', so a '<' inside a tag is never treated as
				// a new tag.
				searchPos = lastSegmentEndPos;
			}

			if (lastSegmentEndPos + 1 != strLength) {
				// there is a segment left between the last tag and 
				// the end of the entire text
				tempSegments.add(text.substring(lastSegmentEndPos + 1, strLength));
				isTagSegment.add(new Boolean(false));
			}

			// copy temp vars to instance variables
			segments = (String[])tempSegments.toArray(new String[tempSegments.size()]);
			int numSegments = segments.length;
			tagSegment = new boolean[numSegments];
			for (int i = 0; i < numSegments; i++) {
				tagSegment[i] = ((Boolean)isTagSegment.get(i)).booleanValue();
			}
		}

		currentIndex = -1;
	}

	/**
	 * Checks a given string to see if there are any cross quotation.
	 * For example, "this & # ' ' BBBBB" and "this & # \" ' \" BBBBB"
	 * are valid quotations.  "this & # ' " ' BBBBB" and "this & ' # "
	 * ' BBB' " are not. When there are cross quotation, it is not a distinct
	 * tag for our purpose.
	 */
	public static boolean hasValidQuotation(String text) {
	
		boolean hasValid = true;
		int currStrPos = 0;
		int strLen = text.length();
		int endQuotPos;

		while (currStrPos < strLen) {
			// Whichever quote comes first opens the span, and the other kind inside it is ignored;
			// a='x"y' is valid.
			int startSQuotPos = text.indexOf("'", currStrPos);
			int startDQuotPos = text.indexOf("\"", currStrPos);
			if (startSQuotPos == -1 && startDQuotPos == -1) {
				break;
			}
			int startQuotPos = startSQuotPos;
			String quotChar = "'";
			if (startDQuotPos != -1) {
				if (startSQuotPos > startDQuotPos || startSQuotPos < 0) {
					startQuotPos = startDQuotPos;
					quotChar = "\"";
				}
			}
			endQuotPos = text.indexOf(quotChar, startQuotPos + 1);
			// An unclosed quote makes the whole text invalid; text with no quotes is valid.
			if (endQuotPos < 0) {
				hasValid = false;
				break;
			} else {
				currStrPos = endQuotPos + 1;
			}
		}

		return hasValid;
	}

	/**
	 * @return True if next segment exists.
	 */
	public boolean hasMoreSegments() {
		return (segments != null) ? (currentIndex + 1 < segments.length) : false;
	}

	/**
	 * @return The total number of segments found the original text.
	 */
	public int getSegmentCount() {
		return ((segments != null) ? segments.length : -1);
	}

	/**
	 * @return The next segment from the order they are found within the original text.
	 */
	public String nextSegment() {
		if (hasMoreSegments()) {
			currentIndex++;
			return segments[currentIndex];
		} else {
			throw new NoSuchElementException();
		}
	}

	/**
	 * @return The seperated segments.
	 */
	public String[] getSegments() {
		// Returns the parser's own array, not a copy.
		return segments;
	}

	/**
	 * @return The index of the current segment
	 */
	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * @param index    The current segment index
	 * @return         True if this segment is a distinct HTML tag.  Otherwise, false;
	 */
	public boolean isTagSegment(int index) {
		// Pass getCurrentIndex() only after nextSegment(); before the first call it is -1, which
		// is out of range.
		return tagSegment[index];
	}

	/**
	 * @return   True if any of the segments contain HTML tags.  Otherwise, false;
	 */
	public boolean containsTag() {
		boolean ret = false;

		for (int i = 0; i < tagSegment.length; i++) {
			if (tagSegment[i]) {
				ret = true;
				break;
			}
		}

		return ret;
	}

	/**
	 * Static version for quick single shot use. Use the instance method
	 * if it is necessary to get into the details.
	 * @param text   The text to check for tags.
	 * @return   True if the text contains HTML tags.  Otherwise, false.
	 */
	public static boolean containsTag(String text) {
		// The quick scan avoids building a parser for text that cannot hold a tag.
		if (!potentiallyContainsTag(text)) {
			return false;
		}
		
		EmbeddedTagParser etp = new EmbeddedTagParser(text);

		return etp.containsTag();
	}

	/**
	 * Before a thorough parsing is done, do a quick scan to determine
	 * if this text has the potential of containing a tag. If text has
	 * absolutely no tags at all, it will skip the whole EmbeddedTagParser
	 * parsing all together.
	 * @param text  The text to test.
	 * @return  True if this text can potentially contain tags, false if the text
	 *     is absolutely guaranteed not to contain tags.
	 */
	public static boolean potentiallyContainsTag(String text) {
		boolean ret = false;
		if (text == null) {
			throw new NullPointerException();
		}
		int lessThanIndex = text.indexOf("<");

		if (lessThanIndex != -1) {
			// The '>' must come after the first '<', so "a > b < c" gives false.
			int greaterThanIndex = text.indexOf(">", lessThanIndex);
			ret = (greaterThanIndex != -1);
		}

		return ret;
	}

	/**
	 * For testing only
	 */
	private static void test() {
		String[] samples = new String[] {
				"<img src=\"myfile.gif\">how are you!!",
				"</ AAAFDSKFDS:JF></ A><A>A< A>",
				"<<< replace this",
				"<> and <br>",
			    "<hr>", "<hr><br>f</br><p>" };
		for (int i = 0; i < samples.length; i++) {
			EmbeddedTagParser etp = new EmbeddedTagParser(samples[i]);
			System.out.println(samples[i] + " " + etp.getSegmentCount());
			System.out.println("=================");
			while (etp.hasMoreSegments()) {
				System.out.println(etp.nextSegment());
			}
			System.out.println("");
			
		}
	}
}
