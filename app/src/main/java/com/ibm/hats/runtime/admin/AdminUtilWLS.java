/*
 * Plays the same role for WebLogic through standard JMX remoting: it opens an IIOP connection to
 * the server's runtime MBean server, lists the HATS MBeans in the com.ibm.hats.runtime.admin
 * domain, and wraps a chosen one in an AdminAccessWLS. The MBeanServerConnection from
 * createAdminClient is passed back in as an Object and cast in the other two methods. Errors are
 * traced when tracing is on and turned into a null return.
 */
package com.ibm.hats.runtime.admin;

import com.ibm.hats.common.connmgr.ConnMgrConstants;
import com.ibm.hats.util.Ras;

import java.io.IOException;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * Provides WLS-specific operations 
 * 
 * @see AdminUtil
 *
 */
public class AdminUtilWLS extends AdminUtil implements AdminConstants,ConnMgrConstants {

	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	private static final String CLASSNAME = AdminUtilWLS.class.getName();
	
	public MBeanServerConnection createAdminClient(String hostName, int port) {
		MBeanServerConnection adminClient = null;
		try {
			JMXServiceURL serviceURL = new JMXServiceURL("iiop", hostName, port, "/jndi/weblogic.management.mbeanservers.runtime");
	        // A null environment map means no credentials or extra connection settings are
	        // supplied.
	        JMXConnector connector = JMXConnectorFactory.connect(serviceURL, null);
	        adminClient = connector.getMBeanServerConnection();
		}
		catch (IOException e) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "createAdminClient", "ConnectorException, hostName="+hostName+", port="+port+", exception="+e);
			}
		}
		return adminClient;
	}
		
	String query = "com.ibm.hats.runtime.admin:type=HATSMBean,*";
	
	@SuppressWarnings("unchecked")
	public Set<ObjectName> queryHATSMBeanObjectNames(Object adminClient) {
		String methodName = "queryHATSMBeanObjectNames";
		String query = "com.ibm.hats.runtime.admin:type=HATSMBean,*";
		Set<ObjectName> hatsMBeans = null;
		try {
			// The pattern matches any MBean in this domain whose type key is HATSMBean, whatever
			// its other keys are.
			ObjectName queryName = new ObjectName(query);
			hatsMBeans =  ((MBeanServerConnection)adminClient).queryNames(queryName, null);
		} catch (IOException e) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, methodName, "Object Name ="+query+", exception="+e);
			}
		} catch (MalformedObjectNameException e) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, methodName, "Object Name ="+query+", exception="+e);
			}
		} catch (NullPointerException e) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, methodName, "Object Name ="+query+", exception="+e);
			}
		}
		return hatsMBeans;
	}
	
	public AdminInterface getAdminAccessInstance(Object adminClient, ObjectName hatsObjName, String name) {
		return new AdminAccessWLS((MBeanServerConnection)adminClient, hatsObjName, name);
	}

}
