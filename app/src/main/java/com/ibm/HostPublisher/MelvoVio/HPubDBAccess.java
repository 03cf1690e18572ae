package com.ibm.HostPublisher.MelvoVio;

import com.ibm.hats.runtime.connmgr.ConnException;
import com.ibm.hats.runtime.connmgr.DbConn;
import com.ibm.hats.util.Ras;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Base for objects that represent a database connection.
 */
public abstract class HPubDBAccess extends HPubCommon implements Runnable, Serializable {
	
	// Variables used by subclasses
	protected String hPubSqlString;
	static final private String Copyright = "© Copyright Example Vendor 2007, 2011.";
	
	// SQL string with the input values inserted
	protected transient String hPubOutputSqlString = "";  // Scope: Runtime
	
	// the markup looked for in the sql string to indicate an input parm
	protected static final String hPubInputParmMarker = "@+)";          // Scope: Runtime
	
	protected static final String hPubReadMethodSuffix = "ForSQL";      // Scope: Runtime
	
	//Connection Session
	protected Connection hPubCon;                            // Scope: Activation
	protected transient DbConn hPubDBSession;       // Scope: Runtime
	
	// Statement that is used to run the SQL Query
	protected Statement hPubDBStatement = null;              // Scope: Runtime
	
	// Indicates that a SQL exception occurred
	// This is unique because multiple SQL Warnings and Exceptions may be returned
	public int hPubWarningOccurred = 0;                          // Scope: user returned Warning Exception
	public SQLException hPubSQLErrorException = null;       // Scope: user returned SQL Exception
	public SQLWarning hPubSQLWarningException = null;                    // Scope: user returned SQL Warning 

	public boolean alreadySetUserErrorPageMessage = false;  //Scope: Runtime

	/**
	 * Default constructor. Sets the bean type to DB.
	 */
	public HPubDBAccess() {
		super();
		hPubBeanType = new String("DB");
	}

