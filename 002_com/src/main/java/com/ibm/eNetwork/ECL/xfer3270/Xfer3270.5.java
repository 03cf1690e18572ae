package com.ibm.eNetwork.ECL.xfer3270;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.xfer.XferBIDI;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import com.ibm.eNetwork.ECL.xfer.XferFileOutputStream;
import com.ibm.eNetwork.ECL.xfer.XferFileOutputUnicode;
import com.ibm.eNetwork.ECL.xfer.XferRandomAccessFile;
import com.ibm.eNetwork.ECL.xfer.XferRandomAccessUnicode;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

public class Xfer3270 extends XferBase implements Xfer3270Intf,ECLPSNotify,HftpConstants,ECLConstants
{
  private boolean bSendClear = true;
  private boolean bCancelRequested = false;
  private boolean bExceptionThrown = false;
  private boolean bASCIItypeTransfer = false;
  private boolean bPreserveAppendEOFChar = false;
  private boolean bAppendEOFChar = false;
  private DS3270 ds;
  private ECLPS ps;
  private String className = getClass().getName();
  private String sReasonTerminated = "";
  private boolean bAnnunciateException = false;
  private boolean bDownloading = false;
  private boolean bProcessingDirectoryData = false;
  private boolean bUploading = false;
  private int Mode = 0;
  private int buffersTransferred = 0;
  
  private int notifyCount = 0;
  private long bytesTransferred = 0L;
  private long receivedRecordCount = 0L;
  public int TimeOutValue;
  public ECLXferListener progressIndicator;
  
  // message id and location of an error raised while the transfer runs
  private String pE = null;
  private String pL = null;
  private String currentCommand;
  private String hostFile = null;
  private String localFile = null;
  private File file = null;
  private boolean bLocalFilePreExisted = false;
  private boolean option_UNICODE = false;
  private int unicodeType = 0;
  private long appendIndex = 0L;
  private boolean LamAlefHandle = false;
  private String pcCodePage = "";

private void getCmsDirectory(String fileName)
  {
    // Method is restored only in debug mode, matching where it was changed.
    String savedMethod = Method;
    if (bXferDebug)
      {
	Method = "getCmsDirectory";
	annunciate(1, "ENTRY/EXIT");
      }
    try
      {
  
	notifyCount = 0;
	if (bXferDebug) {
	  annunciate(3, "Registering to receive events");
	}
	// Registers for presentation space events before the screen is cleared, so the LISTFILE
	// response is not missed.
	ps.RegisterPSEvent(this);
	ps.SendKeys("[clear]");
	
	if (bXferDebug) {
	  annunciate(3, "Sending: LISTFILE "+fileName);
	}
	// Set before the command is sent, so it is already in effect when the host answers.
	bProcessingDirectoryData = true;
	ps.SendKeys("LISTFILE "+fileName+"[enter]");
	// State 9 marks a pending CMS directory listing.
	state = 9;
      }
    catch (Exception e)
      {
	logRASObj.logMessage(className + " :100", 3,
			     nls.get("ECL0126", " :100"));

	logRASObj.logException(className + " :100", e);
	// Failures are recorded in pE and pL instead of being thrown; the caller must check them.
	pE = "ECL0126";
	pL = " :100";
	return;
      }
    if (bXferDebug)
      Method = savedMethod;
  }
  
  private void getTsoDirectory(String dsName)
  {
    String savedMethod = Method;
    if (bXferDebug)
      {
	Method = "getTsoDirectory";
	annunciate(10, "ENTRY");
      }
    try
      {
	ps.RegisterPSEvent(this);
	ps.SendKeys("[clear]");
	// Set before LISTCAT is sent, so it is already in effect when the host answers.
	bProcessingDirectoryData = true;
	ps.SendKeys("LISTCAT"+"[enter]");
	// State 10 marks a pending TSO catalog listing.
	state = 10;
      }
    catch (Exception e)
      {
	logRASObj.logMessage(className + " :110", 3,
			     nls.get("ECL0126", " :110"));
	logRASObj.logException(className + " :110", e);
	pE = "ECL0126";
	pL = " :110";
	return;
      }
    if (bXferDebug)
      Method = savedMethod;
  }
  
