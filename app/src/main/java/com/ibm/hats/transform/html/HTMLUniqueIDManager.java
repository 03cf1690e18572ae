package com.ibm.hats.transform.html;

import java.util.Hashtable;

/**
 * Utility class to create and manage unique IDs
 * 
 * IDs are built from templates that contain markers, which are replaced by
 * the pieces of the id:
 * <ul>
 * <li><b>#</b> - iteration id</li>
 * <li><b>$</b> - component element id (JSON variable names)</li>
 * <li><b>%</b> - render id (JSON variable names and component element ids)</li>
 * </ul>
 * The id of the form is put in front of render ids and JSON variable names.
 */

public class HTMLUniqueIDManager {
	public final static String FORM_ELEM_ID = "FORMELEMID";

	/**
	 * Number of times each base id has been handed out.
	 */
	private Hashtable _table = new Hashtable();

	/**
	 * The method is synchronized so that reading and storing the count happen as one step.
	 * "HATSForm" with "in_30_5" gives "HATSFormin_30_5" on the first call, then
	 * "HATSFormin_30_5id1", "HATSFormin_30_5id2", and so on.
	 */
	public final synchronized String createUniqueFormID(String form, String name) {
		String idguess = form + name;
		int count = 0;
		// The table keeps the last count handed out for each base id, so the next call adds one to
		// it.
		Object val = _table.remove(idguess);
		if (val != null && (val instanceof Integer))
			count = ((Integer) val).intValue() + 1; // guess up or next ID
		_table.put(idguess, new Integer(count));
		if (count > 0)
			idguess += "id" + count;

		return idguess;
	}

	public static String createJSONVariableName(String variableNameTemplate, String iterationId, String renderId,
			String componentElementId) {
		String retValue;
		// The order of replacement matters. A marker character inside an inserted value is
		// replaced by a later step, so an iterationId containing "$" would receive the
		// componentElementId.
		retValue = convertChars(variableNameTemplate, JSON_ITERATION_CHAR, iterationId);
		retValue = convertChars(retValue, JSON_COMPONENTELEMENTID_CHAR, componentElementId);
		retValue = convertChars(retValue, JSON_RENDERID_CHAR, renderId);
		return retValue;
	}

	public static String createJSONVariableNameNoIterationId(String variableNameTemplate, String renderId,
			String componentElementId) {
		String retValue;
		retValue = convertChars(variableNameTemplate, JSON_COMPONENTELEMENTID_CHAR, componentElementId);
		retValue = convertChars(retValue, JSON_RENDERID_CHAR, renderId);
		return retValue;
	}

	public static String createRenderIdName(String renderIdTemplate, String iterationId) {
		return convertChars(renderIdTemplate, RENDERID_ITERATION_CHAR, iterationId);
	}

	public static String createComponentElementIdName(String componentElementIdTemplate, String iterationId,
			String renderId) {
		String retValue = convertChars(componentElementIdTemplate, COMPONENTELEMENTID_ITERATION_CHAR, iterationId);
		retValue = convertChars(retValue, COMPONENTELEMENTID_RENDERID_CHAR, renderId);
		return retValue;
	}

	/**
	 * Method to generate the full RenderId for a particular widget, from the
	 * pieces that make up a renderId. Adds formId to the RenderId generated
	 * from the iterationId and the renderIdTemplate.
	 * 
	 * 
	 * @param formId
	 *            The formId for this transform
	 * @param iterationId
	 *            the iterationId of this normal type (mostly widget) iteration
	 * @param renderIdTemplate
	 *            the render Id template
	 * @return String The full renderId
	 */
	public String makeFullIdForRenderId(String formId, String iterationId, String renderIdTemplate) {
		String name = createRenderIdName(renderIdTemplate, iterationId);
		String idguess = formId + name;
		return idguess;
	}

	/**
	 * Method to generate the full RenderId for a particular widget, from the
	 * pieces that make up a renderId. Adds formId to the RenderId template
	 * generated.
	 * 
	 * 
	 * This is used ONLY for getting the full RenderId for a particular widget.
	 * If for a widget you need to generate full RenderIds for multiple
	 * component elements, just call makeFullRenderIdForWidget() and for each CE
	 * call makeFullComponentElementIdForWidget().
	 * 
	 * 
	 * @param formId
	 *            - The formId for this transform
	 * @param renderIdTemplate
	 *            - the render Id template
	 * @return String The full renderId for this widget
	 */
	public String makeFullRenderIdForWidget(String formId, String renderIdTemplate) {
		// The counter is keyed on formId plus the unresolved template. With formId "F" and
		// template "_tag#", the first call gives "F_tag0" and the second gives "F_tag1".
		String name = renderIdTemplate;
		String idguess = formId + name;
		int count = 0;
		Object val = _table.remove(idguess);
		if (val != null && (val instanceof Integer))
			count = ((Integer) val).intValue() + 1; // guess up or next ID
		_table.put(idguess, new Integer(count));
		String renderId = "" + count;
		idguess = formId + createRenderIdName(renderIdTemplate, renderId);
		return idguess;
	}

