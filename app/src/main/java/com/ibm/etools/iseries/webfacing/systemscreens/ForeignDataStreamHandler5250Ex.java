package com.ibm.etools.iseries.webfacing.systemscreens;

import com.ibm.as400ad.webfacing.common.GenericInputBufferWriter;
import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.as400ad.webfacing.runtime.controller.WFApplication;
import com.ibm.as400ad.webfacing.runtime.controller.WFClient;
import com.ibm.as400ad.webfacing.runtime.core.WFException;
import com.ibm.as400ad.webfacing.runtime.core.WebfacingInternalException;
import com.ibm.as400ad.webfacing.runtime.host.IWFInputBuffer;
import com.ibm.as400ad.webfacing.runtime.view.def.AIDKey;
import com.ibm.as400ad.webfacing.util.ITraceLogger;
import com.ibm.as400ad.webfacing.util.TraceLogger;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.HODVersionBase;
import com.ibm.hi.component.i5250.screenrender.ScreenRenderingInteraction5250;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class ForeignDataStreamHandler5250Ex implements IForeignDataStreamHandler {

	public static final String Copyright = "(C) Copyright IBM Corp. 2006.  All Rights Reserved.";

	private static Collection _keys = null;
	private static final String default_html = "<html><body><!-- Screen Rendering Failed --></body></html>";
	private static final byte[] empty_bytes = {0,0};

	/**
	 * @see IForeignDataStreamHandler#handleDataStream(int, WFClient, WFApplication, DataInputStream)
	 */
	public void handleDataStream(
			int dataStreamProtocol,
			WFClient wfClient,
			WFApplication wfApplication,
			DataInputStream dataInputStream
	) throws WFException, IOException {

		ITraceLogger logger = wfClient.getTraceLogger();

	    // Only support system screens for 5250
		if (31 == dataStreamProtocol) {
			if (true == TraceLogger.DBG) logger.dbg(1,
				"ForeignDataStreamHandler5250Ex: handle data stream"
				);

		    GenericOutputBufferReader gobr = new GenericOutputBufferReader(dataStreamProtocol, dataInputStream);
			if (true == TraceLogger.DBG) logger.dbg(5,
				"ForeignDataStreamHandler5250Ex: gobr buffer: " + gobr.toString()
				);

			// Validate the rendering interaction object on the client
			ISystemScreenRenderingInteraction screenRenderingInteraction = (ISystemScreenRenderingInteraction) wfClient.getScreenRenderingInteraction();
			// The rendering interaction is built once per client, on the first 5250 stream, and
			// reused for later screens; the license check runs only at that point.
			if (null == screenRenderingInteraction) {
				// Validate the system screens runtime license
			    if (true != RuntimeEnablement.isEnabled(wfApplication, wfClient, dataStreamProtocol)) {
			    	String error;
			    	if (false == RuntimeEnablement.isJ2EELevelValid(wfApplication)) {
			    		// If the J2EE level is not valid, then pass the corresponding message along
			    		error = WebfacingConstants.RUNTIME_MRI_BUNDLE.getString("WF0152");
			    	} else {
			    		// If the J2EE level is OK, then report back "System screens disabled".
			    		error = WebfacingConstants.RUNTIME_MRI_BUNDLE.getString("WF0156");
			    	}
					throw new WebfacingInternalException(error);
			    }
			    	
			    try {
		        	Properties hsrProperties = new Properties();
		        	hsrProperties.put("screenRenderFormId", wfClient.getUniqueId());
		        	hsrProperties.put("screenRenderPortal", ScreenRenderingInteraction5250.PORTAL_ON);
		        	hsrProperties.put("SESSION_PS_SIZE", "5");
		        	hsrProperties.put("WFEnabled", ScreenRenderingInteraction5250.TRUE);
		        	hsrProperties.put("ENPTUI", ECLSession.SESSION_ON);
	                // The host code page is remapped before the renderer is created, so 5026
	                // becomes 930, 5035 becomes 939 and 935 becomes 1388; any other value is
	                // passed through unchanged.
	                int codePage = gobr.getCodepage();
	                 switch(codePage)
	                { // map these code pages to the ones passed to the renderer
	                 case (5026): 
	                     if (true == TraceLogger.DBG) logger.dbg(3,
	                       "ForeignDataStreamHandler5250Ex: mapping code page 5026 to 930"
	                         );
	                     codePage = 930;
	                     break;
	                 case (5035):
	                     if (true == TraceLogger.DBG) logger.dbg(3,
	                       "ForeignDataStreamHandler5250Ex: mapping code page 5035 to 939"
	                         );
	                     codePage= 939;
	                     break;
	                 case (935):  
	                     if (true == TraceLogger.DBG) logger.dbg(3,
	                         "ForeignDataStreamHandler5250Ex: mapping code page 935 to 1388"
	                          );
	                     codePage = 1388;
	                 }

	        		String strCodePage = Integer.toString( codePage);
	        		hsrProperties.put("SESSION_CODE_PAGE", strCodePage);

	    			if (true == TraceLogger.DBG) logger.dbg(1,
	    				"ForeignDataStreamHandler5250Ex: Creating new transformation object for code page '"+strCodePage+"'"
	    				);
	    			
		        	screenRenderingInteraction = new SystemScreenRenderingInteraction(hsrProperties);
	
			          //Print out the HSR version for debugging
			          if (true == TraceLogger.DBG) logger.dbg(1,
			            "ForeignDataStreamHandler5250Ex: HSR Version :\n" + HODVersionBase.getECLVersion()
			                );
			      } catch (Throwable t) {
			    	// On failure no interaction is stored on the client, so the next data stream
			    	// retries creation and the license check.
			    	screenRenderingInteraction = (ISystemScreenRenderingInteraction)null;

					logger.err(1,
							t,
							"ForeignDataStreamHandler5250Ex: Exception creating new transformation object"
					);

			    	throw new WebfacingInternalException(WebfacingConstants.RUNTIME_MRI_BUNDLE.getString("WF0151"));
			    }
			    
		        // Save the screen rendering interaction in the client for later use
			    wfClient.setScreenRenderingInteraction(screenRenderingInteraction);

			}
			
			// Process the actual datastream
			if (null != screenRenderingInteraction) {

				// Reset the client state
	        	wfClient.resetState(1);

				byte firstOpcode = gobr.getOpcode();
				if (true == TraceLogger.DBG) logger.dbg(5,
	    			"ForeignDataStreamHandler5250Ex: "
		    		+ "Handling opcode value '"
		    		+ Interpret5250Opcode.toString(firstOpcode)
		    		+ "'"
				);
				// The opcode is masked to 0–255 so the hex case labels match; comparing the signed
				// byte directly would never equal 0xC1 and above.
				switch (firstOpcode & 0xFF) {
				// 0xC1 is answered at once with the two-byte empty_bytes trailer and no input
				// buffer, so the host is not left waiting.
				case 0xC1:
					// answer with an empty command response
					if (true == TraceLogger.DBG) logger.dbg(1,
		    			"ForeignDataStreamHandler5250Ex: Send empty command response to host for opcode "
			    		+ firstOpcode
					);
					wfClient.getConnection().putExtended5250Data((IWFInputBuffer) null, firstOpcode, empty_bytes);
					break;
				// 0xC2 and 0xC3 need no host reply and no rendering, so the client state stays
				// reset and nothing is forwarded.
				case 0xC2:
				case 0xC3:
					break;
				default:
					if (gobr.length() < 1) {
						// handle command only if command exists (i.e., length is greater than zero)
						return;
					}
					// Byte 1 is read as the first command, so the buffer is assumed to hold at
					// least two bytes once the length check passes; a one-byte buffer would reach
					// this read.
					byte firstCommand = gobr.getByte(1);
					if (true == TraceLogger.DBG) logger.dbg(5,
		    			"ForeignDataStreamHandler5250Ex: "
			    		+ "Handling first command '"
			    		+ Interpret5250Command.toString(firstCommand)
			    		+ "'"
					);
					// Opcodes 0xF2 and 0xF5 skip the command check and always take the HSR
					// processing path with firstCommand 0, so no command response is sent back to
					// the host for them.
					if ((byte) 0xF2 == firstOpcode || (byte) 0xF5 == firstOpcode) {
						// treat these opcodes like a download
						firstCommand = 0;
					}
					switch (firstCommand & 0xFF) {
					case 0x00:
					case 0x02:
					case 0x03:
					case 0x16:
					case 0x42:
					case 0x52:
					case 0x62:
					case 0x64:
					case 0x66:
					case 0x68:
					case 0x6A:
					case 0x6C:
					case 0x72:
					case 0x83:
						// these commands are handled directly by HSR 
						byte[] part1;
				        try {
				        	if (true == TraceLogger.DBG) logger.dbg(1,
					    			"ForeignDataStreamHandler5250Ex: Process outbound data"
						    		);
	   				        part1 = screenRenderingInteraction.processOutboundDataStream(gobr.toByteArray());
				        } catch (Throwable t) {
							if (true == TraceLogger.ERR) logger.err(1,
									t,
									"ForeignDataStreamHandler5250: Error processing outbound data"
							);
					    	throw new WebfacingInternalException(
							WebfacingConstants.RUNTIME_MRI_BUNDLE.getString("WF0155")
							+ "<br>"
							+ WebfacingConstants.replaceSubstring(TraceLogger.throwableToString(t), "\r", "<br>"));
				        }

				        // A zero command means a download-style opcode, whose HSR output is not
				        // returned to the host; any other command sends the HSR result back under
				        // the received opcode.
				        if (0 != firstCommand) {
							GenericInputBufferWriter givb = new GenericInputBufferWriter(part1);
							if (true == TraceLogger.DBG) logger.dbg(1,
				    			"ForeignDataStreamHandler5250Ex: Send command response to host"
					    		);
							if (true == TraceLogger.DBG) logger.dbg(5,
				    			"ForeignDataStreamHandler5250Ex: gibw buffer: " + givb .toString()
					    		);
							// send input buffer to host, unblock connection
							// use received opcode
							wfClient.getConnection().putExtended5250Data(givb, firstOpcode, empty_bytes);
				        }
				        return;

					// Every command outside the list above is rendered to HTML, and the browser
					// reply is handled later in handleBrowserData.
					default:
						// render the result to HTML
						String html = ForeignDataStreamHandler5250Ex.default_html;
						try {
			                RuntimeEnablement.isLicenseEnabled(wfClient, true);
			                if (true == TraceLogger.DBG) logger.dbg(1,
					    			"ForeignDataStreamHandler5250Ex: rendering outbound stream"
						    	);
							html=screenRenderingInteraction.renderOutboundDataStream(gobr.toByteArray());
				        } catch (Throwable t) {
							if (true == TraceLogger.ERR) logger.err(1,
									t,
									"ForeignDataStreamHandler5250Ex: error rendering 5250 data"
							);
					    	throw new WebfacingInternalException(
							WebfacingConstants.RUNTIME_MRI_BUNDLE.getString("WF0154")
							+ "<br>"
							+ WebfacingConstants.replaceSubstring(TraceLogger.throwableToString(t), "\r", "<br>"));
				        }
					    // Create and configure the HtmlOutputContainer
				        HtmlOutputContainer htmlOutputContainer = new HtmlOutputContainer(screenRenderingInteraction, wfClient);
					    htmlOutputContainer.saveHTML(html);
					    // store the received datastream protocol
					    htmlOutputContainer.setProtocol(dataStreamProtocol);
					    // store the received opcode
					    htmlOutputContainer.setOpcode(gobr.getOpcode());
					    // save the htmlOutputContainer
					    wfClient.setHtmlOutputContainer(htmlOutputContainer);
					    // load the keys from the properties file
				        if (null == screenRenderingInteraction.getKeys()) {
				        	// Keys are loaded only when the interaction has none, so each client
				        	// gets them once; the key list is built for each client, since its
				        	// URIs carry the client's unique id.
				        	screenRenderingInteraction.setKeys(this.getKeys(wfClient));
				        }
				        // set the state for system page rendering
				        wfClient.setState(2);
						wfClient.setForward("systempagebuilder");

						break;
					}
				}
			}
			else {
				String error = "ForeignDataStreamHandler5250Ex: Transformation object not found";
				logger.err(1, error);
				throw new WebfacingInternalException(WebfacingConstants.RUNTIME_MRI_BUNDLE.getString("WF0156"));
			}
		}
	}

	/**
	 * Handle browser data
	 * @param dataStreamProtocol The protocol
	 * @param wfClient A Client Object
	 * @param httpServletRequest The request containing the browser data
	 * @see IForeignDataStreamHandler#handleBrowserData(int, WFClient, HttpServletRequest)
	 */
	public void handleBrowserData(
			int dataStreamProtocol, 
			WFClient wfClient,
			HttpServletRequest httpServletRequest
	) throws WFException, IOException {

		ITraceLogger logger = wfClient.getTraceLogger();

	    // Only support 5250 system screens
		if (31 == dataStreamProtocol) {
			// State 1 is set after every host reply or reset, so a second browser submit for the
			// same screen is skipped rather than sent twice to the host.
			if (1 != wfClient.getState()) {
		        // Restore the screen rendering interaction from the client object
				ISystemScreenRenderingInteraction screenRenderingInteraction = (ISystemScreenRenderingInteraction) wfClient.getScreenRenderingInteraction();

				// look up the opcode used in the previous host I/O
				byte return_opcode = (byte)0xF3;
				try {
					return_opcode = wfClient.getHtmlOutputContainer().getOpcode();
				} catch (Throwable t) {
					if (true == TraceLogger.DBG) logger.err(3,
			    			"ForeignDataStreamHandler5250Ex: Error getting return_opcode. \n" + t
				    		);
				}
				// handle return command
				if (true == TraceLogger.DBG) logger.dbg(1,
					"ForeignDataStreamHandler5250Ex: get inbound data"
					);
				byte[] part1 = screenRenderingInteraction.getInboundDataStream(httpServletRequest);
				GenericInputBufferWriter gibw = new GenericInputBufferWriter(part1);
				if (true == TraceLogger.DBG) logger.dbg(2,
	    			"ForeignDataStreamHandler5250Ex: send inbound data to host"
		    		);
				if (true == TraceLogger.DBG) logger.dbg(5,
		    			"ForeignDataStreamHandler5250Ex: gibw buffer: " + gibw.toString()
			    		);
				// send input buffer to host, unblock connection
				// use the opcode of the previous host I/O
				wfClient.getConnection().putExtended5250Data(gibw, return_opcode, ForeignDataStreamHandler5250Ex.empty_bytes );
				// reset the container to force new rendering
				wfClient.setHtmlOutputContainer( null );
				wfClient.resetState(1);

			}
			else {
				if (true == TraceLogger.DBG) logger.dbg(1,
		    			"ForeignDataStreamHandler5250Ex: skipping inbound data"
			    		);

			}
		}

	} // handleBrowserData

	/**
	 * Builds the AID key list from conf/systemscreens.keys, with lines of the form code=url,label;
	 * blank lines and lines starting with '#' or ';' are skipped, and lines with no '=' or ','
	 * after position 0 are ignored. The result is stored in a static field but built anew for each
	 * client, since the key URIs carry the client's unique id.
	 */
	private Collection getKeys(WFClient wfClient) {
		Collection keys = null;
		if (null == keys) {
			// load the keys from a properties file
			java.io.InputStream is = null;
			boolean success=false;
			try {
				ClassLoader cl = this.getClass().getClassLoader();
				if (cl == null) {
					cl = ClassLoader.getSystemClassLoader();
				}
				is = cl.getResourceAsStream("conf/systemscreens.keys");
				// A missing resource leaves success false, so the built-in key set is used.
				if (null != is) {
					java.io.InputStreamReader isr = new java.io.InputStreamReader(is);
					java.io.LineNumberReader lnr = new java.io.LineNumberReader(isr);
					String line = lnr.readLine();
					while (null != line) {
						line = line.trim();
						// skip empty and comment lines
						if (line.length() > 0 && line.charAt(0) != '#' && line.charAt(0) != ';') {
							int indx=line.indexOf("=");
							if (indx > 0) {
								String keyCode = line.substring(0, indx).trim();
								String temp = line.substring(indx+1).trim();
								indx=temp.indexOf(",");
								if (indx > 0) {
									String keyURL = temp.substring(0,indx).trim();
									String keyword = temp.substring(indx+1).trim();
									keys = ws_addKey(keyCode,keyURL,keyword,keys,wfClient);
								}
							}
						}
						line = lnr.readLine();
					}
				    success=true;
				}
			}
			catch (Throwable t) {
				success=false;
				keys = null;
			}
			finally {
				// The stream is closed before the fallback keys are built, whether reading worked
				// or not.
				if (null != is) try {is.close(); is=null;} catch (IOException e) {is=null;} 

				// default to hardcoded keys
			    if (false == success) {
					// Any keys partly read before a failure are dropped, so the fallback list
					// never mixes with file entries.
					keys=null;
				    keys=ws_addKey("ENTER","enter","Enter",keys,wfClient);
					keys=ws_addKey("01","pf1","F1",keys,wfClient);
					keys=ws_addKey("02","pf2","F2",keys,wfClient);
					keys=ws_addKey("03","pf3","F3",keys,wfClient);
					keys=ws_addKey("04","pf4","F4",keys,wfClient);
					keys=ws_addKey("05","pf5","F5",keys,wfClient);
					keys=ws_addKey("06","pf6","F6",keys,wfClient);
					keys=ws_addKey("07","pf7","F7",keys,wfClient);
					keys=ws_addKey("08","pf8","F8",keys,wfClient);
					keys=ws_addKey("09","pf9","F9",keys,wfClient);
					keys=ws_addKey("10","pf10","F10",keys,wfClient);
					keys=ws_addKey("11","pf11","F11",keys,wfClient);
					keys=ws_addKey("12","pf12","F12",keys,wfClient);
					keys=ws_addKey("13","pf13","F13",keys,wfClient);
					keys=ws_addKey("14","pf14","F14",keys,wfClient);
					keys=ws_addKey("15","pf15","F15",keys,wfClient);
					keys=ws_addKey("16","pf16","F16",keys,wfClient);
					keys=ws_addKey("17","pf17","F17",keys,wfClient);
					keys=ws_addKey("18","pf18","F18",keys,wfClient);
					keys=ws_addKey("19","pf19","F19",keys,wfClient);
					keys=ws_addKey("20","pf20","F20",keys,wfClient);
					keys=ws_addKey("21","pf21","F21",keys,wfClient);
					keys=ws_addKey("22","pf22","F22",keys,wfClient);
					keys=ws_addKey("23","pf23","F23",keys,wfClient);
					keys=ws_addKey("24","pf24","F24",keys,wfClient);
					keys=ws_addKey("HELP","help","Help",keys,wfClient);
					keys=ws_addKey("PAGEUP","pageup","PAGEUP",keys,wfClient);
					keys=ws_addKey("PAGEDOWN","pagedn","PAGEDOWN",keys,wfClient);
					keys=ws_addKey("PRINT","print","Print",keys,wfClient);
					keys=ws_addKey("CLEAR","clear","Clear",keys,wfClient);
				}
			}
			// The list is stored even when built from the fallback or left null, and it is not
			// synchronized, so concurrent calls may each build a list and the last one
			// written is kept; it is not reused for other clients.
			ForeignDataStreamHandler5250Ex._keys = keys;
		}
		
		return keys;
	} // end 'getKeys'


	/**
	 * Adds one overriding AID key whose URI calls the page script ms with the bracketed macro key
	 * and the client's unique id; any failure leaves the collection as it was.
	 */
	private Collection ws_addKey(
			String eclKeyCode,
			String macroKey,
			String mnemonic,
			Collection keys,
			WFClient wfClient
            	)	{
			
		Collection keys_temp=keys;
		try {

			try {
				// look up the key label in the runtime message bundle
				mnemonic = WebfacingConstants.RUNTIME_MRI_BUNDLE.getString(mnemonic);
			}
			catch (Throwable t) {}

			AIDKey aidKey = new AIDKey(eclKeyCode, mnemonic);
			aidKey.setIsOverriden(true);

			StringBuffer sb = new StringBuffer();
			sb.append("javascript:ms('[");
			sb.append(macroKey);
			sb.append("]','");
			sb.append(wfClient.getUniqueId());
			sb.append("')");
			aidKey.setOverridingURI(sb.toString());   
			if (null == keys_temp) {
				// The list is created lazily here, so a null collection passed in becomes a new
				// list holding this one key.
				keys_temp = new Vector(30);
			}
			keys_temp.add(aidKey);
		}
		catch (Throwable t) {}
		
		return keys_temp;
		
	}



} // class
