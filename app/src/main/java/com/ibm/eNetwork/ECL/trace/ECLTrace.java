package com.ibm.eNetwork.ECL.trace;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.EventDispatcher;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

// This class is the singleton that handles the events as well as controls who gets the events.
public class ECLTrace
{
	private static String				ALL_LISTENER	= "allListener";
	private static Hashtable			compTable;
	private static Hashtable			listenerTable	= new Hashtable(50);
	private static Hashtable			traceSettersTable;
	private static Hashtable			traceGettersTable;

	// Host Access trace levels
	public final static int				TRACE_NONE		= 0;
	public final static int				TRACE_MINIMUM	= 1;
	public final static int				TRACE_NORMAL	= 2;
	public final static int				TRACE_MAXIMUM	= 3;

	/**
	 * ECL RAS Function Name is "Host Access Class Library".
	 */
	public static final String		ECL_RAS_FUNC_NAME 	= "Host Access Class Library";

	/**
	 * Session Trace Session.
	 */
	public static String				SESSION_TRACE_SESSION	= "ECLSession";

	/**
	 * Session Trace PS.
	 */
	public static String				SESSION_TRACE_PS		= "ECLPS";

	/**
	 * Session Trace Field.
	 */
	public static String				SESSION_TRACE_FIELD		= "ECLField";

	/**
	 * Session Trace FieldList.
	 */
	public static String				SESSION_TRACE_FIELDLIST = "ECLFieldList";

	/**
	 * Session Trace OIA.
	 */
	public static String				SESSION_TRACE_OIA		= "ECLOIA";

	/**
	 * Session Trace Error.
	 */
	public static String				SESSION_TRACE_ERR		= "ECLErr";

	/**
	 * Session Trace XFER.
	 */
	public static String				SESSION_TRACE_XFER		= "ECLXFer";

	/**
	 * Session Trace Datastream.
	 */
	public static String				SESSION_TRACE_DS		= "DataStream";

	/**
	 * Session Trace Transport.
	 */
	public static String				SESSION_TRACE_TRANSPORT	= "Transport";

	/**
	 * Session Trace OIA Event.
	 */
	public static String				SESSION_TRACE_OIA_EVENT = "ECLOIAEvent";

	/**
	 * Session Trace PS Event.
	 */
	public static String				SESSION_TRACE_PS_EVENT	= "ECLPSEvent";

	/**
	 * Session Trace Communication Event.
	 */
	public static String				SESSION_TRACE_COMM_EVENT   = "ECLCommEvent";

	/**
	 * Session Trace Screen Recognition Event.
	 */
	public static String				SESSION_TRACE_SCREENRECO_EVENT   = "ECLScreenRecoEvent";

	public static String				SESSION_TRACE_SCREENRECODBG_EVENT = "ECLRecoDebugEvent";

	/**
	 * Session Trace Screen descriptor.
	 */
	public static String				SESSION_TRACE_SD 		= "ECLScreenDesc";

	/**
	 * Session Trace Screen Recognition.
	 */
	public static String				SESSION_TRACE_SCRN_RECO = "ECLScreenReco";

	/**
	 * Session Trace Printing.
	 */
	public static String				SESSION_TRACE_PRINTER	= "Printer";

	/**
	 * Session Trace Array Index.
	 */
	public static String[]		SESSION_TRACE_ARRAY =
								{
									SESSION_TRACE_SESSION,
									SESSION_TRACE_PS,
									SESSION_TRACE_FIELD,
									SESSION_TRACE_FIELDLIST,
									SESSION_TRACE_OIA,
									SESSION_TRACE_ERR,
									SESSION_TRACE_XFER,
									SESSION_TRACE_DS,
									SESSION_TRACE_TRANSPORT,
									SESSION_TRACE_OIA_EVENT,
									SESSION_TRACE_PS_EVENT,
									SESSION_TRACE_COMM_EVENT,
									SESSION_TRACE_SCREENRECO_EVENT,
									SESSION_TRACE_SCREENRECODBG_EVENT,
									SESSION_TRACE_SD,
									SESSION_TRACE_SCRN_RECO,
									SESSION_TRACE_PRINTER
								};

