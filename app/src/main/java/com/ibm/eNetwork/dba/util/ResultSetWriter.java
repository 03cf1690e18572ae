package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.DbaOptions;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * This class encapsulates the functionality required to save a results
 * set to disk for later import to another application.
 *
 * @See ConversionEventListener
 */
public class ResultSetWriter implements Serializable {
  /**
   * Replaced on every convert() call, so postConversionProcessing only reaches the converter of
   * the most recent conversion and does nothing before the first one.
   */
  private ResultSetToByteArrayConverter conv;
  protected OutputStream out_ = null;
  protected ResultSet rs_;
  /**
   * Default conversion type code, passed unchanged to ResultSetToByteArrayConverter.getConverter
   * when convert() runs.
   */
  protected int type_ = 5;
  /**
   * Holds the row number last reported through startRowProcessing, not a running count, and it is
   * never reset between conversions.
   */
  protected long rows_ = 0;
  /**
   * Shared halt flag: the listener callbacks return it to the converter, and once it is false it
   * stays false until setContinue(true) is called.
   */
  protected boolean continue_ = true;
  /**
   * Transient, so it is null after deserialization; addConversionEventListener and convert
   * recreate it before the listener callbacks clone it.
   */
  protected transient Vector eventList = new Vector();
  /**
   * A placeholder frame is created so message dialogs always have an owner even if setParentFrame
   * is never called.
   */
  protected JFrame parent_ = new JFrame();
  protected Environment env = null;
  protected DbaOptions options = null;
  protected String server = null;

  /**
   * Creates a ResultSetWriter with no input result set or
   * output stream.
   *
    * @param env Environment of caller.  This will be used later to
    *      obtain internationalized strings.
   */
  public ResultSetWriter(Environment env) {
    // Explicitly initialize to null
    out_ = null;
    rs_ = null;

    this.env = env;
  }

  /**
   * Creates a ResultSetWriter with the specified output stream and
   * no input result set.
   *
   * @param out The output stream for the results.
    * @param env Environment of caller.  This will be used later to
    *      obtain internationalized strings.
   */
  public ResultSetWriter(OutputStream out, Environment env) {
    out_ = out;
    rs_ = null;

    this.env = env;
  }

  /**
    * Creates a ResultSetWriter with the specified result set and no output
    * stream.
    *
    * @param rs The result set whose contents will be saved out.
    * @param env Environment of caller.  This will be used later to
    *      obtain internationalized strings.
   */
  public ResultSetWriter(ResultSet rs, Environment env) {
    rs_ = rs;
    out_ = null;

    this.env = env;
  }

  /**
   * Creates a ResultSetWriter with the specified result set and specified
   * output stream.
   *
   * @param rs The result set whose contents will be saved out.
   * @param out The output stream for the results.
    * @param env Environment of caller.  This will be used later to
    *      obtain internationalized strings.
   */
  public ResultSetWriter(ResultSet rs, OutputStream out, Environment env) {
    rs_ = rs;
    out_ = out;

    this.env = env;
  }

  /**
   * Adds a listener to receive events when rows are processed and errors
   * occur.
   * @param listener Listener to notify for <code>ConversionEvent</code>s.
   */
  public synchronized void addConversionEventListener(
                                                  ConversionEventListener listener) {
    // Recreates the list dropped by serialization; without this the first add after
    // deserialization would throw.
    if (eventList == null) {
      eventList = new Vector();
    }

    eventList.addElement(listener);
  }

