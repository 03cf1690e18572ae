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

/**
 * This is the engine for text replacement
 */
public class TextReplacementEngine {
	/**
	 * The fully qualified class name.
	 */
	public static final String CLASS_NAME ="com.ibm.hats.transform.TextReplacementEngine"; //$NON-NLS-1$

	public static final String PROPERTY_ENGINE_CLASS_NAME = "textReplacementEngineClass"; //$NON-NLS-1$

	protected TextReplacementList trl;

	// Unicode characters for tags marking BIDI replacement text
	public static final String BIDITextReplacementStart = "\u25CB\u25E6";//$NON-NLS-1$
	public static final String BIDITextReplacementEnd = "\u25CC\u25E6";//$NON-NLS-1$
	public static final String BIDITextReplacementRevStart = "\u25E6\u25CB";//$NON-NLS-1$
	public static final String BIDITextReplacementRevEnd = "\u25E6\u25CC";//$NON-NLS-1$
	// BIDI Text Replacement tag characters in unicode
	public static final String BIDITextReplLTRStart = "\u25CD";//$NON-NLS-1$
	public static final String BIDITextReplLTREnd = "\u25DCe";//$NON-NLS-1$
	public static final String BIDITextReplRTLStart = "\u25E0";//$NON-NLS-1$
	public static final String BIDITextReplRTLEnd = "\u25E1";//$NON-NLS-1$

	public TextReplacementEngine(TextReplacementList trl) {
		setTextReplacementList(trl);
	}

	public void setTextReplacementList(TextReplacementList trl) {
		this.trl = trl;
	}

	public TextReplacementList getTextReplacementList() {
		return trl;
	}

	public boolean processHostScreen(HsrScreen hostScreen) {
		return false;
	}

	public boolean processComponentElements(ComponentElement[] components,
			ContextAttributes attrs) {
		// This returns false for a null or empty component array and for a null or empty list.
		// Every pair is applied to every component, in list order, so earlier pairs can change the
		// text that later pairs see.
		if (components == null || components.length == 0 || trl == null
				|| trl.size() == 0)
			return false;
		boolean r = false;
		for (TextReplacementPair p : (Iterable<TextReplacementPair>) trl) {
			for(int i=0; i < components.length; i++)
				components[i].doTextReplacement(p, attrs);
		}
		
		// This is always false. Callers cannot use the return value to tell whether anything was
		// replaced.
		return r;
	}

