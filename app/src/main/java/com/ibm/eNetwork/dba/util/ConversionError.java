package com.ibm.eNetwork.dba.util;

import java.sql.SQLException;

/**
 * What went wrong while converting a result set to a file: the kind of error, the row and
 * column being converted, and the SQLException when the database reported it.
 */
public class ConversionError
{
   /**
    * These are the values of getError. The converters report SQLERROR (2).
    */
   public final static int NOERROR = 0;
   public final static int FILEERROR = 1;
   public final static int SQLERROR = 2;

   /**
    * A long, because CSVConverter counts rows in a long.
    */
   private long row_ = 0;
   private int col_ = 0;
   private int error_ = NOERROR;
   private SQLException sqlException_;

   public ConversionError()
   {
   }

   public int getError()
   {
      return error_;
   }

   public void setError(int error)
   {
      error_ = error;
   }

   public long getRow()
   {
      return row_;
   }

   public void setRow(long row)
   {
      row_ = row;
   }

   public int getColumn()
   {
      return col_;
   }

   public void setColumn(int col)
   {
      col_ = col;
   }

   public SQLException getSQLException()
   {
      return sqlException_;
   }

   public void setSQLException(SQLException sqlException)
   {
      sqlException_ = sqlException;
   }
}