  // Removes the UNICODE option, with its parenthesized arguments, from the option string.

  private String removeUnicodeFromOptions(String options)
  {
	  String sTemp= options;
	  String sAfterUnicode = "";
	  // The search is case-sensitive, so only the upper-case word UNICODE is removed. For example,
	  // "ASCII UNICODE(UTF8) CRLF" becomes "ASCII " plus " CRLF".
	  int unicodePos = options.indexOf("UNICODE");
	  if (unicodePos > -1){
		  if (unicodePos == 0) // in case first option is UNICODE
			  sTemp = "";
		  else {
		  sTemp = options.substring(0,unicodePos); // option before UNICODE
		  }
		  int leftParen = options.indexOf('(', unicodePos); 
		  int rightParen = options.indexOf(')',unicodePos);
		  if ((leftParen > unicodePos) && (rightParen> leftParen)){
			  // When the closing parenthesis is the last character, nothing follows the UNICODE
			  // option.
			  if (rightParen+1 <= options.length()- 1) 
				  sAfterUnicode = options.substring(rightParen+1 ,options.length());
			  else 
				  sAfterUnicode = "";
		  }
			  else if ((leftParen == -1) && (rightParen == -1)) { // UNICODE without arguments
				  // 7 is the length of "UNICODE". Whatever follows the keyword is kept as the rest
				  // of the options.
				  if (unicodePos + 7 < options.length() - 1)
					  sAfterUnicode = options.substring(unicodePos + 7);
				  else 
					  sAfterUnicode = "";
			  }
			  else { // unmatched parentheses, so leave the options unchanged
				  sTemp = options;
		  }
		 sTemp = sTemp.concat(sAfterUnicode);
    }
    return sTemp;
  }
  
  
  
