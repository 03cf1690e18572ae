/*
 * Runs the SQL query held by the assist panel on a worker thread and sends its outcome to the
 * result tab, to a file, or to the status bar. A button click starts a thread whose processRun
 * checks that the run button is enabled and that the query type is permitted. It then disables
 * both run buttons, dispatches by query type and output target, and re-enables the buttons when
 * done. Select queries either fill the result tab, capped at MaximumDisplayRows, or are written to
 * a timestamped temporary file through ResultSetWriter or HTMLWriter, which then replaces the
 * chosen file. On a BIDI system with options present, quoted literals are converted before
 * execution. Status text is posted to the event thread, including row progress reported back
 * through the conversion listener callbacks.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.dba.util.ConversionEvent;
import com.ibm.eNetwork.dba.util.ConversionEventListener;
import com.ibm.eNetwork.dba.util.HTMLTableTag;
import com.ibm.eNetwork.dba.util.HTMLWriter;
import com.ibm.eNetwork.dba.util.MessageBox;
import com.ibm.eNetwork.dba.util.ResultSetWriter;
import com.ibm.eNetwork.dba.util.Trace;
import com.ibm.eNetwork.dba.util.converterBIDI;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.SQLAssistOptionsObject;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

/**
 * Run through the result set created by performing the query
 * contained in the editor and display the results.
 * <p>
 */
public class RunSQLListener implements ActionListener, ConversionEventListener, Runnable
{
	/**
	 * Supplies the query, options, notebook, frame and properties; each run reads the query from
	 * here at run time, so edits made between runs are picked up.
	 */
	private SQLAssistPanel resource;
	private OutputPanel outputPanel = null;
	private ActionListener prevListener;
	private ActionListener saveSQLListener, saveResultListener;
	private ResultTab resultTab;
	private HButton runButton;
	private Environment env;
	/**
	 * Null unless the merge in the second constructor succeeded or setDbaOptionsFromMacro set it;
	 * while null, literal conversion is skipped and null is handed to the result tab and writers.
	 */
	private DbaOptions options = null;
	private UserProperties userProperties;
	private String server = null;


	/////////////////////////////////////////////////////////
	/**
	 * Construct SQL run result listener.
	 *
	 * @param   resource panel that asset handler operates in.
	 * @param   outputPanel panel for contains SQL output options.
	 * @param   resultTab for contains resultant data
	 * @param   saveSQLListener listener for saving the SQL statement.
	 * @param   saveResultListener listener for saving the results.
	 * @param   parentEnv environment handle for client
	 */
	public RunSQLListener(SQLAssistPanel resource,
						  OutputPanel    outputPanel,
						  ResultTab      resultTab,
						  ActionListener saveSQLListener,
						  ActionListener saveResultListener,
						  Environment    parentEnv
	) {
		this.resource = resource;
		this.outputPanel = outputPanel;
		this.resultTab = resultTab;
		this.saveSQLListener = saveSQLListener;
		this.saveResultListener = saveResultListener;
		// Every message box and status text reads localized strings from env, so it must not be
		// null.
		env = parentEnv;
	}

	/**
	 * Construct SQL run result listener with user properties.
	 *
	 * @param   resource panel that asset handler operates in.
	 * @param   outputPanel panel for contains SQL output options.
	 * @param   resultTab for contains resultant data
	 * @param   saveSQLListener listener for saving the SQL statement.
	 * @param   saveResultListener listener for saving the results.
	 * @param   parentEnv environment handle for client
	 * @param   ns user properties the options are merged from
	 */
	public RunSQLListener(SQLAssistPanel resource,
						  OutputPanel    outputPanel,
						  ResultTab      resultTab,
						  ActionListener saveSQLListener,
						  ActionListener saveResultListener,
						  Environment    parentEnv,
						  UserProperties ns
	) {
		this(resource, outputPanel, resultTab, saveSQLListener, saveResultListener, parentEnv);
		this.userProperties = ns;
		try
		{
			// If the merge throws ProfileException the exception is swallowed and options stays
			// null, which only disables BIDI conversion.
			options = ns.getMergedUserOptions(null);
			Trace.log ("RunResultListener", "RunSQLListener()", "construct it by the following Options:  " + options);
		} catch (ProfileException e) {}
	}

	public void setPreviousListener(
		ActionListener previousListener
	) {
		prevListener = previousListener;
	}


