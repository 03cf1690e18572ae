package com.ibm.eNetwork.ECL.xfer3270;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.xfer.FileTransferHostDirectoryInterface;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import java.util.Enumeration;
import java.util.Vector;

// Handles ECL PS screen notifications while a host directory listing is read page by page,
// and starts and waits for the directory retrieval in getFiles.
public class Xfer3270 extends XferBase implements Xfer3270Intf, ECLPSNotify, HftpConstants, ECLConstants
{
	/**
	 * Set to true before every ECLErr that getFiles throws.
	 */
	private boolean bExceptionThrown=false;
	
	// directory information built from directoryVector and returned by getFiles()
	private Vector hftpDirectoryInfo;			
											
	/**
	* The name of this class,
	* used for logging
	*/
	private String className = this.getClass().getName();
	
	/**
	* directoryVector:
	* A Vector of Strings, each one a line of screen text received
	* from the host in response to a directory listing request.
	*/
 	private Vector directoryVector; 		
 	
 	/**
 	* Whether directory data from the host is currently being read.
 	*/
 	private boolean bProcessingDirectoryData = false;
 	
 	/**
	* the object through which we set the status of the query to the host
	*/
	private FileTransferHostDirectoryInterface hostDirStatusIndicator;
 	
 	/**
 	* The texts on the screen that show the host has more directory data to send
 	*/
 	private Vector MORE;					
 	
 	/**
 	* The texts on the screen that show the host has finished sending directory data
 	*/
 	private Vector READY;					
 	/**
 	 * Only reported in debug messages.
 	 */
 	private int notifyCount=0;				// counts calls to NotifyEvent

	/**
	* TimeOutValue holds the timeout value passed to getFiles(),
	* raised to at least 30
	*/
	public int TimeOutValue;

	/**
	* The error message key.
	* "No Error" is designated by being equal to null,
	* it is set to null at the beginning of getFiles()
	*/
 	private String pE=null;

 	/**
 	* The location of the error, appended to the class name
 	* in logged messages and in the thrown exception.
 	*/
 	private String pL=null;
 	
 	/**
 	 * First 80 characters of the current screen and of the last screen accepted as a page.
 	 */
 	private String thisLineOne;
 	private String previousLineOne;

