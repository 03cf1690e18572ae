package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.ECLXfer;
import com.ibm.eNetwork.ECL.XferWorkIntf;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Vector;

/**
 * Transfer class. Provides functionality for
 * SEND_FILE, RECEIVE_FILE and associated methods
 */
public class XferWork implements XferWorkIntf {

     /** IND$FILE **/
    protected static final String XFER_CMD_SB = "IND$FILE";
    /** APVUFILE **/
    protected static final String XFER_CMD_DB = "APVUFILE";

    // Parent ECL Session object
    protected ECLSession session;

    // Name of the class
    protected String className = getClass().getName();

    // String variables that contain the options for send/receive by default
    protected String sendOpts = "";
    protected String receiveOpts = "";

    // XferListener instance (contains a vector of listeners)
    protected XferListener xferListener = null;

    /**
    * Command for the transfer
    *
    * @brief Command for the transfer
    */
     protected String command;

     /**
    * Timeout
    *
    * @brief Timeout
    */
     protected int timeout = 20;

    /**
    * Whether or not to clear the host screen before
    * the transfer
    *
    * @brief Whether or not to clear the host screen before
    * the transfer
    */
     protected boolean clear = true;

     /**
    * Instance of the CodePage class
    *
    * @brief Instance of the CodePage class
    */
     protected CodePage cp = null;

     /**
     * Instance of the appropriate xfer subclass
     * (which extends XferBase)
     * @brief Instance of the appropriate xfer subclass
     * (which extends XferBase)
     */
     protected XferBase xfer = null;

     /**
    * Host name for a 5250 transfer
    *
    * @brief Host name for a 5250 transfer
    */
     protected String xferHost  = "" ;
    /**
    * User input variable for a 5250 transfer
    *
    * @brief User input variable for a 5250 transfer
    */
     protected String xferUsr   = "" ;
    /**
    * Password input variable for a 5250 transfer
    *
    * @brief Password input variable for a 5250 transfer
    */
     protected String xferPwd   =  "" ;

    /**
    * Proxy Address for a 5250 transfer
    *
    * @brief Proxy Address for a 5250 transfer
    */
   protected String xferProxyAddr   =  "" ;

    /**
    * Proxy Port for a 5250 transfer
    *
    * @brief Proxy Port for a 5250 transfer
    */
   protected int xferProxyPort = 3470;

     protected ECLXfer eclXfer;

  /**
    * internal URL var
    * @brief internal URL var
    */
  private URL url;

    /**
    * @param eclXfer Instance of ECLXfer class
    * @param session Parent ECL Session
    * @param url URL passed on to the protocol subclass
    * @param iECLStopEventNORMAL stop event signaling normal transfer completion
    */
    public XferWork(ECLXfer eclXfer, ECLSession session, URL url, Integer iECLStopEventNORMAL) {

        this.eclXfer = eclXfer;

        String[] pccp = null;

        // Assign reference to the ECLSession to the local xfer.session variable
        this.session = session;
        this.url = url;

        if (this.session.getCodePage().IsDBCSsession() == true) {
            this.command = XFER_CMD_DB;
        } else {
            this.command = XFER_CMD_SB;
        }

        // xferHost and the other 5250 login fields belong to this instance, so this sets the host
        // for this session only.
        xferHost = session.GetHost();
        this.xferListener = new XferListener(this.eclXfer, iECLStopEventNORMAL);

        // initIt must run before the code page default is applied, because SetPCCodePage only
        // traces when xfer exists and initIt creates cp as well.
        this.initIt(); // dispatch appropriate protocol subclass

        // Tracing is possible only when the protocol object was created; every trace call in this
        // class is guarded the same way, since logRASObj belongs to xfer.
        if (xfer != null) {
            if (XferBase.traceLevel>=1) {
              xfer.logRASObj.traceEntry(className, "ECLXfer", ""); }
        }

         // set Code Page to PC default
        pccp = ListCodePages();
        if (pccp != null) {
            if (pccp[0] != null) { SetPCCodePage(pccp[0]); }
        }

        if (xfer != null) {
            if (XferBase.traceLevel>=1) {
              xfer.logRASObj.traceExit(className, "ECLXfer", ""); }
        }
    }

