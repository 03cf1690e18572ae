/*
 * Parses and rebuilds the string IDs that describe custom screen recognition logic. The two region
 * comparison formats are "|"-separated lists that start with a fixed ID. The global variable
 * format is a class name or alias, then "::", then "{leftType(parts)}RELATION{rightType(parts)}".
 * The constructor picks the format from the leading token and fills the matching fields, which the
 * getters then expose; for the variable format it hands the text to parseLogicString, which uses
 * parseParameters and the isValid checks. The static build methods write the same formats, and
 * rebuildID classifies a parsed variable comparison with the isCheck methods and writes it back
 * through those builders.
 */
package com.ibm.hats.studio.misc;

import java.text.ParseException;
import java.util.StringTokenizer;

public class CustomScreenRecoParser {
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	// Defining some strings
	
	public static String ID_COMP_REG_TO_VAL = "HPubRegionToVal";
	public static String ID_COMP_REG_TO_REG = "HPubRegionToRegion";
	public static String COMPARISON_TYPE_TEXT_CASE_SENSITIVE = "TEXT";
	public static String COMPARISON_TYPE_TEXT_CASE_INSENSITIVE = "TEXTIGNORECASE";
	public static String COMPARISON_TYPE_NUMERIC = "NUMERIC";
	/**
	 * The build methods join fields with this, and the constructor uses it as the StringTokenizer
	 * delimiter, so a field value that contains "|" is read back as more than one token.
	 */
	public static String TOKEN_DELIMITER = "|";

	public static final String GV_CUSTOM_SCREEN_RECO_ALIAS = "VariableCompare";
	public static final String GV_CUSTOM_SCREEN_RECO_FULL_CLASS = "com.ibm.hats.common.customlogic.GlobalVariableScreenReco";
	/**
	 * getClassFromID and getLogicFromID treat this as a two-character substring, while the
	 * constructor passes it to StringTokenizer, which treats each ':' as a separate delimiter.
	 */
	public static final String CLASS_FROM_SETTINGS_SEPARATOR = "::";
	public static final String RELATION_EQUAL = "EQUAL";
	public static final String RELATION_NOTEQUAL = "NOTEQUAL";
	public static final String RELATION_GREATERTHAN = "GREATERTHAN";
	public static final String RELATION_LESSTHAN = "LESSTHAN";
	public static final String RELATION_GREATERTHANOREQUAL = "GREATERTHANOREQUAL";
	public static final String RELATION_LESSTHANOREQUAL = "LESSTHANOREQUAL";
	public static final String TYPE_INTEGER = "integer";
	public static final String TYPE_BOOLEAN = "boolean";
	public static final String TYPE_STRING = "string";
	public static final String TYPE_VARIABLE = "variable";
	public static final String PART_NAME = "name";
	public static final String PART_OPTION = "option";
	public static final String PART_RESOURCE = "resource";
	public static final String PART_RESOURCE_LOCAL = "local";
	public static final String PART_RESOURCE_SHARED = "shared";
	public static final String PART_INDEX = "index";
	public static final String PART_VALUE = "value";
	
	public static final String PROPERTY_VALUE = "value";
	public static final String PROPERTY_EXISTS = "exists";
	public static final String PROPERTY_LENGTH = "length";
	public static final String PROPERTY_OBJECT = "object";
	public static final String BOOLEAN_VALUE_TRUE = "true";
	public static final String BOOLEAN_VALUE_FALSE = "false";
	

	/**
	 * Region comparison fields filled from the "|" tokens; the second-region fields are set only
	 * for the region-to-region format and sText only for region-to-value, so the others stay null.
	 */
	private String sRecoID, sOperator, sType, sText, sTop, sLeft, sBottom,
			sRight, sTop2, sLeft2, sBottom2, sRight2;
	
	// Global variable comparison
	private String leftType, rightType, leftName, rightName, rightValue, leftValue, leftProperty, rightProperty,
		leftResource, rightResource;
	/**
	 * -1 means the ID had no index part; parseLogicString replaces it only when an index was
	 * given, and rebuildID tests for -1 to choose the builder overload without an index.
	 */
	private int leftIndex = -1, rightIndex = -1;
	private String relation;
	
	private boolean parseSuccessful = false;
	private ParseException parseError;

