package com.ibm.eNetwork.HODUtil.services.remote;

import com.ibm.eNetwork.HODUtil.services.config.client.ClientConfigTrace;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.SocketException;
import java.util.Hashtable;

/** Common class provides the supporting functions for RObject which are common to both the client and server side of Remote service. */
public class Common implements Constants {
	/** call a method contained in end object, wait for and process a return */
	static private final int ACTION_INVOKE_METHOD1 = 1;
	/** call a method contained in end object, don't wait for a return */
	static private final int ACTION_INVOKE_METHOD2 = 2;
	/** create an end object, wait for and process a response */
	static private final int ACTION_CREATE_OBJECT1 = 3;
	/** destroy an end object, don't wait for a return */
	static private final int ACTION_DESTROY_OBJECT1 = 4;
	/** a method return response */
	static private final int ACTION_RETURN_OBJECT = 5;
	/** an exception was thrown on the server, and sent back to client */
	static private final int ACTION_RETURN_EXCEPTION = 6;
	/**  an object rid return response */
	static private final int ACTION_RETURN_RID = 7;
	/**  create an object, invoke one method on it and return the result */
	static private final int ACTION_ONE_SHOT = 8;
	/**
	 * Sits above the low byte, so it can be ORed onto action codes 1 to 8 without changing them;
	 * the server strips it with the 0xff mask.
	 */
	static final int CLOSE_BIT = 0x100; // indicates that connection should be closed after execution of the method

	
	static final int NO_RID = -1; // indicates object is not on remote server
	private static final String TRC_CLASS_NAME = "remote.Common";

	// To eliminate instantiation of the Common class
	private Common(){
	}
	
	
////////////////////////////
//// Client Side Helpers ///
////////////////////////////
	/**
	 * Create an end object on the server side of connection.
	 *
	 * @param out stream to the server
	 * @param in stream from the server
	 * @param className Name of class to be created as end object
	 * @param parms Array of paramterms for class constructor
	 * @return Rid of object created, for use when obtaining the RObject back
	 * @exception java.io.IOException Thrown when there is an error in communication
	 */
	public static int createRObject(
		ObjectOutputStream out,
		ObjectInputStream in,
		String className,
		Object parms[])
		throws DirectoryException, IOException {
		// Flags of 0 add nothing above the action code.
		return createRObject(out, in, className, parms, 0);
	}

	/**
	 * Create an end object on the server side of connection.
	 *
	 * @param out stream to the server
	 * @param in stream from the server
	 * @param className Name of class to be created as end object
	 * @param parms Array of paramterms for class constructor
	 * @param flags flags you want to send with the message
	 * @return Rid of object created, for use when obtaining the RObject back
	 * @exception java.io.IOException Thrown when there is an error in communication
	 */
	public static int createRObject(
		ObjectOutputStream out,
		ObjectInputStream in,
		String className,
		Object parms[],
		int flags)
		throws DirectoryException, IOException {
		ClientConfigTrace trc;
		if (ClientConfigTrace.isTraceOn())
			trc = new ClientConfigTrace(TRC_CLASS_NAME, "createRObject");

		int rid;
		createRObjectSend(out, className, parms, flags);
		rid = createRObjectReturn(in);
		return rid;
	}
	
	/**
	 * Create end object on server side of connection, send messages, but don't wait for a return.
	 *
	 */
	public static void createRObjectSend(
		ObjectOutputStream out,
		String className,
		Object parms[],
		int flags)
		throws IOException {
		ClientConfigTrace trc;
		if (ClientConfigTrace.isTraceOn())
			trc = new ClientConfigTrace(TRC_CLASS_NAME, "createRObjectSend: " + className);

		// NO_RID because the object does not exist yet; caller flags go into the bits above the
		// action code.
		CommonMsg cmsg = new CommonMsg(ACTION_CREATE_OBJECT1 | flags, NO_RID, className, parms);
		cmsg.send(out);
		return;
	}
	
