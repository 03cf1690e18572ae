package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;

import java.text.MessageFormat;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;

/**
 *  CBE logging based on JDK 1.4 Util Logging facility. 
 *  This class facilitates developers to 
 *  use the code base of the JDK 1.4 logging facility
 *  to do Common Base Event (CBE) logging based on  
 *  the TPTP Common Base Event (CBE) event factory home.
 *  	       
 */
public class CBEJDK14Logger extends JDK14Logger
{

	static EventFactoryHome _eventFactoryHome = null;

	/**
	 * Runs once when the class is initialized; the JVM serializes class initialization, so
	 * concurrent first uses see a single lookup.
	 */
	static
	{
		// synchronize this action under class loading time
		initEventFactoryHome();
	}

	static void initEventFactoryHome()
	{
		try
		{
			// first try to request xml file based event factory home
			_eventFactoryHome =
				EventFactoryContext.getInstance().getEventFactoryHome();

			// Falls back to the XML file based home, named by class, when the context provides
			// none. If both lookups fail, the field stays null and the constructor below throws.
			if (null == _eventFactoryHome)
			{
				// request the default class. This should be in the TPTP common jar file then
				_eventFactoryHome =
					EventFactoryContext
						.getInstance()
						.getEventFactoryHome(
						"org.eclipse.hyades.logging.events.cbe.impl.EventXMLFileEventFactoryHomeImpl"); //$NON-NLS-1$
			}
		}
		catch (java.lang.SecurityException ex)
		{
			ex.printStackTrace();
		}

		catch (Exception ex)
		{
		    ex.printStackTrace();
		}
	}



	private EventFactory _eventFactory = null;


	CBEJDK14Logger(CBEJDK14LoggerImpl parent, String resBundleName)
	{
		super(parent, resBundleName);
		String factoryName = parent.getName();
		
		// The event factory is requested by the implementation logger's name.
		this._eventFactory = _eventFactoryHome.getEventFactory(factoryName);
	}

	public  void log(
		Level logLevel,
		String srcClassName,
		String srcMethodName,
		String resBundleName,
		String message,
		Object params[])
	{
		try
		{
			if (!isEnabled(logLevel))
			{
				return;
			}

			String completeMessage;
			// A bundle name routes formatting through the project logger. Without one,
			// MessageFormat runs only when params are present and the message holds "{0", so plain
			// messages keep apostrophes and braces as written.
			if (resBundleName != null)
			{
				completeMessage =
					_itsProjectLogger.localizeMessage(
						resBundleName,
						message,
						params);
			}
			else if (
				params == null
					|| params.length == 0
					|| message.indexOf("{0") < 0) //$NON-NLS-1$
			{
				completeMessage = message;
			}
			else
				completeMessage = MessageFormat.format(message, params);

			LogRecord lr = _createICLLogRecord(logLevel, completeMessage);

			if (null != srcClassName)
			{
				lr.setSourceClassName(srcClassName);
			}

			if (null != srcMethodName)
			{
				lr.setSourceMethodName(srcMethodName);
			}

			//set the session name
			String[] pval =
				new String[] { (null == _sessionID || _sessionID.trim().length() == 0)
					? "NO_SESSION" : _sessionID};
			lr.setParameters(pval);

			_itsProjectLogger.log(logLevel, lr);
		}
		catch (Throwable e)
		{
			// Any failure is printed and swallowed, so a logging call never throws to its caller.
			System.err.println(
				"Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			e.printStackTrace();
		}

	}


	protected LogRecord _createICLLogRecord(Level level, String msg)
	{
		if (null == level)
		{
			// A null level is treated as INFO; any other level must be a JDK14Level for the cast
			// below.
			level = Level.INFO;
		}

		LogRecord record = null;
		CommonBaseEvent commonBaseEvent =
			this._eventFactory.createCommonBaseEvent();

		try
		{
			
			commonBaseEvent.setMsg(msg);

			commonBaseEvent.complete();

			record =
				new CommonBaseEventLogRecord(
					commonBaseEvent,
					((JDK14Level) level)._proxy);
			record.setMessage(msg);

		}
		catch (Exception e)
		{
			// On failure the record stays null, and log() then fails on it and reports through its
			// own catch.
			e.printStackTrace();
		}

		return record;
	}





}
