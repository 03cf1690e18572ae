/*
 * Runs an SFTP (protocol version 3) client over an SSH2 session channel. Once the channel is
 * confirmed it requests the "sftp" subsystem, and when the server answers with channel success it
 * sends SSH_FXP_INIT. Each public operation builds a request carrying the next request id, sends
 * it, then blocks in receive() until processFxp has handled a complete reply. processFxp
 * reassembles replies split over several channel data messages and stores the reply type, status
 * code and any handle, data, name list or real path in fields. errorCheck and the getters read
 * those fields afterwards. Handle-based calls (read, write, readdir, close, fstat) use the handle
 * from the latest SSH_FXP_HANDLE reply, so openFile or openDir has to succeed first.
 */
package com.ibm.eNetwork.security.ssh;

import com.ibm.eNetwork.security.intf.SftpAdapterIntf;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * A class for SFTP
 */

public class SSH2Sftp extends SSH2 {
	// fxp(SSH FTP Protocol) Status
	private static final int FXP_STATE_INIT = 0;
	/**
	 * Besides these three values, processFxp also writes the raw reply type into fxpState, so
	 * getState can return either a state listed here or a packet type byte.
	 */
	private static final int FXP_STATE_INIT_SENT = 100;
	private static final int FXP_STATE_VERSION_EXCHANGED = 200;

	// SSH_FXF_flags
	private static final int SSH_FXF_READ = 0x00000001;
	/**
	 * openFile combines WRITE, CREAT and TRUNC for writing and uses READ alone otherwise.
	 */
	private static final int SSH_FXF_WRITE = 0x00000002;
	private static final int SSH_FXF_APPEND = 0x00000004;
	private static final int SSH_FXF_CREAT = 0x00000008;
	private static final int SSH_FXF_TRUNC = 0x00000010;
	private static final int SSH_FXF_EXCL = 0x00000020;

	private static final String CURRENT_DIR = ".";
	private static final String UTF8 = "UTF8";
	private static final int SFTP_VERSION = 3;

	// status code
	public static final int SSH_FX_OK = 0;
	public static final int SSH_FX_EOF = 1;
	public static final int SSH_FX_NO_SUCH_FILE = 2;
	public static final int SSH_FX_PERMISSION_DENIED = 3;
	public static final int SSH_FX_FAILURE = 4;
	public static final int SSH_FX_BAD_MESSAGE = 5;
	public static final int SSH_FX_NO_CONNECTION = 6;
	public static final int SSH_FX_CONNECTION_LOST = 7;
	public static final int SSH_FX_OP_UNSUPPORTED = 8;

	/**
	 * RC_OK equals SSH_FX_OK (0), so a result of 0 means success whether it came from a status
	 * reply or from a matching reply type.
	 */
	private static final int RC_OK = SSH_FX_OK;
	/**
	 * A value of -1 lies outside the status code range and marks local failures: an I/O error, a
	 * discarded packet or an unexpected reply type.
	 */
	private static final int RC_FATAL_ERROR = -1;

	// private member
	private int id = 0;
	/**
	 * Set by a successful openDir with any trailing slash trimmed. rename prefixes it to relative
	 * paths; while it is still empty, "a" becomes "/a".
	 */
	private String curDir = "";

	/**
	 * Type byte of the last complete reply, or RC_FATAL_ERROR after a packet was discarded.
	 */
	private int rcType;
	/**
	 * Status code from an SSH_FXP_STATUS reply; it is reset to RC_OK for every other reply type.
	 */
	private int rcErrorCode;
	private int fxpState;
	private byte[] handle;

	private SftpAdapterIntf caller;
	private String realPath;

	/**
	 * Set only while realPath() waits, so that processFxpName records a single returned name as
	 * realPath.
	 */
	private boolean requestRealPath = false;
	/**
	 * Keeps receive() looping; processFxp and the IOException path clear it.
	 */
	private boolean waitSftpData = false;

	private byte[] readData;

