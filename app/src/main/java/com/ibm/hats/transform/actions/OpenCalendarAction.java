/*
 * Builds an openCalendar(...) call for a client-side date picker from settings fixed at
 * construction: the calendar resource path, the calendar ID, the target input field names, the
 * date pattern and locales, and the allowed date range. Only generateScript reads these settings,
 * and getCalendarID exposes the ID.
 */
package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.IPathInfo;
import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to trigger the open of a calendar servlet 
 */
public class OpenCalendarAction extends ScriptAction {
	
	private static final String CLASSNAME = OpenCalendarAction.class.getName();
	
	public static final String CALENDAR_CLASS_MAPPING = "/calendar";
	
	// permanent instance variables
	private String calendarID;
	private String[] inputFieldNames;
	private String datePattern;
	private String patternLocale;
	private String rangeStart;
	private String rangeEnd;
	private String clientLocale;
	
	
	/**
	 * Constructor
	 * @param calendarID
	 * @param inputFieldNames
	 */
	public OpenCalendarAction(String calendarID, String[] inputFieldNames, String datePattern, String patternLocale,
		String rangeStart, String rangeEnd, String clientLocale) {
		
		this.calendarID = calendarID;
		this.inputFieldNames = inputFieldNames;
		this.datePattern = datePattern;
		this.patternLocale = patternLocale;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
		this.clientLocale = clientLocale;
	}
	
	
	/**
	 * Generate the script that will open the calendar
	 */
    public String generateScript(String scriptLanguage, ContextAttributes attrs) {
        if(!attrs.isScriptingDisabled()) {
        	// get the path to the calendar directory
        	IPathInfo pathInfo = attrs.getPathInfo();
        	String calPath = null;
        	// Without path info, calPath stays null and the script receives the literal text
        	// 'null' as its path.
        	if (pathInfo != null) {
	        	calPath = pathInfo.getResourceFolderPath() + CALENDAR_CLASS_MAPPING;
        	}
        	 
        	// get the complete list of input fields
        	StringBuffer sb = new StringBuffer("[ ");
        	// Renders the names as a JavaScript array literal, e.g. {"a","b"} becomes [ 'a', 'b'
        	// ]; an empty array gives [  ], and a null array throws NullPointerException.
        	for (int i=0; i<inputFieldNames.length; i++) {
        		sb.append("'").append(inputFieldNames[i]).append("'");
        		if (i<inputFieldNames.length-1) {
        			sb.append(", ");
        		}
        	}
        	sb.append(" ]");
        	String inputFields = sb.toString();
        	
        	String returnVal;
   
        	// The argument order must match openCalendar's parameters: event, path, ID, field
        	// array, pattern, pattern locale, range start, range end, client locale. Each string
        	// is placed between single quotes as given, so a null setting appears as 'null'.
        	sb = new StringBuffer("openCalendar(event, '");
        	sb.append(calPath).append("', '");
        	sb.append(calendarID).append("', ");
        	sb.append(inputFields).append(", '");
			sb.append(datePattern).append("', '");
			sb.append(patternLocale).append("', '");
            sb.append(rangeStart).append("', '");
            sb.append(rangeEnd).append("', '");
			sb.append(clientLocale).append("')");
        	returnVal = sb.toString();
            
            return returnVal;
        }
        
        return "";
    }


	/**
	 * @return the calendar ID
	 */
	public String getCalendarID() {
		return calendarID;
	}

}
