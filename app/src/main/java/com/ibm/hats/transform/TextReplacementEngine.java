package com.ibm.hats.transform;

import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.util.EmbeddedTagParser;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextReplacementEngine {
	public static final String CLASS_NAME = "com.ibm.hats.transform.TextReplacementEngine";

	// the name of the property that specifies the class name of the text replacement engine to be used
	public static final String PROPERTY_ENGINE_CLASS_NAME = "textReplacementEngineClass";

	// text replacement list
	protected TextReplacementList trl;

	// bidi replacement text identifiers

	/*
	 * these identifiers are used in bidi environment to identify text that is replaced as the result of custom text replacement
	 * 
	 */
	public final static String BIDITextReplacementStart = "\u25cb\u25e6";
	public final static String BIDITextReplacementEnd = "\u25cc\u25e6";
	public final static String BIDITextReplacementRevStart = "\u25e6\u25cb"; // reverse of above
	public final static String BIDITextReplacementRevEnd = "\u25e6\u25cc";

	//BIDI Embedding support
	public static final String BIDITextReplLTRStart = "\u25cd"; // Forced LTR
	public static final String BIDITextReplLTREnd = "\u25dce";
	public static final String BIDITextReplRTLStart = "\u25e0"; //Forced RTL
	public static final String BIDITextReplRTLEnd = "\u25e1";

	/** Filters that may veto a replacement on an element; null or empty allows all */
	private ITextReplacementFilter[] filters = null;

	public TextReplacementEngine(TextReplacementList trl) {
		setTextReplacementList(trl); // this may be null
	}

	/**
	 * Set the text replacement list.
	 */
	public void setTextReplacementList(TextReplacementList trl) {
		this.trl = trl;
	}

	/**
	 * Get the text replacement list.
	 */
	public TextReplacementList getTextReplacementList() {
		return trl;
	}

	/**
	 * Set the filters that decide, pair by pair and element by element, whether a replacement is
	 * done. A replacement is done only when every filter allows it.
	 */
	public void setTextReplacementFilters(ITextReplacementFilter[] filters) {
		this.filters = filters;
	}

	public ITextReplacementFilter[] getTextReplacementFilters() {
		return filters;
	}

	/**
	 * Returns whether every filter allows the replacement of the pair in the element.
	 */
	protected boolean isReplacementAllowed(TextReplacementPair pair, ContextAttributes ca, ComponentElement ce) {
		for (int i = 0; filters != null && i < filters.length; i++) {
			if (filters[i] != null && !filters[i].allowReplacement(pair, ca, ce))
				return false;
		}
		return true;
	}

	/**
	 * Perform text replacement on a host screen.
	 * @param hs - the host screen
	 * @return tmHS - true or false, showing if the host screen has been modified in the text replacement.
	 */
	public boolean processHostScreen(HsrScreen hs) {
		// The base engine never changes the host screen and always returns false; subclasses can
		// override this.
		boolean tmHS = false;
		// hs is not used here.
		// this method is empty, being defined here as a hook for user to do more sophisticated text replacement
		return tmHS;
	}

	/**
	 * Perform text replacement on components elements.
	 * @param compElems - the array of component elements
	 * @param ca - the context attributes
	 * @return tmCE - always false.
	 */
	public boolean processComponentElements(ComponentElement[] compElems, ContextAttributes ca) {
		boolean tmCE = false;

		if (compElems == null || compElems.length == 0) {
			return false;
		}

		// if no Text replacement list is found, return immediately
		if (trl == null || trl.size() == 0) {
			return false;
		}

		// 1. cycle through all elements of text replacement list.
		//	for each element, search through all the component elements.
		for (TextReplacementPair tmp : (Iterable<TextReplacementPair>) trl) {

			// for each element in the text replacement list
			for (int i = 0; i < compElems.length; i++) {
				if (isReplacementAllowed(tmp, ca, compElems[i]))
					compElems[i].doTextReplacement(tmp, ca);
			}
		}

		// Element changes are not tracked, so this is false on every path.
		return tmCE;
	} // processComponentElements end

	/**
	 * Text replacement on a text string after it has been extracted from a ComponentElement text portion.
	 * This may be subclassed and the subclass may call this. For BIDI code pages the
	 * work is passed on to the BIDI replacement methods.
	 * @param text - the text string to be replaced
	 * @param tmPair - the text replacement pair
	 * @param preserveTextLen - text length is preserved. This is used in some cases.
	 * @param ca - the context attributes
	 * @return text string - return the replaced text string
	 */
	public static String replaceText(String text, TextReplacementPair tmPair, boolean preserveTextLen, ContextAttributes ca) {

		if ((text == null) || (text.equals("")))
			return text;

		//CCSID 420, CCSID 424 - Arabic and Hebrew CCSIDs
		int ccsid = ca.getCodePage();
		Boolean enableNumericSwapping = (Boolean) ca.get("numericSwapping");

		// Code pages 420, 424 and 803 take the BIDI paths, which handle direction, Lam-Alef forms
		// and tail attributes; all other code pages go to the plain paths below.
		if (ccsid == 420 || ccsid == 424 || ccsid == 803) {

			//Pass the value of numericSwapping through

			ca.put("numericSwapping", enableNumericSwapping);
			if (tmPair.isRegularExpression()) {
				return TextReplacementEngine.replaceTextBIDIUsingRegularExpression(text, tmPair, preserveTextLen, ca);
			} else {
				return TextReplacementEngine.replaceTextBIDI(text, tmPair, preserveTextLen, ca);
			}

		} else {
			if (tmPair.isRegularExpression()) {
				return TextReplacementEngine.replaceTextUsingRegularExpression(text, tmPair, preserveTextLen, ca);
			}
			boolean useHTML = false;

			String replaceTextBuf;

			String toText = tmPair.getTo();
			String imgText = tmPair.getImageName();
			String fromText = tmPair.getFrom();

			replaceTextBuf = text;

			//if no need to replace
			if ((fromText == null) || (fromText.equals("")) || (fromText.equals(toText)))
				return replaceTextBuf;

			String substring1, substring2, substring3;

			if (toText == null) {
				// nothing to replace with
				if (imgText == null)
					return replaceTextBuf;

				// image replacement
				toText = "<IMG SRC=" + "\"" + imgText + "\"" + " >"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				useHTML = true;
			} else if (tmPair.containsHTML()) {
				useHTML = true;
			}

			String wantedLC;
			String textLC;

			// Case-insensitive matching compares upper-cased copies, and offsets from those copies
			// are used on the original text; this assumes upper-casing keeps the length.
			if (!tmPair.isCaseSensitive()) {
				wantedLC = fromText.toUpperCase();
				textLC = replaceTextBuf.toUpperCase();
			} else {
				wantedLC = fromText;
				textLC = replaceTextBuf;
			}

			int nextOffset = textLC.indexOf(wantedLC);
			if (nextOffset == -1) { // we won't find anything
				return replaceTextBuf;
			}

			int offset = 0;
			int trailSpaceCount = 0;
			String fullString = replaceTextBuf;

			while (nextOffset != -1) {

				// we break them into three portions,
				// then combine substring1 + toText + substring 3.
				if (nextOffset > 0)
					substring1 = fullString.substring(0, nextOffset + offset);
				else
					substring1 = "";

				// The second part is cut from the rebuilt string too, at the end of the match moved
				// by offset, so a tail already shortened by an earlier replacement stays shortened.
				if (nextOffset + offset + wantedLC.length() < fullString.length())
					substring3 = fullString.substring(nextOffset + offset + wantedLC.length(), fullString.length());
				else
					substring3 = "";

				substring2 = toText;

				// HTML and image output is never padded or cut, because its length has no link to
				// screen columns.
				if (preserveTextLen && !useHTML) {
					int sub2Len = substring2.length();
					int fromLen = wantedLC.length();

					if (sub2Len > fromLen) {

						//count the number of trailing spaces in replaceTextBuf
						trailSpaceCount = Component.getTrailingSpaceCount(fullString);
						// With preserveTextLen the result must keep the input length; extra length
						// is taken from the trailing spaces first, and the replacement is cut
						// short only when there are too few of them.
						if (trailSpaceCount >= (sub2Len - fromLen)) {
							//trim off the extra length from substring3
							substring3 = substring3.substring(0, substring3.length() - (sub2Len - fromLen));
						} else {
							//substring2 will need to reduce the length by the available trailing space
							substring2 = substring2.substring(0, fromLen + trailSpaceCount);
							substring3 = substring3.substring(0, substring3.length() - trailSpaceCount);

						}
					} else if (sub2Len < fromLen) {

						//pad the replacement with spaces
						String spaceBuf = BaseTransformationFunctions.createEmptyString(fromLen - sub2Len);
						substring2 = substring2 + spaceBuf;
					}

				}

				fullString = substring1 + substring2 + substring3;
				// The next match is searched in the upper-cased or original text, not in
				// fullString, so nextOffset stays an index into the unmodified input.
				nextOffset = textLC.indexOf(wantedLC, nextOffset + wantedLC.length());
				// offset collects the net length change from earlier replacements and shifts where
				// the first part is cut in fullString; replacing "ab" with "xyz" twice gives an
				// offset of 1 for the second match.
				offset += substring2.length() - wantedLC.length();
			}

			replaceTextBuf = fullString;
			return replaceTextBuf;
		}
	}

	private static String replaceTextUsingRegularExpression(String text, TextReplacementPair tmPair, boolean preserveTextLen, ContextAttributes ca) {
		/*set up a buffer for building the replace string*/
		StringBuffer sb = new StringBuffer();

		/*If text has not been modified, we just return it unmodified*/
		String replaceTextBuf = text;
		String toText = tmPair.getTo();
		String imgText = tmPair.getImageName();
		String fromText = tmPair.getFrom();
		String replacementText;
		boolean useHTML = false;
		int flags = Pattern.UNICODE_CASE | Pattern.CANON_EQ;

		//if no need to replace
		if ((fromText == null) || (fromText.equals("")))
			return replaceTextBuf;

		//If case Insensitive then add the flag else leave case sensitive as default.
		if (!tmPair.isCaseSensitive()) {
			flags |= Pattern.CASE_INSENSITIVE;
		}

		if ((toText != null) || (imgText != null)) {
			if (toText == null && imgText != null) {
				toText = "<IMG SRC=" + "\"" + imgText + "\"" + " >"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				useHTML = true;
			} else if (tmPair.containsHTML()) {
				useHTML = true;
			}

			replacementText = toText;

			/*Original text length, kept when the replacement preserves the text length*/
			int tmLen = text.length();

			Pattern pattern = Pattern.compile(tmPair.getFrom(), flags);
			Matcher matcher = pattern.matcher(text);
			String foundTextRaw = null;
			String replacedText = null;
			int trailSpaceCount = Component.getTrailingSpaceCount(text);

			/*replace each match of the regular expression*/
			while (matcher.find()) {
				foundTextRaw = matcher.group();
				// The match is used as a pattern again, so group references such as $0 in the
				// replacement are expanded here; a match that holds regex metacharacters may not
				// match itself.
				replacedText = foundTextRaw.replaceFirst(foundTextRaw, replacementText);

				if (preserveTextLen && !useHTML) {
					if (replacedText.length() > foundTextRaw.length()) {
						//if the number of trailing space in the original text < the length difference, then we'll need to trim off the length of the replace string.
						if (trailSpaceCount >= (replacedText.length() - foundTextRaw.length())) {
							// The spaces used to hold the longer replacement are taken off the
							// shared count, so later matches on the same line can use only what is
							// left.
							trailSpaceCount = trailSpaceCount - (replacedText.length() - foundTextRaw.length());
						}
						//need to trim off the length of the replace text.
						else {
							replacedText = replacedText.substring(0, foundTextRaw.length() + trailSpaceCount);
							trailSpaceCount = 0;
						}
					}

					else if (replacedText.length() < foundTextRaw.length()) {
						String spaceBuf = BaseTransformationFunctions.createEmptyString(foundTextRaw.length() - replacedText.length());
						replacedText = replacedText + spaceBuf;
					}

				}
				// appendReplacement parses "$" and "\" in replacedText once more, so group
				// references the earlier step left in place are resolved against this match.
				matcher.appendReplacement(sb, replacedText);
			}

			// sb stays empty when nothing matched, and then the input comes back as the same
			// object.
			if (sb.length() != 0) {
				matcher.appendTail(sb);
				replaceTextBuf = sb.toString();

				if (preserveTextLen && !useHTML) {
					// After trailing spaces are used up to hold longer replacements, the result is
					// cut back to the input length; this assumes the built text is never shorter
					// than tmLen.
					replaceTextBuf = replaceTextBuf.substring(0, tmLen);
				}
			}
		}
		return replaceTextBuf;
	}

	/**
	 * Text replacement for BIDI. The matching text can be found in LTR or RTL order,
	 * depending on the match options of the pair and the direction of the screen.
	 */
	public static String replaceTextBIDI(String text,
			TextReplacementPair tmPair,
			boolean preserveTextLen,
			ContextAttributes ca) {
		TextReplacementPair tmPair1 = tmPair;
		String authorText = new String(text);
		boolean found = false;
		boolean ltrRTL = false;
		boolean symSwap = false;

		HsrBidiServices bidiService = ca.getHsrBidiServices();
		if (bidiService != null) {
			ltrRTL = bidiService.isRTLScreen();
			symSwap = bidiService.isSymmetricSwap();
		}
		/* ltrRTL false: ltr screen
		 * ltrRTL true: rtl screen
		 */
		int ccsid = ca.getCodePage();

		// With no direction set, the pair passed in is changed to match in the screen's direction,
		// and that choice stays on the caller's object after this call.
		if ((tmPair1.isMatchLTR() == false) && (tmPair1.isMatchRTL() == false)) {
			// no direction set: match in the direction of the screen
			if (ltrRTL) {
				tmPair1.setMatchRTL(true);
			} else {
				tmPair1.setMatchLTR(true);
			}
		}

		String fromText = tmPair1.getFrom();
		String toText = tmPair1.getTo();

		// Padding or cutting toText happens before any direction or logical conversion, so a later
		// conversion may change the padded length again.
		if (preserveTextLen && !tmPair.containsHTML() && toText != null) {
			// padding or truncating here.
			// position is irrelevant as long as the sizes are kept the same
			int toLen = toText.length();
			int fromLen = fromText.length();

			if (toLen > fromLen) {
				//trim only if the there are not enough space available at the end of the text
				int trailSpaceCount = Component.getTrailingSpaceCount(text);
				// toText is cut only when the trailing spaces can't hold the extra length; if they
				// can, the longer text is kept in full.
				if (!(trailSpaceCount >= (toText.length() - fromText.length())))
					toText = toText.substring(0, fromLen);
			} else if (toLen < fromLen) {
				//pad with toLen
				String spaceBuf = BaseTransformationFunctions.createEmptyString(fromLen - toLen);
				toText = toText + spaceBuf;
			}
		} else if (!preserveTextLen) {
			if (!tmPair.containsHTML()) {
				if (ca.containsKey("dirText")) {
					if (((String) ca.get("dirText")).equals("1")) {
						toText = new StringBuffer(toText).reverse().toString();
					}
				}
			}
		}

		boolean boolLamAlef = true;

		String replImage = tmPair.getImageName();

		if (toText == null) {
			boolLamAlef = false;
			toText = "";

			// image replacement
			if (replImage != null) {
				StringBuffer s = new StringBuffer();
				s.append("<IMG SRC=" + "\"" + replImage + "\"" + " >");
				toText = s.toString();
			}
		} else if (tmPair.containsHTML()) {
			boolLamAlef = false;
		}

		String wantedLC, textLC;
		if (!tmPair1.isCaseSensitive()) {
			wantedLC = fromText.toLowerCase();
			textLC = authorText.toLowerCase();

		} else {
			wantedLC = fromText;
			textLC = authorText;
		}

		char[] orig_authText = textLC.toCharArray();
		char[] expText = textLC.toCharArray();

		// replace the tail attribute with a space
		for (int i = 0; i < orig_authText.length; i++) {
			// This dereferences bidiService without a null check, so this method needs a context
			// that supplies HsrBidiServices.
			if (orig_authText[i] == bidiService.getBidiTailAttribute()) {
				orig_authText[i] = ' ';
			}
			if (expText[i] == bidiService.getBidiTailAttribute()) {
				expText[i] = ' ';
			}
		}

		// Lam-Alef ligatures are expanded to two characters in text2Expand only; expText keeps one
		// character each, and comparing the two arrays below is how each ligature is found.
		char[] text2Expand = bidiService.expandLamAlef(orig_authText, orig_authText.length, !ltrRTL);

		//convert FE to AR	
		bidiService.handleFEData(text2Expand);
		bidiService.handleFEData(expText);

		String expandedText = new String(text2Expand);

		/* Logical version of the text to find */
		String logicalFromText = bidiService.convertVisualToLogical(wantedLC, true, true, true);

		//Update new string and image to logical
		if (boolLamAlef || ltrRTL) {
			if (ccsid == 420) {
				boolean linuxAttr = ca.isInLinuxOS();
				ca.getRuntimeTextOrientation();
				if (!linuxAttr) {
					toText = bidiService.convertVisualToLogical(toText, true, true, true);
				} else {
					toText = bidiService.convertLogicalToVisual(toText, true, true, true);
				}
			} else {
				toText = bidiService.convertVisualToLogical(toText, true, true, true);
			}
		}

		if (tmPair.containsHTML()) {
			if (ltrRTL) {

				//Need to strip out HTML tags and reverse the content
				if (replImage == null) {
					StringBuffer reverseTxt = new StringBuffer("");
					EmbeddedTagParser etp = new EmbeddedTagParser(toText);
					String[] arr = etp.getSegments();
					for (int x = 0, len = arr.length; x < len; x++) {
						if (etp.isTagSegment(x)) {
							reverseTxt.append(arr[x]);
						} else {
							String tmp = new StringBuffer(arr[x]).reverse().toString();
							if (ccsid == 420)
								tmp = symSwap(tmp);
							reverseTxt.append(tmp);
						}
					}
					toText = reverseTxt.toString();
				}
				StringBuffer sb = new StringBuffer();
				sb.append(BIDITextReplRTLStart);
				sb.append(toText);
				sb.append(BIDITextReplRTLEnd);
				toText = sb.toString();
			} else {
				toText = BIDITextReplLTRStart + toText + BIDITextReplLTREnd;
			}

			if (ca.containsKey("dirText")) {
				if (((String) ca.get("dirText")).equals("1")) {
					toText = BIDITextReplacementStart +
							toText +
							BIDITextReplacementEnd;
				}
			}
		}

		String revFromText = new StringBuffer(logicalFromText).reverse().toString();
		String newToText = toText;

		// Plain text replacements are reversed because the result is written back in visual order,
		// where the match was read reversed.
		if (boolLamAlef) {
			newToText = (new StringBuffer(toText)).reverse().toString();
		} else if (ltrRTL && (ccsid != 420)) {
			/* swap the angle brackets of the HTML for the RTL screen */

			String html_str = newToText;

			if ((replImage) == null) {
				html_str = new StringBuffer().append("<DIV align=\"right\" >").append(newToText).append("</DIV>").toString();
			}

			// The reversed copy is not used for HTML on an RTL screen; angle brackets are swapped
			// in toText instead, so the HTML still reads correctly when the whole line is
			// reversed.
			newToText = swapHtml(toText);
		}

		// With symmetric swapping, paired characters in reversed text point the other way, so the
		// reversed search text and replacement get the mirrored bracket characters.
		if (symSwap) {
			if ((!ltrRTL && tmPair1.isMatchRTL() && tmPair1.isMatchReverse()) || (ltrRTL && tmPair1.isMatchRTL())) {
				revFromText = symSwap(revFromText);
				if (boolLamAlef) {
					newToText = symSwap(newToText);
				}
			}
		}

		/** Determine if we have a match**/

		if (!ltrRTL) {
			if (tmPair1.isMatchLTR() && expandedText.indexOf(logicalFromText) != -1) {
				found = true;
			}

			if (tmPair1.isMatchRTL() && tmPair1.isMatchReverse() && expandedText.indexOf(revFromText) != -1) {
				found = true;
			}

		} else {
			if (tmPair1.isMatchRTL() && expandedText.indexOf(revFromText) != -1) {
				found = true;
			}

			if (tmPair1.isMatchLTR() && tmPair1.isMatchReverse() && expandedText.indexOf(logicalFromText) != -1) {
				found = true;
			}
		}

		/* Do the replacement */
		if (found) {
			StringBuffer newtext = new StringBuffer();
			int offset = 0;
			int strlen = authorText.length();
			boolean tmpFound;

			for (int x = 0; x < strlen; x++) {
				tmpFound = false;

				// LTR matches apply on an LTR screen, or on an RTL screen with reverse matching.
				if (expandedText.startsWith(logicalFromText, x + offset)
						&& ((tmPair1.isMatchLTR() & !ltrRTL) ||
						(tmPair1.isMatchLTR() && ltrRTL && tmPair1.isMatchReverse()))) {
					if (!boolLamAlef && ltrRTL) {
						newtext.append(newToText);
					} else {
						newtext.append(toText);
					}

					// an expanded Lam-Alef takes two characters in the expanded text
					int lamAlefCount = 0;
					for (int y = 0; y < fromText.length(); y++) {
						if (text2Expand[x + offset + y] != expText[x + y - lamAlefCount]) {
							y++;
							lamAlefCount++;
						}
					}
					offset += lamAlefCount;
					// x moves past the match in authorText, which has lamAlefCount fewer
					// characters; for example a four-character search text holding one Lam-Alef
					// covers three original characters.
					x += fromText.length() - 1 - lamAlefCount;
					tmpFound = true;
				}

				// Next we test for Reverse
				else if (expandedText.startsWith(revFromText, x + offset)
						&& ((tmPair1.isMatchRTL() & ltrRTL) ||
						(tmPair1.isMatchRTL() && !ltrRTL && tmPair1.isMatchReverse()))) {
					newtext.append(newToText);

					int lamAlefCount = 0;
					for (int y = 0; y < fromText.length(); y++) {
						if (text2Expand[x + offset + y] != expText[x + y - lamAlefCount]) {
							y++;
							lamAlefCount++;
						}
					}
					offset += lamAlefCount;
					x += fromText.length() - 1 - lamAlefCount;
					tmpFound = true;
				}

				if (!tmpFound) {
					newtext.append(authorText.charAt(x));
				}
			}

			authorText = newtext.toString();
		}
		// When nothing matched, the input object comes back unchanged.
		return found ? authorText : text;

	}

	private static String replaceTextBIDIUsingRegularExpression(String text, TextReplacementPair tmPair, boolean preserveTextLen, ContextAttributes ca) {
		// Initialize assuming an LTR screen first.
		boolean ltrRTL = false;

		HsrBidiServices bidiService = ca.getHsrBidiServices();
		if (bidiService != null) {
			ltrRTL = bidiService.isRTLScreen();
			bidiService.isSymmetricSwap();
		}

		// Lam-Alef ligatures become single placeholder characters so that regex matching and the
		// reversals below keep one character per screen position; restoreLamAlef maps them back
		// afterwards.
		String authorText = saveLamAlef(text);
		char text2Expand[] = authorText.toCharArray();

		//Remove the tail attributes here for RE
		for (int i = 0; i < text2Expand.length; i++) {
			// As in replaceTextBIDI, bidiService is used without a null check.
			if (text2Expand[i] == bidiService.getBidiTailAttribute()) {
				text2Expand[i] = ' ';
			}
		}

		//Convert the FE values back into ARAB values
		bidiService.handleFEData(text2Expand);
		authorText = new String(text2Expand);

		// Working copy of the author text to match against
		String logicalAuthorText = new String(authorText);

		//Don't modify the original object.
		TextReplacementPair tmPair1 = new TextReplacementPair(tmPair.getFrom(),
				tmPair.getTo(),
				tmPair.getImageName(),
				tmPair.isCaseSensitive(),
				true,
				true,
				tmPair.isMatchLTR(),
				tmPair.isMatchRTL(),
				tmPair.isMatchReverse());

		String fromText = tmPair1.getFrom();
		String toText = tmPair1.getTo();
		String visualFromText = tmPair1.getFrom();
		String visualToText = tmPair1.getTo();
		String imgText = tmPair1.getImageName();

		//Update new string and image to logical attributes for RTL
		if (visualToText != null) {
			if (ltrRTL || !tmPair1.containsHTML()) {
				visualToText = bidiService.convertVisualToLogical(visualToText, true, true, true);
			}
		}

		if (!tmPair1.containsHTML()) {
			if (ca.containsKey("dirText")) {
				if (((String) ca.get("dirText")).equals("1")) {
					visualToText = new StringBuffer(visualToText).reverse().toString();
				}
			}
		}

		int ccsid = ca.getCodePage();

		char[] searchString = saveLamAlef(bidiService.convertLogicalToVisual(visualFromText, true, true)).toCharArray();

		for (int y = 0; y < searchString.length; y++) {
			if (searchString[y] == bidiService.getBidiTailAttribute()) {
				searchString[y] = ' ';
			}
		}

		bidiService.handleFEData(searchString);
		visualFromText = new String(searchString, 0, searchString.length);

		String replaceSequence = "0$";
		String temp = "$0";
		int pos = -1;//indexOf takes a look at visualToText

		if (visualToText != null) {
			// This is a reference check: visualToText differs from toText only when a conversion
			// or reversal above made a new string, and only then can "$0" be reversed into "0$".
			if (visualToText != toText) {
				// turn each reversed "0$" back into "$0"
				pos = visualToText.indexOf(replaceSequence);
				while (pos != -1) {
					String tempString = visualToText;
					int shed = pos;

					if (shed == 0) {
						StringBuffer extraString = new StringBuffer(temp);
						extraString.append(visualToText, 2, visualToText.length());
						visualToText = extraString.toString();

					} else if (shed != -1) {

						StringBuffer extraString = new StringBuffer(tempString);
						extraString.replace(0, shed, "");
						tempString = extraString.toString();
						visualToText = visualToText.substring(0, shed) + temp + tempString.substring(replaceSequence.length(), tempString.length());
					}
					pos = visualToText.indexOf(replaceSequence, pos + 1);

				}
			}
		}

		/* Update toText, image text or empty text if not set */
		String newToText = visualToText;
		boolean useHTML = false;

		if ((newToText == null) && (imgText != null)) {

			newToText = "<IMG SRC=" + "\"" + imgText + "\"" + " >"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			useHTML = true;
		} else if (tmPair1.containsHTML()) {
			// In this case, imgText MAY also be present, but it is taken care of
			// automatically
			useHTML = true;
		}

		if (ca instanceof WebContextAttributes) {
			((WebContextAttributes) ca).isInIEViewer();
		}

		/* Update HTML embedding if present */
		if (tmPair1.containsHTML()) {
			if (ltrRTL) {
				//Need to strip out HTML tags and reverse the content
				if (imgText == null) {
					StringBuffer reverseTxt = new StringBuffer("");
					EmbeddedTagParser etp = new EmbeddedTagParser(newToText);
					String[] arr = etp.getSegments();
					for (int x = 0, len = arr.length; x < len; x++) {
						if (etp.isTagSegment(x)) {
							reverseTxt.append(arr[x]);
						} else {
							reverseTxt.append(new StringBuffer(arr[x]).reverse().toString());
						}
					}
					newToText = reverseTxt.toString();
				}
				newToText = BIDITextReplRTLStart + newToText + BIDITextReplRTLEnd;
			} else {
				//Need to protect substitution parameters (ie $0) from the forced LTR context
				StringBuffer sb = new StringBuffer(newToText);
				boolean bImg = false;
				// When toText already holds an IMG tag and no image name is set, $0 is left
				// unwrapped so the tag is not broken.
				if ((sb.toString().toLowerCase().indexOf("<img") != -1) && (imgText == null))
					bImg = true;
				int x = sb.indexOf("$0");

				while ((x != -1) && (!bImg)) {
					//wrap the substitution parms in directional formatting characters
					sb.replace(x, x + 2, "\u202c\u202d$0\u202c\u202a");
					x = sb.indexOf("$0", x + 6);
				}
				newToText = BIDITextReplLTRStart + sb.toString() + BIDITextReplLTREnd;
			}

			if (ca.containsKey("dirText")) {
				if (((String) ca.get("dirText")).equals("1")) {
					newToText = BIDITextReplacementStart +
							newToText +
							BIDITextReplacementEnd;
				}
			}

		}

		/* Convert the bracket expressions of the pattern to logical order */
		String clusterBuf = visualFromText;
		char stopper = ']';
		char starter = '[';

		int startIndex = 0;
		int lastIndex = 0;
		String clusterEle;

		// Each bracket expression in the pattern is converted to logical order on its own, because
		// the rest of the pattern was converted from visual form as a whole.
		while (startIndex != -1) {
			startIndex = clusterBuf.indexOf(starter, startIndex);
			if (startIndex != -1) {
				lastIndex = startIndex;
				//Look for cluster end
				startIndex = clusterBuf.indexOf(stopper, startIndex + 1);
				if (startIndex != -1) {
					//At this point we have the start and end of a cluster;
					clusterEle = clusterBuf.substring(lastIndex, startIndex + 1); //Grab the contents of the cluster
					clusterEle = bidiService.convertVisualToLogical(clusterEle, true, true);
					// A '*' just before a bracket expression is moved after it, since in visual
					// order the quantifier comes first; the check needs lastIndex > 1, so a '*' at
					// index 0 is not moved.
					if ((lastIndex > 1) && (clusterBuf.charAt(lastIndex - 1) == '*'))
						clusterBuf = clusterBuf.substring(0, lastIndex - 1) + clusterEle + "*" + clusterBuf.substring(startIndex + 1, clusterBuf.length());
					else
						clusterBuf = clusterBuf.substring(0, lastIndex) + clusterEle + clusterBuf.substring(startIndex + 1, clusterBuf.length());
				}
			}
		}

		tmPair1.setFrom(clusterBuf);

		if (newToText != null) {
			tmPair1.setTo(newToText);
		}
		/* Compensate for RTL or LTR option */

		if (!ltrRTL) {
			/* Do the LTR portion */
			if (tmPair1.isMatchLTR()) {
				logicalAuthorText = TextReplacementEngine.replaceTextUsingRegularExpression(logicalAuthorText, tmPair1, preserveTextLen, ca);
			}

			/* Do the RTL portion */
			if (tmPair1.isMatchRTL() && tmPair1.isMatchReverse()) {
				if (useHTML) {
					preserveTextLen = false;
					if (newToText != null) {
						tmPair1.setTo(new StringBuffer(newToText).reverse().toString());
					}
				}

				// Right-to-left matching reverses the text, runs the regex, and reverses the
				// result back; HTML replacements are reversed first so they come out in reading
				// order, and padding is turned off for them.
				String reverseAuthorText = new StringBuffer(logicalAuthorText).reverse().toString();
				logicalAuthorText = TextReplacementEngine.replaceTextUsingRegularExpression(reverseAuthorText, tmPair1, preserveTextLen, ca);
				logicalAuthorText = new StringBuffer(logicalAuthorText).reverse().toString();
			}
		} else { //This is an RTL screen
			/* Do the LTR portion */
			if (tmPair1.isMatchLTR() && tmPair1.isMatchReverse()) {
				logicalAuthorText = TextReplacementEngine.replaceTextUsingRegularExpression(logicalAuthorText, tmPair1, preserveTextLen, ca);
			}

			/* Do the RTL portion */
			if (tmPair1.isMatchRTL()) {
				if (useHTML) {
					if (ccsid != 420 && newToText != null) {
						newToText = swapHtml(newToText);
					}
					preserveTextLen = false;
					if (newToText != null) {
						tmPair1.setTo(new StringBuffer(newToText).reverse().toString());
					}
				}
				String reverseAuthorText = new StringBuffer(logicalAuthorText).reverse().toString();
				logicalAuthorText = TextReplacementEngine.replaceTextUsingRegularExpression(reverseAuthorText, tmPair1, preserveTextLen, ca);
				logicalAuthorText = new StringBuffer(logicalAuthorText).reverse().toString();
			}
		}

		//Return original values
		tmPair1.setFrom(fromText);
		tmPair1.setTo(toText);

		//Check to see if anything has actually changed
		if (!logicalAuthorText.equals(authorText)) {
			authorText = restoreLamAlef(logicalAuthorText);

			if (ccsid == 420) {
				boolean linuxAttr = ca.isInLinuxOS();
				if (linuxAttr) {
					// On code page 420 under Linux the changed text goes to logical order and back
					// to visual order, so shaping is done again around the replaced parts.
					authorText = bidiService.convertLogicalToVisual(bidiService.convertVisualToLogical(authorText, true, true, true), true, true, true);
				}
			}
		} else
			authorText = text;

		return authorText;
	}

	/**
	 * Swaps '<' and '>' so that HTML tags read correctly once the line around them is reversed for
	 * display.
	 */
	private static String swapHtml(String arg) {
		char newtext[] = arg.toCharArray();
		for (int x = 0; x < newtext.length; x++) {
			if (newtext[x] == '>') {
				newtext[x] = '<';
			} else if (newtext[x] == '<') {
				newtext[x] = '>';
			}
		}
		return new String(newtext);
	}

	// map Lam-Alef ligatures to single placeholder characters
	private static String saveLamAlef(String arg) {
		char newchar[] = arg.toCharArray();
		for (int x = 0; x < newchar.length; x++) {
			switch (newchar[x]) {
				case '\ufef5':
				case '\ufef6':
					newchar[x] = '\u063b';
					break;
				case '\ufef7':
					newchar[x] = '\u063c';
					break;
				case '\ufef8':
					newchar[x] = '\u063d';
					break;
				case '\ufefb':
					newchar[x] = '\u063e';
					break;
				case '\ufefc':
					newchar[x] = '\u063f';
					break;
				default:
					break;
			}
		}

		return new String(newchar);
	}

	// map the placeholder characters back to Lam-Alef ligatures
	private static String restoreLamAlef(String arg) {
		char newchar[] = arg.toCharArray();
		for (int x = 0; x < newchar.length; x++) {
			switch (newchar[x]) {
				case '\u063b':
					newchar[x] = '\ufef6';
					break;
				case '\u063c':
					newchar[x] = '\ufef7';
					break;
				case '\u063d':
					newchar[x] = '\ufef8';
					break;
				case '\u063e':
					newchar[x] = '\ufefb';
					break;
				case '\u063f':
					newchar[x] = '\ufefc';
					break;
				default:
					break;
			}
		}

		return new String(newchar);
	}

	/**
	 * Mirrors brackets, braces, parentheses and angle brackets so that text reversed for RTL
	 * display keeps its pairs facing the right way.
	 */
	public static String symSwap(String s) {
		char c[] = s.toCharArray();
		for (int x = 0; x < c.length; x++) {
			if (c[x] == ')')
				c[x] = '(';
			else if (c[x] == '(')
				c[x] = ')';
			else if (c[x] == '}')
				c[x] = '{';
			else if (c[x] == '{')
				c[x] = '}';
			else if (c[x] == '[')
				c[x] = ']';
			else if (c[x] == ']')
				c[x] = '[';
			else if (c[x] == '>')
				c[x] = '<';
			else if (c[x] == '<')
				c[x] = '>';
		}
		return new String(c);
	}

	/******************************************************************************************************************
	* Creates an instance of a TextReplacementEngine using Java reflection
	* based on the className argument. The className argument is the fully qualified
	* class name (including package name).
	* The class must be derived from this TextReplacementEngine class and must implement
	* a constructor that accepts a TextReplacementList argument.
	* @param className Class name of a class derived from this TextReplacementEngine class
	* that implements a constructor that accepts a TextReplacementList argument.
	* If this is null, this TextReplacementEngine will be instantiated.
	* @param cl Class loader used to load the class, or null for the default one.
	* @param textReplacementList The text replacement list passed to the constructor.
	* @return Instance of the default TextReplacementEngine object or a class derived from
	* this TextReplacementEngine class, or null if the class could not be instantiated.
	*/

	public static TextReplacementEngine newInstance(TextReplacementList textReplacementList) {
		// The default engine, as newInstance(null, null, textReplacementList).
		return newInstance(null, null, textReplacementList);
	}

	public static TextReplacementEngine newInstance(String className, ClassLoader cl, TextReplacementList textReplacementList) {
		// A null class name gives the base engine, which only works when the class is known at
		// compile time.
		if (className == null) {
			return new TextReplacementEngine(textReplacementList);
		}
		TextReplacementEngine T_engine = null;
		try {
			Class C_engine = null;
			if (cl == null) {
				C_engine = Class.forName(className);
			} else {
				C_engine = Class.forName(className, true, cl);
			}
			java.lang.reflect.Constructor constructor = null;
			// The class needs a public constructor that takes one TextReplacementList; otherwise
			// getConstructor throws.
			constructor = C_engine.getConstructor(new Class[] {TextReplacementList.class});
			T_engine = (TextReplacementEngine) constructor.newInstance(new Object[] {textReplacementList});
			return T_engine;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
