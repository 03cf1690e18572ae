/*
 * Holds one text-replacement rule: the text to find, the replacement text or image name, and flags
 * for case, regular expressions and bidirectional matching. A pair is built either from explicit
 * values through chained constructors, or by parsing a settings line of the form
 * from=to,flag,flag. toSettingsString writes that same format back. Characters that would clash
 * with the separators are turned into tokens on write and restored on read, both through the
 * shared characterMappings table.
 */
package com.ibm.hats.common;

import com.ibm.hats.util.EmbeddedTagParser;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Structure to hold a from-to text pair and some corresponding settings,
 * indicating what instances of from should be replaced with instances of to.
 */

public class TextReplacementPair implements Cloneable {

	/**
	 * Full class name as a <code>String</code>.
	 */
	public final static String CLASSNAME = "com.ibm.hats.common.TextReplacementPair";

	private String from;
	private String to;
	private String toImage;

	private boolean caseSensitive;
	private boolean regularExpression = false;
	private boolean replaceWithImage = false;
	private boolean matchLTR;
	private boolean matchRTL;
	private boolean matchReverse;
	private boolean isbidisession = false;
	/**
	 * Cache for containsHTML: 0 means not yet scanned, 1 means a tag was found, -1 means none was
	 * found; setTo resets it to 0 so a new replacement text is scanned again.
	 */
	private int htmlDetected = 0;

	public final static String ATTR_MATCH_CASE = "matchCase";
	public final static String ATTR_REGEX = "regularExpression";	
	public final static String ATTR_IMAGE = "toImage";
	public final static String ATTR_MATCH_LTR = "matchLTR";
	public final static String ATTR_MATCH_RTL = "matchRTL";
	public final static String ATTR_MATCH_REVERSE = "matchReverse";

	public final static String VALUES_SEPARATOR = "=";
	public final static String ATTR_SEPARATOR = ",";

	/**
	 * Storage for special character mappings.
	 */
	public static Hashtable characterMappings = new Hashtable();
	static {
		// Keys are the escape tokens and values the characters they stand for;
		// replaceMapCharacters reads this table token to character, and replaceSpecialCharacters
		// reads it character to token.
		characterMappings.put("@vb.", "|");
		characterMappings.put("@cm.", ",");
		characterMappings.put("@dq.", "\"");
		characterMappings.put("@lt.", "<");
		characterMappings.put("@gt.", ">");
		characterMappings.put("@eq.", "=");
	}

	/**
	 * Creates a pair from the given texts, image name and case sensitivity.
	 *
	 */
	public TextReplacementPair(String from, String to, String toImage, boolean caseSensitive) {

		setFrom(from);
		setTo(to);
		setToImage(toImage);
		// Only this constructor path sets replaceWithImage from the image name; calling setToImage
		// later leaves the flag unchanged.
		if (toImage != null) {
			replaceWithImage = true;
		}

		setCaseSensitive(caseSensitive);

	}

	/**
	 * Allows support for regular expressions.
	 *
	 */
	public TextReplacementPair(String from, String to, String toImage, boolean caseSensitive, boolean regularExpression) {

		this(from, to, toImage, caseSensitive);

		setRegularExpression(regularExpression);
	}

	/**
	 * Use this constructor to set the BIDI matching parameters.
	 */
	public TextReplacementPair(String from, String to, String toImage, boolean caseSensitive, boolean isbidisession, boolean matchLTR, boolean matchRTL, boolean matchReverse) {

		this(from, to, toImage, caseSensitive);

		setBIDI(isbidisession);
		setMatchLTR(matchLTR);
		setMatchRTL(matchRTL);
		setMatchReverse(matchReverse);

	}

	/**
	 * Use this constructor to set the BIDI matching parameters.
	 */
	public TextReplacementPair(String from, String to, String toImage, boolean caseSensitive, boolean regularExpression, boolean isbidisession, boolean matchLTR, boolean matchRTL, boolean matchReverse) {

		// Builds the bidi-configured pair first, then sets the regular expression flag, which the
		// chained constructors leave false.
		this(from, to, toImage, caseSensitive, isbidisession, matchLTR, matchRTL, matchReverse);

		setRegularExpression(regularExpression);
	}

