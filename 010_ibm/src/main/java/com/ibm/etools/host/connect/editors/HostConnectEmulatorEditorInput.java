/*
 * Carries the settings of one host emulator session together with the workspace file an editor
 * opens. Connection, screen, macro and SSL or certificate options are all held as plain strings.
 * The class neither parses nor checks them, so empty, null or malformed text passes through to
 * whoever reads it. The one-argument constructor starts every setting as an empty string, the long
 * constructor fills all of them by position, and the setters change any single value afterwards.
 */
package com.ibm.etools.host.connect.editors;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.part.FileEditorInput;

public class HostConnectEmulatorEditorInput extends FileEditorInput {
    
	/**
	 * Twenty-seven settings, all text. Even those named like switches or numbers, such as isSSL or
	 * connectionTimeout, are stored as strings, and the code that reads them decides which
	 * spellings it accepts.
	 */
	private String autoPlayMacro;
	private String codePage;
	private String command;
	private String connectionTimeout;
	private String hostName;
	private String hostPort;
	private String macroName;
	private String passwordFieldName;
	private String screenSize;
	private String sessionName;
	private String sessionType;
	private String systemName;
	private String userIdFieldName;
	private String isSSL;
	private String securityProtocol;
	private String validateServer;	
	private String clientAuth;
	private String personalCertLoc;
	/**
	 * Certificate passwords are kept here as ordinary strings, and their getters return them
	 * unchanged.
	 */
	private String personalCertPassword;
	private String customizedCAsCertLoc;
	private String customizedCAsCertPassword;
	private String mscapiClientAuth;	
	private String useCACertsFromPrefs;
	private String useClientCertsFromPrefs;
	private String trustStoreProviderName;
	private String trustStoreTypeName;
	private String enableHostGraphics;
 
	public HostConnectEmulatorEditorInput(IFile file) {
		// Passes twenty-seven empty strings, one per setting, so every getter returns "" rather
		// than null until a setter or the long constructor supplies a value.
		this(file,"","","","","","","","","","","","","","","","","","","","",
				"","","","","","","");
	}

	/**
	 * Parameters follow a different order from the field declarations, starting with host name,
	 * port, screen size and code page; the trailing markers count positions 5, 10, 15, 20 and 25.
	 * Because every parameter is a String, swapping two arguments still compiles and stores each
	 * value in the wrong setting.
	 */
	public HostConnectEmulatorEditorInput(IFile file,
			String myHostName,
			String myHostPort,
			String myScreenSize,
			String myCodePage,
			String mysessionType,             	//5
			String mySystemName,
			String myCommand,
			String myUserIdFieldName,
			String myPasswordFieldName,
			String mySessionName,			//10
			String myconnectionTimeout,
			String myMacroName,
			String myAutoPlayMacro,
			String myisSSL,
			String mysecurityProtocol,     //15			
			String myvalidateServer,
			String myclientAuth,
			String mypersonalCertLoc,
			String mypersonalCertPassword,
			String mycustomizedCAsCertLoc,     //20			
			String mycustomizedCAsCertPassword,
			String mymscapiClientAuth,			
			String myuseCACertsFromPrefs,
			String myuseClientCertsFromPrefs,
			String mytrustStoreProviderName, //25
			String mytrustStoreTypeName,
			String myenableHostGraphics
			
			) {
		// The file goes to FileEditorInput. Since equals is not overridden here, two inputs on the
		// same file compare by that file alone, whatever their session settings.
		super(file);
		this.hostName = myHostName;
		this.hostPort = myHostPort;
		this.screenSize = myScreenSize;
		this.codePage = myCodePage;
		this.sessionType = mysessionType;
		this.systemName = mySystemName;
		this.command = myCommand;
		this.userIdFieldName = myUserIdFieldName;
		this.passwordFieldName = myPasswordFieldName;
		this.sessionName = mySessionName;
		this.connectionTimeout = myconnectionTimeout;
		this.macroName = myMacroName;
		this.autoPlayMacro = myAutoPlayMacro;
		// SSL options start here. They sit beside the connection settings and nothing ties them
		// together; for example, a certificate location can be set while isSSL is empty.
		this.isSSL = myisSSL;
		this.securityProtocol = mysecurityProtocol;
		this.validateServer = myvalidateServer;				
		this.clientAuth = myclientAuth;
		this.personalCertLoc = mypersonalCertLoc;
		this.personalCertPassword = mypersonalCertPassword;
		this.customizedCAsCertLoc = mycustomizedCAsCertLoc;
		this.customizedCAsCertPassword = mycustomizedCAsCertPassword;	
		this.mscapiClientAuth = mymscapiClientAuth;
		this.useCACertsFromPrefs = myuseCACertsFromPrefs;
		this.useClientCertsFromPrefs = myuseClientCertsFromPrefs;
		this.trustStoreProviderName = mytrustStoreProviderName;
		this.trustStoreTypeName = mytrustStoreTypeName;
		this.enableHostGraphics = myenableHostGraphics;
	}

