package com.ibm.HostPublisher.MelvoVio;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoEvent;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.common.connmgr.HostSimulatorMgr;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.runtime.connmgr.Conn;
import com.ibm.hats.runtime.connmgr.ConnException;
import com.ibm.hats.runtime.connmgr.ConnMgr;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.util.Util;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
* This HostPublisher Integration Object is the Base Class for all HostPublisher Integration Objects.
* Do not instantiate this class directly. Use an Integration Object Template to generate a Integration Object,
* or extend this class.
*/
public abstract class HPubCommon implements HPubStartListener, java.io.Serializable, com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener, java.lang.Runnable {
	private static final String Copyright="\u00a9 Copyright Example Vendor 2007, 2011."; 
	private static final String CLASSNAME="com.ibm.HostPublisher.MelvoVio.HPubCommon";
	String hPubXMLProperties;
	String hPubXMLPropertiesWithoutInvoking;

	/**
	 * DO NOT use the constants defined here unless directed to do so in the Integration Object Help.
	 */
	//DO NOT ALTER STRINGS DEFINED BELOW THIS
	static final String xMLHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"+
		"<!DOCTYPE com.ibm.HostPublisher.MelvoVio.properties ["+
		"<!ELEMENT com.ibm.HostPublisher.MelvoVio.properties (inputProperties, outputProperties)>"+
		"<!ATTLIST com.ibm.HostPublisher.MelvoVio.properties name CDATA \"\">"+
		"<!ELEMENT inputProperties (inputProperty*)>"+
		"<!ELEMENT inputProperty (value)>"+
		"<!ATTLIST inputProperty name CDATA \"\">"+
		"<!ELEMENT outputProperties (outputProperty*)>"+
		"<!ELEMENT outputProperty (value*)>"+
		"<!ATTLIST outputProperty name CDATA \"\" " +
		"type (singlevalue | multivalue) 'multivalue' >" +
		"<!ELEMENT value (#PCDATA)>"+
		"]>"+
		"<com.ibm.HostPublisher.MelvoVio.properties name=\"";
	static final String xMLHeaderEnd = "\">";
	static final String xMLInputPropertyHeader = "<inputProperties>";
	static final String xMLInputPropertyTrailer = "</inputProperties>";
	static final String xMLOutputPropertyHeader = "<outputProperties>";
	static final String xMLOutputPropertyTrailer = "</outputProperties>";
	// package private
	static final String xMLPropertyHeader = "<property name =\"";
	static final String xMLIPropertyHeader = "<inputProperty name =\"";
	static final String xMLOPropertyHeader1 = " type = \"singlevalue\">";
	static final String xMLOPropertyHeader2 = " type = \"multivalue\">";
	static final String xMLOPropertyHeader = "<outputProperty name =\"";
	static final String xMLPropertyNameTrailer = "\">";
	static final String xMLValueHeader = "<value>";
	static final String xMLValueTrailer = "</value>";
	// package private
	static final String xMLIPropertyTrailer = "</inputProperty>";
	// package private
	static final String xMLOPropertyTrailer = "</outputProperty>";
	static final String xMLTrailer = "</com.ibm.HostPublisher.MelvoVio.properties>";
	static final String xMLNullValue = "<value/>";

	/**
	* IO Starting from a pool.
	**/
	public static final int BEAN_START_FROM_POOL = 0;

	/**
	 * IO Starting from a Chain.
	**/
	public static final int BEAN_START_FROM_CONNECTION = 1;
	
	/**
	 * IO Ending to a pool.
	**/
	public static final int BEAN_END_TO_POOL = 0;

	/**
	 * IO Ending to a Chain.
	**/
	public static final int BEAN_END_TO_CONNECTION = 1;

	/**
	 * IO variable of type Simple.
	**/
	public static final int HAO_VARIABLE_SIMPLE = 0;

	/**
	 * IO variable of type Array.
	**/
	public static final int HAO_VARIABLE_ARRAY = 1;

	// Variables for the HttpServlet
	/**
	 * The issuing http servlet request, if any.
	**/
	public HttpServletRequest oHttpServletRequest=null;

	/**
	 * The issuing http servlet response, if any.
	**/
	public HttpServletResponse oHttpServletResponse=null;

	/**
	 * The issuing portlet request, if any.
	 **/
	public Object oPortletRequest=null;

	/**
	 * The servlet context path (the name of the environment) when issued from a servlet.
	**/
	public String oContextPath=null;

	/**
	 * The servlet context object for this context.
	**/
	public ServletContext oServletContext=null;

	/**
	 * A vector list of output properties for the class.
	**/
	transient Vector listOfOutputProperties=new Vector();

	/**
	 * A vector list of input properties for the class.
	**/
	transient Vector listOfInputProperties=new Vector();

	/**
	 * Default suffix to all output variables. Note: This for use internally, not to be used by
	 * customers.
	**/
	static final String hPubOutputParmSuffix="_";

	/**
	 *  Specifies level for HostPublisher debugging trace information.  The higher the number, the more information traced.
	 **/
	int hPubDebugLevel=0x00000000;
	
	/**
	 * Name of the Integration Object. Used for tracing.
	**/
	public String className=getClass().getName();

	/**
	* IO Starting from Main.
	**/
	public static final int START_FROM_MAIN=0;

	/**
	 * IO Starting from an ECL Event.
	**/
	public static final int START_FROM_EVENT=1;

	/**
	* IO Starting from an HTTP Servlet Request.
	**/
	public static final int START_FROM_SERVLET_REQUEST=2;

	/**
	 * IO Starting from a direct process request method in an extended service
	 **/
	public static final int START_FROM_PROCESSREQUEST=3;

	/**
	 * The start method the IO was started from.
	 **/
	// Default to Main
	public int intStartMethod=START_FROM_MAIN;

	transient long hPubStartWorkTime;
	transient long hPubEndWorkTime;
	transient Vector listenerList=new Vector();

	// Connection manager and connection
	com.ibm.hats.runtime.connmgr.ConnMgr oHPConnMgr;
	/**
	 * The connection is transient and is never carried across serialization. It must be acquired
	 * again for each run.
	 */
	transient Conn oConn;

	// Start type for HostPublisher (pool or chain)
	public int hPubStartType=BEAN_START_FROM_POOL;
	
	// End type for HostPublisher (pool or chain)
	public int hPubEndType=BEAN_END_TO_POOL;

	/**
	* @description: The pool (data source) that the Integration Object connects to.
	* If started from within a chain, might need to specify context path before the pool name.
	**/
	public String hPubStartPoolName=null;

	/**
	 * @description: A Properties object that contains connection override entries for the Host-Connection defined by hPubStartPoolName.
	 * When set, acquireSessionFromSessionManager uses these values to create a new pool.
	 **/
	public Properties hPubConnectionOverrides=null;

	/**
	 * chain (data source) that the Integration Object connects to, if any.
	**/
	public String hPubStartChainName=null;

	/**
	 * chain that the Integration Object ends to, if any.
	**/
	public String hPubEndChainName=null;

	/**
	 * Indicates whether or not to preserve the connection on error.
	**/
	public boolean hPubSaveConnOnError=false;

	/**
	 * If an uncaught exception occurs while the Integration Object is executing, you may supply
	 * a return jsp page to be used as the error page. The passed parameter is the
	 * jsp page name.
	**/
	public String hPubErrorPage=null;

	/**
	 * If an uncaught exception occurs while the Integration Object is executing and an error page
	 * has been defined, this is the resulting path and page. If no error page was set,
	 * this will be null.
	**/
	public String hPubCompleteErrorPagePath=null;

	/**
	 * The explanation of the reasons why the Integration Object threw an exception to be thrown
	 * to original caller (if the caller was not a servlet).
	**/
	public Exception hPubErrorException=null;
	/**
	 * The value is 0 until responseWithError sets it to 1. hasErrorOccurred also requires
	 * hPubErrorException.
	 */
	public int hPubErrorOccurred=0;
	public java.lang.String hPubErrorMessage=null;

	/**
	 * Started by a previous Integration Object.
	 **/
	public String hPubLinkKey=null;

	/**
	 * Turn on tracing for this Integration Object.
	 **/
	public boolean HPubTracingOn=false;

	/**
	 * The Bean Name.
	 **/
	public String hPubBeanName=null;

	/**
	 * The Bean Type. This value is set when the Integration Object is generated. It defines the
	 * name of this Integration Object.
	**/
	public String hPubBeanType=null;

	/**
	 * This property contains the macro access handle name.
	 */
	public String hPubAccessHandle = null;

	/**
	 * This property contains the name of a Xslt style sheet (xsl) file that this Integration Object should use to translate the XML.
	**/
	public String styleSheet = null;

