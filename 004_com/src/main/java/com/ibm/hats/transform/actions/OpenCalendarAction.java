package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * This script action provides the JavaScript function call for opening the calendar.
 */
public class OpenCalendarAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	// The Calendar ID
	private String calendarID;
	
	// The names of the input fields associated with this calendar
	private String[] inputFieldNames;
	
	// The date format pattern required by these input fields
	private String datePattern;
	
	// the locale that the above pattern is in
	private String patternLocale;
	
	// the start of the date range
	private String rangeStart;
	
	// the end of the date range
	private String rangeEnd;
	
	// the client locale
	private String clientLocale;	
	
	public static final String CALENDAR_SERVLET_MAPPING = "/calendar";
	
	/**
	 * Constructor for creating the script action that will open 
	 * the calendar.
	 */
	public OpenCalendarAction(String calendarID, String[] inputFieldNames,
							  String datePattern, String patternLocale,
							  String rangeStart, String rangeEnd, 
							  String clientLocale) {
		// The array is stored as given, so later changes by the caller to its elements show up in
		// the generated script.
		this.calendarID = calendarID;
		this.inputFieldNames = inputFieldNames;
		this.datePattern = datePattern;
		this.patternLocale = patternLocale;
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
		this.clientLocale = clientLocale;
	}

	/**
	 * This function retrieves a JavaScript function call
	 * to open the calendar for the associated input fields.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to open the calendar
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes)) {
			// The request is optional; without it the base URL stays null and is written into the
			// script as the text 'null'.
			HttpServletRequest request = (HttpServletRequest)contextAttributes.get("httpRequest");
			String calendarServletBaseURL = null;
			// The servlet URL is the context path plus CALENDAR_SERVLET_MAPPING, e.g. "/app"
			// becomes "/app/calendar".
			if (request != null)
				calendarServletBaseURL = request.getContextPath() + CALENDAR_SERVLET_MAPPING;
			
			// Generate a JS string representation of the inputFieldNames string array
			String inputFieldNamesArray = "[ ";
			// Builds a JavaScript array literal, e.g. {"a","b"} gives "[ 'a', 'b' ]" and an empty
			// array gives "[  ]". A null array throws NullPointerException.
			for (int i = 0; i < inputFieldNames.length; i++) {
				// Names are wrapped in single quotes with no escaping, so a quote inside a name
				// would end the literal.
				inputFieldNamesArray += "'" + inputFieldNames[i] + "'";
				if (i < (inputFieldNames.length - 1))
					inputFieldNamesArray += ", ";
			}
			inputFieldNamesArray += " ]";
			
			// Every field is inserted as a single-quoted literal; a null field appears as 'null'.
			// The argument order must match the client-side openCalendar signature.
			return("openCalendar(event, '" + calendarServletBaseURL + "', '" + calendarID + "', "
				   + inputFieldNamesArray + ", '" + datePattern + "', '" + patternLocale + "', '" 
				   + rangeStart + "', '" + rangeEnd + "', '" + clientLocale + "')");
		}
		
		return("");
	}
	
	/**
	 * @return the calendar ID
	 */
	public String getCalendarID() {
		return calendarID;
	}
}
