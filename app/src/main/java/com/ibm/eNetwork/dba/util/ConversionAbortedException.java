/*
 * Package-private checked exception with an optional detail message and no state of its own.
 */
package com.ibm.eNetwork.dba.util;

class ConversionAbortedException extends Exception
{
    ConversionAbortedException()
    {
        super();
    }

    ConversionAbortedException(String msg)
    {
        super(msg);
    }
}