	public static int createRObjectReturn(ObjectInputStream in) throws DirectoryException, IOException {
		ClientConfigTrace trc = null;
		if (ClientConfigTrace.isTraceOn())
			trc = new ClientConfigTrace(TRC_CLASS_NAME, "createRObjectReturn");

		int rid;
		CommonMsg cmsg = CommonMsg.receive(in);

		int action = cmsg.getI1();
		Object objects[] = cmsg.getObjs1();
		if (action == ACTION_RETURN_EXCEPTION) {
			// On this action the server's create path always puts a DirectoryException in slot 0,
			// so the cast holds for its replies.
			DirectoryException dex = (DirectoryException) objects[0];
			if (trc != null) {
				trc.logMessage(1, "" + dex);
				if (dex.isServerInfoIncluded()) {
					trc.logMessage(0, "Exception from server: " + dex.getServerMessage() + "\n" + dex.getServerStackTrace());
				}
				trc.logException(3, dex);
			}

			// Resets the stack trace to the client's own call site; the server's trace is kept
			// separately as text in getServerStackTrace.
			dex.fillInStackTrace();
			throw dex;
		}

		// Any action other than an exception is taken as a create reply, with an Integer rid in
		// slot 0.
		rid = ((Integer) objects[0]).intValue();
		if (trc != null) {
			trc.logMessage(2, "return rid = " + rid);
		}
		return rid;
	}

	/**
	 * Destroy the end object on the server side of connection.
	 *
	 * @param out stream to the server
	 * @param rid Rid of remote object to be destroyed
	 */
	public static void destroyRObject(ObjectOutputStream out, int rid)
		throws IOException {
		destroyRObject(out, rid, 0);
	}

	/**
	 * Destroy the end object on the server side of connection.
	 *
	 * @param out stream to the server
	 * @param rid Rid of remote object to be destroyed
	 * @param flags flags to set the message header with
	 */
	public static void destroyRObject(
		ObjectOutputStream out,
		int rid,
		int flags)
		throws IOException {
		CommonMsg cmsg = new CommonMsg(ACTION_DESTROY_OBJECT1 | flags, rid, null, null);
		cmsg.send(out);
	}
	
	/**
	 * Send a one shot message to the server.
	 */
	public static Object oneShot(
		ObjectOutputStream out,
		ObjectInputStream in,
		String objectName,
		Object objParms[],
		String methodName,
		Object methodParms[],
		int flags)
		throws DirectoryException, IOException {
		Object obj;
		
		oneShotSend(out, objectName, objParms, methodName, methodParms, flags);
		// The one-shot reply has the same shape as an invoke reply, so the same reader parses it.
		obj = invokeMethodReturn(in);
		return obj;
	}
	
	/**
	 * Send a one shot message to the server.
	 */
	public static void oneShotSend(
		ObjectOutputStream out,
		String objectName,
		Object objParms[],
		String methodName,
		Object methodParms[],
		int flags)
		throws IOException {
		ClientConfigTrace trc = null;
		if (ClientConfigTrace.isTraceOn())
			trc = new ClientConfigTrace(TRC_CLASS_NAME, "oneShotSend: " + objectName + "." + methodName);

		// Class name and constructor arguments travel in the first string/array pair, method name
		// and arguments in the second, which is how serverOneShot reads them.
		CommonMsg cmsg = new CommonMsg(ACTION_ONE_SHOT | flags, NO_RID, objectName, objParms, methodName, methodParms);

		cmsg.send(out);		
	}

	/**
	 * Use a synchronous message to invoke a particular method on the server side.
	 *
	 * @param rOb remote object whose server side counterpart is the destination
	 * @param methodName name of the method to invoke
	 * @param parms arguments to the method call
	 * @return Object that is return value
	 */
	public static Object invokeMethod(RObject rOb, String methodName, Object parms[])
		throws DirectoryException, IOException {
		return invokeMethod(rOb, methodName, parms, false);
	}

