/*
 * Releases the host connection held in a session's connection table and tears down any print
 * session and print resource handler, then reports status 1. execute takes the
 * ApplicationSpecificInfo from the params table and hands it to disconnect. disconnect logs the
 * exceptions raised inside its try block instead of rethrowing them, so the returned status does
 * not show whether the release worked.
 */
package com.ibm.hats.common.actions;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.HostConnection;
import com.ibm.hats.runtime.HostConnectionException;
import com.ibm.hats.runtime.PrintResourceHandler;
import com.ibm.hats.runtime.PrintSpecificInfo;
import com.ibm.hats.runtime.SessionSpecificInfo;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Action that releases the transformation connection and its print resources.
 */

public class ReleaseTransformationConnectionAction extends HAction {
    
    private static final String CLASSNAME = "com.ibm.hats.common.actions.ReleaseTransformationConnectionAction";
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
           
    public ReleaseTransformationConnectionAction() 
    {
        super();
    }
    public ReleaseTransformationConnectionAction(Properties properties) 
    {
        super(properties);
    }
    
    public static final String  ACTION_TYPE = "release";
     
    public String getType() {
        return ACTION_TYPE;
    }
   
    /**
     * @param params a Hashtable that contain the runtime parameters.
     * @return the status of executing the action. This method releases the
     * host connection and disposes the print session and resource handler
     * of the ApplicationSpecificInfo.
     */
    public int execute(Hashtable params)
    {   
        final String METHODNAME = "execute";
        if( Ras.anyTracing ){
            Ras.traceEntry(CLASSNAME,METHODNAME,this);
        }
          
        ApplicationSpecificInfo asi = 
            (ApplicationSpecificInfo)params.get("ApplicationSpecificInfo");
                    
         // Failures inside disconnect's try block are only logged, so rc is still 1 after a failed
         // release.
         disconnect(asi);  
         int rc = 1;         
                    
         if( Ras.anyTracing ){
             Ras.traceExit(CLASSNAME,METHODNAME,
                 HAction.getStatusAsString(rc));
         }
         return rc;
    }

    /** disconnect from the host */
    private void disconnect(ApplicationSpecificInfo client) 
    {
        final String METHODNAME = "disconnect";
        if( Ras.anyTracing ){
            Ras.traceEntry(CLASSNAME,METHODNAME);
        }
        SessionSpecificInfo ssi;
        PrintSpecificInfo psi;
        // The ApplicationSpecificInfo and its session must be non-null, because these lookups run
        // before the try block. A null here propagates out of execute instead of being logged.
        ssi = client.getSession();
        psi = client.getPrint();
        Hashtable ht = ssi.getConnectionHashtable();
        try{
            // services the host pool
            HostConnection hc = (HostConnection)ht.get("HostConnection");
            if(hc != null){
                hc.releaseHostConnection();
            }
            // Print teardown runs only when both the print info and its resource handler exist.
            // The print session is stopped before it is disposed, and both happen before the
            // handler that supplies it is disposed.
            if(psi!=null && psi.getResourceHandler()!=null){
                Session printsession = psi.getResourceHandler().getPrintSession();
                if (printsession!=null)
                {
                    printsession.stopCommunication();
                    printsession.dispose();
                }

                PrintResourceHandler handler = 
                    psi.getResourceHandler();
                handler.dispose();
            }
        }
        catch(HostConnectionException hce){
            Ras.logExceptionMessage(CLASSNAME,
                    METHODNAME,7,hce);            
        }
        catch(Exception npe){
            Ras.logExceptionMessage(CLASSNAME,
                    METHODNAME,8,npe);                        
        }        
        if( Ras.anyTracing ){
            Ras.traceExit(CLASSNAME,METHODNAME);
        }
    }
    public boolean isScreenRequired()
    {
        return false;        
    }
}