	// reassembly of SFTP packets split over several channel data messages
	private boolean isReceiveComplete = true;
	/**
	 * Payload length announced in the first four bytes of the packet being reassembled.
	 */
	private int len;
	private byte type;
	/**
	 * Holds the whole packet, including its 4-byte length prefix. myBufPtr is the next free index.
	 */
	private byte[] myBuf;
	private int myBufPtr;

	/**
	 * Replaced on every SSH_FXP_NAME reply. readDir returns this field as it stands, so after a
	 * non-NAME reply it still holds the previous list, or null before any list.
	 */
	Vector files;

	// tracing private object
	private SftpTrace sTrace = null;

	/*
	 * Constructor
	 */
	public SSH2Sftp(SftpAdapterIntf caller) {
		super(caller);
		this.caller = caller;
		initRas();
	}

	/**
	 * ProcessChannelOpenConfirmation
	 * 
	 */
	SSHPacketProcess getProcessChannelOpenConfirmation() {
		return new SSHPacketProcess() {
			public String toString() {
				return "SSH_MSG_CHANNEL_OPEN_CONFIRMATION";
			}

			// Returns 700. The channel data handler parses SFTP data only when the rc it gets is
			// 700 or more.
			int process(byte[] buffer, int offset, int offset1, int type,
					int rc) {
				super.process(buffer, offset, offset1, type, rc);
				processMsgChannelOpenConfirmation(buffer, offset, offset1);
				rc = 600;
				getConnectionStatus().put("KEY_SSH_CONN_STATUS",
						"KEY_SSH_CONN_ESTABLISHED");
				// Asks the server to start the sftp subsystem on the confirmed channel. The
				// server's SSH_MSG_CHANNEL_SUCCESS reply then triggers the INIT packet.
				buffer = buildMsgChannelRequest(recipientChannel, "sftp");
				sendData(buffer);
				rc = 700;
				fxpState = FXP_STATE_INIT;
				return rc;
			}
		};
	}

	/**
	 * ProcessChannelData
	 * 
	 */
	SSHPacketProcess getProcessChannelData() {
		return new SSHPacketProcess() {
			public String toString() {
				return "SSH_MSG_CHANNEL_DATA";
			}

			int process(byte[] buffer, int offset, int offset1, int type,
					int rc) {
				rc = super.process(buffer, offset, offset1, type, rc);
				// Data that arrives before the channel reaches that level is not passed to
				// processFxp.
				if (rc >= 700) { // in SSH2 communication channel
					byte outputBuffer[] = getOutputData(buffer, offset,
							offset1); // extract the data
					if (outputBuffer != null) {
						sshTrace.dumpTrace("outbound data =");
						sshTrace.hexDump(outputBuffer);
						processFxp(outputBuffer);
					}
				}
				return rc;
			}
		};
	}

	/**
	 * ProcessChannelSuccess
	 * 
	 */
	SSHPacketProcess getProcessChannelSuccess() {
		return new SSHPacketProcess() {
			public String toString() {
				return "SSH_MSG_CHANNEL_SUCCESS";
			}

			int process(byte[] buffer, int offset, int offset1, int type,
					int rc) {
				rc = super.process(buffer, offset, offset1, type, rc);
				// INIT is sent only after the subsystem request has been accepted.
				send(buildPacketFxpInit()); // send SSH_FXP_INIT
				fxpState = FXP_STATE_INIT_SENT; // set FXP_STATE_INIT_SENT
				return rc;
			}
		};
	}

	/*
	 * getState Public method to return the FXP state
	 */
	public int getState() {
		return fxpState;
	}

	/*
	 * receive Private method for receiving the data
	 */
	private void receive() {
		// Each receiveData call pulls channel messages until a whole SFTP packet has arrived or an
		// I/O error occurs.
		waitSftpData = true;
		while (waitSftpData) {
			receiveData();
		}
	}

	/*
	 * readFile
	 * @param long
	 * @param int
	 */
	public byte[] readFile(long addr, int size) {
		// Cleared first, so it stays null unless an SSH_FXP_DATA reply arrives, for example after
		// an EOF status.
		readData = null;
		send(buildPacketFxpRead(id++, handle, addr, size));
		receive();
		// The errorCheck result is discarded here; callers see failure as a null return and can
		// read getRcErrorCode.
		errorCheck(SSH_FXP_DATA);
		return readData;
	}

