package com.ibm.hats.runtime;

import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HiddenElement;
import com.ibm.hats.transform.widgets.CalendarWidget;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.util.Ras;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet is invoked to display a calendar so that the user may select
 * a date.
 * 
 */
public class CalendarServlet extends HttpServlet implements HatsConstants {
	
	private static final long serialVersionUID = 1054081688584718104L;
	
    private static final String COPYRIGHT =
        "\u00a9 Copyright IBM Corp. 2007, 2013.";

    private static final String CLASSNAME = CalendarServlet.class.getName();
    private static final String EMPTY_STRING = "";
    /**
     * A range bound of "-1" from the client means no bound, the same as an empty value.
     */
    private static final String MINUS_ONE_STRING = "-1";
    
    // Request parameter names
    public static final String PARAM_PATTERN = "datePattern";
    public static final String PARAM_PATTERN_LOCALE = "patternLocale";
    public static final String PARAM_RANGE_START = "rangeStart";
    public static final String PARAM_RANGE_END = "rangeEnd";
    public static final String PARAM_INPUT_FIELD_NAMES = "inputFieldNames";
    public static final String PARAM_INPUT_FIELD_VALUES = "inputFieldValues";
    public static final String PARAM_CALENDAR_ID = "calendarID";
    public static final String PARAM_CLIENT_LOCALE = "clientLocale";
    public static final String PARAM_INPUT_DATE = "inputDate";
    public static final String PARAM_NEXT = "next";
    public static final String PARAM_PREVIOUS = "previous";
    public static final String PARAM_NEXT_YEAR = "next_year";
    public static final String PARAM_PREVIOUS_YEAR = "previous_year";
    public static final String PARAM_DEFAULT_VALUE = "defaultValue";
    
    // Image names
    public static final String IMAGE_LEFT_ARROW = "common/images/arrow_left.gif";
    public static final String IMAGE_RIGHT_ARROW = "common/images/arrow_right.gif";
    
    // Miscellaneous constants
    public static final String PATTERN_MONTH_NAME = "MMMM";
    
    // String Constants
    public static final String STR_NEXT = "Next";
    public static final String STR_PREVIOUS = "Previous";
    public static final String STR_MONTH = "Month";
    public static final String STR_YEAR = "Year";
    public static final String STR_CLOSE = "Close";
 
    // Regular Expression Patterns for validation
    private static final Pattern idRegExPattern = Pattern.compile("\\d{1,10}"),
                                    localeRegExPattern = Pattern.compile("[a-z][a-z](_[A-Z][A-Z])?"),
                                    dateValueRegExPattern = Pattern.compile("^\\d?\\d\\/\\d?\\d\\/\\d{4}$"),
                                    fieldNameRegExPattern = Pattern.compile("^(in_(\\d+)_([\\w&&[^_]]+)(_[\\w&&[^_]]+)?)(\\|in_(\\d+)_([\\w&&[^_]]+)(_[\\w&&[^_]]+)?)*$");
    
    private static final String HTTP_EOL = "\r\n";

    private final SimpleDateFormat monthNameFormatter = new SimpleDateFormat(PATTERN_MONTH_NAME, Locale.US);
    /**
     * This instance is shared by all requests on this servlet. DateFormat keeps mutable state, so
     * doGet clones it before formatting.
     */
    private final DateFormat fullFormatter = DateFormat.getDateInstance(DateFormat.FULL, Locale.US);  
    
    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
    	
