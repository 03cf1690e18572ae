/*
 * Combines a custom and a well-known X509TrustManager and tries them in that order, accepting a
 * certificate chain as soon as one of them accepts it. The constructor picks the delegates, the
 * check methods loop over them, and getAcceptedIssuers merges their issuer lists without
 * duplicates. A server check with no delegate at all fails with a localized message.
 */
package com.ibm.etools.host.connect.certificates;

import com.ibm.etools.host.connect.HostConnectPlugin;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HostConnectX509TrustManager implements X509TrustManager{
	
	X509Certificate[] clientChain;
	X509Certificate[] serverChain;
	
	X509TrustManager pkixCustomTrustManager;
	X509TrustManager pkixWellKnownTrustManager;
	
	X509TrustManager[] trustManagers;
	
	public HostConnectX509TrustManager(TrustManager[] customTrustManager, TrustManager[] wellKnownTrustManager) throws Exception {
		
		// When an array holds several X509TrustManager entries, each later one overwrites the
		// earlier, so the last wins; a null array leaves the field null.
		for(int i=0; customTrustManager != null && i < customTrustManager.length; i++){
			if(customTrustManager[i] != null && customTrustManager[i] instanceof X509TrustManager){
				this.pkixCustomTrustManager = (X509TrustManager)customTrustManager[i];
			}
    	}
		
		for(int i=0; wellKnownTrustManager != null && i < wellKnownTrustManager.length; i++){
			if(wellKnownTrustManager[i] != null && wellKnownTrustManager[i] instanceof X509TrustManager){
				this.pkixWellKnownTrustManager = (X509TrustManager)wellKnownTrustManager[i];
			}
    	}
		  
		// The order sets priority: custom first, then well-known. Either slot may be null, and the
		// loops skip it.
		this.trustManagers = new X509TrustManager[]{ 
		                                          	pkixCustomTrustManager,
				 									pkixWellKnownTrustManager,
                                            	};

	}
	
	public void checkClientTrusted(X509Certificate[] x509Certificates, String str) throws CertificateException {
    
		X509TrustManager[] trustManagers =  this.trustManagers;
		CertificateException e = null;		
		 
		  for(X509TrustManager tempMgr: trustManagers){
			    try{
				    if(tempMgr == null){
				    	continue;
				    }
				    tempMgr.checkClientTrusted(x509Certificates, str);
				    // The first delegate that does not throw decides, so later ones are not asked.
				    return;
			    }catch(CertificateException excep){
			    	// Each failure replaces the one before, so the last delegate's exception is
			    	// rethrown; with no delegates nothing is thrown and the call returns normally.
			    	e = excep;
			    }
		  }
		  
		  if(e != null){
			  throw e;
		  }
	}

	public void checkServerTrusted(X509Certificate[] x509Certificates, String str) throws CertificateException {

		X509TrustManager[] trustManagers =  this.trustManagers;
		CertificateException e = null;
				   
		// Recorded before the checks, so it is kept even when they reject the chain.
		this.serverChain = x509Certificates;
		
		boolean allManagersNull = true;
		 
		  for(X509TrustManager tempMgr: trustManagers){
			  try{
				    if(tempMgr == null){
				    	continue;
				    }
				    allManagersNull = false;
				    tempMgr.checkServerTrusted(x509Certificates, str);
				    return;
			  }catch(CertificateException excep){
				  // Only the first failure is kept, so when both delegates reject, the custom
				  // manager's error is thrown.
				  if(e == null){
					  e = excep;
				  }
			  }
		  }
			
		  if(allManagersNull && e == null){
			    System.out.println("HostConnectX509TrustManager.checkServerTrusted : No TrustStore is found.");
				e = new CertificateException(HostConnectPlugin.getResourceString("NO_TRUSTMANAGER_AVAILABLE")); //$NON-NLS-1$				
		  }
		  
		  if(e != null){
			  throw e;
		  }
		  
	}

	public X509Certificate[] getAcceptedIssuers() {
		ArrayList<X509Certificate> x509CertList = new ArrayList<X509Certificate>();
    	X509TrustManager[] trustManagers =  this.trustManagers;
    	for(X509TrustManager tempMgr: trustManagers){
    		if(tempMgr != null){
    			X509Certificate[] certs = tempMgr.getAcceptedIssuers();
    			x509CertList.addAll(Arrays.asList(certs));
    		}
    	}
    	x509CertList.trimToSize();
    	// Duplicates across the two delegates collapse here; the returned array follows the set's
    	// order, not the delegates'.
    	HashSet<X509Certificate> tempHashSet = new HashSet<X509Certificate>(x509CertList);
    	X509Certificate[] returnCerts = new X509Certificate[tempHashSet.size()];
    	returnCerts = tempHashSet.toArray(returnCerts);
    	return returnCerts;
	}
}
