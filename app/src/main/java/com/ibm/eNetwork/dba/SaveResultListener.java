/*
 * Saves a query's result set to a file when an action fires: actionPerformed starts a thread whose
 * run calls performSave, which asks for the target in an OutputDialog. It runs the SQL under a
 * wait box, with BIDI conversion of quoted literals on BIDI systems, and hands the ResultSet to
 * the write step. That step builds a timestamped temporary file beside the target and optionally
 * copies the old target into it. ResultSetWriterDialog then writes the rows, the temporary file
 * replaces the target, and post-conversion headers and footers are applied. The three exception
 * handlers each close the statement, log the error and show a message box.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.util.HTMLTableTag;
import com.ibm.eNetwork.dba.util.MessageBox;
import com.ibm.eNetwork.dba.util.ResultSetWriterDialog;
import com.ibm.eNetwork.dba.util.Trace;
import com.ibm.eNetwork.dba.util.converterBIDI;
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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * The user presses the "Save Result" button.
 *
 */
public class SaveResultListener implements ActionListener, Runnable
{
	/**
	 * Query source that supplies the frame, SQL, server and execution; its statement is closed
	 * after a successful write and in each exception handler.
	 */
	private SQLQueryIntf resource;
	private ActionListener prevListener;
	private Environment env;
	private UserProperties userProperties;
    /**
     * Used for BIDI conversion and passed to the writer; null unless the three-argument
     * constructor loads it or setDbaOptionsFromMacro sets it, and while null no BIDI conversion
     * happens.
     */
    private DbaOptions options = null;
    /**
     * Title for every message box shown here, fixed once in the constructor.
     */
    private String dlgTitleToUse = "";


	public SaveResultListener(SQLQueryIntf q, Environment env)
	{
	    resource = q;
	    this.env = env;
	    String msgStr = "";
	    
        // Uses the NAME message when the environment reports the DataB client running,
        // DATA_XFER_NAME otherwise.
        if (this.env.isDataBClientRunning()) 
        {
            msgStr = "NAME";   
        } 
        else 
        {
            msgStr = "DATA_XFER_NAME";
        }
        dlgTitleToUse = this.env.getMessage("dba", msgStr);
	}

	public SaveResultListener(SQLQueryIntf q, Environment env, UserProperties tempProp)
	{
	    this(q, env);
	    this.userProperties = tempProp;
	    try
	    {
	        // A ProfileException is swallowed and options stays null, so saves still run but skip
	        // BIDI conversion.
	        options = userProperties.getMergedUserOptions(null);
	    } catch (ProfileException pe) {}
	}

	public void run()
	{
	    performSave();
	}

	/**
	 * Work continues only if the OutputDialog was not cancelled; its file name, append flag, table
	 * tag and file type are read after show returns.
	 */
	public void performSave() {
	    
		OutputDialog dlg = new OutputDialog(resource.getFrame(), env);
		dlg.show();

		if (!dlg.dialogCancelled())
	            performSave_ifClause(dlg);
	}
	
	private void performSave_ifClause(final OutputDialog dlg) 
	{
		String outputFileName = dlg.getFileName();
		boolean append = dlg.isAppend();
		HTMLTableTag htmlTag = dlg.getTableTag();
		int type = dlg.getFileType();
		ResultSet results = null;
		MessageBox waitMessage = null;
		
		try {

			waitMessage = new MessageBox(resource.getFrame(),
				dlgTitleToUse,
				env.getMessage("dba", "EXECUTING_STATEMENT"),
				0, false);
			AWTUtil.adjustSizeToTitle(waitMessage);
			waitMessage.show();
			
			// A missing property falls back to "100", and a non-numeric value such as "abc" also
			// ends as 100 through the catch below.
			final String maxRowStr = resource.getProperties().getProperty("MaximumDisplayRows", "100");
			int maxRows = 0;

			try 
			{
				maxRows = Integer.parseInt(maxRowStr);
			} catch (NumberFormatException nfe) {
				maxRows = 100;
			}
			
            String sqlStatement = resource.getSql();
            converterBIDI myConv = null;
            if (BIDIoption.isBIDISystem())
            {
                if (null != options)
                {
                    myConv = new converterBIDI(options, resource.getServer()); // DBOD
                }
                if (null != myConv)
                {
                    // convert only the quoted literals of the statement
                    String newSql = new String("");
                    // Delimiters are returned as tokens, so each quote flips inStr and only text
                    // between quotes is converted: for WHERE A='xy' only xy goes through
                    // convert_LayoutP2H, while the quotes and the rest are copied unchanged.
                    StringTokenizer mySt = new StringTokenizer(sqlStatement, "'", true);
                    boolean inStr = false;
                    
                    while (mySt.hasMoreTokens())
                    {
	                    String nextpart = mySt.nextToken();
	                    if (nextpart.equals("'"))  
	                       inStr = (inStr == false) ? true: false;
	                    else if (inStr) 
                        {
	                        nextpart = myConv.convert_LayoutP2H(new String(nextpart));
                        }
	                    newSql = newSql.concat(nextpart);
                    }
	            sqlStatement = new String(newSql);
			    }
            }
            results = resource.execute(sqlStatement, resource.getQueryTimeout(), maxRows);
            
			// The wait box is removed once execution returns, before the write step opens its own
			// dialogs.
			waitMessage.dispose();
			waitMessage = null;
			performSave_ifClause_Continue(outputFileName, append, results, htmlTag, type);
		} 
		catch (SecurityException e) 
		{
			performSave_OnSecurityException(e);

		}
		catch (SQLException e)
		{
			performSave_OnSQLException(e);
		}
	    
	}

