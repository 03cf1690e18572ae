/*
 * Uploads rows from a local file into a database table when its button is pressed. actionPerformed
 * starts a new thread whose run calls processRun, which disables the buttons and picks the create,
 * replace, append or update mode from the tables panel. Each mode stores the target in
 * currentTable, may first run a CREATE TABLE or DELETE through runSQLStatementment, and continues
 * only while the shared bRC flag is true. The upload opens the file as a reader chosen by file
 * type and passes it, with a SELECT * result set, to a FileUploader, whose row and end-of-document
 * callbacks update the status line. Status text reaches the Swing event thread through
 * doSetStatus, and issueMessage shows a dialog and re-enables the buttons.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.dba.util.FileUploader;
import com.ibm.eNetwork.dba.util.MessageBox;
import com.ibm.eNetwork.dba.util.ReaderEvent;
import com.ibm.eNetwork.dba.util.ReaderEventListener;
import com.ibm.eNetwork.dba.util.Trace;
import com.ibm.eNetwork.dba.util.XMLConverter;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import javax.swing.SwingUtilities;

/** 
 * Listener for the Upload processing
 */
public class RunUploadListener implements ActionListener, ReaderEventListener, Runnable
{
	private SQLAssistPanel     resource;
	private Environment		environment_;
	private HButton			runButton_;
	private UploadTablesPanel  tablesPanel_;
	private UploadColumnsPanel columnsPanel_;
	private UploadFilePanel    filePanel_;
	/**
	 * Target table of the current run, set by each mode method before startUploadingDataFromFile
	 * reads it to build its SELECT and to configure the uploader.
	 */
	private String			currentTable;	
	/**
	 * Reset to true at the start of every runSQLStatementment call and set false on SQLException,
	 * so callers test it right after a statement to decide whether to go on.
	 */
	private boolean			bRC           = true;		// used by run processing
	/**
	 * Holds a BufferedReader or a RandomAccessFile depending on file type; the close code casts by
	 * the same file type test, so the type lists used to open and to close must stay in step.
	 */
	private Object				reader;
	private UserProperties  userProperties_;
	/**
	 * Merged user options handed to the uploader; stays null with the shorter constructor or when
	 * loading the options throws.
	 */
	private DbaOptions              options = null;

	/**
	 * RunUploadListener Constructor
	 */
	public RunUploadListener(SQLAssistPanel resource, UploadTablesPanel tablesPanel, UploadColumnsPanel columnsPanel, UploadFilePanel filePanel, Environment env)
	{
		this.resource      = resource;
		this.environment_ = env;
		tablesPanel_       = tablesPanel;
		columnsPanel_      = columnsPanel;
		filePanel_         = filePanel;
	}

	public RunUploadListener(SQLAssistPanel resource, UploadTablesPanel tablesPanel, UploadColumnsPanel columnsPanel, UploadFilePanel filePanel, Environment env, UserProperties userProperties)
	{
		this( resource, tablesPanel, columnsPanel, filePanel, env );
		userProperties_ = userProperties;
		try
		{
			// A ProfileException is swallowed here, so construction still succeeds with options
			// left null.
			options = userProperties_.getMergedUserOptions(null);
			Trace.log("RunResultListener", "RunUploadListener()", "construct it by the following Options:  " + options);
		}
		catch(ProfileException profileEx)
		{} 
	}

	/**
	 * Set the status of the button and load option panel
	 */
	private void setButtonState(boolean enable)
	{
		// runButton_ is dereferenced without a check, so setRunButton must be called before the
		// first run.
		runButton_.setEnabled(enable);
		filePanel_.setButtonState(enable);
	}