	//
	//  Tracing for the Host Access Toolkit package is dependent upon the package capabilities
	//  and the availability of specific classes within the package and user CLASSPATH.
	//
	private static boolean				fECLField				= false;
	private static boolean				fECLFieldList			= false;
	private static boolean				fECLXfer				= false;
	private static boolean				fECLScreenDesc			= false;
	private static boolean				fECLScreenReco			= false;
	private static boolean				fECLScreenRecoEvent	 	= false;
	private static boolean				fECLPrinter				= false;

	//
	// Tracing for the HOD Package not dependent upon Toolkit package.
	//
	private static boolean				fSLP					= false;
	private static boolean				fAdvMacro				= false;

	// Register the tracer, using the singleton class, to get into the
	// trace stream.  The Listener will get everything.
	// Always returns true.
	public static boolean RegisterTraceEvent(ECLTraceListener tl)
	{
		RegisterTraceEvent(tl, ALL_LISTENER);

		return true;
	}

	// Register the tracer, using the singleton class, to the correlator id.
	// Always returns true.
	public static boolean RegisterTraceEvent(ECLTraceListener tl, String Correlator)
	{
		Vector v = null;

		// First, try to get the listener for the present correlator
		v = (Vector)listenerTable.get(Correlator);

		// If not there, set it up.
		if (v == null)
		{
			v = new Vector(1);
			listenerTable.put(Correlator, v);
		}

		// If it was successful, enable each one.
		if (v != null)
		{
			// Only add the tl if it hasn't been added before.
			if (!v.contains(tl))
			{
				v.addElement(tl);

				// Announce every known component to the new listener.
				for (int i = 0 ; i < SESSION_TRACE_ARRAY.length ; i++)
				{
					String component = SESSION_TRACE_ARRAY[i];
					tl.TraceNotifyEvent(
						new ECLTraceEvent(
							ECLTraceEvent.REGISTER,
							(ECLTraceProducer)compTable.get(component),
							""));
				}

				tl.TraceNotifyEvent(new ECLTraceEvent(ECLTraceEvent.REGISTER, (ECLTraceProducer)compTable.get("CodePage"), ""));
				tl.TraceNotifyEvent(new ECLTraceEvent(ECLTraceEvent.REGISTER, (ECLTraceProducer)compTable.get("ServiceLocationProtocol"), ""));
				tl.TraceNotifyEvent(new ECLTraceEvent(ECLTraceEvent.REGISTER, (ECLTraceProducer)compTable.get("Macro"), ""));
			}
		}

		// We successfully did whatever we could do.
		return true;
	}

	// Unregister the tracer, using the singleton class, from the correlator id.
	// returns true if there were no problems.
	public static boolean UnregisterTraceEvent(ECLTraceListener tl)
	{
		UnregisterTraceEvent(tl, ALL_LISTENER);

		return true;
	}

	// Unregister the tracer, using the singleton class, from the correlator id.
	// returns true if there were no problems.
	public static boolean UnregisterTraceEvent(ECLTraceListener tl, String Correlator)
	{
		Vector v = null;

		// First, get the listener for the present correlator
		v = (Vector)listenerTable.get(Correlator);

		// If there's a listener, remove it.
		if (v != null)
		{
			// remove the listener from the correlator list
			v.removeElement(tl);

			// if the list is now empty, drop the correlator list
			if (v.isEmpty())
			{
				listenerTable.remove(Correlator);
			}
		}

		// We successfully got everything we could do.
		return true;
	}

