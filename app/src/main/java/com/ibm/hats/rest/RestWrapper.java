package com.ibm.hats.rest;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public abstract class RestWrapper implements RestServiceInterface {
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
	public static final String CLASSNAME = "com.ibm.hats.rest.RestWrapper";

	// members
	private Map contentHandlers = null;
	private Properties inputProperties = null;
	private Properties outputPrompts = null;
	private Properties outputProperties = null;
	public String io_name = "";

	public String getIO_name() {
		return io_name;
	}

	public void setIO_name(String io_name) {
		this.io_name = io_name;
	}

	public Properties getInputProperties() {
		return inputProperties;
	}

	public Properties getOutputPrompts() {
		return outputPrompts;
	}

	public Properties getOutputProperties() {
		return outputProperties;
	}

	public String getInputPropertyAlias(String name) {
		return inputProperties.getProperty(name);
	}

	public void setInputPropertyAlias(String name, String alias) {
		// An empty alias maps the name to itself; a null alias throws.
		if (alias.equals("")) {
			inputProperties.setProperty(name, name);
		} else {
			inputProperties.setProperty(name, alias);
		}
	}

	public String getOutputPromptAlias(String name) {
		return outputPrompts.getProperty(name);
	}

	public void setOutputPromptAlias(String name, String alias) {
		if (alias.equals("")) {
			outputPrompts.setProperty(name, name);
		} else {
			outputPrompts.setProperty(name, alias);
		}
	}

	public String getOutputPropertyAlias(String name) {
		return outputProperties.getProperty(name);
	}

	public void setOutputPropertyAlias(String name, String alias) {
		if (alias.equals(""))
			outputProperties.setProperty(name, name);
		else
			outputProperties.setProperty(name, alias);
	}

	public String[] getInputPropertyAliases() {
		// The order follows the Properties hash order, not the insertion order.
		return inputProperties.values().toArray(
				new String[inputProperties.values().size()]);
	}

	public String[] getOutputPromptAliases() {
		return outputPrompts.values().toArray(
				new String[outputPrompts.values().size()]);
	}

	public String[] getOutputPropertyAliases() {
		return outputProperties.values().toArray(
				new String[outputProperties.values().size()]);
	}

	// abstract methods that should be implemented by each generated subclass
	// subclasses should contain any custom initialization code in these method
	// implementations
	public abstract void initProperties();

	public abstract void initContentTypes();

	/**
	 * initContentTypes and initProperties run after the maps exist but before subclass fields are
	 * initialized.
	 */
	public RestWrapper() {
		// create data structures
		contentHandlers = new HashMap();
		inputProperties = new Properties();
		outputPrompts = new Properties();
		outputProperties = new Properties(); // Properties are needed only to
												// support aliases

		// initialize class
		initContentTypes();
		initProperties();
	}

	// methods
	public void setContentHandler(String contentType, ContentHandler handler) {
		contentHandlers.put(contentType, handler);
	}

	public ContentHandler getContentHandler(HttpServletRequest req) {
		ContentHandler handler = null;
		if (req.getMethod().toUpperCase().equals("GET")
				|| req.getMethod().toUpperCase().equals("DELETE")) {
			// Based on HTTP specification, the server SHOULD send a 406 (not
			// acceptable) response code
			// if the GET's Accept header does not contain any of the resource
			// representations
			// that are supplied by the server
			// here we support the weaker case, that resource respresentation is
			// the content type
			// corresponding to the first type that is present in the Accept
			// header
			String accept = req.getHeader("Accept");
			String[] contentTypes = accept == null ? new String[0] : accept.split("[;,]");
			int i = 0;
			while (handler == null && i < contentTypes.length) {
				handler = (ContentHandler) contentHandlers.get(contentTypes[i].trim());
				i++;
			}
		} else if (req.getContentType() != null)
			handler = (ContentHandler) contentHandlers.get(req.getContentType()
					.split(";")[0]);
		// perform content type parsing e.g "text/html; charset=iso-8859-1"
		return handler;
	}
}