   /**
    * Set the default options to use for the SendFile calls
    * when none are specified
    * @param options The desired default send options
    */
     protected void SetSendOptions(java.lang.String options) { sendOpts = options; }

     /**
     * Get the default options to use for the SendFile calls
     * when none are specified
     * @return java.lang.String The default send options
     */
    protected java.lang.String GetSendOptions() { return sendOpts; }

    /**
     * Set the desired default options to use for the
     * ReceiveFile calls when none are specified
     * @param options The desired default receive options
     */
     protected void SetReceiveOptions(java.lang.String options) { receiveOpts = options; }

    /**
    * Get the default options to use for the ReceiveFile calls
    * when none are specified
    * @return java.lang.String The default receive options
    */
    protected java.lang.String GetReceiveOptions() { return receiveOpts; }

    // Send to the default options
    protected void SendFile(String sourceFile, String targetFile) throws ECLErr {
        SendFile(sourceFile, targetFile, sendOpts);
    }

   /**
    * Send the specified sourceFile to the server as targetFile
    * using the given options
    * @param  sourceFile  Source filename to transfer from PC
    * @param  targetFile  Target filename to transfer to host
    * @param  options     Options that override the default send options
    * @exception ECLErr   Raised to indicate a problem with
    * the send
    */
     public void SendFile(String sourceFile, String targetFile,
            String options) throws ECLErr {

     if (xfer != null) {
         if (XferBase.traceLevel>=1) {
           xfer.logRASObj.traceEntry(className, "SendFile", " " + sourceFile + " , " + targetFile + " , " + options);}
     }

     // initIt runs on every transfer so that a previous dispose(), which nulls xfer, is undone and
     // the code page and 5250 credentials are refreshed.
     initIt();  /* initialize xfer */

     // see if xfer is not null
     if (xfer == null) {return;}

     // The "IE" branch asserts file-IO permission first; any other value goes to SendFile_other,
     // which only acts on "NS".
     if((com.ibm.eNetwork.ECL.ECLSession.getUseSecurityManager()).equals("IE")) {
          SendFile_IE(sourceFile, targetFile, options);
        } else {
          SendFile_other(sourceFile, targetFile, options);
        }
     }

   private void SendFile_IE(String sourceFile, String targetFile,
                           String options) throws ECLErr {
       try {

         // A failure to assert the permission is only printed, and the transfer is attempted
         // anyway; the host-side put then decides whether file access works.
         com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);

       } catch (Throwable e1) {
           System.out.println("Caught Exception: "  + e1);
       }