  /**
   * Converts a ResultSet to the format and writes it out to the specified
   * OutputStream.
   */
  public void convert() {
    // Both inputs are checked before a converter is built, so a failed precondition leaves the
    // previous converter in place.
    if (rs_ == null) {
      Trace.logStackTrace(getClass().getName(), "convert",
                          "Result set null");
      // The NullPointerException carries a localized message taken from the "dba" bundle, so env
      // must be non-null here.
      throw new NullPointerException(env.getMessage("dba", "RESULT_SET_NULL"));
    }

    if (out_ == null) {
      Trace.logStackTrace(getClass().getName(), "convert",
                          "Output stream null");
      throw new NullPointerException(
                                    env.getMessage("dba", "OUTPUTSTREAM_NULL"));
    }

    // A new converter is created each time this routine is called
    conv = ResultSetToByteArrayConverter.getConverter(type_, env);

    // The frame, result set and options must be handed over before convert, because the converter
    // reads them while it runs.
    conv.setParentFrame(parent_);
    conv.setResultSet(rs_);
    conv.setDbaOptions(options, server);
    synchronized (this) {
      if (eventList == null) {
        eventList = new Vector();
      }
    }
    // A new listener, and with it a new 10240-byte buffer wrapping the current out_, is built for
    // each run, so the stream chosen at call time is the one written.
    conv.convert(new ResultSetWriterListener());
  }

  /**
   * Converts the ResultSet to the format and writes it out to the specified
   * output stream. This method can be called multiple times passing in a
      * different OutputStream each time.  Note that it is the responsibility of the
      * caller to build the ResultSet.
   * @param out Stream to which the data representation is to be output.
   */
  public void convert(OutputStream out) {
    // Replaces the stored stream for this and all later conversions, not just this one.
    out_ = out;

    convert();
  }

  /**
   * Routine that allows for any post-processing before the saved version
      * of the ResultSet is copied into another application.
      * Overwrite this method if some convertion
      * of the file is needed before copying or any transfer protocol is used.
   * @param rFile Converted result set file.
   * @exception IOException
   *		    This can occur when the file cannot be
      *      manipulated by some post processing.
    * @exception NullPointerException This can occur if the RandomAccessFile
      *      is null.
   */
  public void postConversionProcessing(RandomAccessFile rFile)
                                                        throws IOException {
    // A null file is rejected even when no converter exists yet.
    if (rFile == null) {
      Trace.logStackTrace(getClass().getName(), "postConversionProcessing",
                          "Random access file null");
      throw new NullPointerException(
                                  env.getMessage("dba", "RANDOM_ACCESS_FILE_NULL"));
    }

    // Execute the converters postConversionProcessing.  Note that
    // some converters may not need any post processing.
    if (conv != null) {
      conv.postConversionProcessing(rFile);
    }
  }

  /**
   * Retrieves the conversion type for this writer.
   * @return conversion type: DELIMITED or XML
   * @see ResultSetToByteArrayConverter
   */
  public int getConversionType() {
    return type_;
  }

  /**
   * Retrieves the output stream being used for data output purposes.
   * @return output stream for data transfer
   */
  public OutputStream getOutputStream() {
    return out_;
  }

  /**
   * Returns result set being used for data transfer purposes.
   * @return result set for data transfer
   */
  public ResultSet getResultSet() {
    return rs_;
  }

  /**
   * Helper method to return the number of rows processed by the
   * converter.
   * @return number of rows processed by the converter
   */
  public long getRowsProcessed() {
    return rows_;
  }

  /**
   * Tells if currently processing rows
   * @return true if so, or false if not
   */
  public boolean isContinue() {
    return continue_;
  }

  /**
   * Sets the type of conversion to perform
   * @param type New conversion type (DELIMITED or XML)
   * @see ResultSetToByteArrayConverter
   */
  public void setConversionType(int type) {
    type_ = type;
  }

  /**
   * Allows the caller to halt an in-process conversion operation.  The
   * caller will have to reset the status to continue to its original
   * value prior to executing the convert method once it has been
   * halted.
   * @param status False will halt the current conversion operation
   */
  public void setContinue(boolean status) {
    continue_ = status;
  }

  /**
   * Sets the output stream for this converter.
   * @param out New output stream for this converter
   */
  public void setOutputStream(OutputStream out) {
    out_ = out;
  }

