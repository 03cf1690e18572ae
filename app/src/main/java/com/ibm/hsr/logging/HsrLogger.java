package com.ibm.hsr.logging;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;

/**
 * This is a special logger to log information for the components.
 * Here, the messages are logged using the Common Base Event logging interface defined by Eclipse Hyades Logging. 
 */

public class HsrLogger extends Logger {
	
	private static final String HSR_LOGGER_NAME = "com.ibm.hsr.logging.HsrLogger";
	private static String localHostIP = null;
	static {
		try { 
	      localHostIP = InetAddress.getLocalHost().getHostAddress();
        } catch(UnknownHostException e) { localHostIP = "127.0.0.1"; }
	}

	private EventFactory eventFactory;
	
	
	/** Creates a new HsrLogger object.
	 * 
	 * @param name the name of the logger - typically the name of the class - with which this logger is associated
	 * @param resourceBundleName name of the resource bundle to be used for localizing messages for this logger
	 */
	public HsrLogger(String name, String resourceBundleName) {
		super(name, resourceBundleName);
		
		try {
			// The logger starts with level OFF, so nothing is published until a caller raises the
			// level through the inherited setLevel.
			this.setLevel(Level.OFF);
			
			// If the factory lookup fails, the error is only printed and eventFactory stays null,
			// so every later logging call throws a NullPointerException in logCbeMessage.
			eventFactory = EventFactoryContext.getInstance()
					.getEventFactoryHome("org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl")
					.getEventFactory(HSR_LOGGER_NAME);
		} catch (Exception e) {
			System.out.println("Error: could not initialize HSR Logger: " + e.getMessage());
		}
	}

	/**
	 * This a convenience method to log at the config level.
	 * 
	 * @param message
	 */
	public void config(String message) {
		// The convenience methods pass empty strings for class and method, so the event's
		// component and sub-component are empty rather than null.
		logCbeMessage(Level.CONFIG, "", "", null, message, null, null);
	}

	private CommonBaseEvent createCBE(String event_id,
			ComponentIdentification cbeCompID, Situation cbeSituation,
			long creationTime, short severity, String message) {
		CommonBaseEvent cbe = eventFactory.createCommonBaseEvent();
		cbe.setGlobalInstanceId(event_id);
		cbe.setSourceComponentId(cbeCompID);
		cbe.setSituation(cbeSituation);
		cbe.setCreationTimeAsLong(creationTime);
		cbe.setSeverity(severity);
		cbe.setMsg(message);
		
		return cbe;
	}

	/**
	 * Each event records the host address resolved at class load, marked as IPv4 even when
	 * getLocalHost returned an IPv6 address.
	 */
	private ComponentIdentification createCBEcompID(String component,
			String subComponent) {
		ComponentIdentification cbeCompID = eventFactory
				.createComponentIdentification();

		cbeCompID.setLocation(localHostIP);
		cbeCompID.setLocationType("IPV4");
		cbeCompID.setExecutionEnvironment("Java");
		cbeCompID.setComponent(component);
		cbeCompID.setSubComponent(subComponent);
		cbeCompID.setComponentIdType("Application");
		cbeCompID.setComponentType("HostScreenRendering");
		return cbeCompID;
	}

	private Situation createCbeSituation(String category, SituationType sitType) {
		Situation cbeSituation = eventFactory.createSituation();
		cbeSituation.setCategoryName(category);
		cbeSituation.setSituationType(sitType);
		return cbeSituation;
	}

	/**
	 * This a convenience method to log that the control entered in to method with name methodName.
	 * 
	 * @param sourceClass fully qualified class name to which methodName belongs
	 * @param methodName name of the method that is entered into
	 * @param param  input parameter that is passed to the method at the entry. 
	 */
	public void entering(String sourceClass, String methodName, Object param) {
		entering(sourceClass, methodName, new Object[] { param });
	}

	/**
	 * This a convenience method to log that the control entered in to method with name methodName.
	 * 
	 * @param sourceClass fully qualified class name to which methodName belongs
	 * @param methodName name of the method that is entered into
	 * @param param1 input parameter that is passed to the method at the entry.
	 * @param param2 input parameter that is passed to the method at the entry.
	 */
	public void entering(String sourceClass, String methodName, Object param1,
			Object param2) {
		entering(sourceClass, methodName, new Object[] { param1, param2 });
	}

