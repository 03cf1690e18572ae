package com.ibm.eNetwork.security.sso.cms;

import com.ibm.eNetwork.security.sso.CMRequest;
import com.ibm.eNetwork.security.sso.CMResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides the logic required by {@link WEBLogon}  to 
 * retrieve login credentials for host sessions. It provides this 
 * functionality through a 
 * {@link com.ibm.eNetwork.security.sso.CMResponse}  object.
 * <p>
 * This class inherits from the CMPIDCAS class and 
 * overrides the CMSGetUserCredentials method to use the 
 * self-authentication DCAS function.
 */
public class CMPIDCASELF extends CMPIDCAS {
	
	private static final String SCAFFOLD_CERT_FILE  = 	"CMPI_DCAS_SCAFFOLD_CERT_FILE"; //$NON-NLS-1$
	private static final String className="com.ibm.eNetwork.security.sso.cms.CMPIDCASELF";//$NON-NLS-1$
	private String	scaffoldCertFile = null;
	
	
	/**
	 * This method allows us to read any custom name/value pairs from the
	 * CMS configuration file here.<BR><BR>
	 *
	 * @return  errorNumber, where a non-zero return code designates failure.
	 *          This method should not throw any exceptions on success.
	 */
	protected int customMemberInit()
	{
		// No setting read here can fail, so the method always returns 0.
		int initRC = 0;
		
		// Read the scaffold cert file name (optional)
		scaffoldCertFile = 
			getProperty(SCAFFOLD_CERT_FILE, false);
		
		return(initRC);
	}
	
	/**
	 * This method allows us to do any custom object creation logic here,
	 * requiring access to name/value pairs in the config file.<BR><BR>
	 *
	 * @return  errorNumber, where a non-zero return code designates failure.
	 */
	protected int customObjectCreate()
	{
		// Nothing is created here; the method always returns 0.
		int initRC;
		
		initRC = 0;
		return(initRC);
	}
	/**
	 * Performs the self-logon DCAS function to acquire the 
	 * passticket for the communication session and 
	 * the user ID needed for authentication.
	 *
	 * @param request
	 *            A {@link com.ibm.eNetwork.security.sso.CMRequest} 
	 *            object containing the application ID, the DCAS server 
	 *            address, and the user ID of the emulator.
	 * @return
	 *            A {@link com.ibm.eNetwork.security.sso.CMResponse} 
	 *            object.
	 *            The status code of this object indicates the disposition of this method.<BR>
     *         Status codes set here:
     *         <UL>
     *            <LI>3  -  NO_CERTIFICATE_PROVIDED</LI>
     *            <LI>4  -  PARAMETER_ERROR - missing application ID</LI>
     *            <LI>5  -  PARAMETER_ERROR - missing DCAS Server address</LI>
     *            <LI>8  -  CLIENT_EXCEPTION</LI>
     *         </UL>
     *         Otherwise the response comes from the DCAS client.
	 */
	public CMResponse CMSGetUserCredentials(CMRequest request)
	{
		if (super.traceLevel >= 1)
		{
			Ras.traceEntry(className, "CMSGetUserCredentials",
				new String [] {
					"Network ID       = " + request.getID(),
					"Application ID   = " + request.getHostApplID(),
					"DCAS Server Addr = " + request.getHostDestination()});
		}
		// First, create and initialize the output param we will eventually return
		CMResponse response = new CMResponse();
		
		// Perform some basic error checking
		String applID = request.getHostApplID();
		String destAddr = request.getHostDestination();
		
		// A value that is blank after trimming is rejected with status 4 even when keepWhite is
		// set; keepWhite only decides whether a non-blank value is passed on trimmed.
		if (applID == null || applID.trim().equals(""))
		{
			if (super.traceLevel >= 1)
				Ras.logMessage(2, className, "CMSGetUserCredentials",
					"PARAMETER_ERROR", "Application ID");
				response.setStatus(4);
				return response;
		}
		else
		{
		  if (!super.keepWhite){
	          applID = applID.trim();
	      }
		}
		// Same rule as the application ID, but a blank DCAS server address returns status 5.
		if (destAddr == null || destAddr.trim().equals(""))
		{
			if (super.traceLevel >= 1)
				Ras.logMessage(2, className, "CMSGetUserCredentials",
					"PARAMETER_ERROR", "DCAS Server Addr");
				response.setStatus(5);
				return response;
		}
		else
		{
		  if (!super.keepWhite){
	          destAddr = destAddr.trim();
	      }
		}
		
		// The network ID is not verified here.
		
		byte[] sendCert = null;
		String passticket = null;
		
		// Get the certificate to send based on the scaffold setting.
		if ((super.scaffoldDCAS == 1) 
			|| (super.scaffoldDCAS == 3))
		{
			// The certificate comes from a file
			sendCert = getCertificateFromFileSystem(scaffoldCertFile);
		}
		else
		{
			// The certificate comes from the browser
			sendCert = getBrowserCertificate(request.getHttpRequestObject());
		}

		// First check to see if we got the certificate ok
		if (sendCert == null)
		{
			if (super.traceLevel >= 1)
			{
			     Ras.logMessage(2, className, "CMSGetUserCredentials",
			    		 "NO_CERTIFICATE_PROVIDED");
			}
			response.setStatus(3);
			
		}
		else
		{
		  // We have a certificate
			// Go ahead and perform the self-logon function
			try
			{
				
				// On success the response object built above is replaced by the one returned from
				// the DCAS client, so its status and passticket are what the caller receives.
				response = super.dcasClient.getPassticket(sendCert, applID, 
					destAddr, super.timeout);
			}
			catch (Exception e)
			{
				DCASClient.logException(e, className, "CMSGetUserCredentials");
				
				// Any exception from the DCAS client is mapped to status 8 on the locally created
				// response, and the method still returns normally.
				response.setStatus(8);						
			}
		}
	
		if (super.traceLevel >= 1)
			Ras.traceExit(className, "CMSGetUserCredentials");

		return response;
		
	}

