package com.ibm.hats.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/**
 * <p>
 * Provides abstract methods that allow other classes to access XML resources. 
 */

public abstract class ResourceProvider {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	private static final String CLASSNAME = "com.ibm.hats.common.ResourceProvider";

	/**
	 * Fetches a resource as a Document object.
	 * @return Document containing the resource.
	 */
	public abstract Document getResource(String scope, String resourceName);

	/**
	 * Writes a resource to some underlying store.
	 */
	public abstract int putResource(String scope, String resourceName, Document resource);

	/**
	 * Gets the resource using the given scope and name, and returns it as a String.
	 */
	public abstract String getResourceAsString(String scope, String resourceName);

	/**
	 * Lists all the resources in the provided basename, which must have the prefix.
	 */
	public abstract String[] listResources(String scope, String basename, String prefix);

	/**
	 * <p>
	 * Parses an XML stream into a Document without validation.
	 */
	public static Document getDocumentFromStream(InputStream stream) throws Exception {
		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without validation a DOCTYPE is not checked against its DTD, so documents parse whether
		// or not their DTD is reachable.
		factory.setValidating(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setEntityResolver(new PassThruEntityResolver());
		doc = builder.parse(stream);
		return doc;
	}

	/**
	 * <p>
	 * Writes a Document into an input stream.
	 */
	public static InputStream getStreamFromDocument(Document doc) {
		return getStreamFromDocument(doc, true);
	}

	/**
	 * <p>
	 * Writes a Document into an input stream, optionally formatting the output.
	 */
	public static InputStream getStreamFromDocument(Document doc, boolean indentOutput) {
		// Stays null and is returned as null when serialization throws; the exception is only
		// printed.
		InputStream stream = null;
		try {
			// The third argument turns indentation on or off; the encoding is always UTF-8.
			OutputFormat format = new OutputFormat("XML", "UTF-8", indentOutput);
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			XMLSerializer serializer = new XMLSerializer(output, format);
			serializer.serialize(doc);
			stream = new ByteArrayInputStream(output.toByteArray());
			return stream;
		} catch (Exception e) {
			System.out.println("Exception in getDocument: " + e);
		}
		return stream;
	}

}