	/**
	 * This a convenience method to log that the control entered in to method with name methodName.
	 * 
	 * @param sourceClass fully qualified class name to which methodName belongs
	 * @param methodName name of the method that is entered into
	 * @param params  input parameters that are passed to the method at the entry.
	 */
	public void entering(String sourceClass, String methodName, Object[] params) {
		logCbeMessage(Level.FINER, sourceClass, methodName, null, "ENTRY", params,
				(Throwable)null);
	}

	/**
	 * This a convenience method to log that the control entered in to method with name methodName.
	 * 
	 * @param sourceClass fully qualified class name to which methodName belongs
	 * @param methodName name of the method that is entered into
	 */
	public void entering(String sourceClass, String methodName) {
		// The cast selects the array overload, so the ENTRY record carries no parameters.
		entering(sourceClass, methodName, (Object[])null);
	}
	
	/**
	 * This is a convenience method to log that the code is exiting the specified method.
	 * 
	 * @param sourceClass name of the class to which methodName belongs
	 * @param methodName name of the method that the control is exiting.
	 * @param result  value that is returned from the method that is exiting
	 */
	public void exiting(String sourceClass, String methodName, Object result) {
		Object[] params = new Object[] { result };
		logCbeMessage(Level.FINER, sourceClass, methodName, null, "RETURN", params,
				(Throwable)null);
	}
	

	/**
	 * This is a convenience method to log that the code is exiting the method
	 * identified by sourceClass and methodName.
	 * 
	 * @param sourceClass name of the class to which methodName belongs
	 * @param methodName name of the method that the control is exiting.
	 */
	public void exiting(String sourceClass, String methodName) {
		// Logs RETURN with a one-element array holding null, not with an empty parameter list.
		exiting(sourceClass, methodName, (Object) null);
	}

	/**
	 * This a convenience method to log at the fine level.
	 * 
	 * @param message
	 */
	public void fine(String message) {
		logCbeMessage(Level.FINE, "", "", null, message, null, null);
	}

	/**
	 * This a convenience method to log at the finer level.
	 * 
	 * @param message
	 */
	public void finer(String message) {
		logCbeMessage(Level.FINER, "", "", null, message, null, null);
	}

	/**
	 * This a convenience method to log at the finest level.
	 * 
	 * @param message
	 */
	public void finest(String message) {
		logCbeMessage(Level.FINEST, "", "", null, message, null, null);
	}

	
	/**
	 * Maps a java.util.logging level to a CBE severity: FINE, FINER and FINEST give 0, INFO and
	 * CONFIG give 10, WARNING gives 30 and SEVERE gives 50.
	 */
	private short getCbeSeverity(Level level) {
		if (level == null)
			return 0;

		int levelVal = level.intValue();
		// Only exact matches on the standard level values count. A custom level such as 850 falls
		// through to 0, and so do ALL and OFF.
		if (levelVal == Level.FINE.intValue()
				|| levelVal == Level.FINER.intValue()
				|| levelVal == Level.FINEST.intValue())
			return 0;
		else if (levelVal == Level.INFO.intValue()
				|| levelVal == Level.CONFIG.intValue())
			return 10;
		else if (levelVal == Level.WARNING.intValue())
			return 30;
		else if (levelVal == Level.SEVERE.intValue())
			return 50;

		return 0;
	}

	/**
	 * This a convenience method to log at the info level.
	 * 
	 * @param message
	 */
	public void info(String message) {
		logCbeMessage(Level.INFO, "", "", null, message, null, null);
	}

	/**
	 * This a convenience method to log at the specified level.
	 * 
	 * @param level Level at which the message needs to be logged.
	 * @param message Message to be logged
	 */
	public void log(Level level, String message) {
		logCbeMessage(level, "", "", null, message, null, null);
	}

	/**
	 * This a convenience method to log the specified message at provided log
	 * level along with the specified parameter.
	 * 
	 * @param level
	 *            Level at which the message needs to be logged.
	 * @param message
	 *            Message to be logged
	 * @param param
	 *            the parameter to be logged with the message.
	 */
	public void log(Level level, String message, Object param) {
		logCbeMessage(level, "", "", null, message, new Object[] { param }, null);
	}

	/**
	 * This a convenience method to log the specified message at provided log
	 * level along with the specified parameters.
	 * 
	 * @param level
	 *            Level at which the message needs to be logged.
	 * @param message
	 *            Message to be logged
	 * @param params
	 *            parameters to be logged with the message.
	 */
	public void log(Level level, String message, Object[] params) {
		logCbeMessage(level, "", "", null, message, params, null);
	}