  /**
   * Sets the result set being converted.
   * @param rs New result set being converted
   */
  public void setResultSet(ResultSet rs) {
    rs_ = rs;
  }

  /**
   * Saves the owning application frame reference which will be needed to
   * bring up message dialogs.
   * @param parent A reference to the owning application
   */
  public void setParentFrame(JFrame parent) {
    parent_ = parent;
  }

  /**
   * Returns the owning application frame reference.
   * @return A reference to the owning application
   */
  public JFrame getParentFrame() {
    return parent_;
  }

  /**
   * Saves a reference to the DbaOptions class which is needed to ascertain max
      * row and column limits for the transfer.
   * @param do_ A reference to the current DbaOptions settings
    * @param server The server being accessed by HOD.
   */
  public void setDbaOptions(DbaOptions do_, String server) {
    this.options = do_;
    this.server = server;
  }

  /**
   * This class is used to trap events generated when working with OutputStreams.
   */
  class ResultSetWriterListener implements ConvertListener {
    /**
     * All writes go through this buffer; data reaches out_ only when the buffer fills or
     * endDocument flushes it.
     */
    BufferedOutputStream bufOut_ = null;

    /**
     * Creates a ResultSetWriterListener
     */
    public ResultSetWriterListener() {
      // Captures out_ at construction, so changing the writer's stream during a run does not
      // redirect this run.
      bufOut_ = new BufferedOutputStream(out_, 10240);
    }

    /**
     * This method returns when data becomes available which it then writes
     * to the OutputStream.
     * @return True indicates data is still being output, False otherwise
     */
    public boolean dataAvailable(byte[] buf, int offset, int length) {
      // A failed write is retried for as long as the user picks retry; the chosen button decides
      // between halting, retrying and skipping this block.
      boolean retry = true;

      while (retry) {
        try {
          // The same buf, offset and length are rewritten on retry, so the caller must not reuse
          // buf until this returns.
          bufOut_.write(buf, offset, length);
          retry = false;
        } catch (IOException e) {
          Trace.logError(getClass().getName(), "dataAvailable", e);
          MessageBox msgBox = new MessageBox(
                                            parent_, env.getMessage("dba", "NAME"),
                                            e.toString(), 4, true);
          AWTUtil.adjustSizeToTitle(msgBox);
          msgBox.show();

          // Action codes as used with the dialog style 4: 5 halts the whole conversion, 6 retries
          // the write, 7 drops this block and goes on. Any other code leaves retry true and loops
          // again.
          switch (msgBox.getAction()) {
          case 5:
            continue_ = false;
            retry = false;

            break;

          case 6:
            retry = true;

            break;

          case 7:
            retry = false;

            break;
          }
        }
      }

      // Returns the shared halt flag, so a cancel set elsewhere also stops the run here.
      return continue_;
    }

    /**
     * This method returns when a recoverable conversion error occurs.
     * @return True indicates processing can continue, False otherwise
     */
    public boolean recoverableConversionError(ConversionError error) {
      Vector local;

      synchronized (this) {
        // Listeners are notified from a snapshot of the list so one can be added during
        // notification. The lock is on this inner listener, not on the writer that
        // addConversionEventListener locks.
        local = (Vector) eventList.clone();
      }

      // The row number is the last one started, taken from rows_.
      ConversionEvent event = new ConversionEvent(this, rows_, error);

      for (int i = 0; i < local.size(); i++) {
        ((ConversionEventListener) local.elementAt(i)).recoverableConversionError(event);
      }

      String msg = env.getMessage("dba", "SQL_ERROR",
          Long.toString(error.getRow()),
          Integer.toString(error.getColumn()));

      // Error code 2 appends the SQL exception text, or a generic message when no exception is
      // attached.
      if (error.getError() == 2) {
        Throwable t = error.getSQLException();
        if (t != null)
          msg += "\n\n" + t.getMessage();
        else
          msg += "\n\n" + env.getMessage("dba", "UNKNOWN_SQL_ERROR");
      }

      MessageBox msgBox = new MessageBox(
                                        parent_, env.getMessage("dba", "NAME"),
                                        msg + "\n\n" + env.getMessage("dba", "CONTINUE"),
                                        6, true);
      AWTUtil.adjustSizeToTitle(msgBox);
      msgBox.show();

      // Only action 3 continues; closing the box or any other answer halts the conversion.
      if (msgBox.getAction() == 3) {
        continue_ = true;
      } else {
        continue_ = false;
      }

      return continue_;
    }

