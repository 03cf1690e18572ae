/* Stand-in for the z/OS projects and resources model of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.ftt.resources.zos.mapping;

/** The file mappings of a z/OS system, with the default host code page. */
public class MappingRoot {

	protected String defaultHostCp;

	public MappingRoot(String defaultHostCp) {
		this.defaultHostCp = defaultHostCp;
	}

	public String getDefaultHostCp() {
		return defaultHostCp;
	}

	public void setDefaultHostCp(String defaultHostCp) {
		this.defaultHostCp = defaultHostCp;
	}
}