	/*
	 * openDir
	 * @param String
	 */
	public int openDir(String path) {
		int rc = -1;

		send(buildPacketFxpOpendir(id++, path));
		receive();
		rc = errorCheck(SSH_FXP_HANDLE);

		if (rc == RC_OK) {
			// Trims one trailing slash but keeps the root: "/home/" becomes "/home", and "/" stays
			// "/".
			if (path.endsWith("/") && path.length() > 1) {
				curDir = path.substring(0, path.length() - 1);
			} else {
				curDir = path;
			}
		}

		return rc;
	}

	/*
	 * readDir
	 */
	public Vector readDir() {
		send(buildPacketFxpReaddir(id++, handle));
		receive();
		return files;
	}

	/*
	 * openFile
	 * @param String
	 * @param boolean
	 */
	public int openFile(String path, boolean writeOnly) {
		int pflags;

		if (writeOnly) {
			pflags = SSH_FXF_WRITE | SSH_FXF_CREAT | SSH_FXF_TRUNC;
		} else {
			pflags = SSH_FXF_READ;
		}

		send(buildPacketFxpOpen(id++, path, pflags));
		receive();
		return errorCheck(SSH_FXP_HANDLE);
	}

	/*
	 * close
	 */
	public int close() {
		send(buildPacketFxpClose(id++, handle));
		receive();
		return errorCheck(SSH_FXP_STATUS);
	}

	/*
	 * writeFile
	 * @param byte[]
	 * @param long
	 */
	
	public int writeFile(byte[] out, long offset) {
		// The whole array goes out in one WRITE request at the given file offset.
		send(buildPacketFxpWrite(id++, handle, offset, out));
		receive();
		return errorCheck(SSH_FXP_STATUS);
	}

	/*
	 * removeFile
	 * @param String
	 */
	
	public int removeFile(String path) {
		send(buildPacketFxpRemove(id++, path));
		receive();
		return errorCheck(SSH_FXP_STATUS);
	}

	/*
	 * rename
	 * @param String
	 * @param String
	 */
	
	public int rename(String oldPath, String newPath) {
		// Relative names are resolved against curDir, which only openDir sets.
		if (!oldPath.startsWith("/")) {
			oldPath = curDir + "/" + oldPath;
		}
		if (!newPath.startsWith("/")) {
			newPath = curDir + "/" + newPath;
		}

		send(buildPacketFxpRename(id++, oldPath, newPath));
		receive();
		return errorCheck(SSH_FXP_STATUS);
	}

	/*
	 * mkdir
	 */
	
	public int mkdir(String path) {
		// A permission value of 0 goes out as the attribute flags word, meaning no attributes are
		// sent.
		send(buildPacketFxpMkdir(id++, path, 0));
		receive();
		return errorCheck(SSH_FXP_STATUS);
	}

	/*
	 * rmdir
	 */
	
	public int rmdir(String path) {
		send(buildPacketFxpRmdir(id++, path));
		receive();
		return errorCheck(SSH_FXP_STATUS);
	}

	/*
	 * realPath
	 */
	
	public int realPath(String path) {
		// The flag is cleared again after the reply, in case processFxpName did not consume it.
		requestRealPath = true;
		send(buildPacketFxpRealpath(id++, path));
		receive();
		requestRealPath = false;
		return errorCheck(SSH_FXP_NAME);
	}

	/*
	 * stat
	 */
	
	public int stat(String path) {
		send(buildPacketFxpStat(id++, path));
		receive();
		return errorCheck(SSH_FXP_ATTRS);
	}

	/*
	 * Lstat
	 */
	
	public int lstat(String path) {
		send(buildPacketFxpLstat(id++, path));
		receive();
		return errorCheck(SSH_FXP_ATTRS);
	}

	/*
	 * fstat
	 */
	
