/*
 * A panel bean that pairs an FTP session, which holds connection settings and talks to the server,
 * with an FTP screen, which shows the file lists and turns user actions into commands. init wires
 * them in a loop: session property, status and file-list events flow to the screen, and the
 * screen's command events come back to command(), which passes them to the session under a lock on
 * it. Almost every property accessor forwards to the session; view, OPR and confirm-delete
 * settings, input listeners and file actions go to the screen. startCommunication may first run an
 * SSL client-certificate prompt, loaded by reflection, whose answer decides whether the session
 * connects.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.HODSSLCESourceIntf;
import com.ibm.eNetwork.HOD.HODSSLCommEventIntf;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandListener;
import com.ibm.eNetwork.beans.HOD.event.FTPFileListListener;
import com.ibm.eNetwork.beans.HOD.event.FTPFileProgressListener;
import com.ibm.eNetwork.beans.HOD.event.FTPScreenListener;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

public class FTPTerminal extends HODPanelBean implements FTPSessionInterface, FTPCommandListener {

/**
     * This constructor is used if the bean is to be instantiated by
     * Bean Box type apps.
     */
    public FTPTerminal() {
      // Uses screen before any code in this constructor assigns it, so it assumes the implicit
      // superclass constructor has already run init; the session and screen fields have no
      // initializers, so values set during superclass construction are kept.
      screen.initAsBean();
}

    /**
     * This constructor is used if the bean is to be created programmatically.
     */
    public FTPTerminal(java.util.Properties p) throws java.beans.PropertyVetoException {
      super(p);
     }

    /**
     *  Creates the session and the screen and lays out the screen.
     */
    protected void init() {
      // Both beans get this terminal and the same properties object, so they start from one shared
      // set of settings.
      session = new FTPSession(this, properties);
      screen = new FTPScreen(this, properties);

    // the screen listens for property changes fired by the session
    ((HODBean)session).addPropertyChangeListener(screen);

	  // Status and file-list events raised by the session update the screen directly, without
	  // passing through this bean.
	  session.addFTPStatusListener(screen);
	  session.addFTPFileListListener(screen);
	  // Closes the loop: user actions on the screen arrive at command() here and are forwarded to
	  // the session, so the screen never calls the session itself.
	  screen.addFTPCommandListener(this);

	  // Zero gaps let the screen fill the whole panel as its only child.
	  setLayout(new BorderLayout(0, 0));
	  add("Center", screen);

    }

    /**
     * Initializes the properties in HODPanelBean with the values from
     * FTPTerminalDefaults.java
     */
    protected java.util.Properties initDefaults() {
      // Supplies the superclass with the same table that defaults() returns, so programmatic and
      // builder-created beans start from the same values.
      return defaults();
    }

    /**
     * Loads up the current defaults from the FTPTerminalDefaults.java.
     * @return Current defaults
     */
    public static java.util.Properties defaults() {
      return com.ibm.eNetwork.beans.HOD.FTPTerminalDefaults.defaults();
    }
    
    public java.util.Properties getProperties()
  {
    // Returns the field itself, the object that was also handed to the session and screen in init.
    return properties;
  }

    /**
     * Disposes the screen, the session and this bean.
     */
    public void dispose() {
      // Screen first, then session, then this panel's own resources.
      screen.dispose();
      session.dispose();
      super.dispose();
    }

    /**
     * Adds a vetoable change listener to the session and screen beans.
     * @param vcl Listener.
     */
    public void addVetoableChangeListener(VetoableChangeListener vcl) {
      ((HODBean)session).addVetoableChangeListener(vcl);
      // Registered on the two inner beans instead of this panel, so a veto listener sees changes
      // from whichever bean owns the property; this panel's own listener list is not touched.
      screen.addVetoableChangeListener(vcl);
    }

    /**
     * Removes a vetoable change listener from the session and screen beans.
     * @param vcl Listener.
     */
    public void removeVetoableChangeListener(VetoableChangeListener vcl) {
      ((HODBean)session).removeVetoableChangeListener(vcl);
      screen.removeVetoableChangeListener(vcl);
    }

    /**
     * Adds a Property change listener to the session and screen beans.
     * @param pcl Listener.
     */
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
      ((HODBean)session).addPropertyChangeListener(pcl);
      // Also covers properties the session fires, which the screen already hears through its own
      // registration in init.
      screen.addPropertyChangeListener(pcl);
    }

    /**
     * Removes a Property change listener from the session and screen beans.
     * @param pcl Listener.
     */

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
      ((HODBean)session).removePropertyChangeListener(pcl);
      screen.removePropertyChangeListener(pcl);
    }

    /**
     * Adds a event communication listener to the Session bean.
     * @param l Listener.
     */
    public void addCommListener(CommListener l) {
      // Communication events come only from the session; the screen does not take comm listeners.
      session.addCommListener(l);
    }

    /**
     * The FTP status, progress and file-list listener methods below register directly on the
     * session, so events reach callers with no relay through this bean.
     */
    public void addFTPStatusListener(FTPStatusListener listener) {
      session.addFTPStatusListener( listener );
    }

    public void removeFTPStatusListener( FTPStatusListener listener) {
      session.removeFTPStatusListener( listener );
    }

    public void addFTPFileProgressListener(FTPFileProgressListener listener) {
      session.addFTPFileProgressListener( listener );
    }

    public void removeFTPFileProgressListener( FTPFileProgressListener listener) {
      session.removeFTPFileProgressListener( listener );
    }

    public void addFTPFileListListener(FTPFileListListener listener) {
      session.addFTPFileListListener( listener );
    }

    public void removeFTPFileListListener( FTPFileListListener listener) {
      session.removeFTPFileListListener( listener );
    }

    /**
     * Adds a trace listener to this bean and to the FTP session and screen beans.
     * @param tl TraceListener
     */
    public void addTraceListener(TraceListener tl) {
      // This bean's own list is updated first; the null checks let a trace listener be added
      // before init has created the session or screen.
      super.addTraceListener(tl);
      if (session != null) {
        ((HODBean)session).addTraceListener(tl);
      }
      if (screen != null) {
        screen.addTraceListener(tl);
      }
    }

    /**
     * Removes a trace listener from this bean and from the FTP session and screen beans.
     * @param tl TraceListener
     */
    public void removeTraceListener(TraceListener tl) {
      // Removes from the same three beans that addTraceListener uses.
      super.removeTraceListener(tl);
      ((HODBean)session).removeTraceListener(tl);
      screen.removeTraceListener(tl);
    }

    /**
     * Removes a event communication listener from the Session bean.
     * @param l Listener.
     */
    public void removeCommListener(CommListener l) {
      session.removeCommListener(l);
    }


    /**
     * Decides whether a client-certificate prompt must run before connecting, runs it if so, then
     * starts the session unless the prompt handler returns false. Example: SSL on, certificate
     * provided and not yet prompted, prompt-before-connect on, how-often "only once", source "in
     * URL", URL set, password empty, hash set; no branch sets the flag, so the session connects
     * with no prompt.
     */
    public void startCommunication() {
      // Defaults mean "connect without prompting"; connectAllowed stays true unless the prompt
      // handler returns false, including when loading or running it throws.
      boolean doSSLOKHandler = false;
      boolean connectAllowed = true;
      boolean ssl = isSSL();
      boolean sslCertificateProvided = isSSLCertificateProvided();
      boolean sslCertificatePrompted = isSSLCertificatePrompted();
      boolean sslCertificatePromptBeforeConnect = isSSLCertificatePromptBeforeConnect();

     // A prompt is considered only when all four hold: not already prompted, SSL on, a client
     // certificate provided, and prompt-before-connect on. Any other combination goes straight to
     // the connect step.
     if (!sslCertificatePrompted)
     {
         if (ssl)
         {
            if (sslCertificateProvided)
            {
               if (sslCertificatePromptBeforeConnect)
               {
                  // How-often and source are compared with fixed strings; a value matching none of
                  // the three how-often names, or neither source name, leaves the flag false and
                  // skips the prompt.
                  boolean promptEachConnect = getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
                  boolean promptFirstConnect = getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
                  boolean promptOnlyOnce = getSSLCertificatePromptHowOften().equals("SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
                  boolean sourceInURL = getSSLCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_URL");
                  boolean sourceInCSP = getSSLCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP");
                  // "Each connect" always prompts, whatever the certificate source.
                  if (promptEachConnect)
                  {
                     doSSLOKHandler = true;
                  }
                  else if (promptFirstConnect)
                  {
                     // "First connect" from a URL prompts when there is no URL, when the SSL
                     // helper cannot be loaded, or when the helper has no cached password for that
                     // URL.
                     if (sourceInURL)
                     {
                        String sslCertificateURL = getSSLCertificateURL();
                        if (sslCertificateURL == null || sslCertificateURL.equals(""))
                        {
                           doSSLOKHandler = true;
                        }
                        else if (getHODSSLIntf() != null)
                        {
                           // Reads the field directly because the getHODSSLIntf() call just above
                           // has filled it.
                           doSSLOKHandler = (! hodSSLIntf.isPasswordCached(sslCertificateURL));
                        }
                        else
                        {
                           doSSLOKHandler = true;
                        }
                     }
                     else if (sourceInCSP)
                     {
                        // From the CSP source, prompts unless the helper reports that this session
                        // name was already prompted; a missing helper forces the prompt.
                        if (getHODSSLIntf() != null)
                        {
                           doSSLOKHandler = (!hodSSLIntf.isSessionPrompted(getSessionName()));
                        }
                        else
                        {
                           doSSLOKHandler = true;
                        }
                     }
                  }
                  else if (promptOnlyOnce)
                  {
                     // "Only once" from a URL prompts when the URL is empty, or when both the
                     // stored password and the hash are empty; having either one skips the prompt.
                     if (sourceInURL)
                     {
                        String sslCertificateURL = getSSLCertificateURL();
                        String sslCertificatePassword = getSSLCertificatePassword();
                        String sslCertificateHash = getSSLCertificateHash();
                        if (sslCertificateURL == null || sslCertificateURL.equals(""))
                        {
                           doSSLOKHandler = true;
                        }
                        else if ((sslCertificatePassword == null || sslCertificatePassword.equals("")) && (sslCertificateHash == null || sslCertificateHash.equals("")))
                        {
                           doSSLOKHandler = true;
                        }
                     }
                     else if (sourceInCSP)
                     {
                        // "Only once" from the CSP source relies only on the stored hash: empty or
                        // null means prompt.
                        String sslCertificateHash = getSSLCertificateHash();
                        if (sslCertificateHash == null || sslCertificateHash.equals(""))
                        {
                           doSSLOKHandler = true;
                        }
                     }
                  }
               }
            }
         }
      }

      // implement the SSL ok handler
      if (doSSLOKHandler)
      {
         try
         {
            // Both classes are loaded by name at run time, so if either is absent the failure is a
            // caught exception here and the connect still goes ahead.
            Class sslOKHandlerClass = Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCESourceImplFTPTerminal");
            Object objo = sslOKHandlerClass.newInstance();
            HODSSLCESourceIntf sslcesi = (HODSSLCESourceIntf)objo;
            // The source object is given this terminal before the handler uses it.
            sslcesi.setSource(this);
            Class hodsslceiClass = Class.forName("com.ibm.eNetwork.HOD.ssl.HODSSLCommEventImpl");
            HODSSLCommEventIntf handler = (HODSSLCommEventIntf)hodsslceiClass.newInstance();
            // The handler's boolean result is what gates the connect below; the comm event and the
            // first argument are passed as null.
            connectAllowed = handler.handleCommEventOK(null, Environment.createEnvironment(), null,sslcesi );
         }
         catch (Exception e)
         {
            // Any failure is only printed; connectAllowed keeps its true default.
            System.out.println("FTPTerminal.startCommunication(): Exception: " + e);
         }
      }
      if (connectAllowed)
      {
         // Skipped only when the prompt handler returned false.
         session.startCommunication();
      }


  }


    

    public void stopCommunication() {
      session.stopCommunication();
    }

    public void cancelLogin() {
      session.cancelLogin();
    }

    /**
     * Mouse, key and focus listeners register on the screen, the visible child, since it receives
     * the input events.
     */
    public void addMouseListener(MouseListener l) {
      screen.addMouseListener(l);
    }

    public void removeMouseListener(MouseListener l) {
      screen.removeMouseListener(l);
    }

    public void addMouseMotionListener(MouseMotionListener l) {
      screen.addMouseMotionListener(l);
    }

    public void removeMouseMotionListener(MouseMotionListener l) {
      screen.removeMouseMotionListener(l);
    }

    public synchronized void addKeyListener(KeyListener l) {
      screen.addKeyListener(l);
    }

    public synchronized void removeKeyListener(KeyListener l) {
      screen.removeKeyListener(l);
    }

    public synchronized void addFocusListener(FocusListener l) {
      // Ignored when the screen does not exist yet, so a listener added before init is dropped
      // without error.
      if (screen == null){
         return;		
      }		
      screen.addFocusListener(l);
    }

    public synchronized void removeFocusListener(FocusListener l) {
      screen.removeFocusListener(l);
    }

    public void requestFocus() {
      // Focus requests go to the screen so keyboard input lands on its components.
      screen.requestFocus();
    }

    /**
     * Does not call the superclass method: a focus gain on the panel is redirected to the screen,
     * and every other focus event is dropped.
     */
    protected void processFocusEvent(FocusEvent e) {
        if (e.getID() == FocusEvent.FOCUS_GAINED) {
          requestFocus();
        }
    }

    public String getTraceName() {
      // Fixed name used to tag trace output from this bean.
      return TRACE_NAME;
    }

  /**
   * Sets the same sessionID property on screen and session; a veto from the screen throws before
   * the session is updated, and the veto is swallowed.
   */
  private void setCorrelator(String correlator) {
    try {
      screen.setProperty("sessionID", correlator);
      ((HODBean)session).setProperty("sessionID", correlator);
    } catch (PropertyVetoException e) {
      // ignored
    }
  }

  public void setTraceLevel(int level) throws PropertyVetoException {
    // Sets this bean's level first, then the inner beans' levels; the null checks allow a call
    // before init.
    super.setTraceLevel(level);
    if (session != null) {
      ((HODBean)session).setTraceLevel(level);
    }
    if (screen != null) {
      screen.setTraceLevel(level);
    }
  }


    public void setHost(String name) throws PropertyVetoException {
      session.setHost(name);
    }

    public String getHost() {
      return session.getHost();
    }

    public void setPort(int port) throws PropertyVetoException {
      session.setPort(port);
    }

    public int getPort() {
      return session.getPort();
    }

    public void setAnonymousLogin(boolean anonymous) throws PropertyVetoException {
      session.setAnonymousLogin(anonymous);
    }

    public boolean isAnonymousLogin() {
      return session.isAnonymousLogin();
    }

    public void setEmailAddress(String emailAddress) throws PropertyVetoException {
      session.setEmailAddress(emailAddress);
    }

    public String getEmailAddress() {
      return session.getEmailAddress();
    }


  public void setUserid(String userid) throws PropertyVetoException {
    session.setUserid(userid);
  }

  public String getUserid() {
    return session.getUserid();
  }

    public void setPassword(String password) throws PropertyVetoException {
      session.setPassword(password);
    }

    public void setAccount(String account) throws PropertyVetoException {
      session.setAccount(account);
    }

    public String getAccount() {
      return session.getAccount();
    }

    public void setAutoConnect(boolean autoConnect) throws PropertyVetoException {
      session.setAutoConnect(autoConnect);
    }

    public boolean isAutoConnect() {
      return session.isAutoConnect();
    }

    public boolean isDisplayLoginPrompt() {
      return session.isDisplayLoginPrompt();
    }

    public void setEnableSocks(boolean enableSocks) throws PropertyVetoException {
      session.setEnableSocks(enableSocks);
    }

    public boolean isEnableSocks() {
      return session.isEnableSocks();
    }

    public void setSocksHost(String socksHost) throws PropertyVetoException {
      session.setSocksHost(socksHost);
    }

    public String getSocksHost() {
      return session.getSocksHost();
    }

    public void setSocksPort(int socksPort) throws PropertyVetoException {
      session.setSocksPort(socksPort);
    }

    public int getSocksPort() {
      return session.getSocksPort();
    }

  public String getSocksV4UserID(){
    return session.getSocksV4UserID();
  }
  public void setSocksV4UserID(String id) {
    session.setSocksV4UserID(id);
  }

  public void setLocalHome(String localHome) throws PropertyVetoException {
    session.setLocalHome(localHome);
  }

  public String getLocalHome() {
    return session.getLocalHome();
  }


  public void setRemoteHome(String remoteHome) throws PropertyVetoException {
    session.setRemoteHome(remoteHome);
  }

  public String getRemoteHome() {
    return session.getRemoteHome();
  }

  /**
   * OPR is held by the screen, not the session.
   */
  public void setOPR(String opr) throws PropertyVetoException {
    screen.setOPR(opr);
  }

  public String getOPR() {
    return screen.getOPR();
  }

  public void setDefaultMode(String defaultMode) throws PropertyVetoException {
    session.setDefaultMode(defaultMode);
  }

  public String getDefaultMode() {
    return session.getDefaultMode();
  }

  public void setSSL(boolean ssl) throws PropertyVetoException  {
    session.setSSL(ssl);
  }

  public boolean isSSL() {
    return session.isSSL();
  }


  /**
   * True only for the SOCKS v5, HTTP and SOCKS v5-then-v4 proxy types; every other value,
   * including SOCKS v4 alone, gives false.
   */
  public boolean isProxy() {
    if (session.getProxyType().equals("SESSION_PROXY_SOCKS_V5") ||
        session.getProxyType().equals("SESSION_PROXY_HTTP") ||
        session.getProxyType().equals("SESSION_PROXY_SOCKS_V5_THEN_V4")
       )
       return true;
    else
      return false;
  }




  public void setSecurityProtocol(String securityProtocol) throws PropertyVetoException {
    session.setSecurityProtocol(securityProtocol);
  }

  public String getSecurityProtocol() {
    return session.getSecurityProtocol();
  }

  public void setSSLServerAuthentication(boolean authentication) throws PropertyVetoException  {
    session.setSSLServerAuthentication(authentication);
  }

  public boolean isSSLServerAuthentication() {
    return session.isSSLServerAuthentication();
  }

  public void setSSLBrowserKeyringAdded(boolean clientAuthentication) throws PropertyVetoException { 
    session.setSSLBrowserKeyringAdded(clientAuthentication);
  } 

  public boolean isSSLBrowserKeyringAdded() { 
    return session.isSSLBrowserKeyringAdded();
  }

  public void setSSLCertificateProvided(boolean clientCertificateProvided) throws PropertyVetoException {  
    session.setSSLCertificateProvided(clientCertificateProvided);
  } 

  public boolean isSSLCertificateProvided() { 
    return session.isSSLCertificateProvided();
  } 

  public void setSSLCertificateSource(String clientKeyringSource) throws PropertyVetoException { 
    session.setSSLCertificateSource(clientKeyringSource);
  } 

  public String getSSLCertificateSource()  { 
    return session.getSSLCertificateSource();
  }

  public void setSSLCertificateURL(String clientKeyringURL) throws PropertyVetoException {  
    session.setSSLCertificateURL(clientKeyringURL);
  }


  public String getSSLCertificateURL() { 
    return session.getSSLCertificateURL();
  }

  public void setSSLCertificatePassword(String clientKeyringPassword) throws PropertyVetoException { 
    session.setSSLCertificatePassword(clientKeyringPassword);
  }

  public String getSSLCertificatePassword() { 
    return session.getSSLCertificatePassword();
  }

  public void setSSLCertificateName(String clientCertificateName) throws PropertyVetoException {  
    session.setSSLCertificateName(clientCertificateName);
  }

  public String getSSLCertificateName() { 
    return session.getSSLCertificateName();
  }

  public void setSSLCertificatePromptHowOften(String clientKeyringHowOften) throws PropertyVetoException{
    session.setSSLCertificatePromptHowOften(clientKeyringHowOften);
  }

  public String getSSLCertificatePromptHowOften() {
    return session.getSSLCertificatePromptHowOften();
  }

  public void setSSLCertificatePromptBeforeConnect(boolean clientPromptBeforeConnect) throws PropertyVetoException {
    session.setSSLCertificatePromptBeforeConnect(clientPromptBeforeConnect);
  }

  public boolean isSSLCertificatePromptBeforeConnect() {
    return session.isSSLCertificatePromptBeforeConnect();
  }

  public void setSSLCertificateHash(String clientKeyringHash) throws PropertyVetoException {  
    session.setSSLCertificateHash(clientKeyringHash);
  } 

  public String getSSLCertificateHash() {
    return session.getSSLCertificateHash();
  } 

  public void setSSLCertificatePrompted(boolean clientCertificatePrompted) throws PropertyVetoException {  
    session.setSSLCertificatePrompted(clientCertificatePrompted);
  } 

  public boolean isSSLCertificatePrompted() { 
    return session.isSSLCertificatePrompted();
  } 

  public void setSSLCertificateRemembered(boolean clientCertificateRemembered) throws PropertyVetoException {
    session.setSSLCertificateRemembered(clientCertificateRemembered);
  }

  public boolean isSSLCertificateRemembered() {
    return session.isSSLCertificateRemembered();
  } 

  public void setIgnoreWellKnownTrustedCAs(boolean ignorewellKnownTrustedCAs) throws PropertyVetoException {
    session.setIgnoreWellKnownTrustedCAs(ignorewellKnownTrustedCAs);
  } 

  public boolean isIgnoreWellKnownTrustedCAs() {
    return session.isIgnoreWellKnownTrustedCAs();
  } 

  /**
   * The field initializer runs after the superclass constructor, so this reference always starts
   * null and is filled lazily.
   */
  private HODSSLIntf hodSSLIntf = null;
  /**
   * Loads the SSL helper by name on first use and keeps it. On failure the exception is printed
   * and null is returned; the field stays null, so the next call tries again.
   */
  private HODSSLIntf getHODSSLIntf() {
    if (hodSSLIntf == null) {
      try {
        Class hodSSLImplClass = Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl");
        hodSSLIntf = (HODSSLIntf)hodSSLImplClass.newInstance();
      }catch (Exception e) {
        System.out.println("FTPTerminal.getHODSSLIntf(): Exception: " + e);
      }
    }
    return hodSSLIntf;
  }

  public String getKeyStoreFilePath() {
    return session.getKeyStoreFilePath();
  }

  public String getKeyStorePassword() {
    return session.getKeyStorePassword();
  }

  public String getKeyAlias() {
    return session.getKeyAlias();
  }

  public String getKeyAliasPassword(){
    return session.getKeyAliasPassword();
  }

  public String getProtocolType(){
    return session.getProtocolType();
  }

  public boolean isSSH(){
    return session.isSSH();
  }

  public boolean isUsePublicKeyAuthentication(){
    return session.isUsePublicKeyAuthentication();
  }
	
  public void setKeyStoreFilePath(String keyStoreFilePath) throws PropertyVetoException {
    session.setKeyStoreFilePath(keyStoreFilePath);
  }

  public void setKeyStorePassword(String keyStorePassword) throws PropertyVetoException {
    session.setKeyStorePassword(keyStorePassword);
  }

  public void setKeyAlias(String keyAlias) throws PropertyVetoException{
    session.setKeyAlias(keyAlias);
  }

  public void setKeyAliasPassword(String keyAliasPassword) throws PropertyVetoException{
    session.setKeyAliasPassword(keyAliasPassword);
  }

  public void setProtocolType(String protocolType) throws PropertyVetoException{
    session.setProtocolType(protocolType);
  }

  /**
   * SSH prompt notifications and the pass* methods below forward values entered in a prompt
   * straight to the session.
   */
  public void notifyFromSSHPrompt() throws PropertyVetoException{
    session.notifyFromSSHPrompt();
  }

  public void passUserid(String userid){
    session.passUserid(userid);
  }

  public void passPassword(String password){
    session.passPassword(password);
  }

  public void passKeyStorePassword(String keyStorePass){
    session.passKeyStorePassword(keyStorePass);
  }

  public void passKeyAliasPassword(String keyAliasPass){
    session.passKeyAliasPassword(keyAliasPass);
  }

  public void setPASV(String PASV) throws PropertyVetoException {
    session.setPASV(PASV);
  }

  /**
   * Returns a String, not a boolean, exactly as the session gives it.
   */
  public String isPASV() {
    return session.isPASV();
  }

	
  public void setXferType(boolean xferType) throws PropertyVetoException {
    session.setXferType(xferType);
  }

  public boolean isXferType() {
    return session.isXferType();
  }

  public void setBIDIReorder(boolean bidiReorder) throws PropertyVetoException {
    session.setBIDIReorder(bidiReorder);
  }

  public boolean isBIDIReorder() {
    return session.isBIDIReorder();
  }

  public void setHostType( String hostType ) throws PropertyVetoException {
    session.setHostType(hostType);
  }

  public String getHostType() {
    return session.getHostType();
  }

  public void setUTF8Language( String language ) throws PropertyVetoException {
    session.setUTF8Language(language);
  }

  public String getUTF8Language() {
    return session.getUTF8Language();
  }

  public void setConfirmDelete(boolean confirm) throws PropertyVetoException {
    // Confirm-delete belongs to the screen, which performs deletes.
    screen.setConfirmDelete(confirm);
  }

  public boolean isConfirmDelete() {
    return screen.isConfirmDelete();
  }

    public void setSessionName(String sessionName) throws PropertyVetoException {
      session.setSessionName(sessionName);
    }


    public String getSessionName() {
      return session.getSessionName();
    }

    public void setDisplaySessionName(String sessionName) throws PropertyVetoException {
      session.setDisplaySessionName(sessionName);
    }

    public String getDisplaySessionName() {
      return session.getDisplaySessionName();
    }

    public boolean isSessionBusy() {
      return session.isSessionBusy();
    }

    public void setAsciiTypes(String asciiTypes) throws PropertyVetoException {
    	session.setAsciiTypes(asciiTypes);
    }

    public String getAsciiTypes() {
      return session.getAsciiTypes();
    }

    public String getTransferLists() {
      return session.getTransferLists();
    }

    public void setTransferLists(String transferLists) throws PropertyVetoException {
    	session.setTransferLists(transferLists);
    }

    public java.util.Vector getFileEntries(){
	    // Passes this terminal to the screen along with the request.
	    return screen.getFileEntries(this);
    }
	public void setAddToTransferList(boolean addToTransferList){
		screen.setAddToTransferList(addToTransferList);
	}
	
	public boolean isRemoteSelected(){
		return screen.isRemoteSelected();
	}
	/**
	 * Hands the raw ASCII-types string to the session for conversion.
	 */
	public void asciiTypesStringToVector(String ascii){
		session.asciiTypesStringToVector(ascii);
	}

    public void setAutoReconnect(boolean autoReconnect) throws PropertyVetoException {
      session.setAutoReconnect(autoReconnect);
    }

    public boolean isAutoReconnect() {
      return session.isAutoReconnect();
    }

    public void setTimeout(int timeout) throws PropertyVetoException {
      session.setTimeout(timeout);
    }

    public int getTimeout() {
      return session.getTimeout();
    }

    public void setDelay(int delay) throws PropertyVetoException {
      session.setDelay(delay);
    }

    public int getDelay() {
      return session.getDelay();
    }

    public void setRetries(int retries) throws PropertyVetoException {
      session.setRetries(retries);
    }

    public int getRetries() {
      return session.getRetries();
    }

  public String getProxyType(){
    return session.getProxyType();
  }

  public void setProxyType(String value) throws PropertyVetoException {
    session.setProxyType( value);
  }

  public String getProxyServerName(){
    return session.getProxyServerName();
  }

  public void setProxyServerName(String value) throws PropertyVetoException {
    session.setProxyServerName( value);
  }

  public String getProxyServerPort(){
    return session.getProxyServerPort();
  }

  public void setProxyServerPort(String value) throws PropertyVetoException {
    session.setProxyServerPort( value);
  }

  public String getProxyUserID(){
    return session.getProxyUserID();
  }

  public void setProxyUserID(String value) throws PropertyVetoException {
    session.setProxyUserID( value);
  }

  public String getProxyUserPassword(){
    return session.getProxyUserPassword();
  }

  public void setProxyUserPassword(String value) throws PropertyVetoException {
    session.setProxyUserPassword( value);
  }

  public String getProxyAuthenMethod(){
    return session.getProxyAuthenMethod();
  }

  public void setProxyAuthenMethod(String value) throws PropertyVetoException {
    session.setProxyAuthenMethod( value);
  }

  public void setQUOTE(String quote) throws PropertyVetoException {
    session.setQUOTE(quote);
  }

  public String getQUOTE() {
    return session.getQUOTE();
  }

  public void setView(String isStackedView) throws PropertyVetoException {
    // Takes the string form used by stackedView ("true") and sideBySideView ("false").
    screen.setView(isStackedView);
  }

  public String getView()  {
    return screen.getView();
  }

    public Session getSession() {
      return session.getSession();
    }

    public ECLSession getECLSession() {
      return session.getECLSession();
    }

    public void setCodePage(String cp)throws Exception {
      session.setCodePage(cp);
    }

    public String getCodePage() {
      return session.getCodePage();
    }

    public void setSessionID(String sessionID)throws Exception {
      session.setSessionID(sessionID);
    }

    public String getSessionID()  {
      return session.getSessionID();
    }

    /**
     * Setter For sessionType Property
     */
    public void setSessionType(String sessionType)throws Exception {
      session.setSessionType(sessionType);
    }

    /**
     * Getter For sessionType Property
     */
    public String getSessionType() {
      return session.getSessionType();
    }

    /**
     * Getter For DeviceNameReady Property
     */
    public boolean isDeviceNameReady() {
      return session.isDeviceNameReady();
    }

    /**
     * Getter For DeviceName Property
     */
    public String getDeviceName() {
      return session.getDeviceName();
    }

    public boolean isWorkstationIDReady() {
      return session.isWorkstationIDReady();
    }

    public String getWorkstationID() {
      return session.getWorkstationID();
    }

  public void addOIAListener(OIAListener oial)  {
    session.addOIAListener(oial);
  }

  public void removeOIAListener(OIAListener oial)  {
    session.removeOIAListener(oial);
  }


  //-----------------------------------------------------
  // FTPSessionInterface Interface Methods.
  //-----------------------------------------------------

  /**
   * Returns FTP Session.
   */
  public FTPSession getFTPSession() {
    return session.getFTPSession();

  }

  /**
   * Returns FTP Screen
   */
  public FTPScreen getFTPScreen() {
    // Returns the field created in init, not a value from the session.
    return screen;
  }

  /**
   * This method returns the current status of the communications
   */
  public int getCommStatus() {
    return session.getCommStatus();
  }

  public boolean isCommStarted(){
    return session.isCommStarted();
  }


  /**
   * Interface Method
   */
  public void command(FTPCommandEvent fce) {
    // Locking on the session object makes each command run alone against any other code that also
    // synchronizes on that session.
    synchronized(session){
      session.command(fce);
    }
 }

  public void stackedView(){
    try{
      // "true" selects the stacked layout; a veto is swallowed and the view stays unchanged.
      screen.setView("true");
    }catch(PropertyVetoException pve){
    }
  }


  /**
   * Interface Method
   */
  public void sideBySideView() {
    try{
      // "false" selects the side-by-side layout; a veto is likewise ignored.
      screen.setView("false");
    }catch(PropertyVetoException pve){
    }
  }

  /**
   * Interface Method
   */
  public void selectAll() {
    // The file actions from here to quote() all act on the screen, which holds the current
    // selection and runs the dialogs.
    screen.selectAll();
  }


  /**
   * Interface Method
   */
  public void deselectAll() {
    screen.deselectAll();
  }


  /**
   * Interface Method
   */
  public java.lang.Object getCopyInfo() {
    return screen.getCopyInfo();
  }


  /**
   * Interface Method
   */
  public void paste(String action, java.lang.Object info) {
    screen.paste(action, info);
  }


  /**
   * Interface Method
   */
  public void upload() {
    screen.upload();
  }


  /**
   * Interface Method
   */
  public void download() {
    screen.download();
  }


  /**
   * Interface Method
   */
  public void uploadAs() {
    screen.uploadAs();
  }

  /**
   * Interface Method
   */
  public void downloadAs() {
    screen.downloadAs();
  }


  /**
   * Interface Method
   */
  public void viewHost(){
    // Viewing the host is done by the screen's directory text dialog.
    screen.showDirectoryDialogText();
  } 

  /**
   * Interface Method
   */
  public void mkdir() {
    screen.mkdir();
  }


  /**
   * Interface Method
   */
  public void chdir() {
    screen.chdir();
  }


  /**
   * Interface Method
   */
  public void stopTransfer() {
    screen.stopTransfer();
  }


  /**
   * Interface Method
   */
  public void rename() {
    screen.rename();
  }


  /**
   * Interface Method
   */
  public void delete() {
    screen.delete();
  }


  /**
   * Interface Method
   */
  public void refresh() {
    screen.refresh();
  }


  /**
   * Interface Method
   */
  public void quote() {
    screen.quote();
  }

	/**
	 * Screen and function listeners register on the screen, the source of those events.
	 */
	public void addFTPScreenListener(FTPScreenListener ftpScreenListener) {
		screen.addFTPScreenListener(ftpScreenListener);
	}

	public void removeFTPScreenListener(FTPScreenListener ftpScreenListener) {
		screen.removeFTPScreenListener(ftpScreenListener);
	}
    
    public void addFunctionListener(com.ibm.eNetwork.HOD.FunctionListener listener) {
		screen.addFunctionListener(listener);
	}
	
	public void removeFunctionListener(com.ibm.eNetwork.HOD.FunctionListener listener) {
		screen.removeFunctionListener(listener);
	}
	
	public boolean checkStatus(java.lang.Object context) {
		// The screen answers from its own state for the given context object.
		return screen.checkStatus(context);
	}
    
    /*-------- Properties -----------------*/

    private FTPSession session;
    /**
     * Created in init together with session; both stay set for the bean's life, and the listener
     * and property methods here use them directly.
     */
    private FTPScreen screen;

    /**
     * Returned by getTraceName().
     */
    private static final String TRACE_NAME = "FTPTerminal";

}
