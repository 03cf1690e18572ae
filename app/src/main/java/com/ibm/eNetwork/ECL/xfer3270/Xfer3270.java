/*
 * Moves files between a local file and a host over a 3270 session, and lists host directories by
 * reading the screen. getFile and putFile build a host command from the file names and options,
 * open the local file, type the command and then block in myWait. Meanwhile acceptData receives
 * inbound structured fields, matches them against byte templates and moves the shared state field
 * through the open, data, close and message steps, passing each reply to ds.send. When the host's
 * closing message arrives, sReasonTerminated is set and myNotify releases the waiting caller.
 * getFiles instead registers for screen events, and NotifyEvent collects screen rows until a ready
 * key appears.
 */
package com.ibm.eNetwork.ECL.xfer3270;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.xfer.FileTransferHostDirectoryInterface;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import com.ibm.eNetwork.ECL.xfer.XferRandomAccessFile;

import java.io.File;
import java.util.Vector;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import java.net.URL;
import java.util.StringTokenizer;
import com.ibm.eNetwork.ECL.ECLErr;
import java.util.Enumeration;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.xfer.XferBIDI;
import com.ibm.eNetwork.ECL.xfer.XferFileOutputStream;
import com.ibm.eNetwork.ECL.xfer.XferFileOutputUnicode;
import com.ibm.eNetwork.ECL.xfer.XferRandomAccessUnicode;
import java.io.UnsupportedEncodingException;
import com.ibm.eNetwork.ECL.xfer.FileTransferFileObject;
import com.ibm.eNetwork.ECL.xfer.XferFileInputStream;
import com.ibm.eNetwork.ECL.xfer.XferFileInputUnicode;
import java.io.FileNotFoundException;
import java.util.Locale;
import java.io.IOException;
import com.ibm.eNetwork.HOD.common.StringX;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import java.lang.reflect.Method;

/**
 * The int field state holds one of the short constants declared below, and the handlers compare it
 * by numeric value. Most handlers act only in the states they list and otherwise call
 * unexpectedCall, which only traces. Errors found inside handlers are stored in pE and pL instead
 * of being thrown. getFile, putFile or getFiles turn them into an ECLErr after myWait returns.
 */
public class Xfer3270 extends XferBase implements 
                                    Xfer3270Intf,
                                    ECLPSNotify,
                                    HftpConstants,
		                    ECLConstants

