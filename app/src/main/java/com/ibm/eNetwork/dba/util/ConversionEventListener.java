package com.ibm.eNetwork.dba.util;

import java.util.EventListener;

/**
  * Event listener for conversion events.
  */
public interface ConversionEventListener extends EventListener
{
    /**
     * Process a recoverable conversion error event. This is called if a row
     * processing fails, but document conversion continues.
     */
    public void recoverableConversionError(ConversionEvent evt);
    /**
    * Process an unrecoverable conversion error event. This is called if a row
    * processing fails and a continuation is not possible.
    */
   public void unrecoverableConversionError(ConversionEvent evt);
    /**
     * Process the start row processing event. This is called just prior to
     * processing a new row of data in the input stream.
     */
    public void startRowProcessing(ConversionEvent evt);
    /**
     * Process the start of a document conversion.
     */
    public void startDocument(ConversionEvent evt);
    /**
     * Process the end of a document conversion.
     */
    public void endDocument(ConversionEvent evt);
}
