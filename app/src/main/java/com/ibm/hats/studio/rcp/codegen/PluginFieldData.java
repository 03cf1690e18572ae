/*
 * Extends the PDE plug-in field data with a key-value context that wizard code and NewRcpProject
 * share, plus a target platform id and version. validate always returns OK, so it never stops
 * project creation.
 */
package com.ibm.hats.studio.rcp.codegen;

import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.pde.ui.IPluginFieldData;

public class PluginFieldData extends
		org.eclipse.pde.internal.ui.wizards.plugin.PluginFieldData implements
		IDataValidate, IPluginFieldData {
	/**
	 * Hashtable rejects null keys and values, so setValue throws when either one is null.
	 */
	private Hashtable context = new Hashtable();
	
	/**
	 * Starts as ECLIPSE until it is set; the version starts as null.
	 */
	private String targetPlatform = "ECLIPSE";
	private String targetPlatformVersion;

	public IStatus validate() {
		return Status.OK_STATUS;
	}

	public void setValue(String key, Object value) {
		context.put(key, value);
	}

	public Object getValue(String key) {
		return context.get(key);
	}
	
	public String getStringValue(String key) {
		// Throws NullPointerException when nothing is stored under the key.
		return getValue(key).toString();
	}

	public Hashtable getDataContext() {
		return context;
	}

	/*
	 * This is the id of the target platform, e.g. ECLIPSE
	 */
	public void setTargetPlatform(String targetPlatform) {
		this.targetPlatform = targetPlatform;
	}
	
	public String getTargetPlatform()  {
		return targetPlatform;
	}
	/*
	 * This is the version of the target platform
	 */
	
	public String getTargetPlatformVersion() {
		return targetPlatformVersion;
	}
	
	public void setTargetPlatformVersion(String targetPlatformVersion) {
		this.targetPlatformVersion = targetPlatformVersion;
	}
}