	/**
	 * This property is used to pass in xml data.
	**/
	public String xmlData = null;

	/**
	 * Constructor for the base class <b>HPubCommon</b>.
	 **/
	public HPubCommon() {
		super();	
		try {
			// Tracing lookup failures are ignored, leaving tracing off. A NullPointerException
			// here must not stop construction.
			HPubTracingOn=com.ibm.hats.util.Ras.isIOClassTracing(className);
		}
		catch (NullPointerException e) {
			//ignore
		}
		hPubRes = ResourceBundle.getBundle("com.ibm.HostPublisher.MelvoVio.HPub_Resources", Locale.getDefault());
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceEntry(className,"HPubCommon", getIOVersion());
		}
		// This runs while the subclass is still being constructed, so an error recorded here is
		// set before any subclass field initializers run.
		findInputOutputParmProperties();
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"HPubCommon", getIOVersion());
		}
	}

	/**
	 * Does the work of the Integration Object.
	 *
	 * See the startHereCommon() method for the processing that is
	 * done around it.
	 */

	protected abstract void DoTheWork();

	/*
		Below are the methods that use the HPubStartEvent
	*/

	/*
		Listener (allows java beans to start on a event)
		This method really activates the Integration Object
	*/
	/**
	 *  hPubStartPerformed (Stock Method)
	 *
	 */

	public void hPubStartPerformed(HPubStartEvent evt) {
		allowTracing();
		intStartMethod=START_FROM_EVENT;
		// The work runs on a new thread, so this returns at once. Completion is reported through
		// fireRequestCompleteEvent, and run() discards any BeanException.
		Thread newThread = new Thread(this);
		newThread.start();
	}

	/*
		Non-listener method to fire off an event when
		a Integration Object has completed its work
	*/
	/**
	 * fireRequestCompleteEvent (Stock Method)
	 */
	protected void fireRequestCompleteEvent(RequestCompleteEvent RequestCompleteEvent)
	{
		Vector currentListenerList=null;
		if (HPubTracingOn)   {
			com.ibm.hats.util.Ras.traceEntry(className,"RequestCompleteEvent");
		}
		// make a copy of the listener list in case
		// anyone adds/removes listeners

		synchronized(this) {
			// The list is cloned under the same lock as add/remove, so listeners can register or
			// deregister during notification without disturbing this walk. Callbacks are made
			// outside the lock.
			currentListenerList=(Vector)listenerList.clone();
		}

		// walk through the listener list and
		// call the hPubReqComplete method

		for (int i=0; i<currentListenerList.size(); i++) {
			HPubReqCompleteListener listener=(HPubReqCompleteListener)currentListenerList.elementAt(i);
			listener.hPubReqComplete(RequestCompleteEvent);
		}
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"RequestCompleteEvent");
		}
	}
	/*
		Non-listener method
	*/
	/**
	 * addHPubReqCompleteListener (Stock Method)
	 */

	public synchronized void addHPubReqCompleteListener(HPubReqCompleteListener listenerToAdd) {
		listenerList.addElement(listenerToAdd);
	}
	/*
		Non-listener method
	*/
	/**
	 *  removeHPubReqCompleteListener (Stock Method)
	 */
	
	public synchronized void removeHPubReqCompleteListener(HPubReqCompleteListener listenerToRemove) {
		listenerList.removeElement(listenerToRemove);
	}
	/**
	 * allowTracing (Stock Method)
	 * 
	 * If tracing, ensure the Integration Object enters trace.
	 */
	
	public void allowTracing() {
		HPubTracingOn=com.ibm.hats.util.Ras.isIOClassTracing(className);
	}
	
	/**
	 * run (Stock Method)
	 * 
	 * Entry into Java thread.
	 */
	public void run() {
		try {
			startHereCommon();
		} catch (BeanException oException) {} // keep eating the exception. can't hand it back to a caller 
	}
	
	/*
	  Determine if we should have the error handling code
	  return a exception to the caller or throw one.
	  
	  The Integration Object has special error handling code for 3.5 Integration Objects
	  started from a servlet request. On an error, depending on the error page
	  setting, you may get the redirect to the error page
	  or a nothing response.
	  Integration Objects started from an event do not throw; all other cases
	  throw exceptions on a error.
	*/ 
	/**
	 * getErrorResponseType (Stock Method)
	 *
	 */

	protected int getErrorResponseType() {
		// Depending on the error page setting, you may see a redirect
		// or what is called a nothing response.
		
		if((intStartMethod==START_FROM_SERVLET_REQUEST)&&(oHttpServletResponse!=null)&&(getIOTemplateVersion()==(float)3.5)) {
			// Only a 3.5-template object started by a servlet with a response can redirect or give
			// a nothing response. A non-empty error page means redirect. A page cleared through
			// setHPubErrorPage(null) means nothing. An empty page, or one never set, falls through
			// to throwing.
			if((hPubErrorPage==null)||(hPubErrorPage.length()==0)) {
				// errorPageSetToNull tells an explicit null from the default null, and only the
				// explicit one suppresses the exception.
				if ((hPubErrorPage==null) && (errorPageSetToNull)) {
					return ERT_NOTHING;
				}
			}
			else {
				return ERT_REDIRECT;
			}
		}
		// If we are in an event, then don't try to throw the error at all
		if (intStartMethod==this.START_FROM_EVENT) {
			return ERT_EVENT;
		}
		else {
			return ERT_THROW;
		}
	}

	/**
	 * hasErrorOccurred (Stock Method)
	 */

	public boolean hasErrorOccurred() {
		// Just look at the hPubErrorOccurred indicator which encapsulates all error conditions.
		// Note: Code in responseWithError sets both the hPubErrorOccurred and hPubErrorException
		// variables. Both need to be kept in sync.
		if(hPubErrorOccurred!=0&&hPubErrorException!=null) {
			return true;
		}
		return false;
	}
	
	/*
	   This method stores the Http servlet request and response (if any)
	   and then calls startHereCommon(), which calls DoTheWork()
	   that actually does the work of the bean.
	 */

	/**
	 * doHPTransaction (Stock Method)
	 *
	 * @exception BeanException
	 */
	public void doHPTransaction(HttpServletRequest req, HttpServletResponse resp) 
	  	throws BeanException {

		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceEntry(className,"doHPTransaction", getIOVersion());
		}
		
		// Indicate start method
		intStartMethod = START_FROM_SERVLET_REQUEST;
		
		oHttpServletRequest=req;
		oHttpServletResponse=resp;

		// make sure request is not null, to prevent possible nullpt exception below
		if (oHttpServletRequest != null) {
			// getSession() here creates a session if none exists.
			oContextPath=oHttpServletRequest.getContextPath();
			// Get the servlet context
			oServletContext = oHttpServletRequest.getSession().getServletContext();
		}
		// The response type is decided before the work runs, from the start method, the response
		// and the error page. Only the throw type lets startHereCommon's exception reach the
		// caller. Otherwise it is swallowed and the error is left in the error fields.
		if(getErrorResponseType()==ERT_THROW) {
			startHereCommon();
		}
		else {
			try {
				startHereCommon();
			}
			catch (BeanException oException) {} // keep eating the exception. can't hand it back to a caller
		}
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"doHPTransaction");
		}
		return;
	}

	/**
	 * processRequest (Stock Method)
	 * 
	 * This method is called if this Integration Object was created from an existing Extended Service.
	 *
	 * @exception BeanException
	 */
	public void processRequest() throws BeanException {
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceEntry(className,"processRequest", getIOVersion());
		}
		
		// Indicate start method
		intStartMethod = START_FROM_PROCESSREQUEST;
		
		// Get the path from the servlet
		try {
			// Probing for the Axis class first means a missing Axis runtime ends in the catch
			// below instead of failing later. Any Throwable, including a missing servlet in the
			// message context, leaves oServletContext unchanged.
			Class.forName("org.apache.axis.MessageContext");
			
			//get the servlet from the message context
			HttpServlet servlet = (HttpServlet)MessageContext.getCurrentContext().getProperty(HTTPConstants.MC_HTTP_SERVLET);
			//get the context from servlet
			this.oServletContext = servlet.getServletContext();
			
		} catch (Throwable e) {
			// Do nothing, Axis is not available
		}
		
		
		startHereCommon();
		
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"processRequest");
		}
		return;
	}
	/*
		Once the parms are loaded, this method is called to actually do
		the work of the Integration Object
	*/
	private void startHereCommon() throws BeanException {
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceEntry(className,"startHereCommon");
		}

		java.util.Date dateTimeStamp=new java.util.Date();
		hPubStartWorkTime=dateTimeStamp.getTime();

		/*
			DoTheWork does the work of the bean
		*/

		DoTheWork();
		endHereCommon();
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"startHereCommon");
		}

	}

	private void endHereCommon() throws BeanException {
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceEntry(className,"endHereCommon");
		}
		java.util.Date dateTimeStamp=new java.util.Date();
		hPubEndWorkTime=dateTimeStamp.getTime();

		// The exception is thrown before the completion event would fire. That is only possible
		// for non-event starts, so event listeners are still told about a request that failed.
		if(hasErrorOccurred()&&getErrorResponseType()==ERT_THROW) {
			if (HPubTracingOn) {
				com.ibm.hats.util.Ras.trace(className,"endHereCommon", "Throw Exception");
			}
			BeanException beanException = null;
			// An existing BeanException is rethrown as it is rather than wrapped a second time.
			if (hPubErrorException instanceof BeanException)
				beanException = (BeanException)hPubErrorException;
			else
				beanException = new BeanException(hPubErrorException);
			throw(beanException);
		}
		// Listeners are notified only for event starts, not for servlet, main or processRequest
		// starts.
		if (intStartMethod==START_FROM_EVENT)
      {
			RequestCompleteEvent hPubDBEvent=new RequestCompleteEvent(this);
			fireRequestCompleteEvent(hPubDBEvent);
		}
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"endHereCommon");
		}
	}

	protected void printWithTime(java.lang.String stringToBePrinted)
	{
		java.util.Date dateTimeStamp=new java.util.Date();
	}

	/*
		Acquire the bean's session from the connection manager.
		This session could be via a web session, a link key
		session, or the connection pool.
	*/

	/**
	 * acquireSessionFromSessionManager (Stock Method)
	 *
	 * @return The conn just acquired
	 */
	protected Conn acquireSessionFromSessionManager(String stringBeanName)
	{
		if (HPubTracingOn)
		{
			com.ibm.hats.util.Ras.traceEntry(className,"acquireSessionFromSessionManager");
		}
		
		try
		{
			oHPConnMgr=ConnMgr.getManager();
			
			if(oHPConnMgr==null)
			{
				HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
				oErrorsToLog.handleMessage(oHttpServletRequest, stringBeanName, className, "acquireSessionFromSessionManager", "HPConnMgr_Error_1", HPubTracingOn);
				responseWithErrorKey("HPConnMgr_Error_1");
				
				if (HPubTracingOn)
				{
					com.ibm.hats.util.Ras.traceExit(className,"acquireSessionFromSessionManager");
				}
				return null;
			}

			// hPubStartType picks the source of the connection. Pool starts look up a pool by
			// name. Connection starts reuse a chained connection by link key or from the web
			// session. Any other value is recorded as an internal error.
			switch(hPubStartType)
			{
				case BEAN_START_FROM_POOL:

					// For the two start types this exit trace is written before the acquisition is
					// attempted, and the error paths write it again.
					if (HPubTracingOn)
					{
						com.ibm.hats.util.Ras.traceExit(className,"acquireSessionFromSessionManager");
					}
					
					try
					{
						ResourceLoader resLoader = new ResourceLoader (new IOResourceProvider(this));
						// Use the overall context path first
						String hsContextPath = oContextPath;
						String hsPubStartPoolName = hPubStartPoolName;
						
						//If the context path not set, but pool name contains context path, we split them
						if ((hsContextPath == null) && (hsPubStartPoolName != null)) {
							String[] aPubStartPoolName = hsPubStartPoolName.split("/");
			
							if (aPubStartPoolName.length == 2) {
								hsContextPath = aPubStartPoolName[0];
								hsPubStartPoolName = aPubStartPoolName[1];
							}
						}

						// The split names are used only for the resource lookup. hPubStartPoolName
						// itself keeps its original value.
						PoolSpec pconn = resLoader.getConnection(hsContextPath, hsPubStartPoolName);
						
						if(pconn != null)
						{					
							ConnSpec conn = pconn.getConnSpec();
		
							if( null != conn) {
								if(conn.useHostSimulationTrace()) {
									
									HHostSimulator hostsim = resLoader
											.getHostSimulation(hsContextPath, conn.getHostSimulationName());
	
									// When host simulation tracing is on, the simulator adds its
									// settings to the overrides, which is why an empty Properties
									// is created first. A non-null overrides object then makes the
									// code below build a new pool.
									if (hPubConnectionOverrides == null)
										hPubConnectionOverrides = new Properties();
									hostsim.overrideHostSimulatorConnectionParameters(
											hPubConnectionOverrides);
									//Add the host simulator
									HostSimulatorMgr.getManager().addHostSimulator(oContextPath, hostsim, true);
									
								}
							}
						}
						
						// A successfully created override pool replaces hPubStartPoolName for
						// good, so later calls and getHPubStartPoolName see the generated pool
						// name. A null result keeps the original name.
						if (hPubConnectionOverrides != null) {
							String newIOStartPool = createNewHPubStartPool(oHttpServletRequest);
							if (newIOStartPool != null) // Pool was successfully created - else let old code try, which will probably generate an unknown pool error
								hPubStartPoolName = newIOStartPool;
						}

						oConn=oHPConnMgr.acquireConnectionFromPool(hPubStartPoolName, oHttpServletRequest, this, hPubDebugLevel);
					}
					catch (ConnException oException)
					{
						HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
						oErrorsToLog.handleException(oException, oHttpServletRequest, stringBeanName, className, "acquireSessionFromSessionManager", HPubTracingOn);
						responseWithError(oException);
						if (HPubTracingOn)
						{
							com.ibm.hats.util.Ras.traceExit(className,"acquireSessionFromSessionManager");
						}
						return null;
						}
					catch (Exception e)
					{
						HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
						oErrorsToLog.handleException(e, oHttpServletRequest, stringBeanName, className, "acquireSessionFromSessionManager", HPubTracingOn);
						responseWithErrorKey("Unexpected_Exception", e.getMessage());
						if (HPubTracingOn)
						{
							com.ibm.hats.util.Ras.traceExit(className,"acquireSessionFromSessionManager");
						}
						return null;
					}
					return oConn;
	
										case BEAN_START_FROM_CONNECTION:
	
						if (HPubTracingOn)
						{
							com.ibm.hats.util.Ras.traceExit(className,"acquireSessionFromSessionManager");
						}
						
						try
						{
							// Event and processRequest starts have no web session, so a chained
							// connection can only be found by hPubLinkKey. Without it the start
							// fails with BeanConn_Error_4.
							if(intStartMethod==START_FROM_EVENT||intStartMethod==START_FROM_PROCESSREQUEST)
							{
								if (HPubTracingOn)
								{
									com.ibm.hats.util.Ras.trace(className,"acquireSessionFromSessionManager", "Acquire From NON-Web session");
								}
								
								if(hPubLinkKey!=null)
								{
			
									oConn=oHPConnMgr.acquireConnectionWithKey(hPubLinkKey, hPubStartChainName, this);
								}
								else
								{
									if (HPubTracingOn)
									{
										com.ibm.hats.util.Ras.trace(className,"acquireSessionFromSessionManager", "Error No link key when bean started from a chain");
									}
									
									HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
									oErrorsToLog.handleMessage(oHttpServletRequest, stringBeanName, className, "acquireSessionFromSessionManager", "BeanConn_Error_4", HPubTracingOn);
									responseWithErrorKey("BeanConn_Error_4");
									
									if (HPubTracingOn)
									{
										com.ibm.hats.util.Ras.traceExit(className,"acquireSessionFromSessionManager");
									}
									return null;
								}
							}
							else
							{
								// Acquire session from within WebSession using HTTPServletRequest object.
								oConn=oHPConnMgr.acquireConnectionFromWebsession(oHttpServletRequest, hPubStartChainName, this);
								
								// Set the start pool name from the acquired connection.
								setHPubStartPoolName(oConn.getPool().getPoolSpec().getName());
							}
						}
						catch (ConnException oException)
						{
							HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
							oErrorsToLog.handleException(oException, oHttpServletRequest, stringBeanName, className, "acquireSessionFromSessionManager", HPubTracingOn);
							responseWithError(oException);
							
							if (HPubTracingOn)
							{
								com.ibm.hats.util.Ras.traceExit(className,"acquireSessionFromSessionManager");
							}
							return null;
						}
						// Exception handling for random errors
						catch (Exception oException)
						{
							HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
							oErrorsToLog.handleException(oException, oHttpServletRequest, stringBeanName, className, "acquireSessionFromSessionManager", HPubTracingOn);
							responseWithErrorKey("Unexpected_Exception", oException.getMessage());
							
							if (HPubTracingOn)
							{
								com.ibm.hats.util.Ras.traceExit(className,"acquireSessionFromSessionManager");
							}
							return null;
						}
						return oConn;
					default:
						// Should never happen - serious internal error.
						HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
						oErrorsToLog.handleMessage(oHttpServletRequest, stringBeanName, className, "acquireSessionFromSessionManager", "Internal_Error_1", HPubTracingOn);
						responseWithErrorKey("Internal_Error_1");
						
						if (HPubTracingOn)
						{
							com.ibm.hats.util.Ras.traceExit(className,"acquireSessionFromSessionManager");
						}
						return null;
			}
		}
		catch (ConnException oException)
		{
			HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
			oErrorsToLog.handleException(oException, oHttpServletRequest, stringBeanName, className, "acquireSessionFromSessionManager", HPubTracingOn);
			responseWithError(oException);
			// Unlike the other exits, this trace is written even when tracing is off.
			com.ibm.hats.util.Ras.traceExit(className,"acquireSessionFromSessionManager");
			return null;
		}
		catch (Exception oException)
		{
			HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
			oErrorsToLog.handleException(oException, oHttpServletRequest, stringBeanName, className, "acquireSessionFromSessionManager", HPubTracingOn);
			responseWithErrorKey("Unexpected_Exception", oException.getMessage());
			
			if (HPubTracingOn)
			{
				com.ibm.hats.util.Ras.traceExit(className,"acquireSessionFromSessionManager");
			}
			return null;
		}
	}
	/**
	 * createNewHPubStartPool (Stock Method)
	 * 
	 * Creates a pool from the start pool and the connection overrides.
	 *
	 * @return the new pool name, or null
	 */
	private String createNewHPubStartPool(HttpServletRequest httpServletRequest) {
		if (HPubTracingOn)
		{
			com.ibm.hats.util.Ras.traceEntry(className,"createNewHPubStartPool");
		}
		String newPoolName = HPubPoolFactory.create(hPubStartPoolName, hPubConnectionOverrides, httpServletRequest);
		
		if (HPubTracingOn)
		{
			com.ibm.hats.util.Ras.traceExit(className,"createNewHPubStartPool", newPoolName);
		}
		return newPoolName;
	}
	
	/**
		Find all the Input/Output Parm properties for this Integration Object
		
	 */
	protected void findInputOutputParmProperties()
	{
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceEntry(className,"findInputOutputParmProperties");
		}

		try {
			// Introspection uses the runtime class, so properties of the generated subclass are
			// found even though this runs in the base constructor.
			BeanInfo bif = Introspector.getBeanInfo(this.getClass());
			PropertyDescriptor[] propertyWorkArray = bif.getPropertyDescriptors();
			for (int j = 0; j < propertyWorkArray.length; j++)
			{
				// Ignore some internal IO variables
				if (!propertyWorkArray[j].getName().equals("hPubXMLProperties") &&
					!propertyWorkArray[j].getName().equals("hPubXMLPropertiesWithoutInvoking") &&
					!propertyWorkArray[j].getName().equals("hPubOutputParmSuffix") &&
					!propertyWorkArray[j].getName().equals("hPubStartPoolName") &&
					!propertyWorkArray[j].getName().equals("hPubConnectionOverrides") &&
					!propertyWorkArray[j].getName().equals("hPubStartChainName") &&
					!propertyWorkArray[j].getName().equals("hPubEndChainName") &&
					!propertyWorkArray[j].getName().equals("hPubStartType") &&
					!propertyWorkArray[j].getName().equals("hPubEndType") &&
					!propertyWorkArray[j].getName().equals("hPubErrorOccurred") &&
					!propertyWorkArray[j].getName().equals("hPubErrorMessage") &&
					!propertyWorkArray[j].getName().equals("hPubWarningCode") &&
					!propertyWorkArray[j].getName().equals("HPubMacroMessage") &&
					!propertyWorkArray[j].getName().equals("HPubScreenState") &&
					!propertyWorkArray[j].getName().equals("hPubErrorException") &&
					!propertyWorkArray[j].getName().equals("hPubSQLErrorException") &&
					!propertyWorkArray[j].getName().equals("hPubSQLWarningException") &&
					!propertyWorkArray[j].getName().equals("hPubLinkKey") &&
					!propertyWorkArray[j].getName().equals("hPubOutputParmSuffix") &&
					!propertyWorkArray[j].getName().equals("hPubSaveConnOnError") &&
					!propertyWorkArray[j].getName().equals("hPubAccessHandle") &&
					!propertyWorkArray[j].getName().equals("styleSheet") &&
					!propertyWorkArray[j].getName().equals("xmlData")
				)
				{
					// Read/write properties are inputs, read-only properties are outputs.
					if(propertyWorkArray[j].getReadMethod()!=null&&propertyWorkArray[j].getWriteMethod()!=null) {
						// A property with both a getter and a setter is an input. A getter alone
						// makes it an output. A setter alone is not listed at all.
						listOfInputProperties.addElement(propertyWorkArray[j]);
					}
					if(propertyWorkArray[j].getReadMethod()!=null&&propertyWorkArray[j].getWriteMethod()==null) {
						listOfOutputProperties.addElement(propertyWorkArray[j]);
					}
				}
			}
		}
		catch (IntrospectionException oException)
		{
			HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
			oErrorsToLog.handleException(oException, oHttpServletRequest, null, className, "findInputOutputParmProperties", HPubTracingOn);
			responseWithErrorKey("Introspection_Error_1");
		}
		catch (Exception oException)
		{
			HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
			oErrorsToLog.handleException(oException, oHttpServletRequest, null, className, "findInputOutputParmProperties", HPubTracingOn);
			responseWithErrorKey("Unexpected_Exception", oException.getMessage());
		}
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"findInputOutputParmProperties");
		}
	}
	/**
         * Returns a XML document with the input/output property structure for this object rendered with the specified XSL style document..
         *
         * @param serverStyleSheet -- the XSL style document
         * 
		 * @return String - XML document.
	 	 */
	public String getHPubXMLProperties(String serverStyleSheet) {
		String xmlDoc = getHPubXMLProperties();
    	StringBuffer stringbufferXMLProperties = new StringBuffer();
    	stringbufferXMLProperties.append(xmlDoc);
		Document doc2 =  null;
		try { 
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance(); 
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder(); 
			doc2 = docBuilder.parse(new InputSource(new StringReader(xmlDoc))); 
		}  
		catch(Exception e1) { 
			e1.printStackTrace(System.out);
		}
		// The style sheet name must be longer than one character to be applied. In every other
		// case, and after a transform failure, the method returns an empty string rather than the
		// untransformed XML.
		if(serverStyleSheet!=null&&serverStyleSheet.length()>1) {
		    // The buffer starts at 100000 bytes and grows as needed. With autoflush on, the
		    // writer's output is in the byte stream once transform returns.
		    ByteArrayOutputStream bytes = new ByteArrayOutputStream(100000);
		    PrintWriter out = new PrintWriter(bytes, true);
			try {
				printXMLDocumentWithStyle(doc2, out, serverStyleSheet);
				return bytes.toString();
			} catch (Exception ee) {
				ee.printStackTrace(System.out);
			}
		}
    	return new String();
	}
	private static Class classInputStream, classWriter;
	private void printXMLDocumentWithStyle(Document doc, PrintWriter out, String XSLDoc) {
		try {
			// Use reflection API to avoid compile issues with older Java Runtimes
			// without this, they will have problems even though this code will never be used with those rutntimes.
			Class tFactoryClass = Class.forName("javax.xml.transform.TransformerFactory");
			Method newInstanceMethod = tFactoryClass.getMethod("newInstance", null);
			Object tFactoryObj = newInstanceMethod.invoke(null, null);		
			Class streamSourceClass = Class.forName("javax.xml.transform.stream.StreamSource");
			// The Class objects for InputStream and Writer are looked up once and cached in static
			// fields.
			Constructor co = streamSourceClass.getConstructor(classInputStream==null?classInputStream=classForName("java.io.InputStream"):classInputStream);
			// The style sheet is loaded as a classpath resource relative to the root, so "s.xsl"
			// means "/s.xsl".
			Object streamSourceObj = co.newInstance(getClass().getResourceAsStream("/"+XSLDoc));
			Class sourceClass = Class.forName("javax.xml.transform.Source");
			Method newTransformerMethod = tFactoryClass.getMethod("newTransformer", new Class[] {sourceClass});
			Object transformerObj = newTransformerMethod.invoke(tFactoryObj, new Object[] {streamSourceObj});
			Class streamResultClass = Class.forName("javax.xml.transform.stream.StreamResult");
			co = streamResultClass.getConstructor(classWriter==null?classWriter=classForName("java.io.Writer"):classWriter);
			Object streamResultObj = co.newInstance(out);
			Class domSourceClass = Class.forName("javax.xml.transform.dom.DOMSource");
			Class nodeClass = Class.forName("org.w3c.dom.Node");
			co = domSourceClass.getConstructor(nodeClass);
			Object domSourceObj = co.newInstance(doc);
			Class transformerClass = Class.forName("javax.xml.transform.Transformer");
			Class resultClass = Class.forName("javax.xml.transform.Result");
			Method transformMethod = transformerClass.getMethod("transform", new Class[] {sourceClass, resultClass});
			transformMethod.invoke(transformerObj, new Object[] {domSourceObj, streamResultObj});
		} 
		catch(Exception x) {
			x.printStackTrace(System.out);
		}
	}
	/**
	 * Returns a XML document with the input/output property structure for this object.
	 * 
	 * This method returns an XML document with the name of the bean, the input property names with their current values,
	 * and the output parm property names with their current value (which would be null unless an event set them).
	 *
	 * @return String - XML document.
	 */
	public String getHPubXMLProperties()
	{
		return getHPubXMLProperties(false);
	}

	/**
	 * Returns an xml document with the input/output property structure for this object.
	 * 
	 * This method returns an xml document with the name of the bean, the input property names, but not attempt to
	 * retrieve the current property values.
	 *
	 * @return String - Xml document.
	 */
	public String getHPubXMLPropertiesWithoutInvoking()
	{
		return getHPubXMLProperties(true);
	}
	
	/**
	 * When bGetValuesOnly is true the getters are never invoked, so every property is written as
	 * <value/> and only the structure is produced.
	 */
	public String getHPubXMLProperties(boolean bGetValuesOnly)
	{
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceEntry(className,"getHPubXMLProperties");
		}
		
		StringBuffer stringbufferXMLProperties = new StringBuffer();

		// Do the Header
		stringbufferXMLProperties.append(xMLHeader);
		stringbufferXMLProperties.append(className);
		stringbufferXMLProperties.append(xMLHeaderEnd);

		// Do the Input Property Header
		if (listOfInputProperties == null) {
			// Build the list of input/output properties
			listOfInputProperties = new Vector();
			listOfOutputProperties = new Vector();
			findInputOutputParmProperties();
		}

		// If a class has no inputs, the whole inputProperties element is left out even though the
		// DTD lists it as required.
		if (listOfInputProperties.size() != 0)
		{
			// Input properties found. Write the input properties portion of the XML document

			// Do the Input Property Data
			stringbufferXMLProperties.append(xMLInputPropertyHeader);

			// Now cycle through the list of Inputproperties and get the data for them
			if (!bGetValuesOnly) {
				// A failing getter aborts the whole document. The caller gets null and the error
				// fields are already set.
				if (getHPubXMLInOrOut(stringbufferXMLProperties, listOfInputProperties, true) == null)
					return null;
			} else {
				getHPubXMLInOrOut(stringbufferXMLProperties, listOfInputProperties, true, true);
			}

			// Do the Input Property Trailer
			stringbufferXMLProperties.append(xMLInputPropertyTrailer);
		}
		// deal with outputs if there are any
		if (listOfOutputProperties == null)
		{
			// Build the list of input/output properties
			listOfInputProperties = new Vector();
			listOfOutputProperties = new Vector();
			findInputOutputParmProperties();
		}
		if (listOfOutputProperties.size() != 0)
		{
			stringbufferXMLProperties.append(xMLOutputPropertyHeader);

			if (!bGetValuesOnly) {
				if (getHPubXMLInOrOut(stringbufferXMLProperties, listOfOutputProperties, false) == null) {
					return null;
				}
			} else {
				getHPubXMLInOrOut(stringbufferXMLProperties, listOfOutputProperties, false, true);
			}
			// Do the Output Property Trailer
			stringbufferXMLProperties.append(xMLOutputPropertyTrailer);
		}
		// Do the Integration Object Trailer
		stringbufferXMLProperties.append(xMLTrailer);
		// The result is the fixed XML header and DTD, the class name as the root's name attribute,
		// the optional input and output sections, and then the trailer.
		String stringXMLProperties = new String(stringbufferXMLProperties.toString());
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"getHPubXMLProperties");
		}
		return stringXMLProperties;
	}

	/**
	 * retrieve the Properties for inputs or outputs for the XML entry.
	 *
	 * @param stringbufferXMLProperties xml buffer
	 * @param listOfProperties properties descriptor
	 * @param isInputProperty true for input properties, false for output properties
	 *
	 * @return String - null if error and a string if success.
	 */
	protected String getHPubXMLInOrOut(StringBuffer stringbufferXMLProperties, Vector listOfProperties, boolean isInputProperty) {
		return this.getHPubXMLInOrOut(stringbufferXMLProperties, listOfProperties, isInputProperty, false)	;
	}
	protected String getHPubXMLInOrOut(StringBuffer stringbufferXMLProperties, Vector listOfProperties, boolean isInputProperty, boolean bGetValuesOnly)	{
		for (int i = 0; i < listOfProperties.size(); i++) {
			String stringThisProperty=((PropertyDescriptor)listOfProperties.elementAt(i)).getName();
				// Ignore Internal HostPublisher fields.
				if(!stringThisProperty.equals("hPubStartWorkTime") &&
				   !stringThisProperty.equals("hPubEndWorkTime") &&
				   !stringThisProperty.equals("hPubXMLProperties") &&
				   !stringThisProperty.equals("hPubXMLPropertiesWithoutInvoking") &&
				   !stringThisProperty.equals("hPubBeanType") &&
				   !stringThisProperty.equals("hPubOutputParmSuffix") &&
				   !stringThisProperty.equals("hPubStartPoolName") &&
				   !stringThisProperty.equals("hPubStartChainName") &&
				   !stringThisProperty.equals("hPubEndChainName") &&
				   !stringThisProperty.equals("hPubStartType") &&
				   !stringThisProperty.equals("hPubEndType") &&
				   !stringThisProperty.equals("hPubErrorOccurred") &&
				   !stringThisProperty.equals("hPubErrorMessage") &&
				   !stringThisProperty.equals("hPubWarningOccurred") &&
				   !stringThisProperty.equals("HPubMacroMessage") &&
				   !stringThisProperty.equals("HPubScreenState") &&
				   !stringThisProperty.equals("hPubSQLErrorException") &&
				   !stringThisProperty.equals("hPubSQLWarningException") &&
				   !stringThisProperty.equals("hPubLinkKey") &&
				   !stringThisProperty.equals("hPubOutputParmSuffix") &&
				   !stringThisProperty.equals("hPubSaveConnOnError"))
				{
					Method readMethodForInputTag = ((PropertyDescriptor)listOfProperties.elementAt(i)).getReadMethod();
					// Is it handling an array or a non-array?
					if (((PropertyDescriptor)listOfProperties.elementAt(i)).getPropertyType().isArray())
					{
						// build up xml section 
						if (isInputProperty)
						{
							stringbufferXMLProperties.append(xMLIPropertyHeader);
							stringbufferXMLProperties.append(stringThisProperty);
							stringbufferXMLProperties.append(xMLPropertyNameTrailer);
						}
						else
						{
							stringbufferXMLProperties.append(xMLOPropertyHeader);
							stringbufferXMLProperties.append(stringThisProperty);
							// The closing quote of the name attribute is added by hand, because
							// the type attribute follows it inside the same start tag.
							stringbufferXMLProperties.append("\"");			
							stringbufferXMLProperties.append(xMLOPropertyHeader2);
						}
						// Array properties are always written as multivalue outputs, and non-array
						// properties as singlevalue outputs.
						String[] propertyList = new String[0];

						// if null (shouldn't be), then add no value and continue to next property
						if (readMethodForInputTag==null)
						{
							if (HPubTracingOn)
							{
								com.ibm.hats.util.Ras.trace(className,"getHPubXMLProperties", "Unexpected NULL value for Array Read Method");
							}
							stringbufferXMLProperties.append(xMLNullValue);
						}
						else
						// put array to output
						{
							propertyList = new String[0];
							if(!bGetValuesOnly) {
								try
								{
							// This loop written to use on any array type, but because populating the xml file may require conversion
							// to and from string type for the array. The only supported type currently is for String. When using this
							//loop for other argument types, fix the cast for the first argument to the invoke method.

									propertyList=(String[])readMethodForInputTag.invoke(this, null);
								}
								catch (IllegalAccessException oException)
								{
									HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
									oErrorsToLog.handleException(oException, oHttpServletRequest, null, className, "getHPubXMLProperties", HPubTracingOn);
									responseWithErrorKey("IllegalAccess_Error_1");
									
									if (HPubTracingOn)
									{
										com.ibm.hats.util.Ras.traceExit(className,"getHPubXMLProperties");
									}
									return null;
								}
								catch (InvocationTargetException oException)
								{
									HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
									oErrorsToLog.handleException(oException, oHttpServletRequest, null, className, "getHPubXMLProperties", HPubTracingOn);
									responseWithErrorKey("InvocationTarget_Error_1");
									
									if (HPubTracingOn)
									{
										com.ibm.hats.util.Ras.traceExit(className,"getHPubXMLProperties");
									}
									return null;
								}
								catch (Exception e)
								{
									HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
									oErrorsToLog.handleException(e, oHttpServletRequest, null, className, "getHPubXMLProperties", HPubTracingOn);
									responseWithErrorKey("Unexpected_Exception", e.getMessage());
									if (HPubTracingOn)
									{
										com.ibm.hats.util.Ras.traceExit(className,"getHPubXMLProperties");
									}
									return null;
								}
							}
							// IF array value is null put in an empty value to signify null,
							if (propertyList==null) propertyList = new String[0];
							if (propertyList.length == 0) stringbufferXMLProperties.append(xMLNullValue);
							// put in Array fields into XML file
							for (int j=0; j < propertyList.length; j++)
							{
								// One <value> element is written per array entry, in array order.
								// A null entry is appended as the text "null".
								stringbufferXMLProperties.append(xMLValueHeader);
								HTMLWidgetUtilities.completeHtmlEscape(String.valueOf(propertyList[j]), stringbufferXMLProperties, false);
								stringbufferXMLProperties.append(xMLValueTrailer);
							}
							if (isInputProperty)
							{
								stringbufferXMLProperties.append(xMLIPropertyTrailer);
							}
							else
							{
								stringbufferXMLProperties.append(xMLOPropertyTrailer);
							}
						}
					}
					else
					{
						// not an array input property 
						if (isInputProperty)
						{
							stringbufferXMLProperties.append(xMLIPropertyHeader);
							stringbufferXMLProperties.append(stringThisProperty);
							stringbufferXMLProperties.append(xMLPropertyNameTrailer);
						}
						else
						{
							stringbufferXMLProperties.append(xMLOPropertyHeader);
							stringbufferXMLProperties.append(stringThisProperty);
							stringbufferXMLProperties.append("\"");			
							stringbufferXMLProperties.append(xMLOPropertyHeader1);
						}
						String stringPropertyValue=null;

						// can't proceed if no read method was found
						if (readMethodForInputTag==null)
						{
							if (HPubTracingOn)
							{
								com.ibm.hats.util.Ras.trace(className,"getHPubXMLProperties", "Unexpected NULL value for Read Method");
							}
							stringbufferXMLProperties.append(xMLNullValue);
						}
						else
						{
							// get the property value, test for boolean conversion if needed for boolean properties,  and append to property name in XML script
							if(!bGetValuesOnly) {
								try
								{
									// Only hPubSaveConnOnError is read as Boolean and
									// hPubNumberOfRowsChanged as Integer. Every other getter must
									// return a String, or the cast fails and the document comes
									// back as null.
									if (stringThisProperty.equals("hPubSaveConnOnError"))
									{
										stringPropertyValue = ((Boolean)readMethodForInputTag.invoke(this, null)).toString();
									}
									else if (!stringThisProperty.equals("hPubNumberOfRowsChanged"))
									{
										stringPropertyValue = (String)readMethodForInputTag.invoke(this, null);
									}
									else
									{
										stringPropertyValue = ((Integer)readMethodForInputTag.invoke(this, null)).toString();
									}
								}
								catch (IllegalAccessException oException)
								{
									HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
									oErrorsToLog.handleException(oException, oHttpServletRequest, null, className, "getHPubXMLProperties", HPubTracingOn);
									responseWithErrorKey("IllegalAccess_Error_1");
									if (HPubTracingOn)
									{
										com.ibm.hats.util.Ras.traceExit(className,"getHPubXMLProperties");
									}
									return null;
								}
								catch (InvocationTargetException oException)
								{
									HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
									oErrorsToLog.handleException(oException, oHttpServletRequest, null, className, "getHPubXMLProperties", HPubTracingOn);
									responseWithErrorKey("InvocationTarget_Error_1");
									
									if (HPubTracingOn)
									{
										com.ibm.hats.util.Ras.traceExit(className,"getHPubXMLProperties");
									}
									return null;
								}
								catch (Exception oException)
								{
									HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
									oErrorsToLog.handleException(oException, oHttpServletRequest, null, className, "getHPubXMLProperties", HPubTracingOn);
									responseWithErrorKey("Unexpected_exception", oException.getMessage());
									if (HPubTracingOn)
									{
										com.ibm.hats.util.Ras.traceExit(className,"getHPubXMLProperties");
									}
									return null;
								}
							}
							// A null String result is written as <value/>. This also happens when
							// bGetValuesOnly skipped the call.
							if (stringPropertyValue==null) 
							{
								stringbufferXMLProperties.append(xMLNullValue);
							}
							else
							{
								stringbufferXMLProperties.append(xMLValueHeader);
								HTMLWidgetUtilities.completeHtmlEscape(stringPropertyValue, stringbufferXMLProperties, false);
								stringbufferXMLProperties.append(xMLValueTrailer);
							}
						}
						// write out the property trailer to complete the property.
						if (isInputProperty) {
							stringbufferXMLProperties.append(xMLIPropertyTrailer);
						}
						else {
							stringbufferXMLProperties.append(xMLOPropertyTrailer);
						}
					}
				}
			}
			// Any non-null return means success. Only the null returns above signal failure.
			return "OK";
	}
	/**
	 * Populates the error data (hPubErrorOccurred and hPubErrorMessage) variables
	 * from hPubErrorException and redirects to the error page if required.
	 */
	protected void responseWithError()
	{
		// hPubErrorException must already be set. Every responseWithError and
		// responseWithErrorKey variant sets it before calling this.
		hPubErrorOccurred=1;
		hPubErrorMessage=hPubErrorException.getMessage();

		// If this is from an event an no caller to pass back the error,
		// it's just going to be logged
		if(oHttpServletRequest!=null)
		{
			HttpSession oSession=oHttpServletRequest.getSession(false);
			if(oSession!=null)
			{
				// A diagnostic attribute with the class name and version string is stored only
				// when a session already exists. No session is created here.
				oSession.setAttribute("c_i_H_IO",className+" "+this.getIOVersion());
			}
			// Need to disconnect connection when bean error occurs
			// when this check box is set.
			if (getHPubSaveConnOnError() && oConn == null && isTransformConn() && (oHttpServletRequest.getAttribute("hats_existing_conn_label") == null)) {

				oHttpServletRequest.setAttribute("hats_existing_conn_label","no_connection");
				oHttpServletRequest.setAttribute("hats_event","stop_event");

			}
		}
		checkForRedirect();
	}
	
    /**
       When a Integration Object started as a servlet request is set in a mode that requires
       a redirect if a Exception occurs, do the actual redirect to the error page.
    */
    protected void checkForRedirect()
    {
        // Redirection happens only when an error is recorded and the response type is redirect.
        // Failures during the redirect are swallowed, so the error stays only in the error fields.
        if(hasErrorOccurred()&&getErrorResponseType()==ERT_REDIRECT)
        {
        	try {
				if(HPubTracingOn) com.ibm.hats.util.Ras.traceAPIEntry(CLASSNAME, "checkForRedirect", oHttpServletResponse.getClass().getName(),"sendRedirect");
				HttpSession oSession=getSession();
				// use this object name to get redirect back to work.
				oSession.setAttribute("com_ibm_HostPub_emsg",hPubErrorException);
				// if message set, let the error page retrieve the message and display it on this pass
				setupErrorPagePath();
				oHttpServletResponse.sendRedirect(oHttpServletResponse.encodeRedirectURL(hPubCompleteErrorPagePath));
				if(HPubTracingOn) com.ibm.hats.util.Ras.traceAPIExit(className, "checkForRedirect", oHttpServletResponse.getClass().getName(),"sendRedirect");
			} catch (Exception e) {
				// ignore
			}
        }
    }
    
	/**
		Base version of Exception handling method (from a caught exception).
	 */
	protected void responseWithError(Exception oException)
	{
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceEntry(className,"responseWithError",oException);
		}
		
		// The caught exception is always wrapped in a new BeanException, which endHereCommon then
		// throws unchanged.
		hPubErrorException=new BeanException(oException);
		responseWithError();
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"responseWithError");
		}
	}

	/**
		Base version of error handling method (from a string message).
	*/
	protected void responseWithError(String stringToAdd)
	{
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceEntry(className,"responseWithError", stringToAdd);
		}
		hPubErrorException=new BeanException(stringToAdd.toString());
		responseWithError();
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"responseWithError");
		}
	}

	/**
	 * Simple error handling method (from a bean error property), with a error message as the only thing the caller
	 * gets as an error response.
	 *
	 * @param stringToAddKey String to be added to errormessage, simple message or message id
	 */
	protected void responseWithErrorKey(java.lang.String stringToAddKey)
	{
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceEntry(className,"responseWithErrorKey", stringToAddKey);
		}

		// extract message or messageid and cause the exception
		ResourceBundle hPubRes = ResourceBundle.getBundle("com.ibm.HostPublisher.MelvoVio.HPub_Resources", Locale.getDefault());
		// The key is looked up in HPub_Resources for the default locale. An unknown key makes
		// ResourceBundle throw MissingResourceException here.
		String stringToAdd = hPubRes.getString(stringToAddKey);
		hPubErrorException=new BeanException(stringToAdd.toString());
		responseWithError();
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"responseWithErrorKey");
		}
	}

	/**
	 * Simple error handling method (from a bean error property), with a error message as the only thing the caller
	 * gets as an error response.
	 *
	 * @param stringToAddKey String to be added to errormessage, simple message or message id
	 * @param stringVariableValue String to be added to message if it is a multi-part message
	 */
	protected void responseWithErrorKey(java.lang.String stringToAddKey, java.lang.String stringVariableValue)
	{
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceEntry(className,"responseWithErrorKey", stringToAddKey, stringVariableValue);
		}

		// extract message or messageid and cause the exception
		ResourceBundle hPubRes = ResourceBundle.getBundle("com.ibm.HostPublisher.MelvoVio.HPub_Resources", Locale.getDefault());
		// The variable part is appended directly after the bundle text with no separator. A null
		// value is appended as "null".
		StringBuffer stringBufferToAdd = new StringBuffer(hPubRes.getString(stringToAddKey));
		stringBufferToAdd.append(stringVariableValue);
		hPubErrorException = new BeanException(stringBufferToAdd.toString());
		responseWithError();
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"responseWithErrorKey");
		}
	}

	/**
		Get or create a session object.
	*/
	protected HttpSession getSession()
	{
		HttpSession oSession=null;
		// An existing session is reused. Only a newly created one is marked with the "newSession"
		// attribute, so a page can tell that the session was created while handling an error.
		oSession=oHttpServletRequest.getSession(false);

        if (oSession==null) {
        	// oHttpServletRequest issued from a servlet
        	oSession=oHttpServletRequest.getSession(true);
        	// Mark the session as new
        	oSession.setAttribute("newSession",new String("!"));
        }

		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"getSession");
		}
		return oSession;
	}

	/**
		setupErrorPagePath
	*/
	protected void setupErrorPagePath()
	{
		if (HPubTracingOn)
		{
			com.ibm.hats.util.Ras.traceEntry(className,"setupErrorPagePath");
		}
		if(oHttpServletRequest!=null)
		{
			HttpUtils oHttpUtils=new HttpUtils();
			StringBuffer currentPage = oHttpUtils.getRequestURL(oHttpServletRequest);
			if(currentPage.length()!=0)
			{
				String tempPath1=currentPage.toString();
		
				
				// Looking for a / after the http://
				int index=tempPath1.indexOf("//");
				index=tempPath1.indexOf("/",index+2);
				
				// Should have a / after http://host/
				if(index!=-1)
				{
					// Strip off anything beyond http://host/
					tempPath1=tempPath1.substring(0,index);
				}
				
				String tempPath2=oHttpServletRequest.getRequestURI();
				if (tempPath2!=null)
				{
					// Strip off everything after the last /
					int index2=tempPath2.lastIndexOf("/");
					// This keeps the request URI up to and including its last slash, so
					// "/app/dir/p.jsp" becomes "/app/dir/" and the error page is resolved relative
					// to the current page's folder.
					tempPath2=tempPath2.substring(0,index2+1);
					hPubCompleteErrorPagePath=tempPath1+tempPath2+hPubErrorPage;
					index=hPubCompleteErrorPagePath.indexOf("/../");
					if(index!=-1) {
						// If the path contains a /../, go one level up:
						// strip the path segment before the /../ and the /.. itself
						index2=hPubCompleteErrorPagePath.lastIndexOf("/",index-1);
						tempPath1=hPubCompleteErrorPagePath.substring(0,index2);
						tempPath2=hPubCompleteErrorPagePath.substring(index+3,hPubCompleteErrorPagePath.length());
						hPubCompleteErrorPagePath=tempPath1+tempPath2;
					}
				}
			}
		}
		if (HPubTracingOn)
		{
			com.ibm.hats.util.Ras.traceExit(className,"setupErrorPagePath", hPubCompleteErrorPagePath);
		}
	}
	/**
	 * Cleanup anything that must be cleaned up from a release.
	 **/
	protected void cleanupHPubCommon()
	{
		if (HPubTracingOn)
		{
			com.ibm.hats.util.Ras.traceEntry(className,"cleanupHPubCommon()");
		}

		// Only the references are dropped. No connection is released here.
		oConn=null;
		oHPConnMgr=null;
	}
	/**
	* Register custom recognizers with the ECL API
	* Enables custom screen recognition for the Integration Object.
	*/
