package com.ibm.hats.runtime.admin;

/**
 * Defines the server interface to the RTE Admin component
 */

public interface AdminServerInterface extends AdminInterface {

	public String getName();

	/**
	 * Port of the local RMI registry, a separate value from getAdminPortNum.
	 */
	public int getLocalRmiRegPort();

	public String getFullName();

	public String getShortName();

	public void register(String instanceName);
}
