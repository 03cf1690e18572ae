package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.dba.DbaOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Two threads share this object: the caller runs doConvert() and fills the queue, while run()
 * drains it into the listener.
 */
abstract public class ResultSetToByteArrayConverter implements Runnable {
	protected DbaOptions options = null;
	protected String server = null;
	protected ResultSet resultSet_;
	protected ResultSetMetaData metaData_;
	protected ByteArrayOutputStream outBytes;
	/**
	 * Set by run() under this object's lock; convert() checks it before waiting so a finished
	 * thread's notify is not missed.
	 */
	private boolean bRunThreadCompleted = false;
	protected OutputStreamWriter outWriter;
	private Vector queue = new Vector();
	protected JFrame parent_;
	protected ConvertListener listener_;
	/**
	 * Written by the background thread from listener results and read by the producer in enqueue;
	 * once false, every enqueue throws ConversionAbortedException.
	 */
	protected boolean continue_ = true;

	private Thread thread_;
	protected Environment env;

	/**
	 * Chosen for platforms whose path separator is "/"; its value is a lone line feed.
	 */
	protected String unixNewLine = "\n";
	protected String pcNewLine = "\r\n";
	protected String crlfString = null;

	private long lastRow = 0;

	ResultSetToByteArrayConverter(Environment env) {
		resultSet_ = null;
		metaData_ = null;
		parent_ = new HFrame();
		outBytes = new ByteArrayOutputStream();
		outWriter = new OutputStreamWriter(outBytes);
		Trace.log("ResultSetToByteArrayConverter", "getConverter",
				"Converter encoding = " + outWriter.getEncoding());
		this.env = env;
		// choose the record terminator from the platform's path separator
		if (File.separator.equals("/"))
			setRecordTerminator(unixNewLine);
		else
			setRecordTerminator(pcNewLine);
	}

	// abstract members
	abstract protected void doConvert() throws ConversionAbortedException,
			RowLimitExceededException, WidthLimitExceededException;

	protected void postConversionProcessing(RandomAccessFile randomFile)
			throws IOException {
	} // nop

	// public members
	// convert - the driver of the conversion
	public boolean convert() {
		
		// Reset before the thread starts so a previous conversion's completion does not skip the
		// wait.
		bRunThreadCompleted = false;

		if (resultSet_ == null) {
			Trace.logStackTrace(getClass().getName(), "convert",
					"Result set null");
			throw new NullPointerException("result set");
		}

		if (listener_ == null) {
			Trace.logStackTrace(getClass().getName(), "convert",
					"listener null");
			throw new NullPointerException("convert listener");
		}

		try {
			Trace.log(getClass().getName(), "convert", "starting conversion");

			// The consumer thread is started before doConvert() so the queue is drained while rows
			// are produced.
			thread_ = new Thread(this);
			thread_.start();
			metaData_ = resultSet_.getMetaData();
			doConvert();

			// wait until thread completes
			try {
				synchronized (this) {
					Trace.log(getClass().getName(), "convert",
							"waiting for thread to complete");
					if (!bRunThreadCompleted)
						wait(); // thread wakes and notifies us when it is
						// done executing
					Trace.log(getClass().getName(), "convert", "wait completed");
				}

				// InterruptedException while waiting reports failure even though doConvert()
				// finished.
				return true;
			} catch (InterruptedException ex) {
				Trace.logError(getClass().getName(), "convert", ex);
				return false;
			}
		} catch (SQLException e) {
			endRunThread();
			Trace.logError(getClass().getName(), "convert", e);
			MessageBox msg = new MessageBox(parent_,
					env.getMessage("dba", "NAME"), e.getMessage(),
					1, true);
			AWTUtil.adjustSizeToTitle(msg);
			msg.show();
			return false;
		} catch (ConversionAbortedException e) {
			Trace.logError(getClass().getName(), "convert", e);
			return false;
		} catch (RowLimitExceededException e) {
			Trace.logError(getClass().getName(), "convert", e);
			MessageBox msg = new MessageBox(parent_,
					env.getMessage("dba", "NAME"), env.getMessage("dba",
							"MAXIMUM_ROW_LIMIT"), 1,
					true);
			AWTUtil.adjustSizeToTitle(msg);
			msg.show();
			// Data up to the limit was already delivered, so this counts as success.
			return true; // return true because data up to limit has been
			// transferred
		} catch (WidthLimitExceededException e) {
			Trace.logError(getClass().getName(), "convert", e);
			// Reported as success without a message to the user.
			return true;
		}
	}