    	String methodName = "doGet";
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "doGet");

        // Set up message for logging failures.
        MessageFormat mFmt = new MessageFormat("Unexpected value ''{0}'' for {1} from client at {2}");

        // In the message above, the doubled single quotes print literal quotes around the rejected
        // value.
        String requestor = request.getRemoteAddr();
        
        // Get and validate the required calendarID parameter. 
        String tainted_id, id = null;
        tainted_id = request.getParameter(PARAM_CALENDAR_ID);
        if (Validator.matchesPattern(tainted_id, idRegExPattern)) {
            id = tainted_id;
        }
        else {
        	// Each rejected parameter is logged with its own number (1 to 6), and the request ends
        	// with a ServletException before any output.
        	ServletException se = new ServletException();
        	Ras.logExceptionMessage(CLASSNAME, methodName, 1, mFmt.format(new Object[] {tainted_id, PARAM_CALENDAR_ID, requestor}), se);
			throw se;
        }
        
        // Get and validate the clientLocale parameter, if present. If not, use
        // the default locale.
        String tainted_clientLocaleString;
        Locale clientLocale = null;
        tainted_clientLocaleString = request.getParameter(PARAM_CLIENT_LOCALE);
        
        if (Validator.isEmpty(tainted_clientLocaleString)) {
        	// With no clientLocale, the server's default locale is used, passed through
        	// getFullySupportedLocale.
        	clientLocale = HatsLocale.getInstance().getFullySupportedLocale(Locale.getDefault());
        }
        else {
	        if (Validator.matchesPattern(tainted_clientLocaleString, localeRegExPattern)) {
	            clientLocale = HatsLocale.getInstance().localeStringToLocale(tainted_clientLocaleString);
	        }
	        else {
	            ServletException se = new ServletException();
	            Ras.logExceptionMessage(CLASSNAME, methodName, 2, mFmt.format(new Object[] {tainted_clientLocaleString, PARAM_CLIENT_LOCALE, requestor}), se);
	    		throw se;
	        }
        	
        }
        
        // Get and validate the date pattern locale parameter. SERVER uses the
        // server's default locale, BROWSER the request locale; anything else
        // must be a valid locale string.
        String tainted_patternLocaleString;
        Locale patternLocale = null;
        String patternLocaleString = null;
        tainted_patternLocaleString = request.getParameter(PARAM_PATTERN_LOCALE);
        // SERVER and BROWSER are echoed back as keywords rather than as resolved locales, so each
        // later request resolves them again.
        if ("SERVER".equals(tainted_patternLocaleString)) {
        	patternLocale = Locale.getDefault();
        	patternLocaleString = "SERVER";
        }
        else if ("BROWSER".equals(tainted_patternLocaleString)) {
        	patternLocale = request.getLocale();
        	patternLocaleString = "BROWSER";
        }
        else { 
        	if (Validator.matchesPattern(tainted_patternLocaleString, localeRegExPattern)) {
	        	patternLocale = HatsLocale.getInstance().localeStringToLocale(tainted_patternLocaleString);
	            // The locale is echoed in normalized form, e.g. "en_US".
	            patternLocaleString = patternLocale.toString();
	        }
	        else {
	            ServletException se = new ServletException();
	            Ras.logExceptionMessage(CLASSNAME, methodName, 3, mFmt.format(new Object[] {tainted_patternLocaleString, PARAM_PATTERN_LOCALE, requestor}), se);
	    		throw se;
	
	        }
        }

        // Get and validate the pattern parameter, if present. If not present,
        // use the default pattern.
        String tainted_pattern;
        String pattern = null;
        tainted_pattern = request.getParameter(PARAM_PATTERN);
        if (Validator.isEmpty(tainted_pattern)) {
            pattern = CalendarWidget.defaults.getProperty("pattern");
        }
        else {
            try {
                // Construction alone validates the pattern: an illegal pattern throws
                // IllegalArgumentException, and the instance is discarded.
                new SimpleDateFormat(tainted_pattern, patternLocale);
                pattern = tainted_pattern;
            }
            catch (IllegalArgumentException ae) {
                Ras.logExceptionMessage(CLASSNAME, methodName, 4, mFmt.format(new Object[] {tainted_pattern, PARAM_PATTERN, requestor}), ae);
        		throw new ServletException();
            }
        }
        String[] patterns = CalendarWidget.interpretPattern(pattern);
        
        // Set up a date formatter to read and write dates in 'MM/dd/yyyy'
        // format. Dates received or sent back to the browser must ALWAYS be 
        // in this format.
        SimpleDateFormat rangeFormatter =
            new SimpleDateFormat("MM/dd/yyyy");
        // Non-lenient parsing rejects out-of-range fields instead of rolling them over. Leniently,
        // "13/01/2024" would be read as 01/01/2025.
        rangeFormatter.setLenient(false);

        // Get rangeStart parameter, if supplied, and turn it into a date.
        String tainted_rangeStart, tainted_rangeEnd;
        tainted_rangeStart = request.getParameter(PARAM_RANGE_START);
        tainted_rangeEnd = request.getParameter(PARAM_RANGE_END);
        Date startDate = null;
        Date endDate = null;
        try {
            // An empty value or "-1" means no bound. The date then stays null and is echoed back
            // as an empty string.
            if ( (Validator.nonEmpty(tainted_rangeStart)) && (!MINUS_ONE_STRING.equals(tainted_rangeStart)) ) {
                startDate = rangeFormatter.parse(tainted_rangeStart);
            }
            if ( (Validator.nonEmpty(tainted_rangeEnd)) && (!MINUS_ONE_STRING.equals(tainted_rangeEnd)) ) {
                endDate = rangeFormatter.parse(tainted_rangeEnd);
            }
        }
        catch (ParseException eParse) {
        	ServletException se = new ServletException();
        	// Either parse may fail, so one log entry reports both values.
        	Ras.logExceptionMessage(CLASSNAME, methodName, 5, mFmt.format(new Object[] {tainted_rangeStart + "', '" + tainted_rangeEnd, PARAM_RANGE_START + ", " + PARAM_RANGE_END, requestor}), se);
			throw se;
        }

        // Get and validate string containing the names of all the input fields.
        String tainted_inputFieldNamesString;
        String inputFieldNamesString = null;
        tainted_inputFieldNamesString = request.getParameter(PARAM_INPUT_FIELD_NAMES);
        if (Validator.nonEmpty(tainted_inputFieldNamesString)) {
            if (Validator.matchesPattern(tainted_inputFieldNamesString, fieldNameRegExPattern)) {
            	inputFieldNamesString = tainted_inputFieldNamesString;
            }
            else {
                ServletException se = new ServletException();
                Ras.logExceptionMessage(CLASSNAME, methodName, 6, mFmt.format(new Object[] {tainted_inputFieldNamesString, PARAM_INPUT_FIELD_NAMES, requestor}), se);
                throw se;
            }
        }
        
        
        // Get the string containing the contents of any input fields involved
        // with this calendar, if present. Form this into a string.
        String tainted_inputFieldValuesString;
        String inputFieldValuesString = null;
        tainted_inputFieldValuesString = request.getParameter(PARAM_INPUT_FIELD_VALUES);
        // Field values are not pattern-checked. They pass through htmlEscape before being echoed
        // in the hidden field.
        if (Validator.nonEmpty(tainted_inputFieldValuesString)) {
            inputFieldValuesString = tainted_inputFieldValuesString;
        }
        else {
        	inputFieldValuesString = EMPTY_STRING;
        }
        
        String[] inputFieldNames = TransformationFunctions.getMultipleValues(inputFieldNamesString);
        String[] inputFieldValues = TransformationFunctions.getMultipleValues(inputFieldValuesString);
        
        // Create a date object initialize with any value in the text field
        // that originally invoked this.
        Date fieldDate = null;
        
        // Join the input field values into a single string. Insert a
        // special character between the field values. (Otherwise when the
        // calendar redraws, the field values will be concatenated into one).
        
        StringBuffer inputFieldContents = new StringBuffer();
        // Example: the values {"03", "15", "2024"} become "03~15~2024", which the user pattern
        // must match for the field date to parse.
        for (int i=0; i < inputFieldValues.length; i++) {
            inputFieldContents.append(inputFieldValues[i]);
            if (i != inputFieldValues.length-1) {
                inputFieldContents.append("~");
            }
        }
        String strInputFieldContents = inputFieldContents.toString();
        
        // Set up the user date formatter, based on the supplied patternLocale 
        // and datePattern
        SimpleDateFormat userFormatter = 
            new SimpleDateFormat(pattern, patternLocale);
        userFormatter.setLenient(false);

        // If the user's date does not contain a year, we must include one
        // in the calendar layout, in order to render the calendar correctly
        int iIndex = (userFormatter.toPattern()).indexOf("y");
        // Any 'y' in the pattern counts as a year field, including one inside quoted literal text.
        boolean blYearPatternMissing = true;
        if (-1 == iIndex) {
            blYearPatternMissing = true;
        }
        else {
            blYearPatternMissing=false;
        }
        
        // Set up the default date. Use today if none or an invalid date supplied.
        String tainted_defaultValue, defaultValue = null;
        Date defaultDate = null;
        boolean blDefaultValueBad = false;
        tainted_defaultValue = request.getParameter(PARAM_DEFAULT_VALUE);
        if (Validator.isEmpty(tainted_defaultValue)) {
            // Default date is not set . Initialize to today.
        	defaultDate = new Date();
        }
        else {
            try {
                defaultDate = rangeFormatter.parse(tainted_defaultValue);
                // parse(String) ignores any text after the date, so re-formatting echoes only the
                // normalized value, e.g. "3/5/2024" becomes "03/05/2024". defaultValue stays null
                // when the parameter is empty or cannot be parsed.
                defaultValue = rangeFormatter.format(defaultDate);
            }
            catch (ParseException eParse) {
                // Default date not correctly formed. Set to today.
            	blDefaultValueBad = true;
            	defaultDate = new Date();
            }
        }

        // Get the 'Full' date string based on the defaultValue. This will 
		// include a year.
		DateFormat fullDateFormatter = (DateFormat) fullFormatter.clone();
		// Formatting sets the cloned formatter's calendar to defaultDate, which is why its YEAR is
		// read right after. The clone keeps the shared instance field out of this request's state.
		String strFullDefaultDate = fullDateFormatter.format(defaultDate);
		Calendar fullDefaultCalendar = fullDateFormatter.getCalendar();
        int iDefaultYear = fullDefaultCalendar.get(Calendar.YEAR);
        if (Ras.anyTracing)
        	Ras.trace(1048576L, CLASSNAME, methodName, "Full Default Date = " + strFullDefaultDate);
        
        // Get inputDate parameter, if present and validate. If not set, base 
        // it off of the field value.
        String tainted_inputDateString, inputDateString = null;
        Date inputDateFull = null;
        // This is true only when a valid inputDate arrived, i.e. when an arrow resubmitted the
        // form.
        boolean blArrowInput = false;
        try {
            tainted_inputDateString = request.getParameter(PARAM_INPUT_DATE);
            if (Validator.nonEmpty(tainted_inputDateString)) {
            	// Only this parse can reach the outer catch, which falls back to the default date
            	// and leaves inputDateString and fieldDate null.
            	inputDateFull = rangeFormatter.parse(tainted_inputDateString);
            	inputDateString = rangeFormatter.format(inputDateFull);
            	// If PARAM_INPUT_DATE supplied and is valid, then the user must have
            	// clicked on an arrow
            	blArrowInput = true;
            	
            	// Attempt to parse the current field date
            	try {
            		// After an arrow click, inputDateFull is the navigation target. fieldDate is
            		// parsed separately, only to highlight the day already in the field, and stays
            		// null when neither pattern reads it.
            		fieldDate = userFormatter.parse(strInputFieldContents);
            		
            		// If there is no year on the user's captive date, then base it
            		// off of the fully formatted default value
    				if (blYearPatternMissing) {
    					// A pattern without a year parses into 1970, e.g. "MM/dd" reads "03/15" as
    					// March 15, 1970. After parse, the formatter's calendar holds the parsed
    					// fields, so the year is replaced there with the default date's year and
    					// then read back.
    					userFormatter.getCalendar().set(Calendar.YEAR, iDefaultYear);
    					fieldDate = userFormatter.getCalendar().getTime();
    				}
    				if (Ras.anyTracing) {
    		        	String strFullFieldDate = fullDateFormatter.format(fieldDate);
    		        	Ras.trace(1048576L, CLASSNAME, methodName, "User Pattern = " + userFormatter.toPattern());
    		        	Ras.trace(1048576L, CLASSNAME, methodName, "Full Current Field Date = " + strFullFieldDate);
    		        }
    			}
    			catch (ParseException eParse) {
    				// Couldn't parse the field date with the user pattern. Try MM/dd/yyyy.
					try {
						fieldDate = rangeFormatter.parse(strInputFieldContents);
					}
					catch (ParseException eParse2) {
						fieldDate = null;
					}
    			}
            }
            else {
            	// This is the first open of the calendar. The displayed month comes from the field
            	// contents, tried first with the user pattern, then with MM/dd/yyyy, then falling
            	// back to the default date.
            	if (Validator.nonEmpty(strInputFieldContents)) {
            		try {
            			inputDateFull = userFormatter.parse(strInputFieldContents);

            			// If there is no year on the user's captive date, then base it
            			// off of the fully formatted default value
            			if (blYearPatternMissing) {
            				userFormatter.getCalendar().set(Calendar.YEAR, iDefaultYear);
            				inputDateFull = userFormatter.getCalendar().getTime();
            			}
            			// Set field date to full date we just got from field
            			if ( (null == fieldDate) || (!blArrowInput) ) {
            				fieldDate = (Date)inputDateFull.clone();
            			}
            			if (Ras.anyTracing) {
                        	String strFullUserDate = fullDateFormatter.format(inputDateFull);
                        	Ras.trace(1048576L, CLASSNAME, methodName, "User Pattern = " + userFormatter.toPattern());
                        	Ras.trace(1048576L, CLASSNAME, methodName, "Full User Date = " + strFullUserDate);
                        }
    				}
            		catch (Throwable eParse) {
            			// Couldn't parse the user date. Try MM/dd/yyyy, otherwise use the default date.
        				try {
        					inputDateFull = rangeFormatter.parse(strInputFieldContents);
        				}
        				catch (Throwable eParse2) {
        					inputDateFull = defaultDate;
        				}
        				// Set field date to full date we just got from field
            			if ((null == fieldDate) || (!blArrowInput)) {
            				fieldDate = (Date)inputDateFull.clone();
            			}
        			}
            			
                }
            	else {
            		inputDateFull = defaultDate;
            	}
            }
        }
        catch (ParseException eParse) {
        	// inputDate parsing failed. Use full default date.
            inputDateFull = defaultDate;
        }
        
        // If the start date is set and is after the input date, then move
        // the input date back into the range.
        if ( (startDate != null) && (inputDateFull.compareTo(startDate) < 0) ) {
        	// Set inputDate to default date, if possible, otherwise to start 
        	// date
        	if (null == defaultValue || blDefaultValueBad) {
        		// The input date is pulled back into the range. A valid defaultValue wins;
        		// otherwise the nearer boundary is used. inputDateFull is non-null here on every
        		// path above.
        		inputDateFull = startDate;
        	}
        	else
        		inputDateFull = defaultDate;
        }
        // Otherwise, if the end date is set and the input date is after it,
        // then set the input date to the end date.
        else if ( (endDate != null) && (inputDateFull.compareTo(endDate) > 0) ) {
        	// Set inputDate to default date, if possible, otherwise to end date
        	if (null == defaultValue || blDefaultValueBad) {
        		inputDateFull = endDate;
        	}
        	else
        		inputDateFull = defaultDate;
        }
        
        
        String baseURL = request.getContextPath();
        if (Ras.anyTracing)
            Ras.trace(1048576L, CLASSNAME, methodName, "baseURL = " + baseURL);
        
        // We check to see if a proxy servlet exists so that we can find
        // the images and stylesheets
        String proxyURL = request.getSession().getServletContext().getInitParameter("com.ibm.hats.proxyURL");
        if (proxyURL != null) {
        	baseURL = proxyURL;
        	
            if (Ras.anyTracing)
                Ras.trace(1048576L, CLASSNAME, methodName, "proxyURL = " + proxyURL);
            
        }
        

        // Create the form    
        StringBuffer form = new StringBuffer(128);
        HTMLElement formElement = new HTMLElement("form");
        formElement.setAttribute("method", "get");
        // The form resubmits to this servlet. The hidden fields below carry the whole state, so an
        // arrow click reproduces the request with a new inputDate.
        formElement.setAttribute("action", baseURL + "/" + "calendar");
        formElement.render(form);
        
        // We notably escape the pattern using htmlEscape because it gets
        // sent back to the client. 
        new HiddenElement(PARAM_PATTERN, Validator.htmlEscape(pattern)).render(form);
        new HiddenElement(PARAM_PATTERN_LOCALE, patternLocaleString).render(form);
        new HiddenElement(PARAM_RANGE_START, (null != startDate) ? rangeFormatter.format(startDate) : EMPTY_STRING).render(form);
        new HiddenElement(PARAM_RANGE_END, (null != endDate) ? rangeFormatter.format(endDate) : EMPTY_STRING).render(form);
        new HiddenElement(PARAM_INPUT_FIELD_NAMES, inputFieldNamesString).render(form);

        // We notably escape the field values using htmlEscape because it gets
        // sent back to the client. 
        new HiddenElement(PARAM_INPUT_FIELD_VALUES, Validator.htmlEscape(inputFieldValuesString)).render(form);
        new HiddenElement(PARAM_CALENDAR_ID, id).render(form);
        new HiddenElement(PARAM_CLIENT_LOCALE, clientLocale.toString()).render(form);
        new HiddenElement(PARAM_INPUT_DATE, inputDateString).render(form);
        new HiddenElement(PARAM_DEFAULT_VALUE, defaultValue).render(form);
        
        GregorianCalendar calendar = new GregorianCalendar(clientLocale);
        calendar.setTime(inputDateFull);
        // This anchors on day 1, so the month steps below start from the first of the displayed
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        String strPreviousMonth = null;
        int iPreviousMonth = -1;
        boolean blPreviousMonthAllowed = true;
        
        // If we're in January, go to December of the previous year.
        // Otherwise, just roll down a month
        if ( calendar.get(Calendar.MONTH) == calendar.getMinimum(Calendar.MONTH)) {
        	calendar.roll(Calendar.YEAR, -1);
        	calendar.set(Calendar.MONTH, calendar.getMaximum(Calendar.MONTH));
        }
        else {
        	calendar.roll(Calendar.MONTH, -1);
        }
        // The previous-month candidate is the last day of that month, so the arrow is allowed when
        // the start date falls on or before it. Example: input 04/10/2024 with start 03/20/2024
        // gives the candidate 03/31/2024, which passes. The day is then moved to 20, so the arrow
        // lands on the start date.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date previousTimeCandidate = calendar.getTime();
        // With no start date, the previous month is always allowed, and the arrow lands on its
        // first day.
        if (null == startDate) {
        	calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        // If our candidate month is equal to or after our range start date,
        // then we need to see if we can set the date to something >= the 
        // range start date
        else if (startDate.getTime() <= previousTimeCandidate.getTime()) {
        	int prevMonthCandidate = calendar.get(Calendar.MONTH);
        	int prevYearCandidate = calendar.get(Calendar.YEAR);
        	Calendar startCal = new GregorianCalendar();
        	startCal.setTime(startDate);
        	int startMonth = startCal.get(Calendar.MONTH);
        	int startYear = startCal.get(Calendar.YEAR);
        	if ((startYear == prevYearCandidate) && (startMonth == prevMonthCandidate)) {
        		calendar.set(Calendar.DAY_OF_MONTH, startCal.get(Calendar.DAY_OF_MONTH));
        	}
        	else
        		calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        else
        	blPreviousMonthAllowed = false;
        
        if (blPreviousMonthAllowed) {
        	previousTimeCandidate = calendar.getTime();
        	strPreviousMonth = rangeFormatter.format(previousTimeCandidate);
        	iPreviousMonth = calendar.get(Calendar.MONTH);
        }
        
        String previousYear = null;    
        int iPreviousYear = -1;
        calendar.setTime(inputDateFull);
        boolean blPreviousYearAllowed = true;
        // Rolling the year keeps the month and day, so only the same day one year back is compared
        // with the start date. February 29 becomes February 28.
        calendar.roll(Calendar.YEAR, -1);
        Date previousYearTimeCandidate = calendar.getTime();
        if ( (null == startDate) || (startDate.getTime() <= previousYearTimeCandidate.getTime()) ) {
        	previousYearTimeCandidate = calendar.getTime();
        	previousYear = rangeFormatter.format(previousYearTimeCandidate);
        	iPreviousYear = calendar.get(Calendar.YEAR);
        }
        else
        	blPreviousYearAllowed = false;        	
        
        calendar.setTime(inputDateFull);

        String strNextMonth = null;
        int iNextMonth = -1;
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        boolean blNextMonthAllowed = false;
        // As above, roll never carries: rolling MONTH forward from December 2024 would give
        // January 2024, so the year is rolled and the month is set to January.
        if ( calendar.get(Calendar.MONTH) == calendar.getMaximum(Calendar.MONTH)) {
        	calendar.roll(Calendar.YEAR, 1);
        	calendar.set(Calendar.MONTH, calendar.getMinimum(Calendar.MONTH));
        }
        else {
        	calendar.roll(Calendar.MONTH, 1);
        }

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date tempTime = calendar.getTime();
        // The next month is allowed only if the end date is on or after its first day.
        if ( (null == endDate) || (endDate.getTime() >= calendar.getTime().getTime()) ) {
        	tempTime = calendar.getTime();
        	strNextMonth = rangeFormatter.format(tempTime);
        	blNextMonthAllowed = true;
        	iNextMonth = calendar.get(Calendar.MONTH);
        }
        
        String nextYear = null;
        int iNextYear = -1;
        calendar.setTime(inputDateFull);
        boolean blNextYearAllowed = false;
        calendar.roll(Calendar.YEAR, 1);
        Date nextYearTimeCandidate = calendar.getTime();
        // This applies the same comparison to the same day one year ahead.
        if ( (null == endDate) || (endDate.getTime() >= calendar.getTime().getTime()) ) {
        	nextYearTimeCandidate = calendar.getTime();
        	nextYear = rangeFormatter.format(nextYearTimeCandidate);
        	iNextYear = calendar.get(Calendar.YEAR);
        	blNextYearAllowed = true;
        }
     
        // Contains previous month. Set to null if cannot go back (ie, if
        // there is a range of dates and the current month is at the start
        // of this range.
        new HiddenElement(PARAM_PREVIOUS, strPreviousMonth).render(form);
        
        // Contains next month. Set to null if cannot go forward (ie, if
        // there is a range of dates and the current month is at the end
        // of this range.
        new HiddenElement(PARAM_NEXT, strNextMonth).render(form);
        
        // Contains previous year. 
        new HiddenElement(PARAM_PREVIOUS_YEAR, previousYear).render(form);
        
        // Contains next year. 
        new HiddenElement(PARAM_NEXT_YEAR, nextYear).render(form);
        
        if (Ras.anyTracing) {
        	Ras.trace(1048576L, CLASSNAME, methodName, "Previous Month Allowed = " + Boolean.toString(blPreviousMonthAllowed));
	        if (blPreviousMonthAllowed) {
	        	// calendar is not read after this point, so clearing it only affects the traced
	        	// month name.
	        	calendar.clear();
	        	calendar.set(Calendar.MONTH, iPreviousMonth);
	        	Ras.trace(1048576L, CLASSNAME, methodName, "Previous Month = " + monthNameFormatter.format(calendar.getTime()));
	        }
	        Ras.trace(1048576L, CLASSNAME, methodName, "Next Month Allowed = " + Boolean.toString(blNextMonthAllowed));
	        if (blNextMonthAllowed) {
	        	calendar.clear();
	        	calendar.set(Calendar.MONTH, iNextMonth);
	        	Ras.trace(1048576L, CLASSNAME, methodName, "Next Month = " + monthNameFormatter.format(calendar.getTime()));
	        }
	        Ras.trace(1048576L, CLASSNAME, methodName, "Previous Year Allowed = " + Boolean.toString(blPreviousYearAllowed));
	        if (blPreviousYearAllowed) {
	        	Ras.trace(1048576L, CLASSNAME, methodName, "Previous Year = " + iPreviousYear);
	        }
	        Ras.trace(1048576L, CLASSNAME, methodName, "Next Year Allowed = " + Boolean.toString(blNextYearAllowed));
	        if (blNextYearAllowed) {
	        	Ras.trace(1048576L, CLASSNAME, methodName, "Next Year = " + iNextYear);
	        }
        }
        // The form must be closed before form.toString() is embedded in the page.
        formElement.renderEndTag(form);
        
        try {
            // We must have it write with this encoding, to ensure UTF-8
            response.setContentType("text/html; charset=utf-8");
            PrintWriter out = response.getWriter();
            
            String tainted_isInlineCalendarStr = request.getParameter("useInlineCalendar");
            boolean isInlineCalendar = false;
            // Only the exact value "true" selects the inline calendar.
            if ("true".equals(tainted_isInlineCalendarStr))
            	isInlineCalendar = true;
            
            out.write(drawCalendar(patternLocale, 
            				   inputDateFull, startDate, 
          endDate, defaultDate, fieldDate, 
          strPreviousMonth != null, strNextMonth != null, 
          previousYear != null, nextYear != null, inputFieldNames, patterns, 
          clientLocale, baseURL, form.toString(), isInlineCalendar));
        }
        catch (Throwable exCalendar) {
        	// Failures while drawing or writing are traced, not rethrown, so the client gets
        	// whatever was already written.
        	Ras.traceException(CLASSNAME, methodName, 1, exCalendar, "Error writing calendar.");
        }
        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "doGet");
        
        return;
    }
    
    /**
     * This method generates the calendar itself.
     * @param patternLocale  The locale used for the week layout and for the
     *                       output date patterns.
     * @param inputDate      The date whose month is displayed.
     * @param startDate      The minimum date that a user may select. If null,
     *                       no minimum.
     * @param endDate        The maximum date that a user may select. If null,
     *                       no maximum.
     * @param defaultDate    The default date, highlighted on the calendar.
     * @param fieldDate      The date currently in the input fields, or null.
     * @param hasPrevious    Indicates whether the previous month still lies
     *                       within the valid date range.
     * @param hasNext        Indicates whether the next month still lies
     *                       within the valid date range.
     * @param hasPreviousYear Indicates whether the previous year still lies
     *                       within the valid date range.
     * @param hasNextYear    Indicates whether the next year still lies
     *                       within the valid date range.
     * @param inputFieldNames The names of the input fields in the HTML form, if 
     *                       any, that this calendar invokes.
     * @param patterns       The patterns to use when sending data back to the
     *                       client.
     * @param clientLocale   The locale of the client, used for the title,
     *                       month and day names.
     * @param baseURL        The URL prefix for images and stylesheets.
     * @param form           The HTML needed for form to support the GET
     *                       operation.
     * @param isInlineCalendar Whether the calendar is rendered inline rather
     *                       than in a popup window.
     * @return The calendar as rendered HTML.
     */
    private String drawCalendar(
    		Locale patternLocale,
            Date inputDate,
            Date startDate,
            Date endDate,
            Date defaultDate,
            Date fieldDate,
            boolean hasPrevious,
            boolean hasNext,
            boolean hasPreviousYear,
            boolean hasNextYear,
            String[] inputFieldNames,
            String[] patterns,
            Locale clientLocale,
            String baseURL,
            String form,
            boolean isInlineCalendar) {
           
			// Initial HTML.
        StringBuffer buffer = new StringBuffer(1536);
      
        String calendarTitle = null;
        ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget", clientLocale);
        // Only a missing CALENDAR_TITLE key reaches the English fallback.
        try{
        	calendarTitle = bundle.getString("CALENDAR_TITLE");
        }
        catch(MissingResourceException mre){
        	// Possible the properties file was not localized in this case, default to English
        	calendarTitle = "Select a date";
        }

        // The week layout and the year come from patternLocale. The title and month names use
        // clientLocale.
        GregorianCalendar calendar = new GregorianCalendar(patternLocale);
        GregorianCalendar defaultCalendar = new GregorianCalendar(patternLocale);
        GregorianCalendar fieldCalendar = new GregorianCalendar(patternLocale);
        calendar.setTime(inputDate);
        defaultCalendar.setTime(defaultDate);
        if (null != fieldDate)
        	fieldCalendar.setTime(fieldDate);
        boolean hasLowMonth = false;
        boolean hasHighMonth = false;
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        if (startDate != null)
            startCal.setTime(startDate);
        if (endDate != null)
            endCal.setTime(endDate);
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", clientLocale);
        
        final String END_TD = "</td>";
        String DOCTYPE = "<!DOCTYPE HTML>";
        if (!isInlineCalendar) {
        	buffer.append(DOCTYPE);
        	buffer.append(HTTP_EOL);
        	buffer.append("<HTML><HEAD><TITLE>");
        	buffer.append(calendarTitle);
        	buffer.append("</TITLE>")
        		.append(HTTP_EOL)
        		.append("<LINK rel=\"stylesheet\" href=\"");
        	buffer.append(baseURL);
        	buffer.append("/common/stylesheets/calendar.css\" type=\"text/css\">");
        	buffer.append("<meta charset=\"UTF-8\">");
        	buffer.append("</HEAD>")
           	.append(HTTP_EOL)
           	.append("<BODY>");
        }
        
        // Insert the form.
        buffer.append(form);
        
        // Place the calendar in a table to make it look halfway pretty
        buffer.append("<table border=none style=\"cellpadding:0; cellspacing:0; width:100%\"");
        buffer.append(isInlineCalendar? " onclick=\"calendarCancelEvent(event)\"" : "");
        buffer.append(">");
        
        buffer.append("<tr><td width=\"100%\" height=\"100%\" valign=\"top\" align=\"center\">");
                
        buffer.append("<table class=\"calendar\"");
        buffer.append(isInlineCalendar? " onclick=\"calendarCancelEvent(event)\"" : "");
        buffer.append(">");
       
        if (isInlineCalendar) {
        	buffer.append("<tr id=\"calendarCloseBar\" class=\"hatsCalendarCloseBar\"><td colspan=\"7\" align=\"right\">");
        	buffer.append("<a id=\"hatsCalCloseAnchor\" class=\"closeAnchor\" href=\"javascript:\" ");
        	
        	// Add close image action
        	buffer.append("onclick=\"javascript:hideInlineCalendar(event);\" ");
        	buffer.append("onfocus=\"javascript:document.getElementById('hatsCalCloseImg').src='");
        	buffer.append(baseURL);
        	buffer.append("/common/images/close.gif';\" ");
        	
        	buffer.append("onblur=\"javascript:document.getElementById('hatsCalCloseImg').src='");
        	buffer.append(baseURL);
        	buffer.append("/common/images/close_inactive.gif';\">");
        	
        	// Add close image and image hover effect
        	buffer.append("<img id=\"hatsCalCloseImg\" ");
        	buffer.append("alt=\""); buffer.append(STR_CLOSE); buffer.append("\" border=\"0\" ");
        	buffer.append("src=\"");
        	buffer.append(baseURL); buffer.append("/common/images/close_inactive.gif\" ");
        	buffer.append("onmouseover=\"javascript:this.src='");
        	buffer.append(baseURL); buffer.append("/common/images/close.gif';\" ");
        	buffer.append("onmouseout=\"javascript:this.src='");
        	buffer.append(baseURL); buffer.append("/common/images/close_inactive.gif';\"/>");
        	buffer.append("</a>");
        	buffer.append("</tr></td>");
        }
        
        // Only valid arrows are displayed; if a month arrow is not displayed,
        // a small blank table cell is displayed instead.
        
        // This handles the month row in the calendar.
        buffer.append("<tr class=\"month\"><td class=\"month\">");
        if (hasPrevious) {
            addArrow(buffer, isInlineCalendar, false, true, baseURL, STR_PREVIOUS + " " + STR_MONTH);
        }
        else {
            buffer.append("&nbsp;");
            // A missing previous arrow marks this as the range-start month. Only then does
            // startDay restrict the selectable days.
            hasLowMonth = true;
           
        }

        buffer.append("</td>");
        
        buffer.append("<td colspan=5 class=\"month\">");
        SimpleDateFormat monthFormatter = 
            new SimpleDateFormat("MMMM",clientLocale);
        buffer.append(monthFormatter.format(inputDate));
        buffer.append("</td>");
        buffer.append("<td class=\"month\">");
        if (hasNext) {
            addArrow(buffer, isInlineCalendar, true, true, baseURL, STR_NEXT + " " + STR_MONTH);
        }
        else {
            buffer.append("&nbsp;");
            // Likewise, a missing next arrow lets endDay restrict the selectable days.
            hasHighMonth = true;
        }
        
        buffer.append("</td></tr>").append(HTTP_EOL);
            

        // This handles the year row in the calendar. The 'previous' and 'next'
        // arrows should only be rendered if the previous year, or next 
        // year date are valid. i.e. if it's not before the start date
        // or after the end date.
        buffer.append("<tr class=\"year\"><td class=\"year\">");
        if (hasPreviousYear) {
            addArrow(buffer, isInlineCalendar, false, false, baseURL, STR_PREVIOUS + " " + STR_YEAR);
        }
        buffer.append("<td colspan=5 class=\"year\">");
        buffer.append(Integer.toString(calendar.get(Calendar.YEAR)));
        buffer.append("</td>");
        buffer.append("<td class=\"year\">");
        if (hasNextYear) {
            addArrow(buffer, isInlineCalendar, true, false, baseURL, STR_NEXT + " " + STR_YEAR);
        }
        buffer.append("</TD></TR>").append(HTTP_EOL);
        

        
        // This handles the days of the week.
        formatter.applyPattern("E");
        int firstDayOfWeek = calendar.getFirstDayOfWeek();        
        buffer.append("<TR class=\"dayOfWeek\">");
        GregorianCalendar dayLister = new GregorianCalendar(patternLocale);
        dayLister.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
        // roll wraps within the week, so starting at firstDayOfWeek the loop yields seven distinct
        // day names in display order, e.g. Monday to Sunday when Monday is first.
        for (int i = 0; i < 7; i++) {
            buffer.append("<TD class=\"dayOfWeek\">").append(formatter.format(dayLister.getTime())).append("</TD>");
            dayLister.roll(Calendar.DAY_OF_WEEK, true);
        }
        buffer.append("</TR>").append(HTTP_EOL);
        
        // This handles days of the month.
        dayLister.setTime(inputDate);
        dayLister.set( Calendar.DAY_OF_MONTH, 1 );
        int firstDayOfWeekInMonth = dayLister.get( Calendar.DAY_OF_WEEK );
        int monthLength = dayLister.getActualMaximum( Calendar.DAY_OF_MONTH );        
        
        // dayOffset is the number of blank cells before day 1. Example: with Sunday first, a month
        // starting on Wednesday gives column 4 and offset 3. With Monday first, a month starting
        // on Sunday gives column 7 and offset 6.
        int dayOffset =  getColumnIndex( firstDayOfWeekInMonth, 
                                          firstDayOfWeek)-1;
        int calendarIndex = 1;
        buffer.append("<TR>");
        if (firstDayOfWeek != firstDayOfWeekInMonth) {
            for (; calendarIndex <= dayOffset; calendarIndex++) {
                buffer.append("<TD class=\"day\">&nbsp;&nbsp;</TD>");
            }
        }
       
        formatter.applyPattern("d");
        int startDay = -1;
        int endDay = 32;
        
        // startCal holds the start date only when startDate is non-null; otherwise it holds the
        // current time and is not read.
        if (startDate != null && hasLowMonth == true) {
            startDay = startCal.get(Calendar.DAY_OF_MONTH);
        }

        if (endDate != null && hasHighMonth == true) {
            endDay = endCal.get(Calendar.DAY_OF_MONTH);
        }
        
        // Prepare for the methods that insert values into the form.
        String closingBracket = " ]";
        // The pattern and field names do not change. Build them once
        
        SimpleDateFormat[] outputFormatters = new SimpleDateFormat[patterns.length];
        // There is one formatter per output pattern, all in patternLocale.
        for (int i=0; i<patterns.length; i++) {
            outputFormatters[i] = 
            new SimpleDateFormat(patterns[i], patternLocale);
        }        
        
        // Create an array with the input field names        
        StringBuffer inputFieldNamesArray = new StringBuffer("[ ");
        // Names are written without jsEscape. In doGet, their source string had to match
        // fieldNameRegExPattern.
        for (int i=0; (null != inputFieldNames && i<inputFieldNames.length); i++) {
            inputFieldNamesArray.append( "'" ).append(inputFieldNames[i]).append( "'" );
            if (i < inputFieldNames.length - 1) {
            	inputFieldNamesArray.append(", ");
            }
        }
        inputFieldNamesArray.append(" ]");        
        
        // Cells run from dayOffset + 1 to dayOffset + monthLength. A new row starts at each index
        // of the form 7k + 1 after the first, i.e. at 8, 15 and 22.
        for (; calendarIndex <= monthLength+dayOffset; calendarIndex++) {
            if (calendarIndex != 1 && ((calendarIndex%7)  == 1)) { 
                buffer.append("</TR>"); buffer.append(HTTP_EOL); buffer.append("<TR>");      
            }

            // This is captured before the roll at the end of the loop, so the links format this
            // cell's day.
            Date tempTime = dayLister.getTime();      
 
            // If the day in question is deemed the 'default' date, denote
           // this on the calendar by marking this day to be colored differently, 
            // as defined in the style sheet
            if ((dayLister.get(Calendar.YEAR) == defaultCalendar.get(Calendar.YEAR)) &&
            	(dayLister.get(Calendar.MONTH) == defaultCalendar.get(Calendar.MONTH)) &&
            	(dayLister.get(Calendar.DAY_OF_MONTH) == defaultCalendar.get(Calendar.DAY_OF_MONTH))) {
            	buffer.append("<TD class=\"focusDefaultDay\">");
            }
            // Check to see if a field date exists
            else if (null != fieldDate) {
            	// The day is the current field date so we need to render is differently
				if ((dayLister.get(Calendar.YEAR) == fieldCalendar
						.get(Calendar.YEAR))
						&& (dayLister.get(Calendar.MONTH) == fieldCalendar
								.get(Calendar.MONTH))
						&& (dayLister.get(Calendar.DAY_OF_MONTH) == fieldCalendar
								.get(Calendar.DAY_OF_MONTH))) {
					buffer.append("<TD class=\"focusDay\">");
				} else
					buffer.append("<TD class=\"day\">");
            }
            else {
            	buffer.append("<TD class=\"day\">");
            }

            boolean isIncluded = false;
            int actualDay = calendarIndex - dayOffset;
            // startDay and endDay default to -1 and 32, both outside 1 to 31, so every day is a
            // link unless the month holds a range boundary. Example: start 03/20 with no previous
            // arrow leaves days 1 to 19 as plain numbers.
            if ((actualDay >= startDay) && (actualDay <= endDay)) {              

                // Set up a string containing all of the field values. 
                StringBuffer inputFieldValuesArray = new StringBuffer("[ ");
                for (int i = 0; i < outputFormatters.length; i++) {
                    // jsEscape keeps the formatted value, which may hold month names or
                    // punctuation, from ending the quoted string.
                    inputFieldValuesArray.append( "'" ).append(jsEscape(outputFormatters[i].format(tempTime))).append("'");
                    if (i<outputFormatters.length-1) 
                        inputFieldValuesArray.append(", ");
                }
                inputFieldValuesArray.append(" ]");
                
				// Add a link to call the javascript function that calls the
				// window.opener method to apply the date.
                if (!isInlineCalendar) {
	                // Add a link to call the javascript function 
	                buffer.append( "<a href=\"javascript:window.opener.applyDate(");
	                // Add the arrays that contain the input field names and values
	                
	                buffer.append(inputFieldNamesArray).
	                append(", ").
	                append(inputFieldValuesArray).append(", ");
                    // Add the boolean indicating that the calendar is inline
                    buffer.append(isInlineCalendar);
		        	// Close the popup window after applying the date
	                buffer.append(");window.close();\">");   
                }
                else {
                	// This is very similar to above, but tweaked for inline calendars
                	buffer.append( "<a href=\"javascript:;\" ").
                		   append("onclick=\"javascript:applyDate(");
	                // Add the arrays that contain the input field names and values
	                
	                buffer.append(inputFieldNamesArray).
	                append(", ").
	                append(inputFieldValuesArray).append(", ");
                    // Add the boolean indicating that the calendar is inline
                    buffer.append(isInlineCalendar);
		        	// Hide the inline calendar after applying the date
	                buffer.append(", event);hideInlineCalendar(event);\">");   
                }
                isIncluded = true;    
            }
            
            buffer.append(actualDay);
            if (isIncluded) {
                buffer.append("</a>");
            }
            buffer.append("</TD>");  
 
            // roll wraps from the month's last day back to day 1 without changing the month. The
            // loop ends at monthLength, so the wrapped value is never used.
            dayLister.roll(Calendar.DATE, true );
        }
        

        // This pads the last row to seven cells. Example: offset 3 and 30 days leave the index at
        // 34, so cells 34 and 35 are added blank.
        for (; (calendarIndex-1)%7 != 0; calendarIndex++) {
            buffer.append("<TD class=\"day\">&nbsp;&nbsp;</TD>");
        }

        buffer.append("</TR></table>");
        buffer.append("</td></tr></table>");
        
       if (!isInlineCalendar)
    	   buffer.append("</BODY></HTML>");
        
        return buffer.toString();
    }
    
    private static String jsEscape(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ')
                sb.append(c);
            else
                sb.append("\\u").append(String.format("%04x", Integer.valueOf(c)));
        }
        return sb.toString();
    }

    /**
     * Given the index of the first day of the month (in Calendar format) and 
     * the index of the first day of the week (in Calendar format), get the starting
     * column index of the first day of the month (to account for empty 
     * columns to the left of the first day).
     * @param day Day of week in Calendar coordinates.
     * @param firstDayOfWeek First day of the week in Calendar coordinates.
     * @return The column index.
     */
    private static int getColumnIndex( int day, int firstDayOfWeek ) {
        // Columns are 1-based. Both arguments are Calendar day constants from 1 to 7, so the
        // result is 1 to 7, and it is 1 when day equals firstDayOfWeek.
        int iIndex = 1;
        if (day>firstDayOfWeek) {
            iIndex = day - firstDayOfWeek + 1;
        }
        else if (day<firstDayOfWeek) {
            // This wraps past the end of the week, e.g. Monday first (2) and Sunday (1) gives 7 -
            // 2 + 1 + 1 = 7.
            iIndex = 7 - firstDayOfWeek + 1 + day;
        }        
        return iIndex;
    }  
    
    /**
     * This inserts an arrow into the supplied string buffer. This arrow is
     * formatted to either move from one month to another, or from one year to
     * another. Its link sets the input date from the appropriate hidden field
     * and submits the form.
     * @param buffer   The StringBuffer into which the HTML for the arrow is to
     *                 be inserted.
     * @param isInline  Flag indicating whether this is an inline calendar or not
     * @param isNext   Flag indicating whether the next month or year has been 
     *                 requested (or the previous?) 
     * @param isMonth  Flag indicating whether the month or year has been 
     *                 requested.
     * @param baseURL  The URL prefix for the arrow images.
     * @param altText  Alternate text used for accessibility.
     */
    private void addArrow(StringBuffer buffer, boolean isInline, boolean isNext, boolean isMonth, String baseURL, String altText) {
   		String paramName = null;
    	if (isMonth) {
    		if (isNext)
    			paramName = PARAM_NEXT;
    		else
    			paramName = PARAM_PREVIOUS;
    	}
    	else {
    		if (isNext)
    			paramName = PARAM_NEXT_YEAR;
    		else
    			paramName = PARAM_PREVIOUS_YEAR;
    	}
        if (isInline) {
        	// Inline calendars pass the base URL and the hidden field name to the page's
        	// calendarSubmit script instead.
        	buffer.append( "<a href=\"javascript:calendarSubmit('");
        	buffer.append(baseURL);
        	buffer.append("','");
        	buffer.append( paramName);
        	buffer.append("')\">");
        }
        else {
        	// The popup page holds only this form, so it is forms[0]. The arrow copies the next or
        	// previous hidden value into inputDate and resubmits.
        	buffer.append( "<a href=\"javascript:document.forms[0].");
        	buffer.append( PARAM_INPUT_DATE );
        	buffer.append( ".value=document.forms[0].");
        	buffer.append(paramName);
        	buffer.append(".value;document.forms[0].submit()\">");
        }
        buffer.append("<img src=\"");
        buffer.append(baseURL);
        buffer.append( "/" );
        buffer.append(isNext ? IMAGE_RIGHT_ARROW : IMAGE_LEFT_ARROW);
        buffer.append("\" alt=\"");
        buffer.append(altText);
        buffer.append("\" border=0></a> ");
    }
  
}
