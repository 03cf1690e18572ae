package com.ibm.eNetwork.ECL.xfer3270;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import java.io.IOException;

/**
 * Drives the host side of a 3270 file transfer as a state machine: structured fields arrive
 * through acceptData, and each handler acts only in the state it expects and calls unexpectedCall
 * otherwise. States seen here: 4 or 5 move to 6 or 7 in processRPQuery, 6 moves to 12 on a
 * download open, 7 moves to 8 on an upload open, 12 takes data buffers, 16 takes a message buffer,
 * and 0 is idle.
 */
public class Xfer3270 extends XferBase
        implements Xfer3270Intf, ECLPSNotify, HftpConstants, ECLConstants {
    private boolean bCancelRequested = false;
    private boolean bASCIItypeTransfer = false;
    private boolean bRemoveEOFChar = false;
    private DS3270 ds;
    private String className = this.getClass().getName();
    private String sReasonTerminated = "";
    private boolean bAnnunciateException = false;
    private boolean bDownloading = false;
    private boolean bUploading = false;
    /**
     * Bytes 0 to 2 hold a header that acceptData rebuilds before matching, so incoming bytes are
     * stored from index 3 onward.
     */
    private byte[] receivedData;
    private int buffersTransferred = 0;
    /**
     * Position of the 4-byte big-endian record number inside rb_DataAcknowledgement.
     */
    private int dataAckRecordNumberOffset;
    /**
     * Next write position in receivedData; it returns to 3 after every complete field.
     */
    private int receivedIndex;
    private int uploadBufferSize = 2048;

    /** Size of the upload data */
    private int uploadDataSize;
    private long bytesTransferred = 0;
    private long receivedRecordCount = 0;
    public ECLXferListener progressIndicator;
    private String pE = null;
    private String pL = null;
    private String hostFile = null;
    private String localFile = null;
    private boolean bLocalFilePreExisted = false;
    private byte[] sf_OpenForDownload = new byte[35];
    private byte[] sf_OpenForDownloadWithSize = new byte[41];
    private byte[] sf_OpenForUpload = new byte[35];
    private byte[] sf_OpenForUploadWithSize = new byte[41];
    private byte[] sf_OpenForMessage = new byte[35];
    private byte[] sf_SetCursor = new byte[15];
    private byte[] sf_AndGet = new byte[9];
    private byte[] sf_InsertRequest = new byte[10];
    private byte[] sf_DownloadDataBufferHead = new byte[10];
    private byte[] sf_CloseRequest = new byte[5];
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
    private byte[] rb_OpenAcknowledgement = new byte[8];
    private byte[] rb_DataAcknowledgement = new byte[14];
    private byte[] rb_ErrorResponse = new byte[12];
    private int lengthOpenAcknowledgement;
    private int lengthDataAcknowledgement;
    private int lengthErrorResponse;
    private boolean option_UNICODE = false;

    /**
     * Collects one structured field from b, starting at m, with at most len bytes and never past
     * length. Bytes beyond the capacity of receivedData are dropped but still counted as consumed.
     * When the whole field has arrived, it is matched and dispatched, and the new position in b is
     * returned.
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

        // The field did not fit in this call, so nothing is dispatched and the caller gets length
        // plus the number of bytes still owed.
        if (len > 0) {
            return length + len;
        }

        // The length header is rebuilt from the byte count actually held, as a big-endian 16-bit
        // value; for example, 300 bytes gives 0x01, 0x2C. Only the low 16 bits survive. Byte 2 is
        // forced to a fixed value before comparison.
        receivedData[2] = (byte) 208;
        receivedData[1] = (byte) (receivedIndex & 255);
        receivedData[0] = (byte) ((receivedIndex >> 8) & 255);

        // The templates are tried in this order and the first match wins. Every handler that sends
        // a reply restarts the timer, so the running timer is cancelled first.
        if (structuredFieldIs(sf_OpenForDownload, receivedData,
                lengthOpenForDownload)) {
            if (bXferDebug)
                annunciate(1, "wsf is OpenForDownload");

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
            // SetCursor and InsertRequest are only logged, and the timer is left running.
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

    /**
     * Moves a pending transfer into its open-wait state: 4 becomes 6 for a download and 5 becomes
     * 7 for an upload.
     */
    private void processRPQuery() {
        if (bXferDebug) {
            Method = "processRPQuery";
            annunciate(1, "ENTRY");
        }

        myTimer.cancelTimer();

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

    /**
     * Valid only in state 6. It acknowledges the open and enters state 12, where data buffers are
     * accepted.
     */
    private void processOpen4DL() {
        if (bXferDebug) {
            Method = "processOpen4DL";
            annunciate(1, "ENTRY");
        }

        switch (state) {
            case 6:
                // The timer starts before the send, so the wait covers the host's next field.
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

    /**
     * Valid only in state 7. The data size comes from the session's reported size; for example,
     * 2048 gives 2045 data bytes and a 2095-byte buffer.
     */
    private void processOpen4Upload() {
        setTraceLevel();

        if (bXferDebug) {
            Method = "processOpen4Upload";
            annunciate(5, "ENTRY");
        }

        switch (state) {
            case 7:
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

    /**
     * The size is taken from the two-byte value at offset 30 of the received field. It and the
     * buffer size are set before the state is checked, so they change even when the call is
     * unexpected.
     */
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

        // The buffer keeps the 50-byte margin used in processOpen4Upload; for example, 2048 in the
        // field gives 2064 and then 2114.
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

    /**
     * The exception is not used. The result is the last termination reason, either a message key
     * such as ECL0134 or the host's message text.
     */
    public String getErrorMessage(Exception e) {
        return sReasonTerminated;
    }

    /**
     * Clamps a length read from the field to the bytes actually received past offset, and never
     * returns less than 0. For example, len 2000, 1010 bytes held and offset 10 give 1000.
     */
    private int boundedFieldLength(int len, int offset) {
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

        // Every 100th buffer requests a collection.
        if ((buffersTransferred % 100) == 0) {
            annunciate(3, "Garbage collection initiated");
            System.gc();
        }

        switch (state) {
            case 12:

                // The length at offset 8 covers 5 bytes that come before the data, and the data
                // itself starts at offset 10. For example, 1005 means receivedData[10..1009].
                len =
                        (int) convertTwoByteToShort(8 /*structuredFieldOffset*/);
                len -= 5;                        //length of the remaining elements of this WSF
                len = boundedFieldLength(len, 10);
                if (bXferDebug)
                    annunciate(3, "Data field length = " + len);

                // This counts the bytes before any EOF character is removed. The progress event
                // fires before the write, so it is reported even if the write then fails.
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
                                // The pending byte goes into offset 9, the last header byte, so
                                // that it and the data form one run of len + 1 bytes.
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
                                // Binary DBCS data is written unconverted.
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
                            // Conversion happens in place, so the EOF test below sees converted
                            // bytes. Only the last byte of each buffer is tested, and it is
                            // dropped only when bRemoveEOFChar is set.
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
                    // On a write failure, the error response replaces the acknowledgement and the
                    // transfer goes idle. The record count is not advanced and the timer is not
                    // restarted.
                    rb_ErrorResponse[4] = 0x47;
                    rb_ErrorResponse[8] = 0x47;

                    if (bXferDebug)
                        annunciate(1,
                                "Sending error response to host-- exception on Local File System");

                    ds.send(rb_ErrorResponse, lengthErrorResponse);
                    state = 0;
                    return;
                }

                // One counter numbers both data and message buffers.
                ++receivedRecordCount;
                long n = receivedRecordCount;

                // For example, record 258 is stored as 00 00 01 02. Counts past 32 bits lose their
                // high bytes.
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
                    // After a cancel the record is still counted, but the host gets the error
                    // response instead of an acknowledgement.
                    annunciate(1, "Download cancel ERROR RESPONSE sent");
                    myTimer.startTimer();
                    ds.send(rb_ErrorResponse, lengthErrorResponse);
                }

                break;

            case 16:
                // Message text starts at lengthDownloadDataBufferHead rather than at offset 10,
                // and its length is bounded from the same position.
                len =
                        (int) convertTwoByteToShort(8 /*structuredFieldOffset*/);
                len -= 5;                        //length of the remaining elements of this WSF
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

                // Each byte becomes the char of the same value from 0 to 255. No code page
                // conversion is applied.
                for (int i = lengthDownloadDataBufferHead;
                        i <= (lengthDownloadDataBufferHead + len - 1); i++) {
                    char hostMessageCharacter;
                    short hostByte;                        //change the negative bytes to be positive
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

                // Checks run in order and the first match wins. RANS codes count only past index
                // 0, while INW0001I counts anywhere. Success is the only outcome that leaves
                // bAnnunciateException false.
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

                    // Inside a cancel, RANS28 together with "NEW " while uploading maps to
                    // ECL0253. Any other cancel keeps the host text with '$' turned into '.'. A
                    // "canceled" message is handled here even if it also carries a later RANS
                    // code.
                    if ((hostMessageBuffer.indexOf("RANS28") > 0) &&
                            (hostMessageBuffer.indexOf("NEW ") > 0) &&
                            bUploading) {
                        sReasonTerminated = "ECL0253";
                    } else {
                        sReasonTerminated = hostMessageBuffer;
                        sReasonTerminated =
                                sReasonTerminated.replace('$', '.');
                    }

                    // Only a local file created by this download is removed.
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

                    // An unknown message still ends the transfer, with reason ECL0126 and no log
                    // entry.
                    state = 0;
                    ds.setHostTransferState(0);
                    bAnnunciateException = true;
                    sReasonTerminated = "ECL0126";
                }

                if (bXferDebug)
                    annunciate(1, "Sending DataAcknowledgement");

                // No timer is started, because this acknowledgement closes the transfer.
                doubleFoxFoxAndSend(rb_DataAcknowledgement,
                        lengthDataAcknowledgement);
                break;

            default:
                unexpectedCall();
        }

        // tell the world if we need to
        if (bNotifyAll) {
            // Only the message path sets bNotifyAll. Waiters are released after the final
            // acknowledgement has been sent and with state already 0.
            if (bXferDebug)
                annunciate(10, "NOTIFY ALL IS BEING INITIATED");

            state = 0;
            myNotify();
            bNotifyAll = false;
        }

        if (bXferDebug)
            annunciate(1, "EXIT");
    }

}
