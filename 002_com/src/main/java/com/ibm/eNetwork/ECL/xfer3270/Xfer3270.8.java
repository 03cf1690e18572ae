package com.ibm.eNetwork.ECL.xfer3270;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.xfer.XferBIDI;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import com.ibm.eNetwork.ECL.xfer.XferRandomAccessFile;
import com.ibm.eNetwork.HOD.common.StringX;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class Xfer3270 extends XferBase implements Xfer3270Intf, ECLPSNotify, HftpConstants, ECLConstants{

   private boolean bSendClear                           = true;
   private boolean bCancelRequested                     = false;
   private boolean bExceptionThrown                     = false;
   private boolean bASCIItypeTransfer                   = false;
   private boolean bRemoveEOFChar                       = false;
   private boolean bAppendEOFChar                       = false;

   private DS3270  ds;
   private String  className                            = getClass().getName();
   private byte[]  receivedData;
   private byte[]  savedUploadBuffer;
   private long    fileSize                             = -1;
   private int     buffersTransferred                   = 0;
   private int     uploadBufferSize                     = 2048;
   private int     uploadDataSize;
   private int     savedBufferLength;
   private long    bytesTransferred                     = 0;
   private long    dataBytesSent                        = 0;
   private long    receivedRecordCount                  = 0;

   private long    uploadRecordNumber                   = 0;
   private int     bmtuSize                             = (Integer.parseInt("2500"));
   private static final int MAX_MTU_SIZE                = (Integer.parseInt("32767"));
   private static final int MIN_MTU_SIZE                = (Integer.parseInt("256"));

   public  ECLXferListener progressIndicator;

   private String pE                                    = null;
   private String pL                                    = null;
   private String hostFile                              = null;
   private String localFile                             = null;
   private File   file                                  = null;

   private byte rb_OpenAcknowledgement[]     = new byte[8];
   private byte rb_CloseAcknowledgement[]    = new byte[15];
   private byte rb_GetPastEndOfFile[]        = new byte[12];
   private byte rb_ErrorResponse[]           = new byte[12];

   private int  lengthOpenAcknowledgement;
   private int  lengthCloseAcknowledgement;
   private int  lengthGetPastEndOfFile;
   private int  lengthErrorResponse;

   public    int  option_BIDI_LRECL                     = 0;
   private boolean option_UNICODE                       = false;

   private String pcCodePage                            = "";
   private String tempFile                              = "tmp.hod";

   private XferRandomAccessFile finBIDI                 = null;


//--------------------------------------------------------------------------
   private void processSetCursorAndGet()
   //-----------------------------------
   {
      if (bXferDebug){
         this.Method = "processSetCursorAndGet";
         this.annunciate(1, "ENTRY");
      }

int
  dataBuffer_Position   = 0,   // last header byte written
  byte_Index            = 0,   // position of the total length field
  recordNumber_Position = 0,   // position of the 4-byte record number
  cursorAndAttribLength = 0;   // position of the data length field
long
  responseLength        = 0,   // used to find sizes of various things
  recordNumber          = 0;


      switch (state){
         case 8:
            // Force a garbage collection once every 100 upload buffers, because a new buffer is
            // allocated for each block.
            if (++buffersTransferred % 100 == 0){
               this.annunciate(3, "Garbage collection initiated");
               System.gc();
            }

            // When the host has cancelled, answer with the error response instead of reading more
            // data. The state stays 8.
            if(bCancelRequested)	// from host
            {
               myTimer.startTimer();
               ds.send(rb_ErrorResponse, lengthErrorResponse);
               this.annunciate(1, "Upload cancel sent to host");
               break;   // leave now!!!!
            }

            byte[] dataBuffer = new byte[ uploadBufferSize ];

            // Header of the upload buffer; the total length, the record number
            // and the data length are filled in once the data has been read
            dataBuffer[dataBuffer_Position] = (byte) 0x88;
            dataBuffer[++dataBuffer_Position] = (byte) 0x11;
            byte_Index = dataBuffer_Position;
            dataBuffer[++dataBuffer_Position] = (byte) 0x11;
            dataBuffer[++dataBuffer_Position] = (byte) 0xD0;
            dataBuffer[++dataBuffer_Position] = (byte) 0x46;
            dataBuffer[++dataBuffer_Position] = (byte) 0x05;
            dataBuffer[++dataBuffer_Position] = (byte) 0x63;
            dataBuffer[++dataBuffer_Position] = (byte) 0x06;
            dataBuffer[++dataBuffer_Position] = (byte) 0x11;
            recordNumber_Position = dataBuffer_Position;
            dataBuffer[++dataBuffer_Position] = (byte) 0x11;
            dataBuffer[++dataBuffer_Position] = (byte) 0x11;
            dataBuffer[++dataBuffer_Position] = (byte) 0x11;
            dataBuffer[++dataBuffer_Position] = (byte) 0xC0;
            dataBuffer[++dataBuffer_Position] = (byte) 0x80;
            dataBuffer[++dataBuffer_Position] = (byte) 0x61;
            dataBuffer[++dataBuffer_Position] = (byte) 0x11;
            cursorAndAttribLength = dataBuffer_Position;
            dataBuffer[++dataBuffer_Position] = (byte) 0x11;

            // room left for data after the header
            int maxDataBytes = uploadDataSize - dataBuffer_Position;
            int local_bytesRead_var;

            // Read the following buffer, use it to update the transfer indicator
            // and convert it for the host...
            try{
               int dataStart = dataBuffer_Position + 1;

               // NOTE: doDBCSUpLoadDataProcess provides protection for -1 & 0!!!
               if (   (currentCodePage.IsDBCSsession())
        	   		  && (bASCIItypeTransfer)
        	   		  && (!option_UNICODE))
               {
                  // Four bytes fewer than maxDataBytes are offered on the DBCS path.
                  local_bytesRead_var = doDBCSUpLoadDataProcess( dataBuffer, dataStart, maxDataBytes - 4 );
                  if(local_bytesRead_var > 0)
                     dataBytesSent += local_bytesRead_var;
                  bytesTransferred = dataBytesSent;
                  progressIndicator.XferNotifyEvent(new
                      ECLXferEvent(this,                  // source of event
                          bytesTransferred,        // current # transferred
                          fileSize,                // size of original file
                          localFile,               // name of local file
                          hostFile,                // name of hostFile
                          false));                 // previous state
               }
               else
               {
					if (currentCodePage.IsBIDIsession())
	            		 local_bytesRead_var = finBIDI.read(dataBuffer, dataStart, maxDataBytes);
					else local_bytesRead_var = fin.readData(dataBuffer, dataStart, maxDataBytes);

					// BIDI: cut the block back to the last CR and drop that CR
					if (currentCodePage.IsBIDIsession())
					{
						int inbyte = local_bytesRead_var;

    	            	if(bXferDebug) {
    		    			this.annunciate(3, " BIDI: N# of bytes added= "+local_bytesRead_var);
    				    }

						if (inbyte > 0)
						{
							// The last byte read sits at dataBuffer_Position + inbyte, because the
							// data starts one past the header. Scan back from there to the last CR
							// (13); when none is found inbyte reaches 0 and the whole block is
							// kept.
							while ((dataBuffer[inbyte + dataBuffer_Position] != 13) && (inbyte > 0))
								inbyte = inbyte - 1;

							if (inbyte > 1) local_bytesRead_var = inbyte;

							// Drop the CR itself. With 50 bytes read and a CR at byte 40, 39 bytes
							// are sent.
							if ((local_bytesRead_var > 1) && (dataBuffer[local_bytesRead_var + dataBuffer_Position] == 13))
								local_bytesRead_var = local_bytesRead_var - 1;
						}
					}

					if(local_bytesRead_var > 0)
					{
					    // the caller needs to know the overall progress of the transfer
						dataBytesSent += local_bytesRead_var;

						// Move the BIDI file back to the first byte not sent, so the bytes cut off
						// after the last CR are read again at the start of the next block. This
						// relies on dataBytesSent counting from the start of the file.
						if (currentCodePage.IsBIDIsession())
							finBIDI.seek(dataBytesSent);

					 }

					bytesTransferred = dataBytesSent;

					progressIndicator.XferNotifyEvent(new
     						ECLXferEvent(this,                  // source of event
     							bytesTransferred,        // current # transferred
     							fileSize,                // size of original file
     							localFile,               // name of local file
     							hostFile,                // name of hostFile
    							false));                 // previous state

					if ((currentCodePage != null) && (bASCIItypeTransfer) && (!option_UNICODE))
					{
						String pcCodePage = currentCodePage.getPCCodePage();

						// BIDI record files are split into LRECL records before conversion
						if (currentCodePage.IsBIDIsession()
							&& currentCodePage.getPCFileType()
							&& (option_BIDI_LRECL > 0)
							&& (local_bytesRead_var > 0)
							&& (pcCodePage.compareTo("1256") == 0 || pcCodePage.compareTo("1089") == 0 || pcCodePage.compareTo("1255") == 0))
						{
							StringX packet = new StringX(dataBuffer, dataStart, local_bytesRead_var, pcCodePage);
							StringX records = XferBIDI.splitPacketToRecords(packet, packet.length(), option_BIDI_LRECL, null);
							StringX header = new StringX(dataBuffer, 0, dataStart, pcCodePage);
							// Splitting can make the block longer than the buffer, so the buffer
							// grows to fit header plus records.
							if (header.length() + records.length() > dataBuffer.length)
								dataBuffer = new byte[header.length() + records.length()];
							System.arraycopy(header.getBytes(pcCodePage), 0, dataBuffer, 0, header.length());
							System.arraycopy(records.getBytes(pcCodePage), 0, dataBuffer, dataStart, records.length());
							// This is the number of bytes that splitting into LRECL records added.
							// The read count and both progress totals grow by it, so the lengths
							// written below cover the larger block.
							int addedBytes = header.length() + records.length() - local_bytesRead_var - dataStart;
							local_bytesRead_var += addedBytes;
							dataBytesSent += addedBytes;
							bytesTransferred += addedBytes;
						}

      					currentCodePage.convBuffP2H( dataBuffer,
                         	 	 	 	 	 	    dataStart,
                         		 					local_bytesRead_var);
               		}

               }

            }
      		catch(IOException e)
      		{
         		e.printStackTrace();

         	 	 // Oops, we could not read from the file
                if (bXferDebug)
                    this.annunciate(1, "Exception caught while reading from local filesystem");
				logRASObj.logMessage(className + " :180", 3, nls.get("ECL0146", " :180")); //ECL0146=File read error occurred in
				logRASObj.logException(className + " :180", e);
                pE = "ECL0146"; //File read error occurred in
                pL = " :180";

                // send host an error response
                rb_ErrorResponse[4] = (byte) (0x45);
                rb_ErrorResponse[8] = (byte) 2;

                if (bXferDebug) this.annunciate(1, "Sending an error response to the host due to local file problem");
                ds.send(rb_ErrorResponse, lengthErrorResponse);

                state = 0;
                this.myNotify();
                return;
             }
        if (bXferDebug) this.annunciate(3, "Finished reading from the input stream (maxDataBytes)");

            // 0 means end-of-file, less than 0 indicates problem
            if(local_bytesRead_var <=0)
            {
               state = 19;
               Method = "processSetCursorAndGet";
               if (bXferDebug) {
                  this.annunciate(10, "End of upload file encountered");
               }

               // eof reached tell host
               myTimer.startTimer();
               ds.send(rb_GetPastEndOfFile, lengthGetPastEndOfFile);

               state = 14;
               break;   // leave now
            }


		// the new position of the last data byte
		dataBuffer_Position += local_bytesRead_var;

            // total length
		    responseLength = dataBuffer_Position;
            // Big-endian total length at bytes 1-2. It equals the index of the last byte, so the
            // leading 0x88 is not counted. With 100 data bytes the position is 116 (0x0074) and
            // 117 bytes are sent.
            dataBuffer[byte_Index + 1] = (byte) (responseLength & 0xFF);
            dataBuffer[byte_Index]     = (byte) ((responseLength >> 8) & 0xFF);

            // data length (total minus the 11 bytes before it)
            responseLength = dataBuffer_Position - 11;
            dataBuffer[cursorAndAttribLength + 1] = (byte) (responseLength & 0xFF);
            dataBuffer[cursorAndAttribLength]     = (byte) ((responseLength >> 8) & 0xFF);

            // for the record numbering section (gets incremented at the end)
            recordNumber = uploadRecordNumber;
            // Record number, big-endian, in bytes 8-11. The low byte goes into byte 11 first.
            for (int l=(recordNumber_Position + 3); l >= recordNumber_Position; l--)
            {
               dataBuffer[l] = (byte) (recordNumber & 0xFF);
               recordNumber = recordNumber >> 8;
            }

            myTimer.startTimer();
            // effect the actual file transfer here
            doubleFoxFoxAndSend(dataBuffer, (dataBuffer_Position + 1));
            // The record number advances only after a data block is sent. Cancel and end-of-file
            // rounds do not use up a number.
            uploadRecordNumber++;
            if (bXferDebug) this.annunciate(10, "Sent data to host");

            if (bXferDebug) this.annunciate(10, "EXIT");
            break;

         // State 19 is the host asking for an end-of-file marker again. A cancel is answered with
         // the error response, and the flag is cleared so the next call sends the marker.
         case 19:
            if(bCancelRequested)	// from host
            {
               myTimer.startTimer();
               // send back to host
               ds.send(rb_ErrorResponse, lengthErrorResponse);
               this.annunciate(1, "UploadComplete but CANCELED");
			   // reset state
			   bCancelRequested = false;
               break;   // leave now!!!!
            }
            // host requested an EOF marker, so send one!
			myTimer.startTimer();
            ds.send(rb_GetPastEndOfFile, lengthGetPastEndOfFile);
            state = 14;
            if (bXferDebug) this.annunciate(1, "EXIT");
            break;
         default:
            unexpectedCall();
            break;
      }
   }

   /**
    * Sends savedBufferLength bytes of the saved upload buffer again, unchanged.
    */
   public void resendInboundDataBufferToHost(){

      ds.send(savedUploadBuffer, savedBufferLength);

   }

//--------------------------------------------------------------------------
   //-----------------------------------
   private void processCloseRequest()
   //-----------------------------------
   {
      final byte[] eofChar = new byte[1];
      eofChar[0] = 26;

      final byte[] arabicEofChar = new byte[1];
      arabicEofChar[0] = (byte) 28;

      if (bXferDebug) {
         this.Method = "processCloseRequest";
         this.annunciate(1, "ENTRY");
      }

      try
      {

      switch(state){
         // States 8 and 14 are upload states. The host closing in either one gets an
         // acknowledgement and moves to the closed state 15.
         case 8:
         case 14:
            // tell host to quit
            myTimer.startTimer();
            ds.send(rb_CloseAcknowledgement, lengthCloseAcknowledgement);
            if (bXferDebug) this.annunciate(10, "Close acknowledgement was sent to the host" );

            state = 15;
            break;

         case 12:
			if (bXferDebug) this.annunciate(10, "Host indicated that download has been completed");

			  // If the appended file does not end with an EOF char, append one;
			  // otherwise position on it when it is to be removed
			  if (option_APPEND)
			  {
			  		  long  length  = fAppendOut.length();
			  		  if (length > 0)
			  		  {
			  		  	  fAppendOut.seek(length-1);
			  		  	  byte seebyte = fAppendOut.readByte();

			  		  	  // The end-of-file character is 26, or 28 for Arabic sessions. An empty
			  		  	  // file is left alone.
			  		  	  if ((seebyte != (byte)26 && !(currentCodePage.IsArabic()))
			  		  	  || ((currentCodePage.IsArabic()) && (seebyte != (byte)28)))
			  		  	  {
			  		  		  // The character is written only when appending is asked for and
			  		  		  // removal is not. bAppendEOFChar is cleared either way.
			  		  		  if (bAppendEOFChar && !bRemoveEOFChar)
			  		  		  {
				  					if (currentCodePage.IsArabic())
				  						fAppendOut.write(arabicEofChar, 0, 1);
				  					else
				  						fAppendOut.write(eofChar, 0, 1);	// append EOF
			  		  		  }
			  		  		  bAppendEOFChar = false;
			  		  	  }
			  		  	  else if (bRemoveEOFChar)
			  		  	  {
								// The file already ends in the end-of-file character and it must
								// be removed, so the position is put on it.
								fAppendOut.seek(length-1);
			  		  	  }
          		  	  }
              }

            // The close acknowledgement goes out only after the append file work succeeds. An
            // exception there skips the acknowledgement and leaves the state unchanged.
            myTimer.startTimer();
            ds.send(rb_CloseAcknowledgement, lengthCloseAcknowledgement);

            state = 15;   // wherever we are, the close means we are in closed state
            break;

         default:
            break;   // leave immediately
      }//end switch

      }
      catch (Exception e)
      {
          logRASObj.logException(className + " :120", e);
          bExceptionThrown = true;
      }

      if (bXferDebug) this.annunciate(1, "EXIT");
   }

//--------------------------------------------------------------------------
   //-----------------------------------
   private void processOpen4Msg()
   //-----------------------------------
   {
      if (bXferDebug){
         this.Method = "processOpen4Msg";   // to note exit
         this.annunciate(1, "ENTRY");
      }

      // submit response for open messages
      switch (state){
         case 15:
            break;

         // Even in an unexpected state, the open is still acknowledged and the state is set to 16.
         default:
            unexpectedCall();
            if (bXferDebug) this.annunciate(10, "The message may indicate an error occurred." );
            break;
      }

      // regardless of send or receive
      receivedRecordCount = 0;
      state = 16;

      // inform host we accept
      myTimer.startTimer();
      ds.send(rb_OpenAcknowledgement, lengthOpenAcknowledgement);

      if (bXferDebug) this.annunciate(1, "EXIT");
   }


////////////////////////////////////////////////////////////////////////

    private void doBIDIsaveLocalFile() throws IOException{

    	XferBIDI.saveLocalFile(localFile, tempFile);

	}

	/**
	 * Files with no record type are compressed with LRECL 0. For 1256 and 1089 the orientation
	 * flag is passed inverted. Record files use option_BIDI_LRECL.
	 */
	private int doBIDICompress() throws IOException{

		int rtnValue = 0;

		if ((!(currentCodePage.getPCFileType()))
		&&
  				(
  					(pcCodePage.equals("1256"))
  				||
  					(pcCodePage.equals("1089"))
  				)
  		  )
			rtnValue = XferBIDI.Compress(localFile, pcCodePage, 0, nonIbmTerminator, !(currentCodePage.getPCFileOrientation()));

		else if (!(currentCodePage.getPCFileType()))

			rtnValue = XferBIDI.Compress(localFile, pcCodePage, 0, nonIbmTerminator, true);

		else
			rtnValue = XferBIDI.Compress(localFile, pcCodePage, option_BIDI_LRECL, nonIbmTerminator, true);

		return rtnValue;
	}

//--------------------------------------------------------------------------

   public void setClear(boolean bSetClear){
		bSendClear=bSetClear;
   }

	   public void SetMTUSize(int size)
	   {
		  // When the size is unchanged, the receive buffer is not reallocated.
		  if(bmtuSize == size)
			return;

		  // Clamp to 256..32767. A request of 100 gives 256 and a 259-byte receive buffer, since
		  // the buffer is the MTU plus 3.
		  if(size < MIN_MTU_SIZE) size=MIN_MTU_SIZE;

		  if(size > MAX_MTU_SIZE) size=MAX_MTU_SIZE;

		  bmtuSize=size;

		  // setup an array (IN CASE MTU gets changed)
		  byte fit_buffer[]= new byte[bmtuSize+3];
		  receivedData=null;
		  receivedData=fit_buffer;
		  fit_buffer=null;
	  }

    private void deleteLocalFile(){

	 	// When fout is null nothing was opened, so there is nothing to close or delete.
	 	if(fout == null)	// the file was never opened
	 		return;

			// If we are run as an IE applet...
			if (ECLSession.getUseSecurityManager().equals("IE")){
					deleteLocalFile_IE();
				}

			else{
					deleteLocalFile_other();
				}

		}

   public int GetMTUSize(){ return bmtuSize; }

	//----------------------------------------

    private void deleteLocalFile_IE(){

			try {
				// On this path fout is closed only when a File is known. The delete is still
				// attempted if asserting the permission fails, and all exceptions are swallowed.
				if(file != null){
					fout.close();
    				try {
    				    // if Microsoft's IE, just do it!
    					PolicyEngine.assertPermission(PermissionID.FILEIO);
    				}
    				catch (Throwable e) {
		 				System.out.println("Caught Exception: " + e);
		 			}
					file.delete();
    			}
			}
			catch (IOException ioex){ }
			catch (java.lang.SecurityException secex){ }
			catch (Exception ex){ }
    }


	//----------------------------------------

    private void deleteLocalFile_other(){

		// Under Netscape the file privileges must be enabled before deleting
				try {
					// fout is always closed here, even when no File object was kept.
					fout.close();

					if(file != null){
	    				try {
							// The Netscape privilege class is reached by reflection, so it is
							// needed only when that security manager is in use. The privileges are
							// enabled before the delete. A failure is printed and the delete is
							// still tried.
							if (ECLSession.getUseSecurityManager().equals( "NS"))
							{
								Class c = Class.forName("netscape.security.PrivilegeManager");
								Class[] cArg = new Class[1];
								cArg[0] = "".getClass();
								Method m = c.getMethod("enablePrivilege", cArg);
								Object[] arg = new Object[1];
								arg[0] = "UniversalFileWrite";
								m.invoke(c, arg);
								arg[0] = "UniversalFileRead";
								m.invoke(c, arg);
								arg[0] = "UniversalFileDelete";
								m.invoke(c, arg);
							}
	    				}
						catch (Throwable e) {
							System.out.println("Caught Exception: " + e);
						}
    					file.delete();
	    			}
				}
				catch (IOException ioex){ }
				catch (java.lang.SecurityException secex){ }
				catch (Exception ex){ }
		}

	//----------------------------------------

	// Host file names are upper-cased for host code pages 930, 1390 and 803
	private String prepareHostFile(String fileName){

		int hostCodePage = theSession.GetCodePage();

		switch (hostCodePage){
			case 930:
			case 1390:
			case 803:
				return fileName.toUpperCase();

			default: return fileName;

		}
	}

}
