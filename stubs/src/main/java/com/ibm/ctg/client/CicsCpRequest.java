// Stand-in for the CICS Transaction Gateway client (com.ibm.ctg.client): CicsCpRequest, asks the
// gateway for the client code page. Until a gateway answers, its return codes are not zero.
package com.ibm.ctg.client;

public class CicsCpRequest {
    private int rc = -1;
    private int clientRc = -1;
    private String clientCp = "";

    public int getRc() { return rc; }

    public int getClientRc() { return clientRc; }

    public String getClientCp() { return clientCp; }
}