	/**
	 * Constructor for creating a parser object to encapsulate all the details
	 * of the custom logic parameters
	 * 
	 * @param id
	 */
	public CustomScreenRecoParser(String id) {
		// StringTokenizer skips empty fields between adjacent delimiters, and nextToken throws
		// NoSuchElementException when the ID has fewer tokens than the chosen format reads, as an
		// empty ID does here.
		StringTokenizer stringTok = new StringTokenizer(id, TOKEN_DELIMITER, false);
		sRecoID = stringTok.nextToken();
		
		//initialize attributes depending on the recognition logic
		if (sRecoID.equals(ID_COMP_REG_TO_VAL) ) { // Comparison Region To Value logic
			// Tokens are read in the order buildCompRegToValID writes them: operator, type, then
			// top, left, bottom and right.
			sOperator = stringTok.nextToken();
			sType = stringTok.nextToken();
			sTop = stringTok.nextToken();
			sLeft = stringTok.nextToken();
			sBottom = stringTok.nextToken();
			sRight = stringTok.nextToken();
			// The compared text is optional: an ID built with an empty value ends in "|", leaves
			// no further token and gets "" here.
			if (stringTok.hasMoreTokens())
				sText = stringTok.nextToken();
			else
				sText = "";
		} else if (sRecoID.equals(ID_COMP_REG_TO_REG) ) {
			// All ten tokens after the ID are required, in the order buildCompRegToRegID writes
			// them.
			sOperator = stringTok.nextToken();
			sType = stringTok.nextToken();
			sTop = stringTok.nextToken();
			sLeft = stringTok.nextToken();
			sBottom = stringTok.nextToken();
			sRight = stringTok.nextToken();
			sTop2 = stringTok.nextToken();
			sLeft2 = stringTok.nextToken();
			sBottom2 = stringTok.nextToken();
			sRight2 = stringTok.nextToken();	
		} else {	
			//VariableCompare::{variable(name=example,option=exists,resource=shared)}EQUAL{boolean(value=true)}
			stringTok = new StringTokenizer(id, CLASS_FROM_SETTINGS_SEPARATOR, false);
			sRecoID = stringTok.nextToken();
			// Only the alias or the full class name leads to parsing; any other prefix leaves
			// every comparison field null or -1 and only sRecoID set.
			if (sRecoID.equals(GV_CUSTOM_SCREEN_RECO_ALIAS)
					|| sRecoID.equals(GV_CUSTOM_SCREEN_RECO_FULL_CLASS)) { 
				try {
					// removeClassPrefix drops everything up to the first "::", so parseLogicString
					// sees only the braces part, e.g.
					// "{variable(name=A,option=exists,resource=shared)}EQUAL{boolean(value=true)}".
					parseLogicString(removeClassPrefix(id));
				} catch (ParseException pe) {
					// The exception is printed and construction still completes; fields assigned
					// before the failing check keep their values, and the rest stay null or -1.
					pe.printStackTrace();
				}
			}
		}
		
	}

	/**
	 * Method to get the recognition logic ID
	 * 
	 * @return String
	 */
	public String getRecoID() {
		return sRecoID;
	}

	/**
	 * @return sOperator.
	 */
	public String getOperator() {
		return sOperator;
	}

	/**
	 * Method to get type of comparison to be performed
	 * 
	 * @return String
	 */
	public String getType() {
		return sType;
	}

	/**
	 * Method to get the text to be compared
	 * 
	 * @return String
	 */
	public String getText() {
		return sText;
	}

	/**
	 * Method that returns the top border of the region
	 * 
	 * @return String
	 */
	public String getTop() {
		return sTop;
	}

	/**
	 * Method returns the left border of the region
	 * 
	 * @return String
	 */
	public String getLeft() {
		return sLeft;
	}

	/**
	 * Method returns the bottom border of the region
	 * 
	 * @return String
	 */
	public String getBottom() {
		return sBottom;
	}

	/**
	 * Method returns the right border of the region
	 * 
	 * @return String
	 */
	public String getRight() {
		return sRight;
	}
	
	
	/**
	 * Method that returns the top border of the SECOND region
	 * 
	 * @return String
	 */
	public String getTop2() {
		return sTop2;
	}

	/**
	 * Method returns the left border of the SECOND region
	 * 
	 * @return String
	 */
	public String getLeft2() {
		return sLeft2;
	}

	/**
	 * Method returns the bottom border of the SECOND region
	 * 
	 * @return String
	 */
	public String getBottom2() {
		return sBottom2;
	}

	/**
	 * Method returns the right border of the SECOND region
	 * 
	 * @return String
	 */
	public String getRight2() {
		return sRight2;
	}	

