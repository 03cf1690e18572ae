package com.ibm.hats.studio.melvoVio;

/**
 * One property of an Integration Object as offered when a web service or RESTful service is
 * made from it: the property's name, whether it is selected (and whether it is by default), the
 * alias it is published under ("" means its own name), its type (0 prompt, 1 extract, 2 other)
 * and, while the user edits the aliases, why the alias is not valid (0 valid, 1 not a Java
 * identifier, 2 used twice).
 */
public class WSProperty implements Cloneable {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2003, 2013."; //$NON-NLS-1$

	/** Property types. */
	public static final int TYPE_PROMPT = 0;
	public static final int TYPE_EXTRACT = 1;
	public static final int TYPE_OTHER = 2;

	/** Reasons an alias is not valid. */
	public static final int VALID = 0;
	public static final int INVALID_IDENTIFIER = 1;
	public static final int DUPLICATE_NAME = 2;

	/** The bean properties that set the bidi handling of an Integration Object. */
	private static final String[] BIDI_PROPERTIES = IOConstants.BidiIOProperties;

	private String name;
	private boolean selection;
	private boolean defaultSelection;
	private String alias;
	private int propertyType;
	/**
	 * Every new property starts out valid until an alias check says otherwise.
	 */
	private int invalidType = VALID;

	/** A copy to edit without touching this one (all fields are values, so a shallow copy). */
	public Object clone() {
		try {
			// A shallow copy is enough here. The fields are primitives and immutable strings, so
			// editing the copy never changes the original.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// This cannot happen, because the class implements Cloneable.
			throw new InternalError(e.toString());
		}
	}

	public WSProperty(String name, boolean selection, boolean defaultSelection) {
		// A property made this way has no alias and is of type TYPE_OTHER.
		this(name, selection, defaultSelection, "", TYPE_OTHER); //$NON-NLS-1$
	}

	public WSProperty(String name, boolean selection, boolean defaultSelection, String alias, int propertyType) {
		this.name = name;
		this.selection = selection;
		this.defaultSelection = defaultSelection;
		// A null alias is stored as "", so getAlias and toString never meet null.
		this.alias = alias != null ? alias : ""; //$NON-NLS-1$
		this.propertyType = propertyType;
	}

	public String getName() {
		return name;
	}

	public boolean getSelection() {
		return selection;
	}

	public void setSelection(boolean selection) {
		this.selection = selection;
	}

	public boolean isDefaultSelection() {
		return defaultSelection;
	}

	/** The alias; "" when the property is published under its own name. */
	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias != null ? alias : ""; //$NON-NLS-1$
	}

	/** TYPE_PROMPT, TYPE_EXTRACT or TYPE_OTHER. */
	public int getPropertyType() {
		return propertyType;
	}

	/** VALID, INVALID_IDENTIFIER or DUPLICATE_NAME. */
	public int getInvalidType() {
		return invalidType;
	}

	public void setInvalidType(int invalidType) {
		this.invalidType = invalidType;
	}

	/** Whether this is one of the properties that set the bidi handling of the object. */
	public boolean isBidiProperty() {
		return isBidiProperty(name);
	}

	/** Whether the bean property sets the bidi handling of an Integration Object. */
	public static boolean isBidiProperty(String propertyName) {
		if (propertyName == null) {
			return false;
		}
		for (int i = 0; i < BIDI_PROPERTIES.length; i++) {
			// The match is exact and case-sensitive.
			if (BIDI_PROPERTIES[i].equals(propertyName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The name of the query parameter that sets a bidi property on a RESTful method: "h" and the
	 * property's name with its first letter in upper case (hPromptReordering, ...).
	 */
	public static String getBidiParameterName(String propertyName) {
		// An empty name throws StringIndexOutOfBoundsException and a null name throws
		// NullPointerException.
		return "h" + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1); //$NON-NLS-1$
	}

	/**
	 * Whether the method parameters (JAXRSMethod.MethodParameter) already hold the bidi query
	 * parameters, so they must not be added again.
	 */
	public static boolean isBidiMethodParamList(java.util.List methodParameters) {
		if (methodParameters == null) {
			return false;
		}
		for (int i = 0; i < methodParameters.size(); i++) {
			Object o = methodParameters.get(i);
			// Entries that are not MethodParameter objects are ignored.
			if (o instanceof com.ibm.hats.studio.misc.JAXRSMethod.MethodParameter) {
				String name = ((com.ibm.hats.studio.misc.JAXRSMethod.MethodParameter) o).getParameterName();
				for (int j = 0; j < BIDI_PROPERTIES.length; j++) {
					// One matching bidi parameter is enough; the others need not be present.
					if (getBidiParameterName(BIDI_PROPERTIES[j]).equals(name)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public String toString() {
		// For example, name "account" with alias "acct" gives "account (acct)".
		return alias.length() > 0 ? name + " (" + alias + ")" : name; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