	public int fstat(String path) {
		// The path argument is not used. The request uses the stored handle, and the
		// SSH_FXP_STATUS check returns rcErrorCode, which is RC_OK after an ATTRS reply.
		send(buildPacketFxpFstat(id++, handle));
		receive();
		return errorCheck(SSH_FXP_STATUS);
	}

	/**
	 * errorCheck
	 * 
	 * @param inputType
	 */
	private int errorCheck(int inputType) {
		// When a status reply is expected, the stored code is returned as it is. Otherwise a
		// matching type gives 0, a status reply gives its code and anything else gives -1. For
		// example, openFile receiving STATUS with code 2 returns 2, and receiving NAME returns -1.
		if (inputType == SSH_FXP_STATUS) {
			return rcErrorCode;
		}
		if (rcType == inputType) {
			return RC_OK;
		}
		if (rcType == SSH_FXP_STATUS) {
			return rcErrorCode;
		}
		return RC_FATAL_ERROR;
	}

	/*
	 * getCurrentDirectory
	 * @return String
	 */
	
	public String getCurrentDirectory() {
		return curDir;
	}

	/*
	 * getRcType
	 * @return int
	 */
	public int getRcType() {
		return rcType;
	}

	/*
	 * getRcErrorCode
	 * @return int
	 */
	public int getRcErrorCode() {
		return rcErrorCode;
	}

	/*
	 * getRealPath
	 * @return String
	 */
	
	

	public String getRealPath() {
		return realPath;
	}

	/*
	 * ReceiveData :
	 * 
	 */
	private void receiveData() {
		// caller.receive dispatches one channel message; checkEnd keeps isReceiveComplete false
		// while a packet is only partly assembled.
		try {
			do {
				caller.receive();
			}
			// repeat until SSH_MSG_CHANNEL_DATA arrives.
			while (!isReceiveComplete);
		} catch (IOException e) {
			// Ends receive()'s loop and reports RC_FATAL_ERROR through rcErrorCode.
			waitSftpData = false;
			trace("receiveData():IOException=" + e);
			System.out.println("SSH2Sftp:ReceiveData:IOException=" + e);
			rcErrorCode = RC_FATAL_ERROR;
			caller.disconnectMessage();
		}
	}

	/*
	 * private method CheckEnd, communication End check method for
	 * SSH_MSG_CHANNEL_DATA
	 * 
	 * @param buffer
	 * 
	 * @return reseive end(true), not yet receive end(false)
	 */
	private boolean checkEnd(byte[] buffer) {
		SftpBuffer tmpBuf;

		// A new packet begins here. It is discarded if the declared length is below 1, would
		// overflow when 4 is added, or is shorter than this chunk. Example: with len 100 and an
		// 8-byte chunk, a 104-byte buffer is allocated and 96 more bytes are awaited.
		if (isReceiveComplete) {
			tmpBuf = new SftpBuffer(buffer);
			len = tmpBuf.getInt();
			type = tmpBuf.getByte();
			if (len < 1 || len > Integer.MAX_VALUE - 4
					|| buffer.length > len + 4) {
				discardPacket();
				return false;
			}
			myBuf = new byte[len + 4];
			myBufPtr = 0;

			System.arraycopy(buffer, 0, myBuf, myBufPtr, buffer.length);
			myBufPtr += buffer.length;
			if (len != (buffer.length - 4)) {
				isReceiveComplete = false;
				return false;
			}
		} else {
			// A continuation chunk that would run past the declared packet end discards the whole
			// packet.
			if (buffer.length > myBuf.length - myBufPtr) {
				discardPacket();
				return false;
			}
			System.arraycopy(buffer, 0, myBuf, myBufPtr, buffer.length);
			myBufPtr += buffer.length;
			if (myBufPtr == myBuf.length) {
				isReceiveComplete = true;
			} else {
				return false;
			}
		}
		// The pointer is reset once the packet is complete; processFxp then reads myBuf from its
		// start.
		myBufPtr = 0;
		return true;
	}

