package com.ibm.hats.runtime;

import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.RestMappingHandler;
import com.ibm.hats.rest.RestServiceInterface;
import com.ibm.hats.web.runtime.WebContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sends each request to the REST service mapped for its HTTP method and path.
 */
public class RestServlet extends HttpServlet  {

	private final  static String COPYRIGHT=
		"© Copyright IBM Corp. 2007, 2013.";
	private static final String CLASSNAME = RestServlet.class.getName();
	private static final long serialVersionUID = 1L;

	public	RestMappingHandler restMap;

	/**
	 * Servlet init method. Initializes the rest mappings.
	 * 
	 * @throws ServletException
	 */
	@Override
	public void init() throws ServletException {
		super.init();
		String appName = getServletConfig().getServletContext().getServletContextName();
		// Use the ResourceLoader class to load the REST mappings
		ResourceLoader loader = new ResourceLoader(new WebRuntimeResourceProvider(new WebContext(getServletContext())));
		// restMap must load here; every handler reads its method tables without a null check.
		restMap = loader.getRestMapping(appName);

	}

	/**
	 * Implement the HTTP GET method
	 * 
	 * @param req
	 *            contains parameters from the request
	 * @param res
	 *            the response to send back
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException {

		processRestReqeust(req, res, restMap.restMapGet);
	}

	/**
	 * Implement the HTTP POST method
	 * 
	 * @param req
	 *            contains parameters from the request
	 * @param res
	 *            the response to send back
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException {

		processRestReqeust(req, res, restMap.restMapPost);
	}

	/**
	 * Implement the HTTP PUT method
	 * 
	 * @param req
	 *            contains parameters from the request
	 * @param res
	 *            the response to send back
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void doPut(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException {

		processRestReqeust(req, res, restMap.restMapPut);
	}

	/**
	 * Implement the HTTP DELETE method
	 * 
	 * @param req
	 *            contains parameters from the request
	 * @param res
	 *            the response to send back
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void doDelete(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException {

		processRestReqeust(req, res, restMap.restMapDelete);
	}

	/**
	 * Process the rest request for the particular method - GET, PUT,POST,DELETE.
	 * If the requested URI matches a mapping its service is executed. If a match is not
	 * found the response is set to HTTP 404
	 * 
	 * @param req
	 *            contains parameters from the request
	 * @param res
	 *            the response to send back
	 * @param mapping
	 *            the map of the request method to process (GET, PUT, POST, DELETE)
	 * @throws ServletException
	 * @throws IOException
	 */
	private void processRestReqeust(HttpServletRequest req, HttpServletResponse res, HashMap mapping)
	throws ServletException, IOException {

		// Creates a session if there is none, so services can use one.
		req.getSession(true);

		try
		{
			// Uses the first charset named in Accept-Charset, ignoring any q-value or later
			// entries. A missing header fails on null and falls back to UTF-8.
			res.setCharacterEncoding(req.getHeader("Accept-Charset").split("[;,]")[0]);
		}
		catch (Exception e)
		{
			//If no Accept-Charset header is present set the response encoding to default UTF-8
			res.setCharacterEncoding("UTF-8");
		}

		//Get the request URI with context root and servlet path stripped off
		String reqUri = req.getRequestURI();
		String restUri = "";

		// Splitting "/ctx/servlet/a/b" gives ["", "ctx", "servlet", "a", "b"]; the first three
		// parts are dropped, so the path to look up becomes "a/b".
		if (reqUri.split("/").length > 3) {
			for (int i = 3; i < reqUri.split("/").length; i++) {
				restUri = restUri + "/" + reqUri.split("/")[i];
			}
			// Removes the slash the loop put before the first part.
			restUri = restUri.replaceFirst("/", "");
		}

		// Lookup is case-insensitive only if the mapping keys are stored in lower case.
		if (mapping.containsKey(restUri.toLowerCase())) {
			RestServiceInterface service = (RestServiceInterface) mapping
			.get(restUri.toLowerCase());
			// execute the rest request
			service.execute(req, res);		
		} else {

			// no mapping was found
			res.setStatus(404); // HTTP status is not found
		}      

	}

	@SuppressWarnings("unchecked")
	private void printStats(HttpServletRequest req){

		System.out.println("------------in printStats----------------");

		//Get the request URI, including the query string if present
		String reqUri = req.getRequestURI();
		String queryStr = req.getQueryString();
		String uri;
		if (queryStr == null)
			uri = reqUri;
		else 
			uri = reqUri + "?" + queryStr;

		System.out.println("request uri = " + uri);

		System.out.println("\n");	 

		String  restUri ="";
		if (reqUri.split("/").length > 3)
		{	 
			for (int i = 3; i < reqUri.split("/").length; i++){
				restUri = restUri + "/" + reqUri.split("/")[i];
			}
			restUri = restUri.replaceFirst("/", "");
			System.out.println("The URI requested is " + restUri);
		}
		else
		{
			System.out.println("URI too short.  No REST URI in request ");				
		}


		System.out.println("\n");
		System.out.println("number of mappings in restMapping.xml = " + (restMap.restMapGet.size() + restMap.restMapPut.size() + restMap.restMapPost.size() + restMap.restMapDelete.size()));
		System.out.println("The following mappings were found for GET:");
		// Get a set of the entries

		Set set = restMap.restMapGet.entrySet();
		// Get an iterator
		Iterator i = set.iterator();       
		// Display elements
		while(i.hasNext()) {
			Map.Entry me = (Map.Entry)i.next();
			System.out.println(me.getKey() + " : " + me.getValue());
		}

		System.out.println("\n");
		System.out.println("The following mappings were found for PUT:");
		// Get a set of the entries
		set = restMap.restMapPut.entrySet();
		// Get an iterator
		i = set.iterator();
		// Display elements
		while(i.hasNext()) {
			Map.Entry me = (Map.Entry)i.next();
			System.out.println(me.getKey() + " : " + me.getValue());
		}


		System.out.println("\n");
		System.out.println("The following mappings were found for POST:");
		// Get a set of the entries
		set = restMap.restMapPost.entrySet();
		// Get an iterator
		i = set.iterator();
		// Display elements
		while(i.hasNext()) {
			Map.Entry me = (Map.Entry)i.next();
			System.out.println(me.getKey() + " : " + me.getValue());
		}


		System.out.println("\n");
		System.out.println("The following mappings were found for DELETE:");
		// Get a set of the entries
		set = restMap.restMapDelete.entrySet();
		// Get an iterator
		i = set.iterator();
		// Display elements
		while(i.hasNext()) {
			Map.Entry me = (Map.Entry)i.next();
			System.out.println(me.getKey() + " : " + me.getValue());
		}

		System.out.println("------------end printStats----------------");
	}
}
