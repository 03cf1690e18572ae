/*
 * A checked exception carrying one of three integer codes, read back through id(). Only classes in
 * this package can create it, because the constructor has package access.
 */
package com.ibm.eNetwork.ECL.vt;

public class SeqException extends Exception
{
   public static final int CANCELLED         = 1;
   public static final int INVALID           = 2;
   public static final int UNKNOWN_FINAL_CHAR = 3;
                                                  
   private int type;


    SeqException (int exceptionType)
   {
      super("VT Sequence Exception");
      type = exceptionType;
   }


   public int id ()
   {
      return (type);
   }


   public String toString()
   {
      return ("Sequence Exception");
   }
}