	/**
	 * Takes the SQL query defined in the designer and 
	 * inserts the values for the input targets.
	 *
	 * Requires: oHttpServletRequest, hPubSqlString
	 *
	 * @return boolean: true if hPubOutputSqlString was built with the inserted values,
	 * false if an error was logged.
	 * @param buildSQLClassName - class on which the ForSQL read methods are looked up
	 */
	protected boolean buildSQLString(Class buildSQLClassName) {
		if (HPubTracingOn)
			Ras.traceEntry(className, "boolean buildSQLString(Class)", buildSQLClassName);
		
		//Variables used to process the setter 
		Method  readMethod;

		// Positions of the current pair of input markers in the SQL string
		int startIndex = 0;
		// Starting one marker length before zero makes the first copy begin at index 0: with the
		// 3-character marker, -3 + 3 = 0.
		int endIndex = -(hPubInputParmMarker.length());
		String hPubReturnedValue="";
		StringBuffer sqlBuffer = new StringBuffer( hPubSqlString.length() );
		
		// Work on a copy of the passed in sql string
		hPubOutputSqlString = new String(hPubSqlString);

		// Look for the first input tag to insert 
		// a data value for in the passed in sqlString
		startIndex = hPubOutputSqlString.indexOf(hPubInputParmMarker, startIndex);	
		// Each input is written as a marker, a property name, then a marker again. "ID=@+)id@+)"
		// becomes "ID=" followed by the String that the idForSQL-style method returns.
		while (startIndex != -1) {

			// Append the character from last position in SQL string to start of marker
			sqlBuffer.append(hPubOutputSqlString.substring(endIndex + hPubInputParmMarker.length(), startIndex));
			
			// Find the end of the variable name
			endIndex = hPubOutputSqlString.indexOf(hPubInputParmMarker, startIndex + hPubInputParmMarker.length());

			// No closing marker for the variable name
			if(endIndex == -1) {
				HPubErrorsToLog hPubDBErrorList = new HPubErrorsToLog();
				hPubDBErrorList.handleMessage(oHttpServletRequest, hPubBeanName, className, 
				"buildSQLString", "DB_Error_4", HPubTracingOn);
				if (HPubTracingOn)  Ras.traceExit(className, "boolean buildSQLString(Class)", new Boolean(false));
				return(false);
			}
			// Found possible match for an input, find property matching the variable
			readMethod = getReadMethod(hPubOutputSqlString.substring(startIndex + hPubInputParmMarker.length(), endIndex));
			// The name between the markers must exactly match, case included, the name of an entry
			// in listOfInputProperties.
			if (readMethod == null) {
				HPubErrorsToLog hPubDBErrorList = new HPubErrorsToLog();
				hPubDBErrorList.handleMessage(oHttpServletRequest, hPubBeanName, className, 
				"buildSQLString", "DB_Error_3", HPubTracingOn);
				if (HPubTracingOn)  Ras.traceExit(className, "boolean buildSQLString(Class)", new Boolean(false));
				return(false);
			}

			// Look up the method named after the property's read method plus the ForSQL suffix
			// on the given class
  		readMethod= getMethod(buildSQLClassName, (readMethod.getName()+hPubReadMethodSuffix) );
			// The method is matched by name only and then invoked with no arguments. A ForSQL
			// method that takes parameters fails in the invoke and is reported as Bean_Error_1.
			if (readMethod == null) {
				HPubErrorsToLog hPubDBErrorList = new HPubErrorsToLog();
				hPubDBErrorList.handleMessage(oHttpServletRequest, hPubBeanName, className, 
				"buildSQLString", "DB_Error_5", HPubTracingOn);
				if (HPubTracingOn)  Ras.traceExit(className, "boolean buildSQLString(Class)", new Boolean(false));
				return(false);
			}
			try {
				// Invoke the ForSQL method on this bean to get the value to insert
				hPubReturnedValue = (String)readMethod.invoke(this, null);

				//Check to make sure that readMethod returned a non-null value
				if(hPubReturnedValue == null) {
					HPubErrorsToLog hPubDBErrorList = new HPubErrorsToLog();
					hPubDBErrorList.handleMessage(oHttpServletRequest, hPubBeanName, className, 
					"buildSQLString", "DB_Error_6", HPubTracingOn);
					// Only the null-value failure sends the error page itself. The flag tells
					// later code that the user message is already set.
					responseWithErrorKey("DB_Error_6");
					alreadySetUserErrorPageMessage = true;
					if (HPubTracingOn)  Ras.traceExit(className, "boolean buildSQLString(Class)", new Boolean(false));
					return(false);
				}
				else {
			    // An input value of 'null' is inserted as an empty string
					if(hPubReturnedValue.equalsIgnoreCase("'null'")) hPubReturnedValue = "''";
				}
				// Before this line, a value of 'null' (quotes included, any case) becomes the
				// empty SQL literal ''. Every other value is inserted exactly as returned.
				sqlBuffer.append(hPubReturnedValue);
			}
			catch(Exception ex) {
				HPubErrorsToLog hPubDBErrorList = new HPubErrorsToLog();
				 hPubDBErrorList.handleException(ex, oHttpServletRequest, hPubBeanName, className, 
					"buildSQLString", "Bean_Error_1", readMethod.getName(), HPubTracingOn);
				if (HPubTracingOn)  Ras.traceExit(className, "boolean buildSQLString(Class)", new Boolean(false));
				return(false);
			}
			// The next search starts after the closing marker. When that marker ends the string,
			// indexOf finds nothing and the loop stops.
			if (endIndex+1 < hPubOutputSqlString.length()) 
			   startIndex=hPubOutputSqlString.indexOf(hPubInputParmMarker, endIndex+hPubInputParmMarker.length());
			else startIndex=-1;
		}

		// Append the remaining string
		if (endIndex+hPubInputParmMarker.length() < hPubOutputSqlString.length()) {
			// This copies the text after the last closing marker. With no markers at all, endIndex
			// + 3 = 0, so the whole string is copied unchanged.
			sqlBuffer.append(hPubOutputSqlString.substring(endIndex+hPubInputParmMarker.length(),hPubOutputSqlString.length()));
		}
		// hPubOutputSqlString holds the substituted SQL only when true is returned.
		hPubOutputSqlString = new String(sqlBuffer);
		if (HPubTracingOn)  Ras.traceExit(className, "boolean buildSQLString(Class)", new Boolean(true));
	return(true);
  }

	// Run through all the available inputs and return the one matching
	//  the tag passed in.
	private Method getReadMethod(String tag) {
		// This is a linear scan that returns the read method of the first property whose name
		// equals tag, or null when none matches.
		if (HPubTracingOn)  Ras.traceEntry(className, "Method getReadMethod(String)", new String(tag));
		for(int i=0; i < listOfInputProperties.size(); i++) {
					if (tag.equals(((PropertyDescriptor) listOfInputProperties.elementAt(i)).getName())) {
					if (HPubTracingOn)  Ras.traceExit(className, "Method getReadMethod(String)", ((PropertyDescriptor) listOfInputProperties.elementAt(i)).getReadMethod());
					return( ((PropertyDescriptor) listOfInputProperties.elementAt(i)).getReadMethod() );
			}
		}
		if (HPubTracingOn)  Ras.traceExit(className, "Method getReadMethod(String)", new String("null"));
		return( null );
	}

