package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.BIDIoption;
import com.ibm.eNetwork.dba.DbaOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * This is a helper class used to read a result from a database query
 * and convert it into a variety of different formats.  Note that 
 * this class implements the <code>Runnable</code> interface: a separate
 * thread passes the queued events on to the reader listener.
 */
public abstract class DataFileReader implements Runnable 
{
    /**
     * single quote constant
     */
    protected static final String STRING_SINGLEQUOTE = "'";
    /**
     * single quote constant
     */
    protected static final char CHAR_SINGLEQUOTE = '\'';
    /**
     * space constant
     */
    protected static final char CHAR_SPACE = ' ';
    protected static final String STRING_COMMA = ",";
    protected static final String STRING_COLUMN_DELIMITER = "\n";
    protected static final String STRING_NULL = "NULL";
    protected static final String STRING_HEX_PREFIX = "X";
    protected static final String STRING_DEFAULT_VALUE = " ";
    /**
     * Result set holding the data to convert
     */
    protected ResultSet resultSet_;
    /**
     * The input object
     */
    protected Object in_;
    /**
     * Helper class to obtain information about the result set.
     */
    protected ResultSetMetaData metaData_;
    /**
     * Byte output stream used to convert strings to byte arrays.  The
     * output writer writes into it to execute the string to byte array functions.
     */
    private ByteArrayOutputStream outBytes;
    /**
     * Flag to indicate if the run thread of the object was completed
     */
    private boolean bRunThreadCompleted = false;
    /**
     * Output stream used to convert strings to byte arrays
     */
    private OutputStreamWriter outWriter;
    /**
     * Element queue.  Used by the run thread to read these entries and
     * process them.
     */
    private Vector queue = new Vector();
    /**
     * Parent frame 
     */
    protected JFrame parent_;
    /**
     * Reader listener 
     */
    protected ReaderListener listener_;
    /**
     * Flag to indicate if the run thread should continue or not
     */
    protected boolean continue_ = true;
    /**
     * The thread object that is running this object.
     */
    private Thread thread_;
    /**
     * HOD environment
     */
    protected Environment env;
    protected DbaOptions options = null;
    protected String server = null;

    /**
     * This is a factory function for obtaining a data file reader based on
     * the integer type that is passed in.
     * @param type 
     * @param environment 
     * @return the reader, or null for an unknown type
     */
    public static DataFileReader getReader(int type, Environment environment)
    {
        // Default and return value
        DataFileReader rdr = null;
        
        // The type codes map to reader classes as follows: 3 is CSV, 7 is WK1, 1 is BIFF3, 2 is
        // BIFF4, 5 is ASCII text and 8 is XML. Any other value returns null.
        switch(type)
        {
            case 3:
                Trace.log("DataFileReader", "getReader", "CSVReader");
                rdr = new CSVReader(environment);
                break;

            case 7:
                Trace.log("DataFileReader", "getReader", "WK1Reader");
                rdr = new WK1Reader(environment);
                break;

            case 1:
                Trace.log("DataFileReader", "getReader", "BIFF3Reader");
                rdr = new BIFF3Reader(environment);
                break;
            
            case 2:
                Trace.log("DataFileReader", "getReader", "BIFF4Reader");
                rdr = new BIFF4Reader(environment);
                break;

            case 5:
                Trace.log("DataFileReader", "getReader", "TEXTReader");
                rdr = new ASCIITEXTReader(environment);
                break;

            case 8:
                Trace.log("DataFileReader", "getReader", "XMLReader");
                rdr = new XMLReader(environment);
                break;

            default:
                Trace.logStackTrace("DataFileReader", "getReader", "Unknown conversion specified");
                break;
        }
        
        return rdr;
    }
    
    /**
     * DataFileReader constructor
     */
    DataFileReader(Environment env)
    {
        // No result set yet
        resultSet_ = null;
        // No meta data yet
        metaData_ = null;

        // Create the default parent
        parent_ = new JFrame();
        
        // Initialize the array of bytes outstream and writer
        outBytes = new ByteArrayOutputStream();
        // This writer uses the platform default encoding. That encoding decides the bytes produced
        // by stringToByteArray.
        outWriter = new OutputStreamWriter(outBytes);
        // Write out the reader encoding type - just for debugging
        Trace.log("DataFileReader", "getReader", "Reader encoding = " + outWriter.getEncoding());
        
        this.env = env;
    }

