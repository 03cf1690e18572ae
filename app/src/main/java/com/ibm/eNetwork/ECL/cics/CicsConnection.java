/*
 * Pairs one gateway with its host and port and counts the terminals using it; the manager closes a
 * gateway only when this count is zero.
 */
package com.ibm.eNetwork.ECL.cics;

import com.ibm.ctg.client.JavaGateway;

public class CicsConnection {

	public String				host;
	public int					port;
	public JavaGateway			connection;
	public int					terminals;

	public CicsConnection(String host, int port, JavaGateway connection) {
		this.host 		= 	host;
		this.port 		=	port;
		this.connection	=	connection;
		terminals		=	0;
	}

	public JavaGateway getJavaGateway() {
		return connection;
	}

	public int getTerminals() {
		return terminals;
	}

	public synchronized void addTerminal() {
		terminals++;
	}

	public synchronized void removeTerminal() {
		terminals--;
	}

	/**
	 * Called after an I/O error so a later release is not blocked by the count.
	 */
	public synchronized void resetConnection() {
		terminals	= 0;
	}
	
}