	/**
	 * Must be called before any run, because processRun and setButtonState dereference runButton
	 * without a null check.
	 */
	public void setRunButton(
		HButton runButton
	) {
		this.runButton = runButton;
	}


	/**
	 * Toggles this listener's button and the SQL tab's run button together, so neither place can
	 * start a run while one is in progress.
	 */
	private void setButtonState(
		boolean buttonState
	) {
		runButton.setEnabled(buttonState);
		resource.getNotebook().getSQL().getRunButton().setEnabled(buttonState);
	}


	public HButton getRunButton() {
		return runButton;
	}


	/**
	 * Entry point of the worker thread started by actionPerformed.
	 */
	public void run() {
		processRun();
	}


///////////////////////////////////////////////////////////////////////////
//  process SQL Run
///////////////////////////////////////////////////////////////////////////

	public void processRun() {
		if (runButton.isEnabled()  //do nothing if run button is disabled
		){
			// With no SQL tab, the run returns silently before any permission check or button
			// change.
			if (resource.getNotebook().getSQL() == null) return;
			SQLAssistOptionsObject op = resource.getOptions();
			int  queryType = resource.getQuery().getType();
			// Only codes 0 to 4 are checked; for example type 2 with inserts disabled shows the
			// not-authorized box and returns with the buttons untouched, while any other code
			// passes.
			boolean notEnabled = false;
			// query types: 0 select, 1 select unique, 2 insert, 3 update, 4 delete
			if (! op.getEnableSelect() && queryType == 0) notEnabled = true;
			else if (! op.getEnableSelectUnique() && queryType == 1) notEnabled = true;
			else if (! op.getEnableInsert() && queryType == 2)  notEnabled = true;
			else if (! op.getEnableUpdate() && queryType == 3) notEnabled = true;
			else if (! op.getEnableDelete() && queryType == 4) notEnabled = true;
			if (notEnabled){
				MessageBox messageBox = new MessageBox(resource.getFrame(), env.getMessage("dba", "NAME"),
					env.getMessage("dba", "USER_NOT_AUTHORIZED"), 1, true);
				AWTUtil.adjustSizeToTitle(messageBox);
				messageBox.show();
				return;
			}
			// The finally block restores both buttons even if a runtime exception escapes the run
			// methods.
			setButtonState(false);
			try {
			outputPanel.putProperties();
			// Type 1 (select unique) is grouped with select here.
			if ((resource.getQuery().getType() == 0) ||
				(resource.getQuery().getType() == 1))
			{
				//select and unique clause processing is special
				processRun_selectUniqueClause();
			}
			else
			{
				//insert, delete, and update processing only updates status bar
				processRun_insertDeleteUpdate();
			}
			} finally {
				setButtonState(true);
			}
		}
	}

	/**
	 * Runs a select query, either to the result display or to a file.
	 */
	private void processRun_selectUniqueClause() {
		// target 0 is the result display
		if (outputPanel.getTarget() == 0) {
			processRun_selectUniqueClause_display();
		} else {
			processRun_selectUniqueClause_displayNot();
		}
	}


