/*
 * Watches a print job from a daemon thread and pops up an intervention-required dialog when no
 * progress is signalled within timeInterval milliseconds. start() arms the timer, setProgress()
 * restarts it each time work arrives, stop() disarms it, and dispose() ends the thread. Each of
 * the first three sets flags and calls notify under the object lock, so the waiting thread wakes
 * early. A wait that times out instead leaves interrupt false, and that is what triggers the
 * dialog. With autoHide set, any later progress or stop closes the dialog.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

// this class displays an intervention message and handles the
// interval request timing
public class PrtMonitor implements Runnable, WindowListener
{
	private static int nextID = 0;

	private boolean autoHide;
	private boolean active;
	private boolean progress;
	private boolean interrupt;
	private boolean terminate = false;

	private Environment env;
	private int timeInterval;
	private Thread myThread;
	private HODDialog myDialog;

	// name of the port shown in the dialog
	private String portName;

	public PrtMonitor( int timeInt, boolean autoHide, Environment env, String session )
	{
		// The thread starts at construction but stays idle in the 15-minute wait loop until
		// start() is called.
		myThread = new Thread( this );
		try
		{
			myThread.setName( "PrtMonitor-" + nextID++ );
		}
		catch (Exception e)
		{
			// ignore the exception if setName is not available
		}
		// As a daemon, the monitor thread never keeps the JVM alive on its own.
		myThread.setDaemon( true );
		active = false;
		progress = true;
		interrupt = false;
		myDialog = null;
		timeInterval = timeInt;
		this.autoHide = autoHide;
		this.env = env;
		this.portName = session;
		myThread.start();
	}

	public void start()
	{
		synchronized ( this )
		{
			active = true;
			interrupt = true;
			this.notify();
		}
	}

	public void stop()
	{
		synchronized ( this )
		{
			if ( !active )
			{
				return;
			}
			active = false;
			progress = true;
			interrupt = true;
			this.notify();
		}
		checkAutoHide();
	}

	public void setProgress()
	{
		synchronized ( this )
		{
			if ( !active )
			{
				return;
			}
			progress = true;
			interrupt = true;
			this.notify();
		}
		checkAutoHide();
	}

	private synchronized void checkAutoHide()
	{
		// autoHide dialog as soon as some work has come in
		if ( autoHide && myDialog != null )
		{
			myDialog.dispose();
			myDialog = null;
		}
	}

	public void dispose()
	{
		if ( myThread != null )
		{
			// terminate is set before the interrupt so the loop exits once its wait is broken. If
			// the thread has not ended within 200 ms, it is stopped forcibly.
			terminate = true;
			myThread.interrupt();
			try
			{
				myThread.join( 200 );
			}
			catch (InterruptedException e)
			{
			}
			if ( myThread.isAlive() )
			{
				myThread.stop();
			}
			myThread = null;
		}
		if ( myDialog != null )
		{
			myDialog.dispose();
			myDialog = null;
		}
	}

	protected void finalize()
	{
		dispose();
	}

	public void run()
	{
		while ( !terminate )
		{
			synchronized ( this )
			{
				// Both flags are cleared before each wait. Only a notify from start, stop or
				// setProgress, or a thread interrupt, sets interrupt again, so a plain timeout is
				// how lack of progress is detected.
				interrupt = false;
				progress = false;
				try
				{
					if ( !active )
					{
						wait( 15 * 60 * 1000 );
						// check for terminate every 15 minutes
						// this handles the noprogress forever
						continue;
					}
					wait( timeInterval );
				}
				catch (InterruptedException e)
				{
					interrupt = true;
				}
			}
			// Example: with timeInterval 30000 and no setProgress for 30 s, the wait times out and
			// a dialog is shown, unless one is already open.
			if ( !interrupt && myDialog == null )
			{
				Frame f = ( env.isApplet() ? AWTUtil.findParentFrame( env.getApplet() ) : new HFrame() );
				myDialog = new HODDialog( env.nls( "KEY_PRINT_INTERV_LPT", portName ), f );

				myDialog.addWindowListener( this );

				if ( myDialog != null )
				{
					myDialog.addButton( new HButton( env.nls( "KEY_OK" ) ) );
					myDialog.setTitle( env.nls( "KEY_PRINT_INTERV_REQUIRED" ) );
					myDialog.pack();
					AWTUtil.center( myDialog, f );
					myDialog.show();
				}
			}
		}
	}

	public void windowOpened( WindowEvent e )
	{
	}

	public void windowClosing( WindowEvent e )
	{
	}

	public void windowClosed( WindowEvent e )
	{
		// the dialog is gone; treat its closing as progress
		myDialog = null;
		setProgress();
	}

	public void windowIconified( WindowEvent e )
	{
	}

	public void windowDeiconified( WindowEvent e )
	{
	}

	public void windowActivated( WindowEvent e )
	{
	}

	public void windowDeactivated( WindowEvent e )
	{
	}
}
