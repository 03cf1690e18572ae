package com.ibm.sqlassist.common;

import com.ibm.sqlassist.support.DBIdentifierParser;
import com.ibm.sqlassist.support.QuotedStringTokenizer;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Handles connection and retrieval of metadata for a single database.
 */
public class DatabaseObject
{
	private String name;
	private String login;
	private String password;
	private String jdbcDriver;
	private String jdbcServer;
	private Vector tables = new Vector();
	private Connection connection;
	private Statement statement;
	private ResultSet resultSet;
	private boolean supportsColumnAliasing = true;
	private boolean supportsOuterJoins = true;
	private boolean supportsFullOuterJoins = true;
	private boolean supportsOrderByUnrelated = true;
	private boolean supportsNonNullableColumns = true;
	private boolean supportsMixedCaseQuotedIdentifiers = true;
	private boolean supportsQuotedOutputColumnNames = true;
	private boolean supportsSchemas = false;
	
	private boolean hasRemarks = false;
	// maximum length of a table name. 
	private int maxTableNameLength;
	private int maxColumnNameLength;
	private String [] table_Type;
	private Vector allTable_Type = new Vector();
	private TypeInfoObject typeInfo = new TypeInfoObject();
	private Vector schemas = new Vector();		// schemas List
	private boolean promptSchemasAtLogon = false;
	// Database name with version number
	private String databaseProductName;
	// Database name without version number
	private String databaseProductNameShort;
	private String productVersion;
	private TableFilter tableFilter;
	private String extraNameCharacters = "";
	private String identifierQuoteString = "\"";

	public final static String NONQUOTABLECHARACTERS = 
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_";
	private boolean isUserPwdInvalid = false;
	private static final String invalidUserPwdSQLStateCode   = "08004";
	private static final int invalidUserPwdSQLErrorCode  = -1403;
	private static final String invalidUserPwdSQLStateCode_S390 = "08001";
	private static final int invalidUserPwdSQLErrorCode_S390 = -30082;
	private boolean connectionError = false;
	private String SQLExceptionMessage = "";

	public static int DB2VERSION_5 = 0x00000005;
	public static int DB2VERSION_UNKNOWN = 0x00000000;
	public static int DB2RELEASE_UNKNOWN = 0x00000000;
	public static int DB2MODLEVEL_UNKNOWN = 0x00000000;

	private int databaseVersion = DB2VERSION_UNKNOWN;
	private int databaseRelease = DB2RELEASE_UNKNOWN;
	private int databaseModlevel = DB2MODLEVEL_UNKNOWN;
	
	private static final String copyright =
		"Licensed Materials -- Property of Example Corp\n" +
		"(c) Copyright Example Corporation, 1999.\n" +
		"All Rights Reserved.\n" +
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Database product name strings
	 */
	public final static String DB2390 = "DB2";		 
	public final static String DB2400 = "AS";		 
	public final static String DB2400SQL = "DB2/400 SQL";		 
	public final static String DB2400V4R5 = "DB2 UDB for AS/400";		 
	public final static String DB26000 = "DB2/6000";		
	public final static String DB26000PE = "DB2/6000 PE";		
	public final static String DB2AIX64 = "DB2/AIX64";		
	public final static String DB2HPUX = "DB2/HPUX";
	public final static String DB2HPUX64 = "DB2/HP64";		
	public final static String DB2NT = "DB2/NT";		
	public final static String DB2NT64 = "DB2/NT64";		
	public final static String DB2SUN = "DB2/SUN";		
	public final static String DB2Windows95 = "DB2/Windows 95";		
	public final static String DYNIX = "DB2/PTX";
	public final static String LINUX = "DB2/LINUX";
	public final static String SUN64 ="DB2/SUN64";
	public final static String DB22 = "DB2/2";		

	/**
	 * DatabaseObject constructor 
	 */
	public DatabaseObject(String argName) 
	{
		super();
		setName(argName);
		login = "";
		password = "";
		jdbcDriver = "";
		jdbcServer = "";
	}
	
	/**
	 * DatabaseObject constructor comment
	 */
	public DatabaseObject(String parmLogin, String parmPassword, String parmDriver, String parmServer)
	{
		super();
		login = parmLogin;
		password = parmPassword;
		jdbcDriver = parmDriver;
		jdbcServer = parmServer;
				
		// Everything typed in after the last colon is the database name (if there is one).
		// Put it in uppercase for display purposes.
		String temp = parmServer.replace(':',' ');
		temp = temp.replace('/', ' ');
		temp = temp.trim();
		if ( temp.lastIndexOf(" ") >= 0 ) {
			name = temp.substring(temp.lastIndexOf(" ")).toUpperCase().trim();
		} else {
			name = null;
		}
	}
	