	public static String replaceText(String input, TextReplacementPair trp,
			boolean isOverlay, ContextAttributes attrs) {
		// Null and empty input are returned unchanged before attrs is used, so attrs may be null
		// only in that case.
		if (input == null || input.equals("")) {
			return input;
		}
	
		int codePage = attrs.getCodePage();
		Boolean numericSwappingAttr = (Boolean) attrs.get("numericSwapping");
		// BIDI code pages use the BIDI replacement methods
		if (codePage == 424 || codePage == 803 || codePage == 420)  {
			attrs.put("numericSwapping", numericSwappingAttr);
			if (trp.isRegularExpression() == true) {
				return replaceTextBIDIUsingRegularExpression(input, trp,
						isOverlay, attrs);
			} else {
				return replaceTextBIDI(input, trp, isOverlay, attrs);
			}
		}
		
		if (trp.isRegularExpression() == true)
			return replaceTextUsingRegularExpression(input, trp, isOverlay, attrs);
			
		String to = trp.getTo();
		String ito = trp.getImageName();

		String from = trp.getFrom();

		// An empty or missing search string, or a pair that maps text to itself, leaves the input
		// unchanged.
		if (from == null || from.equals("") || from.equals(to)) {
			return input;
		}

		String temp = input;
		if (!trp.isCaseSensitive()) {
			temp = input.toUpperCase();
			from = from.toUpperCase();
		}

		// With neither replacement text nor an image name there is nothing to insert.
		if (to == null && ito == null) 
			return input;

		boolean containsHTML = trp.containsHTML();
		
		// An image replaces the text when no replacement text is given
		if (to == null && ito != null) {
			to = new StringBuffer()
				.append("<IMG SRC=\"")
				.append(ito)
				.append("\" >")
				.toString();
			containsHTML = true;
		}

		int idx = temp.indexOf(from);
		if (idx != -1) {
			String r = input;
			String s = null;
			String p =  null;
			String newTo = to;
			int shiftRight = 0;

			while (idx != -1) {

				// The prefix is cut from the already rewritten result r, so idx is moved by
				// shiftRight, the total growth from earlier replacements. Example: if "AB" becomes
				// "XYZ" at index 0, a second match at index 5 in the original sits at index 6 in
				// r.
				p = (idx > 0) ? r.substring(0, idx + shiftRight ): "";

				// Each match index comes from the upper-cased copy, but the suffix is taken from
				// the rewritten result r at that offset moved by shiftRight, so both strings must
				// stay index-aligned. Upper-casing that changes the string length would break this.
				int nextIdx = idx + from.length();
				s = (nextIdx + shiftRight < r.length()) ? r.substring(nextIdx + shiftRight, r
						.length()) : "";

				newTo = to;

				// Overlay mode keeps the row length fixed so screen columns stay aligned. HTML
				// replacements are exempt because their markup does not take up screen columns.
				if (isOverlay == true && containsHTML == false) {
					// case of partial overlay Start
					if (to.length() > from.length()) {

						// Queries whether host application gives chance for
						// overlay by giving space in its printed character.
						int trailHostSpace = Component.getTrailingSpaceCount(r);
						
						// A longer replacement only fits when the screen row ends with enough
						// spaces. Example: "AB" to "WXYZ" needs 2 trailing spaces; with 2 or more,
						// two characters are dropped from the suffix so the row length does not
						// change.
						if ( trailHostSpace >= to.length() - from.length()) {
							// shrinking by diff of length
							s = s.substring(0, s.length()
									- (to.length() - from.length()));
						} else {
							// Without enough trailing space, the replacement is cut to the length
							// of the match plus the available spaces, and that many characters are
							// removed from the suffix.
							newTo = newTo.substring(0, from.length() + trailHostSpace);
							// shrinking by number of available trailing spaces
							s = s.substring(0, s.length() - trailHostSpace);
						}
					} else if (to.length() < from.length()) {
						// filling diff of length by trailing spaces
						newTo = new StringBuffer().append(newTo).append(
								BaseTransformationFunctions.createEmptyString(from.length()
										- to.length())).toString();
					}
				} // case of partial overlay Stop

				r = new StringBuffer().append(p).append(newTo).append(s).toString();
				// The next search starts just after the current match in the case-folded copy, so
				// the matched text is never searched again and matches do not overlap.
				nextIdx = temp.indexOf(from, (idx + from.length()));

				// This records how much each replacement grew or shrank the result, so later
				// prefixes in r are cut at the correct position. In overlay mode it is zero
				// whenever the replacement was padded or truncated to the length of the matched
				// text.
				shiftRight += (newTo.length() - from.length());
				idx = nextIdx;
			}
			return r;
		}

		return input;
	}

