package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDConstants;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270PIntf;
import com.ibm.eNetwork.ECL.tn3270.QueryReply3270Constants;
import com.ibm.eNetwork.ECL.tn3270.Telnet3270E;

/** 3270 Printer datastream.
 *  This class handles the incoming 3270 Printer datastream and
 *  routes SCS data to the PSNVT3270P class.
 */

public class DS3270P extends DS3270 implements QueryReply3270Constants, PDConstants 
{


	protected PSNVT3270P psnvt3270p  ;          // the print session object reference

    // Application Keyboard Statements
	static final String APAK_01_IAC_EOR = "" ;
	static final String APAK_02_IAC_EOR = "" ;

	//Write Control Characters WCC Constants
	static final short WCC_PRTLENG			 = (short) 0x30; // 00110000
	static final short WCC_PRTLENG_BITS          = (short) 0x04; // shift count for the print length bits
	static final short WCC_PRTLENG_UNFORMATTED     = (short) 0x00;
	static final short WCC_PRTLENG_40CHARS_PER_LINE= (short) 0x01;
	static final short WCC_PRTLENG_64CHARS_PER_LINE= (short) 0x02;
	static final short WCC_PRTLENG_80CHARS_PER_LINE= (short) 0x03;

	//These are different that the ones defined in the HostData class
	static final int PRTLENG_UNFORMATTED              =  0;
	static final int PRTLENG_40CHARS_PER_LINE         =  40;
	static final int PRTLENG_64CHARS_PER_LINE         =  64;
	static final int PRTLENG_80CHARS_PER_LINE         =  80;

	static final String printer_terminal_type = "IBM-3287-1" ;

	private boolean in_file = false ; // Indicates we are in the middle of a file transfer

    
    public DS3270P (ECLSession s, ECLPS ps) {
		super(s, ps);

		if (DataStream.trace) logRASObj.traceEntry (className, "", s.toString());
		
		this.is_printer_session = (s.GetConnType() == 5);

		if (ps instanceof PSNVT3270P) {
			psnvt3270pintf = (PSNVT3270PIntf) ps  ;
			psnvt3270p = (PSNVT3270P) ps		  ;
		}
		if (DataStream.trace) logRASObj.traceExit (className, "", toString());      
	}

	protected void initializeTelnet (ECLSession s, ECLPS ps) {
		
    	if (s.GetConnType() != 5) {
    		super.initializeTelnet(s, ps);
		}
		else {
			tn = new Telnet3270EP(printer_terminal_type, s, ps,this);
		}
    }
	protected int receiveData(short[] receive_buf, int sp, int ep) {
		
		return (is_printer_session && (lu_type == 1)) ? 
					receiveDataLU1  (receive_buf, sp, ep) :
					super.receiveData(receive_buf, sp, ep);
    }

    protected int receiveDataLU1 (short[] receive_buf, int start, int stop) {
		int buffer_index ;
		int buffer_length ;

		if (DataStream.trace) logRASObj.traceEntry   (className, "receiveDataLU1", "start="+start+" stop="+stop);

		buffer_index  = start ;
		buffer_length = stop - start ;

		// hand the buffer to processWSFLU1 until it is used up
		while (buffer_length > 0) {
		  buffer_index = processWSFLU1(receive_buf, buffer_index, stop) ;
		  buffer_length = stop - buffer_index ;
		}

		if (DataStream.trace)
			logRASObj.traceExit  (className,"receiveDataLU1", ""+buffer_index);
		return buffer_index ;
    }

    protected int processSCSData(short [] data,
	                         int start,
	                         int stop)
    {
        return psnvt3270p.setSCSData(data, start, stop);
    }
	protected int processFileData(short [] data,
	                         int start,
	                         int stop)
    {
		int dp = start ;
		int len = stop - start ;
		int b = (int) data[dp];
		
		if (psnvt3270p!= null) {
			if (b == 0x80) {  // a file is coming
				in_file = true ;
				psnvt3270p.setStartPrint(true) ;
			}
			else
				if (b == 0x40){         // end of the file
					psnvt3270p.endOfRecord() ;
					sendEOJ(true);
					in_file = false ;
				}
		}

		if (len > 2)
			dp = dp + 2;
		else
			dp = dp + 1 ;
			
		state = 30 ;  // skip the rest of the field
		return dp ;
    }