       SendFile_tail(sourceFile, targetFile, options);

   }

   private void SendFile_other(String sourceFile, String targetFile,
                           String options) throws ECLErr {

      try {
       // enable read privileges
      if ((com.ibm.eNetwork.ECL.ECLSession.getUseSecurityManager()).equals("NS")) {
       Class pmClass = Class.forName("netscape.security.PrivilegeManager");
       Class[] cArg = new Class[1];
       cArg[0] = "".getClass();
       java.lang.reflect.Method enable =
        pmClass.getMethod("enablePrivilege", cArg);
       Object[] str = new Object[1];
       str[0] = "UniversalFileAccess";
       // The static method is invoked through reflection, so the privilege class is needed only
       // when this branch runs; a missing class lands in the catch below and the send continues.
       enable.invoke(pmClass,str);
      }
      } catch (Throwable e1) {
           System.out.println("Caught Exception: "  + e1);
         }

       SendFile_tail(sourceFile, targetFile, options);

      }

   private void SendFile_tail(String sourceFile, String targetFile,
                           String options) throws ECLErr {
      try {

       // 5250 transfers carry no host command and ignore the clear flag; other sessions prefix
       // IND$FILE or APVUFILE with " PUT ". Options are upper-cased, so a null options string
       // throws NullPointerException.
       if (session.GetConnType() == 2)	// 2 = Type5250
       {
           xfer.putFile(sourceFile, targetFile, timeout,
               options.toUpperCase(), xferListener);
       }
       else
       {
           xfer.setClear(clear);

           xfer.putFile(command + " PUT ", sourceFile, targetFile,
               timeout, options.toUpperCase(), xferListener);
       }
      }

      catch (ECLErr err) {
          // Listeners hear about the error before it is rethrown, so they are told even when the
          // caller catches the exception.
          xferListener.XferNotifyError(eclXfer, err);
          throw err;
      }

      if (xfer != null) {
        if (XferBase.traceLevel>=1) { xfer.logRASObj.traceExit(className, "SendFile", ""); }
      }

   }

    // Receive file to the default options
    protected void ReceiveFile(String sourceFile, String targetFile) throws ECLErr {
        ReceiveFile(sourceFile, targetFile, receiveOpts);
    }

   /**
    * Receive the specified sourceFile from the server as targetFile
    * using the given options
    * @param  sourceFile  Source filename to transfer from host
    * @param  targetFile  Target filename to transfer to PC
    * @param  options     Options that override the default
    * receive options
    * @exception ECLErr   Raised to indicate a problem with
    * the receive
    */
    public void ReceiveFile(String sourceFile, String targetFile,
            String options) throws ECLErr {

      if (xfer != null) {
        if (XferBase.traceLevel>=1) {
          xfer.logRASObj.traceEntry(className, "ReceiveFile", " " + sourceFile + " , " + targetFile + " , " + options);}
      }

      initIt();  /* initialize xfer */

      // see if xfer is not null
      if (xfer == null) {return;}

      try {

         // Unlike sending, privilege setup is inline here: "NS" enables UniversalFileAccess by
         // reflection, "IE" asserts FILEIO, and any failure is only printed before the receive
         // goes on.
         if((com.ibm.eNetwork.ECL.ECLSession.getUseSecurityManager()).equals("NS")) {
          // enable write privileges
          Class pmClass = Class.forName("netscape.security.PrivilegeManager");
          Class[] cArg = new Class[1];
          cArg[0] = "".getClass();
          java.lang.reflect.Method enable =
           pmClass.getMethod("enablePrivilege", cArg);
          Object[] str = new Object[1];
          str[0] = "UniversalFileAccess";
          enable.invoke(pmClass,str);
        } else {
            if((com.ibm.eNetwork.ECL.ECLSession.getUseSecurityManager()).equals("IE"))

         {   com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.FILEIO);}
          }

      } catch (Throwable e1) {

           System.out.println("Caught Exception: "  + e1);
      }


      // Actual Receive File now ...
      try {

       if (session.GetConnType() == 2)	// 2 = Type5250
       {
               xfer.getFile(sourceFile, targetFile,
               timeout, options.toUpperCase(), xferListener);
       }
       else
       {
           xfer.setClear(clear);

          // The 3270 path builds the host command as, for example, "IND$FILE GET " for a
          // single-byte session and "APVUFILE GET " for a DBCS one.
          xfer.getFile(command + " GET ", sourceFile,
           targetFile, timeout, options.toUpperCase(), xferListener);
       }
        }


        catch (ECLErr err) {
            xferListener.XferNotifyError(eclXfer, err);
            throw err;
        }

      if (xfer != null) {
        if (XferBase.traceLevel>=1) {
          xfer.logRASObj.traceExit(className, "ReceiveFile", ""); }
      }

    }

    /* Cancel an ongoing transfer */
public void Cancel() {
  if (xfer != null) {
    if (XferBase.traceLevel>=1) {
      xfer.logRASObj.traceEntry(className, "Cancel", ""); }
  }

  if (xfer != null) {
    xfer.cancelTransfer();
  }

  if (xfer != null) {
    if (XferBase.traceLevel>=1) {
      xfer.logRASObj.traceExit(className, "Cancel", ""); }
  }
}

/*
 * Register the supplied listener with the Transfer object
 */
public void RegisterXferEvent(ECLXferListener x) {

  if (xfer != null) {
    if (XferBase.traceLevel>=1) {
      xfer.logRASObj.traceEntry(className, "RegisterXferEvent", x.toString()); }
  }

  // Registration works even when xfer is null, because xferListener is created in the constructor
  // regardless.
  xferListener.addXferListener(x);

  if (xfer != null) {
    if (XferBase.traceLevel>=1) {
      xfer.logRASObj.traceExit(className, "RegisterXferEvent", ""); }
  }
}

