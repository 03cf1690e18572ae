package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplCC;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * Security panel for ssl detail
 */


public class DataPanelFTPSecurity extends DataPanel implements PropertyChangeListener,
                                                        FocusListener,
                                                        ActionListener  {

  private DataBoolean negotiated;
  private DataBoolean authentication;
  private DataBoolean browserKeyring;
  private DataBoolean hasCertificate;
  private DataChoice certSource;
  private DataText location;
  private DataChoice certName;
  private DataChoice promptChoice;
  private DataBoolean promptBeforeConnect;
  private DataGroup dgWhatToDo;
  private DataButton dbSelectFile;
  private DataButton dbAddName;
  private DataText dtCertName;
  private HODSSLIntf hodSSLIntf;     // interface class
  private String[]   certsInCSP;
  private String orgCertNameConfig = null;
  private boolean layoutDone = false;
  private Properties certNameItems = new Properties();

  private DataChoiceProtocol dcProtocol;         // Property that invokes panel
  private DataPanelHeading dph;                  // In case SSL not available
//------------------------------ public methods -------------------------------

  public DataPanelFTPSecurity (Environment env)  {
    super(env);
    dph = new DataPanelHeading(env.nls("KEY_ENABLE_VIA_PROTOCOL"), env);
    // ---------------- Component Placement ------------------------------------
    int gcount = isAdmin() ? DataPanelFTPSecurity.G_GROUP_FIELDS_COUNT :   // 8 fields
                         DataPanelFTPSecurity.G_GROUP_FIELDS_COUNT -1;  // 7 fields
    // ---------------- Component properties -----------------------------------
    Properties certPanelChoiceItems = new Properties();
    certPanelChoiceItems.put("KEY_SSL_CERTIFICATE_IN_URL", "SESSION_SSL_CERTIFICATE_IN_URL");
    certPanelChoiceItems.put("KEY_SSL_CERTIFICATE_IN_CSP", "SESSION_SSL_CERTIFICATE_IN_CSP");

    // This list is initialized to just the "Any Cert"
    Properties certPanelListItems = new Properties();
    // The "any certificate" entry has an empty value, so choosing it stores an empty name.
    certPanelListItems.put("KEY_SSL_ANY_CERT", "");

    Properties certPanelHowOftenItems = new Properties();
    certPanelHowOftenItems.put("KEY_SSL_PROMPT_EACH_CONNECT","SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
    certPanelHowOftenItems.put("KEY_SSL_PROMPT_FIRST_CONNECT","SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
    certPanelHowOftenItems.put("KEY_SSL_PROMPT_ONLY_ONCE","SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
    certPanelHowOftenItems.put("KEY_SSL_DO_NOT_PROMPT","SESSION_SSL_CERTIFICATE_DO_NOT_PROMPT");
    certPanelHowOftenItems.put("KEY_SSL_PROMPT_FIRST_CERTIFICATE","SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE");
   // ----------------- Create components -------------------------------------
    negotiated = new DataBoolean("KEY_SSL_TELNET_NEGOTIATED", "SSLTelnetNegotiated",
                                 "KEY_YES", "KEY_NO", env,
                                  env.getMessage("hod", "KEY_TELNET_Y_DESC"),
                                  env.getMessage("hod", "KEY_TELNET_N_DESC"));

   authentication = new DataBoolean("KEY_SSL_SERVER_AUTH", "SSLServerAuthentication",
                                        "KEY_YES", "KEY_NO",
                                         env,
                                        env.getMessage("hod", "KEY_SSL_Y_DESC"),
                                        env.getMessage("hod", "KEY_SSL_N_DESC"));

   browserKeyring = new DataBoolean("KEY_SSL_BROWSER_KEYRING_ADDED", "SSLBrowserKeyringAdded",
                                        "KEY_YES", "KEY_NO", env,
                                        env.getMessage("hod", "KEY_KEYRING_Y_DESC"),
                                        env.getMessage("hod", "KEY_KEYRING_N_DESC"));
   // Set this group up first so we can add other controls to it
   dgWhatToDo = new DataGroup(env.getMessage("hod", "KEY_SSL_IF_SERVER_REQUESTS_CERT"), "SSLCertificateProvided", gcount);

   // Group item:
   hasCertificate = new DataBoolean("KEY_SSL_CERTIFICATE_PROVIDED", "SSLCertificateProvided", "KEY_YES", "KEY_NO",
                                         env,
                                         env.getMessage("hod", "KEY_SEND_CERT_Y_DESC"),
                                         env.getMessage("hod", "KEY_SEND_CERT_N_DESC")) ;

   // Group field:
   certSource = new DataChoice("KEY_SSL_CERTIFICATE_SOURCE", "SSLCertificateSource",
                                                certPanelChoiceItems, true, false, env);
   // Group field:
   location = new DataText("KEY_SSL_DEFAULT_CERTIFICATE_URL", "SSLCertificateURL", env);

   dbSelectFile = new DataButton(env.getMessage("hod", "KEY_SSL_SELECT_FILE"), env);
   dbSelectFile.setAccessDesc(env.getMessage("hod","KEY_SELECT_FILE_DESC"));

   // Group field:
   certName = new DataChoice("KEY_SSL_CERTIFICATE_NAME", "SSLCertificateName",
                                                           certPanelListItems, true, false, env);
   dbAddName = new DataButton(env.getMessage("hod", "KEY_SSL_ADD_CERT_NAME"), env);
   dbAddName.setAccessDesc(env.getMessage("hod","KEY_ADD_NAME_DESC"));
   dtCertName = new DataText("", "TEMP_ADDED_CERT_NAME", env);
   // Group field:
   promptChoice = new DataChoice("KEY_SSL_HOW_OFTEN_TO_PROMPT","SSLCertificatePromptHowOften",
                                                   certPanelHowOftenItems, false, false, env);
   // Group field:
   promptBeforeConnect = new DataBoolean("KEY_SSL_PROMPT_BEFORE_CONNECT", "SSLCertificatePromptBeforeConnect",
                                   "KEY_YES", "KEY_NO", env,
                                   env.getMessage("hod", "KEY_SSL_PROMPT_Y_DESC"),
                                   env.getMessage("hod", "KEY_SSL_PROMPT_N_DESC"));
   // The certificate source starts as URL until setProperties loads a stored value.
   certSource.setValue("SESSION_SSL_CERTIFICATE_IN_URL");
   // ----------------- Create change properties ------------------------------
    Properties endis_items = new Properties();
    endis_items.put(Boolean.toString(true),"enable");
    endis_items.put(Boolean.toString(false),"disable");
    Properties USE_items = new Properties();
    USE_items.put("SESSION_SSL_CERTIFICATE_IN_CSP","disable");
    USE_items.put("SESSION_SSL_CERTIFICATE_IN_URL","enable");
    Properties NAME_items = new Properties();
    NAME_items.put("SESSION_SSL_CERTIFICATE_IN_URL","disable");
    NAME_items.put("SESSION_SSL_CERTIFICATE_IN_CSP","enable");
    // Each slave map turns the master's value into "enable" or "disable". Any value not in the map
    // falls back to "disable".
    certSource.addSlave(location, USE_items,"disable");
    certSource.addSlave(certName, NAME_items, "disable");

    // With no certificate to send, the source, name and prompt controls are all disabled.
    hasCertificate.addSlave(certSource, endis_items,"disable");
    hasCertificate.addSlave(certName, endis_items,"disable");
    hasCertificate.addSlave(promptChoice, endis_items,"disable");
    hasCertificate.addSlave(promptBeforeConnect, endis_items,"disable");

    // increase the width of DataChoice.
    Dimension percentSize = new Dimension(55,1);
    // The name choice is made wider so long certificate names fit.
    certName.setPreferredSize(percentSize);

    //---------------------Let this panel catch propertyChanges
    hasCertificate.addPropertyChangeListener(this);
    certSource.addPropertyChangeListener(this);
    certName.addPropertyChangeListener(this);
    //---------------------Listen to the Select/Add Cert/Name buttons
    dbSelectFile.getButton().addActionListener(this);
    dbAddName.getButton().addActionListener(this);
    //--------- Add components to DataPanel(this) -----------------------------
    addData(dph);
    addData(authentication);
    addData(browserKeyring);
    addData(hasCertificate);
    addData(certSource, env.getMessage("hod", "KEY_CERT_SRC_DESC"));
    addData(location, env.getMessage("hod", "KEY_CERT_LOC_DESC"));
    addData(dbSelectFile);
    addData(certName, env.getMessage("hod", "KEY_CERT_NAME_DESC"));
    // Only administrators get the Add Name button.
    if (isAdmin()) addData(dbAddName);
    addData(promptChoice, env.getMessage("hod", "KEY_PROMPT_CHOICE_DESC"));
    addData(promptBeforeConnect);

    //--- Create the Group of controlled DataText, and add group to panel
    addGroup(dgWhatToDo);
    //---------------------Let this panel know when it has focus
    addFocusListener(this);
  }
  //=======================================================================
  //                 Implement PropertyChangeListener interface
  //=======================================================================
  public void propertyChange(PropertyChangeEvent pce) {
    super.propertyChange(pce);
    String which_property = pce.getPropertyName();
    // ---------- dcProtocol has been changed
    if (pce.getSource() == dcProtocol) {
      String protocol = (String)pce.getNewValue();
      boolean IsSSL = DataChoiceProtocol.isSSL(protocol);
      // When the protocol has no SSL, every SSL control is turned off. Locked fields keep their
      // own state.
      negotiated.setEnabledIfNotLocked(IsSSL);
      authentication.setEnabledIfNotLocked(IsSSL);
      browserKeyring.setEnabledIfNotLocked(IsSSL);
      hasCertificate.setEnabledIfNotLocked(IsSSL);
      // the following is needed because we don't lock fields, checkForEnable() does that.
      if (IsSSL)
        enableHasCertificate();
      else  // else disable has certificate fields
        disableHasCertificate();
      // Displays a heading that explains why the other stuff is disabled
      dph.setVisible(!IsSSL);
    }
    // ------------ SSLCertificateProvided has been changed
    else if ( which_property.equals("SSLCertificateProvided") ){
      String tmpString = (String)pce.getNewValue();
      // The boolean value arrives as the string "true" or "false".
      if (tmpString.equals("true")) {
        // ---------- enable certificate source
        enableCertSource();
      }
      else  {
        // ---------- disable certificate source and slaves
        disableCertSource();
      }
    } // end if "SSLCertificateProvided"

    // ----------- SSLCertificateSource has been changed
    else if ( which_property.equals("SSLCertificateSource") ) {
      String tmpString = (String)pce.getNewValue();
      // --------- Is it coming from CSP
      if (tmpString.equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
        // only the list and the prompt control are enabled
        dbSelectFile.setEnabled(false);    // Select button disabled
        // The Add Cert button is active only if the certName field is
        if (dbAddName != null && certName.isEnabled() )
          dbAddName.setEnabled(true);      // The Add Cert Name button is now active
        fillPromptChoice("SESSION_SSL_CERTIFICATE_IN_CSP");
        // Get the current value before the loading items again
        String val = certName.getValue();
        // Reloading the list can drop the current selection, so the value is read first and put
        // back after. If the old value is no longer in the list, setting it fires no message.
        fillCertsChoice(null);
        // Refill value, if currently is not in list any longer, no message component is fired
        certName.setValue(val);
      }
      else if (tmpString.equals("SESSION_SSL_CERTIFICATE_IN_URL")){
        if (location.isEnabled())
          dbSelectFile.setEnabled(true);     // Select button is active
        if (dbAddName != null)
          dbAddName.setEnabled(false);       // The Add Cert Name button is not active
        fillPromptChoice("SESSION_SSL_CERTIFICATE_IN_URL");
      }
    } // end if "SSLCertificateSource"
    else if (which_property.equals("SSLCertificateName")) {
      // Is this the original selection of this property?
      if (!layoutDone) {
        ((Data) pce.getSource()).removePropertyChangeListener(this);
        //---- reset the combo box list
        Properties certNameTemp = new Properties();
        certNameTemp.put("KEY_SSL_ANY_CERT", "");
        certNameTemp.put("KEY_SSL_NO_CERTS_FOUND", "");
        certName.loadList(certNameTemp);
        //---- Go back to listen the property change
        ((Data) pce.getSource()).addPropertyChangeListener(this);
      }
      else
        ((Data) pce.getSource()).removePropertyChangeListener(this);
    } // end of else if "SSLCertificateName"
  } // end of propertyChange()


  private void enableHasCertificate() {
    checkForEnable(hasCertificate);
    //---------- for supervisor: check the parent textfield(hasCertificate)
    if ( hasCertificate.getValue().equals("true") ) {
      enableCertSource();
      checkForEnable(promptChoice);
      checkForEnable(promptBeforeConnect);
    }
    else {
      disableCertSource();
      promptChoice.setEnabled(false);
      promptBeforeConnect.setEnabled(false);
     }
  }

  private void disableHasCertificate() {
    // ---------- disable has certificate and its slaves
    hasCertificate.setEnabled(false);
    disableCertSource();
    promptChoice.setEnabled(false);
    promptBeforeConnect.setEnabled(false);
  }

  private void enableCertSource() {
    checkForEnable(certSource);
    //---------- for supervisor: check the parent textfield(certSource)
    String tmpString = certSource.getValue();
    // Everything that depends on the source is first disabled. Then only the controls for the
    // current source are enabled again, so nothing stays on from the other source.
    location.setEnabled(false);
    dbSelectFile.setEnabled(false);
    certName.setEnabled(false);
    if (dbAddName != null)
      dbAddName.setEnabled(false);

    if ( tmpString.equals("SESSION_SSL_CERTIFICATE_IN_URL") ) {
      checkForEnable(location); // enable CertLocation
      // The Select button follows the location field, so it stays off when the location is locked.
      if (location.isEnabled())
        dbSelectFile.setEnabled(true);
    }
    else if (tmpString.equals("SESSION_SSL_CERTIFICATE_IN_CSP")){
      checkForEnable(certName); // certName is enabled
      // The Add Cert button is active only if the certName field is
      if (dbAddName != null && certName.isEnabled() )
        dbAddName.setEnabled(true);      // The Add Cert Name button is now active
      fillCertsChoice(null);
    }
  }

  private void disableCertSource() {
    // ---------- disable certificate source and slaves
    certSource.setEnabled(false);
    location.setEnabled(false);
    dbSelectFile.setEnabled(false);
    certName.setEnabled(false);
    dbAddName.setEnabled(false);
  }

  public void checkForEnable(Data data) {
   // Non-admins get a field enabled only when the admin has not locked it. Admins can always edit
   // it, because they are the ones setting the lock.
   if ( !isAdmin() )  {
    boolean isLocked = data.getAdminField().getState();
    data.setEnabled(!isLocked);
   }
   else {
    data.setEnabled(true);
   }
  }
  /**
   * Create the SSL interface, once.
   */
  private  HODSSLIntf getHODSSLIntf() {
    try {
      // The SSL implementation is loaded by name and created only once. If loading fails, this
      // returns null and the CSP name lookup is skipped.
      if (hodSSLIntf == null) {
        hodSSLIntf =
          (HODSSLIntf) Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl").newInstance();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return hodSSLIntf;
  }

  public void actionPerformed(ActionEvent event) {
    Container ct = this;
    do {
      ct = ct.getParent();
    }
    while (ct != null && !(ct instanceof HFrame));
    // Without an enclosing HFrame a new one is created, so the certificate dialogs below always
    // get a frame to cast to and attach to.
    if (ct == null) ct = new HFrame();
    // ------------ where the event originated ------------
    Object ob = event.getSource();
    if (ob == dbSelectFile.getButton()) {
      // Selecting a file needs extra privileges under the IE or Netscape security managers. A
      // failure is only printed, and the dialog still opens.
      if (BaseEnvironment.getUseSecurityManager().equals("IE"))  {
        try {
          PolicyEngine.assertPermission(PermissionID.UI);
        } catch (Exception e) {e.printStackTrace();}
      }
      else {
         try {
           if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
             // The Netscape privilege manager is loaded by reflection, so this class has no
             // compile-time dependency on it.
             Class cc = Class.forName("netscape.security.PrivilegeManager");
             Class paramTypes[] = new Class[1];
             paramTypes[0] = "".getClass();
             Method me = cc.getMethod("enablePrivilege", paramTypes);
             Object arglist[] = new Object[1];
             arglist[0] = "UniversalSystemClipboardAccess";
             me.invoke(cc, arglist);
           }
         }
         catch (Exception e) {e.printStackTrace(); }
       }
      HODSSLIntf hodSSLIntf = getHODSSLIntf();
      if (hodSSLIntf == null) return;
      HODSSLReqTokenImplCC hodTokenImpl = new HODSSLReqTokenImplCC((HFrame)ct, hodSSLIntf, "", env, location.getValue(), certName.getValue());
      hodTokenImpl.show();
      // An action of 1 means the dialog ended with a change to apply. Any other result leaves the
      // panel's values untouched.
      if (hodTokenImpl.getAction() == 1) {
        // user told us to change the url
        if (null != hodSSLIntf.getHODSSLTokenIntf().getCertificateURL() &&
                    !hodSSLIntf.getHODSSLTokenIntf().getCertificateURL().equals("")) {
          location.setValue(hodSSLIntf.getHODSSLTokenIntf().getCertificateURL());
          // The URL is cleared after it is copied, so it is not applied again the next time the
          // dialog is used.
          hodSSLIntf.getHODSSLTokenIntf().setCertificateURL(null);
        }
        // user told us to change certificate source or name
       if (hodSSLIntf.getHODSSLTokenIntf().getCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
        certSource.setValue(hodSSLIntf.getHODSSLTokenIntf().getCertificateSource());
        certName.setValue(hodSSLIntf.getHODSSLTokenIntf().getCertificateName());
       }
      }
     }
    else if (ob == dbAddName.getButton()) {
      // Add cert action
      CertificateNameDialog tmpDialog = new CertificateNameDialog((HFrame)ct, env, dtCertName);
      tmpDialog.show();
      // An empty value means no name was entered in the dialog. It is reset afterwards so the next
      // use starts empty.
      if (!dtCertName.getValue().equals("")) {
        fillCertsChoice(dtCertName.getValue());
        certName.setValue(dtCertName.getValue());
        dtCertName.setValue("");
      }
    }// end of add button
  } // end of actionPerformed()

  private void fillCertsChoice(String newCertName){
   // Do nothing prior to the first layout
   if (layoutDone) {
    // The name from the stored configuration is matched case-insensitively against the CSP names.
    // If it matches nothing, it is still added as its own entry so the saved choice is not lost.
    String tmpEntry = orgCertNameConfig;
    // the first loops is to match the orgCertNameConfig value
    // with something in certsInCSP
    boolean found = false;
    // certNamesTemp refers to the same object as certNameItems, not a copy. Every name put here
    // stays in the list for later calls, so added names build up across refills.
    Properties certNamesTemp = certNameItems;
    getHODSSLIntf();
    if ( hodSSLIntf != null) {
      if (certsInCSP == null) {
      // certsInCSP stays set once loaded. Avoids calling
      // this routine repeatedly.
       certsInCSP = hodSSLIntf.getPrivateCertNames();
      }
      if (certsInCSP != null && certsInCSP.length > 0 ) {
       certNamesTemp.put("KEY_SSL_ANY_CERT","");
       for (int i=0; i < certsInCSP.length; i++) {
         certNamesTemp.put(certsInCSP[i], certsInCSP[i]);
         if ( certsInCSP[i].equalsIgnoreCase(tmpEntry) ) {
             found = true;
         }
       }
       // A name entered with the Add Name button takes priority over the configured name and
       // becomes the selection.
       if (newCertName != null && !newCertName.equals("") ) {
         certNamesTemp.put(newCertName,newCertName);
         certNameItems.put(newCertName,newCertName );
         certName.loadList(certNamesTemp);
         certName.setValue(newCertName);
       }
       else {
         if (found) {
          certName.loadList(certNamesTemp);
          certName.setValue(tmpEntry);
         }
         else {
           if (tmpEntry != null && !tmpEntry.equals("")) {
             certNamesTemp.put(tmpEntry, tmpEntry);
             certNameItems.put(tmpEntry, tmpEntry);
             certName.loadList(certNamesTemp);
             certName.setValue(tmpEntry);
           }
           else
            certName.loadList(certNamesTemp);
         }
       }
      }
      else  {// there are not private certificates
       if (newCertName != null && !newCertName.equals("") ) {
         certNamesTemp.put(newCertName, newCertName);
         certNameItems.put(newCertName, newCertName);
         certName.loadList(certNamesTemp);
         certName.setValue(newCertName);
       }
       else if (tmpEntry != null && !tmpEntry.equals("")) {
         certNamesTemp.put(tmpEntry, tmpEntry);
         certNameItems.put(tmpEntry, tmpEntry);
         certName.loadList(certNamesTemp);
         certName.setValue(tmpEntry);
       }
       else
        {
          String s;
          // With no CSP names and no configured name, admins see the "any certificate" label.
          // Other users are told that no certificates were found. In both cases the label maps to
          // an empty value.
          if (DataPanel.isAdmin()) s = env.getMessage("hod","KEY_SSL_ANY_CERT");
          else s = env.getMessage("hod","KEY_SSL_NO_CERTS_FOUND");
          certNamesTemp.put(s, "");
          certName.loadList(certNamesTemp);
        }
      }
    }
   }
  }

  public void setProperties(Properties prop){
    // we will use this to initialize certName with the
    // correct value to match certSource
    orgCertNameConfig = prop.getProperty("SSLCertificateName");
    super.setProperties(prop);
  }


/**
 * Handles the event fired as the panel receives focus and initializes
 * the security panel the first time.
 */
  public void focusGained(FocusEvent fe) {
    // Prevents repetive calls to initSecurityPanel()
    removeFocusListener(this);
    initSecurityPanel();
  }
/**
 * Initializes the security panel, executed in event thread.
 */
  private void initSecurityPanel() {
    // This must be set before the fills below, or fillCertsChoice would return without loading
    // anything.
    layoutDone = true;  // Layout is done
    fillPromptChoice(certSource.getValue());         // Fill in how often choice
    // The CSP name list is built only when SSL is on, a certificate is sent and the source is CSP.
    // In every other case the list holds just "any certificate" plus the configured name, if there
    // is one.
    if (( dcProtocol.isSSL()) && (hasCertificate.getValue().equals("true"))
        && certSource.getValue().equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
      fillCertsChoice(null);
    }
    else {
      Properties prop0= new Properties();
      prop0.put("KEY_SSL_ANY_CERT","");
      if(orgCertNameConfig!=null && !orgCertNameConfig.equals("") ) {
        prop0.put(orgCertNameConfig, orgCertNameConfig );
        certName.loadList(prop0);
        certName.setValue(orgCertNameConfig);
      }
      else
        certName.loadList(prop0);
    }

    // This runs after the name list is built, so enableCertSource sees the loaded list.
    if (dcProtocol.isSSL() && hasCertificate.getValue().equals("true")) {
      enableHasCertificate();
    }
    else {
      disableHasCertificate();
      if (dcProtocol.isSSL()) {
        // With SSL the has-certificate field is checked even when no certificate is sent
        checkForEnable(hasCertificate);
      }
    }
  }

  void setDataChoiceProtocol(DataChoiceProtocol dcp) {
    dcProtocol = dcp;
    // A null protocol is stored without adding a listener. Later calls to isSSL on dcProtocol
    // expect it to be set.
    if (dcProtocol != null) dcProtocol.addPropertyChangeListener(this);
  }

  public void focusLost(FocusEvent fe) { }
  //=======================================================================
  //                    Private Methods
  //=======================================================================
  /**
   * Fill the DataChoice 'prompt' with values based on certificate source,
   * CSP, URL, or URL with local save
   */
  private void fillPromptChoice(String source) {
     // Keep the previous value
     String val = promptChoice.getValue();
     Properties ph = new Properties();
     ph.put("KEY_SSL_PROMPT_EACH_CONNECT","SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
     ph.put("KEY_SSL_PROMPT_FIRST_CONNECT","SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
    // The prompt options depend on the source. CSP gives each connect, first connect, only once
    // and do not prompt. URL with local save gives each connect, first connect, only once and
    // first certificate. URL alone gives each connect, first connect and first certificate.
    if (source.equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
      ph.put("KEY_SSL_PROMPT_ONLY_ONCE","SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
      ph.put("KEY_SSL_DO_NOT_PROMPT","SESSION_SSL_CERTIFICATE_DO_NOT_PROMPT");
    }
    else if (source.equals("SESSION_SSL_CERTIFICATE_IN_URL") && env.isLocalSave()) {
      ph.put("KEY_SSL_PROMPT_ONLY_ONCE","SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
      ph.put("KEY_SSL_PROMPT_FIRST_CERTIFICATE","SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE");
    }
    else if (source.equals("SESSION_SSL_CERTIFICATE_IN_URL") ) {
      ph.put("KEY_SSL_PROMPT_FIRST_CERTIFICATE","SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE");
    }
    promptChoice.loadList(ph);
    // The earlier prompt value is set again. This only takes effect if that value is still among
    // the options just loaded.
    promptChoice.setValue(val);
  }

  //=======================================================================
  //                    Private Members
  //=======================================================================
  private final static short G_GROUP_FIELDS_COUNT = 8;


}
