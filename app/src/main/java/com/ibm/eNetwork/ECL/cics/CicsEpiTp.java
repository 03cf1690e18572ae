/*
 * Connects a 3270 emulator session to a CICS server by sending EPI requests over a pooled CICS
 * JavaGateway connection. initialize tries up to three configured hosts. For each one it gets a
 * gateway, adds a terminal and can start an initial transaction; on success the same EPIRequest
 * object serves for receive, send, close and end-transaction. The receive thread in execute loops
 * over getNextEvent and receive, passing screen data to the DataStream and tracking epiTransActive
 * and epiReplyEnabled. send reads those two flags to choose between replying and starting a new
 * transaction. Most blocking flows go through flowWithMonitor, which runs flow on a helper thread
 * under a CICSMonitor timeout and waits for the result, exception or failure callback to set
 * isDone.
 */
package com.ibm.eNetwork.ECL.cics;

import com.ibm.ctg.client.EPIRequest;
import com.ibm.ctg.client.JavaGateway;
import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.ECL.tn3270.PS3270;
import com.ibm.eNetwork.HOD.common.HODThread;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 3270 transport that talks to a CICS server through EPI requests
 * flowed over a CICS JavaGateway connection.
 */
public class CicsEpiTp extends Transport implements CICSCallback {

    /** Copyright statement carried in the class file. */
    static final String copyright =
 "Licensed Materials - Property of Example Corp\n"
+"5648-D70\n"
+"(C)Copyright Example Corp. 1997, 2002.  All Rights Reserved\n"
+"US Government Users Restricted Rights - Use, duplication\n"
+"or disclosure restricted by GSA ADP Schedule Contract with\n"
+"Example Corp.\n\n";

  /**
   * AID byte values kept as shorts. AID_ENTER (0x27) is the first byte built in initialize_tail2,
   * and AID_PF3 (0x33) is the first byte of the reply built in close.
   */
  public static final short AID_NONE = 0x2D;
  public static final short AID_CLEAR = 0x5F;
  public static final short AID_ENTER = 0x27;
  public static final short AID_SYSREQ = 0x30;
  public static final short AID_PA1 = 0x25;
  public static final short AID_PA2 = 0x3E;
  public static final short AID_PA3 = 0x2C;
  public static final short AID_PF1 = 0x31;
  public static final short AID_PF2 = 0x32;
  public static final short AID_PF3 = 0x33;
  public static final short AID_PF4 = 0x34;
  public static final short AID_PF5 = 0x35;
  public static final short AID_PF6 = 0x36;
  public static final short AID_PF7 = 0x37;
  public static final short AID_PF8 = 0x38;
  public static final short AID_PF9 = 0x39;
  public static final short AID_PF10 = 0x3A;
  public static final short AID_PF11 = 0x23;
  public static final short AID_PF12 = 0x40;
  public static final short AID_PF13 = 0x41;
  public static final short AID_PF14 = 0x42;
  public static final short AID_PF15 = 0x43;
  public static final short AID_PF16 = 0x44;
  public static final short AID_PF17 = 0x45;
  public static final short AID_PF18 = 0x46;
  public static final short AID_PF19 = 0x47;
  public static final short AID_PF20 = 0x48;
  public static final short AID_PF21 = 0x49;
  public static final short AID_PF22 = 0x5B;
  public static final short AID_PF23 = 0x2E;
  public static final short AID_PF24 = 0x3C;

  /**
   * Static, so it is shared by every instance; each constructor overwrites it from its own
   * session, so the most recently constructed session decides debug output for all of them.
   */
  static boolean DEBUG = true;

  /**
   * When true, getNextEvent throws instead of waiting for an event unless a transaction is active,
   * and it uses the monitored flow rather than a plain blocking flow.
   */
  private boolean ATIDisabled = false;

  /**
   * Null means no gateway. The execute loop, getNextEvent and terminate all test it, and close
   * sets it back to null after releasing the connection.
   */
  protected JavaGateway jgaConnection = null;
  protected CicsConnection cicsConnection = null;
  protected EPIRequest epiReqRcv = null;
  /**
   * After a successful initialize_tail2, this field, epiReqCls and epiReqEndTran all refer to the
   * same object as epiReqRcv, so send, close and receive share one request's Cics_Rc and data.
   */
  private EPIRequest epiReqSnd = null;
  private EPIRequest epiReqCls = null;
  private EPIRequest epiReqEndTran = null;

  protected ECLSession session;

  private String terminalType;

  private String cicsServer = "";
  private String deviceType = "";
  private String netName = "";
  private String initialTrans = "";

  /**
   * Set true by a CONVERSE event and false after a successful reply. While a transaction is active
   * and this is false, send drops input.
   */
  private boolean epiReplyEnabled = false;

  /**
   * Flag indicating if CICS connection to this terminal 
   * has been completed (addTerminal)
   */
  protected boolean termActive = false;
  /**
   * Set at the start of close and cleared in initialize_tail2; terminate checks it so it does not
   * run close a second time while one is already running.
   */
  private boolean closeInProcess = false;

  /**
   * Pseudo-conversation id saved from the last END_TRAN event, or null if it was blank; send
   * passes it to startTran when no transaction is active.
   */
  private String transId = null;
  /**
   * Cleared only by a forced disconnect in terminate, then reported to the session through
   * SetCommStatus(2, restartable).
   */
  private boolean restartable = true;
  protected boolean startInitialTrans = true;

  protected boolean consumeEventsNeeded = false;

  //temp string for loging
  private String strRC, strEvent, strMessage, strEndReason;

  /**
   * The DataStream's presentation space, cast to PS3270 so the keyboard can be unlocked with an
   * argument; aPS is used for the other screen calls.
   */
  private PS3270 ps;

