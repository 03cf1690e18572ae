package com.ibm.eNetwork.xml;

import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;

import java.util.EventListener;

/**
 * Receives xmlAppData's trace: the session bean's trace events as they are, and xmlAppData's
 * own trace lines as plain text.
 */
public interface xmlTraceListener extends EventListener {
	/**
	 * Session bean trace events arrive here unchanged.
	 */
	void xmlHodTraceEvent(TraceEvent evt);

	/**
	 * xmlAppData's own trace arrives here as text lines.
	 */
	void xmlLegacyTraceEvent(String text);
}