	/**
	 * Does the processing for the Run... button
	 */
	public void processRun()
	{
		try
		{
			// With no database the run ends silently, before the buttons are disabled, so they
			// stay enabled.
			if(resource.getQuery().getDatabase() == null)
			{
				return;
			}

			Component c = tablesPanel_.getUploadTypeCheckboxGroup().getSelectedHRadioButton();
			// A selected upload-type radio button that is disabled means the user may not use that
			// mode.
			if((c != null) && (!c.isEnabled()))
			{
				issueMessage(environment_.getMessage("dba", "USER_NOT_AUTHORIZED"));
				return;
			}

			// Buttons stay disabled for the run; they come back at the end of this block or
			// through issueMessage on any reported error.
			setButtonState(false);
			doSetStatus(environment_.getMessage("dba", "RUNNING_UPLOAD_STATEMENT"));

			// If no mode is selected nothing runs, but the buttons are still re-enabled below.
			if(tablesPanel_.isCreate())
			{
				runUploadCreate();
			}
			else if(tablesPanel_.isReplace())
			{
				runUploadReplace();
			}
			else if(tablesPanel_.isAppend())
			{
				runUploadAppend();
			}
			else if(tablesPanel_.isUpdate())
			{
				runUploadUpdate();
			}

			setButtonState(true);
		}
		catch(Exception exception)
		{
			// Exceptions from the mode methods, such as a SQLException while reading metadata in
			// create mode, are shown through issueMessage, which also re-enables the buttons.
			issueMessage(exception.getMessage());
		}
	}

	/**
	 * Called when the Create button is selected
	 */
	public void runUploadCreate() throws SQLException
	{
		if(!tablesPanel_.isNewTableNameSpecified())
		{
			issueMessage(environment_.getMessage("dba", "NEW_TABLE_NAME_MISSING"));
		}
		else if(  (tablesPanel_.useDescriptionFromTable() && tablesPanel_.isTableSelected()) ||
		          (tablesPanel_.useDescriptionFromStatement() && tablesPanel_.isSQLStatementSelected()))
		{
			String       tableToQuery         = null;
			Properties   savedStmtProperties  = null;
			String       savedStmtPropertyKey = "";
			String       datafile             = "";
			ResultSet    rs;
			String       columns;

			if(tablesPanel_.useDescriptionFromTable())
			{
				// Only the first selected table supplies the column description.
				tableToQuery = resource.getQuery().getSelectedDatabaseTables()[0];
			}
			else
			{
				savedStmtProperties = tablesPanel_.getSavedStatementProperties();
				if(savedStmtProperties != null)
				{
					// Take the first table of the saved statement unless property 801 is set
					boolean isAPI = (Boolean.valueOf(savedStmtProperties.getProperty("801", "false"))).booleanValue();
					if(!isAPI)
					{
						// With argument "0" the key template resolves to "103_0"; a missing key
						// yields an empty string rather than null, so the SELECT path below is
						// taken whenever this line runs.
						tableToQuery = SQLAssistTabPanel.getProperty("103_{0}", "", new String[]{"0"}, savedStmtProperties);
					}
				}
			}
			// tableToQuery stays null when the saved statement carries property 801 or there are
			// no saved properties; the columns then come from the properties themselves.
			if(tableToQuery != null)
			{
				String statement = "SELECT * FROM " + tableToQuery + " ";
				// The SELECT is run only so its result set metadata can describe the columns for
				// the new table.
				rs = runSQLStatementment(statement, 1);
				if(rs == null)
				{
					issueMessage(environment_.getMessage("dba", "GENERAL_SQL_ERROR"));
					return;
				}
				columns = getColumnData(rs.getMetaData());
				try
				{
					// The statement is closed once the metadata has been read; close failures are
					// ignored.
					resource.getQuery().getDatabase().closeStatement();
				}
				catch(Exception e) {}
			}
			else
			{
				columns = getColumnData(savedStmtProperties);
			}

			currentTable = tablesPanel_.getNewTableName();
			doSetStatus(environment_.getMessage("dba", "CREATING_NEW_TABLE"));
			runSQLStatementment("CREATE TABLE " + currentTable + " " + columns + " ", 0);
			// bRC reflects only the CREATE TABLE just run, so a failed create stops the upload
			// after its error message has been shown.
			if(bRC)
			{
				startUploadingDataFromFile(false);
			}
		}
		else
		{
			issueMessage(environment_.getMessage("dba", "SELECT_TABLE_OR_SAVED_STATEMENT"));
		}
	}