  /**
   * Direction for the <code>flowWithMonitor</code> call.  SEND means
   * that we are currently in a send operation.
   *
   * @see #flowWithMonitor(JavaGateway, EPIRequest, int)
   */
  public static int SEND = 0;
  /**
   * Direction for the <code>flowWithMonitor</code> call.  RCV means
   * that we are currently in a receive operation.
   *
   * @see #flowWithMonitor(JavaGateway, EPIRequest, int)
   */
  public static int RCV = 1;

  //Used by flowWithMonitor
  int isDone = 0;
  /**
   * Incremented for each flowWithMonitor call so that a helper thread from an earlier call, still
   * blocked in flow, cannot report into a later call. isDone is 0 while waiting, 1 for a result or
   * timeout, and 2 for an IOException.
   */
  int flowGen = 0;
  int rc;
  String iomsg;
  /**
   * Lock that lets only one monitored flow per instance be outstanding, since isDone, rc and iomsg
   * hold a single result.
   */
  Object syncObject = new Object();

  public CicsEpiTp(String tt, ECLSession session, ECLPS ps, DataStream ds) {
    super(session, ps, ds);
    this.session = session;
    terminalType = tt;
    CLASS_NAME = "CicsEpiTP";

    // Session settings are read once, here; later changes to the session do not reach this
    // instance except for the initial transaction, which is read again.
    DEBUG = this.session.IsCicsATIDisabledDebug();

    ATIDisabled = this.session.IsCicsATIDisabled();
    cicsServer = this.session.GetCICSServer();
    netName = this.session.GetNetName(); //Used for the Node name, EPI_addterminal()

    if ((trace) && (logRASObj != null))
      logRASObj.traceMessage("---TNCICS: <init> netname=" + netName);

    startInitialTrans = isInitialTransEnabled();

    // A server name of a single blank or "DEFAULT" becomes "", and that empty string is what
    // addTerminal receives.
    if (cicsServer.equals(" ") || cicsServer.equals("DEFAULT"))
      cicsServer = "";

    ps.setNVTmode(false);
    // The cast requires the DataStream's PS to be a PS3270, otherwise construction fails with
    // ClassCastException.
    this.ps = (PS3270) ds.getPS();

    init_tpN(4);
  }

  /**
   * Returns false if the session disables the initial transaction or if its name is
   * "NO_CICS_TRANS" in any case. As a side effect it stores the name in initialTrans only when
   * enabled, and initialize_tail2 builds its start data from that stored value.
   */
  private boolean isInitialTransEnabled() {
    boolean ret = true;
    if (!session.IsInitialTransEnabled()) {
      ret = false;
    } else {
      initialTrans = session.GetInitialTransaction();
      if ((trace) && (logRASObj != null))
        logRASObj.traceMessage("---TNCICS: <init> initial transaction=" + initialTrans);
      if (initialTrans.equalsIgnoreCase("NO_CICS_TRANS")) {
        ret = false;
      }
    }
    return ret;
  }

  /**
   * Ends an active transaction, purges the terminal with the CICS Client API call
   * <b>purgeTerminal</b> and releases the gateway connection. The JavaGateway itself
   * is handed back to the connection manager rather than stopped, because there can
   * be multiple CICS terminals in the same address space.
   * The thread waits up to 2 seconds for the END_TERM event to arrive.
   */
  public void close() {
    if (DEBUG)
      System.out.println("CicsEpiTp - Entering close() " + Thread.currentThread().getName());
    int i, ret = 1;
    // Up to 20 checks 100 ms apart, so at most about 2 seconds waiting for END_TERM to clear
    // termActive.
    int retries = 20;
    // PF3 reply data: byte 0 equals AID_PF3, followed by two blanks. With length 4 the reply
    // carries those three bytes and one zero byte.
    byte termid[] = new byte[7];
    termid[0] = 0x33;
    termid[1] = 0x20;
    termid[2] = 0x20;
    termid[3] = 0x00;
    termid[4] = 0x00;
    termid[5] = 0x00;
    termid[6] = 0x00;

    int length = 4;

    String termidName = "";
    closeInProcess = true;
    if (jgaConnection != null) {
      if (termActive) {
        // An active transaction is ended by replying with PF3 before the terminal is purged.
        try {
          if (epiTransActive) {
            epiReqEndTran.sendReply(termid, length);
            flowWithMonitor(jgaConnection, epiReqEndTran, RCV);
            // Gives the end-transaction reply half a second before the purge is flowed.
            Thread.currentThread().sleep(500);
          }
          // The purge is flowed in RCV direction; END_TERM comes back to the receive thread, where
          // receive clears termActive and so ends the wait loop below.
          epiReqCls.purgeTerminal();
          flowWithMonitor(jgaConnection, epiReqCls, RCV);

          while ((termActive) && (retries-- > 0))
            Thread.currentThread().sleep(100);

          // Pairs with the cicsConnection.addTerminal call made after a successful add in
          // initialize_tail2. It runs even if END_TERM did not arrive in time.
          cicsConnection.removeTerminal();
          consumeEventsNeeded = true;
        } catch (IOException e) {
          if (cicsConnection != null)
            cicsConnection.resetConnection();
          if (trace)
            logRASObj
              .traceMessage("---TNCICS: close() encountered IOExeception(1). CicsEpiTp::initializeEPI()");
        } catch (InterruptedException ie) {
          ;
        }

        if ((termActive) && (trace))
          logRASObj
            .traceMessage("---TNCICS: close() EPI_EVENT_END_TERM not complete. CicsEpiTp::initializeEPI()");
      }

      // Runs whether or not the terminal was active, so the screen ends up in the initial state
      // with the keyboard unlocked.
      aDS.setToInitState();
      aDS.unlock_pending = true;
      ps.unlockKeyboard(8);
      aDS.endOfRecord();

      try {
        // The gateway goes back to the shared manager rather than being closed. Nulling
        // jgaConnection also makes execute's loop condition false.
        CicsConnectionMgr.getManager().releaseConnection(cicsConnection);
        jgaConnection = null;
        cicsConnection = null;

      } catch (IOException e) {
        if (cicsConnection != null)
          cicsConnection.resetConnection();
        if (trace)
          logRASObj
            .traceMessage("---TNCICS: close() encountered IOExeception(2). CicsEpiTp::initializeEPI()");
      }

    }
  }