	public boolean convert(ConvertListener listener) {
		listener_ = listener;
		return convert();
	}

	public boolean convert(ResultSet rs, ConvertListener listener) {
		resultSet_ = rs;

		return convert(listener);
	}

	public ResultSet getResultSet() {
		return resultSet_;
	}

	public void setResultSet(ResultSet rs) {
		resultSet_ = rs;
	}

	public ConvertListener getConvertListener() {
		return listener_;
	}

	public void setConvertListener(ConvertListener listener) {
		listener_ = listener;
	}

	// protected stuff
	// stringToByteArray - convert a string to a byte array in the format
	// described
	// by this object's output writer.
	protected byte[] stringToByteArray(String value) {
		// Shares outBytes with stringToUnicodeByteArray; calls must not overlap, since each reset
		// empties the same buffer.
		byte[] outBuf;
		try {
			// Japanese locale only: look-alike characters are swapped before encoding; for example
			// U+301C becomes U+FF5E.
			if (Locale.getDefault().getLanguage().equals("ja")) {
				if ((System.getProperty("java.version").trim().compareTo("1.2") < 0)
						&& (System.getProperty("java.vendor").toLowerCase().indexOf("netscape") >= 0)) {

					value = value.replace('\u2014', '\u2015'); // EM DASH to
					// HORIZONTAL BAR

				} else {
					value = value.replace('\u2212', '\uFF0D'); // MINUS SIGN to
					// FULLWITH HYPHEN-MINUS
					value = value.replace('\u00A6', '\uFFE4'); // BROKEN BAR to
					// FULLWITH BROKEN
					// BAR
					value = value.replace('\u301C', '\uFF5E'); // WAVE DASH to
					// FULLWITH TILDE
					value = value.replace('\u2014', '\u2015'); // EM DASH to
					// HORIZONTAL BAR
					value = value.replace('\u2016', '\u2225'); // DOUBLE VERTICAL
					// BAR TO PARALLEL
					// TO

				}
			}
			outWriter.write(value, 0, value.length());
			// Flush before reading so the writer's buffered characters reach outBytes.
			outWriter.flush();
			outBuf = outBytes.toByteArray();
			// Reset so the next call returns only its own bytes.
			outBytes.reset();

			return outBuf;
		} catch (IOException e) {
			Trace.logError(getClass().getName(), "stringToByteArray", e);

			// Callers in enqueue use ba.length, so a null here raises NullPointerException there.
			return null;
		}
	}

	// Convert to Unicode
	protected byte[] stringToUnicodeByteArray(String value) {
		byte[] outBuf;
		try {
			// A fresh writer per call; the named charset writes UTF-16 without a byte-order mark.
			OutputStreamWriter outUnicodeWriter = new OutputStreamWriter(
					outBytes, "UnicodeUnmarked");
			outUnicodeWriter.write(value, 0, value.length());
			outUnicodeWriter.flush();
			outBuf = outBytes.toByteArray();
			outBytes.reset();

			return outBuf;
		} catch (IOException e) {
			Trace.logError(getClass().getName(), "stringToUnicodeByteArray", e);

			return null;
		}
	}

	protected void startDocument(String docname)
			throws ConversionAbortedException {
		Trace.log(getClass().getName(), "startDocument", docname);
		// Marker entries carry no bytes; only the type and name matter.
		QueueElement qe = new QueueElement(null, 0, 0);
		qe.setType(QueueElement.DOCSTART);
		qe.setDocumentName(docname);
		enqueue(qe);
	}

	protected void endDocument() throws ConversionAbortedException {
		Trace.log(getClass().getName(), "endDocument", "");
		QueueElement qe = new QueueElement(null, 0, 0);
		qe.setType(QueueElement.DOCEND);
		enqueue(qe);
	}