	// Dispatches a trace event from within the Host Access class library to the
	// registered listeners, or to the console if no listener is registered.
	protected static boolean processEvent(ECLTraceEvent te)
	{
		// The data is not protected from concurrent modifications.
		try
		{
			// With no listener registered at all, events are printed to standard output instead,
			// so trace data is not lost before the first registration.
			if (listenerTable.isEmpty())
			{
				processToConsole(te);
				return true;
			}

			// An event whose correlator has no listener list is not dropped. It goes to a single
			// listener borrowed by findFirstAvailable, not to the whole ALL_LISTENER list.
			Vector v = (Vector)listenerTable.get(te.GetCorrelator());

			// If there is no listener... send it to someone
			if (v == null)
				v = findFirstAvailable();

			for (int x = 0 ; x < v.size() ; x++)
			{
				ECLTraceListener tl = (ECLTraceListener)v.elementAt(x);
				tl.TraceNotifyEvent(te);
			}
		}

		// We need to make sure that yet another exception didn't occur in our logging mechanism
		// because the code that is calling this is already handling an exception.
		catch (Exception E)
		{
		}

		return true;
	}

	// Called to return to the caller any old available Vector of ECLTraceListeners.
	// Mainly used for recovery methods for bad Correlators.
	private static Vector findFirstAvailable()
	{
		Vector av = null;

		// Mainly used for recovery reasons so just get the first VectorList.
		java.util.Enumeration E = listenerTable.elements();
		// listenerTable is checked as non-empty just before this call, so nextElement finds a
		// list. Lists are removed from the table when they become empty, so firstElement also
		// finds a listener, unless another thread changes the table in between.
		av = (Vector)E.nextElement();

		if (av != null)
		{
			// Pick the first one we find.
			ECLTraceListener al = (ECLTraceListener)av.firstElement();

			// Set up a Vector and add the first one.
			av = new Vector(1);
			av.addElement(al);
		}

		return av;
	}

