package com.ibm.eNetwork.security.ssh;

import com.ibm.eNetwork.security.intf.SSHAdapterIntf;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.ChannelSubsystem;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Proxy;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SocketFactory;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.UnrecoverableKeyException;
import java.util.Properties;

/**
 * The SSH-2 client of a session whose adapter owns the socket: raw bytes read from the socket
 * come in through receive(), raw bytes to write go out through the adapter's in(), data typed
 * by the user comes in through send() and channel output goes to the adapter's out()/err().
 *
 * The transport (version exchange, key exchange, encryption, user authentication) is done by
 * the JSch library over this adapter's byte streams. The connection layer is seen here as
 * messages: each channel event is handed, as the payload of its SSH message, to the
 * SSHPacketProcess of its type, which subclasses replace (SSH2Sftp asks for the "sftp"
 * subsystem where this class asks for a pty and a shell). The channel requests those processes
 * send with sendData() are carried out by the library when it opens the channel.
 */
public class SSH2 extends SSH implements SSH2Constants
{
	private static final String HOST_LABEL = "ssh2";
	private static final int DEFAULT_PORT = 22;
	private static final int WINDOW_SIZE = 0x100000;

	/** The server's number of the open channel, taken from the open confirmation. */
	int recipientChannel;

	/**
	 * Indexed by the message type byte, 0..255; dispatch ignores types with no process.
	 */
	private final SSHPacketProcess packetProcess[] = new SSHPacketProcess[256];
	private final Properties connectionStatus = new Properties();
	private final Object dispatchLock = new Object();
	private final Object userLock = new Object();

	private volatile int rc = STATE_INIT;
	/**
	 * Raised by each start() and reset(). Threads and callbacks carry the value they began with
	 * and drop their work once it differs, so late events of an old connection cannot change the
	 * state of a new one.
	 */
	private volatile int generation;
	private volatile boolean userActed;

	private WireInput wireIn;
	private Session session;
	private OutputStream channelOut;

	// channel requests sent by the open-confirmation process, carried out when the channel opens
	private boolean requestPty;
	private String ptyTerm;
	private int ptyColumns, ptyRows, ptyWidth, ptyHeight;
	private byte ptyModes[];
	private String requestType;
	private String subsystemName;

	// keyboard-interactive: [0] name, [1] instruction, [2] language, then (prompt, echo) pairs
	private Object userauthInfoRequest[];
	private String userauthInfoResponse[];

	public SSH2(SSHAdapterIntf sshIntf)
	{
		super(sshIntf);
		// Only these types are ever dispatched, and all of them are built locally from what the
		// library reports.
		packetProcess[SSH_MSG_CHANNEL_OPEN_CONFIRMATION] = getProcessChannelOpenConfirmation();
		packetProcess[SSH_MSG_CHANNEL_DATA] = getProcessChannelData();
		packetProcess[SSH_MSG_CHANNEL_EXTENDED_DATA] = getProcessChannelExtendedData();
		packetProcess[SSH_MSG_CHANNEL_EOF] = getProcessChannelEof();
		packetProcess[SSH_MSG_CHANNEL_CLOSE] = getProcessChannelClose();
		packetProcess[SSH_MSG_CHANNEL_SUCCESS] = getProcessChannelSuccess();
		packetProcess[SSH_MSG_CHANNEL_FAILURE] = getProcessChannelFailure();
	}

	/*
	 * PACKET PROCESSES (subclasses replace them)
	 */

	SSHPacketProcess getProcessChannelOpenConfirmation() {
		return new SSHPacketProcess() {
			public String toString() {
				return "SSH_MSG_CHANNEL_OPEN_CONFIRMATION";
			}

			int process(byte buffer[], int offset, int offset1, int type, int rc) {
				rc = super.process(buffer, offset, offset1, type, rc);
				// The recipient channel is read first because the requests built next carry it.
				processMsgChannelOpenConfirmation(buffer, offset, offset1);
				rc = STATE_CHANNEL_OPEN_CONFIRMED;
				getConnectionStatus().put(KEY_SSH_CONN_STATUS, "KEY_SSH_CONN_ESTABLISHED");
				// A pty is requested only when the adapter names a terminal type; the shell
				// request is always made.
				String term = sshIntf.getTerm();
				if (term != null && term.length() > 0)
					sendData(buildMsgChannelRequestPty(recipientChannel));
				sendData(buildMsgChannelRequest(recipientChannel, SSH_CHANNEL_SHELL));
				return rc;
			}
		};
	}

