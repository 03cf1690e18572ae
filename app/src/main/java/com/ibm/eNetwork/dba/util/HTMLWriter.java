/*
 * Writes a JDBC result set out as HTML by handing the set and the options to an HTMLConverter and
 * running it with an inner listener. The listener receives the converted bytes and writes them to
 * the output stream. It reports conversion errors to the registered conversion listeners and asks
 * the user through modal MessageBox dialogs whether to abort, retry, ignore or continue. The
 * writer and its listener share the output stream, the continue_ flag and the row count, and each
 * boolean callback returns continue_. setDbaOptions and setTableTag must be called before
 * convert() to take effect on that run.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.DbaOptions;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.util.Vector;

/**********************************************************************************************************************/
/***                                                                                                                ***/
/***  Class to write html file                                                                                      ***/
/***                                                                                                                ***/
/**********************************************************************************************************************/

public class HTMLWriter extends ResultSetWriter
{

   /********************************************************************************/
   /*                                                                              */
   /* M E M B E R   V A R I A B L E S                                              */
   /*                                                                              */
   /********************************************************************************/

   private HTMLConverter conv;  // Converts the result set into HTML
   /**
    * Used only to join the row and column text to the SQL message in the recoverable error dialog;
    * the unrecoverable dialog uses "\n\n" instead.
    */
   private String lineEnd = System.getProperty("line.separator");  // The new line character(s)
   /********************************************************************************/
   /*                                                                              */
   /* C O N S T R U C T O R S
   /*                                                                              */
   /********************************************************************************/

   public
   HTMLWriter(Environment env_) {
      super(env_);
      // Java runs super(...) first, so env has already been set by the time the converter is built
      // with it.
      conv = new HTMLConverter(env);
   }


   public
   HTMLWriter(OutputStream out_, Environment env_) {
      super(out_, env_);
      conv = new HTMLConverter(env);
   }


   public
   HTMLWriter(ResultSet rs_, Environment env_) {
      super(rs_, env_);
      conv = new HTMLConverter(env);
   }


   public
   HTMLWriter(ResultSet rs_,
               OutputStream out_,
               Environment env_) {
      super(rs_, out_, env_);
      conv = new HTMLConverter(env);
   }


   /********************************************************************************/
   /*                                                                              */
   /* M E T H O D S                                                                */
   /*                                                                              */
   /********************************************************************************/


   public void
   convert() {
      // Both checks run before the converter is touched, so a missing result set or stream fails
      // at once with a logged trace and a localized message.
      if (rs_ == null) {
         Trace.logStackTrace(getClass().getName(), "convert", "Result set null");
         throw new NullPointerException(env.getMessage("dba", "RESULT_SET_NULL"));
      }

      if (out_ == null) {
         Trace.logStackTrace(getClass().getName(), "convert", "Output stream null");
         throw new NullPointerException(env.getMessage("dba", "OUTPUTSTREAM_NULL"));
      }
      // The result set and options are pushed on every call, so changes made with setDbaOptions
      // after construction apply to the next convert(); each run gets a fresh listener.
      conv.setResultSet(rs_);
      conv.setDbaOptions(options, server);
      conv.convert(new HTMLWriterListener());
   }



   public HTMLTableTag getTableTag() {
     return conv.getTableTag();
   }


   /**
    * Only stores the values; convert() passes them to the converter.
    */
   public void setDbaOptions(DbaOptions options, String hc) {
      this.options = options;
      server = hc;
   }

