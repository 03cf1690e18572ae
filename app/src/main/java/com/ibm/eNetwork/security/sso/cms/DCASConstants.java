package com.ibm.eNetwork.security.sso.cms;

/**
 * Values of the DCAS (Digital Certificate Access Server) passticket protocol shared by the
 * client classes: the default server port, the message type and request formats, and the
 * return codes the client itself gives to requests the server never answered.
 */
public interface DCASConstants
{
    /** Port the DCAS listens on unless configured otherwise. */
    public static final int DCAS_DEFAULT_PORT = 8990;

    /** Message type of a passticket request. */
    public static final byte DCAS_PASSTICKET_REQUEST_TYPE = 0x01;

    /** Request formats: by certificate, by user ID, by user ID of a foreign principal. */
    public static final byte DCAS_FORMAT_CERTIFICATE = 0x01;
    /**
     * These values go in the request's format byte, and a response repeats that byte ahead of its
     * correlator.
     */
    public static final byte DCAS_FORMAT_USERID = 0x02;
    /**
     * A foreign principal is sent with format 3.
     */
    public static final byte DCAS_FORMAT_FOREIGN_PRINCIPAL = 0x03;

    /** Return code of a request answered by the server without error. */
    public static final int DCAS_RC_OK = 0;
    /** Return code given to the open requests of a connection that failed or closed. */
    public static final int DCAS_RC_CONNECTION_FAILED = -1;
    /** Return code given to a request whose timer popped before the server answered. */
    public static final int DCAS_RC_TIMEOUT = -2;
}
