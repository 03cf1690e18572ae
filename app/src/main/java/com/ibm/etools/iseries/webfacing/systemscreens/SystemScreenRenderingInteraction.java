package com.ibm.etools.iseries.webfacing.systemscreens;

import com.ibm.hi.component.i5250.screenrender.ScreenRenderingInteraction5250;

import java.io.Serializable;
import java.util.Collection;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * A SystemScreenRenderingInteraction provides generic, basic methods for rendering an array of bytes
 * provided by a screen render control as HTML and
 * returning data from the browser client to the communication provider for display on the host.
 */
public class SystemScreenRenderingInteraction implements ISystemScreenRenderingInteraction, java.io.Serializable
{
	/** Copyright notice */
	static public final String 				Copyright = "(C) Copyright Example Vendor 2004-2005.  All Rights Reserved.";

	/** 5250 screen rendering interaction instances */
	private ScreenRenderingInteraction5250 SRI5250 = null;

	/** List of keys supported by the Web browser client */
	private Collection systemKeys = null;

	/** Session's code page */
	private int ccsid = 37;

	/**
	 * Construct a ScreenRenderingInteraction service instance.
	 * @param props Properties of the session, including its code page
	 */
	SystemScreenRenderingInteraction(Properties props)
	{
		// These entries are written into the caller's Properties before the renderer reads them.
		// They overwrite any values already set for the same names.
		props.put("screenRenderDoLogging", ScreenRenderingInteraction5250.FALSE);
		props.put("screenRenderIsIE", ScreenRenderingInteraction5250.TRUE);
		props.put("screenRenderIsLinux", ScreenRenderingInteraction5250.FALSE);
		props.put("screenRenderIsSafari", ScreenRenderingInteraction5250.FALSE);
		SRI5250 = new ScreenRenderingInteraction5250(props);
		// The code page comes from the same Properties object. A missing or non-numeric value
		// leaves ccsid at its default of 37.
		String pageCode = props.getProperty("SESSION_CODE_PAGE");
		try
		{
			ccsid = Integer.parseInt(pageCode);
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * setKeys sets a list of the keys which will be rendered onto the HTML output.  They
	 * must be defined as com.ibm.as400ad.webfacing.runtime.view.def.AIDKey objects.
	 * @param keys List of AIDKey objects
	 */
	public void setKeys(Collection keys)
	{
		systemKeys = keys;
	}
	
	/**
	 * getKeys returns the collection of keys supported by this instance of this object.
	 * @return Collection the collection of keys - AIDKey objects
	 */
	public Collection getKeys() {
		return systemKeys;
	}
	
	/**
	 * getCCSID returns the session's CCSID.
	 */
	public int getCCSID()
	{
		return ccsid;
	}
	
	/**
	 * renderOutboundDataStream renders a data stream as outbound HTML, returned as a String.
	 * @param buf byte array of the outbound 5250 data stream
	 * @return String of HTML code to render in the browser
	 */
	public String renderOutboundDataStream(byte buf[])
	{
		// Rendering, processing and inbound extraction all go to the one 5250 renderer built in
		// the constructor, so they share its screen image.
		return SRI5250.renderOutboundDataStream(buf);
	}
	
	/** 
	 * Execute an outbound data stream against the underlying local, in-memory screen logic image.
	 * @param buf byte array of the outbound data stream
	 * @return byte array of the inbound data stream that should be sent for the submitted outbound data stream
	 */
	public byte[] processOutboundDataStream(byte buf[]) {
		return SRI5250.processOutboundDataStream(buf);
	}
	
	/**
	 * getInboundDataStream returns a byte array containing an inbound data stream for the current HTML page image.
	 * @param httpservletrequest browser request 
	 * @return byte array of the inbound data stream
	 */
	public byte[] getInboundDataStream(HttpServletRequest httpservletrequest)
	{
		// The inbound bytes are built from the browser request against the current screen image,
		// so this must follow a call to renderOutboundDataStream.
		return SRI5250.getInboundDataStream(httpservletrequest);
	}
}
