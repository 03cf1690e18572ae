package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;

import java.io.Serializable;

/**
 * This class implements the Level interface.
 *  
 */
public class DefaultFileLevel implements Level, Serializable
{
	/**
	 * Higher values are more severe, and isLoggable compares only these numbers.
	 */
	String _name = null;
	int _value = 0;

	public static DefaultFileLevel OFF = new DefaultFileLevel("OFF"); //$NON-NLS-1$
	public static DefaultFileLevel SEVERE = new DefaultFileLevel("SEVERE"); //$NON-NLS-1$
	public static DefaultFileLevel WARNING = new DefaultFileLevel("WARNING"); //$NON-NLS-1$
	public static DefaultFileLevel INFO = new DefaultFileLevel("INFO"); //$NON-NLS-1$
	public static DefaultFileLevel CONFIG = new DefaultFileLevel("CONFIG"); //$NON-NLS-1$
	public static DefaultFileLevel FINE = new DefaultFileLevel("FINE"); //$NON-NLS-1$		
	public static DefaultFileLevel FINER = new DefaultFileLevel("FINER"); //$NON-NLS-1$			
	public static DefaultFileLevel FINEST = new DefaultFileLevel("FINEST"); //$NON-NLS-1$			
	public static DefaultFileLevel ALL = new DefaultFileLevel("ALL"); //$NON-NLS-1$


	//Note: this constructor is for children classes only
	protected DefaultFileLevel(String name)
	{
		_name = name;
		// Names are matched case-sensitively. An unknown name such as "severe" gets 700, the
		// CONFIG value.
		if ("OFF".equals(name)) //$NON-NLS-1$
    {
			_value = Integer.MAX_VALUE;
		}
		else if ("SEVERE".equals(name)) //$NON-NLS-1$
    {
			_value = 1000;
		}
		else if ("WARNING".equals(name)) //$NON-NLS-1$
    {
			_value = 900;
		}
		else if ("INFO".equals(name)) //$NON-NLS-1$
    {
			_value = 800;
		}
		else if ("CONFIG".equals(name)) //$NON-NLS-1$
    {
			_value = 700;
		}
		else if ("FINE".equals(name)) //$NON-NLS-1$
    {
			_value = 500;
		}
		else if ("FINER".equals(name)) //$NON-NLS-1$
    {
			_value = 300;
		}
		else if ("FINEST".equals(name)) //$NON-NLS-1$
    {
			_value = 100;
		}
		else if ("ALL".equals(name)) //$NON-NLS-1$
    {
			// ALL shares 100 with FINEST, so the two thresholds pass exactly the same levels.
			_value = 100;	
		}
		else
    {
			_value = 700; // the default is CONFIG
		}

	}


	/**
	 * To get level with specified level string.
	 * 
	 * @param levelString  the string of a level
	 * 
	 * @return the level object
	 */
	static synchronized Level getLevel(String levelString)
	{
		if (levelString != null)
    {
			// Known names return the shared static instances; null or unknown names return CONFIG.
			if ("OFF".equals(levelString)) //$NON-NLS-1$
      {
				return DefaultFileLevel.OFF;
			}
			else if ("SEVERE".equals(levelString)) //$NON-NLS-1$
      {
				return DefaultFileLevel.SEVERE;
			}
			else if ("WARNING".equals(levelString)) //$NON-NLS-1$
      {
				return DefaultFileLevel.WARNING;
			}
			else if ("INFO".equals(levelString)) //$NON-NLS-1$
      {
				return DefaultFileLevel.INFO;
			}
			else if ("CONFIG".equals(levelString)) //$NON-NLS-1$
      {
				return DefaultFileLevel.CONFIG;
			}
			else if ("FINE".equals(levelString)) //$NON-NLS-1$
      {
				return DefaultFileLevel.FINE;
			}
			else if ("FINER".equals(levelString)) //$NON-NLS-1$
      {
				return DefaultFileLevel.FINER;
			}
			else if ("FINEST".equals(levelString)) //$NON-NLS-1$
      {
				return DefaultFileLevel.FINEST;
			}
			else if ("ALL".equals(levelString)) //$NON-NLS-1$
      {
				return DefaultFileLevel.ALL;
			}			
		}
		
		// if the provided level is null or unknown level, return CONFIG
		return DefaultFileLevel.CONFIG;
	}

	public boolean isLoggable(Level other)
	{
		// Levels of another class are never loggable. For example, a WARNING threshold (900)
		// passes SEVERE (1000) and rejects INFO (800), and an OFF threshold passes only OFF.
		if (other instanceof DefaultFileLevel)
    {
			if (other.intValue() >= _value)
      {
				return true;
			}
		}
		return false;
	}


	/**
	 * To get name of this level object.
	 * 
	 * @return the string of this level object.
	 */
	public String toString()
	{
		return _name;
	}


	/**
	 * To get value of this level object.
	 * 
	 * @return the integer value of this level object.
	 */
	public final int intValue()
	{
		// Deserialized levels are new objects, so compare by this value rather than by identity.
		return _value;
	}

}