    private void performSave_ifClause_Continue(String outputFileName, 
        boolean append, ResultSet results, HTMLTableTag htmlTag, int type)
    {
        // The "IE" security manager needs file I/O permission asserted first
        if (BaseEnvironment.getUseSecurityManager().equals("IE"))
            performSave_ifClause_Continue_IE(outputFileName, append, results, htmlTag, type);
        else
            performSave_ifClause_Continue_other(outputFileName, append, results, htmlTag, type);
    }



    private void performSave_ifClause_Continue_IE(String outputFileName, 
        boolean append, ResultSet results, HTMLTableTag htmlTag, int type)
    {
        try
        {
          // Asserts file I/O permission through PolicyEngine; a failure is only logged and the
          // write is attempted anyway.
          PolicyEngine.assertPermission(PermissionID.FILEIO);
        }
        catch (Exception se)
        {
          Trace.logError("SaveResultListener", "performSave()", se);
        }

        performSave_ifClause_Continue_work(outputFileName, append, results, htmlTag, type);
    }


    private void performSave_ifClause_Continue_other(String outputFileName, 
        boolean append, ResultSet results, HTMLTableTag htmlTag, int type)
    {
        performSave_ifClause_Continue_work(outputFileName, append, results, htmlTag, type);
    }


    private void performSave_ifClause_Continue_work(String outputFileName, 
        boolean append, ResultSet results, HTMLTableTag htmlTag, int type)
    {
        try
        {

        	File outputFile = new File(outputFileName);

            // Temporary name is DB plus the time down to milliseconds in a fixed US locale; at
            // 14:05:09.123 it gives DB140509.123.
            SimpleDateFormat sdf = new SimpleDateFormat("'DB'HHmmss'.'SSS",
                   new Locale("en", "US"));
            Date now = new Date();
            String asciiFile = null;

            // check if directory exists
            // if it doesn't, create it
            String dir = outputFile.getParent();
            // A missing parent directory is created; if the path exists but is not a directory, or
            // mkdirs reports failure, a FileNotFoundException naming it goes to the IOException
            // handler.
            if (dir != null)
            {
        	   File dirObj = new File(dir);
        	   boolean dirCreated = true; // assume it exists already
        	   if (dirObj.exists())
        	   {
        		   if (!dirObj.isDirectory())
        			dirCreated = dirObj.mkdirs();
        	   }
        	   else  // the dirObj does not exist, so create it
        	   {
        		   dirCreated = dirObj.mkdirs();
        	   }
        	   if (!dirCreated) // unable to create the directory
        		throw new FileNotFoundException(dir);
            }

            // temporary file in the same directory as the output file
            if (dir == null)
            {
        	   // With no parent, a name like C:out.txt whose second character is ':' keeps its
        	   // drive prefix, giving C: plus separator plus the temp name; any other name puts
        	   // the temp file in the working directory.
        	   if (outputFileName.indexOf(':') == 1)
        		asciiFile = outputFileName.substring(0,2) +
        				File.separator + sdf.format(now);
        	   else
        		asciiFile = sdf.format(now);
            }
            else
            {
        	   if (outputFileName.lastIndexOf(File.separatorChar) == dir.length() - 1)
        		asciiFile = dir + sdf.format(now);
        	   else
        		asciiFile = dir + File.separator + sdf.format(now);
            }
            FileOutputStream fileOutputStream = new FileOutputStream(asciiFile);

            //
            // If append flag is on, append previous result
            //

            if (append && outputFile.exists())
            {
                // Copying the old output first makes the temp file start with the previous
                // content, so the new rows follow it; read returns -1 at end of file, which ends
                // the loop.
                FileInputStream prevFile = new FileInputStream(outputFileName);
                int len;
                byte buf[] = new byte[1024];
                while ((len = prevFile.read(buf)) >= 0)
                    fileOutputStream.write(buf, 0, len);

                prevFile.close();
            }

            // The writer streams the rows into the temp file; getRowsProcessed is read after show
            // returns and before dispose.
            ResultSetWriterDialog writer = new ResultSetWriterDialog(resource.getFrame(), env);
            writer.setResultSet(results);
            writer.setOutputStream(fileOutputStream);
            writer.setConversionType(type);
            writer.setDbaOptions(options, resource.getServer());
            if (htmlTag != null)
            {
            	// The HTML table tag gets the final file name, not the temp name.
            	htmlTag.setDocumentName(outputFileName);
            	writer.setTableTag(htmlTag);
            }
            AWTUtil.adjustSizeToTitle(writer);
            writer.show();
            long recordsProcessed = writer.getRowsProcessed();
            writer.dispose();

            // The stream is closed before the swap so the temp file is complete, and the old
            // output is deleted so the rename can take its name.
            fileOutputStream.close();

            // replace the output file with the temporary file
            if (outputFile.exists())
                outputFile.delete();

            (new File(asciiFile)).renameTo(outputFile);

            //
            // Write out special headers and footer
            //
            RandomAccessFile rf = new RandomAccessFile(outputFileName, "rw");
            writer.postConversionProcessing(rf);
            rf.close();

            // Reports the writer's row count, then closes the statement; on failures the handlers
            // close it instead.
            String msgSaved = env.getMessage("dba", "RECORDS_PROCESSED", Long.toString(recordsProcessed));
            MessageBox records = new MessageBox(resource.getFrame(),
            	dlgTitleToUse,
               	msgSaved,
                1, true);
            AWTUtil.adjustSizeToTitle(records);
            records.show();
            resource.closeStatement();
        } 
        catch (SecurityException e) 
        {
        	performSave_OnSecurityException(e);
        } 
        catch (SQLException e) 
        {
        	performSave_OnSQLException(e);
        }
        catch (IOException ioe)
        {
        	performSave_OnIOException(ioe);
        }
    }


