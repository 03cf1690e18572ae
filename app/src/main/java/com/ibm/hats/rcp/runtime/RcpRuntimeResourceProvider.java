/*
 * Resource provider that does nothing: every lookup returns null and every put returns 0, with no
 * resource read or stored.
 */
package com.ibm.hats.rcp.runtime;

public class RcpRuntimeResourceProvider extends com.ibm.hats.common.ResourceProvider {
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$
	
	public RcpRuntimeResourceProvider() {
		super();
	}
	
	public org.w3c.dom.Document getResource(String applicationName, String resource) {
		return null;
	}
	
	public int putResource(String applicationName, String resource, org.w3c.dom.Document doc) {
		return 0;
	}
	
	public com.ibm.hats.common.HMacro getMacro(String applicationName, String macroName) throws Exception {
		return null;
	}
	
	public String getResourceAsString(String applicationName, String resourceName) {
		return null;
	}

	/**
	 * Callers get null here, not an empty array, for any path or mask.
	 */
	public String[] listResources(String applicationName, String resourcePath, String fileMask) {
		return null;
	}
	
	public int putHostSimulation(String applicationName, String simulationName, org.w3c.dom.Document doc) {
		return 0;
	}
}