	/**
	 * Method to build and return the fully-qualified ID for Comparison Region to
	 * Value recognition logic
	 * 
	 * @param op
	 * @param type
	 * @param top
	 * @param left
	 * @param bottom
	 * @param right
	 * @param val
	 * @return
	 */
	public static String buildCompRegToValID(String op, String type,
			String top, String left, String bottom, String right, String val) {
		// With ("op","TEXT","1","2","1","10","abc") this gives the value of ID_COMP_REG_TO_VAL
		// followed by "|op|TEXT|1|2|1|10|abc", which the constructor reads back field by field.
		return ("HPubRegionToVal" + TOKEN_DELIMITER + op + TOKEN_DELIMITER
				+ type + TOKEN_DELIMITER + top + TOKEN_DELIMITER + left
				+ TOKEN_DELIMITER + bottom + TOKEN_DELIMITER + right
				+ TOKEN_DELIMITER + val);
	}
	
	/**
	 * Method to build and return the fully-qualified ID for Comparison Region to
	 * Region recognition logic
	 * 
	 * @param op
	 * @param type
	 * @param top
	 * @param left
	 * @param bottom
	 * @param right
	 * @param top2
	 * @param left2
	 * @param bottom2
	 * @param right2
	 * @return
	 */
	public static String buildCompRegToRegID(String op, String type,
			String top, String left, String bottom, String right, String top2,String left2,
			String bottom2, String right2) {
		// Same layout as the region-to-value builder, with the second region's four borders in
		// place of the compared value.
		return ("HPubRegionToRegion" + TOKEN_DELIMITER + op + TOKEN_DELIMITER
				+ type + TOKEN_DELIMITER + top + TOKEN_DELIMITER + left
				+ TOKEN_DELIMITER + bottom + TOKEN_DELIMITER + right
				+ TOKEN_DELIMITER + top2 + TOKEN_DELIMITER + left2 
			    + TOKEN_DELIMITER + bottom2 + TOKEN_DELIMITER + right2);
		
	}
	
	//name, relation, resource, boolean
	public static String buildVerifyGVExistsID(String sName,  String sRelation, String sResource, String sBoolean) {
		// Always writes the full class name, never the alias. With ("A","EQUAL","shared","true")
		// the text after "::" is
		// "{variable(name=A,option=exists,resource=shared)}EQUAL{boolean(value=true)}".
		return GV_CUSTOM_SCREEN_RECO_FULL_CLASS + CLASS_FROM_SETTINGS_SEPARATOR
				+ '{' + TYPE_VARIABLE + '(' + PART_NAME + '=' + sName 
				+ ',' + PART_OPTION + '=' + PROPERTY_EXISTS + ',' + PART_RESOURCE + '=' + sResource + ')' + '}'
				+ sRelation + '{'+ TYPE_BOOLEAN + '(' + PART_VALUE + '=' +  sBoolean + ')' + '}';		
	}	
	//name, relation, resource, index, boolean
	public static String buildVerifyGVExistsID(String sName, String sRelation, String sResource, String sIndex, String sBoolean) {
		// The index part comes last, after resource, because parseParameters takes a comma after
		// the resource value to mean that an index follows, and reads the index up to the closing
		// parenthesis.
		return GV_CUSTOM_SCREEN_RECO_FULL_CLASS + CLASS_FROM_SETTINGS_SEPARATOR
				+ '{' + TYPE_VARIABLE + '(' + PART_NAME + '=' + sName 
				+ ',' + PART_OPTION + '=' + PROPERTY_EXISTS + ',' + PART_RESOURCE + '=' + sResource + ',' + PART_INDEX + '=' + sIndex + ')' + '}' 
				+ sRelation + '{' + TYPE_BOOLEAN + '(' + PART_VALUE + '=' +  sBoolean + ')' + '}';		
	}	

	public static String buildVerifyGVLengthID (String sName, String sRelation, String sResource, String sValue) {
		// The right side is written as an integer literal, so parsing it later fails with "Invalid
		// integer value." unless sValue is a whole number.
		return GV_CUSTOM_SCREEN_RECO_FULL_CLASS + CLASS_FROM_SETTINGS_SEPARATOR
				+ '{' + TYPE_VARIABLE + '(' + PART_NAME + '=' + sName 
				+ ',' + PART_OPTION + '=' + PROPERTY_LENGTH + ',' + PART_RESOURCE + '=' + sResource + ')' + '}'
				+ sRelation + '{' + TYPE_INTEGER + '(' + PART_VALUE + '=' +  sValue + ')' + '}';		
	}	

