package com.ibm.eNetwork.HODUtil.services.remote;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HODUtil.services.config.client.ClientConfigTrace;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.config.client.OperationFailedException;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.Observable;

/**
 * Client-side handle to an object created on a remote server, reached either over a persistent
 * socket or through one URL request per call. Observers receive N_OPEN after a successful open and
 * N_CLOSE after close.
 */
public class RObject extends Observable
{
  /**
   * In port mode one socket and one stream pair carry every call, which is why invokeMethod and
   * close are synchronized.
   */
  private Socket	 socket;
  public ObjectOutputStream out;
  public ObjectInputStream  in;

  /**
   * Server-assigned id of the remote object. In URL mode it is the only thing tying separate
   * requests to the same object. Zero means creation failed.
   */
  private int			rid;

  private String		 hostname;
  private int			port;

  private URL			url;
  private boolean	   isUseURL = false;
  private String		 className;

  public static String   N_CLOSE = "close";
  public static String   N_OPEN = "open";

  private static int	STATE_OPEN_PORT = 1;
  private static int	STATE_CLOSE = 2;
  private static int	STATE_OPEN_URL = 3;

  /**
   * Only STATE_CLOSE triggers a reopen before a call. Both open states count as open.
   */
  private int			 state = STATE_CLOSE;

  public final static String EX_NETWORK_FAILURE = "EX_NETWORK_FAILURE";

  ClientConfigTrace trace;

  static final String TRC_CLASS_NAME = "RObject";

  private static boolean isDefaultURL = false;
  private static String  defaultHostname = "127.0.0.1";
  private static int	 defaultPort = 8999;
  private static URL	 defaultURL;

  /**
   * Affects only RObjects constructed afterwards, because the private constructor copies the
   * defaults.
   */
  public static void     setDefaultServer(URL defaultURL)
  {
	isDefaultURL = true;
	RObject.defaultURL = defaultURL;
  }

  /**
   * Always switches the default to host/port mode. A null hostname or a port of 0 or less keeps
   * the previous value.
   */
  public static void     setDefaultServer(String defaultHostname, int defaultPort)
  {
	isDefaultURL = false;
	if (defaultHostname != null)
	{
	  RObject.defaultHostname = defaultHostname;
	}
	if (defaultPort > 0)
	{
	  RObject.defaultPort = defaultPort;
	}
  }

  public static boolean  isDefaultURL()
  {
	return isDefaultURL;
  }

  public static URL	    getDefaultURL()
  {
	return defaultURL;
  }

  /**
   * Chooses URL or host/port from the defaults current at construction time.
   */
  private RObject()
  {
	if (RObject.isDefaultURL)
	{
	  isUseURL = true;
	  url = RObject.defaultURL;
	  trace = new ClientConfigTrace(TRC_CLASS_NAME,
									className + "(" + url + ")");
	}
	else
	{
	  isUseURL = false;
	  hostname = RObject.defaultHostname;
	  port = RObject.defaultPort;
	  trace = new ClientConfigTrace(TRC_CLASS_NAME,
									className + "(" + hostname + ":" +
									port + ")");
	}
  }

  /**
   * Opens the remote object at once, so a failure surfaces here as IOException or
   * DirectoryException.
   */
  public RObject(String className)
    throws IOException, DirectoryException
  {
	this();
	this.className = className;

	// open the RObject
	if (isUseURL)
	{
	  openURL();
	}
	else
	{
	  openPort();
	}
  }

  public RObject(String hostname, int port, String className)
	throws IOException, DirectoryException
  {
	this.hostname	= hostname;
	this.port		= port;
	this.className	= className;
	
	trace = new ClientConfigTrace(TRC_CLASS_NAME,
								  className + "(" + hostname + ":" +
								  port + ")");
	
	// open the RObject
	openPort();
  }