    /**
     * Abstract method - this is where the conversion process will actually
     * takes place.
     */
    protected abstract void doRead() throws ReaderAbortedException;

    /**
     * Main function that actually reads data from the result set and formats it
     * accordingly.
     * @return true if successful, false otherwise
     * @exception NullPointerException thrown if the result set or the listener is null.
     */
    public boolean read()
    {
        // Reset the run thread completed flag.  This is used to indicate if
        // the thread completed its work.
        bRunThreadCompleted = false;
        // Allow a new conversion after a previous one cleared the flag.
        continue_ = true;
        
        // The result set and listener are checked before any thread is started, so a missing input
        // fails fast without leaving a consumer thread waiting.
        if(resultSet_ == null)
        {
            Trace.logStackTrace(getClass().getName(), "read", "Result set null");
            throw new NullPointerException("result set");
        }
        if(listener_ == null)
        {
            Trace.logStackTrace(getClass().getName(), "read", "listener null");
            throw new NullPointerException("read listener");
        }

        try
        {
            Trace.log(getClass().getName(), "read", "starting conversion");
            // getMetaData runs before the thread is started, so an SQLException here leaves no
            // run thread waiting on an empty queue.
            metaData_ = resultSet_.getMetaData();

            // Create and start this thread 
            thread_ = new Thread(this);
            // The consumer thread is started before doRead so queued events reach the listener
            // while rows are still being read. This way the queue does not have to hold the whole
            // result set.
            thread_.start();

            // Perform the actual read
            doRead();
        
            // Wait here until the run thread has completed            
            try
            {
                // Wait within this synchronized block
                synchronized(this)
                {
                    Trace.log(getClass().getName(), "read", "waiting for thread to complete");
                    // Check to see if we need to wait
                    if(!bRunThreadCompleted)
                        wait();
                    Trace.log(getClass().getName(), "read", "wait completed");
                }
            }
            catch (InterruptedException e)
            {
                Trace.logError(getClass().getName(), "read", e);
                return false;
            }

            // Return a successful indication
            return true;
        }
        catch(SQLException e)
        {
            // An SQL failure is also shown to the user in a message box that uses parent_, before
            // false is returned.
            Trace.logError(getClass().getName(), "read", e);
            // Inform the user that there was a problem
            MessageBox box = new MessageBox(parent_, env.getMessage("dba", "NAME"), e.getMessage(), 1, true);
            AWTUtil.adjustSizeToTitle(box);
            box.show();
            
            // Return an unsuccessful indication
            return false;
        }
        catch(ReaderAbortedException e)
        {
            Trace.logError(getClass().getName(), "read", e);
            return false;
        }
    }
    
    /**
     * Read the data from the result set.
     * @param listener 
     * @return true if successful, false otherwise
     */
    public boolean read(ReaderListener listener)
    {
        this.listener_ = listener;
        return read();
    }

    /**
     * Read the data from the passed in result set.
     * @param rs 
     * @param listener 
     * @return true if successful, false otherwise
     */
    public boolean read(ResultSet rs, ReaderListener listener)
    {
        this.resultSet_ = rs;
        return read(listener);
    }
    
    /**
     * Get result set associated with this object
     * @return Result set associated with this object.
     */
    public ResultSet getResultSet()
    {
        return resultSet_;
    }
    
    /**
     * Sets the result set
     * @param rs 
     */
    public void setResultSet(ResultSet rs)
    {
        this.resultSet_ = rs;
    }
    
    /**
     * Get the file input stream
     * @return the input object
     */
    public Object getFileInputStream()
    {
        return in_;
    }
    
    /**
     * Set the file input stream
     * @param in 
     */
    public void setInputStream(Object in)
    {
        this.in_ = in;
    }
    
    /**
     * Get the read listener
     * @return the read listener
     */
    public ReaderListener getReaderListener()
    {
        return listener_;
    }
    
    /**
     * Sets the read listener
     * @param listener 
     */
    public void setReaderListener(ReaderListener listener)
    {
        this.listener_ = listener;
    }
    
