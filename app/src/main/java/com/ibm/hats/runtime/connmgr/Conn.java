package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.common.connmgr.DbConnSpec;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.LogonSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.common.connmgr.User;
import com.ibm.hats.common.connmgr.UserPool;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.admin.AdminUtil;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.hats.web.runtime.WebSession;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.awt.BorderLayout;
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

/**
 * This class is the base class for all connections managed by the connection manager.
 */
public abstract class Conn implements HatsConstants {
  /**
   * Never read in this file; it only carries the notice text.
   */
  private static final String Copyright = "(C) Copyright Example Vendor 2003.";

  private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.Conn";
  private static long serialNumber = 0;

  /**
   * Synchronized so concurrent constructors never share a number. The first value handed out is 1,
   * because the counter starts at 0 and is incremented before it is returned.
   */
  private static synchronized long getNextSerialNumber() {
    return serialNumber += 1;
  }

  /** Constants for the connection's current state. */
  public static final int Init = 0;
  public static final int Idle = 1;
  public static final int InUse = 2;
  public static final int Locked = 3;
  public static final int Closing = 4;

  /** Constants for the supported connection types. */
  public static final String TYPE_3270 = "3270";
  public static final String TYPE_5250 = "5250";
  public static final String TYPE_VT = "VT";
  public static final String TYPE_DB = "JDBC";
  public static final String TYPE_UNKNOWN = RteMsgs.genMsg("IDS_UNKNOWN");

  private static final String GETTER_PREFIX = "get";
  /**
   * The leading underscore has no upper case, so the suffix keeps "_userid" unchanged and this
   * name is "get_userid". In the same way the release name is "release_userid" and the password
   * getter is "get_password".
   */
  private static final String USERID_GETTER_METHOD_NAME = GETTER_PREFIX
      + getMethodNameSuffix("_userid");
  private static final String USERID_RELEASE_METHOD_NAME = "release"
      + getMethodNameSuffix("_userid");
  private static final String PASSWORD_GETTER_METHOD_NAME = GETTER_PREFIX
      + getMethodNameSuffix("_password");

  private static boolean displayFrameCalledBefore = false;

  /** Table of all connections currently defined. */
  static Hashtable allConnections = new Hashtable();

  /** Pool which manages this connection. */
  private Pool _myPool;
  /** Identifies connection characteristics. */
  private ConnSpec _mySpec;
  /** HttpSession holding this Conn object. */
  private HttpSession _myWebsession;
  /** Session (of the runtime) holding this Conn object. */
  private ISession _mySession;
  /** Request being served while the connection is created, verified or destroyed. */
  private IRequest _myRequest;
  /** Key holding this Conn object in the HttpSession. */
  private String _myWebkey;
  /** Search key for this Conn object in the session connection table. */
  private String _myConnTableKey;
  /** Connection bean's debug (tracing) level. */
  private int _debugLevel;
  /** Unique identifier for connection state (free form). */
  private String _beanState;
  /** Is pooling enabled for this connection? */
  private boolean _poolingEnabled;
  private boolean closed;
  private UserPool _myUserPool;
  private LogonSpec _myLogonSpec;
  /** Keep track of the state of this connection */
  private int myState;
  private long _lastUsedTS;

  //===========================================================================
  static String getMethodNameSuffix(String propName) {
    int strLen;

    // Null and empty names are returned as they are. A one-character name is just that character
    // in upper case. For example, "host" gives "Host" and "x" gives "X".
    if (propName == null || (strLen = propName.length()) == 0)
      return propName;

    char firstChar = propName.charAt(0);
    firstChar = Character.toUpperCase(firstChar);
    String firstCharStr = new Character(firstChar).toString();

    if (strLen > 1)
      return firstCharStr + propName.substring(1);

    return firstCharStr;
  }

  //===========================================================================
  /**
   * Construct a BeanAccessorMethods object for this class.
   * 
   * @param beanClass -
   *            The Class object to inspect
   * @return - BeanAccessorMethods object (maybe empty)
   */
  static BeanAccessorMethods getMethods(Class beanClass) {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "getMethods", beanClass);

    // Class.getMethods lists only public members, inherited ones included. The public check below
    // still filters out the static ones.
    Method[] methods = beanClass.getMethods();
    BeanAccessorMethods beanAccessorMethods = new BeanAccessorMethods();

