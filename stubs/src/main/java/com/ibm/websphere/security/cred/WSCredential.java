// Stand-in for the application server's security API (com.ibm.websphere.security.cred):
// WSCredential, the server's credential kept among a subject's public credentials.
package com.ibm.websphere.security.cred;

public interface WSCredential {
}
