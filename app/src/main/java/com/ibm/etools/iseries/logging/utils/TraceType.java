package com.ibm.etools.iseries.logging.utils;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * The kind of a trace point: entering or leaving a method, a note, or an exception thrown or
 * caught. Loggers prefix the trace text by kind; the constants are compared by identity.
 */
public final class TraceType implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final TraceType ENTER = new TraceType("ENTER", 0); //$NON-NLS-1$
	public static final TraceType EXIT = new TraceType("EXIT", 1); //$NON-NLS-1$
	public static final TraceType NOTE = new TraceType("NOTE", 2); //$NON-NLS-1$
	public static final TraceType THROW = new TraceType("THROW", 3); //$NON-NLS-1$
	public static final TraceType CATCH = new TraceType("CATCH", 4); //$NON-NLS-1$

	/**
	 * Indexed by _value, so each constant's value must equal its position in this array;
	 * readResolve depends on that.
	 */
	private static final TraceType[] VALUES = { ENTER, EXIT, NOTE, THROW, CATCH };

	private final String _name;
	private final int _value;

	private TraceType(String name, int value)
	{
		_name = name;
		_value = value;
	}

	public int intValue()
	{
		return _value;
	}

	public String toString()
	{
		return _name;
	}

	/** Keeps identity across serialization. */
	private Object readResolve() throws ObjectStreamException
	{
		// Returns the shared constant, so == tests such as those in getTraceModifiedMessage still
		// hold for deserialized objects. A value outside 0..4 throws
		// ArrayIndexOutOfBoundsException.
		return VALUES[_value];
	}
}
