/*
 * Builds the SSL security panel of the session settings and keeps its certificate fields' enabled
 * state in step with the chosen protocol, the "provide certificate" flag and the certificate
 * source. Field changes arrive through propertyChange and button clicks through actionPerformed,
 * and both lead into the shared enable/disable helpers. Dialogs are created by class name through
 * BeanUtil.createInstance and write their results back into the fields. The certificate name list
 * loads lazily in fillCertsChoice, gated by layoutDone and certsinited. setProperties stores the
 * configured name, and setDataChoiceProtocol must supply the protocol choice before the panel
 * first gains focus, because initSecurityPanel reads it.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.ssl.HODSSLPKCS11SetupDlgIntf;
import com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplCCIntf;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * DataPanelSecurity is a Panel that contains specific Fields of Security Parameters
 * 
 */
public class DataPanelSecurity extends DataPanel implements PropertyChangeListener, FocusListener, ActionListener
{

    /**
     * Field objects created once in the constructor; their enabled state is recomputed by the
     * enable/disable helpers rather than kept in separate flags.
     */
    private DataBoolean     negotiated;
    private DataBoolean     authentication;
    private DataBoolean     browserKeyring;
    private DataBoolean     hasCertificate;
    private DataChoice      certSource;
    private DataText        location; 
    private DataChoice      certName;
    private DataChoice      promptChoice;
    private DataBoolean     promptBeforeConnect;
    private DataGroup       dgWhatToDo;
    private DataButton      dbSelectFile;
    private DataButton      dbSetupPkcs11;
    private DataButton      dbAddName;
    private DataText        dtCertName;
    /**
     * Created on first use by getHODSSLIntf; it stays null if the implementation class cannot be
     * loaded or instantiated, and fillCertsChoice checks for that.
     */
    private HODSSLIntf 		hodSSLIntf;
    /**
     * Private certificate names fetched on the first load that reaches hodSSLIntf and reused after
     * that, even when a PKCS#11 setup or an added name clears certsinited.
     */
    private String[]		certsInCSP;

    /**
     * Certificate name from the last setProperties call; a non-empty value makes fillCertsChoice
     * treat the layout as done, and the PKCS#11 dialog resets it to empty before showing.
     */
    private String      orgCertNameConfig                   = null;
    /**
     * Set on first focus, or through a stored certificate name. Until then fillCertsChoice does
     * nothing, and the SSLCertificateName handler replaces the list with placeholder entries.
     */
    private boolean     layoutDone                          = false;
    /**
     * Guards fillCertsChoice so the list loads once; the PKCS#11 dialog and the add-name button
     * clear it to force a reload.
     */
    private boolean		certsinited							= false;  
    /**
     * Shared table that every fillCertsChoice call loads from, because its local props is
     * reassigned to this object. Names put there stay in all later lists.
     */
    private Properties  p1									= new Properties();
    
    /**
     * Supplied by setDataChoiceProtocol; initSecurityPanel calls isSSL on it, so it must be set
     * before the panel first gains focus.
     */
    private DataChoiceProtocol dcProtocol;
    private DataPanelHeading dph;
    /**
     * When true, location gets a masked value and is never enabled or made a slave of certSource.
     */
    private boolean     hideCertSource                = false;

    /**
     * May be null when the two-argument constructor is used; on Linux, fillCertsChoice reads the
     * Terminal crypto properties from it.
     */
    private Config m_config;

    /**
     * Constructs a Panel class with specific Security Fields. The components are
     * placed into the panel and listeners are added.
     *
     * @param compType is a String that indicates the component type
     * @param env is the current Environment
     */
    public DataPanelSecurity(String compType, Environment env)
    {
        // Delegates with a null config, so any path that reads m_config gets null.
        this(compType,env,(Config)null);
    }