    /**
     * Sets the Dba options associated with this object
     * @param options 
     * @param server 
     */
    public void setDbaOptions(DbaOptions options, java.lang.String server)
    {
        this.options = options;
        this.server = server;
    }
    
    protected byte[] stringToByteArray(String s)
    {
        try
        {
            // Every write goes through the same writer and shared byte buffer. The buffer is reset
            // after each conversion, so each result holds only the bytes of this string. The
            // method is not safe for concurrent callers.
            outWriter.write(s, 0, s.length());
            outWriter.flush();
            // Initialize array
            byte[] result = outBytes.toByteArray();
            // Clear the written bytes
            outBytes.reset(); 
            
            return result;                
        }
        catch(IOException e)
        {
            // Log error
            Trace.logError(getClass().getName(), "stringToByteArray", e);
            // Return null
            return null;                
        }
    }
    
    protected byte[] stringToUnicodeByteArray(String s)
    {
        try
        {
            // Create writer with the Unicode encoding form
            OutputStreamWriter w = new OutputStreamWriter(outBytes, "UnicodeUnmarked");
            
            w.write(s, 0, s.length());
            w.flush();
            // Initialize array
            byte[] result = outBytes.toByteArray();
            // Clear the written bytes
            outBytes.reset(); 
            
            return result;                
        }
        catch(IOException e)
        {
            // Log error
            Trace.logError(getClass().getName(), "stringToUnicodeByteArray", e);
            // Return null
            return null;                
        }
    }
  
    /**
     * Enqueue an element that indicates the start of a document.
     * @param docName - this name would typically be the file name
     *                  or some logical name for identifying this document
     * @exception ReaderAbortedException thrown if any abort condition
     *            has been raised on the reader.
     */
    protected void startDocument(String docName) throws ReaderAbortedException
    {
        Trace.log(getClass().getName(), "startDocument", docName);
        // Create the queue element
        QueueElement element = new QueueElement(null, 0, 0);
        
        // Document started
        element.setType(5);
        element.setDocumentName(docName);
        
        // Enqueue the event
        enqueue(element);
    }

    /**
     * Enqueue an element that indicates the end of a document.
     * @exception ReaderAbortedException thrown if any abort condition
     *            has been raised on the reader.
     */
    protected void endDocument() throws ReaderAbortedException
    {
        Trace.log(getClass().getName(), "endDocument", "");
        // Create the queue element
        QueueElement element = new QueueElement(null, 0, 0);
        
        // Document ended
        element.setType(6);
        
        // Enqueue the event
        enqueue(element);
    }
    
    /**
     * Enqueue the element passed into the vector
     * @param element QueueElement to enqueue.
     */
    protected void enqueue(QueueElement element) throws ReaderAbortedException
    {
        // Once the listener has stopped the run, any further enqueue aborts the producer instead
        // of growing a queue that nobody reads.
        if(!continue_)
        	throw new ReaderAbortedException();
        
        // Lock the queue
        synchronized(queue)
        {
            queue.addElement(element);
            // Notify the run thread that an element has been added.
            queue.notify();
        }
    }
    
    /**
     * Enqueue string as byte array
     * @param sData Data to enqueue as a byte array 
     */
    protected void enqueue(String sData) throws ReaderAbortedException
    {
        if(!continue_)
        	throw new ReaderAbortedException();
        // A null result from a failed conversion makes result.length throw NullPointerException.
        byte[] result = stringToByteArray(sData);
        enqueue(new QueueElement(result, 0, result.length));
    }
    
    /**
     * Enqueue vector of elements
     * @param theVector vector to enqueue
     * */
    protected void enqueue(Vector theVector) throws ReaderAbortedException
    {
    	if(!continue_)
        	throw new ReaderAbortedException();
        // Lock the queue
        synchronized(queue)
        {
        	Vector tempVector;
        	
        	//Check to see if the queue is empty
        	if(!queue.isEmpty())
        	{
        		//The queue is not empty so need to put each element 
        		//of the input vector into the queue
        		for(int i = 0; i < theVector.size(); i++)
        			queue.addElement(theVector.elementAt(i));
        		//All elements have been copied so remove them from 
        		//input vector so they are not processed twice
    			theVector.removeAllElements();
        	}
        	else
        	{
        		//The queue is empty so swap the pointers.
        		tempVector = queue;
        		// The empty queue is swapped for the caller's vector instead of copying it element
        		// by element. The caller's reference now holds the old, empty queue, and later
        		// enqueues lock the new queue object.
        		queue = theVector;
        		theVector = tempVector;
        		//now tempVector is pointing to an empty queue
        		//Wake the run thread, which waits on the old queue object
        		if(!queue.isEmpty())
        			tempVector.notify();
        	}
        }
    }
    
