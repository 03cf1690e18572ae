package com.ibm.eNetwork.xml;

import java.util.Hashtable;

/** Session properties, keyed by the names below.
 */
public class xmlSession extends Hashtable
{

    public static final String copyright = "Licensed Materials - Property of Example Corp 5724-B75 AIMCSFM00 5724T07 (C) Copyright Example Corp. 2001, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Session ID */
    public static final String ID = "SessionID";

    /** Session Type */
    public static final String TYPE = "SessionType";

    /** Session Description */
    public static final String DESCRIPTION = "SessionDescription";

    /** Host Name */
    public static final String HOST = "HostName";

    /** Port Number */
    public static final String PORT = "HostPortNumber";

    /** Size of emulator window. */
    public static final String SIZE = "SessionSize";

    /** Codepage */
    public static final String CODEPAGE = "CodePage";

    /** ReConnect On Disconnect */
    public static final String RECONNECT = "ReConnect";

    /** Session Number */
    public static final String SESSION_NUMBER = "sessionnumber";

}