	// Sets the present trace level on the CLASS window (does not RegisterTraceEvent).  Returns true
	// if the tracing operation completed without an error.  Otherwise, returns false.
	public static boolean SetTraceLevel(String Name, int Level)
	{
		// Before anything, validate the level
		if (Level < 0 || Level > 3)
			return false;

		if (Name.equals(SESSION_TRACE_PS))								//-- ECLPS
			ECLPS.setTraceLevel(Level);

		else if (Name.equals(SESSION_TRACE_SESSION))					//-- ECLSession
			ECLConnection.setTraceLevel(Level);

		else if (Name.equals(SESSION_TRACE_FIELD))						//-- ECLField
		{
			// A component that has never been switched on is not loaded by reflection just to set
			// TRACE_NONE. Once the flag is true, later calls always go through, so it can be
			// turned back off. If package capability 22 is missing, the call returns true without
			// sending a LEVEL event.
			if (!PkgCapability.hasSupport(22) || (fECLField != true && TRACE_NONE == Level))
				return true;
			fECLField = true;
			setInterfacedClasses("com.ibm.eNetwork.ECL.ECLField", Level);
		}

		else if (Name.equals(SESSION_TRACE_FIELDLIST))					//-- ECLFieldList
		{
			if (!PkgCapability.hasSupport(22) || (fECLFieldList != true && TRACE_NONE == Level))
				return true;
			fECLFieldList = true;
			setInterfacedClasses("com.ibm.eNetwork.ECL.ECLFieldList", Level);
		}

		else if (Name.equals(SESSION_TRACE_OIA))						//-- ECLOIA
			ECLOIA.setTraceLevel(Level);

		else if (Name.equals(SESSION_TRACE_XFER))						//-- ECLXFer
		{
			//if these package are not installed containing classes in which check with .. do not trace
			if ((!PkgCapability.hasSupport(5) && !PkgCapability.hasSupport(21))
					|| (fECLXfer != true && TRACE_NONE == Level))
			return true;
			fECLXfer = true;
			setInterfacedClasses("com.ibm.eNetwork.ECL.xfer.XferBase", Level);
		}

		else if (Name.equals(SESSION_TRACE_DS))							//-- DataStream
			DataStream.setTraceLevel(Level);

		else if (Name.equals(SESSION_TRACE_TRANSPORT))					//-- Transport
			Transport.setTraceLevel(Level);

		else if (Name.equals(SESSION_TRACE_OIA_EVENT))					//-- ECLOIAEvent
			EventDispatcher.setTraceLevel(Name, Level);

		else if (Name.equals(SESSION_TRACE_PS_EVENT))		  			//-- ECLPSEvent
			EventDispatcher.setTraceLevel(Name, Level);

		else if (Name.equals(SESSION_TRACE_COMM_EVENT))		  			//-- ECLCommEvent
			EventDispatcher.setTraceLevel(Name, Level);

		else if (Name.equals(SESSION_TRACE_SCREENRECO_EVENT) || Name.equals(SESSION_TRACE_SCREENRECODBG_EVENT))		//-- ECLScreenRecoEvent // ECLRecoDebugEvent
		{
			if (!PkgCapability.hasSupport(22) || (fECLScreenRecoEvent != true && TRACE_NONE == Level))
				return true;
			fECLScreenRecoEvent = true;
			EventDispatcher.setTraceLevel(Name, Level);
		}

		else if (Name.equals(SESSION_TRACE_SD))			  				//-- ECLScreenDesc
		{
			if (!PkgCapability.hasSupport(22) || (fECLScreenDesc != true && TRACE_NONE == Level))
				return true;
			fECLScreenDesc = true;
			setInterfacedClasses("com.ibm.eNetwork.ECL.ECLScreenDesc", Level);
		}

		else if (Name.equals(SESSION_TRACE_SCRN_RECO))		  			//-- ECLScreenReco
		{
			if (!PkgCapability.hasSupport(22) || (fECLScreenReco != true && TRACE_NONE == Level))
				return true;
			fECLScreenReco = true;
			setInterfacedClasses("com.ibm.eNetwork.ECL.ECLScreenReco", Level);
		}

		else if (Name.equals(SESSION_TRACE_PRINTER))		  			//-- Printer
		{
			// if these package are not installed or classes do not exist in which to check for .. do not trace
			if ((!PkgCapability.hasSupport(6) && !PkgCapability.hasSupport(19))
					|| (fECLPrinter != true && TRACE_NONE == Level))
			return true;
			fECLPrinter = true;
			setInterfacedClasses("com.ibm.eNetwork.ECL.print.Printer", Level);
		}

		else if (Name.equals("CodePage"))				  				//-- CodePage
			CodePage.setTraceLevel(Level);

		else if (Name.equals("ServiceLocationProtocol"))  				//-- ServiceLocationProtocol
		{
			if (!PkgCapability.hasSupport(23) || (fSLP != true && TRACE_NONE == Level))
				return true;
			fSLP = true;
			setInterfacedClasses("com.ibm.eNetwork.slp.SLPImpl", Level);
		}

		else if (Name.equals("Macro"))									//-- AdvMacro
		{
			if (!PkgCapability.hasSupport(8) || (fAdvMacro != true && TRACE_NONE == Level))
				return true;
			fAdvMacro = true;
			setInterfacedClasses("com.ibm.eNetwork.ECL.macrovariable.MacroVariables", Level);
		}

		// get the trace producer based on the name.
		ECLTraceProducer p = (ECLTraceProducer) compTable.get(Name);

		// valid value?
		if (p == null)
			return false;

		// Listeners are told about a level change through a LEVEL event carrying the producer. It
		// uses an empty correlator, so it goes to the "" list if one exists, or otherwise to one
		// fallback listener.
		processEvent(new ECLTraceEvent(ECLTraceEvent.LEVEL, p, ""));

		return true;
	}

