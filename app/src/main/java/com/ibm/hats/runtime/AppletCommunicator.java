package com.ibm.hats.runtime;

import com.ibm.hats.util.Ras;
import com.ibm.logging.IRecordType;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Handles all socket communication with the applet via the socket connection.
 * Items received from the applet, such as browser close and browse away
 * notifications, are processed. Refresh messages to be sent to the applet are
 * transmitted.
 */

public class AppletCommunicator extends Thread implements IRecordType {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	private static final String CLASSNAME = "com.ibm.hats.runtime.AppletCommunicator";

	private static final int REFRESH = 0;

	// stores the inputstream used for recieving data from
	// applet.
	private InputStream inputstream = null;

	// stores the outputstram for sending data to applet.
	private DataOutputStream outputstream = null;

	private HATSAppletStateController stateController;

	// reference to socket used for connection and communication.
	private Socket socket;

	// temporary buffer used for storing transmitted data.
	private byte[] transportBuffer;

	// buffer size for the communication with applet
	public static final int RECV_BUFSIZE = 1024;

	private boolean refreshPending;

	// used for ensuring cleanup is performed only once.
	private boolean cleanedUp = false;

	/**
	 * Constructor builds applet communicator.
	 * 
	 * @param sock
	 *            is the socket used for communication.
	 * @param input
	 *            is the input stream used for reading data from the socket.
	 * @param output
	 *            is the output stream used for writing data to the socket.
	 */
	public AppletCommunicator(Socket sock, InputStream input, OutputStream output) {
		init(sock, input, output, null);
	}

	/**
	 * Constructor builds applet communicator.
	 * 
	 * @param sock
	 *            is the socket used for communication.
	 * @param input
	 *            is the input stream used for reading data from the socket.
	 * @param output
	 *            is the output stream used for writing data to the socket.
	 * @param controller
	 *            is the state controller.
	 */
	public AppletCommunicator(Socket sock, InputStream input, OutputStream output, HATSAppletStateController controller) {
		init(sock, input, output, controller);

	} // end of AppletCommunicator

	/**
	 * Initializes applet communicator variables.
	 * 
	 * @param sock
	 *            is the socket used for communication.
	 * @param input
	 *            is the input stream used for reading data from the socket.
	 * @param output
	 *            is the output stream used for writing data to the socket.
	 * @param controller
	 *            is the state controller.
	 */
	private void init(Socket sock, InputStream input, OutputStream output, HATSAppletStateController controller) {
		if (Ras.anyTracing) {
			Ras.trace(524288L, CLASSNAME, "init", "");
		}
		stateController = controller;
		socket = sock;
		inputstream = input;
		outputstream = new DataOutputStream(output);
		transportBuffer = new byte[RECV_BUFSIZE];
	} // end of init

	/**
	 * Sets the state controller to use.
	 * 
	 * @param hsc
	 *            is the new state controller to use.
	 */
	public void setHATSAppletStateController(HATSAppletStateController hsc) {
		stateController = hsc;
	} // end of setHATSAppletStateController

	/**
	 * This is the main driver loop that processes all requests from the applet.
	 */
	public void run() {
		// Both recognised commands and every read failure call cleanup, which sets cleanedUp and
		// ends the loop. An unknown command leaves it set to false, so the thread reads again.
		do {
			execute();
		} while (cleanedUp != true);
	} // end of run

	/**
	 * This is executed once in the main loop. It processes a read from the
	 * socket after which cleanup is performed, or a browsed away or browser
	 * closed message is sent.
	 */
	public void execute() {
		Exception exception = null;
		int transportBufferCount = 0;

		try {

			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, "execute", "blocking on read");
			}

			transportBufferCount = inputstream.read(transportBuffer, 0, RECV_BUFSIZE);

			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, "execute", "received " + transportBufferCount + " bytes");
			}

		} catch (Exception e) {

			exception = e;

			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, "execute", "caught exception " + e.getMessage());
			}
		}

		// An exception or a return of -1 (end of stream) means the applet connection is gone, and
		// this is treated the same as a browser close.
		if ((exception == null) && (transportBufferCount >= 0)) {

			processInput(transportBuffer, transportBufferCount);

		} else {

			browserClosed();

		} // end if/else

	} // end of execute

	/**
	 * Writes an integer representing the session refresh request over the
	 * socket.
	 * 
	 * @param refreshNumber
	 *            is the current screen to refresh.
	 */
	public synchronized boolean sendRefreshMessage(int refreshNumber) {
		try {

			// DataOutputStream writes each int as four big-endian bytes, so a refresh of 5 goes
			// out as eight bytes: 00 00 00 00 00 00 00 05.
			outputstream.writeInt(REFRESH);
			outputstream.writeInt(refreshNumber);
			outputstream.flush();

			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, "sendRefreshMessage", "refresh number " + refreshNumber);
			}

			// Returns true once the bytes are flushed. Any failure returns false, including after
			// cleanup, when outputstream is null.
			return true;

		} catch (Exception ex) {

			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, "sendRefreshMessage", "received exception while attempting to send " + refreshNumber);
			}

			return false;

		} // end try/catch
	} // end of sendRefreshMessage

	/**
	 * Closes the connection and performs resource cleanup.
	 */
	public void cleanup() {
		if (cleanedUp == true) {
			return;
		}

		// The flag is set before closing, so a second call returns at once and run() stops after
		// this pass.
		cleanedUp = true;

		inputstream = null;
		outputstream = null;

		// Each step has its own try so that a failure to shut down one direction still lets the
		// socket be closed.
		try {
			socket.shutdownInput();
		} catch (Exception ex) {
		}
		try {
			socket.shutdownOutput();
		} catch (Exception ex) {
		}
		try {
			socket.close();
		} catch (Exception ex) {
		}

	} // end of cleanup

	/**
	 * Processes the message received from the socket and assigns appropriate
	 * action.
	 * 
	 * @param buffer
	 *            contains the data received.
	 * @param length
	 *            specifies the number of bytes received from the applet.
	 */
	public synchronized void processInput(byte[] buffer, int length) {

		// Only the first byte decides the command, and the rest of the buffer is not read.
		if ((buffer[0] == 'd') || (buffer[0] == 'D')) {

			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, "processInput", "browser closed for " + (char) buffer[0]);
			}

			browserClosed();

		} else if (buffer[0] == 'a') {

			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, "processInput", "browser not closed, won't disconnect");
			}

			browsedAway();

		} else {

			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME, "processInput", "unknown command from applet " + buffer[0]);
			}

		} // end if/else

	} // end of processInput

	private void browserClosed() {
		// The socket is closed before the controller is told.
		cleanup();

		// The controller may be null when the three-argument constructor was used and no
		// controller was set, and then the event is only acted on locally.
		if (stateController != null) {
			stateController.browserClosed();
		}

	} // end of browserClosed

	private void browsedAway() {
		cleanup();

		if (stateController != null) {
			stateController.browsedAway();
		}

	} // end of browsedAway

} // end of AppletCommunicator class