	SSHPacketProcess getProcessChannelData() {
		return new SSHPacketProcess() {
			public String toString() {
				return "SSH_MSG_CHANNEL_DATA";
			}

			int process(byte buffer[], int offset, int offset1, int type, int rc) {
				rc = super.process(buffer, offset, offset1, type, rc);
				byte data[] = getOutputData(buffer, offset, offset1);
				if (data != null)
					sshIntf.out(data, 0, data.length);
				return rc;
			}
		};
	}

	SSHPacketProcess getProcessChannelExtendedData() {
		return new SSHPacketProcess() {
			public String toString() {
				return "SSH_MSG_CHANNEL_EXTENDED_DATA";
			}

			int process(byte buffer[], int offset, int offset1, int type, int rc) {
				rc = super.process(buffer, offset, offset1, type, rc);
				byte data[] = getOutputData(buffer, offset, offset1);
				if (data != null)
					sshIntf.err(data, 0, data.length);
				return rc;
			}
		};
	}

	SSHPacketProcess getProcessChannelEof() {
		return new SSHPacketProcess() {
			public String toString() {
				return "SSH_MSG_CHANNEL_EOF";
			}

			int process(byte buffer[], int offset, int offset1, int type, int rc) {
				rc = super.process(buffer, offset, offset1, type, rc);
				sshIntf.eof();
				return rc;
			}
		};
	}

	SSHPacketProcess getProcessChannelClose() {
		return new SSHPacketProcess() {
			public String toString() {
				return "SSH_MSG_CHANNEL_CLOSE";
			}

			int process(byte buffer[], int offset, int offset1, int type, int rc) {
				rc = super.process(buffer, offset, offset1, type, rc);
				sshIntf.close();
				return rc;
			}
		};
	}

	SSHPacketProcess getProcessChannelSuccess() {
		return new SSHPacketProcess() {
			public String toString() {
				return "SSH_MSG_CHANNEL_SUCCESS";
			}

			int process(byte buffer[], int offset, int offset1, int type, int rc) {
				rc = super.process(buffer, offset, offset1, type, rc);
				// The state passed in is replaced, since success means the channel and its
				// requests are in place.
				return STATE_SHELL_EXECUTED;
			}
		};
	}

	SSHPacketProcess getProcessChannelFailure() {
		return new SSHPacketProcess() {
			public String toString() {
				return "SSH_MSG_CHANNEL_FAILURE";
			}

			int process(byte buffer[], int offset, int offset1, int type, int rc) {
				rc = super.process(buffer, offset, offset1, type, rc);
				getConnectionStatus().put(KEY_SSH_DISCONNECT_DESC, "channel request failed");
				// Any failure of the channel requests ends the connection.
				return STATE_DISCONNECTED;
			}
		};
	}

	/*
	 * MESSAGES
	 */

	/** Reads SSH_MSG_CHANNEL_OPEN_CONFIRMATION (recipient, sender, window, maximum packet). */
	void processMsgChannelOpenConfirmation(byte buffer[], int offset, int offset1)
	{
		// offset + 5 skips the type byte and our own channel number to reach the server's.
		recipientChannel = getInt(buffer, offset + 5);
	}

	/** The data string of SSH_MSG_CHANNEL_DATA or SSH_MSG_CHANNEL_EXTENDED_DATA. */
	byte[] getOutputData(byte buffer[], int offset, int offset1)
	{
		// Data starts after the type byte and the 4-byte channel number.
		int index = offset + 5;
		if (buffer[offset] == SSH_MSG_CHANNEL_EXTENDED_DATA)
			index += 4;							// data type code
		// null when the length field or the data would run past offset1, or when the length is
		// negative.
		if (index + LENGTH_BYTES_LENGTH > offset1)
			return null;
		int len = getInt(buffer, index);
		index += LENGTH_BYTES_LENGTH;
		if (len < 0 || index + len > offset1)
			return null;
		byte data[] = new byte[len];
		System.arraycopy(buffer, index, data, 0, len);
		return data;
	}

	/** The string at offset, with its four length bytes, as it is sent back (an SFTP handle). */
	static byte[] getMPInt(byte buffer[], int offset)
	{
		// Example: a length field of 3 returns 7 bytes, the field followed by the 3 bytes.
		int len = getInt(buffer, offset);
		byte result[] = new byte[LENGTH_BYTES_LENGTH + len];
		System.arraycopy(buffer, offset, result, 0, result.length);
		return result;
	}

	/**
	 * SSH_MSG_CHANNEL_REQUEST asking for a reply: "shell" for SSH_CHANNEL_SHELL, otherwise the
	 * subsystem of that name ("sftp").
	 */
	byte[] buildMsgChannelRequest(int channel, String request)
	{
		// Both forms ask for a reply; the subsystem form puts its name after the boolean.
		if (SSH_CHANNEL_SHELL.equals(request))
			return concat(new byte[][] { { (byte) SSH_MSG_CHANNEL_REQUEST }, getIntBytes(channel),
					getSSHString(SSH_CHANNEL_SHELL), getSSHBoolean(true) });
		return concat(new byte[][] { { (byte) SSH_MSG_CHANNEL_REQUEST }, getIntBytes(channel),
				getSSHString(SSH_CHANNEL_SUBSYSTEM), getSSHBoolean(true), getSSHString(request) });
	}