  /**
   * Opens before returning. openURL reads the url field, not isUseURL, so setting the flag
   * afterwards still works.
   */
  public RObject(URL url, String className)
	throws IOException, DirectoryException
  {
	this.url			= url;
	this.className		= className;
	
	trace = new ClientConfigTrace(TRC_CLASS_NAME,
								  className + "(" + url + ")");
	
	// open the RObject
	openURL();
	
	isUseURL = true;
  }
  
  public int getRID()
  {
	return rid;
  }

  public Object invokeMethod(String methodName)
    throws DirectoryException
  {
	return invokeMethod(methodName, null);
  }
  
  /**
   * Synchronized so that concurrent calls cannot interleave their requests and replies on the
   * shared streams.
   */
  public synchronized Object invokeMethod(String methodName, Object[] args)
    throws DirectoryException
  {
	trace.logMessage(2, "invokeMethod: " + methodName);
	
	if (isUseURL)
	{
	  return invokeMethodURL(methodName, args);
	}
	else
	{
	  return invokeMethodPort(methodName, args);
	}
  }

  private Object invokeMethodPort(String methodName, Object[] args)
    throws DirectoryException
  {
	try
	{
	  // Only an EOFException, a connection dropped since the last call, earns one reopen and
	  // retry. An IOException from the retry reaches the outer catch and becomes
	  // EX_NETWORK_FAILURE.
	  try
	  {
		// if the destination was not open, then reopen
		if (state == STATE_CLOSE)
		{
		  // open the RObject with the implied destination
		  open();
		}
		
		// invoke the actual method call
		return Common.invokeMethod(this, methodName, args);
		
	  }
	  catch(EOFException e)
	  {
		trace.logMessage(0, "error invoking " + methodName + ": " + e);
		
		trace.logException(1, e);

		// close() first, so the old socket is released and the state is STATE_CLOSE before the new
		// open replaces the streams.
		close();

		// reopen and retry the action
		open();
		return Common.invokeMethod(this, methodName, args);
		
	  }
	}
	catch(IOException e)
	{
	  trace.logMessage(0, "error invoking " + methodName + ": " + e);
	  
	  trace.logException(1, e);

	  close();
	  
	  throw new DirectoryException(EX_NETWORK_FAILURE);
	}
  }

  private Object invokeMethodURL(String methodName, Object[] args)
    throws DirectoryException
  {
	// if the user chose ie
	if (BaseEnvironment.getUseSecurityManager().equals("IE"))
	{
	  return invokeMethodURL_IE(methodName, args);
	}
	else
	{
	  return invokeMethodURL_other(methodName, args);
	}
  }

  private Object invokeMethodURL_IE(String methodName, Object[] args)
    throws DirectoryException
  {
	// assert the NETIO permission for IE to prevent the java sandbox from
	// jumping in
	try
	{
	  PolicyEngine.assertPermission(PermissionID.NETIO);
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "invokeMethodURL: " + e);
	}
	