	/**
	 * Replace text using regular expressions
	 * 
	 * @param input
	 * @param trp
	 * @param isOverlay
	 * @param attrs
	 * @return the replaced string
	 */
	private static String replaceTextUsingRegularExpression(String input,
			TextReplacementPair trp, boolean isOverlay, ContextAttributes attrs) {

		StringBuffer sbOut = new StringBuffer();
		String r = input;

		String to = trp.getTo();
		String ito = trp.getImageName();
		String from = trp.getFrom();
		
		if (from != null && !from.equals("")){
			
			int pat = Pattern.CANON_EQ | Pattern.UNICODE_CASE;

			if (!trp.isCaseSensitive()) {
				// do case insensitive search if the pair is not case sensitive
				pat |= Pattern.CASE_INSENSITIVE;
			}

			if (to != null || ito != null) {
	
				boolean containsHTML = trp.containsHTML();
				
				// An image replaces the text when no replacement text is given
				if (to == null && ito != null) {
					to = new StringBuffer()
						.append("<IMG SRC=\"")
						.append(ito)
						.append("\" >")
						.toString();
					containsHTML = true;
				}
	
				Pattern ptn = Pattern.compile(trp.getFrom(), pat);
				Matcher mtch = ptn.matcher(input);
	
				String subIn = null;
				String ssubIn = null;
	
				// Trailing spaces still available for longer replacements
				int trailHostSpace = Component.getTrailingSpaceCount(input);
	
				boolean result = mtch.find();
				while (result) {
					subIn = mtch.group();
					// The matched text is used here as a regular expression on itself, so a match
					// that contains regex metacharacters may not match itself. In that case ssubIn
					// stays equal to subIn.
					ssubIn = subIn.replaceFirst(subIn, to);
					
					// case of partial overlay Start
					if (isOverlay == true && containsHTML == false) {
						if (ssubIn.length() > subIn.length()) {
	
							if (trailHostSpace >= ssubIn.length()
									- subIn.length()) {
								trailHostSpace -= ssubIn.length()
										- subIn.length();
	
							} else {
								// shrinking by number of available trailing spaces
								ssubIn = ssubIn.substring(0, subIn.length()
										+ trailHostSpace);
								trailHostSpace = 0;
							}
						} else if (ssubIn.length() < subIn.length()) {
							// filling diff of length by trailing spaces
							ssubIn = new StringBuffer().append(ssubIn).append(
									BaseTransformationFunctions.createEmptyString(subIn.length()
											- ssubIn.length())).toString();
						}
					} // end of partial overlay stop
	
					// appendReplacement treats '$' and '\' in ssubIn as group references and
					// escapes, so a replacement can use $0 to insert the matched text.
					mtch.appendReplacement(sbOut, ssubIn);
	
					result = mtch.find();
				}
	
				// An empty buffer means nothing matched, so r stays the input. In overlay mode the
				// result is cut back to the input length so any growth is dropped.
				if (sbOut.length() != 0) {
					mtch.appendTail(sbOut);
					r = sbOut.toString();
					// Truncates result string if the size of the result
					// string is larger than the origin string.
					if (isOverlay == true && containsHTML == false)
						r = r.substring(0, input.length());
				}
			}
		} 

		return r;
	}