  /**
   * Set up a connection to the host and start the thread.
   *
   * @return int 0 if the connection was established OK.
   */
  public synchronized int initialize() {
    // "IE" asserts network permission through PolicyEngine, "NS" asks the Netscape privilege
    // manager by reflection, and any other value needs no privilege call. Failures in either path
    // are only printed, and the connection is still attempted.
    if (ECLSession.getUseSecurityManager().equals("IE")) {
      return initialize_IE();
    } else {
      return initialize_other();
    }
  }

  private synchronized int initialize_IE() {
    try {
      PolicyEngine.assertPermission(PermissionID.NETIO);
    } catch (java.lang.Throwable t) {
      System.out.println("Caught Exception: " + t);
    }
    return initialize_tail();
  }

  private synchronized int initialize_other() {
    try {
      if (ECLSession.getUseSecurityManager().equals("NS")) {
        // Loaded by name so the class needs that browser class only when the "NS" mode is in use;
        // a missing class lands in the Throwable catch.
        Class clazz = Class.forName("netscape.security.PrivilegeManager");
        Method m =
          clazz.getMethod("enablePrivilege", new Class[] { "".getClass()});
        // Passing the Class object as the target works because enablePrivilege is called as a
        // static method, where invoke ignores the target.
        m.invoke(clazz, new Object[] { "UniversalConnect"});
      }
    } catch (java.lang.Throwable t) {
      System.out.println("Caught Exception: " + t);
    }
    return initialize_tail();
  }

  protected synchronized int initialize_tail() {
    // First connection attempt will be that specified on the main dialog.
    int retVal = -1;

    // The three configured hosts are tried in order, and the first one that succeeds wins. Empty
    // entries are skipped, so if all three are empty the method returns -1 without connecting.
    for (int counter = 0; counter < 3; counter++) {
      // adjust session vars with current information to try
      session.setBackupIndex(counter);
      // A null host is treated like an empty one. For example, with hosts "", "b", "c", index 0 is
      // skipped and "b" is tried; if it returns 0, the loop stops with backup index 1 left in the
      // session.
      this.host = (session.getHost(counter) == null) ? "" : session.getHost(counter).trim();
      this.port = session.getPort(counter);
      // The session's host and port are overwritten on every pass, including skipped empty
      // entries, so after a total failure they hold the last entry examined.
      session.SetHost(this.host); //store the backup host for usage by other components
      session.SetPort(this.port);

      if (this.host.length() == 0)
        continue; // ignore backups that weren't set

      this.originalHost = this.host;
      retVal = initialize_tail2();

      if (retVal == 0) {
        break;
      } //if successful
    } //for loop
    return retVal;
  }