	/**
	 * Constructor to build a TextReplacementPair from the string stored in a session settings file.
	 *
	 */
	public TextReplacementPair(String settings) {

		// With empty input the object keeps its defaults: null texts and false flags.
		if (settings == null || settings.equals("")) {
			return;
		}

		// Everything before the first '=' is the text to find. An '=' inside it is written as
		// "@eq.", so the first '=' is always the separator.
		int equalsIndex = settings.indexOf(VALUES_SEPARATOR);
		if (equalsIndex != -1) {
			from = settings.substring(0, equalsIndex);
		} else {
			return;
		}

		// The search for ',' starts at the '=', so the first comma ends the replacement. Any flag
		// after it is detected by its name appearing anywhere in the rest of the line, so the
		// order of flags does not matter.
		int firstAttrIndex = settings.indexOf(ATTR_SEPARATOR, equalsIndex);
		if (firstAttrIndex != -1) {

			if (firstAttrIndex < settings.length()) {
				caseSensitive = settings.indexOf(ATTR_MATCH_CASE, firstAttrIndex) != -1;
				regularExpression = settings.indexOf(ATTR_REGEX, firstAttrIndex) != -1;
				replaceWithImage = settings.indexOf(ATTR_IMAGE, firstAttrIndex) != -1;
				matchLTR = settings.indexOf(ATTR_MATCH_LTR, firstAttrIndex) != -1;
				matchRTL = settings.indexOf(ATTR_MATCH_RTL, firstAttrIndex) != -1;

				matchReverse = settings.indexOf(ATTR_MATCH_REVERSE, firstAttrIndex) != -1;

			}

			if (replaceWithImage) {
				// from.length()+1 equals equalsIndex+1 because from is still unmapped here. For
				// "abc=xyz,matchCase", from is "abc", the cut runs from 4 to 7 and gives "xyz".
				toImage = settings.substring(from.length()+1, firstAttrIndex);
				to = null;
			} else { 
				to = settings.substring(from.length()+1, firstAttrIndex);
			}
			
		} else {			
			// With no comma there are no flags, and everything after the '=' is the replacement
			// text.
			to = settings.substring(from.length()+1, settings.length());
		}

		if (from != null) {
			// Tokens are mapped back only after all substrings are cut, because the offsets above
			// depend on the raw, escaped lengths. The image name is not mapped.
			this.from = replaceMapCharacters(from);
		}

		if (to != null) {
			this.to = replaceMapCharacters(to);
		}
	}