    /**
     * LU1 processing: FMH1 headers and the structured fields behind them,
     * everything else is handled as SCS data.
     */
    protected int processWSFLU1(short [] receive_buf,
					int id_start, int id_stop) {
		int i, len ;
		int		id_end	;

		if (DataStream.traceLevel >= 3)
			logRASObj.traceEntry(className, "",
                "start="+id_start+" stop="+id_stop+" wsflen="+wsflen+" wsf_state="+Integer.toHexString(wsf_state));
		i = id_start;
		id_end = (id_stop - i) ;
		len = (int) receive_buf[id_start++];
		id_end-- ; // decrease the receive buffer size

		switch (wsf_state) {
	        case 0 :   // idle
				// See if this is a FMH1 header...
				if (isFMH1(receive_buf, id_start-1, id_start+id_end+1) ){
					state = 0 ;
					wsf_state = 51 ;
					id_start = id_start + 5; //adjust id_start to length of FMH1
					break;
				}

				// If not treat it like SCS data...
				wsflen = 0 ; //reset the wsf len for the next calls
				wsf_state = 50 ;
				return processSCSData(receive_buf,id_start-1,id_start+ id_end);

	        case 20 :  // second byte of the length
	       		wsflen = field_len | len;
	      		wsflen -= 2;           // minus the two length bytes
				wsf_state = 21 ;
				break;

			case 50 :  // SCS data
				// See if we still are getting SCS data...
				if (state == 0 && isFMH1(receive_buf, id_start-1, id_start+id_end+1) ){ // See if this is a FMH1 header...
					state = 0 ;
					wsf_state = 51 ;
					id_start = id_start + 5; //adjust id_start to length of FMH1
					break;
				}

				return processSCSData(receive_buf,id_start-1,id_start+ id_end);

	        case 51 :  // first byte of the length
				state = 0 ;
				field_len = len << 8;
				wsf_state = 20 ;
				break;

	        default:
				id_start = processWSFfidLU1(receive_buf,id_start-1, id_stop);
				wsflen--;
				if (wsflen == 0)
					wsf_state = 51 ;
				break;
		}

		if (DataStream.traceLevel >= 3)
			logRASObj.traceExit(className, "", ""+id_start);
		  return id_start ;
    }