  private synchronized int initialize_tail2() {
    oia = session.GetOIA();
    // Result codes: 0 success, -1 gateway connection failed, -3 addTerminal failed, -2 initial
    // transaction failed, -5 I/O error during add or start, -6 NullPointerException (for example
    // if getConnection returned null and jgaConnection was never set).
    int rc = 0;
    // transName stays empty, so startTran gets no transaction name argument and the name travels
    // only in termid's data.
    String transName = "";
    String aplTrananName = initialTrans;
    byte termid[] = null;
    byte bytearray[] = aplTrananName.getBytes();

    // Enter AID and two blanks, followed by the initial transaction name.
    termid = new byte[aplTrananName.length() + 3];
    termid[0] = (byte) 0x27; //x'27' Enter aid
    termid[1] = (byte) 0x20;
    termid[2] = (byte) 0x20;
    for (int i = 0; i < bytearray.length; i++)
      termid[i + 3] = bytearray[i];
    int length = termid.length;

    // Flags are reset on each attempt because initialize_tail may call this once per backup host
    // after an earlier host failed partway.
    epiReplyEnabled = false;
    epiTransActive = false;
    termActive = false;
    closeInProcess = false;

    restartable = true;

    try {
      // display the "connecting" hourglass
      oia.setDoNotEnter(9, 657);
      // M means Connect with cics server
      oia.setReadyConnect(1, "M");
      oia.setReadyConnect(2, String.valueOf(session.GetName()));
      oia.setReadyConnect(6, "?");

      if (trace)
        logRASObj.traceMessage("ECLOIA stuff completed. CicsEpiTp::initializeEPI()");

      if (trace)
        logRASObj.traceMessage(
          "Waiting to establish CICS Gateway connection, host = "
            + host
            + ", port = "
            + port
            + " CicsEpiTp::initializeEPI()");

      // The manager may hand back a connection that is shared with other terminals, which is why
      // failures here reset the connection instead of closing it.
      cicsConnection = CicsConnectionMgr.getManager().getConnection(host, port);

      if (cicsConnection != null) {
        jgaConnection = cicsConnection.getJavaGateway();
        if (trace)
          logRASObj.traceMessage(
            "Successfully created CICS Gateway connection. CicsEpiTp::initializeEPI()");

      }
    } catch (IOException e) {
      if (cicsConnection != null)
        cicsConnection.resetConnection();
      // failed to connect, display hourglass with x
      oia.setDoNotEnter(9, 659);
      if (trace)
        logRASObj.traceMessage(
          "---TNCICS: Failed to connect to gatewayt "
            + host
            + ", CicsEpiTp::initialize()");
      rc = -1;

    }
    //if connected then add terminal
    if (rc == 0) {
      oia.setReadyConnect(5, "p"); // p means add new terminal
      try {
        // display hourglass
        oia.setDoNotEnter(9, 658);

        if (trace)
          logRASObj.traceMessage(
            "---TNCICS: Waiting to add terminal. ",
            "CicsEpiTp::initialize()");

        epiReqRcv =
          EPIRequest.addTerminal(
            cicsServer,
            netName,
            deviceType,
            "",
            "",
            session.GetCicsInstallTimeout(),
            0,
            1,
            0);

        // A plain blocking flow with no monitor timeout; the install timeout passed to addTerminal
        // is the only time limit here.
        rc = jgaConnection.flow(epiReqRcv);

        if (trace) {
          strRC = EPIStrings.getStringRC(epiReqRcv.Cics_Rc);
          logRASObj.traceMessage(
            "---TNCICS: addTerminal() CICS EPI RC = "
              + strRC
              + ", termIndex = "
              + epiReqRcv.termIndex
              + ", CicsEpiTp::initialize()");
        }

        // Both the gateway return value and the CICS return code must be zero for the terminal to
        // count as added.
        if (epiReqRcv.Cics_Rc != 0 || rc != 0) {
          // failed to add a terminal
          oia.setDoNotEnter(9, 659);
          if (trace)
            logRASObj.traceMessage(
              "---TNCICS: Failed to add terminal. ",
              "CicsEpiTp::initialize(). CICS EPI RC = "
                + EPIStrings.getStringRC(epiReqRcv.Cics_Rc));

          rc = -3;
        } else {
          cicsConnection.addTerminal(); //keep track of it

          // erase the hourglass
          oia.setDoNotEnter(9, 655);
          // mark the connection as ready
          oia.setReadyConnect(4, "*");
          termActive = true;
          // Set before the initial transaction is tried, so close can purge this terminal even if
          // initialize returns -2.
          epiReqCls = epiReqRcv;
          if (trace)
            logRASObj.traceMessage(
              "---TNCICS: Connection to "
                + host
                + " set ready. "
                + "CicsEpiTp::initialize()");

          // Read again so a session change made after construction decides whether to start,
          // though termid was already built from the earlier value.
          startInitialTrans = isInitialTransEnabled();
          if (startInitialTrans) {
            if (DEBUG)
              System.out.println("cicsEpiTP - initialize_tail . Starting initial trans. ");
            // start initial transaction
            epiReqRcv.startTran(transName, termid, length);
            flowWithMonitor(jgaConnection, epiReqRcv, RCV);

            if (trace) {
              strRC = EPIStrings.getStringRC(epiReqRcv.Cics_Rc);
              logRASObj.traceMessage(
                "---TNCICS: Initial Transaction, "
                  + "CICS EPI RC = "
                  + strRC
                  + ", CicsEpiTp::initialize()");
            }

            if (epiReqRcv.Cics_Rc != 0) {
              oia.setDoNotEnter(9, 659);
              if (trace)
                logRASObj.traceMessage(
                  "---TNCICS: Initial Transaction Failed. ",
                  "CicsEpiTp::initialize(). CICS EPI RC = "
                    + EPIStrings.getStringRC(epiReqRcv.Cics_Rc));
              // The terminal stays added and termActive stays true; only the result code reports
              // the failure.
              rc = -2;
            } else {
              consumeEventsNeeded = true;
            }

          }
        }
      } catch (IOException e) {
        if (cicsConnection != null)
          cicsConnection.resetConnection();
        // failed to add terminal
        oia.setDoNotEnter(9, 659);
        if (trace)
          logRASObj.traceMessage(
            "---TNCICS: Network I/O Exception. ",
            "CicsEpiTp::initialize()");

        rc = -5;

      } catch (NullPointerException e) {
        rc = -6;
      }
      // The request aliases and epiTransActive are set only on full success. With no initial
      // transaction, the terminal starts idle and the first send issues startTran.
      if (rc == 0) {
        if (startInitialTrans)
          epiTransActive = true;
        epiReqSnd = epiReqRcv;
        epiReqCls = epiReqRcv;
        epiReqEndTran = epiReqRcv;
      }
    }

    if (DEBUG)
      System.out.println("CicsEpiTp - Exiting initialize_tail");
    return rc;
  }

  /**
   * Clean up the ECL connection.
   **/
  protected synchronized void terminate() {
    if (DEBUG)
      System.out.println("CicsEpiTp - Entering terminate() " + Thread.currentThread().getName());
    if (trace)
      logRASObj.traceMessage("---TNCICS: Begin session termination. CicsEpiTp::terminate()");

    // Only a job registered with the thread manager is torn down; the status update below runs in
    // either case.
    if (registeredWithThreadManager) {
      // Without a connection, or while a close is already running, only reset the screen.
      if ((jgaConnection == null) || closeInProcess) {
        aPS.clearScreen();
        aPS.endOfRecord();
        aPS.unlockKeyboard();
        ps.unlockKeyboard(8);
      } else {
        // close purges the terminal, releases the gateway and resets the screen, so the branch
        // above only needs to reset the screen.
        close();
      }

      if (oia != null) {
        // make sure the connection indicator is set back to "not connected"
        oia.setDoNotEnter(9, 659);
        oia.setReadyConnect(6, "?");
      }

      threadManager.removeJob(this);
      registeredWithThreadManager = false;
      if (trace)
        logRASObj.traceMessage("---TNCICS: Read thread terminated. CicsEpiTp::terminate()");
    }

    /**
    * A forced disconnect is performed only once and makes the
    * session not restartable.
    **/
    if (forceDisconnect) {
      restartable = false;
      setForceDisconnect(false);
    }

    // Status 2 tells the session the connection ended, together with whether it may be restarted.
    session.SetCommStatus(2, restartable); // inform that the connection is terminated
    if (DEBUG)
      System.out.println(
        "CicsEpiTp - Exiting Terminate " + Thread.currentThread().getName());
  }

