package com.ibm.etools.iseries.webfacing.portal.runtime;

/**
 * A client program that prints the version and copyright information class.
 * 
 */
public class Version
{
	/**
	 * Prints the same text versionString() returns, so a command-line run and toString() report
	 * identical version details.
	 */
	public static void main(String[] args)
	{
		System.out.println(versionString());
	}

	public static String versionString()
	{
		return "\nIBM WebFacing Portal\nVersion: "
				+ VERSION
				+ "\n\u00a9 Copyright IBM Corporation 1999, 2016. All rights reserved.\n";
	}

	/**
	 * Any instance prints as the full version banner, line breaks included.
	 */
	public String toString()
	{
		return versionString();
	}

	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2006, 2008.  All Rights Reserved.";

	private static final String VERSION = "9.5.0.0 20160226 02:47:03";
}