    protected int processWSFfidLU1(short [] receive_buf,  int id_start, int id_stop) {
		int id_end, id_tmp, id_left;

		if (DataStream.traceLevel >= 3)
	    logRASObj.traceEntry(className, "processWSFfidLU1",
			"start="+id_start+" stop="+id_stop
			+" state="+Integer.toHexString(state)+""+Integer.toHexString(receive_buf[id_start]));
		// bytes left behind the current one
		id_end = (id_stop - id_start);
		id_tmp = id_start + 1 ;
		id_end-- ;
	
		switch (state) {
	    case 0:  // order byte
				order = (char) receive_buf[id_start];
				switch (order) {
					case 0x01:
					case 0x41:
						state = 22;
						break;
					case 0x0f:
						state = 33;
						break;
					default:
						state = 30;
						break;
				}
		break;
		case 22:  // partition id
				partid = (char)receive_buf[id_start];
			    switch(order){
				case 0x01:
					if (partid != 0xff) {
					}
					state = 23;
					break;
				case 0x41:
					if (partid != 0x00) {
					}
					state = 35;
					break;
				case 0x85:
					if (partid != 0x00) {
					}
					state = 34;
					break;
				default:
					state = 30;
					break;
				}
		break;
        case 23:
				order = (char)receive_buf[id_start];
			    switch(order){
				case 0x02:
				//build up the RequestorList
                setPrinterReplyCodes();
				qr_AND(qreplylist, queryEquiv,
				  qreplylist.length);
				newreply_send ( altcols, altrows,
							    graphics, qreplylist);
				wsflen = 0 ; //reset the wsf len for the next calls
				state  = 31 ;
				break;
				case 0x03:
				qr_set(qreplylist, (short)0, qreplylist.length);
				state = 53 ;
				break;
				default:
				break;
		    }
		break;
		case 30:  // skip the rest of the field
				if (id_end >= wsflen - 1) {
					id_left = id_end - (wsflen - 1) ;
					id_tmp += wsflen - 1 ;
					wsflen = 1 ;
					break;
				}
				wsflen -= id_end ;
				id_left = 0 ;
				id_tmp = id_stop ;
		break;
		case 33:
				order = (char)receive_buf[id_start];
			    switch(order){
				case 0x85:
					state = 22;
					break;
				default:
					state = 30;
					break;
				}
		break;
		case 34:  // file data
				id_tmp = processFileData(receive_buf, id_start, id_stop);
		break;
		case 53:  // query list type
				ql_type = (char)(receive_buf[id_start] & 0xc0 );
				switch(ql_type){
				case 0x00:  // list

				if (!wsfvalid)
				{
					if (id_end > 0)
						state = 54;
					else
					{
						if (EndOfRecord)
							{
								newreply_send ( altcols, altrows,
											    graphics, qreplylist);
								wsflen = 0 ; //reset the wsf len for the next calls
								state  = 31 ;
							}
					}
				}
				else {
					//use wsflen instead of end_of_record
					if (wsflen > 1)
					state = 54;
				else {
					newreply_send ( altcols, altrows,
									graphics, qreplylist);
					wsflen = 0 ; //reset the wsf len for the next calls
					state  = 31 ;
				}
				}
				break;

				case 0x40:  // equivalent and list
				//build up the RequestorList
				setPrinterReplyCodes();
				qr_AND(qreplylist, queryEquiv,
                                       qreplylist.length);
				if (!wsfvalid)
				{
					if (id_end > 0)
						state = 54;
					else
					{
						if (EndOfRecord)
							{
								newreply_send ( altcols, altrows,
											    graphics, qreplylist);
								wsflen = 0 ; //reset the wsf len for the next calls
								state  = 31 ;
							}
					}
				}
				else {
					//use wsflen instead of end_of_record
					if (wsflen > 1)
						state = 54;
					else {
						newreply_send ( altcols, altrows,
										graphics, qreplylist);
						wsflen = 0 ; //reset the wsf len for the next calls
						state  = 31 ;
					}
				}
				break;
				case 0x80:  // all
				//build up the RequestorList
				setPrinterReplyCodes();

			        newreply_send ( altcols, altrows,
                                                graphics, qreplylist);
				wsflen = 0 ; //reset the wsf len for the next calls
				state  = 31 ;
				break;
				default:
					break;
				}
		break;
		case 54 :  // query code point
				//build up the RequestorList
                qr_code = (char)receive_buf[id_start] ;
				if (qr_check3270PrinterCode(qr_code)) {
	                qr_update(qreplylist,qr_code, (short) 1,
                                  qreplylist.length);
				}
				if (!wsfvalid) { //not using the wsflen
					if ((id_end == 0) && (EndOfRecord)){
							newreply_send ( altcols, altrows,
										    graphics, qreplylist);

							wsflen = 0 ; //reset the wsf len for the next calls
							state  = 31 ;
						}
				}
				else {     // write based on the wsflen
					if (wsflen <= 1)  {
						newreply_send ( altcols, altrows,
										graphics, qreplylist);

						wsflen = 0 ; //reset the wsf len for the next calls
						state  = 31 ;
					}
				}
		break;
      	default:  // SCS data
				if ((wsflen > 0) && ((id_start + wsflen) <= id_stop)) {
					id_tmp = processSCSData(receive_buf,id_start,id_start + wsflen);
					wsflen = 1 ;
					break;
				}
				id_tmp = processSCSData(receive_buf,id_start,id_stop);
		break;
		}

		if (DataStream.traceLevel >= 3)
			logRASObj.traceExit(className,"processWSFfidLU1", ""+id_tmp);
		return id_tmp;
    }