	/**
	 * Notify wakes run() if it is waiting on an empty queue.
	 */
	protected void enqueue(QueueElement qe) throws ConversionAbortedException {
		if (!continue_)
			throw new ConversionAbortedException();

		// add to the queue and wake the background thread
		synchronized (queue) {
			queue.addElement(qe);
			queue.notify();
		}
	}

	protected void enqueue(String value) throws ConversionAbortedException {
		if (!continue_) {
			throw new ConversionAbortedException();
		}
		byte[] ba = stringToByteArray(value);

		QueueElement qe = new QueueElement(ba, 0, ba.length);
		enqueue(qe);
	}

	protected void enqueue(String value, long row)
			throws ConversionAbortedException {
		if (!continue_)
			throw new ConversionAbortedException();
		byte[] ba = stringToByteArray(value);

		QueueElement qe = new QueueElement(ba, 0, ba.length, row);
		enqueue(qe);
	}

	/**
	 * The elements of v are moved into the queue and v is emptied; run() is notified so a waiting
	 * consumer picks up the batch.
	 */
	protected void enqueue(Vector v) throws ConversionAbortedException {
		if (!continue_)
			throw new ConversionAbortedException();

		synchronized (queue) {
			// was thread able to pull out queue somehow?
			if (queue.isEmpty()) {
				// bulk insert into the empty queue
				queue.addAll(v);
				v.removeAllElements();
			} else {
				// walk through v and add to queue
				for (int i = 0; i < v.size(); i++)
					queue.addElement(v.elementAt(i));

				v.removeAllElements();
			}
			queue.notify();
		}
	}

	/**
	 * startRow - marks the start of a row
	 */
	protected void startRow(long row) throws ConversionAbortedException {
		if (!continue_)
			throw new ConversionAbortedException();
		// ROWSTART entries are queued but run() has no case for them, so they are skipped.
		QueueElement qe = new QueueElement(null, 0, 0);
		qe.setType(QueueElement.ROWSTART);
		qe.setRow(row);
		enqueue(qe);
	}

	protected void endConversion() throws ConversionAbortedException {
		QueueElement qe = new QueueElement(null, 0, 0);
		qe.setType(QueueElement.CONVEND);
		enqueue(qe);
	}

	private void endRunThread() {
		QueueElement qe = new QueueElement(null, 0, 0);
		qe.setType(QueueElement.CONVEND);
		synchronized (queue) {
			queue.addElement(qe);
			queue.notify();
		}
	}

	public void setRecordTerminator(String CRLF) {
		crlfString = CRLF;
	}

	/*
	 * abort - cleans up the conversion after the user cancels the conversion
	 * Note that the underlying ResultSet is not tracked by the converter, so
	 * the caller must clean up the result set if needed.
	 */
	protected void abort() throws ConversionAbortedException {
		// dump any waiting bytes
		Trace.log(getClass().getName(), "abort", "waiting on queue");
		// Drops queued entries before the thread is stopped so nothing more reaches the listener.
		synchronized (queue) {
			queue.removeAllElements();
		}

		Trace.log(getClass().getName(), "abort", "queue emptied");
		// kill thread
		thread_.stop();
		Trace.log(getClass().getName(), "abort", "thread stopped");

		// Always throws; callers must treat abort as ending the conversion.
		throw new ConversionAbortedException();
	}

	public void setParentFrame(JFrame parentFrame) {
		parent_ = parentFrame;
	}

	public JFrame getParentFrame() {
		return parent_;
	}