	// Gets the public Method named methodName from Class cls, or null if there is none
	private Method getMethod(Class cls, String methodName) {
		if (HPubTracingOn)  Ras.traceEntry(className, "Method getMethod(Class, String)", cls, methodName);
		// getMethods includes inherited public methods in no particular order. With overloads, the
		// one returned is not fixed.
		Method[] methods = cls.getMethods();
		
		for (int i = 0; i < methods.length; i++) {
			if ( methods[i].getName().equals(methodName) ) {
					if (HPubTracingOn)  Ras.traceExit(className, "Method getMethod(Class, String)", methods[i]);
					return (methods[i]);
			}
		}
		if (HPubTracingOn)  Ras.traceExit(className, "Method getMethod(Class, String)", new String("null"));
		return(null);
	}

	/**
	 * logSQLError
	 * Sets the error field if an exception, warning if a warning, and error if other type
	 * Logs each exception or warning in the chain
	 *
	 * Requires: sql - the SQLException caught
	 *
	 * Exceptions: none
	 */
	protected void logSQLError(SQLException sql, String messageKey) {
		if (HPubTracingOn)  Ras.traceEntry(className, "void logSQLError(SQLException, String)");
		StringBuffer sbMsg=new StringBuffer();
		
		// The loop walks the whole chain, logging every link under the same messageKey.
		while (sql!=null) {
		  HPubErrorsToLog hPubDBErrorList = new HPubErrorsToLog();
		  hPubDBErrorList.handleSQLException(sql, oHttpServletRequest, hPubBeanName, className, 
		  	"logSQLError", messageKey, HPubTracingOn);

			// Flag an error or warning and move to the next one in the chain
			if ( sql.getClass().getName().indexOf("xception") != -1 ) {
				hPubErrorOccurred = 1;
				sql = sql.getNextException();
			}
			else 
				if ( sql.getClass().getName().indexOf("arning") != -1 ) {
					hPubWarningOccurred = 1;
					sql = ((SQLWarning)sql).getNextWarning();
				}
				else {
					// A class whose name has neither word is counted as an error and ends the
					// walk, because there is no known way to reach its next link.
					sql = null;
					hPubErrorOccurred = 1;
				}				
		}
		if (HPubTracingOn)  Ras.traceExit(className, "void logSQLError(SQLException, String)");
	}
	
	
	/**
	 * logSQLError
	 * Sets the error field if an exception, warning if a warning, and error if other type
	 * Logs each exception or warning in the chain together with variableValue
	 *
	 * Requires: sql - the SQLException caught
	 *
	 * Exceptions: none
	 */
	protected void logSQLError(SQLException sql, String messageKey, String variableValue) {
		if (HPubTracingOn)  Ras.traceEntry(className, "void logSQLError(SQLException, String, String)");
		StringBuffer sbMsg=new StringBuffer();
		
	  // This overload follows the same chain rules as the two-argument form, adding variableValue
	  // to each logged entry.
	  while (sql!=null) {
		  HPubErrorsToLog hPubDBErrorList = new HPubErrorsToLog();
		  hPubDBErrorList.handleSQLException(sql, oHttpServletRequest, hPubBeanName, className, 
		  	"logSQLError", messageKey, variableValue, HPubTracingOn);
			
			// Flag an error or warning and move to the next one in the chain
			if ( sql.getClass().getName().indexOf("xception") != -1 ) {
				hPubErrorOccurred = 1;
				sql = sql.getNextException();
			}
			else 
				if ( sql.getClass().getName().indexOf("arning") != -1 ) {
				  hPubWarningOccurred = 1;
					sql = ((SQLWarning)sql).getNextWarning();
				}
				else {
					sql = null;
					hPubErrorOccurred = 1;
				}				
		}
		if (HPubTracingOn)  Ras.traceExit(className, "void logSQLError(SQLException, String, String)");
	}
	
  protected void releaseSessionToSessionManager() {
  	if (HPubTracingOn) Ras.traceEntry(className,"void releaseSessionToSessionManager()");
  	if (hPubDBSession != null) {
  		try {
				hPubDBSession.releaseConnectionToSource(oHttpServletRequest, this);
			} catch (ConnException ce) {
				HPubErrorsToLog hPubDBErrorList = new HPubErrorsToLog();
				hPubDBErrorList.handleException(ce, oHttpServletRequest, hPubBeanName, className, 
				  					"releaseSessionToSessionManager", "BeanConn_Error_2", HPubTracingOn);
				if (HPubTracingOn)  Ras.traceExit(className, "void releaseSessionToSessionManager()");
				return;
			} catch(Exception ex) {
				HPubErrorsToLog hPubDBErrorList = new HPubErrorsToLog();
				hPubDBErrorList.handleException(ex, oHttpServletRequest, hPubBeanName, className, 
				  					"releaseSessionToSessionManager", "Unexpected_Exception", HPubTracingOn);
				if (HPubTracingOn)  Ras.traceExit(className, "void releaseSessionToSessionManager()");
				return;
			}
  	// The references are cleared only after a successful release. If release throws, they stay
  	// set, so a later call such as finalize tries again.
  	hPubDBSession = null;
  	hPubCon = null;
  	} 
  	if (HPubTracingOn) Ras.traceExit(className,"void releaseSessionToSessionManager()");
  }

