package com.ibm.eNetwork.xml;

import java.util.EventListener;

/**
 * Receives each new host screen, as built by xmlAppData, in XML form.
 */
public interface xmlDataListener extends EventListener {
	/**
	 * evt holds the new screen in XML form.
	 */
	void xmlDataEvent(xmlDataEvent evt);
}
