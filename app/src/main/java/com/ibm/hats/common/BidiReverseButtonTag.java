package com.ibm.hats.common;

import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.ProductMsgs;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 
 * Renders a button or link that reverses the screen in bidirectional
 * sessions.
 * 
 */

public class BidiReverseButtonTag extends HatsBaseTag
{

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	int btnSize = 0;

	String btnText = "Reverse Screen"; //$NON-NLS-1$

	String chkboxText = "RTL Shaping"; //$NON-NLS-1$

	String type = "buttons";

	boolean disabled = false;

	Properties tagProperties;

	String tagSettings = ""; //$NON-NLS-1$

	// Locale for the captions; when null the default message locale is used
	Locale clientLocale;

	final String MSG_COMPONENT = "runtime";

	HatsMsgs msg;
	
	int codepage = 31;

	/**
	 * Pages marked with a "Redirection" request attribute render nothing.
	 */
	public int doStartTag() throws JspException
	{
		if (pageContext.getRequest().getAttribute("Redirection") != null) //$NON-NLS-1$
		{
			return SKIP_BODY;
		}

		super.skipbody = true;
		int resp = super.start();
		draw(pageContext.getOut());
		// Clearing the properties makes the next use of a pooled tag rebuild them from
		// tagSettings.
		tagProperties = null;
		return resp;
	}

