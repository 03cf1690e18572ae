/*
 * Carries an error text and an error number from the point of failure to whoever handles it; both
 * are fixed at construction and only read afterwards.
 */
package com.ibm.eNetwork.xml;

public class xmlErrorEvent
{
    public static final String copyright = "Licensed Materials - Property of IBM 5724-B75 AIMCSFM00 5724T07 " +
	                                        "(C) Copyright IBM Corp. 2001, 2008 All Rights Reserved. " +
		                                    "US Government Users Restricted Rights - Use, duplication or disclosure " +
		                                    "restricted by GSA ADP Schedule Contract with IBM Corp.";


    private String stringMessage ;
    private int intMessage ;

    public  xmlErrorEvent ( String stringError, int intError )
    {
     // Stores a separate String copy of the argument, so a null stringError throws
     // NullPointerException here.
     stringMessage = new String ( stringError ) ;
     intMessage = intError ;
    }
    public int getMessageNumber() { return intMessage ; }
    public String getMessageString() { return stringMessage ; }

}
