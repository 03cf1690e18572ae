package com.ibm.hats.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The TextReplacementList class is a Vector of TextReplacementPair
 * objects. It can be built from or converted to a String of
 * from=to pairs separated by a | (pipe).
 */
public class TextReplacementList extends Vector {

	public static final String PAIR_SEPARATOR = "|"; //$NON-NLS-1$

	public TextReplacementList() {
	}

	/**
	 * Constructor for TextReplacementList.
	 * @param aString
	 */
	public TextReplacementList(String aString) {
		super();
		if (aString != null) {
			if (!aString.equals("")) { //$NON-NLS-1$
				// tokens without an '=' are skipped
				StringTokenizer tokens = new StringTokenizer(aString,PAIR_SEPARATOR);
				String token;
				while (tokens.hasMoreTokens()) {
					token = tokens.nextToken();
					// Tokens without an = are skipped, and the empty tokens produced by repeated
					// pipes are dropped by the tokenizer.
					if ( (token.indexOf("=")) != -1) //$NON-NLS-1$
						add(new TextReplacementPair(token));
				}
			}
		}
	}

	public TextReplacementPair getPair(int index) {
		return (TextReplacementPair)get(index);
	}

	public void addPair(TextReplacementPair pair) {
		add(pair);
	}

	/**
	 * Gives a readable form such as {a, b}. Use toSettingsString when the text must be parsed back
	 * by the constructor.
	 */
	public String toString() {
		StringBuffer bob = new StringBuffer(1024);
		bob.append("{"); //$NON-NLS-1$
		Enumeration it = elements();
		while (it.hasMoreElements()) {
			bob.append(it.nextElement());
			bob.append((it.hasMoreElements() ? ", " : "")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		bob.append("}"); //$NON-NLS-1$
		return bob.toString();
	}
	// Add each of the pairs in its settings form, with a | (pipe)
	// as the separator between pairs.
	public String toSettingsString() {
		if (size() == 0)
			return ""; //$NON-NLS-1$
		StringBuffer bob = new StringBuffer(128);
		Enumeration it = elements();
		while (it.hasMoreElements()) {
			bob.append(((TextReplacementPair)it.nextElement()).toSettingsString());
			if (it.hasMoreElements())
				bob.append(PAIR_SEPARATOR);
		}
		return bob.toString();
	}

	public synchronized Hashtable toHashtable() {
		Hashtable result = new Hashtable();
		for (int i=0; i < size(); i++) {
			TextReplacementPair pair = (TextReplacementPair)getPair(i);
			// If two pairs share the same from value, the later pair's to value replaces the
			// earlier one.
			if (pair.getTo() != null)
				result.put(pair.getFrom(), pair.getTo());
		}
		return result;
	}


	
	public Object clone() {
		TextReplacementList list = new TextReplacementList();
		Enumeration it = elements();
		while (it.hasMoreElements()) {
			try {
				// Each pair is cloned individually. A pair whose clone throws is left out of the
				// copy.
				list.add(((TextReplacementPair)it.nextElement()).clone());
                        } catch (Exception e) {
                            // quietly fail; shouldn't happen
                        }
		}
		return list;
	}

}
