package com.ibm.etools.iseries.logging.utils;

/**
 * A logging implementation's factory: hands out loggers by name (one shared implementation
 * per name, a new wrapper per call) and resolves level names to its own levels. What the
 * second and third strings mean depends on the implementation: a session ID and a logging
 * configuration directory, or a resource bundle name and a logging properties file name.
 */
public interface LoggerFactoryAdapter
{
	public Logger getLogger(String loggerName);

	/**
	 * What name2 and name3 mean depends on the implementation (see the class comment), so callers
	 * must pass the strings that implementation expects.
	 */
	public Logger getLogger(String loggerName, String name2);

	public Logger getLogger(String loggerName, String name2, String name3);

	public Logger getLogger(String loggerName, String name2, String name3, ClassLoader loader);

	/** The level with this name (OFF, SEVERE, ... ALL); unknown names give the default level. */
	public Level getLevel(String levelName);
}