	/*
	* NotifyEvent()
	*
	* our implementation of the ECLPSNotify interface
	*
	* This public method is implicitly called by the ECL PS code when one of 
	* several events happen
	*
	* Parameters:  ECLPS ps, our reference to the PS object
	*
	* Method Returns:  none
	*
	*/
	public void NotifyEvent(ECLPS ps)
	{
		String savedMethod="";
		if (bXferDebug) 
		{
			savedMethod=Method;
			Method="NotifyEvent";
			annunciate(1,"ENTRY");
		}

		notifyCount++;

		int thisRow;
		int thisCol;
		int err_rc=0;	

		boolean notifyNeeded = false;

		thisRow = ps.GetRows();
		thisCol = ps.GetCols();
		char[] filename80 = new char[81];
		int screenLen;	// length of the screen that was transferred
	
		try
		{
			// Only the first 80 characters of the screen are read; they serve to tell one page
			// from the next.
			ps.GetString(filename80,80);
			thisLineOne = new String(filename80,0,80);
		}
		catch (ECLErr e)
		{
			e.printStackTrace();
			pL=" :08";
			pE="ECL0126";
			ps.UnregisterPSEvent(this);
			if (bXferDebug) annunciate(1,"EXCEPTION during ps.GetScreen(): "+e);
			logRASObj.logMessage(className+pL, 3, nls.get("ECL0126",pL) );
			logRASObj.logException(className+pL,e );
			// State 0 makes any further notification fall into the default case, which only logs.
			state=0;
			myNotify();
			return;
		}
		thisLineOne = new String(filename80,0,80);

		switch (state)		// act upon the current state
		{
			case 9:				// receiving CMS directory info
				if (bProcessingDirectoryData)
				{
				boolean bMoreFound = foundMore(ps,thisRow);
				// foundMore sets pE when a search throws but keeps trying the other keys, so a
				// later match does not cancel the error; any non-null pE aborts the listing here.
				if (pE!=null)		// check for an exception from foundMore
				{
					ps.UnregisterPSEvent(this);
					myNotify();				//so the calling thread can report the error and terminate
					return;
				}
				boolean bReadyFound = foundReady(ps,thisRow);
				if (pE!=null)		//	check for an error from foundReady
				{
					ps.UnregisterPSEvent(this);
					myNotify();				//so the calling thread can report the error and terminate
					return;
				}

				// foundMore has already stored this screen's first line in previousLineOne when it
				// matched, so foundReady then reports false for the same screen. READY therefore
				// ends the listing only on a screen where no MORE key was found.
				if (bMoreFound | bReadyFound)
				{
					myTimer.cancelTimer();
					if (bXferDebug) annunciate(3,"MORE or READY found: Processing a page of DIR data.");
					
					// Status goes to 3 while a page is read, back to 2 while the next page is
					// awaited, and to 4 once READY ends the listing.
					hostDirStatusIndicator.setStatus(3);
					
// use GetScreen() in place of GetString() to get directory strings containing
// embedded NULLs
	
					char[] thisScreen = new char[ps.GetSize()];
					int tlen=0;
			
					try 
					{
						screenLen = ps.GetScreen(thisScreen,ps.GetSize(),1) ;
					} 
					catch (ECLErr e)
					{	
						e.printStackTrace();
						pL=" :13";
						pE="ECL0126";
						ps.UnregisterPSEvent(this);
						if (bXferDebug) annunciate(1,"EXCEPTION during ps.GetScreen(): "+e);
						logRASObj.logMessage(className+pL, 3, nls.get("ECL0126",pL) );
						logRASObj.logException(className+pL,e );
						state=0;
						// Wakes the thread blocked in getFiles so it can throw the error recorded
						// in pE.
						myNotify();
						return;
					}
					if (bXferDebug) annunciate(3,"Received screen buffer of length "+screenLen);
					
					nullsToSpaces(thisScreen,screenLen);
	
					StringBuffer filename = null;	// this will hold the file information of one screen row
	
					// The last screen row is never copied. Row i starts at i*thisCol, e.g. on a
					// 24x80 screen rows 0 to 22 are read and row 2 covers characters 160 to 239.
					for (int i=0; i < thisRow-1; i++)			// for each row, starting at the top of the screen
					{
						filename = new StringBuffer();				// a fresh buffer for each filename
						filename.append(thisScreen,i*thisCol,thisCol);  // pick up the filename info
						String fn = filename.toString();
						// A row beginning with "Ready;" ends the scan; that row and every row
						// below it are left out of directoryVector.
						if ( fn.startsWith("Ready;") )	// the rest of the screen holds no directory data
							break;
						if (bXferDebug) annunciate(10,"Line No.: "+i+" "+filename );
						directoryVector.addElement(filename.toString() );
					}// end for
					
					if (bReadyFound)
					{
						if (bXferDebug) annunciate(3,"READY FOUND Finished processing DIR");
						try
						{
							// Cleared first so that notifications arriving before the unregister
							// takes effect read nothing more in this state.
							bProcessingDirectoryData=false;
							ps.SendKeys("[clear]");
							ps.UnregisterPSEvent(this);
							if (bXferDebug) annunciate(1,"READY FOUND! UNREGISTER for PS Event Posting");
							hostDirStatusIndicator.setStatus(4);
							processCompletedDirectoryData();
							notifyNeeded=true;
						}
						catch (Exception e)
						{
							e.printStackTrace();
							pE="ECL0126";
							pL=" :23";
							ps.UnregisterPSEvent(this);
							if (bXferDebug) annunciate(1,"EXCEPTION during completion of dir processing: "+e);
							logRASObj.logMessage(className+pL, 3, nls.get(pE,pL) );
							logRASObj.logException(className+pL,e );
							state=0;
							myNotify();
							return;
						}
						// Leaves the switch so notifyNeeded wakes the thread blocked in getFiles.
						break;

					} // end if (bReadyFound)
					// we found MORE data
					
					if (bXferDebug) annunciate(3," Sending clear screen to host to get more data");
					try
					{
						hostDirStatusIndicator.setStatus(2);
						// The timer is restarted before the clear so the wait for the next page is
						// timed; it was cancelled when this page was found.
						myTimer.startTimer();
						ps.SendKeys("[clear]");	// send clear screen to the host so we can get more data
					}
					catch (Exception e)
					{
						e.printStackTrace();
						pE="ECL0126";
						pL=" :30";
						ps.UnregisterPSEvent(this);
						if (bXferDebug) annunciate(1,"Exception trying to clear screen: "+e);
						logRASObj.logMessage(className+pL, 3, nls.get(pE,pL) );
						logRASObj.logException(className+" :5",e );
						state=0;
						myNotify();
						return;
					}

					break;
							
				} // end if (bMoreFound | bReadyFound )
				// No key found, or the screen repeats the last page: nothing is read and the timer
				// keeps running, so a host that never shows a key ends in a timeout.
				if (bXferDebug) annunciate(3,"MORE or READY Count: " + notifyCount + " " + stateIs(state));
				}	// if (bProcessingDirectoryData)
				break;

			case 10:			// receiving TSO directory info
				if (bXferDebug) annunciate(3,"W4TSOdirInfo being processed");
				if (bProcessingDirectoryData)
				{
				boolean bMoreFound = foundMore(ps,thisRow);
				if (pE!=null)		// check for an exception from foundMore
				{
					ps.UnregisterPSEvent(this);
					myNotify();				//so the calling thread can report the error and terminate
					return;
				}
				boolean bReadyFound = foundReady(ps,thisRow);
				if (pE!=null)		//	check for an error from foundReady
				{
					ps.UnregisterPSEvent(this);
					myNotify();				//so the calling thread can report the error and terminate
					return;
				}

				if (bMoreFound | bReadyFound)
				{
					myTimer.cancelTimer();
					hostDirStatusIndicator.setStatus(3);
					if (bXferDebug) annunciate(1,"*** or READY Found: Processing a page of DIR data.");
	
					char[] thisScreen = new char[ps.GetSize()];
					int tlen=0;
			
					try 
					{
						screenLen = ps.GetScreen(thisScreen,ps.GetSize(),1) ;
					} 
					catch (ECLErr e)
					{	
						e.printStackTrace();
						pE="ECL0126";
						pL=" :40";
						ps.UnregisterPSEvent(this);
						if (bXferDebug) annunciate(1,"EXCEPTION during ps.GetScreen(): "+e);
						logRASObj.logMessage(className+pL, 3, nls.get(pE,pL) );
						logRASObj.logException(className+" :6",e );
						state=0;
						myNotify();
						return;
					}
					if (bXferDebug) annunciate(3,"Received screen buffer of length "+screenLen);
					
					nullsToSpaces(thisScreen,screenLen);
	
					StringBuffer filename = null;	// this will hold the file information of one screen row
	
					for (int i=0; i < thisRow-1; i++)			// for each row, starting at the top of the screen
					{
						filename = new StringBuffer();				// a fresh buffer for each filename
						filename.append(thisScreen,i*thisCol,thisCol);  // pick up the filename info
						String fn = filename.toString();
						if ( fn.startsWith("Ready;") )	// the rest of the screen holds no directory data
							break;
						if (bXferDebug) annunciate(3,"Line No.: "+i+" "+filename );
						directoryVector.addElement(filename.toString() );
					}// end for
					
					if (bReadyFound)
					{
						if (bXferDebug) annunciate(3,"READY FOUND: Finished processing DIR");
						try
						{
							bProcessingDirectoryData=false;
							ps.SendKeys("[clear]");
							ps.UnregisterPSEvent(this);
							if (bXferDebug) annunciate(3,"UNREGISTER for PS Event Posting");
							hostDirStatusIndicator.setStatus(4);
							processCompletedTSODirectoryData();
							notifyNeeded=true;
						}
						catch (Exception e)
						{
							e.printStackTrace();
							pE="ECL0126";
							pL=" :50";
							ps.UnregisterPSEvent(this);
							if (bXferDebug) annunciate(1,"EXCEPTION during completion of dir processing: "+e);
							logRASObj.logMessage(className+pL, 3, nls.get(pE,pL) );
							logRASObj.logException(className+pL,e );
							state=0;
							myNotify();
							return;
						}
						break;

					} // end if (bReadyFound)
					// we found MORE data
					
					try
					{
						hostDirStatusIndicator.setStatus(2);
						myTimer.startTimer();
						ps.SendKeys("[clear]");	// send clear screen to the host so we can get more data
					}
					catch (Exception e)
					{
						e.printStackTrace();
						pE="ECL0126";
						pL=" :60";
						ps.UnregisterPSEvent(this);
						if (bXferDebug) annunciate(1,"Exception trying to clear screen: "+e);
						logRASObj.logMessage(className+pL, 3, nls.get(pE,pL) );
						logRASObj.logException(className+pL,e );
						state=0;
						myNotify();
						return;
					}

					break;
							
				} // end if (bMoreFound | bReadyFound )
				if (bXferDebug) annunciate(3,"NO MORE OR READY FOUND");
				}	// if (bProcessingDirectoryData)
				break;
				
			default:
			{
				if (bXferDebug) annunciate(3,"NotifyEvent after registration resigned. Count: " + notifyCount + " " + stateIs(state));
				break;
			}
		}	// end switch

		if (notifyNeeded)
		{
			if (bXferDebug) annunciate(3,"Notify All Issued" );
			myNotify();
		}
		if (bXferDebug) 
		{
			annunciate(1,"EXIT");
			Method=savedMethod;
		}
	
	}			// end NotifyEvent()
	
