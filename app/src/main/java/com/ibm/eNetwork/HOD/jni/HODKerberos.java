package com.ibm.eNetwork.HOD.jni;

/**
 * Java side of the native Kerberos single sign-on library, loaded by
 * {@link JNILoader#loadFiles(int)} with {@link JNILoader#SSO_KERBEROS}. Where it is not loaded
 * the call throws UnsatisfiedLinkError.
 */
public class HODKerberos {

    /**
     * Not instantiated; the library is reached through the static native method only.
     */
    private HODKerberos() {
    }

    /**
     * Gets a Kerberos service ticket (passticket) of the logged on user for the host. The ticket
     * bytes are written to ticket and their count to ticketLength[0].
     *
     * @return 0 on success, else the Kerberos error code
     */
    public static native int getPassticket(String hostName, byte[] ticket, int[] ticketLength);
}