	/**
	 * Indicates if a SQL warning has occurred.  <br>
	 * If this property is zero <br>
	 *    No warnings occurred. <br>
	 * If this property is non-zero <br>
	 *    A SQL warning occurred and was logged. <br>
	 * @return int
	 */
	public int getHPubWarningOccurred() {
		return hPubWarningOccurred;
	}
	
	public SQLException getHPubSQLErrorException() {
		return hPubSQLErrorException;
	}
	
	public SQLWarning getHPubSQLWarningException() {
		return hPubSQLWarningException;
	}
	
	/**
	 * Closes a statement and logs the SQLException
	 * 
	 * @param hPubDBStmt
	 */
	
	public void closeStatement(java.sql.Statement hPubDBStmt) {
	  // A null statement is accepted and ignored. A close failure goes through logSQLError, so it
	  // also sets the error flag.
	  if (hPubDBStmt!=null) {
	  	try{
		  	hPubDBStmt.close();
		  }
		  catch(SQLException sqle) {
		  	logSQLError(sqle, "SQL_Error_4");
		  }
		}
		if (HPubTracingOn)  Ras.traceExit(className, "void closeStatement(Statement)");
		}
	
	public void initialize() {
		// Only per-run result state is reset here. The session and connection are left as they
		// are.
		hPubWarningOccurred = 0;
		hPubErrorOccurred = 0;
		hPubErrorException = null;
		hPubErrorMessage = null;
		hPubSQLWarningException = null;
		hPubSQLErrorException = null;
		hPubDBStatement = null;
	}
	
  public void setupSession() {
  	if (HPubTracingOn) Ras.traceEntry(className, "void setupSession()");

  	//Acquire DB session
  	hPubDBSession = (DbConn)acquireSessionFromSessionManager(hPubBeanName);
    // When no session is acquired, nothing is released, because nothing was obtained.
    if (hPubDBSession != null) {
      hPubCon =hPubDBSession.getConnection();
    }
    else {
    	hPubErrorOccurred = 1;  //Indicate to stop processing this bean
   	  	HPubErrorsToLog hPubDBErrorList = new HPubErrorsToLog();
   	 		hPubDBErrorList.handleMessage(hPubBeanName, className, 
   		"DoTheWork", "BeanConn_Error_1", getHPubStartPoolName(), HPubTracingOn);
   	}
  	// The error check comes first, so a null connection is only reported when the session lookup
  	// itself succeeded.
  	if (hPubErrorOccurred == 0 && hPubCon == null) {
  		hPubErrorOccurred = 1;  //Indicate to stop processing this bean
   	  	HPubErrorsToLog hPubDBErrorList = new HPubErrorsToLog();
   	 		hPubDBErrorList.handleMessage(oHttpServletRequest, hPubBeanName, className, 
   	 		"DoTheWork", "BeanConn_Error_3", HPubTracingOn);
   	 		// The session is returned here because it was acquired but gives no usable connection.
   	 		releaseSessionToSessionManager();  //Only release if connection retrieved but null
   	 	  responseWithErrorKey("BeanConn_Error_3");
   	}
   	
  	try {
    //Create a statement to use and test that the connection works
    if(hPubErrorOccurred == 0) {
    	hPubDBStatement = hPubCon.createStatement();
    }
  }
  catch(SQLException sql) {
    logSQLError(sql, "SQL_Error_1");
	// createStatement threw, so the statement may still be null. closeStatement accepts that.
	closeStatement(hPubDBStatement);
   	releaseSessionToSessionManager();
 		// The error page is sent only when the chain held at least one exception. A chain of only
 		// warnings sets hPubWarningOccurred and no error.
 		if (hPubErrorOccurred != 0) {
    	responseWithErrorKey("SQL_Error_1");
		}
  }
  catch(Exception e) {
	  HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
	  oErrorsToLog.handleException (e, oHttpServletRequest, null,
	         className,"findInputOutputParmProperties",
		HPubTracingOn);
    hPubErrorOccurred = 1;
    responseWithErrorKey("Unexpected_Exception",e.getMessage());

  }
	if (HPubTracingOn) Ras.traceExit(className, "void setupSession()");
  }
  
  protected void finalize() {
  	if (HPubTracingOn)  Ras.traceEntry(className,"void finalize()");
  	// This releases a session still held when the bean is collected.
  	releaseSessionToSessionManager();
		cleanupHPubCommon();
	}  
}
