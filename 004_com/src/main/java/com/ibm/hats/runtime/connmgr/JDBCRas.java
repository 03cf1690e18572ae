package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.util.Ras;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintWriter;
import java.sql.DriverManager;

/**
 * JDBCRas contains the internal methods that are required by JDBC tracing.
 */
class JDBCRas {
    
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$
    private static final String thisClassName = "com.ibm.hats.runtime.connmgr.JDBCRas"; //$NON-NLS-1$

    private static Thread jdbcCatcher;

    /**
     * Only consecutive failures count, because a successful read resets the counter.
     */
    private static final int MAX_IO_EXCEPTIONS = 10; // max number of IO exceptions before giving up on JDBC trace
    
    private JDBCRas() {
        // nothing to do
    }

    /**
     * Set JDBC tracing on or off.  Starts (or stops) a jdbcCatcher thread that listens to the
     * JDBC Drivermanager log stream.
     */
    static void setJDBCTracing(boolean on) {
		Ras.traceEntry(thisClassName, "setJDBCTracing", new Boolean(on)); //$NON-NLS-1$
		if (on)
		{
			if (null == jdbcCatcher)
			{
				jdbcCatcher = new Thread()
				{
					public void run()
					{
						Ras.trace(thisClassName, "setJDBCTracing - catcher", "starting"); //$NON-NLS-1$ //$NON-NLS-2$
						// The driver's current writer is saved so that it can be put back when the
						// catcher ends.
						PrintWriter savedStream = DriverManager.getLogWriter();
						PipedInputStream pis;
						PipedOutputStream pos;
                        PrintWriter ps;
                        try {
                            pis =  new PipedInputStream ();
                            pos = new PipedOutputStream(pis);
                            ps = new PrintWriter(pos);
                        } catch (IOException e) {
                            Ras.logMessage (4L, thisClassName, "setJDBCTracing", 1, //$NON-NLS-1$
                                            RuntimeUtil.getMsgs(),  "UNEXPECTED_EXCEPTION", e);
                            // Clearing the field lets a later call to setJDBCTracing(true) start a
                            // new catcher.
                            jdbcCatcher = null;
                            return;
                        }
						// From here on, all DriverManager log output goes into the pipe and is
						// read back below.
						DriverManager.setLogWriter(ps);
						BufferedReader in = new BufferedReader(new InputStreamReader(pis));
						String line = null;
                        int countIOExceptions = 0;  // count of consecutive exceptions on the blocking read
						
						do
						{
							try
							{
                                line = in.readLine(); //blocking read
                                countIOExceptions = 0;  // reset counter
							}
							catch (InterruptedIOException e)
							{
								Ras.trace(thisClassName, "setJDBCTracing - catcher", "interrupted"); //$NON-NLS-1$ //$NON-NLS-2$
								// An interrupt from setJDBCTracing(false) ends the loop at once.
								break;
							}
                            catch (IOException e) {
                                if (++countIOExceptions >= MAX_IO_EXCEPTIONS) {
                                    Ras.logMessage (4L, thisClassName, "setJDBCTracing", 2, //$NON-NLS-1$
                                                    RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION", e);
                                    break;
                                }
                                // A blank line is written into the pipe so the next blocking read
                                // has data.
                                DriverManager.println("");  // keep log stream alive                                 
                                continue;
                            }
							if (line != null)
							{
								Ras.JDBCTrace(line);
							}
						}
						while (line != null);
						// The original writer must be restored before the pipe is closed, or the
						// driver would log into a closed stream.
						DriverManager.setLogWriter(savedStream); // termination of JDBCTracing.
						try{ in.close(); }  catch (IOException e) { }
						try{ pis.close(); }  catch (IOException e) { }
						try{ pos.close(); }  catch (IOException e) { }
						ps.close();
						// Once this is cleared, a later request to turn tracing on can start a
						// fresh catcher.
						jdbcCatcher = null;
						Ras.trace(thisClassName, "setJDBCTracing - catcher", "ending"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				};
				// A daemon thread, so a reader that stays blocked cannot keep the JVM alive.
				jdbcCatcher.setDaemon(true);  // We don't want this thread to prevent the app from shutting down.
				jdbcCatcher.start();
			}
		}
		else
		{
			if (null != jdbcCatcher)
			{
				jdbcCatcher.interrupt();
			}
		}
		Ras.traceExit(thisClassName, "setJDBCTracing"); //$NON-NLS-1$
    }

}
