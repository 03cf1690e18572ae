package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;

/**
 * A transfer run with a progress window (com.ibm.eNetwork.beans.HOD.ft.FileTransferStatus,
 * built on a session): the settings of the next transfer, then the transfer itself. The options
 * may hold PROGRESS or NOPROGRESS, which say whether the progress window is shown and are not
 * passed to the host. The BIDI settings fail (ECLErr) when the transfer cannot take them.
 */
public interface FTStatusIntf {

    public void setHostFileOrientation(String orientation) throws ECLErr;

    public void setPCFileOrientation(String orientation) throws ECLErr;

    public void setPCFileType(String pcFileType) throws ECLErr;

    public void setLam_AlefExpansion(String lamAlefExpansion) throws ECLErr;

    public void setLam_AlefCompression(String lamAlefCompression) throws ECLErr;

    public void setSym_Swap(String symSwap) throws ECLErr;

    public void setNumerals(String numerals) throws ECLErr;

    public void setRound_Trip(String roundTrip) throws ECLErr;

    /**
     * Unlike the BIDI settings, the code page, timeout, MTU size and clear setting declare no
     * ECLErr, so callers need no handler for them.
     */
    public void setPCCodePage(String codePage);

    /** Seconds the transfer may wait on the host. */
    public void setTimeout(int seconds);

    /**
     * The largest block of the transfer. FileTransfer keeps its own MTU property within
     * 256..32767.
     */
    public void setMTUSize(int size);

    /** Whether the host screen is cleared before the transfer. */
    public void setClear(boolean clear);

    /** Sends a PC file to the host; returns the transfer's result message. */
    public String sendFile(String source, String target, String options) throws ECLErr;

    /** Receives a host file to the PC; returns the transfer's result message. */
    public String receiveFile(String source, String target, String options) throws ECLErr;
}
