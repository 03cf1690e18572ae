package com.ibm.hats.common;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * A file from an older host publishing application (an .hpi package, an .ear or an ejb .jar)
 * that migration reads its pool, connection and macro files from.
 */
public interface IHpCommonFile {

	/** Name of the file. */
	public String getName();

	/** Names of the macro files the file holds. */
	public Vector getMacroFiles();

	/** Stream on the named member, or null when the file does not hold it. */
	public InputStream getInputStream(String filename);

	/** The named member parsed as XML. */
	public Document getXMLDocument(String filename) throws Exception;

	/** The named member as text. */
	public String getFileContents(String filename) throws Exception;

	/** The named XML member as a hashtable of its elements. */
	public Hashtable getXMLHash(String filename) throws Exception;
}