	/**
	 * Clears the result tab, switches the notebook to it, runs the query with a row cap and hands
	 * the rows to the result tab; an SQLException only reaches the status bar.
	 */
	private void processRun_selectUniqueClause_display() {
		try {
			resultTab.clearResults();
			resource.getNotebook().setSelected(env.getMessage("dba", "RESULTS"));
			// A non-numeric value such as "abc" falls back to 100; numeric values, including zero
			// or negatives, are passed to execute unchanged.
			String strMaximumDisplayRows = resource.getProperties().getProperty("MaximumDisplayRows", "100");
			int iMaximumDisplayRows = 0;
			try {
				iMaximumDisplayRows = Integer.parseInt(strMaximumDisplayRows);
			} catch (NumberFormatException nfe) {
				// if it's not an integer, use the default
				iMaximumDisplayRows = 100;
			}
			Trace.log("RunResultListener", "processRun()", resource.getQuery().getSql());
			String incomingQueryString = new String(resource.getQuery().getSql());
			String newQueryString=null;
			//
			// in the case of BIDI system we need to tokenize incomingQueryString
			// and convert only string literal tokens
			//
			if (BIDIoption.isBIDISystem())
			{
				converterBIDI converter = null;
				if (options != null)
				{
					String server = resource.getQuery().getServer();
					converter = new converterBIDI(options, server);
				}
				if (converter != null)
				{
					newQueryString = new String();
					// With returnDelims true every apostrophe is its own token and flips the flag,
					// so only text between an opening and closing quote is converted; in A='xy'
					// only xy changes, and in 'a''b' both a and b are converted because the
					// doubled quote yields no token between them.
					StringTokenizer st = new StringTokenizer(incomingQueryString, "'", true);
					String token;
					boolean isPrevTokenApostrophe = false;
					while (st.hasMoreTokens())
					{
						token = st.nextToken();
						if (token.equals("'"))
						{
							isPrevTokenApostrophe = !isPrevTokenApostrophe;
						}
						else
						{
							if (isPrevTokenApostrophe)
							{
								token = (converter.convert_LayoutP2H(new String(token)));
							}
						}
						newQueryString = newQueryString.concat(token);
					}
					incomingQueryString = new String (newQueryString);
				}
			}
			ResultSet results = (resource.getQuery().getDatabase()).execute(incomingQueryString,
				resource.getOptions().getQueryTimeout(), iMaximumDisplayRows);
			resource.getNotebook().setStatus();
			// Options and server are set on the result tab ahead of processResultSet, so the rows
			// are processed with this run's settings.
			resultTab.setDbaOptions(options,resource.getQuery().getServer());
			Trace.log("RunResultListener","processRun_selectUniqueClause_display()",
					  "set options to = "+ options);
			resultTab.processResultSet(results);
			if (resource.getQuery().getDatabase() == null) return;
			// The statement is closed only after the result tab has consumed the rows, since
			// closing a JDBC statement also closes its open ResultSet.
			resource.getQuery().getDatabase().closeStatement();
		}
		catch (SQLException e)
		{
			// Failures while closing are ignored so the original SQL error message still reaches
			// the status bar.
			try{
				((resource.getQuery()).getDatabase()).closeStatement();
			}
			catch ( Exception jE ){}
			doSetStatus(e.getMessage());
		}
	}


	/**
	 * Runs query to save file method.
	 */
	private void processRun_selectUniqueClause_displayNot() {
		// Output settings are read from the output panel once, before the query runs.
		String       fileName = outputPanel.getFileName();
		boolean      append   = outputPanel.isAppend();
		HTMLTableTag tt       = outputPanel.getTableTag();
		int          format   = outputPanel.getFileType();

		// A null or empty file name shows a message box and runs no query.
		if (fileName != null && fileName.length() > 0) {
			try {
				resource.getNotebook().setStatus(env.getMessage("dba", "RunningQuery_Msg"));
				Trace.log("RunResultListener", "processRun()", resource.getQuery().getSql());
				String incomingQueryString = new String(resource.getQuery().getSql());
				String newQueryString=null;
				//
				// in the case of BIDI system we need to tokenize incomingQueryString
				// and convert only string literal tokens
				//
				if (BIDIoption.isBIDISystem())
				{
					converterBIDI converter = null;
					if (options != null)
					{
						String server = resource.getQuery().getServer();
						converter = new converterBIDI(options, server);
					}
					if (converter != null)
					{
						newQueryString = new String();
						StringTokenizer st = new StringTokenizer(incomingQueryString, "'", true);
						String token;
						boolean isPrevTokenApostrophe = false;
						while (st.hasMoreTokens())
						{
							token = st.nextToken();
							if (token.equals("'"))
							{
								isPrevTokenApostrophe = !isPrevTokenApostrophe;
							}
							else
							{
								if (isPrevTokenApostrophe)
								{
									token = (converter.convert_LayoutP2H(new String(token)));
								}
							}
							newQueryString = newQueryString.concat(token);
						}
						incomingQueryString = new String (newQueryString);
					}
				}
				// Passes 0 as the row argument, unlike the display cap used for the result tab.
				ResultSet results = (resource.getQuery().getDatabase()).execute(incomingQueryString,
					resource.getOptions().getQueryTimeout(), 0);
				resource.getNotebook().setStatus();
				// "IE" takes the policy-engine path; every other value takes the path that checks
				// for "NS" and otherwise just writes the file.
				String securityCheck = BaseEnvironment.getUseSecurityManager();
				if (securityCheck.equals("IE")) {
					processRun_selectUniqueClause_displayNot_IE(fileName, append, tt, format, results);
				} else {
					processRun_selectUniqueClause_displayNot_other(fileName, append, tt, format, results);
				}
			} catch (SecurityException se) {
				processRun_selectUniqueClause_displayNot_onSecurityException(se);
			} catch (SQLException e) {
				processRun_selectUniqueClause_displayNot_onSQLException(e);
			}
		} else {
			MessageBox messageBox = new MessageBox(resource.getFrame(), env.getMessage("dba", "NAME"),
				env.getMessage("dba", "MUST_ENTER_FILE_NAME"), 1, true);
			AWTUtil.adjustSizeToTitle(messageBox);
			messageBox.show();
		}
	}

