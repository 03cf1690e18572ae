package com.ibm.eNetwork.ECL.event;

import com.ibm.eNetwork.ECL.ECLXfer;

/**
 * <p><code>ECLXferEvent</code> is generated to reflect ongoing progress of file transfer.</p>
 * <p>It is normally handled by logic in the
 * <A HREF="ECLProgressListener.html">ECLProgressListener</A>.</p>
 */
public class ECLXferEvent extends ECLProgressEvent
{
   // source and target file names 
   private String sourceFile;     
   private String targetFile;

   // transmit or receive indicator (internal use)
   private boolean receive;      

   /** 
    * ECLXferEvent constructor.   This is used internally by ECL.
    * User applications should not have to instantiate an event object.
    * @param originator the entity that generated the event - ECLPS, ECLOIA, or ECLXfer
    * @param sent number of bytes sent
    * @param sourcePath file name and file path at begin of transfer, at source
    * @param targetPath file name and file path at end of transfer, at target
    * @param isReceive true if receive transfer, false for send transfer
    */
   public ECLXferEvent(Object originator, long sent, String sourcePath,
                   String targetPath, boolean isReceive) 
   {
      // The total is fixed at -1, so GetBytesToSend returns -1. The derived type is START when
      // sent is 0, END when sent is -1, and PROGRESS otherwise.
      this(originator, sent, -1, sourcePath, targetPath, isReceive);
   }

   /** 
    * ECLXferEvent constructor.   This is used internally by ECL.
    * User applications should not have to instantiate an event object.
    * @param originator the entity that generated the event - ECLPS, ECLOIA, or ECLXfer
    * @param sent number of bytes sent
    * @param sourcePath file name and file path at begin of transfer, at source
    * @param targetPath file name and file path at end of transfer, at target
    * @param isReceive true if receive transfer, false for send transfer
    * @param type START, PROGRESS, END
    */
   public ECLXferEvent(Object originator, long sent, String sourcePath,
                   String targetPath, boolean isReceive, int type) 
   {
      // The total is also -1 here, but the explicit type replaces the one derived from sent and
      // total.
      this(originator, sent, -1, sourcePath, targetPath, isReceive, type);
   }

    /**
    * ECLXferEvent constructor.   This is used internally by ECL.
    * User applications should not have to instantiate an event object.
    * @param originator the entity that generated the event - ECLPS, ECLOIA, or ECLXfer
    * @param sent number of bytes sent
    * @param toSend number of bytes to send
    * @param sourcePath file name and file path at begin of transfer, at source
    * @param targetPath file name and file path at end of transfer, at target
    * @param isReceive true if receive transfer, false for send transfer
    */
   public ECLXferEvent(Object originator, long sent, long toSend ,
                   String sourcePath, String targetPath, boolean isReceive) 
   {
      // The event type is derived in ECLProgressEvent from sent and toSend. The file names and
      // direction do not affect it.
      super(originator, sent, toSend);
      sourceFile = sourcePath;
      targetFile = targetPath;
      receive = isReceive;
   }

   /** 
    * ECLXferEvent constructor.   This is used internally by ECL.
    * User applications should not have to instantiate an event object.
    * @param originator the entity that generated the event - ECLPS, ECLOIA, or ECLXfer
    * @param sent number of bytes sent
    * @param toSend number of bytes to send
    * @param sourcePath file name and file path at begin of transfer, at source
    * @param targetPath file name and file path at end of transfer, at target
    * @param isReceive true if receive transfer, false for send transfer
    * @param type START, PROGRESS, END
    */
   public ECLXferEvent(Object originator, long sent, long toSend ,
                   String sourcePath, String targetPath, boolean isReceive, int type) 
   {
      // The type passed here overrides the one derived from sent and toSend.
      super(originator, sent, toSend, type);
      sourceFile = sourcePath;
      targetFile = targetPath;
      receive = isReceive;
   }

   /**
    * Gets ECLXfer object.
    * @return returns the ECLXfer that generated the event 
    */
    public ECLXfer GetECLXfer()
   {
      // The constructors accept any Object, so this cast throws ClassCastException when the
      // originator is not an ECLXfer.
      return (ECLXfer)GetSource();
   }
   
   /**
    * Get full source file name and path at begin of transfer.
    * @return the file name (with path)
    */
   public String GetSourceFile()
   {
      return sourceFile;
   }

   /**
    * Gets full target file name and path at end of transfer.
    * @return the file name (with path)
    */
   public String GetTargetFile()
   {
      return targetFile;
   }

   /**
    * Gets number of bytes transfered.
    * @return number of bytes sent
    */
   public long GetBytesSent()
   {
      // Bytes are stored as the units of ECLProgressEvent, so GetUnitsDone and GetBytesSent always
      // agree.
      return GetUnitsDone();
   }

   /**
    * Gets number of bytes to be sent.
    * @return number of bytes to send
    */
   public long GetBytesToSend()
   {
      // This is -1 for events built with the constructors that take no toSend.
      return GetUnitsToDo();
   }

   /**
    * For use with Receive/Transmit.
    * @return true of receive event, false for transmit event
    */
   public boolean IsReceive()
   {
      return receive;
   }
 
   /** 
    * Converts the event to a String.
    * @return a String containing values for the event properties
    */
   public String toString() 
   { 
      // super.toString() ends in ECLEvent.toString(), which dereferences the originator, so a null
      // originator throws here. The result spans several lines.
      return new String(super.toString() + ": " +
			"\n   type=" + GetType() +
			"\n   src=" + GetSourceFile() +
			"\n   targ=" + GetTargetFile() +
			"\n   bytesSent=" + GetBytesSent() +
			"\n   bytesToSend=" + GetBytesToSend() +
			"\n   receive=" + IsReceive());
   }
}
