package com.ibm.eNetwork.ECL.xfer3270;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.xfer.FileTransferFileObject;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import com.ibm.eNetwork.ECL.xfer.XferFileInputStream;
import com.ibm.eNetwork.ECL.xfer.XferFileInputUnicode;
import com.ibm.eNetwork.ECL.xfer.XferRandomAccessFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class Xfer3270 extends XferBase implements
    Xfer3270Intf,
    ECLPSNotify,
    HftpConstants,
    ECLConstants
{
  /**
   * When true a clear is sent before the upload command.
   */
  private boolean          bSendClear=true;
  
  private boolean          bCancelRequested = false;
  private boolean          bExceptionThrown = false;
  private boolean          bASCIItypeTransfer = false;
  private DS3270  		   ds;
  
  // the directory entries built from directoryVector by
  // processCompletedDirectoryData() and processCompletedTSODirectoryData()

  private Vector           hftpDirectoryInfo;

  private String           className = getClass().getName();
  private String           sReasonTerminated = "";
  private Vector           directoryVector;
  private boolean          bAnnunciateException = false;
  private boolean          bDownloading=false;
  private boolean          bUploading=false;
  private long              fileSize = -1;
  private int              Mode = 0;
  private int              buffersTransferred=0;
  private long             bytesTransferred=0;
  private long             dataBytesSent=0;
  private long             uploadRecordNumber=0;

  public int               TimeOutValue;
  public ECLXferListener   progressIndicator;
  
  // pending error message id and location, thrown after the transfer
  private  String          pE = null;
  /**
   * Location suffix, with a leading space, that goes with pE.
   */
  private  String          pL = null;

  private String      currentCommand;
  private String      hostFile = null;
  private String      localFile = null;
  private File        file = null;
  private boolean     bLocalFilePreExisted = false;
  private byte[]      rb_ErrorResponse = new byte[12];
  private boolean     option_UNICODE = false;
  private int		  unicodeType = 0;
  private boolean	  LamAlefHandle = false;
  private String	  pcCodePage = "";
  /**
   * Holds "tmp.hod" until a compressed upload, and then the caller's original file name.
   */
  private String	  tempFile   = "tmp.hod";
  private XferRandomAccessFile finBIDI = null;
  /**
   * 0 means no LRECL was taken from the options.
   */
  public  int		  option_BIDI_LRECL = 0;


  /************************************************************************/
  /*                                                                        
   * Name:    putFile                                                  
   * Purpose: Initiate an upload of the local file to the host.           
   *                                                                      
   * Synopsis: Xfer3270Intf.putFile(hostCommand,localFile,
   *         hostFile,timeout,options,progressIndicator)                        
   *                                                                      
   * Given:                                                    
   *   (String)     hostCommand is the command sent to the host
   *                to start the transfer
   *   (String)     localFile is a file name that will be interpreted
   *                by the PC
   *   (string)     hostFileName is a file name for the file that will be
   *                written on the host system.  This is expected to be
   *                in the format natural for the host connected to
   *   (int)        timeout is the interval for the transfer timer
   *   (string)     options is any options that are required for the
   *                file transfer. e.g., ASCII, LRECL(nnn), etc.
   *   (ECLXferListener)  progressIndicator is the object to which
   *                progress will be reported
   *                                                            
   * Returns:  Nothing                                                            
   *                                                                      
   *****************************************************************************/

  public void
  putFile( String         command,
           String         localFile,
           String         hostFileName,
           int            timeOut,
           String         options,
           ECLXferListener   progressIndicator
         )
         throws ECLErr
         {
    int binType  = 0;   // 0: ASCII transfer, 1: binary transfer
    hostFile = prepareHostFile(hostFileName);
    this.localFile = localFile;
    String inSyntax = command + ' ' + hostFile;
    // Flags are taken from the full option string, before the DBCS removal below strips the
    // Unicode code page options.
    setOptionFlags(options);
    /*
     * Remove Host Codepages options
     * (e.g., (UNICODE FT2931) or (UNICODE nnnnn))
     * from the options list for DBCS sessions because they confuse
     * the host when they get sent.
     */
    if (currentCodePage.IsDBCSsession())
      options = removeUnicodeFromOptions(options);

    // now toss the options into the command syntax before we
    // go out over the wire

    if (currentCodePage.IsDBCSsession())
    {
      StringTokenizer st = new StringTokenizer(options);
      while( st.hasMoreTokens() )
      {
        String next = st.nextToken();
        // An opening parenthesis joined to the first option is split off: "(ASCII CRLF" becomes "
        // ( ASCII CRLF". SO and NOSO are never passed to the host.
        if( next.startsWith("(") && !next.equals("(") )
        {
          inSyntax = inSyntax + " (";
          next = next.replace('(',' ').trim();
        }
        if( next.equalsIgnoreCase("ASCII") )
        {
          inSyntax = inSyntax + ' ' + next;
          option_ASCII = true;
        }
        else if( next.equalsIgnoreCase("JISCII") )
        {
          inSyntax = inSyntax + ' ' + next;
          option_ASCII = true;
        }
        else if( next.equalsIgnoreCase("NOSO") )
        {
          option_NOSO = true;
        }
        else if( next.equalsIgnoreCase("SO") )
        {
          // not passed on to the host
        }
        else
          inSyntax = inSyntax + ' ' + next;
      }
      // Without ASCII or JISCII the transfer is binary, so any SO or NOSO flag is cleared.
      if (option_ASCII == false)
      {
        option_NOSO = false;
        option_SO = false;
        binType = 1;
      }

    }
    else
    {
      // Any option containing "SCII", such as ASCII or JISCII, makes this a text transfer;
      // otherwise it is binary.
      if (options.toUpperCase().indexOf("SCII")==-1)
      {
        binType = 1;
      }

      if( (binType == 0) && (currentCodePage.IsBIDIsession()) )
      {
    	  int lrecl = (options.toUpperCase(Locale.US)).indexOf("LRECL");
    	  // Takes everything after "LRECL" with parentheses removed: "ASCII LRECL(132)" gives 132.
    	  // If other options follow LRECL the parse fails, the error is ignored and
    	  // option_BIDI_LRECL keeps its earlier value.
    	  if(lrecl>-1 &&lrecl+5<options.length())
    	  {
    		  String tmp = options.substring(lrecl+5);
    		  tmp = tmp.replace('(',' ');
    		  tmp = tmp.replace(')',' ');
    		  tmp = tmp.trim();

    		  try
    		  {
    			  option_BIDI_LRECL = Integer.parseInt(tmp);
    		  }
    		  catch(Exception e) {}
    	  }
    	  else
    		  option_BIDI_LRECL = 0;
      }
      else
    	  option_BIDI_LRECL = 0;

      inSyntax = inSyntax + " " + options;
    }

    currentCommand = adjustDollarSign(inSyntax);
    bCancelRequested = false;
    TimeOutValue = timeOut;
    myTimer.setInterval(timeOut);
    this.progressIndicator = progressIndicator;

    byte[] Header_Bytes = new byte[26];


    Mode = 1;


    if( bXferDebug )
    {
      Method = "putFile";
      annunciate( 1, "ENTRY" );
    }

    sReasonTerminated = "";

    bUploading = true;
    bDownloading = false;
    if(binType == 0)
      bASCIItypeTransfer = true;
    else
      bASCIItypeTransfer = false;

    // Upload records are counted from 1.
    uploadRecordNumber = 1;
    buffersTransferred = 0;
    dataBytesSent=0;
    pE = null;
    pL = null;

    switch( state )
    {
      case 0:
      {
        if(bSendClear)
          sendClear();
        myDelay();
        
        try
        {
          // Lam Alef compression for Arabic: the file is compressed into a
          // temporary file and sent with PC code page 864
          if(currentCodePage != null && bASCIItypeTransfer )
          {
        	  pcCodePage = currentCodePage.getPCCodePage();
        	  // && binds tighter than ||, so this holds for any Arabic code page, or for PC code
        	  // page 1256 or 1089 only when Lam Alef compression is on.
        	  if(currentCodePage.IsArabic()
        	     || (pcCodePage.equals("1256") || pcCodePage.equals("1089"))
        	        && currentCodePage.getLamAlefCompress())
        	  {
        		  // This is cleared first so the restore after the upload only runs when this call
        		  // did the compression.
        		  LamAlefHandle = false;
        		  /*Lam Alef Compression*/
        		  if(currentCodePage.getLamAlefCompress())
        		  {
        			  int Status = 0;
        			  try
        			  {
        				  Status = doBIDICompress();
        			  }
        			  catch (Exception NBException)
        			  {
        				  // Any failure of the compression is reported as ECL0126 with location
        				  // ":280".
        				  System.out.println("Error:Space is needed to upload file");
        				  throw new ECLErr(className+":280", nls.getRASMsg("ECL0126", ":280"));
        			  }
        			  // The names are swapped: tempFile keeps the caller's file name and localFile
        			  // points at "tmp.hod", which is what gets opened and sent, with PC code page
        			  // 864 for the upload.
        			  tempFile = new String(this.localFile);
        			  this.localFile = new String("tmp.hod");
        			  currentCodePage.setPCCodePage("864");
        			  LamAlefHandle = true;
        		  }
        		  if( bXferDebug )
        		  {
        			  annunciate(3,
        					  "Arabic: current codepage = "+currentCodePage.getCodePage()+
        					  "original pcCodePage = "+pcCodePage+
        					  " Temp PC code page = "+currentCodePage.getPCCodePage()+
        					  "Lam Alef Compress = "+new Boolean(LamAlefHandle));
        		  }
        	  }
          }
        	
          if( option_UNICODE )
          {
            fin = new XferFileInputUnicode(this.localFile,
                                            nonIbmTerminator,theSession.getCodePage(),unicodeType,xferSession,option_NOSO);
          }
          else {
        	  // BIDI sessions read through finBIDI, other sessions through fin. The close below
        	  // picks the stream by the same session test.
        	  if( currentCodePage.IsBIDIsession() ) 
        		  finBIDI = new XferRandomAccessFile(this.localFile, bNonIbmText,nonIbmTerminator, bASCIItypeTransfer);
        	  else
        		  fin = new XferFileInputStream(this.localFile, bNonIbmText,nonIbmTerminator, bASCIItypeTransfer);
          }
        }
        catch(UnsupportedEncodingException e)
        {
          logRASObj.logException(className + " :115", e);
          bExceptionThrown = true;
          // The encoding named in the message is UTF8 when unicodeType is 1, otherwise UCS2.
          String enc = "UCS2";
          if (unicodeType == 1)
            enc = "UTF8";
          throw new ECLErr(className + ":115", nls.getRASMsg("ECL0264", enc));
        }
        catch( Exception e )
        {
          // A missing local file is reported without a stack trace but still gives ECL0144.
          if (!(e instanceof FileNotFoundException))
            e.printStackTrace();
          logRASObj.logException(className + " :150", e);
          bExceptionThrown = true;
          throw new ECLErr(className + ":150", nls.getRASMsg("ECL0144"));
        }
        int Length_Header = 12;
        bytesTransferred = 0;
        if( bXferDebug )
        {
      	annunciate(3, "Sending: "+inSyntax);
        }
        // The upload state, the host transfer state and the timer are all set before the command
        // is sent, so a cancel arriving right after it finds state 7.
        state = 7;
        ds.setHostTransferState(1);
        myTimer.startTimer();
       
        sendVmCommand(currentCommand);
        try
        {
          // The size is that of the file actually sent, the compressed temporary file when Lam
          // Alef handling is on. A missing or empty file gives 0 and leads to ECL0149, after the
          // host command has already gone out.
          fileSize = (new File(this.localFile)).length();
          if( fileSize > 0 )
          {
        	// report the original file name when a compressed temporary file is sent
        	if(currentCodePage != null && bASCIItypeTransfer)
            {
        		if( currentCodePage.IsArabic() )
        		{
        			if(currentCodePage.getLamAlefCompress())
        				this.progressIndicator.XferNotifyEvent(new ECLXferEvent(this, 0, fileSize, tempFile, hostFile,false) );
        			else
        				this.progressIndicator.XferNotifyEvent(new ECLXferEvent(this, 0, fileSize, this.localFile, hostFile,false) );
        		}
        		else
        			this.progressIndicator.XferNotifyEvent(new ECLXferEvent(this, 0, fileSize, this.localFile, hostFile,false) );
            } else
            this.progressIndicator.XferNotifyEvent(new ECLXferEvent(this, 0, fileSize, this.localFile, hostFile,false) );
            myWait();
            // Method is set again because it is a shared field that other methods overwrite while
            // debugging is on.
            Method = "putFile";
          }
          else
          {
            pE = "ECL0149";
            pL = " :101";
          }
        }
        catch( Exception e )
        {
          e.printStackTrace();
          logRASObj.logException(className + " :151", e);
          bExceptionThrown = true;
          throw new ECLErr(className + ":151", nls.getRASMsg("ECL0126",":151"));
        }
        // This throw sits outside the try above so the pending error keeps its own message id
        // instead of being turned into ECL0126 by that catch.
        if( pE != null )
        {
          bExceptionThrown = true;
          throw new ECLErr(className + pL, nls.getRASMsg(pE) );
        }
        myTimer.cancelTimer();
        try
        {
          if(currentCodePage.IsBIDIsession())
        	  finBIDI.close();
          else
        	  fin.close();
          // remove the temporary compressed file and restore the PC code page
          if(currentCodePage.IsArabic() )
          {
        	  if( LamAlefHandle )
        	  {
        		  // This undoes the swap: localFile gets its original name back, the PC code page
        		  // is restored and the temporary file is deleted, only after the input stream is
        		  // closed.
        		  File f1 = new File(this.localFile);
        		  this.localFile = new String(tempFile);
        		  currentCodePage.setPCCodePage(pcCodePage);
        		  f1.delete();
        	  }
          }
        }
        catch( Exception e  )
        {
          e.printStackTrace();
          logRASObj.logException(className + " :160", e);
          bExceptionThrown = true;
          throw new ECLErr(className + ":160", nls.getRASMsg("ECL0126",":160"));
        }
        if( !bCancelRequested )
        {
       	  progressIndicator.XferNotifyEvent(new ECLXferEvent(this, 
            bytesTransferred, fileSize, this.localFile,
            hostFile,false,2 ) );
       	  // -1 is the size value used when no transfer is running.
       	  fileSize = -1;
       	  
          bUploading = false;
          state = 0;
          ds.setHostTransferState(0);

          if( bAnnunciateException == true )
          {
            bExceptionThrown = true;
            if( sReasonTerminated.equals ("ECL0126") )
            {
              throw new ECLErr(className+":97", nls.getRASMsg("ECL0126",":97"));
            }
            // A reason that is exactly a seven-character "ECL..." id, such as "ECL0149", is used
            // as the message id. Any other text is wrapped in ECL0261. ECL0126 alone gets the
            // ":97" location added.
            if( sReasonTerminated.indexOf("ECL")==0 &&
                sReasonTerminated.length() == 7 )
            {
              throw new ECLErr(className+":97", nls.getRASMsg(sReasonTerminated));
            }
            throw new ECLErr(className+":97", nls.getRASMsg("ECL0261", sReasonTerminated) );

          }
          // The timeout flag is cleared before throwing so the next transfer does not see it.
          if ( bHostTimedOut == true)
          {
            state = 0;
            bHostTimedOut = false;
            bExceptionThrown = true;
            throw new ECLErr(className+":10", nls.getRASMsg("ECL0142"));
          }
        }
        else
        {
          throw new ECLErr(className+".putFile():1", nls.getRASMsg("ECL0148") );
        }
        break;
      }
      default:
      {
        // An upload can only start from state 0.
        unexpectedCall();
        break;
      }
    }
    if( bXferDebug )
    {
      annunciate( 1, "EXIT" );
    }
  }

  /*************************************************************************/
  /*                                                                       */
  /* Name:     cancelTransfer                                              */
  /* Purpose:  Request the current transfer be aborted.                    */
  /*                                                                       */
  /*************************************************************************/

  public void cancelTransfer()
  {
    if( bXferDebug )
    {
      Method = "cancel";
      annunciate( 1, "ENTRY" );
    }
    bCancelRequested = true;
    int length=0;
    switch( state )
    {
      case 6:     // downloading data
      {
        if( bDownloading && !bLocalFilePreExisted )
        {
          deleteLocalFile();
        }
      }
      // Case 6 falls through to here, so a cancelled download first deletes a local file it
      // created and then, like an upload, wakes the thread waiting on this object.
      case 7:     // uploading data
      {
        synchronized( this )
        {
          notify();
        }
        bCancelRequested = false;
        break;
      }
      case 8:
      {
        // A cancel in state 8 or 12 only marks the error response buffer. It does not wake a
        // waiting thread.
        rb_ErrorResponse[4] = (byte)0x45;
        rb_ErrorResponse[8] = (byte)0x02;
        break;
      }
      case 12:
      {
        rb_ErrorResponse[4] = (byte)0x47;
        rb_ErrorResponse[8] = (byte)0x47;
        break;
      }
      default:
      {
        break;
      }
    }
    
    // The timer is restarted after every cancel, whatever the state.
    myTimer.startTimer();

    annunciate( 1, "EXIT" );
  }

  /*************************************************************************/
  /*                                                                       */
  /* Name:     processCompletedDirectoryData                               */
  /*                                                                       */
  /* Process our CMS directory listing                                     */
  /*                                                                       */
  /*************************************************************************/

  private void processCompletedDirectoryData() {
    String sLine;
    int entryCount = 0;
    String oldMethod = Method;

    if( bXferDebug ) {
      Method = "processCompletedDirectoryData";
      annunciate( 3, "ENTRY" );
    }

    // clear the hftpDirectoryInfo vector in case there is stuff in there
    // from an earlier, aborted, attempt. we will repopulate hftpDirectoryInfo

    hftpDirectoryInfo = null;
    // This only shrinks the capacity. The contents are unchanged.
    directoryVector.trimToSize();

    if( bXferDebug ) {
      annunciate(10,
                 "The directoryVector  size is: " + directoryVector.size());
    }

    // If no line qualifies, hftpDirectoryInfo stays null rather than an empty vector.
    for( int index=0; index< directoryVector.size(); index++)
    {
      sLine = (String)directoryVector.elementAt(index);

      if( bXferDebug ) {
        annunciate(10,
                   "Processing element # " + index + " " + sLine );
      }

      StringTokenizer st = new StringTokenizer(sLine," ");

      /*********************************************************************/
      /* if it doesn't have nine tokens in it, it's not a folder or file   */
      /*********************************************************************/

      if( st.countTokens() == 9 )
      {
        String sFilename = st.nextToken();
        String sFileType = st.nextToken();
        String sOwner = st.nextToken();
        String sFormat = st.nextToken();
        String sRecSize = st.nextToken();
        String sRecNumber = st.nextToken();
        String sUsedPages  = st.nextToken();
        String sFileDate = st.nextToken();
        String sFileTime = st.nextToken();

        // the third token must be exactly two characters long

        if( sOwner.length() != 2 )
          continue;

        if(sOwner.length() > 2)
          continue;

        //creation time check

        StringTokenizer s = new StringTokenizer(sFileTime,":");

        // Only lines whose time has three colon-separated fields and whose date has three
        // slash-separated fields are listed.
        if( s.countTokens() != 3)
          continue;

        //creation date check

        StringTokenizer d = new StringTokenizer(sFileDate,"/");

        if( d.countTokens() != 3)
          continue;

        createNewCmsDirectoryEntry(sFilename,sFileType,sOwner,
                                     sFormat,sRecSize,
                                     sRecNumber, sUsedPages,
                                     sFileDate, sFileTime);
        entryCount++;

      } // if there are exactly nine tokens...
    } // for each element of the raw directory vector from the host

    if( bXferDebug ) {
      annunciate(3, "EXIT");
      Method = oldMethod;
    }
  } // processCompletedDirectoryData

  /*************************************************************************/
  /*                                                                       */
  /* Name:     processCompletedTSODirectoryData                            */
  /*                                                                       */
  /* Process our TSO directory listing                                     */
  /*                                                                       */
  /*************************************************************************/

  private void processCompletedTSODirectoryData() {
    String sLine;
    String oldMethod = Method;
    int entryCount = 0;

    String sSeperator = " ";

    if( bXferDebug ) {
      Method = "processCompletedDirectoryData";
      annunciate( 3, "ENTRY" );
    }

    // clear the hftpDirectoryInfo vector in case there is stuff in there
    // from an earlier, aborted, attempt. we will repopulate hftpDirectoryInfo

    hftpDirectoryInfo = null;
    directoryVector.trimToSize();

    if( bXferDebug ) {
      annunciate(10,
             "The directoryVector  size is: " + directoryVector.size() );
    }

    for( int index=0; index< directoryVector.size(); index++)
    {
      sLine = (String) directoryVector.elementAt(index);

      if( bXferDebug ) {
        annunciate(10,
          "Processing element # " + index + " >" + sLine + "<" );
      }

      StringTokenizer st = new StringTokenizer(sLine,".");

      boolean validFile = true;

      // A line without a dot-separated second node is not a data set name.
      if(st.countTokens() <= 1) validFile = false;
      else {
        for(int tokIndex = 0; tokIndex < st.countTokens(); tokIndex++ ) {
          //need to validate nodes which are not longer than 8 characters
          String next = st.nextToken();
          if( next.length() > 8 ) {
            validFile = false;
            break;
          }
        }
      }

      if( validFile == true ) {
        String next = sLine.trim();
        // Lines with a space inside the trimmed name are not file names and are skipped.
        if(next.indexOf(' ') == -1) {
          // The first node is dropped: "USER.DATA.CNTL" is stored as "DATA.CNTL". At least two
          // nodes are required above, so a dot is always found here.
          next = next.substring(next.indexOf('.')+1);
          createNewTSODirectoryEntry( next);
          entryCount++;
        }
      }
    }

    if( bXferDebug ) {
      annunciate(3, "EXIT");
      Method = oldMethod;
    }
  } // processCompletedTSODirectoryData

  /*************************************************************************/
  /*                                                                       */
  /* Name:     createNewCmsDirectoryEntry                                  */
  /*                                                                       */
  /* Insert a new entry in the hftpDirectoryInfo vector.                   */
  /* The name, file type and third token are combined into a single        */
  /* string, separated with spaces. The size is the record size times      */
  /* the number of records.                                                */
  /*                                                                       */
  /*************************************************************************/

 void createNewCmsDirectoryEntry(String name, String fileType,String owner,String recform,
                                     String recsize, String recnum,
                                     String used,
                                     String date, String time) {
    /*********************************************************************/
    /* pad name and fileType with spaces to eight characters             */
    /*********************************************************************/

    while( name.length() < 8 ) {
      // Name and type are padded to eight characters but never cut. "PROFILE", "EXEC" and "A1"
      // give "PROFILE  EXEC     A1".
      name = name + ' ';
    }

    while( fileType.length() < 8 ) {
      fileType = fileType + ' ';
    }

    // if this is the first time through, we need to create
    // our vector...

    if( hftpDirectoryInfo == null ) {
      hftpDirectoryInfo = new Vector();
    }

    // Size is record size times record count: 80 and 100 give 8000. Non-numeric fields throw
    // NumberFormatException out of the directory processing.
    long fileSize = Long.valueOf(recsize) * Long.valueOf(recnum);

    FileTransferFileObject dirEntry = new FileTransferFileObject(
                name + ' ' +
                fileType + ' ' +
                owner,
                fileSize );

    // that's it. add this new directory object to our vector.

    hftpDirectoryInfo.addElement(dirEntry);
  }

  private void createNewTSODirectoryEntry(String filename) {

    // if this is the first time through, we need to create
    // our vector...

    if( hftpDirectoryInfo == null ) {
      hftpDirectoryInfo = new Vector();
    }

    // TSO entries carry no size, so 0 is stored.
    FileTransferFileObject dirEntry = new FileTransferFileObject(filename,0);

    // that's it. add this new directory object to our vector.

    hftpDirectoryInfo.addElement(dirEntry);
  }

}
