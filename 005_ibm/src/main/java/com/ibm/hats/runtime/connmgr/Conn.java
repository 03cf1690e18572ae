package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.common.connmgr.DbConnSpec;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.LogonSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.common.connmgr.User;
import com.ibm.hats.common.connmgr.UserPool;
import com.ibm.hats.runtime.admin.AdminUtil;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public abstract class Conn implements HatsConstants {

	private static final String Copyright = "(C) Copyright Example Vendor 2003.";
	private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.Conn";
	
	
    //============================================================
    //  Unique serial number handling
    //------------------------------------------------------------
    private static long serialNumber = 0;
    
    /**
     * Synchronized so Conns created at the same time in several threads never get the same serial
     * number. The first Conn gets 1.
     */
    private static synchronized long getNextSerialNumber() {
        return ++serialNumber;
    }
    


	// Possible values for myState (0 through 4).

	/** Conn is being created */
	public static final int Init    = 0; 
	/** Conn is available for use in the host pool */
	public static final int Idle    = 1; 
	/** Conn is about to be used by a (Web)session or borrowed for a short time */
	public static final int InUse   = 2; 
	/** Conn is assigned (and cannot be stolen) or unassigned (and cannot be shut down) */
	public static final int Locked  = 3; 
	/** Conn is being shut down */
	public static final int Closing = 4; 

	/** Session runs an IBM 3270 */
	public static final String TYPE_3270 = "3270";
	/** Session runs an IBM 5250 */
	public static final String TYPE_5250 = "5250";
	/** Session runs an HP VT */
	public static final String TYPE_VT   = "VT";
	/** JDBC Session */
	public static final String TYPE_DB   = "JDBC"; 
	/** Session unknown */
	public static final String TYPE_UNKNOWN = RteMsgs.genMsg("IDS_UNKNOWN");

	/**
	 * Upper-cases only the first character, e.g. "userid" becomes "Userid". The "_userid" key
	 * stays "_userid", since '_' has no upper case. Null or empty input is returned unchanged.
	 */
	static String getMethodNameSuffix( String propName ) {
		int strLen;
		if ( propName == null || (strLen = propName.length()) == 0 ) {
			return propName;
		}
	
		char firstChar = Character.toUpperCase( propName.charAt( 0 ) );
		String firstCharStr = ( new Character( firstChar ) ).toString();
		if ( strLen > 1 ) {
			return firstCharStr + propName.substring( 1 );
		} else {
			return firstCharStr;
		}
	}

	/*	Each name shown below will be prefixed with "get", and the first letter
		of the suffix converted to uppercase.
		Java conventions would have them start with lowercase; but they don't
		need to - they just need to be consistent with the conversion in the
		method above (getMethodNameSuffix()). 
	*/

	private static final String GETTER_PREFIX	= "get" ;

	/**
	 * Resolves to "get_userid", matching the name built from the "_userid" parameter key in
	 * getParamValues.
	 */
	private static final String USERID_GETTER_METHOD_NAME = 
		GETTER_PREFIX + getMethodNameSuffix("_userid");

	private static final String USERID_RELEASE_METHOD_NAME = 
		"release" + getMethodNameSuffix("_userid");

	private static final String PASSWORD_GETTER_METHOD_NAME = 
		GETTER_PREFIX + getMethodNameSuffix("_password");

	/**
	 * Sorts a bean's public, non-static methods into the userid getter (with or without a long
	 * timeout), the password getter, the userid release method, and a table of all other zero-arg
	 * non-void "get" methods keyed by full name. Later matches overwrite earlier ones.
	 */
	static BeanAccessorMethods getMethods( Class cl ) {
		if( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, "getMethods", cl );

		Method[] methods = cl.getMethods();
		BeanAccessorMethods beanAccessorMethods = new BeanAccessorMethods();
		
		if( methods == null ) {
			Ras.logMessage( 4L, CLASSNAME, "getMethods", 1, 
				RuntimeUtil.getMsgs(), "IO_HAS_NO_METHODS", cl.getName() );
			return beanAccessorMethods; // Will Not be found, etc.,
			// but processing may continue, resulting in missing parameter
		}

		for( int i=0; i<methods.length; i++ ) { 
			Method m = methods[i];
			String methodName = m.getName();
			Class[] paramTypes = m.getParameterTypes();
			Class retType = m.getReturnType();
			int mod = m.getModifiers();

			if ( !Modifier.isPublic( mod ) 
				||
				Modifier.isStatic( mod ) ) {
				// These are perhaps overly conservative requirements.
				// All getters should be public and non-static.
				continue;
			}
			
			// A userid getter with any other parameter list is neither stored here nor put into
			// the general getter table.
			if (
				methodName.equals(USERID_GETTER_METHOD_NAME) &&
				retType.getName().equals("java.lang.String")
				) {

				if (paramTypes.length==0) {
					beanAccessorMethods.getUseridMethod = m;
				} else if (paramTypes.length==1 &&
					paramTypes[0].getName().equals("long")) {
					beanAccessorMethods.getUseridWithTimeoutMethod = m;
				}


			} else if (
				methodName.equals(PASSWORD_GETTER_METHOD_NAME) &&
				paramTypes.length==0 &&
				retType.getName().equals("java.lang.String")
				) {

				beanAccessorMethods.getPasswordMethod = m;

			} else if (
				methodName.equals(USERID_RELEASE_METHOD_NAME) &&
				paramTypes.length==1 &&
				paramTypes[0].getName().equals("java.lang.String") &&
				retType.getName().equals("void")
				) {

				beanAccessorMethods.releaseUseridMethod = m;

			} else if (
				methodName.startsWith(GETTER_PREFIX) &&
				paramTypes.length==0 &&
				! retType.getName().equals("void")
				) {

				// The table is created lazily, so it stays null when the bean has no other
				// zero-arg getters.
				if ( beanAccessorMethods.zeroArgGetterTable == null ) {
					beanAccessorMethods.zeroArgGetterTable = new Hashtable();
				}
				beanAccessorMethods.zeroArgGetterTable.put(methodName,m);
			}
		}

		if( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, "getMethods", beanAccessorMethods );
		return beanAccessorMethods;
	}// getMethods( Class cl )


	/**
	* Lookup a Conn in the global table of Conns
	*/
	public static Conn lookup( String connName ) {
		return (Conn) allConnections.get( connName );
	}

	// Tracks all connections managed by this Connection Manager (static and demand pools)
	static Hashtable allConnections = new java.util.Hashtable();

	//============================================================
	//  State methods
	//------------------------------------------------------------
	
	private int    myState;
	private long   _lastUsedTS;

	//============================================================
	//  Instance variables
	//------------------------------------------------------------
	private Pool   _myPool;
	private ConnSpec _mySpec;
	private HttpSession _myWebsession;
	private String _myWebkey;
	private String _myConnTableKey;
	private int    _debugLevel;
	private String _beanState;   
	private boolean _poolingEnabled;
	private boolean closed;

	//============================================================
	//   Constructor method
	//------------------------------------------------------------
	protected Conn() {		
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "Conn");
		
		creationDate = new Date(); // Save time of creation for statistics
		
		myState = Init;           // Start in standby mode
		closed = false;
		setLastUsedTimestamp();   // timestamp creation time
		// The serial number must be assigned before setTitle, which puts it into the title.
		mySerialNumber = getNextSerialNumber(); // Save creation sequence number
		setTitle();               // Create a title for this Conn
		
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "Conn");
	}//Constructor

	//============================================================
	//  Fills each MacroPromptValue in paramTable from the matching
	//  getter of the bean; throws if any value could not be obtained
	//------------------------------------------------------------
	static void getParamValues( Hashtable paramTable, Object beanRef, 
		long remainingTimeMsecs )
	throws ParamValueMissing {
		if( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, "getParamValues", paramTable );
		int i=1;
		Class paramBeanClass = beanRef.getClass();

		BeanAccessorMethods beanAccessorMethods = 
			getMethods( paramBeanClass );
	
		Object[] noMethodArgs = new Object[0];
		Object[] oneMethodArg = new Object[1];
		// The timeout argument is computed once before the loop, so every call to the timed userid
		// getter sees the same remaining time.
		oneMethodArg[0] = new Long(remainingTimeMsecs);

		boolean paramMissing = false;
		boolean errorInCurrIter = false;

		// For each parameter code
		for( Enumeration enumeration = paramTable.keys(); enumeration.hasMoreElements(); i++ ) {
			String paramName = (String)enumeration.nextElement();
			errorInCurrIter = false;

			Method m = null; // Method to be invoked for the current 
			// paramName/paramCode

			if ( paramName.equals("_userid") ) {

				// The no-argument userid getter is preferred; the timed variant is used only when
				// the bean has no plain one.
				if ( (m=beanAccessorMethods.getUseridMethod) == null &&
					(m=beanAccessorMethods.getUseridWithTimeoutMethod) == null ) {

					Ras.logMessage( 4L, CLASSNAME, "getParamValues", 2, RuntimeUtil.getMsgs(), 
						"NO_GETUSERID_METHOD" );
					errorInCurrIter = true;
				}
			} else if ( paramName.equals("_password") ) {

				if ( (m=beanAccessorMethods.getPasswordMethod) == null ) {

					Ras.logMessage( 4L, CLASSNAME, "getParamValues", 3, RuntimeUtil.getMsgs(), 
						"NO_GETPASSWORD_METHOD" );
					errorInCurrIter = true;
				}
			} else {
				String paramNameKey = GETTER_PREFIX + getMethodNameSuffix(paramName);

				// zeroArgGetterTable is null when the bean declares no such getters, so this
				// lookup then throws a NullPointerException instead of logging.
				if ( (m = (Method)beanAccessorMethods.zeroArgGetterTable.get(paramNameKey))
					== null ) {

					Ras.logMessage( 4L, CLASSNAME, "getParamValues", 4, RuntimeUtil.getMsgs(), 
						"NO_GETTER_METHOD", paramNameKey, paramName, 
						beanRef.getClass().getName() );
					errorInCurrIter = true;
				}
			}

			if ( !errorInCurrIter && m != null ) {
				try {
					Object retValue;

					if (m == beanAccessorMethods.getUseridWithTimeoutMethod) {
						retValue = m.invoke(beanRef, oneMethodArg);
					} else {
						retValue = m.invoke( beanRef, noMethodArgs );
					}

					String paramValue = null;
					// A null return from the getter leaves the result null and is not counted as
					// an error.
					if ( retValue != null ) {
						paramValue = retValue.toString();
					}
					MacroPromptValue mPValue = 
						(MacroPromptValue) paramTable.get( paramName );

					mPValue.result = paramValue;// set
				} catch( InvocationTargetException itEx ) {
					Ras.logMessage( 4L, CLASSNAME, "getParamValues", 5, RuntimeUtil.getMsgs(), 
						"EXCEPTION_CALLING_GETTER", itEx.getTargetException().getMessage() );
					errorInCurrIter = true;
				} catch ( Exception ex ) {
					Ras.logMessage( 4L, CLASSNAME, "getParamValues", 6, RuntimeUtil.getMsgs(), 
						"EXCEPTION_RECEIVED", ex.getClass().getName() + ":" + ex.getMessage() );
					errorInCurrIter = true;
				}
			}

			if ( errorInCurrIter ) {
				paramMissing = true;
			}
		}

		if( paramMissing ) {
			throw new ParamValueMissing( 
				RteMsgs.genMsg( "BEAN_GETTER_MISSING_OR_ERROR" ) );
		}

		if( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, "getParamValues" );
	}

	/**
	 * Any ConnSpec that is not a HodConnSpec is cast to DbConnSpec, so other spec types fail with
	 * a ClassCastException.
	 */
	public static Conn createConnection( ConnSpec connSpec ) {
		if( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, "createConnection", connSpec );

		Conn conn = null;
		if( connSpec instanceof HodConnSpec )
			conn = new HodConn( (HodConnSpec)connSpec );
		else	// DbConnSpec
			conn = new DbConn( (DbConnSpec)connSpec );

		if( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, "createConnection", conn );
		return conn;
	}



	/**
	* Current state
	*/
	private String currentState = null; 

	/**
	* Name of the pool from which this connection was originated
	*/
	private String poolName = null;

	/**
	* Name of the connection spec from which this connection was originated
	*/
	private String sessSpecName = null;

	/**
	* Type of this connection
	*/
	private String connType = null;

	/**
	* Descriptor of this connection
	*/
	private String connDestination = null;

	/**
	* User bean object used originally to create this connection.
	* Used by Admin tool only, it stores a reference to the user bean
	* involved in creating this connection so that it can later be passed
	* to the connection during a reconnect call
	*/
	private Object beanRef = null;

	/**
	* HttpServletRequset obejct used originally to create this connection.
	* Used by Admin tool only, it stores a reference to the HttpServletRequest
	* object involved in creating this connection so that it can later be passed
	* to the connection during a reconnect call
	*/
	private javax.servlet.http.HttpServletRequest httpReq;

	/**
	* Time when the connection was created
	*/
	private Date creationDate = null;

	/**
	* Additional connection parameters
	*/
	protected ConnInfo connInfo = null;


	// Unique serial number 
	private long mySerialNumber; 

	private String myTitle;   

	long startTimeMsecs;
	long timeLimitMsecs;

	void initStartTimeMsecs() {
		startTimeMsecs = System.currentTimeMillis();	
	}

	void setTimeLimitMsecs(long setValue) {
		timeLimitMsecs = setValue;	
	}


	protected void finalize() throws Throwable {
		if( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, "finalize" );

		// Locked keeps a finalized Conn from being taken as Idle. The websession attribute is
		// removed so the session no longer refers to it.
		myState = Locked;  // Prevent this from being re-used
		if( null != _myWebsession ) {
			try {
				_myWebsession.removeAttribute( _myWebkey );
			} catch ( Throwable t ) {
			}
		}//we got a websession, so remove the Conn instance variable
		// Null the contents rather than waiting for GC
		// These can be used to detect if method is called when
		// the Conn is in an illegal state
		_myConnTableKey = null;
		_myWebkey = null;
		_myWebsession = null;
		_mySpec = null;			  
		_myPool = null;	
		_beanState = null;

		if( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, "finalize" );
	}//finalize()

	public long getSerialNumber()
	{
		return mySerialNumber;
	}//getSerialNumber

	public int getState()
	{
		return myState;
	}//getState

	/**
	 * Only the five state constants 0 through 4 are accepted. Any other value is logged and
	 * rejected, and the state is left unchanged. No transition order is enforced.
	 */
	void setState( int newState ) throws ConnException
	{
		switch( newState )
		{
			case( Init ): 
			case( Idle ): 
			case( InUse ): 
			case( Locked ): 
			case( Closing ):

				myState = newState;
				break;

			default:
				Ras.logMessage( 4L, CLASSNAME, "setState", 7, RuntimeUtil.getMsgs(), 
					"ILLEGAL_CONN_STATE", (new Integer( newState )).toString() );
				throw new ConnException( RteMsgs.genMsg(
					"ILLEGAL_CONN_STATE", (new Integer( newState )).toString() ) );
		}
	}//setState

	/**
	* Return the last known usage timstamp for this connection
	*/
	public long getLastUsedTimestamp() {
		return _lastUsedTS;
	}//getLastUsedTimestamp

	/**
	* Set the last usage timestamp for this connection.
	* Returns the previous usage timestamp
	*/
	public long setLastUsedTimestamp() {
		long prevValue = _lastUsedTS;
		_lastUsedTS = System.currentTimeMillis();
		return prevValue;
	}//setLastUsedTimestamp

	public Pool getPool() {
		return _myPool;
	}

	/**
	 * The originating pool can be set once, re-set to the same pool, or cleared with null.
	 * Changing it to a different pool throws.
	 */
	void setPool( Pool poolRef) throws ConnException {
		if ( _myPool != null
			&& poolRef != null
			&& _myPool != poolRef ) {
			Ras.logMessage( 4L, CLASSNAME, "setPool", 8, RuntimeUtil.getMsgs(), 
				"CANNOT_CHANGE_ORIGINATING_POOL", _myPool.toString(), poolRef.toString() );
			throw new ConnException( RteMsgs.genMsg(
				"CANNOT_CHANGE_ORIGINATING_POOL", _myPool.toString(), poolRef.toString() ) );
		}
		_myPool = poolRef;
	}//setPool

	public ConnSpec getSpec() {
		return _mySpec;
	}

	/**
	 * The same once-only rule as setPool applies to the connection spec.
	 */
	void setSpec( ConnSpec specRef) throws ConnException {

		if ( _mySpec != null
			&& specRef != null
			&& _mySpec != specRef ) {

			Ras.logMessage( 4L, CLASSNAME, "setSpec", 9, RuntimeUtil.getMsgs(), 
				"CANNOT_CHANGE_CONNSPEC", _mySpec.toString(), specRef.toString() );
			throw new ConnException( RteMsgs.genMsg(
				"CANNOT_CHANGE_CONNSPEC", _mySpec.toString(), specRef.toString() ) );
		}
		_mySpec = specRef;
	}//setSpec

	public HttpSession getWebsession() {
		return _myWebsession;
	}

	void setWebsession( HttpSession sessRef ) {
		_myWebsession = sessRef;
	}

	public String getWebkey() {
		return _myWebkey;
	}

	void setWebkey( String key ) {
		_myWebkey = key;
	}

	public String getConnTableKey() {
		return _myConnTableKey;
	}

	void setConnTableKey( String key ) {
		_myConnTableKey = key;
	}

	public int getDebugLevel() {
		return _debugLevel;
	}

	int setDebugLevel( int newLevel ) throws ConnException {
		int oldLevel = _debugLevel;
		_debugLevel = newLevel;
		return oldLevel;
	}//setDebugLevel

	public String getStateLabel() {
		return _beanState;
	}

	String setStateLabel( String newLabel ) throws ConnException {
		String oldLabel = _beanState;
		_beanState = newLabel;
		return oldLabel;
	}//setStateLabel

	public boolean isPoolingEnabled() {
		return poolingEnabled();
	}

	public boolean poolingEnabled() {
		return _poolingEnabled;
	}

	/**
	 * The flag is copied into connInfo when one exists, so both always agree.
	 */
	void setPoolingEnabled( boolean pooling )
	{
		_poolingEnabled = pooling;
		if( connInfo != null )
			connInfo.setPoolingEnabled( pooling );
	}//setPoolingEnabled

	/**
	 * The title is the short class name, the local admin server short name and the serial number,
	 * e.g. "HodConn:srv#7". The constructor must assign the serial number before calling this.
	 */
	private void setTitle() {
		String className = this.getClass().getName();
		int lastDotIndex = className.lastIndexOf( "." );
		
		if( lastDotIndex >= 0 )
			className = className.substring( lastDotIndex + 1 );
		myTitle = className + ":" 
			+ AdminUtil.getLocalAdminServerShortName(true)
			+ "#" + getSerialNumber();
	}//setTitle

	public String getTitle() {
		return myTitle;
	}//getTitle

	/**
	 * Remaining time is the limit minus the time since initStartTimeMsecs, e.g. a 30000 ms limit
	 * with 12000 ms elapsed leaves 18000. Zero or less throws, so callers never get a non-positive
	 * value.
	 */
	public long getTimeLeftMsecs() 
	throws ConnectTimeOutExpired {
		long currTimeMsecs = System.currentTimeMillis();
		long elapsedTimeMsecs = currTimeMsecs - startTimeMsecs;
		long remainingTimeMsecs = timeLimitMsecs - elapsedTimeMsecs;
		if( remainingTimeMsecs <= 0 )
			throw new ConnectTimeOutExpired( RteMsgs.genMsg(
			"TIMEOUT_EXPIRED_LIMIT", (new Long( timeLimitMsecs )).toString() ) );
		return remainingTimeMsecs;
	}

	//-----------------------------------------------------------
	// Object Dsiplay 
	// ----------------------------------------------------------
	private Frame myFrame = null;
	private TextArea myTextArea = null;

	void setFrame( Frame setValue )
	{
		myFrame = setValue;
	}

	public Frame getFrame()
	{
		return myFrame;
	}

	void setTextArea( TextArea setValue )
	{
		myTextArea = setValue;
	}

	public TextArea getTextArea()
	{
		return myTextArea;
	}

	protected Frame displayFrame( Component comp1, Component comp2, String title ) {
		if( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, "displayFrame", title );
		// Show and dispose a throwaway frame before building the real one
		Frame f = new Frame( "dummy" );
		Panel p = new Panel();
		f.add( p, "Center" );
		f.setResizable( true );
		f.setVisible( true );
		f.validate();
		f.setVisible( false );
		f.dispose();

		Frame frame = new Frame( title );
		Toolkit tk = frame.getToolkit();
		Dimension dim = tk.getScreenSize();
		int scrWidth = dim.width;
		int scrHeight = dim.height;

		if( comp1 != null )
			frame.add( comp1, "Center" );
		if( comp2 != null )
			frame.add( comp2, "South" );

		frame.setResizable( true );
		frame.pack();
		dim = frame.getSize();
		int frameWidth = dim.width;
		int frameHeight = dim.height;

		// Place the frame at a random position on the screen
		int xRange = scrWidth - frameWidth;
		int yRange = scrHeight - frameHeight;
		int xPos = (int)Math.round( Math.random() * xRange );
		int yPos = (int)Math.round( Math.random() * yRange );

		frame.setLocation( xPos, yPos );
		frame.setVisible( true );
		frame.validate();
		if( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, "displayFrame" );
		return frame;
	}//displayFrame

	private static boolean displayFrameCalledBefore = false;

	private User myUser;

	void setUser(User setValue)
	{
		myUser = setValue;
	}

	public User getUser()
	{
		return myUser;
	}

	/**
	 * Frees the user to its user pool and clears both references only when both are set; otherwise
	 * nothing changes. The exit trace is written only on that path.
	 */
	void freeUser() throws ConnException {
		if ( Ras.anyTracing ) {
			Ras.traceEntry( CLASSNAME, "freeUser" );
		}

		if( _myUserPool != null &&
			myUser != null ) {
			_myUserPool.freeUser(myUser);

			// Clear out the previous user-related information.
			setUser(null);
			setUserPool(null);

			if ( Ras.anyTracing ) {
				Ras.traceExit( CLASSNAME, "freeUser" );
			}
		}
	}//freeUser()


	private UserPool _myUserPool;

	private LogonSpec _myLogonSpec;

	void setUserPool(UserPool setValue) {
		_myUserPool = setValue;
	}

	void setLogonSpec(LogonSpec setValue) {
		_myLogonSpec = setValue;
	}

	UserPool getUserPool() {
		return _myUserPool;
		
	}

	LogonSpec getLogonSpec() {
		return _myLogonSpec;
	}

	public String getConnType() {
		return connType;
	}

	void setConnType(String connType) {
		this.connType = connType;
	}

	public String getConnDestination() {
		return connDestination;
	}

	void setConnDestination(String connDestination) {
		this.connDestination = connDestination;
	}

	public Object getBeanRef() {
		return beanRef;
	}

	void setBeanRef(Object beanRef) {
		this.beanRef = beanRef;
	}

	public javax.servlet.http.HttpServletRequest getHttpReq() {
		return httpReq;
	}

	void setHttpReq(javax.servlet.http.HttpServletRequest httpReq) {
		this.httpReq = httpReq;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	boolean isClosed() {
		return closed;
	}

	void setClosed(boolean isClosed) {
		this.closed = isClosed;
	}

	public ConnInfo getConnInfo() {
		return connInfo;
	}

	public String getOwner() {
		return connInfo!=null? connInfo.getOwner():"";
	}

	public void setOwner( String owner ) {
		if( connInfo != null )
			connInfo.setOwner( owner );
	}

	public String getHttpSessionId() {
		return connInfo!=null? connInfo.getHttpSessionId():"";
	}

	public void setHttpSessionId( String id ) {
		if( connInfo != null )
			connInfo.setHttpSessionId( id );
	}

	/**
	* This method prepares a connection for its destruction
	* by removing the connection reference from its associated
	* websesion. This prevents the user bean from invoking methods
	* on a connection that is about to be destroyed.
	* This method is synchronized against newer HttpSession's
	* since a user may create a new connection while our destroy
	* method is executing.
	*/
	synchronized void prepareForDestruction(javax.servlet.http.HttpServletRequest req,Object beanRef, int destroyType) throws ConnException {
		if( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, "prepareForDestruction" );
		// Variables for locals fetched from the Conn fields

		HttpSession theWebsession = getWebsession();

		String theKey = getWebkey();

		String connLookupKey = getConnTableKey();

		// Added to make this more robust, since if the connection is
		// associated with an HttpSession, it's likely we also have
		// an HttpServletRequest.
		if ((null != theWebsession) && (null != req)) {
			// A request's current session replaces the stored one, so cleanup locks and edits the
			// session the caller actually holds. Any failure fetching it is ignored and the stored
			// session is kept.
			try {
				HttpSession h = req.getSession(false);
				if(null != h) {
					theWebsession = h;
					setWebsession(h);
				} //we got a session
			} catch (Throwable t) { // Swallow any failures
			} //session fetch problem
		}//Got a Webkey, so check the request


		// Only when the Conn still has both a websession and a web key is the shared table touched
		// under the session lock; otherwise the else branch removes the table entry with no
		// session lock.
		if( (null != theWebsession) && (null != theKey) && (null != ConnMgr.connTable) ) {
			// Aqquire the lock on the websession to prevent
			// race conditions between connection creation and cleanup
			synchronized(theWebsession) {
				// Now check to see if the connection is STILL
				// associated with a user session
				Conn aConn = (Conn) ConnMgr.connTable.get( connLookupKey );
				// The table entry may already hold a newer Conn saved under the same key by this
				// session; only remove it when it still points at this Conn, or a fresh connection
				// would be orphaned.
				if( this == aConn ) {
					if( Ras.anyTracing )
						Ras.trace( CLASSNAME, "prepareForDestruction", "Conn was in an HttpSession. Removing it." );
					ConnMgr.connTable.remove( connLookupKey );

					try {
						theWebsession.removeAttribute( theKey );
					} catch (Throwable t) {
					}

					// Null the contents rather than waiting for GC
					// These can be used to detect if method is called when
					// the Conn is in an illegal state
					setWebsession(null);
					setWebkey(null);
					setConnTableKey(null);
				}
			}//synchronized access to websession
		} else {
			if( ConnMgr.connTable != null && connLookupKey!=null
				&& this == ConnMgr.connTable.get( connLookupKey ) ) {
				ConnMgr.connTable.remove( connLookupKey );
				setWebsession( null );
				setWebkey( null );
				setConnTableKey( null );
			}
		}	//this conn is in the global or session connTable

		if( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, "prepareForDestruction" );
	}//prepareForDestruction

	/**
	* This method releases the connection in use back to the
	* source that it came from, e.g., host pool, Prospect, etc.
	*/
	public void releaseConnectionToSource(
		HttpServletRequest req,
		Object beanRef
		) 
	throws ConnException {

		if( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, "releaseConnectionToSource", this );

		PoolMgr theMgr = ConnMgr.getPoolManager();
		if( Ras.anyTracing )
			Ras.trace( CLASSNAME, "releaseConnectionToSource",
				"poolMgr is " + theMgr + " pool is "+ this._myPool );

		// connInfo is not null-checked here, unlike in getOwner and setOwner. Owner data is
		// cleared before handing back to the pool manager.
		connInfo.setOwner("");
		connInfo.setHttpSessionId("");

		if( null != theMgr ) {

			theMgr.releaseConn( this, req, beanRef );
			if( Ras.anyTracing )
				Ras.traceExit( CLASSNAME, "releaseConnectionToSource" );
		} else {
			Ras.logMessage( 4L, CLASSNAME, "releaseConnectionToSource", 10, RuntimeUtil.getMsgs(), 
				"NO_POOL_MANAGER" );
			// With no pool manager the Conn is not released, but its owner and session id have
			// already been cleared.
			throw new ConnException( RteMsgs.genMsg("NO_POOL_MANAGER") );
		}
	}//releaseConnectionToSource

	/**
	* This method releases the connection in use back to the
	* host pool
	*/
	public void releaseHostConnection( HttpServletRequest req ) throws ConnException {
		if( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, "releaseHostConnection", this );

		releaseConnectionToSource( req, null );

		if( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, "releaseHostConnection" );
	}

	/**
	* This method is used to save a connection into a Web user session object.
	* It is passed a name string which is used as part of the key for the Web
	* user session object.  Once a connection is saved, it will stay in the
	* Web user session until the release() method is called on it, or until
	* the Web user session object is removed.
	* @param req HttpServletRequest object for this request
	* @param connState Name to associate with a saved connection
	*/
	public void saveConnectionInWebsession(
		javax.servlet.http.HttpServletRequest req,
		String connState, 
		Object beanRef
		)
	throws ConnException {

		if( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, 
				"saveConnectionInWebsession", 
				this.toString() + ", conn state = " + connState, beanRef );

		HttpSession theWebsession = null;
		String theKey = null;

		// Saving is refused before any session is created when the runtime is down or this Conn is
		// closed.
		if( !RuntimeUtil.RteIsRunning() ) {
			Ras.logMessage( 4L, CLASSNAME, "saveConnectionInWebsession", 11, RuntimeUtil.getMsgs(), 
				"RTE_NOT_RUNNING" );
			throw new RteException( RteMsgs.genMsg( "RTE_NOT_RUNNING" ) );
		}


		if( isClosed() ) {
			Ras.logMessage( 4L, CLASSNAME, "saveConnectionInWebsession", 12, RuntimeUtil.getMsgs(), 
				"CONNECTION_REMOVED" );
			throw new ConnException( RteMsgs.genMsg( "CONNECTION_REMOVED" ) );
		}

		theKey = ".c.i.h.s.c." + connState;

		// An existing session is reused first; a new one is only created when the request has
		// none.
		theWebsession = req.getSession(false);

		if(null == theWebsession) { //get new Session if none got
			theWebsession = req.getSession(true);
			// The HttpSession is forced to be created with the session
			// cookie
			if( Ras.anyTracing )
				Ras.trace( CLASSNAME, "saveConnectionInWebsession", 
					"creating HttpSession to store \"" + theKey + "\"" );
		}

		if(null == theWebsession) { //still no Session - throw a ConnException
			Ras.logMessage( 4L, CLASSNAME, "saveConnectionInWebsession", 13, RuntimeUtil.getMsgs(), 
				"CANNOT_CREATE_HTTP_SESSION", theKey );
			throw new ConnException( RteMsgs.genMsg( "CANNOT_CREATE_HTTP_SESSION", theKey ) );
		}

		// Get the lock for this HttpSession to prevent non-atomic operations
		// between prepareForDestruction() and this method
		synchronized(theWebsession) {
			setLastUsedTimestamp();

			// The table key is the session id followed by the web key, e.g. id "A1" and state
			// "main" give "A1.c.i.h.s.c.main". Saving again under the same session and state
			// overwrites the earlier entry.
			String theBrowserKey = theWebsession.getId() + theKey;
			theWebsession.setAttribute(theKey, 
				new HttpSessionBindingListenerImpl(theBrowserKey) );

			// The Conn fields are set after the table put, all inside the session lock, so
			// prepareForDestruction sees either the old state or the complete new one.
			ConnMgr.connTable.put( theBrowserKey, this );

			setWebsession(theWebsession);
			setWebkey(theKey);
			setConnTableKey( theBrowserKey );
		}

		if( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, "saveConnectionInWebsession" );
		return;
	} //saveConnectionInWebsession

	/**
	* This method is used to save a connection into the connection table.
	* It is passed a name string which is used as part of the key.
	* Once a connection is saved, it will stay in the
	* connection table until the release() method is called on it, or until
	* the Web session who created the connection expires. Note that the
	* only difference between this method and saveConnectionInWebsession()
	* is the fact that we don't create and register any HttpSession object.
	* and we don't require an HttpServletRequest object as parameter.
	*
	* @param nonWebKey A unique string (non-null) which must contain a user web
	* session key. This string is used to make the connection hash 
	* table key unique and to allow clean deletion of all connections belonging to
	* a particular session when the user session expires.
	* @param connState Name to associate with a saved connection
	*/
	public void saveConnectionWithKey(
		String nonWebKey,
		String connState, 
		Object beanRef
		)
	throws ConnException {
		if( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, "saveConnectionWithKey", this, 
				nonWebKey + ", conn state = " + connState, beanRef );

		if( !RuntimeUtil.RteIsRunning() ) {
			Ras.logMessage( 4L, CLASSNAME, "saveConnectionWithKey", 14, RuntimeUtil.getMsgs(), 
				"RTE_NOT_RUNNING" );
			throw new RteException( RteMsgs.genMsg( "RTE_NOT_RUNNING" ) );
		}

		if( isClosed() ) {
			Ras.logMessage( 4L, CLASSNAME, "saveConnectionWithKey", 15, RuntimeUtil.getMsgs(), 
				"CONNECTION_REMOVED" );
			throw new ConnException( RteMsgs.genMsg( "CONNECTION_REMOVED" ) );
		}

		// For example, key "S9" and state "main" give "S9.c.i.h.s.cn.main". The ".cn." marker
		// keeps these keys apart from websession keys, which use ".c." instead. The caller's key
		// must hold the web session key so all of a session's connections can be found by it.
		String connLookupKey = nonWebKey + ".c.i.h.s.cn." + connState;

		setLastUsedTimestamp();

		// The key is recorded on the Conn before the table put, so the Conn can later remove its
		// own entry in prepareForDestruction.
		setConnTableKey( connLookupKey );
		ConnMgr.connTable.put( connLookupKey, this );

		if( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, "saveConnectionWithKey" );
		return;
	} //saveConnectionWithKey

	/**
	* This method verifies that the connection is still
	* associated with the bean in storage. It throws 
	* exception in case of failure.
	*/
	public abstract void verify(HttpServletRequest req,Object beanRef) throws ConnException;

	// Implemented by subclasses
	abstract void createDataSourceConnection(HttpServletRequest req,Object beanRef,int option) throws ConnException;

	abstract boolean isReadyForUse(javax.servlet.http.HttpServletRequest req,Object beanRef) throws ConnException;

	// -------------------------------------------------------------------
	//  recoverDataSourceConnection(): no-op in the base class
	// -------------------------------------------------------------------
	synchronized void recoverDataSourceConnection() throws ConnException {
		if( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, "recoverDataSourceConnection", this );
		if( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, "recoverDataSourceConnection" );
	}//recoverDataSourceConnection

	void logUnrecoverableConnection() {
		if( Ras.anyTracing )
			Ras.traceEntry( CLASSNAME, "logUnrecoverableConnection", this );
		if( Ras.anyTracing )
			Ras.traceExit( CLASSNAME, "logUnrecoverableConnection" );
	}//logUnrecoverableConnection()


}//class Conn
