package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLXferListener;

/**
 * A file transfer implementation that ECLXfer loads by name (xfer.XferWork, or
 * xfer.XferBIDI for bidirectional code pages) and forwards its calls to.
 */
public interface XferWorkIntf
{
	/** Sends a PC file to the host. */
	public void SendFile(String sourceFile, String targetFile, String options) throws ECLErr;

	/** Receives a host file to the PC. */
	public void ReceiveFile(String sourceFile, String targetFile, String options) throws ECLErr;

	/** Cancels the transfer in progress. */
	public void Cancel();

	/**
	 * Adds a listener that gets the progress, the stop and the errors of the transfer.
	 */
	public void RegisterXferEvent(ECLXferListener listener);

	public void UnregisterXferEvent(ECLXferListener listener);

	/** Host, user, password and proxy of a transfer that needs them. */
	public void SetXferHostUsrPwd(String host, String usr, String pwd, String proxyAddr, int proxyport);

	public Integer getTraceLevel();

	/** Ends the transfer and lets go of the session. */
	public void dispose();

	/**
	 * The host code page, given by its Java name.
	 */
	public void SetCodePage(String javaName);

	public String GetCodePage();

	public String[] ListCodePages();

	/**
	 * The PC code page, given by its Java name.
	 */
	public void SetPCCodePage(String javaName);

	public String GetPCCodePage();

	public String[] ListPCCodePages();

	/** Seconds to wait for the host. */
	public void SetTimeout(int timeoutValue);

	public int GetTimeout();

	/** Maximum transmission unit of the transfer, in bytes. */
	public void SetMTUSize(int mtu);

	public int GetMTUSize();

	/** The bidirectional services, null when the code page is no bidirectional one. */
	public ECLXferBIDIServices GetECLXferBIDIServices();

	/** Whether the host screen is cleared before the transfer. */
	public void SetClear(boolean value);

	public boolean IsClear();

	/**
	 * The session the transfer works on, which dispose lets go of.
	 */
	public ECLSession GetParent();
}