	// For reverse symmetric swapping
	public static String replaceTextBIDI(String input, TextReplacementPair trp,
			boolean overlay, ContextAttributes attrs) {

		String r = new String(input);
		boolean found = false;
		
		boolean symmetricSwap = false;
		boolean rtlScreen = false;
		HsrBidiServices bidiService = attrs.getHsrBidiServices();
		if (bidiService != null) {
			rtlScreen = bidiService.isRTLScreen();
			symmetricSwap = bidiService.isSymmetricSwap();
		}

		int codePage = attrs.getCodePage();
		// If replace type options not specified then set defaults
		if (!(trp.isMatchLTR() || trp.isMatchRTL())) {
			if (rtlScreen)
				trp.setMatchRTL(true);
			else
				trp.setMatchLTR(true);
		}

		String from = trp.getFrom();
		String to = trp.getTo();

		// Overlay implementation for BIDI Start
		if (overlay == true && trp.containsHTML() == false) {
			// This branch reads to.length(), so it fails if the pair has only an image name and no
			// text.
			if (to.length() > from.length()) {
				int trailHostSpace = Component.getTrailingSpaceCount(input);
				if( trailHostSpace < to.length()
						- from.length()) {
					to = to.substring(0, from.length());
				}
			} 
			else if (to.length() < from.length()) {
				to = new StringBuffer().append(to).append(
						BaseTransformationFunctions.createEmptyString(from.length() - to.length()))
						.toString();
			}
			// Overlay partial replacement Stop
		} else if (trp.containsHTML() == false) {
			if (to != null && attrs.containsKey("dirText")) {
				if (((String) attrs.get("dirText")).equals("1")) {
					to = new StringBuffer(to).reverse().toString();
				}
			}
		}

		boolean prependBIDIMarker = true;
		boolean appendBIDIMarker = true;
		String to_imgsrc_part = "";

		String ito = trp.getImageName();

		if (to == null) {
			to = "";
			prependBIDIMarker = false;
			appendBIDIMarker = false;
			if (ito != null) {
				to_imgsrc_part = new StringBuffer("<IMG SRC=\"").append(ito)
						.append("\" >").toString();
				to = to_imgsrc_part;
			}
		} else if (trp.containsHTML() == true) {
			// Ignore Prepend and Append as it is already considered as pair in
			// HTML case
			prependBIDIMarker = false;
			appendBIDIMarker = false;
		}

		String tempFrom = null;
		String tempInput = null;
		if (trp.isCaseSensitive() == false) { // incase insensitive
			tempFrom = from.toLowerCase();
			tempInput = r.toLowerCase();
		} else { // case sensitive
			tempFrom = from;
			tempInput = r;
		}

		// Both arrays start from the case-folded input. For code page 420, tempInputArray may
		// become longer when Lam-Alef ligatures are expanded while r_original keeps the original
		// length, and the loop below uses the difference between them.
		char tempInputArray[] = tempInput.toCharArray();
		char r_original[] = tempInput.toCharArray();
		if (codePage == 420) {
			for (int i = 0; i < tempInputArray.length; i++) {
				if (tempInputArray[i] == bidiService.getBidiTailAttribute())
					tempInputArray[i] = (char) '\u0020';
				if (r_original[i] == bidiService.getBidiTailAttribute())
					r_original[i] = (char) '\u0020';
			}
			// Expanding Arabic Lam Alef into two different chars
			tempInputArray = bidiService
					.expandLamAlef(tempInputArray, tempInputArray.length,
							(rtlScreen ? false : true));
			bidiService.handleFEData(tempInputArray);
			bidiService.handleFEData(r_original);
			tempInput = new String(tempInputArray);
		}

		// Logical form of the search text and its reversed form
		String tempLogicalFrom = bidiService.convertVisualToLogical(tempFrom,true,true,true);

		// The reversed search string matches text that is stored in the opposite visual direction.
		String tempReversedFrom = new StringBuffer(tempLogicalFrom).reverse().toString();
		// For reverse symmetric swapping
		if (symmetricSwap
				&& ((!rtlScreen && trp.isMatchRTL() && trp.isMatchReverse()) || (rtlScreen && trp.isMatchRTL())))
			tempReversedFrom = symSwap(tempReversedFrom);
		
		if (!rtlScreen) { // LTR
			// found only decides whether anything is rewritten. The loop below repeats the same
			// direction checks when it replaces text.
			if (trp.isMatchLTR() == true) {
				if (tempInput.indexOf(tempLogicalFrom) != -1) {
					found = true;
				}
			}
			if (trp.isMatchRTL() == true && trp.isMatchReverse() == true) {
				if (tempInput.indexOf(tempReversedFrom) != -1) {
					found = true;
				}
			}

		} else { // RTL
			if (trp.isMatchRTL() == true) {
				if (tempInput.indexOf(tempReversedFrom) != -1) {
					found = true;
				}
			}
			if (trp.isMatchLTR() == true && trp.isMatchReverse() == true) {
				if (tempInput.indexOf(tempLogicalFrom) != -1) {
					found = true;
				}
			}
		}

		if (found) {
			if ((appendBIDIMarker == true) || (rtlScreen)) {
				if (codePage == 420) {
					boolean inLinuxOS = attrs.isInLinuxOS();
					attrs.getRuntimeTextOrientation();
					to = (!inLinuxOS ? bidiService
							.convertVisualToLogical(to, true, true, true)
							: bidiService.convertLogicalToVisual(to, true,
									true, true));
				} else
					to = bidiService.convertVisualToLogical(to,true,true,true);
			}
			String revTo = null;

			if (trp.containsHTML() == true) {
				if (rtlScreen) {
					revTo = "";
					// HTML tags are present so that they are directly used
					// in opposite order but Text parts are reversed
					EmbeddedTagParser etp = new EmbeddedTagParser(to);
					String[] parts = etp.getSegments();
					StringBuffer buf = new StringBuffer();

					for (int i = 0, len = parts.length; i < len; i++) {
						if (etp.isTagSegment(i)) {
							// Tags are symmetrically swapped except for
							// code page 420
							if (codePage != 420)
								parts[i] = symSwap(parts[i]);
							buf.append(parts[i]);
						} else {
							String dup = new StringBuffer(parts[i])
									.reverse().toString();
							// Text parts are symmetrically swapped only
							// for code page 420
							if (codePage == 420)
								dup = symSwap(dup);
							buf.append(dup);
						}
					}
					revTo = buf.toString();
				}
				
				if (rtlScreen) {
					to = BIDITextReplRTLStart + revTo
						+ BIDITextReplRTLEnd;
				} else {
					to = BIDITextReplLTRStart + to
						+ BIDITextReplLTREnd;
				}

				if (attrs.containsKey("dirText")) {
					if (((String) attrs.get("dirText")).equals("1")) {
						to = BIDITextReplacementStart + to
							+ BIDITextReplacementEnd;
					}
				}
			}

			// When there are no BIDI markers (image or HTML), revTo is the same as to and is not
			// reversed.
			revTo = to;
			if (appendBIDIMarker == true)
				revTo = new StringBuffer(to).reverse().toString();
			// For reverse symmetric swapping
			if (symmetricSwap && ((!rtlScreen && trp.isMatchRTL() && trp.isMatchReverse()) || (rtlScreen && trp.isMatchRTL()))
					&& appendBIDIMarker == true) {
				revTo = symSwap(revTo);
			}

		 	StringBuffer tempOutput = new StringBuffer();

			int inputLength = input.length(); // Length of the given input string
			int fromLength = from.length(); // Length of 'from' pattern
			boolean performReplacement = true;
			// Offset between the expanded search text and the original input
			int index = 0;
			for (int i = 0; i < inputLength; i++) {
				performReplacement = false;
	
				// i walks the original input while i+index walks the expanded search copy. index
				// is the number of ligature characters that were expanded before position i.
				if (tempInput.startsWith(tempLogicalFrom, (i + index))
						&& (((trp.isMatchLTR() == true)& (rtlScreen == false)) 
							|| ((trp.isMatchLTR() == true)&& ((rtlScreen == true) && (trp.isMatchReverse() == true))))) {
					if (prependBIDIMarker == false && rtlScreen) {
						tempOutput.append(revTo); // don't reverse rtl screen
						// and no special BIDI markers
					} else {
						tempOutput.append(to);
					}
					// Count characters expanded in the search text
					int excluded = 0;
					// Where the two arrays differ, a ligature was expanded into two characters.
					// The extra character is skipped and counted so that i moves forward in
					// original-input units.
					for (int j = 0; j < fromLength; j++) {
						if (tempInputArray[i + index + j] != r_original[(i + j)
								- excluded]) {
							j++;
							excluded++;
						}
					}
					index += excluded;
					// The for loop adds one more, so i ends just after the match in the original
					// input.
					i += (fromLength - 1 - excluded);
					performReplacement = true;
				} else if (tempInput.startsWith(tempReversedFrom, (i + index))
							&& (((trp.isMatchRTL() == true) & (rtlScreen == true)) 
								|| ((trp.isMatchRTL() == true) && ((rtlScreen == false) && (trp.isMatchReverse() == true))))) {
					tempOutput.append(revTo);
					// Count characters expanded in the search text
					int excluded = 0;
					for (int j = 0; j < fromLength; j++) {
						if (tempInputArray[i + index + j] != r_original[(i + j)
								- excluded]) {
							j++;
							excluded++;
						}
					}
					index += excluded;
					i += (fromLength - 1 - excluded);
					performReplacement = true;
				}
				if (performReplacement == false)
					tempOutput.append(input.charAt(i));
			}
	
			r = tempOutput.toString();
		}
		if (found)  
			return r;
		else
			return input;
	}

