package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;

import java.io.Serializable;

/**
 * A level of the JDK 1.4 (java.util.logging) implementation: a wrapper of the
 * java.util.logging.Level with the same name and value.
 */
public class JDK14Level implements Level, Serializable
{
	private static final long serialVersionUID = 1L;

	public static final JDK14Level OFF = new JDK14Level(java.util.logging.Level.OFF);
	public static final JDK14Level SEVERE = new JDK14Level(java.util.logging.Level.SEVERE);
	public static final JDK14Level WARNING = new JDK14Level(java.util.logging.Level.WARNING);
	public static final JDK14Level INFO = new JDK14Level(java.util.logging.Level.INFO);
	public static final JDK14Level CONFIG = new JDK14Level(java.util.logging.Level.CONFIG);
	public static final JDK14Level FINE = new JDK14Level(java.util.logging.Level.FINE);
	public static final JDK14Level FINER = new JDK14Level(java.util.logging.Level.FINER);
	public static final JDK14Level FINEST = new JDK14Level(java.util.logging.Level.FINEST);
	public static final JDK14Level ALL = new JDK14Level(java.util.logging.Level.ALL);

	/**
	 * Searched in this order by getLevel; the names are distinct, so the order does not change the
	 * result.
	 */
	private static final JDK14Level[] LEVELS = { OFF, SEVERE, WARNING, INFO, CONFIG, FINE, FINER, FINEST, ALL };

	/** The java.util.logging level this level stands for. */
	final java.util.logging.Level _proxy;

	protected JDK14Level(java.util.logging.Level proxy)
	{
		_proxy = proxy;
	}

	/**
	 * The level with this name (OFF, SEVERE, WARNING, INFO, CONFIG, FINE, FINER, FINEST, ALL,
	 * in any case); null or unknown names give CONFIG, as for the default file levels.
	 */
	static synchronized Level getLevel(String levelString)
	{
		if (levelString != null)
		{
			// Trimmed and compared ignoring case, so " fine " gives FINE.
			String name = levelString.trim();
			for (int i = 0; i < LEVELS.length; i++)
			{
				if (LEVELS[i]._proxy.getName().equalsIgnoreCase(name)) return LEVELS[i];
			}
		}
		return CONFIG;
	}

	/** The java.util.logging level for any Level: its proxy, or the level of the same name. */
	static java.util.logging.Level toJDKLevel(Level level)
	{
		if (level instanceof JDK14Level) return ((JDK14Level) level)._proxy;
		// null maps to INFO here, unlike the CONFIG default of getLevel.
		if (level == null) return java.util.logging.Level.INFO;
		// Another implementation's level is matched by its toString name; an unknown name gives
		// CONFIG. The cast holds because getLevel only returns JDK14Level constants.
		return ((JDK14Level) getLevel(level.toString()))._proxy;
	}

	/** Passes levels at least as severe as this one; OFF passes nothing. */
	public boolean isLoggable(Level other)
	{
		// OFF is tested explicitly: its intValue is Integer.MAX_VALUE, so without this test a
		// message at OFF would pass.
		if (other == null || _proxy == java.util.logging.Level.OFF) return false;
		// Example: with threshold INFO (800), WARNING (900) and INFO pass, but FINE (500) does
		// not.
		return other.intValue() >= intValue();
	}

	public int intValue()
	{
		return _proxy.intValue();
	}

	public String toString()
	{
		return _proxy.getName();
	}

	public boolean equals(Object o)
	{
		// Equality is decided by the proxy, so a subclass instance wrapping the same
		// java.util.logging level equals the constant.
		return o instanceof JDK14Level && ((JDK14Level) o)._proxy.equals(_proxy);
	}

	public int hashCode()
	{
		return _proxy.hashCode();
	}
}