	/*
	 * private method discardPacket, drops a malformed SFTP packet
	 */
	private void discardPacket() {
		// Marks reassembly as done so receiveData stops looping, and sets both result fields to -1
		// so errorCheck reports RC_FATAL_ERROR.
		isReceiveComplete = true;
		myBuf = null;
		myBufPtr = 0;
		rcType = RC_FATAL_ERROR;
		rcErrorCode = RC_FATAL_ERROR;
	}

	/*
	 * processFxp
	 * @param byte[]
	 */
	private void processFxp(byte[] buffer) {
		// Cleared before reassembly, so receive() returns as soon as receiveData's inner loop sees
		// a finished or discarded packet.
		waitSftpData = false;
		// A new packet needs at least 5 bytes to hold the length and type that checkEnd reads.
		if (isReceiveComplete && buffer.length < 5) {
			return;
		}
		// read the data until all SSH_MSG_CHANNEL_DATA arrives.
		if (!checkEnd(buffer)) {
			return;
		}
		SftpBuffer tmpBuf;
		// Parses the reassembled packet, reading past the length prefix and the type byte.
		tmpBuf = new SftpBuffer(myBuf);
		len = tmpBuf.getInt();
		type = tmpBuf.getByte();
		sshTrace.dumpTrace("File Transfer Packet Type = " + type);

		rcType = type;
		fxpState = type;
		// Only a STATUS reply overwrites this, inside processFxpStatus.
		rcErrorCode = RC_OK;
		switch (type) {
		case SSH_FXP_STATUS:
			processFxpStatus(tmpBuf);
			break;
		case SSH_FXP_HANDLE:
			// The handle starts at offset 9, after the 4-byte length, the type byte and the 4-byte
			// request id.
			handle = getMPInt(buffer, 9);
			break;
		case SSH_FXP_DATA:
			processFxpData(tmpBuf);
			break;
		case SSH_FXP_NAME:
			processFxpName(tmpBuf);
			break;
		case SSH_FXP_VERSION:
			processFxpVersion(tmpBuf);
			break;
		}
	}

	/*
	 * processFxpStatus
	 * @param SftpBuffer
	 */
	private void processFxpStatus(SftpBuffer buffer) {
		// The fields are read in order: request id, status code, error message and language tag.
		buffer.getInt();
		rcErrorCode = buffer.getInt();
		buffer.getString();
		buffer.getString();
	}

	/*
	 * processFxpData
	 * @param SftpBuffer
	 */
	
	private void processFxpData(SftpBuffer buffer) {
		// Skips the request id; the payload follows as a length-prefixed byte string.
		buffer.getInt();
		readData = buffer.getStringBytes();
	}

	/*
	 * processFxpName
	 * 
	 */
	private void processFxpName(SftpBuffer buffer) {
		// Layout: request id, count, then for each entry a filename, a long name and attributes.
		files = new Vector();
		buffer.getInt();
		int ncount = buffer.getInt();
		SftpFile sf;
		for (int i = 0; i < ncount; i++) {
			sf = new SftpFile();
			String filename = buffer.getString();
			sf.setFileName(filename);
			// The real path is taken only from a single-entry reply while realPath() is waiting.
			if (ncount == 1 && requestRealPath) {
				realPath = filename;
				requestRealPath = false;
			}

			sf.setLongFileName(buffer.getString());
			buffer.getAttribute(sf);
			files.add(sf);
		}
	}

	/*
	 * private method processFxpVersion(SftpBuffer)
	 */
	private void processFxpVersion(SftpBuffer buffer) {
		// Skips the server version, then consumes extension name/value string pairs until the
		// buffer is empty.
		buffer.getInt();
		while (buffer.getLength() > 0) {
			buffer.getString();
			buffer.getString();
		}
		// In order to determine that fxp Packet
		// had arrived normally, set FXP_STATE_VERSION_EXCHANGED.
		fxpState = FXP_STATE_VERSION_EXCHANGED;
	}

