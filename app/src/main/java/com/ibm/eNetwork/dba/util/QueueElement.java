/*
 * One item of the converter's work queue: either a slice of encoded bytes, optionally tagged with
 * a row, or a marker whose type tells the converter's run loop what to do.
 */
package com.ibm.eNetwork.dba.util;

public class QueueElement
{
   /**
    * Type codes for setType; the converter's run loop acts only on DATA, DOCSTART, DOCEND and
    * CONVEND.
    */
   public final static int DATA = 0;
   public final static int ROWSTART = 1;
   public final static int ROWEND = 2;
   public final static int TABLESTART = 3;
   public final static int TABLEEND = 4;
   public final static int DOCSTART = 5;
   public final static int DOCEND = 6;
   public final static int CONVEND = 7;
   public final static int ROWDATA = 8;
    
   /**
    * Type of Queue Entry (default is data)
    */
   private int type_ = DATA;

   /**
    * A DATA element whose byte array is null makes the converter's run loop stop.
    */
   private byte[] data_;
   private String rowData_;
   private String docname;
    
   /**
    * The converter passes offset 0 with the full array length, or 0 and 0 for marker elements.
    */
   private int offset_;
   private int len_;
   private long row_;

   public QueueElement(byte[] data, int offset, int length)
   {
      data_ = data;
      offset_ = offset;
      len_ = length;
   }

   public QueueElement(byte[] data, int offset, int length, long row)
   {
      data_ = data;
      offset_ = offset;
      len_ = length;
      row_ = row;
   }
   
   public QueueElement(String row)
   {
      rowData_ = row;
   }


   int getLength()
   {
      return len_;
   }

   int getOffset()
   {
      return offset_;
   }

   byte[] getData()
   {
      return data_;
   }
   
   String getRowData()
   {
       return rowData_;
   }

   int getType()
   {
      return type_;
   }

   void setType(int type)
   {
      type_ = type;
   }

   long getRow()
   {
      return row_;
   }

   void setRow(long row)
   {
      row_ = row;
   }
    
   String getDocumentName()
   {
       return docname;
   }
   
   void setDocumentName(String name)
   {
       docname = name;
   }
   
}