	/** SSH_MSG_CHANNEL_REQUEST "pty-req" with the adapter's terminal, size and modes. */
	byte[] buildMsgChannelRequestPty(int channel)
	{
		byte modes[] = sshIntf.getModes();
		// No reply is asked for the pty; null modes are sent as an empty string.
		return concat(new byte[][] { { (byte) SSH_MSG_CHANNEL_REQUEST }, getIntBytes(channel),
				getSSHString(SSH_CHANNEL_PTY_REQ), getSSHBoolean(false), getSSHString(sshIntf.getTerm()),
				getIntBytes(sshIntf.getColumns()), getIntBytes(sshIntf.getRows()),
				getIntBytes(sshIntf.getWidth()), getIntBytes(sshIntf.getHeight()),
				getSSHString(modes == null ? new byte[0] : modes) });
	}

	private static byte[] concat(byte parts[][])
	{
		int len = 0;
		for (int i = 0; i < parts.length; i++)
			len += parts[i].length;
		byte result[] = new byte[len];
		int index = 0;
		for (int i = 0; i < parts.length; i++) {
			System.arraycopy(parts[i], 0, result, index, parts[i].length);
			index += parts[i].length;
		}
		return result;
	}

	/**
	 * A message of the connection layer. The library owns the wire, so channel requests are kept
	 * and made when it opens the channel; other messages are not sent from here.
	 */
	public void sendData(byte data[], int offset, int len)
	{
		// Only channel requests are kept; anything else is traced and dropped.
		if (len < 1 || data[offset] != SSH_MSG_CHANNEL_REQUEST) {
			sshTrace.dumpTrace("SSH2.sendData: message " + (len < 1 ? -1 : data[offset]) + " not sent");
			return;
		}
		// offset + 5 skips the type byte and the channel number; fields are read in the order the
		// build methods write them.
		SftpBuffer msg = new SftpBuffer(copy(data, offset + 5, len - 5));
		String request = msg.getString();
		msg.getByte();									// want reply
		// A pty request is recorded apart, so it joins whichever shell or subsystem request comes
		// with it; a later request of either kind replaces the earlier one.
		if (SSH_CHANNEL_PTY_REQ.equals(request)) {
			requestPty = true;
			ptyTerm = msg.getString();
			ptyColumns = msg.getInt();
			ptyRows = msg.getInt();
			ptyWidth = msg.getInt();
			ptyHeight = msg.getInt();
			ptyModes = msg.getStringBytes();
		}
		else if (SSH_CHANNEL_SUBSYSTEM.equals(request)) {
			requestType = request;
			subsystemName = msg.getString();
		}
		else
			requestType = request;
	}

	private static byte[] copy(byte data[], int offset, int len)
	{
		byte result[] = new byte[len];
		System.arraycopy(data, offset, result, 0, len);
		return result;
	}

	/** Hands a message to the process of its type; a changed state goes to the adapter. */
	private void dispatch(int gen, byte message[])
	{
		synchronized (dispatchLock) {
			// Holding dispatchLock runs the processes one at a time, in arrival order.
			if (gen != generation)
				return;
			int type = message[0] & 0xff;
			SSHPacketProcess process = packetProcess[type];
			if (process == null)
				return;
			int newRc = process.process(message, 0, message.length, type, rc);
			// Checked again because reset() does not take dispatchLock and may run while the
			// process does.
			if (gen == generation)
				setState(newRc);
		}
	}

	private void setState(int newRc)
	{
		// The adapter hears only of real changes.
		if (newRc != rc) {
			rc = newRc;
			sshIntf.setState(newRc);
		}
	}

	/*
	 * SSHIntf
	 */

	/** Data for the channel, typed by the user or built by SSH2Sftp. */
	public void send(byte data[], int offset, int len)
	{
		// Read once: before the channel opens, or after a reset, the data is dropped with a trace.
		OutputStream out = channelOut;
		if (out == null) {
			sshTrace.dumpTrace("SSH2.send: no channel, " + len + " bytes dropped");
			return;
		}
		try {
			// Locking the stream keeps writes from different threads from interleaving.
			synchronized (out) {
				out.write(data, offset, len);
				out.flush();
			}
		} catch (IOException e) {
			sshTrace.dumpTrace("SSH2.send: " + e);
		}
	}

