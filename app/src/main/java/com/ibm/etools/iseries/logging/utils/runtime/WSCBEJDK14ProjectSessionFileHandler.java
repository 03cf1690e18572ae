package com.ibm.etools.iseries.logging.utils.runtime;

import java.io.IOException;
import java.util.logging.Formatter;
import java.util.logging.SimpleFormatter;

import org.eclipse.hyades.logging.java.XmlFormatter;

/**
 * The project and session file handler of the application-server (WebSphere) Common Base
 * Event logger: the files hold Common Base Event XML when the XML format is on, plain text
 * otherwise.
 */
public class WSCBEJDK14ProjectSessionFileHandler extends JDK14ProjectSessionFileHandler
{
	WSCBEJDK14ProjectSessionFileHandler(String logDirectoryName, String baseFileName, boolean traceEnabled,
			int maxLogFiles, boolean useXMLFormatter) throws IOException
	{
		super(logDirectoryName, baseFileName, traceEnabled, maxLogFiles, useXMLFormatter);
	}

	/**
	 * Picked for each file the handler opens. With _useXMLFormatter set, every record is written
	 * as Common Base Event XML by the Hyades formatter; otherwise the JDK's plain text is used.
	 */
	protected Formatter getFileFormatter()
	{
		if (_useXMLFormatter)
		{
			return new XmlFormatter();
		}
		return new SimpleFormatter();
	}
}
