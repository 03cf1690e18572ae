/*
 * Holds one screen field as a Hashtable of string properties keyed by the constants below.
 * xmlLegacyParser.parseField fills the map from XML attributes, and bidi and naming flags are kept
 * in ordinary fields beside it. Getters parse the stored strings on demand: position, length and
 * occurs go through Integer.valueOf, access is derived from the Protected and Hidden flags, and
 * the value masks hidden text. equals and hashCode are built from the same derived properties, and
 * createCopy duplicates both the flags and every map entry.
 */
package com.ibm.eNetwork.xml;

import com.ibm.etools.sfm.language.model.dbcs.FieldAttributeEnumeration;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.util.DBCSUtil;

import java.util.Hashtable;
import java.util.Set;

/**
 *	Field properties: 'name' value pairs.
 */

public class xmlField extends Hashtable
{

	public static final String copyright =
		"Licensed Materials - Property of IBM 5724-B75 AIMCSFM00 5724T07 " +
		"(C) Copyright IBM Corp. 2001, 2008 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Keys under which property values are stored as strings; turning them into numbers or
	 * booleans happens only in the getters.
	 */
	public final static String START_POSITION = "StartPosition";
	public final static String LENGTH = "Length";
	public final static String PROTECTED = "Protected";
	public final static String NUMERIC = "Numeric";
	public final static String PENDETECTABLE = "PenDectectable";
	public final static String HIDDEN = "Hidden";
	public final static String RESERVED = "Reserved";
	public final static String MODIFIED = "Modified";
	public final static String CLEAR = "Reset";
	public final static String TEXT = "Text";
	public final static String HIGH_INTENSITY = "HighIntensity";
	public final static String NAME = "Name";
	public final static String XSDELEMENT = "XSDElement";
	/**
	 * Kept outside the map, so Hashtable operations such as clear or putAll leave it untouched;
	 * equals and hashCode still read it through isBiDirectional.
	 */
	public boolean biDirectional = false;
	public boolean namedFromBMS = false;

	public final static String DBCS_ARRAY = "DBCSArray";

	public final static String NSYMBOL = "NSymbol";

	public final static String OCCURS = "Occurs";

	public final static String FIELD_ATTRIBUTE = "FieldAttribute";

	//biDi
	private boolean bidiSymmetricSwapping;
	private boolean bidiNumericSwapping;
	/**
	 * Set and returned as given; createCopy gives the copy its own String instances of these two
	 * values.
	 */
	private String bidiTextOrientation;
	private String bidiTextType;

	/**
	 * Retrieve the field attribute for the field, or the NONE
	 * literal if none is set.
	 * 
	 */
	public String getFieldAttribute() {
		if (get(FIELD_ATTRIBUTE) != null)
		return ((String) get(FIELD_ATTRIBUTE));
		else return FieldAttributeEnumeration.NONE_LITERAL.getName();
	}

	/**
	 * Retrieve the DBCSArray for the field, indicating the field
	 * is a DBCS (pure or mixed) field.
	 * 
	 */
	public String getDBCSArray() {
		if (get(DBCS_ARRAY) != null)
		return ((String) get(DBCS_ARRAY));
		else return null;
	}

	/**
	 * Retrieve the NSymbol for the field, indicating the field
	 * is an n-Symbol field.
	 * 
	 */
	public String getNSymbol() {
		if (get(NSYMBOL) != null)
		return ((String) get(NSYMBOL));
		else return null;
	}

	/**
	 * Return true if the field is pure DBCS
	 * field, false otherwise.
	 * 
	 */

	public boolean isDBCSPureField() {
		String DBCSArrayValue = getDBCSArray();
		if (DBCSArrayValue == null)
			return false;
		// Pure DBCS Fields will have the X'C0' bit turned on
		if (DBCSArrayValue.startsWith("192"))
			return true;
		// The test is on the text prefix, so any stored value whose first characters are 192
		// counts as pure.
		return false;
	}

	// 0 = protected, 1 = unprotected hidden, 2 = unprotected, 3 = hidden;
	// missing attributes leave the default of 3
	public int getAccess() {
		int returnValue = 3;
    try{
    // Example: Protected "true", Hidden "false" and Length "5" give 0, while Protected "true" with
    // Length "0" gives 3, and Protected "false" with Hidden "true" gives 1. A missing Hidden key
    // or a non-numeric Length throws inside the try and also leaves 3.
    if (this.get(xmlField.PROTECTED).equals("true"))
		if (this.get(xmlField.HIDDEN).equals("true") ||
			this.getLength()<=0)
			returnValue =  3;
		else	
			returnValue =  0;
	  else
		  if (this.get(xmlField.HIDDEN).equals("true"))
				returnValue =  1;
			else
				returnValue =  2;
    } catch (Exception e){}  

    return (returnValue);
	}
	
	public String getBiDirectional(){
		// Returns the text "true" or "false" for the flag, where isBiDirectional returns the
		// boolean itself.
		Boolean b = new Boolean(biDirectional);
		return b.toString();
	}

	public String getDefaultName() {
		String rc = null;
		if (get(START_POSITION) != null)
		{
			String scrField = TerminalMessages.getMessage("scrField");
			// The localized prefix is replaced by the fixed word Field when it contains DBCS
			// characters, so in that case a position of "81" gives the default name "Field81".
			if (DBCSUtil.containDBCSChar(scrField))
				scrField = "Field"; //$NON-NLS-1$
			rc = new StringBuilder(String.valueOf(scrField)).append((String) get(START_POSITION)).toString();
		}
		return rc;
	}

