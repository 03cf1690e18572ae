package com.ibm.etools.iseries.logging.utils;

import com.ibm.etools.iseries.logging.utils.impl.LoggerImplUtils;

/**
 * A logging level. The constants are the levels of the logging implementation in use (see
 * LoggerImplUtils.getLevel), so they compare correctly with the levels its loggers hold.
 * From most to least severe: OFF, SEVERE, WARNING, INFO, CONFIG, FINE, FINER, FINEST, ALL.
 */
public interface Level
{
	/**
	 * Resolved once, when Level is first initialized, through the adapter LoggerImplUtils picks
	 * then. An unknown name falls back to the adapter's default level, so each name here must be
	 * one the adapter knows.
	 */
	public static final Level OFF = LoggerImplUtils.getLevel("OFF"); //$NON-NLS-1$
	public static final Level SEVERE = LoggerImplUtils.getLevel("SEVERE"); //$NON-NLS-1$
	public static final Level WARNING = LoggerImplUtils.getLevel("WARNING"); //$NON-NLS-1$
	public static final Level INFO = LoggerImplUtils.getLevel("INFO"); //$NON-NLS-1$
	public static final Level CONFIG = LoggerImplUtils.getLevel("CONFIG"); //$NON-NLS-1$
	public static final Level FINE = LoggerImplUtils.getLevel("FINE"); //$NON-NLS-1$
	public static final Level FINER = LoggerImplUtils.getLevel("FINER"); //$NON-NLS-1$
	public static final Level FINEST = LoggerImplUtils.getLevel("FINEST"); //$NON-NLS-1$
	public static final Level ALL = LoggerImplUtils.getLevel("ALL"); //$NON-NLS-1$

	/** Whether a message at level other passes this level as a threshold. */
	public boolean isLoggable(Level other);

	/** The numeric value of the level: larger is more severe. */
	public int intValue();
}
