/*
 * Holds the settings of one file transfer, runs it through the session's ECLXfer, and reads and
 * writes it as a filexfer tag. execute gets the transfer object from the session. With none, it
 * stops the macro with an error event; otherwise it sets clear, timeout, MTU size and code page,
 * then calls SendFile or ReceiveFile. The PC and host file names are kept as evaluables so they
 * can use macro variables. The getters return the evaluated text, while format and mClone use the
 * raw text so expressions survive.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.Hashtable;
import java.util.Vector;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLXfer;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;

/**
 * The &lt;filexfer&gt; action: sends a PC file to the host (direction 1, send) or receives a
 * host file (direction 2, receive) through the file transfer of the session, with the transfer
 * options, timeout (milliseconds), PC code page and, for BIDI hosts, the file orientation and
 * shaping settings.
 */
public class MacroActionXfer extends MacroAction {
    /**
     * setDirection turns any value other than RECEIVE into SEND, so direction only ever holds one
     * of these two codes.
     */
    public static final int SEND = 1;
    public static final int RECEIVE = 2;

    private int direction = SEND;
    private MacroEvaluableIntf pcFile;
    private MacroEvaluableIntf hostFile;
    private String options = "";
    private boolean clear = true;
    /**
     * A timeout or MTU size of zero or less is never passed to the transfer, which then uses its
     * own setting.
     */
    private int timeout = 0;
    private int mtuSize = 0;
    private String pcCodePage;
    private String hostOrientation;
    private String pcOrientation;
    private String pcFileType;
    private String lamAlefExpansion;
    private String lamAlefCompression;
    private String symSwap;
    private String numerals;
    private String roundTrip;

    public MacroActionXfer() {
        super();
        // Both file names start as empty evaluables, so getPCFile, getHostFile and format never
        // meet a null field.
        pcFile = createEvaluable("", 0);
        hostFile = createEvaluable("", 0);
    }

    public MacroActionXfer(int direction, String hostFile, String pcFile, String options) {
        this();
        setDirection(direction);
        setHostFile(hostFile);
        setPCFile(pcFile);
        setOptions(options);
    }

