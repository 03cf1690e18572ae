package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.dba.DbaOptions;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.sql.ResultSet;

import javax.swing.JFrame;

/**
 * This class encapsulates the functionality required to save a results
 * set to disk for later import to another application.  It brings up a
 * dialog that allows caller to follow the progress of the conversion and
 * halt it if needed.
 *
 * @See ConversionEventListener
 */
public class ResultSetWriterDialog extends HDialog {
  private JFrame parent_;
  private ResultSet rs_;
  private HLabel record;
  /**
   * Code 6 selects HTMLWriter in convert(); any other code goes to ResultSetWriter.
   */
  private int type_ = 5;
  private HButton cancel;
  /**
   * Set false by Cancel and passed on to the writer at the next callback, so a cancel takes effect
   * only at the next row or document boundary.
   */
  private boolean continue_ = true;
  private OutputStream out_ = null;
  private long rows_ = 0;
  private Environment env = null;
  private ResultSetWriter conv;
  private HTMLTableTag tblTag;
  private DbaOptions options = null;
  private String server = null;

  /**
   * Not read anywhere in this class; -1 is its starting value.
   */
  protected long maxFileSize = -1;
  private String dlgTitleToUse;

  /**
    * Creates a ResultSetWriterDialog.
    *
    * @param parent Parent frame to which this dialog is attached.
   * @param env Environment of caller.  This will be used later to
   *      obtain internationalized strings.
   */
  public ResultSetWriterDialog(JFrame parent, Environment env) {
    // A non-modal dialog, so show() returns and goes on to run the conversion on the same thread.
    super(parent, "", false);
    this.env = env;

    String msg;

    parent_ = parent;

    Long row = new Long(0);
    Object[] args = {
      row
    };
    // The label starts at row 1; the args array built above is not used in the text.
    msg = env.getMessage("dba", "PROCESSING_ROW") + " " + 
          Long.toString(1);

    record = new HLabel(msg);

    String key = "";
    // The title comes from a different message key depending on whether the database client is
    // running.
    if (env.isDataBClientRunning() == true)
      key = "NAME";
    else
      key = "DATA_XFER_NAME";

    dlgTitleToUse = env.getMessage("dba", key);
    setTitle(dlgTitleToUse);

    HPanel docking = new HPanel();
    docking.setLayout(new GridLayout(1, 3));
    cancel = new HButton(env.getMessage("dba", "CANCEL"));
    docking.add(new HLabel());
    docking.add(cancel);
    docking.add(new HLabel());

    HPanel panel = new HPanel();
    panel.setLayout(new GridLayout(3, 1));
    panel.add(new HLabel(""));
    panel.add(record);
    panel.add(new HLabel(""));

    add("North", new HLabel(""));
    add("West", new HLabel(""));
    add("Center", panel);
    add("East", new HLabel(""));

    panel = new HPanel();
    panel.setLayout(new BorderLayout());
    panel.add("Center", docking);
    panel.add("East", new HLabel(""));
    panel.add("West", new HLabel(""));
    panel.add("South", new HLabel(""));
    add("South", panel);

    setResizable(false);
    setBackground(com.ibm.eNetwork.HOD.common.gui.HSystemColor.control);
    setForeground(com.ibm.eNetwork.HOD.common.gui.HSystemColor.controlText);
    pack();
    // The listener is added last, once the layout is packed.
    cancel.addActionListener(new CancelListener());
  }

