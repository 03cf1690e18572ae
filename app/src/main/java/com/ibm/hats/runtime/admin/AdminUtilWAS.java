/*
 * Connects to a WebSphere server's JMX admin service over RMI, finds the HATS MBeans it exposes,
 * and wraps a chosen one in an AdminAccessWAS. Callers call createAdminClient first, then pass its
 * result, typed as Object, to queryHATSMBeanObjectNames and getAdminAccessInstance, which cast it
 * back to AdminClient. Failures are traced when tracing is on and come back as a null return, so
 * callers must check for null before using a result.
 */
package com.ibm.hats.runtime.admin;

import com.ibm.hats.common.connmgr.ConnMgrConstants;
import com.ibm.hats.util.Ras;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.exception.ConnectorException;

import java.util.Properties;
import java.util.Set;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Provides WAS-specific operations 
 * 
 * @see AdminUtil
 *
 */
public class AdminUtilWAS extends AdminUtil implements AdminConstants,ConnMgrConstants {
	
	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	private static final String CLASSNAME = AdminUtilWAS.class.getName();
	
	public AdminClient createAdminClient(String hostName, int port) {
		AdminClient adminClient = null;
	    Properties connectProps = new Properties();
	    // Properties holds only strings, so the RMI connector type, host and port (converted with
	    // Integer.toString) all go in as text.
	    connectProps.setProperty(AdminClient.CONNECTOR_TYPE, AdminClient.CONNECTOR_TYPE_RMI);
	    connectProps.setProperty(AdminClient.CONNECTOR_HOST, hostName);
	    connectProps.setProperty(AdminClient.CONNECTOR_PORT, Integer.toString(port));
	    try {
	      adminClient = AdminClientFactory.createAdminClient(connectProps);
	    }
	    catch (Exception e) {
	    	if (Ras.anyTracing) {
	    		Ras.trace(CLASSNAME, "createAdminClient", "ConnectorException, hostName="+hostName+", port="+port+", exception="+e);
	    	}	      
	    }
		return adminClient;
	}

	@SuppressWarnings("unchecked")
	public Set<ObjectName> queryHATSMBeanObjectNames(Object adminClient) {
		String methodName = "queryHATSMBeanObjectNames";
		// The ",*" wildcard matches any MBean in the WebSphere domain whose type key is HATSMBean,
		// whatever its other keys are.
		String query = "WebSphere:type=HATSMBean,*";
		Set<ObjectName> hatsMBeans = null;
		try {
			ObjectName queryName = new ObjectName(query);
			// A null second argument to queryNames applies no extra query filter, so every name
			// matching the pattern is returned.
			hatsMBeans = ((AdminClient)adminClient).queryNames(queryName, null);
		} catch (MalformedObjectNameException e) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, methodName, "Object Name ="+query+", exception="+e);
			}
		} catch (NullPointerException e) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, methodName, "Object Name ="+query+", exception="+e);
			}
		} catch (ConnectorException e) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, methodName, "Object Name ="+query+", exception="+e);
			}
		}
		return hatsMBeans;
	}
	
	/**
	 * adminClient must be the AdminClient returned by createAdminClient; any other type raises
	 * ClassCastException on the cast.
	 */
	public AdminInterface getAdminAccessInstance(Object adminClient, ObjectName hatsObjName, String name) {
		return new AdminAccessWAS((AdminClient)adminClient, hatsObjName, name);
	}

}
