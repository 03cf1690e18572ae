/*
 * Keeps per-user state in a servlet HttpSession: an Application object under one attribute, plus
 * three string tables (global variables, prompts, extracts), each a Hashtable stored as its own
 * session attribute. Reads return null until a table exists, and the first write to a table
 * creates it, so callers need no setup order.
 */
package com.ibm.hats.runtime;

import com.ibm.hats.common.Application;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

/**
 * Wraps the HttpSession and the tables kept in it.
 */
public class HSession {

	private final static String Copyright =
		"(C) Copyright IBM Corp. 2003.";
		
	
	public final static String SESSION_APPLICATION = "APPLICATION";
	public final static String SESSION_GLOBAL_VARIABLES = "GLOBAL_VARIABLES";
	public final static String SESSION_CONNECTION = "CONNECTION";
	public final static String SESSION_PS = "PS";
	public final static String SESSION_PROMPTS = "PROMPTS";
	public final static String SESSION_EXTRACTS = "EXTRACTS";
	
	/**
	 * Every accessor dereferences this, so a null session makes each call throw
	 * NullPointerException.
	 */
	private HttpSession session = null;
	
	public HSession(HttpSession session) {
		this.session = session;
	}
	
	public Application getApplication() {
		return (Application) session.getAttribute(SESSION_APPLICATION);
	}
	
	public void setApplication(Application app) {
		session.setAttribute(SESSION_APPLICATION, app);
	}
	
	public String getGlobalVariable(String name) {
		return getValue(SESSION_GLOBAL_VARIABLES, name);
	}
	
	public void setGlobalVariable(String name, String value) {
		setValue(SESSION_GLOBAL_VARIABLES, name, value);
	}
	
	public String getPromptValue(String name) {
		return getValue(SESSION_PROMPTS, name);
	}
	
	public void setPromptValue(String name, String value) {
		setValue(SESSION_PROMPTS, name, value);
	}
	
	public String getExtractValue(String name) {
		return getValue(SESSION_EXTRACTS, name);
	}
	
	public void setExtractValue(String name, String value) {
		setValue(SESSION_EXTRACTS, name, value);
	}
	
	public HttpSession getSession() {
		return session;
	}
	
	private String getValue(String tableName, String name) {
		Hashtable ht = (Hashtable) session.getAttribute(tableName);
		// A missing table means nothing was written yet; reads do not create it.
		if(ht == null) return null;
		return (String) ht.get(name);
	}
	
	private void setValue(String tableName, String name, String value) {
		Hashtable ht = (Hashtable) session.getAttribute(tableName);
		if(ht == null) {
			ht = new Hashtable();
			// The table is registered before the put, and later puts change that same stored
			// object in place.
			session.setAttribute(tableName, ht);
		}
		// Hashtable rejects null keys and values with NullPointerException, and a repeated name
		// replaces the earlier value.
		ht.put(name, value);	
	}
}