	protected void setLUType(int lu_type) {

		psnvt3270p.setLUType(lu_type);

		this.lu_type  = lu_type;

		// set the auto system unlock value in case it isn't set
		this.autoSysUnlock = (this.lu_type == 1) ? true : session.isAutoSysUnlock();
    }

    protected void processWCC(short wcc)
    {
       super.processWCC(wcc);

		if (!is_printer_session)
	  		return;


       // sets the PS width //
       
       short prtLength = (short)((wcc & WCC_PRTLENG) >> WCC_PRTLENG_BITS);


       psnvt3270p.setPSWidth((prtLength==WCC_PRTLENG_UNFORMATTED) ?
							  PRTLENG_UNFORMATTED:
							 (prtLength==WCC_PRTLENG_80CHARS_PER_LINE) ?
                                                          PRTLENG_80CHARS_PER_LINE:
							 (prtLength==WCC_PRTLENG_64CHARS_PER_LINE) ?
							 (PRTLENG_64CHARS_PER_LINE):PRTLENG_40CHARS_PER_LINE);


       // set the start printer bit in the printer object //
		psnvt3270p.setStartPrint((wcc & 0x08)==0x08);

    }

	protected void sendAid(short aid, int len) {
		if (lu_type == 1 && !ascii_mode) {

			// these two aids are answered with application keyboard statements
			if ((aid == 108) || (aid == 110)) {
				psnvt3270p.lockKeyboard(8);

				byte[] stmt = getBytesFromString((aid == 108)?APAK_01_IAC_EOR:APAK_02_IAC_EOR) ;
			  	sendData(false, stmt, stmt.length);
			}
			else
                super.sendAid(aid, len);    	
		}
		else
			super.sendAid(aid, len);
	}

	protected void reply_send(int altcols, int altrows, boolean graphics) {

	   if (!is_printer_session || (lu_type == 2)) {
		  super.reply_send(altcols, altrows, graphics);
		  return;
	   }
	   if (DataStream.trace) logRASObj.traceEntry   (className, "reply_send", toString());
	
	   QueryReplyObject qroPrinter = new QueryReplyObject();
	
	   if (lu_type == 3) {
				  qroPrinter.addReply(QR_DATA_USABLE_AREA);
		   if (codepage.IsDBCSsession()) qroPrinter.addReply(QR_DATA_CHARSETS_DBCS); else
										 qroPrinter.addReply(QR_DATA_CHARSETS_SBCS);
						  qroPrinter.addReply(QR_DATA_HIGHLIGHT);
						  qroPrinter.addReply(QR_DATA_REPLY_MODES);
		   if (codepage.IsDBCSsession()) {
						  qroPrinter.addReply(QR_DATA_FIELD_OUTLINE);
						  qroPrinter.addReply(QR_DATA_DBCS_ASIA);
				  }
						  qroPrinter.addReply(QR_DATA_IMPLICIT_PART);
						  qroPrinter.addReply(QR_DATA_BEGIN_END_FILE);
		}
		else { 	
						  qroPrinter.addReply(QR_DATA_USABLE_AREA);
		   if (codepage.IsDBCSsession()) qroPrinter.addReply(QR_DATA_CHARSETS_DBCS); else
										 qroPrinter.addReply(QR_DATA_CHARSETS_SBCS);
						  qroPrinter.addReply(QR_DATA_HIGHLIGHT);
		   if (codepage.IsDBCSsession())  qroPrinter.addReply(QR_DATA_FIELD_OUTLINE);

						  qroPrinter.addReply(QR_DATA_DEVICE_CHAR);
						  qroPrinter.addReply(QR_DATA_BEGIN_END_FILE);
		}

		byte[] temParse = qroPrinter.getBytes();
		sendData(true, temParse, temParse.length);

		if (DataStream.trace) logRASObj.traceExit(className, "reply_send", toString());

	}

