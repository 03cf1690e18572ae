package com.ibm.hats.runtime.admin;

import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

public class HATSAdminSecurityManager {

	// String constants to track java file
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASSNAME = "com.ibm.hats.runtime.admin.HATSAdminSecurityManager";
	HATSAdminBean bean;
	HatsMsgs msgs; // resource bundle 
	AdminClient adminClient;

	public HATSAdminSecurityManager(HATSAdminBean bean) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "<init>"); 			
		}
		this.bean = bean;
		this.msgs = bean.msgs;
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "<init>");
		}			
	}

	/**
	 * Only stores the client; later calls use whichever client was passed last.
	 */
	public synchronized void refresh(AdminClient adminClient) {
		try { 
			this.adminClient = adminClient;			
		} catch (Exception e) {			
			e.printStackTrace();
		}	
	}

	/**
	 * Only a digest of the key reaches the admin client, never the key text; failures are printed
	 * and shown to the user as an error message.
	 */
	public void setEncryptionKey(String key, boolean retainFlag) {
		if (Ras.anyTracing) {
			// the key itself is never written to the trace
			Ras.traceEntry(CLASSNAME, "setEncryptionKey","********",(new Boolean(retainFlag)).toString());
		}
		try {
			adminClient.setDigestedUserListPassword(Util.digest(key), retainFlag);
		} catch(Exception e) {
			e.printStackTrace();
			bean.addUserMessage(2, "KEY_ERROR_GENERIC_TITLE");
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "setEncryptionKey");
		}		
	}
	
	/**
	 * Unlike the encryption key, the password is passed through undigested. Failures are printed
	 * and shown to the user as an error message.
	 */
	public void setKeyringPassword(String password, boolean retainFlag) {
		if (Ras.anyTracing) {
			// the password itself is never written to the trace
			Ras.traceEntry(CLASSNAME, "setKeyringPassword","********",(new Boolean(retainFlag)).toString());
		}
		try {
			adminClient.setKeyringPassword(password,retainFlag);
		} catch(Exception e) {
			e.printStackTrace();
			bean.addUserMessage(2, "KEY_ERROR_GENERIC_TITLE");
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "setKeyringPassword");
		}		
	}

}