	private byte[]
	     getBrowserCertificate(HttpServletRequest request)
	{
		byte[] sendCert = null;
		X509Certificate[]	x509ServerChain = null;

		if (super.traceLevel > 0) {
			Ras.traceEntry(className,"getBrowserCertificate",request);
		}

		// Without the servlet request there is no SSL peer attribute to read, so no browser
		// certificate can be obtained.
		if (request == null) {
			if (super.traceLevel > 0) {
				Ras.trace(className, "getBrowserCertificate",
						"No browser certificate available because there is " +
				"no HTTP header information.");
			}
			return null;
		}
		try {
			// A missing certificate chain is not treated as an error here;
			// the caller handles a null certificate.
			x509ServerChain = (X509Certificate[]) (request.getAttribute("javax.net.ssl.peer_certificates"));
			// Only the first entry of the peer chain is sent, as the encoded bytes of that one
			// certificate; an empty array would throw and be caught below, leaving the result
			// null.
			if (x509ServerChain != null) {
				// Use the first certificate of the peer chain.
				sendCert = x509ServerChain[0].getEncoded();
			}

		} catch (NullPointerException npe) {
			Ras.logMessage(2,className, "getBrowserCertificate",
			"EXCEPTION", "1:"+npe.toString());
		} catch (CertificateEncodingException e) {
			Ras.logMessage(2,className, "getBrowserCertificate",
			"EXCEPTION", "2:"+e.toString());
		} catch (Throwable t) {
			Ras.logMessage(2,className, "getBrowserCertificate",
			"EXCEPTION", "3:"+t.toString());
		}
		if (super.traceLevel > 0) {
			Ras.traceExit(className,"getBrowserCertificate",
					(sendCert==null ? "null" : x509ServerChain[0].getType()
							+", "+x509ServerChain[0].getIssuerDN().getName()
							+", "+x509ServerChain[0].getSerialNumber()));
		}

		return sendCert;
	}
	
	/*
		Reads the raw certificate bytes from the given file. Returns null
		when no file name is given or the file is not readable.
	 */
	private byte[]
	     getCertificateFromFileSystem(String certFileName)
	{
	    byte[] cert = null;
	    
	    if (certFileName != null)
	    {
	        File f = new File(certFileName);	    
	    	
	        // An unreadable or nonexistent file leaves cert null, which the caller reports as
	        // status 3 (NO_CERTIFICATE_PROVIDED).
	        if (f.canRead())
	    	{
	           // The file length is cast to int, so the buffer is sized from the whole file and
	           // the complete file contents become the certificate bytes.
	           int len = (int)f.length();	
	           
	           cert = new byte[len];
	           
	           try
	           {
	               FileInputStream fis = new FileInputStream(f);
	               // A single read call fills the buffer; the returned count is not checked, so
	               // the byte count actually read is not verified against the file length.
	               fis.read(cert);
	               fis.close();
	           }
	           catch (FileNotFoundException fe)
	           {
	               Ras.logMessage(2, className, 
	            		   "getCertificateFromFileSystem",
	                    "The certificate file provided ({0}) does not exist",
					      		certFileName);
	           }
	           catch (IOException ioe)
	           {
	               Ras.logMessage(2, className, 
	            		   "getCertificateFromFileSystem",
	                    "The certificate file provided ({0}) is not accessible",
					      		certFileName);
	           }
	      }
 	    }
	    
	    return(cert);
	}
	
