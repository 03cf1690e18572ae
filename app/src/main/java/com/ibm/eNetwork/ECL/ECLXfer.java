/*
 * Fronts a file transfer engine loaded by reflection, choosing the BIDI or the plain
 * implementation by the constructor flag. The constructor looks up a constructor taking ECLXfer,
 * ECLSession, URL and Integer. It passes itself, the session, the session code base and the value
 * 1. Every other method forwards to that engine, and when loading failed the engine stays null, so
 * each call does nothing or returns 0, false or null.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLXferListener;

import java.net.URL;

public class ECLXfer {

    private XferWorkIntf xfer = null;

    /**
     * The if unboxes bidis, and the chosen class must implement XferWorkIntf, otherwise the cast
     * throws and the catch below reports it.
     */
    public ECLXfer(ECLSession sess, Boolean bidis) {
        String s;
        URL top = sess.getCodeBase();
        Integer dummy = new Integer(1);

        if (bidis)
            s = new String("com.ibm.eNetwork.ECL.xfer.XferBIDI");
        else
            s = new String("com.ibm.eNetwork.ECL.xfer.XferWork");
        // Parameter classes are looked up once and cached in the static fields; exceptions from
        // the lookup or from the engine constructor are printed and leave xfer null.
        try {
            xfer = (XferWorkIntf) Class
                    .forName(s)
                    .getConstructor(
                            new Class[] {
                                    (ECLXfer.ecLXferClass == null ? ECLXfer.ecLXferClass = ECLXfer
                                            .classForName("com.ibm.eNetwork.ECL.ECLXfer") : ECLXfer.ecLXferClass),
                                    (ECLXfer.ecLSessionClass == null ? ECLXfer.ecLSessionClass = ECLXfer
                                            .classForName("com.ibm.eNetwork.ECL.ECLSession") : ECLXfer.ecLSessionClass),
                                    (ECLXfer.urlClass == null ? ECLXfer.urlClass = ECLXfer
                                            .classForName("java.net.URL") : ECLXfer.urlClass),
                                    (ECLXfer.integerClass == null ? ECLXfer.integerClass = ECLXfer
                                            .classForName("java.lang.Integer") : ECLXfer.integerClass) })
                    .newInstance(new Object[] { this, sess, top, dummy });
        } catch (Exception t) {
            System.out.println("ECLXfer::failed " + t);
        }
    }

    public void SendFile(String ascii_file, String ibm_file, String options)
            throws ECLErr {
        if (xfer != null)
            xfer.SendFile(ascii_file, ibm_file, options);
    }

    public void ReceiveFile(String ascii_file, String ibm_file, String options)
            throws ECLErr {
        if (xfer != null)   // the transfer receives from its source (the host file) to its target
            xfer.ReceiveFile(ibm_file, ascii_file, options);
    }

    public void Cancel() {
        if (xfer != null)
            xfer.Cancel();
    }

    public void RegisterXferEvent(ECLXferListener e) {
        if (xfer != null)
            xfer.RegisterXferEvent(e);
    }

    public void UnregisterXferEvent(ECLXferListener e) {
        if (xfer != null)
            xfer.UnregisterXferEvent(e);
    }

    /**
     * Passes the credentials and mode straight to the engine, with no checks here.
     */
    public void SetXferHostUsrPwd(String host, String username, String passwd,
            String acct, int mode) {
        if (xfer != null)
            xfer.SetXferHostUsrPwd(host, username, passwd, acct, mode);
    }

    public Integer getTraceLevel() {
        Integer level = new Integer(0); // default to off

        if (xfer != null)
            level = xfer.getTraceLevel();

        return level;
    }

    /**
     * Does nothing when no engine was loaded.
     */
    protected void dispose() {
        if (xfer != null)
            xfer.dispose();
    }

    public void SetCodePage(String codePage) {
        if (xfer != null)
            xfer.SetCodePage(codePage);
    }

    public String GetCodePage() {
        String codePage = null;

        if (xfer != null)
            codePage = xfer.GetCodePage();

        return codePage;
    }

    public String[] ListCodePages() {
        String codePage[] = null;

        if (xfer != null)
            codePage = xfer.ListCodePages();

        return codePage;
    }

    public void SetPCCodePage(String codePage) {
        if (xfer != null)
            xfer.SetPCCodePage(codePage);
    }

    public String GetPCCodePage() {
        String codePage = null;

        if (xfer != null)
            codePage = xfer.GetPCCodePage();

        return codePage;
    }

    public String[] ListPCCodePages() {
        String codePage[] = null;

        if (xfer != null)
            codePage = xfer.ListPCCodePages();

        return codePage;
    }

    public void SetTimeout(int seconds) {
        if (xfer != null)
            xfer.SetTimeout(seconds);
    }

    public int GetTimeout() {
        int timeout = 0;

        if (xfer != null)
            timeout = xfer.GetTimeout();

        return timeout;
    }

    public void SetMTUSize(int size) {
        if (xfer != null)
            xfer.SetMTUSize(size);
    }

    public int GetMTUSize() {
        int size = 0;

        if (xfer != null)
            size = xfer.GetMTUSize();

        return size;
    }

    /**
     * Null when no engine was loaded.
     */
    public ECLXferBIDIServices GetECLXferBIDIServices() {
        ECLXferBIDIServices bidis = null;

        if (xfer != null)
            bidis = xfer.GetECLXferBIDIServices();

        return bidis;
    }

    public void SetClear(boolean keepOpen) {
        if (xfer != null)
            xfer.SetClear(keepOpen);
    }

    public boolean IsClear() {
        boolean isClear = false;

        if (xfer != null)
            isClear = xfer.IsClear();

        return isClear;
    }

    /**
     * Asks the engine rather than keeping the session given to the constructor, so the result is
     * null when loading failed.
     */
    public ECLSession GetParent() {
        ECLSession sess = null;

        if (xfer != null)
            sess = xfer.GetParent();

        return sess;
    }

    /**
     * Lazily filled caches of the parameter classes used to find the engine constructor; being
     * static, they are shared by every instance.
     */
    static Class ecLXferClass;

    static Class ecLSessionClass;

    static Class urlClass;

    static Class integerClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, which is an Error, so the
     * constructor's catch of Exception does not catch it.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException _ex) {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }
}
