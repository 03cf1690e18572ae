package com.ibm.eNetwork.dba.util;

/**
 * Ends the reading of a data file: thrown by a reader once its listener has asked it to stop or
 * an unrecoverable error has been reported.
 */
class ReaderAbortedException extends Exception
{
    ReaderAbortedException()
    {
        super();
    }

    /**
     * Carries a text saying why reading stopped.
     */
    ReaderAbortedException(String msg)
    {
        super(msg);
    }
}