	/*
	 * Inquiry methods
	 */

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getImageName() {
		return toImage;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	/**
	 * Allows support for regular expressions.
	 *
	 */
	public boolean isRegularExpression() {
		return regularExpression;
	}

	public boolean isBIDI() {
		return isbidisession;
	}

	public boolean isMatchLTR() {
		return matchLTR;
	}

	public boolean isMatchRTL() {
		return matchRTL;
	}

	/**
	 * @return boolean
	 */
	public boolean isMatchReverse() {
		return matchReverse;
	}


	/**
	 * Mutator methods
	 */

	public void setFrom(String from) {
		this.from = from;
	}

	public void setTo(String to) {
		// A new replacement text makes any earlier HTML scan result stale.
		this.htmlDetected = 0;
		this.to = to;
	}

	public void setToImage(String toImage) {
		this.toImage = toImage;
	}

	public boolean containsHTML() {
		
		if (to == null && toImage == null) {
			return false;
		}
		
		// An image replacement is always reported as HTML, even when replacement text is also set.
		if (toImage != null) {
			return true;
		}

		// EmbeddedTagParser is called at most once per replacement text; later calls read the
		// cached result.
		if (htmlDetected == 0) {
			if (EmbeddedTagParser.containsTag(to)) {
				htmlDetected = 1;
			} else {
				htmlDetected = -1;
			}
		}
		
		return htmlDetected > 0;
	}
	
	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	/**
	 * Allows support for regular expressions.
	 *
	 */
	public void setRegularExpression(boolean regularExpression) {
		this.regularExpression = regularExpression;
	}

	public void setBIDI(boolean isbidisession) {
		this.isbidisession = isbidisession;
	}

	public void setMatchLTR(boolean matchLTR) {
		this.matchLTR = matchLTR;
	}

	public void setMatchRTL(boolean matchRTL) {
		this.matchRTL = matchRTL;
	}

	public void setMatchReverse(boolean matchReverse) {
		this.matchReverse = matchReverse;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (toImage != null) {
			sb.append(from+" ==> "+toImage);
		} else { 
			sb.append(from+" ==> "+to);						
		}
		sb.append("(matchCase="+caseSensitive+")");
		sb.append("(replaceWithImage="+replaceWithImage+")");
		sb.append("(regularExpression="+regularExpression+")");

		if (isbidisession) {
			sb.append("(matchLTR="+matchLTR+")");
			sb.append("(matchRTL="+matchRTL+")");

			sb.append("(matchReverse="+matchReverse+")");
		}

		return sb.toString();
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Replaces the text parsed in to and builds a String to store in the session settings file.
	 * Commas are replaced with the string "@cm." since they are used as a token in the file.
	 *
	 */
	public String toSettingsString() {

		// Returns null when there is nothing to find or nothing to replace it with.
		if ((from == null) || ( (to == null) && (toImage == null))) {
			return null;
		}

		String withoutCommas = from;
		if (from != null) {
			withoutCommas = replaceSpecialCharacters(from);
		}

		String toWithoutCommas;
		if (to != null) {
			toWithoutCommas =  replaceSpecialCharacters(to);
			// replaceWithImage is recomputed and stored here. Text takes precedence over an image
			// name, so a pair with both is written as a text replacement.
			replaceWithImage = false;
		} else { 
			toWithoutCommas =  toImage;
			replaceWithImage = true;
		}

		// The extra 10 characters are only a starting capacity; StringBuffer grows if the flags
		// need more.
		StringBuffer sb = new StringBuffer(withoutCommas.length()+toWithoutCommas.length()+10);
		sb.append(withoutCommas);
		sb.append(VALUES_SEPARATOR);
		sb.append(toWithoutCommas);
		if (caseSensitive) {
			// The bidi session flag is not written, so a pair parsed back from this string has
			// isBIDI false.
			sb.append(ATTR_SEPARATOR+ATTR_MATCH_CASE);
		}

		
		if (replaceWithImage) {
			sb.append(ATTR_SEPARATOR+ATTR_IMAGE);
		}

		if (regularExpression) {
			sb.append(ATTR_SEPARATOR+ATTR_REGEX);
		}

		if (matchLTR) {
			sb.append(ATTR_SEPARATOR+ATTR_MATCH_LTR);
		}

		if (matchRTL) {
			sb.append(ATTR_SEPARATOR+ATTR_MATCH_RTL);
		}
		
		if (matchReverse) {
			sb.append(ATTR_SEPARATOR+ATTR_MATCH_REVERSE);
		}

		return sb.toString();

	}


	public static String replaceMapCharacters(String toReplace) {

		String converted = toReplace;
		Enumeration e = characterMappings.keys();
		String key;
		while (e.hasMoreElements()) {
			key = (String)e.nextElement();
			converted = CommonScreenFunctions.replaceString(converted, key, (String)characterMappings.get(key));
		}

		return converted;

	}

	public static String replaceSpecialCharacters(String toReplace) {

		String converted = toReplace;
		Enumeration e = characterMappings.keys();
		String key;
		while (e.hasMoreElements()) {
			key = (String)e.nextElement();
			converted = CommonScreenFunctions.replaceString(converted, (String)characterMappings.get(key), key);
		}

		return converted;

	}

}
