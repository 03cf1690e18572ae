/*
 * Gets a user's host credentials for a terminal session from a credential mapper held in a static
 * field that every instance shares, so setCredMapper must be called first. getUserCredentials
 * checks that a servlet request and a mapper are present. It then calls performGet with the
 * properties built by getRequestParameters and parses the returned string with the inherited
 * parseReturnedCredentials. Each missing piece or failure gives back a CMResponse with null id and
 * password and its own status number.
 */
package com.ibm.hats.common.wel;

import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.SSOConstants;
import com.ibm.eNetwork.security.sso.cms.CredMapper;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class LocalSSOConnection
	extends SSOConnection
	implements HatsConstants {
	
	public static final String Copyright = "(C) Copyright Example Corp. 2003.";
	public static final String CLASSNAME = "com.ibm.hats.common.wel.LocalSSOConnection";
	
	private static com.ibm.eNetwork.security.sso.cms.CredMapper credMapper = null;
	
	public static CredMapper getCredMapper() 
	{
		return credMapper; 
	}
	
	public static void setCredMapper(CredMapper cmi) 
	{
		credMapper = cmi;
	}
	
	private HttpServletRequest req = null;
	public void setHttpServletRequest(HttpServletRequest req)
	{
		this.req = req;
	}
	
	public HttpServletRequest getHttpServletRequest() 
	{ 
		return req;
	}
	
	private HodConnSpec hodConnSpec = null;
	
	public void setHodConnSpec(HodConnSpec hcs)
	{
		this.hodConnSpec = hcs;
	}
	
	public HodConnSpec getHodConnSpec()
	{ 
		return hodConnSpec;
	}

	public LocalSSOConnection(ECLSession sess, HttpServletRequest req, HodConnSpec hcs) {
		super(sess);
		setHttpServletRequest(req);
		setHodConnSpec(hcs);
	}
	/**
	 * Asks the credential mapper for the user's credentials.
	 */
	public CMResponse getUserCredentials()
	{
		// Status 11 is kept only when the mapper ran but parsing its result returned null; the
		// other paths overwrite it with 18, 2 or 8, or with the parsed response's status.
		int status = 11;
		CMResponse respObject = null;
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,"getUserCredentials");
		if (getHttpServletRequest()==null) {
			Ras.logMessage(4L,CLASSNAME,"getUserCredentials",1,"WEL_NO_SERVLET_REQUEST");
			Ras.logMessage(4L,CLASSNAME,"getUserCredentials",2,"WEL_CHECK_CONNECTION");
			status = 18;
		} else {
			try {
				if (getCredMapper() != null) {
					String credMapperResult =
						getCredMapper().performGet(getHttpServletRequest(), getRequestParameters());
					if (Ras.anyTracing)
						Ras.trace(524288L,
							  CLASSNAME,
							  "getUserCredentials",
							  "Received {0} from Credential Mapper",
							  credMapperResult);
					if (null != (respObject = parseReturnedCredentials(credMapperResult))) {
						status = respObject.getStatus();
					}
				} else {
					Ras.logMessage(4L,CLASSNAME,"getUserCredentials",3,"WEL_NO_CREDENTIAL_MAPPER");
					Ras.logMessage(4L,CLASSNAME,"getUserCredentials",4,"WEL_CHECK_CONNECTION");
					status = 2;
				}
			} catch (Exception e) {
				Ras.traceException(CLASSNAME,"getUserCredentials",5,e);
				status = 8;
			}
		}
		if (respObject == null) {
			// apply default
			respObject = new CMResponse(null,null,status);
		}
		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME,"getUserCredentials","Status = "+status+" ("+SSOConstants.messageKeys[status]+")");
		return respObject;
	}
	
	private Properties getRequestParameters() {
		Properties retProps = new Properties();
		// session is the inherited field set through the superclass constructor and is cast to
		// ECLConnection to read the host name and connection type.
		if (session != null) {
			String val = ((ECLConnection)session).getProperties().getProperty("SESSION_HOST");
            if (val != null) retProps.setProperty("destination",val);
            // An auth type of -1 makes the method work out a type from the connection: connection
            // types 1, 2 and 3 map to the 3270, 5250 and VT names, and any other type leaves
            // authtype unset.
            if (getAuthType()==-1) {
                val = null;
                int type = ((ECLConnection)session).GetConnType();
                if (type == 1)
                	val = "AuthType_3270Host";
                else if (type == 2)
                	val = "AuthType_5250Host";
                else if (type == 3)
                	val = "AuthType_VTHost";
            } else {
                val = SSOConstants.getAuthTypeStringFromInt(getAuthType());
            }
            if (val != null) retProps.setProperty("authtype",val);
		} else if (getAuthType()!=-1) {
            String val = SSOConstants.getAuthTypeStringFromInt(getAuthType());
            retProps.setProperty("authtype",val);
		}
        if (getHostApplID()!=null) {
            retProps.setProperty("appid",getHostApplID());
        }
		return retProps;
	}

}