  /**
  * The receive thread runs this and does not exit until the terminal
  * is no longer active or an I/O error occurs, then terminates the session.
  */
  public void execute() {
    byte[] bb = new byte[10000];
    if (DEBUG)
      System.out.println("cicsEpiTP - execute  . Entering rcv thread ");
    int ret = 1;
    int maxRecLen = 10000;

    // termActive is true only after a successful addTerminal, so a failed initialize skips the
    // connected notifications.
    if (termActive) {
      session.SetCommStatus(6, true); // inform connected
      session.SetCommStatus(5, true);
      oia.clearDoNotEnter();
    }

    // The loop ends when END_TERM clears termActive, when close nulls jgaConnection, or on an
    // IOException. With ATI disabled, getNextEvent throws as soon as no transaction is active, so
    // the loop also ends after END_TRAN or at once if none was started.
    while ((jgaConnection != null) && termActive) {
      try {
        getNextEvent(jgaConnection, epiReqRcv);
        receive(epiReqRcv.data, epiReqRcv.size);
      } catch (IOException e) {
        if (cicsConnection != null)
          cicsConnection.resetConnection();
        if (trace)
          logRASObj.traceMessage(
            "---TNCICS: read_instream() encountered IOExeception(1). CicsEpiTp::read_instream()");
        break;
      }
    }

    // Always reached, so every exit of the receive loop ends the session.
    terminate();

  }

  public boolean needToRun() throws Throwable {
    return true;
  }

  /**
   * Handles the last received EPI event. The data of SEND and CONVERSE
   * events is passed to DataStream for processing.
   */
  public void receive(byte buf[], int len) {
    int i;

    if (DEBUG)
      System.out.println(
        " ---TNCICS: entering receive() ." + Thread.currentThread().getName() + " " + buf.length);

    // Holds each received byte widened to an unsigned value, because aDS.receive takes shorts. For
    // example, the byte -64 becomes 192.
    short tempestfr[] = new short[10000];

    // event 1 is SEND, event 2 is CONVERSE
    if ((epiReqRcv.event == 1)
      || (epiReqRcv.event == 2)) {
      // The copy is bounded by both the reported size and the buffer length; the DataStream is
      // still given epiReqRcv.size as its length.
      for (i = 0; (i < epiReqRcv.size) && (i < buf.length); i++) {
        tempestfr[i] = (short) buf[i];
        if (tempestfr[i] < 0)
          tempestfr[i] += 256;
      }

    }
    switch (epiReqRcv.event) {

      case 1 : /* SEND: write without response */

        if (DEBUG)
          System.out.println(" ---TNCICS: event SEND ");

        if (trace)
          logRASObj.traceMessage(
            "---TNCICS: receive()-EPI_EVENT_SEND. CicsEpiTp::receive()");

        // SEND leaves the keyboard locked. Only CONVERSE or END_TRAN run the unlock sequence, so
        // the user cannot type until the host asks for input or ends the transaction.
        aPS.lockKeyboard(7);
        aDS.receive(tempestfr, 0, epiReqRcv.size); // receive the data from the host

        if (DEBUG)
          System.out.println(" ---TNCICS: done with receive.");
        aDS.setToInitState();
        break;

      case 2 : /* CONVERSE: normal response */

        if (DEBUG)
          System.out.println(" ---TNCICS: event CONVERSE.");

        if (trace)
          logRASObj.traceMessage(
            "---TNCICS: receive()-EPI_EVENT_CONVERSE. CicsEpiTp::receive()");

        if (DEBUG)
          System.out.println(
            " ---TNCICS: receive() - Setting epiReplyEnabled. = TRUE "
              + Thread.currentThread().getName());
        // Set even when Cics_Rc is nonzero, so send will accept the next input as a reply either
        // way.
        epiReplyEnabled = true;
        if (DEBUG)
          System.out.println(" ---TNCICS: receive() - Setting epiReplyEnabled. DONE ");

        if (epiReqRcv.Cics_Rc != 0) {
          if (trace) {
            strRC = EPIStrings.getStringRC(epiReqRcv.Cics_Rc);
            logRASObj.traceMessage(
              "---TNCICS: receive() CICS EPI RC = "
                + strRC
                + ", termIndex = "
                + epiReqRcv.termIndex
                + ", CicsEpiTp::receive()");
          }

        } else {
          if (epiReqRcv.size > 0)
            {
            if (DEBUG)
              System.out.println(" ---TNCICS: converse received w data.");
            if (trace)
              logRASObj.traceMessage(
                "---TNCICS: receive()-EPI_EVENT_CONVERSE with data. CicsEpiTp::receive()");
            aDS.receive(tempestfr, 0, epiReqRcv.size);
          }
        }
        // Screen update sequence shared with END_TRAN: reset the DataStream, end the record, mark
        // the unlock as pending, then unlock the keyboard.
        aDS.setToInitState();

        aPS.endOfRecord();
        aDS.unlock_pending = true;
        ps.unlockKeyboard(8);
        aDS.endOfRecord();

        break;

      case 3 : /* END_TRAN */
        if (DEBUG)
          System.out.println(" ---TNCICS: event END_TRAN.");

        if (trace)
          logRASObj.traceMessage(
            "---TNCICS: receive()-EPI_EVENT_END_TRAN. CicsEpiTp::receive()- ReturnCode="
              + epiReqRcv.endReturnCode
              + " PseudoConvID="
              + epiReqRcv.Transid);

        transId = epiReqRcv.Transid;

        if (transId != null) {
          // A blank id is stored as null, so the next startTran gets null rather than spaces.
          transId = transId.trim();
          if (transId.equals(""))
            transId = null;
        }
        // With no active transaction, the next send takes the startTran branch with transId.
        epiTransActive = false;

        aDS.setToInitState();

        aPS.endOfRecord();
        aDS.unlock_pending = true;
        ps.unlockKeyboard(8);
        aDS.endOfRecord();
        break;

      case 4 : /* START_ATI */
        if (DEBUG)
          System.out.println(" ---TNCICS: event #4.");

        if (trace)
          logRASObj.traceMessage(
            "---TNCICS: receive()-EPI_EVENT_START_ATI. CicsEpiTp::receive()");

        // ATI start is only traced; the data of an ATI transaction arrives through later SEND or
        // CONVERSE events.
        break;

      case 5 : /* END_TERM */
        if (DEBUG)
          System.out.println(" ---TNCICS: event END_TERM .");

        if (trace)
          logRASObj.traceMessage(
            "---TNCICS: receive()-EPI_EVENT_END_TERM. CicsEpiTp::receive()");

        // Ends execute's loop and releases close's wait for the purge to complete.
        termActive = false;
        break;

      default :
        if (DEBUG)
          System.out.println(" ---TNCICS: event DEFAULT ");

        if (trace)
          logRASObj.traceMessage(
            "---TNCICS: receive()-Unexpected EPI event. CicsEpiTp::receive()");

        break;
    }

  }