	/**
	 * Use a synchronous message to invoke a particular method on the server side.
	 *
	 * @param rOb remote object whose server side counterpart is the destination
	 * @param methodName name of the method to invoke
	 * @param parms arguments to the method call
	 * @param close whether the connection should be closed after the call
	 * @return Object that is return value
	 */
	public static Object invokeMethod(
		RObject rOb,
		String methodName,
		Object parms[],
		boolean close)
		throws DirectoryException, IOException {
		Object returnObj;
		// The reply is read right after the send on the same streams, so calls on one connection
		// must not interleave.
		invokeMethodSend(rOb.out, rOb.getRID(), methodName, parms, close);
		returnObj = invokeMethodReturn(rOb.in);
		return returnObj;
	}

	/**
	 * Send a synchronous message to a remote object.
	 */
	public static void invokeMethodSend(
		ObjectOutputStream out,
		int rid,
		String methodName,
		Object parms[],
		boolean close)
		throws IOException {
			
		ClientConfigTrace trc;
		if (ClientConfigTrace.isTraceOn())
			trc = new ClientConfigTrace(TRC_CLASS_NAME, "invokeMethodSend(" + methodName + ")");

		// Closing is requested by setting CLOSE_BIT on top of the action code.
		CommonMsg cmsg = new CommonMsg(ACTION_INVOKE_METHOD1 | (close ? CLOSE_BIT : 0), rid, methodName, parms);
		cmsg.send(out);
	}

	/*
	 * Get the return from a synchronous invokeMethod().
	 */
	public static Object invokeMethodReturn(ObjectInputStream in) throws DirectoryException, IOException {
		ClientConfigTrace trc = null;
		if (ClientConfigTrace.isTraceOn())
			trc = new ClientConfigTrace(TRC_CLASS_NAME, "invokeMethodReturn");

		CommonMsg cmsg = CommonMsg.receive(in);

		int action = cmsg.getI1();
		Object objects[] = cmsg.getObjs1();
		// Any non-exception action counts as a return value, and an empty payload returns null.
		if (action != ACTION_RETURN_EXCEPTION) {
			// return value from method call was not an exception - provide return value to user
			return objects.length > 0 ? objects[0] : null;
		}

		// An exception reply with no payload is treated as a protocol error.
		if (objects.length <= 0) {
			if (trc != null)
				trc.logMessage(0, "RObject protocol error 1");

			throw new DirectoryException("EX_OPERATION_FAILED");
		}

		DirectoryException dex = null;
		// Only a DirectoryException is rethrown as is; any other payload becomes a generic
		// failure.
		if (objects[0] instanceof DirectoryException) {
			dex = (DirectoryException) objects[0];
			dex.fillInStackTrace();
			if (trc != null) {
				trc.logMessage(1, "" + dex);
				if (dex.isServerInfoIncluded())
					trc.logMessage(0, "Exception from server: " + dex.getServerMessage() + "\n" + dex.getServerStackTrace());

				trc.logException(3, dex);
			}

			throw dex;
		} else {
			if (trc != null) {
				trc.logMessage(0, "RObject protocol error 2");
			}

			throw new DirectoryException("EX_OPERATION_FAILED");
		}
	}

	
	/////////////////////////////
	//// Server Side Helpers ///
	///////////////////////////
	/**
	 * Handle action requests from the client.
	 *
	 * This is the main action handler on the (RObject) server side of the communications
	 * process.  It reads action messages off of the connection and processes them in a loop
	 * until the connection is closed.
	 *
	 * @param serverIntf server side object and method registry
	 * @param cc controller providing the object streams of the connection
	 */
	static void serverAction(ServerIntf serverIntf, ConnectionController cc)
		throws IOException,	SocketException {
		byte actionBa[] = new byte[4];
		CommonMsg cmsg;
		int action;
		ClientConfigTrace trc = null;
		if (ClientConfigTrace.isTraceOn())
			trc = new ClientConfigTrace(TRC_CLASS_NAME, "serverAction");

		ObjectInputStream in = cc.getObjIn();
		ObjectOutputStream out = cc.getObjOut();

		try {
			while (true) {
				// When the client closes the connection, receive throws EOFException, which ends
				// the loop normally.
				cmsg = CommonMsg.receive(in);
				// Masking keeps only the action code, e.g. 0x101 (CLOSE_BIT |
				// ACTION_INVOKE_METHOD1) becomes 1.
				action = cmsg.getI1() & 0xff; // ignore flags - they're used in the EOR
				if (trc != null) {
					trc.logMessage(2, "action = " + action);
				}
	
				switch (action) {
					case ACTION_INVOKE_METHOD1 :
						serverInvokeMethod1(in, out, cmsg, serverIntf);
						break;
	
					case ACTION_CREATE_OBJECT1 :
						serverCreateObject1(in, out, cmsg, serverIntf);
						break;
	
					// Destroy sends no reply, matching destroyRObject, which never reads one; a
					// reply here would be read as the answer to the client's next call.
					case ACTION_DESTROY_OBJECT1 :
						serverDestroyObject1(in, cmsg, serverIntf);
						break;
	
					case ACTION_ONE_SHOT :
						serverOneShot(in, out, cmsg, serverIntf);
						break;
	
					// An unknown action gets no reply message, but the loop goes on and still
					// writes the end-of-record marker.
					default :
						if (trc != null)
							trc.logMessage(1, "unknown action: " + action);
						break;
				}
	
				// mark the end of this record
				cc.writeEOR();
			}
		}
		catch (EOFException ex) { // we're done
			if (trc != null) {
				trc.logMessage(2, "Connection Closed");
			}
			// End of stream is how a session normally ends, so it returns instead of rethrowing.
			return;
		}
		catch (SocketException ex) { 
			if (trc != null) {
				trc.logMessage(1, "" + ex);
				ex.printStackTrace();
			} 
			throw ex;
		}
		catch (IOException ex) {
			if (trc != null) {
				trc.logMessage(1, "" + ex);
				ex.printStackTrace();
			} 
			throw ex;
		}
	}

