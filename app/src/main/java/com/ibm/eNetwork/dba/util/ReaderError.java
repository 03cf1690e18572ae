/*
 * Describes a reader failure: an error code, a message, the row and column where it occurred, and
 * any SQLException, for passing to ReaderListener callbacks or inside a ReaderEvent.
 */
package com.ibm.eNetwork.dba.util;

import java.sql.SQLException;

public class ReaderError
{
   /**
    * Values for error_; a new instance starts as NOERROR.
    */
   public final static int NOERROR = 0;
   public final static int SQLERROR = 1;
   public final static int FILEERROR = 2;

   /**
    * Row and column default to zero and the message to an empty string; the SQLException stays
    * null until set.
    */
   private long row_ = 0;
   private int col_ = 0;
   private int error_;
   private String errorMessage_ = "";
   private SQLException sqlException_;
   
   
   public ReaderError()
   {
      error_ = NOERROR;
   }

   public int getColumn()
   {
      return col_;
   }
   
   public int getError()
   {
      return error_;
   }

   public String getErrorMessage()
   {
      return errorMessage_;
   }
   
   public long getRow()
   {
      return row_;
   }
   
   public void setColumn(int col)
   {
      col_ = col;
   }
   
   public void setError(int error)
   {
      error_ = error;
   }

   public void setErrorMessage(String msg)
   {
      errorMessage_ = msg;
   }
   
   public void setRow(long row)
   {
      row_ = row;
   }
   
   public SQLException getSQLException() {
       return sqlException_;
   }
   
   public void setSQLException(SQLException sqlException)
   {
       sqlException_ = sqlException;
   }
   
}
