package com.ibm.eNetwork.dba.util;

import java.util.EventObject;

/**
  * Event fired by the document conversion process.
  */
public class ConversionEvent extends EventObject
{
	private ConversionError error_;
	/**
	 * -1 means no row applies. The constructor always overwrites it with the value it is given.
	 */
	private long row_ = -1;

	/**
	 * Constructor for a ConversionEvent
	 * @param source the source of the event
	 * @param row the row number of the event if one was being processed
	 * @param error the error event that has occurred
	 */
	public ConversionEvent(Object source, long row, ConversionError error)
	{
		super(source);
		row_ = row;
		error_ = error;
	}

	/**
	 * @return the row number for this event or -1 if none specified
	 */
	public long getRow()
	{
		return row_;
	}
	/**
	 * @return the error event that was fired
	 */
	public ConversionError getError()
	{
		return error_;
	}
}
