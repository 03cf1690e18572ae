package com.ibm.hats.portlet;

import com.ibm.hats.runtime.IRequest;

import java.util.Properties;

/**
 * Provides initial parameters for an application based on the request.
 *
 */
public interface IInitParameterProvider {

	/**
	 * Provide a list of initial parameters.
	 * 
	 * @param req
	 *            IRequest that wraps the request object
	 * @return List of parameters for this application.
	 */
	public Properties getInitParameters(IRequest req);

	/**
	 * The portlet classes below implement getInitParameters through their superclass.
	 */
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
}