  protected void getNextEvent(JavaGateway jgaConnection, EPIRequest epiReqRcv)
    throws IOException {

    int yield = 1, maxRecLen = 10000;
    // With ATI disabled, waiting for an event outside a transaction counts as an I/O failure,
    // which makes execute stop.
    if ((this.jgaConnection == null) || ((ATIDisabled) && (!epiTransActive)))
      throw new IOException();

    try {
      epiReqRcv.getEvent(yield, maxRecLen);
      if (ATIDisabled) {
        // Monitored so the wait is bounded by the EPI timeout. Return code 3 is turned into an
        // IOException, ending the receive loop.
        flowWithMonitor(this.jgaConnection, epiReqRcv, RCV);

        if (epiReqRcv.Cics_Rc == 3)
          throw new IOException();

      } else {
        // Unmonitored and blocking, so with ATI enabled the receive thread can wait indefinitely
        // for the next event.
        this.jgaConnection.flow(epiReqRcv);
      }

      int tmpSize = epiReqRcv.size;

      if (trace) {
        strRC = EPIStrings.getStringRC(epiReqRcv.Cics_Rc);
        strEvent = EPIStrings.getStringEvent(epiReqRcv.event);
        strEndReason = EPIStrings.getStringEndReason(epiReqRcv.endReason);

        // event 2 is CONVERSE, event 1 is SEND
        if ((epiReqRcv.event == 2)
          || (epiReqRcv.event == 1)) {
          strMessage =
            "---TNCICS: getEvent() RC = "
              + strRC
              + ", Event = "
              + strEvent
              + ", Size of datastream returned = "
              + epiReqRcv.size;

          logRASObj.traceMessage(
            strMessage + ", CicsEpiTp::read_instream()");

          StringBuffer line = new StringBuffer();
          StringBuffer line1 = new StringBuffer();
          StringBuffer line2 = new StringBuffer();
          logRASObj.traceMessage(
            "-->TNCICS: Outbound Data Received: length = "
              + String.valueOf(epiReqRcv.size)
              + ", CicsEpiTp::read_instream()");

          short nextChar = 0;
          short index = 0;
          char c;
          short nextHighNibble, nextLowNibble;
          logRASObj.traceMessage("\n");
          // Hex dump in rows of up to 80 bytes. line shows the character (or '.' outside
          // 0x20..0x7c), line1 the high hex digit and line2 the low digit. For example, 193 prints
          // '.', then 'C' (12 + 0x37 is 'C'), then '1'.
          while (index < tmpSize) {
            line.append('<');
            while ((index < tmpSize) && (nextChar < 80)) {
              nextChar++;
              nextChar %= 81;

              nextHighNibble = (short) epiReqRcv.data[index];
              if (nextHighNibble < 0)
                nextHighNibble += 256;
              c = (char) nextHighNibble;

              if ((c < 0x20) || (c > 0x7c))
                line.append(String.valueOf('.'));
              else
                line.append(String.valueOf(c));
              nextLowNibble = (short) (nextHighNibble % 16);
              nextHighNibble = (short) (nextHighNibble / 16);

              if (nextHighNibble < 10)
                line1.append(String.valueOf(nextHighNibble));
              else
                line1.append(String.valueOf((char) (nextHighNibble + 0x37)));

              if (nextLowNibble < 10)
                line2.append(String.valueOf(nextLowNibble));
              else
                line2.append(String.valueOf((char) (nextLowNibble + 0x37)));
              index++;
            }

            line.append('>');
            logRASObj.traceMessage("-->TNCICS: " + line.toString());
            logRASObj.traceMessage("            " + line1.toString());
            logRASObj.traceMessage("            " + line2.toString() + "\n");
            line.setLength(0);
            line1.setLength(0);
            line2.setLength(0);
            nextChar = 0;
          }
          // Leaves after the dump; the size and event are still in epiReqRcv for the following
          // receive call.
          return;
        } else if (epiReqRcv.event == 3) {
          strMessage =
            "---TNCICS: getEvent() RC = "
              + strRC
              + ", Event = "
              + strEvent
              + ", ReturnCode = "
              + epiReqRcv.endReturnCode
              + ", Transid = "
              + epiReqRcv.Transid;

          logRASObj.traceMessage(
            strMessage + ", CicsEpiTp::read_instream()");

        } else if (epiReqRcv.event == 5) {
          strMessage =
            "---TNCICS: getEvent() RC = "
              + strRC
              + ", Event = "
              + strEvent
              + ", ReturnCode = "
              + epiReqRcv.endReturnCode
              + ", EndReason = "
              + strEndReason;

        } else {
          strMessage = "---TNCICS: getEvent() RC = " + strRC + ", Event = " + strEvent;

          logRASObj.traceMessage(
            strMessage + ", CicsEpiTp::read_instream()");
        }
      }

    } catch (IOException e) {
      // The shared connection is reset before rethrowing, so execute's own reset runs on an
      // already reset connection.
      if (cicsConnection != null)
        cicsConnection.resetConnection();
      throw e;
    }
  }