	public int getLength() {
		int returnInt = -1;
		// A non-numeric length string throws NumberFormatException to the caller; only an absent
		// key gives -1.
		if (get(LENGTH) != null)
			returnInt = Integer.valueOf((String)get(LENGTH)).intValue();
		return returnInt;
	}

	public String getName() {
		if (get(NAME) != null)
			return ((String)get(NAME));
		else
			return this.getDefaultName();
	}
	public int getPosition() {
		int returnInt = -1;
		if (get(START_POSITION) != null)
			returnInt = Integer.valueOf((String)get(START_POSITION)).intValue();
		return returnInt;
	}

	public String getValue() {
		String text = ((String) get(TEXT));

		// Requires the Hidden key: when it is absent, get returns null and this line throws
		// NullPointerException.
		if (get(HIDDEN).equals("true")) {
			// Hidden text is replaced by one space per unit of length, so Length "4" yields four
			// blanks. An absent length makes getLength return -1, and the allocation then throws
			// NegativeArraySizeException.
			char[] hide = new char[this.getLength()];

			for (int i = 0; i < hide.length; i++) {
				hide[i] = 0x20;
			}
			text = new String(hide);
			return text;
		}
		return text;
	}

	public int getOccurs() {
		// One occurrence when the Occurs key is absent; a present value is parsed as it stands, so
		// "0" returns 0.
		int occurs = 1;
		if (get(OCCURS) != null)
			return (Integer.valueOf((String)get(OCCURS))).intValue();
		return occurs;
	}

	public boolean isBiDirectional(){ return biDirectional; }
	public void setBiDirectional(boolean newState)
	{ biDirectional = newState; }

	public boolean isNamedFromBMS(){ return namedFromBMS; }
	public void setNamedFromBMS(boolean newState)
	{ namedFromBMS = newState; }

	//biDi
	public void setSymmetricSwapping(boolean symmetricSwapping) {
		this.bidiSymmetricSwapping = symmetricSwapping;
	}

	public boolean isSymmetricSwapping() {
		return bidiSymmetricSwapping;
	}

	public void setNumericSwapping(boolean numericSwapping) {
		this.bidiNumericSwapping = numericSwapping;
	}

	public boolean isNumericSwapping() {
		return bidiNumericSwapping;
	}

	public void setTextOrientation(String rtlOrLtr) {
		this.bidiTextOrientation = rtlOrLtr;
	}

	public String getTextOrientation() {
		return bidiTextOrientation;
	}

	public void setTextType(String logicalOrVisual) {
		this.bidiTextType = logicalOrVisual;
	}

	public void setPosition(int newPosition)
	{
		// Stored as a decimal string so getPosition can parse it back; this also changes what
		// getDefaultName returns.
		this.put( START_POSITION, Integer.toString(newPosition) );
	}

	public String getTextType() {
		return bidiTextType;
	}

	public void setName(String nameValue)
	{
		this.put( NAME, nameValue );
	}

    public Object getXSDElement()
    {
      Object rc = null ;
      rc = get(XSDELEMENT) ;
      return rc ;
    }
	/**
	 * Compares only the bidi flag, emptiness, access, length, position, value and name, so two
	 * fields that differ in other keys such as Numeric or Modified still compare equal. The
	 * getters it calls can throw, for example getValue when Hidden is absent.
	 */
	public synchronized boolean equals(Object comparator)
	{
		if (this == comparator)
			return true;
		boolean rc = false;
		if (comparator instanceof xmlField)
		{
			xmlField compareField = (xmlField)comparator;
			rc =  compareField.isBiDirectional() == isBiDirectional() &&
							compareField.isEmpty() == isEmpty() &&
							compareField.getAccess() == getAccess() &&
							compareField.getLength() == getLength() &&
							compareField.getPosition() == getPosition();
			rc &= compareField.getValue() == null ? getValue() == null : compareField.getValue().equals(getValue());
			rc &= compareField.getName() == null ? getName() == null : compareField.getName().equals(getName());
		}
		return rc;
	}

	// cached hash value, computed on first use
	private int hashCode = 0;
	public synchronized int hashCode()
	{
		// A sum of 0 is never treated as cached and is recomputed on each call; any nonzero sum is
		// returned on later calls without rereading the entries.
		int hash = hashCode;
		if (hash == 0)
		{
			// Sums the hash codes of the same properties equals compares, so fields that are equal
			// give equal sums; for example, Boolean contributes 1231 for true and 1237 for false.
			hash = ((new Boolean(isBiDirectional()).hashCode() +
							new Boolean(isEmpty()).hashCode()) +
							new Integer(getAccess()).hashCode() +
							new Integer(getLength()).hashCode() +
							new Integer(getPosition()).hashCode());
			hash += getName() == null ? 0 : getName().hashCode();
			hash += getValue() == null ? 0 : getValue().hashCode();
			hashCode = hash;
		}
		return hash;
	}

	public xmlField createCopy()
	{
		// The cached hashCode is not carried over, so the copy starts at 0 and computes its own.
		xmlField newField = new xmlField();
		newField.bidiNumericSwapping = bidiNumericSwapping;
		newField.biDirectional = biDirectional;
		newField.bidiSymmetricSwapping = bidiSymmetricSwapping;
		if (bidiTextOrientation != null)
			newField.bidiTextOrientation = new String(bidiTextOrientation);
		if (bidiTextType != null)
			newField.bidiTextType = new String(bidiTextType);
		newField.namedFromBMS = namedFromBMS;
		// Snapshots the keys into an array before looping; put stores the same value references,
		// so the copy and the original share each value object.
		Set s = this.keySet();
		Object [] ar = s.toArray();
		for (int x = 0; x < ar.length; x++)
		{
		  newField.put( ar[x], this.get(ar[x]) );
		}
		return newField;
	}

}