	/**
	 * This a convenience method to log the specified message at provided log
	 * level along with the provided exception information.
	 * 
	 * @param level
	 *            Level at which the message needs to be logged.
	 * @param message
	 *            Message to be logged
	 * @param thrown
	 *            exception to be logged along with the message.
	 */
	public void log(Level level, String message, Throwable thrown) {
		logCbeMessage(level, "", "", null, message, null, thrown);
	}

	/**
	 * This a convenience method to log using the provided LogRecord.
	 * 
	 * @param record
	 *            LogRecord using which the message needs to be logged.
	 */
	public void log(LogRecord record) {
		// Every path ends here, so the inherited level and filter checks and handler dispatch
		// apply to the CBE-wrapped record.
		super.log(record);
	}

	/**
	 * Builds a fresh Common Base Event for each call, with a new GUID and the current time, wraps
	 * it in a LogRecord, and hands it to log(LogRecord). The event is built even when the level
	 * would drop the record.
	 */
	private void logCbeMessage(Level level, String sourceClass,
			String methodName, String resourceBundleName, String message,
			Object[] params, Throwable thrown) {

		ReportSituation cbeReportSituation = eventFactory
				.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL");
		cbeReportSituation.setReportCategory("LOG");

		// The source class and method are stored as the CBE component and sub-component, which
		// ties the event to the caller's location.
		ComponentIdentification cbeCompID = createCBEcompID(sourceClass,
				methodName);
		Situation cbeSituation = createCbeSituation("ReportSituation",
				cbeReportSituation);

		CommonBaseEvent cbe = createCBE(Guid.generate(), cbeCompID,
				cbeSituation, System.currentTimeMillis(),
				getCbeSeverity(level), message);

		CommonBaseEventLogRecord record = new CommonBaseEventLogRecord(cbe);

		// The record always carries this class's fixed name, not the name given to the
		// constructor.
		record.setLoggerName(HSR_LOGGER_NAME);
		
		record.setLevel(level);

		record.setSourceClassName(sourceClass);
		record.setSourceMethodName(methodName);
		// With no bundle name given, the record reuses this logger's bundle object, so logp and
		// log messages are localized through the constructor's bundle.
		if (resourceBundleName == null || resourceBundleName.length() == 0)
			record.setResourceBundle(super.getResourceBundle());
		else
			record.setResourceBundleName(resourceBundleName);

		// The message is read back from the event so that the record and the CBE carry the same
		// text.
		record.setMessage(cbe.getMsg());

		if (params != null)
			record.setParameters(params);

		if (thrown != null)
			record.setThrown(thrown);

		log(record);
	}

	/**
	 * This a convenience method log the specified message, with the specified
	 * sourceClass and methodName along with the specified log level.
	 * 
	 * @param level
	 *            Level at which the message needs to be logged.
	 * @param message
	 *            Message to be logged
	 * @param sourceClass
	 *            name of the source class associated with the message
	 * @param methodName
	 *            name of the method associated with the message
	 */
	public void logp(Level level, String sourceClass, String methodName,
			String message) {
		logCbeMessage(level, sourceClass, methodName, null, message, null,
				(Throwable)null);
	}
	/**
	 * This a convenience method log the specified message, with the specified
	 * sourceClass and methodName along with the specified log level.
	 * 
	 * @param level
	 *            Level at which the message needs to be logged.
	 * @param message
	 *            Message to be logged
	 * @param sourceClass
	 *            name of the source class associated with the message
	 * @param methodName
	 *            name of the method associated with the message
	 * @param param parameter to be logged with the message
	 */
	public void logp(Level level, String sourceClass, String methodName,
			String message, Object param) {
		logCbeMessage(level, sourceClass, methodName, null, message,
				new Object[] { param } , null);
	}

	/**
	 * This a convenience method log the specified message, with the specified
	 * sourceClass and methodName along with the specified log level.
	 * 
	 * @param level
	 *            Level at which the message needs to be logged.
	 * @param message
	 *            Message to be logged
	 * @param sourceClass
	 *            name of the source class associated with the message
	 * @param methodName
	 *            name of the method associated with the message
	 * @param parameters parameters to be logged with the message
	 */
	public void logp(Level level, String sourceClass, String methodName,
			String message, Object[] parameters) {
		logCbeMessage(level, sourceClass, methodName, null, message, parameters,
				(Throwable)null);
	}