    /**
     * Unlike the other handlers, shows the HOD0009 message built around the quoted
     * SAVE_RESULT_BUTTON label rather than the exception text.
     */
    private void performSave_OnSecurityException(SecurityException e)
    {//1.  Close Statement and eat subsequent exceptions
    	try{resource.closeStatement();} catch(Exception ex){}
        
    	//2.  Log Error
		Trace.logError("SaveResultListener", "performSave()", e);
		
		//3.  Log Reason message and create error message
		String qualifyTag = '"' + env.getMessage("dba", "SAVE_RESULT_BUTTON") + '"';
		String errMsgStr = env.RASMsg("HOD0009", qualifyTag);
		Trace.log("SaveResultListener", "performSave()", errMsgStr);
		
		//4. Show Message
	    MessageBox msg = new MessageBox(resource.getFrame(),
		   	dlgTitleToUse,
			errMsgStr,
			1, true);
		AWTUtil.adjustSizeToTitle(msg);
		msg.show();
    }

    /**
     * Shows the SQLException's own text to the user.
     */
    private void performSave_OnSQLException(SQLException e)
    {//1.  Close Statement and eat subsequent exceptions        
         try{resource.closeStatement();} catch(Exception ex){}
        
         //2.  Log Error
		 Trace.logError("SaveResultListener", "performSave()", e);
		      
		 //3. Show Message
        MessageBox msg = new MessageBox(resource.getFrame(),
        	dlgTitleToUse,
            e.toString(),
            1, true);
        AWTUtil.adjustSizeToTitle(msg);
        msg.show();
    }

    /**
     * Also reached by the FileNotFoundException raised when the output directory cannot be
     * created.
     */
    private void performSave_OnIOException(IOException e)
    {		//1.  Close Statement and eat subsequent exceptions          	 
            try{resource.closeStatement();} catch(Exception ex){}                     
       
            //2.  Log Error
  		 	Trace.logError("SaveResultListener", "performSave()", e);
  		 			   
  		 	//3. Show Message
	        MessageBox msg = new MessageBox(resource.getFrame(),
	        	dlgTitleToUse,
	            e.toString(),
	            1, true);
	        AWTUtil.adjustSizeToTitle(msg);
	        msg.show();
    }
	
	
	/**
	 * Replaces the options used for BIDI conversion and writer setup on later saves; a null turns
	 * conversion off.
	 */
	public void setDbaOptionsFromMacro(DbaOptions options) { this.options = options; }

	/**
	 * Runs the save on a new thread so the event handler returns at once; every dialog of the save
	 * is then shown from that thread.
	 */
	public void actionPerformed(ActionEvent e)
	{
	    Thread t = new Thread(this);
	    t.start();
	}

}
