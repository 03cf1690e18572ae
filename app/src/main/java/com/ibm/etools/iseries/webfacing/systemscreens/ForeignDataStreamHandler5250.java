package com.ibm.etools.iseries.webfacing.systemscreens;

import com.ibm.as400ad.webfacing.common.GenericInputBufferWriter;
import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.as400ad.webfacing.runtime.controller.WFApplication;
import com.ibm.as400ad.webfacing.runtime.controller.WFClient;
import com.ibm.as400ad.webfacing.runtime.core.WFException;
import com.ibm.as400ad.webfacing.runtime.view.def.AIDKey;
import com.ibm.as400ad.webfacing.util.ITraceLogger;
import com.ibm.as400ad.webfacing.util.TraceLogger;
import com.ibm.hi.component.i5250.screenrender.ScreenRenderingInteraction5250;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * ForeignDataStreamHandler5250 handles 5250 data streams for system screens.
 */
public class ForeignDataStreamHandler5250 implements IForeignDataStreamHandler
{
	/** Copyright notice */
	static public final String 				Copyright = "(C) Copyright Example Vendor 2004-2005.  All Rights Reserved.";
		
	/** List of supported function keys, read in from systemscreens.keys */
	static private Collection _keys = null;
	
	/**
	 * Construct a ForeignDataStreamHandler5250 handler.
	 */
	public ForeignDataStreamHandler5250()
	{
		//default constructor
	}
	/**
	 * Handle an outbound 5250 data stream
	 * @param messageType type of message
	 * @param wfclient instance of the session WFClient
	 * @param wfapplication instance of the client application
	 * @param inputStream DataInputStream of data stream 
	 * @throws WFException Webfacing framework exception
	 * @throws IOException I/O exception
	 */
	public void handleDataStream(int messageType, WFClient wfclient, WFApplication wfapplication, DataInputStream inputStream) throws WFException, IOException
	{
		// Only message type 29 is handled here; every other type falls to the default branch and
		// returns without touching the session.
		ITraceLogger traceLogger = wfclient.getTraceLogger();
		switch(messageType)
		{	
			case 29:
			{
				if(TraceLogger.DBG)
					traceLogger.dbg(1, "ForeignDataStreamHandler5250: handle data stream");
				// The whole outbound buffer is read before any other step, so the code page and
				// the command byte both come from this one reader.
				GenericOutputBufferReader gobr = new GenericOutputBufferReader(messageType, inputStream);
				if(TraceLogger.DBG) traceLogger.dbg(5, "ForeignDataStreamHandler5250: gobr buffer: " + gobr.toString());
				ISystemScreenRenderingInteraction srInteraction = (ISystemScreenRenderingInteraction)wfclient.getScreenRenderingInteraction();
				// The rendering object is built once per session, from the first stream's code
				// page, and then reused through the client for later screens.
				if(null == srInteraction) {
					Properties props = new Properties();
					props.put("screenRenderFormId", wfclient.getUniqueId());
					props.put("screenRenderPortal", ScreenRenderingInteraction5250.PORTAL_ON);
					int pageCodeInt = gobr.getCodepage();
					// The code page is masked to its low 16 bits, so a sign-extended negative
					// value such as -1 turns into 65535 and then fails the range check below.
					pageCodeInt &= 0xFFFF;
					// Values above 28672, values below 1 and the value 0x1F are all replaced by 37
					// rather than rejected, so a session always gets some code page.
					if(pageCodeInt > 28672 || pageCodeInt < 1 || 0x1F==pageCodeInt)
					{
						String errMsg = "ForeignDataStreamHandler5250:handleDataStream code page of " +
										pageCodeInt + " may be incorrect, defaulting to 37";
						pageCodeInt = 37;
						System.err.println(errMsg);
						if(TraceLogger.ERR)
							traceLogger.err(1, errMsg);
					}
					// Two code pages are mapped to others before use: 5026 becomes 930 and 5035
					// becomes 939. Every other value passes through unchanged.
					switch(pageCodeInt)
					{
						case 5026:
						{
							if(TraceLogger.DBG)
								traceLogger.dbg(3, "ForeignDataStreamHandler5250: mapping code page 5026 to 930");
							pageCodeInt = 930;
							break;
						}
						case 5035:
						{
							if(TraceLogger.DBG)
								traceLogger.dbg(3, "ForeignDataStreamHandler5250: mapping code page 5035 to 939");
							pageCodeInt = 939;
							break;
						}
						default:
							break;
					}			
					String pageCode = Integer.toString(pageCodeInt);
					props.put("SESSION_CODE_PAGE", pageCode);
					if(TraceLogger.DBG)
						traceLogger.dbg(1, "ForeignDataStreamHandler5250: Creating new transformation object for code page " +
										"'" + pageCode + "'");
					try
					{
						srInteraction = new SystemScreenRenderingInteraction(props);
					} catch(Throwable t) {
						// If construction fails, null is stored on the client, so the next stream
						// tries construction again, and this stream takes the F3 branch below.
						srInteraction = null;
						traceLogger.err(1, t, "ForeignDataStreamHandler5250: Exception creating new transformation object");
					}
					wfclient.setScreenRenderingInteraction(srInteraction);
				}
				if(null != srInteraction)
				{
					// The command is read from offset 1 of the buffer. Commands listed here get a
					// byte reply sent straight back to the host, and no page is built for them.
					byte command = gobr.getByte(1);
					switch((int) command & 0xFF)
					{
						// commands answered directly to the host instead of being rendered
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
						{
							if(TraceLogger.DBG)
								traceLogger.dbg(1, "ForeignDataStreamHandler5250: Process outbound data for command '" +
												command + "'");
							byte returnBytes[] = srInteraction.processOutboundDataStream(gobr.toByteArray());
							
						    GenericInputBufferWriter gibw = new GenericInputBufferWriter(returnBytes);
						    if(TraceLogger.DBG)
						    {
							    traceLogger.dbg(1, "ForeignDataStreamHandler5250: Send command response to host");
								traceLogger.dbg(5, "ForeignDataStreamHandler5250: gibw buffer: " + gibw.toString());
						    }
						    // The reply goes to the host before the state is reset, and no HTML
						    // container is set for this stream.
						    wfclient.getConnection().put5250Data(gibw);
						    wfclient.resetState(1);
						    break;
						}
						default:
						{
							// If rendering throws, this empty page is shown instead, so the
							// browser still gets a page and the session still moves on to state 2.
							String processedStream = "<html><body></body></html>";
							try
							{
								if(TraceLogger.DBG)
									traceLogger.dbg(1, "ForeignDataStreamHandler5250: rendering outbound stream");
								processedStream = srInteraction.renderOutboundDataStream(gobr.toByteArray());
							}
							catch (Throwable t)
							{
								if(TraceLogger.ERR)
									traceLogger.err(1, t, "ForeignDataStreamHandler5250: error rendering screen");
							}
							HtmlOutputContainer outputContainer = new HtmlOutputContainer(srInteraction, wfclient);
							outputContainer.saveHTML(processedStream);
					        wfclient.setHtmlOutputContainer(outputContainer);
					        // Keys are attached only once per rendering object. They are loaded
					        // for this session.
					        if(null == srInteraction.getKeys())
					        	srInteraction.setKeys(getKeys(wfclient));
					        wfclient.setState(2);
					        wfclient.setForward("systempagebuilder");
					        break;
					   }
				   }  //switch(command)
				} 
				else 
				{
					traceLogger.err(1, "ForeignDataStreamHandler5250: Screen render bypass - sending F3");
					
                    // Build the F3 attention byte array
                    byte returnBytes[] = {(byte)0x02,(byte)0x02,(byte)0x33};
                    
                     // Build the 5250 data stream.
                    GenericInputBufferWriter gibw = new GenericInputBufferWriter(returnBytes);
                    if(TraceLogger.DBG) 
                    {
                        traceLogger.dbg(5, "Default5250DataStreamHandler: send inbound F3 to host");
                        traceLogger.dbg(5, "Default5250DataStreamHandler: gibw buffer: " + gibw.toString());
                    }

                    // Send the 5250 data to the host.
                    wfclient.getConnection().put5250Data(gibw);                    
                    // Resetting to state 1 makes the client wait for the host's next stream
                    // instead of showing a page.
                    wfclient.resetState(1);
				} 
				break;
			}
			default:
			{
				return;
			}
		} 
	}