	/**
	 * Bytes read from the socket; a negative length is the end of the stream. The first bytes
	 * start the connection. Returns once the library has taken in all it was given, so the
	 * messages those bytes carried have been handed to their processes.
	 */
	public void receive(byte data[], int offset, int len)
	{
		WireInput in;
		synchronized (this) {
			// An empty read or end of stream with no connection is ignored; data starts one. Doing
			// this under the lock gives only one connect thread.
			if (wireIn == null) {
				if (len <= 0)
					return;
				start();
			}
			in = wireIn;
		}
		if (len < 0) {
			in.close();
			return;
		}
		in.put(data, offset, len);
		// Also returns while the connection waits for the user, so the socket reader is not held
		// during a prompt.
		in.awaitIdle();
	}

	private void start()
	{
		// Raised first so callbacks of the previous connection are ignored from here on.
		final int gen = ++generation;
		// Status and requests of a previous connection must not carry over.
		connectionStatus.clear();
		requestPty = false;
		requestType = null;
		subsystemName = null;
		rc = STATE_INIT;
		wireIn = new WireInput();
		final WireInput in = wireIn;
		Thread connectThread = new Thread("SSH2 connect") {
			public void run() {
				connect(gen, in);
			}
		};
		// A daemon thread does not keep the JVM alive.
		connectThread.setDaemon(true);
		connectThread.start();
	}

	public void reset()
	{
		Session s;
		WireInput in;
		synchronized (this) {
			generation++;
			s = session;
			in = wireIn;
			session = null;
			channelOut = null;
			wireIn = null;
			rc = STATE_INIT;
		}
		// Wakes waitUserAction, which then sees the new generation and gives up.
		synchronized (userLock) {
			userLock.notifyAll();
		}
		// Done outside the lock; the next receive() with data starts a new connection, since
		// wireIn is now null.
		if (s != null)
			s.disconnect();
		if (in != null)
			in.close();
	}

	public Properties getConnectionStatus()
	{
		return connectionStatus;
	}

	public void notifyUserAction()
	{
		synchronized (userLock) {
			userActed = true;
			userLock.notifyAll();
		}
	}

	public Object[] getUserauthInfoRequest()
	{
		return userauthInfoRequest;
	}

	public void setUserauthInfoResponse(String response[])
	{
		userauthInfoResponse = response;
	}

	/**
	 * Public keys of a DSA key in the keystore for export: [0] the error code (Integer, one of
	 * SSH_PUBLIC_KEY_*), [1] the OpenSSH form, [2] the SSH2 (RFC 4716) form.
	 */
	public static Object[] getEncodedDSAPublicKey(String keyStoreFilePath, String keyStorePassword,
			String keyAlias, String keyAliasPassword)
	{
		Object result[] = new Object[3];
		int error = SSH_PUBLIC_KEY_NO_ERROR;
		try {
			SSHPublicKey key = loadPublicKey(keyStoreFilePath, keyStorePassword, keyAlias, keyAliasPassword);
			result[1] = key.encodeDSAPublicKey(true);
			result[2] = key.encodeDSAPublicKey(false);
		} catch (KeyException e) {
			error = e.error;
		}
		// The error code is always set; [1] and [2] stay null when it is not
		// SSH_PUBLIC_KEY_NO_ERROR.
		result[0] = Integer.valueOf(error);
		return result;
	}

	private static class KeyException extends Exception {
		final int error;

		KeyException(int error) {
			super("SSH public key error " + error);
			this.error = error;
		}
	}

	private static SSHPublicKey loadPublicKey(String keyStoreFilePath, String keyStorePassword,
			String keyAlias, String keyAliasPassword) throws KeyException
	{
		if (!SSHKeyStore.exists(keyStoreFilePath))
			throw new KeyException(SSH_PUBLIC_KEY_KEYSTORE_NOT_FOUND);
		KeyStore ks;
		try {
			// A null password is tried as empty.
			ks = SSHKeyStore.getKeyStore(keyStoreFilePath, keyStorePassword == null ? "" : keyStorePassword);
		} catch (IOException e) {
			// a wrong password shows as an IOException caused by UnrecoverableKeyException
			throw new KeyException(e.getCause() instanceof UnrecoverableKeyException
					? SSH_PUBLIC_KEY_KEYSTORE_PASSWORD_ERROR : SSH_PUBLIC_KEY_UNKNOWN_KEYSTORE_ERROR);
		} catch (Exception e) {
			throw new KeyException(SSH_PUBLIC_KEY_UNKNOWN_KEYSTORE_ERROR);
		}
		SSHPublicKey key;
		try {
			key = new SSHPublicKey(ks, keyAlias, keyAliasPassword == null ? "" : keyAliasPassword);
		} catch (UnrecoverableKeyException e) {
			throw new KeyException(SSH_PUBLIC_KEY_KEY_ALIAS_PASSWORD_ERROR);
		} catch (Exception e) {
			throw new KeyException(SSH_PUBLIC_KEY_UNKNOWN_KEY_ALIAS_ERROR);
		}
		// Checked in this order, so the first failing check decides the error code.
		if (key.getCertificate() == null)
			throw new KeyException(SSH_PUBLIC_KEY_KEY_ALIAS_NOT_FOUND);
		if (key.getKey() == null || key.getDSAPublicKey() == null)
			throw new KeyException(SSH_PUBLIC_KEY_KEY_ALIAS_ALGORITHM_ERROR);
		return key;
	}

