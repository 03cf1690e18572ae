package com.ibm.eNetwork.security.ssl;

public class HODSSLX509Util {
    /**
     * Adds PEM transport armor (<CODE>&lt;BEGIN&gt;</CODE> and <CODE>&lt;END&gt;</CODE>
     * lines around a base-64 string.
     *
     * @param label	Label to display in the <CODE>&lt;BEGIN&gt;</CODE> and <CODE>&lt;END&gt;</CODE> lines
     * @param data	Data to base-64
     * @return Armored, base-64 representation of input data
     */
    public static final String addTransportArmor(String label, byte[] data) {
        // Armors the whole array; null data throws NullPointerException here.
        return addTransportArmor(label, data, 0, data.length);
    }


    /**
     * Adds PEM transport armor (<CODE>&lt;BEGIN&gt;</CODE> and <CODE>&lt;END&gt;</CODE>
     * lines around a base-64 string.
     *
     * @param label	Label to display in the <CODE>&lt;BEGIN&gt;</CODE> and <CODE>&lt;END&gt;</CODE> lines
     * @param data	Data to base-64
     * @param pos	Position to base-64 from
     * @param len	Length in bytes to base-64
     * @return Armored, base-64 representation of input data
     */
    public static String addTransportArmor(String label, byte[] data, int pos,
            int len) {
        StringBuffer ret = new StringBuffer();

        ret.append("-----BEGIN " + label + "-----\r\n");

        String b64 = HODSSLBase64.toString(data, pos, len);

        // Do the line-wrapping
        for (int n = 0, nlen = b64.length(); n < nlen; n += 60) {
            ret.append(b64.substring(n, Math.min(n + 60, nlen)));
            ret.append("\r\n");
        }

        ret.append("-----END " + label + "-----\r\n");

        return ret.toString();
    }


}