	protected void setPrinterReplyCodes() {
		if (DataStream.trace) logRASObj.traceEntry(className, "setPrinterReplyCodes", toString());

		qr_update(qreplylist, '\u009f',   (short) 1, qreplylist.length);
      	qr_update(qreplylist, '\u0080',   (short) 1, qreplylist.length);

		if (lu_type == 3) {
			qr_update(qreplylist, '\u0081', (short) 1, qreplylist.length);
			qr_update(qreplylist, '\u0085',   (short) 1, qreplylist.length);
			qr_update(qreplylist, '\u0087', (short) 1, qreplylist.length);
			qr_update(qreplylist, '\u0088',   (short) 1, qreplylist.length);
			if (codepage.IsDBCSsession()){
				qr_update(qreplylist, '\u008c',   (short) 1, qreplylist.length);
				qr_update(qreplylist, '\u0091',   (short) 1, qreplylist.length);
			}
            qr_update(qreplylist, '\u00a6',   (short) 1, qreplylist.length);
		}
		else
		{
     		qr_update(qreplylist, '\u0081', (short) 1, qreplylist.length);
			qr_update(qreplylist, '\u0085',   (short) 1, qreplylist.length);
			qr_update(qreplylist, '\u0087',   (short) 1, qreplylist.length);
			if (codepage.IsDBCSsession())
				qr_update(qreplylist, '\u008c',   (short) 1, qreplylist.length);
            qr_update(qreplylist, '\u00a0',   (short) 1, qreplylist.length);
		}


		if (DataStream.trace) logRASObj.traceExit(className, "setPrinterReplyCodes", toString());
	}

	protected boolean qr_check3270PrinterCode (char reply) {
		switch (reply) {
			case '\u0080':
			case '\u0081':
			case '\u0085':
			case '\u0087':
			case '\u0088':
			case '\u009f':
			case '\u00a0':
			case '\u00a6':
				return true ;
			case '\u008c':
			case '\u0091':
				// only supported in DBCS sessions
				if (codepage.IsDBCSsession())
					return true ;
				return false ;
			default:
				return false ;
		}
	}

	protected void setResponse(short p_response, short temp_seq_num) {
		if (tn instanceof Telnet3270E)
			 ((Telnet3270E) tn).setResponse(p_response, temp_seq_num);
	
	}

    protected void sendEOJ(boolean continue_on_error) {

		//send a EOJ unless we are in the middle of 
		//a file transfer, or it is forced
         if (!in_file || continue_on_error)
         {
       	   psnvt3270p.sendEOJ();
         }
    }

    protected void sendPrinterReady() {
		if (tn instanceof Telnet3270EP)
   	    	((Telnet3270EP) tn).sendPrinterReady() ;
    }

    //only used in LU1

	private boolean isFMH1(short[] receive_buf, int id_start, int id_end) {
		int id_tmp = id_start ;

		if ((id_end - id_start) < 6)
			return false ;

		// An FMH1 header starts with the bytes 06 01 00 0B 60 00
			if  ( (int)receive_buf[id_tmp++] != 0x06 )
				return false ;
			if  ( (int)receive_buf[id_tmp++] != 0x01 )
				return false ;
			if  ( (int)receive_buf[id_tmp++] != 0x00 )
				return false ;
			if  ( (int)receive_buf[id_tmp++] != 0x0b )
				return false ;
			if  ( (int)receive_buf[id_tmp++] != 0x60 )
				return false ;
			if  ( (int)receive_buf[id_tmp]   != 0x00 )
				return false ;

		// passes all checks : must be FMH1.
		return true ;
	}
}