public void registerCustomScreenListeners(com.ibm.eNetwork.beans.HOD.Macro HODmacro){
	MacroScreens macScreens = HODmacro.getParsedMacro();
	MacroScreen macscr = null;
    ECLScreenDesc scrdesc = null;
    Vector customscr = null;
    String idString = null;
    String HPubMarker = "HPub";
    for (int i=0;i<macScreens.size();i++){
        macscr=macScreens.get(i);
        scrdesc = macscr.getDescription();
        customscr = scrdesc.GetSDCustom();
        if (customscr != null){
            for (int j=0; j< customscr.size(); j++){
                ECLSDCustom customsd = (ECLSDCustom) customscr.elementAt(j);
                idString = customsd.GetID();
                try{
                // Only custom descriptors whose ID contains "HPub" are routed to this object.
                // Others are left to whatever else handles them. A null ID, or a failure to
                // register, skips that descriptor silently.
                if (idString.indexOf(HPubMarker) > -1)
                    HODmacro.setCustomRecoListener(this,idString);
                }
                catch (Exception e) {
                    // do nothing
                }
            }
        }
    }
}
	
	/**
		This custom recognizer method must also be part of your Custom Screen Recognizers
	*/
public boolean DoReco(ECLCustomRecoEvent e){
	// Recognition is passed to customlistener, so the result comes from the HatsCustomListener
	// instance.
	boolean iRet = this.customlistener.DoReco(e);
	//This will be invoked by the ECL API	
	return iRet;
}
	
	public static final float getIOBaseVersion() {
		return 4.1f;
	}
	public static float getIOTemplateVersion() {
		return 3.5f;
	}
	public static String getIOTemplateRevision() {
		return "";
	}
	public static String getIOTemplateType() {
		return "";
	}
	public static String getIOVersionInfo() {
		return "";
	}
	public static final String getIOVersionString() { return ""; }
	/**
	 * For bean type "X" this gives "4.1;X3.5", because the revision, type and info parts are empty
	 * in this base class. A null bean type appears as "null".
	 */
	public String	getIOVersion() { return getIOBaseVersion()+";"
		+ getHPubBeanType() + getIOTemplateType() + getIOTemplateVersion() + getIOTemplateRevision() +getIOVersionInfo();
	}

	public long getHPubStartWorkTime() {
		return hPubStartWorkTime;
	}

	public long getHPubEndWorkTime() {
		return hPubEndWorkTime;
	}

	public String getHPubStartPoolName() {
		return new String(hPubStartPoolName);
	}

	public void setHPubStartPoolName(String stringToBe) {
		// The copy constructor requires a non-null name.
		hPubStartPoolName = new String(stringToBe);
	}

	public void setHPubConnectionOverrides(String overrides) {
		// A null or empty string leaves any existing overrides in place and does not clear them.
		if (overrides != null && !overrides.equals("")) {
			hPubConnectionOverrides = Util.convertToProperties(overrides);
		}
	}

	public void setHPubConnectionOverrides(Properties overrides) {
		hPubConnectionOverrides = overrides;
	}

	public String getHPubConnectionOverrides() {
		if (hPubConnectionOverrides != null) {
			// This returns Properties.toString() format, for example "{k=v}". An empty string
			// means no overrides are set.
			return hPubConnectionOverrides.toString();
		}
		return new String();
	}

	public String getHPubStartChainName() {
		return new String(hPubStartChainName);
	}

	public void setHPubStartChainName(String stringToBe) {
		hPubStartChainName = new String(stringToBe);
	}

	public String getHPubEndChainName() {
		return new String(hPubEndChainName);
	}

	public void setHPubEndChainName(String stringToBe) {
		hPubEndChainName = new String(stringToBe);
	}

	public String getHPubLinkKey() {
		return new String(hPubLinkKey);
	}

	public void setHPubLinkKey(String stringToBe) {
		hPubLinkKey = new String(stringToBe);
	}

	public String getHPubBeanName() {
		return new String(hPubBeanName);
	}

	public String getHPubErrorPage() {
		return new String(hPubErrorPage);
	}

	public void setHPubErrorPage(String stringToBe) {
		// Null is accepted here, unlike in the other setters, and errorPageSetToNull records that
		// it was cleared on purpose. getErrorResponseType relies on that flag.
		hPubErrorPage = stringToBe == null ? null : new String(stringToBe);
		errorPageSetToNull = stringToBe == null;
	}

	public boolean getHPubSaveConnOnError() {
		return hPubSaveConnOnError;
	}

	public void setHPubSaveConnOnError(boolean flag) {
		hPubSaveConnOnError = flag;
	}

	public long getHPubDebugLevel() {
		return hPubDebugLevel;
	}

	public void setHPubDebugLevel(int intToBe) {
		hPubDebugLevel = intToBe;
	}

	public int getHPubStartType() {
		return hPubStartType;
	}

	public void setHPubStartType(int intToBe) {
		hPubStartType = intToBe;
	}

	public int getHPubEndType() {
		return hPubEndType;
	}

	public void setHPubEndType(int intToBe) {
		hPubEndType = intToBe;
	}

	/**
	 * This always returns "_", matching hPubOutputParmSuffix.
	 */
	public String getHPubOutputParmSuffix() {
		return "_";
	}

	public int getHPubErrorOccurred() {
		return hPubErrorOccurred;
	}

	public String getHPubErrorMessage() {
		return new String(hPubErrorMessage);
	}

	public Exception getHPubErrorException() {
		return hPubErrorException;
	}

	public String getHPubBeanType() {
		return hPubBeanType;
	}
	
    /**
     * Error response types
     **/
    protected static final int ERT_REDIRECT=1;
    /**
     * These are the values returned by getErrorResponseType: redirect, event (no throw), throw,
     * and nothing (no throw, no redirect).
     */
    protected static final int ERT_EVENT=2;
    protected static final int ERT_THROW=3;
    protected static final int ERT_NOTHING=4;
    /**
     * Set when the error page was explicitly set to null.
     * */
    protected boolean errorPageSetToNull=false;

    /**
     * Resource bundle for messages
     */
    public transient ResourceBundle hPubRes;

    /*
     * This is the hats custom listener that can be added to an Integration Object.
     * For more information about the HatsCustomListener for integration objects, see the
     * integration object help.
     */
	protected com.ibm.hats.common.customlogic.HatsCustomListener customlistener = new com.ibm.hats.common.customlogic.HatsCustomListener();

    public String convertDBCStoSBCS(String text, String codePageString, boolean unicodeField, boolean bUseAccentedCharacters) {
  		StringBuffer shortStrSB = new StringBuffer();
		int  len = text.length();
		for (int  i = 0; i < len; i++) {
			// A character is handled as double-byte if it is the shift-out control 0x0e or if
			// Util.isDBCSChar accepts it for the given code page and flags. Two equal adjacent
			// double-byte characters are kept once. For example, with A and B both double-byte,
			// "AAB" gives "AB": A is appended, i jumps from 0 to 2, and the inner loop appends B.
			if( text.charAt(i)  == (char)0x000e
			 || com.ibm.hats.util.Util.isDBCSChar( text.charAt(i), codePageString, unicodeField, bUseAccentedCharacters)) {
				shortStrSB.append(text.charAt(i));
				// After a shift-out the index moves past it without any doubling check, so the
				// character after 0x0e is read by the inner loop.
				if( text.charAt(i)  == (char)0x000e ) {
					i++;
				} else {
					if( com.ibm.hats.util.Util.isDBCSChar( text.charAt(i), codePageString, unicodeField, bUseAccentedCharacters)) {
						if( i+1 < len && com.ibm.hats.util.Util.isDBCSChar( text.charAt(i+1), codePageString, unicodeField, bUseAccentedCharacters)) {  // if the 1st character and the 2nd character are the same double-byte character, just add the 1st character, and search for the next DBCS
							// Only identical neighbours are collapsed. Two different double-byte
							// characters advance by one, so both are kept.
							if(text.charAt(i) == text.charAt(i+1)) i+=2;
							else i++;
						} else i++;
					}
				}
				// This run of double-byte characters ends at the shift-in control 0x0f or at the
				// first character that is not double-byte, and that character is appended on the
				// next line.
				while( i < len && text.charAt(i) != (char)0x000f
					   && com.ibm.hats.util.Util.isDBCSChar( text.charAt(i), codePageString, unicodeField, bUseAccentedCharacters)) {  // if we encounter so/si, break out the loop
					shortStrSB.append(text.charAt(i));
					if(i+1 < len && com.ibm.hats.util.Util.isDBCSChar( text.charAt(i+1), codePageString, unicodeField, bUseAccentedCharacters)
					   && text.charAt(i) == text.charAt(i+1) )  {
						i+=2;
					} else i++;
				}
			}
			// This appends the character that ended the run (or an ordinary single-byte
			// character). The bound check stops a read past the end when the string ends inside a
			// double-byte run.
			if(i < len) shortStrSB.append(text.charAt(i));
		}
		text = new String(shortStrSB);
		
		// translate the so/si again. For Host Command. Transact on AS400, so/si will be translated to 0x40
		String strReturn = new String(shortStrSB);
		// Any 0x0e/0x0f still in the result become blanks, so the length equals the collapsed text
		// with each control turned into one space.
		strReturn = massageString(strReturn);
		
		return strReturn;
	}	
	
	// Replaces so/si characters with blanks
	 static String massageString (String text)
	  {
		StringBuffer strbuff = new StringBuffer();
	  	int len = text.length();
		
		for (int i=0;i<len;i++)
		{
		  
		  // 0x0e and 0x0f are replaced one-for-one with 0x20, so the output is always as long as
		  // the input.
		  if(text.charAt(i) == 0x0e || text.charAt(i) == 0x0f) {
		    strbuff.append ((char)0x20);
		  }
		  else {
		    strbuff.append(text.charAt(i));
		  }
		}
		return new String(strbuff);
	  }
     public boolean isTransformConn()
	 {
		boolean booleanReturnCode = false;
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceEntry(className,"isTransformConn",oContextPath);
		}
		if (this.oContextPath != null)
		{				
			String transformConn = RuntimeFunctions.getDefaultHostConnectionName(oContextPath);
		
			if(transformConn != null) { // chain started from host- need to check if current conn is main transform conn
	
				// The start pool name is qualified with the context path before it is compared to
				// the default host connection name, so an unqualified pool name can still match.
				String ioPoolName = com.ibm.hats.util.Util.qualifyName(oContextPath, this.getHPubStartPoolName());
				booleanReturnCode = ioPoolName.equals(transformConn);				
			}
		}
		if (HPubTracingOn) {
			com.ibm.hats.util.Ras.traceExit(className,"isTransformConn");
		}
		return booleanReturnCode;
	 }
 	
	public String getHPubAccessHandle() {
		return new String(hPubAccessHandle);
	}

	public void setHPubAccessHandle(String value) {
		hPubAccessHandle = new String(value);
	}
	
	public String getHPubStyleSheet() {
		return new String(styleSheet);
	}

	public void setHPubStyleSheet(String value) {
		styleSheet = new String(value);
	}

	public String getHPubXMLData() {
		return new String(xmlData);
	}

	public void setHPubXMLData(String value) {
		xmlData = new String(value);
	}
	public void setHPubPortletRequest(Object portletRequest) {
		oPortletRequest=portletRequest;
	}
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException notFound) {
            // A missing class becomes a NoClassDefFoundError, so callers do not handle a checked
            // exception, and the original cause is kept.
            throw (NoClassDefFoundError) new NoClassDefFoundError().
                      initCause(notFound);
        }
	}
}
