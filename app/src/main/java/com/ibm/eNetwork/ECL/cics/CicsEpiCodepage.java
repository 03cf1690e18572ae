/*
 * Asks a CICS gateway, during construction, for its client codepage and keeps the part from the
 * first digit on, or uses 8859_1 when the request fails or reports a nonzero code. The constructor
 * first tries to obtain network permission from the browser security manager in use, then borrows
 * a shared connection from the manager and releases it afterwards. The request runs on its own
 * thread under a CICSMonitor, with this object as the monitor's callback, and the calling thread
 * polls isDone every 100 ms until result, failure or exception sets it.
 */
package com.ibm.eNetwork.ECL.cics;

import com.ibm.ctg.client.CicsCpRequest;
import com.ibm.ctg.client.JavaGateway;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.HODThread;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.lang.reflect.Method;

public class CicsEpiCodepage implements CICSCallback {

      static final String copyright = "Licensed Materials - Property of IBM\n"
                                    + "5648-D70\n"
                                    + "(C)Copyright IBM Corp. 1997, 2002 All Rights Reserved\n"
                                    + "US Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

	private String		codepage		=	"";
	private CicsCpRequest	cpReq 			= 	new CicsCpRequest();
	int 			temp1,temp2;
	int i;
  
  
  /**
   * Completion flag shared with the worker thread and the monitor: 0 pending, 1 finished or timed
   * out, 2 I/O error with its message in iomsg.
   */
  int isDone=0;
  int rc;
  String iomsg;

  /**
   * Timeout in seconds passed to CICSMonitor.
   */
  int    EPITimeout;

  private CicsConnection connection=null;

	public CicsEpiCodepage(String host, int port, int timeout) {
    EPITimeout=timeout;
		if (ECLSession.getUseSecurityManager().equals("IE"))
      CicsEpiCodepage_IE(host, port);
    else
      CicsEpiCodepage_other(host, port);
	}

  private void CicsEpiCodepage_IE(String host, int port){
      	try {

               PolicyEngine.assertPermission(PermissionID.NETIO);


			} catch (Throwable t) {
				System.out.println("Caught Exception: " + t);
			}


    CicsEpiCodepage_tail(host, port);
  }

         
  private void CicsEpiCodepage_other(String host, int port){
      	try {
			if (ECLSession.getUseSecurityManager().equals("NS")) {

				Class priviledgeManagerClass = Class.forName("netscape.security.PrivilegeManager");
				Class[] paramTypes = {"".getClass()};
				Method enablePrivilegeMethod = priviledgeManagerClass.getMethod("enablePrivilege", paramTypes);
				Object[] params = {"UniversalConnect"};
				enablePrivilegeMethod.invoke(priviledgeManagerClass, params);
			}
		} catch (Throwable t) {
			System.out.println("Caught Exception: " + t);
		}


    CicsEpiCodepage_tail(host, port);
  }

	private void CicsEpiCodepage_tail(String host, int port) {

			JavaGateway 	g	=	null;
    try {
      try {
        connection=CicsConnectionMgr.getManager().getConnection(host, port);
        if (connection != null) {
			    g	=	connection.getJavaGateway();

		    	flowWithMonitor(g, cpReq);
          temp1 = cpReq.getRc();
          // Both codes must be zero; short-circuit evaluation reads the client code only when the
          // gateway code is zero.
          if (temp1 == 0 && (temp2 = cpReq.getClientRc()) == 0) { 			
             codepage = cpReq.getClientCp(); 
             // skip any prefix up to the first digit of the codepage number
             for (i = 0; i < codepage.length(); i++) 
             { 
                if (codepage.charAt(i) >= '0' && codepage.charAt(i) <= '9') 
                { 
                   break;
                } 
             } 
             // For example, "abc850" becomes "850"; if there is no digit, i equals the length and
             // the result is empty.
             codepage = codepage.substring(i); 
             System.out.println("--- Cics GW auto-detect codepage: " + codepage);
          }
			    else  {
				  codepage =	"8859_1";
				  System.out.println("--- Cics GW auto-detect codepage: GW not returning codepage, defaulting to 8859-1.");
			    }
        }

      } catch (IOException i) {
			  // Same default as a refused request; zeroing the count lets the release in finally
			  // close the gateway.
			  codepage = "8859_1";
        if (connection!=null)
          connection.resetConnection();
      }
    } finally {
        try {
          // g stays null when getConnection threw, so nothing is released.
          if (g != null) {
            CicsConnectionMgr.getManager().releaseConnection(connection);
          }
        }
        catch (IOException e) {
        }
        catch (NullPointerException e) {
        }
    }
	}

	public String getCicsCodepage() {
		return codepage;
	}

  private int flowWithMonitor(final JavaGateway jgaConnection,
                              final CicsCpRequest             request) throws IOException {

    // Reset before each flow so the poll below waits for this request only.
    isDone=0;
    (new HODThread() {
          public void run() {
            CICSMonitor m = new CICSMonitor(EPITimeout, CicsEpiCodepage.this, 0 /*common*/);
            int r;
            m.start();
            try {
              r=jgaConnection.flow(request);
              // A result that arrives after the monitor has already reported a timeout is dropped.
              if (isDone==0) {
                result(r);
              }
                 
            } catch (IOException e) {
              exception(e);
            }
            m.stop();
            m.dispose();
          }
        }
    ).start();
  
    // This loop has no limit of its own; it ends only when the worker or the monitor sets isDone.
    do {
    try {
      Thread.sleep(100);
    }
    catch (Exception e) { 
      System.out.println("(0) sleep e " + e); 
    }
    
    } while (isDone == 0);
    
    if (isDone == 2) {
        throw new IOException(iomsg);
    }
    return rc;
  }
  
  public void exception(IOException e) {
    isDone = 2;
    iomsg  = e.getMessage(); 
  }  
  
  /**
   * A timeout ends the wait as if finished but leaves rc unchanged.
   */
  public void failure(int arg)       {
    isDone = 1;
  }
  
  public void result(int i)          {
    rc     =  i;
    isDone =  1;
  }
}