	/**
	 * Server side of invokeMethod1.
	 */
	static void serverInvokeMethod1(
		ObjectInputStream in,
		ObjectOutputStream out,
		CommonMsg cmsg,
		ServerIntf serverIntf)
		throws IOException {
		
		ClientConfigTrace trc = null;
		if (ClientConfigTrace.isTraceOn())
			trc = new ClientConfigTrace(TRC_CLASS_NAME, "serverInvokeMethod1");
							
		// The target rid travels in the second integer field, and the method name in the first
		// string.
		int rid = cmsg.getI2();
		String methodName = cmsg.getS1();
		if (trc != null) {
			trc.logMessage(2, "RID = " + rid + " method = " + methodName);
		}
	
		Object objects[] = cmsg.getObjs1();
		
		Object object = serverIntf.getObject(rid);
		if (trc != null)
			trc.logMessage(3, "Class = " + object.getClass().getName() + " Num parms = " + (objects == null ? 0 : objects.length));

		// Looked up by name only. publishMethods refuses duplicate names, so a name maps to at
		// most one method.
		Method method = serverIntf.getMethod(object.getClass().getName(), methodName);
		serverInvokeMethod(out, method, trc, object, objects);
	}

	static void serverInvokeMethod(
		ObjectOutputStream out,
		Method method,
		ClientConfigTrace trc,
		Object object,
		Object objects[])
		throws IOException {
		
		Object returnObj;
		if (trc != null)
			trc.logMessage(3, "Invoking: " + method);

		// Stays ACTION_RETURN_EXCEPTION unless invoke returns normally, so every caught failure
		// sends dex back instead of a value.
		int action = ACTION_RETURN_EXCEPTION;
		DirectoryException dex = null;
		returnObj = null; // make java compiler happy that this variable has been initialized before it is being used
		try {
			// Do the method call
			returnObj = method.invoke(object, objects);
			action = ACTION_RETURN_OBJECT;
		} catch (InvocationTargetException ex) {
			// Unwrap the reflection wrapper so the client gets the exception the method itself
			// threw.
			Throwable t = ex.getTargetException();
			if (t instanceof DirectoryException) {
				dex = (DirectoryException) t;
				if (trc != null) {
					trc.logMessage(2, "Return Exception: " + dex);
					trc.logException(3, dex);
				}
			} else {
				// Other throwables are turned into a DirectoryException carrying the message and
				// stack trace as text, so the reply always holds a DirectoryException, which
				// invokeMethodReturn requires.
				dex = createDetailedException(t);
				if (trc != null) {
					trc.logMessage(0, "" + t + " invoking " + method.getName());
				}
			}
		} catch (IllegalAccessException ex) {
			dex = createDetailedException(ex);
			if (trc != null) {
				trc.logMessage(0, "" + ex + " invoking " + method.getName());
			}
		}

		Object response[] = new Object[1];
		// The reply always has exactly one slot, so the client's objects.length check passes; a
		// null return value is sent as null.
		response[0] = (action == ACTION_RETURN_EXCEPTION) ? dex : returnObj;
		if (trc != null)
			trc.logMessage(2, "Return Object: " + response[0]);

		CommonMsg cmsg = new CommonMsg(action, NO_RID, null, response);
		cmsg.send(out);
	}