  /**
    * Creates a writer for the current conversion type and runs the
    * conversion, reporting progress to this dialog.
   */
  private void convert() {
    if (rs_ == null) {
      Trace.logStackTrace(getClass().getName(), "convert",
                          "Result set null");
      throw new NullPointerException(env.getMessage("dba", "RESULT_SET_NULL"));
    }

    if (out_ == null) {
      Trace.logStackTrace(getClass().getName(), "convert",
                          "Output stream null");
      throw new NullPointerException(
                                    env.getMessage("dba", "OUTPUTSTREAM_NULL"));
    }

    // Create a new converter if this dialog is not handling an HTML conversion
    // Note: A new converter is created each time this routine is called
    if (type_ != 6) {
      conv = new ResultSetWriter(env);
    } else {
      conv = new HTMLWriter(env);
      ((HTMLWriter) conv).setTableTag(tblTag);
    }

    // Move previous work to the new converter
    conv.setParentFrame(parent_);
    conv.setResultSet(rs_);
    conv.setDbaOptions(options, server);
    conv.setOutputStream(out_);
    conv.setConversionType(type_);

    // Finally add listeners for the events we will receive and convert
    conv.addConversionEventListener(new DialogConvertListener());
    conv.convert();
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
   * This routine allows derivatives to place their code for firing
   * behaviours or business logic into this class.
   * @param rowNum Row to to be processed
   */
  protected void doRowProcessing(long rowNum) {}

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
   * Sets the type of conversion to perform.
   * @param type New conversion type (DELIMITED or XML)
   * @see ResultSetToByteArrayConverter
   */
  public void setConversionType(int type) {
    type_ = type;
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
   * Sets the table tag object to use for HTML conversions.
   * @param val Tag to use if converting using the HTML engine
   */
  public void setTableTag(HTMLTableTag val) {
    tblTag = val;
  }

  /**
   * Gets the table tag object reference.
   * @return Current table tag object
   */
  public HTMLTableTag getTableTag() {
    return tblTag;
  }

  /**
    * Starts execution of a transfer.
   */
  public synchronized void show() {
    // Any exception, including the null checks below, is logged and swallowed, so callers never
    // see a failure from show().
    try {
      if (rs_ == null) {
        Trace.logStackTrace(getClass().getName(), "show",
                            "Result set null");
        throw new NullPointerException(env.getMessage("dba", "RESULT_SET_NULL"));
      }

      if (out_ == null) {
        Trace.logStackTrace(getClass().getName(), "show",
                            "Output stream null");
        throw new NullPointerException(
                                      env.getMessage("dba", "OUTPUTSTREAM_NULL"));
      }

      // Centers the dialog over its parent and clamps it to the top-left corner. For example, a
      // 400x300 parent at (0,0) with a 200x100 dialog gives (100,100).
      Rectangle r = getParent().getBounds();
      Rectangle d = getBounds();
      int xPos = r.x + (r.width - d.width) / 2;
      int yPos = r.y + (r.height - d.height) / 2;

      if (xPos < 0) {
        xPos = 0;
      }

      if (yPos < 0) {
        yPos = 0;
      }

      setLocation(xPos, yPos);
      // The dialog is shown first because it is non-modal, and then the conversion runs
      // synchronously inside this call.
      super.show();
      convert();
    } catch (Exception e) {
      Trace.logError("ResultSetWriterDialog", "show()", e);
    }
  }

  /**
   * Routine that allows for any post-processing before the saved version
      * of the ResultSet is copied into another application.
      * Overwrite this method if some convertion
      * of the file is needed before copying or any transfer protocol is used.
   * @param rFile Converted result set file.
   * @exception IOException
   *		   This can occur when the file cannot be
      *      manipulated by some post processing.
   */
  public void postConversionProcessing(RandomAccessFile rFile)
                                throws IOException {
    // Execute the converters postConversionProcessing.  Note that
    // some converters may not need any post processing.
    conv.postConversionProcessing(rFile);
  }

  /**
   * Handles cancel requests.
   */
  class CancelListener implements ActionListener {
    /**
     * Handles cancel button.
     * @param evt Event that indicates an action has occurred
     */
    public void actionPerformed(ActionEvent evt) {
      // The dialog is hidden, but the conversion stops only when a later event passes continue_ to
      // the writer.
      if (evt.getSource() == cancel) {
        continue_ = false;
        setVisible(false);
      }
    }
  } // CancelListener

  /**
   * This class trps events which are used for 1 of 2 purposes
   * - a way to update the dialog
   * - error reporting
   */
  class DialogConvertListener implements ConversionEventListener {
    /**
     * This method returns when a recoverable conversion error occurs.
     */
    public void recoverableConversionError(ConversionEvent evt) {
      // Assumes every error carries an SQL exception; one without would throw here. The writer
      // also shows its own box for the same error.
      MessageBox msgBox = new MessageBox(
                                        parent_, dlgTitleToUse,
                                        evt.getError().getSQLException().getMessage()
                                        + "\n\n" +
                                        env.getMessage("dba", "CONTINUE"),
                                        6, true);
      AWTUtil.adjustSizeToTitle(msgBox);
      msgBox.show();

      // Only action 4 stops the run; the writer's own prompt that follows can still reset
      // continue_ on its side.
      if (msgBox.getAction() == 4) {
        continue_ = false;
        conv.setContinue(continue_);
      }
    }

    /**
     * This method returns when an unrecoverable conversion error occurs.  The
     * application should shutdown only.
     */
    public void unrecoverableConversionError(ConversionEvent evt) {
      MessageBox msgBox = new MessageBox(
                                        parent_, dlgTitleToUse,
                                        evt.getError().getSQLException().getMessage(),
                                        1, true);
      AWTUtil.adjustSizeToTitle(msgBox);
      msgBox.show();
    }

    /**
     * This method is called before a row is processed.
     */
    public void startRowProcessing(ConversionEvent evt) {
      // Updates the label and keeps rows_ so getRowsProcessed reflects progress.
      rows_ = evt.getRow();

      String msg = env.getMessage("dba", "PROCESSING_ROW") +
                   " " + Long.toString(rows_);
      record.setText(msg);

      // Pass a cancel request on to the writer
      if (continue_ == false) {
        conv.setContinue(continue_);
      }
    }

    /**
     * This method is called before a document is processed.
     */
    public void startDocument(ConversionEvent evt) {
      // Pass a cancel request on to the writer
      if (continue_ == false) {
        conv.setContinue(continue_);
      }
    }

    /**
     * This method is called after a document is processed.
     */
    public void endDocument(ConversionEvent evt) {
      // Pass a cancel request on to the writer
      if (continue_ == false) {
        conv.setContinue(continue_);
      }
    }
  }
}