	/**
	 * Handle inbound data from a browser client.
	 * @param messageType type of message
	 * @param wfclient instance of the session WFClient
	 * @param request HttpServletRequest of client request
	 * @throws WFException Webfacing framework exception
	 * @throws IOException I/O exception
	 */	
	public void handleBrowserData(int messageType, WFClient wfclient, HttpServletRequest request) throws WFException, IOException
	{
		// if data stream is a 5250 data stream.
        if (29 == messageType)
        {
            // This assumes a renderer was already stored by handleDataStream; with none, the next
            // call throws a NullPointerException.
            ISystemScreenRenderingInteraction srInteraction = (ISystemScreenRenderingInteraction)wfclient.getScreenRenderingInteraction();
            ITraceLogger traceLogger = wfclient.getTraceLogger();
            if(TraceLogger.DBG)
            	traceLogger.dbg(1, "ForeignDataStreamHandler5250: get inbound data");
            byte inboundDS[] = srInteraction.getInboundDataStream(request);
            
            // Build the 5250 data stream.
            GenericInputBufferWriter gibw = new GenericInputBufferWriter(inboundDS);
            if(TraceLogger.DBG) 
            {
    			traceLogger.dbg(2, "ForeignDataStreamHandler5250: send inbound data to host");
    			traceLogger.dbg(5, "ForeignDataStreamHandler5250: gibw buffer: " + gibw.toString());
            }

            // Send the 5250 data to the host.
            wfclient.getConnection().put5250Data(gibw);                    
            // The saved page is cleared once the input has been sent, so a stale screen is not
            // shown again while the next host stream is awaited.
            wfclient.setHtmlOutputContainer(null);
            wfclient.resetState(1);    
        }
	}
	