/*
 * Unregister from receiving Xfer Events
 */
public void UnregisterXferEvent(ECLXferListener x) {

  if (xfer != null) {
    if (XferBase.traceLevel>=1) {
      xfer.logRASObj.traceEntry(className, "UnregisterXferEvent", x.toString());} }

  // Removing a listener that is registered also sends that listener a normal stop event; an
  // unknown listener is ignored silently.
  this.xferListener.removeXferListener(x);

  if (xfer != null) {
    if (XferBase.traceLevel>=1) {
      xfer.logRASObj.traceExit(className, "UnregisterXferEvent", ""); }
  }
}

    /**
    * Initialize internals by dispatching appropriate protocol subclass:
    * either Xfer5250 or Xfer3270 in
    * com.ibm.eNetwork.ECL.xfer5250 and com.ibm.eNetwork.ECL.xfer3270
    * respectively.
    */
    protected void initIt() {
        if(xfer == null)
        {
            try
            {
                Object args[] = new Object[2];
                Constructor CXXX[] = null;
                Class cls = null;

                if (session.GetConnType() == 2) {
                    // 5250 session: load Xfer5250
                    cls = Class.forName("com.ibm.eNetwork.ECL.xfer5250" + ".Xfer5250");
                }
                else{
                    cls = Class.forName("com.ibm.eNetwork.ECL.xfer3270" + ".Xfer3270");
                }

                args[0] = session;
                args[1] = url;
                CXXX = cls.getConstructors();
                // The class is built through its first public constructor, which must take
                // (ECLSession, URL) in that order. If loading or construction fails, the exception
                // is only printed and xfer stays null, and callers then return quietly.
                xfer = (XferBase) CXXX[0].newInstance(args);
            }
            catch(Exception exp)
            {
                exp.printStackTrace();

            }
        }
        initPCCodePage(); // initialize code page

         if (xfer != null) {
             if (XferBase.traceLevel>=1) { xfer.logRASObj.traceEntry(className, "initIt", ""); }
             xfer.setCodePage(cp);
         }


      // This runs even when xfer is still null after a failed load, so a 5250 session throws
      // NullPointerException here instead of returning.
      if (session.GetConnType() == 2) {
          // The credentials are pushed into the protocol object on every initIt call, so values
          // set through SetXferHostUsrPwd take effect on the next transfer without rebuilding
          // xfer.
          xfer.setXferHostUsrPwd(xferHost, xferUsr, xferPwd, xferProxyAddr, xferProxyPort);
      }
    }   // end of initit

protected void initLogin(String host, String userName, String password,
        String machineName, int timeout) throws ECLErr {
        initIt(); // invoke initIt to create the transfer instance
        if (xfer != null) {
            try {

                xfer.initLogin(host, userName, password,machineName,timeout);

            } catch (ECLErr err) {
            throw err;
            }
        }
    }


  /**
    * sets xferHost, xferUsr, & xferPwd, xferProxyAddr, and xferProxyPort
    * @param    host       Host Name for 5250 transfer
    * @param    usr        User Name for 5250 transfer
    * @param    pwd        Password for 5250 transfer
    * @param    proxyAddr  Proxy Address for 5250 transfer
    * @param    proxyport  Proxy Port for 5250 transfer
*/
public void SetXferHostUsrPwd(String host, String usr, String pwd, java.lang.String proxyAddr, int proxyport){
	// These fields belong to this instance, so other XferWork instances keep their own values.
	xferHost = host;
	xferUsr = usr;
	xferPwd = pwd;
	xferProxyAddr = proxyAddr;
	xferProxyPort = proxyport;
       return;
 }


/**
 * This reports 0 whenever no protocol object exists, even if XferBase has a trace level set.
 */
public Integer getTraceLevel (){
    if (xfer != null) {
    return XferBase.getTraceLevel();
    }
    else {
    return new Integer(0);
    }
 }


/**
    * Dispose of (deallocate) this Xfer object
    *
    * @brief Dispose of (deallocate) the Xfer interface
    * @see ECLXfer#dispose dispose()
    */
