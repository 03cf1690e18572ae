package com.ibm.eNetwork.xml;

import java.util.EventListener;

/**
 * Receives the communication errors xmlAppData detects on the session.
 */
public interface xmlErrorListener extends EventListener {
	/**
	 * evt describes one communication error on the session.
	 */
	void xmlErrorEvent(xmlErrorEvent evt);
}
