package com.ibm.hats.runtime.admin;

import com.ibm.hats.util.Ras;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;

import javax.security.auth.Subject;

class AdminWasSecurity {
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	private static final String CLASSNAME = AdminWasSecurity.class.getName();

	// Obtain this invoker's subject for later use as the run as subject; null when the invoker has
	// no credential. The caller keeps it with its own requests, so each invoker's worker threads run
	// as that invoker.
	public static Subject initCredentials() {
		Subject caller_subject = null;
		WSCredential ownCred = null;
		boolean isSecurityEnabled = false;
		// retrieve our own credentials so that the worker threads can run with
		// the same security context as the servlet thread
		try {
			// keep the caller subject for setting the runAs subject later
			caller_subject = WSSubject.getCallerSubject();
			if (caller_subject != null) {
				// obtain the credential from the caller subject
				ownCred = caller_subject.getPublicCredentials(WSCredential.class).iterator().next();
			}
		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "initCredentials",
						"Exception obtaining invoker's credentials, assuming security not enabled: " + e);
			}
		}

		// ownCred is set only when this call found a credential in this invoker's subject.
		if (ownCred != null) {
			isSecurityEnabled = true;
		} else {
			isSecurityEnabled = false;
		}
		return isSecurityEnabled ? caller_subject : null;
	}

	// Attach the credentials for the worker thread by setting the run as
	// credential
	public static void attachCredentials(Subject caller_subject) {
		// Does nothing unless given the subject initCredentials returned for a credential, so the
		// thread keeps its default security context.
		if (caller_subject != null) {
			try {
				WSSubject.setRunAsSubject(caller_subject);
			} catch (Exception e) {
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "attachCredentials",
							"Exception attaching credentials, assuming security not enabled: " + e);
				}
			}
		}
	}
}
