package com.ibm.hats.runtime;

import com.ibm.eNetwork.security.sso.cms.ConsoleRas;
import com.ibm.eNetwork.security.sso.cms.DCASException;
import com.ibm.eNetwork.security.sso.cms.RasInterface;
import com.ibm.hats.util.Ras;

class WelRuntimeRas extends ConsoleRas implements RasInterface
{
    public static final String CLASSNAME = "com.ibm.hats.runtime.WelRuntimeRas";

    /**
     * constructor for this class
     */
    public WelRuntimeRas()
    {
    }

	/* Maps a RasInterface message type to a Ras message type */
	private long convertMessageType(int mt) {
		// Input 0 maps to 1, input 1 maps to 2, and every other value, negative ones included,
		// falls through to 4.
		switch(mt) {
			case 0:
				return 1L;
			case 1:
				return 2L;
			default:
				break;
		}
		return 4L;
	}
	
	/**
	 * @see RasInterface#logMessage(int messageType,
	 *      String className, String methodName, String msgKey)
	 */
	public void logMessage(int messageType, String className,
		String methodName, String msgKey)
	{
		/*
		 * ignore this message when a java console is launched on the
		 * client
		 */
		if ("CM_NO_LOCAL_ID".equals(msgKey))
			return;
		// The 0 passed here and in the other logMessage overloads is the same fixed argument;
		// message text comes from the bundle WelRuntime.getHodWelMsgs() returns, looked up by
		// msgKey.
		Ras.logMessage(
			convertMessageType(messageType)
			, className
			, methodName
			, 0
			, WelRuntime.getHodWelMsgs()
			, msgKey
			, null);
	}

	/**
	 * @see RasInterface#logMessage(int messageType,
	 *      String className, String methodName, String msgKey,
	 *      String messageInsert)
	 */
	public void logMessage(int messageType, String className,
		String methodName, String msgKey, String messageInsert)
	{
		// A null messageInsert is still wrapped, giving a one-element array holding null rather
		// than a null array.
		Ras.logMessage(
			convertMessageType(messageType)
			, className
			, methodName
			, 0
			, WelRuntime.getHodWelMsgs()
			, msgKey
			, new Object[] {messageInsert});
	}

	/**
	 * @see RasInterface#logMessage(int messageType,
	 *      String className, String methodName, String msgKey,
	 *      String[] messageInserts)
	 */
	public void logMessage(int messageType, String className,
		String methodName, String msgKey, String[] messageInserts)
	{
		// The cast selects the Object[] overload, so the strings go as separate inserts rather
		// than as one Object.
		Ras.logMessage(
			convertMessageType(messageType)
			, className
			, methodName
			, 0
			, WelRuntime.getHodWelMsgs()
			, msgKey
			, (Object[])messageInserts);
	}

    /**
     * @see RasInterface#logException(DCASException, String,
     *      String)
     */
    public void logException(DCASException exception, String className,
        String methodName)
    {
		// The message type is not converted here; only the class, method and exception reach Ras.
		Ras.logExceptionMessage(
		    className
		    , methodName
		    , 0
			, exception);
    }

    /**
     * @see RasInterface#traceEntry(String className,
     *      String methodName)
     */
    public void traceEntry(String className, String methodName)
    {
		// The cast passes a null array, so the Object[] overload is chosen rather than the
		// single-Object one.
		Ras.traceEntry(className, methodName, (Object[])null);
    }

    /**
     * @see RasInterface#traceEntry(String className,
     *      String methodName, Object parameter)
     */
    public void traceEntry(String className, String methodName,
        Object parameter)
    {
		Ras.traceEntry(className, methodName, parameter);
    }

    /**
     * @see RasInterface#traceEntry(String className,
     *       String methodName, Object[] parameters)
     */
    public void traceEntry(String className, String methodName,
        Object[] parameters)
    {
		Ras.traceEntry(className, methodName, parameters);
    }

    /**
     * @see RasInterface#traceExit(String className,
     *      String methodName)
     */
    public void traceExit(String className, String methodName)
    {
		Ras.traceExit(className, methodName);
    }

    /**
     * @see RasInterface#traceExit(String className,
     *      String methodName, Object returnCode)
     */
    public void traceExit(String className, String methodName,
        Object returnCode)
    {
		Ras.traceExit(className, methodName, returnCode);
    }

    /**
     * @see RasInterface#traceException(Throwable)
     */
    public void traceException(Throwable exception)
    {
		// With no caller given, this class's own name and "traceException" are recorded as the
		// source.
		Ras.traceException(CLASSNAME, "traceException", exception);
    }

    /**
     * @see RasInterface#traceException(Throwable, String,
     *       String)
     */
    public void traceException(Throwable exception, String className,
        String methodName)
    {
		Ras.traceException(className, methodName, exception);
    }

	/**
	 * @see RasInterface#trace(String className, String methodName,
	 *                         String text)
	 */
	public void trace(String className, String methodName, String text)
	{
		// Both trace overloads pass the same level 524288L, so they are filtered identically.
		Ras.trace(524288L, className, methodName, text, (Object[])null);
	}

	/**
	 * @see RasInterface#trace(String text)
	 */
	public void trace(String text)
	{
		// The caller is not known, so this class and "trace" are recorded in its place.
		Ras.trace(524288L, CLASSNAME, "trace", text, (Object[])null);
	}
}