  /**
   * Downloads a host file to a local file.
   *
   * @param fileToXfer     Text placed before the host file name in the host command.
   * @param hostFileName   The name of the file on the host.
   * @param localFileName  The name of the file on the local system.
   * @param maxTime        Maximum transfer time.
   * @param fileOptions    Optional parameters.
   * @param handler        Listener notified of the transfer progress.
   * @exception ECLErr     If the transfer fails or is cancelled.
   */
  public void getFile(String fileToXfer, String hostFileName, String localFileName,
		      int maxTime, String fileOptions, ECLXferListener handler) throws ECLErr
  {
    String options = fileOptions;
	boolean bDefaultAscii = false;
	hostFile = prepareHostFile(hostFileName);
    localFile = localFileName;
	String tempHostFile = fileToXfer + " " + hostFile;
    
    // Runs on the full option string, before UNICODE is removed below for a DBCS session.
    setOptionFlags(options);
    if (currentCodePage.IsDBCSsession())
    {
    	options = removeUnicodeFromOptions(options); 
    }
    // In a DBCS session the options are parsed one by one: ASCII, JISCII,
    // SO, NOSO, APPEND and USER set flags, the others go to the host command.
    if (currentCodePage.IsDBCSsession()){
    
	    StringTokenizer stToken = new StringTokenizer(options);
		String token = "";
    
		while (stToken.hasMoreTokens()){
			token = stToken.nextToken();
			// an option may be joined to the opening parenthesis, e.g. "(CRLF"
			if (token.startsWith("(") && (!token.equals("("))) {
				tempHostFile += " (";
				token = token.replace('(',' ').trim();
			}
			if ( token.equalsIgnoreCase("ASCII")){
				tempHostFile = tempHostFile + " " + token;
				option_ASCII = true;
			}
			else if (token.equalsIgnoreCase("JISCII")){
				tempHostFile = tempHostFile + " " + token;
				option_ASCII = true;
			}
			else if (token.equalsIgnoreCase("SO")){
				option_SO = true; 
			}
			else if (token.equalsIgnoreCase("NOSO")){
					;// do nothing
			}
			else if (token.equalsIgnoreCase("BLANK")){
				tempHostFile = tempHostFile + " " + token;
			}
			else if ( token.equalsIgnoreCase("APPEND") ){
				option_APPEND = true; 
			}
			else if ( token.equalsIgnoreCase("USER") )
			{
				option_USER = true;
			}
			else{
				tempHostFile = tempHostFile + " " + token;
			}
		}
		
		// Without ASCII or JISCII, SO and NOSO are cleared and the default data type applies.
		if (!option_ASCII){
			option_NOSO = false; 
			option_SO = false;
			bDefaultAscii = true;
		}
		if ( !option_SO ) // USER is only active together with SO
		{
			option_USER = false;
		}
	} else {
		// "SCII" matches both ASCII and JISCII, in any case.
		if ((options.toUpperCase().indexOf("SCII")==-1)) /* user did not specify ASCII explicitly */
		  {
		    bDefaultAscii = true;
		  }
		 tempHostFile = tempHostFile + " " + options;
	}
	options = tempHostFile;
	options = adjustDollarSign(options);
	currentCommand = options;
	bCancelRequested = false;
    TimeOutValue = maxTime;
    myTimer.setInterval(maxTime);
    progressIndicator = handler;
	bytesTransferred = 0;	
    setTraceLevel();      
    sReasonTerminated = "";
	bDownloading = true;
	bUploading = false;
		
	pE = null;
	pL = null;

	// The transfer is treated as text when ASCII was given explicitly or UNICODE is on.
	if ((bDefaultAscii) && (!option_UNICODE))
	  bASCIItypeTransfer = false;
	else
	  bASCIItypeTransfer = true;
		
	receivedRecordCount = 0;
	byte byteArray[] = new byte[38];
	Mode = 2;
	if (bXferDebug)
      {
	Method = "getFile";
	annunciate(1, "ENTRY");
      }

    buffersTransferred = 0;

    // A download can only start from the idle state 0. Any other state is rejected.
    switch (state)
      {
      case 0: // startup
	if (bSendClear) sendClear();

	myDelay();

	try {
	  
	  file = new File(localFile);
	  // An existing but empty local file counts as new unless NEW was given. In that case APPEND
	  // and NEW are both switched off below. With NEW, any existing file raises ECL0255.
	  if (file.exists() && ((option_NEW) || (file.length() != 0))) {
	      bLocalFilePreExisted = true;
	      if (option_NEW) {
		file = null;
		
		ECLErr err  = new ECLErr(className+":119", nls.getRASMsg("ECL0255"));
		logRASObj.logException(className + " :119", err);
		bExceptionThrown = true;
		throw err;
	      }
	  }
	  else {
	    bLocalFilePreExisted = false;
	    option_APPEND = false;
	    option_NEW = false;
	  }
		    // Reset on every call so that a previous append leaves nothing behind.
		    bAppendEOFChar = false;
		    appendIndex = 0;
		    // Appending begins at the end of the existing file; a trailing
		    // EOF character (0x1a, or 127/28 in an Arabic session) is overwritten.
		    if (option_APPEND)
		    {
	  		if (option_UNICODE)
    			fAppendOut = new XferRandomAccessUnicode(localFile, false, null, bASCIItypeTransfer, theSession.getCodePage(), unicodeType, option_SO, option_USER);
			else 
		    		fAppendOut = new XferRandomAccessFile(localFile, bNonIbmText, nonIbmTerminator, bASCIItypeTransfer);
		    	long fLen = fAppendOut.length();
		    	if (fLen > 0)
		    	{
		    		// Reads the last byte. For a 100-byte file ending in an EOF character, writing
		    		// resumes at offset 99, overwriting it; otherwise it resumes at 100.
		    		fAppendOut.seek(fLen-1);
		    		byte check = fAppendOut.readByte();
		    		boolean bSeek = false;
		    		if ((!currentCodePage.IsArabic() && check == 0x1a)
		    		    || (currentCodePage.IsArabic() && (check == 127 || check == 28)))
		    		{
		    			bSeek = true;
		    		} 

		    		if (bSeek)
		    		{
		    			fAppendOut.seek(fLen-1);
		    			if (bPreserveAppendEOFChar) bAppendEOFChar = true;
		    		}
		    		else
		    			fAppendOut.seek(fLen);
		    	}
		    	// This offset is passed to the BIDI conversion after the transfer. It stays 0 when
		    	// not appending.
		    	appendIndex = fAppendOut.getFilePointer();
		    	if (currentCodePage.IsBIDIsession()&& bXferDebug)
					annunciate(3," BIDI: Append option is On , Index of append = "+ appendIndex );	    	
		    }		
		    else
		    {
	  		if (option_UNICODE)
    				fout = new XferFileOutputUnicode(localFile, false, null, bASCIItypeTransfer, theSession.getCodePage(), unicodeType, option_SO, option_USER);
			else 
				fout = new XferFileOutputStream(localFile, bNonIbmText, nonIbmTerminator, bASCIItypeTransfer);
		  }
	  
	  // Set up variables for an Arabic transfer
	  if ((currentCodePage != null) && bASCIItypeTransfer)
	    {
	      pcCodePage = currentCodePage.getPCCodePage();
	      if ((currentCodePage.IsArabic() && currentCodePage.getPCFileType())
		  || ( ((pcCodePage.equals("1256")) || (pcCodePage.equals("1089")))
								    && (currentCodePage.getLamAlefExpand())))
			  
	      {
		// The PC code page is switched to 864 only for the transfer. The original value, kept in
		// pcCodePage, is restored after the conversion below.
		currentCodePage.setPCCodePage("864"); // Arabic IBM PC code page
		LamAlefHandle = false;
		if (currentCodePage.getLamAlefExpand())
		  LamAlefHandle = true;
	      }
	 
	      if (currentCodePage.IsBIDIsession() && bXferDebug)
		{
		  annunciate(3,"BIDI: current codepage = " +
			     currentCodePage.getCodePage() + 
			     "original pcCodePage = " + pcCodePage + 
			     " Temp PC code page = " + currentCodePage.getPCCodePage() +
			     "PCFileType = " +
			     currentCodePage.getPCFileType());
		}
	    }
	  
	} catch (ECLErr err) {
	  throw err;
	} catch (UnsupportedEncodingException e) {
			logRASObj.logException(className + " :115", e);
			bExceptionThrown = true;
			String tempStr = "UCS2";
			if (unicodeType == 1)
				tempStr = "UTF8";
			throw new ECLErr(className + ":115", nls.getRASMsg("ECL0264", tempStr));
	} catch (Exception e) {
	  logRASObj.logException(className + " :120", e);
	  bExceptionThrown = true;
	  throw new ECLErr(className + ":120", nls.getRASMsg("ECL0145"));
	  
	}
		
	stateForProcessRecvData = 0;
	hasPendingByte = false;
	if (bXferDebug)
	  annunciate(10, "Sending: " + tempHostFile);

	// Host transfer state 1 marks the transfer in progress. It is set back to 0 once the files are
	// closed.
	ds.setHostTransferState(1);
	myTimer.startTimer();

	sendVmCommand(currentCommand);
	// State 6 means the command is sent and the host is expected to start the download.
	state = 6;

	try {
	  // The start event carries 0 bytes and is sent before waiting for the host.
	  progressIndicator.XferNotifyEvent(new ECLXferEvent(this, 0L, hostFile, localFile, true));
	  if (bXferDebug)
	    annunciate(3, "Command sent to host, waiting for host to initiate download.");
	  myWait();
	  Method = "getFile";
	} 
	catch (Exception e) {
	  e.printStackTrace();
	  logRASObj.logException(className + " :130", e);
	  bExceptionThrown = true;
	  throw new ECLErr(className + ":130", nls.getRASMsg("ECL0126", ":130"));
	}

	// Errors raised while the host drives the transfer are recorded in pE and pL rather than
	// thrown. They are turned into an exception here, once the wait has returned.
	if (pE != null) {
	  bExceptionThrown = true;
	  // ECL0126 takes the location as its insert; other messages take none.
	  if (pE.equals("ECL0126")) 
	    throw new ECLErr(className + pL,nls.getRASMsg(pE, pL));
	  else
	    throw new ECLErr(className + pL, nls.getRASMsg(pE));
	}
		
	myTimer.cancelTimer();

	try {
	  if (option_APPEND)
		  fAppendOut.close();
	  else {
		  fout.flush();		
		  fout.close(); 
      }

		     
	  // Arabic conversion, required for an Arabic session or PC code page 1256/1089
	  if (((currentCodePage.IsArabic() &&
	       currentCodePage.getPCFileType())) ||
	      ( ((pcCodePage.equals("1256")) ||(pcCodePage.equals("1089")))
		&& (currentCodePage.getLamAlefExpand()) ))
	    {
	      if ( (currentCodePage != null) && (bASCIItypeTransfer) )
		XferBIDI.textConvert_CP(localFile, pcCodePage, currentCodePage, appendIndex);
	      // Restores the PC code page saved before the transfer.
	      currentCodePage.setPCCodePage(pcCodePage);
	    }
	  // Hebrew conversion
	  if (currentCodePage.IsHebrew() && currentCodePage.getPCFileType() && 
	      currentCodePage != null && bASCIItypeTransfer)
	    {
	      XferBIDI.textConvert_CP(localFile, pcCodePage, currentCodePage,
				      appendIndex);
	    }
	}
	catch (Exception e) {
	  e.printStackTrace();
	  logRASObj.logException(className + " :140", e);
	  bExceptionThrown = true;
	  throw new ECLErr(className + ":140", nls.getRASMsg("ECL0126"));
	}

	bUploading = false;
	bDownloading = false;
	state = 0;

	ds.setHostTransferState(0);
	
	Method = "getFile";
	
	// Files are closed and the host transfer state is reset before a cancellation is reported as
	// ECL0148. The completion event is sent only when the transfer was not cancelled.
	if( !bCancelRequested ) {
		progressIndicator.XferNotifyEvent(new ECLXferEvent(this, bytesTransferred,
					hostFile, localFile, true, 2));
	  if (bXferDebug)
	    annunciate(1, "Download completed");
	  if (bHostTimedOut) {
	    bHostTimedOut = false;
	    state = 0;
	    bExceptionThrown = true;
	    throw new ECLErr(className + ":20", nls.getRASMsg("ECL0142"));
	  }
	  if (bAnnunciateException) {
	    bExceptionThrown = true;
	    // A reason of exactly seven characters starting with "ECL", such as "ECL0142", is used as
	    // a message id. Any other text becomes the insert of ECL0261.
	    if ((sReasonTerminated.indexOf("ECL") == 0) 
		&& (sReasonTerminated.length() == 7))
	      throw new ECLErr(className + ":99", nls.getRASMsg(sReasonTerminated));
	    else
	      throw new ECLErr(className + ":99",
			       nls.getRASMsg("ECL0261", sReasonTerminated));
	  }
	}
	else
	  throw new ECLErr(className+".getFile():1", nls.getRASMsg("ECL0148"));
		

	break;
      default:
	unexpectedCall(); 
      }
     
    if (bXferDebug)
      annunciate(1, "EXIT");

  }
  
  public void readPartitionWithQueryReceived()
  {
    if (bXferDebug)
      {
	Method = "readPartitionWithQueryReceived";
	annunciate(1, "ENTRY/EXIT");
      }
  }
}