	/**
	 * getKeys gets convenience method to retrieve list of function keys supported by the client.
	 * @param wfclient instance of session's WFClient object property
	 * @return Collection of AIDKey objects 
	 */
	private Collection getKeys(WFClient wfclient)
	{
		// The key list is loaded for each session and the last one loaded is kept in a static
		// field. Two threads can both load it at once; the later assignment wins.
		Collection keys = null;
		if(null == keys)
		{
			boolean loaded = false;
			InputStream is = null;
			try
			{
				ClassLoader classLoader = this.getClass().getClassLoader();
				if (null == classLoader) {
					classLoader = ClassLoader.getSystemClassLoader();
				}
				is = classLoader.getResourceAsStream("conf/systemscreens.keys");
				if(null != is) {
					InputStreamReader isr = new InputStreamReader(is);
					LineNumberReader lnr = new LineNumberReader(isr);
					String line = lnr.readLine();
					while(null != line)
					{
						if(null != line)
						{
							String trim = line.trim();
							if(trim.length() > 0 && trim.charAt(0) != '#' && trim.charAt(0) != ';')
							{
								int equalLoc = trim.indexOf("=");
								// Lines with no '=' are dropped, and so are lines with an empty
								// aid or an empty key. For example, "=x,y" and "01 = ,F1" add
								// nothing.
								if(equalLoc > 0)
								{
									String aid = trim.substring(0, equalLoc).trim();
									String rest = trim.substring(equalLoc+1).trim();
									int commaLoc = rest.indexOf(",");
									if(commaLoc > 0)
									{
										String key = rest.substring(0, commaLoc).trim();
										String label = rest.substring(commaLoc+1).trim();
										keys = addKey(aid, key, label, keys, wfclient);
									}
								}
							}
						}
						line = lnr.readLine();
					}
					// A missing resource leaves loaded false, and so does any failure while
					// reading. In both cases any keys already parsed are replaced by the built-in
					// list.
					loaded = true;
				}
			}
			catch(Throwable t)
			{
				loaded = false;
				keys = null;
			}
			finally
			{
				if(null != is) {
					try {
						is.close();
					} 
					catch(IOException ioe) { }
				}
				// The default list gives Enter, F1 to F24, Help, Page Up, Page Down, Print and
				// Clear, in that order.
				if(false == loaded)
				{
					keys = addKey("ENTER", "enter", "Enter", keys, wfclient);
					keys = addKey("01", "pf1", "F1", keys, wfclient);
					keys = addKey("02", "pf2", "F2", keys, wfclient);
					keys = addKey("03", "pf3", "F3", keys, wfclient);
					keys = addKey("04", "pf4", "F4", keys, wfclient);
					keys = addKey("05", "pf5", "F5", keys, wfclient);
					keys = addKey("06", "pf6", "F6", keys, wfclient);
					keys = addKey("07", "pf7", "F7", keys, wfclient);
					keys = addKey("08", "pf8", "F8", keys, wfclient);
					keys = addKey("09", "pf9", "F9", keys, wfclient);
					keys = addKey("10", "pf10", "F10", keys, wfclient);
					keys = addKey("11", "pf11", "F11", keys, wfclient);
					keys = addKey("12", "pf12", "F12", keys, wfclient);
					keys = addKey("13", "pf13", "F13", keys, wfclient);
					keys = addKey("14", "pf14", "F14", keys, wfclient);
					keys = addKey("15", "pf15", "F15", keys, wfclient);
					keys = addKey("16", "pf16", "F16", keys, wfclient);
					keys = addKey("17", "pf17", "F17", keys, wfclient);
					keys = addKey("18", "pf18", "F18", keys, wfclient);
					keys = addKey("19", "pf19", "F19", keys, wfclient);
					keys = addKey("20", "pf20", "F20", keys, wfclient);
					keys = addKey("21", "pf21", "F21", keys, wfclient);
					keys = addKey("22", "pf22", "F22", keys, wfclient);
					keys = addKey("23", "pf23", "F23", keys, wfclient);
					keys = addKey("24", "pf24", "F24", keys, wfclient);
					keys = addKey("HELP", "help", "Help", keys, wfclient);
					keys = addKey("PAGEUP", "pageup", "PAGEUP", keys, wfclient);
					keys = addKey("PAGEDOWN", "pagedn", "PAGEDOWN", keys, wfclient);
					keys = addKey("PRINT", "print", "Print", keys, wfclient);
					keys = addKey("CLEAR", "clear", "Clear", keys, wfclient);
				}
			}
			_keys = keys;
		}
		return keys;
	}
	/**
	 * addKey adds an AID key to the existing list of keys defined for the session.
	 * @param aid String value of the AID key to add
	 * @param jsFunc String JavaScript rendering of the key
	 * @param strLabel String label to apply to the key
	 * @param keys Collection of AIDKey objects to add to
	 * @param wfclient instance of session's WFClient object
	 * @return List of keys 
	 */
	private Collection addKey(String aid, String jsFunc, String strLabel, Collection keys, WFClient wfclient)
	{
		try {
			// The label is used as a key into the message bundle. If that lookup fails for any
			// reason, the literal label is kept.
			strLabel = WebfacingConstants.RUNTIME_MRI_BUNDLE.getString(strLabel);
		} catch(Throwable t) { } //if can't find it use as is
		try {
			AIDKey aidk = new AIDKey(aid, strLabel);
			aidk.setIsOverriden(true);
			// The generated URI combines the key function with this client's unique id. Each
			// list therefore carries the id of the client that loaded it.
			aidk.setOverridingURI(new StringBuffer("javascript:ms('[")
					.append(jsFunc)
					.append("]','")
					.append(wfclient.getUniqueId())
					.append("')")
					.toString());
			// The list is created lazily, so the first successful add turns a null list into a
			// Vector. If AIDKey construction fails, the key is silently skipped.
			if(null == keys)
				keys = new Vector(30);
			keys.add(aidk);
		}
		catch(Throwable f) {} 
		return keys;
	}
}
