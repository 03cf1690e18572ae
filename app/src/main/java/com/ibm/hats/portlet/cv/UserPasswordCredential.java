package com.ibm.hats.portlet.cv;

/**
 * A user id and password kept in, or read from, a slot of the portal's credential vault.
 */
public class UserPasswordCredential {

	private String user;
	private String password;

	/**
	 * No setter or constructor checks its value; nulls are kept as given.
	 */
	public UserPasswordCredential(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
