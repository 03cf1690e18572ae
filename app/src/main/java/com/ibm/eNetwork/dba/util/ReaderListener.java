/*
 * Reader callbacks taking plain arguments instead of events, plus delivery of row data as strings;
 * every method except unrecoverableReaderError returns a boolean.
 */
package com.ibm.eNetwork.dba.util;

public interface ReaderListener
{
    boolean rowDataAvailable(String row);

    boolean rowDataAvailable_BIDI(String row);

    boolean startRowProcessing(long row);

    boolean startDocument(String name);

    boolean endDocument();

    boolean recoverableReaderError(ReaderError err);

    boolean rowProcessed(long row);

    void unrecoverableReaderError(ReaderError err);
}