	private void processRun_selectUniqueClause_displayNot_IE(
		String entry1,
		boolean entry2,
		HTMLTableTag entry3,
		int entry4,
		ResultSet entry5
	) {
		try{
			// A failed assertion is swallowed; a later SecurityException from the file write is
			// caught in workContinued and shown in a dialog.
			PolicyEngine.assertPermission(PermissionID.FILEIO);
		}
		catch (Exception exc){
		}
		processRun_selectUniqueClause_displayNot_workContinued(entry1, entry2, entry3, entry4, entry5);
	}

	private void processRun_selectUniqueClause_displayNot_other(
		String entry1,
		boolean entry2,
		HTMLTableTag entry3,
		int entry4,
		ResultSet entry5
	) {
		try{
			String securityCheck = BaseEnvironment.getUseSecurityManager();
			if ( securityCheck.equals("NS") ) {
				// The privilege manager is looked up reflectively, so this class runs without it;
				// if any step throws, the remaining privilege requests are skipped and the write
				// proceeds.
				Class cl= Class.forName("netscape.security.PrivilegeManager");
				Class clArg[] = new Class[1];
				clArg[0]= "".getClass();
				Method met= cl.getMethod("enablePrivilege", clArg);
				Object objArg[]= new Object[1];
				objArg[0]= "UniversalFileWrite";
				met.invoke(cl, objArg);
				objArg[0]= "UniversalFileRead";
				met.invoke(cl, objArg);
				objArg[0]= "UniversalFileDelete";
				met.invoke(cl, objArg);
			}
		} catch (Exception exc){}
		processRun_selectUniqueClause_displayNot_workContinued(entry1, entry2, entry3, entry4, entry5);
	}