	/**
	 * Create the requested remote object, place in hashtable.
	 */
	static void serverCreateObject1(
		ObjectInputStream in,
		ObjectOutputStream out,
		CommonMsg cmsg,
		ServerIntf serverIntf)
		throws IOException {
		
		ClientConfigTrace trc = null;
		if (ClientConfigTrace.isTraceOn())
			trc = new ClientConfigTrace(TRC_CLASS_NAME, "serverCreateObject1");
					
		int rid;
		Object object = null;
		String className = cmsg.getS1();
		Object objects[] = cmsg.getObjs1(); // constructor parameters are not used

		// Only changes to ACTION_RETURN_RID after the object has been created and stored under a
		// rid.
		int action = ACTION_RETURN_EXCEPTION;
		Object response[] = new Object[1];
		if (trc != null)
			trc.logMessage(1, "className = " + className);

		// ensure that it is OK to instantiate the class that has been requested.
		if (!serverIntf.isClassAllowed(className)) {
			if (trc != null)
				trc.logMessage(0, "Illegal class name: "	+ className);

			response[0] = new DirectoryException("EX_OPERATION_FAILED");
		} else {
			try {
				// Needs a public no-argument constructor. The constructor parameters in the
				// message are never passed.
				object = Class.forName(className).getConstructor().newInstance();
				// The rid returned here is what the client later uses for invoke and destroy
				// messages.
				rid = serverIntf.putObject(object);
				action = ACTION_RETURN_RID;
				response[0] = new Integer(rid);
			} catch (Exception ex) {
				if (trc != null)
					trc.logMessage(0, "" + ex + " constructing " + className);

				response[0] = createDetailedException(ex);
			}
		}

		CommonMsg cmsg2 = new CommonMsg(action, NO_RID, null, response);
		cmsg2.send(out);
	}

	/**
	 * Create a DirectoryException from another object, include stack trace and message.
	 *
	 * @param t any Throwable
	 * @return A detailed DirectoryException
	 */
	private static DirectoryException createDetailedException(Throwable t)
		throws IOException {
		
		// Always prints to the server's standard error, whether or not tracing is on.
		t.printStackTrace();
		DirectoryException dex = new DirectoryException("EX_OPERATION_FAILED");
		// getMessage may be null, in which case no message text is carried.
		dex.setServerMessage(t.getMessage());
		StringWriter sw = new StringWriter(); // place to put stack backtrace

		t.printStackTrace(new PrintWriter(sw));
		dex.setServerStackTrace(sw.toString());
		return dex;
	}

    /**
    * Destroy the requested remote object, remove from Hashtable.
    */
	static void serverDestroyObject1(
		ObjectInputStream in,
		CommonMsg cmsg,
		ServerIntf serverIntf)
		throws IOException {
		
		ClientConfigTrace trc;
		if (ClientConfigTrace.isTraceOn())
			trc = new ClientConfigTrace(TRC_CLASS_NAME, "serverDestroyObject1");
		
		serverIntf.removeObject(cmsg.getI2());
	}