	public static String buildVerifyGVLengthID (String sName, String sRelation, String sResource, String sIndex, String sValue) {
		// Same as the length builder above, with ",index=" and sIndex after the resource part,
		// e.g. "resource=local,index=2".
		return GV_CUSTOM_SCREEN_RECO_FULL_CLASS + CLASS_FROM_SETTINGS_SEPARATOR
				+ '{' + TYPE_VARIABLE + '(' + PART_NAME + '=' + sName 
				+ ',' + PART_OPTION + '=' + PROPERTY_LENGTH + ',' + PART_RESOURCE + '=' + sResource + ',' + PART_INDEX + '=' + sIndex + ')' + '}'
				+ sRelation + '{' + TYPE_INTEGER + '(' + PART_VALUE + '=' +  sValue + ')' + '}';		
	}
	
	public static String buildVerifyGVValueID (String sName, String sRelation, String sResource, String sType, String sValue) {
		// The caller passes the right-hand type, so one builder serves integer, string and boolean
		// value checks; rebuildID passes TYPE_INTEGER, TYPE_STRING or TYPE_BOOLEAN.
		return GV_CUSTOM_SCREEN_RECO_FULL_CLASS + CLASS_FROM_SETTINGS_SEPARATOR
				+ '{' + TYPE_VARIABLE + '(' + PART_NAME + '=' + sName 
				+ ',' + PART_OPTION + '=' + PROPERTY_VALUE + ',' + PART_RESOURCE + '=' + sResource + ')' + '}'
				+ sRelation + '{' + sType + '(' + PART_VALUE + '=' +  sValue + ')' + '}';		
	}
	
	public static String buildVerifyGVValueID (String sName, String sRelation, String sResource, String sIndex, String sType, String sValue) {
		// Indexed form of the value builder, with the index part after the resource part as in the
		// other indexed builders.
		return GV_CUSTOM_SCREEN_RECO_FULL_CLASS + CLASS_FROM_SETTINGS_SEPARATOR
				+ '{' + TYPE_VARIABLE + '(' + PART_NAME + '=' + sName 
				+ ',' + PART_OPTION + '=' + PROPERTY_VALUE + ',' + PART_RESOURCE + '=' + sResource + ',' + PART_INDEX + '=' + sIndex + ')' + '}'
				+ sRelation + '{' + sType + '(' + PART_VALUE + '=' +  sValue + ')' + '}';		
	}
	
	public String getLeftType() {
		return leftType;
	}

	public String getRightType() {
		return rightType;
	}

	/**
	 * For a variable side this is the variable name; parseParameters returns a literal's value in
	 * the same array slot.
	 */
	public String getLeftName() {
		return leftName;
	}
	public void setLeftName(String name) {
		this.leftName = name;
	}

	/**
	 * When the right side is a literal, as it is in every ID the builders write, this holds its
	 * value text, e.g. "5" for "{integer(value=5)}"; the isCheck methods and rebuildID read it
	 * that way.
	 */
	public String getRightName() {
		return rightName;
	}

	public String getLeftValue() {
		return leftValue;
	}

	public String getRightValue() {
		return rightValue;
	}

	public String getLeftProperty() {
		return leftProperty;
	}
	
	public String getRightProperty() {
		return rightProperty;
	}

	/**
	 * -1 unless the left variable part had an index.
	 */
	public int getLeftIndex() {
		return leftIndex;
	}

	public int getRightIndex() {
		return rightIndex;
	}

	public String getLeftResource() {
		return leftResource;
	}

	public String getRightResource() {
		return rightResource;
	}

	public String getRelation() {
		return relation;
	}
	
