package com.ibm.hats.common;

import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class extends BaseInfo and is used by Business Logic objects.
 **/

public class BusinessLogicInfo extends BaseInfo
{

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	private Hashtable connection_ht;

	private HttpServletRequest request;

	private HttpServletResponse response;

	private ServletContext context;

	private ServletConfig config;

	/**
	 * Creates a BusinessLogicInfo object without a request and response.
	 * 
	 * @param textreplace
	 *            TextReplacementList
	 * @param globalvar
	 *            Hashtable
	 * @param sharedGVs
	 *            Hashtable
	 * @param presentation
	 *            HostScreen
	 * @param sessionnum
	 *            String
	 * @param render
	 *            Hashtable
	 * @param defaultRendering
	 *            Hashtable
	 * @param connection
	 *            Hashtable
	 * @param config
	 *            ServletConfig
	 */
	public BusinessLogicInfo(TextReplacementList textreplace,
			Hashtable globalvar, Hashtable sharedGVs, HostScreen presentation,
			String sessionnum, Hashtable render, Hashtable defaultRendering,
			Hashtable connection, ServletConfig config)
	{
		// No request is passed up, so an "accept-language" client locale setting falls back to the
		// default locale.
		super(textreplace, globalvar, sharedGVs, presentation, sessionnum,
				render, defaultRendering, null);
		setConnectionHashtable(connection);
		setServletConfig(config);
		// The config must not be null; the servlet context is always taken from it.
		setServletContext(config.getServletContext());
	}

	/**
	 * Creates a BusinessLogicInfo object for the given request and response.
	 * 
	 * @param textreplace
	 *            TextReplacementList
	 * @param globalvar
	 *            Hashtable
	 * @param sharedGVs
	 *            Hashtable
	 * @param presentation
	 *            HostScreen
	 * @param sessionnum
	 *            String
	 * @param render
	 *            Hashtable
	 * @param defaultRendering
	 *            Hashtable
	 * @param connection
	 *            Hashtable
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @param config
	 *            ServletConfig
	 */
	public BusinessLogicInfo(TextReplacementList textreplace,
			Hashtable globalvar, Hashtable sharedGVs, HostScreen presentation,
			String sessionnum, Hashtable render, Hashtable defaultRendering,
			Hashtable connection, HttpServletRequest request,
			HttpServletResponse response, ServletConfig config)
	{
		// Even with a request at hand, null is passed, so the locale is never taken from the
		// request's Accept-Language header.
		super(textreplace, globalvar, sharedGVs, presentation, sessionnum,
				render, defaultRendering, null);
		setConnectionHashtable(connection);
		setRequest(request);
		setResponse(response);
		setServletConfig(config);
		setServletContext(config.getServletContext());
	}

	/** The same information in the form of the runtime's business logic interface. */
	public IBusinessLogicInformation getBusinessLogicInformation() {
		return new BusinessLogicInformation(getTextReplacement(), getGlobalVariables(), getSharedGlobalVariables(),
				getHostScreen(), getSessionNumber(), getClassProperties(), getDefaultRendering(), connection_ht,
				request != null ? new com.ibm.hats.web.runtime.WebRequest(request) : null,
				response != null ? new com.ibm.hats.web.runtime.WebResponse(response) : null,
				config != null ? new com.ibm.hats.web.runtime.WebConfig(config) : null);
	}

	public void setConnectionHashtable(Hashtable connection)
	{
		connection_ht = connection;
	}

	public Hashtable getConnectionHashtable()
	{
		return connection_ht;
	}

	public void setRequest(HttpServletRequest req)
	{
		request = req;
	}

	public HttpServletRequest getRequest()
	{
		return request;
	}

	public void setResponse(HttpServletResponse res)
	{
		response = res;
	}

	public HttpServletResponse getResponse()
	{
		return response;
	}

	public void setServletContext(ServletContext context)
	{
		this.context = context;
	}

	public ServletContext getServletContext()
	{
		return context;
	}

	public void setServletConfig(ServletConfig config)
	{
		this.config = config;
	}

	public ServletConfig getServletConfig()
	{
		return config;
	}
}
