package com.ibm.hats.runtime.admin;

import com.ibm.hats.util.Ras;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;

import javax.security.auth.Subject;

class AdminWasSecurity {
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	private static final String CLASSNAME = AdminWasSecurity.class.getName();

	/**
	 * Shared statically, so the most recent initCredentials call decides the subject that all
	 * worker threads run as.
	 */
	private static Subject caller_subject = null;

	private static WSCredential ownCred = null;

	// Obtain this invoker's credential for later use as the run as credential
	public static boolean initCredentials() {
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

		// ownCred is not cleared on failure, so a credential from an earlier successful call still
		// counts here.
		if (ownCred != null) {
			isSecurityEnabled = true;
		} else {
			isSecurityEnabled = false;
		}
		return isSecurityEnabled;
	}

	// Attach the credentials for the worker thread by setting the run as
	// credential
	public static void attachCredentials() {
		// Does nothing unless initCredentials found a credential, so the thread keeps its default
		// security context.
		if (ownCred != null) {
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