	/**
	 * Returns true when any MORE key is on the screen and the screen's first line differs from the
	 * last accepted page; records that line as the last accepted page. On a search exception it
	 * sets pE and pL and goes on with the next key.
	 */
	private boolean foundMore(ECLPS ps, int thisRow)
	{
		int searchDirection;
		searchDirection=2;
		
		String savedMethod=Method;
		for (Enumeration e = MORE.elements();e.hasMoreElements();)
			{
			String moreKey = (String)e.nextElement();
			try
				{
				if (bXferDebug) annunciate(3,"Beginning search for the MORE key");
				if (ps.SearchText(moreKey,searchDirection) > 0)		
					{
					// A key match on a screen whose first 80 characters equal those of the last
					// page accepted is reported as not found, so a repeated notification for the
					// same screen adds no rows twice. This returns at once without trying the
					// remaining MORE keys.
					if (thisLineOne.equals(previousLineOne))
						{return false;}
					else
						{previousLineOne = thisLineOne;}
					if (bXferDebug) annunciate(3,"Completed search for the More key");
					return (true);
					}
				}
			catch (Exception ex)
				{
				ex.printStackTrace();
				if (bXferDebug) 
					{ 
					Method="foundMore";
					annunciate(1,"EXCEPTION at location 10");
					Method=savedMethod;
					}
				pE="ECL0126";
				pL=" :70";
				logRASObj.logMessage(className+pL, 3, nls.get(pE,pL) );
				logRASObj.logException(className+pL,ex );
				}
			}
		return false;
	}


