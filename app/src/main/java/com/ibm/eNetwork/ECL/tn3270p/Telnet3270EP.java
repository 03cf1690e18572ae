/*
 * Specializes the 3270E telnet handler for a host printer session. It picks an LU type (1 or 3)
 * from bind data or from the first outbound record, tells a DS3270P data stream which type to use,
 * and ends print jobs through that stream's sendEOJ. Two optional timers control end-of-job. Their
 * timeouts come from the termTime and concatTime session properties. The auto timer starts when a
 * record ends and stops when more data arrives. The delay timer starts after Process_AO or a
 * data_type 8 header. Without TN3270E the class builds its own fixed 7-byte responses, and it
 * offers names from a per-host device list when the host asks for a device type.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.tn3270.Telnet3270E;

import java.util.Vector;

public class Telnet3270EP extends Telnet3270E implements TimerListener {
	static final String copyright = "Licensed Materials - Property of Examplesoft\n" + "5648-D70\n"
			+ "(C)Copyright Examplesoft Corp. 1996, 2002.  All Rights Reserved\n"
			+ "US Government Users Restricted Rights - Use, duplication\n" + "or disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Examplesoft Corp.\n\n";

	/**
	 * Private state meaning a non-TN3270E printer record is in progress; process_outbound sets it
	 * and process_EOR returns it to 0.
	 */
	protected static final short STATE_3287_DATA = 6;

	/**
	 * True after reset; the first outbound record after that fixes the LU type and then clears
	 * this flag.
	 */
	protected boolean firstdata;
	/**
	 * 0 until an LU type is chosen; afterwards 1 or 3, passed to the data stream and to every
	 * send.
	 */
	protected short lutype = 0;
	/**
	 * Each timer stays null while its timeout is 0 or less; updateTimers creates or drops it, and
	 * startTimer and stopTimer skip a null timer.
	 */
	private Timer m_EOJ_timer;
	private Timer m_Delay_EOJ_timer;
	/**
	 * Values from termTime and concatTime, re-read by updateTimers and multiplied by 1000 when a
	 * timer is started.
	 */
	private int auto_eoj_timeout;
	private int delay_eoj_timeout;
	/**
	 * Set when sendPrinterReady issues a request in mode 2; cleared by outbound data of type 0 or
	 * 1, and checked by process_unbind to decide on a restart.
	 */
	private boolean waiting_outbound_data;

	/**
	 * Device names fetched for originalHost and port, and the index of the next one to offer; a
	 * nonzero index means a listed name is in use.
	 */
	Vector LUNameList = null;
	int LUNameIndex = 0;

	// Response flag constants
	private static final short RESPONSE_FLAG_POSITIVE_RESPONSE_TN3287 = 0x02;
	/**
	 * Only the positive value is used, as the first byte of positive responses and as the flag set
	 * by reset.
	 */
	private static final short RESPONSE_FLAG_NEGATIVE_RESPONSE_TN3287 = 0x00;

	// 3287 Response data constants
	private static final short RESPONSE_DATA_NO_ERROR_TN3287 = 0x00;
	/**
	 * Sense bytes that send_response picks from response_data for non-TN3270E negative responses.
	 */
	private static final short RESPONSE_DATA_INVALID_COMMAND_TN3287 = 0x20;
	private static final short RESPONSE_DATA_INTERVENTION_REQ_TN3287 = 0x10;
	private static final short RESPONSE_DATA_OPERATION_CHECK_TN3287 = 0x01;
	private static final short RESPONSE_DATA_DISCONNECTED_TN3287 = 0x08;

	/**
	 * Timer ids, also used by getTimeoutValue to pick the property: auto reads termTime, delay
	 * reads concatTime.
	 */
	static final int TIMER_AUTO_EOJ = 0x01;
	static final int TIMER_DELAY_EOJ = 0x02;

	/**
	 * Trace levels for StatusDisplay, which is empty here.
	 */
	public static final short FUNCTION_TRACE = 1;
	public static final short DEBUG_TRACE = 2;

	/**
	 * Stays null unless the data stream given to the constructor is a DS3270P; sendEOJ and
	 * setLUType go through it.
	 */
	DS3270P aDS3270P;
	private ECLSession mysession;

	/*******************************************************************************
	 * Telnet3270EP
	 ******************************************************************************/
	public Telnet3270EP(String name, ECLSession session, ECLPS ps, DataStream ds) {

		super(name, session, ps, ds);

		if (ds instanceof DS3270P)
			aDS3270P = (DS3270P) ds;

		// Only the values are read here; no Timer exists until updateTimers runs, so startTimer
		// does nothing before then.
		auto_eoj_timeout = getTimeoutValue(TIMER_AUTO_EOJ);
		delay_eoj_timeout = getTimeoutValue(TIMER_DELAY_EOJ);
		// assocLU starts false; open sets it only when the print session names an associated
		// device.
		assocLU = false;
		mysession = session;
	}

	/*******************************************************************************
	 * open
	 ******************************************************************************/
	public void open() {
		// If associated with a printer LU then disable negotiation of an LU name
		if ((session instanceof ECLHostPrintSession) && (((ECLHostPrintSession) session).getAssociatedDeviceName() != null)) {
			// The associated device name becomes LUname before super.open runs.
			LUname = ((ECLHostPrintSession) session).getAssociatedDeviceName();
			assocLU = true;
		}
		super.open();
	}

	/******************************************************************************
	* Timer expired: send end of job (auto EOJ and delay EOJ)
	*
	******************************************************************************/
	public void pop(TimerEvent e) {
		// Both timers register this object, so either expiry sends a non-reset end-of-job.
		sendEOJ(false);
	}

	/*****************************************************************************
	* Process_AO
	****************************************************************************/
	protected void Process_AO() {

		aDS.unlock_pending = true;
		ps.unlockKeyboard(8);

		aDS.endOfRecord();
		// The auto timer is stopped so it cannot fire after this; updateTimers picks up any
		// changed concatTime, and then either the delay timer starts or, when it is 0, the
		// end-of-job goes out at once.
		stopTimer(TIMER_AUTO_EOJ);
		updateTimers();
		if (delay_eoj_timeout > 0)
			startTimer(TIMER_DELAY_EOJ);
		else
			sendEOJ(false);
	}

	//*******************************************************************************************
	// process_bind
	//*******************************************************************************************
	protected void process_bind(short lutype) {

		// Tell the session that host data has come
		mysession.set32705250DataCome(true);

		// Only the bind byte reached at bind_index 14 is handled here: LU types 1 and 3 are
		// accepted on a printer session, and anything else records response status 1 with data 0;
		// the index is advanced without calling the parent for this byte.
		if (bind_index == 14) {
			if ((lutype == 1 || lutype == 3) && (printer_session)) {
				// Okay to have 3287 lutype
				setLUType(lutype);
				this.lutype = lutype;
			} else {
				response_status = 1;
				response_data = 0;
			}
			bind_index = bind_index + 1;
		} else
			super.process_bind(lutype);
	}

	//********************************************************************************************
	// process_EOR
	//********************************************************************************************
	protected void process_EOR(boolean aij) {

		// In state 5, data types 0 and 1 refresh the timers and start the auto timer, so if
		// termTime passes with no new data, pop sends the end-of-job. STATE_3287_DATA is reset to
		// 0 and falls through, and every path ends in the parent handler.
		switch (current_state) {
		case 5:
			switch (data_type) {
			case 0:
			case 1:
				updateTimers();
				startTimer(TIMER_AUTO_EOJ);
				super.process_EOR(aij);
				return;
			default:
				super.process_EOR(aij);
				return;
			}

		case STATE_3287_DATA:
			// reset the state and fall thru to the superclass handling
			current_state = 0;

		default:
			break;
		}
		super.process_EOR(aij);
	}

	/*****************************************************************************
	* process_outbound
	* 
	*
	****************************************************************************/
	protected void process_outbound(short[] aif, int offset, int length) {

		StatusDisplay(FUNCTION_TRACE, "process_outbound Entry");
		// Any new host data cancels both pending end-of-job timers.
		stopTimer(TIMER_AUTO_EOJ);
		stopTimer(TIMER_DELAY_EOJ);

		// Without TN3270E the first record fixes the LU type from element 0 of aif: 0 gives LU 1
		// and anything else LU 3; the name index is reset to 0.
		if (tn3270e_enabled == false) {
			if (firstdata) {
				lutype = (aif[0] == 0) ? (short) 1 : (short) 3;
				// Set dataStream to the correct device type
				setLUType(lutype);
				LUNameIndex = 0;
				firstdata = false;
			}

			// For LU type 1, skip the first byte of a new record
			if (current_state == 0) {
				// Each new record (state 0) enters STATE_3287_DATA; for LU 1 its first byte is
				// skipped by advancing offset.
				if (lutype == 1) {
					offset++;
				}
				current_state = STATE_3287_DATA;
			}
			response_pending = true;
		} else if (firstdata) {
			firstdata = false;
			// With TN3270E, if no bind set an LU type, the first data defaults it to 3.
			if (lutype == 0) {
				// Set dataStream to 3287-3
				lutype = 3;
				setLUType(lutype);
			}
		}
		super.process_outbound(aif, offset, length);
	}

	//*******************************************************************************************
	// process_outbound_state
	//*******************************************************************************************
	protected boolean process_outbound_state(short[] aif, int j, int k) {
		boolean flag = false;
		// Masked to 0-255 because aif holds shorts.
		short temp = (short) (aif[j] & 0xFF);

		switch (current_state) {
		// State 4 reads the header's data type: 0 and 1 clear waiting_outbound_data and go on to
		// the parent, 8 is handled fully here, and any other type also goes to the parent.
		case 4:
			switch (data_type) {
			case 0:
			case 1:
				waiting_outbound_data = false;
				//fall through to super
				break;
			case 8:
				// Shifts the byte into sequence_number: 1 followed by byte 2 gives 258. The auto
				// timer is then stopped and the delay timer or an immediate end-of-job follows, as
				// in Process_AO; the method returns false without calling the parent.
				sequence_number = ((sequence_number << 8) + temp);
				stopTimer(TIMER_AUTO_EOJ);
				updateTimers();
				if (delay_eoj_timeout > 0)
					startTimer(TIMER_DELAY_EOJ);
				else
					sendEOJ(false);
				current_state = 0;
				return flag;

			default:
				//fall through to super
			}
			//No break: fall through to super
		default:
			flag = super.process_outbound_state(aif, j, k);
			break;
		}
		return flag;
	}

	public void reset() {
		super.reset();
		// After the parent's reset, printer defaults are restored so the next data picks the LU
		// type again.
		printer_session = true;
		firstdata = true;
		waiting_outbound_data = false;
		response_flag = RESPONSE_FLAG_POSITIVE_RESPONSE_TN3287;
		// A nonzero index means LUname came from the device list, so it is cleared and
		// Process_SB_TN3270E_SEND_DEVICE_TYPE offers the next one.
		if (LUNameIndex != 0)
			LUname = null;
	}

	public void send(byte[] data, int length) {
		// Every send carries the current lutype.
		super.send(data, length, lutype);
	}

	protected void send_response(short responseFlag, short response_data, int sequence_number) {

		// Without TN3270E a fixed 7-byte frame is built and sent only when option state 0 or 25
		// equals 9; otherwise no response goes out. The first three and last two bytes never vary.
		if (tn3270e_enabled == false) {
			if (optstate[0] == 9 || optstate[25] == 9) {

				byte data[] = new byte[7];
				int loop = 0;
				data[loop++] = 1;
				data[loop++] = 108;
				data[loop++] = -39;
				// responseFlag 0 sends the positive flag with a zero byte; any other flag sends 0
				// and a sense byte mapped from response_data: 0 gives 0x20, 2 gives 0x01, 3 gives
				// 0x08, and anything else, 1 included, gives 0x10.
				if (responseFlag == 0) {
					data[loop++] = (byte) RESPONSE_FLAG_POSITIVE_RESPONSE_TN3287;
					data[loop++] = 0;
				} else {
					int data_byte;
					data[loop++] = 0;
					switch (response_data) {
					case 0:
						data_byte = RESPONSE_DATA_INVALID_COMMAND_TN3287;
						break;
					case 2:
						data_byte = RESPONSE_DATA_OPERATION_CHECK_TN3287;
						break;
					case 3:
						data_byte = RESPONSE_DATA_DISCONNECTED_TN3287;
						break;
					default:
						data_byte = RESPONSE_DATA_INTERVENTION_REQ_TN3287;
					}
					data[loop++] = (byte) data_byte;
				}
				data[loop++] = -1;
				data[loop++] = -17;
				// loop is 7 here, the whole array.
				super.send(data, loop);
			}
		} else
			super.send_response(responseFlag, response_data, sequence_number);
	}

	/**
	 * Send End-of-Job
	 * 
	 */
	private void sendEOJ(boolean reset) {
		aDS3270P.sendEOJ(reset);
	}

	/**
	 * Send Printer Ready reply
	 * 
	 */
	public void sendPrinterReady() {
		// Without TN3270E this sends the same frame as a positive send_response. With TN3270E it
		// restarts unless current_mode is 2; in mode 2 it requests data and records that it is
		// waiting for it.
		if (tn3270e_enabled == false) {
			if (optstate[0] == 9 || optstate[25] == 9) {
				byte data[] = new byte[7];
				int loop = 0;
				data[loop++] = 1;
				data[loop++] = 108;
				data[loop++] = -39;
				data[loop++] = (byte) RESPONSE_FLAG_POSITIVE_RESPONSE_TN3287;
				data[loop++] = 0;
				data[loop++] = -1;
				data[loop++] = -17;
				super.send(data, loop);
			}
		} else {
			if (current_mode != 2)
				restart();
			else {
				waiting_outbound_data = true;
				sendRequest(0);
			}
		}
	}

	/**
	 * Set the data stream to the given LU type.
	 * 
	 */
	private void setLUType(int lutype) {

		aDS3270P.setLUType(lutype);

	}

	/**
	 * Start Timer
	 * 
	 */
	private void startTimer(int timer_id) {

		switch (timer_id) {
		case TIMER_AUTO_EOJ: {
			// The stored timeout is multiplied by 1000: a termTime of 30 passes 30000 to start.
			if (m_EOJ_timer != null)
				m_EOJ_timer.start(auto_eoj_timeout * 1000);
			break;
		}
		case TIMER_DELAY_EOJ: {
			if (m_Delay_EOJ_timer != null)
				m_Delay_EOJ_timer.start(delay_eoj_timeout * 1000);
			break;
		}
		}
	}

	/*******************************************************************************
	 * StatusDisplay - trace hook, does nothing
	 * 
	 *******************************************************************************/
	public void StatusDisplay(int level, String string) {
	}


	/**
	 * Stop Timer
	 * 
	 */
	private void stopTimer(int timer_id) {

		switch (timer_id) {
		case TIMER_AUTO_EOJ: {
			if (m_EOJ_timer != null)
				m_EOJ_timer.stop();
			break;
		}
		case TIMER_DELAY_EOJ: {
			if (m_Delay_EOJ_timer != null)
				m_Delay_EOJ_timer.stop();
			break;
		}
		}
	}

	/**
	 * Return Timeout Value
	 * 
	 */
	private int getTimeoutValue(int type) {

		int value = 0;

		// A missing property reads as "0", and -1 is also turned into 0, so no timer is created. A
		// non-numeric value makes Integer.valueOf throw NumberFormatException.
		if (type == TIMER_AUTO_EOJ)
			value = Integer.valueOf(session.getProperties().getProperty("termTime", "0"));
		else
			value = Integer.valueOf(session.getProperties().getProperty("concatTime", "0"));

		if (value == -1)
			value = 0;

		return value;
	}

	/**
	 * Update Timer Values
	 * 
	 */
	private void updateTimers() {
		int auto_eoj, delay_eoj;
		auto_eoj = getTimeoutValue(TIMER_AUTO_EOJ);
		delay_eoj = getTimeoutValue(TIMER_DELAY_EOJ);
		// A timer is rebuilt when the value changed, or when it exists although the timeout is 0
		// or less, or when it is missing although the timeout is positive. Example: termTime
		// moving from 0 to 30 creates a new Timer; moving back to 0 stops and drops it.
		if (auto_eoj != auto_eoj_timeout || (auto_eoj <= 0 && m_EOJ_timer != null) || (auto_eoj > 0 && m_EOJ_timer == null)) {
			auto_eoj_timeout = auto_eoj;
			if (m_EOJ_timer != null) {
				stopTimer(TIMER_AUTO_EOJ);
				m_EOJ_timer = null;
			}
			if (auto_eoj_timeout > 0) {
				// A fresh Timer gets this object as listener so its expiry reaches pop.
				m_EOJ_timer = new Timer();
				m_EOJ_timer.addTimerListener(this);
			}
		}
		if (delay_eoj != delay_eoj_timeout || (delay_eoj <= 0 && m_Delay_EOJ_timer != null) || (delay_eoj > 0 && m_Delay_EOJ_timer == null)) {
			delay_eoj_timeout = delay_eoj;
			if (m_Delay_EOJ_timer != null) {
				stopTimer(TIMER_DELAY_EOJ);
				m_Delay_EOJ_timer = null;
			}
			if (delay_eoj_timeout > 0) {
				m_Delay_EOJ_timer = new Timer();
				m_Delay_EOJ_timer.addTimerListener(this);
			}
		}
	}

	/**
	 * This function is called when we receive "send device type" subnegotiation command. If no LU name is set, the next name
	 * from the device name list for this host is sent; otherwise Telnet3270E's function is called.
	 * 
	 */
	protected void Process_SB_TN3270E_SEND_DEVICE_TYPE(short aif[], int j, int k) {

		// This branch runs only when no LU name is set and the list for originalHost and port is
		// non-empty. It offers the name at LUNameIndex and advances the index. Past the end, the
		// index returns to 0 and the null LUname is still sent. With two names, three calls offer
		// the first, then the second, then null.
		if (LUname == null) {
			// No LU name from resource/set string information
			LUNameList = Telnet3270E.getDeviceName(originalHost, port);
			if (LUNameList != null && !LUNameList.isEmpty()) {
				if (LUNameIndex < LUNameList.size())
					LUname = (String) LUNameList.elementAt(LUNameIndex++);
				else {
					LUNameIndex = 0;
					LUname = null;
				}
				Send_Device_type_Request((short) 0); // Send the information to the host
				return;
			}
		}
		// An empty or missing list, or a preset LUname, leaves the request to the parent.
		super.Process_SB_TN3270E_SEND_DEVICE_TYPE(aif, j, k);
	}

	/**
	 * This function is called when we receive "device type reject" subnegotiation command. Depending on the LU name list index
	 * and the associated LU flag, the reject is handled by Telnet3270E or the connection is restarted.
	 * 
	 */
	protected void Process_SB_TN3270E_DEVICE_TYPE_REJECT(short aif[], int j, int len) {

		// An empty subnegotiation is ignored.
		if (len == 0)
			return;

		// With no list name in use, a reject while assocLU is set goes to the parent and then
		// clears assocLU; a reject without assocLU sets it and restarts. When a list name was
		// rejected, LUname is cleared and the connection restarted, so the next send-device-type
		// request offers the next list name.
		if (LUNameIndex == 0 && assocLU) {
			super.Process_SB_TN3270E_DEVICE_TYPE_REJECT(aif, j, len);
			assocLU = false;
		}

		else if (LUNameIndex == 0) {
			assocLU = true;
			restart();
		} else {
			LUname = null;
			restart();
		}
	}

	/**
	 * Sends a reset end-of-job before the parent handles the unbind, then restarts if
	 * sendPrinterReady is still waiting for data.
	 */
	protected void process_unbind(short aif) {

		// Need to send out last data before LU unbinds and the session disconnects
		// but don't change session state
		sendEOJ(true);
		super.process_unbind(aif);
		if (waiting_outbound_data)
			restart();
	}

	//*******************************************************************************************
	// SCS_initialize_outbound
	//*******************************************************************************************
	protected void SCS_initialize_outbound() {
	}

	//*******************************************************************************************
	// SCS_process_outbound
	//*******************************************************************************************
	protected void SCS_process_outbound(short[] aif, int j, int k) {

	}

	//*******************************************************************************************
	// SCS_terminate_outbound
	//*******************************************************************************************
	protected void SCS_terminate_outbound() {

	}

	/**
	 * These SCS hooks are empty overrides, so no SCS processing happens in this class.
	 */
	protected void SCS_process_inbound(byte inbuf[], int length, byte[] data, int bufferLength) {
	}

}
