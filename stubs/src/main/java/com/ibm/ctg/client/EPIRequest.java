// Stand-in for the CICS Transaction Gateway client (com.ibm.ctg.client): EPIRequest, an External
// Presentation Interface request for a CICS terminal. A request only records what is asked;
// JavaGateway.flow would carry it, and here no gateway does.
package com.ibm.ctg.client;

public class EPIRequest {
    /** The CICS return code of the last flow. */
    public int Cics_Rc;
    public short termIndex;
    public byte[] data = new byte[0];
    public int size;
    public int event;
    public int endReason;
    public String endReturnCode = "";
    public String Transid = "";

    private String call;

    private EPIRequest(String call) {
        this.call = call;
    }

    /** A request that adds a terminal of the device type on the server, named netName. */
    public static EPIRequest addTerminal(String server, String netName, String devType, String model,
        String codePage, int installTimeout, int readTimeout, int signonType, int flags) {
        // This stub ignores every argument; the gateway client's request keeps them for the flow.
        return new EPIRequest("addTerminal");
    }

    public void startTran(String transId, byte[] data, int length) {
        call = "startTran";
        this.Transid = transId;
        setData(data, length);
    }

    public void sendReply(byte[] data, int length) {
        call = "sendReply";
        setData(data, length);
    }

    public void purgeTerminal() {
        call = "purgeTerminal";
        setData(null, 0);
    }

    public void getEvent(int wait, int maxLength) {
        call = "getEvent";
        data = new byte[maxLength];
        size = 0;
    }

    private void setData(byte[] d, int length) {
        data = d == null ? new byte[0] : d;
        size = length;
    }

    public String toString() {
        return "EPIRequest[" + call + "]";
    }
}