	/**
	 * Method to generate the full ComponentElementId for a particular widget,
	 * from the pieces that make up a ComponentElementId. Adds renderId to the
	 * general CE Id template.
	 * 
	 * This is used ONLY for getting the full ComponentElementId for a
	 * particular widget. If for a widget you need to generate full
	 * ComponentElementIds for multiple component elements, just call
	 * makeFullRenderIdForWidget() and for each CE call
	 * makeFullComponentElementIdForWidget().
	 * 
	 * 
	 * 
	 * @param renderId
	 *            - the renderId of this particular widget/transform
	 * @param componentElementIterationId
	 *            - the iterationId of all (NOT widgetId specific ...) CE
	 *            iterations
	 * @param componentElementIdTemplate
	 *            - the name template for this widget/transform
	 * @return - the full componentElementId (without formId prepended)
	 */
	public String makeFullComponentElementIdForWidget(String renderId, int componentElementIterationId,
			String componentElementIdTemplate) {
		// No form id is added here. Template "%_ce#" with renderId "F_tag0" and iteration 2 gives
		// "F_tag0_ce2".
		return createComponentElementIdName(componentElementIdTemplate, "" + componentElementIterationId, renderId);
	}

	/**
	 * Method to generate a full JSON Variable Name for a variable indexed by
	 * componentElementId and RenderId, but not by Iteration Id. For each
	 * combination of componentElementId + renderId a new iteration will be
	 * generated
	 * 
	 * @param formId
	 * @param renderId
	 *            The renderId of this variable
	 * @param componentElementId
	 *            The componentElementId of this variable
	 * @param variableNameTemplate
	 *            - The variable name template this variable
	 */
	public String makeFullIdForJSONVariable(String formId, String renderId, String componentElementId,
			String variableNameTemplate) {
		// The "$" and "%" markers are resolved first, and the result, still holding "#", is the
		// counter key. Each distinct key counts from 0.
		String name = createJSONVariableNameNoIterationId(variableNameTemplate, renderId, componentElementId);
		String idguess = formId + name;
		int count = 0;
		Object val = _table.remove(idguess);
		if (val != null && (val instanceof Integer))
			count = ((Integer) val).intValue() + 1; // guess up or next ID
		_table.put(idguess, new Integer(count));
		String iterationId = "" + count;
		// The iteration number is put into the name before the formId is prepended, so a "#"
		// inside the formId is never replaced.
		idguess = formId + convertChars(name, JSON_ITERATION_CHAR, iterationId);
		return idguess;
	}

	/**
	 * Returns the last count registered for a base id, or 0 if there is none.
	 * 
	 * @param idguess
	 */
	public int getBaseIdCount(String idguess) {
		// A base id handed out once and one never used both return 0.
		int count = 0;
		Object val = _table.get(idguess);
		if (val != null && (val instanceof Integer))
			count = ((Integer) val).intValue(); // get last count
		return count;
	}

	/**
	 * Method to convert a character in a String. The primary use is converting
	 * iteration Ids.
	 * 
	 * @param val
	 *            - the string to replace in
	 * @param mark
	 *            - the char to replace (e.g. #)
	 * @param repl
	 *            - the value to replace the char with
	 * @return - the string with repl substituted for every instance of mark
	 */
	public static String convertChars(String val, String mark, String repl) {
		// The search resumes after the inserted text, so a replacement that contains the marker is
		// not replaced again. "a#b#" with "#" replaced by "12" gives "a12b12".
		String value = val;
		int pt = value.indexOf(mark);
		while (pt != -1) {
			String start = value.substring(0, pt);
			String end = (value.length() > pt + mark.length()) ? value.substring(pt + mark.length()) : "";
			value = start + repl + end;
			pt = value.indexOf(mark, pt + repl.length());
		}
		return value;
	}

	// Mark the location in the templates where these various strings are going
	// to be inserted.
	public static final String JSON_COMPONENTELEMENTID_CHAR = "$";
	public static final String JSON_ITERATION_CHAR = "#";
	public static final String JSON_RENDERID_CHAR = "%";
	
	public static final String RENDERID_ITERATION_CHAR = "#";

	// Templates for the main id's.
	public static final String CLASSNAME = HTMLUniqueIDManager.class.getName();
	/**
	 * The "#" is replaced by the per-template count in makeFullRenderIdForWidget.
	 */
	public static final String RENDERID_DEFAULT_LAYOUT = "_tag" + RENDERID_ITERATION_CHAR;

	public static final String COMPONENTELEMENTID_ITERATION_CHAR = "#";
	public static final String COMPONENTELEMENTID_RENDERID_CHAR = "%";
	public static final String COMPONENTELEMENTID_DEFAULT_LAYOUT = COMPONENTELEMENTID_RENDERID_CHAR + "_ce"
			+ COMPONENTELEMENTID_ITERATION_CHAR;

	private static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2011.";

	/**
	 * Prints the sequence of ids returned by 50 calls with the same form and name.
	 */
	public static void main(String[] args) {
		HTMLUniqueIDManager m = new HTMLUniqueIDManager();
		for (int i = 0; i < 50; i++) {
			System.out.println(i + ": createUniqueFormID(\"HATSForm\", \"in_30_5\") returns "
					+ m.createUniqueFormID("HATSForm", "in_30_5"));

		}
	}
}
