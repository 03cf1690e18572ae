package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.util.Ras;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintWriter;
import java.sql.DriverManager;

/**
 * The JDBCRas class enables JDBC tracing
 *
 */
class JDBCRas {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	private static final String thisClassName = "com.ibm.hats.runtime.connmgr.JDBCRas";

	/**
	 * Only one catcher thread runs at a time; null means JDBC tracing is off or may be started
	 * again.
	 */
	private static Thread jdbcCatcher;          // thread that catches and emits JDBC trace messages

	/**
	 * Counts consecutive failures only; a successful read resets the count.
	 */
	private static final int MAX_IO_EXCEPTIONS = 10; // maximum number of I/O exceptions to allow before giving up
	
	private JDBCRas() { } // private constructor to prevent instantiation of this class

	// set JDBC trace on or off
	static void setJDBCTracing(boolean on) {
		// Unlike the other classes, entry and exit tracing here is not guarded by Ras.anyTracing.
		Ras.traceEntry(thisClassName, "setJDBCTracing", new Boolean(on));

		if (on) { 
			// turning JDBC tracing ON
			if (null==jdbcCatcher) {
					// The pipe is built inside the catcher thread, so setJDBCTracing returns
					// without waiting for tracing to start.
					jdbcCatcher = new Thread() {
						public void run() {
							Ras.trace(thisClassName, "setJDBCTracing - catcher", "starting");
							// save current stream to restore later
							PrintWriter savedStream = DriverManager.getLogWriter();
					
							// set up round-trip pipe (JDBC trace to pipe, readLine from pipe)
							PipedInputStream pis;
							PipedOutputStream pos;
							PrintWriter ps;
							try {
								pis = new PipedInputStream();
								pos = new PipedOutputStream(pis);
								ps = new PrintWriter(pos);
							} catch (java.io.IOException e) {
								Ras.logMessage(4L, thisClassName, "setJDBCTracing", 1,
									RuntimeUtil.getMsgs(),
									"UNEXPECTED_EXCEPTION",e);
								jdbcCatcher = null; // failure - allow another attempt
								return;
							}
							
							// From here on all DriverManager log output goes into the pipe and is
							// read back line by line below.
							DriverManager.setLogWriter(ps);
							BufferedReader in =
								new BufferedReader(new InputStreamReader(pis));
					
							// read messages from JDBC and emit them until interrupted,
							// end of stream, or too many I/O exceptions
							String line = null;
							int countIOExceptions = 0;
							do {
								try {
								  line = in.readLine();
								  countIOExceptions = 0; // reset when successful
								} catch (java.io.InterruptedIOException e) {
									Ras.trace(thisClassName, "setJDBCTracing - catcher", "interrupted");
									break;
								} catch (java.io.IOException e) {
									// After 10 consecutive I/O errors the loop ends and the
									// earlier log writer is restored.
									if (++countIOExceptions>=MAX_IO_EXCEPTIONS) {
										Ras.logMessage(4L, thisClassName, "setJDBCTracing", 2,
											RuntimeUtil.getMsgs(),
											"UNEXPECTED_EXCEPTION",e);
										break;
									} else {
										// ignore exception and try again
										DriverManager.println("");	// write a blank line to the JDBC trace
										continue;
									}
								}
								// A null line means end of stream and also ends the loop.
								if (null!=line)
								  Ras.JDBCTrace(line);
							} while (null!=line);
					
							// restore the old log stream to turn off JDBC trace
							DriverManager.setLogWriter(savedStream);
							
							// clean up and exit
							try{in.close();}catch(java.io.IOException e){;}
							try{pis.close();}catch(java.io.IOException e){;}
							try{pos.close();}catch(java.io.IOException e){;}
							ps.close();
							// Cleared on exit so that a later call to turn tracing on starts a new
							// catcher.
							jdbcCatcher = null;
							Ras.trace(thisClassName, "setJDBCTracing - catcher", "ending");
						} // end of thread's run()
					}; // end of thread
					jdbcCatcher.setDaemon(true);	// jdbcCatcher is background / daemon thread
					jdbcCatcher.start(); // start
			}			
		} else {
			// turning JDBC tracing OFF
			if (null!=jdbcCatcher) {
					// Turning tracing off only signals the thread; the old log writer is restored
					// by the catcher itself when it exits.
					jdbcCatcher.interrupt(); // interrupt causes readLine in catcher to
										 // return, which causes catcher to exit
			}
		}
				
		Ras.traceExit(thisClassName, "setJDBCTracing");
	} // end of setJDBCTracing(on)

}