	private void processRun_selectUniqueClause_displayNot_workContinued(
		String entry1,
		boolean entry2,
		HTMLTableTag entry3,
		int entry4,
		ResultSet entry5
	) {
		// Parameters are the target file name, append flag, HTML table tag, file type and the open
		// result set; output goes to a temporary file in the target's directory that later
		// replaces the target.
		try {
			String fileName = entry1;
			File outFile = new File(fileName);
			// A run at 14:03:27.045 yields "DB140327.045"; the fixed en-US locale keeps the name
			// in ASCII digits.
			DateFormat tmstmp =
				new SimpleDateFormat("'DB'HHmmss'.'SSS", new Locale("en", "US"));
				Date now = new Date();
				String nmstmp = tmstmp.format(now);
				String dirName = outFile.getParent();
				// A missing parent directory is created; if creation fails, a
				// FileNotFoundException reaches the IOException dialog.
				if (dirName != null) {
					File outDir = new File(dirName);
					if (outDir.exists()) {
						if (!outDir.isDirectory())
							if (!outDir.mkdirs())
								throw new FileNotFoundException(dirName);
						} else if (!outDir.mkdirs()) {
							throw new FileNotFoundException(dirName);
						}
					}
					String tmpFileName = null;
					// For "C:out.txt" the colon sits at index 1, so the temporary file goes to
					// "C:" plus separator plus stamp; a bare name puts it in the working
					// directory.
					if (dirName == null) {
						if (fileName.indexOf(':') == 1) {
							String drive = fileName.substring(0, 2);
							tmpFileName = drive + File.separator + nmstmp;
						} else {
							tmpFileName = nmstmp;
						}
					} else {
						// For "/b.txt" the parent is "/" and the last separator sits at its final
						// index, so the stamp is appended directly; for "/a/b.txt" the separator
						// is added, giving "/a/DB…".
						if (fileName.lastIndexOf(File.separatorChar) == dirName.length() -1) {
							tmpFileName = dirName + nmstmp;
						} else {
							tmpFileName = dirName + File.separator + nmstmp;
						}
					}
					//append or not, main output file is created
					FileOutputStream outputStream = new FileOutputStream(tmpFileName);
					// When appending to an existing file, its bytes are copied first in 1024-byte
					// chunks so the new results follow the old ones.
					if (entry2 && outFile.exists()) {
						// there exists a results file that is to be appended.
						// the existing results file is read into the new output
						// stream prior to processing.
						FileInputStream inputStream =
							new FileInputStream(fileName);
						byte buffer[] = new byte[1024];
						int limit;
						while ((limit = inputStream.read(buffer)) >= 0)
							outputStream.write(buffer, 0, limit);
						inputStream.close();
				}
				ResultSetWriter rsWriter = null;
				ResultSet results = entry5;
				HFrame parentFrame = resource.getFrame();
				Trace.log("RunResultListener","processRun_selectUniqueClause_displayNot_workContinued()","construct it by the following Options:  "
					+ options);

				// file type 6 is HTML output
				if (entry4 != 6) {
					rsWriter = new ResultSetWriter(results, outputStream, env);
					rsWriter.setDbaOptions(options,resource.getQuery().getServer());
					rsWriter.setConversionType(entry4);
					rsWriter.setParentFrame(parentFrame);
					rsWriter.addConversionEventListener(this);
					rsWriter.convert();
				} else {
					HTMLWriter htmlWriter = new HTMLWriter(results, outputStream, env);
					htmlWriter.setDbaOptions(options,resource.getQuery().getServer());
					htmlWriter.setConversionType(entry4);
					htmlWriter.setParentFrame(parentFrame);
					htmlWriter.setTableTag(entry3);
					htmlWriter.addConversionEventListener(this);
					// The table tag receives the final file name as its document name before
					// conversion.
					if (entry3 != null) {
						entry3.setDocumentName(fileName);
						htmlWriter.setTableTag(entry3);
					}
					htmlWriter.convert();
				}
				// The stream is closed before the old target is deleted and the temporary file
				// renamed onto the target name.
				outputStream.close();
				if (outFile.exists()) outFile.delete();
				File recvFile = new File(tmpFileName);
				recvFile.renameTo(outFile);
				if (entry4 != 6) {
					if (rsWriter != null) {
						// Opened by the final file name after the rename, so post-processing works
						// on the renamed output.
						RandomAccessFile output = new RandomAccessFile(fileName, "rw");
						rsWriter.postConversionProcessing(output);
						output.close();
					}
				}

				if (resource.getQuery().getDatabase() == null) return;
				resource.getQuery().getDatabase().closeStatement();
				// Posted after the statement is closed; endDocument posts the same message when
				// the writer finishes.
				doSetStatus(env.getMessage("dba", "PROCESSING_COMPLETED"));
			}
			catch (SecurityException se) {
				processRun_selectUniqueClause_displayNot_onSecurityException(se);
			}
			catch (SQLException e) {
				processRun_selectUniqueClause_displayNot_onSQLException(e);
			}
			catch (IOException e) {
				processRun_selectUniqueClause_displayNot_onIOException(e);
			}
	}