	/**
	 * Replace text in a BIDI character sequence, 'input', matching the regular
	 * expression 'trp.getFrom()'. Called from replaceText() when
	 * trp.isRegularExpression() returns true for a BIDI code page.
	 * 
	 * @param input
	 *            input string to replace.
	 * @param trp
	 *            the text replacement pair.
	 * @param overlay
	 *            if the replacement text replace input using partial or full
	 *            overlays or not
	 * @param attrs
	 *            context attributes needed for HTML based text replacement
	 * @return the replaced string, or the input if nothing was replaced
	 */
	private static String replaceTextBIDIUsingRegularExpression(String input,
			TextReplacementPair trp, boolean overlay, ContextAttributes attrs) {

		int codePage = attrs.getCodePage();
		boolean rtlScreen = false;
		boolean symmetricSwap = false;
		HsrBidiServices bidiService = attrs.getHsrBidiServices();
		if (bidiService != null) {
			rtlScreen = bidiService.isRTLScreen();
			symmetricSwap = bidiService.isSymmetricSwap();
		}

		String r = input;

		// For code page 420, ligatures are first mapped to placeholder characters so the regex
		// sees one character each. restoreLamAlef maps them back after replacement.
		String tempInput = new String(r);
		if (codePage == 420) {
			String tempStringInput = saveLamAlef(input);
			char[] tempInputArray = tempStringInput.toCharArray();
			for (int i = 0; i < tempInputArray.length; i++) {
				if (tempInputArray[i] == bidiService.getBidiTailAttribute()) {
					tempInputArray[i] = (char) '\u0020';
				}
			}
			bidiService.handleFEData(tempInputArray);
			r = new String(tempInputArray);
			tempInput = new String(r);
		}

		// Working copy of the replacement pair
		TextReplacementPair revTrp = new TextReplacementPair(trp.getFrom(),
				trp.getTo(), trp.getImageName(), trp.isCaseSensitive(), true,
				true, trp.isMatchLTR(), trp.isMatchRTL(), trp
						.isMatchReverse());

		String from = revTrp.getFrom(); // original search pattern
		String to = revTrp.getTo(); // original replacement text
		String from_visual = revTrp.getTo(); // replacement text to be converted
		String ito = revTrp.getImageName();
		String to_new = revTrp.getFrom(); // search pattern to be converted

		if ((from_visual != null) && (rtlScreen || (!revTrp.containsHTML()))) {
			from_visual = bidiService
                    .convertVisualToLogical(from_visual, true, true, true);
		}

		if (revTrp.containsHTML() == false) {
			if (attrs.containsKey("dirText")) {
				if (((String) attrs.get("dirText")).equals("1")) {
					from_visual = new StringBuffer(from_visual).reverse()
							.toString();
				}
			}
		}

		to_new = bidiService
                .convertLogicalToVisual(to_new, true, true);

		if (codePage == 420) {
			String tempStringInput = saveLamAlef(to_new);
			char[] tempInputArray = tempStringInput.toCharArray();
			for (int i = 0; i < tempInputArray.length; i++) {
				if (tempInputArray[i] == bidiService.getBidiTailAttribute())
					tempInputArray[i] = (char) '\u0020';
			}
			bidiService.handleFEData(tempInputArray);
			to_new = new String(tempInputArray);
		}

		if (from_visual != null) {
			// Only when the replacement text was converted to a new object
			if (from_visual != to){
				// to convert user-specified '$0' inside replacement text
				// back from its reversed form "0$"
				int ind_bs = from_visual.indexOf("0$");
				// Reversal turns a user's $0 into "0$". This puts back $0 so appendReplacement
				// inserts the whole match.
				while (ind_bs != -1){
					String tmp = "$0";
					if (ind_bs == 0)
						from_visual = tmp + from_visual.substring(2, from_visual.length());
					else if (ind_bs != -1 )
						from_visual = from_visual.substring(0, ind_bs) + tmp + from_visual.substring(ind_bs+2, from_visual.length());
					ind_bs = from_visual.indexOf("0$",ind_bs+1);
				}	
			}
		}

		boolean htmlPartFound = false;

		if (from_visual == null && ito != null) {
			htmlPartFound = true;
			from_visual = new StringBuffer()
				.append("<IMG SRC=\"")
				.append(ito)
				.append("\" >")
				.toString();
		} else if (revTrp.containsHTML() == true) {
			htmlPartFound = true;
		}

		if (attrs instanceof WebContextAttributes) {
			((WebContextAttributes) attrs).isInIEViewer();
		}

		if (revTrp.containsHTML() == true) {
			if (rtlScreen) {
				StringBuffer buf = new StringBuffer("");

				// HTML tags are present so that they are directly used
				// in opposite order but Text parts are reversed
				EmbeddedTagParser etp = new EmbeddedTagParser(from_visual);
				String[] parts = etp.getSegments();
				for (int i = 0, len = parts.length; i < len; i++) {

					if (etp.isTagSegment(i)) {
						// Tags are symmetrically swapped except for
						// code page 420
						if (codePage != 420)
							parts[i] = symSwap(parts[i]);
						buf.append(parts[i]);
					} else {
						String dup = new StringBuffer(parts[i]).reverse()
								.toString();
						// Text parts are symmetrically swapped only
						// for code page 420
						if (codePage == 420)
							dup = symSwap(dup);
						buf.append(dup);
					}
				}
				String tmpStr = buf.toString();
				from_visual = BIDITextReplRTLStart + tmpStr
						+ BIDITextReplRTLEnd;
			} else {
				StringBuffer strBufVisual = new StringBuffer(
						from_visual);

				// Avoid replacement of $0 when the HTML contains an image
				// that is not the image of the pair
				int imgIndex = strBufVisual.toString().toLowerCase().indexOf(
						"<img");
				boolean regexIncluded = false;

				if (imgIndex != -1 && ito == null)
					regexIncluded = true;

				if (regexIncluded == false) {
					int ind_bs = strBufVisual.indexOf("$0");
					while ((ind_bs != -1)
							&& (regexIncluded == false)) {
						// $0 is wrapped in directional formatting marks so the matched text keeps
						// its own direction inside the LTR-wrapped HTML. The search resumes past
						// the inserted text.
						strBufVisual
								.replace(ind_bs, ind_bs + 2,
										"\u202C\u202D$0\u202C\u202A");

						ind_bs = strBufVisual.indexOf("$0",
								ind_bs + 6);
					}
				   					   
				   from_visual = strBufVisual.toString();
				}
				
				// wrapping the replacement within LTR tags
				from_visual =BIDITextReplLTRStart + from_visual
						+ BIDITextReplLTREnd;
			}

			if (attrs.containsKey("dirText")) {
				if (((String) attrs.get("dirText")).equals("1")) {
					from_visual = BIDITextReplacementStart + from_visual
							+ BIDITextReplacementEnd;
				}
			}
		}

		// Convert each bracketed part of the search pattern to logical order
		int bracketStart = 0;
		// Each bracketed character class is converted separately so that its characters are not
		// reordered with the rest of the pattern. A '*' just before the class is moved after it.
		while (bracketStart != -1) {
			bracketStart = to_new.indexOf('[', bracketStart);
			if (bracketStart != -1) {
				int bracketEnd = to_new.indexOf(']', bracketStart + 1);
				if (bracketEnd != -1) {
					String logicalPart = bidiService.convertVisualToLogical(
							to_new.substring(bracketStart, bracketEnd + 1), true, true);
					if (bracketStart > 1 && to_new.charAt(bracketStart - 1) == '*') {
						to_new = new StringBuffer().append(to_new.substring(0, bracketStart - 1))
								.append(logicalPart).append("*")
								.append(to_new.substring(bracketEnd + 1, to_new.length())).toString();
					} else {
						to_new = new StringBuffer().append(to_new.substring(0, bracketStart))
								.append(logicalPart)
								.append(to_new.substring(bracketEnd + 1, to_new.length())).toString();
					}
				}
				// When there is no closing bracket, bracketEnd is -1, and assigning it ends the
				// loop.
				bracketStart = bracketEnd;
			}
		}

		boolean found = false;

		revTrp.setFrom(to_new);
		if (from_visual != null)
			revTrp.setTo(from_visual);

		if (!rtlScreen) {
			if (revTrp.isMatchLTR() == true) {
				tempInput = replaceTextUsingRegularExpression(tempInput, revTrp,
						overlay, attrs);
			}
			if (revTrp.isMatchRTL() == true
					&& revTrp.isMatchReverse() == true) {
				// Reversing the input lets a forward regex find text stored in reverse order. The
				// result is reversed back afterwards.
				if (!htmlPartFound) {
					String revInput = new StringBuffer(tempInput)
							.reverse().toString();
					revInput = replaceTextUsingRegularExpression(revInput,
							revTrp, overlay, attrs);
					tempInput = new StringBuffer(revInput).reverse().toString();
				} else {
					// Overlay is turned off for HTML replacements, and the replacement is reversed
					// so it reads correctly after the reversal back.
					overlay = false;
					if (from_visual != null) {
						String tempTo = from_visual;
						revTrp.setTo(new StringBuffer(tempTo).reverse()
								.toString());
					}

					String revInput = new StringBuffer(tempInput)
					.reverse().toString();

					revInput = replaceTextUsingRegularExpression(revInput,
							revTrp, overlay, attrs);
					tempInput = new StringBuffer(revInput).reverse().toString();
				}
			}
		} else { // For RTL screen
			if (revTrp.isMatchLTR() && revTrp.isMatchReverse()) {
				tempInput = replaceTextUsingRegularExpression(tempInput, revTrp,
						overlay, attrs);
			}
			if (revTrp.isMatchRTL()) {
				if (!htmlPartFound) {
					String revInput = new StringBuffer(tempInput)
							.reverse().toString();
					revInput = replaceTextUsingRegularExpression(revInput,
							revTrp, overlay, attrs);
					tempInput = new StringBuffer(revInput).reverse().toString();
				} else {
					overlay = false;
					if (from_visual != null) {
						String tempTo = from_visual;
						revTrp.setTo(new StringBuffer(tempTo).reverse()
								.toString());
					}

					String revInput = new StringBuffer(tempInput)
							.reverse().toString();

					revInput = replaceTextUsingRegularExpression(revInput,
							revTrp, overlay, attrs);
					tempInput = new StringBuffer(revInput).reverse().toString();

				}
			}
		}

		// Restore all to original
		revTrp.setFrom(from);
		revTrp.setTo(to);

		// A result is returned only when the regex passes changed the text. Otherwise the original
		// input is returned, without the placeholder or space changes.
		if (!tempInput.equals(r)) {
			// restoring saved Lam Alefs after replacement
			r = restoreLamAlef(tempInput);
			found = true;
			if (codePage == 420) {
				boolean lix = attrs.isInLinuxOS();
				
				if (lix) {
					r = bidiService.convertLogicalToVisual(bidiService
									.convertVisualToLogical(r, true, true, true), true, true, true);
				}
			}
		}
		
		if (found)
			return r;
		else
			return input;
	}

