// Stand-in for the portal server's JSR-168 portlet service API (com.ibm.portal.portlet.service), which the
// portal provides through JNDI: CredentialVaultException, a failure of the credential vault.
package com.ibm.portal.portlet.service.credentialvault;

public class CredentialVaultException extends Exception {
    private static final long serialVersionUID = 1L;

    public CredentialVaultException(String message) { super(message); }

    public CredentialVaultException(String message, Throwable cause) { super(message, cause); }
}
