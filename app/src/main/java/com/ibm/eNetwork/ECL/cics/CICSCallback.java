/*
 * Reports a monitored request's end: timeout, result code or I/O error.
 */
package com.ibm.eNetwork.ECL.cics;

import java.io.IOException;

public interface CICSCallback {
	public void failure(int type);
	public void result(int i);
	public void exception(IOException e);
}
