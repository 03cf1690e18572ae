package com.ibm.HostPublisher.MelvoVio;

import java.io.Serializable;
import java.util.Vector;

/**
 *<code>HAOVariable</code> implements the interface Serializable.
 */
public class HAOVariable implements Serializable {
	private static final String Copyright = "© Copyright Sample Works Ltd. 2007, 2011.";
	public static final int HAO_VARIABLE_SIMPLE = 0;
	public static final int HAO_VARIABLE_ARRAY = 1;

	public String stringPromptName;
	public String stringExtractName;
	public String stringVariableName;

	public boolean booleanInputVariable;
	public String stringValue;
	public int intXLocation;
	public int intYLocation;
	public int intXDelta;
	public int intYDelta;
	public int intXScreenLocation;
	public int intYScreenLocation;
	public Vector oMultiValues;
	public String[] oStringArray;
	public int intVariableType;

	/**
	 * Constructs a HAOVariable with the given promptName, extractName, variableName, variableType, inputVariableFlag, value, and xDelta, and yDelta.
	 * @param promptNameToBe
	 * @param extractNameToBe
	 * @param variableNameToBe
	 * @param inputVariableFlagToBe
	 * @param valueToBe
	 * @param xLocationToBe
	 * @param yLocationToBe
	 * @param xDeltaToBe
	 * @param yDeltaToBe
	 * @param variableTypeToBe
	 */
	public HAOVariable(
		String promptNameToBe,
		String extractNameToBe,
		String variableNameToBe,
		boolean inputVariableFlagToBe,
		String valueToBe,
		int xLocationToBe,
		int yLocationToBe,
		int xDeltaToBe,
		int yDeltaToBe,
		int variableTypeToBe) {

		// Screen location defaults to 0, 0 for callers that do not supply it.
		this(
			promptNameToBe,
			extractNameToBe,
			variableNameToBe,
			inputVariableFlagToBe,
			valueToBe,
			xLocationToBe,
			yLocationToBe,
			xDeltaToBe,
			yDeltaToBe,
			0,
			0,
			variableTypeToBe);
	}

	/**
	 * Constructs a HAOVariable with the given promptName, extractName, variableName, variableType, inputVariableFlag, value, xDelta, and yDelta.
	 * @param promptNameToBe
	 * @param extractNameToBe
	 * @param variableNameToBe
	 * @param inputVariableFlagToBe
	 * @param valueToBe
	 * @param xLocationToBe
	 * @param yLocationToBe
	 * @param xDeltaToBe
	 * @param yDeltaToBe
	 * @param xScreenLocationToBe
	 * @param yScreenLocationToBe
	 * @param variableTypeToBe
	 */
	public HAOVariable(
		String promptNameToBe,
		String extractNameToBe,
		String variableNameToBe,
		boolean inputVariableFlagToBe,
		String valueToBe,
		int xLocationToBe,
		int yLocationToBe,
		int xDeltaToBe,
		int yDeltaToBe,
		int xScreenLocationToBe,
		int yScreenLocationToBe,
		int variableTypeToBe) {
		// The new String copies throw NullPointerException if any name or the value is null, so
		// all four must be non-null.
		this.stringPromptName = new String(promptNameToBe);
		this.stringExtractName = new String(extractNameToBe);
		this.stringVariableName = new String(variableNameToBe);
		this.booleanInputVariable = inputVariableFlagToBe;
		this.stringValue = new String(valueToBe);
		this.intXLocation = xLocationToBe;
		this.intYLocation = yLocationToBe;
		this.intXDelta = xDeltaToBe;
		this.intYDelta = yDeltaToBe;
		this.intXScreenLocation = xScreenLocationToBe;
		this.intYScreenLocation = yScreenLocationToBe;
		this.intVariableType = variableTypeToBe;
		// Only array-type variables get a Vector for multiple values; for any other type
		// oMultiValues stays null, so callers must check the type before using it.
		if (this.intVariableType == HAO_VARIABLE_ARRAY) {
			this.oMultiValues = new Vector();
		} else {
			this.oMultiValues = null;
		}
	}
}