	private static String saveLamAlef(String input) {
		char[] oarray = input.toCharArray();
		for (int i = 0; i < oarray.length; i++) {
			switch ((int) oarray[i]) {
			case (int) '\uFEF5':
			case (int) '\uFEF6':
				oarray[i] = '\u063b';
				break;
			case (int) '\uFEF7':
				oarray[i] = '\u063c';
				break;
			case (int) '\uFEF8':
				oarray[i] = '\u063d';
				break;
			case (int) '\uFEFB':
				oarray[i] = '\u063e';
				break;
			case (int) '\uFEFC':
				oarray[i] = '\u063f';
				break;
			default:
				break;
			}
		}
		return new String(oarray);
	}

	private static String restoreLamAlef(String output) {
		char[] oarray = output.toCharArray();
		for (int i = 0; i < oarray.length; i++) {
			switch ((int) oarray[i]) {
			case (int) '\u063b':
				oarray[i] = '\uFEF6';
				break;
			case (int) '\u063c':
				oarray[i] = '\uFEF7';
				break;
			case (int) '\u063d':
				oarray[i] = '\uFEF8';
				break;
			case (int) '\u063e':
				oarray[i] = '\uFEFB';
				break;
			case (int) '\u063f':
				oarray[i] = '\uFEFC';
				break;
			default:
				break;
			}
		}
		return new String(oarray);
	}

