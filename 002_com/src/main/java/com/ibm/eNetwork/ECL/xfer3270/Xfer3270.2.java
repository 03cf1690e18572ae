package com.ibm.eNetwork.ECL.xfer3270;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import java.net.URL;

/**
 * 
 * File Transfer Transmission Protocol Implementation.
 */

public class Xfer3270 extends XferBase implements Xfer3270Intf, ECLPSNotify,
		HftpConstants, ECLConstants {

	/*
	 * Set when the environment's remove-EOF-char setting is "yes".
	 */
	private boolean bRemoveEOFChar = false;
	/*
	 * Set when the environment's preserve-append-EOF-char setting is "yes".
	 */
	private boolean bPreserveAppendEOFChar = false;
	private ECLOIA oia;
	private DS3270 ds;
	private ECLPS ps;

	/**
	 * Receives inbound data. It holds bmtuSizeReported + 3 bytes, and writing starts at index 3.
	 */
	private byte[] receivedData;
	/*
	 * Offset of the record number inside rb_DataAcknowledgement.
	 */
	private int dataAckRecordNumberOffset;
	/**
	 * Next write position in receivedData; the constructor starts it at 3.
	 */
	private int receivedIndex;
	private boolean bSkipNextReceivedOne;

	/***************************************************************************
	 * Open for download structured field.
	 **************************************************************************/
	private byte[] sf_OpenForDownload = new byte[35];
	/**
	 * The "with size" variants are the plain open fields with six extra bytes, 35 + 6 = 41.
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

	/*
	 * Length of the byte array
	 */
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

	/**
	 * Uses all 12 bytes, laid out like rb_GetPastEndOfFile, with 0x88 before the length.
	 */
	private byte[] rb_ErrorResponse = new byte[12];

	private byte[] rb_Clear = new byte[3];

	/*
	 * Length of the byte array
	 */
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

	/***************************************************************************
	 * FTP Constructor<br><br>
	 * @param session <code>ECLSession</code> object.
	 * @param url <code>URL</code> object.
	 **************************************************************************/
	public Xfer3270(ECLSession session, URL url) {
		// The rest of the constructor reads theSession, so this call must come first.
		super(session, url);
		/***********************************************************************
		 * Get the presentation space.
		 **********************************************************************/
		ps = theSession.GetPS();
		oia = theSession.GetOIA();
		xferSession = 1;
		/***********************************************************************
		 * Apply the MTU size from the session properties, if given.
		 **********************************************************************/
		String mtuSize = session.getProperties().getProperty(
				"SESSION_MTU_SIZE");
		// An absent property keeps the session's existing MTU. A value that is not a decimal
		// integer makes Integer.parseInt throw NumberFormatException, and construction fails.
		if (mtuSize != null) {
			// This is stored on the session as well as applied, because the receive buffer at the
			// end of the constructor is sized from theSession.bmtuSizeReported.
			theSession.bmtuSizeReported = Integer.parseInt(mtuSize);
			SetMTUSize(theSession.bmtuSizeReported);
		}
		BaseEnvironment env = Environment.createEnvironment();
		String StringRemoveEOF = env.getRemoveEOFChar();
		// Any other value, including null, leaves the flag false; the match ignores case.
		if (StringRemoveEOF != null
				&& StringRemoveEOF.equalsIgnoreCase("yes"))
			bRemoveEOFChar = true;

		String StringPreserveAppend = env.getPreserveAppendEOFChar();
		// Same rule as above: only "yes", in any case, sets the flag.
		if (StringPreserveAppend != null
				&& StringPreserveAppend.equalsIgnoreCase("yes"))
			bPreserveAppendEOFChar = true;

		/***********************************************************************
		 * Initialize the open for download structured field.
		 **********************************************************************/
		int offset = 0;
		// Each array below is filled to exactly its declared size, and offset then gives its
		// length. Adding a byte without growing the array throws ArrayIndexOutOfBoundsException.
		sf_OpenForDownload[offset++] = 0;
		// 0x23 is 35, the full size of this field including these two bytes; it must match
		// lengthOpenForDownload if a byte is added or removed.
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
		// The 9 equals 2 plus the seven name bytes that follow; a name of another length means
		// changing this byte, the leading total and the array size together.
		sf_OpenForDownload[offset++] = 9;
		// A Java char cast gives the character's own code (for example 'F' becomes 0x46), so the
		// name goes out in ASCII, not EBCDIC as in rb_CmsListfile.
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
		// 41 is the full size of this field, equal to lengthOpenForDownloadWithSize.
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
		// The six bytes 8, 6, 0x27, 4, 0xFF, 0xFF sit between 0xF0 and the 3, 9 pair and are the
		// only difference from the plain open field, so 35 + 6 = 41.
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
		// Bytes 13 to 20 are the only part that differs from the download field: byte 14 is 1
		// here, and bytes 17 and 18 are 0 instead of 0x11 and 1.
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
		// The same six bytes as in the download field with size are inserted here, giving 35 + 6 =
		// 41 bytes.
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
		// Identical to the open for download field except for the seven name bytes.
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
		sf_OpenForMessage[offset++] = (byte) 'M';
		sf_OpenForMessage[offset++] = (byte) 'S';
		sf_OpenForMessage[offset++] = (byte) 'G';
		// The trailing space pads "FT:MSG" to seven bytes, so the 9 before the name and the
		// 35-byte total stay the same as in the data fields.
		sf_OpenForMessage[offset++] = (byte) ' ';
		lengthOpenForMessage = offset;

		/***********************************************************************
		 * Initialize the set cursor structured field.
		 **********************************************************************/
		offset = 0;
		sf_SetCursor[offset++] = 0;
		// 0x0F is 15, the full size of this field.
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
		// 9 is the full size of this field.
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
		// 0x0A is 10, the full size of this field.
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
		// Unlike the other outbound fields, bytes 0-1 and 8-9 are set to 0xFF here, so the leading
		// pair does not equal this field's 10-byte length.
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
		// 5 is the full size of this field.
		sf_CloseRequest[offset++] = 0x05;
		sf_CloseRequest[offset++] = (byte) 0xD0;
		sf_CloseRequest[offset++] = 0x41;
		sf_CloseRequest[offset++] = 0x12;
		lengthCloseRequest = offset;

		/***********************************************************************
		 * Initialize the clear & transparency byte array.
		 **********************************************************************/
		offset = 0;
		// Ends with the same 0xFF 0xEF pair as rb_eodFlag.
		rb_Clear[offset++] = 0x6D;
		rb_Clear[offset++] = (byte) 0xFF;
		rb_Clear[offset++] = (byte) 0xEF;
		lengthClear = offset;

		/***********************************************************************
		 * Initialize the open acknowledgement byte array.
		 **********************************************************************/
		offset = 0;
		// Inbound replies of this kind start with 0x88 before the length. The length 5 counts
		// bytes 1 to 5 only, so the array is 1 + 5 + 2 = 8 bytes with the trailing 0xFF 0xEF pair.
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
		// 0x0B is 11 and counts bytes 1 to 11, so 12 bytes are filled. The array holds 14;
		// lengthDataAcknowledgement (12) is the count to use, not the array size.
		rb_DataAcknowledgement[offset++] = (byte) 0x88;
		rb_DataAcknowledgement[offset++] = 0;
		rb_DataAcknowledgement[offset++] = 0x0B;
		rb_DataAcknowledgement[offset++] = (byte) 0xD0;
		rb_DataAcknowledgement[offset++] = 0x47;
		rb_DataAcknowledgement[offset++] = 0x05;
		rb_DataAcknowledgement[offset++] = 0x63;
		rb_DataAcknowledgement[offset++] = 0x06;
		// This records 8, the first of the four record-number bytes 8 to 11. They start at zero,
		// and anything that writes a record number must stay inside these four bytes.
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
		// Same layout as the open acknowledgement. Byte 4 is 0x41, the same as byte 3 of
		// sf_CloseRequest.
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
		// These error replies have no leading 0x88, so 0x09 counts bytes 0 to 8, and 9 + 2 = 11
		// bytes in all. Byte 3 equals byte 3 of the matching outbound field (0x00 open, 0x47
		// insert, 0x45 set cursor, 0x46 get, 0x41 close). Byte 7 is the only byte that differs
		// between errors of one kind.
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
		// Bytes 7 to 10 follow the same 0x05 0x63 0x06 run that comes before the record number in
		// rb_DataAcknowledgement, and they start at zero. This header does not end in the 0xFF
		// 0xEF pair.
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

		// All 40 bytes are used, so changing the command text needs a matching change to the array
		// size.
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
		// Like the acknowledgements, this begins with 0x88, and 0x09 counts bytes 1 to 9, giving 1
		// + 9 + 2 = 12 bytes.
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
		// Byte 4 and byte 8 are both 0x47, the same value as byte 3 of sf_InsertRequest.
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
		// This passes this object to the data stream before receivedData is allocated; the
		// allocation below follows this call.
		ds.setHostTransferState(0, this);

		// Sized after any SESSION_MTU_SIZE override so the buffer follows it; for an MTU of 2048
		// this gives 2051 bytes, with received data starting at index 3.
		receivedData = new byte[theSession.bmtuSizeReported + 3];
		receivedIndex = 3;
		bSkipNextReceivedOne = false;
		return;
	}

}// End of class
