/*
 * Holds string ids that name server versions, runtime types and JAX-RS libraries. Interface fields
 * are implicitly public, static and final, so other classes can refer to them directly. There is
 * no behaviour here.
 */
package com.ibm.hats.wtp.server.actions;

/**
 * This interface contains constants used with the WebSphere Application Server or WebSphere
 * Portal runtime
 * 
 */
@SuppressWarnings({ "javadoc", "nls" })
public interface ServerConstants {
	final static String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2013.";

	final static String CLASS_NAME = "com.ibm.hats.studio.j2ee.server.ServerConstants";

	// Base server ids are "was.base.v" followed by version digits. For example, WAS_85_ID is
	// "was.base.v85".
	final static String WAS_51_ID = "was.base.v51";
	final static String WAS_60_ID = "was.base.v6";
	final static String WAS_61_ID = "was.base.v61";
	final static String WAS_70_ID = "was.base.v7";
	final static String WAS_80_ID = "was.base.v8";
	final static String WAS_85_ID = "was.base.v85";
	// Unlike its neighbours, this id is a readable name with spaces rather than a dotted id, so it
	// does not follow the version pattern.
	final static String LIBERTY_85_ID = "WebSphere Application Server V8.5 Liberty Profile";

	// Portal server ids are "wps.base.v" followed by two version digits, so 5.0 becomes "v50".
	final static String WPS_50_ID = "wps.base.v50";
	final static String WPS_51_ID = "wps.base.v51";
	final static String WPS_60_ID = "wps.base.v60";
	final static String WPS_61_ID = "wps.base.v61";
	final static String WPS_70_ID = "wps.base.v70";
	// Pairs a portal version with an application server version by adding a ".was7" suffix to the
	// 6.1 id.
	final static String WPS_61_WAS7_ID = "wps.base.v61.was7";
	final static String WPS_80_ID = "wps.base.v80";

	// These are runtime type ids, one for each runtime family, rather than the per-version server
	// ids above.
	final static String PORTAL_RUNTIME_TYPE_ID = "com.ibm.etools.portal.runtime";
	final static String WAS_RUNTIME_TYPE_ID = "com.ibm.ws.ast.st.runtime";
	final static String LIBERTY_RUNTIME_TYPE_ID = "com.ibm.ws.st.runtime";
	final static String GERONIMO_RUNTIME_TYPE_ID = "org.apache.geronimo.runtime";
	final static String WEBLOGIC_RUNTIME_TYPE_ID = "com.bea.weblogic";
	
	// Constants for the 6.1 JAX-RS specification specific libraries
	final static String JAXRS_V61_LIBRARY_CP_CONTAINER_ID = 
		"com.ibm.ast.ws.jaxrs.internal.project.facet.v61.jaxrslibrarycontainer";
	
	// Each version has two ids: the classpath container id just above and this library id. The
	// stub variants below repeat that pairing with ".stub" inserted.
	final static String JAXRS_V61_LIBRARY_ID = 
		"com.ibm.ast.ws.jaxrs.v61.library";
	
	// Constants for the 6.1 stubgen JAX-RS specification specific libraries
	final static String JAXRS_V61_STUB_LIBRARY_CP_CONTAINER_ID = 
		"com.ibm.ast.ws.jaxrs.internal.project.facet.v61.stub.jaxrslibrarycontainer";
	
	final static String JAXRS_V61_STUB_LIBRARY_ID = 
		"com.ibm.ast.ws.jaxrs.v61.stub.library";
	
	// Constants for the 7 JAX-RS specification specific libraries
	final static String JAXRS_V7_LIBRARY_CP_CONTAINER_ID = 
		"com.ibm.ast.ws.jaxrs.internal.project.facet.v7.jaxrslibrarycontainer";
	
	final static String JAXRS_V7_LIBRARY_ID = 
		"com.ibm.ast.ws.jaxrs.v7.library";
	
	// Constants for the 7 stubgen JAX-RS specification specific libraries
	final static String JAXRS_V7_STUB_LIBRARY_CP_CONTAINER_ID = 
		"com.ibm.ast.ws.jaxrs.internal.project.facet.v7.stub.jaxrslibrarycontainer";
	
	final static String JAXRS_V7_STUB_LIBRARY_ID = 
		"com.ibm.ast.ws.jaxrs.v7.stub.library";
	
}
