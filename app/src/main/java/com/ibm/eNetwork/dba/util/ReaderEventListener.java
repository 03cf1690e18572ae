/*
 * Receives reader progress as ReaderEvent objects: start and finish of each row, start and end of
 * a document, and errors split into recoverable and unrecoverable.
 */
package com.ibm.eNetwork.dba.util;

import java.util.EventListener;

public interface ReaderEventListener extends EventListener
{
   public abstract void rowProcessed(ReaderEvent evt);
   public abstract void recoverableReaderError(ReaderEvent evt);
   public abstract void unrecoverableReaderError(ReaderEvent evt);
   public abstract void startRowProcessing(ReaderEvent evt);
   public abstract void startDocument(ReaderEvent evt);
   public abstract void endDocument(ReaderEvent evt);
}