	/*
	 * CONNECTION (on its own thread)
	 */

	private void connect(int gen, WireInput in)
	{
		try {
			String user = sshIntf.getUser();
			// Waits until the adapter has a user; the state also says whether the password is
			// missing.
			while (isEmpty(user)) {
				setStateIfCurrent(gen, isEmpty(sshIntf.getPassword())
						? STATE_WAITING_USERID_PASSWORD : STATE_WAITING_USERID);
				if (!waitUserAction(gen, in))
					return;
				user = sshIntf.getUser();
			}

			JSch jsch = new JSch();
			Prompter prompter = new Prompter(gen, in);
			// Host and port only name the session: WireProxy.connect ignores them and the bytes go
			// through the adapter.
			Session s = jsch.getSession(user, HOST_LABEL, DEFAULT_PORT);
			s.setProxy(new WireProxy(in));
			s.setDaemonThread(true);
			// the adapters offer no host key dialog
			s.setConfig("StrictHostKeyChecking", "no");
			if (sshIntf.isUsePublicKeyAuthentication()) {
				SSHPublicKey key = prompter.loadKey();
				if (key != null)
					jsch.addIdentity(new DSAIdentity(key), null);
				// ssh-dss goes in front of the library's accepted algorithms so the DSA key can be
				// offered.
				s.setConfig("PubkeyAcceptedAlgorithms", "ssh-dss," + JSch.getConfig("PubkeyAcceptedAlgorithms"));
				s.setConfig("PreferredAuthentications", "publickey,password,keyboard-interactive");
			}
			else
				s.setConfig("PreferredAuthentications", "password,keyboard-interactive");
			s.setUserInfo(prompter);
			// Stored only while current, so reset() always sees the session it must disconnect.
			synchronized (this) {
				if (gen != generation)
					return;
				session = s;
			}
			// Blocks this thread through version exchange, key exchange and authentication;
			// questions come through the Prompter.
			s.connect();
			// Reports the exchange states even when authentication needed no prompt.
			prompter.keyExchanged();
			connectionStatus.put(KEY_SSH_SERVER_VER_STRING, s.getServerVersion());
			connectionStatus.put(KEY_SSH_PK, s.getServerHostKeyAlgorithm());
			connectionStatus.put(KEY_SSH_ENCRYPTION_C2S, s.getCipherAlgorithmC2S());
			connectionStatus.put(KEY_SSH_ENCRYPTION_S2C, s.getCipherAlgorithmS2C());
			// KEY_SSH_ENCRYPTION reports the client-to-server cipher.
			connectionStatus.put(KEY_SSH_ENCRYPTION, s.getCipherAlgorithmC2S());
			connectionStatus.put(KEY_SSH_AUTHENTICATION, prompter.method);
			setStateIfCurrent(gen, STATE_USERAUTH_COMPLETED);

			openChannel(gen, s, in);
		} catch (Exception e) {
			// Failures of a superseded connection are not reported.
			if (gen != generation)
				return;
			sshTrace.dumpTrace("SSH2.connect: " + e);
			// A message starting with "Auth" is reported as no more authentication methods; any
			// other reason is 0. A null message is reported as "null".
			connectionStatus.put(KEY_SSH_DISCONNECT_REASON,
					Integer.toString(String.valueOf(e.getMessage()).startsWith("Auth")
							? SSH_DISCONNECT_NO_MORE_AUTH_METHODS_AVAILABLE : 0));
			connectionStatus.put(KEY_SSH_DISCONNECT_DESC, String.valueOf(e.getMessage()));
			setStateIfCurrent(gen, STATE_DISCONNECTED);
			// Closing the input releases the socket reader waiting in awaitIdle.
			in.close();
		}
	}