	/*************************************************************************
	 * This routine is executed in the background thread that gets data from the
	 * queue and passes it to the listener.
	 *************************************************************************/
	public void run() {
		boolean stop = false;

		try {
			// Drains the whole queue per pass and processes a private copy outside the lock.
			while (!stop) {
				Vector v;

				synchronized (queue) {
					// A single if, not a loop: after waking, an empty queue gives an empty pass
					// and the loop waits again.
					if (queue.isEmpty()) {
						// wait to be notified when bytes are added to queue
						Trace.log(getClass().getName(), "run",
								"waiting on queue");
						queue.wait();
						Trace.log(getClass().getName(), "run",
								"waiting completed");
					}
					// clone queue to a temporary vector and empty queue
					// this frees the queue from being locked for the entire
					// time this function is running which would block
					// doConvert() from filling more bytes.
					v = (Vector) queue.clone();
					queue.removeAllElements();
				}
				Enumeration en = v.elements();

				while ((!stop) && (en.hasMoreElements())) {
					QueueElement qe = (QueueElement) en.nextElement();
					if (qe != null) {
						int qeType = qe.getType();
						switch (qeType) {
						case QueueElement.DATA: // data
							byte[] bytes = qe.getData();
							if (bytes != null) {
								long row = qe.getRow();
								//we really don't need to track row = 0 
								//in case rowstart gets called right at the
								//end of conversion
								if(row != 0)
									lastRow = row;                 
								// Progress is reported every tenth row, e.g. rows 10, 20, 30, and
								// skipped for row 0 or below.
								if (row > 0 && row % 10 == 0) {
									continue_ = listener_.startRowProcessing(row);
								}
								continue_ = listener_.dataAvailable(bytes,
										qe.getOffset(), qe.getLength());
							} else { // end of transmission
								// DATA with null bytes ends the thread like CONVEND.
								stop = true;
							}
							break;

						case QueueElement.DOCSTART:
							// Row tracking restarts per document so DOCEND reports only this
							// document's last row.
							lastRow = 0;
							continue_ = listener_.startDocument(qe
									.getDocumentName());
							break;

						case QueueElement.DOCEND:
						    //send the last row unless a row = 0 was called
				            if(lastRow != 0)
				               listener_.startRowProcessing(lastRow);   //cleanup last row
							continue_ = listener_.endDocument();
							break;
							
						case QueueElement.CONVEND:
							// Ends the loop; continue_ false also makes any later enqueue throw.
							continue_ = false;
							break;
						}
						// Any listener returning false stops processing the rest of this batch.
						stop = !continue_;
					}
				}
				// The copy is cleared; entries after a stop are discarded.
				v.removeAllElements();
			}
		} catch (InterruptedException e) {
			Trace.logError(getClass().getName(), "run", e);
		}

		// Runs on normal exit and after interruption so convert() is never left waiting.
		synchronized (this) {
			// signal waiting thread (blocked in convert) that this thread has
			// completed
			bRunThreadCompleted = true;
			notifyAll();
		}
	}

	/**************************************************************************
	 * getConverter - a simple factory for all converters
	 **************************************************************************/
	public static ResultSetToByteArrayConverter getConverter(
			int conversionType, Environment env) {
		// Codes 1,2,3,5,6,7,8 map to converters; any other value, including 4, yields null.
		ResultSetToByteArrayConverter converter;

		switch (conversionType) {
		case 1:
			Trace.log(
					"ResultSetToByteArrayConverter",
					"getConverter", "BIFF3Converter");
			converter = new BIFF3Converter(env);
			break;

		case 3:
			Trace.log(
					"ResultSetToByteArrayConverter",
					"getConverter", "CSVConverter");
			converter = new CSVConverter(env);
			break;

		case 5:
			Trace.log(
					"ResultSetToByteArrayConverter",
					"getConverter", "TEXTConverter");
			converter = new ASCIITEXTConverter(env);
			break;

		case 6:
			Trace.log(
					"ResultSetToByteArrayConverter",
					"getConverter", "HTMLConverter");
			converter = new HTMLConverter(env);
			break;
			
		case 7:
		    Trace.log(
		    		"ResultSetToByteArrayConverter",
		    		"getConverter", "WK1Converter");
		    converter = new WK1Converter(env);
		    break;

		case 2:
			Trace.log(
					"ResultSetToByteArrayConverter",
					"getConverter", "BIFF4Converter");
			converter = new BIFF4Converter(env);
			break;
			
		case 8 : 
		    Trace.log("ResultSetToByteArrayConverter", 
		            "getConverter", "XMLConverter");
		    converter = new XMLConverter(env);
		    break;

		default:
			Trace.logStackTrace("ResultSetToByteArrayConverter",
					"getConverter", "Unknown conversion specified");
			converter = null;
		}

		return converter;
	}
	
    public void setDbaOptions(DbaOptions options, String server)
    {
        this.options = options;    
        this.server = server;
    }

}// end ResultSetToByteArrayConverter