	/**
	 * Called when the Replace button is selected
	 */
	public void runUploadReplace()
	{
		String selectedTables[] = resource.getQuery().getSelectedDatabaseTables();
		if(selectedTables == null || selectedTables.length <= 0)
		{
			issueMessage(environment_.getMessage("dba", "SELECT_EXISTING_TABLE"));
		}
		else
		{
			currentTable = selectedTables[0];
			doSetStatus(environment_.getMessage("dba", "DELETING_RECORDS"));
			// All rows are deleted before the upload; if the DELETE fails, bRC is false and
			// nothing is uploaded.
			runSQLStatementment("DELETE FROM " + currentTable + " ", 0);
			if(bRC)
			{
				startUploadingDataFromFile(false);
			}
		}
	}

	/**
	 * Called when the Append button is selected
	 */
	public void runUploadAppend()
	{
		String selectedTables[] = resource.getQuery().getSelectedDatabaseTables();
		if(selectedTables == null || selectedTables.length <= 0)
		{
			issueMessage(environment_.getMessage("dba", "SELECT_EXISTING_TABLE"));
		}
		else
		{
			currentTable = selectedTables[0];
			// Append runs no preparatory statement and uploads straight into the existing table.
			startUploadingDataFromFile(false);
		}
	}

	/**
	 * Called when the Update button is selected
	 */
	public void runUploadUpdate()
	{
		String selectedTables[] = resource.getQuery().getSelectedDatabaseTables();
		if(selectedTables == null || selectedTables.length <= 0)
		{
			issueMessage(environment_.getMessage("dba", "SELECT_EXISTING_TABLE"));
		}
		else
		{
			currentTable = selectedTables[0];
			if(columnsPanel_.isKeyColumnsSelected())
			{
				// Passing true makes the uploader build update statements keyed on the selected
				// key columns.
				startUploadingDataFromFile(true);
			}
			else
			{
				issueMessage(environment_.getMessage("dba", "KEY_COULUMNS_MISSING"));
			}
		}
	}

	/**
	 * Using the options selected by the user, case the row fetch to start
	 */
	public void startUploadingDataFromFile(boolean isUpdate)
	{	
		// The value "IE" routes to the PolicyEngine path; every other value goes to the other
		// path, which requests browser privileges only for "NS".
		String studio_mode = BaseEnvironment.getUseSecurityManager();
		if (studio_mode.equals("IE")) 
		{
			startUploadingDataFromFile_IE( isUpdate ); 
		}
		else 
		{
			startUploadingDataFromFile_other( isUpdate );
		}
	}

	private void startUploadingDataFromFile_IE(boolean isUpdate)
	{
		try 
		{
			// A failed permission request is only logged, and the upload is attempted anyway.
			PolicyEngine.assertPermission( PermissionID.FILEIO );
		}
		catch( Exception e )
		{
			Trace.logError("RunUploadListener", "startUploadingDataFromFile()",e);
		}
		startUploadingDataFromFile_work( isUpdate);
	}

	/**
	 * Using the options selected by the user, case the row fetch to start
	 */
	private void startUploadingDataFromFile_other(boolean isUpdate)
	{
		try
		{
			String studio_mode = BaseEnvironment.getUseSecurityManager();
			if (studio_mode.equals( "NS" )) 
			{
				// The privilege manager is reached by reflection, so the class is needed only in
				// this mode; enablePrivilege is called in turn for file write, read and delete.
				Class pmc = Class.forName( "netscape.security.PrivilegeManager" );
				Class[] pmcargs = {"".getClass()};
				Method enPriv = pmc.getMethod( "enablePrivilege",pmcargs );
				Object[] enargs = {"UniversalFileWrite"};
				enPriv.invoke( pmc,enargs );
				enargs[0] = "UniversalFileRead";
				enPriv.invoke( pmc,enargs );
				enargs[0] = "UniversalFileDelete";
				enPriv.invoke( pmc,enargs );
			}
		}
		catch( Exception e )
		{
			// Failures are logged and the upload still proceeds.
			Trace.logError("RunUploadListener", "startUploadingDataFromFile()",e);
		}
		startUploadingDataFromFile_work( isUpdate);
	}

