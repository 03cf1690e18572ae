package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.connmgr.DbConnSpec;
import com.ibm.hats.common.connmgr.LocalUserPool;
import com.ibm.hats.common.connmgr.NoFreeUserException;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.common.connmgr.User;
import com.ibm.hats.common.connmgr.UserPool;
import com.ibm.hats.runtime.admin.AdminUtil;
import com.ibm.hats.util.Base64;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.awt.Frame;
import java.awt.TextArea;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/** The <b>DbConn</b> class represents a persistent database connection.
  */
public class DbConn extends Conn
{
  private static final String     Copyright        = "(C) Copyright IBM Corp. 2003.";
  private static final String     CLASSNAME        = "com.ibm.hats.runtime.connmgr.DbConn";
  private java.sql.Connection myConn;              // not persistent (value cannot be saved)


  /** Constructs a default DbConn object.
    */
  DbConn()
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "DbConn");
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "DbConn");
  }

  /** Constructs a DbConn object.  The attributes are set to the values specified by the parameters.
    * All other attributes are set to <code>null</code>.
    * @param connSpec The connection parameters used to establish a connection.
    */
  public DbConn(DbConnSpec connSpec)
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "DbConn(DbConnSpec)");

    try
    {
      setSpec(connSpec);
    }
    catch (ConnException connEx)
    {
      // ignore error (should not happen)
    }

    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "DbConn(DbConnSpec)", this);
  }

  /** Finalizes the DbConn object.
    */
  protected void finalize() throws Throwable
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "finalize");

    // call parent
    super.finalize();

    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "finalize");
  }

  /** Obtains the connection for this connection. 
   *  @return The connection
   */
  public java.sql.Connection getConnection()
  {
    return (java.sql.Connection)myConn;
  }

  // setConnection() - set the underlying API connection
  void setConnection(java.sql.Connection c)
    throws  ConnException
  {
    // if current conn not yet set
    if (null == myConn)
      myConn = c;
    else
    {
      // else if desire to set to null allow it
      if (null == c)
        myConn = null;
      else
        // else cannot change the API conn
        throw new ConnException("Cannot change API connection");
    }
  }

  /************************************************************************
  *** Creates the JDBC connection described by this connection's spec.
  ************************************************************************/
  synchronized void createDataSourceConnection(HttpServletRequest req, Object beanRef, int debugLevel)
    throws  ConnException
  {
    java.sql.Connection  sqlConn         = null;
    DbConn               dbConn          = null;
    DbConnSpec                 myConnSpec      = (DbConnSpec)getSpec();
    UserPool        myUserPool      = null;
    User            myUser          = null;
    String               dbUserid        = "";
    String               dbPassword      = "";
    Frame                frame           = null;
    TextArea             textArea        = null;
    boolean              exceptionOccurred = false;

    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "createDataSourceConnection", 
                                            beanRef, new Integer(debugLevel));

    // save req for later use (whenever in this session we need to get params)
    setHttpReq(req); 

    // save beanRef for later use (whenever in this session we need to process prompts)
    setBeanRef(beanRef); 

    try
    {
      // validate myConnSpec
      if (myConnSpec == null)
      {
        // process as error; log this as error through Ras and halt processing of this call
        Ras.logMessage(4L, CLASSNAME, "createDataSourceConnection",
                   1, RuntimeUtil.getMsgs(),
                   "INTERNAL_ERROR_ATTRIBUTE_NULL", "connSpec");
        throw new ConnDiscarded(
            RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "ConnSpec"));
      }

      try
      {
        // init startTime time (it will be the first time used by init code below)
        initStartTimeMsecs();

        // start error log tracing if specified
        if (debugLevel != 0)
          if ((debugLevel & 1) != 0)
          {
            // start by displaying debugging info
            textArea = new TextArea(); 
            frame = displayFrame(null, (TextArea) textArea, getTitle());
          }

        // load db connect driver (throws ClassNotFoundException)
        Class.forName(myConnSpec.getJdbcDriverName()); 

        // do connection processing

        // get dbUrlName
        String dbUrlName = myConnSpec.getUrlName();

        // get userid and password
        myUserPool = getUserPool();
        // obtain the adjusted connect timeout
        long myConnectTimeout = myConnSpec.getAdjustedConnectTimeout();
        // convert to msecs and set that as the timelimit that we use for the connect operation
        setTimeLimitMsecs(myConnectTimeout*1000);
        // get initial time remaining
        long remainingTimeMsecs = getTimeLeftMsecs();

        if (myUserPool != null)
        {
          myUser = myUserPool.getAnyUser(false, remainingTimeMsecs);
          if (myUser!=null)
          {
            dbUserid   = myUser.getName();
            dbPassword = myUser.getPassword();
            if (dbPassword != null) 
            {
              if (Ras.anyTracing) Ras.trace(CLASSNAME, "createDataSourceConnection", "Setting _password from pool");
              // the stored password must be decrypted
              dbPassword = decryptProp("_password", myUser, (LocalUserPool)myUserPool);
            }
            if (dbPassword ==  null)
              dbPassword = "";
          }
        }
        else
        {
          if (beanRef!=null)
          {
            // Not in a pool but with a bean, so get the credentials through the bean
            Hashtable<String, MacroPromptValue> paramTable = new Hashtable<String, MacroPromptValue>(); 
            MacroPromptValue mPValue = new MacroPromptValue();
            mPValue.mActPrompt = null;
            paramTable.put("_userid",mPValue);
            mPValue = new MacroPromptValue();
            mPValue.mActPrompt = null;
            paramTable.put("_password",mPValue);
            try
            {
              Conn.getParamValues(paramTable, beanRef, remainingTimeMsecs);
            }
            catch(ParamValueMissing pvmEx)
            {} // Should not get this but if we do ignore

            mPValue = (MacroPromptValue)paramTable.get("_userid");
            String paramValue = mPValue.result;
            if (paramValue == null)
               paramValue = "";
            dbUserid = paramValue;
            mPValue = (MacroPromptValue)paramTable.get("_password");
            paramValue = mPValue.result;
            if (paramValue == null)
               paramValue = "";
            dbPassword = paramValue;
            if (Ras.anyTracing) Ras.trace(CLASSNAME, "createDataSourceConnection", "Setting _password from bean");
          }
        }

        remainingTimeMsecs = getTimeLeftMsecs();
        if (Ras.anyTracing) Ras.traceAPIEntry(CLASSNAME, "createDataSourceConnection", 
          "java.sql.DriverManager", "setLoginTimeout", new Integer((int)(remainingTimeMsecs/1000)));
        // specify the remaining time to wait for the login
        java.sql.DriverManager.setLoginTimeout((int)(remainingTimeMsecs/1000));
        if (Ras.anyTracing) Ras.traceAPIEntry(CLASSNAME, "createDataSourceConnection", 
               "java.sql.DriverManager", "getConnection", dbUrlName, dbUserid);
        sqlConn = java.sql.DriverManager.getConnection( dbUrlName, 
                                                        dbUserid, 
                                                        dbPassword);

        // save the newly created connection
        setConnection(sqlConn);

        // save other values for later use
        setUser(myUser);
        setDebugLevel(debugLevel);
        setFrame(frame);
        setTextArea(textArea);
        setConnType("");
        setConnDestination(dbUrlName);

        // populate a new connInfo object with the values from this new connection
        Pool myPool = getPool();
        String dbProdName    = "";
        String dbProdVersion = "";
        String dbDriverName  = "";
        try
        {
          java.sql.DatabaseMetaData dmd = sqlConn.getMetaData();
          dbProdName    = dmd.getDatabaseProductName();
          dbProdVersion = dmd.getDatabaseProductVersion();
          dbDriverName  = dmd.getDriverName();
        }
        catch(java.sql.SQLException sqlEx)
        {
          // ignore error - but trace it
          Ras.logMessage(4L, CLASSNAME, "createDataSourceConnection", 2, RuntimeUtil.getMsgs(),
                     "UNEXPECTED_EXCEPTION", Util.getStackTrace(sqlEx));
        }
        connInfo = new DbConnInfo(getTitle(), getSpec(), 
                                  myPool!=null?myPool.getPoolSpec().getPoolName() : "", 
                                  getConnType(), 
                                  getConnDestination(), 
                                  getCreationDate(),
                                  getSerialNumber(),
                                  isPoolingEnabled(),
                                  myUser!=null?myUser.getName() : "",
                                  dbProdName, 
                                  dbProdVersion, 
                                  dbDriverName,
                                  this, 
                                  AdminUtil.getLocalAdminServer());
      }
      catch (ClassNotFoundException cnfEx)
      {
        exceptionOccurred = true;
        // cleanup (close frame)
        cleanupDisplay();

        // process as error; log this as error through Ras and halt processing of this call
        Ras.logMessage(4L, CLASSNAME, "createDataSourceConnection",
                   3, RuntimeUtil.getMsgs(),
                   "JDBC_DRIVER_LOAD_ERROR", 
                   myConnSpec.getJdbcDriverName(), 
                   cnfEx.getMessage());
        throw new ConnException(
            RteMsgs.genMsg("JDBC_DRIVER_LOAD_ERROR", 
                                myConnSpec.getJdbcDriverName(), 
                                cnfEx.getMessage()));
      }
      catch (java.sql.SQLException sqlEx)
      {
        exceptionOccurred = true;
        // cleanup (close frame)
        cleanupDisplay();

        // process as error; log this as error through Ras and halt processing of this call
        Ras.logMessage(4L, CLASSNAME, "createDataSourceConnection",
                   4, RuntimeUtil.getMsgs(),
                   "JDBC_CONNECT_FAILED", 
                   myConnSpec.getUrlName(),
                   myConnSpec.getJdbcDriverName(),
                   sqlEx.getMessage());
        throw new ConnException(
            RteMsgs.genMsg("JDBC_CONNECT_FAILED", 
                                myConnSpec.getUrlName(),
                                sqlEx.getMessage()));
      }
      catch (NoFreeUserException nfuEx)
      {
        exceptionOccurred = true;
        // cleanup (close frame)
        cleanupDisplay();

        // log and pass exception along
        Ras.logUnkeyedMessage(4L, CLASSNAME, "createDataSourceConnection", nfuEx.getMessage());
        throw new ConnException(nfuEx.getMessage());
      }
      catch (RteException rteEx)
      {
        exceptionOccurred = true;
        // cleanup (close frame)
        cleanupDisplay();

        // log and pass exception along
        Ras.logUnkeyedMessage(4L, CLASSNAME, "createDataSourceConnection", rteEx.getMessage());
        throw new ConnException(rteEx.getMessage());
      }
      catch (ConnectTimeOutExpired cteEx)
      {
        exceptionOccurred = true;
        // cleanup (close frame)
        cleanupDisplay();
    
        // log and pass exception along
        Ras.logUnkeyedMessage(4L, CLASSNAME, "createDataSourceConnection",
                                RteMsgs.genMsg("CONNECT_TIMEOUT_EXPIRED")+" "+cteEx.getMessage());
        throw new ConnectTimeOutExpired(RteMsgs.genMsg("CONNECT_TIMEOUT_EXPIRED")+" "+cteEx.getMessage());
      }
      catch (Exception ex)
      {
        exceptionOccurred = true;
        // cleanup (close frame)
        cleanupDisplay();
    
        // process as error; log this as error through Ras and halt processing of this call
        Ras.logMessage(4L, CLASSNAME, "createDataSourceConnection", 5, RuntimeUtil.getMsgs(),
                   "UNEXPECTED_EXCEPTION", Util.getStackTrace(ex));
        throw new ConnException(ex.getMessage());
      }
    }
    finally
    {
      // clear saved req
      setHttpReq(null);

      if (exceptionOccurred)
      {
        // if exception occurred release reserved userId (since connection can't be used due to exception)
        if (myUserPool!=null)
          if (myUser!=null)
           myUserPool.freeUser(myUser);
      }
      
      if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "createDataSourceConnection");
    }

    return;
  }


  /************************************************************************
  *** Checks whether the SQL connection is ready for use.
  ************************************************************************/
  synchronized boolean isReadyForUse(HttpServletRequest req, Object beanRef)
    throws ConnException
  {
    boolean sessionReady = false;

    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "isReadyForUse", beanRef);

    // save req for later use (whenever in this session we need to get params)
    setHttpReq(req);

    // save beanRef for later use (whenever in this session we need to process prompts)
    setBeanRef(beanRef);

    try
    {
      // is the sql connection there?
      sessionReady = isSqlConnectionUp();
    }
    catch (ConnException connEx)
    {
      // cleanup (close frame)
      cleanupDisplay();
      // connection is broken - discard it
      if (Ras.anyTracing) Ras.trace(CLASSNAME, "isReadyForUse", "exiting by throwing exception "+((Throwable)connEx).getMessage());
      throw new ConnDiscarded(((Throwable)connEx).getMessage());
    }
    catch (Exception ex)
    {
      // cleanup (close frame)
      cleanupDisplay();
      // connection is broken - discard it
      Ras.logMessage(4L, CLASSNAME, "isReadyForUse",
                  6, RuntimeUtil.getMsgs(),
                  "UNEXPECTED_EXCEPTION", Util.getStackTrace(ex));
      throw new ConnDiscarded(ex.getMessage());
    }
    finally
    {
      // clear saved req
      setHttpReq(null);
      if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "isReadyForUse", new Boolean(sessionReady));
    }
    return sessionReady;
  }


  /************************************************************************
  *** Recovery is not supported for a data source connection; the call
  *** is only logged.
  ************************************************************************/
  synchronized void recoverDataSourceConnection()
    throws ConnException
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "recoverDataSourceConnection");

    // can't recover a data source connection
    Ras.logMessage(2L, CLASSNAME, "recoverDataSourceConnection",
                   7, RuntimeUtil.getMsgs(),
                   "CALL_NOT_EXPECTED", "recoverDataSourceConnection");
     
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "recoverDataSourceConnection");
  }


  /************************************************************************
  *** Verifies the SQL connection; a broken connection is closed and
  *** discarded.
  ************************************************************************/
  public synchronized void verify(HttpServletRequest req, Object beanRef)
    throws ConnException
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "verify", beanRef);

    // save req for later use (whenever in this session we need to get params)
    setHttpReq(req);

    // save beanRef for later use (whenever in this session we need to process prompts)
    setBeanRef(beanRef);

    try
    {
      // is the sql connection there?
      isSqlConnectionUp();
    }
    catch (ConnException connEx)
    {
      // cleanup (close frame)
      cleanupDisplay();
      // destroy the sql connection to the data source
      cleanupDbConn();
      // connection is broken, discard it (and clear out it's key)
      PoolMgr theMgr = ConnMgr.getPoolManager();
      if (theMgr!=null)
        theMgr.discardConn(this, req, beanRef);
      if (Ras.anyTracing) Ras.trace(CLASSNAME, "verify", "exiting by throwing exception "+((Throwable)connEx).getMessage());
      throw new ConnException(((Throwable)connEx).getMessage());
    }
    catch (Exception ex)
    {
      // cleanup (close frame)
      cleanupDisplay();
      // destroy the sql connection to the data source
      cleanupDbConn();
      // connection is broken, discard it (and clear out it's key)
      PoolMgr theMgr = ConnMgr.getPoolManager();
      if (theMgr!=null)
        theMgr.discardConn(this, req, beanRef);
      Ras.logMessage(4L, CLASSNAME, "verify",
                  8, RuntimeUtil.getMsgs(),
                  "UNEXPECTED_EXCEPTION", Util.getStackTrace(ex));
      throw new ConnException(ex.getMessage());
    }
    finally
    {
      // clear saved req
      setHttpReq(null);

      if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "verify");
    }

    return;
  }


  /************************************************************************
  *** Prepares this connection for destruction and closes the underlying
  *** SQL connection.
  ************************************************************************/
  synchronized void prepareForDestruction(HttpServletRequest req, Object beanRef, int destroyType)
    throws  ConnException
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "prepareForDestruction", beanRef, new Integer(destroyType));

    // save req for later use (whenever in this session we need to get params and allocate buffers)
    setHttpReq(req);

    // save beanRef for later use (whenever in this session we need to process prompts)
    setBeanRef(beanRef);

    try
    {
      // prepare this connection for destruction
      super.prepareForDestruction(req, beanRef, destroyType);

      // cleanup (close frame)
      cleanupDisplay();

      // destroy the underlying db connection
      java.sql.Connection sqlConn = getConnection();
      if (sqlConn==null)
      {
        // process as an error (client may be ignoring all exceptions)
        Ras.logMessage(4L, CLASSNAME, "prepareForDestruction",
                       9, RuntimeUtil.getMsgs(),
                       "INTERNAL_ERROR_ATTRIBUTE_NULL", "sqlConn");
        throw new ConnDiscarded(
              RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "sqlConn"));
      }

      // close the db connection
      cleanupDbConn();

    }
    finally
    {
      // clear req
      setHttpReq(null);
      // null out saved beanRef
      setBeanRef(null);

      if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "prepareForDestruction");
    }

    return;
  }



  /**
   * Check connection validity.
   * Implementation method: is sql connection is up?
   *
   * @return True, if connection is valid.
   *
   * @exception ConnException
   * @see       ConnMgr
   */
  boolean isSqlConnectionUp()
    throws ConnException
  {
    String              exceptionString = null;

    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "isSqlConnectionUp");

    // is the sql connection there?
    java.sql.Connection sqlConn = getConnection();
    if (sqlConn==null)
    {
      // process as an error (client may be ignoring all exceptions)
      Ras.logMessage(4L, CLASSNAME, "isSqlConnectionUp",
                     10, RuntimeUtil.getMsgs(),
                     "INTERNAL_ERROR_ATTRIBUTE_NULL", "sqlConn");
      exceptionString = RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "sqlConn");
    }
    else
    {
      // check whether the connection has been closed
      try
      {
        if (sqlConn.isClosed())
        {
          exceptionString = RteMsgs.genMsg("SQL_CONNECTION_CLOSED");
        }
      }
      catch (java.sql.SQLException sqlEx)
      {
        // process as an error (client may be ignoring all exceptions)
        Ras.logMessage(4L, CLASSNAME, "isSqlConnectionUp",
                       11, RuntimeUtil.getMsgs(),
                       "", sqlEx.getMessage());
        exceptionString = RteMsgs.genMsg("", sqlEx.getMessage());
      }
    }

    // if error encountered generate exception
    if (exceptionString!=null)
      throw new ConnException(exceptionString);
    else
    {
      if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "isSqlConnectionUp", new Boolean(true));
      return true;
    }
  }


  // cleanupDbConn()
  private void cleanupDbConn()
  {
    java.sql.Connection  sqlConn = getConnection();
    try
    {
      // cleanup db connection
      if (sqlConn!=null)
        sqlConn.close();
    
      // free user back to pool from which it came (if any)
      freeUser();
   
      // clear out the connection-related data that we are holding on to
      setConnection(null);
      setSpec(null);
    }
    catch (Exception e)
    {
      // ignore errors
    }

    return;
  }


  // cleanupDisplay()
  private void cleanupDisplay()
  {
    Frame frame;
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "cleanupDisplay");

    // close the debug frame if one is displayed
    if ( (frame=getFrame()) != null)
    {
      frame.setVisible(false);
      frame.dispose();
    }
    
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "cleanupDisplay");

    return;
  }


  /**
   * Decrypt a property.
   *
   * @param propName the name of the property to decrypt
   * @param theUser the user from whence the property came
   * @param thePool the LocalUserPool from whence the property came
   * @return null if the user has no value for propName
   * @exception HatsException if the value cannot be decrypted
   *
   */
  private static final String decryptProp
  (
    final String         propName, 
    final User           theUser, 
    final LocalUserPool  thePool
  ) throws HatsException
  {
    byte[] plainData = null;
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "decryptProp", propName, theUser.toString(), thePool.getPoolName());
    if (null == propName || null == theUser || null == thePool)
    {
      Ras.logMessage(4L, CLASSNAME, "decryptProp", 12, RuntimeUtil.getMsgs(),
                     "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "propName || theUser || thePool");
      throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "propName || theUser || thePool"));
    }
    String inProp = theUser.getValue(propName);
    if (null == inProp)
    {
      // no value for this property
      if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "decryptProp", inProp);
      return null;
    }
    int level = theUser.getEncLevel();
    if (0 == level || 
        1 == level ||
        propName.equals("_userid") ||
        propName.equals("$key_key"))
    {
      // no encryption, so no decryption
      if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "decryptProp", inProp);
      return inProp;
    }
    else
    if (2 == level)
    {
      // need to decrypt
      byte[] poolSecDigest = thePool.getSecDigest();
      byte[] poolKeyBuffer = thePool.getKeyBuffer();
      if (null == poolSecDigest || null == poolKeyBuffer)
      {
        Ras.logMessage(4L, CLASSNAME, "decryptProp", 14, RuntimeUtil.getMsgs(),
                       "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "");
        throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", ""));
      }
      String userKey = theUser.getValue("$key_key");
      byte[] rndKey = getKeyFromBuffer(poolKeyBuffer);
      byte[] secDigest = getKeyFromBuffer(poolSecDigest);
      byte[][] keyParts = {rndKey, secDigest};
      byte[] keyA = Util.digest(keyParts);
      byte[] keyB = Util.digest(userKey);
      byte[] cipherData = Base64.decode(inProp);
      crypt(keyA, 0x14, keyB, 4, cipherData, false/*decrypt*/, level);
      try
      {
        plainData = Util.unpadPKCS5(cipherData);
      }
      catch(RteException rtee)
      {
        RteException r = new RteException(RteMsgs.genMsg("SECURITY_CORRUPT_DATA", thePool.getPoolName(), propName, ""));
        Ras.logMessage(4L, CLASSNAME, "decryptProp", 15, RuntimeUtil.getMsgs(),
                       "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", Util.getStackTrace(r));
        throw r;
      }
      String outProp = null;
      try
      {
        outProp = new String(plainData, "UTF8");
      }
      catch(UnsupportedEncodingException uee)
      {
        RteException r = new RteException(uee.toString());
        Ras.logMessage(4L, CLASSNAME, "decryptProp", 16, RuntimeUtil.getMsgs(),
                       "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", Util.getStackTrace(r));
        throw r;
      }
      if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "decryptProp", outProp);
      return outProp;
    }
    // unsupported encryption level
    Ras.logMessage(4L, CLASSNAME, "decryptProp", 13, RuntimeUtil.getMsgs(),
                   "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "level");
    throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "level"));
  }


  /**
   * Encryption or decryption in place.
   *
   * @param keyA
   * @param lenA
   * @param keyB
   * @param lenB
   * @param data image to be encrypted or decrypted, length a multiple of 8
   * @param enc true for encryption
   * @param level 0=none, 1=xor, 2=des
   */
  private static final void crypt
  (
    final byte[]  keyA, 
    final int     lenA,
    final byte[]  keyB, 
    final int     lenB,
    final byte[]  data,
    final boolean enc,
    final int     level
  )
  {
    if ( (2 == level || 1 == level) && null != data && data.length %8 == 0 && 0 != lenA)
    {
      byte[] rawKey = new byte[lenA + lenB];
      System.arraycopy(keyA, 0, rawKey, 0, lenA);
      if (lenB > 0)
      {
        System.arraycopy(keyB, 0, rawKey, lenA, lenB);
      }

      if (2 == level)
      {
        int[] desKey = desKey(enc, rawKey, 0, rawKey.length);
        // in place
        des(enc, desKey, null, data, 0, data.length, data, 0);
        int[] desKeyClr = desKey;
        for(int i=desKeyClr.length; i>0; desKeyClr[--i] = 0);
        desKeyClr = null;
        desKey = null;
      } 
      else
      {
        int rkLen = rawKey.length;
        for(int i=data.length; i>0; i--)
        {
          data[i-1] = (byte)(data[i-1] ^ rawKey[(i-1)%rkLen]);
        }
      }
      for(int i=rawKey.length; i>0; rawKey[--i] = 0);
      rawKey = null;
    }
  }


  /**
   * Key schedule lookup table, built from packed data.
   */
  private static final int[] PC = new int[512];

  /**
   * Combined S-box and permutation tables, built from packed data.
   */
  private static final int[] SP0 = new int[256];
  private static final int[] SP1 = new int[256];

  /**
   * Builds the PC and SP tables.
   */
  static
  {
    // each 6-bit entry of the packed data gives the target bit (32 = none)
    int bitNo = 0;
    int dstp = 0;
    for (int sp = 0; sp < 56; ++sp)
    {
      int index;
      if ((index = getBits("", sp*6, 6)) != 32)
      {
        int i = 0;
        do
        {
          if (((1 << bitNo) & i) != 0)
            PC[dstp+i] |= 1 << index;
        }
        while (++i < 64);
        if ((bitNo = (bitNo+1) % 6) == 0)
          dstp += 64;
      }
    }

    // the SP data is a coded bit map, filled one byte lane at a time
    String spData = "";
    int[] spt = SP0;
    for (;;)
    {
      int srcPos = 0;
      int k = 63;
      int repeat = 0;
      int value = 0;
      long bits = 0L;
      int srcp = 3;
      do
      {
        int u = 0;
        do
        {
          if (bits == 0L)
          {
            if ((value = getBits(spData, srcPos, 8) & 0xff) == 0)
            {
              // zero byte skips 64 entries
              srcPos += 8;
              u += 64;
              continue;
            }
            srcPos += 8;
            if (value == 0xff)
            {
              // the next bit map is applied to the following 64 entries again
              repeat = 2;
              continue;
            }
            bits = 0L;
            int count = 0;
            do
            {
              bits <<= 8;
              bits |= (long) (getBits(spData, srcPos, 8) & 0xff);
              srcPos += 8;
            }
            while (++count < 8);
          }
          if ((bits & (1L << k)) != 0L)
            spt[u] |= value << (srcp*8);
          ++u;
          if (--k < 0)
          {
            k = 63;
            bits = 0L;
            if (repeat > 0)
            {
              --repeat;
              u -= 64;
            }
          }
        }
        while (u < 256);
      }
      while (--srcp >= 0);
      if (spt != SP0)
        break;
      spt = SP1;
      spData = "";
    }
  }

  /**
   * Mask tables used to unmask keys from a key buffer.
   */
  private static final int[][] masks = new int[][] {};


  /**
   * Build the DES key schedule, 32 ints per 8-byte key block.
   * Successive key blocks alternate between encryption and decryption order.
   */
  static int[] desKey(boolean enc, byte[] k, int offset, int len)
  {
    int[] pc = PC;
    int[] sk = new int[len*4];
    int mask, left, right;
    boolean encry = enc;
    int tno = 0;
    do
    {
      left = lsbf4(k, offset+tno);
      right = lsbf4(k, offset+tno+4);
      mask = ((right >>> 4) ^ left) & 0x0f0f0f0f;
      left ^= mask; right ^= (mask << 4);
      mask = ((left << 18) ^ left) & 0xcccc0000;
      left ^= mask ^ (mask >>> 18);
      mask = ((right << 18) ^ right) & 0xcccc0000;
      right ^= mask ^ (mask >>> 18);
      mask = ((right >>> 1) ^ left) & 0x55555555;
      left ^= mask; right ^= (mask << 1);
      mask = ((left >>> 8) ^ right) & 0x00ff00ff;
      right ^= mask; left ^= (mask << 8);
      mask = ((right >>> 1) ^ left) & 0x55555555;
      left ^= mask; right ^= (mask << 1);
      right = ((right << 16) & 0x00ff0000) | (right & 0x0000ff00)
            | ((right >> 16) & 0x000000ff) | ((left >> 4) & 0x0f000000);
      left &= 0x0fffffff;
      for (int i=0; i < 16; ++i)  // do 16 rounds
      {
        // rounds with a set bit in this shift pattern rotate by 2, the others by 1
        int b = ((32508 >> i) & 1) == 1 ? 2 : 1;
        left = ((left >>> b) | (left << (28-b))) & 0x0fffffff;
        int s = pc[left & 0x3f]
              | pc[0x40 | ((left >>  6) &  3) | ((left >>  7) & 0x3c)]
              | pc[0x80 | ((left >> 13) & 15) | ((left >> 14) & 0x30)]
              | pc[0xc0 | ((left >> 20) &  1) | ((left >> 21) &  6) | ((left >> 22) & 0x38)];
        right = ((right >>> b) | (right << (28-b))) & 0x0fffffff;
        mask = pc[0x100 | (right & 0x3f)]
             | pc[0x140 | ((right >>  7) &  3) | ((right >>  8) & 0x3c)]
             | pc[0x180 | ((right >> 15) & 0x3f)]
             | pc[0x1c0 | ((right >> 21) & 15) | ((right >> 22) & 0x30)];
        int skt = (enc ? tno : len-tno-8)*4 + (encry ? i : 15-i)*2;
        sk[skt] = (mask << 16) | (s & 0xffff);
        s = (s >>> 16) | (mask & ~0xffff);
        sk[skt+1] = (s << 4) | (s >>> 28);
      }
      encry = !encry;
      tno += 8;
    }
    while (tno < len);
    return sk;
  }


  /**
   * DES processing of cou bytes of src starting at idx with the key schedule sk.
   * When iVec is given, blocks are chained and iVec is updated.
   * The result is written to dest at off when dest is not null.
   */
  static void des(boolean enc, int[] sk, byte[] iVec, byte[] src, int idx, int cou, byte[] dest, int off)
  {
    int[] sp0 = SP0;
    int[] sp1 = SP1;
    int mask;
    int vecl = 0;
    int vecr = 0;
    int chaiLeft = 0;
    int chaiRigh = 0;
    int NumRounds = sk.length;
    int u;
    int left;
    int right;
    if (iVec != null)
    {
      vecl = lsbf4(iVec, 0);
      vecr = lsbf4(iVec, 4);
    }
    cou += idx;

    while (idx < cou)
    {
      left = lsbf4(src, idx);
      right = lsbf4(src, idx+4);
      idx += 8;
      if (iVec != null)
      {
        if (enc)
        {
          left ^= vecl;
          right ^= vecr;
        } 
        else
        {
          chaiLeft = left; 
          chaiRigh = right; 
        }
      }

      // ip
      mask = ((right >>> 4) ^ left) & 0x0f0f0f0f;
      left ^= mask; 
      right ^= mask << 4;

      mask = ((left >>> 16) ^ right) & 0x0000ffff;
      right ^= mask; 
      left ^= mask << 16;

      mask = ((right >>> 2) ^ left) & 0x33333333;
      left ^= mask; 
      right ^= mask << 2;

      mask = ((left >>> 8) ^ right) & 0x00ff00ff;
      right ^= mask; 
      left ^= mask << 8;

      mask = ((right >>> 1) ^ left) & 0x55555555;
      left ^= mask; 
      right ^= mask << 1;

      u = (right << 1) | (right >>> 31);
      right = (left << 1) | (left >>> 31);

      // 16 rounds per 32 schedule entries; halves are swapped between key blocks
      int roundEnd = 32;
      for (;;)
      {
        left = u;
        int i = roundEnd - 32;
        do
        {
          u = right ^ sk[i+1];
          mask = (u >>> 4) | (u << 28) | 0xc040c040;
          u = (right ^ sk[i]) | 0x80008000;
          left ^= sp0[mask & 0x7f]
                | sp0[(mask >>> 8) & 0xff]
                | sp1[(mask >>> 16) & 0x7f]
                | sp1[mask >>> 24]
                | sp0[u & 0x3f]
                | sp0[(u >>> 8) & 0xbf]
                | sp1[(u >>> 16) & 0x3f]
                | sp1[(u >>> 24) & 0xbf];
          u = left ^ sk[i+3];
          mask = (u >>> 4) | (u << 28) | 0xc040c040;
          u = (left ^ sk[i+2]) | 0x80008000;
          right ^= sp0[mask & 0x7f]
                 | sp0[(mask >>> 8) & 0xff]
                 | sp1[(mask >>> 16) & 0x7f]
                 | sp1[mask >>> 24]
                 | sp0[u & 0x3f]
                 | sp0[(u >>> 8) & 0xbf]
                 | sp1[(u >>> 16) & 0x3f]
                 | sp1[(u >>> 24) & 0xbf];
          i += 4;
        }
        while (i < roundEnd);
        roundEnd += 32;
        if (roundEnd > NumRounds)
          break;
        u = right;
        right = left;
      }

      /* fp */
      left = (left >>> 1) | (left << 31);
      right = (right >>> 1) | (right << 31);
      mask = ((right >>> 1) ^ left) & 0x55555555;
      left ^= mask; 
      right ^= mask << 1;

      mask = ((left >>> 8) ^ right) & 0x00ff00ff;
      right ^= mask; 
      left ^= mask << 8;

      mask = ((right >>> 2) ^ left) & 0x33333333;
      left ^= mask; 
      right ^= mask << 2;

      mask = ((left >>> 16) ^ right) & 0x0000ffff;
      right ^= mask; 
      left ^= mask << 16;

      mask = ((right >>> 4) ^ left) & 0x0f0f0f0f;
      left ^= mask; 
      right ^= mask << 4;

      // chain dependence code and final deposit
      if (iVec != null)
      {
        if (enc)
        {
          vecl = left; 
          vecr = right; 
        }
        else
        {
          left ^= vecl; 
          right ^= vecr;
          vecl = chaiLeft; 
          vecr = chaiRigh;
        }
      }
      if (dest != null)
      {
        lsbf4(left, dest, off);
        lsbf4(right, dest, off+4);
        off += 8;
      }
    } // end of while loop
    if (iVec != null)
    {
      lsbf4(vecl, iVec, 0);
      lsbf4(vecr, iVec, 4);
    }
  }


 

  /**
   * Get a key from a key buffer.
   * The key group and mode are encoded into the key buffer; the group gives
   * the key position and length, the mode selects the mask table the key is
   * unmasked with.
   *
   * @param buf the key buffer
   * @return the key or null
   */
  private static final byte[] getKeyFromBuffer
  (
    final byte[] buf
  )
  {
    if (null == buf)
      return null;
    final int len = buf.length;
    if (len < 12)
      return null;
    final int group = keyGroup(buf);
    final int mode = keyMode(buf);
    final int keyLen = len - (group+group) - 11;
    if (keyLen < 1 || group < 0 || group > 7 || mode < 0 || mode > 3)
      return null;
    byte key[] = new byte[keyLen];
    System.arraycopy(buf, 11+group, key, 0, keyLen);
    // unmask the key
    int[] iarray = masks[mode];
    int iarrayLen = iarray.length;
    for(int i=11+group, j=0; i<keyLen+11+group; i++)
    {
      key[j++] ^= (byte)iarray[i%iarrayLen];
    }
    return key;
  }


  /**
   * Get len bits starting at bit start from a string holding 7 bits per character.
   */
  static byte getBits(String src, int start, int len)
  {
    int           srcp;
    byte result;
    result = (byte) src.charAt(srcp=(start/7));

    result &= (127 >>> (start % 7));
    len -= 7 - (start % 7);

    if (len > 0)
      // bits continue into the next character
      return (byte) (result << len | (byte) src.charAt(srcp+1) >>> (7-len));
    else
      if (len < 0)
        // only the high bits of this character are needed
        return (byte) (result >>> -len);
      else
        return result;
  }


  /**
   * Pick up a multiple byte number LSB first.
   *
   * @param src bytes in order, least significant in 0, n in n-1
   * @param start point to start
   * @param len length
   *
   * @return the number
   */
  static int lsbf
  (
    byte[] src,
    int start,
    int len
  )
  {
    int result = 0;
    do
    {
      result |= (src[start+(--len)]&0xff) << (len*8);
    } while (len > 0);
    return result;
  }


  /**
   * Pick up a 4 byte number LSB first.
   *
   * @param src bytes in order, least significant first
   * @param start point to start
   *
   * @return the number
   */
  static int lsbf4
  (
    byte[] src,
    int start
  )
  {
    return          (src[start  ]&0xff)
           | (int) ((src[start+1]&0xff) <<  8)
           | (int) ((src[start+2]&0xff) << 16)
           | (int) ((src[start+3]     ) << 24);
  }


  /**
   * Place a 4 byte number LSB first.
   *
   * @param lw number to place
   * @param dest bytes in order, least significant first
   * @param start point to start
   */
  static void lsbf4
  (
    int lw,
    byte[] dest,
    int start
  )
  {
    dest[start  ] = (byte) (lw);
    dest[start+1] = (byte) (lw >>>  8);
    dest[start+2] = (byte) (lw >>> 16);
    dest[start+3] = (byte) (lw >>> 24);
  }


  /**
   * Pick up a 2 byte number MSB first.
   *
   * @param src bytes in order, most significant first
   * @param start point to start
   *
   * @return the number
   */
  static int msbf2
  (
    byte[] src, 
    int start
  )
  {
    return (int)(((src[start]&0xff) << 8) | (src[start+1]&0xff));
  }


  /**
   * Place a 2 byte number MSB first.
   *
   * @param num number to place
   * @param src bytes in order, most significant first
   * @param start point to start
   *
   */
  static void msbf2
  (
    int num, 
    byte[] src, 
    int start
  )
  {
    src[start  ] = (byte) (num >>> 8);
    src[start+1] = (byte) num;
  }


  private static final int keyGroup(byte[] b)
  {
    final int group  = (b[2+(b[1]&7)]>>4) & 0x07; /* bits 4-6 */
    return group;
  }


  private static final int keyMode(byte[] b)
  {
    final int mode   = (b[2+(b[1]&7)]&6) >>1;     /* bits 1-2 */
    return mode;
  }
}