	/**
	 * Same rule as foundMore for the READY keys; on a search exception it sets pE and pL and goes
	 * on with the next key.
	 */
	private boolean foundReady(ECLPS ps, int thisRow)
	{
		int searchDirection;
		searchDirection=2;
		
		String savedMethod=Method;
		for (Enumeration e = READY.elements();e.hasMoreElements();)
		{
			try
			{
				int keyLocation;
				if (bXferDebug) annunciate(3,"Beginning search for READY key");
				keyLocation = ps.SearchText((String)e.nextElement(),searchDirection);	
				if (bXferDebug) annunciate(3,"Completed search for READY key. KeyLocation = "+keyLocation);
				if (keyLocation > 0)		
				{
					if (thisLineOne.equals(previousLineOne))
						{return false;}
					if (bXferDebug) annunciate(3,"Completed search for READY key");
					previousLineOne = thisLineOne;
					return (true);
				}
				if (bXferDebug) annunciate(3,"Completed search for READY key");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				if (bXferDebug) 
				{ 
					Method="foundREADY";
					annunciate(1,"EXCEPTION at location 11");
					Method=savedMethod;
				}
				pE="ECL0126";
				pL=" :72";
				logRASObj.logMessage(className+pL, 3, nls.get(pE,pL) );
				logRASObj.logException(className+pL,ex );
			}
		}// end find Ready on Screen
		return false;
	}

