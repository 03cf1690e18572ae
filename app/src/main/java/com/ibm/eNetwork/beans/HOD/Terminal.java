/*
 * Wraps a host session and its on-screen emulator display in one AWT component, so a caller can
 * set up, connect and drive a host terminal through a single object. init builds a Session for
 * host traffic and a Screen for display and input, and joins them with listeners. Session reports
 * property, OIA, presentation-space and GUI changes to Screen, and Screen sends keystrokes back to
 * Session. Nearly every public accessor forwards to one of the two, so the Terminal itself stores
 * very little state. Before any connect, the communication start methods run an SSL
 * client-certificate check that can show a prompt and stop the connect.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODSSLCESourceIntf;
import com.ibm.eNetwork.HOD.HODSSLCommEventIntf;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMotionListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Bean facade over a Session and a Screen. Host and connection properties go to session, and
 * display, font, print and clipboard properties go to screen. It also receives color and blink
 * remap events and passes them to the screen.
 */
public class Terminal extends HostTerminal
   implements ColorRemapListener, BlinkRemapListener {

   static final long serialVersionUID = -8143314501259338836L;
   /**
    * Handles all host communication; set in init and used by almost every accessor, so most
    * methods assume init has run.
    */
   private Session session;
   /**
    * Emulator display component placed in the centre of this panel by init; it receives keyboard,
    * mouse and focus input on the Terminal's behalf.
    */
   private Screen screen;
   private Vector colorRemapListeners = new Vector();
   private static final String TRACE_NAME = "Terminal";
   /**
    * Key remap data that setDefaultKeyMapData stores as given; the Terminal only holds the
    * reference and does not read it itself.
    */
   public com.ibm.eNetwork.beans.HOD.keyremap.Data data = null;

   /**
    * Cached SSL helper, filled the first time getHODSSLIntf succeeds and read directly by
    * canStartCommunication after that call.
    */
   private HODSSLIntf hodSSLIntf = null;

   /**
    * <p>Raw (non-HOD) constructor.
    */
   public Terminal() {
      // Initialize as a bean, since we are not intending to associate
      // this object with a HOD session at this point
      screen.initAsBean();
   }

   /**
    * <p>Constructs a HOD Terminal and starts communication if
    * auto connect is set.
    */
   public Terminal(Properties hodParameters) throws PropertyVetoException {
      // The superclass receives the parameters first. isAutoConnect below reads session, so
      // session must already exist by the time this call returns.
      super(hodParameters);

      // Auto connect still goes through startCommunication, so the SSL certificate prompt check
      // applies here too and can stop the connect.
      if (isAutoConnect())
         startCommunication();
   }

   /**
    * <p>Initialize the session and the screen.
    */
   @Override
   protected void init() {
      // Focus events must be enabled so processFocusEvent is called for this component and can
      // pass gained focus on to the inner screen.
      enableEvents(AWTEvent.FOCUS_EVENT_MASK);
      // Create the object that will handle the session with
      // the legacy application, all host communications
      session = new Session(this, properties);
      // Create the emulator screen
      screen = new Screen(this, properties);

      // Tie the screen and the session together in an event handling mesh
      session.addPropertyChangeListener(screen);
      // Keys typed on the screen go to the session, which sends them to the host.
      screen.addSendKeyListener(session);
      // Session pushes operator information area changes to the screen so the status line stays
      // current.
      session.addOIAListener(screen);
      // Presentation-space updates from the host reach the screen here; without this the display
      // would never show host output.
      session.addPSListener(screen);
      // GUI events raised by the session are drawn by the screen. The session to screen direction
      // is the reverse of the key path above, which forms a two-way mesh.
      session.addGUIListener(screen);

      // Position the screen object within the Terminal
      setLayout(new BorderLayout(0, 0));
      // The screen fills the whole Terminal, which is why the mouse, key and focus listener
      // methods below register on screen rather than on this panel.
      add("Center", screen);
   }

   /**
    * Goes to the same screen setter as setHiddenFieldDisplayMode, so the two methods are
    * interchangeable.
    */
   public void setHiddenFieldDisplay(boolean chk) throws PropertyVetoException {
      screen.setHiddenFieldDisplay(chk);
   }

   /**
    * Returns the same screen value as isHiddenFieldDisplayed.
    */
   public boolean isHiddenFieldDisplay() {
      return screen.isHiddenFieldDisplay();
   }

   /**
    * Same effect as setHiddenFieldDisplay; both write the screen's hidden field display flag.
    */
   public void setHiddenFieldDisplayMode(boolean chk) throws PropertyVetoException {
      screen.setHiddenFieldDisplay(chk);
   }

   /**
    * Same value as isHiddenFieldDisplay.
    */
   public boolean isHiddenFieldDisplayed() {
      return (screen.isHiddenFieldDisplay());
   }

   /**
    * <p>Method to allow programmatic access to remapping a screen blink
    * attribute to a seleced Color at runtime.
    */
   public BlinkRemapModel getBlinkRemapModel() {
      // Returns the screen's own model object, so changes made through it act on the live display.
      return (screen.getBlinkRemapModel());
   }

   @Override
   protected Properties initDefaults() {
      // The superclass asks for defaults through this hook; it supplies the combined screen and
      // session set from defaults.
      return (defaults());
   }

   /**
    * <p>Returns the default values of the screen and session properties
    * combined into one set.
    */
   public static Properties defaults() {
      // One property set holding both the screen defaults and the session defaults, since a single
      // Properties object feeds both parts in init.
      return (BeanUtil.combine(Screen.defaults(),
                               Session.defaults()));
   }

   /**
    * Tears down in a fixed order. First the internal listener links are removed so no further
    * events cross between session and screen. Next, if an ECL session exists, its host id is taken
    * off the active session manager. Then screen, session and finally the superclass are disposed.
    */
   public void dispose() {
      // Remove all internal listener bindings
      screen.removeSendKeyListener(session);
      // Stops OIA, presentation-space and GUI updates reaching a screen that is about to be
      // disposed.
      session.removeOIAListener(screen);
      session.removePSListener(screen);
      session.removeGUIListener(screen);
      // Clean up Active Session Manager
      if (getECLSession() != null)
         ActiveSessionManager.removeActiveTerminal(getECLSession().GetHostid());

      // Allow objects and listening plug-ins to dispose as well
      screen.dispose();
      // The session is disposed after the screen, once the screen no longer listens to it.
      session.dispose();
      super.dispose();
   }

   /**
    * <p>Manage the emitting of VetoableChange events.
    * <p>Register a listener for a VetoableChange event.
    */
   public void addVetoableChangeListener(VetoableChangeListener l) {
      // The same listener is registered with both parts, so it can veto property changes from
      // either one; removal below must also reach both.
      session.addVetoableChangeListener(l);
      screen.addVetoableChangeListener(l);
   }

   /**
    * <p>Remove a listener for a VetoableChange event.
    */
   public void removeVetoableChangeListener(VetoableChangeListener l) {
      // Removes from both parts, matching the double registration in addVetoableChangeListener.
      session.removeVetoableChangeListener(l);
      screen.removeVetoableChangeListener(l);
   }

   /**
    * <p>Manage the emitting of PropertyChange events.
    * <p>Register a listener for a PropertyChange event.
    */
   @Override
   public void addPropertyChangeListener(PropertyChangeListener l) {
      // Property changes from the session and from the screen both reach this listener; the
      // Terminal fires none of its own through this path.
      session.addPropertyChangeListener(l);
      screen.addPropertyChangeListener(l);
   }

   /**
    * <p>Remove a listener for a PropertyChange event.
    */
   @Override
   public void removePropertyChangeListener(PropertyChangeListener l) {
      // Removes the listener from both parts, matching the double registration above.
      session.removePropertyChangeListener(l);
      screen.removePropertyChangeListener(l);
   }

   /**
    * The comm, OIA, presentation-space and GUI listener methods register with the session, which
    * is the part that raises these events; the screen is registered the same way by init.
    */
   public void addCommListener(CommListener ml) {
      session.addCommListener(ml);
   }

   public void addOIAListener(OIAListener ml) {
      session.addOIAListener(ml);
   }

   public void addPSListener(PSListener ml) {
      session.addPSListener(ml);
   }

   public void addGUIListener(GUIListener ml) {
      session.addGUIListener(ml);
   }

   /**
    * Registers with the superclass and with both parts. The null checks let this run before init
    * has created session or screen, in which case only the superclass gets the listener.
    */
   public void addTraceListener(TraceListener l) {
      super.addTraceListener(l);
      if (session != null)
         session.addTraceListener(l);
      if (screen != null)
         screen.addTraceListener(l);
   }

   /**
    * Removes from the superclass and from both parts, undoing addTraceListener.
    */
   public void removeTraceListener(TraceListener l) {
      super.removeTraceListener(l);
      session.removeTraceListener(l);
      screen.removeTraceListener(l);
   }

   /**
    * Transport events come from the session, so the listener is added there.
    */
   public void addTransportListener(TransportListener ml) {
      session.addTransportListener(ml);
   }

   /**
    * An OIA event handed to the Terminal goes straight to the screen's handler, as if the session
    * had sent it.
    */
   public void OIAEvent(OIAEvent OIA1) {
      screen.OIAEvent(OIA1);
   }

   /**
    * The comm, OIA, presentation-space and GUI removals mirror the add methods and go to the
    * session only.
    */
   public void removeCommListener(CommListener ml) {
      session.removeCommListener(ml);
   }

   public void removeOIAListener(OIAListener ml) {
      session.removeOIAListener(ml);
   }

   public void removePSListener(PSListener ml) {
      session.removePSListener(ml);
   }

   public void removeGUIListener(GUIListener ml) {
      session.removeGUIListener(ml);
   }

   /**
    * Starts communication and blocks until the connect completes
    * or the timeout expires.
    * @throws InterruptedException - if the <code>wait()</code> for a connect to complete is interrupted externally
    */
   public void startCommunicationWithBlocking(long tmo)
      throws ECLErr, InterruptedException {
       // The SSL certificate check runs first. If it returns false, for example because the user
       // cancelled a prompt, the method returns at once with no connect attempt and no exception.
       if (canStartCommunication()) {
           session.startCommunicationWithBlocking(tmo);
       }
   }

   /**
    * Same as the single-argument form, but passes a list of host names for the session to use.
    */
   public void startCommunicationWithBlocking(long tmo, String[] hosts)
      throws ECLErr, InterruptedException {
       if (canStartCommunication()) {
           session.startCommunicationWithBlocking(tmo, hosts);
       }
   }

   /**
    * Same as the single-argument form, but passes a screen description to the session with the
    * timeout.
    */
   public void startCommunicationWithBlocking(long tmo, ECLScreenDesc scrD)
      throws ECLErr, InterruptedException {
       if (canStartCommunication()) {
           session.startCommunicationWithBlocking(tmo, scrD);
       }
   }
   
   /**
    * Decides whether a connect may proceed and shows the SSL client certificate prompt when one is
    * needed. It returns true unless the prompt handler returns false. A prompt is only considered
    * when SSL is on, a certificate is provided, prompt-before-connect is set and no prompt has
    * been shown yet. The prompt frequency and certificate source then choose the case.
    */
   private boolean canStartCommunication() {
       boolean rc = true;
       
       // The four flags are read once, up front, through this Terminal's own accessors, which
       // forward to the session.
       boolean isSSL = isSSL();
       boolean sslProvided = isSSLCertificateProvided();
       boolean sslAlreadyPrompted = isSSLCertificatePrompted();
       boolean sslPromptBeforeConnect = isSSLCertificatePromptBeforeConnect();
       // Each of these stays false unless the outer condition holds, so with SSL off every branch
       // below is skipped and rc stays true.
       boolean sslEachConnect = false;
       boolean sslFirstConnect = false;
       boolean sslOnlyOnce = false;
       boolean sslURL = false;
       boolean sslCSP = false;
       boolean sslPromptNeeded = false;
       
       // All four conditions must hold. For example, with SSL on and a certificate provided but
       // prompt-before-connect off, no prompt is shown and the connect goes ahead.
       if (!sslAlreadyPrompted && isSSL && sslProvided && sslPromptBeforeConnect) { // set for SSL prompt, determine when based on options
           // The prompt frequency is compared against the three setting strings in turn; at most
           // one can match, and a value matching none leaves sslPromptNeeded false.
           sslEachConnect = getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
           sslFirstConnect = getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
           sslOnlyOnce = getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
           // The certificate source is either in a URL or in a CSP store; any other value skips
           // the source-specific branches below.
           sslURL = getSSLCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_URL");
           sslCSP = getSSLCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP");
           
           // Every connect prompts, whatever the certificate source.
           if (sslEachConnect) { // always prompt before connect
              sslPromptNeeded = true;  // don't care where the source of the certificate is located
           } else if (sslFirstConnect) { // prompt if needed to setup certificate for first connect
              // First-connect with a URL source prompts if no keyring URL is set yet, or if its
              // password is not cached by the SSL helper.
              if (sslURL) { // certificate in URL
                 String sslKYR = getSSLCertificateURL();
                 boolean newKYR = false;
                 // Null and empty URL are treated alike, as a keyring that has not been set up
                 // yet.
                 if (sslKYR == null || sslKYR.equals("")) { // no URL means we've not been setup yet - so prompt
                    newKYR = true;
                 } else { // if the password for this KYR is not cached, be sure to prompt
                    // getHODSSLIntf fills the hodSSLIntf field as a side effect, which is why the
                    // next line can use the field directly. If the helper cannot be created, the
                    // prompt is forced.
                    if (getHODSSLIntf() != null)
                       newKYR = !hodSSLIntf.isPasswordCached(sslKYR);
                    else
                       newKYR = true;
                 }
                 
                 // Example: URL set to a keyring whose password the helper reports as cached gives
                 // newKYR false, so no prompt is shown.
                 if (newKYR == true) {
                    sslPromptNeeded = true;
                 }
              } else if (sslCSP) { // certificate store in CSP
                 // For a CSP source the helper is asked whether this session name has already been
                 // prompted; if it has not, or no helper exists, a prompt is needed.
                 if (getHODSSLIntf() != null)
                    sslPromptNeeded = !hodSSLIntf.isSessionPrompted(getSessionName());
                 else
                    sslPromptNeeded = true;
              }
           } else if (sslOnlyOnce) { // prompt if needed to setup certificate for only once case
              // Only-once with a URL source prompts when the URL is missing, or when both the
              // stored password and the stored hash are empty.
              if (sslURL) { // certificate in URL
                 String sslKYR = getSSLCertificateURL();
                 String sslPSW = getSSLCertificatePassword();
                 String sslHSH = getSSLCertificateHash();
                 
                 // An empty or null keyring URL always needs the prompt, whatever the password and
                 // hash hold.
                 if (sslKYR == null || sslKYR.equals(""))
                    sslPromptNeeded = true;
                 else {
                    // Either value alone is enough to skip the prompt. For example, URL set,
                    // password empty and hash present gives no prompt.
                    if ((sslPSW == null || sslPSW.equals("")) &&
                        (sslHSH == null || sslHSH.equals("")))
                       sslPromptNeeded = true;
                 }
              } else if (sslCSP) { // certificate in CSP
                 // Only-once with a CSP source depends solely on whether a certificate hash has
                 // been stored.
                 String sslHSH = getSSLCertificateHash();
                 
                 if (sslHSH == null || sslHSH.equals("")) {
                    sslPromptNeeded = true;
                 }
              }
           }
       }
       
       // The prompt classes are loaded by name at run time, so this package needs no compile-time
       // link to them.
       if (sslPromptNeeded) {
           // run prompt dialog
           try {
               // The source object is given this Terminal so the prompt can read and update its
               // SSL certificate properties.
               HODSSLCESourceIntf sslcesource = (HODSSLCESourceIntf)Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCESourceImplTerminal").newInstance();
               sslcesource.setSource(this);
               HODSSLCommEventIntf sslpromptevent = (HODSSLCommEventIntf)(Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCommEventImpl").newInstance());
               // The handler's result becomes the return value. If creating either class, or the
               // handler itself, throws, the exception is caught and rc keeps its value of true.
               rc = sslpromptevent.handleCommEventOK(null, Environment.createEnvironment(), null, sslcesource);
           } catch (Exception e) {}
       }
       // True means the caller may start communication; false stops it.
       return rc;
   }

   /**
    * Non-blocking start: runs the same SSL check as the blocking variants, then asks the session
    * to connect.
    */
   public void startCommunication() {
       if (canStartCommunication()) {
         session.startCommunication();
       }
   }

   /**
    * Stops the session first, then removes its host id from the active session manager, as dispose
    * also does.
    */
   public void stopCommunication() {
      session.stopCommunication();
      // Clean up Active Session Manager
      ActiveSessionManager.removeActiveTerminal(getECLSession().GetHostid());
   }

   /**
    * The host graphics, graphics cell size, ENPTUI and Unicode data stream accessors forward to
    * the session; any veto comes from the session setter.
    */
   public void setHostGraphics(boolean value)
   throws PropertyVetoException {
      session.setHostGraphics(value);
   }

   public boolean isHostGraphics() {
      return (session.isHostGraphics());
   }

   public void setGraphicsCellSize(String value)
   throws PropertyVetoException {
      session.setGraphicsCellSize(value);
   }

   public String getGraphicsCellSize() {
      return (session.getGraphicsCellSize());
   }

   public void setENPTUI(boolean value)
   throws PropertyVetoException {
      session.setENPTUI(value);
   }

   public boolean isENPTUI() {
      return (session.isENPTUI());
   }

   public void setUnicodeDataStreamEnabled(boolean value)
   throws PropertyVetoException {
      session.setUnicodeDataStreamEnabled(value);
   }

   public boolean isUnicodeDataStreamEnabled() {
      return (session.isUnicodeDataStreamEnabled());
   }

   /**
    * Read by the Properties constructor to decide whether to connect straight after construction.
    */
   public boolean isAutoConnect() {
      return (session.isAutoConnect());
   }

   public void setAutoConnect(boolean v)
   throws PropertyVetoException {
      session.setAutoConnect(v);
   }

   /**
    * The auto reconnect flag is held by the session; the Terminal only forwards reads and writes.
    */
   public boolean isAutoReconnect() {
      return (session.isAutoReconnect());
   }

   public void setAutoReconnect(boolean v)
   throws PropertyVetoException {
      session.setAutoReconnect(v);
   }

   /**
    * <p>Get a flag denoting if the connection should stay alive using
    * TCP/IP SO_KEEPALIVE support.
    */
   public boolean isKeepAlive() {
      // The keep-alive flag is stored in the session; the Terminal keeps no copy of it.
      return session.isKeepAlive();
   }

   /**
    * <p>Set a flag denoting that the connection should stay alive using
    * TCP/IP SO_KEEPALIVE support.
    */
   public void setKeepAlive(boolean alive)
   throws PropertyVetoException {
      session.setKeepAlive(alive);
   }

   /**
    * <p>Return the current setting for the CICSGW code page.
    * @return A String code page identifier amongst the supported code pages
    */
   public String getCICSGWCodePage() {
      // The CICS gateway code page and server name are stored by the session.
      return (session.getCICSGWCodePage());
   }

   /**
    * <p>Set the current CICSGW code page in use.
    * @param codePage String CICSGW code page identifier to set
    */
   public void setCICSGWCodePage(String codePage)
   throws PropertyVetoException {
      session.setCICSGWCodePage(codePage);
   }

   /**
    * <p>Lists the CICSGW supported code page names.
    * @return An Enumeration of CICSGW supported code page constants
    */
   public static Enumeration listCICSGWCodePages() {
      // Static, so it can be called without an instance, for example to fill a choice list before
      // a Terminal exists.
      return (Session.listCICSGWCodePages());
   }

   public String getCICSServerName() {
      return (session.getCICSServerName());
   }

   public void setCICSServerName(String serverName)
   throws PropertyVetoException {
      session.setCICSServerName(serverName);
   }

   /**
    * <p>Return the current setting for the code page.
    * @return A String code page identifier amongst the supported code pages
    * implemented.
    */
   public String getCodePage() {
      // The code page is read back from the session, even though setCodePage also gives it to the
      // screen.
      return (session.getCodePage());
   }

   /**
    * <p>Set the current code page in use.
    * @param codePage String code page identifier to set
    */
   public void setCodePage(String codePage)
   throws PropertyVetoException {
      // Sets the session first. If the session vetoes, the exception leaves before the screen is
      // updated, so the screen only gets code pages the session accepted.
      session.setCodePage(codePage);
      screen.setCodePage(codePage);
   }

   /**
    * <p>Lists the supported code page names for the current session type.
    * @return An Enumeration of supported code page constants.
    */
   public Enumeration listCodePages() {
      // The list depends on the current session type, so changing the session type changes which
      // code pages are offered.
      return (Session.listCodePages(session.getSessionType()));
   }

   /**
    * <p>Lists the supported code page names for the given session type.
    * @return An Enumeration of supported code page constants.
    */
   public static Enumeration listCodePages(String sessionType) {
      // Static form taking the session type directly, for use before a Terminal exists.
      return (Session.listCodePages(sessionType));
   }

   /**
    * Connection state queries are answered by the session.
    */
   public boolean isCommStarted() {
      return (session.isCommStarted());
   }

   public boolean isDeviceNameReady() {
      return (session.isDeviceNameReady());
   }

   public boolean isWorkstationIDReady() {
      return (session.isWorkstationIDReady());
   }

   public String getDeviceName() {
      return (session.getDeviceName());
   }

   /**
    * Read-only in effect: the value comes from the session, and the matching setter does nothing.
    */
   public int getCommStatus() {
      return (session.getCommStatus());
   }

   /**
    * Present so the property has a setter pair; a value passed here is discarded and getCommStatus
    * is unchanged.
    */
   public void setCommStatus(int v) {
      // The communication status is read-only; nothing to set
   }

   /**
    * The host, port and backup host, port and LU name accessors all forward to the session, which
    * holds the values a connect uses.
    */
   public String getHost() {
      return (session.getHost());
   }

   public void setHost(String v) throws PropertyVetoException {
      session.setHost(v);
   }

   public int getPort() {
      return (session.getPort());
   }

   public void setPort(int v) throws PropertyVetoException {
      session.setPort(v);
   }

   public String getHostBackup1() {
      return (session.getHostBackup1());
   }

   public void setHostBackup1(String v) throws PropertyVetoException {
      session.setHostBackup1(v);
   }

   public String getHostBackup2() {
      return (session.getHostBackup2());
   }

   public void setHostBackup2(String v) throws PropertyVetoException {
      session.setHostBackup2(v);
   }

   public int getPortBackup1() {
      return (session.getPortBackup1());
   }

   public void setPortBackup1(int v) throws PropertyVetoException {
      session.setPortBackup1(v);
   }

   public int getPortBackup2() {
      return (session.getPortBackup2());
   }

   public void setPortBackup2(int v) throws PropertyVetoException {
      session.setPortBackup2(v);
   }

   public String getLUNameBackup1() {
      return (session.getLUNameBackup1());
   }

   public void setLUNameBackup1(String v) throws PropertyVetoException {
      session.setLUNameBackup1(v);
   }

   public String getLUNameBackup2() {
      return (session.getLUNameBackup2());
   }

   public void setLUNameBackup2(String v) throws PropertyVetoException {
      session.setLUNameBackup2(v);
   }

   /**
    * Timeout settings are stored by the session; the Terminal keeps no copy.
    */
   public void setTimeout(int v) throws PropertyVetoException {
      session.setTimeout(v);
   }

   public int getTimeout() {
      return (session.getTimeout());
   }

   public void setConnectionTimeout(int v) throws PropertyVetoException {
      session.setConnectionTimeout(v);
   }

   public int getConnectionTimeout() {
      return (session.getConnectionTimeout());
   }

   public void setLastHostWithoutTimeout(boolean v)
   throws PropertyVetoException {
      session.setLastHostWithoutTimeout(v);
   }

   public boolean isLastHostWithoutTimeout() {
      return (session.isLastHostWithoutTimeout());
   }

   public void setTimeoutNoDataInitialization(boolean v)
   throws PropertyVetoException {
      session.setTimeoutNoDataInitialization(v);
   }

   public boolean isTimeoutNoDataInitialization() {
      return (session.isTimeoutNoDataInitialization());
   }

   /**
    * Proxy type, server, port, user and password are all held by the session and applied when it
    * connects.
    */
   public String getProxyType() {
      return (session.getProxyType());
   }

   public void setProxyType(String v)
      throws PropertyVetoException {
      session.setProxyType(v);
   }

   public String getProxyServerName() {
      return (session.getProxyServerName());
   }

   public void setProxyServerName(String v)
      throws PropertyVetoException {
      session.setProxyServerName(v);
   }


   public int getProxyServerPort() {
      return (session.getProxyServerPort());
   }

   public void setProxyServerPort(int v)
      throws PropertyVetoException {
      session.setProxyServerPort(v);
   }


   public String getProxyUserID() {
      return (session.getProxyUserID());
   }

   public void setProxyUserID(String v)
      throws PropertyVetoException {
      session.setProxyUserID(v);
   }


   public String getProxyUserPassword() {
      return (session.getProxyUserPassword());
   }

   public void setProxyUserPassword(String v)
      throws PropertyVetoException {
      session.setProxyUserPassword(v);
   }


   public String getSocksV4UserID() {
      return (session.getSocksV4UserID());
   }


   /**
    * Function to set the userId used for Socks V4 server. Set this
    * to "" to signify an empty Id
    * @param v  The UserID
    */
   public void setSocksV4UserID(String v)
      throws PropertyVetoException {
      // Passed through unchanged, so an empty string reaches the session as the empty id the doc
      // comment describes.
      session.setSocksV4UserID(v);
   }



   /**
    * Proxy authentication method is stored by the session.
    */
   public String getProxyAuthenMethod() {
      return (session.getProxyAuthenMethod());
   }


   public void setProxyAuthenMethod(String v)
      throws PropertyVetoException {
      session.setProxyAuthenMethod(v);
   }


   /**
    * TN3270E settings and the enhanced server check are answered by the session.
    */
   public boolean isTNEnhanced() {
      return (session.isTNEnhanced());
   }

   /**
    * <p>Checks whether the given server identifies a telnet enhanced host.
    * <p>@param absolute The Server name and port to check.
    * <p>@return True if the server is a supported telnet enhanced server.
    */
   public boolean isEnhancedTNServer(String absolute) {
      // The session decides whether the given name and port identify an enhanced server.
      return (session.isEnhancedTNServer(absolute));
   }

   /**
    * <p>Get a flag indicating if Presentation Space update events should
    * only fire when the OIA is in an unlocked state.
    *
    * <p>@return True if only unlocked Presentation Space update events are to
    * fire events.  Otherwise, false, meaning all Presentation Space Events will
    * fire events, regardless of their locking state.
    */
   public boolean isNotifyPSEventsOnOIAUnlockOnly() {
      // The flag lives in the session, which is the part that raises presentation-space events.
      return session.isNotifyPSEventsOnOIAUnlockOnly();
   }

   /**
    * <p>Set the flag to notify Presentation Space update events only when the
    * underlying OIA is in an unlocked state.
    *
    * @param flag - Flag of whether or not to notify Presentation Space update events when the OIA
    * is in an unlocked state
    * @return The new setting for notify PS events on OIA unlock.
    */
   public boolean setNotifyPSEventsOnOIAUnlockOnly(boolean flag) {
      // Unlike most setters here, this one returns the new value and declares no veto exception.
      return session.setNotifyPSEventsOnOIAUnlockOnly(flag);
   }

   /**
    * <p>Set the compatibility of this Terminal instance with TN3270E.
    * <p>@param v True to use TN3270E, false otherwise.
    */
   public void setTNEnhanced(boolean v) throws PropertyVetoException {
      session.setTNEnhanced(v);
   }


   /**
    * LU name and workstation id are held by the session.
    */
   public String getLUName() {
      return (session.getLUName());
   }

   public void setLUName(String v) throws PropertyVetoException {
      session.setLUName(v);
   }

   public String getWorkstationID() {
      return (session.getWorkstationID());
   }

   public void setWorkstationID(String vectors)
   throws PropertyVetoException {
      session.setWorkstationID(vectors);
   }

   /**
    * The session name is also the key canStartCommunication uses when it asks the SSL helper
    * whether a CSP prompt has already been shown.
    */
   public String getSessionName() {
      return (session.getSessionName());
   }

   public void setSessionName(String sesName)
   throws PropertyVetoException {
      session.setSessionName(sesName);
   }

   /**
    * Session id is stored by the session.
    */
   public String getSessionID() {
      return (session.getSessionID());
   }

   public void setSessionID(String sesID)
   throws PropertyVetoException {
      session.setSessionID(sesID);
   }

   /**
    * Screen size strings are stored by the session, not by the screen.
    */
   public String getScreenSize() {
     return (session.getScreenSize());
   }

   public void setScreenSize(String scrSize)
   throws PropertyVetoException {
      session.setScreenSize(scrSize);
   }

   /**
    * Lists sizes valid for the current session type; the static form below takes a model string
    * instead.
    */
   public Enumeration listScreenSizes() {
      return (Session.listScreenSizes(session.getSessionType()));
   }

   public static Enumeration listScreenSizes(String model) {
      return (Session.listScreenSizes(model));
   }

   /**
    * Session type also decides which code pages, screen sizes and history sizes the list methods
    * return.
    */
   public String getSessionType() {
      return (session.getSessionType());
   }

   public void setSessionType(String sessionType)
   throws PropertyVetoException {
      session.setSessionType(sessionType);
   }

   /**
    * Read first by canStartCommunication; when false, no certificate prompt logic runs.
    */
   public boolean isSSL() {
      return (session.isSSL());
   }

   public void setSSL(boolean sslEnabled)
   throws PropertyVetoException {
      session.setSSL(sslEnabled);
   }

   //Get/Set for secure protocol option
   public String getSecurityProtocol() {
	   return (session.getSecurityProtocol());
   }

   
   public void setSecurityProtocol(String vectors)
   throws PropertyVetoException {
      session.setSecurityProtocol(vectors);
   }
   
   public boolean isIgnoreWellKnownTrustedCAs() {
      return (session.isIgnoreWellKnownTrustedCAs());
   }

   public void setIgnoreWellKnownTrustedCAs(boolean sslEnabled)
   throws PropertyVetoException {
      session.setIgnoreWellKnownTrustedCAs(sslEnabled);
   }

   /**
    * SSL telnet negotiation and server authentication flags are held by the session.
    */
   public boolean isSSLTelnetNegotiated() {
      return (session.isSSLTelnetNegotiated());
   }

   public void setSSLTelnetNegotiated(boolean negotiated)
   throws PropertyVetoException {
      session.setSSLTelnetNegotiated(negotiated);
   }

   public boolean isSSLServerAuthentication() {
      return (session.isSSLServerAuthentication());
   }

   public void setSSLServerAuthentication(boolean authentication)
   throws PropertyVetoException {
      session.setSSLServerAuthentication(authentication);
   }

   public boolean isSSLBrowserKeyringAdded() {
      return (session.isSSLBrowserKeyringAdded());
   }

   public void setSSLBrowserKeyringAdded(boolean browserKR)
   throws PropertyVetoException {
      session.setSSLBrowserKeyringAdded(browserKR);
   }

   /**
    * One of the four conditions canStartCommunication needs before it considers prompting.
    */
   public boolean isSSLCertificateProvided() {
      return (session.isSSLCertificateProvided());
   }

   public void setSSLCertificateProvided(boolean certProvided)
   throws PropertyVetoException {
      session.setSSLCertificateProvided(certProvided);
   }

   /**
    * canStartCommunication compares this against the URL and CSP source strings to pick a branch.
    */
   public String getSSLCertificateSource() {
      return (session.getSSLCertificateSource());
   }

   public void setSSLCertificateSource(String str)
   throws PropertyVetoException {
      session.setSSLCertificateSource(str);
   }

   /**
    * <p>Get the URL to the SSL client certificate.
    */
   public String getSSLCertificateURL() {
      // The keyring URL checked by canStartCommunication; null or empty counts as not set up yet.
      return (session.getSSLCertificateURL());
   }

   /**
    * <p>Set the URL to the SSL client certificate.
    */
   public void setSSLCertificateURL(String edited)
   throws PropertyVetoException {
      session.setSSLCertificateURL(edited);
   }

   public void setSSLCertificatePassword(String password)
   throws PropertyVetoException {
      session.setSSLCertificatePassword(password);
   }

   /**
    * In the only-once URL case, an empty password together with an empty hash forces a prompt.
    */
   public String getSSLCertificatePassword() {
      return (session.getSSLCertificatePassword());
   }

   public String getSSLCertificateName() {
      return (session.getSSLCertificateName());
   }

   public void setSSLCertificateName(String u)
   throws PropertyVetoException {
      session.setSSLCertificateName(u);
   }

   /**
    * canStartCommunication compares this against the each-connect, first-connect and only-once
    * strings.
    */
   public String getSSLCertificatePromptHowOften() {
      return (session.getSSLCertificatePromptHowOften());
   }

   public void setSSLCertificatePromptHowOften(String u)
   throws PropertyVetoException {
      session.setSSLCertificatePromptHowOften(u);
   }

   /**
    * Must be true for canStartCommunication to consider any prompt at all.
    */
   public boolean isSSLCertificatePromptBeforeConnect() {
      return (session.isSSLCertificatePromptBeforeConnect());
   }
   
   public void setSSLCertificatePromptBeforeConnect(boolean u)
   throws PropertyVetoException {
      session.setSSLCertificatePromptBeforeConnect(u);
   }
   
   /**
    * A non-empty hash lets the only-once cases skip the prompt.
    */
   public String getSSLCertificateHash() {
      return (session.getSSLCertificateHash());
   }

   public void setSSLCertificateHash(String hash)
   throws PropertyVetoException {
      session.setSSLCertificateHash(hash);
   }

   /**
    * Once true, canStartCommunication skips all prompt logic.
    */
   public boolean isSSLCertificatePrompted() {
      return (session.isSSLCertificatePrompted());
   }

   public void setSSLCertificatePrompted(boolean prompt)
   throws PropertyVetoException {
      session.setSSLCertificatePrompted(prompt);
   }

   /**
    * The remember flag is held by the session.
    */
   public boolean isSSLCertificateRemembered() {
      return (session.isSSLCertificateRemembered());
   }

   public void setSSLCertificateRemembered(boolean remember)
   throws PropertyVetoException {
      session.setSSLCertificateRemembered(remember);
   }

   /**
    * The VT terminal options that follow all forward to the session, which applies them to the
    * host data stream.
    */
   public boolean isVTAutowrap() {
      return (session.isVTAutowrap());
   }

   public void setVTAutowrap(boolean include)
   throws PropertyVetoException {
      session.setVTAutowrap(include);
   }

   public boolean isVTReverseScreen() {
      return (session.isVTReverseScreen());
   }

   public void setVTReverseScreen(boolean include)
   throws PropertyVetoException {
      session.setVTReverseScreen(include);
   }

   public boolean isVTBackspace() {
      return (session.isVTBackspace());
   }

   public void setVTBackspace(boolean include)
   throws PropertyVetoException {
      session.setVTBackspace(include);
   }

   public boolean isVTCursor() {
      return (session.isVTCursor());
   }

   public void setVTCursor(boolean include)
   throws PropertyVetoException {
      session.setVTCursor(include);
   }

   public boolean isVTKeypad() {
      return (session.isVTKeypad());
   }

   public void setVTKeypad(boolean include)
   throws PropertyVetoException {
      session.setVTKeypad(include);
   }

   public boolean isVTLocalEcho() {
      return (session.isVTLocalEcho());
   }

   public void setVTLocalEcho(boolean include)
   throws PropertyVetoException {
      session.setVTLocalEcho(include);
   }

   public boolean isNVTLocalEcho() {
      return (session.isNVTLocalEcho());
   }

   public void setNVTLocalEcho(boolean include)
   throws PropertyVetoException {
      session.setNVTLocalEcho(include);
   }

   public boolean isNegotiateCResolution() {
      return (session.isNegotiateCResolution());
   }

   public void setNegotiateCResolution(boolean include)
      throws PropertyVetoException {
      session.setNegotiateCResolution(include);
   }

   /**
    * Auto skip and BIND option flags are held by the session.
    */
   public boolean isautoSkip() {
      return (session.isautoSkip());
   }

   public void setautoSkip(boolean include)
   throws PropertyVetoException {
      session.setautoSkip(include);
   }

   public boolean isBIND7FArchitectureViolation() {
      return (session.isBIND7FArchitectureViolation());
   }

   public void setBIND7FArchitectureViolation(boolean include)
   throws PropertyVetoException {
      session.setBIND7FArchitectureViolation(include);
   }

   public boolean isVTNewLine() {
      return (session.isVTNewLine());
   }

   public void setVTNewLine(boolean include)
   throws PropertyVetoException {
      session.setVTNewLine(include);
   }

   /**
    * The answerback message is stored by the session.
    */
   public String getVTAnswerBackMsg() {

      return (session.getVTAnswerBackMsg());
   }

   public void setVTAnswerBackMsg(String vectors)
   throws PropertyVetoException {
      session.setVTAnswerBackMsg(vectors);
   }

   public boolean getCursorMovementState() {
      return (session.getCursorMovementState());
   }

   public void setCursorMovementState(boolean include)
   throws PropertyVetoException {
      session.setCursorMovementState(include);
   }

   /**
    * VT terminal type is stored by the session; listVTTerminalTypes gives the supported values.
    */
   public String getVTTerminalType() {
      return (session.getVTTerminalType());
   }

   public void setVTTerminalType(String newTTYPE)
   throws PropertyVetoException {
      session.setVTTerminalType(newTTYPE);
   }

   /**
    * Row and column counts come from the session, parsed from whatever string setAltScreenSize
    * passed to it.
    */
   public int getAltScreenRowSize() {
      return session.getAltScreenRowSize();
   }

   public int getAltScreenColSize() {
      return session.getAltScreenColSize();
   }

   public void setAltScreenSize(String altScreenSize)
   throws PropertyVetoException {
      session.setAltScreenSize(altScreenSize);
   }


   /** <p>Utility function which lists all available Virtual
    * Terminal Device Types supported by the Host Access Beans.
    * @return An enumeration of supported VT device types.
    */
   public static Enumeration listVTTerminalTypes() {
      // Static list of the VT types the beans support, usable without an instance.
      return (Session.listVTTerminalTypes());
   }

   public String getVTID() {
      return (session.getVTID());
   }

   public void setVTID(String vectors)
   throws PropertyVetoException {
      session.setVTID(vectors);
   }

   /**
    * <p>Utility function which returns an enumeration of all available
    * Virtual Terminal Device IDs.
    * <p>To get a list of all packaged, native supported device types
    * appropriate for Virtual Terminal, it is recommended that
    * users of the beans use listVTTerminalTypes()
    * <p>@return An Enumeration of valid VT device IDs.
    */
   public Enumeration listVTIDs() {
      // Instance method, unlike listVTTerminalTypes, because the session supplies the ids.
      return (session.listVTIDs());
   }

   /**
    * Print destination, separate files, file name and printer name are session settings.
    */
   public boolean isPrintDestination() {
      return (session.isPrintDestination());
   }

   public void setPrintDestination(boolean newState)
   throws PropertyVetoException {
      session.setPrintDestination(newState);
   }

   public boolean isSeparateFiles() {
      return (session.isSeparateFiles());
   }

   public void setSeparateFiles(boolean newState)
   throws PropertyVetoException {
      session.setSeparateFiles(newState);
   }

   public String getPrintFileName() {
      return (session.getPrintFileName());
   }

   public void setPrintFileName(String newFilename)
   throws PropertyVetoException {
      session.setPrintFileName(newFilename);
   }

   public String getPrinterName() {
      return session.getPrinterName();
   }

   public void setPrinterName(String p)
   throws PropertyVetoException {
      session.setPrinterName(p);
   }

   /**
    * History on or off and its size are stored by the session.
    */
   public boolean isHistory() {
      return session.isHistory();
   }

   public void setHistory(boolean v) throws PropertyVetoException {
      session.setHistory(v);
   }

   public String getHistorySize() {
      return session.getHistorySize();
   }

   public void setHistorySize(String v)
   throws PropertyVetoException {
      session.setHistorySize(v);
   }

   /**
    * History sizes are listed for the current session type, as the code page and screen size lists
    * are.
    */
   public Enumeration listHistorySizes() {
      return session.listHistorySizes(session.getSessionType());
   }

   /**
    * The pass methods hand a value to the session and, unlike the setters, declare no veto
    * exception.
    */
   public void passHistoryLoggingActive(boolean value) {
      session.passHistoryLoggingActive(value);
   }

   public void passHistoryOverwriteState(boolean value) {
      session.passHistoryOverwriteState(value);
   }


   public void passHistoryLogFilename(String filename) {
      session.passHistoryLogFilename(filename);
   }


   /**
    * The numeral shape, text type, orientation, round trip and related bidirectional text settings
    * below all forward to the session; the static list methods give the allowed values.
    */
   public void setNumeralShape(String newShape)
   throws PropertyVetoException {
      session.setNumeralShape(newShape);
   }

   public String getNumeralShape() {
      return session.getNumeralShape();
   }

   /**
    * Numeric field lock, insert-off and APL keyboard flags are held by the session.
    */
   public void setNumericFieldLock(boolean v)
   throws PropertyVetoException {
      session.setNumericFieldLock(v);
   }

   public boolean isNumericFieldLock() {
      return session.isNumericFieldLock();
   }



   public void setInsertOffOnAIDKEY(boolean v)
   throws PropertyVetoException {
      session.setInsertOffOnAIDKEY(v);
   }

   public boolean isInsertOffOnAIDKEY() {
      return session.isInsertOffOnAIDKEY();
   }



   public void setAPLKeyboard(boolean v)
   throws PropertyVetoException {
      session.setAPLKeyboard(v);
   }

   public boolean isAPLKeyboard() {
      return session.isAPLKeyboard();
   }



   /**
    * <p>Lists the supported numeral shapes.
    */
   public static Enumeration listNumeralShapes() {
      return (Session.listNumeralShapes());
   }

   public void setTextType(String theTextType) throws PropertyVetoException {
      session.setTextType(theTextType);
   }

   public String getTextType() {
      return session.getTextType();
   }


   public void setAllocateSpaceForLamAlef(String newShape)
   throws PropertyVetoException {
      session.setAllocateSpaceForLamAlef(newShape);
   }

   public String getAllocateSpaceForLamAlef() {
      return session.getAllocateSpaceForLamAlef();
   }




   public void setRTLUnicodeOverride(String newShape)
   throws PropertyVetoException {
      session.setRTLUnicodeOverride(newShape);
   }

   public String getRTLUnicodeOverride() {
      return session.getRTLUnicodeOverride();
   }


   /**
    * <p>Lists the supported text types.
    */

   public static Enumeration listTextTypes() {
      return (Session.listTextTypes());
   }

   public void setTextOrientation(String theTextOrientation) throws PropertyVetoException {
      session.setTextOrientation(theTextOrientation);
   }

   public String getTextOrientation() {
      return session.getTextOrientation();
   }

   /**
    * <p>Lists the supported text orientations.
    */

   public static Enumeration listTextOrientations() {
      return (Session.listTextOrientations());
   }



   public void setRoundTrip(String theRoundTrip) throws PropertyVetoException {
      session.setRoundTrip(theRoundTrip);
   }

   public String getRoundTrip() {
      return session.getRoundTrip();
   }

   /**
    * <p>Lists the supported round trip modes.
    */

   public static Enumeration listRoundTripModes() {
      return (Session.listRoundTripModes());
   }


   /**
    * VT print table name and convert flag are stored by the session.
    */
   public void setVTPDTName(String c) throws PropertyVetoException {
      session.setVTPDTName(c);
   }


   public String getVTPDTName() {
      return session.getVTPDTName();
   }

   public void setVTPrintConvert(boolean c) throws PropertyVetoException  {
      session.setVTPrintConvert(c);
   }


   public boolean isVTPrintConvert() {
      return session.isVTPrintConvert();
   }



   public void setBIDIMode(String v)
   throws PropertyVetoException {
      session.setBIDIMode(v);
   }

   public String getBIDIMode() {
      return session.getBIDIMode();
   }



   /**
    * <p>Sets the text type used in the panels.
    */
   public void setTextTypeDisp(String theTextType) throws PropertyVetoException {
      session.setTextTypeDisp(theTextType);
   }

   public String getTextTypeDisp() {
      return session.getTextTypeDisp();
   }


   /**
    * <p>Sets the cursor direction used in the panels.
    */
   public void setCursorDirection(String v) throws PropertyVetoException {
      session.setCursorDirection(v);
   }

   public String getCursorDirection() {
      return session.getCursorDirection();
   }


   /**
    * <p>Sets the numeral shape used in the panels.
    */
   public void setNumeralShapeDisp(String v) throws PropertyVetoException {
      session.setNumeralShapeDisp(v);
   }

   public String getNumeralShapeDisp() {
      return session.getNumeralShapeDisp();
   }


   public void setSmartOrdering(String newShape)
   throws PropertyVetoException {
      session.setSmartOrdering(newShape);
   }

   public String getSmartOrdering() {
      return session.getSmartOrdering();
   }


   public void setShowTextAttributesEnabled(boolean b)  throws PropertyVetoException {
      session.setShowTextAttributesEnabled(b);
   }

   public boolean isShowTextAttributesEnabled() {
      return session.isShowTextAttributesEnabled();
   }

   /**
    * <p>Lists the text types supported in the panels.
    */

   public static Enumeration listTextTypesDisp() {
      return (Session.listTextTypesDisp());
   }


   /**
    * <p>Lists the cursor directions supported in the panels.
    */
   public static Enumeration listCursorDirections() {
      return (Session.listCursorDirections());
   }


   /**
    * <p>Lists the supported BIDI modes.
    */

   public static Enumeration listBIDIModes() {
      return (Session.listBIDIModes());
   }


   /**
    * <p>Lists the numeral shapes supported in the panels.
    */

   public static Enumeration listNumeralShapesDisp() {
      return (Session.listNumeralShapesDisp());
   }

   /**
    * <p>Lists the supported Thai display modes.
    */

   public static Enumeration listThaiDisplayModes() {
      return (Session.listThaiDisplayModes());
   }



   /**
    * <p>Sets the Thai display mode.
    */
   public void setThaiDisplayMode(int v)
   throws PropertyVetoException {
      session.setThaiDisplayMode(v);
   }

   public int getThaiDisplayMode() {
      return session.getThaiDisplayMode();
   }




   /**
    * Service location settings, including scope and maximum wait time, are held by the session.
    */
   public boolean isSLPEnabled() {
      return (session.isSLPEnabled());
   }

   public void setSLPEnabled(boolean include)
   throws PropertyVetoException {
      session.setSLPEnabled(include);
   }

   public void setSLPAS400Name(String vectors)
   throws PropertyVetoException {
      session.setSLPAS400Name(vectors);
   }

   public String getSLPAS400Name() {
      return (session.getSLPAS400Name());
   }


   public void setSLPScope(String vectors)
   throws PropertyVetoException {
      session.setSLPScope(vectors);
   }

   public String getSLPScope() {
      return (session.getSLPScope());
   }


   public boolean isSLPThisScopeOnly() {
      return (session.isSLPThisScopeOnly());
   }

   public void setSLPThisScopeOnly(boolean include)
   throws PropertyVetoException {
      session.setSLPThisScopeOnly(include);
   }

   public int getSLPMaxWaitTime() {
      return (session.getSLPMaxWaitTime());
   }

   public void setSLPMaxWaitTime(int waitTime)
   throws PropertyVetoException {
      session.setSLPMaxWaitTime(waitTime);
   }

   /**
    * Paste behaviour flags and tab options are session settings even though pasting runs through
    * the screen.
    */
   public void setPasteFieldWrap(boolean v) throws PropertyVetoException {
      session.setPasteFieldWrap(v);
   }

   public boolean isPasteFieldWrap() {
      return session.isPasteFieldWrap();
   }

   public void setPasteLineWrap(boolean v) throws PropertyVetoException {
      session.setPasteLineWrap(v);
   }

   public boolean isPasteLineWrap() {
      return session.isPasteLineWrap();
   }

   public void setPasteWordBreak(boolean v) throws PropertyVetoException  {
      session.setPasteWordBreak(v);
   }

   public boolean isPasteWordBreak() {
      return session.isPasteWordBreak();
   }

   public void setPasteToTrimmedArea(boolean v) throws PropertyVetoException  {
      session.setPasteToTrimmedArea(v);
   }

   public boolean isPasteToTrimmedArea() {
      return session.isPasteToTrimmedArea();
   }

   public void setPasteStopAtProtectedLine(boolean v) throws PropertyVetoException  {
      session.setPasteStopAtProtectedLine(v);
   }

   public boolean isPasteStopAtProtectedLine() {
      return session.isPasteStopAtProtectedLine();
   }


   public void setPasteTabOptions(String v) throws PropertyVetoException {
      session.setPasteTabOptions(v);
   }

   public String getPasteTabOptions() {
      return session.getPasteTabOptions();
   }

   public static Enumeration listPasteTabOptions() {
      return (Session.listPasteTabOptions());
   }


   /**
    * Tab column count and tab space count are ints held by the session.
    */
   public void setPasteTabColumns(int v) throws PropertyVetoException  {
      session.setPasteTabColumns(v);
   }

   public int getPasteTabColumns() {
      return session.getPasteTabColumns();
   }

   public void setPasteTabSpaces(int v) throws PropertyVetoException  {
      session.setPasteTabSpaces(v);
   }

   public int getPasteTabSpaces() {
      return session.getPasteTabSpaces();
   }







   /**
    * Copy and trim rectangle options are session settings as well.
    */
   public void setCopyOnlyIfTrimmed(boolean v) throws PropertyVetoException  {
      session.setCopyOnlyIfTrimmed(v);
   }

   public boolean isCopyOnlyIfTrimmed() {
      return session.isCopyOnlyIfTrimmed();
   }

   public void setCopyAltSignLocation(boolean v) throws PropertyVetoException  {
      session.setCopyAltSignLocation(v);
   }

   public boolean isCopyAltSignLocation() {
      return session.isCopyAltSignLocation();
   }




   public void setTrimRectSizingHandles(boolean v) throws PropertyVetoException  {
      session.setTrimRectSizingHandles(v);
   }

   public boolean isTrimRectSizingHandles() {
      return session.isTrimRectSizingHandles();
   }


   public void setTrimRectRemainAfterEdit(boolean v) throws PropertyVetoException  {
      session.setTrimRectRemainAfterEdit(v);
   }

   public boolean isTrimRectRemainAfterEdit() {
      return session.isTrimRectRemainAfterEdit();
   }




   /**
    * The entry assist document mode, columns, bell, tab stop and word wrap options all forward to
    * the session.
    */
   public void setEntryAssist_DOCmode(boolean v) throws PropertyVetoException  {
      session.setEntryAssist_DOCmode(v);
   }

   public boolean isEntryAssist_DOCmode() {
      return session.isEntryAssist_DOCmode();
   }

   public void setEntryAssist_startCol(int v) throws PropertyVetoException  {
      session.setEntryAssist_startCol(v);
   }

   public int getEntryAssist_startCol() {
      return session.getEntryAssist_startCol();
   }

   public void setEntryAssist_endCol(int v) throws PropertyVetoException  {
      session.setEntryAssist_endCol(v);
   }

   public int getEntryAssist_endCol() {
      return session.getEntryAssist_endCol();
   }

   public void setEntryAssist_bell(boolean v) throws PropertyVetoException  {
      session.setEntryAssist_bell(v);
   }

   public boolean isEntryAssist_bell() {
      return session.isEntryAssist_bell();
   }

   public void setEntryAssist_bellCol(int v) throws PropertyVetoException  {
      session.setEntryAssist_bellCol(v);
   }

   public int getEntryAssist_bellCol() {
      return session.getEntryAssist_bellCol();
   }

   public void setEntryAssist_tabstop(int v) throws PropertyVetoException  {
      session.setEntryAssist_tabstop(v);
   }

   public int getEntryAssist_tabstop() {
      return session.getEntryAssist_tabstop();
   }

   public void setEntryAssist_tabstops(String v) throws PropertyVetoException  {
      session.setEntryAssist_tabstops(v);
   }

   public String getEntryAssist_tabstops() {
      return session.getEntryAssist_tabstops();
   }



   public void setEntryAssist_DOCwordWrap(boolean v) throws PropertyVetoException  {
      session.setEntryAssist_DOCwordWrap(v);
   }

   public boolean isEntryAssist_DOCwordWrap() {
      return session.isEntryAssist_DOCwordWrap();
   }


   /**
    * String form kept for the property pair: it stores nothing. The colour is set through
    * set3DBackgroundColor instead.
    */
   public void setBackground3DColour(String c) {
   }

   /**
    * Always returns an empty string, whatever set3DBackgroundColor has set.
    */
   public String getBackground3DColour() {
      return "";
   }

   /**
    * Sets the 3D background colour on the screen; get3DBackgroundColor reads it back from there.
    */
   public void set3DBackgroundColor(Color c) {
      screen.setBackground3DColour(c);
   }

   public Color get3DBackgroundColor() {
      return screen.getBackground3DColour();
   }

   /**
    * The input area indication is a screen display setting.
    */
   public void set3270InputAreaIndication(String v) throws PropertyVetoException  {
      screen.set3270InputAreaIndication(v);
   }

   public String get3270InputAreaIndication() {
      return screen.get3270InputAreaIndication();
   }


   /**
    * Font name, size, style and raster font are screen properties.
    */
   public void setRasterFont(String font) throws PropertyVetoException {
      screen.setRasterFont(font);
   }

   public void setFontName(String v) throws PropertyVetoException {
      screen.setFontName(v);
   }

   public String getFontName() {
      return screen.getFontName();
   }

   /**
    * Static list for a given model, usable before a Terminal exists.
    */
   public static Enumeration listFontNames(String model) {
      return (Screen.listFontNames(model));
   }

   public void setFontSize(int v) throws PropertyVetoException {
      screen.setFontSize(v);
   }

   public int getFontSize() {
      return screen.getFontSize();
   }


   public void setFontStyle(int v) throws PropertyVetoException {
      screen.setFontStyle(v);
   }

   public int getFontStyle() {
      return screen.getFontStyle();
   }


   public static Enumeration listFontStyles() {
      return (Screen.listFontStyles());
   }

   /**
    * Package-private: the style mapping is only exposed within this package.
    */
   static Properties fontStyleMap() {
      return (Screen.fontStyleMap());
   }

   public void setFontSizeBounded(boolean b) throws PropertyVetoException {
      screen.setFontSizeBounded(b);
   }

   public boolean isFontSizeBounded() {
      return (screen.isFontSizeBounded());
   }

   /**
    * 3D look, accessibility and marked-area printing are screen settings.
    */
   public void set3D(boolean b) throws PropertyVetoException {
      screen.set3D(b);
   }

   public boolean is3D() {
      return screen.is3D();

   }

   public void setAccessibilityEnabled(boolean v) throws PropertyVetoException {
      screen.setAccessibilityEnabled(v);
   }

   public boolean isAccessibilityEnabled() {
      return screen.isAccessibilityEnabled();
   }

   public void setMarkedAreaPrintingEnabled(boolean v) throws PropertyVetoException {
      screen.setMarkedAreaPrintingEnabled(v);
   }

   public boolean isMarkedAreaPrintingEnabled() {
      return screen.isMarkedAreaPrintingEnabled();
   }

   /**
    * The OIA status line, DBCS input area, auto font size, packing, centring and rule line are all
    * screen display properties.
    */
   public void setOIAVisible(boolean show)
   throws PropertyVetoException {
      screen.setOIAVisible(show);
   }

   public boolean isOIAVisible() {
      return (screen.isOIAVisible());
   }


   public void setDBCSInputVisible(boolean show)
   throws PropertyVetoException {
      screen.setDBCSInputVisible(show);
   }

   public boolean isDBCSInputVisible() {
      return (screen.isDBCSInputVisible());
   }

   public void setAutoFontSize(boolean auto)
   throws PropertyVetoException {
      screen.setAutoFontSize(auto);
   }

   public boolean isAutoFontSize() {
      return (screen.isAutoFontSize());
   }

   public void setAutoPack(boolean ap)
   throws PropertyVetoException {
      screen.setAutoPack(ap);
   }

   public boolean isAutoPack() {
      return (screen.isAutoPack());
   }

   public void setCentered(boolean centered)
   throws PropertyVetoException {
      screen.setCentered(centered);
   }

   public boolean isCentered() {
      return (screen.isCentered());
   }

   public void setRule(boolean rule)
   throws PropertyVetoException {
      screen.setRule(rule);
   }

   public boolean isRule() {
      return (screen.isRule());
   }

   /**
    * Mouse, cursor and light pen settings are handled by the screen, which receives the input.
    */
   public void setMouseEnabled(boolean state)
   throws PropertyVetoException {
      screen.setMouseEnabled(state);
   }

   public boolean isMouseEnabled() {
      return (screen.isMouseEnabled());
   }

   public void setCursorVisible(boolean shown)
   throws PropertyVetoException {
      screen.setCursorVisible(shown);
   }

   public boolean isCursorVisible() {
      return (screen.isCursorVisible());
   }

   public void setBlockCursor(boolean newState)
   throws PropertyVetoException {
      screen.setBlockCursor(newState);
   }

   public boolean isBlockCursor() {
      return (screen.isBlockCursor());
   }

   public void setLightPenMode(boolean lightPen)
   throws PropertyVetoException {
      screen.setLightPenMode(lightPen);
   }

   public boolean isLightPenMode() {
      return (screen.isLightPenMode());
   }

   /**
    * URL display modes are screen properties.
    */
   public void setShowURLsMode(String v) throws PropertyVetoException {
      screen.setShowURLsMode(v);
   }

   public String getShowURLsMode() {
      return (screen.getShowURLsMode());
   }

   public void setHideUnprotectedURLsMode(boolean v) throws PropertyVetoException {
      screen.setHideUnprotectedURLsMode(v);
   }

   public boolean getHideUnprotectedURLsMode() {
      return (screen.getHideUnprotectedURLsMode());
   }


   /**
    * Single sign-on settings are held by the session.
    */
   public boolean isSSOEnabled() {
      return (session.isSSOEnabled());
   }

   public void setSSOEnabled(boolean ssoEnabled)
   throws PropertyVetoException {
      session.setSSOEnabled(ssoEnabled);
   }

   public String getSSOUserIdentityType() {
      return (session.getSSOUserIdentityType());
   }

   public void setSSOUserIdentityType(String u)
   throws PropertyVetoException {
      session.setSSOUserIdentityType(u);
   }

   public String getSSOType() {
      return (session.getSSOType());
   }

   public void setSSOType(String type)
   throws PropertyVetoException {
      session.setSSOType(type);
   }

   public String getSSOCMServer() {
      return (session.getSSOCMServer());
   }

   public void setSSOCMServer(String server)
   throws PropertyVetoException {
      session.setSSOCMServer(server);
   }

   /**
    * User id and password setters can be vetoed; the pass variants below cannot.
    */
   public void setUserID(String userID)
   throws PropertyVetoException {
      session.setUserID(userID);
   }

   public String getUserID() {
      return (session.getUserID());
   }

   public void setUserPassword(String password)
   throws PropertyVetoException {
      session.setUserPassword(password);
   }

   public String getUserPassword() {
      return (session.getUserPassword());
   }

   /**
    * SSH public key settings and the key store path and passwords are stored by the session.
    */
   public void setUseSSHPublicKeyAuthentication(boolean v) throws PropertyVetoException{
       session.setUseSSHPublicKeyAuthentication(v);
   }

   public boolean isUseSSHPublicKeyAuthentication() {
       return session.isUseSSHPublicKeyAuthentication();
   }

   public void setKeyStoreFilePath(String keyStoreFilePath) throws PropertyVetoException {
       session.setKeyStoreFilePath(keyStoreFilePath);
   }

   public String getKeyStoreFilePath() {
       return session.getKeyStoreFilePath();
   }

   public void setKeyStorePassword(String password) throws PropertyVetoException {
       session.setKeyStorePassword(password);
   }

   public String getKeyStorePassword() {
       return session.getKeyStorePassword();
   }

   public void setSSHPublicKeyAlias(String alias) throws PropertyVetoException {
       session.setSSHPublicKeyAlias(alias);
   }

   public String getSSHPublicKeyAlias() {
       return session.getSSHPublicKeyAlias();
   }

   public void setSSHPublicKeyAliasPassword(String password) throws PropertyVetoException {
       session.setSSHPublicKeyAliasPassword(password);
   }

   public String getSSHPublicKeyAliasPassword() {
       return session.getSSHPublicKeyAliasPassword();
   }

   /**
    * Hands credentials to the session without the veto exception the set variants declare.
    */
   public void passUserID(String userID) {
      session.passUserID(userID);
   }

   public void passUserPassword(String userPassword) {
      session.passUserPassword(userPassword);
   }

   public void passKeyStorePassword(String keyStorePassword) {
       session.passKeyStorePassword(keyStorePassword);
   }

   public void passSSHPublicKeyAliasPassword(String sshKeyPassword) {
       session.passSSHPublicKeyAliasPassword(sshKeyPassword);
   }
   /**
    * A GUI event given to the Terminal goes to the screen's handler.
    */
   public void GUIEvent(GUIEvent GUI) {
      screen.GUIEvent(GUI);
   }

   /**
    * Printing of the screen and of screen collections is done by the screen.
    */
   public void printScreen() {
      screen.printScreen();
   }

   public void printScreenCollection(Vector p) {
      screen.printScreenCollection(p);
   }
/**
 * Sets a flag internally that only applies when
 * the screen object is prepared to handle a print job.
 * If thisPrintingIsOnExit is on = true, then
 * the screen object knows that this print job is
 * being invoked on exit.
 * @param pOption bool true/false.
 */
public void setThisPrintingIsOnExit(boolean pOption){
   // Forwards the on-exit flag so the screen knows how the next print job was started.
   screen.setThisPrintingIsOnExit(pOption);
   return;
}

   /**
    * Page and print option setup run on the screen; the options form passes this Terminal along
    * with the config and environment.
    */
   public void printScreenSetupPage(Config t4j) {
      screen.printScreenSetupPage(t4j);
   }

   public void printScreenSetupOptions(Config t4j, Environment env) {
      screen.printScreenSetupOptions(t4j, env, this);
   }

   /**
    * Header and footer text and placement are screen print properties.
    */
   public String getHeaderText(){
      return screen.getHeaderText();
   }

   public void setHeaderText(String inHeaderText) throws PropertyVetoException {
      screen.setHeaderText(inHeaderText);
   }

   public String getFooterText(){
      return screen.getFooterText();
   }

   public void setFooterText(String inFooterText) throws PropertyVetoException {
      screen.setFooterText(inFooterText);
   }

   public String getHeaderPlace(){
      return screen.getHeaderPlace();
   }

   public void setHeaderPlace(String headerPlace) throws PropertyVetoException {
      screen.setHeaderPlace(headerPlace);
   }

   public String getFooterPlace(){
      return screen.getFooterPlace();
   }

   public void setFooterPlace(String footerPlace) throws PropertyVetoException {
      screen.setFooterPlace(footerPlace);
   }

   /**
    * Skip print dialog flag is a screen print property.
    */
   public boolean isSkipPrintDialog(){
      return screen.isSkipPrintDialog();
   }

   public void setSkipPrintDialog(boolean skipDialog) throws PropertyVetoException {
      screen.setSkipPrintDialog(skipDialog);
   }

   /**
    * Page format and printer job are passed as plain Objects and handed to the screen unchanged.
    */
   public void setPageFormat(java.lang.Object pf){
      screen.setPageFormat(pf);
   }
   public void setPrinterJob(java.lang.Object pj){
      screen.setPrinterJob(pj);
   }

   /**
    * Returns null until the screen exists, so AWT code that asks for the font early does not reach
    * a null screen.
    */
   public Font getFont() {
      if (screen == null) return null;
      else return screen.getFont();
   }
   /**
    * Unlike getFont there is no null guard, so this assumes init has run.
    */
   public RasterFont getRasterFont() {
      return screen.getRasterFont();
   }

   /**
    * Ignored before the screen exists or when font is null; otherwise the screen's font changes,
    * not this panel's.
    */
   public void setFont(Font font) {
      if (screen == null || font == null) return;
      else screen.setFont(font);
   }

   /**
    * Converts a pixel position to a screen row and column using the screen's layout.
    */
   public Point getRowCol(int x, int y) {
      return screen.getRowCol(x, y);
   }

   /**
    * Column and row counts come from the screen's current layout.
    */
   public int getColumns() {
      return screen.getColumns();
   }

   public int getRows() {
      return screen.getRows();
   }

   /**
    * <p>set data to be placed onto the system clipboard.
    */
   boolean setSystemClipboard(String data) {

      // Package-private; the screen's result tells the caller whether the clipboard was set.
      return screen.setSystemClipboard(data);
   }

   /**
    * Selection, marking and box drawing are screen operations.
    */
   public void selectAll() {
      screen.selectAll();
   }
   public Insets getSelected(boolean includeManyCharacters) {
      return screen.getSelected(includeManyCharacters);
   }
   public void drawBox(int keyCode) {
      screen.drawBox(keyCode);
   }
   public void moveBox(int keyCode) {
      screen.moveBox(keyCode);
   }
   public void unMark() {
      screen.unMark();
   }

   /**
    * Clipboard copy, cut and paste run on the screen, which owns the selection.
    */
   public void copyToClipboard() {
      screen.copyToClipboard();
   }

   public void copyToClipboard(boolean mark){
      screen.copyToClipboard(mark);
   }

   public void copyToClipboardAsTable(){
      screen.copyToClipboardAsTable();
   }
   public void cutToClipboard() {
      screen.cutToClipboard();
   }


   public void clearTrimRect() {
      screen.clearTrimRect();
   }

   public void pasteFromClipboard() {
      screen.pasteFromClipboard();
   }

   public void pasteFromClipboard(boolean useFileData) {
      screen.pasteFromClipboard(useFileData);
   }

   /**
    * Lets callers check whether the screen still holds paste data that did not fit.
    */
   public boolean isMorePasteDataAvailable() {
      return screen.isMorePasteDataAvailable();
   }

   /**
    * Keys sent here go to the screen, which passes them on to the session through the
    * SendKeyListener link made in init.
    */
   public void sendKeys(SendKeyEvent skey){
      screen.sendKeys(skey);
   }

   /**
    * The remap listener methods give color and blink remap events to the screen.
    */
   public void remapColor(ColorRemapEvent crEvt) {
      screen.remapColor(crEvt);
   }

   public void remapBlink(BlinkRemapEvent brEvt) {
      screen.remapBlink(brEvt);
   }

   /**
    * Send key listeners are registered on the screen, which raises the key events.
    */
   public synchronized void addSendKeyListener(SendKeyListener l) {
      // Relay to Screen object: listens to the UI for screen based capture

      screen.addSendKeyListener(l);
   }

   public synchronized void removeSendKeyListener(SendKeyListener l) {
      screen.removeSendKeyListener(l);
   }

   /**
    * Screen, screen mouse and screen motion listeners all register on the screen, which raises
    * those events.
    */
   public synchronized void addScreenListener(ScreenListener sl){
      // Relay to Screen object
      screen.addScreenListener(sl);
   }

   public synchronized void removeScreenListener(ScreenListener sl){
      screen.removeScreenListener(sl);
   }

   public synchronized void addScreenMouseListener(ScreenMouseListener sml){
      screen.addScreenMouseListener(sml);
   }

   public synchronized void removeScreenMouseListener(ScreenMouseListener sml){
      screen.removeScreenMouseListener(sml);
   }

   public synchronized void addScreenMotionListener(ScreenMotionListener sml){
      screen.addScreenMotionListener(sml);
   }

   public synchronized void removeScreenMotionListener(ScreenMotionListener sml){
      screen.removeScreenMotionListener(sml);
   }

   /**
    * Registers on the screen rather than this panel, because the screen fills the Terminal and is
    * the component that actually receives mouse input.
    */
   public void addMouseListener(MouseListener l) {
      screen.addMouseListener(l);
   }

   public void removeMouseListener(MouseListener l) {
      screen.removeMouseListener(l);
   }

   /**
    * Mouse motion listeners register on the screen for the same reason.
    */
   public void addMouseMotionListener(MouseMotionListener l) {
      screen.addMouseMotionListener(l);
   }

   public void removeMouseMotionListener(MouseMotionListener l) {
      screen.removeMouseMotionListener(l);
   }

   /**
    * Key listeners attach to the screen, which holds keyboard focus when the Terminal is focused.
    */
   public synchronized void addKeyListener(KeyListener l) {
      // Allow key listener to be driven by external applications
      screen.addKeyListener(l);
   }

   public synchronized void removeKeyListener(KeyListener l) {
      screen.removeKeyListener(l);
   }

   /**
    * The null check lets this run before init has created the screen; in that case the listener is
    * not registered anywhere.
    */
   public synchronized void addFocusListener(FocusListener l) {
      // Relay to Screen object
      if (screen != null)
         screen.addFocusListener(l);
   }

   public synchronized void removeFocusListener(FocusListener l) {
      screen.removeFocusListener(l);
   }

   /**
    * Key events given to the Terminal are handled by the screen.
    */
   public void processKeyEvent(KeyEvent k) {
      screen.processKeyEvent(k);
   }

   /**
    * Focus always goes to the inner screen, so keyboard input reaches the component that turns
    * keys into host data.
    */
   public void requestFocus() {
      screen.requestFocus();
   }

   /**
    * Only receives events because init enabled focus events. When the Terminal gains focus it
    * passes it on to the screen through requestFocus. Focus lost needs no action, and the event is
    * not given to the superclass handler.
    */
   protected void processFocusEvent(FocusEvent e) {
      // Pass gained focus on to the screen
      switch(e.getID()) {
         case FocusEvent.FOCUS_GAINED:
            requestFocus();
            break;
         case FocusEvent.FOCUS_LOST:
         default:
            break;
      }
   }

   /**
    * <p>Returns the trace name associated with this component.
    * @return String associated with this component's trace name.
    */
   public String getTraceName() {
      // Returns the same text as TRACE_NAME.
      return "Terminal";
   }

 /**
  * Writes the same sessionID property to the screen and then to the session. A veto is caught and
  * ignored, so if the screen vetoes, the session is left unchanged.
  */
 private void setCorrelator(String sessID){
    try {
       screen.setProperty("sessionID", sessID);
       session.setProperty("sessionID", sessID);
    } catch (PropertyVetoException pve) {
    }
 }

   /**
    * Sets the superclass level first, then each part that exists, so a call before init only
    * changes the superclass.
    */
   public void setTraceLevel(int traceLevel) throws PropertyVetoException {
      super.setTraceLevel(traceLevel);
      if (session != null)
         session.setTraceLevel(traceLevel);
      if (screen != null)
         screen.setTraceLevel(traceLevel);
   }

   /**
    * Transport events given to the Terminal are handled by the session.
    */
   public void transportHandler(TransportEvent TPE) {
      session.transportHandler(TPE);
   }

   /**
    * The ECL session comes from the session; dispose and stopCommunication use its host id with
    * the active session manager.
    */
   public ECLSession getECLSession() {
      return (session.getECLSession());
   }

   /**
    * <p>Allows external applications to get access to the underlying
    * session object associated with this Terminal object
    * <p>@return A session object if one was constructed, otherwise null
    */
   public Session getSession() {
      // Returns the internal session itself, so changes made through it bypass the Terminal's
      // forwarding methods.
      return (session);
   }

   /**
    * Setter for IMEAutoStart. Specifies whether input method editors
    * starts automatically when session has DBCS capabilities.
    */
   public void setIMEAutoStart(boolean newState)
   throws PropertyVetoException {
      // IME auto start is a screen property.
      screen.setIMEAutoStart(newState);
   }

   /**
    * Getter for IMEAutoStart. True if input method editors starts
    * automatically when session has DBCS capabilities.
    */
   public boolean isIMEAutoStart() {
      return (screen.isIMEAutoStart());
   }


   /**
    * License server settings are stored by the session.
    */
   public void   setLUMPort( int serverPort ) throws PropertyVetoException {
       session.setLUMPort(serverPort);
   }


   public  int   getLUMPort(){
       return session.getLUMPort();
   }



   public void    setServiceMgrHost( String host ) throws PropertyVetoException {
       session.setServiceMgrHost(host);
   }


   public String   getServiceMgrHost(){
       return session.getServiceMgrHost();
   }





   public void    setLUMLicensing( String host ) throws PropertyVetoException {
       session.setLUMLicensing(host);
   }


   public String   getLUMLicensing(){
       return session.getLUMLicensing();
   }





   public void    setLUMServer( String host ) throws PropertyVetoException {
       session.setLUMServer(host);
   }


   public String   getLUMServer(){
       return session.getLUMServer();
   }

   /**
    * Setter for Arabic Level 7 symmetric swapping.
    * @param newState boolean True if Arabic Level 7 recive/send mirroring
    *                         should be enabled
    * @exception PropertyVetoException Thrown if the change is vetoed.
    */
   public void setSymmetricSwapEnabled(boolean newState)
   throws PropertyVetoException {
      // Arabic symmetric and numeric swap flags are session properties.
      session.setSymmetricSwapEnabled(newState);
   }


   /**
    * Getter for Arabic Level 7 symmetric swapping state.
    * @return boolean Returns true if Arabic level 7 symmetric swapping
    * is enabled.
    */
   public boolean isSymmetricSwapEnabled(){
      return session.isSymmetricSwapEnabled();
   }


   /**
    * Setter for Arabic Level 7 numeric swapping.
    * @param newState boolean True if Arabic level 7 numeric swapping
    * should be enabled
    * @exception PropertyVetoException Thrown if the change is vetoed.
    */
   public void setNumericSwapEnabled(boolean newState)
   throws PropertyVetoException {
      session.setNumericSwapEnabled(newState);
   }


   /**
    * Getter for Arabic Level 7 numeric swapping state.
    * @return boolean Returns true if Arabic Level 7 numeric swapping
    * is enabled.
    */
   public boolean isNumericSwapEnabled() {
      return session.isNumericSwapEnabled();
   }

   /**
    * Loads the SSL implementation by name the first time it is needed. If loading fails the field
    * stays null, null is returned, and the next call tries again.
    */
   private HODSSLIntf getHODSSLIntf() {
      if (hodSSLIntf == null) {
         try {
            hodSSLIntf = (HODSSLIntf)Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl").newInstance();
         } catch (Exception e) {}
      }
      return hodSSLIntf;
   }

   /**
    * Sets the cursor on the screen, then tells the screen text to use it. resetUserDefinedCursor
    * undoes both steps in the same order.
    */
   public void setUserDefinedCursor(Cursor toSet) {
      screen.setCursor(toSet);
      screen.getScreenText().useUserDefinedCursor(true);
   }

   /**
    * Restores the default cursor and clears the flag, so the screen text stops using the custom
    * cursor.
    */
   public void resetUserDefinedCursor() {
      screen.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      screen.getScreenText().useUserDefinedCursor(false);
   }

   /**
    * The screen image and off-screen updates come from the screen's text component.
    */
   public Image getScreenImage() {
      return screen.getScreenText().getScreenImage();
   }

   /**
    * Gives the update to the screen text with the target graphics; the second form adds a flag for
    * image file output.
    */
   public void updateOffscreenImage(ECLPSUpdate updateEvent, Graphics graphics, boolean indicator) {
      screen.getScreenText().updateOffScreen(updateEvent, graphics, indicator);
   }

   public void updateOffscreenImage(ECLPSUpdate updateEvent, Graphics graphics, boolean repaint, boolean imageFileOutput) {
      screen.getScreenText().updateOffScreen(updateEvent, graphics, repaint, imageFileOutput);
   }

   /**
    * Pixel width and height come from the screen text, not from the Terminal's own bounds.
    */
   public int getScreenWidth() {
      return screen.getScreenText().getScreenWidth();
   }

   public int getScreenHeight() {
      return screen.getScreenText().getScreenHeight();
   }

   /**
    * Sets the printCollectionOnExit property.
    * @param v Boolean flag.
    */
   public void setPrintCollectionOnExit(boolean v)
         throws PropertyVetoException {
      // The print-collection-on-exit flag is a screen property.
      screen.setPrintCollectionOnExit(v);
   }

   /**
    * Gets the printCollectionOnExit property.
    * @return The printCollectionOnExit property.
    */
   public boolean isPrintCollectionOnExit() {
      return screen.isPrintCollectionOnExit();
   }

   /**
    * Replaces the public data field; the Terminal does nothing else with the value.
    */
   public void setDefaultKeyMapData(com.ibm.eNetwork.beans.HOD.keyremap.Data data) {
      this.data = data;
   }

   /**
    * The P12 file path is a session property.
    */
   public String getSSLP12FilePath() {
	   return session.getSSLP12FilePath();
   }

   public void setSSLP12FilePath(String v) throws PropertyVetoException {
	   session.setSSLP12FilePath(v);
   }
}
