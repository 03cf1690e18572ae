/*
 * Declares string identifiers for application server versions, portal versions, runtime types and
 * JAX-RS library classpath containers. All members are constants, so any class that implements or
 * references this interface can share the same literal ids when it matches or configures a
 * deployment target.
 */
package com.ibm.hats.wtp.server.actions;

/**
 * Constants related to the application servers and runtimes that an
 * application can be deployed to.
 *
 */
public interface ServerConstants {

    /**
     * The NON-NLS markers tell Eclipse string externalization checks to leave these literals
     * untranslated, since they are identifiers, not user-facing text.
     */
    public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    public static final String CLASS_NAME = "com.ibm.hats.studio.j2ee.server.ServerConstants"; //$NON-NLS-1$
	
    /**
     * Server ids join a product prefix, "was.base." or "wps.base.", to a version suffix such as
     * "v61". WPS_61_WAS7_ID extends the 6.1 portal id with ".was7".
     */
    public static final String WAS_51_ID = "was.base.v51"; //$NON-NLS-1$
    public static final String WAS_60_ID = "was.base.v6"; //$NON-NLS-1$
    public static final String WAS_61_ID = "was.base.v61"; //$NON-NLS-1$
    public static final String WAS_70_ID = "was.base.v7"; //$NON-NLS-1$
    public static final String WAS_80_ID = "was.base.v8"; //$NON-NLS-1$
    public static final String WAS_85_ID = "was.base.v85"; //$NON-NLS-1$
    public static final String WPS_50_ID = "wps.base.v50"; //$NON-NLS-1$
    public static final String WPS_51_ID = "wps.base.v51"; //$NON-NLS-1$
    public static final String WPS_60_ID = "wps.base.v60"; //$NON-NLS-1$
    public static final String WPS_61_ID = "wps.base.v61"; //$NON-NLS-1$
    public static final String WPS_70_ID = "wps.base.v70"; //$NON-NLS-1$
    public static final String WPS_61_WAS7_ID = "wps.base.v61.was7"; //$NON-NLS-1$
    public static final String WPS_80_ID = "wps.base.v80"; //$NON-NLS-1$
    /**
     * These are runtime type ids, a separate namespace from the per-version server ids above.
     */
    public static final String PORTAL_RUNTIME_TYPE_ID = "com.ibm.etools.portal.runtime"; //$NON-NLS-1$
    public static final String WAS_RUNTIME_TYPE_ID = "com.ibm.ws.ast.st.runtime"; //$NON-NLS-1$
	
    
    /**
     * JAX-RS entries pair a classpath container id with a library id, for v61 and v7, each with a
     * stub variant. These lines carry no NON-NLS markers.
     */
    public static final String JAXRS_V61_LIBRARY_CP_CONTAINER_ID = "com.ibm.ast.ws.jaxrs.internal.project.facet.v61.jaxrslibrarycontainer"; 
    public static final String JAXRS_V61_LIBRARY_ID = "com.ibm.ast.ws.jaxrs.v61.library"; 
    public static final String JAXRS_V61_STUB_LIBRARY_CP_CONTAINER_ID = "com.ibm.ast.ws.jaxrs.internal.project.facet.v61.stub.jaxrslibrarycontainer"; 
    public static final String JAXRS_V61_STUB_LIBRARY_ID = "com.ibm.ast.ws.jaxrs.v61.stub.library"; 
    public static final String JAXRS_V7_LIBRARY_CP_CONTAINER_ID = "com.ibm.ast.ws.jaxrs.internal.project.facet.v7.jaxrslibrarycontainer"; 
    public static final String JAXRS_V7_LIBRARY_ID = "com.ibm.ast.ws.jaxrs.v7.library"; 
    public static final String JAXRS_V7_STUB_LIBRARY_CP_CONTAINER_ID = "com.ibm.ast.ws.jaxrs.internal.project.facet.v7.stub.jaxrslibrarycontainer"; 
    public static final String JAXRS_V7_STUB_LIBRARY_ID = "com.ibm.ast.ws.jaxrs.v7.stub.library"; 
}
