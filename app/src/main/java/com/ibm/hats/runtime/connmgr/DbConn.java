/*
 * Wraps one JDBC connection as a pooled Conn and manages its life: createDataSourceConnection
 * loads the driver, takes credentials either from a user pool (decrypting the stored password) or
 * from the calling bean's parameters, spends a shared connect-time budget, opens the connection
 * and records driver and database metadata. isReadyForUse and verify check that the connection is
 * still open, and verify also closes and discards it on failure; prepareForDestruction closes it
 * for good. The public entry points are synchronized on the instance and store the request and
 * bean while they run, clearing the request in finally. The static helpers below implement the
 * block cipher, key schedule and key-buffer decoding that decryptProp uses for level 2 passwords.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.connmgr.DbConnSpec;
import com.ibm.hats.common.connmgr.LocalUserPool;
import com.ibm.hats.common.connmgr.NoFreeUserException;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.common.connmgr.User;
import com.ibm.hats.common.connmgr.UserPool;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.admin.AdminUtil;
import com.ibm.hats.util.Base64;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.awt.Frame;
import java.awt.TextArea;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;

public class DbConn extends Conn {

	private static final String Copyright = "\u00A9 Copyright Example Corp. 2007, 2011.";

	/**
	 * Source name passed to every Ras trace and log call in this class.
	 */
	private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.DbConn";
	/**
	 * Native JDBC connection, null until createDataSourceConnection succeeds and again after
	 * cleanupDbConn; setConnection only lets it be set once.
	 */
	private Connection myConn;
	
	/**
	 * Package-private constructor that leaves the spec unset and only traces.
	 */
	DbConn() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "DbConn");
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "DbConn");
	}
	
	/**
	 * Creates a new instance of DbConn
	 * @param connSpec -- the connection specification
	 */
	public DbConn(DbConnSpec connSpec) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "DbConn(DbConnSpec)");
		// A ConnException from setSpec is swallowed, so construction always completes and callers
		// must not assume the spec was stored.
		try {
			setSpec(connSpec);
		} catch (ConnException connEx) {
			// ignore
		}
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "DbConn(DbConnSpec)", this);

	}

	/**
	 * Adds only tracing around the inherited finalizer.
	 */
	protected void finalize() throws Throwable {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "finalize");
		super.finalize();
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "finalize");
	}

	/**
	 * Returns the native connection associated with this DbConn.
	 * See the setConnection method for further information about API connections.
	 * @return Connection
	 */
	public Connection getConnection() {
		// Null before a connection is made and after cleanup.
		return myConn;
	}

	/**
	 * Sets the native Connection associated with this DbConn.
	 * 
	 * @param c -- Connection associated with this DbConn.
	 * @exception ConnException -- Thrown if the connection has already been set.
	 */
	void setConnection(Connection c) throws ConnException {
		// Set-once rule: any value is accepted while no connection is held, null clears a held
		// one, and replacing a held connection with another throws. Example: set(a) works, set(b)
		// throws, set(null) clears, then set(b) works.
		if (null == myConn) {
			myConn = c;
		} else if (null == c) {
			myConn = null;
		} else {
			throw new ConnException("Cannot change API connection");
		}
	}
	
	/**
	 * Creates a data source connection.
	 * @param beanRef - the calling bean (used to get parameter values)
	 * @param debugLevel - the debug level
	 * @throws ConnException 
	 */
	synchronized void createDataSourceConnection(IRequest req, Object beanRef, int debugLevel) throws ConnException {
		// Builds the connection in this order: check spec, start the clock, optionally open a
		// debug frame, load the driver, get credentials, set the login timeout from the remaining
		// time, connect, fill in this object, then gather metadata into connInfo. Every failure is
		// logged and rethrown as a ConnException (or ConnectTimeOutExpired), after the debug frame
		// is disposed.
		Connection sqlConn = null;
		DbConn dbConn = null;
		DbConnSpec myConnSpec = (DbConnSpec) this.getSpec();
		UserPool myUserPool = null;
		User myUser = null;
		String dbUserid = "";
		String dbPassword = "";
		Frame frame = null;
		TextArea textArea = null;
		// Drives the finally block: a pooled user goes back to the pool only when the attempt
		// failed; on success the user stays attached through setUser.
		boolean exceptionOccurred = false;
		
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "createDataSourceConnection",
											  beanRef, new Integer(debugLevel));

		// Request and bean are kept on the object for the duration, so helpers such as
		// getParamValues can read them; the request is cleared in finally but the bean reference
		// is left set.
		setRequest(req);
		setBeanRef(beanRef);

		try {
			// verify input params
			if (myConnSpec == null) {
				// This throw is outside the inner try, so it leaves as ConnDiscarded without being
				// rewrapped; no user has been taken yet, so nothing is freed.
				Ras.logMessage(4L, CLASSNAME, "createDataSourceConnection", 1,
										RuntimeUtil.getMsgs(),
										"INTERNAL_ERROR_ATTRIBUTE_NULL", "connSpec");
				throw new ConnDiscarded(
						RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "ConnSpec"));
			}
	
			try {
	
				// initialize connection start time
				initStartTimeMsecs();
	
				// put up dialog box if message box debugging is turned on
				if ((debugLevel != 0) && ((debugLevel & 1) != 0)) {
					textArea = new TextArea();
					frame = displayFrame(null, textArea, getTitle(), false);
				}
	
				// load the JDBC driver
				Class.forName(myConnSpec.getJdbcDriverName());
	
				// get db name
				String dbUrlName = myConnSpec.getUrlName(); 
	
				// get user
				myUserPool = this.getUserPool();
				
				// set timeout
				// get connect timeout from spec and adjust as necessary
				long myConnectTimeout = myConnSpec.getAdjustedConnectTimeout();
				// The spec timeout is in seconds and the time limit in milliseconds: 30 becomes
				// 30000.
				setTimeLimitMsecs(myConnectTimeout * 1000);
				
				// One budget covers waiting for a pool user, gathering bean parameters and the
				// login itself.
				long remainingTimeMsecs = getTimeLeftMsecs();
				
				// With no pool and no bean, the userid and password stay as empty strings.
				if (myUserPool != null) {
	
					// assign a free user
					myUser = myUserPool.getAnyUser(false, remainingTimeMsecs);
	
					// If no user is returned, the empty credentials are used.
					if (myUser != null) {
	
						dbUserid = myUser.getName();
						dbPassword = myUser.getPassword();
						// decrypt password
						if (null != dbPassword) {
							if (Ras.anyTracing) {
								Ras.trace(CLASSNAME, "createDataSourceConnection", "Setting _password from pool");
							}						
							dbPassword = this.decryptProp("_password", myUser, (LocalUserPool) myUserPool);
						}
						if(dbPassword == null){
							dbPassword = "";
						}
					}
	
				} else {
					if (beanRef != null) {
						// assign macro prompt values to the parameter names
						Hashtable paramTable = new Hashtable();
						MacroPromptValue mPValue = new MacroPromptValue();
						mPValue.mActPrompt = null;
						paramTable.put("_userid", mPValue);
						mPValue = new MacroPromptValue();
						mPValue.mActPrompt = null;
						paramTable.put("_password", mPValue);
						try {
							// ParamValueMissing is ignored, so any value that was not supplied is
							// read back as null and turned into an empty string.
							this.getParamValues(paramTable, beanRef, remainingTimeMsecs);
						} catch (ParamValueMissing pvmEx) {
							// ignore, nothing to do
						}
												
						mPValue = (MacroPromptValue) paramTable.get("_userid");
						String paramValue = mPValue.result; 
						if (paramValue == null) {
							paramValue = "";
						}
						dbUserid = paramValue;
	
						mPValue = (MacroPromptValue) paramTable.get("_password");
						paramValue = mPValue.result; 
						if (paramValue == null) {
							paramValue = "";
						}
						dbPassword = paramValue;
						if (Ras.anyTracing) {
							Ras.trace(CLASSNAME, "createDataSourceConnection", "Setting _password from bean");
						}	
					}
				}
				// Recomputed because the user and parameter steps used part of the budget. The
				// setting is global to DriverManager and in whole seconds, truncated: 4999 ms
				// gives 4; under 1000 ms gives 0, which DriverManager treats as no limit.
				remainingTimeMsecs = getTimeLeftMsecs();
				if (Ras.anyTracing) {Ras.traceAPIEntry(CLASSNAME, "createDataSourceConnection",
						   "java.sql.DriverManager", "setLoginTimeout", new Integer((int) (remainingTimeMsecs/1000)));}
				DriverManager.setLoginTimeout((int) (remainingTimeMsecs/1000));
	
				// get connection
	
				if (Ras.anyTracing) {Ras.traceAPIEntry(CLASSNAME, "createDataSourceConnection",
													   "java.sql.DriverManager", "getConnection",
													   dbUrlName, dbUserid);}
				// A failed login raises SQLException, reported below as JDBC_CONNECT_FAILED.
				sqlConn = DriverManager.getConnection(dbUrlName, dbUserid, dbPassword);
				// fill in the dbConn
				this.setConnection(sqlConn);
				// From here the pooled user belongs to this connection and is released by
				// cleanupDbConn through freeUser.
				this.setUser(myUser);
				this.setDebugLevel(debugLevel);
				this.setFrame(frame);
				this.setTextArea(textArea);
				this.setConnType(TYPE_DB);
				this.setConnDestination(dbUrlName);
	
				// get driver and db info
				Pool myPool = getPool();
				String dbProdName = "";
				String dbProdVersion = "";
				String dbDriverName = "";
				// A metadata failure is only logged; the product and driver fields stay empty and
				// the connection still counts as created.
				try {
					DatabaseMetaData dmd = sqlConn.getMetaData();
					dbProdName = dmd.getDatabaseProductName();
					dbProdVersion = dmd.getDatabaseProductVersion();
					dbDriverName = dmd.getDriverName();
				} catch (SQLException sqlEx) {
					Ras.logMessage(4L, CLASSNAME, "createDataSourceConnection", 2, RuntimeUtil.getMsgs(),
							"UNEXPECTED_EXCEPTION", Util.getStackTrace(sqlEx));
				}
				// Snapshot of this connection for administration, built after all the setters
				// above so it sees their values.
				this.connInfo = new DbConnInfo(getTitle(), getSpec(),
											(myPool != null) ? myPool.getPoolSpec().getPoolName() : "",
											getConnType(),
											getConnDestination(),
											getCreationDate(),
											getSerialNumber(),
											isPoolingEnabled(),
											(myUser != null) ? myUser.getName() : "",
											dbProdName,
											dbProdVersion,
											dbDriverName,
											this,
											AdminUtil.getLocalAdminServer());
	
			} catch (ClassNotFoundException cnfEx) {
				// Each handler sets the flag so the finally block returns the user, disposes the
				// debug frame, logs, and rethrows with a message key suited to the cause.
				exceptionOccurred = true;
				cleanupDisplay();
				Ras.logMessage(4L, CLASSNAME, "createDataSourceConnection", 3, RuntimeUtil.getMsgs(),
							   "JDBC_DRIVER_LOAD_ERROR", myConnSpec.getJdbcDriverName(), cnfEx.getMessage());
				throw new ConnException(
						RteMsgs.genMsg("JDBC_DRIVER_LOAD_ERROR", myConnSpec.getJdbcDriverName(), cnfEx.getMessage()));
			} catch (SQLException sqlEx) {
				exceptionOccurred = true;
				cleanupDisplay();
				Ras.logMessage(4L, CLASSNAME, "createDataSourceConnection", 4, RuntimeUtil.getMsgs(),
							   "JDBC_CONNECT_FAILED", myConnSpec.getUrlName(), myConnSpec.getJdbcDriverName(), sqlEx.getMessage());
				throw new ConnException(
						RteMsgs.genMsg("JDBC_CONNECT_FAILED", myConnSpec.getUrlName(), sqlEx.getMessage()));
			} catch (NoFreeUserException nfuEx) {
				// No user was assigned in this case, so the finally block has nothing to free.
				exceptionOccurred = true;
				cleanupDisplay();
				Ras.logUnkeyedMessage(4L, CLASSNAME, "createDataSourceConnection", nfuEx.getMessage());
				throw new ConnException(nfuEx.getMessage());
	
			} catch (RteException rteEx) {
				exceptionOccurred = true;
				cleanupDisplay();
				Ras.logUnkeyedMessage(4L, CLASSNAME, "createDataSourceConnection", rteEx.getMessage());
				throw new ConnException(rteEx.getMessage());
			} catch (ConnectTimeOutExpired cteEx) {
				// Rethrown as the same type with a prefixed message so callers can tell a timeout
				// from other failures.
				exceptionOccurred = true;
				cleanupDisplay();
				Ras.logUnkeyedMessage(4L, CLASSNAME, "createDataSourceConnection",
						RteMsgs.genMsg("CONNECT_TIMEOUT_EXPIRED") + " " + cteEx.getMessage());
				throw new ConnectTimeOutExpired(RteMsgs.genMsg("CONNECT_TIMEOUT_EXPIRED") + " " + cteEx.getMessage());
			} catch (Exception ex) {
				// Catch-all for anything not handled above, logged with its full stack trace.
				exceptionOccurred = true;
				cleanupDisplay();
				Ras.logMessage(4L, CLASSNAME, "createDataSourceConnection", 5, RuntimeUtil.getMsgs(),
							   "UNEXPECTED_EXCEPTION", Util.getStackTrace(ex));
				throw new ConnException(ex.getMessage());
			}
	   } finally {
		   
		   setRequest(null);
		   /*
		    * If an exception occurred, return the user to the pool 
		    */
		   if (exceptionOccurred && myUserPool != null && myUser != null) {
			   myUserPool.freeUser(myUser);
		   }
	
			if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "createDataSourceConnection");
	   }


		
	}

	
	/**
	 * Returns true or throws: isSqlConnectionUp never returns false, so callers never see a false
	 * result. A failed check becomes ConnDiscarded, but unlike verify this neither closes the JDBC
	 * connection nor contacts the pool manager.
	 */
	synchronized boolean isReadyForUse(IRequest req, Object beanRef) throws ConnException {
		boolean sessionReady = false;
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "isReadyForUse", beanRef);

		setRequest(req);
		setBeanRef(beanRef);
		
	    try {
	    	sessionReady = isSqlConnectionUp();
		} catch (ConnException connEx) {
			cleanupDisplay();
			if (Ras.anyTracing) Ras.trace(CLASSNAME, "isReadyForUse", "exiting by throwing exception "+connEx.getMessage());
			throw new ConnDiscarded(connEx.getMessage());

		} catch (Exception ex) {
			cleanupDisplay();
			Ras.logMessage(4L, CLASSNAME, "isReadyForUse", 6, RuntimeUtil.getMsgs(),
						   "UNEXPECTED_EXCEPTION", Util.getStackTrace(ex));
			throw new ConnDiscarded(ex.getMessage());
		} finally {
		   
		   setRequest(null);
		   if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "isReadyForUse", new Boolean(sessionReady));
	   }

		return sessionReady;
	}

	/**
	 * Not expected to be called; only logs a warning.
	 */	
	synchronized void recoverDataSourceConnection() throws ConnException {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "recoverDataSourceConnection");
		Ras.logMessage(2L, CLASSNAME, "recoverDataSourceConnection", 7, RuntimeUtil.getMsgs(),
				   "CALL_NOT_EXPECTED", "recoverDataSourceConnection");
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "recoverDataSourceConnection");
	}
	
	/**
	 * On a failed check, disposes the frame, closes the JDBC connection, frees the user and clears
	 * the spec before asking the pool manager to discard this Conn, then rethrows a plain
	 * ConnException. Without a pool manager the discard step is skipped.
	 */
	public synchronized void verify(IRequest req, Object beanRef) throws ConnException {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "verify", beanRef);

		setRequest(req);
		setBeanRef(beanRef);

		try {
			// A closed or missing connection, or an SQLException while checking, reaches the
			// handlers below.
			isSqlConnectionUp(); // ignore return val, if false will throw an exception
		} catch (ConnException connEx) {
			cleanupDisplay();
			cleanupDbConn();
			PoolMgr theMgr = ConnMgr.getPoolManager();
			if (theMgr != null) {
				theMgr.discardConn(this, req, beanRef);
			}
			if (Ras.anyTracing) Ras.trace(CLASSNAME, "verify", "exiting by throwing exception "+connEx.getMessage());
			throw new ConnException(connEx.getMessage());
	
		} catch (Exception ex) {
			cleanupDisplay();
			cleanupDbConn();
			PoolMgr theMgr = ConnMgr.getPoolManager();
			if (theMgr != null) {
				theMgr.discardConn(this, req, beanRef);
			}
			Ras.logMessage(4L, CLASSNAME, "verify", 8, RuntimeUtil.getMsgs(),
						   "UNEXPECTED_EXCEPTION", Util.getStackTrace(ex));
			throw new ConnException(ex.getMessage());
		} finally {
		   setRequest(null);
		   if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "verify");
	   }

	}

	/**
	 * Cleans up a data source connection.
	 * @throws ConnException
	 */
	synchronized void prepareForDestruction(IRequest	req,
												   Object   beanRef,
												   int destroyType) throws ConnException {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "prepareForDestruction", beanRef,
											  new Integer(destroyType));

		setRequest(req);
		setBeanRef(beanRef);

		try {
			// Runs the inherited cleanup first, then disposes the frame and closes the JDBC
			// connection. With no connection held it logs and throws ConnDiscarded; the request
			// and bean are cleared either way.
			super.prepareForDestruction(req, beanRef, destroyType);
			// cleanup the display
			cleanupDisplay();
	
			// get the SQL connection
			Connection sqlConn = this.getConnection();

			if (null == sqlConn) {
				Ras.logMessage(4L, CLASSNAME, "prepareForDestruction", 9, RuntimeUtil.getMsgs(),
							   "INTERNAL_ERROR_ATTRIBUTE_NULL", "sqlConn");
				throw new ConnDiscarded(
										RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "sqlConn"));
			} else {
				cleanupDbConn();
			}
		} finally {
		   
		   setRequest(null);
		   setBeanRef(null);
		   if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "prepareForDestruction");
	   }
	}

	/**
	 * Returns true or throws ConnException: when no connection is held, when isClosed reports
	 * true, or when isClosed itself fails.
	 */
	boolean isSqlConnectionUp() throws ConnException {
		String exceptionString = null;

		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "isSqlConnectionUp");
	
		// get the SQL Connection
		Connection sqlConn = this.getConnection();

		if (null == sqlConn) {
			Ras.logMessage(4L, CLASSNAME, "isSqlConnectionUp", 10, RuntimeUtil.getMsgs(),
						   "INTERNAL_ERROR_ATTRIBUTE_NULL", "sqlConn");
			exceptionString = RteMsgs.genMsg("INTERNAL_ERROR_ATTRIBUTE_NULL", "sqlConn");
		} else {
			try {
				if (sqlConn.isClosed()) {
					exceptionString = RteMsgs.genMsg("SQL_CONNECTION_CLOSED");
				}
			} catch (SQLException sqlEx) {
				Ras.logMessage(4L, CLASSNAME, "isSqlConnectionUp", 11, RuntimeUtil.getMsgs(),
						"", sqlEx.getMessage());
				exceptionString = RteMsgs.genMsg("", sqlEx.getMessage());
			}
		}

		if (exceptionString != null){
			throw new ConnException(exceptionString);
		}
	
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "isSqlConnectionUp", new Boolean(true));
		return true;
	}
	
	
	/**
	 * Closes the connection, releases the user, clears the connection and the spec, in that order.
	 * Any exception is swallowed, and the steps after the failing one do not run.
	 */
	private void cleanupDbConn() {
		Connection sqlConn = this.getConnection();

		try {
			// now close the connection
			if (sqlConn != null) {
				sqlConn.close();
			}
			freeUser();
			// Passing null is always accepted by setConnection.
			this.setConnection(null);
			setSpec(null);
		} catch (Exception ignoreEx) {
			// ignore errors
		}
	}

	/**
	 * Acts only when a frame was set; the frame reference itself is not cleared here.
	 */
	private void cleanupDisplay() {
		
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "cleanupDisplay");
		Frame frame = getFrame();

		if (frame != null) {
			frame.setVisible(false);
			frame.dispose();
		}

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "cleanupDisplay");
	}
	
   /**
    * decrypts using the algorithm defined by the user's encryption level. The value is
    * base64 decoded before decryption.
    * @param propName the property name, not null
    * @param theUser the user
    * @param thePool the pool
    * @return the decrypted property. If the retrieved value for <code>propName</code> is
    * null, then return value is null.
    * @throws HatsException for any error detected, including a null or 
    *  corrupt security buffer. 
    */
   private static final String decryptProp(String propName, User theUser, LocalUserPool thePool)	throws HatsException {
	  if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "decryptProp", propName, theUser.toString(), thePool.getPoolName());
      if(null == propName || null == theUser|| null == thePool) {
         Ras.logMessage(4L, CLASSNAME, "decryptProp", 12, RuntimeUtil.getMsgs(),
                 "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "propName || theUser || thePool");
         throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "propName || theUser || thePool"));
      } else {
         // get the property. If null, simply return this value
         String inProp = theUser.getValue(propName);
         // A missing property returns null, which createDataSourceConnection turns into an empty
         // string.
         if(null == inProp) {
        	 if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "decryptProp", inProp);
            return null;
         }
         // Levels 0 and 1, "_userid" and "$key_key" are returned as stored; level 2 is decrypted;
         // any other level is logged and thrown as an error.
         int level = theUser.getEncLevel();
         // userid and key property are never decrypted
         if( (0 == level || 1 == level) ||
             (propName.equals("_userid")) || 
             (propName.equals("$key_key"))) { 
            // do not decrypt, return original property
        	 if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "decryptProp");
            return inProp; 
         } else if( 2 == level)  { //DES encryption 
        	// get both parts of key
            byte[] osd = thePool.getSecDigest();
            byte[] okb = thePool.getKeyBuffer();
            if(null == osd || null == okb) {
               Ras.logMessage(4L, CLASSNAME, "decryptProp", 14, RuntimeUtil.getMsgs(),
                       "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "");
               throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", ""));
            } else {
				String userKey = theUser.getValue("$key_key");
				// derive the key from the pool's key buffer and security digest
				byte[] rndKey = getKeyFromBuffer(okb);
	            byte[] secDigest = getKeyFromBuffer(osd);
	            byte[][] keyParts = { rndKey, secDigest };
				byte[] keyA = Util.digest(keyParts);
				byte[] keyB = Util.digest(userKey);
               
               // Decrypted in place. If the decoded length is not a multiple of 8, crypt leaves
               // the bytes unchanged and the unpadding step judges them.
               byte[] encData = Base64.decode(inProp);
               crypt(keyA, 20, keyB, 4, encData, false, level);
               // chop off padded block. If exception, then
               // the property didn't decrypt ie corruption
               byte[] plainData = null;
               try {
                  // A padding failure is reported as corrupt data for this pool and property.
                  plainData = Util.unpadPKCS5(encData);
               } catch(RteException rtee) {
                  RteException r = new RteException(RteMsgs.genMsg("SECURITY_CORRUPT_DATA",
                          thePool.getPoolName(), propName, ""));
                  Ras.logMessage(4L, CLASSNAME, "decryptProp", 15, RuntimeUtil.getMsgs(),
                          "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", Util.getStackTrace(r));
                  throw r;
               }
               String outProp = null;
               try {
                  // The plaintext is read as UTF-8.
                  outProp = new String(plainData, "UTF8");
               } catch(UnsupportedEncodingException uee) {
                  RteException r = new RteException(uee.toString());
                  Ras.logMessage(4L, CLASSNAME, "decryptProp", 16, RuntimeUtil.getMsgs(),
                          "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", Util.getStackTrace(r));
                  throw r;
               }
 				if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "decryptProp");
               return outProp;
            }
         } else {
            Ras.logMessage(4L, CLASSNAME, "decryptProp", 13, RuntimeUtil.getMsgs(),
                    "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "level");
            throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "level"));
         }
      }
   }
 
   /**
    * Encrypts or decrypts data in place. Level 1 XORs with the key, level 2 uses the block cipher,
    * and any other level returns at once. It also does nothing when data is null, its length is
    * not a multiple of 8, or lenA is 0. The raw key is lenA bytes of keyA followed by lenB bytes
    * of keyB; with 20 and 4 it is 24 bytes, or three 8-byte key blocks.
    */
   private static final void crypt(byte[] keyA, int lenA, byte[] keyB, int lenB, byte[] data, boolean encrypt, int level) {
	   
	  if (2 == level || 1 == level) {} else return;

      if( (null == data) || ((data.length % 8) != 0) || (lenA == 0) ) return;
         byte[] rawKey = new byte[lenA + lenB];
         System.arraycopy(keyA, 0, rawKey, 0, lenA);
         if(lenB > 0) System.arraycopy(keyB, 0, rawKey, lenA, lenB);
         if(2 == level) { //DES encryption
             int[] desKey = desKey(encrypt, rawKey, 0, rawKey.length);
             des(encrypt, desKey, null, data, 0, data.length, data, 0);
             //zero the key schedule
             for(int i =desKey.length; i >0; ) desKey[--i] = 0;
             desKey = null;
         } else { //Xor encryption
            int rkLen = rawKey.length;
            for(int i = data.length; i > 0; ) {
                // Byte i is XORed with rawKey[i % rkLen]; with a 24-byte key, data byte 25 uses
                // key byte 1.
                data[--i] ^= rawKey[i % rkLen];
            }
         }
         //zero the key
         for(int i =rawKey.length; i >0; ) rawKey[--i] = 0;
         rawKey = null;
   }
   /**
    * Key-schedule lookup table of eight 64-entry groups, indexed in desKey by offsets 0x00 to
    * 0x1c0 plus a 6-bit value. The initializer reads 56 six-bit values; each value other than 32
    * names an output bit that is set in every entry whose index has bit bi set. bi cycles 0 to 5,
    * and every sixth accepted value moves on to the next group.
    */
   private static final int[] PC = new int[16*32];
      // build the key schedule lookup table from packed bit data
      static {
         int[] p = PC;
         String cd = "";
         for(int bi = 0, pi = 0, ci = 0, ch; ci < 56; ++ci) {
            if ((ch = getBits(cd, ci * 6, 6)) != 32) {
               for(int b = 0; b < 64; ++b) {
                  if( (b & (1 << bi)) != 0) {
                     p[pi + b] |= (1 << ch);
                  }
               }
               bi = (bi + 1) % 6;
               if (bi == 0) pi += 64;
            }
         }
      }
      /**
       * Round lookup tables used by des. Each 256-entry table holds four 64-entry quarters, and
       * each entry is built up one byte lane at a time.
       */
      private static final int[] SP0;
      private static final int[] SP1;
      // build the S-box tables from packed bit data
      static {
         SP0 = new int[256];
         SP1 = new int[256];
         String sp = "";
         String sp1 = "";
         int[] s = SP0;
         // Fills byte lanes 3 down to 0 of each table. Per 64 entries a header byte is read: 0
         // skips them, 255 makes the next three value and mask blocks target the same 64 entries,
         // and any other byte is a value that is placed in that lane of every entry whose bit is
         // set in the following 64-bit mask.
         for (;;) {
            int bitPos = 0, bi = 63, repeat = 0, ch = 0, shift = 3;
            long bd = 0;
            do {
               int i = 0;
               do {
                  if (bd == 0) {
                     if ((ch = getBits(sp, bitPos, 8) & 0xff) == 0) {
                        bitPos += 8;
                        i += 64;
                        continue;
                     }
                     bitPos += 8;
                     if (ch == 255) {
                        repeat = 2;
                        continue;
                     }
                     bd = 0;
                     for(int j = 0; j < 8; ++j) {
                        bd <<= 8;
                        bd |= getBits(sp, bitPos, 8) & 0xff;
                        bitPos += 8;
                     }
                  }
                  if (0 != ((1L << bi) & bd)) s[i] |= ch << 8 * shift;
                  i++;
                  if (--bi < 0) {
                     bi = 63; bd = 0;
                     if (repeat > 0) {
                        repeat--;
                        i -= 64;
                     }
                  }
               } while (i < 256);
            } while (--shift >= 0);
            if (s != SP0)
               break;
            s = SP1;
            sp = "";
         }
      }
      // masks applied to key buffers, selected by the buffer header
      private static final int[][] masks = new int[][]{};
   /**
    * Builds len*4 schedule ints, 32 for each 8-byte key block (two per round for 16 rounds). Each
    * block's halves are loaded little-endian, have their bits rearranged by the swap-mask steps,
    * and are then rotated each round within 28 bits by 1 or 2, as bit i of 0x7efc selects. The
    * rotated halves index PC to form the round's two ints.
    */
   static int[] desKey(boolean encrypt, byte[] rawKey, int off, int len) {
      int[] pc = PC;
      int left, right, tmp, i;
      int[] key = new int[len*4];
      int n = 0, k = 0;
      boolean forward = encrypt;
      do {
         left = lsbf4(rawKey, off + n);
         right = lsbf4(rawKey, off + n + 4);
         left ^= (tmp = ((right >>> 4) ^ left) & 0x0f0f0f0f);
         right ^= (tmp << 4);
         left ^= (tmp = ((left << 18) ^ left) & 0xcccc0000) ^ (tmp >>> 18);
         right ^= (tmp = ((right << 18) ^ right) & 0xcccc0000) ^ (tmp >>> 18);
         left ^= (tmp = ((right >>> 1) ^ left) & 0x55555555);
         right ^= (tmp << 1);
         right ^= (tmp = ((left >>> 8) ^ right) & 0x00ff00ff);
         left ^= (tmp << 8);
         left ^= (tmp = ((right >>> 1) ^ left) & 0x55555555);
         right ^= (tmp << 1);
         right = ((right << 16) & 0x00ff0000)
               | (right & 0x0000ff00) |
               ((right >> 16) & 0x000000ff)
               | ((left >> 4) & 0x0f000000);
         left &= 0x0fffffff;
         for (i = 0; i < 16; i += 1) {
            int t = ((0x7efc >> i) & 1) == 1? 2 : 1;
            left = (left << 28 - t)| (left >>> t);
            left &= 0xfffffff;
            right = (right << 28 - t)| (right >>> t);
            right &= 0xfffffff;
            int sub = pc[left & 0x3f] | pc[0x40 | ((left >> 6) & 0x03
                  | (left >> 7) & 0x3c)] | pc[0x80 | ((left >> 13) & 0x0f | (left >> 14) & 0x30)] | pc[0xc0 | ((left >> 20) & 0x01 | (left >> 21) & 0x06 | (left >> 22) & 0x38)];
            tmp = pc[0x100 | (right & 0x3f)] | pc[0x140 | ((right >> 7) & 0x03 | (right >> 8) & 0x3c)]
            | pc[0x180 | ((right >> 15) & 0x3f)] | pc[0x1c0 | ((right >> 21) & 0x0f | (right >> 22) & 0x30)];
            // Sets where each block's rounds go. Encrypting a 24-byte key: block 0 at int 0 in
            // forward order, block 1 at 32 reversed, block 2 at 64 forward. Decrypting starts with
            // forward false: block 0 at 64 reversed, block 1 at 32 forward, block 2 at 0 reversed.
            k = (encrypt? n : len - n - 8) * 4 + (forward? i : 15 - i) * 2;
            key[k] = (sub & 0x0000ffff) | (tmp << 16);
            sub = (sub >>> 16)| (tmp & 0xffff0000);
            key[k + 1] = ((sub << 4)|(sub >>> 28));
         }
         forward = !forward;
         n += 8;
      } while (n < len);
      return key;
   }
   /**
    * Processes len bytes from off in 8-byte blocks, writing results to `to` at pos, which may be
    * the same array as data. Each block runs one 16-round pass per 32 schedule ints, swapping
    * halves between passes. With iv null every block is handled alone; otherwise blocks are
    * chained through iv, and iv is updated at the end.
    */
   static void des(boolean encrypt, int[] key, 
         byte[] iv, byte[] data, int off, int len, byte[] to, int pos) {
      int[] sp0 = SP0;
      int[] sp1 = SP1;
      int left, ln = 0, right, rn = 0, ri = 0, li = 0, work, end, klen = key.length, tmp, i, k;
      if (null != iv) {
         ln = lsbf4(iv, 0);
         rn = lsbf4(iv, 4);
      }
      // Assumes len is a multiple of 8, which crypt checks before calling.
      for (end = off + len; off < end;) {
         left = lsbf4(data, off);
         right = lsbf4(data, off + 4);
         off += 8;
         if (null != iv) {
            if(encrypt) {
               left ^= ln;
               right ^= rn;
            } else {
               li = left;
               ri = right;
            }
         }
         // initial permutation
         left ^= (tmp = ((right >>> 4) ^ left) & 0x0f0f0f0f);
         right ^= (tmp << 4);
         right ^= (tmp = ((left >>> 16) ^ right) & 0x0000ffff);
         left ^= (tmp << 16);
         left ^= (tmp = ((right >>> 2) ^ left) & 0x33333333);
         right ^= (tmp << 2);
         right ^= (tmp = ((left >>> 8) ^ right) & 0x00ff00ff);
         left ^= (tmp << 8);
         left ^= (tmp = ((right >>> 1) ^ left) & 0x55555555);
         right ^= (tmp << 1);
         work = ((right << 1) | (right >>> 31));
         right = ((left << 1) | (left >>> 31));
         // For a 96-int schedule, passes cover ints 0 to 31, 32 to 63 and 64 to 95; k then reaches
         // 128, which exceeds klen, so the final permutation runs.
         for (k = 32; ; ) {
            left = work;
            i = k - 32;
            do {
               // Each loop iteration does two rounds. The OR constants force high bits so that,
               // after the masks, the eight lookups fall in distinct quarters: 0x40 to 0x7f and
               // 0xc0 to 0xff from tmp, and 0x00 to 0x3f and 0x80 to 0xbf from work, across SP0
               // and SP1.
               tmp = ((work = right ^ key[i + 1]) >>> 4) | (work << 28) | 0xc040c040;
               work = (right ^ key[i]) | 0x80008000;
               left ^= sp0[tmp & 0x7f] | sp0[(tmp >>> 8) & 0xff] | sp1[(tmp >>> 16) & 0x7f] | sp1[tmp >>> 24] |
                     sp0[work & 0x3f] | sp0[(work >>> 8) & 0xbf] | sp1[(work >>> 16) & 0x3f] | sp1[(work >>> 24) & 0xbf];
               tmp = ((work = left ^ key[i + 3]) >>> 4) | (work << 28) | 0xc040c040;
               work = (left ^ key[i + 2]) | 0x80008000;
               right ^= sp0[tmp & 0x7f] | sp0[(tmp >>> 8) & 0xff] | sp1[(tmp >>> 16) & 0x7f] | sp1[tmp >>> 24] |
                     sp0[work & 0x3f] | sp0[(work >>> 8) & 0xbf] | sp1[(work >>> 16) & 0x3f] | sp1[(work >>> 24) & 0xbf];
               i += 4;
            } while (i < k);
            k += 32;
            if (k > klen) {
               // final permutation
               left = ((left >>> 1) | (left << 31));
               right = ((right >>> 1) | (right << 31));
               left ^= (tmp = ((right >>> 1) ^ left) & 0x55555555);
               right ^= (tmp << 1);
               right ^= (tmp = ((left >>> 8) ^ right) & 0x00ff00ff);
               left ^= (tmp << 8);
               left ^= (tmp = ((right >>> 2) ^ left) & 0x33333333);
               right ^= (tmp << 2);
               right ^= (tmp = ((left >>> 16) ^ right) & 0x0000ffff);
               left ^= (tmp << 16);
               left ^= (tmp = ((right >>> 4) ^ left) & 0x0f0f0f0f);
               right ^= (tmp << 4);
               // When encrypting, the output becomes the next chaining value; when decrypting, the
               // output is XORed with the previous chaining value and the saved input becomes the
               // next one.
               if (null != iv) {
                  if(encrypt) {
                     ln = left;
                     rn = right;
                  } else {
                     left ^= ln;
                     right ^= rn;
                     ln = li;
                     rn = ri;
                  }
               }
               if (null != to) {
                  lsbf4(left, to, pos);
                  lsbf4(right, to, pos + 4);
                  pos += 8;
               }
               break;
            }
            work = right;
            right = left;
         }
      }
      // Writes the last chaining value back so a later call can continue the chain.
      if (null != iv) {
         lsbf4(ln, iv, 0);
         lsbf4(rn, iv, 4);
      }
   }
   /**
    * Decodes a key from a key buffer.
    * @param data the key buffer
    * @return the key, or null if the buffer is null, too small or malformed
    */
   private static final byte[] getKeyFromBuffer(byte[] data) {
      // Buffers under 12 bytes are rejected.
      if(null == data) return null;
      int len = data.length;
      if(len < 12) return null;
      int k = getGroup(data);
      int n = getMask(data);
      // Key length is the buffer length minus 2k+11, and the key starts at offset 11+k. Example: a
      // 40-byte buffer with group 3 gives a 23-byte key copied from offset 14.
      len -= (k + k + 11);
      if(len < 1 || k < 0 || k > 7 || n < 0 || n > 3) {
    	  return null;
      }
      byte[] key = new byte[len];
      int res = 0;
      System.arraycopy(data, 11 + k, key, 0, len);
      int[] iarray = masks[n];
      int iarrayLen = iarray.length;
      for(int i = 11 + k; len + 11 + k > i; ) {
         // The mask index starts at the buffer offset 11+k rather than 0, so mask bytes line up
         // with buffer positions.
         key[res++] ^= iarray[i++ % iarrayLen];
      }
      return key;
   }
   /**
    * Reads len bits (at most 8), most significant first, starting at bit pos of a string that
    * packs 7 bits per char. Example: pos 10 and len 6 take the low 4 bits of char 1 and the top 2
    * bits of char 2. For len 8 the byte can come out negative, so callers mask it with 0xff.
    */
   static byte getBits(String str, int pos, int len) {
      int idx = pos / 7;
      int shift = pos % 7;
      byte r = (byte) str.charAt(idx);
      r &= 0x7f >>> shift;
      if (0 < (shift = len - (7 - shift)))
         r = (byte) ((r << shift)| (((byte) str.charAt(idx + 1)) >>> (7 - shift)));
      else if(0 > shift)
         r >>>= -shift;
      return r;
   }
   /**
    * Little-endian value of n bytes from i, with n at least 1: {0x34, 0x12} with n=2 gives 0x1234.
    */
   static int lsbf(byte[] data, int i, int n) {
      int sum;
      for (sum = 0; ; ) {
         sum |= (data[i + --n] & 0x000000ff) << (n * 8);
         if (0 >= n) break;
      }
      return sum;
   }
   /**
    * Little-endian 4-byte read. The top byte needs no mask because shifting by 24 drops its sign
    * bits: {1, 0, 0, 0x80} gives 0x80000001.
    */
   static int lsbf4(byte[] data, int i) {
      return (data[i] & 0xff) |
               ((data[i + 1] & 0xff) << 8) |
               ((data[i + 2] & 0xff) << 16) |
               (data[i + 3] << 24);
   }
   /**
    * Inverse of the read above, storing the low byte first.
    */
   static void lsbf4(int v, byte[] data, int i) {
      data[i] = (byte) v;
      data[i + 1] = (byte) (v >>> 8);
      data[i + 2] = (byte) (v >>> 16);
      data[i + 3] = (byte) (v >>> 24);
   }
   /**
    * Big-endian 2-byte read: {0x12, 0x34} gives 0x1234.
    */
   static int msbf2(byte[] data, int i) {
      return ((data[i] & 0xff) << 8) |
               (data[i + 1] & 0xff);
   }
   /**
    * Inverse of msbf2, storing the high byte first.
    */
   static void msbf2(int v, byte[] data, int i) {
      data[i] = (byte) (v >>> 8);
      data[i + 1] = (byte) v;
   }

   /**
    * The low 3 bits of byte 1 choose a selector byte at index 2 to 9; the group is bits 4 to 6 of
    * that byte. Example: byte 1 is 0x05, so byte 7 is the selector; if it is 0x36, the group is 3.
    */
   private static final int getGroup(byte[] data) {
      return ((data[(data[1] & 0x0007) + 2]) >> 4) & 0x0007;
   }
   /**
    * Mask number from bits 1 and 2 of the same selector byte: 0x36 gives 3.
    */
   private static final int getMask(byte[] data) {
      return ((data[(data[1] & 0x0007) + 2]) & 0x0006) >> 1;
   }

} // class DbConn