	/**
	 * Shows the open confirmation to its process, which sends the channel requests, opens the
	 * channel with them and reports their success; then waits for the channel to close.
	 */
	private void openChannel(int gen, Session s, WireInput in) throws Exception
	{
		// Both channel numbers are 0. WINDOW_SIZE appears only in this message; the library keeps
		// its own window.
		int number = 0;
		dispatch(gen, concat(new byte[][] { { (byte) SSH_MSG_CHANNEL_OPEN_CONFIRMATION },
				getIntBytes(number), getIntBytes(number), getIntBytes(WINDOW_SIZE),
				getIntBytes(sshIntf.getMaximumPacketSize()) }));
		// The open confirmation must be dispatched first: its process calls sendData, which sets
		// requestType, requestPty and subsystemName used below.
		if (gen != generation)
			return;

		Channel ch;
		if (SSH_CHANNEL_SUBSYSTEM.equals(requestType)) {
			ChannelSubsystem sub = (ChannelSubsystem) s.openChannel("subsystem");
			sub.setSubsystem(subsystemName);
			sub.setWantReply(true);
			sub.setPty(requestPty);
			if (requestPty) {
				sub.setPtyType(ptyTerm, ptyColumns, ptyRows, ptyWidth, ptyHeight);
				sub.setTerminalMode(ptyModes);
			}
			ch = sub;
		}
		else {
			ChannelShell shell = (ChannelShell) s.openChannel("shell");
			shell.setPty(requestPty);
			if (requestPty) {
				shell.setPtyType(ptyTerm, ptyColumns, ptyRows, ptyWidth, ptyHeight);
				shell.setTerminalMode(ptyModes);
			}
			ch = shell;
		}
		ch.setOutputStream(new ChannelOutput(gen, SSH_MSG_CHANNEL_DATA));
		ch.setExtOutputStream(new ChannelOutput(gen, SSH_MSG_CHANNEL_EXTENDED_DATA));
		try {
			ch.connect();
		} catch (Exception e) {
			sshTrace.dumpTrace("SSH2.openChannel: " + e);
			// An open or request failure is reported as SSH_MSG_CHANNEL_FAILURE, which ends the
			// connection.
			dispatch(gen, concat(new byte[][] { { (byte) SSH_MSG_CHANNEL_FAILURE }, getIntBytes(number) }));
			return;
		}
		// channelOut is set only while current, so send() never writes to the channel of an old
		// connection.
		synchronized (this) {
			if (gen != generation) {
				ch.disconnect();
				return;
			}
			channelOut = ch.getOutputStream();
		}
		dispatch(gen, concat(new byte[][] { { (byte) SSH_MSG_CHANNEL_SUCCESS }, getIntBytes(number) }));

		// Polls every 200 ms; the close is reported only if no reset came meanwhile.
		while (gen == generation && !ch.isClosed() && s.isConnected())
			Thread.sleep(200);
		if (gen == generation)
			dispatch(gen, concat(new byte[][] { { (byte) SSH_MSG_CHANNEL_CLOSE }, getIntBytes(number) }));
	}

	private void setStateIfCurrent(int gen, int state)
	{
		synchronized (dispatchLock) {
			if (gen == generation)
				setState(state);
		}
	}

	/** Waits for notifyUserAction(); false when the connection was reset meanwhile. */
	private boolean waitUserAction(int gen, WireInput in)
	{
		// Lets awaitIdle return so the socket reader is not blocked while the user is asked.
		in.waitingForUser = true;
		in.wake();
		try {
			synchronized (userLock) {
				// Cleared under the lock, so only notifyUserAction calls made after this point
				// count. The timed wait rechecks the generation once a second.
				userActed = false;
				while (!userActed && gen == generation)
					userLock.wait(1000);
			}
		} catch (InterruptedException e) {
			// An interrupt counts as giving up.
			return false;
		} finally {
			in.waitingForUser = false;
		}
		return gen == generation;
	}

	private static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	/** Answers the library's authentication questions from the adapter, or waits for the user. */
	private class Prompter implements UserInfo, UIKeyboardInteractive
	{
		private final int gen;
		private final WireInput in;
		private String password;
		private boolean passwordTried;
		String method = SSH_USERAUTH_NONE;

		Prompter(int gen, WireInput in) {
			this.gen = gen;
			this.in = in;
		}

		void keyExchanged() {
			// Any prompt implies key exchange is done; both states are reported only once, while
			// rc is still below STATE_KEY_EXCHANGED.
			if (rc < STATE_KEY_EXCHANGED) {
				setStateIfCurrent(gen, STATE_VERSION_EXCHANGED);
				setStateIfCurrent(gen, STATE_KEY_EXCHANGED);
			}
		}

		public String getPassword() {
			return password;
		}

		public boolean promptPassword(String message) {
			keyExchanged();
			method = SSH_USERAUTH_PASSWORD;
			password = sshIntf.getPassword();
			// The first try uses the adapter's password without asking; after a refusal, or when
			// it is empty, the user is asked.
			if (passwordTried || isEmpty(password)) {
				setStateIfCurrent(gen, STATE_WAITING_PASSWORD);
				if (!waitUserAction(gen, in))
					return false;
				password = sshIntf.getPassword();
			}
			passwordTried = true;
			setStateIfCurrent(gen, STATE_USERAUTH_PASSWORD_SENT);
			// An empty password declines the password method.
			return !isEmpty(password);
		}

