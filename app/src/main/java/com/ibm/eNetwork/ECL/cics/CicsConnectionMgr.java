/*
 * Keeps one process-wide list of gateway connections so callers share a single gateway per host
 * and port. getConnection reuses the first matching entry, reopening its gateway if it is closed,
 * or builds and records a new one. releaseConnection removes and closes an entry only if its
 * gateway is open and no terminals are counted.
 */
package com.ibm.eNetwork.ECL.cics;

import com.ibm.ctg.client.JavaGateway;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class CicsConnectionMgr {
	static private CicsConnectionMgr	myself		=	null;
	private Vector				connections;

	private CicsConnectionMgr() {
		connections		= new Vector();
	}

	public synchronized static CicsConnectionMgr getManager() {
		if (myself == null) {
			myself		=	new CicsConnectionMgr();
		}
		return myself;
	}

	public synchronized CicsConnection getConnection(String host, int port)
												throws java.io.IOException {
		JavaGateway j		=	null;
		Enumeration e		=	connections.elements();
		CicsConnection c	=	null;

		// Stops at the first match, leaving c pointing at it.
		while (e.hasMoreElements() && j==null) {
			c	=	(CicsConnection)e.nextElement();
			if (c.host.equals(host) && c.port == port) {
				j	=	c.connection;
				if (!j.isOpen()) {
					j.open();
				}
			}
		}

		if (j==null) {
			try {
				// If the constructor throws, nothing is recorded and the IOException reaches the
				// caller.
				j		=	new JavaGateway(host,port);
				c		=	new CicsConnection(host, port, j);
				connections.addElement(c);
			} catch (java.io.IOException x) {
				throw x;
			}
		}
		return c;	
	}


	
	public synchronized void releaseConnection(CicsConnection c)
												throws java.io.IOException {
		JavaGateway j		=	c.getJavaGateway();

		if (j.isOpen() && c.getTerminals() == 0) {
			connections.removeElement(c);
			j.close();
		}
	}

}