    if (methods == null) {
      Ras.logMessage(4L, CLASSNAME, "getMethods", 1,
          RuntimeUtil.getMsgs(), "IO_HAS_NO_METHODS", beanClass.getName());

      return beanAccessorMethods;
    }

    for (int i = 0; i < methods.length; ++i) {
      Method m = methods[i];
      String methodName = m.getName();
      Class[] paramTypes = m.getParameterTypes();
      Class retType = m.getReturnType();
      int mod = m.getModifiers();

      if (Modifier.isPublic(mod) && !Modifier.isStatic(mod)) {
        // A getter for the user id may take no arguments or a single long. If the class declares
        // both, each is kept in its own slot, and the zero-argument one wins later.
        if (methodName.equals(USERID_GETTER_METHOD_NAME) && retType.getName()
            .equals("java.lang.String")) {
          if (paramTypes.length == 0) {
            beanAccessorMethods.getUseridMethod = m;
          } else if (paramTypes.length == 1 && paramTypes[0].getName().equals(
              "long")) {
            beanAccessorMethods.getUseridWithTimeoutMethod = m;
          }
        } else if (methodName.equals(PASSWORD_GETTER_METHOD_NAME)
            && paramTypes.length == 0
            && retType.getName().equals("java.lang.String")) {
          beanAccessorMethods.getPasswordMethod = m;
        } else if (methodName.equals(USERID_RELEASE_METHOD_NAME)
            && paramTypes.length == 1 && paramTypes[0].getName().equals(
              "java.lang.String") && retType.getName().equals("void")) {
          beanAccessorMethods.releaseUseridMethod = m;
        } else if (methodName.startsWith(GETTER_PREFIX)
            && paramTypes.length == 0 && !retType.getName().equals("void")) {
          // The table is created lazily, so it stays null when the class has no zero-argument
          // getters.
          if (beanAccessorMethods.zeroArgGetterTable == null)
            beanAccessorMethods.zeroArgGetterTable = new Hashtable();

          beanAccessorMethods.zeroArgGetterTable.put(methodName, m);
        }
      }
    }

    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "getMethods", beanAccessorMethods);

    return beanAccessorMethods;
  }

  //===========================================================================
  /**
   * Static method to allow lookup of a specified connection by name.
   * 
   * @param connName -
   *            connection name
   * @return - the corresponding Conn object, or null if not defined.
   */
  public static Conn lookup(String connName) {
    return (Conn) allConnections.get(connName);
  }

  //===========================================================================
  /**
   * Extracts the value of the %param named by the paramTable key. Note that the
   * value contained in paramTable for each key is a MacroPromptValue; its
   * result is updated using the %param's value (represented as a String).
   * 
   * @throws ParamValueMissing
   *           - The value could not be obtained
   */
  static void getParamValues(final Hashtable paramTable, final Object beanRef,
      final long remainingTimeMsecs) throws ParamValueMissing {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "getParamValues", paramTable);

    Class paramBeanClass = beanRef.getClass();
    BeanAccessorMethods beanAccessorMethods = getMethods(paramBeanClass);
    Object[] noMethodArgs = new Object[0];
    // This array is built once and reused for every call to the timeout variant. The remaining
    // time is fixed for the whole pass.
    Object[] oneMethodArg = { new Long(remainingTimeMsecs) };
    boolean paramMissing = false;
    boolean errorInCurrIter = false;

    for (Enumeration enumeration = paramTable.keys(); enumeration
        .hasMoreElements();) {
      String paramName = (String) enumeration.nextElement();
      Method m = null;
      String paramValue;

      errorInCurrIter = false;

      if (paramName.equals("_userid")) {
        // The zero-argument getter is preferred. The timeout variant is used only when no
        // zero-argument getter exists.
        if ((m = beanAccessorMethods.getUseridMethod) == null
            && (m = beanAccessorMethods.getUseridWithTimeoutMethod) == null) {
          Ras.logMessage(4L, CLASSNAME, "getParamValues", 2,
              RuntimeUtil.getMsgs(), "NO_GETUSERID_METHOD");

          errorInCurrIter = true;
        }
      } else if (paramName.equals("_password")) {
        if ((m = beanAccessorMethods.getPasswordMethod) == null) {
          Ras.logMessage(4L, CLASSNAME, "getParamValues", 3,
              RuntimeUtil.getMsgs(), "NO_GETPASSWORD_METHOD");

          errorInCurrIter = true;
        }
      } else {
        // Any other parameter maps to its bean getter name. For example, "host" maps to "getHost".
        String paramNameKey = GETTER_PREFIX + getMethodNameSuffix(paramName);

        if ((m = (Method) beanAccessorMethods.zeroArgGetterTable
            .get(paramNameKey)) == null) {
          Ras
              .logMessage(4L, CLASSNAME, "getParamValues", 4,
                  RuntimeUtil.getMsgs(), "NO_GETTER_METHOD", paramNameKey,
                  paramName, beanRef.getClass().getName());

          errorInCurrIter = true;
        }
      }

      if (errorInCurrIter || m == null) {
        paramMissing = true;
        continue;
      }

      try {
        Object retValue;

        // The method is compared by reference with the stored timeout variant. This is how the
        // right argument array is chosen.
        if (m == beanAccessorMethods.getUseridWithTimeoutMethod)
          retValue = m.invoke(beanRef, oneMethodArg);
        else
          retValue = m.invoke(beanRef, noMethodArgs);

        // A null return is stored as a null result, not as the text "null".
        if (retValue != null)
          paramValue = retValue.toString();
        else
          paramValue = null;

        // Now update the prompt value (in place) with this value
        MacroPromptValue mPValue = (MacroPromptValue) paramTable.get(paramName);

        mPValue.result = paramValue;
      } catch (InvocationTargetException itEx) {
        Ras.logMessage(4L, CLASSNAME, "getParamValues", 5,
            RuntimeUtil.getMsgs(), "EXCEPTION_CALLING_GETTER", itEx
                .getTargetException().getMessage());

        paramMissing = true;
      } catch (Exception ex) {
        Ras.logMessage(4L, CLASSNAME, "getParamValues", 6,
            RuntimeUtil.getMsgs(), "EXCEPTION_RECEIVED", ex.getClass()
                .getName()
                + ":" + ex.getMessage());

        paramMissing = true;
      }
    }

    if (paramMissing)
      throw new ParamValueMissing(RteMsgs
          .genMsg("BEAN_GETTER_MISSING_OR_ERROR"));

    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "getParamValues");
  }

  //===========================================================================
  /**
   * Static method which creates an appropriate Conn object based on the type of
   * ConnSpec passed in.
   * 
   * @param connSpec -
   *            The specification object; must be an instance (or subclass of) a
   *            ConnSpec object
   * @return - appropriate Conn object for the ConnSpec passed in
   */
  public static Conn createConnection(ConnSpec connSpec) {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "createConnection", connSpec);

    Conn conn = null;

    // Every spec that is not a HodConnSpec is cast to DbConnSpec. Any other ConnSpec subtype
    // therefore fails here with a ClassCastException.
    if (connSpec instanceof HodConnSpec)
      conn = new HodConn((HodConnSpec) connSpec);
    else
      conn = new DbConn((DbConnSpec) connSpec);

    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "createConnection", conn);

    return conn;
  }

  // ###############
  // DATA MEMBERS
  // ###############
  /** Current state of the connection. */
  private String currentState = null;

  /** Name of the pool the connection belongs to. */
  private String poolName = null;

  /** Name of session spec used when original connection was created. */
  private String sessSpecName = null;

  /** One of the supported connection types (the TYPE_ constants). */
  private String connType = null;

  /** Destination of the connection. */
  private String connDestination = null;

  /** Reference to the connection bean associated with this object. */
  private Object beanRef = null;

  /**
   * The HttpServletRequest used to create session (or null if none used at
   * creation).
   */
  private HttpServletRequest httpReq;

  /** The date when the connection was first created. */
  private Date creationDate = null;

  /** Encapsulates most connection properties of interest to applications */
  protected ConnInfo connInfo = null;

  /** Serial number uniquely identifying this object */
  private long mySerialNumber;

  /** Name or title to be displayed, eg in RT connection information frame */
  private String myTitle;

  /*
   * Starting time in milliseconds, recorded by initStartTimeMsecs.
   */
  long startTimeMsecs;

  /*
   * The time in milliseconds that is allowed from the starting time.
   */
  long timeLimitMsecs;

  // ###############
  // CONSTRUCTORS
  // ###############
  protected Conn() {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "Conn");

    // The title needs the serial number, so setTitle must run after getNextSerialNumber.
    creationDate = new Date();
    myState = Init;
    closed = false;
    setLastUsedTimestamp();
    mySerialNumber = getNextSerialNumber();
    setTitle();

    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "Conn");
  }

  // ###############
  // FINALIZE
  // ###############
  protected void finalize() throws Throwable {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "finalize");

    // Locked is set first, so the state is not Idle while the references are being cleared.
    myState = Conn.Locked;

    if (null != _myWebsession) {
      try {
        _myWebsession.removeAttribute(_myWebkey);
      } catch (Throwable t) {
        // in case websession gnarly
      }
    }

    _myConnTableKey = null;
    _myWebkey = null;
    _myWebsession = null;
    _mySpec = null;
    _myPool = null;
    _beanState = null;

    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "finalize");
  }

  /**
   * Return a serial number uniquely identifying this object
   * 
   * @return long
   */
  public long getSerialNumber() {
    return mySerialNumber;
  }

  public int getState() {
    return myState;
  }

  void setState(int newState) throws ConnException {
    // Only the five state constants are accepted. Any other value is logged and rejected, and the
    // current state is left unchanged.
    switch (newState) {
      case Init:
      case Idle:
      case InUse:
      case Locked:
      case Closing:
        myState = newState;
        break;

      default:
        Ras.logMessage(4L, CLASSNAME, "setState", 7, RuntimeUtil
            .getMsgs(), "ILLEGAL_CONN_STATE", new Integer(newState)
            .toString());

        throw new ConnException(RteMsgs.genMsg("ILLEGAL_CONN_STATE",
            new Integer(newState).toString()));
    }
  }

  public long getLastUsedTimestamp() {
    return _lastUsedTS;
  }

  /**
   * Returns the previous timestamp, which is 0 on the first call made from the constructor.
   */
  public long setLastUsedTimestamp() {
    long prevValue = _lastUsedTS;

    _lastUsedTS = System.currentTimeMillis();

    return prevValue;
  }

  /**
   * Returns the original pool in which the connection was created, if any.
   */
  public Pool getPool() {
    return _myPool;
  }

  void setPool(Pool poolRef) throws ConnException {
    // Once set, the originating pool can only be set again to the same pool or cleared with null.
    // Moving a connection to a different pool throws.
    if (null != _myPool && null != poolRef && _myPool != poolRef) {
      Ras.logMessage(4L, CLASSNAME, "setPool", 8, RuntimeUtil
          .getMsgs(), "CANNOT_CHANGE_ORIGINATING_POOL", _myPool.toString(),
          poolRef.toString());

      throw new ConnException(RteMsgs.genMsg("CANNOT_CHANGE_ORIGINATING_POOL",
          _myPool.toString(), poolRef.toString()));
    }

    _myPool = poolRef;
  }

  /**
   * Returns the ConnSpec used when the connection was created.
   */
  public ConnSpec getSpec() {
    return _mySpec;
  }

  void setSpec(ConnSpec specRef) throws ConnException {
    // The spec follows the same rule as the pool: it can be set to the same value or null, and
    // never to a different spec.
    if (null != _mySpec && null != specRef && _mySpec != specRef) {
      Ras.logMessage(4L, CLASSNAME, "setSpec", 9, RuntimeUtil
          .getMsgs(), "CANNOT_CHANGE_CONNSPEC", _mySpec.toString(), specRef
          .toString());

      throw new ConnException(RteMsgs.genMsg("CANNOT_CHANGE_CONNSPEC",
          _mySpec.toString(), specRef.toString()));
    }

    _mySpec = specRef;
  }

  /**
   * If the connection is currently stored in a session, retrieve the session
   * object. Returns null if the connection is not in a session.
   */
  public HttpSession getWebsession() {
    return _myWebsession;
  }

  /**
   * Stash a reference to the HttpSession holding this connection object.
   */
  void setWebsession(HttpSession sessRef) {
    _myWebsession = sessRef;
    _mySession = (sessRef == null) ? null : new WebSession(sessRef);
  }

  /**
   * If the connection is currently stored in a session, retrieve the session
   * object. Returns null if the connection is not in a session.
   */
  public ISession getSession() {
    return _mySession;
  }

  /**
   * Stash a reference to the session holding this connection object.
   */
  void setSession(ISession sessRef) {
    _mySession = sessRef;
    _myWebsession = (sessRef instanceof WebSession) ? ((WebSession) sessRef).getHttpSession() : null;
  }

  /**
   * The request being served while the connection is created, verified or destroyed; null
   * between requests.
   */
  public IRequest getRequest() {
    return _myRequest;
  }

  void setRequest(IRequest req) {
    _myRequest = req;
  }

  /**
   * If the connection is currently stored in a session, retrieve the key the
   * session object will access it (this String object is an exact match - == -
   * for the one in the session). Returns null if the conn_object is not in the
   * session.
   */
  public String getWebkey() {
    return _myWebkey;
  }

  /**
   * Stash the name of the object used to retrieve this CONN_OBJECT.
   */
  void setWebkey(String key) {
    _myWebkey = key;
  }

  /**
   * If the connection is currently stored in the connTable Hashtable, retrieve
   * key used to query the Hashtable. Returns null if the Conn_object is not in
   * the connTable.
   */
  public String getConnTableKey() {
    return _myConnTableKey;
  }

  /**
   * Stash the name of the key used to retrieve this CONN_OBJECT from the
   * connTable Hashtable.
   */
  void setConnTableKey(String key) {
    _myConnTableKey = key;
  }

  /**
   * Returns the bean's debug (tracing) level.
   */
  public int getDebugLevel() {
    return _debugLevel;
  }

  /**
   * Sets the bean's debug (tracing) level and returns the previous one.
   */
  int setDebugLevel(int newLevel) throws ConnException {
    int oldLevel = _debugLevel;

    _debugLevel = newLevel;

    return oldLevel;
  }

  /**
   * Returns the identifier for the connection state.
   */
  public String getStateLabel() {
    return _beanState;
  }

  /**
   * Sets the identifier for the connection state and returns the previous one.
   */
  String setStateLabel(String newLabel) throws ConnException {
    String oldLabel = _beanState;

    _beanState = newLabel;

    return oldLabel;
  }

  /**
   * Returns true if this connection is eligible for pooling, false otherwise
   */
  public boolean isPoolingEnabled() {
    return poolingEnabled();
  }

  public boolean poolingEnabled() {
    return _poolingEnabled;
  }

  /**
   * Enables or disables pooling, also in the connection info if present.
   * 
   * @param pooling
   */
  void setPoolingEnabled(boolean pooling) {
    // The flag is mirrored into connInfo only when connInfo exists. Before that, it lives only in
    // this object.
    _poolingEnabled = pooling;

    if (connInfo != null)
      connInfo.setPoolingEnabled(pooling);
  }

  /**
   * Assign a title, name or qualifier prior to a toString() call. Subclasses
   * can modify this title as needed after it has been assigned here.
   */
  private void setTitle() {
    // Only the simple class name is used. For example, the third connection created as HodConn
    // gets a title of the form "HodConn:<server short name>#3".
    String className = getClass().getName();
    int lastDotIndex = className.lastIndexOf(".");

    if (lastDotIndex >= 0)
      className = className.substring(lastDotIndex + 1);

    myTitle = className + ":" + AdminUtil.getLocalAdminServerShortName(true)
        + "#" + getSerialNumber();
  }

  /**
   * Return a title identifying this object.
   * 
   * @return String
   */
  public String getTitle() {
    return myTitle;
  }

  public long getStartTimeMsecs() {
    return startTimeMsecs;
  }

  void initStartTimeMsecs() {
    startTimeMsecs = System.currentTimeMillis();
  }

  void setTimeLimitMsecs(long setValue) {
    timeLimitMsecs = setValue;
  }

  /**
   * The remaining time is measured from startTimeMsecs. For example, with a start of 1000, a limit
   * of 5000 and a current time of 4000, it returns 2000. At a current time of 6000 it throws
   * instead of returning 0 or a negative value.
   */
  public long getTimeLeftMsecs() throws ConnectTimeOutExpired {
    long currTimeMsecs = System.currentTimeMillis();
    long elapsedTimeMsecs = currTimeMsecs - startTimeMsecs;
    long remainingTimeMsecs = timeLimitMsecs - elapsedTimeMsecs;

    if (remainingTimeMsecs <= 0)
      throw new ConnectTimeOutExpired(RteMsgs.genMsg("TIMEOUT_EXPIRED_LIMIT",
          new Long(timeLimitMsecs).toString()));

    return remainingTimeMsecs;
  }

  private Frame myFrame = null;
  private TextArea myTextArea = null;
  private User myUser;

  void setFrame(Frame setValue) {
    myFrame = setValue;
  }

  public Frame getFrame() {
    return myFrame;
  }

  void setTextArea(TextArea setValue) {
    myTextArea = setValue;
  }

  public TextArea getTextArea() {
    return myTextArea;
  }

  /**
   * Display a frame containing the caller's Components at a random screen
   * position. A throwaway frame is shown and disposed first on every call.
   */
  protected Frame displayFrame(Component comp1, Component comp2, String title) {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "displayFrame", title);

    Frame f;

    // A throwaway frame is shown and disposed before the real one on every call. The
    // displayFrameCalledBefore flag is not consulted.
    f = new Frame("dummy");
    f.add(new Panel(), BorderLayout.CENTER);
    f.setResizable(true);
    f.setVisible(true);
    f.validate();
    f.setVisible(false);
    f.dispose();

    f = new Frame(title);
    Toolkit tk = f.getToolkit();
    Dimension dim = tk.getScreenSize();
    int scrWidth = dim.width;
    int scrHeight = dim.height;

    if (comp1 != null)
      f.add(comp1, BorderLayout.CENTER);

    if (comp2 != null)
      f.add(comp2, BorderLayout.SOUTH);

    f.setResizable(true);
    f.pack();

    dim = f.getSize();

    int frameWidth = dim.width;
    int frameHeight = dim.height;
    // The frame is placed at random within the screen area left over. For example, a 1024x768
    // screen and a 424x168 frame give x in 0..600 and y in 0..600. A frame larger than the screen
    // gets a negative range and may be placed partly off screen.
    int xRange = scrWidth - frameWidth;
    int yRange = scrHeight - frameHeight;
    int xPos = (int) Math.round(Math.random() * xRange);
    int yPos = (int) Math.round(Math.random() * yRange);

    f.setLocation(xPos, yPos);
    f.setVisible(true);
    f.validate();

    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "displayFrame");

    return f;
  }

  /**
   * Display a frame containing the caller's Components (see displayFrame(Component, Component,
   * String)); the frame is left hidden when visible is false.
   */
  protected Frame displayFrame(Component comp1, Component comp2, String title, boolean visible) {
    Frame f = displayFrame(comp1, comp2, title);
    if (!visible)
      f.setVisible(false);
    return f;
  }

  void setUser(User setValue) {
    myUser = setValue;
  }

  public User getUser() {
    return myUser;
  }

  /**
   * Free currently assigned User object by marking it unused locally. NOOP if
   * no User object is currently assigned to this connection.
   */
  void freeUser() throws ConnException {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "freeUser");

    // Returns early when nothing is assigned, so the exit trace is not written in that case.
    if (_myUserPool == null || myUser == null)
      return;

    // The user is returned to its pool before both references are cleared. The user and the pool
    // are always released together.
    _myUserPool.freeUser(myUser);
    setUser(null);
    setUserPool(null);

    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "freeUser");
  }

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

  public HttpServletRequest getHttpReq() {
    return httpReq;
  }

  void setHttpReq(HttpServletRequest httpReq) {
    this.httpReq = httpReq;
  }

  public Date getCreationDate() {
    return creationDate;
  }

  boolean isClosed() {
    return closed;
  }

  void setClosed(boolean isClosed) {
    closed = isClosed;
  }

  public ConnInfo getConnInfo() {
    return connInfo;
  }

  public String getOwner() {
    // An empty string is returned, not null, when no connInfo exists.
    return connInfo != null ? connInfo.getOwner() : "";
  }

  public void setOwner(String owner) {
    if (connInfo != null)
      connInfo.setOwner(owner);
  }

  public String getHttpSessionId() {
    return connInfo != null ? connInfo.getHttpSessionId() : "";
  }

  public void setHttpSessionId(String id) {
    if (connInfo != null)
      connInfo.setHttpSessionId(id);
  }

  synchronized void prepareForDestruction(IRequest req, Object beanRef, int destroyType)
      throws ConnException {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "prepareForDestruction");

    ISession theWebsession = getSession();
    String theKey = getWebkey();
    String connLookupKey = getConnTableKey();

    // The session stored here is replaced by the request's current session when one exists, so the
    // removal below acts on the live session. getSession(false) never creates a session.
    if (null != theWebsession && null != req) {
      try {
        ISession h;

        if (null != (h = req.getSession(false))) {
          setSession(h);
          theWebsession = h;
        }
      } catch (Throwable t) {
        // in case websession is gnarly
      }
    }

    if (null != theWebsession && null != theKey && null != ConnMgr.connTable) {
      // The lock is on the session, matching saveConnectionInWebsession, so a concurrent save and
      // removal on the same session are serialized.
      synchronized (theWebsession) {
        Conn aConn = (Conn) ConnMgr.connTable.get(connLookupKey);

        // The table entry is removed only if it is still this object. If another connection was
        // saved under the same key later, it is left untouched.
        if (this == aConn) {
          if (Ras.anyTracing)
            Ras.trace(CLASSNAME, "prepareForDestruction", "Conn was in an HttpSession. Removing it.");

          ConnMgr.connTable.remove(connLookupKey);

          try {
            theWebsession.removeAttribute(theKey);
          } catch (Throwable t) {
            // in case websession is gnarly
          }

          setSession(null);
          setWebkey(null);
          setConnTableKey(null);
        }
      }
    } else if (ConnMgr.connTable != null && connLookupKey != null
        && this == ConnMgr.connTable.get(connLookupKey)) {
      ConnMgr.connTable.remove(connLookupKey);
      setSession(null);
      setWebkey(null);
      setConnTableKey(null);
    }

    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "prepareForDestruction");
  }

  /**
   * Make pooled or non-pooled host connection available for re-use.
   */
  public void releaseConnectionToSource(IRequest req, Object beanRef) throws ConnException {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "releaseConnectionToSource", this);

    PoolMgr theMgr = ConnMgr.getPoolManager();

    if (Ras.anyTracing)
      Ras.trace(CLASSNAME, "releaseConnectionToSource", "poolMgr is " + theMgr + " pool is " + _myPool);

    // Owner and session id are cleared before the pool manager takes the connection back. They are
    // cleared even when no manager exists and an exception follows.
    connInfo.setOwner("");
    connInfo.setHttpSessionId("");

    if (null != theMgr) {
      theMgr.releaseConn(this, req, beanRef);

      if (Ras.anyTracing)
        Ras.traceExit(CLASSNAME, "releaseConnectionToSource");

      return;
    }

    Ras.logMessage(4L, CLASSNAME, "releaseConnectionToSource", 10,
        RuntimeUtil.getMsgs(), "NO_POOL_MANAGER");

    throw new ConnException(RteMsgs.genMsg("NO_POOL_MANAGER"));
  }

  /**
   * Make pooled or non-pooled host connection available for re-use. Same as
   * Conn.releaseConnectionToSource() without a bean reference.
   */
  public void releaseHostConnection(IRequest req) throws ConnException {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "releaseHostConnection", this);

    releaseConnectionToSource(req, null);

    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "releaseHostConnection");
  }

  /**
   * Same as releaseConnectionToSource(IRequest, Object) for a servlet request.
   */
  public void releaseConnectionToSource(HttpServletRequest req, Object beanRef) throws ConnException {
    releaseConnectionToSource(req == null ? null : new WebRequest(req), beanRef);
  }

  /**
   * Same as releaseHostConnection(IRequest) for a servlet request.
   */
  public void releaseHostConnection(HttpServletRequest req) throws ConnException {
    releaseConnectionToSource(req, null);
  }

  /**
   * Saves a reference to this connection in a session object and the
   * connection table - this allows it to be retrieved later based on its
   * state label.
   * 
   * @param connState -
   *            The connection state label used to build the key.
   * @param beanRef -
   *            Only traced
   */
  public void saveConnectionInSession(IRequest req,
      String connState, Object beanRef) throws ConnException {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "saveConnectionInSession",
          this.toString() + ", conn state = " + connState, beanRef);

    ISession theWebsession = null;
    String theKey = null;

    if (!RuntimeUtil.RteIsRunning()) {
      Ras.logMessage(4L, CLASSNAME, "saveConnectionInSession",
          11, RuntimeUtil.getMsgs(), "RTE_NOT_RUNNING");

      throw new RteException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
    }

    if (isClosed()) {
      Ras.logMessage(4L, CLASSNAME, "saveConnectionInSession",
          12, RuntimeUtil.getMsgs(), "CONNECTION_REMOVED");

      throw new ConnException(RteMsgs.genMsg("CONNECTION_REMOVED"));
    }

    // The session attribute name depends only on the state label, so saving again with the same
    // label replaces the previous attribute.
    theKey = ".c.i.h.s.c." + connState;
    theWebsession = req.getSession(false);

    if (null == theWebsession) {
      // Creates a session only when the request has none. The null check that follows covers the
      // case where none can be created.
      theWebsession = req.getSession(true);

      if (Ras.anyTracing)
        Ras.trace(CLASSNAME, "saveConnectionInSession", "creating HttpSession to store \"" + theKey + "\"");
    }

    if (null == theWebsession) {
      Ras.logMessage(4L, CLASSNAME, "saveConnectionInSession",
          13, RuntimeUtil.getMsgs(), "CANNOT_CREATE_HTTP_SESSION", theKey);

      throw new ConnException(RteMsgs.genMsg("CANNOT_CREATE_HTTP_SESSION",
          theKey));
    }

    synchronized (theWebsession) {
      setLastUsedTimestamp();

      // The table key is the session id plus the attribute name, so the same state label in
      // different sessions never collides in the shared connTable.
      String theBrowserKey = theWebsession.getId() + theKey;

      // The session holds a binding listener keyed by the table key, not the connection itself.
      theWebsession.setAttribute(theKey,
          new HttpSessionBindingListenerImpl(theBrowserKey));

      ConnMgr.connTable.put(theBrowserKey, this);
      setSession(theWebsession);
      setWebkey(theKey);
      setConnTableKey(theBrowserKey);
    }

    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "saveConnectionInSession");
  }

  /**
   * Same as saveConnectionInSession(IRequest, String, Object) for a servlet request.
   */
  public void saveConnectionInWebsession(HttpServletRequest req,
      String connState, Object beanRef) throws ConnException {
    saveConnectionInSession(new WebRequest(req), connState, beanRef);
  }

  /*
   * Saves a reference to this connection in the connection table under a key
   * built from nonWebKey and connState, so it can be retrieved later by that
   * key. beanRef is only traced.
   */
  public void saveConnectionWithKey(String nonWebKey, String connState, Object beanRef)
      throws ConnException {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "saveConnectionWithKey", this, nonWebKey + ", conn state = " + connState, beanRef);

    if (!RuntimeUtil.RteIsRunning()) {
      Ras.logMessage(4L, CLASSNAME, "saveConnectionWithKey", 14,
          RuntimeUtil.getMsgs(), "RTE_NOT_RUNNING");

      throw new RteException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
    }

    if (isClosed()) {
      Ras.logMessage(4L, CLASSNAME, "saveConnectionWithKey", 15,
          RuntimeUtil.getMsgs(), "CONNECTION_REMOVED");

      throw new ConnException(RteMsgs.genMsg("CONNECTION_REMOVED"));
    }

    // For example, a key of "k1" and a state of "s" give "k1.c.i.h.s.cn.s". The ".cn." part keeps
    // these keys apart from the web-session keys built above.
    String connLookupKey = nonWebKey + ".c.i.h.s.cn." + connState;

    setLastUsedTimestamp();
    setConnTableKey(connLookupKey);
    ConnMgr.connTable.put(connLookupKey, this);

    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "saveConnectionWithKey");
  }

  // ###############
  // METHODS FOR SUBCLASSES TO IMPLEMENT
  // ###############

  /**
   * Verify the validity of the connection.
   * 
   * @param req -
   *            An HttpServletRequest object used to obtain session state (e.g.
   *            attributes) information.
   * @param beanRef -
   *            A reference to the caller's bean
   * @throws ConnException
   *           -
   */
  public abstract void verify(IRequest req, Object beanRef) throws ConnException;

  abstract void createDataSourceConnection(IRequest req,
      Object beanRef, int destroyType) throws ConnException;

  abstract boolean isReadyForUse(IRequest req, Object beanRef)
      throws ConnException;

  /*
   * Hook for subclasses to recover the connection to the data source; only
   * traces here.
   */
  synchronized void recoverDataSourceConnection() throws ConnException {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "recoverDataSourceConnection", this);

    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "recoverDataSourceConnection");
  }

  /*
   * Hook for logging a connection that could not be recovered; only traces
   * here.
   */
  void logUnrecoverableConnection() {
    if (Ras.anyTracing)
      Ras.traceEntry(CLASSNAME, "logUnrecoverableConnection", this);

    if (Ras.anyTracing)
      Ras.traceExit(CLASSNAME, "logUnrecoverableConnection");
  }
}