		public String[] promptKeyboardInteractive(String destination, String name, String instruction,
				String prompt[], boolean echo[]) {
			keyExchanged();
			method = SSH_USERAUTH_KEYBOARD_INTERACTIVE;
			// a lone hidden prompt is the password one
			if (prompt.length == 1 && !echo[0] && !passwordTried && !isEmpty(sshIntf.getPassword())) {
				passwordTried = true;
				setStateIfCurrent(gen, STATE_USERAUTH_INFO_RESP_SENT);
				return new String[] { sshIntf.getPassword() };
			}
			// Layout as in userauthInfoRequest: name, instruction, language (always empty), then a
			// prompt and its echo flag for each prompt.
			Object request[] = new Object[3 + 2 * prompt.length];
			request[0] = name;
			request[1] = instruction;
			request[2] = "";
			for (int i = 0; i < prompt.length; i++) {
				request[3 + 2 * i] = prompt[i];
				request[4 + 2 * i] = Boolean.valueOf(echo[i]);
			}
			userauthInfoRequest = request;
			// Cleared so an answer from an earlier round is never returned.
			userauthInfoResponse = null;
			setStateIfCurrent(gen, STATE_WAITING_INFO_RESP);
			if (!waitUserAction(gen, in))
				return null;
			setStateIfCurrent(gen, STATE_USERAUTH_INFO_RESP_SENT);
			return userauthInfoResponse;
		}

		/** The DSA key of the keystore; null (password authentication only) when there is none. */
		SSHPublicKey loadKey() {
			// Repeats after each password the user gives; any error other than a wrong password
			// gives up on the key.
			while (true) {
				try {
					return loadPublicKey(sshIntf.getKeyStoreFilePath(), sshIntf.getKeyStorePassword(),
							sshIntf.getKeyAlias(), sshIntf.getKeyAliasPassword());
				} catch (KeyException e) {
					int state;
					if (e.error == SSH_PUBLIC_KEY_KEYSTORE_PASSWORD_ERROR)
						state = STATE_WAITING_KS_PASSWORD;
					else if (e.error == SSH_PUBLIC_KEY_KEY_ALIAS_PASSWORD_ERROR)
						state = STATE_WAITING_PKA_PASSWORD;
					else {
						sshTrace.dumpTrace("SSH2: no public key, " + e.getMessage());
						return null;
					}
					setStateIfCurrent(gen, state);
					if (!waitUserAction(gen, in))
						return null;
				}
			}
		}

		public String getPassphrase() {
			return null;
		}

		public boolean promptPassphrase(String message) {
			return false;
		}

		/**
		 * Every question is answered yes, the host key included.
		 */
		public boolean promptYesNo(String message) {
			return true;
		}

		public void showMessage(String message) {
			sshTrace.dumpTrace("SSH2: " + message);
		}
	}

	/** A DSA key of the keystore, signing with SHA1withDSA as "ssh-dss". */
	private static class DSAIdentity implements com.jcraft.jsch.Identity
	{
		private final SSHPublicKey key;

		DSAIdentity(SSHPublicKey key) {
			this.key = key;
		}

		public boolean setPassphrase(byte passphrase[]) {
			return true;
		}

		public byte[] getPublicKeyBlob() {
			return key.getSSHPublicKey();
		}

		public byte[] getSignature(byte data[]) {
			try {
				java.security.Signature signature = java.security.Signature.getInstance("SHA1withDSA");
				signature.initSign((java.security.PrivateKey) key.getKey());
				signature.update(data);
				// The signature blob is the string "ssh-dss" followed by a string of r and s, 40
				// bytes.
				return concat(new byte[][] { getSSHString("ssh-dss"),
						getSSHString(toBlob(signature.sign())) });
			} catch (Exception e) {
				return null;
			}
		}

		/** r and s of the DER signature as two 20-byte numbers. */
		private static byte[] toBlob(byte der[]) {
			byte blob[] = new byte[40];
			// 2 skips the SEQUENCE tag and its one-byte length; each INTEGER then has a tag and a
			// one-byte length.
			int index = 2;
			for (int part = 0; part < 2; part++) {
				int len = der[index + 1];
				index += 2;
				// A 21-byte value (a leading 00 before 20 bytes) skips 1 byte; a 19-byte value is
				// copied one byte in, leaving a 00 in front, e.g. s goes to blob[21..39].
				int skip = Math.max(0, len - 20);
				int copyLen = len - skip;
				System.arraycopy(der, index + skip, blob, part * 20 + (20 - copyLen), copyLen);
				index += len;
			}
			return blob;
		}