    /**
     * This method returns when an unrecoverable conversion error occurs.  The
     * application should shutdown or close the result set only.
     */
    public void unrecoverableConversionError(ConversionError error) {
      Vector local;

      synchronized (this) {
        local = (Vector) eventList.clone();
      }

      // Listeners are notified first, and then the error is shown in a modal box with no choice;
      // this method does not change continue_.
      ConversionEvent event = new ConversionEvent(this, rows_, error);

      for (int i = 0; i < local.size(); i++) {
        ((ConversionEventListener) local.elementAt(i)).unrecoverableConversionError(event);
      }

      String msg = env.getMessage("dba", "SQL_ERROR",
          Long.toString(error.getRow()),
          Integer.toString(error.getColumn()));

      if (error.getError() == 2) {
        Throwable t = error.getSQLException();
        if (t != null)
          msg += "\n\n" + t.getMessage();
        else
          msg += "\n\n" + env.getMessage("dba", "UNKNOWN_SQL_ERROR");
      }

      MessageBox msgBox = new MessageBox(parent_, env.getMessage("dba", "NAME"),
                                         msg, 1, true);
      AWTUtil.adjustSizeToTitle(msgBox);
      msgBox.show();
    }

    /**
     * This method is called before a row is processed.
     */
    public boolean startRowProcessing(long rowNum) {
      // Recorded before listeners run, so getRowsProcessed matches the row in the event.
      rows_ = rowNum;

      Vector local;

      synchronized (this) {
        local = (Vector) eventList.clone();
      }

      ConversionEvent event = new ConversionEvent(this, rows_, null);

      for (int i = 0; i < local.size(); i++) {
        ((ConversionEventListener) local.elementAt(i)).startRowProcessing(event);
      }

      // Listeners can halt the run from inside this callback by calling setContinue(false) on the
      // writer.
      return continue_;
    }

    /**
     * This method is called before a document is processed.
     */
    public boolean startDocument(String headerInfo) {
      Vector local;

      synchronized (this) {
        local = (Vector) eventList.clone();
      }

      ConversionEvent event = new ConversionEvent(this, rows_, null);

      for (int i = 0; i < local.size(); i++) {
        ((ConversionEventListener) local.elementAt(i)).startDocument(event);
      }

      return continue_;
    }

    /**
     * This method is called after a document is processed.
     */
    public boolean endDocument() {
      Vector local;

      synchronized (this) {
        local = (Vector) eventList.clone();
      }

      ConversionEvent event = new ConversionEvent(this, rows_, null);

      for (int i = 0; i < local.size(); i++) {
        ((ConversionEventListener) local.elementAt(i)).endDocument(event);
      }

      // Flush any buffered output
      try {
        // Without this flush the tail of the output stays in the buffer. A flush error is
        // reported and halts the conversion.
        bufOut_.flush();
      } catch (IOException e) {
        Trace.logError(getClass().getName(), "endDocument", e);
        continue_ = false;
        MessageBox msgBox = new MessageBox(parent_, env.getMessage("dba", "NAME"),
                                           e.toString(), 1, true);
        AWTUtil.adjustSizeToTitle(msgBox);
        msgBox.show();
      }

      return continue_;
    }
  }
}