    /**
     * Forward an event that indicates the processing of a row is starting.
     * @param row 
     * @exception ReaderAbortedException thrown if any abort condition
     *            has been raised on the reader.
     */
    protected void startRow(long row) throws ReaderAbortedException
    {
        if(!continue_)
        	throw new ReaderAbortedException();
            
        // Create a queue element (row started)
        QueueElement element = new QueueElement(null, 0, 0);
        element.setType(1);
        element.setRow(row);
        enqueue(element);
    }
    
    /**
     * Forward an event that indicates the row has been processed
     * @param row 
     * @exception ReaderAbortedException thrown if any abort condition
     *            has been raised on the reader.
     */
    protected void rowProcessed(long row) throws ReaderAbortedException
    {
        if(!continue_)
        	throw new ReaderAbortedException();

        // Create a queue element (row processed)
        QueueElement element = new QueueElement(null, 0, 0);
        element.setType(2);
        element.setRow(row);
        enqueue(element);
    }
        
    /**
     * Utility function that enqueues a queue element that indicates that the
     * conversion process has ended.
     * @exception ReaderAbortedException thrown if any abort condition
     *            has been raised on the reader.
     */
    protected void endConversion() throws ReaderAbortedException
    {
        // Create a queue element (conversion ended)
        QueueElement element = new QueueElement(null, 0, 0);
        element.setType(7);
        enqueue(element);
    }

    /**
     * Aborts a reader operation.  This means empties the queue and stops
     * the running thread.
     */
    protected void abort() throws ReaderAbortedException
    {
        Trace.log(getClass().getName(), "abort", "waiting on queue");
        synchronized(queue)
        {
            queue.removeAllElements();
        }
        Trace.log(getClass().getName(), "abort", "queue emptied");
        
        // Thread.stop is used because the run thread may be blocked in queue.wait() with nothing
        // left to wake it once the queue is cleared. Because the thread is stopped this way, it
        // never sets bRunThreadCompleted.
        thread_.stop();
        Trace.log(getClass().getName(), "abort", "thread stopped");

        // The exception is thrown even when the abort works as intended, so callers of doRead
        // unwind and read() returns false.
        throw new ReaderAbortedException();
    }
    
    /**
     * Sets the parent frame for this object
     * @param frame 
     */
    public void setParentFrame(JFrame frame)
    {
        parent_ = frame;
    }
    
    /**
     * Gets the parent frame associated with this object
     * @return the parent frame
     */
    public JFrame getParentFrame()
    {
        return parent_;
    }
    