   public void setTableTag(HTMLTableTag tag ) {
      conv.setTableTag(tag);
   }

/**********************************************************************************************************************/
/**                                                                                                                   */
/** Inner class to handle conversion errors                                                                           */
/**                                                                                                                   */
/**********************************************************************************************************************/
class HTMLWriterListener implements ConvertListener
{
/**
 * HTMLWriterListener()
 *
 */
public
HTMLWriterListener() {
   super();
}
/**
 * dataAvailable()
 *
 */
public boolean
dataAvailable(byte[] buffer,int off,int len) {
   // Loops on the same buffer slice until the write succeeds or the user picks Abort or Ignore.
   // Ignore drops this slice but leaves continue_ as it was. Abort clears continue_. Any other
   // action leaves redo true, so the write is tried again.
   boolean redo = true;

   while(redo) {
      try {
         out_.write(buffer, off, len);
         redo = false;                  // got thru, don't redo
     }
     catch (IOException e) {
        Trace.logError(getClass().getName(), "dataAvailable", e);
        MessageBox mb  =  new MessageBox(parent_, env.getMessage("dba", "NAME"), e.toString(), 
              MessageBox.ABORT_RETRY_IGNORE, true); 
        AWTUtil.adjustSizeToTitle(mb);   
        mb.show();
        switch (mb.getAction()) {
           case MessageBox.ABORT_PRESSED:
              continue_ = false;    // out the door
              redo = false;
           break;
           case MessageBox.RETRY_PRESSED:
              redo = true;
           break;
           case MessageBox.IGNORE_PRESSED:
              redo = false;
           break;
        }
      }
   }
   // Returns false once Abort has been chosen here or in another callback.
   return continue_;
}



/**
 * recoverableConversionError()
 *
 */
public boolean
recoverableConversionError(ConversionError error) {
   Vector list;
   
   // The list is copied under the lock, so listeners run without holding it and changes to the
   // list during notification do not affect this loop.
   synchronized(this) {
      list = (Vector)eventList.clone();
   }
      
   // The event carries the rows_ count, while the message below uses the row stored in the error
   // itself.
   ConversionEvent ev = new ConversionEvent(this, rows_, error);

   for(int i = 0; i < list.size(); ++i) {
      ((ConversionEventListener)list.elementAt(i)).recoverableConversionError(ev);
   }
   
   String errormsg = "SQL error at row " + Long.toString(error.getRow())
                       + " column " + Integer.toString(error.getColumn());

   // Only error code 2 adds the exception text, or a fallback line if there is none. For example,
   // row 5, column 3 gives "SQL error at row 5 column 3" followed by the SQL message.
   if (error.getError() == 2) {   // SQL error
      Throwable sql = error.getSQLException();

      if (sql != null) {
         errormsg += lineEnd + sql.getMessage();
      }
      else {
      errormsg += lineEnd + "SQL error encountered.";
      }
   }

   // The YES_NO box ignores the window close button, so the user must answer. Yes sets continue_
   // true, and any other result sets it false.
   MessageBox mb  =  new MessageBox(parent_, env.getMessage("dba", "NAME"), 
            errormsg + "\n\n" +env.getMessage("dba", "CONTINUE"), 
            MessageBox.YES_NO, true); 
      AWTUtil.adjustSizeToTitle(mb);   
    mb.show();

    if (mb.getAction() == MessageBox.YES_PRESSED) {
      continue_ = true;
   }
   else {
      continue_ = false;
   }
   return continue_;
}
/**
 * unrecoverableConversionError()
 *
 */
public void
unrecoverableConversionError(ConversionError error) {
   Vector list;
   
   synchronized(this) {
      list = (Vector)eventList.clone();
   }

   // Listeners are notified the same way as for recoverable errors. The dialog offers only OK and
   // does not change continue_.
   ConversionEvent ev = new ConversionEvent(this, rows_, error);

   for(int i = 0; i < list.size(); ++i) {
      ((ConversionEventListener)list.elementAt(i)).unrecoverableConversionError(ev);
   }

   String errormsg = "SQL error at row " + Long.toString(error.getRow())
                       + " column " + Integer.toString(error.getColumn());
   // A blank line separates the position from the SQL text here, unlike the lineEnd used in the
   // recoverable case.
   if (error.getError() == 2) {   // SQL error
      Throwable sql = error.getSQLException();

      if (sql != null) {
         errormsg += "\n\n" + sql.getMessage();
      }
      else {
         errormsg += "\n\n" + "SQL error encountered.";
      }
   }
   MessageBox mb  =  new MessageBox(parent_, env.getMessage("dba", "NAME"), errormsg ,
                                        MessageBox.OK, true);
   AWTUtil.adjustSizeToTitle(mb); 
   mb.show();

}
/**
 * startRowProcessing()
 *
 */
public boolean
startRowProcessing(long row) {
   Vector list;

   synchronized(this) {
      list = (Vector)eventList.clone();
   }

   // The event uses the row passed in and no error.
   ConversionEvent ev = new ConversionEvent(this, row, null);

   for(int i = 0; i < list.size(); ++i) {
      ((ConversionEventListener)list.elementAt(i)).startRowProcessing(ev);
   }

   return continue_;
}
/**
 * startDocument()
 *
 */
public boolean
startDocument(String fileName) {
   // With rows_ at 0 or 1 no file is opened and out_ is kept; at 2 or more fileName is opened and
   // replaces out_.
   if (rows_ <= 1)
       return continue_;
   
   boolean redo = true;

   // Each helper returns true only when the user chose Retry after a failed open, so the loop ends
   // on success, Abort or Ignore.
   while(redo) {
      // Security check for writing to a file
      if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
         redo = startDocument_IE(fileName, redo);
      }
      else {  // this is an AWT 1.1 browser model or netscape 
         redo = startDocument_other(fileName, redo);
      }
   }
   return continue_;
}



private boolean
startDocument_IE(String fileName, boolean redo) {
   try {
      try {
         // A failed permission assertion is swallowed, and the file is opened anyway.
         PolicyEngine.assertPermission(PermissionID.FILEIO);
      }
      catch (Exception ex){}

      FileOutputStream fout = new FileOutputStream(fileName);                    
      // Later dataAvailable and endDocument calls use this new stream.
      out_ = fout;
      redo = false;      // got thru OK
   }
   catch (IOException e) {
      redo = onStartDocumentIOException(e);
   }
   return redo;
}



private boolean
startDocument_other(String fileName, boolean redo) {
   try {
      try {
         if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
            // Reflection is used, so the Netscape class is needed only in "NS" mode; any failure
            // to load or invoke it is ignored.
            Class priv = Class.forName("netscape.security.PrivilegeManager");
            Method m = priv.getMethod("enablePrivilege",  new Class[] {"".getClass()});
            m.invoke(priv, new Object[] {"UniversalFileWrite"});
         }
      }
      catch (Exception ex) {  }

      FileOutputStream fout = new FileOutputStream(fileName);                    
      out_ = fout;
      redo = false; // got thru OK
   }
   catch (IOException e) {
      redo = onStartDocumentIOException(e);
   }
   return redo;
}