	/*
	 * private method buildFileTransferPacket(byte[][])
	 */
	private byte[] buildFileTransferPacket(byte[][] data) {
		// The length prefix covers all parts but not itself. For type (1) + id (4) + the string
		// "abc" (4 + 3) = 12, the result is 16 bytes starting with 12.
		if (data == null) {
			return new byte[0];
		}
		int len = 0;
		for (int i = 0; i < data.length; i++) {
			len += data[i].length;
		}
		byte[] buf = new byte[len + 4];

		int ptr = 0;
		System.arraycopy(SSH.getIntBytes(len), 0, buf, ptr, 4);
		ptr += 4;
		for (int j = 0; j < data.length; j++) {
			System.arraycopy(data[j], 0, buf, ptr, data[j].length);
			ptr += data[j].length;
		}
		return buf;
	}

	/*
	 * private method buildPacketFxp(int, int, String)
	 */
	private byte[] buildPacketFxp(int type, int id, String path) {
		byte[] p = null;
		try {
			// Encodes the path as UTF-8 and wraps it as an SSH string with a 4-byte length.
			p = SSH.getSSHString(path.getBytes(UTF8));
		} catch (UnsupportedEncodingException ex) {
		}
		return buildFileTransferPacket(new byte[][] { { (byte) type },
				SSH.getIntBytes(id), p });
	}

	/*
	 * private method buildPacketFxp(int, int, String, int)
	 */
	private byte[] buildPacketFxp(int type, int id, String path, int attr) {
		byte[] p = null;
		try {
			p = SSH.getSSHString(path.getBytes(UTF8));
		} catch (UnsupportedEncodingException ex) {
		}

		return buildFileTransferPacket(new byte[][] { { (byte) type },
				SSH.getIntBytes(id), p, SSH.getIntBytes(attr) });
	}

	/*
	 * private method buildPacketFxp(int, int, String, String)
	 */
	private byte[] buildPacketFxp(int type, int id, String path1, String path2) {
		byte[] p1 = null;
		byte[] p2 = null;
		try {
			p1 = SSH.getSSHString(path1.getBytes(UTF8));
			p2 = SSH.getSSHString(path2.getBytes(UTF8));
		} catch (UnsupportedEncodingException ex) {
		}

		return buildFileTransferPacket(new byte[][] { { (byte) type },
				SSH.getIntBytes(id), p1, p2 });
	}

	/*
	 * private method buildPacketFxp(int, int)
	 */
	private byte[] buildPacketFxp(int type, int id) {
		return buildFileTransferPacket(new byte[][] { { (byte) type },
				SSH.getIntBytes(id) });
	}

	/*
	 * private method buildPacketFxp(int, int, byte[])
	 */
	private byte[] buildPacketFxp(int type, int id, byte[] handle) {
		return buildFileTransferPacket(new byte[][] { { (byte) type },
				SSH.getIntBytes(id), handle });
	}

	/*
	 * private method buildPacketFxp(int, int, String, int, int)
	 */
	private byte[] buildPacketFxp(int type, int id, String path, int perm,
			int size) {
		// The two trailing ints follow the path; buildPacketFxpOpen passes the open flags and then
		// 0.
		byte[] p = null;
		try {
			p = SSH.getSSHString(path.getBytes(UTF8));
		} catch (UnsupportedEncodingException ex) {
		}
		return buildFileTransferPacket(new byte[][] { { (byte) type },
				SSH.getIntBytes(id), p, SSH.getIntBytes(perm),
				SSH.getIntBytes(size) });
	}

	/*
	 * private method buildPacketFxpInit()
	 */
	private byte[] buildPacketFxpInit() {
		// INIT carries the protocol version in the slot where other packets carry a request id.
		return buildPacketFxp(SSH_FXP_INIT,
				SFTP_VERSION);
	}

	/*
	 * private method buildPacketFxpOpendir(int, String)
	 */
	private byte[] buildPacketFxpOpendir(int id, String path) {
		return buildPacketFxp(SSH_FXP_OPENDIR, id, path);
	}

	/*
	 * private method buildPacketFxpReaddir
	 */
	private byte[] buildPacketFxpReaddir(int id, byte[] handle) {
		return buildPacketFxp(SSH_FXP_READDIR, id, handle);
	}