	private void startUploadingDataFromFile_work(boolean isUpdate)
	{
		try
		{
			ResultSet rs;
			String statement = "SELECT * FROM " + currentTable + " ";
			// The uploader needs a result set on the target table; a null here means
			// runSQLStatementment has already reported the SQL error, so the upload is skipped.
			rs = runSQLStatementment( statement, 1 );
			if(rs != null)
			{
				if((filePanel_.getFileType() == 5)
					|| (filePanel_.getFileType() == 3))
				{
					// File types 5 and 3 are read as text in the platform default charset.
					reader = new BufferedReader( new FileReader(filePanel_.getFileName()) );
				}
				else if( filePanel_.getFileType() == 8 ){
					// Check the declared encoding before opening the file
					BufferedReader in = new BufferedReader( new FileReader(filePanel_.getFileName()) );
					String line = null;
					String encoding = "";
					// The scan stops at the first XML declaration whose encoding maps to a
					// nonempty name, or at a Workbook line when no encoding has been found, which
					// selects UTF-8; otherwise it reads to the end of the file.
					while((line = in.readLine()) != null) {
						if( line.trim().toLowerCase().indexOf("<?xml") != -1) {
	                                        	// XML declaration
	                                        	encoding = XMLConverter.getJvmEncoding( getXMLEncoding( line ));
						   if( !encoding.equals("")) {
                                                      break;
                                                   }
						}
						if(encoding.equals("") && line.trim().indexOf("<Workbook") !=  -1) {
	                                        	// SpreadSheet XML
							encoding = XMLConverter.getJvmEncoding("UTF-8");
							break;
						}
					}
					// The pre-scan reader is closed and the file is reopened below, so the upload
					// starts at the beginning.
					in.close();
					// With no encoding found, the file is read in the platform default charset.
					if(encoding.trim().equals("")) {
						reader = new BufferedReader( new FileReader(filePanel_.getFileName()));
					} else {
						reader = new BufferedReader( new InputStreamReader(new FileInputStream(filePanel_.getFileName()), encoding));
					}
				}
				else
				{
					// All other file types are read through a read-only RandomAccessFile.
					reader = new RandomAccessFile( filePanel_.getFileName(),"r");
				}
				File chk = new File(filePanel_.getFileName());
				if(chk != null) {
					// The empty-file check comes after the file is opened, so a missing file is
					// reported as FILE_NOT_FOUND rather than as an empty file.
					if(chk.length() == 0) {
						issueMessage(environment_.getMessage("dba", "FILE_NO_DATA"));
						return;
					}
				}
				// The uploader gets the result set, file type, mode, key columns, table, frame and
				// options, and registers this object for reader events before upload is called.
				FileUploader fileUploader = new FileUploader(resource, rs, environment_);
				fileUploader.setFileType(filePanel_.getFileType());
				fileUploader.setUploadSQLType(isUpdate);
				fileUploader.setUpdateColumns(columnsPanel_.getSelectedColumns());
				fileUploader.setTableName(currentTable);
				fileUploader.setParentFrame(resource.getFrame());
                fileUploader.setDbaOptions(options,resource.getQuery().getServer());
				fileUploader.addReaderEventListener(this);
				fileUploader.upload(reader);

				try
				{
					// The SELECT statement is closed after the upload; close failures are ignored.
					resource.getQuery().getDatabase().closeStatement();
				}
				catch(Exception e) {}

				if( (filePanel_.getFileType() == 5)
					|| (filePanel_.getFileType() == 8)
					|| (filePanel_.getFileType() == 3) )
				{
					((BufferedReader)reader).close();
				}
				else
				{
					((RandomAccessFile)reader).close();
				}
			}
		}
		catch(FileNotFoundException notFoundException)
		{
			issueMessage(environment_.getMessage("dba", "FILE_NOT_FOUND"));
			try
			{
				resource.getQuery().getDatabase().closeStatement();
			}
			catch(Exception e) {}
		}
		catch(Exception exception)
		{
			// On any other error the message is shown and both the statement and the reader are
			// closed, ignoring failures while closing.
			issueMessage(exception.getMessage());
			try
			{
				resource.getQuery().getDatabase().closeStatement();
			}
			catch(Exception e) {}
			try
			{
				if( (filePanel_.getFileType() == 5) ||
					(filePanel_.getFileType() == 8 ) ||
					(filePanel_.getFileType() == 3))
				{
					((BufferedReader)reader).close();
				}
				else
				{
					((RandomAccessFile)reader).close();
				}
			}
			catch(Exception ex) {}
		}
	}
	/**
	 * Returns the encoding value from an XML declaration by finding "encoding" case-insensitively,
	 * taking the first quote after it as the terminator and collecting characters up to the
	 * matching quote. For encoding='UTF-8' the "=" is skipped, the "'" sets the terminator,
	 * "UTF-8" is collected and the closing "'" stops the loop. The result is "" when "encoding" is
	 * absent, and the text runs to the end of the line when no closing quote follows.
	 */
	protected String getXMLEncoding( String xmlDecl ) {
		StringBuffer sb = new StringBuffer();
		int encodingIndex = xmlDecl.toLowerCase().indexOf("encoding");
		if( encodingIndex < 0){
			return ""; // encoding is not specified
		}
		String stopc = "";
		for(int i = encodingIndex + 8; i < xmlDecl.length(); i++){
			char cpos = xmlDecl.charAt(i);
			if(!stopc.trim().equals("")) {
				if( cpos == stopc.charAt(0)){
					break;
				}
				else {
					sb.append(cpos);
				}
			}
			if( cpos == '\'' || cpos == '\"'){
				stopc = String.valueOf(cpos);
			}
		}
		return sb.toString().trim();
    }
	/**
	 * Sets the status text on the event dispatch thread
	 */
	private void doSetStatus(String string)
	{
		// The status is posted with invokeLater so updates from the worker thread run on the Swing
		// event thread.
		final String msg = string;
		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					setStatus(msg);
				}
			}
		);
	}

	/**
	 * Set the status text to a message in the status area
	 */
	private void setStatus(String str)
	{
		// Called here only through doSetStatus, so it runs on the event thread.
		resource.getNotebook().setStatus(str);
	}

	/**
	 * Start the running of a statement
	 */
	public ResultSet runSQLStatementment(String statement, int typeFlag)
	{
		try
		{
			// The flag is reset on each call, so it always describes the most recent statement.
			bRC = true;
			Trace.log("RunUploadListener", "runSQLStatementment()", statement);
			// The statement runs with the query timeout from the panel options; errors become a
			// message and a null return.
			ResultSet lastResults = resource.getQuery().getDatabase().execute(statement, resource.getOptions().getQueryTimeout(), typeFlag);
			return lastResults;
		}
		catch(SQLException exception)
		{
			bRC = false;
			issueMessage(exception.getMessage());
		}
		return null;
	}

	/**
	 * Returns a text description of the string to be used to create a table
	 * By using the metadata for the table, determine the string from the results.
	 */
	public String getColumnData(ResultSetMetaData rsmd) throws SQLException
	{
		// Builds the parenthesized column list for CREATE TABLE from result set metadata; for
		// example a non-null VARCHAR column NAME of display size 20 followed by an INTEGER column
		// ID gives " ( NAME VARCHAR( 20 ) NOT NULL , ID INTEGER )".
		StringBuffer answer = new StringBuffer();
		answer.append(" (");
		int cols = rsmd.getColumnCount();
		for(int i = 0; i < cols; i++)
		{
			// Column names go through quoteIdentifier, so mixed-case names survive in the new
			// table.
			String colName = quoteIdentifier( rsmd.getColumnName(i + 1) );
			int colType = rsmd.getColumnType(i + 1);
			answer.append(" ");
			answer.append(colName);
			switch(colType)
			{
					default:
					case Types.TINYINT:
					case Types.BIGINT:
					case Types.INTEGER:
					case Types.SMALLINT:
					case Types.REAL:
					case Types.DOUBLE:
					case Types.DATE:
					case Types.TIME:
					case Types.TIMESTAMP:
						answer.append(" ");
						answer.append(rsmd.getColumnTypeName(i + 1));
						if(rsmd.isNullable(i + 1) == ResultSetMetaData.columnNoNulls)
						{
							answer.append(" NOT NULL ");
						}
						break;
					case Types.BINARY:
					case Types.VARBINARY:
					case Types.LONGVARBINARY:
						{
							answer.append(" ");
							String df = rsmd.getColumnTypeName(i + 1);
							int ds = rsmd.getColumnDisplaySize(i + 1);
							if( ds > 0)
							{
								// A binary type name containing "CHAR()" gets the display size
								// inside the parentheses; for example "CHAR()" with size 10
								// becomes "CHAR(10)".
								int pos = df.indexOf( "CHAR()" );
								if ( pos != -1 )
								{
									df = df.substring(0,pos+5) + ds + df.substring(pos+5);
								}
							}
							answer.append(df);
							if(rsmd.isNullable(i + 1) == ResultSetMetaData.columnNoNulls)
							{
								answer.append(" NOT NULL ");
							}
							break;
						}
					case Types.LONGVARCHAR:
					case Types.NCHAR:
					case Types.NVARCHAR:
					case Types.LONGNVARCHAR:
					case Types.CHAR:
					case Types.VARCHAR:
						answer.append(" ");
						answer.append(rsmd.getColumnTypeName(i + 1));
						// Character types take their length from the display size and get no
						// length when the size is 0 or less.
						int ds = rsmd.getColumnDisplaySize(i + 1);
						if( ds > 0)
						{
							answer.append( "( ");
							answer.append( "" + ds);
							answer.append(" )");
						}
						if(rsmd.isNullable(i + 1) == ResultSetMetaData.columnNoNulls)
						{
							answer.append(" NOT NULL ");
						}
						break;

					case Types.NUMERIC:
					case Types.DECIMAL:
					case Types.FLOAT:
						answer.append(" ");
						answer.append(rsmd.getColumnTypeName(i + 1));
						// Precision 7 with scale 2 gives "DECIMAL( 7 , 2 )"; with scale 0 the
						// result is "DECIMAL( 7 )", and precision 0 omits the parentheses.
						int dp = rsmd.getPrecision(i + 1);
						int dp_dec = rsmd.getScale(i + 1);
						if( dp > 0)
						{
							answer.append( "( ");
							answer.append( "" + dp);
							if ( dp_dec > 0)
							{
								answer.append( " , " );
								answer.append( "" + dp_dec);
							}
							answer.append(" )");
						}
						if(rsmd.isNullable(i + 1) == ResultSetMetaData.columnNoNulls)
						{
							answer.append(" NOT NULL ");
						}
						break;
			}

			// Adds a comma between columns only, so none follows the last column. A column type
			// not listed in the switch gets its type name without a length.
			if(i < (cols - 1))
			{
				answer.append(",");
			}
		}
		answer.append( " )");
		return answer.toString();
	}

	/**
	 * USe the table descriptor methods to obtain the column information from the saved statement
	 */
	public String getColumnData(Properties prop) throws SQLException
	{
		// The saved statement properties are wrapped in a TableDescriptor and the column text is
		// built by the TableDescriptor overload.
		TableDescriptor tableDescriptor = new TableDescriptor( prop, environment_);
		return getColumnData( tableDescriptor );
	}

	/**
	 * Set the button used to START the query running
	 */
	public void setRunButton(HButton button)
	{
		runButton_ = button;
	}

	/**
	 * Get the button used to START the query running
	 */
	public HButton getRunButton()
	{
		return runButton_;
	}

    /**
     * Quotes an identifier string if needed
     *
     * <p>
     * When the database supports mixed case quoted identifiers, an identifier
     * that is not already quoted and contains characters other than upper case
     * letters, digits, underscore and the database's extra name characters
     * is enclosed in the database's identifier quote string.
     */
    private String quoteIdentifier( String identifier )
    {
		// These defaults apply if reading the metadata fails; supportsCase then stays false, so
		// the identifier is returned unchanged.
		boolean			supportsCase	= false;
		String			quoteString		= "\"";
		String			extraCharsStr	= "";
		String			constantChars	= "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_";

	    DatabaseMetaData dbmd = null;
	    Connection conn = null;

		if ( identifier == null )
		{
			return null;
		}
		
		try
		{
			conn = resource.getQuery().getDatabase().getConnection();
		    dbmd = conn.getMetaData();

			supportsCase = dbmd.supportsMixedCaseQuotedIdentifiers();
			quoteString = dbmd.getIdentifierQuoteString();
			// An empty or null quote string from the driver falls back to a double quote.
			if (quoteString == null || quoteString.length() == 0)
			{
				quoteString = "\"";
			}
			extraCharsStr = dbmd.getExtraNameCharacters();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		if ( supportsCase )
		{
			// Only identifiers that are not already quoted
			if ( !identifier.startsWith(quoteString) || 
				 !identifier.endsWith(quoteString) )
			{
				boolean needsQuoted = false;
				String validChars = constantChars + extraCharsStr;
				// Any character outside upper-case letters, digits, underscore and the driver's
				// extra name characters forces quoting; for example OrderId becomes "OrderId",
				// while ORDER_ID stays unchanged.
				for (int i = 0; i < identifier.length(); i++)
				{
					String tmp = "" + identifier.charAt(i);
					if ( validChars.indexOf(tmp) == -1 )
					{
						needsQuoted = true;
						break;
					}
				}
				if ( needsQuoted )
				{
					identifier = quoteString + 
								identifier + quoteString;
				}
			}
		}
		return identifier;
	}

		public void run()
		{
			processRun();
		}

		public void actionPerformed(ActionEvent e)
		{
			// Each action starts a new thread, so the database and file work stays off the event
			// thread.
			new Thread(this).start();
		}

		public void issueMessage(String msg)
		{
			// The message goes to the status line and a dialog; the buttons are then re-enabled,
			// so every error reported here also restores them.
			doSetStatus(msg);
			MessageBox mbox = new MessageBox( resource.getFrame(),
											environment_.getMessage("dba", "NAME"), 
											msg,
											1, 
											true);
			AWTUtil.adjustSizeToTitle( mbox );
			mbox.show();
			setButtonState(true);
		}

		public void startRowProcessing(ReaderEvent event)
		{
			// The status shows the row number carried by the event.
			doSetStatus(environment_.getMessage("dba", "PROCESSING_ROW") + " " + Long.toString(event.getRow()));		
		}

		public void startDocument(ReaderEvent event)
		{

		}

		public void endDocument(ReaderEvent event)
		{
			// End of the document is the only point that reports a successful upload.
			doSetStatus(environment_.getMessage("dba", "UPLOAD_STATEMENT_SUCCESSFUL"));
		}	

		/**
		 * Row completion and reader errors cause no status change in this listener.
		 */
		public void rowProcessed(ReaderEvent event)
		{

		}

		public void recoverableReaderError(ReaderEvent event)
		{

		}

		public void unrecoverableReaderError(ReaderEvent event)
		{

		}	
}