	/**
	 * Returns the name of this authentication module.  This
	 * method is used to provide the name of this authentication module to
	 * {@link WEBLogon} for user interface display purposes.
	 * <p>
	 * This method is thread-safe.
	 * @return the name of this authentication module
	 */
	public String getName()
	{
		return WELMsgs.genMsg("CMPI_DCASELF_ID");
	}

	/**
	 * Returns a description of this authentication module.  This
	 * method is used to provide a description of this authentication module to
	 * {@link WEBLogon}  for user interface display purposes.
	 * <p>
	 * This method is thread-safe.
	 * @return the description of this authentication module
	 */
	public String getDescription()
	{
		return WELMsgs.genMsg("CMPI_DCASELF_DESC");
	}

	/**
	 * Provides a list of the name/value pairs required to run this authentication module.  
	 * This method is used to provide a list of the name/value pairs required to run this 
	 * authentication module to {@link WEBLogon} in order to allow {@link WEBConfig} to 
	 * properly configure this CMS.
	 * <p>
	 * This method is thread-safe.
	 * @return Array of strings that identify all the name/value pairs
	 * required to run this authentication module
	 */
	public String[] getParameters()
	{
		// The order and names of this list must match the keys handled in getParameterInfo and the
		// scaffold key read in customMemberInit.
		String[] strParms = { "CMPI_DCAS_TRACE_LEVEL",    
				"CMPI_DCAS_HOST_PORT", 
				"CMPI_DCAS_HOST_ADDRESS",
				"CMPI_DCAS_REQUEST_TIMEOUT", 
				"CMPI_DCAS_KEYRING_FILE", 
				"CMPI_DCAS_KEYRING_PASSWORD",            
				"CMPI_DCAS_USE_WELLKNOWN_KEYS",
				"CMPI_DCAS_VERIFY_SERVER_NAME",         
				"CMPI_DCAS_USE_SSL",                  
				"CMPI_DCAS_SCAFFOLD",  
				"CMPI_DCAS_SCAFFOLD_CERT_FILE"};                
		return strParms;
	}

	/**
	 * Provides additional details about a name/value pair 
	 * required to run this authentication module.  This 
	 * method is used to provide {@link WEBConfig} with specific 
	 * parameter details required to run this authentication module, 
	 * such as whether or not they are required or if their values 
	 * need to be encrypted.
	 * <p>
	 * The returned Properties object may contain:
		cmiRequired - Whether or not this parameter is required ("true" or "false").
		cmiDefaultValue - the value to use if not specified.
		cmiEncrypted - Whether the value should be encrypted in the configuration file.
	 * <p>
	 * This method is thread-safe.
	 * @param strParm The specific name/value pair of interest.
	 * @return Properties object containing particulars about the name/value pair requested.
	 */
	public Properties getParameterInfo(String strParm)
	{
		// A parameter name that is not recognised, or null, returns an empty Properties object.
		Properties p = new Properties();
		if ("CMPI_DCAS_TRACE_LEVEL".equals(strParm))
		{
			p.put("cmiRequired","false");
			p.put("cmiDefaultValue",Integer.toString(0));
		}
		else if ("CMPI_DCAS_HOST_PORT".equals(strParm))
		{
			p.put("cmiRequired","false");
		}
		else if ("CMPI_DCAS_HOST_ADDRESS".equals(strParm))
		{
			p.put("cmiRequired","false");
		}
		else if ("CMPI_DCAS_REQUEST_TIMEOUT".equals(strParm))
		{
			p.put("cmiRequired","false");
		}
		else if ("CMPI_DCAS_KEYRING_FILE".equals(strParm))
		{
			p.put("cmiRequired",Boolean.TRUE.toString());
		}
		else if ("CMPI_DCAS_KEYRING_PASSWORD".equals(strParm))
		{
			// The keyring password is the only parameter flagged for encryption; it and the
			// keyring file are the only required ones.
			p.put("cmiRequired",Boolean.TRUE.toString());	
			p.put("cmiEncrypted",Boolean.TRUE.toString());
		}
		else if ("CMPI_DCAS_USE_WELLKNOWN_KEYS".equals(strParm))
		{
			p.put("cmiRequired","false");
		}
		else if ("CMPI_DCAS_VERIFY_SERVER_NAME".equals(strParm))
		{
			p.put("cmiRequired","false");
		}
		else if ("CMPI_DCAS_USE_SSL".equals(strParm))
		{
			p.put("cmiRequired","false");
		}
		else if ("CMPI_DCAS_SCAFFOLD".equals(strParm))
		{
			p.put("cmiRequired","false");
		}
		else if ("CMPI_DCAS_SCAFFOLD_CERT_FILE".equals(strParm))
		{
			p.put("cmiRequired","false");
		}
		return p; 				
	}

		
}