		public String getAlgName() {
			return "ssh-dss";
		}

		public String getName() {
			return "keystore";
		}

		public boolean isEncrypted() {
			return false;
		}

		public void clear() {
		}
	}

	/** Channel output from the library, handed on as SSH_MSG_CHANNEL_(EXTENDED_)DATA messages. */
	private class ChannelOutput extends OutputStream
	{
		private final int gen;
		private final int type;
		private boolean closed;

		ChannelOutput(int gen, int type) {
			this.gen = gen;
			this.type = type;
		}

		public void write(int b) {
			write(new byte[] { (byte) b }, 0, 1);
		}

		public void write(byte data[], int offset, int len) {
			byte header[] = type == SSH_MSG_CHANNEL_EXTENDED_DATA
					? concat(new byte[][] { { (byte) type }, getIntBytes(recipientChannel),
							getIntBytes(SSH_EXTENDED_DATA_STDERR) })
					: concat(new byte[][] { { (byte) type }, getIntBytes(recipientChannel) });
			dispatch(gen, concat(new byte[][] { header, getSSHString(data, offset, len) }));
		}

		public void close() {
			// Only the stdout stream reports EOF, and only once; closing the stderr stream sends
			// nothing.
			if (closed || type != SSH_MSG_CHANNEL_DATA)
				return;
			closed = true;
			dispatch(gen, concat(new byte[][] { { (byte) SSH_MSG_CHANNEL_EOF }, getIntBytes(recipientChannel) }));
		}
	}

	/** The adapter's socket as the library sees it. */
	private class WireProxy implements Proxy
	{
		private final WireInput in;

		WireProxy(WireInput in) {
			this.in = in;
		}

		public void connect(SocketFactory socketFactory, String host, int port, int timeout) {
		}

		public InputStream getInputStream() {
			return in;
		}

		public OutputStream getOutputStream() {
			return new OutputStream() {
				public void write(int b) {
					write(new byte[] { (byte) b }, 0, 1);
				}

				public void write(byte data[], int offset, int len) {
					// Everything the library writes goes to the socket through the adapter.
					sshIntf.in(data, offset, len);
				}
			};
		}

		public Socket getSocket() {
			return null;
		}

		public void close() {
		}
	}

	/**
	 * Bytes from the socket, read by the library. Idle when the library waits for more with
	 * nothing left, waits for the user, or is gone.
	 */
	private static class WireInput extends InputStream
	{
		private byte buf[] = new byte[4096];
		private int start, count;
		private boolean closed, readerWaiting;
		volatile boolean waitingForUser;

		synchronized void put(byte data[], int offset, int len) {
			if (closed)
				return;
			// Space is made only when the tail is too short. Example: buffer 4096, start 4000,
			// count 100, len 200 needs 4300, so a new buffer of max(4096, 300) * 2 = 8192 takes
			// the 100 bytes at 0.
			if (start + count + len > buf.length) {
				byte bigger[] = new byte[Math.max(buf.length, count + len) * 2];
				System.arraycopy(buf, start, bigger, 0, count);
				buf = bigger;
				start = 0;
			}
			System.arraycopy(data, offset, buf, start + count, len);
			count += len;
			notifyAll();
		}

		synchronized void awaitIdle() {
			try {
				// Idle when closed, waiting for the user, or the reader is blocked with nothing
				// left; the 1000 ms timeout rechecks these.
				while (!closed && !waitingForUser && !(count == 0 && readerWaiting))
					wait(1000);
			} catch (InterruptedException e) {
			}
		}

		synchronized void wake() {
			notifyAll();
		}

		public synchronized int read() throws IOException {
			byte one[] = new byte[1];
			return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
		}

		public synchronized int read(byte data[], int offset, int len) throws IOException {
			if (len == 0)
				return 0;
			try {
				while (count == 0 && !closed) {
					// Tells awaitIdle that the library has taken all it was given and waits for
					// more.
					readerWaiting = true;
					notifyAll();
					wait();
				}
			} catch (InterruptedException e) {
				throw new IOException(e.toString());
			} finally {
				readerWaiting = false;
			}
			// Data put before close() is still read; -1 comes only after close with nothing left.
			if (count == 0)
				return -1;
			int n = Math.min(len, count);
			System.arraycopy(buf, start, data, offset, n);
			start += n;
			count -= n;
			// An empty buffer starts again at 0, so put() seldom needs to grow it.
			if (count == 0)
				start = 0;
			return n;
		}

		public synchronized int available() {
			return count;
		}

		public synchronized void close() {
			closed = true;
			notifyAll();
		}
	}
}
