/*
 * Carries one trace or log record from a producer, through ECLTrace's dispatcher, to the trace
 * listeners. Constructors chain: the base one sets the type, producer and correlator, and each
 * richer overload adds text, the creating thread's name, a class and either a method, a severity
 * or an exception. Any field the chosen constructor does not set stays null or zero.
 */
package com.ibm.eNetwork.ECL.trace;

import com.ibm.eNetwork.ECL.event.ECLEvent;

// This class is used by the Trace Producer to send
// trace events out through the Trace singleton that
// can be processed by Trace Listeners.
public class ECLTraceEvent extends ECLEvent
{
	// event types
	public static final int	REGISTER		= 0;
	/**
	 * ECLTrace prints only TRACEENTRY, TRACEEXIT, TRACEMESSAGE, LOGMESSAGE and LOGEXCEPTION to the
	 * console; other types produce no console output there.
	 */
	public static final int	UNREGISTER		= 1;
	public static final int	TRACEENTRY		= 2;
	public static final int	TRACEEXIT		= 3;
	public static final int	TRACEMESSAGE	= 4;
	public static final int	LOGEXCEPTION	= 5;
	public static final int	LOGMESSAGE		= 6;
	public static final int	SHOW			= 7;
	public static final int	HIDE			= 8;
	public static final int	INFORMATIONAL	= 9;
	public static final int	WARNING			= 10;
	public static final int	ERROR			= 11;
	public static final int	LEVEL			= 12;

	private static final String	PRODUCT		= "HOD V4.0";

	private String				traceName;
	private String				traceString;
	private int					type;
	private String				threadID;
	/**
	 * ECLTrace.processEvent uses this as the listener key; an unknown key falls back to the first
	 * registered listener.
	 */
	private String				correlator;
	private String				className;
	private String				method;
	private Exception			ex;
	private int					msgType;
	private ECLTraceProducer	producer;

	public ECLTraceEvent(int eventType, ECLTraceProducer producer, String correlator)
	{
		super(producer);

		this.producer = producer;
		type = eventType;
		this.correlator = correlator;
	}

	public ECLTraceEvent(int eventType, ECLTraceProducer producer, String correlator, String aString)
	{
		this(eventType, producer, correlator);
		traceString = aString;

		try
		{
			// This records the thread that built the event, not the one that delivers it; on
			// failure it becomes an empty string.
			threadID = Thread.currentThread().getName();
		}
		catch (Exception E)
		{
			threadID = "";
		}
	}

	public ECLTraceEvent(
		int eventType,
		ECLTraceProducer producer,
		String correlator,
		String className,
		String method,
		String data)
	{
		// The data becomes the trace string, which the console prints inside the parentheses after
		// class.method.
		this(eventType, producer, correlator, data);

		this.className = className;
		this.method = method;
	}

	public ECLTraceEvent(
		int eventType,
		ECLTraceProducer producer,
		String correlator,
		String className,
		int msgType,
		String data)
	{
		// The console prints msgType as "sev=".
		this(eventType, producer, correlator, data);

		this.className = className;
		this.msgType = msgType;
	}

	public ECLTraceEvent(
		int eventType,
		ECLTraceProducer producer,
		String correlator,
		String className,
		Exception e)
	{
		// This skips the string constructor, so the trace string stays null and the thread name
		// must be captured here.
		this(eventType, producer, correlator);

		this.className = className;
		ex = e;

		try
		{
			threadID = Thread.currentThread().getName();
		}
		catch (Exception E)
		{
			threadID = "";
		}
	}

	public String GetTraceName()
	{
		return traceName;
	}

	public String GetTraceString()
	{
		return traceString;
	}

	public String GetProduct()
	{
		return PRODUCT;
	}

	public String GetThreadID()
	{
		return threadID;
	}

	public Exception GetException()
	{
		return ex;
	}

	public int GetType()
	{
		return type;
	}

	public String GetCorrelator()
	{
		return correlator;
	}

	public String GetClassName()
	{
		return className;
	}

	public String GetMethod()
	{
		return method;
	}

	public int GetMsgType()
	{
		return msgType;
	}

	public ECLTraceProducer GetTraceProducer()
	{
		return producer;
	}

}