public void dispose() {

   // 5250 sessions end the transfer before quitting. After this call, xfer and cp are null, but
   // the next transfer or code page call rebuilds both through initIt and initPCCodePage.
   if (xfer != null) {

      if (session.GetConnType() == 2) {
          xfer.endTransfer();
      }

      xfer.quit();
   }

   this.cp  = null;
   xfer = null;

}

/**
    * Set and initialize the local codePage variable
    *
    * @brief Set and initialize the local codePage variable
    */
    protected void initPCCodePage() {

        if (cp == null) {
            // The CodePage is created once and kept; passing true is what the transfer code page
            // lookup relies on.
            cp = new CodePage(session, true);
        }
    }

 /**
    * Set the PC code page. Only the IBM supplied list is supported
    *
    * @param java_name java.lang.String
    * @brief Set the PC code page. Only the IBM supplied list is
    * supported
    * @see ECLXfer#SetCodePage SetCodePage()
    */

    public void SetCodePage(String java_name) {

         if (xfer != null) {
             if (XferBase.traceLevel>=1) {
               xfer.logRASObj.traceEntry(className, "SetCodePage", java_name);
         }
     }


    SetPCCodePage(java_name);


     if (xfer != null) {
         if (XferBase.traceLevel>=1) {
            xfer.logRASObj.traceExit(className, "SetCodePage", ""); }
     }
    }

  /**
    * Return the current PC code page.
    *
    * @brief Return the current PC code page.
    * @see ECLXfer#GetCodePage GetCodePage()
    */

    public String GetCodePage() {
        String pcCodePage;

          if (xfer != null) {
                 if (XferBase.traceLevel>=1) {
                   xfer.logRASObj.traceEntry(className, "GetCodePage", "");
               }
          }



        pcCodePage = GetPCCodePage();

         if (xfer != null) {
             if (XferBase.traceLevel>=1) {
               xfer.logRASObj.traceExit(className, "GetCodePage", pcCodePage);
        }
                }
        return pcCodePage;
    }


  /**
     * List the current PC code pages.
     *
     * @brief List the current PC code pages.
     * @see ECLXfer#ListCodePages ListCodePages()
     */

     public String[] ListCodePages() {
         String[] codePages;
         String strcp;

         if (xfer != null) {
             if (XferBase.traceLevel>=1) {
                xfer.logRASObj.traceEntry(className, "ListCodePages", "");
             }
         }

          initPCCodePage();
          codePages = cp.listPCCodePage();

         if (xfer != null) {
             if (XferBase.traceLevel>=1) {
                 // toString on an array gives only its type and identity hash, not its contents,
                 // so the trace does not list the pages.
                 strcp = codePages.toString();
                 xfer.logRASObj.traceExit(className, "ListCodePages", strcp);
             }
      }

        return codePages;
    }

/**
    * Set the desired PC code page. Only the IBM supplied lists are supported
    *
    * @param java_name java.lang.String
    * @brief Set the desired PC code page. Only the IBM supplied list is supported
    * @see ECLXfer#SetPCCodePage SetPCCodePage()
    */

    public void SetPCCodePage(String java_name) {

        if (xfer != null) {
            if (XferBase.traceLevel>=1) {
              xfer.logRASObj.traceEntry(className, "SetPCCodePage", java_name); }
        }

        initPCCodePage();
        // For a Hindi session the PC code page is never changed, and the method returns before the
        // exit trace.
        if (cp.isHindisession() == true) {
           return;
        }

        // A name that is not in the supported list is ignored without an error, so GetPCCodePage
        // keeps returning the previous value.
        if (checkCodePage(java_name)) {

          cp.setPCCodePage(java_name);
        }

       if (xfer != null) {
           if (XferBase.traceLevel>=1) {
              xfer.logRASObj.traceExit(className, "SetPCCodePage", ""); }
      }
    }

    /**
      * Return the current PC code page.
      *
      * @brief Return the current PC code page.
      * @see ECLXfer#GetPCCodePage GetPCCodePage()
      */

    public String GetPCCodePage() {
        String pcCodePage;

        if (xfer != null) {
           if (XferBase.traceLevel>=1) {
              xfer.logRASObj.traceEntry(className, "GetPCCodePage", ""); }
           }

        initPCCodePage();

        pcCodePage = cp.getPCCodePage();


        if (xfer != null) {
          if (XferBase.traceLevel>=1) {
             xfer.logRASObj.traceExit(className, "GetPCCodePage", pcCodePage); }
        }

        return pcCodePage;

    }

   /**
    * List the current PC code pages.
    *
    * @brief List the current PC code pages.
    * @see ECLXfer#ListPCCodePages ListPCCodePages()
    */

    public String[] ListPCCodePages() {
        String [] pcCodePages;
        String strpcCP;


        if (xfer != null) {
         if (XferBase.traceLevel>=1) {
             xfer.logRASObj.traceEntry(className, "ListPCCodePages", "");
       }     }

        this.initPCCodePage();
        pcCodePages = cp.listPCCodePage();


          if (xfer != null) {
           if (XferBase.traceLevel>=1) {
               strpcCP = pcCodePages.toString();
               xfer.logRASObj.traceExit(className, "ListPCCodePages", strpcCP); }
        }

        return pcCodePages;
    }

