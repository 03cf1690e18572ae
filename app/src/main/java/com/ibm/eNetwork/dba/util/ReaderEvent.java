/*
 * Event carrying a row number and a ReaderError from a given source to ReaderEventListener
 * callbacks.
 */
package com.ibm.eNetwork.dba.util;

import java.util.EventObject;

public class ReaderEvent extends EventObject
{
   private ReaderError error_;
   private long row_ = -1;

   public ReaderEvent(Object source, long row, ReaderError error)
   {
      super(source);
      row_ = row;
      error_ = error;
   }

   public long getRow()
   {
      return row_;
   }

   public ReaderError getError()
   {
      return error_;
   }
}