    public void execute() {
        // With no session, or no transfer object from it, the macro is stopped and an error event
        // with code 10 names the host id and filexfer. Without an owning macro, the action returns
        // silently.
        ECLXfer xfer = (mECLSession == null) ? null : mECLSession.isXfer();
        if (xfer == null) {
            if (mMacro != null) {
                mMacro.stop();
                mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", mMacro.ORIGINAL_HOSTID, "filexfer"), 10,
                    MacroStateEvent.STATE_PLAY_ERROR);
            }
            return;
        }
        try {
            xfer.SetClear(clear);
            // SetTimeout takes seconds, so the millisecond value is divided by 1000 with a floor
            // of 1: 2500 becomes 2, and 400 becomes 1 rather than 0.
            if (timeout > 0)
                xfer.SetTimeout(Math.max(1, timeout / 1000));
            if (mtuSize > 0)
                xfer.SetMTUSize(mtuSize);
            if (pcCodePage != null && pcCodePage.length() > 0)
                xfer.SetPCCodePage(pcCodePage);
            // Both calls take the PC file, host file and options in the same order. The file names
            // are evaluated at this moment, so they reflect the variables' current values.
            if (direction == RECEIVE)
                xfer.ReceiveFile(getPCFile(), getHostFile(), options == null ? "" : options);
            else
                xfer.SendFile(getPCFile(), getHostFile(), options == null ? "" : options);
        } catch (ECLErr e) {
            // An ECLErr from any setter or from the transfer stops the macro and passes on the
            // error's own text and number.
            if (mMacro != null) {
                mMacro.stop();
                mMacro.fireErrorEvent(e.GetMsgText(), e.GetMsgNumber(), MacroStateEvent.STATE_PLAY_ERROR);
            }
        }
    }

    //------------------------------------------------------------------ settings

    public int getDirection() {
        return direction;
    }

    public void setDirection(int d) {
        // For example, 0, 3 or -1 all give SEND; only 2 gives RECEIVE.
        direction = (d == RECEIVE) ? RECEIVE : SEND;
    }

    public String getPCFile() {
        return pcFile.toStr();
    }

    public void setPCFile(String s) {
        // A null name becomes an empty one, so the field is never null.
        pcFile = createEvaluable(s == null ? "" : s, 0);
    }

    public String getHostFile() {
        return hostFile.toStr();
    }

    public void setHostFile(String s) {
        hostFile = createEvaluable(s == null ? "" : s, 0);
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String s) {
        options = (s == null) ? "" : s;
    }

    public boolean getClear() {
        return clear;
    }

    public void setClear(boolean b) {
        clear = b;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int t) {
        timeout = t;
    }

    public int getMTUSize() {
        return mtuSize;
    }

    public void setMTUSize(int n) {
        mtuSize = n;
    }

    public String getPCCodePage() {
        return pcCodePage;
    }

    public void setPCCodePage(String s) {
        pcCodePage = s;
    }

    public String getHostOrientation() {
        return hostOrientation;
    }

    public void setHostOrientation(String s) {
        hostOrientation = s;
    }

    public String getPCOrientation() {
        return pcOrientation;
    }

    public void setPCOrientation(String s) {
        pcOrientation = s;
    }

    public String getPCFileType() {
        return pcFileType;
    }

    public void setPCFileType(String s) {
        pcFileType = s;
    }

    public String getLam_AlefExpansion() {
        return lamAlefExpansion;
    }

    public void setLam_AlefExpansion(String s) {
        lamAlefExpansion = s;
    }

    public String getLam_AlefCompression() {
        return lamAlefCompression;
    }

    public void setLam_AlefCompression(String s) {
        lamAlefCompression = s;
    }

    public String getSym_Swap() {
        return symSwap;
    }

    public void setSym_Swap(String s) {
        symSwap = s;
    }

    public String getNumerals() {
        return numerals;
    }

    public void setNumerals(String s) {
        numerals = s;
    }

    public String getRound_Trip() {
        return roundTrip;
    }

    public void setRound_Trip(String s) {
        roundTrip = s;
    }

    //------------------------------------------------------------------ script text

    private static String attr(Hashtable h, String name) {
        return MacroXml.get(h, name);
    }

    /** Takes the attributes of the &lt;filexfer&gt; tag. */
    public MacroParseEvent setAttributes(Hashtable h) throws MacroException {
        // The direction attribute is required. After trimming, "receive" in any case or "2" means
        // receive; anything else, such as "send" or "1", means send. When it is absent, an error
        // is recorded and the direction is left as it was.
        String d = attr(h, "direction");
        if (d == null)
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <filexfer> -> direction");
        else
            setDirection("receive".equalsIgnoreCase(d.trim()) || "2".equals(d.trim()) ? RECEIVE : SEND);
        String pc = attr(h, "pcfile");
        String host = attr(h, "hostfile");
        // A missing pcfile or hostfile records one error, but both setters still run, turning the
        // missing name into an empty one.
        if (pc == null || host == null)
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <filexfer> -> pcfile, hostfile");
        setPCFile(pc);
        setHostFile(host);
        setOptions(attr(h, "options"));
        // Absent attributes fall back here: clear to true, and timeout and mtusize to 0. The
        // optional string settings below stay null when absent.
        clear = MacroXml.bool(h, "clear", true);
        timeout = MacroXml.integer(h, "timeout", 0);
        mtuSize = MacroXml.integer(h, "mtusize", 0);
        pcCodePage = attr(h, "pccodepage");
        hostOrientation = attr(h, "hostorientation");
        pcOrientation = attr(h, "pcorientation");
        pcFileType = attr(h, "pcfiletype");
        lamAlefExpansion = attr(h, "lamalefexpansion");
        lamAlefCompression = attr(h, "lamalefcompression");
        symSwap = attr(h, "symswap");
        numerals = attr(h, "numerals");
        roundTrip = attr(h, "roundtrip");
        return mPE;
    }

    /**
     * Writes name="value" only for a non-null, non-empty value, so absent settings are left out
     * and parse back as null.
     */
    private static void opt(StringBuffer b, String name, String value) {
        if (value != null && value.length() > 0)
            b.append(' ').append(name).append("=\"").append(MacroXml.attr(value)).append('"');
    }

    public String format(int indent, boolean digest) {
        // direction, pcfile, hostfile, clear, timeout and options are always written, with
        // direction as the word send or receive; mtusize is written only when positive.
        StringBuffer b = new StringBuffer("<filexfer direction=\"");
        b.append(direction == RECEIVE ? "receive" : "send").append('"');
        b.append(" pcfile=\"").append(MacroXml.attr(pcFile.toRawString())).append('"');
        b.append(" hostfile=\"").append(MacroXml.attr(hostFile.toRawString())).append('"');
        b.append(" clear=\"").append(clear).append('"');
        b.append(" timeout=\"").append(timeout).append('"');
        b.append(" options=\"").append(MacroXml.attr(options)).append('"');
        if (mtuSize > 0)
            b.append(" mtusize=\"").append(mtuSize).append('"');
        opt(b, "pccodepage", pcCodePage);
        opt(b, "hostorientation", hostOrientation);
        opt(b, "pcorientation", pcOrientation);
        opt(b, "pcfiletype", pcFileType);
        opt(b, "lamalefexpansion", lamAlefExpansion);
        opt(b, "lamalefcompression", lamAlefCompression);
        opt(b, "symswap", symSwap);
        opt(b, "numerals", numerals);
        opt(b, "roundtrip", roundTrip);
        b.append(" />");
        return b.toString();
    }

    public Object clone() {
        return mClone(macVars, chainedVars);
    }

    public Object mClone(MacroVariables vars, Vector chained) {
        // The file names are rebuilt from their raw text, so the copy gets new evaluables rather
        // than sharing this action's. All other settings are plain values and are copied directly.
        MacroActionXfer a = new MacroActionXfer();
        a.setVariables(vars, chained);
        a.setOwner(mMacro);
        a.direction = direction;
        a.setPCFile(pcFile.toRawString());
        a.setHostFile(hostFile.toRawString());
        a.options = options;
        a.clear = clear;
        a.timeout = timeout;
        a.mtuSize = mtuSize;
        a.pcCodePage = pcCodePage;
        a.hostOrientation = hostOrientation;
        a.pcOrientation = pcOrientation;
        a.pcFileType = pcFileType;
        a.lamAlefExpansion = lamAlefExpansion;
        a.lamAlefCompression = lamAlefCompression;
        a.symSwap = symSwap;
        a.numerals = numerals;
        a.roundTrip = roundTrip;
        if (hasComments())
            a.setComments(getComments());
        return a;
    }
}