    /**
     * Constructs a Panel class with specific Security Fields. The components are
     * placed into the panel and listeners are added.
     *
     * @param compType is a String that indicates the component type
     * @param env is the current Environment
     * @param config is the link to the emulator configuration
     */
    public DataPanelSecurity(String compType, Environment env, Config config)
    {
        super(env);
        m_config = config;

        // When set to true, the certificate location is hidden and locked
        String hideCertSrc = env.getHideCertSource();
        // The check ignores case, so "TRUE" also hides the location; null or any other value
        // leaves it visible.
        if ((hideCertSrc != null) && (hideCertSrc.equalsIgnoreCase("true")))
            hideCertSource = true;
        
        // Heading is the first item added to the panel and is exposed through getdph.
        dph = new DataPanelHeading(env.nls("KEY_ENABLE_VIA_PROTOCOL"),env);
        
        // initialize fields
        // If Admin Console, we need an Admin lock button
        int admin_type = isAdmin() ? 8 : 7;
        
        // properties
        Properties ssl_choice_source = new Properties();
        // Keys are the displayed label keys and values are the stored source values;
        // propertyChange, enableCertSource and fillPromptChoice compare against those stored
        // values.
        ssl_choice_source.put("KEY_SSL_CERTIFICATE_IN_URL","SESSION_SSL_CERTIFICATE_IN_URL");
        ssl_choice_source.put("KEY_SSL_CERTIFICATE_IN_CSP","SESSION_SSL_CERTIFICATE_IN_CSP");

        // The name choice starts with only the any-certificate entry; real names are loaded later
        // by fillCertsChoice or initSecurityPanel.
        Properties anyCertsProperty = new Properties();
        anyCertsProperty.put("KEY_SSL_ANY_CERT","");

        // Full prompt list at construction; fillPromptChoice later replaces it with the subset
        // that fits the current source and platform.
        Properties ssl_choice_prompt = new Properties();
        ssl_choice_prompt.put("KEY_SSL_PROMPT_EACH_CONNECT","SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
        ssl_choice_prompt.put("KEY_SSL_PROMPT_FIRST_CONNECT","SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
        ssl_choice_prompt.put("KEY_SSL_PROMPT_ONLY_ONCE","SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
        ssl_choice_prompt.put("KEY_SSL_DO_NOT_PROMPT","SESSION_SSL_CERTIFICATE_DO_NOT_PROMPT");
        ssl_choice_prompt.put("KEY_SSL_PROMPT_FIRST_CERTIFICATE","SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE");

        // DataBoolean
        negotiated = new DataBoolean("KEY_SSL_TELNET_NEGOTIATED", "SSLTelnetNegotiated", 
        								"KEY_YES", "KEY_NO", env, 
        								env.getMessage("hod", "KEY_TELNET_Y_DESC"),
        								env.getMessage("hod", "KEY_TELNET_N_DESC"));
        authentication = new DataBoolean("KEY_SSL_SERVER_AUTH", "SSLServerAuthentication", 
        									"KEY_YES", "KEY_NO", env, 
        									env.getMessage("hod", "KEY_SSL_Y_DESC"),
        									env.getMessage("hod", "KEY_SSL_N_DESC"));
        browserKeyring = new DataBoolean("KEY_SSL_BROWSER_KEYRING_ADDED", "SSLBrowserKeyringAdded", 
        									"KEY_YES", "KEY_NO", env,
        									env.getMessage("hod", "KEY_KEYRING_Y_DESC"),
        									env.getMessage("hod", "KEY_KEYRING_N_DESC"));

        // What we can do if server requests Certificate
        // DataGroup
        dgWhatToDo = new DataGroup(env.getMessage("hod", "KEY_SSL_IF_SERVER_REQUESTS_CERT"), 
        						   "SSLCertificateProvided",
                                   admin_type);

        // Uses the same property name as dgWhatToDo, and propertyChange reacts to this name to
        // enable or disable the certificate source fields.
        hasCertificate = new DataBoolean("KEY_SSL_CERTIFICATE_PROVIDED", "SSLCertificateProvided", 
        									"KEY_YES", "KEY_NO", env,
        									env.getMessage("hod", "KEY_SEND_CERT_Y_DESC"),
        									env.getMessage("hod", "KEY_SEND_CERT_N_DESC"));

        // DataChoice
        certSource = new DataChoice("KEY_SSL_CERTIFICATE_SOURCE", "SSLCertificateSource", 
        							ssl_choice_source, true, false, env);
        // In the hidden case location uses a separate property name, holds a masked value and is
        // disabled here; enableCertSource also skips re-enabling it.
        if (!hideCertSource)
        {
            location = new DataText("KEY_SSL_DEFAULT_CERTIFICATE_URL", "SSLCertificateURL", env);
        }
        else
        {
            location = new DataText("KEY_SSL_DEFAULT_CERTIFICATE_URL", "SSLCertificateURLhide", env);
            location.setValue("*************"); // fill in garbage
            location.setEnabled(false);
        }
        // DataButton
        dbSelectFile = new DataButton(env.getMessage("hod", "KEY_SSL_SELECT_FILE"), env);
        dbSelectFile.setAccessDesc(env.getMessage("hod", "KEY_SELECT_FILE_DESC"));
        // Starts disabled further down and is enabled only when the source switches to the CSP
        // value.
        dbSetupPkcs11 = new DataButton(env.getMessage("hod", "KEY_SSL_PKCS11_SETUP"), env);
        dbSetupPkcs11.setAccessDesc(env.getMessage("hod", "KEY_SSL_PKCS11_SETUP_DESC"));
        // DataChoice
        certName = new DataChoice("KEY_SSL_CERTIFICATE_NAME", "SSLCertificateName", 
        							anyCertsProperty, true, false, env);
        
        // DataButton
        dbAddName = new DataButton(env.getMessage("hod", "KEY_SSL_ADD_CERT_NAME"), env);
        dbAddName.setAccessDesc(env.getMessage("hod", "KEY_ADD_NAME_DESC"));
        
        // DataText
        dtCertName = new DataText("", "TEMP_ADDED_CERT_NAME", env);
        
        // DataChoice
        promptChoice = new DataChoice("KEY_SSL_HOW_OFTEN_TO_PROMPT", "SSLCertificatePromptHowOften", 
        								ssl_choice_prompt, false, false, env);
        
        // DataBoolean
        promptBeforeConnect = new DataBoolean("KEY_SSL_PROMPT_BEFORE_CONNECT", "SSLCertificatePromptBeforeConnect", 
        										"KEY_YES", "KEY_NO", env,
        										env.getMessage("hod", "KEY_SSL_PROMPT_Y_DESC"),
        										env.getMessage("hod", "KEY_SSL_PROMPT_N_DESC"));
        // Default is the URL source, so unless stored properties change it, enableCertSource and
        // initSecurityPanel follow the URL branch.
        certSource.setValue("SESSION_SSL_CERTIFICATE_IN_URL");  // set as default value

        // Maps hasCertificate's "true"/"false" string values to enable or disable for each of its
        // slaves.
        Properties ssl_enable_prop = new Properties();
        ssl_enable_prop.put(String.valueOf(true),"enable");
        ssl_enable_prop.put(String.valueOf(false),"disable");

        // These two maps are opposites: location follows the URL source and certName follows the
        // CSP source, so only one of them is active at a time.
        Properties source_enable_prop = new Properties();
        source_enable_prop.put("SESSION_SSL_CERTIFICATE_IN_CSP","disable");
        source_enable_prop.put("SESSION_SSL_CERTIFICATE_IN_URL","enable");

        Properties certName_enable_prop = new Properties();
        certName_enable_prop.put("SESSION_SSL_CERTIFICATE_IN_URL","disable");
        certName_enable_prop.put("SESSION_SSL_CERTIFICATE_IN_CSP","enable");

        // dependencies
        if (!hideCertSource)
            certSource.addSlave(location, source_enable_prop, "disable");
        // location is only made a slave when not hidden, so a hidden location stays disabled
        // whatever the source.
        certSource.addSlave(certName, certName_enable_prop, "disable");
        // hasCertificate drives four fields through slaves; location and the buttons are not
        // slaves and are handled by enableCertSource and disableCertSource instead.
        hasCertificate.addSlave(certSource, ssl_enable_prop, "disable");
        hasCertificate.addSlave(certName, ssl_enable_prop, "disable");
        hasCertificate.addSlave(promptChoice, ssl_enable_prop, "disable");
        hasCertificate.addSlave(promptBeforeConnect, ssl_enable_prop, "disable");

        Dimension sz = new Dimension(55,1);
        // Sets a fixed preferred size on the name choice before any names are loaded into it.
        certName.setPreferredSize(sz);

        // add propertyChangeListeners
        hasCertificate.addPropertyChangeListener(this);
        // hasCertificate and certSource changes drive the enable logic; the certName listener is
        // used only to empty its list lazily before the first layout.
        certSource.addPropertyChangeListener(this);
        certName.addPropertyChangeListener(this);

        // add ActionLisenter        
        dbSelectFile.getButton().addActionListener(this);
        dbSetupPkcs11.getButton().addActionListener(this);
        // The add-name listener is registered even for non-admins, where the button is never added
        // to the panel.
        dbAddName.getButton().addActionListener(this);
        
        // add data to panel
        addData(dph);
        // The negotiated field is only shown for component types "1" and "5", though
        // propertyChange still changes its enabled state for every type.
        if (compType.equals("1") || (compType.equals("5")))
            addData(negotiated);

        addData(authentication);
        addData(browserKeyring);

        addData(hasCertificate);
        addData(certSource,env.getMessage("hod","KEY_CERT_SRC_DESC"));
        addData(location,env.getMessage("hod","KEY_CERT_LOC_DESC"));

        addData(dbSelectFile);
        addData(dbSetupPkcs11);
        // Disabled until the certificate source is switched to the CSP value.
        dbSetupPkcs11.setEnabled(false);
        addData(certName,env.getMessage("hod","KEY_CERT_NAME_DESC"));
        if (isAdmin())
        {
            addData(dbAddName); //add push button
        }
        addData(promptChoice,env.getMessage("hod","KEY_PROMPT_CHOICE_DESC"));
        addData(promptBeforeConnect);

        addGroup(dgWhatToDo);
        // focusGained removes this listener, so initSecurityPanel runs only on the first focus.
        addFocusListener(this);
    }

    // Listen for events from the data field objects
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Base panel handling runs first; the branches below only adjust which fields are enabled
        // and what lists they hold.
        super.propertyChange(evt);
        String nameValue = evt.getPropertyName();

        // The protocol change is identified by its source object, not by property name. Every
        // other branch is chosen by the property name of the changed field.
        if (evt.getSource() == dcProtocol)
        {
            // Enable/disable the rest of the panel if any SSL protocol selected
            String proto = (String) evt.getNewValue();
            boolean enable = DataChoiceProtocol.isSSL(proto);

            negotiated.setEnabledIfNotLocked(enable);
            authentication.setEnabledIfNotLocked(enable);
            browserKeyring.setEnabledIfNotLocked(enable);
            hasCertificate.setEnabledIfNotLocked(enable);

            // When SSL is selected, the nested fields are re-enabled according to their own
            // current values rather than all at once.
            if (enable)
            {
                enableHasCertificate();
            }
            else
            {
                disableHasCertificate();
            }
        }
        else if (nameValue.equals("SSLCertificateProvided"))
        {

            // The value arrives as a string; anything other than "true" disables the source
            // fields.
            String enabled = (String) evt.getNewValue();
            if (enabled.equals("true"))
                enableCertSource();
            else
            {
                disableCertSource();
            }
        }
        else if (nameValue.equals("SSLCertificateSource"))
        {
            String secDetailState = (String) evt.getNewValue();
            // The CSP branch swaps the buttons, trims the prompt list and reloads certificate
            // names. The current name is read first and written back after fillCertsChoice,
            // because the reload replaces the list.
            if (secDetailState.equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
            {
                dbSelectFile.setEnabled(false);
                dbSetupPkcs11.setEnabled(true);
                if(dbAddName != null)
                {
                    // The add-name button follows certName, so a locked name field also keeps the
                    // button disabled.
                    if (certName.isEnabled())  // only if the certificate name field is enabled
                    {
                        dbAddName.setEnabled(true);
                    }
                }
                fillPromptChoice("SESSION_SSL_CERTIFICATE_IN_CSP");
                // retrieve all certs in CSP
                String certnameStored = certName.getValue();
                fillCertsChoice(null);
                certName.setValue(certnameStored);
            }
            else if (secDetailState.equals("SESSION_SSL_CERTIFICATE_IN_URL"))
            {
                dbSetupPkcs11.setEnabled(false);
                // location stays disabled when hidden or locked, and then the file button stays
                // disabled too.
                if (location.isEnabled())
                    dbSelectFile.setEnabled(true);
                if(dbAddName != null)
                {
                    dbAddName.setEnabled(false);
				}
                fillPromptChoice("SESSION_SSL_CERTIFICATE_IN_URL");
            }
        }
        else if (nameValue.equals("SSLCertificateName"))
        {
            // Before layout the listener is removed around loadList, so the list change does not
            // re-enter this handler, and then it is added back. After layout it is removed for
            // good, so later name changes stop reaching this branch.
            if (!layoutDone)
            {
                ((Data) evt.getSource()).removePropertyChangeListener(this);
                Properties props = new Properties();
                props.put("KEY_SSL_ANY_CERT","");
                props.put("KEY_SSL_NO_CERTS_FOUND","");
                certName.loadList(props); // to empty this Choice list lazily
                ((Data) evt.getSource()).addPropertyChangeListener(this);
            }
            else
                ((Data) evt.getSource()).removePropertyChangeListener(this);
        }
    }

    /**
     * Enabling source fields when SSL protocol selected
     */
    private void enableHasCertificate()
    {
        // Re-enables hasCertificate subject to the admin lock, then enables or disables the rest
        // from its current "true"/"false" value.
        checkForEnable(hasCertificate);

        String canProvideCert = hasCertificate.getValue();

        if (canProvideCert.equals(Boolean.TRUE.toString()))
        {
            enableCertSource();
            checkForEnable(promptChoice);
            checkForEnable(promptBeforeConnect);
        }
        else
        {
            disableCertSource();
            promptChoice.setEnabled(false);
            promptBeforeConnect.setEnabled(false);
        }
    }

    /**
     * Turns off hasCertificate and everything that depends on it; initSecurityPanel may then
     * re-enable hasCertificate alone through checkForEnable.
     */
    private void disableHasCertificate()
    {
        hasCertificate.setEnabled(false);
        disableCertSource();
        promptChoice.setEnabled(false);
        promptBeforeConnect.setEnabled(false);
    }
    /**
     * Enabling certSource fields
     */
    private void enableCertSource()
    {
        // Every dependent field is disabled first, and only those matching the current source are
        // re-enabled, so switching source never leaves the other source's fields enabled.
        checkForEnable(certSource);

        String certState = certSource.getValue();

        location.setEnabled(false);
        dbSelectFile.setEnabled(false);
        certName.setEnabled(false);

        if(dbAddName != null)
            dbAddName.setEnabled(false);

        // URL source: location follows the lock unless hidden, and the file button is enabled only
        // if location ended up enabled.
        if (certState.equals("SESSION_SSL_CERTIFICATE_IN_URL"))
        {
            if (!hideCertSource)
                checkForEnable(location);

            if (location.isEnabled())
                dbSelectFile.setEnabled(true);
        }
        else if (certState.equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
        {
            // CSP source: the name field follows the lock, add-name follows the name field, and
            // the name list is loaded if fillCertsChoice's guards allow it.
            checkForEnable(certName);
            if(dbAddName != null)
            {
                if (certName.isEnabled()) // only if the certificate name field is enabled
                    dbAddName.setEnabled(true);
            }
            fillCertsChoice(null);
        }
    }
    /**
     * Unlike enableCertSource, this touches dbAddName without a null check; the constructor always
     * creates it.
     */
    private void disableCertSource()
    {
        certSource.setEnabled(false);
        location.setEnabled(false);
        dbSelectFile.setEnabled(false);
        certName.setEnabled(false);
        dbAddName.setEnabled(false);
    }
    /**
     * Disabling all fields of Negotiated Behavior when there is a lock
     */
    public void checkForEnable(Data disableData)
    {
        // Non-admin: the field is enabled only when the state of its admin field is false. Admin:
        // always enabled.
        if (!isAdmin())
        {
            disableData.setEnabled(!(disableData.getAdminField().getState()));
        }
        else
        {
            disableData.setEnabled(true);
        }
    }

    /**
     * The implementation is loaded by class name. Any exception is swallowed and leaves the field
     * null, so the next call tries again and callers may receive null.
     */
    private HODSSLIntf getHODSSLIntf()
    {
        try
        {
        	if(hodSSLIntf == null)
        		hodSSLIntf = (HODSSLIntf) Class.forName(
					"com.ibm.eNetwork.security.ssl.HODSSLImpl").newInstance();
        }
		catch (java.lang.Exception eCNF) { }
		
		return hodSSLIntf;
    }
    
    /**
     * Walks up the parent chain to the nearest HFrame to own the dialogs; with no HFrame ancestor,
     * a new HFrame is used instead.
     */
    public void actionPerformed(ActionEvent event)
    {
        Container c = this;
        do
        {
            c = c.getParent();
        } while ( (c != null) && (!(c instanceof HFrame))  );

        if ( c == null )
        {
            c = new HFrame();
        }

        Object source = event.getSource();
        if (source == dbSelectFile.getButton())
        {
        	actionPerformed_1stIfClause(c);
        }
        if (source == dbSetupPkcs11.getButton())
        {
            actionPerformed_pkcs11(c);
        }
        else if(source == dbAddName.getButton()) //add certificate
        {
            // The entered name comes back through dtCertName. A non-empty value clears certsinited
            // so fillCertsChoice reloads and adds it, and dtCertName is then reset to empty for
            // the next use.
            CertificateNameDialog certNameDialog = new CertificateNameDialog((HFrame)c, env, dtCertName);
            certNameDialog.show();
            if(!dtCertName.getValue().equals(""))  //not empty
            {
                certsinited = false;
                fillCertsChoice(dtCertName.getValue());
                certName.setValue(dtCertName.getValue());
                dtCertName.setValue("");
            }
        }
    }
    /**
     * Class objects shared by all instances, filled on first use by classFor and reused by both
     * dialog builders.
     */
    private static Class frameClass;
    private static Class hodSSLIntfClass;
    private static Class stringClass;
    private static Class environmentClass;
    private static Class configClass;

	/**
	 * Chooses the privilege step by the configured security manager: "IE" uses the policy engine,
	 * any other value goes to the tail method.
	 */
	private void actionPerformed_1stIfClause(Container c) {
		// Called by method actionPerformed
		if(BaseEnvironment.getUseSecurityManager().equals("IE")) {
			actionPerformed_1stIfClause_IE(c);
		} else {
			actionPerformed_1stIfClause_tail(c);
		}
	}

	private void actionPerformed_1stIfClause_IE(Container c) {
		// Called by method actionPerformed_1stIfClause
		try {
			// If the permission assertion fails, the stack trace is printed and the dialog is
			// still attempted.
			PolicyEngine.assertPermission(PermissionID.UI);
		} catch (Exception e) {
			e.printStackTrace();
		}
		actionPerformed_1stIfClause_work(c);
	}

	private void actionPerformed_1stIfClause_tail(Container c) {
		// Called by method actionPerformed_1stIfClause
		try {
			// Only for "NS" is the privilege enabled, through reflection, so there is no
			// compile-time dependency on that class; a failure is printed and the dialog still
			// runs.
			if(BaseEnvironment.getUseSecurityManager().equals("NS")) {
				Class priv = Class.forName("netscape.security.PrivilegeManager");
				Method em = priv.getMethod("enablePrivilege", new Class[] {"".getClass()});
				em.invoke(priv, new Object[] {"UniversalSystemClipboardAccess"});
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		actionPerformed_1stIfClause_work(c);
	}

	/**
	 * Builds HODSSLReqTokenImplCC by class name with six arguments. argsClasses must match args in
	 * order (Frame, HODSSLIntf, String, Environment, String, String). The current location and
	 * certificate name are passed as the starting values.
	 */
	private void actionPerformed_1stIfClause_work(Container c) {
		// Called by method actionPerformed
		HODSSLIntf hodusslintf = getHODSSLIntf();
		Object[] args = {
			(Frame) c,
			hodusslintf,
			"",
			env,
			location.getValue(),
			certName.getValue()
		};
		Class[] argsClasses = {
			(frameClass == null ? (frameClass = classFor("java.awt.Frame")) : frameClass),
			(hodSSLIntfClass == null ? (hodSSLIntfClass = classFor("com.ibm.eNetwork.security.intf.HODSSLIntf")) : hodSSLIntfClass),
			(stringClass == null ? (stringClass = classFor("java.lang.String")) : stringClass),
			(environmentClass == null ? (environmentClass = classFor("com.ibm.eNetwork.HOD.common.Environment")) : environmentClass),
			(stringClass == null ? (stringClass = classFor("java.lang.String")) : stringClass),
			(stringClass == null ? (stringClass = classFor("java.lang.String")) : stringClass),
		};
		// Any Throwable from creating or showing the dialog is swallowed, leaving every field
		// unchanged.
		try {
			String s1 = "com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplCC";
			HODSSLReqTokenImplCCIntf sslDlg =
				(HODSSLReqTokenImplCCIntf)BeanUtil.createInstance(s1, args, argsClasses);
			
			sslDlg.setConfig(m_config);
			centerDlgOnScreen(sslDlg.getDialog());
			sslDlg.show();
	
			// Results are applied only when the dialog returns action 1.
			if (sslDlg.getAction() == 1) {
				// The URL is copied only when non-empty and location is not hidden. It is then set
				// to null on the token object whether or not it was copied.
				if(hodusslintf.getHODSSLTokenIntf().getCertificateURL() != null &&
					!hodusslintf.getHODSSLTokenIntf().getCertificateURL().equals("") ) {
					if(!hideCertSource)
						location.setValue(hodusslintf.getHODSSLTokenIntf().getCertificateURL());
					hodusslintf.getHODSSLTokenIntf().setCertificateURL(null);
				}
	
				// if the dialog selected the CSP source, use it
				if(hodusslintf.getHODSSLTokenIntf().getCertificateSource().equals("SESSION_SSL_CERTIFICATE_IN_CSP")) {
					certSource.setValue(hodusslintf.getHODSSLTokenIntf().getCertificateSource());
					certName.setValue(hodusslintf.getHODSSLTokenIntf().getCertificateName());
				}
			}
		} catch(Throwable e) {
		}
	}

    /**
     * Pops up the PKCS#11 setup dialog, asserting the browser
     * privileges first where needed.
     */
    private void actionPerformed_pkcs11(Container c)
    {
        // Same security-manager dispatch as the select-file path, ending in
        // actionPerformed_pkcs11_work.
        if(BaseEnvironment.getUseSecurityManager().equals("IE")) {
            actionPerformed_pkcs11_IE(c);
        } else {
            actionPerformed_pkcs11_tail(c);
        }
    }

    private void actionPerformed_pkcs11_IE(Container c) {
        // Called by method actionPerformed_pkcs11
        try {
            PolicyEngine.assertPermission(PermissionID.UI);
        } catch (Exception e) {
            e.printStackTrace();
        }
        actionPerformed_pkcs11_work(c);
    }

	private void actionPerformed_pkcs11_tail(Container c) {
		// Called by method actionPerformed_pkcs11
		try {
			if(BaseEnvironment.getUseSecurityManager().equals("NS")) {
				Class priv = Class.forName("netscape.security.PrivilegeManager");
				Method em = priv.getMethod("enablePrivilege", new Class[] {"".getClass()});
				em.invoke(priv, new Object[] {"UniversalSystemClipboardAccess"});
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		actionPerformed_pkcs11_work(c);
	}

	/**
	 * Builds the PKCS#11 setup dialog by class name with Frame, HODSSLIntf, Environment and
	 * Config, in the order argsClasses lists; m_config may be null here.
	 */
	private void actionPerformed_pkcs11_work(Container c) {
		// Called by method actionPerformed_pkcs11
		HODSSLIntf hodusslintf = getHODSSLIntf();
		Object[] args = {
			(Frame) c,
			hodusslintf,
			env,
			m_config
		};
		Class[] argsClasses = {
			(frameClass == null ? (frameClass = classFor("java.awt.Frame")) : frameClass),
			(hodSSLIntfClass == null ? (hodSSLIntfClass = classFor("com.ibm.eNetwork.security.intf.HODSSLIntf")) : hodSSLIntfClass),
			(environmentClass == null ? (environmentClass = classFor("com.ibm.eNetwork.HOD.common.Environment")) : environmentClass),
			(configClass == null ? (configClass = classFor("com.ibm.eNetwork.HOD.Config")) : configClass),
		};
		
		try {
			String s1 = "com.ibm.eNetwork.HOD.ssl.HODSSLPKCS11SetupDialog";
			HODSSLPKCS11SetupDlgIntf ccaDlg = (HODSSLPKCS11SetupDlgIntf)
				BeanUtil.createInstance(s1, args, argsClasses);
			centerDlgOnScreen(ccaDlg.getDialog());
			// Clearing the stored name means the reload after action 1 no longer keeps that name,
			// and it needs layoutDone already true to load anything.
			orgCertNameConfig = "";
			ccaDlg.show();
	
			// if the dialog was confirmed, reload the user certificate choice
			if (ccaDlg.getAction() == 1) {
				certsinited = false;
				fillCertsChoice(null);
			}
		} catch(Throwable e) {
		}
	}

    /**
     * Retrieves Certificate Name into Choice Field
     *
     * @param additionalCertNameStored
     *            force a certificate name to load
     */
    private void fillCertsChoice(String additionalCertNameStored)
    {
        // Loading is deferred until the panel has been shown or a stored certificate name exists;
        // once a load completes, certsinited blocks later calls until a caller clears it.
        if (orgCertNameConfig != null && !orgCertNameConfig.equals("")) 
            layoutDone = true; //true when user click Security tab or has customized earlier.
        
        if(certsinited || !layoutDone)
            return; //don't repeatly init
        
        // The flag is set before any work, so the Linux redirect to the setup dialog below still
        // counts as a load; only a confirmed setup, which clears it, lets the list load again.
        certsinited = true;
        String certNameStored = orgCertNameConfig; //Default
        boolean orgCertInList = false;
        Properties props = new Properties();
        // props now refers to p1, so every put below also lands in p1 and stays for later loads.
        props = p1;
        getHODSSLIntf();
        if (hodSSLIntf != null) 
        {
            if (BaseEnvironment.isLinux())
            {
                // On Linux the module, label and password come from the Terminal section and are
                // passed on before names are fetched; an empty module or password opens the setup
                // dialog instead.
                String mod = m_config.getProperty("Terminal", "SSLCRYPTOMODULE");
                String lab = m_config.getProperty("Terminal", "SSLCRYPTOLABEL");
                String pwd = m_config.getProperty("Terminal", "SSLCRYPTOPWD");
                
                if (mod.equals("") || pwd.equals(""))
                {
                    // PKCS#11 module/password has not been set yet
                    // Pop up the user to the setup dialog
                    Container c = this;
                    do
                    {
                        c = c.getParent();
                    } while ( (c != null) && (!(c instanceof HFrame))  );

                    if ( c == null )
                    {
                        c = new HFrame();
                    }
                    // The setup dialog can call back into this method after action 1, once
                    // certsinited is cleared.
                    actionPerformed_pkcs11(c);
                    return;  
                }
                
                hodSSLIntf.setConfiguredCryptoModule(mod);
                hodSSLIntf.setConfiguredCryptoLabel(lab);
                hodSSLIntf.setConfiguredCryptoPwd(pwd);
            }
            // Fetched only while still null, so names added to the device later are not picked up
            // by a reload.
            if (certsInCSP == null)   //load once only
        		certsInCSP = hodSSLIntf.getPrivateCertNames();
            // Example: names {"A","B"}, stored "b", no added name: the list gets any-cert, "A" and
            // "B"; "b" matches "B" ignoring case, so the list loads and "b" is selected.
            if (certsInCSP != null && certsInCSP.length > 0)
            {
            	props.put("KEY_SSL_ANY_CERT","");
                for (int i=0; i<certsInCSP.length; i++)
                {
                    props.put(certsInCSP[i],certsInCSP[i]);
                    if ((certsInCSP[i]).equalsIgnoreCase(certNameStored))
                   {
                        orgCertInList = true;
                    }
                 }
                 // With no added name, the stored name is selected. If it is not among the fetched
                 // names it is added first; an empty stored name just loads the list.
                 if ((additionalCertNameStored == null) 
                   || (additionalCertNameStored.equals("")))
                 {
                   if (orgCertInList)
                   {
                        certName.loadList(props);
                        certName.setValue(certNameStored);
                    }  
                   else if ((certNameStored != null) && (!certNameStored.equals("")))
                   {
                        props.put(certNameStored,certNameStored);
                        this.p1.put(certNameStored,certNameStored);
                        certName.loadList(props);
                        certName.setValue(certNameStored);
                    }
                    else
                    {
                        certName.loadList(props);
                    }
                }
                else
                {
                    // An added name is put into the list and selected even when it duplicates a
                    // fetched name.
                    props.put(additionalCertNameStored,additionalCertNameStored);
                    this.p1.put(additionalCertNameStored,additionalCertNameStored);
                    certName.loadList(props);
                    certName.setValue(additionalCertNameStored);
                }   
           }
           else    //fail to get CSP certs
           {
                    // No names fetched: an added name wins over the stored one; with neither, a
                    // single placeholder message is shown.
                    if ((additionalCertNameStored != null) && (!additionalCertNameStored.equals("")))
                    {
                        props.put(additionalCertNameStored,additionalCertNameStored);
                        this.p1.put(certNameStored,certNameStored);
                        certName.loadList(props);
                        certName.setValue(additionalCertNameStored);
                    }  
                    else if ((certNameStored != null) && (!certNameStored.equals("")))
                    {
                        props.put(certNameStored,certNameStored);
                        this.p1.put(certNameStored,certNameStored);
                        certName.loadList(props);
                        certName.setValue(certNameStored);
                    }
                    else
                    {
                        // The placeholder text is used as the key with an empty value: admins see
                        // the any-certificate text, other users the no-certificates text.
                        String msg = null;
                        if (DataPanel.isAdmin())
                        {
                            msg = env.getMessage("hod", "KEY_SSL_ANY_CERT");
                        }
                        else
                        {
                            msg = env.getMessage("hod", "KEY_SSL_NO_CERTS_FOUND");
                        }
                        props.put(msg,"");
                        certName.loadList(props);
                    }
            }
        }
    }
    /**
     * Pass the Properties to the DataPanels for initialization
     */
    public void setProperties(Properties props)
    {
        // Captured before the base class applies the properties, so any handlers run during that
        // call already see the configured name.
        orgCertNameConfig = props.getProperty("SSLCertificateName");
        super.setProperties(props);
    }

    /**
     * update security panel when it is gained focus
     */
    public void focusGained(FocusEvent e)
    {
        // Removing the listener first makes initialization happen only once, on the first focus.
        removeFocusListener(this);
        initSecurityPanel();
    }

    private void initSecurityPanel()
    {
        // Set first so the fillCertsChoice call below is allowed to load.
        layoutDone = true;
        // apply what the client can provide to fill in the prompt choice list
        String certSourceStored = certSource.getValue();

        fillPromptChoice(certSourceStored);

        // The full device list is loaded only for SSL with a certificate provided from the CSP
        // source; otherwise only the any-cert entry and any stored name are shown.
        if (dcProtocol.isSSL() &&
            (hasCertificate.getValue().equals("true")) &&
            (certSourceStored.equals("SESSION_SSL_CERTIFICATE_IN_CSP")))
        {
            fillCertsChoice(null);
        }
        else
        {
            // no (or new) configuration
            Properties props = new Properties();
            props.put("KEY_SSL_ANY_CERT", "");

            if (orgCertNameConfig != null && !orgCertNameConfig.equals(""))
            {
                props.put(orgCertNameConfig, orgCertNameConfig);
                certName.loadList(props);
                certName.setValue(orgCertNameConfig);
            }
            else
            {
                certName.loadList(props);
            }
        }

        // Final enabled state. When SSL is on but no certificate is provided, everything is
        // disabled and then hasCertificate alone is re-enabled subject to its lock, so the user
        // can turn it on.
        if (dcProtocol.isSSL())
        {
            if (hasCertificate.getValue().equals("true"))
                enableHasCertificate();
            else
            {
                disableHasCertificate();
                checkForEnable(hasCertificate);
            }
        }
        else
       {
            disableHasCertificate();
        }
    }

    public void focusLost(FocusEvent e)
    {
    }

    /**
     * Rebuilds the prompt list for source cs and keeps the previous selection. Linux + CSP: each
     * connect only. Other platforms + CSP: each, first, only once, do not prompt. URL with local
     * save: each, first, only once, first certificate. URL otherwise: each, first, first
     * certificate.
     */
    private void fillPromptChoice(String cs)
    {
        String recentPrompt = promptChoice.getValue();
        Properties props = new Properties();
        props.put("KEY_SSL_PROMPT_EACH_CONNECT", "SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");

        // On Linux, the CSP source only offers prompting on each connect
        if (!BaseEnvironment.isLinux() || !cs.equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
        {
            props.put("KEY_SSL_PROMPT_FIRST_CONNECT", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
            if (cs.equals("SESSION_SSL_CERTIFICATE_IN_CSP"))
            {
                props.put("KEY_SSL_PROMPT_ONLY_ONCE", "SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
                props.put("KEY_SSL_DO_NOT_PROMPT", "SESSION_SSL_CERTIFICATE_DO_NOT_PROMPT");
            }
            else if (cs.equals("SESSION_SSL_CERTIFICATE_IN_URL") && (env.isLocalSave()))
            {
                props.put("KEY_SSL_PROMPT_ONLY_ONCE", "SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE");
                props.put("KEY_SSL_PROMPT_FIRST_CERTIFICATE", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE");
            }
            else if (cs.equals("SESSION_SSL_CERTIFICATE_IN_URL"))
            {
                props.put("KEY_SSL_PROMPT_FIRST_CERTIFICATE", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE");
            }
        }

        promptChoice.loadList(props, recentPrompt);
    }
    /**
     * Package-private hook; the panel listens to the protocol choice so SSL selection toggles the
     * fields. A null argument stores null and registers nothing.
     */
    void setDataChoiceProtocol(DataChoiceProtocol dc)
    {
        dcProtocol = dc;
        if (dc != null)
            dcProtocol.addPropertyChangeListener(this);
    }
    public DataChoiceProtocol getDataChoiceProtocol()
    {
        return dcProtocol;
    }
    
    public DataPanelHeading getdph()
    {
    	return dph;
    }
    
    /**
     * Example: a 1920x1080 screen and a 400x300 dialog give (760, 390); a dialog larger than the
     * screen gets negative coordinates.
     */
    private void centerDlgOnScreen(HDialog dlg)
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlgSize = dlg.getPreferredSize();
        dlg.setLocation(new Point((screenSize.width / 2) - (dlgSize.width / 2), (screenSize.height / 2) - (dlgSize.height / 2)));
    }

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, which is raised while
	 * argsClasses is built, before the try around dialog creation.
	 */
	static Class classFor(String s) {
		try {
			return Class.forName(s);
		} catch(ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

}