	return invokeMethodURL_work(methodName, args);
  }

  private Object invokeMethodURL_other(String methodName, Object[] args)
    throws DirectoryException
  {
	try
	{
	  // if the user chose ns
	  if (BaseEnvironment.getUseSecurityManager().equals("NS"))
	  {
		// request the ns privileges
		Class  privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		// Reflection keeps this class loadable when the PrivilegeManager class is absent. Any
		// failure is only logged and the request is still attempted.
		Method pmMethod = privilegeManagerClass.getMethod("enablePrivilege",
														  new Class [] {"".getClass()});
		pmMethod.invoke(privilegeManagerClass, new Object [] {"UniversalConnect"});
	  }
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "invokeMethodURL: " + e);
	}

	return invokeMethodURL_work(methodName, args);
  }

  /**
   * Each call uses a fresh URLConnection. The request body is completed by closing the output
   * before the reply is read.
   */
  private Object invokeMethodURL_work(String methodName, Object[] args)
	throws DirectoryException
  {
	try
	{
	  // if the destination was not open, then reopen
	  if (state == STATE_CLOSE)
	  {
		open();
	  }

	  URLConnection conn = setupURLConnection(url);

	  ObjectOutputStream out = Common.setupOutputStream(conn.getOutputStream());
	  
	  // format the request to be written to the server
	  Common.invokeMethodSend(out, rid, methodName, args, true);
	  
	  // flush and close the connection to the server
	  out.close();
	  
	  // read the response from the server
	  ObjectInputStream in = Common.setupInputStream(conn.getInputStream());

	  Object result = Common.invokeMethodReturn(in);

	  // flush and close the connection to the server
	  in.close();

	  return result;
	}
	catch(IOException e)
	{
	  trace.logMessage(0, "error invoking " + methodName + ": " + e);
	  
	  trace.logException(1, e);

	  close();

	  throw new DirectoryException(EX_NETWORK_FAILURE);
	}
  }

  /**
   * Observers hear N_OPEN only if the open succeeds, since an exception skips the notification.
   */
  public void open()
	throws IOException, DirectoryException
  {
	if (isUseURL)
	{
	  openURL();
	}
	else
	{
	  openPort();
	}

	//
	// notify all observers of the new state
	//
	notifyChange(N_OPEN);
  }

  private void openPort()
	throws IOException, DirectoryException
  {
	// if the user chose ie
	if (BaseEnvironment.getUseSecurityManager().equals("IE"))
	{
	  openPort_IE();
	}
	else
	{
	  openPort_other();
	}
  }

  private void openPort_IE()
	throws IOException, DirectoryException
  {
	//
	// assert the NETIO permission for IE to prevent the java sandbox from
	// jumping in
	//
	try
	{
	  PolicyEngine.assertPermission(PermissionID.NETIO);
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "open: " + e);
	}
	
	openPort_work();
  }

  private void openPort_other()
	throws IOException, DirectoryException
  {
	try
	{
	  // if the user chose ns
	  if (BaseEnvironment.getUseSecurityManager().equals("NS"))
	  {
		// request the ns privileges
		Class  privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		Method pmMethod			= privilegeManagerClass.getMethod("enablePrivilege",
																  new Class [] {"".getClass()});
		pmMethod.invoke(privilegeManagerClass, new Object [] {"UniversalConnect"});
	  }
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "open: " + e);
	}

	openPort_work();
  }

  private void openPort_work()
	throws IOException, DirectoryException
  {
	try
	{
	  // open the socket for communication to the directory
	  socket = new Socket(hostname, port);

	  // create the streams  
	  out = Common.setupOutputStream(socket.getOutputStream());
	  in  = Common.setupInputStream(socket.getInputStream());
	}
	catch(IOException e)
	{
	  trace.logMessage(0, "open:" + e);

	  trace.logException(3, e);

	  throw e;
	}

	// Sends the create request on the new streams. The server's reply becomes rid.
	rid = Common.createRObject(out, in, className, null);
	
	// A zero rid leaves state unchanged, so the object stays closed.
	if (rid == 0)
	{
	  throw new OperationFailedException("Failed to create RObject: " + className + 
										 " on " + hostname + "(" + port + ")");
	}
	
	state = RObject.STATE_OPEN_PORT;
  }

  private void openURL()
	throws IOException, DirectoryException
  {
	// if the user chose ie
	if (BaseEnvironment.getUseSecurityManager().equals("IE"))
	{
	  openURL_IE();
	}
	else
	{
	  openURL_other();
	}
  }

  private void openURL_IE()
	throws IOException, DirectoryException
  {
	//
	// assert the NETIO permission for IE to prevent the java sandbox from
	// jumping in
	//
	try
	{
	  PolicyEngine.assertPermission(PermissionID.NETIO);
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "openURL: " + e);
	}
	
	openURL_work();
  }

  private void openURL_other()
	throws IOException, DirectoryException
  {
	try
	{
	  // if the user chose ns
	  if (BaseEnvironment.getUseSecurityManager().equals("NS"))
	  {
		// request the ns privileges
		Class  privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		Method pmMethod			= privilegeManagerClass.getMethod("enablePrivilege",
																  new Class [] {"".getClass()});
		pmMethod.invoke(privilegeManagerClass, new Object [] {"UniversalConnect"});
	  }
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "openURL: " + e);
	}

	openURL_work();
  }

  /**
   * The create request and its reply use a connection of their own. Nothing persists between
   * requests except rid.
   */
  private void openURL_work()
	throws IOException, DirectoryException
  {
	  URLConnection conn = setupURLConnection(url);

	  ObjectOutputStream out = Common.setupOutputStream(conn.getOutputStream());
	  
	  // format the request to be written to the server
	  Common.createRObjectSend(out, className, null, 256);

	  // flush and close the connection to the server
	  out.close();

	  ObjectInputStream in = Common.setupInputStream(conn.getInputStream());

	  rid = Common.createRObjectReturn(in);

	  // flush and close the connection to the server
	  in.close();

	  if (rid == 0)
	  {
		throw new OperationFailedException("Failed to create RObject: " + className + 
										   " using " + url);
	  }

	  state = RObject.STATE_OPEN_URL;
  }

  /**
   * Idempotent: a second call returns early and sends no further notification.
   */
  synchronized public void close()
  {
	trace.logMessage(3, "close");

	if (state == STATE_CLOSE)
	{
	  return;
	}

	// destroy the remote object
	try
	{
	  trace.logMessage(2, "destroying robj: " + rid);

	  // Failure to destroy the remote object is ignored, so local cleanup and the N_CLOSE
	  // notification still happen.
	  if (isUseURL)
	  {
		destroyRobjURL();
	  }
	  else
	  {
		destroyRobjPort();
	  }
	}
	catch(IOException e) {}
	
	if (isUseURL)
	{
	  closeURL();
	}
	else
	{
	  closePort();
	}	

	// The state is set before notifying, so observers see the object as closed.
	state = STATE_CLOSE;
	
	//
	// notify all observers of the new state
	// 
	notifyChange(N_CLOSE);
  }
  
  private void destroyRobjURL()
    throws IOException
  {
	// if the user chose ie
	if (BaseEnvironment.getUseSecurityManager().equals("IE"))
	{
	  destroyRobjURL_IE();
	}
	else
	{
	  destroyRobjURL_other();
	}
  }

  private void destroyRobjURL_IE()
    throws IOException
  {
	//
	// assert the NETIO permission for IE to prevent the java sandbox from
	// jumping in
	//
	try
	{
	  PolicyEngine.assertPermission(PermissionID.NETIO);
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "destroyRobjURL: " + e);
	}
	
	destroyRobjURL_work();
  }

  private void destroyRobjURL_other()
    throws IOException
  {
	try
	{
	  // if the user chose ns
	  if (BaseEnvironment.getUseSecurityManager().equals("NS"))
	  {
		// request the ns privileges
		Class  privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		Method pmMethod			= privilegeManagerClass.getMethod("enablePrivilege",
																  new Class [] {"".getClass()});
		pmMethod.invoke(privilegeManagerClass, new Object [] {"UniversalConnect"});
	  }
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "destroyRobjURL: " + e);
	}

	destroyRobjURL_work();
  }

  private void destroyRobjURL_work()
    throws IOException
  {
	  URLConnection conn = setupURLConnection(url);

	  ObjectOutputStream out = Common.setupOutputStream(conn.getOutputStream());
	  
	  // format the request to be written to the server
	  Common.destroyRObject(out, rid, 256);

	  // flush and close the connection to the server
	  out.close();

	  // Opening the input stream completes the exchange. The reply content is not read.
	  InputStream in = conn.getInputStream();
	  
	  // flush and close the connection to the server
	  in.close();
  }

  private void destroyRobjPort()
    throws IOException
  {
	Common.destroyRObject(out, rid);
  }

  /**
   * Nothing to release: each URL request opens and closes its own connection.
   */
  private void closeURL()
  {
  }

  /**
   * Each close is attempted even if an earlier one fails.
   */
  private void closePort()
  {
	try { in.close();     }
	catch(IOException e) {}
	try { out.close();    }
	catch(IOException e) {}
	try { socket.close(); }
	catch(IOException e) {}
  }

  private URLConnection setupURLConnection(URL url)
    throws IOException
  {
	if (BaseEnvironment.getUseSecurityManager().equals("IE"))
	{
	  return setupURLConnection_IE(url);
	}
	else
	{
	  return setupURLConnection_other(url);
	}
  }

  private URLConnection setupURLConnection_IE(URL url)
    throws IOException
  {
	// assert the NETIO permission for IE to prevent the java sandbox from
	// jumping in
	try
	{
	  PolicyEngine.assertPermission(PermissionID.NETIO);
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "setupURLConnection: " + e);
	}
	
	return setupURLConnection_work(url);
  }

  private URLConnection setupURLConnection_other(URL url)
    throws IOException
  {
	try
	{
	  // if the user chose ns
	  if (BaseEnvironment.getUseSecurityManager().equals("NS"))
	  {
		// request the ns privileges
		Class  privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		Method pmMethod			= privilegeManagerClass.getMethod("enablePrivilege",
																  new Class [] {"".getClass()});
		pmMethod.invoke(privilegeManagerClass, new Object [] {"UniversalConnect"});
	  }
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "setupURLConnection: " + e);
	}

	return setupURLConnection_work(url);
  }

  private URLConnection setupURLConnection_work(URL url)
    throws IOException
  {
	  URLConnection conn = url.openConnection();

	  // Output is enabled so a request body can be written. Caching is off so every call reaches
	  // the server.
	  conn.setDoOutput(true);
	  conn.setDoInput(true);
	  conn.setUseCaches(false);

	  return conn;
  }

  /**
   * Creates, invokes and discards a remote object in a single exchange. No rid is kept and the
   * state stays STATE_CLOSE. Uses whichever default server is current.
   */
  public static Object oneShot(String className, String method, 
							   Object[] args)
    throws DirectoryException
  {
	RObject robj = new RObject();
	
	robj.className = className;

	return robj.doOneShot(method, args);
  }

  /**
   * Forces host/port mode regardless of the current default.
   */
  public static Object oneShot(String hostname, int port, String className, String method, 
							   Object[] args)
    throws DirectoryException
  {
	RObject robj = new RObject();

	robj.isUseURL = false;
	robj.hostname = hostname;
	robj.port = port;
	
	robj.className = className;

	return robj.doOneShot(method, args);
  }

  public static Object oneShot(URL url, String className, String method, 
							   Object[] args)
    throws DirectoryException
  {
	RObject robj = new RObject();

	robj.isUseURL = true;
	robj.url = url;
	
	robj.className = className;

	return robj.doOneShot(method, args);
  }

  private Object doOneShot(String methodName, Object[] args)
    throws DirectoryException
  {
	if (isUseURL)
	{
	  return doOneShotURL(methodName, args);
	}
	else
	{
	  return doOneShotPort(methodName, args);
	}
  }

  private Object doOneShotPort(String methodName, Object[] args)
    throws DirectoryException
  {
	// if the user chose ie
	if (BaseEnvironment.getUseSecurityManager().equals("IE"))
	{
	  return doOneShotPort_IE(methodName, args);
	}
	else
	{
	  return doOneShotPort_other(methodName, args);
	}
  }

  private Object doOneShotPort_IE(String methodName, Object[] args)
    throws DirectoryException
  {
	//
	// assert the NETIO permission for IE to prevent the java sandbox from
	// jumping in
	//
	try
	{
	  PolicyEngine.assertPermission(PermissionID.NETIO);
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "doOneShotPort: " + e);
	}
	
	return doOneShotPort_work(methodName, args);
  }

  private Object doOneShotPort_other(String methodName, Object[] args)
    throws DirectoryException
  {
	try
	{
	  // if the user chose ns
	  if (BaseEnvironment.getUseSecurityManager().equals("NS"))
	  {
		// request the ns privileges
		Class  privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		Method pmMethod			= privilegeManagerClass.getMethod("enablePrivilege",
																  new Class [] {"".getClass()});
		pmMethod.invoke(privilegeManagerClass, new Object [] {"UniversalConnect"});
	  }
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "doOneShotPort: " + e);
	}

	return doOneShotPort_work(methodName, args);
  }

  private Object doOneShotPort_work(String methodName, Object[] args)
    throws DirectoryException
  {
	try
	{
	  socket = new Socket(hostname, port);

	  out = Common.setupOutputStream(socket.getOutputStream());
	  in  = Common.setupInputStream(socket.getInputStream());

	  // The socket exists only for this exchange and is closed once the result is read.
	  Object result = Common.oneShot(out, in, 
									 className, null,
									 methodName, args, 0); 

	  out.close();
	  in.close();
	  socket.close();

	  return result;
	}
	catch(IOException e)
	{
	  trace.logMessage(1, "doOneShotPort " + methodName + ": " + e);
	  trace.logException(3, e);
	  throw new DirectoryException(EX_NETWORK_FAILURE);
	}
  }

  private Object doOneShotURL(String methodName, Object[] args)
    throws DirectoryException
  {
	// if the user chose ie
	if (BaseEnvironment.getUseSecurityManager().equals("IE"))
	{
	  return doOneShotURL_IE(methodName, args);
	}
	else
	{
	  return doOneShotURL_other(methodName, args);
	}
  }

  private Object doOneShotURL_IE(String methodName, Object[] args)
    throws DirectoryException
  {
	//
	// assert the NETIO permission for IE to prevent the java sandbox from
	// jumping in
	//
	try
	{
	  PolicyEngine.assertPermission(PermissionID.NETIO);
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "doOneShotURL: " + e);
	}
	
	return doOneShotURL_work(methodName, args);
  }

  private Object doOneShotURL_other(String methodName, Object[] args)
    throws DirectoryException
  {
	try
	{
	  // if the user chose ns
	  if (BaseEnvironment.getUseSecurityManager().equals("NS"))
	  {
		// request the ns privileges
		Class  privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");
		Method pmMethod			= privilegeManagerClass.getMethod("enablePrivilege",
																  new Class [] {"".getClass()});
		pmMethod.invoke(privilegeManagerClass, new Object [] {"UniversalConnect"});
	  }
	}
	catch(Exception e)
	{
	  trace.logMessage(1, "doOneShotURL: " + e);
	}

	return doOneShotURL_work(methodName, args);
  }

  private Object doOneShotURL_work(String methodName, Object[] args)
    throws DirectoryException
  {
	try
	{
	  URLConnection conn = setupURLConnection(url);

	  ObjectOutputStream out = Common.setupOutputStream(conn.getOutputStream());
	  
	  // format the request to be written to the server
	  Common.oneShotSend(out, className, null, methodName, args, 256);

	  // flush and close the connection to the server
	  out.close();

	  // read the response from the server
	  ObjectInputStream in = Common.setupInputStream(conn.getInputStream());

	  Object result = Common.invokeMethodReturn(in);

	  // flush and close the connection to the server
	  in.close();

	  return result;
	}
	catch(IOException e)
	{
	  trace.logMessage(1, "doOneShotPort " + methodName + ": " + e);
	  trace.logException(3, e);
	  throw new DirectoryException(EX_NETWORK_FAILURE);
	}
  }

  private void notifyChange(Object arg)
  {
	// setChanged is required, otherwise notifyObservers does nothing.
	setChanged();
	notifyObservers(arg);
	clearChanged();
  }
}