	/**
	 * Adds a table to the database.  Used to build the list of tables retrieved from the
	 * DatabaseMetaData result set.  
	 */
	public void addTable(TableObject parmTable)
	{
		String tableName = parmTable.getName();

		// Verify table is in the current table filter
		if ( !matchTable(tableName) ) {
			return;
		}
		
		// Use a binary search on the sort order to see if the table is already loaded, or the index it should be at 
		int lowerFound = 0;
		int upperFound = tables.size();
		int cursor = 0;
		while ( lowerFound < upperFound ) {
			cursor = (lowerFound + upperFound)/2;
			int compare = tableName.compareTo(((TableObject) tables.elementAt(cursor)).getName());
			if (compare == 0) {
				// Table is already in table collection, no need to be added again.
				return;
			}
			if ( compare < 0 ) {
				upperFound = cursor;
			} else {
				lowerFound = cursor +1;
			}
		}
		cursor = lowerFound;
		
		tables.insertElementAt(parmTable, cursor);
		// Marks the table's schema as selected in the schema list, using its unquoted name so it
		// compares against the plain names read from getSchemas().
		Utilities.selectSchemaObject(getSchemas(),unQuote(parmTable.getSchema()), true);

	}
	/**
	 * boolean for Exception Message 
	 */
	public boolean anyOtherConnectionError()
	{
		return connectionError;
	}
	/**
	 * This method closes the database connection. 
	 */
	public void close()		
	{
		if (connection != null) {
			try	{
				connection.close();
			} 
			catch (Exception e) {
			}
		}
	}
	/**
	 * Close all open resources 
	 */
	public void closeStatement() throws SQLException
	{
		// Closes the result set before its statement and nulls both, so a second call does
		// nothing.
		if (resultSet != null)	{
			resultSet.close();
			resultSet = null;
		}
		if (statement != null) {
			statement.close();
			statement = null;
		}
		
	}
	/**
	 * Parses the product version string into version, release and modification level.
	 * The version is only recorded when it is 5 or later.
	 */
	private void establishVersion() {
		String version;
		int versiond;
		
		StringTokenizer st = new StringTokenizer(productVersion,".",false);
		if (st.hasMoreTokens()) {
			version = st.nextToken();

			// A non-numeric part, such as "08.01.0002 FP3", throws NumberFormatException to the
			// caller.
			versiond = Integer.parseInt(version);
			if (versiond >= DB2VERSION_5) {
				databaseVersion = versiond;
			}
			if (st.hasMoreTokens()) {
				version = st.nextToken();
				versiond = Integer.parseInt(version);
				databaseRelease = versiond;
				if (st.hasMoreTokens()) {
					version = st.nextToken();
					versiond = Integer.parseInt(version);
					databaseModlevel = versiond;
				}
			}
		}
		return;
	}
	/**
	 * Execute a query, using the connected database.   Save the resulting result set
	 * in the query object.
	 */
	public ResultSet execute(String query, int timeout, int maxRows) throws java.sql.SQLException
	{
		// Each call replaces statement and resultSet without closing the previous ones. Call
		// closeStatement first to release them.
		resultSet = null;
		
		statement = connection.createStatement();
		// calling these methods can throw exceptions, so we wrap the call
		// in a try/catch block.
		try { statement.setQueryTimeout(timeout); } catch (Exception e) {}
		try { statement.setMaxRows(maxRows); } catch (Exception e){}
		statement.execute(query);
		resultSet = statement.getResultSet();
		
		return resultSet;
	}
	/**
	 * Returns true if the table is already part of this database object.
	 */
	private boolean exists(TableObject other)
	{
		String otherName = other.getName();
		
		// Use a binary search on the sort order to see if the table is already loaded
		int lowerFound = 0;
		int upperFound = tables.size();
		int cursor = 0;
		while ( lowerFound < upperFound ) {
			cursor = (lowerFound + upperFound)/2;
			int compare = otherName.compareTo(((TableObject) tables.elementAt(cursor)).getName());
			if (compare == 0) {
				// Table is already in table collection
				return true;
			}
			if ( compare < 0 ) {
				upperFound = cursor;
			} else {
				lowerFound = cursor +1;
			}
		}
		
		return false;
	}
	/**
	 * Returns allTable_Type
	 */
	public Vector getAllTable_Type() {
		return allTable_Type;
	}
	/**
	 * Gets the connection for this database object.
	 */
	public Connection getConnection() {
		return connection;
	}
	/**
	 * Returns whether this database object holds an open connection.
	 */
	public boolean isConnected() throws SQLException {
		return connection != null && !connection.isClosed();
	}
	/**
	 * DatabaseProductName field
	 */
	public String getDatabaseProductName()
	{
		return databaseProductName;
	}
	/**
	 * DatabaseProductNameShort field
	 */
	public String getDatabaseProductNameShort()
	{
		return databaseProductNameShort;
	}
	/**
	 * extraNameCharacters field
	 */
	public String getExtraNameCharacters()
	{
		return extraNameCharacters;
	}
	/**
	 * Returns hasRemarks
	 */
	public boolean getHasRemarks() 
	{
		return hasRemarks;
	}
	/**
	 * Gets identifierQuoteString.
	 */
	public String getIdentifierQuoteString() 
	{
		return identifierQuoteString;
	}
	/**
	 * Returns the jdbc driver used for this database object.
	 */
	public String getJdbcDriver()
	{
		return jdbcDriver;
	}
	/**
	 * Returns the jdbc server used for this database object.
	 */
	public String getJdbcServer()
	{
		return jdbcServer;
	}
	/**
	 * Gets the Login (i.e user ID) for this database object.
	 */
	public String getLogin()
	{
		return login;
	}
	/**
	 * maximum length of a column name. 
	 */
	public int getMaxColumnNameLength() {
		return maxColumnNameLength;
	}
	/**
	 * maximum length of a table name. 
	 */
	public int getMaxTableNameLength() {
		return maxTableNameLength;
	}
	/**
	 * Gets the name for this database object.
	 */
	public String getName()
	{
		return name;
	}
	/**
	 * Gets the password for this database object.
	 * @return java.lang.String
	 */
	public String getPassword()
	{
		return password;
	}
	/**
	 * Returns promptSchemasAtLogon flag 
	 */
	public boolean getPromptSchemasAtLogon() {
		return promptSchemasAtLogon;
	}
	/**
	 * Gets the result set currently associated with this query object.
	 * @return ResultSet
	 */
	public ResultSet getResultSet()	{
		return resultSet;
	}
	/**
	 * This method returns Vector (Schema_Type)
	 */
	public Vector getSchemas() {
		return schemas;	
	}
	/**
	 * Gets SQLException Message
	 */
	public String getSQLExceptionMessage() {
		return SQLExceptionMessage;
	}
	/**
	 * Returns statement
	 */
	public Statement getStatement() {
		return statement;
	}
	/**
	 * Reports whether this database supports column aliasing.
	 */
	public boolean getSupportsColumnAliasing() {
		return supportsColumnAliasing;
	}
	/**
	 * Reports whether this database supports full outer joins.
	 */
	public boolean getSupportsFullOuterJoins() {
		return supportsFullOuterJoins;
	}
	/**
	 * Returns whether this database supports mixed case identifiers in quotes.
	 */
	public boolean getSupportsMixedCaseQuotedIdentifiers() {
		return supportsMixedCaseQuotedIdentifiers;
	}
	/**
	 * Reports whether this database supports non-nullable column definitions.
	 */
	public boolean getSupportsNonNullableColumns() {
		return supportsNonNullableColumns;
	}
	/**
	 * Reports whether this database supports unrelated columns in order by clauses.
	 */
	public boolean getSupportsOrderByUnrelated() {
		return supportsOrderByUnrelated;
	}
	/**
	 * Reports whether this database supports outer joins.
	 */
	public boolean getSupportsOuterJoins() {
		return supportsOuterJoins;
	}
	/**
	 * Returns whether select statements can have quoted names in the output columns.
	 */
	public boolean getSupportsQuotedOutputColumnNames() {
		return supportsQuotedOutputColumnNames;
	}
	/**
	 * Returns whether schema definitions in table references are supported.
	 */
	public boolean getSupportsSchemas() {
		return supportsSchemas;
	}
	/**
	 * Gets a table for this database.  This method returns the first table to which the passed name matches,
	 * and does not check for duplicate names.
	 * @param String tableName - this is the name to uniquely idnentify the table
	 * @return TableObject - returns the table if it finds it, and returns null if not found
	 */
	public TableObject getTable(String tableName)
	{
		String []stringArray;
		String schemaName;
		String tableNameOnly;
		String lookupName;
		

		//Process name to see if it has schema
		stringArray = DBIdentifierParser.parseTableId(tableName);
		schemaName = stringArray[0]; // has no quotation marks
		tableNameOnly = stringArray[1]; // has no quotation marks
		
		if (tableNameOnly.length() < 1) {
			return null;
		}
		else {
			// add quotation marks to tableNameOnly string where necessary
			tableNameOnly = quoteIdentifier(tableNameOnly); // quotation marks were added if necessary
			if (schemaName.length() > 0) {
				lookupName = schemaName + "." + tableNameOnly; 
			}
			else {
				lookupName = tableNameOnly;
			}
		}
		
		int tableCount = getTables().size();

		for (int i = 0; i < tableCount; i++) {
			TableObject table = (TableObject) getTables().elementAt(i);

			if (table.getName(true).equals(lookupName)) {
				return table;
			}
		}
		for (int i = 0; i < tableCount; i++) {
			TableObject table = (TableObject) getTables().elementAt(i);

			if (table.getName(false).equals(lookupName)) {
				return table;
			}
		}
		return null;

	}
	/**
	 * Returns table_Type
	 */
	public String[] getTable_Type() {
		return table_Type;
	}

