/*
 * Wraps ECLConnection with a constructor that passes its Properties straight through and adds
 * nothing else; any ECLErr from the superclass propagates.
 */
package com.ibm.etools.host.connect.certificates;

import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;

import java.util.Properties;

public class HostConnectECLSession extends ECLConnection {

	public HostConnectECLSession(Properties props) throws ECLErr{
		super(props);
	}
}