{


    final private static int BUFFER_SIZE = 4096;
    /**
     * This is the starting value of uploadBufferSize. processOpen4Upload and
     * processOpen4UploadWithSize replace it with uploadDataSize + 50 once the host opens an
     * upload.
     */
    final private static int DefaultUploadBufferSize = 2048;

      private final static int GarbageCollectionLimit =	 100; 		
    
   // transfer modes
   private static final int	Inactive = 0;
   /**
    * putFile stores Uploading in Mode and getFile stores Downloading.
    */
   private static final int	Uploading = 1;
   private static final int	Downloading = 2;

   private static final String ENTRY = "ENTRY";
   private static final String EXIT = "EXIT";

 	/**
 	* The texts on the screen that show the host has more directory data to send
 	*/
   private Vector MORE;
 	/**
 	* The texts on the screen that show the host has finished sending directory data
 	*/
   private Vector READY;
  
	/**
	* The name of this class,
	* used for logging
	*/
       private String className = getClass().getName();

/**
 * Holds the reason a transfer ended: either the raw text of the host message or a seven-character
 * ECL message key. When bAnnunciateException is set, getFile and putFile use a value that starts
 * with "ECL" and is seven characters long as the message key itself, and wrap any other text in
 * ECL0261. getErrorMessage returns this value unchanged.
 */
private String sReasonTerminated = "";
	/**
	* directoryVector:
	* A Vector of Strings, each one a line of screen text received
	* from the host in response to a directory listing request.
	*/
private Vector directoryVector;         // Getting the host directory
private Vector iceBox;
private boolean GettingDirectoryData = false;  // getting data for a file list from host

/**
 * Decides whether getFile and putFile press Clear before typing the transfer command. It starts
 * true and setClear changes it.
 */
private boolean bSendClear = true;
/**
 * Set by cancelTransfer. While it is true, processDownloadData answers a data buffer with
 * rb_ErrorResponse instead of an acknowledgement, and processSetCursorAndGet answers a get with
 * rb_ErrorResponse instead of reading the next block. If it is still true when getFile or putFile
 * wakes, they throw ECL0148.
 */
private boolean bCancelRequested = false;
private boolean bExceptionThrown = false;
/**
 * processDownloadData sets this when the host's closing message is not one of the success texts,
 * and clears it when it is. getFile and putFile then build their exception from sReasonTerminated.
 */
private boolean bAnnunciateException = false;
/**
 * True when bytes are converted between the host and PC code pages, which is the case for ASCII
 * and UNICODE transfers. False for binary transfers, where the download handler writes the
 * received bytes as they arrive.
 */
private boolean bASCIItypeTransfer = false;
	/*
	 * Set when the environment's remove-EOF-char setting is "yes".
	 */
private boolean bRemoveEOFChar = false;
	/*
	 * Set when the environment's preserve-append-EOF-char setting is "yes".
	 */
private boolean bPreserveAppendEOFChar = false;
/**
 * Records that the file being appended to ended in an EOF byte, that this byte was overwritten
 * while bPreserveAppendEOFChar was set, and therefore that processCloseRequest may write an EOF
 * byte back at the end.
 */
private boolean bAppendEOFChar = false;

/**
 * bDownloading and bUploading tell processDownloadData and cancelTransfer which direction is
 * running. They decide whether a cancelled download deletes its local file, and whether a RANS28
 * message that names NEW maps to ECL0253.
 */
private boolean bDownloading = false;   // downloading file
private boolean bFirstDirEntry = true;  // first dir entry
 	/**
 	* Whether directory data from the host is currently being read.
 	*/
private boolean bProcessingDirectoryData = false;
private boolean bUploading = false;      // uploading file

private byte EOF = 4;
private byte[] uploadDataBuffer;
/**
 * Copy of the last escaped buffer that doubleFoxFoxAndSend sent, with its length in
 * savedBufferLength. resendInboundDataBufferToHost uses it to repeat those bytes exactly.
 */
private byte[] savedUploadBuffer;
/**
 * Reassembly buffer for one inbound structured field. Offsets 0 to 2 are reserved for a header
 * that acceptData rebuilds, so the field's bytes are stored from offset 3. Its size is the MTU
 * plus those three bytes.
 */
private byte[] receivedData;

private DS3270 ds;                      // TN3270E datastream interpreter

private ECLOIA oia;
 	/**
	* the object through which we set the status of the query to the host
	*/
private FileTransferHostDirectoryInterface
		     hostDirStatusIndicator;

private ECLPS ps;

/**
 * Length of the local file being uploaded, passed to progress events. It is -1 outside an upload
 * and is set back to -1 after an upload that was not cancelled.
 */
private long fileSize = -1;

private String ASCII;
private String EBCDIC;

	// directory information built from directoryVector and returned by getFiles()
  // the directory entries built from directoryVector by
  // processCompletedDirectoryData() and processCompletedTSODirectoryData()
private Vector hftpDirectoryInfo;

private static final int PS_BUFFER_LENGTH = 2500;
private static final int TEXT_PLANE = 1;

private int DirectoryLineLength = 73;
private int Mode  = Inactive;            // what is current active mode

/**
 * Counts the buffers handled by processDownloadData and processSetCursorAndGet in one transfer.
 * Every hundredth buffer, for example numbers 100, 200 and 300, triggers System.gc().
 */
private int buffersTransferred = 0;
private int bytesSent = 0;
	/*
	 * Offset of the record number inside rb_DataAcknowledgement.
	 */
private int dataAckRecordNumberOffset;
private int dataFieldLength = 0;         // most recent received data
private int notifyCount = 0;
/**
 * Next free position in receivedData. acceptData advances it as bytes arrive and keeps it across
 * calls while a field is incomplete. Once a complete field has been dispatched, acceptData sets it
 * back to 3.
 */
private int receivedIndex;               // received index
private int testFileSize = 100000;
private int theCharacterIndex;
private int theHostEnvironment = 0;
private int theResidualLength = 1;
/**
 * Size of the array that processSetCursorAndGet allocates for each upload buffer. It is 50 bytes
 * larger than uploadDataSize, and the BIDI CR scan can read index uploadDataSize, which this
 * margin covers.
 */
private int uploadBufferSize = DefaultUploadBufferSize;
    /** Size of the upload data */
private int uploadDataSize;              // size of upload buffer
private int wsfCount = 0;
private int savedBufferLength;           // bytes saved on upload

/**
 * Byte count reported to the progress listener. For a download it is the number of data bytes
 * written. For an upload it equals dataBytesSent plus any bytes that LRECL splitting added to the
 * current block.
 */
private long bytesTransferred = 0;
/**
 * Number of local file bytes an upload has consumed. In BIDI sessions it is also the absolute
 * offset that finBIDI seeks to before the next read.
 */
private long dataBytesSent = 0;
/**
 * Number of buffers received in the current download or message exchange; processDownloadData
 * writes it into rb_DataAcknowledgement. getFile and processOpen4Msg reset it to zero, so the
 * first acknowledgement carries 1.
 */
private long receivedRecordCount = 0;    // record count
/**
 * Record number written into each upload buffer header. putFile starts it at 1, and it goes up by
 * one after every buffer sent.
 */
private long uploadRecordNumber = 0;

private short errorCode;
private short requestType;

	/**
	* TimeOutValue holds the timeout value passed to getFiles(),
	* raised to at least 30
	*/
public int TimeOutValue;

    
/**
 * Current MTU size. SetMTUSize compares a new value against it, clamps that value to the range
 * MIN_MTU_SIZE to MAX_MTU_SIZE, and sizes receivedData from the result.
 */
private int bmtuSize = Integer.parseInt("2500");

private static final int MAX_MTU_SIZE = Integer.parseInt("32767");
private static final int MIN_MTU_SIZE = Integer.parseInt("256");

/**
 * Listener that receives ECLXferEvent progress and completion events. getFile and putFile replace
 * it with their handler argument, and the data handlers report progress through it.
 */
public ECLXferListener progressIndicator = null;
private boolean bSkipNextReceivedOne;

	/**
	* The error message key.
	* "No Error" is designated by being equal to null,
	* it is set to null at the beginning of getFiles()
	*/
  // message id and location of an error raised while the transfer runs
  // pending error message id and location, thrown after the transfer
private String pE = null;
 	/**
 	* The location of the error, appended to the class name
 	* in logged messages and in the thrown exception.
 	*/
private String pL = null;
/**
 * thisLineOne holds the first 80 screen characters seen by the current NotifyEvent call.
 * previousLineOne holds the value they had when foundMore or foundReady last accepted a match.
 * When the two are equal the page has not changed, so the match is ignored and the same page is
 * not added twice.
 */
private String thisLineOne;
private String previousLineOne;
/**
 * Complete host command for the running transfer, built from the command, host file and options,
 * and passed to sendVmCommand.
 */
private String currentCommand;
private String hostFile = null;
private String localFile = null;
private File file = null;
/**
 * Whether the local download target already existed before the transfer: with data, or at all when
 * NEW was given. When false, a download that is cancelled by the user or by the host deletes the
 * file.
 */
private boolean bLocalFilePreExisted = false;


// transfer states
private final static short Idle = 0;     // quiescent state
/**
 * The handlers test state against the numeric values of these constants. A download goes from 6
 * (W4Open4DL) to 12 (W4Data) when the host opens it and stays at 12 for each data buffer. It moves
 * to 15 on close, to 16 once the host opens its message, and finally to 0. An upload goes from 7
 * to 8 (W4SetCursorAndGet), stays there for each get, moves to 14 after end of file, then through
 * 15 and 16 to 0. Directory listings use 9 for CMS and 10 for TSO.
 */
private final static short W4DirectoryList = 1;
private final static short W4GetFile = 2;
private final static short W4PutFile = 3;
private final static short W4RPqDLN = 4;
private final static short W4RPqULN = 5;
private final static short W4Open4DL = 6;
private final static short W4Open4UL = 7;
private final static short W4SetCursorAndGet = 8;

private final static short W4CmsDirInfo = 9;
private final static short W4TSOdirInfo = 10;
private final static short W4CICSdirInfo = 11;

private final static short W4Data = 12;
private final static short W4Close = 14;

private final static short W4OpenMsg = 15;
private final static short W4Msg = 16;

private final static short UploadComplete = 19;
private final static short DnloadComplete = 20;
private final static short Quiting = 21;
private final static short ProcessingDirInfo = 22;

private final static short CmsFileModeLength = 2;
private final static short CmsDateComponentCount = 3;
private final static short CmsTimeComponentCount = 3;
private final static short ParametersInCmsDirectoryEntry = 9;

private final static short OpenRequestType = 0;
private final static short InsertRequestType = 0x47;
private final static short SetCursorRequestType = 0x45;
private final static short GetRequestType = 0x46;
private final static short CloseRequestType = 0x41;
private final static short OpenFailedException = 0x0100;
private final static short ArrivalSequenceNotAllowed = 0x0200; 
private final static short CommandSyntaxError = 0x6000; 
private final static short OperationNotAuthorized = 0x3E00;
private final static short GetPastEndOfFile = 0x2200; 




/**
 * processDownloadData looks for these same texts, written as literals, in the host's closing
 * message.
 */
private static final String sCms00 = "canceled";
private static final String sCms03 = "RANS03";
private static final String sCms04 = "RANS04";
private static final String sCms05 = "INW0001I";
private static final String sCms15 = "RANS15";
private static final String sCms16 = "RANS16";
private static final String sCms18 = "RANS18";
private static final String sCms19 = "RANS19";
private static final String sCms28 = "RANS28";
private static final String sCms29 = "RANS29";
private static final String sCms30 = "RANS30";
private static final String sCms99 = "RANS99";
private static final String sCms13 = "RANS13";
private static final String sTso17 = "RANS17";
private static final String sTso31 = "RANS31";
private static final String sTso32 = "RANS32";
private static final String sTso33 = "RANS33";
private static final String sTso40 = "RANS40";


	/***************************************************************************
	 * Open for download structured field.
	 **************************************************************************/
private byte[] sf_OpenForDownload = new byte[35];
/**
 * The size variants are 41 bytes long and carry six more bytes before the trailing name. Their two
 * 0xFF bytes at offsets 30 and 31 match any value in structuredFieldIs. For uploads,
 * processOpen4UploadWithSize reads the host's size from exactly those two offsets.
 */
private byte[] sf_OpenForDownloadWithSize = new byte[41];
private byte[] sf_OpenForUpload = new byte[35];
private byte[] sf_OpenForUploadWithSize = new byte[41];
private byte[] sf_OpenForMessage = new byte[35];
	/***************************************************************************
	 * Set Cursor structured field.
	 **************************************************************************/
private byte[] sf_SetCursor = new byte[15];
	/***************************************************************************
	 * And Get structured field.
	 **************************************************************************/
private byte[] sf_AndGet = new byte[9];
	/***************************************************************************
	 * Insert Request structured field.
	 **************************************************************************/
private byte[] sf_InsertRequest = new byte[10];
	/***************************************************************************
	 * Download data buffer Head.
	 **************************************************************************/
private byte[] sf_DownloadDataBufferHead = new byte[10];
	/***************************************************************************
	 * Close Request structured field.
	 **************************************************************************/
private byte[] sf_CloseRequest = new byte[5];
private byte[] sf_ReadPartitionWithQuery = new byte[5];


	/*
	 * Length of the byte array
	 */
    private int lengthOpenForDownload;
    /**
     * Each length is the number of bytes the constructor wrote into the matching array. Matching
     * and sending use these counts, not array.length, so an array can be longer than the part that
     * is used.
     */
    private int lengthOpenForDownloadWithSize;
    private int lengthOpenForUpload;
    private int lengthOpenForUploadWithSize;
    private int lengthOpenForMessage;
    private int lengthSetCursor;
    private int lengthAndGet;
    private int lengthInsertRequest;
    private int lengthDownloadDataBufferHead;
    private int lengthCloseRequest;
    private int lengthReadPartitionWithQuery;

	/***************************************************************************
	 * Open Acknowledgement.
	 **************************************************************************/
private byte[] rb_OpenAcknowledgement = new byte[8];
	/***************************************************************************
	 * Data Acknowledgement.
	 **************************************************************************/
private byte[] rb_DataAcknowledgement = new byte[14];
	/***************************************************************************
	 * Close Acknowledgement.
	 **************************************************************************/
private byte[] rb_CloseAcknowledgement = new byte[15];
	/***************************************************************************
	 * Open Failed Exception.
	 **************************************************************************/
private byte[] rb_OpenFailedException = new byte[11];
	/***************************************************************************
	 * Open Arrival Sequence Not Allowed.
	 **************************************************************************/
private byte[] rb_OpenArrivalSequenceNotAllowed = new byte[11];
	/***************************************************************************
	 * Open Command Syntax Error.
	 **************************************************************************/
private byte[] rb_OpenCommandSyntaxError = new byte[11];
	/***************************************************************************
	 * Insert Arrival Sequence Not Allowed.
	 **************************************************************************/
private byte[] rb_InsertArrivalSequenceNotAllowed = new byte[11];
	/***************************************************************************
	 * Insert Operation Not Authorized.
	 **************************************************************************/
private byte[] rb_InsertOperationNotAuthorized = new byte[11];
	/***************************************************************************
	 * Insert Command Syntax Error.
	 **************************************************************************/
private byte[] rb_InsertCommandSyntaxError = new byte[11];
	/***************************************************************************
	 * Set Cursor Arrival Sequence Not Allowed.
	 **************************************************************************/
private byte[] rb_SetCursorArrivalSequenceNotAllowed = new byte[11];
	/***************************************************************************
	 * Set Cursor Command Syntax Error.
	 **************************************************************************/
private byte[] rb_SetCursorCommandSyntaxError = new byte[11];
	/***************************************************************************
	 * And Get Arrival Sequence Not Allowed.
	 **************************************************************************/
private byte[] rb_GetArrivalSequenceNotAllowed = new byte[13];
	/***************************************************************************
	 * Get Past End-Of-File.
	 **************************************************************************/
private byte[] rb_GetPastEndOfFile = new byte[12];
	/***************************************************************************
	 * Get Command Syntax Error.
	 **************************************************************************/
private byte[] rb_GetCommandSyntaxError = new byte[11];
	/***************************************************************************
	 * Close Command Syntax Error.
	 **************************************************************************/
private byte[] rb_CloseCommandSyntaxError = new byte[11];
	/***************************************************************************
	 * Upload data buffer Header.
	 **************************************************************************/
private byte[] rb_UploadDataBufferHeader = new byte[16];
	/***************************************************************************
	 * EOD flag.
	 **************************************************************************/
private byte[] rb_eodFlag = new byte[2];
	/*
	 * Inbound screen holding the EBCDIC text "listf * * A (alloc noheader DATE"
	 */
private byte[] rb_CmsListfile = new byte[40];
private byte[] rb_CmsFilelist = new byte[38];
/**
 * rb_ErrorResponse is shared. cancelTransfer, processDownloadData and processSetCursorAndGet
 * overwrite its bytes 4 and 8 before it is sent: 0x47 and 0x47 for a download, 0x45 and 0x02 for
 * an upload. Whichever wrote last decides what goes out.
 */
private byte[] rb_ErrorResponse = new byte[12];
private byte[] rb_Clear = new byte[3];

	/*
	 * Length of the byte array
	 */
    private int lengthOpenAcknowledgement;
    /**
     * Only twelve bytes are written into the fourteen-byte rb_DataAcknowledgement, and every send
     * uses twelve.
     */
    private int lengthDataAcknowledgement;
    private int lengthCloseAcknowledgement;
    private int lengthOpenFailedException;
    private int lengthOpenArrivalSequenceNotAllowed;
    private int lengthOpenCommandSyntaxError;
    private int lengthCloseCommandSyntaxError;
    private int lengthInsertCommandSyntaxError;
    private int lengthInsertArrivalSequenceNotAllowed;
    private int lengthInsertOperationNotAuthorized;
    private int lengthSetCursorArrivalSequenceNotAllowed;
    private int lengthSetCursorCommandSyntaxError;
    private int lengthGetArrivalSequenceNotAllowed;
    private int lengthGetPastEndOfFile;
    private int lengthGetCommandSyntaxError;
    private int lengthUploadDataBufferHeader;
    private int lengthCmsListfile;
    private int lengthErrorResponse;
    private int lengthClear;

	// Transfer specific data
private boolean option_BLANK = false;
/**
 * Set only when the options contain UNICODE and the session is DBCS. It selects the Unicode file
 * reader or writer and turns off code page conversion in the data handlers.
 */
private boolean option_UNICODE = false;

/**
 * Unicode encoding chosen by setOptionFlags. It is UNICODE_UTF8 when the parenthesised argument
 * after UNICODE contains UTF8 or UTF-8, and UNICODE_UCS2 otherwise; crlfBytes becomes 1 or 2 to
 * match.
 */
private int unicodeType = UNICODE_UCS2;
private int crlfBytes = 1;
	
	public static final String UNICODE_UCS2_STR = "UCS2";
	public static final String UNICODE_UTF8_STR = "UTF8";
	public static final String UNICODE_UTF_8_STR = "UTF-8";
	public static final int UNICODE_UCS2 = 0;
	public static final int UNICODE_UTF8 = 1;

/**
 * File offset where downloaded data begins. It is 0 for a new file. When appending, it is the end
 * of the existing file, minus one if a trailing EOF byte is overwritten. The BIDI conversion after
 * the download is given this offset.
 */
private long appendIndex = 0;

    //  handle Bi-DI processing
private boolean LamAlefHandle = false;
/**
 * PC code page saved before a BIDI transfer temporarily switches the session to 864, so that it
 * can be restored when the transfer ends.
 */
private String pcCodePage = "";
    
/**
 * While the compressed temporary file "tmp.hod" is uploaded in place of the real file, putFile
 * keeps the real local file name here.
 */
private String tempFile = "tmp.hod";

/**
 * Seekable reader used instead of fin for uploads in BIDI sessions, because processSetCursorAndGet
 * moves back to the last CR after each read.
 */
private XferRandomAccessFile finBIDI = null;
public int bytesRead = 0;
/**
 * Record length parsed from an LRECL option for BIDI ASCII uploads in non-DBCS sessions;
 * LRECL(80), for example, gives 80. A value of 0 turns off splitting blocks into records.
 */
public int option_BIDI_LRECL = 0;

	/***************************************************************************
	 * FTP Constructor<br><br>
	 * @param session <code>ECLSession</code> object.
	 * @param url <code>URL</code> object.
	 **************************************************************************/
	public Xfer3270(ECLSession session, URL url) {
		super(session, url);
		/***********************************************************************
		 * Get the presentation space.
		 **********************************************************************/
		ps = theSession.GetPS();
		oia = theSession.GetOIA();
		// This value is passed to XferFileInputUnicode when a Unicode upload opens its input.
		xferSession = 1;
		/***********************************************************************
		 * Apply the MTU size from the session properties, if given.
		 **********************************************************************/
		String mtuSize = session.getProperties().getProperty(
				"SESSION_MTU_SIZE");
		// A SESSION_MTU_SIZE property is stored unclamped in bmtuSizeReported, which later sizes
		// receivedData and the upload data size; SetMTUSize clamps only its own copy. A value that
		// is not a decimal integer makes Integer.parseInt throw NumberFormatException out of the
		// constructor.
		if (mtuSize != null) {
			theSession.bmtuSizeReported = Integer.parseInt(mtuSize);
			SetMTUSize(theSession.bmtuSizeReported);
		}
		// Both EOF settings are read once, here. They take effect only when their text is "yes" in
		// any mix of letter case; missing values leave them false.
		BaseEnvironment env = Environment.createEnvironment();
		String StringRemoveEOF = env.getRemoveEOFChar();
		if (StringRemoveEOF != null
				&& StringRemoveEOF.equalsIgnoreCase("yes"))
			bRemoveEOFChar = true;

		String StringPreserveAppend = env.getPreserveAppendEOFChar();
		if (StringPreserveAppend != null
				&& StringPreserveAppend.equalsIgnoreCase("yes"))
			bPreserveAppendEOFChar = true;

		/***********************************************************************
		 * Initialize the open for download structured field.
		 **********************************************************************/
		int offset = 0;
		// Each template is filled byte by byte as offset counts up, and the final offset becomes
		// the template's length. acceptData compares received fields against the sf_ templates,
		// while the rb_ arrays hold replies sent back to the host.
		sf_OpenForDownload[offset++] = 0;
		sf_OpenForDownload[offset++] = (byte) 0x23;
		sf_OpenForDownload[offset++] = (byte) 0xD0;
		sf_OpenForDownload[offset++] = 0;
		sf_OpenForDownload[offset++] = (byte) 0x12;
		sf_OpenForDownload[offset++] = 1;
		sf_OpenForDownload[offset++] = 6;
		sf_OpenForDownload[offset++] = 1;
		sf_OpenForDownload[offset++] = 1;
		sf_OpenForDownload[offset++] = 4;
		sf_OpenForDownload[offset++] = 3;
		sf_OpenForDownload[offset++] = 10;
		sf_OpenForDownload[offset++] = 10;
		sf_OpenForDownload[offset++] = 0;
		sf_OpenForDownload[offset++] = 0;
		sf_OpenForDownload[offset++] = 0;
		sf_OpenForDownload[offset++] = 0;
		sf_OpenForDownload[offset++] = 0x11;
		sf_OpenForDownload[offset++] = 1;
		sf_OpenForDownload[offset++] = 1;
		sf_OpenForDownload[offset++] = 0;
		sf_OpenForDownload[offset++] = 0x50;
		sf_OpenForDownload[offset++] = 0x05;
		sf_OpenForDownload[offset++] = 0x52;
		sf_OpenForDownload[offset++] = 3;
		sf_OpenForDownload[offset++] = (byte) 0xF0;
		sf_OpenForDownload[offset++] = 3;
		sf_OpenForDownload[offset++] = 9;
		sf_OpenForDownload[offset++] = (byte) 'F';
		sf_OpenForDownload[offset++] = (byte) 'T';
		sf_OpenForDownload[offset++] = (byte) ':';
		sf_OpenForDownload[offset++] = (byte) 'D';
		sf_OpenForDownload[offset++] = (byte) 'A';
		sf_OpenForDownload[offset++] = (byte) 'T';
		sf_OpenForDownload[offset++] = (byte) 'A';
		lengthOpenForDownload = offset;

		/***********************************************************************
		 * Initialize the open for download structured field with size.
		 **********************************************************************/
		offset = 0;
		sf_OpenForDownloadWithSize[offset++] = 0;
		// Byte 1 holds the field's total length, 41. acceptData rebuilds this byte from the count
		// actually received, including the three rebuilt header bytes, so only a 41-byte field can
		// match here. A 35-byte field matches the plain template instead.
		sf_OpenForDownloadWithSize[offset++] = 41;
		sf_OpenForDownloadWithSize[offset++] = (byte) 0xD0;
		sf_OpenForDownloadWithSize[offset++] = 0;
		sf_OpenForDownloadWithSize[offset++] = (byte) 0x12;
		sf_OpenForDownloadWithSize[offset++] = 1;
		sf_OpenForDownloadWithSize[offset++] = 6;
		sf_OpenForDownloadWithSize[offset++] = 1;
		sf_OpenForDownloadWithSize[offset++] = 1;
		sf_OpenForDownloadWithSize[offset++] = 4;
		sf_OpenForDownloadWithSize[offset++] = 3;
		sf_OpenForDownloadWithSize[offset++] = 10;
		sf_OpenForDownloadWithSize[offset++] = 10;
		sf_OpenForDownloadWithSize[offset++] = 0;
		sf_OpenForDownloadWithSize[offset++] = 0;
		sf_OpenForDownloadWithSize[offset++] = 0;
		sf_OpenForDownloadWithSize[offset++] = 0;
		sf_OpenForDownloadWithSize[offset++] = 0x11;
		sf_OpenForDownloadWithSize[offset++] = 1;
		sf_OpenForDownloadWithSize[offset++] = 1;
		sf_OpenForDownloadWithSize[offset++] = 0;
		sf_OpenForDownloadWithSize[offset++] = 0x50;
		sf_OpenForDownloadWithSize[offset++] = 0x05;
		sf_OpenForDownloadWithSize[offset++] = 0x52;
		sf_OpenForDownloadWithSize[offset++] = 3;
		sf_OpenForDownloadWithSize[offset++] = (byte) 0xF0;
		sf_OpenForDownloadWithSize[offset++] = 8;
		sf_OpenForDownloadWithSize[offset++] = 6;
		sf_OpenForDownloadWithSize[offset++] = (byte) 0x27;
		sf_OpenForDownloadWithSize[offset++] = 4;
		sf_OpenForDownloadWithSize[offset++] = (byte) 0xFF;
		sf_OpenForDownloadWithSize[offset++] = (byte) 0xFF;
		sf_OpenForDownloadWithSize[offset++] = 3;
		sf_OpenForDownloadWithSize[offset++] = 9;
		sf_OpenForDownloadWithSize[offset++] = (byte) 'F';
		sf_OpenForDownloadWithSize[offset++] = (byte) 'T';
		sf_OpenForDownloadWithSize[offset++] = (byte) ':';
		sf_OpenForDownloadWithSize[offset++] = (byte) 'D';
		sf_OpenForDownloadWithSize[offset++] = (byte) 'A';
		sf_OpenForDownloadWithSize[offset++] = (byte) 'T';
		sf_OpenForDownloadWithSize[offset++] = (byte) 'A';
		lengthOpenForDownloadWithSize = offset;

		/***********************************************************************
		 * Initialize the open for upload structured field.
		 **********************************************************************/
		offset = 0;
		sf_OpenForUpload[offset++] = 0;
		sf_OpenForUpload[offset++] = (byte) 0x23;
		sf_OpenForUpload[offset++] = (byte) 0xD0;
		sf_OpenForUpload[offset++] = 0;
		sf_OpenForUpload[offset++] = (byte) 0x12;
		sf_OpenForUpload[offset++] = 1;
		sf_OpenForUpload[offset++] = 6;
		sf_OpenForUpload[offset++] = 1;
		sf_OpenForUpload[offset++] = 1;
		sf_OpenForUpload[offset++] = 4;
		sf_OpenForUpload[offset++] = 3;
		sf_OpenForUpload[offset++] = 10;
		sf_OpenForUpload[offset++] = 10;
		sf_OpenForUpload[offset++] = 0;
		// Offset 14 is 1 here but 0 in the download and message templates. It is one of the bytes
		// that tell an upload open apart from a download open of the same length.
		sf_OpenForUpload[offset++] = 1;
		sf_OpenForUpload[offset++] = 0;
		sf_OpenForUpload[offset++] = 0;
		sf_OpenForUpload[offset++] = 0;
		sf_OpenForUpload[offset++] = 0;
		sf_OpenForUpload[offset++] = 1;
		sf_OpenForUpload[offset++] = 0;
		sf_OpenForUpload[offset++] = 0x50;
		sf_OpenForUpload[offset++] = 0x05;
		sf_OpenForUpload[offset++] = 0x52;
		sf_OpenForUpload[offset++] = 3;
		sf_OpenForUpload[offset++] = (byte) 0xF0;
		sf_OpenForUpload[offset++] = 3;
		sf_OpenForUpload[offset++] = 9;
		sf_OpenForUpload[offset++] = (byte) 'F';
		sf_OpenForUpload[offset++] = (byte) 'T';
		sf_OpenForUpload[offset++] = (byte) ':';
		sf_OpenForUpload[offset++] = (byte) 'D';
		sf_OpenForUpload[offset++] = (byte) 'A';
		sf_OpenForUpload[offset++] = (byte) 'T';
		sf_OpenForUpload[offset++] = (byte) 'A';
		lengthOpenForUpload = offset;

		/***********************************************************************
		 * Initialize the open for upload structured field with size.
		 **********************************************************************/
		offset = 0;
		sf_OpenForUploadWithSize[offset++] = 0;
		sf_OpenForUploadWithSize[offset++] = 41;
		sf_OpenForUploadWithSize[offset++] = (byte) 0xD0;
		sf_OpenForUploadWithSize[offset++] = 0;
		sf_OpenForUploadWithSize[offset++] = (byte) 0x12;
		sf_OpenForUploadWithSize[offset++] = 1;
		sf_OpenForUploadWithSize[offset++] = 6;
		sf_OpenForUploadWithSize[offset++] = 1;
		sf_OpenForUploadWithSize[offset++] = 1;
		sf_OpenForUploadWithSize[offset++] = 4;
		sf_OpenForUploadWithSize[offset++] = 3;
		sf_OpenForUploadWithSize[offset++] = 10;
		sf_OpenForUploadWithSize[offset++] = 10;
		sf_OpenForUploadWithSize[offset++] = 0;
		sf_OpenForUploadWithSize[offset++] = 1;
		sf_OpenForUploadWithSize[offset++] = 0;
		sf_OpenForUploadWithSize[offset++] = 0;
		sf_OpenForUploadWithSize[offset++] = 0;
		sf_OpenForUploadWithSize[offset++] = 0;
		sf_OpenForUploadWithSize[offset++] = 1;
		sf_OpenForUploadWithSize[offset++] = 0;
		sf_OpenForUploadWithSize[offset++] = 0x50;
		sf_OpenForUploadWithSize[offset++] = 0x05;
		sf_OpenForUploadWithSize[offset++] = 0x52;
		sf_OpenForUploadWithSize[offset++] = 3;
		sf_OpenForUploadWithSize[offset++] = (byte) 0xF0;
		sf_OpenForUploadWithSize[offset++] = 8;
		sf_OpenForUploadWithSize[offset++] = 6;
		sf_OpenForUploadWithSize[offset++] = (byte) 0x27;
		sf_OpenForUploadWithSize[offset++] = 4;
		sf_OpenForUploadWithSize[offset++] = (byte) 0xFF;
		sf_OpenForUploadWithSize[offset++] = (byte) 0xFF;
		sf_OpenForUploadWithSize[offset++] = 3;
		sf_OpenForUploadWithSize[offset++] = 9;
		sf_OpenForUploadWithSize[offset++] = (byte) 'F';
		sf_OpenForUploadWithSize[offset++] = (byte) 'T';
		sf_OpenForUploadWithSize[offset++] = (byte) ':';
		sf_OpenForUploadWithSize[offset++] = (byte) 'D';
		sf_OpenForUploadWithSize[offset++] = (byte) 'A';
		sf_OpenForUploadWithSize[offset++] = (byte) 'T';
		sf_OpenForUploadWithSize[offset++] = (byte) 'A';
		lengthOpenForUploadWithSize = offset;

		/***********************************************************************
		 * Initialize the open for open message structured field.
		 **********************************************************************/
		offset = 0;
		sf_OpenForMessage[offset++] = 0;
		sf_OpenForMessage[offset++] = (byte) 0x23;
		sf_OpenForMessage[offset++] = (byte) 0xD0;
		sf_OpenForMessage[offset++] = 0;
		sf_OpenForMessage[offset++] = (byte) 0x12;
		sf_OpenForMessage[offset++] = 1;
		sf_OpenForMessage[offset++] = 6;
		sf_OpenForMessage[offset++] = 1;
		sf_OpenForMessage[offset++] = 1;
		sf_OpenForMessage[offset++] = 4;
		sf_OpenForMessage[offset++] = 3;
		sf_OpenForMessage[offset++] = 10;
		sf_OpenForMessage[offset++] = 10;
		sf_OpenForMessage[offset++] = 0;
		sf_OpenForMessage[offset++] = 0;
		sf_OpenForMessage[offset++] = 0;
		sf_OpenForMessage[offset++] = 0;
		sf_OpenForMessage[offset++] = 0x11;
		sf_OpenForMessage[offset++] = 1;
		sf_OpenForMessage[offset++] = 1;
		sf_OpenForMessage[offset++] = 0;
		sf_OpenForMessage[offset++] = 0x50;
		sf_OpenForMessage[offset++] = 0x05;
		sf_OpenForMessage[offset++] = 0x52;
		sf_OpenForMessage[offset++] = 3;
		sf_OpenForMessage[offset++] = (byte) 0xF0;
		sf_OpenForMessage[offset++] = 3;
		sf_OpenForMessage[offset++] = 9;
		sf_OpenForMessage[offset++] = (byte) 'F';
		sf_OpenForMessage[offset++] = (byte) 'T';
		sf_OpenForMessage[offset++] = (byte) ':';
		// The message open differs from the download open only in these last four name bytes, and
		// that difference is what separates the two during matching.
		sf_OpenForMessage[offset++] = (byte) 'M';
		sf_OpenForMessage[offset++] = (byte) 'S';
		sf_OpenForMessage[offset++] = (byte) 'G';
		sf_OpenForMessage[offset++] = (byte) ' ';
		lengthOpenForMessage = offset;

		/***********************************************************************
		 * Initialize the set cursor structured field.
		 **********************************************************************/
		offset = 0;
		sf_SetCursor[offset++] = 0;
		// acceptData only traces a matched SetCursor field. Work on an upload buffer starts when
		// the AndGet field is matched.
		sf_SetCursor[offset++] = 0x0F;
		sf_SetCursor[offset++] = (byte) 0xD0;
		sf_SetCursor[offset++] = 0x45;
		sf_SetCursor[offset++] = 0x11;
		sf_SetCursor[offset++] = 1;
		sf_SetCursor[offset++] = 5;
		sf_SetCursor[offset++] = 0;
		sf_SetCursor[offset++] = 6;
		sf_SetCursor[offset++] = 0;
		sf_SetCursor[offset++] = 9;
		sf_SetCursor[offset++] = 5;
		sf_SetCursor[offset++] = 1;
		sf_SetCursor[offset++] = 3;
		sf_SetCursor[offset++] = 0;
		lengthSetCursor = offset;

		/***********************************************************************
		 * Initialize the and get structured field.
		 **********************************************************************/
		offset = 0;
		sf_AndGet[offset++] = 0;
		// When acceptData matches this field it calls processSetCursorAndGet, which reads and
		// sends the next upload buffer.
		sf_AndGet[offset++] = 9;
		sf_AndGet[offset++] = (byte) 0xD0;
		sf_AndGet[offset++] = 0x46;
		sf_AndGet[offset++] = 0x11;
		sf_AndGet[offset++] = 0x01;
		sf_AndGet[offset++] = 0x04;
		sf_AndGet[offset++] = 0x00;
		sf_AndGet[offset++] = (byte) 0x80;
		lengthAndGet = offset;

		/***********************************************************************
		 * Initialize the insert request structured field.
		 **********************************************************************/
		offset = 0;
		sf_InsertRequest[offset++] = 0;
		sf_InsertRequest[offset++] = 0x0A;
		sf_InsertRequest[offset++] = (byte) 0xD0;
		sf_InsertRequest[offset++] = 0x47;
		sf_InsertRequest[offset++] = 0x11;
		sf_InsertRequest[offset++] = 0x01;
		sf_InsertRequest[offset++] = 0x05;
		sf_InsertRequest[offset++] = 0x00;
		sf_InsertRequest[offset++] = (byte) 0x80;
		sf_InsertRequest[offset++] = 0x00;
		lengthInsertRequest = offset;

		/***********************************************************************
		 * Initialize the download data buffer header.
		 **********************************************************************/
		offset = 0;
		// Bytes 0, 1, 8 and 9 are 0xFF, so any total length and any value in the two-byte length
		// field at offset 8 will match. processDownloadData reads that field, and the data starts
		// at offset 10, right after this ten-byte head.
		sf_DownloadDataBufferHead[offset++] = (byte) 0xFF;
		sf_DownloadDataBufferHead[offset++] = (byte) 0xFF;
		sf_DownloadDataBufferHead[offset++] = (byte) 0xD0;
		sf_DownloadDataBufferHead[offset++] = 0x47;
		sf_DownloadDataBufferHead[offset++] = 0x04;
		sf_DownloadDataBufferHead[offset++] = (byte) 0xC0;
		sf_DownloadDataBufferHead[offset++] = (byte) 0x80;
		sf_DownloadDataBufferHead[offset++] = (byte) 0x61;
		sf_DownloadDataBufferHead[offset++] = (byte) 0xFF;
		sf_DownloadDataBufferHead[offset++] = (byte) 0xFF;
		lengthDownloadDataBufferHead = offset;

		/***********************************************************************
		 * Initialize the close request structured field.
		 **********************************************************************/
		offset = 0;
		sf_CloseRequest[offset++] = 0;
		// A match on this five-byte field calls processCloseRequest.
		sf_CloseRequest[offset++] = 0x05;
		sf_CloseRequest[offset++] = (byte) 0xD0;
		sf_CloseRequest[offset++] = 0x41;
		sf_CloseRequest[offset++] = 0x12;
		lengthCloseRequest = offset;

		/***********************************************************************
		 * Initialize the clear & transparency byte array.
		 **********************************************************************/
		offset = 0;
		rb_Clear[offset++] = 0x6D;
		rb_Clear[offset++] = (byte) 0xFF;
		rb_Clear[offset++] = (byte) 0xEF;
		lengthClear = offset;

		/***********************************************************************
		 * Initialize the open acknowledgement byte array.
		 **********************************************************************/
		offset = 0;
		// processOpen4DL, processOpen4Upload, processOpen4UploadWithSize and processOpen4Msg all
		// send this array unchanged to accept the host's open.
		rb_OpenAcknowledgement[offset++] = (byte) 0x88;
		rb_OpenAcknowledgement[offset++] = 0;
		rb_OpenAcknowledgement[offset++] = 5;
		rb_OpenAcknowledgement[offset++] = (byte) 0xD0;
		rb_OpenAcknowledgement[offset++] = 0;
		rb_OpenAcknowledgement[offset++] = (byte) 0x09;
		rb_OpenAcknowledgement[offset++] = (byte) 0xFF;
		rb_OpenAcknowledgement[offset++] = (byte) 0xEF;
		lengthOpenAcknowledgement = offset;

		/***********************************************************************
		 * Initialize the data acknowledgement byte array.
		 **********************************************************************/
		offset = 0;
		rb_DataAcknowledgement[offset++] = (byte) 0x88;
		rb_DataAcknowledgement[offset++] = 0;
		rb_DataAcknowledgement[offset++] = 0x0B;
		rb_DataAcknowledgement[offset++] = (byte) 0xD0;
		rb_DataAcknowledgement[offset++] = 0x47;
		rb_DataAcknowledgement[offset++] = 0x05;
		rb_DataAcknowledgement[offset++] = 0x63;
		rb_DataAcknowledgement[offset++] = 0x06;
		// Offset 8 is recorded here so that processDownloadData can store the four-byte record
		// count, most significant byte first, in the bytes that follow.
		dataAckRecordNumberOffset = offset;
		rb_DataAcknowledgement[offset++] = 0; // Next record number
		rb_DataAcknowledgement[offset++] = 0;
		rb_DataAcknowledgement[offset++] = 0;
		rb_DataAcknowledgement[offset++] = 0;
		lengthDataAcknowledgement = offset;

		/***********************************************************************
		 * Initialize the close acknowledgement byte array.
		 **********************************************************************/
		offset = 0;
		// processCloseRequest sends this when it closes an upload or a download, and also after a
		// local file error during the close.
		rb_CloseAcknowledgement[offset++] = (byte) 0x88;
		rb_CloseAcknowledgement[offset++] = 0;
		rb_CloseAcknowledgement[offset++] = 5;
		rb_CloseAcknowledgement[offset++] = (byte) 0xD0;
		rb_CloseAcknowledgement[offset++] = 0x41;
		rb_CloseAcknowledgement[offset++] = 0x09;
		rb_CloseAcknowledgement[offset++] = (byte) 0xFF;
		rb_CloseAcknowledgement[offset++] = (byte) 0xEF;
		lengthCloseAcknowledgement = offset;

		/***********************************************************************
		 * Initialize the open failed exception byte array.
		 **********************************************************************/
		offset = 0;
		rb_OpenFailedException[offset++] = 0;
		rb_OpenFailedException[offset++] = 0x09;
		rb_OpenFailedException[offset++] = (byte) 0xD0;
		rb_OpenFailedException[offset++] = 0x00;
		rb_OpenFailedException[offset++] = 0x08;
		rb_OpenFailedException[offset++] = 0x69;
		rb_OpenFailedException[offset++] = 4;
		rb_OpenFailedException[offset++] = 1;
		rb_OpenFailedException[offset++] = 0;
		rb_OpenFailedException[offset++] = (byte) 0xFF;
		rb_OpenFailedException[offset++] = (byte) 0xEF;
		lengthOpenFailedException = offset;

		/***********************************************************************
		 * Initialize the open arrival sequence not allow byte array.
		 **********************************************************************/
		offset = 0;
		rb_OpenArrivalSequenceNotAllowed[offset++] = 0;
		rb_OpenArrivalSequenceNotAllowed[offset++] = 0x09;
		rb_OpenArrivalSequenceNotAllowed[offset++] = (byte) 0xD0;
		rb_OpenArrivalSequenceNotAllowed[offset++] = 0x00;
		rb_OpenArrivalSequenceNotAllowed[offset++] = 0x08;
		rb_OpenArrivalSequenceNotAllowed[offset++] = 0x69;
		rb_OpenArrivalSequenceNotAllowed[offset++] = 0x04;
		rb_OpenArrivalSequenceNotAllowed[offset++] = 2;
		rb_OpenArrivalSequenceNotAllowed[offset++] = 0x00;
		rb_OpenArrivalSequenceNotAllowed[offset++] = (byte) 0xFF;
		rb_OpenArrivalSequenceNotAllowed[offset++] = (byte) 0xEF;
		lengthOpenArrivalSequenceNotAllowed = offset;

		/***********************************************************************
		 * Initialize the open command syntax error byte array.
		 **********************************************************************/
		offset = 0;
		rb_OpenCommandSyntaxError[offset++] = 0;
		rb_OpenCommandSyntaxError[offset++] = 0x09;
		rb_OpenCommandSyntaxError[offset++] = (byte) 0xD0;
		rb_OpenCommandSyntaxError[offset++] = 0x00;
		rb_OpenCommandSyntaxError[offset++] = 0x08;
		rb_OpenCommandSyntaxError[offset++] = 0x69;
		rb_OpenCommandSyntaxError[offset++] = 0x04;
		rb_OpenCommandSyntaxError[offset++] = 0x60;
		rb_OpenCommandSyntaxError[offset++] = 0x00;
		rb_OpenCommandSyntaxError[offset++] = (byte) 0xFF;
		rb_OpenCommandSyntaxError[offset++] = (byte) 0xEF;
		lengthOpenCommandSyntaxError = offset;

		/***********************************************************************
		 * Initialize the insert arrival sequence not allow byte array.
		 **********************************************************************/
		offset = 0;
		rb_InsertArrivalSequenceNotAllowed[offset++] = 0;
		rb_InsertArrivalSequenceNotAllowed[offset++] = 0x09;
		rb_InsertArrivalSequenceNotAllowed[offset++] = (byte) 0xD0;
		rb_InsertArrivalSequenceNotAllowed[offset++] = 0x47;
		rb_InsertArrivalSequenceNotAllowed[offset++] = 0x08;
		rb_InsertArrivalSequenceNotAllowed[offset++] = 0x69;
		rb_InsertArrivalSequenceNotAllowed[offset++] = 0x04;
		rb_InsertArrivalSequenceNotAllowed[offset++] = 2;
		rb_InsertArrivalSequenceNotAllowed[offset++] = 0x00;
		rb_InsertArrivalSequenceNotAllowed[offset++] = (byte) 0xFF;
		rb_InsertArrivalSequenceNotAllowed[offset++] = (byte) 0xEF;
		lengthInsertArrivalSequenceNotAllowed = offset;

		/***********************************************************************
		 * Initialize the insert operation not authorize byte array.
		 **********************************************************************/
		offset = 0;
		rb_InsertOperationNotAuthorized[offset++] = 0;
		rb_InsertOperationNotAuthorized[offset++] = 0x09;
		rb_InsertOperationNotAuthorized[offset++] = (byte) 0xD0;
		rb_InsertOperationNotAuthorized[offset++] = 0x47;
		rb_InsertOperationNotAuthorized[offset++] = 0x08;
		rb_InsertOperationNotAuthorized[offset++] = 0x69;
		rb_InsertOperationNotAuthorized[offset++] = 0x04;
		rb_InsertOperationNotAuthorized[offset++] = 0x3E;
		rb_InsertOperationNotAuthorized[offset++] = 0x00;
		rb_InsertOperationNotAuthorized[offset++] = (byte) 0xFF;
		rb_InsertOperationNotAuthorized[offset++] = (byte) 0xEF;
		lengthInsertOperationNotAuthorized = offset;

		/***********************************************************************
		 * Initialize the insert command syntax error byte array.
		 **********************************************************************/
		offset = 0;
		rb_InsertCommandSyntaxError[offset++] = 0;
		rb_InsertCommandSyntaxError[offset++] = 0x09;
		rb_InsertCommandSyntaxError[offset++] = (byte) 0xD0;
		rb_InsertCommandSyntaxError[offset++] = 0x47;
		rb_InsertCommandSyntaxError[offset++] = 0x08;
		rb_InsertCommandSyntaxError[offset++] = 0x69;
		rb_InsertCommandSyntaxError[offset++] = 0x04;
		rb_InsertCommandSyntaxError[offset++] = 0x60;
		rb_InsertCommandSyntaxError[offset++] = 0x00;
		rb_InsertCommandSyntaxError[offset++] = (byte) 0xFF;
		rb_InsertCommandSyntaxError[offset++] = (byte) 0xEF;
		lengthInsertCommandSyntaxError = offset;

		/***********************************************************************
		 * Initialize the set cursor arrival sequence not allowed byte array.
		 **********************************************************************/
		offset = 0;
		rb_SetCursorArrivalSequenceNotAllowed[offset++] = 0;
		rb_SetCursorArrivalSequenceNotAllowed[offset++] = 0x09;
		rb_SetCursorArrivalSequenceNotAllowed[offset++] = (byte) 0xD0;
		rb_SetCursorArrivalSequenceNotAllowed[offset++] = 0x45;
		rb_SetCursorArrivalSequenceNotAllowed[offset++] = 0x08;
		rb_SetCursorArrivalSequenceNotAllowed[offset++] = 0x69;
		rb_SetCursorArrivalSequenceNotAllowed[offset++] = 0x04;
		rb_SetCursorArrivalSequenceNotAllowed[offset++] = 2;
		rb_SetCursorArrivalSequenceNotAllowed[offset++] = 0x00;
		rb_SetCursorArrivalSequenceNotAllowed[offset++] = (byte) 0xFF;
		rb_SetCursorArrivalSequenceNotAllowed[offset++] = (byte) 0xEF;
		lengthSetCursorArrivalSequenceNotAllowed = offset;

		/***********************************************************************
		 * Initialize the set cursor command syntax error byte array.
		 **********************************************************************/
		offset = 0;
		rb_SetCursorCommandSyntaxError[offset++] = 0;
		rb_SetCursorCommandSyntaxError[offset++] = 0x09;
		rb_SetCursorCommandSyntaxError[offset++] = (byte) 0xD0;
		rb_SetCursorCommandSyntaxError[offset++] = 0x45;
		rb_SetCursorCommandSyntaxError[offset++] = 0x08;
		rb_SetCursorCommandSyntaxError[offset++] = 0x69;
		rb_SetCursorCommandSyntaxError[offset++] = 0x04;
		rb_SetCursorCommandSyntaxError[offset++] = 0x60;
		rb_SetCursorCommandSyntaxError[offset++] = 0x00;
		rb_SetCursorCommandSyntaxError[offset++] = (byte) 0xFF;
		rb_SetCursorCommandSyntaxError[offset++] = (byte) 0xEF;
		lengthSetCursorCommandSyntaxError = offset;

		/***********************************************************************
		 * Initialize the get arrival sequence not allowed byte array.
		 **********************************************************************/
		offset = 0;
		rb_GetArrivalSequenceNotAllowed[offset++] = 0;
		rb_GetArrivalSequenceNotAllowed[offset++] = 0x09;
		rb_GetArrivalSequenceNotAllowed[offset++] = (byte) 0xD0;
		rb_GetArrivalSequenceNotAllowed[offset++] = 0x46;
		rb_GetArrivalSequenceNotAllowed[offset++] = 0x08;
		rb_GetArrivalSequenceNotAllowed[offset++] = 0x69;
		rb_GetArrivalSequenceNotAllowed[offset++] = 0x04;
		rb_GetArrivalSequenceNotAllowed[offset++] = 2;
		rb_GetArrivalSequenceNotAllowed[offset++] = 0x00;
		rb_GetArrivalSequenceNotAllowed[offset++] = (byte) 0xFF;
		rb_GetArrivalSequenceNotAllowed[offset++] = (byte) 0xEF;
		lengthGetArrivalSequenceNotAllowed = offset;

		/***********************************************************************
		 * Initialize the get command syntax error byte array.
		 **********************************************************************/
		offset = 0;
		rb_GetCommandSyntaxError[offset++] = 0;
		rb_GetCommandSyntaxError[offset++] = 0x09;
		rb_GetCommandSyntaxError[offset++] = (byte) 0xD0;
		rb_GetCommandSyntaxError[offset++] = 0x46;
		rb_GetCommandSyntaxError[offset++] = 0x08;
		rb_GetCommandSyntaxError[offset++] = 0x69;
		rb_GetCommandSyntaxError[offset++] = 0x04;
		rb_GetCommandSyntaxError[offset++] = 0x60;
		rb_GetCommandSyntaxError[offset++] = 0x00;
		rb_GetCommandSyntaxError[offset++] = (byte) 0xFF;
		rb_GetCommandSyntaxError[offset++] = (byte) 0xEF;
		lengthGetCommandSyntaxError = offset;

		/***********************************************************************
		 * Initialize the close command syntax error byte array.
		 **********************************************************************/
		offset = 0;
		rb_CloseCommandSyntaxError[offset++] = 0;
		rb_CloseCommandSyntaxError[offset++] = 0x09;
		rb_CloseCommandSyntaxError[offset++] = (byte) 0xD0;
		rb_CloseCommandSyntaxError[offset++] = 0x41;
		rb_CloseCommandSyntaxError[offset++] = 0x08;
		rb_CloseCommandSyntaxError[offset++] = 0x69;
		rb_CloseCommandSyntaxError[offset++] = 0x04;
		rb_CloseCommandSyntaxError[offset++] = 0x60;
		rb_CloseCommandSyntaxError[offset++] = 0x00;
		rb_CloseCommandSyntaxError[offset++] = (byte) 0xFF;
		rb_CloseCommandSyntaxError[offset++] = (byte) 0xEF;
		lengthCloseCommandSyntaxError = offset;

		/***********************************************************************
		 * Initialize the upload data buffer header.
		 **********************************************************************/
		offset = 0;
		rb_UploadDataBufferHeader[offset++] = 0x11;
		rb_UploadDataBufferHeader[offset++] = 0x11;
		rb_UploadDataBufferHeader[offset++] = (byte) 0xD0;
		rb_UploadDataBufferHeader[offset++] = 0x46;
		rb_UploadDataBufferHeader[offset++] = 0x05;
		rb_UploadDataBufferHeader[offset++] = 0x63;
		rb_UploadDataBufferHeader[offset++] = 0x06;
		rb_UploadDataBufferHeader[offset++] = 0x00;
		rb_UploadDataBufferHeader[offset++] = 0x00;
		rb_UploadDataBufferHeader[offset++] = 0x00;
		rb_UploadDataBufferHeader[offset++] = 0x00;
		rb_UploadDataBufferHeader[offset++] = (byte) 0xC0;
		rb_UploadDataBufferHeader[offset++] = (byte) 0x80;
		rb_UploadDataBufferHeader[offset++] = 0x61;
		rb_UploadDataBufferHeader[offset++] = 0x00;
		rb_UploadDataBufferHeader[offset++] = 0x00;
		lengthUploadDataBufferHeader = offset;

		/***********************************************************************
		 * Initialize the EOD flag.
		 **********************************************************************/
		rb_eodFlag[0] = (byte) 0xFF;
		rb_eodFlag[1] = (byte) 0xEF;

		offset = 0;
		rb_CmsListfile[offset++] = 0x7D; /* Enter AID				 */
		rb_CmsListfile[offset++] = 0x5C; /* cursor address			 */
		rb_CmsListfile[offset++] = (byte) 0xF0; /* cursor address		 */
		rb_CmsListfile[offset++] = 0x11; /* SBA				 */
		rb_CmsListfile[offset++] = 0x5B; /* buffer address			 */
		rb_CmsListfile[offset++] = 0x60; /* buffer address			 */
		rb_CmsListfile[offset++] = (byte) 0x93; /* 'l'				 */
		rb_CmsListfile[offset++] = (byte) 0x89; /* 'i'				 */
		rb_CmsListfile[offset++] = (byte) 0xA2; /* 's'				 */
		rb_CmsListfile[offset++] = (byte) 0xA3; /* 't'				 */
		rb_CmsListfile[offset++] = (byte) 0x86; /* 'f'				 */
		rb_CmsListfile[offset++] = (byte) 0x40; /* ' '				 */
		rb_CmsListfile[offset++] = 0x5C; /* '*' 				 */
		rb_CmsListfile[offset++] = 0x40; /* ' ' 				 */
		rb_CmsListfile[offset++] = 0x5C; /* '*' 				 */
		rb_CmsListfile[offset++] = 0x40; /* ' ' 				 */
		rb_CmsListfile[offset++] = (byte) 0xC1; /* 'A' 				 */
		rb_CmsListfile[offset++] = 0x40; /* ' ' 				 */
		rb_CmsListfile[offset++] = 0x4D; /* '(' 				 */
		rb_CmsListfile[offset++] = (byte) 0x81; /* 'a' 				 */
		rb_CmsListfile[offset++] = (byte) 0x93; /* 'l' 				 */
		rb_CmsListfile[offset++] = (byte) 0x93; /* 'l' 				 */
		rb_CmsListfile[offset++] = (byte) 0x96; /* 'o' 				 */
		rb_CmsListfile[offset++] = (byte) 0x83; /* 'c' 				 */
		rb_CmsListfile[offset++] = 0x40; /* ' ' 				 */
		rb_CmsListfile[offset++] = (byte) 0x95; /* 'n' 				 */
		rb_CmsListfile[offset++] = (byte) 0x96; /* 'o' 				 */
		rb_CmsListfile[offset++] = (byte) 0x88; /* 'h' 				 */
		rb_CmsListfile[offset++] = (byte) 0x85; /* 'e'  			 */
		rb_CmsListfile[offset++] = (byte) 0x81; /* 'a' 				 */
		rb_CmsListfile[offset++] = (byte) 0x84; /* 'd'  			 */
		rb_CmsListfile[offset++] = (byte) 0x85; /* 'e'  			 */
		rb_CmsListfile[offset++] = (byte) 0x99; /* 'r'  			 */
		rb_CmsListfile[offset++] = 0x40; /* ' '                           	 */
		rb_CmsListfile[offset++] = (byte) 0xC4;
		rb_CmsListfile[offset++] = (byte) 0xC1;
		rb_CmsListfile[offset++] = (byte) 0xE3;
		rb_CmsListfile[offset++] = (byte) 0xC5;
		rb_CmsListfile[offset++] = (byte) 0xFF;
		rb_CmsListfile[offset++] = (byte) 0xEF;
		lengthCmsListfile = offset;

		/***********************************************************************
		 * Initialize the get past end of file byte array.
		 **********************************************************************/
		offset = 0;
		// processSetCursorAndGet sends this when the local file is exhausted and then moves to
		// state 14.
		rb_GetPastEndOfFile[offset++] = (byte) 0x88;
		rb_GetPastEndOfFile[offset++] = 0;
		rb_GetPastEndOfFile[offset++] = 0x09;
		rb_GetPastEndOfFile[offset++] = (byte) 0xD0;
		rb_GetPastEndOfFile[offset++] = 0x46;
		rb_GetPastEndOfFile[offset++] = 0x08;
		rb_GetPastEndOfFile[offset++] = 0x69;
		rb_GetPastEndOfFile[offset++] = 0x04;
		rb_GetPastEndOfFile[offset++] = 0x22;
		rb_GetPastEndOfFile[offset++] = 0x00;
		rb_GetPastEndOfFile[offset++] = (byte) 0xFF;
		rb_GetPastEndOfFile[offset++] = (byte) 0xEF;
		lengthGetPastEndOfFile = offset;

		/***********************************************************************
		 * Initialize the error response byte array.
		 **********************************************************************/
		offset = 0;
		// Bytes 4 and 8 are rewritten before each use, so the values set here hold only until the
		// first cancel or error.
		rb_ErrorResponse[offset++] = (byte) 0x88;
		rb_ErrorResponse[offset++] = 0;
		rb_ErrorResponse[offset++] = 0x09;
		rb_ErrorResponse[offset++] = (byte) 0xD0;
		rb_ErrorResponse[offset++] = 0x47;
		rb_ErrorResponse[offset++] = 0x08;
		rb_ErrorResponse[offset++] = 0x69;
		rb_ErrorResponse[offset++] = 0x04;
		rb_ErrorResponse[offset++] = 0x47;
		rb_ErrorResponse[offset++] = 0x00;
		rb_ErrorResponse[offset++] = (byte) 0xFF;
		rb_ErrorResponse[offset++] = (byte) 0xEF;
		lengthErrorResponse = offset;

		/***********************************************************************
		 * Obtain the DS instance, set its host transfer state, and
		 * allocate the receive buffer
		 **********************************************************************/
		ds = (DS3270) ps.GetDS();
		// Passes this object to the data stream with transfer state 0. getFile and putFile set the
		// state to 1 while a transfer runs and back to 0 when it ends.
		ds.setHostTransferState(0, this);

		// The three extra bytes are for the header that acceptData rebuilds, which is why
		// reassembly starts at index 3.
		receivedData = new byte[theSession.bmtuSizeReported + 3];
		receivedIndex = 3;
		bSkipNextReceivedOne = false;
		return;
	}

  /**
   * Resets the option flags, then sets each one whose keyword appears anywhere in options as a
   * substring; for example, "ASCII CRLF APPEND" sets option_ASCII and option_APPEND. " SO" is
   * searched with its leading space so that NOSO does not set it. options must not be null.
   */
  private void setOptionFlags(String options)
   {
		option_ASCII = false;
		option_SO = false;   //default to not using SO, must be explicitly set
    option_NOSO  = false;
    option_BLANK = false;
		option_USER  = false;
		option_APPEND= false;
		option_NEW   = false;
    option_UNICODE = false;

//the following code looks for each option in the passed in option String
		if (options.indexOf("ASCII") > -1)
			 option_ASCII = true;
		if (options.indexOf(" SO") > -1)
			 option_SO    = true;
	  if (options.indexOf("NOSO") > -1)
			 option_NOSO    = true;		
		if (options.indexOf("BLANK") > -1)
			 option_BLANK = true;
		if (options.indexOf("USER") > -1)
			 option_USER = true;
		if (options.indexOf("APPEND") > -1)
			 option_APPEND = true;
		if (options.indexOf("NEW") > -1)
     	 option_NEW    = true;
		
               // check if UNICODE is ON. 
               int tmpIndex1 = options.indexOf("UNICODE");
               // UNICODE takes effect only in DBCS sessions. In other sessions option_UNICODE
               // stays false and any argument is ignored.
               if( tmpIndex1 > -1 && currentCodePage.IsDBCSsession()) {
                      String uniTypeStr = "";
                      option_UNICODE = true;

		      // take the unicode type from between the parentheses after UNICODE;
		      // anything other than UTF8 or UTF-8 is treated as ASCII
		      int openedParenthIndex = options.indexOf('(',tmpIndex1);
		      int closedParenthIndex = options.indexOf(')',tmpIndex1);
               
		      // The argument is whatever lies between the first '(' and the first ')' after
		      // UNICODE. For "ASCII UNICODE(UTF-8)" it is "UTF-8", which gives UTF8. For "ASCII
		      // UNICODE" there is no argument, which gives UCS2.
		      if ( openedParenthIndex > tmpIndex1 && closedParenthIndex > openedParenthIndex)
		      {
		    	  uniTypeStr = options.substring((openedParenthIndex + 1), closedParenthIndex );
		      }
		      if ((uniTypeStr.indexOf("UTF8") > -1 ) || (uniTypeStr.indexOf("UTF-8") > -1)) {
		    	  unicodeType = 1;
                	  crlfBytes = 1;        // UTF8 CR/LF takes one byte each
		     } else {
               		  unicodeType = 0;    
                          crlfBytes = 2;        // otherwise CR/LF takes two bytes each
		     }
               }      
        }

	/**
	 * Replaces the first '$' in hostPath with the character that the session code page maps
	 * single-byte 0x5B to. The string comes back unchanged when it has no '$' or when that
	 * character is '$' itself. Only the first occurrence changes, so in "A$B$C" the second '$'
	 * stays.
	 */
	private String adjustDollarSign(
		String hostPath)
	{

		String tmpPath = hostPath;
		int dollarIx = tmpPath.indexOf('$');
		if( dollarIx == -1)
			return tmpPath;
		char dollarSign = '$';
		char dbcsDollarSign = (char)theSession.getCodePage().sb2uni((short)0x5B);

		if (dollarSign == dbcsDollarSign)
		  	return tmpPath;
			String s1 = tmpPath.substring(0,dollarIx);
			String s2 = tmpPath.substring(dollarIx+1);
			return s1.concat(dbcsDollarSign + s2);
	}
	/**
	 * Escapes a buffer and sends it. Every 0xFF data byte is written twice, so it cannot be read
	 * as the start of the 0xFF 0xEF end marker that is appended last. For the input {0x01, 0xFF,
	 * 0x02} the output is 01 FF FF 02 FF EF, and the length j + k + l is 3 + 2 + 1 = 6.
	 */
	private void doubleFoxFoxAndSend(byte[] in, int length)
   {
    int i = length;
			// room for every byte doubled plus the two EOR bytes
			byte [] out = new byte[i*2 + 2];

    byte foxfox = (byte)0xff;
    int j = 0;
    int k = 2;
			int l = 0;
    // Method is a shared label used for tracing. It is swapped only while debugging and is put
    // back before the send.
    String savedMethod= Method;

			for (j = 0; j < i; j++)
    {
				// l counts the extra bytes inserted so far, so input byte j lands at output
				// position j + l.
				out[j+l] = in[j];
				if (in[j] == foxfox )
				{
					out[j+l+1] = foxfox;
					l++;
				}
			}

    if (bXferDebug)
   	 { 
			  Method = "doubleFoxFoxAndSend";
		   annunciate(3,"FOXFOXFIX i = "+i+" j = "+j);
	   };

			// put in EOR
			out[j+l] = foxfox;
			out[j+l+1] = (byte)0xef;
    if (bXferDebug)
   	 {
		   annunciate(3,"Sending buffer to the host, Total Sent: " + dataBytesSent);
			  Method = savedMethod;
	   };

    // Kept so that resendInboundDataBufferToHost can send the same escaped bytes again.
    savedBufferLength = j + k + l;
    savedUploadBuffer = out;
			ds.send(out,j+k+l);
  }

	/**
	 * Turns NUL characters among the first b entries into spaces. Screen rows with embedded NULs
	 * then split on spaces like the rest of the row.
	 */
	private void nullsToSpaces(char[] a, int b)
   {
		int i;
		
		for (i = 0; i < b; i++)
			if ( (short)a[i] == 0)
				a[i] = ' ';
  }

	// returns host filespec
	public String getHostFileName(String orgName,	int env)
	{

		// Converts a local file name to a host name according to env. With 0 it joins the first
		// two parts with a space, with 1 it joins all parts with dots, and with 2 it takes the
		// first part. Every part is cut to eight characters. Any other env returns an empty
		// string.
		String host = "";
	
		if (bXferDebug)
		{
				Method = "getHostFileName";
				annunciate(3,"ENTRY/EXIT");
		}
		// Dots, spaces and tabs all split parts, so "my.data file" has three parts. An orgName
		// with no parts makes nextToken throw NoSuchElementException in cases 0 and 2.
		StringTokenizer stFullSpec = new StringTokenizer(orgName,". \t");

		switch (env)
		{
				case 0:
						{
							// name and type, each cut to 8 characters
							String usr = stFullSpec.nextToken();
							// acct stays empty when there is only one part, so "profile" becomes
							// "profile NONE". "myfile.textfile1x" becomes "myfile textfile" after
							// truncation.
							String acct = "";

							if (stFullSpec.hasMoreTokens())
									acct = stFullSpec.nextToken();
							if (usr.length() > 8)
									usr = usr.substring(0,8);
							if (acct.length() > 8)
									acct = acct.substring(0,8);
						// protect from empty fields
							if (usr.equals("") | usr.startsWith(" "))
								usr = "NONE";
							if (acct.equals("") | acct.startsWith(" "))
								acct = "NONE";
							host = usr + " " + acct;	
							}	
						break;

				case 1: 
						{
								// join all parts with dots, each cut to 8 characters
							while (stFullSpec.hasMoreTokens())
							{
									// For example, "a.verylongname.c" becomes "a.verylong.c". An
									// empty orgName gives an empty result here.
									if (!(host.equals("")))
											host = host.concat(".");
									String part = stFullSpec.nextToken();

									if (part.length() > 8)
											part = part.substring(0,8);
									host = host.concat(part);
							}
						}
							break;

				case 2:
					// first part only, cut to 8 characters
					String pdsName = stFullSpec.nextToken();
					// For "mylibrary.source" the result is "mylibrar".
					if (pdsName.length() > 8)
						host  =  pdsName.substring(0,8);
					else
						host = pdsName;
							break;

				default :
								{
			          if (bXferDebug)
										annunciate(10,"Invalid environment specified");
								}
		}

		return host;
	}
		
	// take host machine filespec and convert to local style
	public String getLocalFileName(String hostName, int env)
  {
		// Reverses getHostFileName for environments 0 and 1. Any other env returns an empty
		// string.
		String local = "";

		if (bXferDebug)
		{
				Method = "getLocalFileName";
				annunciate(3,"ENTRY/EXIT");
		}
		switch (env)
		{
		 case 0:
        {
					   String  usr = "",
									 acct = "";
					   StringTokenizer stLocFileSpecParts =
										   new StringTokenizer(hostName," ");

					   // Both tokens are required: a name with fewer than two space-separated
					   // parts makes nextToken throw NoSuchElementException. "PROFILE EXEC"
					   // becomes "PROFILE.EXEC", and any tokens after the second are ignored.
					   usr = stLocFileSpecParts.nextToken();
					   acct = stLocFileSpecParts.nextToken();

							// protect from empty fields
						if (usr.equals("") | usr.startsWith(" "))
							usr = "NONE";
						if (acct.equals("") | acct.startsWith(" "))
							acct = "NNE";
					   local = usr + "." + acct;
				}
				break;
		 case 1:
				{
                                        // drop surrounding quotes
                                        hostName = hostName.trim();
                                        // Quotes are removed only when both the first and the last
                                        // character are single quotes. "'USER.DATA'" gives
                                        // "USER.DATA", and "USER.DATA" comes back as is.
                                        int j=hostName.length();
      					if (j > 0 && (hostName.charAt(0) == '\'') && ((hostName.charAt(j-1) == '\'')))
						local = hostName.substring(1,j-1);
      					else
						local = hostName;
				}
				break;

		 default :
			     if (bXferDebug)
					    annunciate(10,"Invalid host environment");
		}
		return local;
  }

	public String stateIs(int st)
  {
		// Maps a state value to its constant's name, padded with spaces, for use in trace
		// messages.
		switch (st)
		{
				case 0 : return (" Idle ");
				case 1 : return (" W4DirectoryList ");
				case 2 : return(" W4GetFile ");
				case 3 : return(" W4PutFile ");
				case 4  : return (" W4RPqDLN ");
				case 5  : return (" W4RPqULN ");

				case 6 : return (" W4Open4DL ");
				case 7 : return (" W4Open4UL ");

				case 8: return (" W4SetCursorAndGet ");
				case 9: return (" W4CmsDirInfo ");
				case 10: return (" W4TSOdirInfo ");
				case 11: return (" W4CICSdirInfo ");
				case 12 : return(" W4Data ");
				case 14 : return (" W4Close ");
				case 15 : return(" W4OpenMsg ");
				case 16 : return(" W4Msg ");
				case 19 : return (" UploadComplete ");
				case 21 : return (" Quiting ");
				case 22: return (" ProcessingDirInfo ");
				default : return (" UnknownState ");
		}
  }

	private void sendVmCommand(String cmd)
  {
		if (bXferDebug)
		{
				String savedMethod= Method;

				Method = "sendVmCommand";
				annunciate(3,"Command sent to host: " + cmd);
				Method = savedMethod;
   	}

		try
		{
			  // On a BIDI session whose screen runs right to left, the first key is [left] instead
			  // of [right]. The rest of the sequence back-tabs, erases to the end of the field,
			  // types the command, erases again and presses Enter.
			  if( currentCodePage.IsBIDIsession() && ((ps.GetPSBIDIServices() != null) && ((ps.GetPSBIDIServices().isRTLScreen()))))
			  {
					if (bXferDebug)
							annunciate(3,"BIDI RTL Screen"+cmd);	  
				      ps.SendKeys ( "[left][backtab][eraseeof]"+ cmd+"[eraseeof][enter]"); 
			  }
			  else
			  {
					ps.SendKeys ( "[right][backtab][eraseeof]"+ cmd+"[eraseeof][enter]"); 
			  }
		}
		catch (Exception e)
		{
					  // A failed keystroke send is only logged. The caller still goes on to wait,
					  // and the timer it started beforehand ends that wait.
					  annunciate(1,"Exception caught from ps.SendKeys in sendVmCommand"); 
		}
  }

	private void sendClear()
   {
		if (bXferDebug)
  	{
				String savedMethod= Method;

				Method = "sendClear";
				annunciate(3,"ENTRY/EXIT");
				Method = savedMethod;
		};
		try {
				ps.SendKeys("[clear]");
		}
		catch (Exception e)
		{
				annunciate(1,"Exception caught from ps.SendKeys in sendClear"); 
		}
   }

	public void timeOut()
   {
		// Stops screen notifications before the base timeout handling, so a page that arrives
		// after the timeout no longer reaches NotifyEvent.
		ps.UnregisterPSEvent(this);
		super.timeOut();				
	}	

	private void unexpectedCall()
  {
		// Only traces. The state stays as it was and the caller carries on.
		String msg = " This method should not be called in state " + state + ".";
		
    if (bXferDebug)
    {
  		  annunciate(3,msg);
		}
	}

	private void annunciate1()
  {
    if (bXferDebug)
    {
  		  annunciate(3,"????Not expected to be called in this state???");
		}
	}

  /** 
  Compares the first i bytes of two structured fields; a 0xFF byte in b1 matches any byte.
  */
  boolean structuredFieldIs(byte[] b1, byte[] b2, int i)
  {
    // Example: the template {0x00, 0xFF, 0xD0} matches the received bytes {0x00, 0x2A, 0xD0},
    // because the 0xFF position is skipped. b2 must hold at least i bytes.
    for (int l = 0; l < i; ++l)
    {
                if (b1[l] != b2[l] && b1[l] != (byte)0xff)
          return false;
    }
    return true;
  }

	// interprets 2 bytes of receivedData, high byte first, as an unsigned int
  private int convertTwoByteToShort(int i)
  {
        // Java bytes are signed, so 0x80 to 0xFF read as negative numbers and have 256 added. The
        // bytes 0x07, 0xD0 give 7 * 256 + 208 = 2000. The result ranges from 0 to 65535.
        int hi = receivedData[i];

        if( hi < 0)
                hi += 256;

                int lo = receivedData[i+1];
        if( lo < 0)
                lo += 256;
        return (hi * 256) + lo;
  }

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

		// Counts calls for trace output; getCmsDirectory resets it to zero.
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
			// The first 80 characters are read into thisLineOne. foundMore and foundReady compare
			// them with previousLineOne to tell a new page from one already taken.
			ps.GetString(filename80,80);
			thisLineOne = new String(filename80,0,80);
		}
		catch (ECLErr e)
		{
			e.printStackTrace();
			// If the screen cannot be read, this records ECL0126 with location :08, stops event
			// delivery, returns to idle and wakes getFiles, which then throws an ECLErr.
			pL=" :08";
			pE="ECL0126";
			ps.UnregisterPSEvent(this);
			if (bXferDebug) annunciate(1,"EXCEPTION during ps.GetScreen(): "+e);
			logRASObj.logMessage(className+pL, 3, nls.get("ECL0126",pL) );
			logRASObj.logException(className+pL,e );
			state=0;
			myNotify();
			return;
		}
		thisLineOne = new String(filename80,0,80);

		// Only the directory states do work here, 9 for CMS and 10 for TSO, and only while
		// bProcessingDirectoryData is set. Any other notification is just traced.
		switch (state)		// act upon the current state
		{
			case 9:				// receiving CMS directory info
				if (bProcessingDirectoryData)
				{
				// foundMore runs before foundReady. When foundMore accepts a match it records this
				// page in previousLineOne, so foundReady then sees an unchanged page and returns
				// false. A page that shows both keys is therefore handled as a MORE page. Neither
				// method throws; errors come back through pE.
				boolean bMoreFound = foundMore(ps,thisRow);
				if (pE!=null)		// check for an exception from foundMore
				{
					ps.UnregisterPSEvent(this);
					state=0;
					myNotify();				//so the calling thread can report the error and terminate
					return;
				}
				boolean bReadyFound = foundReady(ps,thisRow);
				if (pE!=null)		//	check for an error from foundReady
				{
					ps.UnregisterPSEvent(this);
					state=0;
					myNotify();				//so the calling thread can report the error and terminate
					return;
				}

				if (bMoreFound | bReadyFound)
				{
					// A page is ready, so the host-response timer is stopped while the screen is
					// copied and parsed.
					myTimer.cancelTimer();
					if (bXferDebug) annunciate(3,"MORE or READY found: Processing a page of DIR data.");
					
					// setStatus receives 3 while a page is copied, 2 while waiting for the host,
					// and 4 once the listing is complete.
					hostDirStatusIndicator.setStatus(3);
					
// use GetScreen() in place of GetString() to get directory strings containing
// embedded NULLs
	
					char[] thisScreen = new char[ps.GetSize()];
					int tlen=0;
			
					try 
					{
						// Plane 1 is the TEXT_PLANE value. screenLen is the number of characters
						// returned, and it limits nullsToSpaces.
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
						myNotify();
						return;
					}
					if (bXferDebug) annunciate(3,"Received screen buffer of length "+screenLen);
					
					nullsToSpaces(thisScreen,screenLen);
	
					StringBuffer filename = null;	// this will hold the file information of one screen row
	
					// Rows 0 to thisRow - 2 are copied, so the bottom row is never stored. Row i
					// covers characters i * thisCol up to i * thisCol + thisCol - 1; for example,
					// row 2 on an 80-column screen is characters 160 to 239.
					for (int i=0; i < thisRow-1; i++)			// for each row, starting at the top of the screen
					{
						filename = new StringBuffer();				// a fresh buffer for each filename
						filename.append(thisScreen,i*thisCol,thisCol);  // pick up the filename info
						String fn = filename.toString();
						if ( fn.startsWith("Ready;") )	// the rest of the screen holds no directory data
							break;
						if (bXferDebug) annunciate(10,"Line No.: "+i+" "+filename );
						directoryVector.addElement(filename.toString() );
					}// end for
					
					// READY means the listing is complete. The screen is cleared, events are
					// stopped, directoryVector is parsed into hftpDirectoryInfo, and notifyNeeded
					// is set so that getFiles wakes after the switch. The break skips the MORE
					// handling below.
					if (bReadyFound)
					{
						if (bXferDebug) annunciate(3,"READY FOUND Finished processing DIR");
						try
						{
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
						break;

					} // end if (bReadyFound)
					// we found MORE data
					
					if (bXferDebug) annunciate(3," Sending clear screen to host to get more data");
					// On MORE the timer restarts and Clear asks for the next page. When that page
					// arrives, it brings another notification.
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
				if (bXferDebug) annunciate(3,"MORE or READY Count: " + notifyCount + " " + stateIs(state));
				}	// if (bProcessingDirectoryData)
				break;

			case 10:			// receiving TSO directory info
				// Same flow as the CMS case, except that a complete listing is parsed by
				// processCompletedTSODirectoryData.
				if (bXferDebug) annunciate(3,"W4TSOdirInfo being processed");
				if (bProcessingDirectoryData)
				{
				boolean bMoreFound = foundMore(ps,thisRow);
				if (pE!=null)		// check for an exception from foundMore
				{
					ps.UnregisterPSEvent(this);
					state=0;
					myNotify();				//so the calling thread can report the error and terminate
					return;
				}
				boolean bReadyFound = foundReady(ps,thisRow);
				if (pE!=null)		//	check for an error from foundReady
				{
					ps.UnregisterPSEvent(this);
					state=0;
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

		// Wakes getFiles only on the READY path. The error paths above call myNotify themselves
		// before returning.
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
	
	private boolean foundMore(ECLPS ps, int thisRow)
	{
		int searchDirection;
		searchDirection=2;
		
		String savedMethod=Method;
		// Tries each MORE key in order and returns true at the first one SearchText finds, meaning
		// a result above 0. If row one equals previousLineOne, it returns false at once without
		// trying the later keys. A search exception is logged and stored in pE as ECL0126 at :70,
		// and the loop moves on to the next key.
		for (Enumeration e = MORE.elements();e.hasMoreElements();)
			{
			String moreKey = (String)e.nextElement();
			try
				{
				if (bXferDebug) annunciate(3,"Beginning search for the MORE key");
				if (ps.SearchText(moreKey,searchDirection) > 0)		
					{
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


	private boolean foundReady(ECLPS ps, int thisRow)
	{
		int searchDirection;
		searchDirection=2;
		
		String savedMethod=Method;
		// Same search over the READY keys, with location :72 for exceptions. previousLineOne
		// changes only when a match is accepted, so a page with neither key leaves it as it was.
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
		// Stopped notifications are only traced here.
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
		// PS errors reported here are only traced. They do not set pE and do not wake getFiles.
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

		// Cleared so that the first page of this listing can never be taken for the last page of
		// the previous listing.
		thisLineOne = null;
		previousLineOne = null;

		if (bXferDebug)
		{
			Method = "getFiles";
			annunciate(5,"ENTRY");
		}

		MORE = moreKeys;			// get the More and Ready keys
		READY = readyKeys;

		// No error yet. Handlers fill in pE and pL, and each check below turns them into an
		// ECLErr, using pL as the message insert when the key is ECL0126.
		pE=null;
		pL=null;
		TimeOutValue= timeout;
		// The timer gets the value as passed, while TimeOutValue is raised afterwards. For
		// example, a timeout of 10 runs the timer with 10 and stores 30 in TimeOutValue.
		myTimer.setInterval(timeout);

		if (TimeOutValue < 30) 
		{
			TimeOutValue = 30;
		} 

		hftpDirectoryInfo= null;
		
		setTraceLevel();

		// A fresh buffer on each call, filled row by row by NotifyEvent.
		directoryVector = new Vector();		// create the directory data buffer

		// Works only from state 0. In any other state it traces and returns null, because
		// hftpDirectoryInfo was cleared above.
		switch(state)
		{
	     	case 0:		// ready to set PSEvent
	     	
	     		switch (os_environment)
	     		{
	     			case 0:		// CMS
	     				{
	     				if (bXferDebug) annunciate(1,"Calling PSAPI method to get directory data");
						
						myTimer.startTimer();
						
						// The CMS listing options are appended to the filter. On success
						// getCmsDirectory leaves the state at 9, so NotifyEvent collects the
						// pages.
						getCmsDirectory( filter+" ( nohead alloc date "); 
						if (pE!=null)		//check if we have a problem calling the PSAPI
							{
							bExceptionThrown = true;
							if (pE.indexOf("ECL0126")>-1)
								{throw new ECLErr( className+pL, nls.getRASMsg(pE,pL) );}
							throw new ECLErr( className+pL, nls.getRASMsg(pE) );
							}
						try
							{
							hostDirStatusIndicator.setStatus(2);
							// Blocks until NotifyEvent, or one of its error paths, calls myNotify,
							// or until the timer expires. Any ECLErr thrown inside this try,
							// including the one for pE just below, is caught by the handler and
							// replaced by ECL0126 at :83.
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
						
						// The timer is cancelled only if it has not already fired. A fired timer
						// is reported as ECL0142 below, after bHostTimedOut is reset for the next
						// call.
						if (!bHostTimedOut) {myTimer.cancelTimer();}
						state=0;
						if ( (bXferDebug) && (hftpDirectoryInfo==null) )
							annunciate(1,"EMPTY DIRECTORY FOR CURRENT FILTER");
							
						if (bHostTimedOut)
							{
							state=0;
							if (bXferDebug) annunciate(1,"Host time out detected while getting Host Directory");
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

	     				// The state is set before the command is typed, and getTsoDirectory sets
	     				// it again once the keys have been sent.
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
							// As in the CMS case, an ECLErr raised inside this try is replaced by
							// ECL0126 at :90.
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

						state=0;
	    				break;	
	    				}//end TSO case
	     			default: 
				    {
						if (bXferDebug) annunciate(1,"Invalid os_environment");
						bExceptionThrown = true;
						// Only 0 (CMS) and 1 (TSO) are supported. Any other value throws before
						// anything is sent to the host.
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
		// Null when no line qualified as a directory entry; otherwise the list of
		// FileTransferFileObject entries.
		return hftpDirectoryInfo;
	}	// end getFiles()

private void getCmsDirectory(String fileName)
  {
    String savedMethod = Method;
    if (bXferDebug)
      {
	Method = "getCmsDirectory";
	annunciate(1, "ENTRY/EXIT");
      }
    try
      {
  
	// Registration happens before the keys are typed, so the screens the command produces reach
	// NotifyEvent. Any exception leaves ECL0126 at :100 in pE for getFiles to throw, and the state
	// is not changed.
	notifyCount = 0;
	if (bXferDebug) {
	  annunciate(3, "Registering to receive events");
	}
	ps.RegisterPSEvent(this);
	ps.SendKeys("[clear]");
	
	if (bXferDebug) {
	  annunciate(3, "Sending: LISTFILE "+fileName);
	}
	// Set before Enter so that the first page to arrive is processed.
	bProcessingDirectoryData = true;
	ps.SendKeys("LISTFILE "+fileName+"[enter]");
	state = 9;
      }
    catch (Exception e)
      {
	logRASObj.logMessage(className + " :100", 3,
			     nls.get("ECL0126", " :100"));

	logRASObj.logException(className + " :100", e);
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
	// Same as getCmsDirectory, but it types LISTCAT with no operands, and errors record location
	// :110.
	ps.RegisterPSEvent(this);
	ps.SendKeys("[clear]");
	bProcessingDirectoryData = true;
	ps.SendKeys("LISTCAT"+"[enter]");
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
	  // Keeps the text before UNICODE, removes UNICODE and its parenthesised argument, and keeps
	  // whatever follows. "ASCII UNICODE(UTF8) CRLF" becomes "ASCII  CRLF", "UNICODE CRLF" becomes
	  // " CRLF", and "ASCII UNICODE" becomes "ASCII ". When only one parenthesis is present, the
	  // string is returned unchanged.
	  String sTemp= options;
	  String sAfterUnicode = "";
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
			  if (rightParen+1 <= options.length()- 1) 
				  sAfterUnicode = options.substring(rightParen+1 ,options.length());
			  else 
				  sAfterUnicode = "";
		  }
			  else if ((leftParen == -1) && (rightParen == -1)) { // UNICODE without arguments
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
	// The name is upper-cased for three host code pages (see prepareHostFile), and this
	// transformed name is also what progress events report.
	hostFile = prepareHostFile(hostFileName);
    localFile = localFileName;
	// The command starts as the transfer text followed by the host file; options are appended
	// below.
	String tempHostFile = fileToXfer + " " + hostFile;
    
    // Parsed before removeUnicodeFromOptions, so option_UNICODE and the Unicode type are known
    // even though the word UNICODE is then removed from the text sent to the host.
    setOptionFlags(options);
    if (currentCodePage.IsDBCSsession())
    {
    	options = removeUnicodeFromOptions(options); 
    }
    // In a DBCS session the options are parsed one by one: ASCII, JISCII,
    // SO, NOSO, APPEND and USER set flags, the others go to the host command.
    if (currentCodePage.IsDBCSsession()){
    
	    // Tokens are handled one at a time. ASCII and JISCII go to the host and set option_ASCII.
	    // BLANK and any unknown token go to the host. SO, NOSO, APPEND and USER stay local. For
	    // example, "ASCII CRLF APPEND" adds "ASCII CRLF" to the command and sets option_APPEND.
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
		
		// Without ASCII or JISCII the download is binary: SO and NOSO are cleared and the default
		// flag is set.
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
		// Any option containing SCII in any letter case, such as ASCII or JISCII, counts as a text
		// transfer. The whole option string is then sent as given.
		if ((options.toUpperCase().indexOf("SCII")==-1)) /* user did not specify ASCII explicitly */
		  {
		    bDefaultAscii = true;
		  }
		 tempHostFile = tempHostFile + " " + options;
	}
	options = tempHostFile;
	// The first '$' anywhere in the command can be replaced, not only one in the host name.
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

	// bDefaultAscii means no ASCII option was given, so the data is binary unless UNICODE is set.
	// For example, "CRLF" alone is binary while "ASCII CRLF" is text.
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

    switch (state)
      {
      case 0: // startup
	// Clear is pressed and a pause taken before the local file is examined and the command typed.
	if (bSendClear) sendClear();

	myDelay();

	try {
	  
	  file = new File(localFile);
	  // A local file counts as pre-existing when it exists with data, or exists at all when NEW is
	  // given. NEW on such a file fails with ECL0255 before anything is opened. A missing or empty
	  // file without NEW is treated as new: APPEND is dropped, the file is created fresh, and a
	  // host cancel deletes it.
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
		    	// For a 100-byte file whose last byte is 0x1A, writing starts at offset 99 and
		    	// appendIndex is 99. If the last byte is anything else, writing starts at 100.
		    	long fLen = fAppendOut.length();
		    	if (fLen > 0)
		    	{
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
	      // The original PC code page is saved, and 864 is used during the transfer in two cases:
	      // when the Arabic session and PC file type test holds, or for code pages 1256 and 1089
	      // with Lam-Alef expansion on. The saved page is restored after the file is closed.
	      pcCodePage = currentCodePage.getPCCodePage();
	      if ((currentCodePage.IsArabic() && currentCodePage.getPCFileType())
		  || ( ((pcCodePage.equals("1256")) || (pcCodePage.equals("1089")))
								    && (currentCodePage.getLamAlefExpand())))
			  
	      {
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
	  // The ECLErr from the NEW check passes through unchanged. An unsupported Unicode encoding
	  // becomes ECL0264 naming UCS2 or UTF8, and any other failure to open the file becomes
	  // ECL0145.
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
		
	// Resets the state that DBCS download processing carries between buffers, so a byte held back
	// by an earlier transfer is not placed in front of this transfer's data.
	stateForProcessRecvData = 0;
	hasPendingByte = false;
	if (bXferDebug)
	  annunciate(10, "Sending: " + tempHostFile);

	// Transfer state 1 and the timer start before the command is typed. State 6 means waiting for
	// the host to open the download.
	ds.setHostTransferState(1);
	myTimer.startTimer();

	sendVmCommand(currentCommand);
	state = 6;

	try {
	  progressIndicator.XferNotifyEvent(new ECLXferEvent(this, 0L, hostFile, localFile, true));
	  if (bXferDebug)
	    annunciate(3, "Command sent to host, waiting for host to initiate download.");
	  // Returns once processDownloadData has handled the host's closing message, or on a cancel,
	  // an error or a timeout.
	  myWait();
	  Method = "getFile";
	} 
	catch (Exception e) {
	  e.printStackTrace();
	  logRASObj.logException(className + " :130", e);
	  bExceptionThrown = true;
	  throw new ECLErr(className + ":130", nls.getRASMsg("ECL0126", ":130"));
	}

	// Errors recorded by handlers: the local file is closed, the session returns to idle and an
	// ECLErr is thrown. ECL0126 uses pL as its insert.
	if (pE != null) {
	  bExceptionThrown = true;
	  try {
	    if (option_APPEND)
	      fAppendOut.close();
	    else
	      fout.close();
	  } catch (Exception e) {
	    logRASObj.logException(className + pL, e);
	  }
	  state = 0;
	  ds.setHostTransferState(0);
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
		  // The data is flushed and the file closed before the BIDI conversions below work on it.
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
	      // Restores the PC code page that was replaced by 864 above.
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
	
	// The checks run in this order: the completion event, then a timeout (ECL0142), then a failure
	// reported by the host. A cancel that is still pending skips all of them and throws ECL0148.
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
	    // A reason such as ECL0130 is used as the message key, while free host text, such as a
	    // canceled message, is wrapped in ECL0261.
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
    // The command starts as the transfer text and the host file. Options are appended below, and
    // the first '$' is adjusted at the end.
    String inSyntax = command + ' ' + hostFile;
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
      // In DBCS sessions, ASCII and JISCII are sent and set option_ASCII, NOSO only sets its flag,
      // SO is dropped, and every other token goes to the host. A token joined to '(', such as
      // "(ASCII", is split into " (" and "ASCII".
      StringTokenizer st = new StringTokenizer(options);
      while( st.hasMoreTokens() )
      {
        String next = st.nextToken();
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
      // With no ASCII or JISCII the upload is binary, and SO and NOSO handling is off.
      if (option_ASCII == false)
      {
        option_NOSO = false;
        option_SO = false;
        binType = 1;
      }

    }
    else
    {
      // In other sessions, SCII anywhere in the options selects a text upload, as in getFile.
      if (options.toUpperCase().indexOf("SCII")==-1)
      {
        binType = 1;
      }

      if( (binType == 0) && (currentCodePage.IsBIDIsession()) )
      {
    	  // For BIDI text uploads, the number after LRECL is parsed. "ASCII LRECL(80)" leaves
    	  // "(80)", which becomes "80" and then 80. If other options follow, as in "LRECL(80)
    	  // CRLF", parsing fails, the exception is ignored, and option_BIDI_LRECL keeps its
    	  // earlier value.
    	  int lrecl = (options.toUpperCase(Locale.US)).indexOf("LRECL");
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
    // Cancel flag, timer interval and listener are reset for each transfer.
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

    // Record numbers start at 1 for each upload.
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
        	  // Because && binds tighter than ||, the condition reads IsArabic() || ((1256 or
        	  // 1089) && Lam-Alef compression). Compression happens only when Lam-Alef compression
        	  // is on. The upload then reads "tmp.hod" in place of the original file, whose name
        	  // is kept in tempFile, and PC code page 864 is used until the upload ends.
        	  pcCodePage = currentCodePage.getPCCodePage();
        	  if(currentCodePage.IsArabic()
        	     || (pcCodePage.equals("1256") || pcCodePage.equals("1089"))
        	        && currentCodePage.getLamAlefCompress())
        	  {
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
        				  System.out.println("Error:Space is needed to upload file");
        				  throw new ECLErr(className+":280", nls.getRASMsg("ECL0126", ":280"));
        			  }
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
            // Unicode uploads use the Unicode reader. BIDI sessions use the seekable finBIDI so
            // that processSetCursorAndGet can re-read from the last CR. All other uploads use fin.
            fin = new XferFileInputUnicode(this.localFile,
                                            nonIbmTerminator,theSession.getCodePage(),unicodeType,xferSession,option_NOSO);
          }
          else {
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
          String enc = "UCS2";
          if (unicodeType == 1)
            enc = "UTF8";
          throw new ECLErr(className + ":115", nls.getRASMsg("ECL0264", enc));
        }
        catch( Exception e )
        {
          // A missing file is logged without a stack trace. Every open failure other than an
          // unsupported encoding becomes ECL0144.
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
        // State 7 means waiting for the host to open the upload. The command is typed before the
        // file length is checked.
        state = 7;
        ds.setHostTransferState(1);
        myTimer.startTimer();
       
        sendVmCommand(currentCommand);
        try
        {
          fileSize = (new File(this.localFile)).length();
          // An empty or missing file records ECL0149 without waiting, even though the command has
          // already been sent to the host.
          if( fileSize > 0 )
          {
        	// report the original file name when a compressed temporary file is sent
        	if(currentCodePage != null && bASCIItypeTransfer)
            {
        		// In an Arabic session with Lam-Alef compression on, the event names the original
        		// file from tempFile rather than the temporary file.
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
            // Returns once processDownloadData has handled the host's closing message, or on a
            // cancel, a local read error or a timeout.
            myWait();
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
        if( pE != null )
        {
          bExceptionThrown = true;
          // Unlike getFile, the message is built without pL as an insert.
          throw new ECLErr(className + pL, nls.getRASMsg(pE) );
        }
        myTimer.cancelTimer();
        try
        {
          // Closes whichever reader was opened. In Arabic sessions that used compression, the
          // temporary file is deleted and the real name and PC code page are restored.
          if(currentCodePage.IsBIDIsession())
        	  finBIDI.close();
          else
        	  fin.close();
          // remove the temporary compressed file and restore the PC code page
          if(currentCodePage.IsArabic() )
          {
        	  if( LamAlefHandle )
        	  {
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
       	  fileSize = -1;
       	  
          bUploading = false;
          state = 0;
          ds.setHostTransferState(0);

          if( bAnnunciateException == true )
          {
            bExceptionThrown = true;
            // ECL0126, set for an unrecognised host message, is thrown with location :97 as its
            // insert. Other ECL keys are used directly, and free text is wrapped in ECL0261.
            if( sReasonTerminated.equals ("ECL0126") )
            {
              throw new ECLErr(className+":97", nls.getRASMsg("ECL0126",":97"));
            }
            if( sReasonTerminated.indexOf("ECL")==0 &&
                sReasonTerminated.length() == 7 )
            {
              throw new ECLErr(className+":97", nls.getRASMsg(sReasonTerminated));
            }
            throw new ECLErr(className+":97", nls.getRASMsg("ECL0261", sReasonTerminated) );

          }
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
    // Marks the cancel for the handlers; what else happens depends on how far the transfer has
    // got.
    bCancelRequested = true;
    int length=0;
    switch( state )
    {
      case 6:     // downloading data
      {
        // In state 6 the host has not yet opened the download. A file this transfer created is
        // deleted, and control then falls into the next case, which also wakes the waiting caller.
        if( bDownloading && !bLocalFilePreExisted )
        {
          deleteLocalFile();
        }
      }
      case 7:     // uploading data
      {
        // Wakes a thread waiting on this object's monitor, then clears the cancel flag again.
        synchronized( this )
        {
          notify();
        }
        bCancelRequested = false;
        break;
      }
      case 8:
      {
        // In state 8 the next get is answered with rb_ErrorResponse set up for an upload, with
        // bytes 4 and 8 set to 0x45 and 0x02.
        rb_ErrorResponse[4] = (byte)0x45;
        rb_ErrorResponse[8] = (byte)0x02;
        break;
      }
      case 12:
      {
        // In state 12 the next data buffer is answered with rb_ErrorResponse set up for a download
        // instead of an acknowledgement.
        rb_ErrorResponse[4] = (byte)0x47;
        rb_ErrorResponse[8] = (byte)0x47;
        break;
      }
      default:
      {
        break;
      }
    }
    
    // The timer is restarted in every case, so a host that never answers still ends the wait with
    // a timeout.
    myTimer.startTimer();

    // This trace line is written even when debugging is off.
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
    // The list starts empty. hftpDirectoryInfo is created by the first accepted entry, so it stays
    // null when no line qualifies.
    directoryVector.trimToSize();

    if( bXferDebug ) {
      annunciate(10,
                 "The directoryVector  size is: " + directoryVector.size());
    }

    for( int index=0; index< directoryVector.size(); index++)
    {
      sLine = (String)directoryVector.elementAt(index);

      if( bXferDebug ) {
        annunciate(10,
                   "Processing element # " + index + " " + sLine );
      }

      // A CMS line qualifies when it has exactly nine space-separated tokens, a third token two
      // characters long, a time with three ':'-separated parts, and a date with three
      // '/'-separated parts. Rows with any other token count, such as blank rows, are skipped.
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

        if( s.countTokens() != 3)
          continue;

        //creation date check

        StringTokenizer d = new StringTokenizer(sFileDate,"/");

        if( d.countTokens() != 3)
          continue;

        // A record size or record count that is not a number makes createNewCmsDirectoryEntry
        // throw NumberFormatException, which NotifyEvent reports as ECL0126 at :23.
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

      // A line with fewer than two dot-separated parts is rejected, and the loop also rejects the
      // line if any part it reads is longer than eight characters.
      StringTokenizer st = new StringTokenizer(sLine,".");

      boolean validFile = true;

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
        // The trimmed line must contain no space, and its first qualifier is removed. So "
        // USERID.PROJ.DATA" becomes the entry "PROJ.DATA" with size 0.
        String next = sLine.trim();
        if(next.indexOf(' ') == -1) {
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
      // Padding to eight characters keeps the columns aligned: "PROFILE", "EXEC" and "A1" give the
      // name "PROFILE  EXEC     A1". Names longer than eight characters are kept whole.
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

    // The size is the record length times the record count, for example 80 * 25 = 2000. The values
    // go through Long.valueOf, so text that is not a number throws NumberFormatException.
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

    // TSO entries are created with size 0.
    FileTransferFileObject dirEntry = new FileTransferFileObject(filename,0);

    // that's it. add this new directory object to our vector.

    hftpDirectoryInfo.addElement(dirEntry);
  }

    /**
     * Collects one inbound structured field, possibly across several calls, and then dispatches
     * it. It copies the values from b[m] up to b[length - 1], at most len of them, and drops any
     * bytes past the end of receivedData. If the input runs out while len is still above zero, the
     * field is incomplete: receivedIndex is kept and length + len is returned. Otherwise the field
     * is matched and m, the index just after it, is returned.
     */
    public int acceptData(short[] b, int len, int m, int length) {
        if (bXferDebug) {
            Method = "acceptData";
            annunciate(10, "ENTRY");
        }

        while (len > 0 && m < length) {
            if (receivedIndex < receivedData.length) {
                receivedData[receivedIndex] = (byte) (b[m] & 255);
                receivedIndex++;
            }
            len--;
            m++;
        }

        if (len > 0) {
            return length + len;
        }

        // The header is rebuilt from what was collected. Byte 2 becomes 208 (0xD0, the value every
        // sf_ template holds there), and bytes 0 and 1 become receivedIndex, high byte first. A
        // 32-byte field gives receivedIndex 35, which is 0x00 0x23 and the length of the 35-byte
        // open templates.
        receivedData[2] = (byte) 208;
        receivedData[1] = (byte) (receivedIndex & 255);
        receivedData[0] = (byte) ((receivedIndex >> 8) & 255);

        // The first template that matches wins, so the order of these tests matters. SetCursor and
        // InsertRequest are recognised but only traced, and a field that matches nothing is
        // ignored.
        if (structuredFieldIs(sf_OpenForDownload, receivedData,
                lengthOpenForDownload)) {
            if (bXferDebug)
                annunciate(1, "wsf is OpenForDownload");

            // Each field that is acted on stops the host-response timer, and the handler restarts
            // it when it sends its reply.
            myTimer.cancelTimer();
            processOpen4DL();
        } else if (structuredFieldIs(sf_OpenForDownloadWithSize, receivedData,
                lengthOpenForDownloadWithSize)) {
            if (bXferDebug)
                annunciate(1, "wsf is OpenForDownloadWithSize");

            myTimer.cancelTimer();
            processOpen4DL();
        } else if (structuredFieldIs(sf_OpenForUpload, receivedData,
                lengthOpenForUpload)) {
            if (bXferDebug)
                annunciate(1, "wsf is OpenForUpload");

            myTimer.cancelTimer();
            processOpen4Upload();
        } else if (structuredFieldIs(sf_OpenForUploadWithSize, receivedData,
                lengthOpenForUploadWithSize)) {
            if (bXferDebug)
                annunciate(1, "wsf is OpenForUploadWithSize");

            myTimer.cancelTimer();
            processOpen4UploadWithSize();
        } else if (structuredFieldIs(sf_OpenForMessage, receivedData,
                lengthOpenForMessage)) {
            if (bXferDebug)
                annunciate(1, "wsf is OpenForMessage");

            myTimer.cancelTimer();
            processOpen4Msg();
        } else if (structuredFieldIs(sf_SetCursor, receivedData,
                lengthSetCursor)) {
            if (bXferDebug)
                annunciate(1, "wsf is SetCursor");
        } else if (structuredFieldIs(sf_AndGet, receivedData, lengthAndGet)) {
            if (bXferDebug)
                annunciate(1, "wsf is AndGet");

            myTimer.cancelTimer();
            processSetCursorAndGet();
        } else if (structuredFieldIs(sf_InsertRequest, receivedData,
                lengthInsertRequest)) {
            if (bXferDebug)
                annunciate(1, "wsf is InsertRequest");
        }  // end of Insert Request
        else if (structuredFieldIs(sf_DownloadDataBufferHead, receivedData,
                lengthDownloadDataBufferHead)) {
            myTimer.cancelTimer();

            if (bXferDebug)
                annunciate(1, "wsf is DownloadDataBufferHeader");

            processDownloadData();
        }  // end of DownloadDataBufferHeader
        else if (structuredFieldIs(sf_CloseRequest, receivedData,
                lengthCloseRequest)) {
            myTimer.cancelTimer();

            if (bXferDebug)
                annunciate(1, "wsf is CloseRequest");

            processCloseRequest();
        }  // end of CLOSEREQUEST
        else if (bXferDebug)
            annunciate(1, "wsf was not for Hftp");

        /*
         * Reset the current index to just past the three header bytes
         * of the received data.
         */
        receivedIndex = 3;

        return m;
    }

    private void processRPQuery() {
        if (bXferDebug) {
            Method = "processRPQuery";
            annunciate(1, "ENTRY");
        }

        myTimer.cancelTimer();

        // Moves from 4 to 6 for a download and from 5 to 7 for an upload.
        switch (state) {
            case 4:
                state = 6;

                if (bXferDebug)
                    annunciate(1, "EXIT");

                break;

            case 5:
                state = 7;

                if (bXferDebug)
                    annunciate(1, "EXIT");

                break;

            default:
                unexpectedCall();
        }
    }

    private void processOpen4DL() {
        if (bXferDebug) {
            Method = "processOpen4DL";
            annunciate(1, "ENTRY");
        }

        switch (state) {
            case 6:
                // The timer restarts before the acknowledgement so that the wait for the first
                // data buffer is bounded; state 12 then accepts data.
                myTimer.startTimer();
                ds.send(rb_OpenAcknowledgement, lengthOpenAcknowledgement);
                state = 12;

                if (bXferDebug)
                    annunciate(1, "EXIT");

                break;

            default:
                unexpectedCall();
        }
    }

    private void processOpen4Upload() {
        setTraceLevel();

        if (bXferDebug) {
            Method = "processOpen4Upload";
            annunciate(5, "ENTRY");
        }

        switch (state) {
            case 7:
                // When the open carries no size, the data size follows the reported MTU: 2500
                // gives 2497 and a buffer of 2547 bytes.
                uploadDataSize = theSession.bmtuSizeReported - 3;
                uploadBufferSize = uploadDataSize + 50;
                myTimer.startTimer();
                ds.send(rb_OpenAcknowledgement, lengthOpenAcknowledgement);
                state = 8;

                if (bXferDebug)
                    annunciate(1, "EXIT");

                break;

            default:
                unexpectedCall();
        }
    }

    private void processOpen4UploadWithSize() {
        if (bXferDebug) {
            Method = "processOpen4UploadWithSize";
            annunciate(1, "ENTRY");
        }

        /*
         * Get the upload data size from the structured field and
         * set the upload buffer size.
         */
        uploadDataSize = convertTwoByteToShort(30) + 16; // get the data size from the wsf, then add 16
        if (bXferDebug)
            annunciate(3,
                    "Upload data size + 16 is: " + Integer.toHexString(uploadDataSize));

        uploadBufferSize = uploadDataSize + 50;

        switch (state) {
            case 7:
                myTimer.startTimer();
                ds.send(rb_OpenAcknowledgement, lengthOpenAcknowledgement);
                state = 8;

                if (bXferDebug)
                    annunciate(1, "EXIT");

                break;

            default:
                unexpectedCall();
        }
    }

    public String getErrorMessage(Exception e) {
        // Ignores its argument and returns the last termination reason, which stays empty until a
        // host message sets it.
        return sReasonTerminated;
    }

    private int boundedFieldLength(int len, int offset) {
        // Keeps a length taken from the header within the bytes actually held after offset. A
        // claimed 2000 with receivedIndex 1500 and offset 10 gives 1490, and a negative result
        // becomes 0.
        return Math.max(0, Math.min(len, receivedIndex - offset));
    }

    private void processDownloadData() {
        int len = 0;

        if (bXferDebug) {
            Method = "processDownloadData";
            annunciate(1, "ENTRY");
        }

        boolean bNotifyAll = false;
        ++buffersTransferred;

        // Every hundredth buffer triggers a garbage collection.
        if ((buffersTransferred % 100) == 0) {
            annunciate(3, "Garbage collection initiated");
            System.gc();
        }

        switch (state) {
            case 12:

                // The two bytes at offset 8 count five header bytes as well as the data. A value
                // of 260 therefore means 255 data bytes, at offsets 10 to 264.
                len =
                        convertTwoByteToShort(8 /*structuredFieldOffset*/);
                len -= 5;                        //length of the remaining elements of this WSF
                len = boundedFieldLength(len, 10);
                if (bXferDebug)
                    annunciate(3, "Data field length = " + len);

                bytesTransferred += len;

                progressIndicator.XferNotifyEvent(new ECLXferEvent(this,
                        bytesTransferred, hostFile, localFile, true));

                try {
                    // SBCS and Hex Mode would not enter into this condition
                    if (currentCodePage.IsDBCSsession() && !option_UNICODE) {
                        // we need to discern whether ascii or binary download
                        if (bASCIItypeTransfer) {
                            // need to do DBCS conversion
                            if (hasPendingByte) {
                                // A byte carried over from the previous buffer is placed at offset
                                // 9, just before this buffer's data, and processing starts there
                                // with one extra byte.
                                hasPendingByte = false;
                                receivedData[9] = pendingByte;
                                doDBCSDownLoadDataProcess(receivedData, 9,
                                        len + 1);
                            } else {
                                doDBCSDownLoadDataProcess(receivedData, 10,
                                        len);
                            }
                        } else {
                            // store binary file
                            if (option_APPEND) {
                                // Binary DBCS data is written unchanged.
                                fAppendOut.write(receivedData, 10, len);
                            } else {
                                fout.write(receivedData, 10, len);
                            }
                        }
                    } else {
                        // convert this from host to ascii
                        // if CP is Arabic the EOF character differs
                        if ((currentCodePage != null) && bASCIItypeTransfer &&
                                !option_UNICODE) {
                            // The data is converted to the PC code page in place. Afterwards the
                            // last data byte, at offset 9 + len, is checked; with 100 data bytes
                            // that is offset 109. If it is the EOF byte (0x1a, or 0x1c in Arabic
                            // sessions) and removal is on, len drops by one so the byte is not
                            // written.
                            currentCodePage.convBuffH2P(receivedData, 10,
                                    len);

                            if ((((receivedData[9 + len] == 0x1a) &&
                                    !currentCodePage.IsArabic()) ||
                                    (currentCodePage.IsArabic() &&
                                            (receivedData[9 + len] ==
                                                    0x1c)))
                                    &&
                                    bRemoveEOFChar)
                            {
                                --len; //remove the EOF character
                            }
                        }

                        if (option_APPEND) {
                            fAppendOut.write(receivedData, 10, len);
                        } else {
                            fout.write(receivedData, 10, len);
                        }
                    }
                } catch (IOException e) {
                    // A local write failure records ECL0147 at :170 and answers the host with
                    // rb_ErrorResponse set up for a download. The state is left at 0 and no
                    // acknowledgement is sent.
                    e.printStackTrace();

                    if (bXferDebug)
                        annunciate(1,
                                "Exception caught while writing to local filesystem");

                    logRASObj.logMessage(this.className + " :170",
                            3,
                            nls.get("ECL0147", " :170"));

                    logRASObj.logException(this.className + " :170", e);
                    pE = "ECL0147";
                    pL = " :170";
                    rb_ErrorResponse[4] = 0x47;
                    rb_ErrorResponse[8] = 0x47;

                    if (bXferDebug)
                        annunciate(1,
                                "Sending error response to host-- exception on Local File System");

                    ds.send(rb_ErrorResponse, lengthErrorResponse);
                    state = 0;
                    return;
                }

                ++receivedRecordCount;
                long n = receivedRecordCount;

                // The record count goes into the acknowledgement high byte first, so a count of
                // 300 gives 00 00 01 2C. A count byte of 0xFF is doubled by doubleFoxFoxAndSend.
                if (!bCancelRequested) {
                    // store the record number in the acknowledgement, big-endian
                    rb_DataAcknowledgement[dataAckRecordNumberOffset +
                            3] = (byte) (0xFFL & n);
                    n >>= 8;
                    rb_DataAcknowledgement[dataAckRecordNumberOffset + 2] =
                            (byte) (0xFFL & n);
                    n >>= 8;
                    rb_DataAcknowledgement[dataAckRecordNumberOffset + 1] =
                            (byte) (0xFFL & n);
                    n >>= 8;
                    rb_DataAcknowledgement[dataAckRecordNumberOffset] =
                            (byte) (0xFFL & n);

                    if (bXferDebug)
                        annunciate(10,
                                "Sending DataAcknowledgement");

                    myTimer.startTimer();
                    doubleFoxFoxAndSend(rb_DataAcknowledgement,
                            lengthDataAcknowledgement);
                } else {
                    // A cancel turns the answer to this buffer into rb_ErrorResponse, as set up by
                    // cancelTransfer.
                    annunciate(1, "Download cancel ERROR RESPONSE sent");
                    myTimer.startTimer();
                    ds.send(rb_ErrorResponse, lengthErrorResponse);
                }

                break;

            // In state 16 the field is the host's closing message, not file data.
            case 16:
                len =
                        convertTwoByteToShort(8 /*structuredFieldOffset*/);
                len -= 5;                        //length of the remaining elements of this WSF
                // The message bytes start at offset 10, right after the ten-byte download head.
                len = boundedFieldLength(len, lengthDownloadDataBufferHead);
                if (bXferDebug)
                    annunciate(1, "Message field length = " + len);

                ++receivedRecordCount;
                n = receivedRecordCount;

                // store the record number in the acknowledgement, big-endian
                rb_DataAcknowledgement[dataAckRecordNumberOffset +
                        3] = (byte) (0xFFL & n);
                n >>= 8;
                rb_DataAcknowledgement[dataAckRecordNumberOffset + 2] =
                        (byte) (0xFFL & n);
                n >>= 8;
                rb_DataAcknowledgement[dataAckRecordNumberOffset + 1] =
                        (byte) (0xFFL & n);
                n >>= 8;
                rb_DataAcknowledgement[dataAckRecordNumberOffset] =
                        (byte) (0xFFL & n);

                //Print the message
                String hostMessageBuffer = "";

                for (int i = lengthDownloadDataBufferHead;
                        i <= (lengthDownloadDataBufferHead + len - 1); i++) {
                    char hostMessageCharacter;
                    short hostByte;                        //change the negative bytes to be positive
                    // Each byte becomes the char with the same unsigned value, with no code page
                    // conversion; for example, 0xC1 becomes U+00C1.
                    hostByte = (short) receivedData[i];

                    if (hostByte < 0) {
                        hostByte += 256;
                    }

                    hostMessageCharacter = (char) hostByte;
                    hostMessageBuffer += hostMessageCharacter;
                }

                annunciate(1, "The message received: " + hostMessageBuffer);

                //Check the host message for a completion or error code
                sReasonTerminated = hostMessageBuffer;
                bNotifyAll = true;

                // The success texts are tested first. Every test except INW0001I uses > 0, so the
                // text must not start at position 0. Recognised failures set state 0, transfer
                // state 0 and bAnnunciateException, and most of them also store a message key in
                // sReasonTerminated. Text that is not recognised gives ECL0126.
                if ((hostMessageBuffer.indexOf("RANS03") > 0) ||
                        (hostMessageBuffer.indexOf("RANS04") > 0) ||
                        (hostMessageBuffer.indexOf("INW0001I") >= 0)) {
                    state = 0;

                    if (bXferDebug)
                        annunciate(10, "File transfer completed.");

                    ds.setHostTransferState(0);
                    bAnnunciateException = false;
                } else if (hostMessageBuffer.indexOf("canceled") > 0) {

                    // Set status to idle so that we can start another transfer
                    state = 0;

                    if (bXferDebug)
                        annunciate(10,
                                "File transfer canceled by the host--> " +
                                        hostMessageBuffer);

                    ds.setHostTransferState(0);
                    bAnnunciateException = true;

                    // An upload refused with RANS28 and a "NEW " option maps to ECL0253. Any other
                    // cancel keeps the host text, with '$' replaced by '.'.
                    if ((hostMessageBuffer.indexOf("RANS28") > 0) &&
                            (hostMessageBuffer.indexOf("NEW ") > 0) &&
                            bUploading) {
                        sReasonTerminated = "ECL0253";
                    } else {
                        sReasonTerminated = hostMessageBuffer;
                        sReasonTerminated =
                                sReasonTerminated.replace('$', '.');
                    }

                    // A download target that this transfer created is deleted.
                    if (bDownloading &&
                            !bLocalFilePreExisted) {
                        deleteLocalFile();
                    }
                } else if (hostMessageBuffer.indexOf("RANS15") > 0) {
                    state = 0;
                    ds.setHostTransferState(0);
                    bAnnunciateException = true;
                    logRASObj.logMessage(this.className + " M01",
                            3,
                            nls.get("ECL0130"));

                    sReasonTerminated = "ECL0130";
                } else if (hostMessageBuffer.indexOf("RANS16") > 0) {
                    state = 0;
                    ds.setHostTransferState(0);
                    bAnnunciateException = true;
                    logRASObj.logMessage(this.className + " M02",
                            3,
                            nls.get("ECL0131"));

                    sReasonTerminated = "ECL0131";
                } else if (hostMessageBuffer.indexOf("RANS18") > 0) {
                    state = 0;
                    ds.setHostTransferState(0);
                    bAnnunciateException = true;
                    logRASObj.logMessage(this.className + " M03",
                            3,
                            nls.get("ECL0134"));

                    sReasonTerminated = "ECL0134";
                } else if (hostMessageBuffer.indexOf("RANS19") > 0) {
                    state = 0;
                    ds.setHostTransferState(0);
                    bAnnunciateException = true;
                    logRASObj.logMessage(this.className + " M04",
                            3,
                            nls.get("ECL0135"));

                    sReasonTerminated = "ECL0135";
                } else if ((hostMessageBuffer.indexOf("RANS28") > 0) |
                        (hostMessageBuffer.indexOf("RANS29") > 0) |
                        (hostMessageBuffer.indexOf("RANS30") > 0)) {
                    state = 0;
                    ds.setHostTransferState(0);
                    bAnnunciateException = true;
                    logRASObj.logMessage(this.className + " M05",
                            3,
                            nls.get("ECL0134"));

                    sReasonTerminated = "ECL0134";
                } else if (hostMessageBuffer.indexOf("RANS99") > 0) {
                    state = 0;
                    ds.setHostTransferState(0);
                    bAnnunciateException = true;
                    logRASObj.logMessage(this.className + " M06",
                            3,
                            nls.get("ECL0141"));

                    sReasonTerminated = "ECL0141";
                } else if (hostMessageBuffer.indexOf("RANS13") > 0) {
                    state = 0;
                    ds.setHostTransferState(0);
                    bAnnunciateException = true;
                    logRASObj.logMessage(this.className + " M07",
                            3,
                            nls.get("ECL0128"));

                    sReasonTerminated = "ECL0128";
                } else if (hostMessageBuffer.indexOf("RANS17") > 0) {
                    state = 0;
                    ds.setHostTransferState(0);
                    bAnnunciateException = true;
                    logRASObj.logMessage(this.className + " M08",
                            3,
                            nls.get("ECL0132"));

                    sReasonTerminated = "ECL0134";
                } else if ((hostMessageBuffer.indexOf("RANS31") > 0) |
                        (hostMessageBuffer.indexOf("RANS32") > 0)) {
                    state = 0;
                    ds.setHostTransferState(0);
                    bAnnunciateException = true;
                    logRASObj.logMessage(this.className + " M09",
                            3,
                            nls.get("ECL0134"));

                    sReasonTerminated = "ECL0134";
                } else if (hostMessageBuffer.indexOf("RANS33") > 0) {
                    state = 0;
                    ds.setHostTransferState(0);
                    bAnnunciateException = true;
                    logRASObj.logMessage(this.className + " M10",
                            3,
                            nls.get("ECL0136"));

                    sReasonTerminated = "ECL0136";
                }
                else if (hostMessageBuffer.indexOf("RANS40") > 0) {
                    state = 0;
                    ds.setHostTransferState(0);
                    bAnnunciateException = true;
                    logRASObj.logMessage(this.className + " M11",
                            3,
                            nls.get("ECL0132"));

                    sReasonTerminated = "ECL0132";
                }
                // this is an unrecognized host message
                else {
                    if (bXferDebug)
                        annunciate(1,
                                "An unrecognized termination message was received from the host.");

                    if (bXferDebug)
                        annunciate(1, "Message: " + hostMessageBuffer);

                    state = 0;
                    ds.setHostTransferState(0);
                    bAnnunciateException = true;
                    sReasonTerminated = "ECL0126";
                }

                if (bXferDebug)
                    annunciate(1, "Sending DataAcknowledgement");

                // Every closing message, whether success or failure, is acknowledged before the
                // caller is woken.
                doubleFoxFoxAndSend(rb_DataAcknowledgement,
                        lengthDataAcknowledgement);
                break;

            default:
                unexpectedCall();
        }

        // tell the world if we need to
        if (bNotifyAll) {
            if (bXferDebug)
                annunciate(10, "NOTIFY ALL IS BEING INITIATED");

            // Wakes getFile or putFile, which read sReasonTerminated and bAnnunciateException to
            // decide their result.
            state = 0;
            myNotify();
            bNotifyAll = false;
        }

        if (bXferDebug)
            annunciate(1, "EXIT");
    }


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
            if (++buffersTransferred % 100 == 0){
               this.annunciate(3, "Garbage collection initiated");
               System.gc();
            }

            // A pending cancel answers this get with rb_ErrorResponse set up for an upload, and
            // nothing is read.
            if(bCancelRequested)	// from host
            {
               myTimer.startTimer();
               ds.send(rb_ErrorResponse, lengthErrorResponse);
               this.annunciate(1, "Upload cancel sent to host");
               break;   // leave now!!!!
            }

            // Header layout: offset 0 is fixed, offsets 1 and 2 hold the total length, 3 to 7 are
            // fixed, 8 to 11 hold the record number, 12 to 14 are fixed, and 15 and 16 hold the
            // data length. The 0x11 bytes are placeholders that are overwritten once the data
            // length is known.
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
               // Data starts at offset 17. The room for data is uploadDataSize - 16, which is 2481
               // bytes when uploadDataSize is 2497, and the DBCS reader is asked for 4 bytes
               // fewer.
               int dataStart = dataBuffer_Position + 1;

               // NOTE: doDBCSUpLoadDataProcess provides protection for -1 & 0!!!
               if (   (currentCodePage.IsDBCSsession())
        	   		  && (bASCIItypeTransfer)
        	   		  && (!option_UNICODE))
               {
                  // The DBCS path reads and converts the data in one call.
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
							// dataBuffer[inbyte + 16] is data byte inbyte - 1, so the scan walks
							// back from the last byte read to the last CR (13). For example, with
							// 10 bytes read and a CR as data byte 6, inbyte stops at 7 and the
							// count becomes 7 and then 6, excluding the CR. If no CR is found, the
							// count stays unchanged.
							while ((dataBuffer[inbyte + dataBuffer_Position] != 13) && (inbyte > 0))
								inbyte = inbyte - 1;

							if (inbyte > 1) local_bytesRead_var = inbyte;

							if ((local_bytesRead_var > 1) && (dataBuffer[local_bytesRead_var + dataBuffer_Position] == 13))
								local_bytesRead_var = local_bytesRead_var - 1;
						}
					}

					if(local_bytesRead_var > 0)
					{
					    // the caller needs to know the overall progress of the transfer
						dataBytesSent += local_bytesRead_var;

						// Seeking to dataBytesSent makes the next read start just after the kept
						// bytes, that is at the CR, so nothing that was cut off is lost.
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
							// The rebuilt header plus the records can outgrow uploadBufferSize; in
							// that case a larger array is allocated.
							if (header.length() + records.length() > dataBuffer.length)
								dataBuffer = new byte[header.length() + records.length()];
							System.arraycopy(header.getBytes(pcCodePage), 0, dataBuffer, 0, header.length());
							System.arraycopy(records.getBytes(pcCodePage), 0, dataBuffer, dataStart, records.length());
							// This is the number of bytes that splitting into LRECL records added.
							// The read count and bytesTransferred grow by it, so the lengths
							// written below cover the larger block; dataBytesSent stays the file position.
							int addedBytes = header.length() + records.length() - local_bytesRead_var - dataStart;
							local_bytesRead_var += addedBytes;
							bytesTransferred += addedBytes;
						}

      					// Converts the data bytes to the host code page in place. Binary and
      					// Unicode uploads send the bytes as read.
      					currentCodePage.convBuffP2H( dataBuffer,
                         	 	 	 	 	 	    dataStart,
                         		 					local_bytesRead_var);
               		}

               }

            }
      		catch(IOException e)
      		{
         		// A local read failure records ECL0146 at :180 and rejects the get with
         		// rb_ErrorResponse set up for an upload. The state returns to idle and putFile is
         		// woken so that it throws.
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
               // A count of 0 means end of file and a count below 0 means an error. Both send the
               // end-of-file response and move to state 14 to wait for the host's close.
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
            // The lengths follow from the last used index. With 100 data bytes the last index is
            // 116, so bytes 1 and 2 hold 116 (0x00 0x74) and the data length field holds 116 - 11
            // = 105 (0x00 0x69). 117 bytes are sent before escaping.
            dataBuffer[byte_Index + 1] = (byte) (responseLength & 0xFF);
            dataBuffer[byte_Index]     = (byte) ((responseLength >> 8) & 0xFF);

            // data length (total minus the 11 bytes before it)
            responseLength = dataBuffer_Position - 11;
            dataBuffer[cursorAndAttribLength + 1] = (byte) (responseLength & 0xFF);
            dataBuffer[cursorAndAttribLength]     = (byte) ((responseLength >> 8) & 0xFF);

            // for the record numbering section (gets incremented at the end)
            recordNumber = uploadRecordNumber;
            // The record number fills offsets 8 to 11, with the lowest byte at offset 11; record
            // 258 gives 00 00 01 02.
            for (int l=(recordNumber_Position + 3); l >= recordNumber_Position; l--)
            {
               dataBuffer[l] = (byte) (recordNumber & 0xFF);
               recordNumber = recordNumber >> 8;
            }

            myTimer.startTimer();
            // effect the actual file transfer here
            doubleFoxFoxAndSend(dataBuffer, (dataBuffer_Position + 1));
            uploadRecordNumber++;
            if (bXferDebug) this.annunciate(10, "Sent data to host");

            if (bXferDebug) this.annunciate(10, "EXIT");
            break;

         // State 19 answers a further get after end of file. A cancel sends rb_ErrorResponse and
         // clears the flag; otherwise the end-of-file response is sent again and the state becomes
         // 14.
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

   public void resendInboundDataBufferToHost(){

      // Sends the saved buffer again as it is; it was already escaped, so it is not escaped twice.
      ds.send(savedUploadBuffer, savedBufferLength);

   }

//--------------------------------------------------------------------------
   //-----------------------------------
   private void processCloseRequest()
   //-----------------------------------
   {
      // EOF bytes for the append check: 26 normally and 28 in Arabic sessions.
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
         // Closing an upload, whether during the gets or after end of file: the close is
         // acknowledged and the handler waits for the host's message.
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
			  		  // readByte leaves the file pointer at the end, so a restored EOF byte is
			  		  // appended after the last byte. It is written only when the file does not
			  		  // already end in an EOF byte, an EOF byte was overwritten when appending
			  		  // began, and removal is off.
			  		  long  length  = fAppendOut.length();
			  		  if (length > 0)
			  		  {
			  		  	  fAppendOut.seek(length-1);
			  		  	  byte seebyte = fAppendOut.readByte();

			  		  	  if ((seebyte != (byte)26 && !(currentCodePage.IsArabic()))
			  		  	  || ((currentCodePage.IsArabic()) && (seebyte != (byte)28)))
			  		  	  {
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
								fAppendOut.seek(length-1);
			  		  	  }
          		  	  }
              }

            // The close acknowledgement goes out here once the append file work succeeds. An
            // exception there records an error and the acknowledgement is sent by the handler.
            myTimer.startTimer();
            ds.send(rb_CloseAcknowledgement, lengthCloseAcknowledgement);

            state = 15;   // wherever we are, the close means we are in closed state
            break;

         // Any other state ignores a close.
         default:
            break;   // leave immediately
      }//end switch

      }
      catch (Exception e)
      {
          // An I/O failure in the append handling records ECL0147 at :120. The acknowledgement is
          // still sent and the state still becomes 15.
          logRASObj.logException(className + " :120", e);
          bExceptionThrown = true;
          pE = "ECL0147";
          pL = " :120";
          myTimer.startTimer();
          ds.send(rb_CloseAcknowledgement, lengthCloseAcknowledgement);
          state = 15;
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
         // A message open is expected in state 15, but any state moves on to 16 after tracing.
         case 15:
            break;

         default:
            unexpectedCall();
            if (bXferDebug) this.annunciate(10, "The message may indicate an error occurred." );
            break;
      }

      // regardless of send or receive
      receivedRecordCount = 0;
      // Message acknowledgements are numbered from 1 again.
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

	private int doBIDICompress() throws IOException{

		int rtnValue = 0;

		// Chooses the Compress arguments from the PC file type. When getPCFileType() is false and
		// the code page is 1256 or 1089, it uses record length 0 and the negated orientation flag.
		// When it is false for other code pages, it uses 0 and true. When it is true, it uses
		// option_BIDI_LRECL and true.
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
		  // A size equal to the current one keeps the current buffer. Otherwise the size is
		  // clamped, so 100 becomes 256 and 40000 becomes 32767, and receivedData is replaced by
		  // an empty buffer of size + 3. bmtuSizeReported is not changed here.
		  if(bmtuSize == size)
			return;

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

	 	// Nothing is deleted when fout was never set.
	 	if(fout == null)	// the file was never opened
	 		return;

			// If we are run as an IE applet...
			if (ECLSession.getUseSecurityManager().equals("IE")){
					// The security-manager setting "IE" selects the variant that asserts file
					// permission first; any other setting uses deleteLocalFile_other.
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
				if(file != null){
					// The stream is closed before the delete. Every failure, including a refused
					// permission, is swallowed, so the file may remain.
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
					fout.close();

					if(file != null){
	    				try {
							// With the "NS" setting, write, read and delete privileges are enabled
							// through reflection before the delete. A failure there is printed and
							// the delete is still attempted, and any other exception is swallowed.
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

		// For host code pages 930, 1390 and 803 the name is upper-cased, so "my.data" becomes
		// "MY.DATA"; for other code pages it is unchanged.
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