	/**
	 * This swaps each bracket for its mirror: (), {}, [] and <>. All other characters are left as
	 * they are.
	 */
	public static String symSwap(String input) {
		char temp[] = input.toCharArray();
		for (int i = 0; i < temp.length; i++) {
			if (temp[i] == ')') {
				temp[i] = '(';
			} else if (temp[i] == '(') {
				temp[i] = ')';
			} else if (temp[i] == '}') {
				temp[i] = '{';
			} else if (temp[i] == '{') {
				temp[i] = '}';
			} else if (temp[i] == '[') {
				temp[i] = ']';
			} else if (temp[i] == ']') {
				temp[i] = '[';
			} else if (temp[i] == '>') {
				temp[i] = '<';
			} else if (temp[i] == '<') {
				temp[i] = '>';
			}
		}
		return new String(temp);
	}

    /**
     * Construct a new Instance of a Text Replacement Engine.
     * 
     * @param clsName the engine class name, or null for this class.
     * @param cl the class loader.
     * @param textReplacementList the list.
     * @return the text replacement engine, or null if it cannot be created.
     */
    public static TextReplacementEngine newInstance(String clsName, ClassLoader cl, TextReplacementList textReplacementList) {
    	
    	// A null class name gives the default engine.
    	if (clsName == null) {
    		return new TextReplacementEngine(textReplacementList);
    	}
    	
        try {
            Class cls = null;
            if (cl == null)
                cls = Class.forName(clsName);
            else
                cls = Class.forName(clsName, true, cl);
            // The class must have a public constructor that takes a TextReplacementList. Any
            // failure prints the stack trace, and the method returns null.
            return  (TextReplacementEngine) cls.getConstructor(new Class[] {TextReplacementList.class}).newInstance(new Object[] {textReplacementList});
        } catch (Exception e) {
        	e.printStackTrace();
        }
    	
    	return null;
    }
}
