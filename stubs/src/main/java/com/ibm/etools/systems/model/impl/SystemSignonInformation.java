/* Stand-in for the remote systems framework of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.etools.systems.model.impl;

/** The user ID and password a connection signed on with. */
public class SystemSignonInformation {

	private String hostname;
	private String userid;
	private String password;

	public SystemSignonInformation(String hostname, String userid, String password) {
		this.hostname = hostname;
		this.userid = userid;
		this.password = password;
	}

	public String getHostname() {
		return hostname;
	}

	public String getUserid() {
		return userid;
	}

	public String getPassword() {
		return password;
	}
}