/**
    * Set the desired PC timeout value.
    *
    * @param timeoutValue The timeout value
    * @brief Set the desired PC timeout value.
    * @see ECLXfer#SetTimeout SetTimeout()
    */

public void SetTimeout(int timeoutValue) {

 if (xfer != null) {
   if (XferBase.traceLevel>=1) {
      xfer.logRASObj.traceEntry(className, "SetTimeout", String.valueOf(timeoutValue)); }
 }

 timeout = timeoutValue;

 if (xfer != null) {
   if (XferBase.traceLevel>=1) {
      xfer.logRASObj.traceExit(className, "SetTimeout", ""); }
     }
    }


  /**
    * Get the desired PC timeout value.
    *
    * @brief Get the desired PC timeout value.
    * @see ECLXfer#GetTimeout GetTimeout()
    */

public int GetTimeout() {

 if (xfer != null) {
  if (XferBase.traceLevel>=1) {
      xfer.logRASObj.traceEntry(className, "GetTimeout", ""); }
 }

 if (xfer != null) {
  if (XferBase.traceLevel>=1) {
      xfer.logRASObj.traceExit(className, "GetTimeout", String.valueOf(timeout)); }
 }

 return this.timeout;
 }


public void SetMTUSize(int mtu) {
 if (xfer != null)
  xfer.SetMTUSize(mtu);
 }

public int GetMTUSize() {
 int mtu = 0;
 if(xfer != null)
    mtu = xfer.GetMTUSize();
 return mtu;
 }

/**
 * BIDI services are not provided by this class; callers always get null.
 */
public com.ibm.eNetwork.ECL.ECLXferBIDIServices GetECLXferBIDIServices() {
   System.out.println("XferWork ... returning null to ECLXferBIDIServices");
   return null;
}

 /**
   * Set clear variable. Default value is true.
   *
   * @brief Set clear variable.
   * @see ECLXfer#SetClear SetClear()
   */

public void SetClear(boolean value) {

  if (xfer != null) {
   if (XferBase.traceLevel>=1) {
       xfer.logRASObj.traceEntry(className, "SetClear", String.valueOf(value));}
  }

  clear = value;

  if (xfer != null) {
   if (XferBase.traceLevel>=1) {
       xfer.logRASObj.traceExit(className, "SetClear", ""); }
  }

}

  /**
   * Return clear variable value.
   *
   * @brief Return clear variable value.
   * @see ECLXfer#IsClear IsClear()
   */

