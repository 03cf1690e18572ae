/*
 * Drives the client side of TN3270E on top of the NVT3270 telnet layer: process_SB walks each IAC
 * SB TN3270E subnegotiation level by level and hands DEVICE-TYPE and FUNCTIONS commands to
 * handlers that build and send the replies, and TN3270E is enabled once functions are settled.
 * After that, process_outbound feeds host values to a state machine that reads the five-value
 * record header, switches current_mode between NVT, SSCP-LU and LU-LU, and passes the payload to
 * the data stream, the SCS converter, the BIND parser or the NVT handler. process_EOR then closes
 * the record and sends any response the host asked for. In the other direction, send, sendRequest
 * and send_response put headers numbered from inbound_sequence in front of outbound data. Header
 * fields, response state, current_mode and bind state are fields shared by these paths, and a
 * static table records the device names in use for each host and port across instances.
 */
package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;

import java.util.Hashtable;
import java.util.Vector;

public class Telnet3270E
   extends NVT3270 
{
   final static String copyright =
      "Licensed Materials - Property of Acme Systems" + "\n" +
      "5648-D70" + "\n" +
      "(C)Copyright Acme Systems 1998, 2002.  " +
      "All Rights Reserved" + "\n" +
      "US Government Users Restricted Rights - Use, duplication" + "\n" +
      "or disclosure restricted by GSA ADP Schedule Contract with" + "\n" +
      "Acme Systems" + "\n\n";

   /**
    * Telnet option number for TN3270E. reset marks optstate[40] with this same number, and
    * process_SB matches it as the first value of a subnegotiation when the level is 0.
    */
   final static short TELOPT_TN3270E = 40;
   
   /**
    * Value of tnNegState that means TLS negotiation has finished. process_outbound and
    * Process_SB_TN3270E_FUNCTIONS_IS end the session when TLS is required and tnNegState holds any
    * other value.
    */
   final static int   STARTTLS_SECURE = 2;

   // Telnet 3270 Enhance negotiation
   final static short   CONN_PARTNER = 0;
   /**
    * These reason codes, starting with CONN_PARTNER just above, are compared with the reason value
    * that Process_SB_TN3270E_DEVICE_TYPE_REJECT reads from a DEVICE-TYPE REJECT subnegotiation.
    */
   final static short   DEVICE_IN_USE = 1;
   final static short   INV_ASSOCIATE = 2;
   final static short   INV_DEVICE_NAME = 3;
   final static short   INV_DEVICE_TYPE = 4;
   final static short   TYPE_NAME_ERROR = 5;
   final static short   UNKNOWN_ERROR = 6;
   final static short   UNSUPPORTED_REQ = 7;

   // Telnet 3270 Enhance negotiation
   protected final static short TN3270E_ASSOCIATE             = ( 0 );
   /**
    * Subnegotiation command values, together with TN3270E_ASSOCIATE above. process_SB matches
    * them, and they are written into replies such as DEVICE-TYPE REQUEST and FUNCTIONS IS or
    * REQUEST.
    */
   final static short   TN3270E_CONNECT                       = ( 1 );
   final static short   TN3270E_DEVICE_TYPE                   = ( 2 );
   final static short   TN3270E_FUNCTIONS                     = ( 3 );
   final static short   TN3270E_IS                            = ( 4 );
   final static short   TN3270E_REASON                        = ( 5 );
   final static short   TN3270E_REJECT                        = ( 6 );
   final static short   TN3270E_REQUEST                       = ( 7 );
   final static short	TN3270E_SEND                        = ( 8 );

   // Telnet 3270 Enhance negotiation
   final static short   TN3270E_BIND_IMAGE                    = ( 0 );
   /**
    * Function codes exchanged in FUNCTIONS subnegotiations, starting with TN3270E_BIND_IMAGE
    * above. Each code from 0 to 5 also serves as an index into the six-slot arrays built when a
    * FUNCTIONS list is parsed.
    */
   final static short   TN3270E_DATA_STREAM_CTL               = ( 1 );
   final static short   TN3270E_RESPONSES                      = ( 2 );
   final static short   TN3270E_SCS_CTL_CODES                  = ( 3 );
   final static short   TN3270E_SYSREQ                         = ( 4 );
   final static short   TN3270E_CONT_RESOLUTION                = ( 5 );

   // Telnet 3270 Enhance negotiation
   protected final static short DATA_TYPE_3270_DATA           = ( 0 );
   /**
    * Data-type values carried in the first header value of each TN3270E record.
    * process_outbound_state switches on them to choose the mode change and the payload handler,
    * and send writes one of them into each outbound header.
    */
   protected final static short DATA_TYPE_SCS_DATA            = ( 1 );
   protected final static short DATA_TYPE_RESPONSE            = ( 2 );
   protected final static short DATA_TYPE_BIND_IMAGE          = ( 3 );
   protected final static short DATA_TYPE_UNBIND              = ( 4 );
   protected final static short DATA_TYPE_NVT_DATA            = ( 5 );
   protected final static short DATA_TYPE_REQUEST             = ( 6 );
   protected final static short DATA_TYPE_SSCP_LU_DATA        = ( 7 );
   protected final static short DATA_TYPE_END_OF_JOB          = ( 8 );
   protected final static short DATA_TYPE_BID_REQUEST             = ( 9 );


   /**
    * Written as the second header value of outbound RESPONSE and REQUEST records.
    */
   final static short REQUEST_FLAG_ERR_COND_CLEARED                 = ( 0 );
   // Telnet 3270 Enhance negotiation
   protected final static short RESPONSE_FLAG_NO_RESPONSE     = ( 0 );
   /**
    * The response-flag header value is compared with these. ALWAYS makes process_outbound_state
    * mark a response pending, and ERROR combined with a negative status makes process_EOR send
    * one. POSITIVE and NEGATIVE are the status values kept in response_status.
    */
   protected final static short RESPONSE_FLAG_ERROR_RESPONSE  = ( 1 );
   protected final static short RESPONSE_FLAG_ALWAYS_RESPONSE = ( 2 );
   protected final static short RESPONSE_FLAG_POSITIVE_RESPONSE          = ( 0 );
   protected final static short RESPONSE_FLAG_NEGATIVE_RESPONSE          = ( 1 );
   protected final static short RESPONSE_DATA_NO_ERROR                   = ( 0 );
   /**
    * Response data codes, sent as the value after the sequence number in a RESPONSE record.
    * NO_ERROR is the value restored after each record.
    */
   protected final static short RESPONSE_DATA_INVALID_COMMAND            = ( 0 );
   protected final static short RESPONSE_DATA_INTERVENTION_REQ           = ( 1 );
   protected final static short RESPONSE_DATA_OPERATION_CHECK            = ( 2 );
   protected final static short RESPONSE_DATA_DISCONNECTED               = ( 3 );


   /**
    * Shared by all instances. It maps the server name joined with the port as text to a Vector of
    * device names in use; for example, host "h" and port 23 give the key "h23". Each access below
    * synchronizes on the table itself.
    */
   static Hashtable TerminalSessions = new Hashtable(); 

   /**
    * Selects printer behaviour: device names are not recorded in TerminalSessions, FUNCTIONS
    * negotiation offers the printer set, and BIND offset 0x0e value 2 is refused.
    */
   protected boolean printer_session;   
   /**
    * Screen geometry taken from the BIND image. reset sets 24 by 80 and process_bind overwrites it
    * from BIND offsets 0x14 to 0x17. base_cols drives SSCP-LU line padding, and base_rows times
    * base_cols wraps the cursor.
    */
   protected short base_rows;
   protected short base_cols;
   protected short alternate_rows;
   protected short alternate_cols;
   protected ECLSession tn3270eECLSession ;
   protected String LUname;
   protected String device_type;
   protected String device_name;
   /**
    * When true, a DEVICE-TYPE SEND is answered with ASSOCIATE instead of CONNECT.
    */
   protected boolean assocLU = false;
   /**
    * Becomes true when FUNCTIONS negotiation settles with IS, and reset clears it. It switches
    * send, aidkey and process_outbound between plain telnet handling and TN3270E record headers.
    */
   protected boolean tn3270e_enabled;
   /**
    * Agreed functions indexed by function code, six slots. It is null until a FUNCTIONS
    * subnegotiation is parsed, and isFunctionAgreed treats null as nothing agreed.
    */
   protected boolean [] functions;
   protected PS3270 ps;
   protected boolean isNegTLS;
   /**
    * Whether contention resolution may be requested or accepted. It starts true, and the
    * constructor replaces it with the session setting.
    */
   protected boolean isNegotiateCR = new Boolean("true").booleanValue();

   /**
    * Header parser position. STATE_EOR expects the data-type value, and each later state names the
    * field just filled. STATE_SEQUENCE_NUM1 means the five-value header is complete and further
    * values are payload.
    */
   protected int current_state;
   protected final static short STATE_EOR               = 0;
   protected final static short STATE_DATA_TYPE         = 1;
   protected final static short STATE_REQUEST_FLAG      = 2;
   protected final static short STATE_RESPONSE_FLAG     = 3;
   protected final static short STATE_SEQUENCE_NUM0     = 4;
   protected final static short STATE_SEQUENCE_NUM1     = 5;

   /**
    * The kind of traffic the session is in. It is changed through ProcessChangeMode, by the SYSREQ
    * key and by refused BINDs, and read by send and aidkey.
    */
   public short current_mode;
   protected final static short MODE_NVT                = 0;
   protected final static short MODE_SSCP_LU            = 1;  
   protected final static short MODE_LU_LU              = 2;
   /**
    * In SSCP-LU mode, true makes ENTER refuse input instead of proceeding. SYSREQ toggles it while
    * no BIND is active, and SSCP-LU data from the host clears it.
    */
   protected boolean mode_SSCP_input_inhibited;
   protected short data_type;
   protected short request_flag;
   /**
    * Bit that process_BID tests in the request flag of a BID record.
    */
   protected final static short request_bit_SIGNAL      = 0x04;
   protected short response_flag;
   /**
    * Sequence number of the host record being parsed, echoed in any response sent for that record.
    */
   protected int sequence_number;
   protected short response_status;
   protected short response_data;
   /**
    * Set when the host asked for a response. The response goes out before the next outbound record
    * or request, or at end of record, and the flag is then cleared.
    */
   protected boolean response_pending = false;

   /**
    * Offset of the next BIND image value handed to process_bind. It returns to 0 when a BIND
    * header completes.
    */
   protected int bind_index;
   /**
    * True between a BIND and an UNBIND. A second BIND while it is true gets an error response, and
    * SYSREQ returns to LU-LU mode only while it is true.
    */
   private boolean bind_received;
   /**
    * Sequence number placed in the headers of records sent to the host. send increments it once
    * per call in TN3270E mode, and sendRequest uses it without incrementing.
    */
   protected int inbound_sequence;
   private ECLSession aSession ;

   /**
    * Chunk size for SCS conversion. Outbound SSCP-LU text goes to the data stream in pieces of at
    * most this many values, and inbound SSCP-LU text is cut at this many.
    */
   private static final short SSCPSIZE = 256;


   /**
    * process_SB returns these codes and receives the same codes back as its type argument, so each
    * recognised value selects how the following value is read.
    */
   static
      final short SB_3270E                  = ( 2 );
   final static short SB_TN3270E_SEND          = ( 3 );
   final static short SB_TN3270E_DEVICE_TYPE   = ( 4 );
   final static short SB_TN3270E_FUNCTIONS     = ( 5 );
   /**
    * Levels passed to StatusDisplay.
    */
   public final static short FUNCTION_TRACE = 1;
   public final static short DEBUG_TRACE = 2;		


   // -----------------------------------------------------------------
   // Telnet3270E
   //
   // Construct a Telnet 3270 E session. Initilize protocol state.
   // -----------------------------------------------------------------

   public Telnet3270E(String host, ECLSession hs, ECLPS nvt, DataStream ds)
   {
      super(host,hs,nvt,ds);
      // Kept so the negotiation handlers can read and set contention resolution on the same
      // session object.
      tn3270eECLSession = hs;
      // check for properties

      NVTLocalEcho = new Boolean(hs.getProperties().getProperty("SESSION_NVT_LOCAL_ECHO")).booleanValue();
      isNegotiateCR = hs.isNegotiateCResolution();
      LUname = hs.getLUName();

      // A second reference to the session, used by comeData and by Send_Device_type_Request to
      // reread the LU name.
      aSession = hs;
      // check for secure telnet
      isNegTLS = hs.getSSL() && hs.getNegotiateTLS();

      // if LUname is blank, don't use it.
      if (LUname != null)
      {
         // A single blank or an empty LU name counts as none, so DEVICE-TYPE and TERMINAL-TYPE
         // replies then carry no LU name.
         if (LUname.equals(" ") || LUname.equals(""))
            LUname = null;
      }
      // The presentation space passed in must be a PS3270, or this cast throws ClassCastException.
      ps = (PS3270)nvt;
   }

   // -----------------------------------------------------------------
   // reset
   //
   // Sets Telnet information to intial state of 3270 E.
   // -----------------------------------------------------------------

   public void reset()
   {
      // The base reset runs first, then TN3270E state is restored. Option 40 is marked in
      // optstate, geometry returns to 24 by 80 and TN3270E is disabled. No functions are agreed,
      // parsing restarts at the data-type value in NVT mode, and the bind state and the sequence
      // counter return to zero.
      super.reset();

      optstate[40] = 1;
      base_rows = 24;
      base_cols = 80;
      alternate_rows = 24;
      alternate_cols = 80;
      aDS.setScrSizetoDefault(true);
      tn3270e_enabled = false;
      // Trace label put in front of log lines. It becomes "TN3270E" once functions are agreed.
      tpN = "TN3270 ";

      functions = null;

      current_state = STATE_EOR;
      current_mode = MODE_NVT;
      response_status = RESPONSE_FLAG_POSITIVE_RESPONSE;
      response_data = RESPONSE_DATA_NO_ERROR;
      bind_index = 0;
      bind_received = false;
      inbound_sequence = 0;
      mode_SSCP_input_inhibited = false;
   }

   public void terminate()
   {               
      // Only non-printer sessions record their device name in Process_SB_TN3270E_DEVICE_TYPE_IS,
      // so only they remove it here. device_name is then cleared, so a second terminate removes
      // nothing.
      if (!printer_session && device_name != null)
      {
         removeDeviceName(device_name, originalHost, port);
      }

      device_name = null;
      super.terminate();
   }

   // -----------------------------------------------------------------
   // send
   //
   // Sends data to the host. Without TN3270E the data is sent
   // unchanged. With TN3270E a header is put in front of the data;
   // in SSCP LU mode the data goes through the SCS routines. A
   // pending response is sent before the data.
   // -----------------------------------------------------------------
   public void send(byte[] outbuf, int len)
   {
      // Stream control 2 differs from TN3270E_DATA_STREAM_CTL (1), so this form marks LU-LU data
      // as 3270 data rather than SCS data.
      send(outbuf, len, 2);
   }

   public void send(byte[] outbuf, int len, int stream_ctl)
   {
      // Without TN3270E, a pending response is flushed first and the data then goes out unchanged
      // through the base class.
      if (!tn3270e_enabled)
      {
         if (response_pending)
         {
            response_pending = false;
            send_response(response_status, response_data, sequence_number);
         }

         super.send(outbuf,len);
         // With local echo on, data sent while both the presentation space and this session are in
         // NVT mode is fed back to receive, so it appears on the local screen.
         if (NVTLocalEcho)
         {
            if (aPS.isNVTmode())
            {
               if (current_mode == MODE_NVT)
                  receive(outbuf, len);
            }
         }
      }
      else
      {
         // Header layout: index 0 is left for the data type, which is filled per mode below,
         // followed by request flag 0, response flag 0 and the two sequence values. A sequence
         // value of 255 is doubled, as telnet requires for the IAC value, so the header needs at
         // most 7 slots. For example, inbound_sequence 0x12FF gives type, 0, 0, 0x12, 0xFF, 0xFF
         // and tlen 6.
         byte[] tempbuf;
         int tlen = 1;
         tempbuf = new byte[7];
         tempbuf[tlen++] = 0;
         tempbuf[tlen++] = 0;
         tempbuf[tlen++] = (byte)((inbound_sequence >> 8) & 0xff);
         if (((inbound_sequence >> 8) & 0xff) == 255)
         {
            tempbuf[tlen++] = (byte)255;
         }

         tempbuf[tlen++] = (byte)(inbound_sequence & 0xff);
         if ((inbound_sequence & 0xff) == 255)
         {
            tempbuf[tlen++] = (byte)255;
         }
         // Incremented once for each call made in TN3270E mode, whatever the mode.
         inbound_sequence++;

         switch(current_mode)
         {
            // NVT data is written as three sends: the header, the caller's data, and IAC EOR (0xFF
            // 0xEF) written into the reused tempbuf.
            case MODE_NVT:
               tempbuf[0]=(byte)DATA_TYPE_NVT_DATA;
               super.send(tempbuf,tlen);
               super.send(outbuf,len);
               tempbuf[0] = (byte)0xff;
               tempbuf[1] = (byte)0xef;
               super.send(tempbuf,2);
               break;

            // SCS_process_inbound reformats SSCP-LU input, appends it and IAC EOR after the
            // header, and sends the result itself.
            case MODE_SSCP_LU:
               tempbuf[0]=(byte)DATA_TYPE_SSCP_LU_DATA;
               SCS_process_inbound(outbuf, len, tempbuf, tlen);
               break;

            // A pending response goes out before the new record, so the host receives the answer
            // to its previous record first.
            case MODE_LU_LU:
               if (response_pending)
               {
                  send_response(response_status, response_data, sequence_number);
                  response_pending = false;
               }                                  
               if (stream_ctl == TN3270E_DATA_STREAM_CTL)
               {
                  tempbuf[0]=(byte)DATA_TYPE_SCS_DATA;
               }
               else
               {
                  tempbuf[0]=(byte)DATA_TYPE_3270_DATA;
               }

               // Header and data are joined into one array so that they go out in a single send
               // call.
               byte[] tempbuf1 = new byte[tlen + len];
               System.arraycopy(tempbuf, 0, tempbuf1, 0, tlen);
               System.arraycopy(outbuf, 0 , tempbuf1,tlen, len);
               super.send(tempbuf1,tlen + len);
               break;
            default:
               break;
         }
      }
   }

   // -----------------------------------------------------------------
   // aidkey
   //
   // Sends a AID key to the host.
   // -----------------------------------------------------------------
   public int aidkey ( final short aidby )
   {
      StatusDisplay(FUNCTION_TRACE,"aidkey Entry");

      // In TN3270E mode the key is handled here and the base class is not called. The method
      // returns 0 when nothing was done and 1 when the key was handled locally. It returns 2 for
      // ENTER in SSCP-LU mode while input is allowed, and 3 when input was refused and the
      // inhibited indicator shown.
      if ( tn3270e_enabled )
      {
         switch (aidby)
         {

            // In SSCP-LU mode, CLEAR only homes the cursor and unlocks the keyboard locally, and
            // nothing is sent to the host. In other modes it reaches the final return 0.
            case 0x6d:   // CLEAR
               StatusDisplay(DEBUG_TRACE,"Telnet.AID_CLEAR");
               if (current_mode == MODE_SSCP_LU)
               {
                  CursorPos = 0;
                  aDS.unlock_pending = true;
                  ps.unlockKeyboard(8);

                  aDS.endOfRecord();
                  return 1;
               }
               break;

            case 0x7d:   // ENTER
               StatusDisplay(DEBUG_TRACE,"Telnet.AID_ENTER");

               // In SSCP-LU mode, ENTER is refused with 3 while mode_SSCP_input_inhibited is set,
               // after the keyboard lock is shown. Otherwise it returns 2.
               if (current_mode == MODE_SSCP_LU)
               {
                  if (mode_SSCP_input_inhibited)
                  {
                     // Simulate keyboard lock 
                     ps.unlockKeyboard(8);
                     ps.unlockKeyboard(7);
                     ps.goElsewhere = true;

                     // Invoke oia method for updating ( input inhibited )
                     oia.setDoNotEnter(12, 0);
                     return 3; 
                  }
                  else
                     return 2;
               }
               break;

            // SYSREQ sends telnet IAC AO (255, 245) straight to the base class, then clears,
            // unlocks and homes the screen. From NVT or LU-LU mode it enters SSCP-LU mode. Already
            // in SSCP-LU mode, it goes back to LU-LU mode if a BIND is active; otherwise it
            // toggles mode_SSCP_input_inhibited.
            case 0xf0:   // SYSREQ
               {
                  // Create array, 2 bytes IAC AO
                  byte[] outbuf = new byte[2];
                  int pos = 0;

                  outbuf[pos++] = (byte)255;  //IAC
                  outbuf[pos++] = (byte)245;
                  super.send(outbuf, pos);

                  aPS.clearScreen();
                  aDS.unlock_pending = true;
                  ps.unlockKeyboard(8);

                  aDS.endOfRecord();
                  CursorPos = 0;

                  if(current_mode != MODE_SSCP_LU)
                  {
                     current_mode = MODE_SSCP_LU;
                     oia.setReadyConnect(5, "p");
                  }
                  else
                  {
                     if (!bind_received)
                     {
                        if(!mode_SSCP_input_inhibited)
                        {
                           ps.unlockKeyboard(8);
                           oia.setReadyConnect(5, "?");
                           mode_SSCP_input_inhibited = true;
                        }
                        else
                        {
                           ps.unlockKeyboard(8);
                           mode_SSCP_input_inhibited = false;
                           oia.setReadyConnect(5, "p");
                        }
                     }
                     else
                     {
                        current_mode = MODE_LU_LU;
                        oia.setReadyConnect(4, "*");
                     }
                  }
                  return 1;
               }

            // In LU-LU mode, ATTN sends telnet IAC IP (255, 244). In any other mode there is no
            // break, so control falls into default: the key is refused in SSCP-LU mode and ignored
            // in NVT mode.
            case 0xff:   // ATTN
               StatusDisplay(DEBUG_TRACE,"Telnet.AID_ATTN");

               //------------------------------------------------
               // If in LU LU mode send IAC IP directly to the host
               //------------------------------------------------

               if (current_mode == MODE_LU_LU)
               {               
                  // Create a buffer for IAC IP
                  byte[] outbuf = new byte[2];
                  int pos = 0;

                  outbuf[pos++] = (byte)255;  //IAC
                  outbuf[pos++] = (byte)244;
                  super.send(outbuf, pos);

                  aDS.endOfRecord();

                  return 1;
               }
               // otherwise handled like any other key below

            default:
               // Any other key in SSCP-LU mode is refused with the same inhibited indicator as
               // ENTER. In LU-LU or NVT mode the method returns 0 with no action.
               if (current_mode == MODE_SSCP_LU)
               {
                  // Simulate keyboard locked 
                  ps.unlockKeyboard(8);
                  ps.unlockKeyboard(7);
                  ps.goElsewhere = true;

                  // Invoke oia method for updating ( input inhibited )
                  oia.setDoNotEnter(12, 0);
                  return 3; 
               }
               break;
         }

         //-------------------------------------------------------------
         // No action performed, return no_wait.
         //-------------------------------------------------------------

         return 0;

      }

      // Reached only when TN3270E is not enabled, so the base class handles the key.
      StatusDisplay(FUNCTION_TRACE,"aidkey Exit");

      return super.aidkey(aidby);
   }

   /**
    * Replaces the status and data of the next response. process_EOR resets both to positive and no
    * error after each record, so a call only affects the record being handled.
    */
   public void setResponse(short response_status, short response_data)
   {
      this.response_status = response_status;
      this.response_data =response_data;
   }


   /**
    * Builds a seven-value REQUEST record: data type, the request code, flag 0, the two sequence
    * values and IAC EOR. inbound_sequence is left unchanged.
    */
   public void sendRequest(int request)
   {
      byte[] outbuf = new byte[7];

      outbuf[0] = (byte)DATA_TYPE_REQUEST;
      outbuf[1] = (byte)request;              
      outbuf[2] = REQUEST_FLAG_ERR_COND_CLEARED;
      outbuf[3] = (byte)((inbound_sequence >> 8) & 0xff);
      outbuf[4] = (byte)(inbound_sequence & 0xff);
      outbuf[5] = (byte)255;
      outbuf[6] = (byte)0xef;

      // In LU-LU mode a pending response is sent before the request.
      switch(current_mode)
      {
         case MODE_LU_LU:
            if (response_pending)
            {
               send_response(response_status, response_data, sequence_number);
               response_pending = false;
            }
            break;
         default:break;
      }

      super.send(outbuf,outbuf.length);
   }

   /**
    * Tells the session that host data has arrived. It is called for 3270, SCS and SSCP-LU records,
    * both when their header completes and when their payload is handled.
    */
   private void comeData()
   {
      aSession.set32705250DataCome(true);
   }

   // -----------------------------------------------------------------
   // process_outbound
   //
   // process outbound data. If tn3270e is enabled, process it 
   // accordingly. Otherwise, send the data on through to the 
   // DS.
   // -----------------------------------------------------------------
   protected void process_outbound(short [] buf, int pos, int buflen)
   {
      StatusDisplay(FUNCTION_TRACE,"process_outbound Entry");

      // For sessionType 1 or 5, the keyboard is locked on each buffer from the host unless
      // contention resolution was negotiated.
      if ( sessionType == 1 || sessionType == 5 )
      {
         // Lock the device unless contention resolution was negotiated.
         if ( !( tn3270eECLSession.getContentionResolution()) )
            aPS.lockKeyboard(7);
      }

      // Before TN3270E is enabled, host data is plain telnet. If TLS is required and tnNegState
      // has not reached STARTTLS_SECURE, the session is marked restartable, given a communication
      // error and terminated. Otherwise the base class processes the buffer.
      if (!tn3270e_enabled)
      {
         StatusDisplay(DEBUG_TRACE,"!tn3270e_enabled"); 

         //------------------------------------------------------------
         // Check if TLS is need and the negotiation is not done yet
         // If true, then terminate the session.
         //------------------------------------------------------------
         if (isNegTLS && tnNegState != STARTTLS_SECURE)
         {
            isRestartable = true;

            //Invoke setDoNotEnter
            oia.setDoNotEnter(9, 664);

            // Set an error 
            session.SetCommError(new ECLErr("Telnet3270E(1)", "ECL0037", originalHost+":"+Integer.toString(port)));
            terminate();
         }
         else
            super.process_outbound(buf, pos, buflen);             
      }
      else
      {
         // The first buffer after TN3270E is enabled reports the connection as ready, and
         // connReadyEvt stops a repeat.
         if (!connReadyEvt)
         {
            session.SetCommStatus(5, true);
            connReadyEvt = true;
         }

         // Each value is fed to the state machine. The loop stops as soon as a handler returns
         // true, which means it consumed the rest of the buffer from that position. For example,
         // in a buffer of 0, 0, 0, 0, 1 followed by 3270 data, the first five values fill the
         // header and the sixth position is handed with the remainder to the data stream.
         for (boolean bdone = false; pos < buflen && !bdone; pos++)
            bdone = process_outbound_state(buf, pos, buflen);                        
      }       
   }

   // -----------------------------------------------------------------
   // process_outbound_state
   //
   // Processes outbound data when TN3270E is enabled: the header
   // bytes one at a time, then the data that follows the header.
   // -----------------------------------------------------------------
   protected boolean process_outbound_state(short [] buf, int pos, int buflen)
   {
      boolean rc = false;
      int c = buf[pos] & 0xff;
      StatusDisplay(DEBUG_TRACE,"current_state: " + Integer.toHexString(current_state) + ", c: " + Integer.toHexString(c));

      // current_state persists between calls and between buffers, so a header split across two
      // buffers resumes where it stopped. process_EOR returns it to STATE_EOR.
      switch (current_state)
      {
         // Each header case stores one value and advances. The state name tells which field was
         // just filled, so STATE_DATA_TYPE means the data type is known and the request flag comes
         // next.
         case STATE_EOR:
            rc = false;
            data_type = (short)c;
            current_state = STATE_DATA_TYPE;
            break;                  

         case STATE_DATA_TYPE:
            rc = false;   
            request_flag = (short)c;
            current_state = STATE_REQUEST_FLAG;
            break;

         case STATE_REQUEST_FLAG:
            rc = false;
            response_flag = (short)c;
            current_state = STATE_RESPONSE_FLAG;
            break;

         case STATE_RESPONSE_FLAG:
            rc = false;
            sequence_number = c;
            current_state = STATE_SEQUENCE_NUM0;
            break;

            // Last byte of the sequence number: the header is complete.
         case STATE_SEQUENCE_NUM0:
            rc = false;
            // Combines the two sequence values, high first: 0x01 then 0x02 give 258.
            sequence_number = (sequence_number << 8) + c;
            current_state = STATE_SEQUENCE_NUM1;

            // Actions taken once per record by data type, as soon as the header completes and
            // before any payload.
            switch(data_type)
            {
               // 3270 data reports host data, moves to LU-LU mode and gives the header to the data
               // stream. When the host wants a response to every record, it also marks one
               // pending.
               case DATA_TYPE_3270_DATA:
                  comeData();
                  // Update the connection indicator
                  oia.setReadyConnect(4 , "*");

                  current_mode = ProcessChangeMode(current_mode, MODE_LU_LU);
                  aDS.receiveHeader(data_type,request_flag,response_flag,sequence_number);
                  if (response_flag == RESPONSE_FLAG_ALWAYS_RESPONSE)
                  {
                     response_pending = true;
                  }
                  break;

               case DATA_TYPE_SCS_DATA:
                  comeData();
                  current_mode = ProcessChangeMode(current_mode, MODE_LU_LU);

                  if (response_flag == RESPONSE_FLAG_ALWAYS_RESPONSE)
                  {
                     response_pending = true;
                  }
                  break;

               // NVT data switches the screen into NVT mode before the payload arrives.
               case DATA_TYPE_NVT_DATA:
                  current_mode = ProcessChangeMode(current_mode, MODE_NVT);
                  NVT_initialize_outbound();
                  break;

               // SSCP-LU data re-enables input and gives the data stream the saved cursor position
               // through SCS_initialize_outbound, so the text continues where the last SSCP-LU
               // output ended.
               case DATA_TYPE_SSCP_LU_DATA:
                  comeData();
                  // Update the connection indicator
                  oia.setReadyConnect(5, "p");

                  current_mode = ProcessChangeMode(current_mode, MODE_SSCP_LU);
                  mode_SSCP_input_inhibited = false;
                  ps.unlockKeyboard(8);  
                  ps.unlockKeyboard(7);  
                  SCS_initialize_outbound();
                  break;

               // When the whole buffer holds fewer than six values, process_unbind runs here with
               // the value 1. Otherwise it runs from the payload case with each value that follows
               // the header.
               case DATA_TYPE_UNBIND:
                  // Update the connection indicator
                  oia.setReadyConnect(5, "?");
                  if ( buflen < 6 )
                     process_unbind((short)1);
                  break;

               // A BID always leaves a response pending, and process_BID sets whether it is
               // positive.
               case DATA_TYPE_BID_REQUEST:
                  if ( isFunctionAgreed(TN3270E_CONT_RESOLUTION) )
                     StatusDisplay(DEBUG_TRACE,"DATA_TYPE_BID");

                  response_pending = true;
                  process_BID();
                  break;

               // Restarts BIND image parsing at offset 0 for the payload that follows.
               case DATA_TYPE_BIND_IMAGE:
                  bind_index = 0;
                  break;

            }
            break;

            // Header done: process the data that follows it.
         case STATE_SEQUENCE_NUM1:
            // Payload handling. The 3270, SCS, SSCP-LU and NVT handlers consume the rest of the
            // buffer and return true. BIND, UNBIND, RESPONSE, REQUEST and BID return false, so
            // each further value comes back through this case one at a time.
            switch(data_type)
            {                
               case DATA_TYPE_3270_DATA:
                  {
                     comeData();
                     StatusDisplay(DEBUG_TRACE,"DATA_TYPE_3270_DATA");            
                     aDS.receive(buf, pos, buflen);
                     rc = true;
                     break;
                  }

               case DATA_TYPE_SCS_DATA:
                  {
                     comeData();
                     StatusDisplay(DEBUG_TRACE,"DATA_TYPE_SCS_DATA");            
                     aDS.receive(buf, pos, buflen);
                     rc = true;
                     break;
                  }

               case DATA_TYPE_SSCP_LU_DATA:
                  {
                     comeData();
                     StatusDisplay(DEBUG_TRACE,"DATA_TYPE_SSCP_LU_DATA");
                     aDS.setScrSizetoDefault(false);

                     SCS_process_outbound(buf, pos, buflen);
                     rc = true;
                     break;
                  }

               // While no BIND is active, the first BIND value clears the screen, homes the cursor
               // and enters LU-LU mode. process_bind at offset 0 then sets bind_received, so later
               // values skip this block. Every value, the first included, goes to process_bind.
               case DATA_TYPE_BIND_IMAGE:
                  StatusDisplay(DEBUG_TRACE,"DATA_TYPE_BIND_IMAGE"); 
                  if ( !bind_received)
                  {
                     // Update the connection indicator
                     oia.setReadyConnect(4, "*");
                     current_mode = ProcessChangeMode(current_mode, MODE_LU_LU);
                     // First send clearScreen, then cursorpos
                     aPS.clearScreen();
                     CursorPos = 0;
                     if ((response_flag == RESPONSE_FLAG_ALWAYS_RESPONSE))
                        response_pending = true;
                  }
                  process_bind(((short)c));

                  break;

               // RESPONSE, REQUEST and BID payload values are passed over one by one without
               // action.
               case DATA_TYPE_RESPONSE:
                  StatusDisplay(DEBUG_TRACE,"DATA_TYPE_RESPONSE"); 
                  break;

               case DATA_TYPE_REQUEST:
                  StatusDisplay(DEBUG_TRACE,"DATA_TYPE_REQUEST");
                  break;

               case DATA_TYPE_BID_REQUEST:
                  break;

               case DATA_TYPE_NVT_DATA:
                  StatusDisplay(DEBUG_TRACE,"DATA_TYPE_NVT_DATA");
                  NVT_process_outbound(buf, pos, buflen);
                  rc = true;
                  break;

               case DATA_TYPE_UNBIND:
                  StatusDisplay(DEBUG_TRACE,"DATA_TYPE_UNBIND");
                  // Update the connection indicator
                  oia.setReadyConnect(5, "?");
                  process_unbind((short)c);
                  break;

            }
            break;
         default:
            rc = false;
            break;
      }
      return rc;
   }

   // -----------------------------------------------------------------
   // process_EOR
   //
   // EOR received from the host. By definition, the operation is
   // considered to be complete. Send back a positive response if
   // necessary, reset all flags and send the EOR up the stack.
   // -----------------------------------------------------------------
   protected void process_EOR(boolean resetMDT)
   {
      // Ends the current record. The payload handler is closed according to the data type, the
      // data stream and presentation space are told the record ended, any owed response is sent,
      // and parsing returns to STATE_EOR.
      switch (current_state)
      {
         case STATE_SEQUENCE_NUM1:
            switch(data_type)
            {
               case DATA_TYPE_NVT_DATA:
                  NVT_terminate_outbound();
                  break;

               case DATA_TYPE_SSCP_LU_DATA:
                  SCS_terminate_outbound();
                  break;

               // UNBIND returns early: only the presentation-space end of record runs. The data
               // stream is not reset, and the pending response and response status are kept as
               // they are.
               case DATA_TYPE_UNBIND:
                  aPS.endOfRecord();
                  current_state = STATE_EOR;
                  return;

               default:
                  break;
            }
            break;

         // An EOR arriving before the header completes needs no payload cleanup.
         case STATE_EOR:
         case STATE_DATA_TYPE:
         case STATE_REQUEST_FLAG:
         case STATE_RESPONSE_FLAG:
         case STATE_SEQUENCE_NUM0:
         default:
            break;
      }

      aDS.setToInitState();

      aPS.endOfRecord();

      // resetMDT requests a keyboard unlock unless one is already pending.
      if (resetMDT && !aDS.unlockPending())
      {
         aDS.unlock_pending = true;
         if (Transport.trace)
         {
            logRASObj.traceMessage("-->" + tpN + ": EOR keyboard unlock performed.");
         }
      }

      aDS.endOfRecord();

      // A response goes out when one is pending, or when the host asked for error responses only
      // and this record failed. For example, response_flag 1 with response_status 1 sends a
      // negative response even though nothing was pending.
      if (response_pending || (response_flag == RESPONSE_FLAG_ERROR_RESPONSE && response_status == RESPONSE_FLAG_NEGATIVE_RESPONSE))
      {
         send_response(response_status, response_data, sequence_number);
         response_pending = false;
      }
      // Status returns to positive with no error, ready for the next record.
      response_status = RESPONSE_FLAG_POSITIVE_RESPONSE;
      response_data = RESPONSE_DATA_NO_ERROR;             
      current_state = STATE_EOR;
   }

   // -----------------------------------------------------------------
   // ProcessChangeMode
   //
   // Sets information about what state will come next.
   // -----------------------------------------------------------------
   private short ProcessChangeMode(short currentMode, short newMode)
   {
      // Adjusts the presentation space for a mode switch and returns newMode for the caller to
      // store. Entering SSCP-LU from NVT turns NVT mode off and, by falling through, also homes
      // the cursor, as entering from LU-LU does. Entering LU-LU from NVT only turns NVT mode off,
      // and entering NVT from either 3270 mode turns it on. Calls that keep the same mode change
      // nothing.
      switch(newMode)
      {
         case MODE_SSCP_LU:
            switch (currentMode)
            {
               case MODE_NVT:
                  ((PSNVT3270)aPS).setNVTmode(false);
               case MODE_LU_LU:
                  CursorPos = 0;
                  break;
               default:break;
            }
            break;

         case MODE_LU_LU:
            switch (currentMode)
            {
               case MODE_NVT:
                  ((PSNVT3270)aPS).setNVTmode(false);
                  break;
               default:
                  break;
            }   
            break;

         case MODE_NVT:
            switch (currentMode)
            {
               case MODE_SSCP_LU:
               case MODE_LU_LU:
                  ((PSNVT3270)aPS).setNVTmode(true);
                  break;
               default:
                  break;
            }
            break;
         default:
            break;
      }
      return(newMode);
   }


   //-------------------------------------------------------------------
   // SCS_initialize_outbound
   //
   // Set up SCS mode to receive data outbound.
   //-------------------------------------------------------------------
   protected void SCS_initialize_outbound()
   {
      StatusDisplay(FUNCTION_TRACE,"SCS_initialize_outbound Entry");
      // Gives the data stream a fixed five-value record: three leading control values, then
      // CursorPos as its high and low bytes. CursorPos 1945, for example, is sent as 0x07, 0x99.
      int pos=0;

      short[] destbuf = new short[5];

      destbuf[pos++] = 241; 
      destbuf[pos++] = 2;
      destbuf[pos++] = 17;

      destbuf[pos++] = (short) ((CursorPos >> 8) & 0xff);
      destbuf[pos++] = (short) (CursorPos & 0xff);

      //-------------------------------------------------------------
      // Send the known data directly to the DS, using receive, since
      // it will already be translated to default ebcdic
      //-------------------------------------------------------------
      aDS.receive(destbuf,0,pos);
      StatusDisplay(FUNCTION_TRACE,"SCS_initialize_outbound Exit");

   }

   //-------------------------------------------------------------------
   // SCS_process_outbound
   //
   // Process data when in SCS mode.
   //-------------------------------------------------------------------
   protected void SCS_process_outbound(short[] srcbuf, int srcpos, int srclen)
   {
      StatusDisplay(FUNCTION_TRACE,"SCS_process_outbound Entry");
      int pos = srcpos;
      int destpos = 0;
      int prevCursorPos = 0;
      boolean numCtl = false;
      // Converts SSCP-LU host text into displayable values in chunks of at most SSCPSIZE, sends
      // each chunk to the data stream, and advances CursorPos for each value that takes a screen
      // position. numCtl lives outside the chunk loop, so padding for a new line can continue into
      // the next chunk.
      short[] destbuf = new short[SSCPSIZE];

      // while not done, fill a buffer with converted data and send it up the stack
      for(;pos!=srclen;)
      {
         // Each pass starts a new chunk in the reused destbuf. The inner loop stops when the
         // source is used up or the chunk is full.
         destpos = 0;
         while(pos < srclen && destpos < destbuf.length)
         {
            //----------------------------------------------------------
            // Characters from 0x40 to 0xfe are moved directly to the
            // other buffer and advance the cursor position.
            //----------------------------------------------------------
            if (srcbuf[pos] > 0x3f && srcbuf[pos] < 0xff)
            {
               destbuf[destpos++] = srcbuf[pos++];
               CursorPos++;
               continue;
            }
            switch (srcbuf[pos])
            {
               //-------------------------------------------------------
               // A NULL (0x00) is shown as a blank (0x40).
               //-------------------------------------------------------
               case 0x00:                  
                  destbuf[destpos++] = 0x40;
                  CursorPos++;
                  pos++;
                  break;

                  //-------------------------------------------------------
                  // A SCS new line (0x15) is padded with nulls up to the
                  // end of the current row, then skipped.
                  //----------------------------------------------------------
               case 0x15:
                  // A new line emits nulls until CursorPos is a multiple of base_cols, then
                  // consumes the 0x15. numCtl forces at least one null first, so a new line at a
                  // row start still blanks a whole row. With 80 columns at cursor 78, nulls go at
                  // 78 and 79, and at cursor 80 the 0x15 is consumed. At cursor 80 with numCtl
                  // false, 80 nulls carry the cursor to 160.
                  if ((CursorPos%base_cols) != 0||!numCtl)
                  {
                     destbuf[destpos++] = 0x00;
                     CursorPos++;
                     numCtl = true;
                  }
                  else
                  {
                     pos++;
                     numCtl = false;
                  }
                  break;

               // 0x1e is shown as 0x5e.
               case 0x1e:
                  destbuf[destpos++] = 0x5e;
                  CursorPos++;
                  pos++;
                  break;

               //---------------------------------------------------
               // A backspace is passed on without moving the cursor.
               case 0x08:
                  destbuf[destpos++] = 0x08;
                  pos++;
                  break;

               // Any other control character is shown as 0x5c.
               default:
                  destbuf[destpos++] = 0x5c;
                  CursorPos++;
                  pos++;
                  break;
            }
         }

         // Each chunk is handed over as soon as it is full or the source ends.
         aDS.receive(destbuf,0,destpos);        

      }      
      StatusDisplay(FUNCTION_TRACE,"SCS_process_outbound Exit");
   }

   //-------------------------------------------------------------------
   // SCS_terminate_outbound
   //
   // Clean up SCS outbound data.
   //-------------------------------------------------------------------
   protected void SCS_terminate_outbound()
   {
      StatusDisplay(FUNCTION_TRACE,"SCS_terminate_outbound Entry");

      // At the end of an SSCP-LU record, sends one control value to the data stream and wraps
      // CursorPos onto the screen. With 24 by 80, cursor 1925 becomes 5.
      int pos=0;

      short[] destbuf = new short[1];
      destbuf[pos++] = (short)19;

      aDS.receive(destbuf,0,pos);
      CursorPos %= (base_rows*base_cols);

      StatusDisplay(FUNCTION_TRACE,"SCS_terminate_outbound Exit");

   }

   //-------------------------------------------------------------------
   // SCS_process_inbound
   //
   // Process data when in SCS mode.
   //-------------------------------------------------------------------
   protected void SCS_process_inbound(byte [] srcbuf, int srcpos, byte [] newheader, int tlen)
   {
      int oldCursorPos = 0;
      int lastStop = 0;
      int pos = 0;
      int destpos = 0;
      byte[] destbuf = null;

      // Builds one SSCP-LU record: the header values copied from newheader, then the text the
      // operator typed after the last host output, then IAC EOR. srcpos serves as the end bound of
      // srcbuf. The buffer fits SSCPSIZE text values plus the header and the two EOR values.
      destbuf = new byte[SSCPSIZE+tlen+2];
      while (destpos < tlen)
         destbuf[destpos] = newheader[destpos++];
      // skip the AID byte, then decode the 12-bit cursor address
      pos++;
      // For example, address values 0x40 then 0x50 give (0 << 6) | 0x10, which is 16.
      int newCursorPos = ((0x3f & srcbuf[pos++]) << 6) | (0x3f & srcbuf[pos++]);

      // Skips the input lying before CursorPos, where host output ended. Backspace values (0x08)
      // take no screen position, so they are passed over without being counted. For example, with
      // CursorPos 3 and input A, B, 0x08, C, four values are skipped.
      for(;oldCursorPos < CursorPos && pos < srcpos; pos++)
      {
         if (srcbuf[pos] != 0x08)
            oldCursorPos++;
      }
      // lastStop turns the new cursor address into a buffer index. pos - oldCursorPos counts the
      // address values and backspaces already passed, so typed text ends where newCursorPos falls.
      // For example, with pos 3 and 10 values skipped, pos is 13 and oldCursorPos 10, so
      // newCursorPos 15 gives lastStop 18 and copies indexes 13 to 17.
      lastStop = newCursorPos + (pos - oldCursorPos);

      // If the cursor moved back before where host output ended, all remaining input up to srcpos
      // is taken instead.
      if (newCursorPos < CursorPos)
         lastStop = srcpos;

      // The record is sent only if the input was long enough to reach CursorPos. Otherwise nothing
      // goes out and CursorPos stays as it was.
      if (oldCursorPos == CursorPos)
      {
         while (pos < srcpos)
         {
            // Copying stops at lastStop, when the text area is full, or at a 0xFF value, and null
            // values are dropped.
            if (pos >= lastStop || destpos >= (SSCPSIZE+tlen))
               break;

            if (srcbuf[pos] == (byte)0xff)
               break;
            // If it is NULL, just skip it.
            if (srcbuf[pos] == 0x00)
            {
               pos++;
               continue;
            }
            destbuf[destpos++]=srcbuf[pos++];
         }
         destbuf[destpos++] = (byte)0xff;
         destbuf[destpos++] = (byte)0xef;

         // CursorPos follows the operator's cursor, so the next host output is laid out from
         // there.
         CursorPos = newCursorPos;
         super.send(destbuf,destpos);
      }
   }

   /**
    * process_bind
    * Parse the bind as it comes through and interpret it, looking for
    * specific parts of the bind.
    */
   protected void process_bind(short c)
   {
      // Called once for each BIND image value, with bind_index as that value's offset. Only
      // offsets 0, 0x0e and 0x14 to 0x18 are examined. A refusal sets an error response and falls
      // back to SSCP-LU mode; process_EOR then sends the response.
      switch (bind_index)
      {
         // Offset 0: a BIND arriving while another is active is refused. bind_received is set in
         // either case.
         case 0:
            if (bind_received)
            {
               response_status = RESPONSE_FLAG_ERROR_RESPONSE;
               response_data = RESPONSE_DATA_NO_ERROR;    
               current_mode = MODE_SSCP_LU;
               oia.setReadyConnect(5, "p");
            }                                               
            bind_received = true;
            break;

         // Offset 0x0e: value 2 is refused on a printer session. Otherwise, when contention
         // resolution is agreed, the keyboard is locked.
         case 0x0e:
            if ((int)c == 0x02 && printer_session)
            {
               response_status = RESPONSE_FLAG_ERROR_RESPONSE;
               response_data = RESPONSE_DATA_NO_ERROR;                                                           
               current_mode = MODE_SSCP_LU;
               oia.setReadyConnect(5, "p");
            }
            else
            {
               // Under contention resolution, lock the keyboard.
               if (isFunctionAgreed(TN3270E_CONT_RESOLUTION))
               {
                  ps.lockKeyboard(7);
                  ps.lockKeyboard(8);
               }
            }
            break;

         // Offsets 0x14 to 0x17 hold base rows, base cols, alternate rows and alternate cols. They
         // arrive before offset 0x18, which chooses how they are used.
         case 0x14:
            base_rows = c;
            break;
         case 0x15:
            base_cols = c;
            break;

         case 0x16:
            alternate_rows = c;
            break; 

         case 0x17:
            alternate_cols = c;
            break;

         case 0x18:
            // Offset 0x18 picks the screen size rule from its low seven bits, so 0x82 behaves like
            // 0x02. Values 0x00 and 0x02 force 24 by 80 for both sizes, and 0x03 forces a 24 by 80
            // base with no alternate. 0x3f and 0x7f use the sizes read earlier, 0x7e copies the
            // base size into the alternate, and any other value is refused.
            switch((int)c&0x7f)
            {
               case 0x02:
               case 0x00:
                  base_rows = 24;
                  base_cols = 80;
                  alternate_rows = 24;
                  alternate_cols = 80; 
                  // The data stream is resized only when the session uses the BIND screen size. If
                  // it refuses the size, the BIND is answered with an error and SSCP-LU mode
                  // resumes.
                  if (session.useBindScreenSize())
                  {
                     boolean setScreenToBindSize;
                     setScreenToBindSize = ((DS3270)aDS).setScreenToBindSize(0x00, base_rows, base_cols, alternate_rows, alternate_cols);
                     if (!setScreenToBindSize)
                     {               
                        response_status = RESPONSE_FLAG_ERROR_RESPONSE;
                        response_data = RESPONSE_DATA_NO_ERROR;    
                        current_mode = MODE_SSCP_LU;
                        oia.setReadyConnect(5, "p");
                     }
                     if (Transport.trace && setScreenToBindSize)
                     {
                        logRASObj.traceMessage("---" + tpN + ": Using Bind Screen size type x00 and x02.");
                     }
                  }
                  break;
               case 0x03:
                  base_rows = 24;
                  base_cols = 80;
                  if (session.useBindScreenSize())
                  {
                     boolean setScreenToBindSize;                     
                     setScreenToBindSize = ((DS3270)aDS).setScreenToBindSize(0x03, base_rows, base_cols, 0, 0);
                     if (!setScreenToBindSize)
                     {               
                        response_status = RESPONSE_FLAG_ERROR_RESPONSE;
                        response_data = RESPONSE_DATA_NO_ERROR;    
                        current_mode = MODE_SSCP_LU;
                        oia.setReadyConnect(5, "p");
                     }
                     if (Transport.trace && setScreenToBindSize)
                     {
                        logRASObj.traceMessage("---" + tpN + ": Using Bind Screen size type x03.");
                     }
                  }
                  break;
               case 0x3f:
                  if (session.useBindScreenSize())
                  {
                     boolean setScreenToBindSize;
                     setScreenToBindSize = ((DS3270)aDS).setScreenToBindSize(0x3f, base_rows, base_cols, alternate_rows, alternate_cols);
                     if (!setScreenToBindSize)
                     {               
                        response_status = RESPONSE_FLAG_ERROR_RESPONSE;
                        response_data = RESPONSE_DATA_NO_ERROR;    
                        current_mode = MODE_SSCP_LU;
                        oia.setReadyConnect(5, "p");
                     }
                     if (Transport.trace && setScreenToBindSize)
                     {
                        logRASObj.traceMessage("---TN3270: Using Bind Screen size type x3f.");
                     }
                  }
                  break;
               case 0x7e:
                  alternate_rows = base_rows;
                  alternate_cols = base_cols;

                  if (session.useBindScreenSize())
                  {
                     boolean setScreenToBindSize;
                     setScreenToBindSize = ((DS3270)aDS).setScreenToBindSize(0x7e, base_rows, base_cols, 0, 0);
                     if (!setScreenToBindSize)
                     {               
                        response_status = RESPONSE_FLAG_ERROR_RESPONSE;
                        response_data = RESPONSE_DATA_NO_ERROR;    
                        current_mode = MODE_SSCP_LU;
                        oia.setReadyConnect(5, "p");
                     }
                     if (Transport.trace && setScreenToBindSize)
                     {
                        logRASObj.traceMessage("---TN3270: Using Bind Screen size type x7E.");
                     }
                  }
                  break;
               case 0x7f:
                  if (session.useBindScreenSize())
                  {
                     boolean setScreenToBindSize;
                     setScreenToBindSize = ((DS3270)aDS).setScreenToBindSize(0x7f, base_rows, base_cols, alternate_rows, alternate_cols);          
                     if (!setScreenToBindSize)
                     {               
                        response_status = RESPONSE_FLAG_ERROR_RESPONSE;
                        response_data = RESPONSE_DATA_NO_ERROR;    
                        current_mode = MODE_SSCP_LU;
                        oia.setReadyConnect(5, "p");
                     }
                     if (Transport.trace && setScreenToBindSize)
                     {
                        logRASObj.traceMessage("---" + tpN + ": Using Bind Screen size type x7f.");
                     }
                  }

                  break;

               // An unrecognised screen size rule is refused whether or not the BIND size is used.
               default:
                  response_status = RESPONSE_FLAG_ERROR_RESPONSE;
                  response_data = RESPONSE_DATA_NO_ERROR;                                                           
                  current_mode = MODE_SSCP_LU;
                  oia.setReadyConnect(5, "p");
            }
      }

      // Advanced for each value, so offsets past 0x18 are counted but not examined.
      bind_index++;
   }

   protected void process_unbind(short c)
   {
      // Clearing the bind lets a later BIND be accepted and lets SYSREQ toggle input again. The
      // screen is then cleared, a keyboard unlock requested, and the cursor homed.
      bind_received = false;
      // First send clearScreen, then cursorpos
      aPS.clearScreen();
      aDS.unlock_pending = true;

      // under contention resolution unlock the keyboard
      if ( tn3270eECLSession.getContentionResolution() )
      {
         // unlock all mode keyboard.
         ps.unlockKeyboard(8);
         ps.unlockKeyboard(7);
      }

      // Update the screen while unlocking the PS
      aDS.endOfRecord();
      CursorPos = 0;
   }

   protected void process_BID()
   {
      // With the SIGNAL bit set, a BID is accepted with status 0 and the keyboard locked only if
      // contention resolution was agreed; otherwise it gets status 1. Without the bit, status
      // starts at 1 and becomes 0 under contention resolution when the keyboard is locked in TWAIT
      // or the screen is unmodified. For example, request_flag 0x04 with function 5 agreed gives
      // status 0.
      if ( ( request_flag & request_bit_SIGNAL ) == request_bit_SIGNAL )
      {
         if ( isFunctionAgreed(TN3270E_CONT_RESOLUTION) )
         {
            // set a good response
            response_status = 0;

            // Put the device in the contention resolution state immediately
            ps.lockKeyboard(7);
            ps.lockKeyboard(8);

         }
         else
            response_status = 1;   // BID not supported
      }
      else
      {
         response_status = 1;
         if ( isFunctionAgreed(TN3270E_CONT_RESOLUTION) )
            if (  (aPS.islocked_TWAIT()) || (ps.isPSModified() == false ) )
               response_status = 0;
      }

   }

   private boolean isFunctionAgreed(int function)
   {
      // Bounds-checked lookup: a null array, a negative code or a code at or beyond the array
      // length all count as not agreed.
      return functions != null && function >= 0 && function < functions.length && functions[function];
   }

   //Sends the response out to the host ...
   protected void send_response (short res_status, short res_data, int seq)
   {
      // Builds a RESPONSE record: data type, flag 0, status, the two sequence values each doubled
      // when 255, the response data and IAC EOR. Ten slots cover the longest case, eight values
      // plus two doubled ones. For example, sequence 0x00FF gives 2, 0, status, 0x00, 0xFF, 0xFF,
      // data, 0xFF, 0xEF.
      byte[] outbuf = new byte[10];
      int pos = 0;

      outbuf[pos++] = DATA_TYPE_RESPONSE;
      outbuf[pos++] = REQUEST_FLAG_ERR_COND_CLEARED;

      outbuf[pos++] = (byte)res_status;
      outbuf[pos++] = (byte)((seq >> 8) & 0xff);
      if (((seq >> 8) & 0xff) == 255)
         outbuf[pos++] = (byte)255;

      outbuf[pos++] = (byte)(seq & 0xff);
      if ((seq & 0xff) == 255)
         outbuf[pos++] = (byte)255;

      outbuf[pos++] = (byte)res_data;
      outbuf[pos++] = (byte)255;
      outbuf[pos++] = (byte)0xef;

      super.send(outbuf, pos);

   }

   // -----------------------------------------------------------------
   // process_SB
   //
   // Process option subneg for 3270 enhanced.
   // -----------------------------------------------------------------
   protected short process_SB(short type, short[] arr, int pos, int len)
   {
      // arr[pos] is the current subnegotiation value, and type is the level reached by the
      // previous value. A recognised level returns an SB_ code so the next value is read at that
      // level, while a command runs its handler and then returns what the base class returns. For
      // example, 40, 3, 7 moves from type 0 to SB_3270E, then to SB_TN3270E_FUNCTIONS, then into
      // the FUNCTIONS REQUEST handler.
      short c = arr[pos];       // get subneg type

      switch (type)
      {
         case 0:                    // IAC SB type= TELOPT_TN3270E  
            switch (c)
            {
               case TELOPT_TN3270E:
                  StatusDisplay(DEBUG_TRACE,"TELOPT_TN3270E"); 
                  return SB_3270E;

            }
            return super.process_SB(type, arr, pos, len);

         case SB_3270E:                        // IAC SB TN3270E
            switch(c)
            {
               case TN3270E_SEND:            // IAC SB TN3270E SEND
                  return SB_TN3270E_SEND;
               case TN3270E_DEVICE_TYPE:     // IAC SB TN3270E DEVICE-TYPE
                  return SB_TN3270E_DEVICE_TYPE;
               case TN3270E_FUNCTIONS:
                  return SB_TN3270E_FUNCTIONS;   // IAC SB TN3270E FUNCTIONS
               default: 
                  return super.process_SB(type, arr, pos, len);
            }

         case SB_TN3270E_SEND:
            switch(c)
            {
               case TN3270E_DEVICE_TYPE:
                  // Handlers get pos at the command value and len - pos as the count from there,
                  // so their loops begin at pos + 1.
                  Process_SB_TN3270E_SEND_DEVICE_TYPE
                  (arr, pos, len - pos);
                  break;
            }
            return super.process_SB(type, arr, pos, len);

         case SB_TN3270E_DEVICE_TYPE:
            switch(c)
            {
               case TN3270E_IS:
                  Process_SB_TN3270E_DEVICE_TYPE_IS
                  (arr, pos, len - pos);
                  break;

               case TN3270E_REJECT:
                  Process_SB_TN3270E_DEVICE_TYPE_REJECT
                  (arr, pos, len - pos);
                  break;

            }
            return super.process_SB(type, arr, pos, len);


         case SB_TN3270E_FUNCTIONS:            

            switch (c)
            {
               case TN3270E_REQUEST :
                  Process_SB_TN3270E_FUNCTIONS_REQUEST
                  (arr, pos, len - pos);
                  break;

               case TN3270E_IS:
                  Process_SB_TN3270E_FUNCTIONS_IS
                  (arr, pos, len -  pos);
                  break;

            }
            return super.process_SB(type, arr, pos, len);

         default:
            return super.process_SB(type, arr, pos, len);
      }
   }


   protected void Process_SB_TN3270E_SEND_DEVICE_TYPE
   (final short[] arr, final int pos, final int len)
      //  Outbound data:  IAC SB TN3270E SEND DEVICE-TYPE IAC SE
      //  Inbound data: IAC SB TN3270E DEVICE-TYPE REQUEST 
      //                     device-type device name IAC SE
      // Function: Send the inbound data to the host
   {
      StatusDisplay(FUNCTION_TRACE,"Process_SB_TN3270E_SEND_DEVICE_TYPE Entry");

      // A DEVICE-TYPE SEND is answered with a DEVICE-TYPE REQUEST that uses CONNECT unless assocLU
      // is set.
      if (!assocLU)
         Send_Device_type_Request ( TN3270E_CONNECT );
      else
         Send_Device_type_Request ( TN3270E_ASSOCIATE );
      StatusDisplay(FUNCTION_TRACE,"Process_SB_TN3270E_SEND_DEVICE_TYPE Exit");


   }

   protected void Process_SB_TN3270E_DEVICE_TYPE_REJECT
   (short[] arr, int pos, int len) 
   {
      StatusDisplay(FUNCTION_TRACE,"Process_SB_TN3270E_DEVICE_TYPE_REJECT Entry");

      byte [] outbuf = new byte[terminalType.length()+10];

      // Nothing is done unless arr holds at least five values, and the reason is read from arr[4].
      if (len == 0 || arr == null || arr.length <= 4)
         return;

      switch (arr[4])
      {
         // CONN_PARTNER retries with a DEVICE-TYPE REQUEST of type 0 and marks the session as not
         // restartable. Type 0 keeps the current LU name instead of rereading it from the session.
         case CONN_PARTNER:                              
            {
               if (Transport.trace)
               {
                  logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB TN3270E DEVICE_TYPE REQUEST ");
               }
               Send_Device_type_Request ( CONN_PARTNER );
               isRestartable = false;
               break;
            }

         // Only DEVICE_IN_USE and INV_DEVICE_NAME leave the session restartable. Every reason
         // except CONN_PARTNER sets endingOIA to 654 before the do-not-enter indicator is set
         // after the switch.
         case DEVICE_IN_USE:            // allow restartable for this case
            {
               endingOIA = 654;
               isRestartable = true;
               if (Transport.trace)
               {
                  logRASObj.traceMessage("---" + tpN + ": The requested LU name is already associated with another Telnet session.");
               }
               break;
            }

         case INV_DEVICE_NAME:             
            {
               endingOIA = 654;
               isRestartable = true;
               if (Transport.trace)
               {
                  logRASObj.traceMessage("---" + tpN + ": " + "The specified LU name is not known to the server.");
               }
               break;
            }

         case INV_DEVICE_TYPE:            
            {
               endingOIA = 654;
               isRestartable = false;
               if (Transport.trace)
               {
                  logRASObj.traceMessage("---" + tpN + ": The server does not support the requested LU type.");
               }
               break;
            }

         case TYPE_NAME_ERROR:       
            {
               endingOIA = 654;
               isRestartable = false;
               if (Transport.trace)
               {
                  logRASObj.traceMessage("---" + tpN + ": The requested LU name is not compatible with the requested LU type.");
               }
               break;
            }

         // UNKNOWN_ERROR shares the default case, so any unlisted reason code is handled the same
         // way.
         case UNKNOWN_ERROR:             
         default:
            {
               endingOIA = 654;
               isRestartable = false;
               if (Transport.trace)
               {
                  logRASObj.traceMessage("---" + tpN + ": An unknown error occurs during DEVICE_TYPE negotiation.");
               }
               break;
            }        

         case UNSUPPORTED_REQ:      
            {
               endingOIA = 654;
               isRestartable = false;
               if (Transport.trace)
               {
                  logRASObj.traceMessage("---" + tpN + ": The server is unable to process this type of request.");
               }
               break;
            }
      }

      //Invoke setDoNotEnter
      oia.setDoNotEnter(9, endingOIA);

      StatusDisplay(FUNCTION_TRACE,"Process_SB_TN3270E_DEVICE_TYPE_REJECT Exit");

   }

   private void Process_SB_TN3270E_DEVICE_TYPE_IS
   (short[] arr, int pos, int len) 
      // Data Format: IAC SB TN3270E DEVICE_TYPE IS device-type device-name IAC SE

   {
      StatusDisplay(FUNCTION_TRACE,"Process_SB_TN3270E_DEVICE_TYPE_IS Entry");

      // Collects the values after IS as characters, one char for each short value.
      StringBuffer deviceType = new StringBuffer();

      for (int x=1,i=pos+1; x < len; x++, i++)
         deviceType.append((char)arr[i]);

      String typename = new String(deviceType); 

      // With no value 1 in the text, the whole text is the device type. With one, the text before
      // it, if any, is the type and the text after it, if any, is the name. For example, "T", 1,
      // "N1" gives type "T" and name "N1".
      int otherPos = typename.indexOf(1);
      if (otherPos == -1)
      {
         device_type = typename;
      }
      else
      {
         if (otherPos != 0)
         {
            device_type = typename.substring(0, otherPos);
         }
         if (otherPos != typename.length() - 1)
         {
            device_name = typename.substring(otherPos + 1);
            // A received device name is reported to the session and, for non-printer sessions,
            // recorded in TerminalSessions under this host and port.
            session.SetDeviceName(device_name);
            session.SetCommStatus(6, true); 
            if (!printer_session)
            {
               addDeviceName(device_name, originalHost, port);
            }
         }
      }

      // The reply is a FUNCTIONS REQUEST. Printers ask for BIND_IMAGE, DATA_STREAM_CTL, RESPONSES
      // and SCS_CTL_CODES. Terminals ask for BIND_IMAGE, RESPONSES and SYSREQ, plus
      // CONT_RESOLUTION when isNegotiateCR is set. At most 11 values are written: five prefix
      // values, four functions and IAC SE.
      byte [] outbuf = new byte[terminalType.length()+11];

      if (Transport.trace)
      {
         logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB TN3270E FUNCTIONS REQUEST ");
      }
      int posi = 0;
      outbuf[posi++] = (byte)0xff;   //IAC
      outbuf[posi++] = (byte)0xfa;   //SB
      outbuf[posi++] = TELOPT_TN3270E;
      outbuf[posi++] = TN3270E_FUNCTIONS;
      outbuf[posi++] = TN3270E_REQUEST;

      if (printer_session) 
      {
         outbuf[posi++] = TN3270E_BIND_IMAGE;
         outbuf[posi++] = TN3270E_DATA_STREAM_CTL;
         outbuf[posi++] = TN3270E_RESPONSES;
         outbuf[posi++] = TN3270E_SCS_CTL_CODES;
      }
      else
      {
         outbuf[posi++] = TN3270E_BIND_IMAGE;
         outbuf[posi++] = TN3270E_RESPONSES;
         outbuf[posi++] = TN3270E_SYSREQ;  

         //
         //host might not have sent this information yet, but we need to 
         //know if we should send the CONTENTION RESOLUTION subneg now
         //
         if (isNegotiateCR)
         {
            outbuf[posi++] = TN3270E_CONT_RESOLUTION;
            if (Transport.trace)
               logRASObj.traceMessage("<--" + tpN + ": FUNCTION_STATUS: CR REQUESTED ");
         }
      }

      outbuf[posi++] = (byte)0xff;   //IAC SE
      outbuf[posi++] = (byte)0xf0;

      super.send(outbuf,posi);

      StatusDisplay(FUNCTION_TRACE,"Process_SB_TN3270E_DEVICE_TYPE_IS Exit");

   }


   private void Process_SB_TN3270E_FUNCTIONS_REQUEST
   (short[] arr, int pos, int len) 
      //  IAC SB TN3270E FUNCTIONS REQUEST f1 f2 f3 IAC SE
      //   fn : function
   {

      // Contention resolution is cleared first and set again only if it is agreed below.
      tn3270eECLSession.setContentionResolution(false);


      StatusDisplay(FUNCTION_TRACE,"Process_SB_TN3270E_FUNCTIONS_REQUEST Entry");

      int k;                                     // IS or REQUEST
      // eachfunction marks the codes the host requested. functions is replaced on each negotiation
      // and records the codes this side accepts.
      boolean [] eachfunction = new boolean[6]; // each requested function
      functions = new boolean[6];              // functions agreed on

      int x;
      int i;

      // retrive requested functions by TELNET
      for (x=1,i=pos+1; x <= len -1; i++, x++)
      {
         // Codes outside 0 to 5 are ignored. CONT_RESOLUTION is also ignored unless isNegotiateCR
         // is set, so it is then neither echoed nor agreed.
         if ( ((arr[i] >= 0) && (arr[i] <=5 )) )
            if ((arr[i]!=5) || isNegotiateCR) 
               eachfunction[arr[i]] = true;
      }

      byte [] outbuf = new byte[terminalType.length()+11];        // at most 11 plus terminal len

      if (Transport.trace)
      {
         logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB TN3270E FUNCTIONS REQUEST ");
      }
      int posi = 0;
      outbuf[posi++] = (byte)0xff;   //IAC
      outbuf[posi++] = (byte)0xfa;   //SB
      outbuf[posi++] = TELOPT_TN3270E;
      outbuf[posi++] = TN3270E_FUNCTIONS;

      if (printer_session)     // Printer 
      {
         // Accept (IS) unless SYSREQ or CONT_RESOLUTION is requested,
         // otherwise answer with REQUEST
         if ( (eachfunction[TN3270E_SYSREQ]) || (eachfunction[TN3270E_CONT_RESOLUTION]) )
         {
            k = TN3270E_REQUEST;
         }
         else
         {
            k = TN3270E_IS;

            // Answering IS settles negotiation on this side, so TN3270E is enabled immediately.
            tn3270e_enabled =  true; 
            TN3270E_partner = true;
            // Update the tpN from 327025 to 3270E
            if ( sessionType == 5 ) tpN = "TN3270E";
         }
         outbuf[posi++] = (byte)k;

         if ( eachfunction[TN3270E_BIND_IMAGE] )   // BIND_IMAGE
         {
            outbuf[posi++] = TN3270E_BIND_IMAGE;
            functions[0] = true;
         }
         if ( eachfunction[ TN3270E_DATA_STREAM_CTL ]     )   // DATA_STREAM_CTL
         {
            outbuf[posi++] = TN3270E_DATA_STREAM_CTL;    // DATA_STREAM_CTL
            functions[1] = true;
         }
         if ( eachfunction[ TN3270E_RESPONSES ]        )   // RESPONSES
         {
            outbuf[posi++] = TN3270E_RESPONSES;          // RESPONSES
            functions[2] = true;
         }
         if ( eachfunction[ TN3270E_SCS_CTL_CODES ]    )   // SCS_CTL_CODES
         {
            outbuf[posi++] = TN3270E_SCS_CTL_CODES;      // SCS_CTL_CODES
            functions[3] = true;
         }                
      }
      else      // 3270 terminal
      {
         // Accept (IS) unless DATA_STREAM_CTL or SCS_CTL_CODES is
         // requested, otherwise answer with REQUEST
         if ( (eachfunction[TN3270E_DATA_STREAM_CTL]) || (eachfunction[TN3270E_SCS_CTL_CODES]) )
            k = TN3270E_REQUEST;
         else
         {
            // For example, a terminal that receives a request for BIND_IMAGE, RESPONSES and SYSREQ
            // answers IS 0 2 4 and enables TN3270E. If DATA_STREAM_CTL is added to the request,
            // the answer becomes REQUEST 0 2 4, leaving it out, and TN3270E stays disabled.
            k = TN3270E_IS;

            tn3270e_enabled =  true; 
            TN3270E_partner = true;
            // Update the tpN from 3270 to 3270E
            tpN = "TN3270E"; 
         }
         outbuf[posi++] = (byte)k;

         if ( eachfunction[ TN3270E_BIND_IMAGE ] ) // BIND_IMAGE 
         {
            outbuf[posi++] = TN3270E_BIND_IMAGE;
            functions[3] = true;
         }
         if ( eachfunction[ TN3270E_RESPONSES ]        )   // RESPONSES
         {
            outbuf[posi++] = TN3270E_RESPONSES;          // RESPONSES
            functions[2] = true;
         }
         if ( eachfunction[ TN3270E_SYSREQ ]    )   // SYSREQ
         {
            outbuf[posi++] = TN3270E_SYSREQ;      // SYSREQ
            functions[4] = true;
         }                 
         // CONT_RESOLUTION is agreed only when the reply is IS. In a REQUEST reply it is only
         // proposed back to the host.
         if ( eachfunction[ TN3270E_CONT_RESOLUTION ]    ) // CONT_RESOLUTION
         {
            outbuf[posi++] = TN3270E_CONT_RESOLUTION;
            if ( k == TN3270E_IS )
            {
               // function were agreed
               tn3270eECLSession.setContentionResolution(true);
               functions[5] = true;
               if (Transport.trace)
                  logRASObj.traceMessage("<--" + tpN + ": FUNCTION_STATUS: CR ENABLED ");

            }
            else
            {
               if (Transport.trace)
                  logRASObj.traceMessage("<--" + tpN + ": FUNCTION_STATUS: CR REQUESTED ");
            }
         }
         else
         {
            // if Negotiate CR is not present, then put that in the output trace.
            if (Transport.trace)
               logRASObj.traceMessage("<--" + tpN + ": FUNCTION_STATUS: CR NOT REQUESTED ");

         }
      }

      // The reply ends with IAC SE.
      outbuf[posi++] = (byte)0xFF;
      outbuf[posi++] = (byte)0xF0;
      super.send(outbuf,posi);

      StatusDisplay(FUNCTION_TRACE,"Process_SB_TN3270E_FUNCTIONS_REQUEST Exit");
   }

   private void Process_SB_TN3270E_FUNCTIONS_IS
   (short[] arr, int pos, int len) 
   {
      StatusDisplay(FUNCTION_TRACE,"Process_SB_TN3270E_FUNCTIONS_IS Entry");

      // IAC SB TN3270E FUNCTIONS IS functions-list IAC SE

      if (Transport.trace)
      {
         logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB TN3270E FUNCTION IS ");
      }
      //------------------------------------------------------------
      // Check if TLS is need and the negotiation is not done yet
      // If true, then terminate the session.
      //------------------------------------------------------------
      if (isNegTLS && tnNegState != STARTTLS_SECURE)
      {
         isRestartable = true;
         oia.setDoNotEnter(9, 664);

         session.SetCommError(new ECLErr("Telnet3270E(2)", "ECL0037", originalHost+":"+Integer.toString(port)));
         terminate();
      }
      else
      {
         // When TLS is satisfied or not required, the host has confirmed the functions and TN3270E
         // is enabled.
         tn3270e_enabled =  true; 
         TN3270E_partner = true;

         // Update screen to reflect that its 3270E
         if ( sessionType == 5 ||
               sessionType == 1 )
            tpN = "TN3270E";

         // A printer session is marked connected, and a keyboard unlock is requested before the
         // status is refreshed.
         if ( printer_session)
         { 
            oia.setReadyConnect (5, "p");
            aDS.unlock_pending = true;

            // Update the status line
            aDS.endOfRecord();

         }
         else
         {
            // A terminal parses the confirmed list only while connection readiness has not yet
            // been reported. Only CONT_RESOLUTION is recorded in functions, and only when
            // isNegotiateCR allows it.
            if (!connReadyEvt)
            {
               boolean[] eachfunction = new boolean[6];
               functions = new boolean[6];

               // retrive the function agreed by the host, IS

               for (int x=1,i=pos+1; x <= len -1; i++, x++)
               {
                  if ( ((arr[i] >= 0) && (arr[i] <=5 )) ) 
                     if ((arr[i]!=5) || isNegotiateCR) 
                        eachfunction[arr[i]] = true;
               }
               // if CONT_RESOLUTION was sucessfully negotiated, set the bit
               // representing tht.
               if (eachfunction[TN3270E_CONT_RESOLUTION])   // if  CONT_RESOLUTION is sup
               {
                  tn3270eECLSession.setContentionResolution(true);
                  functions[5] = true;
                  if (Transport.trace)
                     logRASObj.traceMessage("<--" + tpN + ": FUNCTION_STATUS: CR ENABLED ");
               }
               else
               {
                  if (Transport.trace)
                     logRASObj.traceMessage("<--" + tpN + ": FUNCTION_STATUS: CR NOT ENABLED ");
               }

               // The session then reports ready and starts in SSCP-LU mode with input inhibited.
               // The data stream is given the cursor position before both layers end the record to
               // refresh the screen.
               session.SetCommStatus(5, true);
               connReadyEvt = true;

               current_mode = ProcessChangeMode(current_mode, MODE_SSCP_LU);
               SCS_initialize_outbound();

               oia.setReadyConnect(6, "?");

               mode_SSCP_input_inhibited = true;
               aDS.unlock_pending = true;

               aDS.endOfRecord();
               aPS.endOfRecord();
            }
         }
      }
      StatusDisplay(FUNCTION_TRACE,"Process_SB_TN3270E_FUNCTIONS_IS Exit");

   }

   protected void Send_Device_type_Request (short type)
   {
      StatusDisplay(FUNCTION_TRACE,"Send_Device_type_Request Entry");

      // For a nonzero type the LU name is reread from the session, so a change there takes effect
      // on the next request. Type 0, as sent for CONN_PARTNER, keeps the current one.
      if (( type != 0 ) && (aSession != null))
      {
         LUname = aSession.getLUName();
         // if LUname is blank, don't use it.
         if (LUname != null)
         {
            if (LUname.equals(" ") || LUname.equals(""))
               LUname = null;
         }
      }

      // Eight extra slots hold IAC SB, the option, DEVICE-TYPE, REQUEST, the type value before the
      // LU name, and IAC SE. Without an LU name, one slot stays unused.
      int outbuflen = terminalType.length() + 8;
      if (LUname != null)
         outbuflen+= LUname.length();
      int k;

      byte [] outbuf = new byte[outbuflen]; 

      if (Transport.trace)
      {
         logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB TN3270E DEVICE_TYPE REQUEST ");
      }
      int posi = 0;

      outbuf[posi++] = (byte)0xff;
      outbuf[posi++] = (byte)0xfa;
      outbuf[posi++] = TELOPT_TN3270E;
      outbuf[posi++] = TN3270E_DEVICE_TYPE;
      outbuf[posi++] = TN3270E_REQUEST;

      for (k = 0; k < terminalType.length(); k++)
         outbuf[posi++] = (byte) terminalType.charAt(k);

      if (LUname != null)
      {
         // The type value (CONNECT, ASSOCIATE or 0) comes before the LU name only when one is set.
         // Each character is narrowed to a byte, so only characters up to 255 keep their value.
         outbuf[posi++] = (byte)type;

         for (k = 0; k < LUname.length(); k++)
         {
            outbuf[posi++] = (byte) LUname.charAt(k);
         }
      }

      outbuf[posi++] = (byte) 255;
      outbuf[posi++] = (byte) 240;

      super.send(outbuf, posi);

      StatusDisplay(FUNCTION_TRACE,"Send_Device_type_Request Exit");


   }



   //----------------------------------------------------------------------
   // Process_SB_TERMINAL_TYPE_SEND
   //
   //  With an LU name, answers TERMINAL-TYPE IS terminalType@LUname;
   //	otherwise the superclass answers.
   //----------------------------------------------------------------------
   protected void Process_SB_TERMINAL_TYPE_SEND(short[] arr, int pos, int slen)
   {

      if (LUname == null)
      {
         super.Process_SB_TERMINAL_TYPE_SEND(arr, pos, slen);
      }
      else
      {
         int i;

         // Seven extra slots hold IAC SB, TERMINAL-TYPE, IS, the '@' separator and IAC SE. For
         // example, terminalType "T" with LU name "L1" gives IAC SB 24 0 T @ L 1 IAC SE.
         byte [] outbuf = new byte[terminalType.length()+
            LUname.length() + 7];

         if (Transport.trace)
         {
            logRASObj.traceMessage("<--" + tpN + ": Response      IAC SB TERMINAL_TYPE IS " + terminalType + "@" + LUname + " IAC SE ");
         }
         int posi = 0;

         outbuf[posi++] = (byte)0xff;
         outbuf[posi++] = (byte)0xfa;
         outbuf[posi++] = 24; // TERMINAL-TYPE
         outbuf[posi++] = 0; // IS
         for (i = 0; i < terminalType.length(); i++)
         {
            outbuf[posi++] = (byte) terminalType.charAt(i);
         }

         outbuf[posi++] = 0x40; // '@'
         for (i = 0; i < LUname.length(); i++)
         {
            outbuf[posi++] = (byte) LUname.charAt(i);
         }
         outbuf[posi++] = (byte)0xFF;
         outbuf[posi++] = (byte)0xF0;

         super.send(outbuf,posi);
      }
   }

   //----------------------------------------------------------------------
   // setReadyConnect
   //
   //	Without TN3270E the LU name is used as the device name.
   //----------------------------------------------------------------------
   protected void setReadyConnect()
   {
      // When TN3270E is active, device_name comes from DEVICE-TYPE IS instead.
      if ( !tn3270e_enabled && (LUname != null) )
      {
         device_name = LUname;
         session.SetDeviceName(device_name);
      }
      super.setReadyConnect();
   }

   private static void addDeviceName(String devName, String serverName, int port)
   {
      Vector devs;
      // The key joins server name and port as text. A name added twice is stored twice.
      synchronized (Telnet3270E.TerminalSessions)
      {
         devs = (Vector)Telnet3270E.TerminalSessions.get(serverName + port);
         if (devs == null)
         {
            devs = new Vector();
            Telnet3270E.TerminalSessions.put(serverName + port, devs);
         }
         devs.addElement(devName);
      }
   }

   private static void removeDeviceName(String devName, String serverName, int port)
   {
      Vector devs;
      synchronized (Telnet3270E.TerminalSessions)
      {
         devs = (Vector)Telnet3270E.TerminalSessions.get(serverName + port);
         if (devs != null)
         {
            // Entries equal to devName are removed from the list for this key, and an unknown key
            // changes nothing.
            for (int i = 0; i < devs.size(); i++)
            {
               if (devName.equals(devs.elementAt(i)))
               {
                  devs.removeElementAt(i);
               }
            }
         }
      }
   }

   protected static Vector getDeviceName(String serverName, int port)
   {
      Vector devs;
      synchronized (Telnet3270E.TerminalSessions)
      {
         devs = (Vector)Telnet3270E.TerminalSessions.get(serverName + port);
         if (devs != null)
         {
            // Returns a copy of the list, so callers can iterate without holding the lock. The
            // result is null when the key has no list.
            return (Vector)devs.clone();
         }
         return null;
      }
   }


   //   StatusDisplay, debug trace hook; does nothing
   public void StatusDisplay (int level, String message)
   {
   }
}