	public String getTableFilter() {
		return (tableFilter == null) ? null : tableFilter.getFilterString();
	}

	/**
	 * This method returns the current collection of tables for this database, sorted by table name.
	 * @return java.util.Vector
	 */
	public Vector getTables()
	{
		return tables;
	}
	/**
	 * Gets the TypeInfo for this Connection.
	 */
	public TypeInfoObject getTypeInfo() {
		return typeInfo;
	}
	/**
	 * Returns whether this is a DB2 for AS/400 database.
	 */
	public boolean isAS400()
	{
		// We check for several possible identifiers used for this database.
		if ( isDatabaseName(DB2400) || isDatabaseName(DB2400SQL) || isDatabaseName(DB2400V4R5) ) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns whether the supplied string matches this database name - the comparison
	 * searches for the supplied string within the jdbc driver and database product name,
	 * and is not case sensitive.
	 */
	private boolean isDatabaseName(String databaseName) 
	{
		String dbName = databaseName.toUpperCase();
		// This is a substring match over the driver class name and the product name,
		// case-insensitive. Short keys like "AS" or "DB2 " can match unrelated text in either
		// string.
		String allDbNameInfo = (getJdbcDriver() + " " + getDatabaseProductName()).toUpperCase();
		
		// see if the string appears within the complete database name
		int i = allDbNameInfo.indexOf(dbName);
	
		if ( i >=0 ) {
			return true;
		}
	
		return false;
	}
	
	/**
	 * @return whether this is a DB2 database
	 */
	public boolean isDB2()
	{
		// Any product name containing "DB2/" is treated as DB2.
		if ( isDatabaseName("DB2/") ) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * @return whether this is a DB2 390 database
	 */
	public boolean isDB2390()
	{
		// The trailing space separates DB2 for z/OS product names ("DB2 ...") from platform names
		// like "DB2/NT".
		if ( isDatabaseName("DB2 ")) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Invalid User/Password will get a "08004" SQLSTate and error code of -1403
	 * (or "08001" and -30082 on S/390).
	 * Valid user ID and Invalid password will get the same sql code and
	 * valid user ID and valid password will not match this pair.
	 */
	public boolean isInvalidUserPasswordMessage(SQLException e)
	{
		boolean isInvalid = false;
		// Only these exact SQLState and error-code pairs count as a bad user ID or password. A
		// matching state with a different code does not.
		if ( (invalidUserPwdSQLStateCode.equals(e.getSQLState())&& (e.getErrorCode() == invalidUserPwdSQLErrorCode) )
			|| (invalidUserPwdSQLStateCode_S390.equals(e.getSQLState()) && (e.getErrorCode() == invalidUserPwdSQLErrorCode_S390)) )	{
			isInvalid = true;
		}
		return isInvalid;
	}
    /**
     * Returns true when the database name or jdbc driver string contains the string Oracle
     */
     public boolean isOracle() {
    	return isDatabaseName("ORACLE");
    }
	/**
	 * @return whether this is a Sybase database
	 */
	public boolean isSybase() 
	{
		if ( isDatabaseName("SYBASE")) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * @return whether User/Password combination is invalid
	 */
	public boolean isUserPasswordInvalid()
	{
		return isUserPwdInvalid;
	}
	/**
	 * Returns true if the DB2 version value is greater than the DB2 V5 setting, 
	 * oterwise, we will return false
	 */
	public boolean isV6OrLaterVersion() {
		if (databaseVersion > DB2VERSION_5) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Checks whether later a List prompt can be displayed to select schemas.  If there are no tables
	 * but a non-zero number of schemas and prompting is enabled, true will be returned, otherwise
	 * the return value will be false.
	 */
	public boolean isValidToPromptForSchemasAtLogon()
	{
		if ( getTables().size() == 0 && getSchemas().size() > 0 && getPromptSchemasAtLogon()){
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Given a string that may or may not be a valid simple (unquoted) SQL identifier,
	 * this method attempts to return a valid simple identifier string that will be
	 * accepted by the database.
	 */
	public String makeSimpleIdentifier(String orig)
	{
		// Spaces become underscores; all alphabetics are converted to upper case
		String input = orig.replace(' ', '_').toUpperCase();
		
		// Build an output string that removes all characters that are not in the acceptable
		// character list.
		StringBuffer output = new StringBuffer(input.length()); 
		for (int i = 0; i < input.length(); i++) {
			// For each character in original string
			char thisChar = input.charAt(i);
			
			// Determine if it's part of the acceptable character list
			if ( NONQUOTABLECHARACTERS.indexOf(thisChar) >= 0 ) {
				output.append(thisChar);
			}
		}
		return output.toString();
	}
	/**
	 * This method processes a ResultSet object as though it contained
	 * Metadata about tables, and populates this object with table information.
	 * Any tables that are in the result set already present in this object are
	 * not added again.
	 *
	 * Once a table has been successfully constructed, this method calls the
	 * addTable() method to store it.
	 * 
	 * @param rs ResultSet with metadata information
	 * @throws Exception JDBC Exception
	 */
	private void processResultSet(ResultSet rs, String schemaName) throws Exception
	{
		while (rs.next()) {
			TableObject table = new TableObject(this,rs,schemaName);
			addTable(table);
		}
		rs.close();
	}
	/**
	 * If the string is neither enclosed in quotes nor a non-quotable identifier, places 
	 * quotes with the string, unless the string is null.
	 * If the string was either already quoted or was a non-quotable identifier, it returns
	 * the original string, or if the original string was already null, it returns null.
	 */
	public String quote(String toBeQuoted)
	{
		// check for a null string
		if ( toBeQuoted == null ) {
			return null;
		}
		
		// Get the string to quote with
		String quoter = getIdentifierQuoteString();
		
		// if this database doesn't support mixed-case quoting, just return the original string.
		if ( !getSupportsMixedCaseQuotedIdentifiers()) {
			return toBeQuoted;
		}
		
		// Determine if it's already quoted, and if it is, just return it.
		if ( toBeQuoted.startsWith(quoter) && toBeQuoted.endsWith(quoter) ) {
			return toBeQuoted;
		}
		
		// Loop through the string to see if we find any non-simple identifier characters.  If we do,
		// quote it. Assume that it doesn't need to be quoted.
		boolean shouldBeQuoted = false;
		// Only upper-case letters, digits, underscore and the driver's extra name characters stay
		// unquoted. For example, "myTab" becomes "\"myTab\"", while "MY_TAB" is unchanged.
		String simpleChars = NONQUOTABLECHARACTERS + getExtraNameCharacters();	
		for ( int i = 0; i < toBeQuoted.length(); i++ ) {
			// Any character not in the "simple chars" list makes whole need to be quoted.
			if ( simpleChars.indexOf(""+toBeQuoted.charAt(i)) == -1 ) {
				shouldBeQuoted = true;
				break;
			}
		}
		
		// We're looking at an id that needs quoting
		if ( shouldBeQuoted ) {
			toBeQuoted = quoter + toBeQuoted + quoter;
		}	
		
		return toBeQuoted;
	}

	/**
	 * If the string is neither enclosed in quotes nor a non-quotable identifier, places 
	 * quotes with the string, unless the string is null.
	 * If the string was either already quoted or was a non-quotable identifier, it returns
	 * the original string, or if the original string was already null, it returns null.
	 */
	public String quoteIdentifier(String toBeQuoted)
	{
		// check for a null string
		if ( toBeQuoted == null ) {
			return null;
		}
		
		// Get the string to quote with
		String quoter = getIdentifierQuoteString();
		
		// if this database doesn't support mixed-case quoting, just return the original string.
		if ( !getSupportsMixedCaseQuotedIdentifiers()) {
			return toBeQuoted;
		}
		
		// Determine if it's already quoted, and if it is, just return it.
		if ( toBeQuoted.startsWith(quoter) && toBeQuoted.endsWith(quoter) ) {
			return toBeQuoted;
		}
		
		// Loop through the string to see if we find any non-simple identifier characters.  If we do,
		// quote it. Assume that it doesn't need to be quoted.
		boolean shouldBeQuoted = false;
		String simpleChars = NONQUOTABLECHARACTERS + getExtraNameCharacters();	
		for ( int i = 0; i < toBeQuoted.length(); i++ ) {
			// Any character not in the "simple chars" list makes whole need to be quoted.
			if ( simpleChars.indexOf(""+toBeQuoted.charAt(i)) == -1 ) {
				shouldBeQuoted = true;
				break;
			}
		}
		
		// We're looking at an id that needs quoting
		if ( shouldBeQuoted ) {
			toBeQuoted = quoter + toBeQuoted + quoter;
		}	
		
		return toBeQuoted;
	}

	/**
	 * Takes a complete column reference with optional table reference and optional 
	 * schema reference, and quotes each of the identifiers in it.
	 */
	public String quoteQualifiedIdentifier(String colOrTableName)
	{
		if ( colOrTableName == null ) {
			return null;
		}
		if ( !getSupportsMixedCaseQuotedIdentifiers() ) {
			return colOrTableName;
		}
		
		// The return string that will be built, starting from left to right
		StringBuffer output = new StringBuffer(40);
		String quoter = getIdentifierQuoteString();
		String simpleChars = NONQUOTABLECHARACTERS + getExtraNameCharacters();
		// Break the supplied column name into tokens
		QuotedStringTokenizer tokpt = new QuotedStringTokenizer(colOrTableName,".");
		while ( tokpt.hasMoreElements() ) {
			String thiscolname = tokpt.nextToken();
			// Find out if this component needs to be quoted
			boolean needsquoting = false;
			// Already quoted, either with the quote string or with backticks
			if ((thiscolname.startsWith(quoter) && thiscolname.endsWith(quoter)) 
			 || (thiscolname.startsWith("`") && thiscolname.endsWith("`")) ) {
				needsquoting = false;
			}
			else {
				for ( int i = 0; i < thiscolname.length(); i++ ) {
					// If the character is in the "safe" list, simple characters, then it doesn't
					// need to be quoted.
				 	if ( simpleChars.indexOf(thiscolname.substring(i,i+1)) == -1 ) {
						needsquoting = true;
						break;
					}
				}
			}
			
			if ( needsquoting ) {
				output.append(quoter);
			}
			output.append(thiscolname);
			if ( needsquoting ) {
				output.append(quoter);
			}
			if ( tokpt.hasMoreTokens() ) {
				output.append(".");
			}
		}
		return output.toString();
	}
	/**
	 * This method removes the indicated table from the table list, but only if it is part of 
	 * the list.  Nothing happens if it is not in the list.
	 */
	public void removeTable(TableObject other)
	{
		if (exists(other)) {
			// removeElement matches by equals, not by name. exists only guarantees that some table
			// with the same name is present.
			tables.removeElement(other);
		}
	}
	/**
	 * Get List of Schemas that pass the table filter
	 */
	public void retrieveAllSchemas()
	{
		setSchemas(new Vector());
		try {

			DatabaseMetaData dmd = connection.getMetaData();
			ResultSet rs = dmd.getSchemas();

			while (rs.next()) {
				SchemaObject schemaObject = new SchemaObject(rs);
				if ( matchSchema(schemaObject.getName()) ) {
					getSchemas().addElement(schemaObject);
				}
			}
			rs.close();
		}
		catch (Exception e) {
			// do nothing
		}
		return;
	}
	/**
	 * Retrieves the tables of the listed schemas.  This is a
	 * method separate from retrieveTables, so the user can get a list of schemas, and
	 * then choose a subset of that list to define what tables are in the model.
	 * @param String schemaList is a list of schemas the user wants to select.  The
	 *                        value is parsed into schemas, with each schema value being separated
	 *                        by semicolon.  Values may be quoted.
	 * @param String pattern uses the values documented under DatabaseMetaData.getTables. 
	 * @return a string with the selected schemas, each followed with a semicolon.
	 */
	public String retrieveSchemas(String schemaList, String pattern) throws java.lang.UnsatisfiedLinkError, java.lang.Exception
	{
		String selectedSchemas = "";
		if (schemaList != null) {
			
			// A trailing ";" is added so the last schema is also ended by a separator. A null list
			// adds no schemas and returns just ";".
			if (!schemaList.endsWith(";")) {
				schemaList = schemaList + ";";
			}
			
			String schemaToUse = null;
			QuotedStringTokenizer tokenizer = new QuotedStringTokenizer(schemaList, ";");

			while (tokenizer.hasMoreTokens()) {
				try {
					schemaToUse = tokenizer.nextToken();
					retrieveTables(schemaToUse, pattern);
					// retrieveTables reports non-credential connect failures through
					// connectionError instead of throwing, so the flag is turned back into an
					// exception here to stop the schema loop. The flag is cleared at the start of
					// each new connect attempt.
					if(anyOtherConnectionError() == true){
						throw new java.sql.SQLException(this.getSQLExceptionMessage());
					}
				}
				catch (java.lang.UnsatisfiedLinkError e) { 
					throw e;					
				}
				catch (java.lang.Exception e) {
					throw e;
				}				
				selectedSchemas = selectedSchemas + schemaToUse + ";";
			}	
		}		
		if ( !selectedSchemas.endsWith(";")) {
			selectedSchemas = selectedSchemas + ";";
		}
		return selectedSchemas;
	}
	/**
	 * Populates the tables belonging to this database through the JDBC database-specific driver,
	 * connecting first if there is no connection yet.
	 * @param String schema - is the schema that will be used for the current schema qualifier.
	 * @param String pattern - is a pattern string used to select the tables. It is
	 *                         passed as a parameter to the DatabaseMetaData getTables method call.
	 */
	public void retrieveTables(String schema, String pattern) throws java.lang.UnsatisfiedLinkError, java.lang.Exception
	{
		String userName;
		boolean defaultSchema = false;
		String schemaPattern;
		// A null schema means the login's schema, upper-cased. For example, login "dbuser"
		// searches schema "DBUSER". An empty string means no schema restriction (a null pattern).
		if(schema == null) {
			userName = getLogin().toUpperCase();
			schemaPattern = userName;
			defaultSchema = true;
		}
		else if (schema.equals("")) {
			schemaPattern = null;
		}
		else {
			schemaPattern = schema;
			// iterate through the schema list to find out whether current schema is 
			// there already, if yes, then get the case sensitive version of it
			if (!schemaPattern.startsWith("\"")) { // non-quoted
				int index;
				for(index = 0; index < schemas.size(); index++) {
					SchemaObject schemaObject = (SchemaObject)schemas.elementAt(index);
					if(schemaPattern.equalsIgnoreCase(schemaObject.getName())){
						schemaPattern = schemaObject.getName();
						break;
					}
				}
			}

		}
		
		// Connecting, the AS/400 filter check and retrieveAllSchemas all happen only on the first
		// call. Later calls reuse the connection and only refresh the metadata and tables.
		if (connection == null) {
			connectionError = false;
			try {
				// Make sure the driver is loaded.  This usually will happen only once
				// per DriverManager.
				boolean found = false;
				Enumeration drivers = DriverManager.getDrivers();
				while (drivers.hasMoreElements()) {
					Object o = drivers.nextElement();
					if (o.getClass().getName().equals(jdbcDriver)) {
						found = true;
						break;
					}
				}
				// Instantiates the driver class only if DriverManager does not already list a
				// driver with that exact class name.
				if (!found) {
					Class.forName(jdbcDriver).newInstance();
				}
	
				connection = DriverManager.getConnection(jdbcServer,login, password);
				// Drop the table filter on AS/400 when the user library list can't be queried.
				if ( isAS400() ) {
					// If the user library list cannot be queried on AS/400, the filter is dropped,
					// so all tables match.
					if ( (tableFilter!=null) && !tableFilter.queryUSRLIBL(connection) ) {
						tableFilter = null;
					}
				}	
			}
			catch (java.lang.UnsatisfiedLinkError e) { 
				throw e;
			}
			catch (java.sql.SQLException e) { 
				SQLExceptionMessage = "";
				if (e.getMessage() != null) {
					SQLExceptionMessage = e.getMessage();
				}
				// When the message names CLI, keep only the part
				// of the message that starts after the first "SQL" code.
				if (SQLExceptionMessage.startsWith("CLI", 6)) {
					int pos=-1;
					
					int startMsg = -1;
					int endMsg = -1;
					
					pos = SQLExceptionMessage.indexOf("SQL");
					if (pos >= 0) {
						// The message text starts at the first space after the first "SQL" code.
						// With no space after it, the whole message is kept from the start.
						startMsg = SQLExceptionMessage.indexOf(" ", pos);
						if (startMsg < 0) {
							startMsg=0;
						}
					} 
					else {
						// no SQL code in the message, so start at the beginning
						startMsg = 0;
					} 

					endMsg = SQLExceptionMessage.lastIndexOf("SQL");
					if (endMsg < 0) { 
						endMsg = 0;
					}
					// A single "SQL" occurrence makes lastIndexOf point before the start, so the
					// end moves to the full length. For example, "[IBM][CLI Driver] SQL1013N The
					// database ..." keeps everything from the space after "SQL1013N" to the end.
					if (endMsg < startMsg) {
						endMsg = SQLExceptionMessage.length();
					}
					
					SQLExceptionMessage = SQLExceptionMessage.substring(startMsg, endMsg);					
				}
	
				// Exception after connects are separated 
				// invalid USR/PWD -> isInvalid -> return;
				// other error -> connectionError = true -> return; 
				if (isInvalidUserPasswordMessage(e)) {
					this.isUserPwdInvalid = true;	
					return;
				}
				else if (SQLExceptionMessage.length() > 0) {
					this.connectionError = true;
					return;
				}
				else {
					throw e;
				}				
			}
			catch (java.lang.Exception e) {
				throw e;
			}
		
			retrieveAllSchemas();
		} // connection == null
	
	
	
		/* Determine which kinds of syntax the database will accept */
		DatabaseMetaData dmd = connection.getMetaData();
		// Any metadata failure leaves the remaining capability flags at their previous values,
		// which default to true, except supportsSchemas, which defaults to false.
		try {
			supportsColumnAliasing = dmd.supportsColumnAliasing();
			supportsOuterJoins = dmd.supportsOuterJoins();
			supportsFullOuterJoins = dmd.supportsFullOuterJoins();
			supportsOrderByUnrelated = dmd.supportsOrderByUnrelated();
			supportsNonNullableColumns = dmd.supportsNonNullableColumns();
			supportsSchemas = dmd.supportsSchemasInTableDefinitions();		
			supportsMixedCaseQuotedIdentifiers = dmd.supportsMixedCaseQuotedIdentifiers();
			// If the identifier quote string is null or empty,
			// then we use the double-quote as our quote character.
			identifierQuoteString = dmd.getIdentifierQuoteString();
			if ( (identifierQuoteString == null) || (identifierQuoteString.length() == 0) ) {
				identifierQuoteString = "\"";
			}	
			setTypeInfo(new TypeInfoObject());
			getTypeInfo().process(dmd.getTypeInfo());
	
			// Retrieve database name and version
			productVersion = dmd.getDatabaseProductVersion();		
			setDatabaseProductName(dmd.getDatabaseProductName() + " " + productVersion);
			setDatabaseProductNameShort(dmd.getDatabaseProductName());
			// Must run after productVersion is set. It throws NumberFormatException on a
			// non-numeric version part, and the catch below swallows that, skipping the
			// name-length reads that follow.
			establishVersion();	
	
			maxTableNameLength = dmd.getMaxTableNameLength();
			maxColumnNameLength = dmd.getMaxColumnNameLength();
		} 
		catch (Exception e) {
			// Ignore problems.  We'll use the default values if an Exception is thrown.	
		}
		try {
			// Start with an empty list so table types don't accumulate across calls
			allTable_Type = new Vector();
			ResultSet rs = dmd.getTableTypes();
			
			while (rs.next()) {
				String nextTableType = rs.getString(1);
				// Filter out INOPERATIVE VIEW from the type list, except on DB2 390,
				// where every type but SYNONYM is kept.
				if ( nextTableType.equalsIgnoreCase("INOPERATIVE VIEW") || isDB2390() ) {
					if ( isDB2390() ) {
						if ( !nextTableType.equalsIgnoreCase("SYNONYM") ) {
							allTable_Type.addElement(nextTableType);
						}
					}
				}
				else {
					allTable_Type.addElement(nextTableType);
				}
				
			}
			rs.close();
		}
		catch (Exception e) {
			// do nothing
		}
	
		// This code sets the table_type property if it hasn't already been set. 
		// If it has been set, the existing value is kept.  If this table type is null or has length 0,
		// it is uninitialized, so we initialize it with all table types.
		if ((table_Type == null) || (table_Type.length == 0)) {
			table_Type = new String[allTable_Type.size()];
			allTable_Type.copyInto(table_Type);
		}
		
		try {
			if ( tableFilter != null ) {
				String tablePatternToUse = pattern;
				// Only the match-all pattern "%" is narrowed by the filter's per-schema pattern.
				// An explicit pattern from the caller is used unchanged.
				if ( "%".equals(pattern) && (schemaPattern != null)) {
					tablePatternToUse = tableFilter.getTableNamePatternForSchema(schemaPattern);
				}
				// if this schema is not to be selected at all, tablePatternToUse will be null
				if (tablePatternToUse != null ) {
					processResultSet(dmd.getTables(null,schemaPattern,tablePatternToUse,table_Type), schemaPattern);
				}
			} else {
				processResultSet(dmd.getTables(null,schemaPattern,pattern,table_Type), schemaPattern);
			}
			
			// If nothing was found for a restricted lookup with the "%" pattern,
			// try another means of securing the tables below.
			if ( tables.size() == 0 && ( (schemaPattern != null) || (tableFilter != null) ) 
			&& "%".equals(pattern) ) {				
				defaultSchema = true;
			}
			
		}
		catch (Exception e) {
			// try another means of retrieving tables
			if ( (tables.size() == 0) && ((schemaPattern != null) || (tableFilter != null)) ) {				
				defaultSchema = true;
			}
			else {
				// Errors are rethrown only when no fallback applies: tables were already loaded,
				// or there is neither a schema pattern nor a filter.
				throw e;
			}
		}
		
		
		// all the code below is used to retrieve tables
		if( isValidToPromptForSchemasAtLogon() ) {
			return ;
		}
		
		if( (tables.size() == 0) && (defaultSchema == true) ) {
			if ( tableFilter==null || tableFilter.isAS400Default() ) {
				// A null schema pattern means getTables does not restrict by schema. An AS/400
				// default filter is treated like having no filter.
				processResultSet(dmd.getTables(null,null,pattern,table_Type), null);
			}
			else {
				int numberOfFilters = tableFilter.size();
				for ( int i=0; i<numberOfFilters; i++ ) {
					String schemaNamePatternToUse = tableFilter.getSchemaNamePattern(i);
					String tableNamePatternToUse = pattern;
					// Per-filter table patterns replace only "%". A null per-filter pattern falls
					// back to the caller's pattern.
					if ("%".equals(pattern) && tableFilter.getTableNamePattern(i)!= null) {
						tableNamePatternToUse = tableFilter.getTableNamePattern(i);
					}	
					processResultSet(dmd.getTables(null,schemaNamePatternToUse,tableNamePatternToUse,table_Type), null);
				}
			}
		}	
	}
	/**
	 * Sets AllTable_Type
	 */
	public void setAllTable_Type(Vector vect) {
		allTable_Type = vect;
	}
	/**
	 * Sets the SQL connection associated with this database.
	 */
	public void setConnection(Connection conn)
	{
		connection = conn;
	}
	/**
	 * Sets the DatabaseProductName.
	 */
	public void setDatabaseProductName(String dName)
	{
		databaseProductName = dName;
	}
	/**
	 * Sets the DatabaseProductNameShort
	 */
	public void setDatabaseProductNameShort(String name)
	{
		databaseProductNameShort = name;
	}
	/**
	 * Sets the extraNameCharacters.
	 */
	public void setExtraNameCharacters(String arg1)
	{
	    extraNameCharacters = arg1;
	}
	/**
	 * Sets hasRemarks
	 */
	public void setHasRemarks(boolean hasRemarks) 
	{
		this.hasRemarks = hasRemarks;
	}
	/**
	 * Sets identifierQuoteString.
	 */
	public void setIdentifierQuoteString(String arg1) 
	{
		identifierQuoteString = arg1;
	}
	/**
	 * Sets the jdbcDriver
	 */
	public void setJdbcDriver(String newJdbcDriver)
	{
		jdbcDriver = newJdbcDriver;
	}
	/**
	 * Sets the jdbcServer
	 */
	public void setJdbcServer(String newJdbcServer)
	{
		jdbcServer = newJdbcServer;
	}
	/**
	 * Sets the Login (i.e. User ID)
	 */
	public void setLogin(String newLogin)
	{
		login = newLogin;
	}
	/**
	 * Sets the Name.
	 */
	public void setName(String arg1)
	{
		name = arg1;
	}
	/**
	 * Sets the password to use for this database object.  This assists in the process of
	 * connecting to a database specified through JDBC.
	 */
	public void setPassword(String newPassword)
	{
		password = newPassword;
	}
	/**
	 * Sets PromptSchemasAtLogon flag
	 */
	public void setPromptSchemasAtLogon(boolean flag) {
		promptSchemasAtLogon = flag;
	}
	/**
	 * Sets the result set associated with this query object.
	 * @param ResultSet rs
	 */
	public void setResultSet(ResultSet rs) {
		resultSet = rs;
	}
	/**
	 * This method sets Vector (Schema_Type)
	 */
	public void setSchemas( Vector vect ) {
		schemas = vect;
	}
	/**
	 * Sets statement
	 */
	public void setStatement(Statement s){
		statement = s;
	}
	/**
	 * Sets whether this database supports column aliasing.
	 */
	public void setSupportsColumnAliasing(boolean arg1) {
		supportsColumnAliasing = arg1;
	}
	/**
	 * Sets whether this database supports full outer joins.
	 */
	public void setSupportsFullOuterJoins(boolean arg1) {
		supportsFullOuterJoins = arg1;
	}
	/**
	 * Is set to whether this database supports mixed case identifiers in quotes.
	 */
	public void setSupportsMixedCaseQuotedIdentifiers(boolean arg1) {
		supportsMixedCaseQuotedIdentifiers = arg1;
	}
	/**
	 * Is set to whether this database supports non-nullable column definitions.
	 */
	public void setSupportsNonNullableColumns(boolean arg1) {
		supportsNonNullableColumns = arg1;
	}
	/**
	 * Sets whether this database supports unrelated columns in order by clauses.
	 */
	public void setSupportsOrderByUnrelated(boolean arg1) {
		supportsOrderByUnrelated = arg1;
	}
	/**
	 * Sets whether this database supports outer joins.
	 */
	public void setSupportsOuterJoins(boolean arg1) {
		supportsOuterJoins = arg1;
	}
	/**
	 * Sets whether select statements can have quoted names in the output columns
	 */
	public void setSupportsQuotedOutputColumnNames(boolean arg1) {
		supportsQuotedOutputColumnNames = arg1;
	}
	/**
	 * Is set to whether schema definitions in table references are supported.
	 */
	public void setSupportsSchemas(boolean arg1) {
		supportsSchemas = arg1;
	}
	/**
	 * Sets the table_Type
	 */
	public void setTable_Type(String[] typeArray) {
		table_Type = typeArray;
	}
	/**
	 * Sets table filter
	 */
	public void setTableFilter(String filterString) 
	{
		tableFilter = null;
		try {
			// On AS/400 a filter is created even for an empty string, so the user library list can
			// be checked at connect time. A failure while constructing the filter leaves
			// tableFilter null, so all tables match.
			if ( (filterString != null && filterString.length()>0) || isAS400() ) {
				tableFilter = new TableFilter(filterString);
			}
		}
		catch (Exception e){};  
	}
	/**
	 * This method sets the current collection of tables for this database.  All this method does
	 * is assign the value of the pointer; it does not take a snapshot.
	 * @param newTables java.util.Vector
	 */
	public void setTables(Vector newTables) {
		tables = newTables;
	}
	/**
	 * Sets Type Information
	 */
	public void setTypeInfo(TypeInfoObject ti) {
		typeInfo = ti;
	}
	/**
	 * Creates a basic string representation of the given column.
	 */
	public String toString(ColumnObject parmCol)
	{
		if ( parmCol == null ) {
			return "";
		}
		return parmCol.getName() + ", " + parmCol.getTypeSize();
	}
	/**
	 * If the string is quoted, removes the quotes, unless the string is null.
	 * If the string was not quoted, it returns the original string, or if the
	 * original string was null, it returns null.
	 */
	public String unQuote(String toBeUnQuoted)
	{
		// check for a null string
		if ( toBeUnQuoted == null ) {
			return null;
		}
		
		// Get the string to quote with
		String quoter = getIdentifierQuoteString();
		
		// Determine if it's already quoted, and if it is, just return the unquoted form.
		if ( toBeUnQuoted.startsWith(quoter) && toBeUnQuoted.endsWith(quoter) ) {
			// Strips one character from each end, which assumes the quote string is a single
			// character.
			toBeUnQuoted = toBeUnQuoted.substring(1, toBeUnQuoted.length() - 1);
		}
		
		return toBeUnQuoted;
	}
	/*
	 * Checks to see if all the components of the input string are valid.  This 
	 * uses DBIdentifierParser to break the string into its components.  The schema
	 * for the table or column is optional.  The input id may have either two parts
	 * (table.column) or three parts (schema.table.column). The result is invalid 
	 * if the table.column portion of the input is invalid.
	 */
	public boolean validateColumnExists(String toFind)
	{
		// First verify the schema, table, and column from the selection against the parse tree
		if ( toFind == null ) {
			return false;
		}
		
		String [] sqlColumn;
		sqlColumn=DBIdentifierParser.parseColumnId(toFind);
		String statementSchema = sqlColumn[0];
		String statementTable= sqlColumn[1];
		String statementColumn =sqlColumn[2];
		
		// Rebuild the qualified table name.
		String otherTable = statementTable;
		// A schema is prefixed only when a table part exists, so "schema." alone still fails the
		// length check below.
		if ( statementSchema.length() >0 && otherTable.length() > 0 ) {
			otherTable = statementSchema + "." + otherTable;
		}
		
		// Length incorrect
		if ( otherTable.length() == 0 || statementColumn.length() == 0 ) {
			return false; 
		}
		
		TableObject foundTable = null;
		foundTable = getTable(otherTable);
		if (foundTable == null) {
			// Table selection doesn't match the names
			return false;
		}
		
		// Column in table
		ColumnObject foundColumn = null;
		foundColumn = foundTable.getColumn(statementColumn);
		if (foundColumn == null) {
			// Column selection doesn't match the names
			return false;
		}
		
		return true;
	}

	/**
	 * If the table is to be included in the selection set, the boolean true is returned.
	 * When no table filtering has been done,all tables are selected.
	 */
	public boolean matchTable(String tableName) {
		return (tableFilter==null) ? true : tableFilter.matchTable(tableName);
	}
	/**
	 * If the schema is to be included in the selection set, the boolean true is returned.
	 * When no table filtering has been done, all schemas are selected.
	 */
	public boolean matchSchema(String schemaName) {
		return (tableFilter==null) ? true : tableFilter.matchSchema(schemaName);
	}
}
