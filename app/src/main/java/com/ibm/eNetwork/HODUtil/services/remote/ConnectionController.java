package com.ibm.eNetwork.HODUtil.services.remote;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * The server end of one remote-object connection: the object streams over its socket. Each
 * request the server handles is one record; writeEOR ends it, so the client gets everything
 * written for it and the stream forgets the objects of the record.
 */
public class ConnectionController {

	private final Socket socket;
	private ObjectOutputStream objOut;
	private ObjectInputStream objIn;

	public ConnectionController(Socket socket) throws IOException {
		this.socket = socket;
		// The output stream header must be written before the input stream reads the peer's.
		objOut = Common.setupOutputStream(socket.getOutputStream());
		objOut.flush();
		objIn = Common.setupInputStream(socket.getInputStream());
	}

	public ObjectInputStream getObjIn() {
		return objIn;
	}

	public ObjectOutputStream getObjOut() {
		return objOut;
	}

	/** Ends the current record: flushes it to the client and resets the stream's object table. */
	public void writeEOR() throws IOException {
		// This flush sends the record's objects before the reset marker.
		objOut.flush();
		// reset forgets the objects already written, so a later record sends them again in full
		// rather than as back references. It also keeps the handle table from growing.
		objOut.reset();
		// This flush pushes out the reset marker itself.
		objOut.flush();
	}

	public Socket getSocket() {
		return socket;
	}

	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}
}