	// Gets the trace level on the CLASS window (does not RegisterTraceEvent).
	// Returns the current trace level for that session [0 - no trace, 3 - max
	// trace].
	public static int GetTraceLevel(String Name)
	{
		// A name that matches no branch returns TRACE_NONE rather than an error.
		int Level = TRACE_NONE;

		if (Name.equals(SESSION_TRACE_PS))								//-- ECLPS
			Level = ECLPS.getTraceLevel();

		else if (Name.equals(SESSION_TRACE_SESSION))					//-- ECLSession
			Level = ECLConnection.getTraceLevel();

		else if (Name.equals(SESSION_TRACE_FIELD))						//-- ECLField
			Level = getInterfacedClasses("com.ibm.eNetwork.ECL.ECLField");

		else if (Name.equals(SESSION_TRACE_FIELDLIST))					//-- ECLFieldList
			Level = getInterfacedClasses("com.ibm.eNetwork.ECL.ECLFieldList");

		else if (Name.equals(SESSION_TRACE_OIA))						//-- ECLOIA
			Level = ECLOIA.getTraceLevel();

		else if (Name.equals(SESSION_TRACE_XFER))						//-- ECLXFer
			Level = getInterfacedClasses("com.ibm.eNetwork.ECL.xfer.XferBase");

		else if (Name.equals(SESSION_TRACE_DS))							//-- DataStream
			Level = DataStream.getTraceLevel();

		else if (Name.equals(SESSION_TRACE_TRANSPORT))					//-- Transport
			Level = Transport.getTraceLevel();

		else if (Name.equals(SESSION_TRACE_OIA_EVENT))					//-- ECLOIAEvent
			Level = EventDispatcher.getTraceLevel(Name);

		else if (Name.equals(SESSION_TRACE_PS_EVENT))		  			//-- ECLPSEvent
			Level = EventDispatcher.getTraceLevel(Name);

		else if (Name.equals(SESSION_TRACE_COMM_EVENT))		  			//-- ECLCommEvent
			Level = EventDispatcher.getTraceLevel(Name);
		else if (Name.equals(SESSION_TRACE_SCREENRECO_EVENT) || Name.equals(SESSION_TRACE_SCREENRECODBG_EVENT))		//-- ECLScreenRecoEvent
			Level = EventDispatcher.getTraceLevel(Name);

		else if (Name.equals(SESSION_TRACE_SD))			  				//-- ECLScreenDesc
			Level = getInterfacedClasses("com.ibm.eNetwork.ECL.ECLScreenDesc");

		else if (Name.equals(SESSION_TRACE_SCRN_RECO))		  			//-- ECLScreenReco
			Level = getInterfacedClasses("com.ibm.eNetwork.ECL.ECLScreenReco");

		else if (Name.equals(SESSION_TRACE_PRINTER))		  			//-- Printer
			Level = getInterfacedClasses("com.ibm.eNetwork.ECL.print.Printer");

		else if (Name.equals("CodePage")) 				  				//-- CodePage
			Level = CodePage.getTraceLevel();

		else if(Name.equals("ServiceLocationProtocol"))					//-- ServiceLocationProtocol
			Level = getInterfacedClasses("com.ibm.eNetwork.slp.SLPImpl");

		else if (Name.equals("Macro")) 				  				  	//-- AdvMacro
			Level = getInterfacedClasses("com.ibm.eNetwork.ECL.macrovariable.MacroVariables");

		return Level;
	}

	// Used by the caller to get a structure that is capable of logging data from the core logic.
	// Once set up, it will inform the registered ECLTraceListeners where it comes from via
	// the correlator id.
	public static ECLLogInterface CreateLog(String LogName, String Component, String Correlator)
	{
		// The producer is null if Component is not a key in compTable. LogName is not used.
		ECLLogInterface l =
			(ECLLogInterface)new ECLLog(
				Correlator,
				(ECLTraceProducer)compTable.get(Component));
		return l;
	}

	/**
	 * compTable must be filled before any registration or SetTraceLevel call, since both look
	 * producers up here. It holds every SESSION_TRACE_ARRAY name plus "CodePage",
	 * "ServiceLocationProtocol" and "Macro", so 17 + 3 = 20 entries, which matches the capacity of
	 * length + 2 plus the three extra puts.
	 */
	static
	{
		compTable = new Hashtable(SESSION_TRACE_ARRAY.length + 2);

		for (int i = 0 ; i < SESSION_TRACE_ARRAY.length ; i++)
		{
			String name = SESSION_TRACE_ARRAY[i];
			compTable.put(name, new ECLTraceComp(ECL_RAS_FUNC_NAME,name));
		}

		compTable.put("CodePage", new ECLTraceComp("Host On-Demand", "CodePage"));
		compTable.put("ServiceLocationProtocol", new ECLTraceComp("Host On-Demand", "ServiceLocationProtocol"));
		compTable.put("Macro", new ECLTraceComp("Host On-Demand", "Macro"));

		traceSettersTable = new Hashtable();
		traceSettersTable.put( "com.ibm.eNetwork.ECL.print.Printer", "setPrinterTraceLevel" );

		traceGettersTable = new Hashtable();
		traceGettersTable.put( "com.ibm.eNetwork.ECL.print.Printer", "getPrinterTraceLevel" );
	}