	/**
	 * Status updates are queued on the event dispatch thread because callers run on the worker
	 * thread started by actionPerformed; posts run in the order queued.
	 */
	private void doSetStatus(final String s) {
		// place status update on AWT's event handler queue
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setStatus(s);
			}
		});
	}


	private void setStatus(String s) {
		resource.getNotebook().setStatus(s);
	}

	/**
	 * Closes the statement ignoring errors, logs the exception, then shows RAS message HOD0009
	 * with the save-result button label wrapped in double quotes.
	 */
	private void processRun_selectUniqueClause_displayNot_onSecurityException(SecurityException se) {
		try {
			(resource.getQuery().getDatabase()).closeStatement();
		} catch (Exception jE) {}
		Trace.logError("RunSQLListener", "processRun()", se);
		StringBuffer bufferedSaveResultLabel = new StringBuffer();
		bufferedSaveResultLabel.append('"');
		bufferedSaveResultLabel.append(env.getMessage("dba", "SAVE_RESULT_BUTTON"));
		bufferedSaveResultLabel.append('"');
		String message = env.RASMsg("HOD0009", bufferedSaveResultLabel.toString());
		Trace.log("RunResultListener", "processRun()", message);
		HFrame parent = resource.getFrame();
		MessageBox messageBox = new MessageBox(parent, env.getMessage("dba", "NAME"), message, 1, true);
		AWTUtil.adjustSizeToTitle(messageBox);
		messageBox.show();
	}

	/**
	 * Closes the statement ignoring errors, then shows the SQLException's toString text in a
	 * message box.
	 */
	private void processRun_selectUniqueClause_displayNot_onSQLException(SQLException se) {
		try {
			(resource.getQuery().getDatabase()).closeStatement();
		} catch (Exception jE) {}
		Trace.logError("RunSQLListener", "processRun()", se);
		HFrame parent = resource.getFrame();
		MessageBox messageBox = new MessageBox(parent, env.getMessage("dba", "NAME"), se.toString(), 1, true);
		AWTUtil.adjustSizeToTitle(messageBox);
		messageBox.show();
	}

	/**
	 * Same handling for file errors, including the FileNotFoundException thrown when the output
	 * directory cannot be created.
	 */
	private void processRun_selectUniqueClause_displayNot_onIOException(IOException e) {
		try {
			(resource.getQuery().getDatabase()).closeStatement();
		} catch (Exception jE) {}
		Trace.logError("RunSQLListener", "processRun()", e);
		HFrame parent = resource.getFrame();
		MessageBox messageBox = new MessageBox(parent, env.getMessage("dba", "NAME"), e.toString(), 1, true);
		AWTUtil.adjustSizeToTitle(messageBox);
		messageBox.show();
	}

	/**
	 * Runs an insert, update or delete statement and reports the outcome in the status bar.
	 */
	private void processRun_insertDeleteUpdate() {
		// Uses the same literal conversion as the select paths, executes with row argument 0 and
		// reads no results; success or the SQL error text goes only to the status bar.
		try {
			Trace.log("RunResultListener", "processRun()", resource.getQuery().getSql());
			String incomingQueryString = new String(resource.getQuery().getSql());
			String newQueryString=null;
			//
			// in the case of BIDI system we need to tokenize incomingQueryString
			// and convert only string literal tokens
			//
			if (BIDIoption.isBIDISystem())
			{
				converterBIDI converter = null;
				if (options != null)
				{
					String server = resource.getQuery().getServer();
					converter = new converterBIDI(options, server);
				}
				if (converter != null)
				{
					newQueryString = new String();
					StringTokenizer st = new StringTokenizer(incomingQueryString, "'", true);
					String token;
					boolean isPrevTokenApostrophe = false;
					while (st.hasMoreTokens())
					{
						token = st.nextToken();
						if (token.equals("'"))
						{
							isPrevTokenApostrophe = !isPrevTokenApostrophe;
						}
						else
						{
							if (isPrevTokenApostrophe)
							{
								token = (converter.convert_LayoutP2H(new String(token)));
							}
						}
						newQueryString = newQueryString.concat(token);
					}
					incomingQueryString = new String (newQueryString);
				}
			}
			resource.getQuery().getDatabase().
				execute(incomingQueryString, resource.getOptions().getQueryTimeout(), 0);
			doSetStatus(env.getMessage("dba", "SQL_STATEMENT_SUCCESSFUL"));
		}
		catch (SQLException e) {
			doSetStatus(e.getMessage());
		}
	}


	/**
	 *  Sets the options to use when they come from a macro
	 *  rather than from the user properties.
	 *
	 *  @param options user setable options for conversion.
	 */
	public void setDbaOptionsFromMacro(DbaOptions options) {
		// Replaces any options merged from user properties; later conversions and writers use the
		// replacement.
		this.options = options;
	}


///////////////////////////////////////////////////////////////////////////
//  process events from button listening
///////////////////////////////////////////////////////////////////////////

	/**
	 * Runs the query on a worker thread.
	 */
	public void actionPerformed(ActionEvent e) {

		// Each click starts a new thread so the query never blocks the event thread; the button
		// check in processRun decides whether the thread does any work.
		new Thread(this).start();
	}

///////////////////////////////////////////////////////////////////////////
//  Listener events for result consumer  in separate thread
///////////////////////////////////////////////////////////////////////////

	public void startDocument(final ConversionEvent ce)
	{
	}

	/**
	 * The writer calls this when the output is finished.
	 */
	public void endDocument(final ConversionEvent ce)
	{
		//set process completed
		doSetStatus(env.getMessage("dba", "PROCESSING_COMPLETED"));
	}

	/**
	 * Row 42 appears as the localized row message, a space, then "42".
	 */
	public void startRowProcessing(final ConversionEvent ce)
	{
		//show the row being processed
		doSetStatus(env.getMessage("dba", "PROCESSING_ROW")+" "+Long.toString(ce.getRow()));
	}

	/**
	 * Recoverable and unrecoverable conversion errors produce no status update here.
	 */
	public void recoverableConversionError(final ConversionEvent ce)
	{
	}

	public void unrecoverableConversionError(final ConversionEvent ce)
	{
	}

}
