/*
 * Looks up the user library list of the server job behind a JDBC connection. It takes the system
 * and the server job identifier from an AS400JDBCConnection, splits the identifier into job name,
 * user and number, builds a Job from them and asks it for the list. Any other connection type, a
 * bad identifier or a failed lookup returns null.
 */
package com.ibm.sqlassist.common;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCConnection;
import com.ibm.as400.access.Job;

import java.sql.Connection;

/** 
 * Abstract representation of the AS400 system.
 */
public class AS400System {

    /**
     * The identifier is three fixed-width fields end to end: name in characters 0-9, user in
     * 10-19, number in 20-25 (substring end indexes are exclusive).
     */
    private final static int JOB_IDENTIFIER_LENGTH       = 26;
    private final static int JOB_IDENTIFIER_NAME_START_INDEX   =  0;
    private final static int JOB_IDENTIFIER_NAME_END_INDEX     = 10;
    private final static int JOB_IDENTIFIER_USER_START_INDEX   = 10;
    private final static int JOB_IDENTIFIER_USER_END_INDEX     = 20;
    private final static int JOB_IDENTIFIER_NUMBER_START_INDEX = 20;
    private final static int JOB_IDENTIFIER_NUMBER_END_INDEX   = 26;

    /**
     * Retrieve the user library list (USRLIBL).
     */
    static String[] retrieveUSRLIBL(Connection connection) {
    String[] usrLibl = null;
        
        if (connection instanceof AS400JDBCConnection) {
        AS400 as400 = ((AS400JDBCConnection) connection).getSystem();
            
        String serverJobIdentifier = ((AS400JDBCConnection) connection).getServerJobIdentifier();

            // Only an identifier of exactly 26 characters is split, since any other length would
            // misplace the fields or throw.
            if ((as400 != null) && 
                (serverJobIdentifier != null) && 
                (serverJobIdentifier.length() == JOB_IDENTIFIER_LENGTH)) {             
            
                Job serverJob = new Job(as400,
                                        serverJobIdentifier.substring(JOB_IDENTIFIER_NAME_START_INDEX, JOB_IDENTIFIER_NAME_END_INDEX),
                                        serverJobIdentifier.substring(JOB_IDENTIFIER_USER_START_INDEX, JOB_IDENTIFIER_USER_END_INDEX),
                                        serverJobIdentifier.substring(JOB_IDENTIFIER_NUMBER_START_INDEX, JOB_IDENTIFIER_NUMBER_END_INDEX));
                
                if (serverJob != null) {
                    try {
                        // A failed lookup is printed and swallowed, so null is returned.
                        usrLibl = serverJob.getUserLibraryList();      
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }               
                } else {
                    System.out.println ("AS400System.retrieveUSRLIBL: serverJob="+serverJob);
                }
            } else {
                System.out.println ("AS400System.retrieveUSRLIBL: as400="+as400 +"\n" + 
                                        "serverJobIdentifier="+serverJobIdentifier);                    
            }
        }
        
        return usrLibl;
    }  
}