	private void draw(Writer wout, Properties tagProperties,
			boolean calledFromRuntime)
	{
		// From the page, the codepage comes from the host screen and the screen-reverse option;
		// otherwise the codepage set by a public draw is used.
		boolean BidiSession = (calledFromRuntime ? isBidiSession()
				: isBidiSession(codepage));
		if (!BidiSession)
			return;

		PrintWriter out = new PrintWriter(wout);

		// A non-numeric btnSize throws NumberFormatException.
		btnSize = Integer.parseInt(tagProperties.getProperty("btnSize", "8")); //$NON-NLS-1$ //$NON-NLS-2$
		type = tagProperties.getProperty("style", "buttons"); //$NON-NLS-1$ //$NON-NLS-2$

		// Without a client locale the default message locale is used and kept
		if (clientLocale == null)
		{
			msg = new HatsMsgs(MSG_COMPONENT);
			clientLocale = ((ProductMsgs) msg).getLocale();
		}
		else
		{
			msg = new HatsMsgs(MSG_COMPONENT, clientLocale);
		}

		btnText = ((ProductMsgs) msg).get("REVERSE_CAPTION"); //$NON-NLS-1$
		chkboxText = ((ProductMsgs) msg).get("RTLSHAPING_CAPTION"); //$NON-NLS-1$

		// Ensure that the button width is at least btnSize characters
		while (btnText.length() < btnSize)
		{
			if (btnText.length() % 2 == 1)
			{
				btnText = btnText + " "; //$NON-NLS-1$
			}
			else
				btnText = " " + btnText; //$NON-NLS-1$
		}// while

		if (type.equalsIgnoreCase("buttons")) //$NON-NLS-1$
		{
			if (!disabled)
			{
				out
						.println("<input type='button' name='reverse' STYLE='visibility:visible' class='ApplicationButton' accesskey=\"" //$NON-NLS-1$
								+ formID + "\" " //$NON-NLS-1$
								+ "value='" + btnText + "' onclick=\"ms('reverse','" + formID + "')\" />"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// The shaping checkbox is only offered for codepage 420.
				if(codepage==420) 
				out
						.println("<BR><input type='checkbox' name = 'lamalef' onclick=\"ms('ararefresh','" //$NON-NLS-1$
								+ formID + "')\" value = '0' />" //$NON-NLS-1$
								+ "<font  id=\"lamaleftext\" size=-2 face=serif " //$NON-NLS-1$
								+ "style=\"visibility: visible; background-color: chartreuse; color: black;\">" //$NON-NLS-1$
								+ chkboxText + "</font>"); //$NON-NLS-1$
			}
			else
			{
				out
						.println("<input type='button' disabled name='reverse' STYLE='visibility:hidden' class='D_ApplicationButton' accesskey=\"" //$NON-NLS-1$
								+ formID + "\" " //$NON-NLS-1$
								+ "value='" //$NON-NLS-1$
								+ btnText
								+ "' onclick=\"ms('reverse','" //$NON-NLS-1$
								+ formID + "')\" />"); //$NON-NLS-1$
			}
		}
		else if (type.equalsIgnoreCase("links")) //$NON-NLS-1$
		{
			if (!disabled)
			{
				out
						.println("<a name='reverse' class='ApplicationKeyLink'  accesskey=\"" //$NON-NLS-1$
								+ formID
								+ "\"" //$NON-NLS-1$
								+ " href=\"javascript:ms('reverse','" + formID + "')\">" + btnText + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				if(codepage==420) 
				out.println("<BR><input type='checkbox' name = 'lamalef' " 
						       +"onclick=\"ms('ararefresh','" + formID + "')\""
							   +" value = '0' />"
							   +"<font  id=\"lamaleftext\" size=-2 face=serif " +
							   "style=\"visibility: visible; background-color: chartreuse; color: black;\">"
							   + chkboxText + "</font>"); //$NON-NLS-1$				
			}
			else
			{
				out
						.println("<a name='reverse' class='D_ApplicationKeyLink' accesskey=\"" //$NON-NLS-1$
								+ formID + "\">" + btnText + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}// links
		out.flush();
	}

	/**
	 * Draws the tag to an output stream for the given locale and codepage
	 */
	public void draw(OutputStream os, Properties tagProperties,
			Locale clientLocale, int codepage)
	{
		this.clientLocale = clientLocale;
		this.codepage = codepage;
		draw(new PrintWriter(os), tagProperties, false);
	}

	/**
	 * Draws the tag to a writer for the given locale and codepage
	 */
	public void draw(Writer w, Properties tagProperties, Locale clientLocale,
			int codepage)
	{
		this.clientLocale = clientLocale;
		this.codepage = codepage;
		draw(w, tagProperties, false);
	}

	/**
	 * Draws the tag using the settings of the current page
	 */
	public void draw(Writer w)
	{
		if (pageContext == null)
		{
			return;
		}// if
		draw(w, getTagProperties(), true);
	}

	public void setSettings(String tagSettings)
	{
		this.tagSettings = tagSettings;
	}

	public void setTagProperties(Properties settings)
	{
		this.tagProperties = settings;
	}

	private Properties getTagProperties()
	{
		ServletRequest request = pageContext.getRequest();
		TransformInfo tInfo = (TransformInfo) request
				.getAttribute("TransformInfo"); //$NON-NLS-1$
		// A missing TransformInfo attribute gives a NullPointerException here.
		clientLocale = tInfo.getClientLocale();

		if (tagProperties == null)
		{
			tagProperties = new Properties();
		}// if

		// Settings from the tag string are merged into any properties already set.
		tagProperties = CommonFunctions.stringToProperties(tagSettings,
				tagProperties);
		return tagProperties;
	}
	public boolean isBidiSession()
	{
		ServletRequest request = pageContext.getRequest();
		TransformInfo tInfo = (TransformInfo) request.getAttribute("TransformInfo"); //$NON-NLS-1$
		
	    if ( tInfo != null)
		{
			boolean enableScrRev = tInfo.hasScrRevButton();
            if(!enableScrRev)
            	return false;
			
			HostScreen hScreen = tInfo.getHostScreen();
			if (hScreen != null)
			{
				codepage = hScreen.GetCodePage();
				return isBidiSession(codepage);
			}
		}
		return false;
	}

	/**
	 * Only codepages 420, 424 and 803 count as bidirectional.
	 */
	public boolean isBidiSession(int codepage)
	{
		if ((codepage != 420) && (codepage != 424) && (codepage !=803))
			return false;
		else
			return true;
	}
	
	/**
	 * Writes the tag markup itself, for inserting into a page rather than rendering it.
	 */
	public void outputBidiReverseButtonTag(Writer w)
	{
		PrintWriter out = new PrintWriter(w);
		out.println("<HATS:BidiReverseButton/>"); //$NON-NLS-1$
		out.flush();
	}

	public void outputBidiReverseButtonTag(OutputStream os)
	{
		outputBidiReverseButtonTag(new PrintWriter(os));
	}

}