	/**
	 * Accessors return exactly what was last stored, with no default or trimming. Setters
	 * overwrite one value and notify no listener.
	 */
	public String getAutoPlayMacro() {
		return autoPlayMacro;
	}

	public void setAutoPlayMacro(String autoPlayMacro) {
		this.autoPlayMacro = autoPlayMacro;
	}

	public String getCodePage() {
		return codePage;
	}

	public void setCodePage(String codePage) {
		this.codePage = codePage;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(String connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	/**
	 * Host name and port are separate strings; the caller combines them and turns the port into a
	 * number.
	 */
	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getHostPort() {
		return hostPort;
	}

	public void setHostPort(String hostPort) {
		this.hostPort = hostPort;
	}

	public String getMacroName() {
		return macroName;
	}

	public void setMacroName(String macroName) {
		this.macroName = macroName;
	}

	public String getPasswordFieldName() {
		return passwordFieldName;
	}

	public void setPasswordFieldName(String passwordFieldName) {
		this.passwordFieldName = passwordFieldName;
	}

	public String getScreenSize() {
		return screenSize;
	}

	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}

	public String getSessionName() {
		return sessionName;
	}

	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}

	public String getSessionType() {
		return sessionType;
	}

	public void setSessionType(String sessionType) {
		this.sessionType = sessionType;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getUserIdFieldName() {
		return userIdFieldName;
	}

	public void setUserIdFieldName(String userIdFieldName) {
		this.userIdFieldName = userIdFieldName;
	}

	public String getClientAuth() {
		return clientAuth;
	}

	public void setClientAuth(String clientAuth) {
		this.clientAuth = clientAuth;
	}

	public String getIsSSL() {
		return isSSL;
	}

	public void setIsSSL(String isSSL) {
		this.isSSL = isSSL;
	}

	public String getPersonalCertLoc() {
		return personalCertLoc;
	}

	public void setPersonalCertLoc(String personalCertLoc) {
		this.personalCertLoc = personalCertLoc;
	}

	public String getPersonalCertPassword() {
		return personalCertPassword;
	}

	public void setPersonalCertPassword(String personalCertPassword) {
		this.personalCertPassword = personalCertPassword;
	}

	public String getSecurityProtocol() {
		return securityProtocol;
	}

	public void setSecurityProtocol(String securityProtocol) {
		this.securityProtocol = securityProtocol;
	}

	public String getValidateServer() {
		return validateServer;
	}

	public void setValidateServer(String validateServer) {
		this.validateServer = validateServer;
	}

	public String getCustomizedCAsCertLoc() {
		return customizedCAsCertLoc;
	}

	public void setCustomizedCAsCertLoc(String customizedCAsCertLoc) {
		this.customizedCAsCertLoc = customizedCAsCertLoc;
	}

	public String getCustomizedCAsCertPassword() {
		return customizedCAsCertPassword;
	}

	public void setCustomizedCAsCertPassword(String customizedCAsCertPassword) {
		this.customizedCAsCertPassword = customizedCAsCertPassword;
	}

	public String getMscapiClientAuth() {
		return mscapiClientAuth;
	}

	public void setMscapiClientAuth(String mscapiClientAuth) {
		this.mscapiClientAuth = mscapiClientAuth;
	}

	public String getUseCACertsFromPrefs() {
		return useCACertsFromPrefs;
	}

	public void setUseCACertsFromPrefs(String useCACertsFromPrefs) {
		this.useCACertsFromPrefs = useCACertsFromPrefs;
	}

	public String getUseClientCertsFromPrefs() {
		return useClientCertsFromPrefs;
	}

	public void setUseClientCertsFromPrefs(String useClientCertsFromPrefs) {
		this.useClientCertsFromPrefs = useClientCertsFromPrefs;
	}

	public String getTrustStoreProviderName() {
		return trustStoreProviderName;
	}

	public void setTrustStoreProviderName(String trustStoreProviderName) {
		this.trustStoreProviderName = trustStoreProviderName;
	}

	public String getTrustStoreTypeName() {
		return trustStoreTypeName;
	}

	public void setTrustStoreTypeName(String trustStoreTypeName) {
		this.trustStoreTypeName = trustStoreTypeName;
	}

	/**
	 * Last of the settings; like the others, it is "" when the one-argument constructor was used
	 * and no setter has run.
	 */
	public String getEnableHostGraphics() {
		return enableHostGraphics;
	}

	public void setEnableHostGraphics(String enableHostGraphics) {
		this.enableHostGraphics = enableHostGraphics;
	}
	
}