	/*
	* NotifyStop()
	*
	* our implementation of the ECLPSNotify interface
	*
	* This public method is called by the ECL PS code when
	* event notification stops.
	*
	* Parameters:  ECLPS ps, our reference to the PS object
	*				int reason, the reason we are called.  
	*
	* Method Returns:  none
	*
	*/
	public void NotifyStop(ECLPS ps, int reason)
	{
		if (bXferDebug)
		{
			Method = "NotifyStop";
			annunciate(1,"ENTRY/EXIT");
		}
	}			// end NotifyStop
	
	/*
	* NotifyError()
	*
	* our implementation of the ECLPSNotify interface
	*
	* This public method is implicitly called by the ECL PS code when
	* an error occurs
	*
	* Parameters:  ECLPS ps, our reference to the PS object
	*				ECLErr e, where the error proper is stored
	*
	* Method Returns:  none
	*
	*/
	public void NotifyError(ECLPS ps, ECLErr e)
	{
		if (bXferDebug)
		{
			Method = "NotifyError";
			if (bXferDebug) annunciate(1,"ERROR NOTIFICATION FROM ECLPS");
		}
	}
	
	/*
	* getFiles()
	*
	* - asks the host for the directory information associated with the filter
	* - blocks on the myWait() utility method until the data has arrived
	* - returns a vector of the file or files that match the filter.
	*
	* Parameters:  String "filter", the filter to pass to the host
	*				int "os_environment", 0 for CMS, 1 for TSO
	*				int "timeout", the interval of the host response timer
	*				Vector readyKeys: texts that show the host has finished sending data
	*				Vector moreKeys: texts that show the host has more data to send
	*				FileTransferHostDirectoryInterface hostDirStatusIndicator:
	*					receives the status of the query to the host
	*
	* Method Returns:  Vector, the directory information, or null if none was built
	*
	*/
	public Vector getFiles(String filter, int os_environment, int timeout, 
		Vector readyKeys, Vector moreKeys, 
		FileTransferHostDirectoryInterface hostDirStatusIndicator) throws ECLErr
	{	
		this.hostDirStatusIndicator = hostDirStatusIndicator;

		// Both are cleared so the first page of this listing can never be taken for a repeat of
		// the previous listing's last screen.
		thisLineOne = null;
		previousLineOne = null;

		if (bXferDebug)
		{
			Method = "getFiles";
			annunciate(5,"ENTRY");
		}

		MORE = moreKeys;			// get the More and Ready keys
		READY = readyKeys;

		// pE is cleared before the request, so any non-null value seen afterwards comes from this
		// request or from NotifyEvent.
		pE=null;
		pL=null;
		TimeOutValue= timeout;
		// The timer gets the timeout as passed, before the raise to 30, e.g. a timeout of 10 gives
		// a 10 interval while TimeOutValue becomes 30.
		myTimer.setInterval(timeout);

		if (TimeOutValue < 30) 
		{
			TimeOutValue = 30;
		} 

		hftpDirectoryInfo= null;
		
		setTraceLevel();

		directoryVector = new Vector();		// create the directory data buffer

		// Only state 0 sends a request; a call in any other state goes to unexpectedCall.
		switch(state)
		{
	     	case 0:		// ready to set PSEvent
	     	
	     		switch (os_environment)
	     		{
	     			case 0:		// CMS
	     				{
	     				if (bXferDebug) annunciate(1,"Calling PSAPI method to get directory data");
						
						myTimer.startTimer();
						
						getCmsDirectory( filter+" ( nohead alloc date "); 
						if (pE!=null)		//check if we have a problem calling the PSAPI
							{
							bExceptionThrown = true;
							// ECL0126 messages take the error location pL as a parameter; other
							// keys are formatted without it.
							if (pE.indexOf("ECL0126")>-1)
								{throw new ECLErr( className+pL, nls.getRASMsg(pE,pL) );}
							throw new ECLErr( className+pL, nls.getRASMsg(pE) );
							}
						try
							{
							hostDirStatusIndicator.setStatus(2);
							myWait(); 	//block until the host sends CMS data
	
							if (pE!=null)		//check if we have a problem calling the PSAPI
								{
								bExceptionThrown = true;
								if (pE.indexOf("ECL0126")>-1)
									{throw new ECLErr( className+pL, nls.getRASMsg(pE,pL) );}
								throw new ECLErr( className+pL, nls.getRASMsg(pE) );
								}
							hostDirStatusIndicator.setStatus(4);
							}
						catch (Exception e)
							{
							e.printStackTrace();
							pL=":83";
							pE="ECL0126";
							logRASObj.logException(className+pL, e);
							bExceptionThrown = true;
							throw new ECLErr( className+pL, nls.getRASMsg(pE,pL) );
							}
						
						// The timer is cancelled only if it has not already fired.
						if (!bHostTimedOut) {myTimer.cancelTimer();}
						state=0;
						if ( (bXferDebug) && (hftpDirectoryInfo==null) )
							annunciate(1,"EMPTY DIRECTORY FOR CURRENT FILTER");
							
						if (bHostTimedOut)
							{
							state=0;
							if (bXferDebug) annunciate(1,"Host time out detected while getting Host Directory");
							// Cleared before throwing so the next call does not start out timed
							// out.
							bHostTimedOut=false;
							bExceptionThrown = true;
							throw new ECLErr( className+":10", nls.getRASMsg("ECL0142") );
							}
						if (bXferDebug) annunciate(3,"Wait for host completed- data arrived");
	    				break;	
	    				}//end CMS case
	     			case 1:		// TSO
	     				{
	     				if (bXferDebug) annunciate(3,"TSO");

	     				// Set before the request so the notifications it causes are handled as TSO
	     				// pages.
	     				state = 10;		// state = waiting for TSO directory to arrive
						myTimer.startTimer();
						getTsoDirectory(filter);
						if (pE!=null)		// check if we have a problem calling the PSAPI methods
						{
						bExceptionThrown = true;
						if (pE.indexOf("ECL0126")>-1)
							{throw new ECLErr( className+pL, nls.getRASMsg(pE,pL) );}
						throw new ECLErr( className+pL, nls.getRASMsg(pE) );
						}

						try
							{
							if (bXferDebug) annunciate(3,"Entering wait for host to send data");
							hostDirStatusIndicator.setStatus(2);
							myWait(); 				//block until either the directory data arrives 
														// or a timeout Error 
							
							if (pE!=null)// check if we have a problem calling the PSAPI methods
							{
							bExceptionThrown = true;
							if (pE.indexOf("ECL0126")>-1)
								{throw new ECLErr( className+pL, nls.getRASMsg(pE,pL) );}
							throw new ECLErr( className+pL, nls.getRASMsg(pE) );
							}
							hostDirStatusIndicator.setStatus(4);
							
							if (!bHostTimedOut) {myTimer.cancelTimer();}
							if ( (bXferDebug) && (hftpDirectoryInfo==null) )
								annunciate(1,"EMPTY DIRECTORY FOR CURRENT FILTER");
							if (bXferDebug) annunciate(3,"Wait for host completed- data arrived");
							}
						catch (Exception e)
							{
							e.printStackTrace();
							logRASObj.logException(className+" :90",e );
							bExceptionThrown = true;
							throw new ECLErr( className+":90", nls.getRASMsg("ECL0126"," :90") );
							}
						if (bHostTimedOut)
							{
							state=0;
							if (bXferDebug) annunciate(1,"Host time out waiting for TSO directory information");
							bHostTimedOut=false;
							bExceptionThrown = true;
							throw new ECLErr( className+":11", nls.getRASMsg("ECL0142") );
							}

						// Back to state 0 so the next getFiles call can send a new request.
						state=0;
	    				break;	
	    				}//end TSO case
	     			default: 
				    {
						if (bXferDebug) annunciate(1,"Invalid os_environment");
						bExceptionThrown = true;
						throw new ECLErr( className+":15", nls.getRASMsg("ECL0126"," :9A" ) );
	    			}
				}	// end os_environment switch			
				break;
				
			default:
			{
     			unexpectedCall();
     			break;
			}
		}	// end switch // STATE
		if (bXferDebug) annunciate(1,"EXIT");
		// Null when no directory information was built for the filter.
		return hftpDirectoryInfo;
	}	// end getFiles()

}