	private static void setInterfacedClasses( String className, int level )
	{
		try
		{
			Class c = Class.forName( className );

			String methodName = "setTraceLevel";
			// The default accessor is a static setTraceLevel(Integer). Classes listed in
			// traceSettersTable use the method name given there instead.
			if ((String)traceSettersTable.get( className ) != null)
				methodName = (String)traceSettersTable.get( className );

			Class[] parameterTypes = new Class[1];
			// The parameter type is java.lang.Integer, not int, so the target's static method must
			// declare an Integer parameter or getMethod fails. integerClass is looked up once and
			// then reused.
			parameterTypes[0] = (integerClass == null) ? (integerClass = classForName("java.lang.Integer")):integerClass;

			Method m = c.getMethod( methodName, parameterTypes );
            Object[] args = new Object[1];
            args[0] = new Integer(level);
			m.invoke( null, args );
		}
		catch( Exception ex )
		{
			System.out.println("SetTrace("+className+"): "+ex);
		}
	}

	/**
	 * This returns 0 (TRACE_NONE) when the class, its method, or the Integer cast fails. The
	 * target must be a static no-argument method returning an Integer.
	 */
	private static int getInterfacedClasses( String className  )
	{
		int level = 0;
		Integer holdClass = new Integer(0);

		try
		{
			Class c = Class.forName( className );

 			String methodName = "getTraceLevel";
			if ((String)traceGettersTable.get( className ) != null)
				methodName = (String)traceGettersTable.get( className );

			Method m = c.getMethod( methodName, null );
			Object obj = m.invoke( null, null );
			level = ((Integer)obj).intValue();
		}
		catch( Exception ex )
		{
			System.out.println("GetTrace("+className+"): "+ex);
		}

		return( level );
	}

	static Class integerClass;

	static Class classForName(String className) {
		try {
		    return Class.forName(className);
		} catch(ClassNotFoundException e) {
		    // A missing core class is reported as NoClassDefFoundError rather than a checked
		    // exception.
		    throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private static void processToConsole(ECLTraceEvent tEvent)
	{
		int value = tEvent.GetType();
		// A null producer here throws, and processEvent swallows that exception, so the event is
		// lost.
		String p = tEvent.GetTraceProducer().GetComponent();
		String c = tEvent.GetClassName();
		String m = tEvent.GetMethod();

		// SHOW, HIDE, LEVEL, REGISTER and other types are not printed to the console.
		switch (value)
		{
			// Entry lines are marked "@+" and exit lines "@-", giving the form
			// component@+Class.method(text).
			case ECLTraceEvent.TRACEENTRY :
				System.out.println(p + "@+" + c + "." + m + "(" + tEvent.GetTraceString() + ")");
				break;

			case ECLTraceEvent.TRACEEXIT :
				System.out.println(p + "@-" + c + "." + m + "(" + tEvent.GetTraceString() + ")");
				break;

			case ECLTraceEvent.TRACEMESSAGE :
				System.out.println(p + "@" + tEvent.GetTraceString());
				break;

			case ECLTraceEvent.LOGMESSAGE :
				System.out.println(p + "@" + c + ":sev=" + tEvent.GetMsgType() + ":" + tEvent.GetTraceString());
				break;

			case ECLTraceEvent.LOGEXCEPTION :
			{
				ByteArrayOutputStream baos = null;
				PrintWriter pw = null;
				String stdoutput = null;

				try
				{
					baos = new ByteArrayOutputStream();
					pw = new PrintWriter( baos, true );
					tEvent.GetException().printStackTrace( pw );
					stdoutput = baos.toString();
					baos.close();
					pw.close();
					baos = null; pw = null;
				}
				catch(Exception e)
				{
					break;
				}

				System.out.println( stdoutput );

				break;
			}
		}
	}
}