	//{variable(name=ZiZza, option=length, resource=local)}GREATERTHANOREQUAL{integer(value=5)}
	private void parseLogicString(String logicString) throws ParseException {
		// Positions of "{", "}", "(" and ")" for the left and right halves; the relation is the
		// text between the two halves.
		int startType1,       endType1,       startParms1, endParms1;
		int                               startType2,       endType2,       startParms2, endParms2;	
		startType1 = logicString.indexOf("{"); 
		endType1 = logicString.indexOf("}");
		// The first "{" and the first "}" in the string bound the left half, so the left half must
		// come first and must not contain another "}".
		if (startType1 > endType1 || startType1==-1 || endType1==-1) {
			throw new ParseException("First logic brackets are invalid or missing.", -1);	
		}
		startParms1 = logicString.indexOf("("); 
		endParms1 = logicString.indexOf(")");
		// The ")" must sit directly before the "}": in "{integer(value=5)}" the "(" is at 8, ")"
		// at 16 and "}" at 17, so 16 == 17 - 1 passes, while any text between ")" and "}" fails.
		if (startType1 > startParms1 || startParms1 > endParms1 || endParms1 != endType1 - 1 || startParms1==-1 || endParms1==-1) {
			throw new ParseException("First logic parameter parenthesis invalid.", startType1);
		}
		// Searching from just past the first "}" finds the right half; text after its "}" is never
		// examined.
		startType2 = logicString.indexOf("{", endType1+1); 
		endType2 = logicString.indexOf("}", endType1+1);
		if (startType2 > endType2 || startType2==-1 || endType2==-1 ) {
			throw new ParseException("Second logic brackets are invalid or missing.", endType1);	
		}
		// Starting at startType2 keeps the left half's parentheses from being found again.
		startParms2 = logicString.indexOf("(", startType2); 
		endParms2   = logicString.indexOf(")", startType2);
		if (startParms2 > endParms2 || endParms2 != endType2 - 1 || startParms2==-1 || endParms2 ==-1) {
			throw new ParseException("Second logic parameter parenthesis invalid.", startType2);
		}
		
		// The type is the text between "{" and "("; isValidType needs an exact lowercase match, so
		// "{Integer(value=5)}" fails.
		leftType = isValidType(logicString.substring(startType1+1, startParms1));
		
		String parms1 = logicString.substring(startParms1+1, endParms1);
		
		// The relation is everything between the halves, untrimmed; in
		// "{integer(value=5)}EQUAL{boolean(value=true)}" it is substring(18, 23) = "EQUAL", and "
		// EQUAL" with a space would fail.
		relation = isValidRelation((logicString.substring(endType1 + 1, startType2)));
		
		rightType = isValidType(logicString.substring(startType2+1, startParms2));
		
		String parms2 = logicString.substring(startParms2+1, endParms2);
				
		// Each array holds {name or value, option, resource, index}; the last three are null for
		// literal types.
		String divParms1[] = parseParameters(leftType, parms1);
		String divParms2[] = parseParameters(rightType, parms2);
		
		leftName = divParms1[0];
		leftProperty = divParms1[1];
		leftResource = divParms1[2];	
		if (divParms1[3] != null) {
			// parseParameters has already checked that the index text parses as an integer, so
			// this call succeeds.
			leftIndex = Integer.parseInt(divParms1[3]);
		}
		
		rightName = divParms2[0];
		rightProperty = divParms2[1];
		rightResource = divParms2[2];
		if (divParms2[3] != null) {
			rightIndex = Integer.parseInt(divParms2[3]);
		}
	}
	
	
	
	//(name=ZiZza, option=length, resource=local, index=3)
	private String[] parseParameters(String type, String parms) throws ParseException {
		// property, resource and index start null and are set only on the variable path.
		String name, property = null, resource = null, index = null;
		if (TYPE_VARIABLE.equals(type)) {
			int namePartStart, nameStart, nameEnd;
			namePartStart = parms.indexOf(PART_NAME);
			nameStart = parms.indexOf("=", namePartStart);
			// The name ends at the first comma in the parameters, so name must be the first part
			// and cannot contain a comma: "name=A,option=exists,resource=shared" yields "A".
			nameEnd = parms.indexOf(",");
			if (namePartStart == -1) {
				throw new ParseException("No name in variable declaration.", -1);
			}
			name = parms.substring(nameStart+1, nameEnd);
			
			int propertyPartStart, propertyStart, propertyEnd;
			propertyPartStart = parms.indexOf(PART_OPTION);
			propertyStart = parms.indexOf("=", propertyPartStart);
			// The option value ends at the next comma after "option", so option cannot be the last
			// part.
			propertyEnd = parms.indexOf(",", propertyPartStart);
			if (propertyPartStart == -1) {
				throw new ParseException("No property in variable declaration.", -1);
			}
			property = isValidProperty(parms.substring(propertyStart+1, propertyEnd));
			
			// lastIndexOf finds the final occurrence of "resource", so a name that contains that
			// word earlier in the list does not hide the real resource part.
			int resourcePartStart = parms.lastIndexOf(PART_RESOURCE);
			int resourceStart = parms.indexOf("=", resourcePartStart);
			int resourceEnd = parms.indexOf(",", resourcePartStart);
			if (resourcePartStart == -1) {
				throw new ParseException("No resource in variable declaration.", -1);
			}
			// A comma after the resource value means an index part follows:
			// "resource=shared,index=3" gives resource "shared" and index "3". Without a comma,
			// the resource runs to the closing parenthesis.
			if (resourceEnd != -1) {
				resource = isValidResource(parms.substring(resourceStart+1, resourceEnd));
				int indexPartStart = parms.indexOf(PART_INDEX);
				int indexStart = parms.indexOf("=", indexPartStart);
				// The index is all text after the "=" that follows "index"; new Integer only
				// checks that it parses, so "x" raises "Invalid index value.".
				index = parms.substring(indexStart+1);
				try {
					new Integer(index);	
				}
				catch (NumberFormatException nfe) {
					throw new ParseException("Invalid index value.", -1);
				}
			} else {
				resource = isValidResource(parms.substring(resourceStart+1));
			}
			
		} else if (TYPE_INTEGER.equals(type) || TYPE_BOOLEAN.equals(type) || TYPE_STRING.equals(type)) {
			// A literal type holds a single value part; everything after its "=" becomes the
			// value, returned in the name slot.
			int valuePartStart = parms.indexOf(PART_VALUE);
			int valueStart = parms.indexOf("=", valuePartStart);
			name = parms.substring(valueStart+1);
			try {
				// Only integer values are checked for form: "5" passes and "5a" raises "Invalid
				// integer value.", while string and boolean values are kept as written.
				if (TYPE_INTEGER.equals(type)) {
					new Integer(name);
				}				
			}
			catch (NumberFormatException nfe) {
				throw new ParseException("Invalid integer value.", -1);
			}
		}
		else {
			throw new ParseException("Invalid type.", -1);
		}
		return new String[] {name, property, resource, index};
	}