    /**
     * This is the run thread of this object.  Reads in QueueElements from the 
     * queue and processes them based on their type.
     * @see QueueElement
     */
    public void run()
    {
        // Deque all elements in the elementq
        boolean bStop = false;
        // Process all elements in the elementq
        try
        {
            while(bStop == false)
            {
                // Get the next element from the queue
                QueueElement element = null;
                
                // Lock the element queue
                synchronized(queue)
                {
                    // Need to check to see that there's at least one element in 
                    // there.
                    if(queue.isEmpty())
                    {
                        Trace.log(getClass().getName(), "run", "waiting on queue");
                        // A single wait with no loop assumes every notify comes with a new
                        // element. A wakeup with the queue still empty makes firstElement throw
                        // NoSuchElementException, which the InterruptedException handler does not
                        // catch.
                        queue.wait();
                        Trace.log(getClass().getName(), "run", "waiting completed");
                    }
    
                    // Get the first element
                    element = (QueueElement)queue.firstElement();
                    // Remove the first element
                    queue.removeElementAt(0);
                }
                    
                if(element != null)
                {
                    // Based on the element type, update the listener
                    switch(element.getType())
                    {
                        // Row data available
                        case 8:
                            // A row element with null data is skipped without calling the
                            // listener, so continue_ keeps its previous value.
                            String row = element.getRowData();
                            if (row != null) {
                                // On BIDI systems the row is passed to the listener's BIDI variant
                                // instead.
                                if (BIDIoption.isBIDISystem())
                                    continue_ = listener_.rowDataAvailable_BIDI(row);
                                else
                                    continue_ = listener_.rowDataAvailable(row);
                            }
                            break;

                        // Row started
                        case 1:
                            continue_ = listener_.startRowProcessing(element.getRow());
                            break;
                        
                        // Row processed
                        case 2:
                            continue_ = listener_.rowProcessed(element.getRow());
                            break;
                    
                        // Document started
                        case 5:
                            continue_ = listener_.startDocument(element.getDocumentName());
                            break;

                        // Document ended
                        case 6:
                            continue_ = listener_.endDocument();
                            break;
                                                                
                        // Conversion ended
                        case 7:
                            // The conversion-ended element clears continue_. The loop then ends,
                            // and any later enqueue call throws ReaderAbortedException.
                            continue_ = false;
                            break;
                            
                        default:
                            break;
                    }
                        
                    // Set the boolean flag
                    bStop = !continue_;                    
                }
            } //end while
        }
        catch(InterruptedException e)
        {
            // Log error
            Trace.logError(getClass().getName(), "run", e);
        }
        
        // Notify anyone waiting that the thread has completed
        synchronized(this)
        {
            // Notify anyone waiting for this thread to complete
            bRunThreadCompleted = true;
            // Notify all waiting on this object;
            notifyAll();
        }
    }
    
    /**
     * Function that compares each character to a static const char space.  If 
     * they are all equal, we will return true, otherwise we return false.
     */
    protected static boolean isALLSpaces(String sData)
    {
        // A null or empty string counts as all spaces.
        if (sData == null || sData.length() == 0)
            return true;

        int i;
        for (i = 0; i < sData.length(); i++)
        {
            if (sData.charAt(i) != CHAR_SPACE)
                return false;
        }
        
        return true;
    }
    
    /**
     * Function that loops through the passed in string and replaces 
     * instances of a single quote with two single quotes.
     * @param sData 
     * @return the string with the single quotes doubled
     */
    protected static String findAndAddSingleQuote(String sData)
    {
        // One condition that signifies that we do nothing
        if (sData == null || sData.length() == 0)
            return sData;
        
        // Create the string buffer to store the string
        StringBuffer sb = new StringBuffer(sData);
        
        // Find the single quotes and add it accordingly
        for (int i = 0; i < sb.length(); i++)
        {
            // Inserting at i puts the new quote in front of the found one, so i++ skips past the
            // pair. For example, "it's" becomes "it''s".
            if (sb.charAt(i) == CHAR_SINGLEQUOTE)
            {
                // Found it - insert another single quote next to this one
                sb.insert(i, CHAR_SINGLEQUOTE);
                // Skip past the doubled quote so it is not processed again
                i++;
            }
        }
        
        // Return the manipulated string
        return sb.toString();
    }
    
    /**
     * This issues an unrecoverable error to the listener.
     * @param sMessage Unrecoverable error message to issue to the listener
     */
    protected void issueUnrecoverableError(String sMessage)
    {
        // Create error object (unrecoverable)
        ReaderError error = new ReaderError();
        // Error code 2 is the one these methods use for unrecoverable errors. The listener is
        // called directly on the producer thread, not through the queue.
        error.setError(2);
        error.setErrorMessage(sMessage);
        listener_.unrecoverableReaderError(error);                    
    }

    /**
     * This issues an unrecoverable error for a given row and column to the listener.
     * @param lRow Row where the error occurred
     * @param nCol Column where the error occurred
     * @param sMessage Unrecoverable error message to issue to the listener
     */
    protected void issueUnrecoverableError(long lRow, int nCol, String sMessage)
    {
        // Create error object (unrecoverable)
        ReaderError error = new ReaderError();
        error.setError(2);
        error.setRow(lRow);
        error.setColumn(nCol);
        error.setErrorMessage(sMessage);
        listener_.unrecoverableReaderError(error);                    
    }
}
