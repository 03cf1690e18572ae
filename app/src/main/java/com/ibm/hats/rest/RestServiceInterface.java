package com.ibm.hats.rest;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Interface that all RESTful web service wrappers should implement
 */

public interface RestServiceInterface {
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
	public static final String CLASSNAME = "com.ibm.hats.rest.RestServiceInterface";

	/**
	 * Handles a REST request
	 */
	public abstract void execute(HttpServletRequest req,
			HttpServletResponse res) throws ServletException, IOException;
}
