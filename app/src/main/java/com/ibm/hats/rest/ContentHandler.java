package com.ibm.hats.rest;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ContentHandler {

	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
	/**
	 * Each handler maps the parsed request inputs to a Map and writes a response for one content
	 * type.
	 */
	public static final String CLASSNAME = "com.ibm.hats.rest.ContentHandler";

	// content type constants
	public static final String CONTENT_TYPE_HTML = "text/html";
	/**
	 * Form encoded bodies are parsed by the HTML handler's PUT branch.
	 */
	public static final String CONTENT_TYPE_HTML_FORM = "application/x-www-form-urlencoded";
	public static final String CONTENT_TYPE_XML = "text/xml";
	/**
	 * Also the media type that IoJsonProvider consumes.
	 */
	public static final String CONTENT_TYPE_JSON = "application/json";

	/**
	 * Parses input values for the specified input names 
	 * @param req http request from which to parse input
	 * @param inputNames list of inputs (either alias or full names)
	 */
	public Map parseInput(HttpServletRequest req, String[] inputNames);

	/**
	 * Generates output representation for the specified input and output field names
	 * @param PropertiesMap map containing property id-value pairs
	 * @param inputNames list of parsed input field prompts
	 * @param outputNames list of parsed output field prompts
	 * @param res http response to which output should be send
	 */
	public void generateOutput(Map PropertiesMap, String[] inputNames, String[] outputNames, HttpServletResponse res) throws IOException, ServletException;
}
