/*
 * Stores one rule that picks a list item's image when the item's text meets a condition, and reads
 * or writes rules as text. createList splits a setting string on ';' into rules, each built from
 * four comma-separated fields, and toSettingString writes a rule back in that field form.
 * findMatch walks a rule list in order and returns the first rule whose condition holds for the
 * item, its description or its full caption. For some code pages the text is first turned from
 * visual to logical order and its Arabic-Indic digits are made ASCII.
 */
package com.ibm.hats.transform;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hsr.screen.HsrBidiServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * ListItemImageConditional is a class storing an image conditional used to set a widget image in HATS
 */
public class ListItemImageConditional {
	
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$

	public static final String SOURCE_ITEM = "TOKEN"; //$NON-NLS-1$
	public static final String SOURCE_DESCRIPTION = "DESCRIPTION"; //$NON-NLS-1$
	public static final String SOURCE_FULL_CAPTION = "BOTH"; //$NON-NLS-1$
	
	public static final String OPERATOR_EQUALS = "equals"; //$NON-NLS-1$
	public static final String OPERATOR_CONTAINS = "contains"; //$NON-NLS-1$

	private String source;
	private String operator;
	private String value;
	private String image;
	
	private static String encode (String s) {
		return TextReplacementPair.replaceSpecialCharacters(s);
	}
	
	private static String decode (String s) {
		return TextReplacementPair.replaceMapCharacters(s);
	}
	
	/**
	 * Defaults are a case-insensitive substring test on the description with an empty value and
	 * image.
	 */
	public ListItemImageConditional () {
		this.source = SOURCE_DESCRIPTION;
		this.operator = OPERATOR_CONTAINS;
		this.value = "";  //$NON-NLS-1$
		this.image = "";  //$NON-NLS-1$
	}
	
	public ListItemImageConditional (String settingString) {
		StringTokenizer st = new StringTokenizer(settingString, ","); //$NON-NLS-1$
		// StringTokenizer drops empty fields, so an empty field or any count but four leaves all
		// four fields null.
		if (st.countTokens() == 4) {
			this.source = decode (st.nextToken());
			this.operator = decode (st.nextToken());
			this.value = decode (st.nextToken());
			this.image = decode (st.nextToken());
		}
	}
	
	/**
	 * Arguments are decoded here, but the setters store their arguments as given.
	 */
	public ListItemImageConditional (String source, String operator, String value, String image) {
		this.source = decode(source);
		this.operator = decode(operator);
		this.value = decode(value);
		this.image = decode(image);
	}
	
	public String getImage () {
		return image;
	}

	public void setImage (String image) {
		this.image = image;
	}

	public String getOperator () {
		return operator;
	}

	public void setOperator (String operator) {
		this.operator = operator;
	}

	public String getSource () {
		return source;
	}

	public void setSource (String source) {
		this.source = source;
	}

	public String getValue () {
		return value;
	}

	public void setValue (String value) {
		this.value = value;
	}

	/**
	 * Each field is encoded and joined with commas, the form the string constructor splits and
	 * decodes.
	 */
	public String toSettingString() {
		return encode(source) + "," + encode(operator) + "," +   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			encode(value) + "," + encode(image);   //$NON-NLS-1$
	}
	
	public static List createList (String settingString) {
		List conditionals = new ArrayList();
		if (settingString != null) {
			StringTokenizer st = new StringTokenizer(settingString, ";"); //$NON-NLS-1$
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				conditionals.add(new ListItemImageConditional(token));
			}
		}
		return conditionals;
	}
	
	public static ListItemImageConditional findMatch (List conditionals, String item, String description, String fullCaption) {
		// With no context attributes the bidirectional step in the other overload is skipped.
		return findMatch (conditionals, item, description, fullCaption, null );
	}
	
	public static ListItemImageConditional findMatch (List conditionals, String item, String description, String fullCaption, ContextAttributes attrs ) {
		ListItemImageConditional match = null;
		String value = null;

		// The loop stops at the first match, so list order sets priority.
		for (Iterator it = conditionals.iterator(); it.hasNext() && match == null; ) {
			ListItemImageConditional conditional = (ListItemImageConditional)it.next();
			value = null;
			// Any source other than DESCRIPTION or BOTH, including TOKEN or null, tests the item.
			if (SOURCE_DESCRIPTION.equalsIgnoreCase(conditional.getSource()))
				value = description;
			else if (SOURCE_FULL_CAPTION.equalsIgnoreCase(conditional.getSource()))
				value = fullCaption;
			else
				value = item;
			
			if (value != null && conditional.getValue() != null) {
				// The conversion runs only when the code page passes isBIDI and the attributes
				// supply bidi services.
				if (attrs!= null && isBIDI(attrs.getCodePage())) {
					HsrBidiServices hsr = attrs.getHsrBidiServices();
					if (hsr != null) {
						value = swapArabicNumbers (value );
						value = hsr.convertVisualToLogical(value, !hsr.isRTLScreen(), !hsr.isRTLScreen(), hsr.isSymmetricSwap());						
					}	
				}					
				// '|' splits the value into alternatives; any one matching is enough, e.g.
				// "abc|def" matches "XDEFY" under contains.
				StringTokenizer st = new StringTokenizer(conditional.getValue(), "|"); //$NON-NLS-1$
				while (st.hasMoreTokens() && match == null) {
					String temp = st.nextToken();
					// contains ignores case; every other operator falls through to the equality
					// test below.
					if (OPERATOR_CONTAINS.equalsIgnoreCase(conditional.getOperator())) {
						if (value.toLowerCase().indexOf(temp.toLowerCase()) != -1) {
							match = conditional;
							break;
						}
						continue;
					}
					// Equality trims both sides but is case-sensitive.
					if (value != null && temp.trim().equals(value.trim())) {
						match = conditional;
						break;
					}
				}
			}
		}
		return match;
	}	
	
private static boolean isBIDI ( int codePage ) {
		
		boolean isBIDI = false ;
		
		 
		// Only these three code pages return true.
		if ( codePage == 420 || codePage == 424 || codePage == 803 )
			isBIDI = true ;
		
		return isBIDI ;
		
	}
	/**
	 *	Replaces Arabic-Indic digits with ASCII digits
	 */
	public static String swapArabicNumbers(String str)
	{

			char buffer [] = str.toCharArray();
			for (int i = 0; i < buffer.length; i++ )
				if (buffer[i] >= '\u0660' && buffer[i] <= '\u0669')
				buffer[i] = (char) ((int)buffer[i] - 1584);
		return new String(buffer);
	} 
}