    /**
 	* Process a one shot message - create the object, do the method and respond.
    */
	static void serverOneShot(
		ObjectInputStream in,
		ObjectOutputStream out,
		CommonMsg cmsg,
		ServerIntf serverIntf)
		throws IOException {
		
		ClientConfigTrace trc = null;
		if (ClientConfigTrace.isTraceOn())
			trc = new ClientConfigTrace(TRC_CLASS_NAME, "serverOneShot");
					
		Object object = null;
		Object objects[];
		String methodName;
		int action = ACTION_RETURN_EXCEPTION;
		Object response[] = new Object[1];
		String className = cmsg.getS1();
		Object objParms[] = cmsg.getObjs1();
		methodName = cmsg.getS2();
		objects = cmsg.getObjs2();
		if (trc != null)
			trc.logMessage(1, "className = " + className);

		// ensure that it is OK to instantiate the class that has been requested.
		if (!serverIntf.isClassAllowed(className)) {
			if (trc != null)
				trc.logMessage(0, "Illegal class name: " + className);

			response[0] = new DirectoryException("EX_OPERATION_FAILED");
			// Each exit path sends exactly one reply, which is what the client's
			// invokeMethodReturn reads.
			CommonMsg cmsg2 = new CommonMsg(action, NO_RID, null, response);
			cmsg2.send(out);
			return;
		} else {
			try {
				// The object is not stored with putObject, so it has no rid and is not kept after
				// this call.
				object = Class.forName(className).getConstructor().newInstance();
			} catch (Exception ex) {
				response[0] = createDetailedException(ex);
				CommonMsg cmsg2 = new CommonMsg(action, NO_RID, null, response);
				cmsg2.send(out);
				return;
			}
		}

		// given Class, find method to invoke
		Method method = serverIntf.getMethod(className, methodName);
		serverInvokeMethod(out, method, trc, object, objects);
	}

	/**
	 * Publish all methods that have the same package as the given class.
	 *
	 * Returns hashTable containing method objects keyed by name
	 */
	static Hashtable publishMethods(Class clazz) {
		Hashtable methodTable = null;
		Method methods[] = clazz.getMethods();

		methodTable = new Hashtable(methods.length);

		String className = clazz.getName();
		String packageName = getPackageName(className);
		// place all methods that are declared in the same package as the given class
		// into the Hashtable
		for (int i = 0; i < methods.length; i++) {
			// This is a prefix test on the declaring class name, so classes in subpackages and in
			// packages whose names only share the prefix also match. Methods inherited from
			// java.lang classes such as Object are left out.
			if (methods[i].getDeclaringClass().getName().startsWith(packageName)) {
				// The table is keyed by name alone, so an overloaded name could not be told apart;
				// it fails hard with an Error when methods are published, not when a call comes
				// in.
				if (methodTable.containsKey(methods[i].getName())) {
					System.out.println("*** Remote.Common.publishMethods: Duplicate method: " + methods[i].getName());
					throw new Error("Duplicate method: " + methods[i].getName() + " not allowed!");
				} else {
					methodTable.put(methods[i].getName(), methods[i]);
				}
			}
		}
		return methodTable;
	}

	/**
	 * Get the package name from full className.
	 *
	 * @param className Full class name possibly including package
	 * @return package name of class, or null if none defined.
	 */
	private static String getPackageName(String className) {
		int i = className.lastIndexOf('.');
		if (i == -1)
			return null;
		return className.substring(0, i);
	}
	
	/** Create an ObjectInputStream which is associated with the given InputStream. */
	public static ObjectInputStream setupInputStream(InputStream inS) throws IOException {
		InputStream bufIn = new BufferedInputStream(inS, 1024 * 4);
		// Building the ObjectInputStream reads the peer's stream header, so this blocks until the
		// peer has created and flushed its output stream.
		return new RObjectInputStream(bufIn);
	}
	
	/** Create an ObjectOutputStream which is associated with the given OutputStream. */
	public static ObjectOutputStream setupOutputStream(OutputStream outS) throws IOException {
		BufferedOutputStream bufOut = new BufferedOutputStream(outS, 1024 * 4);
		ObjectOutputStream out = new RObjectOutputStream(bufOut);
		// The peer's ObjectInputStream constructor blocks until this header arrives, so without
		// the flush both ends can wait on each other.
		out.flush(); // push the stream header to the peer
		return out;
	}
}