  /**
   * Sends inbound data to CICS, as a reply to the active transaction
   * or by starting a new transaction.
   */
  public synchronized void send(byte inbytes[], int length) {
    if (DEBUG)
      System.out.println(" ---TNCICS: Entering SEND." + Thread.currentThread().getName());
    int maxRecLen = 40;

    if (trace)
      logRASObj.traceMessage("---TNCICS: send(). CicsEpiTp::receive()");
    // A terminal that is not active does not send; the screen is cleared and unlocked so the user
    // is not left with a locked keyboard.
    if (!termActive) // Do not send if disconnecting
      {
      if (trace)
        logRASObj.traceMessage("---TNCICS: send(). CicsEpiTp::receive() - connection is null");
      aPS.clearScreen();
      aPS.endOfRecord();
      aPS.unlockKeyboard();
      ps.unlockKeyboard(8);
    } else if (!epiReplyEnabled && epiTransActive) {
      if (DEBUG)
        System.out.println(
          " ---TNCICS: 2nd if failed. " + !epiReplyEnabled + " " + epiTransActive);
      return;
    } else {
      if (trace) {
        StringBuffer line = new StringBuffer();
        StringBuffer line1 = new StringBuffer();
        StringBuffer line2 = new StringBuffer();

        String flow;
        if (!epiTransActive) {
          flow = "EpiStartTran";
        } else {
          flow = "EpiReply";
        }

        logRASObj.traceMessage(
          "<--TNCICS: Inbound Data Sent: length = "
            + String.valueOf(length)
            + ", CicsEpiTp::send(), "
            + flow);

        short nextChar = 0;
        short index = 0;
        char c;
        short nextHighNibble, nextLowNibble;
        logRASObj.traceMessage("\n");
        while (index < length) {
          line.append('<');

          while ((index < length) && (nextChar < 80)) {
            nextChar++;
            nextChar %= 81;
            nextHighNibble = (short) inbytes[index];
            if (nextHighNibble < 0)
              nextHighNibble += 256;

            c = (char) nextHighNibble;
            if ((c < 0x20) || (c > 0x7c))
              line.append(String.valueOf('.'));
            else
              line.append(String.valueOf(c));

            nextLowNibble = (short) (nextHighNibble % 16);
            nextHighNibble = (short) (nextHighNibble / 16);

            if (nextHighNibble < 10)
              line1.append(String.valueOf(nextHighNibble));
            else
              line1.append(String.valueOf((char) (nextHighNibble + 0x37)));

            if (nextLowNibble < 10)
              line2.append(String.valueOf(nextLowNibble));
            else
              line2.append(String.valueOf((char) (nextLowNibble + 0x37)));
            index++;
          }

          line.append('>');
          logRASObj.traceMessage("<--TNCICS: " + line.toString());
          logRASObj.traceMessage("            " + line1.toString());
          logRASObj.traceMessage("            " + line2.toString() + "\n");
          line.setLength(0);
          line1.setLength(0);
          line2.setLength(0);
          nextChar = 0;
        }
      }

      try {
        // An active transaction takes a reply; otherwise a new transaction starts with the
        // pseudo-conversation id from the last END_TRAN.
        if (epiTransActive)
          {
          if (DEBUG)
            System.out.println(" ---TNCICS: sending reply .");
          epiReqSnd.sendReply(inbytes, length);

          flowWithMonitor(jgaConnection, epiReqSnd, SEND);

          if (epiReqSnd.Cics_Rc != 0) {
            consumeEventsNeeded = true;
            // A failed reply clears the transaction, so the next send starts a new one instead of
            // replying again.
            epiTransActive = false;
            if (trace)
              logRASObj.traceMessage(
                "---TNCICS: send() sendReply failed. CICS EPI RC = "
                  + EPIStrings.getStringRC(epiReqSnd.Cics_Rc));

          } else {
            consumeEventsNeeded = true;
            if (DEBUG)
              System.out.println(
                " ---TNCICS: send() - REPLY WORKED Setting epiReplyEnabled. FALSE "
                  + Thread.currentThread().getName());
            // Another reply is refused until the next CONVERSE event sets this back to true.
            epiReplyEnabled = false;
            if (DEBUG)
              System.out.println(" ---TNCICS: send() - Setting epiReplyEnabled. DONE");
          }

        } else {
          if (DEBUG)
            System.out.println(" ---TNCICS: sending startTran .");
          if (trace)
            logRASObj.traceMessage(
              "---TNCICS: send() doing startTran. , CicsEpiTp::send() - PseudoConvID="
                + transId);
          // Set before the flow so the receive thread's ATI check sees an active transaction while
          // startTran is outstanding; it is cleared again if startTran fails.
          epiTransActive = true;
          epiReqSnd.startTran(transId, inbytes, length);

          flowWithMonitor(jgaConnection, epiReqSnd, SEND);

          if (epiReqSnd.Cics_Rc != 0) {
            if (DEBUG)
              System.out.println("in send Cics_Rc != EPI_NORMAL");

            consumeEventsNeeded = true;
            epiTransActive = false;
            if (trace)
              logRASObj.traceMessage(
                "---TNCICS: send()startTran failed. CicsEpiTp::receive(). CICS EPI RC = "
                  + EPIStrings.getStringRC(epiReqSnd.Cics_Rc));

          } else {
            consumeEventsNeeded = true;
          }
        }
      } catch (IOException e) {
        if (trace)
          logRASObj.traceMessage("---TNCICS: send(). SEND encountered IOException.");
        if (cicsConnection != null)
          cicsConnection.resetConnection();
        consumeEventsNeeded = true;
      }

    }
  }