protected boolean
onStartDocumentIOException(IOException e) {
   // Returns true only for Retry. Abort also clears continue_. Ignore returns false and leaves
   // out_ as it was.
   Trace.logError(getClass().getName(), "startDocument", e);
   MessageBox mb  =  new MessageBox(parent_, env.getMessage("dba", "NAME"), e.getMessage(),
         MessageBox.ABORT_RETRY_IGNORE, true);
   AWTUtil.adjustSizeToTitle(mb);   
   mb.show();

   boolean retval = false; // assume ignore is requested
   switch (mb.getAction()) {
      case MessageBox.ABORT_PRESSED:
         continue_ = false;
         retval = false;
      break;
      case MessageBox.RETRY_PRESSED:
         retval = true;
      break;
      case MessageBox.IGNORE_PRESSED:
         retval = false;
      break;
   }

   return retval;
}



/**
 * endDocument()
 *
 */
public boolean
endDocument() {
   // Retries the close until it succeeds or the user picks Abort or Ignore, with the same choices
   // as in dataAvailable.
   boolean redo = true;

   while(redo) {
      try {
         out_.close();
         redo = false;                  // got thru OK, don't redo
      }
      catch (IOException e) {
         Trace.logError(getClass().getName(), "endDocument", e);
         MessageBox mb  =  new MessageBox(parent_, env.getMessage("dba", "NAME"), e.getMessage(), 
               MessageBox.ABORT_RETRY_IGNORE, true);
         AWTUtil.adjustSizeToTitle(mb);   
         mb.show();
         switch (mb.getAction()) {
            case MessageBox.ABORT_PRESSED:
               continue_ = false;       // out the door
               redo = false;
            break;
            case MessageBox.RETRY_PRESSED:
               redo = true;
            break;
            case MessageBox.IGNORE_PRESSED:
               redo = false;
            break;
         }
      }
   }
   // The result reflects an Abort chosen here or earlier in the run.
   return continue_;
}
}
}