public boolean IsClear() {

  if (xfer != null) {
     if (XferBase.traceLevel>=1) {
       xfer.logRASObj.traceEntry(className, "IsClear", ""); }
  }

   if (xfer != null) {
      if (XferBase.traceLevel>=1) {
        xfer.logRASObj.traceExit(className, "IsClear", String.valueOf(clear)); }
     }
   return clear;
}

  // True if the code page is in the supported list, by name or by number
  private boolean checkCodePage(String pcCodePage) {

         Integer n = null;
         try {
           // A numeric argument also matches list entries by value, so "037" matches "37". A
           // non-numeric argument leaves n null, and only exact text matches count.
           n = Integer.valueOf(pcCodePage);

          } catch (NumberFormatException ne) {
           ne = null;
          }

         // Integer.valueOf above is applied to the untrimmed text, so " 437" is not parsed as a
         // number, though it can still match by exact name once trimmed. A null argument throws
         // NullPointerException here.
         pcCodePage = pcCodePage.trim();
         String[] cplst = ListCodePages();

         for (int j = 0; j < cplst.length; j++) {
             if (pcCodePage.equals(cplst[j])) {
                return true;
             } else {
              if (n != null) {

               try {
                 // Non-numeric list entries are skipped for the numeric comparison.
                 int intcp = Integer.valueOf(cplst[j]);

                 if (n.intValue() == intcp) {
                     return true;
                 }

              } catch (NumberFormatException ne) {
                 ne = null;
                  }
             }
         }
     }
   return false;
  }

/**
   * Return the parent session of this object
   *
   * @brief Return the parent session of this object
   * @see ECLXfer#GetParent GetParent()
   */

   public ECLSession GetParent() {

         if (xfer != null) {
            if (XferBase.traceLevel>=1)  {
             // The trace names reuse "IsClear" even though this is GetParent.
             xfer.logRASObj.traceEntry(className, "IsClear", ""); }
            }

         if (xfer != null) {
           if (XferBase.traceLevel>=1) {
            xfer.logRASObj.traceExit(className, "IsClear", session.toString()); }
             }
            return session;
        }



/*********************************************************************/
/* Use an inner class to handle listeners and transfer notifications */

class XferListener implements ECLXferListener {

Vector	listeners;
ECLXfer xfer;
int iECLStopEventNORMAL;

XferListener(ECLXfer x, Integer iStopNormal){
       xfer = x;
       listeners = new Vector();
       // Passing a null Integer throws NullPointerException here, and so does the constructor of
       // XferWork.
       this.iECLStopEventNORMAL = iStopNormal.intValue();
}
/* Add a Xfer listener (same as for RegisterXferEvent).  */
public void addXferListener(ECLXferListener x) {
 // Duplicates are allowed, so a listener added twice gets every event twice, and one remove takes
 // out only one copy.
 listeners.addElement(x);
}

/* Remove a Xfer listener, and notify it has stopped  */
public void removeXferListener(ECLXferListener x) {
 if(listeners.contains(x)) {
  listeners.removeElement(x);
  x.XferNotifyStop(xfer, this.iECLStopEventNORMAL);
 }
}

/* Notify (pass up an event to the hierarchy)   */
public void XferNotifyEvent(ECLXferEvent e) {
  Vector l;
  // replace the event with one containing the ECLxfer object
  e = new ECLXferEvent(xfer, e.GetBytesSent(), e.GetBytesToSend(),
       e.GetSourceFile(), e.GetTargetFile(), e.IsReceive(), e.GetType());
  // the following is used to avoid potential problems with listener remove
  // while shutting down
  synchronized(this) {
    // The copy is iterated without holding the lock, so a listener may unregister itself during
    // its callback. Vector.clone is shallow, so the listeners themselves are shared.
    l = (Vector) listeners.clone();
  }
  for (int i = 0; i < l.size(); i++) {
   ((ECLXferListener)l.elementAt(i)).XferNotifyEvent(e);
  }
}

public void XferNotifyStop(ECLXfer x, int iECLStopEventNORMAL){
  Vector l;

  // the following is used to avoid potential problems with listener remove
  // while shutting down
  synchronized(this) {
    l = (Vector) listeners.clone();
  }

  for (int i = 0; i < l.size(); i++) {
   ((ECLXferListener)l.elementAt(i)).XferNotifyStop(xfer, iECLStopEventNORMAL);
  }

}

public void XferNotifyError(ECLXfer x, ECLErr errEv){
  Vector l;

  // the following is used to avoid potential problems with listener remove
  // while shutting down
  synchronized(this) {
    l = (Vector) listeners.clone();
   }

  for (int i = 0; i < l.size(); i++) {
   ((ECLXferListener)l.elementAt(i)).XferNotifyError(xfer, errEv);
  }

 }
 }

}