	public static String getClassFromID(String ID) {  
		// Returns the text before the first "::", e.g. "VariableCompare" for
		// "VariableCompare::{...}", or null when the ID has no separator.
		int clip = ID.toLowerCase().indexOf(CLASS_FROM_SETTINGS_SEPARATOR);
		if (clip < 0) {
			return null;
		}
		String val = ID.substring(0,clip);
		return val;
	}
	
	public static String getLogicFromID(String ID) {
		int clip = ID.toLowerCase().indexOf(CLASS_FROM_SETTINGS_SEPARATOR);
		if (clip < 0) {
			return null;
		}
		// Returns everything after the first "::"; any later "::" stays part of the result.
		String val = ID.substring(clip+CLASS_FROM_SETTINGS_SEPARATOR.length(),ID.length());
		return val;
	}

	// removes the class name portion of the logic string
	protected static String removeClassPrefix(String logicString) {
		// Text that contains neither the full class name nor the alias is returned unchanged; the
		// check finds either name anywhere in the string, not only at the start.
		if (logicString.trim().indexOf(GV_CUSTOM_SCREEN_RECO_FULL_CLASS) == -1
				&& logicString.trim().indexOf(GV_CUSTOM_SCREEN_RECO_ALIAS) == -1) {
			return logicString;
		}
		// When the name is present but no "::" follows it, getLogicFromID returns null and the
		// input is returned as it was.
		String cutLogicString = CustomScreenRecoParser.getLogicFromID(logicString);
		if (cutLogicString == null) {
			return logicString;
		} else {
			return cutLogicString;
		}
	}
	
	
	private String isValidRelation(String relation) throws ParseException {
		// Each isValid method returns its argument when it exactly equals one of the allowed
		// constants, case included, and otherwise throws ParseException, so callers can validate
		// and assign in one step.
		if (RELATION_EQUAL.equals(relation) ||
			RELATION_NOTEQUAL.equals(relation) ||
			RELATION_GREATERTHAN.equals(relation) ||
			RELATION_LESSTHAN.equals(relation) ||
			RELATION_GREATERTHANOREQUAL.equals(relation) ||
			RELATION_LESSTHANOREQUAL.equals(relation)) {
			return relation;
		} else {
			throw new ParseException("Invalid relation.", -1);	
		}
	}

	private String isValidType(String type) throws ParseException {
		// Any of the four types is accepted on either side, although every isCheck method needs a
		// variable on the left.
		if (TYPE_VARIABLE.equals(type) ||
			TYPE_STRING.equals(type) ||
			TYPE_INTEGER.equals(type) ||
			TYPE_BOOLEAN.equals(type)) {
			return type;
		} else {
			throw new ParseException("Invalid type.", -1);	
		}
	}

	private String isValidProperty(String property) throws ParseException {
		// "object" passes here but matches none of the isCheck tests, so rebuildID handles such an
		// ID in its final string-or-boolean branch.
		if (PROPERTY_EXISTS.equals(property) ||
			PROPERTY_VALUE.equals(property) ||
			PROPERTY_LENGTH.equals(property) ||
			PROPERTY_OBJECT.equals(property)) {
			return property;
		} else {
			throw new ParseException("Invalid property.", -1);	
		}
	}

	private String isValidResource(String resource) throws ParseException {
		// Only "local" and "shared" are accepted, in lowercase.
		if (PART_RESOURCE_LOCAL.equals(resource) ||
			PART_RESOURCE_SHARED.equals(resource)) {
			return resource;
		} else {
			throw new ParseException("Invalid resource.", -1);	
		}
	}
	
