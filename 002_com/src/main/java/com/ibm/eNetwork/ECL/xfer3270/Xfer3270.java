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

/**
 * Per-session state for a 3270 file transfer. It takes presentation space notifications through
 * ECLPSNotify and pulls shared constants from HftpConstants and ECLConstants.
 */
public class Xfer3270 extends XferBase implements 
                                    Xfer3270Intf,
                                    ECLPSNotify,
                                    HftpConstants,
		                    ECLConstants

{


    final private static int BUFFER_SIZE = 4096;
    /**
     * The upload default of 2048 is half of BUFFER_SIZE. uploadBufferSize starts from this value.
     */
    final private static int DefaultUploadBufferSize = 2048;

      private final static int GarbageCollectionLimit =	 100; 		
    
   // transfer modes
   private static final int	Inactive = 0;
   /**
    * Mode holds one of these three values and starts at Inactive.
    */
   private static final int	Uploading = 1;
   private static final int	Downloading = 2;

   private static final String ENTRY = "ENTRY";
   private static final String EXIT = "EXIT";

   private Vector MORE;
   private Vector READY;
  
       /**
        * getClass() reports the runtime class, so a subclass instance records the subclass name
        * here, not Xfer3270.
        */
       private String className = getClass().getName();

private String sReasonTerminated = "";
private Vector directoryVector;         // Getting the host directory
private Vector iceBox;
private boolean GettingDirectoryData = false;  // getting data for a file list from host

private boolean bSendClear = true;
private boolean bCancelRequested = false;
private boolean bExceptionThrown = false;
private boolean bAnnunciateException = false;
private boolean bASCIItypeTransfer = false;
private boolean bRemoveEOFChar = false;
private boolean bPreserveAppendEOFChar = false;
private boolean bAppendEOFChar = false;

private boolean bDownloading = false;   // downloading file
private boolean bFirstDirEntry = true;  // first dir entry
private boolean bProcessingDirectoryData = false;
private boolean bUploading = false;      // uploading file

private byte EOF = 4;
private byte[] uploadDataBuffer;
private byte[] savedUploadBuffer;
private byte[] receivedData;

private DS3270 ds;                      // TN3270E datastream interpreter

private ECLOIA oia;
private FileTransferHostDirectoryInterface
		     hostDirStatusIndicator;

private ECLPS ps;

/**
 * Starts at -1, which no real file length can equal.
 */
private long fileSize = -1;

private String ASCII;
private String EBCDIC;

private Vector hftpDirectoryInfo;

private static final int PS_BUFFER_LENGTH = 2500;
private static final int TEXT_PLANE = 1;

private int DirectoryLineLength = 73;
private int Mode  = Inactive;            // what is current active mode

private int buffersTransferred = 0;
private int bytesSent = 0;
private int dataAckRecordNumberOffset;
private int dataFieldLength = 0;         // most recent received data
private int notifyCount = 0;
private int receivedIndex;               // received index
private int testFileSize = 100000;
private int theCharacterIndex;
private int theHostEnvironment = 0;
private int theResidualLength = 1;
private int uploadBufferSize = DefaultUploadBufferSize;
private int uploadDataSize;              // size of upload buffer
private int wsfCount = 0;
private int savedBufferLength;           // bytes saved on upload

private long bytesTransferred = 0;
private long dataBytesSent = 0;
private long receivedRecordCount = 0;    // record count
private long uploadRecordNumber = 0;

private short errorCode;
private short requestType;

/**
 * Public, and 0 until something assigns it.
 */
public int TimeOutValue;

    
/**
 * Starts at 2500, the same figure as PS_BUFFER_LENGTH, and inside the 256..32767 bounds declared
 * below. Parsing a fixed literal cannot throw here.
 */
private int bmtuSize = Integer.parseInt("2500");

/**
 * 32767 equals Short.MAX_VALUE, the largest value a signed 16-bit quantity can hold.
 */
private static final int MAX_MTU_SIZE = Integer.parseInt("32767");
private static final int MIN_MTU_SIZE = Integer.parseInt("256");

/**
 * Starts null, so a transfer can run without a listener attached.
 */
public ECLXferListener progressIndicator = null;
private boolean bSkipNextReceivedOne;

private String pE = null;
private String pL = null;
private String thisLineOne;
private String previousLineOne;
private String currentCommand;
private String hostFile = null;
private String localFile = null;
private File file = null;
private boolean bLocalFilePreExisted = false;


// transfer states
private final static short Idle = 0;     // quiescent state
/**
 * Each state needs a distinct short value. The numbering skips 13, 17 and 18.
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

/**
 * OpenRequestType shares the value 0 with Idle, so request types and transfer states must not be
 * compared against each other.
 */
private final static short OpenRequestType = 0;
private final static short InsertRequestType = 0x47;
private final static short SetCursorRequestType = 0x45;
private final static short GetRequestType = 0x46;
private final static short CloseRequestType = 0x41;
/**
 * Error codes keep the low byte zero and put the value in the high byte, e.g. 0x2200 rather than
 * 0x22. This keeps them apart from the single-byte request types above.
 */
private final static short OpenFailedException = 0x0100;
private final static short ArrivalSequenceNotAllowed = 0x0200; 
private final static short CommandSyntaxError = 0x6000; 
private final static short OperationNotAuthorized = 0x3E00;
private final static short GetPastEndOfFile = 0x2200; 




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


private byte[] sf_OpenForDownload = new byte[35];
/**
 * The WithSize open variants hold 41 bytes against 35 for the plain ones, six more.
 */
private byte[] sf_OpenForDownloadWithSize = new byte[41];
private byte[] sf_OpenForUpload = new byte[35];
private byte[] sf_OpenForUploadWithSize = new byte[41];
private byte[] sf_OpenForMessage = new byte[35];
private byte[] sf_SetCursor = new byte[15];
private byte[] sf_AndGet = new byte[9];
private byte[] sf_InsertRequest = new byte[10];
private byte[] sf_DownloadDataBufferHead = new byte[10];
private byte[] sf_CloseRequest = new byte[5];
private byte[] sf_ReadPartitionWithQuery = new byte[5];


    private int lengthOpenForDownload;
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

private byte[] rb_OpenAcknowledgement = new byte[8];
private byte[] rb_DataAcknowledgement = new byte[14];
private byte[] rb_CloseAcknowledgement = new byte[15];
private byte[] rb_OpenFailedException = new byte[11];
private byte[] rb_OpenArrivalSequenceNotAllowed = new byte[11];
private byte[] rb_OpenCommandSyntaxError = new byte[11];
private byte[] rb_InsertArrivalSequenceNotAllowed = new byte[11];
private byte[] rb_InsertOperationNotAuthorized = new byte[11];
private byte[] rb_InsertCommandSyntaxError = new byte[11];
private byte[] rb_SetCursorArrivalSequenceNotAllowed = new byte[11];
private byte[] rb_SetCursorCommandSyntaxError = new byte[11];
private byte[] rb_GetArrivalSequenceNotAllowed = new byte[13];
private byte[] rb_GetPastEndOfFile = new byte[12];
private byte[] rb_GetCommandSyntaxError = new byte[11];
private byte[] rb_CloseCommandSyntaxError = new byte[11];
private byte[] rb_UploadDataBufferHeader = new byte[16];
private byte[] rb_eodFlag = new byte[2];
private byte[] rb_CmsListfile = new byte[40];
private byte[] rb_CmsFilelist = new byte[38];
private byte[] rb_ErrorResponse = new byte[12];
private byte[] rb_Clear = new byte[3];

    private int lengthOpenAcknowledgement;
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

private boolean option_BLANK = false;
private boolean option_UNICODE = false;

/**
 * A static constant may be used here even though it is declared further down, because statics are
 * set before any instance field. This defaults to UCS2.
 */
private int unicodeType = UNICODE_UCS2;
private int crlfBytes = 1;
	
	/**
	 * UTF-8 has two accepted spellings, with and without the hyphen.
	 */
	public static final String UNICODE_UCS2_STR = "UCS2";
	public static final String UNICODE_UTF8_STR = "UTF8";
	public static final String UNICODE_UTF_8_STR = "UTF-8";
	public static final int UNICODE_UCS2 = 0;
	public static final int UNICODE_UTF8 = 1;

private long appendIndex = 0;

    //  handle Bi-DI processing
private boolean LamAlefHandle = false;
private String pcCodePage = "";
    
private String tempFile = "tmp.hod";

private XferRandomAccessFile finBIDI = null;
public int bytesRead = 0;
public int option_BIDI_LRECL = 0;

}