  /**
   * StringData stream to host.
   */
  public void sendString(String s) {
    byte buf[] = new byte[s.length()];
    for (int i = 0; i < s.length(); i++)
      buf[i] = (byte) s.charAt(i);
    send(buf, s.length());
  }

  /**
   * A wrapper around the actual CICS Client API EPIRequest.flow() call.
   * This call will monitor the blocking <code>flow()</code> and authoratively guarantee
   * it is in control when it returns after the given CICS EPI timeout interval.
   *
   * @param jgaConnection The currently open JavaGateway connection.
   * @param epireq The EPIRequest object that identifies the terminal.
   * @param type Direction for the monitor, use either SEND or RCV depending on if this
   *             in an inbound or outbound communication.
   */
  private int flowWithMonitor(JavaGateway jgaConnection, EPIRequest epireq, int type)
    throws IOException {
    return flowWithMonitor(jgaConnection, epireq, type, true);
  }

  /**
   * A wrapper around the actual CICS Client API EPIRequest.flow() call.
   * The blocking <code>flow()</code> runs on its own thread under a CICSMonitor that
   * enforces the CICS EPI timeout interval, while this thread polls until it is done.
   *
   * @param jgaConnection The currently open JavaGateway connection.
   * @param epireq The EPIRequest object that identifies the terminal.
   * @param type Direction for the monitor, use either SEND or RCV depending on if this timer is on an in-bound
   *             or out-bound communication.
   * @param intervalTimed Not used; the interval monitor is always started.
   *
   */
  private int flowWithMonitor(
    final JavaGateway jgaConnection,
    final EPIRequest epireq,
    final int type,
    boolean intervalTimed)
    throws IOException {

    // Held for the whole wait, so a second caller blocks until the first flow completes or times
    // out.
    synchronized (syncObject) {
      isDone = 0;
      final int gen = ++flowGen;

      new HODThread() {
        public void run() {
          // The monitor's timer is tied to this call's direction; when it expires it calls
          // failure(type), which sets isDone while flow may still be blocked.
          CICSMonitor monitor = new CICSMonitor(session.GetCicsEPITimeout(), CicsEpiTp.this, type);
          monitor.start();

          try {
            int irc = jgaConnection.flow(epireq);

            // A result is recorded only if no timeout came first and no newer call has started, so
            // a late return after a timeout is dropped.
            if (isDone == 0 && gen == flowGen) {
              result(irc);
            }
          } catch (IOException e) {
            if (DEBUG)
              System.out.println("flowWithMonitor . throwing ex ");
            if (gen == flowGen)
              exception(e);
          }
          // Reached only after flow returns or throws, so after a timeout this thread and its
          // monitor stay alive until the blocked flow ends.
          monitor.stop();
          monitor.dispose();
        }
      }.start();

      // Polls every 100 ms, so a result is seen up to about 100 ms after it is set.
      while (true) {
        try {
          Thread.sleep(100);
        } catch (Exception e) {
          if (DEBUG)
            System.out.println("(1) sleep e " + e);
        }
        if (isDone != 0)
          break;
      }
    }

    if (isDone == 2)
      throw new IOException(iomsg);

    // On timeout rc is not updated; callers in this class read Cics_Rc from the request instead.
    return rc;
  }

  /**
   * Called from the helper thread; it sets isDone to 2 so flowWithMonitor throws a new IOException
   * carrying this message.
   */
  public void exception(IOException ex) {
    isDone = 2;
    if (DEBUG)
      System.out.println(" flowwithMonitor exception() isDOne = 2 ");
    this.iomsg = ex.getMessage();
  }

  // Timer expiry for a flow in the given direction, RCV or SEND.
  public void failure(int direction) {
    if (direction == RCV) {
      // Writes code 27 into the request for the timed-out direction so callers that test Cics_Rc
      // see a failure. After initialize both fields refer to the same request.
      epiReqRcv.Cics_Rc = 27;
    } else {
      epiReqSnd.Cics_Rc = 27;
    }
    isDone = 1;
    if (DEBUG)
      System.out.println(" flowWithMonitor isDone = 1 - Timer expired");
  }

  /**
   * Callback for a normal flow return. It records the gateway return code before setting isDone to
   * 1, so the waiting thread reads this rc.
   */
  public void result(int CICSRC) {
    rc = CICSRC;
    isDone = 1;
    if (DEBUG)
      System.out.println(" flowWithMonitor result() rc =  " + rc);
  }
}