	//determine if it checks that the variable exists
	//{variable(name=Hello, option=exists, resource=shared)}EQUAL{boolean(value=true)}
	public boolean isCheckExistingType() {
		//check 1   
		boolean check1 = getLeftType().equals(TYPE_VARIABLE) && getLeftProperty().equals(PROPERTY_EXISTS) && getRightType().equals(TYPE_BOOLEAN);

		//check2
		boolean check2;
		String s = getRightName();
		// The right-hand value text is compared without regard to case, so "TRUE" counts as true;
		// the variable counts as existing for EQUAL true or NOTEQUAL false.
		check2 = ((s.equalsIgnoreCase(BOOLEAN_VALUE_TRUE) && getRelation().equalsIgnoreCase(RELATION_EQUAL)) ||
				  (s.equalsIgnoreCase(BOOLEAN_VALUE_FALSE) && getRelation().equalsIgnoreCase(RELATION_NOTEQUAL)));
				
		// Reads fields that only a successful variable parse sets; if that parse failed or never
		// ran, getLeftType returns null and this call throws NullPointerException.
		return (check1 && check2);
	}

	//determine if it checks that the variable does not exist
	public boolean isCheckNotExistingType() {
		//check 1   
		boolean check1 = getLeftType().equals(TYPE_VARIABLE) && getLeftProperty().equals(PROPERTY_EXISTS) && getRightType().equals(TYPE_BOOLEAN);

		//check2
		boolean check2;
		String s = getRightName();
		// Same tests as in isCheckExistingType.
		check2 = ((s.equalsIgnoreCase(BOOLEAN_VALUE_TRUE) && getRelation().equalsIgnoreCase(RELATION_EQUAL)) ||
				  (s.equalsIgnoreCase(BOOLEAN_VALUE_FALSE) && getRelation().equalsIgnoreCase(RELATION_NOTEQUAL)));
				
		// Shares check1 with isCheckExistingType but negates check2, so EQUAL false, NOTEQUAL true
		// or GREATERTHAN true all count as not existing; for any exists comparison with a boolean
		// right side, exactly one of the two methods returns true.
		return (check1 && !check2);
	}	
		
	
	public boolean isCheckLengthType () {//{variable(name=ZiZza, option=length, resource=local)}GREATERTHANOREQUAL{integer(value=5)}
		// The integer on the right is the length the variable is compared against.
		return getLeftType().equals(TYPE_VARIABLE) && 
			   getLeftProperty().equals(PROPERTY_LENGTH) && 
			   getRightType().equals(TYPE_INTEGER);
	}	
	
	private boolean isCheckValueType () {
		// Shared by the integer and the string value checks; the right-hand type then tells them
		// apart.
		return getLeftType().equals(TYPE_VARIABLE) && getLeftProperty().equals(PROPERTY_VALUE);
	}	

	public boolean isCheckIntegerValueType () {
		return isCheckValueType() && getRightType().equals(TYPE_INTEGER);		
	}
	public boolean isCheckStringValueType () {
		// Boolean literals count as string value checks here; rebuildID separates them again by
		// the literal's text.
		return isCheckValueType() && (getRightType().equals(TYPE_STRING) || getRightType().equals(TYPE_BOOLEAN));		
	}
		