	/*
	 * private method buildPacketFxpOpen
	 * @param int
	 * @param String
	 * @param int
	 * @return byte[]
	 */
	private byte[] buildPacketFxpOpen(int id, String filename, int pflags) {
		// The trailing 0 is an attribute flags word with no attributes set.
		return buildPacketFxp(SSH_FXP_OPEN, id, filename, pflags, 0);
	}

	/*
	 * private method buildPacketFxpRead
	 * @param int
	 * @param byte[]
	 * @param long
	 * @param int
	 * @return byte[]
	 */
	private byte[] buildPacketFxpRead(int id, byte[] handle, long addr, int size) {
		// READ layout: id, handle, 64-bit file offset, then the 32-bit byte count.
		return buildFileTransferPacket(new byte[][] { { SSH_FXP_READ },
				SSH.getIntBytes(id), handle, SftpBuffer.getLongBytes(addr),
				SSH.getIntBytes(size) });
	}

	/*
	 * private method buildPacketFxpWrite
	 * @param int
	 * @param byte[]
	 * @param long
	 * @param byte[]
	 * @return byte[]
	 */
	private byte[] buildPacketFxpWrite(int id, byte[] handle, long addr,
			byte[] input) {
		// The payload is sent as a length-prefixed string after the 64-bit offset.
		return buildFileTransferPacket(new byte[][] { { SSH_FXP_WRITE },
				SSH.getIntBytes(id), handle, SftpBuffer.getLongBytes(addr),
				SSH.getSSHString(input) });
	}

	/*
	 * private method buildPacketFxpRemove
	 * @param int
	 * @param String
	 * @return byte[]
	 */
	private byte[] buildPacketFxpRemove(int id, String filename) {
		return buildPacketFxp(SSH_FXP_REMOVE, id, filename);
	}

	/*
	 * private method buildPacketFxpRename
	 */
	
	
	
	private byte[] buildPacketFxpRename(int id, String oldpath, String newpath) {
		return buildPacketFxp(SSH_FXP_RENAME, id, oldpath, newpath);
	}

	/*
	 * private method buildPacketFxpClose
	 * @param int
	 * @param byte[]
	 * @return byte[]
	 */
	private byte[] buildPacketFxpClose(int id, byte[] handle) {
		return buildPacketFxp(SSH_FXP_CLOSE, id, handle);
	}

	/*
	 * private method buildPacketFxpMkdir(int, String, int)
	 */
	private byte[] buildPacketFxpMkdir(int id, String path, int perm) {
		return buildPacketFxp(SSH_FXP_MKDIR, id, path, perm);
	}

	/*
	 * private method buildPacketFxpRmdir(int, String)
	 */
	private byte[] buildPacketFxpRmdir(int id, String path) {
		return buildPacketFxp(SSH_FXP_RMDIR, id, path);
	}

	/*
	 * private method buildPacketFxpRealpath(int, String)
	 */
	private byte[] buildPacketFxpRealpath(int id, String path) {
		return buildPacketFxp(SSH_FXP_REALPATH, id, path);
	}

	/*
	 * private method buildPacketFxpStat(int, String)
	 */
	private byte[] buildPacketFxpStat(int id, String path) {
		return buildPacketFxp(SSH_FXP_STAT, id, path);
	}

	/*
	 * private method buildPacketFxpLstat(int, String)
	 */
	private byte[] buildPacketFxpLstat(int id, String path) {
		return buildPacketFxp(SSH_FXP_LSTAT, id, path);
	}

	/*
	 * private method buildPacketFxpFstat(int, byte[])
	 */
	private byte[] buildPacketFxpFstat(int id, byte[] handle) {
		return buildPacketFxp(SSH_FXP_FSTAT, id, handle);
	}

	/*
	 * private Method initRas
	 */
	private void initRas() {
		// sTrace may be null; trace checks this before use.
		sTrace = SftpTrace.createRemoteSftpTrace();
	}

	/*
	 * private Method Trace
	 */
	private void trace(String msg) {
		if (sTrace != null) {
			sTrace.traceMessage(2, this, "SSH2Sftp:" + msg);
		}
	}
}