	/**
	 * This a convenience method log the specified message, with the specified
	 * sourceClass and methodName along with the specified log level and
	 * exception information.
	 * 
	 * @param level
	 *            Level at which the message needs to be logged.
	 * @param message
	 *            Message to be logged
	 * @param sourceClass
	 *            name of the source class associated with the message
	 * @param methodName
	 *            name of the method associated with the message
	 * @param thrown
	 *            exception information associated with the message
	 */
	public void logp(Level level, String sourceClass, String methodName,
			String message, Throwable thrown) {
		logCbeMessage(level, sourceClass, methodName, null, message, null, thrown);
	}

	/**
	 * This a convenience method to log the specified message at the specified
	 * log level along with the specified resource bundle, sourceClass, and
	 * methodName information.
	 * 
	 * @param level
	 *            Level at which the message needs to be logged.
	 * @param message
	 *            Message to be logged
	 * @param resourceBundleName
	 *            name of the resource bundle
	 * @param sourceClass
	 *            name of the source class associated with the message
	 * @param methodName
	 *            name of the method associated with the message
	 */
	public void logrb(Level level, String sourceClass, String methodName,
			String resourceBundleName, String message) {
		logCbeMessage(level, sourceClass, methodName, resourceBundleName,
				message, null, (Throwable)null);
	}

	/**
	 * This a convenience method to log the specified message at the specified
	 * log level along with the specified resource bundle, sourceClass, and
	 * methodName information.
	 * 
	 * @param level
	 *            Level at which the message needs to be logged.
	 * @param message
	 *            Message to be logged
	 * @param resourceBundleName
	 *            name of the resource bundle
	 * @param sourceClass
	 *            name of the source class associated with the message
	 * @param methodName
	 *            name of the method associated with the message
	 * @param param
	 *            parameter to be logged with the message
	 */
	public void logrb(Level level, String sourceClass, String methodName,
			String resourceBundleName, String message, Object param) {
		logCbeMessage(level, sourceClass, methodName, resourceBundleName,
				message, new Object[] { param }, null);
	}

	/**
	 * This a convenience method to log the specified message at the specified
	 * log level along with the specified resource bundle, sourceClass, and
	 * methodName information.
	 * 
	 * @param level
	 *            Level at which the message needs to be logged.
	 * @param message
	 *            Message to be logged
	 * @param resourceBundleName
	 *            name of the resource bundle
	 * @param sourceClass
	 *            name of the source class associated with the message
	 * @param methodName
	 *            name of the method associated with the message
	 * @param params
	 *            parameters to be logged with the message
	 */
	public void logrb(Level level, String sourceClass, String methodName,
			String resourceBundleName, String message, Object[] params) {
		logCbeMessage(level, sourceClass, methodName, resourceBundleName,
				message, params, null);
	}

	/**
	 * This a convenience method to log the specified message at the specified
	 * log level along with the specified resource bundle, sourceClass,
	 * methodName and exception information.
	 * 
	 * @param level
	 *            Level at which the message needs to be logged.
	 * @param message
	 *            Message to be logged
	 * @param resourceBundleName
	 *            name of the resource bundle
	 * @param sourceClass
	 *            name of the source class associated with the message
	 * @param methodName
	 *            name of the method associated with the message
	 * @param thrown
	 *            the exception information to be logged.
	 */
	public void logrb(Level level, String sourceClass, String methodName,
			String resourceBundleName, String message, Throwable thrown) {
		logCbeMessage(level, sourceClass, methodName, resourceBundleName,
				message, (Object[])null, thrown);
	}

	
	/**
	 * This a convenience method to log at the severe level.
	 * 
	 * @param message
	 */
	public void severe(String message) {
		logCbeMessage(Level.SEVERE, "", "", null, message, null, null);
	}

	/**
	 * This a convenience method to log information about throwing the specified
	 * exception. This information will be logged at finer level.
	 * 
	 * @param sourceClass
	 *            name of the source class associated with the message
	 * @param methodName
	 *            name of the method associated with the message
	 * @param thrown
	 *            exception information to be logged
	 */
	public void throwing(String sourceClass, String methodName, Throwable thrown) {
		// The sourceClass and methodName arguments are not passed on; the THROW record carries
		// empty class and method names.
		logCbeMessage(Level.FINER, "", "", null, "THROW", (Object[])null, thrown);
	}

	/**
	 * This a convenience method to log at the warning level.
	 * 
	 * @param message
	 */
	public void warning(String message) {
		logCbeMessage(Level.WARNING, "", "", null, message, null, null);
	}
}