	public String rebuildID() {
		// Requires a parsed variable comparison, since the getters used below return null
		// otherwise.
		int index = getLeftIndex();
		// Any resource other than "shared", ignoring case, is written back as local.
		boolean isShared = getLeftResource().equalsIgnoreCase(PART_RESOURCE_SHARED);
		// Branches are tried in order: exists, not exists, length, integer value, then everything
		// else as string or boolean. Each branch uses the indexed builder when index is not -1,
		// and all output starts with the full class name. In the two exists branches the boolean
		// literal is set by which check matched, not copied from the parsed value.
		if (isCheckExistingType()) {//exists
			if (index == -1) {
				if (isShared) {
					return buildVerifyGVExistsID(getLeftName(), getRelation(), PART_RESOURCE_SHARED, BOOLEAN_VALUE_TRUE);
				} else {
					return buildVerifyGVExistsID(getLeftName(), getRelation(), PART_RESOURCE_LOCAL, BOOLEAN_VALUE_TRUE);
				}	
			} else {
				if (isShared) {
					return buildVerifyGVExistsID( getLeftName(), getRelation(), PART_RESOURCE_SHARED, String.valueOf(index),BOOLEAN_VALUE_TRUE);
				} else {
					return buildVerifyGVExistsID( getLeftName(), getRelation(), PART_RESOURCE_LOCAL, String.valueOf(index),BOOLEAN_VALUE_TRUE);
				}	
			}			
		} else if (isCheckNotExistingType()) {
			if (index == -1) {
				if (isShared) { 
					return buildVerifyGVExistsID(getLeftName(), getRelation(), PART_RESOURCE_SHARED, BOOLEAN_VALUE_FALSE);
				} else {
					return buildVerifyGVExistsID(getLeftName(), getRelation(), PART_RESOURCE_LOCAL,  BOOLEAN_VALUE_FALSE);
				}	
			} else {
				if (isShared) {
					return buildVerifyGVExistsID( getLeftName(), getRelation(), PART_RESOURCE_SHARED, String.valueOf(index), BOOLEAN_VALUE_FALSE);
				} else {
					return buildVerifyGVExistsID( getLeftName(), getRelation(), PART_RESOURCE_LOCAL, String.valueOf(index), BOOLEAN_VALUE_FALSE);
				}
			}
		} else if (isCheckLengthType()) { //length

			// The right value text, e.g. "5", goes into the integer part unchanged.
			if (index == -1) {
				if (isShared) {
					return buildVerifyGVLengthID( getLeftName(), getRelation(), PART_RESOURCE_SHARED, getRightName());
				} else {
					return buildVerifyGVLengthID( getLeftName(), getRelation(), PART_RESOURCE_LOCAL, getRightName());
				}			
			} else {
				if (isShared) {
					return buildVerifyGVLengthID(getLeftName(), getRelation(), PART_RESOURCE_SHARED, String.valueOf(index), getRightName());
				} else {
					return buildVerifyGVLengthID(getLeftName(), getRelation(), PART_RESOURCE_LOCAL,  String.valueOf(index), getRightName());
				}
			}
		} else if (isCheckIntegerValueType()) { //Integer	
			// Integer value checks write TYPE_INTEGER explicitly instead of reading it back from
			// getRightType.
			if (index == -1) {
				if (isShared) {
					return buildVerifyGVValueID( getLeftName(), getRelation(), PART_RESOURCE_SHARED,TYPE_INTEGER, getRightName());
				} else {
					return buildVerifyGVValueID( getLeftName(), getRelation(), PART_RESOURCE_LOCAL, TYPE_INTEGER, getRightName());
				}			
			} else {
				if (isShared) {
					return buildVerifyGVValueID( getLeftName(), getRelation(), PART_RESOURCE_SHARED, String.valueOf(index), TYPE_INTEGER, getRightName());
				} else {
					return buildVerifyGVValueID( getLeftName(), getRelation(), PART_RESOURCE_LOCAL,  String.valueOf(index), TYPE_INTEGER, getRightName());
				}
			}
		} else { //string or boolean	
			String b = getRightName();
			// The choice rests on the literal's text, not on the parsed right type: a string
			// literal "True" is written back as a boolean, and a boolean literal "yes" is written
			// back as a string.
			if (!b.equalsIgnoreCase(BOOLEAN_VALUE_FALSE) && !b.equalsIgnoreCase(BOOLEAN_VALUE_TRUE)) { //string
				if (index == -1) {
					if (isShared) {
						return buildVerifyGVValueID( getLeftName(), getRelation(), PART_RESOURCE_SHARED,TYPE_STRING, b);
					} else {
						return buildVerifyGVValueID( getLeftName(), getRelation(), PART_RESOURCE_LOCAL, TYPE_STRING, b);
					}			
				} else {
					if (isShared) {
						return buildVerifyGVValueID( getLeftName(), getRelation(), PART_RESOURCE_SHARED, String.valueOf(index), TYPE_STRING, b);
					} else {
						return buildVerifyGVValueID( getLeftName(), getRelation(), PART_RESOURCE_LOCAL,  String.valueOf(index), TYPE_STRING, b);
					}
				}
			} else { //boolean
				if (index == -1) {
					if (isShared) {
						return buildVerifyGVValueID( getLeftName(), getRelation(), PART_RESOURCE_SHARED,TYPE_BOOLEAN, b);
					} else {
						return buildVerifyGVValueID( getLeftName(), getRelation(), PART_RESOURCE_LOCAL, TYPE_BOOLEAN, b);
					}			
				} else {
					if (isShared) {
						return buildVerifyGVValueID( getLeftName(), getRelation(), PART_RESOURCE_SHARED, String.valueOf(index), TYPE_BOOLEAN, b);
					} else {
						return buildVerifyGVValueID( getLeftName(), getRelation(), PART_RESOURCE_LOCAL,  String.valueOf(index), TYPE_BOOLEAN, b);
					}
				}
			}
		}
	}
}
